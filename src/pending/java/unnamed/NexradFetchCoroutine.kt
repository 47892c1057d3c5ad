/*
 * Downloads radar frames for an animation and runs system checks as suspend helpers on existing
 * classes. collectFrames empties the nexrad cache folder, picks a start time aligned to five
 * minutes, and fetches one PNG per step. Each frame is shown on the overlay and passed to
 * fetchFrames as it arrives. runChecks counts check outcomes and refreshes the list on the main
 * thread after each check.
 */
package unnamed

import android.graphics.BitmapFactory
import com.miberen.mapapp.SystemCheckActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Calendar

/**
 * Fetches the radar frames from the remote server
 */
internal suspend fun NexradAnimController.collectFrames(): ArrayList<RadarFrame> {
    val cacheDir = activity.cacheDir
    val radarDir = File(cacheDir, "nexrad")
    // The folder is deleted and recreated so frame files named by index never mix with files from
    // an earlier run.
    if (radarDir.exists()) {
        try {
            radarDir.deleteRecursively()
        } catch (e: IOException) {
            // ignored
        }
    }
    radarDir.mkdir()

    val frames = ArrayList<RadarFrame>()

    val cal = Calendar.getInstance(NexradAnimController.UTC_TIME_ZONE)
    cal.set(Calendar.SECOND, 0)

    val minutes = cal.get(Calendar.MINUTE)
    // mod5 is the quotient, so the minute is rounded down to a multiple of five. Example: 12:37
    // becomes 12:35, while 12:35 itself steps back to 12:30 below.
    val mod5 = minutes / 5
    cal.set(Calendar.MINUTE, mod5 * 5)

    if (minutes % 5 == 0) { // step back one slot when exactly on a 5 minute boundary
        cal.add(Calendar.MINUTE, -5)
    }

    // Moves back by one full animation span. Example: 12:35 with interval 5 and 6 frames starts at
    // 12:05 and requests 12:05 through 12:30.
    cal.add(Calendar.MINUTE, -(intervalMinutes * frameCount))

    var i = 0
    while (i < frameCount) {
        // Cancelling the job stops the loop after the current frame and returns the frames
        // collected so far.
        if (animationJob?.isCancelled == true) break

        // download the frame for the current time step
        try {
            val urlStr = tileSource.getRequestUrl(geoBounds, tileWidth, tileHeight) + "&TIME=" +
                    URLEncoder.encode(NexradAnimController.isoDateFormat.format(cal.time), "UTF-8")
            val bmpFile = File(radarDir, "${i}.png")

            NexradAnimController.downloadFrame(bmpFile, urlStr)

            val rf = RadarFrame(
                cal.timeInMillis,
                bmpFile
            )
            frames.add(rf)

            // The clock advances only after a successful download, so a failed frame is retried at
            // the same time under the next index.
            cal.add(Calendar.MINUTE, intervalMinutes)

            // The frame is already in the list, so a decode or overlay failure drops only the
            // display step, not the frame.
            try {
                val bmp = BitmapFactory.decodeFile(bmpFile.absolutePath)
                tileOverlay?.updateBitmap(bmp, geoBounds)

                fetchFrames(i + 1, rf)
            } catch (e: OutOfMemoryError) {
                // skip this frame
            } catch (e: Exception) {
                // skip this frame
            }

        } catch (e: OutOfMemoryError) {
            // skip this frame
        } catch (e: Exception) {
            // skip this frame
        }

        i++
    }

    return frames
}

/**
 * Runs the given checks and returns the counts of passed and failed checks
 */
internal suspend fun SystemCheckActivity.runChecks(checks: Array<SystemCheck>, file: File): Pair<Int, Int> {
    checksRunning = true
    var passed = 0
    var failed = 0
    for (check in checks) {
        // Ordinals 0 and 1 count as passed and any other ordinal counts as failed; an empty array
        // returns (0, 0).
        val ordinal = check.runCheck(this, file).ordinal
        if (ordinal != 0 && ordinal != 1) {
            failed++
        } else {
            passed++
        }
        // Each check runs on the caller's dispatcher; only the list refresh is switched to Main
        // after every check.
        withContext(Dispatchers.Main) {
            refreshCheckList()
        }
    }
    return Pair(passed, failed)
}
