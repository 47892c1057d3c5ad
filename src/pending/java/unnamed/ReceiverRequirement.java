/*
 * Checks a function's receivers according to kind. Kind 0, MEMBER_ONLY, needs a dispatch receiver;
 * any other kind, as MEMBER_OR_EXTENSION, accepts either a dispatch or an extension receiver.
 */
package unnamed;

public final class ReceiverRequirement extends FunctionCheck {
    public static final ReceiverRequirement MEMBER_ONLY = new ReceiverRequirement("must be a member function", (byte) 0);
    public static final ReceiverRequirement MEMBER_OR_EXTENSION = new ReceiverRequirement("must be a member or an extension function", (byte) 1);
    public final byte kind;

    public ReceiverRequirement(String description, byte kind) {
        super(description, (byte) 0);
        this.kind = kind;
    }

    @Override
    public final boolean isSatisfiedBy(FunctionInfo function) {
        switch (this.kind) {
            case 0: {
                return function.dispatchReceiver != null;
            }
            default: {
                // For example, a function with only an extension receiver passes here but fails
                // kind 0, and one with neither receiver fails both.
                if (function.dispatchReceiver == null && function.extensionReceiver == null) {
                    return false;
                }
                return true;
            }
        }
    }
}
