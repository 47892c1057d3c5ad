/*
 * Iterates over a source in one of three ways chosen by kind. Kind 0 yields each index of a
 * StringResult's string as a decimal StringResult. Kind 1 yields each character as a one-character
 * StringResult. Any other kind yields the elements of an Indexed. The index starts at 0 and
 * advances only on a successful next. For "ab", kind 0 yields "0" then "1", and kind 1 yields "a"
 * then "b".
 */
package unnamed;

import java.util.Iterator;

public final class IndexIterator implements Iterator {
   public IndexIterator(Object source, byte kind) {
      this.kind = kind;
      this.source = source;
      this.index = 0;
   }

   @Override
   public final boolean hasNext() {
      byte kind = this.kind;
      Object source = this.source;
      // hasNext reads the length or size again on every call rather than caching it.
      switch(kind) {
         case 0:
            return this.index < ((StringResult)source).value.length();
         case 1:
            return this.index < ((StringResult)source).value.length();
         default:
            return this.index < ((Indexed)source).size();
      }
   }

   @Override
   public final Object next() {
      byte kind = this.kind;
      Object result = null;
      Object source = this.source;
      int index;
      String value;
      switch(kind) {
         case 0:
            index = this.index;
            if (index < ((StringResult)source).value.length()) {
               this.index = index + 1;
               value = String.valueOf(index);
               result = new StringResult(value);
            } else {
               // Once the string is used up, kinds 0 and 1 go through
               // CryptoHelper.throwNoSuchElement; the result stays null only if that call returns.
               CryptoHelper.throwNoSuchElement();
            }

            return result;
         case 1:
            index = this.index;
            value = ((StringResult)source).value;
            if (index < value.length()) {
               this.index = index + 1;
               String character = String.valueOf(value.charAt(index));
               result = new StringResult(character);
            } else {
               CryptoHelper.throwNoSuchElement();
            }

            return result;
         default:
            index = this.index;
            Indexed indexed = (Indexed)source;
            int size = indexed.size();
            int current = this.index;
            if (index < size) {
               this.index = current + 1;
               result = indexed.elementAt(current);
            } else {
               // For Indexed sources an exhausted next calls Theme.fail with the failing index,
               // for example "Out of bounds index: 3".
               Theme.fail(Helpers.concatInt(current, "Out of bounds index: "));
            }

            return result;
      }
   }

   public int index;
   public final byte kind;
   public final Object source;
}
