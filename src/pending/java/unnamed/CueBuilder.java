/*
 * Mutable builder whose fields hold cue settings until build turns them into a CueSpec. build
 * fills in position and positionAnchor from textAlignment when they were left unset, and maps the
 * alignment code to a Layout.Alignment. It also settles the line value and clamps size to the
 * width that fits at the chosen position and anchor.
 */
package unnamed;

import android.text.Layout;

public final class CueBuilder{
    public CharSequence text;
    public long startTime = 0L;
    public long endTime = 0L;

    public byte textAlignment = 2;

    /**
     * This value (negative Float.MAX_VALUE) is what build compares against to treat line, and
     * position below, as not set.
     */
    public float line = -3.4028235E38F;

    public boolean snapToLines = true;

    public int lineAnchor = 0;

    public float position = -3.4028235E38F;

    /**
     * Integer.MIN_VALUE marks positionAnchor as unset for build. textSizeType starts at the same
     * value but is copied through unchanged.
     */
    public int positionAnchor = Integer.MIN_VALUE;

    public float size = 1.0F;

    public int textSizeType = Integer.MIN_VALUE;

    public final CueSpec build() {
        float position = this.position;
        // Defaults for an unset position and anchor by alignment code: 4 gives position 0 and
        // anchor 0, 5 gives 1 and 2, 1 gives 0.5 and 0, 3 gives 0.5 and 2, and 2 or any other code
        // gives 0.5 and 1.
        if (position == -3.4028235E38F) {
            position = (textAlignment == 4) ? 0.0F
                    : ((textAlignment == 5) ? 1.0F : 0.5F);
        }
        int positionAnchor = this.positionAnchor;
        if (positionAnchor == Integer.MIN_VALUE) {
            positionAnchor = (textAlignment == 1 || textAlignment == 4) ? 0
                    : (textAlignment == 3 || textAlignment == 5) ? 2 : 1;
        }

        CueSpec cue = new CueSpec();
        Layout.Alignment alignment = null;
        // Codes 1 and 4 both map to ALIGN_NORMAL, and 3 and 5 both to ALIGN_OPPOSITE. Any other
        // code only logs a warning and leaves the alignment null.
        switch (this.textAlignment) {
            case 5:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 1:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 3:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            default:
                HashUtil.warnUnknownValue(this.textAlignment, "Unknown textAlignment: ", "WebvttCueParser");

        }
        cue.textAlignment = alignment;

        float line = this.line;
        boolean snapToLines = this.snapToLines;
        // Keeps line as is unless snapToLines is off and line is either unset or outside 0..1; in
        // those cases it becomes 1. With snapToLines on, an unset line passes through still
        // holding the sentinel.
        if (line == -3.4028235E38F
                || snapToLines
                || (!(line < 0) && !(line > 1))) {
            line = (snapToLines || line != -3.4028235E38F) ? line : 1f;
        } else {
            line = 1f;
        }

        cue.line = line;
        cue.lineType = snapToLines ? 1 : 0;
        cue.lineAnchor = lineAnchor;
        cue.position = position;
        cue.positionAnchor = positionAnchor;

        float maxSize;
        // Largest size that stays inside 0..1. For example, position 0.3 gives 0.7 with anchor 0,
        // 0.6 with anchor 1 and 0.3 with anchor 2. An anchor set explicitly to anything outside
        // 0..2 is reported and build returns null.
        switch (positionAnchor) {
            case 0:
                maxSize = 1 - position;
                break;
            case 1:
                maxSize = position <= 0.5F ? (position + position) : ((1 - position) * 2);
                break;
            case 2:
                maxSize = position;
                break;
            default:
                ErrorReporter.invalidArgument(String.valueOf(positionAnchor));
                return null;
        }
        cue.size = Math.min(size, maxSize);

        cue.textSizeType = textSizeType;

        // With no text set, cue.text is not assigned here at all.
        if (text != null){
            cue.text = text;

        }
        return cue;
    }
}
