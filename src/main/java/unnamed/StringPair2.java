/*
 * Mutable holder for two strings, both null until assigned.
 */
package unnamed;

public final class StringPair2 {

    public String first;
    public String second;

}
