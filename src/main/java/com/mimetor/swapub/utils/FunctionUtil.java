/*
 * Groups app-wide helpers reached through one lazily created shared instance: opening links in a
 * Custom Tab, saving a bitmap as a size-capped JPEG, reading a stream into Base64 chunks, dp/px
 * and screen metrics, trimming decimal text, country and user-type checks that toggle views,
 * loading banner and native ads into containers, and turning API timestamps into device-local
 * text. Most date helpers share one chain: parse the API string in the default zone, print it
 * again in that zone, reparse the printed text as UTC, then format in the device zone, so the
 * input's clock time is treated as UTC. Most helpers catch and print their failures and hand back
 * null, an empty string or a fallback value. The nested MyLinkedMovementMethod passes taps that
 * hit no link to the parent view.
 */
package com.mimetor.swapub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.util.AndroidRuntimeException;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.adapter.NotifyRecyclerAdapter;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;

public class FunctionUtil {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FunctionUtil instance;
    /**
     * Target size for saveBitmapToFile: 150 × 1024 = 153,600 bytes.
     */
    private static int IMAGE_SIZE_LIMIT = 150 * 1024;

    /**
     * Creates the object on the first call and returns that same object on every later call; all
     * fields are static, so the instance itself carries no state.
     */
    public static FunctionUtil getInstance() {
        if (instance == null) {
            instance = new FunctionUtil();
        }
        return instance;
    }

    /**
     * Opens url in a Custom Tab. If launching throws AndroidRuntimeException, it retries with a
     * plain ACTION_VIEW intent so the system can pick a handler; that second startActivity is
     * outside the try, so an exception from it reaches the caller.
     */
    public void browserProcess(Activity mContext, String url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(mContext, Uri.parse(url));
        } catch (AndroidRuntimeException e) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        }
    }


    /**
     * Writes bit as a JPEG to filepath, creating any missing parent folders, and lowers the
     * quality until the file fits IMAGE_SIZE_LIMIT or quality reaches 30. Returns filepath when
     * the last compress call reported success. If that call failed, or an IOException came before
     * any compress succeeded, it returns an empty string.
     */
    public String saveBitmapToFile(Bitmap bit, String filepath) {
        File file = new File(filepath);
        file.getParentFile().mkdirs();     // 如果路徑不存在，建立路徑

        FileOutputStream fos = null;
        boolean saveImgSuccess = false;
        try {
            fos = new FileOutputStream(file);
            // The first attempt uses quality 100, and its size decides whether the loop below runs
            // at all.
            saveImgSuccess = bit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            int loopCount = 100;
            // Each pass lowers quality by 5 and reopens the file, which truncates it, so the size
            // check sees only the newest encoding. Example: quality goes 95, 90, … 30, and the
            // loop stops after the pass at 30 even if the file is still too big, so there are at
            // most 14 re-encodings.
            while (file.length() > IMAGE_SIZE_LIMIT) {
                loopCount -= 5;
                fos.close();
                fos = new FileOutputStream(file);
                saveImgSuccess = bit.compress(Bitmap.CompressFormat.JPEG, loopCount, fos);
                if (loopCount <= 30) {
                    break;
                }
            }
            // Flushes and closes after the last pass. The finally block below closes again, which
            // a FileOutputStream treats as a no-op.
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Only the last compress result counts, because each pass overwrites saveImgSuccess.
        if (!saveImgSuccess) {
            return "";
        }
        return filepath;
    }

    // reads the stream in chunks, each chunk stored Base64-encoded in the array
    public JSONArray readBytes(InputStream inputStream) {
        // Reads up to 3 MiB (3,145,728 bytes) per call. A read may return fewer bytes, so chunk
        // sizes vary, and only all chunks decoded and joined in order give the stream back. The
        // stream is not closed here; closing it is the caller's job.
        byte[] buffer = new byte[1024 * 1024 * 3];

        int len = 0;
        JSONArray array = new JSONArray();
        int jsonCount = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                byteBuffer.write(buffer, 0, len);
                // Base64.DEFAULT inserts line breaks into the encoded text, so each element
                // contains newlines; decode it with android.util.Base64 or another decoder that
                // skips them.
                String encodedFile = Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT);
                // jsonCount keeps the elements in read order, starting at index 0.
                array.put(jsonCount, encodedFile);
                jsonCount++;
            }
        } catch (IOException | JSONException e) {
            // On a read or JSON error the chunks gathered so far are still returned, so the caller
            // can get a partial array with no other sign of failure.
            e.printStackTrace();
        }
        return array;
    }

    public int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        // Scaled by the logical density and rounded to the nearest pixel. Example: density 2.0 and
        // 10 dp give 20 px.
        float px = dp * displayMetrics.density;
        return Math.round(px);
    }

    /**
     * Inverse of dpToPx, without rounding. Example: 30 px at density 2.0 gives 15.0 dp.
     */
    public float pxToDp(Context context, float px) {
        Resources r = context.getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        return px / displayMetrics.density;
    }

    /**
     * Height in physical pixels from the resources' DisplayMetrics, not in dp.
     */
    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 取得螢幕寬度
    // return 需要 int > dpToPx(getScreenWidth())轉換成dpi
    public int getScreenWidth(Context context) {
        // Width in pixels; pass it through pxToDp to get dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Smallest screen width in dp from the configuration. Unlike getScreenWidth, it stays the same
     * when the device rotates.
     */
    public int getSW(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    /**
     * Strips trailing zeros after a decimal point, then a dangling point. Example: "12.500" gives
     * "12.5", and "12.000" gives "12." and then "12". A string with no point, or one that starts
     * with a point (indexOf gives -1 or 0), is returned as is, so "100" keeps its zeros.
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            // The quantifier is lazy but anchored at the end, so it still removes the whole run of
            // trailing zeros.
            s = s.replaceAll("0+?$", "");//去掉多餘的0
            s = s.replaceAll("[.]$", "");//如最後一位是.則去掉
        }
        return s;
    }

    /**
     * Get ISO 3166-1 alpha-2 country code for this device (or null if not available)
     *
     * @param context Context reference to get the TelephonyManager instance from
     * @return country code or null
     */
    public String getUserCountry(Context context) {
        try {
            // Any failure, such as a missing telephony service, is printed and the method returns
            // null.
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is not used on CDMA phones
                String networkCountry = tm.getNetworkCountryIso();
                // An empty value, or one that is not exactly two characters, is skipped and gives
                // null.
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    // Upper-casing with Locale.ENGLISH keeps the result independent of the device
                    // locale's casing rules.
                    return networkCountry.toUpperCase(Locale.ENGLISH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the layout when the device country matches the given country,
     * otherwise applies the given visibility.
     */
    public boolean userLocationCheck(Context context, String country, View layout, int isGone) {
        // country must not be null. Because getUserCountry gives an upper-case code or null, only
        // an upper-case two-letter code can match. Example: "TW" matches a network country of
        // "tw", and a device with no code always takes the else branch.
        if (country.equals(this.getUserCountry(context))) {
            layout.setVisibility(View.VISIBLE);
            return true;
        } else {
            // isGone is applied as a raw visibility value, such as View.GONE or View.INVISIBLE.
            layout.setVisibility(isGone);
            return false;
        }
    }

    /**
     * Shows the button only for 公益單位 (public welfare) users;
     * otherwise it is hidden.
     */
    public void userUnitTypeCheck(Context context, int type, Button button, int textColor, int backgroundColor) {
        // Config.UserUnitType.getValue maps the raw type. Business and any unmatched type hide the
        // button with INVISIBLE, so it still takes up layout space.
        if (Config.UserUnitType.getValue(type) == Config.UserUnitType.Business) {
            button.setVisibility(View.INVISIBLE);
        } else if (Config.UserUnitType.getValue(type) == Config.UserUnitType.Public_Welfare) {
            // Only Public_Welfare shows the button, with a fixed label and backgroundColor used as
            // a drawable resource id through ContextCompat.getDrawable.
            button.setVisibility(View.VISIBLE);
            button.setText("公益單位");
            button.setBackground(ContextCompat.getDrawable(context, backgroundColor));
        } else {
            button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * google ads banner, uses the test code in debug builds
     */
    public void setGoogleAds(ConstraintLayout container, Activity context, AdSize size, String code, boolean needAd) {
        if (needAd) {
            // The container first collapses to 0 height so no empty strip shows while the banner
            // loads; onAdLoaded later sets it to wrap content.
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = Utilities.dpToPx(context, 0);
            container.setLayoutParams(layoutParams);
            // In debug builds the id from Config.GoogleAdsCode.test_code replaces the caller's
            // code.
            String Code = (DevelopeConsts.isDebug) ? Config.GoogleAdsCode.test_code.getValue() : code;
            // A new AdView is added on every call, so calling this twice with one container stacks
            // two banners.
            AdView adView = new AdView(context);
            adView.setAdSize(size);
            adView.setAdUnitId(Code);
            container.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Once loaded, the container wraps the banner's height and fills its parent's
                    // width.
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    container.setLayoutParams(layoutParams);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                // A failed load leaves the container at 0 height, so nothing visible remains.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }
            });


        } else {
            // Without ads the container is taken out of layout entirely with GONE.
            container.setVisibility(View.GONE);
        }
    }

    /**
     * google ads native, uses the test code in debug builds
     */
    public void loadNativeAds(final Activity context, final UnifiedNativeAdView unifiedNativeAdView, String adCodes, int type, final boolean isExposure, boolean needAd) {

        // The ad body text is kept in an AtomicReference so the load callback can set it and the
        // click listener can read it later; both are closures and can only capture effectively
        // final locals.
        final AtomicReference<String> name = new AtomicReference<String>();
        name.set("");
        // Code is the unit id sent with the exposure and click reports. In debug builds it is the
        // same fixed id the builder below uses.
        String Code = (DevelopeConsts.isDebug) ? "ca-app-pub-3940256099942544/2247696110" : adCodes;

        AdLoader.Builder builder = (DevelopeConsts.isDebug) ? new AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110") : new AdLoader.Builder(context, adCodes);
        if (needAd) {
            // A one-element array so the lambda can change it. A true isExposure means this call
            // never reports exposure. A false value allows at most one report, even if the
            // callback runs again.
            final boolean[] exposureReported = {isExposure};
            builder.forUnifiedNativeAd(unifiedNativeAd -> {
                // Set the ad text and image
                name.set(unifiedNativeAd.getBody());
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(name.get());
                RequestOptions requestOptions = new RequestOptions().priority(Priority.NORMAL);
                try {
                    // The advertiser text is already set by this point. If
                    // NotifyRecyclerAdapter.isDestroy reports the activity as gone, the callback
                    // stops before Glide, the layout change and the report.
                    if (!NotifyRecyclerAdapter.isDestroy(context)) {
                        Glide.with(context).load(unifiedNativeAd.getIcon().getUri()).apply(requestOptions).into((ImageView) unifiedNativeAdView.getImageView());
                    } else {
                        return;
                    }

                    // show the ad view at a fixed height
                    ViewGroup.LayoutParams layoutParams = unifiedNativeAdView.getLayoutParams();
                    // The height is a raw 230 pixels, not converted from dp, so the visible size
                    // changes with screen density.
                    layoutParams.height = 230;
                    unifiedNativeAdView.setLayoutParams(layoutParams);

                    // Hands the ad to the view so the SDK can track it; this happens before the
                    // exposure report.
                    unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                    // report the exposure only once
                    if (!exposureReported[0]) {
                        exposureReported[0] = true;
                        AddClickEventUtil.getInstance().notifyExposureEvent(context, name.get(), Code, type);
                    }

                } catch (Exception e) {
                    // Failed casts of the advertiser or image view, a null icon and Glide errors
                    // all end here. The view is left in whatever state it had reached.
                    e.printStackTrace();
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On a failed load the view collapses to 0 height.
                    ViewGroup.LayoutParams layoutParams = unifiedNativeAdView.getLayoutParams();
                    layoutParams.height = 0;
                    unifiedNativeAdView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAdClicked() {
                    // The click report uses the body text captured in name; before any ad has
                    // loaded that is the empty string set above.
                    AddClickEventUtil.getInstance().notifyADClickEvent(context, name.get(), Code, type);
                }
            }).build().loadAds(new AdRequest.Builder().build(), 1);
        } else {
            // With needAd false no request is sent, and the view collapses to 0 height.
            ViewGroup.LayoutParams layoutParams = unifiedNativeAdView.getLayoutParams();
            layoutParams.height = 0;
            unifiedNativeAdView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Image-only form of loadNativeAds: it loads the icon into the image view and binds the ad,
     * with no text, fixed height or event reports.
     */
    public void loadNativeAdsByImage(final Activity context, final UnifiedNativeAdView unifiedNativeAdView, String adCodes, boolean needAd) {

        AdLoader.Builder builder = (DevelopeConsts.isDebug) ? new AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110") : new AdLoader.Builder(context, adCodes);
        if (needAd) {
            builder.forUnifiedNativeAd(unifiedNativeAd -> {
                // Set the ad image
                RequestOptions requestOptions = new RequestOptions().priority(Priority.NORMAL);
                try {
                    if (!NotifyRecyclerAdapter.isDestroy(context)) {
                        Glide.with(context).load(unifiedNativeAd.getIcon().getUri()).apply(requestOptions).into((ImageView) unifiedNativeAdView.getImageView());
                    } else {
                        return;
                    }

                    // Reapplies the current layout params unchanged. A height already set to 0 by
                    // an earlier failure stays 0, because nothing here restores it.
                    ViewGroup.LayoutParams layoutParams = unifiedNativeAdView.getLayoutParams();
                    unifiedNativeAdView.setLayoutParams(layoutParams);

                    unifiedNativeAdView.setNativeAd(unifiedNativeAd);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load, like needAd false below, collapses the view to 0 height.
                    ViewGroup.LayoutParams layoutParams = unifiedNativeAdView.getLayoutParams();
                    layoutParams.height = 0;
                    unifiedNativeAdView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAdClicked() {
                }
            }).build().loadAds(new AdRequest.Builder().build(), 1);
        } else {
            ViewGroup.LayoutParams layoutParams = unifiedNativeAdView.getLayoutParams();
            layoutParams.height = 0;
            unifiedNativeAdView.setLayoutParams(layoutParams);
        }
    }


    /**
     * API time parse 1
     * "2020-08-07T10:54:25Z"
     * output "yyyy/MM/dd"
     */
    public String dateParse(String input) {
        // The first formatter has no zone, so it reads the input as device-local time. Printing
        // that time in the default zone and reparsing the text as UTC shifts it, so the input's
        // clock time is treated as UTC and shown as a local date. Example at UTC+8:
        // "2020-08-07T20:00:00Z" gives "2020/08/08".
        String output_day = null;
        try {
            // from utc to local
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // The quoted 'Z' is matched as a literal letter, not as a zone, so an input without
            // the trailing Z fails here and the method returns null.
            Date parsed = readFormat.parse(input);
            readFormat = new SimpleDateFormat("yyyy/MM/dd'T'HH:mm:ss'Z'", Locale.getDefault());
            readFormat.setTimeZone(TimeZone.getDefault());
            String output = readFormat.format(parsed);
            // output to local
            SimpleDateFormat from = new SimpleDateFormat("yyyy/MM/dd'T'HH:mm:ss'Z'", Locale.getDefault());
            from.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat to = new SimpleDateFormat("yyyy/MM/dd");
            try {
                parsed = from.parse(output);
                output_day = to.format(parsed);
            } catch (ParseException e) {
                e.printStackTrace();
                // If the reparse fails, the intermediate text, such as "2020/08/07T20:00:00Z", is
                // returned in place of a date.
                output_day = output;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output_day;
    }

    /**
     * API time parse 2
     * "2020-08-07T11:00:26.683Z"
     * output "2020/08/07"
     */
    public String dateParseV2(String input) {
        // Same chain as dateParse, but the input must have a fraction before the Z. The result is
        // the local date. Example at UTC+8: "2020-08-07T20:00:26.683Z" gives "2020/08/08".
        String output_day = null;
        try {
            // from utc to local
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date parsed = readFormat.parse(input);
            readFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS'Z'", Locale.getDefault());
            readFormat.setTimeZone(TimeZone.getDefault());
            String output = readFormat.format(parsed);
            // output to local
            SimpleDateFormat from = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS'Z'", Locale.getDefault());
            from.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat to = new SimpleDateFormat("yyyy/MM/dd");
            try {
                parsed = from.parse(output);
                output_day = to.format(parsed);
            } catch (ParseException e) {
                e.printStackTrace();
                // If the reparse fails, the intermediate text with milliseconds is returned
                // instead of a date.
                output_day = output;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output_day;
    }

    /**
     * API time parse 3
     * "2020-09-21T11:12:35.4Z"
     * output "yyyy/MM/dd HH:mm"
     */
    public String dateParseV3(String input) {
        // Prints the parsed time in the default zone and reparses that text as UTC, the same shift
        // as dateParse, but keeps hours and minutes. Example at UTC+8: "2020-09-21T11:12:35.4Z"
        // gives "2020/09/21 19:12".
        String output_day = null;
        try {
            // local time format
            SimpleDateFormat localTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            localTime.setTimeZone(TimeZone.getDefault());
            // api input time UTC+0000
            SimpleDateFormat fixData = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            fixData.setTimeZone(TimeZone.getTimeZone("UTC"));
            // output format
            SimpleDateFormat MD_Time = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            // api input
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'");
            Date parsed = readFormat.parse(input);
            String output = localTime.format(parsed);
            // output UTC time to local
            try {
                parsed = fixData.parse(output);
                output_day = MD_Time.format(parsed);
            } catch (ParseException e) {
                e.printStackTrace();
                // If the reparse fails, the seconds-level local text is returned instead.
                output_day = output;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output_day;
    }

    /**
     * API time parse 4
     * "2020-08-18T11:40:06Z"
     * "yyyy/MM/dd" output
     */
    public String dateParseV4(String input) {
        // Same chain with a space-separated intermediate text and no fraction in the input. The
        // result is the local date. Example at UTC-5: "2020-08-18T02:00:00Z" gives "2020/08/17".
        String output_day = null;
        try {
            // from utc to local
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            Date parsed = readFormat.parse(input);
            readFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            readFormat.setTimeZone(TimeZone.getDefault());
            String output = readFormat.format(parsed);
            // output to local
            SimpleDateFormat from = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            from.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat to = new SimpleDateFormat("yyyy/MM/dd");
            try {
                parsed = from.parse(output);
                output_day = to.format(parsed);
            } catch (ParseException e) {
                e.printStackTrace();
                // On failure the intermediate "yyyy/MM/dd HH:mm:ss" text is returned, not a
                // date-only string.
                output_day = output;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output_day;
    }

    /**
     * API time parse 5
     * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" or "yyyy-MM-dd'T'HH:mm:ss'Z'" input
     * "2020/08/07 11:00" output
     */
    public String dateParseV5(String input) {
        // Tries the millisecond form first. Any exception in that chain, not only a parse error,
        // leads to a second attempt without milliseconds, and if both fail the result is null.
        // Example at UTC+8: "2020-08-07T03:00:00Z" fails the first pattern and gives "2020/08/07
        // 11:00".
        String output_day = null;
        try {
            // from utc to local
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date parsed = readFormat.parse(input);
            readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            readFormat.setTimeZone(TimeZone.getDefault());
            String output = readFormat.format(parsed);
            // output to local
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            from.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat to = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            parsed = from.parse(output);
            output_day = to.format(parsed);

        } catch (Exception e) {
            // retry without milliseconds
            try {
                // Repeats the same shift with the seconds-only pattern; this attempt has no text
                // fallback.
                SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                Date parsed = readFormat.parse(input);
                readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                readFormat.setTimeZone(TimeZone.getDefault());
                String output = readFormat.format(parsed);
                // output to local
                SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                from.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat to = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                parsed = from.parse(output);
                output_day = to.format(parsed);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return output_day;
    }

    /**
     * API time parse 6
     * "2020-09-21T11:12:35Z"
     * "2020/09/21 11:12" output
     */
    public String dateParseV6(String input) {

        // Same chain as dateParseV4, but the output keeps hours and minutes. Example at UTC+8:
        // "2020-09-21T11:12:35Z" gives "2020/09/21 19:12".
        String output_day = null;
        try {
            // from utc to local
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            Date parsed = readFormat.parse(input);
            readFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            readFormat.setTimeZone(TimeZone.getDefault());
            String output = readFormat.format(parsed);
            // output to local
            SimpleDateFormat from = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            from.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat to = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            try {
                parsed = from.parse(output);
                output_day = to.format(parsed);
            } catch (ParseException e) {
                e.printStackTrace();
                // If the reparse fails, the seconds-level local text is returned.
                output_day = output;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output_day;
    }

    /**
     * get year mon
     */
    public String dateParseYearMonth(String input) {
        // Unlike the other helpers, it applies no UTC shift: the parsed clock time is printed in
        // the same default zone, so the year and month are the ones written in the input. Example:
        // "2020-08-31T23:30:00.000Z" gives "2020/08" in any zone.
        String output_day = null;
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date parsed = readFormat.parse(input);
            readFormat = new SimpleDateFormat("yyyy/MM");
            output_day = readFormat.format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output_day;
    }

    /**
     * get month-day
     */
    public String dateParseMonthDay(String input) {
        // Applies the UTC shift like dateParse and keeps only month and day, joined by a dash.
        // Example at UTC+8: "2020-08-31T20:00:00.000Z" gives "09-01".
        String output_day = null;
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date parsed = readFormat.parse(input);
            // from utc to local
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            from.setTimeZone(TimeZone.getDefault());
            String output = from.format(parsed);
            // output to local
            SimpleDateFormat to = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            to.setTimeZone(TimeZone.getTimeZone("UTC"));
            parsed = to.parse(output);
            // tune time format
            to = new SimpleDateFormat("MM-dd");
            output_day = to.format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output_day;
    }

    /**
     * get month/day
     * "2020-09-10T18:45:06"
     * output
     * "09/10"
     */
    public String dateParseMonthDayV2(String input) {
        // The Date comes from Utilities.getDateTimeFromTimeString. Its clock text in the device
        // zone is reparsed as UTC, which moves the time by the device's UTC offset before month
        // and day are taken. Example at UTC+8: a local text of "2020/09/10 18:45:06" gives
        // "09/11".
        java.util.Date parsed = Utilities.getDateTimeFromTimeString(input);
        // local format !!
        SimpleDateFormat local = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        local.setTimeZone(TimeZone.getDefault());
        // utc format !!
        SimpleDateFormat utc = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // tune day month
        SimpleDateFormat day = new SimpleDateFormat("MM/dd", Locale.getDefault());
        String output = null;
        try {
            // to local
            output = local.format(parsed);
        } catch (NullPointerException e) {
            // A NullPointerException from formatting, for example when no Date was obtained, makes
            // the method return an empty string.
            e.printStackTrace();
            return "";
        }
        try {
            // to utc
            parsed = utc.parse(output);
            // to get month_day
            output = day.format(parsed);
        } catch (ParseException e) {
            // If the reparse fails, the "yyyy/MM/dd HH:mm:ss" text is returned as is.
            e.printStackTrace();
        }
        return output;
    }

    /**
     * get local date time
     * "2020-09-10T18:45:06"
     * output
     * "yyyy/MM/dd HH:mm:ss"
     */
    public String dateParseMonthDayV3(String input) {
        // Same shift as dateParseMonthDayV2, but returns the full shifted date and time with
        // seconds. At UTC+8 a local text of "2020/09/10 18:45:06" gives "2020/09/11 02:45:06".
        java.util.Date parsed = Utilities.getDateTimeFromTimeString(input);
        // local format !!
        SimpleDateFormat local = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        local.setTimeZone(TimeZone.getDefault());
        // utc format !!
        SimpleDateFormat utc = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // output format
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        String output = null;
        try {
            // to local
            output = local.format(parsed);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "";
        }
        try {
            // to utc
            parsed = utc.parse(output);
            // to get date time
            output = day.format(parsed);

        } catch (ParseException e) {
            // On a reparse failure the unshifted local text is returned.
            e.printStackTrace();
        }
        return output;
    }

    /**
     * get  time
     * "2020-09-10T18:45:06"
     * output
     * "HH:mm"
     */
    public String dateParseTime(String input) {
        // Same shift, keeping only hours and minutes. At UTC+8 a local text of "2020/09/10
        // 18:45:06" gives "02:45", and the change of date is lost.
        java.util.Date parsed = Utilities.getDateTimeFromTimeString(input);
        // local format !!
        SimpleDateFormat local = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        local.setTimeZone(TimeZone.getDefault());
        // utc format !!
        SimpleDateFormat utc = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // tune hour minute
        SimpleDateFormat day = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String output = null;
        try {
            // to local
            output = local.format(parsed);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "";
        }
        try {
            // to utc
            parsed = utc.parse(output);
            // to get time
            output = day.format(parsed);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * switch UTC to local
     * input UTC
     * output local_dateTime
     */
    public String dateParse(String input, String format) {
        // Same UTC-to-local chain as dateParse, then formats with the caller's pattern. An invalid
        // pattern makes the SimpleDateFormat constructor throw, and an input without milliseconds
        // fails to parse; either is caught and the result is null.
        String output_day = null;
        try {
            // from utc to local
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date parsed = readFormat.parse(input);
            readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            readFormat.setTimeZone(TimeZone.getDefault());
            String output = readFormat.format(parsed);
            // output to local
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            from.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The output pattern uses the default locale and zone.
            SimpleDateFormat to = new SimpleDateFormat(format);
            parsed = from.parse(output);
            output_day = to.format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output_day;
    }

    /**
     * get now as local time
     * return "%Y-%m-%dT%H:%M:%SZ", e.g. "2020-08-06T11:00:53Z"
     */
    public String getNowDateTime() {
        // Time.setToNow uses the device's current zone, so the digits are local clock time and the
        // Z is only literal text. Example at UTC+8, when UTC is 03:00:53, the time part reads
        // "T11:00:53Z".
        Time t = new Time();
        t.setToNow();
        return t.format("%Y-%m-%dT%H:%M:%SZ");
    }

    /**
     * get last some day_from_now
     * <p>
     * return 2020-08-06T11:00:53Z
     *
     * @param dayASCOrDESC +- 代表往後或往前推dayCount天
     */
    public String getDateTimeByDay(int dayASCOrDESC) {
        // Adds dayASCOrDESC calendar days to now, going back for negative values. Calendar carries
        // across month and year ends, so 2020-12-31 plus 1 gives 2021-01-01. The formatter uses
        // the default zone, so the digits are local time followed by a literal Z.
        SimpleDateFormat simpleDateFormatUTC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, dayASCOrDESC);
        return simpleDateFormatUTC.format(cal.getTime());
    }

    /**
     * get now in API time format
     *
     * @return "2020-08-05T05:22:59.219Z"
     */
    public String getDateTime() {
        // Formats now with milliseconds in the default zone. The Z is literal, so at UTC+8 the
        // digits run eight hours ahead of UTC.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(new Date().getTime());
    }

    /**
     * converts a UTC API time to local time and adds the given days
     * return "yyyy/MM/dd HH:mm"
     *
     * @param dateTime "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
     */
    public String getCurrentDateAddDay(String dateTime, int day) {
        // Shifts the input from UTC to local as dateParse does, prints it at minute precision,
        // parses that text back into cal and moves it by day days, going back for negative values.
        // Example at UTC+8: "2020-08-07T20:00:00.000Z" with 3 gives "2020/08/11 04:00".
        SimpleDateFormat simpleDateFormat;
        String outPutMonthDay = null;
        // cal starts at the current time. If any step fails before cal is reset, the method
        // returns now, formatted, without the added days.
        Calendar cal = Calendar.getInstance();
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date parsed = readFormat.parse(dateTime);
            // from utc to local
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            from.setTimeZone(TimeZone.getDefault());
            String output = from.format(parsed);
            // output to local
            SimpleDateFormat to = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            to.setTimeZone(TimeZone.getTimeZone("UTC"));
            // output format
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            try {
                parsed = to.parse(output);
                outPutMonthDay = sdf.format(parsed);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            simpleDateFormat = sdf;
            // Parsing the minute-level text drops seconds and milliseconds before the days are
            // added.
            cal.setTime(sdf.parse(outPutMonthDay));
            cal.add(Calendar.DAY_OF_MONTH, day);
        } catch (Exception e) {
            e.printStackTrace();
            simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        }
        return simpleDateFormat.format(cal.getTime());
    }


    /**
     * get user_last_login_time to simple String
     */
    public String getLastDateTime(String dateTime, Context mContext) {
        // Turns the time since dateTime into a localized "last active" label: online up to 3
        // minutes, then minutes, hours, days, and whole 30-day months. Unlike the date helpers,
        // the parser is set to UTC directly, so the instant is read the same in every device zone.
        try {
            // android_language
            String deviceLanguage = GlobalConst.getDeviceLanguage(mContext);
            // 建立 DateFormat 的實例，server 時間為 UTC
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // input 時間 to date
            Date date1 = dateFormat.parse(dateTime);
            // time_now
            Date date2 = new Date();
            // 兩物件相差的時間
            long lastLogonTime = date1.getTime();
            long currentTime = date2.getTime();
            // A dateTime in the future gives a negative diff and so the online label.
            long diff = currentTime - lastLogonTime;
            //日期範圍
            int minutes = (int) (diff / (1000 * 60));
            // Integer division truncates, so 239,999 ms is 3 minutes and still online, while
            // 240,000 ms is 4.
            if (minutes <= 3) {
                return LanguageConfig.getInstance().Online;
            } else if (minutes >= 4 && minutes <= 59) {
                // For Chinese UI languages the number is put before the text. Other languages
                // treat the text as a format pattern that takes the number.
                if ("zh-Hant".equals(deviceLanguage) || "zh-Hans".equals(deviceLanguage)) {
                    return minutes + LanguageConfig.getInstance().Active_minutes_ago;
                } else {
                    return String.format(LanguageConfig.getInstance().Active_minutes_ago, minutes);
                }
            } else {
                // Reached only with at least 60 minutes, so hours is at least 1. Example: 125
                // minutes gives 2 hours.
                int hours = (int) (diff / (1000 * 60 * 60));
                if (hours >= 1 && hours <= 23) {
                    if ("zh-Hant".equals(deviceLanguage) || "zh-Hans".equals(deviceLanguage)) {
                        return hours + LanguageConfig.getInstance().Active_hours_ago;
                    } else {
                        return String.format(LanguageConfig.getInstance().Active_hours_ago, hours);
                    }
                } else {
                    // 1 day is 86,400,000 ms, which fits in an int. Days 1 to 30 are shown as a
                    // day count and later ones in months.
                    int days = (int) (diff / (1000 * 60 * 60 * 24));
                    // Reached with hours of 24 or more, so days is at least 1 and one of the two
                    // branches always returns.
                    if (days >= 1 && days <= 30) {
                        if ("zh-Hant".equals(deviceLanguage) || "zh-Hans".equals(deviceLanguage)) {
                            return days + LanguageConfig.getInstance().Active_days_ago;
                        } else {
                            return String.format(LanguageConfig.getInstance().Active_days_ago, days);
                        }
                    } else if (days >= 31) {
                        //逐月
                        days = days / 30;
                        return String.format(LanguageConfig.getInstance().Active_month_ago, days);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //逐月
            int mnumDay = 1;
            return String.format(LanguageConfig.getInstance().Active_month_ago, mnumDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fixed text used when even formatting the month label fails.
        return "超過1個月未上線";
    }


    /**
     * LinkMovementMethod that passes taps outside any link to the parent, so a TextView with links
     * inside a clickable row still triggers the row.
     */
    public static class MyLinkedMovementMethod extends LinkMovementMethod {
        private static MyLinkedMovementMethod sInstance;

        /**
         * Creates one shared instance on first use and returns it on every later call.
         */
        public static MyLinkedMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new MyLinkedMovementMethod();
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean result = super.onTouchEvent(widget, buffer, event);
            // If link ClickableSpan not performed, pass the click to the parent.
            if (!result && event.getAction() == MotionEvent.ACTION_UP) {
                // Only ACTION_UP triggers the forward, so one tap gives one parent click. The
                // parent is clicked only if it is a ViewGroup, and the superclass result is
                // returned unchanged.
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) parent;
                    vg.performClick();
                }
            }
            return result;
        }
    }
}
