package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.miberen.mapapp.OnMapDatafieldContainer;

import java.util.ArrayList;

/**
 * Binds the slots of the on-map datafield container to the fields of a configuration; the values
 * come from FieldsPanel's field roles, fed by the tracking service while the map is bound to it.
 */
public final class DatafieldViewManager extends FieldsPanel {
    public final OnMapDatafieldContainer container;

    public DatafieldViewManager(Context context, LayoutInflater inflater, DatafieldConfig config, OnMapDatafieldContainer container) {
        super(context, config);
        this.container = container;
        viewIds.addAll(getViewIds(config));
        ArrayList slots = container.views;
        for (int i = 0; i < slots.size() && i < viewIds.size(); i++) {
            int id = ((Integer) viewIds.get(i)).intValue();
            View slot = (View) slots.get(i);
            if (!DatafieldViewFactory.getViewClass(id).equals(slot.getClass())) {
                View newView = viewFactory.createView(this.context, id);
                replaceView(slot, newView);
                slot = newView;
            }
            views.put(Integer.valueOf(id), slot);
            bindView(slot, id);
        }
    }

    /** The label and unit of the field, then its current value. */
    @Override
    public final void bindView(View view, int fieldId) {
        updateFieldView(view, fieldId);
        updateFieldValue(view, fieldId);
    }

    /** The new view takes the old one's place in the container and its field menu listeners. */
    @Override
    public final void replaceView(View oldView, View newView) {
        super.replaceView(oldView, newView);
        int i = container.views.indexOf(oldView);
        if (i != -1) {
            container.views.set(i, newView);
        }
        if (oldView.hasOnClickListeners()) {
            newView.setOnClickListener(new DatafieldClickListener((byte) 0));
            newView.setOnLongClickListener(new DatafieldLongClickListener(container, (byte) 2));
        }
    }

    /**
     * Called before another tracking mode's configuration takes the slots: the fields chosen for
     * the current configuration are kept in its preferences file (FieldsPanel.savePreferences);
     * the tracking service's values stay.
     */
    public final void resetValues() {
        savePreferences();
    }
}
