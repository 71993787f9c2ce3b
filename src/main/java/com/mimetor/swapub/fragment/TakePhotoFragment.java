package com.mimetor.swapub.fragment;

/**
 * The product photo capture step that UploadProductActivity shows on API 21 and later. It is the
 * same screen as Camera1TakePhotoFragment (preview, shutter, album pick and the row of eight photo
 * slots), which does the capture through the Camera1 API on every version.
 */
public class TakePhotoFragment extends Camera1TakePhotoFragment {

    public static TakePhotoFragment newInstance() {
        return new TakePhotoFragment();
    }
}
