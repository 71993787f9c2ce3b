/*
 * Holds one product listing and moves it between the server's JSON, Gson (through the
 * SerializedName keys) and Android Parcels. The JSON constructor reads every key with lenient opt*
 * calls, re-parses nested objects from their text form, and keeps field defaults for missing keys.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so the two
 * must always be edited together. Beside server data it carries client-side state (selection flag,
 * my location, a stored distance, a click-record flag). The static weightSort and distanceSort
 * return sorted copies of product lists using the weight and distance fields.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.CustomAdInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo implements Parcelable{

    /**
     * Values held in mStatus and returned by getStatus; the numbering skips 7 and 8, and
     * STATUS_NONE (0) is what the JSON constructor leaves when Status is absent.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_OPEN = 1; // 已發布
    public static final int STATUS_DEAL = 2; // 已交換
    public static final int STATUS_CLOSED = 3;// 已下架
    public static final int STATUS_PROCESSING = 4;// 交換中
    public static final int STATUS_CLOSED_FROM_OFFICIAL = 5;// 官方下架
    public static final int STATUS_DEAL_AND_THEN_CLOSED = 6;// 已交換後下架
    public static final int STATUS_OFFICAIAL_CLOSED = 9; // 官方下架
    public static final int STATUS_USER_CLOSED = 10;// 已下架，使用者未交換而下架
    public static final int STATUS_PAYMENT = 11;
    public static final int STATUS_SEND = 12; //寄送

    /**
     * The list fields start as empty lists so the JSON constructor can append to them and the
     * short constructors can add a picture URL at once; the Parcel constructor replaces these
     * lists with the ones it reads.
     */
    @SerializedName("Infos")
    private ArrayList<String> mInfos = new ArrayList<>();
    @SerializedName("FaceToFaceInfos")
    private ArrayList<String> mFaceToFaceInfos = new ArrayList<>();
    @SerializedName("Options")
    private ArrayList<String> mOptions = new ArrayList<>();
    /**
     * Starts as an empty CLocation so it is not null when the JSON has no Location key.
     */
    @SerializedName("Location")
    private CLocation mLocation = new CLocation();
    /**
     * Filled with getDouble in the JSON constructor, so one non-numeric entry throws and ends
     * parsing of every later key.
     */
    @SerializedName("Gps")
    private ArrayList<Double> mGps = new ArrayList<>();
    @SerializedName("Wants")
    private CWants mWants = new CWants();
    @SerializedName("PictureUrls")
    private ArrayList<String> mPictureUrls = new ArrayList<>();
    @SerializedName("PictureColors")
    private ArrayList<CColors> mPictureColors = new ArrayList<>();
    @SerializedName("Categories")
    private ArrayList<CategoryInfo> mCategories = new ArrayList<>();
    @SerializedName("Tags")
    private ArrayList<String> mTags = new ArrayList<>();

    //置頂用戶資訊
    @SerializedName("BillboardUserInfos")
    private ArrayList<BillboardUserInfos> billboardUserInfos=new ArrayList<>();

    //加權值
    @SerializedName("Weight")
    private int weight;
    @SerializedName("_id")
    private String mID;
    @SerializedName("ProductName")
    private String mProductName;
    @SerializedName("AdUrl")
    private String adUrl;
    @SerializedName("Description")
    private String mDescription;
    /**
     * The JSON constructor defaults this to -1 when LikeCount is absent, so a missing count
     * differs from a real zero; the other constructors leave it at 0.
     */
    @SerializedName("LikeCount")
    private int mLikeCount;
    @SerializedName("LikeStatus")
    private boolean mLikeStatus;
    @SerializedName("CreateDate")
    private String mCreateDate;
    @SerializedName("LastUpdateDate")
    private String mLastUpdateDate;
    /**
     * Stays null unless the JSON has a non-empty Owner value or a Parcel supplies one.
     */
    @SerializedName("Owner")
    private AccountInfo mOwner;
    @SerializedName("IsTracked")
    private boolean mIsTracked;
    @SerializedName("Status")
    private int mStatus;
    @SerializedName("StatusArgu1")
    private int mStatusArgu1;
    @SerializedName("StatusArgu2")
    private int mStatusArgu2;
    @SerializedName("MessageCount")
    private int mMessageCount;
    @SerializedName("HasUserMessage")
    private boolean mHasUserMessage;
    @SerializedName("HasUserPublicMessage")
    private boolean mHasUserPublicMessage;
    @SerializedName("HasUserNormalOffered")
    private boolean mHasUserNormalOffered;
    /**
     * Set only from a non-empty SwapTarget value or a Parcel; there is no setter, so otherwise it
     * stays null.
     */
    @SerializedName("SwapTarget")
    private CProduct_SwapTargetInfo mSwapTargetInfo;
    @SerializedName("OfferNum")
    private int mOfferNum;
    @SerializedName("FreeToGive")
    private boolean mFreeToGive;
    /**
     * Set by the JSON constructor only when both Latitude and Longitude are present;
     * getDistanceWithMe returns -1 while it is null.
     */
    @SerializedName("Coordinates")
    private Coordinates coordinates;
    /**
     * Client-side flag with no JSON key; the JSON constructor never sets it, yet it is carried
     * through Parcels.
     */
    private boolean isSelected = false;
    /**
     * Filled only through setDistance and read by comparatorDistance; it is not written to the
     * Parcel, so an unparceled copy has 0.
     */
    private int distance; // 我與商品之間的距離
    /**
     * Set by callers through setMyLocation and used by getDistanceWithMe as the starting point; it
     * is carried through Parcels.
     */
    private Location myLocation;// 我的位置
    /**
     * The JSON constructor builds this by hand from five keys; it is not written to the Parcel, so
     * an unparceled copy has null.
     */
    @SerializedName("CustomAdInfo")
    private CustomAdInfo customAdInfo;
    /**
     * Neither read from JSON nor written to the Parcel; it changes only through setCTRRecord.
     */
    private boolean isCTRRecord;
    /**
     * Read from IsStore in JSON but not written to the Parcel, so an unparceled copy reads false.
     */
    @SerializedName("IsStore")
    private boolean isStore;
    /**
     * Reads values in the same order writeToParcel writes them; reading one item out of place
     * shifts every later field. Fields the Parcel does not carry keep their initializer values.
     */
    protected ProductInfo(Parcel in) {
        weight=in.readInt();
        mID = in.readString();
        mProductName = in.readString();
        adUrl= in.readString();
        mInfos = in.createStringArrayList();
        mFaceToFaceInfos= in.createStringArrayList();
        mOptions = in.createStringArrayList();
        mDescription = in.readString();
        mLikeCount = in.readInt();
        mLikeStatus = in.readByte() != 0;
        mLocation = in.readParcelable(CLocation.class.getClassLoader());
        // readList appends into an existing list, so a fresh list is made before reading the Gps
        // values.
        mGps = new ArrayList<>();
        in.readList(mGps, Double.class.getClassLoader());
        mCreateDate = in.readString();
        mLastUpdateDate = in.readString();
        mOwner = in.readParcelable(AccountInfo.class.getClassLoader());
        mWants = in.readParcelable(CWants.class.getClassLoader());
        mIsTracked = in.readByte() != 0;
        mStatus = in.readInt();
        mStatusArgu1 = in.readInt();
        mStatusArgu2 = in.readInt();
        mMessageCount = in.readInt();
        mHasUserMessage = in.readByte() != 0;
        mHasUserPublicMessage = in.readByte() != 0;
        mHasUserNormalOffered = in.readByte() != 0;
        mPictureUrls = in.createStringArrayList();
        mPictureColors = in.createTypedArrayList(CColors.CREATOR);
        mCategories = in.createTypedArrayList(CategoryInfo.CREATOR);
        mTags = in.createStringArrayList();
        mSwapTargetInfo = in.readParcelable(CProduct_SwapTargetInfo.class.getClassLoader());
        mOfferNum = in.readInt();
        mFreeToGive = in.readByte() != 0;
        coordinates=in.readParcelable(Coordinates.class.getClassLoader());
        isSelected=in.readByte() != 0;
        myLocation=in.readParcelable(Location.class.getClassLoader());
        billboardUserInfos=in.createTypedArrayList(BillboardUserInfos.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild a product sent through a Parcel and newArray when
     * it needs a typed array of them.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    /**
     * Builds a minimal product from an offer entry: only the ID, one picture URL and the status;
     * the other fields keep their defaults, for example an empty category list, 0 likes and a null
     * owner.
     */
    public ProductInfo(OfferItemInfo offerItemInfo) {
        mID = offerItemInfo.getProductID();
        mPictureUrls.add(offerItemInfo.getPictureUrl());
        mStatus = offerItemInfo.getStatus();
    }

    /**
     * Same minimal product built from raw values; pictureUrl is added even when it is null, so the
     * picture list then holds one null entry.
     */
    public ProductInfo(String productID, String pictureUrl, int status) {
        mID = productID;
        mPictureUrls.add(pictureUrl);
        mStatus = status;
    }

    /**
     * All parsing shares one try block: a JSONException from a nested parse, getDouble or
     * getJSONObject stops reading at that key, prints the stack trace and leaves a partly filled
     * product with all later fields at their defaults.
     */
    public ProductInfo(JSONObject jsonObject) {

        try {
            // optInt gives 0 and optString gives an empty string for absent keys, so these plain
            // fields never throw.
            weight=jsonObject.optInt("Weight");
            mID = jsonObject.optString("_id");
            mProductName = jsonObject.optString("ProductName");
            adUrl=jsonObject.optString("AdUrl");
            // optJSONArray returns null when Infos is absent or not an array, so the loop is
            // skipped; optString(i) turns non-string entries into their text.
            JSONArray jsonArray = jsonObject.optJSONArray("Infos");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    mInfos.add(jsonArray.optString(i));
                }
            }
            JSONArray faceToFaceArray = jsonObject.optJSONArray("FaceToFaceInfos");
            if (faceToFaceArray != null) {
                for (int i = 0; i < faceToFaceArray.length(); i++) {
                    mFaceToFaceInfos.add(faceToFaceArray.optString(i));
                }
            }
            JSONArray optionsJsonArray = jsonObject.optJSONArray("Options");
            if (optionsJsonArray != null) {
                for (int i = 0; i < optionsJsonArray.length(); i++) {
                    mOptions.add(optionsJsonArray.optString(i));
                }
            }
            mDescription = jsonObject.optString("Description");
            mLikeCount = jsonObject.optInt("LikeCount", -1);
            mLikeStatus = jsonObject.optBoolean("LikeStatus");
            // A nested object comes back from optString as its JSON text, which the next step
            // parses again into a JSONObject.
            String location = jsonObject.optString("Location");
            // optString gives an empty string when Location is absent; mLocation then keeps its
            // empty CLocation from the field initializer.
            if (!TextUtils.isEmpty(location)) {
                mLocation = new CLocation(new JSONObject(location));
            }
            JSONArray gpsJsonArray = jsonObject.optJSONArray("Gps");
            if (gpsJsonArray != null) {
                for (int i = 0; i < gpsJsonArray.length(); i++) {
                    mGps.add(gpsJsonArray.getDouble(i));
                }
            }
            mCreateDate = jsonObject.optString("CreateDate");
            mLastUpdateDate = jsonObject.optString("LastUpdateDate");
            // mOwner stays null when Owner is absent or empty.
            if (!TextUtils.isEmpty(jsonObject.optString("Owner"))) {
                // Re-parses the Owner text into a JSONObject; if the text is not an object,
                // JSONException ends the rest of the parse.
                mOwner = new AccountInfo(new JSONObject(jsonObject.optString("Owner")));
            }
            // When Wants is absent, mWants keeps the empty CWants from its initializer.
            String wants = jsonObject.optString("Wants");
            if (!TextUtils.isEmpty(wants)) {
                mWants = new CWants(new JSONObject(wants));
            }
            mIsTracked = jsonObject.optBoolean("IsTracked");
            // Status, StatusArgu1 and StatusArgu2 default to 0 when absent; 0 matches STATUS_NONE.
            mStatus = jsonObject.optInt("Status");
            mStatusArgu1 = jsonObject.optInt("StatusArgu1");
            mStatusArgu2 = jsonObject.optInt("StatusArgu2");
            mMessageCount = jsonObject.optInt("MessageCount");
            mHasUserMessage = jsonObject.optBoolean("HasUserMessage");
            mHasUserPublicMessage = jsonObject.optBoolean("HasUserPublicMessage");
            mHasUserNormalOffered=jsonObject.optBoolean("HasUserNormalOffered");

            // PictureUrls and PictureColors are skipped when absent or empty.
            if (!TextUtils.isEmpty(jsonObject.optString("PictureUrls"))) {
                // Appends to the list the initializer created; text that is not a JSON array
                // throws and skips all later keys.
                JSONArray urlJsonArray = new JSONArray(jsonObject.optString("PictureUrls"));
                for (int i = 0; i < urlJsonArray.length(); i++) {
                    mPictureUrls.add(urlJsonArray.optString(i));
                }
            }

            // getJSONObject throws for an entry that is not an object, so one bad color entry
            // stops the whole remaining parse.
            if (!TextUtils.isEmpty(jsonObject.optString("PictureColors"))) {
                JSONArray picturecolorJsonArray = new JSONArray(jsonObject.optString("PictureColors"));
                for (int i = 0; i < picturecolorJsonArray.length(); i++) {
                    mPictureColors.add(new CColors(picturecolorJsonArray.getJSONObject(i)));
                }
            }

            // Each category entry must be an object; the same rule as for the picture colors
            // applies.
            if (!TextUtils.isEmpty(jsonObject.optString("Categories"))) {
                JSONArray categoryJsonArray = new JSONArray(jsonObject.optString("Categories"));
                for (int i = 0; i < categoryJsonArray.length(); i++) {
                    mCategories.add(new CategoryInfo(categoryJsonArray.getJSONObject(i)));
                }
            }
            // customAdInfo from the ProductInfo JSONObject
            if(!jsonObject.isNull("CustomAdInfo")){
                JSONObject jsonObject_customAdInfo = jsonObject.optJSONObject("CustomAdInfo");
                customAdInfo = new CustomAdInfo();
                customAdInfo.setmId(jsonObject_customAdInfo.optString("Id"));
                customAdInfo.setmMediaType(jsonObject_customAdInfo.optInt("MediaType"));
                customAdInfo.setmSourceType(jsonObject_customAdInfo.optInt("SourceType"));
                customAdInfo.setmFilePath(jsonObject_customAdInfo.optString("FilePath"));
                customAdInfo.setmRedirectUrl(jsonObject_customAdInfo.optString("RedirectUrl"));
            }

            // Tags are taken with optString, so numbers or booleans in the array are stored as
            // their text.
            if (!TextUtils.isEmpty(jsonObject.optString("Tags"))) {
                JSONArray tagsJsonArray = new JSONArray(jsonObject.optString("Tags"));
                for (int i = 0; i < tagsJsonArray.length(); i++) {
                    mTags.add(tagsJsonArray.optString(i));
                }
            }
            mOfferNum = jsonObject.optInt("OfferNum");
            mFreeToGive = jsonObject.optBoolean("FreeToGive");
            // Re-parses the SwapTarget text the same way as Owner; without it mSwapTargetInfo
            // stays null.
            if (!TextUtils.isEmpty(jsonObject.optString("SwapTarget"))) {
                mSwapTargetInfo = new CProduct_SwapTargetInfo(new JSONObject(jsonObject.optString("SwapTarget")));
            }

            JSONObject coordinatesJsonObject=jsonObject.optJSONObject("Coordinates");
            // Both keys must exist before a Coordinates is made; getDouble still throws if either
            // value is not a number.
            if (coordinatesJsonObject != null && coordinatesJsonObject.has("Latitude") && coordinatesJsonObject.has("Longitude")){
                coordinates=new Coordinates();
                coordinates.setLatitude(coordinatesJsonObject.getDouble("Latitude"));
                coordinates.setLongitude(coordinatesJsonObject.getDouble("Longitude"));

            }
            isStore=jsonObject.optBoolean("IsStore");
            // Each entry must be an object that BillboardUserInfos can read; a bad entry stops the
            // parse here.
            if (!TextUtils.isEmpty(jsonObject.optString("BillboardUserInfos"))){
                JSONArray billboardUserInfoJsonArray=new JSONArray(jsonObject.optString("BillboardUserInfos"));
                for (int i=0;i<billboardUserInfoJsonArray.length();i++){
                    billboardUserInfos.add(new BillboardUserInfos(billboardUserInfoJsonArray.getJSONObject(i)));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    /**
     * The getters for list fields return the field itself, so callers that add or remove items
     * change this product directly.
     */
    public ArrayList<String> getInfos() {
        return mInfos;
    }

    public void setInfos(ArrayList<String> infos) {
        mInfos = infos;
    }

    public ArrayList<String> getFaceToFaceInfos() {
        return mFaceToFaceInfos;
    }

    public ArrayList<String> getOptions() {
        return mOptions;
    }

    public void setOptions(ArrayList<String> options) {
        mOptions = options;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public boolean isLikeStatus() {
        return mLikeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        mLikeStatus = likeStatus;
    }

    public CLocation getLocation() {
        return mLocation;
    }

    public void setLocation(CLocation location) {
        mLocation = location;
    }

    public ArrayList<Double> getGps() {
        return mGps;
    }

    public void setGps(ArrayList<Double> gps) {
        mGps = gps;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(String createDate) {
        mCreateDate = createDate;
    }

    public String getLastUpdateDate() {
        return mLastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        mLastUpdateDate = lastUpdateDate;
    }

    public AccountInfo getOwner() {
        return mOwner;
    }

    public void setOwner(AccountInfo owner) {
        mOwner = owner;
    }

    public CWants getWants() {
        return mWants;
    }

    public void setWants(CWants wants) {
        mWants = wants;
    }

    public boolean isIsTracked() {
        return mIsTracked;
    }

    public void setIsTracked(boolean isTracked) {
        mIsTracked = isTracked;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getStatusArgu1() {
        return mStatusArgu1;
    }

    public void setStatusArgu1(int statusArgu1) {
        mStatusArgu1 = statusArgu1;
    }

    public int getStatusArgu2() {
        return mStatusArgu2;
    }

    public void setStatusArgu2(int statusArgu2) {
        mStatusArgu2 = statusArgu2;
    }

    public int getMessageCount() {
        return mMessageCount;
    }

    public void setMessageCount(int messageCount) {
        mMessageCount = messageCount;
    }

    public boolean isHasUserMessage() {
        return mHasUserMessage;
    }

    public void setHasUserMessage(boolean hasUserMessage) {
        mHasUserMessage = hasUserMessage;
    }

    public boolean isHasUserPublicMessage() {
        return mHasUserPublicMessage;
    }

    public void setHasUserPublicMessage(boolean hasUserPublicMessage) {
        mHasUserPublicMessage = hasUserPublicMessage;
    }
    public boolean ismHasUserNormalOffered() {
        return mHasUserNormalOffered;
    }

    public void setmHasUserNormalOffered(boolean mHasUserNormalOffered) {
        this.mHasUserNormalOffered = mHasUserNormalOffered;
    }
    public ArrayList<String> getPictureUrls() {
        return mPictureUrls;
    }

    public void setPictureUrls(ArrayList<String> pictureUrls) {
        mPictureUrls = pictureUrls;
    }

    public ArrayList<CColors> getPictureColors() {
        return mPictureColors;
    }

    public void setPictureColors(ArrayList<CColors> pictureColors) {
        mPictureColors = pictureColors;
    }

    public ArrayList<CategoryInfo> getCategories() {
        return mCategories;
    }

    public void setCategories(ArrayList<CategoryInfo> categories) {
        mCategories = categories;
    }

    public ArrayList<String> getTags(){
        return mTags;
    }

    public void setTags(ArrayList<String> tags) {
        mTags = tags;
    }

    public int getOfferNum() {
        return mOfferNum;
    }

    public void setOfferNum(int offerNum) {
        mOfferNum = offerNum;
    }

    public boolean isFreeToGive() {
        return mFreeToGive;
    }

    public void setFreeToGive(boolean freeToGive) {
        mFreeToGive = freeToGive;
    }

    public CProduct_SwapTargetInfo getSwapTargetInfo() {
        return mSwapTargetInfo;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(Location myLocation) {
        this.myLocation = myLocation;
    }

    /**
     * Returns the stored value from setDistance; it is not recomputed from locations, unlike
     * getDistanceWithMe.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Returns meters from Location.distanceTo between myLocation and a temporary Location built
     * from coordinates, widened from float to double; it returns -1 when myLocation or coordinates
     * is null or coordinates.getIsEffective() is false.
     */
    public double getDistanceWithMe(){
        if(myLocation != null && coordinates != null && coordinates.getIsEffective()){
            Location location=new Location("");
            location.setLatitude(coordinates.getLatitude());
            location.setLongitude(coordinates.getLongitude());
            return myLocation.distanceTo(location);
        }
        return -1;
    }


    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public CustomAdInfo getCustomAdInfo(){
        return customAdInfo;
    }

    public void setCustomAdInfo(CustomAdInfo customAdInfo) {
        this.customAdInfo = customAdInfo;
    }

    public boolean isCTRRecord() {
        return isCTRRecord;
    }

    public void setCTRRecord(boolean CTRRecord) {
        isCTRRecord = CTRRecord;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean store) {
        isStore = store;
    }
    public ArrayList<BillboardUserInfos> getBillboardUserInfos() {
        return billboardUserInfos;
    }

    public void setBillboardUserInfos(ArrayList<BillboardUserInfos> billboardUserInfos) {
        this.billboardUserInfos = billboardUserInfos;
    }
    /**
     * Orders by weight ascending, so weights 5, 2, 9 sort to 2, 5, 9; equal weights compare as 0.
     * Comparing instead of subtracting cannot overflow for extreme int values.
     */
    private static Comparator<ProductInfo> comparatorWeight = (productInfo, otherInfo) -> {
        int weight1=productInfo.weight;
        int weight2=otherInfo.weight;

        if (weight1 > weight2) {
            return 1;
        } else if (weight1 < weight2) {
            return -1;
        } else {
            return 0;
        }
    };


    /**
     * 依商品與我之間的距離 (distance) 由近到遠比較
     */
    private static Comparator<ProductInfo> comparatorDistance = (productInfo, otherInfo) -> {
        int distance1 = productInfo.distance;
        int distance2 = otherInfo.distance;

        if (distance1 > distance2) {
            return 1;
        } else if (distance1 < distance2) {
            return -1;
        } else {
            return 0;
        }
    };

    /**
     * Copies the list into an array, sorts the copy and returns a new list, leaving the input
     * untouched; Arrays.sort on objects is stable, so products of equal weight keep their input
     * order. An empty list gives an empty result, and every element must be non-null for the
     * comparator to read its weight.
     */
    public static ArrayList<ProductInfo> weightSort(ArrayList<ProductInfo> productInfos) {
        ProductInfo[] pArray = productInfos.toArray(new ProductInfo[productInfos.size()]);
        Arrays.sort(pArray, comparatorWeight);//根據Weight排序
        ArrayList<ProductInfo> sortedProducts = new ArrayList<>();
        Collections.addAll(sortedProducts, pArray);
        return sortedProducts;
    }

    /**
     * Same copy-then-sort steps as weightSort, using comparatorDistance for nearest-first order.
     */
    public static ArrayList<ProductInfo> distanceSort(ArrayList<ProductInfo> productInfos) {
        ProductInfo[] pArray = productInfos.toArray(new ProductInfo[productInfos.size()]);
        Arrays.sort(pArray, comparatorDistance);
        ArrayList<ProductInfo> sortedProducts = new ArrayList<>();
        Collections.addAll(sortedProducts, pArray);
        return sortedProducts;
    }
    /**
     * Covers most server fields only; coordinates, distance, myLocation, billboard entries, custom
     * ad info, isSelected, isStore and the offered flag are left out.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "Weight='"+weight+'\''+
                "mID='" + mID + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", AdUrl='" + adUrl + '\'' +
                ", mInfos=" + mInfos +
                ", mFaceToFaceInfos="+mFaceToFaceInfos+
                ", mOptions='" + mOptions + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mLikeCount=" + mLikeCount +
                ", mLikeStatus=" + mLikeStatus +
                ", mLocation=" + mLocation +
                ", mGps=" + mGps +
                ", mCreateDate='" + mCreateDate + '\'' +
                ", mLastUpdateDate='" + mLastUpdateDate + '\'' +
                ", mOwner=" + mOwner +
                ", mWants=" + mWants +
                ", mIsTracked=" + mIsTracked +
                ", mStatus=" + mStatus +
                ", mStatusArgu1=" + mStatusArgu1 +
                ", mStatusArgu2=" + mStatusArgu2 +
                ", mMessageCount=" + mMessageCount +
                ", mHasUserMessage=" + mHasUserMessage +
                ", mHasUserPublicMessage=" + mHasUserPublicMessage +
                ", mPictureUrls=" + mPictureUrls +
                ", mPictureColors=" + mPictureColors +
                ", mCategories=" + mCategories +
                ", mTags=" + mTags +
                ", mOfferNum=" + mOfferNum +
                ", mFreeToGive=" + mFreeToGive +
                ", mSwapTargetInfo=" + mSwapTargetInfo +
                '}';
    }

    /**
     * Returns 0 because none of the written values holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values in the order the Parcel constructor reads them; the flags argument i is passed
     * on to each nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(weight);
        parcel.writeString(mID);
        parcel.writeString(mProductName);
        parcel.writeString(adUrl);
        parcel.writeStringList(mInfos);
        parcel.writeStringList(mFaceToFaceInfos);
        parcel.writeStringList(mOptions);
        parcel.writeString(mDescription);
        parcel.writeInt(mLikeCount);
        // Booleans go out as a byte of 1 or 0 and come back through a != 0 test.
        parcel.writeByte((byte) (mLikeStatus ? 1: 0));
        parcel.writeParcelable(mLocation,i);
        // writeList stores each Double with a type marker, which the matching readList in the
        // Parcel constructor needs to decode them.
        parcel.writeList(mGps);
        parcel.writeString(mCreateDate);
        parcel.writeString(mLastUpdateDate);
        parcel.writeParcelable(mOwner,i);
        parcel.writeParcelable(mWants,i);
        parcel.writeByte((byte) (mIsTracked ? 1:0));
        parcel.writeInt(mStatus);
        parcel.writeInt(mStatusArgu1);
        parcel.writeInt(mStatusArgu2);
        parcel.writeInt(mMessageCount);
        parcel.writeByte((byte) (mHasUserMessage ? 1:0));
        parcel.writeByte((byte) (mHasUserPublicMessage ? 1:0));
        parcel.writeByte((byte)(mHasUserNormalOffered ? 1:0));
        parcel.writeStringList(mPictureUrls);
        parcel.writeTypedList(mPictureColors);
        parcel.writeTypedList(mCategories);
        parcel.writeStringList(mTags);
        parcel.writeParcelable(mSwapTargetInfo,i);
        parcel.writeInt(mOfferNum);
        parcel.writeByte((byte) (mFreeToGive ? 1:0));
        parcel.writeParcelable(coordinates,i);
        parcel.writeByte((byte) (isSelected ? 1:0));
        parcel.writeParcelable(myLocation,i);
        parcel.writeTypedList(billboardUserInfos);
    }
}
