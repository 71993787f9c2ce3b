/*
 * Sends three one-shot server requests, each through a new ApiCallback with an anonymous
 * OnResponseListenerV2 that writes the outcome to the debug log under TAG. Behavior recording and
 * first-launch tracking only log their responses. The payment-flow check also stores its answer in
 * UserProfile. The methods share no state besides TAG and need no call order, and each returns
 * nothing, so results reach only the listeners.
 */
package com.mimetor.swapub.custm.Util

import android.content.Context
import android.util.Log

import com.mimetor.swapub.custm.ApiService.ApiCallback
import com.mimetor.swapub.custm.ApiService.OnResponseListenerV2
import com.mimetor.swapub.custm.LocalData.DeviceActionTrackingTypeV2
import com.mimetor.swapub.custm.Model.DeviceActionTrackingModel
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst
import com.mimetor.swapub.udclibrary.interfaces.UserProfile
import com.mimetor.swapub.udclibrary.objects.swapub.ActiveInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt

object LogServiceApi {

    /**
     * The setter is private, so only this object could change the tag, and nothing here does.
     */
    var TAG: String = "LogServiceApi"
        private set

    fun recordBehaviorToServer(context: Context) {
        // Reports a fixed behavior event, with literal arguments passed in this order after
        // context.
        ApiCallback().recordBehaviorToServer(object :
            OnResponseListenerV2<ActiveInfo> {

            override fun onComplete(data: ActiveInfo, responsecode: Int) {
                Log.d(TAG, data.toString())
            }

            // The error message is dropped and only the numeric response code is logged.
            override fun onApiError(message: String, responsecode: Int) {
                Log.d(TAG, responsecode.toString())
            }

            override fun onFailure(message: String) {
                Log.d(TAG, message)
            }
        }, context,
            "Click", "",
            "Product",
           1)
    }

    /**
     * Sends a FirstLaunch action; the returned model is logged whole, and its nullable Result is
     * never checked.
     */
    fun postDeviceActionTracking(context: Context) {
        ApiCallback().postDeviceActionTracking(object : OnResponseListenerV2<DeviceActionTrackingModel> {
            override fun onComplete(data: DeviceActionTrackingModel, responsecode: Int) {
                Log.d(TAG, data.toString())
            }

            override fun onApiError(message: String, responsecode: Int) {
                Log.d(TAG, responsecode.toString())
            }

            override fun onFailure(message: String) {
                Log.d(TAG, message)
            }
        }, context, DeviceActionTrackingTypeV2.FirstLaunch)
    }

    /**
     * Asks whether the payment flow is released for the device's country code and caches the
     * answer in UserProfile.
     */
    fun checkIsPaymentFlowRelease(context: Context) {
        ApiCallback().checkIsPaymentFlowRelease(object : OnResponseListenerV2<ResultInt> {
            override fun onComplete(data: ResultInt, responsecode: Int) {
                Log.d(TAG, data.toString())
                // Only exactly 1 counts as released: 1 stores true, while 0, 2 or any other value
                // stores false; on API error or failure nothing is stored.
                UserProfile.setIsPaymentRelease(data.value == 1)

            }

            override fun onApiError(message: String, responsecode: Int) {
                Log.d(TAG, responsecode.toString())
            }

            override fun onFailure(message: String) {
                Log.d(TAG, message)
            }
        }, context, GlobalConst.getCountryCode(context))
    }
}
