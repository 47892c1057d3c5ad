/*
 * Makes a frame layout checkable by forwarding isChecked, setChecked and toggle to a descendant
 * tagged "checker", which it finds on first use and then keeps in the checkable field.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public final class CheckableDelegateView extends FrameLayout implements Checkable {

    public Checkable checkable;

    /**
     * A descendant with that tag implementing Checkable must exist by the first call. It is made
     * non-focusable and non-clickable so focus and clicks stay with this container.
     */
    private final Checkable getCheckable() {
        if (checkable == null) {
            View v = findViewWithTag("checker");
            v.setFocusable(false);
            v.setClickable(false);
            checkable = (Checkable) v;
        }
        return checkable;
    }

    @Override
    public final boolean isChecked() {
        return getCheckable().isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        getCheckable().setChecked(checked);
    }

    @Override
    public final void toggle() {
        getCheckable().toggle();
    }

    public CheckableDelegateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
