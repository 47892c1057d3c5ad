/*
 * Immutable record of a version mismatch: the actual version, optional compiler and language
 * versions, the expected version and a file path. toString, equals and hashCode each go field by
 * field.
 */
package unnamed;

public final class IncompatibleVersionErrorData {
    public IncompatibleVersionErrorData(Object actualVersion, VersionHolder compilerVersion,
                                        VersionHolder languageVersion, VersionHolder expectedVersion,
                                        String filePath) {
        this.actualVersion = actualVersion;
        this.compilerVersion = compilerVersion;
        this.languageVersion = languageVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
    }

    @Override
    public final String toString() {
        // The last call receives the file path and the closing parenthesis, giving
        // IncompatibleVersionErrorData(actualVersion=..., ..., filePath=...).
        return StringBuilders.appendAndClose(new StringBuilder("IncompatibleVersionErrorData(actualVersion=").append(this.actualVersion)
                .append(", compilerVersion=").append(this.compilerVersion).append(", languageVersion=").append(this.languageVersion)
                .append(", expectedVersion=").append(this.expectedVersion).append(", filePath="), this.filePath, ')');
    }

    @Override
    public final int hashCode() {
        // Fields are combined in declaration order with a multiplier of 31; the compiler and
        // language versions add 0 when null, and the other three are dereferenced directly.
        int result = this.actualVersion.hashCode() * 31;
        VersionHolder compiler = this.compilerVersion;
        result = (result + (compiler == null ? 0 : compiler.hashCode())) * 31;
        VersionHolder language = this.languageVersion;
        result = (result + (language != null ? language.hashCode() : 0)) * 31;
        result = (this.expectedVersion.hashCode() + result) * 31;
        return this.filePath.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IncompatibleVersionErrorData) {
                IncompatibleVersionErrorData otherData = (IncompatibleVersionErrorData) other;
                // Compiler and language versions are compared null-tolerantly through
                // Objects2.areEqual; the other fields use equals on this object's value.
                if (this.actualVersion.equals(otherData.actualVersion) && Objects2.areEqual(this.compilerVersion, otherData.compilerVersion) && Objects2.areEqual(this.languageVersion, otherData.languageVersion) && this.expectedVersion.equals(otherData.expectedVersion) && this.filePath.equals(otherData.filePath)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final Object actualVersion;

    public final VersionHolder compilerVersion;

    public final VersionHolder languageVersion;

    public final VersionHolder expectedVersion;

    public final String filePath;
}
