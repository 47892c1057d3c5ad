package unnamed;

import java.io.File;

/** Is shown each file under a folder (FileUtils.walkFiles) until it says it is done. */
public interface FileWalker {
    void visit(File file);

    boolean isCancelled();
}
