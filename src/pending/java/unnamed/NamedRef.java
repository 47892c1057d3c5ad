/*
 * Pairs an owner FqName with a base name; forIndex appends the decimal index, so name "p" and
 * index 2 give Name.of("p2").
 */
package unnamed;

public abstract class NamedRef {

    public final FqName owner;
    public final String name;

    public NamedRef(FqName packageName, String artifactIdPrefix) {
        owner = packageName;
        name = artifactIdPrefix;
    }

    public final Name forIndex(int index) {
        return Name.of(name + index);
    }

    @Override
    public final String toString() {
        return Helpers.appendStringThenChar(new StringBuilder().append(owner).append('.'), name, 'N');
    }
}
