/*
 * Lists location search results and reports a chosen result to the listener, either from a row tap
 * or from an ACTION_SEARCH event on the default EventBus, which selects the first result. A tap
 * also hides the keyboard and sets CategorySelectorAdapter.isReloadData. The adapter joins the bus
 * in its constructor and leaves it in onDetachedFromRecyclerView.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.EventBusModel.LocationSearchEventModel;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final String TAG = "LocationSearchResultAdapter";

    private ArrayList<PoliticalSet> mSearchResult;
    private Context mContext;
    private CategoryLocationActivity.OnLocationSelectedListener mOnLocationSelectedListener;
    private EventBus mEventBus;
    /**
     * The holder bound most recently; the event handler writes the first result's text into this
     * row.
     */
    private RecyclerView.ViewHolder mHolder;
    private PoliticalSet mItem;


    public LocationSearchResultAdapter(Context context, ArrayList<PoliticalSet> searchResult) {
        mContext = context;
        mSearchResult = searchResult;

        mEventBus = EventBus.getDefault();
        // EventBus rejects registration of a class with no @Subscribe method, so onMessageEvent
        // has to stay here.
        mEventBus.register(this);
    }

    /**
     * Keeps the passed list itself and redraws every row.
     */
    public void setSearchResult(ArrayList<PoliticalSet> searchResult) {
        mSearchResult = searchResult;
        notifyDataSetChanged();
    }

    private String ACTION_SEARCH = "ACTION_SEARCH";

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_location_search, viewGroup, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        mHolder = holder;
        final SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
        // The holder's current adapter position picks the result shown in this row.
        final PoliticalSet item = mSearchResult.get(simpleViewHolder.getAdapterPosition());

        simpleViewHolder.locationTextView.setText(item.getFullString());

        simpleViewHolder.locationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.hideSoftKeyboard(mContext.getApplicationContext(), simpleViewHolder.locationTextView);
                CategorySelectorAdapter.isReloadData = true;
                if (mOnLocationSelectedListener != null) {
                    mOnLocationSelectedListener.onLocationSelected(item, true);
                }
            }
        });

    }

    /**
     * Delivered on the main thread. It acts only when a listener is set, the message equals
     * ACTION_SEARCH, and there is at least one result; for results [A, B], A is selected with
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationSearchEventModel result){
        if(mOnLocationSelectedListener != null){
            Log.d("eventsssss", result.getMessage());
            if(result.getMessage().equals(ACTION_SEARCH)
                    && mSearchResult != null && !mSearchResult.isEmpty()){
                if (mHolder != null) {
                    ((SimpleViewHolder)mHolder).locationTextView
                            .setText(mSearchResult.get(0).getFullString());
                }
                mOnLocationSelectedListener.onLocationSelected(mSearchResult.get(0), true);
            }
        }


    }

    @Override
    public int getItemCount() {
        // A null result list shows no rows instead of failing.
        return mSearchResult == null ? 0 : mSearchResult.size();
    }

    public void setOnLocationSelectedListener(CategoryLocationActivity.OnLocationSelectedListener listener) {
        mOnLocationSelectedListener = listener;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Registration happens only in the constructor, so the adapter leaves the bus once it is
        // taken off its list, not when a row scrolls off the screen.
        EventBus.getDefault().unregister(this);
    }

    private class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView locationTextView;

        SimpleViewHolder(View itemView) {
            super(itemView);
            locationTextView = (TextView)itemView.findViewById(R.id.location_text);
        }
    }
}
