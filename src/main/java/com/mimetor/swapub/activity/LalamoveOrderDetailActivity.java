/*
 * Shows the details of a Lalamove delivery order, passed as a Parcelable under
 * "LalamoveOrderInfo": order number, readable update time, a status label, and the driver's name
 * and phone. The integer status is mapped to a string key that the RemoteTextView resolves. A long
 * press on the phone number copies it to the clipboard. The location button opens a map through a
 * geo URI when the order carries latitude and longitude strings. Without the order object, the
 * views keep their layout defaults and no listeners are attached.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.Logistics_lalamove_GetOrderDetailsInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public class LalamoveOrderDetailActivity extends AppCompatActivity{
	private final String TAG = LalamoveOrderDetailActivity.class.getSimpleName();

	private Activity mActivity;
	private Toolbar mToolbar;
	private LoadingDialog mLoadingDialog;
	private GATracker mTracker;
	private TextView mOrderNumber;
	private TextView mUpdateTime;
	private TextView mDriverName;
	private TextView mDriverPhone;
	private RemoteTextView mStatus;
	private RemoteTextView showLocation;

	/**
	 * Null when the extras are missing or lack the key; all view filling below is guarded by a
	 * check on it.
	 */
	private Logistics_lalamove_GetOrderDetailsInfo mLogistics_lalamove_GetOrderDetailsInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lalamove_order_detail);
		mActivity = this;

		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			mLogistics_lalamove_GetOrderDetailsInfo = bundle.getParcelable("LalamoveOrderInfo");
		}

		// If the lookup fails, mTracker stays null, which is why onResume checks it before use.
		try {
			UdcApplication udcApplication = (UdcApplication) getApplication();
			mTracker = udcApplication.getDefaultTracker();
		} catch (Exception e) {
			DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
		}

		toolbarConfigure();

		mOrderNumber = (TextView) findViewById(R.id.lalamove_order_no);
		mUpdateTime = (TextView) findViewById(R.id.lalamove_update_time);
		mDriverName = (TextView) findViewById(R.id.lalamove_driver_name);
		mDriverPhone = (TextView) findViewById(R.id.lalamove_driver_phone);
		mStatus = (RemoteTextView) findViewById(R.id.lalamove_status);
		showLocation = (RemoteTextView) findViewById(R.id.lalamove_show_location);


		if (mLogistics_lalamove_GetOrderDetailsInfo != null){
			mOrderNumber.setText(mLogistics_lalamove_GetOrderDetailsInfo.getLalamoveOrderNo());
			mUpdateTime.setText(Utilities.getReadableDateTime(mLogistics_lalamove_GetOrderDetailsInfo.getUpdatedAt()));

			// Each listed code maps to a string key for mStatus, for example 3 to
			// Lalamove_Status_Picked_Up; unlisted codes keep this initial value.
			String status = "";
			switch (mLogistics_lalamove_GetOrderDetailsInfo.getStatus()){
				case -3:
					status = "Lalamove_Status_Rejected";
					break;
				case -2:
					status = "Lalamove_Status_Expired";
					break;
				case -1:
					status = "CANCELED";
					break;
				case 1:
					status = "Lalamove_Status_Assigning_Driver";
					break;
				case 2:
					status = "Lalamove_Status_OnGoing";
					break;
				case 3:
					status = "Lalamove_Status_Picked_Up";
					break;
				case 4:
					status = "Lalamove_Status_Completed";
					break;
			}
			mStatus.setTextKey(status);


			mDriverName.setText(mLogistics_lalamove_GetOrderDetailsInfo.getName());
			mDriverPhone.setText(mLogistics_lalamove_GetOrderDetailsInfo.getPhone());

			mDriverPhone.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ClipboardManager clipboard = (ClipboardManager)
							getSystemService(Context.CLIPBOARD_SERVICE);

					try{
						String message = mDriverPhone.getText().toString();
						// Copies only a non-empty number and confirms with a short toast; any
						// failure is caught and printed.
						if (!TextUtils.isEmpty(message)) {
							ClipData clip = ClipData.newPlainText("text label", message);
							clipboard.setPrimaryClip(clip);

							Toast.makeText(
									getApplicationContext(),
									RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Copy_OK"),
									Toast.LENGTH_SHORT).show();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					// Returning false means the long click is not reported as consumed, so other
					// long-click handling on the view can still run.
					return false;
				}
			});


			// Visible only when both coordinate strings are non-empty.
			if (!TextUtils.isEmpty(mLogistics_lalamove_GetOrderDetailsInfo.getLocationLat()) && !TextUtils.isEmpty(mLogistics_lalamove_GetOrderDetailsInfo.getLocationLng())) {
				showLocation.setVisibility(View.VISIBLE);
			}else{
				showLocation.setVisibility(View.GONE);
			}

			showLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The same check is repeated when the button is clicked.
					if (!TextUtils.isEmpty(mLogistics_lalamove_GetOrderDetailsInfo.getLocationLat()) && !TextUtils.isEmpty(mLogistics_lalamove_GetOrderDetailsInfo.getLocationLng())){
						AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(getApplicationContext());

						// The tracker event is sent only for a stored account with a positive ID.
						if (myAccountInfo != null) {
							int accountId = myAccountInfo.getID();
							if (accountId > 0) {
								mTracker.sendEvents("LalamoveOrderDetailView_Driver_Location_Button", String.valueOf(accountId), true);
							}
						}

						// The map uses these double getters, not the strings checked above.
						double currentLatitude = mLogistics_lalamove_GetOrderDetailsInfo.getLatitude();
						double currentLongitude = mLogistics_lalamove_GetOrderDetailsInfo.getLongitude();
						String locationName = RemoteGetString.getRemoteString(getApplicationContext(), "DeliveryInfoView_Lalamove_Current_Location");

						if (!TextUtils.isEmpty(mLogistics_lalamove_GetOrderDetailsInfo.getName())){
							locationName = mLogistics_lalamove_GetOrderDetailsInfo.getName();
						}

						// For example, latitude 22.3, longitude 114.2 and name Driver give
						// geo:22.3,114.2?q=22.3%2C114.2(Driver)&z=16. The label defaults to a
						// remote string and is replaced by the driver name when that is non-empty,
						// and z=16 sets the map zoom.
						final String location = "geo:" + currentLatitude + "," + currentLongitude;

						final Uri uri = Uri.parse(location + "?q=" + Uri.encode(currentLatitude + "," + currentLongitude + "(" + locationName + ")") + "&z=16");
						final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				}
			});

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (mTracker != null) {
			mTracker.setScreenName("LalamoveOrderDetailView", true);
		}
	}

	/**
	 * Sets the title key and grey background, makes the left button a close button that acts as
	 * back, and hides the right button.
	 */
	private void toolbarConfigure() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ToolbarController.setHeaderTitleStringKey(toolbar, "DeliveryView_Nav_Title");
		ToolbarController.setToolbarBackground(toolbar, R.color.club_header_grey);

		ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar,
				R.drawable.navigation_close_selector);
		if (leftButton != null) {
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Going through onBackPressed gives the close button the same slide-out
					// animation as the system back key.
					onBackPressed();
				}
			});
		}
		ToolbarController.hideRightButton(toolbar);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Runs after the activity finishes so the screen slides out to the bottom instead of using
		// the default transition.
		overridePendingTransition(R.anim.null_animation,
				R.anim.slide_out_to_bottom);
	}

}
