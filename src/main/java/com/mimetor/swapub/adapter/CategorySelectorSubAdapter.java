/*
 * Lays out categories as a grid for a RecyclerView, four cells per row. The row at adapter
 * position p shows entries 4p to 4p+3 of the inherited categoryInfoList, and slots past the end of
 * the list are made invisible. Cell size is computed once from the screen width in the constructor
 * and applied to all four cells when a row is inflated. Tapping a cell writes the chosen key to
 * UserProfile in one of two ways, picked by setmForWishWall. It then tells the inherited listener
 * and raises CategorySelectorAdapter.isReloadData.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public class CategorySelectorSubAdapter extends BaseCategorySelectorAdapter {
    /**
     * Cells per row; it also drives the index arithmetic in onBindViewHolder and the modulo slot
     * mapping.
     */
    private final int COUNT_OF_COUMN = 4;
    private int widthOfCate = 0;
    private int heightOfCate = 0;
    /**
     * Chooses which UserProfile keys onCategorySelected writes; the wish-wall path is used until
     * setmForWishWall(false) is called.
     */
    private boolean mForWishWall = true;

    public CategorySelectorSubAdapter(Context context) {
        super(context);
        // Divides by one more than the column count, so the four cells take four fifths of the
        // screen width. On a 1080 px screen, width is 216 and height 302 (216 * 1.4 = 302.4,
        // truncated).
        int width = Utilities.getScreenWidth(context) / (COUNT_OF_COUMN + 1);
        numOfCateInColumn = COUNT_OF_COUMN;
        widthOfCate = width;
        heightOfCate = (int) (width * 1.4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is one inflated layout holding four cells, sized here once rather than on every
        // bind, since widthOfCate and heightOfCate don't change after the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_cate_group, parent, false);
        CateSubViewHolder viewHolder = new CateSubViewHolder(view);
        setupOneCateLayout(viewHolder.cate1, widthOfCate, heightOfCate);
        setupOneCateLayout(viewHolder.cate2, widthOfCate, heightOfCate);
        setupOneCateLayout(viewHolder.cate3, widthOfCate, heightOfCate);
        setupOneCateLayout(viewHolder.cate4, widthOfCate, heightOfCate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CateSubViewHolder cateHolder = (CateSubViewHolder) holder;
        final int indexOfItorLists = position + 1;
        // The row's first list index, 4 * (position + 1) - 4, which is 4 * position; for position
        // 2 the loop covers indices 8 to 11.
        int columnIndex = COUNT_OF_COUMN * indexOfItorLists - COUNT_OF_COUMN;
        int itorColumnIndex = columnIndex;
        int startColumnIndex = itorColumnIndex;
        int maxColumnIndex = columnIndex + COUNT_OF_COUMN - 1;
        while (startColumnIndex <= maxColumnIndex) {
            // Maps a list index to cell slot 0-3. With a 6-item list at position 1, indices 4 and
            // 5 fill slots 0 and 1, and indices 6 and 7 hide slots 2 and 3.
            int indexOfColumn = startColumnIndex % COUNT_OF_COUMN;

            if (startColumnIndex < categoryInfoList.size()) { // setup views with data.
                // setup views with data.
                showAndSetupCategory(indexOfColumn, cateHolder, categoryInfoList.get(startColumnIndex));
                // Runs after slot 0 has been set up, so on the first row it overrides the first
                // cell's name with the latest-title key and its icon with subcategory_all. The
                // click listener on that cell still carries categoryInfoList.get(0).
                if (position == 0)
                {
                    cateHolder.name1.setTextKey("MainView_Nav_Latest_Title");
                    Glide.with(context).load(R.drawable.subcategory_all).into(cateHolder.icon1);
                }
            }
            else
            {
                // INVISIBLE keeps the empty slot's space in the layout. Every slot is set to
                // VISIBLE or INVISIBLE on each bind, so a recycled row never keeps a cell from its
                // earlier data.
                hideUnnecessaryCate(indexOfColumn, cateHolder);
            }
            startColumnIndex++;

        }
    }

    /**
     * Makes the slot visible, fills its icon and name through the inherited setupView, and binds a
     * click that selects exactly this CategoryInfo.
     */
    private void showAndSetupCategory(int indexOfColumn, CateSubViewHolder cateHolder, final CategoryInfo cateItem) {
        switch (indexOfColumn) {
            case 0: {
                cateHolder.cate1.setVisibility(View.VISIBLE);
                setupView(null, cateHolder.icon1, cateHolder.name1, cateItem);
                cateHolder.cate1.setOnClickListener(v -> onCategorySelected(cateItem));
                break;
            }
            case 1: {
                cateHolder.cate2.setVisibility(View.VISIBLE);
                setupView(null, cateHolder.icon2, cateHolder.name2, cateItem);
                cateHolder.cate2.setOnClickListener(v -> onCategorySelected(cateItem));
                break;
            }
            case 2: {
                cateHolder.cate3.setVisibility(View.VISIBLE);
                setupView(null, cateHolder.icon3, cateHolder.name3, cateItem);
                cateHolder.cate3.setOnClickListener(v -> onCategorySelected(cateItem));
                break;
            }
            case 3: {
                cateHolder.cate4.setVisibility(View.VISIBLE);
                setupView(null, cateHolder.icon4, cateHolder.name4, cateItem);
                cateHolder.cate4.setOnClickListener(v -> onCategorySelected(cateItem));
                break;
            }
        }
    }

    private void hideUnnecessaryCate (int indexOfColumn, CateSubViewHolder cateHolder)
    {
        switch (indexOfColumn) {
            case 0: {
                cateHolder.cate1.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                cateHolder.cate2.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                cateHolder.cate3.setVisibility(View.INVISIBLE);
                break;
            }
            case 3: {
                cateHolder.cate4.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Does nothing when no listener is set or the item is null. Profile values are written before
     * the listener runs, so a listener that reads UserProfile sees the new selection.
     */
    private void onCategorySelected(CategoryInfo cateItem) {
        if (onCateSelectedListener != null && cateItem != null) {
            if(mForWishWall)
                UserProfile.setSelectedWishWallCateKey(cateItem.getKey());
            else
            {
                CategorySelectorAdapter.setCurrentOnclikKey(cateItem.getKey());
                UserProfile.setIsPersonalHp(false);
                UserProfile.setSelectedCateKey(cateItem.getKey());
                UserProfile.setSelectedCateValue(cateItem.getValue());
            }
            onCateSelectedListener.onCategorySelected(cateItem);
            // Static flag raised after every accepted selection, in either mode.
            CategorySelectorAdapter.isReloadData = true;
        }
    }

    /**
     * Writes the fixed pixel size into the cell's existing LayoutParams; setLayoutParams then
     * makes the view lay itself out again with it.
     */
    private void setupOneCateLayout(ViewGroup cateLayout, int widthOfCate, int heightOfCate)
    {
        ViewGroup.LayoutParams layoutParams1 = cateLayout.getLayoutParams();
        layoutParams1.width = widthOfCate;
        layoutParams1.height = heightOfCate;
        cateLayout.setLayoutParams(layoutParams1);
    }

    public void setmForWishWall(boolean isForWishWall) {
        this.mForWishWall = isForWishWall;
    }

    class CateSubViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup cate1;
        private ViewGroup cate2;
        private ViewGroup cate3;
        private ViewGroup cate4;
        private ViewGroup bg1;
        private ViewGroup bg2;
        private ViewGroup bg3;
        private ViewGroup bg4;
        private ImageView icon1;
        private ImageView icon2;
        private ImageView icon3;
        private ImageView icon4;
        private AutoFitTextView name1;
        private AutoFitTextView name2;
        private AutoFitTextView name3;
        private AutoFitTextView name4;
        private ViewGroup root;
        private ViewGroup subCateContainer;
        private RecyclerView subCateRecyclerView;

        public CateSubViewHolder(View itemView) {
            super(itemView);
            // Each cell contains the same ids, so icon_container, icon and name are looked up
            // inside each cell; a lookup on itemView would return the first cell's views only.
            cate1 = itemView.findViewById(R.id.cate_1);
            cate2 = itemView.findViewById(R.id.cate_2);
            cate3 = itemView.findViewById(R.id.cate_3);
            cate4 = itemView.findViewById(R.id.cate_4);
            root = itemView.findViewById(R.id.root);
            subCateContainer = itemView.findViewById(R.id.sub_cate_container);

            subCateRecyclerView = itemView.findViewById(R.id.sub_cate);
            // Given a LinearLayoutManager, which lays its items out vertically by default.
            subCateRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            bg1 = cate1.findViewById(R.id.icon_container);
            bg2 = cate2.findViewById(R.id.icon_container);
            bg3 = cate3.findViewById(R.id.icon_container);
            bg4 = cate4.findViewById(R.id.icon_container);

            icon1 = cate1.findViewById(R.id.icon);
            icon2 = cate2.findViewById(R.id.icon);
            icon3 = cate3.findViewById(R.id.icon);
            icon4 = cate4.findViewById(R.id.icon);

            name1 = cate1.findViewById(R.id.name);
            name2 = cate2.findViewById(R.id.name);
            name3 = cate3.findViewById(R.id.name);
            name4 = cate4.findViewById(R.id.name);
        }
    }
}
