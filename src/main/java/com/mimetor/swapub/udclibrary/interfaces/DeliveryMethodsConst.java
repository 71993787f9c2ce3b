/*
 * Keeps two shared, mutable static lists of delivery company names that other code fills, and
 * returns them merged with cooperation companies first.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

import java.util.ArrayList;

public class DeliveryMethodsConst {
    public static final String TAG = "DeliveryMethodsConst";
    public static ArrayList<String> DeliveryCompanyList = new ArrayList<String>();
    public static ArrayList<String> CooperationDeliveryCompanyList = new ArrayList<String>();

    public static ArrayList<String> getSortedCompanyList() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // A fresh list is built on each call, so changing the result leaves the static lists
        // untouched; the elements themselves are shared strings.
        ArrayList<String> array = new ArrayList<String>();
        array.addAll(CooperationDeliveryCompanyList);
        array.addAll(DeliveryCompanyList);
        return array;
    }
}
