/*
 * Value object pairing a library name with a version string, compared and hashed by both fields.
 */
package unnamed;

public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    /**
     * Returns a new {@link LibraryVersion}.
     *
     * @param libraryName the name of the library.
     * @param version     the version of the library.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is reported through BindingLog, and then throw null raises a
        // NullPointerException, so no instance ever holds a null version.
        if (version != null) {
            this.version = version;
        } else {
            BindingLog.reportNull("Null version");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            return obj instanceof LibraryVersion &&
                    libraryName.equals(((LibraryVersion) obj).libraryName) &&
                    version.equals(((LibraryVersion) obj).version);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with 1000003 before XOR-ing in the version hash, using the same two
        // fields that equals compares.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return Helpers.finish(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
