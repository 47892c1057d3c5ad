/*
 * A CLabelWithBottomLeftTextView whose value view is an AdjustingTextView, inflated from a layout
 * resource and colored with the label's value color.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

public final class MultilineCLabel extends CLabelWithBottomLeftTextView {

    public MultilineCLabel(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
    }

    @Override
    public AdjustingTextView createValueView(Context context, AttributeSet attrs) {
        // The resource's root must be an AdjustingTextView, or this cast fails.
        AdjustingTextView atv = ((AdjustingTextView) View.inflate(context, R.layout.multiline_textview, null));
        atv.setTextColor(getValueColor());
        return atv;
    }
}
