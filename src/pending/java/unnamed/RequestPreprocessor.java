/*
 * Preprocessing node that passes each RouteSelectionKey to handler and returns the same request
 * unchanged. handler starts null, so it must be assigned before preprocess runs.
 */
package unnamed;

public final class RequestPreprocessor extends PreprocessorNode {
    public RequestHandler handler;
    public RequestPreprocessor() {
    }

    @Override
    public final RouteSelectionKey preprocess(RouteSelectionKey request) {
        handler.accept(request);
        return request;
    }

}
