/*
 * Immutable value holding a name, a URL string, a size and a latitude/longitude bounding box.
 * equals, hashCode and toString each cover all seven fields, so instances can serve as map keys
 * and set members.
 */
package unnamed;

public final class SearchResult {
    public final String name;
    public final String url;
    public final long size;
    public final double minLat;
    public final double minLon;
    public final double maxLat;
    public final double maxLon;

    public SearchResult(String name, String url, long size, double minLat, double minLon, double maxLat, double maxLon) {
        this.name = name;
        this.url = url;
        this.size = size;
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;

        this.maxLon = maxLon;
    }

    public String toString() {
        return "MFSearchResult(name=" + this.name + ", url=" + this.url + ", size=" + this.size + ", minLat=" + this.minLat + ", minLon=" + this.minLon + ", maxLat=" + this.maxLat + ", maxLon=" + this.maxLon + ')';
    }

    public int hashCode() {
        // Folds the seven fields with multiplier 31. Double.hashCode works from the same bit
        // pattern that Double.compare uses, which keeps it consistent with equals. A null name or
        // url throws NullPointerException here.
        int result = (((((name.hashCode() * 31 + url.hashCode()) * 31 + Long.hashCode(size)) * 31 + Double.hashCode(this.minLat)) * 31 + Double.hashCode(this.minLon)) * 31 + Double.hashCode(this.maxLat)) * 31 + Double.hashCode(this.maxLon);

        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchResult)) {
            return false;
        } else {
            SearchResult result = (SearchResult) other;
            // Coordinates are compared with Double.compare, so NaN equals NaN and 0.0 differs from
            // -0.0, unlike with ==.
            if (!name.equals(result.name)) {
                return false;
            } else if (!url.equals(result.url)) {
                return false;
            } else if (size != result.size) {
                return false;
            } else if (Double.compare(this.minLat, result.minLat) != 0) {
                return false;
            } else if (Double.compare(this.minLon, result.minLon) != 0) {
                return false;
            } else if (Double.compare(this.maxLat, result.maxLat) != 0) {
                return false;
            } else {
                return Double.compare(this.maxLon, result.maxLon) == 0;
            }
        }
    }

}
