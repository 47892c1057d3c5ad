/*
 * Runs the restore of the chosen categories as a coroutine body: invoke wraps a
 * RestoreCompletionTask call in a suspend lambda and starts it with the continuation it is given.
 */
package unnamed

import android.net.Uri
import com.miberen.mapapp.backup.RestoreActivity
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Coroutine body of the restore: runs [RestoreCompletionTask] with the categories the user chose.
 */
class RestoreCoroutine(
    private val activity: RestoreActivity,
    private val uri: Uri,
    private val waypoints: Boolean,
    private val tracks: Boolean,
    private val routes: Boolean,
    private val photos: Boolean,
    private val picturesDir: File?,
    completion: Continuation<Any?>?
) : Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * The scope argument and the constructor's completion are unused; only the continuation passed
     * here drives the body.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? {
        // picturesDir!! makes the body throw NullPointerException when no pictures directory was
        // given.
        val body: suspend () -> Any? = {
            RestoreCompletionTask(activity, uri, waypoints, tracks, routes, photos, picturesDir!!).invoke()
        }
        // Calling the suspend lambda as a Function1 on a Continuation starts it directly. The
        // result can be the suspension marker rather than the restore's value.
        @Suppress("UNCHECKED_CAST")
        return (body as Function1<Continuation<Any?>, Any?>).invoke(completion)
    }
}
