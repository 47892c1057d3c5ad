package unnamed;

/**
 * Identity is the layer info alone: the visibility flag and the three cache sizes are mutable and
 * are ignored by equals and hashCode, so instances stay stable as hash keys while those change.
 */
public final class LayerInfoCacheSize {

    public final Item layerInfo;

    public final MutableLiveValue visible;

    public final CacheSize memoryCacheSize;

    public final CacheSize tileCacheSize;

    public final CacheSize bitmapCacheSize;

    public LayerInfoCacheSize(Item layerInfo) {
        this.layerInfo = layerInfo;
        this.visible = StateFactory.create(Boolean.TRUE);
        this.memoryCacheSize = new CacheSize(0L);
        this.tileCacheSize = new CacheSize(0L);
        this.bitmapCacheSize = new CacheSize(0L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerInfoCacheSize)) {
            return false;
        }
        LayerInfoCacheSize other = (LayerInfoCacheSize) obj;
        if (!CoreUtils.areEqual(this.layerInfo, other.layerInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on layerInfo directly, so a null layerInfo throws here even though equals
        // tolerates it.
        return this.layerInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "LayerInfoAndCacheDataSize(layerInfo=" + this.layerInfo + ")";
    }
}
