/*
 * Shows the track style preference screen and swaps the standard dialog for the track color key
 * with a color palette dialog. The dialog's target is this fragment. When onIndexChanged reports a
 * value, the value is saved under the same key the dialog was seeded from. The color preference is
 * then refreshed, and if the host is V11TrackStylePreferenceActivity, its styleHelper applies the
 * change.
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

class V11TrackStylePreferenceFragment : BasePreferenceFragment(), IndexListener {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_track_style)
        setupPreferences(preferenceScreen)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if ("pref_track_style_color" == preference.key) {
            val ctx = requireContext()
            val prefs = preferenceManager.sharedPreferences

            val myDialogFragment = ColorPaletteDialogFragment()
            val b = PaintFactory.dialogArgs(R.array.colorpalette_track, "colorpalette")
            // -1 means no stored color. In that case "selected_color" is left out and the dialog
            // only gets "def_color".
            val color = prefs?.getInt("pref_track_style_color", -1) ?: -1
            if (color != -1) {
                b.putInt("selected_color", color)
            }
            b.putInt("def_color", ctx.getColor(R.color.default_color_track))
            myDialogFragment.arguments = b
            // The target is this fragment, which implements IndexListener, with request code 0.
            myDialogFragment.setTargetFragment(this, 0)
            ViewAnimations.showDialogFromFragment(this@V11TrackStylePreferenceFragment, myDialogFragment)
        } else
            super.onDisplayPreferenceDialog(preference)
    }

    override fun onIndexChanged(id: Int) {
        val mgmt = preferenceManager
        val prefs = mgmt.sharedPreferences
        prefs?.apply {
            val editor = edit()
            // The id is stored unchanged under the key that onDisplayPreferenceDialog reads, so
            // the next dialog opens with it selected.
            editor.putInt("pref_track_style_color", id)
            editor.apply()
        }
        // This runs after the new value has been handed to the editor.
        mgmt.findPreference<ColorPalettePreference>("pref_track_style_color")?.apply {
            updateColor()
        }

        (activity as? V11TrackStylePreferenceActivity)?.apply {
            styleHelper.applyChanges()
        }
    }

}
