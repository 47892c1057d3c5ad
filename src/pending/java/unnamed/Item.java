/*
 * Mutable description of a map layer. Id, name and key are fixed at construction. Display,
 * visibility, zoom, projection, source and attribution fields can be edited afterwards. The
 * constructor sets defaults for layer type, opacity, status and SRID and leaves the other
 * references null. equals and hashCode use every field except name, and toString returns the name.
 */
package unnamed;

public final class Item {
    public final long id;
    public final String name;
    public final String key;
    /**
     * Every field from here on is mutable and takes part in equals and hashCode, so changing one
     * while the item sits in a hash-based collection moves it to a different bucket.
     */
    public String title;
    public String description;
    public LayerType layerType;
    public boolean visible;
    public boolean enabled;
    /**
     * equals compares opacity with !=, so an item whose opacity is NaN equals only itself, and 0.0
     * equals -0.0.
     */
    public float opacity;
    public TileStatus status;
    public boolean locked;
    public boolean hidden;
    public boolean cached;
    public boolean editable;
    public int minZoom;
    public int maxZoom;
    public int srid;
    public String url;
    public String path;
    public GeoBounds bounds;
    public String attribution;
    public String copyright;
    public String legend;
    public String label;
    public String tag;

    public Item(long id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
        // Booleans start false and zoom bounds start at 0. Every reference field not set here
        // starts null.
        this.layerType = LayerType.BaseLayer;
        this.opacity = 100.0F;
        this.status = TileStatus.Ok;
        this.srid = 3857;
    }

    @Override
    public final String toString() {
        // Returns name unchanged, so the result is null if the item was built with a null name.
        return this.name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            // The class must match exactly, so a null argument or any other type gives false.
            Class c = o != null ? o.getClass() : null;
            if (!Item.class.equals(c)) {
                return false;
            } else {
                Item item = (Item) o;
                // Primitive fields are checked first, then the reference fields. name is never
                // compared, so two items that differ only in name are equal.
                if (this.id != item.id) {
                    return false;
                } else if (this.visible != item.visible) {
                    return false;
                } else if (this.enabled != item.enabled) {
                    return false;
                } else if (this.opacity != item.opacity) {
                    return false;
                } else if (this.locked != item.locked) {
                    return false;
                } else if (this.hidden != item.hidden) {
                    return false;
                } else if (this.editable != item.editable) {
                    return false;
                } else if (this.cached != item.cached) {
                    return false;
                } else if (this.minZoom != item.minZoom) {
                    return false;
                } else if (this.maxZoom != item.maxZoom) {
                    return false;
                } else if (this.srid != item.srid) {
                    return false;
                } else if (!Intrinsics.areEqual(this.key, item.key)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, item.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.description, item.description)) {
                    return false;
                } else if (this.layerType != item.layerType) {
                    return false;
                } else if (this.status != item.status) {
                    return false;
                } else if (!Intrinsics.areEqual(this.url, item.url)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.path, item.path)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.bounds, item.bounds)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.attribution, item.attribution)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.copyright, item.copyright)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.legend, item.legend)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.label, item.label)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.tag, item.tag);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the same fields that equals compares, multiplying by 31 between steps, so equal
        // items hash alike even when their names differ.
        int result = HashUtil.hashBoolean(Long.hashCode(this.id) * 31, 31, this.visible);
        result = HashUtil.hashBoolean(result, 31, this.enabled);
        result = Helpers.hashFloat(result, this.opacity, 31);
        result = HashUtil.hashBoolean(result, 31, this.locked);
        result = HashUtil.hashBoolean(result, 31, this.hidden);
        result = HashUtil.hashBoolean(result, 31, this.editable);
        result = HashUtil.hashBoolean(result, 31, this.cached);
        // minZoom is added before the multiply. With result 10, minZoom 3 and maxZoom 18, this
        // gives (10 + 3) * 31 + 18 = 421.
        result = (result + this.minZoom) * 31 + this.maxZoom;
        // 256 is a fixed tile size that takes part in the hash
        result = ((result * 31 + 256) * 31 + this.srid) * 31;
        String key = this.key;
        // A null reference field contributes 0.
        result += key != null ? key.hashCode() : 0;
        result *= 31;
        String value = this.title;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.description;
        result += value != null ? value.hashCode() : 0;
        // layerType and status are used without a null check, so both must be non-null whenever
        // hashCode runs. The constructor sets both.
        result = (this.layerType.hashCode() + result * 31) * 31 + this.status.hashCode();
        result *= 31;
        value = this.url;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.path;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        GeoBounds bounds = this.bounds;
        result += bounds != null ? bounds.hashCode() : 0;
        result *= 31;
        value = this.attribution;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.copyright;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.legend;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.label;
        result += value != null ? value.hashCode() : 0;
        value = this.tag;
        return result * 31 + (value != null ? value.hashCode() : 0);
    }
}
