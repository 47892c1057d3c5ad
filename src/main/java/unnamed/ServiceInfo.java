package unnamed;

/** The ServiceProvider of a WMTS capabilities document. */
public final class ServiceInfo {
    public String name;
    public String site;
    public final AddressInfo contact = new AddressInfo();

    @Override
    public final String toString() {
        return name == null ? "" : site == null ? name : name + " (" + site + ")";
    }
}
