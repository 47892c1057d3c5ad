package unnamed;

/**
 * A WMS capabilities document as WmsCapabilitiesParser reads it: its version, Service part and
 * Capability part; the wizard adds the capabilities URL's base (baseUrl).
 */
public final class Capabilities {
    public String version;
    public WmsServiceInfo service;
    public CapabilityInfo capability;
    /** The capabilities URL without its query. */
    public String baseUrl;

    public String getTitle() {
        return service == null ? null : service.title;
    }

    public WmsServiceInfo getServiceInfo() {
        return service;
    }

    /** The root layer. */
    public Layer getLayer() {
        return capability == null ? null : capability.rootLayer;
    }
}
