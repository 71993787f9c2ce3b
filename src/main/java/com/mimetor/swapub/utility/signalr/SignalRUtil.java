/*
 * Builds and starts a SignalR hub connection and routes server events to an
 * IPrivateMessageListener. Callers take the lazily created shared instance, call init to build the
 * connection with identity headers and start it on an AsyncTask, set a listener, then call
 * messageRegisterReveiver. mHubConnection and listener are instance state. messageRegisterReveiver
 * needs init first, or mHubConnection is null. The handlers read listener when events arrive, so
 * it must be set by then.
 */
package com.mimetor.swapub.utility.signalr;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import java.util.HashMap;
import java.util.Map;

public class SignalRUtil {
    private static final String TAG = "SignalRUtil";
    private static SignalRUtil mSignalRUtil = null;
    public HubConnection mHubConnection;
    private IPrivateMessageListener listener;

    public void setIPrivateMessageListener(IPrivateMessageListener listener) {
        this.listener = listener;
    }

    public SignalRUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the public
     * constructor still allows separate instances.
     */
    public static SignalRUtil getInstance() {
        if (mSignalRUtil == null) {
            mSignalRUtil = new SignalRUtil();
        }
        return mSignalRUtil;
    }

    /**
     * Each call builds a new connection and replaces mHubConnection, so handlers must be
     * registered again on the new one.
     */
    public void init(Context context, String messageId, String accessToken) {
        Log.e(TAG, "messageId: " + messageId);
        Map<String, String> map = new HashMap<>();
        map.put(Config.HEADER_MESSAGE_KEY, messageId);
        map.put(Config.HEADER_TOKEN_KEY, accessToken);
        map.put(Config.HEADER_VERSION_KEY, ApiConst.getAppVersion(context));
        map.put(Config.HEADER_APPID_KEY, "YOUR_APP_ID");

        // The debug flag selects the stage hub. Both branches use a 10000 ms handshake timeout and
        // skip the negotiate request, connecting directly.
        if (DevelopeConsts.isDebug) {
            mHubConnection = HubConnectionBuilder.create(Config.HUB_URL_STAGE)
                    .withHeaders(map).withHandshakeResponseTimeout(10000).shouldSkipNegotiate(true).build();
        } else {
            mHubConnection = HubConnectionBuilder.create(Config.HUB_URL_LIVE)
                    .withHeaders(map).withHandshakeResponseTimeout(10000).shouldSkipNegotiate(true).build();
        }

        // Connection start blocks, so it runs off the main thread
        HubConnectionTask myAsyncTask = new HubConnectionTask();
        // execute returns at once, so the connection may not be started yet when init returns.
        myAsyncTask.execute(mHubConnection);
    }

    public void messageRegisterReveiver() {
        // The hub delivers ids as Integer; the handlers whose listener methods take int unbox
        // them.
        mHubConnection.on(Config.GET_COMMENT_METHOD, (id, comment) -> listener.getComment(id, comment), Integer.class, String.class);
        mHubConnection.on(Config.GET_PICTURE_METHOD, (id, image) -> listener.getPicture(id, image), Integer.class, String.class);
        mHubConnection.on(Config.GET_CANCEL_OFFER_METHOD, (id) -> listener.getCancelOffer(id), Integer.class);
        mHubConnection.on(Config.GET_CHANGE_OFFER_METHOD, (id, desc) -> listener.getChangeOffer(id, desc), Integer.class, String.class);
        mHubConnection.on(Config.GET_MAKE_DEAL, (id, discountValue) -> listener.getMakeDeal(id, discountValue), Integer.class, String.class);
        // Server debug messages are only logged and never reach the listener.
        mHubConnection.on("DebugMonitor", (debug) -> {
            Log.e("DebugMonitor", debug);
        }, String.class);
    }

    /**
     * Static nested class, so the task keeps no reference to a SignalRUtil instance.
     */
    static class HubConnectionTask extends AsyncTask<HubConnection, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(HubConnection... hubConnections) {
            try {
                // Blocks this background thread until the connection starts or fails. A failure is
                // only printed, and the caller gets no callback.
                hubConnections[0].start().blockingAwait();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

}
