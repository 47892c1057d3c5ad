package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Request body streamed from a file; length is read at call time, so the file must not change
 * before writing.
 */
public final class FileSource extends RawBody {
    public final ContentType mediaType;
    public final File file;

    public FileSource(ContentType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public final long contentLength() {
        return this.file.length();
    }

    @Override
    public final ContentType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(DataSink sink) throws IOException {
        InputStreamSource input = new InputStreamSource(new FileInputStream(this.file), TimeoutPolicy.NONE);

        // On failure the stream is closed with the error attached and the error rethrown; on
        // success it is closed normally.
        try {
            sink.writeAll(input);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                MapUiUtils.closeQuietly(input, error);
            }
        }

        input.close();
    }
}
