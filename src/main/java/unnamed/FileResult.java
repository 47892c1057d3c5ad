/*
 * Holds either a success, a File plus message with no error, or a failure, an Exception with file
 * and message null; the success flag tells which case applies.
 */
package unnamed;

import java.io.File;

public final class FileResult {
    public final boolean success;
    public final Exception error;
    public final File file;
    public final String message;

    public FileResult(File file, String message) {
        this.success = true;
        this.error = null;
        this.file = file;
        this.message = message;
    }

    public FileResult(Exception error) {
        this.success = false;
        this.error = error;
        this.file = null;
        this.message = null;
    }
}
