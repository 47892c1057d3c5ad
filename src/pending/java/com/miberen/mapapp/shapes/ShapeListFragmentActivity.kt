/*
 * Supplies a new ShapeListFragment as the fragment this activity hosts.
 */
package com.miberen.mapapp.shapes

import com.miberen.mapapp.BaseFragment
import com.miberen.mapapp.BaseFragmentActivity
import fragments.ShapeListFragment

/**
 * Show the [ShapeListFragment].
 *
 */
class ShapeListFragmentActivity : BaseFragmentActivity() {

    override fun createFragment(): BaseFragment<*> = ShapeListFragment()
}
