/*
 * A value supplier that always returns the object given at construction, with equality, hash and
 * text form all based on that object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Serializable, ValueSupplier {
   public final Object value;

   public ConstantSupplier(Object value) {
      this.value = value;
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ConstantSupplier) {
         Object otherValue = ((ConstantSupplier)other).value;
         if (this.value == otherValue || this.value.equals(otherValue)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // A one-element Arrays.hashCode gives 31 + value.hashCode(); a value hashing to 7 gives 38.
      return Arrays.hashCode(new Object[]{this.value});
   }

   @Override
   public final String toString() {
      String text = this.value.toString();
      // The extra 22 characters cover the 21-character prefix plus the closing parenthesis.
      return PaintFactory.appendParts(new StringBuilder(text.length() + 22), "Suppliers.ofInstance(", text, ")");
   }
}
