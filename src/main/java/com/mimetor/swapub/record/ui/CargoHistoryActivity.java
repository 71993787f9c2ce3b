/*
 * Shows both sides of a completed swap: the items the user received and the item the user sent,
 * each with its carrier and tracking number. Intent extras give the swap id, the sent product
 * (ProductID/PictureUrl) and up to three received products (ProductID1–3/PictureUrl1–3).
 * getShippingStatus loads two shipping records for the swap and sorts them into
 * shippingStatusOwner and shippingStatusOffer by comparing each sender with the current user.
 * setInfo then fills two identical tracking panels, receiveLayout and sendLayout, from the
 * records' history. The copy buttons and image taps read these fields when tapped, so they depend
 * on the data having loaded.
 */
package com.mimetor.swapub.record.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityCargoHistoryBinding;
import com.mimetor.swapub.record.model.GetShippingStatusData;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class CargoHistoryActivity extends AppCompatActivity {

    private ActivityCargoHistoryBinding binding;
    private RecordViewModel recordViewModel;
    /**
     * Owner is the record whose sender is the current user and feeds sendLayout; offer is the
     * other record and feeds receiveLayout. Both stay null until getShippingStatus gets at least
     * two records.
     */
    private GetShippingStatusData shippingStatusOwner, shippingStatusOffer;
    private String changeId;
    /**
     * productID is the item the user sent; productID1–3 are the received items, opened by taps on
     * the matching receive images.
     */
    private String productID, productID1, productID2, productID3;
    private String pictureUrl, pictureUrl1, pictureUrl2, pictureUrl3;
    /**
     * Each list keeps the non-null received values in slot order; viewInit uses the size of
     * productUrlList to decide how many receive image slots to show.
     */
    private final ArrayList<String> productUrlList = new ArrayList<>(), productIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCargoHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        recordViewModel = new ViewModelProvider(CargoHistoryActivity.this, new ViewModelFactory())
                .get(RecordViewModel.class);
        recordViewModel.setContext(this);

        // Missing keys leave the matching fields null, and null values are not added to the lists.
        if ((getIntent().getExtras() != null)) {
            changeId = getIntent().getExtras().getString("ChangeID");
            productID = getIntent().getExtras().getString("ProductID");
            productID1 = getIntent().getExtras().getString("ProductID1");
            productID2 = getIntent().getExtras().getString("ProductID2");
            productID3 = getIntent().getExtras().getString("ProductID3");

            pictureUrl = getIntent().getExtras().getString("PictureUrl");
            pictureUrl1 = getIntent().getExtras().getString("PictureUrl1");
            pictureUrl2 = getIntent().getExtras().getString("PictureUrl2");
            pictureUrl3 = getIntent().getExtras().getString("PictureUrl3");

            if (productID1 != null) {
                productIdList.add(productID1);
            }
            if (productID2 != null) {
                productIdList.add(productID2);
            }
            if (productID3 != null) {
                productIdList.add(productID3);
            }

            if (pictureUrl1 != null) {
                productUrlList.add(pictureUrl1);
            }
            if (pictureUrl2 != null) {
                productUrlList.add(pictureUrl2);
            }
            if (pictureUrl3 != null) {
                productUrlList.add(pictureUrl3);
            }
        }

        // viewInit must follow the extras because it reads productUrlList. The click handlers can
        // be attached before the status request because they read the shipping fields only when
        // tapped.
        viewInit();
        onClick();
        getShippingStatus();
    }

    /**
     * Sets the fixed labels and the product images; the status data fills in later through
     * setInfo.
     */
    private void viewInit() {
        binding.toolbar.title.setText("寄件詳情");
        binding.toolbar.back.setVisibility(View.INVISIBLE);
        binding.toolbar.close.setVisibility(View.VISIBLE);
        binding.toolbar.close.setOnClickListener(view -> finish());

        binding.receive.setText("您換到的物品");
        binding.receiveLayout.cargoType.setText("配送方式");
        binding.receiveLayout.packageNumberColumn.setText("包裹查詢編號");

        binding.sendTitle.setText("您寄出的物品");
        binding.sendLayout.cargoType.setText("配送方式");
        binding.sendLayout.packageNumberColumn.setText("包裹查詢編號");

        // The count of non-null received URLs picks the visible slots. For example, with
        // PictureUrl1 and PictureUrl2 present and PictureUrl3 absent, the size is 2, so slots 1
        // and 2 show and slot 3 is hidden. Slots are loaded from pictureUrl1, pictureUrl2 and
        // pictureUrl3 in that order.
        if (productUrlList.size() == 1) {
            binding.receiveLayout.productImage1.setVisibility(View.VISIBLE);
            binding.receiveLayout.productImage2.setVisibility(View.GONE);
            binding.receiveLayout.productImage3.setVisibility(View.GONE);
            Glide.with(this)
                    .load(pictureUrl1)
                    .into(binding.receiveLayout.productImage1);
        }
        if (productUrlList.size() == 2) {
            binding.receiveLayout.productImage1.setVisibility(View.VISIBLE);
            binding.receiveLayout.productImage2.setVisibility(View.VISIBLE);
            binding.receiveLayout.productImage3.setVisibility(View.GONE);
            Glide.with(this)
                    .load(pictureUrl1)
                    .into(binding.receiveLayout.productImage1);
            Glide.with(this)
                    .load(pictureUrl2)
                    .into(binding.receiveLayout.productImage2);
        }
        // With three URLs, all three slots are visible and each gets its own image.
        if (productUrlList.size() == 3) {
            binding.receiveLayout.productImage1.setVisibility(View.VISIBLE);
            binding.receiveLayout.productImage2.setVisibility(View.VISIBLE);
            binding.receiveLayout.productImage3.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(pictureUrl1)
                    .into(binding.receiveLayout.productImage1);
            Glide.with(this)
                    .load(pictureUrl2)
                    .into(binding.receiveLayout.productImage2);
            Glide.with(this)
                    .load(pictureUrl3)
                    .into(binding.receiveLayout.productImage3);

        }

        // The sent side has a single item, so slots 2 and 3 are hidden and only slot 1 is loaded.
        // When PictureUrl is absent, the sent panel is left as the layout defines it.
        if (pictureUrl != null) {
            binding.sendLayout.productImage2.setVisibility(View.GONE);
            binding.sendLayout.productImage3.setVisibility(View.GONE);
            Glide.with(this)
                    .load(pictureUrl)
                    .into(binding.sendLayout.productImage1);
        }
    }

    /**
     * Wires the copy buttons to the two tracking numbers and each product image to its product id.
     */
    private void onClick() {
        // Copies the received parcel's tracking number. A tap before the status loads makes
        // shippingStatusOffer.getTrackingNumber() throw; the catch only prints the trace, so
        // nothing is copied and no toast appears.
        binding.receiveLayout.copy.setOnClickListener(view -> {
            try {
                final String copyText = shippingStatusOffer.getTrackingNumber();
                final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                final ClipData clipData = ClipData.newPlainText("text label",
                        copyText);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getApplicationContext(),
                        LanguageConfig.getInstance().SwapubAlertView_Copy_OK, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Same as above for the sent parcel; it reads shippingStatusOwner, which is also null
        // until the status loads.
        binding.sendLayout.copy.setOnClickListener(view -> {
            try {
                final String copyText = shippingStatusOwner.getTrackingNumber();
                final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                final ClipData clipData = ClipData.newPlainText("text label",
                        copyText);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getApplicationContext(),
                        LanguageConfig.getInstance().SwapubAlertView_Copy_OK, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Image taps pass the matching product id to TransferProductPage, and do nothing when that
        // id was not supplied.
        binding.sendLayout.productImage1.setOnClickListener(view -> {
            if (productID != null) {
                new TransferProductPage(CargoHistoryActivity.this, productID);
            }
        });

        binding.receiveLayout.productImage1.setOnClickListener(view -> {
            if (productID1 != null) {
                new TransferProductPage(CargoHistoryActivity.this, productID1);
            }
        });

        binding.receiveLayout.productImage2.setOnClickListener(view -> {
            if (productID2 != null) {
                new TransferProductPage(CargoHistoryActivity.this, productID2);
            }
        });

        binding.receiveLayout.productImage3.setOnClickListener(view -> {
            if (productID3 != null) {
                new TransferProductPage(CargoHistoryActivity.this, productID3);
            }
        });
    }


    /**
     * The loading indicator shown here is dismissed in the observer whether or not records
     * arrived.
     */
    private void getShippingStatus() {
        LoadingUtil.getInstance().process(this);

        recordViewModel.getShippingStatus(changeId).observe(CargoHistoryActivity.this, getShippingStatusData -> {
            // At least two records are needed, one per direction; only the first two are used.
            // With fewer, setInfo is not called and both panels keep their layout defaults.
            if (getShippingStatusData.size() > 1) {
                final GetShippingStatusData owner = getShippingStatusData.get(0);
                final GetShippingStatusData data = getShippingStatusData.get(1);
                // Example: records [A sent by user 7, B sent by user 9] with current user 9. A's
                // sender does not match, so owner becomes B (what the user sent) and offer becomes
                // A (what the user received).
                if (owner.getSenderId().intValue() == UserProfile.getMyUserId(this)) {
                    shippingStatusOwner = owner;
                    shippingStatusOffer = data;
                } else {
                    shippingStatusOwner = data;
                    shippingStatusOffer = owner;
                }
                setInfo();
            }
            // Runs for every emission, including ones with too few records.
            LoadingUtil.getInstance().dismiss();
        });
    }

    /**
     * Fills the receive panel from shippingStatusOffer and the send panel from
     * shippingStatusOwner, then draws each history as a timeline of at most five steps.
     */
    private void setInfo() {

        // The receive panel shows the counterpart's shipment, because that parcel travels to the
        // current user.
        binding.receiveLayout.store.setText(shippingStatusOffer.getProviderName());
        binding.receiveLayout.packageNumber.setText(shippingStatusOffer.getTrackingNumber());

        binding.sendLayout.store.setText(shippingStatusOwner.getProviderName());
        binding.sendLayout.packageNumber.setText(shippingStatusOwner.getTrackingNumber());

        // The history is ordered by recordViewModel.dateSort, and the loop maps positions in that
        // order onto fixed rows.
        final List<GetShippingStatusData.HistoryBean> historyOffer = recordViewModel.dateSort(shippingStatusOffer.getHistory());

        // Position 0 fills the complete row, 1 the arrival-at-store row, 2 the en-route row, 3 the
        // cargo-centre row and 4 the send row. Entries past position 4 are ignored. For example,
        // three entries light complete, arrivalStore and enRoute, plus the two connector lines
        // between them.
        for (int i = 0; i < historyOffer.size(); i++) {
            final GetShippingStatusData.HistoryBean history = historyOffer.get(i);
            // The raw status code is mapped through Config.ConvenienceStoreShippingStatus to its
            // display text.
            final String status = Config.ConvenienceStoreShippingStatus.getValue(history.getStatus()).getValue();
            // Date and time come from the same occurredDate, split into two labels by
            // FunctionUtil.
            final String date = FunctionUtil.getInstance().dateParseMonthDayV2(history.getOccurredDate());
            final String time = FunctionUtil.getInstance().dateParseTime(history.getOccurredDate());
            // The first entry needs no connector line; it only shows the complete dot and text.
            if (i == 0) {

                binding.receiveLayout.completeDate.setText(date);
                binding.receiveLayout.completeTime.setText(time);

                binding.receiveLayout.completeDot.setVisibility(View.VISIBLE);
                binding.receiveLayout.completeDot.setImageResource(R.drawable.button_circle_green);

                binding.receiveLayout.complete.setText(status);

                binding.receiveLayout.completeDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.completeTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.complete.setTextColor(ContextCompat.getColor(this, R.color.swapub));

            } else if (i == 1) {

                // From position 1 on, each row also turns green the connector line above it, so
                // the timeline shows a line only between rows that both have data.
                binding.receiveLayout.arrivalStoreDate.setText(date);
                binding.receiveLayout.arrivalStoreTime.setText(time);

                // completeLine joins the complete row to this one, so it appears only when a
                // second entry exists.
                binding.receiveLayout.completeLine.setVisibility(View.VISIBLE);
                binding.receiveLayout.arrivalStoreDot.setVisibility(View.VISIBLE);
                binding.receiveLayout.completeLine.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
                binding.receiveLayout.arrivalStoreDot.setImageResource(R.drawable.button_circle_green);

                binding.receiveLayout.arrivalStore.setText(status);

                binding.receiveLayout.arrivalStoreDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.arrivalStoreTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.arrivalStore.setTextColor(ContextCompat.getColor(this, R.color.swapub));

            } else if (i == 2) {

                // Position 2 fills the en-route row and lights arrivalStoreLine.
                binding.receiveLayout.enRouteDate.setText(date);
                binding.receiveLayout.enRouteTime.setText(time);

                binding.receiveLayout.arrivalStoreLine.setVisibility(View.VISIBLE);
                binding.receiveLayout.enRouteDot.setVisibility(View.VISIBLE);
                binding.receiveLayout.arrivalStoreLine.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
                binding.receiveLayout.enRouteDot.setImageResource(R.drawable.button_circle_green);

                binding.receiveLayout.enRoute.setText(status);

                binding.receiveLayout.enRouteDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.enRouteTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.enRoute.setTextColor(ContextCompat.getColor(this, R.color.swapub));

            } else if (i == 3) {

                // Position 3 fills the cargo-centre row and lights enRouteLine.
                binding.receiveLayout.cargoCenterDate.setText(date);
                binding.receiveLayout.cargoCenterTime.setText(time);

                binding.receiveLayout.enRouteLine.setVisibility(View.VISIBLE);
                binding.receiveLayout.cargoCenterDot.setVisibility(View.VISIBLE);
                binding.receiveLayout.enRouteLine.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
                binding.receiveLayout.cargoCenterDot.setImageResource(R.drawable.button_circle_green);

                binding.receiveLayout.cargoCenter.setText(status);

                binding.receiveLayout.cargoCenterDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.cargoCenterTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.cargoCenter.setTextColor(ContextCompat.getColor(this, R.color.swapub));

            } else if (i == 4) {

                // Position 4 is the last row; it lights cargoCenterLine. Any later history entries
                // are never shown.
                binding.receiveLayout.sendDate.setText(date);
                binding.receiveLayout.sendTime.setText(time);

                binding.receiveLayout.cargoCenterLine.setVisibility(View.VISIBLE);
                binding.receiveLayout.sendDot.setVisibility(View.VISIBLE);
                binding.receiveLayout.cargoCenterLine.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
                binding.receiveLayout.sendDot.setImageResource(R.drawable.button_circle_green);

                binding.receiveLayout.send.setText(status);

                binding.receiveLayout.sendDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.sendTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.receiveLayout.send.setTextColor(ContextCompat.getColor(this, R.color.swapub));
            }
        }

        // The owner's history goes through the same sort and the same row mapping, but targets
        // sendLayout.
        final List<GetShippingStatusData.HistoryBean> historyOwner = recordViewModel.dateSort(shippingStatusOwner.getHistory());

        // Mirrors the offer loop row for row; a change to one timeline's mapping must be made in
        // both loops to keep the panels consistent.
        for (int i = 0; i < historyOwner.size(); i++) {
            GetShippingStatusData.HistoryBean history = historyOwner.get(i);
            final String status = Config.ConvenienceStoreShippingStatus.getValue(history.getStatus()).getValue();
            final String date = FunctionUtil.getInstance().dateParseMonthDayV2(history.getOccurredDate());
            final String time = FunctionUtil.getInstance().dateParseTime(history.getOccurredDate());
            // The first owner entry fills the send panel's complete row without a connector line.
            if (i == 0) {

                binding.sendLayout.completeDate.setText(date);
                binding.sendLayout.completeTime.setText(time);

                binding.sendLayout.completeDot.setVisibility(View.VISIBLE);
                binding.sendLayout.completeDot.setImageResource(R.drawable.button_circle_green);

                binding.sendLayout.complete.setText(status);

                binding.sendLayout.completeDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.completeTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.complete.setTextColor(ContextCompat.getColor(this, R.color.swapub));

            } else if (i == 1) {

                // Position 1 on the send panel lights completeLine and the arrival-at-store row.
                binding.sendLayout.arrivalStoreDate.setText(date);
                binding.sendLayout.arrivalStoreTime.setText(time);

                binding.sendLayout.completeLine.setVisibility(View.VISIBLE);
                binding.sendLayout.arrivalStoreDot.setVisibility(View.VISIBLE);
                binding.sendLayout.completeLine.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
                binding.sendLayout.arrivalStoreDot.setImageResource(R.drawable.button_circle_green);

                binding.sendLayout.arrivalStore.setText(status);

                binding.sendLayout.arrivalStoreDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.arrivalStoreTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.arrivalStore.setTextColor(ContextCompat.getColor(this, R.color.swapub));

            } else if (i == 2) {

                // Position 2 lights arrivalStoreLine and the en-route row.
                binding.sendLayout.enRouteDate.setText(date);
                binding.sendLayout.enRouteTime.setText(time);

                binding.sendLayout.arrivalStoreLine.setVisibility(View.VISIBLE);
                binding.sendLayout.enRouteDot.setVisibility(View.VISIBLE);
                binding.sendLayout.arrivalStoreLine.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
                binding.sendLayout.enRouteDot.setImageResource(R.drawable.button_circle_green);

                binding.sendLayout.enRoute.setText(status);

                binding.sendLayout.enRouteDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.enRouteTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.enRoute.setTextColor(ContextCompat.getColor(this, R.color.swapub));

            } else if (i == 3) {

                // Position 3 lights enRouteLine and the cargo-centre row.
                binding.sendLayout.cargoCenterDate.setText(date);
                binding.sendLayout.cargoCenterTime.setText(time);

                binding.sendLayout.enRouteLine.setVisibility(View.VISIBLE);
                binding.sendLayout.cargoCenterDot.setVisibility(View.VISIBLE);
                binding.sendLayout.enRouteLine.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
                binding.sendLayout.cargoCenterDot.setImageResource(R.drawable.button_circle_green);

                binding.sendLayout.cargoCenter.setText(status);

                binding.sendLayout.cargoCenterDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.cargoCenterTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.cargoCenter.setTextColor(ContextCompat.getColor(this, R.color.swapub));

            } else if (i == 4) {

                // Position 4 lights cargoCenterLine and the final send row; later entries are
                // ignored.
                binding.sendLayout.sendDate.setText(date);
                binding.sendLayout.sendTime.setText(time);

                binding.sendLayout.cargoCenterLine.setVisibility(View.VISIBLE);
                binding.sendLayout.sendDot.setVisibility(View.VISIBLE);
                binding.sendLayout.cargoCenterLine.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
                binding.sendLayout.sendDot.setImageResource(R.drawable.button_circle_green);

                binding.sendLayout.send.setText(status);

                binding.sendLayout.sendDate.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.sendTime.setTextColor(ContextCompat.getColor(this, R.color.c44444));
                binding.sendLayout.send.setTextColor(ContextCompat.getColor(this, R.color.swapub));
            }
        }
    }
}
