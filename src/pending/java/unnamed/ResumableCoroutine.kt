/*
 * Runs one of three long-running collections for a ChannelProvider, chosen by debug. Case 0 calls
 * provider.process. Cases 1 and 2 observe provider state through SnapshotFlows, drop repeated
 * values with ActivityRegistry.distinct and feed the rest to ProviderCollector kinds 0 and 1.
 * create maps any debug other than 0 and 1 to 2.
 */
package unnamed

class ResumableCoroutine(
    val provider: ChannelProvider,
    completion: Completion?,
    val debug: Byte,
) : SuspendBlock(2, completion), Callable2 {
    /**
     * Set before the suspending call, so a resume only rethrows a failure and returns Unit instead
     * of starting a second collection.
     */
    var resumed = false

    override fun create(completion: Completion?, value: Any?): Completion {
        return when (debug.toInt()) {
            0 -> ResumableCoroutine(provider, completion, 0)
            1 -> ResumableCoroutine(provider, completion, 1)
            else -> ResumableCoroutine(provider, completion, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Completion?, p1) as ResumableCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (debug.toInt()) {
            0 -> {
                Results.throwOnFailure(result)
                if (!resumed) {
                    resumed = true
                    if (provider.process(this) === suspended) return suspended
                }
            }

            1 -> {
                Results.throwOnFailure(result)
                if (!resumed) {
                    resumed = true
                    val r9 = SnapshotFlows.observe(ProviderReader(provider, 5))
                    val h = ContentEqualsFunction.INSTANCE
                    val m = ActivityRegistry.keySelector
                    val f = ActivityRegistry.distinct(r9, m, h)
                    val collector = ProviderCollector(provider, 0)
                    val container = ValueRef()
                    // Case 1 wraps its collector in ChangeCollector with a fresh ValueRef and uses
                    // keySelector with ContentEqualsFunction. Case 2 collects directly and uses
                    // KeySelector(5) with equivalence.
                    val r = f.collect(ChangeCollector(container, collector), this)
                    if (r === suspended) return suspended
                }
            }

            else -> {
                Results.throwOnFailure(result)
                if (!resumed) {
                    resumed = true
                    val r2 = ActivityRegistry.distinct(
                        SnapshotFlows.observe(ProviderReader(provider, 4)),
                        KeySelector(5),
                        ActivityRegistry.equivalence,
                    ).collect(ProviderCollector(provider, 1), this)
                    if (r2 === suspended) return suspended
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
