package color;

import android.graphics.Color;

import cam.CamUtils;
import cam.ViewingConditions;

public final class CamColor {
    /**
     * aStar and bStar hold the Cartesian form of the log-compressed colorfulness at the hue angle;
     * brightness is derived from lightness alone as 1.7L/(0.007L+1).
     */
    public float aStar;
    public float bStar;
    public float brightness;
    public float chroma;
    public float hue;
    public float lightness;

    public CamColor(float hue, float chroma, float lightness, float brightness, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Takes an ARGB int and reads only the red, green and blue channels, so alpha has no effect on
     * the result.
     */
    public static CamColor fromColor(int color) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float red = CamUtils.linearized(Color.red(color));
        float green = CamUtils.linearized(Color.green(color));
        float blue = CamUtils.linearized(Color.blue(color));
        // Linear sRGB to XYZ
        float[][] toXyz = CamUtils.SRGB_TO_XYZ;
        float x = toXyz[0][0] * red + toXyz[0][1] * green + toXyz[0][2] * blue;
        float y = toXyz[1][0] * red + toXyz[1][1] * green + toXyz[1][2] * blue;
        float z = red * toXyz[2][0] + green * toXyz[2][1] + blue * toXyz[2][2];
        // XYZ to cone responses
        float[][] toCam = CamUtils.XYZ_TO_CAM16RGB;
        float rT = toCam[0][0] * x + toCam[0][1] * y + toCam[0][2] * z;
        float gT = toCam[1][0] * x + toCam[1][1] * y + toCam[1][2] * z;
        float bT = x * toCam[2][0] + y * toCam[2][1] + z * toCam[2][2];
        float[] rgbD = conditions.rgbD;
        float flRoot = conditions.flRoot;
        float surround = conditions.surroundFactor;
        float aw = conditions.aw;
        // Scales each cone response by the per-channel adaptation factor of the viewing conditions
        // before compression.
        float rD = rgbD[0] * rT;
        float gD = rgbD[1] * gT;
        float bD = rgbD[2] * bT;
        float fl = conditions.fl;
        // Compression works on the magnitude and restores the sign afterwards, so a negative
        // response is mirrored instead of producing NaN from a fractional power.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // Opponent axes: redGreen = (11R - 12G + B)/11 and yellowBlue = (R + G - 2B)/9. u feeds
        // the chroma denominator, and p2 is the achromatic signal used for lightness.
        float redGreen = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float yellowBlue = (float) (rA + gA - bA * 2.0) / 9.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA * 20.0F)) / 20.0F;
        float p2 = (rA * 40.0F + gA * 20.0F + bA) / 20.0F;
        // atan2 yields degrees in [-180, 180], so the wrap maps, for example, -30 to 330 and keeps
        // the hue in [0, 360).
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float lightness = (float) Math.pow(p2 * conditions.nbb / aw, conditions.baseExponent * surround) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        float awPlusFour = aw + 4.0F;
        // Hues below 20.14 degrees are shifted up by 360 before the eccentricity cosine. t grows
        // with the length of the opponent vector and shrinks as u rises.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma is alpha scaled by the square root of relative lightness; for example, lightness
        // 25 gives sqrt(0.25) = 0.5 and halves alpha.
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        Math.sqrt(alpha * surround / awPlusFour);
        // mStar is ln(1 + 0.0228 M) divided by 0.0228, where 43.85965 is that reciprocal and M =
        // flRoot * chroma. a* and b* then place mStar on the hue angle in radians.
        float mStar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new CamColor(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /**
     * Skips RGB entirely: it stores the given lightness, chroma and hue and derives a*, b* and
     * brightness with the same formulas as fromColor, so values from either factory are
     * comparable.
     */
    public static CamColor fromJch(float lightness, float chroma, float hue) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float colorfulness = conditions.flRoot * chroma;
        float mStar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new CamColor(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /**
     * Moves point in place and uses this color's fields as layout parameters. lightness and
     * brightness offset x and y, and hue and chroma scale the centered fractions. bStar is a
     * rotation angle in degrees, and aStar, converted to radians, scales the rotated width/height
     * vector. point needs at least two elements.
     */
    public void offsetPoint(float fractionX, float fractionY, int width, int height, float[] point) {
        float x = point[0];
        float y = point[1];
        // Maps a fraction in [0, 1] to [-1, 1]; for example, 0.75 gives 0.5 and 0.5 gives 0, so a
        // centered fraction adds no scaled or rotated offset.
        float offsetX = (fractionX - 0.5F) * 2.0F;
        float offsetY = (fractionY - 0.5F) * 2.0F;
        float shiftedX = x + lightness;
        float shiftedY = y + this.brightness;
        float scaledX = hue * offsetX + shiftedX;
        float scaledY = chroma * offsetY + shiftedY;
        float angle = (float) Math.toRadians(this.bStar);
        float scale = (float) Math.toRadians(aStar);
        double rotatedX = Math.sin(angle) * (-width * offsetX);
        double scaledHeight = height * offsetY;
        float newX = (float) (rotatedX - Math.cos(angle) * scaledHeight) * scale + scaledX;
        float newY = scale * (float) (Math.cos(angle) * (width * offsetX) - Math.sin(angle) * scaledHeight) + scaledY;
        point[0] = newX;
        point[1] = newY;
    }

    /**
     * Inverts fromColor for the given conditions, undoing each forward step in reverse order.
     */
    public int toArgb(ViewingConditions conditions) {
        float lightness = this.lightness;
        float chroma = this.chroma;
        float alpha;
        // alpha is set to 0 for zero chroma or zero lightness, which also avoids dividing by
        // sqrt(0).
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        float backgroundRatio = conditions.backgroundRatio;
        float fl = conditions.fl;
        // Reverses alpha = k * t^0.9, giving t = (alpha / k)^(1/0.9), where k is the
        // background-ratio term.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, backgroundRatio), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Recovers the achromatic signal by inverting lightness = 100 (ac/aw)^(c z).
        float ac = conditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / conditions.surroundFactor / conditions.baseExponent);
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float redGreen = hueCos * gamma;
        float yellowBlue = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * yellowBlue + (451.0F * redGreen + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * redGreen - 261.0F * yellowBlue) / 1403.0F;
        float bA = (p2Scaled - redGreen * 220.0F - yellowBlue * 6300.0F) / 1403.0F;
        // Undo the post-adaptation compression
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float adaptationScale = 100.0F / fl;
        float rC = rSign * adaptationScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * adaptationScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * adaptationScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.rgbD;
        // Dividing by rgbD undoes the adaptation multiply from fromColor before the values are
        // mapped back to XYZ.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] toXyz = CamUtils.CAM16RGB_TO_XYZ;
        float x = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
        float y = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
        float z = rF * toXyz[2][0] + gF * toXyz[2][1] + bF * toXyz[2][2];
        return androidx.core.graphics.a_2.a(x, y, z);
    }

    public CamColor() {}
}
