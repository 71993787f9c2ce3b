/*
 * Holds one custom advertisement: its id, media and source type codes, file path, redirect URL,
 * title, content, provider and a local exposure flag. ClubInfo fills it field by field from JSON
 * through the setters and carries it across a Parcel by Java serialization, so each field here
 * must itself be serializable. Gson can also fill it through the SerializedName keys.
 */
package com.mimetor.swapub.udclibrary.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomAdInfo implements Serializable
{
    @SerializedName("Id")
    private String mId;
    @SerializedName("MediaType")
    private int    mMediaType;
    @SerializedName("SourceType")
    private int    mSourceType;
    @SerializedName("FilePath")
    private String mFilePath;
    @SerializedName("RedirectUrl")
    private String mRedirectUrl;
    /**
     * Has no SerializedName, so Gson maps it by its field name. ClubInfo's JSON parsing never sets
     * it, so it starts false. It is serialized with the object, so its value survives a Parcel
     * round trip through ClubInfo.
     */
    private boolean isExposure;
    @SerializedName("Title")
    private String title;
    @SerializedName("Content")
    private String content;
    /**
     * ClubInfo's JSON constructor does not copy AdProvider, so this field is null on ads built
     * there.
     */
    @SerializedName("AdProvider")
    private String adProvider;

    public String getmId()
    {
        return mId;
    }

    public void setmId(String mId)
    {
        this.mId = mId;
    }

    public int getmMediaType()
    {
        return mMediaType;
    }

    public void setmMediaType(int mMediaType)
    {
        this.mMediaType = mMediaType;
    }

    public int getmSourceType()
    {
        return mSourceType;
    }

    public void setmSourceType(int mSourceType)
    {
        this.mSourceType = mSourceType;
    }

    public String getmFilePath()
    {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath)
    {
        this.mFilePath = mFilePath;
    }

    public String getmRedirectUrl()
    {
        return mRedirectUrl;
    }

    public void setmRedirectUrl(String mRedirectUrl)
    {
        this.mRedirectUrl = mRedirectUrl;
    }

    public boolean getIsExposure()
    {
        return isExposure;
    }

    public void setIsExposure(boolean isExposure)
    {
        this.isExposure = isExposure;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getAdProvider()
    {
        return adProvider;
    }

    public void setAdProvider(String adProvider)
    {
        this.adProvider = adProvider;
    }
}
