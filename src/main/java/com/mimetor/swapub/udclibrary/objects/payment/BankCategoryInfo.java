/*
 * Parses one bank category from a JSON object: its name plus a BankInfo built from each element of
 * the "Data" array. A null object leaves an empty name and an empty list.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCategoryInfo {
    public static final String TAG = "BankCategoryInfo";
    private String categoryName = "";
    private ArrayList<BankInfo> mBankInfoList = new ArrayList<>();

    public BankCategoryInfo(JSONObject json) {
        if (json != null) {
            try {
                categoryName = json.optString("CategoryName", "");//取出json資料中有無人取名
                DKLog.w(TAG, Trace.getCurrentMethod() + categoryName);
                JSONArray jsonArray = json.optJSONArray("Data");//JSONArray 來取Data
                // A missing or non-array "Data" value gives a null array here, so the loop never
                // runs and the list stays empty.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {//陣列的長度
                    BankInfo item = new BankInfo(jsonArray.getJSONObject(i));//然後就可以依照每個資料進到BankInfo來找出兩個
                    DKLog.d(TAG, Trace.getCurrentMethod() + item.toString());
                    mBankInfoList.add(item);
                }
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
        }
    }

    public String getCategoryName()      { return categoryName; }
    /**
     * Returns the internal list itself, so changes made by callers show up in this object.
     */
    public ArrayList<BankInfo> getBankInfoList() { return mBankInfoList; }

    @Override
    public String toString() {
        return categoryName;
    }
}
