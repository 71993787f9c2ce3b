/*
 * Drives the app's real screens for social features (finding people, following, blocking,
 * reporting, inviting, sharing) and for discovery (keyword, picture, hashtag and nearby search,
 * banners) against the test server from AppTest. Each test first makes accounts with user and me
 * and lists products with postProduct, then opens a screen, taps views and waits with waitFor
 * until the server's answer shows, then checks the screen, the next started Intent or the server's
 * own records. me replaces the signed-in account kept by UserProfile, so the last me call decides
 * who acts. Static run counters and nanoTime suffixes give a rerun in the same JVM data of its
 * own, because the server keeps what earlier runs stored.
 */
package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonParser;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.Camera2.SearchCameraActivity;
import com.mimetor.swapub.activity.HashTagSearchActivity;
import com.mimetor.swapub.activity.InviteActivity;
import com.mimetor.swapub.activity.NearbyActivity;
import com.mimetor.swapub.activity.NearbyListActivity;
import com.mimetor.swapub.activity.ProfileActivity;
import com.mimetor.swapub.activity.ProfileFollowActivity;
import com.mimetor.swapub.activity.SearchStoreActivity;
import com.mimetor.swapub.activity.SearchWishActivity;
import com.mimetor.swapub.activity.SettingActivity;
import com.mimetor.swapub.activity.SpecialRegionActivity;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.udclibrary.activity.MissionCenterActivity;
import com.mimetor.swapub.udclibrary.banner.SwapubBanner;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.search.ui.SearchActivity;
import com.mimetor.swapub.search.ui.tabs.ProductSearchFragment;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.view.LocationPinView;
import com.mimetor.swapub.udclibrary.view.ProductView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Other users, social and safety; search and discovery. */
public class SocialSearchJobsTest extends AppTest {

    /** The host's part before these screens: the device clock shows the stand-in's time (lists ask for items older than "now"), the screen is in touch mode, and the main screen has loaded the app's texts. */
    @Before
    public void mainScreenStarted() {
        // A phone's screen is in touch mode: no view takes focus by itself.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Setting the clock 2000 ms ahead means a product posted moments before the screen opens
        // already counts as older than the device's "now".
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 2000);
        // Later assertions compare labels such as FollowerView_Unfollow and No_Such_User from this
        // singleton, so it has to be filled before any test runs.
        LanguageConfig.getInstance().setLanguageConfig(host());
    }

    @Test
    public void job24_aUserFoundBySearchOpensTheirProfile() {
        // me signs in the viewer; user only registers Olive, whose name is the text the search
        // must find.
        me("viewer24@example.com");
        user("olive24@example.com", "Olive Twentyfour");
        SearchActivity search = launch(SearchActivity.class, new Intent());
        // Switching to the people tab first makes the keyword go to UserSearchFragment, whose list
        // is looked up below.
        search.findViewById(R.id.people).performClick();
        later(100);
        EditText input = search.findViewById(R.id.text_input);
        input.setText("Twentyfour");
        // Acts as the keyboard's search key, which is what starts the search on this screen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView users = search.getSupportFragmentManager().findFragmentByTag("UserSearchFragment").getView().findViewById(R.id.recyclerView);
        // A one-element array lets the lambda pass the matching row out, since a lambda may
        // capture only effectively final locals; when the condition returns true, row[0] holds the
        // row that matched.
        View[] row = new View[1];
        waitFor("the found user", () -> {
            for (int i = 0; i < users.getChildCount(); i++) if (shows(row[0] = users.getChildAt(i), "Olive Twentyfour")) return true;
            return false;
        });
        // The row's inner layout view is tapped rather than the row itself.
        row[0].findViewById(R.id.layout).performClick();
        Intent next = waitForStart("the profile");
        // Robolectric only records a started activity, so the test launches ProfileActivity with
        // the recorded Intent itself.
        ProfileActivity profile = launch(ProfileActivity.class, next);
        waitFor("the name on the profile", () -> shows(profile, "Olive Twentyfour"));
    }

    @Test
    public void job25_followingAUserCountsThemAndListsTheFollower() {
        String fan = me("fan25@example.com");
        int olive = user("olive25@example.com", "Olive TwentyFive");
        // a run again (surefire reruns a failed test) starts as a fan who doesn't follow Olive yet
        if (call("GET", "api/Follow?Encrypt_followID=" + olive, null, fan).equals("true")) call("POST", "api/Follow", String.valueOf(olive), fan);
        // The GET just above answers "true" when the fan already follows Olive; only then is the
        // POST sent, so every run begins with a count of 0.
        ProfileActivity profile = openProfile(olive);
        // The view is checked for null first, because findViewById returns null until the
        // profile's layout holds it.
        waitFor("the profile's counts", () -> profile.findViewById(R.id.follow) != null && "0".equals(((TextView) profile.findViewById(R.id.follow)).getText().toString()));
        // One tap on attention follows Olive: the count becomes 1 and the label switches to
        // Unfollow; the tap further down reverses both.
        profile.findViewById(R.id.attention).performClick();
        waitFor("the follower count", () -> "1".equals(((TextView) profile.findViewById(R.id.follow)).getText().toString()));
        waitFor("the unfollow label", () -> LanguageConfig.getInstance().FollowerView_Unfollow.equals(((TextView) profile.findViewById(R.id.attention)).getText().toString()));

        profile.findViewById(R.id.follow_layout).performClick();
        ProfileFollowActivity list = open(ProfileFollowActivity.class, waitForStart("the followers list"));
        // "fan25" is the display name me gives this account: the part of its email before the at
        // sign.
        waitFor("the follower in the list", () -> shows(list, "fan25"));

        profile.findViewById(R.id.attention).performClick();
        waitFor("the unfollow", () -> "0".equals(((TextView) profile.findViewById(R.id.follow)).getText().toString()));
        waitFor("the follow label", () -> LanguageConfig.getInstance().FollowerView_Follow.equals(((TextView) profile.findViewById(R.id.attention)).getText().toString()));
    }

    @Test
    public void job26_blockingFromTheProfileListsTheUserAndUnblockRemovesThem() {
        String token = me("blocker26@example.com");
        int olive = user("olive26@example.com", "Olive TwentySix");
        // a run again (surefire reruns a failed test) starts with Olive not blocked
        call("POST", "api/BlockUser/SetBlockUser", "{\"Encrypt_AccoundId\":\"" + olive + "\",\"Type\":1}", token);
        // The Type 1 call above makes the run start with Olive not blocked; the next test uses
        // Type 0 for the block itself.
        ProfileActivity profile = openProfile(olive);
        // pickInReportMenu first waits for the menu with more than one entry, so the index counts
        // within the full menu.
        pickInReportMenu(profile, 4); // the menu's last entry, Block_User
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button confirms the menu choice; after the pause, the app's own dialog asks
        // for the second confirmation.
        later(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick(); // "are you sure"
        // The block is checked on the server's list rather than on screen, so the wait ends only
        // once the request has been stored.
        waitFor("the stand-in to store the block", () -> call("GET", "api/BlockUser/GetBlockUserList", null, token).contains("Olive TwentySix"));
        String done = com.mimetor.swapub.udclibrary.util.RemoteGetString.getRemoteString(context(), "ReportView_Respone_Message_Title");
        // The latest dialog can be a different one with no dialog_message view, hence the null
        // check before its text is read.
        waitFor("the block notice", () -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && done.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()));

        SettingActivity settings = launch(SettingActivity.class, new Intent(context(), SettingActivity.class));
        // Opens the blocked-users list; the blockUser tap further down unblocks the listed user,
        // which must empty the list both on screen and on the server.
        settings.findViewById(R.id.blockUseredLayout).performClick();
        later(100);
        waitFor("the blocked user in the list", () -> shows(settings, "Olive TwentySix"));
        settings.findViewById(R.id.blockUser).performClick();
        waitFor("the unblock to empty the list", () -> !shows(settings, "Olive TwentySix"));
        assertFalse(call("GET", "api/BlockUser/GetBlockUserList", null, token).contains("Olive TwentySix"));
    }

    @Test
    public void job26_theProfileOfSomeoneWhoBlockedMeShowsNoSuchUser() {
        me("blocked26@example.com");
        // Taken right after me, so this is the blocked account's id, which Olive's block request
        // must name.
        int me = UserProfile.getMyUserId(context());
        int olive = user("olive26b@example.com", "Olive Blocker");
        // Olive's own token comes from logging on with the password user registered her with, so
        // the block is made by her and not by the signed-in account.
        String oliveToken = JsonParser.parseString(post("api/PeformLogon", "Email=olive26b%40example.com&Password=secret1")).getAsJsonObject().get("Token").getAsString();
        call("POST", "api/BlockUser/SetBlockUser", "{\"Encrypt_AccoundId\":\"" + me + "\",\"Type\":0}", oliveToken);
        ProfileActivity profile = openProfile(olive);
        // The profile of someone who blocked the viewer shows the message layout with No_Such_User
        // and hides the product list.
        waitFor("the no-such-user notice", () -> profile.findViewById(R.id.blockUserMessageLayout).getVisibility() == View.VISIBLE);
        assertEquals(LanguageConfig.getInstance().No_Such_User, ((TextView) profile.findViewById(R.id.blockUserMessage)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void job27_reportingAProductStoresTheReasonAndMarksItReported() {
        String seller = me("seller27@example.com");
        String id = postProduct(seller, "Broken radio", "");
        // The second me call makes the reporter the signed-in account, so the product is reported
        // by someone other than its seller.
        String token = me("reporter27@example.com");
        ProductDetallActivity page = openProduct(id);
        waitFor("the report button", () -> page.findViewById(R.id.report) != null && shows(page, "Broken radio"));
        // The tap is repeated until an AlertDialog opens, as the report state may still be loading
        // when the page first shows.
        waitFor("the report state", () -> { page.findViewById(R.id.report).performClick(); return ShadowDialog.getLatestDialog() instanceof AlertDialog; });
        later(100);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse("confirm waits for a reason", reasons.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Position 1 is the second reason; once a reason is picked, the confirm button is tapped.
        reasons.getListView().performItemClick(null, 1, 1);
        later(100);
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // TargetType 2 is used here for products and TargetType 1 for users; a Value of 1 in the
        // answer marks the target as reported.
        waitFor("the stand-in to store the report", () -> call("GET", "api/IsReported?TargetID=" + id + "&TargetType=2", null, token).contains("\"Value\":1"));
    }

    /** Runs of job27_reportingAUserFromTheProfile so far: a run again (surefire reruns a failed test) reports a user of its own, as one reported already gets the block-only menu. */
    private static int userReportRuns;

    @Test
    public void job27_reportingAUserFromTheProfile() {
        String token = me("reporter27b@example.com");
        int olive = user("olive27run" + userReportRuns++ + "@example.com", "Olive TwentySeven");
        ProfileActivity profile = openProfile(olive);
        // The first tap only shows that the icon opens some AlertDialog; it is cancelled, so
        // pickInReportMenu starts with no dialog open.
        profile.findViewById(R.id.settings).performClick(); // one tap opens a menu
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        pickInReportMenu(profile, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the stand-in to store the report", () -> call("GET", "api/IsReported?TargetID=" + olive + "&TargetType=1", null, token).contains("\"Value\":1"));
    }

    @Test
    public void job27_withoutAVerifiedPhoneTheReportAsksForVerificationFirst() {
        // Unlike me, no user call registers this account with a phone number, so the account read
        // back has no verified phone.
        String token = signIn("unverified27@example.com");
        try {
            // UserProfile is cleared before the new account is set, so no data from an earlier
            // test's account is left in it.
            UserProfile.release();
            UserProfile.setMyAccountInfo(context(), new AccountInfo(new JSONObject(call("GET", "api/User", null, token))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        int olive = user("olive27c@example.com", "Olive Unreported");
        ProfileActivity profile = openProfile(olive);
        View icon = profile.findViewById(R.id.settings);
        Intent[] next = new Intent[1];
        // Taps until an activity start is recorded, since the icon can act only once the profile
        // has loaded.
        waitFor("the verification page", () -> {
            icon.performClick();
            return (next[0] = nextStarted()) != null;
        });
        assertEquals("com.mimetor.swapub.activity.OTPActivity", next[0].getComponent().getClassName());
        // No report menu may open and the server must still answer Value 0, so the report waits
        // for the phone check.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(call("GET", "api/IsReported?TargetID=" + olive + "&TargetType=1", null, token).contains("\"Value\":0"));
    }

    @Test
    public void job28_theInviteLinkGoesIntoTheMessage() {
        me("host28@example.com");
        int mine = UserProfile.getMyUserId(context());
        // The followers screen is opened for the signed-in user's own id, passed as the UserID
        // extra.
        ProfileFollowActivity followers = launch(ProfileFollowActivity.class, new Intent(context(), ProfileFollowActivity.class).putExtra("UserID", mine));
        followers.findViewById(R.id.textView_fb).performClick();
        InviteActivity invite = open(InviteActivity.class, waitForStart("the invite screen"));
        Intent[] sms = new Intent[1];
        // String.valueOf turns a missing extra into "null", which never contains the link, so the
        // loop keeps tapping until the body carries "invite/" and the user's id.
        waitFor("the invite link in the message", () -> {
            invite.findViewById(R.id.linearLayout_share_message).performClick();
            sms[0] = nextStarted();
            return sms[0] != null && String.valueOf(sms[0].getStringExtra("sms_body")).contains("invite/" + mine);
        });
        assertEquals(Intent.ACTION_SENDTO, sms[0].getAction());
    }

    @Test
    public void job29_sharingAProductHandsItsLinkToTheMessageApp() {
        String seller = me("seller29@example.com");
        String id = postProduct(seller, "Blue teapot", "");
        // The sharer is a different account from the seller before the product page is opened.
        me("sharer29@example.com");
        ProductDetallActivity page = openProduct(id);
        waitFor("the share button", () -> page.findViewById(R.id.share) != null && shows(page, "Blue teapot"));
        page.findViewById(R.id.share).performClick();
        // Each share picks a channel in the share dialog, then confirms in the preview dialog that
        // follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout_share_message).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_share_preview_ok).performClick();
        Intent sms = waitForStart("the message app");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The message body must carry the product's link ending in its id; the next line checks
        // for its title.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("https://link.swapub.com/link?path=ProductID/" + id));
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("Blue teapot"));

        page.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout_share_mail).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_share_preview_ok).performClick();
        String subject = waitForStart("the mail app").getStringExtra(Intent.EXTRA_SUBJECT);
        // The mail subject must carry the link, and the "%1$s" format placeholder must have been
        // filled in.
        assertTrue(subject, subject.contains("https://link.swapub.com/link?path=ProductID/" + id) && !subject.contains("%1$s"));
    }

    @Test
    public void job41_aKeywordFindsTheProductAndBecomesAHistoryTag() {
        String seller = me("seller41@example.com");
        postProduct(seller, "Walnut bookshelf", "");
        me("searcher41@example.com");
        SearchActivity search = launch(SearchActivity.class, new Intent());
        EditText input = search.findViewById(R.id.text_input);
        // The lowercase keyword must still find "Walnut bookshelf", and on a fresh SearchActivity
        // it must show among the history tags.
        input.setText("walnut");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the found product", () -> shows(search, "Walnut bookshelf"));

        SearchActivity again = launch(SearchActivity.class, new Intent());
        waitFor("the keyword among the history tags", () -> shows(again, "walnut"));
    }

    @Test
    public void job41_theLegacySearchListsTheKeywordsSearchedBeforeAndATapSearchesAgain() {
        // The nanoTime suffix makes this run's product the only match, so exactly one result row
        // is expected.
        String name = "Rosewood" + System.nanoTime();
        postProduct(me("seller41h@example.com"), name, "");
        me("searcher41h@example.com");
        com.mimetor.swapub.activity.SearchActivity search = launch(com.mimetor.swapub.activity.SearchActivity.class, new Intent());
        EditText input = search.findViewById(R.id.autoComplete_search);
        input.setText(name);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerView_product_result);
        waitFor("the found product", () -> found.isShown() && found.getChildCount() == 1);

        com.mimetor.swapub.activity.SearchActivity again = launch(com.mimetor.swapub.activity.SearchActivity.class, new Intent());
        RecyclerView history = again.findViewById(R.id.recyclerView_history);
        waitFor("the keyword among the history tags", () -> shows(history, name));
        // Taps the keyword in the first history row, which must search again and show the single
        // product.
        history.getChildAt(0).findViewById(R.id.keyword).performClick();
        RecyclerView foundAgain = again.findViewById(R.id.recyclerView_product_result);
        waitFor("the product found again", () -> foundAgain.isShown() && foundAgain.getChildCount() == 1);
    }

    @Test
    public void job41_aSearchOpenedByALinkKeepsTheNextSearchOnReturn() {
        String seller = me("seller41l@example.com");
        postProduct(seller, "Cherry stool", "");
        postProduct(seller, "Maple desk", "");
        me("searcher41l@example.com");
        // A deep link with the keyword "cherry" starts the search screen; building it through a
        // controller keeps hold of its lifecycle for the round trip below.
        DeepLinkUtil.getInstance().setDeepLinkInfoV2(Uri.parse("linkSwapub://SearchID/cherry"), host(), 0);
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, waitForStart("the search")).setup();
        SearchActivity search = screen.get();
        waitFor("the linked keyword's product", () -> shows(search, "Cherry stool"));
        EditText input = search.findViewById(R.id.text_input);
        input.setText("maple");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the typed keyword's product", () -> shows(search, "Maple desk"));

        screen.pause().stop().restart().start().resume(); // away (to the camera screen, say) and back
        later(1000);
        // After the round trip the typed keyword "maple" and its results must remain, not the
        // keyword from the link.
        assertEquals("maple", input.getText().toString());
        assertTrue(shows(search, "Maple desk") && !shows(search, "Cherry stool"));
    }

    @Test
    public void job41_aKeywordSearchWhileNearbyWaitsForTheLocationFindsTheProduct() {
        String name = "Wicker" + System.nanoTime(); // a run again finds its own product alone
        postProduct(me("seller41w@example.com"), name, "");
        me("searcher41w@example.com");
        com.mimetor.swapub.activity.SearchActivity search = launch(com.mimetor.swapub.activity.SearchActivity.class, new Intent());
        // With no location yet the nearby tab asks for permission, and the keyword is typed while
        // that request is still open.
        search.findViewById(R.id.relativeLayout_nearby_tab).performClick(); // no location yet: the permission is asked
        EditText input = search.findViewById(R.id.autoComplete_search);
        input.setText(name);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "Don't allow": the tab falls back to Latest
        search.onRequestPermissionsResult(org.robolectric.Shadows.shadowOf(search).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        // The permission is denied just above; the search typed before that answer must still show
        // exactly the one product.
        RecyclerView found = search.findViewById(R.id.recyclerView_product_result);
        waitFor("the found product", () -> found.isShown() && found.getChildCount() == 1);
    }

    @Test
    public void job41_locationTurnedOnInTheSettingsBringsTheNearbyResults() {
        String name = "Teak" + System.nanoTime();
        postProduct(me("seller41n@example.com"), name, ",\"Coordinates\":{\"Latitude\":22.6280,\"Longitude\":120.3010}"); // far from job44's walker
        me("walker41n@example.com");
        // Both location permissions are granted, so the location switch is the only thing missing.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        locationOff();
        // The search screen is opened with the keyword as an extra instead of typed.
        SearchStoreActivity search = launch(SearchStoreActivity.class, new Intent().putExtra(SearchStoreActivity.KEY_SEARCH_KEYWORD, name));
        search.findViewById(R.id.relativeLayout_nearby_tab).performClick(); // location is off: the dialog offers its settings
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // Tapping OK in the dialog started the location settings for a result; that recorded
        // Intent is taken so a result can be sent back to it.
        Intent settings = org.robolectric.Shadows.shadowOf(search).getNextStartedActivityForResult().intent;
        // The product lies about 80 m north and about 40 m west of this fix, so it falls inside
        // the nearby list's range.
        locationOn(android.location.LocationManager.GPS_PROVIDER, 22.6273, 120.3014);
        // the settings screen answers RESULT_CANCELED whatever was done there
        org.robolectric.Shadows.shadowOf(search).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        // The result sent just above is always RESULT_CANCELED, so the screen has to check the
        // location again itself before the nearby list can fill.
        RecyclerView nearby = search.findViewById(R.id.recyclerView_nearby_product_result);
        waitFor("the product in the nearby list", () -> nearby.isShown() && nearby.getChildCount() == 1);
    }

    @Test
    public void job41_aWishSearchOpenedWithAKeywordListsEachWishOnce() {
        String name = "Sextant" + System.nanoTime(); // a run again (surefire reruns a failed test) finds its own wish alone
        call("POST", "api/AddWish", "{\"Name\":\"" + name + "\",\"Description\":\"wanted\"}", me("wisher41s@example.com"));
        me("finder41s@example.com");
        // The wish screen is opened with the keyword as the SearchID extra, not typed in.
        SearchWishActivity search = launch(SearchWishActivity.class, new Intent().putExtra("SearchID", name));
        RecyclerView found = search.findViewById(R.id.recyclerView_product_result);
        waitFor("the found wish", () -> shows(found, name));
        // Waits one second more so that any second answer for the same search has arrived, then
        // expects exactly one row: a wish listed twice would give two.
        later(1000); // the answers to any other search are in too
        assertEquals(1, found.getChildCount());
    }

    @Test
    public void job42_aPickedPictureFindsTheProductOfTheNearestColour() throws Exception {
        String seller = me("seller42@example.com");
        // Two products differ only in name and picture colour: red 0xd02020 and blue 0x2020d0.
        String red = postProduct(seller, "Red kettle", ""), blue = postProduct(seller, "Blue kettle", "");
        call("POST", "api/UpdateProductPicture?productID=" + red, "{\"Pictures\":[{\"Content\":\"" + jpeg(0xd02020) + "\"}]}", seller);
        call("POST", "api/UpdateProductPicture?productID=" + blue, "{\"Pictures\":[{\"Content\":\"" + jpeg(0x2020d0) + "\"}]}", seller);
        me("photo42@example.com");
        // Counts the image searches the server recorded before this test, so the wait below looks
        // only at a new one.
        int before = server.store().recorded("api/SearchByImage").size();
        SearchCameraActivity camera = launch(SearchCameraActivity.class, new Intent());
        camera.findViewById(R.id.photoalbumButtons).performClick();
        Intent pick = waitForStart("the gallery");
        java.io.File photo = new java.io.File(context().getCacheDir(), "picked42.jpg");
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(jpeg(0xc03030))); // a reddish picture
        // Hands the camera screen the gallery result as a file Uri for the picked picture.
        org.robolectric.Shadows.shadowOf(camera).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        waitFor("the picture at the image search", () -> server.store().recorded("api/SearchByImage").size() > before);
        // The recorded request must carry the picture in FileContent.
        assertTrue(server.store().recorded("api/SearchByImage").get(before).get("Params").getAsJsonObject().get("FileContent").getAsString().length() > 0);
        waitFor("the camera screen to close", camera::isFinishing);
        // Back on the search screen, its product tab takes the image search's answer: the red kettle first.
        assertTrue(ProductSearchFragment.mResponse.indexOf("Red kettle") < ProductSearchFragment.mResponse.indexOf("Blue kettle"));
        SearchActivity search = launch(SearchActivity.class, new Intent());
        // Once a new SearchActivity has been launched, mResponse is back to null; the screen then
        // lists the red kettle.
        assertEquals(null, ProductSearchFragment.mResponse);
        waitFor("the found product", () -> shows(search, "Red kettle"));
    }

    /** A small picture of one colour, as Base64 JPEG. */
    private static String jpeg(int rgb) throws Exception {
        // 40 by 30 pixels, each set to the same RGB value; JPEG is lossy, so the decoded colours
        // can differ slightly from rgb.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * Both hashtag tests share this counter, so every tag differs across the two tests and across
     * reruns.
     */
    private static int hashtagRuns;

    @Test
    public void job43_aHashtagOnTheProductOpensItsProducts() {
        String seller = me("seller43@example.com");
        String tag = "rattan43run" + hashtagRuns++; // a run again (surefire reruns a failed test) tags its own two products
        String lamp = postProduct(seller, "Rattan lamp", ",\"Tags\":[\"" + tag + "\"]");
        String id = postProduct(seller, "Rattan chair", ",\"Tags\":[\"" + tag + "\"]");
        me("browser43@example.com");
        ProductDetallActivity page = openProduct(id);
        waitFor("the hashtag", () -> page.findViewById(R.id.tags) != null && shows(page, "#" + tag));
        TextView tags = page.findViewById(R.id.tags);
        // The tags line holds ClickableSpans; the test clicks the first one, which is the single
        // tag given to this product.
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) tags.getText()).getSpans(0, tags.length(), android.text.style.ClickableSpan.class);
        spans[0].onClick(tags);
        Intent next = waitForStart("the hashtag page");
        HashTagSearchActivity list = launch(HashTagSearchActivity.class, next);
        RecyclerView tiles = list.findViewById(R.id.product_recycler_view);
        // Both products carry the tag, so the hashtag page shows two tiles.
        waitFor("the two tagged products", () -> tiles.getChildCount() == 2);
        tiles.getChildAt(0).findViewById(R.id.product_view).performClick();
        Intent product = waitForStart("the tapped product");
        // The tiles' order is not fixed, so the first tile may open either tagged product.
        assertTrue(java.util.Set.of(id, lamp).contains(product.getStringExtra("ProductID")));
    }

    @Test
    public void job43_aHashtagWithAPercentSignOpensItsProducts() {
        String seller = me("seller43p@example.com");
        // The tag holds a percent sign, which the hashtag page must get through to the server
        // unchanged to find the one product.
        String tag = "100%linen43run" + hashtagRuns++;
        postProduct(seller, "Linen shirt", ",\"Tags\":[\"" + tag + "\"]");
        me("browser43p@example.com");
        // Building TransferHashTagSearch starts the hashtag page the way a tapped tag does.
        new com.mimetor.swapub.udclibrary.interfaces.TransferHashTagSearch(host(), tag); // as a product's hashtag does
        HashTagSearchActivity list = launch(HashTagSearchActivity.class, waitForStart("the hashtag page"));
        RecyclerView tiles = list.findViewById(R.id.product_recycler_view);
        waitFor("the tagged product", () -> tiles.getChildCount() == 1);
    }

    /** Runs of job44_nearbyCountsAndListsTheProductsAroundMe so far: a run again (surefire reruns a failed test) stands a degree further north, away from the bench an earlier run left on the stand-in. */
    private static int nearbyRuns;

    @Test
    public void job44_nearbyCountsAndListsTheProductsAroundMe() {
        // Each rerun adds a whole degree of latitude, about 111 km, to the walker and the first
        // three products, so products left by an earlier run are out of range.
        int north = nearbyRuns++;
        String seller = me("seller44@example.com");
        // From the walker, the bench is about 0.1 km away and the swing about 0.8 km, both within
        // 2 km.
        postProduct(seller, "Garden bench", ",\"Coordinates\":{\"Latitude\":" + (25.0340 + north) + ",\"Longitude\":121.5645}");
        postProduct(seller, "Garden swing", ",\"Coordinates\":{\"Latitude\":" + (25.0400 + north) + ",\"Longitude\":121.5654}");
        // 3 km away: beyond the radar's first 2 km
        postProduct(seller, "Garden shed", ",\"Coordinates\":{\"Latitude\":" + (25.0600 + north) + ",\"Longitude\":121.5654}");
        // This product is on another continent, so it never counts at any radar distance.
        postProduct(seller, "Far away sofa", ",\"Coordinates\":{\"Latitude\":48.8566,\"Longitude\":2.3522}");
        me("walker44@example.com");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        locationOn(android.location.LocationManager.GPS_PROVIDER, 25.0330 + north, 121.5654);

        SearchActivity search = launch(SearchActivity.class, new Intent());
        waitFor("the nearby button", () -> search.findViewById(R.id.nearby_btn) != null);
        search.findViewById(R.id.nearby_btn).performClick();
        Intent next = waitForStart("the nearby radar");
        NearbyActivity radar = launch(NearbyActivity.class, next);
        TextView count = radar.findViewById(R.id.found_stuff_count_text_view);
        // The spaces around 2 keep counts such as 12 or 20 from matching.
        waitFor("the count of products around", () -> count.getText().toString().contains(" 2 "));
        // the list button hands on the products the radar has loaded, which come by a request of their own
        waitFor("the products on the radar", () -> shows(radar, "Garden bench") && shows(radar, "Garden swing"));

        // the distance bar moved to 4 km: the shed joins, and each product has one pin, none left from 2 km
        ((android.widget.SeekBar) radar.findViewById(R.id.seekBarDistance)).setProgress(4);
        // Moving the bar to 4 takes in the shed, about 3 km away, so the count becomes 3.
        waitFor("the count within 4 km", () -> count.getText().toString().contains(" 3 "));
        waitFor("the shed on the radar", () -> shows(radar, "Garden shed"));
        ViewGroup pins = radar.findViewById(R.id.location_pin_layout);
        int pinCount = 0;
        // Only LocationPinView children count, as the pin layout can hold other views; exactly 3
        // means no pin was left from the 2 km view.
        for (int i = 0; i < pins.getChildCount(); i++) if (pins.getChildAt(i) instanceof LocationPinView) pinCount++;
        assertEquals(3, pinCount);

        // The toolbar's right button opens the list of the products the radar has loaded.
        radar.findViewById(R.id.toolbar_right_button).performClick();
        Intent list = waitForStart("the nearby list");
        NearbyListActivity nearby = launch(NearbyListActivity.class, list);
        waitFor("the product near me", () -> shows(nearby, "Garden bench"));
    }

    @Test
    public void job44_locationTurnedOnInTheSettingsBringsTheRadarsProducts() {
        String name = "Rattan" + System.nanoTime();
        // The product lies about 30 m north and about 40 m east of the fix given below.
        postProduct(me("seller44s@example.com"), name, ",\"Coordinates\":{\"Latitude\":24.1480,\"Longitude\":120.6740}"); // far from job41's and job44's walkers
        me("walker44s@example.com");
        // "approximate location" only, with the location itself off
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only coarse location is granted, and location is off when the radar starts.
        locationOff();
        // Building TransferNearbyPage starts the radar; a controller keeps its lifecycle in the
        // test's hands.
        new com.mimetor.swapub.udclibrary.interfaces.TransferNearbyPage(host());
        ActivityController<NearbyActivity> radar = Robolectric.buildActivity(NearbyActivity.class, waitForStart("the nearby radar")).setup();
        // Fine location is denied, so the radar has only the coarse grant and offers the location
        // settings in a dialog.
        radar.get().onRequestPermissionsResult(org.robolectric.Shadows.shadowOf(radar.get()).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick(); // the dialog offers the location settings
        Intent settings = org.robolectric.Shadows.shadowOf(radar.get()).getNextStartedActivityForResult().intent;
        // The radar is stopped while the settings screen would be in front; the location is turned
        // on during that time.
        radar.pause().stop();
        locationOn(android.location.LocationManager.NETWORK_PROVIDER, 24.1477, 120.6736);
        // back from the settings screen, which answers RESULT_CANCELED whatever was done there
        radar.restart();
        org.robolectric.Shadows.shadowOf(radar.get()).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        radar.resume();
        waitFor("the product on the radar", () -> shows(radar.get(), name));
    }

    @Test
    public void job44_aFullRadarPageOnASmallPhoneGetsAPinForEachProduct() {
        radarAmong(14, false); // the host's small phone has no free spot for some of the 14 pins
    }

    @Test
    public void job44_pagingTheRadarForwardGivesEachProductAPin() {
        // Two pages of 14 pins hold all 28 products.
        assertEquals(28, pinsOverTwoRadarPages(28, false).size());
    }

    @Test
    public void job44_theRadarsLastPageShowsTheProductsLeftWhenTheListEnds() {
        // 24 products: 14 pins on the first page and the remaining 10 on the second.
        assertEquals(24, pinsOverTwoRadarPages(24, false).size()); // the list ends with an empty answer
        // 20 products plus one far away: 14 and then 6, with the far product left off.
        assertEquals(20, pinsOverTwoRadarPages(20, true).size()); // the list ends with the product beyond the distance
    }

    /** The products named by the radar's pins. */
    private static java.util.Set<String> pinNames(NearbyActivity radar) {
        // Reads each pin's bottom label; a set means a product with two pins counts once.
        ViewGroup pins = radar.findViewById(R.id.location_pin_layout);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < pins.getChildCount(); i++)
            if (pins.getChildAt(i) instanceof LocationPinView) names.add(((TextView) pins.getChildAt(i).findViewById(R.id.textView_bottom)).getText().toString());
        return names;
    }

    /** Places of radarAmong so far: each stands further north, away from the products an earlier one left. */
    private static int radarPlaces;

    /**
     * Lists that many products at a place of their own (and, if asked, one more 10 km away) and opens the radar there,
     * once its first page has a pin for each of 14 products.
     */
    private static NearbyActivity radarAmong(int products, boolean oneFarAway) {
        // The first call stands at latitude 23.7, the next at 23.8, and so on: about 11 km further
        // north each time.
        double north = 23.7000 + 0.1 * radarPlaces++;
        String seller = me("seller44p@example.com");
        for (int i = 0; i < products; i++) postProduct(seller, "Pagoda " + i, ",\"Coordinates\":{\"Latitude\":" + north + ",\"Longitude\":120.9000}");
        // A tenth of a degree of longitude at this latitude is about 10 km.
        if (oneFarAway) postProduct(seller, "Far pagoda", ",\"Coordinates\":{\"Latitude\":" + north + ",\"Longitude\":121.0000}");
        me("walker44p@example.com");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        locationOn(android.location.LocationManager.GPS_PROVIDER, north, 120.9000);
        new com.mimetor.swapub.udclibrary.interfaces.TransferNearbyPage(host());
        NearbyActivity radar = launch(NearbyActivity.class, waitForStart("the nearby radar"));
        // Every product here is 0 km from the walker, so 14 pins is a full first page.
        waitFor("a pin for each product of the first page", () -> pinNames(radar).size() == 14);
        return radar;
    }

    /** Opens the radar as radarAmong does and pages forward once with its arrow; returns the products that got a pin on the two pages. */
    private static java.util.Set<String> pinsOverTwoRadarPages(int products, boolean oneFarAway) {
        NearbyActivity radar = radarAmong(products, oneFarAway);
        java.util.Set<String> seen = pinNames(radar);
        // The radar's right arrow shows the next page.
        radar.findViewById(R.id.img_arrow_right).performClick(); // the next page: its products may come by a request of their own
        // The wait ends as soon as one pin shows a name that was not on the first page.
        waitFor("the next page", () -> !seen.containsAll(pinNames(radar)));
        // The second page's names are added to the first page's, and the combined set is returned.
        seen.addAll(pinNames(radar));
        return seen;
    }

    @Test
    public void job45_anAlbumBannerOpensItsProducts() {
        String seller = me("seller45@example.com");
        postProduct(seller, "Summer45 hat", "");
        postProduct(seller, "Summer45 scarf", "");
        me("viewer45@example.com");
        // The two banner tests set deeplink_update in opposite ways, each before its banner is
        // opened.
        server.store().setConfig("deeplink_update", "false");
        android.os.Bundle banner = new android.os.Bundle();
        banner.putInt("OpenType", SwapubBanner.OPEN_SPECIAL_ZONE);
        banner.putString("RedirectUrl", "summer45");
        banner.putString("title", "Summer album");
        SwapubBanner.open(host(), banner);
        Intent next = waitForStart("the album page");
        SpecialRegionActivity album = launch(SpecialRegionActivity.class, next);
        // The scarf was posted after the hat, so it is the album's newest product.
        waitFor("the album's newest product", () -> shows(album, "Summer45 scarf"));

        // the second item's tile lies on the screen; a tap brings it forward with its name in sight, a second tap opens it
        ProductView second = album.findViewById(R.id.productView_1);
        Rect onScreen = new Rect();
        // The tile is fully visible along its width: its visible rectangle is as wide as the view.
        assertTrue(second.getGlobalVisibleRect(onScreen) && onScreen.width() == second.getWidth());
        // The id is read before the tap, so the opened page can be matched to this tile.
        String id = second.getProductInfo().getID();
        second.performClick();
        ProductView[] forward = new ProductView[1];
        // The first tap must give the tile focus, keep the hat on it and bring its name into view;
        // only the second tap opens the product page.
        waitFor("the second item brought forward", () -> (forward[0] = album.findViewById(R.id.productView_1)).isFocused() && shows(forward[0], "Summer45 hat")
                && forward[0].findViewById(R.id.textView_name).getGlobalVisibleRect(new Rect()));
        forward[0].performClick();
        Intent page = waitForStart("the second item's page");
        assertEquals(ProductDetallActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id, page.getStringExtra("ProductID"));
    }

    @Test
    public void job46_theMissionCentreBannerOpensItsPage() {
        me("player46@example.com");
        server.store().setConfig("deeplink_update", "true");
        android.os.Bundle banner = new android.os.Bundle();
        // OpenType 12 with a URL on the test server's base address must open the mission centre,
        // whose WebView loads exactly that URL.
        banner.putInt("OpenType", 12);
        banner.putString("RedirectUrl", server.baseUrl() + "mission");
        SwapubBanner.open(host(), banner);
        Intent next = waitForStart("the mission centre");
        MissionCenterActivity page = launch(MissionCenterActivity.class, next);
        android.webkit.WebView web = page.findViewById(R.id.webView_udc);
        assertEquals(server.baseUrl() + "mission", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens a profile as the app's TransferProfilePage does. */
    static ProfileActivity openProfile(int id) {
        // Building TransferProfilePage starts the profile; the recorded Intent is then launched by
        // the test.
        new TransferProfilePage(host(), id);
        Intent next = waitForStart("the profile");
        return launch(ProfileActivity.class, next);
    }

    /**
     * Taps the profile's report icon until its menu of reasons opens, then picks an entry. Until
     * IsReported has answered, the profile counts the user as reported and a tap opens the
     * block-only menu instead: that one is closed and the icon tapped again.
     */
    static void pickInReportMenu(ProfileActivity profile, int entry) {
        View icon = profile.findViewById(R.id.settings);
        // The tap is repeated inside the wait because one tap may open no dialog or the block-only
        // menu.
        waitFor("the report menu", () -> {
            icon.performClick();
            if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || !ShadowDialog.getLatestDialog().isShowing()) return false;
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // A menu with more than one entry is the reasons menu; a menu with one entry is
            // cancelled so the next tap opens a fresh one.
            if (menu.getListView().getCount() > 1) return true;
            menu.cancel();
            return false;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
    }

    /** Another person's account on the stand-in; returns its id. */
    static int user(String email, String name) {
        // Every account gets the password secret1, which the logon fallback below and job26 rely
        // on.
        String r = post("api/Register_V2", "Email=" + enc(email) + "&Password=secret1&Name=" + enc(name) + "&PhoneNumber=" + enc(phone(email)));
        int id = JsonParser.parseString(r).getAsJsonObject().get("ResultInt").getAsInt();
        // a test run again finds the account already there: its id comes from logging on
        return id > 0 ? id : JsonParser.parseString(post("api/PeformLogon", "Email=" + enc(email) + "&Password=secret1")).getAsJsonObject().get("UserID").getAsInt();
    }

    /** Signs on as a phone-verified account (new, or made by an earlier run of the test) as the app does after logging on; returns its token. */
    static String me(String email) {
        int id = user(email, email.split("@")[0]);
        String token = signIn(email); // its account is there already: this only logs on
        // The previous test's account is cleared before this one is set, so getMyUserId below
        // reads the new account.
        UserProfile.release();
        try {
            UserProfile.setMyAccountInfo(context(), new AccountInfo(new JSONObject(call("GET", "api/User", null, token))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // a test run again finds its account already there (the stand-in is kept for the run)
        if (id > 0) assertEquals(id, UserProfile.getMyUserId(context()));
        // The token is returned for the test's own calls to the server as this user.
        return token;
    }

    static String phone(String email) {
        // Turns the email's hash into 8 digits after "09": a hash of -1234567890 gives 1234567890
        // % 100000000 = 34567890, so "0934567890"; a hash of 42 gives "0900000042".
        return "09" + String.format("%08d", Math.abs(email.hashCode()) % 100000000);
    }
}
