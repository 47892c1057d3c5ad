/*
 * Plain mutable holder for two int fields and two boolean fields, with no logic.
 */
package unnamed;

public final class ParseFlags {
    public int first;
    public int second;
    public boolean third;
    public boolean fourth;
}
