/*
 * Maps an integer offset forward and back between two numbering schemes.
 */
package unnamed;

public interface OffsetMapping {
    public int mapForward(int offset);
    public int mapBackward(int offset);
}
