/*
 * Narrows the crop library's options menu to one rotate-right action and a crop action with the
 * app's own icon.
 */
package com.mimetor.swapub.udclibrary.activity;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.theartofdev.edmodo.cropper.CropImageActivity;

public class SwapubImageCropperActivity extends CropImageActivity {
    private final String TAG = "SwapubImageCropperActivity";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // The app's own menu resource is inflated, and every id looked up below must exist in it
        // or findItem returns null.
        getMenuInflater().inflate(R.menu.crop_image_menu, menu);

        MenuItem menuItemRotateLeft = menu.findItem(R.id.crop_image_menu_rotate_left);
        // Rotate-left and flip are hidden, so the user can only rotate in one direction.
        menuItemRotateLeft.setVisible(false);

        MenuItem menuItemFlip = menu.findItem(R.id.crop_image_menu_flip);
        menuItemFlip.setVisible(false);

        MenuItem menuItemRotateRight = menu.findItem(R.id.crop_image_menu_rotate_right);
        menuItemRotateRight.setVisible(true);

        MenuItem menuItemCrop = menu.findItem(R.id.crop_image_menu_crop);
        // If looking up the icon throws, the error is logged and the crop item keeps the icon from
        // the menu resource.
        try {
            Drawable menuCheckMark = ContextCompat.getDrawable(this, R.drawable.ic_crop);
            if (menuCheckMark != null) {
                menuItemCrop.setIcon(menuCheckMark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true makes the menu appear.
        return true;
    }
}
