/*
 * Background task that builds shared/layericons.zip in the app files directory. The zip holds the
 * cached layer icon files plus a text entry listing every layer, and the task then shows the file
 * or a toast on the UI thread. doInBackground returns the zip or null, and it keeps any exception
 * it catches in error so onPostExecute can report its message.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.BaseColumns;
import android.widget.Toast;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LayerIconsZipTask extends AsyncTask<Void, Void, File> {

    public final Context context;
    public Exception error;

    public LayerIconsZipTask(Context context) {
        this.context = context;
    }

    @Override
    public final File doInBackground(Void[] params) {
        Context context = this.context;
        File file = context.getFilesDir();
        File sharedDir = new File(file, "shared");
        if (!sharedDir.exists()) {
            sharedDir.mkdir();
        }
        File zipFile = new File(sharedDir, "layericons.zip");

        ZipOutputStream zipOs = null;
        try {
            zipOs = new ZipOutputStream(new FileOutputStream(zipFile));
            // STORED equals 0, so this sets deflate level 0 and entries are written without
            // compression.
            zipOs.setLevel(ZipOutputStream.STORED);
            addThumbsToZip(zipOs);
            // Layers come back ordered by _id, and each one becomes a line such as "3\tTrails\n".
            ArrayList<LayerOptions> layers = ((LayerDao) LayerDao.holder.getInstance(context)).queryLayerRecords(null, null, BaseColumns._ID + " ASC");
            StringBuilder layersSb = new StringBuilder();
            for (LayerOptions layer : layers) {
                layersSb.append(layer._id)
                        .append("\t")
                        .append(layer.name).append('\n');
            }
            JsonUtilsKt.writeLayersEntry(zipOs, layersSb.toString());
            // Closing here writes the zip directory before the file is returned; the second close
            // in finally then has no effect.
            zipOs.close();
            return zipFile;
        } catch (Exception e) {
            error = e;
        } finally {
            try {
                if (zipOs != null)
                    zipOs.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public final void addThumbsToZip(ZipOutputStream zipOs) {
        try {
            // listFiles returns null when the thumbs folder is missing; the loop then throws, and
            // the catch below leaves the zip without icons.
            File[] thumbs = new File(context.getCacheDir(), "thumbs").listFiles(new LayerIconFilter());
            for (File thumb : thumbs) {
                FileInputStream fis = new FileInputStream(thumb);
                ZipEntry ze = new ZipEntry(thumb.getName());
                zipOs.putNextEntry(ze);
                try {
                    StreamUtils.copyStream(fis, zipOs);
                } catch (Throwable th) {
                    // The input stream is closed while the copy error stays the main exception,
                    // and the rethrow stops any further icons from being added.
                    CloseableUtils.closeFinally(fis, th);
                    throw th;
                }
                fis.close();
                zipOs.closeEntry();
            }
        } catch (Exception ignored) {
            // errors while adding the thumbnails are ignored
        }
    }

    @Override
    public final void onPostExecute(File result) {
        if (result != null) {
            MapUiUtils.showFile(context, result, "Layer Icons");
        } else {
            Exception cause = this.error;
            String message = cause != null ? cause.getMessage() : null;
            // Falls back to the generic error string when there is no exception or the exception
            // has no message.
            if (message == null)
                message = context.getString(R.string.error_occurred);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
