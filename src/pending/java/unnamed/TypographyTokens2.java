/*
 * Defines thirty typography blocks, each a font family, size, line height, letter spacing and
 * weight, all set once by the static initializer. Every block uses the sans-serif family, reached
 * by copying the previous block's family. Sizes and fractional spacings go through doubleToFixed
 * and line heights through intToFixed, each giving a packed long; block 4 alone derives a negative
 * spacing by unpacking, negating and repacking. Weights come from three TypefaceTokens values,
 * mostly by copying an earlier block's weight field.
 */
package unnamed;

public abstract class TypographyTokens2 {
    /**
     * Fields come in blocks of five sharing a number suffix, and one block describes one style, so
     * fontSize7, lineHeight7 and textStyle7 belong together; the textStyle fields hold FontWeight
     * values, not full styles.
     */
    public static final FontFamilyWrapper fontFamily1;
    /**
     * Sizes are packed longs made by JsonUtils.doubleToFixed from whole-number doubles such as
     * 24.0; being final statics, they are assigned only in the static block below.
     */
    public static final long fontSize1;
    /**
     * Line heights are packed longs made by JsonUtils.intToFixed from ints, such as 16 for block
     * 1.
     */
    public static final long lineHeight1;
    /**
     * Letter spacings are packed longs; fractional ones such as 0.5 use doubleToFixed, while the
     * zero spacings use either doubleToFixed(0.0) or intToFixed(0) depending on the block.
     */
    public static final long letterSpacing1;
    /**
     * Weights are shared FontWeight objects from TypefaceTokens, so blocks with the same weight
     * hold the very same instance.
     */
    public static final FontWeight textStyle1;
    public static final FontFamilyWrapper fontFamily2;
    public static final long fontSize2;
    public static final long lineHeight2;
    public static final long letterSpacing2;
    public static final FontWeight textStyle2;
    public static final FontFamilyWrapper fontFamily3;
    public static final long fontSize3;
    public static final long lineHeight3;
    public static final long letterSpacing3;
    public static final FontWeight textStyle3;
    public static final FontFamilyWrapper fontFamily4;
    public static final long fontSize4;
    public static final long lineHeight4;
    public static final long letterSpacing4;
    public static final FontWeight textStyle4;
    /**
     * Blocks 4 to 9 form one descending size series, from 64 down to 32, with all but block 4 at
     * zero spacing.
     */
    public static final FontFamilyWrapper fontFamily5;
    public static final long fontSize5;
    public static final long lineHeight5;
    public static final long letterSpacing5;
    public static final FontWeight textStyle5;
    public static final FontFamilyWrapper fontFamily6;
    public static final long fontSize6;
    public static final long lineHeight6;
    public static final long letterSpacing6;
    public static final FontWeight textStyle6;
    public static final FontFamilyWrapper fontFamily7;
    public static final long fontSize7;
    public static final long lineHeight7;
    public static final long letterSpacing7;
    public static final FontWeight textStyle7;
    public static final FontFamilyWrapper fontFamily8;
    public static final long fontSize8;
    public static final long lineHeight8;
    public static final long letterSpacing8;
    public static final FontWeight textStyle8;
    public static final FontFamilyWrapper fontFamily9;
    public static final long fontSize9;
    public static final long lineHeight9;
    public static final long letterSpacing9;
    public static final FontWeight textStyle9;
    /**
     * Block 10 opens a run of three blocks on the secondary weight; block 25 later repeats its
     * numbers with the primary weight.
     */
    public static final FontFamilyWrapper fontFamily10;
    public static final long fontSize10;
    public static final long lineHeight10;
    public static final long letterSpacing10;
    public static final FontWeight textStyle10;
    public static final FontFamilyWrapper fontFamily11;
    public static final long fontSize11;
    public static final long lineHeight11;
    public static final long letterSpacing11;
    public static final FontWeight textStyle11;
    public static final FontFamilyWrapper fontFamily12;
    public static final long fontSize12;
    public static final long lineHeight12;
    public static final long letterSpacing12;
    public static final FontWeight textStyle12;
    public static final FontFamilyWrapper fontFamily13;
    public static final long fontSize13;
    public static final long lineHeight13;
    public static final long letterSpacing13;
    public static final FontWeight textStyle13;
    public static final FontFamilyWrapper fontFamily14;
    public static final long fontSize14;
    public static final long lineHeight14;
    public static final long letterSpacing14;
    public static final FontWeight textStyle14;
    public static final FontFamilyWrapper fontFamily15;
    public static final long fontSize15;
    public static final long lineHeight15;
    public static final long letterSpacing15;
    public static final FontWeight textStyle15;
    public static final FontFamilyWrapper fontFamily16;
    public static final long fontSize16;
    public static final long lineHeight16;
    public static final long letterSpacing16;
    public static final FontWeight textStyle16;
    public static final FontFamilyWrapper fontFamily17;
    public static final long fontSize17;
    public static final long lineHeight17;
    public static final long letterSpacing17;
    public static final FontWeight textStyle17;
    public static final FontFamilyWrapper fontFamily18;
    public static final long fontSize18;
    public static final long lineHeight18;
    public static final long letterSpacing18;
    public static final FontWeight textStyle18;
    /**
     * Block 19 opens a run of six blocks that repeat the sizes and line heights of blocks 4 to 9.
     */
    public static final FontFamilyWrapper fontFamily19;
    public static final long fontSize19;
    public static final long lineHeight19;
    public static final long letterSpacing19;
    public static final FontWeight textStyle19;
    public static final FontFamilyWrapper fontFamily20;
    public static final long fontSize20;
    public static final long lineHeight20;
    public static final long letterSpacing20;
    public static final FontWeight textStyle20;
    public static final FontFamilyWrapper fontFamily21;
    public static final long fontSize21;
    public static final long lineHeight21;
    public static final long letterSpacing21;
    public static final FontWeight textStyle21;
    public static final FontFamilyWrapper fontFamily22;
    public static final long fontSize22;
    public static final long lineHeight22;
    public static final long letterSpacing22;
    public static final FontWeight textStyle22;
    public static final FontFamilyWrapper fontFamily23;
    public static final long fontSize23;
    public static final long lineHeight23;
    public static final long letterSpacing23;
    public static final FontWeight textStyle23;
    public static final FontFamilyWrapper fontFamily24;
    public static final long fontSize24;
    public static final long lineHeight24;
    public static final long letterSpacing24;
    public static final FontWeight textStyle24;
    /**
     * Blocks 25 to 30 close the table, mixing the primary weight with one block on the secondary
     * weight.
     */
    public static final FontFamilyWrapper fontFamily25;
    public static final long fontSize25;
    public static final long lineHeight25;
    public static final long letterSpacing25;
    public static final FontWeight textStyle25;
    public static final FontFamilyWrapper fontFamily26;
    public static final long fontSize26;
    public static final long lineHeight26;
    public static final long letterSpacing26;
    public static final FontWeight textStyle26;
    public static final FontFamilyWrapper fontFamily27;
    public static final long fontSize27;
    public static final long lineHeight27;
    public static final long letterSpacing27;
    public static final FontWeight textStyle27;
    public static final FontFamilyWrapper fontFamily28;
    public static final long fontSize28;
    public static final long lineHeight28;
    public static final long letterSpacing28;
    public static final FontWeight textStyle28;
    public static final FontFamilyWrapper fontFamily29;
    public static final long fontSize29;
    public static final long lineHeight29;
    public static final long letterSpacing29;
    public static final FontWeight textStyle29;
    public static final FontFamilyWrapper fontFamily30;
    public static final long fontSize30;
    public static final long lineHeight30;
    public static final long letterSpacing30;
    public static final FontWeight textStyle30;

    static {
        FontWeight primaryWeight = TypefaceTokens.primary;
        // Block 1 sets the family directly and every later block copies its predecessor, so all
        // thirty share the same sans-serif object and changing this line changes them all.
        fontFamily1 = FontFamilyDefaults.sansSerif;
        // Block 1 is size 24.0, line height 16, spacing 0.5 and the tertiary weight.
        fontSize1 = JsonUtils.doubleToFixed(24.0d);
        lineHeight1 = JsonUtils.intToFixed(16);
        letterSpacing1 = JsonUtils.doubleToFixed(0.5d);
        // Blocks 1 to 9 share the tertiary weight through the chain textStyle2 = textStyle1,
        // textStyle3 = textStyle2 and so on.
        textStyle1 = TypefaceTokens.tertiary;
        // Each assignment in these chains reads a field set just above it, so the order of these
        // lines must be kept; moving a copy above its source would read an unassigned field.
        fontFamily2 = fontFamily1;
        fontSize2 = JsonUtils.doubleToFixed(20.0d);
        lineHeight2 = JsonUtils.intToFixed(14);
        letterSpacing2 = JsonUtils.doubleToFixed(0.2d);
        textStyle2 = textStyle1;
        fontFamily3 = fontFamily2;
        fontSize3 = JsonUtils.doubleToFixed(16.0d);
        lineHeight3 = JsonUtils.intToFixed(12);
        letterSpacing3 = JsonUtils.doubleToFixed(0.4d);
        textStyle3 = textStyle2;
        fontFamily4 = fontFamily3;
        // Blocks 4 to 9 run sizes 64, 52, 44, 40, 36, 32 with line heights 57, 45, 36, 32, 28, 24,
        // and blocks 19 to 24 repeat the same pairs.
        fontSize4 = JsonUtils.doubleToFixed(64.0d);
        lineHeight4 = JsonUtils.intToFixed(57);
        // Block 4's spacing starts as positive 0.2 and becomes -0.2 in the steps below.
        long spacing = JsonUtils.doubleToFixed(0.2d);
        TextUnitType[] types = TextUnitHelper.TYPES;
        // negated spacing keeps the unit type bits of the original value
        long typeBits = spacing & 0xff00000000L;
        // Zero type bits mean the value has no unit, and Checks.fail is called with the message
        // before any repacking.
        if (typeBits == 0L) {
            Checks.fail("Cannot perform operation for Unspecified type.");
        }
        // TextUnitHelper.getValue pulls out the numeric part, which is negated and packed again
        // with the original type bits, so 0.2 in a given unit becomes -0.2 in that same unit.
        letterSpacing4 = JsonUtils.packWithType(-TextUnitHelper.getValue(spacing), typeBits);
        textStyle4 = textStyle3;
        fontFamily5 = fontFamily4;
        fontSize5 = JsonUtils.doubleToFixed(52.0d);
        lineHeight5 = JsonUtils.intToFixed(45);
        // Blocks 5 to 9 use zero spacing built from the double 0.0.
        letterSpacing5 = JsonUtils.doubleToFixed(0.0d);
        textStyle5 = textStyle4;
        fontFamily6 = fontFamily5;
        fontSize6 = JsonUtils.doubleToFixed(44.0d);
        lineHeight6 = JsonUtils.intToFixed(36);
        letterSpacing6 = JsonUtils.doubleToFixed(0.0d);
        textStyle6 = textStyle5;
        fontFamily7 = fontFamily6;
        fontSize7 = JsonUtils.doubleToFixed(40.0d);
        lineHeight7 = JsonUtils.intToFixed(32);
        letterSpacing7 = JsonUtils.doubleToFixed(0.0d);
        textStyle7 = textStyle6;
        fontFamily8 = fontFamily7;
        fontSize8 = JsonUtils.doubleToFixed(36.0d);
        lineHeight8 = JsonUtils.intToFixed(28);
        letterSpacing8 = JsonUtils.doubleToFixed(0.0d);
        textStyle8 = textStyle7;
        fontFamily9 = fontFamily8;
        fontSize9 = JsonUtils.doubleToFixed(32.0d);
        lineHeight9 = JsonUtils.intToFixed(24);
        letterSpacing9 = JsonUtils.doubleToFixed(0.0d);
        textStyle9 = textStyle8;
        fontFamily10 = fontFamily9;
        fontSize10 = JsonUtils.doubleToFixed(20.0d);
        lineHeight10 = JsonUtils.intToFixed(14);
        // Blocks 10 to 12 have sizes 20, 16, 16, line heights 14, 12, 11 and spacings 0.1, 0.5,
        // 0.5.
        letterSpacing10 = JsonUtils.doubleToFixed(0.1d);
        // The weight switches to secondary here, and blocks 11 and 12 copy it.
        textStyle10 = TypefaceTokens.secondary;
        fontFamily11 = fontFamily10;
        fontSize11 = JsonUtils.doubleToFixed(16.0d);
        lineHeight11 = JsonUtils.intToFixed(12);
        letterSpacing11 = JsonUtils.doubleToFixed(0.5d);
        textStyle11 = textStyle10;
        fontFamily12 = fontFamily11;
        fontSize12 = JsonUtils.doubleToFixed(16.0d);
        lineHeight12 = JsonUtils.intToFixed(11);
        letterSpacing12 = JsonUtils.doubleToFixed(0.5d);
        textStyle12 = textStyle11;
        fontFamily13 = fontFamily12;
        fontSize13 = JsonUtils.doubleToFixed(28.0d);
        lineHeight13 = JsonUtils.intToFixed(22);
        letterSpacing13 = JsonUtils.doubleToFixed(0.0d);
        // Block 13 goes back to the tertiary weight by copying textStyle9 rather than its
        // neighbour; its size is 28, line height 22 and spacing zero.
        textStyle13 = textStyle9;
        fontFamily14 = fontFamily13;
        fontSize14 = JsonUtils.doubleToFixed(24.0d);
        lineHeight14 = JsonUtils.intToFixed(16);
        letterSpacing14 = JsonUtils.doubleToFixed(0.2d);
        // Block 14 takes the secondary weight from textStyle12 and blocks 15 to 24 chain from it,
        // so all eleven share that weight.
        textStyle14 = textStyle12;
        fontFamily15 = fontFamily14;
        fontSize15 = JsonUtils.doubleToFixed(20.0d);
        lineHeight15 = JsonUtils.intToFixed(14);
        letterSpacing15 = JsonUtils.doubleToFixed(0.1d);
        textStyle15 = textStyle14;
        fontFamily16 = fontFamily15;
        // Blocks 16 to 18 reuse the size and line-height pairs of blocks 1 to 3 (24/16, 20/14,
        // 16/12) with the secondary weight and spacings 0.15, 0.25 and 0.4.
        fontSize16 = JsonUtils.doubleToFixed(24.0d);
        lineHeight16 = JsonUtils.intToFixed(16);
        letterSpacing16 = JsonUtils.doubleToFixed(0.15d);
        textStyle16 = textStyle15;
        fontFamily17 = fontFamily16;
        fontSize17 = JsonUtils.doubleToFixed(20.0d);
        lineHeight17 = JsonUtils.intToFixed(14);
        letterSpacing17 = JsonUtils.doubleToFixed(0.25d);
        textStyle17 = textStyle16;
        fontFamily18 = fontFamily17;
        fontSize18 = JsonUtils.doubleToFixed(16.0d);
        lineHeight18 = JsonUtils.intToFixed(12);
        letterSpacing18 = JsonUtils.doubleToFixed(0.4d);
        textStyle18 = textStyle17;
        fontFamily19 = fontFamily18;
        fontSize19 = JsonUtils.doubleToFixed(64.0d);
        lineHeight19 = JsonUtils.intToFixed(57);
        // Blocks 19 to 24 build their zero spacing with intToFixed(0); block 19 differs from block
        // 4 in spacing (zero against -0.2) and in weight.
        letterSpacing19 = JsonUtils.intToFixed(0);
        textStyle19 = textStyle18;
        fontFamily20 = fontFamily19;
        fontSize20 = JsonUtils.doubleToFixed(52.0d);
        lineHeight20 = JsonUtils.intToFixed(45);
        letterSpacing20 = JsonUtils.intToFixed(0);
        textStyle20 = textStyle19;
        fontFamily21 = fontFamily20;
        fontSize21 = JsonUtils.doubleToFixed(44.0d);
        lineHeight21 = JsonUtils.intToFixed(36);
        letterSpacing21 = JsonUtils.intToFixed(0);
        textStyle21 = textStyle20;
        fontFamily22 = fontFamily21;
        fontSize22 = JsonUtils.doubleToFixed(40.0d);
        lineHeight22 = JsonUtils.intToFixed(32);
        letterSpacing22 = JsonUtils.intToFixed(0);
        textStyle22 = textStyle21;
        fontFamily23 = fontFamily22;
        fontSize23 = JsonUtils.doubleToFixed(36.0d);
        lineHeight23 = JsonUtils.intToFixed(28);
        letterSpacing23 = JsonUtils.intToFixed(0);
        textStyle23 = textStyle22;
        fontFamily24 = fontFamily23;
        fontSize24 = JsonUtils.doubleToFixed(32.0d);
        lineHeight24 = JsonUtils.intToFixed(24);
        letterSpacing24 = JsonUtils.intToFixed(0);
        textStyle24 = textStyle23;
        fontFamily25 = fontFamily24;
        fontSize25 = JsonUtils.doubleToFixed(20.0d);
        lineHeight25 = JsonUtils.intToFixed(14);
        // Blocks 25 to 27 copy the size, line height and spacing of blocks 10 to 12, so only the
        // weight tells them apart.
        letterSpacing25 = JsonUtils.doubleToFixed(0.1d);
        // The primary weight appears here for the first time; blocks 26 and 27 copy it.
        textStyle25 = TypefaceTokens.primary;
        fontFamily26 = fontFamily25;
        fontSize26 = JsonUtils.doubleToFixed(16.0d);
        lineHeight26 = JsonUtils.intToFixed(12);
        letterSpacing26 = JsonUtils.doubleToFixed(0.5d);
        textStyle26 = textStyle25;
        fontFamily27 = fontFamily26;
        fontSize27 = JsonUtils.doubleToFixed(16.0d);
        lineHeight27 = JsonUtils.intToFixed(11);
        letterSpacing27 = JsonUtils.doubleToFixed(0.5d);
        textStyle27 = textStyle26;
        fontFamily28 = fontFamily27;
        fontSize28 = JsonUtils.doubleToFixed(28.0d);
        lineHeight28 = JsonUtils.intToFixed(22);
        letterSpacing28 = JsonUtils.intToFixed(0);
        // Block 28 copies textStyle24 and so gets the secondary weight, not block 27's primary;
        // its size 28 and line height 22 match block 13, with intToFixed(0) spacing.
        textStyle28 = textStyle24;
        fontFamily29 = fontFamily28;
        fontSize29 = JsonUtils.doubleToFixed(24.0d);
        lineHeight29 = JsonUtils.intToFixed(16);
        letterSpacing29 = JsonUtils.doubleToFixed(0.15d);
        // Blocks 29 and 30 return to the primary weight by copying textStyle27; their sizes and
        // line heights match blocks 14 and 15, and block 29 uses spacing 0.15 where block 14 uses
        // 0.2.
        textStyle29 = textStyle27;
        fontFamily30 = fontFamily29;
        fontSize30 = JsonUtils.doubleToFixed(20.0d);
        lineHeight30 = JsonUtils.intToFixed(14);
        letterSpacing30 = JsonUtils.doubleToFixed(0.1d);
        // With this assignment all 150 fields, thirty blocks of five, have each been set exactly
        // once.
        textStyle30 = textStyle29;
    }
}
