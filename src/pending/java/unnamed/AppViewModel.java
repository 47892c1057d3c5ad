/*
 * View model exposing observable state holders made by j23.w. It reaches two app-wide objects, a
 * ShapeDatabase and a SettingsHolder, through SingletonKey lookups on the application context. The
 * constructor adds this instance to the settings holder's items. onCleared removes it again,
 * passes scope to gy3.g and clears the overlay's listener, so the registration and the clearing
 * must stay paired. loadTrack launches its work in scope.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AppViewModel extends BaseViewModel {
    public final ow4 error;
    public final GeoCalculator geoCalculator;
    public final ow4 loading;
    public final ow4 location;
    public final ow4 pendingState;
    public final ShapeDatabase repository;
    public final g01 scope;
    public final ow4 status;
    public final ow4 track;
    /**
     * query starts as the empty string, loading as FALSE, and every other holder as null.
     */
    public final ow4 query = j23.w("");
    /**
     * overlay may stay null; onCleared checks for that before touching its listener.
     */
    public ReferenceOverlay overlay;

    public AppViewModel(Application application) {
        super(application);
        this.error = j23.w(null);
        this.status = j23.w(null);
        this.location = j23.w(null);
        this.loading = j23.w(Boolean.FALSE);
        this.track = j23.w(null);
        SingletonKey databaseKey = ShapeDatabase.FACTORY;
        Context applicationContext = application.getApplicationContext();
        this.repository = (ShapeDatabase) databaseKey.get(applicationContext);
        this.pendingState = j23.w(null);
        this.scope = gy3.b(qw3.a);
        this.geoCalculator = new GeoCalculator();
        SingletonKey settingsKey = SettingsHolder.instance;
        Context appContext = this.application.getApplicationContext();
        SettingsHolder settingsHolder = (SettingsHolder) settingsKey.get(appContext);
        settingsHolder.items.add(this);
    }

    @Override
    public final void onCleared() {
        SingletonKey singletonKey = SettingsHolder.instance;
        Context applicationContext = this.application.getApplicationContext();
        SettingsHolder settingsHolder = (SettingsHolder) singletonKey.get(applicationContext);
        settingsHolder.items.remove(this);
        gy3.g(this.scope, null);
        ReferenceOverlay referenceOverlay = this.overlay;
        if (referenceOverlay != null) {
            referenceOverlay.listener = null;
        }
    }

    public final void loadTrack(Context context) {
        HitFeature hitFeature = (HitFeature) this.location.getValue();
        long j = hitFeature != null ? hitFeature.id : -1L;
        ShapeEntry shapeEntry = (ShapeEntry) this.track.getValue();
        // With no track the method returns before launching anything. Otherwise the location's id,
        // or -1 when location holds null, goes to TrackSuspendLambda2 together with context and
        // the track.
        if (shapeEntry == null) {
            return;
        }
        j61.s(this.scope, null, null, new TrackSuspendLambda2(this, j, context, shapeEntry, null), 3);
    }
}
