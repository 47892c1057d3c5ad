package unnamed;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import java.text.DateFormat;
import java.util.Locale;

// PARTIAL copy of src/pending/java/unnamed/LocationViewModel.java: the texts the current location
// sheet of the map screen shows (coordinates, accuracy, time, provider).

/**
 * Texts describing the last location handed to updateLocation.
 */
public final class LocationViewModel extends ApplicationViewModel {
    public final LocationFix geocoder;
    public final DateFormat timeFormat;
    public final MutableLiveData<String> coordsLive = new MutableLiveData<>();
    public final MutableLiveData<String> providerLive = new MutableLiveData<>();
    public final MutableLiveData<String> accuracyLive = new MutableLiveData<>();
    public final MutableLiveData<String> timeLive = new MutableLiveData<>();
    public Location lastLocation;

    public LocationViewModel(Application application) {
        super(application);
        Context applicationContext = this.application.getApplicationContext();
        this.geocoder = ClassIdMapper.resolveCoordinates(applicationContext);
        this.timeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    }

    /** A null location leaves the texts as they are. */
    public final void updateLocation(Location location) {
        if (location != null) {
            this.coordsLive.setValue(LocationFix.formatLocation(this.geocoder, location));
            this.accuracyLive.setValue(String.format(Locale.getDefault(), "± %d m", Math.round(location.getAccuracy())));
            this.timeLive.setValue(this.timeFormat.format(location.getTime()));
            this.providerLive.setValue(location.getProvider());
            this.lastLocation = location;
        }
    }
}
