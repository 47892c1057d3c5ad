/*
 * Runs one of two steps on the host as a restartable coroutine body. The variant chosen at
 * construction picks step 0 or 1, create copies the block with the same host, target and variant
 * for each new run, and invoke creates a copy and starts it. On its first call invokeSuspend hands
 * the step this block as its continuation; a later resume just passes the result through.
 */
package unnamed

/**
 * Coroutine body that runs step 0 or step 1 of the host on the given target.
 */
class CoroutineBlock(
    @JvmField val host: SuspendHost,
    @JvmField val target: StepTarget,
    completion: SuspendContinuation?,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, completion), Function2Base {

    /**
     * This flag makes sure the step runs only once per instance; resuming after a suspension sees
     * true.
     */
    @JvmField
    var started = false

    override fun create(completion: SuspendContinuation?, value: Any?): SuspendContinuation {
        return when (variant.toInt()) {
            0 -> CoroutineBlock(host, target, completion, 0)
            else -> CoroutineBlock(host, target, completion, 1)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val launchScope = scope as LaunchScope?
        val continuation = completion as SuspendContinuation?
        return (create(continuation, launchScope) as CoroutineBlock).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        // When the step resumes this block, its result is returned unchanged.
        if (started) {
            return result
        }
        started = true
        return when (variant.toInt()) {
            0 -> host.runStep(target, 0, this)
            else -> host.runStep(target, 1, this)
        }
    }
}
