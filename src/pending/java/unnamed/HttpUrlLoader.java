/*
 * Loads http and https URIs through a shared client. A network-policy bit mask is mapped to a
 * Cache-Control header, the request runs synchronously, and the body source is returned tagged
 * with where it came from. Failures surface as HttpStatusException or EmptyResponseException, and
 * byte counts from the network are posted to a handler.
 */
package unnamed;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

public final class HttpUrlLoader extends RequestLoader {
    public final AdapterHolder clientHolder;
    public final DispatcherRef handlerHolder;

    public HttpUrlLoader(AdapterHolder clientHolder, DispatcherRef handlerHolder) {
        super();
        this.clientHolder = clientHolder;
        this.handlerHolder = handlerHolder;
    }

    @Override
    public final boolean canHandle(RequestOptions loaderRequest) {
        String urlProtocol = loaderRequest.uri.getScheme();
        return "http".equals(urlProtocol)
                || "https".equals(urlProtocol);
    }

    @Override
    public final int getRetryCount() {
        return 2;
    }

    @Override
    public final LegendUrl load(RequestOptions options, int networkPolicy) throws EmptyResponseException, HttpStatusException {

        CacheDirectives cacheControl = null;
        // Policy 0 leaves caching alone. Bit 4 overrides the other bits and forces cache-only;
        // otherwise bit 1 sets no-cache and bit 2 sets no-store, so policy 3 sets both.
        if (networkPolicy != 0) {
            if ((networkPolicy & 4) != 0) {
                cacheControl = CacheDirectives.ONLY_CACHED;
            } else {
                boolean noCache = (networkPolicy & 1) != 0;
                boolean noStore = (networkPolicy & 2) != 0;
                cacheControl = new CacheDirectives(noCache, noStore, -1, -1, false, false, false, -1, -1, false, false, false, null);
            }
        }

        BundleBuilder builder = new BundleBuilder((byte) 16);

        builder.url(options.uri.toString());
        if (cacheControl != null) {
            String cacheControlStr = cacheControl.toString();
            // An empty directive string removes any Cache-Control header instead of sending an
            // empty one.
            if (cacheControlStr.length() == 0) {
                ((HeaderList) builder.headers).remove("Cache-Control");
            } else {
                builder.header("Cache-Control", cacheControlStr);
            }
        }

        OutgoingRequest request = new OutgoingRequest(builder);

        SharedFlowHolder client = (SharedFlowHolder) clientHolder.value;

        HttpReply response = new PendingCall(client, request).execute();

        ReplyBody body = response.body;

        // The body is closed before each throw, so a failed load does not leave it open.
        if (!response.successful) {
            body.close();
            throw new HttpStatusException(StringConcat.prepend(response.code, "HTTP "));
        }

        // 3 when the response came from the network, 2 when it came from the cache
        int loadedFrom = response.cacheResponse == null ? 3 : 2;

        // Only cached replies with zero length are rejected; network replies of any length pass
        // this check.
        if (loadedFrom == 2 && body.contentLength() == 0L) {
            body.close();
            throw new EmptyResponseException("Received response with 0 content-length header.");
        }

        // Each network reply with a known positive length posts message 4, carrying that length,
        // to the handler.
        if (loadedFrom == 3 && body.contentLength() > 0L) {
            long contentLength = body.contentLength();
            Handler handlerRef = handlerHolder.handler;
            Message message = handlerRef.obtainMessage(4, Long.valueOf(contentLength));
            handlerRef.sendMessage(message);
        }

        return new LegendUrl(body.source(), loadedFrom);
    }

    /**
     * Returns true when no network info is available or the network is connected.
     */
    @Override
    public final boolean shouldRetry(NetworkInfo info) {
        return info == null || info.isConnected();
    }
}
