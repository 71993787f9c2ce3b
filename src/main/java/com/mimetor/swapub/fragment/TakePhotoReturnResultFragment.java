package com.mimetor.swapub.fragment;

/**
 * The single-photo capture (avatar, cover, message or wish photo) that UploadProductActivity shows
 * on API 21 and later. It is the same screen as Camera1TakePhotoReturnResultFragment, which takes
 * or picks the photo and hands it back to the calling screen.
 */
public class TakePhotoReturnResultFragment extends Camera1TakePhotoReturnResultFragment {

    public static TakePhotoReturnResultFragment newInstance() {
        return new TakePhotoReturnResultFragment();
    }
}
