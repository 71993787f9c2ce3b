package com.mimetor.swapub.udclibrary.util;

import android.content.Context;

import com.mimetor.swapub.udclibrary.apiclass.swapub.GetServerConfig;
import com.mimetor.swapub.udclibrary.data.ServerConfig;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GetServerConfigUtil {

    public interface ServerConfigObserver {
        void result(ServerConfig serverConfig);
    }

    public void getServerConfig(final Context context, final ServerConfigObserver observer) {
        GetServerConfig activate = new GetServerConfig(context, new ApiCallback() {
            @Override
            public void onRefresh(String api, String response) {
                onRespond(api, response);
            }

            @Override
            public void onRespond(String api, String response) {
                Gson gson = new Gson();
                ServerConfig serverConfig = gson.fromJson(response, new TypeToken<ServerConfig>(){}.getType());

                observer.result(serverConfig);
            }

            @Override
            public void onError(String api, int statusCode) {
            }

            @Override
            public void onError(String api, Exception e) {
            }
        }, "deeplink_update");
        activate.startExecute();
    }
}
