package com.mimetor.swapub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.utils.LoadingUtil;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.net.ssl.HttpsURLConnection;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import stubserver.StubServer;

/**
 * Base of the job tests: the app runs under Robolectric against the server stand-in. The app's
 * calls run on background threads and answer on the main looper, so tests wait with waitFor.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // the host is Android: libraries that ask (Retrofit's callback thread, OkHttp) take their Android paths
        System.setProperty("java.vm.name", "Dalvik");
        server = StubServer.shared();
        // each Robolectric sandbox has its own server; the app's URLs follow the one of this class
        System.setProperty(StubServer.PROPERTY, server.baseUrl());
        System.setProperty(StubServer.HUB_PROPERTY, server.hubUrl());
        // what the operator sets up before people use the app (setting it again changes nothing): shipping providers and their fees, 7-ELEVEN stores, courier lists, bonus rates
        String picker = server.baseUrl() + "pay/store?type=";
        server.store().addShippingProvider("TW", 2, "FamilyMart", picker + 2, 60);
        server.store().addShippingProvider("TW", 3, "Hi-Life", picker + 3, 55);
        server.store().addShippingProvider("TW", 0, "7-ELEVEN", "", 60);
        server.store().addShippingProvider("TW", 1, "Lalamove", "", 0);
        server.store().addSevenElevenStore("131386", "Xinyi Main", "1 Main St, Taipei");
        server.store().setDeliveryCompanies(java.util.List.of("T-CAT", "ChunghwaPost", "Lalamove"), java.util.List.of("7-11\u4ea4\u8ca8\u4fbf(\u53f0\u7063)"));
        server.store().setBonusUseRates(50, 10);
    }

    /**
     * The host's part that a device does at start: the init providers the manifest declares. And
     * what a fresh process has: today's clock; no token, account, courier order or loading
     * spinner in memory;
     * the Facebook SDK (initialised once per JVM) holding this test's application.
     */
    @Before
    public void startProviders() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ApiConst.TOKEN = ApiConst.ERROR_TOKEN;
        UserProfile.release();
        Field loading = LoadingUtil.class.getDeclaredField("instance");
        loading.setAccessible(true);
        loading.set(null, null);
        QuotationData.getInstance().clearData();
        for (Field f : FacebookSdk.class.getDeclaredFields()) {
            if (f.getType() == Context.class && Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, RuntimeEnvironment.getApplication());
            }
        }
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, a frame at a time, until cond holds; fails after 20 seconds. Frames
     * are drawn only as this moves the clock, so an animation that never ends can't hold it.
     */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowChoreographer.setPaused(true);
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            } finally {
                ShadowChoreographer.setPaused(false);
            }
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper through the next ms of its clock. */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity the app asked to start next, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity and returns its intent. */
    protected static Intent waitForStart(String what) {
        Intent[] started = new Intent[1];
        waitFor(what, () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Waits until the app starts a screen of type, passing over the others it started, and returns its intent. */
    protected static Intent waitForStartOf(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts the screen the intent names, as the system would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen the app asked for, as the system would, once it is the one of type. */
    protected static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return launch(type, started);
    }

    /** A plain started screen, the host from which the app's Transfer classes start theirs. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the main screen of the signed-in person until the client config it loads has come, then leaves it. */
    protected static void loadClientConfig() {
        Object before = ServerConfig.getInstance().getDatas();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            waitFor("the client config", () -> ServerConfig.getInstance().getDatas() != before);
        } finally {
            // MainActivity (singleTask) keeps its fragments in static fields: the screen goes away as it does when left
            main.pause().stop().destroy();
        }
    }

    /** Opens the product page as the app's TransferProductPage does. */
    protected static ProductDetallActivity openProduct(String id) {
        new TransferProductPage(host(), id);
        return open(ProductDetallActivity.class, waitForStart("the product page"));
    }

    /** Whether v, shown, is or holds a text view whose text contains text. */
    protected static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Whether v is or holds a text view, shown or not, whose whole text is text. */
    protected static boolean showsExactly(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsExactly(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Turns the location's GPS and network providers off, as a person may have left them. */
    protected static void locationOff() {
        android.location.LocationManager lm = (android.location.LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
    }

    /** Turns the provider on and gives it a fix at the place, as a person's phone does once they turn it on there. */
    protected static void locationOn(String provider, double latitude, double longitude) {
        android.location.LocationManager lm = (android.location.LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(provider);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(provider, true);
        shadowOf(lm).simulateLocation(here);
    }

    /**
     * Creates an account on the stand-in and logs on, then keeps the token as the app does after
     * logging on (on a device that has launched the app before).
     */
    protected static String signIn(String email) {
        SharedPrefsData.setNewUser(context());
        post("api/Register_V2", "Email=" + enc(email) + "&Password=secret1&Name=" + enc(email.split("@")[0]));
        JsonObject logon = JsonParser.parseString(post("api/PeformLogon", "Email=" + enc(email) + "&Password=secret1")).getAsJsonObject();
        String token = logon.get("Token").getAsString();
        SharedPrefsData.setAccessToken(context(), token);
        SharedPrefsData.saveToken(context(), "28", token);
        return token;
    }

    /** The holder of token lists a product with one picture, as the upload screen does (api/Product, then its picture); returns its id. */
    protected static String postProduct(String token, String name, String extra) {
        String id = call("POST", "api/Product", "{\"ProductName\":\"" + name + "\",\"Description\":\"in good shape\"" + extra + "}", token).replace("\"", "");
        call("POST", "api/UpdateProductPicture?productID=" + id, "{\"Pictures\":[{\"Content\":\"AAAA\"}]}", token);
        return id;
    }

    /** A call to the stand-in as the holder of token, for setting up or reading what the app can't show. */
    protected static String call(String method, String path, String body, String token) {
        return send(method, path, "application/json", body, token);
    }

    /** A plain call to the stand-in, for setting up what another person did. */
    protected static String post(String path, String form) {
        return send("POST", path, "application/x-www-form-urlencoded", form, null);
    }

    private static String send(String method, String path, String type, String body, String token) {
        try {
            HttpsURLConnection c = (HttpsURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("accessToken", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The pool the app's API requests run on. */
    protected static ThreadPoolExecutor appRequests() {
        try {
            Field f = RetryableApiImpl.class.getDeclaredField("CACHED_THREAD_POOL_EXECUTOR");
            f.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(null);
            return pool != null ? pool : new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
