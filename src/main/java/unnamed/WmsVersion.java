package unnamed;

/** The WMS protocol versions the app speaks; 1.1.1 names the CRS "SRS", 1.3.0 "CRS". */
public enum WmsVersion {
    V1_1_1("1.1.1"),
    V1_3_0("1.3.0");

    public final String versionString;

    WmsVersion(String versionString) {
        this.versionString = versionString;
    }
}
