/*
 * Reads the platform SDK level once through reflection, so the class also loads where
 * android.os.Build is absent; sdkInt is that level or null.
 */
package unnamed;

public abstract class AndroidSdkVersion {

    public static final Integer sdkInt;

    static {
        Integer fallback = null;
        Integer sdkVerField;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                sdkVerField = (Integer) value;
            } else {
                sdkVerField = null;
            }
        } catch (Throwable e) {
            sdkVerField = null;
        }
        // A missing, non-Integer or non-positive level all end as null, because fallback is null.
        sdkInt = sdkVerField != null && sdkVerField.intValue() > 0 ? sdkVerField : fallback;
    }

}
