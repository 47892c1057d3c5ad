package unnamed;

import android.content.Context;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.LongLatProjection;

/** The projections by EPSG code (proj4j's registry), and transforms between them and WGS84. */
public final class Provider2 {
    public static final LazyValue lazy = new LazyValue(Provider2::new);
    private static final CRSFactory factory = new CRSFactory();

    private static CoordinateReferenceSystem crs(int epsg) {
        return factory.createFromName("epsg:" + epsg);
    }

    public static boolean isProjected(int epsg) {
        return !(crs(epsg).getProjection() instanceof LongLatProjection);
    }

    public static String getName(Context context, int epsg) {
        return "EPSG:" + epsg;
    }

    public static String getProj4(int epsg) {
        return crs(epsg).getParameterString();
    }

    /** 27, 83 or 84 for a system on NAD27, NAD83 or WGS84; else 0. */
    public static int datumOf(int epsg) {
        String code = crs(epsg).getDatum().getCode();
        if ("NAD27".equalsIgnoreCase(code)) {
            return 27;
        }
        if ("NAD83".equalsIgnoreCase(code)) {
            return 83;
        }
        if ("WGS84".equalsIgnoreCase(code)) {
            return 84;
        }
        return 0;
    }

    /** Readies the system epsg before its first projection (FieldsPanel's projected fields). */
    public void configure(int epsg, boolean unused) {
        crs(epsg);
    }

    /** The value of a parameter in a proj string, e.g. "m" for "+units=" in "... +units=m ..."; null without it. */
    public static String findParam(String proj, String key) {
        int i = proj == null ? -1 : proj.indexOf(key);
        if (i == -1) {
            return null;
        }
        int end = proj.indexOf(' ', i);
        return proj.substring(i + key.length(), end == -1 ? proj.length() : end);
    }

    /**
     * WGS84 lon/lat (x, y) into the system epsg, or with inverse from it to WGS84; out gets x at 0
     * and y at 1.
     */
    public void project(int epsg, double x, double y, double[] out, boolean inverse, boolean unused) {
        CoordinateReferenceSystem wgs84 = crs(4326);
        CoordinateReferenceSystem other = crs(epsg);
        ProjCoordinate result = new ProjCoordinate();
        new CoordinateTransformFactory().createTransform(inverse ? other : wgs84, inverse ? wgs84 : other)
                .transform(new ProjCoordinate(x, y), result);
        out[0] = result.x;
        out[1] = result.y;
    }
}
