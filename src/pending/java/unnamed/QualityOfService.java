/*
 * Three delivery guarantees, each exposing a fixed numeric code from 0 to 2 through getValue.
 */
package unnamed;

public enum QualityOfService implements ValueProvider {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    public final byte value;

    QualityOfService(int val) {
        this.value = (byte) val;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
