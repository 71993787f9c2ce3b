/*
 * Starts the login flow: the app calls init with its host activity, then registerCallback with its
 * listener, then login. login and registerCallback write their settings into the shared auth
 * client singleton. DorlelioLoginActivity later reads that same state to build the authorize URI,
 * exchange the code and report the outcome. Success reaches the caller through
 * CallbackWrapper.onResult, while the activity calls the wrapped callback's failure method
 * directly.
 */
package tw.dorlelio.app.beanfunsdk.login;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import unnamed.ApiContext;
import unnamed.DorlelioAuthApiClient;
import unnamed.ClientConfig;
import unnamed.HttpClient;
import unnamed.ResultCallback2;
import unnamed.SessionToken;

public class DorlelioLogin {
    /**
     * Host activity used to open the login screen; it is null until init runs, and login does
     * nothing while it is null.
     */
    public Activity _activity;

    /**
     * Lazily created singleton: the holder class is loaded, and the instance built, on the first
     * call.
     */
    public static DorlelioLogin getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final DorlelioLogin instance = new DorlelioLogin();
    }

    /**
     * Must run before login; a later call replaces the stored activity.
     */
    public void init(Activity activity) {
        _activity = activity;
    }
    
    
    public void login(final String gameID, final String scopes) {
        if (_activity != null) {
            final DorlelioAuthApiClient dorlelioAuthApiClient = DorlelioAuthApiClient.Holder.instance;
            final ClientConfig clientConfig = new ClientConfig(new ClientConfig.Builder(gameID));
            final SessionToken.Builder authParamsBuilder = new SessionToken.Builder();
            // Splits on single spaces, so "openid profile" gives [openid, profile], a doubled
            // space adds an empty scope, and a null scopes string throws.
            authParamsBuilder.scopes = Arrays.asList(scopes.split(" "));
            final SessionToken authParams = new SessionToken(authParamsBuilder);

            // These writes replace the settings of any earlier login, because the activity reads
            // them back from the shared client in onResume.
            DorlelioAuthApiClient.apiContext = new ApiContext(new HttpClient(_activity, "1.0.0"));
            dorlelioAuthApiClient.clientConfig = clientConfig;
            dorlelioAuthApiClient.authParams = authParams;
            
            // Returns right after starting the activity; the outcome arrives later through the
            // registered callback.
            final Intent bfIntent = new Intent(_activity, DorlelioLoginActivity.class);
            _activity.startActivity(bfIntent);
        }

    }
    
    /**
     * Replaces any earlier callback on the shared client; it must be registered before the login
     * activity handles its redirect, or the outcome is dropped.
     */
    public void registerCallback(final DorlelioLoginCallback callback) {
        final DorlelioAuthApiClient dorlelioAuthApiClient = DorlelioAuthApiClient.Holder.instance;

        ResultCallback2<DorlelioAuthorizeResult> listener = new CallbackWrapper(callback);

        dorlelioAuthApiClient.callback = listener;
        
    }

    /**
     * Forwards a successful authorization to the registered login callback.
     */
    public static class CallbackWrapper implements ResultCallback2<DorlelioAuthorizeResult> {
        public final DorlelioLoginCallback callback;

        public CallbackWrapper(DorlelioLoginCallback callback) {
            this.callback = callback;
        }

        /**
         * A null wrapped callback silently discards the result.
         */
        @Override
        public void onResult(DorlelioAuthorizeResult result) {
            if (callback != null) {
                callback.onLoginSuccess(result);
            }
        }
    }
    
}
