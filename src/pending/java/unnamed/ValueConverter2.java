/*
 * Converts a RawValue into a ConvertedValue through a single method.
 */
package unnamed;

public interface ValueConverter2 {
    ConvertedValue convert(RawValue rawValue);
}
