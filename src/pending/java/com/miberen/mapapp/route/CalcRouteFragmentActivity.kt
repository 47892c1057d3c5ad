/*
 * Hosts a CalcRouteFragment in the content area and forwards recalculateRoute to it. onCreate
 * either creates the fragment with the intent's extras as arguments, or finds the one restored
 * after recreation; both paths set frg.
 */
package com.miberen.mapapp.route

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.miberen.mapapp.BaseMapActivity
import routing.CalcRouteFragment

/**
 * [Activity] to calculate a route based on the [CalcRouteFragment]
 */
class CalcRouteFragmentActivity : BaseMapActivity() {

    private lateinit var frg: CalcRouteFragment

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.apply {
            setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO)
            setDisplayShowTitleEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        if (savedInstanceState == null) {
            val fragment = CalcRouteFragment()
            fragment.arguments = intent.extras
            frg = fragment
            supportFragmentManager.beginTransaction().add(android.R.id.content, frg, "frag_calc_route").commit()
        } else {
            // The tag must match the one used when adding, or the cast throws on a null result.
            val f = supportFragmentManager.findFragmentByTag("frag_calc_route")
            frg = f as CalcRouteFragment
        }
    }

    override fun recalculateRoute() {
        frg.calculateRoute()
    }
}
