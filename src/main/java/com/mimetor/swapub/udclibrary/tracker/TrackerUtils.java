/*
 * Holds the text labels for tracked screens, user actions, event categories and event labels, plus
 * two key names. Nothing here runs, so there is no call order or shared mutable state to respect.
 * Every member is a public static final String set from a literal, which makes each a compile-time
 * constant that javac copies into the classes that read it, so a changed value reaches other
 * modules only after they are recompiled. Values compare as exact, case-sensitive text, and
 * members with equal text are the same interned String object, so == and equals agree on them.
 */
package com.mimetor.swapub.udclibrary.tracker;

/**
 * Serves only as a holder for constants: it declares no methods and no instance fields, so an
 * object made through the implicit public constructor carries no state, and callers reach the
 * members through the class name.
 */
public class TrackerUtils {
    // Screen
    public static final String KEY_CURRENT_VIEWNAME = "KEY_CURRENT_VIEWNAME";
    /**
     * Its text differs from KEY_CURRENT_VIEWNAME, so both can sit in one key-value store at once
     * without one entry replacing the other.
     */
    public static final String KEY_LAST_VIEWNAME = "KEY_LAST_VIEWNAME";
    /**
     * For constants without a prefix the value repeats the constant name letter for letter, so
     * LanguageView holds "LanguageView" and a name found in collected data leads back to its
     * constant by plain text search. DealRecordView further down is the one unprefixed constant
     * whose text differs from its name.
     */
    public static final String LanguageView = "LanguageView";//選擇語言頁
    public static final String CurrencyView = "CurrencyView";//選擇貨幣頁
    public static final String WelcomeView = "WelcomeView";//教學頁面
    public static final String LoginView = "LoginView";//登入頁面
    public static final String SignUpView = "SignUpView";//註冊頁面
    public static final String WaitEmailVerifyView = "WaitEmailVerifyView";//等信箱驗證
    /**
     * NearbyView's text is also the start of the three NearbyView_ categories near the end of the
     * class, so startsWith(NearbyView) is true for this screen and those three events, but not for
     * NearbyListView or its click category.
     */
    public static final String NearbyView = "NearbyView";//雷達頁
    public static final String NearbyListView = "NearbyListView";//列表頁
    public static final String SearchImageView = "SearchImageView";//以圖搜商品
    public static final String CategoriesView = "CategoriesView";//分類
    public static final String CreateTopicView = "CreateTopicView";//創建個人版
    public static final String PrivateMessageListView = "PrivateMessageListView";//聊天首頁
    public static final String PrivateMessageView = "PrivateMessageView";//聊天頁
    public static final String PrivateMessagePhotoView = "PrivateMessagePhotoView";//大圖片
    /**
     * A few screen values, this one among them, end in Info instead of View; since the text equals
     * the name, they are recorded without any View ending, and a filter on endsWith(View) leaves
     * them out.
     */
    public static final String EditWishInfo = "EditWishInfo";//編輯wish
    public static final String DeliveryGetView = "DeliveryGetView";//面交資訊
    public static final String DeliveryInquiryView = "DeliveryInquiryView";//詢問面交費用
    public static final String DeliveryCreateView = "DeliveryCreateView";//建立速遞訂單
    /**
     * Neither profile screen value is the start of the ProfileView_ category texts further down,
     * because My or OtherUser sits between Profile and View; grouping those buttons with these
     * screens by prefix needs the shorter stem Profile.
     */
    public static final String ProfileMyView = "ProfileMyView";//自己版
    public static final String ProfileOtherUserView = "ProfileOtherUserView";//他人版
    public static final String AvatarPhotoView = "AvatarPhotoView";//大頭照
    public static final String ProductPhotoView = "ProductPhotoView";//商品大圖
    public static final String WishPhotoView = "WishPhotoView";//wish大圖
    public static final String FindClubView = "FindClubView";//搜尋俱樂部
    public static final String SearchView = "SearchView";//搜尋
    public static final String FollowView = "FollowView";//關注//粉絲
    public static final String MemberListView = "MemberListView";//粉絲/追蹤
    /**
     * From here down to WishWillView the screen names are in ascending ASCII order; adding a new
     * one in sequence puts an accidental duplicate right next to its twin, where it is easy to
     * see.
     */
    public static final String AddWishInfo = "AddWishInfo";
    public static final String ApplyView = "ApplyView";
    public static final String CashFlowInvoiceView = "CashFlowInvoiceView";
    public static final String ChangePasswordView = "ChangePasswordView";
    public static final String ClubInfoView = "ClubInfoView";
    public static final String ClubMemberSearchView = "ClubMemberSearchView";
    public static final String ClubSearchView = "ClubSearchView";
    public static final String ConfirmDealView = "ConfirmDealView";
    public static final String CongratulationsView = "CongratulationsView";
    public static final String CreateClubView = "CreateClubView";
    public static final String EditProductInfo = "EditProductInfo";
    public static final String EditProfileView = "EditProfileView";
    public static final String EvaluateRecordView = "EvaluateRecordView";
    public static final String EvaluateView = "EvaluateView";
    public static final String FairView = "FairView";
    public static final String ForgotPasswordView = "ForgotPasswordView";
    public static final String GamaPayInfoView = "GamaPayInfoView";
    public static final String HelpsView = "HelpsView";
    public static final String ListCategoryAndLanguageView = "ListCategoryAndLanguageView";
    public static final String MenuView = "MenuView";
    public static final String MyClubView = "MyClubView";
    /**
     * DealRecordView, declared in the deal section, holds this same text, so screen events sent
     * through either constant are recorded under one name and refer to the same interned object.
     */
    public static final String MyDealView = "MyDealView";
    public static final String MyRecordView = "MyRecordView";
    public static final String NotificationOfficalView = "NotificationOfficalView";
    public static final String NotificationView = "NotificationView";
    /**
     * Its text starts with OTP, the whole value of CATEGORY_OTP, as do OTPVerifyView and the OTPOK
     * action, so a startsWith test on the OTP category value matches four values in this class.
     */
    public static final String OTPView = "OTPView";
    public static final String PushNotifyView = "PushNotifyView";
    public static final String SettingShareToView = "SettingShareToView";
    /**
     * This value is the start of the two SettingView_Notification_ categories, though not of
     * SettingShareToView above, which diverges after Setting; a prefix test on SettingView_ with
     * the underscore selects only those two notification settings.
     */
    public static final String SettingView = "SettingView";
    public static final String TopicMessageInfoView = "TopicMessageInfoView";
    public static final String TopicSearchView = "TopicSearchView";
    public static final String WishInfoView = "WishInfoView";
    public static final String WishWillView = "WishWillView";

    // Product
    public static final String AddWishFromGoogleImage = "AddWishFromGoogleImage";//加入心願 選圖
    public static final String ACTION_PhotoFromGoogleImage = "PhotoFromGoogleImage";//檢視 Google 圖像
    /**
     * Its text begins with Offer, the full value of CATEGORY_Offer, so startsWith on that category
     * value accepts this screen; endsWith(OfferView) would also take ConfirmOfferView.
     */
    public static final String OfferView = "OfferView";//Offer
    public static final String ClubLandingPageView = "ClubLandingPageView";//俱樂部
    public static final String TopicInfoView = "TopicInfoView";//討論串
    public static final String ClubTopicPhotoView = "ClubTopicPhotoView";//俱樂部文章圖
    public static final String ClubTopicMessagePhotoView = "ClubTopicMessagePhotoView";//俱樂部評論圖
    public static final String ClubTopicReplyPhotoView = "ClubTopicReplyPhotoView";//俱樂部回覆圖
    public static final String ConfirmOfferView = "ConfirmOfferView";//確認 Offer
    public static final String ProductHashTagView = "ProductHashTagView";//(物品)中用HashTag搜尋商品
    public static final String WishWallView = "WishWallView";//Wish牆的無氣泡模式
    public static final String ProductInfoView = "ProductInfoView";//商品詳細資料
    /**
     * Kept apart from OTPView in the Screen group; the two texts differ after OTP, so each screen
     * is reported under its own name.
     */
    public static final String OTPVerifyView="OTPVerifyView";//OTP驗證身份
    public static final String CATEGORY_SmartMatchMy_Product = "SmartMatchMy_Product";             //"SmartMatchMy_Product"
    /**
     * For prefixed constants the prefix is left out of the value: ACTION_LogOut holds "LogOut",
     * and CATEGORY_ and LABEL_ constants likewise keep only their tail. Constants with different
     * prefixes but the same tail, such as ACTION_Deal and CATEGORY_Deal, therefore hold equal
     * text.
     */
    public static final String ACTION_LogOut = "LogOut";                                         // "LogOut"
    public static final String ACTION_Profile = "Profile";                                           //"Profile"
    /**
     * Comparison of these values is case-sensitive, so text typed elsewhere as Unfollow or
     * unfollow would not equal this constant; passing the constant itself avoids such mismatches.
     * ACTION_UnLike uses the same capitalisation after Un.
     */
    public static final String ACTION_UnFollow = "UnFollow";                                           //"UnFollow"

    /**
     * Both values begin with CashConfirmView_ and differ only after it, so a single prefix test
     * selects exactly this pair of button events and nothing else in the class.
     */
    public static final String CATEGORY_CashConfirmView_QuestionButton = "CashConfirmView_QuestionButton"; // 快速交易 這筆交易有問題 按鈕
    public static final String CATEGORY_CashConfirmView_DealOKButton = "CashConfirmView_DealOKButton"; // 快速交易 這筆交易沒問題 按鈕

    /**
     * Most CATEGORY_ values in this payment block take the shape Screen_Element, for example
     * CashPayView_RefreshButton, so splitting a value at its first underscore yields the screen
     * part. Values built differently, such as TouchPaymentFlowButton, contain no underscore to
     * split on.
     */
    public static final String CashPaymentFlowView = "CashPaymentFlowView"; // 任交賺 付款
    /**
     * The five ShowPayView values here and the five ShowPayInfoView values below use the same five
     * payment-method endings in the same order, so a method can be followed from one group to the
     * other by swapping the middle word; adding a method means adding one value to each group.
     */
    public static final String CATEGORY_CashPayView_ShowPayView_Gamapay = "CashPayView_ShowPayView_Gamapay"; // 任交賺 付款 用遊戲橙付款
    public static final String CATEGORY_CashPayView_ShowPayView_PayPal = "CashPayView_ShowPayView_PayPal"; // 任交賺 付款 用Paypal付款
    public static final String CATEGORY_CashPayView_ShowPayView_Alipay = "CashPayView_ShowPayView_Alipay"; // 任交賺 付款 用支付寶付款
    public static final String CATEGORY_CashPayView_ShowPayView_CreditCard = "CashPayView_ShowPayView_CreditCard"; // 任交賺 付款 用信用卡付款
    /**
     * Its text ends with CreditCard, the same ending as the plain card value above, so an
     * endsWith(CreditCard) test matches both card values in this group; equals is needed to keep
     * them apart.
     */
    public static final String CATEGORY_CashPayView_ShowPayView_SunTech_CreditCard = "CashPayView_ShowPayView_SunTech_CreditCard"; //任交賺 付款 用Sun Tech 信用卡付款

    public static final String CATEGORY_CashPayView_ShowPayInfoView_Gamapay = "CashPayView_ShowPayInfoView_Gamapay"; // 任交賺 輸入遊戲橙付款資料
    public static final String CATEGORY_CashPayView_ShowPayInfoView_PayPal = "CashPayView_ShowPayInfoView_PayPal"; // 任交賺 輸入PayPal付款資料
    public static final String CATEGORY_CashPayView_ShowPayInfoView_Alipay = "CashPayView_ShowPayInfoView_Alipay"; // 任交賺 輸入支付寶付款資料
    public static final String CATEGORY_CashPayView_ShowPayInfoView_CreditCard = "CashPayView_ShowPayInfoView_CreditCard"; // 任交賺 輸入信用卡付款資料
    public static final String CATEGORY_CashPayView_ShowPayInfoView_SunTech_CreditCard = "CashPayView_ShowPayInfoView_SunTech_CreditCard"; // 任交賺 輸入信用(Sun Tech)卡付款資料

    /**
     * In this group the payment method comes before the PayOK ending, the reverse of the
     * ShowPayView order. Each of the seven values ends with _PayOK, so endsWith(_PayOK) selects
     * exactly these seven; the failure value after them ends differently and stays out.
     */
    public static final String CATEGORY_CashPayView_Paypal_PayOK = "CashPayView_Paypal_PayOK"; // 任交賺 付款Paypal付款編號填寫完成 按鈕
    public static final String CATEGORY_CashPayView_Alipay_PayOK = "CashPayView_Alipay_PayOK"; // 任交賺 付款支付寶付款編號填寫完成 按鈕
    public static final String CATEGORY_CashPayView_SunTech_CreditCard_PayOK = "CashPayView_SunTech_CreditCard_PayOK"; // 任交賺 付款信用卡(Sun Tech)付款編號填寫完成 按鈕
    /**
     * This value and the next share the text of the value above up to CreditCard_, then insert Fee
     * or PerformanceBond before PayOK, so a startsWith test on that shared stem picks all three
     * card completion values and each still ends with _PayOK.
     */
    public static final String CATEGORY_CashPayView_SunTech_CreditCard_Fee_PayOK = "CashPayView_SunTech_CreditCard_Fee_PayOK"; // 任交賺 付款信用卡(Sun Tech)付款編號填寫完成 按鈕
    public static final String CATEGORY_CashPayView_SunTech_CreditCard_PerformanceBond_PayOK= "CashPayView_SunTech_CreditCard_PerformanceBond_PayOK"; // 任交賺 付款任交賺(Sun Tech)付款編號填寫完成 按鈕
    public static final String CATEGORY_CashPayView_CreditCard_PayOK = "CashPayView_CreditCard_PayOK"; // 任交賺 付款信用卡付款編號填寫完成 按鈕
    public static final String CATEGORY_CashPayView_Gamapay_PayOK = "CashPayView_Gamapay_PayOK"; // 任交賺 付款遊戲橙付款編號填寫完成 按鈕
    /**
     * PayOK appears in the middle of this text, so contains(PayOK) would count it among the
     * completions while endsWith(_PayOK) does not.
     */
    public static final String CATEGORY_CashPayView_PayOK_Send_Fail = "CashPayView_PayOK_Send_Fail"; // 任交賺 付款之後 送出資料失敗

    /**
     * Each cancel value in this group has a _Confirm twin whose text is the cancel text plus that
     * suffix, so the cancel value is always a prefix of its confirmation, and the two must be
     * compared with equals to be counted separately.
     */
    public static final String CATEGORY_CashPayView_CancelPaymentFlow_Gamapay = "CashPayView_CancelPaymentFlow_Gamapay"; // 任交賺 付款 對遊戲橙點選取消
    public static final String CATEGORY_CashPayView_CancelPaymentFlow_Gamapay_Confirm = "CashPayView_CancelPaymentFlow_Gamapay_Confirm"; // 任交賺 付款 對遊戲橙點選取消確定
    /**
     * CashPayView_ (12 characters) plus CancelPaymentFlowByBothSideWaiting (34) plus _For_Deposit
     * (12) gives 58 characters here; _Confirm adds 8 more for 66 in the twin below, the longest
     * value in this class.
     */
    public static final String CATEGORY_CashPayView_CancelPaymentFlowByBothSideWaiting_For_Deposit = "CashPayView_CancelPaymentFlowByBothSideWaiting_For_Deposit"; // 任交賺 付款 雙方等待對方存入履約金 取消交易
    public static final String CATEGORY_CashPayView_CancelPaymentFlowByBothSideWaiting_For_Deposit_Confirm = "CashPayView_CancelPaymentFlowByBothSideWaiting_For_Deposit_Confirm"; // 任交賺 付款 雙方等待對方存入履約金 取消交易 取消交易
    public static final String CATEGORY_CashPayView_CancelPaymentFlow_SunTech_CreditCard = "CashPayView_CancelPaymentFlow_SunTech_CreditCard"; // 任交賺 付款 對信用卡(Sun Tech)點選取消
    public static final String CATEGORY_CashPayView_CancelPaymentFlow_SunTech_CreditCard_Confirm = "CashPayView_CancelPaymentFlow_SunTech_CreditCard_Confirm"; // 任交賺 付款 對信用卡(Sun Tech)點選取消確定
    /**
     * This plain cancel text is a prefix of all six cancel values above it, so startsWith on it
     * counts the button together with every method-specific cancel and confirmation, while equals
     * counts only this button.
     */
    public static final String CATEGORY_CashPayView_CancelPaymentFlow = "CashPayView_CancelPaymentFlow"; // 任交賺 付款 取消按鈕


    /**
     * Its text is a prefix of the matching _PayOK completion value, so a startsWith test on this
     * button value also accepts that completion; the plain credit-card button on the next line has
     * the same relation to its own completion.
     */
    public static final String CATEGORY_CashPayView_Alipay = "CashPayView_Alipay"; // 任交賺 付款 點選支付寶按鈕
    public static final String CATEGORY_CashPayView_CreditCard = "CashPayView_CreditCard"; // 任交賺 付款 點選信用卡按鈕
    /**
     * The Money and Fee buttons share their text up to the method name and differ only in the last
     * word, which keeps a direct payment apart from a fee payment made with the same method.
     */
    public static final String CATEGORY_CashPayView_PayPal_Money = "CashPayView_PayPal_Money"; // 任交賺 付款 點選PayPal直接付款（美金）按鈕
    public static final String CATEGORY_CashPayView_PayPal_Fee = "CashPayView_PayPal_Fee"; // 任交賺 付款 點選PayPal付款任交賺費用按鈕

    public static final String CATEGORY_CashPayView_RefreshButton = "CashPayView_RefreshButton"; // 任交賺 付款 立即抓取即時匯率按鈕
    /**
     * The Check_UseBP and UseBP values both end in UseBP, but neither starts the other, so an
     * endsWith(UseBP) test is the simple text test that groups the two.
     */
    public static final String CATEGORY_CashPayView_Check_UseBP = "CashPayView_Check_UseBP"; // 任交賺 付款 使用Away Point來降低任交賺費用
    public static final String CATEGORY_CashPayView_UseBP = "CashPayView_UseBP"; // 任交賺 付款 灰色按鈕 使用Away Point來降低任交賺費用

    /**
     * Its text is the CashPaymentFlowView screen value followed by _Close_Button. The help, bonus
     * and bonus-record close buttons use the same screen-plus-suffix shape, so each of those close
     * events prefix-matches its screen value.
     */
    public static final String CATEGORY_CashPaymentFlowView_Close_Button = "CashPaymentFlowView_Close_Button";//快速交易 關閉 X 按鈕
    public static final String CATEGORY_TouchPaymentFlowButton = "TouchPaymentFlowButton"; // 任交賺 點選按鈕
    /**
     * This screen value is the start of both help close values below, the plain one and the
     * InfoIcon one, so startsWith on it returns the screen and both closing buttons.
     */
    public static final String CashFlowHelpView = "CashFlowHelpView"; // 任交賺 主畫面 任交賺好處按鈕
    public static final String CATEGORY_CashPayView_Bonus_Help_Click = "CashPayView_Bonus_Help_Click"; // 任交賺 付款 對Bonus的好處按鈕
    /**
     * Use_Bonus_Button and Edit_Bonus_Button differ only in their first word after the stem, so
     * both end in _Bonus_Button and a match on that ending takes the pair together.
     */
    public static final String CATEGORY_CashPayView_Use_Bonus_Button = "CashPayView_Use_Bonus_Button"; // 任交賺 付款 使用bonus付款按鈕
    public static final String CATEGORY_CashPayView_Edit_Bonus_Button = "CashPayView_Edit_Bonus_Button"; // 任交賺 付款 灰色按鈕 使用bonus付款按鈕
    /**
     * Both this value and TouchPaymentFlowButton start with TouchPaymentFlow, but Help is inserted
     * before Button here, so neither value is a prefix of the other and each is matched only by
     * its own exact text.
     */
    public static final String CATEGORY_TouchPaymentFlowHelpButton = "TouchPaymentFlowHelpButton"; // 任交賺 點選按鈕助說明按鈕
    /**
     * The four NotRelease values form a two-by-two set: a screen part, PrivateMessageView or
     * CongratulationsView, each equal to a screen value in this class, crossed with a side, My or
     * Their. A prefix test on either screen value plus an underscore picks out that screen's pair,
     * and for the congratulations screen it also picks up the delivery button value in the deal
     * section.
     */
    public static final String CATEGORY_PrivateMessageView_MyPaymentFlow_NotRelease = "PrivateMessageView_MyPaymentFlow_NotRelease"; // 任交賺 看到我方已經把錢存進去還沒結束交易
    public static final String CATEGORY_PrivateMessageView_TheirPaymentFlow_NotRelease = "PrivateMessageView_TheirPaymentFlow_NotRelease"; // 任交賺 看到對方已經把錢存進去還沒結束交易
    public static final String CATEGORY_CongratulationsView_MyPaymentFlow_NotRelease = "CongratulationsView_MyPaymentFlow_NotRelease";
    public static final String CATEGORY_CongratulationsView_TheirPaymentFlow_NotRelease = "CongratulationsView_TheirPaymentFlow_NotRelease";
    /**
     * The three invoice values share the CashFlow_Invoice_ stem, which differs from the
     * CashFlowInvoiceView screen text by its underscores, so neither a prefix test nor an equality
     * test links these events to that screen.
     */
    public static final String CATEGORY_CashFlow_Invoice_Donate = "CashFlow_Invoice_Donate"; // 任交賺 發票 捐贈
    public static final String CATEGORY_CashFlow_Invoice_Cancel = "CashFlow_Invoice_Cancel"; // 任交賺 發票 (三聯式)取消按鈕
    public static final String CATEGORY_CashFlow_Invoice_Confirm = "CashFlow_Invoice_Confirm"; // 任交賺 發票 (三聯式)確定按鈕
    public static final String CATEGORY_UseBonusView_Close_Button = "UseBonusView_Close_Button"; // 任交賺 使用bonus doge 按叉叉
    public static final String CATEGORY_CashFlowHelpView_Close_Button = "CashFlowHelpView_Close_Button";    // 任交賺 好處 關閉按鈕
    /**
     * Declared after the close value and before the confirm values that extend its text. Every
     * initialiser is a literal, so declaration order has no effect and members can be reordered
     * without changing any value.
     */
    public static final String UseBonusView = "UseBonusView";
    public static final String CATEGORY_CashFlowHelpView_InfoIcon_Close_Button = "CashFlowHelpView_InfoIcon_Close_Button"; // 任交賺 好處 關閉按鈕 資訊按鈕
    /**
     * This screen constant and the category below hold the same text, so events sent with either
     * carry one name, the two compare equal, and they cannot both be case labels in one switch
     * statement.
     */
    public static final String SpecialRegionView = "SpecialRegionView"; // 任交賺 禁止使用地區
    public static final String CATEGORY_SpecialRegionView = "SpecialRegionView";
    /**
     * Remind_Confirm_Button shares the UseBonusView_ stem with this value but does not extend it,
     * since Remind comes before Confirm, so a startsWith test on this value matches only itself.
     */
    public static final String CATEGORY_UseBonusView_Confirm_Button = "UseBonusView_Confirm_Button"; // 任交賺 使用bonus doge 確定按鈕
    public static final String CATEGORY_UseBonusView_Remind_Confirm_Button = "UseBonusView_Remind_Confirm_Button"; // 任交賺 記住使用bonus doge 確定按鈕
    //任交賺 供貨
    public static final String CATEGORY_CashSupplyView_AgreeButton = "CashSupplyView_AgreeButton"; // 任交賺 同意按鈕
    public static final String CATEGORY_CashSupplyView_DisagreeButton = "CashSupplyView_DisagreeButton"; // 任交賺 不同意按鈕
    public static final String CATEGORY_CashSupplyView_ChangeButton = "CashSupplyView_ChangeButton"; // 任交賺 修改按鈕
    public static final String CATEGORY_CashSupplyView_BackButton = "CashSupplyView_BackButton"; // 任交賺 返回按鈕
    /**
     * This value and the one on the next line differ by one inserted word, so neither is a prefix
     * of the other and both must be compared exactly.
     */
    public static final String CATEGORY_CashSupplyView_ChangePerformanceBondAmount = "CashSupplyView_ChangePerformanceBondAmount"; // 任交賺 更改寄出履約金確認交易
    public static final String CATEGORY_CashSupplyView_ChangeIntialPerformanceBondAmount = "CashSupplyView_ChangeIntialPerformanceBondAmount"; // 任交賺 更改寄出履約金
    /**
     * This value and the next both end in PerformanceBond, while the two Change values end in
     * PerformanceBondAmount, so endsWith(PerformanceBond) picks these two and leaves the Change
     * values out.
     */
    public static final String CATEGORY_CashSupplyView_ReponsePerformanceBond = "CashSupplyView_ReponsePerformanceBond"; // 任交賺 同意對方提供的履約金
    public static final String CATEGORY_CashSupplyView_AskPerformanceBond = "CashSupplyView_AskPerformanceBond"; // 任交賺 我願意提供履約金

    //任交賺 Credit Card Info
    public static final String CreditCardPayInfoView = "CreditCardPayInfoView";
    public static final String CATEGORY_SunTechCreditCardPayInfoView_Close_Button = "SunTechCreditCardPayInfoView_Close_Button";


    //任交賺  my deal
    public static final String CATEGORY_MyDealViewShowPrivateMessageButton = "MyDealViewShowPrivateMessageButton"; //任交賺 within my deal list, click show the deal private message
    /**
     * Holds MyDealView rather than its own name, so it is the one unprefixed constant whose text
     * differs from its name. It equals the MyDealView constant by equals and by ==.
     */
    public static final String DealRecordView = "MyDealView";
    /**
     * Starts with the CongratulationsView screen text and an underscore, the same stem used by the
     * two congratulations NotRelease values in the payment block.
     */
    public static final String CATEGORY_CongratulationsView_Delivery_Button = "CongratulationsView_Delivery_Button"; //任交賺 congratulationsView view 面交送出紅利金button
    public static final String TrackingView = "TrackingView";
    /**
     * TouchBanner is the whole text of this value and the start of the Category and Country
     * variants below, so startsWith on it counts all three banner kinds while equals counts only
     * this one.
     */
    public static final String CATEGORY_TouchBanner = "TouchBanner"; //觸及活動Banner
    public static final String CATEGORY_TouchBannerCategory = "TouchBannerCategory"; //觸及分類Banner
    public static final String CATEGORY_TouchBannerCountry = "TouchBannerCountry"; //觸及用戶所在地Banner
    /**
     * Shares the Touch start with the banner values, the two TouchPaymentFlow values and the two
     * TouchFromFair values, so startsWith(Touch) is too broad to select menu events alone.
     */
    public static final String CATEGORY_TouchMenuItem = "TouchMenuItem"; //觸及選單項目
    //快速按鈕直接新增
    public static final String CATEGORY_FastLinkMenu_Add_Product = "FastLinkMenu_Add_Product";//功能按鈕 添加產品
    public static final String CATEGORY_FastLinkMenu_Add_Wish="FastLinkMenu_Add_Wish";//功能按鈕 添加wish
    public static final String CATEGORY_FastLinkMenu_Invite="FastLinkMenu_Invite";//功能按鈕 邀請好友
    public static final String CATEGORY_FastLinkMenu_Click_Open="FastLinkMenu_Click_Open";//功能按鈕 點開選單
    /**
     * No screen value in this class equals the ProfileView stem of these three values;
     * ProfileMyView and ProfileOtherUserView both start with Profile but not with ProfileView.
     */
    public static final String CATEGORY_ProfileView_Add_Product = "ProfileView_Add_Product";//個人頁 添加產品
    public static final String CATEGORY_ProfileView_Add_Wish = "ProfileView_Add_Wish";//個人頁 添加wish
    public static final String CATEGORY_ProfileView_Click_Bonus = "ProfileView_Click_Bonus";//個人頁 點擊紅利金
    //邀請好友頁面 新詞
    public static final String InviteFriendsView="InviteFriendsView";//邀請好友頁面
    public static final String CATEGORY_InviteFriend="InviteFriend";//按鈕的點擊事件

    public static final String CATEGORY_InviteFriend_Click_OK="InviteFriend_Click_OK";//新版-按鈕的點擊事件ok

    public static final String InviteFriendsTwitterView="InviteFriendsTwitterView";

    public static final String InviteView="InviteView";

    /**
     * These two end in Click with no underscore, while three other values end in _Click, so
     * endsWith(Click) matches five values and endsWith(_Click) only those three.
     */
    public static final String CATEGORY_PushNotificationClick = "PushNotificationClick";            //"PushNotificationClick" ok
    public static final String CATEGORY_NotificationOfficalClick = "NotificationOfficalClick";                                               //"NotificationOfficalClick" ok

    /**
     * Several ACTION_ values in this run repeat text held by other constants: PrivateMessage and
     * Notification equal the CATEGORY_ values of the same names, and Product and Wish equal
     * LABEL_Product and LABEL_Wish. Each such pair is one object and cannot supply two case labels
     * in one switch.
     */
    public static final String ACTION_UserId = "UserId";                                              //"UserId"
    public static final String ACTION_PrivateMessage = "PrivateMessage";                              //"PrivateMessage"
    public static final String ACTION_WishWall = "WishWall";                                          //"WishWall"
    public static final String ACTION_Product = "Product";                                            //"Product"
    public static final String ACTION_Club = "Club";                                                  //"Club"
    public static final String ACTION_Topic = "Topic";                                                //"Topic"
    public static final String ACTION_Wish = "Wish";                                                  //"Wish"
    public static final String ACTION_Notification = "Notification";                                  //"Notification"
    /**
     * MyDeal is the start of MyDealView and of the MyDealView button value, so a startsWith test
     * on this action also takes that screen and that button; MyClub and MyRecord below relate to
     * MyClubView and MyRecordView the same way.
     */
    public static final String ACTION_MyDeal = "MyDeal";
    public static final String ACTION_Setting = "Setting";
    public static final String ACTION_Language = "Language";
    public static final String ACTION_MyClub = "MyClub";
    public static final String ACTION_MyProfile = "MyProfile";
    public static final String ACTION_MyRecord = "MyRecord";
    public static final String ACTION_Fair = "Fair";
    /**
     * Its text sits inside ListCategoryAndLanguageView but not at the start, so only a contains
     * test links this action to that screen.
     */
    public static final String ACTION_CategoryAndLanguage = "CategoryAndLanguage";
    public static final String ACTION_ClickButton = "ClickButton";
    /**
     * Starts with the PrivateMessageListView screen text plus _Click, so prefix grouping puts it
     * with that screen rather than with PrivateMessageView, whose text is not a prefix of it.
     */
    public static final String CATEGORY_PrivateMessageListView_Click = "PrivateMessageListView_Click";


    /**
     * SmartMatch starts all four smart-match values: this one, SmartMatch_Product,
     * SmartMatchMy_Product and SmartMatchMyWish. Within them the underscore sits in different
     * places in the product and wish forms, so each must be matched by its exact text.
     */
    public static final String CATEGORY_SmartMatchWish = "SmartMatchWish";//Wish的智慧配對點擊次數

    public static final String CATEGORY_SmartMatch_Product = "SmartMatch_Product";//物品的智慧配對點擊次數
    public static final String CATEGORY_SelectCategory = "SelectCategory";//"SelectCategory"
    public static final String CATEGORY_UserInterestByProduct = "UserInterestByProduct";//Booth 中使用者點進商品的數量
    /**
     * ImageDownloadError and ImageDownloadNull share the ImageDownload start and differ only in
     * the last word, so one prefix test counts both image outcomes together.
     */
    public static final String CATEGORY_ImageDownloadError = "ImageDownloadError";//圖片下載錯誤
    public static final String CATEGORY_ImageDownloadNull = "ImageDownloadNull";//圖片下載空圖
    /**
     * The seven PhotoView_ values mirror the seven photo screen values with the word order
     * reversed: PhotoView_Avatar pairs with AvatarPhotoView and PhotoView_Product with
     * ProductPhotoView, so converting between them means moving the subject word rather than
     * adding a suffix.
     */
    public static final String CATEGORY_PhotoView_Avatar = "PhotoView_Avatar";//大頭貼大圖
    public static final String CATEGORY_PhotoView_ClubTopic = "PhotoView_ClubTopic";//俱樂部文章大圖
    public static final String CATEGORY_PhotoView_ClubTopicMessage = "PhotoView_ClubTopicMessage";//俱樂部評論大圖
    public static final String CATEGORY_PhotoView_ClubTopicReply = "PhotoView_ClubTopicReply";//俱樂部回覆大圖
    public static final String CATEGORY_PhotoView_PrivateMessage = "PhotoView_PrivateMessage";//私訊大圖
    public static final String CATEGORY_PhotoView_Product = "PhotoView_Product";//商品大圖
    public static final String CATEGORY_PhotoView_Wish = "PhotoView_Wish";//Wish大圖
    /**
     * Search is a prefix of SearchView and SearchImageView, so a startsWith test on this category
     * also accepts both screen names.
     */
    public static final String CATEGORY_Search = "Search";                                    //"Search"

    //THEME
    public static final String ACTION_FromStep1 = "FromStep1";
    public static final String ACTION_FromStep2 = "FromStep2";
    public static final String ACTION_FromStep3 = "FromStep3";
    public static final String ACTION_FromCashConfirmView = "FromCashConfirmView";
    public static final String ACTION_FromCashPaymentFlowView = "FromCashPaymentFlowView";
    public static final String ACTION_FromPaymentFlowHelpView = "FromPaymentFlowHelpView";
    public static final String ACTION_FromPrivateMessageView = "FromPrivateMessageView";
    /**
     * FromPrivateMessageView is a prefix of this value, and FromSwapCompleteView is likewise a
     * prefix of its _HasPayment form, so these origins must be compared with equals to tell the
     * plain case from the payment case.
     */
    public static final String ACTION_FromPrivateMessageView_HasPayment = "FromPrivateMessageView_HasPayment";
    public static final String ACTION_FromSwapCompleteView = "FromSwapCompleteView";
    public static final String ACTION_FromSwapCompleteView_HasPayment = "FromSwapCompleteView_HasPayment";

    /**
     * Bad and Good are also the texts of LABEL_Bad and LABEL_Good further down, so each ACTION_
     * value here equals its LABEL_ twin by equals and by ==.
     */
    public static final String ACTION_Bad = "Bad";                                              //"Bad"
    public static final String ACTION_Good = "Good";                                            //"Good"

    public static final String ACTION_SwapubUser = "SwapubUser";
    public static final String ACTION_FacebookUser = "FacebookUser";
    public static final String ACTION_TwitterUser = "TwitterUser";
    public static final String ACTION_NewUser = "NewUser";
    public static final String ACTION_FacebookLoginOK = "FacebookLoginOK";                                                           //"FacebookLoginOK" ok
    public static final String ACTION_FacebookSignupOK = "FacebookSignupOK";                                                         //"FacebookSignupOK" ok
    public static final String ACTION_FacebookSignupFailure = "FacebookSignupFailure";                                               //"FacebookSignupFailure" ok
    public static final String ACTION_GoogleLoginOK = "FacebookLoginOK";                                                             //"FacebookLoginOK" ok
    public static final String ACTION_GoogleSignupOK = "FacebookSignupOK";                                                           //"FacebookSignupOK" ok
    public static final String ACTION_GoogleSignupFailure = "FacebookSignupFailure";                                                 //"FacebookSignupFailure" ok
    public static final String ACTION_TwitterLoginOK = "TwitterLoginOK";                                                             //"TwitterLoginOK" ok
    public static final String ACTION_TwitterSignupOK = "TwitterSignupOK";                                                           //"TwitterSignupOK" ok
    public static final String ACTION_TwitterSignupFailure = "TwitterSignupFailure";                                                 //"TwitterSignupFailure" ok
    public static final String ACTION_WeiboLoginOK = "WeiboLoginOK";                                                                 //"WeiboLoginOK" ok
    public static final String ACTION_WeiboSignupOK = "WeiboSignupOK";                                                               //"WeiboSignupOK" ok
    public static final String ACTION_WeiboSignupFailure = "WeiboSignupFailure";                                                     //"WeiboSignupFailure" ok
    public static final String ACTION_FacebookGetUserDataError = "FacebookGetUserDataError";                                         //"FacebookGetUserDataError" ok
    public static final String ACTION_FacebookLoginFailure = "FacebookLoginFailure";                                                 //"FacebookLoginFailure" ok
    public static final String ACTION_GoogleLoginFailure = "FacebookLoginFailure";                                                   //"FacebookLoginFailure" ok
    public static final String ACTION_TwitterLoginFailure = "TwitterLoginFailure";                                                   //"TwitterLoginFailure" ok
    public static final String ACTION_WeiboLoginFailure = "WeiboLoginFailure";                                                       //"WeiboLoginFailure" ok
    /**
     * LoginOK is the tail of every network LoginOK value above, so endsWith(LoginOK) counts
     * network and generic logins together, while equals keeps this generic one alone.
     */
    public static final String ACTION_LoginOK = "LoginOK";                                                                           //"LoginOK" ok
    /**
     * LoginFailure is likewise the tail of each network failure value and the start of the seven
     * LoginFailure_ categories further down, so it matches in both directions; use equals when
     * only this action is meant.
     */
    public static final String ACTION_LoginFailure = "LoginFailure";                                                                 //"LoginFailure" ok
    /**
     * SignupOK and SignupFailure are the tails of the network signup values above in the same way,
     * so the same endsWith and equals rules apply to them.
     */
    public static final String ACTION_SignupOK = "SignupOK";                                                                         //"SignupOK" ok
    public static final String ACTION_SignupFailure = "SignupFailure";                                                               //"SignupFailure" ok
    // OTP
    public static final String CATEGORY_OTP = "OTP";
    /**
     * ReSendPhoneNumber ends with the full text of SendPhoneNumber, so endsWith(SendPhoneNumber)
     * counts first sends and resends together, while equals separates them.
     */
    public static final String ACTION_SendPhoneNumber = "SendPhoneNumber";
    public static final String ACTION_ReSendPhoneNumber = "ReSendPhoneNumber";
    public static final String ACTION_ReSendVerifyEmail = "ReSendVerifyEmail";
    public static final String ACTION_OTPOK = "OTPOK";
    /**
     * CloseOTP is a prefix of CloseOTPVerify on the next line, so the two close actions must be
     * matched with equals to be counted apart.
     */
    public static final String ACTION_CloseOTP = "CloseOTP";
    public static final String ACTION_CloseOTPVerify = "CloseOTPVerify";
    /**
     * UploadOK and UploadFailure, like EditOK and EditFailure below, pair a success ending and a
     * failure ending on one stem, the same OK and Failure convention the sign-in actions use.
     */
    public static final String ACTION_UploadOK = "UploadOK";                                                                         //"UploadOK" ok
    public static final String ACTION_UploadFailure = "UploadFailure";                                                               //"UploadFailure" ok
    public static final String ACTION_EditOK = "EditOK";                                                                             //"EditOK" ok
    public static final String ACTION_EditFailure = "EditFailure";                                                                   //"EditFailure" ok
    /**
     * Holds the same text as ACTION_EditFailure, so the action and the label are one object; the
     * other three LABEL_ failure values here have no ACTION_ twin.
     */
    public static final String LABEL_EditFailure = "EditFailure";                                                                    //"EditFailure" ok
    public static final String LABEL_InfoFailure = "InfoFailure";                                                                    //"InfoFailure" ok
    public static final String LABEL_ImageFailure = "ImageFailure";                                                                  //"ImageFailure" ok
    public static final String LABEL_VideoFailure = "VideoFailure";                                                                  //"VideoFailure" ok
    /**
     * LABEL_Product and LABEL_Wish hold the same text as ACTION_Product and ACTION_Wish in the
     * navigation block, so each pair compares equal.
     */
    public static final String LABEL_Product = "Product";                                                                  //"Product" ok
    public static final String LABEL_Wish = "Wish";                                                                        //"Wish" ok
    /**
     * UploadProduct and UploadWish appear inside the CloseUploadProductView and
     * CloseUploadWishView actions only after Close, so only contains, not startsWith, links those
     * actions to these categories.
     */
    public static final String CATEGORY_UploadProduct = "UploadProduct";                                                             //"UploadProduct" ok
    public static final String ACTION_TakeAVideo = "TakeAVideo";                                                                     //"TakeAVideo" ok
    public static final String ACTION_SelectVideoLibrary = "SelectVideoLibrary";                                                     //"SelectVideoLibrary" ok
    /**
     * Six screen values start with AddProduct, and three of them start with AddProductEdit, so
     * startsWith(AddProductEdit) separates those three from the other three AddProduct screens.
     */
    public static final String AddProductEditVideoChoosePoster = "AddProductEditVideoChoosePoster";                                   //"AddProductEditVideoChoosePoster" ok
    public static final String AddProductVideoChoosePoster = "AddProductVideoChoosePoster";                                           //"AddProductVideoChoosePoster" ok
    public static final String AddProductEditInfo = "AddProductEditInfo";                                                             //"AddProductEditInfo" ok
    public static final String AddProductRecoderVideoView = "AddProductRecoderVideoView";                                             //"AddProductRecoderVideoView" ok
    public static final String AddProductTakePhotoView = "AddProductTakePhotoView";                                                   //"AddProductTakePhotoView" ok
    public static final String AddProductEditCover = "AddProductEditCover";                                                           //"AddProductEditCover" ok
    /**
     * SelectPhotoLibrary and TakeAPhoto have the same shape as SelectVideoLibrary and TakeAVideo
     * above, so the media word is the only part that changes between the photo pair and the video
     * pair.
     */
    public static final String ACTION_SelectPhotoLibrary = "SelectPhotoLibrary";                                                     //"SelectPhotoLibrary" ok
    public static final String ACTION_TakeAPhoto = "TakeAPhoto";                                                                     //"TakeAPhoto" ok
    public static final String CATEGORY_UploadWish = "UploadWish";                                                                   //"UploadWish" ok
    /**
     * Add is the start of nine values: this one, the two AddWish screen values and the six
     * AddProduct screens, so a prefix test on this category reaches well beyond it.
     */
    public static final String CATEGORY_Add = "Add";                                                                                 //"Add"
    /**
     * LINE and SMS are written in capitals while the other channel actions use mixed case;
     * matching is case-sensitive, so these texts must be used exactly as held.
     */
    public static final String ACTION_LINE = "LINE";                                                                                 //"LINE" ok
    public static final String ACTION_SMS = "SMS";                                                                                   //"SMS" ok
    public static final String ACTION_ShortcutMenu = "ShortcutMenu";                                                                 //"ShortcutMenu" ok
    public static final String ACTION_CloseUploadProductView = "CloseUploadProductView";                                             //"CloseUploadProductView" ok
    public static final String ACTION_CloseUploadWishView = "CloseUploadWishView";                                                   //"CloseUploadWishView" ok
    public static final String ACTION_Template = "Template";                                                                         //"Template" ok
    public static final String ACTION_Mail = "Mail";                                                                                 //"Mail" ok
    /**
     * ScrollToBottom is the tail of NoScrollToBottom, so contains or endsWith on ScrollToBottom
     * also counts the No case; only equals keeps the two outcomes apart.
     */
    public static final String ACTION_NoScrollToBottom = "NoScrollToBottom";                                                         //"NoScrollToBottom" ok
    public static final String ACTION_ScrollToBottom = "ScrollToBottom";                                                             //"ScrollToBottom" ok
    /**
     * Deal here equals CATEGORY_Deal and is the start of DealNumber, so equals is the only test
     * that picks out this action alone.
     */
    public static final String ACTION_Deal = "Deal";                                                                                 //"Deal" ok
    public static final String ACTION_SendOffer = "SendOffer";                                                                       //"SendOffer"
    public static final String ACTION_SendDeal = "SendDeal";                                                                         //"SendDeal"
    /**
     * CloseOffer is a prefix of CloseOfferConfirm on the next line, so counting the close action
     * alone needs equals.
     */
    public static final String ACTION_CloseOffer = "CloseOffer";                                                                     //"CloseOffer"
    public static final String ACTION_CloseOfferConfirm = "CloseOfferConfirm";                                                       //"CloseOfferConfirm"
    public static final String ACTION_CloseDealConfirm = "CloseDealConfirm";                                                         //"CloseDealConfirm"
    public static final String ACTION_DealNumber = "DealNumber";                                                                     //"DealNumber"
    public static final String ACTION_Facebook = "Facebook";                                                                         //"Facebook" ok
    public static final String ACTION_Copy = "Copy";                                                                                 //"Copy" ok
    public static final String ACTION_Follow = "Follow";                                                                                 //"Follow" ok
    public static final String ACTION_Weibo = "Weibo";                                                                               //"Weibo" ok
    /**
     * UnLike is Like with Un in front, so endsWith(Like) counts likes and unlikes together, while
     * equals keeps them separate.
     */
    public static final String ACTION_UnLike = "UnLike";                                                                             //"UnLike" ok
    public static final String ACTION_Twitter = "Twitter";                                                                           //"Twitter" ok
    public static final String ACTION_Whatsapp = "Whatsapp";                                                                         //"Whatsapp" ok
    public static final String ACTION_Like = "Like";                                                                                 //"Like" ok
    /**
     * Track, the text of ACTION_Track further down, is the start of TrackProduct and of
     * TrackingView, so a startsWith test on that action reaches both.
     */
    public static final String CATEGORY_TrackProduct = "TrackProduct";                                                               //"TrackProduct" ok
    public static final String CATEGORY_ProductHashTagByUserID = "ProductHashTagByUserID";                                           //"ProductHashTagByUserID" ok
    public static final String CATEGORY_ProductHashTagByProductID = "ProductHashTagByProductID";                                     //"ProductHashTagByProductID" ok
    /**
     * RequestDataError is a prefix of RequestDataErrorUserID, and StatusCodeError is a prefix of
     * both StatusCodeErrorUserID and StatusCodeErrorAPI, so counting only the base errors needs
     * equals.
     */
    public static final String CATEGORY_RequestDataError = "RequestDataError";                                                       //"RequestDataError" ok
    public static final String CATEGORY_RequestDataErrorUserID = "RequestDataErrorUserID";                                           //"RequestDataErrorUserID" ok
    public static final String CATEGORY_StatusCodeError = "StatusCodeError";                                                         //"StatusCodeError" ok
    public static final String CATEGORY_StatusCodeErrorUserID = "StatusCodeErrorUserID";                                             //"StatusCodeErrorUserID" ok
    /**
     * LikeProduct starts with Like, the full text of ACTION_Like, so a startsWith test on that
     * action also accepts this category.
     */
    public static final String CATEGORY_LikeProduct = "LikeProduct";                                                                 //"LikeProduct"ok
    /**
     * The share categories take the form ShareTo or ShareBy, then a channel, then _Product, _Wish
     * or _Deal. The same channel can appear with either joining word, so grouping by channel has
     * to look past the first word rather than match ShareTo or ShareBy alone.
     */
    public static final String CATEGORY_ShareToWeibo = "ShareToWeibo";                                                               //"ShareToWeibo" ok
    public static final String CATEGORY_ShareToTwitter_Product = "ShareToTwitter_Product";                                           //"ShareToTwitter_Product" ok
    public static final String CATEGORY_ShareToTwitter_Wish = "ShareToTwitter_Wish";                                                 //"ShareToTwitter_Wish" ok
    public static final String CATEGORY_ShareByMail_Product = "ShareByMail_Product";                                                 //"ShareByMail_Product" ok
    public static final String CATEGORY_ShareByMail_Wish = "ShareByMail_Wish";                                                       //"ShareByMail_Wish" ok
    public static final String CATEGORY_ShareBySMS_Wish = "ShareBySMS_Wish";                                                         //"ShareBySMS_Wish" ok
    /**
     * This value's text is a prefix of its _Deal, _Product and _Wish forms, so startsWith on it
     * counts four values; the bare ShareToWeibo value above, by contrast, starts none of the
     * ShareByWeibo_ values.
     */
    public static final String CATEGORY_ShareToFacebook = "ShareToFacebook";//ShareToFacebook
    public static final String CATEGORY_ShareToFacebook_Deal = "ShareToFacebook_Deal";//ShareToFacebook_Deal
    public static final String CATEGORY_ShareToFacebook_Product = "ShareToFacebook_Product";                                         //"ShareToFacebook_Product" ok
    public static final String CATEGORY_ShareToFacebook_Wish = "ShareToFacebook_Wish";                                               //"ShareToFacebook_Wish" ok
    public static final String CATEGORY_ShareByWhatsapp_Product = "ShareByWhatsapp_Product";                                         //"ShareByWhatsapp_Product" ok
    public static final String CATEGORY_ShareByWhatsapp_Wish = "ShareByWhatsapp_Wish";                                               //"ShareByWhatsapp_Wish" ok
    /**
     * OwnerInterestByOtherUser and OtherUserInterestByOwner use the same words in swapped roles,
     * so they are distinct texts, and a contains(InterestBy) test would merge them with the
     * product and Fair interest values below.
     */
    public static final String CATEGORY_OwnerInterestByOtherUser = "OwnerInterestByOtherUser";//OwnerInterestByOtherUser
    public static final String CATEGORY_OtherUserInterestByOwner = "OtherUserInterestByOwner";//OtherUserInterestByOwner
    /**
     * The two FairImageToBig values share that stem and differ only in the order of User and
     * Product around InterestBy, so each is matched by its exact text.
     */
    public static final String CATEGORY_FairImageToBigUserInterestByProduct = "FairImageToBigUserInterestByProduct";//在Fair 頁面點擊使用者大圖的次數
    public static final String CATEGORY_FairImageToBigProductInterestByUser = "FairImageToBigProductInterestByUser";//在Fair 頁面點擊產品大圖的次數
    public static final String CATEGORY_TouchUserFromFair = "TouchUserFromFair";//在Fair 頁面點擊使用者頭貼名稱的次數
    public static final String CATEGORY_TouchProductFromFair = "TouchProductFromFair";//在Fair 頁面點擊使用產品名稱的次數
    /**
     * Follow, the full ACTION_Follow text, starts this value and FollowView, so a prefix test on
     * that action also takes the screen and this category.
     */
    public static final String CATEGORY_FollowUser = "FollowUser";//Follow次數
    public static final String CATEGORY_TopicInfo = "TopicInfo";//某則留言點擊進去的次數
    /**
     * ProductInterestByUser and UserInterestByProduct above hold the same words in opposite order,
     * so each is matched only by its exact text.
     */
    public static final String CATEGORY_ProductInterestByUser = "ProductInterestByUser";//Fair 中使用者點進商品的數量
    /**
     * ClubInfo is a prefix of the ClubInfoView screen text, so a startsWith test on this category
     * also accepts that screen.
     */
    public static final String CATEGORY_ClubInfo = "ClubInfo";//點進俱樂部資訊的次數

    /**
     * CreateClub and CreateTopic are prefixes of their View screen texts and of the CreateClubOK
     * and CreateTopicOK actions, so startsWith on either category takes three values.
     */
    public static final String CATEGORY_CreateClub = "CreateClub";//創俱樂部次數
    public static final String CATEGORY_CreateTopic = "CreateTopic";//在俱樂部創個人版次數
    public static final String CATEGORY_PrivateMessage = "PrivateMessage";//傳送訊息次數

    /**
     * Notification equals ACTION_Notification and starts three other values, the two notification
     * screens and the official click category, so equals is needed to count only these clicks.
     */
    public static final String CATEGORY_Notification = "Notification";//通告點擊次數
    /**
     * Both SettingView_Notification_ values end with a word used elsewhere, PrivateMessage or
     * SmartMatch, so an endsWith test on those words picks up these settings too.
     */
    public static final String CATEGORY_SettingView_Notification_PrivateMessage = "SettingView_Notification_PrivateMessage";//設定 私訊通知
    public static final String CATEGORY_SettingView_Notification_SmartMatch = "SettingView_Notification_SmartMatch";//設定 智慧配對通知
    /**
     * Login is the start of LoginView, LoginOK, LoginFailure and the seven LoginFailure_ values,
     * so only equals isolates this category; startsWith(LoginFailure_) with the underscore selects
     * exactly the seven failure reasons.
     */
    public static final String CATEGORY_Login = "Login";//連線次數
    public static final String CATEGORY_LoginFailure_Account_Lock = "LoginFailure_Account_Lock";//登入失敗 帳號鎖定
    public static final String CATEGORY_LoginFailure_Mail_Error = "LoginFailure_Mail_Error";//登入失敗 信箱錯誤
    public static final String CATEGORY_LoginFailure_Mail_Not_Verified = "LoginFailure_Mail_Not_Verified";//登入失敗 信箱未驗證
    public static final String CATEGORY_LoginFailure_Other = "LoginFailure_Other";//登入失敗 其他
    public static final String CATEGORY_LoginFailure_Password_Error = "LoginFailure_Password_Error";//登入失敗 密碼錯誤
    /**
     * The two Phone values share LoginFailure_Phone_ and the two Mail values share
     * LoginFailure_Mail_, so a prefix test on either stem groups that pair of reasons.
     */
    public static final String CATEGORY_LoginFailure_Phone_Error = "LoginFailure_Phone_Error";//登入失敗 電話錯誤
    public static final String CATEGORY_LoginFailure_Phone_Multi_Account = "LoginFailure_Phone_Multi_Account";//登入失敗 電話對應多個帳號

    public static final String CATEGORY_Offer = "Offer";//發送Offer次數

    /**
     * Evaluate starts EvaluateUser, EvaluateView and EvaluateRecordView, so equals is the only
     * test that counts this category alone.
     */
    public static final String CATEGORY_Evaluate = "Evaluate";//商品評價
    public static final String CATEGORY_EvaluateUser = "EvaluateUser";//會員其他人評價
    /**
     * The three Report values share the Report stem and end in the reported kind, Wish, Product or
     * User, so startsWith(Report) gathers all three.
     */
    public static final String CATEGORY_ReportWish = "ReportWish";//檢舉Wish
    public static final String CATEGORY_ReportProduct = "ReportProduct";//檢舉商品
    public static final String CATEGORY_ReportUser = "ReportUser";//檢舉會員
    public static final String CATEGORY_Deal = "Deal";//通知被交換
    /**
     * The three NearbyView_ events and NearbyListView_Click_Product have different stems, so
     * startsWith(Nearby) is the shortest test that groups all four with both nearby screens.
     */
    public static final String CATEGORY_NearbyView_Shake_LoadMore = "NearbyView_Shake_LoadMore";//雷達 搖一搖換商品
    public static final String CATEGORY_NearbyView_Goto_List = "NearbyView_Goto_List";//雷達 首頁 切換成List模式
    public static final String CATEGORY_NearbyListView_Click_Product = "NearbyListView_Click_Product";//List 點進商品
    public static final String CATEGORY_NearbyView_Click_Product = "NearbyView_Click_Product";//雷達首頁點進商品
    /**
     * Ends with Nearby and starts with LocationHeaderView, so it falls outside any prefix grouping
     * on the nearby screens.
     */
    public static final String CATEGORY_LocationHeaderView_Goto_Nearby = "LocationHeaderView_Goto_Nearby";//點擊List頭 到地圖

    /**
     * Matching is case-sensitive and these ID values end differently, ProductId and UserId with Id
     * but MessageID, TopicID and WishID with ID, so each must be used as held rather than retyped.
     */
    public static final String ACTION_MessageID = "MessageID";                                                       //"MessageID" ok
    public static final String ACTION_TopicID = "TopicID";                                                           //"TopicID" ok
    public static final String ACTION_WishID = "WishID";                                                             //"WishID" ok
    public static final String ACTION_ProductId = "ProductId";                                                       //"ProductId" ok
    public static final String ACTION_UserName = "UserName";                                                         //"UserName" ok
    public static final String ACTION_StatusCode = "StatusCode";                                                     //"StatusCode" ok




    /**
     * Retry is a prefix of RetryUserID and RetryAPI, so counting plain retries needs equals.
     */
    public static final String CATEGORY_Exception = "Exception";                                                     //"Exception" ok
    public static final String CATEGORY_Retry = "Retry";                                                             //"Retry" ok
    public static final String CATEGORY_RetryUserID = "RetryUserID";                                                 //"RetryUserID" ok
    public static final String ACTION_IsPublic = "IsPublic";                                                         //"IsPublic" ok
    public static final String ACTION_Category = "Category";                                                         //"Category" ok
    /**
     * CreateClubOK and CreateTopicOK end in OK like the upload and sign-in results, and they start
     * with the CreateClub and CreateTopic category texts.
     */
    public static final String ACTION_CreateClubOK = "CreateClubOK";                                                 //"CreateClubOK" ok
    public static final String ACTION_JoinClubOK = "JoinClubOK";                                                     //"JoinClubOK" ok
    public static final String ACTION_CreateTopicOK = "CreateTopicOK";                                               //"CreateTopicOK" ok
    public static final String CATEGORY_ClubInviteFriend = "ClubInviteFriend";                                                       //"ClubInviteFriend" ok
    /**
     * ViewClubInfo and ViewTopicInfo contain the ClubInfo and TopicInfo category texts after View,
     * so only contains, not startsWith, links each action to its category.
     */
    public static final String ACTION_ViewClubInfo = "ViewClubInfo";                                                 //"ViewClubInfo" ok
    public static final String ACTION_ViewTopicInfo = "ViewTopicInfo";                                               //"ViewTopicInfo" ok
    /**
     * UnTrack ends with Track, so endsWith(Track) counts both track and untrack actions, while
     * MyTracking is matched by neither.
     */
    public static final String ACTION_MyTracking = "MyTracking";                                                     //"MyTracking" ok
    public static final String ACTION_UnTrack = "UnTrack";                                                           //"UnTrack" ok
    public static final String ACTION_Track = "Track";                                                               //"Track" ok
    public static final String ACTION_HashTag = "HashTag";                                                                         //"HashTag" ok
    /**
     * SmartMatchMyWish has no underscore, unlike SmartMatchMy_Product, so replacing the last word
     * alone does not turn one into the other.
     */
    public static final String CATEGORY_SmartMatchMyWish = "SmartMatchMyWish";//SmartMatchMyWish

    /**
     * None of the four LABEL_ texts that follow equals another value in this class, so unlike Bad,
     * Good, Product and Wish they have no twin constant.
     */
    public static final String ACTION_Filter = "Filter";                                                           //"Filter" ok
    public static final String LABEL_Item = "Item";                                                                 //"Item" ok
    public static final String LABEL_Service = "Service";                                                           //"Service" ok
    public static final String LABEL_Money = "Money";                                                               //"Money" ok
    public static final String LABEL_Free = "Free";                                                                 //"Free" ok
    /**
     * These share values fill out the ShareBy grid with _Product, _Wish and _Deal endings;
     * endsWith(_Deal) selects exactly the seven deal-share values, whichever joining word they
     * use.
     */
    public static final String CATEGORY_ShareByLine_Product = "ShareByLine_Product";                                                 //"ShareByLine_Product" ok
    public static final String CATEGORY_ShareBySMS_Product = "ShareBySMS_Product";                                                   //"ShareBySMS_Product" ok
    public static final String CATEGORY_ShareByWeibo_Wish = "ShareByWeibo_Wish";                                                     //"ShareByWeibo_Wish" ok
    public static final String CATEGORY_ShareByLine_Wish = "ShareByLine_Wish";                                                       //"ShareByLine_Wish" ok
    public static final String CATEGORY_ShareByWeibo_Product = "ShareByWeibo_Product";                                               //"ShareByWeibo_Product" ok
    public static final String CATEGORY_ShareByLine_Deal = "ShareByLine_Deal";                                                       //"ShareByLine_Deal"
    public static final String CATEGORY_ShareByMail_Deal = "ShareByMail_Deal";                                                       //"ShareByMail_Deal"
    public static final String CATEGORY_ShareBySMS_Deal = "ShareBySMS_Deal";                                                         //"ShareBySMS_Deal"
    public static final String CATEGORY_ShareByWeibo_Deal = "ShareByWeibo_Deal";                                                     //"ShareByWeibo_Deal"
    public static final String CATEGORY_ShareByWhatsapp_Deal = "ShareByWhatsapp_Deal";                                               //"ShareByWhatsapp_Deal"
    public static final String CATEGORY_ShareToTwitter_Deal = "ShareToTwitter_Deal";                                                 //"ShareToTwitter_Deal"
    /**
     * Equal in text to ACTION_Bad and ACTION_Good, so the label and action versions are the same
     * String object.
     */
    public static final String LABEL_Bad = "Bad";                                                                                 //"Bad" ok
    public static final String LABEL_Good = "Good";                                                                               //"Good" ok

    /**
     * StatusCodeErrorAPI and RetryAPI extend the StatusCodeError and Retry texts with API, so
     * those base values are prefixes of them.
     */
    public static final String CATEGORY_StatusCodeErrorAPI = "StatusCodeErrorAPI";//CATEGORY_StatusCodeErrorAPI

    public static final String CATEGORY_RetryAPI = "RetryAPI";//CATEGORY_RetryAPI

    /**
     * All six BonusBind_ values share that stem. BonusBind_From_ starts only the two From_ values,
     * because the cancel values put Cancel_ before From_, so startsWith(BonusBind_From_) excludes
     * cancellations.
     */
    public static final String CATEGORY_BonusBind_Success = "BonusBind_Success"; // 遊戲橙或Swapub紅利金轉換成功
    public static final String CATEGORY_BonusBind_Cancel_From_BeanGo = "BonusBind_Cancel_From_BeanGo"; // 在遊戲橙畫面主動按下取消遊戲橙轉換
    public static final String CATEGORY_BonusBind_Cancel_From_Swapub = "BonusBind_Cancel_From_Swapub"; // 在Swapub畫面主動按下取消遊戲橙轉換
    public static final String CATEGORY_BonusBind_Fail = "BonusBind_Fail"; // 遊戲橙或Swapub紅利金轉換失敗
    public static final String CATEGORY_BonusBind_From_BeanGo = "BonusBind_From_BeanGo"; // 遊戲橙轉換Swapub
    public static final String CATEGORY_BonusBind_From_Swapub = "BonusBind_From_Swapub"; // Swapub轉換遊戲橙
    /**
     * Starts with SettingProfileView rather than SettingView, so a prefix test on the settings
     * screen text does not catch it; its Bonus_Bind ending differs from the BonusBind stem by an
     * underscore.
     */
    public static final String CATEGORY_SettingProfileView_Click_Bonus_Bind = "SettingProfileView_Click_Bonus_Bind"; // 設定個人資料 點擊紅利金綁定


    // BonusRecord
    public static final String BonusRecordView = "BonusRecordView";
    public static final String CATEGORY_BonusRecordView_Close_Button = "BonusRecordView_Close_Button";
    public static final String CATEGORY_BonusRecordView_Help_Click = "BonusRecordView_Help_Click";//紅利金 點擊教學圖片

    //跟單費 最後一步 Google Map 新詞
    public static final String CATEGORY_GoToDeliveryInquiryView = "GoToDeliveryInquiryView";//工具列 面交詢問費用
    public static final String CATEGORY_GoToDeliveryCreateView = "GoToDeliveryCreateView";//工具列 建立配送
    /**
     * DeliveryInquiry and DeliveryCreate are prefixes of their View screen texts and of every view
     * event below that begins the same way, so startsWith(DeliveryCreate) takes the create screen,
     * the category and all six create-view events.
     */
    public static final String CATEGORY_DeliveryInquiry = "DeliveryInquiry";//面交詢問費用
    public static final String CATEGORY_DeliveryCreate = "DeliveryCreate";//建立配送
    public static final String CATEGORY_DeliveryInquiryView_Lalamove_Submit = "DeliveryInquiryView_Lalamove_Submit";//Lalamove 詢問 Google 面交費用 完成
    public static final String CATEGORY_DeliveryCreateView_Lalamove_QuotationError="DeliveryCreateView_Lalamove_QuotationError";//Lalamove 建立配送 失敗
    public static final String CATEGORY_DeliveryCreateView_Lalamove_Quotation="DeliveryCreateView_Lalamove_Quotation";//Lalamove 建立配送 報價
    public static final String CATEGORY_DeliveryCreateView_Lalamove_Pay="DeliveryCreateView_Lalamove_Pay";//Lalamove 建立配送 支付
    /**
     * The three Paid_ values share one stem and end in Success, Pending or Failure, so startsWith
     * on that stem collects every payment status at once.
     */
    public static final String CATEGORY_DeliveryCreateView_Lalamove_Paid_Success="DeliveryCreateView_Lalamove_Paid_Success";//Lalamove 建立配送 狀態 付款成功
    public static final String CATEGORY_DeliveryCreateView_Lalamove_Paid_Pending="DeliveryCreateView_Lalamove_Paid_Pending";//Lalamove 建立配送 狀態 付款處理中
    public static final String CATEGORY_DeliveryCreateView_Lalamove_Paid_Failure="DeliveryCreateView_Lalamove_Paid_Failure";//Lalamove 建立配送 狀態 付款無效


    // 物流
    public static final String CATEGORY_LalamoveOrderDetailView_Driver_Location_Button = "LalamoveOrderDetailView_Driver_Location_Button";
    // 物流
    public static final String DeliveryWebView = "DeliveryWebView";
    public static final String LalamoveOrderDetailView = "LalamoveOrderDetailView";
    public static final String DeliveryEditView = "DeliveryEditView";
    /**
     * InAppWebView and DeliveryWebView both end in WebView, so endsWith(WebView) gathers the two
     * web screens.
     */
    public static final String InAppWebView = "InAppWebView";

    // Start PrivacyPolicy,TermsOfService
    public static final String PrivacyPolicyView = "PrivacyPolicyView";
    public static final String TermsOfServiceView = "TermsOfServiceView";
    // END PrivacyPolicy,TermsOfService
}
