package unnamed;

import android.view.View;

import com.miberen.mapapp.AboutActivity;

/**
 * A tap on the app icon of the About screen shows the device info together with the app's
 * package data.
 */
public final class IconClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public IconClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSystemInfoDialog(true);
    }
}
