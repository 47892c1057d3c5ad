/*
 * Captures progress-indicator drawing arguments. When invoked with a composer, it forwards them
 * unchanged to ProgressBarIndicator.draw and returns Unit.
 */
package unnamed;

public final class DelegateInvoker implements Function2 {

  public final byte kind;

  public final Modifier3 modifier;
  public final long startTime;
  public final short flags;
  public final float strokeWidth;
  public final long period;
  public final boolean enabled;
  public final float alpha;

  public DelegateInvoker(Modifier3 modifier, long startTime, float strokeWidth, long period, int enabled, float alpha, int flags, int kind) {
    this.kind = (byte) kind;
    this.modifier = modifier;
    this.startTime = startTime;
    this.strokeWidth = strokeWidth;
    this.period = period;
    // Any nonzero int counts as enabled; the value is turned back into 1 or 0 when drawing.
    this.enabled = enabled != 0;
    this.alpha = alpha;
    this.flags = (short) flags;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    // Sets the lowest bit of the stored flags before conversion, so flags 6 is passed as 7.
    int updateChangedFlags = Bits.updateChangedFlags(1 | this.flags);
    ProgressBarIndicator.draw(this.modifier, this.startTime, this.strokeWidth, this.period, this.enabled ? 1 : 0, this.alpha, composer, updateChangedFlags, this.kind);
    return Unit.INSTANCE;
  }
}
