/*
 * Builds one of two component containers from a fixed source and mode, plus fields the caller sets
 * after construction. Both build methods pass schema and options to Checks.requireSet before using
 * them, so these two should be set first. Encoder and decoder are passed on unchecked. build
 * chooses by mode: 0 returns buildPrimary's AdServiceContainer, and any other value returns
 * buildSecondary's AdComponent.
 */
package unnamed;

public final class ComponentFactory2 {
    public final byte mode;
    public final CoreComponent source;
    public SetRegistry schema;
    public AppContext options;
    public EncoderModule encoder;
    public DecoderModule decoder;
    public ComponentFactory2(CoreComponent source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    public final AdServiceContainer buildPrimary() {
        Checks.requireSet(SetRegistry.class, this.schema);
        Checks.requireSet(AppContext.class, this.options);
        // Both builders pass the same arguments, each time with a new ModuleFactory and
        // MultiHandler; only the container class differs.
        final AdServiceContainer adServiceComponent = new AdServiceContainer(
                this.source,
                new ModuleFactory((byte) 24),
                this.schema,
                this.options,
                new MultiHandler((byte) 12, false),
                this.encoder,
                this.decoder
        );
        return adServiceComponent;
    }

    public final AdComponent buildSecondary() {
        Checks.requireSet(SetRegistry.class, this.schema);
        Checks.requireSet(AppContext.class, this.options);
        final AdComponent adServiceComponent = new AdComponent(
                this.source,
                new ModuleFactory((byte) 24),
                this.schema,
                this.options,
                new MultiHandler((byte) 12, false),
                this.encoder,
                this.decoder
        );
        return adServiceComponent;
    }

    public final Object build() {
        switch (this.mode) {
            case 0:
                return buildPrimary();
            default:
                return buildSecondary();
        }
    }
}
