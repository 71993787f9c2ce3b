/*
 * Fetches the server configuration and delivers it to a ServerConfigObserver, parsing the JSON
 * response with Gson into a ServerConfig. The refresh and respond success paths share one parser.
 * Every error path hands the observer a default-constructed ServerConfig, and the guard means each
 * getServerConfig call yields at most one result.
 */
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
            // An error status comes once per try and a later try may still answer, so the
            // observer is told only once; a config that can't be read counts as off.
            private boolean answered;

            @Override
            public void onRefresh(String api, String response) {
                // Refresh responses are treated like normal ones, so the single-answer guard
                // covers both.
                onRespond(api, response);
            }

            @Override
            public void onRespond(String api, String response) {
                if (answered) return;
                answered = true;
                Gson gson = new Gson();
                ServerConfig serverConfig = gson.fromJson(response, new TypeToken<ServerConfig>(){}.getType());

                observer.result(serverConfig);
            }

            @Override
            public void onError(String api, int statusCode) {
                if (answered) return;
                answered = true;
                observer.result(new ServerConfig());
            }

            @Override
            public void onError(String api, Exception e) {
                // An exception is routed to the status-code handler with 0, so it shares that
                // handler's guard and default config.
                onError(api, 0);
            }
        }, "deeplink_update");
        activate.startExecute();
    }
}
