/*
 * Provides one shared, stateless MetadataParser instance through INSTANCE.
 */
package unnamed;

public final class EmptyHolder extends MetadataParser {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
