/*
 * Network request whose response bytes are decoded to text and handed to a single listener.
 * Headers and body come from the constructor, and an empty header map is used when none was given.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringResponseRequest extends BaseRequest {
    public final RequestLogger logger;
    public final byte[] body;
    public final HashMap headers;
    public final PlaceholderSubclass responseListener;
    public final Object lock;



    public StringResponseRequest(final int method, String url, final PlaceholderSubclass listener, JsBridgeDispatcher bridgeDispatcher, byte[] body, final HashMap headers, final RequestLogger requestLogger) {
        super(method, url, bridgeDispatcher);
        this.lock = new Object();
        this.body = body;
        this.headers = headers;
        this.logger = requestLogger;
        this.responseListener = listener;
    }


    /**
     * Uses the first charset= parameter of Content-Type, defaulting to ISO-8859-1. E.g.
     * "text/html; charset=UTF-8" splits into "text/html" and " charset=UTF-8", and the trimmed
     * second part splits into "charset" and "UTF-8". Key and parameter lookups are case-sensitive,
     * and an unsupported name falls back to the platform default charset.
     */
    @Override
    public CacheEditor parseNetworkResponse(final HttpResponseParts networkResponse) {
        String text;
        byte[] body = networkResponse.body;

        try {
            Map map = networkResponse.headers;
            String charset = "ISO-8859-1";
            if(map != null) {
                String parsed = (String) map.get("Content-Type");
                if (parsed != null) {

                    String[] headers = parsed.split(";", 0);

                    // Starts at 1 so the media type before the first semicolon is skipped.
                    for(int j = 1; j < headers.length; ++j) {
                        String[] parsedHeaders = headers[j].trim().split("=", 0);
                        if (parsedHeaders.length == 2 && parsedHeaders[0].equals("charset")) {
                            charset = parsedHeaders[1];
                            break;
                        }
                    }
                }
            }

            text = new String(body, charset);
        }
        catch(UnsupportedEncodingException ex) {
            text = new String(body);
        }

        return new CacheEditor(text, ArgUtils.toCacheEntry(networkResponse));
    }

    @Override
    public Map getHeaders() {
        Map headers = this.headers;
        return headers == null ? Collections.EMPTY_MAP : headers;
    }

    @Override
    public void deliverResponse(Object response) {
        // Body bytes are logged only when logging is on and the body is non-null. The listener is
        // read under the lock but called outside it.
        String body = (String)response;

        RequestLogger logger1 = this.logger;
        if(RequestLogger.isEnabled() && body != null) {
            byte[] array = body.getBytes();
            logger1.record("onNetworkResponseBody", new CallbackDispatcher2(array, (byte)15));
        }

        PlaceholderSubclass listener = null;
        synchronized (this.lock) {
             listener = this.responseListener;
        }

        listener.onResponse(body);
    }

    @Override
    public byte[] getBody() {
        byte[] body = this.body;
        return body == null ? null : body;
    }
}
