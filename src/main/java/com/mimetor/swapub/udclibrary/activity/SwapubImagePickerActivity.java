/*
 * An empty subclass of the library image picker that adds no behaviour of its own.
 */
package com.mimetor.swapub.udclibrary.activity;

import com.esafirm.imagepicker.features.ImagePickerActivity;

public class SwapubImagePickerActivity extends ImagePickerActivity {
}
