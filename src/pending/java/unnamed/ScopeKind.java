/*
 * Three scope kinds, each with a byte code of 0, 1 or 2 that getValue widens to int.
 */
package unnamed;

public enum ScopeKind implements HasValue {
    CLASS(0),
    PACKAGE(1),
    LOCAL(2);

    public final byte value;

    ScopeKind(int value) {
        this.value = (byte) value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
