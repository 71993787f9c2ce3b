/*
 * Singleton repository that asks the server for the block status of one user through
 * PostBlockStatus and returns the answer as LiveData. setContext must be called before
 * postBlockStatus, because the request is built with the stored context. Each call creates its own
 * LiveData, which is filled from the callback. The BlockStatus field is read from the JSON
 * response, and -1 stands for a missing field or an unparsable body.
 */
package com.mimetor.swapub.blockUser.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.udclibrary.apiclass.swapub.PostBlockStatus;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.utils.LoadingUtil;

import org.json.JSONObject;

/***
 * 封鎖名單repository
 */
public class BlockUserRepository {
    /**
     * Shared by every caller of getInstance.
     */
    private static BlockUserRepository instance;
    /**
     * Context used for each request; a later setContext call replaces it for all callers.
     */
    private Context mContext;

    public static BlockUserRepository getInstance() {
        if (instance == null) {
            instance = new BlockUserRepository();
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /***
     * 取得封鎖狀態
     * @param userId
     * @return BlockStatus - 回應中沒有此欄位時為-1
     */
    public MutableLiveData<Integer> postBlockStatus(String userId) {
        // A fresh LiveData per call, so observers see only this request's result.
        MutableLiveData<Integer> result = new MutableLiveData<>();
        new PostBlockStatus(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String urlKey, String resultStr) throws Exception {
                // A refreshed response is handled exactly like a first response.
                onRespond(urlKey, resultStr);
            }

            @Override
            public void onRespond(String urlKey, String resultStr) {
                try {
                    JSONObject json = new JSONObject(resultStr);
                    // optInt falls back to -1 when BlockStatus is absent or cannot be read as a
                    // number, e.g. {} gives -1.
                    int blockStatus = json.optInt("BlockStatus", -1);
                    // postValue may be called from any thread and delivers the value on the main
                    // thread.
                    result.postValue(blockStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not a JSON object closes the loading indicator and posts -1,
                    // the same value as a missing field.
                    LoadingUtil.getInstance().dismiss();
                    result.postValue(-1);
                }
            }

            @Override
            public void onError(String urlKey, int responseCode) {
                // On an HTTP or transport error only the loading indicator is closed; nothing is
                // posted, so observers receive no value.
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String urlKey, Exception e) {
                LoadingUtil.getInstance().dismiss();
            }
        }, userId).startExecute();
        return result;
    }
}
