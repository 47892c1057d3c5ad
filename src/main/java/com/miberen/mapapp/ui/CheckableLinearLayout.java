/*
 * A LinearLayout that keeps its own checked flag, exposes it to drawables as state_checked, and
 * copies every change to an optional CompoundButton set through setChecker.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import unnamed.OnCheckedChangedListener;

public final class CheckableLinearLayout extends LinearLayout implements Checkable {

    /**
     * The single state merged into the drawable state while the layout is checked.
     */
    public static final int[] checkedState = new int[]{android.R.attr.state_checked};

    public boolean checked;
    /**
     * Optional; when null, only this layout's own state and drawables change.
     */
    public CompoundButton checker;

    public final CompoundButton getChecker() {
        return checker;
    }

    public final void setChecker(CompoundButton compoundButton) {
        checker = compoundButton;
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final OnCheckedChangedListener getOnCheckedChangedListener() {
        return null;
    }

    public final void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Acts only on a real change, so repeated calls neither rebuild the drawable state nor set
        // the checker again.
        if (checked != isChecked) {
            checked = isChecked;
            // This triggers onCreateDrawableState, so the checked flag must be updated first.
            refreshDrawableState();
            if (checker != null) {
                checker.setChecked(isChecked);
            }
        }
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot, which mergeDrawableStates fills with state_checked when the
        // layout is checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, checkedState);
        }
        return drawableState;
    }

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }
}
