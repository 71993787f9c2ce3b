/*
 * Shows a row of photo-template style choices, each an icon with a text label, and tracks the
 * selected one by adapter position in mSelectedItem. Binding compares each row with mSelectedItem
 * to pick the selected or default icon and label color. A tap stores the new position, hands the
 * listener the TypedArray of templates for that style, then redraws every row so the highlight
 * moves. Rows come from mPhotoTemplateStyles, and the item count is its size.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.util.ArrayList;

public class PhotoTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "PhotoTemplateAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<PhotoTemplateStyle> mPhotoTemplateStyles = new ArrayList<>();
    private OnPhotoTemplateItemClickListener mListener;

    private static final int mSideMargin = 30;
    /**
     * Adapter position of the highlighted style; starts at 0, so the first style is highlighted
     * before any tap.
     */
    private int mSelectedItem = 0;

    public interface OnPhotoTemplateItemClickListener {
        void onItemClick(TypedArray templates);
    }

    /**
     * Pairs a label key with default and selected icon resources and one of the TEMPLATE_STYLE
     * codes, which getTemplateOfStyle turns into a template array.
     */
    private class PhotoTemplateStyle {
        final static int TEMPLATE_STYLE_NONE = 0;
        final static int TEMPLATE_STYLE_FLAT = 1;
        final static int TEMPLATE_STYLE_POP = 2;
        final static int TEMPLATE_STYLE_CLASSIC = 3;
        final static int TEMPLATE_STYLE_STICkER = 4;
        final static int TEMPLATE_STYLE_FRAME = 5;
        final static int TEMPLATE_STYLE_DOODLE = 6;

        String mStyleNameKey;
        int mDefaultIconSource;
        int mSelectedIconSource;
        int mStyle;

        PhotoTemplateStyle(String styleTitle, int defaultResource, int selectedResource, int style) {
            mStyleNameKey = styleTitle;
            mDefaultIconSource = defaultResource;
            mSelectedIconSource = selectedResource;
            mStyle = style;
        }

        String getStyleNameKey() {
            return mStyleNameKey;
        }

        int getDefaultIconSource() {
            return mDefaultIconSource;
        }

        int getSelectedIconSource() {
            return mSelectedIconSource;
        }

        public int getStyle() {
            return mStyle;
        }
    }

    private class CoverTemplateViewHolder extends RecyclerView.ViewHolder {
        ImageView mCoverImageView;
        AutoFitTextView mAutoFitTextView;

        CoverTemplateViewHolder(View view) {
            super(view);
            mCoverImageView = (ImageView) view.findViewById(R.id.imageView);
            mAutoFitTextView = (AutoFitTextView) view.findViewById(R.id.autoFitTextView);

            // Copies the inflated params into LinearLayout params so margins can be set;
            // setMargins takes pixels, so the 15 is not scaled by screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mCoverImageView.getLayoutParams());
            params.setMargins(15, 0, 15, 0);
            mCoverImageView.setLayoutParams(params);
        }
    }

    public PhotoTemplateAdapter(Context context, OnPhotoTemplateItemClickListener listener) {
        mContext = context;
        mListener = listener;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initTemplateStyle();
    }

    private void initTemplateStyle() {
    }

    @Override
    public PhotoTemplateAdapter.CoverTemplateViewHolder onCreateViewHolder(final ViewGroup parent,
                                                                           int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_image_item, parent, false);

        int availableHeight = parent.getMeasuredHeight() - (parent.getPaddingTop() + parent.getPaddingBottom());
        int singleHeight = availableHeight / 3;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each item takes the RecyclerView's full measured height and 1/4.5 of the screen width:
        // 240 pixels on a 1080-pixel screen, so about four and a half items fit across.
        layoutParams.height = parent.getMeasuredHeight();
        layoutParams.width = (int) ((double) Utilities.getScreenWidth(mContext.getApplicationContext()) / 4.5);
        view.setLayoutParams(layoutParams);

        return new CoverTemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CoverTemplateViewHolder coverTemplateViewHolder = (CoverTemplateViewHolder) holder;
        final PhotoTemplateStyle style = mPhotoTemplateStyles.get(coverTemplateViewHolder.getAdapterPosition());
        // The style's key is resolved through RemoteGetString, and the resolved string is what
        // gets passed to setTextKey below.
        String styleNameKey = RemoteGetString.getRemoteString(mContext, style.getStyleNameKey());

        // Compares with the bind position, while the click handler stores getAdapterPosition; both
        // refer to the same row at bind time.
        if (mSelectedItem == position) {
            coverTemplateViewHolder.mCoverImageView.setImageResource(style.getSelectedIconSource());
            coverTemplateViewHolder.mAutoFitTextView.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.TEXT_ORANGE));
        } else {
            coverTemplateViewHolder.mCoverImageView.setImageResource(style.getDefaultIconSource());
            coverTemplateViewHolder.mAutoFitTextView.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.TEXT_AAA));
        }
        coverTemplateViewHolder.mAutoFitTextView.setTextKey(styleNameKey);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before the redraw so the tapped row binds as selected;
                // notifyDataSetChanged rebinds every row because the previously selected one must
                // switch back to its default icon and color.
                mSelectedItem = coverTemplateViewHolder.getAdapterPosition();

                mListener.onItemClick(getTemplateOfStyle(style.getStyle()));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotoTemplateStyles.size();
    }

    /**
     * Only resets the index and does not redraw; rows pick up the change on their next bind.
     */
    public void resetSelectItem() {
        mSelectedItem = 0;
    }

    public int getCurrentSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Every style code, including TEMPLATE_STYLE_NONE, falls into the same case and returns the
     * photo_template_none array.
     */
    private TypedArray getTemplateOfStyle(int style) {
        switch (style) {
            case PhotoTemplateStyle.TEMPLATE_STYLE_NONE:
            default:
                return mContext.getResources().obtainTypedArray(R.array.photo_template_none);
        }
    }
}
