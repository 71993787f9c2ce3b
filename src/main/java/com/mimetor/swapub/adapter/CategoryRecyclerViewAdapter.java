/*
 * Shows the categories from GlobalConst as coloured tiles and lets the user choose at most
 * MAXIMUM_CHOOSE_COUNT of them. Chosen keys live in mCurrentSelectedItemsKey, and mChooseCount
 * follows its size through every click. Binding reads that list to restore each tile's highlight.
 * Each tile's click handler adds or removes its key and reports the new state to the listener.
 * setCurrentSelectedItemsKey lets a caller preload a selection before the rows are bound.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.util.ArrayList;

public class CategoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = CategoryRecyclerViewAdapter.class.getSimpleName();
    /**
     * With a limit of 1, once a tile is chosen, clicks on other tiles do nothing until that tile
     * is cleared.
     */
    private final int MAXIMUM_CHOOSE_COUNT = 1;
    private OnItemSelectedListener mItemSelectedListener;
    private ArrayList<CategoryInfo> mCategoryArrayList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Keys of the chosen categories. getCurrentSelectedItemsKey returns this same list, so outside
     * edits change what binding highlights without updating mChooseCount.
     */
    private ArrayList<String> mCurrentSelectedItemsKey = new ArrayList<>();
    private int mChooseCount = 0;


    public CategoryRecyclerViewAdapter(Context context, OnItemSelectedListener onItemSelectedListener) {
        mContext = context;
        mCategoryArrayList.addAll(GlobalConst.getCategoryInfos());
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        mItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // The category taken here is the one the click listener below captures for this bind.
        final CategoryInfo categoryInfo = mCategoryArrayList.get(holder.getAdapterPosition());
        categoryViewHolder.itemView.setBackgroundColor(
                categoryInfo.getCategoryItemData().getCColor().getColor());
        categoryViewHolder.mIconImageView.setImageResource(
                categoryInfo.getCategoryItemData().getIcon());
        categoryViewHolder.mNameAutoFitTextView.setTextKey(categoryInfo.getKey());

        // reset state left over from a recycled holder
        categoryViewHolder.mIsChoose = false;
        categoryViewHolder.mHighLightFrameLayout.setVisibility(View.GONE);
        // The highlight follows the key, not the holder. A recycled holder is highlighted only if
        // its new category's key is in the list.
        for(int i = 0 ; i < mCurrentSelectedItemsKey.size() ; i++){
            if(categoryInfo.getKey().equals(mCurrentSelectedItemsKey.get(i))){
                categoryViewHolder.mIsChoose = true ;
                categoryViewHolder.mHighLightFrameLayout.setVisibility(View.VISIBLE);
                break;
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click takes effect when the count is under the limit or when it deselects. For
                // example, with a count of 1 and this tile not chosen, the click is ignored and
                // the listener is not called.
                if (mChooseCount < MAXIMUM_CHOOSE_COUNT || categoryViewHolder.mIsChoose) {

                    if (categoryViewHolder.mIsChoose) {
                        // remove from mCurrentSelectedItemsKey
                        mCurrentSelectedItemsKey.remove(categoryInfo.getKey());
                        categoryViewHolder.mHighLightFrameLayout.setVisibility(View.GONE);
                        categoryViewHolder.mIsChoose = false;
                        mChooseCount--;
                    } else {
                        // add to mCurrentSelectedItemsKey
                        mCurrentSelectedItemsKey.add(categoryInfo.getKey());
                        categoryViewHolder.mHighLightFrameLayout.setVisibility(View.VISIBLE);
                        categoryViewHolder.mIsChoose = true;
                        mChooseCount++;
                    }

                    if(mItemSelectedListener != null) {
                        if (categoryViewHolder.mIsChoose) {
                            // Reports the tile's displayed text, which setTextKey produced,
                            // together with the category value and the new chosen state.
                            mItemSelectedListener.onItemSelected(
                                    categoryViewHolder.mNameAutoFitTextView.getText().toString(),
                                    categoryInfo.getValue(), true);
                        } else {
                            mItemSelectedListener.onItemSelected(
                                    categoryViewHolder.mNameAutoFitTextView.getText().toString(),
                                    categoryInfo.getValue(), false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryArrayList.size();
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView mIconImageView;
        AutoFitTextView mNameAutoFitTextView;
        FrameLayout mHighLightFrameLayout;
        /**
         * Per-holder copy of the choice state. It is reset and recomputed on every bind, and
         * toggled by clicks.
         */
        boolean mIsChoose = false;

        CategoryViewHolder(View itemView) {
            super(itemView);
            mIconImageView = (ImageView) itemView.findViewById(R.id.imageView_category_icon);
            mNameAutoFitTextView = (AutoFitTextView) itemView.findViewById(R.id.autoFitTextView_category_name);
            mHighLightFrameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout_highlight);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String key, String value, boolean hasChoose);
    }

    public interface OnItemSelectedMakeWishListener {
        void onItemSelected(String key, String value, String hashCount, boolean hasChoose);
    }

    public ArrayList<String> getCurrentSelectedItemsKey() {
        return mCurrentSelectedItemsKey;
    }

    /**
     * Stores the given list itself and sets the count to its size. Rows that are already bound
     * keep their highlight until they are bound again.
     */
    public void setCurrentSelectedItemsKey(ArrayList<String> currentSelectedItemsKey) {
        mCurrentSelectedItemsKey = currentSelectedItemsKey;
        mChooseCount = currentSelectedItemsKey.size();
    }
}
