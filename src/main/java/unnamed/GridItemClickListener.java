package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.miberen.mapapp.SystemCheckActivity;

/**
 * Grid item clicks, by kind. Kind 3: a click on a system check that failed starts the check's
 * resolve action (a permission request, a settings screen, a repair).
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final byte kind;

    public GridItemClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemCheckActivity activity = (SystemCheckActivity) target;
        Check check = (Check) parent.getItemAtPosition(position);
        if (check != null && !check.getInProgress() && !check.getPassed()) {
            check.startResolveAction(activity, ModifierUtils.getCacheRoot(activity));
        }
    }
}
