/*
 * Shows the user's products as cards with a picture, a name, an optional ad badge and a status
 * badge, and routes a tap to one of several destinations. onBindViewHolder calls setProductImage,
 * which binds the picture, name, click handler and ad badge, and then setVisibility, which picks
 * the status badge. Depending on the product's fields, a tap opens the ad link, a deal page, a
 * server lookup of the deal, or the product detail screen. The deal lookup is asynchronous: the
 * holder's own ApiCallback receives the parsed result and closes the loading indicator that the
 * click opened.
 */
package com.mimetor.swapub.index.ui.profile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.view.ProductDealDialog;
import com.mimetor.swapub.utils.LoadingUtil;

import java.util.ArrayList;

public class MyProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private ArrayList<ProductInfo> productList = new ArrayList<>();
    /**
     * When true, a plain product tap first posts a click event of the kind named by clickType.
     */
    private boolean isAddClickEvent;
    /**
     * Only "AR" and "ES" select an event; any other value posts none.
     */
    private String clickType;

    public MyProductAdapter(Activity activity, boolean addClickEvent, String type) {
        mActivity = activity;
        isAddClickEvent = addClickEvent;
        clickType = type;
    }

    /**
     * Stores the caller's list object, not a copy, and issues no notify call, so refreshing the
     * view is left to the caller.
     */
    public void setProductList(ArrayList<ProductInfo> products) {
        productList = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_products, parent, false);

        return new ProductsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductsViewHolder productsViewHolder = (ProductsViewHolder) holder;

        productsViewHolder.setProductImage(position);
        productsViewHolder.setVisibility(position);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    private final class ProductsViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout productLayout;
        ImageView productImage;
        TextView productName;
        ImageView adsIcon;
        ImageView deal;

        ProductsViewHolder(View itemView) {
            super(itemView);
            productLayout = itemView.findViewById(R.id.product_layout);
            productImage = itemView.findViewById(R.id.product_image);
            productName = itemView.findViewById(R.id.product_name);
            adsIcon = itemView.findViewById(R.id.ads_icon);
            deal = itemView.findViewById(R.id.deal);
        }

        void setProductImage(int position) {
            // Image and click handler are bound only when the product has at least one picture,
            // and the first picture is used; otherwise they are cleared.
            if (!productList.get(position).getPictureUrls().isEmpty()) {
                String url = productList.get(position).getPictureUrls().get(0);
                Glide.with(mActivity).load(url).into(productImage);
                productName.setText(productList.get(position).getProductName());

                // The lambda reads productList at the captured position when tapped, not at bind
                // time, so it acts on whatever product sits at that index then.
                productLayout.setOnClickListener(v -> {
                    try {
                        // Branches in priority order: a non-empty ad URL wins over the status, and
                        // status 2 wins over the plain detail screen. For example, an ad product
                        // with status 2 still opens the ad link.
                        if (!"".equals(productList.get(position).getAdUrl())) {
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            // Opens the link in a Custom Tab, then records the ad click.
                            customTabsIntent.launchUrl(mActivity, Uri.parse(productList.get(position).getAdUrl()));

                            AddClickEventUtil.getInstance().postARADClickEvent(mActivity, productList.get(position), productList.get(position));
                        } else if (productList.get(position).getStatus() == 2) {
                            // At status 2 the owner sees the congratulations page built directly
                            // from the product ID, while anyone else must first fetch the deal
                            // from the server.
                            if (productList.get(position).getOwner().getID() == UserProfile.getMyUserId(mActivity)) {
                                new TransferCongratulationsPage(mActivity, productList.get(position).getID());
                            } else {
                                // Call API
                                LoadingUtil.getInstance().process(mActivity);
                                // The loading indicator shown just before this call is dismissed
                                // only by mApiCallback, on a response, a refresh or either error.
                                new GetProductDeal(mActivity.getApplicationContext(), mApiCallback, productList.get(position).getID())
                                        .startExecute();
                            }
                        } else {
                            if (isAddClickEvent) {
                                if ("AR".equals(clickType)) {
                                    AddClickEventUtil.getInstance().postARClickEvent(mActivity, productList.get(position));
                                } else if ("ES".equals(clickType)) {
                                    AddClickEventUtil.getInstance().esClickEvent(mActivity, productList, position);
                                }
                            }

                            // The detail screen receives the product ID in the extras under the
                            // key "ProductID".
                            Intent intent = new Intent(mActivity, ProductDetallActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("ProductID", productList.get(position).getID());
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Any exception from the tap, including a failed link launch, is only
                        // logged.
                        e.printStackTrace();
                    }
                });
            } else {
                // With no pictures, Glide's pending load is cancelled and the image is cleared, so
                // a recycled card does not keep another product's picture. The tap handler is also
                // removed, so such a card does nothing when tapped.
                Glide.with(mActivity).clear(productImage);
                productName.setText(productList.get(position).getProductName());
                productLayout.setOnClickListener(null);
            }

            // The badge is hidden only for an exactly empty ad URL; a null URL leaves it visible.
            if ("".equals(productList.get(position).getAdUrl())) {
                adsIcon.setVisibility(View.GONE);
            } else {
                adsIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Maps the status to the deal badge: 2 shows group_78, 3, 9 and 10 show done, 11 and 12
         * show tran, and any other value hides it. Every branch sets the visibility explicitly
         * because holders are recycled.
         */
        private void setVisibility(int position) {
            if (productList.get(position).getStatus() == 2) {
                deal.setVisibility(View.VISIBLE);
                deal.setImageResource(R.drawable.group_78);
            } else if (productList.get(position).getStatus() == 9
                    || productList.get(position).getStatus() == 3
                    || productList.get(position).getStatus() == 10) {
                deal.setVisibility(View.VISIBLE);
                deal.setImageResource(R.drawable.done);
            } else if (productList.get(position).getStatus() == 11 || productList.get(position).getStatus() == 12) {
                deal.setVisibility(View.VISIBLE);
                deal.setImageResource(R.drawable.tran);
            } else {
                deal.setVisibility(View.GONE);
            }
        }

        /**
         * There is one callback per holder, and it uses the adapter's activity rather than the
         * row's views, so what it shows does not depend on which card is still on screen.
         */
        private final ApiCallback mApiCallback = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String content) throws Exception {
                // A refresh is handled exactly like a fresh response.
                onRespond(apiName, content);
            }

            @Override
            public void onRespond(String apiName, String content) throws Exception {
                // The loader is dismissed before parsing, so it closes even if parsing or the
                // follow-up page throws.
                LoadingUtil.getInstance().dismiss();

                COfferStatus data = GetProductDeal.parseData(content);
                // A null parse result ends the flow, and nothing is shown beyond dismissing the
                // loader.
                if (data != null) {
                    AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    // Either party to the deal gets the congratulations page built from the
                    // fetched status; a missing account or any other user gets the deal dialog
                    // instead.
                    if (accountInfo != null && (accountInfo.getID() == data.getOwnerUser().getID()
                            || accountInfo.getID() == data.getOfferUser().getID())) { //owner or participant
                        new TransferCongratulationsPage(mActivity, data);
                    } else {
                        new ProductDealDialog(mActivity).show(data);
                    }
                }
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                // Both error paths only dismiss the loader, and no message is shown.
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        };
    }
}
