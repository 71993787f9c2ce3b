/*
 * Builds the rows of a screen that shows one delivery order record: a status row with a four-stage
 * progress track, a top row with vehicle, sender, receiver, invoice address, time and special-need
 * details, and a bottom row with the fare breakdown and a close button. Each item's view type
 * picks which row is inflated. The row content does not come from the list items; each holder
 * reads the shared QuotationData and EsafePaymentData singletons in its constructor. The order
 * status codes 0 to 7 then pick labels, colours and icons in all three holders. The bottom row's
 * submit button reports back through OnItemClickListener.
 */
package com.mimetor.swapub.lalaMOVE.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.lalaMOVE.model.EsafePaymentData;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.ReceiverData;
import com.mimetor.swapub.lalaMOVE.model.SenderData;
import com.mimetor.swapub.lalaMOVE.model.view.LaLaMoveViewData;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.util.ArrayList;

/**
 * onBindViewHolder only wires the close button, so any change to the shared singletons after a
 * holder is built shows up only in holders created later.
 */
public class LaLaMoveRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only for its size and for each item's view type; nothing else in the items is shown.
     */
    private ArrayList<LaLaMoveViewData> datas;
    private Context context;

    /**
     * Public view type for the status row. The adapter also inflates the status layout for type 1
     * and for any value it does not list.
     */
    public static final int VIEW_HOLDER_STATUS = -99;
    /**
     * Order status codes from bean.getOrderStatus(). Codes 1 to 4 are the progress stages, in
     * order. Codes 0 and 5 to 7 are end or unpaid states that show a single text label instead of
     * the track.
     */
    private static final int NONE = 0;
    private static final int ASSIGNING_DRIVER = 1;
    private static final int ON_GOING = 2;
    private static final int PICKED_UP = 3;
    private static final int COMPLETED = 4;
    private static final int CANCELED = 5;
    private static final int REJECTED = 6;
    private static final int EXPIRED = 7;

    /**
     * Shared singleton captured once in the constructor. Every holder takes car type, special
     * type, amounts, addresses, delivery time and order status from it.
     */
    private QuotationData bean;
    /**
     * Shared payment singleton; only its order reference is read, by the status row.
     */
    private EsafePaymentData data;

    /**
     * Stays null until setOnItemClickListener is called. The close button dereferences it, so it
     * must be set before that button can be clicked.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Single callback, fired when the bottom row's submit button is clicked.
     */
    public interface OnItemClickListener {
        void activityfinish();
    }

    /**
     * Call this before the bottom row can be clicked, since OnClick calls the listener without a
     * null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both singletons are fetched here rather than per bind, so holders built later read the same
     * instances. The list is kept by reference, not copied.
     */
    public LaLaMoveRecordAdapter(ArrayList<LaLaMoveViewData> datas, Context context) {
        bean = QuotationData.getInstance();
        data = EsafePaymentData.getInstance();
        this.datas = datas;
        this.context = context;
    }

    /**
     * Maps view types to layouts: 0 gives the top details, 2 gives the bottom fare row, and
     * VIEW_HOLDER_STATUS, 1 or any other value gives the status row. The holder constructors fill
     * in all content at this point.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case VIEW_HOLDER_STATUS:
                view = layoutInflater.inflate(R.layout.adapter_lalamove_record_status, parent, false);
                viewHolder = new LaLaMoveRecordAdapter.StatusViewHolder(view);
                break;
            // The literal type numbers must match what LaLaMoveViewData.getViewType returns for
            // the rows the caller builds; the named constant covers only the status type.
            case 0:
                view = layoutInflater.inflate(R.layout.adapter_lalamove_delivery_top, parent, false);
                viewHolder = new LaLaMoveRecordAdapter.TopViewHolder(view);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.adapter_lalamove_delivery_bottom, parent, false);
                viewHolder = new LaLaMoveRecordAdapter.BottomViewHolder(view);
                break;
            // Type 1 and every unknown type fall through to the status layout, so an unexpected
            // type still yields a row instead of a null holder.
            case 1:
            default:
                view = layoutInflater.inflate(R.layout.adapter_lalamove_record_status, parent, false);
                viewHolder = new LaLaMoveRecordAdapter.StatusViewHolder(view);

        }

        return viewHolder;
    }

    /**
     * Only the bottom row needs per-bind work. The status and top rows were already filled from
     * the singletons in their constructors.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checks the view type again instead of the holder's class. The cast is valid only because
        // type 2 always creates a BottomViewHolder in onCreateViewHolder.
        if (getItemViewType(position) == 2) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // A new listener object is attached on each bind. This replaces any earlier one, so
            // repeated binds do not stack handlers.
            bottomViewHolder.submit.setOnClickListener(new OnClick());
        }

    }

    /**
     * Shared click handler. It checks the clicked view's id, so only the submit button triggers
     * the callback even if it is attached elsewhere.
     */
    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A click from any other id does nothing.
            if (v.getId() == R.id.submit) {
                onItemClickListener.activityfinish();

            }
        }
    }

    /**
     * The row count is just the list length. An empty list shows no rows, and the singletons are
     * then never read.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Delegates to the item, so the list order decides the row order, for example top, status,
     * bottom if the caller builds it that way.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getViewType();
    }

    /**
     * Shows the order reference, the delivery time, and either the four-stage progress track or a
     * single status label, chosen by the order status.
     */
    class StatusViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumberText, transportTimeText, orderStatusText,
                driverText, goingText, pickUpText, arrivedText;
        ImageView driverDot, goingDot, pickUpDot, arrivedDot,
                driverIcon, goingIcon, pickUpIcon, arrivedIcon;
        View driverRightLine, goingLeftLine, goingRightLine,
                pickUpLeftLine, pickUpRightLine, arrivedLeftLine;
        LinearLayout layoutProcess;

        /**
         * Finds every view first, then fills them from the singletons. The fill steps must come
         * after the lookups, since they write into these fields.
         */
        StatusViewHolder(View view) {
            super(view);
            layoutProcess = view.findViewById(R.id.layout_process);
            orderNumberText = view.findViewById(R.id.orderNumberText);
            transportTimeText = view.findViewById(R.id.transportTimeText);
            orderStatusText = view.findViewById(R.id.orderStatusText);
            driverDot = view.findViewById(R.id.driverDot);
            goingDot = view.findViewById(R.id.goingDot);
            pickUpDot = view.findViewById(R.id.pickUpDot);
            arrivedDot = view.findViewById(R.id.arrivedDot);
            driverRightLine = view.findViewById(R.id.driverRightLine);
            goingLeftLine = view.findViewById(R.id.goingLeftLine);
            goingRightLine = view.findViewById(R.id.goingRightLine);
            pickUpLeftLine = view.findViewById(R.id.pickUpLeftLine);
            pickUpRightLine = view.findViewById(R.id.pickUpRightLine);
            arrivedLeftLine = view.findViewById(R.id.arrivedLeftLine);
            driverIcon = view.findViewById(R.id.driverIcon);
            goingIcon = view.findViewById(R.id.goingIcon);
            pickUpIcon = view.findViewById(R.id.pickUpIcon);
            arrivedIcon = view.findViewById(R.id.arrivedIcon);
            driverText = view.findViewById(R.id.driverText);
            goingText = view.findViewById(R.id.goingText);
            pickUpText = view.findViewById(R.id.pickUpText);
            arrivedText = view.findViewById(R.id.arrivedText);

            // An empty reference shows a fixed placeholder label. getOrderRef must not return
            // null, because equals is called on its result.
            if (data.getOrderRef().equals(""))
                orderNumberText.setText("無");
            else
                orderNumberText.setText(data.getOrderRef());

            // The raw delivery time is formatted by Utilities.dateParse before display; the same
            // call is used in the top row.
            String dateParse = Utilities.dateParse(bean.getDeliveryTime());
            transportTimeText.setText(dateParse);
            // Runs last so that the visibility toggled by setIsGone applies to views that are
            // already bound.
            setOrderType(bean.getOrderStatus());
        }

        /**
         * The flag works in reverse of its name's first reading. true hides the status label and
         * shows the progress layout, which the four stage methods use. false does the opposite and
         * is used for the text-only states.
         */
        private void setIsGone(boolean isGone) {
            if (isGone) {
                orderStatusText.setVisibility(View.GONE);
                layoutProcess.setVisibility(View.VISIBLE);
            } else {
                orderStatusText.setVisibility(View.VISIBLE);
                layoutProcess.setVisibility(View.GONE);
            }
        }

        /**
         * Codes 1 to 4 draw the progress track and codes 0 and 5 to 7 show a fixed text label. Any
         * other code leaves both views as the layout inflated them.
         */
        private void setOrderType(int orderStatus) {
            switch (orderStatus) {
                case ASSIGNING_DRIVER:
                    setAssigning();
                    break;
                case ON_GOING:
                    setOnGoing();
                    break;
                case PICKED_UP:
                    setPickUp();
                    break;
                case COMPLETED:
                    setCompleted();
                    break;
                case CANCELED:
                    setIsGone(false);
                    orderStatusText.setText("已取消");
                    break;
                case REJECTED:
                    setIsGone(false);
                    orderStatusText.setText("已拒絕");
                    break;
                case EXPIRED:
                    setIsGone(false);
                    orderStatusText.setText("已過期");
                    break;
                // Status 0 has no progress stage, so it uses the text label like the end states.
                case NONE:
                    setIsGone(false);
                    orderStatusText.setText("未付款");
                    break;
            }
        }

        /**
         * Stage 1: only the first stage is reached. It gets a filled dot, its icon and #000000
         * text. Every line and the three later stages use #DDDDDD and the closed or disabled
         * drawables.
         */
        private void setAssigning() {
            setIsGone(true);
            driverDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            driverIcon.setImageResource(R.drawable.assigning_driver);
            driverRightLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            driverText.setTextColor(Color.parseColor("#000000"));
            goingDot.setImageResource(R.drawable.ic_brightness_1_black_close_24dp);
            goingIcon.setImageResource(R.drawable.on_going_disabled);
            goingLeftLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            goingRightLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            goingText.setTextColor(Color.parseColor("#DDDDDD"));
            pickUpDot.setImageResource(R.drawable.ic_brightness_1_black_close_24dp);
            pickUpIcon.setImageResource(R.drawable.picked_up_disabled);
            pickUpLeftLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            pickUpRightLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            pickUpText.setTextColor(Color.parseColor("#DDDDDD"));
            arrivedDot.setImageResource(R.drawable.ic_brightness_1_black_close_24dp);
            arrivedIcon.setImageResource(R.drawable.completed_disabled);
            arrivedLeftLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            arrivedText.setTextColor(Color.parseColor("#DDDDDD"));
        }

        /**
         * Stage 2: the first two stages are reached. The lines on both sides of the link between
         * them, driverRightLine and goingLeftLine, turn #2ED52E. goingRightLine onward stays
         * #DDDDDD.
         */
        private void setOnGoing() {
            setIsGone(true);
            driverDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            driverIcon.setImageResource(R.drawable.assigning_driver);
            driverRightLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            driverText.setTextColor(Color.parseColor("#000000"));
            goingDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            goingIcon.setImageResource(R.drawable.on_going);
            goingLeftLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            goingRightLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            goingText.setTextColor(Color.parseColor("#000000"));
            pickUpDot.setImageResource(R.drawable.ic_brightness_1_black_close_24dp);
            pickUpIcon.setImageResource(R.drawable.picked_up_disabled);
            pickUpLeftLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            pickUpRightLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            pickUpText.setTextColor(Color.parseColor("#DDDDDD"));
            arrivedDot.setImageResource(R.drawable.ic_brightness_1_black_close_24dp);
            arrivedIcon.setImageResource(R.drawable.completed_disabled);
            arrivedLeftLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            arrivedText.setTextColor(Color.parseColor("#DDDDDD"));
        }

        /**
         * Stage 3: three stages are reached. The green run extends through pickUpLeftLine, while
         * pickUpRightLine and the arrived stage stay #DDDDDD.
         */
        private void setPickUp() {
            setIsGone(true);
            driverDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            driverIcon.setImageResource(R.drawable.assigning_driver);
            driverRightLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            driverText.setTextColor(Color.parseColor("#000000"));
            goingDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            goingIcon.setImageResource(R.drawable.on_going);
            goingLeftLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            goingRightLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            goingText.setTextColor(Color.parseColor("#000000"));
            pickUpDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            pickUpIcon.setImageResource(R.drawable.picked_up);
            pickUpLeftLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            pickUpRightLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            pickUpText.setTextColor(Color.parseColor("#000000"));
            arrivedDot.setImageResource(R.drawable.ic_brightness_1_black_close_24dp);
            arrivedIcon.setImageResource(R.drawable.completed_disabled);
            arrivedLeftLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
            arrivedText.setTextColor(Color.parseColor("#DDDDDD"));
        }

        /**
         * Stage 4: every dot, icon, line and label is in its reached state. Each stage method sets
         * all four stages, so the result never depends on what the layout inflated.
         */
        private void setCompleted() {
            setIsGone(true);
            driverDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            driverIcon.setImageResource(R.drawable.assigning_driver);
            driverRightLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            driverText.setTextColor(Color.parseColor("#000000"));
            goingDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            goingIcon.setImageResource(R.drawable.on_going);
            goingLeftLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            goingRightLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            goingText.setTextColor(Color.parseColor("#000000"));
            pickUpDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            pickUpIcon.setImageResource(R.drawable.picked_up);
            pickUpLeftLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            pickUpRightLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            pickUpText.setTextColor(Color.parseColor("#000000"));
            arrivedDot.setImageResource(R.drawable.ic_brightness_1_black_24dp);
            arrivedIcon.setImageResource(R.drawable.completed);
            arrivedLeftLine.setBackgroundColor(Color.parseColor("#2ED52E"));
            arrivedText.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Fare summary row with a single close button. The edit button and the terms block of the
     * shared layout are hidden here.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutTerms;
        TextView termsText, freightNameText, freightText, specialNameText,
                specialNeedsText, currencyText, promoCodeText, totalText;
        Button edit, submit;
        ImageView terms;

        /**
         * Reuses the delivery bottom layout, so it first relabels submit as a close action and
         * hides edit and layoutTerms. It then fills the vehicle, special-need and amount fields
         * from bean.
         */
        BottomViewHolder(View view) {
            super(view);
            layoutTerms = view.findViewById(R.id.layout_terms);
            termsText = view.findViewById(R.id.termsText);
            freightNameText = view.findViewById(R.id.freightNameText);
            freightText = view.findViewById(R.id.freightText);
            specialNameText = view.findViewById(R.id.specialNameText);
            specialNeedsText = view.findViewById(R.id.specialNeedsText);
            currencyText = view.findViewById(R.id.currencyText);
            promoCodeText = view.findViewById(R.id.promoCodeText);
            totalText = view.findViewById(R.id.totalText);
            edit = view.findViewById(R.id.edit);
            submit = view.findViewById(R.id.submit);
            terms = view.findViewById(R.id.terms);
            submit.setText("關閉");
            edit.setVisibility(View.GONE);
            layoutTerms.setVisibility(View.GONE);

            // Both string arrays are indexed by the car type, so each must hold at least three
            // entries for types 0 to 2.
            String[] carArray = context.getResources().getStringArray(R.array.car_array);
            String[] carInfoArray = context.getResources().getStringArray(R.array.carInfo_array);

            // Car type 0 to 2 shows the matching vehicle name and info, joined by a space. Any
            // other value leaves freightNameText as inflated.
            int carType = bean.getCarType();
            switch (carType) {
                case 0:
                    freightNameText.setText(carArray[0] + " " + carInfoArray[0]);
                    break;
                case 1:
                    freightNameText.setText(carArray[1] + " " + carInfoArray[1]);
                    break;
                case 2:
                    freightNameText.setText(carArray[2] + " " + carInfoArray[2]);
                    break;
            }

            // Only the single codes 1, 2 and 4 get a fixed label. Any other value leaves
            // specialNameText unchanged.
            int specialType = bean.getSpecialType();
            switch (specialType) {
                case 1:
                    specialNameText.setText("特殊需求:lalamove專用保溫袋");
                    break;
                case 2:
                    specialNameText.setText("特殊需求:搬運上下樓");
                    break;
                case 4:
                    specialNameText.setText("特殊需求:不可壓/易碎");
                    break;
            }

            // The amounts are read as ints, and the shown freight is rebuilt from them below.
            int totalAmount = bean.getTotalAmount();
            int discountAmount = bean.getDiscountAmount();
            String currency = bean.getCurrency();
            // The freight shown is the total plus the discount. Example: total 300 and discount 50
            // give freight 350, promo -50 and total 300.
            freightText.setText(String.valueOf(totalAmount + discountAmount));
            // A zero discount prints as 0 without a minus sign. A non-zero discount gets a leading
            // minus.
            if (discountAmount == 0)
                promoCodeText.setText(String.valueOf(discountAmount));
            else
                promoCodeText.setText("-" + discountAmount);

            // The total is followed by a space and the currency string exactly as bean returns it.
            totalText.setText(totalAmount + " " + currency);
            setOrderType(bean.getOrderStatus());
        }

        /**
         * Codes 1 to 4 use the highlight colours and codes 0 and 5 to 7 use #888888 for all three
         * groups. Any other code keeps the layout's colours.
         */
        private void setOrderType(int orderStatus) {
            switch (orderStatus) {
                case ASSIGNING_DRIVER:
                    setSpecialTextColor("#2ED52E");
                    setPromoTextColor("#FF5050");
                    setTotalTextColor("#FF7050");
                    break;
                case ON_GOING:
                    setSpecialTextColor("#2ED52E");
                    setPromoTextColor("#FF5050");
                    setTotalTextColor("#FF7050");
                    break;
                case PICKED_UP:
                    setSpecialTextColor("#2ED52E");
                    setPromoTextColor("#FF5050");
                    setTotalTextColor("#FF7050");
                    break;
                case COMPLETED:
                    setSpecialTextColor("#2ED52E");
                    setPromoTextColor("#FF5050");
                    setTotalTextColor("#FF7050");
                    break;
                case CANCELED:
                    setSpecialTextColor("#888888");
                    setPromoTextColor("#888888");
                    setTotalTextColor("#888888");
                    break;
                case REJECTED:
                    setSpecialTextColor("#888888");
                    setPromoTextColor("#888888");
                    setTotalTextColor("#888888");
                    break;
                case EXPIRED:
                    setSpecialTextColor("#888888");
                    setPromoTextColor("#888888");
                    setTotalTextColor("#888888");
                    break;
                case NONE:
                    setSpecialTextColor("#888888");
                    setPromoTextColor("#888888");
                    setTotalTextColor("#888888");
                    break;
            }
        }

        /**
         * Despite the name, this colours freightText and specialNeedsText, not specialNameText.
         */
        private void setSpecialTextColor(String color) {
            freightText.setTextColor(Color.parseColor(color));
            specialNeedsText.setTextColor(Color.parseColor(color));
        }

        /**
         * Colours only the discount figure.
         */
        private void setPromoTextColor(String color) {
            promoCodeText.setTextColor(Color.parseColor(color));
        }

        /**
         * Colours both the currency label and the total so they stay matched.
         */
        private void setTotalTextColor(String color) {
            currencyText.setTextColor(Color.parseColor(color));
            totalText.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Read-only order details row. Its section headers come from included title layouts, and the
     * special-need checkboxes reflect bean's special type.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout carTitle, addressTitle, deliveryTimeTitle, specialTitle;
        ConstraintLayout senderTitle, receiveInfoTitle;
        TextView carInfoTitleText, senderTitleText, addressTitleText, receiveTitleText,
                deliveryTitleText, specialTitleText, carInfoText, invoiceAddressText,
                nameText, numberText, addressText, receivingNameText, receivingNumberText,
                receivingAddressText, deliveryTimeText,
                pressText, insulationbagsText, handlingText;
        ImageView press, insulationbags, handling;

        /**
         * Looks up all views, then calls setInfo before setOrderType. setOrderType recolours text
         * that setInfo has already filled.
         */
        TopViewHolder(View view) {
            super(view);
            carTitle = view.findViewById(R.id.include_carTitle);
            senderTitle = view.findViewById(R.id.include_senderTitle);
            addressTitle = view.findViewById(R.id.include_addressTitle);
            receiveInfoTitle = view.findViewById(R.id.include_receiveInfoTitle);
            deliveryTimeTitle = view.findViewById(R.id.include_deliveryTimeTitle);
            specialTitle = view.findViewById(R.id.include_specialTitle);
            // Every included title layout contains a view with the same id lalaMoveTitle, so each
            // one must be found inside its own include. A lookup from the root view would return
            // only one of them.
            carInfoTitleText = carTitle.findViewById(R.id.lalaMoveTitle);
            senderTitleText = senderTitle.findViewById(R.id.lalaMoveTitle);
            addressTitleText = addressTitle.findViewById(R.id.lalaMoveTitle);
            receiveTitleText = receiveInfoTitle.findViewById(R.id.lalaMoveTitle);
            deliveryTitleText = deliveryTimeTitle.findViewById(R.id.lalaMoveTitle);
            specialTitleText = specialTitle.findViewById(R.id.lalaMoveTitle);
            carInfoText = view.findViewById(R.id.carInfoText);
            invoiceAddressText = view.findViewById(R.id.invoiceAddressText);
            // The sender and receiver blocks share the ids nameText, numberText and addressText,
            // so each set is looked up inside its own container.
            nameText = senderTitle.findViewById(R.id.nameText);
            numberText = senderTitle.findViewById(R.id.numberText);
            addressText = senderTitle.findViewById(R.id.addressText);
            receivingNameText = receiveInfoTitle.findViewById(R.id.nameText);
            receivingNumberText = receiveInfoTitle.findViewById(R.id.numberText);
            receivingAddressText = receiveInfoTitle.findViewById(R.id.addressText);
            deliveryTimeText = view.findViewById(R.id.deliveryTimeText);
            press = view.findViewById(R.id.press);
            insulationbags = view.findViewById(R.id.insulationbags);
            handling = view.findViewById(R.id.handling);
            pressText = view.findViewById(R.id.pressText);
            insulationbagsText = view.findViewById(R.id.insulationbagsText);
            handlingText = view.findViewById(R.id.handlingText);

            setInfo();
            setOrderType(bean.getOrderStatus());

        }

        /**
         * Writes the fixed section headers, then the vehicle, the sender and receiver details, the
         * invoice address and the delivery time, all from bean.
         */
        private void setInfo() {
            carInfoTitleText.setText("配送車型");
            senderTitleText.setText("寄件人資訊");
            addressTitleText.setText("發票寄送地址");
            receiveTitleText.setText("輸入收件人資訊");
            deliveryTitleText.setText("配送時間");
            specialTitleText.setText("特殊需求");

            // Same arrays as the bottom row, with the same need for at least three entries each.
            String[] carArray = context.getResources().getStringArray(R.array.car_array);
            String[] carInfoArray = context.getResources().getStringArray(R.array.carInfo_array);

            // Unlike the bottom row, the name and the info are joined with no separator. A car
            // type outside 0 to 2 leaves carInfoText unset.
            int carType = bean.getCarType();
            if (carType == 0)
                carInfoText.setText(carArray[0] + carInfoArray[0]);
            else if (carType == 1)
                carInfoText.setText(carArray[1] + carInfoArray[1]);
            else if (carType == 2)
                carInfoText.setText(carArray[2] + carInfoArray[2]);

            // Both objects must be non-null, because their getters are called without checks.
            SenderData senderData = bean.getSenderData();
            ReceiverData receiverData = bean.getReceiverData();

            nameText.setText(senderData.getName());
            numberText.setText(senderData.getPhone());
            addressText.setText(senderData.getAddress());
            receivingNameText.setText(receiverData.getName());
            receivingNumberText.setText(receiverData.getPhone());
            receivingAddressText.setText(receiverData.getAddress());

            // When the invoice goes to the sender address, that address is shown with a fixed
            // suffix. Otherwise the separate invoice address is shown.
            if (bean.isSameAddress)
                invoiceAddressText.setText(senderData.getAddress() + " (同上寄貨地址)");
            else
                invoiceAddressText.setText(bean.getInvoiceAddress());

            // Same formatting as the status row, so both rows show the delivery time identically.
            String dateParse = Utilities.dateParse(bean.getDeliveryTime());
            deliveryTimeText.setText(dateParse);
        }

        /**
         * Applies one colour to an option's label and one drawable to its box. Repeating the same
         * setter with the same value gives the same result as a single call.
         */
        private void setCheckBoxStatus(TextView textView, ImageView image, String hex, int resId) {
            textView.setTextColor(Color.parseColor(hex));
            textView.setTextColor(Color.parseColor(hex));
            textView.setTextColor(Color.parseColor(hex));
            image.setImageResource(resId);
            image.setImageResource(resId);
            image.setImageResource(resId);
        }

        /**
         * Codes 1 to 4 colour the detail texts #FF7050 and mark the chosen option with check_box.
         * Codes 0 and 5 to 7 use #888888 and check_box_disabled. Any other code changes nothing.
         */
        private void setOrderType(int orderStatus) {
            switch (orderStatus) {
                case ASSIGNING_DRIVER:
                    setTextColor("#FF7050");
                    setSpecialType("#FF7050", R.drawable.check_box);
                    break;
                case ON_GOING:
                    setTextColor("#FF7050");
                    setSpecialType("#FF7050", R.drawable.check_box);
                    break;
                case PICKED_UP:
                    setTextColor("#FF7050");
                    setSpecialType("#FF7050", R.drawable.check_box);
                    break;
                case COMPLETED:
                    setTextColor("#FF7050");
                    setSpecialType("#FF7050", R.drawable.check_box);
                    break;
                case CANCELED:
                    setTextColor("#888888");
                    // All three option labels are greyed first, because setSpecialType recolours
                    // them only when the special type is 1, 2 or 4.
                    setCheckBoxTextColor();
                    setSpecialType("#888888", R.drawable.check_box_disabled);
                    break;
                case REJECTED:
                    setTextColor("#888888");
                    setCheckBoxTextColor();
                    setSpecialType("#888888", R.drawable.check_box_disabled);
                    break;
                case EXPIRED:
                    setTextColor("#888888");
                    setCheckBoxTextColor();
                    setSpecialType("#888888", R.drawable.check_box_disabled);
                    break;
                case NONE:
                    setTextColor("#888888");
                    setCheckBoxTextColor();
                    setSpecialType("#888888", R.drawable.check_box_disabled);
                    break;
            }

        }

        /**
         * Recolours only the value texts. The section headers and the option labels are left
         * alone.
         */
        private void setTextColor(String color) {
            carInfoText.setTextColor(Color.parseColor(color));
            nameText.setTextColor(Color.parseColor(color));
            numberText.setTextColor(Color.parseColor(color));
            addressText.setTextColor(Color.parseColor(color));
            invoiceAddressText.setTextColor(Color.parseColor(color));
            receivingNameText.setTextColor(Color.parseColor(color));
            receivingNumberText.setTextColor(Color.parseColor(color));
            receivingAddressText.setTextColor(Color.parseColor(color));
            deliveryTimeText.setTextColor(Color.parseColor(color));
        }

        /**
         * The grey here is fixed rather than passed in, since only the greyed states call it.
         */
        private void setCheckBoxTextColor() {
            pressText.setTextColor(Color.parseColor("#888888"));
            insulationbagsText.setTextColor(Color.parseColor("#888888"));
            handlingText.setTextColor(Color.parseColor("#888888"));
        }

        /**
         * Marks one option with resId and blanks the other two with check_box_blank. All three
         * labels get hex. Mapping: 1 is insulation bags, 2 is handling, 4 is press.
         */
        private void setSpecialType(String hex, int resId) {
            int specialType = bean.getSpecialType();
            // A special type other than 1, 2 or 4 matches no case, so the boxes keep their
            // inflated drawables. This includes any value that combines these codes, such as 3.
            switch (specialType) {
                case 1:
                    setCheckBoxStatus(insulationbagsText, insulationbags, hex, resId);
                    setCheckBoxStatus(pressText, press, hex, R.drawable.check_box_blank);
                    setCheckBoxStatus(handlingText, handling, hex, R.drawable.check_box_blank);
                    break;
                case 2:
                    setCheckBoxStatus(handlingText, handling, hex, resId);
                    setCheckBoxStatus(pressText, press, hex, R.drawable.check_box_blank);
                    setCheckBoxStatus(insulationbagsText, insulationbags, hex, R.drawable.check_box_blank);
                    break;
                case 4:
                    setCheckBoxStatus(pressText, press, hex, resId);
                    setCheckBoxStatus(insulationbagsText, insulationbags, hex, R.drawable.check_box_blank);
                    setCheckBoxStatus(handlingText, handling, hex, R.drawable.check_box_blank);
                    break;
            }
        }
    }
}
