package unnamed;

import android.graphics.SurfaceTexture;

/**
 * Computes sunrise and sunset timestamps for a geolocation and timestamp, and
 * throttles frame notifications to an {@link EventLogger}.
 */
public final class SunTimesCalculator {
    /**
     * Shared instance; the class itself does not set it.
     */
    public static SunTimesCalculator sInstance;
    public long   sunset;
    public long   sunrise;
    public boolean isPolarDay;

    /**
     * Compute the sunrise and sunset for a given position on earth at a given time.
     *
     * @param lat   Geo-Latitude in degree
     * @param lon   Geo-Longitude in degree
     * @param nowMs Current timestamp in ms (UTC)
     */
    public final void computeSunTimes(double lat, double lon, long nowMs) {
        final double pi2 = Math.PI * 2.0;

        //compute days since J2000
        float jn = (nowMs - 946728000000L) / 8.64E07F;

        //mean anomaly
        float m = 0.01720197F * jn + 6.24006F;

        //equation of center
        double chi = Math.sin(m) * 0.03341960161924362 + m;
        chi = Math.sin(2.0F * m) * 0.00034906598739326 + chi;

        //ecliptical longitude
        double lambda = Math.sin(m * 3.0F) * 5.236000106378924e-06 + chi + 1.796593063 + Math.PI;

        double jstar = -lon / 360.0;
        // Rounds to the nearest solar noon for this longitude, e.g. lon 90 shifts by -0.25 day.
        double j0 = Math.round(jn - 0.0009F - jstar) + 0.0009F + jstar;
        double jtransit = Math.sin(m) * 0.0053 + j0;
        jtransit = Math.sin(2.0 * lambda) * -0.0069 + jtransit;

        //compute declination
        double delta = Math.asin(Math.sin(lambda) * 0.3979486262630266);

        // Converts degrees to radians.
        double latRad = lat * 0.01745329238474369;

        double sinLat = Math.sin(latRad);
        double sinDec = Math.sin(delta);
        double cosLat = Math.cos(latRad);
        double cosDec = Math.cos(delta);

        // -0.10452846616578243 is the sine of -6 degrees
        double phi = (-0.10452846616578243 - sinDec * sinLat) / (cosDec * cosLat);

        // The sun never gets down to -6 degrees, so the day does not end; times are set to -1.
        if (phi >= 1.0) {
            isPolarDay = true;
            sunrise = sunset = -1;
            return;
        } else if (phi <= -1.0) {
            // The sun never reaches -6 degrees, so there is no day; times are set to -1.
            isPolarDay = false;
            sunrise = sunset = -1;
            return;
        }

        //Hangle/Hs
        float hangle = (float) (Math.acos(phi) / pi2);

        //sunrise / sunset
        sunset = Math.round((jtransit + hangle) * 86400000d);
        sunset += 946728000000L;
        sunrise = Math.round((jtransit - hangle) * 86400000d);
        sunrise += 946728000000L;

        // isPolarDay here ends up true when nowMs lies outside the computed day.
        if ((sunrise < nowMs) && (sunset > nowMs)) {
            isPolarDay = false;
        } else {
            isPolarDay = true;
        }
    }

    /**
     * Notifies the observer unless the previous notification is closer than {@link #sunset}
     * to the frame timestamp; a set {@link #isPolarDay} forces the notification.
     *
     * @param tex      The surface texture
     * @param observer The observer.
     */
    public final void dispatchFrame(SurfaceTexture tex, EventLogger observer) {
        if (observer == null) {
            return;
        }

        long timestamp = tex.getTimestamp();
        // dispatchFrame reuses sunset as the minimum gap and sunrise as the last notify time, so
        // it shares fields with computeSunTimes.
        if (isPolarDay || (Math.abs(timestamp - sunrise) >= sunset)) {
            isPolarDay = false;
            sunrise = timestamp;
            UiThread.handler.post(new LoggerNotifyTask(observer, (byte) 3));
        }
    }
}
