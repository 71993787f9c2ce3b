package com.mimetor.swapub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mimetor.swapub.AppTest;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.custm.launch.view.LaunchActivity_V2;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.adapter.ProfileAdapter;
import com.mimetor.swapub.fragment.ProfileV2Fragment;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.index.ui.fair.FairWaterfallFragment;
import com.mimetor.swapub.index.ui.notify.NotifyFragment;
import com.mimetor.swapub.index.ui.profile.MyProductActivity;
import com.mimetor.swapub.index.ui.profile.MyWishActivity;
import com.mimetor.swapub.index.ui.profile.adapter.PersonalInfoAdapter;
import com.mimetor.swapub.location.LocationSearchDB;
import com.mimetor.swapub.udclibrary.banner.SwapubBanner;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen and its tabs, as the launcher opens it with a stored token. */
public class HomeJobsTest extends AppTest {
    private ActivityController<MainActivity> main;
    private View root;

    /** The fair's chosen category belongs to the test before, as in a process that goes on. */
    @Before
    public void startFresh() {
        UserProfile.setSelectedCateKey("");
        UserProfile.setSelectedCateValue("");
        CategorySelectorAdapter.setCurrentOnclikKey("");
        CategorySelectorAdapter.isReloadData = false;
    }

    /** MainActivity keeps its fragments in static fields: the screen goes away as it does when left. */
    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    /** Signs in as the app does after logging on (token, then the account) and opens the main screen. */
    private MainActivity openMainAs(String email) {
        signIn(email);
        waitFor("my account", () -> UserProfile.getMyAccountInfo(context()) != null);
        return startMain(new Intent());
    }

    private MainActivity startMain(Intent intent) {
        // the fair asks for what was listed up to now in whole seconds: what was posted just before is then older
        try {
            Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        root = main.get().getWindow().getDecorView();
        return main.get();
    }

    /** Signs in and starts the app at its launcher, which also prepares the location tables, and opens the main screen it names. */
    private MainActivity openMainFromLauncher(String email) {
        signIn(email);
        Robolectric.buildActivity(LaunchActivity_V2.class).setup();
        Intent next = waitForStart("the main screen");
        // the launcher writes the location search table on a thread of its own, its locale last
        waitFor("the location search table", () -> {
            LocationSearchDB db = new LocationSearchDB(context());
            try {
                return !db.open().getDBLocale().isEmpty();
            } catch (RuntimeException busy) {
                return false;
            } finally {
                db.close();
            }
        });
        return startMain(next);
    }

    /** Taps the fair's category icon and opens the category and location screen the app asks for. */
    private CategoryLocationActivity openChooser(MainActivity a) {
        a.findViewById(R.id.category).performClick();
        Intent pick = waitForStart("the category and location screen");
        assertEquals(CategoryLocationActivity.class.getName(), pick.getComponent().getClassName());
        main.pause();
        return launch(CategoryLocationActivity.class, pick);
    }

    /** Types a place into the location search and taps the result that starts with it; the screen closes. */
    private void searchAndPick(CategoryLocationActivity choose, String place) {
        View chooseRoot = choose.getWindow().getDecorView();
        choose.findViewById(R.id.location_text_layout).performClick();
        choose.<EditText>findViewById(R.id.location_search_edittext).setText(place);
        waitFor("the search result " + place, () -> startingWith(chooseRoot, place) != null);
        startingWith(chooseRoot, place).performClick();
        waitFor("the screen to close", choose::isFinishing);
        main.resume();
    }

    private static View startingWith(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = startingWith(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private void waitShown(String text) {
        try {
            waitFor(text, () -> shown(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + shown(root));
        }
    }

    /** The product names the fair shows as a person scrolls it through (it keeps earlier tests' items: its fragment is static). */
    private List<String> fair() {
        RecyclerView list = main.get().findViewById(R.id.fair_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            later(20);
            out.addAll(shown(list));
        }
        list.scrollToPosition(0);
        return out;
    }

    private void waitInFair(String name) {
        try {
            waitFor(name, () -> fair().contains(name));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the fair: " + fair());
        }
    }

    /** The texts the screen shows now. */
    private static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void job16_withATokenMainShowsItsTabs() {
        openMainAs("tabs@example.com");
        // the off-shelf notice covers every main screen until a person taps its close mark
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.textview2) != null).reduce((a, b) -> b).orElseThrow();
        ImageView close = notice.findViewById(R.id.close);
        waitFor("the notice's close mark", () -> close.isShown() && close.getDrawable() != null && close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        waitFor("the notice to go", () -> !notice.isShowing());
        List<String> texts = shown(root);
        for (String tab : new String[]{"Fair", "Wish", "Home", "Messages", "Notifications", "Me"}) assertTrue(tab + " in " + texts, texts.contains(tab));
    }

    @Test
    public void job105_theClientConfigMainLoadsIsWhatGetServerConfigAnswers() {
        server.store().setConfig("home_test_key", "from-client-config");
        openMainAs("config@example.com");
        waitFor("the client config", () -> ServerConfig.getInstance().getDatas() != null && ServerConfig.getInstance().getDatas().containsKey("home_test_key"));
        assertEquals("from-client-config", ((UdcApplication) context()).getServerConfig("home_test_key"));
    }

    @Test
    public void job17_theFairShowsWhatOthersListed() {
        String seller = signIn("fairseller@example.com");
        // more than the page of 50 the fair asks for, the bicycle newest
        for (int i = 0; i < 50; i++) postProduct(seller, "Fair vase " + i, "");
        postProduct(seller, "Red bicycle", "");
        openMainAs("fairbuyer@example.com");
        waitInFair("Red bicycle");
        // its tile shows the picture, which the fair asks for in its large size (scrolled to, as in fair())
        RecyclerView list = main.get().findViewById(R.id.fair_recycler_view);
        waitFor("the bicycle's picture", () -> {
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                later(20);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View tile = list.getChildAt(i);
                    if (showsExactly(tile, "Red bicycle") && ((ImageView) tile.findViewById(R.id.product_image)).getDrawable() != null) return true;
                }
            }
            return false;
        });
        // flung to its end on the default small screen, the fair loads its next page
        int held = list.getAdapter().getItemCount();
        waitFor("the next page", () -> {
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) list.fling(0, list.getMaxFlingVelocity());
            return list.getAdapter().getItemCount() > held;
        });
    }

    @Test
    public void job17_afterTheScreenTurnsTheFairIsOnePageWithItsItemsOnce() {
        postProduct(signIn("turnseller@example.com"), "Turned teapot", "");
        openMainAs("turnbuyer@example.com");
        waitInFair("Turned teapot");
        int held = main.get().<RecyclerView>findViewById(R.id.fair_recycler_view).getAdapter().getItemCount();
        // the screen turns: the activity is made again from its saved state
        main.recreate();
        MainActivity a = main.get();
        root = a.getWindow().getDecorView();
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FairWaterfallFragment).count());
        waitInFair("Turned teapot");
        assertEquals(held, a.<RecyclerView>findViewById(R.id.fair_recycler_view).getAdapter().getItemCount());
    }

    /** The product of the banner job18_aBannerOpensWhatItPointsAt put up: the stand-in keeps its banners for the JVM, so a rerun taps that one again. */
    private static String bannerProduct;

    @Test
    public void job18_aBannerOpensWhatItPointsAt() {
        if (bannerProduct == null) {
            String seller = signIn("bannerseller@example.com");
            String product = postProduct(seller, "Banner teapot", "");
            JsonObject banner = new JsonObject();
            banner.addProperty("BannerID", "home-banner-1");
            banner.addProperty("ImageUrl", server.baseUrl() + "Uploads/Banner/1.jpg");
            banner.addProperty("RedirectUrl", product);
            banner.addProperty("OpenType", SwapubBanner.OPEN_PRODUCT);
            server.store().addBanner(banner);
            bannerProduct = product;
        }
        String product = bannerProduct;
        int clicks = server.store().recorded("AddClickEvent").size();
        // with deeplink_update on (another class may leave it so) a banner's RedirectUrl is a link, not a product id
        server.store().setConfig("deeplink_update", "false");
        MainActivity a = openMainAs("bannerreader@example.com");
        View banners = a.findViewById(R.id.banner);
        waitFor("the banner", () -> banners.isShown() && clickable(banners) != null);
        clickable(banners).performClick();
        Intent opened = waitForStart("the banner's product");
        assertEquals(product, opened.getStringExtra("ProductID"));
        waitFor("the click on record", () -> server.store().recorded("AddClickEvent").stream().skip(clicks).anyMatch(c -> c.toString().contains("home-banner-1")));
    }

    @Test
    public void job19_pickingACategoryNarrowsTheFair() {
        String seller = signIn("catseller@example.com");
        postProduct(seller, "Poetry book", ",\"CategoryIDs\":[\"540000000000000000000005\"]");
        postProduct(seller, "Cat basket", ",\"CategoryIDs\":[\"540000000000000000000004\"]");
        MainActivity a = openMainAs("catbuyer@example.com");
        waitInFair("Cat basket");
        pickCategory(a, "Books");
        waitOnlyInFair("Poetry book", "Cat basket");
    }

    @Test
    public void job19_aPlaceFoundBySearchNarrowsTheFair() {
        String seller = signIn("placeseller@example.com");
        postProduct(seller, "Zhongzheng teapot", ",\"Location\":{\"Country\":\"TW\",\"AdministrativeArea\":\"TPE\",\"City\":\"Zhongzheng\"}");
        postProduct(seller, "Banqiao kettle", ",\"Location\":{\"Country\":\"TW\",\"AdministrativeArea\":\"NTC\",\"City\":\"Banqiao\"}");
        MainActivity a = openMainFromLauncher("placebuyer@example.com");
        searchAndPick(openChooser(a), "Zhongzheng");
        waitOnlyInFair("Zhongzheng teapot", "Banqiao kettle");
    }

    @Test
    public void job19_theSearchKeyPicksTheFirstPlaceAfterTheListWasScrolled() {
        MainActivity a = openMainFromLauncher("placescroller@example.com");
        CategoryLocationActivity choose = openChooser(a);
        choose.findViewById(R.id.location_text_layout).performClick();
        EditText input = choose.findViewById(R.id.location_search_edittext);
        input.setText("T");
        RecyclerView places = choose.findViewById(R.id.location_search_result_recycler_view);
        waitFor("more places than the screen holds", () -> places.getAdapter() != null && places.getChildCount() > 0 && places.getAdapter().getItemCount() > places.getChildCount());
        places.scrollToPosition(places.getAdapter().getItemCount() - 1); // the first rows leave the screen
        later(100);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the screen to close", choose::isFinishing);
        main.resume();
    }

    @Test
    public void job19_savedPlacesAreListedAndOneBecomesAFavourite() {
        // a new account each run: a rerun's tap would take away the favourite an earlier run made
        String email = "placesaver" + System.nanoTime() + "@example.com";
        String me = signIn(email);
        call("POST", "api/AddFavorite", "{\"Country\":\"JP\",\"AdministrativeArea\":\"Tokyo\",\"City\":\"Chiyoda\"}", me);
        MainActivity a = openMainFromLauncher(email);
        searchAndPick(openChooser(a), "Banqiao");
        CategoryLocationActivity choose = openChooser(a);
        choose.findViewById(R.id.bookmark_btn).performClick();
        View saved = choose.findViewById(R.id.location_bookmark_recycler_view);
        waitFor("the favourite and the place picked before", () -> startingWith(saved, "Chiyoda") != null && startingWith(saved, "Banqiao") != null);
        ((View) startingWith(saved, "Banqiao").getParent()).findViewById(R.id.bookmark_sign).performClick();
        waitFor("the new favourite on record", () -> call("GET", "api/GetFavoriteList", null, me).contains("\"NTC\""));
        // the list takes the new favourite's id from the server; a second tap then takes it away there too.
        // Until the list is laid out again its rows still hold the places from before, without the id
        waitFor("the favourites with their ids on the screen", () -> favourites(saved).stream().noneMatch(f -> android.text.TextUtils.isEmpty(f.getId()))
                && !((RecyclerView) saved).hasPendingAdapterUpdates());
        ((View) startingWith(saved, "Banqiao").getParent()).findViewById(R.id.bookmark_sign).performClick();
        waitFor("the favourite taken away", () -> !call("GET", "api/GetFavoriteList", null, me).contains("\"NTC\""));
    }

    @SuppressWarnings("unchecked")
    private static List<com.mimetor.swapub.udclibrary.location.PoliticalSet> favourites(View saved) {
        try {
            java.lang.reflect.Field f = com.mimetor.swapub.adapter.LocationBookmarkAdapter.class.getDeclaredField("mFavoriteList");
            f.setAccessible(true);
            return new ArrayList<>((List<com.mimetor.swapub.udclibrary.location.PoliticalSet>) f.get(((RecyclerView) saved).getAdapter()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void job19_theFriendsCategoryShowsWhatPeopleIFollowListed() {
        String friend = signIn("friendseller@example.com");
        postProduct(friend, "Friend's lamp", "");
        postProduct(signIn("strangerseller@example.com"), "Stranger's vase", "");
        // a new account each run: a rerun's follow would be an unfollow
        String email = "friendfollower" + System.nanoTime() + "@example.com";
        String me = signIn(email);
        post("api/Follow?accessToken=" + me, "\"" + server.store().userOf(friend) + "\"");
        MainActivity a = openMainAs(email);
        waitInFair("Stranger's vase");
        pickCategory(a, "Friends");
        waitOnlyInFair("Friend's lamp", "Stranger's vase");
    }

    @Test
    public void job17_withItemsOfMyOwnYouMayLikeShowsOthersInTheirCategories() {
        String seller = signIn("likeseller@example.com");
        postProduct(seller, "Spy novel", ",\"CategoryIDs\":[\"540000000000000000000005\"]");
        postProduct(seller, "Dog bed", ",\"CategoryIDs\":[\"540000000000000000000004\"]");
        // a name of its own: others' books (the Poetry book of job19_pickingACategoryNarrowsTheFair) are rightly offered
        postProduct(signIn("likereader@example.com"), "Book of poems", ",\"CategoryIDs\":[\"540000000000000000000005\"]");
        MainActivity a = openMainFromLauncher("likereader@example.com");
        waitInFair("Dog bed");
        pickCategory(a, "You may like");
        waitOnlyInFair("Spy novel", "Dog bed", "Book of poems");
    }

    /** Picks a category on the category and location screen and comes back to the fair. */
    private void pickCategory(MainActivity a, String name) {
        CategoryLocationActivity choose = openChooser(a);
        View chooseRoot = choose.getWindow().getDecorView();
        waitFor("the category list", () -> shown(chooseRoot).contains(name));
        clickText(chooseRoot, name);
        waitFor("the screen to close", choose::isFinishing);
        main.resume();
    }

    /** Waits until the fair shows the item and none of the others. */
    private void waitOnlyInFair(String item, String... others) {
        try {
            waitFor("only " + item + " of these", () -> {
                List<String> shown = fair();
                return shown.contains(item) && java.util.Arrays.stream(others).noneMatch(shown::contains);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the fair: " + fair());
        }
    }

    /** Clicks the nearest clickable part of the cell that shows the text (a category's icon sits beside its name). */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        View target;
        while ((target = clickable(v)) == null) v = (View) v.getParent();
        target.performClick();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void job20_theWishTabShowsOthersWishes() {
        String wisher = signIn("wisher@example.com");
        post("api/AddWish?accessToken=" + wisher, "{\"Name\":\"Blue teapot\",\"Description\":\"any\"}");
        MainActivity a = openMainAs("wishreader@example.com");
        a.<TabLayout>findViewById(R.id.tabs).getTabAt(1).select();
        waitShown("Blue teapot");
    }

    @Test
    public void job20_aWishWithoutCategoriesKeepsItsPlaceAndCounts() throws Exception {
        Wish2Info wish = new Wish2Info(new JSONObject("{\"ID\":\"w1\",\"Name\":\"Blue teapot\",\"City\":\"Taipei\",\"LikeCount\":3}"));
        assertEquals("Taipei", wish.getCity());
        assertEquals(3, wish.getLikeCount());
    }

    @Test
    public void job21_theMessagesTabListsAConversation() {
        String me = signIn("msgowner@example.com");
        String product = postProduct(me, "Old camera", "");
        String asker = signIn("asker@example.com");
        String thread = post("api/Message?accessToken=" + asker + "&productID=" + product + "&type=0", "").replace("\"", "");
        call("PUT", "api/Message?msgID=" + thread, "\"Is it still there?\"", asker);
        MainActivity a = openMainAs("msgowner@example.com");
        a.findViewById(R.id.messageLayout).performClick();
        waitShown("Is it still there?");
    }

    @Test
    public void job22_theNotificationsTabShowsANewFollowerAndTheTradeBadgeCountsTheUnreadTradeRows() {
        // a new account each run: a rerun's follow would be an unfollow, and no notice
        String email = "followed" + System.nanoTime() + "@example.com";
        String me = signIn(email);
        String kettle = postProduct(me, "Red kettle", "");
        String fan = signIn("fan@example.com");
        post("api/Follow?accessToken=" + fan, "\"" + server.store().userOf(me) + "\"");
        // in one conversation the fan writes twice and offers: trade notices of two kinds
        String thread = call("POST", "api/Message?productID=" + kettle + "&type=0", "", fan).replace("\"", "");
        call("PUT", "api/Message?msgID=" + thread, "\"Still there?\"", fan);
        call("PUT", "api/Message?msgID=" + thread, "\"With its lid?\"", fan);
        call("POST", "api/AddOffer?msgID=" + thread, "{\"Items\":[],\"OfferMoney\":{\"Type\":\"TWD\",\"Value\":100},\"Type\":0}", fan);
        MainActivity a = openMainAs(email);
        TextView badge = a.findViewById(R.id.notifyBadge), messages = a.findViewById(R.id.messageBadge);
        // 1 feed and 3 trade notices; 1 unread conversation
        waitFor("the badges", () -> badge.isShown() && "4".contentEquals(badge.getText()) && messages.isShown() && "1".contentEquals(messages.getText()));
        a.findViewById(R.id.notifyLayout).performClick();
        waitFor("the Notifications tab", () -> a.findViewById(R.id.trade_tab) != null);
        a.findViewById(R.id.trade_tab).performClick();
        waitFor("the trade tab's unread rows", () -> {
            TextView trade = a.findViewById(R.id.trade_count_text_view);
            return trade != null && trade.isShown() && "3".contentEquals(trade.getText()) && unreadRows(a.findViewById(R.id.notify_recycler_view)) == 3;
        });
        a.findViewById(R.id.feed_tab).performClick();
        waitShown("fan started following you");
    }

    @Test
    public void job22_aPullOnTheAiTabListsItsNoticesOnce() {
        // a new account each run, whose new item wants another's listed item: one AI notice
        String clock = "Tin clock " + System.nanoTime();
        postProduct(signIn("aitabowner@example.com"), clock, "");
        String email = "aitab" + System.nanoTime() + "@example.com";
        String me = signIn(email);
        postProduct(me, "Tin kettle", ",\"Wants\":{\"Data\":[\"" + clock + "\"]}");
        waitFor("the AI notice", () -> call("GET", "api/Notification/GetListByType?groupType=3", null, me).contains("\"ID\""));
        MainActivity a = openMainAs(email);
        a.findViewById(R.id.notifyLayout).performClick();
        waitFor("the Notifications tab", () -> a.findViewById(R.id.ai_tab) != null);
        RecyclerView rows = a.findViewById(R.id.notify_recycler_view);
        // each AI answer lays the list out anew
        RecyclerView.LayoutManager tradeLayout = rows.getLayoutManager();
        a.findViewById(R.id.ai_tab).performClick();
        waitFor("the AI list", () -> rows.getLayoutManager() != tradeLayout && rows.getAdapter().getItemCount() > 0);
        int listed = rows.getAdapter().getItemCount();
        RecyclerView.LayoutManager before = rows.getLayoutManager();
        // a pull on the list: what its refresh listener runs
        ((NotifyFragment) a.getSupportFragmentManager().findFragmentByTag("NotifyFragment")).refreshNotify();
        waitFor("the reloaded AI list", () -> rows.getLayoutManager() != before);
        assertEquals(listed, rows.getAdapter().getItemCount());
    }

    /** The rows of a notice list that show as unread (highlighted). */
    private static int unreadRows(RecyclerView rows) {
        int unread = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.notify_background);
            if (row != null && row.isShown() && row.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) row.getBackground()).getColor() == context().getColor(R.color.LIST_HIGHLIGHT_GREEN)) unread++;
        }
        return unread;
    }

    @Test
    public void job23_theMeTabShowsMyNameAndMyItems() {
        String me = signIn("profileowner@example.com");
        postProduct(me, "Green lamp", "");
        MainActivity a = openMainAs("profileowner@example.com");
        a.findViewById(R.id.aboutMeLayout).performClick();
        waitFor("the Me tab", () -> a.getSupportFragmentManager().findFragmentByTag("ProfileFragment") != null && a.getSupportFragmentManager().findFragmentByTag("ProfileFragment").getView() != null);
        // its fragment is static and comes back as it was left: a person scrolls up to the header
        RecyclerView rows = a.getSupportFragmentManager().findFragmentByTag("ProfileFragment").requireView().findViewById(R.id.recyclerView);
        rows.scrollToPosition(PersonalInfoAdapter.PERSONAL_VIEW);
        waitShown("profileowner");
        // the rows below the header: a person scrolls down to them
        rows.scrollToPosition(PersonalInfoAdapter.MY_PRODUCT_VIEW);
        waitShown("Green lamp");
        // one tap on See more opens my items, and one on the wishes' See more my wishes (a late answer rebinds the rows: found by type)
        waitFor("my items' row", () -> rowOfType(rows, PersonalInfoAdapter.MY_PRODUCT_VIEW) != null);
        rowOfType(rows, PersonalInfoAdapter.MY_PRODUCT_VIEW).findViewById(R.id.more).performClick();
        waitForStartOf(MyProductActivity.class);
        rows.scrollToPosition(PersonalInfoAdapter.MY_WISH_VIEW);
        waitFor("my wishes' row", () -> rowOfType(rows, PersonalInfoAdapter.MY_WISH_VIEW) != null);
        rowOfType(rows, PersonalInfoAdapter.MY_WISH_VIEW).findViewById(R.id.more).performClick();
        waitForStartOf(MyWishActivity.class);
    }

    @Test
    public void job23_theOlderProfilePageListsTheAccountsProducts() {
        String me = signIn("profilev2@example.com");
        postProduct(me, "Blue vase", "");
        MainActivity a = openMainAs("profilev2@example.com");
        Bundle args = new Bundle();
        args.putParcelable("AccountInfo", UserProfile.getMyAccountInfo(context()));
        args.putSerializable("KEY_TAB_FOCUS", TransferProfilePage.TabFocus.Product);
        ProfileV2Fragment page = new ProfileV2Fragment();
        page.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        RecyclerView rows = page.requireView().findViewById(R.id.profile_recycler_view);
        waitFor("my product in the list", () -> rows.getAdapter() instanceof ProfileAdapter && ((ProfileAdapter) rows.getAdapter()).getProductSize() == 1);
    }

    @Test
    public void job28_afterTheFairsFirstLoadThePlusOpensItsMenuWithTheInvite() {
        server.store().setConfig("launch_fastlinkmenu_invite", "true");
        // as in a fresh process: no config kept yet, no fair loaded yet
        UserProfile.cleanServerConfig("launch_fastlinkmenu_invite");
        ServerConfig.getInstance().setDatas(new java.util.LinkedHashMap<>());
        FairWaterfallFragment.isFirstLoading = false;
        try {
            MainActivity a = openMainAs("plus@example.com");
            waitFor("the fair's first load", () -> FairWaterfallFragment.isFirstLoading);
            // the bar with the plus comes back 2 seconds after the first load; a person taps it once the invite setting is in
            waitFor("the invite setting", () -> UserProfile.hasServerConfig("launch_fastlinkmenu_invite"));
            waitFor("the plus", () -> a.mAddButton.getVisibility() == View.VISIBLE);
            a.findViewById(R.id.fab_main).performClick();
            waitFor("the invite in the plus menu", () -> a.findViewById(R.id.fab_center).getVisibility() == View.VISIBLE);
        } finally {
            server.store().setConfig("launch_fastlinkmenu_invite", "false");
        }
    }

    /** The row of the Me tab's list that the adapter made for type (its rows' types are their places). */
    private static View rowOfType(RecyclerView rows, int type) {
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildViewHolder(rows.getChildAt(i)).getItemViewType() == type) return rows.getChildAt(i);
        return null;
    }
}
