/*
 * Settings screen for the grid overlay: the line colour opens a palette dialog tagged "color", and
 * onIndexChanged stores the picked value, refreshes the swatch and closes that dialog by the same
 * tag.
 */
package com.miberen.mapapp.prefs

import android.os.Bundle
import androidx.preference.Preference
import com.miberen.northamerica.free.R
import unnamed.ColorPaletteDialogFragment
import unnamed.IndexListener
import unnamed.PaintFactory
import unnamed.BasePreferenceFragment

class V11GridOverlayStylePreferenceFragment : BasePreferenceFragment(), IndexListener {

    override fun onIndexChanged(index: Int) {
        // apply() updates the in-memory preferences at once, so updateColor below already reads
        // the new value.
        preferenceManager.sharedPreferences?.edit()?.let { editor ->
            editor.putInt("pref_gridoverlay_line_color", index)
            editor.apply()
        }
        findPreference<ColorPalettePreference>("pref_gridoverlay_line_color")?.updateColor()
        val tag = "color"
        val fm = parentFragmentManager
        // The tag matches the one the palette dialog is shown with; if no fragment has it, nothing
        // is dismissed.
        val df = fm.findFragmentByTag(tag)
        if (df != null)
            PaintFactory.dismiss(fm, df)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_gridoverlay_style)
        setupPreferences(preferenceScreen)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference.key == "pref_gridoverlay_line_color") {
            val ctx = requireContext()
            val prefs = preferenceManager.sharedPreferences
            val dfd = ColorPaletteDialogFragment()
            val args = PaintFactory.dialogArgs(R.array.colorpalette_grid_overlay, "colorpalette")
            val defColor = ctx.getColor(R.color.default_color_grid_fg)
            // A selected colour is always passed: the grid default when nothing is stored or the
            // preferences are missing.
            val clr = prefs?.getInt("pref_gridoverlay_line_color", defColor) ?: defColor
            args.putInt("selected_color", clr)
            dfd.arguments = args
            @Suppress("DEPRECATION")
            dfd.setTargetFragment(this, 123)
            val fm = parentFragmentManager
            dfd.show(fm.beginTransaction(), "color")
            return
        }
        super.onDisplayPreferenceDialog(preference)
    }
}
