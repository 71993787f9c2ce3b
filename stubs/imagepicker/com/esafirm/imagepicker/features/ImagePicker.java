// Stand-in for esafirm's ImagePicker (not served), written from this app's callers: the picker
// screen hands on to the system image picker and returns the chosen image, copied to the app cache.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {
    static final String EXTRA_SELECTED_IMAGES = "selectedImages";
    static final String EXTRA_TITLE = "folderTitle";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MULTIPLE = "multiple";

    private static int sLastRequestCode = -1;

    private final Activity activity;
    private final Fragment fragment;
    private boolean multiple = true;
    private String folderTitle;
    private int theme;

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity, null);
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(null, fragment);
    }

    /** Folders and the camera entry are the system picker's own business. */
    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker single() {
        multiple = false;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        folderTitle = title;
        return this;
    }

    public ImagePicker theme(int theme) {
        this.theme = theme;
        return this;
    }

    public void start(int requestCode) {
        Context context = activity != null ? activity : fragment.requireContext();
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, folderTitle);
        intent.putExtra(EXTRA_THEME, theme);
        intent.putExtra(EXTRA_MULTIPLE, multiple);
        sLastRequestCode = requestCode;
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** Whether this result is the picker's: the code it was started with, OK, and images. */
    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == sLastRequestCode && resultCode == Activity.RESULT_OK
                && data != null && data.hasExtra(EXTRA_SELECTED_IMAGES);
    }

    public static Image getFirstImageOrNull(Intent data) {
        ArrayList<Image> images = data == null ? null : data.getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
