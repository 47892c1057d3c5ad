/*
 * Holds one input sample for a decoder: the sample bytes in data, optional extra bytes in
 * supplementalData, a timestamp, flag bits and an end-of-stream marker. The caller calls clear()
 * to reuse the object, ensureSpaceForWrite before writing bytes, and flipBuffers once writing is
 * done so the buffers can be read from the start. Growing the buffer goes through
 * createReplacementBuffer, whose result depends on bufferMode.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderInputBuffer {
   public int flags;
   public ByteBuffer data;
   public CryptoDetails cryptoInfo;
   public long timeUs;
   /**
    * Fixed at construction; it decides whether a replacement buffer is on the heap (1), direct
    * (2), or cannot be made at all.
    */
   public final byte bufferMode;
   public boolean endOfStream;
   public ByteBuffer supplementalData;
   public final FormatDetails formatHolder = new FormatDetails();

   public DecoderInputBuffer(int bufferMode) {
      super();
      this.bufferMode = (byte)bufferMode;
   }

   /**
    * Resets position and limit without freeing either buffer, so the capacity already grown is
    * kept for the next sample.
    */
   public void clear() {
      this.flags = 0;
      ByteBuffer dataPtr = this.data;
      if (dataPtr != null) {
         ((Buffer) dataPtr).clear();
      }

      if (this.supplementalData != null) {
         ((Buffer) this.supplementalData).clear();
      }

      this.endOfStream = false;
   }

   /**
    * True only when every bit of flag is set, so a mask of several bits needs all of them.
    */
   public final boolean hasFlag(int flag) {
      return (this.flags & flag) == flag;
   }

   public final boolean isKeyFrame() {
      return this.hasFlag(1);
   }

   public final boolean isEncrypted() {
      return this.hasFlag(1073741824);
   }

   /**
    * Makes room for capacity more bytes after the current position. For example, with capacity 10,
    * position 8 and a request of 5, the required size is 13; a 13-byte buffer is made and the 8
    * written bytes are copied in, leaving its position at 8.
    */
   public final void ensureSpaceForWrite(int capacity) {
      ByteBuffer currentBuffer = this.data;
      if (currentBuffer == null) {
         this.data = this.createReplacementBuffer(capacity);
      } else {
         int oldCapacity = currentBuffer.capacity();
         int position = currentBuffer.position();
         int requiredCapacity = position + capacity;
         if (oldCapacity < requiredCapacity) {
            ByteBuffer newBuffer = this.createReplacementBuffer(requiredCapacity);
            // Keeps the byte order of the old buffer, which would otherwise revert to the default
            // in the new one.
            newBuffer.order(currentBuffer.order());
            if (position > 0) {
               ((Buffer) currentBuffer).flip();
               newBuffer.put(currentBuffer);
            }

            this.data = newBuffer;
         }
      }
   }

   public final void flipBuffers() {
      if (this.data != null) {
         ((Buffer) this.data).flip();
      }

      if (this.supplementalData != null) {
         ((Buffer) this.supplementalData).flip();
      }
   }

   /**
    * Any bufferMode other than 1 or 2 throws, with the current and required sizes in the message.
    */
   public final ByteBuffer createReplacementBuffer(int requiredCapacity) {
      if (this.bufferMode == 1) {
         return ByteBuffer.allocate(requiredCapacity);
      } else if (this.bufferMode == 2) {
         return ByteBuffer.allocateDirect(requiredCapacity);
      } else {
         int currentCapacity = this.data == null
                 ? 0
                 : this.data.capacity();
         throw new BufferCapacityException(StringHelpers.concatTwoIntsThreeStrings(currentCapacity, requiredCapacity,
                 "Buffer too small (", " < ", ")"));
      }
   }

   static {
      ModuleRegistry.registerModule("media3.decoder");
   }
}
