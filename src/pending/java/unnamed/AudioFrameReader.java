/*
 * Reader state on top of AbstractPlayer: a four-entry sample-rate table, header and frame-sync
 * flags, and a frame count.
 */
package unnamed;

public final class AudioFrameReader extends AbstractPlayer {
    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};
    public boolean frameSynced;
    public boolean headerParsed;
    public int frameCount;

    public AudioFrameReader(Object output) {
        super(output);
    }
}
