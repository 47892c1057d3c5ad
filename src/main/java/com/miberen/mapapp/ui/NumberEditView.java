/*
 * Compound view that keeps an integer between a minimum and a maximum and shows it in an inflated
 * text field between decrease and increase buttons. The setters for the minimum, maximum and value
 * enforce the range, clamp the value when a bound moves past it, and refresh the text, the button
 * states and the range hint. A changed value is reported to one ValueChangedListener. While
 * suppressUpdates is set, the setters only store raw values; the constructor uses this while
 * reading XML attributes, because the child views are inflated only afterwards.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.miberen.northamerica.free.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.SearchTextWatcher;
import unnamed.StepClickListener;
import unnamed.StringUtils;
import unnamed.Styleables;
import unnamed.ValueChangedListener;

/**
 * Edit view for an integer value within a range, with decrease and increase buttons.
 */
public final class NumberEditView extends LinearLayout {

    public NumberEditView(Context context) {
        // 6 has bit 2 set, so no attributes are read; the two-argument constructor passes 4, which
        // has bit 2 clear, so its attrs are read.
        this(context, null, 6);
    }

    public NumberEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public NumberEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);

        // bit 2 marks the attribute set as omitted by the caller
        if ((defStyleAttr & 2) != 0) {
            attrs = null;
        }

        if (attrs != null) {
            // The child views are not yet assigned here, so the setters must only store values;
            // the minimum, maximum and value from XML are kept as given, without range checks
            // against each other.
            suppressUpdates = true;
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleables.NUMBER_EDIT_VIEW);
            if (ta.hasValue(3)) {
                setMinVal(ta.getInt(3, minVal));
            }
            if (ta.hasValue(2)) {
                setMaxVal(ta.getInt(2, maxVal));
            }
            if (ta.hasValue(0)) {
                setValue(ta.getInt(0, value));
            }
            if (ta.hasValue(1)) {
                hintText = ta.getString(1);
            }
            ta.recycle();
            suppressUpdates = false;
        }

        setOrientation(LinearLayout.HORIZONTAL);
        inflate(getContext(), R.layout.edit_number, this);

        final View ti = findViewById(R.id.textInputLayout);
        TextInputLayout til = (TextInputLayout) ti;

        final View ve = findViewById(R.id.etNumber);
        editText = (TextInputEditText) ve;

        final View vb = findViewById(R.id.btDecrease);
        decreaseButton = (ImageButton) vb;

        final View vi = findViewById(R.id.btIncrease);
        increaseButton = (ImageButton) vi;

        // Each button listener gets this view and a byte tag: 0 for decrease, 1 for increase.
        decreaseButton.setOnClickListener(new StepClickListener(this, (byte) 0));
        increaseButton.setOnClickListener(new StepClickListener(this, (byte) 1));
        editText.addTextChangedListener(new SearchTextWatcher(this, (byte) 1));

        // The plain hint text becomes the layout's floating label, while updateHint puts the range
        // text on the edit field itself.
        String ht = hintText;
        if (ht != null) {
            til.setHint(ht);
        }
        updateHint();
        editText.setText(String.valueOf(value));
    }

    public static final int DEFAULT_STYLE = 0;

    public boolean suppressUpdates;

    public int minVal;
    public int maxVal = 100;
    public int value = 50;

    public String hintText;

    public final TextInputEditText editText;

    public final ImageButton decreaseButton;
    public final ImageButton increaseButton;

    public ValueChangedListener valueChangedListener;

    // ------------------------------------
    // helper
    // ------------------------------------

    public final void updateButtonStates() {
        // Decrease is disabled at the minimum and increase at the maximum; e.g. with range 0..100
        // and value 0, only increase is enabled.
        final boolean b = value > minVal;
        decreaseButton.setEnabled(b);

        final boolean c = value < maxVal;
        increaseButton.setEnabled(c);
    }

    public final void updateHint() {
        String hint;
        String hText = hintText;

        // Example: hint "Count" with range 0..100 gives "Count (0..100)"; a null or blank hint
        // gives just "0..100".
        if (hText != null && !StringUtils.isBlank(hText)) {
            hint = hintText + " (" + minVal + ".." + maxVal + ")";
        } else {
            hint = String.valueOf(minVal) + ".." + String.valueOf(maxVal);
        }
        editText.setHint(hint);
    }


    // ------------------------------------
    // API
    // ------------------------------------

    public final String getHintText() {
        return hintText;
    }

    public final int getMaxVal() {
        return maxVal;
    }

    public final int getMinVal() {
        return minVal;
    }

    public final int getValue() {
        return value;
    }

    public final ValueChangedListener getValueChangedListener() {
        return valueChangedListener;
    }

    public final void setHintText(String hintText) {
        // Only stores the text; the field's hint is rebuilt on the next accepted setMinVal or
        // setMaxVal.
        this.hintText = hintText;
    }

    public final void setMaxVal(int maxVal) {
        if (suppressUpdates) {
            this.maxVal = maxVal;
        } else {
            // A maximum below the minimum is ignored. Example with range 0..100 and value 50:
            // setMaxVal(30) clamps the value to 30 through setValue, which fires the listener, and
            // the hint becomes "0..30"; setMaxVal(-5) changes nothing.
            if (maxVal >= minVal) {
                this.maxVal = maxVal;

                if (value > maxVal) {
                    setValue(maxVal);
                }
                updateHint();
            }
        }
    }

    public final void setMinVal(int minVal) {
        if (suppressUpdates) {
            this.minVal = minVal;
        } else {
            // A minimum above the maximum is ignored; raising the minimum past the current value
            // pulls the value up to it through setValue.
            if (minVal <= maxVal) {
                this.minVal = minVal;

                if (value < minVal) {
                    setValue(minVal);
                }
                updateHint();
            }
        }
    }

    public final void setValue(int value) {
        if (suppressUpdates) {
            this.value = value;
        } else {
            // Out-of-range values are dropped, not clamped, and an unchanged value causes no text
            // update and no listener call; e.g. with range 0..100, setValue(150) does nothing.
            if (value <= maxVal && minVal <= value && this.value != value) {
                this.value = value;
                editText.setText(String.valueOf(value));

                updateButtonStates();

                final ValueChangedListener vcl = valueChangedListener;
                if (vcl != null) {
                    vcl.onValueChanged(value);
                }
            }
        }
    }


    public final void setValueChangedListener(@Nullable ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    /** The listener told (this view, the value before, the new value) on each real change. */
    public final void setValueChangedListener(final kotlin.jvm.functions.Function3<NumberEditView, Integer, Integer, kotlin.Unit> listener) {
        // The one-element array is a mutable cell that the lambda updates, starting from the value
        // at registration. With value 50, setValue(60) calls listener(this, 50, 60), and a later
        // setValue(40) calls listener(this, 60, 40). Registering any other listener replaces this
        // adapter.
        final int[] before = {value};
        setValueChangedListener(newValue -> {
            int oldValue = before[0];
            before[0] = newValue;
            listener.invoke(this, oldValue, newValue);
        });
    }
}
