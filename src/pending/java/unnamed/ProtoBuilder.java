/*
 * Builder over a ProtoMessage held in instance. Getters read instance directly. Every setter first
 * calls copyOnWrite() if the builder is marked built and then clears that mark, so only the first
 * setter after a build makes that call.
 */
package unnamed;

public final class ProtoBuilder extends ProtoBuilderBase {
    public final long getFirstLong() {
        return ((ProtoMessage) this.instance).getFirstLong();
    }

    public final long getSecondLong() {
        return ((ProtoMessage) this.instance).getSecondLong();
    }

    /**
     * Calls builder.build() and stores the result as the message's entry.
     */
    public final void setEntry(Builder builder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoMessage.setEntry((ProtoMessage) this.instance, (ProtoValue) builder.build());
    }

    public final void setIntValue(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoMessage.setIntValue((ProtoMessage) this.instance, i);
    }

    public final void setStringValue(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoMessage.setStringValue(str, (ProtoMessage) this.instance);
    }

    /**
     * Replaces the entry at index i through ProtoMessage.setEntryAt.
     */
    public final void setEntryAt(int i, ProtoValue protoValue) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoMessage.setEntryAt((ProtoMessage) this.instance, i, protoValue);
    }

    public final ProtoValue getEntry(int i) {
        return ((ProtoMessage) this.instance).getEntry(i);
    }

    public final String getStringValue() {
        return ((ProtoMessage) this.instance).getStringValue();
    }

    public ProtoBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
