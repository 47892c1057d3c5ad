/*
 * Wraps a single nd variant as the parameters value; two instances are equal exactly when they
 * hold the same variant reference, and hashCode mixes the class with the variant to match.
 */
package unnamed;

import java.util.Objects;

/**
 * This class defines the parameters of XChaCha20Poly1305, given by their variant.
 */
public final class XChaCha20Poly1305Parameters extends ParametersBase {
  public final nd variant;

  public XChaCha20Poly1305Parameters(nd variant) {
    this.variant = variant;
  }

  @Override
  public final boolean a() {
    // True for every variant except nd.m.
    return variant != nd.m;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof XChaCha20Poly1305Parameters)) {
      return false;
    }
    XChaCha20Poly1305Parameters other = (XChaCha20Poly1305Parameters) o;
    return other.variant == variant;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(XChaCha20Poly1305Parameters.class, variant);
  }

  @Override
  public final String toString() {
    return "XChaCha20Poly1305 Parameters (variant: " + variant.b + ")";
  }
}
