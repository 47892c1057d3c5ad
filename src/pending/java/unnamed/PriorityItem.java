/*
 * Pairs an Item with an int priority and orders pairs by ascending priority, so sorting puts lower
 * numbers first.
 */
package unnamed;

public final class PriorityItem implements Comparable {
    public final int priority;
    public final Item item;

    public PriorityItem(int priority, Item item) {
        this.priority = priority;
        this.item = item;
    }

    @Override
    public final int compareTo(Object o) {
        // Comparing with anything other than a PriorityItem throws ClassCastException.
        int pri = ((PriorityItem) o).priority;
        int pri2 = this.priority;
        return Integer.compare(pri2, pri);
    }
}
