/*
 * Runs a square Camera1 preview in which the user can tap to focus, switch between the two
 * cameras, shoot a photo or pick one from the album, and then confirm it. On confirm, the photo is
 * either uploaded as an avatar or cover through PostUserPhoto, or its path is returned to the
 * launching activity. onResume opens the camera once the texture is ready, and setupCamera picks
 * the picture and preview sizes. A shot flows from takePicture through mPictureCallbackJPG and
 * saveImageFromJPEG, then a handler message runs refreshAllView. mFilePath is the shared state:
 * when it is empty the live preview shows, and when it is set the captured or picked image shows
 * and the confirm button sends it.
 */
package com.mimetor.swapub.fragment;

import android.Manifest.permission;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.UploadProductActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUserPhoto;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.CameraHelper;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubImagePicker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SquareRelativeLayout;
import com.mimetor.swapub.udclibrary.view.SquareTextureView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Camera1TakePhotoReturnResultFragment extends Fragment {
    private final String TAG = Camera1TakePhotoReturnResultFragment.class.getSimpleName();
    public static String pageFrom = "";
    /**
     * Second path resolved from the same MediaStore Uri as mFilePath. It is read only for camera
     * shots on Android Q and later, where it is uploaded together with base64Img.
     */
    private String mTmpFilePath;

    /**
     * Bound to the looper of the thread that builds the fragment. It is used only to hide the
     * focus indicator 500 ms after a tap.
     */
    private Handler handler = new Handler();
    private View focusView;

    private LoadingDialog mLoadingDialog;

    private Toolbar mToolbar;

    private SquareTextureView mTextureView;
    private Button mTakePictureButton;
    private ImageView mSwitchCameraImageView;
    private ImageView mDeletePhotoImageView;
    private ImageView mPicturePreviewImageView;
    private ImageView mPictureSelectImageView;
    private SquareRelativeLayout mCoverPreviewShadowRelativeLayout;

    /**
     * Read from the intent extra KEY_PHOTO_MODE, defaulting to -1. It selects the upload type, the
     * resize limit, the tracker category and whether the cover shadow shows. -1 matches none of
     * the modes.
     */
    private int mPhotoMode;
    /**
     * Static, so every instance shares it. It holds the squared camera bitmap set in
     * saveImageFromJPEG, which refreshAllView shows for camera shots.
     */
    public static Bitmap mBitmap;
    /**
     * Static Uri from the album picker. refreshAllView loads the preview from it on Android Q and
     * later.
     */
    public static Uri mUri;

    private Camera.Size mPreviewSize;
    /**
     * A non-empty value means a photo is ready: refreshAllView shows it and the confirm button
     * sends it. Null or empty returns the page to live preview, and confirm then only closes.
     */
    private String mFilePath;
    /**
     * Set true by the picker callback and false once a camera JPEG decodes. It decides whether
     * preview and upload use the album path or the camera data.
     */
    public static boolean isAlbum = false;

    /**
     * Starts at 0, the value of CAMERA_FACING_BACK, so the back camera opens first. switchCamera
     * toggles it between the two facing constants, which is why it can be passed to Camera.open.
     */
    private int mCameraId;
    private boolean mFlashSupported;
    /**
     * setupCamera sets this to 90 for the back camera and 270 for the front one. saveImageFromJPEG
     * rotates each captured JPEG by this angle.
     */
    private int mSensorOrientation; //指令旋轉角度

    private GATracker mTracker;

    private static final int REQUEST_CODE_PICTURE_SELECT = 100;
    private SwapubImagePicker mSwapubImagePicker;
    private  Camera mCamera;
    /**
     * Base64 form of the last squared camera bitmap. It is sent only by the Android Q and later
     * camera-shot uploads.
     */
    private String base64Img;

    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static Camera1TakePhotoReturnResultFragment newInstance() {
        Camera1TakePhotoReturnResultFragment fragment = new Camera1TakePhotoReturnResultFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);
        // The cast requires the application context to be UdcApplication; any other type throws
        // here.
        mTracker = ((UdcApplication)getActivity().getApplicationContext()).getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_take_photo_return_result, container, false);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mLoadingDialog = new LoadingDialog(getActivity());

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        focusView = (View)view.findViewById(R.id.focus_index);
        mTextureView = (SquareTextureView) view.findViewById(R.id.square_texture_view);
        mTakePictureButton = (Button) view.findViewById(R.id.button_take_picture);
        mSwitchCameraImageView = (ImageView) view.findViewById(R.id.imageView_switch_camera);
        mDeletePhotoImageView = (ImageView) view.findViewById(R.id.imageView_delete);
        mPicturePreviewImageView = (ImageView) view.findViewById(R.id.imageView_picture_preview);
        mPictureSelectImageView = (ImageView) view.findViewById(R.id.button_select_picture);
        mCoverPreviewShadowRelativeLayout = (SquareRelativeLayout) view.findViewById(R.id.squareRelativeLayout_cover_shadow);
        mTextureView.setOnTouchListener(mFocusTouchListener);



        // All four controls share one listener, which dispatches on the view id.
        mTakePictureButton.setOnClickListener(mViewClickListener);
        mSwitchCameraImageView.setOnClickListener(mViewClickListener);
        mDeletePhotoImageView.setOnClickListener(mViewClickListener);
        mPictureSelectImageView.setOnClickListener(mViewClickListener);

        // Must be read before the three calls below, because initPreviewShadow and later handlers
        // branch on it.
        mPhotoMode = getActivity().getIntent().getIntExtra("KEY_PHOTO_MODE", -1);

        initPreviewShadow();
        toolbarConfigure();
        initSwitchCameraView();
    }

    private void initPreviewShadow() {
        // Only cover mode turns on the shadow overlay; every other mode leaves it as the layout
        // defines it.
        if (mPhotoMode == TransferCameraPage.MODE_COVER) {
            // show preview shadow
            mCoverPreviewShadowRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "CameraView_Title");

        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no photo, the back button closes the page with a slide-out. With a
                    // photo, it acts only when the host is UploadProductActivity, delegating to
                    // its close(); under any other host the tap does nothing.
                    if (TextUtils.isEmpty(mFilePath)) {    // close page
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                    } else {
                        if(getActivity() instanceof UploadProductActivity) {
                            ((UploadProductActivity) getActivity()).close();
                        }
                    }
                }
            });
        }

        ImageButton rightButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.combo_navigation_ok);
        if (rightButton != null) {
            rightButton.setOnClickListener(mRightButtonClickListener);
        }
    }

    private View.OnClickListener mRightButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In expo mode the confirm button is ignored in every mode except wish.
            if (DevelopeConsts.isExpoMode && mPhotoMode != TransferCameraPage.MODE_WISH) {
                return;
            }

            // The loading dialog stays up until mApiCallback hides it and finishes the activity.
            // PostUserPhoto takes type 1 for avatar and 2 for cover. Album picks upload mFilePath.
            // Camera shots on Android Q and later upload mTmpFilePath plus base64Img; earlier
            // versions upload mFilePath.
            if (!TextUtils.isEmpty(mFilePath)) {
                showLoadingDialog(TAG);

                switch (mPhotoMode) {
                    case TransferCameraPage.MODE_AVATAR: {
                        if (isAlbum) {
                            new PostUserPhoto(getActivity(), mApiCallback, 1, mFilePath).startExecute();
                        } else {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                new PostUserPhoto(getActivity(), mApiCallback, 1, mTmpFilePath, base64Img).startExecute();
                            }else{
                                new PostUserPhoto(getActivity(), mApiCallback, 1, mFilePath).startExecute();
                            }
                        }
                    }
                    break;
                    case TransferCameraPage.MODE_COVER: {
                        if (isAlbum) {
                            new PostUserPhoto(getActivity(), mApiCallback, 2, mFilePath).startExecute();
                        } else {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                new PostUserPhoto(getActivity(), mApiCallback, 2, mTmpFilePath, base64Img).startExecute();
                            }else{
                                new PostUserPhoto(getActivity(), mApiCallback, 2, mFilePath).startExecute();
                            }
                        }
                    }
                    break;
                    case TransferCameraPage.MODE_WISH:
                    // Wish and private message modes upload nothing. They put the path into the
                    // launching intent as the FilePath extra and return RESULT_OK, hiding the
                    // dialog themselves because no callback will.
                    case TransferCameraPage.MODE_PRIVATE_MESSAGE: {
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("FilePath", mFilePath);

                        getActivity().setResult(Activity.RESULT_OK, intent);

                        hideLoadingDialog(TAG);

                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                    }
                    break;
                }
            } else {
                // No photo yet, so confirm just closes without setting a result.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
            }

        }
    };

    /**
     * Registered only when onResume finds the texture not yet available. Availability opens the
     * camera, and destruction closes it. Returning true lets the TextureView release the
     * SurfaceTexture itself.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener
            = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            closeCamera();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

    };

    /**
     * Switches between two UI states keyed on mFilePath. In the photo state the texture is made
     * INVISIBLE rather than GONE, so the square keeps its layout space under the preview image.
     * The shutter is also disabled, so only delete leads back to the camera.
     */
    private void refreshAllView() {
        setButtonClickable(true);

        if (!TextUtils.isEmpty(mFilePath)) {
            // The preview source follows where the photo came from. Album picks load the Uri on
            // Android Q and later or the file path before that; camera shots load the in-memory
            // mBitmap.
            if (isAlbum){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Glide.with(this).load(mUri).into(mPicturePreviewImageView);
                }else{
                    Glide.with(this).load(mFilePath).into(mPicturePreviewImageView);
                }
            }else
                Glide.with(this).load(mBitmap).into(mPicturePreviewImageView);


            mPicturePreviewImageView.setVisibility(View.VISIBLE);
            mSwitchCameraImageView.setVisibility(View.GONE);
            mTextureView.setVisibility(View.INVISIBLE);
            mDeletePhotoImageView.setVisibility(View.VISIBLE);
            mTakePictureButton.setEnabled(false);
            mTakePictureButton.setBackgroundResource(R.drawable.camera_photo_cam_disable);
        } else {
            mPicturePreviewImageView.setVisibility(View.GONE);
            mSwitchCameraImageView.setVisibility(View.VISIBLE);
            mPictureSelectImageView.setVisibility(View.VISIBLE);
            mTextureView.setVisibility(View.VISIBLE);
            mDeletePhotoImageView.setVisibility(View.GONE);
            mTakePictureButton.setEnabled(true);
            mTakePictureButton.setBackgroundResource(R.drawable.combo_camera_cam);
        }
    }

    private SwapubImagePicker.OnPickCropListener mOnPickCropListener = new SwapubImagePicker.OnPickCropListener() {
        @Override
        public void onPicked(String path, Uri uri) {
            // The picker result replaces any camera shot, because isAlbum and mFilePath are
            // overwritten together. The refresh goes through mPictureSavedHandler, as it does for
            // camera shots.
            isAlbum = true;
            mFilePath = path;
            mUri = uri;
            mPictureSavedHandler.sendEmptyMessage(0);
        }

        @Override
        public void onFailed(Exception e) {

        }

    };

    /**
     * Only the path is cleared. mBitmap, mUri and isAlbum keep their old values, but nothing reads
     * them while mFilePath is empty.
     */
    private void deletePicture() {
        mFilePath = null;
        refreshAllView();
    }

    /**
     * The message content is ignored; any message triggers refreshAllView on this handler's
     * looper.
     */
    Handler mPictureSavedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            refreshAllView();
        }
    };

    private void setButtonClickable(boolean clickable) {
        // Only the switch-camera view is affected by this toggle.
        mSwitchCameraImageView.setClickable(clickable);
    }

    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        // Kept per listener instance and read only by the switch-camera case. A skipped click does
        // not update it. For example, a switch at 0 ms runs, a click at 1500 ms is skipped, and a
        // click at 2100 ms runs.
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_take_picture:
                    sendEventForGATracker("TakeAPhoto");
                    takePicture();
                    break;
                case R.id.imageView_switch_camera:
                    // prevent continuous click - switch camera
                    if(System.currentTimeMillis() - lastClickTime < 2000){
                        DKLog.d(TAG, Trace.getCurrentMethod() +"skip switch");
                    }else {
                        lastClickTime = System.currentTimeMillis();
                        DKLog.d(TAG, Trace.getCurrentMethod() +"start switch");
                        switchCamera();
                    }
                    break;
                case R.id.imageView_delete:
                    deletePicture();
                    break;
                case R.id.button_select_picture: {
                    sendEventForGATracker("SelectPhotoLibrary");
                    // A new picker is built for each press and kept in the field so
                    // onActivityResult can forward the result to it.
                    mSwapubImagePicker = new SwapubImagePicker(Camera1TakePhotoReturnResultFragment.this);
                    mSwapubImagePicker.setOnPickCropListener(mOnPickCropListener);
                    mSwapubImagePicker.start();
                }
                break;
                default:
                    //do nothing
                    break;
            }
        }
    };

    private View.OnTouchListener mFocusTouchListener = new View.OnTouchListener() {
        private void checkFocusArea(){
            try {
                if (mCamera != null && mCamera.getParameters() != null && mCamera.getParameters().getFocusAreas() != null) {
                    List<Camera.Area> focusAreas = mCamera.getParameters().getFocusAreas();
                    for (Camera.Area area : focusAreas) {
                        DKLog.w(TAG, Trace.getCurrentMethod() + area.rect);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_DOWN is consumed. Returning false for the other actions lets them pass
            // on.
            if (event.getAction() != MotionEvent.ACTION_DOWN)
                return false;

            final int x = (int) event.getX();
            final int y = (int) event.getY();

            DKLog.d(TAG, Trace.getCurrentMethod() + String.format("( %d , %d )", x, y));

            // On the front camera a tap shows no indicator and starts no focus, but it is still
            // consumed.
            if(mCameraId != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                startFocusAniamtion(x , y);
                startFocus(x, y);
            }

            return true;
        }
    };

    /**
     * Cancels any running autofocus and switches to FOCUS_MODE_AUTO. When the device supports
     * focus areas, it sets one area of weight 1000 around the tap. It then applies the parameters,
     * restarts the preview and runs autofocus. Every exception is logged, and the camera keeps its
     * previous settings if setParameters never ran.
     */
    private void startFocus(int x, int y){
        if(mCamera != null){
            try {
                mCamera.cancelAutoFocus();
                android.graphics.Rect focusRect = calculateTapArea(x, y);
                DKLog.d(TAG, Trace.getCurrentMethod() + focusRect.toShortString());
                Camera.Parameters parameters = mCamera.getParameters();
                if (parameters != null && parameters.getFocusMode() != Camera.Parameters.FOCUS_MODE_AUTO)
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                if (parameters != null && parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<>();
                    focusAreas.add(new Camera.Area(focusRect, 1000));
                    parameters.setFocusAreas(focusAreas);
                }

                mCamera.cancelAutoFocus();
                mCamera.setParameters(parameters);
                mCamera.startPreview();
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        try {
                            if (camera.getParameters().getFocusMode() != Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) {
                                Camera.Parameters params = camera.getParameters();
                                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                if (params.getMaxNumFocusAreas() > 0)
                                    params.setFocusAreas(null);
                                camera.setParameters(params);
                                camera.startPreview();
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
            }
        }
    }

    /**
     * Convert touch position x:y to {@link Camera.Area} position -1000:-1000 to 1000:1000.
     */
    private android.graphics.Rect calculateTapArea(float x, float y) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Integer ROTATION = 0;

        // areaSize is 36 dp in pixels and is the half-side of the square around the tap. At
        // density 2 it is 72 px.
        int areaSize = Float.valueOf(getResources().getDisplayMetrics().density * 36).intValue();
        DKLog.d(TAG, String.format("x=%f, y=%f, areaSize=%d", x, y, areaSize));
        int viewWidth = mTextureView.getWidth();
        int viewHeight = mTextureView.getHeight();

        float left = x - areaSize;
        float top = y - areaSize;
        float right = x + areaSize;
        float bottom = y + areaSize;

        // Each edge is mapped from view pixels to the -1000..1000 range. On a 1080 px wide view
        // with areaSize 72, a tap at x=540 gives edges of -133.3 and 133.3.
        left = left / viewWidth * 2000f - 1000f;
        top = top / viewHeight * 2000f - 1000f;
        right = right / viewWidth * 2000f - 1000f;
        bottom = bottom / viewHeight * 2000f - 1000f;
        // Overflowing edges are clamped by shifting the whole square, so its size is kept. A tap
        // at x=10 gives -1114.8 and -848.1; shifting by 114.8 yields -1000 and -733.3, still 266.7
        // wide.
        if (left < -1000) {
            right += -1000 - left;
            left = -1000;
        }
        if (top < -1000) {
            bottom += -1000 - top;
            top = -1000;
        }
        if (right > 1000) {
            left -= right - 1000;
            right = 1000;
        }
        if (bottom > 1000) {
            top -= bottom - 1000;
            bottom = 1000;
        }
        RectF rectF = new RectF(left, top, right, bottom);
        Matrix matrix = new Matrix();
        // Only in ROTATION_0 is the rectangle rotated, by -90 degrees about the origin, which maps
        // a point (x, y) to (y, -x). mapRect keeps the bounding box. A rect spanning x from -1000
        // to -733 and y from -133 to 133 becomes (-133, 733, 133, 1000).
        ROTATION = display.getRotation() ==
                Surface.ROTATION_0 ? 90 : 0;
        matrix.setRotate(-ROTATION);
        matrix.mapRect(rectF);
        Rect rect =  new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
        return rect;
    }


    private void startFocusAniamtion(int x ,int y){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(focusView.getLayoutParams());
        // The indicator's top-left corner is placed 60 px up and left of the tap. It then shrinks
        // from 1.5x to 1x about its own centre over 500 ms and is hidden when the animation ends.
        layoutParams.setMargins(x - 60, y - 60, 0, 0);
        focusView.setLayoutParams(layoutParams);
        focusView.setVisibility(View.VISIBLE);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f,1f,1.5f,1f, Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF , 0.5f);
        scaleAnimation.setDuration(500);
        focusView.startAnimation(scaleAnimation);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusView.setVisibility(View.INVISIBLE);
            }
        }, 500);
    }


    @Override
    public void onResume() {
        super.onResume();

        // for register or upload product via page
        if(getActivity() instanceof UploadProductActivity && !((UploadProductActivity)getActivity()).hasCameraPermission()){
            return;
        }
        // closeCamera removes the surface listener, so it has to be registered again on each
        // resume whenever the texture is not yet ready.
        if (mTextureView.isAvailable()) {
            openCamera();
        } else {
            mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    private void openCamera() {
        try {
            // setupCamera must run before the preview is bound so that sizes and display
            // orientation are in place. Any failure, such as the camera being busy or no surface,
            // only shows a toast.
            mCamera = Camera.open(mCameraId);
            setupCamera();

            mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
            mCamera.startPreview();

        } catch (Exception e) {

            Toast.makeText(getActivity().getApplicationContext(), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "CameraView_Error_Cant_Start"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
    }

    private void closeCamera() {

        if (null != mCamera) {
            // stopPreview can throw IllegalStateException. Catching it lets release still run, and
            // the null reset makes takePicture and startFocus return early afterwards.
            try {
                mCamera.stopPreview();
            } catch (IllegalStateException e){
                e.printStackTrace();
            }
            mCamera.release();
            mCamera = null;
        }

        // Detaching the listener stops a later surface-destroyed callback from closing the camera
        // a second time.
        if (mTextureView != null)
            mTextureView.setSurfaceTextureListener(null);

    }

    private void configureTransform(int tvWidth, int tvHeight) {
        FragmentActivity activity = getActivity();
        if (null == mTextureView || null == mPreviewSize || null == activity) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, tvWidth, tvHeight);
        // Width and height are swapped because setupCamera fixes the display orientation at 90
        // degrees, so the buffer is drawn upright.
        RectF bufferRect = new RectF(0, 0, mPreviewSize.height, mPreviewSize.width);

        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();

        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
        // The view is mapped onto the centred buffer rect and then scaled by the larger ratio so
        // the buffer covers the whole view. For a 1080x1080 view and a 1440x1080 preview, this
        // gives a vertical factor of 1.333 and a final scale of 1, so the width fits and 360 px of
        // height is cropped.
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
        float scale = Math.max((float) tvHeight / mPreviewSize.height, (float) tvWidth / mPreviewSize.width);
        matrix.postScale(scale, scale, centerX, centerY);
        mTextureView.setTransform(matrix);

    }

    private void takePicture() {
        // Without both storage and camera permission, or with no open camera, the shutter press is
        // silently ignored.
        if(ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return;
        if(ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            return;

        if (null == mCamera)
            return;

        // The back camera runs autofocus first and shoots in its callback whether focus succeeded
        // or not. The front camera shoots immediately.
        if(mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            try {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        try {
                            camera.takePicture(null, null, mPictureCallbackJPG);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }else if(mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            try {
                mCamera.takePicture(null, null, mPictureCallbackJPG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    Camera.PictureCallback mPictureCallbackJPG = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // An empty MediaStore image row is inserted only to obtain a new location. Both
                // paths are resolved from it, and the parent directory and an empty file are
                // created before saveImageFromJPEG writes the image.
                Uri tmpUri = getActivity().getContentResolver().insert(
                        Media.EXTERNAL_CONTENT_URI, new ContentValues());
                mFilePath =  Utilities.getRealPathFromUri(getActivity().getApplicationContext(), tmpUri);
                mTmpFilePath = Utilities.getRealPathFromUriByAvatar(getActivity().getApplicationContext(), tmpUri); //for register

                File file = new File(mFilePath);
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }

                saveImageFromJPEG(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Camera1 stops the preview after takePicture, so the preview is restarted here
                // and the parameters are reapplied.
                mCamera.startPreview();
                setupCamera();
            } catch (RuntimeException e){
                Toast.makeText(getActivity(), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "CameraView_Error_Cant_Start"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private Uri createImageUri() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getActivity().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getActivity().getContentResolver().insert(Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * A JPEG that fails to decode, or a save that fails, clears mFilePath and the preview is not
     * refreshed, so the empty file created for this shot is not used.
     */
    private void saveImageFromJPEG(byte[] data) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            if (null == bitmap) {
                mFilePath = null;
                return;
            }
            // isAlbum is cleared only after a successful decode, so a failed shot leaves the
            // previous source flag unchanged.
            isAlbum=false;
            float resizeValue = getResizeValue(bitmap);
            Matrix matrix = new Matrix();
            matrix.setRotate(mSensorOrientation);
            // Scaling after rotation keeps the same size because the factor is uniform. A
            // 1920x1440 JPEG in cover mode uses 0.75, becoming 1440x1080 before the 90-degree turn
            // and 1080x1440 after it.
            matrix.postScale(resizeValue, resizeValue);

            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Bitmap bitmapSquared = Utilities.createSquaredBitmap(getActivity().getApplicationContext(), rotatedBitmap);
            mBitmap = bitmapSquared;
            // The file is written, the Base64 form is kept for uploads on Android Q and later, and
            // only then is the view refresh queued.
            Utilities.saveBitmapToFile(bitmapSquared, mFilePath);
            base64Img=Utilities.bitmapToBase64(bitmapSquared);
            mPictureSavedHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            mFilePath = null;
            e.printStackTrace();
        }
    }

    public void setupCamera() {

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, cameraInfo);

        // With no camera open, openCamera is called instead; it opens the camera and calls back
        // into this method.
        if (mCamera == null){
            openCamera();
            return;
        }

        int CamerafacingID = cameraInfo.facing;
        boolean isBackCamera = (CamerafacingID == Camera.CameraInfo.CAMERA_FACING_BACK);

        // Display orientation is fixed at 90 degrees and the capture rotation is picked by facing
        // alone. cameraInfo.orientation is only logged.
        mCamera.setDisplayOrientation(90);
        Camera.Parameters CamaraParameters = mCamera.getParameters();

        DKLog.d(TAG, String.format("oriention=%d", cameraInfo.orientation));

        if (isBackCamera) {
            mSensorOrientation = 90;
        } else {
            mSensorOrientation = 270;
        }
        Camera.Size previewSize = CamaraParameters.getPreviewSize();
        DKLog.d(TAG, String.format("preview=%d x %d", previewSize.width, previewSize.height));

        List<Camera.Size> localSizes = CamaraParameters.getSupportedPictureSizes();
        // The first supported size is the fallback, kept when no size passes the filter below. Its
        // fields are overwritten with the chosen size so it keeps tracking the current choice.
        Camera.Size currentPictureSize = localSizes.get(0);
        CamaraParameters.setPictureSize(currentPictureSize.width, currentPictureSize.height);

        int maxPictureWidth = 0;
        for (Camera.Size size : localSizes) {
            DKLog.d(TAG, String.format("picture size list: %d x %d", size.width, size.height));
            double ratio = (double) size.width / size.height;
            // Keeps the widest size whose width/height ratio lies between about 1.283 and 1.383
            // (4:3 is 1.333) and whose width is at most 1920. From 4000x3000, 1920x1080, 1600x1200
            // and 1280x960, it picks 1600x1200.
            if (1.3833333333333333 >= ratio && 1.2833333333333332 <= ratio &&
                    size.width > maxPictureWidth && size.width <= 1920) {   // find bigger screen size under 1920 x 1440
                CamaraParameters.setPictureSize(size.width, size.height);
                currentPictureSize.height = size.height;
                currentPictureSize.width = size.width;
                maxPictureWidth = size.width;
            }
        }

        List<Camera.Size> cameraSizes = CamaraParameters.getSupportedPreviewSizes();
        if(DevelopeConsts.isDebug) {
            for (Camera.Size size : cameraSizes) {
                DKLog.d(TAG, String.format("preview size list: %d x %d", size.width, size.height));
            }
        }
        // The preview size is chosen to match the picture size, and configureTransform must run
        // after mPreviewSize is set because it returns early while that is null.
        Camera.Size theBestResolutionSize = CameraHelper.getOptimalPreviewSize(cameraSizes, currentPictureSize.width, currentPictureSize.height);

        CamaraParameters.setPreviewSize(theBestResolutionSize.width, theBestResolutionSize.height);
        mPreviewSize = theBestResolutionSize;
        configureTransform(mTextureView.getWidth(), mTextureView.getHeight());

        DKLog.i(TAG, String.format("now picture size: %d x %d", CamaraParameters.getPictureSize().width, CamaraParameters.getPictureSize().height));
        DKLog.i(TAG, String.format("now preview size: %d x %d", CamaraParameters.getPreviewSize().width, CamaraParameters.getPreviewSize().height));

        // The parameters are applied in one call at the end; until then every change above is only
        // local.
        mCamera.setParameters(CamaraParameters);
        DKLog.d(TAG, "setupCamera finish");
    }

    /**
     * Returns the larger of the two ratios, so the shorter side lands on the limit and the longer
     * side may exceed it. An avatar from a 1920x1440 image gives max(0.267, 0.356) = 0.356, or
     * about 683x512. Images smaller than the limit get a factor above 1.
     */
    private float getResizeValue(Bitmap originalBitmap) {
        int maxWidth, maxHeight;
        float widthResizeValue, heightResizeValue;

        maxWidth = 1080;
        maxHeight = 1080;
        if (mPhotoMode == TransferCameraPage.MODE_AVATAR) {
            maxWidth = 512;
            maxHeight = 512;
        }
        widthResizeValue = (float) maxWidth / originalBitmap.getWidth();
        heightResizeValue = (float) maxHeight / originalBitmap.getHeight();

        return widthResizeValue > heightResizeValue ? widthResizeValue : heightResizeValue;
    }

    private void initSwitchCameraView() {
        // The switch control is shown only on devices with more than one camera; otherwise it
        // keeps its layout visibility.
        if (Camera.getNumberOfCameras() > 1) {
            mSwitchCameraImageView.setVisibility(View.VISIBLE);
            mSwitchCameraImageView.setOnClickListener(mViewClickListener);
        }
    }

    private void switchCamera() {

        if(ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return;

        if(ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            return;

        // An id that is neither facing constant is left unchanged, and that same camera is
        // reopened.
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        closeCamera();
        openCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DKLog.d(TAG, String.format("requestCode=%d, resultCode=%d, data=%s", requestCode, resultCode, (data != null)? data.toString():"null"));

        super.onActivityResult(requestCode, resultCode, data);

        // The picker was built with this fragment, so its activity results arrive here and must be
        // forwarded for onPicked to fire.
        if(mSwapubImagePicker != null)
            mSwapubImagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding or showing a fragment does not change its lifecycle, so these calls release and
        // reacquire the camera directly.
        if (hidden) {
            onPause();
        } else {
            mTracker.setScreenName("AddProductTakePhotoView", false);
            onResume();
        }
    }

    private void sendEventForGATracker(String label) {
        // Only wish and private message modes send tracker events; every other mode sends none.
        switch (mPhotoMode) {
            case TransferCameraPage.MODE_WISH:
                mTracker.sendEvents("UploadWish", label, "", true);
                break;
            case TransferCameraPage.MODE_PRIVATE_MESSAGE:
                mTracker.sendEvents("PrivateMessage", label, "", true);
                break;
        }
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        // Show and hide work on tags: showing adds a tag, and the dialog closes only after its
        // last tag is removed. Every call in this class uses TAG, so a single tag is in play.
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(0);
            }
        }
    }

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String processTag, String data) throws Exception {
            // A refresh is handled exactly like a response.
            onRespond(processTag, data);
        }

        @Override
        public void onRespond(String processTag, String data) throws Exception {
            // A successful upload returns RESULT_OK with the launching intent unchanged and closes
            // the page with a slide-out.
            hideLoadingDialog(TAG);
            Intent intent = getActivity().getIntent();
            getActivity().setResult(Activity.RESULT_OK, intent);

            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
        }

        @Override
        public void onError(String processTag, int errorCode) throws Exception {
            // Both error callbacks only hide the dialog, leaving the photo in place so the user
            // can confirm again.
            hideLoadingDialog(TAG);
        }

        @Override
        public void onError(String processTag, Exception e) throws Exception {
            hideLoadingDialog(TAG);
        }
    };
}
