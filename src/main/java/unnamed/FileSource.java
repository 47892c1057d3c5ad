/*
 * Sends a file as an OkHttp request body with a fixed media type. The declared length is the
 * file's size, read each time it is asked for, and writeTo copies the whole file into the sink
 * through an Okio source.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileSource extends RequestBody {
    public final MediaType mediaType;
    public final File file;

    public FileSource(MediaType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public final long contentLength() {
        // File.length() gives 0 for a missing file, and the size can change between this call and
        // writeTo.
        return this.file.length();
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        Source input = Okio.source(this.file);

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
