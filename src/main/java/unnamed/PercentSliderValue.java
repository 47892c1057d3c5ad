/*
 * Maps a slider value on a 0 to 100 scale to whole-percent text.
 */
package unnamed;

import java.text.DecimalFormat;

public final class PercentSliderValue extends SliderValueMapper {
    public PercentSliderValue() {
        super(new DecimalFormat("0%"), 0.0f, 100.0f, 50.0f);
    }

    @Override
    public final String formatValue() {
        // The "0%" pattern multiplies by 100, so the value is divided by 100 first; 50 gives
        // "50%".
        String format = this.format.format(Float.valueOf(this.value / 100.0f));
        format.getClass();
        return format;
    }
}
