/*
 * Represents a followed or followable account parsed from a JSON object or restored from a Parcel,
 * with a getter and setter for each field. writeToParcel writes the id, avatar, name, following
 * flag and level in the order the Parcel constructor reads them. The selection flag lives only on
 * the object.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FollowAccountInfo implements Parcelable
{
	private final String TAG = FollowAccountInfo.class.getSimpleName();
	
	/**
	 * Read from the "_id" key. optInt without a fallback gives 0 when the key is missing or not a
	 * number.
	 */
	private int mID;
    private String mAvatarUrl;
    private String mName;
    private boolean mIsFollowing;
    private int mLevel;
    /**
     * Not written to the Parcel, so an instance rebuilt from one starts unselected; the flag must
     * be set again after unparceling if it matters.
     */
    private boolean isSelected = false;
    
    public FollowAccountInfo(Parcel in)
    {
    	mID = in.readInt();
        mAvatarUrl = in.readString();
        mName = in.readString();
        // The following flag is sent as 1 or 0, and only 1 reads back as true.
        mIsFollowing = in.readInt() == 1;
        mLevel = in.readInt();
    }

    public FollowAccountInfo(JSONObject obj)
    {
        mID = obj.optInt("_id");
        mAvatarUrl = obj.optString("AvatarUrl");
        mName = obj.optString("Name");
        mIsFollowing = obj.optBoolean("IsFollowing", false);
        // Level defaults to -1 when missing, unlike the id, which falls back to 0.
        mLevel = obj.optInt("Level", -1);
    }

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Must match the Parcel constructor's order: int, string, string, int, int.
		dest.writeInt(mID);
		dest.writeString(mAvatarUrl);
		dest.writeString(mName);
		dest.writeInt(mIsFollowing ? 1 : 0);
		dest.writeInt(mLevel);
	}
	
	public static final Creator<FollowAccountInfo> CREATOR = new Creator<FollowAccountInfo>()
	{
		public FollowAccountInfo createFromParcel(Parcel in)
		{
			return new FollowAccountInfo(in);
		}

		public FollowAccountInfo[] newArray(int size)
		{
			return null;
		}
	};

	@Override
	public String toString() {
		return "FollowAccountInfo{" +
				"mAvatarUrl='" + mAvatarUrl + '\'' +
				", mName='" + mName + '\'' +
				", mIsFollowing=" + mIsFollowing +
				", mID=" + mID +
				", mLevel=" + mLevel +
				'}';
	}

	public String getAvatarUrl()
    {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl)
    {
        mAvatarUrl = avatarUrl;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public boolean isFollowing()
    {
        return mIsFollowing;
    }

    public void setIsFollowing(boolean isFollowing)
    {
        mIsFollowing = isFollowing;
    }

	public int getID() {
		return mID;
	}

	public void setID(int iD) {
		mID = iD;
	}

	public int getLevel() {
		return mLevel;
	}

	public void setLevel(int level) {
		mLevel = level;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
