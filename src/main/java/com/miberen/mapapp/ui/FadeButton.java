/*
 * A button built from BaseButton with the buttonStyle attribute; it reads a default animation
 * duration from resources.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.miberen.northamerica.free.R;

import unnamed.BaseButton;

public final class FadeButton extends BaseButton {
    public final long animDuration;

    public FadeButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.buttonStyle);
        animDuration = getResources().getInteger(R.integer.def_anim_duration);
    }
}
