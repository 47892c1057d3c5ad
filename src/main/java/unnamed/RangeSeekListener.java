package unnamed;

/**
 * Listener of a SegmentsSeekbar: the low or high value changed while dragging, and the finger was
 * lifted (the range is chosen).
 */
public interface RangeSeekListener {
    void onLowValueChanged(int value);

    void onHighValueChanged(int value);

    void onRangeSelected();
}
