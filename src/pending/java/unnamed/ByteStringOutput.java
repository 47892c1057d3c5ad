/*
 * Collects written bytes into a list of filled chunks plus a current buffer. When a write
 * overflows the buffer, the buffer is moved to the chunk list and a new one is allocated, sized to
 * at least the rest of the write and half of all bytes flushed so far. toRope and toByteString
 * flush the partly filled buffer and build their result from the chunk list. All buffer mutation
 * runs under the instance lock.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class ByteStringOutput extends OutputStream {
   /**
    * Separate empty arrays replace a buffer handed over whole, one for each output path.
    */
   public static final byte[] EMPTY_BYTES = new byte[0];
   public static final byte[] EMPTY_BYTES_COPY = new byte[0];
   /**
    * Type 0 wraps full buffers in ByteArrayChunk; any other type uses CopiedByteArrayChunk.
    */
   public final byte type;
   public final short chunkSize;
   public final ArrayList chunks;
   public byte[] buffer;
   /**
    * Bytes already moved into chunks; the total written is flushedSize + position.
    */
   public int flushedSize;
   public int position;

   public ByteStringOutput(byte type) {
      super();
      this.type = type;
      this.chunkSize = 128;
      this.chunks = new ArrayList();
      this.buffer = new byte[128];
   }

   public final void flushFullBuffer(int minChunkSize) {
      ByteArrayChunk chunk = new ByteArrayChunk(this.buffer);
      this.chunks.add(chunk);
      this.flushedSize += this.buffer.length;
      // Growth trace: after the first 128 bytes are flushed, the new size is max(128, 64) = 128.
      // At 256 flushed it is 128, and at 384 flushed it is 192, unless the pending write needs
      // more.
      int newSize = Math.max(minChunkSize, this.flushedSize >>> 1);
      this.buffer = new byte[Math.max(this.chunkSize, newSize)];
      this.position = 0;
   }

   public final void flushFullBufferCopy(int minChunkSize) {
      CopiedByteArrayChunk chunk = new CopiedByteArrayChunk(this.buffer);
      this.chunks.add(chunk);
      this.flushedSize += this.buffer.length;
      int newSize = Math.max(minChunkSize, this.flushedSize >>> 1);
      this.buffer = new byte[Math.max(this.chunkSize, newSize)];
      this.position = 0;
   }

   public final void flushPartialBuffer() {
      // A partly filled buffer has its used prefix copied so the buffer stays in place. A full
      // buffer is handed over whole and replaced by the empty array, so the next write must
      // allocate.
      if (this.position < this.buffer.length) {
         if (this.position > 0) {
            byte[] newChunk = new byte[this.position];
            System.arraycopy(this.buffer, 0, newChunk, 0, Math.min(this.buffer.length, this.position));
            this.chunks.add(new ByteArrayChunk(newChunk));
         }
      } else {
         this.chunks.add(new ByteArrayChunk(this.buffer));
         this.buffer = EMPTY_BYTES;
      }

      this.flushedSize += this.position;
      this.position = 0;
   }

   /**
    * Chunks are never removed from the list, so a later call returns everything written so far,
    * not just the new bytes.
    */
   public final synchronized ChunkedBytes toRope() {
      this.flushPartialBuffer();
      ArrayList chunkList = this.chunks;
      if (chunkList == null) {
         ArrayList copy = new ArrayList();

         for (ChunkedBytes chunk : (ArrayList<ChunkedBytes>) chunkList) {
            copy.add(chunk);
         }

         chunkList = copy;
      }

      // The chunk count is passed along with the iterator so balancedOf can shape its result.
      return chunkList.isEmpty()
         ? ChunkedBytes.EMPTY
         : ChunkedBytes.balancedOf(chunkList.iterator(), chunkList.size());
   }

   public final synchronized JoinedBytes toByteString() {
      // Always uses CopiedByteArrayChunk, whatever the type; JoinedBytes.fromChunks receives the
      // live chunk list.
      if (this.position < this.buffer.length) {
         if (this.position > 0) {
            CopiedByteArrayChunk chunk = new CopiedByteArrayChunk(Arrays.copyOf(this.buffer, this.position));
            this.chunks.add(chunk);
         }
      } else {
         this.chunks.add(new CopiedByteArrayChunk(this.buffer));
         this.buffer = EMPTY_BYTES_COPY;
      }

      this.flushedSize += this.position;
      this.position = 0;
      return JoinedBytes.fromChunks(this.chunks);
   }

   @Override
   public final String toString() {
      String identity = Integer.toHexString(System.identityHashCode(this));
      int size;
      synchronized (this) {
         // Both fields are read under the lock, so the size matches a single state of the stream.
         size = this.flushedSize + this.position;
      }

      return String.format("<ByteString.Output@%s size=%d>", identity, Integer.valueOf(size));
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) {
      synchronized (this) {
         int remaining = this.buffer.length - this.position;
         if (length <= remaining) {
            System.arraycopy(bytes, offset, this.buffer, this.position, length);
            this.position += length;
         } else {
            int bytesWritten = this.buffer.length - this.position;
            System.arraycopy(bytes, offset, this.buffer, this.position, bytesWritten);
            int remainingLength = length - bytesWritten;
            if (this.type == 0) {
               this.flushFullBuffer(remainingLength);
            } else {
               this.flushFullBufferCopy(remainingLength);
            }
            System.arraycopy(bytes, offset + bytesWritten, this.buffer, 0, remainingLength);
            this.position = remainingLength;
         }
      }
   }

   @Override
   public final void write(int value) {
      byte b = (byte)value;
      synchronized (this) {
         // The flush happens only when the next byte arrives, so a full buffer can wait until
         // then.
         if (this.position == this.buffer.length) {
            if (this.type == 0) {
               this.flushFullBuffer(1);
            } else {
               this.flushFullBufferCopy(1);
            }
         }

         this.buffer[this.position++] = b;
      }
   }
}
