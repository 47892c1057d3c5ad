/*
 * An Accessor and ContentHolder that also reports its SourceScope.
 */
package unnamed;

public interface ScopedSource extends Accessor, ContentHolder {
    SourceScope getScope();
}
