/*
 * Builds the welcome screen from a data-bound layout and an activity-scoped WelcomViewModel. The
 * fragment list returned by setPageView becomes the pages of the welcomVp pager through
 * WelcomPageAdapter, and welcomTb follows that pager.
 */
package com.mimetor.swapub.custm.welcom.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.mimetor.swapub.R
import com.mimetor.swapub.custm.welcom.view_model.WelcomViewModel
import com.mimetor.swapub.databinding.ActivityWelcomeLayoutV2Binding

class WelcomActivity_V2 : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityWelcomeLayoutV2Binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome_layout_v2)


        // ViewModelProviders.of(this) scopes the model to this activity, so it survives
        // configuration changes and is shared with anyone asking this activity for it.
        val vm = ViewModelProviders.of(this).get(WelcomViewModel::class.java)

        val adapter = WelcomPageAdapter(supportFragmentManager, this, vm.setPageView())
        binding.apply {
            viewModel = vm
            lifecycleOwner = this@WelcomActivity_V2

            welcomTb.setupWithViewPager(welcomVp)

            welcomVp.apply {
                // Allowing as many offscreen pages as the list has keeps every created page alive;
                // the size comes from a second setPageView call.
                offscreenPageLimit = vm.setPageView().size
                setAdapter(adapter)
                // The pager is handed to the view model only after its adapter is set.
                vm.pageViewListener(this@apply)
            }

        }

    }

}
