package com.mimetor.swapub.fragment;

/**
 * The product video recording step under its API 21 name. It is the same screen as
 * Camera1TakeVideoFragment, which UploadProductActivity shows for video on every version.
 */
public class TakeVideoFragment extends Camera1TakeVideoFragment {
}
