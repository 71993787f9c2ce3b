/*
 * Runs a background job for the offer named by the ChangeID extra: fetch the offer, render it
 * off-screen in an overlay window, save a screenshot to a temporary file, upload that picture,
 * then post the offer mail request. One ApiCallback receives every reply and error and routes on
 * the API class name, moving to the next step on success. Failures either retry against the shared
 * counter capped at RETRY_COUNT or end the job. mStopServiceHandler removes the view if it is
 * still attached and stops the service when the job ends or the retries run out.
 */
package com.mimetor.swapub.udclibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.mimetor.swapub.udclibrary.apiclass.swapub.GetOfferingData;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostOfferMail;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostOfferMailPicture;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;

import org.json.JSONObject;

public class OfferSendMailService extends Service {
    public final String TAG = "OfferSendMailService";

    private final int RETRY_COUNT = 3;
    /**
     * Shared by every step; it is reset to 0 when the view is created and when the picture upload
     * succeeds, so the fetch, upload and mail phases each start from 0.
     */
    private int mRetryCount = 0;
    private String mChangeID;
    private WindowManager mWindowManager;
    private OfferDetailView mOfferDetailView;

    /**
     * Set by the screenshot handler and reused by upload retries; an empty path makes a retry take
     * a new screenshot instead.
     */
    private String mFilePath;

    /**
     * Checks again every 2000 ms until the window manager has attached the view, then captures it,
     * removes it and uploads the picture.
     */
    Handler mScreenshotHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            //Check whether the offer detail view is attached the window
            if(ViewCompat.isAttachedToWindow(mOfferDetailView)){
                Bitmap bitmap = Utilities.loadSquareBitmapFromView(mOfferDetailView);
                // The same file is overwritten each time, because getFilePath returns a fixed name
                // in the temp photos folder.
                mFilePath = Utilities.saveBitmapToFile(bitmap, getFilePath());

                //Remove mOfferDetailView from the window.
                mWindowManager.removeView(mOfferDetailView);

                //Post this picture to Swapub
                postOfferMailPicture(mFilePath);
            }else{
                mScreenshotHandler.sendEmptyMessageDelayed(0, 2000);
            }
            return true;
        }
    });

    private String getFilePath() {
        return GlobalConst.TEMP_PHOTOS_FOLDER + "OfferingPicture.png";
    }

    /**
     * Target of the 5000 ms delayed retry after a GetOfferingData error.
     */
    Handler mGetOfferingDataRetryHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getOfferingData();
            return true;
        }
    });

    Handler mStopServiceHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DKLog.d(TAG, Trace.getCurrentMethod() + " : StopServiceHandler");
            // Checked first because the view may never have been created, or may already have been
            // removed after the screenshot; removeView throws for a view that is not attached.
            if(mOfferDetailView != null && ViewCompat.isAttachedToWindow(mOfferDetailView)){
                mWindowManager.removeView(mOfferDetailView);
            }
            stopSelf();
            return true;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null ID, and a null or empty ID starts no request.
        mChangeID = intent != null ? intent.getStringExtra("ChangeID") : null;
        if(!TextUtils.isEmpty(mChangeID)){
            this.getOfferingData();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void getOfferingData() {
        new GetOfferingData(getApplicationContext(), mApiCallback, mChangeID).startExecute();
    }

    private void postOfferMailPicture(String filePath){
        new PostOfferMailPicture(OfferSendMailService.this, mApiCallback, mChangeID,filePath).startExecute();
    }

    private void putOfferMail(){
        new PostOfferMail(OfferSendMailService.this, mApiCallback,mChangeID).startExecute();
    }

    /**
     * Chooses where to resume: with no view the offer data never arrived, so it is fetched again;
     * a view with an empty path retakes the screenshot; otherwise the saved file is uploaded
     * again. Once RETRY_COUNT retries are used it stops the service.
     */
    private void retryUploadOfferingPicture() {
        if(mRetryCount < RETRY_COUNT){
            mRetryCount++;

            if(mOfferDetailView != null){
                if(mFilePath.isEmpty()){
                    mScreenshotHandler.sendEmptyMessage(0);
                }else{
                    postOfferMailPicture(mFilePath);
                }
            }else{
                getOfferingData();
            }
        }else{
            mStopServiceHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Sends the mail request again until RETRY_COUNT retries are used, then stops the service.
     */
    private void retrySendMail(){
        if(mRetryCount < RETRY_COUNT){
            mRetryCount++;
            putOfferMail();
        }else{
            mStopServiceHandler.sendEmptyMessage(0);
        }
    }

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, "apiName : " + apiName + " , response : " + response );

            // Replies are told apart by the simple name of the API class passed in as apiName.
            if(apiName.equals(GetOfferingData.class.getSimpleName())){
                OfferEntity entity = new OfferEntity(new JSONObject(response));
                createOfferDetailView(entity);

            }else if(apiName.equals(PostOfferMailPicture.class.getSimpleName())){
                //PostOfferMailPicture
                ResultInt result = new ResultInt(new JSONObject(response));
                if(result.isSuccess()){
                    // Reset so the mail step gets its own RETRY_COUNT retries.
                    mRetryCount = 0;
                    putOfferMail();
                }else{
                    // A failed picture result uploads again right away and counts toward
                    // RETRY_COUNT.
                    retryUploadOfferingPicture();
                }

            }else if(apiName.equals(PostOfferMail.class.getSimpleName())){
                ResultInt result = new ResultInt(new JSONObject(response));
                if(result.isSuccess()){
                    mStopServiceHandler.sendEmptyMessage(0);
                }else{
                    // The negative value picks the reaction: -1, -2, -3, -5 and -6 end the job, -4
                    // goes back to uploading the picture, -7 sends the mail again, and any other
                    // value takes no action.
                    switch(result.getValue()){
                        case -1:
                        case -2:
                        case -3:
                        case -5:
                        case -6:
                            mStopServiceHandler.sendEmptyMessage(0);
                            break;
                        case -4:
                            retryUploadOfferingPicture();
                            break;

                        case -7:
                            retrySendMail();
                            break;
                    default:
                        break;
                    }
                }
            }
        }


        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, "apiName : " + apiName + " , statusCode : " + statusCode );
            // GetOfferingData errors are retried after 5 seconds. Errors from the other calls are
            // retried right away within the same retry budget.
            if(apiName.equals(GetOfferingData.class.getSimpleName())){
                if(mRetryCount < RETRY_COUNT){
                    mRetryCount ++;
                    // With RETRY_COUNT 3, the first three fetch errors each schedule a new fetch
                    // after 5000 ms, and the fourth error stops the service.
                    mGetOfferingDataRetryHandler.sendEmptyMessageDelayed(0, 5000);
                }else{
                    mStopServiceHandler.sendEmptyMessage(0);
                }
            }else if(apiName.equals(PostOfferMailPicture.class.getSimpleName())){
                retryUploadOfferingPicture();
            }else if(apiName.equals(PostOfferMail.class.getSimpleName())){
                retrySendMail();
            }
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, "apiName : " + apiName + " , Exception : " + e.toString());
            if(apiName.equals(GetOfferingData.class.getSimpleName())
                    || apiName.equals(PostOfferMailPicture.class.getSimpleName())
                    || apiName.equals(PostOfferMail.class.getSimpleName())){
                // Exceptions are handled as a status code of 0, so they follow the same retry
                // rules as HTTP errors.
                onError(apiName, 0);
            }
        }
    };

    private void createOfferDetailView(OfferEntity offerDetail){
        // Reset so the upload phase starts with a full retry budget after the fetch.
        mRetryCount = 0;
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // A TYPE_PHONE window lets the service attach a view without an activity; adding it needs
        // the overlay permission, and FLAG_NOT_FOCUSABLE keeps the window from taking key input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT
        );
        mOfferDetailView = new OfferDetailView(OfferSendMailService.this, null);
        mOfferDetailView.setBlockCurrencyTransform(true);
        mOfferDetailView.initialization(offerDetail, 1);

        mOfferDetailView.setTitleText("");

        //Place the view off screen so it can be rendered for the screenshot without being seen
        mOfferDetailView.setX(Utilities.getScreenWidth(OfferSendMailService.this));
        mWindowManager.addView(mOfferDetailView, params);
        // The 2000 ms delay gives the newly added view time to attach and lay out before the first
        // capture attempt.
        mScreenshotHandler.sendEmptyMessageDelayed(0, 2000);
    }

}
