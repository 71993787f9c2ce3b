// Stand-in for the Twitter Kit SDK (not served), written from this app's callers. Sign-in is not
// rebuilt: authorizing always fails.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

/** The user fields this app reads, as the account API sends them. */
public class User {
    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("profile_image_url")
    public String profileImageUrl;
}
