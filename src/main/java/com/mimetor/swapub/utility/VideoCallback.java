/*
 * Callback with a single no-argument hook, videoProcess.
 */
package com.mimetor.swapub.utility;

public interface VideoCallback {
    public void videoProcess();

}
