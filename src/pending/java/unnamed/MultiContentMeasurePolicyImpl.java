/*
 * Adapts a MeasurePolicyHolder to the LayoutMeasurePolicy interface. Each measure and intrinsic
 * call passes the holder a value that KeyBase.fromScope derives from the scope, along with the
 * unchanged constraints or dimension. Equality and hash code follow the wrapped holder only, so
 * adapters over equal holders compare equal.
 */
package unnamed;

import java.util.List;

public final class MultiContentMeasurePolicyImpl implements LayoutMeasurePolicy {
   public final MeasurePolicyHolder measurePolicy;

   public MultiContentMeasurePolicyImpl(MeasurePolicyHolder measurePolicy) {
      this.measurePolicy = measurePolicy;
   }

   @Override
   public final int maxIntrinsicWidth(MeasureScope2 scope, List measurables, int dimension) {
      // The measurables argument is not used; in all five delegating methods the holder gets the
      // scope-derived value instead.
      return this.measurePolicy.maxIntrinsicWidth(scope, KeyBase.fromScope(scope), dimension);
   }

   @Override
   public final ContentHost measure(LayoutMeasureScope scope, List measurables, long constraints) {
      return this.measurePolicy.measure(scope, KeyBase.fromScope(scope), constraints);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof MultiContentMeasurePolicyImpl)) {
         return false;
      }
      MultiContentMeasurePolicyImpl that = (MultiContentMeasurePolicyImpl)other;
      if (!CommonUtils.areEqual(this.measurePolicy, that.measurePolicy)) {
         return false;
      }
      return true;
   }

   @Override
   public final int minIntrinsicWidth(MeasureScope2 scope, List measurables, int dimension) {
      return this.measurePolicy.minIntrinsicWidth(scope, KeyBase.fromScope(scope), dimension);
   }

   @Override
   public final int maxIntrinsicHeight(MeasureScope2 scope, List measurables, int dimension) {
      return this.measurePolicy.maxIntrinsicHeight(scope, KeyBase.fromScope(scope), dimension);
   }

   @Override
   public final int hashCode() {
      // Matches equals, which compares only measurePolicy.
      return this.measurePolicy.hashCode();
   }

   @Override
   public final int minIntrinsicHeight(MeasureScope2 scope, List measurables, int dimension) {
      return this.measurePolicy.minIntrinsicHeight(scope, KeyBase.fromScope(scope), dimension);
   }

   @Override
   public final String toString() {
      return "MultiContentMeasurePolicyImpl(measurePolicy=" + this.measurePolicy + ')';
   }
}
