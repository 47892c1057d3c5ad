package unnamed;

// PARTIAL copy of src/pending/java/unnamed/SwitchRunnable2.java: only kind 1 (a fix and the heading
// reaching the current location's sheet), with its names mended to the build: the heading reading
// (DistanceResult) is the tracking service's OrientationData (value azimuth, accuracy what, source
// COMPASS the magnetic sensor), the service's last altitude (lastSample) is TrackingService.altitude,
// the text fields (TextSink) are the view model's MutableLiveData. The other kinds are library code
// (events, fragment transitions, emoji fonts) and screens that wait in src/pending.

import android.content.Context;
import android.location.Location;

import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;

import androidx.lifecycle.MutableLiveData;

/**
 * Runs one of several unrelated tasks chosen by switchingField; the meaning and runtime types of
 * first, second and third depend entirely on that tag, so each case casts them back to the types
 * its constructor was given.
 */
public final class SwitchRunnable2 implements Runnable {

    public final byte switchingField;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The caller picks the tag and must pass objects matching the casts of that case, or run()
     * throws ClassCastException.
     */
    public SwitchRunnable2(Object obj, Object obj2, Object obj3, byte b) {
        this.switchingField = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.switchingField) {
            case 1:
                // Both texts below are formatted in the NORMAL size, whatever size a user picked
                // elsewhere.
                TextSize distanceUnit = TextSize.NORMAL;
                CurrentLocationBottomSheet currentLocationBottomSheet = (CurrentLocationBottomSheet) this.first;
                Location location = (Location) this.second;
                OrientationData distanceResult = (OrientationData) this.third;
                LocationViewModel viewModel = currentLocationBottomSheet.getViewModel();
                CompassAngleState distanceFormatter = viewModel.accuracyFormatter;
                NavigationBinder navigationBinder = currentLocationBottomSheet.getTrackingBinder();
                // The altitude rows are filled only while a tracking binder is attached and its
                // service has a last sample.
                LocationSample locationSample = null;
                if (navigationBinder != null) {
                    locationSample = navigationBinder.service.altitude;
                }
                Context context = viewModel.application;
                if (location != null) {
                    viewModel.updateLocation(location);
                }
                if (distanceResult != null) {
                    MutableLiveData<String> textSink = viewModel.bearingLive;
                    MutableLiveData<String> textSink2 = viewModel.speedLive;
                    Context applicationContext = context.getApplicationContext();
                    DecimalFormat decimalFormat = CompassFormat.bearingFormat;
                    // The heading row reads "angle / compass point", both from the same reading.
                    String c = CompassFormat.fromAngle(distanceResult.azimuth, distanceFormatter).format(applicationContext, distanceUnit);
                    String d = CompassFormat.directionLabel(Math.round(distanceResult.azimuth));
                    StringBuilder sb = new StringBuilder(c);
                    sb.append(" / ");
                    sb.append(d);
                    textSink2.setValue(sb.toString());
                    OrientationSource sourceType = distanceResult.source;
                    // Any source other than the compass is labelled with the fixed text "GPS".
                    String string = sourceType == OrientationSource.MAG_SENSOR ? applicationContext.getString(R.string.compass) : "GPS";
                    StringBuilder sb2 = new StringBuilder(string);
                    sb2.append(" (");
                    sb2.append(ComposableLambdas.getAccuracyLabel(applicationContext, distanceResult.what));
                    sb2.append(")");
                    textSink.setValue(sb2.toString());
                }
                if (locationSample != null) {
                    Context applicationContext2 = context.getApplicationContext();
                    MutableLiveData<String> textSink3 = viewModel.placeLive;
                    String string2 = applicationContext2.getString(R.string.altitude);
                    AltitudeReference altitudeRefType = locationSample.type;
                    // Only the two altitude reference types have a label.
                    int ordinal = altitudeRefType.ordinal();
                    String str;
                    if (ordinal == 0) {
                        str = "WGS84";
                    } else {
                        str = "MSL";
                    }
                    textSink3.setValue(string2 + " (" + str + ")");
                    MutableLiveData<String> textSink4 = viewModel.altitudeLive;
                    textSink4.setValue(CompassFormat.formatAltitude((float) locationSample.value, distanceFormatter).format(applicationContext2, distanceUnit));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
