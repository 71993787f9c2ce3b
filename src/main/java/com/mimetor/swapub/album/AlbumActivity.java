/*
 * Shows the device's non-empty JPEG and PNG images, newest first, in a three-column grid, then
 * hands a cropped result to a listener. onCreate inflates the layout and creates the adapter
 * before querying MediaStore, because the query fills the adapter's list and attaches it to the
 * grid. Tapping a thumbnail in the adapter starts the crop screen from this activity. The crop
 * result returns to onActivityResult, which passes the cropped file's path and Uri to the static
 * listener. The listener is a static field shared with the adapter, so a tap does nothing until it
 * has been set.
 */
package com.mimetor.swapub.album;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityAlbumBinding;
import com.mimetor.swapub.udclibrary.util.SwapubImagePicker;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;

public class AlbumActivity extends AppCompatActivity {

    private ActivityAlbumBinding binding;

    private final ArrayList<UriModel> list = new ArrayList<>(); // photo data
    private OfferProcessAdapter adapter; // photo data adapter
    /**
     * Static so the adapter can read it without holding this activity. It keeps its value across
     * activity instances until it is overwritten.
     */
    public static SwapubImagePicker.OnPickCropListener mOnPickCropListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new OfferProcessAdapter(this);

        initView();
        getLocalMediaUri(); //取得相簿圖片路徑
    }

    private void initView() {
        binding.toolbar.title.setText(LanguageConfig.getInstance().ZYQAssetPickerView_Title);
        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(view -> finish());
    }

    public void setOnPickCropListener(SwapubImagePicker.OnPickCropListener listener) {
        mOnPickCropListener=listener;
    }

    private void getLocalMediaUri() {
        try {
            // Queries the whole external Files collection and narrows it to image rows with the
            // selection below.
            Uri collection = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DATE_ADDED,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DURATION,
                    MediaStore.Files.FileColumns.TITLE
            };

            final String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

            final String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
            // loadInBackground is called directly, so the query runs on the calling thread, here
            // the onCreate thread. A null cursor makes the next line throw, and the catch below
            // handles it.
            Cursor cursor = new CursorLoader(this, collection, projection, selection, null,  sortOrder).loadInBackground();

            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            int mediaTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
            int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION);

            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                Uri contentUri;
                // The _ID from the Files table is appended to the Images content Uri. The
                // selection above limits rows to the image media type.
                contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                String title = cursor.getString(titleColumn);
                String filePath = cursor.getString(dataColumn);
                String mediaType = cursor.getString(mediaTypeColumn);
                String mimeType = cursor.getString(mimeTypeColumn);
                Integer duration = cursor.getInt(durationColumn);
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                // Rows of size 0 and any MIME type other than JPEG or PNG are skipped, for example
                // GIF or WebP.
                if (size != 0 && ("image/jpeg".equals(mimeType) || "image/png".equals(mimeType))) {
                    // Stores column values and the contentUri in a local object
                    // that represents the media file.
                    list.add(new UriModel(contentUri, filePath));
                }
            }
            cursor.close();

            // The adapter keeps this same list reference. No notify call is needed, because the
            // list is complete before the adapter is attached.
            adapter.setDatas(list);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Uri selectedImage;
            // Reads the crop library's result out of the returned Intent.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                selectedImage = result.getUri();
                // Only the path part of the cropped image's Uri is passed as the file path.
                String realPathFromURI = selectedImage.getPath();
                if (mOnPickCropListener != null) {
                    mOnPickCropListener.onPicked(realPathFromURI, selectedImage);
                    // The activity closes only when a listener received the result. Without a
                    // listener it stays open.
                    finish();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // The error case does not finish, so the album stays visible. Other result codes,
                // such as cancel, are ignored.
                if (mOnPickCropListener != null) mOnPickCropListener.onFailed(error);
            }
        }
    }

}
