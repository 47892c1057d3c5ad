/*
 * Wraps another file-system object and forwards most operations to it unchanged, with three
 * adjustments of its own. Directory listings come back as a fresh sorted list. Attribute records
 * that carry a symbolic target are rebuilt with that target typed as a path. Output streams are
 * opened straight on java.io files rather than through the delegate, and closing this wrapper does
 * nothing to the delegate.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DelegatingFileSystemProvider extends dz1 {
    public final e93 delegate;

    public final void copy(FsPath source, FsPath target) {
        this.delegate.moveFile(source, target);
    }

    @Override
    public final List listChildren(FsPath directory) {
        List children = this.delegate.listChildren(directory);
        ArrayList result = new ArrayList<>();
        // The delegate's result must be an ArrayList of paths; any other list class makes this
        // cast throw ClassCastException.
        for (FsPath child : (ArrayList<FsPath>) children) {
            result.add(child);
        }
        // Only the copy is sorted, so the list the delegate returned keeps its own order.
        Block2.sort(result);
        return result;
    }

    @Override
    public final void createDirectory(FsPath path) {
        this.delegate.createDirectory(path);
    }

    @Override
    public final void deleteFile(FsPath path) {
        this.delegate.deleteFile(path);
    }

    @Override
    public final void close() {
    }

    @Override
    public final InputStreamHandle openStream(FsPath path) {
        return this.delegate.openStream(path);
    }

    @Override
    public final FileAttributes readAttributes(FsPath file) {
        FileAttributes attrs = this.delegate.readAttributes(file);
        if (attrs == null) {
            return null;
        }
        // A target that is not an FsPath makes this cast throw; with no target, the delegate's
        // record is returned as it is.
        FsPath target = (FsPath) attrs.symbolicTarget;
        if (target == null) {
            return attrs;
        }
        boolean regularFile = attrs.isRegularFile;
        boolean directory = attrs.isDirectory;
        Long size = (Long) attrs.size;
        Long creationTime = (Long) attrs.creationTime;
        Long lastAccessTime = (Long) attrs.lastAccessTime;
        Long lastModifiedTime = (Long) attrs.lastModifiedTime;
        Map extraAttributes = (Map) attrs.extraAttributes;
        // Every field is carried over unchanged; the new record differs only in holding the target
        // as an FsPath.
        return new FileAttributes(regularFile, directory, target, size, creationTime, lastAccessTime,
                lastModifiedTime, extraAttributes);
    }

    // Opens the file in append mode
    public final b16 newOutputStream(FsPath file) {
        try {
            File target = file.toFile();
            FileOutputStream stream = new FileOutputStream(target, true);
            return new FileStreamSink(stream, new StreamTimeout());
        } catch (Throwable thrown) {
            // Checked failures such as FileNotFoundException are rethrown unchanged, without being
            // declared on the method.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final FileStoreInfo getFileStore(FsPath path) {
        return this.delegate.getFileStore(path);
    }

    @Override
    public final String toString() {
        Class type = getClass();
        return ClassRefs.INSTANCE.classRefOf(type).simpleName() + "(" + this.delegate + ")";
    }

    public DelegatingFileSystemProvider(e93 delegate) {
        super();
        this.delegate = delegate;
    }

    /**
     * The unchecked cast to T lets any Throwable leave a method that declares no checked
     * exceptions; nothing is ever returned, and the RuntimeException return type only lets callers
     * write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
