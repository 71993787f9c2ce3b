package com.mimetor.swapub.index.service;

import android.content.Context;

import com.mimetor.swapub.bflogin.DorlelioRequest;
import com.mimetor.swapub.index.model.DorleLioStatus;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;

/**
 * Created on the first getInstance call and shared afterwards.
 */
public class BindDorlelioService {
    private static BindDorlelioService instance;

    private final DorlelioRequest mDorlelioRequest = new DorlelioRequest();

    public static BindDorlelioService getInstance(){
        if (instance== null){
            instance = new BindDorlelioService();
        }
        return instance;
    }

    public enum DorlelioBindStatus {
        SWAPUB_BEANFUB(0),      // register via dorlelio
        H5(1),                  // via H5 dorlelio
        BIND(2),                // bind via dorlelio
        NONE(-1);               // not registered
        private final int value;

        private DorlelioBindStatus(int aValue) {
            value = aValue;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown ints map to SWAPUB_BEANFUB, not NONE, so getValue(5) returns SWAPUB_BEANFUB.
         */
        public static DorlelioBindStatus getValue(int aValue) {
            for (DorlelioBindStatus item : DorlelioBindStatus.values()) {
                if (item.getValue() == aValue) {
                    return item;
                }
            }

            return DorlelioBindStatus.SWAPUB_BEANFUB;
        }
    }

    // to verify if needs to show dorlelio bind button
    public boolean getIsShowBindDorlelio(Context aContext) {
        // need to check whether it needs to show bind button
        if (SharedPrefsData.getLoginType(aContext) != 8 &&
            !DorleLioStatus.getInstance().getRegisterAccountDorleLio() &&     // not register account using dorlelio
            !DorleLioStatus.getInstance().getBindAccountDorleLio() &&         // not bind dorlelio
            !DorleLioStatus.getInstance().getAccountBeanGo()) {              // not bind beanGo
            // Reached only when the login type is not 8 and none of the register, bind or BeanGo
            // flags is set. Every other case hides the button.
            return !DorleLioStatus.getInstance().getBindAccountDorleLio() ||
                    !mDorlelioRequest.getDorleLioUserID().equals(DorleLioStatus.getInstance().getBindDorleLioOpenID());
        } else {
            return false;
        }
    }

    /**
     * Flags are checked in priority order: bind, then BeanGo (H5), then dorlelio registration. NONE
     * is returned when no flag is set.
     */
    public DorlelioBindStatus getDorlelioStatus() {
        DorlelioBindStatus ret = DorlelioBindStatus.NONE;

        if (DorleLioStatus.getInstance().getBindAccountDorleLio() ){
            // it binds account with dorlelio
            ret = DorlelioBindStatus.BIND;
        } else if (DorleLioStatus.getInstance().getAccountBeanGo()) {
            // use dorleLio H5 get in
            ret = DorlelioBindStatus.H5;
        } else if (DorleLioStatus.getInstance().getRegisterAccountDorleLio()) {
            // register account with dorlelio
            ret = DorlelioBindStatus.SWAPUB_BEANFUB;
        }

        return ret;
    }

    /**
     * All three bound states share one confirmation text, and NONE returns an empty string.
     */
    public String getBindAlertMessage(DorlelioBindStatus aStatus) {
        String ret = "";

        switch (aStatus) {
            case SWAPUB_BEANFUB:
            case H5:
            case BIND:
                ret = "您的另一個Swapub帳號已經與beanfun!綁定。\n" +
                      "按下「確定」即同意以目前帳號綁定bf!\uff0c並解除另一帳號與bf!的綁定。";
                break;

            case NONE:
                break;

        }

        return ret;
    }

}
