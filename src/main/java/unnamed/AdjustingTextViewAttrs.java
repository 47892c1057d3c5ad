/*
 * Holds seven fixed arrays of resource attribute identifiers, each assigned once by the static
 * initializer when the class loads, plus ATTRS, which refers to the SpeedometerView styleable
 * array of the generated R class. The class is abstract and has only static fields, so callers
 * read the arrays directly.
 */
package unnamed;

public abstract class AdjustingTextViewAttrs {

    static {
        ATTRS_1 = new int[]{0x7f040638};
        ATTRS_2 = new int[]{0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8, 0x7f040320, 0x7f040639, 0x7f040641};
        ATTRS_3 = new int[]{0x7f0404b0};
        ATTRS_4 = new int[]{0x7f0401f8, 0x7f0401f9};
        ATTRS_5 = new int[]{0x7f040254, 0x7f040255, 0x7f040256};
        ATTRS_6 = new int[]{0x7f0402d4};
        ATTRS_7 = new int[]{0x7f04050d, 0x7f04050e, 0x7f04050f};
    }

    public static final int[] ATTRS_1;

    public static final int[] ATTRS_2;

    public static final int[] ATTRS_3;

    public static final int[] ATTRS_4;

    public static final int[] ATTRS_5;

    public static final int[] ATTRS_6;

    public static final int[] ATTRS_7;

    public static final int[] ATTRS = com.miberen.northamerica.free.R.styleable.SpeedometerView;
}
