package com.mimetor.swapub.custm.welcom.view_model

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.mimetor.swapub.R
import com.mimetor.swapub.custm.welcom.view.WelcomLoginPageFragment
import com.mimetor.swapub.custm.welcom.view.WelcomPageFragment
import com.mimetor.swapub.udclibrary.util.RemoteGetString

/**
 * Pages of the welcome pager: the five tutorial pages (fair, profile, wish wall, categories,
 * creative), each a background with its remote title and content, then the login page. The pages
 * are built once and the same list is returned on every call.
 */
class WelcomViewModel(application: Application) : AndroidViewModel(application) {

    /** The position of the page the pager shows. */
    val currentPage = MutableLiveData<Int>(0)

    private var pageList: ArrayList<Fragment>? = null

    fun setPageView(): ArrayList<Fragment> {
        pageList?.let { return it }
        val context = getApplication<Application>().applicationContext
        // The remote fair title decides the artwork, as on the first welcome screen: "市集" takes
        // the _tw backgrounds, anything else the _en ones.
        val tw = "市集" == RemoteGetString.getRemoteString(context, "WelcomeView_Tutorial_Fair_Title")
        val pages = arrayListOf(
                Triple(if (tw) R.drawable.tutorial1_tw else R.drawable.tutorial1_en, "WelcomeView_Tutorial_Fair_Title", "WelcomeView_Tutorial_Fair_Content"),
                Triple(if (tw) R.drawable.tutorial2_tw else R.drawable.tutorial2_en, "WelcomeView_Tutorial_Profile_Title", "WelcomeView_Tutorial_Profile_Content"),
                Triple(if (tw) R.drawable.tutorial3_tw else R.drawable.tutorial3_en, "WelcomeView_Tutorial_Wishwall_Title", "WelcomeView_Tutorial_Wishwall_Content"),
                Triple(if (tw) R.drawable.tutorial4_tw else R.drawable.tutorial4_en, "WelcomeView_Tutorial_Categories_Title", "WelcomeView_Tutorial_Categories_Content"),
                Triple(if (tw) R.drawable.tutorial5_tw else R.drawable.tutorial5_en, "WelcomeView_Tutorial_Creative_Title", "WelcomeView_Tutorial_Creative_Content"))
        val list = ArrayList<Fragment>()
        for ((image, title, content) in pages) {
            list.add(WelcomPageFragment().apply {
                mImageId = image
                mTitle = RemoteGetString.getRemoteString(context, title) ?: ""
                mContent = RemoteGetString.getRemoteString(context, content) ?: ""
            })
        }
        list.add(WelcomLoginPageFragment())
        pageList = list
        return list
    }

    /** Follows the pager, keeping currentPage on the page it shows. */
    fun pageViewListener(viewPager: ViewPager) {
        currentPage.value = viewPager.currentItem
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage.value = position
            }
        })
    }

    override fun onCleared() {
        pageList = null
        super.onCleared()
    }
}
