/*
 * The state fields are Compose state read by the screen, and convert drives them in order. During
 * upload it sets UploadProgress, then ConvertingState on each poll, then LoadingState with
 * outputState during the download, then EmptyState2 once mapFile is set. ErrorState is set on any
 * failure. Network and file work runs on the IO dispatcher, while the remaining state writes run
 * in viewModelScope. request and download throw IOException for any status other than HTTP 200,
 * and convert turns that into errorMessage.
 */
package unnamed

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * State of JPCAddCustomMapAsMBTilesActivity: the picked map file goes to the conversion server (POST
 * startConvertToMBTilesJob, multipart; then GET status/<id> every 750 ms while PENDING or RUNNING, as
 * ConvertJobPollingCoroutine does), and on COMPLETED the MBTiles file at convertMapUrl is downloaded into the
 * base dir's "custommaps" folder (SwitchCallback kind 4). input holds the job id, outputState the download's
 * progress. The server's base URL is nowhere in the code: the "service.host" setting names it (HttpFetcher.serviceUrl).
 */
class MapConverterViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField val conversionState = mutableStateOf<ConversionState>(ContentState)
    @JvmField val errorMessage = mutableStateOf<String?>(null)
    @JvmField val progressMessage = mutableStateOf<String?>(null)
    @JvmField val outputState = mutableFloatStateOf(0f)
    @JvmField val input = mutableStateOf<String?>(null)
    @JvmField var mapFile: File? = null
    /**
     * The running conversion; a new convert cancels it before launching its own.
     */
    @JvmField var importJob: Job? = null

    /**
     * serviceUrl is called again on each access, not once when the model is made.
     */
    private val baseUrl: String
        get() = HttpFetcher.serviceUrl("https://localhost")

    /** The picked map (the screen's result callback): upload, convert on the server, download the MBTiles. */
    fun convert(resolver: ContentResolver, uri: Uri) {
        importJob?.cancel()
        errorMessage.value = null
        conversionState.value = UploadProgress(0f)
        importJob = viewModelScope.launch {
            try {
                // The upload response already carries the job's first status, so the loop checks
                // it before polling.
                var job = withContext(Dispatchers.IO) { upload(resolver, uri) }
                input.value = job.getString("jobId")
                // Each pass reads the latest response. Any status other than COMPLETED or FAILED
                // shows progress and polls again 750 ms later, so an unknown status keeps polling.
                // A missing status throws from getString and ends in the catch.
                while (true) {
                    val status = job.getString("status")
                    if (status == "COMPLETED") break
                    if (status == "FAILED") {
                        conversionState.value = ErrorState(job.optString("errMsg", "Conversion failed"))
                        return@launch
                    }
                    // An empty stepName becomes null; missing numbers read as 0.
                    conversionState.value = ConvertingState(DownloadProgress(job.optString("stepName").ifEmpty { null },
                        job.optInt("percent"), job.optInt("step"), job.optInt("stepCount")))
                    delay(750L)
                    job = withContext(Dispatchers.IO) { JSONObject(request("$baseUrl/status/${input.value}", "GET").readText()) }
                }
                // A COMPLETED job without convertMapUrl fails with the server's errMsg, or with
                // the default text when errMsg is empty too.
                val mapUrl = job.optString("convertMapUrl").ifEmpty { null }
                    ?: throw IOException(job.optString("errMsg").ifEmpty { "Conversion completed, but map URL is missing" })
                val dir = File(ModifierUtils.getCacheRoot(getApplication()), "custommaps").apply { mkdir() }
                // The last path part names the file, so .../x/a.mbtiles gives a.mbtiles; a URL
                // ending in '/' gets a random UUID name.
                val name = mapUrl.substring(mapUrl.lastIndexOf('/') + 1).ifEmpty { UUID.randomUUID().toString() }
                outputState.floatValue = 0f
                progressMessage.value = null
                conversionState.value = LoadingState
                mapFile = withContext(Dispatchers.IO) { download(mapUrl, File(dir, name)) }
                conversionState.value = EmptyState2
            } catch (e: Exception) {
                // Cancellation is rethrown, so a conversion cancelled by a newer one or by the
                // scope ends without showing an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                errorMessage.value = e.localizedMessage ?: e.toString()
                conversionState.value = ErrorState(errorMessage.value)
            }
        }
    }

    /** DELETE cancel/<id> or cleanup/<id> (MbTilesTask kinds 0 and 1, as CacheDeleteAction): the outcome is not awaited. */
    fun deleteJob(id: String, what: String) {
        // runCatching swallows every failure, non-200 replies included, and the call runs on the
        // caller's thread.
        runCatching { request("$baseUrl/$what/$id", "DELETE").close() }
    }

    /**
     * Returns the response stream only for status 200; the caller owns that stream and closes it.
     */
    private fun request(url: String, method: String, send: ((OutputStream) -> Unit)? = null, type: String? = null): InputStream {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (send != null) {
            connection.doOutput = true
            // Chunked mode sends the body in 64 KiB chunks without buffering it whole, so its
            // length need not be known.
            connection.setChunkedStreamingMode(65536)
            connection.setRequestProperty("Content-Type", type)
            // Closing the output stream after send ends the body before the response code is read.
            connection.outputStream.use(send)
        }
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            throw IOException("HTTP " + connection.responseCode + " " + connection.responseMessage)
        }
        return connection.inputStream
    }

    /**
     * Reads the whole stream, closes it and decodes the bytes as UTF-8.
     */
    private fun InputStream.readText() = use { String(it.readBytes()) }

    private fun upload(resolver: ContentResolver, uri: Uri): JSONObject {
        // Defaults are the URI's last path segment and -1 for an unknown size; the provider's row
        // replaces them where it has those columns.
        var name = uri.lastPathSegment ?: "map"
        var size = -1L
        resolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                it.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { i -> i >= 0 }?.let { i -> name = it.getString(i) ?: name }
                it.getColumnIndex(OpenableColumns.SIZE).takeIf { i -> i >= 0 }?.let { i -> size = it.getLong(i) }
            }
        }
        // The random boundary opens the single file part, and the closing line adds "--" after it
        // to end the body.
        val boundary = UUID.randomUUID().toString()
        val body = request("$baseUrl/startConvertToMBTilesJob", "POST", { out ->
            out.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$name\"\r\nContent-Type: application/octet-stream\r\n\r\n".toByteArray())
            (resolver.openInputStream(uri) ?: throw IOException(uri.toString())).use { copyWithProgress(it, out, size) { p -> conversionState.value = UploadProgress(p) } }
            out.write("\r\n--$boundary--\r\n".toByteArray())
        }, "multipart/form-data; boundary=$boundary").readText()
        return JSONObject(body)
    }

    private fun download(url: String, file: File): File {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP " + connection.responseCode + " " + connection.responseMessage)
        // contentLengthLong is -1 when no length is sent, and then no progress is reported, so
        // outputState stays 0.
        connection.inputStream.use { ins -> file.outputStream().use { copyWithProgress(ins, it, connection.contentLengthLong) { p -> outputState.floatValue = p } } }
        return file
    }

}

/** Copies ins to out, reporting the share done (of total bytes, when known) after each block. */
internal fun copyWithProgress(ins: InputStream, out: OutputStream, total: Long, progress: (Float) -> Unit) {
    // If total is 32768 and both reads fill the 16384-byte buffer, progress reports 0.5 and then
    // 1.0; with a total of 0 or -1 it reports nothing.
    val buffer = ByteArray(16384)
    var done = 0L
    while (true) {
        val n = ins.read(buffer)
        if (n < 0) break
        out.write(buffer, 0, n)
        done += n
        if (total > 0) progress(done.toFloat() / total)
    }
}
