/*
 * Shows the login page of the welcome pager by inflating a data-bound layout and binding it to a
 * WelcomLoginFragmentViewModel shared through the host activity.
 */
package com.mimetor.swapub.custm.welcom.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.mimetor.swapub.R
import com.mimetor.swapub.custm.welcom.view_model.WelcomLoginFragmentViewModel
import com.mimetor.swapub.databinding.FragmentWelcomLoginPageBinding

class WelcomLoginPageFragment : Fragment() {
    /**
     * This default instance is replaced in onCreateView by the activity-scoped one, so read the
     * field only after the view exists.
     */
    var mViewModel: WelcomLoginFragmentViewModel = WelcomLoginFragmentViewModel()

    var mImageId: Int = 0

    var mTitle: String = ""

    var mContent: String = ""


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager itself adds the returned root to
        // container.
        val binding: FragmentWelcomLoginPageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_welcom_login_page, container, false);

        // activity!! throws if the fragment is not attached; activity scoping gives every fragment
        // that asks the same instance.
        mViewModel = ViewModelProviders.of(activity!!).get(WelcomLoginFragmentViewModel::class.java)
        binding.apply {
            viewModel = mViewModel
            lifecycleOwner = this@WelcomLoginPageFragment
        }

        return binding.root
    }
}
