package com.miberen.mapapp.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import android.util.Log
import android.view.ViewGroup
import com.miberen.northamerica.free.R
import java.text.DecimalFormat
import kotlin.math.roundToInt

class FloatSeekBarPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    private var currentValue = 0f

    private var units: String? = null
    private var note: String? = null
    private var numberFormat: DecimalFormat? = DecimalFormat("#.#")
    private var valueView: TextView? = null
    private var seekBar: SeekBar? = null

    /**
     * Takes the maximum allowed value.
     */
    private var maxValue: Float = 1f

    /**
     * Takes the minimum allowed value.
     */
    private var minValue: Float = 0f

    /**
     * The smallest allowed step
     */
    private var stepSize: Float = 0.1f

    /**
     * The scaling is determined by the step size.
     */
    private var scale: Float = 1f / stepSize

    init {
        setWidgetLayoutResource(R.layout.preference_widget_float_seekbar)
        attrs?.let { readAttributes(it) }
        // The SeekBar receives the same attributes, and its max is derived from the value range
        // divided by the step, so readAttributes must run first.
        seekBar = SeekBar(context, attrs).apply {
            max = valueToProgress(maxValue)
            setOnSeekBarChangeListener(this@FloatSeekBarPreference)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        try {
            // maximum value is reported as float...
            maxValue = attrs.getAttributeFloatValue(AttrNS, "max", 1f)
            minValue = attrs.getAttributeFloatValue(AttrNS, "min", 0f)

            units = attrs.getAttributeValue(AttrNS, "units")
            val formatPattern = attrs.getAttributeOrDefault(AttrNS, "formatPattern", "#.#")
            numberFormat = DecimalFormat(formatPattern)

            // Without a steps attribute the default step size and its scale are kept.
            attrs.getAttributeValue(AttrNS, "steps")?.run {
                stepSize = this.toFloat()
                // calculate the scale
                scale = 1f / stepSize
            }

            // load the note resource string or use an optional string.
            note = context.resolveStringAttribute(attrs, AttrNS, "note", null)
        } catch (e: Exception) {
            Log.w("FloatSeekBarPreference", e)
        }
    }

    override fun onSetInitialValue(restore: Boolean, defaultValue: Any?) {
        val dv = if (restore) {
            // On restore the persisted float is used, with the current value as fallback.
            getPersistedFloat(currentValue)
        } else {
            // A null default leaves currentValue unchanged and persists nothing; a non-float
            // default is logged and replaced with 0.
            val value = defaultValue?.run {
                try {
                    defaultValue as Float
                } catch (e: Exception) {
                    Log.w("FloatSeekBarPreference", e)
                    0f
                }
            } ?: return
            persistFloat(value)
            value
        }
        currentValue = dv
    }

    /**
     * Default values from XML are always read as float, matching the cast in onSetInitialValue.
     */
    override fun onGetDefaultValue(ta: TypedArray, index: Int): Any? = ta.getFloat(index, 0f)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The widget layout holds the value text and a frame the seek bar is moved into.
        valueView = holder.findViewById(R.id.tv_float_seekbar_value) as TextView
        valueView!!.text = numberFormat!!.format(currentValue.toDouble())
        val sb = seekBar!!
        (sb.parent as? ViewGroup)?.removeView(sb)
        (holder.findViewById(R.id.float_seekbar_frame) as ViewGroup).addView(sb)
        sb.progress = valueToProgress(currentValue)
    }

    /**
     * Progress counts steps above minValue: min 1, step 0.5, value 2 gives progress 2.
     */
    private fun valueToProgress(value: Float): Int = scale.times(value - minValue).roundToInt()
    private fun progressToValue(seekbarInt: Int): Float {
        // The result is rounded to the step grid and clamped to the range; e.g. progress 3, step
        // 0.1, min 0 gives 0.3.
        val v = seekbarInt.times(stepSize).plus(minValue).times(scale).roundToInt().div(scale)
        return when {
            v > maxValue -> maxValue
            v < minValue -> minValue
            else -> v
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user changes update the text; programmatic resets set the text themselves.
        if (!fromUser) {
            return
        }
        valueView!!.text = numberFormat!!.format(progressToValue(progress).toDouble())
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Actual change and storing if the change listener accepts it.
        val newValue = progressToValue(seekBar.progress)
        // notify the change listener, which may reject the new value.
        if (!callChangeListener(newValue)) {
            // things are no good reset our state
            seekBar.progress = valueToProgress(currentValue)
            valueView!!.text = numberFormat!!.format(currentValue.toDouble())
        } else {
            // persist the set value
            currentValue = newValue
            persistFloat(newValue)
        }
    }

    /**
     * Returns the attribute value or [def] if it is not set.
     */
    private fun AttributeSet.getAttributeOrDefault(namespace: String, name: String, def: String): String {
        return getAttributeValue(namespace, name) ?: def
    }


    /**
     * Resolve string resources for [AttributeSet], which can also be plain-text string values.
     */
    private fun Context.resolveStringAttribute(attrs: AttributeSet, namespace: String, name: String, def: String?): String? {
        var textName = def
        val value = attrs.getAttributeValue(namespace, name)
        if (value != null) {
            // Only "@string/" references are resolved as resources; any other text, including
            // other "@" forms, is used verbatim.
            if (value.length > 1 && value[0] == '@' && value.startsWith("@string/")) {
                val nameString = value.substring(1)
                val packageName = this.packageName
                // An unknown name yields id 0, and getString then throws.
                val resId = resources.getIdentifier("$packageName:$nameString", null, null)
                textName = resources.getString(resId)
            } else {
                textName = value
            }
        }
        return textName
    }

    companion object {
        private const val AttrNS = "http://miberen.com"
    }
}
