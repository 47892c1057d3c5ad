/*
 * Publishes seventeen long constants, each copied once from a Palette color when the class is
 * initialized. Every key therefore holds the value its Palette source had at that moment. The
 * class is abstract and has no members besides these fields and the static block, so it serves
 * only as a holder of values.
 */
package unnamed;

public abstract class PropertyKeys {

    public static final long KEY_01;
    public static final long KEY_02;
    public static final long KEY_03;
    public static final long KEY_04;
    public static final long KEY_05;
    public static final long KEY_06;
    public static final long KEY_07;
    public static final long KEY_08;
    public static final long KEY_09;
    public static final long KEY_10;
    public static final long KEY_11;
    public static final long KEY_12;
    public static final long KEY_13;
    public static final long KEY_14;
    public static final long KEY_15;
    public static final long KEY_16;
    public static final long KEY_17;

    static {
        long color01 = Palette.COLOR_01;
        // KEY_01 through KEY_10 take Palette colors 02, 03, 07, 08, 11, 12, 15, 16, 20 and 21, in
        // that order.
        KEY_01 = Palette.COLOR_02;
        KEY_02 = Palette.COLOR_03;
        long color04 = Palette.COLOR_04;
        long color05 = Palette.COLOR_05;
        long color06 = Palette.COLOR_06;
        KEY_03 = Palette.COLOR_07;
        KEY_04 = Palette.COLOR_08;
        long color09 = Palette.COLOR_09;
        long color10 = Palette.COLOR_10;
        KEY_05 = Palette.COLOR_11;
        KEY_06 = Palette.COLOR_12;
        long color13 = Palette.COLOR_13;
        long color14 = Palette.COLOR_14;
        KEY_07 = Palette.COLOR_15;
        KEY_08 = Palette.COLOR_16;
        long color17 = Palette.COLOR_17;
        long color18 = Palette.COLOR_18;
        long color19 = Palette.COLOR_19;
        KEY_09 = Palette.COLOR_20;
        KEY_10 = Palette.COLOR_21;
        long color22 = Palette.COLOR_22;
        long color23 = Palette.COLOR_23;
        long color24 = Palette.COLOR_24;
        // The later keys don't follow Palette order: KEY_11 gets COLOR_10, KEY_12 COLOR_24, KEY_13
        // COLOR_25, KEY_14 COLOR_14 and KEY_15 COLOR_26.
        KEY_11 = color10;
        KEY_12 = color24;
        KEY_13 = Palette.COLOR_25;
        long color26 = Palette.COLOR_26;
        KEY_14 = color14;
        KEY_15 = color26;
        long color27 = Palette.COLOR_27;
        long color28 = Palette.COLOR_28;
        long color29 = Palette.COLOR_29;
        long color30 = Palette.COLOR_30;
        long color31 = Palette.COLOR_31;
        long color32 = Palette.COLOR_32;
        long color33 = Palette.COLOR_33;
        // KEY_16 reuses COLOR_19, and KEY_17 takes COLOR_33, the highest Palette index read here.
        KEY_16 = color19;
        KEY_17 = color33;
    }

}
