/*
 * Hosts a two-step one-time-password flow in one container: a request fragment first, then a
 * verify fragment added on top while the request page is hidden. Going back removes the verify
 * page and shows the request page again. Fragments are looked up by tag, so a recreated activity
 * reuses restored instances instead of adding duplicates. The public constants are request code
 * and extra keys for callers.
 */
package com.mimetor.swapub.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mimetor.swapub.R;
import com.mimetor.swapub.fragment.OTPRequestFragment;
import com.mimetor.swapub.fragment.OTPVerifyFragment;

public class OTPActivity extends AppCompatActivity {

    private final String TAG = "OTPActivity";

    public static final int REQUEST_CODE = 123;
    public static final String KEY_INTENT_OF_NEXT_PAGE = "KEY_INTENT_OF_NEXT_PAGE";
    public static final String KEY_INTENT_OF_NEXT_PAGE_ANIMATION = "KEY_INTENT_OF_NEXT_PAGE_ANIMATION";
    public static final String KEY_INTENT_OF_PHONE = "KEY_INTENT_OF_PHONE";

    // Fragment
    private OTPRequestFragment mOTPRequestFragment;
    private OTPVerifyFragment mOTPVerifyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        // Fragment Manager
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Reuse the fragments restored after recreation
        mOTPRequestFragment = (OTPRequestFragment) fragmentManager.findFragmentByTag("OTPEditFragment");
        // A restored request fragment means the manager already holds the pages; adding again
        // would stack duplicates. mOTPVerifyFragment stays null if the verify page was never
        // opened.
        if (mOTPRequestFragment != null) {
            mOTPVerifyFragment = (OTPVerifyFragment) fragmentManager.findFragmentByTag("OTPVerifyFragment");
            return;
        }

        // commitAllowingStateLoss commits even after state is saved, at the risk of this change
        // being lost on recreation.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // new Fragment
        mOTPRequestFragment = OTPRequestFragment.newInstance();

        // add Fragment
        fragmentTransaction.add(R.id.frameLayout, mOTPRequestFragment, "OTPEditFragment");

        // 送出改變
        fragmentTransaction.commitAllowingStateLoss();
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////Fragment Control////////////////////////////
    /*******/
    /* 跳轉 */
    /*******/
    public void switchToOTPVerifyPage(Bundle bundle){

        // Fragment Manager
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Must be set before add and hide to animate them; pop animations are 0 because the
        // transaction is not put on the back stack.
        fragmentTransaction.setCustomAnimations(R.anim.next_slide_in_from_right, R.anim.next_slide_out_to_left, 0, 0);

        // new Fragment
        mOTPVerifyFragment = OTPVerifyFragment.newInstance(bundle);

        // add Fragment
        fragmentTransaction.add(R.id.frameLayout, mOTPVerifyFragment, "OTPVerifyFragment");

        // 換頁後，隱藏自己
        fragmentTransaction.hide(mOTPRequestFragment);

        // 送出改變
        fragmentTransaction.commitAllowingStateLoss();
    }

    /********/
    /* 回上頁 */
    /********/
    public void backToOTPRequestPage(){

        // Fragment Manager
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Precondition: the verify page was added by switchToOTPVerifyPage() or restored, so mOTPVerifyFragment is set.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // 設定動畫
        fragmentTransaction.setCustomAnimations(R.anim.back_slide_in_from_left, R.anim.back_slide_out_to_right, 0, 0);

        // remove
        fragmentTransaction.remove(mOTPVerifyFragment);

        // show
        fragmentTransaction.show(mOTPRequestFragment);

        // 送出改變
        fragmentTransaction.commitAllowingStateLoss();
    }
}
