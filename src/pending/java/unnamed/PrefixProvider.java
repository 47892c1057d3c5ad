package unnamed;

public final class PrefixProvider implements ValueProducer {
    public final byte kind;

    public final String value;

    public PrefixProvider(String value, byte kind) {
        this.kind = kind;

        this.value = value;
    }

    // returns the matching namespace prefix, or an empty string if the value does not start with it
    @Override
    public final Object getPrefix() {
        switch (this.kind) {
            case 0: {
                String prefix = Helpers.concat(new StringBuilder(), Namespaces.PRIMARY.fqName.text, '.');
                return StringHelpers.startsWith(this.value, prefix, false) ? prefix : "";
            }
            default: {
                String prefix = Helpers.concat(new StringBuilder(), Namespaces.SECONDARY.fqName.text, '.');
                return StringHelpers.startsWith(this.value, prefix, false) ? prefix : "";
            }
        }
    }
}
