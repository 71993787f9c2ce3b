/*
 * Groups the shipment status strings as constants. Each value is spelled exactly like its constant
 * name, so a status text matches one only by exact, case-sensitive equality.
 */
package com.mimetor.swapub.udclibrary.objects;

public class PrescoTrackingCodeStatus
{
    public static final String WaitGetTrackingCode = "WaitGetTrackingCode"; //等待取號中

    public static final String AlreadySendWaitDelivery = "AlreadySendWaitDelivery"; //商品已送出待配送至超商門市
    public static final String AlreadyArriveStore = "AlreadyArriveStore"; //商品已配送至超商門市

    public static final String Delivering =  "Delivering"; //商品配送至超商門市中

    public static final String AlreadyPickUp = "AlreadyPickUp"; //商品已取貨

    public static final String AlreadyAbandoned = "AlreadyAbandoned"; //商品已遺棄

    public static final String AlreadyReturned = "AlreadyReturned"; //商品已退回

    public static final String Returning =  "Returning"; //商品退貨中

    public static final String InDCWaitPickUp = "InDCWaitPickUp";
    public static final String ReturningToDC = "ReturningToDC";

    public static final String AlreadyArriveReturnStore =  "AlreadyArriveReturnStore"; //商品已到賣家退貨店

    public static final String WaitSending =  "WaitSending"; //等待出貨

    public static final String WaitReturn = "WaitReturn";

    public static final String WaitReelectionStore = "WaitReelectionStore";

    /**
     * These constants are only strings: nothing here orders them or ties them to a step, so any
     * order of statuses comes from the code that reads them.
     */
    public static final String RenewTrackingCode = "RenewTrackingCode";
}
