/*
 * Running total of channel counts with a flag.
 */
package unnamed;

public final class ParityCounter {
    public boolean odd;
    public int total;
    public boolean flagUnused;
    public byte byteUnused;
    public PlaybackSnapshot source;

    public final void accumulate(int channels) {
        // odd becomes true only if (odd?1:0)|channels equals 1: false with 1 gives true, and true
        // with 2 gives 3, so false.
        this.odd = ((this.odd ? 1 : 0) | channels) == 1;
        this.total += channels;
    }

    public ParityCounter(PlaybackSnapshot src) {
        this.source = src;
    }
}
