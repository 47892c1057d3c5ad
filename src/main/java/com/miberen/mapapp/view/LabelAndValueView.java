/*
 * Vertical pair of TextViews, a label above a value, each styled by its own text appearance
 * resource. The constructor reads the two appearances, the label text and a padding from XML,
 * falling back to td_label, lav_value and 6 dp, then adds both views; the value is set later
 * through setValueText.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import unnamed.ViewStyleables;

public final class LabelAndValueView extends LinearLayout {

    public final TextView labelView;
    public final TextView valueView;

    public LabelAndValueView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Default padding in whole pixels, applied to all four sides unless attribute 2 overrides
        // it.
        int pad = context.getResources().getDimensionPixelSize(R.dimen.dp6);
        int textAppearanceLabel = R.style.td_label;
        int textAppearanceValue = R.style.lav_value;
        CharSequence label = null;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.LABEL_AND_VALUE_VIEW, 0, 0);

            textAppearanceLabel = a.getResourceId(0, R.style.td_label);
            textAppearanceValue = a.getResourceId(3, R.style.lav_value);

            if (a.hasValue(1))
                label = a.getText(1);

            pad = a.getDimensionPixelSize(2, pad);

            a.recycle();
        }

        setOrientation(VERTICAL);
        setPadding(pad, pad, pad, pad);

        // The label is added first so it sits above the value in the vertical layout.
        ContextThemeWrapper labelWrapper = new ContextThemeWrapper(context, textAppearanceLabel);
        labelView = new TextView(labelWrapper, null, textAppearanceLabel);
        addView(labelView);

        ContextThemeWrapper valueWrapper = new ContextThemeWrapper(context, textAppearanceValue);
        valueView = new TextView(valueWrapper, null, textAppearanceValue);
        addView(valueView);

        // A label from XML is set once both views exist; without one, the label stays empty.
        if (label != null)
            labelView.setText(label);
    }

    public final CharSequence getLabelText() {
        return labelView.getText();
    }

    public final CharSequence getValueText() {
        return valueView.getText();
    }

    public final void setLabelText(CharSequence cs) {
        labelView.setText(cs);
    }

    public final void setValueText(CharSequence cs) {
        valueView.setText(cs);
    }
}
