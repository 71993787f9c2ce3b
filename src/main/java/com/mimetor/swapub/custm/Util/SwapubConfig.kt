/*
 * Declares an empty singleton, with a top-level TAG string beside it.
 */
package com.mimetor.swapub.custm.Util

object SwapubConfig

val TAG: String = "SwapubConfig"
