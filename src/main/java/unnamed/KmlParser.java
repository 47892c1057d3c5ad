package unnamed;

/** Reads KML placemarks (points, tracks) with the default XmlSourceLoader handler. */
public final class KmlParser extends XmlSourceLoader {
}
