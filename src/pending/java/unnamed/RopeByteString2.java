/*
 * Immutable ByteString made by joining two ByteStrings, left and right, with its total size, tree
 * depth and left size worked out once in the constructor. Byte access, hashing, copying and
 * substring each compare a position against leftLength and then go to one child or split the work
 * across both. newCodedInput walks the tree from left to right to collect its leaves as read-only
 * ByteBuffers, then picks an input type based on what kind of buffers they are. equals walks both
 * strings as sequences of flat pieces and compares their overlapping ranges.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class RopeByteString2 extends ByteString {
    // The least length of a balanced rope at each depth: the Fibonacci numbers, then Integer.MAX_VALUE.
    public static final int[] MIN_LENGTHS = new int[]{
            1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946,
            17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578,
            5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296,
            433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE
    };
    public final ByteString left;
    public final ByteString right;
    /**
     * Found by plain int addition, so a combined size above Integer.MAX_VALUE would wrap around to
     * a negative number.
     */
    public final int totalLength;
    /**
     * One more than the deeper child's depth, so the root is always deeper than either of its
     * children.
     */
    public final int depth;
    public final int leftLength;

    public static int getMinLength(int depth) {
        // MIN_LENGTHS has 47 entries, at indices 0 to 46, and index 46 is already
        // Integer.MAX_VALUE. Example: depth 5 needs at least 8 bytes.
        return depth >= 47 ? Integer.MAX_VALUE : MIN_LENGTHS[depth];
    }

    public RopeByteString2(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.size();
        this.totalLength = this.leftLength + right.size();
        this.depth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    @Override
    public final boolean isBalanced() {
        // Example: a rope of depth 3 holding only 2 bytes is not balanced, because MIN_LENGTHS[3]
        // is 3.
        return this.totalLength >= getMinLength(this.depth);
    }

    @Override
    public final int size() {
        return this.totalLength;
    }

    @Override
    public final int getTreeDepth() {
        return this.depth;
    }

    @Override
    public final byte internalByteAt(int index) {
        // No bounds check here. Example: with leftLength 4, index 6 reads index 2 of the right
        // child.
        return index < this.leftLength ? this.left.internalByteAt(index) : this.right.internalByteAt(index - this.leftLength);
    }

    @Override
    public final byte byteAt(int index) {
        // The index is checked once against the whole length, and the unchecked recursion then
        // goes down the tree.
        checkIndex(index, this.totalLength);
        return this.internalByteAt(index);
    }

    @Override
    public final int partialHash(int h, int offset, int length) {
        // Example: with leftLength 10, offset 8 and length 5, the left child hashes bytes 8 and 9
        // (toLeft is 2); that result becomes the starting h for the right child, which hashes its
        // bytes 0 to 2, so the bytes are hashed in order.
        int l = this.leftLength;

        if (offset + length <= l) {

            return this.left.partialHash(h, offset, length);
        } else if (offset >= l) {

            return this.right.partialHash(h, offset - l, length);
        } else {

            int toLeft = l - offset;
            return this.right.partialHash(this.left.partialHash(h, offset, toLeft), 0, length - toLeft);
        }
    }

    @Override
    public final ByteIterator byteIterator() {
        // Both iterators flatten the tree, giving the left child's bytes first and then the right
        // child's.
        return new FlatteningByteIterator(this);
    }

    @Override
    public final Iterator iterator() {
        return new FlatteningByteIterator(this);
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        int length = ByteString.checkRange(beginIndex, endIndex, this.totalLength);
        if (length == 0) {

            return ByteString.EMPTY;
        } else if (length == this.totalLength) {

            // The full range returns this rope itself, without building a new node.
            return this;
        } else {
            ByteString leftPart = this.left;
            int split = this.leftLength;
            // A range that ends at or before the split lies wholly in the left child; a range that
            // starts at or after it lies wholly in the right child, with its indices shifted down
            // by split.
            if (endIndex <= split) {

                return leftPart.substring(beginIndex, endIndex);
            } else {
                ByteString rightPart = this.right;
                if (beginIndex >= split) {

                    return rightPart.substring(beginIndex - split, endIndex - split);
                } else {

                    // Example: with leftLength 10, substring(8, 13) joins left.substring(8, 10)
                    // and right.substring(0, 3) into a new 5-byte rope.
                    leftPart = leftPart.substring(beginIndex, leftPart.size());
                    rightPart = rightPart.substring(0, endIndex - split);
                    return new RopeByteString2(
                            leftPart,
                            rightPart
                    );
                }
            }
        }
    }

    @Override
    public final void writeTo(ByteOutput byteOutput) throws IOException {
        // Left is written before right, so the output keeps byte order.
        this.left.writeTo(byteOutput);
        this.right.writeTo(byteOutput);
    }

    @Override
    public final void copyToInternal(int sourceOffset, int targetOffset, int numberToCopy, byte[] target) {
        int leftLength = this.leftLength;
        // Example: with leftLength 10, sourceOffset 7 and a count of 6, 3 bytes come from the left
        // child into targetOffset, and 3 bytes from the right child's start into targetOffset + 3.
        if (sourceOffset + numberToCopy <= leftLength) {

            this.left.copyToInternal(sourceOffset, targetOffset, numberToCopy, target);
        } else if (sourceOffset >= leftLength) {

            this.right.copyToInternal(sourceOffset - leftLength, targetOffset, numberToCopy, target);
        } else {

            int fromLeft = leftLength - sourceOffset;
            this.left.copyToInternal(sourceOffset, targetOffset, fromLeft, target);
            this.right.copyToInternal(0, targetOffset + fromLeft, numberToCopy - fromLeft, target);
        }
    }

    @Override
    public final ProtoInputStream newCodedInput() {
        RopeByteString2 rope = this;
        ArrayList buffers = new ArrayList();
        // breadcrumbs is a stack of ropes whose right child has not been visited yet; it is sized
        // to depth because it never holds more than one rope per level.
        ArrayDeque breadcrumbs = new ArrayDeque(this.depth);
        breadcrumbs.push(this);
        ByteString piece = this.left;

        // Goes down the left spine, pushing each rope, until it reaches the leftmost leaf.
        for (; piece instanceof RopeByteString2; piece = rope.left) {
            rope = (RopeByteString2) piece;
            breadcrumbs.push(rope);
        }

        CopiedByteArrayChunk nextChunk;
        // Every leaf is cast to CopiedByteArrayChunk, so a leaf of any other ByteString type would
        // throw ClassCastException.
        for (CopiedByteArrayChunk chunk = (CopiedByteArrayChunk) piece; chunk != null; chunk = nextChunk) {
            nextChunk = null;
            if (chunk == null) {
                Checks.unreachable();
                return null;
            }

            // Pops the nearest unvisited rope and goes down its right child's left spine; empty
            // leaves are skipped, so every leaf after the first is non-empty.
            while (!breadcrumbs.isEmpty()) {

                for (piece = ((RopeByteString2) breadcrumbs.pop()).right; piece instanceof RopeByteString2; piece = rope.left) {
                    rope = (RopeByteString2) piece;
                    breadcrumbs.push(rope);
                }

                CopiedByteArrayChunk candidate = (CopiedByteArrayChunk) piece;
                if (candidate.size() != 0) {
                    nextChunk = candidate;
                    break;
                }
            }

            // Wrapping shares the chunk's backing array without copying, and the read-only view
            // keeps readers from changing the rope's bytes.
            buffers.add(ByteBuffer.wrap(chunk.bytes, chunk.getOffsetIntoBytes(), chunk.size()).asReadOnlyBuffer());
        }

        int totalLength = 0;
        int bufferTypes = 0;
        Iterator iterator = buffers.iterator();

        while (true) {
            // 1. Check if "iterator" has another element
            if (iterator.hasNext()) {
                // 2. Get the next element (the ByteBuffer) from the list
                ByteBuffer byteBuffer = (ByteBuffer) iterator.next();

                // 3. Logic happens only when there IS another element
                // Add the remaining bytes of this specific buffer to our running total
                totalLength += byteBuffer.remaining();

                // 4. Classify the buffer type using bitwise OR (|)
                if (byteBuffer.hasArray()) {
                    bufferTypes |= 1; // Bit 0: It's backed by a byte array on the heap
                } else if (byteBuffer.isDirect()) {
                    bufferTypes |= 2; // Bit 1: It's a "direct" buffer (off-heap memory)
                } else {
                    bufferTypes |= 4; // Bit 2: Other type (e.g., read-only, proxy)
                }
            } else {
                // 5. Break the loop when "iterator" runs out of elements
                break;
            }
        }

        // The direct-buffer input is used only when every buffer is direct (the mask is exactly
        // 2); any heap or other buffer, or no buffers at all (mask 0), leads to the stream path.
        if (bufferTypes == 2) {
            return new DirectBufferListInput(totalLength, buffers);
        } else {
            ByteBufferListStream stream = new ByteBufferListStream();
            stream.iterator = buffers.iterator();
            stream.bufferCount = 0;

            // bufferCount is found by walking the list once more, counting its elements.
            for (Iterator counter = buffers.iterator(); counter.hasNext(); ++stream.bufferCount) {
                counter.next();
            }

            // Index -1 lets nextBuffer move to the first buffer; when there is none, the stream is
            // set to an empty buffer at index 0 rather than left unset.
            stream.currentIndex = -1;
            if (!stream.nextBuffer()) {

                stream.currentBuffer = BufferUtil.EMPTY;
                stream.currentIndex = 0;
                stream.currentPosition = 0;
                stream.currentAddress = 0L;
            }

            return new StreamInput(stream);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {

            return true;
        } else if (!(other instanceof ByteString)) {

            return false;
        } else {
            ByteString otherString = (ByteString) other;
            int otherSize = otherString.size();
            int size = this.totalLength;
            // Strings of different sizes are never equal, and two empty strings always are.
            if (size != otherSize) {

                return false;
            } else if (size == 0) {

                return true;
            } else {
                int thisHash = this.hash;
                int otherHash = otherString.hash;
                // Cached hashes decide the answer only when both are non-zero; a zero on either
                // side falls through to comparing bytes.
                if (thisHash != 0 && otherHash != 0) {
                    if (thisHash != otherHash) {

                        return false;
                    }
                }

                // Example: this rope has pieces of 4 and 6 bytes and the other string one piece of
                // 10. The first round compares 4 bytes; the second round compares the remaining 6
                // with otherOffset at 4.
                PieceIterator thisPieces = new PieceIterator(this);
                CopiedByteArrayChunk thisPiece = thisPieces.nextPiece();
                PieceIterator otherPieces = new PieceIterator(otherString);
                CopiedByteArrayChunk otherPiece = otherPieces.nextPiece();
                int thisOffset = 0;
                int otherOffset = 0;
                int compared = 0;

                while (true) {
                    int thisRemaining = thisPiece.size() - thisOffset;
                    int otherRemaining = otherPiece.size() - otherOffset;
                    int bytesToCompare = Math.min(thisRemaining, otherRemaining);
                    // the range check runs on the piece that starts at offset 0
                    if (thisOffset == 0
                            ? !thisPiece.equalsRange(otherPiece, otherOffset, bytesToCompare)
                            : !otherPiece.equalsRange(thisPiece, thisOffset, bytesToCompare)) {

                        return false;
                    }

                    compared += bytesToCompare;
                    // The loop stops once the compared count reaches size; overshooting size is
                    // reported through BindingLog.fail and gives false.
                    if (compared >= size) {
                        if (compared == size) {

                            return true;
                        }

                        BindingLog.fail();
                        return false;
                    }

                    // A piece used up in this round is replaced by the next one with its offset
                    // reset to 0; otherwise only the offset moves forward.
                    if (bytesToCompare == thisRemaining) {
                        thisPiece = thisPieces.nextPiece();
                        thisOffset = 0;
                    } else {
                        thisOffset += bytesToCompare;
                    }

                    if (bytesToCompare == otherRemaining) {
                        otherPiece = otherPieces.nextPiece();
                        otherOffset = 0;
                    } else {
                        otherOffset += bytesToCompare;
                    }
                }
            }
        }
    }
}
