/*
 * One callable that routes its argument to a PointerIdHolder according to the byte fixed at
 * construction. Kind 0 expects an Offset and records its packed position in the default mode.
 * Every other kind expects a PointerInputChange, records its converted form and then consumes it.
 * Each call returns Unit.INSTANCE.
 */
package unnamed;

public final class ByteDispatchFunction implements ComposeLambda0 {

  public final PointerIdHolder sink;
  public final byte kind;

  public ByteDispatchFunction(final PointerIdHolder sink, final byte kind) {
    this.kind = kind;
    this.sink = sink;
  }


  @Override
  public Object invoke(final Object arg0) {
    final byte kind = this.kind;
    final Unit unit;
    switch (kind) {
      case 0: {
        final Offset it = (Offset) arg0;
        this.sink.addPosition(it.packedValue, FragmentUtils.DEFAULT_MODE);
        unit = Unit.INSTANCE;
        return unit;
      }
      case 1: {
        final PointerInputChange change = (PointerInputChange) arg0;
        this.sink.addChange(KotlinHelpers.convertChange(change, false));
        change.consume();
        unit = Unit.INSTANCE;
        return unit;
      }
      // Kind 1 and every unmatched kind behave the same. An argument of the wrong type for its
      // kind throws ClassCastException at the cast.
      default: {
        final PointerInputChange event2 = (PointerInputChange) arg0;
        this.sink.addChange(KotlinHelpers.convertChange(event2, false));
        event2.consume();
        unit = Unit.INSTANCE;
        return unit;
      }
    }
  }
}
