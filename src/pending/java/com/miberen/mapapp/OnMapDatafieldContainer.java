/*
 * A row of on-map datafield views, or a column in landscape, sized to the configured field count,
 * with a popup menu per field and animated show and hide. The constructor inflates one item view
 * per field into views; createController turns that list, the tracking mode's default field ids
 * and a preference key into a ViewFieldsPanel. showItemMenu needs both activity and
 * datafieldController set, and hands clicks to a MenuClickHandler. positionInfo picks the
 * animation: null fades, and an edge value slides in or out from that edge. Hiding with GONE drops
 * pending message 1 on the handler.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.AnchorInfo;
import unnamed.AnimationEndListener;
import unnamed.BaseMapActivity;
import unnamed.ColorMatrices;
import unnamed.DatafieldMode;
import unnamed.EdgePosition;
import unnamed.ErrorReporter;
import unnamed.FadeOutListener;
import unnamed.FieldsPanel;
import unnamed.GeoAppController;
import unnamed.KeyManagerBase;
import unnamed.LooperHandler;
import unnamed.MenuClickHandler;
import unnamed.PopupHelper;
import unnamed.ResultUtil;
import unnamed.Unreachable;
import unnamed.ViewFieldsPanel;

public final class OnMapDatafieldContainer extends LinearLayout implements View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Holds the field id returned by fieldIdOf for the field whose menu opened last, not the child
     * position.
     */
    public int selectedIndex;
    public FieldsPanel datafieldController;

    /**
     * Must be set before any menu can open; showItemMenu returns early while it is null.
     */
    public BaseMapActivity activity;
    /**
     * Null selects fade animations in show and hide; a value selects the push animation for that
     * edge.
     */
    public EdgePosition positionInfo;
    public final ArrayList views = new ArrayList();

    /**
     * Runs on the main looper; setVisibility(GONE) removes its pending message 1.
     */
    public final LooperHandler handler;
    public DatafieldMode containerType = DatafieldMode.Undefined;
    /**
     * Changes as soon as show or hide is called, before any animation ends.
     */
    public boolean shown;

    public final FieldsPanel getDatafieldController() {
        return this.datafieldController;
    }

    public final EdgePosition getPositionInfo$mapapp() {
        return this.positionInfo;
    }

    public final void setPositionInfo$mapapp(EdgePosition position) {
        this.positionInfo = position;
    }

    public final boolean getShown() {
        return this.shown;
    }

    /**
     * Returns a new panel and does not store it; callers assign datafieldController themselves.
     */
    public final KeyManagerBase createController(DatafieldMode dataSet) {
        KeyManagerBase controller = null;
        ArrayList views = this.views;

        // each mode has its own default field ids and preference key
        switch (dataSet.ordinal()) {
            case 2: {
                Context context = getContext();
                context.getClass();
                views.getClass();
                // Each addField call gets the view count, so the default list is built against the
                // number of slots created by the constructor.
                int size = views.size();
                ArrayList fields = new ArrayList();
                ColorMatrices.addField(fields, size, 16);
                ColorMatrices.addField(fields, size, 14);
                ColorMatrices.addField(fields, size, 7);
                ColorMatrices.addField(fields, size, 1);
                ColorMatrices.addField(fields, size, 4);
                ColorMatrices.addField(fields, size, ColorMatrices.defaultFieldId(context));

                controller = new ViewFieldsPanel(context, views, fields, "omDfGt");
                break;
            }
            case 3: {
                Context context = getContext();
                context.getClass();
                views.getClass();
                int size = views.size();
                ArrayList fields = new ArrayList();
                ColorMatrices.addField(fields, size, 16);
                ColorMatrices.addField(fields, size, 14);
                ColorMatrices.addField(fields, size, 32);
                ColorMatrices.addField(fields, size, 7);
                ColorMatrices.addField(fields, size, 1);
                ColorMatrices.addField(fields, size, ColorMatrices.defaultFieldId(context));

                controller = new ViewFieldsPanel(context, views, fields, "omDfRt");
                break;
            }
            case 4: {
                Context context = getContext();
                context.getClass();
                views.getClass();
                int size = views.size();
                ArrayList fields = new ArrayList();
                ColorMatrices.addField(fields, size, 32);
                ColorMatrices.addField(fields, size, 34);
                ColorMatrices.addField(fields, size, 56);
                ColorMatrices.addField(fields, size, 1);
                ColorMatrices.addField(fields, size, 8);
                ColorMatrices.addField(fields, size, ColorMatrices.defaultFieldId(context));

                controller = new ViewFieldsPanel(context, views, fields, "omDfNav");
                break;
            }
            case 5: {
                Context context = getContext();
                context.getClass();
                views.getClass();
                int size = views.size();
                ArrayList fields = new ArrayList();
                // This mode alone puts the context's default field id first instead of last.
                ColorMatrices.addField(fields, size, ColorMatrices.defaultFieldId(context));
                ColorMatrices.addField(fields, size, 7);
                ColorMatrices.addField(fields, size, 33);
                ColorMatrices.addField(fields, size, 19);
                ColorMatrices.addField(fields, size, 1);
                ColorMatrices.addField(fields, size, 3);

                controller = new ViewFieldsPanel(context, views, fields, "omDfLocMe");
                break;
            }
            default: {
                Context context = getContext();
                context.getClass();
                views.getClass();
                int size = views.size();
                ArrayList fields = new ArrayList();
                ColorMatrices.addField(fields, size, 1);
                ColorMatrices.addField(fields, size, 24);
                ColorMatrices.addField(fields, size, 26);
                ColorMatrices.addField(fields, size, 2);
                ColorMatrices.addField(fields, size, 7);
                ColorMatrices.addField(fields, size, ColorMatrices.defaultFieldId(context));

                controller = new ViewFieldsPanel(context, views, fields, "omDfRc");
            }
        }

        return controller;
    }

    public final void hide() {
        // With no edge set the container fades out, and the "inFadeOut" tag stops a second tap
        // from restarting the fade already under way.
        if (null == this.positionInfo) {
            final Context context = this.getContext();
            if (null != context) {
                if (this.getVisibility() != 8) {
                    // If the view is not actually on screen, for example because an ancestor is
                    // hidden, no animation would be seen, so it goes straight to GONE.
                    if (!this.isShown()) {
                        this.setVisibility(8);
                    } else {
                        Object tag = this.getTag();
                        if (null == tag || !tag.equals("inFadeOut")) {
                            this.setTag("inFadeOut");
                            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                            anim.setAnimationListener(new FadeOutListener(this, (byte) 1));
                            this.startAnimation(anim);
                        }
                    }
                }
            }
        } else {
            Context context = this.getContext();
            // getClass() throws NullPointerException if the context is null, unlike the fade
            // branch, which skips quietly.
            context.getClass();
            EdgePosition position = this.positionInfo;
            position.getClass();

            if (!this.isShown()) {
                this.setVisibility(8);
            } else {
                int animId = 0;
                // Ordinals 0 to 3 map to top, bottom, left and right exits; any other value calls
                // Unreachable.fail and returns before shown is cleared.
                switch (position.ordinal()) {
                    case 0:
                        animId = R.anim.push_top_out;
                        break;
                    case 1:
                        animId = R.anim.push_bottom_out;
                        break;
                    case 2:
                        animId = R.anim.push_left_out;
                        break;
                    case 3:
                        animId = R.anim.push_right_out;
                        break;
                    default:
                        Unreachable.fail();
                        return;
                }

                Animation animation = AnimationUtils.loadAnimation(context, animId);
                // Visibility is not changed here, so the view stays VISIBLE while the slide runs
                // and the listener gets the end event.
                animation.setAnimationListener(new AnimationEndListener(this, (byte) 2));
                this.startAnimation(animation);
            }
        }

        // Cleared whenever no early return happens, even if nothing was animated because the view
        // was already GONE or the context was null.
        this.shown = false;
    }

    public final void show() {
        if (null == this.positionInfo) {
            Context context = this.getContext();

            if (null != context) {
                // Fades in only when the view is not VISIBLE; an already visible container is left
                // alone.
                if (this.getVisibility() != 0) {
                    // The animation starts before the view becomes visible, so the first frame is
                    // drawn already fading.
                    this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
                    this.setVisibility(0);
                }
            }
        } else {
            Context context = this.getContext();
            context.getClass();
            EdgePosition position = this.positionInfo;
            position.getClass();

            // When already visible, setVisibility(0) is repeated with no animation.
            if (this.getVisibility() == 0) {
                this.setVisibility(0);
            } else {
                int animId = 0;
                // Ordinal 2 enters with push_right_in and ordinal 3 with push_left_in, while hide
                // uses left and right outs for those same ordinals.
                switch (position.ordinal()) {
                    case 0:
                        animId = R.anim.push_top_in;
                        break;
                    case 1:
                        animId = R.anim.push_bottom_in;
                        break;
                    case 2:
                        animId = R.anim.push_right_in;
                        break;
                    case 3:
                        animId = R.anim.push_left_in;
                        break;
                    default:
                        Unreachable.fail();
                        return;
                }

                Animation animation = AnimationUtils.loadAnimation(context, animId);
                this.startAnimation(animation);
                this.setVisibility(0);
            }
        }

        this.shown = true;
    }

    @Override
    public void setVisibility(int visibility) {
        // 8 is View.GONE; other values, VISIBLE or INVISIBLE, leave the pending refresh message in
        // place.
        if (visibility == 8) {
            this.handler.removeMessages(1);
        }

        super.setVisibility(visibility);
    }

    @Override
    public final void onClick(View view) {
        view.getClass();

        // Clicks come from a child inside an item view, so the parent is the item view that
        // fieldIdOf and the popup anchor expect.
        final ViewParent parent = view.getParent();
        parent.getClass();

        this.showItemMenu((View) parent);
    }

    public final void showItemMenu(View view) {
        if (this.activity == null) return;
        final FieldsPanel controller = this.datafieldController;
        if (controller == null) return;

        // The id is saved before the menu opens, so the reset item check below and the click
        // handler use the field that was tapped.
        this.selectedIndex = controller.fieldIdOf(view);
        final Context context = this.getContext();
        // GeoAppController supplies the menu as primary and the popup as secondary; the
        // MenuClickHandler assigned as quaternary gets the activity, the panel, this container and
        // the controller.
        GeoAppController controller2 = new GeoAppController(context, view);

        final BaseMapActivity parent = this.activity;
        parent.getClass();

        controller2.quaternary = new MenuClickHandler(parent, controller, this, controller2);
        final AnchorInfo menu = (AnchorInfo) controller2.primary;

        // the label falls back to a marker text when no application context is available
        final Context menuContext = this.getContext();
        String label;
        if (menuContext == null) {
            label = "";
        } else {
            String replaceWith;
            if (menuContext.getApplicationContext() == null) {
                replaceWith = "err: frs!";
            } else {
                replaceWith = menuContext.getApplicationContext().getResources().getString(R.string.replace_with);
            }
            label = new StringBuilder(replaceWith).append("\u2026").toString();
        }

        // Item ids: 1 replace, 2 reset value, 4 reset values, 3 reset layout, 5 hide; they are
        // added in this order.
        menu.addItem(0, 1, 0, label);
        final FieldsPanel current = this.datafieldController;
        // Reset value is offered only when the tapped field's id is in the panel's
        // defaultFieldIds.
        boolean isDefault = current != null && current.defaultFieldIds.contains(this.selectedIndex);
        if (isDefault) {
            menu.add(0, 2, 0, R.string.reset_value);
        }

        menu.add(0, 4, 0, R.string.reset_values);
        menu.add(0, 3, 0, R.string.reset_layout);
        menu.add(0, 5, 0, R.string.hide);
        final PopupHelper popup = (PopupHelper) controller2.secondary;
        // An already open popup is not opened again, and without an anchor view the problem is
        // reported instead of showing a popup.
        if (!popup.isShowing()) {
            if (popup.anchorView != null) {
                popup.showPopup(0, 0, false, false);
            } else {
                ErrorReporter.report("MenuPopupHelper cannot be used without an anchor");
            }
        }

    }

    public OnMapDatafieldContainer(final Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // Both arguments are checked with getClass(), so a null context or null attributes throws
        // NullPointerException at once.
        ctx.getClass();
        attrs.getClass();

        this.handler = new LooperHandler(this, Looper.getMainLooper(), (byte) 4);

        final Resources r = this.getResources();
        // Landscape stacks the fields top to bottom, and portrait lays them left to right.
        int orientation = r.getBoolean(R.bool.landscape) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
        this.setOrientation(orientation);

        final int numFields = ResultUtil.get(ctx).fieldCount;
        // weightSum equals the field count, and each item below has weight 1, so every field gets
        // an equal share; with a count of 0 no views are added.
        this.setWeightSum(numFields);
        final int dip1 = r.getDimensionPixelOffset(R.dimen.dip1);
        for (int i = 0; i < numFields; ++i) {
            final View v = View.inflate(this.getContext(), R.layout.datafield_item_onmap, null);
            v.setId(View.generateViewId());

            LayoutParams lp;
            if (orientation == LinearLayout.VERTICAL) {
                lp = new LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0);
                // Vertical layout: each item except the first gets dip1 above it, plus dip1 on its
                // right edge.
                lp.topMargin = (i == 0) ? 0 : dip1;
                lp.bottomMargin = 0;
                lp.leftMargin = 0;
                lp.rightMargin = dip1;
                lp.weight = 1;
            } else {
                lp = new LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.topMargin = 0;
                lp.bottomMargin = dip1;
                // Horizontal layout: each item except the first gets dip1 on its left, so 4 fields
                // have 3 gaps, and every item has dip1 below.
                lp.leftMargin = (i == 0) ? 0 : dip1;
                lp.rightMargin = 0;
                lp.weight = 1;
            }

            this.addView(v, lp);
            // views keeps the same order as the children, and createController passes this list to
            // the panel.
            this.views.add(v);
        }
    }

}
