/*
 * Holds a name together with integer start and end values, all fixed at construction.
 */
package unnamed;

public final class NamedRange {

    public final int start;
    public final int end;
    public final String name;

    public NamedRange(String name, int start, int end) {
        this.start = start;
        this.end = end;
        this.name = name;
    }
}
