/*
 * Groups a MediaCodec.CryptoInfo, created once per holder, with cipher mode, subsample count, time
 * and block offset fields that other code sets.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public byte cipherMode;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public int subsampleCount;
    public long timeUs;
    public int blockOffset;
}
