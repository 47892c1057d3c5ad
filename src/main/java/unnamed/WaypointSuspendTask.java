/*
 * Runs one of two suspended steps chosen by kind: kind 2 reads the coordinates typed into the
 * add-from-coordinates screen and builds a CoordinatePoint, and kind 8 saves a waypoint's pinned
 * state through the sheet's waypoint store. The constructor stores two objects in L$0 and L$1, and
 * invokeSuspend casts them according to kind, so each kind must be paired with the matching
 * objects. Kind 2 branches on the ordinal of the item's CoordinateFormat and reads the activity's
 * EditText fields. It may then project the point into the activity's selected reference system
 * through tmpCoords. Any other kind throws IllegalStateException.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/WaypointSuspendTask.java: only kind 2 (read
// the position typed into the add-from-coordinates screen) and 8 (store the waypoint sheet's pin), until the whole file comes in and
// replaces it.

import android.widget.CompoundButton;
import android.widget.EditText;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;

import kotlin.coroutines.Continuation;

/**
 * Holds the kind and the two objects one step needs; invokeSuspend is the only entry point and
 * reads these fields without changing them.
 */
public final class WaypointSuspendTask {
    /**
     * Selects the branch in invokeSuspend; only 2 and 8 are handled, and any other value reaches
     * the default case and throws.
     */
    public final byte kind;
    /**
     * For kind 2, the CoordinateItem whose format and label drive parsing; for kind 8, the
     * WaypointSheetFragment whose wpMan is used.
     */
    public Object L$0;
    /**
     * For kind 2, the AddWaypointFromCoordinatesActivity whose fields are read; for kind 8, the
     * Waypoint passed to updatePinned.
     */
    public Object L$1;

    /**
     * Stores obj in L$0 and obj2 in L$1 in that order, so swapping the arguments makes the casts
     * in invokeSuspend fail with ClassCastException.
     */
    public WaypointSuspendTask(Object obj, Object obj2, Continuation continuation, byte kind) {
        this.kind = kind;
        this.L$0 = obj;
        this.L$1 = obj2;
    }

    /**
     * Returns the step's value: a CoordinatePoint or null for kind 2, Unit for kind 8. A failed
     * result is rethrown before any input is parsed.
     */
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 2: {
                    AddWaypointFromCoordinatesActivity addWaypointFromCoordinatesActivity = (AddWaypointFromCoordinatesActivity) this.L$1;
                    // Keeps a reference to the activity's tmpCoords array, the same array later
                    // passed to project, so reading dArr after a project call sees what project
                    // left there.
                    double[] dArr = addWaypointFromCoordinatesActivity.tmpCoords;
                    // Rethrows the exception carried by a failed Kotlin Result, so no parsing runs
                    // on a failed resumption.
                    kotlin.ResultKt.throwOnFailure(result);
                    CoordinateItem coordinateItem = (CoordinateItem) this.L$0;
                    CoordinateFormat coordinateFormat = coordinateItem.format;
                    String refName = coordinateItem.label;
                    // Ordinal 0 reads decimal lat/lon, 1 and 2 read degree fields, 3 reads UTM, 4
                    // reads MGRS and 7 gives null; 5 and every other ordinal read easting and
                    // northing for projectToWgs.
                    int ordinal = coordinateFormat.ordinal();
                    CoordinatePoint parsedPoint;
                    if (ordinal != 0) {
                        if (ordinal != 1 && ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        if (ordinal != 7) {
                                            // Reached for ordinal 6 and any ordinal above 7; like
                                            // ordinal 5, it passes easting and northing to
                                            // projectToWgs together with the item in L$0.
                                            EditText eastingEt = addWaypointFromCoordinatesActivity.eastingEt;
                                            if (eastingEt == null) {
                                                // The Kotlin intrinsic always throws
                                                // UninitializedPropertyAccessException naming the
                                                // field, so the throw null after it is never
                                                // reached; the same guard precedes each later view
                                                // and registry read.
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eastingET");
                                                throw null;
                                            }
                                            String eastingText = UiUtils.textOf(eastingEt);
                                            EditText northingEt = addWaypointFromCoordinatesActivity.northingEt;
                                            if (northingEt == null) {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("northingET");
                                                throw null;
                                            }
                                            String northingText = UiUtils.textOf(northingEt);
                                            // Double.parseDouble throws NumberFormatException on
                                            // text such as "12,5" or "abc", and nothing here
                                            // catches it, so the exception leaves invokeSuspend.
                                            double easting = Double.parseDouble(eastingText);
                                            double northing = Double.parseDouble(northingText);
                                            return addWaypointFromCoordinatesActivity.projectToWgs((CoordinateItem) this.L$0, easting, northing);
                                        }
                                        // Ordinal 7 produces no point, so the caller receives
                                        // null.
                                        return null;
                                    }
                                    // Ordinal 5 takes the same easting/northing path as the
                                    // default branch above.
                                    EditText eastingEt = addWaypointFromCoordinatesActivity.eastingEt;
                                    if (eastingEt == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eastingET");
                                        throw null;
                                    }
                                    String eastingText = UiUtils.textOf(eastingEt);
                                    EditText northingEt = addWaypointFromCoordinatesActivity.northingEt;
                                    if (northingEt == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("northingET");
                                        throw null;
                                    }
                                    String northingText = UiUtils.textOf(northingEt);
                                    double easting = Double.parseDouble(eastingText);
                                    double northing = Double.parseDouble(northingText);
                                    return addWaypointFromCoordinatesActivity.projectToWgs((CoordinateItem) this.L$0, easting, northing);
                                }
                                // Ordinal 4 reads the whole grid reference from a single field
                                // instead of an easting/northing pair.
                                EditText mgrsEt = addWaypointFromCoordinatesActivity.mgrsEt;
                                if (mgrsEt == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mgrsET");
                                    throw null;
                                }
                                String mgrsText = mgrsEt.getText().toString();
                                // coordHelper is a LatLonPoint held by the activity and reused as
                                // parse's output, whereas the UTM branch creates a new LatLonPoint
                                // on each call.
                                LatLonPoint latLonPoint = addWaypointFromCoordinatesActivity.coordHelper;
                                CoordinatePoint mgrsPoint = null;
                                // Any exception from parse leaves mgrsPoint null, so a malformed
                                // reference yields a null result instead of an error.
                                try {
                                    ((MgrsCoordinateConverter) addWaypointFromCoordinatesActivity.mgrsParser.getValue()).parse(mgrsText, latLonPoint);
                                    mgrsPoint = new CoordinatePoint(latLonPoint);
                                } catch (Exception unused) {
                                }
                                if (mgrsPoint != null) {
                                    // A parsed MGRS point gets the item's own label; this branch
                                    // applies no reference-system projection.
                                    mgrsPoint.projName = refName;
                                }
                                return mgrsPoint;
                            }
                            EditText eastingEt = addWaypointFromCoordinatesActivity.eastingEt;
                            if (eastingEt == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eastingET");
                                throw null;
                            }
                            String eastingText = UiUtils.textOf(eastingEt);
                            EditText northingEt = addWaypointFromCoordinatesActivity.northingEt;
                            if (northingEt == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("northingET");
                                throw null;
                            }
                            String northingText = UiUtils.textOf(northingEt);
                            EditText utmZoneEt = addWaypointFromCoordinatesActivity.utmZoneEt;
                            if (utmZoneEt == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("utmZoneET");
                                throw null;
                            }
                            // A null return leaves utmPoint null. Only the first two parts are
                            // used, and a shorter array fails inside the try below and also gives
                            // null.
                            String[] parseUtmZone = addWaypointFromCoordinatesActivity.parseUtmZone(utmZoneEt.getText().toString());
                            CoordinatePoint utmPoint = null;
                            if (parseUtmZone != null) {
                                try {
                                    // Joins the zone parts, easting and northing with single
                                    // spaces: parts "33" and "N", easting "500000" and northing
                                    // "4649776" give "33 N 500000 4649776".
                                    String utmText = parseUtmZone[0] + " " + parseUtmZone[1] + " " + eastingText + " " + northingText;
                                    LatLonPoint latLonPoint = new LatLonPoint();
                                    ((UtmConverter) addWaypointFromCoordinatesActivity.lazyParser1.getValue()).fromUtmString(utmText, latLonPoint);
                                    utmPoint = new CoordinatePoint(latLonPoint);
                                } catch (Exception unused) {
                                }
                            }
                            if (utmPoint != null) {
                                utmPoint.projName = refName;
                            }
                            return utmPoint;
                        }
                        // Degrees/minutes input has no seconds fields
                        boolean degMinOnly = coordinateItem.format == CoordinateFormat.LatLonDegMin;
                        EditText lonDegEt = addWaypointFromCoordinatesActivity.lonDegEt;
                        if (lonDegEt == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lonDegET");
                            throw null;
                        }
                        String lonDegText = UiUtils.textOf(lonDegEt);
                        EditText lonMinEt = addWaypointFromCoordinatesActivity.lonMinEt;
                        if (lonMinEt == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lonMinET");
                            throw null;
                        }
                        String lonMinText = UiUtils.textOf(lonMinEt);
                        String lonSecText;
                        // In degrees/minutes mode the seconds views are never read, so their
                        // guards only run when seconds are used.
                        if (degMinOnly) {
                            lonSecText = "";
                        } else {
                            EditText lonSecEt = addWaypointFromCoordinatesActivity.lonSecEt;
                            if (lonSecEt == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lonSecET");
                                throw null;
                            }
                            lonSecText = UiUtils.textOf(lonSecEt);
                        }
                        EditText latDegEt = addWaypointFromCoordinatesActivity.latDegEt;
                        if (latDegEt == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("latDegET");
                            throw null;
                        }
                        String latDegText = UiUtils.textOf(latDegEt);
                        EditText latMinEt = addWaypointFromCoordinatesActivity.latMinEt;
                        if (latMinEt == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("latMinET");
                            throw null;
                        }
                        String latMinText = UiUtils.textOf(latMinEt);
                        String latSecText = "";
                        if (!degMinOnly) {
                            EditText latSecEt = addWaypointFromCoordinatesActivity.latSecEt;
                            if (latSecEt == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("latSecET");
                                throw null;
                            }
                            latSecText = UiUtils.textOf(latSecEt);
                        }
                        // Degree text that is not an int, such as "45.5", leaves the degrees at 0
                        // without an error; minutes and seconds go through parseCoordinate
                        // instead.
                        int latDeg = 0;
                        try {
                            latDeg = Integer.parseInt(StringUtils.trim(latDegText).toString());
                        } catch (NumberFormatException unused) {
                        }
                        double latMin = AddWaypointFromCoordinatesActivity.parseCoordinate(latMinText);
                        double latSec = AddWaypointFromCoordinatesActivity.parseCoordinate(latSecText);
                        CompoundButton latNsToggle = addWaypointFromCoordinatesActivity.latNsToggle;
                        if (latNsToggle == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tbLatNS");
                            throw null;
                        }
                        // When the toggle is checked the decimal degrees are negated, marking south.
                        double lat = new DegreeCoordinate(latDeg, latMin, latSec).decimalDegrees;
                        if (latNsToggle.isChecked()) {
                            lat = -lat;
                        }
                        CoordinatePoint dmsPoint;
                        // The longitude fields are read only after the latitude passes
                        // isValidLatitude; a failing latitude gives null without touching the
                        // longitude views.
                        if (AddWaypointFromCoordinatesActivity.isValidLatitude(lat)) {
                            int lonDeg = 0;
                            try {
                                lonDeg = Integer.parseInt(StringUtils.trim(lonDegText).toString());
                            } catch (NumberFormatException unused) {
                            }
                            double lonMin = AddWaypointFromCoordinatesActivity.parseCoordinate(lonMinText);
                            double lonSec = AddWaypointFromCoordinatesActivity.parseCoordinate(lonSecText);
                            CompoundButton lonEwToggle = addWaypointFromCoordinatesActivity.lonEwToggle;
                            if (lonEwToggle == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tbLonEW");
                                throw null;
                            }
                            double lon = new DegreeCoordinate(lonDeg, lonMin, lonSec).decimalDegrees;
                            // If decimalDegrees is 10.25 and the E/W toggle is checked, lon
                            // becomes -10.25 before the range check.
                            if (lonEwToggle.isChecked()) {
                                lon = -lon;
                            }
                            if (AddWaypointFromCoordinatesActivity.isValidLongitude(lon)) {
                                dmsPoint = new CoordinatePoint(lat, lon);
                            } else {
                                dmsPoint = null;
                            }
                        } else {
                            dmsPoint = null;
                        }
                        // A null point returns at once, skipping projection and labelling.
                        if (dmsPoint == null) {
                            return dmsPoint;
                        }
                        CoordinateItem refSystem;
                        // With reference systems off or none chosen, the point keeps its entered
                        // coordinates and gets the item's label. The assignment inside the
                        // condition runs only when noRefSystems is false.
                        if (addWaypointFromCoordinatesActivity.noRefSystems || (refSystem = addWaypointFromCoordinatesActivity.refSystem) == null) {
                            dmsPoint.projName = refName;
                            return dmsPoint;
                        }
                        Provider2 projRegistry = addWaypointFromCoordinatesActivity.projRegistry;
                        if (projRegistry == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("projReg");
                            throw null;
                        }
                        // Passes longitude before latitude. The next lines take index 1 as the
                        // first constructor argument (latitude) and index 0 as the second.
                        projRegistry.project(refSystem.code, dmsPoint.longitude, dmsPoint.latitude, addWaypointFromCoordinatesActivity.tmpCoords, true, false);
                        double projectedLat = dArr[1];
                        double projectedLon = dArr[0];
                        // Replaces the entered point with the coordinates project produced for
                        // refSystem.code.
                        parsedPoint = new CoordinatePoint(projectedLat, projectedLon);
                        // refSystem is read again and null-checked, so a null here leaves projName
                        // null instead of throwing.
                        CoordinateItem currentRefSystem = addWaypointFromCoordinatesActivity.refSystem;
                        String label = null;
                        if (currentRefSystem != null) {
                            label = currentRefSystem.label;
                        }
                        parsedPoint.projName = label;
                    } else {
                        // For ordinal 0, longitude and latitude each come from one field. Only the
                        // latitude text is trimmed here, and a null from parseLatLon passes
                        // through as the result.
                        EditText lonEt = addWaypointFromCoordinatesActivity.lonEt;
                        if (lonEt == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lonET");
                            throw null;
                        }
                        String lonText = UiUtils.textOf(lonEt);
                        EditText latEt = addWaypointFromCoordinatesActivity.latEt;
                        if (latEt == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("latET");
                            throw null;
                        }
                        parsedPoint = AddWaypointFromCoordinatesActivity.parseLatLon(lonText, StringUtils.trim(latEt.getText().toString()).toString());
                        if (parsedPoint != null && !addWaypointFromCoordinatesActivity.noRefSystems) {
                            CoordinateItem refSystem = addWaypointFromCoordinatesActivity.refSystem;
                            if (refSystem != null) {
                                Provider2 projRegistry = addWaypointFromCoordinatesActivity.projRegistry;
                                if (projRegistry == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("projReg");
                                    throw null;
                                }
                                // parsedPoint is known to be non-null here; a null parse result
                                // skips this block and is returned as null below.
                                projRegistry.project(refSystem.code, parsedPoint.longitude, parsedPoint.latitude, addWaypointFromCoordinatesActivity.tmpCoords, true, false);
                                // Uses the same index order as the degree branch: dArr[1] becomes
                                // the first constructor argument and dArr[0] the second.
                                double projectedLat = dArr[1];
                                double projectedLon = dArr[0];
                                CoordinatePoint projectedPoint = new CoordinatePoint(projectedLat, projectedLon);
                                CoordinateItem refSys = addWaypointFromCoordinatesActivity.refSystem;
                                projectedPoint.projName = refSys.label;
                                // Returns early with the reference system's label, so the item's
                                // label set below applies only when no projection ran.
                                return projectedPoint;
                            }
                        }
                        if (parsedPoint != null) {
                            parsedPoint.projName = refName;
                        }
                    }
                    // Reached from ordinal 0 when no projection ran and from the projected degree
                    // path; in both cases projName is set, unless parsing gave null.
                    return parsedPoint;
                }

            case 8: {
                    // A failed resumption rethrows here before the store is touched.
                    kotlin.ResultKt.throwOnFailure(result);
                    // An unset wpMan fails with UninitializedPropertyAccessException instead of a
                    // NullPointerException at the updatePinned call.
                    WaypointStore waypointStore = ((WaypointSheetFragment) this.L$0).wpMan;
                    if (waypointStore == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wpMan");
                        throw null;
                    }
                    // Hands the whole Waypoint from L$1 to the store; updatePinned decides what is
                    // saved.
                    waypointStore.updatePinned((Waypoint) this.L$1);
                    // Unit marks completion; this kind returns no value.
                    return kotlin.Unit.INSTANCE;
                }

            default:
                // The message names the unhandled kind: kind 5 gives "kind 5".
                throw new IllegalStateException("kind " + kind);
        }
    }
}
