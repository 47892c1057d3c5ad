package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Holds a parent coroutine context and two parallel arrays of the same length, one for thread
 * context elements and one for their values, with count starting at zero for callers to advance.
 */
public final class SlotPool {
  public final CoroutineContext parent;
  public int count;
  public final ThreadContextElement[] entries;
  public final Object[] values;

  public SlotPool(int size, CoroutineContext parent) {
    this.parent = parent;
    this.values = new Object[size];
    this.entries = new ThreadContextElement[size];
  }
}
