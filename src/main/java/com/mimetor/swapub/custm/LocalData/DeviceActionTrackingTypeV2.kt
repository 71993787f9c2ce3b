/*
 * Integer codes for tracked device actions, numbered one after another from 0 for Default to 12
 * for FirstUpload. They are plain Ints with no enum behind them, so nothing stops two codes from
 * sharing a value.
 */
package com.mimetor.swapub.custm.LocalData

object DeviceActionTrackingTypeV2 {
    val Default                         = 0
    val FirstLaunch                     = 1
    val FirstRegister                   = 2
    val FirstSendEmailVerify            = 3
    val ReSendEmailVerify               = 4
    val EmailVerifySuccess              = 5
    val LoginSuccess                    = 6
    val RequestSendOTP                  = 7
    val ReSendOTP                       = 8
    val InputOTPCode                    = 9
    val OTPVerifySuccess                = 10
    val ForgotPassword                  = 11
    val FirstUpload                     = 12
}
