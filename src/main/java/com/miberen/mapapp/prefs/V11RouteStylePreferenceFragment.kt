/*
 * Settings screen for the route style: the colour preference opens a palette dialog targeted at
 * this fragment, and onIndexChanged stores the picked value, refreshes the swatch and asks the
 * host's map view for a redraw.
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

class V11RouteStylePreferenceFragment : BasePreferenceFragment(), IndexListener {

    override fun onIndexChanged(index: Int) {
        // putInt returns the same editor, so apply() runs whenever the editor exists; the
        // in-memory write lets updateColor read the new value straight away.
        preferenceManager.sharedPreferences?.edit()?.let {editor ->
            editor.putInt("pref_route_style_color", index)?.apply()
        }
        // The host must be V11RouteStylePreferenceActivity or the cast below throws;
        // postInvalidate schedules the redraw, so it also works off the main thread.
        findPreference<ColorPalettePreference>("pref_route_style_color")?.updateColor()
        // The map's overlay manager hears the stored colour; the preview is drawn again.
        (activity as V11RouteStylePreferenceActivity).mapHelper.mapView.postInvalidate()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_route_style)
        setupPreferences(preferenceScreen)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference.key == "pref_route_style_color") {
            val ctx = requireContext()
            val prefs = preferenceManager.sharedPreferences
            val dfd = ColorPaletteDialogFragment()
            val args = PaintFactory.dialogArgs(R.array.colorpalette_route, "colorpalette")

            // -1 means nothing stored; then selected_color is left out, while def_color is always
            // added.
            val clr = prefs?.getInt(preference.key, -1) ?: -1
            if (clr != -1) {
                args.putInt("selected_color", clr)
            }
            args.putInt("def_color", ctx.getColor(R.color.default_color_track))
            dfd.arguments = args
            @Suppress("DEPRECATION")
            dfd.setTargetFragment(this, 0)
            ViewAnimations.showDialogFromFragment(this, dfd)
            return
        }
        super.onDisplayPreferenceDialog(preference)
    }
}
