/*
 * Hosts one web page inside the app and closes when that page signals it. onCreate reads the URL,
 * title, shipping number, exit animation and game flag from the launching intent, then picks one
 * WebViewClient for the WebView: the default one, which watches navigation for close and profile
 * markers; a page-finished filler for a shipping number; or, for web games, a request interceptor
 * that reads query parameters. Game actions finish the activity with a cancelled result whose
 * extra tells the caller which way the page closed. The loading dialog and the retry dialog are
 * shared by the game callbacks and the retry button.
 */
package com.mimetor.swapub.udclibrary.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.pojo.BackgroundColor;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.NetUtility;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubDialog;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONObject;

import java.net.URISyntaxException;

@SuppressLint("SetJavaScriptEnabled")
public class InAppWebViewActivity extends AppCompatActivity {

    private final String TAG = "InAppWebViewActivity";

    /*** Project Key and Parameters ***/

    public static final String PSYCHO_QUIZ_URL = "https://psychoquiz.host.example/Activity/PsychoQuizGame/";

    /**
     * Intent extra keys read in onCreate; the animation type picks both the toolbar icon and the
     * exit transition.
     */
    public static final String KEY_TITLE = "InAppWebFrag.KEY_TITLE";
    public static final String KEY_URL = "InAppWebFrag.KEY_URL";
    public static final String KEY_SHIPPING_NUMBER = "InAppWebFrag.KEY_SHIPPING_NUMBER";
    public static final String KEY_ANIMATION_TYPE = "InAppWebFrag.KEY_ANIMATION_TYPE";
    public static final String KEY_SPECIAL_CASE_PAYMENT = "InAppWebFrag.KEY_SPECIAL_CASE_PAYMENT";
    /**
     * Markers looked for inside a loaded URL: the first closes the screen, and the second is
     * followed by a numeric user id.
     */
    public static String KEY_WEBVIEW_CLOSE_VIEW = "#SwapubWebviewClose";
    public static String KEY_WEBVIEW_PROFILE_SYNTAX = "#OpenProfile_";

    private final static String GAME_DOMAIN= ApiConst.getGuessGameDomain();
    public static final String GUESS_GAME_URL = GAME_DOMAIN + "Activity/EvaluationGame/home.html";
    public static final String GUESS_WISH_URL = GAME_DOMAIN + "Activity/WishAchieveGame/home.html";

    private final String CLOSE_URI = GAME_DOMAIN + "Activity/EvaluationGame/home.html?action=cancel";
    private final String BACK_FAIR_URI = GAME_DOMAIN + "Activity/EvaluationGame/home.html?action=back";

    private static final String ACTION_BACK = "back";
    private static final String ACTION_CANCEL = "cancel";

    private static final String ACTION_KEY = "action";
    private static final String LOADING_STATUS_KEY = "loadingState";
    private static final String TO_URL_KEY = "ToUrl";

    private static final String SHOW_LODING_DIALOG = "showLoadingDialog";
    private static final String DISMISS_LODING_DIALOG = "dismissLoadingDialog";

    public static final int ANIMATION_TYPE_RIGHT = 0;
    public static final int ANIMATION_TYPE_BOTTOM = 1;

    /**
     * Used only when the intent carries no URL extra.
     */
    private String mWebUrl = "http://www.host.example/";
    private String mTitle = "";
    private String mData = "";

    private int mAnimationType = ANIMATION_TYPE_RIGHT;

    private GATracker mTracker;
    private WebView mWebView;
    private Toolbar toolbar;
    private Activity mContext;
    private LoadingDialog loadingDialog;
    private SwapubDialog networkProblemDialog;

    private boolean isGame = false;

    private final String GOOGLE_PLAY_LINK = "https://play.google.com/store/apps/details?id=%s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        UdcApplication udcApplication = (UdcApplication) getApplicationContext();
        udcApplication.setApplicationLocale();
        // Created before super.onCreate so that it already exists for the game branch and for the
        // dialog buttons below.
        loadingDialog = new LoadingDialog(this);
        super.onCreate(savedInstanceState);
        mTracker = udcApplication.getDefaultTracker();
        mContext = this;
        setContentView(R.layout.in_app_web_layout);

        String title = RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title");
        String message = RemoteGetString.getRemoteString(getApplicationContext(), "AlertView_Server_APIWarning");
        String btLeft = RemoteGetString.getRemoteString(getApplicationContext(), "Retry_Action_Label");
        String btRight = RemoteGetString.getRemoteString(getApplicationContext(), "BubbleView_Product_Home_Button");
        // Shown when a game page reports a load error. Retry reloads only when online, and
        // otherwise shows the dialog again, so the user stays in this loop until they retry online
        // or pick the other button, which closes the activity.
        networkProblemDialog = new SwapubDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btLeft, view -> {
                    networkProblemDialog.dismiss();
                    if (NetUtility.isOnline(this)) {
                        mWebView.reload();
                        showLoadingProgressDialog();
                    } else
                        networkProblemDialog.show();
                })
                .setNegativeButton(btRight, view -> {
                    networkProblemDialog.dismiss();
                    finish();
                })
                .setCancelable(false)
                .create();

        if (getIntent() != null) {
            mWebUrl = getIntent().getExtras().getString(KEY_URL, mWebUrl);
            mTitle = getIntent().getExtras().getString(KEY_TITLE, mTitle);

            mData = getIntent().getExtras().getString(KEY_SHIPPING_NUMBER, mData);
            mAnimationType = getIntent().getExtras().getInt(KEY_ANIMATION_TYPE, ANIMATION_TYPE_RIGHT);

            // Read with a literal key, unlike the other extras; when it is true the game branch
            // below replaces whichever client is set first.
            isGame = getIntent().getBooleanExtra("web game", false);
        }

        toolbarConfigure();

        mWebView = (WebView) findViewById(R.id.webView_udc);

        mWebView.setWebViewClient(mWebViewClient);

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setDomStorageEnabled(true);

        // This client replaces mWebViewClient, so the close and profile markers are not handled on
        // a delivery page. JSONObject.quote turns the number into a JavaScript string literal, so
        // AB"1 becomes "AB\"1". The script runs after every page load, so the field is filled
        // again on each navigation.
        if (!TextUtils.isEmpty(mData)) {
            mTracker.setScreenName("DeliveryWebView", false);

            // Fill the shipping number into the page's input field
            final String js =  "javascript:document.getElementById('txtProductNum').value = " + JSONObject.quote(mData) + ";";
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        view.evaluateJavascript(js, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    else
                        view.loadUrl(js);
                }
            });
        }

        if (isGame) {

            // A missing colour extra falls back to a default BackgroundColor, whose four channel
            // values feed Color.argb.
            BackgroundColor bgColor = getIntent().getParcelableExtra("WEBVIEW_BG_COLOR");
            if (bgColor == null)
                bgColor = new BackgroundColor();

            mWebView.setBackgroundColor(Color.argb(
                    bgColor.getAlphaInt(),
                    bgColor.getRedInt(),
                    bgColor.getGreenInt(),
                    bgColor.getBlueInt()
            ));

            toolbar.setVisibility(View.GONE);

            // Shown before the page loads; the game page dismisses it by sending loadingState=0 on
            // a request.
            showLoadingProgressDialog();
            setupWebGame();
        }

        // Runs last, after the client has been chosen, so the first load already goes through that
        // client.
        mWebView.loadUrl(mWebUrl);
    }

    private void hideActionBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Only the framework action bar is hidden here, and only if one exists; the support
        // toolbar is hidden in onCreate.
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Run on each resume because the fullscreen flag does not stay set once the window comes
        // back.
        if (isGame)
            hideActionBar();
    }

    @Override
    protected void onStop() {
        UdcApplication udcApplication = (UdcApplication) getApplicationContext();
        // Restores the app's locale as the screen leaves view, just as onCreate does before the
        // page loads.
        udcApplication.setApplicationLocale();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        networkProblemDialog.dismiss();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // In game mode the back key does nothing, so only the page's own actions or the retry
        // dialog can close the screen.
        if (!isGame) {
            // On a profile-marker page, going back would land on the page that opened the profile,
            // so the activity closes instead.
            if (mWebView.canGoBack() && !mWebView.getUrl().contains(KEY_WEBVIEW_PROFILE_SYNTAX)) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
                if (mAnimationType == ANIMATION_TYPE_RIGHT)
                    overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
                else if (mAnimationType == ANIMATION_TYPE_BOTTOM)
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
            }
        }
    }

    private void toolbarConfigure() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // An empty title goes through the string-key setter with an empty key, not through the
        // literal title setter.
        if (TextUtils.isEmpty(mTitle))
            ToolbarController.setHeaderTitleStringKey(toolbar, "");
        else
            ToolbarController.setHeaderTitle(toolbar, mTitle);

        int navigationIconResId = R.drawable.navigation_back_selector;

        // A right slide gets a back arrow and a bottom slide gets a close icon; any other value
        // keeps the back arrow.
        if (mAnimationType == ANIMATION_TYPE_RIGHT)
            navigationIconResId = R.drawable.navigation_back_selector;
        else if (mAnimationType == ANIMATION_TYPE_BOTTOM)
            navigationIconResId = R.drawable.navigation_close_selector;

        final ImageButton navigationIconImg = ToolbarController.setLeftButtonResource(toolbar, navigationIconResId);

        if (navigationIconImg != null) {
            navigationIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The exit transition must follow finish() to replace the default animation.
                    finish();
                    if (mAnimationType == ANIMATION_TYPE_RIGHT)
                        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
                    else if (mAnimationType == ANIMATION_TYPE_BOTTOM)
                        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
            });
        }

        ToolbarController.hideRightButton(toolbar);
    }


    /**
     * The default client, used unless the shipping or game branch in onCreate replaces it.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Only logs the image URL passed as a query parameter; loading goes on as normal.
            if (url.contains("imgurl=")) {
                String imgurl = Uri.parse(url).getQueryParameter("imgurl");
                DKLog.d(TAG, Trace.getCurrentMethod() + imgurl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DKLog.d(TAG, "url = " + url);

            // Intent URIs are started as a browsable intent with the explicit component and
            // selector cleared, so Android resolves the target from the action, data and
            // categories.
            if(url.startsWith("intent:")) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return false;
                } catch (ActivityNotFoundException e) {
                    // A null intent means parsing failed before an intent existed, so there is no
                    // package to look up.
                    if (intent == null) {
                        e.printStackTrace();
                        return false;
                    }
                    // When no installed app can take the intent, the store details page for its
                    // package is opened instead.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(GOOGLE_PLAY_LINK, intent.getPackage())));
                    startActivity(i);
                    return true;
                }
            }
            // Every other URL loads inside this WebView instead of an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DKLog.d(TAG, Trace.getCurrentMethod() + url);
            // The close marker finishes the screen with the same exit animation as the toolbar
            // button.
            if (url.contains(KEY_WEBVIEW_CLOSE_VIEW)) {
                finish();
                if (mAnimationType == ANIMATION_TYPE_RIGHT)
                    overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
                else if (mAnimationType == ANIMATION_TYPE_BOTTOM)
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
            } else if (url.contains(KEY_WEBVIEW_PROFILE_SYNTAX)) {
                try {
                    // For a URL ending in #OpenProfile_123, the substring from the last marker is
                    // "#OpenProfile_123" and removing the marker leaves "123". A non-numeric rest
                    // throws NumberFormatException, which is caught and logged, and no profile
                    // opens.
                    int startJumpSyntaxIndex = url.lastIndexOf(KEY_WEBVIEW_PROFILE_SYNTAX);
                    String userId = url.substring(startJumpSyntaxIndex).replace(KEY_WEBVIEW_PROFILE_SYNTAX, "");
                    DKLog.d(TAG, Trace.getCurrentMethod() + "userId = " + userId);
                    int id = Integer.parseInt(userId);
                    new TransferProfilePage(mContext, id, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPageFinished(view, url);
        }
    };


    private void setupWebGame() {

        if (mWebView != null)
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Uri uri = request.getUrl();
                        analysisUri(uri);
                    }
                    return null;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        Uri uri = Uri.parse(url);
                        analysisUri(uri);
                    }
                    return null;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    networkProblemDialog.show();
                }

                // The web game signals actions, loading state and links through query parameters
                private void analysisUri(Uri uri) {
                    // One URL can carry several commands; ?action=back&loadingState=0 first sets a
                    // back result and finishes, then dismisses the loading dialog.
                    if (uri != null) {
                        String action = uri.getQueryParameter(ACTION_KEY);
                        String loadingStatus = uri.getQueryParameter(LOADING_STATUS_KEY);
                        String openLink = uri.getQueryParameter(TO_URL_KEY);

                        if (!TextUtils.isEmpty(action))
                            actionOfWebGame(action);

                        // Requests come on a WebView thread; the dialog works on the UI thread.
                        if (!TextUtils.isEmpty(loadingStatus))
                            runOnUiThread(() -> loadingStatusOfWebGame(loadingStatus));

                        if (!TextUtils.isEmpty(openLink))
                            openWeb(openLink);

                    }
                }

            });

    }

    @SuppressLint("InlinedApi")
    private void actionOfWebGame(String action) {
        // Only "back" and "cancel" are acted on; any other action value is ignored.
        if (!TextUtils.isEmpty(action)) {
            if (ACTION_BACK.equals(action)) {
                setupResult("METHOD_OF_BACK_FAIR", "back_fair_page");
                finish();
            } else if (ACTION_CANCEL.equals(action)) {
                setupResult("METHOD_OF_BACK_FAIR", "close_page");
                finish();
            }
        }
    }

    private void loadingStatusOfWebGame(String loadingStatus) {
        // -1 marks unparsable input, so text such as "abc" (or "-1" itself) changes nothing. Of
        // the parsed values only 1 (show) and 0 (dismiss) have an effect.
        int status = -1;
        try {
            status = Integer.parseInt(loadingStatus);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (status != -1) {
            switch (status) {
                case 1:
                    showLoadingProgressDialog();
                    break;
                case 0:
                    dismissLoadingProgressDialog();
            }
        }
    }

    private void openWeb(String url) {
        // The link opens outside this WebView, in whichever app handles it as a browsable link;
        // a link that no installed app handles is dropped and the game stays.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is always RESULT_CANCELED; the caller tells back from close by the extra's value,
     * back_fair_page or close_page.
     */
    private void setupResult(String activityMethod, String closeWindow) {
        Intent result = new Intent();
        result.putExtra(activityMethod, closeWindow);
        setResult(Activity.RESULT_CANCELED, result);
    }

    private void showLoadingProgressDialog() {
        // The isShown checks make repeated show or dismiss commands harmless, so the page may send
        // the same loading state more than once.
        if (loadingDialog != null && !loadingDialog.isShown())
            loadingDialog.show();
    }

    private void dismissLoadingProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShown())
            loadingDialog.closeWithoutSetNull();
    }

    /**
     * Its one method, marked for JavaScript access, ends the screen with the same close_page
     * result as the cancel action.
     */
    private final class JSInterface{
        @JavascriptInterface
        public void performClick() {
            DKLog.v(TAG, "close_page");
            setupResult("METHOD_OF_BACK_FAIR", "close_page");
            finish();
        }
    }

}
