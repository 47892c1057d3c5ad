package unnamed;

/**
 * Where a LocationSample comes from (LocationSample's provider; its first-commit name,
 * LocationProvider, is the location provider class in this build).
 */
public enum SampleProvider {
    GPS
}
