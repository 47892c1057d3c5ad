package com.miberen.mapapp

import android.os.Bundle
import unnamed.BaseActivity2
import unnamed.SdCardPathFragment

/**
 * The storage speed test screen: shows the folder given in the extra "pUri" (the map data folder)
 * that the test runs in.
 */
class SDCardSpeedTestFragmentActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SdCardPathFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
