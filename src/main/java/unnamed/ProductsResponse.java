package unnamed;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * Reads a routing engine's GPX answer for a request through the given points; parse gives the
 * route (RouteOption) as primary, or the error message as secondary.
 */
public final class ProductsResponse {
    public final List points;

    public ProductsResponse(List points) {
        this.points = points;
    }

    public final MixedRoleHolder parse(String gpx) {
        GpxRouteParser handler = new GpxRouteParser(points);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new InputSource(new StringReader(gpx)), handler);
        } catch (Exception e) {
            // An answer that is no GPX is the engine's message (for example "datafile ... not found")
            return new MixedRoleHolder(null, gpx, (byte) 0);
        }
        if (handler.parsedResult == null) {
            // An answer that is no route is the engine's message (for example "no route found")
            return new MixedRoleHolder(null, gpx, (byte) 0);
        }
        return new MixedRoleHolder(handler.parsedResult, null, (byte) 0);
    }
}
