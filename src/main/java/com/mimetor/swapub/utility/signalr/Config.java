/*
 * String constants for a SignalR hub client: names of server events the client subscribes to,
 * names of hub methods callers invoke, keys of the headers sent when connecting, and the hub
 * addresses. Both hub addresses read the same system property "swapub.hub", so setting it points
 * live and stage at one URL; otherwise each uses its own default.
 */
package com.mimetor.swapub.utility.signalr;

public class Config {
    /**
     * Package-private event names that SignalRUtil passes to HubConnection.on when subscribing.
     */
    static final String GET_CHANGE_OFFER_METHOD = "getChangeOffer";
    static final String GET_CANCEL_OFFER_METHOD = "getCancelOffer";
    static final String GET_COMMENT_METHOD = "getComment";
    static final String GET_MAKE_DEAL = "getMakeDeal";
    static final String GET_PICTURE_METHOD = "getPicture";

    public static final String CANCEL_OFFER_METHOD = "CancelOffer";
    public static final String CHANGE_OFFER_METHOD = "ChangeOffer";
    public static final String BROADCAST_COMMENT_METHOD = "BroadcastComment";
    public static final String MAKE_DEAL = "MakeDeal";
    public static final String UPLOAD_COMMENT_PICTURE_METHOD = "UploadCommentPicture";

    static final String HEADER_MESSAGE_KEY = "messageId";
    static final String HEADER_TOKEN_KEY = "accessToken";
    static final String HEADER_APPID_KEY = "AppID";
    static final String HEADER_VERSION_KEY = "AppVersion";

    /**
     * SignalRUtil picks this address when DevelopeConsts.isDebug is false and HUB_URL_STAGE when
     * it is true.
     */
    static final String HUB_URL_LIVE = System.getProperty("swapub.hub", "https://live-hub.example/CommentsHub/");
    static final String HUB_URL_STAGE = System.getProperty("swapub.hub", "https://stage-hub.example/CommentsHub/");


}
