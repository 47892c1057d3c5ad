/*
 * Holds a track's points at several levels of detail and picks one level by zoom. rebuild records
 * the points' bounds and builds levels 1 to 4, each by simplifying the previous level with
 * tolerances of 10, 100, 1000 and 10000. It then puts the parent bucket's lists in front of this
 * bucket's. bucketFor maps zoom plus a rounded-up offset to one list. requestLoad starts a
 * background LayerFileWorker only while no load is marked as running.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TierBucket {
    public final TierBucket parent;
    public final boolean isRoot;

    public GeoPoint4 firstItem;
    public GeoPoint4 lastItem;
    public boolean loading;
    public boolean done;
    public GeoBounds job;

    public final ArrayList items0 = new ArrayList();
    public final ArrayList items1 = new ArrayList();
    public final ArrayList items2 = new ArrayList();
    public final ArrayList items3 = new ArrayList();
    public final ArrayList items4 = new ArrayList();

    public TierBucket() {
        this(null, false);
    }

    public TierBucket(TierBucket parent, boolean isRoot) {
        this.parent = parent;
        this.isRoot = isRoot;
    }

    public final void rebuild(ArrayList items) {

        GeoBounds world = GeoBounds.WORLD;
        // Bounds of the new items; merged with the parent's bounds further down.
        this.job = BoundsCodec.boundsOf(items);

        GeoPoint4 point = new GeoPoint4(0.0D, 0.0D);
        PhotoLinker computer = new PhotoLinker(new AxisTouchListener((byte) 10), point, (byte) 7);
        ArrayList list;
        // Each level is built from the previous one with a larger radius (10, 100, 1000, 10000)

        this.items1.clear();
        list = items1;
        // Level 1 is simplified from the raw items; items0 is not filled from them here.
        list.addAll(computer.simplify(10.0F, items));
        this.items2.clear();
        list = this.items2;
        list.addAll(computer.simplify(100.0F, this.items1));
        this.items3.clear();
        list = this.items3;
        list.addAll(computer.simplify(1000.0F, this.items2));
        this.items4.clear();
        list = this.items4;
        list.addAll(computer.simplify(10000.0F, this.items3));

        TierBucket parent = this.parent;
        if (parent != null) {
            // Each parent list is inserted at index 0, so the parent's points come before this
            // bucket's in every level.
            this.items0.addAll(0, parent.items0);
            this.items1.addAll(0, parent.items1);
            this.items2.addAll(0, parent.items2);
            this.items3.addAll(0, parent.items3);
            this.items4.addAll(0, parent.items4);
            if (this.job != null) {
                // Merges only when this bucket has bounds; the parent's job is passed even if it
                // is null.
                this.job.union(parent.job);
            }
        }

        // Empty input leaves firstItem and lastItem as they were.
        if (items.size() > 0) {
            this.firstItem = (GeoPoint4) CollectionUtils.first(items);
            this.lastItem = (GeoPoint4) CollectionUtils.last(items);
        }

    }

    public final ArrayList bucketFor(int zoom, float f) {
        // Example: zoom 10 with f 0.3 gives 10 + 1 = 11, so items2 is used; zoom 16 with f 1 gives
        // 17, so items0 is used unless this bucket is the root, which gets items1.
        int sum = zoom + (int) Math.ceil((double) f);
        if (sum < 6) {
            return this.items4;
        } else if (sum < 9) {
            return this.items3;
        } else if (sum < 12) {
            return this.items2;
        } else {
            return !this.isRoot && sum >= 17 ? this.items0 : this.items1;
        }
    }

    public final void requestLoad(List list, Listener listener) {
        list.getClass();

        // While loading is true, further calls start nothing; done is reset for the new run.
        if (!this.loading) {
            this.done = false;
            this.loading = true;

            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherDefaults.background), null, null,
                    new LayerFileWorker(this, list, listener, null, (byte) 24), 3);
        }

    }
}
