/*
 * Wraps one ReadResponse as a value object whose equality and hash code come from the response
 * alone.
 */
package unnamed;

public final class ResponseHolder {
    public final ReadResponse response;

    public ResponseHolder( ReadResponse response) {
        this.response = response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ResponseHolder)) {
            return false;
        } else {
            ResponseHolder readResult = (ResponseHolder) obj;
            return Objects2.areEqual(this.response, readResult.response);
        }
    }

    @Override
    public final int hashCode() {
        ReadResponse response = this.response;
        // A holder with a null response hashes to 0.
        return response != null ? response.hashCode() : 0;
    }


    @Override
    public final String toString() {
        // The request part always prints as null, because the holder stores only a response.
        return "ReadResult(request=" + null + ", response=" + this.response + ')';
    }
}
