/*
 * Carries the outcome of analysing a geo data file across screens as a Parcelable: a success holds
 * the file's uri and its FileStats, a failure the uri and a message. The count and flag getters
 * read the stats and give 0 when there are none.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of analysing a geo data file before its import. Feature flags: 1 tracks, 2 waypoints,
 * 4 routes; 0 means nothing importable was found.
 */
public final class AnalysisResult implements Parcelable {
    public static final Parcelable.Creator<AnalysisResult> CREATOR = new Parcelable.Creator<AnalysisResult>() {
        @Override
        public AnalysisResult createFromParcel(Parcel in) {
            return new AnalysisResult(in);
        }

        @Override
        public AnalysisResult[] newArray(int size) {
            return new AnalysisResult[size];
        }
    };

    public final boolean success;
    public final Uri dataUri;
    public final FileStats stats;
    public final String message;

    /**
     * Success result: message stays null.
     */
    public AnalysisResult(Uri dataUri, FileStats stats) {
        this.success = true;
        this.dataUri = dataUri;
        this.stats = stats;
        this.message = null;
    }

    /**
     * Failure result: stats stay null, so every getter returns 0.
     */
    public AnalysisResult(Uri dataUri, String message) {
        this.success = false;
        this.dataUri = dataUri;
        this.stats = null;
        this.message = message;
    }

    AnalysisResult(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; any change on one side
        // must be made on the other.
        success = in.readInt() != 0;
        dataUri = in.readParcelable(Uri.class.getClassLoader());
        message = in.readString();
        // Presence flag written by writeToParcel; 0 means no stats follow.
        if (in.readInt() != 0) {
            FileStats s = new FileStats();
            s.waypointCount = in.readInt();
            s.trackCount = in.readInt();
            s.routeCount = in.readInt();
            s.segmentCount = in.readInt();
            s.pointCount = in.readInt();
            // Length 5 matches the five flags writeToParcel packs; readBooleanArray needs the same
            // length.
            boolean[] b = new boolean[5];
            in.readBooleanArray(b);
            s.hasTimes = b[0];
            s.hasTrackAltitudes = b[1];
            s.hasSpeeds = b[2];
            s.hasAccuracies = b[3];
            s.hasWaypointAltitudes = b[4];
            s.name = in.readString();
            s.routeName = in.readString();
            s.waypointName = in.readString();
            stats = s;
        } else {
            stats = null;
        }
    }

    /** Tracks found (routes when the file holds routes only). */
    public int getPrimaryCount() {
        if (stats == null) {
            return 0;
        }
        // Routes count only when there are no tracks: trackCount 0 and routeCount 3 give 3, while
        // trackCount 2 and routeCount 3 give 2.
        return stats.trackCount > 0 ? stats.trackCount : stats.routeCount;
    }

    public int getWaypointCount() {
        return stats != null ? stats.waypointCount : 0;
    }

    public int getFeatureFlags() {
        if (stats == null) {
            return 0;
        }
        // Example: 2 tracks, no waypoints and 1 route give 1 | 0 | 4 = 5.
        return (stats.trackCount > 0 ? 1 : 0) | (stats.waypointCount > 0 ? 2 : 0) | (stats.routeCount > 0 ? 4 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeParcelable(dataUri, flags);
        dest.writeString(message);
        // Written even when stats is null, so the reader knows whether the stats block follows.
        dest.writeInt(stats != null ? 1 : 0);
        if (stats != null) {
            dest.writeInt(stats.waypointCount);
            dest.writeInt(stats.trackCount);
            dest.writeInt(stats.routeCount);
            dest.writeInt(stats.segmentCount);
            dest.writeInt(stats.pointCount);
            dest.writeBooleanArray(new boolean[]{stats.hasTimes, stats.hasTrackAltitudes, stats.hasSpeeds, stats.hasAccuracies, stats.hasWaypointAltitudes});
            dest.writeString(stats.name);
            dest.writeString(stats.routeName);
            dest.writeString(stats.waypointName);
        }
    }
}
