/*
 * Holds app-wide constants and a set of enums that pair each constant with an int or string code.
 * Most of these enums also offer a static getValue overload that turns a code back into a
 * constant. It scans values() in declaration order, returns the first match and falls back to a
 * chosen default constant instead of null or an exception. HTTP_CODE is a single static LiveData
 * for the whole process, so any component can publish or observe the latest HTTP status code.
 */
package com.mimetor.swapub.config;

import androidx.lifecycle.MutableLiveData;

public class Config {

    public static final String APP_ID = "TestAppID_1";

    public static final String VERSION = "2.27.5";

    /**
     * Standard MIME types for a JSON request body and a URL-encoded form body.
     */
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";

    /**
     * One static LiveData instance shared across the process. It starts with no value, so
     * getValue() returns null until something sets or posts a code, and observers registered
     * anywhere receive each change.
     */
    public static final MutableLiveData<Integer> HTTP_CODE = new MutableLiveData<>();


    /**
     * Coupon states keyed by int. The lookup maps any unknown code, for example 7, to Note (-1),
     * so callers never receive null.
     */
    public enum MyCouponType {
        old(0)
        , unUsed(1)
        , used(2)
        , expired(3)
        , Note(-1);

        private final int value;

        MyCouponType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MyCouponType getValue(int value) {
            // values() builds a new array on each call, so every lookup allocates and scans
            // linearly; the first match in declaration order wins.
            for (MyCouponType data : MyCouponType.values()) {
                if (data.value == (value)) {
                    return data;
                }
            }
            return Note;
        }
    }

    /**
     * Payment codes start at 1 and 0 is not a member, so getValue(0) returns Note.
     */
    public enum PaymentType {
        store(1)
        , creditCard(2)
        , VirtualAccount(3)
        , Note(-1);

        private final int value;

        PaymentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PaymentType getValue(int value) {
            for (PaymentType data : PaymentType.values()) {
                if (data.value == (value)) {
                    return data;
                }
            }
            return Note;
        }
    }

    /**
     * Each constant carries a display text rather than a number.
     */
    public enum ConvenienceStoreShippingStatus {
        AlreadySendWaitDelivery("已寄件")
        , Delivering("運送中")
        , AlreadyArriveStore("配達取件門市")
        , AlreadyPickUp("取件成功")
        , DeliveringShipmentException("配送異常，請洽物流業者退貨")
        , Returning("逾期未取退回寄件門市中")
        , AlreadyArriveReturnStore("已退回寄件門市")
        , AlreadyReturned("寄件人完成取退貨")
        , ReturningShipmentException("配送異常，請洽物流業者其他狀況")
        , Note("配送異常，請洽物流業者");

        private final String value;

        ConvenienceStoreShippingStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches on the constant name, not on the display text: getValue("Delivering") returns
         * Delivering, but passing Delivering's display text finds no equal name and yields Note.
         * Matching is case-sensitive, and a null argument also yields Note because equals(null) is
         * false.
         */
        public static ConvenienceStoreShippingStatus getValue(String getValue) {
            for (ConvenienceStoreShippingStatus data : ConvenienceStoreShippingStatus.values()) {
                if (data.name().equals(getValue)) {
                    return data;
                }
            }
            return Note;
        }
    }


    /**
     * None (-1) and ERROR (99) are separate members, so a lookup keeps an explicit -1 apart from
     * an unknown code: getValue(-1) gives None, while getValue(5) gives ERROR.
     */
    public enum ShippingProviderType {
        None(-1)
        , Seven(0)
        , LalaMove(1)
        , FamilyMart(2)
        , Hilife(3)
        , Cas(4)
        , ERROR(99);

        private final int value;

        ShippingProviderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ShippingProviderType getValue(int getValue) {
            for (ShippingProviderType data : ShippingProviderType.values()) {
                if (data.getValue() == (getValue)) {
                    return data;
                }
            }
            return ERROR;
        }
    }


    /**
     * Codes 0 to 6 plus ERROR at 99. Both getValue(99) and getValue(7) return ERROR, so a caller
     * cannot tell an explicit 99 from an unrecognised code.
     */
    public enum ChangeOrderUIStatus {

        /// <summary>
        /// 無狀態
        /// </summary>
        Old(0)
        , ToBeAgreed(1)

        /// <summary>
        /// 待付款
        /// </summary>
        , Pendingpayment(2)

        /// <summary>
        /// 待交貨
        /// </summary>
        , ToBeProduct(3)

        /// <summary>
        /// 待取貨
        /// </summary>
        , ToBeGetProduct(4)

        /// <summary>
        /// 已完成
        /// </summary>
        , Completed(5)

        /// <summary>
        /// 已取消
        /// </summary>
        , Cancelled(6)

        , ERROR(99);

        private final int value;

        ChangeOrderUIStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ChangeOrderUIStatus getValue(int getValue) {
            for (ChangeOrderUIStatus data : ChangeOrderUIStatus.values()) {
                if (data.getValue() == (getValue)) {
                    return data;
                }
            }
            return ERROR;
        }
    }


    /**
     * Uses the same codes 0 through 15 as MyPoint below, but names 16 and 17 AdProductFast and
     * EditProduct where MyPoint has COPY and EDIT. Converting between the two enums by int code
     * keeps them aligned, while converting by constant name breaks for those two.
     */
    public enum PointSendType {

        /// <summary>
        /// 直購模式交易完成
        /// </summary>
        DirectPurchaseDeal(0)

        /// <summary>
        /// 完成以物易物交易
        /// </summary>
        , ChangeDeal(1)

        /// <summary>
        /// 新增交易品項評分
        /// </summary>
        , Rating(2)

        /// <summary>
        /// 使用者評分達4星以上且有填寫配送時間
        /// </summary>
        , UsedDelivery(3)

        /// <summary>
        /// 使用AI媒合，且當次媒合成功，且配對成功後不是被用戶手動解除成果的。
        /// </summary>
        , ManualDealWithAI(4)

        , AutoDealWithAI(5)

        /// <summary>
        /// 中獎邀請好友任一人認證成功
        /// </summary>
        , MGMBeInvite(6)

        /// <summary>
        /// 邀請好友註冊認證成功
        /// </summary>
        , MGM(7)

        /// <summary>
        /// 認證email
        /// </summary>
        , VerifyEmail(8)

        , VerifyOTP(9)


        /// <summary>
        /// 第一次填寫性別跟生日或任一種
        /// </summary>
        , SupplySexAndBirth(10)

        /// <summary>
        /// 開啟mypay功能
        /// </summary>
        , OpenMypayFunction(11)

        /// <summary>
        /// 綁定Beanfun帳號
        /// </summary>
        , BindDorlelio(12)

        /// <summary>
        /// 填寫問題與回饋 
        /// </summary>
        , MarketingCampaignFeedback(13)


        , CustomerCompensate(14)
        
        /// <summary>
        /// 廣告領取點數
        /// </summary>
        , AdReword(15)

        /// <summary>
        /// 快速刊登(不包含編輯)
        /// </summary>
        , AdProductFast(16)

        /// <summary>
        /// 編輯商品
        /// </summary>
        , EditProduct(17)

        , ERROR(99);

        private final int value;

        PointSendType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PointSendType getValue(int getValue) {
            for (PointSendType data : PointSendType.values()) {
                if (data.getValue() == (getValue)) {
                    return data;
                }
            }
            return ERROR;
        }
    }


    /**
     * Maps screen placements to ad unit identifier strings.
     */
    public enum GoogleAdsCode {

        copy("YOUR_ADMOB_AD_UNIT_ID_COPY")

        , edit_product("YOUR_ADMOB_AD_UNIT_ID_EDIT_PRODUCT")

        , product("YOUR_ADMOB_AD_UNIT_ID_PRODUCT")

        , change("YOUR_ADMOB_AD_UNIT_ID_CHANGE")

        , ai_change("YOUR_ADMOB_AD_UNIT_ID_AI_CHANGE")

        , search("YOUR_ADMOB_AD_UNIT_ID_SEARCH")

        , notify("YOUR_ADMOB_AD_UNIT_ID_NOTIFY")

        , ai("YOUR_ADMOB_AD_UNIT_ID_AI")

        , notifycation("YOUR_ADMOB_AD_UNIT_ID_NOTIFY")

        , fair("YOUR_ADMOB_AD_UNIT_ID_FAIR")

        , wish("YOUR_ADMOB_AD_UNIT_ID_WISH")

        , product_body("YOUR_ADMOB_AD_UNIT_ID_PRODUCT_BODY")

        , profile("YOUR_ADMOB_AD_UNIT_ID_PROFILE")


        , private_message_detail("YOUR_ADMOB_AD_UNIT_ID_PRIVATE_MESSAGE_DETAIL")

      , private_message_list("YOUR_ADMOB_AD_UNIT_ID_PRIVATE_MESSAGE_LIST")

        , background("YOUR_ADMOB_AD_UNIT_ID_BACKGROUND")

        , profile_product_other("YOUR_ADMOB_AD_UNIT_ID_PROFILE_PRODUCT_OTHER")


        , profile_wish_other("YOUR_ADMOB_AD_UNIT_ID_PROFILE_WISH_OTHER")

        , search_product_other("YOUR_ADMOB_AD_UNIT_ID_SEARCH_PRODUCT_OTHER")

        , search_wish_other("YOUR_ADMOB_AD_UNIT_ID_SEARCH_WISH_OTHER")

        , search_user_other("YOUR_ADMOB_AD_UNIT_ID_SEARCH_USER_OTHER")

        /// <summary>
      /// test
      /// </summary>
        , test_code("ca-app-pub-3940256099942544/6300978111");


        private final String value;

        GoogleAdsCode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Compares the stored identifier, not the constant name, and returns test_code when
         * nothing matches. Because notify and notifycation hold the same string, looking up that
         * string always returns notify, the earlier constant. A null argument also falls through
         * to test_code, since equals(null) is false.
         */
        public static GoogleAdsCode getValue(String getValue) {
            for (GoogleAdsCode data : GoogleAdsCode.values()) {
                if (data.getValue().equals(getValue)) {
                    return data;
                }
            }
            return test_code;
        }
    }


    /**
     * Keys for configuration switches. For every constant except ERROR, the value equals the
     * constant's own name, so a lookup by value and a lookup by name agree.
     */
    public enum ServerConfigType {
        /// <summary>
        /// 設定search_image圖片 跟product_detail圖片cache機制
        /// </summary>
        launch_sdwebimage("launch_sdwebimage")

        /// <summary>
        /// 設定AppGPS權限
        /// </summary>
        , launch_gps_option("launch_gps_option")


        , launch_bonus("launch_bonus")

        /// <summary>
        /// 設定提醒無名氣泡上架日期
        /// </summary>
        , remind_bubble_release_date("remind_bubble_release_date")

        /// <summary>
        /// 設定是否開啟云鼎、私訊履約保證機制
        /// </summary>
        , launch_performance_bond_gamapay("launch_performance_bond_gamapay")


        /// <summary>
        /// 設定是否開啟Suntech、刷卡履約保證機制
        /// </summary>
        , launch_performance_bond_suntech_creditcard("launch_performance_bond_suntech_creditcard")

        /// <summary>
        /// 設定是否開啟7-11、逾期保證機制
        /// </summary>
        , launch_711_announcement("launch_711_announcement")


        /// <summary>
        /// 設定PartialAddMenuFragment 是否要顯示邀請好友機制
        /// </summary>
        , launch_fastlinkmenu_invite("launch_fastlinkmenu_invite")


        , launch_wish_image_search("launch_wish_image_search")


        , launch_phone_login("launch_phone_login")


        , launch_nearby("launch_nearby")


        /// <summary>
        /// 手續費回饋
        /// </summary>
        , fee_discount_percent("fee_discount_percent")


        , force_update("force_update")

        , force_updater("force_updater")


        , web_game_version("web_game_version")

        , force_update_ios("force_update_ios")

        , force_update_android("force_update_android")

        , server_imagesearch_isenable("server_imagesearch_isenable")

        , comment_polling_isenable("comment_polling_isenable")

        , deeplink_update("deeplink_update")


        , AD_ProductInfo("AD_ProductInfo")

        , AD_Search("AD_Search")

        , AD_Search_Product("AD_Search_Product")

        , AD_Search_WishList("AD_Search_WishList")

        , AD_Search_ProFileList("AD_Search_ProFileList")


        , AD_Add_Camera_PageOne("AD_Add_Camera_PageOne")

        , AD_Propose_Change("AD_Propose_Change")

        , AD_AI_Propose_Change("AD_AI_Propose_Change")

        , AD_MainPage("AD_MainPage")

        , AD_WishList("AD_WishList")


        , AD_ProductInfoMiddle("AD_ProductInfoMiddle")

        , AD_Profile("AD_Profile")

        , AD_CommentDetail("AD_CommentDetail")

      , AD_CommentList("AD_CommentList")

        , AD_Background("AD_Background")

        , AD_ProfileMoreProduct("AD_ProfileMoreProduct")

        , AD_ProfileWish("AD_ProfileWish")


        , ERROR("");


        private final String value;

        ServerConfigType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * An unrecognised key such as "launch_unknown" returns ERROR. Matching is case-sensitive,
         * so "ad_mainpage" does not find AD_MainPage.
         */
        public static ServerConfigType getValue(String getValue) {
            for (ServerConfigType data : ServerConfigType.values()) {
                if (data.getValue().equals(getValue)) {
                    return data;
                }
            }
            return ERROR;
        }
    }


    /**
     * This enum has no separate error member, so its lookup falls back to Normal. An unknown code
     * such as 5 therefore comes back the same as 0.
     */
    public enum UserUnitType {
        Normal(0)
        , Business(1)
        , Public_Welfare(2);

        private final int value;

        UserUnitType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static UserUnitType getValue(int getValue) {
            for (UserUnitType data : UserUnitType.values()) {
                if (data.getValue() == (getValue)) {
                    return data;
                }
            }
            return Normal;
        }
    }

    /**
     * OTHER at -99 is the fallback for any code other than 0 and 1.
     */
    public enum EnumChangeType {

        /// <summary>
        /// 一般之物易物
        /// </summary>
        Normal(0)

        /// <summary>
        /// AI媒合之物易物
        /// </summary>
        , AIMatch(1)

        , OTHER(-99);

        private final int value;

        EnumChangeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static EnumChangeType getValue(int getValue) {
            for (EnumChangeType data : EnumChangeType.values()) {
                if (data.getValue() == (getValue)) {
                    return data;
                }
            }
            return OTHER;
        }
    }

    /**
     * The block comments split the codes into two ranges, 0 to 17 and 100 to 105. Any code between
     * them, for example 50, returns OTHER.
     */
    public enum MyPoint {

        /* 換點 */

        /// <summary>
        /// 直購模式交易完成
        /// </summary>
        DirectPurchaseDeal(0)

        /// <summary>
        /// 完成以物易物交易
        /// </summary>
        , ChangeDeal(1)

        /// <summary>
        /// 新增交易品項評分
        /// </summary>
        , Rating(2)

        /// <summary>
        /// 使用者評分達4星以上且有填寫配送時間
        /// </summary>
        , UsedDelivery(3)

        /// <summary>
        /// 使用AI媒合，且當次媒合成功，且配對成功後不是被用戶手動解除成果的。
        /// </summary>
        , ManualDealWithAI(4)

        , AutoDealWithAI(5)

        /// <summary>
        /// 中獎邀請好友任一人認證成功
        /// </summary>
        , MGMBeInvite(6)

        /// <summary>
        /// 邀請好友註冊認證成功
        /// </summary>
        , MGM(7)

        /// <summary>
        /// 認證email
        /// </summary>
        , VerifyEmail(8)

        , VerifyOTP(9)


        /// <summary>
        /// 第一次填寫性別跟生日或任一種
        /// </summary>
        , SupplySexAndBirth(10)

        /// <summary>
        /// 開啟mypay功能
        /// </summary>
        , OpenMypayFunction(11)

        /// <summary>
        /// 綁定Beanfun帳號
        /// </summary>
        , BindDorlelio(12)

        /// <summary>
        /// 填寫問題與回饋 
        /// </summary>
        , MarketingCampaignFeedback(13)


        , CustomerCompensate(14)

        , AdReword(15)

        , COPY(16)

        , EDIT(17)

        /* 點數消費 */

        , Logistics_fee_discount(100)

        , Increase_exposure(101)

        , Super_quarter_fee_card(102)

        , Exchange_goods(103)

        /// <summary>
        /// 購買高額物品
        /// </summary>
        , Purchase_goods_at_a_premium(104)

        , Edit_Product(105)


        , OTHER(-99);


        private final int value;

        MyPoint(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MyPoint getValue(int getValue) {
            for (MyPoint data : MyPoint.values()) {
                if (data.getValue() == (getValue)) {
                    return data;
                }
            }
            return OTHER;
        }
    }

    /**
     * Offers only the forward getValue and no static lookup from an int. Codes jump from 1 to 11,
     * so ordinal() does not equal the code: USER_USED has ordinal 2 but code 11.
     */
    public enum MyExcchange {

        None(0),
        NEW(1),
        USER_USED(11),
        USED(12),
        DELETEED(13);


        private final int value;

        MyExcchange(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }


    /**
     * RESULT_REGISTERED is the only positive code; the others are 0 or negative. getValue maps
     * anything unlisted, such as -4, to OTHER_ERROR.
     */
    public enum Register {


        RESULT_FAIL(0),
        RESULT_REGISTERED(1),
        RESULT_NAME_DUPLICATED(-1),
        RESULT_EMAIL_REGISTERED(-2),
        RESULT_WRONG_EMAIL_FORMAT(-3),
        OTHER_ERROR(-99),
        RESULT_ILLEGAL_STRING(-9999);

        private final int value;

        Register(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Register getValue(int getValue) {
            for (Register data : Register.values()) {
                if (data.getValue() == (getValue)) {
                    return data;
                }
            }
            return OTHER_ERROR;
        }
    }


    /**
     * Every code here is negative, and the codes skip values such as -3 and -7. The lookup maps
     * those, and any non-negative code, to OTHER_ERROR.
     */
    public enum PeformLogon {
        RESULT_LoginError_Mail(-1),
        RESULT_LoginError_Password(-2),
        RESULT_LoginError_Account_Lock(-6),
        RESULT_LoginError_Mail_Not_Verified(-8),
        PHONE_ASSOCIATED_MULTI_ACCOUNT(-9),
        OTHER_ERROR(-99);

        private final int value;

        PeformLogon(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PeformLogon getValue(int getValue) {
            for (PeformLogon data : PeformLogon.values()) {
                if (data.getValue() == (getValue)) {
                    return data;
                }
            }
            return OTHER_ERROR;
        }
    }

    /**
     * The codes are the strings "1" and "2" rather than ints, and there is no reverse lookup.
     */
    public enum UploadAvatar {
        AVATAR("1"),
        COVER("2");

        private final String value;

        UploadAvatar(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The codes are not contiguous (0, 1, 2, 4, 7, 8), so ordinal() and getValue() differ from
     * TWITTER onward. There is no reverse lookup.
     */
    public enum LoginType {
        None(0),
        SWAPUB(1),
        FACEBOOK(2),
        TWITTER(4),
        GOOGLE(7),
        DORLELIO(8);

        private final int value;

        LoginType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
