/*
 * Builds and shows modal dialogs for an Activity and reports the user's choice through a new
 * MutableLiveData<Integer> made for each call. Most methods inflate R.layout.dialog and fill in
 * the title and message. They size the window to 90% of the screen width over a dimmed backdrop
 * and turn off back-key and outside-touch cancelling, so the buttons are the way out. Button taps
 * post a code: 0 for confirm, -1 for cancel, and -2 for close or back, and callers observe the
 * returned LiveData to act on it. The point-exchange dialog also runs a redemption through
 * PointsMallViewModel and shows LoadingUtil's spinner while it waits.
 */
package com.mimetor.swapub.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.ui.AppOffShelfActivity;
import com.mimetor.swapub.point.model.PointMallProduct;
import com.mimetor.swapub.point.ui.PointExchangeActivity;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 彈出視窗工具
 *
 */
public class DialogUtil {
    /**
     * Lazily created shared instance; the class keeps no other state, so each method builds its
     * own dialog.
     */
    private static DialogUtil instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DialogUtil getInstance() {
        if(instance == null) { instance = new DialogUtil(); }
        return instance;
    }

    /**
     * Shows a confirm dialog with an optional cancel button. Confirm dismisses and posts 0, and
     * cancel dismisses and posts -1. postValue hands the value to the main thread, so observers
     * get it after the click handler returns. If the user never taps a button, the LiveData never
     * gets a value.
     */
    public MutableLiveData<Integer> showAlert(Activity mActivity,String title,String msg,boolean isCancel) {

        MutableLiveData<Integer> result = new MutableLiveData<>();

        Dialog mDialog = new Dialog(mActivity, R.style.NewDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog);

        TextView titleView = mDialog.findViewById(R.id.dialog_title);
        TextView msgView = mDialog.findViewById(R.id.dialog_message);
        TextView confirmView = mDialog.findViewById(R.id.ok_button);
        TextView cancelView = mDialog.findViewById(R.id.cancel_button);

        titleView.setText(title);
        msgView.setText(msg);

        // When isCancel is false, cancel is GONE, and confirm is the only way out because back and
        // outside taps are disabled below.
        if (isCancel) {
            cancelView.setVisibility(View.VISIBLE);
        }
        else {
            cancelView.setVisibility(View.GONE);
        }

        // The width is 90% of the screen width, worked out in dp and converted back. For example,
        // if pxToDp gives 360 for the screen, (int)(360*0.9) is 324, and dpToPx turns that into
        // the pixel width set on the window.
        android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthDp = (int) FunctionUtil.getInstance().pxToDp(mActivity,dm.widthPixels);
        params.width = FunctionUtil.getInstance().dpToPx(mActivity,(int) (widthDp*0.9));
        // The 0.8 dim amount only takes effect because FLAG_DIM_BEHIND is added next.
        params.dimAmount = 0.8f;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Back key and outside taps can't close the dialog, so every close goes through a button
        // listener that posts a result.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        confirmView.setOnClickListener(v -> {

            // While the activity is finishing, the tap is ignored: the dialog stays and nothing is
            // posted.
            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            result.postValue(0);
        });

        cancelView.setOnClickListener(v -> {

            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            result.postValue(-1);
        });

        mDialog.show();

        return result;
    }

    /**
     * Same layout and sizing as showAlert, but confirm posts 0 without dismissing and without the
     * finishing check, so the dialog stays up and each later tap posts 0 again. Only cancel closes
     * it, posting -1. With isCancel false, none of the dialog's own buttons can close it.
     */
    public MutableLiveData<Integer> showVersionAlert(Activity mActivity, String title, String msg, boolean isCancel) {

        MutableLiveData<Integer> result = new MutableLiveData<>();

        Dialog mDialog = new Dialog(mActivity, R.style.NewDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog);

        TextView titleView = mDialog.findViewById(R.id.dialog_title);
        TextView msgView = mDialog.findViewById(R.id.dialog_message);
        TextView confirmView = mDialog.findViewById(R.id.ok_button);
        TextView cancelView = mDialog.findViewById(R.id.cancel_button);

        titleView.setText(title);
        msgView.setText(msg);

        if (isCancel) {
            cancelView.setVisibility(View.VISIBLE);
        }
        else {
            cancelView.setVisibility(View.GONE);
        }

        android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthDp = (int) FunctionUtil.getInstance().pxToDp(mActivity,dm.widthPixels);
        params.width = FunctionUtil.getInstance().dpToPx(mActivity,(int) (widthDp*0.9));
        params.dimAmount = 0.8f;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        // No dismiss here: the caller reacts to 0 while the dialog is still on screen.
        confirmView.setOnClickListener(v -> result.postValue(0));
        cancelView.setOnClickListener(v -> {

            mDialog.dismiss();
            result.postValue(-1);
        });

        mDialog.show();
        return result;
    }
    /**
     * Variant whose confirm and cancel labels come from LanguageConfig and which adds a close
     * icon. Confirm posts 0, cancel posts -1 and the icon posts -2, each after dismissing. Each
     * tap is ignored while the activity is finishing.
     */
    public MutableLiveData<Integer> showAdsAlert(Activity mActivity,String title,String msg,boolean isCancel) {

        MutableLiveData<Integer> result = new MutableLiveData<>();

        Dialog mDialog = new Dialog(mActivity, R.style.NewDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog);

        TextView titleView = mDialog.findViewById(R.id.dialog_title);
        TextView msgView = mDialog.findViewById(R.id.dialog_message);
        TextView confirmView = mDialog.findViewById(R.id.ok_button);
        TextView cancelView = mDialog.findViewById(R.id.cancel_button);
        ImageView closeView = mDialog.findViewById(R.id.close);

        titleView.setText(title);
        msgView.setText(msg);
        confirmView.setText(LanguageConfig.getInstance().PubCoin);
        cancelView.setText(LanguageConfig.getInstance().View_Ads);

        if (isCancel) {
            cancelView.setVisibility(View.VISIBLE);
        }
        else {
            cancelView.setVisibility(View.GONE);
        }

        android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthDp = (int) FunctionUtil.getInstance().pxToDp(mActivity,dm.widthPixels);
        params.width = FunctionUtil.getInstance().dpToPx(mActivity,(int) (widthDp*0.9));
        params.dimAmount = 0.8f;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        confirmView.setOnClickListener(v -> {

            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            result.postValue(0);
        });

        cancelView.setOnClickListener(v -> {

            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            result.postValue(-1);
        });
        // Makes the close icon visible and gives it its own result code, -2, separate from cancel.
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(v -> {

            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            result.postValue(-2);
        });

        mDialog.show();

        return result;
    }

    /**
     * Same flow and result codes as showAlert, except that the confirm label is a fixed string in
     * the code rather than a LanguageConfig value.
     */
    public MutableLiveData<Integer> showCargoAlert(Activity mActivity,String title,String msg,boolean isCancel) {

        MutableLiveData<Integer> result = new MutableLiveData<>();

        Dialog mDialog = new Dialog(mActivity, R.style.NewDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog);

        TextView titleView = mDialog.findViewById(R.id.dialog_title);
        TextView msgView = mDialog.findViewById(R.id.dialog_message);
        TextView confirmView = mDialog.findViewById(R.id.ok_button);
        TextView cancelView = mDialog.findViewById(R.id.cancel_button);

        titleView.setText(title);
        msgView.setText(msg);
        confirmView.setText("我知道了");

        if (isCancel) {
            cancelView.setVisibility(View.VISIBLE);
        }
        else {
            cancelView.setVisibility(View.GONE);
        }

        android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthDp = (int) FunctionUtil.getInstance().pxToDp(mActivity,dm.widthPixels);
        params.width = FunctionUtil.getInstance().dpToPx(mActivity,(int) (widthDp*0.9));
        params.dimAmount = 0.8f;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        confirmView.setOnClickListener(v -> {

            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            result.postValue(0);
        });

        cancelView.setOnClickListener(v -> {

            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            result.postValue(-1);
        });

        mDialog.show();

        return result;
    }

    /**
     * Plain notice: cancel is hidden, and confirm dismisses and posts 0. Unlike the other dialogs,
     * it does not size or dim the window or call setCancelable(false), so the dialog's default
     * cancel behaviour applies, and a dialog closed that way posts nothing.
     */
    public MutableLiveData<Integer> showGetPointMessage(Activity mActivity,String title,String msg) {

        MutableLiveData<Integer> result = new MutableLiveData<>();

        Dialog mDialog = new Dialog(mActivity, R.style.NewDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog);

        LinearLayout layout = mDialog.findViewById(R.id.layout);
        TextView titleView = mDialog.findViewById(R.id.dialog_title);
        TextView msgView = mDialog.findViewById(R.id.dialog_message);
        TextView confirmView = mDialog.findViewById(R.id.ok_button);
        TextView cancelView = mDialog.findViewById(R.id.cancel_button);

        titleView.setText(title);
        msgView.setText(msg);
        cancelView.setVisibility(View.GONE);
        // Passes null as the root layout's click listener, replacing any listener set on it.
        layout.setOnClickListener(null);

        confirmView.setOnClickListener(v -> {
            mDialog.dismiss();
            result.postValue(0);
        });

        cancelView.setOnClickListener(v -> mDialog.dismiss());

        mDialog.show();

        return result;
    }

    /**
     * Two-step confirmation for redeeming a point-mall product. The first confirm tap starts the
     * redemption, and the result code rewrites this same dialog in place. A later tap on the
     * rewritten buttons posts the outcome. Posted values: 0 for confirm after success, -1 for
     * cancel while no failure has happened, -2 for back after a failure.
     */
    public MutableLiveData<Integer> showPointAlert(PointExchangeActivity mActivity, PointMallProduct product, PointsMallViewModel pointsMallViewModel) {

        MutableLiveData<Integer> result = new MutableLiveData<>();
        // Turns true once a redemption result has arrived; until then a confirm tap starts the
        // redemption instead of closing the dialog.
        AtomicBoolean isPlayed = new AtomicBoolean(false);
        // Holds the latest redemption code. It starts at 1 so that a cancel before any redemption
        // counts as a normal cancel and posts -1.
        AtomicInteger resultNumber = new AtomicInteger(1);

        Dialog mDialog = new Dialog(mActivity, R.style.NewDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_point);

        TextView titleView = mDialog.findViewById(R.id.title);
        TextView msgView = mDialog.findViewById(R.id.message);
        TextView confirmView = mDialog.findViewById(R.id.ok_button);
        TextView cancelView = mDialog.findViewById(R.id.cancel_button);
        TextView backView = mDialog.findViewById(R.id.back_btn);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthDp = (int) FunctionUtil.getInstance().pxToDp(mActivity, dm.widthPixels);
        params.width = FunctionUtil.getInstance().dpToPx(mActivity, (int) (widthDp * 0.9));
        params.dimAmount = 0.8f;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        titleView.setText(LanguageConfig.getInstance().Confirm);
        // The first %s is the point cost of the product's first exchange entry and the second is
        // the product name. get(0) throws if the exchange list is empty.
        msgView.setText(String.format("本商品一經兌換即無法取消或更改，請問您確定使用 %s 點兌換 %s 兌換券嗎？", product.getExchange().get(0).getPoint(), product.getName()));

        confirmView.setOnClickListener(v -> {

            // Second step: once a result is in, the tap dismisses and posts 0 only if the code was
            // 1. After a failure, confirm is GONE anyway.
            if (isPlayed.get()) {
                if (mActivity.isFinishing()) return;
                mDialog.dismiss();
                if (resultNumber.get() == 1) {
                    result.postValue(0);
                }
            }
            else {
                // Shows the shared loading spinner; the observer below dismisses it when a code
                // arrives.
                LoadingUtil.getInstance().process(mActivity);

                // Observing with the activity as owner ties the callback to its lifecycle. Each
                // code it receives updates the state and rewrites the dialog. Codes: 1 is success,
                // -1 not enough points, -2 not enough item quantity, and any other value a generic
                // error.
                pointsMallViewModel.redeemPointMallProduct(product.getId()).observe(mActivity, code -> {
                    LoadingUtil.getInstance().dismiss();

                    resultNumber.set(code);
                    isPlayed.set(true);

                    // On success, the dialog stays open with a new title, message and button
                    // labels; the next confirm or cancel tap closes it.
                    if (code == 1) {
                        titleView.setText(LanguageConfig.getInstance().Exchange_successfully);
                        msgView.setText(LanguageConfig.getInstance().For_swapped_item);
                        cancelView.setText(LanguageConfig.getInstance().ReportView_Cancel_Button);
                        confirmView.setText(LanguageConfig.getInstance().Exchange);
                    }
                    else {
                        if (code == -1)
                            msgView.setText(LanguageConfig.getInstance().Not_enough_points);
                        else if (code == -2)
                            msgView.setText(LanguageConfig.getInstance().Not_enough_item_quantities);
                        else
                            msgView.setText(LanguageConfig.getInstance().Error_please_try_again);

                        // On failure, only the back button is left, so the dialog closes through
                        // backView, which posts -2.
                        confirmView.setVisibility(View.GONE);
                        cancelView.setVisibility(View.GONE);
                        backView.setVisibility(View.VISIBLE);

                        titleView.setText("兌換失敗");
                        cancelView.setText(LanguageConfig.getInstance().ShopV2);
                    }
                });
            }

        });

        // Always dismisses, but posts -1 only while resultNumber is 1, that is, before any
        // redemption or after a success.
        cancelView.setOnClickListener(v -> {

            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            if (resultNumber.get() == 1) {
                result.postValue(-1);
            }
        });

        // Made visible by the failure branch above; reports the failure as -2 after dismissing.
        backView.setOnClickListener(v -> {

            if (mActivity.isFinishing()) return;

            mDialog.dismiss();
            result.postValue(-2);
        });

        mDialog.show();
        return result;
    }

    /**
     * Shows an information dialog from R.layout.alert_dialog with all its texts taken from
     * LanguageConfig, and returns nothing. It uses the default dialog theme with a transparent
     * window background. It takes 90% of both the screen width and height, converted through dp
     * the same way as the other dialogs.
     */
    public void showExposureIncreaseAlert(Activity mActivity){

        Dialog mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.alert_dialog);

        ImageView closeView = mDialog.findViewById(R.id.close);
        TextView titleView = mDialog.findViewById(R.id.title);
        TextView textView2  = mDialog.findViewById(R.id.textview2);
        TextView textView3  = mDialog.findViewById(R.id.textview3);
        TextView textView4  = mDialog.findViewById(R.id.textview4);
        TextView textView5  = mDialog.findViewById(R.id.textview5);
        TextView textView6  = mDialog.findViewById(R.id.textview6);
        TextView textView  = mDialog.findViewById(R.id.text);

        titleView.setText(LanguageConfig.getInstance().app_off_shelf7);
        textView2.setText(LanguageConfig.getInstance().app_off_shelf1);
        textView3.setText(LanguageConfig.getInstance().app_off_shelf2);
        textView4.setText(LanguageConfig.getInstance().app_off_shelf3);
        textView5.setText(LanguageConfig.getInstance().app_off_shelf4);
        textView6.setText(LanguageConfig.getInstance().app_off_shelf5);
        textView.setText(LanguageConfig.getInstance().app_off_shelf8);

        android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthDp = (int) FunctionUtil.getInstance().pxToDp(mActivity,dm.widthPixels);
        int heightDp = (int) FunctionUtil.getInstance().pxToDp(mActivity,dm.heightPixels);
        params.width = FunctionUtil.getInstance().dpToPx(mActivity,(int) (widthDp*0.9));
        params.height = FunctionUtil.getInstance().dpToPx(mActivity,(int) (heightDp*0.9));
        params.dimAmount = 0.8f;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The close icon is the only way to dismiss, since back and outside taps are disabled
        // above.
        closeView.setOnClickListener(v -> mDialog.dismiss());
        // Tapping the link text opens AppOffShelfActivity on top while this dialog stays showing.
        textView.setOnClickListener(v -> {
            mActivity.startActivity(
                    new Intent(
                            mActivity,
                            AppOffShelfActivity.class
                    )
            );
        });
        mDialog.show();
    }
}
