/*
 * Maps a float range onto the integer progress of a seek bar: minValue..maxValue is cut into
 * stepSize steps, the step count becomes max, and each progress stands for minValue plus that many
 * steps; the three bounds survive state saving through FloatSeekBarState.
 */
package com.miberen.mapapp.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.roundToInt

/**
 * A SeekBar that can handle float values.
 *
 */
class FloatValueSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs),
    SeekBar.OnSeekBarChangeListener {

    private var minValue = 0f
    private var maxValue = 1f
    private var stepSize = 0.1f

    init {
        updateMax()
    }

    /**
     * Truncates instead of rounding, so a quotient just under a whole number loses the last step;
     * min 0, max 1 and step 0.25 give max 4.
     */
    private fun updateMax() {
        max = ((maxValue - minValue) / stepSize).toInt()
    }

    /**
     * Inverse of valueToProgress without clamping: with min 0 and step 0.25, progress 3 gives
     * 0.75.
     */
    private fun progressToValue(progress: Int): Float = minValue.plus(progress.times(stepSize))
    /**
     * Rounds to the nearest step: 0.6 with step 0.25 gives 2.4, so progress 2.
     */
    private fun valueToProgress(value: Float): Int = ((value - minValue) / stepSize).roundToInt()

    private fun setFloatValueProgress(value: Float) {
        progress = valueToProgress(value)
    }

    fun getFloatProgress(): Float = progressToValue(progress)

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Expects the state written by onSaveInstanceState; any other Parcelable fails this cast.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val customState = state as FloatSeekBarState
        minValue = customState.minValue
        maxValue = customState.maxValue
        stepSize = customState.stepSize

        // Max is reset before the base class restores progress, so the saved progress is checked
        // against the restored range.
        updateMax()

        super.onRestoreInstanceState(customState.superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        var savedState: FloatSeekBarState? = null
        // Without a base state nothing is saved and null is returned.
        if (superState != null) {
            savedState = FloatSeekBarState(superState)
            savedState.minValue = minValue
            savedState.maxValue = maxValue
            savedState.stepSize = stepSize
        }
        return savedState
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    fun setFloatProgress(value: Float) {
        progress = valueToProgress(value)
    }

    fun setOnFlatSeekbarChangeListener(l: OnFloatChangeListener) {
        setOnSeekBarChangeListener(this)
    }

    interface OnFloatChangeListener {

    }

    /**
     * A parcelable class for saving the state.
     */
    class FloatSeekBarState : View.BaseSavedState {

        var minValue = 0f
        var maxValue = 0f
        var stepSize = 0f

        private constructor(parcel: Parcel): super(parcel) {
            minValue = parcel.readFloat()
            maxValue = parcel.readFloat()
            stepSize = parcel.readFloat()
        }

        constructor(superState: Parcelable): super(superState)

        /**
         * Must write in the order the private Parcel constructor reads: min, max, then step.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(minValue)
            out.writeFloat(maxValue)
            out.writeFloat(stepSize)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FloatSeekBarState> = object : Parcelable.Creator<FloatSeekBarState> {
                override fun createFromParcel(`in`: Parcel): FloatSeekBarState = FloatSeekBarState(`in`)
                override fun newArray(size: Int): Array<FloatSeekBarState?> = arrayOfNulls(size)
            }
        }


    }

}
