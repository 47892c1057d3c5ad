package unnamed;

public final class FlatteningByteIterator extends ByteIteratorBase {

    /** Remaining chunks that have not been turned into an iterator yet. */
    public final CircularDeque2 outer;
    public ByteIteratorBase current;

    public FlatteningByteIterator(ChunkedBytes outer) {
        super((byte) 3);
        CircularDeque2 outerDeque = new CircularDeque2(outer);
        this.outer = outerDeque;
        this.current = fetchNext();
    }

    @Override
    public final byte nextByte() {
        ByteIteratorBase iter = current;
        if (iter != null) {
            byte b = iter.nextByte();
            if (!current.hasNext()) {
                this.current = fetchNext();
            }
            return b;
        }
        CryptoHelper.throwNoSuchElement();
        return 0;
    }

    /**
     * Returns an iterator over the next remaining chunk, or
     * `null` if all chunks have been used.
     */
    public final ChunkByteIterator fetchNext() {
        CircularDeque2 iter = this.outer;
        if (iter.hasNext()) {
          CopiedByteArrayChunk next = iter.nextChunk();
          return new ChunkByteIterator(next);
        }

        return null;
    }

    @Override
    public final boolean hasNext() {
        return current != null;
    }


}
