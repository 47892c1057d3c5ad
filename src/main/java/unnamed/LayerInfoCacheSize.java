/*
 * Holds one layer's options together with a Compose visibility state and three cache-size counters
 * that each start at zero. Equality and the hash use only the layer options, so two holders built
 * from equal options compare equal whatever their visibility or sizes.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Objects;

public final class LayerInfoCacheSize {

    public final LayerOptions layerInfo;

    public final MutableState<Boolean> visible;

    public final CacheSize memoryCacheSize;

    public final CacheSize tileCacheSize;

    public final CacheSize bitmapCacheSize;

    public LayerInfoCacheSize(LayerOptions layerInfo) {
        this.layerInfo = layerInfo;
        // Starts visible; with structural equality, writing a value equal to the current one is
        // not recorded as a change, so it does not invalidate readers.
        this.visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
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
        if (!Objects.equals(this.layerInfo, other.layerInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which also looks only at layerInfo, so equal holders hash alike.
        return this.layerInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "LayerInfoAndCacheDataSize(layerInfo=" + this.layerInfo + ")";
    }
}
