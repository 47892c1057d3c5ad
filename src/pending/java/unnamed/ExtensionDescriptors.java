/*
 * Declares extension fields that attach extra data to several message types, such as annotation
 * lists on classes, constructors, functions, properties, enum entries, parameters, types and type
 * parameters. Each constant ties a containing message type to a field number, a field type and a
 * Java class. registerAllExtensions puts all twelve into one ExtensionSet, so that parsing with
 * that set can recognise these fields.
 */
package unnamed;

public abstract class ExtensionDescriptors {

   /**
    * Singular int32 extension number 151 on ClassProto, with a default of 0.
    */
   public static final ProtoExtension intExtension = ExtensionFactory.newSingularExtension(
           ClassProto.DEFAULT_INSTANCE, 0, null, 151, FieldType.INT32, Integer.class
   );
   /**
    * Number 150 recurs on several types; the number only has to be unique within each containing
    * message type.
    */
   public static final ProtoExtension classAnnotation = ExtensionFactory.newRepeatedExtension(
           ClassDeclaration.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class
   );
   public static final ProtoExtension constructorAnnotation = ExtensionFactory.newRepeatedExtension(
           ConstructorMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class
   );
   public static final ProtoExtension functionAnnotation = ExtensionFactory.newRepeatedExtension(
           FunctionMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class
   );
   public static final ProtoExtension propertyAnnotation = ExtensionFactory.newRepeatedExtension(
           PropertyMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class
   );
   /**
    * PropertyMessage carries 150 for the property, 151 for its compile-time value, 152 for the
    * getter and 153 for the setter, so the four never collide on that type.
    */
   public static final ProtoExtension propertyGetterAnnotation = ExtensionFactory.newRepeatedExtension(
           PropertyMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 152, FieldType.MESSAGE, AnnotationMessage.class
   );
   public static final ProtoExtension propertySetterAnnotation = ExtensionFactory.newRepeatedExtension(
           PropertyMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 153, FieldType.MESSAGE, AnnotationMessage.class
   );
   /**
    * A singular message extension whose default is the empty AnnotationValueMessage instance.
    */
   public static final ProtoExtension compileTimeValue = ExtensionFactory.newSingularExtension(
           PropertyMessage.DEFAULT_INSTANCE, AnnotationValueMessage.DEFAULT_INSTANCE, AnnotationValueMessage.DEFAULT_INSTANCE, 151, FieldType.MESSAGE, AnnotationValueMessage.class
   );
   public static final ProtoExtension enumEntryAnnotation = ExtensionFactory.newRepeatedExtension(
           EnumEntryMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class
   );
   public static final ProtoExtension parameterAnnotation = ExtensionFactory.newRepeatedExtension(
           ValueParameterMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class
   );
   public static final ProtoExtension typeAnnotation = ExtensionFactory.newRepeatedExtension(
           TypeMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class
   );
   public static final ProtoExtension typeParameterAnnotation = ExtensionFactory.newRepeatedExtension(
           TypeParameterMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class
   );

   /**
    * An extension left out here is not known to a parse that uses this registry.
    */
   public static void registerAllExtensions(ExtensionSet registry) {
      registry.add(intExtension);
      registry.add(classAnnotation);
      registry.add(constructorAnnotation);
      registry.add(functionAnnotation);
      registry.add(propertyAnnotation);
      registry.add(propertyGetterAnnotation);
      registry.add(propertySetterAnnotation);
      registry.add(compileTimeValue);
      registry.add(enumEntryAnnotation);
      registry.add(parameterAnnotation);
      registry.add(typeAnnotation);
      registry.add(typeParameterAnnotation);
   }
}
