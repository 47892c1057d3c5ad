/*
 * A TextView that, unless a size was set explicitly, sizes its text in pixels as its width divided
 * by a typical text length, which comes from the attribute at index 0 and defaults to 4. Both
 * public setTextSize overloads mark the size as overridden. onSizeChanged calls the superclass
 * setter directly, so its own derived size never sets that mark.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.ViewStyleables;

public final class AdjustingTextView extends TextView {

    public AdjustingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, ViewStyleables.AdjustingTextView);
            // Field initializers run before this body, so an attribute value here replaces the
            // default of 4.
            if (ta.hasValue(0)) {
                typicalTextLenght = ta.getInt(0, typicalTextLenght);
            }
            ta.recycle();
        }
    }

    public int typicalTextLenght = 4;

    public int getTypicalTextLength() {
        return typicalTextLenght;
    }

    public void setTypicalTextLenght(int typicalTextLenght) {
        this.typicalTextLenght = typicalTextLenght;
    }

    public boolean sizeOverridden;

    @Override
    public void setTextSize(float size) {
        sizeOverridden = true;
        super.setTextSize(size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        sizeOverridden = true;
        super.setTextSize(unit, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // After the base update, the width is divided by typicalTextLenght in integer arithmetic,
        // so a width of 203 px with the default of 4 gives 50 px text.
        super.onSizeChanged(w, h, oldw, oldh);

        // derive the text size from the width unless it was set explicitly
        if (!sizeOverridden)
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) Math.floor(w / typicalTextLenght));
    }
}
