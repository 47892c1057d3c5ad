/*
 * Each constructor serves one host and leaves the other hosts' fields null or 0. onMenuItemClick
 * uses whichever host field is set: the sheet is checked first, then the panel, and otherwise the
 * tile's activity. The panel and tile paths both build a list of the fields not shown yet and open
 * a replace dialog on it. The tile path hands the chosen field to the activity, while the panel
 * path replaces the field itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.miberen.mapapp.TripMasterActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * The menu of a trip master tile (TripMasterActivity.showTileMenu): 1 replaces the field with one
 * not shown yet (request 2 with the replaced field in "used_field"), 2 resets its value, 3 shows it
 * enlarged. With a panel, the items of its field's context menu (FieldsPanel.onCreateContextMenu):
 * kind 0 replaces the field with one not shown yet, kind 1 resets its value. With a map point's sheet
 * (LocationMarkerSheet's More menu, kind 0): 1 the marker settings, 2 the point to other apps, 3 its
 * Street View, 4 Google navigation to it.
 */
public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener, MenuItem.OnMenuItemClickListener {
    public final TripMasterActivity activity;
    public final int fieldId;
    public final View anchor;
    public final FieldsPanel panel;
    public final byte kind;
    public final LocationMarkerSheet sheet;
    public final android.content.Context context;

    public MenuItemListener(LocationMarkerSheet sheet, android.content.Context context, byte kind) {
        this.activity = null;
        this.panel = null;
        this.anchor = null;
        this.fieldId = 0;
        this.sheet = sheet;
        this.context = context;
        this.kind = kind;
    }

    public MenuItemListener(FieldsPanel panel, View anchor, byte kind) {
        this.sheet = null;
        this.context = null;
        this.activity = null;
        this.panel = panel;
        this.anchor = anchor;
        // The field id is looked up from the anchor once, at construction. Later changes to the
        // panel do not change which field this listener acts on.
        this.fieldId = panel.fieldIdOf(anchor);
        this.kind = kind;
    }

    public MenuItemListener(TripMasterActivity activity, int fieldId, View anchor) {
        this.sheet = null;
        this.context = null;
        this.activity = activity;
        this.fieldId = fieldId;
        this.anchor = anchor;
        this.panel = null;
        this.kind = 0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The sheet path always returns true, even for an unknown id or a null waypoint. Id 1 does
        // not need a waypoint, so it opens the settings even when none is set.
        if (this.sheet != null) {
            Waypoint wp = this.sheet.getWaypoint();
            int id = item.getItemId();
            if (id == 1) {
                context.startActivity(new Intent(context, com.miberen.mapapp.prefs.V11MapMarkerPreferenceActivity.class));
            } else if (wp != null && id == 2) {
                ClassIdMapper.shareWaypoint(wp, context);
            } else if (wp != null && id == 3) {
                // Locale.US keeps a decimal point on every device, so "%.6f,%.6f" gives a pair
                // such as "45.123456,-122.654321". A decimal comma would split the pair wrongly.
                String at = String.format(java.util.Locale.US, "%.6f,%.6f", wp.getLatitude2(), wp.getLongitude());
                context.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("google.streetview:cbll=" + at)));
            } else if (wp != null && id == 4) {
                ClassIdMapper.startNavigation(wp, context);
            }
            return true;
        }
        if (this.panel != null) {
            // Only kind 1 resets the field; any other kind opens the replace dialog. The item id
            // is never read on this path.
            if (kind == 1) {
                this.panel.sendTrackingCommand(fieldId);
                return true;
            }
            // The ids and labels lists stay parallel, so the dialog's "which" index picks the
            // matching id. A field in allFieldIds that is already in fieldIds is skipped. When
            // every field is shown, the dialog has no items.
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            // Each element is cast to Integer, so anything else in allFieldIds throws
            // ClassCastException here.
            for (Object o : this.panel.allFieldIds) {
                int id = ((Integer) o).intValue();
                if (!this.panel.fieldIds.contains(Integer.valueOf(id))) {
                    ids.add(id);
                    labels.add(CoroutineLauncher.getFieldLabel(anchor.getContext(), id));
                }
            }
            new AlertDialog.Builder(anchor.getContext()).setTitle(R.string.replace_with)
                    .setItems(labels.toArray(new String[0]), (dialog, which) -> this.panel.replaceField(fieldId, ids.get(which)))
                    .show();
            return true;
        }
        // This path needs the activity from the third constructor. The panel is read from
        // tripMasterController on each click, not stored.
        FieldsPanel panel = activity.tripMasterController;
        switch (item.getItemId()) {
            case 1: {
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                for (Object o : panel.allFieldIds) {
                    int id = ((Integer) o).intValue();
                    if (!panel.fieldIds.contains(Integer.valueOf(id))) {
                        ids.add(id);
                        labels.add(CoroutineLauncher.getFieldLabel(activity, id));
                    }
                }
                // The choice goes back to the activity as request 2. Its intent carries the
                // replaced field's id under "used_field", so the activity knows which tile to
                // swap.
                new AlertDialog.Builder(activity).setTitle(R.string.replace_with)
                        .setItems(labels.toArray(new String[0]), (dialog, which) ->
                                activity.onSelectionResult(2, new DatafieldSelectionResult(ids.get(which)),
                                        new Intent().putExtra("used_field", fieldId)))
                        .show();
                return true;
            }
            case 2:
                panel.sendTrackingCommand(fieldId);
                // Message 1 goes to the activity's UI handler only after the reset command has
                // been sent.
                activity.uiHandler.sendEmptyMessage(1);
                return true;
            case 3:
                // Item 3 passes the tile's anchor view to showOverflowPopup.
                activity.showOverflowPopup(anchor);
                return true;
            // Unhandled ids return false, so the click is not consumed.
            default:
                return false;
        }
    }
}
