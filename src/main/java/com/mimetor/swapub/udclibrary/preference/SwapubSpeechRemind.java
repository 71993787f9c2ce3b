/*
 * Records, on the device, whether the user has skipped or acknowledged each in-app remind, and
 * answers whether each remind is still pending. The flags live in two SharedPreferences files.
 * Every remind has a save, a get and a clear method built on the same skip key and known key.
 * Saves go through saveState, which stages edits on an editor that the caller then applies. Gets
 * first pass a gate on the static release map and then read the known flag through
 * checkIfNeedToShow. Until setReleaseHashMap supplies a map with at least one entry, every getter
 * answers true, and clearAll wipes every key the save methods write in both files.
 */
package com.mimetor.swapub.udclibrary.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;

import java.util.HashMap;

/**
 * Every member is static and the class holds no instance state. Stored flags are found again only
 * by these exact key and file strings, so renaming any of them would make flags saved earlier read
 * as unset.
 */
public class SwapubSpeechRemind {
    /**
     * These are the public state codes for the save methods. Passing 0 marks the remind skipped
     * and stamps the time, while 1 marks it known. Any other value except -1 makes saveState
     * return null, and the save method then writes nothing.
     */
    public static final int STATE_SKIP = 0;
    public static final int STATE_KNOWN = 1;

    /**
     * Resets both flags to false. Because the constant is private, outside callers can reach this
     * branch only by passing the literal -1.
     */
    private static final int STATE_NONE = -1;
    /**
     * The preferences file used by the twenty-four single-key reminds, whose keys carry the
     * SwapubSpeechRemind. prefix.
     */
    private static final String REMIND_SAVE_FILE_NAME = "remind";

    /**
     * The second preferences file, used only by the club-visited remind and the two smart-match
     * reminds. Their keys carry the SharedPrefsData. prefix, and their clear methods must open
     * this same file or they would remove nothing.
     */
    private static final String APP_SAVE_FILE_NAME = "Xchange000";

    /**
     * These are base names only. Save, get and clear append "_my" or "_other" to them, and the
     * skip variants also get "_TIME" after that suffix. So none of these four strings is ever
     * stored as a key by itself.
     */
    private static final String KEY_KNOWN_PRODUCT_SMART_MATCH = "SharedPrefsData.KEY_KNOWN_PRODUCT_SMART_MATCH";
    private static final String KEY_SKIP_PRODUCT_SMART_MATCH = "SharedPrefsData.KEY_SKIP_PRODUCT_SMART_MATCH";
    private static final String KEY_KNOWN_WISH_SMART_MATCH = "SharedPrefsData.KEY_KNOWN_WISH_SMART_MATCH";
    private static final String KEY_SKIP_WISH_SMART_MATCH = "SharedPrefsData.KEY_SKIP_WISH_SMART_MATCH";

    /**
     * Nearly every method logs its own name under this tag on entry through
     * Trace.getCurrentMethod. The exceptions are the two private helpers, checkIfNeedToShow and
     * saveState.
     */
    private static final String TAG = "SwapubSpeechRemind";

    /**
     * This is the release gate, read by every getter on each call. It is keyed by remind names
     * such as "FairHeader" or "SmartMatchMyProduct". A remind's stored flag is consulted only when
     * its name maps to true. The map starts empty, so every getter returns true until a non-empty
     * map is installed.
     */
    private static HashMap<String, Boolean> mIsRelease = new HashMap<>();

    /**
     * Keeps the caller's map object itself rather than a copy, so entries the caller adds or
     * changes later are seen by the next getter call. Null is accepted, and getters then behave as
     * with an empty map. Every value must be non-null, because getters unbox it with the !
     * operator.
     */
    public static void setReleaseHashMap(HashMap<String, Boolean> hashMap) {
        mIsRelease = hashMap;
    }

    /**
     * Runs one clear method per remind, each with its own editor and apply. Afterwards, any remind
     * whose gate is true reports false from its getter until it is saved again. The release map is
     * not touched. The key sets do not overlap, so the order of these calls does not change the
     * result.
     */
    public static void clearAll(Context context) {
        // These three clear calls edit APP_SAVE_FILE_NAME. The smart-match ones remove both the
        // "_my" and "_other" variants, whichever account they were saved for.
        clearClubVisited(context);
        clearKnownProductSmartMatch(context);
        clearKnownWishSmartMatch(context);

        // From here on, every clear call edits REMIND_SAVE_FILE_NAME and removes exactly three
        // keys: the skip flag, its "_TIME" stamp and the known flag.
        clearKnownSidebarSetting(context);
        clearKnownSidebarAvatar(context);
        clearKnownSidebarInvite(context);
        clearKnownReplyRate(context);
        clearKnownProfileRecord(context);
        clearKnownProfileAvatar(context);
        clearKnownProfileRate(context);
        clearKnownFairHeader(context);
        clearKnownLocationSelect(context);
        clearKnownLocationBookmarkOpen(context);
        clearKnownLocationBookmarkSelect(context);
        clearKnownProductHomeButton(context);
        clearKnownProductGoToPrivateMessage(context);
        clearKnownPrivateMessageAddPhoto(context);
        clearKnownPrivateMessageMakeOffer(context);
        clearKnownPrivateMessageChangeOffer(context);
        clearKnownRecordItemClick(context);
        clearKnownDealRecordItemClick(context);
        clearKnownWishHeader(context);
        clearKnownWishHomeButton(context);
        clearKnownClubHeader(context);
        clearKnownClubMyClub(context);
        clearKnownClubCategoryClick(context);
        clearKnownClubInvite(context);
    }

    //only the known flag is read; the skip key is not used here
    private static boolean checkIfNeedToShow(Context context, final String saveFileName, final String skipKey, final String knownKey) {
        // The file name must match the one the matching save method wrote to. Otherwise this reads
        // a file that lacks the key and returns false.
        SharedPreferences preferences = context.getSharedPreferences(saveFileName, Context.MODE_PRIVATE);

        // A remind never saved reads as false. A remind saved only as skipped also reads false,
        // because STATE_SKIP never touches the known key. Only STATE_KNOWN makes this true.
        return preferences.getBoolean(knownKey, false);
    }

    private static SharedPreferences.Editor saveState(SharedPreferences sharedPreferences, final int state, final String skipKey, final String knownKey) {
        // The edits are staged on this editor and not applied here. Each save method calls apply
        // itself, so the skip flag and its timestamp land together in one write.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        switch(state) {
            case STATE_SKIP:
                // Example: with skipKey "SwapubSpeechRemind.KEY_SKIP_FAIR_HEADER", this stores the
                // milliseconds since the epoch under that key plus "_TIME", then sets the skip
                // flag to true. The clear methods remove this stamp alongside the flag.
                editor.putLong(skipKey + "_TIME", System.currentTimeMillis());
                editor.putBoolean(skipKey, true);
                break;

            case STATE_KNOWN:
                // Only the known flag is set. A skip flag or timestamp written earlier keeps its
                // value.
                editor.putBoolean(knownKey, true);
                break;

            case STATE_NONE:
                // Writes false instead of removing the keys, so the entries stay in the file. Any
                // "_TIME" stamp from an earlier skip is left as it was.
                editor.putBoolean(skipKey, false);
                editor.putBoolean(knownKey, false);
                break;

            default:
                // Nothing has been put on the editor at this point. Returning null tells the
                // caller to skip apply, so an unknown state code leaves storage unchanged.
                return null;
        }

        return editor;
    }

    //for sidebar club
    private static final String KEY_CLUB_VISITED = "SharedPrefsData.KEY_CLUB_VISITED";
    /**
     * The club-visited pair is stored in APP_SAVE_FILE_NAME, not the remind file, and its known
     * key lacks the KNOWN word that the other reminds use. Its gate name is "SidebarClub".
     */
    private static final String KEY_SKIP_CLUB_VISITED = "SharedPrefsData.KEY_SKIP_CLUB_VISITED";
    /**
     * Saving does not consult the release map. A flag written while the gate is closed is
     * therefore still there, and is read, once the gate opens.
     */
    public static void saveClubVisited( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_CLUB_VISITED, KEY_CLUB_VISITED);
        // saveState returns null only for an unrecognised state code. Returning here means no
        // editor is applied.
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * The gate checks run in order: a null or empty map, then a missing "SidebarClub" entry, then
     * an entry of false. Each of these answers true without reading storage.
     */
    public static boolean getClubVisited(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("SidebarClub")) { //no release flag for this remind
            return true;
        }

        // An entry of false is reported the same as an acknowledged remind. A null value stored
        // under this key would throw NullPointerException on unboxing.
        if(!mIsRelease.get("SidebarClub")) {
            return true;
        }

        // Example: with {"SidebarClub": true} and nothing saved, this returns false. After
        // saveClubVisited(context, STATE_KNOWN) it returns true.
        return checkIfNeedToShow(context, APP_SAVE_FILE_NAME, KEY_SKIP_CLUB_VISITED, KEY_CLUB_VISITED);
    }

    /**
     * Removing a key that does not exist has no effect, so calling this on a fresh install is
     * harmless. The apply writes asynchronously, but reads in the same process see the removal at
     * once.
     */
    private static void clearClubVisited(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_CLUB_VISITED + "_TIME");
        editor.remove(KEY_SKIP_CLUB_VISITED);
        editor.remove(KEY_CLUB_VISITED);
        editor.apply();
    }

    //for ProductSmartMatch Tips
    public static void saveKnownProductSmartMatch( Context context, final int accountId, final int state) {
        // Writes one of two key pairs chosen by whether accountId is the signed-in account. The
        // stored keys carry no account ID, so one "other" flag covers every account other than the
        // signed-in one.
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        // Without a signed-in account the "my" and "other" cases cannot be told apart, so nothing
        // is saved.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(context);
        if(accountInfo == null) {
            return;
        }

        // Example: if the signed-in ID is 42, accountId 42 gives true and accountId 17 gives
        // false.
        boolean isMy = accountId == accountInfo.getID();
        // For accountId 42 with signed-in ID 42, the keys become
        // "SharedPrefsData.KEY_SKIP_PRODUCT_SMART_MATCH_my" and the matching KNOWN key with "_my".
        // These must be built the same way as in the getter and the clear method.
        String key = KEY_SKIP_PRODUCT_SMART_MATCH+ "_" + (isMy ? "my" : "other");
        String keyKnown = KEY_KNOWN_PRODUCT_SMART_MATCH+ "_" + (isMy ? "my" : "other");

        SharedPreferences.Editor editor = saveState(sharedPreferences, state, key, keyKnown);
        if(editor == null) {
            return;
        }

        editor.apply();

    }

    /**
     * Picks a gate name and a stored key pair by comparing accountId with the signed-in account.
     * It answers true when the map is unset, no account is signed in, or the gate is missing or
     * false.
     */
    public static boolean getKnownProductSmartMatch(Context context, final int accountId) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // The release map is checked before the account lookup, so an unset map answers true
        // without asking UserProfile for the account.
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        // With no signed-in account this reports true, the same as acknowledged.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(context);
        if(accountInfo == null) {
            return true;
        }

        boolean isMy = (accountId == accountInfo.getID());
        // Example: with signed-in ID 7, accountId 7 yields "SmartMatchMyProduct" and accountId 8
        // yields "SmartMatchOtherProduct". Each variant therefore has its own release entry.
        String keyIsRelease = "SmartMatch" + (isMy ? "My" : "Other") + "Product";
        if(!mIsRelease.containsKey(keyIsRelease)) { //no release flag for this remind
            return true;
        }

        keyIsRelease = "SmartMatch" + (isMy ? "My" : "Other") + "Product";
        if(!mIsRelease.get(keyIsRelease)) {
            return true;
        }

        // These keys mirror the ones in saveKnownProductSmartMatch for the same isMy value. The
        // result is the stored known flag for that variant.
        String key = KEY_SKIP_PRODUCT_SMART_MATCH+ "_" + (isMy ? "my" : "other");
        String keyKnown = KEY_KNOWN_PRODUCT_SMART_MATCH+ "_" + (isMy ? "my" : "other");

        return checkIfNeedToShow(context, APP_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes both the "_my" and "_other" variants, including each skip timestamp. This works
     * without a signed-in account, because the keys do not depend on any account ID.
     */
    private static void clearKnownProductSmartMatch(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each timestamp key is the base name, then the suffix, then "_TIME", for example
        // KEY_SKIP_PRODUCT_SMART_MATCH + "_my_TIME". This is the order the save side builds it in.
        editor.remove(KEY_SKIP_PRODUCT_SMART_MATCH + "_my" + "_TIME");
        editor.remove(KEY_SKIP_PRODUCT_SMART_MATCH + "_my");
        editor.remove(KEY_SKIP_PRODUCT_SMART_MATCH + "_other" + "_TIME");
        editor.remove(KEY_SKIP_PRODUCT_SMART_MATCH + "_other");
        editor.remove(KEY_KNOWN_PRODUCT_SMART_MATCH + "_my");
        editor.remove(KEY_KNOWN_PRODUCT_SMART_MATCH + "_other");
        editor.apply();
    }

    //for WishSmartMatch Tips
    public static void saveKnownWishSmartMatch( Context context, final int accountId, final int state) {
        // This is the wish counterpart of saveKnownProductSmartMatch. It writes to the same
        // APP_SAVE_FILE_NAME file, but under the WISH base keys, so product and wish flags never
        // collide.
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        // Nothing is written when no account is signed in, because the "my" or "other" suffix
        // cannot be chosen.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(context);
        if(accountInfo == null) {
            return;
        }

        boolean isMy = accountId == accountInfo.getID();
        // Example: for another user's account ID, this builds
        // "SharedPrefsData.KEY_SKIP_WISH_SMART_MATCH_other" and its KNOWN twin.
        String key = KEY_SKIP_WISH_SMART_MATCH+ "_" + (isMy ? "my" : "other");
        String keyKnown = KEY_KNOWN_WISH_SMART_MATCH+ "_" + (isMy ? "my" : "other");

        SharedPreferences.Editor editor = saveState(sharedPreferences, state, key, keyKnown);
        if(editor == null) {
            return;
        }

        editor.apply();

    }

    /**
     * The gate names here are "SmartMatchMyWish" and "SmartMatchOtherWish". The "my" and "other"
     * cases can be opened or closed independently of each other and of the product pair.
     */
    public static boolean getKnownWishSmartMatch(Context context, final int accountId) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        // Like the product getter, a missing signed-in account answers true before any gate
        // lookup.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(context);
        if(accountInfo == null) {
            return true;
        }

        boolean isMy = (accountId == accountInfo.getID());
        String keyIsRelease = "SmartMatch" + (isMy ? "My" : "Other") + "Wish";
        if(!mIsRelease.containsKey(keyIsRelease)) { //no release flag for this remind
            return true;
        }

        keyIsRelease = "SmartMatch" + (isMy ? "My" : "Other") + "Wish";
        if(!mIsRelease.get(keyIsRelease)) {
            return true;
        }

        // These keys must match saveKnownWishSmartMatch for the same isMy. If they drifted apart,
        // this would always read false.
        String key = KEY_SKIP_WISH_SMART_MATCH+ "_" + (isMy ? "my" : "other");
        String keyKnown = KEY_KNOWN_WISH_SMART_MATCH+ "_" + (isMy ? "my" : "other");

        return checkIfNeedToShow(context, APP_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears all six wish smart-match keys, covering both variants and their "_TIME" stamps.
     */
    private static void clearKnownWishSmartMatch(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_WISH_SMART_MATCH + "_my" + "_TIME");
        editor.remove(KEY_SKIP_WISH_SMART_MATCH + "_my");
        editor.remove(KEY_SKIP_WISH_SMART_MATCH + "_other" + "_TIME");
        editor.remove(KEY_SKIP_WISH_SMART_MATCH + "_other");
        editor.remove(KEY_KNOWN_WISH_SMART_MATCH + "_my");
        editor.remove(KEY_KNOWN_WISH_SMART_MATCH + "_other");
        editor.apply();
    }

    //for sidebar setting
    private static final String KEY_KNOWN_SIDEBAR_SETTING = "SwapubSpeechRemind.KEY_KNOWN_SIDEBAR_SETTING";
    /**
     * The sidebar-setting pair lives in REMIND_SAVE_FILE_NAME under gate name "SidebarSetting".
     */
    private static final String KEY_SKIP_SIDEBAR_SETTING = "SwapubSpeechRemind.KEY_SKIP_SIDEBAR_SETTING";
    /**
     * Passes state straight to saveState and applies the result. STATE_SKIP records the skip flag
     * and time, STATE_KNOWN sets the known flag, and any other code writes nothing.
     */
    public static void saveKnownSidebarSetting(Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_SIDEBAR_SETTING, KEY_KNOWN_SIDEBAR_SETTING);
        if(editor == null) {
            return;
        }
        editor.apply();
    }

    /**
     * Returns true while the map is unset or "SidebarSetting" is absent or false. Otherwise it
     * returns the stored known flag, which defaults to false.
     */
    public static boolean getKnownSidebarSetting(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("SidebarSetting")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("SidebarSetting")) {
            return true;
        }

        String key = KEY_SKIP_SIDEBAR_SETTING;
        String keyKnown = KEY_KNOWN_SIDEBAR_SETTING;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the skip flag, its "_TIME" stamp and the known flag for sidebar setting. The getter
     * then reads false again whenever the gate is open.
     */
    private static void clearKnownSidebarSetting(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_SIDEBAR_SETTING + "_TIME");
        editor.remove(KEY_SKIP_SIDEBAR_SETTING);
        editor.remove(KEY_KNOWN_SIDEBAR_SETTING);
        editor.apply();
    }

    //for sidebar avatar
    private static final String KEY_KNOWN_SIDEBAR_AVATAR = "SwapubSpeechRemind.KEY_KNOWN_SIDEBAR_AVATAR";
    /**
     * The sidebar-avatar keys. Gate name "SidebarAvatar", file REMIND_SAVE_FILE_NAME.
     */
    private static final String KEY_SKIP_SIDEBAR_AVATAR = "SwapubSpeechRemind.KEY_SKIP_SIDEBAR_AVATAR";
    /**
     * No release check happens on save. A flag saved while the gate is closed is honoured once the
     * gate opens.
     */
    public static void saveKnownSidebarAvatar( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_SIDEBAR_AVATAR, KEY_KNOWN_SIDEBAR_AVATAR);
        if(editor == null) {
            return;
        }
        
        editor.apply();
    }

    /**
     * Example: with {"SidebarAvatar": true} and only a skip saved, this returns false. With
     * {"SidebarAvatar": false} it returns true whatever is stored.
     */
    public static boolean getKnownSidebarAvatar(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("SidebarAvatar")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("SidebarAvatar")) {
            return true;
        }

        String key = KEY_SKIP_SIDEBAR_AVATAR;
        String keyKnown = KEY_KNOWN_SIDEBAR_AVATAR;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears all three sidebar-avatar keys in one apply.
     */
    private static void clearKnownSidebarAvatar(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_SIDEBAR_AVATAR + "_TIME");
        editor.remove(KEY_SKIP_SIDEBAR_AVATAR);
        editor.remove(KEY_KNOWN_SIDEBAR_AVATAR);
        editor.apply();
    }

    //for sidebar invite
    private static final String KEY_KNOWN_SIDEBAR_INVITE = "SwapubSpeechRemind.KEY_KNOWN_SIDEBAR_INVITE";
    /**
     * The sidebar-invite keys, read under gate name "SidebarInvite".
     */
    private static final String KEY_SKIP_SIDEBAR_INVITE = "SwapubSpeechRemind.KEY_SKIP_SIDEBAR_INVITE";
    /**
     * An unknown state code makes saveState return null. The guard below then skips apply, so
     * nothing changes.
     */
    public static void saveKnownSidebarInvite( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_SIDEBAR_INVITE, KEY_KNOWN_SIDEBAR_INVITE);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Three early returns give true before storage is read. Only an open "SidebarInvite" gate lets
     * the known flag decide.
     */
    public static boolean getKnownSidebarInvite(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("SidebarInvite")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("SidebarInvite")) {
            return true;
        }

        String key = KEY_SKIP_SIDEBAR_INVITE;
        String keyKnown = KEY_KNOWN_SIDEBAR_INVITE;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Deleting, rather than writing false, means the sidebar-invite keys no longer exist in the
     * file after this runs.
     */
    private static void clearKnownSidebarInvite(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_SIDEBAR_INVITE + "_TIME");
        editor.remove(KEY_SKIP_SIDEBAR_INVITE);
        editor.remove(KEY_KNOWN_SIDEBAR_INVITE);
        editor.apply();
    }

    //for reply rate
    private static final String KEY_KNOWN_REPLY_RATE = "SwapubSpeechRemind.KEY_KNOWN_REPLY_RATE";
    /**
     * The reply-rate keys, gated by "ReplyRate".
     */
    private static final String KEY_SKIP_REPLY_RATE = "SwapubSpeechRemind.KEY_SKIP_REPLY_RATE";
    /**
     * Applying asynchronously still updates the in-memory values at once, so an immediate
     * getKnownReplyRate sees the new known flag.
     */
    public static void saveKnownReplyRate( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_REPLY_RATE, KEY_KNOWN_REPLY_RATE);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Answers true unless "ReplyRate" maps to true, in which case it answers the stored known
     * flag.
     */
    public static boolean getKnownReplyRate(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ReplyRate")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ReplyRate")) {
            return true;
        }

        String key = KEY_SKIP_REPLY_RATE;
        String keyKnown = KEY_KNOWN_REPLY_RATE;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Resets reply-rate so that, with its gate open, the getter reports false until the next
     * STATE_KNOWN save.
     */
    private static void clearKnownReplyRate(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_REPLY_RATE + "_TIME");
        editor.remove(KEY_SKIP_REPLY_RATE);
        editor.remove(KEY_KNOWN_REPLY_RATE);
        editor.apply();
    }
    //for profile record
    private static final String KEY_KNOWN_PROFILE_RECORD = "SwapubSpeechRemind.KEY_KNOWN_PROFILE_RECORD";
    /**
     * The profile-record keys, gated by "ProfileRecord".
     */
    private static final String KEY_SKIP_PROFILE_RECORD = "SwapubSpeechRemind.KEY_SKIP_PROFILE_RECORD";
    /**
     * Saving STATE_SKIP here leaves getKnownProfileRecord returning false, because only the known
     * flag is read back.
     */
    public static void saveKnownProfileRecord( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_PROFILE_RECORD, KEY_KNOWN_PROFILE_RECORD);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * The gate name "ProfileRecord" must match the entry the caller puts into the release map. A
     * mismatch makes this answer true.
     */
    public static boolean getKnownProfileRecord(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ProfileRecord")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ProfileRecord")) {
            return true;
        }

        String key = KEY_SKIP_PROFILE_RECORD;
        String keyKnown = KEY_KNOWN_PROFILE_RECORD;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the profile-record skip flag, its timestamp and its known flag.
     */
    private static void clearKnownProfileRecord(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_PROFILE_RECORD + "_TIME");
        editor.remove(KEY_SKIP_PROFILE_RECORD);
        editor.remove(KEY_KNOWN_PROFILE_RECORD);
        editor.apply();
    }
    //for profile avatar
    private static final String KEY_KNOWN_PROFILE_AVATAR = "SwapubSpeechRemind.KEY_KNOWN_PROFILE_AVATAR";
    /**
     * The profile-avatar keys, gated by "ProfileAvatar". They are distinct from the sidebar-avatar
     * keys, so each remind is tracked separately.
     */
    private static final String KEY_SKIP_PROFILE_AVATAR = "SwapubSpeechRemind.KEY_SKIP_PROFILE_AVATAR";
    /**
     * The same save path as the other single-key reminds: saveState stages the edit, then a null
     * check runs, then apply.
     */
    public static void saveKnownProfileAvatar( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_PROFILE_AVATAR, KEY_KNOWN_PROFILE_AVATAR);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Example: with a map that has entries but none for "ProfileAvatar", this returns true without
     * opening the file.
     */
    public static boolean getKnownProfileAvatar(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ProfileAvatar")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ProfileAvatar")) {
            return true;
        }

        String key = KEY_SKIP_PROFILE_AVATAR;
        String keyKnown = KEY_KNOWN_PROFILE_AVATAR;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the three profile-avatar keys.
     */
    private static void clearKnownProfileAvatar(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_PROFILE_AVATAR + "_TIME");
        editor.remove(KEY_SKIP_PROFILE_AVATAR);
        editor.remove(KEY_KNOWN_PROFILE_AVATAR);
        editor.apply();
    }

    //for profile rate
    private static final String KEY_KNOWN_PROFILE_RATE = "SwapubSpeechRemind.KEY_KNOWN_PROFILE_RATE";
    /**
     * The profile-rate keys, gated by "ProfileRate" and separate from the reply-rate pair.
     */
    private static final String KEY_SKIP_PROFILE_RATE = "SwapubSpeechRemind.KEY_SKIP_PROFILE_RATE";
    /**
     * Writes to REMIND_SAVE_FILE_NAME, the same file that getKnownProfileRate reads.
     */
    public static void saveKnownProfileRate( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_PROFILE_RATE, KEY_KNOWN_PROFILE_RATE);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Gives true for a closed or absent "ProfileRate" gate. Otherwise it gives the stored known
     * flag.
     */
    public static boolean getKnownProfileRate(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ProfileRate")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ProfileRate")) {
            return true;
        }

        String key = KEY_SKIP_PROFILE_RATE;
        String keyKnown = KEY_KNOWN_PROFILE_RATE;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes all profile-rate keys, including the skip "_TIME" entry.
     */
    private static void clearKnownProfileRate(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_PROFILE_RATE + "_TIME");
        editor.remove(KEY_SKIP_PROFILE_RATE);
        editor.remove(KEY_KNOWN_PROFILE_RATE);
        editor.apply();
    }

    //for fair header
    private static final String KEY_KNOWN_FAIR_HEADER = "SwapubSpeechRemind.KEY_KNOWN_FAIR_HEADER";
    /**
     * The fair-header keys, gated by "FairHeader".
     */
    private static final String KEY_SKIP_FAIR_HEADER = "SwapubSpeechRemind.KEY_SKIP_FAIR_HEADER";
    /**
     * STATE_KNOWN sets only the known flag. A skip flag saved earlier for fair header is left in
     * place.
     */
    public static void saveKnownFairHeader( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_FAIR_HEADER, KEY_KNOWN_FAIR_HEADER);
        if(editor == null) {
            return;
        }
        
        editor.apply();
    }

    /**
     * Example: with {"FairHeader": true}, this returns false before any save and true after
     * saveKnownFairHeader(context, STATE_KNOWN).
     */
    public static boolean getKnownFairHeader(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("FairHeader")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("FairHeader")) {
            return true;
        }

        String key = KEY_SKIP_FAIR_HEADER;
        String keyKnown = KEY_KNOWN_FAIR_HEADER;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the fair-header keys. clearAll invokes this along with every other clear method.
     */
    private static void clearKnownFairHeader(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_FAIR_HEADER + "_TIME");
        editor.remove(KEY_SKIP_FAIR_HEADER);
        editor.remove(KEY_KNOWN_FAIR_HEADER);
        editor.apply();
    }

    //for location select
    private static final String KEY_KNOWN_LOCATION_SELECT = "SwapubSpeechRemind.KEY_KNOWN_LOCATION_SELECT";
    /**
     * The location-select keys, gated by "LocationSelect".
     */
    private static final String KEY_SKIP_LOCATION_SELECT = "SwapubSpeechRemind.KEY_SKIP_LOCATION_SELECT";
    /**
     * Nothing is written for a state code other than 0, 1 or -1.
     */
    public static void saveKnownLocationSelect( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_LOCATION_SELECT, KEY_KNOWN_LOCATION_SELECT);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * The "LocationSelect" gate must map to true before the stored flag is consulted.
     */
    public static boolean getKnownLocationSelect(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("LocationSelect")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("LocationSelect")) {
            return true;
        }

        String key = KEY_SKIP_LOCATION_SELECT;
        String keyKnown = KEY_KNOWN_LOCATION_SELECT;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes location-select's three keys.
     */
    private static void clearKnownLocationSelect(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_LOCATION_SELECT + "_TIME");
        editor.remove(KEY_SKIP_LOCATION_SELECT);
        editor.remove(KEY_KNOWN_LOCATION_SELECT);
        editor.apply();
    }
    //for location bookmark open
    private static final String KEY_KNOWN_LOCATION_BOOKMARK_OPEN = "SwapubSpeechRemind.KEY_KNOWN_LOCATION_BOOKMARK_OPEN";
    /**
     * The location-bookmark-open keys, gated by "LocationBookmarkOpen". These are separate from
     * the bookmark-select pair below.
     */
    private static final String KEY_SKIP_LOCATION_BOOKMARK_OPEN = "SwapubSpeechRemind.KEY_SKIP_LOCATION_BOOKMARK_OPEN";
    /**
     * The save path is the same as for the other reminds. The keys passed to saveState must be the
     * same pair that the getter and clear method use.
     */
    public static void saveKnownLocationBookmarkOpen( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_LOCATION_BOOKMARK_OPEN, KEY_KNOWN_LOCATION_BOOKMARK_OPEN);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Returns true while the map is unset or the "LocationBookmarkOpen" entry is missing or false.
     * Otherwise it returns the stored known flag.
     */
    public static boolean getKnownLocationBookmarkOpen(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("LocationBookmarkOpen")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("LocationBookmarkOpen")) {
            return true;
        }

        String key = KEY_SKIP_LOCATION_BOOKMARK_OPEN;
        String keyKnown = KEY_KNOWN_LOCATION_BOOKMARK_OPEN;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the bookmark-open skip flag, its timestamp and its known flag.
     */
    private static void clearKnownLocationBookmarkOpen(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_LOCATION_BOOKMARK_OPEN + "_TIME");
        editor.remove(KEY_SKIP_LOCATION_BOOKMARK_OPEN);
        editor.remove(KEY_KNOWN_LOCATION_BOOKMARK_OPEN);
        editor.apply();
    }
    //for location bookmark select
    private static final String KEY_KNOWN_LOCATION_BOOKMARK_SELECT = "SwapubSpeechRemind.KEY_KNOWN_LOCATION_BOOKMARK_SELECT";
    /**
     * The location-bookmark-select keys, gated by "LocationBookmarkSelect".
     */
    private static final String KEY_SKIP_LOCATION_BOOKMARK_SELECT = "SwapubSpeechRemind.KEY_SKIP_LOCATION_BOOKMARK_SELECT";
    /**
     * STATE_SKIP stamps the current time under KEY_SKIP_LOCATION_BOOKMARK_SELECT + "_TIME" and
     * sets the skip flag.
     */
    public static void saveKnownLocationBookmarkSelect( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_LOCATION_BOOKMARK_SELECT, KEY_KNOWN_LOCATION_BOOKMARK_SELECT);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Reads REMIND_SAVE_FILE_NAME only after the "LocationBookmarkSelect" gate is found and true.
     */
    public static boolean getKnownLocationBookmarkSelect(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("LocationBookmarkSelect")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("LocationBookmarkSelect")) {
            return true;
        }

        String key = KEY_SKIP_LOCATION_BOOKMARK_SELECT;
        String keyKnown = KEY_KNOWN_LOCATION_BOOKMARK_SELECT;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the three bookmark-select keys.
     */
    private static void clearKnownLocationBookmarkSelect(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_LOCATION_BOOKMARK_SELECT + "_TIME");
        editor.remove(KEY_SKIP_LOCATION_BOOKMARK_SELECT);
        editor.remove(KEY_KNOWN_LOCATION_BOOKMARK_SELECT);
        editor.apply();
    }
    //for product home button
    private static final String KEY_KNOWN_PRODUCT_HOME_BUTTON = "SwapubSpeechRemind.KEY_KNOWN_PRODUCT_HOME_BUTTON";
    /**
     * The product-home-button keys, gated by "ProductHomeButton". They are distinct from the
     * wish-home-button pair.
     */
    private static final String KEY_SKIP_PRODUCT_HOME_BUTTON = "SwapubSpeechRemind.KEY_SKIP_PRODUCT_HOME_BUTTON";
    /**
     * Applies the staged edit only when saveState returned an editor.
     */
    public static void saveKnownProductHomeButton( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_PRODUCT_HOME_BUTTON, KEY_KNOWN_PRODUCT_HOME_BUTTON);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Answers true for an unset map or a closed or absent "ProductHomeButton" gate. Otherwise it
     * answers the known flag.
     */
    public static boolean getKnownProductHomeButton(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ProductHomeButton")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ProductHomeButton")) {
            return true;
        }

        String key = KEY_SKIP_PRODUCT_HOME_BUTTON;
        String keyKnown = KEY_KNOWN_PRODUCT_HOME_BUTTON;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the product-home-button keys.
     */
    private static void clearKnownProductHomeButton(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_PRODUCT_HOME_BUTTON + "_TIME");
        editor.remove(KEY_SKIP_PRODUCT_HOME_BUTTON);
        editor.remove(KEY_KNOWN_PRODUCT_HOME_BUTTON);
        editor.apply();
    }

    //for ProductGoToPrivateMessage
    private static final String KEY_KNOWN_PRODUCT_GOTO_PRIVATE_MESSAGE = "SwapubSpeechRemind.KEY_KNOWN_PRODUCT_GOTO_PRIVATE_MESSAGE";
    /**
     * The keys for going from a product to private messages, gated by "ProductGoToPrivateMessage".
     */
    private static final String KEY_SKIP_PRODUCT_GOTO_PRIVATE_MESSAGE = "SwapubSpeechRemind.KEY_SKIP_PRODUCT_GOTO_PRIVATE_MESSAGE";
    /**
     * Records skipped or known for this remind in REMIND_SAVE_FILE_NAME.
     */
    public static void saveKnownProductGoToPrivateMessage( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_PRODUCT_GOTO_PRIVATE_MESSAGE, KEY_KNOWN_PRODUCT_GOTO_PRIVATE_MESSAGE);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * The gate string must be spelled exactly "ProductGoToPrivateMessage" in the release map. Any
     * other spelling makes this return true.
     */
    public static boolean getKnownProductGoToPrivateMessage(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ProductGoToPrivateMessage")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ProductGoToPrivateMessage")) {
            return true;
        }

        String key = KEY_SKIP_PRODUCT_GOTO_PRIVATE_MESSAGE;
        String keyKnown = KEY_KNOWN_PRODUCT_GOTO_PRIVATE_MESSAGE;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the three keys for this remind.
     */
    private static void clearKnownProductGoToPrivateMessage(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_PRODUCT_GOTO_PRIVATE_MESSAGE + "_TIME");
        editor.remove(KEY_SKIP_PRODUCT_GOTO_PRIVATE_MESSAGE);
        editor.remove(KEY_KNOWN_PRODUCT_GOTO_PRIVATE_MESSAGE);
        editor.apply();
    }
    //for PrivateMessageAddPhoto
    private static final String KEY_KNOWN_PRIVATE_MESSAGE_ADD_PHOTO = "SwapubSpeechRemind.KEY_KNOWN_PRIVATE_MESSAGE_ADD_PHOTO";
    /**
     * The private-message add-photo keys, gated by "PrivateMessageAddPhoto".
     */
    private static final String KEY_SKIP_PRIVATE_MESSAGE_ADD_PHOTO = "SwapubSpeechRemind.KEY_SKIP_PRIVATE_MESSAGE_ADD_PHOTO";
    /**
     * Only the codes 0 and 1 are public. Either one produces exactly one apply on success.
     */
    public static void saveKnownPrivateMessageAddPhoto( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_PRIVATE_MESSAGE_ADD_PHOTO, KEY_KNOWN_PRIVATE_MESSAGE_ADD_PHOTO);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Example: with {"PrivateMessageAddPhoto": true} and a saved known flag, this returns true.
     * After clearKnownPrivateMessageAddPhoto it returns false.
     */
    public static boolean getKnownPrivateMessageAddPhoto(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("PrivateMessageAddPhoto")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("PrivateMessageAddPhoto")) {
            return true;
        }

        String key = KEY_SKIP_PRIVATE_MESSAGE_ADD_PHOTO;
        String keyKnown = KEY_KNOWN_PRIVATE_MESSAGE_ADD_PHOTO;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the add-photo keys.
     */
    private static void clearKnownPrivateMessageAddPhoto(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_PRIVATE_MESSAGE_ADD_PHOTO + "_TIME");
        editor.remove(KEY_SKIP_PRIVATE_MESSAGE_ADD_PHOTO);
        editor.remove(KEY_KNOWN_PRIVATE_MESSAGE_ADD_PHOTO);
        editor.apply();
    }
    //for PrivateMessageMakeOffer
    private static final String KEY_KNOWN_PRIVATE_MESSAGE_MAKE_OFFER = "SwapubSpeechRemind.KEY_KNOWN_PRIVATE_MESSAGE_MAKE_OFFER";
    /**
     * The make-offer keys, gated by "PrivateMessageMakeOffer". They are separate from the
     * change-offer pair.
     */
    private static final String KEY_SKIP_PRIVATE_MESSAGE_MAKE_OFFER = "SwapubSpeechRemind.KEY_SKIP_PRIVATE_MESSAGE_MAKE_OFFER";
    /**
     * Saves make-offer state through the common saveState path.
     */
    public static void saveKnownPrivateMessageMakeOffer( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_PRIVATE_MESSAGE_MAKE_OFFER, KEY_KNOWN_PRIVATE_MESSAGE_MAKE_OFFER);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Returns the stored make-offer known flag only when its gate is open. In every other case it
     * returns true.
     */
    public static boolean getKnownPrivateMessageMakeOffer(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("PrivateMessageMakeOffer")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("PrivateMessageMakeOffer")) {
            return true;
        }

        String key = KEY_SKIP_PRIVATE_MESSAGE_MAKE_OFFER;
        String keyKnown = KEY_KNOWN_PRIVATE_MESSAGE_MAKE_OFFER;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the make-offer skip flag, its timestamp and its known flag.
     */
    private static void clearKnownPrivateMessageMakeOffer(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_PRIVATE_MESSAGE_MAKE_OFFER + "_TIME");
        editor.remove(KEY_SKIP_PRIVATE_MESSAGE_MAKE_OFFER);
        editor.remove(KEY_KNOWN_PRIVATE_MESSAGE_MAKE_OFFER);
        editor.apply();
    }
    //for PrivateMessageChangeOffer
    private static final String KEY_KNOWN_PRIVATE_MESSAGE_CHANGE_OFFER = "SwapubSpeechRemind.KEY_KNOWN_PRIVATE_MESSAGE_CHANGE_OFFER";
    /**
     * The change-offer keys, gated by "PrivateMessageChangeOffer".
     */
    private static final String KEY_SKIP_PRIVATE_MESSAGE_CHANGE_OFFER = "SwapubSpeechRemind.KEY_SKIP_PRIVATE_MESSAGE_CHANGE_OFFER";
    /**
     * A STATE_KNOWN save here makes the getter return true from then on, until the keys are
     * cleared.
     */
    public static void saveKnownPrivateMessageChangeOffer( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_PRIVATE_MESSAGE_CHANGE_OFFER, KEY_KNOWN_PRIVATE_MESSAGE_CHANGE_OFFER);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * The three gate checks run in order, and the first one that fails returns true.
     */
    public static boolean getKnownPrivateMessageChangeOffer(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("PrivateMessageChangeOffer")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("PrivateMessageChangeOffer")) {
            return true;
        }

        String key = KEY_SKIP_PRIVATE_MESSAGE_CHANGE_OFFER;
        String keyKnown = KEY_KNOWN_PRIVATE_MESSAGE_CHANGE_OFFER;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the change-offer keys.
     */
    private static void clearKnownPrivateMessageChangeOffer(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_PRIVATE_MESSAGE_CHANGE_OFFER + "_TIME");
        editor.remove(KEY_SKIP_PRIVATE_MESSAGE_CHANGE_OFFER);
        editor.remove(KEY_KNOWN_PRIVATE_MESSAGE_CHANGE_OFFER);
        editor.apply();
    }
    //for RecordItemClick
    private static final String KEY_KNOWN_RECORD_ITEM_CLICK = "SwapubSpeechRemind.KEY_KNOWN_RECORD_ITEM_CLICK";
    /**
     * The record-item-click keys, gated by "RecordItemClick". They are separate from the
     * deal-record pair.
     */
    private static final String KEY_SKIP_RECORD_ITEM_CLICK = "SwapubSpeechRemind.KEY_SKIP_RECORD_ITEM_CLICK";
    /**
     * Stages the edit with saveState and applies it when the state code is recognised.
     */
    public static void saveKnownRecordItemClick( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_RECORD_ITEM_CLICK, KEY_KNOWN_RECORD_ITEM_CLICK);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Returns true unless "RecordItemClick" maps to true, in which case the stored known flag
     * decides.
     */
    public static boolean getKnownRecordItemClick(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("RecordItemClick")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("RecordItemClick")) {
            return true;
        }

        String key = KEY_SKIP_RECORD_ITEM_CLICK;
        String keyKnown = KEY_KNOWN_RECORD_ITEM_CLICK;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the record-item-click keys.
     */
    private static void clearKnownRecordItemClick(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_RECORD_ITEM_CLICK + "_TIME");
        editor.remove(KEY_SKIP_RECORD_ITEM_CLICK);
        editor.remove(KEY_KNOWN_RECORD_ITEM_CLICK);
        editor.apply();
    }
    //for DealRecordItemClick
    private static final String KEY_KNOWN_DEAL_RECORD_ITEM_CLICK = "SwapubSpeechRemind.KEY_KNOWN_DEAL_RECORD_ITEM_CLICK";
    /**
     * The deal-record-item-click keys, gated by "DealRecordItemClick".
     */
    private static final String KEY_SKIP_DEAL_RECORD_ITEM_CLICK = "SwapubSpeechRemind.KEY_SKIP_DEAL_RECORD_ITEM_CLICK";
    /**
     * Saves to REMIND_SAVE_FILE_NAME. The getter and the clear method both use the same file.
     */
    public static void saveKnownDealRecordItemClick( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_DEAL_RECORD_ITEM_CLICK, KEY_KNOWN_DEAL_RECORD_ITEM_CLICK);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * With the gate open and nothing saved, this returns false. The stored default is false.
     */
    public static boolean getKnownDealRecordItemClick(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("DealRecordItemClick")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("DealRecordItemClick")) {
            return true;
        }

        String key = KEY_SKIP_DEAL_RECORD_ITEM_CLICK;
        String keyKnown = KEY_KNOWN_DEAL_RECORD_ITEM_CLICK;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the deal-record keys, including the skip timestamp.
     */
    private static void clearKnownDealRecordItemClick(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_DEAL_RECORD_ITEM_CLICK + "_TIME");
        editor.remove(KEY_SKIP_DEAL_RECORD_ITEM_CLICK);
        editor.remove(KEY_KNOWN_DEAL_RECORD_ITEM_CLICK);
        editor.apply();
    }
    //for WishHeader
    private static final String KEY_KNOWN_WISH_HEADER = "SwapubSpeechRemind.KEY_KNOWN_WISH_HEADER";
    /**
     * The wish-header keys, gated by "WishHeader".
     */
    private static final String KEY_SKIP_WISH_HEADER = "SwapubSpeechRemind.KEY_SKIP_WISH_HEADER";
    /**
     * Writes the wish-header state. A code outside 0, 1 and -1 is silently ignored.
     */
    public static void saveKnownWishHeader( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_WISH_HEADER, KEY_KNOWN_WISH_HEADER);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Answers true for an unset map or a missing or false "WishHeader" entry. Otherwise it answers
     * the known flag.
     */
    public static boolean getKnownWishHeader(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("WishHeader")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("WishHeader")) {
            return true;
        }

        String key = KEY_SKIP_WISH_HEADER;
        String keyKnown = KEY_KNOWN_WISH_HEADER;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the three wish-header keys.
     */
    private static void clearKnownWishHeader(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_WISH_HEADER + "_TIME");
        editor.remove(KEY_SKIP_WISH_HEADER);
        editor.remove(KEY_KNOWN_WISH_HEADER);
        editor.apply();
    }
    //for WishHomeButton
    private static final String KEY_KNOWN_WISH_HOME_BUTTON = "SwapubSpeechRemind.KEY_KNOWN_WISH_HOME_BUTTON";
    /**
     * The wish-home-button keys, gated by "WishHomeButton".
     */
    private static final String KEY_SKIP_WISH_HOME_BUTTON = "SwapubSpeechRemind.KEY_SKIP_WISH_HOME_BUTTON";
    /**
     * Records wish-home-button state through saveState, then applies it.
     */
    public static void saveKnownWishHomeButton( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_WISH_HOME_BUTTON, KEY_KNOWN_WISH_HOME_BUTTON);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Example: with {"WishHomeButton": false}, this returns true even if the stored known flag is
     * false.
     */
    public static boolean getKnownWishHomeButton(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("WishHomeButton")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("WishHomeButton")) {
            return true;
        }

        String key = KEY_SKIP_WISH_HOME_BUTTON;
        String keyKnown = KEY_KNOWN_WISH_HOME_BUTTON;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the wish-home-button keys.
     */
    private static void clearKnownWishHomeButton(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_WISH_HOME_BUTTON + "_TIME");
        editor.remove(KEY_SKIP_WISH_HOME_BUTTON);
        editor.remove(KEY_KNOWN_WISH_HOME_BUTTON);
        editor.apply();
    }
    //for ClubHeader
    private static final String KEY_KNOWN_CLUB_HEADER = "SwapubSpeechRemind.KEY_KNOWN_CLUB_HEADER";
    /**
     * The club-header keys, gated by "ClubHeader". They are separate from the club-visited pair in
     * APP_SAVE_FILE_NAME.
     */
    private static final String KEY_SKIP_CLUB_HEADER = "SwapubSpeechRemind.KEY_SKIP_CLUB_HEADER";
    /**
     * Writes to REMIND_SAVE_FILE_NAME, unlike saveClubVisited.
     */
    public static void saveKnownClubHeader( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_CLUB_HEADER, KEY_KNOWN_CLUB_HEADER);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Returns the stored club-header known flag only when "ClubHeader" maps to true.
     */
    public static boolean getKnownClubHeader(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ClubHeader")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ClubHeader")) {
            return true;
        }

        String key = KEY_SKIP_CLUB_HEADER;
        String keyKnown = KEY_KNOWN_CLUB_HEADER;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the club-header skip flag, its timestamp and its known flag.
     */
    private static void clearKnownClubHeader(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_CLUB_HEADER + "_TIME");
        editor.remove(KEY_SKIP_CLUB_HEADER);
        editor.remove(KEY_KNOWN_CLUB_HEADER);
        editor.apply();
    }
    //for ClubMyClub
    private static final String KEY_KNOWN_CLUB_MY_CLUB = "SwapubSpeechRemind.KEY_KNOWN_CLUB_MY_CLUB";
    /**
     * The my-club keys, gated by "ClubMyClub".
     */
    private static final String KEY_SKIP_CLUB_MY_CLUB = "SwapubSpeechRemind.KEY_SKIP_CLUB_MY_CLUB";
    /**
     * Saves my-club state. STATE_SKIP stamps the time, and STATE_KNOWN sets the known flag.
     */
    public static void saveKnownClubMyClub( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_CLUB_MY_CLUB, KEY_KNOWN_CLUB_MY_CLUB);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Checks the "ClubMyClub" gate before reading storage, answering true when the gate is unset,
     * absent or false.
     */
    public static boolean getKnownClubMyClub(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ClubMyClub")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ClubMyClub")) {
            return true;
        }

        String key = KEY_SKIP_CLUB_MY_CLUB;
        String keyKnown = KEY_KNOWN_CLUB_MY_CLUB;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the three my-club keys.
     */
    private static void clearKnownClubMyClub(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_CLUB_MY_CLUB + "_TIME");
        editor.remove(KEY_SKIP_CLUB_MY_CLUB);
        editor.remove(KEY_KNOWN_CLUB_MY_CLUB);
        editor.apply();
    }
    //for ClubCategoryClick
    private static final String KEY_KNOWN_CLUB_CATEGORY_CLICK = "SwapubSpeechRemind.KEY_KNOWN_CLUB_CATEGORY_CLICK";
    /**
     * The club-category-click keys, gated by "ClubCategoryClick".
     */
    private static final String KEY_SKIP_CLUB_CATEGORY_CLICK = "SwapubSpeechRemind.KEY_SKIP_CLUB_CATEGORY_CLICK";
    /**
     * Applies only when saveState recognises the state code.
     */
    public static void saveKnownClubCategoryClick( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_CLUB_CATEGORY_CLICK, KEY_KNOWN_CLUB_CATEGORY_CLICK);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Example: with an empty release map this returns true at once, whatever has been saved.
     */
    public static boolean getKnownClubCategoryClick(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ClubCategoryClick")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ClubCategoryClick")) {
            return true;
        }

        String key = KEY_SKIP_CLUB_CATEGORY_CLICK;
        String keyKnown = KEY_KNOWN_CLUB_CATEGORY_CLICK;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Removes the club-category-click keys.
     */
    private static void clearKnownClubCategoryClick(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_CLUB_CATEGORY_CLICK + "_TIME");
        editor.remove(KEY_SKIP_CLUB_CATEGORY_CLICK);
        editor.remove(KEY_KNOWN_CLUB_CATEGORY_CLICK);
        editor.apply();
    }
    //for ClubInvite
    private static final String KEY_KNOWN_CLUB_INVITE = "SwapubSpeechRemind.KEY_KNOWN_CLUB_INVITE";
    /**
     * The club-invite keys, gated by "ClubInvite". They are separate from the sidebar-invite pair.
     */
    private static final String KEY_SKIP_CLUB_INVITE = "SwapubSpeechRemind.KEY_SKIP_CLUB_INVITE";
    /**
     * Saves club-invite state to REMIND_SAVE_FILE_NAME through the common saveState path.
     */
    public static void saveKnownClubInvite( Context context, final int state) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState(sharedPreferences, state, KEY_SKIP_CLUB_INVITE, KEY_KNOWN_CLUB_INVITE);
        if(editor == null) {
            return;
        }

        editor.apply();
    }

    /**
     * Returns true for an unset map or a closed or absent "ClubInvite" gate. Otherwise it returns
     * the stored known flag.
     */
    public static boolean getKnownClubInvite(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mIsRelease == null || mIsRelease.isEmpty()) { //release flags not loaded yet
            return true;
        }

        if(!mIsRelease.containsKey("ClubInvite")) { //no release flag for this remind
            return true;
        }

        if(!mIsRelease.get("ClubInvite")) {
            return true;
        }

        String key = KEY_SKIP_CLUB_INVITE;
        String keyKnown = KEY_KNOWN_CLUB_INVITE;

        return checkIfNeedToShow(context, REMIND_SAVE_FILE_NAME, key, keyKnown);
    }

    /**
     * Clears the club-invite keys. This is the last of the clear methods that clearAll runs.
     */
    private static void clearKnownClubInvite(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences sharedPreferences = context.getSharedPreferences(REMIND_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(KEY_SKIP_CLUB_INVITE + "_TIME");
        editor.remove(KEY_SKIP_CLUB_INVITE);
        editor.remove(KEY_KNOWN_CLUB_INVITE);
        editor.apply();
    }
}
