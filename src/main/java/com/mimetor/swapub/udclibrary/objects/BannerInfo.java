/*
 * Describes one banner: its image and redirect URLs, open type, background color, and optional
 * title, video, log and custom ad details, built from a JSONObject or restored from a Parcel. The
 * JSON constructor reads the top-level keys, takes the title and video name from the nested
 * ExtInfo object, and builds LogInfo and CustomAdInfo only when their keys hold a non-null value.
 * writeToParcel and the protected Parcel constructor move fields in one fixed order and hand the
 * color and ExtInfo to their own nested Parcelable classes. The Gson keys on the fields reuse the
 * same key constants.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.objects.swapub.GameInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class BannerInfo implements Parcelable {
    public static final String BANNER_ID = "BannerID";
    public static final String KEY_IMAGE_URL = "ImageUrl";
    public static final String KEY_REDIRECT_URL = "RedirectUrl";
    public static final String KEY_OPEN_TYPE = "OpenType";
    public static final String ID_KEY = "ID";
    public static final String KEY_IMAGE_COLOR = "ImageColor";
    public static final String KEY_LOG_INFO = "LogInfo";
    public static final String KEY_GAME_INFO = "GameInfo";
    public static final String KEY_CUSTOM_AD_INFO = "CustomAdInfo";
    /**
     * Read from inside the ExtInfo object, not from the top level of the banner JSON.
     */
    public static final String KEY_VIDEO_URL = "BannerVideoFileName";
    /**
     * The JSON constructor reads this key inside ExtInfo, the same name as on ExtInfo's field.
     */
    public static final String KEY_TITLE = "Title";
    /**
     * 5000 milliseconds, that is, 5 seconds.
     */
    public static final int BANNER_AUTO_SWITCH_INTERVAL_MS = 5000;
    public static final String REDIRECT_URL_AD_KEY = "RedirectUrlAD";

    public static final String FAIR_CATEGORY_ID = "NormalNineGrid";

    @SerializedName(BANNER_ID)
    private String bannerID;

    @SerializedName(KEY_IMAGE_URL)
    private String mImageUrl;
    @SerializedName(KEY_REDIRECT_URL)
    private String mRedirectUrl;
    @SerializedName(KEY_OPEN_TYPE)
    private int mOpenType;
    @SerializedName(KEY_IMAGE_COLOR)
    private ImageColor mImageColor = new ImageColor();
    @SerializedName("ExtInfo")
    private ExtInfo mExtInfo = new ExtInfo();
    @SerializedName(KEY_CUSTOM_AD_INFO)
    private CustomAdInfo customAdInfo;
    @SerializedName(KEY_LOG_INFO)
    private LogInfo logInfo;
    /**
     * Not read by the JSON constructor; it comes only from setGameInfo or from a parcel.
     */
    @SerializedName(KEY_GAME_INFO)
    private GameInfo gameInfo;
    /**
     * Filled from ExtInfo by the JSON constructor, which first sets both to "" so they are never
     * null once it returns.
     */
    private String mTitle;
    private String mVideoUrl;
    /**
     * Starts false and changes only through setCTRRecord.
     */
    private boolean isCTRRecord;

    public BannerInfo(JSONObject jsonObject) {
        this.bannerID = jsonObject.optString(BANNER_ID);
        this.mImageUrl = jsonObject.optString(KEY_IMAGE_URL);
        // The raw URL is passed through Utilities.replaceS3toCDN, and getImageUrl returns the
        // result of that call.
        this.mImageUrl = Utilities.replaceS3toCDN(mImageUrl);
        this.mRedirectUrl = jsonObject.optString(KEY_REDIRECT_URL);
        // optInt gives 0 when OpenType is missing or not a number.
        this.mOpenType = jsonObject.optInt(KEY_OPEN_TYPE);
        // When ImageColor is absent or not an object, optJSONObject returns null and the
        // components are left at 0.
        JSONObject imageColorJson = jsonObject.optJSONObject(KEY_IMAGE_COLOR);
        this.mImageColor = imageColorJson != null ? new ImageColor(imageColorJson) : new ImageColor();
        this.mTitle = "";
        this.mVideoUrl = "";

        // isNull covers both a missing key and JSON null; optJSONObject then returns null for a
        // non-object value, such as a string, and the extJson check leaves the title and video at
        // "".
        if (!jsonObject.isNull("ExtInfo")) {
            JSONObject extJson = jsonObject.optJSONObject("ExtInfo");
            if (extJson != null) {
                this.mTitle = extJson.optString(KEY_TITLE);
                this.mVideoUrl = extJson.optString(KEY_VIDEO_URL);
            }
        }

        // logInfo stays null when the key is missing or JSON null, so callers of getLogInfo must
        // handle null.
        if (!jsonObject.isNull(KEY_LOG_INFO)) {
            JSONObject logInfoJson = jsonObject.optJSONObject(KEY_LOG_INFO);
            logInfo = new LogInfo();
            // A missing sub-key gives "" for the string fields and 0 for Type.
            logInfo.setModule(logInfoJson.optString("Module"));
            logInfo.setAction(logInfoJson.optString("Action"));
            logInfo.setType(logInfoJson.optInt("Type"));
            logInfo.setDataId(logInfoJson.optString("DataId"));
        }

        // Same rule as LogInfo: customAdInfo is built only when the key holds a non-null value and
        // stays null otherwise.
        if (!jsonObject.isNull(KEY_CUSTOM_AD_INFO)) {
            JSONObject customAdInfoJson = jsonObject.optJSONObject(KEY_CUSTOM_AD_INFO);
            customAdInfo = new CustomAdInfo();
            customAdInfo.setmId(customAdInfoJson.optString("Id"));
            customAdInfo.setmMediaType(customAdInfoJson.optInt("MediaType"));
            customAdInfo.setmSourceType(customAdInfoJson.optInt("SourceType"));
            customAdInfo.setmFilePath(customAdInfoJson.optString("FilePath"));
            customAdInfo.setmRedirectUrl(customAdInfoJson.optString("RedirectUrl"));
        }

    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public int getOpenType() {
        return mOpenType;
    }

    public ImageColor getImageColor() {
        return mImageColor;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public ExtInfo getmExtInfo() {
        return mExtInfo;
    }

    public void setmExtInfo(ExtInfo mExtInfo) {
        this.mExtInfo = mExtInfo;
    }

    public CustomAdInfo getCustomAdInfo() {
        return customAdInfo;
    }

    public void setCustomAdInfo(CustomAdInfo customAdInfo) {
        this.customAdInfo = customAdInfo;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public boolean isCTRRecord() {
        return isCTRRecord;
    }

    public void setCTRRecord(boolean CTRRecord) {
        isCTRRecord = CTRRecord;
    }

    /**
     * RGB components read from the R, G and B keys, each defaulting to 0; the no-arg constructor
     * also leaves all three at 0.
     */
    public static class ImageColor implements Parcelable {
        public int R;
        public int G;
        public int B;

        public ImageColor() {

        }

        public ImageColor(JSONObject jsonObject) {
            this.R = jsonObject.optInt("R", 0);
            this.G = jsonObject.optInt("G", 0);
            this.B = jsonObject.optInt("B", 0);
        }

        @Override
        public String toString() {
            return "ImageColor{" + "R=" + R + ", G=" + G + ", B=" + B + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.R);
            dest.writeInt(this.G);
            dest.writeInt(this.B);
        }

        /**
         * Reads R, G and B in the order writeToParcel writes them.
         */
        protected ImageColor(Parcel in) {
            this.R = in.readInt();
            this.G = in.readInt();
            this.B = in.readInt();
        }

        public static final Parcelable.Creator<ImageColor> CREATOR = new Parcelable.Creator<ImageColor>() {
            @Override
            public ImageColor createFromParcel(Parcel source) {
                return new ImageColor(source);
            }

            @Override
            public ImageColor[] newArray(int size) {
                return new ImageColor[size];
            }
        };
    }

    /**
     * Gson-mapped holder whose keys match KEY_VIDEO_URL and KEY_TITLE; it goes into the parcel as
     * videoUrl, title and then disKeyWord.
     */
    public static class ExtInfo implements Parcelable {
        @SerializedName("BannerVideoFileName")
        private String videoUrl;

        @SerializedName("Title")
        private String title;

        @SerializedName("DisKeyWord")
        private String disKeyWord;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDisKeyWord() {
            return disKeyWord;
        }

        public void setDisKeyWord(String disKeyWord) {
            this.disKeyWord = disKeyWord;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.videoUrl);
            dest.writeString(this.title);
            dest.writeString(this.disKeyWord);
        }

        public ExtInfo() {
        }

        protected ExtInfo(Parcel in) {
            this.videoUrl = in.readString();
            this.title = in.readString();
            this.disKeyWord = in.readString();
        }

        public static final Parcelable.Creator<ExtInfo> CREATOR = new Parcelable.Creator<ExtInfo>() {
            @Override
            public ExtInfo createFromParcel(Parcel source) {
                return new ExtInfo(source);
            }

            @Override
            public ExtInfo[] newArray(int size) {
                return new ExtInfo[size];
            }
        };
    }

    @Override
    public String toString() {
        return "BannerInfo{" +
                "mImageUrl='" + mImageUrl + '\'' +
                ", mRedirectUrl='" + mRedirectUrl + '\'' +
                ", mOpenType=" + mOpenType +
                ", mImageColor=" + mImageColor +
                ", title=" + mTitle +
                ", videoUrl=" + mVideoUrl +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the protected Parcel constructor field by field. writeParcelable
        // stores the class name with the data, which is why the reader passes class loaders, and a
        // null value comes back as null.
        dest.writeString(this.bannerID);
        dest.writeString(this.mImageUrl);
        dest.writeString(this.mRedirectUrl);
        dest.writeInt(this.mOpenType);
        dest.writeParcelable(this.mImageColor, flags);
        dest.writeParcelable(this.mExtInfo, flags);
        // writeSerializable takes a Serializable, so LogInfo goes through Java serialization
        // rather than being parcelled itself.
        dest.writeSerializable(this.logInfo);
        dest.writeParcelable(this.gameInfo, flags);
        dest.writeString(this.mTitle);
        dest.writeString(this.mVideoUrl);
    }

    /**
     * Reads back the ten written values in write order; mExtInfo and mImageColor are replaced by
     * whatever the parcel held, null included.
     */
    protected BannerInfo(Parcel in) {
        this.bannerID = in.readString();
        this.mImageUrl = in.readString();
        this.mRedirectUrl = in.readString();
        this.mOpenType = in.readInt();
        this.mImageColor = in.readParcelable(ImageColor.class.getClassLoader());
        this.mExtInfo = in.readParcelable(ExtInfo.class.getClassLoader());
        this.logInfo = (LogInfo) in.readSerializable();
        this.gameInfo = in.readParcelable(GameInfo.class.getClassLoader());
        this.mTitle = in.readString();
        this.mVideoUrl = in.readString();
    }

}
