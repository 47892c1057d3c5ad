/*
 * Contract for producing a tag byte array from ciphertext and associated data.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface TagComputer {
    byte[] computeTag(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
