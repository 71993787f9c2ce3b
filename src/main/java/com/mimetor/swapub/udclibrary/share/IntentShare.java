/*
 * The share-text builders fill a remote string template with an item name and a link, turning
 * nulls into empty strings. The text senders each build an intent for one target app or URI
 * scheme. Every sender ends in start, which adds the new-task flag when needed and turns a missing
 * app into a log line and a toast instead of a crash.
 */
package com.mimetor.swapub.udclibrary.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the share texts for products, wishes and deals, and hands a text to a messaging app
 * (Messenger, LINE, mail, SMS, WhatsApp) through an intent.
 */
public class IntentShare {
    private static final String TAG = "IntentShare";

    /**
     * Setting one of these packages on an ACTION_SEND intent limits it to that app. If the app is
     * not installed, startActivity fails and start shows the not-found message.
     */
    private static final String PACKAGE_MESSENGER = "com.facebook.orca";
    private static final String PACKAGE_WHATSAPP = "com.whatsapp";

    // Share texts: each remote string takes the item's name as %1$s and the link as %2$s.
    public static String getMyShareProductString(Context context, String productName, String link) {
        return RemoteGetString.getRemoteString(context, "SocialShare_MyProduct", nonNull(productName), nonNull(link));
    }

    public static String getOtherUserShareProductString(Context context, String productName, String link) {
        return RemoteGetString.getRemoteString(context, "SocialShare_OtherProduct", nonNull(productName), nonNull(link));
    }

    public static String getMyShareWishString(Context context, String wishName, String link) {
        return RemoteGetString.getRemoteString(context, "SocialShare_MyWish", nonNull(wishName), nonNull(link));
    }

    public static String getOtherUserShareWishString(Context context, String wishName, String link) {
        return RemoteGetString.getRemoteString(context, "SocialShare_OtherWish", nonNull(wishName), nonNull(link));
    }

    /**
     * The deal is named by its product.
     */
    public static String getMyShareDealString(Context context, COfferStatus offerStatus, String link) {
        // Stays empty when the offer or its product is missing, so the template still gets a name
        // argument.
        String productName = "";
        if (offerStatus != null && offerStatus.getProduct() != null) {
            productName = offerStatus.getProduct().getProductName();
        }
        return RemoteGetString.getRemoteString(context, "SocialShare_MyDeal", nonNull(productName), nonNull(link));
    }

    public static void textToFacebookMessenger(Context context, String text) {
        sendText(context, text, PACKAGE_MESSENGER);
    }

    public static void textToLine(Context context, String text) {
        String encoded;
        try {
            // URLEncoder follows form encoding and writes spaces as "+". They are turned into %20
            // so the text can sit in the URI path, so "Hi there" becomes "Hi%20there". UTF-8 is a
            // charset every Java platform must support, so the catch is not expected to run.
            encoded = URLEncoder.encode(nonNull(text), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            encoded = "";
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/" + encoded)));
    }

    public static void textToMail(Context context, String subject, String text) {
        // ACTION_SENDTO with a bare mailto: address lets only mail apps answer, with the recipient
        // left empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    public static void textToSMS(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // sms_body is the extra that SMS apps read as the prefilled message.
        intent.putExtra("sms_body", text);
        start(context, intent);
    }

    public static void textToWhatsApp(Context context, String text) {
        sendText(context, text, PACKAGE_WHATSAPP);
    }

    private static void sendText(Context context, String text, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packageName);
        start(context, intent);
    }

    /**
     * A context that is not an activity starts the app in a new task. When no app takes the
     * intent, a short message says so.
     */
    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, and without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DKLog.w(TAG, "no app for " + intent);
            Toast.makeText(context, RemoteGetString.getRemoteString(context, "SocialShare_App_Not_Found"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the template arguments from printing as the word null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
