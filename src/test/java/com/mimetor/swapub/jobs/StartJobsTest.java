/*
 * Drives the launcher, welcome and main screens under Robolectric against a test server whose
 * store records requests and maps tokens to users, then checks which screen starts next and what
 * reached the server. Each test first reads the state it compares against, such as a count of
 * recorded calls or the signed-in user, then starts a screen and waits for the result, because the
 * app's calls finish on other threads. The token tests either plant a token the server does not
 * know or expire a live one. They then expect a log-out dialog, or a new token that still belongs
 * to the same user.
 */
package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.WelcomeActivity;
import com.mimetor.swapub.custm.launch.view.LaunchActivity_V2;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostTrack;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher decides between the welcome screen and the main screen. */
public class StartJobsTest extends AppTest {

    @Test
    public void job1_withoutATokenTheLauncherOpensWelcome() {
        // The count is taken before the launcher starts, so the wait below looks for a call made
        // by this launch rather than one already in the store.
        int tracked = server.store().recorded("api/DeviceActionTracking").size();
        Robolectric.buildActivity(LaunchActivity_V2.class).setup();
        Intent next = waitForStart("the welcome screen");
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // a first launch is tracked, and the launcher's thread sets up the block words the upload and wish forms check
        waitFor("the first launch's tracking", () -> server.store().recorded("api/DeviceActionTracking").size() > tracked);
        waitFor("the block words", () -> SharedPrefsData.getBlockWordBaseVersion(context()) == 5202);
    }

    @Test
    public void job3_theWelcomeScreenRecordsTheDeviceBeforeSignUp() {
        // Same baseline as job1: only a record added after the screen is set up ends the wait.
        int recorded = server.store().recorded("api/InsertRegistBeforeRecord").size();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor("the device record", () -> server.store().recorded("api/InsertRegistBeforeRecord").size() > recorded);
    }

    @Test
    public void job16_withAStoredTokenTheLauncherOpensMain() {
        // With a stored token, the launcher takes the other branch from job1.
        signIn("launch@example.com");
        Robolectric.buildActivity(LaunchActivity_V2.class).setup();
        Intent next = waitForStart("the main screen");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void job103_anInvalidTokenAsksToLogOut() {
        // Both token entries are overwritten and the user is marked new, so the launcher's check
        // of the token is refused and the test waits for a dialog.
        SharedPrefsData.setAccessToken(context(), "no-such-token");
        SharedPrefsData.saveToken(context(), "28", "no-such-token");
        SharedPrefsData.setNewUser(context());
        Robolectric.buildActivity(LaunchActivity_V2.class).setup();
        waitFor("the log-out question", () -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void job103_aRunOutTokenIsRefreshed() {
        String old = signIn("refresh103@example.com");
        // The user is read while the old token is still valid, so it can be compared with the
        // owner of whatever token replaces it.
        Integer me = server.store().userOf(old);
        waitFor("my account", () -> UserProfile.getMyAccountInfo(context()) != null);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // The token is expired only after setup, so the setup's own calls succeed and the
            // tab's calls are the first to meet it.
            server.store().expireToken(old);
            screen.get().findViewById(R.id.notifyLayout).performClick(); // the tab's calls meet the run-out token at once, and each asks for a new one
            waitFor("a new token", () -> !old.equals(SharedPrefsData.getToken(context())));
            // the tab's calls, their refreshes (one at a time) and what the app does with each answer
            ThreadPoolExecutor refreshes = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // A new token alone does not end the test, since other refreshes and their answers may
            // still be running and a late one could still start the welcome screen. The test waits
            // until the app's request pool and AsyncTask's pool have no active task and the main
            // looper is idle.
            waitFor("every refresh's answer", () -> appRequests().getActiveCount() == 0 && refreshes.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
            assertEquals(me, server.store().userOf(SharedPrefsData.getToken(context())));
            // Drains every started intent and fails on any that opens the welcome screen.
            for (Intent next = nextStarted(); next != null; next = nextStarted()) assertNotEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void job103_aRunOutTokenMetByAPostIsRefreshed() {
        // The product is posted under another account first, and signing in the tracker afterwards
        // leaves the tracker's token as the stored one.
        String product = postProduct(signIn("owner103@example.com"), "Lamp", "");
        String old = signIn("tracker103@example.com");
        Integer me = server.store().userOf(old);
        server.store().expireToken(old);
        // The callback ignores every answer; only the stored token is checked.
        new PostTrack(context(), new ApiCallback() { // tracking a product posts; its call meets the run-out token
            public void onRefresh(String name, String data) { }
            public void onRespond(String name, String data) { }
            public void onError(String name, int code) { }
            public void onError(String name, Exception e) { }
        }, product).startExecute();
        waitFor("a new token", () -> !old.equals(SharedPrefsData.getToken(context())));
        assertEquals(me, server.store().userOf(SharedPrefsData.getToken(context())));
    }

    @Test
    public void job103_aTokenRefusedOnTheMainScreenAsksToLogOut() {
        signIn("expired@example.com");
        Robolectric.buildActivity(LaunchActivity_V2.class).setup();
        // The launcher's intent is reused, so the main screen is built with what the launcher
        // handed it.
        Intent main = waitForStart("the main screen");
        SharedPrefsData.setAccessToken(context(), "no-such-token");
        SharedPrefsData.saveToken(context(), "28", "no-such-token");
        // Setting the global token to the error value as well makes the main screen's calls carry
        // the refused token.
        ApiConst.TOKEN = ApiConst.ERROR_TOKEN;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, main).setup();
        try {
            // The expected text comes from the same remote-string lookup the app uses, so the wait
            // matches the log-out question and not any other dialog.
            String question = RemoteGetString.getRemoteString(screen.get(), "AlertView_Token_Invalid");
            waitFor("the log-out question on the main screen", () -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question));
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
            // nextStarted consumes intents, so any started before the welcome screen are passed
            // over.
            waitFor("the welcome screen", () -> {
                Intent next = nextStarted();
                return next != null && WelcomeActivity.class.getName().equals(next.getComponent().getClassName());
            });
        } finally {
            // MainActivity keeps its fragments in static fields: the screen goes away as it does when left
            screen.pause().stop().destroy();
        }
    }
}
