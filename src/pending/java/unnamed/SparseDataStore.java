/*
 * Holds a width and height fixed at construction and five empty SparseArrays created up front. The
 * cursor and path provider stay null until other code assigns them.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseDataStore
{
    public final int width;
    public final int height;
    public final SparseArray firstStore;
    public final SparseArray secondStore;
    public final SparseArray thirdStore;
    public final SparseArray fourthStore;
    public final SparseArray fifthStore;
    public DataCursor cursor;
    public PathProvider pathProvider;
    
    public SparseDataStore(final int width, final int height) {
        this.width = width;
        this.height = height;
        this.firstStore = new SparseArray();
        this.secondStore = new SparseArray();
        this.thirdStore = new SparseArray();
        this.fourthStore = new SparseArray();
        this.fifthStore = new SparseArray();
    }
}
