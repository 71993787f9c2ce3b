/*
 * Declares callbacks for named results and for failures given by error code or exception; each may
 * throw checked exceptions back to its caller.
 */
package com.mimetor.swapub.udclibrary.interfaces;

/**
 *
 * 提供給Activity有一個統一的Callback方法接收Request Result
 *
 */
public interface ApiCallback {
    public void onRefresh(String name, String data) throws Exception;  
    public void onRespond(String name, String data) throws Exception;

    public void onError(String errorId, int errorCode) throws Exception;
    public void onError(String errorId, Exception e) throws Exception;
}
