/*
 * Binds a list of ProductInfo to the cells of a RecyclerView shown inside a dialog.
 * onBindViewHolder sets each cell's picture and name. It also attaches a click listener that
 * passes the product id to the select callback and then dismisses the dialog. The list can be
 * swapped through setProductInfoList.
 */
package com.mimetor.swapub.udclibrary.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.databinding.AdapterviewProductInfoBinding;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.util.AttachPictureDialogs;

import java.util.ArrayList;

/**
 * The grid of the user's offerable products in the attach-product dialog. Each cell shows the
 * first picture and the name; a tap reports the product's id to the select callback and closes
 * the dialog.
 */
public class ProductInfoListAdapter extends RecyclerView.Adapter<ProductInfoListAdapter.ProductViewHolder> {
    private final Activity mActivity;
    /**
     * A null list gives an empty grid. setProductInfoList replaces the list without notifying, so
     * callers notify the adapter themselves.
     */
    private ArrayList<ProductInfo> mProductInfoList;
    private final Dialog mDialog;
    private final AttachPictureDialogs.SelectCallback mSelectCallback;

    public ProductInfoListAdapter(Activity activity, ArrayList<ProductInfo> productInfoList, Dialog dialog, AttachPictureDialogs.SelectCallback selectCallback) {
        mActivity = activity;
        mProductInfoList = productInfoList;
        mDialog = dialog;
        mSelectCallback = selectCallback;
    }

    public void setProductInfoList(ArrayList<ProductInfo> productInfoList) {
        mProductInfoList = productInfoList;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater, not one from the parent's context.
        return new ProductViewHolder(AdapterviewProductInfoBinding.inflate(LayoutInflater.from(mActivity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        final ProductInfo productInfo = mProductInfoList.get(position);
        // The image is kept square, with a ratio of 1.
        holder.mBinding.imageViewProduct.setAspectRatio(1f);
        // A null or empty picture list sets a null URI, which clears any picture a recycled cell
        // showed before.
        if (productInfo.getPictureUrls() != null && !productInfo.getPictureUrls().isEmpty()) {
            holder.mBinding.imageViewProduct.setImageURI(productInfo.getPictureUrls().get(0));
        } else {
            // The cast picks the String overload of setImageURI.
            holder.mBinding.imageViewProduct.setImageURI((String) null);
        }
        holder.mBinding.textViewProductName.setText(productInfo.getProductName());
        // The selection is reported before the dismiss, and either step is skipped when its object
        // is null. The product is the one bound at this position, captured when the listener was
        // set.
        holder.mBinding.relativeLayoutProductInfo.setOnClickListener(v -> {
            if (mSelectCallback != null) {
                mSelectCallback.onProductSelected(productInfo.getID());
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mProductInfoList == null ? 0 : mProductInfoList.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final AdapterviewProductInfoBinding mBinding;

        ProductViewHolder(AdapterviewProductInfoBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
