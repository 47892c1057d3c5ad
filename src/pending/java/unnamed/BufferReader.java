/*
 * Marks where a box's content lies in the source without reading it. The start is the current
 * position, the underlying ByteBuffer then moves contentSize bytes ahead, and the new position
 * becomes the end. The callback is kept for later parsing.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferReader extends BoxBase implements ReadableBox {
    @Override
    public final void onRead(ByteSource buffer, ByteBuffer output, long contentSize, ParseCallback callback) {
        buffer.position();
        output.remaining();
        output.remaining();

        this.source = buffer;
        this.contentStart = buffer.position();
        long end = buffer.position() + contentSize;

        // skip the content
        ((ByteBuffer) buffer.data).position((int) end);
        this.contentEnd = buffer.position();
        this.parser = callback;
    }
}
