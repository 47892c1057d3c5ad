/*
 * Finds a key handle in a KeyContext. The static block builds the property metadata and a KeyId
 * from the name of KeyWrapper's function reference, and resolve reads host.keys by that id.
 */
package unnamed;

public abstract class KeyLookup {

    public static final PropertyMeta[] PROPERTIES;
    public static final KeyId KEY_ID;

    static {
        AnnotationsAttributeRef ref = new AnnotationsAttributeRef(
                KeyLookup.class,
                "annotationsAttribute",
                "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lorg/jetbrains/kotlin/types/AnnotationsTypeAttribute;",
                1);
        PROPERTIES = new PropertyMeta[] {
            ViewModelClassRef.FACTORY.property3Of(ref)
        };
        KEY_ID = new KeyId(KeyContext.HELPER.keyIdOf(ViewModelClassRef.FACTORY.functionOf(KeyWrapper.class).getName()));
    }

    public static final KeyHandle resolve(KeyContext host) {
        KeyWrapper handle = (KeyWrapper) host.keys.get(KEY_ID.id);
        // Falls back to Alignment2.EMPTY when no wrapper is stored or the wrapper has no handle.
        return handle != null && handle.handle != null ? handle.handle : Alignment2.EMPTY;
    }
}
