/*
 * Records a clip of up to 30 seconds with the legacy Camera API, showing a live preview on one
 * square TextureView and playing the saved file back on a second one. Holding the record button
 * for one second starts a MediaRecorder and a countdown timer that fills a progress bar. Releasing
 * the button, the timer finishing, or any recorder info event stops recording, releases the
 * recorder and prepares a MediaPlayer on the file. The camera is opened on resume, when the
 * fragment is shown again, or when the preview texture appears, and it is closed on pause, hide or
 * texture destruction. mVideoPath and mMediaPlayer together decide whether refreshAllView shows
 * camera mode or playback mode, and the Next button passes the path to the shared view model and
 * the upload activity.
 */
package com.mimetor.swapub.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.UploadProductActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.CameraHelper;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.model.UploadProductViewModel;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.SquareTextureView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Camera1TakeVideoFragment extends Fragment {
    private static final String TAG = "Camera1TakeVideoFragment";
    /**
     * Target size passed to CameraHelper.getOptimalPreviewSize when the recorder is prepared.
     */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;
    private ImageView mPlayVideoImageView;
    private Button mTakeVideoButton;
    private Toolbar mToolbar;
    private SquareTextureView mVideoTextureView;
    private SquareTextureView mMediaPlaySurfaceView;
    private ProgressBar mTimeStampProgressBar;
    private RelativeLayout mCoachMarkRelativeLayout;
    private ImageView mSwitchCameraImageView;
    private ImageView mSwitchCameraModeImageView;
    private ImageView mDeleteVideoImageView;
    private AutoFitTextView mNextButton;
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the fragment; it
     * delays the start of recording by one second after touch down.
     */
    private Handler mHandler = new Handler();
    private VideoCountDownTimer mVideoCountDownTimer;
    /**
     * Tick period of the countdown timer; onTick rounds elapsed time down to a multiple of this
     * value.
     */
    private static final long mCountDownInterval = 50;
    /**
     * 30000 ms is the timer length, the recorder's maximum duration and the top progress value, so
     * the three stay in step only while they all read this constant.
     */
    private static final long mMillisInFuture = 30000;
    /**
     * Set just before MediaRecorder.start; stopRecordingVideo acts only while it is true, so a
     * second stop call does nothing.
     */
    private boolean mIsRecordingVideo;
    private Camera mCamera;
    /**
     * Starts at 0, which equals CAMERA_FACING_BACK; switchCamera uses the facing constants
     * directly as camera ids.
     */
    private int mCameraId;
    private MediaRecorder mMediaRecorder;
    /**
     * Set by setupCamera and read by configureTransform, which skips the transform while it is
     * null.
     */
    private Size mPreviewSize;
    /**
     * Chosen by chooseVideoSize in setupCamera and passed to MediaRecorder.setVideoSize.
     */
    private Size mVideoSize;
    /**
     * Assigned when a recording is prepared and cleared by deleteVideo; a non-empty value means a
     * clip exists and playback mode is possible.
     */
    private String mVideoPath;
    private MediaPlayer mMediaPlayer;
    /**
     * Wraps the playback TextureView's SurfaceTexture once it becomes available; initMediaPlay
     * renders into it.
     */
    private Surface mMediaPlaySurface;
    private UploadProductViewModel uploadProductViewModel;
    private GATracker mTracker;

    /**
     * Opens the camera once the preview texture exists, because openCamera needs its
     * SurfaceTexture; returning true on destruction lets the view release the texture after
     * closeCamera.
     */
    TextureView.SurfaceTextureListener mVideoSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            closeCamera();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {

        }
    };

    /**
     * When the playback texture exists, keeps a Surface for the player and tries initMediaPlay,
     * which does nothing without a saved path; on destruction the player is stopped and released.
     */
    TextureView.SurfaceTextureListener mMediaPlaySurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // Hidden again as soon as the texture exists; initMediaPlay shows it once there is a
            // clip to play.
            mMediaPlaySurfaceView.setVisibility(View.GONE);
            mMediaPlaySurface = new Surface(texture);
            initMediaPlay();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {

        }
    };

    public Camera1TakeVideoFragment() {
    }

    public static Camera1TakeVideoFragment newInstance() {
        return new Camera1TakeVideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);
        mTracker = ((UdcApplication) getActivity().getApplicationContext()).getDefaultTracker();

        // Scoped to the activity, so the video URI and video flag set here are seen by the
        // activity's other fragments.
        uploadProductViewModel = ViewModelProviders.of(getActivity()).get(UploadProductViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_take_video_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mVideoTextureView = (SquareTextureView) view.findViewById(R.id.square_texture_video_view);
        mMediaPlaySurfaceView = (SquareTextureView) view.findViewById(R.id.square_texture_media_play_view);
        mPlayVideoImageView = (ImageView) view.findViewById(R.id.imageView_play_button);
        mTakeVideoButton = (Button) view.findViewById(R.id.button_take_video);
        mSwitchCameraImageView = (ImageView) view.findViewById(R.id.imageView_switch_camera);
        mSwitchCameraModeImageView = (ImageView) view.findViewById(R.id.imageView_switch_to_camera_mode);
        mDeleteVideoImageView = (ImageView) view.findViewById(R.id.imageView_delete);
        mTimeStampProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_timestamp);
        mCoachMarkRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_coach_mark);

        // A touch listener rather than a click listener, because recording depends on how long the
        // button is held.
        mTakeVideoButton.setOnTouchListener(mViewOnTouchListener);
        mSwitchCameraModeImageView.setOnClickListener(mViewOnClickListener);
        mDeleteVideoImageView.setOnClickListener(mViewOnClickListener);
        mPlayVideoImageView.setOnClickListener(mViewOnClickListener);
        // One timer is reused for every recording; startRecordingVideo cancels and restarts it.
        mVideoCountDownTimer = new VideoCountDownTimer(mMillisInFuture, mCountDownInterval);


        // Only logs; returning false leaves the touch unconsumed.
        mVideoTextureView.setOnTouchListener((v, event) -> {
            DKLog.d(TAG, Trace.getCurrentMethod() + "mVideoTextureView");
            return false;
        });
        toolbarConfigure();
        initCoachMark();
        initSwitchCameraView();
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "VideoView_title");

        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar,
                R.drawable.combo_navigation_close);

        if (leftButton != null) {
            leftButton.setOnClickListener(v -> {
                if (getActivity() instanceof UploadProductActivity) {
                    ((UploadProductActivity) Camera1TakeVideoFragment.this.getActivity()).close();
                }
            });
        }

        // The Next button sends the path two ways: in a bundle under KEY_VIDEO_PATH for the
        // edit-video fragment and through the view model.
        mNextButton = ToolbarController.setRightButtonAndTextResource(getActivity().getApplicationContext(), mToolbar, R.drawable.normal_orange_button, "CameraView_Next_Button");

        if (mNextButton != null) {
            mNextButton.setOnClickListener(v -> {
                if (getActivity() instanceof UploadProductActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_VIDEO_PATH", mVideoPath);
                    uploadProductViewModel.setVideoUri(mVideoPath);
                    ((UploadProductActivity) getActivity()).changeFragment(UploadProductActivity.FRAGMENT_EDIT_VIDEO, bundle);
                }
            });
        }
        // Hidden until a clip is ready; refreshAllView shows it in playback mode.
        mNextButton.setVisibility(View.GONE);
    }

    private void initCoachMark() {
        // The coach mark is shown only while no history is stored under this key; tapping it hides
        // it and stores the history, so it appears once.
        if (!SharedPrefsData.getCoachMarkHistory(getActivity(), "AddProductRecoderVideoView")) {
            int statusBarHeight = Utilities.getStatusBarHeight(getActivity().getApplicationContext());
            mCoachMarkRelativeLayout.setPadding(0, statusBarHeight, 0, 0);
            mCoachMarkRelativeLayout.setOnClickListener(v -> {
                mCoachMarkRelativeLayout.setVisibility(View.GONE);
                SharedPrefsData.setCoachMarkHistory(getActivity(), "AddProductRecoderVideoView");
            });
        } else {
            mCoachMarkRelativeLayout.setVisibility(View.GONE);
        }
    }

    private void initSwitchCameraView() {
        // The switch control is shown and given its listener only when more than one camera is
        // reported.
        final int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras > 1) {
            mSwitchCameraImageView.setVisibility(View.VISIBLE);
            mSwitchCameraImageView.setOnClickListener(mViewOnClickListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume because onPause closed the camera and removed the preview listener.
        initTexture();
    }

    private void initTexture() {
        // An available texture will not fire onSurfaceTextureAvailable again, so the camera is
        // opened directly; otherwise the listener opens it later.
        if (mVideoTextureView.isAvailable()) {
            openCamera();
        } else {
            mVideoTextureView.setSurfaceTextureListener(mVideoSurfaceTextureListener);
        }

        // The playback view is made visible and given its listener only while its texture is
        // missing; once the texture arrives the callback hides it again and keeps its Surface.
        if (!mMediaPlaySurfaceView.isAvailable()) {
            mMediaPlaySurfaceView.setVisibility(View.VISIBLE);
            mMediaPlaySurfaceView.setSurfaceTextureListener(mMediaPlaySurfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // Closes the camera before the superclass pause so the device is released whenever the
        // fragment leaves the foreground.
        closeCamera();
        super.onPause();
    }

    private void switchCamera() {
        // Without storage or camera permission the switch returns quietly and the current camera
        // stays open.
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            return;
        }

        // Check for permissions
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {

            return;
        }

        // Toggles between the two facing ids, for example 0 (back) becomes 1 (front); any other id
        // is left as is but the camera is still reopened.
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        // The old camera is released before the new one is opened; openCamera reads the
        // SurfaceTexture directly, so the listener that closeCamera clears is not needed here.
        closeCamera();
        openCamera();
    }

    @SuppressWarnings("deprecation")
    private void openCamera() {
        // Any failure in opening, setup or starting the preview ends in a toast; if open succeeded
        // first, mCamera stays assigned and closeCamera still releases it.
        try {
            mCamera = Camera.open(mCameraId);
            setupCamera();
            mCamera.setPreviewTexture(mVideoTextureView.getSurfaceTexture());
            mCamera.startPreview();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "CameraView_Error_Cant_Start"), Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        // Does nothing to the camera when none is held, so it can run from onPause,
        // onHiddenChanged, texture destruction and switchCamera in any order.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Clearing the listener keeps a later texture callback from reopening the camera;
        // initTexture attaches it again.
        if (mVideoTextureView != null) {
            mVideoTextureView.setSurfaceTextureListener(null);
        }
    }

    /**
     * With the path cleared and the player released, refreshAllView takes the camera-mode branch:
     * preview visible, playback controls hidden, record button enabled.
     */
    private void deleteVideo() {
        mVideoPath = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mTimeStampProgressBar.setProgress(0);
        refreshAllView();
    }

    /**
     * Configures the necessary {@link android.graphics.Matrix} transformation to `mVideoTextureView`.
     * This method should not to be called until the camera preview size is determined in
     * openCamera, or until the size of `mVideoTextureView` is fixed.
     *
     * @param viewWidth  The width of `mVideoTextureView`
     * @param viewHeight The height of `mVideoTextureView`
     */
    private void configureTransform(int viewWidth, int viewHeight) {
        FragmentActivity activity = getActivity();
        // Returns without a transform while the preview size is unknown or the fragment is
        // detached.
        if (null == mVideoTextureView || null == mPreviewSize || null == activity) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // Width and height are swapped because the preview is rotated 90 degrees by
        // setDisplayOrientation in setupCamera.
        RectF bufferRect = new RectF(0, 0, mPreviewSize.height, mPreviewSize.width);
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();

        // Centres the buffer rectangle on the view before mapping one onto the other.
        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
        // Takes the larger ratio so the preview covers the square with cropping; for a 1080x1080
        // view and a 1280x720 preview, 1080/720 = 1.5 beats 1080/1280 = 0.84, so the scale is 1.5.
        float scale = Math.max((float) viewHeight / mPreviewSize.height, (float) viewWidth / mPreviewSize.width);
        matrix.postScale(scale, scale, centerX, centerY);
        mVideoTextureView.setTransform(matrix);
    }

    public void setupCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(mCameraId, info);
        int facing = info.facing;
        // Display orientation is fixed at 90 degrees, whatever the camera's reported orientation,
        // which is only logged.
        mCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = mCamera.getParameters();
        DKLog.e(TAG, "orientation " + info.orientation);
        // Still-picture rotation is 270 for a front camera and 90 otherwise, the same values
        // prepareMediaRecorder uses for the recording hint.
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            parameters.setRotation(270);
        } else {
            parameters.setRotation(90);
        }
        Size previewSize = parameters.getPreviewSize();
        // Picks from the supported preview sizes the one CameraHelper finds best for the camera's
        // current default preview size, then stores it for configureTransform.
        Size optimalSize = CameraHelper.getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), previewSize.width, previewSize.height);
        mPreviewSize = optimalSize;
        List<Size> videoSizes = parameters.getSupportedVideoSizes();
        // getSupportedVideoSizes returns null when the camera has no separate video sizes, so the
        // preview sizes are used instead.
        mVideoSize = chooseVideoSize(videoSizes != null ? videoSizes : parameters.getSupportedPreviewSizes());
        // Runs before the new preview size is applied, but it reads mPreviewSize, which is already
        // set.
        configureTransform(mVideoTextureView.getWidth(), mVideoTextureView.getHeight());
        // The picture size is set to the chosen preview size when the camera supports it.
        if (parameters.getSupportedPictureSizes().contains(optimalSize)) {
            parameters.setPictureSize(optimalSize.width, optimalSize.height);
        }
        parameters.setPreviewSize(optimalSize.width, optimalSize.height);
        DKLog.e(TAG, "now picture size=" + parameters.getPictureSize().width + " x " + parameters.getPictureSize().height);
        DKLog.e(TAG, "now preview size=" + parameters.getPreviewSize().width + " x " + parameters.getPreviewSize().height);
        // None of the parameter changes above reach the camera until this call.
        mCamera.setParameters(parameters);
    }

    @SuppressWarnings("deprecation")
    private boolean prepareMediaRecorder() {
        // Returns false without touching the recorder when no camera is open.
        if (mCamera != null) {
            CameraInfo info = new CameraInfo();
            Camera.getCameraInfo(mCameraId, info);

            mCamera.setDisplayOrientation(90);
            DKLog.e(TAG, "orientation " + info.orientation);
            Parameters parameters = mCamera.getParameters();
            List<Size> mSizes = parameters.getSupportedPreviewSizes();
            Camera.Size optimalSize = CameraHelper.getOptimalPreviewSize(mSizes, VIDEO_WIDTH, VIDEO_HEIGHT);
            DKLog.d(TAG, "optimalSize "+ String.format("width=%s, height=%s", optimalSize.width,optimalSize.height));
            // Focus, scene, flash, antibanding and white-balance settings are applied only for the
            // back-camera id, and each auto mode only when the camera lists it as supported.
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                PackageManager manager = getActivity().getApplicationContext().getPackageManager();
                // Autofocus is decided by the package manager's device feature, not by the
                // camera's supported focus modes.
                if (manager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
                    parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
                }

                List<String> supportedSceneModes = parameters.getSupportedSceneModes();
                boolean isSupportedSceneModeAuto = false;
                if (supportedSceneModes != null) {
                    for (int i = 0; i < supportedSceneModes.size(); i++) {
                        String mode = supportedSceneModes.get(i);
                        if (mode.equals(Parameters.SCENE_MODE_AUTO)) {
                            isSupportedSceneModeAuto = true;
                            break;
                        }
                    }
                }
                if (isSupportedSceneModeAuto) {
                    parameters.setSceneMode(Parameters.SCENE_MODE_AUTO);
                }

                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                boolean isFlashModesAuto = false;
                if (supportedFlashModes != null) {
                    for (int i = 0; i < supportedFlashModes.size(); i++) {
                        String mode = supportedFlashModes.get(i);
                        if (mode.equals(Parameters.FLASH_MODE_AUTO)) {
                            isFlashModesAuto = true;
                            break;
                        }
                    }
                }

                if (isFlashModesAuto) {
                    parameters.setFlashMode(Parameters.FLASH_MODE_AUTO);
                }

                List<String> supportedAntibandingModes = parameters.getSupportedAntibanding();
                boolean isSupportedAntibandingAuto = false;
                if (supportedAntibandingModes != null) {
                    for (int i = 0; i < supportedAntibandingModes.size(); i++) {
                        String mode = supportedAntibandingModes.get(i);
                        if (mode.equals(Parameters.ANTIBANDING_AUTO)) {
                            isSupportedAntibandingAuto = true;
                            break;
                        }
                    }
                }

                if (isSupportedAntibandingAuto) {
                    parameters.setAntibanding(Parameters.ANTIBANDING_AUTO);
                }

                List<String> supportedWhiteBalance = parameters.getSupportedWhiteBalance();
                boolean isSupportedWhiteBalanceAuto = false;
                if (supportedWhiteBalance != null) {
                    for (int i = 0; i < supportedWhiteBalance.size(); i++) {
                        String mode = supportedWhiteBalance.get(i);
                        if (mode.equals(Parameters.WHITE_BALANCE_AUTO)) {
                            isSupportedWhiteBalanceAuto = true;
                            break;
                        }
                    }
                }

                if (isSupportedWhiteBalanceAuto) {
                    parameters.setWhiteBalance(Parameters.WHITE_BALANCE_AUTO);
                }
            }
            // Parameters must be applied while this process still holds the camera lock, since
            // unlock hands the camera to the recorder.
            mCamera.setParameters(parameters);
            // MediaRecorder.setCamera requires the camera to be unlocked first;
            // releaseMediaRecorder locks it again.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            // The hint rotates the saved file to match the 90-degree display orientation, 270 for
            // a front camera.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mMediaRecorder.setOrientationHint(270);
            } else {
                mMediaRecorder.setOrientationHint(90);
            }
            // The recorder previews onto the same SurfaceTexture the camera preview uses.
            Surface surface = new Surface(mVideoTextureView.getSurfaceTexture());
            mMediaRecorder.setPreviewDisplay(surface);
            // A failure to set either source is only printed and preparation continues.
            try {
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // MediaRecorder needs this order: sources, then output format, then encoders, then
            // size, bit rate and output file, and finally prepare.
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            CamcorderProfile cpHigh;
            // Profiles are tried in the order 480P, 720P, HIGH, LOW; only the profile's video bit
            // rate is used.
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "480P");
                cpHigh = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "720P");
                cpHigh = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "High");
                cpHigh = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            } else {
                DKLog.d(TAG, Trace.getCurrentMethod() + "Low");
                cpHigh = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
            }

            if (cpHigh != null) {
                // The bit rate is capped at 300 * 1024 = 307200 bits per second: a profile of
                // 2000000 is cut to 307200, while 200000 is kept.
                if (cpHigh.videoBitRate > 300 * 1024) {
                    mMediaRecorder.setVideoEncodingBitRate(300 * 1024);
                } else {
                    mMediaRecorder.setVideoEncodingBitRate(cpHigh.videoBitRate);
                }
            } else {
                mMediaRecorder.setVideoEncodingBitRate(300 * 1024);
            }

            // A rejected video size is only printed; preparation continues without an explicit
            // size.
            try {
                mMediaRecorder.setVideoSize(mVideoSize.width, mVideoSize.height);
                DKLog.e(TAG, "mVideoSize width : " + mVideoSize.width + " , mVideoSize height : " + mVideoSize.height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // mVideoPath is assigned here, so it holds the new file name even if prepare fails
            // below.
            mVideoPath = getVideoFilePath();
            File videoFile = new File(mVideoPath);
            mMediaRecorder.setOutputFile(videoFile.toString());
            // Same 30000 ms limit as the countdown timer.
            mMediaRecorder.setMaxDuration((int) mMillisInFuture);
            // Every info event, whether maximum duration, maximum file size or any other, stops
            // the recording.
            mMediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecordingVideo();
                } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    stopRecordingVideo();
                } else {
                    stopRecordingVideo();
                }
            });
            // Each prepare failure releases the recorder, which also relocks the camera, and
            // reports false to startRecordingVideo.
            try {
                mMediaRecorder.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseMediaRecorder();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                releaseMediaRecorder();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                releaseMediaRecorder();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Scans from the end of the list and returns the last size whose width equals height * 4 / 3
     * in integer arithmetic, such as 640x480 (480 * 4 / 3 = 640), while 1280x720 (960) is skipped;
     * with no match it returns the last entry, so the list must not be empty.
     */
    private static Size chooseVideoSize(List<Size> choices) {
        for (int i = choices.size() - 1; i >= 0; i--) {
            Size size = choices.get(i);
            if (size.width == size.height * 4 / 3) {
                return size;
            }
        }
        return choices.get(choices.size() - 1);
    }

    private String getVideoFilePath() {
        // Creates the temporary folder if needed; the millisecond timestamp gives each recording
        // its own file name.
        File file = new File(GlobalConst.TEMP_VIDEOS_FOLDER);
        file.mkdirs();
        return GlobalConst.TEMP_VIDEOS_FOLDER + "/video_" + System.currentTimeMillis() + ".mp4";
    }

    private void stopRecordingVideo() {
        // The flag check makes repeated stops from the touch listener, the timer and the info
        // listener act only once.
        if (mIsRecordingVideo) {
            mIsRecordingVideo = false;
            if (mVideoCountDownTimer.mIsRunning) {
                mVideoCountDownTimer.cancel();
            }
            releaseMediaRecorder();
            // Playback is prepared on the file just written, which then switches the views to
            // playback mode.
            initMediaPlay();
        }
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            // reset comes before release, and the camera is relocked only after the recorder is
            // gone.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            // Takes the camera back from the recorder, unless closeCamera has already released it.
            if (mCamera != null) {
                mCamera.lock();
            }
        }
    }

    private void startRecordingVideo() {
        if (prepareMediaRecorder()) {
            try {
                // The flag is raised before start so that stopRecordingVideo can tear down this
                // attempt.
                mIsRecordingVideo = true;
                mMediaRecorder.start();
                // Cancelling before start restarts the countdown from the full 30 seconds.
                mVideoCountDownTimer.cancel();
                mVideoCountDownTimer.start();
            } catch (RuntimeException e) {
                Toast.makeText(getActivity().getApplicationContext(), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "CameraView_Error_Cant_Start"), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A failed prepare goes through the timer's stopRecording.
            mVideoCountDownTimer.stopRecording();
        }
    }

    /**
     * Drives the 30-second limit and the progress bar; mIsRunning records whether a recording
     * session was begun through startRecording.
     */
    private class VideoCountDownTimer extends CountDownTimer {
        private boolean mIsRunning = false;

        VideoCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Checks storage and camera permissions, then starts only when no session is running, so
         * repeated calls start one recording.
         */
        void startRecording() {
            if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            // Check for permissions
            if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            if (!mIsRunning) {
                startRecordingVideo();
                mIsRunning = true;
                mTimeStampProgressBar.setProgress(0);
            }
        }

        /**
         * Does nothing unless a session is running; it stops the recorder, clears the flag and
         * cancels the ticks.
         */
        void stopRecording() {
            if (mIsRunning) {
                stopRecordingVideo();
                mIsRunning = false;
                cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Division binds first, so millisUntilFinished is rounded down to a multiple of 50
            // before subtracting: 29987 becomes 29950, giving progress 50.
            int progress = (int) (mMillisInFuture - millisUntilFinished / mCountDownInterval * mCountDownInterval);
            mTimeStampProgressBar.setProgress(progress);
        }

        @Override
        public void onFinish() {
            // Fills the bar to 30000 before stopping, since the last tick may land short of it.
            mTimeStampProgressBar.setProgress((int) mMillisInFuture);
            stopRecording();
        }
    }

    /**
     * Posted one second after touch down, so a press shorter than that never records.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mVideoCountDownTimer.startRecording();
        }
    };

    private OnTouchListener mViewOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent arg1) {
            // ACTION_DOWN hides the switch control and schedules the start; ACTION_UP or
            // ACTION_CANCEL shows it, stops any recording and removes a pending start.
            int action = arg1.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mSwitchCameraImageView.setVisibility(View.GONE);
                    mHandler.postDelayed(mRunnable, 1000);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mSwitchCameraImageView.setVisibility(View.VISIBLE);
                    mVideoCountDownTimer.stopRecording();
                    mHandler.removeCallbacks(mRunnable);
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the button receiving the matching up or cancel.
            return true;
        }
    };

    private boolean checkVideoPathExist() {
        // True only for a non-null, non-empty path.
        return mVideoPath != null && !mVideoPath.isEmpty();
    }

    private void refreshAllView() {
        // Playback mode needs both a path and a player; otherwise the camera-mode views are
        // restored.
        if (checkVideoPathExist() && mMediaPlayer != null) {
            // INVISIBLE rather than GONE keeps the preview view's layout space while the clip is
            // shown.
            mVideoTextureView.setVisibility(View.INVISIBLE);
            mPlayVideoImageView.setVisibility(View.VISIBLE);
            mSwitchCameraImageView.setVisibility(View.GONE);
            mDeleteVideoImageView.setVisibility(View.VISIBLE);
            mDeleteVideoImageView.bringToFront();
            // Rewinds so the play button starts from the beginning.
            mMediaPlayer.seekTo(0);
            mNextButton.setVisibility(View.VISIBLE);
            mTakeVideoButton.setEnabled(false);
        } else {
            mVideoTextureView.setVisibility(View.VISIBLE);
            mMediaPlaySurfaceView.setVisibility(View.INVISIBLE);
            mPlayVideoImageView.setVisibility(View.GONE);
            mSwitchCameraImageView.setVisibility(View.VISIBLE);
            mDeleteVideoImageView.setVisibility(View.GONE);
            mNextButton.setVisibility(View.GONE);
            mTakeVideoButton.setEnabled(true);
        }
    }

    private void initMediaPlay() {
        // Without a saved path nothing is created, which is the usual case when the playback
        // texture first appears.
        if (checkVideoPathExist()) {
            try {
                mMediaPlaySurfaceView.setVisibility(View.VISIBLE);
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(mVideoPath);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Renders into the Surface kept by the playback texture listener.
                mMediaPlayer.setSurface(mMediaPlaySurface);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Once prepared, the player sizes the playback view and switches the layout to
                // playback mode.
                mMediaPlayer.setOnPreparedListener(mp -> {
                    updateTextureViewSize(mp);
                    refreshAllView();
                });
                // Shows the play icon again when the clip ends so it can be replayed.
                mMediaPlayer.setOnCompletionListener(mp -> mPlayVideoImageView.setVisibility(View.VISIBLE));
                // A playback error, like any exception while preparing, clears the clip through
                // deleteVideo.
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    deleteVideo();
                    return false;
                });
                mMediaPlayer.prepare();
            } catch (Exception e) {
                deleteVideo();
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void updateTextureViewSize(MediaPlayer mp) {
        // Screen width is used for both sides because the playback view is square.
        float viewWidth = Utilities.getScreenWidth(getActivity().getApplicationContext());
        float viewHeight = Utilities.getScreenWidth(getActivity().getApplicationContext());
        float videoWidth = mp.getVideoWidth();
        float videoHeight = mp.getVideoHeight();
        float scaleX = 1.0f;
        float scaleY = 1.0f;

        // Four cases compute ratios between view and video; for 640x480 in a 1080 view both sides
        // are smaller, so scaleY = 1080 / 640 = 1.6875 and scaleX = 1080 / 480 = 2.25.
        if (videoWidth > viewWidth && videoHeight > viewHeight) {
            scaleX = videoWidth / viewWidth;
            scaleY = videoHeight / viewHeight;
        } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
            scaleY = viewWidth / videoWidth;
            scaleX = viewHeight / videoHeight;
        } else if (viewWidth > videoWidth) {
            scaleY = (viewWidth / videoWidth) / (viewHeight / videoHeight);
        } else if (viewHeight > videoHeight) {
            scaleX = (viewHeight / videoHeight) / (viewWidth / videoWidth);
        }

        Matrix matrix = new Matrix();
        // Only the vertical axis is scaled, by scaleY / scaleX, about the view centre; in the
        // 640x480 example that is 1.6875 / 2.25 = 0.75.
        matrix.setScale(1.0f, scaleY / scaleX, viewWidth / 2, viewHeight / 2);
        mMediaPlaySurfaceView.setTransform(matrix);
    }

    private OnClickListener mViewOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageView_switch_camera:
                    switchCamera();
                    break;

                case R.id.imageView_switch_to_camera_mode:
                    // Switches to the photo fragment and clears the shared video flag.
                    if (getActivity() instanceof UploadProductActivity) {
                        ((UploadProductActivity) getActivity()).changeFragment(UploadProductActivity.FRAGMENT_TAKE_PHOTO, null);
                    }
                    uploadProductViewModel.setVideo(false);
                    break;
                case R.id.imageView_delete:
                    deleteVideo();
                    break;
                case R.id.imageView_play_button:
                    // Starting needs a prepared player; the play icon is hidden while the clip
                    // runs.
                    if (mMediaPlayer != null) {
                        mPlayVideoImageView.setVisibility(View.GONE);
                        mMediaPlayer.start();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors onPause and onResume when the fragment is hidden or shown instead of paused.
        if (hidden) {
            closeCamera();
        } else {
            initTexture();
        }
    }
}
