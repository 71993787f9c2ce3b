/*
 * Shows one welcome page whose title, text and image come from the mTitle, mContent and mImageId
 * fields. onSaveInstanceState writes the three values to the saved state and onCreate reads them
 * back, so a recreated fragment shows the same page. The view model is taken from the host
 * activity.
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
import com.mimetor.swapub.custm.welcom.view_model.WelcomFragmentViewModel
import com.mimetor.swapub.databinding.FragmentWelcomPageBinding

class WelcomPageFragment : Fragment() {
    var mViewModel: WelcomFragmentViewModel = WelcomFragmentViewModel()

    /**
     * A drawable resource id; 0 is not a valid resource, so getDrawable in onCreateView throws
     * Resources.NotFoundException if it is left unset.
     */
    var mImageId: Int = 0

    var mTitle: String = ""

    var mContent: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation, so the values the caller set stay in
        // place.
        savedInstanceState?.let {
            mImageId = it.getInt("mImageId", mImageId)
            // getString returns null for a missing key, and the elvis operator then keeps the
            // current value.
            mTitle = it.getString("mTitle") ?: mTitle
            mContent = it.getString("mContent") ?: mContent
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or the values are lost on recreation.
        outState.putInt("mImageId", mImageId)
        outState.putString("mTitle", mTitle)
        outState.putString("mContent", mContent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * mTitle, mContent and mImageId are shown only here, so they must be set before the view is
     * created; they are kept in the saved instance state across recreation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentWelcomPageBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_welcom_page,container,false);

        mViewModel = ViewModelProviders.of(activity!!).get(WelcomFragmentViewModel::class.java)
        binding.apply {
            viewModel = mViewModel
            lifecycleOwner = this@WelcomPageFragment
            welcomFmTitleTv.text = mTitle
            welcomFmTvContent.text = mContent
            // The image is set as the view background, so it is drawn to fill the view's bounds.
            welcomFmIv.background = resources.getDrawable(mImageId)
        }

        return binding.root
    }
}
