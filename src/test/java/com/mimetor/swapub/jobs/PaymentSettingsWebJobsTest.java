/*
 * Drives the app's escrow payment, settings, web page, media, push and click-tracking screens
 * under Robolectric against the shared server, and checks both what each screen shows and what the
 * server recorded. Most tests sign in through a helper that also stores the account as the app's
 * profile. They then start a screen through the same Transfer* call or intent the app uses and
 * open whatever that call starts. Payment tests build a Deal step by step (offer, bond ask,
 * owner's agreement) and re-fetch its PaymentFlowInfo after each step, because later steps read
 * the flow ID from it. Tests that change process-wide flags, server config or the country code
 * restore them in finally blocks, so later tests start from the same state.
 */
package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.DeveloperActivity;
import com.mimetor.swapub.activity.SettingActivity;
import com.mimetor.swapub.activity.WelcomeActivity;
import com.mimetor.swapub.custm.launch.view.LaunchActivity_V2;
import com.mimetor.swapub.google_ads.GoogleAdsByInterstitialActivity;
import com.mimetor.swapub.index.ui.AppOffShelfActivity;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.notify.FcmNotifyService;
import com.mimetor.swapub.payment.PaymentGuideWebActivity;
import com.mimetor.swapub.payment.CTBCInAppWebViewActivity;
import com.mimetor.swapub.payment.CreditCardPaymentInfoActivity;
import com.mimetor.swapub.payment.EsunInAppWebViewActivity;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowDepositInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import org.robolectric.shadows.ShadowToast;
import com.mimetor.swapub.payment.GamapayPaymentInfoActivity;
import com.mimetor.swapub.payment.PaymentFlowActivity;
import com.mimetor.swapub.payment.PaymentFlowInvoiceActivity;
import com.mimetor.swapub.udclibrary.interfaces.TransferPaymentFlowInvoicePage;
import com.mimetor.swapub.payment.SunTechCreditCardPaymentInfoActivity;
import com.mimetor.swapub.payment.SunTechInAppWebViewActivity;
import com.mimetor.swapub.payment.SunTechSumInAppWebViewActivity;
import com.mimetor.swapub.udclibrary.interfaces.TransferCTBCCreditCardPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferEsunPaymentInfoPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferGamaPay;
import com.mimetor.swapub.udclibrary.interfaces.TransferGamapayPaymentInfoPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPaymentFlow;
import com.mimetor.swapub.udclibrary.interfaces.TransferSunTechCreditCardPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSunTechPayDirectly;
import com.mimetor.swapub.udclibrary.interfaces.TransferSunTechPaymentInfoPage;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import org.json.JSONArray;
import com.mimetor.swapub.udclibrary.activity.InAppWebViewActivity;
import com.mimetor.swapub.udclibrary.activity.PhotoViewActivity;
import com.mimetor.swapub.udclibrary.activity.SwapubImageCropperActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.SupportLanguage;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.service.OfferSendMailService;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.SwapubImagePicker;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import javax.net.ssl.HttpsURLConnection;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Escrow payment; settings; web pages, media, push and tracking. */
public class PaymentSettingsWebJobsTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    /** Signs in and keeps the account as the app does after GetMyAccount. */
    private static String signInWithAccount(String email) {
        // Signs in, reads the account back through api/User and stores it with UserProfile, so
        // screens that read the stored profile see this user. Any parse or call failure becomes an
        // AssertionError, which fails the test here instead of at a later and less clear step.
        String token = signIn(email);
        try {
            UserProfile.setMyAccountInfo(context(), new AccountInfo(new JSONObject(call("GET", "api/User", null, token))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return token;
    }

    private static JsonObject account(String token) {
        // Reads the account afresh on every call, so tests can use it inside waitFor to poll until
        // a saved name or description shows up on the server.
        return JsonParser.parseString(call("GET", "api/User", null, token)).getAsJsonObject();
    }

    /** The settings screen as the profile's gear (TransferSettingPage) starts it. */
    private static SettingActivity openSettings() {
        // Constructing TransferSettingPage starts the settings screen itself; waitForStart then
        // returns the intent it started, and open builds the screen from that intent.
        new com.mimetor.swapub.udclibrary.interfaces.TransferSettingPage(host());
        return open(SettingActivity.class, waitForStart("the settings"));
    }

    /** Clicks a settings row (its android:onClick) and runs the fragment transaction. */
    private static View openRow(SettingActivity settings, int row) {
        // Passes the row view to itemOnClick directly, as the row's android:onClick would. The
        // wait ends once the sub page container exists, and idling the main looper then runs the
        // pending fragment transaction, so the sub page's views are in place when the container is
        // returned.
        settings.itemOnClick(settings.findViewById(row));
        waitFor("the sub page", () -> settings.findViewById(R.id.frameLayout_subpage) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return settings.findViewById(R.id.frameLayout_subpage);
    }

    private static void clickDialog(int button) {
        // Uses only the newest dialog, so a test must click before any other dialog is shown; with
        // no dialog at all this throws a NullPointerException and the test fails.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when no dialog was shown, when the newest one is no longer showing, or when
        // it has no dialog_message view. Callers can therefore assertNotNull it, compare it with
        // an expected text, or poll it until it stops being null.
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialog_message);
        return message == null ? null : message.getText().toString();
    }

    private static RecyclerView list(View page) {
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // Measures and lays the list out by hand at 1080 by 4000 pixels, so its adapter binds rows
        // as child views and getChildAt can reach them. Polls call this again so that rows bound
        // after the data arrives are laid out too.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    // ------------------------------------------------------------------ J. escrow payment

    /** A deal on the stand-in: the owner's product, the signed-in viewer's offer for it, and its payment flow. */
    private static final class Deal {
        /**
         * ownerToken belongs to the product's owner and myToken to the viewer who offers. changeId
         * is the offer's ID, which later payment calls key on.
         */
        String ownerToken, myToken, productId, changeId;
        MessageInfo message;
        PaymentFlowInfo flow;
    }

    /**
     * Counts the deals made in this run. Together with the nanoTime remainder it keeps the owner
     * and viewer emails of each deal apart.
     */
    private static int deals;

    private static Deal offered(String name) {
        // Both sides default to Taiwan.
        return offered(name, "TW");
    }

    /** A deal whose two sides are in the given country, as their apps send it in their settings. */
    private static Deal offered(String name, String country) {
        Deal d = new Deal();
        String tag = name + (++deals) + System.nanoTime() % 100000;
        d.ownerToken = signIn("owner" + tag + "@example.com");
        // The owner's product is the one the offer is made for. Only the viewer is stored as the
        // app's account, because the screens under test are opened from the viewer's side.
        d.productId = postProduct(d.ownerToken, "Lamp", "");
        d.myToken = signInWithAccount("me" + tag + "@example.com");
        // The country code is posted for both tokens, so that both sides of the deal are in the
        // given country.
        for (String token : new String[]{d.ownerToken, d.myToken}) call("POST", "api/UserSettings", "{\"CountryCode\":\"" + country + "\"}", token);
        String mine = postProduct(d.myToken, "Book", "");
        // The viewer opens a message thread on the owner's product. The reply is a JSON string,
        // and stripping its quotes leaves the bare ID for the query string that follows.
        String msgId = call("POST", "api/Message?productID=" + d.productId + "&type=0", "", d.myToken).replace("\"", "");
        // The offer pairs the viewer's own product with 100 TWD and a contact form. Its reply is
        // the change ID, unquoted in the same way.
        d.changeId = call("POST", "api/AddOffer?msgID=" + msgId,
                "{\"Items\":[\"" + mine + "\"],\"OfferMoney\":{\"Type\":\"TWD\",\"Value\":100},\"OfferService\":\"\",\"Type\":0,"
                        + "\"ChangeForm\":{\"Name\":\"Me\",\"Mail\":\"me@example.com\",\"Mobile\":\"0912345678\",\"ShippingProviderType\":-1}}", d.myToken).replace("\"", "");
        try {
            // Takes the first message of the product's list as the viewer sees it; parse errors
            // become an AssertionError.
            d.message = new MessageInfo(new JSONArray(call("GET", "api/Message?productID=" + d.productId, null, d.myToken)).getJSONObject(0));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The flow is fetched only after the offer exists, because GetPaymentFlow is keyed by the
        // change ID.
        d.flow = flowOf(d);
        return d;
    }

    /** The deal's payment flow as the app fetches it. */
    private static PaymentFlowInfo flowOf(Deal d) {
        try {
            // Fetches the flow afresh on every call. Callers store the result back in the Deal,
            // because its status and IDs change after each bond step.
            return new PaymentFlowInfo(context(), new JSONObject(call("GET", "api/GetPaymentFlow?changeID=" + d.changeId, null, d.myToken)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** I ask for a bond of 500 TWD, as step 1 does. */
    private static void askBond(Deal d) {
        // The ask goes out under the viewer's token. d.flow is then re-fetched so that the next
        // step sees the flow with the ask on it.
        call("POST", "api/AskPerformanceBond", "{\"ChangeID\":\"" + d.changeId + "\",\"Currency\":10,\"Value\":\"500\"}", d.myToken);
        d.flow = flowOf(d);
    }

    /** The owner agrees to the bond on their phone: both sides are to deposit. */
    private static void ownerAgrees(Deal d) {
        // Reads the PaymentFlowID from d.flow, so askBond, which refreshes d.flow, has to run
        // first. The reply goes out under the owner's token and names the same 500 as the ask.
        call("POST", "api/ReponsePerformanceBond", "{\"PaymentFlowID\":\"" + d.flow.getPaymentFlowID() + "\",\"ResponseType\":1,\"ChangeID\":\"" + d.changeId
                + "\",\"Currency\":10,\"Value\":\"500\",\"PaymentType\":-1}", d.ownerToken);
        d.flow = flowOf(d);
    }

    /** A deal whose bond I asked for and the owner agreed to. */
    private static Deal agreed(String name) {
        // Runs the three steps in the one order they work in: offer, ask, agreement.
        Deal d = offered(name);
        askBond(d);
        ownerAgrees(d);
        return d;
    }

    private static PaymentFlowActivity openFlow(Deal d) {
        // The screen gets the deal's message and current flow as extras, as the app's deal page
        // hands them over.
        Intent intent = new Intent(context(), PaymentFlowActivity.class);
        intent.putExtra("MessageInfo", d.message);
        intent.putExtra("PaymentFlowInfo", d.flow);
        // The number of GetPaymentFlow calls is counted before launch, so the wait below ends only
        // when this screen has fetched the flow itself. A count taken after launch could miss a
        // fetch made during creation.
        int asked = server.store().recorded("GetPaymentFlow").size();
        PaymentFlowActivity flow = launch(PaymentFlowActivity.class, intent);
        waitFor("the payment flow", () -> server.store().recorded("GetPaymentFlow").size() > asked);
        return flow;
    }

    private static PaymentFlowInfo shownFlow(PaymentFlowActivity flow) {
        try {
            // Reads the flow the screen currently holds through getPaymentFlowInfo.
            // getDeclaredMethod with setAccessible reaches the method whatever its access level;
            // any reflection failure fails the test.
            java.lang.reflect.Method info = PaymentFlowActivity.class.getDeclaredMethod("getPaymentFlowInfo");
            info.setAccessible(true);
            return (PaymentFlowInfo) info.invoke(flow);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void job76_aNewFlowOpensTheWebGuideFirst() {
        // A deal that has only the offer on it and no bond steps.
        Deal d = offered("guide");
        ProductInfo product = new ProductInfo(d.productId, "", 1);
        // Starting a fresh flow through TransferPaymentFlow opens the guide page first, and the
        // test checks the guide's WebView loaded the CashFlowHelp address.
        new TransferPaymentFlow(host(), d.flow, d.message, product);
        PaymentGuideWebActivity page = open(PaymentGuideWebActivity.class, waitForStart("the payment guide"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.guide_web_view)).getLastLoadedUrl().endsWith("/payment/CashFlowHelp"));
    }

    @Test
    public void job77_anAskedAndAgreedBondReachesStep2WithItsQuoteAndStaysUnpaid() {
        // A fresh offer without a bond ask, because this test makes the ask through the screen
        // itself.
        Deal d = offered("bond");
        // a payer in Taiwan: the ways to pay and the bonus points that the operator turns on, as the main screen loads them
        String[] launched = {"launch_performance_bond_gamapay", "launch_performance_bond_suntech_creditcard", "launch_bonus"};
        // Each way to pay and the bonus are turned on on the server before the client config is
        // loaded, so the screen shows them.
        for (String key : launched) server.store().setConfig(key, "true");
        server.store().setConfig("IsPaymentFlowRelease", "1");
        GlobalConst.setCountryCode("TW");
        try {
            // Reloads the client config so the keys set above reach the app before the payment
            // release check.
            loadClientConfig();
            ((UdcApplication) context()).checkIsPaymentFlowRelease(); // as the deal page asks
            // The flow screen is opened only once the release flag is on in UserProfile.
            waitFor("the payment release", UserProfile::isPaymentRelease);
            PaymentFlowActivity flow = openFlow(d);
            // The card and the GamaPay choices show, and PayPal, which was not turned on, stays
            // hidden.
            assertTrue(flow.findViewById(R.id.payment_type_credit_card).isShown() && flow.findViewById(R.id.payment_type_gamapay).isShown());
            assertFalse(flow.findViewById(R.id.payment_type_paypal).isShown());
            // Submitting with an empty bond field is refused with a dialog and sends no ask; the
            // dialog is dismissed so that dialogText looks only at later dialogs.
            flow.findViewById(R.id.submit_button).performClick();
            assertNotNull(dialogText());
            ShadowDialog.getLatestDialog().dismiss();
            // the stand-in is shared: this deal's asks
            java.util.function.Supplier<java.util.List<JsonObject>> asked = () -> server.store().recorded("AskPerformanceBond").stream()
                    .filter(c -> c.toString().contains(d.changeId)).collect(java.util.stream.Collectors.toList());
            // The empty submit sent no AskPerformanceBond for this deal.
            assertTrue(asked.get().isEmpty());
            // The "5,3" value yields a 3% fee on the quote: 500 × 3% = 15, which gives the 515
            // total checked below. Config is reset in finally so no other test sees a fee.
            server.store().setConfig("fee_discount_percent", "5,3"); // the operator's fee: 3%
            try {
                ((EditText) flow.findViewById(R.id.performance_bond_edit_text)).setText("500");
                // With 500 typed in, submitting sends the ask and the screen closes; the wait is
                // for the screen to finish.
                flow.findViewById(R.id.submit_button).performClick();
                waitFor("the bond request", flow::isFinishing);
            } finally {
                server.store().setConfig("fee_discount_percent", "false");
            }
            // Only this deal's recorded asks are looked at, and the first one carries the 500 that
            // was typed.
            assertTrue(asked.get().get(0).toString().contains("500"));
            // The flow is refreshed before ownerAgrees reads its ID, so the owner answers the ask
            // that was just made.
            d.flow = flowOf(d);
            ownerAgrees(d);
            // each side's move is a notice in the other's Notifications tab (trade): 401 asked, 402 agreed
            assertTrue(call("GET", "api/Notification/GetListByType?groupType=1", null, d.ownerToken).contains("\"Type\":401"));
            assertTrue(call("GET", "api/Notification/GetListByType?groupType=1", null, d.myToken).contains("\"Type\":402"));
            // A new screen is opened on the refreshed flow, and the wait ends when its step-2
            // fragment becomes visible.
            PaymentFlowActivity step2 = openFlow(d);
            waitFor("step 2", () -> step2.findViewById(R.id.payment_step_2).getVisibility() == View.VISIBLE);
            // My bond reads 500, and the total reads 515, which is the bond plus the 3% fee of 15.
            assertEquals("500", ((TextView) step2.findViewById(R.id.my_performance_bond_text_view)).getText().toString());
            assertEquals("515", ((TextView) step2.findViewById(R.id.my_total_text_view)).getText().toString());
            assertTrue(step2.findViewById(R.id.use_bonus_layout).isShown());
            // Opening the payment type list shows GamaPay and hides PayPal, matching the launch
            // flags set above.
            step2.findViewById(R.id.payment_type_text_view).performClick();
            assertTrue(step2.findViewById(R.id.button_payment_gamapay).isShown());
            assertFalse(step2.findViewById(R.id.button_payment_paypal).isShown());
            // Choosing the card makes the step-2 fragment fetch a deposit quote into its
            // mCurrentPaymentFlowDepositInfo field, and the poll reads that field until it is set.
            step2.findViewById(R.id.button_payment_credit_card).performClick();
            PaymentFlowDepositInfo[] quote = new PaymentFlowDepositInfo[1];
            waitFor("the deposit quote", () -> (quote[0] = field(step2.getSupportFragmentManager().findFragmentById(R.id.payment_step_2), "mCurrentPaymentFlowDepositInfo")) != null);
            // The quote matches the screen: a total of 515, a fee of 15, in TWD. The zero delta
            // asks for exact values.
            assertEquals(515, quote[0].getTotal(), 0);
            assertEquals(15, quote[0].getFee(), 0);
            assertEquals("TWD", quote[0].getCurrencyString());
            // nothing is paid: the bond still waits for my deposit
            assertEquals(3, shownFlow(step2).getMyPaymentFlowStatus());
            assertTrue(call("GET", "api/PerformanceBondDeposited?PaymentFlowID=" + d.flow.getPaymentFlowID(), null, d.myToken).contains("-1"));
            // paying opens the card page for this flow
            step2.findViewById(R.id.pay_button).performClick();
            open(SunTechSumInAppWebViewActivity.class, waitForStartOf(SunTechSumInAppWebViewActivity.class));
            waitFor("the card transaction data", () -> server.store().recorded("GetSunTechCreditCardTransactionData").stream().anyMatch(c -> c.toString().contains(d.flow.getPaymentFlowID())));
        } finally {
            // later tests find no payment released and none of these turned on
            for (String key : launched) {
                // Each launch key is turned off on the server and cleared from the app's stored
                // config, so later tests see none of them.
                server.store().setConfig(key, "false");
                UserProfile.cleanServerConfig(key);
            }
            // Release and country are put back both on the server and in the app, because the app
            // keeps its own copies.
            server.store().setConfig("IsPaymentFlowRelease", "0");
            UserProfile.setIsPaymentRelease(false);
            GlobalConst.setCountryCode("");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void job78_sunTechPaymentInfoAndCardPageOpenFromTheFlow() {
        // A deal whose bond is asked for and agreed to, so there is a flow to pay.
        Deal d = agreed("suntech");
        // The payment record page opens for this flow ID first, and then the card page opens from
        // the same flow.
        new TransferSunTechPaymentInfoPage(host(), d.flow.getPaymentFlowID());
        open(SunTechCreditCardPaymentInfoActivity.class, waitForStart("the payment record"));
        new TransferSunTechCreditCardPage(host(), 0, d.flow);
        open(SunTechInAppWebViewActivity.class, waitForStart("the card page"));
        // The card page asks for its transaction data under this flow's ID. The deposit check then
        // still does not read ":0", because opening the page pays nothing.
        waitFor("the card transaction data", () -> server.store().recorded("GetSunTechCreditCardTransactionData").stream().anyMatch(c -> c.toString().contains(d.flow.getPaymentFlowID())));
        assertFalse(call("GET", "api/PerformanceBondDeposited?PaymentFlowID=" + d.flow.getPaymentFlowID(), null, d.myToken).contains(":0"));
    }

    @Test
    public void job79_gamaPayOpensTheGamaPayAppForTheDepositAndShowsItsRecord() {
        Deal d = agreed("gamapay");
        // Installing a package under the GamaPay app's name lets the app find it, so
        // TransferGamaPay opens it instead of taking another path.
        android.content.pm.PackageInfo gamaPay = new android.content.pm.PackageInfo();
        gamaPay.packageName = "com.gashpay.personal";
        shadowOf(context().getPackageManager()).installPackage(gamaPay);
        new TransferGamaPay(host(), d.flow.getPaymentFlowID());
        // the GamaPay app is opened with the transaction the server handed out, to come back to this flow
        Intent app = waitForStart("the GamaPay app");
        // The data URI starts with the gashpay scheme and a ReturnUrl that carries this flow's ID,
        // followed by further query parameters, one of which is a TransactionToken that is not
        // empty.
        assertTrue(app.getDataString(), app.getDataString().startsWith("gashpay://payment?ReturnUrl=SwapubGamaPay://" + d.flow.getPaymentFlowID() + "&"));
        assertFalse(app.getData().getQueryParameter("TransactionToken").isEmpty());
        // Marking the flow paid on the server lets the record page show a deposit.
        server.store().setPaid(d.flow.getPaymentFlowID(), true); // as the GamaPay app's payment would
        new TransferGamapayPaymentInfoPage(host(), d.flow.getPaymentFlowID());
        GamapayPaymentInfoActivity record = open(GamapayPaymentInfoActivity.class, waitForStart("the GamaPay record"));
        // The record's serial number is the transaction token that was handed to the GamaPay app,
        // and the amount is the agreed 500 in TWD.
        assertEquals(app.getData().getQueryParameter("TransactionToken"), ((TextView) record.findViewById(R.id.textview_serial_no)).getText().toString());
        assertEquals("TWD 500", ((TextView) record.findViewById(R.id.textview_money)).getText().toString());
    }

    @Test
    public void job80_theEsunRecordPageOpens() {
        Deal d = agreed("esun");
        // The flow is marked paid before the record page opens, so the page has a payment to show.
        server.store().setPaid(d.flow.getPaymentFlowID(), true); // as the bank's card payment would
        new TransferEsunPaymentInfoPage(host(), d.flow.getPaymentFlowID());
        CreditCardPaymentInfoActivity record = open(CreditCardPaymentInfoActivity.class, waitForStart("the E.SUN record"));
        // Waits until the record page has called GetEsunCreditCardPaymentInfo for this flow, then
        // checks the money text and that the serial number is 12 characters long.
        waitFor("the E.SUN call", () -> server.store().recorded("GetEsunCreditCardPaymentInfo").stream().anyMatch(c -> c.toString().contains(d.flow.getPaymentFlowID())));
        assertEquals("TWD 500", ((TextView) record.findViewById(R.id.textview_money)).getText().toString());
        assertEquals(12, ((TextView) record.findViewById(R.id.textview_serial_no)).getText().length());
    }

    /**
     * The card deposit of a Taiwanese side (type 3, shown before the other side agreed): pay asks for the invoice first, and
     * the invoice page's result opens the E.SUN page for the quoted total.
     */
    @Test
    public void job80_and83_theCardDepositGoesThroughTheInvoiceToTheEsunPageWhichTakesOnlyTheBanksSignedReply() throws Exception {
        // Only the ask is made here; the owner agrees later, while the screen is open.
        Deal d = offered("esunpay");
        askBond(d);
        Intent intent = new Intent(context(), PaymentFlowActivity.class).putExtra("MessageInfo", d.message).putExtra("PaymentFlowInfo", d.flow);
        // A controller is kept so the test can pause and resume the screen, which a plain launch
        // would not allow.
        ActivityController<PaymentFlowActivity> controller = Robolectric.buildActivity(PaymentFlowActivity.class, intent).setup();
        PaymentFlowActivity flow = controller.get();
        // The card quote (PaymentFlowRemittance) for this flow is waited for before the owner
        // agrees, so the screen is still in the state it was in before the agreement.
        waitFor("the card quote", () -> server.store().recorded("PaymentFlowRemittance").stream().anyMatch(c -> c.toString().contains(d.flow.getPaymentFlowID())));
        ownerAgrees(d);
        // Resuming makes the screen fetch the flow again, which now shows the owner's agreement
        // and moves it to step 2.
        controller.pause().resume(); // back on the screen once the owner agreed
        waitFor("step 2", () -> flow.findViewById(R.id.payment_step_2).getVisibility() == View.VISIBLE);
        // Drains every intent started so far, so the waitForStart calls below return the invoice
        // page and the E.SUN page and not an earlier start.
        while (nextStarted() != null) { }
        // Pay asks for the invoice first: the next started intent is the invoice page.
        flow.findViewById(R.id.pay_button).performClick();
        Intent invoicePage = waitForStart("the invoice page");
        PaymentFlowInvoiceActivity invoice = open(PaymentFlowInvoiceActivity.class, invoicePage);
        fillInInvoice(invoice, "Mei", "0912345678", "1 Main Rd", "mei@example.com");
        // The invoice page's result code and intent are handed back to the flow screen under the
        // invoice intent it started, as the system would deliver them.
        shadowOf(flow).receiveResult(invoicePage, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        Intent card = waitForStart("the E.SUN page");
        // The E.SUN page gets the total as TotalTWD, and here that is the 500 bond.
        assertEquals(500, card.getIntExtra("TotalTWD", 0));
        EsunInAppWebViewActivity page = open(EsunInAppWebViewActivity.class, card);
        // The page has its merchant data once mEsunCreditCardInfo is set, and the callbacks below
        // only mean anything after that.
        java.lang.reflect.Field info = EsunInAppWebViewActivity.class.getDeclaredField("mEsunCreditCardInfo");
        info.setAccessible(true);
        waitFor("the merchant data", () -> { try { return info.get(page) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        // The test fetches the same merchant data the page uses: its return address U, its MID and
        // its MACKEY.
        JsonObject merchant = JsonParser.parseString(call("GET", "api/GetEsunCreditCardMerchantInfo", null, d.myToken)).getAsJsonObject();
        WebView web = page.findViewById(R.id.webView_udc);
        // the bank's reply comes back on the return address, its DATA signed with the merchant key
        String data = "RC=05,MID=" + merchant.get("MID").getAsString() + ",ONO=1";
        // The reply address is U, then the callback path with this flow's ID, then DATA encoded as
        // a URI component and an empty MACD to which each check appends its own MAC.
        String reply = merchant.get("U").getAsString() + "/creditcard/callback/" + d.flow.getPaymentFlowID() + "?DATA=" + Uri.encode(data) + "&MACD=";
        // A MACD that is not the digest is rejected. The main looper is idled so the toast shows,
        // the text is the CashFlow_CreditCard_Error_Code1 string, and no deposit is reported.
        shadowOf(web).getWebViewClient().onPageFinished(web, reply + "0BAD");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(RemoteGetString.getRemoteString(context(), "CashFlow_CreditCard_Error_Code1"), ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().recorded("PerformanceBondDeposited").stream().anyMatch(c -> c.toString().contains(d.flow.getPaymentFlowID())));
        // The good MAC is SHA-256 over DATA, a comma and the merchant key. BigInteger(1, …) reads
        // the 32 bytes as a positive number, and %064X writes them as 64 upper-case hex digits
        // with leading zeros kept, so a digest that begins with a 0x00 byte still gives a
        // full-length MACD.
        byte[] mac = java.security.MessageDigest.getInstance("SHA-256").digest((data + "," + merchant.get("MACKEY").getAsString()).getBytes());
        shadowOf(web).getWebViewClient().onPageFinished(web, reply + String.format("%064X", new java.math.BigInteger(1, mac)));
        // With the correctly signed reply, the page reports the deposit for this flow.
        waitFor("the deposit report", () -> server.store().recorded("PerformanceBondDeposited").stream().anyMatch(c -> c.toString().contains(d.flow.getPaymentFlowID())));
        // the stand-in bank took no money: the bond stays undeposited and the page closes
        waitFor("the page to close", page::isFinishing);
    }

    @Test
    public void job81_theCtbcPageAsksForItsTransactionData() {
        // Opening the CTBC page for an agreed flow is enough to make it request its transaction
        // data for that flow ID.
        Deal d = agreed("ctbc");
        new TransferCTBCCreditCardPage(host(), d.flow.getPaymentFlowID());
        open(CTBCInAppWebViewActivity.class, waitForStart("the CTBC page"));
        waitFor("the CTBC call", () -> server.store().recorded("GetCtbcCreditCardTransactionData").stream().anyMatch(c -> c.toString().contains(d.flow.getPaymentFlowID())));
    }

    /** The bank's result page hands its HTML to the page on a WebView thread; a card paid there reports the deposit. */
    @Test
    public void job81_aCtbcCardPaidReportsTheDeposit() throws Exception {
        Deal d = agreed("ctbcpaid");
        new TransferCTBCCreditCardPage(host(), d.flow.getPaymentFlowID());
        // The page registers an HTMLOUT JavaScript interface on its WebView, and the test takes
        // that object from the WebView shadow.
        WebView web = open(CTBCInAppWebViewActivity.class, waitForStart("the CTBC page")).findViewById(R.id.webView_udc);
        Object bridge = shadowOf(web).getJavascriptInterface("HTMLOUT");
        // getMethod finds the public processHTML. setAccessible is still needed when the bridge's
        // class is not public, since invoking it from this package would otherwise be refused.
        java.lang.reflect.Method processHTML = bridge.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        // The call is made on a thread of its own, as the WebView calls bridge methods off the
        // main thread, so any main-thread-only work in the bridge is tested as it happens on a
        // device.
        Thread webViewThread = new Thread(() -> {
            try {
                // The body holds an IsSuccess of 1, which the page takes as a paid card.
                processHTML.invoke(bridge, "<head></head><body>{\"IsSuccess\":1}</body>");
            } catch (ReflectiveOperationException e) {
                e.printStackTrace(); // the WebView hands a bridge method's exception to the page's script
            }
        });
        // join waits for the bridge call to end before the test polls for the deposit report.
        webViewThread.start();
        webViewThread.join();
        waitFor("the deposit report", () -> server.store().recorded("PerformanceBondDeposited").stream().anyMatch(c -> c.toString().contains(d.flow.getPaymentFlowID())));
    }

    @Test
    public void job82_payDirectlyFindsTheDealAndOpensItsPayment() {
        Deal d = offered("direct");
        // The owner deals the offer, so the pay-directly call finds an accepted deal for the
        // product.
        call("POST", "api/DealOffer?changeID=" + d.changeId, "", d.ownerToken);
        new TransferSunTechPayDirectly(host(), d.productId);
        Intent next = waitForStart("the payment screen");
        // Whatever screen comes next, its class name has to contain "Payment"; the assertion
        // message shows the name when it does not.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Payment"));
    }

    /**
     * The legacy homes that remind of a pending payment (FairActivity, StoreActivity) are started
     * by no screen of the running app. The fee's card page cancels the same
     * pending payment (SunTech_CancelPendingPayment) when it is left, and reminds as they do.
     */
    @Test
    public void job82_leavingTheFeeCardPageCancelsThePendingPaymentAndRemindsItIsUnpaid() {
        Deal d = agreed("pending");
        // The owner deals the offer, and then the card page for the fee (type 1) opens and sets up
        // a pending payment.
        call("POST", "api/DealOffer?changeID=" + d.changeId, "", d.ownerToken);
        new TransferSunTechCreditCardPage(host(), 1, d.flow);
        SunTechInAppWebViewActivity page = open(SunTechInAppWebViewActivity.class, waitForStart("the card page"));
        // The pending payment for this flow is in place once the server lists its flow ID.
        waitFor("the card transaction", () -> call("GET", "api/PaymentFlow_DoesUserHavePendingPayment", null, d.myToken).contains(d.flow.getPaymentFlowID()));
        WebView web = page.findViewById(R.id.webView_udc);
        // The page starting to load another address counts as leaving the card page.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.shop-return.example/back", null);
        String reminder = RemoteGetString.getRemoteString(context(), "CashPayPreviewView_Not_Paid_Yet_Popup");
        Dialog[] shown = new Dialog[1];
        // Searches every shown dialog, not just the newest, for one whose message is the
        // not-paid-yet text, because other dialogs may be up at the same time.
        waitFor("the reminder", () -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(x -> x.isShowing() && x.findViewById(R.id.dialog_message) != null
                && reminder.equals(((TextView) x.findViewById(R.id.dialog_message)).getText().toString())).findFirst().orElse(null)) != null);
        // Leaving cancelled the pending payment: the server now answers with ResultCode 0.
        assertTrue(call("GET", "api/PaymentFlow_DoesUserHavePendingPayment", null, d.myToken).contains("\"ResultCode\":0"));
        // Confirming the reminder closes the card page.
        shown[0].findViewById(R.id.ok_button).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void job82_theLegacyHomeOpensAndRemindsOfThePendingPayment() {
        Deal d = agreed("legacyhome");
        // The same pending fee payment is set up as in the test above, and then the legacy fair
        // screen is opened through TransferFairPageV2.
        call("POST", "api/DealOffer?changeID=" + d.changeId, "", d.ownerToken);
        new TransferSunTechCreditCardPage(host(), 1, d.flow);
        open(SunTechInAppWebViewActivity.class, waitForStart("the card page"));
        waitFor("the card transaction", () -> call("GET", "api/PaymentFlow_DoesUserHavePendingPayment", null, d.myToken).contains(d.flow.getPaymentFlowID()));
        new com.mimetor.swapub.udclibrary.interfaces.TransferFairPageV2(host(), null);
        open(com.mimetor.swapub.activity.FairActivity.class, waitForStartOf(com.mimetor.swapub.activity.FairActivity.class));
        String reminder = RemoteGetString.getRemoteString(context(), "CashPayPreviewView_Not_Paid_Yet_Popup");
        // The fair screen shows the not-paid-yet reminder for the pending payment.
        waitFor("the reminder", () -> reminder.equals(dialogText()));
    }

    /** Fills the invoice page as a person does and confirms it; the page keeps the invoice and closes. */
    private static void fillInInvoice(PaymentFlowInvoiceActivity page, String name, String phone, String address, String email) {
        ((EditText) page.findViewById(R.id.editText_name)).setText(name);
        ((EditText) page.findViewById(R.id.editText_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.editText_address)).setText(address);
        ((EditText) page.findViewById(R.id.editText_email)).setText(email);
        // Confirming saves the invoice, and the page then finishes; the wait is for the page to
        // finish.
        page.findViewById(R.id.textView_invoice_confirm_button).performClick();
        waitFor("the invoice to be kept", page::isFinishing);
    }

    @Test
    public void job83_theInvoicePageSendsTheInvoiceAndAnEmptyNameIsRefused() {
        Deal d = agreed("invoice");
        // The bank code call count is taken first, so the wait below ends only when this page has
        // loaded its bank list.
        int banks = server.store().recorded("GetTWBankCode").size();
        PaymentFlowInvoiceActivity page = openInvoice(d);
        waitFor("the bank list", () -> server.store().recorded("GetTWBankCode").size() > banks);
        // Confirming with empty fields is refused with a dialog, which is dismissed before the
        // fields are filled.
        page.findViewById(R.id.textView_invoice_confirm_button).performClick();
        assertNotNull(dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        fillInInvoice(page, "Mei", "0912345678", "1 Main Rd", "mei@example.com");
        // The saved invoice reached the server with this deal's change ID and the address that was
        // typed.
        assertTrue(server.store().recorded("api/PaymentFlowInvoiceInfo").stream().anyMatch(c -> c.toString().contains("1 Main Rd") && c.toString().contains(d.changeId)));
        // The page finishes with RESULT_OK and passes back the flow's ID as PaymentFlowID, which
        // the flow screen uses to go on to the card page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(d.flow.getPaymentFlowID(), shadowOf(page).getResultIntent().getStringExtra("PaymentFlowID"));
    }

    private static PaymentFlowInvoiceActivity openInvoice(Deal d) {
        // The invoice page is started through TransferPaymentFlowInvoicePage with the deal's flow
        // and an amount of 530.
        new TransferPaymentFlowInvoicePage(host(), d.flow, 530);
        return open(PaymentFlowInvoiceActivity.class, waitForStart("the invoice page"));
    }

    @Test
    public void job83_aSavedInvoiceShowsWhenThePageReopensAndBecomesTheDefault() {
        Deal d = agreed("invoiceback");
        PaymentFlowInvoiceActivity page = openInvoice(d);
        // Saving an invoice also makes it the account's default on the server, and the wait ends
        // when the default holds the address that was typed.
        fillInInvoice(page, "Lin", "0922000111", "9 Side St", "lin@example.com");
        waitFor("the default invoice", () -> call("GET", "api/PaymentFlowDefaultInvoiceInfo", null, d.myToken).contains("9 Side St"));
        // A second invoice page for the same deal fills its fields from the saved default once it
        // has loaded; the wait is on the address, and the other fields are then checked.
        PaymentFlowInvoiceActivity again = openInvoice(d);
        waitFor("the saved invoice", () -> "9 Side St".equals(((EditText) again.findViewById(R.id.editText_address)).getText().toString()));
        assertEquals("Lin", ((EditText) again.findViewById(R.id.editText_name)).getText().toString());
        assertEquals("0922000111", ((EditText) again.findViewById(R.id.editText_phone)).getText().toString());
        assertEquals("lin@example.com", ((EditText) again.findViewById(R.id.editText_email)).getText().toString());
    }

    @Test
    public void job77_aBondStaysUnpaidUntilTheTestHookPaysItAndAGoodReceiptIsNoticedToTheOtherSide() {
        Deal d = agreed("paid");
        String deposited = "api/PerformanceBondDeposited?PaymentFlowID=" + d.flow.getPaymentFlowID();
        // Before the flow is marked paid, the deposit check answers -1; after setPaid it no longer
        // does.
        assertTrue(call("GET", deposited, null, d.myToken).contains("-1"));
        server.store().setPaid(d.flow.getPaymentFlowID(), true);
        assertFalse(call("GET", deposited, null, d.myToken).contains("-1"));
        PaymentFlowActivity flow = openFlow(d);
        // Waits until the re-opened screen holds the flow with status 5 for my side, the deposited
        // state the step-3 confirmation needs.
        waitFor("the deposited flow", () -> shownFlow(flow).getMyPaymentFlowStatus() == 5);
        // step 3: I confirm the item came in good order, and the owner finds it in their Notifications tab (trade)
        flow.findViewById(R.id.confirm_received_area).performClick();
        // The receipt is confirmed in the dialog, and the owner then finds a type 406 notice in
        // their trade notifications.
        clickDialog(R.id.ok_button);
        waitFor("the owner's notice", () -> call("GET", "api/Notification/GetListByType?groupType=1", null, d.ownerToken).contains("\"Type\":406"));
    }

    // ------------------------------------------------------------------ K. settings

    @Test
    public void job84_settingsMenuOpensFeedbackMailAndTheHiddenDeveloperScreen() {
        signInWithAccount("menu@example.com");
        // Debug builds only: the flag is cleared in finally, so other tests see a release build.
        DevelopeConsts.isDebug = true; // the corners answer in debug builds only
        try {
            SettingActivity settings = openSettings();
            // The feedback row starts a chooser that wraps a mail intent addressed to the feedback
            // mailbox.
            settings.itemOnClick(settings.findViewById(R.id.setting_feedbacks));
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

            // The left corner alone starts nothing, while the right corner then opens
            // DeveloperActivity, so the order of the two clicks matters.
            settings.findViewById(R.id.developer_left).performClick();
            assertEquals(null, nextStarted());
            settings.findViewById(R.id.developer_right).performClick();
            assertEquals(DeveloperActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            DevelopeConsts.isDebug = false;
        }
    }

    @Test
    public void job84_logOutDeletesThePushTokenAndGoesToWelcome() {
        signInWithAccount("logout@example.com");
        // The four process-wide flags are saved first, because logging out resets them and later
        // tests need their old values back.
        boolean process = SettingActivity.isProcess, fair = com.mimetor.swapub.custm.BaseLauchActivity.isFairActivity,
                firstStart = MainActivity.isFirstStartApp, firstLoading = com.mimetor.swapub.index.ui.fair.FairWaterfallFragment.isFirstLoading;
        try {
            SettingActivity settings = openSettings();
            // Logging out asks for confirmation; OK goes on to the welcome screen.
            settings.findViewById(R.id.button_logout).performClick();
            clickDialog(R.id.ok_button);
            Intent next = waitForStart("the welcome screen");
            assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // the process-wide flags the logout resets: later tests find them as they were
            SettingActivity.isProcess = process;
            com.mimetor.swapub.custm.BaseLauchActivity.isFairActivity = fair;
            MainActivity.isFirstStartApp = firstStart;
            com.mimetor.swapub.index.ui.fair.FairWaterfallFragment.isFirstLoading = firstLoading;
        }
    }

    @Test
    public void job85_editProfileSavesTheNewNameAndIntroduction() {
        // an account and a name of this run: the stand-in refuses a name another account has taken
        String name = "New Name " + System.nanoTime() % 100_000_000_000L; // the page takes 20 letters
        // A fresh account for each run, so no name left from an earlier run gets in the way.
        String token = signInWithAccount("profile" + System.nanoTime() + "@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_edit_profile);
        ((EditText) page.findViewById(R.id.editText_name)).setText(name);
        ((EditText) page.findViewById(R.id.editText_description)).setText("I swap books");
        // The toolbar's right button saves the page, and the wait ends when the server holds the
        // new name.
        page.findViewById(R.id.toolbar_right_button).performClick();
        waitFor("the saved name", () -> name.equals(account(token).get("Name").getAsString()));
        assertEquals("I swap books", account(token).get("Description").getAsString());
    }

    @Test
    public void job85_anEmptyNameIsRefused() {
        signInWithAccount("noname@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_edit_profile);
        ((EditText) page.findViewById(R.id.editText_name)).setText("");
        // An empty name brings up a dialog; the test waits for any dialog text and not for a
        // particular one.
        page.findViewById(R.id.toolbar_right_button).performClick();
        waitFor("the alert", () -> dialogText() != null);
    }

    @Test
    public void job85_aPhoneThatIsNoNumberIsRefused() {
        signInWithAccount("badphone@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_edit_profile);
        ((EditText) page.findViewById(R.id.editText_mobile)).setText("call me");
        // A mobile value that is not a number is refused with the DeliveryInfo_Phone_Error text.
        page.findViewById(R.id.toolbar_right_button).performClick();
        assertEquals(com.mimetor.swapub.udclibrary.util.RemoteGetString.getRemoteString(context(), "DeliveryInfo_Phone_Error"), dialogText());
        org.junit.Assert.assertNull(nextStarted()); // no OTP page for it
    }

    @Test
    public void job85_anEmojiPastTheNamesLimitIsDroppedWhole() {
        // "Emoji " is 6 characters and the zero-padded remainder 12 digits, so the name is 18
        // characters. Adding an emoji counted as 4 would make 22, more than 20, so the page drops
        // the emoji whole and keeps only the 18 characters.
        String name = String.format("Emoji %012d", System.nanoTime() % 1_000_000_000_000L); // 18 of the page's 20
        String token = signInWithAccount("emoji" + System.nanoTime() + "@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_edit_profile);
        ((EditText) page.findViewById(R.id.editText_name)).setText(name + "\uD83D\uDE00"); // the emoji counts 4
        page.findViewById(R.id.toolbar_right_button).performClick();
        // The saved name equals the 18-character part exactly, so no half of the emoji's surrogate
        // pair was kept.
        waitFor("the saved name", () -> name.equals(account(token).get("Name").getAsString()));
    }

    @Test
    public void job86_aCroppedAlbumPhotoBecomesTheAvatar() throws Exception {
        String token = signInWithAccount("avatar" + System.nanoTime() + "@example.com"); // no avatar from an earlier run
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_edit_profile);
        // Tapping the avatar opens UploadProductActivity, which is built here from the intent it
        // was started with.
        page.findViewById(R.id.imageView_avatar).performClick();
        Intent camera = waitForStart("the camera page");
        assertEquals("com.mimetor.swapub.activity.UploadProductActivity", camera.getComponent().getClassName());
        androidx.fragment.app.FragmentActivity upload = (androidx.fragment.app.FragmentActivity) Robolectric.buildActivity(
                com.mimetor.swapub.activity.UploadProductActivity.class, camera).setup().get();
        androidx.fragment.app.Fragment photo = upload.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // The page's fragment has to be the one that returns a taken or picked photo; its string
        // form is shown when it is not.
        assertTrue(String.valueOf(photo), photo instanceof com.mimetor.swapub.fragment.Camera1TakePhotoReturnResultFragment);
        // Selecting a picture opens the album; the album's pick is stood for by a crop result
        // handed straight to the fragment's onActivityResult.
        photo.getView().findViewById(R.id.button_select_picture).performClick();
        assertEquals("com.mimetor.swapub.album.AlbumActivity", waitForStart("the album").getComponent().getClassName());
        photo.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, crop(picture()));
        android.widget.ImageView preview = photo.getView().findViewById(R.id.imageView_picture_preview);
        // The cropped picture shows in the preview before the right toolbar button uploads it.
        waitFor("the picked picture in the preview", () -> preview.getDrawable() != null);
        photo.getView().findViewById(R.id.toolbar_right_button).performClick();
        // The avatar is expected under the user's ID in the server's uploads, and the test polls
        // until that path answers.
        String avatar = "Uploads/User/" + account(token).get("ID").getAsInt() + "/Avatar.jpg";
        waitFor("the uploaded avatar", () -> fileExists(avatar));
    }

    private static boolean fileExists(String path) {
        try {
            // Only a 200 counts as present. Any other code, and any exception such as a refused
            // connection, gives false, so waitFor goes on polling.
            HttpsURLConnection c = (HttpsURLConnection) new URL(server.baseUrl() + path).openConnection();
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    /** A small picture in the app's cache, as the album hands one on. */
    private static Uri picture() throws Exception {
        // A 64 by 48 red picture is written as PNG into the app's cache dir and given as a file
        // URI, so it is not square, and the crop has to square it.
        java.io.File f = new java.io.File(context().getCacheDir(), "album.png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Runs the app's cropper on the picture as SwapubImagePicker starts it, and returns its result. */
    private static Intent crop(Uri source) {
        // The cropper is asked for a fixed 1:1 ratio at 32 by 32, which is what the square checks
        // elsewhere rely on.
        Intent start = CropImage.activity(source).setAspectRatio(1, 1).setFixAspectRatio(true).setRequestedSize(32, 32)
                .getIntent(context(), SwapubImageCropperActivity.class);
        SwapubImageCropperActivity cropper = Robolectric.buildActivity(SwapubImageCropperActivity.class, start).setup().get();
        assertNotNull("the bar that holds Crop", cropper.getSupportActionBar());
        // Crop is the action bar's menu item, so there has to be an action bar to hold it; the
        // click must be handled and the cropper must finish with RESULT_OK.
        assertTrue(shadowOf(cropper).clickMenuItem(R.id.crop_image_menu_crop));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        return shadowOf(cropper).getResultIntent();
    }

    @Test
    public void job87_changePasswordStoresTheNewPassword() {
        // The account is new for each run, since a reused one would already have a changed
        // password.
        String email = "pass" + System.nanoTime() + "@example.com"; // an earlier run changed its own account's password
        signInWithAccount(email);
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_change_password);
        ((EditText) page.findViewById(R.id.editText_current_password)).setText("secret1");
        ((EditText) page.findViewById(R.id.editText_new_password)).setText("secret2");
        ((EditText) page.findViewById(R.id.editText_new_password_confirm)).setText("secret2");
        // Saving sends the change. The wait ends when logging on with the new password returns a
        // token, and then when the success text is shown.
        page.findViewById(R.id.toolbar_right_button).performClick();
        waitFor("the new password to log on", () -> post("api/PeformLogon", "Email=" + enc(email) + "&Password=secret2").contains("Token\":\""));
        String done = com.mimetor.swapub.udclibrary.util.RemoteGetString.getRemoteString(context(), "LoadingView_Successfully");
        waitFor("the change accepted", () -> done.equals(dialogText()));
    }

    @Test
    public void job87_aShortOrMismatchedPasswordIsRefusedBeforeAnyCall() {
        signInWithAccount("short@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_change_password);
        ((EditText) page.findViewById(R.id.editText_current_password)).setText("secret1");
        ((EditText) page.findViewById(R.id.editText_new_password)).setText("abc");
        // A three-letter new password is refused with a dialog, which is dismissed before the next
        // case.
        page.findViewById(R.id.toolbar_right_button).performClick();
        assertNotNull(dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) page.findViewById(R.id.editText_new_password)).setText("secret2");
        ((EditText) page.findViewById(R.id.editText_new_password_confirm)).setText("secret3");
        // A confirmation that does not match the new password is refused as well.
        page.findViewById(R.id.toolbar_right_button).performClick();
        assertNotNull(dialogText());
    }

    @Test
    public void job88_theChosenCurrencyIsKeptWhenThePageCloses() {
        signInWithAccount("currency@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_change_currency);
        // The fragment is kept, so the test can tell when it has been detached.
        androidx.fragment.app.Fragment currencies = settings.getSupportFragmentManager().findFragmentById(R.id.frameLayout_subpage);
        RecyclerView rv = list(page);
        // The second row (index 1) is picked, so the stored currency should be the tree map's
        // entry for key 1.
        View row = rv.getChildAt(1);
        row.performClick();
        // Going back starts the page's close, and the wait ends once the fragment has no activity
        // left.
        settings.onBackPressed();
        // the page saves on detach, which follows its slide-out animation
        waitFor("the page to close", () -> currencies.getActivity() == null);
        assertEquals(SupportLanguage.getCurrencyTreeMap().get(1), SharedPrefsData.getCurrency(context()));
    }

    @Test
    public void job89_confirmingALanguageStoresItAndRelaunchesTheApp() {
        signInWithAccount("lang@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_change_language);
        RecyclerView rv = list(page);
        // The first row shows its language's name, and the stored locale is still ROOT before any
        // choice.
        assertTrue(shows(rv.getChildAt(0), "English")); // the language's name, not its code
        assertEquals(java.util.Locale.ROOT, SharedPrefsData.getLocale(context()));
        rv.getChildAt(0).performClick();
        // The choice is confirmed in the dialog, and only then is the locale stored as something
        // other than ROOT.
        clickDialog(R.id.ok_button);
        assertFalse(java.util.Locale.ROOT.equals(SharedPrefsData.getLocale(context())));
        // Drains the starts made so far, so the only one left after the wait below is the
        // relaunch.
        while (nextStarted() != null) { }
        // the app ends its process after asking for the launcher: here the exit is refused, so that the tests go on
        SecurityManager none = System.getSecurityManager();
        // checkPermission allows everything and only checkExit throws, so the code run during
        // later(200) works normally until it tries to end the process.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // The SecurityException thrown by the exit is caught and ignored. The previous manager
            // is put back in finally, so no later test runs under this one.
            later(200);
        } catch (SecurityException exit) {
        } finally {
            System.setSecurityManager(none);
        }
        // The relaunch started LaunchActivity_V2; when nothing was started, the comparison is with
        // null and fails.
        Intent started = nextStarted();
        assertEquals(LaunchActivity_V2.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    @Test
    public void job90_turningOffAPushSwitchIsStoredOnTheServer() {
        String token = signInWithAccount("push" + System.nanoTime() + "@example.com"); // an earlier run turned its account's switch off
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_change_push_notify);
        // The first row's switch starts checked once the settings have loaded, and only then is it
        // turned off.
        waitFor("the loaded settings", () -> {
            RecyclerView rv = list(page);
            return rv.getChildCount() > 0 && ((SwitchCompat) rv.getChildAt(0).findViewById(R.id.checkBox_push_notify)).isChecked();
        });
        ((SwitchCompat) list(page).getChildAt(0).findViewById(R.id.checkBox_push_notify)).setChecked(false);
        // Turning the switch off is stored as TurnOffDealedPush true on the server.
        waitFor("the stored setting", () -> call("GET", "api/UserSettings", null, token).contains("\"TurnOffDealedPush\":true"));
    }

    @Test
    public void job91_theOnlineStatusSwitchIsStoredOnTheServer() {
        String token = signInWithAccount("online@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_user_online_status);
        // the switch shows once the stored status has come back
        waitFor("the switch", () -> list(page).getChildCount() > 0
                && list(page).getChildAt(0).findViewById(R.id.checkBox_push_notify).getVisibility() == View.VISIBLE);
        // The switch is flipped from whatever value it loaded with, so the test holds on any
        // stored status.
        SwitchCompat sw = list(page).getChildAt(0).findViewById(R.id.checkBox_push_notify);
        boolean was = sw.isChecked();
        sw.setChecked(!was);
        // The server's IsOpen then reads the opposite of the old value.
        waitFor("the stored status", () -> call("GET", "api/GetOnlineStatusIsOpen", null, token).contains("\"IsOpen\":" + !was));
    }

    @Test
    public void job92_theOperationGuidePagesThroughTheHelpPanels() {
        signInWithAccount("guidepages@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_helps);
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.viewPager);
        // The guide has more than one panel, so the page turn below has somewhere to go.
        assertTrue(pager.getAdapter().getCount() > 1);
        // the first page's last words can be scrolled into sight on a small phone
        TextView last = pager.findViewById(R.id.textView23);
        // Asks for the whole text view to be scrolled into sight at once, then idles the main
        // looper so the scroll is applied.
        last.requestRectangleOnScreen(new android.graphics.Rect(0, 0, last.getWidth(), last.getHeight()), true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        // The visible part is exactly as tall as the view, so the last words show in full.
        assertTrue(last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight());
        // Turning to the second panel leaves the pager on item 1.
        pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void job93_privacyAndTermsLoadTheirPages() {
        signInWithAccount("privacy@example.com");
        SettingActivity settings = openSettings();
        View page = openRow(settings, R.id.setting_privacy_policy);
        // Each page's WebView loaded an address that begins with the URL kept in the app's
        // strings.
        String privacy = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(privacy, privacy.startsWith(context().getString(R.string.PrivacyPolicyView_PrivacyPolicy_URL)));
        // Going back closes the privacy page before the terms row opens its own page.
        settings.onBackPressed();
        page = openRow(settings, R.id.setting_terms_of_service);
        String terms = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(terms, terms.startsWith(context().getString(R.string.TermsOfServiceView_TermsOfService_URL)));
    }

    @Test
    public void job94_theDeveloperScreenShowsTheServerInUse() {
        signInWithAccount("dev@example.com");
        // The developer screen is built directly, and it shows the server URL the app is using.
        DeveloperActivity dev = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        assertEquals(ApiConst.getSwapubServerUrl(), ((EditText) dev.findViewById(R.id.editText_url)).getText().toString());
        ((android.widget.RadioButton) dev.findViewById(R.id.radio_8085)).setChecked(true);
        try {
            // Saving with the 8085 choice stores 2 as the server setting and starts the welcome
            // screen; the debug flag is cleared in finally.
            dev.findViewById(R.id.button_save).performClick();
        } finally {
            DevelopeConsts.isDebug = false;
        }
        assertEquals(2, SharedPrefsData.getServerUrl(context()));
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the override of the server setting stays in force beside the switch
        assertTrue(ApiConst.getSwapubServerUrl().startsWith(server.baseUrl().substring(0, 20)));
    }

    // ------------------------------------------------------------------ L. web pages, media, push, tracking

    @Test
    public void job95_aWebViewLinkOpensTheInAppWebPageWithItsUrl() {
        signInWithAccount("web@example.com");
        // The page address is on the shared server, so the WebView has something to load.
        String url = server.baseUrl() + "campaign/1";
        // The address is appended to a WebView deep link, which should open InAppWebViewActivity
        // on that address.
        DeepLinkUtil.getInstance().setDeepLinkInfoV2(Uri.parse("linkSwapub://WebView/" + url), host(), 0);
        InAppWebViewActivity page = open(InAppWebViewActivity.class, waitForStart("the web page"));
        // The WebView is found by walking the page's view tree, and its last loaded address is the
        // one from the link.
        WebView view = findWebView(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    /** The web game as a banner's TransferInAppWebViewPage opens it for a result. */
    private static InAppWebViewActivity openGame() {
        // A banner opens the game with request code 1, through startInAppWebViewForResult.
        new com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage(host(), server.baseUrl() + "game/home.html", 1).startInAppWebViewForResult();
        return open(InAppWebViewActivity.class, waitForStart("the game"));
    }

    /** A request of the game's page for url, as the WebView hands it to the page's client. */
    private static void gameRequests(InAppWebViewActivity game, String url) {
        WebView web = game.findViewById(R.id.webView_udc);
        // The request is a dynamic Proxy of WebResourceRequest whose every method answers the
        // parsed Uri, so getUrl gives the game's address; the call goes straight to the page's
        // WebViewClient.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                WebView.class.getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class}, (p, m, a) -> Uri.parse(url)));
    }

    @Test
    public void job95_aGameLinkOpensOutsideAndOneToAnAppNotInstalledLeavesTheGameOpen() {
        InAppWebViewActivity game = openGame();
        // A share link with a web ToUrl opens that address in the browser, outside the game.
        gameRequests(game, server.baseUrl() + "game/share?ToUrl=" + Uri.encode("https://shop.example/item"));
        assertEquals("https://shop.example/item", waitForStart("the browser").getDataString());
        // With checkActivities on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException.
        shadowOf((android.app.Application) context()).checkActivities(true);
        // A line: address then has no app to open it, and the game has to stay open anyway.
        gameRequests(game, server.baseUrl() + "game/share?ToUrl=" + Uri.encode("line://msg/text/hello"));
        assertFalse(game.isFinishing());
    }

    /** The WebView asks the page's client on a thread of its own; the spinner the game asks for there still shows. */
    @Test
    public void job95_theLoadingSpinnerAGameAsksForOnTheWebViewsThreadShows() throws Exception {
        InAppWebViewActivity game = openGame();
        // Waits out the first spinner's maximum time, so the dialog checked below is a new one.
        later(com.mimetor.swapub.udclibrary.view.LoadingDialog.MAX_DIALOG_TIMEOUT); // the first spinner timed out
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The request with loadingState=1 comes in on its own thread, as the WebView sends it, and
        // must still lead to a spinner on screen.
        Thread webViewThread = new Thread(() -> gameRequests(game, server.baseUrl() + "game/level2.js?loadingState=1"));
        webViewThread.start();
        webViewThread.join();
        waitFor("the spinner", () -> ShadowDialog.getLatestDialog().isShowing());
    }

    private static WebView findWebView(View v) {
        // A depth-first search: it returns the first WebView in child order, and null when the
        // tree holds none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void job96_thePhotoViewerShowsThePhotosAndClosesWithThem() {
        Intent intent = new Intent(context(), PhotoViewActivity.class);
        // Two photo addresses, with index 1 as the one shown first.
        intent.putStringArrayListExtra("PhotoUrls", new ArrayList<>(Arrays.asList(server.baseUrl() + "a.jpg", server.baseUrl() + "b.jpg")));
        intent.putExtra("PhotoIndex", 1);
        PhotoViewActivity viewer = launch(PhotoViewActivity.class, intent);
        // The viewer shows its photos in a dialog, and dismissing the dialog ends the viewer.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        waitFor("the viewer to close", viewer::isFinishing);
    }

    @Test
    public void job97_pickingOpensTheAlbumAndTheCropperCropsThePicture() throws Exception {
        Activity activity = host();
        // Starting the picker opens the album. The album is launched, and the crop of the 64 by 48
        // picture stands for its pick.
        new SwapubImagePicker(activity).start();
        Intent album = nextStarted();
        assertEquals("com.mimetor.swapub.album.AlbumActivity", album.getComponent().getClassName());
        launch(com.mimetor.swapub.album.AlbumActivity.class, album);
        // The cropped picture's file is decoded for its size only (inJustDecodeBounds), which
        // fills outWidth and outHeight without loading pixels; the 1:1 crop gives equal sides.
        Uri cropped = CropImage.getActivityResult(crop(picture())).getUri();
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(cropped.getPath(), size);
        assertEquals(size.outWidth, size.outHeight);
    }

    @Test
    public void job98_theWelcomeScreenShowsTheOffShelfNotice() {
        // Set before the welcome screen is built; the test then looks through all the intents it
        // started.
        com.mimetor.swapub.activity.SettingActivity.isProcess = true;
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent notice = null;
        // Drains every intent the welcome screen started and keeps the last one for
        // AppOffShelfActivity.
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && AppOffShelfActivity.class.getName().equals(i.getComponent().getClassName())) notice = i;
        }
        assertNotNull(notice);
        AppOffShelfActivity page = launch(AppOffShelfActivity.class, notice);
        // The notice page shows exactly the app_off_shelf7 text, and its WebView was given HTML
        // that holds a paragraph.
        assertTrue(showsExactly(page.getWindow().getDecorView(), context().getString(R.string.app_off_shelf7)));
        assertTrue(shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data.contains("<p>"));
    }

    @Test
    public void job99_withNoAdTheGateLetsThePersonThroughToTheItems() {
        signInWithAccount("adgate@example.com");
        Intent intent = new Intent(context(), GoogleAdsByInterstitialActivity.class);
        // The user ID and name belong to the other person whose items are shown after the ad gate.
        intent.putExtra("UserID", 7);
        intent.putExtra("Name", "Other");
        intent.putExtra("AdCode", com.mimetor.swapub.config.Config.GoogleAdsCode.profile_product_other.getValue());
        launch(GoogleAdsByInterstitialActivity.class, intent);
        // With no ad to show, the gate goes on to MyProductActivity and carries the UserID of 7
        // through.
        Intent next = waitForStart("the items list");
        assertEquals("com.mimetor.swapub.index.ui.profile.MyProductActivity", next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("UserID", 0));
    }

    @Test
    public void job100_aPushMessagePostsANotification() {
        // The service is created through Robolectric, and a data message is handed to
        // onMessageReceived as FCM would deliver it.
        FcmNotifyService service = Robolectric.buildService(FcmNotifyService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("message", "You got an offer").build());
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void job100_aPushWhosePictureCannotBeLoadedIsStillPosted() {
        FcmNotifyService service = Robolectric.buildService(FcmNotifyService.class).create().get();
        // The imagepath names a picture that cannot be loaded; the notification has to be posted
        // all the same.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "A new item").addData("imagepath", server.baseUrl() + "Uploads/Product/gone.jpg").build());
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void job100_aTappedInAppBrowserPushOpensItsPage() {
        signIn("inappbrowser@example.com");
        String page = server.baseUrl() + "sale";
        FcmNotifyService service = Robolectric.buildService(FcmNotifyService.class).create().get();
        // A data push whose open type names the in-app browser and its page address.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("IsDataPush", "true")
                .addData("IsOpenType", "InAppBroWser").addData("InAppBroWser", page).addData("Body", "Sale today").build());
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        // the tap opens the main screen (through the launcher when it is not open), whose fair tab opens what the push names
        opensPageOnTheMainScreen(Robolectric.buildActivity(MainActivity.class), page);
        // a push the system posted itself: its tap hands the launcher the push's fields
        Robolectric.buildActivity(LaunchActivity_V2.class, new Intent(context(), LaunchActivity_V2.class).putExtra("IsDataPush", "true")
                .putExtra("IsOpenType", "InAppBroWser").putExtra("InAppBroWser", page)).setup();
        opensPageOnTheMainScreen(Robolectric.buildActivity(MainActivity.class, waitForStartOf(MainActivity.class)), page);
    }

    private static void opensPageOnTheMainScreen(ActivityController<MainActivity> main, String page) {
        // The main screen is set up, and the poll drains the started intents until one carries the
        // page address. The screen is then torn down in finally, pass or fail.
        main.setup();
        try {
            waitFor("the push's page", () -> {
                for (Intent i = nextStarted(); i != null; i = nextStarted()) if (page.equals(i.getDataString())) return true;
                return false;
            });
        } finally {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void job100_anOfficialNoticeIsPostedWithItsTitle() {
        FcmNotifyService service = Robolectric.buildService(FcmNotifyService.class).create().get();
        // An OFFICIAL push with gcm.n fields for title and body is posted with its title.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("OFFICIAL", "OFFICIAL")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Notice").addData("gcm.n.body", "Service window tonight").build());
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notice", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        // The first posted notification's EXTRA_TITLE is the push's title, "Notice".
        assertEquals("Notice", String.valueOf(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
    }

    @Test
    public void job101_theMainScreenRegistersTheDeviceForPush() {
        String token = signInWithAccount("device@example.com");
        // The server's user ID for this token is what picks this device's registration out of the
        // others.
        Integer me = server.store().userOf(token);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // the stand-in is shared: other classes' main screens registered their devices too
            waitFor("the device token", () -> server.store().recorded("api/Push").stream().anyMatch(c -> me.equals(c.get("UserID").getAsInt())));
            waitFor("the language setting", () -> call("GET", "api/UserSettings", null, token).contains("LangCode"));
        } finally {
            // MainActivity (singleTask) keeps its fragments in static fields: the screen goes away as it does when left
            main.pause().stop().destroy();
        }
    }

    @Test
    public void job102_theOfferMailServiceFetchesTheOffer() {
        Deal d = offered("mail");
        Intent intent = new Intent(context(), OfferSendMailService.class);
        intent.putExtra("ChangeID", d.changeId);
        // The service is created with the offer's change ID, and startCommand is run once, as if
        // the system had started it.
        Robolectric.buildService(OfferSendMailService.class, intent).create().startCommand(0, 1);
        waitFor("the offer mail", () -> {
            // Each poll first lets half a second of delayed work run and then looks for a
            // MakeOfferMail call for this offer.
            later(500);
            return server.store().recorded("MakeOfferMail").stream().anyMatch(c -> c.toString().contains(d.changeId));
        });
        // Once the mail was made, an OfferMail call for the same offer was recorded too.
        assertTrue(server.store().recorded("api/OfferMail").stream().anyMatch(c -> c.toString().contains(d.changeId)));
    }

    @Test
    public void job104_aPushClickIsRecordedOnTheServer() {
        signInWithAccount("track@example.com");
        // The click events are counted first, so the wait ends only on the event this click sends.
        int clicks = server.store().recorded("AddClickEvent").size();
        // An ad click is reported with a name, an ID and a type of 1, and the server records a new
        // AddClickEvent.
        AddClickEventUtil.getInstance().notifyADClickEvent(host(), "Sale", "S1", 1);
        waitFor("the click event", () -> server.store().recorded("AddClickEvent").size() > clicks);
    }
}
