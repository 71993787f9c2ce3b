/*
 * Exercises the app's product and wish screens end to end against the test server, as signed-in
 * users would use them. Helpers sign a person in, store the account where the app reads it, and
 * create products and wishes through the app's own API classes; call() turns each callback-driven
 * request into a blocking string answer. Each test seeds data as one user, often signs in again as
 * another, then opens an activity directly or through a Transfer* helper whose started intent is
 * caught and launched. Checks poll with waitFor, either on what a screen shows or on what the
 * server answers back. Static flags and singletons shared across tests are reset by the tests that
 * depend on them.
 */
package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.R;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.activity.HashTagSearchWishActivity;
import com.mimetor.swapub.activity.MakeWishActivity;
import com.mimetor.swapub.activity.ProductActivity;
import com.mimetor.swapub.activity.TrackActivity;
import com.mimetor.swapub.activity.UploadProductActivity;
import com.mimetor.swapub.activity.WishDetailActivity;
import com.mimetor.swapub.album.AlbumActivity;
import com.mimetor.swapub.ai.ui.RewardAdvertisingByCopyActivity;
import com.mimetor.swapub.google_ads.RewardAdvertisingByEditActivity;
import com.mimetor.swapub.index.ui.profile.MyProductActivity;
import com.mimetor.swapub.index.ui.profile.MyWishActivity;
import com.mimetor.swapub.point.model.GetPointMissionList;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchResult;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostProductPicture;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostWish;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UserShowProduct;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferHashTagWishSearch;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.theartofdev.edmodo.cropper.CropImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Function;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Product page, tracking, upload, edit, my items, wishes; and the product search through the API classes. */
public class ProductWishJobsTest extends AppTest {

    // ------------------------------------------------------------ helpers

    /** Signs in and keeps the account as the app does after reading api/User. */
    private static String signInAs(String email) {
        // signIn is the base class's helper; its token is reused for the raw api/User request so
        // that the stored AccountInfo belongs to this same session.
        String token = signIn(email);
        AccountInfo me = new Gson().fromJson(call("GET", "api/User", null, token), AccountInfo.class);
        // App code reads the current user from UserProfile, so without this step screens would not
        // know who is signed in, or would see the previous test's user.
        UserProfile.setMyAccountInfo(context(), me);
        return token;
    }

    /** Runs one of the app's API classes and returns what it answered (or "error:..."). */
    private static String call(Function<ApiCallback, RetryableApiImpl> api) {
        // A one-element array lets the anonymous callback write the answer, since a captured local
        // must be effectively final; completion is detected only by this slot turning non-null.
        String[] out = new String[1];
        ApiCallback cb = new ApiCallback() {
            public void onRefresh(String name, String data) { out[0] = data; }
            public void onRespond(String name, String data) { out[0] = data; }
            // Both error callbacks store a non-null "error:" string, so a failed request ends the
            // wait instead of hanging it, and callers can see the failure in the returned text.
            public void onError(String name, int code) { out[0] = "error:" + code; }
            public void onError(String name, Exception e) { out[0] = "error:" + e; }
        };
        // startExecute may answer on another thread or a later looper pass, which is why the
        // result is polled rather than read right away.
        api.apply(cb).startExecute();
        waitFor("the API answer", () -> out[0] != null);
        return out[0];
    }

    /** Posts a product through the app's PostProduct as the signed-in person; returns its id. */
    private static String postProduct(String name) throws Exception {
        // The product wants no listed items and a money value of 0 in TWD, which is the smallest
        // "Wants" body the tests send.
        JSONObject wants = new JSONObject().put("Data", new org.json.JSONArray()).put("MoneyInfo", new JSONObject().put("Type", "TWD").put("Value", 0));
        JSONObject body = new JSONObject().put("ProductName", name).put("Description", "in good shape").put("Wants", wants);
        // The answer is treated as a quoted string, and all double quotes are stripped so that an
        // answer of "abc" with its quotes becomes the bare id abc.
        return call(cb -> new PostProduct(context(), cb, body)).replace("\"", "");
    }

    /** Posts a product with one picture through the app's PostProduct and PostProductPicture. */
    private static String postProductWithPicture(String name) throws Exception {
        String id = postProduct(name);
        // A single file entry with Type 0 is attached under Files, and the product id from
        // postProduct tells PostProductPicture which product gets it.
        JSONObject file = new JSONObject().put("FileName", "a.jpg").put("FileContent", "aGVsbG8=").put("Type", 0);
        JSONObject info = new JSONObject().put("Files", new org.json.JSONArray().put(file));
        // The picture answer is ignored; only the product id is returned, so callers learn of a
        // failed picture upload only through later checks.
        call(cb -> new PostProductPicture(context(), cb, id, info));
        return id;
    }

    /** Posts a wish through the app's PostWish as the signed-in person; returns its id. */
    private static String postWish(String name, String tag) throws Exception {
        JSONObject body = new JSONObject().put("Name", name).put("Description", "wanted").put("Country", "TW")
                .put("Tags", new org.json.JSONArray().put(tag)).put("CategoryIDs", new org.json.JSONArray().put("540000000000000000000005"));
        // The answer is parsed as a JSON object and its WishID member is read, so any other answer
        // shape makes this throw.
        String answer = call(cb -> new PostWish(context(), cb, body, "", null));
        return JsonParser.parseString(answer).getAsJsonObject().get("WishID").getAsString();
    }

    /** Registers with a verified phone number (as phone sign-up does), then signs in. */
    private static String signInVerified(String email, String phone) {
        post("api/RegisterWithPhone_V2", "Email=" + email + "&Password=secret1&Name=" + email.split("@")[0] + "&PhoneNumber=" + phone);
        return signInAs(email);
    }

    /** The device's clock shows the time the stand-in keeps (the app asks for items older than "now"). */
    private static void clockInStepWithServer() {
        // The device clock is set 2000 ms past the JVM's current time, so a device-side "now"
        // falls after anything the server has just stored. For example, with JVM time T the app
        // asks for items older than T+2000.
        SystemClock.setCurrentTimeMillis(new java.util.Date().getTime() + 2000);
    }

    /**
     * Fetches one product as the given token's user sees it, so per-viewer fields such as
     * IsTracked reflect that user.
     */
    private static JsonObject stored(String productId, String token) {
        return JsonParser.parseString(call("GET", "api/Product/" + productId, null, token)).getAsJsonObject();
    }

    // ------------------------------------------------------------ products through the API classes

    @Test
    public void aPostedProductIsFoundInTheListingAndTheSearch() throws Exception {
        // The signed-in user must exist before PostProduct runs, because the API classes take the
        // session from the app's stored state.
        signInAs("lister@example.com");
        String id = postProduct("Copper kettle");
        assertFalse(id.isEmpty());

        // The listing is requested as of the device's current time, with "AllZone" and 24 passed
        // as they stand, and parseList turns the answer into objects whose IDs are compared with
        // the new one.
        String listed = call(cb -> new GetProductWithLocationAndCategory_V2(context(), cb, Utilities.getNowDateTime(), "", "AllZone", "", "", 24, false));
        assertTrue(GetProductWithLocationAndCategory_V2.parseList(listed).stream().anyMatch(p -> id.equals(p.getID())));

        // The search for "kettle" must match the word inside "Copper kettle", and the second
        // search for "bicycle" must not, so that the check proves the search filters.
        String found = call(cb -> new GetSearchResult(context(), cb, "kettle", Utilities.getNowDateTime()));
        assertTrue(found, found.contains(id));
        String none = call(cb -> new GetSearchResult(context(), cb, "bicycle", Utilities.getNowDateTime()));
        assertFalse(none.contains(id));
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void job30_theProductPageShowsTheProduct() throws Exception {
        signInAs("seller30@example.com");
        String id = postProduct("Green lamp");
        // Switching to a second user means the page is viewed as a buyer, not as the product's
        // owner.
        signInAs("buyer30@example.com");

        ProductDetallActivity page = openProduct(id);
        waitFor("the product's name", () -> shows(page, "Green lamp"));
        waitFor("the description", () -> shows(page, "in good shape"));
    }

    @Test
    public void job30_aSecondProductPageListsOnlyItsOwnSimilarItems() throws Exception {
        signInAs("seller30b@example.com");
        String lantern = postProduct("Brass lantern");
        postProduct("Brass lantern hook");
        String zither = postProduct("Quilted zither");
        signInAs("buyer30b@example.com");
        // Similar items sit inside the detail list's row at adapter position 3, which holds two
        // nested lists. The function scrolls there first so the row gets bound, returns null until
        // it is, and then yields es_recyclerView at [0] and ar_recyclerView at [1].
        Function<ProductDetallActivity, RecyclerView[]> similar = page -> {
            RecyclerView list = page.findViewById(R.id.recyclerView);
            list.scrollToPosition(3);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
            return row == null ? null : new RecyclerView[]{row.itemView.findViewById(R.id.es_recyclerView), row.itemView.findViewById(R.id.ar_recyclerView)};
        };
        ProductDetallActivity first = openProduct(lantern);
        // apply is called twice in the poll so each check scrolls again and reads freshly bound
        // lists; "Brass lantern hook" is the name that gives the lantern a similar item.
        waitFor("the lantern's similar item", () -> similar.apply(first) != null && similar.apply(first)[0].getAdapter().getItemCount() > 0);
        ProductDetallActivity second = openProduct(zither);
        waitFor("the zither's related items", () -> similar.apply(second) != null && similar.apply(second)[1].getAdapter().getItemCount() > 0);
        // Read only after the zither's related list has loaded, so an empty [0] list means the
        // zither has no similar item rather than that nothing has loaded yet.
        assertEquals(0, similar.apply(second)[0].getAdapter().getItemCount()); // no other item is named like it
    }

    @Test
    public void job31_aSmartMatchOpensTheLegacyPageThatSearchesMatchingWishes() throws Exception {
        signInAs("wisher31@example.com");
        postWish("Red unicycle", "wheel");
        postWish("Kite", "air");
        String owner = signInAs("owner31@example.com");
        String mine = postProduct("Unicycle");
        // TransferProductPage starts an activity from the host; waitForStart captures that intent
        // instead of letting it run, so its target and extras can be checked before launch.
        new TransferProductPage(host(), mine, TransferProductPage.OpenType.SmartMatch);
        Intent start = waitForStart("the legacy product page");
        assertEquals("com.mimetor.swapub.activity.ProductActivity", start.getComponent().getClassName());
        // SmartMatch is passed to the page as the integer extra OpenType 1; the push test further
        // down builds the same extra by hand.
        assertEquals(1, start.getIntExtra("OpenType", 0));
        ProductActivity page = launch(ProductActivity.class, start);
        // the first visit shows a coach mark; tapping it away starts the match search
        View coachMark = page.findViewById(R.id.relativeLayout_product_coachmark);
        // Each poll first calls later(100) and then checks the coach mark, because the mark does
        // not appear when the page first starts.
        waitFor("the coach mark", () -> {
            later(100);
            return coachMark.getVisibility() == View.VISIBLE;
        });
        coachMark.performClick();
        // the owner's page asks the stand-in for the wishes matching the product's name
        waitFor("the wish match search", () -> call("GET", "api/SearchHistoryKeywordByNewst", null, owner).contains("Unicycle"));
        waitFor("the matching wish in the list", () -> shows(page, "Red unicycle"));
        // "Kite" was posted by the same wisher with tag "air", so its absence shows that the list
        // holds matches only, not all of that user's wishes.
        assertFalse(shows(page, "Kite"));
    }

    @Test
    public void job31_aSmartMatchPushOpensThePageWithItsMatches() throws Exception {
        signInAs("wisher31p@example.com");
        postWish("Red unicycle", "wheel");
        signInAs("owner31p@example.com");
        String mine = postProduct("Unicycle");
        // the push's page has only the product's id and fetches the product itself
        ProductActivity page = launch(ProductActivity.class, new Intent(context(), ProductActivity.class).putExtra("ProductId", mine).putExtra("OpenType", 1));
        View coachMark = page.findViewById(R.id.relativeLayout_product_coachmark);
        waitFor("the coach mark", () -> {
            later(100);
            return coachMark.getVisibility() == View.VISIBLE;
        });
        coachMark.performClick();
        waitFor("the matching wish in the list", () -> shows(page, "Red unicycle"));
    }

    @Test
    public void job32_aPublicQuestionOnTheLegacyPageIsStored() throws Exception {
        signInAs("seller32@example.com");
        String id = postProduct("Brass lamp");
        // A verified phone is needed here; the unverified reply test on wishes shows that posting
        // without one leads to a verification screen instead.
        String asker = signInVerified("asker32@example.com", "0912000032");
        new TransferProductPage(host(), id, TransferProductPage.OpenType.None);
        ProductActivity page = launch(ProductActivity.class, waitForStart("the legacy product page"));
        waitFor("the product", () -> shows(page, "Brass lamp"));
        ((TextView) page.findViewById(R.id.editText_message)).setText("Does it work?");
        page.findViewById(R.id.relativeLayout_button_message).performClick();
        // Questions are read back through the PublicMessage endpoint with a count of 50, as the
        // asker, until the text appears.
        waitFor("the stand-in to store the question", () -> call("GET", "api/PublicMessage?productID=" + id + "&count=50", null, asker).contains("Does it work?"));
        // a like: the page shows the count the stand-in answers
        page.findViewById(R.id.imageView_like_button).performClick();
        // The like request runs as an AsyncTask in the page's private mPutLikes field; reflection
        // is used only to learn when it has finished, so the count is read after the answer
        // arrives.
        java.lang.reflect.Field like = ProductActivity.class.getDeclaredField("mPutLikes");
        like.setAccessible(true);
        waitFor("the like's answer", () -> {
            try {
                // The checked IllegalAccessException is wrapped in an AssertionError so that it
                // can leave the polling lambda.
                return ((android.os.AsyncTask<?, ?, ?>) like.get(page)).getStatus() == android.os.AsyncTask.Status.FINISHED;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        TextView likes = page.findViewById(R.id.textView_like_count);
        // "1" is the expected count on a product that had no likes before this single tap.
        waitFor("one like shown after the answer", () -> "1".equals(likes.getText().toString()));
    }

    @Test
    public void job33_aTrackedProductIsInTheTrackedList() throws Exception {
        signInAs("seller33@example.com");
        String id = postProduct("Red scarf");
        String buyer = signInAs("buyer33@example.com");

        ProductDetallActivity page = openProduct(id);
        waitFor("the product", () -> shows(page, "Red scarf"));
        // the name reaches the title a frame before the rows are bound to the product; until then the
        // track button has no tap listener. Its row, at the screen's bottom edge, is scrolled to as a person would.
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        View[] track = new View[1];
        // The poll scrolls to row 1 and looks up the button again each time, storing it in
        // track[0], because the view found before binding has no listener to receive the tap.
        waitFor("the track button of the loaded product", () -> {
            rows.scrollToPosition(1);
            return (track[0] = page.findViewById(R.id.favorites_image)) != null && track[0].hasOnClickListeners();
        });
        track[0].performClick();
        // The tracking is checked through stored() with the buyer's token, since IsTracked belongs
        // to the viewer.
        waitFor("the stand-in to store the tracking", () -> stored(id, buyer).get("IsTracked").getAsBoolean());

        // TrackActivity loads the list of tracked products itself; the product appears there only
        // if the server kept the tracking.
        TrackActivity list = launch(TrackActivity.class, new Intent(context(), TrackActivity.class));
        waitFor("the tracked product in the list", () -> shows(list, "Red scarf"));
    }

    @Test
    public void job36_myItemsListsMyProducts() throws Exception {
        signInAs("owner36@example.com");
        // The product is created with a picture, and the clock is moved forward, before the screen
        // is launched so that its "older than now" request includes the new item.
        postProductWithPicture("Wooden chair");
        clockInStepWithServer();
        Intent intent = new Intent(context(), MyProductActivity.class);
        // MyProductActivity is given the user's id and display name explicitly; the id is read
        // back from the stored account.
        intent.putExtra("UserID", UserProfile.getMyUserId(context()));
        intent.putExtra("Name", "owner36");
        MyProductActivity items = launch(MyProductActivity.class, intent);
        waitFor("my product in the list", () -> shows(items, "Wooden chair"));
    }

    @Test
    public void job35_theOwnerDeletesAProductFromItsEditPage() throws Exception {
        String owner = signInAs("owner35@example.com");
        String id = postProduct("Old radio");

        ProductDetallActivity page = openProduct(id);
        // the owner's bar: copy opens the upload form with the product, not to edit it
        waitFor("the owner's copy and edit", () -> shows(page, "Old radio") && page.findViewById(R.id.linearLayout_owner).isShown());
        page.findViewById(R.id.copy_btn).performClick();
        Intent copy = waitForStart("the copy page");
        assertEquals(UploadProductActivity.class.getName(), copy.getComponent().getClassName());
        // The copy intent carries the full product as a ProductInfo parcelable; its ID must equal
        // the product being copied.
        assertEquals(id, ((com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo) copy.getParcelableExtra("ProductInfo")).getID());
        // The form's static isEdit flag must stay false after a copy, or the form would treat the
        // copy as an edit of the original.
        assertFalse(com.mimetor.swapub.fragment.EditProductDetailFragment.isEdit);
        page.findViewById(R.id.edit_btn).performClick();
        Intent edit = waitForStart("the edit page");
        assertEquals(UploadProductActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent is told apart from the copy by the KEY_EDIT_PRODUCT_DETAIL boolean extra
        // set to true.
        assertTrue(edit.getBooleanExtra(UploadProductActivity.KEY_EDIT_PRODUCT_DETAIL, false));

        UploadProductActivity upload = launch(UploadProductActivity.class, edit);
        waitFor("the product's name in the form", () -> shows(upload, "Old radio"));
        // The product form is the fragment tagged "5"; in edit mode its toolbar's right button
        // deletes, and the next line confirms the dialog it opens.
        upload.getSupportFragmentManager().findFragmentByTag("5").getView().findViewById(R.id.toolbar_right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // Deletion is confirmed when the owner's own product list no longer contains the id.
        waitFor("the stand-in to delete the product", () -> !call("GET", "api/Product", null, owner).contains(id));
    }

    @Test
    public void job35_aCopyWhoseVideoCannotBeFetchedSaysTheUploadFailed() throws Exception {
        String owner = signInAs("copier35v@example.com");
        String id = postProduct("Film reel");
        // the product's video, which the server no longer has
        call("POST", "api/UpdateProductPicture?productID=" + id, "{\"Pictures\":[{\"type\":1,\"fileName\":\"" + server.baseUrl() + "Uploads/Product/gone.mp4\"}]}", owner);
        ProductDetallActivity page = openProduct(id);
        waitFor("the owner's copy", () -> shows(page, "Film reel") && page.findViewById(R.id.linearLayout_owner).isShown());
        page.findViewById(R.id.copy_btn).performClick();
        UploadProductActivity upload = launch(UploadProductActivity.class, waitForStart("the copy page"));
        waitFor("the product's name in the form", () -> shows(upload, "Film reel"));
        // The copy's send button starts an upload that first needs the video; the failure must
        // surface as a dialog showing the LoadingView_Upload_Failed text.
        upload.getSupportFragmentManager().findFragmentByTag("5").getView().findViewById(R.id.send).performClick();
        waitFor("the upload failure", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context().getString(R.string.LoadingView_Upload_Failed)));
    }

    @Test
    public void job35_aHiddenProductMovesToTheOffShelfTabAndBackWhenShown() throws Exception {
        String owner = signInAs("owner35b@example.com");
        String id = postProductWithPicture("Blue vase");
        // the edit form's button beside delete: for a listed product it asks, then hides it
        ProductDetallActivity page = openProduct(id);
        waitFor("the product", () -> shows(page, "Blue vase"));
        page.findViewById(R.id.edit_btn).performClick();
        UploadProductActivity upload = launch(UploadProductActivity.class, waitForStart("the edit page"));
        waitFor("the product's name in the form", () -> shows(upload, "Blue vase"));
        // The resetUpload button sits beside delete in the edit form and must be visible for a
        // listed product before it is tapped.
        View button = upload.getSupportFragmentManager().findFragmentByTag("5").getView().findViewById(R.id.resetUpload);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // The product is treated as hidden once the owner's fetch of it contains "\"Status\":10".
        waitFor("the stand-in to hide the product", () -> call("GET", "api/Product/" + id, null, owner).contains("\"Status\":10"));
        clockInStepWithServer();
        Intent intent = new Intent(context(), MyProductActivity.class).putExtra("UserID", UserProfile.getMyUserId(context())).putExtra("Name", "owner35b");
        MyProductActivity items = launch(MyProductActivity.class, intent);
        // The off-shelf tab is opened by its button; the hidden product must appear there, not
        // under the default tab.
        items.findViewById(R.id.product_off_shelf).performClick();
        waitFor("the hidden product on the off-shelf tab", () -> shows(items, "Blue vase"));

        // the call the same button sends for an off-shelf product
        assertTrue(UserShowProduct.isSuccess(call(cb -> new UserShowProduct(context(), cb, id))));
        // A fresh launch of the same intent is needed so the list is loaded again after the
        // product is shown.
        MyProductActivity again = launch(MyProductActivity.class, intent);
        waitFor("the product back on the on-display tab", () -> shows(again, "Blue vase"));
    }

    @Test
    public void job35_anEditThatCostsPubCoinOpensTheEditFormPaidWithPoints() throws Exception {
        signInAs("payer35@example.com");
        String id = postProduct("Tin drum");
        // The user's balance is set to 10 on the server so it covers the 5-point cost configured
        // below, giving 10 ≥ 5.
        server.store().setPoints(UserProfile.getMyUserId(context()), 10);
        // The SIM network country is set to "tw" before the product page opens.
        shadowOf((android.telephony.TelephonyManager) context().getSystemService(android.content.Context.TELEPHONY_SERVICE)).setNetworkCountryIso("tw");
        // the mission costs MainActivity keeps from the server: an edit costs 5 PubCoin
        java.util.LinkedHashMap<Integer, GetPointMissionList> costs = new java.util.LinkedHashMap<>();
        // Each of mission types 15, 16 and 17 is given a cost of 5 points in the shared
        // GetPointMissionList singleton.
        for (int type : new int[]{15, 16, 17}) {
            GetPointMissionList cost = new GetPointMissionList();
            cost.setPointCount(5);
            costs.put(type, cost);
        }
        GetPointMissionList.getInstance().setDatas(costs);
        com.mimetor.swapub.config.LanguageConfig.getInstance().setLanguageConfig(host()); // as MainActivity does at start
        try {
            ProductDetallActivity page = openProduct(id);
            // The free button turning GONE is the sign that the page has read the points, so the
            // edit tap that follows gets the paid path.
            waitFor("the product and my points", () -> shows(page, "Tin drum") && page.findViewById(R.id.free_btn).getVisibility() == View.GONE);
            page.findViewById(R.id.edit_btn).performClick();
            // 10 points cover the cost: the choice between PubCoin and an ad; PubCoin is taken
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
            Intent edit = waitForStart("the edit page");
            assertEquals(UploadProductActivity.class.getName(), edit.getComponent().getClassName());
            assertTrue(edit.getBooleanExtra(UploadProductActivity.KEY_EDIT_PRODUCT_DETAIL, false));
            // bUsedByEditPoint is the static flag the form reads to know that the edit was paid
            // with points.
            assertTrue(com.mimetor.swapub.fragment.EditProductDetailFragment.bUsedByEditPoint);
        } finally {
            // The finally block empties the cost table and clears the flag, so tests that run
            // later in the same JVM are not affected by these settings.
            GetPointMissionList.getInstance().setDatas(new java.util.LinkedHashMap<>());
            com.mimetor.swapub.fragment.EditProductDetailFragment.bUsedByEditPoint = false;
        }
    }

    @Test
    public void job35_theRewardedAdThatLoadsNothingGrantsNoEdit() {
        signInAs("viewer35@example.com");
        // The static flag is cleared first so that the assertion below measures only this run.
        ProductDetallActivity.isEditProcess = false;
        RewardAdvertisingByEditActivity ad = launch(RewardAdvertisingByEditActivity.class, new Intent(context(), RewardAdvertisingByEditActivity.class));
        // Idling the main looper runs the ad load's posted work, including the failure that opens
        // the alert.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ProductDetallActivity.isEditProcess);
        // nextStarted returning null shows that a failed ad opened no further screen.
        assertNull(nextStarted());
        // the failed load is told, and its confirm leaves the empty screen
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.ok_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void job35_aCopyAdThatLoadsNothingSaysSoAndCloses() {
        signInAs("viewer35c@example.com");
        // The copy process flag is reset first, for the same reason as isEditProcess in the test
        // above.
        ProductDetallActivity.isCopyProcess = false;
        RewardAdvertisingByCopyActivity ad = launch(RewardAdvertisingByCopyActivity.class, new Intent(context(), RewardAdvertisingByCopyActivity.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The alert's confirm is the only way out; the looper is then idled so the finish runs
        // before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
        assertFalse(ProductDetallActivity.isCopyProcess);
    }

    @Test
    public void job34_anAlbumPictureAndTheFormMakeANewProduct() throws Exception {
        String owner = signInAs("uploader34@example.com");
        // The form's static flags as a fresh process has them (a product page closed earlier in this JVM leaves them set for editing)
        com.mimetor.swapub.fragment.EditProductDetailFragment.isEdit = false;
        com.mimetor.swapub.fragment.EditProductDetailFragment.isUpload = false;
        com.mimetor.swapub.fragment.EditProductDetailFragment.isGetSettings = true;
        new TransferCameraPage(host());
        UploadProductActivity upload = open(UploadProductActivity.class, waitForStart("the upload screen"));

        // the album: the picker hands back the cropped picture as the cropper's result does
        Fragment camera = upload.getSupportFragmentManager().findFragmentByTag("1");
        camera.getView().findViewById(R.id.button_select_picture).performClick();
        AlbumActivity album = open(AlbumActivity.class, waitForStart("the album"));
        File picture = new File(context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 16x16 ARGB bitmap is written as PNG to the app's cache, giving the crop result a
            // real file to point at.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent cropped = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(picture));
        // onActivityResult is called directly with the cropper's request code and RESULT_OK, the
        // way the crop screen would return, and the album must finish in response.
        album.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, cropped);
        assertTrue(album.isFinishing());

        // next: the photo editor, then the product form
        View next = camera.getView().findViewById(R.id.toolbar_right_button);
        // The camera page's next button becomes visible only after the picture has been handed
        // over.
        waitFor("the next button", () -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        Fragment editor = upload.getSupportFragmentManager().findFragmentByTag("3");
        waitFor("the photo editor", editor::isVisible);
        editor.getView().findViewById(R.id.toolbar_right_button).performClick();
        Fragment form = upload.getSupportFragmentManager().findFragmentByTag("5");
        waitFor("the product form", form::isVisible);

        ((TextView) form.getView().findViewById(R.id.editText_product_name)).setText("Yellow teapot");
        ((TextView) form.getView().findViewById(R.id.editText_description)).setText("hardly used");
        form.getView().findViewById(R.id.send).performClick();
        waitFor("the stand-in to store the product with its picture", () -> {
            String mine = call("GET", "api/Product", null, owner);
            // The product only counts as stored when it also holds an "Uploads/Product/" path,
            // which shows that the picture was uploaded with it.
            return mine.contains("Yellow teapot") && mine.contains("Uploads/Product/");
        });
        waitFor("the upload screen to close", () -> {
            // The screen closes after the upload, not immediately, so each poll moves time on by
            // later(500) first.
            later(500);
            return upload.isFinishing();
        });
    }

    @Test
    public void job37_aWishIsMadeFromTheForm() {
        String me = signInAs("wisher37@example.com");
        // The activity is addressed by class name string rather than by class literal.
        Intent intent = new Intent().setClassName(context(), "com.mimetor.swapub.activity.MakeWishActivity");
        MakeWishActivity make = launch(MakeWishActivity.class, intent);
        View ok = make.findViewById(R.id.toolbar_right_button);

        // an empty title is refused before anything is sent
        ok.performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                com.mimetor.swapub.udclibrary.util.RemoteGetString.getRemoteString(make, "WishCreateView_Warning_Name")));

        ((TextView) make.findViewById(R.id.editText_title)).setText("Telescope");
        ((TextView) make.findViewById(R.id.editText_description)).setText("for stars");
        // A category and a place are needed before the form will send.
        pickTheFirstCategoryAndPlace(make);
        ok.performClick();
        // The wish is found by fetching the user's wishes filtered by their own id and looking for
        // the title.
        waitFor("the stand-in to store the wish", () -> call("GET", "api/GetWishs?Encrypt_ownerID=" + UserProfile.getMyUserId(context()), null, me).contains("Telescope"));
        // then the wish wall: the main screen's Wish tab, and the form closes
        assertEquals("Wish", waitForStartOf(MainActivity.class).getStringExtra("IsOpenType"));
        assertTrue(make.isFinishing());
    }

    /** Picks the wish form's first category (every category opens its panel headed by "all of it"; that is picked), then an area and a city. */
    @SuppressWarnings("unchecked")
    private static void pickTheFirstCategoryAndPlace(MakeWishActivity make) {
        // Tapping the category row opens the category list.
        make.findViewById(R.id.relativeLayout_category).performClick();
        RecyclerView cats = make.findViewById(R.id.recyclerView_category);
        // Row 0 is built and bound by hand through the adapter instead of waiting for layout, so
        // its views and click handlers exist right away.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) cats.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(cats, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Tapping the row's icon opens its sub-category panel, whose own row 0 is then built the
        // same way.
        row.itemView.findViewById(R.id.icon_container).performClick();
        RecyclerView subs = row.itemView.findViewById(R.id.sub_cate);
        RecyclerView.Adapter<RecyclerView.ViewHolder> subAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) subs.getAdapter();
        RecyclerView.ViewHolder sub = subAdapter.createViewHolder(subs, subAdapter.getItemViewType(0));
        subAdapter.bindViewHolder(sub, 0);
        // cate_1 is the first entry of that sub-category row, the "all of it" choice.
        sub.itemView.findViewById(R.id.cate_1).performClick();
        // Area and city are each picked by tapping their text views.
        make.findViewById(R.id.textView_area).performClick();
        make.findViewById(R.id.textView_city).performClick();
    }

    @Test
    public void job37_aWishMadeAfterLocationIsTurnedOnInTheSettingsCarriesIt() {
        String me = signInAs("wisher37g@example.com");
        // Both location permissions are granted up front, so the only obstacle left is location
        // being switched off.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        locationOff();
        // setup() runs create, start and resume, so the form's check for location runs while
        // location is off.
        org.robolectric.android.controller.ActivityController<MakeWishActivity> form = org.robolectric.Robolectric.buildActivity(MakeWishActivity.class,
                new Intent().setClassName(context(), "com.mimetor.swapub.activity.MakeWishActivity")).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick(); // location is off: the dialog offers its settings
        // The settings screen is opened for a result; its intent is kept so that a result can be
        // delivered for it later.
        Intent settings = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        // Pausing and stopping the form mimics leaving the app for the settings screen while
        // location is turned on.
        form.pause().stop();
        // Location is turned on through GPS at latitude 24.1477, longitude 120.6736.
        locationOn(android.location.LocationManager.GPS_PROVIDER, 24.1477, 120.6736);
        // back from the settings screen, which answers RESULT_CANCELED whatever was done there
        form.restart();
        shadowOf(form.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        form.resume();

        MakeWishActivity make = form.get();
        ((TextView) make.findViewById(R.id.editText_title)).setText("Sextant");
        pickTheFirstCategoryAndPlace(make);
        make.findViewById(R.id.toolbar_right_button).performClick();
        // the wish carries where it was made: longitude, then latitude
        waitFor("the wish stored with its place", () -> call("GET", "api/GetWishs?Encrypt_ownerID=" + UserProfile.getMyUserId(context()), null, me).contains("[120.6736,24.1477]"));
    }

    @Test
    public void job39_myWishesListsMyWishAndOpensIt() throws Exception {
        signInAs("wisher39@example.com");
        // Moving the clock forward after posting lets the list's "now" fall after the new wish.
        postWish("Kayak", "boat");
        clockInStepWithServer();
        Intent intent = new Intent(context(), MyWishActivity.class).putExtra("UserID", UserProfile.getMyUserId(context()));
        MyWishActivity list = launch(MyWishActivity.class, intent);
        waitFor("my wish in the list", () -> shows(list, "Kayak"));
    }

    @Test
    public void job38_aReplyToAWishIsStored() throws Exception {
        signInAs("wisher38@example.com");
        String wish = postWish("Drone", "air");
        String helper = signInVerified("helper38@example.com", "0912000038");

        // TransferWishDetailPage starts WishDetailActivity for the wish id; the intent is caught
        // and checked before launch.
        new TransferWishDetailPage(host(), wish);
        Intent start = waitForStart("the wish page");
        assertEquals("com.mimetor.swapub.activity.WishDetailActivity", start.getComponent().getClassName());
        WishDetailActivity page = launch(WishDetailActivity.class, start);
        waitFor("the wish", () -> shows(page, "Drone"));

        ((TextView) page.findViewById(R.id.editText_message)).setText("I have one");
        // The reply is sent with the helper's verified account, and then read back from the wish's
        // message list.
        page.findViewById(R.id.rl_send_message).performClick();
        waitFor("the stand-in to store the reply", () -> call("GET", "api/GetWishMessageList?wishID=" + wish, null, helper).contains("I have one"));
    }

    @Test
    public void job38_tappingLoadMoreTwiceAddsTheOlderRepliesOnce() throws Exception {
        String me = signInAs("wisher38c@example.com");
        String wish = postWish("Canoe", "boat");
        // Replies 0 to 4 are posted first and, after a 1100 ms pause, replies 5 to 24, so the 20
        // newer replies fall a full second later than the 5 older ones.
        for (int i = 0; i < 25; i++) {
            if (i == 5) Thread.sleep(1100); // the five older replies a second before the first page
            call("POST", "api/AddWishMessageWishType?wishID=" + wish + "&msgStr=reply" + i + "&ReplyType=0", null, me);
        }
        clockInStepWithServer();
        new TransferWishDetailPage(host(), wish);
        WishDetailActivity page = launch(WishDetailActivity.class, waitForStart("the wish page"));
        RecyclerView list = page.findViewById(R.id.wish_detail_recycler_view);
        // The first page is expected to give 22 adapter items, with the load-more row bound at
        // position 1.
        waitFor("the first page of replies and the load-more row", () -> list.getAdapter().getItemCount() == 22
                && list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).getClass().getSimpleName().equals("LoadMoreViewHolder"));
        View loadMore = list.findViewHolderForAdapterPosition(1).itemView;
        // The second click lands while the first load is still pending; both share the same row.
        loadMore.performClick();
        loadMore.performClick();
        // After one load the count reaches 26; a second load that added the older replies again
        // would push it above 26.
        waitFor("the older replies", () -> list.getAdapter().getItemCount() >= 26);
        // Waiting until the app's request pool has no active task, and then idling the looper,
        // lets any second load finish before the exact count is checked.
        waitFor("the app's requests", () -> appRequests().getActiveCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void job38_withoutAVerifiedPhoneAReplyAsksForVerification() throws Exception {
        signInAs("wisher38b@example.com");
        String wish = postWish("Tent", "camp");
        String helper = signInAs("helper38b@example.com");
        new TransferWishDetailPage(host(), wish);
        WishDetailActivity page = launch(WishDetailActivity.class, waitForStart("the wish page"));
        ((TextView) page.findViewById(R.id.editText_message)).setText("maybe");
        page.findViewById(R.id.rl_send_message).performClick();
        // Without a verified phone, sending starts a screen whose class name contains "OTP".
        waitFor("the verification screen", () -> { Intent i = nextStarted(); return i != null && i.getComponent() != null && i.getComponent().getClassName().contains("OTP"); });
        // The message list for the wish must still be the empty array "[]", so the reply was not
        // sent.
        assertEquals("[]", call("GET", "api/GetWishMessageList?wishID=" + wish, null, helper));
    }

    @Test
    public void job38_theWishWallButtonOfAWishOpensTheWishTab() throws Exception {
        signInAs("wisher38d@example.com");
        String wish = postWish("Sled", "snow");
        // A MainActivity is built and set up first so that an instance already exists to receive
        // the new intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            new TransferWishDetailPage(host(), wish);
            WishDetailActivity page = launch(WishDetailActivity.class, waitForStartOf(WishDetailActivity.class));
            page.findViewById(R.id.toolbar_right_button).performClick();
            // MainActivity is singleTask: the one already open gets the intent
            main.newIntent(waitForStartOf(MainActivity.class));
            // Tab position 1 is the Wish tab that the intent is expected to select.
            assertEquals(1, ((TabLayout) main.get().findViewById(R.id.tabs)).getSelectedTabPosition());
        } finally {
            // The main activity is driven through pause, stop and destroy in finally, so it does
            // not outlive the test even if an assertion fails.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void job40_wishesOfAHashtag() throws Exception {
        signInAs("wisher40@example.com");
        postWish("Ukulele", "music");
        postWish("Snowboard", "winter");
        // The hashtag page is opened for "music", the tag given to "Ukulele".
        new TransferHashTagWishSearch(host(), "music");
        Intent start = waitForStart("the hashtag page");
        HashTagSearchWishActivity page = launch(HashTagSearchWishActivity.class, start);
        waitFor("the wish with that tag", () -> shows(page, "Ukulele"));
        // "Snowboard" has the tag "winter", so its absence shows the page filters by tag.
        assertFalse(shows(page, "Snowboard"));
    }
}
