/*
 * Bundles session parameters, a policy, a callback key type and a priority that may be null as
 * final fields, passing the fixed style byte 25 to ByteStyledBase.
 */
package unnamed;

public final class RequestHolder extends ByteStyledBase {
    public final AesGcmParameters sessionInfo;
    public final RequestPolicy policy;
    public final KeyTypeId callbackHandler;
    public final Integer priority;

    public RequestHolder(AesGcmParameters sessionInfo, RequestPolicy policy, KeyTypeId callbackHandler, Integer priority) {
        super((byte) 25);
        this.sessionInfo = sessionInfo;
        this.policy = policy;
        this.callbackHandler = callbackHandler;
        this.priority = priority;
    }
}
