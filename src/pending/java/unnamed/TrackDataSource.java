/*
 * Supplies settings, plus an offset and a sample for a node.
 */
package unnamed;

public interface TrackDataSource {
    rh6 getSettings();

    long getOffset(di3 layoutNode);

    jd5 getSample(di3 layoutNode);
}
