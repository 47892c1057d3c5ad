/*
 * Request body whose bytes come from a content Uri read through a ContentResolver, with a given
 * length and media type. writeTo opens a new stream on every call and copies all of it into the
 * sink.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ContentUriSource extends RawBody {
    public final String mediaType;
    public final LongValue fileInfo;
    public final ContentResolver resolver;
    public final Uri uri;

    public ContentUriSource(String str, LongValue longValue, ContentResolver contentResolver, Uri uri) {
        this.mediaType = str;
        this.fileInfo = longValue;
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final long contentLength() {
        // The length is whatever fileInfo holds; it is not checked against the bytes the stream
        // yields.
        return this.fileInfo.value;
    }

    @Override
    public final ContentType getTrailers() {
        ContentTypeParser parser = ContentType.PARSER;
        try {
            // A media type string that parseMediaType rejects with IllegalArgumentException yields
            // null instead of an error.
            return Checks.parseMediaType(this.mediaType);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    @Override
    public final void writeTo(ByteSink sink) throws IOException {
        InputStream openInputStream = this.resolver.openInputStream(this.uri);
        if (openInputStream != null) {
            InputSource source = ArgUtils.source(openInputStream);
            try {
                sink.writeAll(source);
            } catch (Throwable th2) {
                // If the copy fails, the source is handed to closeQuietly with the error before
                // that error is rethrown; on success it is closed normally.
                MapUiUtils.closeQuietly(source, th2);
                throw th2;
            }
            source.close();
            return;
        } else {
            // A null stream from the resolver goes to throwIoException with a message joining the
            // uri and "Could not open ".
            CryptoHelper.throwIoException(ConcatHelpers.concatUri(this.uri, "Could not open "));
        }
    }
}
