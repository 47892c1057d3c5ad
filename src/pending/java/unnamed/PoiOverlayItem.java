/*
 * A PlaceDetails equal only to another PoiOverlayItem that the parent's rules also find equal,
 * hashing one above the parent.
 */
package unnamed;

public final class PoiOverlayItem extends PlaceDetails {
    public PoiOverlayItem(String _id, String name, double lat, double lon, String type) {
        super(_id, name, lat, lon, type);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other instanceof PoiOverlayItem && super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + 1;
    }
}
