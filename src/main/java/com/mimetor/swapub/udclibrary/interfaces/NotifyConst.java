/*
 * Defines the integer notification type codes as static constants, grouped into numeric ranges:
 * general types, wish-wall and rating messages, club types, payment flow, store delivery and
 * Lalamove delivery. Three getters each build a lookup table keyed by type on the first call and
 * cache it in a static field. One table maps a type to a string key or literal text, one to
 * whether the notification can be deleted, and one to whether it can be muted. Four predicates
 * test a type against exact group members, not against range bounds. A later call returns the same
 * cached instance, so changes a caller makes to a table are seen by every other caller.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.mimetor.swapub.udclibrary.debug.DKLog;

/**
 * 通知常數
 */
public class NotifyConst {
    /**
     * Log tag, used only by the three getters to log when they return an already built table.
     */
    private static final String TAG = "NotifyConst";

    // 一般
    public static final int None = 0; // 無
    /**
     * General types run from 0 to 33 in steps of one, so each value here is also its key in all
     * three lookup tables.
     */
    public static final int Like = 1; // 賞
    public static final int Wish = 2; // 想要
    public static final int Track = 3; // 追蹤商品
    public static final int Follow = 4; // 追蹤人
    public static final int Message = 5; // 留言給你
    public static final int Reply = 6; // 回覆
    public static final int Offer= 7; // 出價
    public static final int ModifyOffer = 8; // 修改出價
    public static final int DealToOffer= 9; // 賣你的商品已成交
    public static final int IamDeal= 10; // 你買的已成交
    public static final int NeedRating= 11; // 需評價
    public static final int GetRating= 12; //  有人幫你評價
    public static final int TrackIsClose= 13; // 商品已下架
    public static final int TrackIsDeal= 14; // 追蹤的商品已成交
    public static final int SmartMatch= 15; // 好想要選物推薦通知
    public static final int CancelOffer= 16; // 取消出價
    public static final int AddPMsgToMyProduct= 17; // 你的商品有新留言
    public static final int AddPMsgToSomeoneProduct= 18; // 你留言的商品有新留言
    public static final int ProductInfoChange= 19; // 追蹤的商品的商品資訊被修改
    public static final int ModifyOfferProductInfo= 20; // 出價中的商品資訊被修改
    public static final int OfferingButClose= 21; // 出價中的商品已下架
    public static final int OfferingButDeal= 22; // 出價中的商品已成交
    public static final int LikeCombination= 23; // 賞選物組合
    public static final int TrackCombination= 24; // 追蹤選物組合
    public static final int FollowCombination= 25; // 追蹤選物組合人
    public static final int AddPMsgToMyProductCombination = 26; // 你的選物組合有新留言
    public static final int AddPMsgToSomeoneProductCombination = 27; // 你留言的選物組合有新留言
    public static final int FolloweeAddProduct = 28; // 你追蹤的人有新賣物
    public static final int FolloweeAddWishWall = 29; // 你追蹤的人有新想要
    public static final int DeliveryNotice= 30; // 出貨通知
    public static final int MarketingMessage= 31; // 行銷通知
    public static final int ReportNotice= 32; // 檢舉通知
    public static final int SystemNotice= 33; // 系統公告
    /**
     * The sequence continues at 35 after SystemNotice at 33, and this is the only general type
     * that maps to a key not named after its constant.
     */
    public static final int Register_OTPVerifyNotice = 35;
    /**
     * Not put into any of the three tables, so a string lookup for 36 returns null and both
     * boolean lookups return false, the SparseBooleanArray default.
     */
    public static final int Offer_rejected = 36;  //拒絕加價

    /**
     * Sits outside every commented range and every predicate, but it has an entry in all three
     * tables: an empty string, not deletable and not mutable.
     */
    public static final int OfficialGame = 77;


    // type = [700,799]
    public static final int AddPMsgToMyWishWall = 701; // 想要依然有新留言
    public static final int AddPMsgToSomeoneWishWall = 702; // 想要依然有新留言
    public static final int AddMsgToMyRatingComment = 703; // 評論有新留言
    public static final int AddMsgToOthersInMyRatingComment = 704; // 評論有新留言

    // 討論區社團, type = [300, 399], [800, 899]
    public static final int ClubBeInvitedBySomeone = 301; // 被邀請加入社團
    public static final int ClubSomeoneWantJoinClub = 302; // 有人要加入指定為管理者的社團
    public static final int ClubBecomeOwnerBySomeone = 303; // 被指定為管理者

    public static final int ClubAddMsgToMyTopic = 801; // <B>有人評論您的主題</B>
    public static final int ClubRepliedTopicGotNewMsg = 802; // <B>您回應的主題有人回覆</B>
    public static final int ClubBookedTopicGotNewMsg = 803; // <B>您收藏的主題有人回覆</B>
    public static final int ClubMyTopicBeLiked = 804; // <B>有人按才說您的主題</B>
    public static final int ClubMyMessageBeLiked= 805; // <B>有人按才說您的回應</B>
    public static final int ClubMyReplyBeLiked= 806; // <B>有人按才說您的回覆</B>
    public static final int ClubRepliedMessageGotNewMsg= 807; // <B>您回覆的回應有新回覆</B>
    public static final int ClubAddReplyToMyMessage= 808; // <B>您的回應有人回覆</B>
    public static final int ClubInvitedToBeOwner = 809; // <B>被邀請成為管理員</B>
    public static final int ClubToBeClubOwnerInvitationAccepted = 810; // <B>該使用者接受成為主題管理員</B>
    public static final int ClubToBeClubOwnerInvitationRejected = 811; // <B>該使用者拒絕成為主題管理員</B>

    // 付款相關, type = 401~411
    public static final int PaymentFlow_Suggest_PerformanceBond = 401; // 提出保證金建議
    public static final int PaymentFlow_Agree_PerformanceBond = 402; // 同意保證金支付
    public static final int PaymentFlow_Reject_PerformanceBond = 403; // 否決保證金支付
    public static final int PaymentFlow_ReRecommendation_PerformanceBond = 404; // 保證金再一次推薦
    public static final int PaymentFlow_AlreadyDeposit = 405; // 已入金
    public static final int PaymentFlow_AlreadyReceivedGood = 406; // 已經收到貨，將支付主要款項
    public static final int PaymentFlow_AlreadyRefunded = 407; // 保證金已退款
    public static final int PaymentFlow_Cancel_By_Other_Side = 408; // 對方主動取消交易
    public static final int PaymentFlow_Cancel_By_My_Side = 409; //我方主動取消交易
    public static final int PaymentFlow_HasReceivedDeposit = 410; //入金客服正在作業中
    public static final int PaymentFlow_PendingPayment_Already_Canceled = 411;  //「匯款確認中」時，買家取消訂單交易


    //presco, type = 200~205
    public static final int Presco_AlreadySendWaitDelivery = 200; //宅配商品已出貨，配送中
    public static final int Presco_AlreadyArriveStore = 201; //宅配商品已送達，等待取出
    public static final int Presco_AlreadyPickUp = 202; //宅配商品已取出
    public static final int Presco_WaitReturn = 203; //退貨單已申請，等待退貨
    public static final int Presco_AlreadyArriveReturnStore = 204; //退貨單已送達，等待超商退貨
    public static final int Presco_InDCWaitPickUp = 205; //處理中

    // Lalamove, type = 210~216
    public static final int Lalmove_Assigning_Driver = 210; //Lalamove 訂單已建立，指派司機中
    public static final int Lalmove_On_Going = 211; //Lalamove 司機前往取貨中
    public static final int Lalmove_Picked_Up = 212; //lalamove 司機已取件，配送中
    public static final int Lalmove_Completed = 213; //lalamove 貨物已送達
    public static final int Lalmove_Rejected = 214; //lalamove 司機取消取貨，請重新下單
    public static final int Lalmove_Expired = 215; //lalamove 配送訂單已過期，請重新下單
    public static final int Lalmove_Cancel = 216; //lalamove 訂單已取消

    /**
     * Cache for the type-to-string table. It stays null until getNotifyTypeAndStringKeyMapping
     * first runs, and it is never cleared here.
     */
    private static SparseArray<String> notifyTypeAndStringKeyMapping;
    /**
     * Cache for the deletable flags, filled on the first call to getCanDeleteMapping.
     */
    private static SparseBooleanArray canDeleteMapping;
    /**
     * Cache for the mutable flags, filled on the first call to getCanMuteMapping.
     */
    private static SparseBooleanArray canMuteMapping;

    /**
     * Returns the cached table when there is one, otherwise builds it in a local variable and
     * stores it. Types with no entry give null from SparseArray.get, while some listed types give
     * an empty string, so callers see two different results for "no text".
     */
    public static SparseArray<String> getNotifyTypeAndStringKeyMapping() {
        // The size check means that a caller who empties the shared instance causes a fresh table
        // to be built and cached on the next call, and the emptied instance is then dropped.
        if (notifyTypeAndStringKeyMapping != null && notifyTypeAndStringKeyMapping.size() != 0) {
            DKLog.d(TAG, "String mapping exist!!");
            return notifyTypeAndStringKeyMapping;
        }

        // Fills a local array and assigns it to the static field only after the last put, so the
        // cache check never sees a partly filled table.
        SparseArray<String> mapping = new SparseArray<>();
        mapping.put(None, "NotificationView_None");
        mapping.put(Like, "NotificationView_Like");
        mapping.put(Wish, "NotificationView_Wish");
        mapping.put(Track, "NotificationView_Track");
        mapping.put(Follow, "NotificationView_Follow");
        mapping.put(Message, "NotificationView_Message");
        mapping.put(Reply, "NotificationView_Reply");
        mapping.put(Offer, "NotificationView_Offer");
        mapping.put(ModifyOffer, "NotificationView_ModifyOffer");
        mapping.put(DealToOffer, "NotificationView_DealToOffer");
        mapping.put(IamDeal, "NotificationView_IamDeal");
        mapping.put(NeedRating, "NotificationView_NeedRating");
        mapping.put(GetRating, "NotificationView_GetRating");
        mapping.put(TrackIsClose, "NotificationView_TrackIsClose");
        mapping.put(TrackIsDeal, "NotificationView_TrackIsDeal");
        mapping.put(SmartMatch, "NotificationView_SmartMatch");
        mapping.put(CancelOffer, "NotificationView_CancelOffer");
        mapping.put(AddPMsgToMyProduct, "NotificationView_AddPMsgToMyProduct");
        mapping.put(AddPMsgToSomeoneProduct, "NotificationView_AddPMsgToSomeoneProduct");
        mapping.put(ProductInfoChange, "NotificationView_ProductInfoChange");
        mapping.put(ModifyOfferProductInfo, "NotificationView_ModifyOfferProductInfo");
        mapping.put(OfferingButClose, "NotificationView_OfferingButClose");
        mapping.put(OfferingButDeal, "NotificationView_OfferingButDeal");
        mapping.put(LikeCombination, "NotificationView_LikeCombination");
        mapping.put(TrackCombination, "NotificationView_TrackCombination");
        mapping.put(FollowCombination, "NotificationView_FollowCombination");
        mapping.put(AddPMsgToMyProductCombination, "NotificationView_AddPMsgToMyProductCombination");
        mapping.put(AddPMsgToSomeoneProductCombination, "NotificationView_AddPMsgToSomeoneProductCombination");
        mapping.put(FolloweeAddProduct, "NotificationView_FolloweeAddProduct");
        mapping.put(FolloweeAddWishWall, "NotificationView_FolloweeAddWishWall");
        mapping.put(DeliveryNotice, "NotificationView_DeliveryNotice");
        // These three types map to an empty string instead of a key, which is different from the
        // null returned for a type that was never put.
        mapping.put(MarketingMessage, "");
        mapping.put(ReportNotice, "");
        mapping.put(SystemNotice, "");
        mapping.put(Register_OTPVerifyNotice, "NotificationView_Remind_OTPVerify");

        mapping.put(AddPMsgToMyWishWall, "NotificationView_AddPMsgToMyWishWall");
        mapping.put(AddPMsgToSomeoneWishWall, "NotificationView_AddPMsgToSomeoneWishWall");
        mapping.put(AddMsgToMyRatingComment, "NotificationView_AddMsgToMyRatingComment");
        // Uses the same key as AddMsgToMyRatingComment, so both rating-comment types resolve to
        // one string.
        mapping.put(AddMsgToOthersInMyRatingComment, "NotificationView_AddMsgToMyRatingComment");
        mapping.put(OfficialGame, "");

        // Only eleven of the fourteen club types are put here. ClubRepliedTopicGotNewMsg,
        // ClubBookedTopicGotNewMsg and ClubRepliedMessageGotNewMsg are left out, so get(802)
        // returns null even though isClubNotify(802) is true.
        mapping.put(ClubBeInvitedBySomeone, "NotificationView_Club_Invite");
        mapping.put(ClubSomeoneWantJoinClub, "NotificationView_Club_Apply");
        mapping.put(ClubBecomeOwnerBySomeone, "NotificationView_Club_Admin");
        mapping.put(ClubAddMsgToMyTopic, "NotificationView_Club_Topic");
        mapping.put(ClubMyTopicBeLiked, "NotificationView_Club_Topic_Like");
        mapping.put(ClubMyMessageBeLiked, "NotificationView_Club_Message_Like");
        mapping.put(ClubMyReplyBeLiked, "NotificationView_Club_Reply_Like");
        mapping.put(ClubAddReplyToMyMessage, "NotificationView_Club_Reply");
        mapping.put(ClubInvitedToBeOwner, "NotificationView_Club_Invited_Be_Owner");
        mapping.put(ClubToBeClubOwnerInvitationAccepted, "NotificationView_Club_Accepted_Be_Owner");
        mapping.put(ClubToBeClubOwnerInvitationRejected, "NotificationView_Club_Rejected_Be_Owner");

        // Every listed payment type maps to an empty string, and codes 407 to 411 have no entry at
        // all.
        mapping.put(PaymentFlow_Suggest_PerformanceBond, "");
        mapping.put(PaymentFlow_Agree_PerformanceBond, "");
        mapping.put(PaymentFlow_Reject_PerformanceBond, "");
        mapping.put(PaymentFlow_ReRecommendation_PerformanceBond, "");
        mapping.put(PaymentFlow_AlreadyDeposit, "");
        mapping.put(PaymentFlow_AlreadyReceivedGood, "");

        mapping.put(Presco_AlreadySendWaitDelivery, "NotificationView_UNI_AlreadySendWaitDelivery");
        mapping.put(Presco_AlreadyArriveStore, "NotificationView_UNI_AlreadyArriveStore");
        mapping.put(Presco_AlreadyPickUp, "NotificationView_UNI_AlreadyPickUp");
        mapping.put(Presco_WaitReturn, "NotificationView_UNI_WaitReturn");
        mapping.put(Presco_AlreadyArriveReturnStore, "NotificationView_UNI_AlreadyArriveReturnStore");
        mapping.put(Presco_InDCWaitPickUp, "NotificationView_UNI_InDCWaitPickUp");

        // Unlike every other non-empty value in this table, the Lalamove entries hold the message
        // text itself, copied from the constant comments, and not a key of the NotificationView_
        // form.
        mapping.put(Lalmove_Assigning_Driver, "Lalamove 訂單已建立，指派司機中");
        mapping.put(Lalmove_On_Going, "Lalamove 司機前往取貨中");
        mapping.put(Lalmove_Picked_Up, "Lalamove 司機已取件，配送中");
        mapping.put(Lalmove_Completed, "Lalamove 貨物已送達");
        mapping.put(Lalmove_Rejected, "Lalamove 司機取消取貨，請重新下單");
        mapping.put(Lalmove_Expired, "Lalamove 配送訂單已過期，請重新下單");
        mapping.put(Lalmove_Cancel, "Lalamove 訂單已取消");

        // The assignment comes after every put, so a table that is non-null and non-empty is
        // always a complete table.
        notifyTypeAndStringKeyMapping = mapping;
        return notifyTypeAndStringKeyMapping;
    }

    /**
     * Built in the same lazy, cached way as the string table. A type with no entry, such as 36 or
     * 407, reads as false through SparseBooleanArray.get(int), the same answer as an explicit
     * false.
     */
    public static SparseBooleanArray getCanDeleteMapping() {
        // The same empty-check as the string getter: clearing the returned shared instance forces
        // a rebuild on the next call.
        if (canDeleteMapping != null && canDeleteMapping.size() != 0) {
            DKLog.d(TAG, "Can delete mapping exist!!");
            return canDeleteMapping;
        }

        // In the general range, the deal, rating and system-type notices are put as false, for
        // example ModifyOffer, IamDeal, NeedRating, ReportNotice and SystemNotice. Most social
        // types are put as true.
        SparseBooleanArray mapping = new SparseBooleanArray();
        mapping.put(None, false);
        mapping.put(Like, true);
        mapping.put(Wish, true);
        mapping.put(Track, true);
        mapping.put(Follow, true);
        mapping.put(Message, true);
        mapping.put(Reply, true);
        mapping.put(Offer, true);
        mapping.put(ModifyOffer, false);
        mapping.put(DealToOffer, false);
        mapping.put(IamDeal, false);
        mapping.put(NeedRating, false);
        mapping.put(GetRating, true);
        mapping.put(TrackIsClose, true);
        mapping.put(TrackIsDeal, true);
        mapping.put(SmartMatch, false);
        mapping.put(CancelOffer, true);
        mapping.put(AddPMsgToMyProduct, true);
        mapping.put(AddPMsgToSomeoneProduct, true);
        mapping.put(ProductInfoChange, false);
        mapping.put(ModifyOfferProductInfo, true);
        mapping.put(OfferingButClose, true);
        mapping.put(OfferingButDeal, true);
        mapping.put(LikeCombination, true);
        mapping.put(TrackCombination, true);
        mapping.put(FollowCombination, true);
        mapping.put(AddPMsgToMyProductCombination, true);
        mapping.put(AddPMsgToSomeoneProductCombination, true);
        mapping.put(FolloweeAddProduct, true);
        mapping.put(FolloweeAddWishWall, true);
        mapping.put(DeliveryNotice, false);
        mapping.put(MarketingMessage, true);
        mapping.put(ReportNotice, false);
        mapping.put(SystemNotice, false);
        mapping.put(Register_OTPVerifyNotice, false);

        mapping.put(AddPMsgToMyWishWall, true);
        mapping.put(AddPMsgToSomeoneWishWall, true);
        mapping.put(AddMsgToMyRatingComment, false);
        mapping.put(AddMsgToOthersInMyRatingComment, false);
        mapping.put(OfficialGame, false);

        // Every club type can be deleted except ClubBecomeOwnerBySomeone, which is the only club
        // entry put as false here.
        mapping.put(ClubBeInvitedBySomeone, true);
        mapping.put(ClubSomeoneWantJoinClub, true);
        mapping.put(ClubBecomeOwnerBySomeone, false);
        mapping.put(ClubAddMsgToMyTopic, true);
        mapping.put(ClubRepliedTopicGotNewMsg, true);
        mapping.put(ClubBookedTopicGotNewMsg, true);
        mapping.put(ClubMyTopicBeLiked, true);
        mapping.put(ClubMyMessageBeLiked, true);
        mapping.put(ClubMyReplyBeLiked, true);
        mapping.put(ClubRepliedMessageGotNewMsg, true);
        mapping.put(ClubAddReplyToMyMessage, true);
        mapping.put(ClubInvitedToBeOwner, true);
        mapping.put(ClubToBeClubOwnerInvitationAccepted, true);
        mapping.put(ClubToBeClubOwnerInvitationRejected, true);

        // The payment, store-delivery and Lalamove groups are all put as false, so no type from
        // these groups can be deleted through this table.
        mapping.put(PaymentFlow_Suggest_PerformanceBond, false);
        mapping.put(PaymentFlow_Agree_PerformanceBond, false);
        mapping.put(PaymentFlow_Reject_PerformanceBond, false);
        mapping.put(PaymentFlow_ReRecommendation_PerformanceBond, false);
        mapping.put(PaymentFlow_AlreadyDeposit, false);
        mapping.put(PaymentFlow_AlreadyReceivedGood, false);


        mapping.put(Presco_AlreadySendWaitDelivery, false);
        mapping.put(Presco_AlreadyArriveStore, false);
        mapping.put(Presco_AlreadyPickUp, false);
        mapping.put(Presco_WaitReturn, false);
        mapping.put(Presco_AlreadyArriveReturnStore, false);
        mapping.put(Presco_InDCWaitPickUp, false);

        mapping.put(Lalmove_Assigning_Driver, false);
        mapping.put(Lalmove_On_Going, false);
        mapping.put(Lalmove_Picked_Up, false);
        mapping.put(Lalmove_Completed, false);
        mapping.put(Lalmove_Rejected, false);
        mapping.put(Lalmove_Expired, false);
        mapping.put(Lalmove_Cancel, false);

        canDeleteMapping = mapping;
        return canDeleteMapping;
    }

    /**
     * Built and cached like the other two tables. Most entries are false, and true is given only
     * to the four messages on someone else's product, combination and wish wall,
     * ModifyOfferProductInfo, and most club types.
     */
    public static SparseBooleanArray getCanMuteMapping() {
        if (canMuteMapping != null && canMuteMapping.size() != 0) {
            DKLog.d(TAG, "Can mute mapping exist!!");
            return canMuteMapping;
        }

        SparseBooleanArray mapping = new SparseBooleanArray();
        mapping.put(None, false);
        mapping.put(Like, false);
        mapping.put(Wish, false);
        mapping.put(Track, false);
        mapping.put(Follow, false);
        mapping.put(Message, false);
        mapping.put(Reply, false);
        mapping.put(Offer, false);
        mapping.put(ModifyOffer, false);
        mapping.put(DealToOffer, false);
        mapping.put(IamDeal, false);
        mapping.put(NeedRating, false);
        mapping.put(GetRating, false);
        mapping.put(TrackIsClose, false);
        mapping.put(TrackIsDeal, false);
        mapping.put(SmartMatch, false);
        mapping.put(CancelOffer, false);
        mapping.put(AddPMsgToMyProduct, false);
        // Muting is allowed for a new message on someone else's product, but AddPMsgToMyProduct
        // above is put as false. The same own-versus-other split is repeated for combinations and
        // wish walls.
        mapping.put(AddPMsgToSomeoneProduct, true);
        mapping.put(ProductInfoChange, false);
        mapping.put(ModifyOfferProductInfo, true);
        mapping.put(OfferingButClose, false);
        mapping.put(OfferingButDeal, false);
        mapping.put(LikeCombination, false);
        mapping.put(TrackCombination, false);
        mapping.put(FollowCombination, false);
        mapping.put(AddPMsgToMyProductCombination, false);
        mapping.put(AddPMsgToSomeoneProductCombination, true);
        mapping.put(FolloweeAddProduct, false);
        mapping.put(FolloweeAddWishWall, false);
        mapping.put(DeliveryNotice, false);
        mapping.put(MarketingMessage, false);
        mapping.put(ReportNotice, false);
        mapping.put(SystemNotice, false);
        mapping.put(Register_OTPVerifyNotice, false);

        mapping.put(AddPMsgToMyWishWall, false);
        mapping.put(AddPMsgToSomeoneWishWall, true);
        mapping.put(AddMsgToMyRatingComment, false);
        mapping.put(AddMsgToOthersInMyRatingComment, false);
        mapping.put(OfficialGame, false);

        // Club types are mutable except ClubBecomeOwnerBySomeone and ClubAddReplyToMyMessage. This
        // differs from the delete table, where ClubAddReplyToMyMessage is true.
        mapping.put(ClubBeInvitedBySomeone, true);
        mapping.put(ClubSomeoneWantJoinClub, true);
        mapping.put(ClubBecomeOwnerBySomeone, false);
        mapping.put(ClubAddMsgToMyTopic, true);
        mapping.put(ClubRepliedTopicGotNewMsg, true);
        mapping.put(ClubBookedTopicGotNewMsg, true);
        mapping.put(ClubMyTopicBeLiked, true);
        mapping.put(ClubMyMessageBeLiked, true);
        mapping.put(ClubMyReplyBeLiked, true);
        mapping.put(ClubRepliedMessageGotNewMsg, true);
        // The only club type that can be deleted but not muted.
        mapping.put(ClubAddReplyToMyMessage, false);
        mapping.put(ClubInvitedToBeOwner, true);
        mapping.put(ClubToBeClubOwnerInvitationAccepted, true);
        mapping.put(ClubToBeClubOwnerInvitationRejected, true);

        mapping.put(PaymentFlow_Suggest_PerformanceBond, false);
        mapping.put(PaymentFlow_Agree_PerformanceBond, false);
        mapping.put(PaymentFlow_Reject_PerformanceBond, false);
        mapping.put(PaymentFlow_ReRecommendation_PerformanceBond, false);
        mapping.put(PaymentFlow_AlreadyDeposit, false);
        mapping.put(PaymentFlow_AlreadyReceivedGood, false);

        mapping.put(Presco_AlreadySendWaitDelivery, false);
        mapping.put(Presco_AlreadyArriveStore, false);
        mapping.put(Presco_AlreadyPickUp, false);
        mapping.put(Presco_WaitReturn, false);
        mapping.put(Presco_AlreadyArriveReturnStore, false);
        mapping.put(Presco_InDCWaitPickUp, false);

        mapping.put(Lalmove_Assigning_Driver, false);
        mapping.put(Lalmove_On_Going, false);
        mapping.put(Lalmove_Picked_Up, false);
        mapping.put(Lalmove_Completed, false);
        mapping.put(Lalmove_Rejected, false);
        mapping.put(Lalmove_Expired, false);
        mapping.put(Lalmove_Cancel, false);

        canMuteMapping = mapping;
        return canMuteMapping;
    }

    /**
     * Exact match against the six store-delivery codes. For example, isPrescoNotify(203) is true,
     * and isPrescoNotify(210) is false because 210 is the first Lalamove code.
     */
    public static boolean isPrescoNotify(int type) {
        return (type == Presco_AlreadySendWaitDelivery) ||
               (type == Presco_AlreadyArriveStore) ||
               (type == Presco_AlreadyPickUp) ||
               (type == Presco_WaitReturn) ||
               (type == Presco_AlreadyArriveReturnStore) ||
               (type == Presco_InDCWaitPickUp);
    }

    /**
     * Exact match against the seven Lalamove codes. Any value outside 210 to 216 gives false,
     * including store-delivery codes such as 205.
     */
    public static boolean isLalamoveNotify(int type) {
        return (type == Lalmove_Assigning_Driver)
                || (type == Lalmove_On_Going)
                || (type == Lalmove_Picked_Up)
                || (type == Lalmove_Completed)
                || (type == Lalmove_Rejected)
                || (type == Lalmove_Expired)
                || (type == Lalmove_Cancel);
    }

    /**
     * Accepts all eleven payment codes, including 407 to 411, which are missing from the lookup
     * tables. For example, isPaymentNotify(411) is true while the string table returns null for
     * 411.
     */
    public static boolean isPaymentNotify(int type) {
        return (type == PaymentFlow_Suggest_PerformanceBond)
                || (type == PaymentFlow_Agree_PerformanceBond)
                || (type == PaymentFlow_Reject_PerformanceBond)
                || (type == PaymentFlow_ReRecommendation_PerformanceBond)
                || (type == PaymentFlow_AlreadyDeposit)
                || (type == PaymentFlow_AlreadyReceivedGood)
                || (type == PaymentFlow_AlreadyRefunded)
                || (type == PaymentFlow_Cancel_By_Other_Side)
                || (type == PaymentFlow_Cancel_By_My_Side)
                || (type == PaymentFlow_HasReceivedDeposit)
                || (type == PaymentFlow_PendingPayment_Already_Canceled);
    }

    /**
     * Lists each of the fourteen club types through the class name. A value in a commented club
     * band that has no constant, such as 812 or 304, gives false.
     */
    public static boolean isClubNotify(int type) {
        return (type == NotifyConst.ClubBeInvitedBySomeone) ||
                (type == NotifyConst.ClubSomeoneWantJoinClub) ||
                (type == NotifyConst.ClubBecomeOwnerBySomeone) ||
                (type == NotifyConst.ClubAddMsgToMyTopic) ||
                (type == NotifyConst.ClubRepliedTopicGotNewMsg) ||
                (type == NotifyConst.ClubBookedTopicGotNewMsg) ||
                (type == NotifyConst.ClubMyTopicBeLiked) ||
                (type == NotifyConst.ClubMyMessageBeLiked) ||
                (type == NotifyConst.ClubMyReplyBeLiked) ||
                (type == NotifyConst.ClubRepliedMessageGotNewMsg) ||
                (type == NotifyConst.ClubAddReplyToMyMessage) ||
                (type == NotifyConst.ClubInvitedToBeOwner) ||
                (type == NotifyConst.ClubToBeClubOwnerInvitationAccepted) ||
                (type == NotifyConst.ClubToBeClubOwnerInvitationRejected);
    }
}
