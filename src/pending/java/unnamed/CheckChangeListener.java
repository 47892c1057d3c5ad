/*
 * Reacts to a compound button's checked state in one of three ways, chosen by kind. It drives
 * location updates on a diagnostics screen, updates an ads consent summary, or remembers a dialog
 * checkbox in preferences. Target and payload are stored untyped and cast in onCheckedChanged, so
 * every construction must pair them with the types its kind expects.
 */
package unnamed;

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

    /**
     * Builds the consent variant: kind 1, with the summary view as target and a context as
     * payload.
     */
    public CheckChangeListener(ConsentPanel consentPanel, TextView target, Context payload) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
    }

    public CheckChangeListener(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            // Checking starts location updates. Unchecking stops any provider and sets every value
            // text to the placeholder string. The other switch is enabled exactly when this one is
            // off.
            case 0: {
                ALocationProviderDiagnosticsActivity activity = (ALocationProviderDiagnosticsActivity) target;
                SwitchCompat otherSwitch = (SwitchCompat) payload;
                // getClass() here and in the other cases throws NullPointerException on a null
                // reference.
                buttonView.getClass();
                if (isChecked) {
                    activity.startLocationUpdates();
                } else {
                    LocationProvider provider = activity.locationProvider;
                    if (provider != null) {
                        provider.stop();
                    }

                    String nullValue = activity.getString(R.string.null_value);
                    nullValue.getClass();
                    activity.setAllValueTexts(nullValue);
                }

                otherSwitch.setEnabled(true ^ isChecked);
                break;
            }
            case 1: {
                TextView summaryView = (TextView) target;
                Context context = (Context) payload;
                buttonView.getClass();
                summaryView.getClass();
                // Shows the personalized summary when checked and the unpersonalized one
                // otherwise, then has the consent store update from the context.
                int id = isChecked ? R.string.personalized_ads_consent_personalized_summary : R.string.personalized_ads_consent_unpersonalized_summary;
                summaryView.setText(id);
                ConsentStore.getInstance(context).update(context);
                PreferenceManager.getDefaultSharedPreferences(context);
                break;
            }
            // Any other kind stores the inverse of the checked state under the given key in the
            // private dlg_cb preferences, and apply writes asynchronously. Example: checking the
            // box saves false.
            default: {
                CheckboxDialogFragment dialogFragment = (CheckboxDialogFragment) target;
                String key = (String) payload;
                buttonView.getClass();
                Context context = dialogFragment.requireContext();
                context.getClass();
                SharedPreferences preferences = context.getSharedPreferences("dlg_cb", Context.MODE_PRIVATE);
                preferences.getClass();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(key, !isChecked);
                editor.apply();
            }
        }

    }
}
