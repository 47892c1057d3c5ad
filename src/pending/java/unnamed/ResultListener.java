/*
 * Callback interface with one method for a successful response with its reply and metadata, and
 * one for an error delivered as ParsableBytes.
 */
package unnamed;

public interface ResultListener {
    void onResult(Response response, Reply reply, Metadata metadata);

    void onError(ParsableBytes error);
}
