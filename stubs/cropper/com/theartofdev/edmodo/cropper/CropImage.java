// Stand-in for the Android Image Cropper library (not served), written from this app's callers:
// CropImage.activity(uri) starts a crop screen for a result; the result is a JPEG file in the
// app cache, read back through getActivityResult.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    static final String KEY_GUIDELINES = "guidelines";
    static final String KEY_INITIAL_RECT = "initialCropWindowRectangle";
    static final String KEY_CROP_BUTTON_TITLE = "cropMenuCropButtonTitle";
    static final String KEY_ACTIVITY_TITLE = "activityTitle";
    static final String KEY_ASPECT_X = "aspectRatioX";
    static final String KEY_ASPECT_Y = "aspectRatioY";
    static final String KEY_FIX_ASPECT = "fixAspectRatio";
    static final String KEY_ALLOW_ROTATION = "allowRotation";
    static final String KEY_REQ_WIDTH = "requestedWidth";
    static final String KEY_REQ_HEIGHT = "requestedHeight";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's answer, or null when it sent none (for example when cancelled). */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT),
                (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri mSource;
        private final Bundle mOptions = new Bundle();

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mOptions.putString(KEY_GUIDELINES, guidelines.name());
            return this;
        }

        /** The first crop window, in the source image's pixels. */
        public ActivityBuilder setInitialCropWindowRectangle(Rect rect) {
            mOptions.putParcelable(KEY_INITIAL_RECT, rect);
            return this;
        }

        /** The crop screen never zooms, so there is nothing to turn on or off. */
        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            return this;
        }

        /** The window is always a rectangle, the one shape there is. */
        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            mOptions.putCharSequence(KEY_CROP_BUTTON_TITLE, title);
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence activityTitle) {
            mOptions.putCharSequence(KEY_ACTIVITY_TITLE, activityTitle);
            return this;
        }

        /** A ratio is only kept when the window keeps it, so this also fixes the ratio. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            if (aspectRatioX <= 0 || aspectRatioY <= 0) {
                throw new IllegalArgumentException("Aspect ratio values must be positive");
            }
            mOptions.putInt(KEY_ASPECT_X, aspectRatioX);
            mOptions.putInt(KEY_ASPECT_Y, aspectRatioY);
            mOptions.putBoolean(KEY_FIX_ASPECT, true);
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            mOptions.putBoolean(KEY_ALLOW_ROTATION, allowRotation);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            mOptions.putBoolean(KEY_FIX_ASPECT, fixAspectRatio);
            return this;
        }

        /** The crop is scaled down, keeping its shape, to fit inside this size. */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            mOptions.putInt(KEY_REQ_WIDTH, reqWidth);
            mOptions.putInt(KEY_REQ_HEIGHT, reqHeight);
            return this;
        }

        public Intent getIntent(Context context, Class<?> cls) {
            Intent intent = new Intent(context, cls);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, new Bundle(mOptions));
            return intent;
        }

        public void start(Activity activity) {
            start(activity, CropImageActivity.class);
        }

        public void start(Activity activity, Class<?> cls) {
            activity.startActivityForResult(getIntent(activity, cls), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment, Class<?> cls) {
            fragment.startActivityForResult(getIntent(context, cls), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri mUri;
        private final Exception mError;

        ActivityResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }
    }
}
