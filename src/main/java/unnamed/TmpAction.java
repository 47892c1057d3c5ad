package unnamed;

import android.content.Intent;
import android.view.View;

import com.miberen.mapapp.prefs.V11MapPreferenceActivity;

/**
 * Action of a hint shown over the map, picked by kind; 8 is "more info" of the overzoom hint and
 * opens the map settings, where overzoom is switched.
 */
public final class TmpAction implements View.OnClickListener {
    public final BaseMapActivity activity;
    public final byte kind;

    public TmpAction(BaseMapActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 8) {
            activity.startActivity(new Intent(activity, V11MapPreferenceActivity.class));
        }
    }
}
