/*
 * Holds two shared Descriptor2 instances built once when the class loads: one over a ConfigSource,
 * and one over the DataSupplier singleton.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final Descriptor2 defaultConfig;
    public static final Descriptor2 alternateConfig;

    static {
        ConfigSource configSource = new ConfigSource((byte) 27);
        defaultConfig = new Descriptor2(configSource, (byte) 0);
        DataSupplier dataSupplier = DataSupplier.INSTANCE;
        alternateConfig = new Descriptor2(dataSupplier, (byte) 0);
    }
}
