/*
 * Runs the launch screen. It hands push and delivery extras to helper utilities, tints the status
 * bar and binds LaunchViewModel to the layout. It then starts either the deep-link check or the
 * new-user check, depending on whether the intent carries a data URI. Two LiveData observers drive
 * the rest: mStatus fills the status text, and mStarActivityObserve emits command strings. Those
 * commands open the login or main screen, show a retry dialog or ask to log out. A Firebase
 * dynamic link is read from the same intent in parallel and stored through DeepLinkUtil.
 */
package com.mimetor.swapub.custm.launch.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.facebook.FacebookSdk
import com.mimetor.swapub.DevelopeConsts
import com.mimetor.swapub.R
import com.mimetor.swapub.activity.WelcomeActivity
import com.mimetor.swapub.custm.BaseLauchActivity
import com.mimetor.swapub.custm.launch.view_model.LaunchViewModel
import com.mimetor.swapub.databinding.ActivityLaunchLayoutV2Binding
import com.mimetor.swapub.notify.DeepLinkUtil
import com.mimetor.swapub.notify.LalaMoveUtil
import com.mimetor.swapub.notify.PushMarketingUtil
import com.mimetor.swapub.udclibrary.util.RemoteGetString
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Also registered as the Google Play services connection-failure callback; mGoogleApiClient is not
 * assigned anywhere in this class.
 */
class LaunchActivity_V2 : BaseLauchActivity(), GoogleApiClient.OnConnectionFailedListener {

    var mGoogleApiClient: GoogleApiClient? = null

    var TAG_LAUNCH = "LaunchActivity_V2"

    var mBinding: ActivityLaunchLayoutV2Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // parseBoolean is true only for "true" in any case, so missing extras or a missing key
            // count as false.
            if (java.lang.Boolean.parseBoolean(intent.extras?.getString("isFireBasePush")))
                //由 FCM 通知菜單開啟,所以要處理 FCM通知
                PushMarketingUtil.getInstance().pushMarketing(intent)

            if (java.lang.Boolean.parseBoolean(intent.extras?.getString("IsDataPush"))) {
                PushMarketingUtil.getInstance().pushMarketing(intent)
            }


            // Only the exact value "LALAMOVE" under the same key triggers delivery handling; a
            // null extra fails the comparison.
            if ("LALAMOVE" == intent.extras?.getString("LALAMOVE"))
                LalaMoveUtil.getInstance().pushLalaMoveInfo(intent)


        } catch (e: Exception) {
            // Failures in push handling are only printed, so the launch flow still continues.
            e.printStackTrace()
        }


        // Android 5.0 以上設定 status bar 顏色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.swapub_orange)
        }


        // The ViewModel comes from the activity's provider, so it is kept across configuration
        // changes. It must exist before binding, since the calls below go through mBinding.
        val viewModel = ViewModelProviders.of(this).get(LaunchViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_launch_layout_v2)
        mBinding!!.viewModel = viewModel
        mBinding!!.lifecycleOwner = this

        if (DevelopeConsts.isDebug)
            mBinding!!.launchStatusTv.visibility = View.VISIBLE
        else
            mBinding!!.launchStatusTv.visibility = View.GONE



        // A data URI means the activity was opened by a link. The retry button in showDiaLog
        // repeats this same choice.
        if (intent.data != null)
            mBinding!!.viewModel!!.checkIntent(intent)
        else
            mBinding!!.viewModel!!.checkNewUser()

        // LiveData delivers its latest value when observed, so statuses set before this line still
        // reach the text view.
        mBinding!!.viewModel!!.mStatus.observe(this, Observer {
            mBinding!!.launchStatusTv.text = it
        })

        mBinding!!.viewModel!!.mStarActivityObserve.observe(this, Observer {
            // The when has no else branch, so any other command string is ignored; a null value
            // throws here.
            when (it!!) {
                "starLoginActivity" -> startLoginAcitivty()
                "starFairActivity" -> startFairActivity()
                "apiFail" -> showDiaLog(RemoteGetString.getRemoteString(this, "AlertView_NetWarning"))
                "apiError" -> showDiaLog(RemoteGetString.getRemoteString(this, "AlertView_Server_APIWarning"))
                "tokenInvalid" -> askLogout()

            }
        })


        initDynamicLink()
    }


    private fun initDynamicLink() {
        // The listeners are bound to this activity, so they are dropped when it stops.
        // pendingDynamicLinkData is null when the intent holds no dynamic link.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    if (pendingDynamicLinkData != null) {
                        val deepLink = pendingDynamicLinkData.link
                        DeepLinkUtil().setDeepLinkInfo(deepLink)
                    }
                }
                .addOnFailureListener(this) { e -> Log.w(tag, "getDynamicLink:onFailure", e) }

    }


    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        try {
            Log.d(TAG_LAUNCH, "onConnectionFailed:$connectionResult")
            // The toast shows only the numeric error code from the result.
            Toast.makeText(this, "Google Play Services Error: " + connectionResult.errorCode, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    override fun onNewIntent(intent: Intent) {
        // The new intent is checked directly. setIntent then makes later reads of intent (login
        // start, main start, retry) use it.
        mBinding!!.viewModel!!.checkIntent(intent)
        setIntent(intent)
        super.onNewIntent(intent)
    }


    fun startLoginAcitivty() {
        val fromLaunch = Intent()
        // FLAG_ACTIVITY_CLEAR_TOP combined with finish leaves no launch screen behind the welcome
        // screen.
        fromLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        fromLaunch.setClass(applicationContext, WelcomeActivity::class.java)
        // This carries over the deep-link extras gathered by the ViewModel.
        fromLaunch.putExtras(mBinding!!.viewModel!!.mDeepLinkBundle)
        // and the link itself, which the main screen opens after signing in
        fromLaunch.data = intent.data

        startActivity(fromLaunch)
        finish()
    }


    fun startFairActivity() {

        // If the inherited invalidToken equals 401, the user is asked to log out instead of
        // opening the main screen.
        if (invalidToken == 401) {
            askLogout()
            return
        }

        // The current intent is reused, so its extras and data URI reach MainActivity, which is
        // named by string.
        intent.setClassName(FacebookSdk.getApplicationContext(), "com.mimetor.swapub.index.ui.MainActivity")
        overridePendingTransition(R.anim.fade_in, R.anim.null_animation)
        startActivity(intent)
        finish()
    }

    fun showDiaLog(message: String) {
        // This skips the dialog when the activity is already finishing.
        if (!isFinishing) {
            val swapubAlertDialog = SwapubAlertDialog(this)
            // The message is resolved again through getRemoteString, even though callers already
            // pass a resolved string.
            swapubAlertDialog.init(RemoteGetString.getRemoteString(this, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(this, message))
            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(this, "Retry_Action_Label"),
                    View.OnClickListener {
                        if (intent.data != null)
                            mBinding!!.viewModel!!.checkIntent(intent)
                        else
                            mBinding!!.viewModel!!.checkNewUser()
                        // Retry reruns the check and closes the dialog, and a new failure opens a
                        // fresh dialog.
                        swapubAlertDialog.dismiss()
                    })
            swapubAlertDialog.show()
        }
    }
}
