/*
 * Contract for code that reads a source byte array and writes into a destination array.
 */
package unnamed;

public interface ByteArrayProcessor {
  void process(byte[] sourceArray, byte[] destArray);
}
