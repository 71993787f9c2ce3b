package com.mimetor.swapub.udclibrary.util;

import android.app.Activity;

import com.mimetor.swapub.udclibrary.interfaces.TransferOTPPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;

public class PhoneNumberVerificationUtil{

    private static PhoneNumberVerificationUtil util = null;

    public static PhoneNumberVerificationUtil getInstance() {
        if (util == null) {
            util = new PhoneNumberVerificationUtil();
        }
        return util;
    }

    public boolean verificationProcess(Activity activity) {
        AccountInfo me = UserProfile.getMyAccountInfo(activity);
        if (activity != null) {
            try {
                if (!me.getVerification().phoneNumberVerified) {
                    TransferOTPPage match = new TransferOTPPage(activity, "", false);

                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
