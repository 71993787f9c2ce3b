/*
 * Holds deep-link parameter names and app identifiers, plus checks that tell which kind of link a
 * URL string is. Every check lowercases both the URL and the key, then tests for a plain
 * substring. Matching therefore ignores case and position: a key found anywhere in the path, a
 * query name or a value counts. A null url throws NullPointerException from toLowerCase.
 */
package com.mimetor.swapub.share;

public class DeepLink {
    public static final String TAG = "DeepLink";
    public static final String SWAPUB_LINK_SCHEMA = "linkSwapub";
    public static final String SWAPUB_FB_SCHEMA = "fbSwapub";

    public static final String APP_NAME = "Swapub";
    public static final String PACKAGE = "com.mimetor.swapub";
    public static final int APP_STORE_ID = 956767433;
    /**
     * Property name used in App Links metadata for the Android target URL.
     */
    public static final String ANDROID_URL = "al:android:url";

    public static final String PRODUCT_ID = "ProductID";
    public static final String WISH_ID = "WishID";
    public static final String DEAL_ID = "DealID";
    public static final String PROFILE_ID = "ProfileID";
    public static final String CLUB_ID = "ClubID";
    public static final String SEARCH_ID = "SearchID";
    public static final String OFFER_USER_ID = "OfferUserID";
    public static final String EMAIL_VERIFIED = "EmailVerified";
    public static final String SPECIAL_ZONE = "SpecialZone";
    public static final String WEB_URL = "WebUrl";


    /**
     * For example a URL containing "LinkSwapub" or "LINKSWAPUB" matches, since both sides are
     * lowercased first.
     */
    public static boolean isContainsSwapubLink(String url) {
        return url.toLowerCase().contains(SWAPUB_LINK_SCHEMA.toLowerCase());
    }


    public static boolean isContainsProductId(String url) {
        return url.toLowerCase().contains(PRODUCT_ID.toLowerCase());
    }


    public static boolean isContainsWishId(String url) {
        return url.toLowerCase().contains(WISH_ID.toLowerCase());
    }


    public static boolean isContainsDealId(String url) {
        return url.toLowerCase().contains(DEAL_ID.toLowerCase());
    }


    public static boolean isContainsProfileId(String url) {
        return url.toLowerCase().contains(PROFILE_ID.toLowerCase());
    }


    public static boolean isContainsClubId(String url) {
        return url.toLowerCase().contains(CLUB_ID.toLowerCase());
    }


    public static boolean isContainsSearchId(String url) {
        return url.toLowerCase().contains(SEARCH_ID.toLowerCase());
    }


    /**
     * True only when both the product key and the offer-user key occur, e.g.
     * "productid=5&offeruserid=7"; either key alone gives false here, while the product key alone
     * already satisfies isContainsProductId.
     */
    public static boolean isPrivateMessage(String url) {
        return url.toLowerCase().contains(PRODUCT_ID.toLowerCase())
                && url.toLowerCase().contains(OFFER_USER_ID.toLowerCase());
    }

    public static boolean isEmailVerified(String url) {
        return url.toLowerCase().contains(EMAIL_VERIFIED.toLowerCase());
    }

    public static boolean isContainsSpecialZone(String url) {
        return url.toLowerCase().contains(SPECIAL_ZONE.toLowerCase());
    }



    public static boolean isContainsWebUrl(String url) {
        return url.toLowerCase().contains(WEB_URL.toLowerCase());
    }
}
