/*
 * Builds an order confirmation list from view-type entries: entries of type 2 get the bottom
 * summary layout and all others the top details layout. Both holders fill their text in their
 * constructors from the QuotationData singleton, not from the entries, so the list only decides
 * which layouts appear. The bottom row shows freight, discount and total, a terms line with a
 * clickable tail, and edit and submit buttons. Submit stays disabled until the terms box is
 * toggled on, and both buttons forward to an OnItemClickListener that must be set before they are
 * tapped.
 */
package com.mimetor.swapub.lalaMOVE.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.ReceiverData;
import com.mimetor.swapub.lalaMOVE.model.SenderData;
import com.mimetor.swapub.lalaMOVE.model.view.LaLaMoveViewData;

import java.util.ArrayList;

public class LaLaMoveDeliveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<LaLaMoveViewData> datas;
    /**
     * The most recently bound bottom holder. setCheckBoxStatus updates only this one, so the terms
     * toggle affects just the last bound bottom row.
     */
    private BottomViewHolder bottomViewHolder;
    private OnItemClickListener onItemClickListener;
    /**
     * Terms acceptance, false at start. It lives in the adapter, so a rebound bottom row shows the
     * current state.
     */
    private boolean termsStatus = false;
    /**
     * Shared quotation singleton that supplies every displayed value; neither holder reads the
     * LaLaMoveViewData entries.
     */
    private QuotationData bean = QuotationData.getInstance();

    public LaLaMoveDeliveryAdapter(ArrayList<LaLaMoveViewData> datas, Context context) {
        this.datas = datas;
        this.context = context;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Type 2 gets the bottom layout; 0 and any other value fall through to the top layout.
        switch (viewType) {
            case 2:
                view = inflater.inflate(R.layout.adapter_lalamove_delivery_bottom, parent, false);
                holder = new BottomViewHolder(view);
                break;
            case 0:
            default:
                view = inflater.inflate(R.layout.adapter_lalamove_delivery_top, parent, false);
                holder = new TopViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Top rows need no binding because TopViewHolder fills itself in its constructor. Only the
        // bottom row gets listeners and the current terms state here.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 2:
                // Stored first because setCheckBoxStatus reads this field.
                bottomViewHolder = (BottomViewHolder) holder;
                bottomViewHolder.edit.setOnClickListener(new OnClick());
                bottomViewHolder.submit.setOnClickListener(new OnClick());
                bottomViewHolder.layoutTerms.setOnClickListener(new OnClick());
                setCheckBoxStatus();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout carTitle, addressTitle, deliveryTimeTitle, specialTitle;
        ConstraintLayout senderTitle, receiveInfoTitle;

        TextView carInfoTitleText, senderTitleText, addressTitleText, receiveTitleText, deliveryTitleText, specialTitleText;
        TextView carInfoText, invoiceAddressText, nameText, numberText, addressText,
                receivingNameText, receivingNumberText, receivingAddressText, deliveryTimeText;
        ImageView press, insulationbags, handling;
        TextView pressText, insulationbagsText, handlingText;


        /**
         * The text is filled once here, so a recycled top holder keeps the values read from
         * QuotationData when it was inflated.
         */
        TopViewHolder(View itemView) {
            super(itemView);
            carTitle = itemView.findViewById(R.id.include_carTitle);
            senderTitle = itemView.findViewById(R.id.include_senderTitle);
            addressTitle = itemView.findViewById(R.id.include_addressTitle);
            receiveInfoTitle = itemView.findViewById(R.id.include_receiveInfoTitle);
            deliveryTimeTitle = itemView.findViewById(R.id.include_deliveryTimeTitle);
            specialTitle = itemView.findViewById(R.id.include_specialTitle);


            // Each included section reuses the same title and field ids, so every lookup goes
            // through its section view to reach that section's own copy.
            carInfoTitleText = carTitle.findViewById(R.id.lalaMoveTitle);
            senderTitleText = senderTitle.findViewById(R.id.lalaMoveTitle);
            addressTitleText = addressTitle.findViewById(R.id.lalaMoveTitle);
            receiveTitleText = receiveInfoTitle.findViewById(R.id.lalaMoveTitle);
            deliveryTitleText = deliveryTimeTitle.findViewById(R.id.lalaMoveTitle);
            specialTitleText = specialTitle.findViewById(R.id.lalaMoveTitle);


            carInfoText = itemView.findViewById(R.id.carInfoText);
            invoiceAddressText = itemView.findViewById(R.id.invoiceAddressText);

            nameText = senderTitle.findViewById(R.id.nameText);
            numberText = senderTitle.findViewById(R.id.numberText);
            addressText = senderTitle.findViewById(R.id.addressText);

            receivingNameText = receiveInfoTitle.findViewById(R.id.nameText);
            receivingNumberText = receiveInfoTitle.findViewById(R.id.numberText);
            receivingAddressText = receiveInfoTitle.findViewById(R.id.addressText);

            deliveryTimeText = itemView.findViewById(R.id.deliveryTimeText);

            press = itemView.findViewById(R.id.press);
            insulationbags = itemView.findViewById(R.id.insulationbags);
            handling = itemView.findViewById(R.id.handling);

            pressText = itemView.findViewById(R.id.pressText);
            insulationbagsText = itemView.findViewById(R.id.insulationbagsText);
            handlingText = itemView.findViewById(R.id.handlingText);

            setInfo();
        }

        private void setInfo() {
            carInfoTitleText.setText("配送車型");
            senderTitleText.setText("寄件人資訊");
            addressTitleText.setText("發票寄送地址");
            receiveTitleText.setText("輸入收件人資訊");
            deliveryTitleText.setText("配送時間");
            specialTitleText.setText("特殊需求");

            String[] carArray = context.getResources().getStringArray(R.array.car_array);
            String[] carInfoArray = context.getResources().getStringArray(R.array.carInfo_array);

            // carType picks the matching entry of both string arrays and shows the name followed
            // by the info. A value outside 0 to 2 leaves the text as laid out.
            int carType = bean.getCarType();
            if (carType == 0) {
                carInfoText.setText(carArray[0] + carInfoArray[0]);
            } else if (carType == 1) {
                carInfoText.setText(carArray[1] + carInfoArray[1]);
            } else if (carType == 2) {
                carInfoText.setText(carArray[2] + carInfoArray[2]);
            }

            SenderData senderData = bean.getSenderData();
            ReceiverData receiverData = bean.getReceiverData();

            nameText.setText(senderData.getName());
            numberText.setText(senderData.getPhone());
            addressText.setText(senderData.getCountry() + senderData.getArea() + senderData.getAddress());

            receivingNameText.setText(receiverData.getName());
            receivingNumberText.setText(receiverData.getPhone());
            receivingAddressText.setText(receiverData.getCountry() + receiverData.getArea() + receiverData.getAddress());

            // When isSameAddress is set, the invoice line is the sender's country, area and
            // address joined without separators, plus a note that it matches the sender address
            // above. Otherwise it is the separately stored invoice address.
            if(bean.isSameAddress){
                invoiceAddressText.setText(senderData.getCountry() + senderData.getArea() + senderData.getAddress() + " (同上寄貨地址)");
            }else{
                invoiceAddressText.setText(bean.getInvoiceAddress());
            }

            deliveryTimeText.setText(bean.getDate() + " " + bean.getTime());

            // Values 1, 2 and 4 each highlight one option (insulation bags, handling, press) in
            // orange with a checked box and gray out the other two. Any other value, such as 0 or
            // 3, leaves all three as laid out.
            int specialType = bean.getSpecialType();
            if (specialType == 1) {
                setCheckBoxStatus(insulationbagsText, insulationbags, "#FF7050", R.drawable.check_box);
                setCheckBoxStatus(pressText, press, "#888888", R.drawable.check_box_blank);
                setCheckBoxStatus(handlingText, handling, "#888888", R.drawable.check_box_blank);
            } else if (specialType == 2) {
                setCheckBoxStatus(handlingText, handling, "#FF7050", R.drawable.check_box);
                setCheckBoxStatus(pressText, press, "#888888", R.drawable.check_box_blank);
                setCheckBoxStatus(insulationbagsText, insulationbags, "#888888", R.drawable.check_box_blank);
            } else if (specialType == 4) {
                setCheckBoxStatus(pressText, press, "#FF7050", R.drawable.check_box);
                setCheckBoxStatus(insulationbagsText, insulationbags, "#888888", R.drawable.check_box_blank);
                setCheckBoxStatus(handlingText, handling, "#888888", R.drawable.check_box_blank);
            }
        }

        /**
         * Applies the color to the label and the drawable to its box.
         */
        private void setCheckBoxStatus(TextView textView, ImageView imageView, String color, int image) {
            textView.setTextColor(Color.parseColor(color));
            textView.setTextColor(Color.parseColor(color));
            textView.setTextColor(Color.parseColor(color));

            imageView.setImageResource(image);
            imageView.setImageResource(image);
            imageView.setImageResource(image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each data entry, and only the value 2 selects the bottom
        // layout.
        return datas.get(position).getViewType();
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutTerms;
        TextView termsText, freightNameText, freightText, specialNameText, specialNeedsText, promoCodeText, totalText;
        Button edit, submit;
        ImageView terms;

        BottomViewHolder(View itemView) {
            super(itemView);
            layoutTerms = itemView.findViewById(R.id.layout_terms);
            termsText = itemView.findViewById(R.id.termsText);
            freightNameText = itemView.findViewById(R.id.freightNameText);
            freightText = itemView.findViewById(R.id.freightText);
            specialNameText = itemView.findViewById(R.id.specialNameText);
            specialNeedsText = itemView.findViewById(R.id.specialNeedsText);
            promoCodeText = itemView.findViewById(R.id.promoCodeText);
            totalText = itemView.findViewById(R.id.totalText);
            edit = itemView.findViewById(R.id.edit);
            submit = itemView.findViewById(R.id.submit);
            terms = itemView.findViewById(R.id.terms);

            // Makes the last 9 characters of the layout's terms text an orange clickable span. For
            // example, a 20-character text gets a span from 11 to 20. The text needs at least 9
            // characters, or setSpan gets a negative start.
            SpannableStringBuilder builder = new SpannableStringBuilder(termsText.getText());
            builder.setSpan(new TextClick(), termsText.getText().length() - 9, termsText.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            termsText.setText(builder);
            // A tap anywhere on the text also opens the terms page, first in a Custom Tab and then
            // through a plain ACTION_VIEW intent if launching throws AndroidRuntimeException.
            termsText.setOnClickListener(v -> {

                try {
                    CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                    intent.launchUrl(context, Uri.parse("https://www.lalamove.com/taiwan/taipei/zh/terms-conditions"));
                } catch (AndroidRuntimeException e) {
                    Intent main_intent = new Intent();
                    main_intent.setAction(Intent.ACTION_VIEW);
                    main_intent.setData(Uri.parse("https://www.lalamove.com/taiwan/taipei/zh/terms-conditions"));
                    context.startActivity(main_intent);
                }
            });

            specialNameText.setText(bean.getSpecialName());
            freightNameText.setText(bean.getCarName());

            // The freight line adds the discount back onto getTotalAmount, while the total line
            // shows getTotalAmount as is. A total of 300 with a discount of 50 gives freight 350,
            // promo "-50" and total "300" followed by the currency.
            int freight = bean.getTotalAmount();
            int promo = bean.getDiscountAmount();
            String currency = bean.getCurrency();
            freightText.setText(String.valueOf(freight + promo));

            // A zero discount shows as "0" with no minus sign.
            if (promo == 0) {
                promoCodeText.setText(String.valueOf(promo));
            } else {
                String promoCode = "-" + promo;
                promoCodeText.setText(promoCode);
            }

            String total = freight + " " + currency;
            totalText.setText(total);
        }
    }

    /**
     * One handler for all three bottom controls, dispatched on view id. Edit and submit forward to
     * the listener, and the terms row flips termsStatus and redraws the box and the submit button.
     */
    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit:
                    onItemClickListener.activityfinish();
                    break;
                case R.id.submit:
                    onItemClickListener.postAddOrder();
                    break;
                case R.id.layout_terms:
                    termsStatus = !termsStatus;
                    setCheckBoxStatus();
                    break;
            }
        }
    }

    /**
     * Span for the terms link, which opens the same page as the text's click listener.
     * updateDrawState only sets the orange color and does not call super, so the default underline
     * is not drawn.
     */
    class TextClick extends ClickableSpan {

        @Override
        public void onClick(View v) {
            try {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                intent.launchUrl(context, Uri.parse("https://www.lalamove.com/taiwan/taipei/zh/terms-conditions"));
            } catch (AndroidRuntimeException e) {
                Intent main_intent = new Intent();
                main_intent.setAction(Intent.ACTION_VIEW);
                main_intent.setData(Uri.parse("https://www.lalamove.com/taiwan/taipei/zh/terms-conditions"));
                context.startActivity(main_intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF7050"));
        }
    }

    /**
     * Shows termsStatus on the last bound bottom holder: a checked box with a white, enabled
     * submit, or a blank box with a gray, disabled submit. It must run only after a bottom row has
     * been bound, since it dereferences bottomViewHolder.
     */
    private void setCheckBoxStatus() {
        if (termsStatus) {
            bottomViewHolder.terms.setImageResource(R.drawable.check_box);
            bottomViewHolder.submit.setTextColor(Color.parseColor("#ffffff"));
            bottomViewHolder.submit.setEnabled(true);
        } else {
            bottomViewHolder.terms.setImageResource(R.drawable.check_box_blank);
            bottomViewHolder.submit.setTextColor(Color.parseColor("#9D9FA2"));
            bottomViewHolder.submit.setEnabled(false);
        }
    }

    /**
     * activityfinish is fired by the edit button, and postAddOrder by submit, which can only be
     * tapped once the terms box is checked.
     */
    public interface OnItemClickListener {
        void activityfinish();

        void postAddOrder();
    }
}
