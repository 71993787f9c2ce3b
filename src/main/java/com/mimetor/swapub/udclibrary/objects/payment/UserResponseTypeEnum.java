/*
 * Int codes for a user's response: agree, reject, or recommend next time.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

//使用者回應狀態
public class UserResponseTypeEnum {
    public static final int RESPONSE_AGREE = 1;//同意
    public static final int RESPONSE_REJECT = 2;//不同意
    public static final int RERECOMMENDATIONS = 3;//下次推薦
}
