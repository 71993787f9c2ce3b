/*
 * Mutable holder of 25 String fields, each with one getter and one setter that store and return
 * the value unchanged. Nothing is validated, converted or defaulted, so a field that was never set
 * reads as null. Most accessors are public, but a few are package-private. Code outside this
 * package can neither read nor write those values, and it can read ProductID but not write it.
 */
package com.mimetor.swapub.notify;

/**
 * Has only the implicit no-argument constructor, so values are filled in one setter at a time.
 */
public class PushMarketingData {

    private String title;
    /**
     * Stored apart from title; no accessor links the two or falls back from one to the other.
     */
    private String pushTitle;
    private String body;
    private String isType;
    /**
     * Held as a String like every other field; no parsing into another type happens here.
     */
    private String isFireBasePush;
    /**
     * Fields with capitalised names are set by setters whose parameters differ only in case, so
     * the assignment needs no this prefix.
     */
    private String WebUrl;
    private String SearchID;
    private String ProductID;
    private String profileid;
    private String clubmainpage;
    private String clublistpage;
    private String clubtopicpage;
    private String cateoryid;
    private String wish;
    private String wishid;
    private String ImageUrl;
    private String SearchKey;
    private String inAppBroWser;
    private String broWser;
    private String webView;
    private String ClubID;
    private String topicID;
    private String pushId;
    private String filterDate;
    private String hastTag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getIsFireBasePush() {
        return isFireBasePush;
    }

    public void setIsFireBasePush(String isFireBasePush) {
        this.isFireBasePush = isFireBasePush;
    }

    /**
     * Package-private, as are the WebUrl, SearchID, ImageUrl and SearchKey accessors below.
     */
    String getIsType() {
        return isType;
    }

    void setIsType(String isType) {
        this.isType = isType;
    }

    String getWebUrl() {
        return WebUrl;
    }

    void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    String getSearchID() {
        return SearchID;
    }

    void setSearchID(String searchID) {
        SearchID = searchID;
    }

    public String getProductID() {
        return ProductID;
    }

    /**
     * This setter is package-private, while its getter above is public.
     */
    void setProductID(String productID) {
        ProductID = productID;
    }

    String getImageUrl() {
        return ImageUrl;
    }

    void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    String getSearchKey() {
        return SearchKey;
    }

    void setSearchKey(String searchKey) {
        SearchKey = searchKey;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getProfileid() {
        return profileid;
    }

    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    public String getClubmainpage() {
        return clubmainpage;
    }

    public void setClubmainpage(String clubmainpage) {
        this.clubmainpage = clubmainpage;
    }

    public String getClublistpage() {
        return clublistpage;
    }

    public void setClublistpage(String clublistpage) {
        this.clublistpage = clublistpage;
    }

    public String getClubtopicpage() {
        return clubtopicpage;
    }

    public void setClubtopicpage(String clubtopicpage) {
        this.clubtopicpage = clubtopicpage;
    }

    public String getCateoryid() {
        return cateoryid;
    }

    public void setCateoryid(String cateoryid) {
        this.cateoryid = cateoryid;
    }

    public String getWish() {
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getWishid() {
        return wishid;
    }

    public void setWishid(String wishid) {
        this.wishid = wishid;
    }

    public String getClubID() {
        return ClubID;
    }

    public void setClubID(String clubID) {
        ClubID = clubID;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getInAppBroWser() {
        return inAppBroWser;
    }

    public void setInAppBroWser(String inAppBroWser) {
        this.inAppBroWser = inAppBroWser;
    }

    public String getBroWser() {
        return broWser;
    }

    public void setBroWser(String broWser) {
        this.broWser = broWser;
    }

    public String getWebView() {
        return webView;
    }

    public void setWebView(String webView) {
        this.webView = webView;
    }

    /**
     * Kept as plain text, with no date parsing or format check.
     */
    public String getFilterDate() {
        return filterDate;
    }

    public void setFilterDate(String filterDate) {
        this.filterDate = filterDate;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getHastTag() {
        return hastTag;
    }

    public void setHastTag(String hastTag) {
        this.hastTag = hastTag;
    }
}
