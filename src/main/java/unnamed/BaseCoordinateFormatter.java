package unnamed;

import android.content.Context;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * A formatter that first takes the WGS84 position into its reference system ("epsg:4267",
 * ...); {@link #convert} leaves the result in {@link #latitude} and {@link #longitude} (x in
 * longitude, y in latitude for projected systems).
 */
public abstract class BaseCoordinateFormatter extends CoordinateFormatter4j {
    public final Context context;
    public final String crsName;
    public final CoordinateTransform transform;
    public double latitude;
    public double longitude;

    public BaseCoordinateFormatter(Context context, String crsName) {
        this.context = context;
        this.crsName = crsName;
        if ("epsg:4326".equalsIgnoreCase(crsName)) {
            transform = null;
        } else {
            CRSFactory factory = new CRSFactory();
            CoordinateReferenceSystem wgs84 = factory.createFromName("epsg:4326");
            transform = new CoordinateTransformFactory().createTransform(wgs84, factory.createFromName(crsName));
        }
    }

    public final void convert(double lat, double lon) {
        if (transform == null) {
            latitude = lat;
            longitude = lon;
            return;
        }
        ProjCoordinate out = new ProjCoordinate();
        transform.transform(new ProjCoordinate(lon, lat), out);
        latitude = out.y;
        longitude = out.x;
    }
}
