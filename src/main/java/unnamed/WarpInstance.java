package unnamed;

import com.miberen.mapapp.AGDLWarpFactory;

/** A native warp instance of AGDLWarpFactory (its pointer) and the layer id it is kept under. */
public final class WarpInstance {
    public final AGDLWarpFactory factory;
    public final long instance;
    public final long id;

    public WarpInstance(AGDLWarpFactory factory, long instance, long id) {
        this.factory = factory;
        this.instance = instance;
        this.id = id;
    }
}
