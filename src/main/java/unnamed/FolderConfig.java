package unnamed;

/** How a store's folders are set up. */
public enum FolderConfig {
    DEFAULT
}
