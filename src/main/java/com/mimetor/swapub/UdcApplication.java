package com.mimetor.swapub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.mimetor.swapub.custm.Util.SharedPrefsDataV2;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCountryCodeByGPS;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetNotifyCountWithType;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetServerConfig;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUpdatedMultilanguageInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsClubRelease;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsPaymentFlowRelease;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.NotificationCount;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.ServerConfigInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The application: holds the app-wide state (the tracker, the activity on top, whether the server
 * version is the newest) and refreshes the shared data that screens read from UserProfile and
 * GlobalConst (account, notification counts, release flags, server configs, remote strings).
 * Requests are started on the main thread, whichever thread asks.
 */
public class UdcApplication extends Application {
    private static final String TAG = "UdcApplication";

    private static Context sAppContext;

    private GATracker mTracker;
    private boolean mIsNewestServerVersion = true;
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private GetMyAccount mGetMyAccount;
    private GetNotifyCountWithType mGetNotifyCount;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        GlobalConst.setSystemLocale(Locale.getDefault());
        // Read before the launcher's new-user check (e.g. by an EmailVerified deep link).
        SharedPrefsDataV2.INSTANCE.init(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                push(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });

        try {
            Fresco.initialize(this);
        } catch (Throwable e) {
            DKLog.e(TAG, "Fresco not initialized: " + e);
        }
        setApplicationLocale();
    }

    // ------------------------------------------------------------------ activities

    private synchronized void push(Activity activity) {
        remove(activity);
        mActivities.add(new WeakReference<>(activity));
    }

    private synchronized void remove(Activity activity) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            if (a == null || a == activity) {
                mActivities.remove(i);
            }
        }
    }

    /**
     * The activity most recently created or resumed that is still alive, or null.
     */
    public synchronized Activity getTopActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ app-wide state

    public synchronized GATracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new GATracker();
        }
        return mTracker;
    }

    public boolean isNewestServerVersion() {
        return mIsNewestServerVersion;
    }

    public void setIsNewestServerVersion(boolean isNewest) {
        mIsNewestServerVersion = isNewest;
    }

    /**
     * Applies the language chosen in the settings, or the device's own when none was chosen, to
     * the app's resources.
     */
    public void setApplicationLocale() {
        Locale locale = SharedPrefsData.getLocale(this);
        if (locale == null || TextUtils.isEmpty(locale.getLanguage())) {
            locale = GlobalConst.getSystemLocale();
        }
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // ------------------------------------------------------------------ server config

    public String getServerConfig(String key) {
        return getServerConfig(key, null, null);
    }

    public String getServerConfig(String key, String param) {
        return getServerConfig(key, param, null);
    }

    /**
     * As getServerConfig(key), and the button rereads the config once it is known.
     */
    public String getServerConfig(String key, FloatingAddButton addButton) {
        return getServerConfig(key, null, addButton);
    }

    /**
     * Makes the config value of key known in UserProfile and returns it. A value in the client
     * config that MainActivity loaded (api/GetClientConfigAll) is taken from there; any other is
     * asked of the server (api/GetServerConfig) and stored when it comes, and null is returned
     * meanwhile unless an earlier value is stored.
     */
    private String getServerConfig(final String key, final String param, final FloatingAddButton addButton) {
        LinkedHashMap<String, String> clientConfig = ServerConfig.getInstance().getDatas();
        if (clientConfig != null && clientConfig.containsKey(key)) {
            String value = clientConfig.get(key);
            UserProfile.addServerConfig(new ServerConfigInfo(key, value));
            if (addButton != null) {
                addButton.recheckServerConfig();
            }
            return UserProfile.getServerConfig(key);
        }

        runOnMain(new Runnable() {
            @Override
            public void run() {
                ApiCallback callback = new LogCallback() {
                    @Override
                    public void onRespond(String apiName, String response) throws Exception {
                        UserProfile.addServerConfig(new ServerConfigInfo(new JSONObject(response)));
                        if (addButton != null) {
                            addButton.recheckServerConfig();
                        }
                    }
                };
                if (TextUtils.isEmpty(param)) {
                    new GetServerConfig(UdcApplication.this, callback, key).startExecute();
                } else {
                    new GetServerConfig(UdcApplication.this, callback, key, param).startExecute();
                }
            }
        });
        return UserProfile.hasServerConfig(key) ? UserProfile.getServerConfig(key) : null;
    }

    // ------------------------------------------------------------------ shared data refreshes

    /**
     * Fetches the signed-in account; GetMyAccount stores it in UserProfile. A fetch still running
     * is not doubled.
     */
    public void getMyAccount() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mGetMyAccount != null && mGetMyAccount.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }
                mGetMyAccount = new GetMyAccount(UdcApplication.this, new LogCallback());
                mGetMyAccount.startExecute();
            }
        });
    }

    /**
     * Fetches the unread notification counts into UserProfile and puts the total on the launcher
     * icon. A fetch still running is not doubled.
     */
    public void getNotificationCount() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mGetNotifyCount != null && mGetNotifyCount.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }
                mGetNotifyCount = new GetNotifyCountWithType(UdcApplication.this, new LogCallback() {
                    @Override
                    public void onRespond(String apiName, String response) throws Exception {
                        NotificationCount count = new NotificationCount(new JSONObject(response));
                        UserProfile.setNotificationCount(count);
                        Utilities.sendNotificationCountToLauncher(UdcApplication.this, count.getTotalCount());
                    }
                });
                mGetNotifyCount.startExecute();
            }
        });
    }

    /** Asks whether clubs are released in the user's country; a value of 1 means yes. */
    public void checkIsClubRelease() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                new IsClubRelease(UdcApplication.this, new LogCallback() {
                    @Override
                    public void onRespond(String apiName, String response) throws Exception {
                        UserProfile.setIsClubRelease(new ResultInt(new JSONObject(response)).getValue() == 1);
                    }
                }, GlobalConst.getCountryCode(UdcApplication.this)).startExecute();
            }
        });
    }

    /** Asks whether payment is released in the user's country; a value of 1 means yes. */
    public void checkIsPaymentFlowRelease() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                new IsPaymentFlowRelease(UdcApplication.this, new LogCallback() {
                    @Override
                    public void onRespond(String apiName, String response) throws Exception {
                        UserProfile.setIsPaymentRelease(new ResultInt(new JSONObject(response)).getValue() == 1);
                    }
                }, GlobalConst.getCountryCode(UdcApplication.this)).startExecute();
            }
        });
    }

    /**
     * Asks the server which country a position lies in; a country code that comes back becomes
     * the app's country (GlobalConst.setCountryCode).
     */
    public void getCountryCodeByGPS(final double latitude, final double longitude) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                new GetCountryCodeByGPS(UdcApplication.this, new LogCallback() {
                    @Override
                    public void onRespond(String apiName, String response) throws Exception {
                        Object value = new JSONTokener(response).nextValue();
                        String countryCode = value instanceof String ? (String) value : response.trim();
                        if (!TextUtils.isEmpty(countryCode) && !countryCode.equals("null")) {
                            GlobalConst.setCountryCode(countryCode);
                        }
                    }
                }, String.valueOf(latitude), String.valueOf(longitude)).startExecute();
            }
        });
    }

    /**
     * Fetches the remote strings newer than the ones held, in the app's language;
     * GetUpdatedMultilanguageInfo stores them in RemoteGetString.
     */
    public void getUpdatedMultiLanguageInfo() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                String language = LanguageCodeConverter.getLanguageCode(getResources().getConfiguration());
                new GetUpdatedMultilanguageInfo(UdcApplication.this, new LogCallback(), language,
                        RemoteGetString.mStringVersion).startExecute();
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /** Logs every answer; the refreshes above override onRespond to store theirs. */
    private static class LogCallback implements ApiCallback {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, apiName + ": " + response);
        }

        @Override
        public void onError(String apiName, int errorCode) {
            DKLog.w(TAG, apiName + ": " + errorCode);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.w(TAG, apiName + ": " + e);
        }
    }
}
