package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.miberen.mapapp.AddWaypointFromMapActivity;

/** Folder spinner handlers by kind; 1: the new waypoint goes into the picked folder ("-" is none); 4: the text scale of a Mapsforge layer's config; 5: the saved track goes into the picked folder. */
public final class FolderSelectListener implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final byte kind;

    public FolderSelectListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (kind == 4) {
            // a Mapsforge layer's text scale
            ((FilePickerMenuHandler) target).config.radius = Float.parseFloat(parent.getItemAtPosition(position).toString());
            return;
        }
        if (kind == 5) {
            ((TrackSaveDialogFragment) target).setTrackId(((FolderItem) parent.getItemAtPosition(position)).id);
            return;
        }
        Waypoint wp = ((AddWaypointFromMapActivity) target).getViewModel().waypoint;
        if (wp != null) {
            wp.parentId = ((FolderItem) parent.getItemAtPosition(position)).id;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
