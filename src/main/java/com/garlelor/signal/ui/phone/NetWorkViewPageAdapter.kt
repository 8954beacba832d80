/*
 * Serves ViewPager2 pages for a PhoneFragment from the public fragments list. The page count is
 * the list's size, and each position returns the instance stored there, so the list must be filled
 * before pages are requested.
 */
package com.garlelor.signal.ui.phone

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NetWorkViewPageAdapter(fragment: PhoneFragment) :
    FragmentStateAdapter(fragment) {
    val fragments: ArrayList<Fragment> = ArrayList<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
