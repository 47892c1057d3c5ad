/*
 * Gathers many unrelated sort orders into one Comparator, chosen by the byte mode fixed at
 * construction. compare switches on mode and casts both arguments to the element type that mode
 * expects, so handing an instance the wrong kind of element throws ClassCastException. The public
 * constants cover modes 0 to 5 only; the other orders come from instances built with their own
 * mode, and any mode outside 0 to 28 uses the descending tile-cache order at the end. The static
 * classify ranks declarations for mode 2.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.WeakHashMap;

public final class OrderComparator implements Comparator {
    public static final OrderComparator HIERARCHY_ORDER = new OrderComparator((byte) 0);
    public static final OrderComparator Z_ORDER = new OrderComparator((byte) 1);
    public static final OrderComparator LAYOUT_ORDER = new OrderComparator((byte) 2);
    public static final OrderComparator SIZE_ORDER = new OrderComparator((byte) 3);
    public static final OrderComparator PADDING_ORDER = new OrderComparator((byte) 4);
    public static final OrderComparator NAME_ORDER = new OrderComparator((byte) 5);
    /**
     * Read on every compare call and never reassigned, so one instance keeps a single ordering for
     * its whole life.
     */
    public final byte mode;

    public OrderComparator(final byte mode) {
        this.mode = mode;
    }

    /**
     * Ranks a declaration by kind from 8 down to 0: enum entry 8, constructor 7, classifier 6
     * without a companion and 5 with one, object 4 or 3 on the same rule, abstract declaration 2,
     * package 1, anything else 0. The tests run in that order, so the enum-entry kind wins over
     * any instanceof match that would also apply.
     */
    public static int classify(final Declaration declaration) {
        if (declaration == null) {
            // A null argument goes to DescriptorChecks.reportNullParameter; if that returns, throw
            // null raises a NullPointerException.
            DescriptorChecks.reportNullParameter(36);
            throw null;
        }
        if (DescriptorChecks.hasKind(declaration, DescriptorKind.ENUM_ENTRY)) return 8;
        if (declaration instanceof ConstructorDeclaration) return 7;
        if (declaration instanceof ClassifierDeclaration) {
            return ((ClassifierDeclaration) declaration).getCompanion() == null ? 6 : 5;
        }
        if (declaration instanceof ObjectDeclaration) return ((ObjectDeclaration) declaration).getCompanion() == null ? 4 : 3;
        if (declaration instanceof AbstractDeclaration) return 2;
        if (declaration instanceof PackageDeclaration) return 1;
        return 0;
    }

    @Override public final int compare(final Object x, final Object z) {
        switch (mode) {
            // Mode 0: two nodes that both carry a focus modifier are ordered by the place order of
            // the first ancestors at which their root-first chains differ. A node with a modifier
            // sorts before one without, two nodes without one compare equal, and so do two whose
            // layout nodes are equal.
            case 0: {
                // order focus nodes by their position in the layout hierarchy
                final FocusNode a = (FocusNode) x;
                final FocusNode b = (FocusNode) z;
                if (FocusChecks.hasFocusModifier(a) && FocusChecks.hasFocusModifier(b)) {
                    HierarchyNode aOutputNode = FileExporter2.layoutNodeOf(a);
                    HierarchyNode bOutputNode = FileExporter2.layoutNodeOf(b);
                    if (!Objects2.areEqual(aOutputNode, bOutputNode)) {
                        // ancestor chains, root first
                        Object[] aChain = new HierarchyNode[16];
                        int aCount = 0;
                        // Each pass prepends the next ancestor by shifting the filled part one
                        // slot right, so when the loop ends index 0 holds the root and index
                        // aCount - 1 the node's own layout node. When full, the array grows to at
                        // least double: a depth of 17 grows 16 slots to 32.
                        for (; aOutputNode != null; aOutputNode = aOutputNode.getParent()) {
                            if (aChain.length < aCount + 1) {
                                final int length = aChain.length;
                                final Object[] grown = new Object[Math.max(aCount + 1, length << 1)];
                                System.arraycopy(aChain, 0, grown, 0, length);
                                aChain = grown;
                            }
                            if (aCount != 0) {
                                System.arraycopy(aChain, 0, aChain, 1, aCount);
                            }
                            aChain[0] = aOutputNode;
                            aCount++;
                        }
                        Object[] bChain = new HierarchyNode[16];
                        int bCount = 0;
                        // Builds b's chain by the same prepend-and-grow rule, root first.
                        for (; bOutputNode != null; bOutputNode = bOutputNode.getParent()) {
                            if (bChain.length < bCount + 1) {
                                final int length = bChain.length;
                                final Object[] grown = new Object[Math.max(bCount + 1, length << 1)];
                                System.arraycopy(bChain, 0, grown, 0, length);
                                bChain = grown;
                            }
                            if (bCount != 0) {
                                System.arraycopy(bChain, 0, bChain, 1, bCount);
                            }
                            bChain[0] = bOutputNode;
                            bCount++;
                        }
                        // iterate over ancestors (from root down) until the chains differ
                        int lastMatchingIndex = Math.min(aCount - 1, bCount - 1);
                        for (int index = 0; index <= lastMatchingIndex; ++index) {
                            if (!Objects2.areEqual(aChain[index], bChain[index])) {
                                return Objects2.compare(((HierarchyNode) aChain[index]).getPlaceOrder(), ((HierarchyNode) bChain[index]).getPlaceOrder());
                            }
                        }
                        // Reached only when every compared index matched, meaning one chain is a
                        // prefix of the other; if report returns, the comparison ends with 0.
                        ErrorReporter.report("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else {
                    // Here at most one side has a modifier, and that side sorts first.
                    if (FocusChecks.hasFocusModifier(a)) return -1;
                    if (FocusChecks.hasFocusModifier(b)) return +1;
                }
                return 0;
            }
            case 1: {
                // sort by position: left, top, bottom, right
                final BoundsProvider a = (BoundsProvider) x;
                final BoundsProvider b = (BoundsProvider) z;
                final Bounds aBounds = a.getBounds();
                final Bounds bBounds = b.getBounds();
                // Mode 1: ties on left move on to top, then bottom, then right. Float.compare
                // sorts NaN after every number and -0.0 before 0.0, unlike the < operator.
                int comparedPosition = Float.compare(aBounds.left, bBounds.left);
                if (comparedPosition == 0) {
                    comparedPosition = Float.compare(aBounds.top, bBounds.top);
                    if (comparedPosition == 0) {
                        comparedPosition = Float.compare(aBounds.bottom, bBounds.bottom);
                        if (comparedPosition == 0) {
                            comparedPosition = Float.compare(aBounds.right, bBounds.right);
                        }
                    }
                }
                return comparedPosition;
            }
            case 2: {
                // reversed by declaration kind, then by name
                final Declaration a = (Declaration) x;
                final Declaration b = (Declaration) z;
                // b's rank minus a's puts higher ranks first: an enum entry (8) against a
                // constructor (7) gives -1, so the enum entry comes earlier. Ranks stay within 0
                // to 8, so the difference cannot overflow.
                final int comparedKind = classify(b) - classify(a);
                if (comparedKind != 0) {
                    return comparedKind;
                }
                // Two enum entries tie instead of comparing names, so under a stable sort they
                // keep the order they arrived in.
                if (DescriptorChecks.hasKind(a, DescriptorKind.ENUM_ENTRY) && DescriptorChecks.hasKind(b, DescriptorKind.ENUM_ENTRY)) {
                    return 0;
                }
                return a.getName().value.compareTo(b.getName().value);
            }
            case 3: {
                // descending level
                final HierarchyNode a = (HierarchyNode) x;
                final HierarchyNode b = (HierarchyNode) z;
                final int comparedLevel;
                // Mode 3: higher zIndex first; equal levels fall back to ascending hashCode so
                // distinct nodes rarely tie, though two nodes with equal hash codes still compare
                // 0.
                return (comparedLevel = Objects2.compare(b.zIndex, a.zIndex)) == 0 ? Objects2.compare(a.hashCode(), b.hashCode()) : comparedLevel;
            }
            case 4: {
                // sort by position: right (descending), top, bottom, left (descending)
                final BoundsProvider a = (BoundsProvider) x;
                final BoundsProvider b = (BoundsProvider) z;
                final Bounds aPadding = a.getBounds();
                final Bounds bPadding = b.getBounds();
                // Passing b before a in the right and left comparisons is what makes those keys
                // descending: a right of 10 for a and 20 for b gives +1, so b sorts first.
                int comparedPadding = Float.compare(bPadding.right, aPadding.right);
                if (comparedPadding == 0) {
                    comparedPadding = Float.compare(aPadding.top, bPadding.top);
                    if (comparedPadding == 0) {
                        comparedPadding = Float.compare(aPadding.bottom, bPadding.bottom);
                        if (comparedPadding == 0) {
                            comparedPadding = Float.compare(bPadding.left, aPadding.left);
                        }
                    }
                }
                return comparedPadding;
            }
            case 5: {
                // sort by top, then bottom
                final NamedValue a = (NamedValue) x;
                final NamedValue b = (NamedValue) z;
                final int comparedOrder;
                // Each NamedValue key must be a Bounds, or the cast throws; equal tops are split
                // by bottom only, so left and right never affect the order.
                return (comparedOrder = Float.compare(((Bounds) a.key).top, ((Bounds) b.key).top)) == 0 ? Float.compare(((Bounds) a.key).bottom, ((Bounds) b.key).bottom) : comparedOrder;
            }
            case 6: {
                // numeric order where possible, text order otherwise
                final String a = (String) x;
                final String b = (String) z;
                try {
                    // Both strings must parse for the numeric path; if either fails, the pair
                    // compares as text. So "10" against "9" gives 1, while "10" against "9a" falls
                    // back to text and gives a negative result.
                    return Integer.parseInt(a) - Integer.parseInt(b);
                } catch (NumberFormatException e) {
                    return a.compareTo(b);
                }
            }
            case 7: {
                final int[] a = (int[]) x;
                final int[] b = (int[]) z;
                // Mode 7 orders int arrays by their first element only; later elements never break
                // a tie, and an empty array throws ArrayIndexOutOfBoundsException.
                return a[0] - b[0];
            }
            case 8: {
                final RangeEntry a = (RangeEntry) x;
                final RangeEntry b = (RangeEntry) z;
                // Modes 8 and 9 apply the same ordering: RangeEntry start values compared through
                // ClassIdMapper.compare.
                return ClassIdMapper.compare(a.start, b.start);
            }
            case 9: {
                final RangeEntry a = (RangeEntry) x;
                final RangeEntry b = (RangeEntry) z;
                return ClassIdMapper.compare(a.start, b.start);
            }
            case 10: {
                // sort by time
                final TimedItem a = (TimedItem) x;
                final TimedItem b = (TimedItem) z;
                // Ascending time under Float.compare, which places NaN times after all others.
                return Float.compare(a.time, b.time);
            }
            case 11: {
                // sort by distance
                final SearchItem a = (SearchItem) x;
                final SearchItem b = (SearchItem) z;
                return Float.compare(a.distance, b.distance);
            }
            case 12: {
                // sort by term
                final SearchSuggestion a = (SearchSuggestion) x;
                final SearchSuggestion b = (SearchSuggestion) z;
                // String.compareTo on term compares UTF-16 code units, so the order is
                // case-sensitive: "Zoo" sorts before "apple" because 'Z' is 90 and 'a' is 97.
                return a.term.compareTo(b.term);
            }
            case 13: {
                // sort by item distance, missing items as null
                final SearchItem aItem = ((PlaceItemState) x).item;
                final Float a = aItem != null ? Float.valueOf(aItem.distance) : null;
                final SearchItem bItem = ((PlaceItemState) z).item;
                final Float b = bItem != null ? Float.valueOf(bItem.distance) : null;
                return ClassIdMapper.compare(a, b);
            }
            case 14: {
                // descending size
                final CacheFolder a = (CacheFolder) x;
                final CacheFolder b = (CacheFolder) z;
                // Swapping b and a in the call gives the descending order; a null folder counts as
                // size 0.
                return Objects2.compareLong(b != null ? b.size : 0L, a != null ? a.size : 0L);
            }
            case 15: {
                // compare from the fifth character on, then by length
                final String a = (String) x;
                final String b = (String) z;
                final int min = Math.min(a.length(), b.length());
                // The first four characters are skipped, so "abcdX" and "wxyzX" match on content.
                // The first differing later character decides, reduced to +1 or -1; when the
                // shared part matches, the shorter string sorts first, as "abcdef" before
                // "abcdefg". Strings of four characters or fewer are ordered by length alone.
                for (int index = 4; index < min; index++) {
                    final char ax = a.charAt(index), bx = b.charAt(index);
                    if (ax != bx) {
                        return Objects2.compare(ax, bx) >= 0 ? +1 : -1;
                    }
                }
                final int aLength = a.length();
                final int bLength = b.length();
                return aLength == bLength ? 0 : aLength >= bLength ? +1 : -1;
            }
            case 16: {
                final AbstractDeclaration a = (AbstractDeclaration) x;
                final AbstractDeclaration b = (AbstractDeclaration) z;
                return ClassIdMapper.compare(LayoutInfos.of(a).info.value, LayoutInfos.of(b).info.value);
            }
            case 17: {
                // descending elevation
                final View a = (View) x;
                final View b = (View) z;
                // reading the field initializes ViewCompatCache
                final WeakHashMap cache = ViewCompatCache.cache;
                final float aZ = a.getZ();
                final float bZ = b.getZ();
                // Larger getZ first; a NaN elevation fails both tests and so ties with every view.
                return aZ > bZ ? -1 : aZ < bZ ? +1 : 0;
            }
            case 18: {
                final NamedItem a = (NamedItem) x;
                final NamedItem b = (NamedItem) z;
                return a.name.compareTo(b.name);
            }
            case 19: {
                // sort by level
                final HierarchyNode a = (HierarchyNode) x;
                final HierarchyNode b = (HierarchyNode) z;
                final int comparedLevel;
                // Mode 19 is mode 3 ascending: lower zIndex first, with the same hashCode
                // tie-break.
                return (comparedLevel = Objects2.compare(a.zIndex, b.zIndex)) == 0 ? Objects2.compare(a.hashCode(), b.hashCode()) : comparedLevel;
            }
            case 20: {
                // sort by index
                final IndexedEntry a = (IndexedEntry) x;
                final IndexedEntry b = (IndexedEntry) z;
                // Returns the raw difference, e.g. indexes 7 and 3 give 4; the Comparator contract
                // looks only at the sign.
                return a.index - b.index;
            }
            case 21: {
                // sort by length
                final FolderItem a = (FolderItem) x;
                final FolderItem b = (FolderItem) z;
                final HashMap aAttributes = a.attributes;
                final Object aLength = aAttributes == null ? null : aAttributes.get("length");
                final HashMap bAttributes = b.attributes;
                final Object bLength = bAttributes == null ? null : bAttributes.get("length");
                // Items missing an attributes map or a "length" entry tie with everything; both
                // stored values must be Float, or the cast throws.
                return aLength != null && bLength != null ? (int) ((Float) aLength - (Float) bLength) : 0;
            }
            case 22: {
                final ScrollEntry a = (ScrollEntry) x;
                final ScrollEntry b = (ScrollEntry) z;
                // Mode 22 decides in this order: entries with a host before those without, then
                // pinned before unpinned, then larger topOffset first, then smaller bottomOffset
                // first; equal in all four gives 0.
                return (a.host == null) != (b.host == null) ? a.host == null ? +1 : -1 : a.pinned != b.pinned ? a.pinned ? -1 : +1 : (int) (b.topOffset - a.topOffset) == 0 ? (int) (a.bottomOffset - b.bottomOffset) == 0 ? 0 : (int) (a.bottomOffset - b.bottomOffset) : (int) (b.topOffset - a.topOffset);
            }
            case 23: {
                // sort by rank
                final RankedItem a = (RankedItem) x;
                final RankedItem b = (RankedItem) z;
                return ClassIdMapper.compare(a.rank, b.rank);
            }
            case 24: {
                // descending last modified
                final FolderItem a = (FolderItem) x;
                final FolderItem b = (FolderItem) z;
                // Mode 24 is newest first: Long.compare with b's lastModified before a's.
                return Long.compare(b.lastModified, a.lastModified);
            }
            case 25: {
                // sort by method name
                final Method a = (Method) x;
                final Method b = (Method) z;
                return ClassIdMapper.compare(a.getName(), b.getName());
            }
            case 26: {
                final KeyedItem a = (KeyedItem) x;
                final KeyedItem b = (KeyedItem) z;
                return ClassIdMapper.compare(a.getKey(), b.getKey());
            }
            case 27: {
                final ModuleEntry a1 = (ModuleEntry) x;
                final ModuleEntry b1 = (ModuleEntry) z;
                // reading the field initializes ModuleDefaults
                final ModuleDefault defaults = ModuleDefaults.DEFAULT;
                // A null from compareKinds means it found no order for the pair, which is treated
                // as equal.
                final Integer comparedModules = ModuleComparators.compareKinds(a1, b1);
                return comparedModules != null ? comparedModules.intValue() : 0;
            }
            case 28: {
                // natural comparison
                final Comparable a = (Comparable) x;
                final Comparable b = (Comparable) z;
                // Relies on the elements' own compareTo, so a null first element throws
                // NullPointerException and mixed types can throw ClassCastException.
                return a.compareTo(b);
            }
            default: {
                // descending tile cache size
                final LayerInfoCacheSize a = (LayerInfoCacheSize) x;
                final LayerInfoCacheSize b = (LayerInfoCacheSize) z;
                // Every mode not listed above lands here; b is compared before a so the larger
                // tile cache sorts first.
                return ClassIdMapper.compare(b.tileCacheSize.getSize(), a.tileCacheSize.getSize());
            }
        }
    }
}
