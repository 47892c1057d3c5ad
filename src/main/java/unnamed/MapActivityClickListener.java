package unnamed;

import android.content.Intent;
import android.view.View;

import com.miberen.mapapp.prefs.V11DatafieldsPreferenceActivity;

/**
 * Click on a part of the map screen, picked by kind; 9 is the data field container on the map and
 * opens the data field settings.
 */
public final class MapActivityClickListener implements View.OnClickListener {
    public final BaseMapActivity activity;
    public final byte kind;

    public MapActivityClickListener(BaseMapActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 9) {
            activity.startActivity(new Intent(activity, V11DatafieldsPreferenceActivity.class));
        }
    }
}
