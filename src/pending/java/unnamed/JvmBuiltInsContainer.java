/*
 * Built-ins container whose customizer is created lazily from storage and read as a delegated
 * property. getBuiltInsCustomizer and getCustomizerSource both return that same value. The
 * additional class descriptors are the inherited ones plus a CloneableClassProvider.
 */
package unnamed;

public final class JvmBuiltInsContainer extends BuiltInsBase {
    public static final PropertyMeta[] delegatedProperties;
    public BuiltInsSettings customizerImpl;
    public final StorageLazyValue customizer;

    static {
        // Metadata for the customizer property; getCustomizer reads it at index 0 when fetching
        // the lazy value.
        PropertyRef customizerRef = new PropertyRef(JvmBuiltInsContainer.class, "customizer",
                "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;", 0);
        delegatedProperties = new PropertyMeta[]{ViewModelClassRef.factory.propertyRef(customizerRef)};
    }

    public JvmBuiltInsContainer(StorageContext storage) {
        super(storage);
        ComputeTask computeTask = new ComputeTask(this, storage, (byte) 14);
        this.customizer = new StorageLazyValue(storage, computeTask);
    }

    public final BuiltInsCustomizer getCustomizer() {
        PropertyMeta property = delegatedProperties[0];
        return (BuiltInsCustomizer) DatabaseUtils.getValue(this.customizer, property);
    }

    @Override
    public final EventQuery getBuiltInsCustomizer() {
        return this.getCustomizer();
    }

    @Override
    public final Iterable getAdditionalClassDescriptors() {
        Iterable descriptors = super.getAdditionalClassDescriptors();
        ModuleHandle module = this.getBuiltInsModule();
        StorageContext storage = this.storage;
        // The provider is built from this container's storage and built-ins module, and it is
        // placed after the inherited descriptors.
        return IterableUtils.plus(descriptors, new CloneableClassProvider(storage, module));
    }

    @Override
    public final DeclarationFilter getCustomizerSource() {
        return this.getCustomizer();
    }
}
