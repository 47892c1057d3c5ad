/*
 * Wraps a signature string as a value object: equality and hash follow the string alone, and
 * toString renders it as MemberSignature(signature=...).
 */
package unnamed;

public final class MemberSignature {
   public final String signature;

   /**
    * signature must be non-null, because equals and hashCode dereference it.
    */
   public MemberSignature(String signature) {
      this.signature = signature;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MemberSignature) {
            MemberSignature memberSignature = (MemberSignature)other;
            if (this.signature.equals(memberSignature.signature)) {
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
      return this.signature.hashCode();
   }

   @Override
   public final String toString() {
      return StringBuilders.appendAndBuild(new StringBuilder("MemberSignature(signature="), this.signature, ')');
   }
}
