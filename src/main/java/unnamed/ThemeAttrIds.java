/*
 * Holds fixed sets of integer ids as public static arrays, with no methods of its own. Every
 * non-empty set lists its ids in ascending order, and some ids appear in more than one set, such
 * as 16843126 in attrSet20 and attrSet23.
 */
package unnamed;

public abstract class ThemeAttrIds {
    /**
     * Several sets, like this one, are empty arrays rather than null, so readers get length 0.
     */
    public static final int[] attrSet1 = {};

    public static final int[] attrSet2 = {16842931};
    public static final int[] attrSet3 = {16843071};
    /**
     * The final modifier fixes only the reference; any code can still overwrite elements, and
     * every reader of the array would then see the change.
     */
    public static final int[] attrSet4 = {2130968665, 2130968672, 2130968840, 2130969268, 2130969934, 2130970116};
    public static final int[] attrSet5 = {};
    public static final int[] attrSet6 = {16843033, 2130969892, 2130970097, 2130970098};
    public static final int[] attrSet7 = {16843074, 2130970090, 2130970091, 2130970092};
    public static final int[] attrSet8 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] attrSet9 = {};
    public static final int[] attrSet10 = {};
    public static final int[] attrSet11 = {2130968632};
    public static final int[] attrSet12 = {16843016, 2130968782, 2130968783, 2130968784};
    public static final int[] attrSet13 = {16843015, 2130968746, 2130968757, 2130968758};
    public static final int[] attrSet14 = {};
    public static final int[] attrSet15 = {};
    public static final int[] attrSet16 = {16843436, 16843437};
    public static final int[] attrSet17 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrSet18 = {};
    public static final int[] attrSet19 = {};
    public static final int[] attrSet20 = {16843126, 16843465, 2130969695};
    public static final int[] attrSet21 = {2130969698, 2130969705};
    public static final int[] attrSet22 = {};
    public static final int[] attrSet23 = {16842930, 16843126, 16843131, 16843362, 2130969732};
    public static final int[] attrSet24 = {};
    public static final int[] attrSet25 = {};
    public static final int[] attrSet26 = {};
    public static final int[] attrSet27 = {16842752, 16842970, 2130969700, 2130969703, 2130970070};
    public static final int[] attrSet28 = {16842964, 2130968674, 2130968675};
    /**
     * 16842960 also appears in attrSet17.
     */
    public static final int[] attrSet29 = {16842960, 16842994, 16842995};
}
