package com.miberen.mapapp

import android.content.Intent
import android.os.Bundle
import download.bulk.BulkDownloadListener

/**
 * The wrapper-activity for [CachedMapsListFragment].
 */
class CachedMapsListFragmentActivity : BaseActivity(), BulkDownloadListener {

    /**
     * Open the progress view of bulk-downloads.
     */
    override fun openBulkDownloadProgress() {
        startActivity(Intent(this, BulkDownloadProgressFragmentActivity::class.java))
    }

    /**
     * Adds the list fragment, passing on the intent extras, unless a previous state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment itself; adding another
        // here would stack a duplicate over it.
        if (savedInstanceState == null) {
            val f = CachedMapsListFragment()
            // Extras may be null, leaving the fragment without arguments.
            f.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, f).commit()
        }
    }
}
