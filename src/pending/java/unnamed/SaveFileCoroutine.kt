/*
 * Runs as a resumable state machine. State 0 starts the IO load; state 1 resumes with its result,
 * stores it as the request's fileInfo and starts SaveFileSecondary; state 2 resumes after that
 * step and finishes with Unit. The request is kept in current across the first suspension.
 */
package unnamed

import java.io.File

/** Loads the file info on the IO dispatcher, then runs [SaveFileSecondary] on the main dispatcher. */
class SaveFileCoroutine(
    private val request: FileDetails.Host,
    private val file: File,
    private val scope: FileScope,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation), BinaryFunction<CoroutineScope, Continuation<Unit>, Any?> {
    private var current: FileDetails.Host? = null
    private var state: Byte = 0

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Unit> {
        return SaveFileCoroutine(request, file, scope, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p2, p1) as SaveFileCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val s = state
        val sc = scope
        val f = file
        val req = request
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var r = result
        val e: FileDetails.Host
        // Any state other than 0, 1 and 2 means the object was resumed before it was invoked; this
        // is logged and answered with null.
        if (s.toInt() != 0) {
            if (s.toInt() != 1) {
                if (s.toInt() == 2) {
                    ResultKt.throwOnFailure(r)
                    return Unit
                }
                Logger3.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            e = current!!
            ResultKt.throwOnFailure(r)
        } else {
            ResultKt.throwOnFailure(r)
            val defCtx = Dispatchers.Default
            val ioCtx = IoDispatcher.instance
            val x = FileInfoLoader(f, sc, null)
            current = req
            state = 1
            r = FrameworkUtils.withContext(ioCtx, x, this)
            // On suspension, the same object is later resumed through invokeSuspend with the
            // loaded value, in state 1.
            if (r === suspended) return suspended
            e = req
        }
        // A result of any type other than FileInfo throws a ClassCastException here.
        e.fileInfo = r as FileInfo
        val defDispatcher = Dispatchers.Default
        val ctx = MainDispatcherHolder.dispatcher
        val y = SaveFileSecondary(req, f, sc, null)
        current = null
        state = 2
        if (FrameworkUtils.withContext(ctx, y, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
