/*
 * Holds fade timings and turns a time into an alpha: 0 before startTime, then a fade-in that tops
 * out at 0.5, and from fadeOutStart on a fall from endAlpha to 0.
 */
package unnamed;

import androidx.core.math.MathUtils;

public final class FadeState {
    public float endAlpha;
    public long endTime;
    public int fadeOutDuration;
    public long fadeOutStart;
    public short fadeInDuration;
    public short holdDuration;
    public long startTime;
    public float startScale;

    public final float alphaAt(long time) {
        if (time < startTime) return 0f;
        // A negative fadeOutStart disables the fade-out branch.
        if (fadeOutStart >= 0 && time >= fadeOutStart) {
            float elapsed = (float) (time - fadeOutStart) / (float) fadeOutDuration;
            float p = MathUtils.clamp(elapsed, 0f, 1f);
            // With endAlpha 0.5, alpha falls from 0.5 at fade-out start to 0 at the end of
            // fadeOutDuration.
            return (1f - p) * endAlpha;
        }
        // With fadeInDuration 200 and time 100 past startTime, pIn is 0.5 and alpha 0.25.
        float elapsedIn = (float) (time - startTime) / (float) fadeInDuration;
        float pIn = MathUtils.clamp(elapsedIn, 0f, 1f);
        return 0.5f * pIn;
    }
}
