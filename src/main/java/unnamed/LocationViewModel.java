/*
 * Turns location fixes into display text for the UI. updateLocation formats one fix into
 * coordinates, accuracy, time and provider strings and publishes each through its live value, then
 * remembers the fix. getCurrentPlace later turns that remembered fix into a waypoint. Only those
 * four live values are written here; the others are declared but not set in this class.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.miberen.mapapp.CM;
import com.miberen.northamerica.free.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Objects;

public final class LocationViewModel extends ApplicationViewModel {

    /**
     * Formatter resolved from the application context; it turns each fix into the coordinates
     * text.
     */
    public final LocationFix geocoder;

    /**
     * Date-and-time format in style 2 (DateFormat.MEDIUM) for both parts, using the default
     * locale.
     */
    public final DateFormat timeFormat;

    public final MutableLiveData<String> coordsLive;

    public final MutableLiveData<String> providerLive;

    public final MutableLiveData<String> accuracyLive;

    public final MutableLiveData<String> placeLive;

    public final MutableLiveData<String> altitudeLive;

    public final MutableLiveData<String> timeLive;

    /**
     * State object built with both parts null and handed to the accuracy formatting on every
     * update.
     */
    public final CompassAngleState accuracyFormatter;

    public final MutableLiveData<String> speedLive;

    public final MutableLiveData<String> bearingLive;

    /**
     * Latest non-null fix passed to updateLocation; it stays null until the first fix, and while
     * null getCurrentPlace returns null.
     */
    public Location lastLocation;

    public LocationViewModel(Application application) {
        super(application);
        Context applicationContext = this.application.getApplicationContext();
        // getClass only forces a null check on the context.
        applicationContext.getClass();
        this.geocoder = ClassIdMapper.resolveCoordinates(applicationContext);
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(2, 2);
        dateTimeInstance.getClass();
        this.timeFormat = dateTimeInstance;
        this.coordsLive = new MutableLiveData<>();
        this.providerLive = new MutableLiveData<>();
        this.accuracyLive = new MutableLiveData<>();
        this.placeLive = new MutableLiveData<>();
        this.altitudeLive = new MutableLiveData<>();
        this.timeLive = new MutableLiveData<>();
        this.accuracyFormatter = new CompassAngleState(null, null);
        this.speedLive = new MutableLiveData<>();
        this.bearingLive = new MutableLiveData<>();
    }

    /**
     * Builds a waypoint from the remembered fix. It is named by the my_location string and uses id
     * -1, the fix's coordinates and the fix time. It returns null before any fix.
     */
    public final Waypoint getCurrentPlace() {
        Location location = this.lastLocation;
        if (location == null) {
            return null;
        }
        Context applicationContext = this.application.getApplicationContext();
        Waypoint place = new Waypoint(-1L, Objects.requireNonNull(applicationContext.getString(R.string.my_location)), location.getLatitude(),
                location.getLongitude(), location.hasAltitude(), location.getTime(), -1);
        // the altitude the current location's sheet shows
        if (location.hasAltitude()) {
            // The double altitude is narrowed to float; a fix without altitude skips this call.
            place.setAltitude((float) location.getAltitude());
        }
        return place;
    }

    /**
     * A null location is ignored, so lastLocation and every live value keep their previous
     * contents.
     */
    public final void updateLocation(Location location) {
        if (location != null) {
            Context applicationContext = this.application.getApplicationContext();
            LocationFix locationFix = this.geocoder;
            String coords = LocationFix.formatLocation(locationFix, location);
            // MutableLiveData.setValue must be called on the main thread.
            this.coordsLive.setValue(coords);
            DecimalFormat decimalFormat = CompassFormat.decimalFormat;
            // formatAccuracy receives the accuracy, in metres as Location reports it, together
            // with the reused state, and returns the state that is then rendered at normal text
            // size.
            CompassAngleState compassAngleState = CompassFormat.formatAccuracy(location.getAccuracy(), this.accuracyFormatter);
            applicationContext.getClass();
            String accuracyText = compassAngleState.format(applicationContext, TextSize.NORMAL);
            this.accuracyLive.setValue(accuracyText);
            DateFormat dateFormat = this.timeFormat;
            // The fix time is epoch milliseconds, boxed so that DateFormat.format(Object) treats
            // it as a Number.
            Long time = location.getTime();
            String timeText = dateFormat.format(time);
            this.timeLive.setValue(timeText);
            // The provider name goes through CM before it is shown.
            String string = CM.INSTANCE.getString(location.getProvider());
            this.providerLive.setValue(string);
            // The fix is stored only after all its values are published.
            this.lastLocation = location;
        }
    }
}
