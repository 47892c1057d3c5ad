/*
 * Declares one operation that turns input bytes into output bytes under an integer mode.
 */
package unnamed;

public interface ByteTransform {
    byte[] process(int mode, byte[] input);
}
