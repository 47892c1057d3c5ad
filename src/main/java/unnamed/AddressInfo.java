package unnamed;

/** The ows:Address of a WMTS service provider. */
public final class AddressInfo {
    public String city;
    public String postalCode;
    public String country;
    public String email;
}
