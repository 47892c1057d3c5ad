/*
 * Places three measured children in one row. The first sits at the left edge, the third at the
 * right edge, and the second sits between them, clamped so it overlaps neither. Each child is
 * centred vertically within height.
 */
package unnamed;

public final class ContentLayoutFunction2 implements Function {
   public final ViewportState2 first;
   public final int height;
   public final ViewportState2 second;
   public final ViewportState2 third;
   public final long containerSize;
   public final DensityScope density;

   public ContentLayoutFunction2(ViewportState2 first, int height, ViewportState2 second, ViewportState2 third, long constraints, DensityScope density, LayoutSlots slots, int layoutFlags, int layoutMask) {
      this.first = first;
      this.height = height;
      this.second = second;
      this.third = third;
      this.containerSize = constraints;
      this.density = density;
   }

   @Override
   public final Object apply(Object contentScope) {
      PlacingScope scope = (PlacingScope)contentScope;
      ViewportState2 first = this.first;
      int firstHeight = first.scrollY;
      int height = this.height;
      // The vertical offset is half the leftover height, e.g. height 56 and scrollY 24 give y 16.
      PlacingScope.place(scope, first, 0, (height - firstHeight) / 2);
      float inset = BarDimens.titleInset;
      // The second child may not start before this point: the larger of the title inset in pixels
      // and the first child's scrollX.
      int minStart = Math.max(this.density.toPixels(inset), first.scrollX);
      ViewportState2 third = this.third;
      int thirdWidth = third.scrollX;
      ViewportState2 second = this.second;
      int secondWidth = second.scrollX;
      long containerSize = this.containerSize;
      int start = Math.round((1.0F + -1.0F) * ((LayoutConstraints.maxWidth(containerSize) - secondWidth) / 2.0F));
      int shift;
      // The start moves right to minStart, e.g. start 0 and minStart 40 give start 40.
      if(start < minStart) {
         shift = minStart - start;
         start += shift;
      } else if(second.scrollX + start > LayoutConstraints.maxWidth(containerSize) - thirdWidth) {
         shift = LayoutConstraints.maxWidth(containerSize) - thirdWidth - (second.scrollX + start);
         start += shift;
      }

      PlacingScope.place(scope, second, start, (height - second.scrollY) / 2);
      // The third child's right edge lands on the maximum width.
      PlacingScope.place(scope, third, LayoutConstraints.maxWidth(containerSize) - third.scrollX, (height - third.scrollY) / 2);
      return VoidResult.INSTANCE;
   }
}
