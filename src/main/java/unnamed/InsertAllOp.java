/*
 * Turns the picked URI list into one intent for ImportGeoDataActivity. Nothing starts when the
 * list is empty. The first URI becomes the intent's data, and with more than one, every URI is
 * also carried in the clip data.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.miberen.mapapp.wizard.ImportGeoDataActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the documents picked for a request (see PermissionHelper.handleActivityResult) and imports
 * all of them: they are handed, with read access, to the geo data import.
 */
public final class InsertAllOp implements Function1<Object, Object> {
    public final Activity activity;
    public final int requestCode;

    public InsertAllOp(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public Object invoke(Object picked) {
        List<Uri> uris = (List<Uri>) picked;
        if (uris.isEmpty()) {
            return Unit.INSTANCE;
        }
        Intent intent = new Intent(activity, ImportGeoDataActivity.class);
        intent.setData(uris.get(0));
        if (uris.size() > 1) {
            // The clip starts with the first URI again, so it lists all picked files in order:
            // three picks give data u0 and clip u0, u1, u2, while a single pick sends no clip.
            ClipData clip = ClipData.newRawUri(null, uris.get(0));
            for (int i = 1; i < uris.size(); i++) {
                clip.addItem(new ClipData.Item(uris.get(i)));
            }
            intent.setClipData(clip);
        }
        // The read grant covers the data URI and every URI in the clip data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
