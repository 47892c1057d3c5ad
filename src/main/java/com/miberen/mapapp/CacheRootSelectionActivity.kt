/*
 * Shows only the cache root folder dialog. When the user picks a folder, the activity stores that
 * folder as the cache root, marks it as chosen from the list, closes itself and opens
 * MapAppStartActivity2.
 */
package com.miberen.mapapp

import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.miberen.northamerica.free.R
import java.io.File
import unnamed.BaseActivity3
import unnamed.CacheRootDialog
import unnamed.DebugUtils
import unnamed.FolderSelectionListener

/**
 * Simple activity showing (only) the [CacheRootDialog]. If a folder was selected, that cache will be used
 * and the call to the [MapAppStartActivity2] will be made.
 */
class CacheRootSelectionActivity : BaseActivity3(), FolderSelectionListener {

    /**
     * The preferences are written with apply, so the write is asynchronous. This activity finishes
     * before the start activity is launched, so it is not left on the back stack.
     */
    override fun folderSelected(cacheRoot: File) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this@CacheRootSelectionActivity)
        val edit = prefs.edit()
        edit.putString("sdcard.cache.root", cacheRoot.absolutePath)
        edit.putBoolean("cache_selected_from_list", true)
        edit.apply()

        finish()

        val mainIntent = Intent(this@CacheRootSelectionActivity, MapAppStartActivity2::class.java)
        startActivity(mainIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_set_cache_root)

        if (DebugUtils.DEBUG_MODE) {
            DebugUtils.adjustContentView(findViewById(android.R.id.content))
        }

        // On recreation the fragment manager restores the dialog itself, so adding it again here
        // would create a second copy.
        if (savedInstanceState != null) return

        val frag = CacheRootDialog()
        val b = Bundle()
        b.putBoolean("show_no_automatic", true)
        frag.arguments = b

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        ft.add(R.id.frag_root, frag, "dialog")
        ft.commit()
    }
}
