package com.mimetor.swapub.udclibrary.interfaces;

/**
 * 出價常數
 */
public class OfferConst {

    // 進行中
    public static final int TYPE_OFFERING = 1;

    // 收到的出價
    public static final int TYPE_GOTOFFER = 2;

    // 待交易
    public static final int TYPE_PENDING_DEAL = 3;

    // 交易完成
    public static final int TYPE_DEALED = 4;
}
