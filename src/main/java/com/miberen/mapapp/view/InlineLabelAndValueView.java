/*
 * Horizontal row with a single-line label and a single-line value that fills the remaining width,
 * both ellipsized at the end. The text appearances, label text, gap and align-end flag come from
 * XML attributes, and the constructor builds both TextViews with theme wrappers for those styles.
 * After construction, callers set the texts through the setters, and setWarning switches the value
 * colour between a warning colour and the colour the value view had when it was built.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import unnamed.ViewStyleables;

public final class InlineLabelAndValueView extends LinearLayout {

    public final TextView labelView;
    public final TextView valueView;

    /**
     * Total space between label and value, split in half: 16 px gives the label an 8 px end margin
     * and the value an 8 px start margin, each truncated to whole pixels.
     */
    public float gap;
    /**
     * When true, the label's layout gravity becomes END and the value text aligns to the view
     * start; when false, the reverse.
     */
    public boolean alignEnd;

    /**
     * Value text colour as resolved from its text appearance, captured once so that
     * setWarning(false) can restore it.
     */
    public final int defaultValueColor;

    public InlineLabelAndValueView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int textAppearanceLabel = R.style.ilav_label;
        int textAppearanceValue = R.style.ilav_value;
        CharSequence label = null;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.INLINE_LABEL_AND_VALUE_VIEW, 0, 0);

            // Missing appearance attributes fall back to the ilav_label and ilav_value styles.
            textAppearanceLabel = a.getResourceId(R.styleable.InlineLabelAndValueView_ilavLabelTextAppearance, R.style.ilav_label);
            textAppearanceValue = a.getResourceId(R.styleable.InlineLabelAndValueView_ilavValueTextAppearance, R.style.ilav_value);

            if (a.hasValue(R.styleable.InlineLabelAndValueView_ilavLabel))
                label = a.getText(R.styleable.InlineLabelAndValueView_ilavLabel);

            if (a.hasValue(R.styleable.InlineLabelAndValueView_ilavGap))
                gap = a.getDimension(R.styleable.InlineLabelAndValueView_ilavGap, 0f);

            alignEnd = a.getBoolean(R.styleable.InlineLabelAndValueView_ilavAlignEnd, false);

            a.recycle();
        }

        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ContextThemeWrapper labelWrapper = new ContextThemeWrapper(context, textAppearanceLabel);
        // Each TextView gets a context themed with its style and the same style id as its third
        // argument, so its look comes from the chosen appearance.
        labelView = new TextView(labelWrapper, null, textAppearanceLabel);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setMaxLines(1);

        LayoutParams lpLabel = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpLabel.gravity = alignEnd ? Gravity.END : Gravity.START;
        lpLabel.setMarginEnd((int) (gap / 2));
        addView(labelView, lpLabel);

        ContextThemeWrapper valueWrapper = new ContextThemeWrapper(context, textAppearanceValue);
        valueView = new TextView(valueWrapper, null, textAppearanceValue);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        valueView.setMaxLines(1);

        valueView.setGravity(alignEnd ? Gravity.START : Gravity.END);
        valueView.setTextAlignment(alignEnd ? TEXT_ALIGNMENT_VIEW_START : TEXT_ALIGNMENT_VIEW_END);

        // The value matches the parent width in a horizontal row, so it takes whatever width the
        // wrap-content label leaves.
        LayoutParams lpValue = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpValue.setMarginStart((int) (gap / 2));
        addView(valueView, lpValue);

        lpValue.gravity = alignEnd ? Gravity.START : Gravity.END;

        // Placeholder texts appear only in the layout editor; a label from XML still replaces the
        // placeholder label.
        if (isInEditMode()) {
            labelView.setText("Label");
            valueView.setText("Value");
        }

        if (label != null)
            labelView.setText(label);

        defaultValueColor = valueView.getCurrentTextColor();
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

    /**
     * Resolves a string resource through the context, keeping any styling it carries, then
     * delegates to the CharSequence overload.
     */
    public final void setValueText(int resID) {
        setValueText(getContext().getText(resID));
    }

    /**
     * True shows the value in the red_warning colour; false restores defaultValueColor instead of
     * reading the style again.
     */
    public final void setWarning(boolean warning) {
        valueView.setTextColor(warning ? getContext().getColor(R.color.red_warning) : this.defaultValueColor);
    }
}
