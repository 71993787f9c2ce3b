/*
 * Captures a photo from a live camera preview, or takes one from the gallery, and shows it in the
 * preview image. It then JPEG-compresses the photo and posts the bytes as an image-search request.
 * When the request answers, a non-empty response is stored in a static field of
 * ProductSearchFragment and the screen closes. Both paths share mApiCallback and a loading dialog
 * keyed by the request class's simple name. Gallery results reach the ReturnPhoto callback only
 * because onActivityResult forwards them to TakePhotoUtil.
 */
package com.mimetor.swapub.Camera2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.mimetor.swapub.R
import com.mimetor.swapub.activity.BaseActivity
import com.mimetor.swapub.search.ui.tabs.ProductSearchFragment
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostSearchByImage
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback
import com.kongzue.takephoto.TakePhotoUtil
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import java.io.ByteArrayOutputStream
import java.io.IOException

class SearchCameraActivity : BaseActivity() {
    var cameraKitView: CameraView? = null
    var mPreview: ImageView? = null
    private var cameraButton: Button? = null
    private var cameraBAlbumButton: Button? = null
    private var closeButton: Button? = null
    /**
     * Holds -1 when the launching intent has no KEY_PHOTO_MODE extra.
     */
    private var mPhotoMode: Int = 0
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Opening here and closing in onPause keeps the camera held only while the activity is in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        if (cameraKitView != null) {
            cameraKitView!!.open()
        }
    }

    override fun onPause() {
        super.onPause()
        if (cameraKitView != null) {
            cameraKitView!!.close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cameraKitView != null) {
            cameraKitView!!.destroy()
        }
    }

    /**
     * Called from onCreate; findViewById returns null for any id the current content view lacks.
     */
    fun initView() {
        cameraKitView = findViewById(R.id.cameraView)
        mPreview = findViewById(R.id.imageView)
        cameraButton = findViewById(R.id.photoButtons)
        cameraBAlbumButton = findViewById(R.id.photoalbumButtons)
        closeButton = findViewById(R.id.toolbarBt)

        // Fails at once without the camera view, since the shutter path depends on it.
        if (cameraKitView == null) {
            throw NullPointerException()
        }
        cameraKitView!!.setLifecycleOwner(this)

        closeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        mPhotoMode = getIntent().getIntExtra("KEY_PHOTO_MODE", -1)
        // These are set on TakePhotoUtil itself: single selection, no compression by the helper,
        // full-quality JPEG.
        TakePhotoUtil.ALLOW_MULTIPLE = false
        TakePhotoUtil.COMPRESSED_PICS = false
        TakePhotoUtil.DEFAULT_QUALITY = 100
        TakePhotoUtil.DEFAULT_PIC_TYPE = Bitmap.CompressFormat.JPEG

        cameraBAlbumButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TakePhotoUtil.getInstance(this@SearchCameraActivity)
                    .doOpenGallery()
            }
        })

        cameraButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (cameraKitView != null) {
                    // Clearing before adding means repeated taps leave one listener, so each
                    // picture is decoded and posted once rather than once per earlier tap.
                    cameraKitView!!.clearCameraListeners()
                    cameraKitView!!.addCameraListener(object : CameraListener() {
                        override fun onPictureTaken(result: PictureResult) {
                            showLoadingDialog(PostSearchByImage::class.java.getSimpleName())
                            try {
                                // Decoding is bounded by the preview's current width and height,
                                // so the uploaded bitmap is at most the displayed size.
                                result.toBitmap(
                                    mPreview?.width!!,
                                    mPreview?.height!!,
                                    object : BitmapCallback {
                                        override fun onBitmapReady(bitmap: Bitmap?) {
                                            mPreview?.setImageBitmap(bitmap)
                                            mPreview?.setVisibility(View.VISIBLE)
                                            val baos = ByteArrayOutputStream()
                                            // Camera shots are sent at JPEG quality 50.
                                            bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, baos)
                                            val bytes = baos.toByteArray()
                                            PostSearchByImage(
                                                this@SearchCameraActivity,
                                                mApiCallback,
                                                bytes
                                            ).startExecute()
                                        }
                                    })

                            } catch (e: UnsupportedOperationException) {
                                Log.d("error", e.toString())
                            }
                        }
                    })
                }
                // takePicture reports its result asynchronously through onPictureTaken, which is
                // why the listener is registered first.
                if (cameraKitView != null) {
                    cameraKitView!!.takePicture()
                }
            }
        })

        // Registered once during setup; the helper invokes it after a gallery pick that
        // onActivityResult has forwarded.
        TakePhotoUtil.getInstance(this).setReturnPhoto(object : TakePhotoUtil.ReturnPhoto {
            override fun onGetPhotos(selectImagePaths: Array<String>) {
                // Only the first path is used, matching ALLOW_MULTIPLE = false above.
                val bm = TakePhotoUtil.getInstance(this@SearchCameraActivity)
                    .getBitmapFromUri(selectImagePaths[0])
                if (bm != null) {
                    //旋转图像
                    val matrix: Matrix = Matrix()
                    // Gallery files may record orientation in EXIF instead of in their pixels.
                    // Rotating by that angle makes the preview and the upload upright. For
                    // example, a ROTATE_90 tag on a 4000x3000 image yields a 3000x4000 bitmap.
                    matrix.setRotate(readPictureDegree(selectImagePaths[0]))
                    val bitmap: Bitmap = Bitmap.createBitmap(
                        bm,
                        0, 0, bm.getWidth(), bm.getHeight(),
                        matrix, true
                    )
                    mPreview?.setImageBitmap(bitmap)
                    mPreview?.setVisibility(View.VISIBLE)
                    val baos = ByteArrayOutputStream()
                    // Gallery images are sent at quality 30, lower than the camera path's 50.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                    val bytes = baos.toByteArray()
                    val mPostSearchByImage = PostSearchByImage(
                        this@SearchCameraActivity, mApiCallback,
                        bytes
                    )
                    showLoadingDialog(PostSearchByImage::class.java.getSimpleName())
                    mPostSearchByImage.startExecute()
                }
            }

            override fun onError(e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. It returns 0 for normal, missing,
     * flipped or transposed tags, and when the file cannot be read, which the ExifInterface
     * constructor signals with IOException.
     */
    fun readPictureDegree(path: String): Float {
        var degree: Float = 0F
        try {
            val exif: ExifInterface = ExifInterface(path)
            val orientation: Int =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90F
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180F
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270F
                else -> {
                }
            }
        }catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns the layout whose ids initView looks up.
     */
    override fun getResId(): Int {
        return R.layout.activity_camerakit_search
    }

    override fun findView() {
    }

    override fun setupViewComponent() {
    }

    /**
     * Forwarding is required; without it the gallery pick never reaches onGetPhotos.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        TakePhotoUtil.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shared by the camera and gallery paths. Every outcome, success or error, finishes the
     * activity and hides the dialog keyed by apiName. A response is kept only when it is non-empty
     * and comes from PostSearchByImage.
     */
    val mApiCallback: ApiCallback = object : ApiCallback {
        override fun onRespond(apiName: String, response: String) {
            // The response is stored in ProductSearchFragment's static field, so it outlives this
            // activity.
            if (!TextUtils.isEmpty(response) && apiName == PostSearchByImage::class.java.getSimpleName()) {
                ProductSearchFragment.mResponse = response;
            }
            finish()
            hideLoadingDialog(apiName)
        }

        // Refreshed data is handled exactly like a first response.
        override fun onRefresh(apiName: String, response: String) {
            onRespond(apiName, response);
        }

        // Errors close the screen without touching mResponse, so any value stored earlier stays in
        // place.
        override fun onError(apiName: String, statusCode: Int) {
            finish()
            hideLoadingDialog(apiName)
        }

        override fun onError(apiName: String, e: Exception) {
            finish()
            hideLoadingDialog(apiName)
        }
    }
}
