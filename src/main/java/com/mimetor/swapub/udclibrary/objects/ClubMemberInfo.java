/*
 * Represents one club member parsed from a JSON object or restored from a Parcel. All getters are
 * read-only except the invited-to-be-owner flag, which has a setter. Both constructors fill the
 * same seven fields, and writeToParcel writes them in the order the Parcel constructor reads them,
 * turning each boolean into an int.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ClubMemberInfo implements Parcelable
{
    private final String TAG = ClubMemberInfo.class.getSimpleName();

    private String mId;
    private String mName;
    private String mAvatarURL;
    private boolean mIsOwner;
    private boolean mIsWaitingApprove;
    private int mUserId;
    private boolean mIsInvitedToBeOwner;

    public ClubMemberInfo(Parcel in)
    {
        mId = in.readString();
        mName = in.readString();
        mAvatarURL = in.readString();
        // Booleans travel as ints, and only 1 reads back as true, which matches the 1 or 0 that
        // writeToParcel writes.
        mIsOwner = in.readInt() == 1;
        mIsWaitingApprove = in.readInt() == 1;
        mUserId = in.readInt();
        mIsInvitedToBeOwner = in.readInt() == 1;
    }

    public ClubMemberInfo(JSONObject obj)
    {
        mId = obj.optString("Id");
        mName = obj.optString("Name");
        mAvatarURL = obj.optString("AvatarURL");
        mIsOwner = obj.optBoolean("IsOwner", false);
        mIsWaitingApprove = obj.optBoolean("IsWaitingApprove", false);
        // UserId defaults to -1 when missing, while optString turns the missing string fields into
        // empty strings.
        mUserId = obj.optInt("UserId", -1);
        mIsInvitedToBeOwner = obj.optBoolean("IsInvitedToBeOwner", false);
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getAvatarURL()
    {
        return mAvatarURL;
    }

    public boolean isOwner()
    {
        return mIsOwner;
    }

    public boolean isWaitingApprove()
    {
        return mIsWaitingApprove;
    }

    public int getUserId()
    {
        return mUserId;
    }

    public boolean isInvitedToBeOwner()
    {
        return mIsInvitedToBeOwner;
    }

    /**
     * This is the only field with a setter, so a member's pending owner invitation can be set or
     * cleared after loading.
     */
    public void setIsInvitedToBeOwner(boolean isInvitedToBeOwner)
    {
        mIsInvitedToBeOwner = isInvitedToBeOwner;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must keep the Parcel constructor's order: three strings, then four ints.
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mAvatarURL);
        dest.writeInt(mIsOwner ? 1 : 0);
        dest.writeInt(mIsWaitingApprove ? 1 : 0);
        dest.writeInt(mUserId);
        dest.writeInt(mIsInvitedToBeOwner ? 1 : 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ClubMemberInfo> CREATOR = new Creator<ClubMemberInfo>() {
        public ClubMemberInfo createFromParcel(Parcel in)
        {
            return new ClubMemberInfo(in);
        }

        public ClubMemberInfo[] newArray(int size)
        {
            return null;
        }
    };

    @Override
    public String toString()
    {
        return "ClubMemberInfo{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mAvatarURL='" + mAvatarURL + '\'' +
                ", mIsOwner=" + mIsOwner +
                ", mIsWaitingApprove=" + mIsWaitingApprove +
                ", mUserId=" + mUserId +
                ", mIsInvitedToBeOwner=" + mIsInvitedToBeOwner +
                '}';
    }
}
