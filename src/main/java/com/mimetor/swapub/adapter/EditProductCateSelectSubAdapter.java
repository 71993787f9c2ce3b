/*
 * Shows the sub-categories inside an opened panel as rows of four square tiles with grey-tinted
 * icons. Tapping a tile reports that category's resolved key and value to onItemSelectedListener.
 * Each row reads four consecutive entries of categoryInfoList, and unused slots in the last row
 * are hidden.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public class EditProductCateSelectSubAdapter extends BaseCategorySelectorAdapter {

    /**
     * Tiles per row, used both for the row slicing in onBindViewHolder and as the inherited
     * numOfCateInColumn.
     */
    private final int COUNT_OF_COUMN = 4;
    private int widthOfCate = 0;
    private int heightOfCate = 0;

    /**
     * Set by the owning row adapter when it builds this adapter; while null, taps are ignored.
     */
    private CategoryRecyclerViewAdapter.OnItemSelectedListener onItemSelectedListener;

    public EditProductCateSelectSubAdapter(Context context) {
        super(context);

        numOfCateInColumn = COUNT_OF_COUMN;

        // A fifth of the screen width, so tiles match the size of the top-level tiles; 1080 px
        // gives 216 px.
        widthOfCate = Utilities.getScreenWidth(context) / 5;

        heightOfCate = widthOfCate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_cate_group_in_edit_product, parent, false);
        CateSubViewHolder viewHolder = new CateSubViewHolder(view);

        setupOneCateLayout(viewHolder.cate1, widthOfCate, heightOfCate);
        setupOneCateLayout(viewHolder.cate2, widthOfCate, heightOfCate);
        setupOneCateLayout(viewHolder.cate3, widthOfCate, heightOfCate);
        setupOneCateLayout(viewHolder.cate4, widthOfCate, heightOfCate);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CateSubViewHolder oHolder = (CateSubViewHolder) holder;

        // Position p covers indices 4p to 4p+3, so row 1 shows entries 4 to 7.
        int index4EachItem = (position + 1) * COUNT_OF_COUMN - COUNT_OF_COUMN;
        for (int i = index4EachItem; i <= index4EachItem + (COUNT_OF_COUMN - 1); i++) {
            int modIndex = i % COUNT_OF_COUMN;

            // Past the end of the list the slot is made INVISIBLE, keeping the remaining tiles in
            // their columns.
            if (i < categoryInfoList.size()) {
                showAndSetupCategory(modIndex, oHolder, categoryInfoList.get(i));

            } else {
                hideUnnecessaryCate(modIndex, oHolder);
            }
        }
    }

    /**
     * The whole tile takes the click here, unlike the top-level adapter, which listens on the icon
     * container.
     */
    private void showAndSetupCategory(int modIndex, CateSubViewHolder oHolder, CategoryInfo categoryInfo) {
        switch (modIndex) {
            case 0:
                oHolder.cate1.setVisibility(View.VISIBLE);
                setupView(null, oHolder.icon1, oHolder.name1, categoryInfo);
                oHolder.cate1.setOnClickListener(v -> onCategorySelected(categoryInfo));
                break;

            case 1:
                oHolder.cate2.setVisibility(View.VISIBLE);
                setupView(null, oHolder.icon2, oHolder.name2, categoryInfo);
                oHolder.cate2.setOnClickListener(v -> onCategorySelected(categoryInfo));
                break;

            case 2:
                oHolder.cate3.setVisibility(View.VISIBLE);
                setupView(null, oHolder.icon3, oHolder.name3, categoryInfo);
                oHolder.cate3.setOnClickListener(v -> onCategorySelected(categoryInfo));
                break;

            case 3:
                oHolder.cate4.setVisibility(View.VISIBLE);
                setupView(null, oHolder.icon4, oHolder.name4, categoryInfo);
                oHolder.cate4.setOnClickListener(v -> onCategorySelected(categoryInfo));
                break;

            default:
                break;
        }
    }

    @Override
    protected void setupView(ViewGroup item, ImageView image, AutoFitTextView name, CategoryInfo categoryInfo) {
        // After the base setup, the icon is always tinted BG_444_GREY, whatever colour the
        // category has.
        super.setupView(item, image, name, categoryInfo);

        int currentColor = ContextCompat.getColor(context, R.color.BG_444_GREY);

        image.setColorFilter(currentColor);
    }

    private void hideUnnecessaryCate(int mod, CateSubViewHolder oHolder) {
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
     * Resolves the key through RemoteGetString with the application context, then reports the key
     * and value with true as the third argument. A null category does nothing.
     */
    private void onCategorySelected(CategoryInfo categoryInfo) {
        if (onItemSelectedListener != null && categoryInfo != null) {
            String key = RemoteGetString.getRemoteString(context.getApplicationContext(), categoryInfo.getKey());
            onItemSelectedListener.onItemSelected(key, categoryInfo.getValue(), true);
        }
    }

    /**
     * Sets a tile's width and height in pixels once, when the holder is created.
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
     * Looks up the four tiles and their icon, name and icon-container children. It also gives the
     * row's own sub_cate RecyclerView a linear layout manager.
     */
    class CateSubViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup cate1;
        private ViewGroup cate2;
        private ViewGroup cate3;
        private ViewGroup cate4;
        private ViewGroup subCateContainer;
        private ViewGroup root;
        private RecyclerView subCateRecyclerView;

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

        public CateSubViewHolder(@NonNull View itemView) {
            super(itemView);

            cate1 = itemView.findViewById(R.id.cate_1);
            cate2 = itemView.findViewById(R.id.cate_2);
            cate3 = itemView.findViewById(R.id.cate_3);
            cate4 = itemView.findViewById(R.id.cate_4);
            root = itemView.findViewById(R.id.root);
            subCateContainer = itemView.findViewById(R.id.sub_cate_container);

            subCateRecyclerView = itemView.findViewById(R.id.sub_cate);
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
