/*
 * Shows a modal, non-cancelable loading dialog with a spinning image, and uses the inherited
 * countdown as a watchdog so the dialog stays up no longer than a fixed timeout. show() builds or
 * reshows the dialog and restarts the countdown. close() dismisses it, drops the dialog reference
 * and stops the countdown, and onFinish() calls close() when time runs out. Callers can register
 * string tags in a synchronized map to track pending work, but nothing here reads that map to
 * decide when to close, and every close path empties it. The activity and dialog are held weakly,
 * so each step rechecks both before touching them.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoadingDialog extends CountDownTimer
{
	public static final String TAG = "LoadingDialog";
	public static final long MAX_DIALOG_TIMEOUT = GlobalConst.TIMEOUT_VALUE;
	public static final int CLOSE_DIALOG = 300;
	private WeakReference<Activity> mActivity;
	private WeakReference<Dialog>	mDialog;
	/**
	 * Tags are the keys and the value is always true, so putting the same tag twice leaves one
	 * entry, and one remove clears it.
	 */
	private HashMap<String, Boolean> mProcessQueue = new HashMap<String, Boolean>();

	/**
	 * Uses the looper of the thread that creates this object, so the delayed close runs on that
	 * thread.
	 */
	private Handler mDelayCloseHandler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message message)
		{
			if(message.what == CLOSE_DIALOG)
			{
				close();
				return true;
			}
			return false;
		}
	});

	public LoadingDialog(Activity activity)
	{
		// Counts down MAX_DIALOG_TIMEOUT ms with one-second ticks; onTick does nothing with them,
		// so only onFinish matters.
		super(MAX_DIALOG_TIMEOUT, 1000);
		mActivity = new WeakReference<Activity>(activity);
		mDialog = null;
		
		clearProcessQueue();
	}

	public synchronized void clearProcessQueue()
	{
		if(mProcessQueue != null)
		{
			mProcessQueue.clear();
		}
	}

	public synchronized void putProcessTag(String tag) 
	{
		if(mProcessQueue != null)
		{
			mProcessQueue.put(tag, true);
		}
	}

	public synchronized void removeProcessTag(String tag)
	{
		if(mProcessQueue != null)
		{
			mProcessQueue.remove(tag);
		}
	}

	public synchronized boolean isProcessQueueEmpty()
	{
		if(mProcessQueue != null)
		{
			return mProcessQueue.isEmpty();
		}
		return false;
	}
	
	public synchronized void showProcessQueue()
	{
		if(mProcessQueue != null)
		{
			for(Map.Entry<String, Boolean> process : mProcessQueue.entrySet())
			{
			    DKLog.d(TAG, Trace.getCurrentMethod() + process.getKey().toString());
			}
		}
	}
	
	/**
	 * Each key gets a " , " prefix, so tags a and b give " , a , b" in the map's unordered
	 * iteration order, and an empty map gives "". Each key is also logged.
	 */
	public synchronized String getProcessQueueToString()
	{
		String str = "";
		if(mProcessQueue != null)
		{
			for(Map.Entry<String, Boolean> process : mProcessQueue.entrySet())
			{
			    DKLog.d(TAG, Trace.getCurrentMethod() + process.getKey().toString());
				str += " , " + process.getKey().toString();
			}
		}
		return str;
	}
	
	public synchronized boolean isProcessInQueue(String tag)
	{
		if(mProcessQueue != null)
		{
			return mProcessQueue.containsKey(tag);
		}
		return false;
	}
	
	public void show() {
		show("LoadingView_Loading");
	}
	
	/**
	 * A new dialog is built only when no dialog is held or the old one was collected. Otherwise
	 * the held dialog is shown again if hidden, the timer restarts and textKey is not applied.
	 */
	public void show(final String textKey)
	{
		try
		{
			if (mActivity != null && mActivity.get() != null) {
				if (mDialog == null || mDialog.get() == null) {
					// The local variable holds the new dialog strongly, so the repeated
					// mDialog.get() calls below stay non-null while it is set up.
					Dialog dialog = new Dialog(mActivity.get(), R.style.NewDialog);
					mDialog = new WeakReference<Dialog>(dialog);
					mDialog.get().requestWindowFeature(Window.FEATURE_NO_TITLE);
					mDialog.get().setCancelable(false);
					mDialog.get().setCanceledOnTouchOutside(false);

					mDialog.get().setContentView(R.layout.loading_dialog_layout);
					// If setting the label fails, for example because the view is of another type,
					// the error is printed and the dialog is still shown.
					try
					{
						( (RemoteTextView) mDialog.get().findViewById(R.id.textLoading) ).setTextKey(textKey);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

					WindowManager.LayoutParams loadingParams = mDialog.get().getWindow().getAttributes();
					loadingParams.dimAmount = 0.5f;
					mDialog.get().getWindow().setAttributes(loadingParams);
					mDialog.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

					ImageView img = (ImageView) mDialog.get().findViewById(R.id.imageView1);
					if (mActivity != null && mActivity.get() != null) {
						img.startAnimation(AnimationUtils.loadAnimation(mActivity.get().getApplicationContext(), R.anim.loading_spinner));
					}

					// A BadTokenException from a window that is no longer valid is printed and not
					// rethrown, so the timer below still restarts.
					try
					{
						dialog.show();
					}
					catch(WindowManager.BadTokenException e)
					{
						e.printStackTrace();
					}
				} else {
					Dialog held = mDialog.get();
					if (held != null && !held.isShowing()) {
						try
						{
							held.show();
						}
						catch(WindowManager.BadTokenException e)
						{
							e.printStackTrace();
						}
					}
				}
			}

			// Restarting on every call makes the timeout count from the latest show(), even when
			// the activity is gone and no dialog appeared.
			cancel();
			start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * True whenever a dialog reference is held, including after closeWithoutSetNull() or a failed
	 * show, not only while the dialog is on screen.
	 */
	public final boolean isShown()
	{
		return mDialog != null;
	}
	
	public void close()
	{
		try
		{
			clearProcessQueue();
			// When the activity or the dialog is already gone, the reference is kept and the
			// countdown keeps running until onFinish.
			if(mDialog != null && mDialog.get() != null && mActivity != null && mActivity.get() != null)
			{
				try
				{
					if(mDialog.get().isShowing())
					{
						mDialog.get().dismiss();
					}
				}
				catch(Exception e)
				{
					DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
				}
				mDialog =  null;
				cancel();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Works like close() but keeps the dialog reference, so a later show() reshows the same dialog
	 * with its old label.
	 */
	public void closeWithoutSetNull()
	{
		try
		{
			clearProcessQueue();
			if(mDialog != null && mDialog.get() != null && mActivity != null && mActivity.get() != null)
			{
				try
				{
					if(mDialog.get().isShowing())
					{
						mDialog.get().dismiss();
					}
				}
				catch(Exception e)
				{
					DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
				}
				cancel();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void closePostDelayed(long delayMillis)
	{
		clearProcessQueue();
		// Any pending close is dropped first, so only the latest delay takes effect: calls with
		// 500 and then 200 close once, 200 ms after the second call.
		mDelayCloseHandler.removeMessages(CLOSE_DIALOG);
		mDelayCloseHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, delayMillis);
	}
	
	@Override
	public void onFinish()
	{
		// Logs every tag still pending at timeout before the queue is emptied.
		DKLog.e(TAG, Trace.getCurrentMethod() + "Time Out!");
		showProcessQueue();
		clearProcessQueue();
		close();
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		
	}
}
