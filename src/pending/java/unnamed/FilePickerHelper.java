package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.miberen.mapapp.util.FileBrowseActivity;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Holds the state of one picker request between startPicker() and onActivityResult(), so only one
 * request can be pending at a time.
 */
public final class FilePickerHelper {
    public CacheEditor options;
    public int requestCode;
    public boolean useDocumentPicker;
    public File initialFile;

    /**
     * Call this from within the host's onActivityResult() to get the result.
     *
     * @param activity the host activity.
     * @param requestCode the set request code. If it does not match the internal one, return.
     * @param resultCode the resultCode from the onActivityResult() method.
     * @param data the data from the onActivityResult() method.
     * @param receiver the receiver for the result.
     */
    public final void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data, BlockInvoke receiver) {
        try {
            // Results meant for other requests are ignored without calling the receiver.
            if (requestCode != this.requestCode) return;
            // A cancelled or empty result reaches the receiver with null.
            if (resultCode != Activity.RESULT_OK || data == null) {
                receiver.invoke(null);
                return;
            }

            Uri uri = data.getData();
            if (uri == null) {
                receiver.invoke(null);
                return;
            }
            // Without the document picker the result carries a direct file path, read straight
            // from the URI path.
            if (!useDocumentPicker) {
                String uriPath = uri.getPath();

                // Keep only the file path that follows "/raw:"
                String separator = "/raw:";
                // Some providers return paths like "/content/raw:/sdcard/x.gpx"; cutting after
                // "/raw:" leaves "/sdcard/x.gpx".
                int start = d96.G0(uriPath, separator, 0, false, 6);
                if (start != -1) {
                    uriPath = uriPath.substring(start + separator.length());
                }

                File f = new File(uriPath);
                // A path that does not exist still reaches the receiver, as a holder wrapping null
                // rather than as null.
                if (!f.exists()) f = null;
                receiver.invoke(new FileHolder(f));
                return;
            }

            // The display name is needed to name the copy, so a URI without one is reported as no
            // result.
            String requestedFilename = TypeSystemContextImpl.queryDisplayName(activity, uri);
            if (requestedFilename == null) {
                receiver.invoke(null);
                return;
            }
            Toast.makeText(activity, requestedFilename, Toast.LENGTH_SHORT).show();
            ContextCoroutineScope scope = CoroutineScopes.create(qw3.a);
            // The stream is handed to the launched task, which then owns it and must close it.
            InputStream is = activity.getContentResolver().openInputStream(uri);
            if (is == null) {
                receiver.invoke(null);
            } else {
                CoroutineLauncher.launch(scope, null, null, new LaunchedTask(this, is, requestedFilename, receiver, null, (byte) 1), 3);
            }
        } catch (Throwable t) {
            // Checked exceptions from the resolver are rethrown unchanged instead of being
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Start the file picker.
     *
     * @param activity the activity to start the picker from. Must be the one you wait for the
     *                 onActivityResult() on.
     * @param requestCode the requestCode, unique in scope of the local host activity.
     * @param options picker options, may be null.
     * @param initialFile if non-null, a picked document is read through its content stream.
     */
    public final void startPicker(Activity activity, int requestCode, CacheEditor options, File initialFile) {
        Context ctx = activity.getApplicationContext();
        this.initialFile = initialFile;
        this.requestCode = requestCode;
        this.options = options;
        this.useDocumentPicker = false;

        int sdkInt = Build.VERSION.SDK_INT;
        // Before Android Q the storage permission is needed; the picker is not opened, and the
        // same request code is reused for the permission request.
        if (sdkInt < Build.VERSION_CODES.Q && ComposableLambdas.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ComposableLambdas.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            return;
        }
        // Before Android Q the in-app file browser is always used, whatever the options say.
        if ((options != null && options.useFileBrowser) || sdkInt < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(ctx, FileBrowseActivity.class);
            intent.setAction("de.miberen.tilemapview.util.PICK_FILE");
            if (options != null) {
                Serializable startDir = (String) options.startDir;
                // With no start directory given, browsing begins in the app's external files
                // directory.
                intent.putExtra("start.dir", startDir == null ? ctx.getExternalFilesDir(null) : startDir);

                String titleText = (String) options.titleText;
                if (titleText != null) {
                    intent.putExtra("com.miberen.filebrowser.TITLETEXT", titleText);
                }
                String[] fileExts = (String[]) options.fileExtensions;
                if (fileExts != null) {
                    intent.putExtra("de.miberen.tilemapview.util.FILEEXT_ARRAY", fileExts);
                    // The hint lists the extensions joined by commas, e.g. {"gpx","kml"} becomes
                    // "gpx,kml".
                    StringBuilder sb = new StringBuilder();
                    int length = fileExts.length;
                    for (int i2 = 0; i2 < length; i2++) {
                        String str = fileExts[i2];
                        sb.append(str);
                        if (i2 < length - 1) {
                            sb.append(",");
                        }
                    }
                    intent.putExtra("de.miberen.tilemapview.util.HINTTEXT", sb.toString());
                }
            }
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        // This flag decides how onActivityResult() reads the result, so it must be set before the
        // picker returns.
        useDocumentPicker = initialFile != null;

        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Starting the picker fails when no app can handle the open-document intent.
            Toast.makeText(activity, "No file explorer installed", Toast.LENGTH_SHORT).show();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
