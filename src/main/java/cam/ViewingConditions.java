/*
 * Derives the CAM16 viewing factors once from a white point, an adapting luminance, a background
 * L* and a surround, and keeps them in final fields for color conversions to read. make() maps the
 * white through the XYZ-to-CAM16 matrix and works out the degree of adaptation and per-channel
 * gains. It then derives the luminance-level factor fl and the background factors, and ends with
 * the white's achromatic response aw.
 */
package cam;

/**
 * The surroundings a color is seen in, with the CAM16 factors derived from them once.
 */
public final class ViewingConditions {

    /** sRGB-like viewing: D65 white, 200/pi * Y(L*50) cd/m2, L*50 background, average surround. */
    public static final ViewingConditions DEFAULT = make(CamUtils.WHITE_POINT_D65,
            (float) (200.0f / Math.PI * CamUtils.yFromLStar(50.0f) / 100.0f), 50.0f, 2.0f, false);

    /**
     * aw is the achromatic response of the white itself; nbb and ncb are given the same value by
     * make.
     */
    public final float aw;
    public final float nbb;
    public final float ncb;
    /**
     * Following the constructor call order, surroundFactor receives c and nc receives F from make.
     */
    public final float surroundFactor;
    public final float nc;
    public final float backgroundRatio;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float baseExponent;

    private ViewingConditions(float backgroundRatio, float aw, float nbb, float ncb, float surroundFactor,
            float nc, float[] rgbD, float fl, float flRoot, float baseExponent) {
        this.backgroundRatio = backgroundRatio;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundFactor = surroundFactor;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.baseExponent = baseExponent;
    }

    /**
     * surround is 0 (dark) to 2 (average); discounting assumes the eye fully adapts to the white.
     */
    static ViewingConditions make(float[] whitePoint, float adaptingLuminance, float backgroundLstar,
            float surround, boolean discounting) {
        float[][] m = CamUtils.XYZ_TO_CAM16RGB;
        float rW = whitePoint[0] * m[0][0] + whitePoint[1] * m[0][1] + whitePoint[2] * m[0][2];
        float gW = whitePoint[0] * m[1][0] + whitePoint[1] * m[1][1] + whitePoint[2] * m[1][2];
        float bW = whitePoint[0] * m[2][0] + whitePoint[1] * m[2][1] + whitePoint[2] * m[2][2];
        // Surround 0, 1 and 2 give F 0.8, 0.9 and 1.0; for surround 2, c = lerp(0.59, 0.69, 1.0) =
        // 0.69.
        float f = 0.8f + surround / 10.0f;
        float c = f >= 0.9f ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        float d = discounting ? 1.0f
                : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // The clamp keeps d in 0..1 for any input; a very low adapting luminance would otherwise
        // drive it negative.
        d = Math.max(0.0f, Math.min(1.0f, d));
        // Each gain pulls a channel toward the white: with d = 1 the white's channel becomes
        // exactly 100, and with d = 0 every gain is 1.
        float[] rgbD = {d * (100.0f / rW) + 1.0f - d, d * (100.0f / gW) + 1.0f - d, d * (100.0f / bW) + 1.0f - d};
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // n is the background Y over the white's Y; for DEFAULT, L* 50 gives Y of about 18.4, so n
        // is about 0.184, z about 1.91 and nbb about 1.02.
        float n = CamUtils.yFromLStar(backgroundLstar) / whitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float[] white = {rW, gW, bW};
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            // This compresses the adapted white: factor is a 0.42 power, and 400 * factor /
            // (factor + 27.13) stays below 400.
            float factor = (float) Math.pow(fl * rgbD[i] * white[i] / 100.0, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        // flRoot, the fourth root of fl, is computed once here rather than on every conversion.
        return new ViewingConditions(n, aw, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
