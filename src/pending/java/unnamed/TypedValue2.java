/*
 * Wraps a name and returns the fixed constant 1852994675 from a().
 */
package unnamed;

public final class TypedValue2 implements ws7 {
    public final String name;

    public TypedValue2(String name) {
        this.name = name;
    }

    @Override
    public final int a() {
        return 1852994675;
    }
}
