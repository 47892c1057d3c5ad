/*
 * Describes a primitive serial type by name and kind, with no child elements. size is 0, and each
 * element accessor throws IllegalStateException naming the descriptor. Two descriptors are equal
 * when both name and kind match, and hashCode combines the same two fields, so equal descriptors
 * hash alike.
 */
package unnamed;

import java.util.List;

public final class PrimitiveSerialDescriptor implements AnnotatedType {

  public final String serialName;
  public final PrimitiveKind kind;

  public PrimitiveSerialDescriptor(String serialName, PrimitiveKind primitiveKind) {
    // Fails fast on a null kind. serialName must also be non-null, since equals and hashCode call
    // methods on it.
    primitiveKind.getClass();
    this.serialName = serialName;
    this.kind = primitiveKind;
  }

  @Override
  public final AnnotatedType getChild(int i) {
    throwNoElements();
    throw null;
  }

  @Override
  public final List getListAt(int i) {
    throwNoElements();
    throw null;
  }

  @Override
  public final int indexOf(String str) {
    // Checks str first, so a null name gives NullPointerException instead of the no-elements
    // error.
    str.getClass();
    throwNoElements();
    throw null;
  }

  @Override
  public final String getName() {
    return this.serialName;
  }

  @Override
  public final int size() {
    return 0;
  }

  @Override
  public final MimeTypes getTypeInfo() {
    return this.kind;
  }

  @Override
  public final String getNameAt(int i) {
    throwNoElements();
    throw null;
  }

  public final void throwNoElements() {
    throw new IllegalStateException("Primitive descriptor " + this.serialName + " does not have elements");
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof PrimitiveSerialDescriptor) {
      PrimitiveSerialDescriptor pSerialDescriptor = (PrimitiveSerialDescriptor) other;
      if (this.serialName.equals(pSerialDescriptor.serialName) && ObjectUtils.areEqual(this.kind, pSerialDescriptor.kind)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final String toString() {
    return "PrimitiveDescriptor(" + this.serialName + ')';
  }

  @Override
  public final int hashCode() {
    // Example: a kind hash of 7 and a name hash of 3 give 7 * 31 + 3 = 220.
    return this.kind.hashCode() * 31 + this.serialName.hashCode();
  }

}
