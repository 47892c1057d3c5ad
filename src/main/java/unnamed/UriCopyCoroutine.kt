/*
 * Streams a content URI into a file through an 8 KB buffer, adding up the bytes written and
 * posting progress through UiCall on the main dispatcher. The result is the number of bytes
 * copied, or null when the resolver gives no stream. It must run in a coroutine; cancellation is
 * checked once per chunk, and the use blocks close both streams on error or cancellation.
 */
package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Copies the content behind [uri] into [destFile] and reports the progress
 * on the main thread, at most once every 250 ms.
 */
class UriCopyCoroutine(
    private val totalSize: Long,
    private val listener: CopyFileDialogFragment,
    private val appContext: Context,
    private val uri: Uri,
    private val destFile: File
) {

    suspend operator fun invoke(): Long? {
        val buf = ByteArray(8192)

        // Starting at -1 means the first chunk always posts progress, because any current time
        // minus -1 is over 250.
        var lastUpdate = -1L
        var done = 0L

        val resolver = appContext.contentResolver

        resolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(destFile).use { outputStream ->
                BufferedInputStream(inputStream, 8192).use { inputStream ->
                    var size = inputStream.read(buf)
                    while (size != -1) {
                        // Throws CancellationException once the job is cancelled, and the use
                        // blocks close both streams as it propagates.
                        currentCoroutineContext().ensureActive()

                        outputStream.write(buf, 0, size)
                        done += size
                        val t = System.currentTimeMillis()
                        if (t - lastUpdate > 250) {
                            lastUpdate = t

                            // withContext suspends the loop until the UI call returns, so no
                            // further bytes are read while progress is being posted.
                            withContext(Dispatchers.Main) {
                                val ucc = UiCall(listener, appContext, done, totalSize)
                                ucc()
                            }
                        }
                        size = inputStream.read(buf)
                    }
                }
            }
        } ?: run {
            ErrorReporter.error("Could not open input stream for $uri")
            // Returning null keeps a failed open apart from an empty source, which returns 0.
            return null
        }

        return done
    }
}
