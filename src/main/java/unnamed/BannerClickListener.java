/*
 * Handles one of two button clicks, chosen by kind. Kind 0 opens the go-pro offer screen. Kind 1
 * reads whether the current configuration is in night mode and sets AppCompat's default night mode
 * to the opposite.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.miberen.mapapp.MiberenInHouseAdsGoProActivity;

/**
 * Kind 0: a click on the go-pro banner opens the go-pro offer. Kind 1: switches between day and
 * night mode.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public BannerClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, MiberenInHouseAdsGoProActivity.class));
            return;
        }
        // Reads the night bit of the mode the screen is shown in now, not the stored default.
        boolean night = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Switching the default night mode makes AppCompat apply the new mode to its activities.
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
    }
}
