/*
 * Holds a tracking response's nullable result flag and result code.
 */
package com.mimetor.swapub.custm.Model

data class DeviceActionTrackingModel(
    val Result: Boolean?,
    val ResultCode: Int?
)
