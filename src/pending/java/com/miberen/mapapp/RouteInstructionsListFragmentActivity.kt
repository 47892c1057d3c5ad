/*
 * Places a RouteInstructionsFragment in the content area and hands it the launching intent's
 * extras as arguments.
 */
package com.miberen.mapapp

import android.os.Bundle

/**
 * Route Instructions List Activity
 */
class RouteInstructionsListFragmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on recreation, since the fragment manager restores the existing fragment and
        // adding another would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, RouteInstructionsFragment().apply {
                    arguments = intent.extras
                }).commit()
        }
    }
}
