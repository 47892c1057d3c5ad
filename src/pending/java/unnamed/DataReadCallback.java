package unnamed;

import java.nio.ByteBuffer;

/**
 * A callback for a read data request.
 *
 */
public interface DataReadCallback {
    /**
     * Called with the data that has been read.
     *
     * @param source the source of the data
     * @param data the data buffer
     * @param offs the offset
     * @param request the read request
     */
    void onRead(DataSource source, ByteBuffer data, long offs, ReadRequest request);
}
