/*
 * Hosts a two-page pager of MapPageFragment tabs over a hint label. Each page gets a "mode"
 * argument equal to its position when the host is CompareMapsActivity. setHintText shows or hides
 * the hint, and selectTab switches pages and hides it at once. Swiping to a page fades the hint
 * out through TabHelper. The page listener is attached only between onResume and onPause, and both
 * public methods need onViewCreated to have run, since they touch lateinit views.
 */
package com.miberen.mapapp

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import util.TabHelper

class CompareMapsSelectMapsTabsFragment : Fragment(), ViewPager.OnPageChangeListener {

    private lateinit var pagerAdapter: TabPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tvHint: TextView

    /**
     * Null, empty or whitespace-only text hides the label instead of showing it blank.
     */
    fun setHintText(s: String?) {
        if (s.isNullOrBlank()) {
            tvHint.visibility = View.GONE
        } else {
            tvHint.text = s
            tvHint.visibility = View.VISIBLE
        }
    }

    /**
     * Calling this before onViewCreated throws, because viewPager and tvHint are lateinit.
     */
    fun selectTab(tab: Int) {
        viewPager.currentItem = tab
        tvHint.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_compare_maps_select_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // childFragmentManager keeps the pages nested inside this fragment's lifecycle.
        pagerAdapter = TabPagerAdapter(childFragmentManager)
        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = pagerAdapter
        tvHint = view.findViewById(R.id.tv_hint)
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so the listener is registered once per resume.
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        viewPager.removeOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        TabHelper.fadeOut(requireContext(), tvHint)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    @SuppressLint("WrongConstant")
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            // A new page is created on each call, and it gets no arguments unless the host
            // activity is a CompareMapsActivity.
            val frag = MapPageFragment()

            activity?.let { act ->
                if (act is CompareMapsActivity) {
                    with(act) {
                        val mv = getMapView()
                        mv.getTiledMapLayer()?.cacheDuration
                        mv.getTiledOverlay()?.cacheDuration

                        val args = Bundle()
                        // Position 0 gives mode 0 and position 1 gives mode 1; getCount keeps
                        // positions to these two.
                        when (position) {
                            0 -> args.putInt("mode", 0)
                            1 -> args.putInt("mode", 1)
                        }
                        frag.arguments = args
                    }
                }
            }

            return frag
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Position 0 is titled "Map #1".
            return "Map #${position + 1}"
        }
    }
}
