package unnamed;

/** Where a layer's tiles are stored. */
public enum StorageType {
    FileSystem
}
