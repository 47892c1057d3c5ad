// STAND-IN for the offline routing app's service (btools.routingapp.BRouterService, bound through
// unnamed.IBRouterService), which is another app and can't be had here.
package stubs.routing;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Locale;

import unnamed.IBRouterService;

/**
 * Answers a route request (lats, lons, profile, or the vehicle v without one) with a route through the requested points: plain
 * straight legs between them, written as the routing app writes its GPX answer (the track, then
 * one route point per requested point with the turn into the next leg, the track point index it
 * refers to and the seconds of the leg after it).
 */
public final class StandInBRouterService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new IBRouterService.Stub() {
            @Override
            public String getTrack(Bundle params) {
                return routeGpx(params.getDoubleArray("lats"), params.getDoubleArray("lons"), params.getString("profile", params.getString("v")));
            }
        };
    }

    /** Metres a second: car profiles drive, bike profiles (and the vehicle bicycle) ride, the others walk. */
    static double speedOf(String profile) {
        if (profile == null) {
            return 1.3;
        }
        if (profile.startsWith("car")) {
            return 13.9;
        }
        return profile.contains("bike") || profile.equals("bicycle") || profile.equals("trekking") ? 4.5 : 1.3;
    }

    /** Turn code for the change of direction from one bearing to the next, in degrees. */
    static String turnCode(double from, double to) {
        double d = ((to - from) % 360 + 540) % 360 - 180;
        double a = Math.abs(d);
        if (a < 20) {
            return "C";
        }
        if (a > 170) {
            return "TU";
        }
        String side = d < 0 ? "L" : "R";
        return a < 60 ? "TSL" + side : a < 120 ? "T" + side : "TSH" + side;
    }

    static String routeGpx(double[] lats, double[] lons, String profile) {
        if (lats == null || lons == null || lats.length < 2 || lats.length != lons.length) {
            return null;
        }
        int n = lats.length;
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"stand-in\">\n<trk><trkseg>\n");
        for (int i = 0; i < n; i++) {
            gpx.append(String.format(Locale.US, "<trkpt lat=\"%.7f\" lon=\"%.7f\"><ele>0</ele></trkpt>\n", lats[i], lons[i]));
        }
        gpx.append("</trkseg></trk>\n<rte>\n");
        double speed = speedOf(profile);
        float[] result = new float[2];
        double lastBearing = Double.NaN;
        for (int i = 0; i < n; i++) {
            gpx.append(String.format(Locale.US, "<rtept lat=\"%.7f\" lon=\"%.7f\"><extensions>", lats[i], lons[i]));
            if (i < n - 1) {
                Location.distanceBetween(lats[i], lons[i], lats[i + 1], lons[i + 1], result);
                String turn = Double.isNaN(lastBearing) ? "C" : turnCode(lastBearing, result[1]);
                lastBearing = result[1];
                gpx.append("<time>").append(Math.round(result[0] / speed)).append("</time>");
                gpx.append("<turn>").append(turn).append("</turn>");
            }
            gpx.append("<offset>").append(i).append("</offset></extensions></rtept>\n");
        }
        gpx.append("</rte>\n</gpx>\n");
        return gpx.toString();
    }
}
