package com.mimetor.swapub.udclibrary.interfaces;

import java.io.File;

/**
 * File downloader callback interface
 */
public interface DownloadCallback {

    /**
     * Executed when downloading procedure started
     */
    void onStarted();

    /**
     * Executed when downloading procedure completed
     * @param file downloaded file
     */
    void onCompleted(File file);

    /**
     * Executed when downloading procedure failed
     * @param errorMsg error message
     */
    void onFailed(String errorMsg);
}
