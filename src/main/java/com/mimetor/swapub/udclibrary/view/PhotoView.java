/*
 * Shows one photo slot that slides vertically between a selected and an unselected offset and can
 * hold an image loaded from a file path. The constructor reads styled attributes for the number
 * label, title, shadow and initial selection. The offsets depend on training mode and expo mode
 * and are applied only on the first measure pass with a nonzero width. After that, setSelected
 * animates between the two offsets, while setImageFilePath and deleteImage swap between the loaded
 * photo and a placeholder with the number label. The stored path is what tells callers whether a
 * photo is present.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.util.Utilities;

public class PhotoView extends RelativeLayout {

    private final String TAG = "PhotoView";

    private final double mSelectedDisplayPercent = 0;
    private final double mUnselectedDisplayPercent = 0.2;
    /**
     * Stays true until the first measure with a nonzero width; onMeasure then clears it so init
     * runs once.
     */
    private boolean mIsInitialize = true;
    private boolean mIsTrainingMode = false;

    // XML
    private TextView mPhotoTitleTextView = null;
    private TextView mNumberTextView = null;
    private ImageView mPhotoImageView = null;
    private RelativeLayout mTranslationRelativeLayout = null;

    private Context mContext = null;
    /**
     * Holds the measured width and is read only to tell whether a real size has arrived.
     */
    private int mHeight = 0;
    /**
     * Both offsets stay 0 until init runs, so a setSelected call before the first measure animates
     * toward 0.
     */
    private int mSelectedTranslationY = 0;
    private int mUnselectedTranslationY = 0;
    private String mFilePath = null;

    // Style
    private String mPhotoNumber = null;
    private String mPhotoTitle = null;
    private Drawable mShadowSource = null;
    private boolean mIsSelected = false;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // The finally block recycles the typed array even if reading an attribute throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PhotoView, 0, 0);
        try {
            mIsSelected = typedArray.getBoolean(R.styleable.PhotoView_photoView3Selected, false);
            mIsTrainingMode = typedArray.getBoolean(R.styleable.PhotoView_photoView5TrainingMode, false);
            mPhotoNumber = typedArray.getString(R.styleable.PhotoView_photoView1Number);
            mPhotoTitle = typedArray.getString(R.styleable.PhotoView_photoView2Title);
            mShadowSource = typedArray.getDrawable(R.styleable.PhotoView_photoView4Shadow);
        } finally {
            typedArray.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_photo, this, true);

        mTranslationRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_translation);
        mPhotoImageView = (ImageView) findViewById(R.id.imageView_photo);

        mNumberTextView = (TextView) findViewById(R.id.textView_number);
        mPhotoTitleTextView = (TextView) findViewById(R.id.textView_photo_title);

        // Expo mode adds dpToPx(15) pixels to both the left and right margins of the photo and of
        // the number label.
        if (DevelopeConsts.isExpoMode) {
            // photo image
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mPhotoImageView.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin + Utilities.dpToPx(mContext, 15), marginLayoutParams.topMargin, marginLayoutParams.rightMargin + Utilities.dpToPx(mContext, 15), marginLayoutParams.bottomMargin);
            mPhotoImageView.setLayoutParams(marginLayoutParams);

            // number textView
            MarginLayoutParams marginLayoutParams2 = (MarginLayoutParams) mNumberTextView.getLayoutParams();
            marginLayoutParams2.setMargins(marginLayoutParams2.leftMargin + Utilities.dpToPx(mContext, 15), marginLayoutParams2.topMargin, marginLayoutParams2.rightMargin + Utilities.dpToPx(mContext, 15), marginLayoutParams2.bottomMargin);
            mNumberTextView.setLayoutParams(marginLayoutParams2);
        }

        mNumberTextView.setText(mPhotoNumber);
        mPhotoTitleTextView.setText(mPhotoTitle);
        // setBackground exists from API 16 (JELLY_BEAN); older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mPhotoTitleTextView.setBackground(mShadowSource);
        } else {
            mPhotoTitleTextView.setBackgroundDrawable(mShadowSource);
        }
    }

    /**
     * Sets both translation offsets and snaps, without animation, to the one that matches
     * mIsSelected. Training mode uses 54 dp selected and 84 dp unselected. Otherwise selected is 0
     * and unselected is 80 dp in expo mode or 30 dp elsewhere. Because mIsSelected is read here, a
     * selection made before the first measure still ends at the right offset.
     */
    private void init() {
        // Training Mode 使用不同的位移量
        if (mIsTrainingMode) {
            mSelectedTranslationY = Utilities.dpToPx(mContext, 54);
            mUnselectedTranslationY = Utilities.dpToPx(mContext, 84);
            if (mIsSelected) {
                // Selected
                mTranslationRelativeLayout.setTranslationY(mSelectedTranslationY);
                mPhotoImageView.setBackgroundResource(R.drawable.background_photo_selected);
            } else {
                // Unselected
                mTranslationRelativeLayout.setTranslationY(mUnselectedTranslationY);
                mPhotoImageView.setBackgroundResource(R.drawable.background_photo_unseleted);
            }
        } else {
            mSelectedTranslationY = 0;
            if (DevelopeConsts.isExpoMode) {
                mUnselectedTranslationY = Utilities.dpToPx(mContext, 80);
            } else {
                mUnselectedTranslationY = Utilities.dpToPx(mContext, 30);
            }

            if (mIsSelected) {
                mTranslationRelativeLayout.setTranslationY(mSelectedTranslationY);
                mPhotoImageView.setBackgroundResource(R.drawable.background_photo_selected);
            } else {
                mTranslationRelativeLayout.setTranslationY(mUnselectedTranslationY);
                mPhotoImageView.setBackgroundResource(R.drawable.background_photo_unseleted);
            }
        }
    }

    /**
     * Keeps the raw path for getFilePath but loads the path resolved by Utilities, with disk
     * caching off for this request. Hiding the number label marks the slot as filled.
     */
    public void setImageFilePath(String filePath) {
        mFilePath = filePath;
        String imagePath = Utilities.getImagePath(filePath);

        // 不使用磁碟快取
        Glide.with(mContext)
                .load(imagePath)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(mPhotoImageView);
        mNumberTextView.setVisibility(View.GONE);
    }

    /**
     * Reverses setImageFilePath: it clears the Glide request, shows a plain color placeholder and
     * the number label again, and nulls the path so checkFilePath returns false.
     */
    public void deleteImage (){
        mFilePath = null;
        Glide.with(mContext).clear(mPhotoImageView);
        mPhotoImageView.setImageResource(R.color.BG_DDD);
        mNumberTextView.setVisibility(View.VISIBLE);
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * True only between a setImageFilePath call and the next deleteImage.
     */
    public boolean checkFilePath () {
        return (mFilePath != null);
    }

    // setter
    @Override
    public void setSelected(boolean selected) {
        // Unlike init this animates the move. It does not call super, so View.isSelected() is not
        // updated; read the state through isViewSelected.
        mIsSelected = selected;
        if (mIsSelected) {
            mPhotoImageView.setBackgroundResource(R.drawable.background_photo_selected);
            mTranslationRelativeLayout.animate().translationY(mSelectedTranslationY);
        } else {
            mPhotoImageView.setBackgroundResource(R.drawable.background_photo_unseleted);
            mTranslationRelativeLayout.animate().translationY(mUnselectedTranslationY);
        }
    }

    // getter
    public boolean isViewSelected() {
        return mIsSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is also passed as the height spec, which makes the view square at its
        // given width; an exact 300 px width yields a 300 px height.
        mHeight = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // A zero width means no real size yet, so init waits for a later pass.
        if (mIsInitialize && mHeight != 0) {
            mIsInitialize = false;
            init();
        }
    }

    /**
     * Hands the shown bitmap back to the image library. Call it only once the view will not draw
     * again, since the view is cleared. Any exception is ignored.
     */
    public void release () {
        try {
            Glide.with(mContext).clear(mPhotoImageView);
        } catch (Exception e) {}
    }
}
