package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The fields shown in the on-map datafield slots: which field id each slot shows, kept per
 * configuration in its preferences file ("tm_fields", ids joined with ";"). Partial copy of
 * src/pending/java/unnamed/FieldsPanel.java; DatafieldViewManager adds the views and values.
 */
public abstract class FieldsPanel {
    public final Context context;
    public DatafieldConfig config;
    /** Field id of each slot, in slot order. */
    public final ArrayList viewIds = new ArrayList();
    /** The view of each shown field id. */
    public LinkedHashMap views = new LinkedHashMap();
    public final DatafieldViewFactory viewFactory = new DatafieldViewFactory();
    /** Set when the fields changed since the last save. */
    public boolean dirty;
    /** The tracking service's binder while the map is bound to it. */
    public NavigationBinder trackingBinder;
    /** Field id of each view shown outside the slots (the trip master's popups). */
    public final HashMap extraViews = new HashMap();

    protected FieldsPanel(Context context, DatafieldConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public abstract void bindView(View view, int fieldId);

    /** Shows the current values in every field. */
    public abstract void updateFromTracking();

    /**
     * Returns -1 when the view is not one of the assigned field views, for example an extra view.
     */
    public final int fieldIdOf(View view) {
        Set entries = this.views.entrySet();
        for (Object o : entries) {
            Map.Entry entry = (Map.Entry) o;
            Integer key = (Integer) entry.getKey();
            if (((View) entry.getValue()).equals(view)) {
                return key.intValue();
            }
        }
        return -1;
    }

    /**
     * Puts the configuration's default fields back into the slots. An empty id list, or fewer ids
     * than views, leaves the panel as it is. This way no view is left without a field.
     */
    public final synchronized void refreshFields() {
        ArrayList fieldNumbers = this.config.fieldIds;
        if (!fieldNumbers.isEmpty()) {
            if (fieldNumbers.size() < this.viewIds.size()) {
                return;
            }
            // the slot views in slot order
            ArrayList viewList = new ArrayList();
            for (Object id : this.viewIds) {
                viewList.add(this.views.get(id));
            }
            this.viewIds.clear();
            this.viewIds.addAll(fieldNumbers.subList(0, viewList.size()));
            LinkedHashMap newViews = new LinkedHashMap();
            for (int i = 0; i < viewList.size(); i++) {
                int fieldId = ((Number) this.viewIds.get(i)).intValue();
                View view = (View) viewList.get(i);
                if (!DatafieldViewFactory.getViewClass(fieldId).equals(view.getClass())) {
                    View newView = this.viewFactory.createView(this.context, fieldId);
                    replaceView(view, newView);
                    view = newView;
                }
                newViews.put(Integer.valueOf(fieldId), view);
            }
            this.views = newViews;
            for (Object o : this.views.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                bindView((View) entry.getValue(), ((Integer) entry.getKey()).intValue());
            }
            this.dirty = true;
        }
    }

    /** The stored field ids of the configuration, or its defaults when none are stored. */
    public final ArrayList getViewIds(DatafieldConfig config) {
        String stored = context.getSharedPreferences(config.name, 0).getString("tm_fields", null);
        ArrayList ids = new ArrayList();
        if (stored != null && !stored.isEmpty()) {
            for (String id : stored.split(";")) {
                try {
                    ids.add(Integer.valueOf(id));
                } catch (NumberFormatException e) {
                    // an unreadable entry drops the stored layout
                    ids.clear();
                    break;
                }
            }
        }
        // A stored layout with another number of slots than the defaults is not used.
        return ids.size() == config.fieldIds.size() ? ids : new ArrayList(config.fieldIds);
    }

    /**
     * Shows newFieldId in the slot of oldFieldId; the view is reused when its class suits the new
     * field and swapped otherwise.
     */
    public final synchronized void replaceField(int oldFieldId, int newFieldId) {
        if (oldFieldId == newFieldId) {
            return;
        }
        int ix = viewIds.indexOf(Integer.valueOf(oldFieldId));
        if (ix == -1 || views.containsKey(Integer.valueOf(newFieldId))) {
            return;
        }
        viewIds.set(ix, Integer.valueOf(newFieldId));
        LinkedHashMap newViews = new LinkedHashMap();
        for (Object o : views.keySet()) {
            int id = ((Integer) o).intValue();
            View view = (View) views.get(o);
            if (id != oldFieldId) {
                newViews.put(o, view);
            } else if (view.getClass().equals(DatafieldViewFactory.getViewClass(newFieldId))) {
                newViews.put(Integer.valueOf(newFieldId), view);
                bindView(view, newFieldId);
            } else {
                View newView = viewFactory.createView(context, newFieldId);
                replaceView(view, newView);
                newViews.put(Integer.valueOf(newFieldId), newView);
                bindView(newView, newFieldId);
            }
        }
        views = newViews;
        dirty = true;
    }

    /** Puts newView at oldView's place in its parent, with its id and layout. */
    public void replaceView(View oldView, View newView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        newView.setId(oldView.getId());
        if (parent != null) {
            int index = parent.indexOfChild(oldView);
            parent.addView(newView, index, oldView.getLayoutParams());
            parent.removeView(oldView);
        }
    }

    /**
     * A command picked for the datafields goes to the tracking service: 2 resets state 2, 3 state 4
     * and 4 state 1 (see NavigationBinder.resetState); other commands are ignored.
     */
    public final void sendTrackingCommand(int command) {
        NavigationBinder binder = trackingBinder;
        if (binder == null) {
            return;
        }
        if (command == 2) {
            binder.resetState(2);
        } else if (command == 3) {
            binder.resetState(4);
        } else if (command == 4) {
            binder.resetState(1);
        }
    }

    /** Writes the slots' field ids when they changed, e.g. [1, 3, 8] as "1;3;8". */
    public final void savePreferences() {
        if (!dirty || config == null) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        Iterator it = viewIds.iterator();
        while (it.hasNext()) {
            ids.append(it.next());
            if (it.hasNext()) {
                ids.append(";");
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(config.name, 0).edit();
        editor.putString("tm_fields", ids.toString()).apply();
        dirty = false;
    }
}
