package unnamed;

/**
 * Represents an action to copy a range of data from a ViewportState into a builder.
 *
 * This class encapsulates the logic to append a specific range derived from up to three
 * available ViewportStates.
 */
public final class RangeCopyAction implements Function {
    public final ViewportState2 first;
    public final int firstLength;
    public final ViewportState2 second;
    public final int secondOffset;
    public final int secondLength;
    public final ViewportState2 third;
    public final int thirdOffset;
    public final int thirdLength;
    public RangeCopyAction(ViewportState2 first, int firstLength, ViewportState2 second, int secondOffset, int secondLength, ViewportState2 third, int thirdOffset, int thirdLength) {
        this.firstLength = firstLength;
        this.secondOffset = secondOffset;
        this.secondLength = secondLength;
        this.thirdOffset = thirdOffset;
        this.thirdLength = thirdLength;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewportMerger builder = (ViewportMerger) obj;

        ViewportMerger.append(builder, this.first, 0, this.firstLength);

        ViewportState2 second = this.second;
        if (second != null) {
            ViewportMerger.append(builder, second, this.secondOffset, this.secondLength);
        }

        ViewportState2 third = this.third;
        if (third != null) {
            ViewportMerger.append(builder, third, this.thirdOffset, this.thirdLength);
        }

        return Unit.a;
    }
}
