package unnamed;

public abstract class BaseFlags {

    public static final int baseValue;

    static {
        // Always 0, assigned once when the class initializes.
        baseValue = 0;
        // Touches the class loader during static initialization
        BaseFlags.class.getClassLoader();
    }

}
