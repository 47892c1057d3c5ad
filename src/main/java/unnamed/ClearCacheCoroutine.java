/*
 * Empties dir when invoked and keeps dir itself; both invoke arguments are ignored and Unit is
 * returned. invoke lists the top level, and delete walks each folder depth first before removing
 * it.
 */
package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Kind 0: empties the app's cache folder (what it holds, not the folder) when the map screen finishes. */
public final class ClearCacheCoroutine implements Function2 {
    public final File dir;
    public final byte kind;

    public ClearCacheCoroutine(File dir, Continuation continuation, byte kind) {
        this.dir = dir;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
        return Unit.INSTANCE;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // This runs after the children are gone because File.delete fails on a non-empty folder; a
        // false result is ignored.
        file.delete();
    }
}
