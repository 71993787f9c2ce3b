/*
 * Robolectric tests that drive the app's chat, offer, deal, payment and delivery screens against a
 * server and check both what the screens show and what the server stored. Each test builds its
 * data through three layered helpers: setUp makes two fresh accounts and the owner's product,
 * offered adds the viewer's offer for it, and dealt adds the owner's acceptance, to meet or by
 * courier. signInAs switches the app between the two accounts. Pages are opened directly or
 * through the app's Transfer classes, whose started intent is then opened. Facts the app cannot
 * set itself, such as paid orders or points, are set on the server's store directly. The helpers
 * row, formRow, pick, type and drag lay out lists and feed touches to reach rows and wheel
 * entries, and OtherApp plays the other person's side of a chat as a raw hub client.
 */
package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.CongratulationsActivityWithPayment;
import com.mimetor.swapub.activity.LalamoveOrderDetailActivity;
import com.mimetor.swapub.activity.MolInAppWebViewActivity;
import com.mimetor.swapub.activity.MyRecordActivity;
import com.mimetor.swapub.activity.OfferActivity;
import com.mimetor.swapub.activity.OfferDeliveryActivity;
import com.mimetor.swapub.chatroom.ui.ChatRoomActivity;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.lalaMOVE.LaLaMoveDeliveryActivity;
import com.mimetor.swapub.lalaMOVE.LaLaMoveMainActivity;
import com.mimetor.swapub.lalaMOVE.LaLaMoveRecordActivity;
import com.mimetor.swapub.lalaMOVE.LaLaMoveTranResultActivity;
import com.mimetor.swapub.lalaMOVE.LaLaMoveWebViewActivity;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.notify.LalaMoveUtil;
import com.mimetor.swapub.record.ui.CargoDiscountActivity;
import com.mimetor.swapub.record.ui.CargoHistoryActivity;
import com.mimetor.swapub.record.ui.DealInfoConfirmActivity;
import com.mimetor.swapub.record.ui.OrderDetallActivity;
import com.mimetor.swapub.record.ui.PaymentActivity;
import com.mimetor.swapub.record.ui.RecordActivity;
import com.mimetor.swapub.record.ui.SendActivity;
import com.mimetor.swapub.record.ui.SendOrderFragment;
import com.mimetor.swapub.udclibrary.activity.InquiryShippingActivity;
import com.mimetor.swapub.udclibrary.activity.PrescoShippingWebViewActivity;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.DeliveryMethodsConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInquiryDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMolPaymentPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMyRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.utility.signalr.SignalRUtil;
import com.mimetor.swapub.webview.MyPayActivity;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionState;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.SSLContext;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat about a product, offers, orders, deals and delivery. */
public class DealJobsTest extends AppTest {
    /**
     * Counts setUp calls in this class; together with part of System.nanoTime it keeps each deal's
     * account emails and product title apart from those of earlier deals on the same server store.
     */
    private static int seq;

    /** The device's clock a minute ahead of the stand-in's: lists that page back from "now" take in what was just posted. */
    @org.junit.Before
    public void clockToToday() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 60_000);
        // each test is a fresh start of the app: no courier lists cached yet
        DeliveryMethodsConst.DeliveryCompanyList.clear();
        DeliveryMethodsConst.CooperationDeliveryCompanyList.clear();
        QuotationData.getInstance().isSameAddress = false; // the test base clears the rest of a begun Lalamove order
        SendOrderFragment.isChange = false; // a changed offer sets it for the record page behind, to reload its sent list; none is behind at a fresh start
    }

    /**
     * Opens the delivery-type wheel once its types have come and the page has loaded its delivery
     * under its spinner (that answer sets the type shown), which picks the first type.
     */
    private static TextView pickFirstDeliveryType(OfferDeliveryActivity delivery) {
        // The wheel gets its entries from the fetched delivery types. At this moment the latest
        // dialog must be the page's loading spinner, which the assert recognizes by its
        // textLoading view, so this helper has to be called right after the page opens, before
        // anything else shows a dialog.
        WheelPicker wheel = delivery.findViewById(R.id.wheelPicker_delivery_type);
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != null && loading.findViewById(R.id.textLoading) != null);
        // Both conditions must hold: with an empty wheel the tap below would pick nothing, and
        // while the spinner shows, the page's loaded delivery can still replace the type the tap
        // sets.
        waitFor("the delivery types and the loaded page", () -> !wheel.getData().isEmpty() && !loading.isShowing());
        // Tapping the type row shows the wheel and writes its first entry into
        // remoteTextView_delivery_type, which the non-empty check confirms; callers drag the wheel
        // from there to reach other types.
        delivery.findViewById(R.id.linearLayout_delivery_type).performClick();
        TextView type = delivery.findViewById(R.id.remoteTextView_delivery_type);
        assertTrue(type.getText().length() > 0);
        return type;
    }

    /** Someone else's account and open product; then the viewer signs in. */
    private static final class Deal {
        /**
         * The tokens are the two accounts' access tokens. msgId and changeId are the chat thread
         * and the offer, both filled in by offered, and myProductId is the item the viewer offers.
         */
        String ownerToken, myToken, productId, myProductId, msgId, changeId;
        int ownerId, myId;
    }

    private static Deal setUp(String name) {
        Deal d = new Deal();
        // For example, the third deal of this run named "chat", with System.nanoTime() ending in
        // 04321, gets the tag "chat3" + "4321" = "chat34321".
        String tag = name + (++seq) + System.nanoTime() % 100000;
        d.ownerToken = signIn("owner" + tag + "@example.com");
        // userOf maps a token back to the user id the server gave. Both ids are needed later as
        // chat targets, as form UserIds and as expected values.
        d.ownerId = server.store().userOf(d.ownerToken);
        d.productId = postProduct(d.ownerToken, "Lamp " + tag, "");
        d.myToken = signIn("me" + tag + "@example.com");
        d.myId = server.store().userOf(d.myToken);
        // The viewer signs in last, so each test starts as the buyer; tests that act as the seller
        // call signInAs(d.ownerToken) themselves.
        signInAs(d.myToken);
        // the main screen, which every one of these pages is reached through, loads the texts first
        LanguageConfig.getInstance().setLanguageConfig(host());
        return d;
    }

    /** The viewer opens a thread about the product and offers one of their own items for it. */
    private static Deal offered(String name) {
        Deal d = setUp(name);
        // The viewer's own item is what the offer trades. Its id is kept because paidShipping
        // makes shipping orders per item.
        String mine = d.myProductId = postProduct(d.myToken, "Book", "");
        // Opening the thread answers the new message id as a JSON string, so its quotes are
        // stripped: an answer of "m1" in quotes leaves m1.
        d.msgId = call("POST", "api/Message?productID=" + d.productId + "&type=0", "", d.myToken).replace("\"", "");
        // The offer is one item plus 100 TWD, with the contact form's ShippingProviderType set to
        // -1. Later tests read these values back; job48 expects the price field to show 100 before
        // changing it. The answer is a quoted string and is unquoted the same way as the message
        // id.
        d.changeId = call("POST", "api/AddOffer?msgID=" + d.msgId,
                "{\"Items\":[\"" + mine + "\"],\"OfferMoney\":{\"Type\":\"TWD\",\"Value\":100},\"OfferService\":\"\",\"Type\":0,"
                        + "\"ChangeForm\":{\"Name\":\"Me\",\"Mail\":\"me@example.com\",\"Mobile\":\"0912345678\",\"ShippingProviderType\":-1}}", d.myToken).replace("\"", "");
        return d;
    }

    /**
     * The viewer's first send makes the thread. Then a text and a picture travel both ways over
     * the hub, and the reopened room shows all three items from the server.
     */
    @Test
    public void job47_chatMessagesAndPicturesGoLiveThroughTheHub() throws Exception {
        Deal d = setUp("chat");
        Activity host = host();
        HubConnection before = hub(); // an earlier chat room's
        // Constructing TransferPrivateMessage starts the chat room from host. The test takes that
        // started intent and opens the activity from it, as it does for every Transfer page in
        // this class.
        new TransferPrivateMessage(host, d.productId, d.myId, d.ownerId);
        ChatRoomActivity chat = open(ChatRoomActivity.class, waitForStart("the chat room"));
        // the screen loads its product under a spinner that holds every touch: a person types once it has gone
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // The spinner is recognized by its loading view and kept, so the wait below watches that
        // one dialog.
        assertTrue(loading != null && loading.findViewById(R.id.loading) != null);
        waitFor("the loaded chat room", () -> !loading.isShowing());
        // with no thread yet, the screen's own try at the hub (on a thread of its own) can't join; a send tries again once it has failed
        waitFor("the screen's first try at the hub", () -> hub() != before && hub().getConnectionState() == HubConnectionState.DISCONNECTED);
        // This is the connection from the screen's failed first try. The wait after the send
        // compares against its identity to see that a new connection was made for the new thread.
        HubConnection first = hub();
        EditText input = chat.findViewById(R.id.text_input);
        input.setText("Is it still there?");
        // One tap both makes the thread and sends the text; the waits below follow that order.
        chat.findViewById(R.id.imageView_message_send).performClick();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // the screen makes the thread, joins its chat on the hub and sends 2 s (of its clock) later; the hub hands the text back
        waitFor("the made thread", () -> hub() != first);
        // The connection comes up on the hub client's own threads while the app's clock stands
        // still, so the 2 s the screen gives before sending cannot run out before the connection
        // is really up. The next wait then lets the send run.
        waitHoldingTheClock("the chat joined on the hub", () -> hub().getConnectionState() == HubConnectionState.CONNECTED);
        waitFor("my text on my open screen", () -> shows(list, "Is it still there?"));
        waitFor("the cleared input", () -> input.getText().length() == 0);
        // The owner is a fresh account whose only thread is the one just made, so element 0 of
        // their message list is that thread.
        String msgId = JsonParser.parseString(call("GET", "api/GetPrivateMessageList?maxtime=", null, d.ownerToken))
                .getAsJsonArray().get(0).getAsJsonObject().get("MessageID").getAsString();

        // The owner's side joins the same thread on the hub as a raw client. Its constructor
        // returns only after the hub has answered its handshake.
        OtherApp owner = new OtherApp(msgId, d.ownerToken);
        call("PUT", "api/Message?msgID=" + msgId, "\"Yes, it is\"", d.ownerToken); // as their app stores it beside the send
        // The hub passes this BroadcastComment call to the thread's members, so the viewer's open
        // screen must show the text without reloading.
        owner.send("BroadcastComment", "Yes, it is");
        waitFor("their text on my open screen", () -> shows(list, "Yes, it is"));

        // The account is read from the server and marked phone-verified only in the app's local
        // copy before the camera is tapped; the server's record stays as it was.
        JsonObject account = JsonParser.parseString(call("GET", "api/User", null, d.myToken)).getAsJsonObject();
        account.getAsJsonObject("Verification").addProperty("PhoneNumberVerified", true); // as after the OTP check
        UserProfile.setMyAccountInfo(context(), new Gson().fromJson(account, AccountInfo.class));
        chat.findViewById(R.id.camera).performClick();
        Intent camera = waitForStart("the camera page");
        // A one-pixel PNG written to a temp file is handed back as the camera's photo. Its exact
        // bytes are compared later with what the picture link serves.
        java.io.File photo = java.io.File.createTempFile("chat", ".png");
        android.graphics.Bitmap.createBitmap(new int[]{0xff3366cc}, 1, 1, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(photo));
        // Robolectric does not run the camera page, so its answer is delivered by hand: RESULT_OK,
        // with the file's path under the FilePath extra.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("FilePath", photo.getPath()));
        // The owner's client keeps each getPicture call the hub makes to it; the wait ends when
        // the first one arrives.
        waitFor("my picture at their app", () -> owner.got("getPicture") != null);
        JsonArray picture = owner.got("getPicture");
        // The call's arguments are the sender's user id, then the picture's URL.
        assertEquals(d.myId, picture.get(0).getAsInt());
        // The URL is fetched and its bytes must equal the file's bytes, so the picture went up
        // unchanged.
        try (java.io.InputStream in = new java.net.URL(picture.get(1).getAsString()).openStream()) {
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(photo.toPath()), in.readAllBytes()));
        }
        // the hub hands my picture back to my open screen too: the screen takes it before the next one opens
        waitFor("my picture on my open screen", () -> list.getAdapter().getItemCount() == 3);
        // closeBlocking returns once the owner's socket has closed.
        owner.closeBlocking();

        // Reopening the room for the same product must show the same three items, this time loaded
        // as history, with the owner's text among them.
        new TransferPrivateMessage(host, d.productId, d.myId, d.ownerId);
        ChatRoomActivity again = open(ChatRoomActivity.class, waitForStart("the chat room again"));
        RecyclerView history = again.findViewById(R.id.recyclerView);
        waitFor("the history", () -> history.getAdapter().getItemCount() == 3 && shows(history, "Yes, it is"));
    }

    @Test
    public void job47_theSellerAnswersFromTheMessagesTabInTheBuyersThread() {
        Deal d = setUp("answer");
        // The buyer's thread is made and given a first text through the API, as the buyer's app
        // would do it, before the seller opens anything.
        d.msgId = call("POST", "api/Message?productID=" + d.productId + "&type=0", "", d.myToken).replace("\"", "");
        call("PUT", "api/Message?msgID=" + d.msgId, "\"Is it still there?\"", d.myToken);
        // From here the app runs as the seller.
        signInAs(d.ownerToken);
        HubConnection before = hub(); // an earlier chat room's
        // as the Messages tab's row opens it (PrivateMessageListAdapter)
        new TransferPrivateMessage(host(), d.myId, d.msgId, "Lamp", d.productId, "");
        ChatRoomActivity chat = open(ChatRoomActivity.class, waitForStart("the chat room"));
        waitFor("the history", () -> shows(chat.findViewById(R.id.recyclerView), "Is it still there?"));
        // A different hub object shows the room made its own connection; CONNECTED means the send
        // below goes over the hub.
        waitFor("the chat joined on the hub", () -> hub() != before && hub().getConnectionState() == HubConnectionState.CONNECTED);
        ((EditText) chat.findViewById(R.id.text_input)).setText("Yes, it is");
        chat.findViewById(R.id.imageView_message_send).performClick();
        // The answer is read back from the thread with the buyer's token, so it landed in the
        // buyer's thread.
        waitFor("the answer in the buyer's thread", () -> call("GET", "api/Message?msgID=" + d.msgId + "&maxtime=", null, d.myToken).contains("Yes, it is"));
        assertTrue(call("GET", "api/Message1?productID=" + d.productId, null, d.ownerToken).contains("\"Value\":1"));
    }

    @Test
    public void job47_aTextWithABackslashIsStoredAsTyped() {
        Deal d = setUp("slash");
        d.msgId = call("POST", "api/Message?productID=" + d.productId + "&type=0", "", d.myToken).replace("\"", "");
        HubConnection before = hub(); // an earlier chat room's
        // Opened as a row of an existing thread would open it, with the owner as the other side.
        new TransferPrivateMessage(host(), d.ownerId, d.msgId, "Lamp", d.productId, "");
        ChatRoomActivity chat = open(ChatRoomActivity.class, waitForStart("the chat room"));
        waitFor("the chat joined on the hub", () -> hub() != before && hub().getConnectionState() == HubConnectionState.CONNECTED);
        ((EditText) chat.findViewById(R.id.text_input)).setText("It is in C:\\new");
        chat.findViewById(R.id.imageView_message_send).performClick();
        // The thread holds no comment until the send is stored, so the Comment field appearing
        // marks that moment.
        waitFor("the stored text", () -> call("GET", "api/Message?msgID=" + d.msgId + "&maxtime=", null, d.ownerToken).contains("Comment"));
        // The Java literal is C:, one backslash and then new. An exact match shows the single
        // backslash reached the server as typed: not doubled, and not turned into a line break
        // together with the n after it.
        assertEquals("It is in C:\\new", JsonParser.parseString(call("GET", "api/Message?msgID=" + d.msgId + "&maxtime=", null, d.ownerToken))
                .getAsJsonArray().get(0).getAsJsonObject().get("Comment").getAsString());
    }

    @Test
    public void job47_aChatOpenedWithoutItsThreadIdShowsTheThreadsHistory() {
        Deal d = setUp("late");
        d.msgId = call("POST", "api/Message?productID=" + d.productId + "&type=0", "", d.myToken).replace("\"", "");
        call("PUT", "api/Message?msgID=" + d.msgId, "\"Is it still there?\"", d.myToken);
        // as the product page's message button opens it before the page has its thread (a blank MessageInfo)
        new TransferPrivateMessage(host(), d.ownerId, null, "Lamp", d.productId, null);
        ChatRoomActivity chat = open(ChatRoomActivity.class, waitForStart("the chat room"));
        // The text was stored before the room opened, so it can only appear through the room's
        // history load.
        waitFor("the thread's history", () -> shows(chat.findViewById(R.id.recyclerView), "Is it still there?"));
    }

    /** The app's hub connection (the last chat room's). */
    private static HubConnection hub() {
        // Each chat room replaces this connection on the SignalRUtil singleton. Tests therefore
        // keep the old object and wait for a different one to know a room made its own.
        return SignalRUtil.getInstance().mHubConnection;
    }

    /** Waits for cond with the app's clock held, for what the app gives a fixed time of its clock. */
    private static void waitHoldingTheClock(String what, java.util.function.BooleanSupplier cond) throws InterruptedException {
        // The limit is 20 s of the host's real time, not of the app's clock.
        long end = System.currentTimeMillis() + 20_000;
        // The loop only sleeps between checks and runs nothing on the app's main looper. Work the
        // app has delayed stays pending while other threads bring cond about; on timeout the test
        // fails with the name of what it waited for.
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** The other person's app in a chat: a SignalR JSON-protocol client of the hub, keeping what the hub hands it. */
    private static final class OtherApp extends WebSocketClient {
        /**
         * Every message of every frame, in arrival order, including the handshake answer and
         * pings. A CopyOnWriteArrayList is used because the socket's thread adds while the test
         * thread streams over the list.
         */
        private final List<JsonObject> got = new CopyOnWriteArrayList<>();

        OtherApp(String msgId, String token) throws Exception {
            // The hub's https URL with a wss scheme, so the same host and path are reached over a
            // WebSocket. messageId and accessToken go in as handshake headers carrying the thread
            // id and the owner's token.
            super(URI.create(server.hubUrl().replaceFirst("^https", "wss")), Map.of("messageId", msgId, "accessToken", token));
            // wss needs a TLS socket; the JVM's default SSLContext provides it.
            setSocketFactory(SSLContext.getDefault().getSocketFactory());
            // connectBlocking waits for the opening handshake and returns false if the socket
            // could not connect.
            assertTrue(connectBlocking());
            // The hub answers the protocol handshake sent in onOpen with an empty JSON object. An
            // object with no members therefore means the hub accepted this client and invocations
            // may be sent.
            waitFor("their app in the chat", () -> got.stream().anyMatch(o -> o.size() == 0));
        }

        void send(String method, String arg) {
            // A SignalR JSON invocation: type 1, the hub method as target and one string argument,
            // ended by the record separator 0x1E. Gson writes the argument as a quoted and escaped
            // JSON string, so quotes or backslashes in arg stay inside it.
            send("{\"type\":1,\"target\":\"" + method + "\",\"arguments\":[" + new Gson().toJson(arg) + "]}\u001e");
        }

        /** The arguments of the hub's last call of method here, or null. */
        JsonArray got(String method) {
            // Keeps the objects whose target is method, takes their arguments and reduces to the
            // last one. Handshake answers and pings have no target and are skipped by the has
            // check.
            return got.stream().filter(o -> o.has("target") && method.equals(o.get("target").getAsString())).map(o -> o.getAsJsonArray("arguments")).reduce((a, b) -> b).orElse(null);
        }

        /**
         * The protocol handshake has to be the first message sent on the socket.
         */
        @Override public void onOpen(ServerHandshake handshake) { send("{\"protocol\":\"json\",\"version\":1}\u001e"); }
        /**
         * One frame can hold several messages, each ended by 0x1E. split drops the empty piece
         * after the last separator, so each piece parsed is a whole message.
         */
        @Override public void onMessage(String message) { for (String m : message.split("\u001e")) got.add(JsonParser.parseString(m).getAsJsonObject()); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        /**
         * Socket errors are only printed; a test notices a failure when one of its waits times
         * out.
         */
        @Override public void onError(Exception e) { e.printStackTrace(); }
    }

    @Test
    public void job49_myOrdersListTheOffersIReceived() {
        Deal d = offered("orders");
        // The viewer sent the offer, so the owner must be signed in to see it as received.
        signInAs(d.ownerToken);
        // TAB_INDEX 0 opens the received-offers tab; the job48 tests use 1 for the sent ones.
        Intent it = new Intent(context(), RecordActivity.class).putExtra(RecordActivity.TAB_INDEX, 0);
        RecordActivity records = launch(RecordActivity.class, it);
        RecyclerView list = records.ordersReceivedFragment.getView().findViewById(R.id.recyclerView);
        // The adapter is set only once the list has loaded, so it is checked for null first. The
        // list must hold exactly one row, the offer made in offered.
        waitFor("the received offer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void job48_changingMySentOfferStoresTheNewMoney() {
        Deal d = offered("change");
        // The viewer, signed in by setUp, opens the sent tab.
        RecordActivity records = launch(RecordActivity.class, new Intent(context(), RecordActivity.class).putExtra(RecordActivity.TAB_INDEX, 1));
        RecyclerView list = records.sendOrderFragment.getView().findViewById(R.id.recyclerView);
        waitFor("my sent offer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.change_btn).performClick();
        OfferActivity offer = open(OfferActivity.class, waitForStart("the offer page"));
        // Waiting for the loaded 100 means the page has filled its form, so the 250 typed next is
        // the value that gets sent.
        waitFor("the offer form", () -> !offer.isFinishing() && ((EditText) offer.findViewById(R.id.editText_price)).getText().toString().equals("100"));
        ((EditText) offer.findViewById(R.id.editText_price)).setText("250");
        offer.findViewById(R.id.send_btn).performClick();
        // The page closes itself once the change is stored.
        waitFor("the changed offer", () -> offer.isFinishing());
        // The viewer's list with status 1, the same list job50 reads before a deal, must now carry
        // the new money of 250.
        assertTrue(call("GET", "api/OfferingLists?maxTime=&status=1", null, d.myToken).contains("\"Value\":250"));
    }

    @Test
    public void job48_changingMySentOfferKeepsItsStoresProvider() {
        Deal d = offered("hilife");
        // my offer goes to a store of the second provider, Hi-Life
        call("POST", "api/FillChangeForm?ChangeID=" + d.changeId, "{\"Name\":\"Me\",\"Mail\":\"me@example.com\",\"Mobile\":\"0912345678\",\"ShippingProviderType\":3,"
                + "\"StoreId\":\"3001\",\"StoreName\":\"Store 3\",\"StoreAddress\":\"1 Main St\",\"UserId\":" + d.myId + "}", d.myToken);
        RecordActivity records = launch(RecordActivity.class, new Intent(context(), RecordActivity.class).putExtra(RecordActivity.TAB_INDEX, 1));
        RecyclerView list = records.sendOrderFragment.getView().findViewById(R.id.recyclerView);
        waitFor("my sent offer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.change_btn).performClick();
        OfferActivity first = open(OfferActivity.class, waitForStart("the offer page"));
        // The first open only waits for the offer's store number to show, which shows that the
        // page reads the store from the change form.
        waitFor("the offer's store", () -> ((TextView) first.findViewById(R.id.store_number)).getText().toString().equals("3001"));
        first.finish(); // and again: now the page knows the providers at once
        row(list, 0).findViewById(R.id.change_btn).performClick();
        OfferActivity offer = open(OfferActivity.class, waitForStart("the offer page again"));
        waitFor("the offer's store again", () -> !offer.isFinishing() && ((TextView) offer.findViewById(R.id.store_number)).getText().toString().equals("3001"));
        ((EditText) offer.findViewById(R.id.editText_price)).setText("250");
        offer.findViewById(R.id.send_btn).performClick();
        waitFor("the changed offer", () -> offer.isFinishing());
        // After the money change, the stored change form must still say provider 3; the page's
        // send must not reset it.
        assertTrue(call("GET", "api/GetChangeForm?changeId=" + d.changeId, null, d.myToken).contains("\"ShippingProviderType\":3"));
    }

    @Test
    public void job49_refusingAReceivedOfferTakesItOffTheWaitingList() {
        Deal d = offered("refuse");
        signInAs(d.ownerToken);
        RecordActivity records = launch(RecordActivity.class, new Intent(context(), RecordActivity.class).putExtra(RecordActivity.TAB_INDEX, 0));
        RecyclerView list = records.ordersReceivedFragment.getView().findViewById(R.id.recyclerView);
        waitFor("the received offer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.refuse_btn).performClick();
        // The refuse button asks for confirmation in a dialog, and its ok_button sends the
        // refusal.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // The row leaves the owner's received list.
        waitFor("the emptied list", () -> list.getAdapter().getItemCount() == 0);
        // Seen from the offerer's side, the offer now appears in the status 6 list.
        assertTrue(call("GET", "api/OfferingLists?maxTime=&status=6", null, d.myToken).contains(d.changeId));
    }

    @Test
    public void job50_acceptingByCourierWithoutAStoreIsRefused() {
        Deal d = offered("nostore");
        signInAs(d.ownerToken);
        // Opened straight from the change id, without going through the record page.
        DealInfoConfirmActivity confirm = launch(DealInfoConfirmActivity.class, new Intent(context(), DealInfoConfirmActivity.class).putExtra("changeID", d.changeId));
        // The meeting form card shows once the offer has loaded; tapping before that would act on
        // an empty page.
        waitFor("the offer's meeting form", () -> confirm.findViewById(R.id.layout).findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        // The courier way is chosen, but the owner has filled in no store for it.
        confirm.findViewById(R.id.carriage_send_layout).performClick();
        confirm.findViewById(R.id.send_btn).performClick();
        // later(500) lets the page run its check. The latest dialog showing, the page not
        // finishing and the offer still in the status 1 list together show that no deal was made.
        later(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!confirm.isFinishing());
        assertTrue(call("GET", "api/OfferingLists?maxTime=&status=1", null, d.myToken).contains(d.changeId));
    }

    @Test
    public void job50_acceptingAnOfferToMeetMakesTheDeal() {
        Deal d = offered("accept");
        signInAs(d.ownerToken);
        RecordActivity records = launch(RecordActivity.class, new Intent(context(), RecordActivity.class).putExtra(RecordActivity.TAB_INDEX, 0));
        RecyclerView list = records.ordersReceivedFragment.getView().findViewById(R.id.recyclerView);
        waitFor("the received offer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.order_btn).performClick();
        DealInfoConfirmActivity confirm = open(DealInfoConfirmActivity.class, waitForStart("the deal confirmation"));
        // Meeting needs no store, so the send makes the deal and closes the page; the offerer's
        // status 5 list then holds the change.
        confirm.findViewById(R.id.meet_btn).performClick();
        confirm.findViewById(R.id.send_btn).performClick();
        waitFor("the deal", confirm::isFinishing);
        assertTrue(call("GET", "api/OfferingLists?maxTime=&status=5", null, d.myToken).contains(d.changeId));
    }

    @Test
    public void job51_orderDetailShowsTheOtherSide() {
        // A deal to meet, after which only the viewer's item gets a paid shipping order.
        Deal d = dealt("detail", false);
        paidShipping(d, d.myProductId, d.myId, d.myToken); // my shipping order, by FamilyMart store to store
        // The page needs the owner's product, the change and the thread. It is opened as the
        // viewer, who made the offer.
        Intent it = new Intent(context(), OrderDetallActivity.class).putExtra("ProductId", d.productId).putExtra("ChangeID", d.changeId).putExtra("MsgId", d.msgId);
        OrderDetallActivity detail = launch(OrderDetallActivity.class, it);
        // The scroll view becomes visible once the detail has loaded.
        waitFor("the deal detail", () -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // Owner is the name on the owner's form set in dealt, so the page names the other side,
        // not the viewer.
        assertEquals("Owner", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        // This text comes from the viewer's own shipping order, which paidShipping made with
        // ShippingType 2. It can arrive after the rest of the detail, so it has its own wait.
        waitFor("my order's shipping way", () -> "全家店到店".equals(((TextView) detail.findViewById(R.id.cargo_store)).getText().toString()));
        assertEquals("60", ((TextView) detail.findViewById(R.id.cargo_price)).getText().toString()); // FamilyMart's fee, as the operator set it
        // I made the offer: my message goes to the owner
        detail.findViewById(R.id.private_msg_btn).performClick();
        assertEquals(d.ownerId, waitForStart("the chat").getIntExtra("targetUserId", 0));
    }

    /** A deal of mine, a FamilyMart shipping coupon redeemed with my points, and the payment page of the deal's shipping form. */
    private PaymentActivity payingWithACoupon(String name) {
        // With courier set, dealt fills both sides' change forms with a store of provider type 2.
        Deal d = dealt(name, true);
        // Points, a mall product and its shipping type 2 are set straight on the server store. The
        // redeem call that follows must answer "1".
        server.store().setPoints(d.myId, 10);
        String coupon = server.store().addMallProduct("Coupons", "FamilyMart shipping", 10, 1);
        server.store().setMallShipping(coupon, 2);
        assertEquals("1", post("api/RedeemPointMallProduct?productId=" + coupon + "&accessToken=" + d.myToken, ""));
        // The payment page takes the change, plus the owner's product id and name.
        Intent it = new Intent(context(), PaymentActivity.class).putExtra("ChangeID", d.changeId).putExtra("ProductID1", d.productId).putExtra("ProductName1", "Lamp");
        PaymentActivity pay = launch(PaymentActivity.class, it);
        // The recipient name fills in once the shipping form has loaded, so the caller always
        // works on a loaded page.
        waitFor("the shipping form", () -> ((TextView) pay.findViewById(R.id.recipient_name)).getText().length() > 0);
        return pay;
    }

    @Test
    public void job52_payingTheShippingFeeOpensMyPayAndStaysUnpaid() {
        PaymentActivity pay = payingWithACoupon("pay");
        assertEquals("NT$ 60", ((TextView) pay.findViewById(R.id.price)).getText().toString()); // FamilyMart's fee (AppTest)
        // The coupon picker opens from the discount row. Here it is only checked to list the
        // redeemed coupon with a dated validity; nothing is picked.
        pay.findViewById(R.id.discount_layout).performClick();
        CargoDiscountActivity coupons = open(CargoDiscountActivity.class, waitForStart("my shipping coupons"));
        RecyclerView couponList = coupons.findViewById(R.id.recyclerView);
        waitFor("my shipping coupon", () -> couponList.getAdapter().getItemCount() > 0);
        String validity = ((TextView) row(couponList, 0).findViewById(R.id.date)).getText().toString();
        // The validity must be the label followed by a four-digit year, then two-digit month, day,
        // hour and minute. The text itself is the assert's message if it fails.
        assertTrue(validity, validity.matches("有效期限：\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        // Sending without a coupon starts MyPayActivity, with its URL in the Url extra.
        pay.findViewById(R.id.send_btn).performClick();
        Intent myPay = waitForStart("the MyPay page");
        assertEquals(MyPayActivity.class.getName(), myPay.getComponent().getClassName());
        assertTrue(myPay.getStringExtra("Url").contains("pay/mypay"));
        // The MyPay page is not run. Its close is delivered by hand with the ACTION_MY_PAY result
        // code and Action MY_PAY_Finish, and the page then queries the payment.
        shadowOf(pay).receiveResult(myPay, PaymentActivity.ACTION_MY_PAY, new Intent().putExtra("Action", "MY_PAY_Finish"));
        android.app.Dialog querying = ShadowDialog.getLatestDialog(); // the query runs under a spinner, which its answer takes away
        assertTrue(querying != null && querying.findViewById(R.id.loading) != null);
        waitFor("the payment query's answer", () -> !querying.isShowing());
        // The server saw an OrderPayQuery, and with nothing set as paid the page stays open.
        assertTrue(!server.store().recorded("OrderPayQuery").isEmpty());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void job52_aCouponChosenBeforeIsStillUsedWhenThePickerIsLeftWithoutATap() {
        PaymentActivity pay = payingWithACoupon("coupon");
        // picked with a tap, then the picker opened again shows it chosen, and use keeps it
        for (int pick = 0; pick < 2; pick++) {
            pay.findViewById(R.id.discount_layout).performClick();
            Intent started = waitForStart("my shipping coupons");
            CargoDiscountActivity coupons = open(CargoDiscountActivity.class, started);
            RecyclerView couponList = coupons.findViewById(R.id.recyclerView);
            waitFor("my shipping coupon", () -> couponList.getAdapter().getItemCount() > 0);
            if (pick == 0) row(couponList, 0).findViewById(R.id.cargo_btn).performClick();
            coupons.findViewById(R.id.send_btn).performClick();
            // Robolectric does not pass a finishing activity's result back to the activity that
            // started it. The picker's result code and intent are therefore handed to the payment
            // page by hand.
            shadowOf(pay).receiveResult(started, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
            assertEquals("- NT$ 10", ((TextView) pay.findViewById(R.id.discount_value)).getText().toString());
            assertEquals("已使用", ((TextView) pay.findViewById(R.id.used)).getText().toString());
        }
    }

    @Test
    public void job53_and54_aPaidOrderShowsItsShippingCodeAndHistory() {
        Deal d = dealt("ship", true);
        // Each side gets a paid shipping order for its own item, made with its own token.
        paidShipping(d, d.productId, d.ownerId, d.ownerToken);
        paidShipping(d, d.myProductId, d.myId, d.myToken);
        // The owner opens the send page for their own product.
        signInAs(d.ownerToken);
        SendActivity send = launch(SendActivity.class, new Intent(context(), SendActivity.class).putExtra("ChangeID", d.changeId).putExtra("ProductID1", d.productId));
        TextView number = send.findViewById(R.id.send_number);
        // The shipping code comes from the server, so only its length of 12 characters is checked
        // once it has loaded.
        waitFor("the shipping code", () -> number.getText().length() == 12);

        // The history page for the same change and product must show the same code in its send
        // section.
        CargoHistoryActivity history = launch(CargoHistoryActivity.class, new Intent(context(), CargoHistoryActivity.class).putExtra("ChangeID", d.changeId).putExtra("ProductID", d.productId));
        TextView sent = history.findViewById(R.id.send_layout).findViewById(R.id.package_number);
        // The history loads on its own, so the test waits until its package number equals the code
        // the send page showed.
        waitFor("my shipment in the history", () -> number.getText().toString().equals(sent.getText().toString()));
        // each shipment has been sent since its shipping code was handed out: the courier's status by the name the timeline reads
        String sentStatus = com.mimetor.swapub.config.Config.ConvenienceStoreShippingStatus.AlreadySendWaitDelivery.getValue();
        assertEquals(sentStatus, ((TextView) history.findViewById(R.id.send_layout).findViewById(R.id.complete)).getText().toString());
    }

    /** One side's shipping order for its item, paid (a payment is set only from test code). */
    private static void paidShipping(Deal d, String product, int sender, String token) {
        // Creating the order answers Response.ID, the shipping order's id.
        String order = JsonParser.parseString(call("POST", "api/CreateShippingOrder", "{\"ProductId\":[\"" + product + "\"],\"ChangeId\":\"" + d.changeId + "\"}", token))
                .getAsJsonObject().getAsJsonObject("Response").get("ID").getAsString();
        // The order is filled in with ShippingType 2 and the sender's user id; in each call here
        // the sender is the account whose token is used.
        call("POST", "api/AddShippingOrder", "{\"ShippingType\":2,\"OrderId\":\"" + order + "\",\"SenderName\":\"Sender\",\"AccountId\":" + sender + "}", token);
        server.store().setPaid(order, true);
    }

    /** The deal page retries its payment flow while the server can't be reached, and no more once it is closed. */
    @Test
    public void job55_aClosedDealPageNoLongerRetriesItsPaymentFlow() throws Exception {
        Deal d = dealt("retry", false);
        signInAs(d.ownerToken);
        // The deal page opens from the owner's product.
        new TransferCongratulationsPage(host(), d.productId);
        Intent started = waitForStart("the deal page");
        System.setProperty(stubserver.StubServer.PROPERTY, "https://127.0.0.1:1/"); // the network is down
        try {
            // The page is created only after the address points at port 1, so its requests fail
            // and its retry handler gets armed.
            CongratulationsActivityWithPayment page = open(CongratulationsActivityWithPayment.class, started);
            // The retry handler is a private field, so it is read by reflection. A pending message
            // with what 0 means a retry is scheduled.
            java.lang.reflect.Field f = CongratulationsActivityWithPayment.class.getDeclaredField("mRetryGetPaymentFlowHandler");
            f.setAccessible(true);
            android.os.Handler retry = (android.os.Handler) f.get(page);
            waitFor("the payment flow's retry", () -> retry.hasMessages(0));
            // Closing the page while a retry is pending is the case under test.
            page.finish();
        } finally {
            // Restored in finally, so later calls, and any retry that still ran, reach the working
            // server again.
            System.setProperty(stubserver.StubServer.PROPERTY, server.baseUrl());
        }
        // asked is the count of GetPaymentFlow requests so far. later(6000) moves the app's clock
        // six seconds so that a still-queued retry would fire, the sleep gives such a request real
        // time to arrive, and the count must stay the same.
        int asked = server.store().recorded("GetPaymentFlow").size();
        later(6000);
        Thread.sleep(1000); // time for a request to reach the server
        assertEquals(asked, server.store().recorded("GetPaymentFlow").size());
    }

    @Test
    public void job55_and56_theDealPageLeadsToSettingUpDeliveryWithATrackingNumber() {
        Deal d = dealt("congrats", false);
        signInAs(d.ownerToken);
        new TransferCongratulationsPage(host(), d.productId);
        CongratulationsActivityWithPayment page = open(CongratulationsActivityWithPayment.class, waitForStart("the deal page"));
        TextView partner = page.findViewById(R.id.autoFitTextView_exchange_user_name);
        // The contact name shows once the deal has loaded. Me is the name on the viewer's offer
        // form from offered.
        waitFor("the other side's contact", () -> partner.getText().toString().equals("Me"));

        // The delivery link on the deal page opens the delivery page for this product.
        page.findViewById(R.id.textView_delivery).performClick();
        OfferDeliveryActivity delivery = open(OfferDeliveryActivity.class, waitForStart("the delivery page"));
        pickFirstDeliveryType(delivery);
        // Tapping the date row sets a delivery date; the reopened page must later show a non-empty
        // one.
        delivery.findViewById(R.id.linearLayout_delivery_date).performClick();
        ((EditText) delivery.findViewById(R.id.remoteEditText_delivery_code)).setText("TW123456789");
        delivery.findViewById(R.id.remoteTextView_send).performClick();
        // The page closes after the server has stored the delivery.
        waitFor("the stored delivery", delivery::isFinishing);
        assertTrue(call("GET", "api/GetDeliveryByProduct?ProductID=" + d.productId, null, d.ownerToken).contains("TW123456789"));

        // reopened, the page shows the stored date and tracking number
        page.findViewById(R.id.textView_delivery).performClick();
        // The date text filling in is the sign that the reopened page has loaded the stored
        // delivery; after that, both the date and the tracking number must be on screen.
        OfferDeliveryActivity stored = open(OfferDeliveryActivity.class, waitForStart("the delivery page again"));
        TextView date = stored.findViewById(R.id.remoteTextView_delivery_date);
        waitFor("the stored delivery's date", () -> date.getText().length() > 0);
        assertTrue(date.isShown() && shows(stored, "TW123456789"));
    }

    @Test
    public void job68_theDiscussingExchangePageListsReceivedOffers() {
        Deal d = offered("discuss");
        signInAs(d.ownerToken);
        // TransferMyRecordPage starts MyRecordActivity, whose received tab must list the offer
        // just as RecordActivity's does.
        new TransferMyRecordPage(host());
        MyRecordActivity records = open(MyRecordActivity.class, waitForStart("the record page"));
        RecyclerView list = records.ordersReceivedFragment.getView().findViewById(R.id.recyclerView);
        waitFor("the received offer", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void job60_aLalamovePushOpensTheOrderRecord() {
        Deal d = dealt("lalamove", false);
        // The viewer books a courier order for the change, with the owner as sender and the viewer
        // as receiver at 2 Side St.
        call("POST", "api/LalaMove/AddOrder", "{\"ChangeID\":\"" + d.changeId + "\",\"TotalAmount\":150,\"Currency\":\"TWD\",\"CarType\":0,"
                + "\"Sender\":{\"Name\":\"Owner\",\"Phone\":\"0911111111\",\"Address\":\"1 Main St\",\"ContactName\":\"Owner\"},"
                + "\"Receiver\":{\"Name\":\"Me\",\"Phone\":\"0922222222\",\"Address\":\"2 Side St\",\"ContactName\":\"Me\"}}", d.myToken);
        // A push is played through: pushLalaMoveInfo keeps the intent with the ChangeId, and
        // receiveLalaMoveInfo acts on it from host, which starts the record page.
        LalaMoveUtil.getInstance().pushLalaMoveInfo(new Intent().putExtra("ChangeId", d.changeId));
        LalaMoveUtil.getInstance().receiveLalaMoveInfo(host());
        open(LaLaMoveRecordActivity.class, waitForStart("the Lalamove record"));
        // Opening the record fills the QuotationData singleton from the stored order, so its
        // receiver address is the one that was booked.
        assertEquals("2 Side St", QuotationData.getInstance().getReceiverData().getAddress());
    }

    @Test
    public void job61_aTrackingInquiryOpensTheCourierPage() {
        // Accounts only: looking up a tracking number needs no deal.
        setUp("track");
        new TransferInquiryDeliveryPage(host());
        InquiryShippingActivity inquiry = open(InquiryShippingActivity.class, waitForStart("the inquiry page"));
        TextView method = inquiry.findViewById(R.id.textView_inquiry_delivery_methods);
        // The courier list arrives over the network, so each check taps the methods row again
        // until a courier name is written into it.
        waitFor("the couriers", () -> {
            inquiry.findViewById(R.id.textView_inquiry_delivery_methods).performClick();
            return method.getText().length() > 0;
        });
        inquiry.findViewById(R.id.button_inquiry_shipping_info).performClick();
        // Asking with an empty number shows a dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // no number yet
        ((EditText) inquiry.findViewById(R.id.editText_inquiry_delivery_number)).setText("TW42");
        inquiry.findViewById(R.id.button_inquiry_shipping_info).performClick();
        Intent web = waitForStart("the tracking page");
        // The tracking page is started with its URL under the key named InAppWebFrag.KEY_URL, and
        // the URL ends in the track path with the typed number.
        assertTrue(web.getStringExtra("InAppWebFrag.KEY_URL").endsWith("pay/track?trackingNum=TW42"));
    }

    @Test
    public void job61_aLalamoveInquiryShowsTheBookedOrder() {
        Deal d = dealt("lalatrack", false);
        signInAs(d.ownerToken);
        // The owner books the order, and its TransactionId is marked paid on the server store.
        String trans = JsonParser.parseString(call("POST", "api/LalaMove/AddOrder", "{\"ChangeID\":\"" + d.changeId + "\",\"TotalAmount\":150,\"Currency\":\"TWD\",\"CarType\":0,"
                + "\"Sender\":{\"Name\":\"Owner\",\"Phone\":\"0911111111\",\"Address\":\"1 Main St\",\"ContactName\":\"Owner\"},"
                + "\"Receiver\":{\"Name\":\"Me\",\"Phone\":\"0922222222\",\"Address\":\"2 Side St\",\"ContactName\":\"Me\"}}", d.ownerToken)).getAsJsonObject().get("TransactionId").getAsString();
        server.store().setPaid(trans, true);
        // Reading the order back gives its courier order number, the one a person would type in.
        String orderNo = JsonParser.parseString(call("POST", "api/LalaMove/GetLalaMoveOrder", "{\"ChangeID\":\"" + d.changeId + "\"}", d.ownerToken)).getAsJsonObject().get("LalaMoveOrderId").getAsString();

        new TransferInquiryDeliveryPage(host());
        InquiryShippingActivity inquiry = open(InquiryShippingActivity.class, waitForStart("the inquiry page"));
        TextView method = inquiry.findViewById(R.id.textView_inquiry_delivery_methods);
        WheelPicker wheel = inquiry.findViewById(R.id.delivery_type_picker);
        android.app.Dialog loading = ShadowDialog.getLatestDialog(); // shown while the two courier lists are fetched; each answer fills the wheel anew
        waitFor("the couriers", () -> !wheel.getData().isEmpty() && (loading == null || !loading.isShowing()));
        inquiry.findViewById(R.id.textView_inquiry_delivery_methods).performClick();
        // Each drag moves the wheel a little. At most 40 drags are tried until Lalamove shows, and
        // the assert after the loop fails if it never does.
        for (int i = 0; i < 40 && !"Lalamove".equals(method.getText().toString()); i++) drag(wheel, 12);
        assertEquals("Lalamove", method.getText().toString());
        ((EditText) inquiry.findViewById(R.id.editText_inquiry_delivery_number)).setText("NO-SUCH-ORDER");
        inquiry.findViewById(R.id.button_inquiry_shipping_info).performClick();
        // The expected alert text is the remote string for an unknown order id, read through the
        // same RemoteGetString the app uses.
        String notFound = RemoteGetString.getRemoteString(context(), "DeliveryInfo_Cant_Find_Order_ID");
        waitFor("the unknown order's alert", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && notFound.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()));
        // The alert is dismissed so that the next look-up's dialog or page is the latest one.
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) inquiry.findViewById(R.id.editText_inquiry_delivery_number)).setText(orderNo);
        inquiry.findViewById(R.id.button_inquiry_shipping_info).performClick();
        LalamoveOrderDetailActivity detail = open(LalamoveOrderDetailActivity.class, waitForStart("the Lalamove order detail"));
        assertEquals(orderNo, ((TextView) detail.findViewById(R.id.lalamove_order_no)).getText().toString());
        String status = ((TextView) detail.findViewById(R.id.lalamove_status)).getText().toString();
        // A new, paid order must show the status string for assigning a driver.
        assertEquals(RemoteGetString.getRemoteString(context(), "Lalamove_Status_Assigning_Driver"), status);
        assertTrue(status.length() > 0);
    }

    @Test
    public void job58_aCourierBookedThroughTheOldApiShowsOnTheDeliveryPageAndItsMolPageStaysUnpaid() {
        Deal d = dealt("mol", false);
        signInAs(d.ownerToken);
        // nothing in the app asks the older API for a quotation any more: the courier is booked as the delivery page's answers would book it
        String logistics = JsonParser.parseString(call("POST", "api/Logistics_Lalamove_Quotation", "{\"ChangeID\":\"" + d.changeId + "\",\"CountryCode\":\"TW\","
                + "\"Stop1_ContactName\":\"Owner\",\"Stop1_ContactPhone\":\"+886911111111\",\"Stop1_Address\":\"1 Main St\","
                + "\"Stop2_ContactName\":\"Me\",\"Stop2_ContactPhone\":\"+886922222222\",\"Stop2_Address\":\"2 Side St\",\"Remarks\":\"\"}", d.ownerToken))
                .getAsJsonObject().get("LogisticsID").getAsString();
        // Placing the order answers the courier's order number, which the delivery page must show
        // as its tracking code.
        String orderNo = JsonParser.parseString(call("POST", "api/Logistics_Lalamove_PlaceOrder", "{\"LogisticsID\":\"" + logistics + "\"}", d.ownerToken))
                .getAsJsonObject().get("LalamoveOrderNo").getAsString();

        new TransferCongratulationsPage(host(), d.productId);
        CongratulationsActivityWithPayment page = open(CongratulationsActivityWithPayment.class, waitForStart("the deal page"));
        waitFor("the other side's contact", () -> ((TextView) page.findViewById(R.id.autoFitTextView_exchange_user_name)).getText().toString().equals("Me"));
        page.findViewById(R.id.textView_delivery).performClick();
        OfferDeliveryActivity delivery = open(OfferDeliveryActivity.class, waitForStart("the delivery page"));
        TextView code = delivery.findViewById(R.id.textView_tracking_code);
        // The code fills in once the page has loaded the booking.
        waitFor("the booked courier", () -> code.getText().toString().equals(orderNo));
        assertEquals("2 Side St", ((EditText) delivery.findViewById(R.id.remoteEditText_lalamove_receiver_address)).getText().toString());
        assertTrue(!delivery.findViewById(R.id.linearLayout_store_info).isShown()); // no empty 7-ELEVEN store labels on a Lalamove booking

        // The older API gives the payment URL for the MOL payment type. It lies on the server's
        // base URL, which the last check here relies on.
        String url = JsonParser.parseString(call("POST", "api/Logistics_Lalamove_GetPaymentURL", "{\"LogisticsID\":\"" + logistics + "\",\"PaymentType\":\"MOL\"}", d.ownerToken))
                .getAsJsonObject().get("PaymentURL").getAsString();
        // TransferMolPaymentPage starts MolInAppWebViewActivity from the delivery page with that
        // URL.
        new TransferMolPaymentPage(delivery, url);
        MolInAppWebViewActivity mol = open(MolInAppWebViewActivity.class, waitForStart("the MOL page"));
        // Robolectric's WebView shadow records the last URL loaded, which must be the payment URL
        // unchanged.
        assertEquals(url, shadowOf((android.webkit.WebView) mol.findViewById(R.id.webView_udc)).getLastLoadedUrl());
        // The path after the server's base URL is fetched directly; with no payment set, the page
        // says not paid.
        assertTrue(call("GET", url.substring(server.baseUrl().length()), null, d.ownerToken).contains("not paid"));
    }

    @Test
    public void job57_sevenElevenStoreToStoreGetsAShippingCode() {
        Deal d = dealt("seven", false);
        signInAs(d.ownerToken);
        // Opened straight from the product with TransferDeliveryPage, not through the deal page.
        new TransferDeliveryPage(host(), d.productId);
        OfferDeliveryActivity delivery = open(OfferDeliveryActivity.class, waitForStart("the delivery page"));
        TextView type = pickFirstDeliveryType(delivery);
        WheelPicker wheel = delivery.findViewById(R.id.wheelPicker_delivery_type);
        // The wheel is dragged at most 40 times until the label reads KEY_PRESCO_SHIPPING.
        for (int i = 0; i < 40 && !GlobalConst.KEY_PRESCO_SHIPPING.equals(type.getText().toString()); i++) drag(wheel, 12);
        assertEquals(GlobalConst.KEY_PRESCO_SHIPPING, type.getText().toString());

        ((EditText) delivery.findViewById(R.id.remoteEditText_sender_name)).setText("Owner");
        ((EditText) delivery.findViewById(R.id.remoteEditText_sender_phone)).setText("0911111111");
        ((EditText) delivery.findViewById(R.id.remoteEditText_receiver_name)).setText("Me");
        ((EditText) delivery.findViewById(R.id.remoteEditText_receiver_phone)).setText("0922222222");
        delivery.findViewById(R.id.remoteTextView_get_track_number).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // no store picked yet
        ShadowDialog.getLatestDialog().dismiss();

        delivery.findViewById(R.id.remoteTextView_choose_store).performClick();
        // Choosing a store starts PrescoShippingWebViewActivity, the store map.
        Intent picker = waitForStart("the 7-ELEVEN store map");
        assertEquals(PrescoShippingWebViewActivity.class.getName(), picker.getComponent().getClassName());
        // the e-map page is outside: it answers through its script with the picked store (one of the operator's, AppTest)
        shadowOf(delivery).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PrescoShippingWebViewActivity.KEY_POI",
                "{\"storeid\":\"131386\",\"storename\":\"Xinyi Main\",\"storeaddress\":\"1 Main St, Taipei\"}"));
        // With a store picked, asking for the number again goes to the server.
        delivery.findViewById(R.id.remoteTextView_get_track_number).performClick();
        TextView code = delivery.findViewById(R.id.textView_tracking_code);
        // The code comes from the server, so only its first letter S is checked.
        waitFor("the shipping code", () -> code.getText().toString().startsWith("S"));
        // The product's stored delivery must hold the picked store id.
        assertTrue(call("GET", "api/Delivery?ProductID=" + d.productId, null, d.ownerToken).contains("131386"));
        // with the code, the page shows the store as the delivery and the store map answer it
        assertEquals("Xinyi Main", ((TextView) delivery.findViewById(R.id.remoteTextView_store_name)).getText().toString());
        TextView address = delivery.findViewById(R.id.remoteTextView_store_address);
        waitFor("the store's address", () -> "1 Main St, Taipei".equals(address.getText().toString()));
    }

    /** A slow finger drag up the wheel by dy pixels. */
    private static void drag(View wheel, int dy) {
        // Event times are taken from the shadowed uptime clock, and the wheel computes its speed
        // from these times, not from real time.
        long t = android.os.SystemClock.uptimeMillis();
        // Down at x 10, y 200, then four moves 500 ms apart, each dy higher, and up at 3 s. With
        // dy 12 that is 48 px over 3 s, a slow drag.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 200, 0));
        for (int i = 1; i <= 4; i++)
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 500, android.view.MotionEvent.ACTION_MOVE, 10, 200 - dy * i, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 3000, android.view.MotionEvent.ACTION_UP, 10, 200 - dy * 4, 0));
        for (int frame = 0; frame < 30; frame++) { // the frames that draw the settling wheel
            // later(16) moves the app's clock by one 60 Hz frame, and computeScroll then applies
            // the scroller's position for that time. Thirty frames cover about half a second.
            later(16);
            wheel.computeScroll();
        }
    }

    @Test
    public void job59_aLalamoveOrderIsQuotedPlacedAndPaid() {
        Deal d = dealt("courier", false);
        signInAs(d.ownerToken);
        new TransferCongratulationsPage(host(), d.productId);
        CongratulationsActivityWithPayment page = open(CongratulationsActivityWithPayment.class, waitForStart("the deal page"));
        waitFor("the other side's contact", () -> ((TextView) page.findViewById(R.id.autoFitTextView_exchange_user_name)).getText().toString().equals("Me"));
        page.findViewById(R.id.textView_delivery).performClick();
        OfferDeliveryActivity delivery = open(OfferDeliveryActivity.class, waitForStart("the delivery page"));
        TextView type = pickFirstDeliveryType(delivery);
        WheelPicker wheel = delivery.findViewById(R.id.wheelPicker_delivery_type);
        // Up to 60 drags until the type reads LALAMOVE, compared without regard to case.
        for (int i = 0; i < 60 && !"LALAMOVE".equalsIgnoreCase(type.getText().toString()); i++) drag(wheel, 12);
        // Sending with that type starts LaLaMoveMainActivity, the courier form.
        delivery.findViewById(R.id.remoteTextView_send).performClick();
        LaLaMoveMainActivity main = open(LaLaMoveMainActivity.class, waitForStart("the Lalamove page"));

        RecyclerView form = main.findViewById(R.id.r_recyclerView);
        // Rows 1 to 11 hold the addresses; row 12 holds the special needs, date, time, promo code,
        // total and confirm button.
        fillLalamoveForm(form);
        View bottom = formRow(form, 12);
        bottom.findViewById(R.id.layout_press).performClick(); // a special need: not to be pressed
        // The first confirm asks for a quotation. With the special need the total is 200 TWD,
        // against 150 for the second deal below, which has none.
        bottom.findViewById(R.id.confirm).performClick();
        TextView total = formRow(form, 12).findViewById(R.id.totalText);
        waitFor("the quotation", () -> total.getText().toString().equals("200 TWD"));
        // A second confirm, made once a quotation shows, places the order and starts the delivery
        // list.
        formRow(form, 12).findViewById(R.id.confirm).performClick();
        LaLaMoveDeliveryActivity order = open(LaLaMoveDeliveryActivity.class, waitForStart("the delivery list"));

        // Row 1 of the delivery list holds the terms tick and submit, and submit starts the
        // payment web page.
        View submit = row(order.findViewById(R.id.r_recyclerView), 1);
        submit.findViewById(R.id.layout_terms).performClick();
        submit.findViewById(R.id.submit).performClick();
        Intent pay = waitForStart("the payment page");
        assertEquals(LaLaMoveWebViewActivity.class.getName(), pay.getComponent().getClassName());
        String stored = call("POST", "api/LalaMove/GetLalaMoveOrder", "{\"ChangeID\":\"" + d.changeId + "\"}", d.ownerToken);
        // The stored order is pending with OrderStatus 0, carries the sender's county, district
        // and street joined without spaces, and has the quoted 200.
        assertTrue(stored, stored.contains("\"OrderStatus\":0") && stored.contains("Taipei CityDatong District1 Main St") && stored.contains("\"TotalAmount\":200"));
        // the invoice goes to the address the form holds for it: the sender's
        assertEquals("Taipei CityDatong District1 Main St", JsonParser.parseString(stored).getAsJsonObject().get("ReceiptAddress").getAsString());

        // the outside payment page answers paid; the payment is set only from test code
        server.store().setPaid(JsonParser.parseString(stored).getAsJsonObject().get("TransId").getAsString(), true);
        // The test answers for the outside payment page with errcode 00, and the page then checks
        // the order behind a spinner.
        shadowOf(order).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("errcode", "00"));
        android.app.Dialog checking = ShadowDialog.getLatestDialog(); // the spinner of the order check
        // The check opens the result page, which shows the order's number; by then the courier
        // form and the delivery page are both finishing.
        LaLaMoveTranResultActivity result = open(LaLaMoveTranResultActivity.class, waitForStart("the result page"));
        TextView number = row(result.findViewById(R.id.r_recyclerView), 0).findViewById(R.id.orderNumberText);
        assertEquals(JsonParser.parseString(stored).getAsJsonObject().get("LalaMoveOrderId").getAsString(), number.getText().toString());
        assertTrue(main.isFinishing() && delivery.isFinishing());
        // The order check's spinner must close once the check has answered.
        waitFor("the order check's spinner to close", () -> !checking.isShowing());

        // the next deal's order: its form shows no special need ticked, and is quoted the base fare
        Deal second = dealt("courier2", false);
        signInAs(second.ownerToken);
        QuotationData.getInstance().setChangeID(second.changeId); // as the deal page leaves it
        RecyclerView next = launch(LaLaMoveMainActivity.class, new Intent(context(), LaLaMoveMainActivity.class)).findViewById(R.id.r_recyclerView);
        formRow(next, 6).findViewById(R.id.layout_shippingAddress).performClick(); // the form shows the last order's same-address tick: off first
        fillLalamoveForm(next);
        // No special need was tapped, so the quote must be the base 150 TWD; a need left over from
        // the first order would give 200.
        formRow(next, 12).findViewById(R.id.confirm).performClick();
        TextView nextTotal = formRow(next, 12).findViewById(R.id.totalText);
        waitFor("the next quotation", () -> nextTotal.getText().toString().equals("150 TWD"));
    }

    @Test
    public void job59_anUnfilledFormOrAWrongPromoCodeGetsNoOrder() {
        Deal d = dealt("promo", false);
        signInAs(d.ownerToken);
        QuotationData.getInstance().setChangeID(d.changeId); // as the deal page leaves it
        LaLaMoveMainActivity main = launch(LaLaMoveMainActivity.class, new Intent(context(), LaLaMoveMainActivity.class));
        RecyclerView form = main.findViewById(R.id.r_recyclerView);
        // Confirm on an empty form is refused at once, with a toast naming the sender's name as
        // not filled in.
        formRow(form, 12).findViewById(R.id.confirm).performClick();
        assertEquals("寄件人名稱尚未填寫", ShadowToast.getTextOfLatestToast());

        fillLalamoveForm(form);
        ((EditText) formRow(form, 12).findViewById(R.id.promoCode)).setText("SAVE10");
        // The filled form with promo code SAVE10 is sent for a quote, and the server refuses it
        // with the wrong-code alert.
        formRow(form, 12).findViewById(R.id.confirm).performClick();
        waitFor("the refused quotation", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && "錯誤優惠碼".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()));
        // The confirm button keeps its quote label, so no quotation was taken.
        assertEquals("詢價", ((TextView) formRow(form, 12).findViewById(R.id.confirm)).getText().toString());
        // A second press must ask for a quote again, which shows up as a new dialog object with
        // the same message.
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        formRow(form, 12).findViewById(R.id.confirm).performClick(); // still asks for a quote, never places the order
        waitFor("the quotation refused again", () -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && "錯誤優惠碼".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()));
        // nextStarted returns null, so no page was started, neither the delivery list nor any
        // other.
        assertTrue(nextStarted() == null);
    }

    /** The delivery day shows as picked on every pick, in a zone whose date now is not UTC's. */
    @Test
    public void job59_aDeliveryDayPickedAgainShowsTheDayPicked() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default zone is chosen so that the local date differs from UTC's. For example, at
        // 05:00 UTC the zone Etc/GMT+12 (UTC−12) reads 17:00 of the day before, and at 15:00 UTC
        // the zone Etc/GMT-14 (UTC+14) reads 05:00 of the next day.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour() < 12 ? "Etc/GMT+12" : "Etc/GMT-14"));
        try {
            Deal d = dealt("day", false);
            signInAs(d.ownerToken);
            QuotationData.getInstance().setChangeID(d.changeId); // as the deal page leaves it
            RecyclerView form = launch(LaLaMoveMainActivity.class, new Intent(context(), LaLaMoveMainActivity.class)).findViewById(R.id.r_recyclerView);
            // Tomorrow in the zone just set, since Calendar.getInstance uses the default zone.
            java.util.Calendar tomorrow = java.util.Calendar.getInstance();
            tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
            // Picked twice: the second pick, made on a form that already shows a date, must show
            // the same day again.
            for (int pick = 0; pick < 2; pick++) {
                formRow(form, 12).findViewById(R.id.layout_date).performClick();
                // Tapping the date row shows a DatePickerDialog, which is the latest dialog.
                android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
                date.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
                date.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
                // The pick reaches the form through the main looper, so 100 ms of the app's clock
                // are run before the form is read.
                later(100);
                // %tF formats the Calendar in its own zone as year-month-day with hyphens, so the
                // expected text is the local day, not UTC's.
                assertEquals(String.format(java.util.Locale.ROOT, "%tF", tomorrow), ((TextView) formRow(form, 12).findViewById(R.id.dateText)).getText().toString());
            }
        } finally {
            // Restored so that later tests run in the zone they started with.
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** Fills the Lalamove form as a person does: names, phones, picked county and district, street, invoice address, date and time. */
    private static void fillLalamoveForm(RecyclerView form) {
        // Positions 1 to 5 are the sender, 6 the invoice-address tick, 7 to 11 the receiver, and
        // 12 the date and time; row 0 is not touched.
        type(form, 1, "Owner");
        type(form, 2, "0911111111");
        pick(form, 3, 0); // Taipei City
        pick(form, 4, 1); // Datong District
        type(form, 5, "1 Main St");
        formRow(form, 6).findViewById(R.id.layout_shippingAddress).performClick(); // invoice to the sender's address
        type(form, 7, "Me");
        type(form, 8, "0922222222");
        pick(form, 9, 1); // New Taipei City
        // The first district of the receiver's county.
        pick(form, 10, 0);
        type(form, 11, "2 Side St");
        // Tomorrow, so the picked day lies ahead of the device's now.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        formRow(form, 12).findViewById(R.id.layout_date).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        date.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        later(100); // the dialog hands its pick on through the main looper
        formRow(form, 12).findViewById(R.id.layout_time).performClick();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // A fixed noon, far from either end of the day.
        time.updateTime(12, 0);
        time.getButton(android.app.TimePickerDialog.BUTTON_POSITIVE).performClick();
        // Like the date, the time reaches the form through the main looper.
        later(100);
    }

    private static void type(RecyclerView form, int position, String text) {
        ((EditText) formRow(form, position).findViewById(R.id.inputInfo)).setText(text);
    }

    /** Opens the county or district list of a form row and picks the given entry. */
    private static void pick(RecyclerView form, int position, int choice) {
        // The tap shows a dialog with a list. row lays that list out so the entry at choice has a
        // view to tap.
        formRow(form, position).findViewById(R.id.layout_input).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        row(options, choice).performClick();
    }

    /** A row of the tall Lalamove form, laid out in full. */
    private static View formRow(RecyclerView form, int position) {
        // Measured and laid out 1080 px wide and 20000 px tall, so every row up to the twelfth
        // gets a view holder; findViewHolderForAdapterPosition returns null for a row that is not
        // laid out.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 20000);
        // The layout is redone on each call, so a row changed by an earlier tap is read as it is
        // now bound.
        return form.findViewHolderForAdapterPosition(position).itemView;
    }

    /** An accepted offer; by courier to a FamilyMart store when courier is set, else to meet. */
    private static Deal dealt(String name, boolean courier) {
        Deal d = offered(name);
        // With courier, the owner's form names store 2001 of provider type 2; otherwise it has
        // provider -1 and no store, which means a meeting.
        String form = courier
                ? "{\"Name\":\"Owner\",\"Mail\":\"o@example.com\",\"Mobile\":\"0911111111\",\"ShippingProviderType\":2,\"StoreId\":\"2001\",\"StoreName\":\"Store 2\",\"StoreAddress\":\"1 Main St\",\"UserId\":" + d.ownerId + "}"
                : "{\"Name\":\"Owner\",\"Mail\":\"o@example.com\",\"Mobile\":\"\",\"ShippingProviderType\":-1,\"UserId\":" + d.ownerId + "}";
        // DealOffer accepts the offer as the owner with that form, and the answer must be "1".
        assertEquals("1", call("POST", "api/DealOffer?changeID=" + d.changeId, form, d.ownerToken));
        if (courier) call("POST", "api/FillChangeForm?ChangeID=" + d.changeId, form.replace("Owner", "Me").replace(":" + d.ownerId + "}", ":" + d.myId + "}"), d.myToken);
        return d;
    }

    private static View row(RecyclerView list, int position) {
        // Like formRow but 4000 px tall. A row below that height gets no holder, and reading its
        // itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Switches the app to the account of token, as after logging on. */
    private static void signInAs(String token) {
        // The token goes into shared preferences in two ways and into ApiConst before the account
        // is read, since the api/User call and later screens act as this account.
        SharedPrefsData.setAccessToken(context(), token);
        SharedPrefsData.saveToken(context(), "28", token);
        ApiConst.TOKEN = token; // as the log-on screens set it
        // The signed-in account info is loaded from the server with the new token, so screens that
        // show the current user match it.
        UserProfile.setMyAccountInfo(context(), new Gson().fromJson(call("GET", "api/User", null, token), AccountInfo.class));
    }
}
