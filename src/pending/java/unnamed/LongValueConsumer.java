/*
 * A callback that receives a long value and a ParsableBytes in one call.
 */
package unnamed;

public interface LongValueConsumer {
    void accept(long value, ParsableBytes bytes);
}
