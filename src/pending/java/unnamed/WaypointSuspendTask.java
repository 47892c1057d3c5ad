/*
 * Runs one of thirty small background jobs as a coroutine body, chosen by the kind byte. The jobs
 * include coordinate parsing for the add-waypoint screen, network and image fetches, file copies
 * into app storage, storage-folder discovery, minimap and bitmap rendering, database lookups and
 * view-model updates. A caller builds an instance that holds up to two captured arguments. invoke
 * then calls create, which copies those arguments into a new instance bound to the given
 * continuation, and runs invokeSuspend on that copy. The constructors, create and invokeSuspend
 * must agree on the kind numbering and on the argument types stored in L$0 and L$1. Each branch of
 * invokeSuspend has no resume label and computes and returns its value in a single call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.backup.BackupActivity;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;
import com.miberen.mapapp.view.HTTPLoadingImageView;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

/**
 * Coroutine body shared by several screens; {@code kind} selects the task that runs.
 */
public final class WaypointSuspendTask extends SuspendBlock implements Function2 {
    /**
     * Selects which of the thirty task bodies create and invokeSuspend run; every value above 28
     * falls into the default branch, which is the shape lookup task.
     */
    public final byte kind;
    /**
     * Second captured argument, read by every kind's body. For kinds 13 and 20 it is the only
     * argument the three-argument constructor captures.
     */
    public final Object L$1;
    /**
     * Left mutable because kinds 13 and 20 set it after construction to the coroutine scope handed
     * to create, not to a captured value.
     */
    public Object L$0;

    /**
     * Captures both task arguments for every kind except 13 and 20, which use the three-argument
     * constructor and get L$0 filled in later.
     */
    public WaypointSuspendTask(Object obj, Object obj2, Continuation continuation, byte kind) {
        // The 2 passed to the base class is the arity of this body, matching the two arguments,
        // scope and continuation, that invoke receives.
        super(2, continuation);
        this.kind = kind;
        // Left null by the three-argument constructor, which kinds 13 and 20 use; for those kinds
        // create fills it in on the copy.
        this.L$0 = obj;
        this.L$1 = obj2;
    }

    /**
     * Builds the runnable copy for one call: the continuation comes first and the receiver second,
     * which is the reverse of the order invoke receives them in. The receiver is kept only by
     * kinds 13 and 20; every other kind ignores obj and copies its own two captured arguments.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each branch casts L$0 and L$1 back to the types its invokeSuspend branch expects, so
        // changing a kind's argument types means changing both switches together.
        byte b = this.kind;
        switch (b) {
            case 0:
                // The casts here are unchecked until they run, so a task built with the wrong
                // argument types for its kind fails with ClassCastException inside create, before
                // its body starts.
                return new WaypointSuspendTask((Context) this.L$0, (Uri) this.L$1, continuation, (byte) 0);
            case 1:
                return new WaypointSuspendTask((Waypoint) this.L$0, (TextListener) this.L$1, continuation, (byte) 1);
            case 2:
                return new WaypointSuspendTask((CoordinateItem) this.L$0, (AddWaypointFromCoordinatesActivity) this.L$1, continuation, (byte) 2);
            case 3:
                return new WaypointSuspendTask((AddWaypointFromCoordinatesActivity) this.L$0, (ParsedPoint) this.L$1, continuation, (byte) 3);
            case 4:
                return new WaypointSuspendTask((Context) this.L$0, (String) this.L$1, continuation, (byte) 4);
            case 5:
                return new WaypointSuspendTask((BundleProvider) this.L$0, (Bundle) this.L$1, continuation, (byte) 5);
            case 6:
                return new WaypointSuspendTask((File) this.L$0, (BackupActivity) this.L$1, continuation, (byte) 6);
            case 7:
                return new WaypointSuspendTask((CurrentLocationBottomSheet) this.L$0, (LocationOverlay) this.L$1, continuation, (byte) 7);
            case 8:
                return new WaypointSuspendTask((WaypointSheetFragment) this.L$0, (Waypoint) this.L$1, continuation, (byte) 8);
            case 9:
                return new WaypointSuspendTask((CacheMapSpecifyZoomActivity) this.L$0, (PageState) this.L$1, continuation, (byte) 9);
            case 10:
                return new WaypointSuspendTask((Context) this.L$0, (CacheRootDialog) this.L$1, continuation, (byte) 10);
            case 11:
                return new WaypointSuspendTask((Context) this.L$0, (RouteService) this.L$1, continuation, (byte) 11);
            case 12:
                return new WaypointSuspendTask((NodeCoordinator) this.L$0, (LayerManager) this.L$1, continuation, (byte) 12);
            case 13:
                // Kinds 13 and 20 keep the receiver passed in as obj in L$0, because their bodies
                // read the coroutine scope from there.
                WaypointSuspendTask waypointSuspendTask2 = new WaypointSuspendTask((BooleanState) this.L$1, continuation, (byte) 13);
                // Setting the field after construction works because L$0 is not final, unlike L$1
                // and kind.
                waypointSuspendTask2.L$0 = obj;
                return waypointSuspendTask2;
            case 14:
                return new WaypointSuspendTask((Waypoint) this.L$0, (PresenterHolder) this.L$1, continuation, (byte) 14);
            case 15:
                return new WaypointSuspendTask((ElevationProfile) this.L$0, (List) this.L$1, continuation, (byte) 15);
            case 16:
                return new WaypointSuspendTask((String) this.L$0, (File) this.L$1, continuation, (byte) 16);
            case 17:
                return new WaypointSuspendTask((Function) this.L$0, (FileHolder) this.L$1, continuation, (byte) 17);
            case 18:
                return new WaypointSuspendTask((TileSource2) this.L$0, (GeneralizeTrackActivity) this.L$1, continuation, (byte) 18);
            case 19:
                return new WaypointSuspendTask((String) this.L$0, (HTTPLoadingImageView) this.L$1, continuation, (byte) 19);
            case 20:
                WaypointSuspendTask waypointSuspendTask3 = new WaypointSuspendTask((Callback) this.L$1, continuation, (byte) 20);
                waypointSuspendTask3.L$0 = obj;
                return waypointSuspendTask3;
            case 21:
                return new WaypointSuspendTask((File) this.L$0, (Activity) this.L$1, continuation, (byte) 21);
            case 22:
                return new WaypointSuspendTask((AppViewModel) this.L$0, (ShapeEntry) this.L$1, continuation, (byte) 22);
            case 23:
                return new WaypointSuspendTask((ImportViewModel) this.L$0, (ArrayList) this.L$1, continuation, (byte) 23);
            case 24:
                return new WaypointSuspendTask((ImportViewModel) this.L$0, (String) this.L$1, continuation, (byte) 24);
            case 25:
                return new WaypointSuspendTask((ImportViewModel) this.L$0, (LongRunningTask) this.L$1, continuation, (byte) 25);
            case 26:
                return new WaypointSuspendTask((SourceViewModel) this.L$0, (String) this.L$1, continuation, (byte) 26);
            case 27:
                return new WaypointSuspendTask((JPCImportMultipleShapesActivity) this.L$0, (InputStream) this.L$1, continuation, (byte) 27);
            case 28:
                return new WaypointSuspendTask((Context) this.L$0, (FeatureStore) this.L$1, continuation, (byte) 28);
            // Any kind not listed, including 29, is treated as the shape lookup over a long id
            // array.
            default:
                // A task built with a kind outside 0 to 28, for example 40, produces a copy whose
                // kind is 29. The copy then takes the default branch of invokeSuspend, so any
                // unknown kind behaves exactly like 29.
                return new WaypointSuspendTask((ShapeDatabase) this.L$0, (long[]) this.L$1, continuation, (byte) 29);
        }
    }

    /**
     * Entry point used when the body runs as a two-argument function: obj is the coroutine scope
     * and obj2 the continuation. invoke passes them to create in the reverse order, then runs the
     * copy's body with Unit as the resumed value, so the throwOnFailure check at the start of
     * every branch sees no failure on this path.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch builds a fresh copy through create and runs it at once; the copy, not this
        // object, holds the scope for kinds 13 and 20.
        byte b = this.kind;
        switch (b) {
            case 0:
                // obj is cast to CoroutineScope for every kind, including those that never read
                // it, so a receiver that is not a scope fails with ClassCastException before any
                // work is done.
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            // Kinds 8, 17, 22, 23, 24, 25 and 26 discard the body's result and always report Unit.
            case 8:
                ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                // The body of kind 8 already returns Unit itself; this return makes that result
                // explicit in invoke.
                return Unit.INSTANCE;
            case 9:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 17:
                ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 21:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 22:
                ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 28:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((WaypointSuspendTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Runs the body selected by kind on the two captured arguments and returns its value directly.
     * obj is the resumed result; each branch first hands it to throwOnFailure, so a failed result
     * is rethrown before any of the branch's own work. The catch at the end passes every
     * throwable, checked or not, through sneakyThrow.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // Any checked exception from a branch is rethrown unchanged through sneakyThrow rather
        // than being wrapped.
        try {
            byte b = this.kind;
            switch (b) {
                case 0:
                    // Each branch first rethrows a failure carried in the resumed result before
                    // doing its own work.
                    ResultUtil.throwOnFailure(obj);
                    // Kind 0 returns whatever the URI resolver produces for the captured context
                    // and URI, with no extra handling here.
                    return UriUtils.resolveUri((Context) this.L$0, (Uri) this.L$1);
                case 1: {
                    ResultUtil.throwOnFailure(obj);
                    Location location = ((Waypoint) this.L$0).location;
                    // Latitude is read first only to be placed second in the query. With Java's
                    // default formatting, a longitude of 10.5 and a latitude of 47.25 give the
                    // query lon=10.5&lat=47.25, while a coordinate as small as 0.0001 is written
                    // as 1.0E-4.
                    double latitude = location.getLatitude();
                    // The request puts longitude before latitude; the number formatting is Java's
                    // default double to string.
                    String url = "https://photon.komoot.io/reverse?lon=" + location.getLongitude() + "&lat=" + latitude;
                    // Passes 1500 as the timeout-like argument and 8 as the default-argument mask
                    // of the fetch helper.
                    return HttpFetcher.fetch$default(new HttpFetcher(), url, 1500, 8);
                }
                // Kind 2 reads the add-waypoint screen's input fields for the selected coordinate
                // format and returns a ParsedPoint or null. Null means invalid input, a failed
                // parse, or format ordinal 7. Points from the degree and decimal paths are also
                // moved into the active reference system when one is set.
                case 2: {
                    // For this kind the activity is the second captured argument, while kind 3
                    // keeps it in the first, matching the argument order used in create.
                    AddWaypointFromCoordinatesActivity addWaypointFromCoordinatesActivity = (AddWaypointFromCoordinatesActivity) this.L$1;
                    // The reference-system transforms below write into this shared array, and the
                    // result is read back as index 1 for latitude and index 0 for longitude.
                    double[] dArr = addWaypointFromCoordinatesActivity.tmpCoords;
                    // The activity and its coordinate array are read before the failure check;
                    // reading fields has no side effect, so the order does not change the outcome.
                    ResultUtil.throwOnFailure(obj);
                    CoordinateItem coordinateItem = (CoordinateItem) this.L$0;
                    CoordinateFormat coordinateFormat = coordinateItem.format;
                    // The format's own name becomes the label of any point that is not moved into
                    // a reference system.
                    String refName = coordinateItem.refName;
                    // The branches go by the ordinal of the coordinate format; 0 is decimal
                    // lat/lon, 1 and 2 are the degree forms, 3 is UTM, 4 is MGRS, 7 yields null,
                    // and 5 and every other ordinal are projected easting/northing.
                    int ordinal = coordinateFormat.ordinal();
                    // Set only by the degree and decimal paths further down; every other path
                    // returns from inside its own block.
                    ParsedPoint parsedPoint;
                    if (ordinal != 0) {
                        // Ordinal 5 and the remaining ordinals share the same easting/northing
                        // path; a non-numeric entry throws NumberFormatException out of the task.
                        if (ordinal != 1 && ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    // Ordinal 5 has its own block just below, but it runs the same
                                    // steps as the fallback block, so both give the same result
                                    // for the same field text.
                                    if (ordinal != 5) {
                                        if (ordinal != 7) {
                                            // Every EditText field of the activity is checked for
                                            // null before use. A field that is still null ends the
                                            // task, either inside the helper or at the throw null
                                            // that follows, so the parsing never sees a missing
                                            // view.
                                            EditText eastingEt = addWaypointFromCoordinatesActivity.eastingEt;
                                            if (eastingEt == null) {
                                                Objects2.throwUninitialized("eastingET");
                                                throw null;
                                            }
                                            String eastingText = PaintFactory.textOf(eastingEt);
                                            EditText northingEt = addWaypointFromCoordinatesActivity.northingEt;
                                            if (northingEt == null) {
                                                Objects2.throwUninitialized("northingET");
                                                throw null;
                                            }
                                            String northingText = PaintFactory.textOf(northingEt);
                                            // parseDouble rejects an empty string with
                                            // NumberFormatException. That exception is not caught
                                            // in this branch, so it leaves the task and reaches
                                            // the caller through sneakyThrow.
                                            double easting = Double.parseDouble(eastingText);
                                            double northing = Double.parseDouble(northingText);
                                            // The coordinate item is passed along with the two
                                            // numbers; projectToWgs decides which projection they
                                            // are read in.
                                            return addWaypointFromCoordinatesActivity.projectToWgs((CoordinateItem) this.L$0, easting, northing);
                                        }
                                        // Format ordinal 7 has no parser here, so the task returns
                                        // null.
                                        return null;
                                    }
                                    EditText eastingEt = addWaypointFromCoordinatesActivity.eastingEt;
                                    if (eastingEt == null) {
                                        Objects2.throwUninitialized("eastingET");
                                        throw null;
                                    }
                                    String eastingText = PaintFactory.textOf(eastingEt);
                                    EditText northingEt = addWaypointFromCoordinatesActivity.northingEt;
                                    if (northingEt == null) {
                                        Objects2.throwUninitialized("northingET");
                                        throw null;
                                    }
                                    String northingText = PaintFactory.textOf(northingEt);
                                    double easting = Double.parseDouble(eastingText);
                                    double northing = Double.parseDouble(northingText);
                                    return addWaypointFromCoordinatesActivity.projectToWgs((CoordinateItem) this.L$0, easting, northing);
                                }
                                // Ordinal 4 reads one free-text field instead of separate easting
                                // and northing fields.
                                EditText mgrsEt = addWaypointFromCoordinatesActivity.mgrsEt;
                                if (mgrsEt == null) {
                                    Objects2.throwUninitialized("mgrsET");
                                    throw null;
                                }
                                // The raw text goes to the parser untouched; it is not routed
                                // through textOf like the other fields.
                                String mgrsText = mgrsEt.getText().toString();
                                LatLonPoint latLonPoint = addWaypointFromCoordinatesActivity.coordHelper;
                                ParsedPoint mgrsPoint = null;
                                // A parse failure of any kind is swallowed and yields null rather
                                // than an error.
                                try {
                                    ((MgrsCoordinateConverter) addWaypointFromCoordinatesActivity.mgrsParser.getValue()).parse(mgrsText, latLonPoint);
                                    // The helper point is reused across calls and is filled in
                                    // place by the parser before being wrapped.
                                    mgrsPoint = new ParsedPoint(latLonPoint);
                                } catch (Exception unused) {
                                }
                                if (mgrsPoint != null) {
                                    mgrsPoint.label = refName;
                                }
                                // Null either when the parser threw or when wrapping the filled
                                // point failed; a non-null point already carries the format's name
                                // as its label.
                                return mgrsPoint;
                            }
                            // Ordinal 3 combines the easting and northing fields with the
                            // separately entered zone.
                            EditText eastingEt = addWaypointFromCoordinatesActivity.eastingEt;
                            if (eastingEt == null) {
                                Objects2.throwUninitialized("eastingET");
                                throw null;
                            }
                            String eastingText = PaintFactory.textOf(eastingEt);
                            EditText northingEt = addWaypointFromCoordinatesActivity.northingEt;
                            if (northingEt == null) {
                                Objects2.throwUninitialized("northingET");
                                throw null;
                            }
                            String northingText = PaintFactory.textOf(northingEt);
                            EditText utmZoneEt = addWaypointFromCoordinatesActivity.utmZoneEt;
                            if (utmZoneEt == null) {
                                Objects2.throwUninitialized("utmZoneET");
                                throw null;
                            }
                            // parseUtmZone splits the zone field into the two parts used below, or
                            // returns null when it cannot. With parts p0 and p1, easting 500000
                            // and northing 5300000, the converter receives the string "p0 p1
                            // 500000 5300000".
                            String[] parseUtmZone = addWaypointFromCoordinatesActivity.parseUtmZone(utmZoneEt.getText().toString());
                            ParsedPoint utmPoint = null;
                            // With an unparseable zone no conversion is tried and the result is
                            // null.
                            if (parseUtmZone != null) {
                                try {
                                    // The converter takes one space-separated string: the two zone
                                    // parts, then easting, then northing.
                                    String str = parseUtmZone[0] + " " + parseUtmZone[1] + " " + eastingText + " " + northingText;
                                    // A new point is made for each conversion here, unlike the
                                    // degree-minute-seconds grid branch, which refills the
                                    // activity's shared helper point.
                                    LatLonPoint latLonPoint = new LatLonPoint();
                                    ((UtmConverter) addWaypointFromCoordinatesActivity.lazyParser1.getValue()).fromUtmString(str, latLonPoint);
                                    utmPoint = new ParsedPoint(latLonPoint);
                                } catch (Exception unused) {
                                }
                            }
                            if (utmPoint != null) {
                                utmPoint.label = refName;
                            }
                            return utmPoint;
                        }
                        // Degrees/minutes input has no seconds fields
                        boolean degMinOnly = coordinateItem.format == CoordinateFormat.LatLonDegMin;
                        // Ordinals 1 and 2 share this path; the only difference between them is
                        // whether the seconds fields are read.
                        EditText lonDegEt = addWaypointFromCoordinatesActivity.lonDegEt;
                        if (lonDegEt == null) {
                            Objects2.throwUninitialized("lonDegET");
                            throw null;
                        }
                        String lonDegText = PaintFactory.textOf(lonDegEt);
                        EditText lonMinEt = addWaypointFromCoordinatesActivity.lonMinEt;
                        if (lonMinEt == null) {
                            Objects2.throwUninitialized("lonMinET");
                            throw null;
                        }
                        String lonMinText = PaintFactory.textOf(lonMinEt);
                        // In degree/minute mode the seconds text is empty, which parseCoordinate
                        // receives as is.
                        String lonSecText;
                        if (degMinOnly) {
                            // The seconds text is taken as empty without reading lonSecEt, so that
                            // field may even be unbound in this mode without ending the task.
                            lonSecText = "";
                        } else {
                            EditText lonSecEt = addWaypointFromCoordinatesActivity.lonSecEt;
                            if (lonSecEt == null) {
                                Objects2.throwUninitialized("lonSecET");
                                throw null;
                            }
                            lonSecText = PaintFactory.textOf(lonSecEt);
                        }
                        EditText latDegEt = addWaypointFromCoordinatesActivity.latDegEt;
                        if (latDegEt == null) {
                            Objects2.throwUninitialized("latDegET");
                            throw null;
                        }
                        String latDegText = PaintFactory.textOf(latDegEt);
                        EditText latMinEt = addWaypointFromCoordinatesActivity.latMinEt;
                        if (latMinEt == null) {
                            Objects2.throwUninitialized("latMinET");
                            throw null;
                        }
                        String latMinText = PaintFactory.textOf(latMinEt);
                        // Latitude uses the same empty-seconds rule as longitude, written as a
                        // default value followed by a conditional read.
                        String latSecText = "";
                        if (!degMinOnly) {
                            EditText latSecEt = addWaypointFromCoordinatesActivity.latSecEt;
                            if (latSecEt == null) {
                                Objects2.throwUninitialized("latSecET");
                                throw null;
                            }
                            latSecText = PaintFactory.textOf(latSecEt);
                        }
                        // A blank or non-integer degree field counts as 0 degrees instead of
                        // failing.
                        int latDeg = 0;
                        try {
                            // After trimming, " 47 " parses to 47, while "47.5" or an empty field
                            // throws NumberFormatException and leaves latDeg at 0.
                            latDeg = Integer.parseInt(StringUtils.trim(latDegText).toString());
                        } catch (NumberFormatException unused) {
                        }
                        // Minutes and seconds are parsed as doubles by the activity's helper, so
                        // fractional minutes such as 30.5 can be entered here, unlike the integer
                        // degree field.
                        double latMin = AddWaypointFromCoordinatesActivity.parseCoordinate(latMinText);
                        double latSec = AddWaypointFromCoordinatesActivity.parseCoordinate(latSecText);
                        CompoundButton latNsToggle = addWaypointFromCoordinatesActivity.latNsToggle;
                        if (latNsToggle == null) {
                            Objects2.throwUninitialized("tbLatNS");
                            throw null;
                        }
                        // When the toggle is checked the decimal degrees are negated, marking south.
                        double lat = new DegreeCoordinate(latDeg, latMin, latSec).decimalDegrees;
                        // The sign comes from the toggle: a checked toggle turns 47.5 into -47.5.
                        if (latNsToggle.isChecked()) {
                            lat = -lat;
                        }
                        ParsedPoint dmsPoint;
                        // Longitude is parsed only once latitude is in range; either value out of
                        // range makes the whole result null.
                        if (AddWaypointFromCoordinatesActivity.isValidLatitude(lat)) {
                            // Same integer rule as the latitude degrees: an unparseable longitude
                            // degree field counts as 0.
                            int lonDeg = 0;
                            try {
                                lonDeg = Integer.parseInt(StringUtils.trim(lonDegText).toString());
                            } catch (NumberFormatException unused) {
                            }
                            double lonMin = AddWaypointFromCoordinatesActivity.parseCoordinate(lonMinText);
                            double lonSec = AddWaypointFromCoordinatesActivity.parseCoordinate(lonSecText);
                            CompoundButton lonEwToggle = addWaypointFromCoordinatesActivity.lonEwToggle;
                            if (lonEwToggle == null) {
                                Objects2.throwUninitialized("tbLonEW");
                                throw null;
                            }
                            double lon = new DegreeCoordinate(lonDeg, lonMin, lonSec).decimalDegrees;
                            if (lonEwToggle.isChecked()) {
                                lon = -lon;
                            }
                            // A latitude that passes but a longitude that fails the range check
                            // still gives null; no partial point is ever returned.
                            if (AddWaypointFromCoordinatesActivity.isValidLongitude(lon)) {
                                dmsPoint = new ParsedPoint(lat, lon);
                            } else {
                                dmsPoint = null;
                            }
                        } else {
                            dmsPoint = null;
                        }
                        // Returns the null point directly, so no reference-system step runs on
                        // invalid input.
                        if (dmsPoint == null) {
                            return dmsPoint;
                        }
                        CoordinateItem refSystem;
                        // Without reference systems the WGS84 point is returned unchanged,
                        // carrying the format's own name.
                        if (addWaypointFromCoordinatesActivity.noRefSystems || (refSystem = addWaypointFromCoordinatesActivity.refSystem) == null) {
                            dmsPoint.label = refName;
                            return dmsPoint;
                        }
                        Provider2 provider2 = addWaypointFromCoordinatesActivity.projRegistry;
                        if (provider2 == null) {
                            Objects2.throwUninitialized("projReg");
                            throw null;
                        }
                        // Transforms longitude and latitude into the shared tmpCoords array, which
                        // is why dArr is read right after.
                        provider2.transform(refSystem.zone, dmsPoint.lon, dmsPoint.lat, addWaypointFromCoordinatesActivity.tmpCoords, true, false);
                        // The transform writes the x value into slot 0 and the y value into slot
                        // 1, and the new point takes them as latitude from slot 1 and longitude
                        // from slot 0. An output of {x, y} therefore becomes the point (y, x).
                        double d3 = dArr[1];
                        double d4 = dArr[0];
                        parsedPoint = new ParsedPoint(d3, d4);
                        // The reference system is read from the activity again after the
                        // transform; if it is null at this moment the label stays null instead of
                        // taking the format name.
                        CoordinateItem currentRefSystem = addWaypointFromCoordinatesActivity.refSystem;
                        String label = null;
                        if (currentRefSystem != null) {
                            label = currentRefSystem.refName;
                        }
                        parsedPoint.label = label;
                    } else {
                        // Ordinal 0 is the decimal path: two free-text fields holding plain
                        // latitude and longitude.
                        EditText editText7 = addWaypointFromCoordinatesActivity.lonET;
                        if (editText7 == null) {
                            Objects2.throwUninitialized("lonET");
                            throw null;
                        }
                        // The longitude field's text becomes the first argument of parseLatLon
                        // below and the trimmed latitude text the second.
                        String textOf5 = PaintFactory.textOf(editText7);
                        EditText editText8 = addWaypointFromCoordinatesActivity.latET;
                        if (editText8 == null) {
                            Objects2.throwUninitialized("latET");
                            throw null;
                        }
                        // The latitude text is trimmed here, while the longitude text is passed as
                        // textOf returns it.
                        parsedPoint = AddWaypointFromCoordinatesActivity.parseLatLon(textOf5, StringUtils.trim(editText8.getText().toString()).toString());
                        // The reference-system transform runs only for a successful parse with
                        // reference systems enabled and one selected; in every other case the
                        // plain point, or null, falls through to the label step.
                        if (parsedPoint != null && !addWaypointFromCoordinatesActivity.noRefSystems) {
                            CoordinateItem refSystem = addWaypointFromCoordinatesActivity.refSystem;
                            if (refSystem != null) {
                                Provider2 provider22 = addWaypointFromCoordinatesActivity.projRegistry;
                                if (provider22 == null) {
                                    Objects2.throwUninitialized("projReg");
                                    throw null;
                                }
                                // parsedPoint is known to be non-null here; a null parse result
                                // skips this block and is returned as null below.
                                provider22.transform(refSystem.zone, parsedPoint.lon, parsedPoint.lat, addWaypointFromCoordinatesActivity.tmpCoords, true, false);
                                double d5 = dArr[1];
                                double d6 = dArr[0];
                                ParsedPoint projectedPoint = new ParsedPoint(d5, d6);
                                CoordinateItem refSys = addWaypointFromCoordinatesActivity.refSystem;
                                // The projected point is labelled with the reference system's
                                // name, while an untransformed point keeps the format's name.
                                projectedPoint.label = refSys.refName;
                                return projectedPoint;
                            }
                        }
                        if (parsedPoint != null) {
                            parsedPoint.label = refName;
                        }
                    }
                    return parsedPoint;
                }

                // Kind 3 renders a minimap around an already parsed point. The result is whatever
                // the renderer returns, or null after an I/O failure.
                case 3: {
                    AddWaypointFromCoordinatesActivity addWaypointFromCoordinatesActivity2 = (AddWaypointFromCoordinatesActivity) this.L$0;
                    ResultUtil.throwOnFailure(obj);
                    Object minimap = null;
                    try {
                        MinimapRenderer minimapRenderer = addWaypointFromCoordinatesActivity2.mapHelper;
                        if (minimapRenderer == null) {
                            Objects2.throwUninitialized("minimapRenderer");
                            throw null;
                        }
                        ParsedPoint parsedPoint = (ParsedPoint) this.L$1;
                        // The renderer takes latitude first and longitude second, in the same
                        // order the point stores them.
                        minimap = minimapRenderer.renderMinimap(parsedPoint.lat, parsedPoint.lon);
                    } catch (Exception e) {
                        // Only I/O failures are absorbed, clearing the minimap view and returning
                        // null; anything else propagates.
                        if (!(e instanceof IOException)) {
                            throw e;
                        }
                        // Clearing the activity's minimap view on failure is a side effect visible
                        // to the screen after the task ends, not just a null result.
                        addWaypointFromCoordinatesActivity2.minimapView = null;
                    }
                    return minimap;
                }

                // Kind 4 fetches a text document through a connection opened for the given
                // context. It returns a FetchResult holding either the text or an error message,
                // or null when the secure connection could not be set up.
                case 4: {
                    ResultUtil.throwOnFailure(obj);
                    Context context = (Context) this.L$0;
                    // Kept outside the try so that the finally block can disconnect it whatever
                    // path the fetch takes.
                    HttpURLConnection openConnection = null;
                    try {
                        openConnection = ElevationService.openConnection(context, (String) this.L$1);
                        // Closing the buffered reader later also closes this wrapped reader and
                        // the connection's input stream beneath it.
                        InputStreamReader inputStreamReader = new InputStreamReader(openConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        FetchResult fetchResult;
                        try {
                            // On success the error part is null, and on an I/O failure below the
                            // text part is null, so callers can tell the two cases apart by which
                            // part is set.
                            fetchResult = new FetchResult(ResourceUtils.readAll(bufferedReader), null);
                        } catch (Throwable t) {
                            // Closes the reader with the original error attached, then rethrows
                            // it.
                            CharStreamsJVM.closeFinally(bufferedReader, t);
                            throw t;
                        }
                        // Passing null as the cause closes the reader normally after the full text
                        // has been read.
                        CharStreamsJVM.closeFinally(bufferedReader, null);
                        return fetchResult;
                    } catch (IOException unused5) {
                        // An I/O failure becomes a result carrying only the localized error text.
                        return new FetchResult(null, context.getString(R.string.error_occurred));
                    } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException unused6) {
                        // TLS setup failures yield null, unlike I/O failures, which yield an error
                        // result.
                        return null;
                    } finally {
                        // The connection is released on every path, including the early returns
                        // above.
                        if (openConnection != null) {
                            openConnection.disconnect();
                        }
                    }
                }

                // The captured provider is cast to BundleHandler, so the object passed in must
                // also be of that type or the task fails with ClassCastException.
                case 5:
                    ResultUtil.throwOnFailure(obj);
                    return ((BundleHandler) ((BundleProvider) this.L$0)).handle((Bundle) this.L$1);

                // Kind 6 copies the given file into a "shared" folder inside the app's private
                // files directory and returns the copy.
                case 6: {
                    ResultUtil.throwOnFailure(obj);
                    File copied = null;
                    try {
                        File file = (File) this.L$0;
                        // The application context is used for the files directory, so the
                        // destination does not depend on the activity instance.
                        Context applicationContext = ((BackupActivity) this.L$1).getApplicationContext();
                        File filesDir = applicationContext.getFilesDir();
                        File file2 = new File(filesDir, "shared");
                        // The shared directory is created on demand; the result of mkdir is not
                        // checked, and a failed copy surfaces as an IOException caught below.
                        if (!file2.exists()) {
                            file2.mkdir();
                        }
                        // Whatever name or conflict handling applies is up to the copy helper;
                        // this task returns the File it gives back.
                        copied = FileUtil.copyFileToDirectory(file, file2);
                    } catch (Exception e) {
                        if (!(e instanceof IOException)) {
                            throw e;
                        }
                    }
                    // Null when the copy failed with an IOException.
                    return copied;
                }

                case 7: {
                    ResultUtil.throwOnFailure(obj);
                    // Android's Bitmap.createBitmap throws IllegalArgumentException when the width
                    // or height is zero or less, so a sheet whose peek height is still 0 makes
                    // this task fail rather than return an empty bitmap.
                    int size = ((CurrentLocationBottomSheet) this.L$0).peekHeight;
                    // A square bitmap whose side equals the sheet's peek height.
                    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    // The overlay draws straight into the new bitmap through this canvas. The true
                    // flag and 0.79f scale are passed as they are, and the filled bitmap is
                    // returned.
                    Canvas canvas = new Canvas(bitmap);
                    ((LocationOverlay) this.L$1).drawTo(canvas, true, 0.79f);
                    return bitmap;
                }

                // Kind 8 saves the pinned state of one waypoint through the sheet's waypoint
                // store.
                case 8: {
                    ResultUtil.throwOnFailure(obj);
                    WaypointStore waypointStore = ((WaypointSheetFragment) this.L$0).wpManager;
                    if (waypointStore == null) {
                        Objects2.throwUninitialized("wpMan");
                        throw null;
                    }
                    waypointStore.updatePinned((Waypoint) this.L$1);
                    return Unit.INSTANCE;
                }

                // Kind 9 picks the area to cache from the screen's map type. It records in the
                // page state what kind of area it is and, for tracks and routes, their id, then
                // returns the area.
                case 9: {
                    ResultUtil.throwOnFailure(obj);
                    CacheMapSpecifyZoomActivity cacheMapSpecifyZoomActivity = (CacheMapSpecifyZoomActivity) this.L$0;
                    CacheMapType cacheMapType = cacheMapSpecifyZoomActivity.cacheMapType;
                    PageState pageState = (PageState) this.L$1;
                    // For example, ordinal 1 sets replyTo to "track" and returns the encoded track
                    // points, while ordinal 0 or 3 sets "bbox" and returns the screen's bounding
                    // box.
                    int ordinal = cacheMapType.ordinal();
                    Object area = null;
                    // Ordinal 1 is a track, 2 a route, and every other type falls back to the
                    // bounding box.
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            pageState.replyTo = "bbox";
                            // The bounding box is returned as the screen holds it, without the
                            // list encoding applied to track and route points.
                            area = cacheMapSpecifyZoomActivity.bbox;
                        } else {
                            pageState.ext = cacheMapSpecifyZoomActivity.trackOrRouteId;
                            pageState.replyTo = "route";
                            RouteDatabase routeDatabase = (RouteDatabase) RouteDatabase.holder.get(cacheMapSpecifyZoomActivity);
                            // The contour lookup comes first and the point lookup runs only when
                            // it returns null.
                            ArrayList routeContour = routeDatabase.getRouteContour(cacheMapSpecifyZoomActivity.trackOrRouteId);
                            // Prefers the stored route contour and uses the raw route points only
                            // when no contour exists.
                            ArrayList routePoints = routeContour == null ? routeDatabase.getRoutePoints(cacheMapSpecifyZoomActivity.trackOrRouteId) : routeContour;
                            // An empty but non-null contour is still encoded, so the route points
                            // are not used in that case.
                            area = Lists.encode(routePoints);
                        }
                    } else {
                        pageState.ext = cacheMapSpecifyZoomActivity.trackOrRouteId;
                        pageState.replyTo = "track";
                        ArrayList trackPoints = ((TrackDatabase) TrackDatabase.holder.get(cacheMapSpecifyZoomActivity)).getTrackPoints(cacheMapSpecifyZoomActivity.trackOrRouteId);
                        // A missing track leaves the result null, while replyTo and ext are
                        // already set.
                        if (trackPoints != null) {
                            area = Lists.encode(trackPoints);
                        }
                    }
                    return area;
                }

                // Kind 10 lists the writable storage folders that can serve as the cache root,
                // each wrapped by createOption together with the current cache root path. The list
                // comes back sorted.
                case 10: {
                    ResultUtil.throwOnFailure(obj);
                    Context context2 = (Context) this.L$0;
                    String str = ((CacheRootDialog) this.L$1).cacheRootPath;
                    String packageName = context2.getPackageName();
                    ArrayList arrayList = new ArrayList<>();
                    // Android returns one entry per storage volume, and an entry can be null when
                    // its volume is unavailable, which is why every entry below is null-checked
                    // before use.
                    File[] externalFilesDirs = context2.getExternalFilesDirs(null);
                    // Before API 29 a writable "miberen" folder in shared storage, and the same
                    // folder in each volume root, are offered as well.
                    if (Build.VERSION.SDK_INT < 29) {
                        File file3 = Environment.getExternalStorageDirectory();
                        // FileUtil.canWriteTo decides writability for shared storage here; the
                        // later app-specific loop uses a temp-file test instead.
                        if (file3.exists() && FileUtil.canWriteTo(file3)) {
                            File file4 = new File(file3, "miberen");
                            if (file4.exists() && FileUtil.canWriteTo(file4)) {
                                arrayList.add(ModifierUtils.createOption(context2, file4, false, true, str));
                            }
                        }
                        int length = externalFilesDirs.length;
                        for (int i7 = 0; i7 < length; i7++) {
                            File file5 = externalFilesDirs[i7];
                            if (file5 != null && file5.exists()) {
                                // Worked example: for an app folder at
                                // /storage/emulated/0/Android/data/<package>/files, the text
                                // before the package name is /storage/emulated/0/Android/data/,
                                // and two parent steps lead to /storage/emulated/0, where the
                                // fixed-name folder is looked for.
                                String absolutePath = file5.getAbsolutePath();
                                // The volume root is taken as the path before the package name,
                                // then two levels up from that.
                                int indexOf$default = StringUtils.indexOf$default(absolutePath, packageName, 0, false, 6);
                                if (indexOf$default != -1) {
                                    // A path that does not contain the package name is skipped,
                                    // since indexOf then returns -1.
                                    File file6 = new File(absolutePath.substring(0, indexOf$default));
                                    if (file6.exists()) {
                                        File parentFile = file6.getParentFile();
                                        File parentFile2 = parentFile != null ? parentFile.getParentFile() : null;
                                        if (parentFile2 != null && parentFile2.exists() && FileUtil.canWriteTo(parentFile2)) {
                                            File file7 = new File(parentFile2, "miberen");
                                            if (file7.exists() && FileUtil.canWriteTo(file7)) {
                                                // Any directory after the first in the list is
                                                // flagged as a secondary volume.
                                                arrayList.add(ModifierUtils.createOption(context2, file7, i7 != 0, false, str));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This loop runs on every API level, so on versions below 29 the list can hold
                    // both the shared-storage folders found above and the app-specific folders
                    // found here.
                    int length2 = externalFilesDirs.length;
                    for (int i8 = 0; i8 < length2; i8++) {
                        File file8 = externalFilesDirs[i8];
                        if (file8 != null && file8.exists() && file8.canWrite()) {
                            try {
                                // canWrite alone is not trusted; creating a temp file shows the
                                // directory is really writable.
                                File createTempFile = File.createTempFile(".writetest", null, file8);
                                if (createTempFile.exists()) {
                                    createTempFile.delete();
                                }
                            } catch (IOException unused8) {
                                // A directory where the write test fails is left out of the
                                // options.
                                continue;
                            }
                            // The option is added only after the test file was created; the result
                            // of deleting it is not checked.
                            arrayList.add(ModifierUtils.createOption(context2, file8, i8 != 0, false, str));
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        // Sorting happens only when there is something to sort.
                        Collections.sort(arrayList, new OrderComparator((byte) 14));
                    }
                    // Possibly empty, for example when no volume entry exists and none passes the
                    // write checks.
                    return arrayList;
                }

                case 11: {
                    ResultUtil.throwOnFailure(obj);
                    Context context = (Context) this.L$0;
                    RouteService routeService = (RouteService) this.L$1;
                    // The default locale's language code, such as "en", selects which route
                    // options the service returns.
                    String language = Locale.getDefault().getLanguage();
                    Iterable iterable = routeService.supportedFor(context, language);
                    // Exclusion keys come from an app resource array and are compared with each
                    // option's type key.
                    String[] stringArray = context.getResources().getStringArray(R.array.route_types_to_exclude);
                    ArrayList list = new ArrayList<>();
                    for (Object item : iterable) {
                        // Drops route options whose type key is listed in the exclusion resource.
                        if (!ArrayUtils.contains(stringArray, ((RouteOption) item).type.key)) {
                            list.add(item);
                        }
                    }
                    // Order is kept from the service's iterable; only excluded entries are
                    // removed.
                    return list;
                }

                // Kind 12 looks up a layer for a coordinator's item, using the coordinator's own
                // context.
                case 12: {
                    ResultUtil.throwOnFailure(obj);
                    NodeCoordinator nodeCoordinator = (NodeCoordinator) this.L$0;
                    // The layer id is rebuilt from the item record, so the lookup depends only on
                    // the item's stored data.
                    LayerId layerId = ParcelableIdCreator.fromRecord((Item) nodeCoordinator.item);
                    return ((LayerStore) ((LayerManager) this.L$1)).getLayer((Context) nodeCoordinator.context, layerId, null);
                }

                case 13: {
                    ResultUtil.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    BooleanState booleanState = (BooleanState) this.L$1;
                    // The holder is shared with the launched PendingJobTask, which receives the
                    // same BooleanState.
                    AtomicReference atomicReference2 = booleanState.holder;
                    // Takes the pending job out of the holder so the new job receives it and no
                    // one else can.
                    PendingJob pendingJob2 = (PendingJob) atomicReference2.getAndSet(null);
                    // pendingJob2 is null when the holder was empty, and is passed on as it is.
                    // The new job is launched in the scope read from L$0 whether or not it is
                    // published below.
                    Job job = CoroutineLauncher.launch$default(coroutineScope, null, null, new PendingJobTask(pendingJob2, booleanState, null, (byte) 4), 3);
                    boolean published = false;
                    // Store the new job unless another one got there first
                    while (true) {
                        // Publishes the new job only into an empty slot; if another job is already
                        // stored, the result is false.
                        if (atomicReference2.compareAndSet(null, job)) {
                            published = true;
                        } else if (atomicReference2.get() == null) {
                            continue;
                        }
                        // For example, if another job already sits in the slot, the swap fails,
                        // get returns that job, and the task returns false even though its own job
                        // keeps running.
                        return published;
                    }
                }

                // Kind 14 saves a waypoint's autostop change and then returns the list of
                // waypoints that still have autostop enabled.
                case 14: {
                    ResultUtil.throwOnFailure(obj);
                    Waypoint waypoint2 = (Waypoint) this.L$0;
                    // Clears the flag before saving, so the stored waypoint always has it unset.
                    waypoint2.flagged = false;
                    PresenterHolder presenterHolder = (PresenterHolder) this.L$1;
                    WaypointStore waypointStore2 = presenterHolder.navigator;
                    // Without a navigator the waypoint is changed only in memory and nothing is
                    // saved.
                    if (waypointStore2 != null) {
                        waypointStore2.updateAutostop(waypoint2);
                    }
                    // The navigator is read again for the query, so the two null checks are made
                    // independently.
                    WaypointStore waypointStore3 = presenterHolder.navigator;
                    // Returns the waypoints that still have autostop set to 1, or null without a
                    // navigator.
                    return waypointStore3 != null ? WaypointStore.findWaypoints$default(waypointStore3, "autostop ==?", new String[]{"1"}, null, 12) : null;
                }

                // Kind 15 builds an elevation profile from the given point list and returns it.
                case 15:
                    ResultUtil.throwOnFailure(obj);
                    return ((ElevationProfile) this.L$0).buildProfile((List) this.L$1, null);

                // Kind 16 makes sure a file named by a path string sits directly inside a target
                // directory, copying it there when needed.
                case 16: {
                    ResultUtil.throwOnFailure(obj);
                    File file9 = new File((String) this.L$0);
                    // File.equals compares the path text, so a target of /a/b and a file of
                    // /a/b/c.gpx match and no copy is made, while a target written as /a/./b would
                    // not match.
                    File targetDir = (File) this.L$1;
                    // The file is copied only when it is not already directly inside the target
                    // directory.
                    if (!targetDir.equals(file9.getParentFile())) {
                        try {
                            // On success file9 is replaced by the copy, so the returned File
                            // points into the target directory.
                            file9 = FileUtil.copyFileToDirectory(file9, targetDir);
                        } catch (Exception e) {
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                        }
                    }
                    // On an I/O failure during the copy, the original file is returned.
                    return file9;
                }

                // Kind 17 applies the given function to the file holder and reports Unit,
                // discarding any value the function returns.
                case 17:
                    ResultUtil.throwOnFailure(obj);
                    ((Function) this.L$0).apply((FileHolder) this.L$1);
                    return Unit.INSTANCE;

                // Kind 18 computes a center point and zoom level that fit the tile source's bounds
                // into the current screen size, returning them as one named pair.
                case 18: {
                    // Reading the activity before the failure check has no side effect, so the
                    // order does not matter here.
                    Context context4 = (GeneralizeTrackActivity) this.L$1;
                    ResultUtil.throwOnFailure(obj);
                    TileSource2 tileSource2 = (TileSource2) this.L$0;
                    // A null tile source is allowed and leads to a null result, just like a source
                    // without bounds.
                    GeoBounds bounds = tileSource2 != null ? tileSource2.getBounds() : null;
                    Object centerAndZoom = null;
                    if (bounds != null) {
                        Rect rect;
                        // Below API 30 the display size is used, while newer versions use the
                        // current window bounds.
                        if (Build.VERSION.SDK_INT < 30) {
                            // "window" is the value of Context.WINDOW_SERVICE on Android, so this
                            // obtains the WindowManager.
                            Object systemService = context4.getSystemService("window");
                            Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
                            Point point = new Point();
                            defaultDisplay.getSize(point);
                            rect = new Rect();
                            // Left and top stay 0, so the rect's width and height equal the
                            // display size in pixels.
                            rect.right = point.x;
                            rect.bottom = point.y;
                        } else {
                            Object systemService2 = context4.getSystemService("window");
                            rect = ((WindowManager) systemService2).getCurrentWindowMetrics().getBounds();
                        }
                        // The result of this lookup is not used.
                        context4.getResources().getBoolean(R.bool.landscape);
                        // Width and height are in pixels, and the zoom helper fits the bounds into
                        // that area.
                        int width = rect.width();
                        int height = rect.height();
                        // The 56 is the default-argument mask of the zoom helper.
                        int findZoomLevelAuto$default = GeoUtils.findZoomLevelAuto$default(bounds, width, height, 0.0f, 56);
                        // The center is computed from the same bounds that the zoom level was
                        // fitted to.
                        GeoPoint center = GeoBounds.computeCenter(bounds);
                        // Null when the tile source or its bounds are missing.
                        centerAndZoom = new NamedValue(center, new Integer(findZoomLevelAuto$default));
                    }
                    return centerAndZoom;
                }

                // Kind 19 downloads an image from a URL and decodes it to a bitmap. On any failure
                // it returns null and, when the view has an error listener, logs the error and
                // hides the listener's loading view.
                case 19: {
                    HTTPLoadingImageView hTTPLoadingImageView = (HTTPLoadingImageView) this.L$1;
                    ResultUtil.throwOnFailure(obj);
                    try {
                        // A malformed URL throws here; that is an Exception caught below, so it
                        // ends as a null result like a network failure.
                        URLConnection openConnection2 = new URL((String) this.L$0).openConnection();
                        String userAgent = hTTPLoadingImageView.getUserAgent();
                        // Sends the view's user agent only when it has one.
                        if (userAgent != null) {
                            openConnection2.setRequestProperty("User-Agent", userAgent);
                        }
                        // The stream is closed through closeFinally on both the success and the
                        // failure path.
                        InputStream inputStream = openConnection2.getInputStream();
                        Bitmap decodeStream;
                        try {
                            // decodeStream returns null for data it cannot decode, and that null
                            // is returned as is without reaching the error handling below.
                            decodeStream = BitmapFactory.decodeStream(inputStream);
                        } catch (Throwable t) {
                            CharStreamsJVM.closeFinally(inputStream, t);
                            throw t;
                        }
                        CharStreamsJVM.closeFinally(inputStream, null);
                        return decodeStream;
                    } catch (Exception e) {
                        // The listener is cast to HTTPBasedLandmarkView, so only that listener
                        // type is supported on this path.
                        OnImageErrorListener errorListener = hTTPLoadingImageView.getErrorListener();
                        if (errorListener != null) {
                            StreamUtils.logError("", e);
                            View view = ((HTTPBasedLandmarkView) errorListener).httpLoadingImgView;
                            if (view == null) {
                                Objects2.throwUninitialized("httpLoadingImgView");
                                throw null;
                            }
                            // 8 is View.GONE, so the loading view is removed from layout, not just
                            // made invisible.
                            view.setVisibility(8);
                        }
                        // Returned on every failure, whether or not a listener was set.
                        return null;
                    }
                }

                // Kind 20 runs a blocking callback on the current thread and returns its result,
                // tying the thread to the coroutine's job so that cancellation can interrupt the
                // call.
                case 20: {
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    ResultUtil.throwOnFailure(obj);
                    // The job is taken from the scope's context, which is why this kind needs the
                    // scope stored in L$0.
                    CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
                    Callback callback = (Callback) this.L$1;
                    try {
                        // ThreadState holds an int state that is read and swapped atomically
                        // through Unsafe at STATE_OFFSET, and it serves as the completion handler
                        // registered just below.
                        ThreadState threadState = new ThreadState();
                        // Registers the helper so that cancelling the job can interrupt the thread
                        // running the callback.
                        threadState.cancelHandle = Jobs.invokeOnCompletion(Jobs.getJob(coroutineContext), true, threadState);
                        // Enter the working state; a pending or done interrupt leaves the state as it is
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long stateOffset = ThreadState.STATE_OFFSET;
                            int state = unsafe.getIntVolatile(threadState, stateOffset);
                            // State 0 is moved to working; states 2 and 3 mean an interrupt is
                            // pending or done, and the call still runs; any other value is
                            // invalid.
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    ThreadState.invalidState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(threadState, stateOffset, state, 0)) {
                                continue;
                            }
                            try {
                                // The callback's result, or its exception, leaves the task
                                // directly once the state step is done.
                                return callback.call();
                            } finally {
                                // Always clears any interrupt that cancellation delivered, so it
                                // does not leak to the thread's next use.
                                threadState.clearInterrupt();
                            }
                        }
                    } catch (Exception e) {
                        // An interrupt caused by parent cancellation is reported as a
                        // CancellationException with the interrupt as its cause.
                        if (e instanceof InterruptedException) {
                            // For example, an InterruptedException thrown by the callback after
                            // the parent job was cancelled comes out as a CancellationException
                            // whose cause is that InterruptedException.
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                    .initCause(e);
                        }
                        throw e;
                    }
                }

                // Kind 21 does the same copy into the private "shared" folder as kind 6, but
                // accepts any Activity.
                case 21: {
                    ResultUtil.throwOnFailure(obj);
                    File copied = null;
                    try {
                        File file10 = (File) this.L$0;
                        // As in kind 6, the application context supplies the files directory.
                        Context applicationContext2 = ((Activity) this.L$1).getApplicationContext();
                        File filesDir = applicationContext2.getFilesDir();
                        File file11 = new File(filesDir, "shared");
                        if (!file11.exists()) {
                            file11.mkdir();
                        }
                        // Null results the same way as in kind 6: only an IOException is absorbed,
                        // any other exception is rethrown.
                        copied = FileUtil.copyFileToDirectory(file10, file11);
                    } catch (Exception e) {
                        if (!(e instanceof IOException)) {
                            throw e;
                        }
                    }
                    // Null when the copy failed with an IOException.
                    return copied;
                }

                // Kind 22 hands the shape entry to the view model's repository and reports Unit.
                case 22:
                    ResultUtil.throwOnFailure(obj);
                    ((AppViewModel) this.L$0).repository.insert((ShapeEntry) this.L$1);
                    return Unit.INSTANCE;

                // Kind 23 replaces the import view model's item list with the given entries.
                case 23: {
                    ResultUtil.throwOnFailure(obj);
                    SnapshotList items = ((ImportViewModel) this.L$0).items;
                    // Replaces the whole list; an empty input leaves it cleared.
                    items.clear();
                    Collection collection = (ArrayList) this.L$1;
                    // The isEmpty check skips an addAll call that would add nothing; the list is
                    // cleared either way.
                    if (!collection.isEmpty()) {
                        items.addAll(collection);
                    }
                    return Unit.INSTANCE;
                }

                // Kind 24 publishes a progress value of 1 of 1 carrying the given text and a true
                // flag to the import view model.
                case 24:
                    ResultUtil.throwOnFailure(obj);
                    ((ImportViewModel) this.L$0).progressInfo.setValue(new ProgressInfo(1L, 1L, (String) this.L$1, true));
                    return Unit.INSTANCE;

                // Kind 25 publishes the given task object as the import view model's current task
                // state.
                case 25:
                    ResultUtil.throwOnFailure(obj);
                    ((ImportViewModel) this.L$0).taskState.setValue((LongRunningTask) this.L$1);
                    return Unit.INSTANCE;

                // Kind 26 publishes the same 1 of 1 progress shape as kind 24, but to the source
                // view model's result state.
                case 26:
                    ResultUtil.throwOnFailure(obj);
                    ((SourceViewModel) this.L$0).resultState.setValue(new ProgressInfo(1L, 1L, (String) this.L$1, true));
                    return Unit.INSTANCE;

                // Kind 27 writes the given input stream into a fixed-name zip file in the screen's
                // cache directory and returns that file. The task closes the stream it was given.
                case 27: {
                    ResultUtil.throwOnFailure(obj);
                    File file12 = new File(((JPCImportMultipleShapesActivity) this.L$0).getCacheDir(), "shapes_converted.zip");
                    // A leftover file from an earlier run is removed before writing.
                    if (file12.exists()) {
                        file12.delete();
                    }
                    // The input stream is owned by this task from here on and is closed on both
                    // success and failure, so callers must not read from it afterwards.
                    InputStream inputStream = (InputStream) this.L$1;
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file12);
                        try {
                            // On a copy failure the output stream is closed first, then the outer
                            // catch closes the input stream, and the original error is rethrown.
                            StreamUtils.copy(inputStream, fileOutputStream);
                        } catch (Throwable t) {
                            CharStreamsJVM.closeFinally(fileOutputStream, t);
                            throw t;
                        }
                        // Closing the output explicitly makes a failed flush on close throw into
                        // the outer catch, which still closes the input.
                        fileOutputStream.close();
                    } catch (Throwable t) {
                        CharStreamsJVM.closeFinally(inputStream, t);
                        throw t;
                    }
                    inputStream.close();
                    // The returned file is complete only when every step above succeeded; on
                    // failure the task throws instead of returning a partial file.
                    return file12;
                }

                // Kind 28 returns whatever the folder helper encodes from the context and feature
                // store.
                case 28:
                    ResultUtil.throwOnFailure(obj);
                    return FolderHelper.encode((Context) this.L$0, (FeatureStore) this.L$1);

                // Kind 29 and every unknown kind fetch the shapes for the given id array from the
                // shape database.
                default:
                    ResultUtil.throwOnFailure(obj);
                    return ((ShapeDatabase) this.L$0).getShapes((long[]) this.L$1);
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, since the
            // call itself throws th unchanged.
            throw sneakyThrow(th);
        }
    }

    /**
     * Used only by kinds 13 and 20. L$0 stays null here and is set by create on the copy that
     * actually runs.
     */
    public WaypointSuspendTask(Object obj, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.L$1 = obj;
    }

    /**
     * Rethrows any Throwable without declaring it, since the generic T is erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is not checked at run time, so any throwable,
        // checked or not, leaves through this throw without being wrapped.
        throw (T) thrown;
    }
}
