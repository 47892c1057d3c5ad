/*
 * Holds an enabled flag fixed at construction, an AtomicReference that starts at null, and a
 * progress FloatHolder that starts at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
  public final boolean enabled;
  public final AtomicReference pendingValue = new AtomicReference<>(null);
  public final FloatHolder progress;

  /**
   * enabled cannot change later, because the field is final.
   */
  public StateHolder(boolean enabled) {
    this.enabled = enabled;
    this.progress = new FloatHolder(0.0f);
  }

}
