/*
 * Vertical container that stacks an inflated title row above an inflated body, both built once in
 * the constructor. XML attributes give the title text, a layout resource that replaces the body's
 * ViewStub, whether the title row gets a click listener, and a title background color. The
 * expand/collapse icon and the inflated content root are kept in fields. The constructor itself
 * does not expand or collapse anything.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import unnamed.ClickDispatcher;
import unnamed.ViewStyleables;

/**
 * A general container-view taking care of expanding/collapsing sub segments.
 */
public final class TitledGroupView extends LinearLayout {

    /**
     * Fallback for the color lookup; it is read only when the color attribute exists.
     */
    public static final int DEFAULT_VALUE = 0;

    public boolean expandable;
    public View expandedContent;
    /**
     * Separates "no color attribute" from a color whose value is 0, which titleBgColor alone could
     * not show.
     */
    public boolean hasTitleColor;
    public final ImageView expandIcon;
    public int titleBgColor;

    private void setTitleBGColor(int color) {
        hasTitleColor = true;
        titleBgColor = color;
    }

    public TitledGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // whether a click on the title area is handled
        boolean titleClickable = true;

        this.expandable = true;
        setOrientation(VERTICAL);

        String title = null;
        // -1 means no content layout; getResourceId also returns this default when the attribute
        // is not a resource reference.
        int contentResId = -1;
        if (attrs != null) {
            Context viewContext = this.getContext();
            TypedArray typedArray = viewContext.obtainStyledAttributes(attrs, ViewStyleables.TitledGroupView, 0, 0);
            if (typedArray.hasValue(2)) {
                title = typedArray.getString(2);
            }

            if (typedArray.hasValue(1)) {
                contentResId = typedArray.getResourceId(1, -1);
            }

            if (typedArray.hasValue(0)) {
                titleClickable = typedArray.getBoolean(0, true);
            }

            if (typedArray.hasValue(3)) {
                setTitleBGColor(typedArray.getColor(3, DEFAULT_VALUE));
            }

            typedArray.recycle();
        }

        final LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with attachToRoot false returns the layout's root with layout params generated
        // for this LinearLayout, which the later addView call uses.
        View titleView = inflater.inflate(R.layout.expandableview_title, (ViewGroup) this, false);
        ViewGroup vgTitle = (ViewGroup) titleView.findViewById(R.id.title_container);

        if (hasTitleColor) {
            vgTitle.setBackgroundColor(titleBgColor);
        }

        TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);

        if (title != null) {
            tvTitle.setText(title);
        }

        if (titleClickable) {
            // Only a clickable title gets a listener; the default is true when the attribute is
            // absent.
            vgTitle.setOnClickListener(new ClickDispatcher(this, (byte) 28));
        }

        View ivExpandCollapse = titleView.findViewById(R.id.iv_expandcollapse);
        expandIcon = (ImageView) ivExpandCollapse;

        addView(titleView);
        View expandedView = inflater.inflate(R.layout.expandableview_expanded, (ViewGroup) this, false);
        // The body's ViewStub is replaced by the content layout and expandedContent holds the
        // inflated root. With no layout given, expandedContent stays null while the empty body is
        // still added.
        if (contentResId != -1) {
            ViewStub viewStub = (ViewStub) expandedView.findViewById(R.id.viewstub);
            viewStub.setLayoutResource(contentResId);
            expandedContent = viewStub.inflate();
        }

        // Added after the title, so the body sits below it in the vertical order.
        addView(expandedView);
    }
}
