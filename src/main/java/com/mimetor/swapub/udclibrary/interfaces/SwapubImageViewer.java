package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;

import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.List;

/**
 * The app's full-screen photo viewer: an ImageViewer over a list of photo URLs, whose Builder
 * builds a SwapubImageViewer.
 */
public class SwapubImageViewer extends ImageViewer {

    protected SwapubImageViewer(Builder builder) {
        super(builder);
    }

    public static class Builder extends ImageViewer.Builder {

        public Builder(Context context, List<String> urls) {
            super(context, urls);
        }

        @Override
        public SwapubImageViewer build() {
            return new SwapubImageViewer(this);
        }
    }
}
