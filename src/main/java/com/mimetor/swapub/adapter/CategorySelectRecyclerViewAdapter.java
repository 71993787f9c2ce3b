/*
 * Shows the category list as a row-based grid of colored circles with an icon and a label, and
 * reports a tapped category to a listener. The constructor fills the list at once from
 * GlobalConst's category infos, then refills it and redraws when checkCategoryInfos answers.
 * initCategoryList adds a leading default entry and a trailing free-to-give entry.
 * onCreateViewHolder sizes each cell to a quarter of the parent's width, and onBindViewHolder
 * reuses that width for the circle.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.util.ArrayList;

public class CategorySelectRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final String TAG = CategorySelectRecyclerViewAdapter.class.getSimpleName();
	/**
	 * Value of the trailing entry; initCategoryList checks it to avoid appending the entry twice.
	 */
	public static final String FREE_TO_GIVE_GATEGORY_ID = "freeToGive";
	public static final int CATEGORY_ITEM_PER_ROW = 4;

	/**
	 * Rebuilt in place by initCategoryList, so the adapter keeps one list instance.
	 */
	private ArrayList<CategoryInfo> mCategoryArrayList = new ArrayList<>();
	private Context mContext;
	/**
	 * Set by onCreateViewHolder; drawCircle reads it, so it holds the last computed cell width.
	 */
	private int mWidth;
	private CategoryLocationActivity.OnCategorySelectedListener mOnCategorySelectedListener;

	public CategorySelectRecyclerViewAdapter(Context c) {
		mContext = c;
		GlobalConst.checkCategoryInfos(mContext, new ApiCallback() {
			@Override
			public void onError(String s, int i) throws Exception {

			}

			@Override
			public void onError(String s, Exception e) throws Exception {

			}

			@Override
			public void onRefresh(String s, String s1) throws Exception {
				// A refresh is handled like a normal response: rebuild the list and redraw.
				onRespond(s, s1);
			}

			@Override
			public void onRespond(String s, String s1) throws Exception {
				initCategoryList();
				notifyDataSetChanged();
			}
		});
		// Fills the list from whatever category infos are already held, before the callback above
		// answers.
		initCategoryList();
	}

	private void initCategoryList() {
		// Clearing first lets repeated calls rebuild the list without piling up duplicate entries.
		mCategoryArrayList.clear();
		mCategoryArrayList.addAll(GlobalConst.getCategoryInfos());
		// Adds a default entry at position 0 unless the first entry's value is already empty, so a
		// rebuild adds it only once.
		if (mCategoryArrayList != null && !mCategoryArrayList.isEmpty()
				&& !mCategoryArrayList.get(0).getValue().equals("")) {
			CategoryInfo categoryInfo = new CategoryInfo();
			mCategoryArrayList.add(0, categoryInfo);
		}
		// Appends the free-to-give entry only when the last entry isn't already it, e.g. after an
		// earlier call added it.
		if (mCategoryArrayList != null && !mCategoryArrayList.isEmpty()
				&& !mCategoryArrayList.get(mCategoryArrayList.size() - 1).getValue().equals(FREE_TO_GIVE_GATEGORY_ID)) {
			CategoryInfo categoryInfo = new CategoryInfo("MainView_Nav_FreeToGive_Title", FREE_TO_GIVE_GATEGORY_ID);
			categoryInfo.setCategoryItemData(new CategoryItemData(
					new CColor(249, 103, 103), R.drawable.category_new_icon_free));
			mCategoryArrayList.add(categoryInfo);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Only one view type exists, so every holder is a CategoryViewHolder and the cast in
		// onBindViewHolder holds.
		return 0;
	}

	@Override
	public int getItemCount() {
		int count = mCategoryArrayList.size();
		return count;
	}

	private class CategoryViewHolder extends RecyclerView.ViewHolder {
		ImageView categoryBackground;
		ImageView categoryIcon;
		AutoFitTextView categoryName;

		CategoryViewHolder(View view) {
			super(view);
			categoryBackground = view.findViewById(R.id.category_background);
			categoryIcon = view.findViewById(R.id.category_icon);
			categoryName = view.findViewById(R.id.category_name);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_selector, parent, false);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Splits the parent width into four equal cells, e.g. 1080 px / 4 = 270 px per cell.
		mWidth = parent.getWidth() / CATEGORY_ITEM_PER_ROW;
		params.width = mWidth;
		view.setLayoutParams(params);
		final CategoryViewHolder holder = new CategoryViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		DKLog.w(TAG, Trace.getCurrentMethod() + viewHolder.getAdapterPosition());
		final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
		final CategoryInfo categoryInfo = mCategoryArrayList.get(viewHolder.getAdapterPosition());
		holder.categoryBackground.setImageDrawable(drawCircle(categoryInfo.getCategoryItemData().getCColor().getColor()));
		holder.categoryIcon.setImageResource(categoryInfo.getCategoryItemData().getIcon());
		// An entry with an empty key is labeled with the latest-items title text.
		if (TextUtils.isEmpty(categoryInfo.getKey())) {
			holder.categoryName.setTextKey("MainView_Nav_Latest_Title");
		} else {
			holder.categoryName.setTextKey(categoryInfo.getKey());
		}

		// The listener keeps the categoryInfo bound here. A click before a listener is set does
		// nothing.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnCategorySelectedListener != null) {
					mOnCategorySelectedListener.onCategorySelected(categoryInfo);
				}
			}
		});
	}

	/**
	 * Draws a filled oval whose intrinsic size is mWidth on both sides, so it is a circle as wide
	 * as a cell.
	 */
	private ShapeDrawable drawCircle(int color) {
		ShapeDrawable sd = new ShapeDrawable(new OvalShape());
		sd.setIntrinsicHeight(mWidth);
		sd.setIntrinsicWidth(mWidth);
		sd.getPaint().setColor(color);
		return sd;
	}

	/**
	 * The listener may be set at any time, since each click reads the field when it happens.
	 */
	public void setCategorySelectedListener(CategoryLocationActivity.OnCategorySelectedListener onCategorySelectedListener) {
		mOnCategorySelectedListener = onCategorySelectedListener;
	}
}
