/*
 * Fetches the client configuration and turns it into an ordered key-to-value map delivered through
 * LiveData. setContext must be called on the shared instance first, because getServerConfig passes
 * mContext to the API call. The returned LiveData is empty at first and gets a value only when a
 * response is parsed.
 */
package com.mimetor.swapub.index.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.repository.api.GetClientConfigAll;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LoginRepository {

    private Context mContext;
    private static LoginRepository instance;
    /**
     * The instance is created on the first call, and later calls return that same object, so the
     * Context from setContext is shared by every caller.
     */
    public static LoginRepository getInstance(){
        if(instance==null)  instance = new LoginRepository();
        return instance;
    }

    public void setContext(Context context){
        this.mContext = context;
    }

    public MutableLiveData<LinkedHashMap<String, String>> getServerConfig(){
        MutableLiveData<LinkedHashMap<String, String>> result = new MutableLiveData<>();

        // onRefresh hands its data to onRespond, so a refreshed response also posts a new map.
        GetClientConfigAll apiClass = new GetClientConfigAll(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                Gson gson = new Gson();
                ArrayList<ServerConfig> configData = gson.fromJson(s1, new TypeToken<ArrayList<ServerConfig>>() {}.getType());
                LinkedHashMap<String, String> configMap = new LinkedHashMap<>();
                for (ServerConfig config : configData) {
                    // If a key repeats, the later value overwrites the earlier one but keeps the
                    // key's first position in the order.
                    configMap.put(config.getConfigKey(), config.getResultData());
                }

                // postValue can be called from any thread.
                result.postValue(configMap);
            }

            // Both error paths only log, so observers never receive a value when a request fails.
            @Override
            public void onError(String s, int i) throws Exception {
                Log.e("TAG", "onError: "+i );
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                Log.e("TAG", "onError: "+s );
            }
        });
        apiClass.startExecute();

        return result;
    }

}
