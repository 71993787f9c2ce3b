/*
 * Shows a single result card for a placed delivery order, with the order number and delivery time
 * taken from the EsafePaymentData and QuotationData singletons. Fixed character ranges of several
 * layout strings are recoloured as clickable spans. The card's two buttons forward taps to an
 * OnItemClickListener, which the hosting screen supplies through setOnItemClickListener. Text is
 * filled in the ViewHolder constructor, so the singletons must hold the order data before the row
 * is first created.
 */
package com.mimetor.swapub.lalaMOVE.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.lalaMOVE.model.EsafePaymentData;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;

public class LaLaMoveTranResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private EsafePaymentData data = EsafePaymentData.getInstance();
    /**
     * QuotationData.getInstance returns one shared object, so this reads the date and time that
     * other screens stored in it.
     */
    private QuotationData bean = QuotationData.getInstance();
    private Context context;

    public LaLaMoveTranResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * A close tap calls finishActivity and a historyRecord tap calls presentActivity; OnClick
     * calls the listener directly, so it must be set before either button is tapped.
     */
    public interface OnItemClickListener {
        void presentActivity();

        void finishActivity();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lalamove_tran_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.historyRecord.setOnClickListener(new OnClick());
        viewHolder.close.setOnClickListener(new OnClick());
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, and position is never read.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button historyRecord, close;
        TextView orderNumberText, transportTimeText, newsletterText, deliveryRecordText, swapubTitle, tranItemText, customerServiceTelText, tranInfoText, cancelOrder, infoText, linkText;

        ViewHolder(View view) {
            super(view);
            orderNumberText = view.findViewById(R.id.orderNumberText);
            transportTimeText = view.findViewById(R.id.transportTimeText);
            newsletterText = view.findViewById(R.id.newsletterText);
            deliveryRecordText = view.findViewById(R.id.deliveryRecordText);
            swapubTitle = view.findViewById(R.id.swapubTitle);
            tranItemText = view.findViewById(R.id.tranItemText);
            customerServiceTelText = view.findViewById(R.id.customerServiceTelText);
            tranInfoText = view.findViewById(R.id.tranInfoText);
            cancelOrder = view.findViewById(R.id.cancelOrder);
            infoText = view.findViewById(R.id.infoText);
            linkText = view.findViewById(R.id.linkText);
            historyRecord = view.findViewById(R.id.historyRecord);
            close = view.findViewById(R.id.close);
            // Text is set once, from the singletons' values at creation; onBindViewHolder does not
            // refresh it.
            orderNumberText.setText(data.getOrderRef());
            // Date and time are joined by one space, and a null field is printed as the text null.
            transportTimeText.setText(bean.getDate() + " " + bean.getTime());

            SpannableStringBuilder s = new SpannableStringBuilder(newsletterText.getText());
            // Marks the five characters that end two before the text's end; with 20 characters
            // that is indices 13 to 17. The text needs at least 7 characters, or setSpan throws.
            s.setSpan(new TextClick(), newsletterText.getText().length() - 7, newsletterText.getText().length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            newsletterText.setText(s);

            s = new SpannableStringBuilder(deliveryRecordText.getText());
            // Covers the four characters that end six before the end; with 20 characters that is
            // indices 10 to 13.
            s.setSpan(new TextClick(), deliveryRecordText.getText().length() - 10, deliveryRecordText.getText().length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            deliveryRecordText.setText(s);

            s = new SpannableStringBuilder(swapubTitle.getText());
            // Covers the last four characters.
            s.setSpan(new TextClick(), swapubTitle.getText().length() - 4, swapubTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            swapubTitle.setText(s);

            s = new SpannableStringBuilder(tranItemText.getText());
            // Marks fixed indices 7 to 11, so the text needs at least 12 characters; the next span
            // matches the one on newsletterText.
            s.setSpan(new TextClick(), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new TextClick(), tranItemText.getText().length() - 7, tranItemText.getText().length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tranItemText.setText(s);

            s = new SpannableStringBuilder(tranInfoText.getText());
            s.setSpan(new TextClick(), tranInfoText.getText().length() - 3, tranInfoText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With the previous span, the last seven characters become two adjacent spans of four
            // and three characters.
            s.setSpan(new TextClick(), tranInfoText.getText().length() - 7, tranInfoText.getText().length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tranInfoText.setText(s);

            s = new SpannableStringBuilder(customerServiceTelText.getText());
            // Covers the last thirteen characters.
            s.setSpan(new TextClick(), customerServiceTelText.getText().length() - 13, customerServiceTelText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            customerServiceTelText.setText(s);
        }
    }

    class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set; because super is not called, ClickableSpan's default link
            // colour and underline are not applied.
            ds.setColor(Color.parseColor("#FF7050"));
        }
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Routes by the tapped view's id, and any other id does nothing.
            switch (view.getId()) {
                case R.id.close:
                    onItemClickListener.finishActivity();
                    break;
                case R.id.historyRecord:
                    onItemClickListener.presentActivity();
                    break;
            }
        }
    }
}
