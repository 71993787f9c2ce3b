/*
 * Adapts a ready-made list of fragments to a ViewPager: the count is the list size and page n is
 * element n.
 */
package com.mimetor.swapub.custm.welcom.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class WelcomPageAdapter : FragmentStatePagerAdapter{
    val context:Context
    val pageList:ArrayList<Fragment>

    constructor(fragmentManager: FragmentManager, context: Context, pageList: ArrayList<Fragment>) : super(fragmentManager){
        this. context = context
        this.pageList =pageList
    }

    override fun getCount(): Int {
        return pageList.size
    }

    override fun getItem(position: Int): Fragment {
       // The same instance is returned each time; a position outside 0 until size throws
       // IndexOutOfBoundsException.
       return pageList[position]
    }
}
