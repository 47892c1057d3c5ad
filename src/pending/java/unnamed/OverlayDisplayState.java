/*
 * Immutable value that pairs an int status code with a nullable session token. equals compares the
 * code and then the token, treating two null tokens as equal. hashCode mixes the same two fields,
 * so equal states hash alike, and toString prints both.
 */
package unnamed;

public final class OverlayDisplayState {
    public final int statusCode;
    public final String sessionToken;

    public OverlayDisplayState(int statusCode, String sessionToken) {
        this.statusCode = statusCode;
        this.sessionToken = sessionToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so instanceof matches only this exact type.
        if (o instanceof OverlayDisplayState) {
            OverlayDisplayState other = (OverlayDisplayState) o;
            if (this.statusCode != other.statusCode) {
                return false;
            }
            // A null token equals only another null token.
            if (sessionToken == null) {
                if (other.sessionToken != null) {
                    return false;
                }
                return true;
            } else if (sessionToken.equals(other.sessionToken)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        String str = this.sessionToken;
        int hashCode = str == null ? 0 : str.hashCode();
        // The code is xored with 1000003 and multiplied by 1000003 in int arithmetic, which may
        // overflow; the token's hash is then xored in, and a null token contributes 0.
        return ((this.statusCode ^ 1000003) * 1000003) ^ hashCode;
    }

    @Override
    public final String toString() {
        return Helpers.appendTwoStrings(new StringBuilder("OverlayDisplayState{statusCode=").append(this.statusCode).append(", sessionToken="), this.sessionToken, "}");
    }
}
