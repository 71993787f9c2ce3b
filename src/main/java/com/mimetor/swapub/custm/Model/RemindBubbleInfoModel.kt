/*
 * Pairs a string key with a non-null release flag.
 */
package com.mimetor.swapub.custm.Model

data class RemindBubbleInfoModel(
    val Key: String,
    val Release: Boolean
)
