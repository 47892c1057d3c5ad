package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Input stream over an HTTP response that disconnects the connection when it is closed.
 */
public final class HttpResponseStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public HttpResponseStream(HttpURLConnection httpURLConnection) throws IOException {
        super(openStream(httpURLConnection));
        this.connection = httpURLConnection;
    }

    // falls back to the error stream when the response has no readable body
    private static InputStream openStream(HttpURLConnection httpURLConnection) throws IOException {
        try {
            return httpURLConnection.getInputStream();
        } catch (IOException unused) {
            // Error statuses make getInputStream throw, so the error body is read instead; when
            // there is no body the original exception is rethrown.
            InputStream errorStream = httpURLConnection.getErrorStream();
            if (errorStream == null) {
                throw unused;
            }
            return errorStream;
        }
    }

    @Override
    public final void close() throws IOException {
        // The stream is closed before disconnecting so the body is released first.
        try {
            super.close();
        } finally {
            this.connection.disconnect();
        }
    }
}
