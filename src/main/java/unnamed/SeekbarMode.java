package unnamed;

/**
 * What a SegmentsSeekbar selects: a single value (High, every value up to it drawn as active) or a
 * low/high range.
 */
public enum SeekbarMode {
    High,
    LowAndHigh
}
