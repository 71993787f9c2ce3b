/*
 * Lets the user pick the app language from a list and, after a confirmation dialog, saves the
 * chosen Locale to shared preferences and restarts the whole app in that language. The inner
 * adapter builds the language list, finds the saved locale so it can highlight that row, and
 * styles each row by its position. Its confirm handler calls saveLanguage, which schedules a
 * message on restartEntireApplicationHandler. That handler clears the "saveLanguage" loading tag,
 * launches LaunchActivity_V2 in a fresh task and ends the process. When
 * DevelopeConsts.isChinaVersion is set, the list holds only simplified Chinese.
 */
package com.mimetor.swapub.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.mimetor.swapub.custm.launch.view.LaunchActivity_V2;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.util.ArrayList;
import java.util.Locale;

public class SettingEditLanguageFragment extends Fragment {
    private final String TAG = "SettingEditLanguageFragment";

    private RecyclerView mRecyclerView;
    private LanguageAdapter mLanguageAdapter;
    private Toolbar mToolbar;
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * fragment. Any message it receives triggers the restart, and saveLanguage is the only sender
     * here. NEW_TASK with CLEAR_TASK makes the launch activity the root of a new task with the old
     * activities gone. System.exit(0) then ends this process, so nothing built under the old
     * locale stays in memory.
     */
    private Handler restartEntireApplicationHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            hideLoadingDialog("saveLanguage");

            Intent intent = new Intent();
            intent.setClass(getActivity(), LaunchActivity_V2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);

            return true;
        }
    });

    public static SettingEditLanguageFragment newInstance() {
        return new SettingEditLanguageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTracker = ((UdcApplication) getActivity().getApplication()).getDefaultTracker();
        mLoadingDialog = new LoadingDialog(getActivity());

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_edit_language, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar = view.findViewById(R.id.toolbar);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // The adapter reads the saved locale in its constructor, so the highlighted row reflects
        // the preference as it stands when the view is created.
        mLanguageAdapter = new LanguageAdapter(getActivity());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mLanguageAdapter);

        toolbarConfigure();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "LanguageView_Nav_Title");

        ImageButton leftBtn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftBtn != null){
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        // There is no right button: a change is applied from a row's confirmation dialog, not from
        // the toolbar.
        ToolbarController.hideRightButton(mToolbar);
    }

    /**
     * Both branches end in the same restart; only the wait and the loading dialog differ. If
     * saveLocale returns true, the restart fires after 100 ms with no dialog. If it returns false,
     * the dialog is shown under the "saveLanguage" tag and the restart fires after 1000 ms, when
     * the handler removes that tag just before the process exits.
     */
    private void saveLanguage(Locale locale) {
        boolean ret = SharedPrefsData.saveLocale(getActivity().getApplicationContext(), locale);


        if (ret == true) {
            restartEntireApplicationHandler.sendEmptyMessageDelayed(0, 100);
        }
        else {
            showLoadingDialog("saveLanguage");
            restartEntireApplicationHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Recreates the dialog if it is null, then adds the tag before showing it, so that a later
     * hideLoadingDialog with the same tag can empty the queue and close it.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * Removes one tag and closes the dialog, after 100 ms, only when no other tag is still queued.
     * A dialog shown for several tagged tasks stays up until the last tag is removed.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    // Language Adapter
    private class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ItemViewHolder>  {
        /**
         * List order fixes the adapter positions. CurrentSelected is an index into this list; -1
         * means no row is highlighted, and it stays -1 when the saved locale matches no entry.
         */
        private ArrayList<Language> mLanguages = new ArrayList<>();
        private Activity mContext;
        private int CurrentSelected = -1;

        public LanguageAdapter(Activity context) {
            mContext = context;
            initData();
        }

        private void initData() {
            if (DevelopeConsts.isChinaVersion) {
                mLanguages.add(new Language(Locale.SIMPLIFIED_CHINESE, "zh_Hans"));
            }
            else
            {
                mLanguages.add(new Language(Locale.ENGLISH, "en"));
                mLanguages.add(new Language(Locale.TRADITIONAL_CHINESE, "zh_Hant"));
                mLanguages.add(new Language(Locale.SIMPLIFIED_CHINESE, "zh_Hans"));
                mLanguages.add(new Language(Locale.JAPANESE, "ja"));
                mLanguages.add(new Language(Locale.KOREAN, "ko"));
                mLanguages.add(new Language(Locale.FRENCH, "fr"));
                mLanguages.add(new Language(Locale.GERMAN, "de"));
                mLanguages.add(new Language(new Locale("es", ""), "es"));
                mLanguages.add(new Language(new Locale("nl", ""), "nl"));
                mLanguages.add(new Language(new Locale("th", ""), "th"));
                mLanguages.add(new Language(new Locale("ms", ""), "ms"));
                // Java's Locale reports Indonesian with the old code "in", so this entry is built
                // with that code while its label key stays "id". initLastChooseLanguage matches
                // entries by getLanguage() values.
                mLanguages.add(new Language(new Locale("in", ""), "id"));
                mLanguages.add(new Language(new Locale("vi", ""), "vi"));
            }

            initLastChooseLanguage();
        }

        /**
         * Finds the first entry whose language code equals the saved locale's, ignoring case. Only
         * for "zh" must the country match too, because the two Chinese entries differ only by
         * country. A saved zh_TW selects index 1 and zh_CN selects index 2. A saved en_US selects
         * index 0, since the country is ignored for other languages. The China version always
         * selects index 0, its only entry.
         */
        private void initLastChooseLanguage() {
            if (DevelopeConsts.isChinaVersion) {
                CurrentSelected = 0;
                return;
            }
            else
            {
                Locale locale = SharedPrefsData.getLocale(getActivity());
                for (int i = 0; i < mLanguages.size(); i++) {
                    Language language = mLanguages.get(i);
                    if (language.getLocale().getLanguage().equalsIgnoreCase(locale.getLanguage())) {
                        if (locale.getLanguage().equalsIgnoreCase("zh")) {
                            if (locale.getCountry().equalsIgnoreCase(language.getLocale().getCountry())) {
                                CurrentSelected = i;
                                break;
                            }
                        } else {
                            CurrentSelected = i;
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mContext.getLayoutInflater().inflate(R.layout.adapter_item_language, parent, false);

            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            // The item is looked up by the holder's current adapter position rather than by the
            // position argument, and the click listener below captures this language object.
            final Language language = mLanguages.get(holder.getAdapterPosition());

            if (DevelopeConsts.isChinaVersion)
            {
                // The China build has a single row, so it gets the background for a lone row and
                // no divider, and its label always uses the zh_Hans key.
                holder.languageTextView.setText(RemoteGetString.getRemoteString(mContext, "zh_Hans"));
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_updown);
                holder.dividerFrameLayout.setVisibility(View.GONE);
            }
            else {
                holder.languageTextView.setText(RemoteGetString.getRemoteString(mContext, language.getLanguageString()));


                // Rows are drawn as one grouped block. The first row gets the top background. The
                // last row gets the bottom background with no divider below it. Every other row
                // gets the middle background and a divider. With the 13 entries, position 0 is the
                // top, 12 is the bottom, and 1 to 11 are middle rows.
                if (holder.getAdapterPosition() == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.listview_bg_up);
                    holder.dividerFrameLayout.setVisibility(View.VISIBLE);
                } else if (holder.getAdapterPosition() == (mLanguages.size() - 1)) {
                    holder.itemView.setBackgroundResource(R.drawable.listview_bg_down);
                    holder.dividerFrameLayout.setVisibility(View.GONE);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.listview_bg_middle);
                    holder.dividerFrameLayout.setVisibility(View.VISIBLE);
                }

                // The selected row replaces the background just set with the selected variant of
                // the same shape and hides its divider.
                if (holder.getAdapterPosition() == CurrentSelected) {
                    holder.dividerFrameLayout.setVisibility(View.GONE);

                    if (holder.getAdapterPosition() == 0) {
                        holder.itemView.setBackgroundResource(R.drawable.listview_bg_up_selected);
                    } else if (holder.getAdapterPosition() == (mLanguages.size() - 1)) {
                        holder.itemView.setBackgroundResource(R.drawable.listview_bg_down_selected);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.listview_bg_middle_selected);
                    }
                }
            }

            // A new listener is set on every bind. Tapping a row only opens a confirmation dialog;
            // the language changes only through its confirm button.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
                    swapubAlertDialog.init(
                            RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"),
                            RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SettingView_Language_Change_Alert")
                    );

                    swapubAlertDialog.setConfirmButtonOnClickListener(
                            RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    swapubAlertDialog.dismiss();

                                    // The index comes from the holder at confirm time, while the
                                    // locale comes from the language captured at bind time.
                                    CurrentSelected = holder.getAdapterPosition();
                                    
                                    saveLanguage(language.getLocale());

                                    // Rebinds every row, so the old highlight is cleared and the
                                    // new one is drawn during the 100 or 1000 ms before the
                                    // restart.
                                    notifyDataSetChanged();
                                }
                            }
                    );

                    swapubAlertDialog.setCancelButtonOnClickListener(
                            RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Cancel_Button"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    swapubAlertDialog.dismiss();
                                }
                            }
                    );
                    
                    swapubAlertDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mLanguages.size();
        }

        // Area: Adapter / ViewHolder
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView languageTextView;
            FrameLayout dividerFrameLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                languageTextView = itemView.findViewById(R.id.textView_language);
                dividerFrameLayout = itemView.findViewById(R.id.frameLayout_divider);
                // This background is replaced on every bind, since both branches of
                // onBindViewHolder set one.
                itemView.setBackgroundResource(R.drawable.listview_bg_up_selected);
            }
        }
    }

    /**
     * Pairs the Locale that is saved on selection with the key passed to RemoteGetString to get
     * the row's label.
     */
    private class Language {
        private Locale mLocale;
        private String mLanguageString;

        public Language(Locale locale, String string) {
            mLocale = locale;
            mLanguageString = string;
        }

        public Locale getLocale() {
            return mLocale;
        }

        public String getLanguageString() {
            return mLanguageString;
        }
    }
}
