/*
 * Computes once, at class load, a fixed set of colour-appearance viewing conditions from the white
 * point, transform matrix and reference luminance in ColorMatrices, and keeps them in SRGB. The
 * static block first maps the white through the transform, then derives the degree of adaptation,
 * the per-channel discount factors and the luminance adaptation factor fl. Next come the
 * background ratio with its induction factors and the white's achromatic response, all in that
 * order. The constructor only stores the values it is given.
 */
package unnamed;

public final class ViewingConditions
{
    public static final ViewingConditions SRGB;

    static {
        final float[] whitePoint = ColorMatrices.whitePoint;
        // The same adapting luminance feeds both the degree of adaptation and k below.
        final float adaptingLuminance = (float)(ColorMatrices.referenceLuminance() * 63.66197723675813 / 100.0);
        final float[][] transform = ColorMatrices.transform;
        final float whiteX = whitePoint[0];
        final float whiteY = whitePoint[1];
        final float whiteZ = whitePoint[2];
        // rW, gW and bW are the white point after the 3x3 transform, one matrix row per channel.
        final float rW = transform[0][0] * whiteX + transform[0][1] * whiteY + transform[0][2] * whiteZ;
        final float gW = transform[1][0] * whiteX + transform[1][1] * whiteY + transform[1][2] * whiteZ;
        final float bW = transform[2][0] * whiteX + transform[2][1] * whiteY + transform[2][2] * whiteZ;
        // Degree of adaptation with a surround factor of 1.0; it is clamped to the range 0 to 1
        // next.
        final float degree = (1.0f - 0.2777778f * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)) * 1.0f;
        float clampedDegree;
        if (degree > 1.0) {
            clampedDegree = 1.0f;
        }
        else if (degree < 0.0) {
            clampedDegree = 0.0f;
        }
        else {
            clampedDegree = degree;
        }
        final float rScale = 100.0f / rW;
        final float gScale = 100.0f / gW;
        final float bScale = 100.0f / bW;
        // Each factor blends full discount, 100 divided by the channel's white, with none: degree
        // 0.8 and rW 95 give 0.8*100/95 + 0.2 ≈ 1.042, and degree 0 makes every factor 1.
        final float[] rgbD = { clampedDegree * rScale + 1.0f - clampedDegree, clampedDegree * gScale + 1.0f - clampedDegree, clampedDegree * bScale + 1.0f - clampedDegree };
        // k and its powers build fl, which mixes adaptingLuminance*k^4 with a cube-root term
        // weighted by (1-k^4)^2.
        final float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        final float k2 = k * k;
        final float k3 = k * k2;
        final float k4 = k3 * k;
        final float oneMinusK4 = 1.0f - k4;
        final float fl = adaptingLuminance * k4 + 0.1f * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(adaptingLuminance * 5.0);
        // The ratio of reference luminance to the white's Y sets nbb, with ncb equal to it, and
        // the stored nonlinearity sqrt(ratio)+1.48.
        final float backgroundRatio = ColorMatrices.referenceLuminance() / whitePoint[1];
        final float nbb = 0.725f / (float) Math.pow(backgroundRatio, 0.2);
        final float ncb = nbb;
        // Each adapted white channel is raised to the 0.42 power, then compressed by
        // 400F/(F+27.13), so results stay below 400.
        final float[] rgbF = { (float) Math.pow(rgbD[0] * fl * rW / 100.0, 0.42), (float) Math.pow(rgbD[1] * fl * gW / 100.0, 0.42), (float) Math.pow(rgbD[2] * fl * bW / 100.0, 0.42) };
        final float rF = rgbF[0];
        final float gF = rgbF[1];
        final float bF = rgbF[2];
        final float[] rgbA = { 400.0f * rF / (rF + 27.13f), 400.0f * gF / (gF + 27.13f), 400.0f * bF / (27.13f + bF) };
        final float rA = rgbA[0];
        final float gA = rgbA[1];
        final float bA = rgbA[2];
        // The white's achromatic response weights the compressed channels 2 : 1 : 0.05 and scales
        // by nbb; 0.69 and 1.0 become surroundImpact and chromaticityInduction, and fl^0.25
        // becomes luminanceAdaptationRoot.
        SRGB = new ViewingConditions(backgroundRatio, (rA * 2.0f + gA + bA * 0.05f) * nbb, nbb, ncb, 0.69f, 1.0f, rgbD, fl, (float) Math.pow(fl, 0.25), (float) Math.sqrt(backgroundRatio) + 1.48f);
    }
    
    public final float backgroundRatio;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float chromaticityInduction;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float nonlinearity;
    public final float[] rgbFactors;
    public final float surroundImpact;
    public final float whiteAdaptation;
    
    /**
     * Parameter order differs from field order: whiteAdaptation comes second and nonlinearity
     * last.
     */
    public ViewingConditions(final float backgroundRatio, final float whiteAdaptation, final float brightnessInduction, final float chromaticInduction, final float surroundImpact, final float chromaticityInduction, final float[] rgbFactors, final float luminanceAdaptation, final float luminanceAdaptationRoot, final float nonlinearity) {
        this.backgroundRatio = backgroundRatio;
        this.whiteAdaptation = whiteAdaptation;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundImpact = surroundImpact;
        this.chromaticityInduction = chromaticityInduction;
        this.rgbFactors = rgbFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.nonlinearity = nonlinearity;
    }
}
