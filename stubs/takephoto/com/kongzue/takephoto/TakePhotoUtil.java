// Stand-in for kongzue's TakePhoto library (not served), written from this app's callers: opens
// the system gallery, copies each picked image into the app cache (recompressed when
// COMPRESSED_PICS is set) and hands the files' paths to ReturnPhoto.onGetPhotos.
package com.kongzue.takephoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoUtil {
    public static boolean ALLOW_MULTIPLE = false;
    public static boolean COMPRESSED_PICS = false;
    public static int DEFAULT_QUALITY = 90;
    public static Bitmap.CompressFormat DEFAULT_PIC_TYPE = Bitmap.CompressFormat.JPEG;

    static final int REQUEST_CODE_GALLERY = 0x7a01;

    private static TakePhotoUtil sInstance;

    private final Activity activity;
    private ReturnPhoto returnPhoto;

    private TakePhotoUtil(Activity activity) {
        this.activity = activity;
    }

    /** One helper per activity: a new activity gets a new helper, the same one gets the same. */
    public static synchronized TakePhotoUtil getInstance(Activity activity) {
        if (sInstance == null || sInstance.activity != activity) {
            sInstance = new TakePhotoUtil(activity);
        }
        return sInstance;
    }

    public TakePhotoUtil setReturnPhoto(ReturnPhoto returnPhoto) {
        this.returnPhoto = returnPhoto;
        return this;
    }

    public void doOpenGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ALLOW_MULTIPLE);
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_GALLERY || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            return;
        }
        if (!ALLOW_MULTIPLE) {
            uris = uris.subList(0, 1);
        }
        try {
            String[] paths = new String[uris.size()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = toFile(uris.get(i), i).getAbsolutePath();
            }
            if (returnPhoto != null) {
                returnPhoto.onGetPhotos(paths);
            }
        } catch (Exception e) {
            if (returnPhoto != null) {
                returnPhoto.onError(e);
            }
        }
    }

    private File toFile(Uri uri, int index) throws IOException {
        String extension = DEFAULT_PIC_TYPE == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "_" + index + extension);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            if (COMPRESSED_PICS) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + uri);
                }
                bitmap.compress(DEFAULT_PIC_TYPE, DEFAULT_QUALITY, out);
            } else {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }

    /** Decodes the image at a path that onGetPhotos handed on; null if it cannot be read. */
    public Bitmap getBitmapFromUri(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public interface ReturnPhoto {
        void onGetPhotos(String[] selectImagePaths);

        void onError(Exception e);
    }
}
