package unnamed

import android.content.Context
import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies started from click handlers; [kind] selects which runs. 16 (the share button of
 * the export result dialog): copies the exported file into the app's "shared" folder, off the main
 * thread, and offers the copy to other apps.
 */
class Coroutine(
    private val context: Context,
    private val path: String,
    private val sharedDir: File,
    completion: Continuation<Any?>?,
    private val kind: Byte
) : Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { run() }
        @Suppress("UNCHECKED_CAST")
        return (body as Function1<Continuation<Any?>, Any?>).invoke(completion)
    }

    private suspend fun run(): Any? {
        val source = File(path)
        val copy = withContext(Dispatchers.IO) {
            try {
                source.copyTo(File(sharedDir, source.name), true)
            } catch (e: Exception) {
                null
            }
        } ?: return withContext(Dispatchers.Main) {
            Toast.makeText(context, "Could not share the file", Toast.LENGTH_SHORT).show()
            Unit
        }
        withContext(Dispatchers.Main) {
            val send = Intent(Intent.ACTION_SEND)
                .setType(ComposeStates.mimeTypeFor(path))
                .putExtra(Intent.EXTRA_STREAM, FileUriHelper.uriFor(context, copy))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return Unit
    }
}
