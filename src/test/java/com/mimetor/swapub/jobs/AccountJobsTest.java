package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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
import com.mimetor.swapub.activity.EmailVerifyActivity;
import com.mimetor.swapub.activity.ForgotPasswordActivity;
import com.mimetor.swapub.activity.LoginActivity;
import com.mimetor.swapub.activity.OTPActivity;
import com.mimetor.swapub.activity.SettingActivity;
import com.mimetor.swapub.activity.SignUpActivity;
import com.mimetor.swapub.activity.WaitEmailVerifyActivity;
import com.mimetor.swapub.activity.WelcomeActivity;
import com.mimetor.swapub.custm.launch.view.LaunchActivity_V2;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.sdk.TwitterSDKManager;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.service.EmailVerifyWatchDogService;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import tw.dorlelio.app.beanfunsdk.login.DorlelioLoginActivity;

/** Jobs 2, 4-15: sign-in, sign-up and the account, from the screens the app starts them from. */
public class AccountJobsTest extends AppTest {

    @After
    public void noGoogleAccount() {
        FirebaseAuth.setTestAccount(null);
    }

    @Test
    public void job02_emailVerifiedLinkOpensLoginWithTheAddress() {
        String email = "link2@example.com";
        String link = "linkSwapub://EmailVerified/"
                + Uri.encode(Base64.encodeToString(email.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        Robolectric.buildActivity(LaunchActivity_V2.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent welcome = waitForStartOf(WelcomeActivity.class);
        assertTrue(welcome.getBooleanExtra("PreFillEmail", false));

        launch(WelcomeActivity.class, welcome);
        LoginActivity login = launch(LoginActivity.class, waitForStartOf(LoginActivity.class));
        assertEquals(email, text(login, R.id.editText_email));
    }

    @Test
    public void job04_facebookButtonStartsTheSdkAndShowsItsError() {
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_fb);
        Intent sdk = nextStarted();
        assertNotNull("the Facebook SDK's login screen", sdk);
        // The SDK answers without data: its error reaches the app's FAILED branch.
        shadowOf(welcome).receiveResult(sdk, Activity.RESULT_OK, null);
        waitFor("the Facebook error toast", () -> string("WelcomeView_Facebook_Data_Error").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job05_twitterButtonStartsTheSdkAndItsErrorKeepsWelcome() {
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_twitter);
        // The SDK answers with an error: the app keeps an empty profile and stays on welcome.
        waitFor("the Twitter answer", () -> TwitterSDKManager.getUserProfile() != null);
        assertEquals(null, TwitterSDKManager.getUserProfile().getId());
        assertEquals(null, nextStarted());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void job06_googleSignInRegistersLogsOnAndOpensMain() throws Exception {
        String email = "google6@example.com";
        FirebaseAuth.setTestAccount(new FirebaseUser("g-uid-6", email, "Gee Six", Uri.parse(ONE_PIXEL_PNG)));
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_google);
        Intent sdk = waitForStartOf(com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);

        Intent answer = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(welcome).receiveResult(sdk, Activity.RESULT_OK, answer);
        waitForStartOf(MainActivity.class);
        Integer id = server.store().userOf(SharedPrefsData.getToken(context()));
        assertNotNull(id);
        assertEquals(email, UserProfile.getMyAccountInfo(context()).getEmail());
    }

    @Test
    public void job06_googleSignInFailureShowsError() {
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.textView_google);
        Intent sdk = waitForStartOf(com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);
        shadowOf(welcome).receiveResult(sdk, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        waitFor("the Google error toast", () -> string("WelcomeView_Google_Data_Error").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job07_beanfunButtonOpensItsLoginAndARefusalShowsTheError() {
        WelcomeActivity welcome = welcome();
        click(welcome, R.id.bfLogin);
        Intent sdk = waitForStartOf(DorlelioLoginActivity.class);
        ActivityController<DorlelioLoginActivity> bf = Robolectric.buildActivity(DorlelioLoginActivity.class, sdk).setup();
        assertNotNull("the beanfun authorize page", nextStarted());
        // The person refuses on the authorize page, which redirects back to the app.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("dorlelioswapub://authorize?isAuthorize=false"));
        assertEquals(DorlelioLoginActivity.class.getName(), context().getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        bf.pause().newIntent(redirect).resume();
        waitFor("the beanfun error toast", () -> string("驗證失敗").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bf.get().isFinishing());
    }

    @Test
    public void job08_signInWithEmailAndPasswordOpensMain() {
        String email = "login8@example.com";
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
    public void job08_loginChecksThePasswordBeforeAndOnTheServer() {
        String email = "wrong8@example.com";
        register(email, "secret8");
        LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        type(login, R.id.editText_email, email);
        type(login, R.id.editText_password, "12345");
        click(login, R.id.button_login);
        assertTrue(dialogShown("SignUpView_Alert_Password_Error"));

        type(login, R.id.editText_password, "wrong-password");
        click(login, R.id.button_login);
        waitFor("the wrong-password message", () -> dialogShown("LoginError_Password"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void job09_signUpRegistersAndOpensTheVerifyWait() {
        String email = "join9@example.com";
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
        String checkToken = result.getStringExtra("CheckToken");
        assertFalse(checkToken.isEmpty());
        shadowOf(welcome).receiveResult(started, shadowOf(signUp).getResultCode(), result);
        assertEquals(checkToken, waitForStartOf(WaitEmailVerifyActivity.class).getStringExtra("CheckToken"));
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
        assertTrue(dialogShown("SignUpView_Alert_Email_NotMatch"));

        type(signUp, R.id.editText_password_confirm, "secret9");
        click(signUp, R.id.button_join);
        waitFor("the e-mail-taken message", () -> dialogShown("RegisterError_Mail_Duplicated"));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void job10_waitScreenResendsAndClosesOnceVerified() {
        String email = "wait10@example.com";
        String checkToken = register(email, "secret10").get("CheckToken").getAsString();
        SharedPrefsData.saveEmail(context(), email);
        ActivityController<WaitEmailVerifyActivity> c = Robolectric.buildActivity(WaitEmailVerifyActivity.class,
                new Intent(context(), WaitEmailVerifyActivity.class).putExtra("CheckToken", checkToken)).setup();
        WaitEmailVerifyActivity wait = c.get();
        String before = text(wait, R.id.textView_top_massage_with_email);
        click(wait, R.id.textView_resend);
        waitFor("the re-sent tip and the verified answer",
                () -> !before.equals(text(wait, R.id.textView_top_massage_with_email)) && wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
    }

    @Test
    public void job11_forgotPasswordFromLoginRequestsTheResetMail() {
        String email = "forgot11@example.com";
        register(email, "secret11");
        LoginActivity login = launch(LoginActivity.class, new Intent(context(), LoginActivity.class));
        type(login, R.id.editText_email, email);
        click(login, R.id.textView_forgot_password);
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, waitForStartOf(ForgotPasswordActivity.class));
        assertEquals(email, text(forgot, R.id.editText_email));
        click(forgot, R.id.button_submit);

        String done = RemoteGetString.getRemoteString(context(), "ForgotView_ReSet_Password_OK", email);
        waitFor("the reset-mail message", () -> dialogShownText(done));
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
    public void job12_ssoAccountAsksForTheVerificationMail() {
        signIn("sso12@facebook.com");
        EmailVerifyActivity verify = launch(EmailVerifyActivity.class, new Intent(context(), EmailVerifyActivity.class));
        type(verify, R.id.editText_email, "real12@example.com");
        click(verify, R.id.button_confirm);
        waitFor("the check-your-mail toast", verify::isFinishing);
        assertEquals(string("MailVerifyView_Check_Mail_Title"), ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EmailVerifyWatchDogService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void job12_anEmailOfAnotherAccountIsRefused() {
        register("owner12@example.com", "secret12");
        signIn("sso12b@facebook.com");
        EmailVerifyActivity verify = launch(EmailVerifyActivity.class, new Intent(context(), EmailVerifyActivity.class));
        type(verify, R.id.editText_email, "owner12@example.com");
        click(verify, R.id.button_confirm);
        String want = string("MailVerifyView_Mail_Duplicated_Error");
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
        waitFor("the code page", () -> otp.getSupportFragmentManager().findFragmentByTag("OTPVerifyFragment") != null);
        List<JsonObject> asked = server.store().recorded("OTPAskVerify");
        String code = asked.get(asked.size() - 1).get("Code").getAsString();

        View page = otp.getSupportFragmentManager().findFragmentByTag("OTPVerifyFragment").getView();
        ((TextView) page.findViewById(R.id.editText_verify_code)).setText(code);
        page.findViewById(R.id.button_confirm).performClick();
        waitFor("the verified dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.avatar_view) != null);
        assertTrue(UserProfile.getMyAccountInfo(context()).getVerification().phoneNumber.endsWith("912345613"));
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
        assertTrue(dialogShown("OTPView_Enter_Phone_Number_Tip"));
        type(otp, R.id.editText_mobile, "0912345614");
        click(otp, R.id.button_confirm);
        waitFor("the code page", () -> otp.getSupportFragmentManager().findFragmentByTag("OTPVerifyFragment") != null);
        View page = otp.getSupportFragmentManager().findFragmentByTag("OTPVerifyFragment").getView();
        ((TextView) page.findViewById(R.id.editText_verify_code)).setText("not-the-code");
        page.findViewById(R.id.button_confirm).performClick();
        waitFor("the wrong-code message", () -> dialogShown("OTPVerifyView_Verify_Code_Error_1"));
    }

    @Test
    public void job14_bindButtonOnMeStartsBeanfunAndACancelShowsTheError() {
        signIn("bind14@example.com");
        loadMyAccount();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mainScreen.get();
        click(main, R.id.aboutMeLayout);
        waitFor("the Me tab", () -> main.getSupportFragmentManager().findFragmentByTag("ProfileFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("ProfileFragment").getView() != null);
        View me = main.getSupportFragmentManager().findFragmentByTag("ProfileFragment").getView();
        // the services row below the header: a person scrolls down to it
        ((RecyclerView) me.findViewById(R.id.recyclerView)).scrollToPosition(PersonalInfoAdapter.OFFICIAL_SERVICE_VIEW);
        View[] bind = new View[1];
        waitFor("the bind button", () -> (bind[0] = me.findViewById(R.id.bf_bind)) != null);
        bind[0].performClick();
        ActivityController<DorlelioLoginActivity> bf = Robolectric.buildActivity(DorlelioLoginActivity.class,
                waitForStartOf(DorlelioLoginActivity.class)).setup();
        bf.pause().resume();
        waitFor("the beanfun error toast", () -> string("驗證失敗").equals(ShadowToast.getTextOfLatestToast()));
        // MainActivity (singleTask) keeps its fragments in static fields: the screen goes away as it does when left
        mainScreen.pause().stop().destroy();
    }

    @Test
    public void job15_logoutFromSettingsReturnsToWelcome() {
        signIn("logout15@example.com");
        SettingActivity settings = launch(SettingActivity.class, new Intent(context(), SettingActivity.class));
        click(settings, R.id.button_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.ok_button).performClick();
        waitForStartOf(WelcomeActivity.class);
        assertEquals("", SharedPrefsData.getAccessToken(context()));
        assertEquals("CANT_GET_TOKEN", SharedPrefsData.getToken(context()));
        assertTrue(settings.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static final String ONE_PIXEL_PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private static JsonObject register(String email, String password) {
        return JsonParser.parseString(post("api/Register_V2", "Email=" + Uri.encode(email) + "&Password=" + password
                + "&Name=" + Uri.encode(email.split("@")[0]))).getAsJsonObject();
    }

    private static JsonObject logon(String email, String password) {
        return JsonParser.parseString(post("api/PeformLogon", "Email=" + Uri.encode(email) + "&Password=" + password)).getAsJsonObject();
    }

    /** Reads the signed-in account as the app does after logging on. */
    private static void loadMyAccount() {
        boolean[] done = new boolean[1];
        new GetMyAccount(context(), new ApiCallback() {
            @Override public void onRefresh(String api, String response) throws Exception { onRespond(api, response); }
            @Override public void onRespond(String api, String response) throws Exception {
                UserProfile.setMyAccountInfo(context(), new AccountInfo(new JSONObject(response)));
                done[0] = true;
            }
            @Override public void onError(String api, int status) { }
            @Override public void onError(String api, Exception e) { }
        }).startExecute();
        waitFor("the account", () -> done[0]);
    }

    /** The welcome screen, swiped to its last page (the sign-in buttons). */
    private static WelcomeActivity welcome() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent(context(), WelcomeActivity.class));
        ViewPager pager = welcome.findViewById(R.id.tutorialViewPager_login);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        while (nextStarted() != null) { }
        return welcome;
    }

    private static Intent waitForStartOf(Class<?> type) {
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

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(String key) {
        return RemoteGetString.getRemoteString(context(), key);
    }

    private static boolean dialogShown(String key) {
        return dialogShownText(string(key));
    }

    private static boolean dialogShownText(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.dialog_message);
            if (d.isShowing() && t != null && t.getText().toString().contains(message)) return true;
        }
        return false;
    }
}
