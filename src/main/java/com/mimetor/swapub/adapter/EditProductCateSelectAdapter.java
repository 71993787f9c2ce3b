/*
 * Shows the top-level product categories as rows of four square tiles, each row with a
 * sub-category panel below it that opens when a tile with sub-categories is tapped. The
 * constructor copies the global category list into categoryInfoList, and each bound row reads four
 * consecutive entries from it. A tap either opens, resizes or closes the row's panel, or reports
 * the chosen category through onItemSelectedListener. Which panel is open is tracked in state
 * inherited from BaseCategorySelectorAdapter: collapseHeight, expandHeight, isLock,
 * isUnlockByExpand and lastClickedCateInfo. Opening one panel collapses the previously open one,
 * so only one panel is meant to be open at a time.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class EditProductCateSelectAdapter extends BaseCategorySelectorAdapter {

    /**
     * Tiles per row, used both to slice categoryInfoList per row and to pick the slot within a
     * row.
     */
    private final int COUNT_OF_COLUMN = 4;
    /**
     * Tile side in pixels, a fifth of the screen width, so a 1080 px screen gives 216 px tiles.
     * Four tiles fill four fifths of the row.
     */
    private int widthOfCate = 0;
    private int heightOfCate = 0;

    /**
     * Set by setOnItemSelectedListener and also handed to each row's sub-adapter when its holder
     * is built, so it must be set before holders are created to reach the sub-categories.
     */
    private CategoryRecyclerViewAdapter.OnItemSelectedListener onItemSelectedListener;

    public EditProductCateSelectAdapter(Context context) {
        super(context);

        mForWishWall = true;

        // categoryInfoList has to exist before the adapter is bound, so it is filled here in the
        // constructor.
        getData();

        widthOfCate = Utilities.getScreenWidth(context) / 5;

        // Tiles are square.
        heightOfCate = widthOfCate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_group_in_edit_product, parent, false);
        CateViewHolder cateViewHolder = new CateViewHolder(view);

        setupOneCateLayout(cateViewHolder.cate1, widthOfCate, heightOfCate);
        setupOneCateLayout(cateViewHolder.cate2, widthOfCate, heightOfCate);
        setupOneCateLayout(cateViewHolder.cate3, widthOfCate, heightOfCate);
        setupOneCateLayout(cateViewHolder.cate4, widthOfCate, heightOfCate);

        return cateViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CateViewHolder oHolder = (CateViewHolder) holder;

        // The collapsed panel height is not known until a row is inflated, so the first bind
        // records the layout's own height as the closed height.
        if (collapseHeight == -1) {
            collapseHeight = oHolder.subCateContainer.getLayoutParams().height;
        }

        // A recycled holder may still carry another row's open panel, so it starts closed and empty.
        ViewGroup.LayoutParams subParams = oHolder.subCateContainer.getLayoutParams();
        if (subParams.height != collapseHeight) {
            subParams.height = collapseHeight;
            oHolder.subCateContainer.setLayoutParams(subParams);
            // The removal notice uses the sub-adapter's current item count, so it must come before
            // the list is replaced with an empty one.
            notifySubCateItemRangeRemoved(oHolder.adapter);
            oHolder.adapter.setCategoryInfoList(new ArrayList<>());
        }
        // If the remembered open panel is this holder's container, it was just reset for a
        // different row, so the record is dropped. Otherwise a later tap would treat a closed
        // panel as open.
        if (lastClickedCateInfo != null && lastClickedCateInfo.getExpandLayout() == oHolder.subCateContainer) {
            lastClickedCateInfo = null;
        }

        // Row position maps to its first category index, for example position 2 gives 3*4-4 = 8
        // and the loop covers indices 8 to 11.
        int index4EachItem = (position + 1) * COUNT_OF_COLUMN - COUNT_OF_COLUMN;
        for (int i = index4EachItem; i <= index4EachItem + (COUNT_OF_COLUMN - 1); i++) {
            int modIndex = i % COUNT_OF_COLUMN;

            // Slots past the end of the list are made INVISIBLE rather than GONE, so a short last
            // row keeps its tiles in the same columns. With 10 categories, row 2 shows two tiles
            // and hides slots 3 and 4.
            if (i < categoryInfoList.size()) {
                showAndSetupCategory(modIndex, oHolder, categoryInfoList.get(i));
            } else {
                hideUnnecessaryCate(modIndex, oHolder);
            }
        }
    }

    /**
     * modIndex 0 to 3 selects which of the holder's four tiles to fill. The click listener goes on
     * the icon container, not the whole tile.
     */
    private void showAndSetupCategory(int modIndex, CateViewHolder oHolder, CategoryInfo categoryInfo) {
        switch (modIndex) {
            case 0: {
                setupView(oHolder.cate1, oHolder.icon1, oHolder.name1, categoryInfo);
                oHolder.cate1.setVisibility(View.VISIBLE);
                oHolder.bg1.setOnClickListener(v -> {
                    onCateItemClicked(oHolder, categoryInfo);
                });
            }
            break;

            case 1: {
                setupView(oHolder.cate2, oHolder.icon2, oHolder.name2, categoryInfo);
                oHolder.cate2.setVisibility(View.VISIBLE);
                oHolder.bg2.setOnClickListener(v -> {
                    onCateItemClicked(oHolder, categoryInfo);
                });
            }
            break;

            case 2: {
                setupView(oHolder.cate3, oHolder.icon3, oHolder.name3, categoryInfo);
                oHolder.cate3.setVisibility(View.VISIBLE);
                oHolder.bg3.setOnClickListener(v -> {
                    onCateItemClicked(oHolder, categoryInfo);
                });
            }
            break;

            case 3: {
                setupView(oHolder.cate4, oHolder.icon4, oHolder.name4, categoryInfo);
                oHolder.cate4.setVisibility(View.VISIBLE);
                oHolder.bg4.setOnClickListener(v -> {
                    onCateItemClicked(oHolder, categoryInfo);
                });
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void setupView(ViewGroup item, ImageView image, AutoFitTextView name, CategoryInfo categoryInfo) {
        // The base setup fills the icon and name. The tile background is set below instead.
        super.setupView(null, image, name, categoryInfo);

        // Falls back to the swapub_orange colour when the category has no item data or that data
        // has no colour.
        int currentColor = context.getResources().getColor(R.color.swapub_orange);

        CategoryItemData categoryItemData = categoryInfo.getCategoryItemData();
        if (categoryItemData != null) {
            CColor cColor = categoryItemData.getCColor();
            if (cColor != null) {
                currentColor = cColor.getColor();
            }
        }

        item.setBackgroundColor(currentColor);
    }

    /**
     * A category with a non-empty sub-list toggles the row's panel and paints it in the category
     * colour. A leaf category closes any open panel and reports its key (resolved through
     * RemoteGetString) and value to the listener.
     */
    private void onCateItemClicked(CateViewHolder oHolder, CategoryInfo categoryInfo) {
        List<CategoryInfo> subCateInfoList = categoryInfo.getSubCategoryInfoList();
        if (subCateInfoList != null && subCateInfoList.size() != 0) {
            dealSubCateLayout(oHolder, categoryInfo);

            int currentColor = context.getResources().getColor(R.color.swapub_orange);

            CategoryItemData categoryItemData = categoryInfo.getCategoryItemData();
            if (categoryItemData != null) {
                CColor cColor = categoryItemData.getCColor();
                if (cColor != null) {
                    currentColor = cColor.getColor();
                }
            }

            oHolder.subCateContainer.setBackgroundColor(currentColor);

        } else {
            collapseLastExpandLayout();

            if (onItemSelectedListener != null) {
                String key = RemoteGetString.getRemoteString(context, categoryInfo.getKey());
                onItemSelectedListener.onItemSelected(key, categoryInfo.getValue(), true);
            }
        }
    }

    /**
     * Ignores the tap while isLock is set. Otherwise it sets the lock, which stays held until
     * released; adjustExpandLayout releases it directly when the height does not change.
     */
    private void dealSubCateLayout(CateViewHolder oHolder, CategoryInfo categoryInfo) {
        ViewGroup subCate = oHolder.subCateContainer;
        String cateKey = categoryInfo.getKey();

        if (isLock) return;

        isLock = true;

        // A panel at or below the collapsed height counts as closed.
        if (subCate.getLayoutParams().height <= collapseHeight) {
            isUnlockByExpand = true;

            updateSubCate(oHolder.adapter, categoryInfo);

            // Called before lastClickedCateInfo is replaced, so it closes the panel of the
            // previous click, which may be in another row.
            collapseLastExpandLayout();

            lastClickedCateInfo = new LastClickedCateInfo(cateKey, subCate, null);

            expandHeight = calculateExpandHeight(categoryInfo);
            expand(subCate, expandHeight);

        } else {
            // This branch relies on lastClickedCateInfo being set whenever this row's panel is
            // open. The same key again closes the panel and clears the record. A different key in
            // the same row swaps the contents and resizes the open panel.
            if (lastClickedCateInfo.isCateClickedAgain(cateKey)) {
                isUnlockByExpand = false;

                collapseLastExpandLayout();

                lastClickedCateInfo = null;

            } else {
                lastClickedCateInfo.setCateKey(cateKey);

                updateSubCate(oHolder.adapter, categoryInfo);

                int newExpandHeight = calculateExpandHeight(categoryInfo);
                adjustExpandLayout(subCate, newExpandHeight);
            }
        }
    }

    /**
     * Notifies removal of the old items before swapping lists, then announces the new range. A
     * null sub-list leaves the panel adapter empty.
     */
    private void updateSubCate(EditProductCateSelectSubAdapter adapter, CategoryInfo categoryInfo) {
        List<CategoryInfo> subCateInfoList = categoryInfo.getSubCategoryInfoList();

        if (subCateInfoList != null) {
            notifySubCateItemRangeRemoved(adapter);

            adapter.setCategoryInfoList(subCateInfoList);
            adapter.notifyItemRangeInserted(0, subCateInfoList.size());

        } else {
            notifySubCateItemRangeRemoved(adapter);
            adapter.setCategoryInfoList(new ArrayList<>());
        }
    }

    private void notifySubCateItemRangeRemoved(EditProductCateSelectSubAdapter adapter) {
        int itemCount = adapter.getItemCount();

        if (itemCount > 0) {
            adapter.notifyItemRangeRemoved(0, itemCount);
        }
    }

    /**
     * Returns collapseHeight for a null category or a null sub-list. Otherwise it multiplies the
     * row count from calculateNumOfColumn by the tile height: with 216 px tiles and a result of 2,
     * the panel is 432 px.
     */
    private int calculateExpandHeight(CategoryInfo categoryInfo) {
        int newExpandHeight = collapseHeight;

        if (categoryInfo != null) {
            List<CategoryInfo> subCateInfoList = categoryInfo.getSubCategoryInfoList();

            if (subCateInfoList == null) {
                newExpandHeight = collapseHeight;
            } else {
                int subCateCount = subCateInfoList.size();
                int numOfColumn = calculateNumOfColumn(subCateCount, numOfCateInColumn);
                newExpandHeight = numOfColumn * heightOfCate;
            }
        }

        return newExpandHeight;
    }

    /**
     * Compares against the currently open height: taller animates open, shorter animates closed to
     * the new height. Equal heights start no animation, so the lock is released here.
     */
    private void adjustExpandLayout(ViewGroup subCate, int newExpandHeight) {
        if (newExpandHeight > expandHeight) {
            isUnlockByExpand = true;

            expandHeight = newExpandHeight;
            expand(subCate, expandHeight);

        } else if (newExpandHeight < expandHeight) {
            isUnlockByExpand = false;

            expandHeight = newExpandHeight;
            collapse(subCate, expandHeight);

        } else {
            isLock = false;
        }
    }

    /**
     * Leaves lastClickedCateInfo in place; callers clear or replace it themselves.
     */
    private void collapseLastExpandLayout() {
        if (lastClickedCateInfo != null) {
            lastClickedCateInfo.hideIndicator();
            collapse(lastClickedCateInfo.getExpandLayout(), collapseHeight);
        }
    }

    private void hideUnnecessaryCate(int mod, CateViewHolder oHolder) {
        switch (mod) {
            case 0:
                oHolder.cate1.setVisibility(View.INVISIBLE);
                break;

            case 1:
                oHolder.cate2.setVisibility(View.INVISIBLE);
                break;

            case 2:
                oHolder.cate3.setVisibility(View.INVISIBLE);
                break;

            case 3:
                oHolder.cate4.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Applies a fixed pixel size to a tile's existing layout params. Called once per tile when the
     * holder is created, not on each bind.
     */
    private void setupOneCateLayout(ViewGroup viewGroup, int width, int height) {
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        viewGroup.setLayoutParams(layoutParams);
    }

    public void setOnItemSelectedListener(CategoryRecyclerViewAdapter.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Each row holder owns its own sub-category RecyclerView and EditProductCateSelectSubAdapter.
     * The sub-adapter gets the listeners current at construction time.
     */
    class CateViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup cate1;
        private ViewGroup cate2;
        private ViewGroup cate3;
        private ViewGroup cate4;
        private ViewGroup subCateContainer;
        private ViewGroup root;
        private RecyclerView subCateRecyclerView;
        private EditProductCateSelectSubAdapter adapter;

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

        public CateViewHolder(@NonNull View itemView) {
            super(itemView);

            cate1 = itemView.findViewById(R.id.cate_1);
            cate2 = itemView.findViewById(R.id.cate_2);
            cate3 = itemView.findViewById(R.id.cate_3);
            cate4 = itemView.findViewById(R.id.cate_4);
            root = itemView.findViewById(R.id.root);
            subCateContainer = itemView.findViewById(R.id.sub_cate_container);

            subCateRecyclerView = itemView.findViewById(R.id.sub_cate);
            subCateRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            adapter = new EditProductCateSelectSubAdapter(context);
            adapter.setOnAdapterFuncListener(onAdapterFuncListener);
            adapter.setOnItemSelectedListener(onItemSelectedListener);

            subCateRecyclerView.setAdapter(adapter);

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

    /**
     * Copies each global category into a new CategoryInfo with its own copy of the sub-category
     * list, so list changes here leave the global lists untouched. The CategoryItemData and the
     * sub-category objects themselves are shared, not copied.
     */
    private void getData() {
        List<CategoryInfo> relatedCateInfo = GlobalConst.getCategoryInfos();
        categoryInfoList = new ArrayList<>();

        for (CategoryInfo i : relatedCateInfo) {
            CategoryInfo newCateInfo = new CategoryInfo();
            newCateInfo.setKey(i.getKey());
            newCateInfo.setValue(i.getValue());
            newCateInfo.setStatus(i.getStatus());
            newCateInfo.setCategoryItemData(i.getCategoryItemData());

            List<CategoryInfo> subCategoryInfos = i.getSubCategoryInfoList();
            if (subCategoryInfos != null) {
                newCateInfo.setSubCategoryInfoList(new ArrayList<>(subCategoryInfos));
            }

            categoryInfoList.add(newCateInfo);
        }
    }

    /**
     * Drops the first entry of every non-empty sub-category list in the given list. A null list is
     * ignored.
     */
    private void removeFirstItem(ArrayList<CategoryInfo> categoryInfoList) {
        if (categoryInfoList != null) {
            for (CategoryInfo i : categoryInfoList) {
                List<CategoryInfo> innerCategoryInfoList = i.getSubCategoryInfoList();

                if (innerCategoryInfoList != null && innerCategoryInfoList.size() > 0) {
                    innerCategoryInfoList.remove(0);
                }
            }
        }
    }
}
