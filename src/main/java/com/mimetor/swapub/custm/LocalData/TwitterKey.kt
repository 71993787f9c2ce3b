/*
 * Holds the Twitter consumer key and secret as shared string constants.
 */
package com.mimetor.swapub.custm.LocalData

object TwitterKey {
    val TWITTER_KEY         =   "YOUR_TWITTER_CONSUMER_KEY"
    val TWITTER_SECRET      =   "YOUR_TWITTER_CONSUMER_SECRET"
}
