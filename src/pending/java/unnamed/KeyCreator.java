/*
 * Declares a factory that makes a DateParser from a key format spec and may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyCreator {
    DateParser createKey(KeyFormatSpec keyFormat) throws GeneralSecurityException;
}
