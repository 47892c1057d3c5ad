/*
 * Adapts a CharSequence to java.text.CharacterIterator over the range from 0 up to a caller-given
 * end, so text can be walked forward and backward one char at a time. Every navigation method
 * shares one mutable index. current returns DONE when the index equals the end, and next clamps
 * the index to the end once it moves past it.
 */
package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
   /**
    * Exclusive end; it must not exceed text.length(), because charAt is called on indices up to
    * endIndex - 1.
    */
   public final int endIndex;
   public int index;
   public final CharSequence text;

   public CharSequenceIterator(int end, CharSequence cs) {
      this.text = cs;
      this.endIndex = end;
      this.index = 0;
   }

   @Override

   public final Object clone() {
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }
   }

   @Override

   public final char current() {
      return this.index == this.endIndex ? CharacterIterator.DONE : this.text.charAt(this.index);
   }

   @Override

   public final char first() {
      this.index = 0;
      return current();
   }

   @Override

   public final int getBeginIndex() {
      return 0;
   }

   @Override

   public final int getEndIndex() {
      return this.endIndex;
   }

   @Override

   public final int getIndex() {
      return this.index;
   }

   @Override

   public final char last() {
      // With end 0 the index stays 0 and DONE is returned; with end 5 the index becomes 4 and that
      // char is returned.
      int i = this.endIndex;
      if (i == 0) {
         this.index = i;
         return CharacterIterator.DONE;
      } else {
         i--;
         this.index = i;
         return this.text.charAt(i);
      }
   }

   @Override

   public final char next() {
      // The index advances before the check: at end 3 and index 2 it becomes 3, stays clamped at
      // 3, and DONE is returned.
      int next = this.index + 1;
      this.index = next;
      int end = this.endIndex;
      if (next >= end) {
         this.index = end;
         return CharacterIterator.DONE;
      } else {
         return this.text.charAt(this.index);
      }
   }

   @Override

   public final char previous() {
      int i = this.index;
      // At the start the index is left at 0.
      if (i <= 0) {
         return CharacterIterator.DONE;
      } else {
         i--;
         this.index = i;
         return this.text.charAt(i);
      }
   }

   @Override

   public final char setIndex(int position) {
      // A position equal to endIndex is accepted and makes current return DONE.
      if (position <= this.endIndex && position >= 0) {
         this.index = position;
         return current();
      } else {
         // An out-of-range position leaves the index unchanged, and 0 is returned if argumentError
         // returns.
         ErrorReporter.argumentError("invalid position");
         return 0;
      }
   }
}
