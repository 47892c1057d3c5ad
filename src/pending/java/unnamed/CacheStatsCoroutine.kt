/*
 * One coroutine class holds three suspend bodies, and the kind byte picks between them. Kind 0
 * refreshes the counts in a CacheStats from the waypoint, track, route, measurement and shape
 * stores, and can count the photo files that still exist on disk. Kind 2 runs a kind 1 instance
 * under withContext on Dispatcher2.instance; that kind 1 instance calls stats.createFile. Kind 2
 * then publishes the FileResult, and on success it also publishes the file size and a "100%"
 * range. create clones an instance with the same kind and captured values, and invoke runs a fresh
 * clone from the start.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.max

class CacheStatsCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Value 0 selects the refresh body, 1 selects the createFile body, and any other value selects
     * the publishing body.
     */
    private val kind: Byte

    /**
     * p1 is passed to create, which ignores it. Kind 0 always yields Unit. The other kinds return
     * whatever invokeSuspend gives back, which may be COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val x: Any?
        x = when (kind) {
            0.toByte() -> {
                (create(
                    p1,
                    p2 as Continuation<*>
                ) as CacheStatsCoroutine).invokeSuspend(
                    Unit
                )
                Unit
            }

            1.toByte() -> (create(
                p1,
                p2 as Continuation<*>
            ) as CacheStatsCoroutine).invokeSuspend(Unit)

            else -> (create(p1, p2 as Continuation<*>) as CacheStatsCoroutine).invokeSuspend(Unit)
        }
        return x
    }

    private val context: Context
    private val stats: CacheStats

    // Kind 0 reads it as "count photo files"; kinds 1 and 2 use it as the started flag.
    private var countFiles = false

    /**
     * Constructor for kind 0. The file flag decides whether photo paths are checked on disk.
     */
    constructor(context: Context, stats: CacheStats, file: Boolean, i: Continuation<Any?>?) : super(2, i) {
        this.kind = 0.toByte()
        this.context = context
        this.stats = stats
        countFiles = file
    }

    /**
     * Constructor for kinds 1 and 2. countFiles starts false, which marks the body as not yet
     * started.
     */
    constructor(stats: CacheStats, context: Context, k: Continuation<Any?>?, kind: Byte) : super(
        2,
        k
    ) {
        this.kind = kind
        this.stats = stats
        this.context = context
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (kind) {
            0.toByte() -> {
                val ctx = context
                val s = stats

                // Kind 0 has no suspension point, so it runs through to completion in a single
                // call.
                ResultUtil.throwOnFailure(result)
                val wpMgr = WaypointStore.getInstance(ctx)
                // Negative waypoint, track and route counts are clamped to zero. The measurement
                // and shape counts below are written only when positive, so otherwise they keep
                // their earlier value.
                s.waypointCount.update(max(0L, wpMgr.countWaypoints()))

                val tkMgr = TrackDatabase.getInstance(ctx)
                s.trackCount.update(max(0L, tkMgr.countTracks()))

                val rtMgr = RouteDatabase.getInstance(ctx)
                s.routeCount.update(max(0L, rtMgr.countRoutes()))

                val mmMgr = MeasurementStore.getInstance(ctx)
                if (mmMgr.countMeasurements() > 0L) {
                    s.measurementCount.update(mmMgr.countMeasurements())
                }

                val wMgr = ShapeDatabase.getInstance(ctx)
                if (wMgr.countShapes() > 0L) {
                    s.shapeCount.update(wMgr.countShapes())
                }

                var cnt = 0
                // Photos whose file is missing are skipped. When the flag is false, 0 is written.
                if (countFiles) {
                    val photos = wpMgr.queryPhotos(null, null)
                    for (p in photos) {
                        if (File(p.filePath).exists()) {
                            cnt++
                        }
                    }
                }
                s.photoCount.update(cnt)
                return Unit
            }

            // On the first call this body marks itself started and returns the result of
            // createFile, or COROUTINE_SUSPENDED. On a resume after suspension it only checks the
            // result for failure and returns it as the createFile value.
            1.toByte() -> {
                var outcome = result
                if (countFiles) {
                    if (countFiles) {
                        ResultUtil.throwOnFailure(outcome)
                    } else {
                        Logger3.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtil.throwOnFailure(outcome)
                    countFiles = true
                    outcome = stats.createFile(context, this)
                    if (outcome == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            else -> {
                val ctx = context
                val s = stats
                var outcome = result

                // A true flag here means this is a resume after withContext suspended, and result
                // then holds the kind 1 value.
                if (countFiles) {
                    if (!countFiles) {
                        Logger3.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(outcome)
                } else {
                    ResultUtil.throwOnFailure(outcome)
                    // The nested instance gets no completion of its own, because withContext
                    // supplies one.
                    val fz = CacheStatsCoroutine(s, ctx, null as Continuation<Any?>?, 1)
                    countFiles = true
                    // The flag is set before the call, so that a later resume takes the branch
                    // above.
                    outcome = BuildersKt.withContext(Dispatcher2.instance, fz, this)
                    if (outcome == suspended) return suspended
                }
                val resultDetails = outcome as FileResult
                // On failure the progress text is set to null and sizeText is left as it was. On
                // success with a null file, only the "100%" range is posted.
                s.fileResult.setValue(resultDetails)
                s.progressText.setValue(
                    if (resultDetails.success) {
                        resultDetails.file?.let { file ->
                            s.sizeText.setValue(
                                DistanceFormatter.formatBytes(
                                    ctx,
                                    file.length()
                                )
                            )
                        }
                        NamedRange("100%", 1, 1)
                    } else {
                        null
                    }
                )
                return Unit
            }
        }
    }


    /**
     * The value argument is ignored. The clone copies kind, context and stats, copies the photo
     * flag for kind 0, and starts unstarted for kinds 1 and 2.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return when (kind) {
            0.toByte() -> CacheStatsCoroutine(context, stats, countFiles, completion as Continuation<Any?>?)

            1.toByte() -> CacheStatsCoroutine(stats, context, completion as Continuation<Any?>?, 1)
            else -> {
                CacheStatsCoroutine(stats, context, completion as Continuation<Any?>?, 2)
            }
        } as Continuation<Unit>
    }
}
