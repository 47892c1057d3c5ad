/*
 * Compares source's index with its count. Kind 0 returns whether index is below count; any other
 * kind returns whether index is above zero. Example: index 2 of count 3 gives true for both.
 */
package unnamed;

public final class ValueSupplier4 implements Callback {

    public final byte kind;
    public final ItemCounter source;

    public ValueSupplier4(ItemCounter source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        boolean result = false;
        switch (kind) {
            case 0:
                result = source.index.getIntValue() < source.count.getIntValue();
                break;

            default:
                result = source.index.getIntValue() > 0;
                break;
        }

        return result;
    }
}
