/*
 * Bundles an id, name and tag set in final fields; the given set is stored uncopied.
 */
package unnamed;

import java.util.HashSet;

public final class TaggedRecord {
    public final Long id;
    public final String name;
    public final HashSet tags;
    public TaggedRecord(final Long id, final String name, final HashSet tags) {
        this.id = id;
        this.name = name;
        this.tags = tags;
    }
}
