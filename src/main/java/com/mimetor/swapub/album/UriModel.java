package com.mimetor.swapub.album;

import android.net.Uri;

public class UriModel {

    /**
     * Holds the content Uri of the image and its DATA-column path, as AlbumActivity reads them.
     */
    Uri bitmap;
    String filePath;

    public UriModel(Uri uri , String filePath){
        bitmap = uri;
        this.filePath = filePath;
    }

    public Uri getBitmap() {
        return bitmap;
    }

    public String getFilePath() {
        return filePath;
    }
}
