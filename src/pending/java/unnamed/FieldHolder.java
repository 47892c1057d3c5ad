/*
 * Abstract base that keeps one Name, given at construction, for subclasses.
 */
package unnamed;

public abstract class FieldHolder {
    public final Name source;

    public FieldHolder(Name source) {
        this.source = source;
    }
}
