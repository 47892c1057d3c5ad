package unnamed;

import android.view.View;

import com.miberen.mapapp.OnMapDatafieldContainer;

/** Kind 2: a long press on a datafield offers the fields to show in its place. */
public final class DatafieldLongClickListener implements View.OnLongClickListener {
    public final OnMapDatafieldContainer container;
    public final byte kind;

    public DatafieldLongClickListener(OnMapDatafieldContainer container, byte kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (kind != 2) {
            return false;
        }
        container.showFieldSelection(view);
        return true;
    }
}
