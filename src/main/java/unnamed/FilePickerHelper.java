package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miberen.mapapp.util.FileBrowseActivity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import kotlin.jvm.functions.Function1;

// TEMPORARY partial copy of src/pending/java/unnamed/FilePickerHelper.java: onActivityResult for a
// picked file path, which AddLocalRenderedMapActivity forwards to, and startPicker without picker
// options (the map assistant passes none; their type CacheEditor waits in pending); the
// document-picker copy waits with the whole file, which replaces this one when it comes in.

/**
 * Holds the state of one picker request between startPicker() and onActivityResult(), so only one
 * request can be pending at a time.
 */
public final class FilePickerHelper {
    public Object options;
    public int requestCode;
    public boolean useDocumentPicker;
    public File initialFile;

    /**
     * Call this from within the host's onActivityResult() to get the result.
     */
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Function1 receiver) {
        // A cancelled or empty result reaches the receiver with null even when the request
        // code belongs to another request.
        if (resultCode != Activity.RESULT_OK || data == null) {
            receiver.invoke(null);
            return;
        }
        // Results meant for other requests are ignored without calling the receiver.
        if (requestCode != this.requestCode) return;

        Uri uri = data.getData();
        if (uri == null) {
            receiver.invoke(null);
            return;
        }
        String uriPath = uri.getPath();

        // Keep only the file path that follows "/raw:"
        String separator = "/raw:";
        // Some providers return paths like "/content/raw:/sdcard/x.gpx"; cutting after
        // "/raw:" leaves "/sdcard/x.gpx".
        int start = StringUtils.indexOf(uriPath, separator, 0, false, 6);
        if (start != -1) {
            uriPath = uriPath.substring(start + separator.length());
        }

        File f = new File(uriPath);
        // A path that does not exist still reaches the receiver, as a holder wrapping null
        // rather than as null.
        if (!f.exists()) f = null;
        receiver.invoke(new FileHolder(f));
    }

    /**
     * Starts the file picker; the result comes back in the host's onActivityResult() with the
     * given requestCode. initialFile, if non-null, makes a picked document be read through its
     * content stream.
     */
    public final void startPicker(Activity activity, int requestCode, Object options, File initialFile) {
        Context ctx = activity.getApplicationContext();
        this.initialFile = initialFile;
        this.requestCode = requestCode;
        this.options = options;

        int sdkInt = Build.VERSION.SDK_INT;
        // Before Android Q the storage permission is needed; the picker is not opened, and the
        // same request code is reused for the permission request.
        if (sdkInt < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            return;
        }
        // Before Android Q the in-app file browser is always used.
        if (sdkInt < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(ctx, FileBrowseActivity.class);
            intent.setAction("de.miberen.tilemapview.util.PICK_FILE");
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
}
