/*
 * Lets the user pick a cover among up to eight product photos, preview it large, switch between
 * cover, filter and template panels, and then hand the result to the next upload step. Photo data
 * comes from the activity-scoped UploadProductViewModel. Each time the fragment is shown,
 * onHiddenChanged calls initialize() and then setupViewComponent(). Each time it is hidden, the
 * selection goes back to slot 0. Thumbnail taps move currentIndex, reload the cover and write the
 * cover path to the view model. The Next button runs AsyncMakeImageTask, which moves the cover to
 * the front of the view model's photo map before asking the host activity to change fragment.
 */
package com.mimetor.swapub.fragment;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.UploadProductActivity;
import com.mimetor.swapub.adapter.FontStyleAdapter;
import com.mimetor.swapub.adapter.PhotoTemplateAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.TemplatePager;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.PhotoInfo;
import com.mimetor.swapub.udclibrary.objects.model.UploadProductViewModel;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.view.PhotoViewProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EditPhotoFragment extends Fragment {

    private final String TAG = "EditPhotoFragment";
    private final String DEGUB_TAG = "------DEEE--------";

    private Toolbar mToolbar;
    private Bundle mBundle;
    private Button mSelectCoverButton, mSelectFilterButton, mSelectTemplateButton;
    private LinearLayout mCoverLinearLayout;
    private ScrollView mScrollView;
    /**
     * Set on every layout pass to whether the scroll view can still scroll down. onScrollChanged
     * consumes it to jump to the bottom once.
     */
    private boolean isMoveToBottom = false;
    private FrameLayout mCoachMarkFrameLayout;
    private AutoFitTextView mNextButton;
    private GATracker mTracker;
    private int currentIndex = 0; // default , select first photo.
    /**
     * Path or URI string of the current cover, taken from PhotoInfo.getUriStr(). It is updated
     * together with mUri whenever the cover changes, and is used for loads that go by path rather
     * than by Uri.
     */
    private String mCoverPhotoPath;
    private Uri mUri;
    private ArrayList<String> mPhotoArrayList;
    private ViewGroup photoGroup;
    /**
     * Fixed thumbnail slots. Slot index i (0 to 7) maps to photoViewProduct(i+1) in every switch
     * below, so indices outside 0..7 are silently ignored.
     */
    private PhotoViewProduct photoViewProduct1, photoViewProduct2, photoViewProduct3, photoViewProduct4,
            photoViewProduct5, photoViewProduct6, photoViewProduct7, photoViewProduct8;

    // image cover
    private ImageView mCoverImageView;
    // filter
    private ConstraintLayout filterContainer;
    private SeekBar seekBar;
    private RecyclerView mFilterRecyclerView;
    /**
     * Mutable ARGB_8888 copy of the last cover bitmap decoded through the two-int setup methods.
     * Only those methods assign it.
     */
    private Bitmap previewBitmap;

    /*RecyclerView s*/
    private RecyclerView mFontStyleRecyclerView;
    private FontStyleAdapter mFontStyleAdapter;
    private RecyclerView mTemplateRecyclerView;
    private PhotoTemplateAdapter mPhotoTemplateAdapter;
    /**
     * Pager showing TemplatePanelFragment pages. Its adapter is replaced whenever a template set
     * is chosen or the screen is reinitialized.
     */
    private TemplatePager mTemplatePager;

    private TemplatePagerAdapter mTemplatePagerAdapter; // TemplatePager Adapter
    /**
     * Created in onViewCreated. showLoadingDialog and hideLoadingDialog do nothing while it is
     * null.
     */
    private LoadingDialog mLoadingDialog;


    /**
     * Drops the pager adapter reference and strips the pager's child views. Any exception thrown
     * while doing so is caught and discarded, so callers never see a failure here.
     */
    public void release(){
        try {
            if (mTemplatePagerAdapter != null) {
                mTemplatePagerAdapter = null;
            }

            if (mTemplatePager != null) {
                mTemplatePager.removeAllViewsInLayout();
            }
        }catch (Exception e){

        }
    }

    public EditPhotoFragment() {
        // Required empty public constructor
    }

    public static EditPhotoFragment newInstance() {
        EditPhotoFragment fragment = new EditPhotoFragment();
        return fragment;
    }

    private Button submitBtn;
    private UploadProductViewModel uploadProductViewModel;
    /**
     * Slot-indexed photos (keys 0 to 7) copied from the view model's sorted data at each
     * setupViewComponent call. Missing keys mean empty slots.
     */
    private Map<Integer, PhotoInfo> photoInfoMap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);
        // Assumes the application object is UdcApplication. A different application class would
        // throw ClassCastException here.
        mTracker = ((UdcApplication) getActivity().getApplicationContext()).getDefaultTracker();
        // Scoped to the activity, so this fragment and any other fragment of the same activity get
        // the same view model instance and share photo and cover state.
        uploadProductViewModel = ViewModelProviders.of(getActivity()).get(UploadProductViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_photo_v2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mLoadingDialog = new LoadingDialog(getActivity());
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mCoverImageView = (ImageView) view.findViewById(R.id.squareImageView_cover);
        mSelectCoverButton = (Button) view.findViewById(R.id.button_select_cover);
        mSelectFilterButton = (Button) view.findViewById(R.id.button_select_filter);
        mSelectTemplateButton = (Button) view.findViewById(R.id.button_select_template);
        mCoverLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_cover);
        mScrollView = (ScrollView) view.findViewById(R.id.scrollView);
        mCoachMarkFrameLayout = (FrameLayout) view.findViewById(R.id.frameLayout_coach_mark);
        photoGroup = view.findViewById(R.id.photo_group);
        photoViewProduct1 = (PhotoViewProduct)view.findViewById(R.id.photo1);
        photoViewProduct2 = (PhotoViewProduct)view.findViewById(R.id.photo2);
        photoViewProduct3 = (PhotoViewProduct)view.findViewById(R.id.photo3);
        photoViewProduct4 = (PhotoViewProduct)view.findViewById(R.id.photo4);
        photoViewProduct5 = (PhotoViewProduct)view.findViewById(R.id.photo5);
        photoViewProduct6 = (PhotoViewProduct)view.findViewById(R.id.photo6);
        photoViewProduct7 = (PhotoViewProduct)view.findViewById(R.id.photo7);
        photoViewProduct8 = (PhotoViewProduct)view.findViewById(R.id.photo8);

        mFilterRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_cover_filter);
        mTemplateRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_cover_template);
        mFontStyleRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_font_style);
        ((SimpleItemAnimator) mFilterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        filterContainer = (ConstraintLayout) view.findViewById(R.id.filter_container);
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        // All three lists scroll horizontally and use the WrapContent layout manager.
        mFilterRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.HORIZONTAL, false));
        mTemplateRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.HORIZONTAL, false));
        mPhotoTemplateAdapter = new PhotoTemplateAdapter(getActivity().getApplicationContext(), mOnPhotoTemplateItemClickListener);
        mTemplateRecyclerView.setAdapter(mPhotoTemplateAdapter);
        mFontStyleRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.HORIZONTAL, false));
        mFontStyleAdapter = new FontStyleAdapter(getActivity().getApplicationContext(), onFontStyleItemClickListener);
        mFontStyleRecyclerView.setAdapter(mFontStyleAdapter);
        mSelectCoverButton.setOnClickListener(mOnButtonClickListener);
        mSelectFilterButton.setOnClickListener(mOnButtonClickListener);
        mSelectTemplateButton.setOnClickListener(mOnButtonClickListener);
        // The coach mark starts hidden. Only initCoachMark can show it.
        mCoachMarkFrameLayout.setVisibility(View.GONE);
        toolbarConfigure();
        // Records after each layout whether content remains below the visible area
        // (canScrollVertically(1)).
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mScrollView.canScrollVertically(1)) {
                    // not bottom
                    isMoveToBottom = true;
                } else {
                    // bottom
                    isMoveToBottom = false;
                }
            }
        });

        // On the first non-zero scroll after a layout that left content below, clears the flag and
        // snaps to the bottom. Clearing the flag first keeps the fullScroll call from retriggering
        // the snap.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (mScrollView.getScrollY() != 0 && isMoveToBottom) {
                    isMoveToBottom = false;
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        mTemplatePager = (TemplatePager) view.findViewById(R.id.pager_template);
        mTemplatePager.setOffscreenPageLimit(0);
        // The pager starts with the photo_template_none layout array. initialize() restores the
        // same array.
        mTemplatePagerAdapter = new TemplatePagerAdapter(getChildFragmentManager(), getActivity().getApplicationContext().getResources().obtainTypedArray(R.array.photo_template_none));
        mTemplatePager.setAdapter(mTemplatePagerAdapter);
        // Installs the behaviour that hides the soft keyboard when the user taps outside an input,
        // on the root view.
        Utilities.setupHideKeyboardTapOutside(getActivity().getApplicationContext(), getView());
        mFontStyleRecyclerView.setOnTouchListener(null);
        // Runs after the views are bound, because it resizes photoGroup.
        adjustPhotoView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void adjustPhotoView() {
        // The thumbnail row is one fifth of the screen width tall. For example, 1080 px gives 216
        // px, and integer division drops any remainder (1084 px also gives 216).
        int screenWidth = Utilities.getScreenWidth(getContext());
        int widthSingle = screenWidth / 5;
        photoGroup.getLayoutParams().height = widthSingle;
    }

    private void setupViewComponent() {
        // Starts from an all-hidden strip so that slots without a PhotoInfo stay GONE. Each
        // present slot is then shown, given a click handler and loaded.
        photoInfoMap = uploadProductViewModel.getSortedData();
        hideAllPhoto();
        for (int i = 0; i < 8; i++) {
            final PhotoInfo photoInfo = photoInfoMap.get(i);
            if (photoInfo != null) {
                String coverPhotoPath = photoInfo.getUriStr();
                Uri uri = photoInfo.getUri();
                // Album photos on Android Q and above load by Uri. Album photos on older releases,
                // and camera photos, load by path string. The click handler differs only for
                // camera entries.
                if (photoInfo.isAlbum()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        setPhotoViewVisibility(i);
                        setupPhotoView(i, uri);
                        if (currentIndex == i) {
                            mCoverPhotoPath = coverPhotoPath;
                            mUri = uri;
                            Glide.with(this).load(uri).into(mCoverImageView);
                        }
                    }else {
                        setPhotoViewVisibility(i);
                        setupPhotoViewByCarama(i, coverPhotoPath);
                        if (currentIndex == i) {
                            mCoverPhotoPath = coverPhotoPath;
                            mUri = uri;
                            Glide.with(this).load(mCoverPhotoPath).into(mCoverImageView);
                        }
                    }
                }else {
                    setPhotoViewVisibilityByCarama(i);
                    setupPhotoViewByCarama(i, coverPhotoPath);
                    // Camera entries load the cover by path, only for currentIndex.
                    if (currentIndex == i) {
                        mCoverPhotoPath = coverPhotoPath;
                        mUri = uri;
                        Glide.with(this).load(coverPhotoPath).into(mCoverImageView);
                    }
                }
            }
        }
        // Marks the current slot selected after the loop. If that slot had no PhotoInfo, the
        // selection lands on a hidden view and the cover is left unchanged.
        setSelectPhoto(currentIndex, true);
    }

    /**
     * Loads one thumbnail by Uri into the slot's image view. A null Uri leaves the slot blank.
     */
    private void setupPhotoView(int index, Uri uri){
        if (uri != null){
            switch (index){
                case 0:
                    Glide.with(this).load(uri).apply(getRequestOptions()).into(photoViewProduct1.getPhoto());
                    break;
                case 1:
                    Glide.with(this).load(uri).apply(getRequestOptions()).into(photoViewProduct2.getPhoto());
                    break;
                case 2:
                    Glide.with(this).load(uri).apply(getRequestOptions()).into(photoViewProduct3.getPhoto());
                    break;
                case 3:
                    Glide.with(this).load(uri).apply(getRequestOptions()).into(photoViewProduct4.getPhoto());
                    break;
                case 4:
                    Glide.with(this).load(uri).apply(getRequestOptions()).into(photoViewProduct5.getPhoto());
                    break;
                case 5:
                    Glide.with(this).load(uri).apply(getRequestOptions()).into(photoViewProduct6.getPhoto());
                    break;
                case 6:
                    Glide.with(this).load(uri).apply(getRequestOptions()).into(photoViewProduct7.getPhoto());
                    break;
                case 7:
                    Glide.with(this).load(uri).apply(getRequestOptions()).into(photoViewProduct8.getPhoto());
                    break;
            }
        }
    }

    /**
     * Same as the Uri variant, but loads a path string. A null or empty path leaves the slot
     * blank.
     */
    private void setupPhotoViewByCarama(int index, String path){
        if (!TextUtils.isEmpty(path)) {
            switch (index) {
                case 0:
                    Glide.with(this).load(path).apply(getRequestOptions()).into(photoViewProduct1.getPhoto());
                    break;
                case 1:
                    Glide.with(this).load(path).apply(getRequestOptions()).into(photoViewProduct2.getPhoto());
                    break;
                case 2:
                    Glide.with(this).load(path).apply(getRequestOptions()).into(photoViewProduct3.getPhoto());
                    break;
                case 3:
                    Glide.with(this).load(path).apply(getRequestOptions()).into(photoViewProduct4.getPhoto());
                    break;
                case 4:
                    Glide.with(this).load(path).apply(getRequestOptions()).into(photoViewProduct5.getPhoto());
                    break;
                case 5:
                    Glide.with(this).load(path).apply(getRequestOptions()).into(photoViewProduct6.getPhoto());
                    break;
                case 6:
                    Glide.with(this).load(path).apply(getRequestOptions()).into(photoViewProduct7.getPhoto());
                    break;
                case 7:
                    Glide.with(this).load(path).apply(getRequestOptions()).into(photoViewProduct8.getPhoto());
                    break;
            }
        }
    }

    // No template currently has a frame drawable.
    private int getFrameResourceId(int templateResId) {
        return 0;
    }

    /**
     * A fresh time-based signature makes each request its own Glide cache key. Files rewritten at
     * the same path are therefore decoded again instead of served from cache.
     */
    private RequestOptions getRequestOptions(){
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(System.currentTimeMillis()));
        return options;
    }

    /**
     * Toggles the selected state of one slot's view. setupPhotoView and setupPhotoViewByCarama
     * call it twice, first to clear the old slot and then to set the new one.
     */
    private void setSelectPhoto(int index, boolean flag){
        switch (index){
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
     * Resets all eight slots to GONE so that a repopulate never leaves stale thumbnails from a
     * larger earlier set.
     */
    private void hideAllPhoto() {
        photoViewProduct1.setVisibility(View.GONE);
        photoViewProduct2.setVisibility(View.GONE);
        photoViewProduct3.setVisibility(View.GONE);
        photoViewProduct4.setVisibility(View.GONE);
        photoViewProduct5.setVisibility(View.GONE);
        photoViewProduct6.setVisibility(View.GONE);
        photoViewProduct7.setVisibility(View.GONE);
        photoViewProduct8.setVisibility(View.GONE);
    }

    /**
     * Shows the slot and binds its tap to the two-int setupPhotoView overload, which loads the
     * cover by Uri on Q and above.
     */
    private void setPhotoViewVisibility(int index) {
        switch (index) {
            case 0:
                photoViewProduct1.setVisibility(View.VISIBLE);
                // currentIndex is read when the tap happens, not when the listener is attached, so
                // it is always the slot selected at that moment.
                photoViewProduct1.setOnClickListener(v -> setupPhotoView(currentIndex, 0));
                break;
            case 1:
                photoViewProduct2.setVisibility(View.VISIBLE);
                photoViewProduct2.setOnClickListener(v -> setupPhotoView(currentIndex, 1));
                break;
            case 2:
                photoViewProduct3.setVisibility(View.VISIBLE);
                photoViewProduct3.setOnClickListener(v -> setupPhotoView(currentIndex, 2));
                break;
            case 3:
                photoViewProduct4.setVisibility(View.VISIBLE);
                photoViewProduct4.setOnClickListener(v -> setupPhotoView(currentIndex, 3));
                break;
            case 4:
                photoViewProduct5.setVisibility(View.VISIBLE);
                photoViewProduct5.setOnClickListener(v -> setupPhotoView(currentIndex, 4));
                break;
            case 5:
                photoViewProduct6.setVisibility(View.VISIBLE);
                photoViewProduct6.setOnClickListener(v -> setupPhotoView(currentIndex, 5));
                break;
            case 6:
                photoViewProduct7.setVisibility(View.VISIBLE);
                photoViewProduct7.setOnClickListener(v -> setupPhotoView(currentIndex, 6));
                break;
            case 7:
                photoViewProduct8.setVisibility(View.VISIBLE);
                photoViewProduct8.setOnClickListener(v -> setupPhotoView(currentIndex, 7));
                break;
        }
    }

    /**
     * Camera variant. Taps go to setupPhotoViewByCarama, which always loads the cover by path
     * whatever the Android version.
     */
    private void setPhotoViewVisibilityByCarama(int index) {
        switch (index) {
            case 0:
                photoViewProduct1.setVisibility(View.VISIBLE);
                photoViewProduct1.setOnClickListener(v -> setupPhotoViewByCarama(currentIndex, 0));
                break;
            case 1:
                photoViewProduct2.setVisibility(View.VISIBLE);
                photoViewProduct2.setOnClickListener(v -> setupPhotoViewByCarama(currentIndex, 1));
                break;
            case 2:
                photoViewProduct3.setVisibility(View.VISIBLE);
                photoViewProduct3.setOnClickListener(v -> setupPhotoViewByCarama(currentIndex, 2));
                break;
            case 3:
                photoViewProduct4.setVisibility(View.VISIBLE);
                photoViewProduct4.setOnClickListener(v -> setupPhotoViewByCarama(currentIndex, 3));
                break;
            case 4:
                photoViewProduct5.setVisibility(View.VISIBLE);
                photoViewProduct5.setOnClickListener(v -> setupPhotoViewByCarama(currentIndex, 4));
                break;
            case 5:
                photoViewProduct6.setVisibility(View.VISIBLE);
                photoViewProduct6.setOnClickListener(v -> setupPhotoViewByCarama(currentIndex, 5));
                break;
            case 6:
                photoViewProduct7.setVisibility(View.VISIBLE);
                photoViewProduct7.setOnClickListener(v -> setupPhotoViewByCarama(currentIndex, 6));
                break;
            case 7:
                photoViewProduct8.setVisibility(View.VISIBLE);
                photoViewProduct8.setOnClickListener(v -> setupPhotoViewByCarama(currentIndex, 7));
                break;
        }
    }

    /**
     * Moves the selection from originalIndex to newIndex and reloads the large cover. It also
     * keeps previewBitmap and the view model's cover path in step.
     */
    private void setupPhotoView(int originalIndex, int newIndex) {
        // The slider resets on every tap, including a tap on the slot that is already selected.
        seekBar.setProgress(0);
        // Tapping the selected slot again changes nothing apart from the slider reset.
        if (originalIndex != newIndex) {
            setSelectPhoto(originalIndex, false);
            setSelectPhoto(newIndex, true);
            currentIndex = newIndex;
            PhotoInfo photoInfo = photoInfoMap.get(newIndex);
            // currentIndex and the highlight already moved above. If the new slot has no PhotoInfo
            // or an empty path, only the cover image and the stored paths stay as they were.
            if (photoInfo != null && !TextUtils.isEmpty(photoInfo.getUriStr())) {
                mCoverPhotoPath = photoInfo.getUriStr();
                mUri = photoInfo.getUri();
                // Mirrors setupViewComponent: Q and above decode from the Uri, older releases from
                // the path string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    Glide.with(this)
                            .asBitmap()
                            .load(mUri)
                            .apply(getRequestOptions())
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // Keeps a mutable ARGB_8888 copy. Returning false lets Glide
                                    // still put the bitmap into mCoverImageView.
                                    previewBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                                    return false;
                                }
                            }).into(mCoverImageView);
                }else {
                    Glide.with(this)
                            .asBitmap()
                            .load(mCoverPhotoPath)
                            .apply(getRequestOptions())
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    previewBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                                    return false;
                                }
                            }).into(mCoverImageView);
                }

                // Publishes the new cover path right away, before the asynchronous decode
                // finishes.
                uploadProductViewModel.setCoverPath(mCoverPhotoPath);
            }
        }
    }

    /**
     * Camera counterpart of the method above. It uses the same selection and reset rules but
     * always decodes from mCoverPhotoPath.
     */
    private void setupPhotoViewByCarama(int originalIndex, int newIndex) {
        seekBar.setProgress(0);
        if (originalIndex != newIndex) {
            setSelectPhoto(originalIndex, false);
            setSelectPhoto(newIndex, true);
            currentIndex = newIndex;
            PhotoInfo photoInfo = photoInfoMap.get(newIndex);
            if (photoInfo != null && !TextUtils.isEmpty(photoInfo.getUriStr())) {
                mCoverPhotoPath = photoInfo.getUriStr();
                mUri = photoInfo.getUri();
                Glide.with(this)
                        .asBitmap()
                        .load(mCoverPhotoPath)
                        .apply(getRequestOptions())
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                previewBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                                return false;
                            }
                        }).into(mCoverImageView);
                uploadProductViewModel.setCoverPath(mCoverPhotoPath);
            }
        }
    }

    /**
     * Sets the title key, a back button that hands back navigation to UploadProductActivity only,
     * and the Next button that starts cover processing.
     */
    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "FilterView_Nav_Title");
        ImageButton mLeftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (mLeftButton != null) {
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back tap does nothing when hosted by any other activity.
                    if (getActivity() instanceof UploadProductActivity) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        mNextButton = ToolbarController.setRightButtonAndTextResource(getActivity().getApplicationContext(), mToolbar, R.drawable.normal_orange_button, "CameraView_Next_Button");
        if (mNextButton != null) {
            mNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the slot picked as cover before the task runs. onPostExecute reads it
                    // back to reorder the photos.
                    uploadProductViewModel.setCoverIndex(currentIndex);
                    // Disabled so repeated taps cannot start overlapping tasks. initialize()
                    // enables it again the next time the fragment is shown.
                    EditPhotoFragment.this.mNextButton.setEnabled(false);
                    mTracker.sendEvents("UploadProduct", "Template",
                            String.valueOf(mPhotoTemplateAdapter.getCurrentSelectedItem()), true);
                    // The constructor runs here on the UI thread and shows the loading dialog
                    // before the background work starts.
                    new AsyncMakeImageTask().execute();
                }
            });
        }
    }

    /**
     * Shows the coach-mark overlay once per stored preference flag. The overlay is padded below
     * the status bar, and a tap hides it and records the flag so it stays hidden afterwards.
     */
    private void initCoachMark() {
        boolean isCoachMarkShow = SharedPrefsData.getCoachMarkHistory(getActivity(), "AddProductEditCover");
        if (!isCoachMarkShow) {
            int statusBarHeight = Utilities.getStatusBarHeight(getActivity().getApplicationContext());
            mCoachMarkFrameLayout.setPadding(0, statusBarHeight, 0, 0);
            mCoachMarkFrameLayout.setVisibility(View.VISIBLE);
            mCoachMarkFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCoachMarkFrameLayout.setVisibility(View.GONE);
                    SharedPrefsData.setCoachMarkHistory(getActivity(), "AddProductEditCover");
                }
            });
        } else {
            mCoachMarkFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * State pager adapter that builds one TemplatePanelFragment per entry of a TypedArray of
     * layout resources.
     */
    class TemplatePagerAdapter extends FragmentStatePagerAdapter {
        TypedArray mLayoutSource;

        TemplatePagerAdapter(FragmentManager fm, TypedArray typedArray) {
            super(fm);
            mLayoutSource = typedArray;
        }

        @Override
        public Fragment getItem(int position) {
            // Falls back to template_blank when the entry at that position has no resource id. The
            // frame id comes from getFrameResourceId.
            int templateResId = mLayoutSource.getResourceId(position, R.layout.template_blank);
            return TemplatePanelFragment.create(position, templateResId, getFrameResourceId(templateResId));
        }

        @Override
        public int getCount() {
            return mLayoutSource.length();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page whenever the data set
            // changes, instead of reusing the old fragments.
            return POSITION_NONE;
        }
    }

    /**
     * Hides all three option panels. The button handler then shows exactly one of them.
     */
    private void refreshButton() {
        mCoverLinearLayout.setVisibility(View.GONE);
        filterContainer.setVisibility(View.GONE);
        mTemplateRecyclerView.setVisibility(View.GONE);
    }

    private FontStyleAdapter.OnItemClickListener onFontStyleItemClickListener = new FontStyleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(FontStyleAdapter.FontStyle fontStyle) {
            // instantiateItem on a state adapter returns the fragment already created for the
            // current page when there is one. The font is then applied to whichever edit text on
            // that page has focus.
            int current = mTemplatePager.getCurrentItem();
            TemplatePanelFragment fragment = (TemplatePanelFragment)((FragmentStatePagerAdapter)mTemplatePager.getAdapter()).instantiateItem(mTemplatePager, current);
            fragment.changeFont(fragment.getFocusEditText(), fontStyle.getFontData());
        }
    };

    private View.OnClickListener mOnButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides every panel first, so at most one panel is visible after any button tap.
            refreshButton();
            switch (view.getId()) {
                case R.id.button_select_cover:
                    mCoverLinearLayout.setVisibility(View.VISIBLE);
                    // The slider is visible only while the filter panel is open.
                    seekBar.setVisibility(View.GONE);
                    break;
                case R.id.button_select_filter:
                    filterContainer.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    break;
                case R.id.button_select_template:
                    mTemplateRecyclerView.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private PhotoTemplateAdapter.OnPhotoTemplateItemClickListener mOnPhotoTemplateItemClickListener = new PhotoTemplateAdapter.OnPhotoTemplateItemClickListener() {
        @Override
        public void onItemClick(TypedArray typedArray) {
            // Replaces the whole pager adapter with the chosen template's layout array. Pages are
            // rebuilt from position 0 of the new set.
            mTemplatePagerAdapter = new TemplatePagerAdapter(getChildFragmentManager(), typedArray);
            mTemplatePager.setAdapter(mTemplatePagerAdapter);
        }
    };

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * Resets the screen each time it is shown: it opens the cover panel, rewinds the filter and
     * template lists, restores the blank template set and re-enables Next.
     */
    private void initialize() {
        // performClick goes through mOnButtonClickListener, so the cover panel opens with the
        // slider hidden.
        mSelectCoverButton.performClick();
        // mCoverPhotoPath is still empty on the first showing, so the list and pager resets only
        // run once a cover has already been set.
        if (!TextUtils.isEmpty(mCoverPhotoPath)) {
            Utilities.getImagePath(mCoverPhotoPath);
            mFilterRecyclerView.scrollToPosition(0);
            mPhotoTemplateAdapter.resetSelectItem();
            mTemplateRecyclerView.scrollToPosition(0);
            mPhotoTemplateAdapter.notifyDataSetChanged();
            mTemplatePagerAdapter = new TemplatePagerAdapter(getChildFragmentManager(), getActivity().getApplicationContext().getResources().obtainTypedArray(R.array.photo_template_none));
            mTemplatePager.setAdapter(mTemplatePagerAdapter);
            // A static flag on Camera1TakePhotoFragment picks a path load for camera shots and a
            // Uri load otherwise.
            if (Camera1TakePhotoFragment.isCarama) {
                Glide.with(this).load(mCoverPhotoPath).apply(getRequestOptions()).into(mCoverImageView);
            }else {
                Glide.with(this).load(mUri).apply(getRequestOptions()).into(mCoverImageView);
            }
        }
        mNextButton.setEnabled(true);
        seekBar.setProgress(0);
    }

    /**
     * Background step run after Next: it writes a copy of the cover bitmap, then on the UI thread
     * reorders the view model's photos and leaves this screen.
     */
    private class AsyncMakeImageTask extends AsyncTask<Void, Void, String> {

        AsyncMakeImageTask() {
            showLoadingDialog("");
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs on the AsyncTask worker thread, so the blocking Glide get() inside never stalls
            // the UI.
            return dealCoverWithFilter();
        }

        @Override
        protected void onPostExecute(String coverPhotoPath) {
            hideLoadingDialog("");
            // Flattens the view model's photo map into a list so the cover entry can be moved.
            // coverIndex is used as a list index below.
            List<PhotoInfo> photoInfos = uploadProductViewModel.mapPhotoInfo2List(uploadProductViewModel.getPhotoInfoMap());
            int coverIndex = uploadProductViewModel.getCoverIndex();
            // The reorder only happens when coverIndex is inside the list and a cover path came
            // back. Otherwise the map is left as it was.
            if (coverIndex >= 0 && coverIndex < photoInfos.size() && !TextUtils.isEmpty(coverPhotoPath)) {
                PhotoInfo photoInfo = uploadProductViewModel.getPhotoInfoMap().get(coverIndex);
                // For example, a list [A, B, C] with coverIndex 2 becomes [A, B], and then [C', A,
                // B] once the rebuilt cover entry C' goes in at index 0.
                photoInfos.remove(coverIndex);
                PhotoInfo temPhotoInfo = new PhotoInfo(coverPhotoPath, photoInfo.getType(), photoInfo.getUri(), photoInfo.isAlbum());
                photoInfos.add(0, temPhotoInfo);
                // The map is rebuilt with dense keys 0..n-1 in list order, so the cover ends up at
                // key 0.
                Map<Integer, PhotoInfo> newPhotoInfoMap = new HashMap<>();
                for (int i = 0; i < photoInfos.size(); i++) {
                    newPhotoInfoMap.put(i, photoInfos.get(i));
                }

                uploadProductViewModel.setPhotoInfoMap(newPhotoInfoMap);
                mUri = photoInfo.getUri();
            }
            // The cover path is published, and the activity switched, even when the reorder was
            // skipped.
            mCoverPhotoPath = coverPhotoPath;
            uploadProductViewModel.setCoverPath(coverPhotoPath);
            changeFragment(coverPhotoPath);
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            hideLoadingDialog("");
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            hideLoadingDialog("");
        }

        /**
         * Decodes the cover from mUri, blocking until Glide finishes. A null mUri or a decode
         * failure lands in the catch.
         */
        private String dealCoverWithFilter() {
            try {
                Bitmap source = Glide.with(EditPhotoFragment.this).asBitmap().load(mUri).submit().get();
                // Each run writes a new file under the app's files directory, named with a random
                // UUID so earlier copies are never overwritten.
                String path = "/data/data/com.mimetor.swapub/files/temp_photos_v3/" + UUID.randomUUID().toString() + ".jpg";
                Utilities.saveBitmapToFile(source, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the current cover path in every case, whether or not the save succeeded.
            return mCoverPhotoPath;
        }
    }

    /**
     * Moves the host UploadProductActivity to its upload-product fragment with an empty bundle.
     * Any other host is left unchanged.
     */
    private void changeFragment(String newPath) {
        if (getActivity() instanceof UploadProductActivity) {
            Bundle bundle = new Bundle();
            ((UploadProductActivity) getActivity()).changeFragment(UploadProductActivity.FRAGMENT_UPLOAD_PRODUCT, bundle);
        }
    }

    /**
     * Registers the tag in the dialog's process queue and shows the dialog. Each show here uses
     * the empty tag.
     */
    public void showLoadingDialog(String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes the tag and closes the dialog after 100 ms, but only once no process tags remain. A
     * show without a matching hide keeps it open.
     */
    public void hideLoadingDialog(String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }

    /**
     * Called on hide and show transitions. Since setupViewComponent is private and only called
     * from here, thumbnails are populated only when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setSelectPhoto(currentIndex, false);
            // Clears the highlight and starts from slot 0 next time, so the first photo is
            // selected again on return.
            currentIndex = 0;
        } else {
            // initialize() runs first and still uses the cover path from the previous visit.
            // setupViewComponent() then reloads the slots and sets the cover for slot 0.
            initialize();
            setupViewComponent();
        }
    }

}
