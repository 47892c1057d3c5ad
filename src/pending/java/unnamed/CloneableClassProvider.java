/*
 * Supplies one lazily obtained class descriptor for Cloneable. getContributedClassifier and
 * getFunctions return it only when the requested class id or package name matches the constants
 * set in the static block, and hasFunction checks both the package and the simple name. The
 * descriptor comes from lazyCloneable, which is built from the module and an initializer bound to
 * this provider and the module.
 */
package unnamed;

import java.util.Collection;

public final class CloneableClassProvider implements ClassDescriptorFactory {
   public static final PropertyMeta[] PROPERTIES;
   public static final FqName CLONEABLE_NAME;
   public static final Name CLONEABLE_FQ_NAME;
   public static final ClassId CLONEABLE_CLASS_ID;
   public final StorageHandle storage;
   public final LazyValue lazyCloneable;
   public final Function factory;
   public static final SharedCompanion Companion;

   @Override
   public final AbstractDescriptor getContributedClassifier(ClassId classId) {
	   if(!classId.equals(CLONEABLE_CLASS_ID)) return null;
	   // PROPERTIES[0] describes the cloneable property used for the lazy value lookup; any other
	   // class id gets null.
	   return (ClassDescriptorNode) LazyValues.getValue(lazyCloneable, PROPERTIES[0]);
   }

   @Override
   public final Collection getFunctions(FqName name) {
	   // A non-matching package yields an empty collection rather than null, and a match yields a
	   // one-element set holding the descriptor.
	   if(!name.equals(CLONEABLE_NAME)) return EmptyCollections.INSTANCE;
	   return (Collection) LazyFactory2.singletonSet((ClassDescriptorNode) LazyValues.getValue(lazyCloneable, PROPERTIES[0]));
   }

   	@Override
   	public final boolean hasFunction(FqName fqName, Name name) {
		// Both the simple name and the package must match; a matching name in another package
		// gives false.
		return name.equals(CLONEABLE_FQ_NAME) && fqName.equals(CLONEABLE_NAME);
   	}

   static {
      // The property reference names the cloneable getter so PROPERTIES[0] can be passed to each
      // lazy value lookup.
      PropertyReferenceInfo cloneableProperty = new PropertyReferenceInfo(CloneableClassProvider.class, "cloneable", "getCloneable()Lorg/jetbrains/kotlin/descriptors/impl/ClassDescriptorImpl;", 0);
      PROPERTIES = new PropertyMeta[]{ViewModelClassRef.INSTANCE.property(cloneableProperty)};
      Companion = new SharedCompanion((byte)12);
      CLONEABLE_NAME = BuiltinPackages.BASE_PACKAGE;
      ClassName cloneableClass = BuiltinClassNames.CLONEABLE;
      CLONEABLE_FQ_NAME = cloneableClass.getSimpleName();
      FqName outerName = cloneableClass.getOuterClass();
      // The class id pairs the parent of the outer name with that name's simple part.
      CLONEABLE_CLASS_ID = new ClassId(outerName.parent(), outerName.unsafeName.getSimpleName());
   }

	public CloneableClassProvider(ModuleContext module, StorageHandle storage) {
		this.storage = storage;
		this.factory = DefaultLambdas.MODULE_FACTORY;
		// The initializer captures this provider and the module; it is handed to LazyValue instead
		// of being invoked here.
		BoundSupplier initializer = new BoundSupplier(this, module, (byte)13);
		this.lazyCloneable = new LazyValue(module, initializer);
	}
}
