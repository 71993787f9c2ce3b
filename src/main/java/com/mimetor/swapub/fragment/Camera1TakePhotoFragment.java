/*
 * A product-photo capture screen built on the legacy android.hardware.Camera API, which shows a
 * live preview in a square TextureView, takes JPEG shots and rotates, squares and saves each one
 * to a file. Photos from the camera or from a gallery picker are stored in the activity-scoped
 * UploadProductViewModel map, keyed by slot 0 to 7, and a row of eight thumbnail views mirrors
 * that map. The view model's current-select index decides which slot the capture button fills and
 * which photo is previewed or deleted. The camera is opened on resume, when the surface becomes
 * available or when the fragment is shown again. It is released on pause, when the surface is
 * destroyed or when the fragment is hidden. setupCamera chooses the picture size, the preview size
 * and the preview transform each time the camera opens.
 */
package com.mimetor.swapub.fragment;

import android.Manifest;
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.UploadProductActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.CameraHelper;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.PhotoInfo;
import com.mimetor.swapub.udclibrary.objects.model.UploadProductViewModel;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubImagePicker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.SquareTextureView;
import com.mimetor.swapub.view.PhotoViewProduct;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Camera1TakePhotoFragment extends Fragment {
    private final String TAG = "CameraTakePhotoFragment";
    private final String SHOW_PREVIEW = "SHOW_PREVIEW";
    private final String SHOW_CAMERA = "SHOW_CAMERA";
    private Toolbar mToolbar;
    private ImageView mSwitchCameraImageView;
    private ImageView mDeletePhotoImageView;
    /**
     * Static flag shared by every instance. updatePhotoInfoFromCamera sets it to true when a shot
     * is saved, and onPicked sets it to false when a gallery image is chosen, so it reflects where
     * the latest photo came from.
     */
    public static boolean isCarama;
    private ImageView mPicturePreviewImageView;
    private ImageView mPictureSelectImageView;
    private ImageView mSwitchVideoModeImageView;
    private LinearLayout mCoachMarkLinearLayout;
    private Button mTakePictureButton;
    private AutoFitTextView mNextButton;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private SquareTextureView mTextureView;
    private int mCameraId;
    private SwapubImagePicker mSwapubImagePicker;

    private Bundle mBundle;


    private GATracker mTracker;

    /**
     * Rotation in degrees that saveImageFromJPEG applies to each decoded shot. setupCamera sets it
     * to 270 for a front-facing camera and to 90 otherwise; the CameraInfo orientation is only
     * logged.
     */
    private int mSensorOrientation;
    /**
     * Destination path for the next camera save, or the path handed back by the picker.
     * setPhotoList also overwrites it with the selected slot's Uri string.
     */
    private String mFilePath;
    /**
     * Uri of the most recent or currently selected photo. setupPreOrCamara shows the preview when
     * it is non-null and the camera otherwise.
     */
    private Uri mUri;

    private UploadProductViewModel uploadProductViewModel;

    private View focusView;
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the fragment;
     * it is used to hide the focus indicator after 500 ms.
     */
    private Handler handler = new Handler();
    /**
     * The close button reads these two lists. When they are empty the activity closes; otherwise
     * they are passed in a bundle to the upload-product fragment.
     */
    private ArrayList<String> mPhotoArrayList = new ArrayList<>();
    private ArrayList<String> mPhotoOriginalArrayList = new ArrayList<>();
    /**
     * Evaluated once when the fragment is constructed and read by the picture callback to decide
     * whether to insert a MediaStore row.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;


    /**
     * Suffix counter for the numbered temp paths on Q and later. It only grows while this instance
     * lives, so each shot in one session tries a higher number first.
     */
    private int index;

    private PhotoViewProduct photoViewProduct1;
    private PhotoViewProduct photoViewProduct2;
    private PhotoViewProduct photoViewProduct3;
    private PhotoViewProduct photoViewProduct4;
    private PhotoViewProduct photoViewProduct5;
    private PhotoViewProduct photoViewProduct6;
    private PhotoViewProduct photoViewProduct7;
    private PhotoViewProduct photoViewProduct8;
    private HorizontalScrollView photoGroup;


    /**
     * Ties the camera to the surface lifecycle: the camera opens only once a SurfaceTexture
     * exists. Returning true from onSurfaceTextureDestroyed lets the TextureView release the
     * texture itself.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                              int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            closeCamera();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

    };

    public static Camera1TakePhotoFragment newInstance() {
        Camera1TakePhotoFragment fragment = new Camera1TakePhotoFragment();
        return fragment;
    }

    /**
     * Public hook for the host to free the camera; it has the same effect as onPause.
     */
    public void release() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        closeCamera();
    }

    Handler mPictureSavedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * One listener handles every button. lastClickTime is shared by the switch-camera and
     * take-picture cases, so a tap on either blocks both for 2 seconds; for example, a switch at
     * t=0 followed by a shot at t=1500 ms skips the shot.
     */
    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.imageView_switch_camera:
                    if (System.currentTimeMillis() - lastClickTime < 2000L) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "skip switch");
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    DKLog.d(TAG, Trace.getCurrentMethod() + "start switch");
                    switchCamera();
                    break;

                case R.id.button_take_picture:
                    if (System.currentTimeMillis() - lastClickTime < 2000L) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "skip switch");
                        return;
                    }

                    lastClickTime = System.currentTimeMillis();

                    mTracker.sendEvents("UploadProduct",
                            "TakeAPhoto", "", true);

                    // The current slot decides the action. An empty slot means camera mode, so a
                    // shot is taken. A filled slot means preview mode, so the button only returns
                    // to the camera.
                    int curSelectIndex = uploadProductViewModel.getCurSelectIndex();

                    // The map size is the slot a new shot will fill, because
                    // updatePhotoInfoFromCamera also stores at the size. With slots 0 and 1
                    // filled, the shot lands in slot 2.
                    int indexValue = uploadProductViewModel.getPhotoInfoMap().size();

                    PhotoInfo photoInfo = uploadProductViewModel.getPhotoInfoMap().get(curSelectIndex);

                    // No photo in the current slot: the shot is taken asynchronously and the strip
                    // scrolls toward the slot the shot will occupy.
                    if (photoInfo == null) {
                        takePicture();
                        photoGroup.smoothScrollTo(getPhotoViewX(indexValue), 0);
                        return;
                    }

                    // Preview mode with free space: the selection moves to the first slot past the
                    // stored count and the camera view returns, but no photo is taken. With 8
                    // photos nothing happens here.
                    if (indexValue < 8) {

                        setSelectPhoto(curSelectIndex, false);

                        setSelectPhoto(indexValue, true);

                        uploadProductViewModel.setCurSelectIndex(indexValue);

                        showPreviewOrCamera(SHOW_CAMERA);

                        photoGroup.smoothScrollTo(getPhotoViewX(indexValue), 0);

                    }
                    break;

                // A new picker is created for each tap and kept in the field so that
                // onActivityResult can forward the result to it.
                case R.id.button_select_picture:
                    mTracker.sendEvents("UploadProduct",
                            "SelectPhotoLibrary", "", true);
                    mSwapubImagePicker = new SwapubImagePicker(Camera1TakePhotoFragment.this);
                    mSwapubImagePicker.setOnPickCropListener(mOnPickCropListener);
                    mSwapubImagePicker.start();
                    break;

                // Hands control to the video fragment through the host activity and records video
                // mode in the shared view model; outside UploadProductActivity the tap does
                // nothing.
                case R.id.imageView_switch_to_video_mode:
                    if (getActivity() instanceof UploadProductActivity) {
                        ((UploadProductActivity) getActivity()).changeFragment(UploadProductActivity.FRAGMENT_TAKE_VIDEO, null);
                        uploadProductViewModel.setVideo(true);
                    }
                    break;

                case R.id.imageView_delete:
                    deletePicture();
                    break;
            }
        }
    };

    /**
     * A picked image goes into the slot equal to the current map size. Below 7 photos the
     * selection advances to the following empty slot and the camera stays shown; for example, with
     * size 3 the image is stored at 3 and slot 4 is selected. At size 7 the image fills the last
     * slot, so that slot is selected and previewed. At size 8 the pick is ignored.
     */
    private SwapubImagePicker.OnPickCropListener mOnPickCropListener = new SwapubImagePicker.OnPickCropListener() {
        @Override
        public void onPicked(String data, Uri uri) {
            mFilePath = data;
            mUri = uri;
            isCarama = false;
            Map<Integer, PhotoInfo> map = uploadProductViewModel.getPhotoInfoMap();
            int curSelectIndex = uploadProductViewModel.getCurSelectIndex();
            int indexValue = map.size();

            if (indexValue < 8) {
                setSelectPhoto(curSelectIndex, false);

                if (indexValue < 7) {
                    setSelectPhoto(indexValue + 1, true);

                    showPreviewOrCamera(SHOW_CAMERA);

                    uploadProductViewModel.setCurSelectIndex(indexValue + 1);

                    photoGroup.smoothScrollTo(getPhotoViewX(indexValue + 1), 0);
                }else if (indexValue == 7){
                    setSelectPhoto(indexValue, true);

                    showPreviewOrCamera(SHOW_PREVIEW);

                    uploadProductViewModel.setCurSelectIndex(indexValue);

                    Glide.with(mPicturePreviewImageView)
                            .load(uri)
                            .apply(getRequestOptions())
                            .into(mPicturePreviewImageView);

                    photoGroup.smoothScrollTo(getPhotoViewX(indexValue), 0);
                }

                // Picked photos are stored with true as the last PhotoInfo argument, whereas
                // camera shots use false.
                map.put(indexValue, new PhotoInfo(data, "PhotoSrcFILE", uri, true));

                // The map is written back so that the view model's observers run, which updates
                // the next button and the capture button's enabled state.
                uploadProductViewModel.setPhotoInfoMap(map);

                // On Q and later the thumbnail is loaded from the content Uri; below Q it is
                // loaded from the file path returned by the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setupPhotoView(indexValue, uri, "PhotoSrcFILE");

                } else {
                    setupPhotoViewByCarama(indexValue, data, "PhotoSrcFILE");
                }


            }
        }

        @Override
        public void onFailed(Exception e) {

        }
    };

    /**
     * Runs after Camera.takePicture delivers the JPEG bytes. It chooses or creates the target
     * file, saves the processed image, and then restarts the preview, because the camera stops its
     * preview after a capture.
     */
    Camera.PictureCallback mPictureCallbackJPG = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            // A MediaStore row is inserted only below Q, where its Uri gives the file path.
            Uri picUri = isAndroidQ ? null : getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

            try {
                // On Q and later, each shot writes to a new numbered path under the app's files
                // directory. index skips paths that already exist, so earlier shots are not
                // overwritten. Below Q, the path comes from the MediaStore row inserted above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String appTempDir = "/data/data/com.mimetor.swapub/files/temp_photos_v3/";
                    // Example: with index at 0 and path 1/ already present, the loop increments to
                    // 2 and stops if path 2/ is absent, so mFilePath ends in 2/.
                    do {
                        index++;
                        mFilePath = appTempDir + index + "/";
                    } while (new File(mFilePath).exists());
                    // The parent directory and an empty file are created before saving, so
                    // saveBitmapToFile writes to an existing location.
                    File oldFile = new File(mFilePath);
                    File parentFile = oldFile.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    if (!oldFile.exists()) {
                        oldFile.createNewFile();
                    }
                } else {
                    // Resolves the file-system path behind the MediaStore row inserted above,
                    // which gives the save a concrete path below Q.
                    mFilePath = Utilities.getRealPathFromUri(getActivity().getApplicationContext(), picUri);

                    File sourceFile = new File(mFilePath);
                    File parentFile = sourceFile.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    if (!sourceFile.exists()) {
                        sourceFile.createNewFile();
                    }
                }

                // Writes to the mFilePath chosen just above. If any path step throws, the save is
                // skipped but the preview is still restarted below.
                saveImageFromJPEG(data);


            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // setupCamera runs again after the restart and re-applies sizes and the transform. If
            // the restart fails, the user sees a toast instead of a crash.
            try {
                mCamera.startPreview();
                setupCamera();
            } catch (RuntimeException re) {
                Toast.makeText(getActivity(),
                        RemoteGetString.getRemoteString(
                                getActivity().getApplicationContext(),
                                "CameraView_Error_Cant_Start"), Toast.LENGTH_SHORT
                ).show();
            }

        }
    };

    /**
     * The view model comes from the activity, so every fragment of the upload flow shares the same
     * photo map and selection. The observer keeps the toolbar and capture controls in step with
     * the map's size.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);
        mTracker = ((UdcApplication) getActivity()
                .getApplicationContext()).getDefaultTracker();
        uploadProductViewModel = ViewModelProviders.of(getActivity()).get(UploadProductViewModel.class);

        uploadProductViewModel.addObserve(getActivity(), map -> {
            // The observer can fire before onViewCreated has bound the views. A non-null
            // mNextButton means toolbarConfigure has run, and it runs after the other findViewById
            // calls, so the buttons used below are already set.
            if (mNextButton != null) {
                if (map != null && !map.isEmpty()) {
                    mNextButton.setVisibility(View.VISIBLE);

                    // Below 8 photos the capture button and the picker are enabled; at 8 the
                    // button is disabled with the disabled drawable and the picker is hidden.
                    if (map.size() < 8) {
                        mTakePictureButton.setEnabled(true);
                        mTakePictureButton.setBackgroundResource(R.drawable.combo_camera_cam);
                        mPictureSelectImageView.setVisibility(View.VISIBLE);
                    } else {
                        mTakePictureButton.setEnabled(false);
                        mTakePictureButton.setBackgroundResource(R.drawable.camera_photo_cam_disable);
                        mPictureSelectImageView.setVisibility(View.INVISIBLE);
                    }

                } else {
                    mNextButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The camera is opened here only when the host reports that camera permission is granted.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (getActivity() instanceof UploadProductActivity && !((UploadProductActivity) getActivity()).hasCameraPermission()) {
            return;
        }

        // If the surface already exists the camera opens at once. Otherwise opening waits for the
        // listener. The listener has to be registered again each time, because closeCamera clears
        // it.
        if (mTextureView.isAvailable()) {
            openCamera();
        } else {
            mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    /**
     * Releases the camera whenever the fragment pauses, so the device is not held while the screen
     * is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_take_photo_v2, container, false);
        return rootView;
    }

    /**
     * Binds every view before wiring listeners, then sizes the thumbnail strip and configures the
     * toolbar. All of this runs before onResume may open the camera.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mToolbar = view.findViewById(R.id.toolbar);
        focusView = view.findViewById(R.id.focus_index);
        mTextureView = view.findViewById(R.id.square_texture_view);
        mTakePictureButton = view.findViewById(R.id.button_take_picture);
        mCoachMarkLinearLayout = view.findViewById(R.id.linearLayout_coach_mark);
        mSwitchCameraImageView = view.findViewById(R.id.imageView_switch_camera);
        mDeletePhotoImageView = view.findViewById(R.id.imageView_delete);
        mPicturePreviewImageView = view.findViewById(R.id.imageView_picture_preview);
        mPictureSelectImageView = view.findViewById(R.id.button_select_picture);
        mSwitchVideoModeImageView = view.findViewById(R.id.imageView_switch_to_video_mode);
        photoGroup = view.findViewById(R.id.photo_group);
        photoViewProduct1 = view.findViewById(R.id.photo1);
        photoViewProduct2 = view.findViewById(R.id.photo2);
        photoViewProduct3 = view.findViewById(R.id.photo3);
        photoViewProduct4 = view.findViewById(R.id.photo4);
        photoViewProduct5 = view.findViewById(R.id.photo5);
        photoViewProduct6 = view.findViewById(R.id.photo6);
        photoViewProduct7 = view.findViewById(R.id.photo7);
        photoViewProduct8 = view.findViewById(R.id.photo8);


        // When the activity was launched to edit product details, the switch to video mode is
        // hidden.
        if (getActivity().getIntent().getBooleanExtra("KEY_EDIT_PRODUCT_DETAIL", false)) {
            mSwitchVideoModeImageView.setVisibility(View.INVISIBLE);
        } else {
            mSwitchVideoModeImageView.setVisibility(View.VISIBLE);
        }

        mTextureView.setOnTouchListener(mFocusTouchListener);
        mTakePictureButton.setOnClickListener(mViewClickListener);
        mSwitchCameraImageView.setOnClickListener(mViewClickListener);
        mDeletePhotoImageView.setOnClickListener(mViewClickListener);
        mPictureSelectImageView.setOnClickListener(mViewClickListener);
        mSwitchVideoModeImageView.setOnClickListener(mViewClickListener);

        initSwitchCameraView();
        toolbarConfigure();
        adjustPhotoView();
        setupViewComponent();
    }

    /**
     * Thumbnail N selects slot N-1, for example photo1 selects slot 0, and the current selection
     * is passed along so that it can be cleared.
     */
    private void setupViewComponent() {
        photoViewProduct1.setOnClickListener(v -> {
            setupPhotoView(uploadProductViewModel.getCurSelectIndex(), 0);
        });

        photoViewProduct2.setOnClickListener(v -> {
            setupPhotoView(uploadProductViewModel.getCurSelectIndex(), 1);
        });

        photoViewProduct3.setOnClickListener(v -> {
            setupPhotoView(uploadProductViewModel.getCurSelectIndex(), 2);
        });

        photoViewProduct4.setOnClickListener(v -> {
            setupPhotoView(uploadProductViewModel.getCurSelectIndex(), 3);
        });

        photoViewProduct5.setOnClickListener(v -> {
            setupPhotoView(uploadProductViewModel.getCurSelectIndex(), 4);
        });

        photoViewProduct6.setOnClickListener(v -> {
            setupPhotoView(uploadProductViewModel.getCurSelectIndex(), 5);
        });

        photoViewProduct7.setOnClickListener(v -> {
            setupPhotoView(uploadProductViewModel.getCurSelectIndex(), 6);
        });

        photoViewProduct8.setOnClickListener(v -> {
            setupPhotoView(uploadProductViewModel.getCurSelectIndex(), 7);
        });
    }

    /**
     * Switches the selection to changeIndex only if it differs from the current slot and holds a
     * photo, so taps on empty or already selected thumbnails are ignored. The preview image is
     * loaded only when the stored Uri string is non-empty.
     */
    private void setupPhotoView(int curIndex, int changeIndex) {
        if (curIndex != changeIndex) {
            PhotoInfo photoInfo = uploadProductViewModel.getPhotoInfoMap().get(changeIndex);
            if (photoInfo != null) {
                setSelectPhoto(curIndex, false);
                setSelectPhoto(changeIndex, true);
                uploadProductViewModel.setCurSelectIndex(changeIndex);
                showPreviewOrCamera(SHOW_PREVIEW);
                if (!TextUtils.isEmpty(photoInfo.getUriStr())) {
                    Glide.with(this)
                            .load(photoInfo.getUri())
                            .apply(getRequestOptions())
                            .into(mPicturePreviewImageView);
                }
            }
        }
    }

    /**
     * Toggles the selected state of the thumbnail for slot 0 to 7. An index outside that range,
     * such as 8, changes nothing.
     */
    private void setSelectPhoto(int index, boolean flag) {
        switch (index) {
            case 0:
                photoViewProduct1.setSelected(flag);
                break;
            case 1:
                photoViewProduct2.setSelected(flag);
                break;
            case 2:
                photoViewProduct3.setSelected(flag);
                break;
            case 3:
                photoViewProduct4.setSelected(flag);
                break;
            case 4:
                photoViewProduct5.setSelected(flag);
                break;
            case 5:
                photoViewProduct6.setSelected(flag);
                break;
            case 6:
                photoViewProduct7.setSelected(flag);
                break;
            case 7:
                photoViewProduct8.setSelected(flag);
                break;
        }

    }

    /**
     * Makes the strip's height one fifth of the screen width; on a 1080 px wide screen the height
     * is 216 px.
     */
    private void adjustPhotoView(){
        int width = Utilities.getScreenWidth(getContext());

        int height = width / 5;

        photoGroup.getLayoutParams().height = height;
    }



    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(
                mToolbar, "CameraView_Title");
        ImageButton imageButtonLeft = ToolbarController.setLeftButtonResource(
                mToolbar, R.drawable.combo_navigation_close);

        if (imageButtonLeft != null) {
            imageButtonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof UploadProductActivity) {
                        // With no collected paths the close button ends the activity; otherwise it
                        // hands both path lists to the upload-product fragment.
                        if (mPhotoArrayList == null || mPhotoArrayList.size() == 0) {
                            ((UploadProductActivity) getActivity()).close();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("KEY_PHOTO_PATH", mPhotoArrayList);
                            bundle.putStringArrayList("KEY_PHOTO_ORIGINAL_PATH", mPhotoOriginalArrayList);
                            ((UploadProductActivity) getActivity()).changeFragment(UploadProductActivity.FRAGMENT_UPLOAD_PRODUCT, bundle);
                        }
                    }
                }
            });
        }

        // The next button opens the edit-photo fragment with an empty bundle. It starts hidden,
        // and the onCreate observer shows it once the map holds a photo.
        mNextButton =
                ToolbarController.setRightButtonAndTextResource(
                        getActivity().getApplicationContext(),
                        mToolbar,
                        R.drawable.normal_orange_button,
                        "CameraView_Next_Button");

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof UploadProductActivity) {
                    Bundle bundle = new Bundle();
                    ((UploadProductActivity) getActivity()).changeFragment(UploadProductActivity.FRAGMENT_EDIT_PHOTO, bundle);
                }
            }
        });

        mNextButton.setVisibility(View.GONE);
        
    }

    /**
     * Returns the scroll offset that puts the chosen thumbnail two thumbnail-widths from the
     * strip's left edge. With a width of 200 and slot 4's left at 800 the result is 400. Slots 0
     * and 1 give negative values, which HorizontalScrollView clamps to 0. An index outside 0 to 7
     * yields -2 × width.
     */
    private int getPhotoViewX(int index) {
        // The width of the first thumbnail is used as the width of every thumbnail.
        int width = photoViewProduct1.getWidth();
        int x = 0;
        switch (index) {
            case 0:
                x = photoViewProduct1.getLeft();
                break;
            case 1:
                x = photoViewProduct2.getLeft();
                break;
            case 2:
                x = photoViewProduct3.getLeft();
                break;
            case 3:
                x = photoViewProduct4.getLeft();
                break;
            case 4:
                x = photoViewProduct5.getLeft();
                break;
            case 5:
                x = photoViewProduct6.getLeft();
                break;
            case 6:
                x = photoViewProduct7.getLeft();
                break;
            case 7:
                x = photoViewProduct8.getLeft();
                break;
        }

        return x - 2 * width;
    }

    private void savePicture() {
        setupPreOrCamara();
        setButtonClickable(true);
    }

    /**
     * Chooses the mode from mUri: a Uri is loaded into the preview and preview mode is shown,
     * while null falls back to the live camera.
     */
    private void setupPreOrCamara() {
        if (mUri != null) {
            Glide.with(this)
                    .load(mUri)
                    .apply(getRequestOptions())
                    .into(mPicturePreviewImageView);

            showPreviewOrCamera(SHOW_PREVIEW);
        } else {
            showPreviewOrCamera(SHOW_CAMERA);
        }
    }

    /**
     * Loads a photo from a file path into thumbnail slot 0 to 7. An empty path or an index outside
     * that range does nothing.
     */
    private void setupPhotoViewByCarama(int index, String filePath, String type) {

        if (!TextUtils.isEmpty(filePath)) {
            switch (index) {
                case 0:
                    Glide.with(this).load(filePath)
                            .apply(getRequestOptions())
                            .into(photoViewProduct1.getPhoto());
                    break;
                case 1:
                    Glide.with(this).load(filePath)
                            .apply(getRequestOptions())
                            .into(photoViewProduct2.getPhoto());
                    break;
                case 2:
                    Glide.with(this).load(filePath)
                            .apply(getRequestOptions())
                            .into(photoViewProduct3.getPhoto());
                    break;
                case 3:
                    Glide.with(this).load(filePath)
                            .apply(getRequestOptions())
                            .into(photoViewProduct4.getPhoto());
                    break;
                case 4:
                    Glide.with(this).load(filePath)
                            .apply(getRequestOptions())
                            .into(photoViewProduct5.getPhoto());
                    break;
                case 5:
                    Glide.with(this).load(filePath)
                            .apply(getRequestOptions())
                            .into(photoViewProduct6.getPhoto());
                    break;
                case 6:
                    Glide.with(this).load(filePath)
                            .apply(getRequestOptions())
                            .into(photoViewProduct7.getPhoto());
                    break;
                case 7:
                    Glide.with(this).load(filePath)
                            .apply(getRequestOptions())
                            .into(photoViewProduct8.getPhoto());
                    break;
            }
        }
    }

    /**
     * Same as the file-path loader but takes a Uri; a null Uri returns at once and an index
     * outside 0 to 7 does nothing.
     */
    private void setupPhotoView(int index, Uri uri, String type) {

        if (uri == null) {
            return;
        }

        switch (index) {
            case 0:
                Glide.with(this).load(uri)
                        .apply(getRequestOptions())
                        .into(photoViewProduct1.getPhoto());
                break;
            case 1:
                Glide.with(this).load(uri)
                        .apply(getRequestOptions())
                        .into(photoViewProduct2.getPhoto());
                break;
            case 2:
                Glide.with(this).load(uri)
                        .apply(getRequestOptions())
                        .into(photoViewProduct3.getPhoto());
                break;
            case 3:
                Glide.with(this).load(uri)
                        .apply(getRequestOptions())
                        .into(photoViewProduct4.getPhoto());
                break;
            case 4:
                Glide.with(this).load(uri)
                        .apply(getRequestOptions())
                        .into(photoViewProduct5.getPhoto());
                break;
            case 5:
                Glide.with(this).load(uri)
                        .apply(getRequestOptions())
                        .into(photoViewProduct6.getPhoto());
                break;
            case 6:
                Glide.with(this).load(uri)
                        .apply(getRequestOptions())
                        .into(photoViewProduct7.getPhoto());
                break;
            case 7:
                Glide.with(this).load(uri)
                        .apply(getRequestOptions())
                        .into(photoViewProduct8.getPhoto());
                break;
        }
    }

    /**
     * A signature built from the current time gives Glide a new cache key on every load, so an
     * image rewritten at the same path or Uri is decoded again rather than served from cache.
     */
    private RequestOptions getRequestOptions() {
        return new RequestOptions().signature(
                new ObjectKey(System.currentTimeMillis())
        );
    }

    private void setButtonClickable(boolean value) {
        mSwitchCameraImageView.setClickable(value);
    }

    /**
     * Center-crops the preview into the view. The buffer rectangle swaps the preview's width and
     * height to match the 90-degree display orientation, is centered on the view and mapped with
     * FILL, and is then scaled by the larger ratio. Example: a 1080x1080 view with a 1440x1080
     * preview gives a scale of max(1080/1080, 1080/1440) = 1.0.
     */
    private void configureTransform(int viewWidth, int viewHeight) {
        final FragmentActivity activity = getActivity();
        // Returns without a transform until a preview size has been chosen and the view and
        // activity exist.
        if (null == mTextureView || null == mPreviewSize || null == activity) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        RectF bufferRect = new RectF(0, 0, mPreviewSize.height, mPreviewSize.width);
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
        float scale = Math.max(
                (float) viewHeight / mPreviewSize.height,
                (float) viewWidth / mPreviewSize.width);
        matrix.postScale(scale, scale, centerX, centerY);
        mTextureView.setTransform(matrix);
    }

    /**
     * The switch button becomes visible only on devices with more than one camera.
     */
    private void initSwitchCameraView() {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras > 1) {
            mSwitchCameraImageView.setVisibility(View.VISIBLE);
            mSwitchCameraImageView.setOnClickListener(mViewClickListener);
        }
    }

    /**
     * Needs both storage and camera permission and returns silently without either. It toggles
     * mCameraId between the front and back facing constants, leaves any other value unchanged, and
     * then reopens the camera with the new id.
     */
    private void switchCamera() {

        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // mCameraId starts at 0, the value of CAMERA_FACING_BACK. The facing constant is what
        // openCamera passes to Camera.open as the camera id.
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        closeCamera();
        openCamera();
    }

    /**
     * The steps must run in this order: setupCamera needs mCamera set, and startPreview needs the
     * texture attached. Any failure, including a camera already in use, ends in a toast. Because
     * mCamera is set first, setupCamera does not re-enter openCamera from here.
     */
    private void openCamera() {
        try {
            mCamera = Camera.open(mCameraId);
            setupCamera();
            mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
            mCamera.startPreview();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(),
                    RemoteGetString.getRemoteString(
                            getActivity().getApplicationContext(),
                            "CameraView_Error_Cant_Start"), Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Stops the preview before releasing and nulls the field, so a repeated call does nothing to
     * the camera. Clearing the texture listener keeps surface callbacks from reopening the camera;
     * onResume registers it again.
     */
    private void closeCamera() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
            if (mTextureView != null) {
                mTextureView.setSurfaceTextureListener(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs storage and camera permission and an available surface; otherwise it returns silently.
     * The actual capture completes later in mPictureCallbackJPG.
     */
    private void takePicture() {
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (!mTextureView.isAvailable()) {
            return;
        }
        if (mCamera != null) {

            // The back camera autofocuses first and shoots in the callback whether or not focus
            // succeeded; the front camera shoots immediately.
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            try {
                                camera.takePicture(null, null, mPictureCallbackJPG);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    mCamera.takePicture(null, null, mPictureCallbackJPG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void saveImageFromJPEG(byte[] data) {
        try {
            // A null decode result skips the rotation, save and map update without any message.
            Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (source != null) {
                Matrix matrix = new Matrix();
                // Rotates by the orientation chosen in setupCamera, 90 for the back camera and 270
                // for the front, then squares the bitmap with Utilities before saving it.
                matrix.setRotate(mSensorOrientation);

                source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                        matrix, true);
                Bitmap squared = Utilities.createSquaredBitmap(getActivity().getApplicationContext(),
                        source);
                Utilities.saveBitmapToFile(squared, mFilePath);
                // The map is updated only after the file is written, so the stored PhotoInfo
                // points to a complete file.
                updatePhotoInfoFromCamera();
                mPictureSavedHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a saved camera shot in the slot equal to the current map size, loads its thumbnail,
     * and moves the selection. An empty mFilePath is ignored.
     */
    private void updatePhotoInfoFromCamera() {
        if (!TextUtils.isEmpty(mFilePath)) {
            isCarama = true;
            int indexValue = uploadProductViewModel.getPhotoInfoMap().size();
            int curSelectIndex = uploadProductViewModel.getCurSelectIndex();
            // A file Uri is built from the saved path so that the preview and setPhotoList can
            // load the photo by Uri.
            mUri = Uri.fromFile(new File(mFilePath));

            uploadProductViewModel.putPhotoInfo(
                    indexValue,
                    new PhotoInfo(mFilePath, "PhotoSrcFILE", mUri, false)
            );

            setupPhotoViewByCarama(indexValue, mFilePath, "PhotoSrcFILE");
            // Below 7 the selection advances to the following empty slot and the camera stays
            // shown; for example, with an empty map the shot fills slot 0 and slot 1 is selected.
            // At 7 the shot fills the last slot, so it is selected and shown as the preview.
            if (indexValue < 7) {
                setSelectPhoto(curSelectIndex, false);

                setSelectPhoto(indexValue + 1, true);

                uploadProductViewModel.setCurSelectIndex(indexValue + 1);

            }else if (indexValue == 7){
                showPreviewOrCamera(SHOW_PREVIEW);

                uploadProductViewModel.setCurSelectIndex(indexValue);

                Glide.with(this)
                        .load(mFilePath)
                        .apply(getRequestOptions())
                        .into(mPicturePreviewImageView);
            }
        }
    }

    /**
     * Preview mode shows the stored image and the delete button and hides the live view and switch
     * button. Camera mode does the reverse, showing the switch only with more than one camera, and
     * re-enables the capture button. Any other string changes nothing.
     */
    private void showPreviewOrCamera(String mode) {
        if (SHOW_PREVIEW.equals(mode)) {
            mPicturePreviewImageView.setVisibility(View.VISIBLE);
            mSwitchCameraImageView.setVisibility(View.GONE);
            // The texture view is made INVISIBLE rather than GONE, so it keeps its place in the
            // layout while the preview image is shown.
            mTextureView.setVisibility(View.INVISIBLE);
            mDeletePhotoImageView.setVisibility(View.VISIBLE);
        } else if (SHOW_CAMERA.equals(mode)) {
            mPicturePreviewImageView.setVisibility(View.GONE);
            mSwitchCameraImageView.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
            mTextureView.setVisibility(View.VISIBLE);
            mDeletePhotoImageView.setVisibility(View.GONE);
            mTakePictureButton.setEnabled(true);
            mTakePictureButton.setBackgroundResource(R.drawable.combo_camera_cam);
        }
    }

    /**
     * Removes the selected photo, replaces the map with the view model's sorted copy, returns to
     * camera mode and selects the slot equal to the new size. setPhotoList then reloads the
     * remaining thumbnails.
     */
    private void deletePicture() {
        int curSelectIndex = uploadProductViewModel.getCurSelectIndex();

        uploadProductViewModel.removePhotoInfoMap(curSelectIndex);

        Map<Integer, PhotoInfo> sortMap = uploadProductViewModel.getSortedData();

        uploadProductViewModel.setPhotoInfoMap(sortMap);

        showPreviewOrCamera(SHOW_CAMERA);

        setSelectPhoto(curSelectIndex, false);

        // Example: with 3 photos, deleting one leaves a size of 2, so slot 2 becomes selected and
        // its thumbnail, photo3, is cleared below.
        int size = sortMap.size();

        uploadProductViewModel.setCurSelectIndex(size);

        setSelectPhoto(size, true);

        setPhotoList();

        // Only the thumbnail at index size is cleared here; setPhotoList has already redrawn the
        // lower slots.
        int viewIndex = sortMap.size();

        switch (viewIndex) {
            case 0:
                Glide.with(this).clear(photoViewProduct1.getPhoto());
                break;
            case 1:
                Glide.with(this).clear(photoViewProduct2.getPhoto());
                break;
            case 2:
                Glide.with(this).clear(photoViewProduct3.getPhoto());
                break;
            case 3:
                Glide.with(this).clear(photoViewProduct4.getPhoto());
                break;
            case 4:
                Glide.with(this).clear(photoViewProduct5.getPhoto());
                break;
            case 5:
                Glide.with(this).clear(photoViewProduct6.getPhoto());
                break;
            case 6:
                Glide.with(this).clear(photoViewProduct7.getPhoto());
                break;
            case 7:
                Glide.with(this).clear(photoViewProduct8.getPhoto());
                break;
        }

        photoGroup.smoothScrollTo(getPhotoViewX(size), 0);
    }

    /**
     * Applies orientation, picture size and preview size to the open camera. It is called from
     * openCamera and again after each capture. If no camera is open it opens one and returns,
     * because openCamera calls back into this method.
     */
    public void setupCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, cameraInfo);

        int facing = cameraInfo.facing;


        if (null == mCamera) {
            openCamera();
            return;
        }
        // The preview is always rotated 90 degrees, which fixes it to portrait regardless of the
        // sensor's reported orientation.
        mCamera.setDisplayOrientation(90);



        Camera.Parameters mParameters = mCamera.getParameters();

        DKLog.d(TAG, String.format("oriention=%d", cameraInfo.orientation));

        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mSensorOrientation = 270;
        } else {
            mSensorOrientation = 90;
        }

        Camera.Size psize = mParameters.getPreviewSize();
        DKLog.d(TAG, String.format("preview=%d x %d", psize.width, psize.height));
        int picture_w = 0;
        double factor = 0;

        List<Camera.Size> sizeList = mParameters.getSupportedPictureSizes();

        // getsuitsize refers to the first list entry itself. The loop overwrites that entry's
        // fields, so after the loop getsuitsize carries the chosen size into
        // getOptimalPreviewSize.
        Camera.Size getsuitsize = sizeList.get(0);

        mParameters.setPictureSize(getsuitsize.width, getsuitsize.height);

        // Pick the widest picture size (up to 1920) whose aspect ratio is close to 4:3
        for (Camera.Size size : sizeList) {
            DKLog.d(TAG, String.format("picture size list: %d x %d", size.width, size.height));
            factor = (double) size.width / (double) size.height;

            // The bounds are 4/3 plus and minus 0.05, so 1440x1080 (1.3333) passes and 1920x1080
            // (1.7778) fails. Among passing sizes the widest one up to 1920 wins, so 4032x3024 is
            // skipped in favor of 1920x1440.
            if (factor <= 1.3833333333333333 && factor >= 1.2833333333333332) {
                if (size.width > picture_w && size.width <= 1920) {
                    mParameters.setPictureSize(size.width, size.height);
                    getsuitsize.width = size.width;
                    getsuitsize.height = size.height;
                    picture_w = size.width;
                }
            }
        }

        List<Camera.Size> previewSizes = mParameters.getSupportedPreviewSizes();

        if (DevelopeConsts.isDebug) {
            for (Camera.Size size : previewSizes) {
                DKLog.d(TAG, String.format("preview size list: %d x %d",
                        size.width, size.height));
            }
        }


        // The local variable shadows the field and is copied into it below, so configureTransform
        // reads the new size.
        Camera.Size mPreviewSize = CameraHelper.getOptimalPreviewSize(previewSizes,
                getsuitsize.width, getsuitsize.height);
        mParameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);

        this.mPreviewSize = mPreviewSize;

        configureTransform(mTextureView.getWidth(), mTextureView.getHeight());

        DKLog.i(TAG, String.format("now picture size: %d x %d",
                mParameters.getPictureSize().width,
                mParameters.getPictureSize().height));

        DKLog.i(TAG, String.format("now preview size: %d x %d",
                mParameters.getPreviewSize().width,
                mParameters.getPreviewSize().height));

        // None of the parameter changes above reach the camera until this call.
        mCamera.setParameters(mParameters);



        DKLog.d(TAG, "setupCamera finish");
    }


    /**
     * The picker was started from this fragment, so its result arrives here and is forwarded to
     * it; with no picker created yet, only the superclass handles the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DKLog.d(TAG, String.format("requestCode=%d, resultCode=%d, data=%s",
                requestCode, resultCode, (data != null ? data.toString() : "null")));
        super.onActivityResult(requestCode, resultCode, data);
        if (mSwapubImagePicker != null) {
            mSwapubImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * Showing or hiding a fragment does not trigger onPause or onResume, so they are called
     * directly to release or reopen the camera. setPhotoList then redraws the thumbnails from the
     * shared map, which other fragments may have changed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
            setPhotoList();
        }
    }

    private void setPhotoList(){
        Map<Integer, PhotoInfo> map = uploadProductViewModel.getPhotoInfoMap();
        // Walks all 8 slots and skips empty slots and entries without a Uri. If the selected slot
        // is empty, the preview mode is left as it was.
        for (int index = 0; index < 8; index++) {
            PhotoInfo photoInfo = map.get(index);
            if (photoInfo != null) {
                String uriStr = photoInfo.getUriStr();
                Uri uri = photoInfo.getUri();
                if (uri != null) {
                    setupPhotoView(index, uri, photoInfo.getType());

                    // For the selected slot, the Uri string and Uri are copied into the fields and
                    // the view switches to preview mode.
                    if (index == uploadProductViewModel.getCurSelectIndex()) {
                        mFilePath = uriStr;
                        mUri = uri;
                        setupPreOrCamara();
                    }
                }
            }
        }
    }



    /**
     * Tap-to-focus: it cancels any running focus, switches to auto mode, sets one focus area
     * around the tap when the camera supports focus areas, applies the parameters, restarts the
     * preview and starts autofocus. Any exception is only logged.
     */
    private void startFocus(int x, int y) {
        if (mCamera == null)
            return;
        try {
            // 停止连续自动对焦
            mCamera.cancelAutoFocus();
            Rect focusRect = calculateTapArea(x, y);
            DKLog.d(TAG, Trace.getCurrentMethod() + focusRect.toShortString());
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters != null) {
                String currentFocusMode = parameters.getFocusMode();
                if (currentFocusMode != Camera.Parameters.FOCUS_MODE_AUTO)
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (parameters != null) {
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                    // A single area is given weight 1000, the top of the 1 to 1000 range accepted
                    // by Camera.Area.
                    focusAreas.add(new Camera.Area(focusRect, 1000));
                    parameters.setFocusAreas(focusAreas);
                }
            }
            mCamera.cancelAutoFocus();
            mCamera.setParameters(parameters);
            mCamera.startPreview();
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    try {
                        // Resets to continuous-picture mode and clears the focus areas only when
                        // the camera reports that mode after focusing.
                        if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(camera.getParameters().getFocusMode())) {
                            Camera.Parameters parameters = camera.getParameters();
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                            if (parameters.getMaxNumFocusAreas() > 0) {
                                parameters.setFocusAreas(null);
                            }

                            camera.setParameters(parameters);
                            camera.startPreview();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
    }

    /**
     * Converts a touch point in view pixels into the camera's focus coordinates, which run from
     * -1000 to 1000 on each axis, as a square about 36 dp on each side of the point.
     */
    private Rect calculateTapArea(float x, float y) {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        float focusAreaSize = 36;
        float areaDensity = getResources().getDisplayMetrics().density;
        // The dp size is converted to pixels; at a density of 3.0 areaSize is 108.
        int areaSize = Float.valueOf(focusAreaSize * areaDensity).intValue();

        DKLog.d(TAG, String.format("x=%f, y=%f, areaSize=%d", x, y, areaSize));

        int viewWidth = mTextureView.getWidth();
        int viewHeight = mTextureView.getHeight();

        // Example: with a view width of 1080, areaSize 108 and x = 540, left = 432/1080 × 2000 −
        // 1000 = −200 and right = 200.
        float left = (x - areaSize) / viewWidth * 2000 - 1000;
        float right = (x + areaSize) / viewWidth * 2000 - 1000;
        float top = (y - areaSize) / viewHeight * 2000 - 1000;
        float bottom = (y + areaSize) / viewHeight * 2000 - 1000;

        // Edge taps shift the rectangle back inside the bounds without shrinking it. For x = 0 the
        // raw values are left −1200 and right −800, which become −1000 and −600.
        if (left < -1000) {
            right = right + (-1000 - left);
            left = -1000;
        }

        if (top < -1000) {
            bottom = bottom + (-1000 - top);
            top = -1000;
        }

        if (right > 1000) {
            left = left - (right - 1000);
            right = 1000;
        }

        if (bottom > 1000) {
            top = top - (bottom - 1000);
            bottom = 1000;
        }

        RectF rectF = new RectF(left, top, right, bottom);

        // the sensor rectangular of touching focus is portrait ,so when orientation is landscape ,the rect should rotate ,by default ,is -90
        // setRotate和Display座标系统的转换有关
        Matrix matrix = new Matrix();
        // The rotation is about the origin, the center of the focus space. A rectangle inside
        // ±1000 therefore stays inside ±1000 after mapRect.
        matrix.setRotate(display.getRotation() == Surface.ROTATION_0 ? -90 : 0);
        matrix.mapRect(rectF);

        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    private View.OnTouchListener mFocusTouchListener = new View.OnTouchListener() {

        // Only ACTION_DOWN is consumed. Every other action returns false, so each tap triggers
        // focus once.
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    DKLog.d(TAG, Trace.getCurrentMethod() + String.format("( %d , %d )", x, y));

                    // Focus and its animation are skipped on the front camera, matching
                    // takePicture, which does not autofocus it.
                    if (mCameraId != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        startFocusAniamtion(x, y);
                        startFocus(x, y);
                    }

                    break;
                default:
                    return false;
            }

            return true;
        }
    };

    /**
     * Logs each focus area currently set on the camera and catches any exception.
     */
    private void checkFocusArea(){
        try {
            if (mCamera != null && mCamera.getParameters() != null &&
                    mCamera.getParameters().getFocusAreas() != null) {

                for (Camera.Area area: mCamera.getParameters().getFocusAreas()) {
                    DKLog.w(TAG, Trace.getCurrentMethod() + area.rect);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Places the focus indicator 60 px up and left of the touch point, shrinks it from 1.5× to 1×
     * about its center over 500 ms, and hides it after the same 500 ms.
     */
    private void startFocusAniamtion(int x, int y) {
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(focusView.getLayoutParams());
        lp.setMargins(x - 60, y - 60, 0, 0);
        focusView.setLayoutParams(lp);
        focusView.setVisibility(View.VISIBLE);

        ScaleAnimation sa = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        focusView.startAnimation(sa);
        handler.postDelayed(new Runnable() {
            public void run() {
                focusView.setVisibility(View.INVISIBLE);
            }
        }, 500);
    }
}
