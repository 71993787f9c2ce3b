/*
 * Declares one callback that receives a single string result.
 */
package com.mimetor.swapub.udclibrary.impl;

/**
 *
 * 主要是用來以接口機制獲得Base64字串
 *
 */
public interface ImageURLObserver {
    public void onBase64(String url);
}
