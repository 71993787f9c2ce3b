/*
 * Runs a one-column order form in a RecyclerView. Each row's view type comes from its
 * LaLaMoveViewData item and picks one of six holder kinds: text inputs, county and district
 * pickers, a vehicle header, an invoice-address block, and a bottom block with delivery time,
 * special needs, promo code, remark and prices. Text watchers, picker callbacks and click handlers
 * write input into the QuotationData from getInstance and its sender and receiver records.
 * currentBean keeps a snapshot taken by setDatas, and any input that differs from it calls
 * setSubmit(true), which clears shown prices and puts the confirm button back into quote mode.
 * Confirm checks every row, then asks the listener to post a quotation, or to present the next
 * activity once setSubmit(false) has been called.
 */
package com.mimetor.swapub.lalaMOVE.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.lalaMOVE.config.Config;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.ReceiverData;
import com.mimetor.swapub.lalaMOVE.model.SenderData;
import com.mimetor.swapub.lalaMOVE.model.view.LaLaMoveViewData;
import com.mimetor.swapub.lalaMOVE.service.LaLaMoveService;
import com.mimetor.swapub.lalaMOVE.util.PopupUtil;

import java.util.ArrayList;
import java.util.TimeZone;

public class LaLaMoveMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The county and district rows both register their result handler through setCountryCallback
     * on this helper just before opening their dialog.
     */
    private PopupUtil popupUtil = PopupUtil.getPopupUtil();
    private OnItemClickListener onItemClickListener;
    /**
     * Row models in display order, read and written in place. Several methods depend on fixed
     * indexes into this list: 3 and 4 for the sender's county and district, and the positions
     * handled in setInfo.
     */
    private ArrayList<LaLaMoveViewData> datas;
    private LinearLayoutManager layoutManager;
    /**
     * Built once in the constructor and reused by unfilledInfo for every scroll to a missing
     * field.
     */
    private final RecyclerView.SmoothScroller smoothScroller;
    private Context context;
    /**
     * Snapshot of the values last copied by setDatas. setInfo compares fresh text against it to
     * decide whether the shown quote is stale. It has its own sender and receiver records, so
     * edits to bean leave it untouched.
     */
    private QuotationData currentBean = new QuotationData();
    private ReceiverData currentReceiverData = new ReceiverData();
    private SenderData currentSenderData = new SenderData();
    /**
     * The live order being filled in. The constructor attaches senderData and receiverData to it,
     * so any write to those two fields lands in this order.
     */
    private QuotationData bean = QuotationData.getInstance();
    private ReceiverData receiverData = new ReceiverData();
    private SenderData senderData = new SenderData();
    private LaLaMoveService service = LaLaMoveService.getInstance();
    /**
     * True while confirm should request a quote, false once it should move on to the next screen;
     * only setSubmit changes it.
     */
    private boolean isCalculation = true;

    /**
     * Current vehicle label and its size note. Both are shown in the top row and the bottom
     * freight label and are joined into the order's car name; the car picker replaces both.
     */
    private String car = "機車";
    private String info = "(限重20kg:30x60x40cm)";

    /**
     * Last bound center and bottom holders, through which many helpers reach views. They stay null
     * until those rows are first bound; setDatas, setSubmit, clearData and setStatusProcess check
     * for null before use.
     */
    private CenterViewHolder centerViewHolder;
    private BottomViewHolder bottomViewHolder;

    /**
     * Negative types are per-field rows, and 0 to 2 are the fixed top, center and bottom blocks.
     * getItemViewType returns the item's own value, so the data list decides the layout.
     */
    public static final int VIEW_HOLDER_INPUT = -1;   //輸入
    public static final int VIEW_HOLDER_COUNTRY = -2;   //縣市
    public static final int VIEW_HOLDER_REGION = -3;   //區域
    public static final int VIEW_HOLDER_TOP = 0;   //車型
    public static final int VIEW_HOLDER_CENTER = 1;
    public static final int VIEW_HOLDER_BOTTOM = 2;

    /**
     * Links the sender and receiver records into both the live order and the snapshot, so later
     * writes to those records show up inside their orders.
     */
    public LaLaMoveMainAdapter(ArrayList<LaLaMoveViewData> datas, LinearLayoutManager layoutManager, Context context) {
        this.datas = datas;
        this.layoutManager = layoutManager;
        this.context = context;
        bean.setSenderData(senderData);
        bean.setReceiverData(receiverData);
        currentBean.setSenderData(currentSenderData);
        currentBean.setReceiverData(currentReceiverData);
        // The form starts from what it shows: the first car and no special need.
        bean.setCarType(0);
        bean.setSpecialType(0);
        bean.setSpecialName("");
        // Snapping to start puts the target row at the top of the viewport instead of the nearest
        // edge, so the unfilled field comes fully into view.
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the hosting screen: confirm calls postQuotation while isCalculation is true
     * and presentActivity otherwise, in both cases only after validation and the date check pass.
     */
    public interface OnItemClickListener {
        void presentActivity();

        void postQuotation();
    }

    /**
     * Each holder with a text field gets its own watcher when it is created. Holders are recycled,
     * so bind must call updatePosition; otherwise keystrokes would be written to the row the
     * holder was first made for.
     */
    private class EditTextListener implements TextWatcher {

        private int position;

        /**
         * Must run before any setText on the watched field, because setText fires onTextChanged
         * with whatever position is stored here.
         */
        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = s.toString();
            // Keeps the typed text in the row model so that a recycled view shows it again on
            // rebind.
            datas.get(position).setEditTextValue(value);
            setInfo(position, value);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case VIEW_HOLDER_INPUT:
                view = inflater.inflate(R.layout.edittext_lalamove_input, parent, false);
                // The three holder kinds with text fields each take a fresh watcher and register
                // it on their own field in their constructor.
                holder = new InputViewHolder(view, new EditTextListener());
                break;
            case VIEW_HOLDER_COUNTRY:
                view = inflater.inflate(R.layout.country_lalamove_input, parent, false);
                holder = new CountryViewHolder(view);
                break;
            case VIEW_HOLDER_REGION:
                view = inflater.inflate(R.layout.region_lalamove_input, parent, false);
                holder = new RegionViewHolder(view);
                break;
            case VIEW_HOLDER_TOP:
                view = inflater.inflate(R.layout.adapter_lalamove_main_top, parent, false);
                holder = new TopViewHolder(view);
                break;
            case VIEW_HOLDER_CENTER:
                view = inflater.inflate(R.layout.adapter_lalamove_main_center, parent, false);
                holder = new CenterViewHolder(view, new EditTextListener());
                break;
            case VIEW_HOLDER_BOTTOM:
                view = inflater.inflate(R.layout.adapter_lalamove_main_bottom, parent, false);
                holder = new BottomViewHolder(view, new EditTextListener());
                break;
            default:
                view = inflater.inflate(R.layout.edittext_lalamove_input, parent, false);
                holder = new InputViewHolder(view, new EditTextListener());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        InputViewHolder inputViewHolder;

        // Dispatches on the row model's type. Each cast matches because onCreateViewHolder built
        // the holder from the same type value.
        switch (getItemViewType(position)) {
            case VIEW_HOLDER_INPUT:
                inputViewHolder = (InputViewHolder) holder;
                // Updated before the setText below, because that call triggers the watcher for
                // this row.
                inputViewHolder.editTextListener.updatePosition(holder.getAdapterPosition());
                inputViewHolder.inputInfo.setHint(datas.get(holder.getAdapterPosition()).getColumnName());
                inputViewHolder.inputInfo.setText(datas.get(holder.getAdapterPosition()).getEditTextValue());
                inputViewHolder.inputInfo.setTextColor(Color.parseColor("#AAAAAA"));
                inputViewHolder.inputInfo.setInputType(datas.get(holder.getAdapterPosition()).getEditTextType());
                // Rows flagged isViewGone can be typed into and hide the menu icon. The other rows
                // show the icon and can't take keyboard focus by touch.
                inputViewHolder.inputInfo.setFocusableInTouchMode(datas.get(holder.getAdapterPosition()).isViewGone());
                if (datas.get(position).isViewGone()) {
                    inputViewHolder.menu.setVisibility(View.GONE);
                } else {
                    inputViewHolder.menu.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_HOLDER_COUNTRY:
                CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
                countryViewHolder.inputText.setText(datas.get(holder.getAdapterPosition()).getColumnName());
                countryViewHolder.inputText.setTextColor(Color.parseColor("#AAAAAA"));
                // The click handler captures the bound position. The row right after it is treated
                // as the matching district row, whose list and label are reset on each county
                // pick.
                countryViewHolder.layoutInput.setOnClickListener(view -> {
                    String[] options = context.getResources().getStringArray(datas.get(position).getCountryResource());
                    popupUtil.countrylDialog(context, options);
                    popupUtil.setCountryCallback(result -> {
                        String[] options1 = context.getResources().getStringArray(R.array.county_array);
                        String[] options2;
                        int nextPosition = position + 1;

                        // Only the first three entries of county_array have district lists here.
                        // The district row's array resource is saved so that its own picker later
                        // shows those districts.
                        if (options1[0].equals(result)) {
                            options2 = context.getResources().getStringArray(R.array.taipei_array);
                            datas.get(nextPosition).setCountryResource(R.array.taipei_array);
                        } else if (options1[1].equals(result)) {
                            options2 = context.getResources().getStringArray(R.array.new_taipei_array);
                            datas.get(nextPosition).setCountryResource(R.array.new_taipei_array);
                        } else if (options1[2].equals(result)) {
                            options2 = context.getResources().getStringArray(R.array.taoyuan_array);
                            datas.get(nextPosition).setCountryResource(R.array.taoyuan_array);
                        } else {
                            options2 = null;
                        }
                        datas.get(position).setColumnName(result);
                        datas.get(nextPosition).setColumnName(options2[0]);

                        // Position 3 is the sender's county row; any other county row writes the
                        // receiver's county.
                        if (position == 3) {
                            senderData.setCountry(result);
                        } else {
                            receiverData.setCountry(result);
                        }
                        // Both rows are redrawn and the quote is marked stale, since the address
                        // has changed.
                        notifyItemChanged(position);
                        notifyItemChanged(nextPosition);
                        setSubmit(true);
                    });
                });
                break;
            case VIEW_HOLDER_REGION:
                RegionViewHolder regionViewHolder = (RegionViewHolder) holder;
                regionViewHolder.inputText.setText(datas.get(holder.getAdapterPosition()).getColumnName());
                regionViewHolder.inputText.setTextColor(Color.parseColor("#AAAAAA"));
                // Runs on every bind, so the district label reaches the sender or receiver record
                // even before its picker is opened, for example the label reset by a county pick.
                setArea(position);
                regionViewHolder.layoutInput.setOnClickListener(view -> {
                    String[] options = context.getResources().getStringArray(datas.get(position).getCountryResource());
                    popupUtil.regionlDialog(context, options);
                    // Replaces the callback left by any earlier county or district dialog before
                    // the result arrives.
                    popupUtil.setCountryCallback(result -> {
                        datas.get(position).setColumnName(result);
                        setArea(position);
                        notifyItemChanged(position);
                        setSubmit(true);
                    });
                });
                break;
            case VIEW_HOLDER_TOP:
                TopViewHolder topViewHolder = (TopViewHolder) holder;
                // Maps the picked label back to its index in car_array. A label that matches none
                // of the first three entries keeps the previous car type but still updates the
                // shown text and car name.
                topViewHolder.layoutLocomotive.setOnClickListener(view -> {
                    String[] options1 = context.getResources().getStringArray(R.array.car_array);
                    String[] options2 = context.getResources().getStringArray(R.array.carInfo_array);
                    popupUtil.carInfoDialog(context, options1, options2);
                    popupUtil.setCarInfoCallback((carResult, infoResult) -> {
                        if (carResult.equals(options1[0])) {
                            bean.setCarType(0);
                        } else if (carResult.equals(options1[1])) {
                            bean.setCarType(1);
                        } else if (carResult.equals(options1[2])) {
                            bean.setCarType(2);
                        }
                        car = carResult;
                        info = infoResult;
                        topViewHolder.carText.setText(carResult);
                        topViewHolder.infoText.setText(infoResult);
                        bean.setCarName(carResult + " " + infoResult);
                        // setDatas copies the current form text into the order and snapshot, then
                        // setSubmit clears any prices quoted for the old vehicle.
                        setDatas();
                        setSubmit(true);
                    });
                });
                break;
            case VIEW_HOLDER_CENTER:
                centerViewHolder = (CenterViewHolder) holder;
                centerViewHolder.editTextListener.updatePosition(holder.getAdapterPosition());
                centerViewHolder.layoutShippingAddress.setOnClickListener(new OnClick());

                // Each bind reapplies the stored same-address flag, so a recycled center row shows
                // either the sender address or the stored invoice address.
                if (bean.isSameAddress) {
                    setStatusProcess(true, InputType.TYPE_NULL);    //同地址填寫
                } else {
                    setStatusProcess(false, InputType.TYPE_CLASS_TEXT);       //同地址初始化
                }
                break;
            case VIEW_HOLDER_BOTTOM:
                bottomViewHolder = (BottomViewHolder) holder;
                // Every control in this block shares the OnClick handler, which branches on view
                // id; a new handler is attached on every bind.
                bottomViewHolder.confirm.setOnClickListener(new OnClick());
                bottomViewHolder.layoutImmediate.setOnClickListener(new OnClick());
                bottomViewHolder.layoutReservation.setOnClickListener(new OnClick());
                bottomViewHolder.layoutPress.setOnClickListener(new OnClick());
                bottomViewHolder.layoutInsulationbags.setOnClickListener(new OnClick());
                bottomViewHolder.layoutHandling.setOnClickListener(new OnClick());
                bottomViewHolder.layoutDate.setOnClickListener(new OnClick());
                bottomViewHolder.layoutTime.setOnClickListener(new OnClick());
                // Refreshes the freight label on rebind from the car and info last chosen in the
                // top row.
                bottomViewHolder.freightNameText.setText(car + " " + info);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getViewType();
    }

    /**
     * Position 4 is the sender's district row; any other position writes the receiver's district.
     */
    private void setArea(int position) {
        if (position == 4) {
            senderData.setArea(datas.get(position).getColumnName());
        } else {
            receiverData.setArea(datas.get(position).getColumnName());
        }
    }

    public class InputViewHolder extends RecyclerView.ViewHolder {

        EditText inputInfo;
        ImageView menu;
        EditTextListener editTextListener;

        InputViewHolder(View view, EditTextListener editTextListener) {
            super(view);
            inputInfo = view.findViewById(R.id.inputInfo);
            menu = view.findViewById(R.id.menu);
            this.editTextListener = editTextListener;
            inputInfo.addTextChangedListener(editTextListener);
        }
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutInput;
        TextView inputText;
        ImageView menu;

        CountryViewHolder(View view) {
            super(view);
            layoutInput = view.findViewById(R.id.layout_input);
            inputText = view.findViewById(R.id.inputText);
            menu = view.findViewById(R.id.menu);
        }
    }

    public class RegionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutInput;
        TextView inputText;
        ImageView menu;

        RegionViewHolder(View view) {
            super(view);
            layoutInput = view.findViewById(R.id.layout_input);
            inputText = view.findViewById(R.id.inputText);
            menu = view.findViewById(R.id.menu);
        }
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {

        LinearLayout packageTitle, senderInfoTitle, layoutLocomotive;
        TextView packageTitleText, senderInfoTitleText, carText, infoText;

        TopViewHolder(View view) {
            super(view);
            packageTitle = view.findViewById(R.id.include_packageTitle);
            senderInfoTitle = view.findViewById(R.id.include_senderInfoTitle);
            layoutLocomotive = view.findViewById(R.id.layout_locomotive);
            carText = view.findViewById(R.id.carText);
            infoText = view.findViewById(R.id.infoText);
            //表格標題
            packageTitleText = packageTitle.findViewById(R.id.lalaMoveTitle);
            senderInfoTitleText = senderInfoTitle.findViewById(R.id.lalaMoveTitle);
            packageTitleText.setText("選擇車型/包裹大小");
            senderInfoTitleText.setText("輸入寄件者資訊");
            // Seeds the order's car name from the default labels when the top row is created,
            // before any pick is made.
            bean.setCarName(car + " " + info);
        }
    }

    public class CenterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout invoiceTitle, addresseeInfoTitle, layoutShippingAddress;
        TextView invoiceTitleText, addresseeTitleText, checkBoxInvoiceText;
        EditText invoiceDelivery, inputInfo;
        ImageView checkBoxInvoice;
        EditTextListener editTextListener;

        CenterViewHolder(View view, EditTextListener editTextListener) {
            super(view);
            this.editTextListener = editTextListener;
            invoiceTitle = view.findViewById(R.id.include_invoiceTitle);
            addresseeInfoTitle = view.findViewById(R.id.include_addresseeInfoTitle);
            //表格標題
            invoiceTitleText = invoiceTitle.findViewById(R.id.lalaMoveTitle);
            addresseeTitleText = addresseeInfoTitle.findViewById(R.id.lalaMoveTitle);
            invoiceTitleText.setText("發票寄送地址");
            addresseeTitleText.setText("輸入收件人資訊");

            layoutShippingAddress = view.findViewById(R.id.layout_shippingAddress);
            checkBoxInvoiceText = view.findViewById(R.id.checkBoxInvoiceText);
            invoiceDelivery = view.findViewById(R.id.invoiceDelivery);
            inputInfo = view.findViewById(R.id.inputInfo);
            checkBoxInvoice = view.findViewById(R.id.checkBoxInvoice);
            // Only the invoice address field is watched, and its bound position selects the
            // setInfo case. The center row is therefore expected at the index setInfo treats as
            // the invoice address.
            invoiceDelivery.addTextChangedListener(editTextListener);
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {

        LinearLayout deliveryTimeTitle, remarkTitle, costTitle, freightTitle, layoutDate, layoutTime;
        LinearLayout layoutImmediate, layoutReservation, layoutPress, layoutInsulationbags, layoutHandling;
        TextView deliveryTime, remarks, costText, chooseFreightText, dateText, timeText, immediateText, reservationText, pressText,
                insulationbagsText, handlingText, freightNameText, freightText, specialNameText, specialNeedsText;
        TextView promoCodeText, totalText;
        ImageView immediate, dateMenu, timeMenu, reservation, press, insulationbags, handling;
        EditText remark, promoCode;
        Button confirm;
        EditTextListener editTextListener;

        BottomViewHolder(View view, EditTextListener editTextListener) {
            super(view);
            this.editTextListener = editTextListener;

            deliveryTimeTitle = view.findViewById(R.id.include_deliveryTimeTitle);
            remarkTitle = view.findViewById(R.id.include_remarksTitle);
            costTitle = view.findViewById(R.id.include_costTitle);
            freightTitle = view.findViewById(R.id.include_freightTitle);

            //表格標題
            deliveryTime = deliveryTimeTitle.findViewById(R.id.lalaMoveTitle);
            remarks = remarkTitle.findViewById(R.id.lalaMoveTitle);
            costText = costTitle.findViewById(R.id.lalaMoveTitle);
            chooseFreightText = freightTitle.findViewById(R.id.lalaMoveTitle);
            deliveryTime.setText("選擇配送時間");
            remarks.setText("訂單備註");
            chooseFreightText.setText("選擇特殊需求");
            costText.setText("您的運費");

            layoutDate = view.findViewById(R.id.layout_date);
            layoutTime = view.findViewById(R.id.layout_time);
            dateText = view.findViewById(R.id.dateText);
            timeText = view.findViewById(R.id.timeText);
            immediateText = view.findViewById(R.id.immediateText);
            reservationText = view.findViewById(R.id.reservationText);
            pressText = view.findViewById(R.id.pressText);
            insulationbagsText = view.findViewById(R.id.insulationbagsText);
            handlingText = view.findViewById(R.id.handlingText);
            freightNameText = view.findViewById(R.id.freightNameText);
            freightText = view.findViewById(R.id.freightText);
            specialNameText = view.findViewById(R.id.specialNameText);
            specialNeedsText = view.findViewById(R.id.specialNeedsText);
            promoCodeText = view.findViewById(R.id.promoCodeText);
            totalText = view.findViewById(R.id.totalText);

            immediate = view.findViewById(R.id.immediate);
            dateMenu = view.findViewById(R.id.dateMenu);
            timeMenu = view.findViewById(R.id.timeMenu);
            reservation = view.findViewById(R.id.reservation);
            press = view.findViewById(R.id.press);
            insulationbags = view.findViewById(R.id.insulationbags);
            handling = view.findViewById(R.id.handling);
            remark = view.findViewById(R.id.remark);
            promoCode = view.findViewById(R.id.promoCode);
            confirm = view.findViewById(R.id.confirm);
            layoutImmediate = view.findViewById(R.id.layout_immediate);
            layoutReservation = view.findViewById(R.id.layout_reservation);
            layoutPress = view.findViewById(R.id.layout_press);
            layoutInsulationbags = view.findViewById(R.id.layout_insulationbags);
            layoutHandling = view.findViewById(R.id.layout_handling);
            // Only the promo code field is watched here; setDatas reads the remark field directly.
            promoCode.addTextChangedListener(editTextListener);
        }
    }


    /**
     * Reaches views through centerViewHolder and bottomViewHolder rather than through the clicked
     * row, so it relies on those holders having been bound.
     */
    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_shippingAddress:
                    // Toggles same-address mode. Turning it on first clears the stored invoice
                    // address, and setStatusProcess then fills the field from the sender's county,
                    // district and address. Turning it off puts back the invoice address stored on
                    // the order.
                    if (bean.isSameAddress) {
                        setStatusProcess(false, InputType.TYPE_CLASS_TEXT);   //同地址必須寄送初始化
                    } else {
                        bean.setInvoiceAddress("");
                        setStatusProcess(true, InputType.TYPE_NULL);//同地址必須寄送輸入
                    }
                    break;
                case R.id.layout_immediate:
                    // Delivery mode only flips the two check marks; nothing about it is written to
                    // the order here.
                    setDeliveryStatus(true, false);     //送貨時間:立即送出
                    break;
                case R.id.layout_reservation:
                    setDeliveryStatus(false, true);     //送貨時間:預約送出
                    break;
                // The date text set below replaces the label that confirm checks for, so a picked
                // date clears that check.
                case R.id.layout_date:
                    //配送時間 日期選擇
                    popupUtil.setDatePicker(context, new PopupUtil.ActionCallback() {
                        @Override
                        public void onLongResult(long dateLong) {
                            // The picked day is formatted in the device's zone, the zone the
                            // picker picked it in, on every pick.
                            Config.YYMMDD.setTimeZone(TimeZone.getDefault());
                            String YYMMDD = Config.YYMMDD.format(dateLong);
                            bean.setDate(YYMMDD);
                            bottomViewHolder.dateText.setText(YYMMDD);
                            setSubmit(true);
                        }

                        @Override
                        public void onTimeResult(int hour, int mins, long timeStamp) {
                        }
                    });
                    break;
                // hour and mins come straight from the picker, while both stored strings are
                // formatted from timeStamp. HHMMSSZ is forced to UTC on every pick, and HHMM keeps
                // whatever zone it already has.
                case R.id.layout_time:
                    //配送時間 時間選擇
                    popupUtil.setTimePicker(context, new PopupUtil.ActionCallback() {
                        @Override
                        public void onTimeResult(int hour, int mins, long timeStamp) {
                            String minutesString = String.valueOf(mins);
                            String HHMM = Config.HHMM.format(timeStamp);
                            Config.HHMMSSZ.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String HHMMSSZ = Config.HHMMSSZ.format(timeStamp);
                            bean.setHours(hour);
                            bean.setTime(HHMM);
                            bean.setTimeMillisecond(HHMMSSZ);
                            // Pads only the minutes, for display: hour 9 and mins 5 show as 9:05.
                            if (mins < 10) {
                                minutesString = "0" + minutesString;
                            }
                            bottomViewHolder.timeText.setText(hour + ":" + minutesString);
                            setSubmit(true);
                        }

                        @Override
                        public void onLongResult(long dateLong) {

                        }
                    });
                    break;
                // Each special-need choice clears the other two marks, so exactly one shows as
                // picked. The order stores its type code (2, 1 or 4 in these cases) and its label.
                case R.id.layout_handling:
                    //特殊需求 搬運上下樓
                    setDemandStatus(false, false, true);
                    setDatas();
                    bean.setSpecialType(2);
                    bean.setSpecialName("特殊需求:搬運上下樓");
                    bottomViewHolder.specialNameText.setText("特殊需求:搬運上下樓");
                    break;
                case R.id.layout_insulationbags:
                    //特殊需求 lalamove專用保溫袋
                    setDemandStatus(false, true, false);
                    setDatas();
                    bean.setSpecialType(1);
                    bean.setSpecialName("特殊需求:lalamove專用保溫袋");
                    bottomViewHolder.specialNameText.setText("特殊需求:lalamove專用保溫袋");
                    break;
                case R.id.layout_press:
                    //特殊需求 不可壓/易碎
                    setDemandStatus(true, false, false);
                    setDatas();
                    bean.setSpecialType(4);
                    bean.setSpecialName("特殊需求:不可壓/易碎");
                    bottomViewHolder.specialNameText.setText("特殊需求:不可壓/易碎");
                    break;
                // Walks the rows top to bottom and stops at the first gap, scrolling to it and
                // showing a toast. Input rows must be non-blank, pickers must no longer show their
                // placeholder labels, the center row needs an invoice address, and the bottom row
                // needs a date and a time.
                case R.id.confirm:
                    //資料確認
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getViewType() == VIEW_HOLDER_INPUT) {     //EditText不能為空
                            if ("".equals(datas.get(i).getEditTextValue().trim())) {
                                unfilledInfo(i, datas.get(i).getColumnName());
                                return;
                            }
                        } else if (datas.get(i).getViewType() == VIEW_HOLDER_COUNTRY) {   //縣市必選
                            if ("縣市".equals(datas.get(i).getColumnName().trim())) {
                                unfilledInfo(i, datas.get(i).getColumnName());
                                return;
                            }
                        } else if (datas.get(i).getViewType() == VIEW_HOLDER_REGION) {   //區域必選
                            if ("鄉鎮市區".equals(datas.get(i).getColumnName().trim())) {
                                unfilledInfo(i, datas.get(i).getColumnName());
                                return;
                            }
                        } else if (datas.get(i).getViewType() == VIEW_HOLDER_CENTER) {       //發票寄送地址必填
                            // Reads the live field rather than the row model, since the center
                            // row's watcher stores text under the center row's own position.
                            if ("".equals(centerViewHolder.invoiceDelivery.getText().toString())) {
                                unfilledInfo(i, "發票寄送地址");
                                return;
                            }
                        } else if (datas.get(i).getViewType() == VIEW_HOLDER_BOTTOM) {
                            if ("選擇日期".equals(bottomViewHolder.dateText.getText().toString())) {
                                unfilledInfo(i, "日期");
                                return;
                            }
                            if ("選擇時間".equals(bottomViewHolder.timeText.getText().toString())) {
                                unfilledInfo(i, "時間");
                                return;
                            }
                        }

                    }

                    //驗證配送時間
                    if (service.verificationDate()) {
                        // setDatas runs before either callback, so the order and the snapshot both
                        // hold the latest text from the views.
                        setDatas();
                        if (isCalculation) {
                            onItemClickListener.postQuotation();
                        } else {
                            onItemClickListener.presentActivity();
                        }
                    } else {
                        // A rejected delivery time keeps confirm in quote mode and clears any
                        // prices already shown.
                        setSubmit(true);
                        setToast(context, "當前時間請勿低於30分鐘");
                    }
                    break;
            }
        }
    }

    private void setToast(Context context, String data) {
        Toast.makeText(context.getApplicationContext(), data, Toast.LENGTH_SHORT).show();
    }

    /**
     * 寄件地址是否同地址
     *
     * @param statusInvoice
     */
    private void setInvoiceStatus(boolean statusInvoice) {  //寄件地址同地址必須寄送狀態
        // bind and the address toggle both read this flag to choose which address the center field
        // shows.
        bean.isSameAddress = statusInvoice;
        setCheckBoxStatus(statusInvoice, centerViewHolder.checkBoxInvoice, centerViewHolder.checkBoxInvoiceText);
    }

    /**
     * 配送時間狀態 預約、立即送出
     *
     * @param statusImmediate   立即
     * @param statusReservation 預約
     */
    private void setDeliveryStatus(boolean statusImmediate, boolean statusReservation) {    //配送時間狀態

        setCheckBoxStatus(statusImmediate, bottomViewHolder.immediate, bottomViewHolder.immediateText);

        setCheckBoxStatus(statusReservation, bottomViewHolder.reservation, bottomViewHolder.reservationText);
    }

    /**
     * 特殊需求選項 狀態
     *
     * @param statusPress           壓/碎
     * @param statusInsulationbags  保溫袋
     * @param statusHandling        搬運
     */
    private void setDemandStatus(boolean statusPress, boolean statusInsulationbags, boolean statusHandling) {   //特殊需求

        setCheckBoxStatus(statusPress, bottomViewHolder.press, bottomViewHolder.pressText);

        setCheckBoxStatus(statusInsulationbags, bottomViewHolder.insulationbags, bottomViewHolder.insulationbagsText);

        setCheckBoxStatus(statusHandling, bottomViewHolder.handling, bottomViewHolder.handlingText);
    }

    /**
     * 狀態操作
     *
     * @param status
     * @param imageView
     * @param textView
     */
    private void setCheckBoxStatus(boolean status, ImageView imageView, TextView textView) {    //圖片配置

        // Shared by the invoice, delivery and special-need marks: checked shows the filled box
        // with accent text, unchecked the blank box with grey text.
        if (status) {
            imageView.setImageResource(R.drawable.check_box);
            textView.setTextColor(Color.parseColor("#FF7050"));     //控制文字顏色變化
        } else {
            imageView.setImageResource(R.drawable.check_box_blank);
            textView.setTextColor(Color.parseColor("#888888"));     //控制文字顏色變化
        }
    }

    /**
     * 滑動定位
     *
     * @param position
     * @param columnName
     */
    private void unfilledInfo(int position, String columnName) {
        // The target must be set before every scroll, because the same scroller object is reused;
        // the toast then names the missing column.
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
        setToast(context, columnName + "尚未填寫");
    }

    /**
     * 是否為同地址
     *
     * @param status
     * @param inputType
     */
    private void setStatusProcess(boolean status, int inputType) {      //控制同地址開關
        // Does nothing until the center row has been bound at least once.
        if (centerViewHolder != null) {
            if (status) {                   //同地址
                // A null county becomes empty and a district still on its placeholder is left out.
                // For example, county "X" with the placeholder district and address "Y" gives
                // "XY".
                String country = senderData.getCountry() == null ? "" : senderData.getCountry();
                String area = !senderData.getArea().equals("鄉鎮市區") ? senderData.getArea() : "";
                centerViewHolder.invoiceDelivery.setText(country + area + bean.getSenderData().getAddress());
            } else {                       //同地址初始化
                centerViewHolder.invoiceDelivery.setText(bean.getInvoiceAddress());
            }
            // TYPE_NULL with touch focus off makes the copied address read-only; text mode with
            // touch focus makes it editable again.
            centerViewHolder.invoiceDelivery.setInputType(inputType);
            centerViewHolder.invoiceDelivery.setFocusableInTouchMode(!status);        //可輸入點擊事件
            setInvoiceStatus(status);
        }
    }

    private void setDatas() {

        // Rows that were never bound give empty strings, so the order never keeps text from views
        // that don't exist yet.
        if (centerViewHolder == null) {
            bean.setInvoiceAddress("");
        } else {
            bean.setInvoiceAddress("" + centerViewHolder.invoiceDelivery.getText().toString());
        }

        if (bottomViewHolder == null) {
            bean.setPromoCode("");
            bean.setReMark("");
        } else {
            bean.setPromoCode(bottomViewHolder.promoCode.getText().toString());
            bean.setReMark(bottomViewHolder.remark.getText().toString() + "");
        }
        // Copying these values into the snapshot makes setInfo treat them as unchanged until the
        // user types something different.
        currentSenderData.setName(bean.getSenderData().getName());
        currentSenderData.setPhone(bean.getSenderData().getPhone());
        currentSenderData.setAddress(bean.getSenderData().getAddress());
        currentReceiverData.setName(bean.getReceiverData().getName());
        currentReceiverData.setPhone(bean.getReceiverData().getPhone());
        currentReceiverData.setAddress(bean.getReceiverData().getAddress());
        currentBean.setPromoCode(bean.getPromoCode());
        currentBean.setInvoiceAddress(bean.getInvoiceAddress());
    }

    /**
     * 更新列表
     */
    public void setNotifyItemChanged() {
        // Reads the amounts from the order and writes them into the bottom row, so that row must
        // already be bound when this is called.
        int totalAmount = bean.getTotalAmount();
        int discountAmount = bean.getDiscountAmount();
        String currency = bean.getCurrency();

        // The freight line shows the amount before discount: total 180 with discount 20 shows
        // freight 200, promo -20 and total "180" followed by the currency.
        bottomViewHolder.freightText.setText(String.valueOf(totalAmount + discountAmount));
        if (discountAmount == 0) {
            bottomViewHolder.promoCodeText.setText("0");
        } else {
            bottomViewHolder.promoCodeText.setText("-" + discountAmount);
        }
        bottomViewHolder.totalText.setText(totalAmount + " " + currency);
    }

    /**
     * Resets the order's amounts together with the price labels, so no earlier quote remains on
     * the order or on screen.
     */
    private void clearData() {
        bean.setTotalAmount(0);
        bean.setDiscountAmount(0);
        bean.setCurrency("");

        if (bottomViewHolder != null) {
            bottomViewHolder.freightText.setText("0");
            bottomViewHolder.promoCodeText.setText("0");
            bottomViewHolder.totalText.setText("0");
        }
    }

    /**
     * 計算或是提交判斷是否要初始化表格內容
     *
     * @param isCalculation
     */
    public void setSubmit(boolean isCalculation) {
        // The flag is stored even when the bottom row isn't bound yet; only the button label and
        // price reset wait for that row. Passing false just relabels the button and keeps the
        // prices.
        this.isCalculation = isCalculation;
        if (bottomViewHolder != null) {
            if (isCalculation) {
                clearData();
                bottomViewHolder.confirm.setText("詢價");
            } else {
                bottomViewHolder.confirm.setText("資料確認");
            }
        }
    }

    /**
     * 資料不相同則更新當前資核類別
     *
     * @param position
     * @param data
     */
    private void setInfo(int position, String data) {
        // Positions are fixed row indexes, and any position not listed only gets its text stored
        // in the row model by the watcher. Each case compares against the snapshot, so typing back
        // exactly the value setDatas last copied does not mark the quote stale.
        switch (position) {
            case 0:     //優惠碼
                if (!data.equals(currentBean.getPromoCode())) {
                    bean.setPromoCode(data);
                    setSubmit(true);
                }
                break;
            case 1:     //寄件人姓名
                if (!data.equals(currentBean.getSenderData().getName())) {
                    senderData.setName(data);
                    setSubmit(true);
                }
                break;
            case 2:     //寄件人電話
                if (!data.equals(currentBean.getSenderData().getPhone())) {
                    senderData.setPhone(data);
                    setSubmit(true);
                }
                break;
            case 5:     //寄件人地址
                if (!data.equals(currentBean.getSenderData().getAddress())) {
                    senderData.setAddress(data);
                    setSubmit(true);
                }
                break;
            case 6:     //發票寄送地址
                // The invoice address is stored on every change, but only non-blank text that
                // differs from the snapshot marks the quote stale, so clearing the field alone
                // keeps the prices.
                if (data.trim().length() > 0 && !data.equals(currentBean.getInvoiceAddress())) {
                    setSubmit(true);
                }
                bean.setInvoiceAddress(data);
                break;
            case 7:     //收件人姓名
                if (!data.equals(currentBean.getReceiverData().getName())) {
                    receiverData.setName(data);
                    setSubmit(true);
                }
                break;
            case 8:     //收件人電話
                if (!data.equals(currentBean.getReceiverData().getPhone())) {
                    receiverData.setPhone(data);
                    setSubmit(true);
                }
                break;
            case 11:    //收件人地址
                if (!data.equals(currentBean.getReceiverData().getAddress())) {
                    receiverData.setAddress(data);
                    setSubmit(true);
                }
                break;
        }
    }

}
