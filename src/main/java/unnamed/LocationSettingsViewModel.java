/*
 * View model for location settings that exposes Compose snapshot state built once from the default
 * shared preferences. The constructor reads whether altitudes are shown in MSL and resolves the
 * configured location provider id. It then fills referenceSystems with a WGS84 item and an MSL
 * item, marks exactly one of them selected, points selectedSystem at that same item and sets the
 * info text.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.AndroidViewModel;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

public final class LocationSettingsViewModel extends AndroidViewModel {

    public final SharedPreferences prefs;

    public final SnapshotStateList referenceSystems;

    public final MutableState selectedSystem;

    public final MutableState infoText;

    public LocationSettingsViewModel(Application application) {
        super(application);

        Context appContext = application.getApplicationContext();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        this.prefs = defaultSharedPreferences;
        this.referenceSystems = new SnapshotStateList();
        // Starts as null and becomes non-null at the end of the constructor.
        this.selectedSystem = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.infoText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

        Context context = appContext;


        // When the key is absent, the default comes from a boolean resource, so the initial choice
        // can differ between builds.
        boolean tsInMsl = prefs.getBoolean("pkey_ts_alts_in_msl", context.getResources().getBoolean(R.bool.default_value_msl_altitudes));


        Context appContext2 = context.getApplicationContext();
        SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // If the key is unset, "ALocationProviderALM" is the fallback, and the null check at the
        // next line applies the same fallback a second time.
        String locProviderTypeId = defaultSharedPreferences2.getString("location_provider_typeid", "ALocationProviderALM");
        if (locProviderTypeId == null) {
            locProviderTypeId = "ALocationProviderALM";
        }

        CoroutineScopes.getFeatures(appContext2);
        // When BoundsCodec finds no provider for the id, a LocationProvider is constructed for the
        // application context.
        if (BoundsCodec.providerFor(appContext2, locProviderTypeId) == null) {
            new LocationProvider(appContext2);
        }

        // The two flags are negations of each other, so exactly one item is flagged. For example,
        // tsInMsl = false flags the WGS84 item and leaves MSL unflagged.
        boolean wgs84Selected = !tsInMsl;
        AltitudeReferenceItem wgs84TimestampsSystem = new AltitudeReferenceItem("WGS84", AltitudeReference.WGS84, wgs84Selected);
        referenceSystems.add(wgs84TimestampsSystem);

        boolean mslSelected = tsInMsl;
        AltitudeReferenceItem mslTimestampsSystem = new AltitudeReferenceItem("MSL (EGM96)", AltitudeReference.MSL, mslSelected);
        referenceSystems.add(mslTimestampsSystem);

        // selectedSystem holds the same instance that carries the selected flag, not a copy of it.
        selectedSystem.setValue(tsInMsl ? mslTimestampsSystem : wgs84TimestampsSystem);

        infoText.setValue(MathUtils.buildInfoText(context));
    }
}
