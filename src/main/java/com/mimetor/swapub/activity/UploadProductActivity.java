/*
 * An activity that runs a multi-step product-upload screen. It stacks photo-capture,
 * video-capture, photo-edit, video-edit and product-detail fragments in one container and moves
 * between them by hiding all and showing one. The current step drives the indicator image, back
 * navigation and the slide direction. On creation it also requests camera, storage, audio and (in
 * the default photo mode) location permissions, reads a last known location, and syncs the
 * blocked-word list from a server into a local database. Photo-result mode shows a single
 * return-result fragment in place of the step flow. Attached fragments are tracked through weak
 * references so release and permission handling can reach the visible ones.
 */
package com.mimetor.swapub.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.mimetor.swapub.udclibrary.util.RemoteGetString.getRemoteString;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.fragment.Camera1TakePhotoFragment;
import com.mimetor.swapub.fragment.Camera1TakePhotoReturnResultFragment;
import com.mimetor.swapub.fragment.Camera1TakeVideoFragment;
import com.mimetor.swapub.fragment.EditPhotoFragment;
import com.mimetor.swapub.fragment.EditProductDetailFragment;
import com.mimetor.swapub.fragment.EditVideoFragment;
import com.mimetor.swapub.fragment.TakePhotoFragment;
import com.mimetor.swapub.fragment.TakePhotoReturnResultFragment;
import com.mimetor.swapub.fragment.TakeVideoFragment;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUpdatedBlockWordInfo_V2;
import com.mimetor.swapub.udclibrary.database.BlockWordsDB;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.FontCache;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.BlockKeywordInfo_V2;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadProductActivity extends AppCompatActivity {

    private final String TAG = "UploadProductActivity";

    /**
     * Filled by onAttachFragment with every fragment attached to this activity; weak references
     * let detached fragments be collected while the list still holds them.
     */
    private List<WeakReference<Fragment>> weakReferenceList = new ArrayList<>();

    public static final int REQUEST_CODE = 19;

    public static final int REQUEST_CAMERA_PERMISSION = 101;
    public static final int REQUEST_RECORD_AUDIO_PERMISSION = 102;

    /**
     * Step numbers are ordered on purpose: changeFragment compares them numerically, so a lower
     * target than the current step plays the back animation. They also serve as the fragment tags,
     * e.g. "3" for photo editing.
     */
    public static final int FRAGMENT_TAKE_PHOTO       = 1;
    public static final int FRAGMENT_TAKE_VIDEO       = 2;
    public static final int FRAGMENT_EDIT_PHOTO       = 3;
    public static final int FRAGMENT_EDIT_VIDEO       = 4;
    public static final int FRAGMENT_UPLOAD_PRODUCT   = 5;

    /**
     * Keys read from the launching intent (photo-result mode, edit mode, photo mode) and used for
     * bundles passed between steps.
     */
    public static final String KEY_PHOTO_PATH = "KEY_PHOTO_PATH";
    public static final String KEY_PHOTO_COVER_PATH = "KEY_PHOTO_COVER_PATH";
    public static final String KEY_VIDEO_COVER_PATH = "KEY_VIDEO_COVER_PATH";
    public static final String KEY_VIDEO_PATH = "KEY_VIDEO_PATH";
    public static final String KEY_GET_PHOTO_RESULT = "KEY_GET_PHOTO_RESULT";
    public static final String KEY_EDIT_PRODUCT_DETAIL = "KEY_EDIT_PRODUCT_DETAIL";
    public static final String KEY_PHOTO_ORIGINAL_PATH = "KEY_PHOTO_ORIGINAL_PATH";
    public static final String KEY_PHOTO_MODE = "KEY_PHOTO_MODE";
    public static final String KEY_PRIVATE_MESSAGE_ID = "KEY_PRIVATE_MESSAGE_ID";

    /**
     * Starts at the photo step, so the first changeFragment call compares against 1; e.g.
     * changeFragment(FRAGMENT_TAKE_PHOTO, null) from 1 falls through to the forward-slide branch
     * because 1 > 0.
     */
    private int mCurrentFragment = FRAGMENT_TAKE_PHOTO;
    /**
     * Records which step was showing before the product-detail step was entered.
     */
    private int mPreviousOfUploadProductFragment = 0;

    private boolean mIsGetPhotoResult = false;
    private boolean mIsForceCamera1Device = false;
    private TakePhotoFragment mTakePhotoFragment;
    private Camera1TakePhotoFragment mCamera1TakePhotoFragment;
    private TakeVideoFragment mTakeVideoFragment;
    private Camera1TakeVideoFragment mCamera1TakeVideoFragment;
    private EditPhotoFragment mEditPhotoFragment;
    private EditVideoFragment mEditVideoFragment;
    private EditProductDetailFragment mEditProductDetailFragment;
    private boolean mIsEditMode = false;
    /**
     * Stays -1 when the intent has no KEY_PHOTO_MODE extra; only in that case are location
     * permissions requested and location checked.
     */
    private int mPhotoMode = -1;
    private GATracker mTracker;
    private ImageView mIndicatorImageView;
    /**
     * Becomes true after the first permission result in which a location permission is still
     * missing; hasLocationPermission shows the settings dialog only after that.
     */
    private boolean mIsAskedLocationPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UdcApplication application = (UdcApplication) getApplicationContext();
        mTracker = application.getDefaultTracker();
        setContentView(R.layout.activity_upload_product_v2);

        // Photo-result mode is read before the indicator is touched because that mode hides the
        // indicator and skips the step fragments entirely.
        mIsGetPhotoResult = getIntent().getBooleanExtra(KEY_GET_PHOTO_RESULT, false);

        mIndicatorImageView = (ImageView) findViewById(R.id.imageView_indicator);
        // Must be set before initGetPhotoResultView or initFragment, since both choose fragment
        // classes from this flag.
        mIsForceCamera1Device = useCamera1();
        mIsEditMode = getIntent().getBooleanExtra(KEY_EDIT_PRODUCT_DETAIL, false);
        mPhotoMode = getIntent().getIntExtra(KEY_PHOTO_MODE, -1);
        // Three start modes: photo-result shows one fragment; edit mode opens straight on the
        // product-detail step; otherwise the flow opens on photo capture.
        if(mIsGetPhotoResult){
            mIndicatorImageView.setVisibility(View.GONE);
            initGetPhotoResultView();
        }else if(mIsEditMode){
            initIndicator();
            initFragment();
            changeFragment(FRAGMENT_UPLOAD_PRODUCT, null);
        }else {
            initIndicator();
            initFragment();
            changeFragment(FRAGMENT_TAKE_PHOTO, null);
        }
        // Runs after the fragments are queued in every mode, so the permission dialogs appear over
        // whichever screen was set up.
        requestCameraPermission();

        // The blocked-word sync runs in the background through the API callback and does not block
        // screen setup.
        getNewBlockWordInfo();
    }

    private LocationManager locationManager;

    @Override
    protected void onPause() {
        super.onPause();
        // Dropped on pause; startGetLocation fetches it again when it next runs.
        locationManager = null;
    }

    @Override
    protected void onDestroy() {
        locationManager = null;
        // Fragments are released before super.onDestroy so the fragment manager is still usable
        // for the remove transaction.
        release();
        super.onDestroy();
    }

    /**
     * Frees fragment resources, removes the visible fragments and clears the font cache; any
     * exception is printed and swallowed so destruction continues.
     */
    private void release(){
        DKLog.d(TAG, Trace.getCurrentMethod());
        try {
            if(mEditProductDetailFragment != null){
                mEditProductDetailFragment.release();
            }

            if(mEditPhotoFragment != null){
                mEditPhotoFragment.release();
            }

            if(mTakePhotoFragment != null){
                mTakePhotoFragment.release();
            }

            if(mCamera1TakePhotoFragment != null){
                mCamera1TakePhotoFragment.release();
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // getFragments returns only live, visible fragments, so hidden steps are not part of
            // this remove transaction.
            List<Fragment> list = getFragments();
            for (Fragment fragment : list) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }

            transaction.commitAllowingStateLoss();

            FontCache.clearFontCache();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void getNewBlockWordInfo() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        getResources().getConfiguration();
        String CS = GlobalConst.getCountryCode(getApplicationContext());
        // The callback writes each received keyword entry into the local database and tracks the
        // highest version seen.
        ApiCallback api = new ApiCallback() {
            @Override
            public void onRespond(String response, String preURL) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + response + ", response = " + preURL);
                // The second callback argument is parsed as a JSON array, one keyword object per
                // element.
                JSONArray jsonArray = new JSONArray(preURL);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    BlockKeywordInfo_V2 bkInfo = new BlockKeywordInfo_V2(obj);

                    // The database is opened and closed around each single entry rather than once
                    // for the whole array.
                    BlockWordsDB db = new BlockWordsDB(getApplicationContext());
                    db.open();
                    db.syncBlockWord(bkInfo);
                    db.close();

                    // The stored version only moves up; e.g. stored 5 with entries versioned 7
                    // then 6 ends at 7, because 6 is not greater than 7.
                    if (SharedPrefsData.getBlockWordLastVersion(getApplicationContext()) < bkInfo.getVersion()) {
                        SharedPrefsData.saveBlockWordLastVersion(getApplicationContext(), bkInfo.getVersion());
                    }
                }
            }

            // Both error callbacks are empty, so a failed request leaves the database and the
            // stored version unchanged.
            @Override
            public void onError(String response, int statusCode) throws Exception {

            }

            @Override
            public void onError(String response, Exception exp) throws Exception {

            }

            // A refresh is handled exactly like a normal response.
            @Override
            public void onRefresh(String response, String preURL) throws Exception {
                onRespond(response, preURL);
            }
        };

        // The request is built from the country code and the locally stored last version, which
        // the response handler raises afterwards.
        GetUpdatedBlockWordInfo_V2 getBlockWords = new GetUpdatedBlockWordInfo_V2(
                this,
                api,
                CS,
                SharedPrefsData.getBlockWordLastVersion(getApplicationContext())
        );
        getBlockWords.startExecute();
    }

    /**
     * Uses replace with a fragment not kept in any field, so changeFragment, hideAllFragment and
     * release never touch it.
     */
    private void initGetPhotoResultView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) || mIsForceCamera1Device){
            Camera1TakePhotoReturnResultFragment fragment = Camera1TakePhotoReturnResultFragment.newInstance();
            transaction.replace(R.id.fragment_layout, fragment);
        }else{
            TakePhotoReturnResultFragment fragment = TakePhotoReturnResultFragment.newInstance();
            transaction.replace(R.id.fragment_layout, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void initIndicator() {
        // Top margin is status bar height plus header height minus 10dp; e.g. a 24px status bar,
        // 56px header and 10dp = 20px at density 2 give 60px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mIndicatorImageView.getLayoutParams());
        lp.setMargins(
                0,
                Utilities.getStatusBarHeight(getApplicationContext()) +
                        getResources().getDimensionPixelSize(R.dimen.header_height)-
                        Utilities.dpToPx(getApplicationContext(), 10),
                0, 0);
        mIndicatorImageView.setLayoutParams(lp);
        // Brought to the front so the fragments sharing the layout do not cover the indicator.
        mIndicatorImageView.bringToFront();
    }

    /**
     * Adds all five step fragments in one transaction; changeFragment and hideAllFragment assume
     * every one of them exists. The API/Camera1 condition here must match those methods, since in
     * each branch only one photo-capture field is assigned and the other stays null.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && !mIsForceCamera1Device){
            mTakePhotoFragment = TakePhotoFragment.newInstance();
            // Both branches use the Camera1 video fragment, so video capture has one
            // implementation.
            mCamera1TakeVideoFragment = Camera1TakeVideoFragment.newInstance();
            transaction.add(R.id.fragment_layout, mTakePhotoFragment, String.valueOf(FRAGMENT_TAKE_PHOTO));
            transaction.add(R.id.fragment_layout, mCamera1TakeVideoFragment, String.valueOf(FRAGMENT_TAKE_VIDEO));
        }else{
            mCamera1TakePhotoFragment = Camera1TakePhotoFragment.newInstance();
            mCamera1TakeVideoFragment = Camera1TakeVideoFragment.newInstance();
            transaction.add(R.id.fragment_layout, mCamera1TakePhotoFragment, String.valueOf(FRAGMENT_TAKE_PHOTO));
            transaction.add(R.id.fragment_layout, mCamera1TakeVideoFragment, String.valueOf(FRAGMENT_TAKE_VIDEO));
        }

        mEditPhotoFragment = EditPhotoFragment.newInstance();
        mEditVideoFragment = EditVideoFragment.newInstance();
        mEditProductDetailFragment = EditProductDetailFragment.newInstance();
        transaction.add(R.id.fragment_layout, mEditPhotoFragment, String.valueOf(FRAGMENT_EDIT_PHOTO));
        transaction.add(R.id.fragment_layout, mEditVideoFragment, String.valueOf(FRAGMENT_EDIT_VIDEO));
        transaction.add(R.id.fragment_layout, mEditProductDetailFragment, String.valueOf(FRAGMENT_UPLOAD_PRODUCT));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps steps to three indicator images: capture steps (1, 2), edit steps (3, 4) and the detail
     * step (5).
     */
    public void changeIndicator() {
        switch (mCurrentFragment){
            case FRAGMENT_TAKE_PHOTO:
            case FRAGMENT_TAKE_VIDEO:
                mIndicatorImageView.setImageResource(R.drawable.camera_common_indicator1);
                break;
            case FRAGMENT_EDIT_PHOTO:
            case FRAGMENT_EDIT_VIDEO:
                mIndicatorImageView.setImageResource(R.drawable.camera_common_indicator2);
                break;
            case FRAGMENT_UPLOAD_PRODUCT:
                mIndicatorImageView.setImageResource(R.drawable.camera_common_indicator3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (weakReferenceList != null) {
            weakReferenceList.add(new WeakReference<Fragment>(fragment));
        }
    }

    /**
     * Returns a new list of fragments whose references are still live and that are currently
     * visible; an empty list when nothing qualifies.
     */
    public List<Fragment> getFragments() {
        if (weakReferenceList == null) {
            return Collections.emptyList();
        }
        List<Fragment> fragments = new ArrayList<>();
        for (WeakReference<Fragment> weakReference : weakReferenceList) {
            final Fragment fragment = weakReference.get();
            // Cleared references and hidden step fragments are skipped.
            if (fragment != null && fragment.isVisible()) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * Returns true, which sets mIsForceCamera1Device for the whole activity.
     */
    private boolean useCamera1() {
        String[] brands = { "Xiaomi", "HTC" }; // unused; every device takes the Camera1 path
        return true;
    }

    /**
     * Reads the blocked words from the local database synced by getNewBlockWordInfo, opening and
     * closing it on each call.
     */
    public ArrayList<String> getBlockedStrings() {
        BlockWordsDB db = new BlockWordsDB(getApplicationContext());
        db.open();
        ArrayList<String> list = db.getBlockWords();
        db.close();
        return list;
    }

    /**
     * Picks the animation from the old step before it is overwritten, hides every step fragment
     * and shows the target with its bundle. Synchronized so two calls cannot interleave their
     * updates to mCurrentFragment.
     */
    public synchronized void changeFragment(int whichFragment, Bundle bundle){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Moving to a lower step number plays the back slide; e.g. from photo editing (3) to photo
        // capture (1).
        if((mCurrentFragment > whichFragment)){
            //Animation:
            transaction.setCustomAnimations(R.anim.back_slide_in_from_left, R.anim.back_slide_out_to_right, 0, 0);
        }else if(mCurrentFragment == FRAGMENT_TAKE_PHOTO && whichFragment == FRAGMENT_UPLOAD_PRODUCT){
                if(bundle != null) {
                    transaction.setCustomAnimations(0,
                            R.anim.next_slide_out_to_bottom
                    );
                }
        }else if(mCurrentFragment > 0){
            //Animation
            transaction.setCustomAnimations(R.anim.next_slide_in_from_right, R.anim.next_slide_out_to_left, 0, 0);
        }
        // Hiding every step first leaves exactly one fragment shown once the target is shown
        // below.
        hideAllFragment(transaction);
        switch (whichFragment){
            case FRAGMENT_TAKE_PHOTO:
                if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && !mIsForceCamera1Device) {
                    transaction.show(mTakePhotoFragment);
                }else{
                    // Only the Camera1 photo fragment is handed the bundle; the other photo
                    // fragment is shown without it.
                    mCamera1TakePhotoFragment.setBundle(bundle);
                    transaction.show(mCamera1TakePhotoFragment);
                }
                break;
            case FRAGMENT_TAKE_VIDEO:
                transaction.show(mCamera1TakeVideoFragment);
                break;
            case FRAGMENT_EDIT_PHOTO:
                mEditPhotoFragment.setBundle(bundle);
                transaction.show(mEditPhotoFragment);
                break;
            case FRAGMENT_EDIT_VIDEO:
                mEditVideoFragment.setBundle(bundle);
                transaction.show(mEditVideoFragment);
                break;
            case FRAGMENT_UPLOAD_PRODUCT:
                // Glide's in-memory image cache is cleared every time the detail step opens.
                Glide.get(this).clearMemory();
                // Re-entering the detail step from itself records photo editing as the previous
                // step in place of the detail step.
                if(mCurrentFragment != FRAGMENT_UPLOAD_PRODUCT) {
                    mPreviousOfUploadProductFragment = mCurrentFragment;
                }else {
                    mPreviousOfUploadProductFragment = FRAGMENT_EDIT_PHOTO;
                }
                mEditProductDetailFragment.setBundle(bundle);
                transaction.show(mEditProductDetailFragment);
                break;
            default:
                break;
        }
        // Updated after the animation choice and the previous-step bookkeeping, both of which need
        // the old value.
        mCurrentFragment = whichFragment;
        transaction.commitAllowingStateLoss();
        // Called after mCurrentFragment changes so the indicator reflects the new step.
        changeIndicator();
    }

    /**
     * Uses the same API/Camera1 condition as initFragment so it only hides fragments that were
     * created.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && !mIsForceCamera1Device){
            transaction.hide(mTakePhotoFragment);
            transaction.hide(mCamera1TakeVideoFragment);
        }else{
            transaction.hide(mCamera1TakePhotoFragment);
            transaction.hide(mCamera1TakeVideoFragment);

        }
        transaction.hide(mEditPhotoFragment);
        transaction.hide(mEditVideoFragment);
        transaction.hide(mEditProductDetailFragment);
    }

    /**
     * Edit mode closes immediately; otherwise a confirm dialog is shown and the activity finishes
     * only on confirm. Both paths send the same close event before finishing.
     */
    public void close() {
        if(mIsEditMode) {
            mTracker.sendEvents("UploadProduct",
                    "CloseUploadProductView",
                    "",
                    true);
            finish();
            // The screen slides out downward with no enter animation for the screen underneath.
            overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
            return;
        }
        final SwapubAlertDialog alertDialog = new SwapubAlertDialog(this);
        alertDialog.init(
                getRemoteString(getApplicationContext(), "SwapubAlertView_Title"),
                getRemoteString(getApplicationContext(), "Product_Drop_Alert_View_Content")
        );
        alertDialog.setConfirmButtonOnClickListener(
                getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTracker.sendEvents("UploadProduct",
                                "CloseUploadProductView",
                                "",
                                true);
                        finish();
                        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                        alertDialog.dismiss();
                    }
                }
        );

        alertDialog.setCancelButtonOnClickListener(
                getRemoteString(getApplicationContext(), "SwapubAlertView_Cancel_Button"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                }
        );

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back walks one step: video capture and photo editing go to photo capture, video editing
        // goes to video capture, and the first and last steps ask to close.
        switch (mCurrentFragment){
            case FRAGMENT_TAKE_PHOTO:
                close();
                break;
            case FRAGMENT_TAKE_VIDEO:
                changeFragment(FRAGMENT_TAKE_PHOTO, null);
                break;
            case FRAGMENT_EDIT_PHOTO:
                changeFragment(FRAGMENT_TAKE_PHOTO, null);
                break;
            case FRAGMENT_EDIT_VIDEO:
                changeFragment(FRAGMENT_TAKE_VIDEO, null);
                break;
            case FRAGMENT_UPLOAD_PRODUCT:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Gathers every missing permission into one request under REQUEST_CAMERA_PERMISSION; nothing
     * is requested when the list is empty.
     */
    private void requestCameraPermission(){
        List<String> permissionsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            permissionsList.add(WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            permissionsList.add(Manifest.permission.CAMERA);
        }
        // Location is only part of the default photo mode (-1).
        if(mPhotoMode == -1) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(ACCESS_FINE_LOCATION);
            }
            // If either location permission is already granted, the location is read now instead
            // of waiting for the permission result.
            if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                    ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(getApplicationContext(),
                            ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                startGetLocation();
            }
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){
            permissionsList.add(Manifest.permission.RECORD_AUDIO);
        }
        if(permissionsList.size() > 0){
            ActivityCompat.requestPermissions(this,
                    permissionsList.toArray(new String[0]),
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * Reads the last known location without subscribing to updates; GPS is tried only with fine
     * permission, then network is the fallback.
     */
    private void startGetLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if ((ActivityCompat.checkSelfPermission(getApplicationContext(),
                ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(getApplicationContext(),
                        ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");
            locationManager = (LocationManager)
                    getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                    ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // Runs when GPS was skipped or had no fix; if network also has none, the previous
            // coordinates are kept.
            if (location == null) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                }
            }else{
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
            }
            // (0, 0) is treated as "no location", so country lookup runs only when at least one
            // coordinate is non-zero.
            if((mLatitude != 0) || (mLongitude != 0)){
                UdcApplication application = (UdcApplication) getApplication();
                application.getCountryCodeByGPS(mLatitude, mLongitude);
            }
            DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: "
                    + mLatitude + ", Longitude: " + mLongitude);
        }
    }

    /**
     * Returns a new two-element array [latitude, longitude], both 0 if no location was read.
     */
    public double[] getLocation(){
        return new double[]{ mLatitude, mLongitude};
    }

    private double mLatitude = 0, mLongitude = 0;
    /**
     * Returns true only when storage and camera are granted; audio is not checked here.
     */
    public boolean hasCameraPermission() {
        if(mPhotoMode == -1) {
            // Called for its side effects (reading location or showing the settings dialog); the
            // result is ignored.
            hasLocationPermission();
        }

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return false;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            return false;
        }

        return true;
    }

    /**
     * With either location permission granted it reads the location and returns true. Without it,
     * it returns false only when it shows the settings dialog; otherwise true.
     */
    public boolean hasLocationPermission(){
        if((ContextCompat.checkSelfPermission(getApplicationContext(),
                ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(getApplicationContext(),
                        ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED)
                ) {
            startGetLocation();
            return true;
        }
        // Boolean.parseBoolean yields true only for "true" in any case, and false for null or any
        // other text.
        String strUseGPS = UserProfile.getServerConfig("launch_gps_option");
        boolean isLaunchGPS = false;
        try{
            isLaunchGPS = Boolean.parseBoolean(strUseGPS);
        } catch (Exception ex){
            ex.printStackTrace();
        }if(isLaunchGPS && mIsAskedLocationPermission && !mIsGetPhotoResult){
            showLocationRequireDialog();
            return false;
        }
        return true;
    }

    SwapubAlertDialog mLocationRequireDialog;
    private void showLocationRequireDialog() {
        // A new dialog is built only when none exists or the previous one is no longer shown, so
        // repeated calls do not stack dialogs.
        if (mLocationRequireDialog == null || !mLocationRequireDialog.isShown()) {
            mLocationRequireDialog = new SwapubAlertDialog(this);

            mLocationRequireDialog
                    .init(getRemoteString(getApplicationContext(), "SwapubAlertView_Notice"),
                            getRemoteString(getApplicationContext(),
                                    "SwapubAlertView_Ask_Location"));

            mLocationRequireDialog
                    .setCancelButtonOnClickListener(
                            getRemoteString(getApplicationContext(),
                                    "SwapubAlertView_Ask_NotNow"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLocationRequireDialog.dismiss();
                                }
                            });

            String strConfirm = getRemoteString(getApplicationContext(),
                    "SwapubAlertView_Ask_OpenSetting");
            mLocationRequireDialog
                    .setConfirmButtonOnClickListener(strConfirm,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLocationRequireDialog.dismiss();
                                    // Sends the user to this app's system settings page, where
                                    // location can be granted by hand.
                                    gotoSettingsPermission(UploadProductActivity.this);
                                }
                            });
            mLocationRequireDialog.show();
        }
    }

    private void gotoSettingsPermission(Activity activity) {
        Intent appDetails = new Intent();
        appDetails.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appDetails.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" URI selects this app's details page.
        appDetails.setData(Uri.parse("package:" + activity.getPackageName()));
        appDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appDetails.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        appDetails.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(appDetails);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // Runs when either location permission is still missing; hasLocationPermission may
                // then show the settings dialog, since the asked flag is now set.
                if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                        ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(getApplicationContext(),
                                ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED)) {
                    mIsAskedLocationPermission = true;
                    hasLocationPermission();
                }
                // Storage or camera still missing means the capture screen cannot run, so a short
                // toast reports it.
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(
                            getApplicationContext(),
                            getRemoteString(getApplicationContext(), "CameraView_Error_Cant_Start"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                // Walks results in order: each granted entry resumes the photo fragment if it
                // exists and is shown; the first denied entry pauses every visible fragment and
                // stops the loop.
                for (int idx = 0; idx < grantResults.length; idx ++) {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "Asked permission " + permissions[idx]);
                    if (grantResults[idx] != PackageManager.PERMISSION_GRANTED) {
                        List<Fragment> list = getFragments();
                        for (Fragment fragment : list) {
                            if (fragment != null) {
                                fragment.onPause();
                            }
                        }
                        return;
                    } else {
                        if (mTakePhotoFragment != null) {
                            if(!mTakePhotoFragment.isHidden()){
                                mTakePhotoFragment.onResume();
                            }
                        }
                    }
                }
            }
        }
    }
}
