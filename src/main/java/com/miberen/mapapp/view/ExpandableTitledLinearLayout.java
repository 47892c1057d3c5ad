/*
 * Vertical LinearLayout whose first child is a title row inflated from a layout resource, holding
 * the title text and an expand/collapse icon. XML attributes can supply the title string and a
 * background colour for the title container; both are applied once, while the constructor builds
 * the row. Clicks on the title container go to a ClickDispatcher bound to this layout, and
 * setExpanded records the state and swaps the icon drawable. Children declared in XML follow the
 * title row, since the constructor adds the row first.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import unnamed.ClickDispatcher;
import unnamed.ViewStyleables;
import unnamed.OnExpandedStateChangedListener;

public final class ExpandableTitledLinearLayout extends LinearLayout {

    /**
     * State as last passed to setExpanded; it starts as false.
     */
    public boolean expanded;
    public OnExpandedStateChangedListener expandedStateChangedListener;

    public final ImageView expandIcon;

    /**
     * Default used when reading the colour attribute; hasTitleBg, not this value, decides whether
     * a background is applied.
     */
    public static final int TITLE_BG_UNSET = 0;
    public boolean hasTitleBg;
    public int titleBgColor;

    public ExpandableTitledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        String titleStr = null;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.EXPANDABLE_TITLED_LINEAR_LAYOUT, 0, 0);
            if (a.hasValue(0))
                titleStr = a.getString(0);

            // Only the presence of attribute 1 marks a title background. It must be recorded
            // before the title row is inflated below, because that is the only place the colour is
            // applied.
            if (a.hasValue(1))
                setTitleBGColor(a.getColor(1, TITLE_BG_UNSET));

            a.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and added explicitly at the end, after its views are
        // configured.
        View vgTitleLayout = inflater.inflate(R.layout.expandableview_title, this, false);
        final ViewGroup titleContainer = vgTitleLayout.findViewById(R.id.title_container);
        if (hasTitleBg) titleContainer.setBackgroundColor(titleBgColor);

        TextView tvTitle = vgTitleLayout.findViewById(R.id.tv_title);
        if (titleStr != null) tvTitle.setText(titleStr);
        this.expandIcon = vgTitleLayout.findViewById(R.id.iv_expandcollapse);

        titleContainer.setOnClickListener(new ClickDispatcher(this, (byte) 13));

        addView(vgTitleLayout);
    }

    public final boolean getExpanded() {
        return expanded;
    }

    public final OnExpandedStateChangedListener getExpandedStateChangedListener() {
        return expandedStateChangedListener;
    }

    /**
     * Private and called only from the constructor, so the title background cannot change after
     * construction.
     */
    private void setTitleBGColor(int bgColorInt) {
        hasTitleBg = true;
        this.titleBgColor = bgColorInt;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;

        Drawable drw;
        // Expanding loads the collapsed-to-expanded drawable and collapsing loads the reverse; the
        // listener field is not called here.
        if (this.expanded) {
            drw = getContext().getDrawable(R.drawable.avd_checkable_expandcollapse_collapsed_to_expanded);
        } else {
            drw = getContext().getDrawable(R.drawable.avd_checkable_expandcollapse_expanded_to_collapsed);
        }

        expandIcon.setImageDrawable(drw);
    }

    public final void setExpandedStateChangedListener(OnExpandedStateChangedListener onExpandedStateChangedListener) {
        expandedStateChangedListener = onExpandedStateChangedListener;
    }
}
