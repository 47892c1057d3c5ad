/*
 * Reacts when a radio button on the geo data import screen becomes checked. It works out which of
 * the waypoint, track or route buttons fired, stores the matching type code on the activity and
 * fills the name field from the parsed file stats when a name is available. It then asks the
 * activity to show the detected features for that type. Unchecked events are ignored, and each
 * button and the name field are read from the activity at event time; a missing one raises the
 * uninitialized-property exception with its name.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miberen.mapapp.wizard.ImportGeoDataActivity;

public final class ImportTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Shared with the activity: selectedType is written here and then read back for
     * showDetectedFeatures.
     */
    public final ImportGeoDataActivity activity;
    public final AnalysisResult importModel;

    public ImportTypeCheckListener(ImportGeoDataActivity activity, AnalysisResult importModel) {
        this.activity = activity;
        this.importModel = importModel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            RadioButton radioButton = this.activity.waypointsRadio;
            if (radioButton == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rbWaypoints");
                // Never reached, because the helper always throws; the throw tells the compiler
                // that this branch ends.
                throw null;
            }
            // 2 = waypoints, 1 = track, 4 = route
            if (buttonView == radioButton) {
                this.activity.selectedType = 2;
                // A waypoint name is suggested only when the file holds exactly one waypoint; with
                // zero or several waypoints the name field is left as it is.
                if (this.importModel.getWaypointCount() == 1) {
                    FileStats parsedWaypoints = this.importModel.stats;
                    if ((parsedWaypoints != null ? parsedWaypoints.waypointName : null) != null) {
                        TextView textView = this.activity.nameEdit;
                        if (textView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etName");
                            throw null;
                        }
                        textView.setText(parsedWaypoints != null ? parsedWaypoints.waypointName : null);
                    }
                }
            } else {
                RadioButton radioButton3 = this.activity.trackRadio;
                if (radioButton3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rbTrack");
                    throw null;
                }
                if (buttonView == radioButton3) {
                    this.activity.selectedType = 1;
                    // For a track, the name is offered whatever the waypoint count is.
                    FileStats parsedTrack = this.importModel.stats;
                    if ((parsedTrack != null ? parsedTrack.name : null) != null) {
                        TextView textView2 = this.activity.nameEdit;
                        if (textView2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etName");
                            throw null;
                        }
                        textView2.setText(parsedTrack != null ? parsedTrack.name : null);
                    }
                } else {
                    RadioButton radioButton4 = this.activity.routeRadio;
                    if (radioButton4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rbRoute");
                        throw null;
                    }
                    if (buttonView == radioButton4) {
                        this.activity.selectedType = 4;
                        FileStats parsedRoute = this.importModel.stats;
                        String routeName = null;
                        // The route case also reads name, so route and track suggest the same
                        // name.
                        if ((parsedRoute != null ? parsedRoute.name : null) != null) {
                            TextView textView4 = this.activity.nameEdit;
                            if (textView4 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etName");
                                throw null;
                            }
                            if (parsedRoute != null) {
                                routeName = parsedRoute.name;
                            }
                            textView4.setText(routeName);
                        }
                    }
                }
            }
            // Runs for every checked button; if buttonView matches none of the three buttons,
            // selectedType keeps its earlier value and the features are shown for that value.
            this.activity.showDetectedFeatures(this.importModel, this.activity.selectedType);
        }
    }
}
