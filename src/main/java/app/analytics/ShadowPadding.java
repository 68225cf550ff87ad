package app.analytics;

/**
 * The padding a card needs around its background for the shadow, more when the corners must
 * not overlap the content.
 */
public final class ShadowPadding {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    public static float horizontalPadding(float radius, float shadowSize, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) (shadowSize + (1 - COS_45) * radius) : shadowSize;
    }

    public static float verticalPadding(float radius, float shadowSize, boolean preventCornerOverlap) {
        return preventCornerOverlap
                ? (float) (shadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * radius)
                : shadowSize * SHADOW_MULTIPLIER;
    }
}
