/*
 * Drives the switch on the location provider diagnostics screen: turning it on starts location
 * updates, and turning it off stops the current provider and blanks every displayed value. The
 * switch has only a default branch, so whatever kind is passed, target must be the diagnostics
 * activity and payload the other switch.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/CheckChangeListener.java: only the location
// provider diagnostics switch (kind 0), until the consent panel and the checkbox dialog come in and
// the whole file replaces it.

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ALocationProviderDiagnosticsActivity;
import com.miberen.northamerica.free.R;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final byte kind;
    public final Object target;
    public final Object payload;

    public CheckChangeListener(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            default: {
                ALocationProviderDiagnosticsActivity activity = (ALocationProviderDiagnosticsActivity) target;
                SwitchCompat otherSwitch = (SwitchCompat) payload;
                // getClass() acts as a null check, throwing on a null button.
                buttonView.getClass();
                if (isChecked) {
                    activity.startLocationUpdates();
                } else {
                    // The provider field may be null, so it is stopped only when set.
                    LocationProvider provider = activity.locationProvider;
                    if (provider != null) {
                        provider.stop();
                    }

                    String nullValue = activity.getString(R.string.null_value);
                    nullValue.getClass();
                    activity.setAllValueTexts(nullValue);
                }

                // true ^ isChecked equals !isChecked, so the other switch is usable only while
                // this one is off.
                otherSwitch.setEnabled(true ^ isChecked);
                break;
            }
        }

    }
}
