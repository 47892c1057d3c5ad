/*
 * Binds a service, name, context and timestamp, and on invoke passes them with the given composer
 * to renderCountdownDigits, returning UnitValue.INSTANCE.
 */
package unnamed;

public final class RequestHandler implements TwoArgFunction {
   public final OfferFragment service;
   public final String name;
   public final Settings2 context;
   public final long timestamp;

   public RequestHandler(OfferFragment service, String name, Settings2 context, long timestamp, int changedFlags) {
      this.service = service;
      this.name = name;
      this.context = context;
      this.timestamp = timestamp;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The composer must be a UiComposer, or the cast throws ClassCastException.
      UiComposer uiComposer = (UiComposer)composer;
      // The flags come from the constant 1 through ComposeFlags.updateChangedFlags, not from the
      // changed argument.
      int flags = ComposeFlags.updateChangedFlags(1);
      this.service.renderCountdownDigits(this.name, this.context, this.timestamp, uiComposer, flags);
      return UnitValue.INSTANCE;
   }
}
