/*
 * Computes the lowercase hex MD5 of a string's UTF-8 bytes, using one MessageDigest created once
 * and reset before each use.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import kotlin.text.Charsets;
import kotlin.text.CharsKt;

public abstract class Md5Hasher {
    public static final MessageDigest MD5_DIGEST;

    static {
        // If MD5 is unavailable the field stays null, and md5Hex then reports the problem and
        // returns null instead of throwing.
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException unused) {
        }
        MD5_DIGEST = digest;
    }

    public static String md5Hex(String str) {
        str.getClass();
        MessageDigest messageDigest = MD5_DIGEST;
        if (messageDigest != null) {
            messageDigest.reset();
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            bytes.getClass();
            messageDigest.update(bytes);
            byte[] digestBytes = messageDigest.digest();
            digestBytes.getClass();
            StringBuilder sb = new StringBuilder();
            for (byte b : digestBytes) {
                CharsKt.checkRadix(16);
                // Adding 256 forces three hex digits, so dropping the first leaves a zero-padded
                // pair: 0x0A gives "10a", then "0a".
                String string = Integer.toString((b & 255) + 256, 16);
                string.getClass();
                sb.append(string.substring(1));
            }
            return sb.toString();
        }
        ErrorReporter.report("no instance");
        return null;
    }
}
