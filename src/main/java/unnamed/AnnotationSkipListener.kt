package unnamed

import android.content.SharedPreferences
import android.widget.CheckBox
import android.widget.CompoundButton

/**
 * The "do not show again" box of [AnnotationDialogFragment]: writes "show" (the box's opposite)
 * under the layer's key of the "annotations" preferences, which the map reads before showing it.
 */
class AnnotationSkipListener(
    private val prefs: SharedPreferences,
    checkBox: CheckBox,
    private val key: String?,
    fragment: AnnotationDialogFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        prefs.edit().putBoolean(key, !checked).apply()
    }
}
