/*
 * Suspends while TrackSuspendLambda2 runs on Dispatcher2.instance with the context and the
 * CacheKey5 instance. It then hands the numeric result to the handler as a Long.
 */
package unnamed

import android.content.Context

/**
 * Runs [TrackSuspendLambda2] on [Dispatcher2.instance] and hands the resulting number to [scrollState].
 */
suspend fun scanStorage(
    context: Context,
    scrollState: ResultHandler,
    dataSource: TrackDatabase,
    value: Long,
    flag: Boolean
) {
    val routeDatabase = CacheKey5.instanceHolder.getInstance(context)
    val resultCount = CoroutineLauncher.withContext(
        Dispatcher2.instance,
        TrackSuspendLambda2(dataSource, value, flag, context, routeDatabase, null)
    ) as Number
    // Fractional results are truncated, so 3.7 becomes 3.
    val longValue = resultCount.toLong()
    scrollState.handle(longValue)
}
