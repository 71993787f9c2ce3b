/*
 * Binds PointMallStock items into rows, each showing the product name, a formatted validity date,
 * a description and the first product image, and lets the user choose an item through each row's
 * button. A click toggles the clicked item and clears the selection flag of every other item. It
 * then reports the result to the OnClickCallBack. A selection reports the item's id, the points of
 * its first exchange entry and its name. A deselection reports empty strings and zero points. The
 * list passed to setDatas is held by reference, and the selection flags of its items are changed
 * in place.
 */
package com.mimetor.swapub.record.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.PointMallStock;
import com.mimetor.swapub.utils.FunctionUtil;

import java.util.ArrayList;

public class CargoDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    /**
     * setDatas does not notify the adapter, so rows change only after a notify call.
     */
    private ArrayList<PointMallStock> datas = new ArrayList<>();
    private OnClickCallBack clickCallBack;

    public void setDatas(ArrayList<PointMallStock> datas) {
        this.datas = datas;
    }

    public void setOnClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public CargoDiscountAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_discount, parent, false);
        return new CargoDiscountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CargoDiscountViewHolder cargoDiscountViewHolder = (CargoDiscountViewHolder) holder;
        cargoDiscountViewHolder.cargoName.setText(datas.get(position).getProduct().getName());
        cargoDiscountViewHolder.date.setText("有效期限：" + FunctionUtil.getInstance().dateParseV6(datas.get(position).getValidDate()));
        cargoDiscountViewHolder.des.setText(LanguageConfig.getInstance().Manual);
        // Loads the first image path if there is one, otherwise the empty drawable. Any exception
        // while loading is printed and the row is still bound.
        try {
            if (datas.get(position).getProduct().getImagePaths().size() > 0) {
                Glide.with(mActivity).load(datas.get(position).getProduct().getImagePaths().get(0)).into(cargoDiscountViewHolder.image);
            } else {
                Glide.with(mActivity).load(R.drawable.empty).into(cargoDiscountViewHolder.image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The selection flag alone decides the green or gray background, so every bind redraws it
        // from the data.
        if (datas.get(position).isSelect()) {
            cargoDiscountViewHolder.cargoBtn.setBackgroundResource(R.drawable.carriage_oval_green);
        } else {
            cargoDiscountViewHolder.cargoBtn.setBackgroundResource(R.drawable.carriage_oval_gary);
        }

        // position is captured at bind time. This holds because the click always ends in a full
        // refresh that rebinds each row with its current index.
        cargoDiscountViewHolder.cargoBtn.setOnClickListener(view -> {
            // For example, with three items and an unselected item 1 clicked, items 0 and 2 are
            // set to false, item 1 is set to true, and the callback receives item 1's id, points
            // and name with index 1.
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    if (datas.get(i).isSelect()) {
                        datas.get(i).setSelect(false);
                        if (clickCallBack != null) {
                            // A deselection is reported with an empty id, zero points, an empty
                            // name and the item index.
                            clickCallBack.disCountResult("", 0, "", i);
                        }
                    } else {
                        datas.get(i).setSelect(true);
                        if (clickCallBack != null) {
                            try {
                                // The points come from the first exchange entry. If reading them
                                // throws, the item is cleared again and reported as cleared.
                                clickCallBack.disCountResult(datas.get(position).getId(), datas.get(position).getProduct().getExchange().get(0).getPoint(), datas.get(position).getProduct().getName(), i);
                            } catch (Exception e) {
                                e.printStackTrace();
                                datas.get(i).setSelect(false);
                                clickCallBack.disCountResult("", 0, "", i);
                            }
                        }
                    }
                } else {
                    datas.get(i).setSelect(false);
                }
            }
            // A full refresh is needed because the loop may have changed the flags of rows other
            // than the clicked one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static final class CargoDiscountViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView cargoName, date, des;
        ImageButton cargoBtn;

        public CargoDiscountViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            cargoName = itemView.findViewById(R.id.cargo_name);
            date = itemView.findViewById(R.id.date);
            des = itemView.findViewById(R.id.des);
            cargoBtn = itemView.findViewById(R.id.cargo_btn);
        }
    }

    /**
     * An empty discountId with zero points means nothing is selected. position is the adapter
     * index of the clicked item.
     */
    public interface OnClickCallBack {
        void disCountResult(String discountId, int point, String pointName, int position);
    }
}
