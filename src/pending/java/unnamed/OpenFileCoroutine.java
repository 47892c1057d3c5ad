package unnamed;

import java.io.File;

public final class OpenFileCoroutine extends SuspendLambda implements Function2 {
    public final File file;
    public final ComputeState errorRef;

    public OpenFileCoroutine(File file, ComputeState errorRef, Continuation completion) {
        super(2, completion);
        this.file = file;
        this.errorRef = errorRef;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new OpenFileCoroutine(
                this.file,
                this.errorRef,
                completion
        );
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((OpenFileCoroutine) this.create(
                (Continuation) continuation,
                (ContentSource) value
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);

        try {
            return new MbtilesDatabase(this.file);
        } catch (Exception error) {
            // the failure is handed back through the shared holder instead of being thrown
            this.errorRef.value = error;
            return null;
        }
    }
}
