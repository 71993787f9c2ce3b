/*
 * A map-pin label view that inflates a layout with four text views placed around a pin. It writes
 * the same product name into all four and shows at most one, chosen by position. When built from
 * an activity and a product, it also becomes clickable: a tap sends a tracking event and opens
 * that product's page. The two plain constructors only inflate the layout and install no click
 * handler.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.ProductInfoWithLocation;
import com.mimetor.swapub.udclibrary.tracker.GATracker;

import java.lang.ref.WeakReference;

public class LocationPinView extends RelativeLayout
{
    /**
     * Set only by the activity constructor, and held weakly so the view does not keep a finished
     * activity alive.
     */
    private WeakReference<Activity> mActivity;
	private String TAG = "LocationPinView";
	private Context mContext;
	private TextView mLeftTextView;
	private TextView mRightTextView;
	private TextView mTopTextView;
	private TextView mBottomTextView;
	private String mProductName;
    private ProductInfoWithLocation mProductInfoWithLocation;

	public LocationPinView(Context context)
	{
		super(context);
		init(context);
	}

	public LocationPinView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public LocationPinView(Activity activity, ProductInfoWithLocation productInfoWithLocation)
    {
        // Inflates through the plain constructor first, so the text views exist before the product
        // name is written.
        this((Context)activity);
        mActivity = new WeakReference<Activity>(activity);
		setProductInfoWithLocation(productInfoWithLocation);
    }

	private void init(Context context)
	{
		this.mContext = context;
		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.layout_location_pin, this);

		mLeftTextView = (TextView) findViewById(R.id.textView_left);
		mRightTextView = (TextView) findViewById(R.id.textView_right);
		mTopTextView = (TextView) findViewById(R.id.textView_top);
		mBottomTextView = (TextView) findViewById(R.id.textView_bottom);
	}

	public void setProductNamePosition(ProductNamePosition pos)
	{
		// Hiding all four first means that switching position leaves only the new label visible.
		hideProductName();
		switch(pos)
		{
			case TOP:
				mTopTextView.setVisibility(VISIBLE);
				break;
			case BOTTOM:
				mBottomTextView.setVisibility(VISIBLE);
				break;
			case LEFT:
				mLeftTextView.setVisibility(VISIBLE);
				break;
			case RIGHT:
				mRightTextView.setVisibility(VISIBLE);
				break;
			default:
				break;
		}
	}

	public void hideProductName()
	{
		mLeftTextView.setVisibility(GONE);
		mRightTextView.setVisibility(GONE);
		mTopTextView.setVisibility(GONE);
		mBottomTextView.setVisibility(GONE);
	}

	/**
	 * All four views get the name, so it is correct whichever position is shown later.
	 */
	public void setProductName(String productName)
	{
		mProductName = productName;
		mLeftTextView.setText(mProductName);
		mRightTextView.setText(mProductName);
		mTopTextView.setText(mProductName);
		mBottomTextView.setText(mProductName);
	}

    /**
     * productInfoWithLocation must be non-null because its name is read at once.
     */
    private void setProductInfoWithLocation(ProductInfoWithLocation productInfoWithLocation)
    {
        mProductInfoWithLocation = productInfoWithLocation;
        setProductName(mProductInfoWithLocation.getProductName());

        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(null != mActivity && null != mActivity.get())
                {
                    GATracker tracker = ((UdcApplication)mActivity.get().getApplicationContext()).getDefaultTracker();
                    AccountInfo info = UserProfile.getMyAccountInfo(((UdcApplication)mActivity.get().getApplicationContext()));
					// Tracking is skipped when there is no account info or its ID is 0, but the
					// product page still opens.
					if(null != info)
					{
						int id = info.getID();
						if(id != 0)
						{
							tracker.sendEvents("NearbyView_Click_Product",
								String.valueOf(id),
								mProductInfoWithLocation.getID(),
								true);
						}
					}
                    // Opens the page for this pin's product; this runs only while the activity is
                    // still reachable.
                    new TransferProductPage(mActivity.get(), mProductInfoWithLocation.getID());
                }
            }
        });
    }

	public enum ProductNamePosition
	{
		TOP,
		BOTTOM,
		LEFT,
		RIGHT
	}
}
