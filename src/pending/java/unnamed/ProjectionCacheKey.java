/*
 * Cache key copied from a projection request. Its equality and precomputed hash depend only on the
 * two ids and the mode; extra and level are stored but ignored by equals.
 */
package unnamed;

public final class ProjectionCacheKey {
    public final long leftId;
    public final long rightId;
    public final byte mode;
    public final byte extra;
    public final byte level;
    public final int hash;

    public ProjectionCacheKey(ProjectionRequest options) {
        this.leftId = options.leftId;
        this.rightId = options.rightId;
        this.mode = options.mode;
        this.extra = options.extra;
        this.level = options.level;
        // Each 64-bit id is folded by XOR-ing its high half into its low half, and each further
        // field is mixed in with a multiply by 31. The hash is computed once because the fields
        // are final.
        int h = 217;
        h = h + ((int) (this.leftId ^ (this.leftId >>> 32)));
        h = 31 * h + ((int) (this.rightId ^ (this.rightId >>> 32)));
        h = 31 * h + this.mode;
        this.hash = h;
        DateParser.latToTileY(options.bounds.lat1, mode);
        DateParser.lonToTileX(options.bounds.lon1, mode);
        DateParser.latToTileY(options.bounds.lat2, mode);
        DateParser.lonToTileX(options.bounds.lon2, mode);

    }

    @Override
    public final boolean equals(Object o) {
        // Compare field by field
        if (this == o) {
            return true;
        }
        // instanceof also rejects null.
        if (!(o instanceof ProjectionCacheKey)) {
            return false;
        }
        ProjectionCacheKey other = (ProjectionCacheKey) o;
        if (leftId != other.leftId) {
            return false;
        }
        if (rightId != other.rightId) {
            return false;
        }
        if (mode != other.mode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
