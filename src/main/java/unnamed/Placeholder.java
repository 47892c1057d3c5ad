/*
 * Stateless class exposed as a single shared instance.
 */
package unnamed;

public final class Placeholder {
    public static final Placeholder instance = new Placeholder();
}
