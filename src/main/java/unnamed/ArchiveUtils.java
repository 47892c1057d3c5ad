package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zip archives. */
public final class ArchiveUtils {
    private ArchiveUtils() {
    }

    /** Writes a zip archive holding the one file under its own name, then deletes the file. */
    public static void zipFile(File file, File archive) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive));
             InputStream in = new FileInputStream(file)) {
            out.putNextEntry(new ZipEntry(file.getName()));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.closeEntry();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        file.delete();
    }
}
