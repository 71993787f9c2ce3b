// Stand-in for the Android Image Cropper library's CropImageActivity (not served), written from
// this app's callers: loads the source Uri, lets the user crop it with CropImageView, writes the
// crop as a JPEG into the app cache and returns its file Uri. The menu is the app's
// "crop_image_menu" (it and its items are found by name).
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends AppCompatActivity {
    private static final int MAX_SIDE = 2048;

    private CropImageView mCropImageView;
    private Bundle mOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        mOptions = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);

        mCropImageView = new CropImageView(this);
        String guidelines = mOptions.getString(CropImage.KEY_GUIDELINES);
        if (guidelines != null) {
            mCropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        setContentView(mCropImageView);

        CharSequence title = mOptions.getCharSequence(CropImage.KEY_ACTIVITY_TITLE);
        if (title != null && title.length() > 0) {
            setTitle(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        try {
            int[] sampleSize = new int[1];
            Bitmap bitmap = decode(source, sampleSize);
            mCropImageView.setAspectRatio(mOptions.getInt(CropImage.KEY_ASPECT_X, 1), mOptions.getInt(CropImage.KEY_ASPECT_Y, 1));
            mCropImageView.setFixedAspectRatio(mOptions.getBoolean(CropImage.KEY_FIX_ASPECT, false));
            mCropImageView.setImageBitmap(bitmap);
            Rect initial = mOptions.getParcelable(CropImage.KEY_INITIAL_RECT);
            if (initial != null) {
                int s = sampleSize[0];
                mCropImageView.setCropRect(new Rect(initial.left / s, initial.top / s, initial.right / s, initial.bottom / s));
            }
        } catch (IOException | RuntimeException e) {
            setResultError(e);
            finish();
        }
    }

    /** Decodes the image, halving it until no side is above MAX_SIDE; sampleSize[0] gets the divisor. */
    private Bitmap decode(Uri source, int[] sampleSize) throws IOException {
        if (source == null) {
            throw new IOException("No image to crop");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + source);
        }
        sampleSize[0] = sample;
        return bitmap;
    }

    private InputStream open(Uri source) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        return in;
    }

    private int menuId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getResources().getIdentifier("crop_image_menu", "menu", getPackageName()), menu);
        boolean allowRotation = mOptions.getBoolean(CropImage.KEY_ALLOW_ROTATION, false);
        menu.findItem(menuId("crop_image_menu_rotate_left")).setVisible(allowRotation);
        menu.findItem(menuId("crop_image_menu_rotate_right")).setVisible(allowRotation);
        CharSequence cropTitle = mOptions.getCharSequence(CropImage.KEY_CROP_BUTTON_TITLE);
        if (cropTitle != null && cropTitle.length() > 0) {
            menu.findItem(menuId("crop_image_menu_crop")).setTitle(cropTitle);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == menuId("crop_image_menu_crop")) {
            cropAndFinish();
            return true;
        }
        if (id == menuId("crop_image_menu_rotate_left")) {
            mCropImageView.rotateImage(-90);
            return true;
        }
        if (id == menuId("crop_image_menu_rotate_right")) {
            mCropImageView.rotateImage(90);
            return true;
        }
        if (id == menuId("crop_image_menu_flip")) {
            mCropImageView.flipImageHorizontally();
            return true;
        }
        if (id == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void cropAndFinish() {
        try {
            Bitmap cropped = mCropImageView.getCroppedImage(mOptions.getInt(CropImage.KEY_REQ_WIDTH, 0),
                    mOptions.getInt(CropImage.KEY_REQ_HEIGHT, 0));
            if (cropped == null) {
                throw new IOException("Nothing to crop");
            }
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            setResultError(e);
        }
        finish();
    }

    private void setResultError(Exception error) {
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
    }
}
