/*
 * An immutable value for a token request result, with value equality and readable text. A
 * responseCode of 0 means no code was set, and equals and hashCode handle it separately from the
 * real codes.
 */
package unnamed;

/**
 * Result of a token request: the token, its expiration timestamp and a response code.
 */
public final class TokenResult {

    public final String token;

    public final long expiresAt;

    /** The status: 1 = OK, 2 = BAD_CONFIG, 3 = AUTH_ERROR, 0 = none */
    public final int responseCode;

    /**
     * The arguments come in a different order than the fields: code, then expiry, then token.
     */
    public TokenResult(int responseCode, long expiresAt, String token) {
        this.token = token;
        this.expiresAt = expiresAt;
        this.responseCode = responseCode;
    }

    /**
     * Returns an ObjectPool3 built with (byte) 3 and false and its timestamp zeroed, not a
     * TokenResult.
     */
    public static ObjectPool3 createDefault() {
        ObjectPool3 builder = new ObjectPool3((byte) 3, false);
        builder.timestamp = 0;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        boolean result = false;
        if (o instanceof TokenResult) {
            TokenResult token = (TokenResult) o;
            String thisToken = this.token;
            String otherToken = token.token;
            // Tokens are compared null-safely and expiry must match exactly before the codes are
            // looked at.
            if ((thisToken == null ? otherToken == null : thisToken.equals(otherToken)) && this.expiresAt == token.expiresAt) {
                int thisCode = this.responseCode;
                int otherCode = token.responseCode;
                // 0 only equals 0; any other pair of codes is compared through
                // PaintFactory.codesEqual.
                result = thisCode == 0 ? otherCode == 0 : PaintFactory.codesEqual(thisCode, otherCode);
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int codeHash;
        String thisToken = this.token;
        int tokenHash = thisToken == null ? 0 : thisToken.hashCode();
        // The long expiry is folded to an int by XORing its high and low halves; for example, 2^32
        // + 5 becomes 1 ^ 5 = 4. Overflow in the multiplications is allowed and wraps.
        int hash = ((tokenHash ^ 1000003) * 1000003) ^ ((int) ((this.expiresAt >>> 32) ^ this.expiresAt));
        int code = this.responseCode;
        // An unset code adds 0, which matches equals treating 0 as its own case.
        if (code != 0) {
            codeHash = PaintFactory.codeHash(code);
        } else {
            codeHash = 0;
        }
        return (hash * 1000003) ^ codeHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.expiresAt);
        sb.append(", responseCode=");
        int code = this.responseCode;
        String codeName = "null";
        // Codes 1 to 3 get their names; 0 or any other value prints as "null".
        if (code != 1) {
            if (code != 2) {
                if (code == 3) {
                    codeName = "AUTH_ERROR";
                }
            } else {
                codeName = "BAD_CONFIG";
            }
        } else {
            codeName = "OK";
        }
        sb.append(codeName);
        sb.append("}");
        return sb.toString();
    }
}
