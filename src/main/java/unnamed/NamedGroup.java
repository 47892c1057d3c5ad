/*
 * Holds a name, a label, an integer code and a set of members, all set once by the constructor in
 * final fields.
 */
package unnamed;

import java.util.Set;

public final class NamedGroup {
    public final int code;
    public final String label;
    public final Set members;
    public final String name;

    public NamedGroup(String name, int code, String label, Set members) {
        this.code = code;
        this.name = name;
        this.label = label;
        this.members = members;
    }
}
