/*
 * Lets the user choose one image from the device, crops it and reports the result through
 * OnPickCropListener. On Android Q and later start() opens AlbumActivity directly. On older
 * versions it launches the ImagePicker library with a private request code, and the host activity
 * or fragment must forward its results to onActivityResult. That method moves the chosen file into
 * the cropper, shaped by the aspect-ratio and requested-size fields. It then turns the cropper's
 * result, or a result with REQUEST_IMAGE_CAPTURE, into onPicked or onFailed. Set the listener
 * before start(), which passes it to AlbumActivity.
 */
package com.mimetor.swapub.udclibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.mimetor.swapub.R;
import com.mimetor.swapub.album.AlbumActivity;
import com.mimetor.swapub.udclibrary.activity.SwapubImageCropperActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class SwapubImagePicker {

    /**
     * Public so that a caller launching its own capture intent with this code can route the result
     * here. The returned data Uri is then reported as a string.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Code for the library picker. Only onActivityResult compares against it.
     */
    private static final int REQUEST_CODE_PICTURE_SELECT = 100;
    private Activity mActivity;
    private Fragment mFragment;
    private OnPickCropListener mOnPickCropListener;
    /**
     * Crop box shape and output size handed to the cropper. The defaults give a square box at
     * 1024×1024, while 16, 9, 1920, 1080 gives a 16:9 box requested at 1920×1080.
     */
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private int mReqWidth = 1024;
    private int mReqHeight = 1024;
    /**
     * Last path seen: first the picked file, then overwritten by the cropped file.
     */
    private String mFilePath;

    public SwapubImagePicker(Activity activity) {
        mActivity = activity;
        mAspectRatioX = 1;
        mAspectRatioY = 1;
        mReqWidth = 1024;
        mReqHeight = 1024;
    }

    public SwapubImagePicker(Activity activity, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight) {
        mActivity = activity;
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        mReqWidth = reqWidth;
        mReqHeight = reqHeight;
    }

    public SwapubImagePicker(Fragment fragment) {
        // The host activity is read only once, here, so the fragment should already be attached.
        // The Q branch of start() launches through it.
        mActivity = fragment.getActivity();
        mFragment = fragment;
        mAspectRatioX = 1;
        mAspectRatioY = 1;
        mReqWidth = 1024;
        mReqHeight = 1024;
    }

    public SwapubImagePicker(Fragment fragment, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight) {
        mActivity = fragment.getActivity();
        mFragment = fragment;
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        mReqWidth = reqWidth;
        mReqHeight = reqHeight;
    }

    public void setAspectRatioX(int aspectRatioX) {
        mAspectRatioX = aspectRatioX;
    }

    public void setAspectRatioY(int aspectRatioY) {
        mAspectRatioY = aspectRatioY;
    }

    public void setReqWidth(int reqWidth) {
        mReqWidth = reqWidth;
    }

    public void setReqHeight(int reqHeight) {
        mReqHeight = reqHeight;
    }

    public void start() {
        if (mFragment == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AlbumActivity album = new AlbumActivity();
                Intent intent = new Intent(mActivity, album.getClass());
                mActivity.startActivity(intent);
                // The listener goes to this AlbumActivity object after the launch. A plain
                // startActivity call returns no result to onActivityResult.
                album.setOnPickCropListener(mOnPickCropListener);
            } else {
                ImagePicker.create(mActivity)
                        .folderMode(true) // set folder mode
                        .single() // single mode
                        .showCamera(false) // show camera or not
                        .toolbarFolderTitle(RemoteGetString.getRemoteString(mActivity, "ZYQAssetPickerView_Title")) // folder selection title
                        .theme(R.style.SwapubImagePicker_Theme)
                        .start(REQUEST_CODE_PICTURE_SELECT);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AlbumActivity album = new AlbumActivity();
                Intent intent = new Intent(mActivity, album.getClass());
                mActivity.startActivity(intent);
                album.setOnPickCropListener(mOnPickCropListener);
            } else {
                // Started from the fragment, so the picker result arrives in the fragment's
                // onActivityResult, which must call this class's onActivityResult.
                ImagePicker.create(mFragment)
                        .folderMode(true) // set folder mode
                        .single() // single mode
                        .showCamera(false) // show camera or not
                        .toolbarFolderTitle(RemoteGetString.getRemoteString(mFragment.getContext(), "ZYQAssetPickerView_Title")) // folder selection title
                        .theme(R.style.SwapubImagePicker_Theme)
                        .start(REQUEST_CODE_PICTURE_SELECT);
            }
        }
    }

    public void setOnPickCropListener(OnPickCropListener onPickCropListener) {
        mOnPickCropListener = onPickCropListener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is handled by one branch. A cancelled pick, or a result with any other
        // code, is ignored.
        if (requestCode == REQUEST_CODE_PICTURE_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            Image image = ImagePicker.getFirstImageOrNull(data);

            ImagePicker.shouldHandle(requestCode, resultCode, data);
            if (image != null) {
                mFilePath = image.getPath();
                // The cropper opens the picked file with guidelines shown, rotation allowed and
                // the box locked to mAspectRatioX:mAspectRatioY. With the defaults the user can
                // only select a square area.
                CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(mFilePath)))
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(mAspectRatioX, mAspectRatioY)
                        .setAllowRotation(true)
                        .setFixAspectRatio(true)
                        .setRequestedSize(mReqWidth, mReqHeight);
                if (mFragment == null) {
                    // Activity hosts receive the crop result under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE and must forward it here.
                    builder.start(mActivity, SwapubImageCropperActivity.class);
                } else {
                    // Start the cropper so that its result is delivered to the fragment.
                    builder.start(mFragment.getContext(), mFragment, SwapubImageCropperActivity.class);
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // Any result code other than OK or the library's error code, such as a cancel, calls
            // neither listener method.
            if (resultCode == Activity.RESULT_OK) {
                // The listener receives the cropped file's path and its Uri.
                mFilePath = result.getUri().getPath();
                if (mOnPickCropListener != null)
                    mOnPickCropListener.onPicked(mFilePath, result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                if (mOnPickCropListener != null)
                    mOnPickCropListener.onFailed(error);
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                // If data or its Uri is null, the call throws. The catch prints the trace, and the
                // listener is not called.
                Uri imageUri = data.getData();
                if (mOnPickCropListener != null)
                    mOnPickCropListener.onPicked(imageUri.toString(), null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * onPicked receives either a file path or a URI string. A crop passes the cropped file's Uri, a
     * capture null.
     */
    public interface OnPickCropListener {
        void onPicked(String picked, Uri uri);

        void onFailed(Exception exception);
    }
}
