package app.analytics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background: a rounded rectangle, inset for the shadow when compat padding is used.
 */
public class CardBackgroundDrawable extends Drawable {
    public float radius;
    public float shadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /** Recomputes the drawn rectangle from bounds, or from the drawable's own bounds when null. */
    public void updatePadding(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        rect.set(bounds);
        if (useCompatPadding) {
            rect.inset(ShadowPadding.horizontalPadding(radius, shadowSize, preventCornerOverlap),
                    ShadowPadding.verticalPadding(radius, shadowSize, preventCornerOverlap));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
