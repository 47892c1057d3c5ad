package unnamed;

/**
 * Two arrays of the same length, one for slot entries and one for values. count starts at 0.
 */
public final class SlotPool {
  public final Evaluator parent;
  public int count;
  public final SlotEntry[] entries;
  public final Object[] values;

  public SlotPool(int size, Evaluator parent) {
    this.parent = parent;
    this.values = new Object[size];
    this.entries = new SlotEntry[size];
  }
}
