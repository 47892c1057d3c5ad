/*
 * Settings screen for the location pointer style: the colour preference opens a palette dialog
 * targeted at this fragment, and onIndexChanged saves the picked value, refreshes the swatch and
 * asks the host activity's style helper to apply the change.
 */
package com.miberen.mapapp.prefs

import android.os.Bundle
import androidx.preference.Preference
import com.miberen.northamerica.free.R
import unnamed.ColorPaletteDialogFragment
import unnamed.IndexListener
import unnamed.PaintFactory
import unnamed.BasePreferenceFragment
import unnamed.ViewAnimations

class V11LocationOverlayStylePreferenceFragment : BasePreferenceFragment(), IndexListener {

    override fun onIndexChanged(index: Int) {
        preferenceManager.sharedPreferences?.edit()?.let { editor ->
            editor.putInt("pref_loc_overlay_style_color", index)
            editor.apply()
        }
        // The host must be V11LocationOverlayStylePreferenceActivity; any other host, or none,
        // makes the cast below throw.
        findPreference<ColorPalettePreference>("pref_loc_overlay_style_color")?.updateColor()
        (activity as V11LocationOverlayStylePreferenceActivity).styleHelper.applyChanges()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_locoverlay_style)
        setupPreferences(preferenceScreen)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference.key == "pref_loc_overlay_style_color") {
            val prefs = preferenceManager.sharedPreferences
            val dfd = ColorPaletteDialogFragment()
            val args = PaintFactory.dialogArgs(R.array.colorpalette_loc_overlay, "colorpalette")

            // -1 marks that nothing is stored; then no selected_color is passed, and a stored -1
            // is treated the same way.
            val clr = prefs?.getInt(preference.key, -1) ?: -1
            if (clr != -1) {
                args.putInt("selected_color", clr)
            }
            dfd.arguments = args
            @Suppress("DEPRECATION")
            dfd.setTargetFragment(this, 0)
            ViewAnimations.showDialogFromFragment(this, dfd)
            return
        }
        super.onDisplayPreferenceDialog(preference)
    }
}
