/*
 * Integer user status codes: 0 to 4 run one after another, while 99 sits apart for an unavailable
 * user.
 */
package com.mimetor.swapub.custm.LocalData

object UserStatusV2 {
    val UserStatusNone                          = 0
    val UserStatusValid                         = 1
    val UserStatusClosedFromOfficial            = 2
    val UserStatusEmailNotVerified              = 3
    val UserStatusRequestLogout                 = 4

    val UserStatusUserNotAvailable              = 99

}
