/*
 * Holds a zero DEFAULT_ID and parses two fixed URI strings when the class loads.
 */
package unnamed;

import android.net.Uri;

public abstract class UriConstants {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        Uri.parse("*");
        Uri.parse("");
    }
}
