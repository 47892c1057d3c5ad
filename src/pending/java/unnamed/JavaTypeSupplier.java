/*
 * Lazily produces a java.lang.reflect.Type for one parameter of a reflected callable, with the
 * variant byte choosing the strategy. Variant 0 just converts the context's type. Every other
 * variant first checks whether the parameter is the receiver of an inherited declaration, and
 * otherwise reads the type from the callable's caller. The context supplies the type, the
 * parameter index and the callable, and is read again on each invoke.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class JavaTypeSupplier implements ComposeLambda1 {
   public final byte variant;
   public final TypeResolutionContext context;

   public JavaTypeSupplier(TypeResolutionContext context, byte variant) {
      this.variant = variant;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return JavaTypesKt.toJavaType(this.context.getType());
      default:
         StreamHandle type = this.context.getType();
         int index = this.context.index;
         ReflectedCallable callable = this.context.callable;
         Object result;
         // Receiver case: when the type equals the backing type of the descriptor's class and the
         // descriptor takes exactly two arguments, the declaring type's Java class is returned
         // instead of a parameter type.
         if (type instanceof ClassType) {
            ChartDataSource descriptor = callable.getDescriptor();
            ReflectionName name = JavaTypesKt.NAME;
            ClassType classType = descriptor.getClassType();
            result = null;
            ClassType backingType;
            if (classType != null) {
               TypeDescriptor typeDescriptor = descriptor.getTypeDescriptor();
               backingType = ((ClassTypeDescriptor)typeDescriptor).getBackingField();
            } else {
               backingType = null;
            }

            if (CommonUtils.areEqual(backingType, type) && callable.getDescriptor().getArgumentCount() == 2) {
               TypeDescriptor typeDescriptor = callable.getDescriptor().getTypeDescriptor();
               Class javaClass = JavaTypesKt.toJavaClass((ClassTypeDescriptor)typeDescriptor);
               if (javaClass != null) {
                  return javaClass;
               }

               LogUtils.throwWithValue("Cannot determine receiver Java type of inherited declaration: ", type);
               return result;
            }
         }

         KMemberBindings caller = callable.getCaller();
         if (caller instanceof ParameterizedTypeSource) {
            boolean bound = callable.isBound();
            Collection types = DefaultStyle.EMPTY;
            // For a bound callable, range 0 belongs to the bound receiver, so the range is looked
            // up at index + 1 and shifted left by the end of range 0 plus one. Example: range 0
            // ends at 1 and range index+1 spans 4..5, so offset is 2 and the slice taken is 2..3.
            if (bound) {
               ParameterizedTypeSource source = (ParameterizedTypeSource)caller;
               TypeRange range = source.getRange(index + 1);
               int offset = source.getRange(0).last + 1;
               List list = source.source.getList();
               int from;
               RangeIterable subRange = new RangeIterable(from = range.first - offset, range.last - offset, 1);
               // An empty range leaves types as the empty default, which then fails the
               // at-least-one check below.
               if (!subRange.isEmpty()) {
                  types = CollectionUtils.toList(list.subList(from, subRange.last + 1));
               }
            } else {
               ParameterizedTypeSource source = (ParameterizedTypeSource)caller;
               RangeIterable range = source.getRange(index);
               List list = source.source.getList();
               if (!range.isEmpty()) {
                  types = CollectionUtils.toList(list.subList(range.first, range.last + 1));
               }
            }

            Type[] typeArray = (Type[])types.toArray(new Type[0]);
            Type[] copy = Arrays.copyOf(typeArray, typeArray.length);
            int length = copy.length;
            if (length == 0) {
               throw new TypeInferenceException("Expected at least 1 type for compound type");
            }

            // A single type is returned as it is; two or more are joined into one CompoundType.
            result = length != 1 ? new CompoundType(copy) : (Type)ArrayUtils.single(copy);
         } else if (caller instanceof ClassTypeSource) {
            Class[] classes = (Class[])((Collection)((ClassTypeSource)caller).argumentsByIndex.get(index)).toArray(new Class[0]);
            Type[] copy = Arrays.copyOf(classes, classes.length);
            int length = copy.length;
            if (length == 0) {
               throw new TypeInferenceException("Expected at least 1 type for compound type");
            }

            result = length != 1 ? new CompoundType(copy) : (Type)ArrayUtils.single(copy);
         } else {
            // Other callers map each index straight to one argument type.
            result = (Type)caller.getArguments().get(index);
         }

         return result;
      }
   }
}
