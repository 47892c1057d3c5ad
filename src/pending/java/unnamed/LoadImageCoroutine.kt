/*
 * A suspend lambda that loads a thumbnail through ThumbnailLoader on BackgroundScheduler.instance
 * and delivers it to a GeoAppController. Each public constructor fixes the tag, 0 or 1, and stores
 * its arguments in untyped fields that invoke casts back. Tag 0 records the key in task.local
 * while loading, stores the result in the BitmapCache, even when it is null, and calls the
 * orientation callback with true and the position. Tag 1 loads for an ImageView and calls
 * onBitmapLoaded only when a bitmap arrives.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class LoadImageCoroutine private constructor(
    private val resourceId: Byte,
    private val task: GeoAppController,
    private val key: String,
    private val position: Int,
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val target: Any,
    private val options: Any,
    private val listener: Any
) : suspend (CoroutineScope) -> Unit {

    constructor(
        activityLog: GeoAppController,
        sessionId: String,
        value: Int,
        logHelper: Context,
        viewFactory: Int,
        height: Int,
        hintList: ImageRequestInfo,
        contentAnnotation: ArrayList<*>,
        logger: ImageRequestHandler
    ) : this(0, activityLog, sessionId, value, logHelper, viewFactory, height, hintList, contentAnnotation, logger)

    /**
     * Note the slot mapping: maxHeight goes into the width field and drawable into the height
     * field, and tag 1 passes them to ThumbnailLoader in those positions.
     */
    constructor(
        contentKey: GeoAppController,
        layoutId: String,
        viewKey: Int,
        view: ImageView,
        maxHeight: Int,
        config: Context,
        textSize: DisplayOptions,
        logger: LoadListener,
        drawable: Int
    ) : this(1, contentKey, layoutId, viewKey, config, maxHeight, drawable, view, textSize, logger)

    override suspend fun invoke(scope: CoroutineScope) {
        when (resourceId) {
            0.toByte() -> {
                // Locks on the set itself, so this add and the later remove are serialized with
                // any other code that locks the same set.
                synchronized(task.local as HashSet<*>) {
                    (task.local as HashSet<String>).add(key)
                }
                val bitmap = suspendCoroutineUninterceptedOrReturn<Any?> {
                    val thumbnailLoader = ThumbnailLoader(
                        context, key, task, width, height,
                        target as ImageRequestInfo, options as ArrayList<*>, listener as ImageRequestHandler, null
                    )
                    // Suspends until the loader resumes the continuation; the result is cast to a
                    // nullable Bitmap.
                    CoroutineLauncher.runIn(BackgroundScheduler.instance, thumbnailLoader, it)
                } as Bitmap?
                (task.contentType as BitmapCache).put(key, bitmap)
                (task.orientation as (Boolean, Int) -> Any?).invoke(true, position)
                // The key is removed only after the cache and the callback have been updated.
                synchronized(task.local as HashSet<*>) {
                    (task.local as HashSet<String>).remove(key)
                }
            }

            else -> {
                val bitmap = suspendCoroutineUninterceptedOrReturn<Any?> {
                    val thumbnailLoader = ThumbnailLoader(
                        target as ImageView, width, task, context, key,
                        options as DisplayOptions, listener as LoadListener, height, null
                    )
                    CoroutineLauncher.runIn(BackgroundScheduler.instance, thumbnailLoader, it)
                } as Bitmap?
                if (bitmap != null) {
                    task.onBitmapLoaded(bitmap, key, position)
                }
            }
        }
    }
}
