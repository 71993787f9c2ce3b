package com.mimetor.swapub.udclibrary.objects.swapub;

/**
 * 優惠點數異動原因代碼 <br>
 * 使用者交易種類以下列方式定義之<br>
 *
 * 使用優惠點數：
 * <br> Logistics -> 使用優惠點數抵扣物流費 <br>
 * <br> CustodialPrice -> 使用優惠點數抵扣代管費 <br>
 * <br> PerformanceBondDiscount -> 使用優惠點數抵扣履約保證金 <br>
 * <br> KeywordService -> 使用優惠點數抵扣購買關鍵字(廣告) <br>
 * <br> TransOut -> 使用優惠點數轉換成 BeanGo <br>
 *
 * 獲得優惠點數：
 * <br> PerformanceBond -> 支付履約保證金後，可收到的優惠點數 <br>
 * <br> CustodialPrice -> 支付代管費後，可收到的優惠點數 <br>
 * <br> Logistics -> 支付物流費後，可收到的優惠點數 <br>
 * <br> KeywordService -> 支付關鍵字(廣告)後，可收到的優惠點數 <br>
 * <br> TransIn -> 利用 BeanGo 轉入的優惠點數 <br>
 * <br> Purchase -> 購買優惠點數 <br>
 * <br> Cancel_Order -> 取消訂單後收到的優惠點數 <br>
 *
 */
public class BonusReason {
    /**
     * -1 - 使用優惠點數抵扣履約保證金
     */
    public static final int Use_PerformanceBondDiscount = -1;

    /**
     * -2 - 使用優惠點數抵扣代管費用
     */
    public static final int Use_CustodialPrice = -2;

    /**
     * -3 - 使用優惠點數抵扣物流費
     */
    public static final int Use_Logistics = -3;

    /**
     * -4 - 使用優惠點數抵扣關鍵字(廣告)
     */
    public static final int Use_KeywordService = -4;

    /**
     * -6 - 使用優惠點數轉為 BeanGo
     */
    public static final int Use_BeanGo_TransOut = -6;

    /**
     * 0 - 目前沒有作用、選擇
     */
    public static final int None = 0;

    /**
     * 1 - 收到優惠點數 - 支付履約保證金
     */
    public static final int Add_Paid_PerformanceBond = 1;

    /**
     * 2 - 收到優惠點數 - 支付代管費用
     */
    public static final int Add_Paid_CustodialPrice = 2;

    /**
     * 3 - 收到優惠點數 - 支付物流費
     */
    public static final int Add_Paid_Logistics = 3;

    /**
     * 4 - 收到優惠點數 - 支付關鍵字(廣告)
     */
    public static final int Add_Paid_KeywordService = 4;

    /**
     * 6 - 收到優惠點數 - 利用 BeanGo 轉入
     */
    public static final int Add_BeanGO_TransIn = 6;

    /**
     * 5 - 收到優惠點數 - 購買優惠點數
     */
    public static final int Add_Purchase = 5;

    /**
     * 99 - 收到優惠點數 - 取消訂單
     */
    public static final int Add_Cancel_Order = 99;
}
