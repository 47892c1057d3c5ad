/*
 * Holds two shared SelectorComparator instances, one built on FirstSelector and one on
 * SecondSelector.
 */
package unnamed;

public abstract class Comparators {
    public static final SelectorComparator FIRST_ORDER = new SelectorComparator(FirstSelector.INSTANCE);

    public static final SelectorComparator SECOND_ORDER = new SelectorComparator(SecondSelector.INSTANCE);
}
