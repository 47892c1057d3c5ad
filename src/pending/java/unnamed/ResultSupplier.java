/*
 * Deferred annotation lookup: get reads the owner's deserialization components and asks their
 * annotation loader for annotations of the stored proto, builder, index range and target,
 * returning them as a list. kind 0 loads primary annotations, and any other kind loads secondary
 * ones.
 */
package unnamed;

public final class ResultSupplier implements Callback {
    public final byte kind;
    public final MemberDeserializer owner;
    public final KeyManagerBase proto;
    public final ProtoMessage builder;
    public final int startIndex;
    public final int endIndex;
    public final TargetKind options;

    /**
     * Arguments are only stored here; no loading happens until get is called.
     */
    public ResultSupplier(MemberDeserializer owner, KeyManagerBase proto, ProtoMessage builder, int startIndex, int endIndex, TargetKind options, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.proto = proto;
        this.builder = builder;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.options = options;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        MemberDeserializer owner = this.owner;
        switch (kind) {
            case 0: {
                // The cast requires owner.context.components to be a DeserializationComponents,
                // otherwise get throws ClassCastException.
                DeserializationComponents components = (DeserializationComponents) owner.context.components;
                return CollectionUtils.toList(components.annotationLoader.loadPrimaryAnnotations(this.proto, this.builder, this.startIndex, this.endIndex, this.options));
            }
            // Every kind other than 0, not only 1, takes this secondary path.
            default: {
                DeserializationComponents components2 = (DeserializationComponents) owner.context.components;
                return CollectionUtils.toList(components2.annotationLoader.loadSecondaryAnnotations(this.proto, this.builder, this.startIndex, this.endIndex, this.options));
            }
        }

    }
}
