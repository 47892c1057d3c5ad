/*
 * Immutable value holding an installation response: uri and uriPath, a refresh token, an auth
 * token result and an int response code. equals and hashCode cover all five fields. A null string
 * or token matches only null, and response code 0 matches only 0. Nonzero codes are compared and
 * hashed through PaintFactory helpers, so both methods stay consistent.
 */
package unnamed;

public final class InstallationResponse {
    public final TokenResult authToken;
    public final String refreshToken;
    public final int responseCode;
    public final String uri;
    public final String uriPath;

    public InstallationResponse(String uri, String uriPath, String refreshToken, TokenResult authToken, int responseCode) {
        this.uri = uri;
        this.uriPath = uriPath;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse installationResponse = (InstallationResponse) obj;
            String uri = this.uri;
            String uriPath = this.uriPath;
            String refreshToken = this.refreshToken;
            TokenResult authToken = this.authToken;
            // The four reference fields must all match, with null equal only to null, before the
            // response code is compared at all.
            if ((uri == null ? installationResponse.uri == null : uri.equals(installationResponse.uri)) && (uriPath == null ? installationResponse.uriPath == null : uriPath.equals(installationResponse.uriPath)) && (refreshToken == null ? installationResponse.refreshToken == null : refreshToken.equals(installationResponse.refreshToken)) && (authToken == null ? installationResponse.authToken == null : authToken.equals(installationResponse.authToken))) {
                int code = this.responseCode;
                return code == 0 ? installationResponse.responseCode == 0 : PaintFactory.sameCode(code, installationResponse.responseCode);
            }
        }
        return false;
    }

    public int hashCode() {
        String uri = this.uri;
        // Each field is folded in with the multiply-by-1000003-then-XOR pattern, and a null field
        // adds 0. The order is uri, uriPath, refresh token, auth token, then code.
        int hash = (((uri == null ? 0 : uri.hashCode()) ^ 1000003) * 1000003) ^ (this.uriPath == null ? 0 : this.uriPath.hashCode());
        String refreshToken = this.refreshToken;
        int hash2 = (hash * 1000003) ^ (this.refreshToken == null ? 0 : refreshToken.hashCode());
        TokenResult authToken = this.authToken;
        int hash3 = (hash2 * 1000003) ^ (this.authToken == null ? 0 : authToken.hashCode());
        int code = this.responseCode;
        // Code 0 adds 0 to the hash, which matches equals treating 0 as equal only to 0.
        return (code != 0 ? PaintFactory.codeHash(code) : 0) ^ (hash3 * 1000003);
    }

    public String toString() {
        int code = this.responseCode;
        // responseCode prints as empty text for 1, BAD_CONFIG for 2 and the word null for any
        // other value, including 0.
        return "InstallationResponse{uri=" + this.uri + "" + this.uriPath + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + (code != 1 ? code != 2 ? "null" : "BAD_CONFIG" : "") + "}";
    }
}
