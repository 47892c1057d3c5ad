package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/** Registry holding one key creator per parameters class. */
public final class KeyCreatorRegistry {
  /**
   * Plain HashMap guarded by the synchronized register method.
   */
  public final HashMap<Class, ParametersKeyCreator> creators =
      new HashMap<Class, ParametersKeyCreator>();

  public static final KeyCreatorRegistry INSTANCE = new KeyCreatorRegistry();

  /**
   * Tries to insert the given KeyCreator for the given parametersClass; if there is already a
   * KeyCreator for this parametersClass registered, and it is not the same as the given one, then
   * this method throws a GeneralSecurityException.
   */
  public final synchronized void registerKeyCreator(ParametersKeyCreator keyCreator,
      Class parametersClass) throws GeneralSecurityException {
    ParametersKeyCreator existingKeyCreator =
        creators.get(parametersClass);

    // Registering an equal creator again is allowed and just replaces the entry.
    if ((existingKeyCreator != null) && (!existingKeyCreator.equals(keyCreator))) {
      throw new GeneralSecurityException(
          "Different key creator for parameters class already inserted");
    }
    creators.put(parametersClass, keyCreator);
  }
}
