/*
 * Describes one row of a two-part address form and builds the fixed list of rows. Each row holds a
 * label, a view-type code, a visibility flag, an input-type code and the text entered so far;
 * picker rows also hold a string-array resource id. getViewData returns thirteen rows. Rows with
 * view types 0, 1 and 2 have empty labels and open, split and close the list. A sender block
 * (name, mobile number, county, district, street address) comes before the split row, and a
 * matching recipient block follows it.
 */
package com.mimetor.swapub.lalaMOVE.model.view;

import android.content.Context;

import com.mimetor.swapub.R;

import java.util.ArrayList;

public class LaLaMoveViewData {

    private String columnName;
    private int viewType;
    private boolean isViewGone;
    /**
     * Starts empty rather than null, so a row nobody typed into reads back as an empty string.
     */
    private String editTextValue = "";
    private int editTextType;
    /**
     * The four-argument constructor leaves this at 0; in getViewData only the county and district
     * rows set it.
     */
    private int countryResource;

    public LaLaMoveViewData(String columnName, int viewType, boolean isViewGone, int editTextType) {
        this.columnName = columnName;
        this.viewType = viewType;
        this.isViewGone = isViewGone;
        this.editTextType = editTextType;
    }

    public LaLaMoveViewData(String columnName, int viewType, boolean isViewGone, int editTextType, int resource) {
        this.columnName = columnName;
        this.viewType = viewType;
        this.isViewGone = isViewGone;
        this.editTextType = editTextType;
        this.countryResource = resource;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isViewGone() {
        return isViewGone;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    public int getEditTextType() {
        return editTextType;
    }

    public int getCountryResource() {
        return countryResource;
    }

    public void setCountryResource(int countryResource) {
        this.countryResource = countryResource;
    }

    public static ArrayList<LaLaMoveViewData> getViewData(Context context){
        ArrayList<LaLaMoveViewData> data = new ArrayList<>();
        data.add(new LaLaMoveViewData("",0,true,1));
        data.add(new LaLaMoveViewData("寄件人名稱",-1,true,1));
        data.add(new LaLaMoveViewData("手機號碼",-1,true,2));
        data.add(new LaLaMoveViewData("縣市",-2,false,0,R.array.county_array));
        // District rows begin with the Taipei array; setCountryResource is the only way to point a
        // row at another list.
        data.add(new LaLaMoveViewData("鄉鎮市區",-3,false,0, R.array.taipei_array));
        data.add(new LaLaMoveViewData("街道地址",-1,true,1));
        data.add(new LaLaMoveViewData("",1,true,1));
        data.add(new LaLaMoveViewData("收件人名稱",-1,true,1));
        data.add(new LaLaMoveViewData("手機號碼",-1,true,2));
        data.add(new LaLaMoveViewData("縣市",-2,false,0, R.array.county_array));
        data.add(new LaLaMoveViewData("鄉鎮市區",-3,false,0, R.array.taipei_array));
        data.add(new LaLaMoveViewData("街道地址",-1,true,1));
        data.add(new LaLaMoveViewData("",2,true,1));
        return data;
    }
}
