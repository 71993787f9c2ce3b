/*
 * Runs three of the app's API classes and the login screen against the test server, with no UI
 * driven for the first test. Answers is the ApiCallback handed to each API class; it files every
 * reply, success or error, under the name the class reports, and await takes it out. The first
 * test registers, logs on and reads the account, so each step needs the step before it. The second
 * test plants a bad token and follows the screen's invalid-token path to the welcome screen.
 */
package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.LoginActivity;
import com.mimetor.swapub.activity.WelcomeActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLogon;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostRegister_V2;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app's own API classes against the server stand-in. */
public class ServerJobsTest extends AppTest {

    /** Keeps what each API class answered, by its name. */
    private static final class Answers implements ApiCallback {
        /**
         * One map shared by all callbacks, keyed by the API name, so only the newest unread reply
         * per name is kept.
         */
        final Map<String, String> got = new HashMap<>();
        @Override public void onRefresh(String name, String data) { got.put(name, data); }
        @Override public void onRespond(String name, String data) { got.put(name, data); }
        /**
         * An error is stored as plain text such as "error 401", so a test that parses the awaited
         * reply as JSON fails there with a JSONException.
         */
        @Override public void onError(String name, int code) { got.put(name, "error " + code); }
        @Override public void onError(String name, Exception e) { got.put(name, "error " + e); }

        /**
         * Waits on the map, not on a callback count, so a reply that arrived before await was
         * called is still found.
         */
        String await(String name) {
            waitFor(name, () -> got.containsKey(name));
            // Removing the entry means a second await for the same name waits for a new reply
            // instead of reading the old one.
            return got.remove(name);
        }
    }

    @Test
    public void registerLogOnAndReadTheAccountBack() throws Exception {
        Answers answers = new Answers();
        String email = "api6-" + System.nanoTime() + "@example.com"; // a rerun in the same JVM registers anew
        // The password "secret6" and the "28" here must match the PostLogon call below, or the
        // log-on fails.
        new PostRegister_V2(context(), answers, email, "secret6", "1", "ApiSix", "en", "", "", "TW", "28", "Swapub", "").startExecute();
        JSONObject registered = new JSONObject(answers.await("PostRegister_V2"));
        // A non-negative ResultInt counts as success here; the same value is later compared with
        // the account's ID.
        assertTrue(registered.getInt("ResultInt") >= 0);

        new PostLogon(context(), answers, "28", email, "secret6", "1", "device-6").startExecute();
        JSONObject logon = new JSONObject(answers.await("PostLogon"));
        // Result 0 is what this test takes as a successful log-on; the token is read from the same
        // reply.
        assertEquals(0, logon.getInt("Result"));
        // PostLogon keeps the token; the app's log-on screens also save it for later calls.
        SharedPrefsData.saveToken(context(), "28", logon.getString("Token"));
        // ApiConst.TOKEN is static, so the value set here stays for later tests in the same JVM
        // until one of them sets it again.
        ApiConst.TOKEN = logon.getString("Token");

        new GetMyAccount(context(), answers).startExecute();
        AccountInfo me = new AccountInfo(new JSONObject(answers.await("GetMyAccount")));
        assertEquals(email, me.getEmail());
        // The account read back with the new token must be the one just registered, so both its
        // email and its id are checked.
        assertEquals(registered.getInt("ResultInt"), me.getID());
    }

    @Test
    public void aWrongTokenTakesTheInvalidTokenPath() {
        // The login screen is started first, so it is already there when the failing call reports
        // the bad token to it.
        LoginActivity screen = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        SharedPrefsData.saveToken(context(), "28", "wrong-token");
        ApiConst.TOKEN = "wrong-token";
        Answers answers = new Answers();
        new GetMyAccount(context(), answers).startExecute();

        // The screen records 401 for the rejected token, while the test's own callback receives
        // nothing, as the next assertion checks.
        waitFor("the screen to learn of the invalid token", () -> screen.getInvalidToken() == 401);
        assertTrue(answers.got.isEmpty());
        screen.askLogout();
        String notice = RemoteGetString.getRemoteString(context(), "AlertView_Token_Invalid");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(notice, ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        // Tapping OK on the notice must open the welcome screen and clear the stored access token,
        // as the assertions after it check.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        Intent next = waitForStart("the welcome screen");
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharedPrefsData.getAccessToken(context()));
    }
}
