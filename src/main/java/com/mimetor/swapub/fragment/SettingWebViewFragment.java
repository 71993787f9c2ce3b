/*
 * Shows either the privacy policy or the terms of service in a WebView, chosen by the int stored
 * under KEY_MODE in the fragment arguments. The mode selects the toolbar title, the URL and the
 * tracker screen name; any other value leaves the title unset and loads nothing. The URL is a
 * string resource with the device language code appended. Links open inside the same WebView, and
 * the application locale is applied again on create and on stop.
 */
package com.mimetor.swapub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;

public class SettingWebViewFragment extends Fragment {
    private final String TAG = "SettingWebViewFragment";

    public final static String KEY_MODE = "KEY_MODE";
    public final static int MODE_PRIVACY_POLICY = 101;
    public final static int MODE_TERMS_OF_SERVICE = 102;
    private int mCurrentMode;

    private Toolbar mToolbar;
    private WebView mWebView;

    private GATracker mTracker;

    /**
     * Arguments must hold KEY_MODE; without the key getInt returns 0, which matches neither mode,
     * and null arguments make onCreate throw.
     */
    public static SettingWebViewFragment newInstance(Bundle args) {
        SettingWebViewFragment fragment = new SettingWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SettingWebViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UdcApplication mApp = (UdcApplication) getActivity().getApplication();
        mTracker = mApp.getDefaultTracker();
        // The locale is applied before the mode is read and the page is set up.
        mApp.setApplicationLocale();

        // Read once; every later choice between the two pages depends on this value.
        mCurrentMode = getArguments().getInt(KEY_MODE);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_setting_webview, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mWebView = (WebView) view.findViewById(R.id.webView);

        toolbarConfigure();
        initWebView();
    }

    private void initWebView() {
        mWebView.setWebViewClient(mWebViewClient);
        // The language code is appended as-is to the end of the chosen URL resource.
        String deviceLanguageCode = LanguageCodeConverter.getLanguageCode(getActivity().getApplicationContext().getResources().getConfiguration());

        if (mCurrentMode == MODE_PRIVACY_POLICY) {
            mWebView.loadUrl(getString(R.string.PrivacyPolicyView_PrivacyPolicy_URL) + deviceLanguageCode);
        } else if (mCurrentMode == MODE_TERMS_OF_SERVICE) {
            mWebView.loadUrl(getString(R.string.TermsOfServiceView_TermsOfService_URL) + deviceLanguageCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCurrentMode == MODE_PRIVACY_POLICY) {
            mTracker.setScreenName("PrivacyPolicyView", false);
        } else if (mCurrentMode == MODE_TERMS_OF_SERVICE) {
            mTracker.setScreenName("TermsOfServiceView", false);
        }
    }

    @Override
    public void onStop() {
        // The application locale is applied again on leaving, as it was in onCreate.
        super.onStop();
        ((UdcApplication) getActivity().getApplicationContext()).setApplicationLocale();
    }

    private void toolbarConfigure() {
        if (mCurrentMode == MODE_PRIVACY_POLICY) {
            ToolbarController.setHeaderTitleStringKey(mToolbar, "PrivacyPolicyView_Nav_Title");

        } else if (mCurrentMode == MODE_TERMS_OF_SERVICE) {
            ToolbarController.setHeaderTitleStringKey(mToolbar, "TermsOfServiceView_Nav_Title");
        }
        // The back button shows in both modes, even when the title was left unset.
        ImageButton leftImageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftImageButton != null) {
            leftImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        ToolbarController.hideRightButton(mToolbar);
    }

    /**
     * Loads every clicked URL in this same WebView and returns true, so navigation never leaves
     * the view for another app.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
}
