/*
 * Collects the fields of a product listing from setter calls, checks the required ones with alert
 * dialogs, and turns them into one nested JSON object. Callers set fields in any order, call
 * checkRequiredIsEmpty, which stops at the first missing or inconsistent value, and then call
 * toJSONObject. toJSONObject builds sub-objects for location, wants, the swap-target price range
 * and coordinates, and uses setJSONArrayFromArrayList to turn each list field into a JSON array.
 * setMoneyType writes one money type into the wants block and into both ends of the price range,
 * while the start and end values are set separately.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.CProduct_SwapTargetInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostProductData {

    /**
     * Top-level keys for the two flags that callers pass into toJSONObject rather than set on this
     * object.
     */
    public static final String FAST = "Fast";
    public static final String B_USED_POINT = "bUsedPoint";

    /**
     * JSON tag
     */
    public static final String JSON_KEY_PRODUCT_NAME = "ProductName";
    public static final String JSON_KEY_PRODUCT_DESCRIPTION = "Description";
    public static final String JSON_KEY_PRODUCT_INFOS = "Infos";

    public static final String JSON_KEY_PRODUCT_FACE_TO_FACE_INFOS = "FaceToFaceInfos";
    public static final String JSON_KEY_PRODUCT_OPTIONS = "Options"; // array<number>
    public static final String JSON_KEY_PRODUCT_LOCATION = "Location";
    public static final String JSON_KEY_PRODUCT_LOCATION_COUNTRY = "Country";
    public static final String JSON_KEY_PRODUCT_LOCATION_ADMINISTRATIVEAREA = "AdministrativeArea";
    public static final String JSON_KEY_PRODUCT_LOCATION_CITY = "City";
    public static final String JSON_KEY_PRODUCT_HAS_AREA = "HasArea";
    public static final String JSON_KEY_PRODUCT_HAS_CITY = "HasCity";
    public static final String JSON_KEY_PRODUCT_GPS = "Gps";
    public static final String JSON_KEY_PRODUCT_WANTS = "Wants";
    public static final String JSON_KEY_PRODUCT_WANTS_DATA = "Data"; // array<string>
    public static final String JSON_KEY_PRODUCT_WANTS_MONEYINFO = "MoneyInfo";
    public static final String JSON_KEY_PRODUCT_WANTS_MONEYINFO_TYPE = "Type";
    public static final String JSON_KEY_PRODUCT_WANTS_MONEYINFO_VALUE = "Value";
    public static final String JSON_KEY_PRODUCT_COORDINATES = "Coordinates";

    public static final String JSON_KEY_PRODUCT_LATITUDE = "Latitude";
    public static final String JSON_KEY_PRODUCT_LONGITUDE = "Longitude";
    public static final String JSON_KEY_PRODUCT_CATEGORYIDS = "CategoryIDs"; // array<string>
    public static final String JSON_KEY_PRODUCT_TAGS = "Tags";
    public static final String JSON_KEY_PRODUCT_FREETOGIVE = "FreeToGive";

    /**
     * Text fields start as empty strings, so the TextUtils.isEmpty checks treat a field that was
     * never set the same as one left blank.
     */
    private String mProductName = "";
    private String mDescription = "";
    private ArrayList<String> mInfosArrayList = new ArrayList<>();
    private ArrayList<String> mFaceToFaceInfosArrayList = new ArrayList<>();
    /**
     * Empty until setOption is called, and then always four entries.
     */
    private ArrayList<Integer> mOptionsArrayList = new ArrayList<>();
    private CLocation mLocation = new CLocation();
    /**
     * Empty until setGps is called, and then holds exactly latitude at index 0 and longitude at
     * index 1, as toJSONObject reads them.
     */
    private ArrayList<Double> mGps = new ArrayList<>();
    private CWants mWants = new CWants();
    private CProduct_SwapTargetInfo mSwapTargetInfo = new CProduct_SwapTargetInfo();
    private ArrayList<String> mCategoryIDs = new ArrayList<>();
    private ArrayList<String> mTags = new ArrayList<>();
    private boolean mFreeToGive = false;
    private boolean hasArea = true; // 這個flag認為由UI傳進來是否有顯示要必填
    private boolean hasCity = false; // 這個flag認為由UI傳進來是否有顯示要必填

    public void setProductName(String productName) {
        this.mProductName = productName;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Because of the clear, the serialized Infos array has zero or one element, and the last call
     * wins.
     */
    public void addInfo(String info) {
        mInfosArrayList.clear(); // 目前只能填一格而已
        mInfosArrayList.add(info);
    }

    public void clearInfo() {
        mInfosArrayList.clear();
    }

    public void addFaceToFaceInfo(String pFaceToFaceInfo) {
        mFaceToFaceInfosArrayList.clear(); // 同上，只能填一格而已
        mFaceToFaceInfosArrayList.add(pFaceToFaceInfo);
    }

    public void clearFaceToFaceInfo() {
        mFaceToFaceInfosArrayList.clear();
    }

    /**
     * Stores four flags as 0/1 integers with a fixed leading 0. For example, setOption(false,
     * true, false) gives [0, 0, 1, 0]. The delivery check in checkRequiredIsEmpty adds only the
     * last two entries.
     */
    public void setOption(boolean isoneday, boolean is2to3days, boolean isforever) {
        mOptionsArrayList.clear();
        mOptionsArrayList.add(0);
        mOptionsArrayList.add(isoneday ? 1 : 0);
        mOptionsArrayList.add(is2to3days ? 1 : 0);
        mOptionsArrayList.add(isforever  ? 1 : 0);
    }

    public void setLocationCountry(String country) {
        mLocation.mCountry = country;
    }

    public void setLocationAdministrativearea(String aAdministrativearea) {
        mLocation.mAdministrativeArea = aAdministrativearea;
    }

    public void setLocationCity(String aCity) {
        mLocation.mCity = aCity;
    }

    public void setHasArea(boolean pHasArea) {
        this.hasArea = pHasArea;
    }

    public void setHasCity(boolean pHasCity) {
        this.hasCity = pHasCity;
    }

    public void setGps(double latitude, double longitude) {
        mGps.clear();
        mGps.add(latitude);
        mGps.add(longitude);
    }

    /**
     * Null or empty arguments are skipped, so the Wants Data array has zero, one or two entries
     * and keeps their order.
     */
    public void setWantData(String data1, String data2) {
        mWants.mData.clear();
        if (!TextUtils.isEmpty(data1))
            mWants.mData.add(data1);
        if (!TextUtils.isEmpty(data2))
            mWants.mData.add(data2);
    }

    /**
     * One currency type is written into the wants money info and into both the start and end of
     * the swap-target range, so the two ends can never differ in type.
     */
    public void setMoneyType(String pMoneyType) {
        mWants.mMoneyInfo.mType = pMoneyType;
        mSwapTargetInfo.setPriceStartType(pMoneyType);
        mSwapTargetInfo.setPriceEndType(pMoneyType);
    }

    public void setMoneyValue(int pValue) {
        mWants.mMoneyInfo.mValue = pValue;
    }

    /**
     * Only these start and end values, not setMoneyValue, feed the price checks in
     * checkRequiredIsEmpty.
     */
    public void setSwapTargetStartValue(int pValue){
        mSwapTargetInfo.setPriceStartValue(pValue);
    }

    public void setSwapTargetEndValue(int pValue){
        mSwapTargetInfo.setPriceEndValue(pValue);
    }

    public void addCategoryID(String cateogoryId) {
        mCategoryIDs.add(cateogoryId);
    }

    public void clearCategoryIDs() {
        mCategoryIDs.clear();
    }

    public void removeCategoryID(String cateogoryId) {
        mCategoryIDs.remove(cateogoryId);
    }

    public void addTag(String nameTag){
        mTags.add(nameTag);
    }

    /**
     * Replaces all tags with words parsed from free text. Each '#'-separated piece is trimmed and
     * cut at its first space. For example, "hello #cat #dog food" splits into ["hello ", "cat ",
     * "dog food"] and gives tags ["hello", "cat", "dog"]. Text before the first '#' also becomes a
     * tag, and empty pieces, such as the one before a leading '#', are dropped.
     */
    public void addHashTagListFromString(String strContents){

        mTags.clear();
        String[] strarray = strContents.split("\\u0023");

        for(String strArrayData:strarray){

            if(!strArrayData.trim().equals("")){

                String strData = strArrayData.trim();
                DKLog.d("PostProductData",Trace.getCurrentMethod()+strData);

                // Keeps only the first word after the hash. This is needed because text after a
                // tag on the same piece, such as "dog food", would otherwise become part of the
                // tag.
                if(strData.contains(" ")){

                    strData = strData.substring(0, strData.indexOf(" "));
                }
                mTags.add(strData);
            }
        }
    }

    public void removeTag(String nameTag) {
        mTags.remove(nameTag);
    }

    public ArrayList<String> getTags(){
        return mTags;
    }

    public void setFreeToGive(boolean pIsFree) {
        mFreeToGive = pIsFree;
    }

    // check required data
    public boolean checkRequiredIsEmpty(Activity activity) {
        // Checks run in a fixed order, and only the first failing check shows a dialog before true
        // is returned. A return of false means every check passed.
        if(TextUtils.isEmpty(this.mProductName)) {
            showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Warning_Name");
            return true;
        }
        if(TextUtils.isEmpty(this.mDescription)) {
            showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Warning_Info");
            return true;
        }
        if(this.mCategoryIDs.size() <= 0) {
            showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Warning_Category");
            return true;
        }
        if(TextUtils.isEmpty(mLocation.mCountry)) {
            showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Warning_Location_Country");
            return true;
        }

        // The administrative area is required only when hasArea is true, and the city only when
        // hasCity is true.
        if(TextUtils.isEmpty(mLocation.mAdministrativeArea) && this.hasArea){
            showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Warning_Location_Area");
            return true;
        }
        if(TextUtils.isEmpty(mLocation.mCity) && this.hasCity){
            showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Warning_Location_City");
            return true;
        }

        // Both bounds come from the swap-target range, not from the wants money value.
        long minPrice = mSwapTargetInfo.getPriceStart().getValue();
        long maxPrice = mSwapTargetInfo.getPriceEnd().getValue();
        // Only a listing that is not free must have a nonzero range. For example, 0 and 0 is
        // rejected unless setFreeToGive(true) was called.
        if(!mFreeToGive) {
            if(minPrice == 0 && maxPrice == 0) {
                showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Warning_Stuff_Price");
                return true;
            }
        }
        // This ordering check applies even to free listings. For example, start 500 and end 100
        // shows the min/max dialog.
        if(minPrice > maxPrice) {
            showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Wants_Stuff_Mini_Max_Price");
            return true;
        }
        // Adds the 2-to-3-days and forever flags from setOption, so at least one of them must be
        // set. setOption must be called before this method, because an empty list has no last two
        // elements to read.
        if((mOptionsArrayList.get(mOptionsArrayList.size()-1) + mOptionsArrayList.get(mOptionsArrayList.size()-2)) <= 0) {
            showDialog(activity, "SwapubAlertView_Title", "EditProductInfoView_Warning_Delivery_Mode");
            return true;
        }
        return false;
    }

    /**
     * Both the title and the body are resource keys that RemoteGetString resolves through the
     * application context before the dialog is shown.
     */
    private void showDialog(Activity activity, String title, String content) {

        SwapubAlertDialog alertDialog = new SwapubAlertDialog(activity);
        alertDialog.init(RemoteGetString.getRemoteString(activity.getApplicationContext(), title), RemoteGetString.getRemoteString(activity.getApplicationContext(), content));
        alertDialog.show();
    }

    public String getProductName(){
        return mProductName;
    }
    /**
     * The two flags are written under the Fast and bUsedPoint keys. setGps must be called first,
     * because the coordinates read index 0 and 1 of mGps, and an out-of-range error there is not
     * caught by the JSONException handler.
     */
    public JSONObject toJSONObject(boolean isFast, boolean isBuyProduct) {
        JSONObject jsonObject = new JSONObject();        // all jsonobject
        JSONObject jsonLocation = new JSONObject();
        JSONObject jsonWants = new JSONObject();
        JSONObject jsonWantsMoneyInfo = new JSONObject();
        JSONObject jsonSwapTarget = new JSONObject();
        JSONObject jsonSwapTargetStart = new JSONObject();
        JSONObject jsonSwapTargetEnd = new JSONObject();
        JSONObject jsonCoordinates = new JSONObject();
        JSONArray jsonArrayInfos = setJSONArrayFromArrayList(JSON_KEY_PRODUCT_INFOS);
        JSONArray jsonArrayF2FInfos = setJSONArrayFromArrayList(JSON_KEY_PRODUCT_FACE_TO_FACE_INFOS);
        JSONArray jsonArrayOptions = setJSONArrayFromArrayList(JSON_KEY_PRODUCT_OPTIONS);
        JSONArray jsonArrayCategoryId = setJSONArrayFromArrayList(JSON_KEY_PRODUCT_CATEGORYIDS);
        JSONArray jsonArrayTag = setJSONArrayFromArrayList(JSON_KEY_PRODUCT_TAGS);
        JSONArray jsonArrayWantsData = setJSONArrayFromArrayList(JSON_KEY_PRODUCT_WANTS_DATA);

        try {
            // putOpt leaves out a key whose value is null, so a field set to null is missing from
            // the output instead of appearing as JSON null.
            jsonLocation.putOpt(JSON_KEY_PRODUCT_LOCATION_COUNTRY, mLocation.mCountry);
            jsonLocation.putOpt(JSON_KEY_PRODUCT_LOCATION_ADMINISTRATIVEAREA, mLocation.mAdministrativeArea);
            jsonLocation.putOpt(JSON_KEY_PRODUCT_LOCATION_CITY, mLocation.mCity);
            
            jsonLocation.putOpt(JSON_KEY_PRODUCT_HAS_AREA, hasArea);
            jsonLocation.putOpt(JSON_KEY_PRODUCT_HAS_CITY, hasCity);

            jsonWantsMoneyInfo.putOpt(JSON_KEY_PRODUCT_WANTS_MONEYINFO_TYPE, mWants.mMoneyInfo.mType);
            jsonWantsMoneyInfo.putOpt(JSON_KEY_PRODUCT_WANTS_MONEYINFO_VALUE, mWants.mMoneyInfo.mValue);

            jsonSwapTargetStart.putOpt(JSON_KEY_PRODUCT_WANTS_MONEYINFO_TYPE, mSwapTargetInfo.getPriceStart().getType());
            jsonSwapTargetStart.putOpt(JSON_KEY_PRODUCT_WANTS_MONEYINFO_VALUE, mSwapTargetInfo.getPriceStart().getValue());
            jsonSwapTargetEnd.putOpt(JSON_KEY_PRODUCT_WANTS_MONEYINFO_TYPE, mSwapTargetInfo.getPriceEnd().getType());
            jsonSwapTargetEnd.putOpt(JSON_KEY_PRODUCT_WANTS_MONEYINFO_VALUE, mSwapTargetInfo.getPriceEnd().getValue());

            // The price range sits under its own SwapTarget object, with Type and Value keys
            // shared with the wants money info.
            jsonSwapTarget.putOpt("Price_Start", jsonSwapTargetStart);
            jsonSwapTarget.putOpt("Price_End", jsonSwapTargetEnd);

            jsonWants.putOpt(JSON_KEY_PRODUCT_WANTS_DATA, jsonArrayWantsData);
            jsonWants.putOpt(JSON_KEY_PRODUCT_WANTS_MONEYINFO, jsonWantsMoneyInfo);

            jsonCoordinates.putOpt(JSON_KEY_PRODUCT_LATITUDE, mGps.get(0));
            jsonCoordinates.putOpt(JSON_KEY_PRODUCT_LONGITUDE, mGps.get(1));

            jsonObject.putOpt(JSON_KEY_PRODUCT_NAME, this.mProductName);
            jsonObject.putOpt(JSON_KEY_PRODUCT_DESCRIPTION, this.mDescription);
            jsonObject.putOpt(JSON_KEY_PRODUCT_INFOS, jsonArrayInfos);
            jsonObject.putOpt(JSON_KEY_PRODUCT_FACE_TO_FACE_INFOS, jsonArrayF2FInfos);
            jsonObject.putOpt(JSON_KEY_PRODUCT_OPTIONS, jsonArrayOptions);
            jsonObject.putOpt(JSON_KEY_PRODUCT_CATEGORYIDS, jsonArrayCategoryId);
            jsonObject.putOpt(JSON_KEY_PRODUCT_TAGS, jsonArrayTag);
            jsonObject.putOpt(JSON_KEY_PRODUCT_FREETOGIVE, mFreeToGive);
            jsonObject.putOpt(JSON_KEY_PRODUCT_LOCATION, jsonLocation);
            jsonObject.putOpt(JSON_KEY_PRODUCT_WANTS, jsonWants);
            jsonObject.putOpt("SwapTarget", jsonSwapTarget);
            jsonObject.putOpt(JSON_KEY_PRODUCT_COORDINATES, jsonCoordinates);
            jsonObject.putOpt(FAST, isFast);
            jsonObject.putOpt(B_USED_POINT, isBuyProduct);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The key selects which list is copied into a fresh JSONArray in list order. A key without a
     * case returns an empty array.
     */
    private JSONArray setJSONArrayFromArrayList(String key) {
        JSONArray jsonArray = new JSONArray();
        switch(key) {
            case JSON_KEY_PRODUCT_INFOS:
                for(String tempInfoString : mInfosArrayList) {
                    jsonArray.put(tempInfoString);
                }
                break;
            case JSON_KEY_PRODUCT_FACE_TO_FACE_INFOS:
                for(String tempF2FInfoString : mFaceToFaceInfosArrayList) {
                    jsonArray.put(tempF2FInfoString);
                }
                break;
            case JSON_KEY_PRODUCT_OPTIONS:
                for(Integer temIntOpt : mOptionsArrayList) {
                    jsonArray.put(temIntOpt.intValue());
                }
                break;
            case JSON_KEY_PRODUCT_CATEGORYIDS:

                // 此分類ID送出時換成另一個既有分類ID
                for(String tempCateString : mCategoryIDs) {
                    // The constant comes first in equals, so a null entry in the list just falls
                    // through to the else branch.
                    if("54ae3cb2bdf19b2008aa52c9".equals(tempCateString))
                        jsonArray.put("54fe91aaedd2331a24f398c0");
                    else
                        jsonArray.put(tempCateString);
                }
                break;
            case JSON_KEY_PRODUCT_TAGS:
                for(String tempTagString : mTags) {
                    jsonArray.put(tempTagString);
                }
                break;
            case JSON_KEY_PRODUCT_WANTS_DATA:
                for(String tempWantString : mWants.mData) {
                    jsonArray.put(tempWantString);
                }
                break;
            case JSON_KEY_PRODUCT_GPS:
                for(Double temDouObj : mGps) {
                    jsonArray.put(temDouObj);
                }
                break;
        }
        return jsonArray;
    }

    /**
     * Inner class
     */
    private class CLocation {
        private String mCountry = "";
        private String mAdministrativeArea = "";
        private String mCity = "";
    }

    private class CWants {
        private ArrayList<String> mData = new ArrayList<>();
        private CMoneyInfo mMoneyInfo = new CMoneyInfo();
    }

    /**
     * mValue defaults to 0 when setMoneyValue is never called.
     */
    private class CMoneyInfo {
        private String mType = "";
        private int mValue;
    }
}
