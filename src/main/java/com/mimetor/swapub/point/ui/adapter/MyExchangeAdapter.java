/*
 * Binds a list of PointMallStock redemptions into swipeable rows that show the product name,
 * redeem serial number, validity date and first product image. The host activity supplies the data
 * through setPointMallList, setType and setUsedListener. None of these setters refreshes the list,
 * so the caller must notify the adapter afterwards. Row state comes from the stock status, the
 * product shipping type and the adapter type. Swiping reveals an action that reports the stock id
 * back through UsedListener. The main button hands the stock to BarCodeActivity through the
 * PointMallStock singleton, and tapping the serial copies it to the clipboard.
 */
package com.mimetor.swapub.point.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.PointMallStock;
import com.mimetor.swapub.point.ui.BarCodeActivity;
import com.mimetor.swapub.utils.FunctionUtil;

import java.util.ArrayList;
import java.util.Objects;

public class MyExchangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    /**
     * Starts empty so getItemCount returns 0 before any list is set; setPointMallList replaces
     * this reference with the caller's list rather than copying it.
     */
    private ArrayList<PointMallStock> datas = new ArrayList<>();
    private UsedListener listener;
    /**
     * Only the value 3 is checked in onBindViewHolder; any other value takes the editable branch
     * where swiping and the button depend on shipping type and status.
     */
    private int mType;

    public MyExchangeAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setUsedListener(UsedListener usedListener) {
        listener = usedListener;
    }

    public void setPointMallList(ArrayList<PointMallStock> list) {
        datas = list;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_exchange, parent, false);

        return new MyExchangeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyExchangeViewHolder.
        MyExchangeViewHolder viewHolder = (MyExchangeViewHolder) holder;
        viewHolder.name.setText(datas.get(position).getProduct().getName());
        viewHolder.serialNumber.setText(datas.get(position).getRedeemSN());
        viewHolder.validDate.setText("序號效期：" + FunctionUtil.getInstance().dateParseV6(datas.get(position).getValidDate()));
        // An image load failure is printed and swallowed, so the rest of the row still binds; an
        // empty path list shows the empty placeholder drawable instead.
        try {
            if (datas.get(position).getProduct().getImagePaths().size() > 0) {
                Glide.with(mActivity).load(datas.get(position).getProduct().getImagePaths().get(0)).into(viewHolder.image);
            } else {
                Glide.with(mActivity).load(R.drawable.empty).into(viewHolder.image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used and deleted stock both offer the undo action, which reports unUsedResult; every
        // other status offers marking as used through usedResult. The label, colour and click
        // listener are all reset on each bind because holders are recycled between rows.
        if (datas.get(position).getStatus() == Config.MyExcchange.USED.getValue() || datas.get(position).getStatus() == Config.MyExcchange.DELETEED.getValue()) {
            viewHolder.btn.setText(LanguageConfig.getInstance().Used);
            viewHolder.usedTop.setText(LanguageConfig.getInstance().CashSupplyView_Cancel_Button);
            viewHolder.usedBottom.setText("標記");
            viewHolder.used.setBackgroundColor(Color.parseColor("#bcbcbc"));
            viewHolder.used.setOnClickListener(view -> {
                // The swipe is closed before the listener runs so the row does not stay open when
                // the list is refreshed with the new status.
                viewHolder.swipeLayout.close(true);
                // The id comes from the position passed to this bind, and the listener must
                // already be set before the user taps the action.
                listener.unUsedResult(datas.get(position).getId());
            });

        } else {
            viewHolder.btn.setText(LanguageConfig.getInstance().Search);
            viewHolder.usedTop.setText("標記");
            viewHolder.usedBottom.setText(LanguageConfig.getInstance().Used);
            viewHolder.used.setBackgroundColor(Color.parseColor("#60d6c4"));
            viewHolder.used.setOnClickListener(view -> {
                viewHolder.swipeLayout.close(true);
                listener.usedResult(datas.get(position).getId());
            });
        }
        // With type 3, dragging is locked and the button is disabled and grey; it stays visible
        // only for products whose shipping type is None, for example to still display its used or
        // search label.
        if (mType == 3) {
            viewHolder.swipeLayout.setLockDrag(true);
            viewHolder.btn.setEnabled(false);
            viewHolder.btn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.my_exchange_gary_bg));
            if (datas.get(position).getProduct().getShippingType() == Config.ShippingProviderType.None.getValue()) {
                viewHolder.btn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btn.setVisibility(View.GONE);
            }
        } else {
            // In every other type the button is re-enabled, since a recycled holder may last have
            // been bound in type 3.
            viewHolder.btn.setEnabled(true);
            if (datas.get(position).getProduct().getShippingType() == Config.ShippingProviderType.None.getValue()) {
                // A deleted stock with no shipping hides the button and locks the swipe. Other
                // statuses with no shipping unlock the swipe and show the button styled by
                // setUsedType.
                if (datas.get(position).getStatus() == Config.MyExcchange.DELETEED.getValue()) {
                    viewHolder.swipeLayout.setLockDrag(true);
                    viewHolder.btn.setVisibility(View.GONE);
                    viewHolder.btn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.my_exchange_gary_bg));
                } else {
                    viewHolder.swipeLayout.setLockDrag(false);
                    viewHolder.btn.setVisibility(View.VISIBLE);
                    viewHolder.setUsedType(datas.get(position));
                }

            } else {
                // Any shipping type other than None always locks the swipe and hides the button,
                // though its background is still updated.
                viewHolder.swipeLayout.setLockDrag(true);
                viewHolder.btn.setVisibility(View.GONE);
                viewHolder.setUsedType(datas.get(position));
            }
        }
        viewHolder.btn.setOnClickListener(view -> {
            // The stock is stored in the shared singleton before launching, because
            // BarCodeActivity receives it from there rather than through the intent; request code
            // 0 routes its result back to the host activity.
            PointMallStock.getInstance().setPointMallStock(datas.get(position));
            Intent intent = new Intent(mActivity, BarCodeActivity.class);
            mActivity.startActivityForResult(intent, 0);
        });
        viewHolder.serialNumber.setOnClickListener(view -> {
            try {
                //建立ClipData物件
               ClipData myClip = ClipData.newPlainText("text label",
                        datas.get(position).getRedeemSN());

                ClipboardManager clipboard = (ClipboardManager) mActivity.getApplicationContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                //將新建的剪貼簿物件給剪貼簿管理員
                Objects.requireNonNull(clipboard).setPrimaryClip(myClip);
                Toast.makeText(mActivity.getApplicationContext(), LanguageConfig.getInstance().SwapubAlertView_Copy_OK, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static final class MyExchangeViewHolder extends RecyclerView.ViewHolder {
        SwipeRevealLayout swipeLayout;
        ImageView image;
        TextView name, serialNumber, validDate;
        TextView usedTop, usedBottom;
        LinearLayout used;
        Button btn;

        public MyExchangeViewHolder(@NonNull final View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipeLayout);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            serialNumber = itemView.findViewById(R.id.serial_number);
            validDate = itemView.findViewById(R.id.serial_number_valid_date);
            usedTop = itemView.findViewById(R.id.used_top);
            usedBottom = itemView.findViewById(R.id.used_bottom);
            used = itemView.findViewById(R.id.used);
            btn = itemView.findViewById(R.id.btn);
        }

        /**
         * Used and deleted stock get the green background and all other statuses get the default
         * one, mirroring the status split in onBindViewHolder.
         */
        public void setUsedType(PointMallStock pointMallStock) {
            if (pointMallStock.getStatus() == Config.MyExcchange.USED.getValue() || pointMallStock.getStatus() == Config.MyExcchange.DELETEED.getValue()) {
                btn.setBackgroundResource(R.drawable.my_exchange_green_bg);
            } else {
                btn.setBackgroundResource(R.drawable.my_exchange_bg);
            }
        }


    }

    /**
     * Implemented by the host to act on a swipe action; both methods receive the stock id of the
     * tapped row.
     */
    public interface UsedListener {
        void usedResult(String id);

        void unUsedResult(String id);
    }
}
