/*
 * A cancellation exception that installs a preset stack trace array, chosen by kind, instead of
 * capturing the current call stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class TrimmedCancellationException extends CancellationException {
    public final byte kind;

    public TrimmedCancellationException(String string, byte kind) {
        this.kind = kind;
        super(string);
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Kinds 0 and 1 each select their own array, and any other kind falls through to
        // CANCEL_STACK.
        switch (this.kind) {
            case 0: {
                this.setStackTrace(ReleaseConstants.EMPTY_STACK);
                return this;
            }
            case 1: {
                this.setStackTrace(ItemShape.EMPTY_STACK_TRACE);
                return this;
            }
        }
        this.setStackTrace(ClassIdMapper.CANCEL_STACK);
        return this;
    }
}
