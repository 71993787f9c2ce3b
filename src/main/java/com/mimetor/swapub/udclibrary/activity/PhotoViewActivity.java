/*
 * Shows one or more photo URLs in a full-screen image viewer, starting at a chosen index. It takes
 * a "PhotoUrls" list, falls back to a single "PhotoUrl", and finishes when neither is given.
 * Dismissing the viewer finishes the activity.
 */
package com.mimetor.swapub.udclibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.SwapubImageViewer;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;

public class PhotoViewActivity extends AppCompatActivity {
    private final String TAG = PhotoViewActivity.class.getSimpleName();
    private Context mContext;
    private String mPhotoUrl = "";
    private ArrayList<String> mPhotoUrls = new ArrayList<>();
    private int mPhotoIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPhotoUrl = extras.getString("PhotoUrl", "");
            // getStringArrayList returns null when the key is absent, which the check below
            // handles.
            mPhotoUrls = extras.getStringArrayList("PhotoUrls");
            mPhotoIndex = extras.getInt("PhotoIndex", 0);
        }

        // Fallback: a single URL becomes a one-item list with the index reset to 0. With no URL at
        // all, the return stops before any viewer is built.
        if (mPhotoUrls == null || mPhotoUrls.isEmpty()) {
            if(mPhotoUrls == null) {
                mPhotoUrls = new ArrayList<>();
            }
            if(!TextUtils.isEmpty(mPhotoUrl))
                mPhotoUrls.add(mPhotoUrl);
            else {
                finish();
                return;
            }
            mPhotoIndex = 0;
        }

        // For example, a list of three URLs with index 2 opens on the third photo.
        SwapubImageViewer swapubImageViewer = (SwapubImageViewer) new SwapubImageViewer.Builder(mContext, mPhotoUrls)
                .hideStatusBar(false)
                .setStartPosition(mPhotoIndex)
                .setOnDismissListener(onDismissListener)
                .setBackgroundColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.BG_444_GREY))
                .build();
        swapubImageViewer.show();
    }

    /**
     * Closing the viewer also closes this screen, so no empty activity is left behind.
     */
    private ImageViewer.OnDismissListener onDismissListener = new ImageViewer.OnDismissListener() {
        @Override
        public void onDismiss() {
            finish();
        }
    };
}
