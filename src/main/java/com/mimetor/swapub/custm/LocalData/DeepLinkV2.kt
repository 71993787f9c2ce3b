/*
 * Holds the key names and schema strings that identify deep link data, and offers a yes-or-no
 * check for each kind of link. Every check lowercases both the incoming data string and its
 * constant, then tests for a substring, so the key can sit anywhere in the string with any casing.
 * The checks do not depend on each other, and none of them reads a value out of the link.
 */
package com.mimetor.swapub.custm.LocalData

object DeepLinkV2 {
    val TAG = "DeepLinkV2"

    val ANDROID_URL = "al:android:url"
    val SWAPUB_FB_SCHEMA = "fbSwapub"
    val SWAPUB_LINK_SCHEMA = "linkSwapub"

    val PRODUCT_ID = "ProductID"
    val WISH_ID = "WishID"
    val DEAL_ID = "DealID"
    val PROFILE_ID = "ProfileID"
    val CLUB_ID = "ClubID"
    val SEARCH_ID = "SearchID"
    val SPECIAL_ZONE = "SpecialZone"
    val WEB_URL = "WebUrl"
    val APP_NAME = "Swapub"
    val PACKAGE = "com.mimetor.swapub"
    val OFFER_USER_ID = "OfferUserID"
    val EMAIL_VERIFIED = "EmailVerified"

    val BEANGO_SWAPUB = "beangoSwapub"
    val BEANGO = "beango"
    val BIND = "Bind"
    val BIND_RESULT = "BindResult"

    val APP_STORE_ID = 956767433

    fun isContainsSwapubLink(dataString: String): Boolean {
        return dataString.toLowerCase().contains(SWAPUB_LINK_SCHEMA.toLowerCase())
    }

    fun isContainsProductId(dataString: String): Boolean {
        return dataString.toLowerCase().contains(PRODUCT_ID.toLowerCase())
    }

    fun isContainsWishId(dataString: String): Boolean {
        return dataString.toLowerCase().contains(WISH_ID.toLowerCase())
    }

    fun isContainsDealId(dataString: String): Boolean {
        return dataString.toLowerCase().contains(DEAL_ID.toLowerCase())
    }

    fun isContainsProfileId(dataString: String): Boolean {
        return dataString.toLowerCase().contains(PROFILE_ID.toLowerCase())
    }

    fun isContainsClubId(dataString: String): Boolean {
        return dataString.toLowerCase().contains(CLUB_ID.toLowerCase())
    }

    fun isContainsSearchId(dataString: String): Boolean {
        return dataString.toLowerCase().contains(SEARCH_ID.toLowerCase())
    }

    /**
     * Returns true only if both ProductID and OfferUserID appear. Such a link also makes
     * isContainsProductId true, so the order in which a caller runs the checks decides which case
     * it takes.
     */
    fun isPrivateMessage(dataString: String): Boolean {
        return (dataString.toLowerCase()
            .contains(PRODUCT_ID.toLowerCase()) && dataString.toLowerCase()
            .contains(OFFER_USER_ID.toLowerCase()))
    }

    fun isEmailVerified(dataString: String): Boolean {
        return (dataString.toLowerCase()).contains(EMAIL_VERIFIED.toLowerCase())
    }

    fun isContainsSpecialZone(dataString: String): Boolean {
        return dataString.toLowerCase().contains(SPECIAL_ZONE.toLowerCase())
    }

    fun isContainsWebUrl(dataString: String): Boolean {
        return dataString.toLowerCase().contains(WEB_URL.toLowerCase())
    }

}
