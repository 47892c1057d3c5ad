/*
 * Base for values computed from a count and density; size is one by default.
 */
package unnamed;

public abstract class Sized {

    public int getSize() {
        return 1;
    }

    public abstract int compute(int count, Density2 dp);
}
