/*
 * Binds a list of bonus point records into RecyclerView rows, each showing a reason label, an
 * icon, a signed point amount, the record time and, for some records, an expiry date. The
 * constructor fills three lookup tables keyed by the integer reason code: a string key that
 * RemoteGetString resolves into the label, an icon drawable for current records, and another for
 * expired ones. onBindViewHolder takes the record at the holder's adapter position and uses those
 * tables, the sign of the reason and the record's expired flag to choose the icon, colours and
 * visibility. getItemViewType reports the record type for every position, so onCreateViewHolder
 * builds only record holders and the header and divider holders are not reached through it.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

import java.util.ArrayList;

public class BonusRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = BonusRecordAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to choose
     * which layout to inflate.
     */
    private final int BONUS_HEADER = 20;

    private final int BONUS_DIVIDER = 21;

    private final int BONUS_RECORD = 22;

    /**
     * The list passed to the constructor or to update is stored, not copied, so later edits to it
     * by the caller show up on the next bind.
     */
    private ArrayList<BonusInfo> mBonusInfoList = new ArrayList<>();

    /**
     * Maps a reason code to a remote string key. Negative codes are drawn with a minus sign and
     * the minus colours. Zero and positive codes get a plus sign.
     */
    private SparseArray<String> reasonMap = new SparseArray<>();

    /**
     * Icon drawables for records that have not expired. Codes with a label but no entry here, such
     * as 4 or 5, fall back to a one-letter text icon.
     */
    private SparseIntArray iconMap = new SparseIntArray();

    /**
     * Icon drawables for expired records. This table has fewer codes than iconMap, so an expired
     * record with reason 99 gets the letter icon on the grey expired circle instead of a drawable.
     */
    private SparseIntArray expireIconMap = new SparseIntArray();

    private final LayoutInflater mLayoutInflater;

    private final Activity mActivity;

    public BonusRecordAdapter(Activity activity, ArrayList<BonusInfo> bonusInfos) {
        mActivity = activity;
        LayoutInflater Inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater = Inflater;
        mBonusInfoList = bonusInfos;
        // Bonus Reason
        reasonMap.append(-6, "BonusRecordView_Use_BeanGo_TransOut");
        reasonMap.append(-4, "BonusRecordView_Use_KeywordService");
        reasonMap.append(-3, "BonusRecordView_Use_Logistics");
        reasonMap.append(-2, "BonusRecordView_Use_CustodialPrice");
        reasonMap.append(-1, "BonusRecordView_Use_PerformanceBondDiscount");
        reasonMap.append(0, "None");
        reasonMap.append(1, "BonusRecordView_Add_Paid_PerformanceBond");
        reasonMap.append(2, "BonusRecordView_Add_Paid_CustodialPrice");
        reasonMap.append(3, "BonusRecordView_Add_Paid_Logistics");
        reasonMap.append(4, "BonusRecordView_Add_Paid_KeywordService");
        reasonMap.append(5, "BonusRecordView_Add_Purchase");
        reasonMap.append(6, "BonusRecordView_Add_BeanGO_TransIn");
        reasonMap.append(99, "BonusRecordView_Add_Cancel_Order");

        // Codes -6 and 6 share one drawable, and code 99 reuses the add icon of code 1.
        iconMap.append(-6, R.drawable.bonus_beango_icon);
        iconMap.append(-3, R.drawable.bonus_logistic_icon_minus);
        iconMap.append(-2, R.drawable.bonus_custodial_icon_minus);
        iconMap.append(-1, R.drawable.bonus_per_bond_icon_minus);
        iconMap.append(1, R.drawable.bonus_per_bond_icon_add);
        iconMap.append(2, R.drawable.bonus_custodial_icon_add);
        iconMap.append(3, R.drawable.bonus_logistic_icon_add);
        iconMap.append(6, R.drawable.bonus_beango_icon);
        iconMap.append(99, R.drawable.bonus_per_bond_icon_add);

        expireIconMap.append(1, R.drawable.bonus_per_bond_icon_expire);
        expireIconMap.append(2, R.drawable.bonus_custodial_icon_expire);
        expireIconMap.append(3, R.drawable.bonus_logistic_icon_expire);
        expireIconMap.append(6, R.drawable.bonus_beango_icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BONUS_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.adapterview_bonus_record_header, parent,
                    false));
        } else if (viewType == BONUS_DIVIDER) {
            return new DividerViewHolder(mLayoutInflater.inflate(R.layout.adapterview_bonus_record_divider, parent,
                    false));
        } else if (viewType == BONUS_RECORD) {
            return new RecordViewHolder(mLayoutInflater.inflate(R.layout.adapterview_bonus_record_item, parent,
                    false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, not by position. With the current getItemViewType,
        // only the RecordViewHolder branch runs.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
            String name = (accountInfo != null) ? accountInfo.getName() : "";
            headerViewHolder.helloTextView.setText("Hi " + name);

            headerViewHolder.userBonusNumber.setText("9487");
        } else if (holder instanceof DividerViewHolder) {
            DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
            dividerViewHolder.dividerTextView.setText("全部交易");
        } else if (holder instanceof RecordViewHolder) {
            // Reads the holder's current adapter position instead of the position argument. Every
            // list lookup in this branch goes through pos.
            final int pos = holder.getAdapterPosition();
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;

            // Reason 0 and above counts as an addition. For example, reason -3 gives isAdd false,
            // so the row gets a '-' sign and, if not expired, the minus colours.
            boolean isAdd = mBonusInfoList.get(pos).getReason() >= 0 ? true : false;
            // The label is the remote string for the reason's key. Its first character also serves
            // as the letter icon when no drawable matches.
            String reasonString = RemoteGetString.getRemoteString(mActivity.getApplicationContext(),reasonMap.get(mBonusInfoList.get(pos).getReason()));

            // onSetBonusIcon
            if( iconMap.indexOfKey(mBonusInfoList.get(pos).getReason()) < 0) {
                // show AlphabetIcon
                recordViewHolder.itemIconTextView.setText(reasonString.substring(0, 1));
                recordViewHolder.itemIconTextView.setVisibility(View.VISIBLE);
                recordViewHolder.itemIconImageView.setVisibility(View.GONE);
            } else {
                // Each branch sets the visibility of both icon views, because a recycled holder
                // may still be showing the other kind of icon.
                recordViewHolder.itemIconImageView.setImageResource(iconMap.get(mBonusInfoList.get(pos).getReason()));
                recordViewHolder.itemIconTextView.setVisibility(View.GONE);
                recordViewHolder.itemIconImageView.setVisibility(View.VISIBLE);

            }
            recordViewHolder.itemNameTextView.setText(reasonString);
            recordViewHolder.itemTimeTextView.setText(Utilities.getReadableDateTime(mBonusInfoList.get(pos).getTime()));
            // Only the magnitude is shown here; the sign is shown in itemAddOrMinusTextView. A
            // point value of -50 appears as '-' and '50'.
            recordViewHolder.itemBonusNumberTextView.setText(String.valueOf(Math.abs(mBonusInfoList.get(pos).getPoint())));
            recordViewHolder.itemBonusExpireTimeTextView.setText(Utilities.getReadableDateYearFirst(mBonusInfoList.get(pos).getExpiredTime()));

            // Expired records replace the icon chosen above with the expired icon. They also grey
            // out every text view with TEXT_AAA and strike through the expiry date.
            if(mBonusInfoList.get(pos).isExpired()) {
                // onSetExpireIcon
                if( expireIconMap.indexOfKey(mBonusInfoList.get(pos).getReason()) < 0) {
                    // The grey circle background is set only when the letter icon is used. The
                    // drawable case leaves the text view's background unchanged.
                    recordViewHolder.itemIconTextView.setBackgroundResource(R.drawable.bonus_record_expire_circle_bg);
                    // show AlphabetIcon
                    recordViewHolder.itemIconTextView.setText(reasonString.substring(0, 1));
                    recordViewHolder.itemIconTextView.setVisibility(View.VISIBLE);
                    recordViewHolder.itemIconImageView.setVisibility(View.GONE);
                } else {
                    recordViewHolder.itemIconImageView.setImageResource(expireIconMap.get(mBonusInfoList.get(pos).getReason()));
                    recordViewHolder.itemIconTextView.setVisibility(View.GONE);
                    recordViewHolder.itemIconImageView.setVisibility(View.VISIBLE);
                }
                recordViewHolder.itemNameTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_AAA));
                recordViewHolder.itemTimeTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_AAA));
                recordViewHolder.itemAddOrMinusTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_AAA));
                recordViewHolder.itemBonusNumberTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_AAA));
                recordViewHolder.itemBonusExpireTitleTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_AAA));
                recordViewHolder.itemBonusExpireTimeTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_AAA));
                // ORs the strike-through bit into the current paint flags, so any other flags
                // already set on the view are kept.
                recordViewHolder.itemBonusExpireTimeTextView.setPaintFlags(recordViewHolder.itemBonusExpireTimeTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // onSetEffectIcon
                recordViewHolder.itemNameTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_BONUS_RECORD));
                recordViewHolder.itemTimeTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_BONUS_RECORD));
                recordViewHolder.itemBonusExpireTitleTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_BONUS_RECORD));
                recordViewHolder.itemBonusExpireTimeTextView.setTextColor(ContextCompat.getColor
                        (mActivity.getApplicationContext(),R.color.TEXT_BONUS_RECORD));
                // Only unexpired rows colour the sign and the amount by direction. Only here is
                // the letter icon's background switched to the add or minus circle.
                if (isAdd) {
                    recordViewHolder.itemIconTextView.setBackgroundResource(R.drawable.bonus_record_add_circle_bg);
                    recordViewHolder.itemAddOrMinusTextView.setTextColor(ContextCompat.getColor
                            (mActivity.getApplicationContext(),R.color.BG_BONUS_ADD));
                    recordViewHolder.itemBonusNumberTextView.setTextColor(ContextCompat.getColor
                            (mActivity.getApplicationContext(),R.color.BG_BONUS_ADD));
                } else {
                    recordViewHolder.itemIconTextView.setBackgroundResource(R.drawable.bonus_record_minus_circle_bg);
                    recordViewHolder.itemAddOrMinusTextView.setTextColor(ContextCompat.getColor
                            (mActivity.getApplicationContext(),R.color.BG_BONUS_MINUS));
                    recordViewHolder.itemBonusNumberTextView.setTextColor(ContextCompat.getColor
                            (mActivity.getApplicationContext(),R.color.BG_BONUS_MINUS));
                }
                // This clears only the strike-through flag on the expiry view, which a recycled
                // expired row may have left.
                recordViewHolder.itemBonusExpireTimeTextView.setPaintFlags(recordViewHolder.itemBonusExpireTimeTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Sets the sign, and the expiry visibility by direction. The expiry-date check that
            // follows runs last, so its visibility settings are the ones that take effect.
            if (isAdd) {
                recordViewHolder.itemBonusExpireTitleTextView.setVisibility(View.VISIBLE);
                recordViewHolder.itemBonusExpireTimeTextView.setVisibility(View.VISIBLE);
                recordViewHolder.itemAddOrMinusTextView.setText("+");
            } else {
                recordViewHolder.itemBonusExpireTitleTextView.setVisibility(View.GONE);
                recordViewHolder.itemBonusExpireTimeTextView.setVisibility(View.GONE);
                recordViewHolder.itemAddOrMinusTextView.setText("-");
            }
            // hide the expire time when it is the unset default value
            if(mBonusInfoList.get(pos).getExpiredTime().equalsIgnoreCase("0001-01-01T00:00:00")) {
                // Any other string makes both expiry views visible again, whatever the isAdd block
                // above chose, including for minus records.
                recordViewHolder.itemBonusExpireTitleTextView.setVisibility(View.GONE);
                recordViewHolder.itemBonusExpireTimeTextView.setVisibility(View.GONE);
            } else {
                recordViewHolder.itemBonusExpireTitleTextView.setVisibility(View.VISIBLE);
                recordViewHolder.itemBonusExpireTimeTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the records. No extra positions are added for a header or a divider.
        return mBonusInfoList.size();
    }

    /**
     * Replaces the list reference and redraws every row. No per-item change events are sent.
     */
    public void update(ArrayList<BonusInfo> bonusInfos) {
        mBonusInfoList = bonusInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
           return BONUS_RECORD;
    }

    /**
     * Header row views. Its bind branch greets the account name, or uses an empty name when
     * UserProfile returns no account info.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        AutoFitTextView helloTextView;

        ImageView userBonusBadge;

        AutoFitTextView userBonusNumber;

        HeaderViewHolder(View itemView) {
            super(itemView);
            helloTextView = (AutoFitTextView) itemView.findViewById(R.id.hello_textView);
            userBonusBadge = (ImageView) itemView.findViewById(R.id.user_bonus_badge);
            userBonusNumber = (AutoFitTextView) itemView.findViewById(R.id.user_bonus_number);
        }
    }

    private class DividerViewHolder extends RecyclerView.ViewHolder {

        AutoFitTextView dividerTextView;

        DividerViewHolder(View itemView) {
            super(itemView);
            dividerTextView = (AutoFitTextView) itemView.findViewById(R.id.divider_text);
        }
    }

    /**
     * Looks up the record row's views once at creation, so each bind only sets their content.
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {

        TextView itemIconTextView;
        ImageView itemIconImageView;
        RemoteTextView itemNameTextView;
        TextView itemTimeTextView;
        TextView itemAddOrMinusTextView;
        AutoFitTextView itemBonusNumberTextView;
        AutoFitTextView itemBonusExpireTitleTextView;
        AutoFitTextView itemBonusExpireTimeTextView;

        RecordViewHolder(View itemView) {
            super(itemView);
           itemIconTextView = (TextView) itemView.findViewById(R.id.item_icon);
            itemIconImageView = (ImageView) itemView.findViewById(R.id.item_icon_image_view);
            itemNameTextView = (RemoteTextView) itemView.findViewById(R.id.item_name);
            itemTimeTextView = (TextView) itemView.findViewById(R.id.item_time);
            itemAddOrMinusTextView = (TextView) itemView.findViewById(R.id.item_add_or_minus);
            itemBonusNumberTextView = (AutoFitTextView) itemView.findViewById(R.id.item_bonus_number);
            itemBonusExpireTitleTextView = (AutoFitTextView) itemView.findViewById(R.id.expire_time_title);
            itemBonusExpireTimeTextView = (AutoFitTextView) itemView.findViewById(R.id.expire_time);
        }
    }

}
