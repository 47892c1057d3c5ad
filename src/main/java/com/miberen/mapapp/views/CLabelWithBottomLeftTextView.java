/*
 * A LabelBase, built with true as its last base argument, that supplies a single-line TextView as
 * its bottom-left view. Its constructors drop the attributes when bit 2 of flags is set.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.LabelBase;

public class CLabelWithBottomLeftTextView extends LabelBase {

    public CLabelWithBottomLeftTextView(Context context) {
        this(context, null, 6);
    }

    public CLabelWithBottomLeftTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public CLabelWithBottomLeftTextView(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, true);
    }

    @Override
    public View createBottomLeftIconView(Context context, AttributeSet attrs, int dp3Px) {

        // The TextView is built from the label's own attributes, so the background is cleared to
        // keep it from drawing any background those attributes give it.
        TextView tv = new TextView(context, attrs);
        tv.setBackground(null);
        tv.setPadding(dp3Px, 0, 0, 0);
        tv.setSingleLine(true);
        // Uses the label's labelTextSize, applied as pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the view to the parent's bottom-left corner; these rules take effect only when the
        // parent is a RelativeLayout.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        tv.setLayoutParams(lp);
        return tv;
    }
}
