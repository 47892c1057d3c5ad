/*
 * A ScrollView whose touch interception can be fixed from XML: the constructor reads index 0 of
 * Styleables.AScrollView and, when that value is present, stores it and marks it as set.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.Styleables;

public final class AScrollView extends ScrollView {
    public boolean hasInterceptSetting;
    public boolean interceptTouches;

    public AScrollView(Context context, AttributeSet attr) {
        super(context, attr);

        if (attr != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attr,
                    Styleables.AScrollView,
                    0,
                    0);
            if (a.hasValue(0)) {
                interceptTouches = a.getBoolean(0, false);
                hasInterceptSetting = true;
            }

            a.recycle();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getClass();
        // When the value is set, true takes every gesture from the children and false leaves all
        // of them to the children; otherwise ScrollView decides as usual.
        return hasInterceptSetting ? interceptTouches : super.onInterceptTouchEvent(ev);
    }
}
