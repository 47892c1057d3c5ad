/*
 * Three filter options; callers depend only on these names and their ordinals.
 */
package unnamed;

public enum SynthesizedFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
