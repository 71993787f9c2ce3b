/*
 * Turns the first link found in a message into a preview card with page image, title, description
 * and URL, and handles taps on it. setMessageText extracts and normalizes the link, then either
 * shows a result already in the caller's map or starts LinkParserTask, which fetches the page with
 * jsoup off the main thread and reads its Open Graph meta tags. When the task finishes it stores
 * its result in that shared map and draws the card only if this view still targets the same URL,
 * which matters when the view is reused for another message. Taps on links matching the app's link
 * pattern route to in-app pages; other links open through an ACTION_VIEW intent.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUserClassifyTopCategory;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferFairPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.objects.LinkParserResult;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.io.IOException;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HyperLinkPreviewView extends LinearLayout {
    private static final String TAG = "HyperLinkPreviewView";
    private Context mContext;
    private SimpleDraweeView mLinkImageView;
    private TextView mLinkTitleTextView;
    private TextView mLinkDescriptionTextView;
    private TextView mLinkUrlTextView;
    private Activity mActivity;
    /**
     * Parse results keyed by normalized URL, owned by the caller and filled by LinkParserTask;
     * null until setMessageText supplies it, and while null nothing is cached.
     */
    private HashMap<String, LinkParserResult> mLinkParserResultHashMap;
    /**
     * URL this view currently shows or awaits; LinkParserTask compares against it so a late result
     * for an older URL is not drawn.
     */
    private String mUrl;

    public HyperLinkPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hyperlink_preview_view, this, true);
        mLinkImageView = (SimpleDraweeView) findViewById(R.id.link_image);
        mLinkTitleTextView = (TextView) findViewById(R.id.link_title);
        mLinkDescriptionTextView = (TextView) findViewById(R.id.link_description);
        mLinkUrlTextView = (TextView) findViewById(R.id.link_url);

        RoundingParams roundingParams = RoundingParams.fromCornersRadius(50F);
        // Overrides the uniform radius just set: top-left and top-right corners are rounded by 50,
        // the bottom corners stay square.
        roundingParams.setCornersRadii(50,50,0,0);
        mLinkImageView.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * Activity used to open in-app pages from deep links; without it, or once it is finishing,
     * deep-link taps do nothing.
     */
    public void bindActivity(Activity activity) {
        mActivity = activity;
    }

    public void setLinkUrl(String url) {
        if (!url.startsWith("http"))    url = "http://" + url;
        mUrl = url;
        LinkParserTask linkParserTask = new LinkParserTask(url);
        linkParserTask.execute();
    }

    public void setMessageText(String messageText, HashMap<String, LinkParserResult> linkParserResultHashMap) {

        // Reset the Local link parser result
        mLinkParserResultHashMap = linkParserResultHashMap;

        // Check and handle the url exists in the text
        String url = Utilities.findFirstLinkFromString(messageText);

        // Reset the view
        this.setVisibility(GONE);
        // Clearing mUrl here stops any task still running for the previous message from drawing
        // over this one.
        mUrl = null;

        if (!TextUtils.isEmpty(url)) {
            // Add http header if the header is missed
            if (!url.startsWith("http"))    url = "http://" + url;
            // The map must be non-null whenever the text contains a link; a hit is shown at once
            // without a network fetch.
            if (linkParserResultHashMap.containsKey(url)) {
                setContent(linkParserResultHashMap.get(url));
            }
            else {
                setLinkUrl(url);
            }
        }
    }

    public void setContent(final LinkParserResult linkParserResult) {
        // A result without an image hides the whole card and removes the tap handler even if a
        // title or description was found; failed fetches end here because their image URL stays
        // null.
        if (TextUtils.isEmpty(linkParserResult.getImageUrl())) {
            this.setVisibility(GONE);
            this.setOnClickListener(null);
        }
        else {
            this.setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(linkParserResult.getImageUrl())) {
                // Fresco decodes the image with a 512 by 512 resize hint, and passing the old
                // controller lets it be reused rather than rebuilt for each new image.
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(linkParserResult.getImageUrl()))
                        .setResizeOptions(new ResizeOptions(512,512))
                        .build();

                // Fresco client
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(mLinkImageView.getController())
                        .setImageRequest(imageRequest)
                        .build();

                mLinkImageView.setController(controller);
            }

            // Empty fields are set to an empty string rather than left alone, so text from a
            // previous link does not stay on a reused view.
            if (TextUtils.isEmpty(linkParserResult.getTitle())) {
                mLinkTitleTextView.setText("");
            }
            else {
                mLinkTitleTextView.setText(linkParserResult.getTitle());
            }
            if (TextUtils.isEmpty(linkParserResult.getDescription())) {
                mLinkDescriptionTextView.setText("");
            }
            else {
                mLinkDescriptionTextView.setText(linkParserResult.getDescription());
            }
            if (TextUtils.isEmpty(linkParserResult.getRealUrl())) {
                mLinkUrlTextView.setText("");
            }
            else {
                mLinkUrlTextView.setText(linkParserResult.getRealUrl());
            }
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Links containing the app's link pattern are handled in-app using the path
                    // query parameter; for example path "ProductID/123" opens product 123.
                    if (linkParserResult.getUrl().toLowerCase().contains("link.app.example/link?path=")) {
                        Uri data = Uri.parse(linkParserResult.getUrl());
                        String path = data.getQueryParameter("path");
                        DKLog.d(TAG, Trace.getCurrentMethod() + "path = " + path);

                        if (path.contains("/")) {
                            // Splitting with limit -1 keeps trailing empty parts, so "WishID/"
                            // yields type "WishID" and an empty ID; an unrecognized type does
                            // nothing.
                            String[] paramArray = path.split("/", -1);

                            String type = paramArray[0];
                            String id = paramArray[1];

                            if (mActivity != null && !mActivity.isFinishing()) {
                                if (type.equalsIgnoreCase("ProductID")) {
                                    new TransferProductPage(mActivity, id);
                                } else if (type.equalsIgnoreCase("WishID")) {
                                    new TransferWishDetailPage(mActivity, id);
                                } else if (type.equalsIgnoreCase("DealID")) {
                                    new TransferCongratulationsPage(mActivity, id);
                                }
                            }
                        }
                        else {
                            // A path without a slash is handled only when it equals "fair"
                            // ignoring case; the category API is called first and the fair page
                            // opens from its callback.
                            if (path.equalsIgnoreCase("fair")) {
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    getUserClassifyCategory();
                                }
                            }
                        }
                    }
                    else {
                        // Any other link is handed to an ACTION_VIEW intent started from the
                        // view's context.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkParserResult.getUrl()));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    private void getUserClassifyCategory() {
        // Both the refresh and the normal response open the fair page with an empty bundle; the
        // response body is not read here.
        GetUserClassifyTopCategory getUserClassifyTopCategory = new GetUserClassifyTopCategory(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                try {
                    Bundle bundle = new Bundle();

                    new TransferFairPage(mActivity, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both error callbacks are empty, so when the API fails no page opens.
            @Override
            public void onError(String apiName, int resultCode) throws Exception {

            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception {

            }
        });

        getUserClassifyTopCategory.startExecute();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reuses the width spec for the height, so the card is measured as a square as wide as it
        // is given.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Fetches and parses one URL on a background thread into its own fields, then delivers them on
     * the main thread in onPostExecute. Its mUrl is the requested URL and hides the outer field of
     * the same name, which is reached as HyperLinkPreviewView.this.mUrl.
     */
    private class LinkParserTask extends AsyncTask<Void, Void, Void> {

        private String mTitle;
        private String mDescription;
        private String mImageUrl;
        private String mUrl;
        private String mRealUrl;

        LinkParserTask(String url) {
            DKLog.d(TAG, Trace.getCurrentMethod() + url);

            this.mUrl = url;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Network failures and malformed URLs are caught below, leaving any field not yet set
            // as null.
            try {

                // DocumentParsing
                Document doc = Jsoup.connect(mUrl).userAgent("Mozilla/5.0 (Macintosh; U; Intel Mac OS X; de-de) AppleWebKit/523.10.3 (KHTML, like Gecko) Version/3.0.4 Safari/523.10 bot").get();

                // Get title
                Elements metaTitle = doc.head().select("meta[property=og:title]");
                if (metaTitle != null) {
                    // The title falls back to the page's title element when og:title is missing or
                    // empty.
                    mTitle = metaTitle.attr("content");
                    if (TextUtils.isEmpty(mTitle)) {
                        mTitle = doc.title();
                    }
                } else {
                    mTitle = doc.title();
                }

                // Get Image
                Elements metaImage = doc.head().select("meta[property=og:image]");
                if (metaImage != null) {
                    // Only og:image is read; with no such tag the image URL is empty and
                    // setContent hides the card.
                    mImageUrl = metaImage.attr("content");
                }

                // Get Description
                Elements metaDescription = doc.head().select("meta[property=og:description]");
                if (metaDescription != null) {
                    mDescription = metaDescription.attr("content");
                    if (TextUtils.isEmpty(mDescription)) {
                        // The description falls back to the standard description meta tag.
                        mDescription = doc.head().select("meta[name=description]").attr("content");
                    }
                }

                // Get Page Url
                Elements metaUrl = doc.head().select("meta[property=og:url]");
                if (metaUrl != null) {
                    mRealUrl = metaUrl.attr("content");
                    if (TextUtils.isEmpty(mRealUrl)) {
                        // When og:url is missing or empty, the requested URL is shown as the page
                        // URL.
                        mRealUrl = mUrl;
                    }
                }

            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            DKLog.d(TAG, "Title = " + mTitle + "\n" +
                    "Image = " + mImageUrl + "\n" +
                    "Description = " + mDescription + "\n" +
                    "Url = " + mRealUrl);

            LinkParserResult linkParserResult = new LinkParserResult(mUrl, mTitle, mDescription, mImageUrl, mRealUrl);

            // The result is cached even when the fetch failed, so later messages with the same URL
            // hit the map, skip the fetch and stay hidden.
            if (mLinkParserResultHashMap != null)   mLinkParserResultHashMap.put(mUrl, linkParserResult);
            // Only draws if the view still targets this URL; otherwise the result is just cached.
            if (mUrl.equals(HyperLinkPreviewView.this.mUrl))   setContent(linkParserResult);
        }
    }
}
