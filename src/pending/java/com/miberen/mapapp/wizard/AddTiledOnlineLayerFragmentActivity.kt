/*
 * Hosts AddTiledOnlineLayerFragment in the content area, creating it on first launch and looking
 * it up after recreation. It then asks for a permission with request code 1. If the permission is
 * granted, it sets ActivityLock and records that; if not, the activity finishes. onDestroy
 * releases the lock only when it was set here, and back closes the screen only if the fragment
 * reports that its input is complete.
 */
package com.miberen.mapapp.wizard

import android.os.Bundle
import android.widget.Toast

import com.miberen.mapapp.BaseActivity
import com.miberen.mapapp.PermissionCheckerFactory
import com.miberen.mapapp.StringRes

import util.ActivityLock

/**
 * Container for the AddTiledOnlineLayerFragment
 *
 */
class AddTiledOnlineLayerFragmentActivity : BaseActivity() {

    private lateinit var fragment: AddTiledOnlineLayerFragment

    private var permissionGranted = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fm = supportFragmentManager

        if (savedInstanceState == null) {
            fragment = AddTiledOnlineLayerFragment()
            fm.beginTransaction().add(android.R.id.content, fragment).commit()
        } else {
            // After recreation the fragment manager has already restored the fragment, and adding
            // a new one would stack a second copy.
            fragment = fm.findFragmentById(android.R.id.content) as AddTiledOnlineLayerFragment
        }

        PermissionCheckerFactory.create(this).forApplication(application).run {
            if(ensurePermission(this@AddTiledOnlineLayerFragmentActivity, 1))
            {
                ActivityLock.setLocked(this@AddTiledOnlineLayerFragmentActivity, true)
                permissionGranted = true
            } else {
                finish()
            }
        }

    }

    override fun onDestroy() {
        // Unlock only if onCreate set the lock, so a denied start never releases a lock this
        // instance did not take.
        if(permissionGranted) {
            ActivityLock.setLocked(this, false)
        }
        super.onDestroy()
    }

    override fun handleBack() {
        if (fragment.canClose()) {
            finish()
        } else {
            Toast.makeText(this, StringRes.incomplete_input, Toast.LENGTH_SHORT).show()
        }
    }
}
