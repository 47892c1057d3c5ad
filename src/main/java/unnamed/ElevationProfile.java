/*
 * Builds an elevation profile from a list of geo points and answers elevation queries along it.
 * buildProfile walks the points in order and adds up distance, ascent and descent. It also tracks
 * the lowest and highest elevation and returns one CoordinatePair per point. getElevationAt reads
 * the public points field, which buildProfile does not set itself, so the returned list must be
 * stored there before querying. In those pairs, coordinateX is read as elevation and coordinateY
 * as cumulative distance, and totalDistance bounds the queries.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.CM;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ElevationProfile {
    public final ArrayList segments = new ArrayList();
    /**
     * Source code mapped to a label by getProviderName; -1 means not known.
     */
    public int providerType = -1;
    public double totalDistance;
    public final GeoDistance distanceCalculator;
    public ArrayList points;
    public double totalAscent;
    public double totalDescent;
    public double minElevation;
    public double maxElevation;
    public boolean hasElevationData;

    public ElevationProfile() {
        this.distanceCalculator = new GeoDistance();
    }

    /**
     * Codes 1 to 8 give fixed labels, with 1 looked up through CM. The code -1 and any other value
     * fall back to the localized unknown string.
     */
    public final String getProviderName(Context context) {
        switch (this.providerType) {
            case -1:
                String string = context.getString(R.string.unknown);
                string.getClass();
                return string;
            case 1:
                return CM.INSTANCE.getString("gps");
            case 2:
                return "SRTM/Mapcorp";
            case 3:
                return "Import";
            case 4:
                return "Graphhopper";
            case 5:
                return "BRouter";
            case 6:
                return "OpenRouteService.org";
            case 7:
                return "Route Provider";
            case 8:
                return "GLO30/Mapcorp";
            default:
                String string2 = context.getString(R.string.unknown);
                string2.getClass();
                return string2;
        }
    }

    /**
     * Returns 0 when there are no points, the first elevation at distance 0 and the last at or
     * beyond totalDistance. Otherwise it finds the first point at or past the distance and
     * interpolates from the one before it. Example: neighbours (elevation 100, distance 200) and
     * (130, 500) queried at 300 give a fraction of 100/300 and a result of 110.
     */
    public final double getElevationAt(double distance) {
        ArrayList points = this.points;
        if (points == null || points.size() == 0) {
            return 0.0d;
        }
        if (distance == 0.0d && (!points.isEmpty())) {
            return ((CoordinatePair) CollectionUtils.first(points)).coordinateX;
        }
        int size = points.size();
        if (distance >= this.totalDistance) {
            return ((CoordinatePair) CollectionUtils.last(points)).coordinateX;
        }
        CoordinatePair next = null;
        // The scan starts at 1 because each candidate is paired with the point before it.
        int i = 1;
        while (true) {
            if (i >= size) {
                break;
            }
            next = (CoordinatePair) points.get(i);
            if (next.coordinateY >= distance) {
                break;
            }
            i++;
        }
        Object obj = points.get(i - 1);
        obj.getClass();
        CoordinatePair previous = (CoordinatePair) obj;
        // linear interpolation between the two neighbouring points
        double offset = distance - previous.coordinateY;
        next.getClass();
        double fraction = offset / (next.coordinateY - previous.coordinateY);
        double previousElevation = previous.coordinateX;
        return (next.coordinateX - previousElevation) * fraction + previousElevation;
    }

    /**
     * Resets every statistic, so each call describes only the given points. Example: altitudes 10,
     * 15, 12 give ascent 5, descent 3, minimum 10 and maximum 15.
     */
    public final ArrayList buildProfile(List geoPoints, ArrayList distances) {
        ArrayList profile = new ArrayList();
        this.totalDescent = 0.0d;
        this.totalAscent = 0.0d;
        this.totalDistance = 0.0d;
        // Extreme sentinels make the first point set both the minimum and the maximum.
        this.maxElevation = -Double.MAX_VALUE;
        this.minElevation = Double.MAX_VALUE;
        boolean hasDistances = true;
        // Supplied distances are used only when there is exactly one per point; otherwise
        // distances are computed between neighbouring points.
        if (distances == null || distances.size() != geoPoints.size()) {
            hasDistances = false;
        }
        Iterator it = geoPoints.iterator();
        int i = 0;
        GeoPoint2 previous = null;
        while (it.hasNext()) {
            int nextIndex = i + 1;
            GeoPoint2 point = (GeoPoint2) it.next();
            double elevation = point.getAltitude();
            if (previous != null) {
                if (hasDistances) {
                    distances.getClass();
                    Object obj = distances.get(i);
                    obj.getClass();
                    // The supplied values are taken as cumulative and replace the running total
                    // rather than adding to it. The first point always stays at distance 0.
                    this.totalDistance = ((Number) obj).doubleValue();
                } else {
                    this.totalDistance = this.distanceCalculator.distanceBetween(previous, point) + this.totalDistance;
                }
                double climb = elevation - previous.getAltitude();
                if (climb > 0.0d) {
                    this.totalAscent += climb;
                } else if (climb < 0.0d) {
                    this.totalDescent += -climb;
                }
            }
            this.maxElevation = Math.max(this.maxElevation, elevation);
            this.minElevation = Math.min(this.minElevation, elevation);
            profile.add(new CoordinatePair(point, this.totalDistance));
            previous = point;
            i = nextIndex;
        }
        // A profile that is empty or flat, with minimum equal to maximum, counts as having no
        // elevation data.
        this.hasElevationData = (profile.isEmpty() || this.maxElevation == this.minElevation || Double.compare(this.maxElevation, -Double.MAX_VALUE) == 0 || Double.compare(this.minElevation, Double.MAX_VALUE) == 0) ? false : true;
        return profile;
    }
}
