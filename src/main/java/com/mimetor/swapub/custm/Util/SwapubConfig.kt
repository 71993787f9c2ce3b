package com.mimetor.swapub.custm.Util

/**
 * Has no members.
 */
object SwapubConfig
