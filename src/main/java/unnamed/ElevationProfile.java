package unnamed;

import android.content.Context;

import com.miberen.mapapp.CM;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ElevationProfile {
    public final ArrayList segments = new ArrayList();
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

    public final double getElevationAt(double d) {
        ArrayList arrayList = this.points;
        if (arrayList == null || arrayList.size() == 0) {
            return 0.0d;
        }
        if (d == 0.0d && (!arrayList.isEmpty())) {
            return ((CoordinatePair) CollectionUtils.first(arrayList)).coordinateX;
        }
        int size = arrayList.size();
        if (d >= this.totalDistance) {
            return ((CoordinatePair) CollectionUtils.last(arrayList)).coordinateX;
        }
        CoordinatePair mapElevationPoint = null;
        int i = 1;
        while (true) {
            if (i >= size) {
                break;
            }
            mapElevationPoint = (CoordinatePair) arrayList.get(i);
            if (mapElevationPoint.coordinateY >= d) {
                break;
            }
            i++;
        }
        Object obj = arrayList.get(i - 1);
        obj.getClass();
        CoordinatePair mapElevationPoint2 = (CoordinatePair) obj;
        // linear interpolation between the two neighbouring points
        double d3 = d - mapElevationPoint2.coordinateY;
        mapElevationPoint.getClass();
        double d4 = d3 / (mapElevationPoint.coordinateY - mapElevationPoint2.coordinateY);
        double d5 = mapElevationPoint2.coordinateX;
        return (mapElevationPoint.coordinateX - d5) * d4 + d5;
    }

    public final ArrayList buildProfile(List list, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        this.totalDescent = 0.0d;
        this.totalAscent = 0.0d;
        this.totalDistance = 0.0d;
        this.maxElevation = -Double.MAX_VALUE;
        this.minElevation = Double.MAX_VALUE;
        boolean z = true;
        if (arrayList == null || arrayList.size() != list.size()) {
            z = false;
        }
        Iterator it = list.iterator();
        int i = 0;
        GeoPoint2 mapProject = null;
        while (it.hasNext()) {
            int i2 = i + 1;
            GeoPoint2 mapProject2 = (GeoPoint2) it.next();
            double elevation = mapProject2.getAltitude();
            if (mapProject != null) {
                if (z) {
                    arrayList.getClass();
                    Object obj = arrayList.get(i);
                    obj.getClass();
                    this.totalDistance = ((Number) obj).doubleValue();
                } else {
                    this.totalDistance = this.distanceCalculator.distanceBetween(mapProject, mapProject2) + this.totalDistance;
                }
                double elevation2 = elevation - mapProject.getAltitude();
                if (elevation2 > 0.0d) {
                    this.totalAscent += elevation2;
                } else if (elevation2 < 0.0d) {
                    this.totalDescent += -elevation2;
                }
            }
            this.maxElevation = Math.max(this.maxElevation, elevation);
            this.minElevation = Math.min(this.minElevation, elevation);
            arrayList2.add(new CoordinatePair(mapProject2, this.totalDistance));
            mapProject = mapProject2;
            i = i2;
        }
        this.hasElevationData = (arrayList2.isEmpty() || this.maxElevation == this.minElevation || Double.compare(this.maxElevation, -Double.MAX_VALUE) == 0 || Double.compare(this.minElevation, Double.MAX_VALUE) == 0) ? false : true;
        return arrayList2;
    }
}
