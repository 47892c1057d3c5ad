/*
 * A LabelBase whose constructors drop the attributes when bit 2 of flags is set.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LabelBase;

public class CLabel extends LabelBase {

    public CLabel(Context context) {
        this(context, null, 6);
    }

    public CLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public CLabel(Context context, AttributeSet attrs, int flags) {
        // 6 & 2 = 2 drops attrs, while 4 & 2 = 0 keeps them.
        super(context, (flags & 2) != 0 ? null : attrs, false);
    }
}
