/*
 * GET request that reports its lifecycle to a NetworkEventLogger while logging is enabled, then
 * passes the response to the listener. Each log call checks isEnabled on its own.
 */
package unnamed;

import java.util.Map;

public final class LoggingRequest extends BaseRequest {
    public final ResponseListener listener;
    public final NetworkEventLogger logger;

    public LoggingRequest(String url, ResponseListener listener) {
        super(0, url, new Callback3(listener, (byte) 8));
        this.listener = listener;
        NetworkEventLogger eventLogger = new NetworkEventLogger();
        this.logger = eventLogger;
        if (NetworkEventLogger.isEnabled()) {
            // The request is logged at construction, before it is sent.
            eventLogger.log("onNetworkRequest", new Context3((byte) 9, url, "GET", null, null, false));
        }
    }

    @Override
    public final void deliverResponse(Object response) {
        HttpResponseParts baseResponse = (HttpResponseParts) response;
        Map headers = baseResponse.headers;
        int statusCode = baseResponse.statusCode;
        if (NetworkEventLogger.isEnabled()) {
            this.logger.log("onNetworkResponse", new ResponseSink(statusCode, headers));
            // Any status outside 200 to 299 is also logged as an error; a 404 gives a response
            // entry followed by an error entry.
            if (statusCode < 200 || statusCode >= 300) {
                this.logger.log("onNetworkRequestError", new ErrorPayload(null, (byte) 5));
            }
        }
        byte[] body = baseResponse.body;
        if (NetworkEventLogger.isEnabled()) {
            if (body != null) {
                // The body is logged only when one is present.
                this.logger.log("onNetworkResponseBody", new CallbackDispatcher2(body, (byte) 15));
            }
        }
        // The listener is always called, whatever the status or logging state.
        this.listener.onResponse(baseResponse);
    }
}
