/*
 * Six constants: default, fast and slow variants of a spatial and an effects profile.
 */
package unnamed;

public enum EffectsProfile {

    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects
}
