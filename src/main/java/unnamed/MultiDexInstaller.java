/*
 * Contract on a parent ClassLoader: install takes a secondary dex file, an output directory and a
 * force flag and reports success.
 */
package unnamed;

import java.io.File;
import java.util.HashSet;

public interface MultiDexInstaller {
    boolean install(ClassLoader parentLoader, File secondaryDexFile, File optimizedOutputDir, boolean force);

    void injectPaths(ClassLoader parentLoader, HashSet elements);
}
