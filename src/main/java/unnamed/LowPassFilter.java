package unnamed;

/**
 * Smooths a heading in degrees: the mean direction of the last {@code size} headings, taken as
 * unit vectors so that 359 and 1 average to 0, not 180.
 */
public final class LowPassFilter {
    private final float[] sines;
    private final float[] cosines;
    private int count;
    private int next;

    public LowPassFilter(int size) {
        this.sines = new float[size];
        this.cosines = new float[size];
    }

    /** Adds the heading and returns the smoothed heading, in 0..360. */
    public float filter(float bearing) {
        double radians = Math.toRadians(bearing);
        sines[next] = (float) Math.sin(radians);
        cosines[next] = (float) Math.cos(radians);
        next = (next + 1) % sines.length;
        if (count < sines.length) {
            count++;
        }
        double sumSin = 0.0;
        double sumCos = 0.0;
        for (int i = 0; i < count; i++) {
            sumSin += sines[i];
            sumCos += cosines[i];
        }
        float mean = (float) Math.toDegrees(Math.atan2(sumSin, sumCos));
        return mean < 0.0F ? mean + 360.0F : mean;
    }

    /**
     * Adds a plain value (not a heading) and returns the mean of the last {@code size} values; the
     * values share the sines' slots, so one filter smooths either headings or values.
     */
    public float apply(float value) {
        sines[next] = value;
        next = (next + 1) % sines.length;
        if (count < sines.length) {
            count++;
        }
        float sum = 0.0F;
        for (int i = 0; i < count; i++) {
            sum += sines[i];
        }
        return sum / count;
    }
}
