/*
 * Three script modes, each printing as its lowercase value string.
 */
package unnamed;

public enum ScriptMode {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    ScriptMode(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
