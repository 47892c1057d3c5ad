package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.miberen.mapapp.OnMapDatafieldContainer;

/**
 * Binds the slots of the on-map datafield container (the views of its configurations) to the
 * fields of a configuration; the values come from FieldsPanel's field roles, fed by the tracking
 * service while the map is bound to it.
 */
public final class DatafieldViewManager extends FieldsPanel {
    public final OnMapDatafieldContainer container;

    public DatafieldViewManager(Context context, LayoutInflater inflater, DatafieldConfig config, OnMapDatafieldContainer container) {
        super(context, inflater, config, null);
        this.container = container;
        for (Object id : fieldViews.keySet()) {
            updateFieldValue((View) fieldViews.get(id), ((Integer) id).intValue());
        }
    }

    /** The label and unit of the field, then its current value. */
    public final void bindView(View view, int fieldId) {
        updateFieldView(view, fieldId);
        updateFieldValue(view, fieldId);
    }

    /** The new view takes the old one's place in the container and its field menu listeners. */
    @Override
    public final synchronized void swapView(View oldView, View newView) {
        super.swapView(oldView, newView);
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
