/*
 * Dispatches several unrelated jobs on a kind byte fixed at construction, with target and arg cast
 * to whatever that kind expects. For kind 14, onResult starts a worker thread that opens the uri,
 * runs the parser for its file type into a TrackBuilder and condenses the waypoints and tracks
 * into counts and flags; the main thread then hands that result to the import screen. The folder
 * methods serve kind 27 by delegating to TrackDatabase, and interpolate reads no fields.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Callback of several kinds; the byte picks what it does. Kind 14: once the billing state is
 * known, analyses the geo data file behind the uri off the main thread and hands the result to
 * the import screen. Kind 27: folder lookup and creation on the track store (target =
 * TrackDatabase, arg = Context), for imports into a folder path.
 */
public final class ChangeNotifier implements ResultCallback, WaypointFolderStore {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public ChangeNotifier(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    /**
     * Kind 13 (TileCoverageIndex's segmenter): the points between from and to, evenly spaced along
     * the straight line so that no two neighbours are more than stepMeters apart; empty when the
     * two are closer than that.
     */
    public final java.util.ArrayList interpolate(GeoPoint2 from, GeoPoint2 to, double stepMeters) {
        java.util.ArrayList points = new java.util.ArrayList<>();
        double lat1 = Math.toRadians(from.getLatitude2());
        double lat2 = Math.toRadians(to.getLatitude2());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        // Haversine distance on a sphere of radius 6371000 m; the min keeps asin's argument from
        // rounding above 1.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double meters = 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
        // Example: 250 m with a 100 m step gives ceil(2.5) = 3 parts, so the loop adds the points
        // at 1/3 and 2/3; a step of zero or less gives one part and no points.
        int parts = stepMeters > 0 ? (int) Math.ceil(meters / stepMeters) : 1;
        for (int i = 1; i < parts; i++) {
            double f = (double) i / parts;
            // The points are spaced linearly in degrees, not along the great circle that measured
            // the distance.
            points.add(new GeoPoint4(from.getLatitude2() + f * (to.getLatitude2() - from.getLatitude2()),
                    from.getLongitude() + f * (to.getLongitude() - from.getLongitude())));
        }
        return points;
    }

    @Override
    public final void onResult(Object result) {
        // The result value is not read, and any kind other than 14 does nothing here.
        switch (kind) {
            case 14: {
                ImportGeoDataActivity activity = (ImportGeoDataActivity) target;
                Uri uri = (Uri) arg;
                // Read on the main thread before the worker starts, so the worker only uses the
                // application context, the uri and the type.
                String type = activity.getIntent().getType();
                Context ctx = activity.getApplicationContext();
                Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    AnalysisResult analysis = analyse(ctx, uri, type);
                    main.post(() -> {
                        // The screen may have closed while the file was parsed; the analysis is
                        // then dropped.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        activity.analysisResult = analysis;
                        activity.applyAnalysisResult(analysis);
                    });
                }).start();
                return;
            }
            default:
                return;
        }
    }

    /** The file type from the uri's last path segment: one of the import extensions, or null. */
    public static String extensionOf(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last == null) {
            return null;
        }
        last = last.toLowerCase(Locale.ROOT);
        // The first extension in the array's order whose suffix matches wins; lowercasing with the
        // root locale makes the file name's case irrelevant.
        for (String ext : ImportGeoDataActivity.geoExtensions) {
            if (last.endsWith(ext)) {
                return ext;
            }
        }
        return null;
    }

    /** The file type the import switch found (the type the file is opened as), else the uri's. */
    public static String extensionOf(Uri uri, String type) {
        for (String ext : ImportGeoDataActivity.geoExtensions) {
            if (ComposeStates.mimeTypeFor(ext).equals(type)) {
                return ext;
            }
        }
        return extensionOf(uri);
    }

    static AnalysisResult analyse(Context ctx, Uri uri, String type) {
        String ext = extensionOf(uri, type);
        if (ext == null) {
            return new AnalysisResult(uri, ctx.getString(R.string.unknown_type));
        }
        TrackBuilder builder = new TrackBuilder();
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            switch (ext) {
                case ".gpx":
                    new XmlTrackParser((byte) 0, true).load(ctx, builder, in, null);
                    break;
                case ".tcx":
                    new XmlTrackParser((byte) 1, true).load(ctx, builder, in, null);
                    break;
                case ".kmz": {
                    // A KMZ is a zip; its first .kml entry is the document.
                    ZipInputStream zin = new ZipInputStream(in);
                    ZipEntry e;
                    // The empty loop body just skips entries until one ends in .kml; the parser
                    // then reads that entry from zin.
                    while ((e = zin.getNextEntry()) != null && !e.getName().toLowerCase(Locale.ROOT).endsWith(".kml")) {
                    }
                    // With no .kml entry the builder stays empty and the file reports zero
                    // waypoints and tracks.
                    if (e != null) {
                        new KmlParser().load(ctx, builder, zin, null);
                    }
                    break;
                }
                default:
                    new KmlParser().load(ctx, builder, in, null);
                    break;
            }
        } catch (Exception e) {
            // Any read or parse failure ends the analysis with the exception's message, or a
            // generic text when it has none.
            String msg = e.getLocalizedMessage();
            return new AnalysisResult(uri, msg != null ? msg : ctx.getString(R.string.error_occurred));
        }

        FileStats stats = new FileStats();
        stats.waypointCount = builder.waypoints.size();
        if (!builder.waypoints.isEmpty()) {
            // The first waypoint gives the name; altitudes count as present if any single waypoint
            // has one.
            Waypoint first = (Waypoint) builder.waypoints.get(0);
            stats.waypointName = first.name;
            for (Object o : builder.waypoints) {
                stats.hasWaypointAltitudes |= ((Waypoint) o).hasAltitude();
            }
        }
        ArrayList tracks = builder.getTracks();
        boolean allTimed = true;
        for (Object t : tracks) {
            TileSource2 track = (TileSource2) t;
            int points = 0;
            for (Object s : track.segments) {
                ArrayList items = ((CachedSegmentList) s).items;
                // Empty segments are neither counted nor looked at for the flags.
                if (items == null || items.isEmpty()) {
                    continue;
                }
                stats.segmentCount++;
                for (Object p : items) {
                    TrackPoint tp = (TrackPoint) p;
                    points++;
                    // allTimed turns false at the first point without a time, while each other
                    // flag turns true at the first point that has its feature.
                    allTimed &= tp.hasTime;
                    stats.hasTrackAltitudes |= tp.hasAltitude;
                    stats.hasSpeeds |= tp.speed > 0f;
                    stats.hasAccuracies |= tp.hasAccuracy;
                }
            }
            // A track with no points in any segment is left out of the counts and cannot give the
            // name.
            if (points > 0) {
                stats.trackCount++;
                stats.pointCount += points;
                // The first counted track that has a track record names both the file and the
                // route.
                if (stats.name == null && track.track != null) {
                    stats.name = track.track.name;
                    stats.routeName = track.track.name;
                }
            }
        }
        // With no points allTimed would stay true, so hasTimes also needs pointCount above zero.
        stats.hasTimes = stats.pointCount > 0 && allTimed;
        return new AnalysisResult(uri, stats);
    }

    @Override
    public final Long findFolderId(String name, long parentId) {
        // A folder is a row with itemType 1 under the given parent with exactly this name; the
        // first match is taken, and null means there is none.
        TrackInfo folder = (TrackInfo) kotlin.collections.CollectionsKt.firstOrNull(((TrackDatabase) target).queryTracks(
                "name=? AND parentId=? AND itemType=?", new String[]{name, String.valueOf(parentId), "1"}, null));
        return folder != null ? Long.valueOf(folder.id) : null;
    }

    @Override
    public final long createFolder(long parentId, String name, String description) {
        return ((TrackDatabase) target).createFolder((Context) arg, name, null, parentId);
    }

    @Override
    public final Long findFolderIdByUuid(String uuid) {
        return ((TrackDatabase) target).findFolderIdByUuid(uuid);
    }
}
