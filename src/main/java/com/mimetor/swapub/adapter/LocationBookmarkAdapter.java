/*
 * Shows one swipeable list of saved locations: server-backed favorites first, then a local history
 * kept in shared preferences, or a single placeholder row when both are empty. The constructor
 * asks the server for favorites through mApiCallback and reads history from preferences; the
 * callback fills mFavoriteList when the response arrives. Tapping a row's bookmark icon moves the
 * item between the two lists, and swiping reveals a delete button. Tapping the text reports the
 * location to the listener. A one-time hint bubble points at the first history row. Every list
 * change ends in notifyDataSetChanged, and history changes are written back to preferences.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.fragment.LocationBookmarkFragment;
import com.mimetor.swapub.udclibrary.apiclass.swapub.AddFavorite;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteFavorite;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFavoriteList;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationBookmarkAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private final static String TAG = "LocationBookmarkAdapter";

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private final int NORMAL_VIEW = 1000;
    private final int EMPTY_VIEW = 1001;
    public final static int LOCATION_FAVORITE_LIMIT = 20;
    /**
     * Upper bound on mHistoryList size, kept by addHistory, which drops the oldest entry before
     * adding a new one.
     */
    public final static int LOCATION_HISTORY_LIMIT = 20;

    private Fragment mFragment;
    private Activity mContext;

    private CategoryLocationActivity.OnLocationSelectedListener mOnLocationSelectedListener;

    /**
     * Both lists share one position space: positions 0..favorites-1 map to mFavoriteList, the rest
     * map to mHistoryList.
     */
    private ArrayList<PoliticalSet> mFavoriteList = new ArrayList<>();
    private ArrayList<PoliticalSet> mHistoryList = new ArrayList<>();

    private SwapubSpeechBubble mSwapubSpeechBubble;
    /**
     * Set when the bubble is actually shown, so the hint appears at most once for this adapter
     * instance even though onBindViewHolder runs for many rows.
     */
    private boolean mBubbleShown = false;

    /**
     * One callback serves GetFavoriteList, AddFavorite and DeleteFavorite, told apart by apiName,
     * which is compared with each call class's simple name.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // For a favorites refresh the list is emptied before parsing, so the response replaces
            // the favorites instead of being appended to them; other APIs go straight to
            // onRespond.
            if (apiName.equals(GetFavoriteList.class.getSimpleName())) {
                if (mFavoriteList == null) {
                    mFavoriteList = new ArrayList<>();
                }
                mFavoriteList.clear();
            }
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            try {

                if (apiName.equals(GetFavoriteList.class.getSimpleName())) {
                    // The response is a JSON array of objects with ID, Country, AdministrativeArea
                    // and City; each becomes a favorite PoliticalSet carrying the server ID.
                    JSONArray data = new JSONArray(response);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);

                        String favoriteId = item.optString("ID");
                        item.optString("AccountID");
                        String countryString = item.optString("Country");
                        String adminAreaString = item.optString("AdministrativeArea");
                        String cityString = item.optString("City");

                        PoliticalSet set = new PoliticalSet(mContext, countryString, adminAreaString, cityString);
                        set.setId(favoriteId);
                        set.setFavorite(true);

                        mFavoriteList.add(set);

                        DKLog.d(TAG, Trace.getCurrentMethod() + set);
                    }
                    notifyDataSetChanged();
                } else if (apiName.equals(AddFavorite.class.getSimpleName())) {
                    getFavoriteList();
                }
            } catch (JSONException e) {
                // On malformed JSON, entries parsed before the failure stay in the list and no
                // redraw is requested.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Failures are only logged; local list changes made before the call are left in place.
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
        }
    };

    /**
     * The fragment must already be attached, because its activity is needed at once for the
     * tracker, the API calls and the history preferences.
     */
    public LocationBookmarkAdapter(LocationBookmarkFragment fragment) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mFragment = fragment;
        mContext = mFragment.getActivity();

        initGATracker(mContext);
        // History is read from preferences right away; favorites are added later, when the
        // callback handles the response.
        getFavoriteList();
        loadHistory();
    }

    private GATracker mTracker;
    private void initGATracker(Activity activity) {
        // Requires the application object to be a UdcApplication; any other type fails the cast.
        UdcApplication application = (UdcApplication) activity.getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        if (viewType == NORMAL_VIEW) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_location_bookmark, parent, false);

            return new BookmarkViewHolder(v);

        } else if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapterview_placeholder, parent, false);

            // empty view is match_parent
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // Sizes the lone placeholder to the RecyclerView's current height so that it fills the
            // list; if the parent has not been laid out yet, this height is 0.
            params.height = parent.getHeight();
            v.setLayoutParams(params);

            return new EmptyViewHolder(v);

        } else {
            // getItemViewType only returns the two codes above, so this branch is not reached from
            // this adapter's own view types.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder oriHolder, int position) {
        // The placeholder needs no binding because EmptyViewHolder sets its content when it is
        // created.
        if (oriHolder instanceof BookmarkViewHolder) {
            final BookmarkViewHolder holder = (BookmarkViewHolder) oriHolder;
            final PoliticalSet item;
            // Maps a position to a list: with 3 favorites and 2 history items, positions 0–2 are
            // favorites, and positions 3 and 4 are history indexes 0 and 1.
            if (holder.getAdapterPosition() < mFavoriteList.size()) {
                item = mFavoriteList.get(holder.getAdapterPosition());
            } else {
                item = mHistoryList.get(holder.getAdapterPosition() - mFavoriteList.size());
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + item);
            holder.locationText.setText(item.getFullString());

            //bind data
            if (item.isFavorite()) {
                holder.locationText.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(), android.R.color.white));
                holder.bookmarkSign.setImageResource(R.drawable.bookmark_btn);

                holder.bookmarkSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFavorite(item);
                        addHistory(item);
                    }
                });

                holder.swipeDeleteFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFavorite(item);
                        // Rows shift after the removal, so all swipe panels are closed to avoid
                        // leaving one open on whichever item moves into this position.
                        closeAllItems();
                    }
                });
            } else {
                // History row: the icon removes the item from history before adding it to
                // favorites, so it is never in both lists.
                holder.locationText.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.TEXT_888));
                holder.bookmarkSign.setImageResource(R.drawable.add_bookmark_btn);

                holder.bookmarkSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHistory(item);
                        addFavorite(item);
                    }
                });

                holder.swipeDeleteFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHistory(item);
                        closeAllItems();
                    }
                });
            }

            holder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens without a listener; after reporting the choice, the hosting
                    // CategoryLocationActivity, if that is the host, switches to its category
                    // fragment.
                    if (mOnLocationSelectedListener != null) {
                        mOnLocationSelectedListener.onLocationSelected(item, false);
                        if(mContext instanceof CategoryLocationActivity){
                            ((CategoryLocationActivity) mContext).changeFragment(CategoryLocationActivity.FRAGMENT_CATEGORY);
                        }
                    }
                }
            });

            // bind swipe state for this position
            mItemManger.bindView(holder.itemView, holder.getAdapterPosition());

            //showBubble
            boolean isKnownLocationBookmarkSelect = SwapubSpeechRemind.getKnownLocationBookmarkSelect(mContext.getApplicationContext());

            // The hint is created only when none is on screen, and only for the first history row
            // (position equal to the favorites count, e.g. position 2 with 2 favorites), if it has
            // not been shown here yet and the stored preference is not set.
            if (mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) {
                if (holder.getAdapterPosition() == mFavoriteList.size()
                        && !item.isFavorite()
                        && !mBubbleShown
                        && !isKnownLocationBookmarkSelect) {

                    SwapubSpeechBubble.ArrowDirection arrowDirection = SwapubSpeechBubble.ArrowDirection.TOP_RIGHT;
                    int offset = 0;
                    // When the first history row is at position 3 or later, the arrow becomes
                    // BOTTOM_RIGHT with offset -50; rows 0–2 keep TOP_RIGHT with offset 0.
                    if (holder.getAdapterPosition() >= 3) {
                        arrowDirection = SwapubSpeechBubble.ArrowDirection.BOTTOM_RIGHT;
                        offset = -50;
                    }

                    mSwapubSpeechBubble = new SwapubSpeechBubble(mContext,
                            holder.bookmarkSign, SwapubSpeechBubble.PointLocation.CENTER, arrowDirection, -50, offset);
                    mSwapubSpeechBubble.setTextKey("BubbleView_Location_Bookmark_Select");
                    mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button records STATE_KNOWN and a tap outside records STATE_SKIP;
                            // both write the same preference that is read above through
                            // getKnownLocationBookmarkSelect.
                            SwapubSpeechRemind.saveKnownLocationBookmarkSelect(mContext.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);

                        }
                    });
                    mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SwapubSpeechRemind.saveKnownLocationBookmarkSelect(mContext.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                        }
                    });
                    mSwapubSpeechBubble.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mBubbleShown = true;
                        }
                    });

                    mSwapubSpeechBubble.show();
                }
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: when both lists are empty there is exactly one row, and it
        // is the placeholder.
        if (mFavoriteList.size() == 0 && mHistoryList.size() == 0) {
            return EMPTY_VIEW;
        }

        return NORMAL_VIEW;
    }

    @Override
    public int getItemCount() {
        if (mFavoriteList.size() == 0 && mHistoryList.size() == 0) {
            return 1;
        }

        return mFavoriteList.size() + mHistoryList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row's swipe layout has the same view id, which the swipe item manager uses to
        // track each row's open or closed state.
        return R.id.swipe;
    }

    public void setOnLocationSelectedListener(CategoryLocationActivity.OnLocationSelectedListener listener) {
        mOnLocationSelectedListener = listener;
    }

    /**
     * The item is added locally and shown at once, at the end of the favorites, before the server
     * call is made. Any earlier ID is cleared here; the favorites refresh that follows the
     * AddFavorite response supplies the server ID.
     */
    private void addFavorite(PoliticalSet item) {
        item.setFavorite(true);
        item.setId("");
        mFavoriteList.add(item);
        notifyDataSetChanged();

        new AddFavorite(mContext, mApiCallback, item).startExecute();
    }

    /**
     * Removal uses PoliticalSet equality. The server is called only when the item has an ID, so a
     * favorite added locally and removed before the refresh returns (ID "") is only dropped
     * locally.
     */
    private void deleteFavorite(PoliticalSet item) {
        mFavoriteList.remove(item);
        notifyDataSetChanged();

        if (!TextUtils.isEmpty(item.getId())) {
            new DeleteFavorite(mContext, mApiCallback, item.getId()).startExecute();
        }
    }

    private void getFavoriteList() {
        // Marked as a refresh call; onRefresh above clears mFavoriteList for this API before the
        // response is parsed.
        GetFavoriteList apiCall = new GetFavoriteList(mContext, mApiCallback);
        apiCall.setIsRefreshCall(true);
        apiCall.startExecute();
    }

    /**
     * Linear scan using PoliticalSet.equals; isHistoryExist below does the same over mHistoryList.
     */
    private boolean isFavoriteExist(PoliticalSet item) {
        for (int i = 0; i < mFavoriteList.size(); i++) {
            PoliticalSet existItem = mFavoriteList.get(i);
            if (item.equals(existItem)) {
                return true;
            }
        }
        return false;
    }

    private boolean isHistoryExist(PoliticalSet item) {
        for (int i = 0; i < mHistoryList.size(); i++) {
            PoliticalSet existItem = mHistoryList.get(i);
            if (item.equals(existItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores items already in history or favorites. Otherwise the newest item goes to index 0 and
     * the list is saved. Example: with 20 entries, index 19 is dropped and the new item is
     * inserted, leaving 20.
     */
    public void addHistory(PoliticalSet item) {
        DKLog.d(TAG, Trace.getCurrentMethod() + item);

        if (isHistoryExist(item)) {
            return;
        }

        if (isFavoriteExist(item)) {
            return;
        }

        if (mHistoryList.size() >= LOCATION_HISTORY_LIMIT) {
            mHistoryList.remove(LOCATION_HISTORY_LIMIT - 1);
        }

        item.setFavorite(false);
        mHistoryList.add(0, item);
        notifyDataSetChanged();

        saveHistory();
    }

    private void deleteHistory(PoliticalSet item) {
        // remove returns false when the item is absent; in that case nothing is redrawn or saved.
        if (!mHistoryList.remove(item)) {
            // remove failed
            DKLog.d(TAG, Trace.getCurrentMethod() + "remove failed!");
        } else {
            notifyDataSetChanged();
            DKLog.d(TAG, Trace.getCurrentMethod() + "remove " + item.getCountry().getName() + item.getLevel2().getName() + item.getLevel3().getName());

            saveHistory();
        }
    }

    /**
     * Rewrites the whole history with the same keys that loadHistory reads, storing each level's
     * key rather than its display name. The redraw at the end runs even if building the JSON
     * fails.
     */
    public void saveHistory() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < mHistoryList.size(); i++) {
                PoliticalSet set = mHistoryList.get(i);
                JSONObject json = new JSONObject();
                json.put("ID", set.getId());
                json.put("Country", set.getCountry().getKey());
                json.put("AdministrativeArea", set.getLevel2().getKey());
                json.put("City", set.getLevel3().getKey());

                array.put(json);
            }

            DKLog.d(TAG, Trace.getCurrentMethod() + array);

            SharedPrefsData.saveLocationHistory(mContext, array);
        } catch (JSONException e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        notifyDataSetChanged();
    }

    private void loadHistory() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        try {
            JSONArray array = SharedPrefsData.loadLocationHistory(mContext);

            // When nothing is stored, the current history is kept. Otherwise the list is replaced;
            // the limit and duplicate checks of addHistory are not applied here.
            if (array == null) {
                return;
            }

            mHistoryList.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);

                String countryString = item.optString("Country");
                String adminAreaString = item.optString("AdministrativeArea");
                String cityString = item.optString("City");

                PoliticalSet set = new PoliticalSet(mContext, countryString, adminAreaString, cityString);
                set.setId(item.optString("ID"));
                set.setFavorite(false);
                DKLog.d(TAG, Trace.getCurrentMethod() + i + " : " + set.toString());
                mHistoryList.add(set);
            }

            DKLog.d(TAG, Trace.getCurrentMethod() + mHistoryList.size());

        } catch (JSONException e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
    }

    /**
     * Row views are looked up once by id and reused across binds.
     */
    private class BookmarkViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        FrameLayout swipeDeleteFrameLayout;
        EmojiTextView locationText;
        ImageView bookmarkSign;

        BookmarkViewHolder(View view) {
            super(view);
            swipeLayout = (SwipeLayout)view.findViewById(R.id.swipe);
            swipeDeleteFrameLayout = (FrameLayout)view.findViewById(R.id.frameLayout_swipe_delete);
            locationText = (EmojiTextView)view.findViewById(R.id.location_text);
            bookmarkSign = (ImageView)view.findViewById(R.id.bookmark_sign);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder{
        ImageView emptyViewImage;
        RemoteTextView emptyViewText;
        ImageView emptyViewArrow;

        /**
         * The placeholder's arrow is hidden and its text and image are set here once, because
         * onBindViewHolder never updates this holder.
         */
        EmptyViewHolder(View view) {
            super(view);
            emptyViewImage = (ImageView)view.findViewById(R.id.empty_view_image);
            emptyViewText = (RemoteTextView) view.findViewById(R.id.empty_view_text);
            emptyViewArrow = (ImageView)view.findViewById(R.id.empty_view_arrow);

            emptyViewArrow.setVisibility(View.GONE);
            emptyViewText.setTextKey("LocationHeaderView_No_Location");
            emptyViewImage.setImageResource(R.drawable.location_bookmark_placeholder);
        }
    }
}
