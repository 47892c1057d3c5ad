/*
 * Gets the type by applying the stored function to the members, instead of reading it from the
 * wrapped value as ValueWrapper does by default.
 */
package unnamed;

import java.util.List;

public class ExpressionTypeResolver extends ValueWrapper {
   public final Function transform;

   public ExpressionTypeResolver(List memberList, Function transform) {
      super(memberList);
      this.transform = transform;
   }

   @Override
   public final Request2 resolveType(TypeMembers members) {
      // The function's result must be a Request2, or the cast throws ClassCastException.
      Request2 type = (Request2)this.transform.apply(members);
      if(!TypeChecks.isSpecialType(type)) {
         ClassifierRef classifier = type.getConstructor().getDescriptor();
         if(classifier != null && TypeChecks.primitiveTypeOf(classifier) != null || !TypeChecks.isConstructedFrom(type, TypeNames.UBYTE.fqName) && !TypeChecks.isConstructedFrom(type, TypeNames.USHORT.fqName) && !TypeChecks.isConstructedFrom(type, TypeNames.UINT.fqName) && !TypeChecks.isConstructedFrom(type, TypeNames.ULONG.fqName)) {
            return type;
         }
      }

      return type;
   }
}
