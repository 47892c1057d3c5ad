/*
 * Key parameters made of a key URI and a variant, compared by value; hasIdRequirement is true for
 * every variant except WITHOUT_ID.
 */
package unnamed;

import java.util.Objects;

public final class LegacyKmsAeadParameters extends ParametersBase {

  public final String keyUri;
  public final KmsAeadVariant variant;

  public LegacyKmsAeadParameters(String keyUri, KmsAeadVariant variant) {
    this.keyUri = keyUri;
    this.variant = variant;
  }

  @Override
  public final boolean hasIdRequirement() {
    return variant != KmsAeadVariant.WITHOUT_ID;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof LegacyKmsAeadParameters)) {
      return false;
    }
    LegacyKmsAeadParameters other = (LegacyKmsAeadParameters) o;
    boolean equal = other.keyUri.equals(keyUri);
    return equal && other.variant == variant;
  }

  @Override
  public final int hashCode() {
    // Mixes the class object into the hash along with both fields.
    return Objects.hash(LegacyKmsAeadParameters.class, keyUri, variant);
  }

  @Override
  public final String toString() {
    String uri = this.keyUri;
    return "LegacyKmsAead Parameters (keyUri: " + uri + ", variant: " + this.variant.name + ")";
  }
}
