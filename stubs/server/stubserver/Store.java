/*
 * In-memory data of the server stand-in (see StubServer): accounts and their tokens, settings,
 * uploaded files, products, wishes, offers, messages, ratings, follows, favourites, blocks,
 * reports, device tokens, notifications, and a record of every payment, courier, points and
 * AI-match call. Nothing is kept on disk; a new StubServer starts empty.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
    final AtomicInteger seq = new AtomicInteger(1000);
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** Tokens that have run out (a test marks them, as time would); only api/RefreshToken takes them, for a new one. */
    final Set<String> expiredTokens = new HashSet<>();
    /** Run-out tokens that api/RefreshToken swapped, each with the token it was swapped for. */
    final Map<String, String> swappedTokens = new HashMap<>();
    final Map<String, Integer> checkTokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<Integer, JsonObject> settings = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> wishes = new LinkedHashMap<>();
    final List<JsonObject> wishMessages = new ArrayList<>();
    /** Private conversations about a product, one per product and asking user (MessageInfo shape). */
    final Map<String, JsonObject> threads = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    /** Offers ("changes"), keyed by ChangeID. */
    final Map<String, JsonObject> changes = new LinkedHashMap<>();
    final List<JsonObject> publicMessages = new ArrayList<>();
    final List<JsonObject> ratings = new ArrayList<>();
    final Set<String> follows = new HashSet<>();
    final Set<String> tracks = new HashSet<>();
    final Set<String> likes = new HashSet<>();
    final Set<String> blocks = new HashSet<>();
    final List<JsonObject> favorites = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> deviceTokens = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> deliveries = new ArrayList<>();
    final List<JsonObject> searches = new ArrayList<>();
    /** AI matches: what of one account's items another's listed item could be swapped for, kept per asking account and item (api/GetUserMatch) or per AI notice. */
    final List<JsonObject> aiMatches = new ArrayList<>();
    final List<JsonObject> calls = Collections.synchronizedList(new ArrayList<>());
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> flows = new LinkedHashMap<>();
    final Set<String> paid = new HashSet<>();
    final Map<String, String> config = new LinkedHashMap<>();
    final List<JsonObject> categories = new ArrayList<>();
    /** Home banners (api/GetBannerList), in BannerInfo's shape; the operator puts them up (a test: addBanner). */
    final List<JsonObject> banners = new ArrayList<>();
    /** PubCoin: balance per account, its history (PointCourseInfos shape), the points mall and the redeemed coupons. */
    final Map<Integer, Integer> points = new HashMap<>();
    final List<JsonObject> pointLog = new ArrayList<>();
    final Map<String, JsonObject> mallCategories = new LinkedHashMap<>();
    final Map<String, JsonObject> mallProducts = new LinkedHashMap<>();
    final List<JsonObject> coupons = new ArrayList<>();
    /** Point missions (GetPointMissionList shape) and the bank codes by category (GetTWBankCode shape), as the operator sets them. */
    final List<JsonObject> pointMissions = new ArrayList<>();
    final List<JsonObject> bankCategories = new ArrayList<>();
    /** Store-to-store shipping providers (GetListPrescoShippingProviderList shape) and the courier names of the two delivery company lists, as the operator sets them. */
    final List<JsonObject> shippingProviders = new ArrayList<>();
    final List<String> deliveryCompanies = new ArrayList<>();
    final List<String> cooperationCompanies = new ArrayList<>();
    /** The 7-ELEVEN stores that store-to-store shipping goes to (the store map's directory, EMapSDK.aspx), by store id, as the operator sets them. */
    final Map<String, JsonObject> sevenElevenStores = new LinkedHashMap<>();
    /** The bonus use rates the operator sets (GetBonusUseData): the percent of a fee that points may pay, and points per unit of money; 0 until set. */
    int bonusPaymentDiscountRate, bonusExchangeRate;
    /** Bonus points (same balance): each change of an account's bonus, in BonusInfo's shape with a BonusReason code. */
    final List<JsonObject> bonusLog = new ArrayList<>();
    /** Invoice details: a payer's for a payment flow ("changeId/account"), and each account's default one. */
    final Map<String, JsonObject> invoices = new HashMap<>();
    /** SunTech card payments asked for and not yet paid or cancelled: {UserID, PaymentFlowId}. */
    final List<JsonObject> pendingPayments = new ArrayList<>();
    /** beanfun! sign-in: the codes its sign-in page handed out (the person's sub, name, email and the app's nonce), and the beanfun! id bound to each account. */
    final Map<String, JsonObject> beanfunCodes = new HashMap<>();
    final Map<Integer, String> beanfunBinds = new HashMap<>();

    Store() {
        String[] keys = {"Men's fashion", "Women's fashion", "Moms & Babies", "Pets", "Books", "Games", "Media", "Toys",
                "Electronics", "Home Appliances", "Furniture", "Home & Garden", "Sport & Outdoors", "Health & Fitness",
                "Beauty", "Food", "Stationery", "Art & Antiques", "Instruments", "Handcrafts", "Vehicles", "Tickets", "Services"};
        for (int i = 0; i < keys.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("Key", keys[i]);
            c.addProperty("Value", String.format("5400000000000000000000%02d", i + 1));
            c.addProperty("Status", 1);
            c.add("SubCategory", new JsonArray());
            categories.add(c);
        }
    }

    // ---------------------------------------------------------------- what only a test sets

    /** Marks a payment flow, order or change id as paid; nothing else ever does. */
    public synchronized void setPaid(String id, boolean isPaid) { if (isPaid) paid.add(id); else paid.remove(id); }

    public synchronized boolean isPaid(String id) { return id != null && paid.contains(id); }

    /** Sets a server config value (api/GetServerConfig, api/GetClientConfigAll); unset keys answer "false". */
    public synchronized void setConfig(String key, String value) { config.put(key, value); }

    /**
     * The beanfun! sign-in page's part, which is not rebuilt: the person signs in there as sub and
     * agrees to the app's authorize request (its nonce); returns the code the page sends back.
     */
    public synchronized String beanfunAuthorize(String nonce, String sub, String name, String email) {
        JsonObject who = new JsonObject();
        who.addProperty("nonce", nonce); who.addProperty("sub", sub); who.addProperty("name", name); who.addProperty("email", email);
        String code = oid();
        beanfunCodes.put(code, who);
        return code;
    }

    /** The person opens the verification mail's link: the account that asked for the address gets it, verified. */
    public synchronized void openVerifyLink(String email) {
        for (JsonObject a : users.values()) {
            JsonObject v = a.getAsJsonObject("Verification");
            if (str(v, "Email").equalsIgnoreCase(email)) { v.addProperty("EmailVerified", true); a.addProperty("Email", email); }
        }
    }

    /** Puts up a home banner, as the operator does. */
    public synchronized void addBanner(JsonObject banner) { banners.add(banner); }

    /** A point mission: what a kind of action (the app's PointSendType) earns or costs, for how many days. */
    public synchronized void addPointMission(int sendType, int pointCount, int validDays) {
        JsonObject m = new JsonObject();
        m.addProperty("SendType", sendType); m.addProperty("PointCount", pointCount); m.addProperty("ValidDayCount", validDays); m.addProperty("Status", 1);
        pointMissions.add(m);
    }

    /** A bank under its category, as the payout form lists them. */
    public synchronized void addBank(String category, String code, String name) {
        JsonObject c = bankCategories.stream().filter(x -> str(x, "CategoryName").equals(category)).findFirst().orElse(null);
        if (c == null) { c = new JsonObject(); c.addProperty("CategoryName", category); c.add("Data", new JsonArray()); bankCategories.add(c); }
        JsonObject b = new JsonObject();
        b.addProperty("BankCode", code); b.addProperty("BankName", name);
        c.getAsJsonArray("Data").add(b);
    }

    /** A shipping provider of a country: its type (0 7-ELEVEN, 1 Lalamove, others by name), its store picker page and its fee; one per country and type, set again in place. */
    public synchronized void addShippingProvider(String country, int type, String name, String redirectUrl, int fee) {
        JsonObject p = new JsonObject();
        p.addProperty("Id", String.valueOf(type)); p.addProperty("Name", name); p.addProperty("Type", type); p.addProperty("CountryCode", country); p.addProperty("CurrentFee", fee);
        p.addProperty("RedirectUrl", redirectUrl); p.addProperty("WebTrackingUrl", ""); p.addProperty("MobileTrackingUrl", ""); p.addProperty("Status", 1); p.addProperty("CreateDate", now());
        for (int i = 0; i < shippingProviders.size(); i++) {
            JsonObject x = shippingProviders.get(i);
            if (str(x, "CountryCode").equals(country) && num(x, "Type") == type) { shippingProviders.set(i, p); return; }
        }
        shippingProviders.add(p);
    }

    /** A 7-ELEVEN store: its id, name and address, as the store map answers them; set again in place. */
    public synchronized void addSevenElevenStore(String id, String name, String address) {
        JsonObject st = new JsonObject();
        st.addProperty("POIID", id); st.addProperty("POIName", name); st.addProperty("Address", address);
        sevenElevenStores.put(id, st);
    }

    /** The couriers a sender may name (GetDeliveryCompanyList) and the cooperating ones (GetCooperationDeliveryCompanyList). */
    public synchronized void setDeliveryCompanies(List<String> general, List<String> cooperation) {
        deliveryCompanies.clear(); deliveryCompanies.addAll(general);
        cooperationCompanies.clear(); cooperationCompanies.addAll(cooperation);
    }

    /** How bonus points may pay a fee: at most paymentDiscountRate percent of it, exchangeRate points a unit of money. */
    public synchronized void setBonusUseRates(int paymentDiscountRate, int exchangeRate) { bonusPaymentDiscountRate = paymentDiscountRate; bonusExchangeRate = exchangeRate; }

    /** Marks a token as run out, as time would: calls with it answer the expired-token error until it is refreshed. */
    public synchronized void expireToken(String token) { expiredTokens.add(token); }

    /** Sets an account's PubCoin balance, as earning them would. */
    public synchronized void setPoints(int user, int count) { points.put(user, count); }

    public synchronized int points(int user) { return points.getOrDefault(user, 0); }

    /** Changes an account's bonus points for a BonusReason code (1 a paid bond earns them, -1 they paid part of a bond), as that payment would. */
    public synchronized void addBonus(int user, int reason, int point) {
        points.put(user, points(user) + point);
        JsonObject b = new JsonObject();
        b.addProperty("AccountID", user); b.addProperty("Reason", reason); b.addProperty("Point", point);
        b.addProperty("Time", now()); b.addProperty("ExpiredTime", "0001-01-01T00:00:00"); b.addProperty("isExpired", false);
        bonusLog.add(b);
    }

    /** Puts a product costing the given PubCoin in the points mall, under a category made on first use; returns its id. */
    public synchronized String addMallProduct(String category, String name, int point, int stock) {
        JsonObject c = mallCategories.get(category);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("Id", oid()); c.addProperty("Country", "TW"); c.addProperty("Name", category); c.addProperty("Index", mallCategories.size());
            mallCategories.put(category, c);
        }
        JsonObject p = new JsonObject();
        p.addProperty("Id", oid()); p.addProperty("CategoryId", c.get("Id").getAsString()); p.add("Category", c.deepCopy());
        p.addProperty("Name", name); p.addProperty("Description", ""); p.addProperty("Remark", ""); p.addProperty("StockCount", stock); p.addProperty("ShippingType", -1);
        p.addProperty("CreateDate", now()); p.addProperty("ValidDate", date(new Date(System.currentTimeMillis() + 90L * 24 * 3600 * 1000)).replaceFirst("\\.\\d+Z$", "Z")); // whole seconds: the coupons' date parsers (FunctionUtil.dateParseV6, dateParse) read no fraction
        p.add("ImagePaths", new JsonArray()); p.add("Specification", new JsonArray());
        JsonObject ex = new JsonObject();
        ex.addProperty("Type", 0); ex.addProperty("Point", point); ex.addProperty("Cash", 0);
        JsonArray exs = new JsonArray(); exs.add(ex); p.add("Exchange", exs);
        mallProducts.put(p.get("Id").getAsString(), p);
        return p.get("Id").getAsString();
    }

    /** Makes a points mall product a shipping coupon of the given provider type (GetShippingCoupon's providerType). */
    public synchronized void setMallShipping(String productId, int providerType) { mallProducts.get(productId).addProperty("ShippingType", providerType); }

    /** The recorded payment, courier, points and AI-match calls whose path contains the given text. */
    public List<JsonObject> recorded(String pathPart) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (calls) { for (JsonObject c : calls) if (c.get("Path").getAsString().toLowerCase().contains(pathPart.toLowerCase())) out.add(c); }
        return out;
    }

    /** The account id a token was handed out for, or null. */
    public synchronized Integer userOf(String token) { return token == null ? null : tokens.get(token); }

    // ---------------------------------------------------------------- helpers

    static String now() { return date(new Date()); }

    static String date(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** Parses the app's date parameters (ISO with or without millis or zone); null when unreadable. */
    static Date parse(String s) {
        if (s == null || s.isEmpty()) return null;
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(s);
            } catch (Exception ignored) { }
        }
        return null;
    }

    /** A 24-hex id like the ones the app's data carries. */
    static String oid() { return UUID.randomUUID().toString().replace("-", "").substring(0, 24); }

    int nextId() { return seq.incrementAndGet(); }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) { try { return o.get(k).getAsInt(); } catch (Exception e) { return 0; } }
}
