/*
 * File system wrapper that creates the parent directories of a file before opening a sink on it,
 * so writes to new nested paths do not fail for a missing directory.
 */
package unnamed;

public final class LayerChainWrapper extends DelegatingFileSystemProvider {

    public LayerChainWrapper(JvmSystemFileSystem fileSystem) {
        super(fileSystem);
    }

    @Override
    public final ByteSink sink(FilePath javaFile, boolean append) {
        FilePath parentFile = javaFile.parent();
        // A path with no parent, such as a root, goes straight to the delegate.
        if (parentFile != null) {
            createDirectories(parentFile);
        }
        return this.delegate.sink(javaFile, append);
    }
}
