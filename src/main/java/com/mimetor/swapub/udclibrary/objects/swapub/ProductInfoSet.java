/*
 * Holds an ordered list of ProductInfo items and a focused index, and carries both across Android
 * Parcels. Lookups return null instead of throwing when the list is empty or the index is too
 * high. writeToParcel and the Parcel constructor must keep the list-then-index order in step.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductInfoSet implements Parcelable
{
    private final String TAG = "ProductInfoSet";

    /**
     * Starts empty so the no-argument constructor yields a usable set. The list constructor stores
     * the caller's list itself, so later adds also change that list.
     */
    private ArrayList<ProductInfo> mProductList = new ArrayList<>();
    /**
     * Not checked against the list size, so it can point past the last item.
     */
    private int mFocusedIndex = 0;

    public ProductInfoSet(){}

    public ProductInfoSet(Parcel in)
    {
        // ProductInfo's class loader is used to rebuild the elements. The list is read before the
        // int because writeToParcel writes it first.
        mProductList = in.readArrayList(ProductInfo.class.getClassLoader());
        mFocusedIndex = in.readInt();
    }

    public ProductInfoSet(ArrayList<ProductInfo> mProductList) {
        this.mProductList = mProductList;
    }

    public ProductInfo getProductInfo(int index)
    {
        // Only the upper bound is guarded: index 12 on a 12-item set gives null, while a negative
        // index still reaches ArrayList.get and throws.
        if (index >= mProductList.size())
            return null;
        return mProductList.get(index);
    }

    /**
     * 每一種商品類型最多能放置12件商品
     */
    public boolean addProductInfo(ProductInfo productInfo)
    {
        // The cap of twelve holds only here; a list passed to the constructor may already be
        // larger, and then every add returns false.
        if (mProductList.size() < 12)
            return mProductList.add(productInfo);
        else
            return false;
    }

    public ProductInfo getFirstProduct()
    {
        if (mProductList.isEmpty())
            return null;
        else
            return mProductList.get(0);
    }

    public ProductInfo getLastProduct()
    {
        if (mProductList.isEmpty())
            return null;
        else
            return mProductList.get(mProductList.size()-1);
    }

    public int getFocusedIndex() {
        return mFocusedIndex;
    }

    public void setFocusedIndex(int mFocusedIndex) {
        this.mFocusedIndex = mFocusedIndex;
    }

    public int size()
    {
        return mProductList.size(); }

    public boolean isEmpty()
    {
        return mProductList.isEmpty();

    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(mProductList);
        dest.writeInt(mFocusedIndex);
    }

    public static final Creator<ProductInfoSet> CREATOR = new Creator<ProductInfoSet>()
    {
        @Override
        public ProductInfoSet createFromParcel(Parcel in)
        {
            return new ProductInfoSet(in);
        }

        @Override
        public ProductInfoSet[] newArray(int size)
        {
            return null;
        }
    };


    @Override
    public String toString() {
        return "ProductInfoSet{" +
                "mProductList=" + mProductList +
                ", mFocusedIndex=" + mFocusedIndex +
                '}';
    }
}
