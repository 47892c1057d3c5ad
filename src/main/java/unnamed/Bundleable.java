/*
 * Wraps one ClipContent and forwards toString to it, so toString throws NullPointerException when
 * the value is null.
 */
package unnamed;

public final class Bundleable {
    public final ClipContent value;

    public Bundleable(ClipContent value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
