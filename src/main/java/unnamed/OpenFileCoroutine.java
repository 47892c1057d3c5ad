/*
 * Suspend lambda of two arguments that opens the given file as an MbtilesDatabase. If opening
 * throws, the exception is stored in errorRef.value and the lambda returns null, so a caller that
 * gets null must read the holder to learn why. create makes a fresh instance for each completion,
 * carrying over the file and the holder, and invoke runs that fresh instance starting from Unit.
 */
package unnamed;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OpenFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final ComputeState errorRef;

    public OpenFileCoroutine(File file, ComputeState errorRef, Continuation completion) {
        super(2, completion);
        this.file = file;
        this.errorRef = errorRef;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OpenFileCoroutine(
                this.file,
                this.errorRef,
                completion
        );
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call runs on a newly created instance rather than on this one, so calls made at the
        // same time do not share coroutine state; the first argument must be a ContentSource or
        // the cast throws.
        return ((OpenFileCoroutine) this.create(
                (ContentSource) value,
                (Continuation) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, that failure is rethrown here before any
        // attempt to open the file.
        ResultKt.throwOnFailure(result);

        try {
            return new MbtilesDatabase(this.file);
        } catch (Exception error) {
            // the failure is handed back through the shared holder instead of being thrown
            this.errorRef.value = error;
            return null;
        }
    }
}
