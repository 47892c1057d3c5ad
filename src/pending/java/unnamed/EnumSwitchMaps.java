/*
 * Two int tables sized to the value counts of EnumHelper.values(6) and ItemState and filled once
 * when the class loads: slots 1 and up hold their own index, and slot 0 stays 0.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] typeOrdinals = new int[EnumHelper.values(6).length];
    public static final int[] itemStateOrdinals;

    static {
        try {
            typeOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        itemStateOrdinals = new int[ItemState.values().length];
        try {
            itemStateOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateOrdinals[4] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
