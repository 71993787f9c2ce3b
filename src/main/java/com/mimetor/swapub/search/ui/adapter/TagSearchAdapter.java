/*
 * Shows the search page's keyword panel as a single RecyclerView row that holds a popular-keyword
 * section, a search-history section and a button that opens the nearby page. The two setters store
 * the keyword lists. On bind, each section either shows its empty text or fills a nested,
 * non-scrolling flexbox list through its own KeyWordAdapter. The lists are read only at bind time,
 * so a new list appears only after the caller has this row rebound.
 */
package com.mimetor.swapub.search.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.ui.fair.adapter.keyword.KeyWordAdapter;
import com.mimetor.swapub.search.model.KeywrodDatas;
import com.mimetor.swapub.udclibrary.interfaces.TransferNearbyPage;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

public class TagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The activity is the context for the flexbox layout managers and is handed to
     * TransferNearbyPage when the button is tapped.
     */
    private final Activity mActivity;
    /**
     * Both lists start empty, so a bind before any setter shows the two empty texts instead of
     * failing.
     */
    private ArrayList<KeywrodDatas> hotDatas = new ArrayList<>();
    private ArrayList<KeywrodDatas> historyDatas = new ArrayList<>();
    /**
     * One KeyWordAdapter per section lives as long as this adapter; each bind gives it the current
     * list and attaches it again rather than making a new adapter.
     */
    public KeyWordAdapter hotAdapter = new KeyWordAdapter(0);
    public KeyWordAdapter historyAdapter = new KeyWordAdapter(0);

    public TagSearchAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only stores the reference and notifies nothing, so the chips on screen change on the next
     * bind of the row.
     */
    public void setHotDatas(ArrayList<KeywrodDatas> hotDatas) {
        this.hotDatas = hotDatas;
    }

    public void setHistoryDatas(ArrayList<KeywrodDatas> historyDatas) {
        this.historyDatas = historyDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_tags, parent, false);
        return new TagSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds TagSearchViewHolder, so this cast holds for every
        // holder bound here.
        TagSearchViewHolder tagSearchViewHolder = (TagSearchViewHolder) holder;
        // With no entries only the empty text is shown, and the inner list is hidden.
        if (hotDatas.size() == 0) {
            tagSearchViewHolder.hotEmpty.setVisibility(View.VISIBLE);
            tagSearchViewHolder.recyclerViewHot.setVisibility(View.GONE);
        } else {
            tagSearchViewHolder.hotEmpty.setVisibility(View.GONE);
            tagSearchViewHolder.recyclerViewHot.setVisibility(View.VISIBLE);
            tagSearchViewHolder.setHotDatas();
        }

        // The history section follows the same empty-or-list rule on its own, so one section can
        // be empty while the other lists entries.
        if (historyDatas.size() == 0) {
            tagSearchViewHolder.historyEmpty.setVisibility(View.VISIBLE);
            tagSearchViewHolder.recyclerViewHistory.setVisibility(View.GONE);
        } else {
            tagSearchViewHolder.historyEmpty.setVisibility(View.GONE);
            tagSearchViewHolder.recyclerViewHistory.setVisibility(View.VISIBLE);
            tagSearchViewHolder.setHistoryDatas();
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row: both sections and the button sit in the single inflated
        // item_search_tags view.
        return 1;
    }

    /**
     * Inner, non-static class so it can read the activity and both lists of the enclosing adapter;
     * texts and the button listener are set once at creation, the lists on each bind.
     */
    private final class TagSearchViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        AvatarView avatarView;
        TextView name, hotTitle, historyTitle, hotEmpty, historyEmpty;
        RecyclerView recyclerViewHot, recyclerViewHistory;
        Button nearbyBtn;

        public TagSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            avatarView = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            recyclerViewHot = itemView.findViewById(R.id.recyclerView_hot);
            recyclerViewHistory = itemView.findViewById(R.id.recyclerView_history);
            nearbyBtn = itemView.findViewById(R.id.nearby_btn);
            hotTitle = itemView.findViewById(R.id.hot_title);
            historyTitle = itemView.findViewById(R.id.history_title);
            hotEmpty = itemView.findViewById(R.id.hot_empty);
            historyEmpty = itemView.findViewById(R.id.history_empty);

            // Labels are read from the LanguageConfig singleton once, when the holder is made, so
            // a later change to those strings does not reach an existing holder.
            hotTitle.setText(LanguageConfig.getInstance().SearchView_PopularKeyword_Title);
            historyTitle.setText(LanguageConfig.getInstance().History_search);
            nearbyBtn.setText(LanguageConfig.getInstance().NearbyView_Nav_Title);
            hotEmpty.setText(LanguageConfig.getInstance().SearchView_noSearch_title);
            historyEmpty.setText(LanguageConfig.getInstance().Empty_History_search);
            // Each tap constructs a TransferNearbyPage with the activity.
            nearbyBtn.setOnClickListener(view -> new TransferNearbyPage(mActivity));
        }

        /**
         * Builds a fresh layout manager on every bind that places the chips in rows from the left,
         * wrapping to new lines and centred within each line.
         */
        public void setHotDatas() {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mActivity, FlexDirection.ROW, FlexWrap.WRAP) {
                // Returning false stops the nested list from scrolling on its own, so vertical
                // drags go to the outer list.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            // Caps the chip layout at 10 flex lines.
            flexboxLayoutManager.setMaxLine(10);

            // The shared hotAdapter gets the list stored at bind time before it is attached to the
            // nested list.
            hotAdapter.setKeywrodDatas(hotDatas);
            recyclerViewHot.setLayoutManager(flexboxLayoutManager);
            recyclerViewHot.setAdapter(hotAdapter);
        }

        /**
         * Same layout setup as setHotDatas, applied to the history list and historyAdapter.
         */
        public void setHistoryDatas() {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mActivity, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager.setMaxLine(10);

            historyAdapter.setKeywrodDatas(historyDatas);
            recyclerViewHistory.setLayoutManager(flexboxLayoutManager);
            recyclerViewHistory.setAdapter(historyAdapter);
        }
    }
}
