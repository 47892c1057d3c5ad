/*
 * Captures the arguments of one SwitchComposable.render call so it can be replayed later: o casts
 * its first argument to the composer and renders with the stored values.
 */
package unnamed;

public final class ContentLambda5 implements v92 {
   public final boolean enabled;
   public final Callback border;
   public final Modifier3 background;
   public final ItemCounter elevation;
   public final RenderFlags clip;
   public final mx5 scale;
   public final long duration;
   public final float ratio;
   public final ComposableContent overlay;

   public ContentLambda5(boolean enabled, Callback border, Modifier3 background, ItemCounter elevation, RenderFlags clip, mx5 scale, long duration, float ratio, ComposableContent overlay, int changed) {
      this.enabled = enabled;
      this.border = border;
      this.background = background;
      this.elevation = elevation;
      this.clip = clip;
      this.scale = scale;
      this.duration = duration;
      this.ratio = ratio;
      this.overlay = overlay;
   }

   /**
    * Only the first argument, the composer, is read, and the second is ignored. The flags passed
    * on come from Bits.changedFlags, and the call always returns t47.a.
    */
   @Override
   public final Object o(Object first, Object second) {
      ec2 composer = (ec2) first;
      int composableHash = Bits.changedFlags(49);
      SwitchComposable.render(this.enabled, this.border, this.background, this.elevation, this.clip, this.scale, this.duration, this.ratio, this.overlay, composer, composableHash);
      return t47.a;
   }
}
