package unnamed;

import com.miberen.mapapp.jpc.AltitudeSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Click on an altitude reference of the altitude settings screen: selects it and stores it for the tracking service. */
public final class ProfileCallback implements Function0 {
    public final AltitudeSettingsActivity activity;
    public final AltitudeReferenceItem mode;

    public ProfileCallback(AltitudeSettingsActivity activity, AltitudeReferenceItem mode, byte kind) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        LocationSettingsViewModel model = activity.getViewModel();
        model.selectedSystem.setValue(mode);
        model.prefs.edit().putBoolean("pkey_ts_alts_in_msl", mode.reference == AltitudeReference.MSL).apply();
        return Unit.INSTANCE;
    }
}
