/*
 * Holds fixed arrays of attribute ids, one public static constant per styleable group, inside an
 * abstract class with no methods that serves only as a namespace. Several arrays have no elements.
 * Within each non-empty array the ids rise strictly, so each id's position in its array is fixed
 * by the order written here.
 */
package unnamed;

// Styleable attribute id arrays
public abstract class AttrStyleables {
    /**
     * The final modifier fixes only each array reference; the elements remain writable, so every
     * reader sees any change made to them.
     */
    public static final int[] ATTRS_01 = {};
    public static final int[] ATTRS_02 = {2130969466, 2130969467, 2130969468};
    public static final int[] ATTRS_03 = {};
    public static final int[] ATTRS_04 = {};
    public static final int[] ATTRS_05 = {2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773,
            2130968774, 2130968775, 2130968776, 2130968777};
    public static final int[] ATTRS_06 = {};
    public static final int[] ATTRS_07 = {2130969395, 2130969396};
    public static final int[] ATTRS_08 = {2130968700, 2130968701};
    public static final int[] ATTRS_09 = {};
    /**
     * Its one id equals the first entry of ATTRS_08.
     */
    public static final int[] ATTRS_10 = {2130968700};
    public static final int[] ATTRS_11 = {2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969224, 2130969225};
    public static final int[] ATTRS_12 = {16843296, 16843916, 2130969075, 2130969855, 2130969856, 2130969857, 2130969858};
    public static final int[] ATTRS_13 = {};
    public static final int[] ATTRS_14 = {};
    public static final int[] ATTRS_15 = {};
    public static final int[] ATTRS_16 = {2130968757, 2130969780, 2130970175};
    public static final int[] ATTRS_17 = {2130969816, 2130969827};
    public static final int[] ATTRS_18 = {2130969011, 2130969919};
    public static final int[] ATTRS_19 = {16843958, 16844144, 16844159, 2130969237, 2130969474};
    /**
     * Shares its last two ids with ATTRS_19 and its first id with ATTRS_29.
     */
    public static final int[] ATTRS_20 = {16842804, 16844159, 2130969474};
    public static final int[] ATTRS_21 = {2130968709};
    /**
     * The run has a gap: 2130968983 is absent between the fifth and sixth entries.
     */
    public static final int[] ATTRS_22 = {2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968984, 2130968985,
            2130968986, 2130968987, 2130968988};
    public static final int[] ATTRS_23 = {};
    public static final int[] ATTRS_24 = {};
    public static final int[] ATTRS_25 = {16842754, 16842994, 16843087};
    /**
     * The ids are mostly consecutive, skipping 2130969974 and 2130969977.
     */
    public static final int[] ATTRS_26 = {2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958,
            2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967,
            2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969975, 2130969976, 2130969978,
            2130969979, 2130969980};
    public static final int[] ATTRS_27 = {2130970053};
    public static final int[] ATTRS_28 = {};
    public static final int[] ATTRS_29 = {16842804, 2130969108, 2130969109};
}
