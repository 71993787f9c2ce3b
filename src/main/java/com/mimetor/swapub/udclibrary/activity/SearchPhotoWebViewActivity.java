/*
 * Opens an image search for a keyword passed in the intent and lets the user pick a result to
 * return as a downloaded file. The WebViewClient watches every resource the page loads, and a URL
 * carrying an imgurl query parameter opens a preview dialog for that image. Confirming downloads
 * the image through Glide, puts its absolute path in the result as "imagePath" with RESULT_OK, and
 * finishes the activity. A tagged loading dialog covers the download, and the back key steps
 * through WebView history before closing the screen.
 */
package com.mimetor.swapub.udclibrary.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.io.File;
import java.util.Locale;

public class SearchPhotoWebViewActivity extends AppCompatActivity implements View.OnKeyListener {
    private final String TAG = "SearchPhotoWebViewActivity";
    public static final int IMAGE_SEARCH_REQUEST_CODE = 7788;
    /**
     * Name of the query parameter whose presence in a loaded resource URL marks an image the user
     * opened.
     */
    private final String GOOGLE_IMAGE_URL_KEY = "imgurl";
    /**
     * Template whose %s onCreate fills with the URI-encoded keyword; "red shoes" becomes
     * q=red%20shoes.
     */
    private String mWebUrl = "https://google.com/search?q=%s&tbm=isch";
    private String mKeyword = "";
    /**
     * URL most recently shown in the preview; while a dialog object exists, the same URL is not
     * shown again.
     */
    private String mLastImageUrl = "";
    private WebView mWebView;
    private Toolbar toolbar;
    private Activity mContext;
    private GATracker mTracker;
    private LoadingDialog mLoadingDialog;
    private Dialog mDialog;
    /**
     * Intent extra key that holds the search keyword.
     */
    public static final String KEY_KEYWORD = "InAppWebFrag.KEY_KEYWORD";

    private WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // onLoadResource fires for every resource, so the cheap substring test comes first.
            // getQueryParameter then decodes the value, so "?imgurl=x%2Fy&w=1" yields "x/y".
            if (url.contains(GOOGLE_IMAGE_URL_KEY + "=")) {
                Uri uri = Uri.parse(url);
                String imgUrl = uri.getQueryParameter(GOOGLE_IMAGE_URL_KEY);
                DKLog.d(TAG, Trace.getCurrentMethod() + "imgUrl = " + imgUrl);
                showConfirmDialog(imgUrl);
            }
        }
    };

    private void toolbarConfigure() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title is given as a string key that ToolbarController resolves, not as display text.
        ToolbarController.setHeaderTitleStringKey(toolbar, "WishCreateView_ActionSheet_Title");
        ToolbarController.setToolbarBackground(toolbar, R.color.club_header_grey);

        ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_close_selector);

        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchPhotoWebViewActivity.this.finish();
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
            });
        }

        ToolbarController.hideRightButton(toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        UdcApplication app = ((UdcApplication) getApplicationContext());
        // The locale is applied before super.onCreate and before the layout is inflated, so the
        // strings load in that locale.
        app.setApplicationLocale();
        super.onCreate(savedInstanceState);
        mTracker = app.getDefaultTracker();
        mContext = this;
        // The loading dialog is created once here; showLoadingDialog and hideLoadingDialog only
        // act on it if it exists.
        mLoadingDialog = new LoadingDialog(mContext);
        setContentView(R.layout.in_app_web_layout);
        if (getIntent() != null) {
            final Bundle extras = getIntent().getExtras();
            // If the extra is missing from the bundle, mKeyword keeps the empty default.
            mKeyword = extras.getString(KEY_KEYWORD, "");
        }

        toolbarConfigure();

        mWebView = (WebView) findViewById(R.id.webView_udc);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // The format locale does not affect %s, and Uri.encode escapes spaces and reserved
        // characters in the keyword.
        mWebView.loadUrl(String.format(Locale.getDefault(), mWebUrl, Uri.encode(mKeyword)));
        mWebView.setOnKeyListener(this);
    }

    @Override
    protected void onStop() {
        ((UdcApplication) getApplicationContext()).setApplicationLocale();
        super.onStop();
    }

    private void showConfirmDialog(String imgUrl) {
        // The page may load the same image URL several times, so the dialog is skipped while one
        // is showing or when the URL matches the last one. A cancelled image therefore reopens
        // only after a different URL has been shown.
        if (mDialog != null) {
            if (mDialog.isShowing() || mLastImageUrl.equals(imgUrl)) {
                return;
            }
        }
        mLastImageUrl = imgUrl;

        // A new dialog is built for each new URL, replacing the earlier reference.
        mDialog = new Dialog(mContext, R.style.DimBackgroundDialog);
        mDialog.setContentView(R.layout.dialog_image_search_preview_layout);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.alpha = 1.0f;
            wlp.gravity = Gravity.CENTER;
        }
        SimpleDraweeView preView = (SimpleDraweeView) mDialog.findViewById(R.id.imageView_preview_picture);
        TextView cancelButton = (TextView) mDialog.findViewById(R.id.textView_share_preview_cancel);
        TextView okButton = (TextView) mDialog.findViewById(R.id.textView_share_preview_ok);

        ViewGroup.LayoutParams params = preView.getLayoutParams();

        // The preview is a square whose side is the screen width minus 150, in the units
        // Utilities.getScreenWidth returns; a width of 1080 gives 930.
        params.width = params.height = Utilities.getScreenWidth(mContext) - 150;

        preView.setImageURI(imgUrl);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading tag is added before the preview closes, so the screen stays covered
                // while the download runs.
                showLoadingDialog("AsyncDownloadImageTask");
                mDialog.dismiss();

                Glide.with(mContext).download(imgUrl)
                        .apply(RequestOptions.signatureOf(new ObjectKey(System.currentTimeMillis())))
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                // The path is returned and the activity finishes before the
                                // loading tag is removed.
                                gotPhotoAndClose(resource.getAbsolutePath());
                                hideLoadingDialog("AsyncDownloadImageTask");
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                hideLoadingDialog("AsyncDownloadImageTask");
                            }
                        });
            }
        });

        // Touching outside does not close the preview; it closes through its buttons.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void gotPhotoAndClose(final String absoluteFilePath) {
        Intent resultIntent = new Intent();
        // The caller reads the downloaded file's absolute path from the "imagePath" extra.
        resultIntent.putExtra("imagePath", absoluteFilePath);

        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTracker != null) {
            // The screen name is reported again on each resume, not only on the first start.
            mTracker.setScreenName("AddWishFromGoogleImage", true);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // While history exists, both the down and up events are consumed but only the down event
        // goes back; with no history, returning false leaves back to the activity.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                mWebView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super finishes the activity, so the slide-to-bottom animation replaces the
        // default exit animation.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    private void showLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            // Each call adds its tag to the dialog's queue, and hideLoadingDialog removes it again
            // with the same tag.
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // The dialog closes 200 ms later, and only once every queued tag has been removed.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);
            }
        }
    }
}
