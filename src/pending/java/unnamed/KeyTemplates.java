/*
 * Builds static objects for XChaCha20-Poly1305 keys when the class loads: a binding from ChaChaKey
 * to TagComputer, an entry for the Tink XChaCha20Poly1305Key type URL, a template registry and a
 * serializer. CryptoSupport.check runs between the binding and the entry.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final PrimitiveBinding primitiveBinding;
    public static final KeyTypeEntry xChaChaKeyTemplate;
    public static final TemplateRegistry keyTemplateRegistry;
    public static final TemplateSerializer keyTemplateSerializer;

    static {
        primitiveBinding = new PrimitiveBinding(ChaChaKey.class, TagComputer.class, new KeyFunctions((byte) 8));
        CryptoSupport.check();
        xChaChaKeyTemplate = new KeyTypeEntry(2, TagComputer.class, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyTemplateRegistry = new TemplateRegistry();
        keyTemplateSerializer = new TemplateSerializer((byte) 8);
    }
}
