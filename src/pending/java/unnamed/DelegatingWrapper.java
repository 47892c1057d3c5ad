/*
 * Wraps a Context2 through BaseWrapper, returning the inherited base field and delegating clone to
 * copy().
 */
package unnamed;

public final class DelegatingWrapper extends BaseWrapper implements Function3 {

  @Override
  public final Context2 getBase() {
    return base;
  }

  @Override
  public final Object clone() {
    return copy();
  }

  public DelegatingWrapper(Context2 base) {
    super(base);
  }
}
