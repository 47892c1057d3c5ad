/*
 * Wraps a raw AES key for GCM use and chooses the IV parameter spec. The constructor checks
 * HashUtil.isFipsCompatible(2) first and validates the key length through KeyLengthChecker; only
 * then does it build the SecretKeySpec. createParameterSpec treats the whole given array as the
 * IV.
 */
package unnamed;

import android.os.Build;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher {
    public static final CipherFactory factory = new CipherFactory((byte) 8);
    public final SecretKeySpec keySpec;

    public AesGcmCipher(byte[] bArr) {
        if (!HashUtil.isFipsCompatible(2)) {
            LogUtils.fail("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        KeyLengthChecker.validate(bArr.length);
        this.keySpec = new SecretKeySpec(bArr, "AES");
    }

    public static AlgorithmParameterSpec createParameterSpec(byte[] bArr) {
        int length = bArr.length;
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            int i = AndroidVersion.VALUE;
            Integer num = null;
            if (Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                num = Integer.valueOf(Build.VERSION.SDK_INT);
            }
            // very old Android releases lack GCMParameterSpec support
            if ((num != null ? num.intValue() : -1) <= 19) {
                // On API 19 or lower the same bytes are wrapped as a plain IvParameterSpec instead
                // of a GCM spec.
                return new IvParameterSpec(bArr, 0, length);
            }
        }
        // 128 is the authentication tag length in bits. For example, a 12-byte IV on API 21 yields
        // GCMParameterSpec(128, iv, 0, 12).
        return new GCMParameterSpec(128, bArr, 0, length);
    }
}
