/*
 * Drives the account flows end to end through the app's own activities under Robolectric, against
 * the server reached through the inherited server field. The flows covered are deep links, SDK
 * sign-ins, email and phone login, sign-up, email and phone verification, binding and logout. Each
 * test launches a screen, fills fields with type() and presses views with click(), then waits for
 * the next started intent, a toast or a dialog. Results are checked both in app state
 * (SharedPrefsData, UserProfile) and in server.store(). Tests that change process-wide static
 * state restore it in finally blocks so later tests find it unchanged.
 */
package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mimetor.swapub.index.ui.profile.adapter.PersonalInfoAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.EmailVerifyActivity;
import com.mimetor.swapub.activity.ForgotPasswordActivity;
import com.mimetor.swapub.activity.LoginActivity;
import com.mimetor.swapub.activity.OTPActivity;
import com.mimetor.swapub.activity.SettingActivity;
import com.mimetor.swapub.activity.SignUpActivity;
import com.mimetor.swapub.activity.WaitEmailVerifyActivity;
import com.mimetor.swapub.activity.WelcomeActivity;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.custm.BaseLauchActivity;
import com.mimetor.swapub.custm.launch.view.LaunchActivity_V2;
import com.mimetor.swapub.index.ui.fair.FairWaterfallFragment;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferFairPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ServerConfigInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.sdk.TwitterSDKManager;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.service.EmailVerifyWatchDogService;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import tw.dorlelio.app.beanfunsdk.login.DorlelioLoginActivity;

/** Sign-in, sign-up and the account, from the screens the app starts them from. */
public class AccountJobsTest extends AppTest {

    /**
     * Runs after every test so that a Firebase test account set by a Google sign-in test does not
     * carry into the next one.
     */
    @After
    public void noGoogleAccount() {
        FirebaseAuth.setTestAccount(null);
    }

    @Test
    public void job02_emailVerifiedLinkOpensLoginWithTheAddress() {
        String email = "link2@example.com";
        // The link carries the address as Base64 with no line breaks, then URL-encoded; the
        // launcher must decode it, which the login field checks below.
        String link = "linkSwapub://EmailVerified/"
                + Uri.encode(Base64.encodeToString(email.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // setup() takes the launcher through create, start and resume, so it handles the VIEW
        // intent as on a real start.
        Robolectric.buildActivity(LaunchActivity_V2.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent welcome = waitForStartOf(WelcomeActivity.class);
        assertTrue(welcome.getBooleanExtra("PreFillEmail", false));

        // Welcome has to be launched with the launcher's intent, because that intent is what makes
        // it open LoginActivity with the address.
        launch(WelcomeActivity.class, welcome);
        LoginActivity login = launch(LoginActivity.class, waitForStartOf(LoginActivity.class));
        assertEquals(email, text(login, R.id.editText_email));
    }

    @Test
    public void job02_aProductLinkOpensTheProductAfterSigningInAndWhenSignedIn() {
        String seller = signIn(fresh("linkseller") + "@example.com");
        // The posted product's id is the one the deep link below points at.
        String id = postProduct(seller, "Linked lamp", "");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("linkSwapub://ProductID/" + id));
        // signed out: the welcome screen keeps the link, and logging on there opens the main screen with it
        SharedPrefsData.clearToken(context());
        Robolectric.buildActivity(LaunchActivity_V2.class, link).setup();
        WelcomeActivity welcome = launch(WelcomeActivity.class, waitForStartOf(WelcomeActivity.class));
        signIn(fresh("linkbuyer") + "@example.com");
        // Built by hand from welcome's extras, which hold the link, because the sign-in here goes
        // through signIn() and not through welcome's own buttons.
        new TransferFairPage(welcome, welcome.getIntent().getExtras()); // as the welcome screen does after logging on
        // MainActivity started with that intent must in turn start the product page for the same
        // id.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, waitForStartOf(MainActivity.class)).setup();
        try {
            assertEquals(id, waitForStartOf(ProductDetallActivity.class).getStringExtra("ProductID"));
        } finally {
            // Tearing main down keeps this instance out of the signed-in half below.
            main.pause().stop().destroy();
        }
        // signed in: the launcher's main screen opens it
        Robolectric.buildActivity(LaunchActivity_V2.class, link).setup();
        // With a token present, the launcher sends the link straight to MainActivity this time.
        main = Robolectric.buildActivity(MainActivity.class, waitForStartOf(MainActivity.class)).setup();
        try {
            assertEquals(id, waitForStartOf(ProductDetallActivity.class).getStringExtra("ProductID"));
        } finally {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void job04_facebookButtonStartsTheSdkAndShowsItsError() {
        // welcome() also drains the intents started so far, so nextStarted() below returns only
        // the SDK's intent.
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_fb);
        Intent sdk = nextStarted();
        assertNotNull("the Facebook SDK's login screen", sdk);
        // The SDK answers without data: its error reaches the app's FAILED branch.
        shadowOf(welcome).receiveResult(sdk, Activity.RESULT_OK, null);
        // The toast comes asynchronously, so the test polls until its text equals the localized
        // string for that key.
        waitFor("the Facebook error toast", () -> string("WelcomeView_Facebook_Data_Error").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job05_twitterButtonStartsTheSdkAndItsErrorKeepsWelcome() throws Exception {
        // the SDK keeps the profile in a static field: as in a fresh process, none from an earlier run
        java.lang.reflect.Field profile = TwitterSDKManager.class.getDeclaredField("mUserProfile");
        profile.setAccessible(true);
        profile.set(null, null);
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_twitter);
        // The SDK answers with an error: the app keeps an empty profile and stays on welcome.
        waitFor("the Twitter answer", () -> TwitterSDKManager.getUserProfile() != null);
        assertEquals(null, TwitterSDKManager.getUserProfile().getId());
        // No screen was started, and the welcome screen is not finishing either.
        assertEquals(null, nextStarted());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void job06_googleSignInRegistersLogsOnAndOpensMain() throws Exception {
        String email = fresh("google6") + "@example.com";
        // The Firebase test account is the user the app registers and logs on with;
        // noGoogleAccount() clears it after the test.
        FirebaseAuth.setTestAccount(new FirebaseUser("g-uid-6", email, "Gee Six", Uri.parse(ONE_PIXEL_PNG)));
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_google);
        // The Google button starts the Sign-In hub activity; that intent is then used as the
        // request the result answers.
        Intent sdk = waitForStartOf(com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);

        // A success answer built under the extra keys the sign-in library reads back from the
        // result.
        Intent answer = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(welcome).receiveResult(sdk, Activity.RESULT_OK, answer);
        waitForStartOf(MainActivity.class);
        // Mapping the saved token to a user in the store proves that registration and log-on
        // reached the server.
        Integer id = server.store().userOf(SharedPrefsData.getToken(context()));
        assertNotNull(id);
        assertEquals(email, UserProfile.getMyAccountInfo(context()).getEmail());
    }

    @Test
    public void job06_googleSignInFailureShowsError() {
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_google);
        Intent sdk = waitForStartOf(com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);
        // The answer is the same success as in the Google sign-in test above, but here no Firebase
        // test account is set, and the app is expected to show its data-error toast.
        shadowOf(welcome).receiveResult(sdk, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        waitFor("the Google error toast", () -> string("WelcomeView_Google_Data_Error").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job07_beanfunSignInOpensMainForTheBoundAccount() {
        // an account that bound its beanfun! id earlier
        register("bound7@example.com", "secret7");
        // Logs on to get a token that both authorizes the bind call and identifies the user.
        String token = logon("bound7@example.com", "secret7").get("Token").getAsString();
        // Binds the open id "bf7" to this user on the server; Encrypt_UserId is given the store's
        // user id for the token.
        call("POST", "api/BindDorleLioProcess", "{\"Encrypt_UserId\":\"" + server.store().userOf(token) + "\",\"DorleLioOpenId\":\"bf7\"}", token);
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.bfLogin);
        // The SDK activity is built from the very intent the welcome screen started, as the system
        // would build it.
        ActivityController<DorlelioLoginActivity> bf = Robolectric.buildActivity(DorlelioLoginActivity.class,
                waitForStartOf(DorlelioLoginActivity.class)).setup();
        // pause, then newIntent, then resume replays the browser redirect arriving at the
        // already-running SDK activity.
        bf.pause().newIntent(beanfunSignsIn("bf7", "Bean Seven")).resume();

        waitForStartOf(MainActivity.class);
        assertEquals("bound7@example.com", UserProfile.getMyAccountInfo(context()).getEmail());
        // Users are compared rather than tokens, since the app's own log-on may hold a different
        // token for the same user.
        assertEquals(server.store().userOf(token), server.store().userOf(SharedPrefsData.getToken(context())));
    }

    @Test
    public void job07_aNewBeanfunUserIsRegisteredAndOpensMain() {
        // A fresh sub means no account is bound to this id yet, so the app has to register one.
        String sub = fresh("bfnew");
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.bfLogin);
        ActivityController<DorlelioLoginActivity> bf = Robolectric.buildActivity(DorlelioLoginActivity.class,
                waitForStartOf(DorlelioLoginActivity.class)).setup();
        bf.pause().newIntent(beanfunSignsIn(sub, "Bean New")).resume();

        waitForStartOf(MainActivity.class);
        // The new account's address is the sub followed by that fixed domain.
        assertEquals(sub + "@dorlelio.com", UserProfile.getMyAccountInfo(context()).getEmail());
        // the stand-in now holds an account for that beanfun! id: the one the app signed in
        JsonObject again = JsonParser.parseString(call("POST", "api/BeanGoLogon", "{\"DorleLioUserID\":\"" + sub + "\"}", "")).getAsJsonObject();
        assertEquals(0, again.get("Result").getAsInt());
        assertEquals(server.store().userOf(SharedPrefsData.getToken(context())), server.store().userOf(again.get("Token").getAsString()));
    }

    @Test
    public void job07_beanfunButtonOpensItsLoginAndARefusalShowsTheError() {
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.bfLogin);
        Intent sdk = waitForStartOf(DorlelioLoginActivity.class);
        ActivityController<DorlelioLoginActivity> bf = Robolectric.buildActivity(DorlelioLoginActivity.class, sdk).setup();
        // Setting up the SDK activity starts the authorize page; this call consumes that intent
        // and checks that it exists.
        assertNotNull("the beanfun authorize page", nextStarted());
        // The person refuses on the authorize page, which redirects back to the app.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("dorlelioswapub://authorize?isAuthorize=false"));
        // Checks that the manifest routes this redirect to the SDK activity, so delivering it by
        // newIntent matches what the system would do.
        assertEquals(DorlelioLoginActivity.class.getName(), context().getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        bf.pause().newIntent(redirect).resume();
        waitFor("the beanfun error toast", () -> string("驗證失敗").equals(ShadowToast.getTextOfLatestToast()));
        // A refusal also finishes the SDK activity.
        assertTrue(bf.get().isFinishing());
    }

    @Test
    public void job08_signInWithEmailAndPasswordOpensMain() {
        String email = "login8@example.com";
        // Registering through the API directly means that only the login screens are exercised by
        // the UI.
        register(email, "secret8");
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_login);
        Intent started = waitForStartOf(LoginActivity.class);
        LoginActivity login = launch(LoginActivity.class, started);
        type(login, R.id.editText_email, email);
        type(login, R.id.editText_password, "secret8");
        click(login, R.id.button_login);

        waitFor("the login screen to close", login::isFinishing);
        assertEquals(WelcomeActivity.RESULT_CODE_SUCCESS, shadowOf(login).getResultCode());
        assertEquals(email, UserProfile.getMyAccountInfo(context()).getEmail());
        shadowOf(welcome).receiveResult(started, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitForStartOf(MainActivity.class);
    }

    @Test
    public void job08_signInWithPhoneNumberAndPassword() {
        // Creates a phone-number account directly on the server.
        post("api/RegisterWithPhone_V2", "PhoneNumber=0912000008&Password=secret8&Name=Phone8");
        server.store().setConfig("launch_phone_login", "true");
        // The client's current config map and key value are saved here so the finally block can
        // put them back.
        LinkedHashMap<String, String> clientConfig = ServerConfig.getInstance().getDatas();
        String phoneLogin = UserProfile.hasServerConfig("launch_phone_login") ? UserProfile.getServerConfig("launch_phone_login") : null;
        try {
            // asked by the launcher at start, in a process that has no client config yet
            ServerConfig.getInstance().setDatas(null);
            ((UdcApplication) context()).getServerConfig("launch_phone_login", GlobalConst.getCountryCode(context()));
            // The fetch is asynchronous, so the test waits until the client reads "true".
            waitFor("the phone-login switch", () -> "true".equals(UserProfile.getServerConfig("launch_phone_login")));
            LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
            // With phone login switched on, the email field takes a phone number.
            type(login, R.id.editText_email, "0912000008");
            type(login, R.id.editText_password, "secret8");
            click(login, R.id.button_login);

            waitFor("the login screen to close", login::isFinishing);
            assertEquals(WelcomeActivity.RESULT_CODE_SUCCESS, shadowOf(login).getResultCode());
            assertEquals("0912000008", UserProfile.getMyAccountInfo(context()).getMobile());
        } finally {
            // later tests find the config as it was: unset keys answer "false" on the stand-in
            ServerConfig.getInstance().setDatas(clientConfig);
            // Removing the key and re-adding it only if it existed before keeps a key that was
            // absent still absent.
            UserProfile.cleanServerConfig("launch_phone_login");
            if (phoneLogin != null) UserProfile.addServerConfig(new ServerConfigInfo("launch_phone_login", phoneLogin));
            // Resets the server-side switch as well, so both sides end up as before.
            server.store().setConfig("launch_phone_login", "false");
        }
    }

    @Test
    public void job08_loginChecksThePasswordBeforeAndOnTheServer() {
        String email = "wrong8@example.com";
        register(email, "secret8");
        LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        type(login, R.id.editText_email, email);
        // "12345" is refused by the client-side check; the assertion runs without waiting, so the
        // dialog must already show.
        type(login, R.id.editText_password, "12345");
        click(login, R.id.button_login);
        assertTrue(dialogShown("SignUpView_Alert_Password_Error"));

        // A password that passes the client check but is wrong reaches the server, whose refusal
        // shows its dialog asynchronously.
        type(login, R.id.editText_password, "wrong-password");
        click(login, R.id.button_login);
        waitFor("the wrong-password message", () -> dialogShown("LoginError_Password"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void job09_signUpRegistersAndOpensTheVerifyWait() {
        String email = fresh("join9") + "@example.com";
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_join);
        Intent started = waitForStartOf(SignUpActivity.class);
        SignUpActivity signUp = launch(SignUpActivity.class, started);
        type(signUp, R.id.editText_name, "Nine");
        type(signUp, R.id.editText_email, email);
        type(signUp, R.id.editText_password, "secret9");
        type(signUp, R.id.editText_password_confirm, "secret9");
        click(signUp, R.id.button_join);

        waitFor("the sign-up screen to close", signUp::isFinishing);
        Intent result = shadowOf(signUp).getResultIntent();
        // Sign-up returns the CheckToken in its result intent, and welcome forwards it to the
        // wait-for-verify screen.
        String checkToken = result.getStringExtra("CheckToken");
        assertFalse(checkToken.isEmpty());
        shadowOf(welcome).receiveResult(started, shadowOf(signUp).getResultCode(), result);
        assertEquals(checkToken, waitForStartOf(WaitEmailVerifyActivity.class).getStringExtra("CheckToken"));
        // The new account can already log on with its password.
        assertEquals(0, logon(email, "secret9").get("Result").getAsInt());
    }

    @Test
    public void job09_signUpRefusesMismatchedPasswordsAndATakenEmail() {
        String email = "taken9@example.com";
        register(email, "secret9");
        SignUpActivity signUp = launch(SignUpActivity.class, new Intent(context(), SignUpActivity.class));
        type(signUp, R.id.editText_name, "Taken");
        type(signUp, R.id.editText_email, email);
        type(signUp, R.id.editText_password, "secret9");
        type(signUp, R.id.editText_password_confirm, "secret0");
        click(signUp, R.id.button_join);
        // The mismatch dialog shows before any request is made, so no wait is needed here.
        assertTrue(dialogShown("SignUpView_Alert_Email_NotMatch"));

        type(signUp, R.id.editText_password_confirm, "secret9");
        click(signUp, R.id.button_join);
        // Once the passwords match, the request reaches the server, and the server's refusal of
        // the taken address shows asynchronously.
        waitFor("the e-mail-taken message", () -> dialogShown("RegisterError_Mail_Duplicated"));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void job10_waitScreenResendsAndClosesOnceVerified() {
        String email = fresh("wait10") + "@example.com";
        // The CheckToken from registering is what the wait screen sends when it asks the server.
        String checkToken = register(email, "secret10").get("CheckToken").getAsString();
        // The saved address feeds the wait screen's top message.
        SharedPrefsData.saveEmail(context(), email);
        ActivityController<WaitEmailVerifyActivity> c = Robolectric.buildActivity(WaitEmailVerifyActivity.class,
                new Intent(context(), WaitEmailVerifyActivity.class).putExtra("CheckToken", checkToken)).setup();
        WaitEmailVerifyActivity wait = c.get();
        // The text is captured before resending so the wait can see that it changed.
        String before = text(wait, R.id.textView_top_massage_with_email);
        click(wait, R.id.textView_resend);
        // Both conditions must hold together: the top message changed after the resend, and the
        // screen finished.
        waitFor("the re-sent tip and the verified answer",
                () -> !before.equals(text(wait, R.id.textView_top_massage_with_email)) && wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
    }

    @Test
    public void job11_forgotPasswordFromLoginRequestsTheResetMail() {
        String email = fresh("forgot11") + "@example.com";
        register(email, "secret11");
        LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        type(login, R.id.editText_email, email);
        click(login, R.id.textView_forgot_password);
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, waitForStartOf(ForgotPasswordActivity.class));
        assertEquals(email, text(forgot, R.id.editText_email));
        click(forgot, R.id.button_submit);

        // The expected message is formatted with the address, so it is compared as text rather
        // than by key.
        String done = RemoteGetString.getRemoteString(context(), "ForgotView_ReSet_Password_OK", email);
        waitFor("the reset-mail message", () -> dialogShownText(done));
        // The server records the reset request under api/Logon; any recorded call whose mail
        // parameter is this address passes.
        assertTrue(server.store().recorded("api/Logon").stream()
                .anyMatch(c -> email.equals(c.getAsJsonObject("Params").get("mail").getAsString())));
    }

    @Test
    public void job11_forgotPasswordForAnUnknownEmailShowsTheError() {
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, new Intent(context(), ForgotPasswordActivity.class));
        type(forgot, R.id.editText_email, "nobody11@example.com");
        click(forgot, R.id.button_submit);
        waitFor("the wrong-mail message", () -> dialogShown("RegisterError_Wrong_Mail_Format"));
    }

    @Test
    public void job12_ssoAccountAsksForTheVerificationMailAndTheWatchdogSeesItVerified() {
        String email = fresh("real12") + "@example.com";
        signIn(fresh("sso12") + "@facebook.com");
        // Puts the account into UserProfile, which the verify screen reads.
        loadMyAccount();
        EmailVerifyActivity verify = launch(EmailVerifyActivity.class, new Intent(context(), EmailVerifyActivity.class));
        type(verify, R.id.editText_email, email);
        click(verify, R.id.button_confirm);
        // The screen finishing marks success; the toast it left is checked next.
        waitFor("the check-your-mail toast", verify::isFinishing);
        assertEquals(string("MailVerifyView_Check_Mail_Title"), ShadowToast.getTextOfLatestToast());
        // Confirming starts the watchdog service; its intent is taken from the application's
        // shadow and used to build the service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EmailVerifyWatchDogService.class.getName(), service.getComponent().getClassName());

        // The address is marked verified on the server before the watchdog runs, so its first
        // check can see it.
        server.store().openVerifyLink(email); // the person opens the mail's link
        // startCommand(0, 1) delivers flags 0 and start id 1.
        ServiceController<EmailVerifyWatchDogService> dog = Robolectric.buildService(EmailVerifyWatchDogService.class, service).create().startCommand(0, 1);
        try {
            waitFor("the verified notice", () -> dialogShown("AvatarAlertView_EmailVerify_OK"));
            assertEquals(email, UserProfile.getMyAccountInfo(context()).getVerification().email);
            assertTrue(UserProfile.getMyAccountInfo(context()).getVerification().emailVerified);
        } finally {
            // Destroying the service stops the watchdog after the test, even when an assertion
            // fails.
            dog.destroy();
        }
    }

    @Test
    public void job12_anEmailOfAnotherAccountIsRefused() {
        register("owner12@example.com", "secret12");
        signIn("sso12b@facebook.com");
        EmailVerifyActivity verify = launch(EmailVerifyActivity.class, new Intent(context(), EmailVerifyActivity.class));
        type(verify, R.id.editText_email, "owner12@example.com");
        click(verify, R.id.button_confirm);
        String want = string("MailVerifyView_Mail_Duplicated_Error");
        // The duplicate-address message shows asynchronously after the server answers.
        waitFor("the e-mail-taken message", () -> dialogShownText(want));
        assertFalse(verify.isFinishing());
    }

    @Test
    public void job13_phoneIsVerifiedWithTheSmsCode() throws Exception {
        signIn("otp13@example.com");
        loadMyAccount();
        new PostalCodeDB(context()).copyDB(true); // done by the launcher at start
        OTPActivity otp = launch(OTPActivity.class, new Intent(context(), OTPActivity.class));
        type(otp, R.id.editText_mobile, "0912345613");
        click(otp, R.id.button_confirm);
        // The code entry page is a fragment tagged OTPVerifyFragment, added after the server
        // answers.
        waitFor("the code page", () -> otp.getSupportFragmentManager().findFragmentByTag("OTPVerifyFragment") != null);
        // The server records each code request; the last one recorded holds the code sent for this
        // number.
        List<JsonObject> asked = server.store().recorded("OTPAskVerify");
        String code = asked.get(asked.size() - 1).get("Code").getAsString();

        View page = otp.getSupportFragmentManager().findFragmentByTag("OTPVerifyFragment").getView();
        ((TextView) page.findViewById(R.id.editText_verify_code)).setText(code);
        page.findViewById(R.id.button_confirm).performClick();
        // The success dialog is told apart from other dialogs by containing an avatar_view.
        waitFor("the verified dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.avatar_view) != null);
        // endsWith on the digits after the leading 0 accepts the number whatever prefix it is
        // stored with.
        assertTrue(UserProfile.getMyAccountInfo(context()).getVerification().phoneNumber.endsWith("912345613"));
        // Reloading from the server shows that the number was stored server-side, not only cached
        // locally.
        loadMyAccount();
        assertTrue(UserProfile.getMyAccountInfo(context()).getVerification().phoneNumber.endsWith("912345613"));
    }

    @Test
    public void job13_aWrongSmsCodeIsRefused() {
        signIn("otp13b@example.com");
        loadMyAccount();
        new PostalCodeDB(context()).copyDB(true); // done by the launcher at start
        OTPActivity otp = launch(OTPActivity.class, new Intent(context(), OTPActivity.class));
        click(otp, R.id.button_confirm);
        // Confirming with no number shows this tip at once, without waiting.
        assertTrue(dialogShown("OTPView_Enter_Phone_Number_Tip"));
        type(otp, R.id.editText_mobile, "0912345614");
        click(otp, R.id.button_confirm);
        waitFor("the code page", () -> otp.getSupportFragmentManager().findFragmentByTag("OTPVerifyFragment") != null);
        View page = otp.getSupportFragmentManager().findFragmentByTag("OTPVerifyFragment").getView();
        ((TextView) page.findViewById(R.id.editText_verify_code)).setText("not-the-code");
        page.findViewById(R.id.button_confirm).performClick();
        waitFor("the wrong-code message", () -> dialogShown("OTPVerifyView_Verify_Code_Error_1"));
        assertFalse(UserProfile.getMyAccountInfo(context()).getVerification().phoneNumberVerified); // a code sent is not a code checked
    }

    @Test
    public void job14_bindButtonOnMeBindsTheBeanfunAccount() {
        String sub = fresh("bf14");
        signIn(fresh("bind14") + "@example.com");
        loadMyAccount();
        new PostalCodeDB(context()).copyDB(true); // done by the launcher at start
        // a phone on a Taiwanese network: the only place the app offers the beanfun! banner
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("tw");
        // An empty intent opens the main screen with no deep link to follow.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mainScreen.get();
        try {
            // The Me tab's fragment is tagged ProfileFragment; its view can appear after the
            // fragment does, so the wait checks both.
            click(main, R.id.aboutMeLayout);
            waitFor("the Me tab", () -> main.getSupportFragmentManager().findFragmentByTag("ProfileFragment") != null
                    && main.getSupportFragmentManager().findFragmentByTag("ProfileFragment").getView() != null);
            View me = main.getSupportFragmentManager().findFragmentByTag("ProfileFragment").getView();
            // the services row below the header: a person scrolls down to it and taps Bind once it shows
            // (the beanfun! state of the account the screen showed before is kept until this one's comes)
            RecyclerView list = me.findViewById(R.id.recyclerView);
            TextView[] bind = new TextView[1];
            // The scroll repeats on every poll because RecyclerView only creates rows near the
            // visible area; bind is a one-element array so the lambda can assign to it.
            waitFor("the bind button", () -> {
                list.scrollToPosition(PersonalInfoAdapter.OFFICIAL_SERVICE_VIEW);
                bind[0] = me.findViewById(R.id.bf_bind);
                return bind[0] != null && bind[0].isShown() && LanguageConfig.getInstance().Bind.equals(bind[0].getText().toString());
            });
            bind[0].performClick();
            ActivityController<DorlelioLoginActivity> bf = Robolectric.buildActivity(DorlelioLoginActivity.class,
                    waitForStartOf(DorlelioLoginActivity.class)).setup();
            bf.pause().newIntent(beanfunSignsIn(sub, "Bean Fourteen")).resume();
            // Waits for the literal toast the bind shows on success.
            waitFor("the bound toast", () -> "綁定成功".equals(ShadowToast.getTextOfLatestToast()));
            // a later beanfun! sign-in finds this account
            String token = JsonParser.parseString(post("api/BindDorleLioLogon", "DorleLioOpenID=" + sub)).getAsJsonObject().get("Token").getAsString();
            // That token must belong to the same user as the app's saved token.
            assertEquals(server.store().userOf(SharedPrefsData.getToken(context())), server.store().userOf(token));
        } finally {
            // MainActivity (singleTask) keeps its fragments in static fields: the screen goes away as it does when left
            mainScreen.pause().stop().destroy();
        }
    }

    @Test
    public void job15_logoutFromSettingsReturnsToWelcome() {
        signIn("logout15@example.com");
        // The four static flags are saved before logging out so the finally block can restore
        // them.
        boolean process = SettingActivity.isProcess, fair = BaseLauchActivity.isFairActivity,
                firstStart = MainActivity.isFirstStartApp, firstLoading = FairWaterfallFragment.isFirstLoading;
        try {
            SettingActivity settings = launch(SettingActivity.class, new Intent(context(), SettingActivity.class));
            click(settings, R.id.button_logout);
            // Logout first asks for confirmation in a dialog, and its OK button confirms.
            Dialog ask = ShadowDialog.getLatestDialog();
            ask.findViewById(R.id.ok_button).performClick();
            waitForStartOf(WelcomeActivity.class);
            // After logout the access token is empty and getToken reports the string
            // CANT_GET_TOKEN.
            assertEquals("", SharedPrefsData.getAccessToken(context()));
            assertEquals("CANT_GET_TOKEN", SharedPrefsData.getToken(context()));
            assertTrue(settings.isFinishing());
        } finally {
            // the process-wide flags the logout resets: later tests find them as they were
            SettingActivity.isProcess = process;
            BaseLauchActivity.isFairActivity = fair;
            MainActivity.isFirstStartApp = firstStart;
            FairWaterfallFragment.isFirstLoading = firstLoading;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static final String ONE_PIXEL_PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** A name no earlier run on this stand-in used, so a rerun of a failed test starts with fresh accounts. */
    private static String fresh(String name) {
        // Appends System.nanoTime(), so "join9" becomes something like "join9-123456789".
        return name + "-" + System.nanoTime();
    }

    private static JsonObject register(String email, String password) {
        return JsonParser.parseString(post("api/Register_V2", "Email=" + Uri.encode(email) + "&Password=" + password
                + "&Name=" + Uri.encode(email.split("@")[0]))).getAsJsonObject();
    }

    /**
     * The person signs in on beanfun!'s authorize page that the app opened, as sub, and agrees: the
     * page's part is played on the stand-in; returns the redirect it sends the browser to.
     */
    private static Intent beanfunSignsIn(String sub, String name) {
        // Precondition: the next started intent must be the authorize page the SDK opened, since
        // its nonce and state are read from that page's URL.
        Uri page = nextStarted().getData();
        // The server authorizes the nonce for sub and returns the code the redirect carries.
        String code = server.store().beanfunAuthorize(page.getQueryParameter("nonce"), sub, name, sub + "@example.com");
        // The redirect echoes state back unchanged, together with the code.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("dorlelioswapub://authorize?isAuthorize=true&code=" + code
                + "&state=" + Uri.encode(page.getQueryParameter("state"))));
    }

    private static JsonObject logon(String email, String password) {
        // Returns the parsed answer, whose Result and Token fields the tests read.
        return JsonParser.parseString(post("api/PeformLogon", "Email=" + Uri.encode(email) + "&Password=" + password)).getAsJsonObject();
    }

    /** Reads the signed-in account as the app does after logging on. */
    private static void loadMyAccount() {
        // A one-element array, so the anonymous callback can set the flag.
        boolean[] done = new boolean[1];
        new GetMyAccount(context(), new ApiCallback() {
            @Override public void onRefresh(String api, String response) throws Exception { onRespond(api, response); }
            @Override public void onRespond(String api, String response) throws Exception {
                // A response, including one delivered through onRefresh, is parsed into
                // AccountInfo and stored as the signed-in account.
                UserProfile.setMyAccountInfo(context(), new AccountInfo(new JSONObject(response)));
                done[0] = true;
            }
            // Errors leave done false, so the wait below never succeeds on a failed call.
            @Override public void onError(String api, int status) { }
            @Override public void onError(String api, Exception e) { }
        }).startExecute();
        waitFor("the account", () -> done[0]);
    }

    /** The welcome screen, swiped to its last page (the sign-in buttons). */
    private static WelcomeActivity welcome() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(context(), WelcomeActivity.class));
        ViewPager pager = welcome.findViewById(R.id.tutorialViewPager_login);
        // Jumps without animation to the last index, count minus one, e.g. 3 for four pages.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Running the main looper lets the page change and anything it posts finish before the
        // screen is used.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent started so far, so later nextStarted() calls see only what the test
        // triggers.
        while (nextStarted() != null) { }
        return welcome;
    }

    private static void click(Activity activity, int id) {
        // If the view is absent from the screen, findViewById returns null and this throws a
        // NullPointerException.
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so the id must belong to a TextView or one of its subclasses.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(String key) {
        // Resolves a key to its localized text, the same way the app builds its messages.
        return RemoteGetString.getRemoteString(context(), key);
    }

    private static boolean dialogShown(String key) {
        return dialogShownText(string(key));
    }

    /**
     * Matches any showing dialog whose dialog_message contains the text; containment lets a
     * formatted message match its fixed part.
     */
    private static boolean dialogShownText(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.dialog_message);
            if (d.isShowing() && t != null && t.getText().toString().contains(message)) return true;
        }
        return false;
    }
}
