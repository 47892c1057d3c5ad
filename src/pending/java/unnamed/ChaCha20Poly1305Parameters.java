/*
 * Parameters described by a single variant, with equality and hashing on that variant alone.
 */
package unnamed;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends Parameters {

  public final ChaCha20Poly1305Variant variant;

  public ChaCha20Poly1305Parameters(ChaCha20Poly1305Variant variant) {
    this.variant = variant;
  }

  @Override
  public boolean hasIdRequirement() {
    // True for every variant except CHACHA20_POLY1305, including a null variant.
    return (variant != ChaCha20Poly1305Variant.CHACHA20_POLY1305);
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof ChaCha20Poly1305Parameters)) {
      return false;
    }
    ChaCha20Poly1305Parameters that = (ChaCha20Poly1305Parameters) object;
    return that.variant == this.variant;
  }

  @Override
  public int hashCode() {
    // Including the class in the hash keeps it apart from other parameter types that hash the same
    // variant.
    return Objects.hash(ChaCha20Poly1305Parameters.class, variant);
  }

  @Override
  public String toString() {
    return StringConcat.concat("ChaCha20Poly1305 Parameters (variant: ", variant.name, ")");
  }
}
