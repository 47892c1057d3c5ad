/*
 * Holds one shared instance and a NamedCapability labelled "PackageViewDescriptorFactory" with
 * kind 5.
 */
package unnamed;

public final class DescriptorFactoryHolder {

    public static final DescriptorFactoryHolder instance = new DescriptorFactoryHolder();

    public static final NamedCapability factory =
            new NamedCapability("PackageViewDescriptorFactory", (byte) 5);
}
