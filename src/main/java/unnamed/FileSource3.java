/*
 * Contract for any object that can hand out a java.io.File through one getter.
 */
package unnamed;

import java.io.File;

public interface FileSource3 {
    File getFile();
}
