/*
 * Converts between VectorValue and PointPair through a pair of converters, with the variant byte
 * choosing the direction. Variant 0 goes from vector to pair through the first converter. Any
 * other variant goes from pair back to vector through the second converter, using the pair's
 * packed value (variant 1) or its packed offset (the rest).
 */
package unnamed;

public final class PointConverter implements ComposeLambda0 {
   public final byte variant;
   public final ConverterPair converters;

   public PointConverter(ConverterPair converters, byte variant) {
      this.variant = variant;
      this.converters = converters;
   }

   @Override
   public final Object convert(Object input) {
      switch(this.variant) {
      case 0: {
         VectorValue vector = (VectorValue)input;
         long packed = ((PackedPoint)this.converters.getFirst().convert(vector)).packedValue;
         // High 32 bits hold x, low 32 bits hold y
         int x = (int)(packed >> 32);
         int y = (int)(packed & 0xffffffffL);
         // The same point fills both halves of the pair.
         return new PointPair(x, y, x, y);
      }
      case 1: {
         PointPair pair = (PointPair)input;
         ComposeLambda0 second = this.converters.getSecond();
         long packed = pair.getPacked();
         return (VectorValue)second.convert(new PackedPoint(packed));
      }
      default: {
         PointPair pair = (PointPair)input;
         ComposeLambda0 second = this.converters.getSecond();
         long offset = pair.getPackedOffset();
         return (VectorValue)second.convert(new PackedOffset(offset));
      }
      }
   }
}
