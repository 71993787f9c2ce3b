/*
 * Base for adapters that group category entries into rows of numOfCateInColumn items and animate a
 * layout open or shut. getItemCount turns the list size into a row count, and setupView paints one
 * category cell with color, text key and icon. expand and collapse change a layout's height by 60
 * pixels per run, re-posting themselves to the UI thread until they reach the target. At the end
 * of one of the two animations, chosen by isUnlockByExpand, isLock is cleared. Subclasses supply
 * holders and binding, and the last tapped category is exposed through getLastClickedCateInfo.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.util.ThreadManager;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.util.List;

public abstract class BaseCategorySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    protected Context context;
    protected List<CategoryInfo> categoryInfoList;
    /**
     * Items per row; getItemCount divides by it, so it must not be 0.
     */
    protected int numOfCateInColumn = 4;
    protected int collapseHeight = -1;
    protected int expandHeight = -1;
    protected boolean isLock = false;
    protected boolean isUnlockByExpand = true;  //expand完成時是否解鎖, collapse完成時解鎖(true : expand完成解鎖; false : collapse完成解鎖)
    protected CategoryLocationActivity.OnCategorySelectedListener onCateSelectedListener;
    protected OnAdapterFuncListener onAdapterFuncListener;
    protected LastClickedCateInfo lastClickedCateInfo;
    protected String keyOfParentCate;
    protected boolean mForWishWall = false;

    public BaseCategorySelectorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Outside wish-wall mode, one extra position is reserved and only size-1 entries are
        // grouped. For example, with 4 per row and 10 entries, normal mode gives ceil(9/4)+1 = 4
        // positions and wish-wall mode gives ceil(10/4) = 3. A null list gives 0.
        if(categoryInfoList != null){
            if(!mForWishWall) {
                return calculateNumOfColumn(categoryInfoList.size() - 1, numOfCateInColumn) + 1;
            } else {
                return calculateNumOfColumn(categoryInfoList.size(), numOfCateInColumn);
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    protected int calculateNumOfColumn(int cateSize, int numOfCate){

        // Ceiling division for non-negative sizes: 9 and 4 give 2 + 1 = 3, while 8 and 4 give
        // exactly 2.
        return cateSize / numOfCate + (cateSize % numOfCate == 0 ? 0 : 1);
    }

    public void setOnCateSelectedListener(CategoryLocationActivity.OnCategorySelectedListener listener){
        this.onCateSelectedListener = listener;
    }

    public void setOnAdapterFuncListener(OnAdapterFuncListener listener){
        this.onAdapterFuncListener = listener;
    }

    /**
     * Starts from defaults (latest-title key, orange, launcher icon, no URL) and overrides them
     * only when both categoryInfo and its item data exist. An empty key falls back to the default
     * key, and a missing CColor keeps the orange.
     */
    protected void setupView(ViewGroup root, ImageView bgIV, AutoFitTextView contentLv, CategoryInfo categoryInfo){
        CategoryItemData data;
        String cateKey = "MainView_Nav_Latest_Title";
        int color = context.getResources().getColor(R.color.swapub_orange);
        int iv = R.drawable.swapub_ic_launcher;
        String url = "";
        if(categoryInfo != null) {
            data = categoryInfo.getCategoryItemData();
            if(data != null){
                CColor ccolor = data.getCColor();
                cateKey = categoryInfo.getKey();
                color = ccolor != null ? ccolor.getColor() : color;
                iv = data.getIcon();
                url = data.getIconUrl();
                cateKey = !TextUtils.isEmpty(cateKey) ? cateKey : "MainView_Nav_Latest_Title";
            }
        }else{
            cateKey = "MainView_Nav_Latest_Title";
        }

        if(root != null) {
            if (root.getBackground() != null) {
                // The root background must be a GradientDrawable, or this cast throws; its fill
                // color is then replaced.
                GradientDrawable backgound = (GradientDrawable) root.getBackground();
                backgound.setColor(color);
            }
        }

        if(contentLv != null){
            contentLv.setTextKey(cateKey);
        }
        if(bgIV != null){
            // A non-empty icon URL takes precedence over the bundled icon resource.
            if(!TextUtils.isEmpty(url)){
                Glide.with(context)
                        .load(url)
                        .into(bgIV);
            }else{
                Glide.with(context)
                        .load(iv)
                        .into(bgIV);
            }
        }
    }

    //expand the given layout to the given height
    protected void expand(final ViewGroup viewGroup, final int height){
        // Each run adds 60 and re-posts itself while more than 60 remains, then snaps to the
        // target. For example, from 100 to 250 the runs give 160, then 220, then 250, because 220
        // is not below 190.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
                if(lp.height < height - 60) {
                    lp.height += 60;
                    viewGroup.setLayoutParams(lp);
                    ThreadManager.getInstance().postToUIThread(this, 5);
                }else{
                    lp.height = height;
                    viewGroup.setLayoutParams(lp);
                    int [] loc = new int[2];
                    viewGroup.getLocationOnScreen(loc);
                    int sh = Utilities.getScreenHeight(context);
                    // ofs is how far the layout's bottom (its screen top plus height) extends past
                    // the screen height. Only a positive overflow is passed to the listener for
                    // scrolling.
                    int ofs = loc[1] + height - sh;
                    if((ofs) > 0){
                        if(onAdapterFuncListener != null){
                            onAdapterFuncListener.scrollToPosition(ofs);
                        }
                    }
                    // Unlocks here only in expand-unlock mode; collapse handles the other mode.
                    if(isUnlockByExpand) isLock = false;
                }
            }
        };
        ThreadManager.getInstance().postToUIThread(runnable);
    }

    protected void collapse(final ViewGroup viewGroup, final int height){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
                // Mirror of expand: it subtracts 60 while the height is more than 60 above the
                // target, then snaps. For example, from 250 to 100 the runs give 190, then 130,
                // then 100.
                if(lp.height > height + 60){
                    lp.height -= 60;
                    viewGroup.setLayoutParams(lp);
                    ThreadManager.getInstance().postToUIThread(this, 5);
                }else{
                    lp.height = height;
                    viewGroup.setLayoutParams(lp);

                    int [] loc = new int[2];
                    viewGroup.getLocationOnScreen(loc);

                    if(!isUnlockByExpand) isLock = false;
                }
            }
        };
        ThreadManager.getInstance().postToUIThread(runnable);
    }

    /**
     * Stores the reference only; callers must notify the adapter before the new row count shows.
     */
    public void setCategoryInfoList(List<CategoryInfo> cateInfoList){
        this.categoryInfoList = cateInfoList;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    /**
     * Lets the host scroll by the pixel overflow that expand computes.
     */
    public interface OnAdapterFuncListener{
        void scrollToPosition(int offset);
    }

    public LastClickedCateInfo getLastClickedCateInfo() {
        return lastClickedCateInfo;
    }

    /**
     * Records the last tapped category key, its expanded layout and its indicator, so the adapter
     * can detect a repeat tap and show or hide that indicator.
     */
    public class LastClickedCateInfo{
        private String cateKey;
        private ViewGroup expandLayout = null;
        private View indicator = null;

        public LastClickedCateInfo(String cateKey, ViewGroup expandLayout, View indicator){
            this.cateKey = cateKey;
            this.expandLayout = expandLayout;
            this.indicator = indicator;
        }

        public String getCateKey() {
            return cateKey;
        }

        public void setCateKey(String cateKey) {
            this.cateKey = cateKey;
        }

        public ViewGroup getExpandLayout() {
            return expandLayout;
        }

        public void setExpandLayout(ViewGroup expandLayout) {
            this.expandLayout = expandLayout;
        }

        public View getIndicator() {
            return indicator;
        }

        public void setIndicator(View indicator) {
            this.indicator = indicator;
        }

        public boolean isCateClickedAgain(String cateKey){

            // A null stored key never matches, not even a null argument.
            return this.cateKey != null ? this.cateKey.equals(cateKey) : false;
        }

        public void showIndicator(){
            if(indicator != null)indicator.setVisibility(View.VISIBLE);
        }

        public void hideIndicator(){
            if(indicator != null)indicator.setVisibility(View.INVISIBLE);
        }
    }


}
