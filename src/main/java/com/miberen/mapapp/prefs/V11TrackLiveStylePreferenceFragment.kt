/*
 * Settings screen for the live track style: the colour preference opens a palette dialog targeted
 * at this fragment, and onIndexChanged saves the picked value, refreshes the swatch and lets the
 * host activity's style helper apply it.
 */
package com.miberen.mapapp.prefs

import android.os.Bundle
import androidx.preference.Preference
import com.miberen.northamerica.free.R
import unnamed.BasePreferenceFragment
import unnamed.ColorPaletteDialogFragment
import unnamed.IndexListener
import unnamed.PaintFactory
import unnamed.ViewAnimations

class V11TrackLiveStylePreferenceFragment : BasePreferenceFragment(), IndexListener {

    override fun onIndexChanged(index: Int) {
        preferenceManager.sharedPreferences?.edit()?.let { editor ->
            editor.putInt("pref_live_track_style_color", index)
            editor.apply()
        }
        // Saved first, since updateColor reads the colour back from preferences; the host must be
        // V11TrackLiveStylePreferenceActivity or the cast below throws.
        findPreference<ColorPalettePreference>("pref_live_track_style_color")?.updateColor()
        (activity as V11TrackLiveStylePreferenceActivity).styleHelper.applyChanges()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_tracklive_style)
        setupPreferences(preferenceScreen)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference.key == "pref_live_track_style_color") {
            val ctx = requireContext()
            val prefs = preferenceManager.sharedPreferences
            val dfd = ColorPaletteDialogFragment()
            val args = PaintFactory.dialogArgs(R.array.colorpalette_track_live, "colorpalette")

            // A stored -1 or no value at all leaves selected_color out, while def_color, the live
            // track default, is always passed.
            val clr = prefs?.getInt(preference.key, -1) ?: -1
            if (clr != -1) {
                args.putInt("selected_color", clr)
            }
            args.putInt("def_color", ctx.getColor(R.color.default_color_track_live))
            dfd.arguments = args
            @Suppress("DEPRECATION")
            dfd.setTargetFragment(this, 0)
            ViewAnimations.showDialogFromFragment(this, dfd)
            return
        }
        super.onDisplayPreferenceDialog(preference)
    }
}
