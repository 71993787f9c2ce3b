/*
 * Shows the top-level categories as a grid in a RecyclerView: position 0 is a special row holding
 * list entries 0 and 1, and every later row holds four entries taken from the list starting at
 * index 2. Tapping a cell either ends the selection or opens sub-categories. Ending it writes the
 * choice into UserProfile and the static selected key, then calls onCateSelectedListener. Opening
 * applies when the category has more than one sub-category: the row's own
 * CategorySelectorSubAdapter is filled and the sub-category container under the row expands or
 * resizes. Expansion state lives in fields inherited from BaseCategorySelectorAdapter
 * (collapseHeight, expandHeight, isLock, isUnlockByExpand, lastClickedCateInfo), so one container
 * at a time is tracked as open, and branch clicks are ignored while isLock is set.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectorAdapter extends BaseCategorySelectorAdapter {


    /**
     * Value of the appended free-to-give entry; getCateInfoList compares the last list entry's
     * value against it so the entry is not added twice.
     */
    public static final String FREE_TO_GIVE_GATEGORY_ID = "freeToGive";
    /**
     * Value shared by both inserted personal entries, YouMayLike and Friends; getCateInfoList
     * checks the first entry's value against it before inserting them.
     */
    public static final String GUESS_YOU_LIKE = "UserClassify";
    private final String TAG = CategorySelectorAdapter.class.getSimpleName();

    /**
     * View types returned by getItemViewType: PERSONAL_HP only for position 0, NORMAL_CATEGORY for
     * every other row.
     */
    private final int PERSONAL_HP = 0;
    private final int NORMAL_CATEGORY = 1;

    /**
     * Cells per normal row; the bind arithmetic, hideUnnecessaryCate and the four cate views in
     * CateViewHolder all assume exactly four.
     */
    private final int COUNT_OF_COLUMN = 4;
    private int widthOfCate = 0;
    private int heightOfCate = 0;

    /**
     * Static, so shared by every instance; onCateItemClicked sets it to true on each click,
     * whether a leaf is chosen or a container toggles, and nothing in this class sets it back to
     * false.
     */
    public static boolean isReloadData;

    /**
     * Key of the highlighted category, static and shared across instances; hightLightCate compares
     * each bound cell against it.
     */
    private static String currentOnclikKey = "";

    protected Context context;

    public CategorySelectorAdapter(Context context, boolean isForWishWall) {
        super(context);
        this.context = context;
        mForWishWall = isForWishWall;
        // Built once here, so the grid shows GlobalConst's categories as they were when this
        // adapter was constructed.
        categoryInfoList = getCateInfoList();
        numOfCateInColumn = COUNT_OF_COLUMN;
        // Width is a fifth of the screen, not a quarter, and height is 1.5 times that: on a 1080
        // px wide screen each cell is 216 by 324, and 324 is also the unit calculateExpandHeight
        // multiplies by.
        widthOfCate = Utilities.getScreenWidth(context) / (COUNT_OF_COLUMN + 1);
        heightOfCate = (int) (widthOfCate * 1.5);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every row, row 0 included, inflates the same four-cell layout; the view type only
        // decides which cells are sized and shown here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_group, parent, false);
        final CateViewHolder cateViewHolder = new CateViewHolder(view);

        switch (viewType) {
            // Row 0 uses only its first two cells; on the wish wall the first is also hidden here,
            // and showAndSetupCategory later hides both.
            case PERSONAL_HP:
                setupOneCateLayout(cateViewHolder.cate1, widthOfCate, heightOfCate);
                setupOneCateLayout(cateViewHolder.cate2, widthOfCate, heightOfCate);

                cateViewHolder.cate1.setVisibility(mForWishWall ? View.GONE : View.VISIBLE);
                cateViewHolder.cate2.setVisibility(View.VISIBLE);
                cateViewHolder.cate3.setVisibility(View.GONE);
                cateViewHolder.cate4.setVisibility(View.GONE);
                break;
            case NORMAL_CATEGORY:
                setupOneCateLayout(cateViewHolder.cate1, widthOfCate, heightOfCate);
                setupOneCateLayout(cateViewHolder.cate2, widthOfCate, heightOfCate);
                setupOneCateLayout(cateViewHolder.cate3, widthOfCate, heightOfCate);
                setupOneCateLayout(cateViewHolder.cate4, widthOfCate, heightOfCate);
                break;
        }
        return cateViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CateViewHolder cateViewHolder = (CateViewHolder) holder;
        // A collapseHeight of -1 marks it unset; it is filled once from the first bound row's
        // container, and that one value is then used as the collapsed height for every row.
        if (collapseHeight == -1)
            collapseHeight = cateViewHolder.subCateContainer.getLayoutParams().height;


        //DK 第一排另外顯示
        if (position == 0) {
            showAndSetupCategory(0, cateViewHolder, categoryInfoList.get(0), PERSONAL_HP);

        } else {

            // Simplifies to position * 4 - 3, so row 1 covers indexes 1 to 4, row 2 covers 5 to 8,
            // and so on; each index reads list entry index + 1 because entries 0 and 1 belong to
            // row 0.
            int firstCateId = (position - 1 + 1) * COUNT_OF_COLUMN - COUNT_OF_COLUMN + 1;
            int lastCateId = firstCateId + (COUNT_OF_COLUMN - 1);

            //DK 計算每一排的4個欄位的Index是由左到右哪一個位置
            for (int index = firstCateId; index <= lastCateId; index++) {
                // Column 0 to 3 from the left: index 5 gives (5-1)%4 = 0, index 8 gives 3. The
                // bound index < size - 1 keeps index + 1 inside the list; with 7 entries, row 2
                // shows entry 6 in column 0 and hides columns 1 to 3.
                int indexOfColumn = ((index - 1) % COUNT_OF_COLUMN);
                //DK 由於其他元件已經加入了第一個分類Load More，所以categoryInfoList的item Count會是原本的1，因此在這邊需要加1代表從第二個位置開始取資料。
                if (index < categoryInfoList.size() - 1)
                    showAndSetupCategory(indexOfColumn, cateViewHolder, categoryInfoList.get(index + 1), -1);
                else
                    hideUnnecessaryCate(indexOfColumn, cateViewHolder);
            }
        }

    }

    /**
     * For PERSONAL_HP the categoryInfo argument is not used; entries 0 and 1 are read straight
     * from categoryInfoList. Any exception while binding is caught and only printed, leaving the
     * rest of that cell's setup undone.
     */
    private void showAndSetupCategory(int indexOfColumn, CateViewHolder cateViewHolder
            , final CategoryInfo categoryInfo, int viewType) {


        /*
        以下這兩項要讓底部元件順利延展到分類下方的SubAdapter
         */
        //1.cate // 包在cateViewGroup裡面，要去設定這個
        //2.bg // cate裡面的content內容 點擊事件在這裡

        try {
            switch (indexOfColumn) {
                case 0:

                    if (viewType == PERSONAL_HP) {
                        setupView(cateViewHolder.bg1, cateViewHolder.icon1, cateViewHolder.name1
                                , categoryInfoList.get(0));
                        setupView(cateViewHolder.bg2, cateViewHolder.icon2, cateViewHolder.name2
                                , categoryInfoList.get(1));

                        //DK 在你的地方才需要顯示你可能會喜歡
                        cateViewHolder.cate1.setVisibility(mForWishWall ? View.GONE : View.VISIBLE);
                        // Both row-0 cells are hidden on the wish wall, overriding the visible
                        // cate2 set in onCreateViewHolder.
                        cateViewHolder.cate2.setVisibility(mForWishWall ? View.GONE : View.VISIBLE);
                        cateViewHolder.bg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Row-0 clicks store the key before onCateItemClicked, so the
                                // entry is highlighted even when it opens sub-categories; cells in
                                // other rows store it only when a leaf is picked outside the wish
                                // wall.
                                setCurrentOnclikKey(categoryInfoList.get(0).getKey());
                                onCateItemClicked(cateViewHolder, categoryInfoList.get(0)
                                        , cateViewHolder.indicator1);
                            }
                        });
                        cateViewHolder.bg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setCurrentOnclikKey(categoryInfoList.get(1).getKey());
                                onCateItemClicked(cateViewHolder, categoryInfoList.get(1)
                                        , cateViewHolder.indicator2);
                            }
                        });
                        // Colors are recomputed on every bind because holders are recycled and may
                        // still carry another category's color.
                        hightLightCate(cateViewHolder.name1, categoryInfoList.get(0).getKey());
                        hightLightCate(cateViewHolder.name2, categoryInfoList.get(1).getKey());
                    } else {
                        setupView(cateViewHolder.bg1, cateViewHolder.icon1, cateViewHolder.name1
                                , categoryInfo);
                        cateViewHolder.cate1.setVisibility(View.VISIBLE);
                        cateViewHolder.bg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener captures this bind's categoryInfo; rebinding the
                                // holder replaces it with a new listener for the new entry.
                                onCateItemClicked(cateViewHolder, categoryInfo, cateViewHolder.indicator1);
                            }
                        });
                        hightLightCate(cateViewHolder.name1, categoryInfo.getKey());
                    }

                    break;
                case 1:
                    setupView(cateViewHolder.bg2, cateViewHolder.icon2, cateViewHolder.name2, categoryInfo);

                    cateViewHolder.cate2.setVisibility(View.VISIBLE);
                    cateViewHolder.bg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onCateItemClicked(cateViewHolder, categoryInfo, cateViewHolder.indicator2);
                        }
                    });
                    hightLightCate(cateViewHolder.name2, categoryInfo.getKey());
                    break;
                case 2:
                    setupView(cateViewHolder.bg3, cateViewHolder.icon3, cateViewHolder.name3, categoryInfo);

                    cateViewHolder.cate3.setVisibility(View.VISIBLE);
                    cateViewHolder.bg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onCateItemClicked(cateViewHolder, categoryInfo, cateViewHolder.indicator3);
                        }
                    });
                    hightLightCate(cateViewHolder.name3, categoryInfo.getKey());
                    break;
                case 3:
                    setupView(cateViewHolder.bg4, cateViewHolder.icon4, cateViewHolder.name4, categoryInfo);

                    cateViewHolder.cate4.setVisibility(View.VISIBLE);
                    cateViewHolder.bg4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onCateItemClicked(cateViewHolder, categoryInfo, cateViewHolder.indicator4);
                        }
                    });
                    hightLightCate(cateViewHolder.name4, categoryInfo.getKey());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Orange for the entry matching currentOnclikKey, white for every other one; a null key simply
     * compares unequal and stays white.
     */
    private void hightLightCate(AutoFitTextView textView, String key) {
        if (currentOnclikKey.equals(key))
            textView.setTextColor(context.getResources().getColor(R.color.swapub_orange));
        else
            textView.setTextColor(Color.WHITE);

    }

    /**
     * INVISIBLE rather than GONE keeps the empty cell's space in the row layout, so a short last
     * row does not shift its remaining cells.
     */
    private void hideUnnecessaryCate(int cateId, CateViewHolder cateViewHolder) {
        switch (cateId) {
            case 0:
                cateViewHolder.cate1.setVisibility(View.INVISIBLE);
                break;
            case 1:
                cateViewHolder.cate2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                cateViewHolder.cate3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                cateViewHolder.cate4.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Overwrites the width and height on the params the inflated cell already has; setLayoutParams
     * applies them and requests a new layout.
     */
    private void setupOneCateLayout(ViewGroup cateContainer, int width, int height) {
        //DK 設定分類View外框的大小
        ViewGroup.LayoutParams p = cateContainer.getLayoutParams();
        p.width = width;
        p.height = height;
        cateContainer.setLayoutParams(p);
    }

    /**
     * Height for the sub-category container: collapseHeight when no category or no sub-list is
     * given, otherwise calculateNumOfColumn(sub count, 4) times the cell height; if that call
     * returns 2, the height is 2 * 324 = 648 with the example cell size.
     */
    private int calculateExpandHeight(CategoryInfo selectedCate) {

        int expandHeightTemp = collapseHeight;

        if (selectedCate != null) {
            List<CategoryInfo> subCateList = selectedCate.getSubCategoryInfoList();

            if (subCateList == null)
                expandHeightTemp = collapseHeight;
            else
                expandHeightTemp = calculateNumOfColumn(subCateList.size(), numOfCateInColumn) * heightOfCate;
        }

        return expandHeightTemp;
    }

    /**
     * Removal is reported while the sub-adapter still holds the old list, because
     * notifySubCateItemRangeRemoved reads getItemCount before setCategoryInfoList replaces it;
     * swapping the order could report the new list's count as removed. A null sub-list leaves an
     * empty list with only the removal reported.
     */
    private void updateSubCate(CategorySelectorSubAdapter subCateAdapter, CategoryInfo categoryInfo) {

        List<CategoryInfo> subList = categoryInfo.getSubCategoryInfoList();

        if (subList != null) {
            notifySubCateItemRangeRemoved(subCateAdapter);
            subCateAdapter.setCategoryInfoList(subList);
            subCateAdapter.notifyItemRangeInserted(0, subList.size());
        } else {
            notifySubCateItemRangeRemoved(subCateAdapter);
            subCateAdapter.setCategoryInfoList(new ArrayList<CategoryInfo>());
        }
    }

    private void notifySubCateItemRangeRemoved(CategorySelectorSubAdapter subAdapter) {
        // Skipped for a count of zero so no empty range is reported.
        int removeItemCount = subAdapter.getItemCount();
        if (removeItemCount > 0)
            subAdapter.notifyItemRangeRemoved(0, removeItemCount);
    }

    private void onCateItemClicked(final CateViewHolder cateViewHolder, final CategoryInfo categoryInfo
            , final View indicator) {

        // Only a sub-list with two or more entries opens the container; null, empty and
        // single-entry lists are handled as a final choice of this category itself.
        final List<CategoryInfo> listOfSubCate = categoryInfo.getSubCategoryInfoList();

        //DK 如果子分類不是為空集合，而且有兩個以上的子分類
        if (listOfSubCate != null && listOfSubCate.size() > 1)
            dealSubCateLayout(cateViewHolder, categoryInfo, indicator);
        else {


            //DK 最後一層分類
            if (onCateSelectedListener != null) {
                // The wish wall stores only its own selected key and leaves currentOnclikKey and
                // the main selection untouched.
                if (mForWishWall) {
                    UserProfile.setSelectedWishWallCateKey(categoryInfo.getKey());
                } else {
                    setCurrentOnclikKey(categoryInfo.getKey());
                    UserProfile.setSelectedCateKey(categoryInfo.getKey());
                    UserProfile.setSelectedCateValue(categoryInfo.getValue());
                    UserProfile.setIsPersonalHp(false);
                }
                // Nothing is stored or reported when onCateSelectedListener is null, but
                // isReloadData below is still set.
                onCateSelectedListener.onCategorySelected(categoryInfo);
            }
        }
        isReloadData = true;
    }

    /**
     * 處理分類的點擊
     *
     * @param cateViewHolder
     * @param categoryInfo
     * @param indicator
     */
    private void dealSubCateLayout(final CateViewHolder cateViewHolder, final CategoryInfo categoryInfo
            , final View indicator) {
        final ViewGroup layoutNeedExpand = cateViewHolder.subCateContainer;
        String cateKey = categoryInfo.getKey();
        cateViewHolder.adapter.keyOfParentCate = cateKey;

        //DK 動畫結束前都不給點
        if (isLock)
            return;
        // The lock is taken before any branch; this class releases it only in adjustExpandLayout
        // when no animation is needed, and every other path leaves it set for the expand or
        // collapse it starts.
        isLock = true;

        //DK 如果折疊的高度小於最小值 則是尚未開始動畫
        if (layoutNeedExpand.getLayoutParams().height <= collapseHeight) {
            // This row's container is closed: the sub-list is loaded, any tracked open container
            // is collapsed, this category becomes lastClickedCateInfo and the container expands to
            // its computed height.
            isUnlockByExpand = true;
            updateSubCate(cateViewHolder.adapter, categoryInfo);
            collapseLastExpandLayout();

            lastClickedCateInfo = new LastClickedCateInfo(cateKey, layoutNeedExpand, indicator);
            expandLayout(categoryInfo, layoutNeedExpand, indicator);

        } else if (lastClickedCateInfo.isCateClickedAgain(cateKey)) {
            // Same category tapped while its container is open: it collapses and nothing is
            // tracked as open afterwards.
            isUnlockByExpand = false;
            collapseLastExpandLayout();
            lastClickedCateInfo = null;

        } else {
            // Another category in the already open row: the indicator moves, the sub-list is
            // swapped and the container is resized instead of being closed and reopened.
            lastClickedCateInfo.hideIndicator();
            lastClickedCateInfo.setCateKey(cateKey);
            lastClickedCateInfo.setIndicator(indicator);
            lastClickedCateInfo.showIndicator();

            updateSubCate(cateViewHolder.adapter, categoryInfo);

            int expandHeightNew = calculateExpandHeight(categoryInfo);
            adjustExpandLayout(layoutNeedExpand, expandHeightNew);
        }
    }

    /**
     * Compares against the current expandHeight: going from 648 to 972 expands, from 972 to 648
     * collapses, and equal heights start no animation, so the lock is released here directly.
     * isUnlockByExpand is set to match the direction of the animation started.
     */
    private void adjustExpandLayout(ViewGroup layoutNeedExpand, int expandHeightNew) {
        if (expandHeightNew > expandHeight) {
            isUnlockByExpand = true;
            expandHeight = expandHeightNew;
            expand(layoutNeedExpand, expandHeight);

        } else if (expandHeightNew < expandHeight) {
            isUnlockByExpand = false;
            expandHeight = expandHeightNew;
            collapse(layoutNeedExpand, expandHeight);

        } else {//DK 高度相同不需要做任何動畫
            isLock = false;
        }
    }

    /**
     * Hides the old indicator and collapses the old container to collapseHeight; does nothing when
     * no category is tracked.
     */
    private void collapseLastExpandLayout() {
        if (lastClickedCateInfo != null) {
            lastClickedCateInfo.hideIndicator();
            ViewGroup layoutNeedCollapse = lastClickedCateInfo.getExpandLayout();
            collapse(layoutNeedCollapse, collapseHeight);
        }
    }

    /**
     * Stores the new height in expandHeight, which adjustExpandLayout later compares against when
     * another category in the same row is tapped.
     */
    private void expandLayout(CategoryInfo categoryInfo, ViewGroup layoutNeedExpand, View clickedIndicator) {
        clickedIndicator.setVisibility(View.VISIBLE);
        expandHeight = calculateExpandHeight(categoryInfo);
        expand(layoutNeedExpand, expandHeight);
    }


    /**
     * Returns the static key last stored by setCurrentOnclikKey.
     */
    public static String getCurrentCategory() {
        return currentOnclikKey;
    }


    /**
     * Returns currentOnclikKey, the same key getCurrentCategory returns.
     */
    public static String getCurrentCategoryValue() {
        return currentOnclikKey;
    }

    /**
     * Changes the highlighted key for every instance; cells already on screen change color only
     * when they are bound again.
     */
    public static void setCurrentOnclikKey(String key) {
        currentOnclikKey = key;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return PERSONAL_HP;
        } else {
            return NORMAL_CATEGORY;
        }
    }

    /**
     * 取得目前正在顯示的category
     *
     * @return
     */
    private ArrayList<CategoryInfo> getCateInfoList() {
        DKLog.v(TAG, "UserProfile.isShowPersonalHp(): " + UserProfile.isShowPersonalHp());
        ArrayList<CategoryInfo> results = new ArrayList<>();
        // Copies are built from a snapshot of GlobalConst's list; each sub-list is a new
        // ArrayList, but the sub-category objects inside it are the same ones GlobalConst holds.
        ArrayList<CategoryInfo> tempList = new ArrayList<>(GlobalConst.getCategoryInfos());

        //DK new instance 避免改動原參考
        for (CategoryInfo categoryInfo : tempList) {
            CategoryInfo copyCateInfo = new CategoryInfo();
            copyCateInfo.setKey(categoryInfo.getKey());
            copyCateInfo.setValue(categoryInfo.getValue());
            copyCateInfo.setStatus(categoryInfo.getStatus());
            copyCateInfo.setCategoryItemData(categoryInfo.getCategoryItemData());
            if (categoryInfo.getSubCategoryInfoList() != null)
                copyCateInfo.setSubCategoryInfoList(new ArrayList<>(categoryInfo.getSubCategoryInfoList()));
            results.add(copyCateInfo);
        }
        //DK 最新
        if (!results.isEmpty() && !results.get(0).getValue().equals("")) {
            // The new CategoryInfo() goes in front unless the first entry's value is already
            // empty; after the personal entries are added it sits at index 2, row 1 column 0, or
            // at index 1, the second cell of row 0.
            results.add(0, new CategoryInfo());
        }
        //DK 你可能會喜歡
        if (UserProfile.isShowPersonalHp() && !results.isEmpty() && !results.get(0).getValue().equals(GUESS_YOU_LIKE)) {

            // With personal entries shown, YouMayLike and Friends take indexes 0 and 1, the two
            // cells of row 0; otherwise Friends alone takes index 0 and the next entry fills row
            // 0's second cell.
            CategoryInfo categoryInfo = new CategoryInfo("YouMayLike", GUESS_YOU_LIKE);
            categoryInfo.setCategoryItemData(new CategoryItemData(new CColor(255, 105, 78), R.drawable.category_like_icon));
            results.add(0, categoryInfo);

            categoryInfo = new CategoryInfo("Friends", GUESS_YOU_LIKE);
            categoryInfo.setCategoryItemData(new CategoryItemData(new CColor(52, 197, 247), R.drawable.category_friends_icon));
            results.add(1, categoryInfo);

        } else {
            // Also reached when the copied list is empty, which then yields Friends followed,
            // outside the wish wall, by the free-to-give entry.
            CategoryInfo categoryInfo = new CategoryInfo("Friends", GUESS_YOU_LIKE);
            categoryInfo.setCategoryItemData(new CategoryItemData(new CColor(52, 197, 247), R.drawable.category_friends_icon));
            results.add(0, categoryInfo);
        }
        //DK 免費贈送
        if (!results.isEmpty() && !results.get(results.size() - 1).getValue().equals(FREE_TO_GIVE_GATEGORY_ID) && !mForWishWall) {
            // Example with personal entries on and global categories A, B, C: YouMayLike, Friends,
            // the new CategoryInfo(), A, B, C, free-to-give; row 0 shows the first two, row 1 the
            // next four, and row 2 shows free-to-give with three hidden cells.
            CategoryInfo cateInfo = new CategoryInfo("MainView_Nav_FreeToGive_Title", FREE_TO_GIVE_GATEGORY_ID);
            cateInfo.setCategoryItemData(new CategoryItemData(new CColor(249, 103, 103), R.drawable.category_free));
            results.add(cateInfo);
        }

        return results;
    }

    /**
     * Holds one row's four cells and the row's own sub-category list; each holder builds a
     * separate CategorySelectorSubAdapter, so each row can show a different sub-list under it.
     */
    class CateViewHolder extends RecyclerView.ViewHolder {
        /*
        每個分類的欄位
         */
        private ViewGroup cate1;
        private ViewGroup cate2;
        private ViewGroup cate3;
        private ViewGroup cate4;

        /*
        外框需要加一個，不然一個不一樣的subAdapter會取代下個才出現的分類
         */
        private ViewGroup root;
        /*
        分類裡面的內容
         */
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

        private FrameLayout hightLight1;
        private FrameLayout hightLight2;
        private FrameLayout hightLight3;
        private FrameLayout hightLight4;
        /*
        分類的指示器，用來指向是哪一個分類
         */
        private ImageView indicator1;
        private ImageView indicator2;
        private ImageView indicator3;
        private ImageView indicator4;

        /*
        為了讓subCateRecyclerView可以正常顯示在分類下方，並且讓她的動畫正常執行
         */
        private ViewGroup subCateContainer;
        private RecyclerView subCateRecyclerView;
        private CategorySelectorSubAdapter adapter;

        public CateViewHolder(View itemView) {
            super(itemView);
            cate1 = (ViewGroup) itemView.findViewById(R.id.cate_1);
            cate2 = (ViewGroup) itemView.findViewById(R.id.cate_2);
            cate3 = (ViewGroup) itemView.findViewById(R.id.cate_3);
            cate4 = (ViewGroup) itemView.findViewById(R.id.cate_4);

            root = (ViewGroup) itemView.findViewById(R.id.root);

            subCateContainer = (ViewGroup) itemView.findViewById(R.id.sub_cate_container);
            subCateRecyclerView = (RecyclerView) itemView.findViewById(R.id.sub_cate);
            subCateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The wish-wall flag and both listeners are read when the holder is built, so a holder
            // created before a listener is set on this adapter keeps the earlier value.
            adapter = new CategorySelectorSubAdapter(context);
            adapter.setmForWishWall(mForWishWall);

            adapter.setOnAdapterFuncListener(onAdapterFuncListener);
            adapter.setOnCateSelectedListener(onCateSelectedListener);
            subCateRecyclerView.setAdapter(adapter);


            bg1 = (ViewGroup) cate1.findViewById(R.id.icon_container);
            bg2 = (ViewGroup) cate2.findViewById(R.id.icon_container);
            bg3 = (ViewGroup) cate3.findViewById(R.id.icon_container);
            bg4 = (ViewGroup) cate4.findViewById(R.id.icon_container);

            icon1 = (ImageView) cate1.findViewById(R.id.icon);
            icon2 = (ImageView) cate2.findViewById(R.id.icon);
            icon3 = (ImageView) cate3.findViewById(R.id.icon);
            icon4 = (ImageView) cate4.findViewById(R.id.icon);

            name1 = (AutoFitTextView) cate1.findViewById(R.id.name);
            name2 = (AutoFitTextView) cate2.findViewById(R.id.name);
            name3 = (AutoFitTextView) cate3.findViewById(R.id.name);
            name4 = (AutoFitTextView) cate4.findViewById(R.id.name);


            indicator1 = (ImageView) cate1.findViewById(R.id.indicator);
            indicator2 = (ImageView) cate2.findViewById(R.id.indicator);
            indicator3 = (ImageView) cate3.findViewById(R.id.indicator);
            indicator4 = (ImageView) cate4.findViewById(R.id.indicator);

            // The tint is applied once per holder; clicks later change only the indicators'
            // visibility.
            indicator1.setColorFilter(Color.BLACK);
            indicator2.setColorFilter(Color.BLACK);
            indicator3.setColorFilter(Color.BLACK);
            indicator4.setColorFilter(Color.BLACK);


            hightLight1 = (FrameLayout) cate1.findViewById(R.id.high_light);
            hightLight2 = (FrameLayout) cate2.findViewById(R.id.high_light);
            hightLight3 = (FrameLayout) cate3.findViewById(R.id.high_light);
            hightLight4 = (FrameLayout) cate4.findViewById(R.id.high_light);
        }
    }
}
