/*
 * Validator that fails while the owner's font resolution state is unset. Both kind values run the
 * same check: a null resolutionState throws the exception built by
 * ConcatHelpers.newIllegalArgument, otherwise validate returns UnitValue.INSTANCE.
 */
package unnamed;

public final class FontStateCheck implements Validator {
   public final byte kind;
   public final FontResolutionOwner state;

   public FontStateCheck(FontResolutionOwner state, byte kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object validate() {
      switch (this.kind) {
         case 0:
            if (this.state.resolutionState == null) {
               throw ConcatHelpers.newIllegalArgument("Font resolution state is not set.");
            } else {
               return UnitValue.INSTANCE;
            }
         default:
            if (this.state.resolutionState == null) {
               throw ConcatHelpers.newIllegalArgument("Font resolution state is not set.");
            } else {
               return UnitValue.INSTANCE;
            }
      }
   }
}
