/*
 * Settings screen for the route navigation style: onIndexChanged saves the colour picked in the
 * palette dialog, refreshes the swatch, recolours the host's route overlay in place and lets the
 * style helper apply it.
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

class V11RouteNavigationStylePreferenceFragment : BasePreferenceFragment(), IndexListener {

    override fun onIndexChanged(index: Int) {
        preferenceManager.sharedPreferences?.edit()?.let { editor ->
            editor.putInt("pref_route_nav_style_color", index)
            editor.apply()
        }

        findPreference<ColorPalettePreference>("pref_route_nav_style_color")?.updateColor()

        // The host must be V11RouteNavigationStylePreferenceActivity, or the cast throws.
        val rpa = activity as V11RouteNavigationStylePreferenceActivity
        val routeOverlay = rpa.routeOverlay
        if (routeOverlay != null) {
            val pThis = routeOverlay.strokePaint
            // Setting the paint colour also replaces its alpha with the colour's own, so the
            // overlay's alpha is restored next: with a colour of 0xFF0000FF and an overlay alpha
            // of 128, the route is drawn blue at alpha 128.
            pThis.color = index
            pThis.alpha = routeOverlay.alpha
        }
        rpa.styleHelper.applyChanges()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_route_navigation_style)
        setupPreferences(preferenceScreen)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference.key == "pref_route_nav_style_color") {
            val ctx = requireContext()
            val prefs = preferenceManager.sharedPreferences
            val dfd = ColorPaletteDialogFragment()
            val args = PaintFactory.dialogArgs(R.array.colorpalette_route_navigation, "colorpalette")

            // selected_color is passed unless the stored value, or the route colour default, is
            // -1; that default also goes in as def_color.
            val defValue = ctx.getColor(R.color.route_path)
            val clr = prefs?.getInt(preference.key, defValue) ?: defValue
            if (clr != -1) {
                args.putInt("selected_color", clr)
            }
            args.putInt("def_color", defValue)
            dfd.arguments = args
            @Suppress("DEPRECATION")
            dfd.setTargetFragment(this, 0)

            ViewAnimations.showDialogFromFragment(this, dfd)
            return
        }
        super.onDisplayPreferenceDialog(preference)
    }

}
