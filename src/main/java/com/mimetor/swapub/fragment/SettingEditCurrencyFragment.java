/*
 * Shows the supported currencies as a selectable list and saves the chosen one when the fragment
 * detaches. The China build lists only CNY; other builds load the currency map from
 * SupportLanguage and preselect the stored currency by a case-insensitive match. Tapping a row
 * records its position and rebinds every row, so the highlight moves. The choice is written to
 * preferences only in onDetach, and only when something is selected.
 */
package com.mimetor.swapub.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.SupportLanguage;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

import java.util.Map;
import java.util.TreeMap;

public class SettingEditCurrencyFragment extends Fragment {
    private final String TAG = SettingEditCurrencyFragment.class.getSimpleName();
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private CurrencyAdapter mCurrencyAdapter;
    private GATracker mTracker;




    public static SettingEditCurrencyFragment newInstance() {
        return new SettingEditCurrencyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be attached, because the tracker comes from its application.
        mTracker = ((UdcApplication) this.getActivity().getApplication()).getDefaultTracker();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_edit_currency, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The adapter loads its data and the preselected entry in its constructor, before it is
        // attached to the list.
        mCurrencyAdapter = new CurrencyAdapter(getActivity());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mCurrencyAdapter);
        toolbarConfigure();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("CurrencyView", false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Relies on onViewCreated having created the adapter. An empty selection (no match for the
        // stored currency) skips saving, so the stored value stays as it was.
        if (!TextUtils.isEmpty(mCurrencyAdapter.getSelectedCurrency())){
            String selectedCurrency = mCurrencyAdapter.getSelectedCurrency();
            SharedPrefsData.saveCurrency(getActivity(), selectedCurrency);
        }

    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "CurrencyView_Nav_Title");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back button defers to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });
        }
        //- hide right button
        ToolbarController.hideRightButton(mToolbar);
    }

    private class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ItemViewHolder> {
        private Activity mContext;
        /**
         * Maps list position to currency code; the bind code looks up entries by adapter position,
         * so the keys are expected to be 0 up to size-1.
         */
        private TreeMap<Integer, String> mCurrencies = new TreeMap<>();
        /**
         * -1 means nothing is selected, and getSelectedCurrency then returns "".
         */
        private int CurrentSelected = -1;
        public CurrencyAdapter(Activity context) {
            mContext = context;

            initData();
        }

        private void initData() {

            // The China build keeps a single entry under key 0; other builds replace the whole map
            // with the SupportLanguage one.
            if (DevelopeConsts.isChinaVersion) {
                //Only CNY (China)
                mCurrencies.put(0,"CNY");
            } else {
                mCurrencies = SupportLanguage.getCurrencyTreeMap();
            }
            initLastCurrency();
        }

        /**
         * The first entry whose code matches the stored currency, ignoring case, is selected; if
         * none matches, the selection stays -1. The China build always selects its only entry, 0.
         */
        private void initLastCurrency() {
            if (!DevelopeConsts.isChinaVersion) {
                String currency = SharedPrefsData.getCurrency(mContext);
                for (Map.Entry<Integer, String> entry : mCurrencies.entrySet()) {
                    String value = entry.getValue();
                    if (value.equalsIgnoreCase(currency)) {
                        CurrentSelected = entry.getKey();
                        break;
                    }
                }
            } else {
                CurrentSelected=0;
            }

        }


        public String getSelectedCurrency() {
            if (CurrentSelected != -1) return mCurrencies.get(CurrentSelected);
            return "";
        }


        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mContext.getLayoutInflater().inflate(R.layout.adapter_item_currency, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            // China rows show CNY with a standalone background and no divider, and they never get
            // the selected style.
            if (DevelopeConsts.isChinaVersion) {
                holder.currencyTextView.setText(RemoteGetString.getRemoteString(mContext, "CNY"));
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_updown);
                holder.dividerFrameLayout.setVisibility(View.GONE);
            } else {
                // Row style by position: the first row is checked before the last, so a one-entry
                // list gets the top style; the last row hides its divider.
                holder.currencyTextView.setText(RemoteGetString.getRemoteString(getActivity(),mCurrencies.get(holder.getAdapterPosition())));
                if (holder.getAdapterPosition() == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.listview_bg_up);
                    holder.dividerFrameLayout.setVisibility(View.VISIBLE);
                } else if (holder.getAdapterPosition() == mCurrencies.size() - 1) {
                    holder.itemView.setBackgroundResource(R.drawable.listview_bg_down);
                    holder.dividerFrameLayout.setVisibility(View.GONE);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.listview_bg_middle);
                    holder.dividerFrameLayout.setVisibility(View.VISIBLE);
                }
                // The selected row overrides the style above: its divider is hidden and it uses
                // the selected variant of the same top, middle or bottom background.
                if (holder.getAdapterPosition() == CurrentSelected) {
                    holder.dividerFrameLayout.setVisibility(View.GONE);
                    if (holder.getAdapterPosition() == 0) {
                        holder.itemView.setBackgroundResource(R.drawable.listview_bg_up_selected);
                    } else if (holder.getAdapterPosition() == mCurrencies.size() - 1) {
                        holder.itemView.setBackgroundResource(R.drawable.listview_bg_down_selected);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.listview_bg_middle_selected);
                    }
                }

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //- 選擇幣別
                    CurrentSelected = holder.getAdapterPosition();
                    // Rebinding every row lets the previously selected row drop its highlight.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCurrencies.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView currencyTextView;
            FrameLayout dividerFrameLayout;

            public ItemViewHolder(View view) {
                super(view);
                currencyTextView = (TextView) view.findViewById(R.id.textView_currency);
                dividerFrameLayout = (FrameLayout) view.findViewById(R.id.frameLayout_divider);

                // Placeholder background; onBindViewHolder always replaces it.
                view.setBackgroundResource(R.drawable.listview_bg_up_selected);

            }

        }
    }
}
