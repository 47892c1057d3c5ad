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
    public SwitchRunnable2(Object first, Object second, Object third, byte switchingField) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.switchingField) {
            case 1:
                // Both texts below are formatted in the NORMAL size, whatever size a user picked
                // elsewhere.
                TextSize textSize = TextSize.NORMAL;
                CurrentLocationBottomSheet currentLocationBottomSheet = (CurrentLocationBottomSheet) this.first;
                Location location = (Location) this.second;
                OrientationData orientation = (OrientationData) this.third;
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
                if (orientation != null) {
                    MutableLiveData<String> bearingLive = viewModel.bearingLive;
                    MutableLiveData<String> speedLive = viewModel.speedLive;
                    Context applicationContext = context.getApplicationContext();
                    DecimalFormat decimalFormat = CompassFormat.bearingFormat;
                    // The heading row reads "angle / compass point", both from the same reading.
                    String angleText = CompassFormat.fromAngle(orientation.azimuth, distanceFormatter).format(applicationContext, textSize);
                    String directionText = CompassFormat.directionLabel(Math.round(orientation.azimuth));
                    StringBuilder headingText = new StringBuilder(angleText);
                    headingText.append(" / ");
                    headingText.append(directionText);
                    speedLive.setValue(headingText.toString());
                    OrientationSource sourceType = orientation.source;
                    // Any source other than the compass is labelled with the fixed text "GPS".
                    String sourceLabel = sourceType == OrientationSource.MAG_SENSOR ? applicationContext.getString(R.string.compass) : "GPS";
                    StringBuilder sourceText = new StringBuilder(sourceLabel);
                    sourceText.append(" (");
                    sourceText.append(ComposableLambdas.getAccuracyLabel(applicationContext, orientation.what));
                    sourceText.append(")");
                    bearingLive.setValue(sourceText.toString());
                }
                if (locationSample != null) {
                    Context applicationContext = context.getApplicationContext();
                    MutableLiveData<String> placeLive = viewModel.placeLive;
                    String altitudeLabel = applicationContext.getString(R.string.altitude);
                    AltitudeReference altitudeRefType = locationSample.type;
                    // Only the two altitude reference types have a label.
                    int ordinal = altitudeRefType.ordinal();
                    String referenceName;
                    if (ordinal == 0) {
                        referenceName = "WGS84";
                    } else {
                        referenceName = "MSL";
                    }
                    placeLive.setValue(altitudeLabel + " (" + referenceName + ")");
                    MutableLiveData<String> altitudeLive = viewModel.altitudeLive;
                    altitudeLive.setValue(CompassFormat.formatAltitude((float) locationSample.value, distanceFormatter).format(applicationContext, textSize));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
