/*
 * A compass widget on IconValueView: at construction it sets the bottom-left icon to the
 * magnetic-source drawable, and it supplies a default icon view and a ValueView.
 */
package com.miberen.mapapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.miberen.mapapp.R

/**
 * A compass view.
 */
class CCompassView(context: Context, attrs: AttributeSet) : IconValueView<ValueView, ImageView>(context, attrs, false, true) {
    init {
        getBottomLeftIconView()?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mag_source))
    }

    override fun createIconView(ctx: Context, attrs: AttributeSet?, padding: Int) = createDefaultIconView(ctx, attrs, padding)
    override fun createValueView(ctx: Context, attrs: AttributeSet?) = ValueView(ctx, attrs)

    override fun copyFrom(other: View) {
        super.copyFrom(other)
        // The base state is copied first; the value view is copied only when the other view is
        // also a CCompassView.
        if (other is CCompassView) {
            valueView.copyFrom(other.valueView)
        }
    }
}
