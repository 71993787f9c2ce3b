/*
 * Keeps a static list of bank categories built from a JSON array. It finds where a bank code sits
 * in that list, as a category index plus a bank index within that category.
 */
package com.mimetor.swapub.udclibrary.sdk;

import com.mimetor.swapub.udclibrary.objects.payment.BankCategoryInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class TWBankManager {
    public static final String TAG = "TWBankManager";

    private static ArrayList<BankCategoryInfo> mBankCategoryInfoList = new ArrayList<>();

    /**
     * Appends to whatever the list already holds, so a second call adds every category again; a
     * null or empty array changes nothing.
     */
    public static void initial(JSONArray bankCategoryInfoArray) {
        if (bankCategoryInfoArray != null && bankCategoryInfoArray.length() > 0) {
            // initial bank category info list
            for (int i = 0; i < bankCategoryInfoArray.length(); i++) {
                BankCategoryInfo bankCategoryInfo = new BankCategoryInfo(bankCategoryInfoArray.optJSONObject(i));
                mBankCategoryInfoList.add(bankCategoryInfo);
            }
        }
    }

    /**
     * Returns the shared list itself, so a change made by one caller is seen by every other
     * caller.
     */
    public static ArrayList<BankCategoryInfo> getBankCategoryInfoList() {
        return mBankCategoryInfoList;
    }

    /**
     * Returns {category, bank} for the first match in list order, or null when no bank has this
     * code; for example, {2, 0} means the first bank of the third category.
     */
    public static int[] getBankCategoryAndCodeIndex(String bankCode) {
        for (int i = 0; i < mBankCategoryInfoList.size(); i++) {
            for (int j = 0; j < mBankCategoryInfoList.get(i).getBankInfoList().size(); j++) {
                if (mBankCategoryInfoList.get(i).getBankInfoList().get(j).getBankCode().equals(bankCode)) {
                    int[] result = {i, j};
                    return result;
                }
            }
        }
        return null;
    }
}
