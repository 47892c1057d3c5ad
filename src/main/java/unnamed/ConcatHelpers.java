package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ConcatHelpers.java (only the activity
// starters the map screen calls) until its owner brings the whole file in; the whole file
// replaces it.

import android.content.Context;
import android.content.Intent;

/**
 * Shared helpers that build strings, hashes and exceptions.
 */
public abstract class ConcatHelpers {
    public static void startActivityOf(BaseMapActivity rq, Class cls) {
        rq.startActivity(new Intent(rq, cls));
    }

    /** Opens the activity class from the context (a screen reached from the map menu). */
    public static void launch(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }
}
