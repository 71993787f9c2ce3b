/*
 * Pairs an image's content Uri, which the grid loads, with its file path string, which is logged
 * on tap.
 */
package com.mimetor.swapub.album;

import android.net.Uri;

public class UriModel {

    Uri uri;
    String filePath;

    public UriModel(Uri uri , String filePath){
        this.uri = uri;
        this.filePath = filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFilePath() {
        return filePath;
    }
}
