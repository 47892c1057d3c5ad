/*
 * Lazily computes one of three facts about a reflected Java annotation held by a
 * LazyAnnotationDescriptor, chosen by kind: its fully qualified name, its type, or its map of
 * arguments. Each instance is one deferred computation. run reads the descriptor's javaAnnotation
 * and context only when it is called, so the result reflects the descriptor's state at that
 * moment.
 */
package unnamed;

import java.util.ArrayList;

public final class AnnotationResolver implements Callback {
    /**
     * Selects the branch in run: 0 gives the name, 1 the type, and any other value the arguments.
     */
    public final byte kind;
    public final LazyAnnotationDescriptor source;

    public AnnotationResolver(LazyAnnotationDescriptor source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object run() {
        byte kind = this.kind;
        LazyAnnotationDescriptor descriptor = this.source;
        switch (kind) {
            case 0:
                // The name comes from the runtime annotation class itself, not from the
                // descriptor's getFqName.
                return ReflectClassIds.classIdOf(ClassMappings.javaClass(ClassMappings.annotationClass(descriptor.javaAnnotation.annotation))).asSingleFqName();
            case 1: {
                FqName fqName = descriptor.getFqName();
                ReflectAnnotation annotation = descriptor.javaAnnotation;
                ResolverContext context = descriptor.context;
                SimpleType type;
                // With no name, an error type carrying the annotation's text is returned instead,
                // so this branch still yields a SimpleType.
                if (fqName == null) {
                    String[] args = {annotation.toString()};
                    type = ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, args);
                } else {
                    ResolverComponents components = (ResolverComponents) context.components;
                    BuiltIns builtIns = ((ModuleImpl) components.module).builtIns;
                    String mapName = JavaToKotlinMap.NAME;
                    // Lookup order is the built-in class mapped from the Java name, then the
                    // reflected Java class through the module's resolver, then a search across
                    // modules by parent package and short name. Each step runs only if the one
                    // before gave null.
                    ClassId classId = JavaToKotlinMap.mapJavaToKotlin(fqName);
                    ClassDescriptor classDescriptor;
                    if (classId != null) {
                        classDescriptor = builtIns.getClassByFqName(classId.asSingleFqName());
                    } else {
                        classDescriptor = null;
                    }
                    if (classDescriptor == null) {
                        ReflectJavaClass javaClass = new ReflectJavaClass(ClassMappings.javaClass(ClassMappings.annotationClass(annotation.annotation)));
                        JavaClassResolver resolver = (JavaClassResolver) ((ModuleClassResolver) components.moduleClassResolver).resolver;
                        // The resolver must be set on the module class resolver before this runs;
                        // otherwise this branch throws.
                        if (resolver == null) {
                            Intrinsics.throwUninitializedProperty("resolver");
                            throw null;
                        }
                        classDescriptor = resolver.resolveClass(javaClass);
                        if (classDescriptor == null) {
                            classDescriptor = ClassLookup.findClassAcrossModules((ModuleImpl) components.module, new ClassId(fqName.parent(), fqName.unsafe.shortName()), ((DeserializedResolver) components.deserializedResolver).getComponents().notFoundClasses);
                        }
                    }
                    type = classDescriptor.getDefaultType();
                }
                return type;
            }
            default: {
                ArrayList arguments = descriptor.javaAnnotation.getArguments();
                ArrayList entries = new ArrayList();
                for (ReflectAnnotationArgument argument : (ArrayList<ReflectAnnotationArgument>) arguments) {
                    Name name = argument.name;
                    // An argument without a name is stored under DefaultNames.VALUE.
                    if (name == null) {
                        name = DefaultNames.VALUE;
                    }
                    ValueWrapper value = descriptor.resolveArgument(argument);
                    // Arguments whose value resolves to null are dropped rather than mapped to
                    // null.
                    NamedValue pair = value != null ? new NamedValue(name, value) : null;
                    if (pair != null) {
                        entries.add(pair);
                    }
                }
                return MapUtils.toMap(entries);
            }
        }
    }
}
