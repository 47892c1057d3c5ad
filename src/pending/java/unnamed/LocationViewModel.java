package unnamed;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.miberen.mapapp.CM;
import com.miberen.northamerica.free.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Objects;

public final class LocationViewModel extends ApplicationViewModel {

    public final LocationFix geocoder;

    public final DateFormat timeFormat;

    public final LiveField coordsLive;

    public final LiveField providerLive;

    public final LiveField accuracyLive;

    public final LiveField placeLive;

    public final LiveField altitudeLive;

    public final LiveField timeLive;

    public final CompassAngleState accuracyFormatter;

    public final LiveField speedLive;

    public final LiveField bearingLive;

    public Location lastLocation;

    public LocationViewModel(Application application) {
        super(application);
        Context applicationContext = this.application.getApplicationContext();
        applicationContext.getClass();
        this.geocoder = ClassIdMapper.getLocationFormatter(applicationContext);
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(2, 2);
        dateTimeInstance.getClass();
        this.timeFormat = dateTimeInstance;
        this.coordsLive = new LiveField();
        this.providerLive = new LiveField();
        this.accuracyLive = new LiveField();
        this.placeLive = new LiveField();
        this.altitudeLive = new LiveField();
        this.timeLive = new LiveField();
        this.accuracyFormatter = new CompassAngleState(null, null);
        this.speedLive = new LiveField();
        this.bearingLive = new LiveField();
    }

    public final Waypoint getCurrentPlace() {
        Location location = this.lastLocation;
        if (location == null) {
            return null;
        }
        Context applicationContext = this.application.getApplicationContext();
        return new Waypoint(-1L, Objects.requireNonNull(applicationContext.getString(R.string.my_location)), location.getLatitude(),
                location.getLongitude(), false, location.getTime(), -1);
    }

    public final void updateLocation(Location location) {
        if (location != null) {
            Context applicationContext = this.application.getApplicationContext();
            LocationFix locationFix = this.geocoder;
            String coords = LocationFix.format(locationFix, location);
            this.coordsLive.setValue(coords);
            DecimalFormat decimalFormat = CompassFormat.NUMBER_FORMAT;
            CompassAngleState compassAngleState = CompassFormat.formatLength(location.getAccuracy(), this.accuracyFormatter);
            applicationContext.getClass();
            String accuracyText = compassAngleState.toText(applicationContext, TextSize.NORMAL);
            this.accuracyLive.setValue(accuracyText);
            DateFormat dateFormat = this.timeFormat;
            Long time = location.getTime();
            String timeText = dateFormat.format(time);
            this.timeLive.setValue(timeText);
            String string = CM.INSTANCE.getString(location.getProvider());
            this.providerLive.setValue(string);
            this.lastLocation = location;
        }
    }
}
