/*
 * Lets the user pick a country, an area and a city from three wheel pickers, whose lists come from
 * a postal-code database. Each picker sits behind a text label and is opened and closed by tapping
 * its row, with one picker open at most. When the view is built, the stored selected location
 * fills the pickers and labels in the order country, area, city. Choosing a country reloads the
 * area list, and choosing an area reloads the city list. Confirm builds a location from the three
 * current picker positions, passes it to the host activity's location listener and switches the
 * host activity to another fragment.
 */
package com.mimetor.swapub.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.fragment.app.Fragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.Political;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

import java.util.ArrayList;

/**
 * Must be hosted by a CategoryLocationActivity, because the button listener casts getActivity() to
 * that type. Every picker position is read as an index into the matching list field, so each list
 * and its picker's data are always replaced together.
 */
public class LocationSelectorFragment extends Fragment {

    /**
     * Debug
     */
    public static final String TAG = "LocationSelectorFragment";

    //GA
    private GATracker mTracker;

    /**
     * SelectorFragment components
     */
    private Context mContext;
    /**
     * Filled once in onCreate. In the non-China build it is replaced by the database result, so
     * this initial empty list is dropped.
     */
    private ArrayList<Political> mCountryList = new ArrayList<>();
    /**
     * Data of the area picker, rebuilt whenever the country changes. When the database returns
     * more than one area, an "AllZone" entry is put at index 0.
     */
    private ArrayList<Political> mAreaList = new ArrayList<>();
    /**
     * Data of the city picker, built the same way as mAreaList but keyed by both country and area.
     */
    private ArrayList<Political> mCityList = new ArrayList<>();
    /**
     * The fragment's root view. It is used as the scene root for the animated layout changes when
     * pickers open and close.
     */
    private LinearLayout mLocationSelectorLayout;
    private RelativeLayout mCountrySelectorLayout;
    private RelativeLayout mAreaSelectorLayout;
    private RelativeLayout mCitySelectorLayout;
    private RemoteTextView mCountryHintTextView;                        //國家
    private RemoteTextView mAreaHintTextView;                           //洲域縣市
    private RemoteTextView mCityHintTextView;                           //郵遞區號
    private EmojiAppCompatTextView mCountryTextView;                            //國家
    private EmojiAppCompatTextView mAreaTextView;                               //洲域縣市
    private EmojiAppCompatTextView mCityTextView;                               //郵遞區號
    /**
     * Each picker is shown only while its row is expanded. Otherwise the text view below shows the
     * current choice.
     */
    private WheelPicker mCountryPicker;
    private WheelPicker mAreaPicker;
    private WheelPicker mCityPicker;
    /**
     * Both buttons share mOnButtonClick, which tells them apart by view id.
     */
    private RemoteTextView mCancelButton;
    private RemoteTextView mConfirmButton;

    /**
     * Takes no arguments, since every piece of state is loaded from UserProfile and the database.
     */
    public static LocationSelectorFragment newInstance() {
        LocationSelectorFragment fragment = new LocationSelectorFragment();
        return fragment;
    }

    public LocationSelectorFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the country list before any view exists, because resetSelectedLocation reads it as
     * soon as onViewCreated runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is kept as the context for database access, resources and UserProfile calls
        // in every later method.
        mContext = getActivity();

        //GA
        UdcApplication application = (UdcApplication) mContext.getApplicationContext();
        // The tracker is fetched here but not used anywhere else in this class.
        mTracker = application.getDefaultTracker();

        // The China build offers exactly one country, "CN". The picker for it is hidden later in
        // resetSelectedLocation.
        if (DevelopeConsts.isChinaVersion) {
            mCountryList.add(new Political(mContext, "CN", true));
        } else {
            // The database is opened and closed around each query. Every other method in this
            // class follows the same pattern.
            PostalCodeDB postalCodeDB = new PostalCodeDB(mContext);
            postalCodeDB.open();
            // An "AllZone" entry is put in front of the supported countries, so index 0 of the
            // country picker is that entry and the real countries start at index 1.
            mCountryList = postalCodeDB.getSupportCountries();
            postalCodeDB.close();

            //All Zone entry at the top
            mCountryList.add(0, new Political(mContext, "AllZone", true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_location_selector must be a LinearLayout, because onViewCreated
        // casts the view to that type.
        View fragmentLayout = inflater.inflate(R.layout.fragment_location_selector, container, false);

        return fragmentLayout;
    }

    /**
     * The views have to be bound before resetSelectedLocation runs. Otherwise every picker call
     * throws a NullPointerException, which the reset methods catch and print.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Change to Transition layout for AutoTransition()
        mLocationSelectorLayout = (LinearLayout) view;

        //Selector
        mCountrySelectorLayout = (RelativeLayout) view.findViewById(R.id.country_selector_layout);
        mAreaSelectorLayout = (RelativeLayout) view.findViewById(R.id.area_selector_layout);
        mCitySelectorLayout = (RelativeLayout) view.findViewById(R.id.city_selector_layout);

        //RemoteTextView
        mCountryHintTextView = (RemoteTextView) view.findViewById(R.id.country_hint_text_view);
        mAreaHintTextView = (RemoteTextView) view.findViewById(R.id.area_hint_text_view);
        mCityHintTextView = (RemoteTextView) view.findViewById(R.id.city_hint_text_view);

        //EmojiAppCompatTextView
        mCountryTextView = (EmojiAppCompatTextView) view.findViewById(R.id.country_text_view);
        mAreaTextView = (EmojiAppCompatTextView) view.findViewById(R.id.area_text_view);
        mCityTextView = (EmojiAppCompatTextView) view.findViewById(R.id.city_text_view);

        //Picker
        mCountryPicker = (WheelPicker) view.findViewById(R.id.country_picker);
        mAreaPicker = (WheelPicker) view.findViewById(R.id.area_picker);
        mCityPicker = (WheelPicker) view.findViewById(R.id.city_picker);

        //Button
        mCancelButton = (RemoteTextView) view.findViewById(R.id.cancel_button);
        mConfirmButton = (RemoteTextView) view.findViewById(R.id.confirm_button);

        //Setup
        mCountrySelectorLayout.setOnClickListener(mOnSelectorClick);
        mAreaSelectorLayout.setOnClickListener(mOnSelectorClick);
        mCitySelectorLayout.setOnClickListener(mOnSelectorClick);
        // Runs after the row listeners are set, so the reset can remove the area or city listener
        // again when that level has no data.
        resetSelectedLocation();

        // The item listener is set after the first reset, so selections made while restoring the
        // stored location don't fire setArea or setCity.
        mCountryPicker.setOnItemSelectedListener(mOnItemSelectedListener);
        mAreaPicker.setOnItemSelectedListener(mOnItemSelectedListener);
        mCityPicker.setOnItemSelectedListener(mOnItemSelectedListener);

        // Tapping an open wheel collapses every picker.
        mCountryPicker.setOnClickListener(mOnPickerClick);
        mAreaPicker.setOnClickListener(mOnPickerClick);
        mCityPicker.setOnClickListener(mOnPickerClick);

        mCancelButton.setOnClickListener(mOnButtonClick);
        mConfirmButton.setOnClickListener(mOnButtonClick);
    }

    /**
     * Shows the stored selected location in all three levels, then continues into
     * resetAreaSelectedLocation and resetCitySelectedLocation. Any null along the way, such as a
     * missing stored location, is caught, and the levels after it are left as they were.
     */
    public void resetSelectedLocation() {
        try {
            /**************************************************************************************/
            //Country List
            mCountryPicker.setData(mCountryList);

            //Country
            Political country = UserProfile.getSelectedLocation(mContext).getCountry();

            //check China version
            if (DevelopeConsts.isChinaVersion && !country.getKey().equalsIgnoreCase("CN")) {
                // In the China build, any stored country other than CN is overwritten with CN and
                // blank area and city. The reset then starts again with that stored value, and the
                // second pass should skip this branch once the stored country reads back as CN.
                UserProfile.setSelectedLocation(mContext, new PoliticalSet(mContext, "CN", "", ""));
                resetSelectedLocation();
                return;
            }

            // The label is set from the stored country even if that country is not in
            // mCountryList. In that case the picker stays at its current position.
            mCountryTextView.setText(country.getName());
            for (int i = 0; i < mCountryList.size(); i++) {
                Political tmpCountry = mCountryList.get(i);
                if (tmpCountry.equals(country)) {
                    mCountryPicker.setSelectedItemPosition(i);
                    break;
                }
            }

            //China version, disable it
            if (DevelopeConsts.isChinaVersion) {
                // In the China build, the country row is fixed. The click listener is removed and
                // the wheel stays hidden behind its label.
                mCountrySelectorLayout.setOnClickListener(null);
                mCountryPicker.setVisibility(View.GONE);
                mCountryTextView.setVisibility(View.VISIBLE);
            }

            // The area has to be reset after the country, because its list is looked up by the
            // stored country's key.
            resetAreaSelectedLocation();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the areas for the stored country and selects the stored area. If the country has no
     * areas, the row is disabled and its hint is greyed out.
     */
    private void resetAreaSelectedLocation() {
        try {
            //Area list
            PoliticalSet politicalSet = UserProfile.getSelectedLocation(mContext);
            Political country = politicalSet.getCountry();
            Political area = politicalSet.getLevel2();

            // The list is reloaded from the database instead of being taken from the country
            // picker, because the stored location may differ from the picker's current item.
            PostalCodeDB postalCodeDB = new PostalCodeDB(mContext);
            postalCodeDB.open();
            mAreaList = postalCodeDB.getLevel2List(country.getKey());
            postalCodeDB.close();

            DKLog.d(TAG, Trace.getCurrentMethod() + mAreaList);
            DKLog.d(TAG, Trace.getCurrentMethod() + area);

            // An empty list covers null, size 0, and a single null or blank entry. In every one of
            // these cases the area row is disabled.
            if (isPoliticalListEmpty(mAreaList)) {
                mAreaSelectorLayout.setOnClickListener(null);
                mAreaPicker.setVisibility(View.GONE);
                mAreaTextView.setVisibility(View.VISIBLE);
                mAreaTextView.setText("");
                // The two-argument getColor overload exists only from API 23. Older devices use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mAreaHintTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_888, mContext.getTheme()));
                } else {
                    mAreaHintTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_888));
                }
            } else {
                // The "AllZone" entry is added only when there is a real choice to make. For
                // example, 3 areas become 4 entries with AllZone at index 0, while a single area
                // stays as the only entry.
                if (mAreaList.size() > 1) {
                    mAreaList.add(0, new Political(mContext, "AllZone", false));
                }

                mAreaPicker.setData(mAreaList);
                // With no stored area, index 0 is selected. When AllZone exists, that entry is
                // index 0. With a single area, neither the label nor the position is changed.
                if (area == null || area.isEmpty()) {
                    if (mAreaList.size() > 1) {
                        mAreaTextView.setText(RemoteGetString.getRemoteString(mContext, "AllZone"));
                        mAreaPicker.setSelectedItemPosition(0);
                    }
                } else {
                    mAreaTextView.setText(area.getName());
                    for (int i = 0; i < mAreaList.size(); i++) {
                        Political tmpArea = mAreaList.get(i);
                        if (tmpArea.equals(area)) {
                            mAreaPicker.setSelectedItemPosition(i);
                            break;
                        }
                    }
                }

                // White marks the hint as active, in contrast to the grey TEXT_888 used for a
                // disabled level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mAreaHintTextView.setTextColor(mContext.getResources().getColor(android.R.color.white, mContext.getTheme()));
                } else {
                    mAreaHintTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                }
            }

            // Called in both branches, so the city level is reset even when the country has no
            // areas.
            resetCitySelectedLocation();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the cities for the stored country and area and selects the stored city. It follows the
     * same enable and disable rules as the area level.
     */
    private void resetCitySelectedLocation() {
        try {
            //City list
            PoliticalSet politicalSet = UserProfile.getSelectedLocation(mContext);
            Political country = politicalSet.getCountry();
            Political area = politicalSet.getLevel2();
            if (area == null) {
                area = new Political();
            }
            Political city = politicalSet.getLevel3();

            PostalCodeDB postalCodeDB = new PostalCodeDB(mContext);
            postalCodeDB.open();
            // area.getKey() is read even when the area is blank. A null area is treated as a
            // blank one.
            mCityList = postalCodeDB.getLevel3List(country.getKey(), area.getKey());
            postalCodeDB.close();

            //Area is Zone
            if (!isPoliticalListEmpty(mAreaList) && (area.isEmpty())) {
                // When the country has areas but the stored area is blank, the area level stands
                // on "AllZone". The city list is then emptied, so the city row below is disabled
                // instead of listing the cities of a blank area.
                mCityList.clear();
            }

            DKLog.d(TAG, Trace.getCurrentMethod() + mCityList);
            DKLog.d(TAG, Trace.getCurrentMethod() + city);

            // Cities use the same empty test and grey or white hint handling as areas.
            if (isPoliticalListEmpty(mCityList)) {
                mCitySelectorLayout.setOnClickListener(null);
                mCityPicker.setVisibility(View.GONE);
                mCityTextView.setVisibility(View.VISIBLE);
                mCityTextView.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mCityHintTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_888, mContext.getTheme()));
                } else {
                    mCityHintTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_888));
                }
            } else {
                // Example: 5 cities become 6 entries with AllZone at index 0. A single city is
                // left as the only entry.
                if (mCityList.size() > 1) {
                    mCityList.add(0, new Political(mContext, "AllZone", false));
                }

                mCityPicker.setData(mCityList);
                // Without a stored city, AllZone is selected when present. Otherwise the stored
                // city is found by equals() and selected, and if it is not found the picker
                // position is left unchanged.
                if (city == null || city.isEmpty()) {
                    if (mCityList.size() > 1) {
                        mCityTextView.setText(RemoteGetString.getRemoteString(mContext, "AllZone"));
                        mCityPicker.setSelectedItemPosition(0);
                    }
                } else {
                    mCityTextView.setText(city.getName());
                    for (int i = 0; i < mCityList.size(); i++) {
                        Political tmpArea = mCityList.get(i);
                        if (tmpArea.equals(city)) {
                            mCityPicker.setSelectedItemPosition(i);
                            break;
                        }
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mCityHintTextView.setTextColor(mContext.getResources().getColor(android.R.color.white, mContext.getTheme()));
                } else {
                    mCityHintTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for null, an empty list, or one entry that is null or blank. A single blank
     * entry from the database therefore counts as "no data", just like an empty list.
     */
    private boolean isPoliticalListEmpty(ArrayList<Political> politicalList) {
        if (politicalList == null) {
            return true;
        } else if (politicalList.isEmpty()) {
            return true;
        } else if (politicalList.size() == 1) {
            // Only lists of size 1 are checked entry by entry. A longer list counts as non-empty
            // even if it contains blank items.
            if (politicalList.get(0) == null) {
                return true;
            }

            if (politicalList.get(0).isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Handles a new country chosen in the picker. It reloads the area list, always selects index
     * 0, and then cascades into setCity with the area now selected.
     */
    private void setArea(Political country) {
        try {
            PostalCodeDB postalCodeDB = new PostalCodeDB(mContext);
            postalCodeDB.open();
            mAreaList = postalCodeDB.getLevel2List(country.getKey());
            postalCodeDB.close();
            DKLog.d(TAG, Trace.getCurrentMethod() + mAreaList);

            if (isPoliticalListEmpty(mAreaList)) {
                mAreaSelectorLayout.setOnClickListener(null);
                mAreaPicker.setVisibility(View.GONE);
                mAreaTextView.setVisibility(View.VISIBLE);
                mAreaTextView.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mAreaHintTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_888, mContext.getTheme()));
                } else {
                    mAreaHintTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_888));
                }
            } else {
                // Puts the row's click listener back, since an earlier country with no areas may
                // have removed it.
                mAreaSelectorLayout.setOnClickListener(mOnSelectorClick);
                if (mAreaList.size() > 1) {
                    mAreaList.add(0, new Political(mContext, "AllZone", false));
                }
                mAreaPicker.setData(mAreaList);
                // Index 0 is AllZone when there are several areas, or the only area when there is
                // one. The label shows that entry's name.
                mAreaTextView.setText(mAreaList.get(0).getName());
                mAreaPicker.setSelectedItemPosition(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mAreaHintTextView.setTextColor(mContext.getResources().getColor(android.R.color.white, mContext.getTheme()));
                } else {
                    mAreaHintTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                }
            }

            // A blank Political stands in for "no area", so setCity can still query by key.
            Political area;
            if (isPoliticalListEmpty(mAreaList)) {
                area = new Political();
            } else {
                // Reads the picker position that was just set to 0, so this is the first entry of
                // the new list.
                area = mAreaList.get(mAreaPicker.getCurrentItemPosition());
            }

            // The country is read back from the picker instead of the argument. This keeps setCity
            // in step with the picker if it moved again in the meantime.
            setCity(mCountryList.get(mCountryPicker.getCurrentItemPosition()), area);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a new area. It reloads the city list for the given country and area and resets the
     * city picker to index 0.
     */
    private void setCity(Political country, Political area) {
        try {
            PostalCodeDB postalCodeDB = new PostalCodeDB(mContext);
            postalCodeDB.open();
            mCityList = postalCodeDB.getLevel3List(country.getKey(), area.getKey());
            postalCodeDB.close();

            DKLog.d(TAG, Trace.getCurrentMethod() + mCityList);

            if (isPoliticalListEmpty(mCityList)) {
                mCitySelectorLayout.setOnClickListener(null);
                mCityPicker.setVisibility(View.GONE);
                mCityTextView.setVisibility(View.VISIBLE);
                mCityTextView.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mCityHintTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_888, mContext.getTheme()));
                } else {
                    mCityHintTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_888));
                }
            } else {
                // Re-enables the row that an earlier empty city list may have disabled.
                mCitySelectorLayout.setOnClickListener(mOnSelectorClick);
                if (mCityList.size() > 1) {
                    mCityList.add(0, new Political(mContext, "AllZone", false));
                }
                mCityPicker.setData(mCityList);
                // The label and position are reset to the first entry, so a city from the previous
                // area is never shown.
                mCityTextView.setText(mCityList.get(0).getName());
                mCityPicker.setSelectedItemPosition(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mCityHintTextView.setTextColor(mContext.getResources().getColor(android.R.color.white, mContext.getTheme()));
                } else {
                    mCityHintTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The animated form, used for taps on a picker and for the two buttons.
     */
    private void closeAllSelector() {
        closeAllSelector(true);
    }

    /**
     * Collapses every open picker back to its label. The animation is optional and is started only
     * on KitKat and later. A missing transition class at runtime is caught, so the layout still
     * changes, just without animation.
     */
    private void closeAllSelector(boolean enableAutoTransition) {
        try {
            //AutoTransition
            if (enableAutoTransition) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // beginDelayedTransition has to run before the visibility changes below, so
                    // that they are captured and animated.
                    TransitionManager.beginDelayedTransition(mLocationSelectorLayout, new AutoTransition());
                }
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

        // isShown() is also false when a parent is hidden. In that case the picker is left alone.
        if (mCountryPicker.isShown()) {
            mCountryPicker.setVisibility(View.GONE);
            mCountryTextView.setVisibility(View.VISIBLE);
        }
        if (mAreaPicker.isShown()) {
            mAreaPicker.setVisibility(View.GONE);
            mAreaTextView.setVisibility(View.VISIBLE);
        }
        if (mCityPicker.isShown()) {
            mCityPicker.setVisibility(View.GONE);
            mCityTextView.setVisibility(View.VISIBLE);
        }
    }

    /**************************************************************************************/
    //listeners
    private View.OnClickListener mOnPickerClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            closeAllSelector();
        }
    };

    /**
     * Toggles the picker of the tapped row. Opening one picker closes the other two, so at most
     * one wheel is expanded at a time.
     */
    private View.OnClickListener mOnSelectorClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DKLog.d(TAG, Trace.getCurrentMethod());

            //AutoTransition
            try {
                // Unlike closeAllSelector, this has no API-level check and relies only on catching
                // NoClassDefFoundError.
                TransitionManager.beginDelayedTransition(mLocationSelectorLayout, new AutoTransition());
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }

            // The switch is on the id of the row layout, not the picker. Picker taps go to
            // mOnPickerClick instead.
            switch (view.getId()) {
                case R.id.country_selector_layout:
                    // An open picker closes back to its label. Otherwise it opens, and any other
                    // open picker is closed.
                    if (mCountryPicker.isShown()) {
                        mCountryPicker.setVisibility(View.GONE);
                        mCountryTextView.setVisibility(View.VISIBLE);
                    } else {
                        mCountryPicker.setVisibility(View.VISIBLE);
                        mCountryTextView.setVisibility(View.GONE);

                        if (mAreaPicker.isShown()) {
                            mAreaPicker.setVisibility(View.GONE);
                            mAreaTextView.setVisibility(View.VISIBLE);
                        }
                        if (mCityPicker.isShown()) {
                            mCityPicker.setVisibility(View.GONE);
                            mCityTextView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.area_selector_layout:
                    if (mAreaPicker.isShown()) {
                        mAreaPicker.setVisibility(View.GONE);
                        mAreaTextView.setVisibility(View.VISIBLE);
                    } else {
                        mAreaPicker.setVisibility(View.VISIBLE);
                        mAreaTextView.setVisibility(View.GONE);

                        if (mCountryPicker.isShown()) {
                            mCountryPicker.setVisibility(View.GONE);
                            mCountryTextView.setVisibility(View.VISIBLE);
                        }
                        if (mCityPicker.isShown()) {
                            mCityPicker.setVisibility(View.GONE);
                            mCityTextView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.city_selector_layout:
                    if (mCityPicker.isShown()) {
                        mCityPicker.setVisibility(View.GONE);
                        mCityTextView.setVisibility(View.VISIBLE);
                    } else {
                        mCityPicker.setVisibility(View.VISIBLE);
                        mCityTextView.setVisibility(View.GONE);

                        if (mCountryPicker.isShown()) {
                            mCountryPicker.setVisibility(View.GONE);
                            mCountryTextView.setVisibility(View.VISIBLE);
                        }
                        if (mAreaPicker.isShown()) {
                            mAreaPicker.setVisibility(View.GONE);
                            mAreaTextView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Both buttons collapse the pickers first, then hand control back to the host activity by
     * switching its fragment.
     */
    private View.OnClickListener mOnButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DKLog.d(TAG, Trace.getCurrentMethod());
            // The cast fails with a ClassCastException if the fragment is hosted by any other
            // activity type.
            CategoryLocationActivity activity = (CategoryLocationActivity) getActivity();
            closeAllSelector();

            switch (view.getId()) {
                case R.id.cancel_button:
                    activity.changeFragment(CategoryLocationActivity.FRAGMENT_LOCATION_SEARCH);
                    break;
                case R.id.confirm_button:
                    // This static flag is raised before the new location is sent, so the category
                    // adapter knows to reload its data.
                    CategorySelectorAdapter.isReloadData = true;
                    // The result is built from the live picker positions, not from UserProfile, so
                    // a choice is committed only here.
                    Political country = mCountryList.get(mCountryPicker.getCurrentItemPosition());

                    Political area;
                    // A level with no data gives a blank Political instead of indexing an empty
                    // list or a stale position.
                    if (isPoliticalListEmpty(mAreaList)) {
                        area = new Political();
                    } else {
                        area = mAreaList.get(mAreaPicker.getCurrentItemPosition());
                    }

                    Political city;
                    if (isPoliticalListEmpty(mCityList)) {
                        city = new Political();
                    } else {
                        city = mCityList.get(mCityPicker.getCurrentItemPosition());
                    }

                    // Example: country X, area list [AllZone, A, B] at position 0, and an empty
                    // city list give the set (X, AllZone, blank).
                    PoliticalSet politicalSet = new PoliticalSet(country, area, city);
                    // The true flag is passed on as it is. What it means is decided by the
                    // activity's listener.
                    activity.getOnLocationSelectedListener().onLocationSelected(politicalSet, true);

                    // Cancel goes to the location search fragment, while confirm goes to the
                    // category fragment.
                    activity.changeFragment(CategoryLocationActivity.FRAGMENT_CATEGORY);
                    break;
            }
        }
    };

    /**
     * Called when a wheel settles on an item. A country change cascades to areas and cities, an
     * area change to cities, and a city change only updates its label.
     */
    private WheelPicker.OnItemSelectedListener mOnItemSelectedListener = new WheelPicker.OnItemSelectedListener() {
        @Override
        public void onItemSelected(WheelPicker picker, Object data, int position) {
            // Every picker here is filled with Political lists, so the cast holds for all three
            // ids.
            Political politicalItem = (Political) data;
            DKLog.d(TAG, Trace.getCurrentMethod() + politicalItem.dump());

            switch (picker.getId()) {
                case R.id.country_picker:
                    //Continent headers are not selectable, skip to the next entry
                    if (politicalItem.getKey().startsWith("Continent_")) {
                        // Keys starting with "Continent_" mark headers. The wheel moves one entry
                        // down, and that entry is handled as if the user had picked it.
                        picker.setSelectedItemPosition(position + 1);
                        // The recursive call reads the next country straight from mCountryList. If
                        // that entry is also a header, the skipping continues to the one after it.
                        onItemSelected(picker, mCountryList.get(position + 1), position + 1);
                    } else {
                        mCountryTextView.setText(politicalItem.getName());
                        // setArea rebuilds both the area and city pickers for the new country.
                        setArea(politicalItem);
                    }
                    break;

                case R.id.area_picker:
                    mAreaTextView.setText(politicalItem.getName());
                    // The country comes from the country picker's current position, which setArea
                    // also depends on.
                    setCity(mCountryList.get(mCountryPicker.getCurrentItemPosition()), politicalItem);
                    break;

                case R.id.city_picker:
                    // Picking a city changes nothing else. The picker position itself is read on
                    // confirm.
                    mCityTextView.setText(politicalItem.getName());
                    break;
            }
        }
    };

    /**
     * Each time the fragment is shown again, the pickers are collapsed without animation, so it
     * never reopens with a wheel expanded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DKLog.d(TAG, Trace.getCurrentMethod() + hidden);

        if (!hidden) {
            closeAllSelector(false);
        }
    }

}
