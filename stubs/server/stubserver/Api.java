/*
 * Routing table of the server stand-in (see StubServer): each endpoint the app's API classes call,
 * answered from the in-memory Store in the JSON shape the app's own parsers read. A call without
 * a known token gets 401 {"Message":"[-2] 401 InvalidToken"} unless the endpoint is one the app
 * calls before logging on. Payment, courier, points and AI-match endpoints record the call and
 * answer in the app's shape; nothing is paid unless a test calls Store.setPaid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import static stubserver.Store.copy;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.str;

final class Api {
    static final class Result {
        final int status; final String text; final byte[] bytes; final String contentType;
        Result(int status, String text) { this(status, text, null, null); }
        Result(int status, String text, byte[] bytes, String contentType) { this.status = status; this.text = text; this.bytes = bytes; this.contentType = contentType; }
    }

    private interface Handler { Object run(StubServer.Req r) throws Exception; }
    private static final class Route { final boolean open; final Handler h; Route(boolean open, Handler h) { this.open = open; this.h = h; } }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store s;
    /** Shared with the app (udclibrary/util/EncryptionUtils): the Encrypt_* ids are DESede with this key. */
    private static final String DES_KEY = "YOUR_DESEDE_KEY_24_BYTES";
    /** The beanfun! sign-in's signing key pair, made at start. */
    private final java.security.KeyPair beanfunKeys = rsaKeyPair();
    /** The merchant key pair that Alipay orders are signed with, made at start. */
    private final java.security.KeyPair alipayKeys = rsaKeyPair();

    Api(Store store) {
        s = store;
        accounts(); products(); wishes(); messages(); offers(); social(); notifications(); points(); recorded();
    }

    // ---------------------------------------------------------------- dispatch

    private void on(String methods, String paths, boolean open, Handler h) {
        for (String m : methods.split(",")) for (String p : paths.split(",")) routes.put(m + " " + p.trim().toLowerCase(), new Route(open, h));
    }
    private void open(String methods, String paths, Handler h) { on(methods, paths, true, h); }
    private void user(String methods, String paths, Handler h) { on(methods, paths, false, h); }

    Result dispatch(StubServer.Req r) throws Exception {
        Route route = routes.get(r.method + " " + r.path);
        if (route == null && r.path.contains("/")) route = routes.get(r.method + " " + r.path.substring(0, r.path.lastIndexOf('/')) + "/*");
        if (route == null) {
            byte[] f;
            synchronized (s) {
                f = s.files.get(r.path);
                if (f == null) f = s.files.get(r.path.replaceFirst("_[lms](\\.[a-z]+)$", "$1")); // a size copy (_L, _M, _S) is the stored picture
                if (f == null && r.path.matches("uploads/user/\\d+/avatar\\.jpg")) f = DEFAULT_AVATAR; // a user who has uploaded none
            }
            if (r.method.equals("GET") && f != null) return new Result(200, null, f, "image/jpeg");
            return new Result(404, "{\"Message\":\"No HTTP resource was found that matches the request URI.\"}");
        }
        synchronized (s) {
            r.uid = s.userOf(r.token);
            if (!route.open && r.uid == null) return new Result(401, StubServer.INVALID_TOKEN);
            // a run-out token: the "[-3]" error, on which the app asks api/RefreshToken for a new one
            if (s.expiredTokens.contains(r.token) && !r.path.equals("api/refreshtoken")) return new Result(401, "{\"Message\":\"[-3] 401 InvalidToken\"}");
            Object out = route.h.run(r);
            if (out instanceof Result) return (Result) out;
            String text = out == null ? "" : out instanceof String ? (String) out : StubServer.GSON.toJson(out);
            return new Result(200, text);
        }
    }

    // ---------------------------------------------------------------- small JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }
    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(el(x)); return a; }
        return new JsonPrimitive(String.valueOf(v));
    }
    static JsonArray arr(List<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }
    static JsonObject resultInt(int v) { return o("Value", v, "type", ""); }
    static String quoted(String v) { return "\"" + v + "\""; }
    static JsonArray strings(JsonElement e) { return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
    static String norm(String v) { return v == null ? "" : v.trim().toLowerCase(Locale.ROOT); }
    static <T> List<T> page(List<T> l, int skip, int count) {
        return l.stream().skip(Math.max(0, skip)).limit(count <= 0 ? Integer.MAX_VALUE : count).collect(Collectors.toList());
    }
    /** Items older than the date parameter (the app pages backwards by time); all when the date is unreadable. */
    static Predicate<JsonObject> before(String param, String field) {
        Date d = Store.parse(param);
        return x -> { Date t = Store.parse(str(x, field)); return d == null || t == null || t.before(d); };
    }
    static Comparator<JsonObject> newest(String field) { return Comparator.comparing((JsonObject x) -> str(x, field)).reversed(); }

    /** Reads a user id sent plain or as the app's Encrypt_* form (DESede, Base64, URL-encoded). */
    static Integer idOf(String v) {
        if (v == null || v.isEmpty()) return null;
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException ignored) { }
        try {
            String b64 = v.contains("%") ? java.net.URLDecoder.decode(v, StandardCharsets.UTF_8) : v;
            Cipher c = Cipher.getInstance("DESede");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(DES_KEY.getBytes(StandardCharsets.US_ASCII))));
            return Integer.parseInt(new String(c.doFinal(Base64.getMimeDecoder().decode(b64.replace(' ', '+'))), StandardCharsets.UTF_8).trim());
        } catch (Exception e) { return null; }
    }
    /** The first Encrypt_* / id parameter among the given names; null when none is sent. */
    static Integer target(StubServer.Req r, String... names) {
        for (String n : names) { Integer id = idOf(r.q.get(n)); if (id != null) return id; }
        return null;
    }
    /** The account the given parameters name, else the caller. */
    static int targetOrCaller(StubServer.Req r, String... names) {
        Integer id = target(r, names);
        return id != null ? id : r.uid;
    }
    /** The object under a key, or an empty one. */
    static JsonObject objectAt(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private String base() { return System.getProperty(StubServer.PROPERTY, "https://127.0.0.1/"); }
    private String avatarUrl(int id) { return base() + "Uploads/User/" + id + "/Avatar.jpg?t=0"; }
    private JsonObject colors() { return o("R", 200, "G", 200, "B", 200); }

    /** The avatar of a user who has uploaded none: one solid blue-grey square. */
    static final byte[] DEFAULT_AVATAR = solidPicture(0x78909C);
    static byte[] solidPicture(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "png", out); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
    /** Stores an uploaded file (bytes or Base64 text) and returns its URL on this server. */
    private String saveFile(String path, Object content) {
        byte[] b = content instanceof byte[] ? (byte[]) content : decode(String.valueOf(content));
        s.files.put(path.toLowerCase(Locale.ROOT), b);
        return base() + path;
    }
    static java.security.KeyPair rsaKeyPair() {
        try { return java.security.KeyPairGenerator.getInstance("RSA").generateKeyPair(); } catch (Exception e) { throw new IllegalStateException(e); }
    }
    /** AES-CBC with the key and IV that follow from a bf-time value: SHA-256 and MD5 of its text. */
    static byte[] beanfunCipher(int mode, String time, byte[] data) throws Exception {
        byte[] t = time.getBytes(StandardCharsets.US_ASCII);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("SHA-256").digest(t), "AES"),
                new javax.crypto.spec.IvParameterSpec(java.security.MessageDigest.getInstance("MD5").digest(t)));
        return c.doFinal(data);
    }
    static String b64(byte[] data) { return Base64.getUrlEncoder().withoutPadding().encodeToString(data); }
    static byte[] unsigned(java.math.BigInteger v) { byte[] b = v.toByteArray(); return b[0] == 0 ? java.util.Arrays.copyOfRange(b, 1, b.length) : b; }
    static byte[] decode(String b64) {
        try { return Base64.getMimeDecoder().decode(b64.replaceFirst("^data:[^,]*,", "")); } catch (Exception e) { return b64.getBytes(StandardCharsets.UTF_8); }
    }

    // ---------------------------------------------------------------- accounts

    JsonObject account(int id) {
        JsonObject a = s.users.get(id);
        return a == null ? o("ID", id, "Name", "", "Email", "", "Location", o("Country", "", "AdministrativeArea", "", "City", ""), "Status", -1) : copy(a);
    }
    JsonObject simpleUser(int id) {
        JsonObject a = account(id);
        return o("ID", id, "AvatarUrl", avatarUrl(id), "Name", str(a, "Name"), "Level", num(a, "Level"), "OnlineStatus", num(a, "OnlineStatus"), "BillboardUserInfos", new JsonArray());
    }
    Integer byEmail(String email) {
        for (JsonObject a : s.users.values()) if (str(a, "Email").equalsIgnoreCase(email) && !email.isEmpty()) return num(a, "ID");
        return null;
    }
    Integer byPhone(String phone) {
        for (JsonObject a : s.users.values()) if (!phone.isEmpty() && phone.equals(str(a, "Mobile"))) return num(a, "ID");
        return null;
    }
    private int register(StubServer.Req r, String email, String phone) {
        JsonObject body = r.obj();
        int id = s.nextId();
        JsonObject settings = objectAt(body, "UserSettings");
        String name = r.s("Name", (r.s("FirstName") + " " + r.s("LastName")).trim());
        JsonObject a = o("ID", id, "Email", email, "Name", name, "About", "", "Mobile", phone, "Address", "", "Verified", true,
                "Status", 1, "Level", 1, "Description", "", "IsStore", false, "OnlineStatus", 0, "Role", 0, "LastLoginTime", now(),
                "Location", o("Country", str(settings, "CountryCode"), "AdministrativeArea", "", "City", ""),
                "Verification", o("Email", email, "EmailVerified", true, "PhoneNumber", phone, "PhoneNumberVerified", !phone.isEmpty(),
                        "RegisterPhoneCountryCode", r.s("PhoneNumberCountryCode"), "RegisterPhoneNumber", phone),
                "BillboardUserInfos", new JsonArray(), "Type", r.i("Type", 1));
        s.users.put(id, a);
        s.passwords.put(id, r.s("Password"));
        s.settings.put(id, settings);
        return id;
    }
    private String token(int id) {
        String t = Store.oid() + Store.oid();
        s.tokens.put(t, id);
        return t;
    }

    private void accounts() {
        open("POST", "api/IsEmailRegisted", r -> o("Value", byEmail(r.value().trim()) != null ? 1 : 0, "type", r.s("type")));
        Handler logon = r -> {
            Integer id = r.q.containsKey("PhoneNumber") ? byPhone(r.s("PhoneNumber")) : byEmail(r.s("Email"));
            if (id == null) return o("Result", -1, "Token", "");
            if (!s.passwords.get(id).equals(r.s("Password"))) return o("Result", -2, "Token", "");
            if (num(s.users.get(id), "Status") == 2) return o("Result", -6, "Token", "");
            s.users.get(id).addProperty("LastLoginTime", now());
            return o("Result", 0, "Token", token(id), "ServerVersion", "28", "UserID", id);
        };
        open("POST", "api/PeformLogon,api/PeformPhoneLogon", logon);
        Handler reg = r -> {
            String email = r.s("Email"), phone = r.s("PhoneNumber");
            if (email.isEmpty() && phone.isEmpty()) return o("ResultInt", -99, "CheckToken", "");
            if (byEmail(email) != null) return o("ResultInt", -2, "CheckToken", "");
            if (byPhone(phone) != null) return o("ResultInt", -7, "CheckToken", "");
            int id = register(r, email, phone);
            String check = Store.oid();
            s.checkTokens.put(check, id);
            return o("ResultInt", id, "CheckToken", check);
        };
        open("POST", "api/Register_V2,api/Register,api/RegisterWithPhone,api/RegisterWithPhone_V2", reg);
        // the account the app registered for a beanfun! id (as <id>@dorlelio.com); -10: none yet, and the app registers one
        open("POST", "api/BeanGoLogon", r -> {
            Integer id = byEmail(r.s("DorleLioUserID") + "@dorlelio.com");
            return o("Result", id != null ? 0 : -10, "Token", id != null ? token(id) : "");
        });
        open("GET", "api/IsNewUserEmailVerified", r -> o("Result", s.checkTokens.containsKey(r.s("CheckToken"))));
        open("GET", "api/ReSendEmailVerify", r -> byEmail(r.s("email", r.s("Email"))) != null ? "0" : "-4");
        // no mail is sent: the call is recorded; an address of another account is refused (-2)
        user("GET", "api/SendVerifiEmailForSSO", r -> {
            Integer owner = byEmail(r.s("Email"));
            if (owner != null && !owner.equals(r.uid)) return "-2";
            s.calls.add(call(r));
            // the address waits for its mail's link to be opened (Store.openVerifyLink)
            JsonObject v = s.users.get(r.uid).getAsJsonObject("Verification");
            v.addProperty("Email", r.s("Email"));
            v.addProperty("EmailVerified", false);
            return "1";
        });
        open("PUT", "api/Logon", rec(r -> String.valueOf(byEmail(r.s("mail")) != null)));
        open("GET", "api/RefreshToken", r -> {
            // calls that met [-3] at once each ask with the run-out token: one just swapped answers the token it was swapped for, while that is in use
            String swapped = s.swappedTokens.get(r.token);
            if (swapped != null && s.tokens.containsKey(swapped)) return o("ServerVersion", "28", "Token", swapped);
            if (r.uid == null) return o("ServerVersion", "", "Token", "");
            if (!s.expiredTokens.remove(r.token)) return o("ServerVersion", "28", "Token", r.token);
            s.tokens.remove(r.token); // a run-out token is swapped for a new one
            String fresh = token(r.uid);
            s.swappedTokens.put(r.token, fresh);
            return o("ServerVersion", "28", "Token", fresh);
        });
        user("GET", "api/User", r -> account(targetOrCaller(r, "Encrypt_id", "id")));
        user("PUT", "api/User", r -> {
            JsonObject a = s.users.get(r.uid);
            if (r.q.containsKey("Name") && !r.s("Name").trim().equalsIgnoreCase(str(a, "Name").trim())) { // a new name: -1 when another account has it
                if (s.users.values().stream().anyMatch(x -> x != a && str(x, "Name").trim().equalsIgnoreCase(r.s("Name").trim()))) return resultInt(-1);
                a.addProperty("NameChangedDate", now());
            }
            for (String k : new String[]{"Email", "Name", "Mobile", "Description", "About", "Address"}) if (r.q.containsKey(k)) a.addProperty(k, r.s(k));
            return resultInt(0);
        });
        user("POST", "api/ChangePassword", r -> { // SettingEditPasswordFragment reads a plain true / false
            if (!s.passwords.get(r.uid).equals(r.s("OldPassword"))) return "false";
            s.passwords.put(r.uid, r.s("NewPassword"));
            return "true";
        });
        user("PUT", "api/TwitterEmail", r -> { s.users.get(r.uid).addProperty("Email", r.s("Email")); return resultInt(0); });
        user("GET", "api/isEmailVerified", r -> quoted(str(s.users.get(r.uid).getAsJsonObject("Verification"), "EmailVerified").equals("true") ? str(s.users.get(r.uid), "Email") : ""));
        user("GET", "api/IsAllowEditUserName", r -> s.users.get(r.uid).has("NameChangedDate") ? "0" : "1"); // a name is changed once (the edit page warns of it)
        user("GET", "api/GetUserLevel", r -> String.valueOf(num(account(targetOrCaller(r, "Encrypt_UserId")), "Level")));
        user("POST", "api/Upload", r -> {
            String name = r.i("type", 1) == 2 ? "Cover.jpg" : "Avatar.jpg";
            return quoted(saveFile("Uploads/User/" + r.uid + "/" + name, r.s("FileContent")));
        });
        user("GET", "api/UserSettings", r -> o("ResultCode", 0, "Data", s.settings.getOrDefault(r.uid, new JsonObject())));
        user("POST", "api/UserSettings", r -> {
            JsonObject set = s.settings.computeIfAbsent(r.uid, k -> new JsonObject());
            r.obj().entrySet().forEach(e -> set.add(e.getKey(), e.getValue()));
            return o("ResultCode", 0, "Result", true, "Value", 0);
        });
        user("GET", "api/GetOnlineStatusIsOpen", r -> o("Response", o("IsOpen", num(s.users.get(r.uid), "OnlineStatus") == 1)));
        user("POST", "api/UpdateOnlineStatusIsOpen", r -> { s.users.get(r.uid).addProperty("OnlineStatus", r.b("IsOpen") ? 1 : 0); return resultInt(0); });
        user("POST", "api/Push", rec(r -> { s.deviceTokens.add(o("UserID", r.uid, "Token", r.s("Token"), "TokenType", r.s("TokenType"), "PushTarget", r.s("PushTarget"), "Country", r.s("Country"))); return resultInt(0); }));
        user("DELETE", "api/Push", r -> { s.deviceTokens.removeIf(t -> num(t, "UserID") == r.uid && str(t, "Token").equals(r.s("Token"))); return resultInt(0); });
        // no SMS is sent: the code is only recorded with the call (Store.recorded("OTPAskVerify")), where a test reads it
        open("POST", "api/OTPAskVerify,api/OTPAskVerify_V2", r -> {
            JsonObject c = call(r);
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            c.addProperty("Code", code);
            s.calls.add(c);
            s.otps.put(r.s("PhoneNumber"), code);
            return resultInt(0);
        });
        open("POST", "api/OTPVerify", rec(r -> {
            String phone = r.s("VerifiedPhoneNumber");
            String asked = s.otps.keySet().stream().filter(k -> !k.isEmpty() && (phone.endsWith(k) || k.endsWith(phone)) && s.otps.get(k).equals(r.s("VerifyCode"))).findFirst().orElse(null);
            if (asked == null) return resultInt(1);
            Integer owner = byPhone(phone);
            if (owner != null && !owner.equals(r.uid)) return resultInt(4);
            s.otps.remove(asked);
            JsonObject a = r.uid == null ? null : s.users.get(r.uid);
            if (a == null) return resultInt(0);
            a.addProperty("Mobile", r.s("VerifiedPhoneNumber"));
            a.getAsJsonObject("Verification").addProperty("PhoneNumber", r.s("VerifiedPhoneNumber"));
            a.getAsJsonObject("Verification").addProperty("PhoneNumberVerified", true);
            return resultInt(0);
        }));
        user("GET", "api/GetUserInviteLink", r -> o("ErrorType", 0, "Value", base() + "invite/" + r.uid));

        // configuration the app reads before and after logging on
        open("GET", "api/GetServerConfigWithoutToken,api/GetServerConfig", r -> config(r.s("value")));
        open("POST", "api/GetClientConfigAll", r -> arr(configKeys().stream().map(this::config).collect(Collectors.toList())));
        // 1 = the feature is released; off unless a test sets config "IsPaymentFlowRelease" / "IsClubRelease" to 1
        open("GET", "api/IsPaymentFlowRelease,api/IsPaymentFlowReleaseWithToken", r -> resultInt(Integer.parseInt(s.config.getOrDefault("IsPaymentFlowRelease", "0"))));
        open("GET", "api/IsClubRelease", r -> resultInt(Integer.parseInt(s.config.getOrDefault("IsClubRelease", "0"))));
        open("POST", "api/DeviceActionTracking", rec(r -> o("Result", true, "ResultCode", 0)));
        open("POST", "api/InsertRegistBeforeRecord,api/RecordActivityUser,api/RecordBehavioralData,api/AddClickEvent,api/ActivityRecord/DeviceRecord",
                rec(r -> resultInt(0)));
        open("POST", "api/UserActionLog", r -> "");
        open("GET", "api/Category", r -> arr(s.categories));
        open("GET", "api/GetVersionControlInfo", r -> o("CurrentName", "0", "CurrentCode", 0));
        user("GET", "api/GetVersionControlInfoNew", r -> o("ErrorCode", 0, "ErrorMessage", "", "Status", 0));
        open("GET", "api/GetUpdatedMultilanguageInfo,api/GetUpdatedBlockWordInfo,api/GetUpdatedBlockWordInfo_V2,api/GetRemindBubbleInfo,api/GetRemindBubbleInfo_V2",
                r -> new JsonArray());
        user("GET", "api/UserNeedAgreePolicyVersion", r -> "false"); // the terms agreed on registering; no newer version is published here
        user("GET", "api/AgreePolicyVersion", r -> resultInt(0));
        // the bonus points' terms (the app's BonusPointEULA): agreed once, the first time the person uses bonus points
        user("GET", "api/UserNeedAgreeBonusPointPolicyVersion", r -> String.valueOf(!s.users.get(r.uid).has("BonusPointPolicyAgreed")));
        user("GET", "api/AgreeBonusPointPolicyVersion", r -> { s.users.get(r.uid).addProperty("BonusPointPolicyAgreed", r.s("trigger") + " " + now()); return resultInt(0); });
        user("GET", "api/CheckEvaluationIconShow,api/CheckWishAchieveIconShow", r -> o("StatusCode", 200, "ResponseData", JsonNull.INSTANCE));
        user("GET", "api/GetMissionCenterList,api/GetOfficialActivity,api/CustomAdSlotInfoWithProduct", r -> new JsonArray());
        user("GET", "api/PopularSearchKeyword", this::hotTags);
        user("GET", "api/GetBannerList", r -> arr(s.banners));
        user("GET", "api/GetUserClassifyTopCategory", r -> o("StatusCode", 200, "ResponseData", new ArrayList<>(categoriesOfOwner(r.uid))));
    }

    private List<String> configKeys() {
        List<String> keys = new ArrayList<>(List.of("force_update", "deeplink_update", "fee_discount_percent", "launch_phone_login", "web_game_version",
                "comment_polling_isenable", "personal_hp", "launch_wish_image_search", "Server_ImageSearch_IsEnable", "launch_nearby",
                "launch_gps_option", "launch_fastlinkmenu_invite", "launch_bonus", "launch_performance_bond_gamapay",
                "launch_performance_bond_suntech_creditcard", "launch_711_announcement"));
        for (String k : s.config.keySet()) if (!keys.contains(k)) keys.add(k);
        return keys;
    }
    private JsonObject config(String key) { return o("ConfigKey", key, "ResultData", s.config.getOrDefault(key, "false")); }

    // ---------------------------------------------------------------- products

    /** A product as ProductInfo reads it, seen by the given user (likes, tracking, counts, owner). */
    JsonObject product(JsonObject p, Integer viewer) {
        JsonObject v = copy(p);
        String id = str(p, "_id");
        int owner = num(p, "OwnerID");
        v.add("Owner", account(owner));
        v.addProperty("LikeCount", (int) s.likes.stream().filter(k -> k.endsWith(">" + id)).count());
        v.addProperty("LikeStatus", viewer != null && s.likes.contains(viewer + ">" + id));
        v.addProperty("IsTracked", viewer != null && s.tracks.contains(viewer + ">" + id));
        v.addProperty("OfferNum", (int) s.changes.values().stream().filter(c -> str(c, "ProductID").equals(id)).count());
        v.addProperty("MessageCount", (int) s.threads.values().stream().filter(t -> str(t, "ProductID").equals(id)).count());
        v.addProperty("HasUserMessage", viewer != null && s.threads.containsKey(id + ">" + viewer));
        v.addProperty("HasUserPublicMessage", viewer != null && s.publicMessages.stream().anyMatch(m -> str(m, "ProductID").equals(id) && num(m, "AccountID") == viewer));
        v.addProperty("HasUserNormalOffered", viewer != null && s.changes.values().stream().anyMatch(c -> str(c, "ProductID").equals(id) && num(c, "OfferUserID") == viewer));
        v.addProperty("AdUrl", ""); // a product, not an ad (MyProductAdapter)
        return v;
    }
    /** The short product form offers, tracks and records carry. */
    JsonObject simpleProduct(JsonObject p) {
        JsonArray urls = strings(p.get("PictureUrls"));
        return o("ProductID", str(p, "_id"), "ProductName", str(p, "ProductName"), "PictureUrl", urls.size() > 0 ? urls.get(0).getAsString() : "",
                "PictureURL", urls.size() > 0 ? urls.get(0).getAsString() : "", "PictureColors", colors(), "Status", num(p, "Status"),
                "StatusArgu1", num(p, "StatusArgu1"), "StatusArgu2", num(p, "StatusArgu2"), "CreateDate", str(p, "CreateDate"),
                "Location", p.get("Location"), "Description", str(p, "Description"), "OwnerID", num(p, "OwnerID"));
    }
    private JsonArray categoriesOf(JsonElement ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : strings(ids)) {
            String id = e.getAsString();
            JsonObject c = s.categories.stream().filter(x -> str(x, "Value").equals(id) || str(x, "Key").equals(id)).findFirst().orElse(o("Key", id, "Value", id, "Status", 1));
            out.add(o("Key", str(c, "Key"), "Value", str(c, "Value"), "Status", 1));
        }
        return out;
    }
    private void fillProduct(JsonObject p, JsonObject body) {
        for (String k : new String[]{"ProductName", "Description", "Infos", "FaceToFaceInfos", "Options", "Tags", "FreeToGive", "Wants", "SwapTarget", "Coordinates", "Fast", "bUsedPoint"})
            if (body.has(k)) p.add(k, body.get(k));
        if (body.has("Location")) {
            JsonObject l = body.getAsJsonObject("Location");
            p.add("Location", o("Country", str(l, "Country"), "AdministrativeArea", str(l, "AdministrativeArea"), "City", str(l, "City")));
        }
        if (body.has("CategoryIDs")) p.add("Categories", categoriesOf(body.get("CategoryIDs")));
        if (body.has("Coordinates") && body.get("Coordinates").isJsonObject()) {
            JsonObject c = body.getAsJsonObject("Coordinates");
            p.add("Gps", el(List.of(c.has("Latitude") ? c.get("Latitude").getAsDouble() : 0, c.has("Longitude") ? c.get("Longitude").getAsDouble() : 0)));
        }
        p.addProperty("LastUpdateDate", now());
    }
    JsonObject productById(String id) { return s.products.get(id); }
    boolean visible(JsonObject p, Integer viewer) {
        int owner = num(p, "OwnerID");
        return num(p, "Status") == 1 && (viewer == null || !s.blocks.contains(owner + ">" + viewer) && !s.blocks.contains(viewer + ">" + owner));
    }
    List<String> categoryKeys(JsonObject p) {
        List<String> keys = new ArrayList<>();
        for (JsonElement c : strings(p.get("Categories"))) keys.add(str(c.getAsJsonObject(), "Key"));
        return keys;
    }
    /** The categories of an account's own items, in the order first met. */
    Set<String> categoriesOfOwner(int uid) {
        Set<String> keys = new LinkedHashSet<>();
        for (JsonObject p : s.products.values()) if (num(p, "OwnerID") == uid) keys.addAll(categoryKeys(p));
        return keys;
    }
    /** Open products matching category and place (empty, "AllZone" or "All" match everything), newest first. */
    List<JsonObject> findProducts(StubServer.Req r, Predicate<JsonObject> extra) {
        String cat = norm(r.s("category", r.s("categoryID", r.s("CategoryID"))));
        String country = norm(r.s("country")), area = norm(r.s("area", r.s("administrativeArea"))), city = norm(r.s("city"));
        Predicate<JsonObject> time = before(r.s("filterDate", r.s("maxtime", r.s("maxTime"))), "LastUpdateDate");
        return s.products.values().stream().filter(p -> visible(p, r.uid)).filter(extra).filter(time)
                .filter(p -> cat.isEmpty() || cat.equals("all") || cat.equals("null") || strings(p.get("Categories")).toString().toLowerCase(Locale.ROOT).contains("\"" + cat + "\""))
                .filter(p -> place(p.getAsJsonObject("Location"), country, area, city))
                .sorted(newest("LastUpdateDate")).collect(Collectors.toList());
    }
    /** Products with a GPS fix within minDistance..maxDistance km of latitude/longitude, nearest first. */
    List<JsonObject> nearby(StubServer.Req r) {
        double lat = Double.parseDouble(r.s("latitude", "0")), lng = Double.parseDouble(r.s("longitude", "0"));
        double min = Double.parseDouble(r.s("minDistance", "0")), max = Double.parseDouble(r.s("maxDistance", "1e9"));
        return findProducts(r, p -> strings(p.get("Gps")).size() == 2).stream().map(p -> {
            JsonArray gps = p.getAsJsonArray("Gps"), urls = strings(p.get("PictureUrls"));
            double dLat = Math.toRadians(gps.get(0).getAsDouble() - lat), dLng = Math.toRadians(gps.get(1).getAsDouble() - lng);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(gps.get(0).getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            return o("_id", str(p, "_id"), "ProductName", str(p, "ProductName"), "Gps", gps, "CoverImagePath", urls.size() > 0 ? urls.get(0).getAsString() : "",
                    "LastUpdatedDate", str(p, "LastUpdateDate"), "Distance", 12742 * Math.asin(Math.sqrt(h)));
        }).filter(x -> x.get("Distance").getAsDouble() >= min && x.get("Distance").getAsDouble() <= max)
                .sorted(Comparator.comparingDouble(x -> x.get("Distance").getAsDouble())).collect(Collectors.toList());
    }
    static boolean place(JsonObject l, String country, String area, String city) {
        return match(str(l, "Country"), country) && match(str(l, "AdministrativeArea"), area) && match(str(l, "City"), city);
    }
    static boolean match(String have, String want) {
        return want.isEmpty() || want.equals("allzone") || want.equals("all") || want.equals("null") || have.isEmpty() || norm(have).equals(want);
    }
    static boolean hasWord(JsonObject p, String keyword) {
        String k = norm(keyword);
        return k.isEmpty() || norm(str(p, "ProductName") + " " + str(p, "Description") + " " + str(p, "Name") + " " + strings(p.get("Tags"))).contains(k);
    }
    JsonArray products(List<JsonObject> l, Integer viewer) { return arr(l.stream().map(p -> product(p, viewer)).collect(Collectors.toList())); }
    int count(StubServer.Req r, int def) { return r.i("count", r.i("amount", def)); }

    private void products() {
        user("POST", "api/Product", r -> {
            JsonObject p = o("_id", Store.oid(), "OwnerID", r.uid, "Status", 1, "StatusArgu1", 0, "StatusArgu2", 0, "CreateDate", now(),
                    "PictureUrls", new JsonArray(), "PictureColors", new JsonArray(), "Categories", new JsonArray(), "Tags", new JsonArray(),
                    "Infos", new JsonArray(), "FaceToFaceInfos", new JsonArray(), "Options", new JsonArray(), "Gps", new JsonArray(),
                    "Location", o("Country", "", "AdministrativeArea", "", "City", ""), "IsStore", num(s.users.get(r.uid), "IsStore") == 1,
                    "BillboardUserInfos", new JsonArray(), "Weight", 0);
            fillProduct(p, r.obj());
            s.products.put(str(p, "_id"), p);
            aiMatchNotice(p);
            return quoted(str(p, "_id"));
        });
        user("PUT", "api/Product", r -> {
            if (r.q.containsKey("productID")) { // PutLikes: toggles the caller's like; the product's likes as ProductActivity reads them
                String k = r.uid + ">" + r.s("productID");
                if (!s.likes.remove(k)) s.likes.add(k);
                return o("LikeCount", (int) s.likes.stream().filter(x -> x.endsWith(">" + r.s("productID"))).count(), "IsLiked", s.likes.contains(k));
            }
            JsonObject p = productById(r.s("_id"));
            if (p == null || num(p, "OwnerID") != r.uid) return "false";
            fillProduct(p, r.obj());
            return "true"; // PutProduct's caller (EditProductDetailFragment) succeeds on the text "true"
        });
        user("POST", "api/UpdateProductPicture", r -> {
            JsonObject p = productById(r.s("productID"));
            if (p == null || num(p, "OwnerID") != r.uid) return new Result(400, "{\"Message\":\"no such product\"}");
            JsonArray urls = new JsonArray(), colors = new JsonArray();
            int n = 0;
            for (Map.Entry<String, JsonElement> field : r.obj().entrySet()) if (field.getValue().isJsonArray()) for (JsonElement e : field.getValue().getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                if (num(e.getAsJsonObject(), "type") == 1) { // a picture already on the server, sent by its url
                    urls.add(str(e.getAsJsonObject(), "fileName"));
                    colors.add(colors());
                    continue;
                }
                String content = e.getAsJsonObject().entrySet().stream().filter(x -> x.getKey().toLowerCase().contains("content") && x.getValue().isJsonPrimitive())
                        .map(x -> x.getValue().getAsString()).findFirst().orElse("");
                urls.add(saveFile("Uploads/Product/" + str(p, "_id") + "/" + (n++) + "-" + System.nanoTime() + ".jpg", content));
                colors.add(colors());
            }
            p.add("PictureUrls", urls);
            p.add("PictureColors", colors);
            return "";
        });
        user("POST", "api/UploadVideo", r -> {
            JsonObject p = productById(r.s("productID"));
            if (p != null) for (Map.Entry<String, byte[]> f : r.files.entrySet()) p.addProperty(f.getKey().equals("videoFile") ? "VideoUrl" : "VideoSnapshotUrl", saveFile("Uploads/Product/" + str(p, "_id") + "/" + f.getKey(), f.getValue()));
            return "";
        });
        user("GET", "api/Product/*", r -> {
            JsonObject p = productById(r.tail());
            return p == null ? new Result(404, "{\"Message\":\"no such product\"}") : product(p, r.uid);
        });
        user("DELETE", "api/Product/*", r -> {
            JsonObject p = productById(r.tail());
            if (p == null || num(p, "OwnerID") != r.uid) return resultInt(-1);
            s.products.remove(r.tail());
            return resultInt(0);
        });
        Handler hide = r -> { // the caller's token names the owner; the edit form succeeds on the text "true"
            JsonObject p = productById(r.s("productId"));
            if (p == null || num(p, "OwnerID") != r.uid) return "false";
            p.addProperty("Status", r.path.contains("hide") ? 10 : 1);
            return "true";
        };
        user("PUT", "api/UserHideProduct,api/UserShowProduct,api/UpdateProductAutoOfflineToOnline", hide);
        // lists and searches
        user("GET", "api/GetProductWithLocationAndCategory_V2,api/GetProductWithLocationAndCategory,api/GetDesignatedAreaByProducts",
                r -> products(page(findProducts(r, p -> true), r.i("skip", 0), count(r, 24)), r.uid));
        user("GET", "api/GetYouMayLike", r -> { // others' items in the categories of my own items (what GetUserClassifyTopCategory answers)
            Set<String> mine = categoriesOfOwner(r.uid);
            r.q.remove("category");
            return products(page(findProducts(r, p -> num(p, "OwnerID") != r.uid && categoryKeys(p).stream().anyMatch(mine::contains)), r.i("skip", 0), count(r, 24)), r.uid);
        });
        user("GET", "api/GetFreeProduct", r -> products(page(findProducts(r, p -> p.has("FreeToGive") && p.get("FreeToGive").getAsBoolean()), r.i("skip", 0), count(r, 24)), r.uid));
        user("GET", "api/GetNearByProduct", r -> { // NearByProductInfo: Result, the batch's distance range (km), Data with Distance and CoverImagePath
            List<JsonObject> l = page(nearby(r), r.i("skip", 0), count(r, 24));
            double min = l.isEmpty() ? 0 : l.get(0).get("Distance").getAsDouble(), max = l.isEmpty() ? 0 : l.get(l.size() - 1).get("Distance").getAsDouble();
            return o("Result", true, "MinDistance", min, "MaxDistance", max, "Data", arr(l));
        });
        user("GET", "api/GetNearByProductCount", r -> o("StatusCode", 200, "ResponseData", o("Count", nearby(r).size())));
        user("GET", "api/IsNewProductExist", r -> {
            Date d = Store.parse(r.s("Date"));
            return resultInt((int) s.products.values().stream().filter(p -> visible(p, r.uid) && d != null && Store.parse(str(p, "CreateDate")).after(d)).count());
        });
        user("GET", "api/GetFollowFeed", r -> products(page(findProducts(r, p -> s.follows.contains(r.uid + ">" + num(p, "OwnerID"))), 0, count(r, 24)), r.uid));
        Handler search = r -> {
            String k = r.s("keyword", r.s("tag"));
            searchHistory(r.uid, k);
            return products(page(findProducts(r, p -> hasWord(p, k)), r.i("skip", r.i("SkipRecord", 0)), count(r, 50)), r.uid);
        };
        user("GET", "api/Search,api/search_v2,api/search_product_es_precise,api/search_product_by_tag,api/SearchFreeProduct", search);
        user("GET", "api/search_product_ar", r -> {
            JsonObject base = productById(r.s("productID"));
            JsonArray cats = base == null ? new JsonArray() : strings(base.get("Categories"));
            return products(page(findProducts(r, p -> !str(p, "_id").equals(r.s("productID")) && cats.toString().equals(strings(p.get("Categories")).toString())), r.i("skip", 0), 24), r.uid);
        });
        // by photo: the products whose first picture's average colour is nearest to the sent picture's, nearest first
        user("POST", "api/SearchByImage", rec(r -> {
            int[] sent = averageColour(picture(decode(r.s("FileContent"))));
            if (sent == null) return new JsonArray();
            Map<JsonObject, Double> near = new HashMap<>();
            for (JsonObject p : findProducts(r, x -> strings(x.get("PictureUrls")).size() > 0)) {
                String url = strings(p.get("PictureUrls")).get(0).getAsString();
                int[] c = averageColour(picture(s.files.get(url.substring(Math.min(url.length(), base().length())).toLowerCase(Locale.ROOT))));
                if (c != null) near.put(p, Math.sqrt(Math.pow(c[0] - sent[0], 2) + Math.pow(c[1] - sent[1], 2) + Math.pow(c[2] - sent[2], 2)));
            }
            return products(near.keySet().stream().sorted(Comparator.comparingDouble(near::get)).collect(Collectors.toList()), r.uid);
        }));
        // the rect of the picture's subject, [left, width, top, height]: the pixels that stand out from the average colour of its border
        user("POST", "api/GetImageRectData", rec(r -> {
            java.awt.image.BufferedImage img = picture(decode(r.s("FileContent")));
            if (img == null) return new JsonArray();
            int w = img.getWidth(), h = img.getHeight();
            long[] sum = new long[3];
            int n = 0;
            for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) if (x == 0 || y == 0 || x == w - 1 || y == h - 1) { int[] c = rgb(img.getRGB(x, y)); for (int k = 0; k < 3; k++) sum[k] += c[k]; n++; }
            int left = w, top = h, right = -1, bottom = -1;
            for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) {
                int[] c = rgb(img.getRGB(x, y));
                if (Math.abs(c[0] - sum[0] / n) + Math.abs(c[1] - sum[1] / n) + Math.abs(c[2] - sum[2] / n) > 60) { left = Math.min(left, x); right = Math.max(right, x); top = Math.min(top, y); bottom = Math.max(bottom, y); }
            }
            return right < 0 ? el(List.of(0, w, 0, h)) : el(List.of(left, right - left + 1, top, bottom - top + 1));
        }));
        user("GET", "api/SearchHistoryKeywordByNewst", r -> arr(s.searches.stream().filter(x -> num(x, "UserID") == r.uid).sorted(newest("Date")).map(x -> el(str(x, "Keyword"))).distinct().collect(Collectors.toList())));
        user("GET", "api/Product,api/GetIndividualPageProducts", r -> {
            int o = targetOrCaller(r, "Encrypt_ownerID");
            Predicate<JsonObject> time = before(r.s("filterDate"), "CreateDate");
            int tab = r.i("IndividualPageProductType", 0); // my-items tabs: 1 on display, 2 off shelf (auto 9, hidden 10), 3 dealt (2)
            Predicate<JsonObject> inTab = p -> { int st = num(p, "Status"); return tab == 1 ? st == 1 : tab == 2 ? st == 9 || st == 10 : tab == 3 ? st == 2 : true; };
            return products(page(s.products.values().stream().filter(p -> num(p, "OwnerID") == o && (o == r.uid || num(p, "Status") == 1)).filter(time).filter(inTab).sorted(newest("CreateDate")).collect(Collectors.toList()), 0, count(r, 24)), r.uid);
        });
        user("GET", "api/GetOfferableProduct", r -> products(page(s.products.values().stream().filter(p -> num(p, "OwnerID") == r.uid && num(p, "Status") == 1) // OfferActivity pages by the last one's LastUpdateDate
                .filter(before(r.s("filterDate"), "LastUpdateDate")).sorted(newest("LastUpdateDate")).collect(Collectors.toList()), 0, count(r, 20)), r.uid));
        // tracking (favourite products)
        user("POST", "api/Track", r -> {
            String id = r.value().trim();
            if (productById(id) == null) return resultInt(-1);
            s.tracks.add(r.uid + ">" + id);
            return resultInt(1);
        });
        user("DELETE", "api/Track", r -> resultInt(s.tracks.remove(r.uid + ">" + r.s("productID")) ? 1 : 0));
        user("GET", "api/Track", r -> arr(s.tracks.stream().filter(k -> k.startsWith(r.uid + ">")).map(k -> productById(k.substring(k.indexOf('>') + 1))) // TrackActivity pages by the last one's CreateDate
                .filter(p -> p != null).filter(before(r.s("maxTime"), "CreateDate")).sorted(newest("CreateDate")).limit(20).map(p -> { JsonObject t = simpleProduct(p); t.addProperty("_id", str(p, "_id")); t.addProperty("OfferNum", num(product(p, r.uid), "OfferNum")); t.add("Gps", p.get("Gps")); t.add("BillboardUserInfos", new JsonArray()); return t; }).collect(Collectors.toList())));
        user("GET", "api/GetProductTrackCount", r -> resultInt((int) s.tracks.stream().filter(k -> k.endsWith(">" + r.s("productID"))).count()));
    }

    static java.awt.image.BufferedImage picture(byte[] data) {
        try { return data == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data)); } catch (Exception e) { return null; }
    }
    static int[] rgb(int argb) { return new int[]{argb >> 16 & 0xff, argb >> 8 & 0xff, argb & 0xff}; }
    /** A picture's average red, green and blue; null when it is no picture. */
    static int[] averageColour(java.awt.image.BufferedImage img) {
        if (img == null) return null;
        long[] sum = new long[3];
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) { int[] c = rgb(img.getRGB(x, y)); for (int k = 0; k < 3; k++) sum[k] += c[k]; }
        long n = (long) img.getWidth() * img.getHeight();
        return new int[]{(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
    }
    /** The most used tags of the listed products (in the place and category asked) and the most searched words, as KeywrodDatas: Order, Keyword, Count. */
    private JsonArray hotTags(StubServer.Req r) {
        Map<String, Integer> count = new HashMap<>();
        Map<String, String> spelling = new HashMap<>();
        List<String> words = new ArrayList<>();
        for (JsonObject p : findProducts(r, p -> true)) for (JsonElement t : strings(p.get("Tags"))) words.add(t.getAsString());
        for (JsonObject x : s.searches) words.add(str(x, "Keyword"));
        for (String w : words) if (!w.trim().isEmpty()) { count.merge(norm(w), 1, Integer::sum); spelling.putIfAbsent(norm(w), w.trim()); }
        List<String> top = count.keySet().stream().sorted(Comparator.comparing((String k) -> -count.get(k)).thenComparing(k -> k)).limit(10).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (int i = 0; i < top.size(); i++) out.add(o("Order", i + 1, "Keyword", spelling.get(top.get(i)), "Count", count.get(top.get(i))));
        return out;
    }

    private void searchHistory(Integer uid, String keyword) {
        if (uid != null && !keyword.isEmpty()) s.searches.add(o("UserID", uid, "Keyword", keyword, "Date", now()));
    }

    // ---------------------------------------------------------------- wishes

    JsonObject wish(JsonObject w, Integer viewer) {
        JsonObject v = copy(w);
        String id = str(w, "ID");
        v.add("UserInfo", simpleUser(num(w, "OwnerID")));
        v.addProperty("MessageCount", (int) s.wishMessages.stream().filter(m -> str(m, "WishID").equals(id)).count());
        v.addProperty("LikeCount", (int) s.likes.stream().filter(k -> k.endsWith(">" + id)).count());
        v.addProperty("IsLiked", viewer != null && s.likes.contains(viewer + ">" + id));
        return v;
    }
    private void fillWish(JsonObject w, StubServer.Req r) {
        JsonObject info = r.obj();
        for (String k : new String[]{"Name", "Description", "Tags", "Country", "AdministrativeArea", "City", "Gps", "Language"}) if (info.has(k)) w.add(k, info.get(k));
        for (String k : new String[]{"Name", "Description"}) if (w.has(k) && w.get(k).isJsonPrimitive()) w.addProperty(k, formText(w.get(k).getAsString())); // the app URL-encodes these texts
        JsonArray tags = new JsonArray();
        for (JsonElement t : strings(w.get("Tags"))) tags.add(t.isJsonPrimitive() ? new JsonPrimitive(formText(t.getAsString())) : t);
        if (w.has("Tags")) w.add("Tags", tags);
        if (info.has("CategoryIDs")) w.add("Categories", categoriesOf(info.get("CategoryIDs")));
        byte[] f = r.files.values().stream().findFirst().orElse(null);
        if (f != null) w.addProperty("PictureUrl", saveFile("Uploads/Wish/" + str(w, "ID") + "/" + System.nanoTime() + ".jpg", f));
    }
    /** A form field's text as a server reads it: URL-decoded ("+" a space); kept as sent when it is not valid encoding. */
    static String formText(String v) {
        try { return java.net.URLDecoder.decode(v, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return v; }
    }
    private void wishes() {
        user("POST", "api/AddWish", r -> {
            JsonObject w = o("ID", Store.oid(), "OwnerID", r.uid, "Status", 1, "Date", now(), "PictureUrl", "", "PictureColor", colors(),
                    "PictureSize", o("Width", 1, "Height", 1), "Categories", new JsonArray(), "Tags", new JsonArray(), "Role", 0, "BillboardUserInfos", new JsonArray());
            fillWish(w, r);
            s.wishes.put(str(w, "ID"), w);
            return o("Result", 0, "WishID", str(w, "ID"));
        });
        user("PUT", "api/UpdateWish", r -> {
            JsonObject w = s.wishes.get(str(r.obj(), "ID"));
            if (w == null || num(w, "OwnerID") != r.uid) return o("Result", -1, "WishID", "");
            fillWish(w, r);
            return o("Result", 0, "WishID", str(w, "ID"));
        });
        user("DELETE", "api/DeleteWish", r -> {
            JsonObject w = s.wishes.get(r.s("wishID"));
            if (w == null || num(w, "OwnerID") != r.uid) return resultInt(-1);
            s.wishes.remove(r.s("wishID"));
            return resultInt(0);
        });
        user("GET", "api/GetWishs,api/SearchWish,api/search_wish_es,api/search_wish_by_tag", r -> {
            Integer owner = target(r, "Encrypt_ownerID");
            String k = r.s("keyword", r.s("tag"));
            String cat = norm(r.s("category", r.s("categoryID")));
            String country = norm(r.s("country")), area = norm(r.s("administrativeArea", r.s("area"))), city = norm(r.s("city"));
            Predicate<JsonObject> time = before(r.s("filterDate", r.s("maxtime")), "Date");
            if (r.path.contains("search")) searchHistory(r.uid, k);
            return arr(page(s.wishes.values().stream().filter(w -> owner == null ? num(w, "Status") == 1 : num(w, "OwnerID") == owner).filter(time)
                    .filter(w -> hasWord(w, k)).filter(w -> place(w, country, area, city))
                    .filter(w -> cat.isEmpty() || cat.equals("all") || w.get("Categories").toString().toLowerCase(Locale.ROOT).contains("\"" + cat + "\""))
                    .sorted(newest("Date")).collect(Collectors.toList()), r.i("skip", 0), count(r, 24)).stream().map(w -> wish(w, r.uid)).collect(Collectors.toList()));
        });
        user("GET", "api/GetWishInfo", r -> { JsonObject w = s.wishes.get(r.s("wishID")); return w == null ? new Result(404, "{}") : wish(w, r.uid); });
        Handler addMsg = r -> {
            if (!s.wishes.containsKey(r.s("wishID"))) return o("Value", 0);
            String msg = r.s("msgStr", r.value());
            if (r.q.containsKey("FileContent")) msg = saveFile("Uploads/WishMessage/" + System.nanoTime() + ".jpg", r.s("FileContent"));
            s.wishMessages.add(o("ID", Store.oid(), "WishID", r.s("wishID"), "OwnerID", r.uid, "Message", msg, "Date", now(), "ReplyType", r.i("ReplyType", r.q.containsKey("FileContent") ? 1 : 0)));
            notify(num(s.wishes.get(r.s("wishID")), "OwnerID"), r.uid, 701, "WishMessage", r.s("wishID"));
            return o("Value", 1);
        };
        user("POST", "api/AddWishMessageWishType,api/AddWishMessagePicture", addMsg);
        user("GET", "api/GetWishMessageList", r -> {
            Predicate<JsonObject> time = before(r.s("maxtime"), "Date");
            return arr(page(s.wishMessages.stream().filter(m -> str(m, "WishID").equals(r.s("wishID"))).filter(time).sorted(newest("Date")).collect(Collectors.toList()), 0, count(r, 50))
                    .stream().map(m -> { JsonObject v = copy(m); v.add("UserInfo", simpleUser(num(m, "OwnerID"))); return v; }).collect(Collectors.toList()));
        });
        user("DELETE", "api/DeleteWishMessage", r -> resultInt(s.wishMessages.removeIf(m -> str(m, "ID").equals(r.s("msgID")) && num(m, "OwnerID") == r.uid) ? 0 : -1));
    }

    // ---------------------------------------------------------------- private messages (a thread per product and asking user)

    JsonObject threadView(JsonObject t, int viewer) {
        JsonObject v = copy(t);
        int other = num(t, "OwnerID") == viewer ? num(t, "AskerID") : num(t, "OwnerID");
        JsonObject a = account(other);
        v.addProperty("AccountID", other);
        v.addProperty("AvatarUrl", avatarUrl(other));
        v.addProperty("Name", str(a, "Name"));
        v.addProperty("Level", num(a, "Level"));
        JsonObject c = s.changes.get(str(t, "ChangeID"));
        if (c != null) {
            v.add("Offer", c.get("Offer"));
            v.add("OfferMoney", c.get("OfferMoney"));
            v.addProperty("OfferService", str(c, "OfferService"));
            v.addProperty("ChangeStatusEx", num(c, "Status"));
        }
        return v;
    }
    JsonObject thread(String productId, int asker) {
        JsonObject p = productById(productId);
        String id = productId + ">" + asker;
        JsonObject t = s.threads.get(id);
        if (t == null && p != null) {
            t = o("ID", Store.oid(), "ProductID", productId, "OwnerID", num(p, "OwnerID"), "AskerID", asker, "LastMessage", "", "LastUpdatedDate", now(),
                    "ChangeID", "", "IsPushNeeded", true, "Type", 0, "BillboardUserInfos", new JsonArray(), "Offer", new JsonArray());
            s.threads.put(id, t);
        }
        return t;
    }
    JsonObject threadById(String msgId) { return s.threads.values().stream().filter(t -> str(t, "ID").equals(msgId)).findFirst().orElse(null); }
    boolean inThread(JsonObject t, int uid) { return t != null && (num(t, "OwnerID") == uid || num(t, "AskerID") == uid); }
    /** The Messages tab's conversations: an account's threads with a message in them. */
    java.util.stream.Stream<JsonObject> conversations(int uid) { return s.threads.values().stream().filter(t -> inThread(t, uid) && !str(t, "LastMessage").isEmpty()); }
    JsonObject lastComment(JsonObject t) { return s.comments.stream().filter(c -> str(c, "MessageID").equals(str(t, "ID"))).max(Comparator.comparing(c -> str(c, "CreateDate"))).orElse(new JsonObject()); }
    /** A conversation is read once its last message is the viewer's own or the viewer has opened it. */
    boolean conversationRead(JsonObject t, int uid) { JsonObject last = lastComment(t); return num(last, "AccountID") == uid || last.has("isRead"); }

    private void messages() {
        user("POST", "api/Message", r -> {
            JsonObject p = productById(r.s("productID"));
            if (p == null) return new Result(404, "{}");
            JsonObject t = thread(r.s("productID"), r.uid);
            t.addProperty("Type", r.i("type", 0));
            return quoted(str(t, "ID"));
        });
        user("GET", "api/Message", r -> {
            if (r.q.containsKey("msgID")) { // GetCommentList
                JsonObject t = threadById(r.s("msgID"));
                if (!inThread(t, r.uid)) return new JsonArray();
                Predicate<JsonObject> time = before(r.s("maxtime"), "CreateDate");
                s.comments.stream().filter(c -> str(c, "MessageID").equals(r.s("msgID")) && num(c, "AccountID") != r.uid).forEach(c -> c.addProperty("isRead", true));
                return arr(s.comments.stream().filter(c -> str(c, "MessageID").equals(r.s("msgID"))).filter(time).sorted(newest("CreateDate"))
                        .map(c -> { JsonObject v = copy(c); v.addProperty("AvatarUrl", avatarUrl(num(c, "AccountID"))); v.addProperty("Name", str(account(num(c, "AccountID")), "Name")); return v; }).collect(Collectors.toList()));
            }
            JsonObject p = productById(r.s("productID"));
            if (p == null) return new JsonArray();
            Integer other = target(r, "Encrypt_accountID");
            if (r.q.containsKey("Encrypt_accountID")) { // GetMessage: the caller's thread about the product
                int asker = num(p, "OwnerID") == r.uid && other != null ? other : r.uid;
                JsonObject t = s.threads.get(r.s("productID") + ">" + asker);
                return t == null ? new JsonObject() : threadView(t, r.uid);
            }
            Predicate<JsonObject> time = before(r.s("maxtime"), "LastUpdatedDate"); // GetMessageList: the owner sees every thread, others their own
            return arr(s.threads.values().stream().filter(t -> str(t, "ProductID").equals(r.s("productID")) && inThread(t, r.uid)).filter(time).sorted(newest("LastUpdatedDate")).map(t -> threadView(t, r.uid)).collect(Collectors.toList()));
        });
        user("GET", "api/Message1", r -> resultInt((int) s.threads.values().stream().filter(t -> str(t, "ProductID").equals(r.s("productID"))).count()));
        user("PUT", "api/Message", r -> {
            JsonObject t = threadById(r.s("msgID"));
            if (!inThread(t, r.uid)) return "false";
            comment(t, r.uid, r.value(), 0);
            return "true";
        });
        user("POST", "api/UploadCommentPicture", r -> {
            JsonObject t = threadById(r.s("msgID"));
            if (!inThread(t, r.uid)) return "false";
            String url = saveFile("Uploads/Comment/" + str(t, "ID") + "/" + System.nanoTime() + ".jpg", r.s("FileContent"));
            comment(t, r.uid, url, 5); // a picture message (CommentInfo.Picture)
            return quoted(url);
        });
        user("DELETE", "api/Message", r -> {
            JsonObject t = threadById(r.s("msgID"));
            if (!inThread(t, r.uid)) return resultInt(-1);
            s.threads.values().remove(t);
            s.comments.removeIf(c -> str(c, "MessageID").equals(r.s("msgID")));
            return resultInt(0);
        });
        user("GET", "api/GetPrivateMessageList", r -> {
            Predicate<JsonObject> time = before(r.s("maxtime"), "LastUpdatedDate");
            return arr(conversations(r.uid).filter(time).sorted(newest("LastUpdatedDate")).map(t -> {
                JsonObject p = productById(str(t, "ProductID"));
                int other = num(t, "OwnerID") == r.uid ? num(t, "AskerID") : num(t, "OwnerID");
                JsonObject last = lastComment(t);
                JsonArray urls = p == null ? new JsonArray() : strings(p.get("PictureUrls"));
                return o("MessageID", str(t, "ID"), "ProductID", str(t, "ProductID"), "ProductName", p == null ? "" : str(p, "ProductName"),
                        "ProductURL", urls.size() > 0 ? urls.get(0).getAsString() : "", "ProductOwnerID", num(t, "OwnerID"), "ProductStatus", p == null ? 3 : num(p, "Status"),
                        "SenderID", other, "Sender_Name", str(account(other), "Name"), "SenderLevel", num(account(other), "Level"),
                        "LastComment", str(t, "LastMessage"), "LastCommentTime", str(t, "LastUpdatedDate"), "LastCommentType", num(last, "Type"),
                        "isRead", conversationRead(t, r.uid), "IsPushNeeded", t.get("IsPushNeeded"), "IsStore", false,
                        "ChangeID", str(t, "ChangeID"), "BillboardUserInfos", new JsonArray());
            }).collect(Collectors.toList()));
        });
        user("POST", "api/SetIsPushNeeded", r -> {
            JsonObject t = threadById(r.s("ID"));
            if (t != null) t.addProperty("IsPushNeeded", r.b("IsPushNeeded"));
            return resultInt(t == null ? -1 : 0);
        });
        // public messages on a product page
        user("POST", "api/PublicMessage", r -> {
            JsonObject p = productById(r.s("productID"));
            if (p == null) return resultInt(-1);
            s.publicMessages.add(o("ID", Store.oid(), "ProductID", r.s("productID"), "AccountID", r.uid, "Message", r.value(), "CreateDate", now()));
            notify(num(p, "OwnerID"), r.uid, 17, "PublicMessage", r.s("productID"));
            return resultInt(0);
        });
        user("GET", "api/PublicMessage", r -> {
            if (!r.q.containsKey("count") && !r.q.containsKey("maxtime")) return String.valueOf(s.publicMessages.stream().filter(m -> str(m, "ProductID").equals(r.s("productID"))).count());
            Predicate<JsonObject> time = before(r.s("maxtime"), "CreateDate");
            return arr(page(s.publicMessages.stream().filter(m -> str(m, "ProductID").equals(r.s("productID"))).filter(time).sorted(newest("CreateDate")).collect(Collectors.toList()), 0, count(r, 50))
                    .stream().map(m -> { JsonObject v = copy(m); JsonObject a = account(num(m, "AccountID")); v.addProperty("Name", str(a, "Name")); v.addProperty("AvatarUrl", avatarUrl(num(m, "AccountID"))); v.addProperty("Level", num(a, "Level")); return v; }).collect(Collectors.toList()));
        });
        user("DELETE", "api/PublicMessage/*", r -> resultInt(s.publicMessages.removeIf(m -> str(m, "ID").equals(r.tail()) && (num(m, "AccountID") == r.uid || num(productById(str(m, "ProductID")), "OwnerID") == r.uid)) ? 0 : -1));
    }

    void comment(JsonObject t, int from, String text, int type) {
        s.comments.add(o("MessageID", str(t, "ID"), "AccountID", from, "Comment", text, "Type", type, "CreateDate", now()));
        t.addProperty("LastMessage", text);
        t.addProperty("LastUpdatedDate", now());
        notify(num(t, "OwnerID") == from ? num(t, "AskerID") : num(t, "OwnerID"), from, 5, "Comment", str(t, "ID"));
    }

    // ---------------------------------------------------------------- offers (changes) and deals

    JsonObject record(JsonObject c, int viewer) {
        JsonObject p = productById(str(c, "ProductID"));
        int other = num(c, "OwnerID") == viewer ? num(c, "OfferUserID") : num(c, "OwnerID");
        JsonObject a = account(other);
        return o("Product", p == null ? new JsonObject() : simpleProduct(p), "Offer", o("OfferMoney", c.get("OfferMoney"), "OfferService", str(c, "OfferService"), "Items", c.get("Offer")),
                "TargetUser", o("ID", other, "RoleType", 0, "Level", num(a, "Level"), "Name", str(a, "Name")), "ChangeID", str(c, "ChangeID"), "MsgID", str(c, "MsgID"),
                "Readed", c.has("Read" + viewer) ? 1 : 0, "UpdatedDate", str(c, "UpdatedDate"), "OtherSideName", str(a, "Name"), "OtherSideDescription", str(a, "Description"),
                "Type", num(c, "OfferType"), "Status", num(c, "Status"), "RatingId", str(c, "ChangeID"), "CanEnterStarRatingType", 0,
                "IsPayed", s.isPaid(str(c, "ChangeID")), "IsShipped", c.has("Shipped"));
    }
    /** A change's step on the order page (the app's ChangeOrderUIStatus): offered 1, cancelled 6; a deal to meet is
     *  completed (5), a deal by courier waits for payment (2), then for sending (3) once paid, then for pick-up (4). */
    int orderStatus(JsonObject c) {
        if (num(c, "Status") != 2) return num(c, "Status") == 1 ? 1 : 6;
        if (num(objectAt(c, "ChangeForm"), "ShippingProviderType") <= 0) return 5;
        if (c.has("Shipped")) return 4;
        boolean paid = s.isPaid(str(c, "ChangeID")) || s.orders.values().stream().anyMatch(x -> str(x, "ChangeId").equals(str(c, "ChangeID")) && s.isPaid(str(x, "ID")));
        return paid ? 3 : 2;
    }
    /** The other side's form of a change, as the viewer sees the deal; the change's latest form when that side has none. */
    JsonObject dealTarget(JsonObject c, Integer viewer) {
        int other = viewer != null && num(c, "OfferUserID") == viewer ? num(c, "OwnerID") : num(c, "OfferUserID");
        JsonObject forms = objectAt(c, "Forms");
        return forms.has(String.valueOf(other)) ? forms.getAsJsonObject(String.valueOf(other)) : objectAt(c, "ChangeForm");
    }
    /** Keeps a side's contact/delivery form of a change (GetChangeForm answers one per side); the latest is the change's form. */
    void keepForm(JsonObject c, int uid, JsonObject form) {
        JsonObject f = copy(form);
        if (!f.has("UserId")) f.addProperty("UserId", uid);
        if (!c.has("Forms")) c.add("Forms", new JsonObject());
        c.getAsJsonObject("Forms").add(String.valueOf(uid), f);
        c.add("ChangeForm", f);
    }
    private JsonObject newChange(StubServer.Req r, JsonObject t) {
        JsonObject body = r.obj();
        JsonArray items = new JsonArray();
        for (JsonElement e : strings(body.get("Items"))) {
            String pid = e.isJsonObject() ? str(e.getAsJsonObject(), "ProductID") : e.getAsString();
            JsonObject p = productById(pid);
            items.add(p != null ? simpleProduct(p) : o("ProductID", pid));
        }
        JsonObject c = s.changes.get(str(t, "ChangeID"));
        if (c == null) {
            c = o("ChangeID", Store.oid(), "MsgID", str(t, "ID"), "ProductID", str(t, "ProductID"), "OwnerID", num(t, "OwnerID"), "OfferUserID", num(t, "AskerID"), "Status", 1, "CreateDate", now());
            s.changes.put(str(c, "ChangeID"), c);
            t.addProperty("ChangeID", str(c, "ChangeID"));
        }
        c.add("Offer", items);
        c.add("OfferMoney", body.has("OfferMoney") ? body.get("OfferMoney") : o("Type", "", "Value", 0));
        c.addProperty("OfferService", str(body, "OfferService"));
        c.addProperty("OfferType", str(body, "Type"));
        if (body.has("ChangeForm") && body.get("ChangeForm").isJsonObject()) keepForm(c, r.uid, body.getAsJsonObject("ChangeForm"));
        c.addProperty("UpdatedDate", now());
        c.remove("Read" + num(t, "OwnerID"));
        pictured(notify(num(t, "OwnerID"), num(t, "AskerID"), 7, "Offer", str(c, "ChangeID")), str(c, "ProductID"));
        return c;
    }
    /** A deal as the app's COfferStatus reads it. */
    private JsonObject dealInfo(JsonObject c, Integer viewer) {
        JsonObject p = productById(str(c, "ProductID"));
        return o("ChangeID", str(c, "ChangeID"), "Product", p == null ? new JsonObject() : simpleProduct(p), "OwnerUser", account(num(c, "OwnerID")),
                "Offer", o("Items", c.get("Offer"), "OfferMoney", c.get("OfferMoney"), "OfferService", str(c, "OfferService")),
                "OfferUser", account(num(c, "OfferUserID")), "DealTarget", dealTarget(c, viewer),
                "RatingID", str(c, "ChangeID"), "Status", num(c, "Status"), "DealDate", str(c, "DealDate"));
    }
    /** The made deals an account is a side of. */
    java.util.stream.Stream<JsonObject> dealsOf(int uid) {
        return s.changes.values().stream().filter(c -> num(c, "Status") == 2 && (num(c, "OwnerID") == uid || num(c, "OfferUserID") == uid));
    }
    /** The made deal of a product, or null. */
    JsonObject dealOf(String productId) {
        return s.changes.values().stream().filter(x -> str(x, "ProductID").equals(productId) && num(x, "Status") == 2).findFirst().orElse(null);
    }
    private JsonObject changeOf(StubServer.Req r, String... names) {
        for (String n : names) { JsonObject c = s.changes.get(r.s(n)); if (c != null && (num(c, "OwnerID") == r.uid || num(c, "OfferUserID") == r.uid)) return c; }
        return null;
    }

    private void offers() {
        Handler offer = r -> {
            JsonObject t = threadById(r.s("msgID"));
            if (!inThread(t, r.uid) || num(t, "AskerID") != r.uid) return new Result(400, "{\"Message\":\"no such conversation\"}");
            return quoted(str(newChange(r, t), "ChangeID"));
        };
        user("POST,PUT", "api/Change,api/AddOffer,api/UpdateOffer", offer);
        user("DELETE", "api/Change", r -> {
            JsonObject t = threadById(r.value());
            JsonObject c = t == null ? null : s.changes.get(str(t, "ChangeID"));
            if (c == null || !inThread(t, r.uid)) return "false";
            c.addProperty("Status", 3);
            t.addProperty("ChangeID", "");
            return "true";
        });
        user("PUT", "api/OwnerRejectChange", r -> {
            JsonObject c = changeOf(r, "changeID");
            if (c == null || num(c, "OwnerID") != r.uid) return "false";
            c.addProperty("Status", 3);
            return "true";
        });
        Handler deal = r -> {
            JsonObject c = changeOf(r, "changeID", "changeId");
            boolean plain = r.path.endsWith("dealoffer"); // DealOffer answers a bare number, MakeDeal a ResultInt
            if (c == null || num(c, "OwnerID") != r.uid) return plain ? "-1" : resultInt(-1);
            c.addProperty("Status", 2);
            c.addProperty("DealDate", now());
            if (r.obj().size() > 0) keepForm(c, r.uid, r.obj());
            // the product and the items offered for it are dealt; StatusArgu1 and StatusArgu2 name the deal's owner and offerer
            List<String> dealt = new ArrayList<>(List.of(str(c, "ProductID")));
            for (JsonElement e : strings(c.get("Offer"))) dealt.add(str(e.getAsJsonObject(), "ProductID"));
            for (String id : dealt) {
                JsonObject p = productById(id);
                if (p != null) { p.addProperty("Status", 2); p.addProperty("StatusArgu1", num(c, "OwnerID")); p.addProperty("StatusArgu2", num(c, "OfferUserID")); }
            }
            dealNotify(num(c, "OfferUserID"), r.uid, 10, c);
            return plain ? "1" : resultInt(1);
        };
        user("POST", "api/MakeDeal,api/DealOffer", deal);
        user("POST", "api/FillChangeForm", r -> {
            JsonObject c = changeOf(r, "ChangeID");
            if (c == null) return resultInt(-1);
            keepForm(c, r.uid, r.obj());
            return resultInt(0);
        });
        user("GET", "api/GetChangeForm", r -> {
            JsonObject c = changeOf(r, "changeId");
            JsonArray out = new JsonArray();
            if (c != null && c.has("Forms")) for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("Forms").entrySet()) { JsonObject f = copy(e.getValue().getAsJsonObject()); f.addProperty("ChangeID", str(c, "ChangeID")); out.add(f); }
            return out;
        });
        Handler lists = r -> {
            boolean mine = r.path.contains("gotoffer");
            int status = r.i("status", 0);
            Predicate<JsonObject> time = before(r.s("maxTime"), "UpdatedDate");
            return arr(s.changes.values().stream().filter(c -> mine ? num(c, "OwnerID") == r.uid : num(c, "OfferUserID") == r.uid)
                    .filter(c -> status <= 0 || orderStatus(c) == status).filter(time).sorted(newest("UpdatedDate")).map(c -> record(c, r.uid)).collect(Collectors.toList()));
        };
        user("GET", "api/GotOfferLists,api/OfferingLists", lists);
        Handler dealed = r -> {
            int u = targetOrCaller(r, "encrypt_targetUserId", "Encrypt_targetUser");
            Predicate<JsonObject> time = before(r.s("maxTime"), "DealDate");
            int status = r.i("status", 0); // the filter: 5 deals with a performance bond, 6 deals by courier, others all
            Predicate<JsonObject> kind = c -> status == 5 ? s.flows.values().stream().anyMatch(f -> str(f, "ChangeID").equals(str(c, "ChangeID"))) : status != 6 || orderStatus(c) != 5;
            return arr(dealsOf(u).filter(time).filter(kind).sorted(newest("DealDate")).map(c -> record(c, u)).collect(Collectors.toList()));
        };
        user("GET", "api/GetDealedList,api/DealedListsWithDealStatus,api/DealedListsWithDealStatus_v2", dealed);
        user("GET", "api/DealedNum", r -> resultInt((int) dealsOf(targetOrCaller(r, "Encrypt_targetUser")).count()));
        user("GET", "api/ProductDeal", r -> {
            JsonObject c = s.changes.get(r.s("changeID"));
            if (c == null) c = dealOf(r.s("productID"));
            if (c == null) c = s.changes.values().stream().filter(x -> num(x, "Status") == 2 && strings(x.get("Offer")).toString().contains("\"" + r.s("productID") + "\"")).findFirst().orElse(null);
            return c == null ? new JsonObject() : dealInfo(c, r.uid);
        });
        user("GET", "api/Product2", r -> {
            JsonObject c = dealOf(r.s("productID"));
            return c == null ? new JsonObject() : account(num(c, "OfferUserID"));
        });
        user("GET", "api/OfferingData", r -> { JsonObject c = changeOf(r, "changeId"); return c == null ? new JsonObject() : record(c, r.uid); });
        user("POST", "api/ReadOfferRecord", r -> { JsonObject c = changeOf(r, "ChangeID"); if (c != null) c.addProperty("Read" + r.uid, true); return resultInt(0); });
        user("DELETE", "api/DeleteOfferRecord", r -> { JsonObject c = changeOf(r, "ChangeID"); if (c != null) c.addProperty("Hidden" + r.uid, true); return resultInt(0); });
        user("GET", "api/UnreadOfferNum", r -> resultInt(unreadOffers(r.uid)));
        user("POST", "api/UnreadOfferNum", r -> { s.changes.values().forEach(c -> { if (num(c, "OwnerID") == r.uid || num(c, "OfferUserID") == r.uid) c.addProperty("Read" + r.uid, true); }); return resultInt(0); });
        user("POST", "api/MakeOfferMail,api/MakeDealMail_V2,api/OfferMail,api/DealMail_V2,api/UploadDealPicture", rec(r -> resultInt(0)));
        // ratings
        user("PUT", "api/PutStarRating,api/Rating", r -> {
            JsonObject c = changeOf(r, "RatingID");
            if (c == null) return "false";
            int rated = num(c, "OwnerID") == r.uid ? num(c, "OfferUserID") : num(c, "OwnerID");
            JsonObject rt = s.ratings.stream().filter(x -> str(x, "RatingID").equals(r.s("RatingID")) && num(x, "AccountID") == r.uid).findFirst().orElse(null);
            if (rt == null) { rt = o("RatingID", r.s("RatingID"), "AccountID", r.uid, "RatedID", rated, "CreateDate", now(), "StarRating", 0, "Comment", ""); s.ratings.add(rt); }
            if (r.q.containsKey("StarRating")) rt.addProperty("StarRating", r.i("StarRating", 0));
            if (r.q.containsKey("Rating")) rt.addProperty("StarRating", r.i("Rating", 0));
            if (r.q.containsKey("Comment")) rt.addProperty("Comment", r.s("Comment"));
            notify(rated, r.uid, 12, "Rating", r.s("RatingID"));
            return "true";
        });
        // a reply under a rating, by either side of its deal
        user("PUT", "api/RatingComment", r -> {
            JsonObject c = changeOf(r, "RatingID");
            JsonObject rt = s.ratings.stream().filter(x -> str(x, "RatingID").equals(r.s("RatingID"))).findFirst().orElse(null);
            if (c == null || rt == null || r.s("Comment").isEmpty()) return "false";
            if (!rt.has("Replies")) rt.add("Replies", new JsonArray());
            rt.getAsJsonArray("Replies").add(o("AccountID", r.uid, "AvatarUrl", avatarUrl(r.uid), "Name", str(account(r.uid), "Name"), "Level", num(account(r.uid), "Level"), "Content", r.s("Comment"), "CreateDate", now()));
            return "true";
        });
        Function<JsonObject, JsonObject> ratingView = x -> {
            JsonObject v = copy(x); JsonObject a = account(num(x, "AccountID"));
            v.addProperty("Name", str(a, "Name")); v.addProperty("AvatarUrl", avatarUrl(num(x, "AccountID"))); v.addProperty("Level", num(a, "Level"));
            v.addProperty("Rating", num(x, "StarRating")); v.addProperty("ChangeID", str(x, "RatingID")); v.addProperty("AllowEdit", false);
            v.addProperty("LastUpdatedDate", str(x, "CreateDate")); v.add("Comments", new JsonArray());
            return v;
        };
        user("GET", "api/Rating,api/GetStarRatingList", r -> {
            if (r.q.containsKey("ratingID")) return s.ratings.stream().filter(x -> str(x, "RatingID").equals(r.s("ratingID"))).findFirst().map(ratingView).orElse(new JsonObject());
            int u = targetOrCaller(r, "Encrypt_accountID");
            if (!r.q.containsKey("filterDate"))
                return o("good", s.ratings.stream().filter(x -> num(x, "RatedID") == u && num(x, "StarRating") >= 3).count(), "bad", s.ratings.stream().filter(x -> num(x, "RatedID") == u && num(x, "StarRating") < 3).count());
            // the next page: ratings older than the last one shown
            return arr(s.ratings.stream().filter(x -> num(x, "RatedID") == u).filter(before(r.s("filterDate"), "CreateDate"))
                    .sorted(newest("CreateDate")).map(ratingView).collect(Collectors.toList()));
        });
        user("GET", "api/GetStarRatingComments", r -> s.ratings.stream().filter(x -> str(x, "RatingID").equals(r.s("RatingID"))).findFirst()
                .map(x -> o("AccountID", num(x, "AccountID"), "RatingID", str(x, "RatingID"), "ChangeID", str(x, "RatingID"), "StarRating", num(x, "StarRating"), "AllowEdit", num(x, "AccountID") == r.uid,
                        "Comments", comments(x)))
                .orElse(o("RatingID", r.s("RatingID"), "ChangeID", r.s("RatingID"), "StarRating", 0, "AllowEdit", false, "Comments", new JsonArray())));
        user("GET", "api/GetStarRatingAverage", r -> {
            int u = targetOrCaller(r, "Encrypt_accountID");
            List<JsonObject> l = s.ratings.stream().filter(x -> num(x, "RatedID") == u).collect(Collectors.toList());
            return o("StarRatingAverage", l.stream().mapToInt(x -> num(x, "StarRating")).average().orElse(0), "Count", l.size());
        });
        // "result": 0 may rate, 1 has rated, 3 not a side of a made deal (the numbers TransferRatingPage and RatingAdapter read)
        user("GET", "api/CheckCanEnterStarRating", r -> {
            int u = targetOrCaller(r, "Encrypt_accountID");
            JsonObject c = s.changes.get(r.s("ratingID"));
            if (c == null || !c.has("DealDate") || num(c, "OwnerID") != u && num(c, "OfferUserID") != u) return o("result", 3);
            return o("result", s.ratings.stream().anyMatch(x -> str(x, "RatingID").equals(r.s("ratingID")) && num(x, "AccountID") == u) ? 1 : 0);
        });
        user("GET", "api/HasGivenRating", r -> o("Value", s.ratings.stream().anyMatch(x -> str(x, "RatingID").equals(r.s("ratingID")) && num(x, "AccountID") == r.uid)));
    }

    int unreadOffers(int uid) {
        return (int) s.changes.values().stream().filter(c -> (num(c, "OwnerID") == uid) && !c.has("Read" + uid) && num(c, "Status") == 1).count();
    }

    /** A rating's comment followed by the replies under it (StarRatingComments.CommentsBean shape). */
    private JsonArray comments(JsonObject rating) {
        JsonArray a = new JsonArray();
        a.add(o("AccountID", num(rating, "AccountID"), "AvatarUrl", avatarUrl(num(rating, "AccountID")), "Name", str(account(num(rating, "AccountID")), "Name"), "Level", num(account(num(rating, "AccountID")), "Level"), "Content", str(rating, "Comment")));
        if (rating.has("Replies")) a.addAll(rating.getAsJsonArray("Replies"));
        return a;
    }

    // ---------------------------------------------------------------- follows, blocks, reports, favourites

    private void social() {
        user("POST", "api/Follow", r -> {
            Integer id = idOf(r.value().trim());
            if (id == null || !s.users.containsKey(id) || id.equals(r.uid)) return resultInt(-1);
            String k = r.uid + ">" + id;
            if (!s.follows.remove(k)) { s.follows.add(k); notify(id, r.uid, 4, "Follow", String.valueOf(r.uid)); }
            return String.valueOf(s.follows.contains(k)); // PersonalInfoAdapter reads "true" as now following
        });
        user("GET", "api/Follow", r -> {
            if (r.q.containsKey("Encrypt_followID")) return String.valueOf(s.follows.contains(r.uid + ">" + target(r, "Encrypt_followID")));
            int u = targetOrCaller(r, "Encrypt_accountID");
            if (!r.q.containsKey("isFollower"))
                return o("Follower", s.follows.stream().filter(k -> k.endsWith(">" + u)).count(), "Following", s.follows.stream().filter(k -> k.startsWith(u + ">")).count());
            boolean followers = r.b("isFollower");
            return arr(s.follows.stream().filter(k -> followers ? k.endsWith(">" + u) : k.startsWith(u + ">")).map(k -> Integer.parseInt(k.split(">")[followers ? 0 : 1]))
                    .map(id -> o("_id", id, "AvatarUrl", avatarUrl(id), "Name", str(account(id), "Name"), "IsFollowing", s.follows.contains(r.uid + ">" + id), "Level", num(account(id), "Level")))
                    .collect(Collectors.toList()));
        });
        user("POST", "api/BlockUser/SetBlockUser", r -> {
            Integer id = idOf(r.s("Encrypt_AccoundId"));
            if (id == null || id.equals(r.uid) && r.i("Type", 0) == 0) return o("ErrorCode", 11106, "ErrorMessage", "cant_block"); // the code ProfileActivity names cant_block
            if (r.i("Type", 0) == 0) s.blocks.add(r.uid + ">" + id); else s.blocks.remove(r.uid + ">" + id);
            return o("ErrorCode", 0, "ErrorMessage", "");
        });
        user("POST", "api/BlockUser/GetBlockStatus", r -> {
            Integer id = idOf(r.s("Encrypt_AccoundId", r.s("AccoundId")));
            return o("BlockStatus", id == null ? 0 : s.blocks.contains(id + ">" + r.uid) ? 1 : s.blocks.contains(r.uid + ">" + id) ? 2 : 0);
        });
        user("GET", "api/BlockUser/GetBlockUserList", r -> o("ErrorCode", 0, "ErrorMessage", "", "BlockUserInfo",
                arr(s.blocks.stream().filter(k -> k.startsWith(r.uid + ">")).map(k -> Integer.parseInt(k.split(">")[1])).map(id -> o("AccountId", id, "Name", str(account(id), "Name"))).collect(Collectors.toList()))));
        user("POST", "api/Report", r -> { s.reports.add(o("UserID", r.uid, "Target_Id", r.s("Target_Id"), "Target_Type", r.s("Target_Type"), "Reason", r.s("Reason"), "Date", now())); return resultInt(0); });
        user("GET", "api/IsReported", r -> o("Value", s.reports.stream().anyMatch(x -> num(x, "UserID") == r.uid && str(x, "Target_Id").equals(r.s("TargetID"))) ? 1 : 0));
        user("POST", "api/AddFavorite", r -> { s.favorites.add(o("ID", Store.oid(), "AccountID", r.uid, "Country", r.s("Country"), "AdministrativeArea", r.s("AdministrativeArea"), "City", r.s("City"))); return resultInt(0); });
        user("GET", "api/GetFavoriteList", r -> arr(s.favorites.stream().filter(f -> num(f, "AccountID") == r.uid).collect(Collectors.toList())));
        user("DELETE", "api/DeleteFavorite", r -> resultInt(s.favorites.removeIf(f -> num(f, "AccountID") == r.uid && str(f, "ID").equals(r.s("FavoriteId"))) ? 0 : -1));
        user("GET", "api/SearchUser", r -> {
            String k = norm(r.s("keyword"));
            return arr(page(s.users.values().stream().filter(a -> norm(str(a, "Name")).contains(k)).map(a -> { JsonObject v = account(num(a, "ID")); v.addProperty("AvatarUrl", avatarUrl(num(a, "ID"))); return v; }).collect(Collectors.toList()), r.i("SkipRecord", 0), 50));
        });
    }

    // ---------------------------------------------------------------- notifications

    /** A notification of one of the app's NotifyConst types; trade ones (offers, deals, bonds, comments, ratings) form group 1, the rest the feed, group 0. */
    JsonObject notify(int to, int from, int type, String kind, String target) {
        if (to == from || to == 0) return null;
        JsonObject a = account(from);
        JsonObject n = o("ID", Store.oid(), "UserID", to, "AccountID", from, "Name", str(a, "Name"), "FirstName", str(a, "Name"), "AvatarUrl", avatarUrl(from),
                "Level", num(a, "Level"), "Type", type, "Kind", kind, "Objects", target, "RelationID", target, "ArguStr", el(List.of(str(a, "Name"))), "ArguInt", new JsonArray(),
                "UserCount", 1, "Time", now(), "LastUpdatedDate", now(), "Readed", 0, "GroupType", List.of(5, 7, 8, 9, 10, 11, 12, 16, 36).contains(type) || type > 400 && type < 412 ? 1 : 0);
        s.notifications.add(n);
        return n;
    }
    /** A notice of a deal or its bond, about the deal's product: the app opens the deal page by its id (RelationID) and shows its picture (Objects). */
    void dealNotify(int to, int from, int type, JsonObject c) {
        pictured(notify(to, from, type, "Deal", str(c, "ProductID")), str(c, "ProductID"));
    }
    /** A notice of a deal's bond (its payment flow f) to the side that did not act. */
    void bondNotify(JsonObject f, int from, int type) {
        dealNotify(num(f, "ProductOwnerID") == from ? num(f, "OfferUserID") : num(f, "ProductOwnerID"), from, type, s.changes.get(str(f, "ChangeID")));
    }
    /** A notice's row shows the picture of its product (Objects), and a tap on it opens that product. */
    void pictured(JsonObject n, String productId) {
        JsonObject p = productById(productId);
        if (n != null && p != null) n.addProperty("Objects", str(simpleProduct(p), "PictureUrl"));
    }
    /** An account's notices of a group (-1: all), as the Notifications tab lists them: 0 feed, 1 trade, 2 official, 3 AI. */
    java.util.stream.Stream<JsonObject> notices(int uid, int group) {
        return s.notifications.stream().filter(n -> num(n, "UserID") == uid && (group < 0 || num(n, "GroupType") == group));
    }
    private void notifications() {
        // each tab's badge counts the unread rows its list shows; the Messages tab's (Comment) its unread conversations
        user("GET", "api/Notification/GetNotifyCountWithType,api/Notification/GetNotifyCountWithImportance", r -> {
            Predicate<JsonObject> counted = n -> !r.b("unRead") || num(n, "Readed") == 0;
            int[] tab = new int[4];
            for (int g = 0; g < 4; g++) tab[g] = (int) notices(r.uid, g).filter(counted).count();
            int comment = (int) conversations(r.uid).filter(t -> !r.b("unRead") || !conversationRead(t, r.uid)).count();
            int deal = (int) notices(r.uid, 1).filter(counted).filter(n -> str(n, "Kind").equals("Deal")).count();
            return o("Total", tab[0] + tab[1] + tab[2] + tab[3] + comment, "Comment", comment, "OfferRecord", unreadOffers(r.uid), "DealRecord", deal,
                    "Trade", tab[1], "Feed", tab[0], "Official", tab[2], "AIMatch", tab[3], "ClubHasNewTopic", false);
        });
        Handler list = r -> {
            Predicate<JsonObject> time = before(r.s("maxtime"), "Time");
            return arr(notices(r.uid, r.i("groupType", -1)).filter(time).sorted(newest("Time")).limit(50).collect(Collectors.toList()));
        };
        user("GET", "api/Notification/GetListByType,api/Notification/GetMoreListByType,api/Notification/GetListWithImportance,api/Notification/GetMoreListWithImportance", list);
        user("POST", "api/ReadNotification", r -> { s.notifications.stream().filter(n -> num(n, "UserID") == r.uid && (str(n, "ID").equals(r.s("ID")) || r.s("ID").isEmpty())).forEach(n -> n.addProperty("Readed", 1)); return resultInt(0); });
        user("DELETE", "api/DeleteNotification", r -> resultInt(s.notifications.removeIf(n -> num(n, "UserID") == r.uid && str(n, "ID").equals(r.s("ID"))) ? 0 : -1));
        user("GET", "api/IgnoreMessageNotification,api/IgnorePublicMessageNotification", rec(r -> resultInt(0)));
    }

    // ---------------------------------------------------------------- payment, courier, points, AI match: recorded, never paid

    JsonObject call(StubServer.Req r) {
        JsonObject q = new JsonObject();
        r.q.forEach(q::addProperty);
        return o("Path", r.rawPath, "Method", r.method, "UserID", r.uid, "Params", q, "Body", r.json != null ? r.json : el(r.text), "Time", now());
    }
    private Handler rec(Function<StubServer.Req, Object> answer) { return r -> { s.calls.add(call(r)); return answer.apply(r); }; }
    static Result html(String body) { return new Result(200, null, ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"); }
    static JsonObject envelope(JsonElement response) { return o("ErrorCode", 0, "ErrorMessage", "", "Response", response); }
    /** The payment flow of the change a call names (by change or flow id); null when none was asked for, or for strangers. */
    JsonObject flow(StubServer.Req r) {
        String change = r.s("ChangeID", r.s("changeId"));
        String id = r.s("PaymentFlowID", r.s("ID"));
        JsonObject f = s.flows.values().stream().filter(x -> !id.isEmpty() && (str(x, "ID").equals(id) || str(x, "ChangeID").equals(id)) || str(x, "ChangeID").equals(change)).findFirst().orElse(null);
        return f != null && side(f, r.uid) != null ? f : null;
    }
    /** "ProductOwner" or "Offer": the caller's side of a flow; null for strangers. */
    static String side(JsonObject f, Integer uid) {
        return uid == null ? null : num(f, "ProductOwnerID") == uid ? "ProductOwner" : num(f, "OfferUserID") == uid ? "Offer" : null;
    }
    static String otherSide(String side) { return side.equals("Offer") ? "ProductOwner" : "Offer"; }
    boolean paid(JsonObject f) { return s.isPaid(str(f, "ID")) || s.isPaid(str(f, "ChangeID")); }
    /** A side's deposit is made only when a test marks the flow (both sides) or "flowID/account" (that side) paid. */
    boolean sidePaid(JsonObject f, int uid) { return paid(f) || s.isPaid(str(f, "ID") + "/" + uid); }
    /**
     * The flow as PaymentFlowInfo reads it. Statuses (those the payment screens read): the flow 1 asked, 2 agreed and
     * waiting for deposits, 3 both deposited, 4 both received the goods, 6 both reported a bad receipt, 7 cancelled;
     * a side 1 asked, 2 to answer, 6 counter-offered, 3 to deposit, 5 deposited, 7/8 good/bad receipt, 10 cancelled, 9
     * cancelled by the other side. A side at 3 rises to 5 only once its deposit is paid.
     */
    JsonObject flowView(JsonObject f) {
        for (String side : new String[]{"ProductOwner", "Offer"}) {
            boolean deposited = num(f, side + "PaymentFlowStatus") == 3 && num(f, "Status") == 2 && sidePaid(f, num(f, side.equals("Offer") ? "OfferUserID" : "ProductOwnerID"));
            if (deposited) { f.addProperty(side + "PaymentFlowStatus", 5); f.addProperty(side + "PayTime", now()); f.addProperty(side + "SerialNo", Store.oid().substring(0, 12).toUpperCase(Locale.ROOT)); }
            int sub = num(f, side + "PaymentFlowStatus") == 5 ? 5 : 3;
            f.add(side + "PaymentFlowSubStatus", o("PerformanceBondStatus", sub, "PerformanceBondFeeStatus", sub));
        }
        if (num(f, "Status") == 2 && num(f, "ProductOwnerPaymentFlowStatus") == 5 && num(f, "OfferPaymentFlowStatus") == 5) f.addProperty("Status", 3);
        return copy(f);
    }
    /** The flow's fee on a bond: FeePercent of it, rounded up in the currencies PaymentCurrency counts in whole units. */
    static double fee(JsonObject f) {
        double fee = f.get("PerformanceBond").getAsDouble() * num(f, "FeePercent") / 100.0;
        return List.of(6, 7, 9, 10, 13).contains(num(f, "Currency")) ? Math.ceil(fee) : fee;
    }
    /** The currencies a flow takes, by PaymentCurrency's index. */
    static final List<String> FLOW_CURRENCIES = List.of("AUD", "CAD", "CNY", "EUR", "GBP", "HKD", "JPY", "KRW", "SGD", "THB", "TWD", "USD", "MYR", "INR");
    /** The person's country: the one their app last sent in its settings, else the one they registered in. */
    String country(int uid) {
        String cc = str(s.settings.get(uid), "CountryCode");
        return cc.isEmpty() ? str(account(uid).getAsJsonObject("Location"), "Country") : cc;
    }
    /** The escrow flow serves a country whose money is one of the flow's currencies. */
    boolean flowServes(int uid) {
        try { return FLOW_CURRENCIES.contains(java.util.Currency.getInstance(new Locale("", country(uid).toUpperCase(Locale.ROOT))).getCurrencyCode()); }
        catch (Exception e) { return false; }
    }
    /** 13 the flow is open to both sides of the change, 11 not to the caller, 12 not to the other side (IsUserLocationPaymentFlowAvailable's values). */
    int flowAvailability(JsonObject c, int uid) {
        return !flowServes(uid) ? 11 : !flowServes(num(c, "OwnerID") == uid ? num(c, "OfferUserID") : num(c, "OwnerID")) ? 12 : 13;
    }
    /** A side's way to pay until it picks one, by its country as step 1 shows them: the card in Taiwan, Alipay in China, else PayPal. */
    int defaultPaymentType(int uid) {
        String cc = country(uid);
        return cc.equalsIgnoreCase("TW") ? 3 : cc.equalsIgnoreCase("CN") ? 2 : 1;
    }
    /** Keeps the bond a side asks or offers (Currency by PaymentCurrency's index, Value). */
    static void setBond(JsonObject f, StubServer.Req r) {
        double bond = Double.parseDouble(r.s("Value", "0"));
        for (String k : new String[]{"", "ProductOwner", "Offer"}) { f.addProperty(k + "Currency", r.i("Currency", 10)); f.addProperty(k + "PerformanceBond", bond); }
    }
    /** A time in the given pattern, in UTC (the payment records' compact dates and times). */
    static String utc(String pattern, Date d) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return d == null ? "" : f.format(d);
    }
    JsonObject order(JsonObject ord) { JsonObject v = copy(ord); v.addProperty("Status", s.isPaid(str(ord, "ID")) ? 1 : 0); return v; }

    /** PubCoin: the points mall sells Store.addMallProduct items for the caller's Store.points; a redeemed item becomes a coupon. */
    private void points() {
        user("GET", "api/GetPointMallCategoryList", rec(r -> arr(s.mallCategories.values().stream().map(Store::copy).collect(Collectors.toList()))));
        user("GET", "api/getPointMallProductList", rec(r -> arr(s.mallProducts.values().stream().filter(p -> str(p, "CategoryId").equals(r.s("categoryId")))
                .map(Store::copy).collect(Collectors.toList()))));
        user("GET", "api/UserPointStatistics", rec(r -> {
            List<JsonObject> mine = s.pointLog.stream().filter(x -> num(x, "AccountID") == r.uid).filter(before(r.s("lastCreateDate"), "CreateDate"))
                    .sorted(newest("CreateDate")).collect(Collectors.toList());
            int count = r.i("count", 100);
            return o("IsLastPage", mine.size() <= count, "ValidPointsCount", s.points(r.uid), "PointCountLimitByDay", 0, "PointCountLimitByMonth", 0,
                    "AlreadyGetPointCountByDay", 0, "AlreadyGetPointCountByMonth", 0, "PointCourseInfos", arr(page(mine, 0, count)));
        }));
        // bonus points are the same balance; the share of a fee they may pay and their worth are the operator's (Store.setBonusUseRates)
        user("GET", "api/GetBonusPoint", rec(r -> o("Point", s.points(r.uid), "ExpirablePoint", 0, "TotalPoint", s.points(r.uid), "BindingExists", false)));
        user("GET", "api/GetBonusUseData", rec(r -> o("Bonus_PaymentDiscountRate", s.bonusPaymentDiscountRate, "Bonus_ExchangeRate", s.bonusExchangeRate)));
        // the bonus changes (reasons of BonusReason), not the PubCoin history: BonusRecordAdapter names only those reasons
        user("GET", "api/GetBonusRecord", rec(r -> {
            List<JsonObject> newestFirst = new ArrayList<>(s.bonusLog);
            java.util.Collections.reverse(newestFirst);
            return arr(newestFirst.stream().filter(x -> num(x, "AccountID") == r.uid).filter(before(r.s("inQueryDate"), "Time"))
                    .sorted(newest("Time")).map(Store::copy).collect(Collectors.toList()));
        }));
        // 1 redeemed, -1 not enough points, -2 sold out (the numbers DialogUtil.showPointAlert reads)
        user("POST", "api/RedeemPointMallProduct", rec(r -> {
            JsonObject p = s.mallProducts.get(r.s("productId"));
            if (p == null || num(p, "StockCount") <= 0) return "-2";
            int cost = num(p.getAsJsonArray("Exchange").get(0).getAsJsonObject(), "Point");
            if (s.points(r.uid) < cost) return "-1";
            s.points.put(r.uid, s.points(r.uid) - cost);
            p.addProperty("StockCount", num(p, "StockCount") - 1);
            JsonObject product = copy(p);
            product.addProperty("_id", str(p, "Id"));
            s.coupons.add(o("Id", Store.oid(), "ProductId", str(p, "Id"), "Product", product, "RedeemSN", String.valueOf(100000000000L + s.nextId()), "RedeemPIN", "",
                    "ValidDate", str(p, "ValidDate"), "Status", 1, "AccountId", r.uid, "UserAccount", account(r.uid), "RedeemDate", now()));
            s.pointLog.add(o("AccountID", r.uid, "Type", 102, "PointCount", cost, "Description", str(p, "Name"), "CreateDate", now(), "ValidStartTime", now(), "ValidEndTime", str(p, "ValidDate")));
            return "1";
        }));
        // type 1 unused, 2 used, 3 expired; 20 a page from page 1
        user("GET", "api/GetMyCoupon", rec(r -> {
            int type = r.i("type", 1);
            return arr(page(s.coupons.stream().filter(c -> num(c, "AccountId") == r.uid)
                    .filter(c -> type == 2 ? num(c, "Status") >= 11 : type == 3 ? num(c, "Status") < 11 && Store.parse(str(c, "ValidDate")).before(new Date())
                            : num(c, "Status") < 11 && !Store.parse(str(c, "ValidDate")).before(new Date()))
                    .sorted(newest("RedeemDate")).map(Store::copy).collect(Collectors.toList()), (r.i("page", 1) - 1) * 20, 20));
        }));
        Handler use = rec(r -> {
            JsonObject c = s.coupons.stream().filter(x -> str(x, "Id").equals(r.s("stockId")) && num(x, "AccountId") == r.uid).findFirst().orElse(null);
            if (c == null) return "false";
            c.addProperty("Status", r.path.contains("unused") ? 1 : 12);
            return "true";
        });
        user("POST", "api/UsedPointMallStock,api/UnusedPointMallStock", use);
    }

    private void recorded() {
        // payment flows: none until a side of a deal asks for a bond; the sides then answer, counter-offer, agree and
        // cancel (statuses: flowView). A deposit is never made here: a bond stays undeposited unless a test calls
        // Store.setPaid with the flow or change id (both sides) or "flowID/account" (that side).
        user("POST", "api/AskPerformanceBond", rec(r -> {
            JsonObject c = s.changes.get(r.s("ChangeID"));
            if (c == null || num(c, "OwnerID") != r.uid && num(c, "OfferUserID") != r.uid) return resultInt(-1);
            int available = flowAvailability(c, r.uid);
            if (available != 13) return resultInt(available);
            if (s.flows.values().stream().anyMatch(x -> str(x, "ChangeID").equals(r.s("ChangeID")))) return resultInt(1);
            String fee = s.config.getOrDefault("fee_discount_percent", ""); // the operator's fee: the figure after the comma
            JsonObject f = o("ID", Store.oid(), "ChangeID", str(c, "ChangeID"), "ProductOwnerID", num(c, "OwnerID"), "OfferUserID", num(c, "OfferUserID"), "Status", 1,
                    "FeePercent", fee.matches("\\d+,\\d+") ? Integer.parseInt(fee.split(",")[1]) : 0, "FeeDiscountUseBonus", 0,
                    "ProductOwnerMessages", new JsonArray(), "OfferMessages", new JsonArray());
            for (String side : new String[]{"ProductOwner", "Offer"}) {
                int uid = num(f, side.equals("Offer") ? "OfferUserID" : "ProductOwnerID");
                f.addProperty(side + "PaymentFlowStatus", uid == r.uid ? 1 : 2);
                f.addProperty(side + "PaymentType", uid == r.uid ? r.i("PaymentType", defaultPaymentType(uid)) : defaultPaymentType(uid));
                f.addProperty(side + "ReceiptStatus", 0);
                f.addProperty(side + "PayTime", "0001-01-01T00:00:00");
            }
            setBond(f, r);
            s.flows.put(str(f, "ID"), f);
            bondNotify(f, r.uid, 401);
            return resultInt(0);
        }));
        // the side whose turn it is answers: 1 agrees (both sides then deposit), 2 refuses (the flow is dropped), 3 offers another bond;
        // the asker may change the bond before the answer, and a counter-offerer theirs
        user("POST", "api/ReponsePerformanceBond,api/ChangeInitialPerformanceBondAmount,api/ChangePerformanceBondAmount", rec(r -> {
            JsonObject f = flow(r);
            if (f == null || num(f, "Status") != 1) return resultInt(-1);
            String me = side(f, r.uid), other = otherSide(me);
            int mine = num(f, me + "PaymentFlowStatus");
            if (!r.path.endsWith("reponseperformancebond")) {
                if (mine != (r.path.contains("initial") ? 1 : 6)) return resultInt(-1);
                setBond(f, r);
                return resultInt(0);
            }
            if (mine != 2) return resultInt(-1);
            int answer = r.i("ResponseType", 0);
            if (answer == 1) {
                f.addProperty("Status", 2);
                f.addProperty(me + "PaymentFlowStatus", 3);
                f.addProperty(other + "PaymentFlowStatus", 3);
            } else if (answer == 2) s.flows.remove(str(f, "ID"));
            else if (answer == 3) {
                setBond(f, r);
                f.addProperty(me + "PaymentFlowStatus", 6);
                f.addProperty(other + "PaymentFlowStatus", 2);
            } else return resultInt(-1);
            bondNotify(f, r.uid, 401 + answer); // 402 agreed, 403 refused, 404 another bond
            return resultInt(0);
        }));
        // a side that has not deposited calls the flow off: until both deposited, or while both still wait for it
        user("GET", "api/CancelPaymentFlow,api/CancelPaymentFlowByBothSideWaiting_For_Deposit", rec(r -> {
            JsonObject f = flow(r);
            if (f == null || num(f, "Status") > 2 || num(flowView(f), side(f, r.uid) + "PaymentFlowStatus") == 5) return resultInt(-1);
            String me = side(f, r.uid);
            if (r.path.contains("bothside") && (num(f, "Status") != 2 || num(f, "ProductOwnerPaymentFlowStatus") != 3 || num(f, "OfferPaymentFlowStatus") != 3)) return resultInt(-1);
            f.addProperty("Status", 7);
            f.addProperty(me + "PaymentFlowStatus", 10);
            f.addProperty(otherSide(me) + "PaymentFlowStatus", 9);
            bondNotify(f, r.uid, 408); // cancelled by the other side
            return resultInt(0);
        }));
        // the deposit quote of step 2 for a way to pay, which becomes the side's way to pay until it has deposited
        user("POST", "api/PaymentFlowRemittance", rec(r -> {
            JsonObject f = flow(r);
            if (f == null || num(f, "Status") > 2) return o("PerformanceBond", 0, "Fee", 0, "Total", 0, "Currency", -1);
            String me = side(f, r.uid);
            if (num(flowView(f), me + "PaymentFlowStatus") != 5 && r.i("PaymentType", 0) > 0) f.addProperty(me + "PaymentType", r.i("PaymentType", 0));
            double bond = f.get("PerformanceBond").getAsDouble(), fee = fee(f);
            return o("PerformanceBond", bond, "Fee", fee, "Total", bond + fee, "Currency", num(f, "Currency"));
        }));
        // after both deposited, each side reports the goods received: 7 good, 8 bad
        user("POST", "api/ResponseReceiptVerification", rec(r -> {
            JsonObject f = flow(r);
            int type = r.i("ResponseVerifyReceiptType", 0);
            if (f == null || num(flowView(f), "Status") != 3 || num(f, side(f, r.uid) + "PaymentFlowStatus") != 5 || type != 7 && type != 8) return resultInt(-1);
            f.addProperty(side(f, r.uid) + "PaymentFlowStatus", type);
            int owner = num(f, "ProductOwnerPaymentFlowStatus"), offer = num(f, "OfferPaymentFlowStatus");
            if (owner == offer) f.addProperty("Status", owner == 7 ? 4 : 6);
            if (type == 7) bondNotify(f, r.uid, 406); // received in good order
            return resultInt(0);
        }));
        // Alipay's order for the caller's deposit, signed with the merchant key made at start, which the Alipay SDK is handed
        // as it is; no body when the caller has nothing to deposit (the app then starts no payment)
        user("POST", "api/PaymentFlowAlipaySign", rec(r -> {
            JsonObject f = flow(r);
            if (f == null || num(f, "Status") != 2 || num(flowView(f), side(f, r.uid) + "PaymentFlowStatus") != 3) return "";
            double total = f.get("PerformanceBond").getAsDouble() + fee(f);
            String order = "out_trade_no=" + str(f, "ID") + "_" + r.uid + "&subject=" + str(f, "ChangeID") + "&total_fee=" + total
                    + "&currency=" + FLOW_CURRENCIES.get(Math.max(0, Math.min(FLOW_CURRENCIES.size() - 1, num(f, "Currency"))));
            try {
                java.security.Signature signer = java.security.Signature.getInstance("SHA256withRSA");
                signer.initSign(alipayKeys.getPrivate());
                signer.update(order.getBytes(StandardCharsets.UTF_8));
                return quoted(order + "&sign_type=RSA2&sign=" + java.net.URLEncoder.encode(Base64.getEncoder().encodeToString(signer.sign()), StandardCharsets.UTF_8));
            } catch (java.security.GeneralSecurityException e) { throw new IllegalStateException(e); }
        }));
        // GamaPay: the GamaPay app's payment of the caller's deposit (TransferGamaPay reads result and data); it is never paid here
        user("PUT", "api/PaymentFlow_GamaPayInfo,api/PaymentFlow_GamaPayInfo_Bonus", rec(r -> {
            JsonObject f = flow(r);
            if (f == null || num(f, "Status") != 2 || num(flowView(f), side(f, r.uid) + "PaymentFlowStatus") != 3) return o("result", false, "result_code", -1);
            String me = side(f, r.uid);
            f.addProperty(me + "PaymentType", 4);
            f.addProperty(me + "GamaPayToken", Store.oid());
            f.addProperty(me + "GamaPayBonus", Math.max(0, Math.min(r.i("useValue", 0), s.points(r.uid))));
            return o("result", true, "result_code", 0, "data", o("Type", 1, "ReceiverLoginID", "swapub", "TransactionToken", str(f, me + "GamaPayToken"),
                    "Source", "swapub", "TransType", 1, "ScenesType", 1));
        }));
        user("GET", "api/GetPaymentFlow,api/GetCtbcCreditCardTransactionData",
                rec(r -> { JsonObject f = flow(r); return f == null ? new JsonObject() : flowView(f); }));
        // the record of the caller's deposit by a way to pay (E.SUN card 3, GamaPay 4, SunTech card 5 in two charges or 6 in one),
        // in the shape of that way's record page: its number, date, time and amounts; result -1 while it is not paid
        user("GET", "api/GetEsunCreditCardPaymentInfo,api/GetGamapayPaymentInfo,api/GetSunTechCreditCardPaymentInfo", rec(r -> {
            JsonObject f = flow(r);
            String me = f == null ? null : side(f, r.uid);
            int type = me == null ? 0 : num(f, me + "PaymentType");
            boolean byWay = r.path.contains("esun") ? type == 3 : r.path.contains("gamapay") ? type == 4 : type == 5 || type == 6;
            if (me == null || !byWay || !List.of(5, 7, 8).contains(num(flowView(f), me + "PaymentFlowStatus"))) return o("result", -1);
            Date at = Store.parse(str(f, me + "PayTime"));
            String day = utc("yyyyMMdd", at), time = utc("HHmmss", at), serial = str(f, me + "SerialNo");
            double bond = f.get("PerformanceBond").getAsDouble(), fee = Math.max(0, fee(f) - (s.bonusExchangeRate > 0 ? num(f, me + "GamaPayBonus") / (double) s.bonusExchangeRate : 0)); // bonus points at the operator's rate
            if (r.path.contains("esun")) return o("result", 0, "LTD", day, "LTT", time, "ONO", serial, "Currency", num(f, "Currency"), "PerformanceBond", bond, "PerformanceBondFee", fee);
            if (r.path.contains("gamapay")) return o("result", 0, "TransDate", day, "TransTime", time, "TransactionID", str(f, me + "GamaPayToken"),
                    "Currency", num(f, "Currency"), "PerformanceBond", bond, "PerformanceBondFee", fee);
            return o("result", 0, "Currency", num(f, "Currency"), "PerformanceBond", o("Date", day, "Time", time, "Buysafeno", serial, "Amount", bond),
                    "PerformanceBondFee", o("Date", day, "Time", time, "Buysafeno", type == 5 ? serial + "F" : serial, "Amount", fee));
        }));
        // the app reports a deposit made: 0 when it was paid, 10 when the other side has called the flow off, else -1
        user("GET", "api/PerformanceBondDeposited,api/PerformanceBondDeposited_SunTech", rec(r -> {
            JsonObject f = flow(r);
            return resultInt(f == null ? -1 : num(f, "Status") == 7 ? 10 : sidePaid(f, r.uid) ? 0 : -1);
        }));
        // a SunTech card payment handed out and neither paid nor cancelled is pending: 3 and the first one; cancelling it answers 1
        user("GET", "api/PaymentFlow_DoesUserHavePendingPayment", rec(r -> {
            List<JsonObject> mine = s.pendingPayments.stream().filter(x -> num(x, "UserID") == r.uid && s.flows.containsKey(str(x, "PaymentFlowId")) && !sidePaid(s.flows.get(str(x, "PaymentFlowId")), r.uid)).collect(Collectors.toList());
            if (mine.isEmpty()) return o("ResultCode", 0);
            JsonObject f = s.flows.get(str(mine.get(0), "PaymentFlowId"));
            return o("ResultCode", 3, "ProductId", str(s.changes.get(str(f, "ChangeID")), "ProductID"), "PaymentFlowId", str(f, "ID"), "TotalPendingPayment", mine.size());
        }));
        user("GET", "api/SunTech_CancelPendingPayment", rec(r -> {
            JsonObject f = flow(r);
            return o("ResultCode", f != null && s.pendingPayments.removeIf(x -> num(x, "UserID") == r.uid && str(x, "PaymentFlowId").equals(str(f, "ID"))) ? 1 : 0);
        }));
        // 3 with the first flow whose card deposit the caller has paid and whose invoice details they have not given
        user("GET", "api/PaymentFlow_DoesUserNeedFillInvoice", rec(r -> {
            JsonObject f = s.flows.values().stream().filter(x -> side(x, r.uid) != null && List.of(3, 5, 6).contains(num(x, side(x, r.uid) + "PaymentType"))
                    && List.of(5, 7, 8).contains(num(flowView(x), side(x, r.uid) + "PaymentFlowStatus")) && !s.invoices.containsKey(str(x, "ChangeID") + "/" + r.uid)).findFirst().orElse(null);
            return f == null ? o("ResultCode", 0) : o("ResultCode", 3, "ProductId", str(s.changes.get(str(f, "ChangeID")), "ProductID"), "PaymentFlowId", str(f, "ID"),
                    "TotalAmount", (int) (f.get("PerformanceBond").getAsDouble() + fee(f)));
        }));
        user("GET", "api/GetSunTechCreditCardTransactionData,api/GetSunTechCreditCardTransactionDataWithBonus,api/GetSunTechCreditCardTransactionDataWithType,"
                + "api/GetSunTechCreditCardTransactionDataWithTypeAndBonus", rec(r -> {
            JsonObject f = flow(r);
            if (f == null || sidePaid(f, r.uid)) return o("Result", -1);
            if (s.pendingPayments.stream().noneMatch(x -> num(x, "UserID") == r.uid && str(x, "PaymentFlowId").equals(str(f, "ID"))))
                s.pendingPayments.add(o("UserID", r.uid, "PaymentFlowId", str(f, "ID")));
            return o("Result", 0, "EndPoint", base() + "pay/suntech", "PostDataParam", "PaymentFlowID=" + str(f, "ID") + "&PaymentType=" + r.s("paymentType"));
        }));
        open("POST", "pay/suntech", r -> html("SunTech stand-in: the card payment of " + r.s("PaymentFlowID") + " is not paid."));
        user("GET", "api/GetEsunCreditCardMerchantInfo", rec(r -> o("MID", "8080000001", "TID", "EC000001", "MACKEY", "stand-in-mac-key", "ACQTrans", base() + "pay/esun", "U", base() + "esun")));
        open("POST", "pay/esun", r -> html("E.SUN stand-in: the card payment is not paid."));
        // invoice details: what the payer last sent, for the flow and as their default
        user("GET", "api/PaymentFlowInvoiceInfo", rec(r -> { JsonObject f = flow(r); JsonObject i = f == null ? null : s.invoices.get(str(f, "ChangeID") + "/" + r.uid); return i == null ? new JsonObject() : copy(i); }));
        user("GET", "api/PaymentFlowDefaultInvoiceInfo", rec(r -> { JsonObject i = s.invoices.get("default/" + r.uid); return i == null ? new JsonObject() : copy(i); }));
        user("POST", "api/PaymentFlowInvoiceInfo", rec(r -> { JsonObject f = flow(r); if (f == null) return resultInt(-1); s.invoices.put(str(f, "ChangeID") + "/" + r.uid, r.obj()); return resultInt(0); }));
        user("POST", "api/PaymentFlowDefaultInvoiceInfo", rec(r -> { s.invoices.put("default/" + r.uid, r.obj()); return resultInt(0); }));
        user("GET", "api/IsUserLocationPaymentFlowAvailable", rec(r -> {
            JsonObject c = changeOf(r, "changeId");
            return resultInt(c == null ? -1 : flowAvailability(c, r.uid));
        }));
        // what BeanGo binds a bonus account by (BonusBindInfo): this service's id and a code made from the caller's account, which stands for its bonus points
        user("GET", "api/GetBonusBindData", rec(r -> o("ServiceID", 1, "IdentityCode", java.util.UUID.nameUUIDFromBytes(("bonus/" + r.uid).getBytes(StandardCharsets.UTF_8)).toString())));
        // operator data (Store.addPointMission, addBank) and the caller's redeemed coupons: shipping ones (Store.setMallShipping) by provider, 20 a page from page 1
        user("GET", "api/GetPointMissionList", rec(r -> arr(s.pointMissions)));
        user("GET", "api/GetTWBankCode", rec(r -> arr(s.bankCategories)));
        user("GET", "api/GetShippingCoupon", rec(r -> arr(page(s.coupons.stream().filter(c -> num(c, "AccountId") == r.uid && num(c, "Status") < 11
                && !Store.parse(str(c, "ValidDate")).before(new Date()) && num(objectAt(c, "Product"), "ShippingType") == r.i("providerType", -2))
                .sorted(newest("RedeemDate")).map(Store::copy).collect(Collectors.toList()), (r.i("page", 1) - 1) * 20, 20))));
        user("GET", "api/GetPointMallStockList", rec(r -> arr(s.coupons.stream().filter(c -> num(c, "AccountId") == r.uid && num(c, "Status") == r.i("status", 1)
                && (r.s("shippingtype").isEmpty() || num(objectAt(c, "Product"), "ShippingType") == r.i("shippingtype", -2)))
                .sorted(newest("RedeemDate")).map(Store::copy).collect(Collectors.toList()))));
        // orders and shipping: an order per product and change, paid only when a test sets it
        user("POST", "api/CreateShippingOrder", rec(r -> {
            JsonObject c = s.changes.get(r.s("ChangeId"));
            JsonArray ids = strings(r.obj().get("ProductId")); // PaymentActivity sends the ids as an array
            String pid = ids.size() > 0 ? ids.get(0).getAsString() : r.s("ProductId");
            JsonObject p = productById(pid);
            JsonObject ord = s.orders.values().stream().filter(x -> str(x, "ChangeId").equals(r.s("ChangeId")) && str(x, "ProductId").equals(pid)).findFirst().orElse(null);
            if (ord == null) {
                int amount = c == null ? 0 : num(c.getAsJsonObject("OfferMoney"), "Value");
                ord = o("ID", Store.oid(), "ChangeId", r.s("ChangeId"), "ProductId", pid, "Type", 0, "CreateDate", now(), "CraeteUser", r.uid,
                        "SellerID", p == null ? 0 : num(p, "OwnerID"), "BuyerID", r.uid, "Amount", amount, "FeeAmount", 0, "ShipAmount", 0, "FinalAmount", amount,
                        "ProductList", el(List.of(o("ProductId", pid, "Name", p == null ? "" : str(p, "ProductName"), "Owner", p == null ? 0 : num(p, "OwnerID"), "Amount", amount))));
                s.orders.put(str(ord, "ID"), ord);
            }
            JsonObject v = order(ord);
            v.addProperty("Status", String.valueOf(num(v, "Status")));
            return envelope(v);
        }));
        user("GET", "api/QueryOrderByProduct", rec(r -> envelope(arr(s.orders.values().stream().filter(x -> str(x, "ProductId").equals(r.s("productId")))
                .map(x -> { JsonObject v = order(x); v.addProperty("_id", str(x, "ID")); return v; }).collect(Collectors.toList())))));
        user("POST", "api/OrderPayRequest", rec(r -> s.orders.containsKey(r.s("OrderId")) ? envelope(o("Code", "", "Url", base() + "pay/mypay?OrderId=" + r.s("OrderId"), "UId", r.s("OrderId"), "Key", ""))
                : o("ErrorCode", -1, "ErrorMessage", "no such order", "Response", JsonNull.INSTANCE)));
        user("GET", "api/OrderPayQuery", rec(r -> {
            boolean paid = s.isPaid(r.s("orderId"));
            return envelope(o("OrderId", r.s("orderId"), "PaymentFinish", paid, "AllowPayRequest", !paid && s.orders.containsKey(r.s("orderId")), "Cost", "0"));
        }));
        // the caller's own order of the change first: its shipping way and fee, and the invoice made for it once paid
        user("GET", "api/OrderQueryPaymentInfo", rec(r -> {
            JsonObject ord = s.orders.values().stream().filter(x -> str(x, "ChangeId").equals(r.s("changeId"))).min(Comparator.comparing(x -> num(x, "CraeteUser") == r.uid ? 0 : 1)).orElse(null);
            if (ord == null) return o("ErrorCode", -1, "ErrorMessage", "no such order", "Response", JsonNull.INSTANCE);
            boolean paid = s.isPaid(str(ord, "ID"));
            return envelope(o("OrderId", str(ord, "ID"), "OrderNo", str(ord, "ID"), "PaymentType", 0, "InvoiceNo", str(ord, "InvoiceNo"), "OrderCreate", str(ord, "CreateDate"),
                    "OrderPayment", paid ? now() : "", "OrderPayemntFinish", paid ? now() : "", "ShippingType", num(ord, "ShippingType"), "ShippingAmount", num(ord, "ShipAmount"),
                    "FinalAmount", num(ord, "FinalAmount"), "DiscountAmount", num(ord, "Amount") + num(ord, "ShipAmount") - num(ord, "FinalAmount")));
        }));
        user("POST", "api/AddShippingOrder", rec(r -> {
            JsonObject ord = s.orders.get(r.s("OrderId"));
            if (ord == null) return o("ErrorCode", -1, "ErrorMessage", "no such order", "Response", "");
            ord.addProperty("ShippingType", r.i("ShippingType", 0));
            int fee = num(shippingProvider(r.i("ShippingType", 0)), "CurrentFee");
            ord.addProperty("FinalAmount", num(ord, "FinalAmount") - num(ord, "ShipAmount") + fee);
            ord.addProperty("ShipAmount", fee);
            ord.addProperty("SenderName", r.s("SenderName"));
            ord.addProperty("SenderId", r.i("AccountId", r.uid));
            return envelope(el(""));
        }));
        // a paid order's invoice: two letters and eight digits, for the buyer (and company) sent
        user("POST", "api/CreateInvoiceFromOrder", rec(r -> {
            JsonObject ord = s.orders.get(r.s("OrderId"));
            if (ord == null || !s.isPaid(r.s("OrderId"))) return o("ErrorCode", -1, "ErrorMessage", "", "Response", JsonNull.INSTANCE);
            if (!ord.has("InvoiceNo")) ord.addProperty("InvoiceNo", String.format("AB%08d", s.nextId()));
            ord.addProperty("BuyerCompanyName", r.s("BuyerCompanyName"));
            ord.addProperty("BuyerBAN", r.s("BuyerBAN"));
            return o("ErrorCode", 0, "ErrorMessage", "", "Response", JsonNull.INSTANCE);
        }));
        user("GET", "api/GetShippingNumber", rec(r -> {
            JsonObject ord = s.orders.values().stream().filter(x -> str(x, "ChangeId").equals(r.s("changeId")) && x.has("ShippingType") && s.isPaid(str(x, "ID")))
                    .min(Comparator.comparing(x -> num(x, "SenderId") == r.uid ? 0 : 1)).orElse(null); // the caller's own shipment first
            if (ord != null && !ord.has("TrackingNumber")) { ord.addProperty("TrackingNumber", Store.oid().substring(0, 12).toUpperCase(Locale.ROOT)); ord.addProperty("TrackingDate", now()); }
            return ord == null ? new JsonObject() : o("ShippingProviderType", num(ord, "ShippingType"), "TrackingNumber", str(ord, "TrackingNumber"));
        }));
        // one shipment per paid order of the change, with its history so far (Config.ConvenienceStoreShippingStatus names): the
        // sender has sent it once its shipping code was handed out; the courier's later steps are not rebuilt
        user("GET", "api/GetShippingStatus", rec(r -> {
            JsonObject c = s.changes.get(r.s("changeId"));
            return arr(s.orders.values().stream().filter(x -> c != null && str(x, "ChangeId").equals(str(c, "ChangeID")) && x.has("ShippingType") && s.isPaid(str(x, "ID"))).map(x -> {
                int from = num(x, "SenderId"), to = from == num(c, "OwnerID") ? num(c, "OfferUserID") : num(c, "OwnerID");
                List<JsonObject> history = !x.has("TrackingNumber") ? List.of() : List.of(o("Status", "AlreadySendWaitDelivery", "Note", "", "CreateDate", str(x, "TrackingDate"),
                        "OccurredDate", str(x, "TrackingDate"), "StatusRemark", ""));
                return o("TrackingNumber", str(x, "TrackingNumber"), "ProductId", str(x, "ProductId"), "SenderId", from, "SenderName", str(x, "SenderName"), "ReceiverId", to,
                        "ReceiverName", str(account(to), "Name"), "ProviderType", num(x, "ShippingType"), "ProviderName", str(shippingProvider(num(x, "ShippingType")), "Name"),
                        "Status", history.isEmpty() ? "" : "AlreadySendWaitDelivery", "CreateDate", str(x, "CreateDate"), "History", el(history));
            }).collect(Collectors.toList()));
        }));
        // the providers the operator set up (Store.addShippingProvider), in their order
        user("GET", "api/GetListPrescoShippingProviderList", rec(r -> arr(s.shippingProviders.stream().map(Store::copy).collect(Collectors.toList()))));
        // stand-in pages of the outside store pickers and of MyPay: a store link the pickers read, a payment that is never made
        open("GET", "pay/store", r -> html("<a href=\"" + base() + "pay/store?cvsspot=" + r.s("type") + "001&name=Store+" + r.s("type") + "&addr=1+Main+St\">Store " + r.s("type") + "</a>"));
        open("GET", "pay/mypay", r -> html("MyPay stand-in: order " + r.s("OrderId") + " is not paid."));
        // stand-in of the outside currency converter: it has no rates, so the page shows no converted amount
        open("GET", "finance/converter", r -> html("No rate from " + r.s("from") + " to " + r.s("to") + "."));
        // stand-in of the outside 7-ELEVEN store map: the operator's store (Store.addSevenElevenStore) looked up by id; nothing for an unknown id
        open("GET", "EMapSDK.aspx", r -> {
            JsonObject st = s.sevenElevenStores.get(r.s("ID"));
            return html(st == null ? "" : "<GeoPosition><POIID>" + str(st, "POIID") + "</POIID><POIName>" + str(st, "POIName") + "</POIName><Address>" + str(st, "Address") + "</Address></GeoPosition>");
        });
        user("POST", "api/PostDelivery,api/PostPrescoShipping", rec(r -> {
            JsonObject d = copy(r.obj());
            r.q.forEach((k, v) -> { if (!d.has(k)) d.addProperty(k, v); });
            d.addProperty("DeliveryID", Store.oid());
            d.addProperty("UserID", r.uid);
            d.addProperty("Date", now());
            if (r.path.endsWith("postprescoshipping")) { // the store-to-store shipping code, and the name of the receiver's store
                d.addProperty("TrackingCode", "S" + Math.abs(str(d, "DeliveryID").hashCode())); d.addProperty("TrackingCodeStatus", "0");
                d.addProperty("ReceiverStoreName", str(s.sevenElevenStores.get(str(d, "ReceiverStoreid")), "POIName"));
            }
            s.deliveries.add(d);
            JsonObject c = dealOf(r.s("ProductID"));
            if (c != null) c.addProperty("Shipped", true);
            return resultInt(r.path.endsWith("postdelivery") ? 1 : 0); // PostDelivery reads a ResultBool (1 is true), PostPrescoShipping a code (>= 0 is done)
        }));
        user("GET", "api/GetDelivery,api/GetDeliveryByProduct,api/Delivery", rec(r -> {
            JsonObject d = s.deliveries.stream().filter(x -> x.has("DeliveryID") && (str(x, "DeliveryID").equals(r.s("DeliveryID")) || str(x, "ProductID").equals(r.s("ProductID")))).reduce((a, b) -> b).orElse(null);
            if (d == null && !r.path.endsWith("getdeliverybyproduct")) return new JsonObject();
            // with the deal the item is shipped for (DeliveryInfo reads it as DealInfo); a product's delivery not set up yet has no method, and its page sets it up
            JsonObject out = d != null ? copy(d) : o("DeliveryID", "", "DeliveryMethod", "", "TrackingNumber", "", "ProductID", r.s("ProductID"), "DateOfDelivery", "");
            out.add("DealInfo", s.changes.values().stream().filter(c -> num(c, "Status") == 2 && (str(c, "ProductID").equals(str(out, "ProductID")) || strings(c.get("Offer")).toString().contains("\"" + str(out, "ProductID") + "\"")))
                    .findFirst().map(c -> dealInfo(c, r.uid)).orElse(new JsonObject()));
            return out;
        }));
        user("GET", "api/GetDeliveryCompanyList", rec(r -> el(s.deliveryCompanies)));
        user("GET", "api/GetCooperationDeliveryCompanyList", rec(r -> el(s.cooperationCompanies)));
        user("GET", "api/GetDeliveryTrackingUrl,api/GetCooperationDeliveryTrackingUrl", rec(r -> quoted(base() + "pay/track?trackingNum=" + java.net.URLEncoder.encode(r.s("trackingNum"), StandardCharsets.UTF_8))));
        // stand-in tracking page of the outside couriers: what was recorded for the number
        open("GET", "pay/track", r -> html(s.deliveries.stream().filter(x -> str(x, "TrackingNumber").equals(r.s("trackingNum")))
                .map(x -> str(x, "DeliveryMethod") + " " + str(x, "TrackingNumber") + " sent " + str(x, "DateOfDelivery")).findFirst().orElse("No shipment " + r.s("trackingNum"))));
        // the older Lalamove API: a quotation is kept as a logistics entry of the change; it is paid on a MOL page that stays unpaid
        user("POST", "api/Logistics_Lalamove_Quotation", rec(r -> {
            if (r.s("ChangeID").isEmpty() || r.s("CountryCode").isEmpty()) return o("Value", -1);
            for (String stop : new String[]{"Stop1_", "Stop2_"}) {
                if (!r.s(stop + "ContactPhone").matches("\\+?\\d{8,15}")) return o("Value", -2);
                if (r.s(stop + "Address").trim().isEmpty()) return o("Value", -3);
            }
            JsonObject l = copy(r.obj());
            l.addProperty("Kind", "LalamoveLogistics");
            l.addProperty("LogisticsID", Store.oid());
            l.addProperty("AccountID", r.uid);
            l.addProperty("CreateDate", now());
            s.deliveries.add(l);
            // The amount is the same fixed fare as the newer API's, in TWD whatever CountryCode is
            // sent. A Lalamove quotation is priced in its market's own currency, by the route
            // between the two stops.
            return o("Value", 0, "LogisticsID", str(l, "LogisticsID"), "Amount", lalamoveFare(r), "Currency", "TWD", "PaymentList", List.of("MOL"));
        }));
        user("POST", "api/Logistics_Lalamove_GetPaymentURL", rec(r -> {
            JsonObject l = logistics(r.s("LogisticsID"));
            return l == null ? o("Value", -3) : !r.s("PaymentType").equalsIgnoreCase("MOL") ? o("Value", -2) : o("Value", 0, "PaymentURL", base() + "pay/mol?LogisticsID=" + str(l, "LogisticsID"));
        }));
        open("GET", "pay/mol", r -> html("MOL payment stand-in: " + r.s("LogisticsID") + " is not paid."));
        user("POST", "api/Logistics_Lalamove_PlaceOrder", rec(r -> {
            JsonObject l = logistics(r.s("LogisticsID"));
            if (l == null) return o("Value", -2);
            l.addProperty("LalamoveOrderID", "LM" + str(l, "LogisticsID").substring(0, 10).toUpperCase(Locale.ROOT));
            l.addProperty("Placed", true);
            JsonObject c = s.changes.get(str(l, "ChangeID")); // the booked courier becomes the delivery of the booker's item in the deal
            JsonArray offer = c == null ? new JsonArray() : strings(c.get("Offer"));
            String product = c == null ? "" : num(c, "OwnerID") == r.uid ? str(c, "ProductID") : offer.size() > 0 ? str(offer.get(0).getAsJsonObject(), "ProductID") : "";
            s.deliveries.add(o("DeliveryID", Store.oid(), "ProductID", product, "UserID", r.uid, "DeliveryMethod", "Lalamove", "TrackingNumber", str(l, "LalamoveOrderID"), "DateOfDelivery", now(), "Date", now()));
            return o("Value", 0, "LalamoveOrderNo", str(l, "LalamoveOrderID"));
        }));
        user("POST", "api/Logistics_Lalamove_GetLogisticsList", rec(r -> arr(s.deliveries.stream()
                .filter(x -> str(x, "Kind").equals("LalamoveLogistics") && str(x, "ChangeID").equals(r.s("ChangeID"))).collect(Collectors.toList()))));
        // the detail of a booked order, of either API, by its logistics id or order number: a driver is sought once it is paid or placed
        user("POST", "api/Logistics_Lalamove_GetOrderDetails", rec(r -> {
            String id = r.s("LogisticsID").trim();
            if (id.isEmpty()) return o("Value", -1);
            JsonObject ord = s.deliveries.stream().filter(x -> id.equals(str(x, "LogisticsID")) || id.equalsIgnoreCase(str(x, "LalamoveOrderID")) || id.equalsIgnoreCase(str(x, "LalaMoveOrderId"))).findFirst().orElse(null);
            if (ord == null) return o("Value", -2);
            boolean booked = s.isPaid(str(ord, "TransId")) || ord.has("Placed");
            return o("Value", 0, "LalamoveOrderNo", str(ord, "LalaMoveOrderId") + str(ord, "LalamoveOrderID"), "Status", booked ? 1 : 0, "UpdatedAt", str(ord, "CreateDate"),
                    "Name", "", "Phone", "", "LocationLat", "", "LocationLng", "");
        }));
        // Lalamove courier orders: quoted, kept per change, paid only when a test sets the transaction paid
        user("POST", "api/LalaMove/Quotation", rec(this::lalamoveQuote));
        user("POST", "api/LalaMove/AddOrder", rec(r -> {
            JsonObject quote = lalamoveQuote(r);
            if (num(quote, "ErrorCode") != 0) return quote;
            JsonObject ord = copy(r.obj());
            ord.addProperty("TotalAmount", num(quote, "TotalAmount"));
            ord.addProperty("CreateDate", now());
            ord.addProperty("Kind", "Lalamove");
            ord.addProperty("UserID", r.uid);
            ord.addProperty("TransId", Store.oid());
            ord.addProperty("LalaMoveOrderId", "LM" + Store.oid().substring(0, 10).toUpperCase(Locale.ROOT));
            s.deliveries.add(ord);
            return o("ErrorCode", 0, "TransactionId", str(ord, "TransId"));
        }));
        user("POST", "api/LalaMove/GetLalaMovePostData", rec(r -> o("ErrorCode", 0, "EndPoint", base() + "pay/esafe", "PostDataParam", "TransId=" + r.s("TransId"))));
        open("POST", "pay/esafe", r -> html("Payment stand-in: transaction " + r.s("TransId") + " is not paid."));
        user("POST", "api/LalaMove/CheckLalaMoveOrder", rec(r -> {
            JsonObject ord = s.deliveries.stream().filter(x -> str(x, "TransId").equals(r.s("TransId"))).findFirst().orElse(null);
            return ord != null && s.isPaid(r.s("TransId")) ? o("ErrorCode", 0, "OrderRef", str(ord, "LalaMoveOrderId")) : o("ErrorCode", -1, "Message", "not paid");
        }));
        user("POST", "api/LalaMove/GetLalaMoveOrder", rec(r -> {
            JsonObject ord = s.deliveries.stream().filter(x -> str(x, "Kind").equals("Lalamove") && str(x, "ChangeID").equals(r.s("ChangeID"))).reduce((a, b) -> b).orElse(null);
            if (ord == null) return o("ErrorCode", -1, "Message", "no order");
            JsonObject v = o("ErrorCode", 0, "Message", "", "LalaMoveOrderId", str(ord, "LalaMoveOrderId"), "TransId", str(ord, "TransId"), "OrderStatus", s.isPaid(str(ord, "TransId")) ? 1 : 0,
                    "ReceiptAddress", str(ord, "ReceiptAddress"), "CarType", num(ord, "CarType"), "SpecialType", num(ord, "SpecialType"), "DeliveryTime", str(ord, "DeliveryTime"), "ReMark", str(ord, "ReMark"),
                    "AllAmount", o("TotalAmount", num(ord, "TotalAmount"), "Currency", str(ord, "Currency"), "LalaAmount", num(ord, "TotalAmount"), "DiscountAmount", 0));
            for (String side : new String[]{"Sender", "Receiver"}) {
                JsonObject p = objectAt(ord, side);
                v.add(side, o("Name", str(p, "Name"), "Phone", str(p, "Phone"), "Address", str(p, "Address"), "ContactName", str(p, "ContactName"), "TitleOrTaxId", str(p, "TitleOrTaxId")));
            }
            return v;
        }));
        // AI match (lists of ExchangeAiDatas / AiMatchChangeList, as the app's ExchangeAiRepository reads them): which of the
        // caller's items fit a wanted item (aiPaths); a match asked for is kept as the item's history and costs
        // the AI mission's PubCoin (GetPointMissionList's SendType 15) when paid with points and something is found
        user("GET", "api/GetUserMatch", rec(r -> {
            List<JsonObject> paths = aiPaths(r.uid, r.s("productId"));
            s.aiMatches.removeIf(m -> str(m, "Kind").equals("ask") && num(m, "UserID") == r.uid && str(m, "ProductID").equals(r.s("productId")));
            for (JsonObject m : paths) { m.addProperty("Kind", "ask"); m.addProperty("UserID", r.uid); s.aiMatches.add(m); }
            int cost = s.pointMissions.stream().filter(m -> num(m, "SendType") == 15).mapToInt(m -> num(m, "PointCount")).findFirst().orElse(0);
            if (r.b("bUsedPoint") && !paths.isEmpty() && cost > 0 && s.points(r.uid) >= cost) {
                s.points.put(r.uid, s.points(r.uid) - cost);
                s.pointLog.add(o("AccountID", r.uid, "Type", 15, "PointCount", cost, "Description", "AI", "CreateDate", now(), "ValidStartTime", now(), "ValidEndTime", now()));
            }
            return arr(paths.stream().map(m -> aiView(m, r.uid)).collect(Collectors.toList()));
        }));
        user("GET", "api/GetUserMatchHistory", rec(r -> arr(s.aiMatches.stream().filter(m -> str(m, "Kind").equals("ask") && num(m, "UserID") == r.uid && str(m, "ProductID").equals(r.s("productId")))
                .map(m -> aiView(m, r.uid)).filter(v -> v != null).collect(Collectors.toList()))));
        user("GET", "api/GetAIMatchChangePath", rec(r -> arr(aiPaths(r.uid, r.s("productId")).stream().map(m -> aiView(m, r.uid)).collect(Collectors.toList()))));
        // the matches an AI notice told of (by its id, else those made since the date), mine proposed to another's item
        user("GET", "api/GetAIMatchChangeList", rec(r -> {
            Date since = Store.parse(r.s("filterDate"));
            return arr(s.aiMatches.stream().filter(m -> str(m, "Kind").equals("notice") && num(m, "ProposeUid") == r.uid)
                    .filter(m -> r.s("from").isEmpty() ? since == null || !Store.parse(str(m, "Time")).before(since) : str(m, "NoticeID").equals(r.s("from")))
                    .filter(m -> productById(str(m, "ProposePid")) != null && productById(str(m, "BeenProposePid")) != null).map(m -> {
                        JsonObject v = copy(m);
                        v.add("ProposeProduct", product(productById(str(m, "ProposePid")), r.uid));
                        v.add("BeenProposeProduct", product(productById(str(m, "BeenProposePid")), r.uid));
                        return v;
                    }).collect(Collectors.toList()));
        }));
        // beanfun account binding; IsBindAccount and BindDorleLioProcess answer plain true / false, as ProfileFragment reads them
        user("GET", "api/IsBindAccount", rec(r -> String.valueOf(s.beanfunBinds.entrySet().stream()
                .anyMatch(b -> b.getValue().equals(r.s("dorleLioOpenId")) && !b.getKey().equals(r.uid)))));
        user("POST", "api/BindDorleLioProcess", rec(r -> {
            String openId = r.s("DorleLioOpenId");
            if (!r.uid.equals(target(r, "Encrypt_UserId")) || openId.isEmpty()) return "false";
            s.beanfunBinds.values().removeIf(openId::equals);
            s.beanfunBinds.put(r.uid, openId);
            return "true";
        }));
        user("GET", "api/GetDorleLioStatus", rec(r -> {
            int id = targetOrCaller(r, "encrypt_UserId");
            String email = str(account(id), "Email"), bound = s.beanfunBinds.get(id);
            boolean registered = email.endsWith("@dorlelio.com");
            return o("IsRegisterAccountDorleLio", registered, "RegisterDorleLioOpenID", registered ? email.substring(0, email.indexOf('@')) : null,
                    "IsBindAccountDorleLio", bound != null, "BindDorleLioOpenID", bound, "IsAccountBeanGo", false, "BeanGoOpenID", null);
        }));
        // called before logging on (no token): the account bound to the beanfun! id; -1 when none, and the app goes on to api/BeanGoLogon
        open("POST", "api/BindDorleLioLogon", rec(r -> {
            Integer id = s.beanfunBinds.entrySet().stream().filter(b -> b.getValue().equals(r.s("DorleLioOpenID"))).map(Map.Entry::getKey).findFirst().orElse(null);
            return o("Result", id != null ? 0 : -1, "Token", id != null ? token(id) : "");
        }));
        // The beanfun! SDK's token and key endpoints (unnamed/DorlelioAuthApiClient). Request and answer are
        // {"payload": base64url of 5 random bytes, AES-CBC text, 6 random bytes}, sealed with the key and IV that
        // follow from the bf-time header (as the SDK's CipherSession makes them). Only a code that the sign-in page
        // handed out (Store.beanfunAuthorize, played by a test) is exchanged, once; the id token is signed RS256
        // with a key pair made at start, whose public half the jwk endpoint answers; its issuer is the one the SDK expects.
        open("POST", "iam/oauth2/v1/cipher/token", r -> {
            String time = r.headers.getFirst("bf-time");
            byte[] sealed = Base64.getUrlDecoder().decode(r.s("payload"));
            JsonObject ask = JsonParser.parseString(new String(beanfunCipher(Cipher.DECRYPT_MODE, time,
                    java.util.Arrays.copyOfRange(sealed, 5, sealed.length - 6)), StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the code and grant_type are checked here. An OAuth 2.0 token endpoint also
            // makes sure the code was handed out to the client that now sends it. This one checks
            // neither that client nor a redirect_uri, and copies whatever client_id is sent into
            // the token's aud.
            JsonObject who = s.beanfunCodes.remove(str(ask, "code"));
            if (who == null || !str(ask, "grant_type").equals("authorization_code")) return new Result(400, "{\"error\":\"invalid_grant\"}");
            long now = System.currentTimeMillis() / 1000;
            JsonObject claims = o("iss", "https://accounts.example", "sub", str(who, "sub"), "aud", str(ask, "client_id"), "iat", now, "exp", now + 3600,
                    "nonce", str(who, "nonce"), "name", str(who, "name"), "email", str(who, "email"));
            String signed = b64(o("alg", "RS256", "typ", "JWT", "kid", "stand-in").toString().getBytes(StandardCharsets.UTF_8))
                    + "." + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
            java.security.Signature signer = java.security.Signature.getInstance("SHA256withRSA");
            signer.initSign(beanfunKeys.getPrivate());
            signer.update(signed.getBytes(StandardCharsets.US_ASCII));
            JsonObject token = o("token_type", "Bearer", "access_token", Store.oid() + Store.oid(), "scope", str(ask, "scope"), "expires_in", 3600,
                    "id_token", signed + "." + b64(signer.sign()));
            byte[] text = beanfunCipher(Cipher.ENCRYPT_MODE, time, token.toString().getBytes(StandardCharsets.UTF_8));
            byte[] wrapped = new byte[text.length + 11];
            new java.security.SecureRandom().nextBytes(wrapped);
            System.arraycopy(text, 0, wrapped, 5, text.length);
            return o("payload", b64(wrapped));
        });
        open("GET", "iam/oauth2/v1/jwk", r -> {
            java.security.interfaces.RSAPublicKey k = (java.security.interfaces.RSAPublicKey) beanfunKeys.getPublic();
            return o("keys", List.of(o("kty", "RSA", "kid", "stand-in", "alg", "RS256", "use", "sig", "n", b64(unsigned(k.getModulus())), "e", b64(unsigned(k.getPublicExponent())))));
        });
        open("POST", "api/GetCountryCodeByGPS", rec(r -> quoted(countryAt(Double.parseDouble(r.s("lat", "0")), Double.parseDouble(r.s("lng", "0"))))));
        // an IP address tells no place here: the caller's own country, as their account holds it
        open("POST", "api/GetLocation", rec(r -> quoted(r.uid == null ? "" : str(objectAt(account(r.uid), "Location"), "Country"))));
    }

    /** What an account wants: the wants of its listed items and the names and tags of its open wishes. */
    List<String> wantsOf(int uid) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : s.products.values()) if (num(p, "OwnerID") == uid && num(p, "Status") == 1)
            for (JsonElement w : strings(objectAt(p, "Wants").get("Data"))) out.add(norm(w.getAsString()));
        for (JsonObject w : s.wishes.values()) if (num(w, "OwnerID") == uid && num(w, "Status") == 1) {
            out.add(norm(str(w, "Name")));
            for (JsonElement t : strings(w.get("Tags"))) out.add(norm(t.getAsString()));
        }
        out.removeIf(String::isEmpty);
        return out;
    }
    /** Whether one of the wants names the item: a want found in its name or tags, or its name in a want. */
    static boolean wanted(List<String> wants, JsonObject item) {
        String name = norm(str(item, "ProductName")), text = name + " " + norm(strings(item.get("Tags")).toString());
        return wants.stream().anyMatch(w -> text.contains(w) || !name.isEmpty() && w.contains(name));
    }
    /** How well a swap of item for another's target fits: 0.6 when one owner wants the other's, 1 when each wants the other's. */
    double aiScore(JsonObject item, JsonObject target) {
        boolean theyWant = wanted(wantsOf(num(target, "OwnerID")), item), iWant = wanted(wantsOf(num(item, "OwnerID")), target);
        return theyWant && iWant ? 1 : theyWant || iWant ? 0.6 : 0;
    }
    /**
     * The swap paths for another's listed item: each of the asker's listed items that fits it, alone, and the
     * two best together (several items for one), best first; as {Items: [ids], Score: 0..1}.
     */
    List<JsonObject> aiPaths(int asker, String targetId) {
        JsonObject target = productById(targetId);
        List<JsonObject> out = new ArrayList<>();
        if (target == null || num(target, "OwnerID") == asker || !visible(target, asker)) return out;
        List<JsonObject> mine = s.products.values().stream().filter(p -> num(p, "OwnerID") == asker && num(p, "Status") == 1 && aiScore(p, target) > 0)
                .sorted(Comparator.comparingDouble((JsonObject p) -> aiScore(p, target)).reversed()).collect(Collectors.toList());
        for (JsonObject p : mine) out.add(o("ProductID", targetId, "Items", List.of(str(p, "_id")), "Score", aiScore(p, target), "Time", now()));
        if (mine.size() > 1) out.add(o("ProductID", targetId, "Items", List.of(str(mine.get(0), "_id"), str(mine.get(1), "_id")),
                "Score", (aiScore(mine.get(0), target) + aiScore(mine.get(1), target)) / 2, "Time", now()));
        return out;
    }
    /** A path as ExchangeAiDatas reads it: the items as they are now, the score (0..1), and whether they were offered for the target; null when an item is gone. */
    JsonObject aiView(JsonObject m, int viewer) {
        JsonArray items = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonElement id : strings(m.get("Items"))) {
            JsonObject p = productById(id.getAsString());
            if (p == null) return null;
            items.add(product(p, viewer));
            ids.add(id.getAsString());
        }
        boolean offered = s.changes.values().stream().anyMatch(c -> num(c, "OfferUserID") == viewer && str(c, "ProductID").equals(str(m, "ProductID"))
                && ids.stream().allMatch(id -> strings(c.get("Offer")).toString().contains("\"" + id + "\"")));
        return o("MatchPath", List.of(items), "Score", m.get("Score"), "IsChanged", offered);
    }
    static double num100(JsonObject m) { return m.get("Score").getAsDouble() * 100; }
    /** After a new item is listed: the others' listed items that fit it are kept as matches, and its owner gets an AI notice (group 3) of them. */
    void aiMatchNotice(JsonObject item) {
        int owner = num(item, "OwnerID");
        String noticeId = Store.oid(), time = now();
        List<JsonObject> found = s.products.values().stream().filter(t -> num(t, "OwnerID") != owner && visible(t, owner) && aiScore(item, t) > 0)
                .map(t -> o("Kind", "notice", "NoticeID", noticeId, "Id", Store.oid(), "ProposeUid", owner, "ProposePid", str(item, "_id"),
                        "BeenProposeUid", num(t, "OwnerID"), "BeenProposePid", str(t, "_id"), "Score", aiScore(item, t), "Time", time))
                .collect(Collectors.toList());
        if (found.isEmpty()) return;
        s.aiMatches.addAll(found);
        long best = Math.round(found.stream().mapToDouble(Api::num100).max().orElse(0));
        // ArguStr: how many matched, the best score, and the day, which the row shows as it is and the app sends back as filterDate
        s.notifications.add(o("ID", noticeId, "UserID", owner, "AccountID", 0, "Name", "", "FirstName", "", "Type", 0, "Kind", "AIMatch", "Objects", str(item, "_id"),
                "RelationID", str(item, "_id"), "ArguStr", el(List.of(String.valueOf(found.size()), String.valueOf(best), utc("yyyy/MM/dd", new Date()))), "ArguInt", new JsonArray(),
                "UserCount", 1, "Time", time, "LastUpdatedDate", time, "Readed", 0, "GroupType", 3));
    }

    /**
     * The countries of the app's location tables (res/raw/location_key_mapping*: TW, HK, JP, US, CN) as rough boxes of
     * latitude and longitude, the smaller ones first: {south, north, west, east}.
     */
    private static final Object[][] COUNTRIES = {
            {"HK", 22.15, 22.57, 113.83, 114.45}, {"TW", 21.85, 25.35, 119.3, 122.05},
            {"JP", 30.0, 41.6, 129.5, 142.1}, {"JP", 41.3, 45.6, 139.3, 145.9}, {"JP", 24.0, 28.5, 122.9, 131.4},
            {"US", 24.4, 49.4, -125.0, -66.9}, {"US", 51.0, 71.5, -170.0, -129.9}, {"US", 18.9, 22.3, -160.3, -154.8},
            {"CN", 18.1, 53.6, 73.5, 134.8}};
    static String countryAt(double lat, double lng) {
        for (Object[] c : COUNTRIES) if (lat >= (double) c[1] && lat <= (double) c[2] && lng >= (double) c[3] && lng <= (double) c[4]) return (String) c[0];
        return "";
    }

    /** A courier quote worked out from what was sent: the vehicle's fare and a fee for a special need; no promo code is on offer. */
    private JsonObject lalamoveQuote(StubServer.Req r) {
        for (String side : new String[]{"Sender", "Receiver"}) {
            JsonObject p = objectAt(r.obj(), side);
            if (!str(p, "Phone").matches("\\+?\\d{8,15}")) return o("ErrorCode", 100001);
            if (str(p, "Address").replace("null", "").trim().isEmpty()) return o("ErrorCode", 10017);
        }
        if (r.s("PromoCode").length() > 20) return o("ErrorCode", 10012);
        if (!r.s("PromoCode").isEmpty()) return o("ErrorCode", 10013);
        // The fare ignores both stops' places and the distance between them, which a Lalamove
        // quotation is priced by, and is always in TWD. It is 150, plus 100 times CarType, plus 50
        // when SpecialType is above 0. For example, CarType 2 with SpecialType 1 gives 150 + 200 +
        // 50 = 400.
        return o("ErrorCode", 0, "DiscountAmount", 0, "TotalAmount", lalamoveFare(r), "Currency", "TWD");
    }

    /** The vehicle's fare (the base one when no car type is sent) and a fee for a special need. */
    private static int lalamoveFare(StubServer.Req r) { return 150 + 100 * r.i("CarType", 0) + (r.i("SpecialType", 0) > 0 ? 50 : 0); }

    /** The provider the operator set up for a way of shipping (Store.addShippingProvider), or null. */
    private JsonObject shippingProvider(int type) {
        return s.shippingProviders.stream().filter(p -> num(p, "Type") == type).findFirst().orElse(null);
    }

    private JsonObject logistics(String id) {
        return s.deliveries.stream().filter(x -> str(x, "Kind").equals("LalamoveLogistics") && str(x, "LogisticsID").equals(id)).findFirst().orElse(null);
    }
}
