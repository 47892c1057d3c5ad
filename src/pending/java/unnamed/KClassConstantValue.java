/*
 * resolveType turns value into one type argument. A ResolvedValue is used as is, while a
 * NormalClass is looked up by its class id and passed through next once per dimension. The result
 * is then handed, with the ARRAY_ELEMENT descriptor and empty annotations, to makeClassType.
 */
package unnamed;

/** Constant value referring to a class, optionally wrapped in array dimensions. */
public final class KClassConstantValue extends ValueWrapper<Object>
{
   public KClassConstantValue(Object value)
   {
      super(value);
   }

   public KClassConstantValue(ClassRef inClassId, int inArrayDimensions)
   {
      // Stores the id and dimension count in an ArrayTypeKey wrapped in NormalClass, the form that
      // resolveType unpacks.
      super(new NormalClass(new ArrayTypeKey(inClassId, inArrayDimensions)));
   }

   @Override
   public Request2 resolveType(TypeMembers module)
   {
      AnnotationSet annotations = AnnotationSet.EMPTY;
      AbstractDescriptor arrayType = module.getDeclarationSource().findMember(KnownTypeNames.ARRAY_ELEMENT.toName());
      Request2 returnType;
      Object thisRef = this.value;
      if (thisRef instanceof ResolvedValue)
      {
         returnType = ((ResolvedValue) thisRef).value;
      }
      else if (thisRef instanceof NormalClass)
      {
         NormalClass className = (NormalClass) thisRef;
         ArrayTypeKey classKey = className.value;
         ClassRef classId = classKey.elementType;
         int arrayElements = classKey.dimensions;
         AbstractDescriptor descriptor = ItemShape.resolveClass(module, classId);
         // An unresolved class yields an error type instead of throwing. Its arguments are the
         // class id text and the dimension count as a string, e.g. "1" for one dimension.
         if (descriptor == null)
         {
            String[] args = {classId.toString(), String.valueOf(arrayElements)};
            returnType = Constants2.errorOf(ErrorKind.UNRESOLVED_KCLASS_CONSTANT_VALUE, args);
         }
         else
         {
            TypeRef classType = descriptor.getDescriptorClass();
            ChainStep baseType = KeyBase.wrap(classType);
            // next runs once per dimension: 2 dimensions run it twice, and 0 dimensions keep the
            // class type itself.
            for (int i = 0; i < arrayElements; ++i)
                baseType = module.getDeclarationSource().next(baseType);
            returnType = baseType;
         }
      }
      else
      {
         // unsupported constant value type
         Assertions.fail();
         return null;
      }

      return Checks.makeClassType(annotations, arrayType, ListFactory.listOf(new ResultWrapper(returnType)));
   }
}
