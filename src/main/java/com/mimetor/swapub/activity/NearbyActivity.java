/*
 * Shows nearby products as pins on a radar around the user's avatar. It gets the device location,
 * asking for permission or for location to be turned on when needed, then fetches products page by
 * page from the server within the distance chosen on the seek bar. `mNearbyProductList`,
 * `mLocationShownIndex` and `mIsEndOfList` are shared by the fetch callback and the paging
 * methods. Up to 14 pins are placed at random spots that do not overlap, and arrows, flings and
 * shakes move between pages. No fetch starts until a location is known, and pin placement uses the
 * radar geometry measured on the first layout pass. A ripple animation runs behind the radar for
 * about ten minutes after each resume.
 */
package com.mimetor.swapub.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetNearByProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetNearByProductCount;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferNearbyListPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.NearByProductCountInfo;
import com.mimetor.swapub.udclibrary.objects.NearByProductInfo;
import com.mimetor.swapub.udclibrary.objects.ProductInfoWithLocation;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.LocationPinView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.google.gson.Gson;
import com.squareup.seismic.ShakeDetector;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Also acts as the gesture listener for the radar area, so only `onFling` does anything; the other
 * callbacks return false or are empty.
 */
public class NearbyActivity extends AppCompatActivity implements GestureDetector.OnGestureListener
{
    private final String TAG = "NearbyActivity";

    /**
     * Each ripple grows and fades over 2.5 s, and a new one starts every second, so about three
     * ripples are on screen at once.
     */
    private final static long EFFECT_ANIMATION_DURATION_MILLISECONDS = 2500;
    private final static long EFFECT_ANIMATION_INTERVAL_MILLISECONDS = 1000;
    /**
     * Delay in milliseconds before the shake detector is started again after a shake has loaded
     * more items.
     */
    private final static int SHACK_LOAD_MORE_INTEVAL = 3000;
    /**
     * Ten minutes. `startCountDown` ends the playing state after this time, which stops new
     * ripples from being scheduled.
     */
    protected final static long TOTAL_SEARCH_NEARBY_TIME = 10 * 60 * 1000;
    /**
     * Ripple views go back here when their animation ends, and `createEffectView` takes from here
     * before it inflates a new one.
     */
    private ConcurrentLinkedQueue<View> _rippleViewPool;
    private Handler _handler;
    /**
     * Replaced with a new `Timer` in `onPause`, because a cancelled `java.util.Timer` cannot
     * schedule tasks again.
     */
    private Timer _rippleTimer;
    private CountDownTimer _countDownTimer;
    private boolean _isPlaying;
    private GATracker mTracker;
    /**
     * Page size: the most pins drawn at once, and the step by which `mLocationShownIndex` moves.
     */
    private static final int RADAR_MAX_ITEMS = 14;


    private Activity mActivity;
    private LoadingDialog mLoadingDialog;
    private com.warkiz.widget.IndicatorSeekBar mSeekBar;
    private ImageView imgArrowLeft;
    private ImageView imgArrowRight;

    private RemoteTextView mFoundStuffCountTextView;
    private RelativeLayout mRadarBackgroundLayout;
    private ViewGroup radarLayout;
    private AvatarView mAvatarView;
    private Toolbar mToolbar;

    private RelativeLayout mLocationPinLayout;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private SwapubAlertDialog mLocationRequireDialog;
    private LocationManager mLocationManager;
    private final int REQUEST_LOCATION_PERMISSION = 101;
    private final int REQUEST_LOCATION_TURN_ON = 102;
    private boolean mIsAskedLocationPermission = false;
    private boolean mIsAskedLocationTurnOn = false;

    /**
     * Distance bounds returned by the last successful product response; -1 means none yet, and
     * `getNearByProduct` then leaves them off the request.
     */
    private double mMinDistance = -1;
    private double mMaxDistance = -1;
    /**
     * Set once from the first known location; later location updates are only logged, so every
     * fetch uses this first fix.
     */
    private Location mCurrentLocation;
    /**
     * Radar radius and centre in pixels, computed once in `getRadarRadius` after the first layout
     * pass; they stay 0 until then.
     */
    private int mRadarRadius = 0;
    private int mRadarCenterX = 0;
    private int mRadarCenterY = 0;
    private GetNearByProduct mGetNearByProduct;
    /**
     * All products loaded so far, in server order, kept only when they pass the distance and cover
     * image checks in `onRespond`.
     */
    private ArrayList<ProductInfoWithLocation> mNearbyProductList = new ArrayList<>();
    /**
     * Screen rectangles already taken on the current page, starting with the avatar's area;
     * `isOverlapping` checks against them and adds each free candidate.
     */
    private ArrayList<Rect> mRectInView = new ArrayList<>();
    /**
     * Index just past the last item drawn, so it marks where the next page starts.
     */
    private int mLocationShownIndex = 0;

    /**
     * The seek bar's progress value. It is sent as the maximum distance of the count request and
     * used as the cut-off for keeping products.
     */
    private Integer selectMaxDistance = 2 ;
    /**
     * Tick labels for the seek bar, one for each of ten ticks, with labels only on every second
     * tick.
     */
    private String[] arr = new String[]{ "", "2", "", "4", "", "6", "", "8","", "10km"};
    /**
     * Set when a batch is empty or has an item beyond the selected distance. It stops further
     * fetches until a refresh or a new distance clears it.
     */
    private boolean mIsEndOfList = false;


    private GestureDetector gestureDetector;
    /**
     * Thresholds in pixels and pixels per second; a horizontal fling must go past both to change
     * page.
     */
    private final int FLING_MIN_DISTANCE = 100;
    private final int FLING_MIN_VELOCITY = 200;

    private SensorManager mSensorManager;
    private ShakeDetector mShakeDetector;


    @SuppressWarnings("unused")
    private static enum LocationRequireType
    {
        Permission,
        TurnOn,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Kept as a field so that anonymous listeners and views further down can use the activity
        // as their context.
        mActivity = this;
        setContentView(R.layout.activity_nearby);

        // The tracker is read from the application object. A failure here is only logged, and
        // `mTracker` is then left null.
        try
        {
            mTracker = ((UdcApplication) this.getApplicationContext()).getDefaultTracker();
        }
        catch (Exception e)
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        mLoadingDialog = new LoadingDialog(mActivity);

        mToolbar = findViewById(R.id.toolbar);
        toolbarConfigure();

        gestureDetector = new GestureDetector(this, this);
        radarLayout = findViewById(R.id.radar_layout);
        // Returning true takes every touch on the radar area, so all of its gestures go to the
        // gesture detector.
        radarLayout.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
        imgArrowLeft = findViewById(R.id.img_arrow_left);
        imgArrowRight = findViewById(R.id.img_arrow_right);
        imgArrowLeft.setColorFilter(getResources().getColor(R.color.swapub_orange));
        imgArrowRight.setColorFilter(getResources().getColor(R.color.swapub_orange));
        imgArrowLeft.setOnClickListener(view -> getPre());
        imgArrowRight.setOnClickListener(view -> getNext());

        mRadarBackgroundLayout = findViewById(R.id.radar_background_layout);
        mAvatarView = findViewById(R.id.my_avatar_view);
        mLocationPinLayout = findViewById(R.id.location_pin_layout);
        mSwapubSwipeRefreshLayout = findViewById(R.id.SwipeRefreshLayout_nearby);
        // The spinner is hidden at once because the loading dialog shows progress instead. The
        // end-of-list flag is cleared first, since `getNearByProduct` returns early while it is
        // set.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwapubSwipeRefreshLayout.setRefreshing(false);
            mIsEndOfList = false;
            getNearByProduct(true);
        });

        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(this.getApplicationContext());
        // Without account info the avatar keeps its default look. With it, the click listener is
        // removed so the avatar does not respond to taps.
        if (null != myAccountInfo)
        {
            mAvatarView.setAccountInfo(myAccountInfo);
            mAvatarView.setOnClickListener(null);
        }

        mFoundStuffCountTextView = findViewById(R.id.found_stuff_count_text_view);
        mFoundStuffCountTextView.setText("");

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        _rippleViewPool = new ConcurrentLinkedQueue<View>();
        _handler = new Handler(getMainLooper());
        _rippleTimer = new Timer();

        // The radar geometry can only be measured after layout, so it is computed on the first
        // layout pass. The listener then removes itself so it runs only once.
        mRadarBackgroundLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                getRadarRadius();
                mRadarBackgroundLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        mSeekBar = findViewById(R.id.seekBarDistance);
        mSeekBar.customTickTexts(arr);

        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Changes made by the user are handled in `onStopTrackingTouch`, so this only
                // reacts to changes made in code. A new value clears the end-of-list flag and
                // starts a fresh fetch.
                if (seekParams.fromUser) return;
                if ( !(mSeekBar.getProgress() == selectMaxDistance)) {
                    selectMaxDistance = mSeekBar.getProgress();
                    mIsEndOfList = false;
                    getNearByProduct(true);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Pull-to-refresh is turned off while the seek bar is dragged, so the drag is not
                // taken as a refresh gesture. `onStopTrackingTouch` turns it back on.
                mSwapubSwipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                mSwapubSwipeRefreshLayout.setEnabled(true);
                if (seekBar.getProgress() % 1 == 0){
                    // Refetches only when the value really changed. For example, dragging from 2
                    // to 6 sets `selectMaxDistance` to 6 and starts a refresh; letting go on 2
                    // again does nothing.
                    if ( !(mSeekBar.getProgress() == selectMaxDistance)) {
                        selectMaxDistance = mSeekBar.getProgress();
                        mIsEndOfList = false;
                        getNearByProduct(true);
                    }
                }
            }

        });

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The first branch is a swipe from right to left of more than 100 px at over 200 px/s, and
        // it shows the next page. The second is the mirror case and shows the previous page.
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            // Fling left
            DKLog.d(TAG, "Fling Next");

            getNext();
        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            // Fling right
            DKLog.d(TAG, "Fling Pre");
            getPre();
        }
        DKLog.d("!!!!!!!!!!", "DISTANCE = " + (e1.getX() - e2.getX()) + ", VELOCITY = " + Math.abs(velocityX));
        // Returning false leaves the fling unconsumed; paging has already happened above.
        return false;
    }

    private void getPre() {
        // Only steps back when the index has moved past the first page. See putLocationPin: the
        // index sits one page (14) past the start of the page now shown, so subtracting two pages
        // lands one page earlier, clamped at 0.
        if (mLocationShownIndex > RADAR_MAX_ITEMS) {
            mLocationShownIndex = mLocationShownIndex - 2 * RADAR_MAX_ITEMS < 0 ? 0 : mLocationShownIndex - 2 * RADAR_MAX_ITEMS;
            putLocationPin();
        }
    }

    private void getNext() {
        // A next page needs 14 items past the index. If fewer are loaded, more are fetched; the
        // response then calls putLocationPin. At end of list, the items loaded but not yet shown
        // make the last page.
        if (mNearbyProductList.size() < (mLocationShownIndex + RADAR_MAX_ITEMS)) {
            // if not at EOL, get more.
            if (!mIsEndOfList) {
                getNearByProduct(false);
            } else if (mLocationShownIndex < mNearbyProductList.size()) {
                putLocationPin();
            }
        }
        else {
            putLocationPin();
        }
    }

    private void getRadarRadius()
    {
        int distanceOffset = 4;
        int parentPaddingDP = 30;
        // Half of the screen width, after taking off a 4 dp offset and 30 dp of padding on each
        // side. For example, with a 1080 px screen at 3 px per dp: (1080 - 12 - 180) / 2 = 444 px.
        mRadarRadius = (Utilities.getScreenWidth(getApplicationContext()) - Utilities.dpToPx(getApplicationContext(), distanceOffset) - Utilities.dpToPx(getApplicationContext(), parentPaddingDP * 2)) / 2;
        int[] location = new int[2];
        mAvatarView.getLocationOnScreen(location);
        // The centre is the avatar's top-left corner plus 30 dp on each axis. The toolbar height
        // is taken off the y value because the pin layout's coordinates start below the toolbar.
        mRadarCenterX = location[0] + Utilities.dpToPx(getApplicationContext(), 30);
        mRadarCenterY = location[1] + Utilities.dpToPx(getApplicationContext(), 30) - mToolbar.getHeight();
        DKLog.d(TAG, Trace.getCurrentMethod() + "mRadarRadius = " + mRadarRadius);
    }

    private void putLocationPin()
    {
        // Animates the old pins going away and the new ones appearing in a single transition.
        TransitionManager.beginDelayedTransition(mLocationPinLayout);
        for (int i = 0; i < mLocationPinLayout.getChildCount(); i++)
        {
            if (mLocationPinLayout.getChildAt(i) instanceof LocationPinView)
            {
                // Only `LocationPinView` children are removed, and other children of the layout
                // stay. The index is stepped back because removing a view moves the next one into
                // its slot.
                mLocationPinLayout.removeView(mLocationPinLayout.getChildAt(i));
                i--;
            }
        }

        if (null == mRectInView)
        {
            mRectInView = new ArrayList<>();
        }
        mRectInView.clear();

        //	add center layout the prevent putting pin to this area
        Rect rect = new Rect(mRadarCenterX - Utilities.dpToPx(getApplicationContext(), 30),
                mRadarCenterY - Utilities.dpToPx(getApplicationContext(), 35),
                mRadarCenterX + Utilities.dpToPx(getApplicationContext(), 30),
                mRadarCenterY + Utilities.dpToPx(getApplicationContext(), 35));
        mRectInView.add(rect);

        // Size of a pin in dp, used to test it for overlap; the pin's top-left corner is placed at
        // the drawn point.
        int width = Utilities.dpToPx(getApplicationContext(), 50);
        int height = Utilities.dpToPx(getApplicationContext(), 70);

        // Stops at the end of the list when fewer than 14 items are left. For example, with 20
        // items and the index at 14, only items 14 to 19 are drawn.
        int max = mNearbyProductList.size() < mLocationShownIndex + RADAR_MAX_ITEMS ? mNearbyProductList.size() : mLocationShownIndex + RADAR_MAX_ITEMS;
        int tries = 0;
        for (int i = mLocationShownIndex; i < max; i++)
        {
            // Picks each axis on its own in the range -radius to +radius from the centre, so the
            // points fill a square around the avatar rather than a circle. The 30 and 35 dp shifts
            // centre a pin on the point.
            int x = mRadarCenterX + (int) (mRadarRadius * Math.random() * (Math.random() > 0.5 ? 1 : -1)) - Utilities.dpToPx(getApplicationContext(), 30);
            int y = mRadarCenterY + (int) (mRadarRadius * Math.random() * (Math.random() > 0.5 ? 1 : -1)) - Utilities.dpToPx(getApplicationContext(), 35);
            DKLog.d(TAG, Trace.getCurrentMethod() + "Random (" + x + ", " + y + ")");

            // An overlapping candidate draws a new random point for the same item, up to 100
            // times. When the page has no free spot left (or the radius is not known yet), the
            // pin goes at the last point drawn, over the others.
            if (isOverlapping(new Rect(x, y, x + width, y + height)) && ++tries < 100)
            {
                //	repeat this point
                i--;
            }
            else
            {
                tries = 0;
                LocationPinView locationPinView = new LocationPinView(mActivity, mNearbyProductList.get(i));
                locationPinView.setProductNamePosition(LocationPinView.ProductNamePosition.BOTTOM);
                mLocationPinLayout.addView(locationPinView);
                ViewGroup.LayoutParams originLayoutParams = locationPinView.getLayoutParams();
                // The pin's own layout params are copied into `RelativeLayout` params so that its
                // left and top margins place it at the drawn point.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(originLayoutParams);

                params.setMargins(x,
                        y,
                        0,
                        0);
                locationPinView.setLayoutParams(params);
                DKLog.d(TAG, Trace.getCurrentMethod() + "Add pin at (" + x + ", " + y + ")");
            }


        }

        // The index moves ahead by the 14 pins of a page, so it points to the first item of the
        // next page. Going back 28 in getPre therefore lands on the page before this one. For
        // example, with 60 items and a page starting at 14, the index becomes 28, and getPre
        // returns to 0.
        mLocationShownIndex = mNearbyProductList.size() < mLocationShownIndex + RADAR_MAX_ITEMS ? mNearbyProductList.size() : mLocationShownIndex + RADAR_MAX_ITEMS;

        // The back arrow shows only once the index is past the first page. With the index at
        // exactly 14, the first page is on screen and the left arrow is hidden.
        if(mLocationShownIndex > RADAR_MAX_ITEMS) {
            imgArrowLeft.setVisibility(View.VISIBLE);
            imgArrowRight.setVisibility(View.VISIBLE);
        } else {
            imgArrowLeft.setVisibility(View.GONE);
            imgArrowRight.setVisibility(View.VISIBLE);
        }

        // The forward arrow is hidden only when every loaded item has been drawn and the server
        // has no more to give.
        if (mLocationShownIndex == mNearbyProductList.size() && mIsEndOfList) {
            imgArrowRight.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true on the first taken rectangle the candidate meets. A candidate that meets none
     * is recorded as taken before false is returned, so later pins on the page avoid it.
     */
    private boolean isOverlapping(Rect rect)
    {
        for (int i = 0; i < mRectInView.size(); i++)
        {
            Rect rectInView = mRectInView.get(i);
            if (isViewOverlapping(rect, rectInView))
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "Overlapping");
                return true;
            }
        }
        mRectInView.add(rect);
        return false;
    }

    private boolean isViewOverlapping(Rect firstViewRect, Rect secondViewRect)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + "firstViewRect " + firstViewRect);
        DKLog.d(TAG, Trace.getCurrentMethod() + "secondViewRect " + secondViewRect);

        // `Rect.intersect` also shrinks the candidate to the shared area when they meet. A
        // candidate that overlaps is thrown away, so this does not affect the placement.
        return firstViewRect.intersect(secondViewRect);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // `mTracker` is used here without a null check, so this expects the tracker lookup in
        // `onCreate` to have worked.
        mTracker.setScreenName("NearbyView", true);
        // The permission flow starts only while no location is known and the user has not already
        // been through the permission prompt.
        if (null == mCurrentLocation && !mIsAskedLocationPermission)
        {
            requestLocationPermission();
        }


        // The 500 ms delay starts the countdown and ripples after resume. onPause cancels the
        // pending start, the ripple timer and the countdown and clears the playing flag.
        _handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startCountDown();
                enterPlayingEffectState();
                startSearchEffectAnimation(System.currentTimeMillis());
            }
        }, 500);

        // A new detector is made on each resume, and `onPause` stops it. After a shake it pauses
        // for 3 s, so one shake cannot load several pages.
        mShakeDetector = new ShakeDetector(new ShakeDetector.Listener() {
            @Override
            public void hearShake() {

                // A shake is reported to analytics only for a signed-in account with a nonzero ID.
                AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(NearbyActivity.this.getApplicationContext());
                if (null != myAccountInfo)
                {
                    int myID = myAccountInfo.getID();
                    if (0 != myID)
                    {
                        mTracker.sendEvents("NearbyView_Shake_LoadMore", String.valueOf((myID)), true);
                    }
                }

                // At end of list, a shake does nothing but the analytics event and the pause.
                if (!mIsEndOfList) {
                    getNext();
                }

                mShakeDetector.stop();
                _handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mShakeDetector.start(mSensorManager);
                    }
                }, SHACK_LOAD_MORE_INTEVAL);

            }
        });
        mShakeDetector.start(mSensorManager);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Stops location updates, ends the ripple state, and drops pending handler posts such as
        // the delayed start and the shake restart. It also cancels the ripple timer and the
        // countdown, so nothing keeps running while the activity is in the background.
        releaseLocationListener();
        leavePlayingEffectState();
        _handler.removeCallbacksAndMessages(null);
        _rippleTimer.cancel();
        _rippleTimer = new Timer();
        if (_countDownTimer != null) _countDownTimer.cancel();
        if (null != mShakeDetector)
        {
            mShakeDetector.stop();
        }
    }

    @Override
    protected void onDestroy()
    {
        releaseLocationListener();
        super.onDestroy();
    }

    private void releaseLocationListener()
    {
        if (null != mLocationManager)
        {
            // Updates are removed only while a location permission is still granted, and only then
            // is the manager cleared.
            if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                if (null != mLocationListener)
                {
                    mLocationManager.removeUpdates(mLocationListener);
                }
                mLocationManager = null;
            }
        }
    }

    private void requestLocationPermission()
    {
        // Collects only the location permissions not yet granted, so the system prompt asks for
        // just those.
        ArrayList<String> permissionRequestList = new ArrayList<String>();
        if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            permissionRequestList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            permissionRequestList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Called for its side effect: if either permission is already granted, location lookup
        // starts now, even while the missing one is still being requested.
        hasLocationPermission();
        if (permissionRequestList.size() > 0)
        {
            ActivityCompat.requestPermissions(this, permissionRequestList.toArray(new String[0]), REQUEST_LOCATION_PERMISSION);
        }
    }

    public boolean hasLocationPermission()
    {
        // Either coarse or fine location is enough. Without both, the explanation dialog shows
        // only after the user has already answered the system prompt once.
        if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            startGetLocation();
            return true;
        }
        else
        {
            if (mIsAskedLocationPermission)
            {
                showLocationRequireDialog(LocationRequireType.Permission);
            }
        }
        return false;
    }

    private void startGetLocation()
    {
        try
        {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");
                mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                // The best enabled provider is chosen for live updates. It can be null when no
                // provider is on, and then the update request below throws
                // `IllegalArgumentException`, which is caught and printed.
                String bestProvider = mLocationManager.getBestProvider(new Criteria(), true);
                DKLog.d(TAG, Trace.getCurrentMethod() + "bestProvider = " + bestProvider);
                Location location = null;
                // The GPS last fix needs fine permission, so with only coarse permission the
                // lookup goes straight to the network provider.
                if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }


                if (null == location)
                {
                    location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (null != location)
                    {
                        // A copy is stored, so the saved fix does not change if the provider
                        // changes its own object.
                        mCurrentLocation = new Location(location);
                    }
                }
                else
                {
                    mCurrentLocation = new Location(location);
                }
                // request location updates
                try
                {
                    // Asks for an update at most every 2000 ms and after a move of at least 2 m;
                    // the listener uses only the first one.
                    mLocationManager.requestLocationUpdates(bestProvider, 2000, 2, mLocationListener);
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }

                if (null == mCurrentLocation)
                {
                    DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: null, Longitude: null");

                    //	ask user to turn on location service
                    if (!mIsAskedLocationTurnOn
                            && !LocationManager.GPS_PROVIDER.equals(bestProvider) && !LocationManager.NETWORK_PROVIDER.equals(bestProvider))
                    {
                        showLocationRequireDialog(LocationRequireType.TurnOn);
                    }
                }
                else
                {
                    DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude() + ", Longitude: " + mCurrentLocation.getLongitude());
                    // A known location starts a refresh, which loads the first page and the count
                    // together.
                    getNearByProduct(true);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the location when none was found at start-up and starts the first fetch if nothing
     * is loaded yet. Later updates are only logged and never replace `mCurrentLocation`.
     */
    private LocationListener mLocationListener = new LocationListener()
    {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {

        }

        @Override
        public void onProviderEnabled(String provider)
        {

        }

        @Override
        public void onProviderDisabled(String provider)
        {

        }

        @Override
        public void onLocationChanged(Location location)
        {
            if (null == mCurrentLocation)
            {
                mCurrentLocation = location;

                if (null == mNearbyProductList || mNearbyProductList.isEmpty())
                {
                    getNearByProduct(true);
                }
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: null, Longitude: null");
            }
            else
            {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude() + ", Longitude: " + mCurrentLocation.getLongitude());
            }
        }
    };

    private void getNearByProduct(boolean isRefreshCall)
    {
        // The checks run in order: the end of the list, a fetch already running, and a missing
        // location. Any of them drops the call silently, so callers must clear `mIsEndOfList`
        // before a refresh.
        if (mIsEndOfList) return;

        if (null != mGetNearByProduct
                && (AsyncTask.Status.RUNNING == mGetNearByProduct.getStatus()))
        {
            return;
        }

        if (null == mCurrentLocation) return;

        // The loading dialog is tagged with the request's class name; `hideLoadingDialog` removes
        // the same tag when the response or error arrives.
        showLoadingDialog(GetNearByProduct.class.getSimpleName());

        mGetNearByProduct = new GetNearByProduct(mActivity, mGetNearbyCallback, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());

        if (!isRefreshCall)
        {
            // A page load reuses the bounds from the last response and skips the items already
            // loaded. For example, with 28 items held, the request asks the server to skip 28.
            if (mMinDistance != -1)
            {
                mGetNearByProduct.setMinDistance(mMinDistance);
            }
            if (mMaxDistance != -1)
            {
                mGetNearByProduct.setMaxDistance(mMaxDistance);
            }
            mGetNearByProduct.setSkip(mNearbyProductList.size());
        } else {
            // A refresh also asks for the total count from 0 up to the selected distance. That
            // request runs beside the product fetch and sets the header text, without using the
            // loading dialog.
            GetNearByProductCount getNearByProductCount = new GetNearByProductCount(this, getNearbyCountCallback, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());

            getNearByProductCount.setMinDistance(0);
            getNearByProductCount.setMaxDistance(selectMaxDistance);
            getNearByProductCount.setIsRefreshCall(true);
            getNearByProductCount.startExecute();
        }
        mGetNearByProduct.setIsRefreshCall(isRefreshCall);
        mGetNearByProduct.startExecute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_LOCATION_PERMISSION:
            {
                // Runs when the fine or coarse permission is still missing. It marks the prompt as
                // answered and checks again, which starts location if one was granted or shows the
                // settings dialog if neither was.
                if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    mIsAskedLocationPermission = true;
                    hasLocationPermission();
                }
            }
        }
    }

    private void toolbarConfigure()
    {
        // The left button closes the screen through `onBackPressed`, so its slide-out animation is
        // used.
        ToolbarController.setHeaderTitleStringKey(mToolbar, "NearbyView_Nav_Title");
        ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector)
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBackPressed();
                    }
                });


        //打開清單btn
        ToolbarController.setRightButtonResource(mToolbar, R.drawable.nearby_list)
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(NearbyActivity.this.getApplicationContext());
                        if (null != myAccountInfo)
                        {
                            int myID = myAccountInfo.getID();
                            if (0 != myID)
                            {
                                mTracker.sendEvents("NearbyView_Goto_List", String.valueOf((myID)), true);
                            }
                        }

                        // Opens the list view with the loaded products, location, distance bounds
                        // and selected distance; its result comes back in `onActivityResult` under
                        // `TransferNearbyListPage.REQUEST_CODE`.
                        new TransferNearbyListPage(mActivity, mNearbyProductList, mCurrentLocation, mMinDistance, mMaxDistance, selectMaxDistance);
                    }
                });
    }

    private ApiCallback mGetNearbyCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            // A refresh response resets paging and hides both arrows before it is handled like a
            // normal page, so the new first page starts at index 0.
            mNearbyProductList.clear();
            mLocationShownIndex = 0;
            mIsEndOfList = false;
            imgArrowLeft.setVisibility(View.GONE);
            imgArrowRight.setVisibility(View.GONE);
            this.onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            Gson gson = new Gson();
            NearByProductInfo nearByProductInfo = gson.fromJson(response, NearByProductInfo.class);
            // A response with a false result changes nothing except the loading dialog.
            if (nearByProductInfo.isResult())
            {
                mMinDistance = nearByProductInfo.getMinDistance();
                mMaxDistance = nearByProductInfo.getMaxDistance();

                for (int i=0; i < nearByProductInfo.getData().size(); i++) {
                    ProductInfoWithLocation productInfoWithLocation = nearByProductInfo.getData().get(i);
                    DKLog.d(TAG, Trace.getCurrentMethod() + productInfoWithLocation );
                    // Keeps items up to one unit past the selected distance and sets end of list
                    // for any item beyond it. For example, with 4 selected, an item at 4.8 is kept
                    // and one at 5.3 ends paging. Items with an empty cover image path are
                    // dropped.
                    if (productInfoWithLocation.getDistanceWithMe() <= selectMaxDistance+1) {
                        if (!TextUtils.isEmpty(productInfoWithLocation.getCoverImagePath())) {
                            mNearbyProductList.add(productInfoWithLocation);
                        }
                    } else {
                        mIsEndOfList = true;
                    }
                }
                // An empty batch ends paging. The items loaded but not yet shown make the last page;
                // with none, the pins already shown stay.
                if (nearByProductInfo.getData().size() == 0) {
                    mIsEndOfList = true;
                    if (mLocationShownIndex < mNearbyProductList.size()) putLocationPin();
                }
                else {
                    putLocationPin();
                }

                // Checked again here because a batch that only ended the list may not call
                // `putLocationPin`, which otherwise handles the arrow.
                if (mIsEndOfList && mLocationShownIndex == mNearbyProductList.size())
                {
                    imgArrowRight.setVisibility(View.GONE);
                }
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private ApiCallback getNearbyCountCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            // The old count is cleared before the new one is parsed, so a failed parse leaves the
            // text empty rather than stale.
            mFoundStuffCountTextView.setText("");
            this.onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            try {
                Gson gson = new Gson();
                NearByProductCountInfo nearByProductCountInfo = gson.fromJson(response, NearByProductCountInfo.class);
                if (NearByProductCountInfo.STATUES_OK.equals(nearByProductCountInfo.getStatusCode())) {

                    String countStr = " ";
                    // The count is padded with a space on each side and capped. For example, 12345
                    // becomes " 9999+ " and 42 becomes " 42 ", and the text is filled into the
                    // remote string for the given key.
                    countStr += (nearByProductCountInfo.getResponseData().getCount() < 10000 ? Integer .toString(nearByProductCountInfo.getResponseData().getCount()) : "9999+") + " ";
                    mFoundStuffCountTextView.setTextKey("NearbyView_Found_Stuff", countStr);
                } else {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Message = " + nearByProductCountInfo.getMessage());
                }
            } catch (Exception e) {
                // Parse errors are logged and the count text keeps whatever it held before.
                DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
            }

        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());

        }
    };

    /**
     * The flag `startSearchEffectAnimation` checks before it plays and schedules each ripple.
     */
    private void enterPlayingEffectState()
    {
        _isPlaying = true;
    }

    protected void leavePlayingEffectState()
    {
        _isPlaying = false;
    }

    private boolean isPlayingEffectState()
    {
        return _isPlaying;
    }



    private void startCountDown()
    {
        // Runs for ten minutes plus 3 s, ticking every second. The tick counter reaches -1
        // remaining seconds on its 602nd tick and ends the playing state there, a little before
        // `onFinish` would.
        _countDownTimer = new CountDownTimer(TOTAL_SEARCH_NEARBY_TIME + 3000, 1000) {
            private int elapsedTime = 0;

            @Override
            public void onFinish() {
                leavePlayingEffectState();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long remainingSec = (TOTAL_SEARCH_NEARBY_TIME / 1000) - elapsedTime;
                if (remainingSec < 0) {
                    leavePlayingEffectState();
                }
                DKLog.i(TAG, "elapsed time: " + elapsedTime++ + ", remaining time: " + remainingSec);
            }
        }.start();
    }

    /**
     * Plays one ripple, then schedules the next one for an exact time, `startTime` plus 1 s, so
     * the pace does not drift with timer delays. The timer task posts back to the main thread
     * because the animation must run on the UI thread.
     */
    private void startSearchEffectAnimation(final long startTime)
    {
        // The chain of ripples ends here once the countdown or `onPause` has cleared the playing
        // state.
        if (!isPlayingEffectState())
        {
            return;
        }

        DKLog.d(TAG, "startSearchEffectAnimation");

        final View view = createEffectView();
        playEffectAnimation(view);

        final long nextStartTime = startTime + EFFECT_ANIMATION_INTERVAL_MILLISECONDS;
        _rippleTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                _handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        startSearchEffectAnimation(nextStartTime);
                    }
                });
            }
        }, new Date(nextStartTime));
    }

    private void playEffectAnimation(final View view)
    {
        // Resets a reused view to its starting scale and alpha before it grows again.
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setAlpha(0.3f);


        AnimatorSet animatorSet = new AnimatorSet();
        // Grows the 79 dp ripple to 6.9 times its size, about 545 dp, while it fades from 0.3 to
        // fully transparent.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                view,
                View.SCALE_X,
                6.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                view,
                View.SCALE_Y,
                6.9f);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                0f);

        animatorSet.play(scaleX).with(scaleY).with(alpha);
        animatorSet.setDuration(EFFECT_ANIMATION_DURATION_MILLISECONDS);
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (view == null)
                    return;
                //return view to pool
                _rippleViewPool.offer(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}
        });
        animatorSet.start();
    }

    private View createEffectView()
    {
        View view = _rippleViewPool.poll();
        if (view != null)
        {
            DKLog.d(TAG, "Reuse effect view" + _rippleViewPool.size());
            return view;
        }
        DKLog.d(TAG, "createEffectView");
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // A new ripple is added to the radar background, centred and 79 dp square. It stays a
        // child of that layout for its whole life.
        final ImageView imageView = (ImageView) inflater.inflate(R.layout.imageview_group_add_effect, null);
        imageView.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.BG_ORANGE));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utilities.dpToPx(mActivity, 79), Utilities.dpToPx(mActivity, 79));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);

        mRadarBackgroundLayout.addView(imageView);
        return imageView;
    }

    private void showLoadingDialog(String processTag)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (null != mLoadingDialog)
        {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes only this request's tag. The dialog closes, after 100 ms, only once no other request
     * tag is left.
     */
    private void hideLoadingDialog(String processTag)
    {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (null != mLoadingDialog)
        {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty())
            {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // result from the nearby list page
            case TransferNearbyListPage.REQUEST_CODE:
            {
                // Needs a successful result with extras. The distance bounds default to 0.0 when
                // missing, which makes later page loads send 0 rather than leave them out.
                if (Activity.RESULT_OK == resultCode && null != data)
                {
                    Bundle extra = data.getExtras();
                    if (null != extra)
                    {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "bundle = " + extra);
                        mMinDistance = extra.getDouble("MinDistance", 0.0);
                        mMaxDistance = extra.getDouble("MaxDistance", 0.0);

                        ArrayList<ProductInfoWithLocation> nearbyProduct = extra.getParcelableArrayList("NearbyProduct");
                        // The list and the pins change only when the list page returns a different
                        // number of items; the same count leaves the radar as it was.
                        if (nearbyProduct.size() != mNearbyProductList.size())
                        {
                            mNearbyProductList = nearbyProduct;
                            // This moves to the start of the last 14-item page. With 47 items the
                            // index becomes 33; putLocationPin then draws items 33..46 and leaves
                            // the index at 47.
                            mLocationShownIndex = nearbyProduct.size() - RADAR_MAX_ITEMS;
                            mLocationShownIndex = mLocationShownIndex < 0 ? 0 : mLocationShownIndex;
                            putLocationPin();
                        }
                    }
                }
            }
            break;
            case REQUEST_LOCATION_TURN_ON:
            {
                // The location settings screen returns RESULT_CANCELED whatever was done there, so
                // the providers are read again instead: with GPS or network on, the location is
                // tried again.
                mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                {
                    startGetLocation();
                }
            }
            break;
        }
    }

    private void showLocationRequireDialog(final LocationRequireType locationRequireType)
    {
        // Stops a second dialog from stacking on one that is already open.
        if (null != mLocationRequireDialog && mLocationRequireDialog.isShown())
        {
            return;
        }

        mLocationRequireDialog = new SwapubAlertDialog(this);
        mLocationRequireDialog.init(RemoteGetString.getRemoteString(this.getApplicationContext(), "SwapubAlertView_Notice"),
                RemoteGetString.getRemoteString(this.getApplicationContext(), "SwapubAlertView_Ask_Location"));
        mLocationRequireDialog.setCancelButtonOnClickListener(
                RemoteGetString.getRemoteString(this.getApplicationContext(), "SwapubAlertView_Ask_NotNow"),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Dismissing the dialog leaves the screen, because it cannot work without
                        // a location.
                        mLocationRequireDialog.dismiss();
                        //	not allowed to get location information, finish this activity
                        finish();
                    }
                }
        );
        mLocationRequireDialog.setConfirmButtonOnClickListener(
                RemoteGetString.getRemoteString(this.getApplicationContext(), "SwapubAlertView_Ask_OpenSetting"),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mLocationRequireDialog.dismiss();
                        if (locationRequireType == LocationRequireType.Permission)
                        {
                            //	open management page of swapub
                            gotoSettingsPermission(mActivity);
                        }
                        else if (locationRequireType == LocationRequireType.TurnOn)
                        {
                            //	open the gps setting
                            mIsAskedLocationTurnOn = true;
                            gotoSettingsLocation(mActivity);
                        }
                    }
                }
        );
        mLocationRequireDialog.show();
    }

    private void gotoSettingsPermission(Activity activity)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Opens this app's own system details page, where permissions can be granted. The flags
        // run it in a separate task that is left out of history and recents.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    private void gotoSettingsLocation(Activity activity)
    {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result, so coming back lands in onActivityResult with
        // REQUEST_LOCATION_TURN_ON, which retries the location lookup if a provider is on.
        startActivityForResult(intent, REQUEST_LOCATION_TURN_ON);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Replaces the default exit animation with a slide down and no enter animation for the
        // screen underneath.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}
