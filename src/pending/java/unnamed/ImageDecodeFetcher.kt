/*
 * Decodes an ImageDecoder source into a bitmap while holding a permit from the DecodePermits,
 * which limits how many decodes run at once. The permit is released in finally on every path. The
 * result pairs the converted image with a flag that the header listener sets during decoding.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageDecoder

class ImageDecodeFetcher(
    val src: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val settings: DecodeSettings,
    val semaphore: DecodePermits
) : Fetcher {

    override suspend fun fetch(): DecodeOutput {
        semaphore.acquire()
        try {
            val result: DecodeOutput
            // the source is closed afterwards, passing along any failure from decoding
            try {
                val sampled = FlagHolder()
                val bmp: Bitmap = ImageDecoder.decodeBitmap(src, DecoderHeaderListener(this, sampled, 1))
                val image = cv2bitmap(bmp)
                result = DecodeOutput(image, sampled.value)
            } catch (t: Throwable) {
                // Closes the source with the decoding failure attached, then rethrows, so the
                // caller sees the original error.
                CoroutineScopes.closeFinally(closeable, t)
                throw t
            }
            // On success the source is closed before the result is returned, while the permit is
            // still held.
            CoroutineScopes.closeFinally(closeable, null)
            return result
        } finally {
            semaphore.release()
        }
    }
}
