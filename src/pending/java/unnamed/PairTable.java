/*
 * Builds five shared MixedRoleHolder constants once at class load, each joining a PropertyMerger
 * and a PropertyMerger2 with role byte 22.
 */
package unnamed;

public abstract class PairTable {
    public static final MixedRoleHolder pairOne;
    public static final MixedRoleHolder pairTwo;
    public static final MixedRoleHolder pairThree;
    public static final MixedRoleHolder pairFour;
    public static final MixedRoleHolder pairFive;

    static {
        // The kinds step together: PropertyMerger kinds 20 to 24 pair with PropertyMerger2 kinds 6
        // to 10, so pairOne gets 20 and 6 and pairFive gets 24 and 10.
        PropertyMerger merger1 = new PropertyMerger((byte) 20);
        PropertyMerger2 merger2 = new PropertyMerger2((byte) 6);
        pairOne = new MixedRoleHolder(merger1, merger2, (byte) 22);
        PropertyMerger merger3 = new PropertyMerger((byte) 21);
        PropertyMerger2 merger4 = new PropertyMerger2((byte) 7);
        pairTwo = new MixedRoleHolder(merger3, merger4, (byte) 22);
        PropertyMerger merger5 = new PropertyMerger((byte) 22);
        PropertyMerger2 merger6 = new PropertyMerger2((byte) 8);
        pairThree = new MixedRoleHolder(merger5, merger6, (byte) 22);
        PropertyMerger merger7 = new PropertyMerger((byte) 23);
        PropertyMerger2 merger8 = new PropertyMerger2((byte) 9);
        pairFour = new MixedRoleHolder(merger7, merger8, (byte) 22);
        PropertyMerger merger9 = new PropertyMerger((byte) 24);
        PropertyMerger2 merger10 = new PropertyMerger2((byte) 10);
        pairFive = new MixedRoleHolder(merger9, merger10, (byte) 22);
    }
}
