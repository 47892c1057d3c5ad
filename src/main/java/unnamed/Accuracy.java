package unnamed;

/** The accuracy asked of a location request (LocationRequestOptions). */
public enum Accuracy {
    INACCURATE
}
