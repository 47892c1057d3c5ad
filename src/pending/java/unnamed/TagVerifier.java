/*
 * Turns a ByteTransform into a MAC that asks the engine for tagSize-long tags and checks them.
 * computeMac passes the tag size and the data to the engine. verifyMac recomputes the tag,
 * compares it with MessageDigest.isEqual, and on a mismatch logs and throws SecurityException.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

public final class TagVerifier implements MacFunction {
    public final ByteTransform engine;
    public final int tagSize;

    public TagVerifier(ByteTransform engine, int tagSize) throws InvalidAlgorithmParameterException {
        this.engine = engine;
        this.tagSize = tagSize;
        // Tag sizes under 10 bytes are refused; 10 itself is accepted.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // Running the engine once on an empty input makes any failure for this tag size surface at
        // construction.
        engine.process(tagSize, new byte[0]);
    }

    @Override
    public void verifyMac(byte[] mac, byte[] data) {
        if (MessageDigest.isEqual(computeMac(data), mac)) {
            return;
        }
        LogUtils.log("invalid MAC");
        throw new SecurityException("invalid MAC");
    }

    @Override
    public byte[] computeMac(byte[] data) {
        return engine.process(tagSize, data);
    }
}
