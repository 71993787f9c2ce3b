/*
 * Drives the app's screens under Robolectric against the test server that server.store(), call and
 * post reach, covering deal ratings and replies, deal histories, AI matches, bonus points on a
 * deposit fee and the PubCoin mall with its coupons. Most tests first build their data through the
 * API: deal() signs in two people, lists a product for each and has the owner accept the buyer's
 * offer. They then switch the app to one account with signInAs, open a screen through the app's
 * own Transfer* helpers or an Intent, act on its views, and check the result on screen and by
 * asking the API again. The server's store is shared by every test, so emails and product names
 * carry the deals counter or a time-based tag. Two @After methods reset the payment-release flag
 * and destroy any coupons screen left in the exchange field.
 */
package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimetor.swapub.activity.BonusRecordActivity;
import com.mimetor.swapub.ai.model.ExchangeAiDatas;
import com.mimetor.swapub.ai.ui.AiMatchActivity;
import com.mimetor.swapub.ai.ui.ExchangeAiOfferActivity;
import com.mimetor.swapub.ai.ui.ExchangeAiActivity;
import com.mimetor.swapub.payment.UseBonusActivity;
import com.mimetor.swapub.udclibrary.interfaces.TransferBonusRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferUseBonusPoint;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowDepositInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusPointInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusReason;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.UdcApplication;
import org.json.JSONObject;
import com.mimetor.swapub.activity.CongratulationsActivityWithPayment;
import com.mimetor.swapub.activity.DealRecordActivity;
import com.mimetor.swapub.index.ui.MainActivity;
import androidx.fragment.app.Fragment;
import com.mimetor.swapub.activity.ProfileActivity;
import com.mimetor.swapub.activity.ProfileRateActivity;
import com.mimetor.swapub.activity.RatingCommentActivity;
import com.mimetor.swapub.activity.TakeRatingActivity;
import com.mimetor.swapub.record.ui.OtherUserRecordActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealInfo;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileRatePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingCommentPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingPage;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.ui.BarCodeActivity;
import com.mimetor.swapub.point.ui.ExchangeActivity;
import com.mimetor.swapub.point.ui.PointExchangeActivity;
import com.mimetor.swapub.point.ui.PointsMallActivity;
import org.junit.After;
import org.junit.Before;
import android.os.Looper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Ratings and deal history, AI matching, PubCoin and bonus points. */
public class RatingAiPointsJobsTest extends AppTest {

    /** The strings MainActivity loads when the app starts. */
    @Before
    public void loadStrings() {
        // Runs before every test, so screens that read LanguageConfig's strings find them filled
        // in; a bare Activity built by Robolectric is the context handed to it.
        LanguageConfig.getInstance().setLanguageConfig(Robolectric.buildActivity(Activity.class).get());
    }

    /** A made deal: the buyer's offer of a book for the owner's lamp, accepted by the owner. */
    private static final class Deal {
        /**
         * Tokens are the ones signIn returned. productId is the owner's lamp and bookId the
         * buyer's book. changeId is the id AddOffer returned, which the rating calls also use as
         * the RatingID.
         */
        String ownerToken, buyerToken, productId, changeId, bookId;
        /**
         * User ids the store maps each token to, which the API bodies and the intent extras below
         * need as numbers.
         */
        int ownerId, buyerId;
    }

    /**
     * Static, so it keeps counting across the tests of a run; deal() and several tests bump it to
     * keep emails and names apart on the shared server.
     */
    private static int deals;

    /**
     * Builds the deal in the order the API needs: the owner and the lamp, the buyer and the book,
     * a message on the lamp, the buyer's offer on that message, and finally the owner's
     * acceptance. Each step feeds the next its id.
     */
    private static Deal deal() {
        Deal d = new Deal();
        String tag = "r" + (++deals) + System.nanoTime() % 100000;
        d.ownerToken = signIn("owner" + tag + "@example.com");
        d.ownerId = server.store().userOf(d.ownerToken);
        d.productId = postProduct(d.ownerToken, "Lamp " + tag, "");
        d.buyerToken = signIn("buyer" + tag + "@example.com");
        d.buyerId = server.store().userOf(d.buyerToken);
        String book = d.bookId = postProduct(d.buyerToken, "Book " + tag, "");
        // The answer is the new message id as a JSON string; removing the quotes leaves the bare
        // id that AddOffer's msgID takes.
        String msg = call("POST", "api/Message?productID=" + d.productId + "&type=0", "", d.buyerToken).replace("\"", "");
        // The offer holds only the buyer's book, with 0 TWD of money, and a ChangeForm with
        // ShippingProviderType -1. The quotes are stripped from the returned change id as for the
        // message.
        d.changeId = call("POST", "api/AddOffer?msgID=" + msg, "{\"Items\":[\"" + book + "\"],\"OfferMoney\":{\"Type\":\"TWD\",\"Value\":0},\"Type\":0,"
                + "\"ChangeForm\":{\"Name\":\"Buyer\",\"Mail\":\"b@example.com\",\"Mobile\":\"\",\"ShippingProviderType\":-1}}", d.buyerToken).replace("\"", "");
        // The owner accepts the offer. Any answer other than "1" fails the test here, before a
        // half-made deal reaches the caller.
        assertEquals("1", call("POST", "api/DealOffer?changeID=" + d.changeId, "{\"Name\":\"Owner\",\"ShippingProviderType\":-1,\"UserId\":" + d.ownerId + "}", d.ownerToken));
        return d;
    }

    /** Switches the app to the account of token, as after logging on. */
    private static void signInAs(String token) {
        // An account fetch an earlier test's screen started (UserProfile empty) would store its account over this one when it answers
        waitFor("the app's earlier requests", () -> appRequests().getActiveCount() == 0);
        // Runs now whatever those finished requests posted to the main thread, so their callbacks
        // cannot overwrite the account written below.
        shadowOf(Looper.getMainLooper()).idle();
        // The token goes into both stores SharedPrefsData keeps. The account api/User returns for
        // it then becomes the app's own, so screens read this person's ID and profile.
        SharedPrefsData.setAccessToken(context(), token);
        SharedPrefsData.saveToken(context(), "28", token);
        UserProfile.setMyAccountInfo(context(), new Gson().fromJson(call("GET", "api/User", null, token), AccountInfo.class));
    }

    /** The buyer rates the owner through the rating page the deal's screens open. */
    private static Deal rated(int stars, String comment) {
        // Every call to rated makes a new deal, so each test gets a rating nobody else has
        // touched.
        Deal d = deal();
        signInAs(d.buyerToken);
        // The ProductDeal query asks for the product, both users, the offer and the deal target.
        // That parsed deal info is what TransferRatingPage starts the rating page with.
        new TransferRatingPage(host(), GetDealInfo.parseData(call("GET", "api/ProductDeal?changeID=" + d.changeId + "&Product=true&OwnerUser=true&Offer=true&OfferUser=true&DealTarget=true", null, d.buyerToken)));
        TakeRatingActivity page = launch(TakeRatingActivity.class, waitForStart("the rating page"));
        BaseRatingBar bar = page.findViewById(R.id.baseRatingBar);
        // Robolectric lays nothing out by itself, so the bar is measured and placed at 500 by 100
        // px; without a width, a touch position would map to no star.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, 100);
        // Aims at the middle of the chosen star, one fifth of the width per star. For stars = 4
        // the result is 500 * 3.5 / 5 = 350 px, inside the fourth slot from 300 to 400.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        // A down and an up at the same point act as a tap; y = 50 is halfway down the 100 px
        // height.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
        ((EditText) page.findViewById(R.id.editText_comment)).setText(comment);
        page.findViewById(R.id.send_btn).performClick();
        // Sending runs in the background, so the test polls the owner's view of the rating, keyed
        // by the change id, until the comment appears.
        waitFor("the stored rating", () -> call("GET", "api/GetStarRatingComments?RatingID=" + d.changeId, null, d.ownerToken).contains(comment));
        return d;
    }

    @Test
    public void job62_theBuyerRatesTheOwnerAfterTheDeal() {
        Deal d = rated(4, "Smooth swap");
        JsonObject stored = JsonParser.parseString(call("GET", "api/GetStarRatingComments?RatingID=" + d.changeId, null, d.ownerToken)).getAsJsonObject();
        // Both the stars the touch chose and the buyer as the rating's author have to come back
        // from the server.
        assertEquals(4, stored.get("StarRating").getAsInt());
        assertEquals(d.buyerId, stored.get("AccountID").getAsInt());
    }

    @Test
    public void job62_aRatingWithoutACommentIsNotSent() {
        Deal d = deal();
        signInAs(d.buyerToken);
        new TransferRatingPage(host(), GetDealInfo.parseData(call("GET", "api/ProductDeal?changeID=" + d.changeId + "&Product=true&OwnerUser=true&Offer=true&OfferUser=true&DealTarget=true", null, d.buyerToken)));
        TakeRatingActivity page = launch(TakeRatingActivity.class, waitForStart("the rating page"));
        // The comment is left empty, so sending should stop at the dialog asserted next.
        page.findViewById(R.id.send_btn).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        // Gives a request that might have been sent time to start, then waits until the app's
        // requests are done, so the check below sees the server after any such request.
        later(500);
        waitFor("the app's requests", () -> appRequests().getActiveCount() == 0);
        assertTrue(call("GET", "api/GetStarRatingComments?RatingID=" + d.changeId, null, d.buyerToken).contains("\"AllowEdit\":false")); // no rating of mine is kept
    }

    @Test
    public void job63_theOwnersRatingsListShowsTheBuyersRating() {
        // The buyer views the owner's ratings. The owner is new for this deal, so exactly one row
        // is expected.
        Deal d = rated(5, "Great lamp owner");
        signInAs(d.buyerToken);
        new TransferProfileRatePage(host(), d.ownerId);
        ProfileRateActivity list = launch(ProfileRateActivity.class, waitForStart("the ratings"));
        RecyclerView ratings = list.findViewById(R.id.recyclerView_rating);
        waitFor("the rating row", () -> ratings.getAdapter() != null && ratings.getAdapter().getItemCount() == 1);
    }

    @Test
    public void job64_theRatedOwnerRepliesUnderTheRating() {
        Deal d = rated(3, "Late but fine");
        // The rated owner, not the buyer, opens the thread, because the reply must come from the
        // rated side.
        signInAs(d.ownerToken);
        new TransferRatingCommentPage(host(), d.changeId);
        RatingCommentActivity thread = launch(RatingCommentActivity.class, waitForStart("the rating thread"));
        RecyclerView comments = thread.findViewById(R.id.recyclerView_rating);
        // The list counts two items once the rating has loaded, and one more after the reply.
        waitFor("the rating", () -> comments.getAdapter().getItemCount() == 2);
        ((EditText) thread.findViewById(R.id.editText_message)).setText("Sorry for the wait");
        thread.findViewById(R.id.imageView_message_send).performClick();
        waitFor("the reply in the thread", () -> comments.getAdapter().getItemCount() == 3);
        // The reply is read back with the buyer's token, which shows it is stored where the rater
        // sees it, not only in the owner's list.
        assertTrue(call("GET", "api/GetStarRatingComments?RatingID=" + d.changeId, null, d.buyerToken).contains("Sorry for the wait"));
    }

    @Test
    public void job65_anotherUsersDealHistoryListsTheirDeal() {
        Deal d = deal();
        // The viewer is in neither side of the deal, so the screen must list someone else's deal.
        signInAs(signIn("viewer" + System.nanoTime() + "@example.com")); // a third person looks at the offering side's deals
        // the screen asks for deals up to the device's time, to the second (Robolectric's clock starts at 1970)
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); }
        // Copies the host's clock into Robolectric's device clock after the 1.1 s wait, so the
        // deal's second is already past when the screen asks up to "now".
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // UserId is the buyer, the offering side, whose history should hold this deal.
        Intent open = new Intent(context(), OtherUserRecordActivity.class).putExtra("UserId", d.buyerId);
        OtherUserRecordActivity records = launch(OtherUserRecordActivity.class, open);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Counting laid-out children rather than adapter items waits until the row's views exist
        // to be clicked.
        waitFor("the deal row", () -> list.getChildCount() >= 1);
        // each avatar of the row opens the profile of the person it shows: the deal's owner, then the offering side
        list.getChildAt(0).findViewById(R.id.avatar_owner).performClick();
        // waitForStartOf hands back the Intent the click started. The AccountInfo parcelable in it
        // tells whose profile opens.
        assertEquals(d.ownerId, ((AccountInfo) waitForStartOf(ProfileActivity.class).getParcelableExtra("AccountInfo")).getID());
        list.getChildAt(0).findViewById(R.id.avatar_other).performClick();
        assertEquals(d.buyerId, ((AccountInfo) waitForStartOf(ProfileActivity.class).getParcelableExtra("AccountInfo")).getID());
        // The notice below is the buyer's, so the app has to act as the buyer to open it.
        signInAs(d.buyerToken);
        // the offering side's ways to its deal page: the deal notice, as the Notifications tab's row opens it, and the book it offered, as its dealt items open it
        JsonObject notice = JsonParser.parseString(call("GET", "api/Notification/GetListByType?groupType=1", null, d.buyerToken)).getAsJsonArray().get(0).getAsJsonObject();
        // Asserts the notice's Type is 10 before its RelationID is used to open the deal page.
        assertEquals(10, notice.get("Type").getAsInt());
        new TransferCongratulationsPage(host(), notice.get("RelationID").getAsString());
        waitForStartOf(CongratulationsActivityWithPayment.class);
        // The same helper, given the offered book's id instead of the notice's RelationID, must
        // reach the same screen.
        new TransferCongratulationsPage(host(), d.bookId);
        waitForStartOf(CongratulationsActivityWithPayment.class);
    }

    /** The payment flow is released only where a test says so. */
    @After
    public void paymentFlowUnreleased() {
        // job66 turns the flag on; resetting it after every test keeps the deal list's filter
        // hidden for tests that do not ask for it.
        UserProfile.setIsPaymentRelease(false);
    }

    /** Opens the main screen, taps the Me tab and there the deal history button; returns the page the app asks for. */
    private static Intent dealHistoryFromTheMeTab() {
        // setup() takes MainActivity through create, start and resume, so its tabs can be tapped
        // at once.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        try {
            main.get().findViewById(R.id.aboutMeLayout).performClick();
            // A one-element array lets the lambda hand the found view out, since a lambda can only
            // capture effectively final locals.
            View[] button = new View[1];
            waitFor("the deal history button on the Me tab", () -> {
                Fragment me = main.get().getSupportFragmentManager().findFragmentByTag("ProfileFragment");
                // The fragment, or its view, may not exist yet while the tab switches; null keeps
                // the wait going instead of throwing.
                button[0] = me == null || me.getView() == null ? null : me.getView().findViewById(R.id.deal_history_btn);
                // Being shown and having a height means the button is laid out on screen, so the
                // click acts like a real tap.
                return button[0] != null && button[0].isShown() && button[0].getHeight() > 0;
            });
            button[0].performClick();
            // Returns the started Intent rather than launching it, so the caller launches
            // DealRecordActivity with exactly what the Me tab asked for.
            return waitForStartOf(DealRecordActivity.class);
        } finally {
            // Runs even when a wait fails, so no MainActivity stays alive into later tests.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void job66_myDealHistoryListsTheDeal() {
        Deal d = deal();
        UserProfile.setIsPaymentRelease(true); // as the app holds it once it has asked: the deal list's filter shows
        signInAs(d.ownerToken);
        DealRecordActivity records = launch(DealRecordActivity.class, dealHistoryFromTheMeTab());
        RecyclerView list = records.findViewById(R.id.record_recyclerView);
        // The owner's history must hold at least this deal, though earlier deals of the shared
        // server may not count here since the owner is new.
        waitFor("the deal row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        // the card shows the other side, whose avatar opens their profile
        waitFor("the card", () -> list.getChildCount() > 0);
        ((AvatarView) list.getChildAt(0).findViewById(R.id.avatarView_multipleProduct)).getImageView().performClick();
        waitForStartOf(ProfileActivity.class);
        // the filter by deals with a performance bond, which this one has not (the filter shows once the payment flow is released)
        assertEquals(View.VISIBLE, records.findViewById(R.id.linearLayout_choose_title).getVisibility());
        // Opens the filter, then picks its third choice, the deals with a performance bond.
        records.findViewById(R.id.linearLayout_choose_title).performClick();
        records.findViewById(R.id.remoteTextView_choose_item3).performClick();
        // The one deal has no bond, so the list must drop to zero rows.
        waitFor("no deal with a bond", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void job69_anAiMatchForAWantedProductShowsMyItemItsOwnerWants() {
        String owner = signIn("ai69owner" + (++deals) + "@example.com");
        // The third argument of postProduct is extra JSON text starting with a comma; here it
        // gives the lamp a Wants list naming a picture book.
        String lamp = postProduct(owner, "Old lamp", ",\"Wants\":{\"Data\":[\"picture book\"]}");
        String token = signIn("ai" + deals + "@example.com"); // a run before has its own picture book
        postProduct(token, "Picture book", "");
        // The extras give the screen the wanted product, its name, an empty image and its owner's
        // id, as the screen reads them to ask for matches.
        Intent open = new Intent(context(), ExchangeAiActivity.class).putExtra("ProductID", lamp).putExtra("ProductImage", "")
                .putExtra("ProductName", "Old lamp").putExtra("ProductOwnerID", server.store().userOf(owner));
        ExchangeAiActivity ai = launch(ExchangeAiActivity.class, open);
        RecyclerView rows = ai.findViewById(R.id.recyclerView);
        // Waits for exactly one match row and for "60%" on screen together, since the row can
        // exist before its text is bound.
        waitFor("the match row", () -> rows.getAdapter().getItemCount() == 1 && shows(ai, "60%"));
        assertEquals(View.GONE, ai.findViewById(R.id.empty_layout).getVisibility());
        assertTrue(call("GET", "api/GetUserMatchHistory?productId=" + lamp, null, token).contains("Picture book")); // kept for the next visit
    }

    /** A match row hands its match on through ExchangeAiDatas; the test hands one on as the row does. */
    @Test
    public void job70_proposingAnAiMatchFirstAsksToVerifyThePhone() {
        Deal d = deal();
        signInAs(d.buyerToken);
        // Puts a match in the singleton the offer screen reads: one path holding the owner's lamp,
        // with Score 0.9 and IsChanged false.
        ExchangeAiDatas.getInstance().setExchangeAiDatas(new Gson().fromJson("{\"MatchPath\":[[{\"_id\":\"" + d.productId + "\",\"ProductName\":\"Matched lamp\","
                + "\"Owner\":{\"ID\":" + d.ownerId + ",\"Name\":\"Owner\"},\"PictureUrls\":[],\"Status\":1}]],\"Score\":0.9,\"IsChanged\":false}", ExchangeAiDatas.class));
        Intent open = new Intent(context(), ExchangeAiOfferActivity.class).putExtra("ProductID", d.productId).putExtra("ProductImage", "")
                .putExtra("ProductName", "My book").putExtra("FromPage", 1);
        ExchangeAiOfferActivity offer = launch(ExchangeAiOfferActivity.class, open);
        // The matched item's name must show exactly once the screen opens, proving it read the
        // singleton.
        assertTrue(showsExactly(offer.getWindow().getDecorView(), "Matched lamp"));
        offer.findViewById(R.id.submit_btn).performClick();
        // With the account as api/User returned it, submitting must start an activity whose class
        // name ends in OTPActivity, not send the offer.
        waitFor("the phone check", () -> { Intent i = nextStarted(); return i != null && i.getComponent().getClassName().endsWith("OTPActivity"); });
    }

    @Test
    public void job70_aVerifiedPersonsAiMatchedOfferIsSent() {
        String owner = signIn("aiowner" + (++deals) + "@example.com");
        String lamp = postProduct(owner, "AI lamp", "");
        String me = signIn("aibuyer" + deals + "@example.com");
        String book = postProduct(me, "AI book", "");
        // The account is changed only on the app's side; the server is not told the phone was
        // verified.
        JsonObject account = JsonParser.parseString(call("GET", "api/User", null, me)).getAsJsonObject();
        account.getAsJsonObject("Verification").addProperty("PhoneNumberVerified", true); // as after the OTP check
        UserProfile.setMyAccountInfo(context(), new Gson().fromJson(account, AccountInfo.class));
        // This match path holds only my own book, which the offer will give for the lamp.
        ExchangeAiDatas.getInstance().setExchangeAiDatas(new Gson().fromJson("{\"MatchPath\":[[{\"_id\":\"" + book + "\",\"ProductName\":\"AI book\",\"PictureUrls\":[]}]],\"Score\":0.8}", ExchangeAiDatas.class));
        ExchangeAiOfferActivity offer = launch(ExchangeAiOfferActivity.class, new Intent(context(), ExchangeAiOfferActivity.class)
                .putExtra("ProductID", lamp).putExtra("ProductImage", "").putExtra("ProductName", "AI lamp").putExtra("FromPage", 1));
        offer.findViewById(R.id.submit_btn).performClick();
        // The screen finishing is the sign that the offer went through.
        waitFor("the sent offer", offer::isFinishing);
        // The newest entry of my offers with status 0 must name both the lamp and the book.
        JsonObject sent = JsonParser.parseString(call("GET", "api/OfferingLists?status=0&maxTime=", null, me)).getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(sent.toString().contains(lamp) && sent.toString().contains(book));
        // the new offer's summary mail is started with its ChangeID
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.mimetor.swapub.udclibrary.service.OfferSendMailService", mail.getComponent().getClassName());
        // The mail service's ChangeID must be the id of this very offer, found quoted in its JSON.
        assertTrue(sent.toString().contains("\"" + mail.getStringExtra("ChangeID") + "\""));
    }

    @Test
    public void job71_anAiMatchNotificationListsTheMatchOfMyNewItem() {
        // The tag keeps the clock's name unique across runs, so only this run's kettle wants it.
        String clock = "Brass clock " + (++deals) + System.nanoTime() % 100000; // this run's own: a kettle a run before listed wants only its own clock
        postProduct(signIn("ainote71owner" + deals + "@example.com"), clock, "");
        String me = signIn("ainote" + deals + "@example.com");
        postProduct(me, "Copper kettle", ",\"Wants\":{\"Data\":[\"" + clock + "\"]}"); // my new item wants theirs
        signInAs(me);
        // the count of AI notices that the Notifications tab's AI badge shows, as the app reads it
        UdcApplication app = (UdcApplication) RuntimeEnvironment.getApplication();
        // A fresh NotificationCount clears the count, so the wait below cannot pass on an old
        // value.
        UserProfile.setNotificationCount(new com.mimetor.swapub.udclibrary.objects.swapub.NotificationCount()); // an earlier account's count is not mine
        waitFor("the AI notice count", () -> {
            // Each poll asks the app to fetch the count again, then reads what UserProfile holds.
            app.getNotificationCount();
            return UserProfile.getNotificationCount() != null && UserProfile.getNotificationCount().getmAIMatchCount() == 1;
        });
        JsonObject notice = JsonParser.parseString(call("GET", "api/Notification/GetListByType?groupType=3", null, me)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1", notice.getAsJsonArray("ArguStr").get(0).getAsString()); // one item matched
        // ArguStr holds the matched count at index 0 and the day at index 2, written yyyy/MM/dd.
        assertTrue(notice.getAsJsonArray("ArguStr").get(2).getAsString().matches("\\d{4}/\\d{2}/\\d{2}")); // the day, which the notice's row shows as it is
        // as the AI list of the notifications tab opens it
        Intent open = new Intent(context(), AiMatchActivity.class).putExtra("FilterDate", notice.getAsJsonArray("ArguStr").get(2).getAsString())
                .putExtra("notificationId", notice.get("ID").getAsString());
        AiMatchActivity matches = launch(AiMatchActivity.class, open);
        RecyclerView list = matches.findViewById(R.id.recyclerView);
        // The row joins my new item's name and the matched clock's name with "與".
        waitFor("the match row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && shows(matches, "Copper kettle與" + clock));
    }

    /** As the payment page does: the fee of the deposit and the bonus the person wants (none yet). */
    private static UseBonusActivity useBonusForFee(int points, int fee) throws Exception {
        // A new account each time, given exactly the points the test asks for, so the terms dialog
        // shows and the balance is known.
        int me = server.store().userOf(signIn("bonus" + (++deals) + "@example.com"));
        server.store().setPoints(me, points);
        // The deposit has a 1000 bond, the test's fee and a total of 1100. The bonus wanted so far
        // is 0, the last argument.
        new TransferUseBonusPoint(host(), null, new PaymentFlowDepositInfo(new JSONObject("{\"PerformanceBond\":1000,\"Fee\":" + fee + ",\"Total\":1100,\"Currency\":1}")), 0);
        agreeBonusTerms();
        return launch(UseBonusActivity.class, waitForStart("the bonus page"));
    }

    /** The bonus points' terms, shown the first time a person uses bonus points: read to the end, then agreed. */
    private static void agreeBonusTerms() {
        // The terms count as shown only when the latest dialog is up and holds its WebView.
        waitFor("the bonus terms", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.webView) != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.ok_button).performClick(); // "next" scrolls the terms down
        // Lets the scroll posted by the first tap run, so the second tap finds the terms at their
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        terms.findViewById(R.id.ok_button).performClick(); // at their end it agrees
        // Agreeing must close the dialog; a dialog still open would cover the page the caller
        // launches next.
        assertTrue(!terms.isShowing());
    }

    @Test
    public void job74_bonusPointsPayPartOfTheFee() throws Exception {
        UseBonusActivity page = useBonusForFee(300, 100);
        assertEquals("300", text(page.getWindow().getDecorView(), R.id.my_bonus_number));
        // With 300 points and a fee of 100, the page offers at most 30 off.
        assertEquals("30", text(page.getWindow().getDecorView(), R.id.most_discount_text_view));
        ((EditText) page.findViewById(R.id.my_discount_edit_text)).setText("20");
        // 20 off leaves 100 of the 300 points, so it costs 200, ten points for each unit off.
        assertEquals("100", text(page.getWindow().getDecorView(), R.id.remain_bonus_number));
        page.findViewById(R.id.confirm_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The amount typed comes back to the caller as DiscountUserWant.
        assertEquals(20, shadowOf(page).getResultIntent().getIntExtra("DiscountUserWant", 0));
    }

    @Test
    public void job74_moreThanTheBonusCoversIsNotTaken() throws Exception {
        // At the same rate, 15 off would cost 150 points, more than the 100 this account holds.
        UseBonusActivity page = useBonusForFee(100, 100);
        ((EditText) page.findViewById(R.id.my_discount_edit_text)).setText("15");
        page.findViewById(R.id.confirm_button).performClick();
        // Confirming an amount the points cannot cover keeps the page open and sets no result.
        assertTrue(!page.isFinishing() && shadowOf(page).getResultIntent() == null);
    }

    /**
     * Bonus points show only where the server releases them (launch_bonus, as the main screen
     * loads it, and payment in the person's country).
     */
    private static void releaseBonus(boolean on) {
        // Both switches are set on the server: launch_bonus and IsPaymentFlowRelease ("1" or "0").
        server.store().setConfig("launch_bonus", String.valueOf(on));
        server.store().setConfig("IsPaymentFlowRelease", on ? "1" : "0");
        // The client config is reloaded and the payment check asked again, so the app picks up
        // both values.
        loadClientConfig();
        ((UdcApplication) context()).checkIsPaymentFlowRelease();
        // Waits until the app holds both values as asked, because the reloads answer in the
        // background.
        waitFor("the bonus release", () -> String.valueOf(on).equals(UserProfile.getServerConfig("launch_bonus")) && UserProfile.isPaymentRelease() == on);
    }

    @Test
    public void job75_theBonusRecordsListEachChangeWithItsReason() throws Exception {
        String token = signIn("records" + (++deals) + "@example.com");
        signInAs(token);
        int me = server.store().userOf(token);
        // A gain of 40 and a use of 15 leave a balance of 25, as asserted below.
        server.store().addBonus(me, BonusReason.Add_Paid_PerformanceBond, 40);
        server.store().addBonus(me, BonusReason.Use_PerformanceBondDiscount, -15);
        // The try/finally turns the release off again even when an assertion fails, so later tests
        // start with bonus points hidden.
        releaseBonus(true);
        try {
            // as the profile's bonus row does
            new TransferBonusRecordPage(host(), new BonusPointInfo(new JSONObject(call("GET", "api/GetBonusPoint", null, token))));
            agreeBonusTerms();
            BonusRecordActivity records = launch(BonusRecordActivity.class, waitForStart("the bonus records"));
            assertTrue(!records.isFinishing());
            assertEquals("25", text(records.getWindow().getDecorView(), R.id.user_bonus_number));
            RecyclerView list = records.findViewById(R.id.recyclerView_bonus);
            // The newest change, the use, comes first, and the gain second.
            View used = row(list, 0), earned = row(list, 1);
            // Each row's title is the remote string keyed by its BonusReason.
            assertEquals(RemoteGetString.getRemoteString(context(), "BonusRecordView_Use_PerformanceBondDiscount"), text(used, R.id.item_name));
            // The sign and the number sit in separate views, so both are joined before comparing.
            assertEquals("-15", text(used, R.id.item_add_or_minus) + text(used, R.id.item_bonus_number));
            assertEquals(RemoteGetString.getRemoteString(context(), "BonusRecordView_Add_Paid_PerformanceBond"), text(earned, R.id.item_name));
            assertEquals("+40", text(earned, R.id.item_add_or_minus) + text(earned, R.id.item_bonus_number));
        } finally {
            releaseBonus(false);
        }
    }

    @Test
    public void job75_withoutTheBonusReleasedTheRecordsScreenCloses() throws Exception {
        // Nothing is released here, so the bonus switches stay off as the earlier finally left
        // them.
        String token = signIn("norecords" + (++deals) + "@example.com"); // the terms show only to who has not agreed yet
        signInAs(token);
        new TransferBonusRecordPage(host(), new BonusPointInfo(new JSONObject(call("GET", "api/GetBonusPoint", null, token))));
        agreeBonusTerms();
        BonusRecordActivity records = launch(BonusRecordActivity.class, waitForStart("the bonus records"));
        // Opened with no release, the records screen finishes by itself.
        assertTrue(records.isFinishing());
    }

    /** The visible rows of a list, once laid out. */
    private static View row(RecyclerView list, int i) {
        // Measuring and laying out inside the wait lets new rows bound since the last try get
        // views. The index counts laid-out children, not adapter positions.
        waitFor("row " + i, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > i;
        });
        return list.getChildAt(i);
    }

    private static String text(View v, int id) {
        // String.valueOf turns the CharSequence of getText into a String for equals and matches.
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    /** Opens the mall (one category: the server is shared by the tests), picks the named product and confirms redeeming it. */
    private static Dialog redeemFromMall(String name) {
        PointsMallActivity mall = launch(PointsMallActivity.class, new Intent(context(), PointsMallActivity.class));
        RecyclerView grid = mall.findViewById(R.id.recyclerView);
        View item = row(grid, 0);
        // Steps through rows until the name matches. A name never shown ends the search in row's
        // wait for an index that does not appear.
        for (int i = 0; !name.equals(text(item, R.id.product_name)); ) item = row(grid, ++i);
        item.findViewById(R.id.product_layout).performClick();
        PointExchangeActivity page = launch(PointExchangeActivity.class, waitForStart("the product page"));
        page.findViewById(R.id.btn).performClick();
        // The confirm dialog the button opened. The same dialog later shows the server's answer,
        // so it is returned to the caller.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ok_button).performClick();
        return d;
    }

    @Test
    public void job72_redeemingAMallProductSpendsPubCoinAndOpensMyCoupons() {
        int me = server.store().userOf(signIn("mall@example.com"));
        server.store().setPoints(me, 500);
        // The Coffee coupon costs 120.
        server.store().addMallProduct("Coupons", "Coffee coupon", 120, 3);
        Dialog d = redeemFromMall("Coffee coupon");
        waitFor("the redeemed answer", () -> String.valueOf(LanguageConfig.getInstance().Exchange_successfully).equals(text(d.getWindow().getDecorView(), R.id.title)));
        // 500 - 120 = 380 must be left on the server.
        assertEquals(380, server.store().points(me));
        d.findViewById(R.id.ok_button).performClick();
        // Tapping OK on the success dialog must open the coupons screen.
        waitFor("my coupons", () -> { Intent i = nextStarted(); return i != null && ExchangeActivity.class.getName().equals(i.getComponent().getClassName()); });
    }

    @Test
    public void job72_tooFewPubCoinIsRefusedAndNothingIsSpent() {
        int me = server.store().userOf(signIn("poor@example.com"));
        server.store().setPoints(me, 50);
        server.store().addMallProduct("Coupons", "Cake coupon", 120, 3);
        Dialog d = redeemFromMall("Cake coupon");
        waitFor("the refusal", () -> String.valueOf(LanguageConfig.getInstance().Not_enough_points).equals(text(d.getWindow().getDecorView(), R.id.message)));
        // 50 is below the price of 120, so the balance must stay at 50.
        assertEquals(50, server.store().points(me));
    }

    /** The coupons screen goes away as it does when left. */
    @After
    public void closeExchange() {
        // Null unless the test built the coupons screen.
        if (exchange != null) exchange.pause().stop().destroy();
    }

    /**
     * JUnit makes a new test object for every test, so this field only ever holds the current
     * test's screen.
     */
    private ActivityController<ExchangeActivity> exchange;

    @Test
    public void job73_aRedeemedCouponShowsItsBarcodeCanBeMarkedUsedAndMyPubCoinShowsTheRest() {
        String token = signIn("coupon@example.com");
        int me = server.store().userOf(token);
        // 200 points minus the ticket's price of 150 leaves 50 for the PubCoin tab checked below.
        server.store().setPoints(me, 200);
        String product = server.store().addMallProduct("Coupons", "Movie ticket", 150, 1);
        // The coupon is redeemed straight through the API; only the coupons screen itself is under
        // test.
        assertEquals("1", post("api/RedeemPointMallProduct?productId=" + product + "&accessToken=" + token, ""));
        Intent open = new Intent(context(), ExchangeActivity.class).putExtra(ExchangeActivity.TAB_INDEX, 0);
        exchange = Robolectric.buildActivity(ExchangeActivity.class, open).setup();
        ExchangeActivity coupons = exchange.get();
        View row = row(coupons.findViewById(R.id.point_container).findViewById(R.id.recyclerView), 0);
        assertEquals("Movie ticket", text(row, R.id.name));
        // The message shows the actual text if the validity line does not match the expected
        // format.
        assertTrue(text(row, R.id.serial_number_valid_date), text(row, R.id.serial_number_valid_date).matches("序號效期：\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        String serial = text(row, R.id.serial_number);
        row.findViewById(R.id.btn).performClick();
        BarCodeActivity barcode = launch(BarCodeActivity.class, waitForStart("the barcode"));
        // The barcode page shows the same serial as the coupon row, and it must have drawn a
        // bitmap for the code.
        assertEquals(serial, text(barcode.findViewById(android.R.id.content), R.id.content));
        assertNotNull(((BitmapDrawable) ((ImageView) barcode.findViewById(R.id.code)).getDrawable()).getBitmap());
        barcode.findViewById(R.id.used_btn).performClick();
        // The cancel button appears once the coupon is marked used.
        waitFor("the used mark", () -> barcode.findViewById(R.id.cancel_btn).getVisibility() == View.VISIBLE);
        // The used coupon must show up in the list the API returns for type 2.
        assertTrue(call("GET", "api/GetMyCoupon?type=2&page=1", null, token).contains(serial));

        ((TabLayout) coupons.findViewById(R.id.toolbar).findViewById(R.id.tabs)).getTabAt(1).select();
        java.util.function.Supplier<Fragment> pubCoin = () -> coupons.getSupportFragmentManager().findFragmentByTag("MyPointFragment");
        // The balance must read 50 after the 150 spent.
        waitFor("my PubCoin", () -> pubCoin.get() != null && pubCoin.get().getView() != null
                && "50".equals(text(pubCoin.get().getView(), R.id.current_point)));
        RecyclerView history = pubCoin.get().getView().findViewById(R.id.recyclerView);
        // Laying out at least two rows makes sure the spending row has a view to check.
        row(history, 1);
        assertTrue(showsExactly(history, "-150"));
    }

    /** Turned while scrolled down, my PubCoin lays its history out from there first; the day still marks only the day's first row. */
    @Test
    public void job73_myPubCoinTurnedWhileScrolledDownMarksTheDayOnItsFirstRowOnly() {
        String token = signIn("pubcoindays" + System.nanoTime() + "@example.com");
        // 30 points and a product priced 1 with 30 in stock allow 30 redemptions, giving a history
        // of 30 rows all made on the same day.
        server.store().setPoints(server.store().userOf(token), 30);
        String product = server.store().addMallProduct("Coupons", "Bus ticket", 1, 30);
        for (int i = 0; i < 30; i++) post("api/RedeemPointMallProduct?productId=" + product + "&accessToken=" + token, "");
        exchange = Robolectric.buildActivity(ExchangeActivity.class, new Intent(context(), ExchangeActivity.class).putExtra(ExchangeActivity.TAB_INDEX, 1)).setup();
        java.util.function.Supplier<RecyclerView> history = () -> {
            Fragment f = exchange.get().getSupportFragmentManager().findFragmentByTag("MyPointFragment");
            return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
        };
        waitFor("the history", () -> history.get() != null && history.get().getChildCount() > 0);
        // 20000 px goes far past the last row, so the list stops at its bottom.
        history.get().scrollBy(0, 20000); // down to the oldest rows
        // Lets the scroll settle before the screen is recreated.
        later(100);
        exchange.recreate(); // turned
        waitFor("the history again", () -> history.get() != null && history.get().getChildCount() > 0);
        RecyclerView turned = history.get();
        for (int i = 0; i < turned.getChildCount(); i++) {
            View row = turned.getChildAt(i);
            int position = turned.getChildAdapterPosition(row);
            if (row.findViewById(R.id.dateDay) != null)
                assertEquals("row " + position, position == 1, row.findViewById(R.id.dateDay).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void job73_theCouponsScreenTurnedKeepsOneCouponList() {
        signIn("turned@example.com");
        exchange = Robolectric.buildActivity(ExchangeActivity.class, new Intent(context(), ExchangeActivity.class).putExtra(ExchangeActivity.TAB_INDEX, 0)).setup();
        // Recreating the screen, as a rotation does, must not add a second coupon list on top of
        // the restored one.
        exchange.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the main looper idles, the fragment manager must hold exactly one fragment.
        assertEquals(1, exchange.get().getSupportFragmentManager().getFragments().size());
    }
}
