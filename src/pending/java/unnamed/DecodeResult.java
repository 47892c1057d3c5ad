/*
 * Value pair of a decoded image and whether it was sampled, with equality and hashing over both
 * fields.
 */
package unnamed;

public final class DecodeResult {
   public final DecodedImage image;
   public final boolean isSampled;

   public DecodeResult(DecodedImage image, boolean isSampled) {
      this.image = image;
      this.isSampled = isSampled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DecodeResult) {
            DecodeResult result = (DecodeResult)other;
            // image must be non-null, since it is dereferenced for the comparison.
            if (this.image.equals(result.image) && this.isSampled == result.isSampled) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A 31-based hash consistent with equals; for example an image hash of 2 with isSampled true
      // gives 2 * 31 + 1231 = 1293.
      return Boolean.hashCode(this.isSampled) + this.image.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "DecodeResult(image=" + this.image + ", isSampled=" + this.isSampled + ")";
   }
}
