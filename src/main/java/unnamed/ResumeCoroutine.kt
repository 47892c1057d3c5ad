package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/ResumeCoroutine.kt: only state 5 (share the
// backup file of the backup screen), with its obfuscated calls written as the real coroutine API,
// until the whole file comes in and replaces it.

import android.content.pm.PackageManager
import android.widget.Toast
import com.miberen.mapapp.backup.BackupActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

// Several coroutine bodies share this class; [state] selects which one runs.
class ResumeCoroutine(
    @JvmField var p1: Any?,
    @JvmField val p2: Any?,
    completion: Continuation<Any?>?,
    @JvmField val state: Byte
) : Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { run() }
        @Suppress("UNCHECKED_CAST")
        return (body as Function1<Continuation<Any?>, Any?>).invoke(completion)
    }

    private suspend fun run(): Any? {
        val backupActivity = this.p1 as BackupActivity
        val captured = this.p2
        // The copy into the app's "shared" folder runs on the IO dispatcher. The UI work below
        // happens only after it returns, on the coroutine's own dispatcher.
        val file: File? = withContext(Dispatchers.IO) {
            try {
                val shared = File(backupActivity.applicationContext.filesDir, "shared")
                if (!shared.exists()) {
                    shared.mkdir()
                }
                val source = captured as File
                source.copyTo(File(shared, source.name), true)
            } catch (e: java.io.IOException) {
                null
            }
        }
        if (!backupActivity.isFinishing && !backupActivity.isDestroyed) {
            if (file != null) {
                // The name starts with a space, then the package name, an underscore and
                // the version. Example: package "a.b" with version "1.2" gives "
                // a.b_1.2.atlbackup". A missing version, or a NameNotFoundException, puts
                // the R.string.unknown text in place of "1.2".
                val builder = StringBuilder(" ").append(backupActivity.packageName).append("_")
                var versionName: String?
                try {
                    versionName = backupActivity.packageManager.getPackageInfo(backupActivity.packageName, 0).versionName
                    if (versionName == null) {
                        versionName = backupActivity.getString(R.string.unknown)
                    }
                } catch (pm: PackageManager.NameNotFoundException) {
                    versionName = backupActivity.getString(R.string.unknown)
                }
                val subject = builder.append(versionName).append(".atlbackup").toString()
                ShapeDatabaseHelpers.share(backupActivity, FileUriHelper.uriFor(backupActivity, file), null, subject, "", "application/zip")
            } else {
                // A null file from the task means the backup failed. A generic error toast
                // is shown instead of the share.
                Toast.makeText(backupActivity, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}
