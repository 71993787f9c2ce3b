/*
 * Stand-in for com.stfalcon.frescoimageviewer.ImageViewer (library not served), written from this
 * app's callers (PhotoViewActivity, through the app's subclass SwapubImageViewer): a Builder takes
 * the image URLs and the options, build() makes the viewer, and show() opens a full-screen Dialog
 * holding a ViewPager of the images (loaded with Glide), starting at the chosen position. Closing
 * the dialog calls OnDismissListener.onDismiss().
 */
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Builder mBuilder;
    private Dialog mDialog;

    protected ImageViewer(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
    }

    private Dialog createDialog() {
        final Context context = mBuilder.context;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(mBuilder.backgroundColor);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mBuilder.urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Unlike the library, which shows each image in a Fresco view with pinch zoom and
                // swipe-to-dismiss, this stub loads the URL with Glide into a plain ImageView. The
                // image is fitted to the screen and cannot be zoomed. The dialog closes only as
                // any Dialog does, for example with the back key.
                Glide.with(image).load(mBuilder.urls.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // A start position that is negative or not below the URL count is ignored, so the pager
        // stays on the first image. For example, a position of 5 with 3 URLs shows image 0.
        if (mBuilder.startPosition > 0 && mBuilder.startPosition < mBuilder.urls.size()) {
            pager.setCurrentItem(mBuilder.startPosition, false);
        }
        dialog.setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mBuilder.hideStatusBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog.setOnDismissListener(d -> {
            if (mBuilder.onDismissListener != null) {
                mBuilder.onDismissListener.onDismiss();
            }
        });
        return dialog;
    }

    public static class Builder {
        private final Context context;
        private final List<String> urls;
        private boolean hideStatusBar = true;
        private int startPosition;
        private OnDismissListener onDismissListener;
        private int backgroundColor = Color.BLACK;

        public Builder(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls == null ? new ArrayList<>() : urls;
        }

        public Builder hideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public Builder setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public ImageViewer build() {
            return new ImageViewer(this);
        }
    }
}
