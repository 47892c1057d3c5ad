package unnamed;

/** One recorded track position. */
public class TrackPoint implements GeoPoint2 {
    public double lat;
    public double lon;
    public float altitude;
    public boolean hasAltitude;
    public long time;
    public boolean hasTime;
    public float speed;
    /** Heading in degrees (the trackpoints column course). */
    public float bearing;
    public float accuracy;
    public boolean hasAccuracy;
    /** m/s² (the track details' walked point). */
    public float acceleration;

    public TrackPoint() {
    }

    public TrackPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /** A point as stored in the trackpoints table. */
    public TrackPoint(double lat, double lon, float altitude, float speed, float course, float accuracy, long time) {
        this.lat = lat;
        this.lon = lon;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = course;
        this.accuracy = accuracy;
        this.time = time;
    }

    // The point of a path (GeoPoint2: TileCoverageIndex, BoundsCodec.boundsOf).
    @Override
    public final double getLatitude2() {
        return lat;
    }

    @Override
    public final double getLongitude() {
        return lon;
    }

    @Override
    public final boolean hasAltitude() {
        return hasAltitude;
    }

    @Override
    public final float getAltitude() {
        return altitude;
    }

    @Override
    public final long getTime() {
        return time;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public final GeoPoint4 toGeoPoint() {
        GeoPoint4 point = new GeoPoint4(lat, lon);
        if (hasAltitude) {
            point.setAltitude(altitude);
        }
        return point;
    }
}
