/*
 * Iterates over the bytes of a byte string one at a time, with a cursor that moves from zero up to
 * a size read once at construction.
 */
package unnamed;

public final class ByteSourceIterator extends BaseByteIterator {
   public final ByteString source;
   public int index;
   public final int length;

   public ByteSourceIterator(ByteString byteString) {
      super((byte)3);
      this.source = byteString;
      this.index = 0;
      this.length = byteString.size();
   }

   @Override
   public byte nextByte() {
      int nbyte = this.index;
      if (nbyte < this.length) {
         this.index = nbyte + 1;
         return this.source.byteAt(nbyte);
      } else {
         // Past the end the helper is called to report exhaustion, and the zero after it only
         // satisfies the return type.
         CryptoHelper.noSuchElement();
         return (byte)0;
      }
   }

   @Override
   public boolean hasNext() {
      return this.index < this.length;
   }
}
