/*
 * Serves a fixed set of fragment pages to a ViewPager and gives each page the title at the same
 * index.
 */
package com.app.ganggoubao.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages of [fragments], titled by [titles] in the same order.
 */
class FragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles needs at least as many entries as fragments, or asking for a later page's title
     * throws.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
