/*
 * Callback contract separating success, transport failure and server-reported errors.
 */
package com.mimetor.swapub.custm.ApiService

interface OnResponseListenerV2<T> {
    fun onComplete(response:T,responsecode:Int)

    fun onFailure(t: String)

    fun onApiError(errorMsg: String, errorCode: Int)
}
