/*
 * Three shared HttpMethod constants created once at class load: GET, one named by
 * MethodNames.WITH_BODY, and UNSPECIFIED with a null name.
 */
package unnamed;

// Holds shared HTTP method instances.
public abstract class HttpMethods {
    public static final HttpMethod GET;
    public static final HttpMethod UNSPECIFIED;
    public static final HttpMethod WITH_BODY;

    static {
        HttpMethod httpMethod = new HttpMethod("GET");
        GET = httpMethod;
        HttpMethod httpMethod2 = new HttpMethod(MethodNames.WITH_BODY);
        WITH_BODY = httpMethod2;
        UNSPECIFIED = new HttpMethod(null);
    }
}
