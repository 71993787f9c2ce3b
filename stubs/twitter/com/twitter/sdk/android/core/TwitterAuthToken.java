// Stand-in for the Twitter Kit SDK (not served), written from this app's callers. Sign-in is not
// rebuilt: authorizing always fails.
package com.twitter.sdk.android.core;

/** A session's token: only handed on, since no session is ever granted. */
public class TwitterAuthToken {
}
