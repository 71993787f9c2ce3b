/*
 * Holds one Twitter follower's id, screen name and avatar URL, parsed from a JSON user object and
 * passed between activities as a Parcelable. It also carries a selection flag used by the invite
 * screen. Missing JSON fields give an id of -1 and empty strings. The selection flag is not
 * written to the parcel, so every user rebuilt from a parcel starts unselected.
 */
package com.mimetor.swapub.twitter;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TwitterUser implements Parcelable {
    private final String TAG = "TwitterUser";

    private long mUserId;
    private String mScreenName;
    private String mAvatarURL;
    /**
     * Screen-only state kept on the shared instance; it is lost when the object is parceled.
     */
    private boolean isSelected = false;

    public TwitterUser(JSONObject jObject) {
        this.mUserId = jObject.optLong("id", -1);
        this.mScreenName = jObject.optString("screen_name");
        this.mAvatarURL = jObject.optString("profile_image_url");
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, screen name, avatar URL.
     */
    public TwitterUser(Parcel in) {
        this.mUserId = in.readLong();
        this.mScreenName = in.readString();
        this.mAvatarURL = in.readString();
    }

    public long getUserId() {
        return mUserId;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public String getAvatarURL(){
        return mAvatarURL;
    }

    public boolean isSelected(){
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected){
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mUserId);
        dest.writeString(this.mScreenName);
        dest.writeString(this.mAvatarURL);
    }

    public static final Parcelable.Creator<TwitterUser> CREATOR = new Parcelable.Creator<TwitterUser>() {
        @Override
        public TwitterUser createFromParcel(Parcel source) {
            return new TwitterUser(source);
        }

        @Override
        public TwitterUser[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        return "TwitterUser{" +
                "mUserId=" + mUserId +
                ", mScreenName='" + mScreenName + '\'' +
                ", mAvatarURL='" + mAvatarURL + '\'' +
                '}';
    }
}
