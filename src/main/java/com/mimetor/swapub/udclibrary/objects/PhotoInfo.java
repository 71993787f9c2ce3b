/*
 * A mutable holder that pairs a photo's Uri with its string form, a type label and an album flag;
 * nothing here checks that uri and uriStr agree.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.net.Uri;

public class PhotoInfo {

    /**
     * These are string labels; setType and the constructor accept any string, not only these two.
     */
    public final static String PHOTO_SRC_FILE = "PhotoSrcFILE";
    public final static String PHOTO_SRC_URL = "PhotoSrcURL";

    private String type;
    private Uri uri;
    private boolean isAlbum;
    private String uriStr;
    public PhotoInfo() {}

    /**
     * The isSrcPhoto argument is stored as the flag that isAlbum returns.
     */
    public PhotoInfo(String uriStr, String photoType, Uri uri, boolean isSrcPhoto)
    {
        this.uriStr = uriStr;
        this.type = photoType;
        this.uri = uri;
        this.isAlbum = isSrcPhoto;
    }

    public void setType(String type) {
        this.type = type;
    }


    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }

    public String getType() {
        return type;
    }

    public String getUriStr() {
        return uriStr;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean album) {
        isAlbum = album;
    }
}
