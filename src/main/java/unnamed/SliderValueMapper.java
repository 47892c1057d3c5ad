package unnamed;

import java.text.DecimalFormat;

/**
 * The value behind a WideSeekbar: a float between min and max that the bar shows as a fraction
 * of its length and as a formatted label.
 */
public abstract class SliderValueMapper {
    public final DecimalFormat format;
    public final float min;
    public final float max;
    public float value;

    /** Told each time a bar position sets the value. */
    public ValueListener listener;

    public interface ValueListener {
        void onValueChanged(float value, boolean fromUser);
    }

    public SliderValueMapper(DecimalFormat format, float min, float max, float value) {
        this.format = format;
        this.min = min;
        this.max = max;
        this.value = value;
    }

    /** Position of the value between min (0) and max (1). */
    public final float getFraction() {
        return (value - min) / (max - min);
    }

    /** Sets the value from a bar position; touches beyond the bar's ends give min or max. */
    public void setFraction(float fraction, boolean fromUser) {
        value = min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
        if (listener != null) {
            listener.onValueChanged(value, fromUser);
        }
    }

    public final String getLabelText() {
        return formatValue();
    }

    public String formatValue() {
        return format.format(value);
    }
}
