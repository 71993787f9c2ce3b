/*
 * Click handler that carries the state of a point alert and passes it on. The constructor stores
 * twelve references, and each click forwards all of them in constructor order, with the clicked
 * view last, to DialogUtil.onPointAlertClick. The class does no work of its own, so any change in
 * behaviour belongs in that method. The atomic flag and counter are mutable holders, so changes
 * made through them during a click stay visible to whoever created them and to later clicks.
 */
package com.mimetor.swapub.utils;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.point.model.PointMallProduct;
import com.mimetor.swapub.point.ui.PointExchangeActivity;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PointAlertClickListener implements View.OnClickListener {
    /**
     * Receives every click; no other method is called on it.
     */
    public final DialogUtil dialogUtil;

    public final AtomicBoolean flag;

    public final PointExchangeActivity activity;

    public final AtomicInteger count;

    /**
     * Declared with the raw MutableLiveData type, so no element type is checked where it is passed
     * on.
     */
    public final MutableLiveData liveData;

    public final PointsMallViewModel viewModel;

    public final PointMallProduct product;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    /**
     * The arguments are stored as given, without checks; a null one is only noticed, if at all,
     * inside onPointAlertClick.
     */
    public PointAlertClickListener(DialogUtil $receiver_dialogUtil,
                                   AtomicBoolean $receiver_flag,
                                   PointExchangeActivity $receiver_activity,
                                   AtomicInteger $receiver_count,
                                   MutableLiveData $receiver_liveData,
                                   PointsMallViewModel $receiver_viewModel,
                                   PointMallProduct $receiver_product,
                                   TextView $receiver_textView1,
                                   TextView $receiver_textView2,
                                   TextView $receiver_textView3,
                                   TextView $receiver_textView4,
                                   TextView $receiver_textView5) {
        this.dialogUtil = $receiver_dialogUtil;
        this.flag = $receiver_flag;
        this.activity = $receiver_activity;
        this.count = $receiver_count;
        this.liveData = $receiver_liveData;
        this.viewModel = $receiver_viewModel;
        this.product = $receiver_product;
        this.textView1 = $receiver_textView1;
        this.textView2 = $receiver_textView2;
        this.textView3 = $receiver_textView3;
        this.textView4 = $receiver_textView4;
        this.textView5 = $receiver_textView5;
    }

    @Override
    public final void onClick(View it) {
        // The same stored objects are passed on every click, and the clicked view is the only
        // argument that changes between clicks.
        this.dialogUtil.onPointAlertClick(this.flag, this.activity, this.count, this.liveData, this.viewModel, this.product, this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, it);
    }
}
