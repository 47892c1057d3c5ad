package com.miberen.mapapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.ContainerType;
import unnamed.CoroutineLauncher;
import unnamed.DatafieldConfig;
import unnamed.DatafieldSelectionResult;
import unnamed.DatafieldViewFactory;
import unnamed.DatafieldViewManager;
import unnamed.DispatchHandler2;
import unnamed.FieldsPanel;
import unnamed.MultiChoiceDialogFragment;
import unnamed.PositionInfo;
import unnamed.SelectionResultListener;
import unnamed.ViewAnimations;

/**
 * Row (column in landscape) of on-map datafields, one slot view per field, refreshed once a
 * second while shown. A tap on a field opens its menu (replace, reset value, reset values, reset layout, hide), a long press
 * the fields to show in its place. Partial copy of
 * src/pending/java/com/miberen/mapapp/OnMapDatafieldContainer.java.
 */
public final class OnMapDatafieldContainer extends LinearLayout implements View.OnClickListener {
    public static final int FIELD_COUNT = 4;

    public final ArrayList views = new ArrayList();
    public DatafieldViewManager viewManager;
    public PositionInfo positionInfo;
    /** The tracking mode the fields are configured for. */
    public ContainerType containerType = ContainerType.Undefined;
    /** The map activity; picks made in the field dialogs go to it. */
    public Object callback;
    public boolean expanded = true;
    public boolean shown;
    /** Message 1 refreshes the values and comes again a second later, until it is removed. */
    public final DispatchHandler2 handler;
    public final Handler updateHandler;
    /** The field id of the field whose menu was opened last. */
    public int selectedIndex;

    public OnMapDatafieldContainer(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.handler = new DispatchHandler2(this, Looper.getMainLooper(), (byte) 4);
        updateHandler = handler;
        Resources r = getResources();
        boolean landscape = r.getBoolean(R.bool.landscape);
        setOrientation(landscape ? VERTICAL : HORIZONTAL);
        setWeightSum(FIELD_COUNT);
        DatafieldViewFactory factory = new DatafieldViewFactory();
        for (int i = 0; i < FIELD_COUNT; i++) {
            View v = factory.createView(ctx, 1);
            v.setId(View.generateViewId());
            LayoutParams lp = landscape ? new LayoutParams(LayoutParams.MATCH_PARENT, 0) : new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            addView(v, lp);
            views.add(v);
        }
    }

    public final FieldsPanel getDatafieldController() {
        return viewManager;
    }

    public final void setPositionInfo$mapapp(PositionInfo position) {
        this.positionInfo = position;
    }

    public final boolean getShown() {
        return shown;
    }

    /** The fields of a tracking mode, with their preferences file. */
    public final DatafieldConfig getConfig(ContainerType mode) {
        String name = mode != null ? mode.name() : "";
        switch (name) {
            case "Goto":
                return config("omDfGt", 16, 14, 7, 1, 4);
            case "P2PRouteNavigation":
                return config("omDfRt", 16, 14, 32, 7, 1);
            case "Navigation":
                return config("omDfNav", 32, 34, 56, 1, 8);
            case "LocateMe":
                return config("omDfLocMe", 7, 33, 19, 1, 3);
            default:
                return config("omDfRc", 1, 24, 26, 2, 7);
        }
    }

    private DatafieldConfig config(String name, Integer... ids) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < FIELD_COUNT && i < ids.length; i++) {
            list.add(ids[i]);
        }
        return new DatafieldConfig(getContext(), views, list, name);
    }

    public final void show() {
        setVisibility(VISIBLE);
        shown = true;
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public final void hide() {
        setVisibility(GONE);
        shown = false;
    }

    @Override
    public void setVisibility(int visibility) {
        // The refresh stops while the fields are gone.
        if (visibility == GONE) {
            handler.removeMessages(1);
        }
        super.setVisibility(visibility);
    }

    @Override
    public final void onClick(View view) {
        showItemMenu(view);
    }

    /** The menu of one field: replace it, reset the values, hide the fields. */
    public final void showItemMenu(View view) {
        if (viewManager == null) {
            return;
        }
        this.selectedIndex = viewManager.fieldIdOf(view);
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.getMenu().add(0, 1, 0, getContext().getString(R.string.df_replace_with) + "\u2026");
        // Reset value appears only when the selected field is one of the controller's default
        // field ids.
        if (viewManager.defaultFieldIds.contains(Integer.valueOf(selectedIndex))) {
            popup.getMenu().add(0, 2, 0, R.string.reset_value);
        }
        popup.getMenu().add(0, 4, 0, R.string.df_reset_values);
        popup.getMenu().add(0, 3, 0, R.string.reset_layout);
        popup.getMenu().add(0, 5, 0, R.string.df_hide);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 1:
                    showFieldSelection(view);
                    return true;
                case 3:
                    // Removes pending message 1 before the refresh and posts it again, so only one
                    // is queued.
                    handler.removeMessages(1);
                    viewManager.refreshFields();
                    handler.sendEmptyMessage(1);
                    return true;
                case 2:
                    viewManager.sendTrackingCommand(selectedIndex);
                    return true;
                case 4:
                    showResetSelection();
                    return true;
                case 5:
                    hide();
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }

    /**
     * Offers the shown fields that can be reset, all checked; the picked ones go to the map
     * activity as action 4 (its onActionsSelected sends the reset commands).
     */
    public final void showResetSelection() {
        FieldsPanel fieldsPanel = viewManager;
        ArrayList intSeq = new ArrayList();
        ArrayList labels = new ArrayList();
        for (Object selectedId : fieldsPanel.fieldIds) {
            int value = ((Number) selectedId).intValue();
            // Only fields in defaultFieldIds are offered, with labels and ids kept at the same
            // index.
            if (fieldsPanel.defaultFieldIds.contains(value)) {
                intSeq.add(Integer.valueOf(value));
                labels.add(CoroutineLauncher.getFieldLabel(getContext(), value));
            }
        }
        int size = intSeq.size();
        String[] labelArray = (String[]) labels.toArray(new String[0]);
        int[] intArray = new int[size];
        for (int i = 0; i < size; i++) {
            intArray[i] = ((Number) intSeq.get(i)).intValue();
        }
        MultiChoiceDialogFragment datafieldDlg = new MultiChoiceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", getContext().getString(R.string.reset));
        bundle.putString("bt.pos.txt", getContext().getString(R.string.reset));
        bundle.putStringArray("slct.arr", labelArray);
        // The dialog returns values from this array, which lines up index for index with
        // slct.arr.
        bundle.putIntArray("slct.retvals.arr", intArray);
        bundle.putInt("action", 4);
        datafieldDlg.setArguments(bundle);
        if (getContext() instanceof FragmentActivity) {
            ViewAnimations.showDialog((FragmentActivity) getContext(), datafieldDlg, "dialog");
        }
    }

    /**
     * Lists the fields not shown yet; the pick goes to the map activity as request 2310 with the
     * replaced field's id in "used_field".
     */
    public final void showFieldSelection(View view) {
        DatafieldViewManager manager = viewManager;
        if (manager == null) {
            return;
        }
        int used = manager.fieldIdOf(view);
        if (used == -1) {
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (Object o : manager.allFieldIds) {
            int id = ((Integer) o).intValue();
            if (!manager.fieldIds.contains(Integer.valueOf(id))) {
                ids.add(id);
                labels.add(CoroutineLauncher.getFieldLabel(getContext(), id));
            }
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.df_replace_with)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    Intent intent = new Intent().putExtra("used_field", used);
                    DatafieldSelectionResult result = new DatafieldSelectionResult(ids.get(which));
                    if (callback instanceof SelectionResultListener) {
                        ((SelectionResultListener) callback).onSelectionResult(2310, result, intent);
                    } else {
                        manager.replaceField(used, result.value);
                    }
                }).show();
    }
}
