/*
 * Applies an operation to a source and target file with a lock object, reporting success.
 */
package unnamed;

import java.io.File;

public interface FileOperation {
    boolean apply(Object locker, File src, File target);
}
