/*
 * Opens the pickers and list dialogs of a booking screen and reports each choice through a
 * callback interface. getPopupUtil returns a new instance, so a caller must set callbacks on that
 * same instance before opening a dialog. The date and time pickers take their callback as an
 * argument. The county and district lists both report through the stored CountryCallback, and the
 * vehicle list reports through the stored CarInfoCallback. The three list dialogs share the
 * country_dialog layout and differ only in title, adapter and what a tap returns; showErrorPopup
 * shows a one-button alert.
 */
package com.mimetor.swapub.lalaMOVE.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.lalaMOVE.adapter.CarInfoAdapter;
import com.mimetor.swapub.lalaMOVE.adapter.CountryAdapter;
import com.mimetor.swapub.lalaMOVE.adapter.RegionAdapter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PopupUtil {

    private ActionCallback callback;
    private CountryCallback countryCallback;
    private CarInfoCallback carInfoCallback;

    /**
     * Nothing is cached, so each call yields an instance whose callbacks are all null.
     */
    public static PopupUtil getPopupUtil() {
        return new PopupUtil();
    }

    public interface ActionCallback{
        void onLongResult(long result);
        void onTimeResult(int hour, int minute, long result);
    }

    public interface CountryCallback{
        void onStringResult(String result);
    }

    public interface CarInfoCallback{
        void onStringResult(String carId,String type);
    }

    public void setActionCallback(ActionCallback actionCallback){
        this.callback = actionCallback;
    }

    public void setCarInfoCallback(CarInfoCallback carInfoCallback){
        this.carInfoCallback = carInfoCallback;
    }

    public void setCountryCallback(CountryCallback countryCallback){
        this.countryCallback = countryCallback;
    }

    public void setDatePicker(Context context,ActionCallback callback){
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The result keeps the current time of day, because only year, month and day are
        // overwritten on a Calendar built from now.
        DatePickerDialog datepickerdialog = new DatePickerDialog(context, (view, mYear, mMonth, mDay) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, mYear);
            calendar.set(Calendar.MONTH, mMonth);
            calendar.set(Calendar.DAY_OF_MONTH, mDay);
            callback.onLongResult(calendar.getTimeInMillis());
        }, year, month, day);
        // Uses the current instant as the floor, so only today and later days can be chosen.
        datepickerdialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datepickerdialog.show();
        // AlertDialog buttons exist only once the dialog is shown, so the colouring must follow
        // show().
        datepickerdialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#008577"));
        datepickerdialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#008577"));
    }

    public void setTimePicker(Context context,ActionCallback callback){
        long currentTime = System.currentTimeMillis();
        // 1800000 ms is 30 minutes, the same margin verificationDate enforces; at 13:50 the picker
        // opens on 14:20.
        long futureTime = currentTime + 1800000;
        Date date = new Date(futureTime);
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
        int hour = Integer.parseInt(sdfHour.format(date));
        int minute = Integer.parseInt(sdfMin.format(date));
        // The final true selects the 24-hour clock.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, (timePicker, hourOfDay, minute1) -> {
            Calendar c = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            // Only hour and minute change, so the reported millis fall on today's date and keep
            // the current seconds and milliseconds.
            calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
            calendar.set(Calendar.MINUTE,minute1);
            callback.onTimeResult(hourOfDay,minute1,calendar.getTimeInMillis());
        }, hour, minute, true);
        timePickerDialog.show();
        timePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#008577"));
        timePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#008577"));
    }
    /**
     * Shows the given names as a tappable list, and an empty array shows nothing. A tap reports
     * the county_array entry at the tapped position rather than the title entry, so title must
     * follow that resource's order. setCountryCallback must have been called before any tap.
     */
    public void countrylDialog(Context context, String[] title){
        View layout = LayoutInflater.from(context).inflate(R.layout.country_dialog, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        Button close = layout.findViewById(R.id.close);
        TextView titleView = layout.findViewById(R.id.title);
        titleView.setText("縣市");
        // A one-element array is used because lambdas may only capture effectively final locals,
        // so the adapter is held in a slot instead.
        final CountryAdapter[] countryAdapter = new CountryAdapter[1];
        AlertDialog destroy;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(layout);
        if (title.length != 0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            countryAdapter[0] = new CountryAdapter(title);
            recyclerView.setAdapter(countryAdapter[0]);
            // show() both builds and displays the dialog; the tap and close handlers cancel the
            // instance it returns.
            destroy = builder.show();
            countryAdapter[0].setOnItemClickListener(pos -> {
                String[] array = context.getResources().getStringArray(R.array.county_array);
                countryCallback.onStringResult(array[pos]);
                destroy.cancel();
            });
            close.setOnClickListener(v -> destroy.cancel());
        }
    }

    /**
     * Works like the county list, but a tap reports the tapped name itself. It goes through the
     * same CountryCallback, so a caller cannot tell the two dialogs' results apart by callback.
     */
    public void regionlDialog(Context context,String[] title){

        View layout = LayoutInflater.from(context).inflate(R.layout.country_dialog, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        Button close = layout.findViewById(R.id.close);
        TextView titleView = layout.findViewById(R.id.title);
        titleView.setText("鄉鎮市區");
        final RegionAdapter[] regionAdapter = new RegionAdapter[1];
        AlertDialog destroy;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(layout);
        if (title.length != 0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            regionAdapter[0] = new RegionAdapter(title);
            recyclerView.setAdapter(regionAdapter[0]);
            destroy = builder.show();
            regionAdapter[0].setOnItemClickListener(name -> {
                // Before closing, the list is refilled with the county names by reassigning the
                // holder slot, which a plain local would not allow inside the lambda.
                String[] payment = context.getResources().getStringArray(R.array.county_array);
                regionAdapter[0] = new RegionAdapter(payment);
                recyclerView.setAdapter(regionAdapter[0]);
                countryCallback.onStringResult(name);
                destroy.cancel();
            });
            close.setOnClickListener(v -> destroy.cancel());
        }
    }

    /**
     * Unlike the county and district lists, this has no empty check, so the dialog always opens.
     * Both title and type go to CarInfoAdapter, which supplies the id and name passed to
     * carInfoCallback.
     */
    public void carInfoDialog(Context context,String[] title,String[] type){
        View layout = LayoutInflater.from(context).inflate(R.layout.country_dialog, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        TextView titleView = layout.findViewById(R.id.title);
        titleView.setText("選擇車型");
        Button close = layout.findViewById(R.id.close);
        final CarInfoAdapter[] carAdapter = new CarInfoAdapter[1];
        AlertDialog destroy;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        alertDialog.setView(layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        carAdapter[0] = new CarInfoAdapter(title,type);
        recyclerView.setAdapter(carAdapter[0]);
        destroy = alertDialog.show();
        carAdapter[0].setOnItemClickListener((id, name) -> {
            // Needs setCarInfoCallback beforehand; the dialog is cancelled only after the callback
            // returns.
            carInfoCallback.onStringResult(id, name);
            destroy.cancel();
        });
        close.setOnClickListener(v -> destroy.cancel());
    }

    /**
     * The title comes from RemoteGetString under the key NotificationView_Nav_Title, and the
     * single confirm button dismisses the alert.
     */
    public void showErrorPopup(Activity context, String content){
        SwapubAlertDialog alertDialog = new SwapubAlertDialog(context);
        alertDialog.initLaLaMove(RemoteGetString.getRemoteString(context, "NotificationView_Nav_Title"),content);
        alertDialog.setConfirmButtonOnClickListener("確定", v -> alertDialog.dismiss());
        alertDialog.show();
    }
}
