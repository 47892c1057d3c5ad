/*
 * Mutable holder for a single text string, null until assigned.
 */
package unnamed;

public final class Label {
    public String text;
}
