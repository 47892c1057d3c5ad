/*
 * Declares two config flags: a boolean switch defaulting to true and a timeout defaulting to 2000
 * milliseconds.
 */
package unnamed;

public abstract class TrustlessTokenFlags {

    public static final ConfigFlag trustlessTokenEnabled  = ConfigFlag.booleanFlag("gads:trustless_token_for_decagon:enabled", true);
    public static final ConfigFlag trustlessTokenTimeoutMillis  = ConfigFlag.longFlag("gads:timeout_for_trustless_token:millis", 2000L);

}
