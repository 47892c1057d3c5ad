/*
 * Captures the arguments of a FileExporter2.render call so that it can be run later through
 * o(composer, changed). The call recomputes both changed-flag words from the stored index and
 * limit, then invokes render with the supplied composer and the captured values. The int arguments
 * isActive and optional are stored as booleans, where any non-zero value becomes true, and are
 * converted back to 1 or 0 when passed on.
 */
package unnamed;

import java.util.Map;

public final class DeferredCall implements v92 {
   public final Modifier3 modifier;
   public final or text;
   public final h92 function;
   public final boolean enabled;
   public final Map values;
   public final Settings2 settings;
   public final boolean isActive;
   public final boolean visible;
   public final int count;
   public final boolean optional;
   public final ContentOptions extra;
   public final h92 secondary;
   public final int index;
   public final int limit;

   public DeferredCall(Modifier3 modifier, or text, h92 function, boolean enabled, Map values, Settings2 settings, int isActive, boolean visible, int count, int optional, ContentOptions extra, h92 secondary, int index, int limit) {
      this.modifier = modifier;
      this.text = text;
      this.function = function;
      this.enabled = enabled;
      this.values = values;
      this.settings = settings;
      // Non-zero means true, so 2 is passed back to render as 1, not 2.
      this.isActive = isActive != 0;
      this.visible = visible;
      this.count = count;
      this.optional = optional != 0;
      this.extra = extra;
      this.secondary = secondary;
      this.index = index;
      this.limit = limit;
   }

   @Override
   public final Object o(Object composerArg, Object changedArg) {
      ec2 composer = (ec2)composerArg;
      ((Integer)changedArg).intValue();
      // The incoming changed value is unboxed but ignored. The low bit of index is forced on
      // before updateChangedFlags, so an index of 4 is passed as 5, while limit goes through
      // without that bit.
      int changed = Bits.updateChangedFlags(this.index | 1);
      int changedExtra = Bits.updateChangedFlags(this.limit);
      FileExporter2.render(this.modifier, this.text, this.function, this.enabled, this.values, this.settings, this.isActive ? 1 : 0, this.visible, this.count, this.optional ? 1 : 0, this.extra, this.secondary, composer, changed, changedExtra);
      return t47.a;
   }
}
