package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.miberen.mapapp.OnMapDatafieldContainer;

/** Kind 0: a tap on a datafield opens the field's menu of the container it sits in. */
public final class DatafieldClickListener implements View.OnClickListener {
    public final byte kind;

    public DatafieldClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ViewParent parent = view.getParent();
        if (kind == 0 && parent instanceof OnMapDatafieldContainer) {
            ((OnMapDatafieldContainer) parent).showItemMenu(view);
        }
    }
}
