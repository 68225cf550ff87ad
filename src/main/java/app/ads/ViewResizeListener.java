/*
 * Sizes an ad area after the first layout pass. The listener removes itself, takes the target's
 * width less 10 dp as the available width and writes a width and height into the given layout
 * params.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class ViewResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FrameLayout.LayoutParams layoutParams;
    public final Context context;
    public final View targetView;
    public final int sourceWidth;
    public final int sourceHeight;

    public ViewResizeListener(View targetView, Context context, int sourceWidth, int sourceHeight, FrameLayout.LayoutParams layoutParams) {
        this.targetView = targetView;
        this.context = context;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onGlobalLayout() {
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int maxWidth = targetView.getWidth() - DisplayUtils.dpToPx(context, 10.0f);

        // Landscape source keeps its aspect ratio. For example, an available width of 1000 with a
        // 1280x720 source gives a height of 1000*720/1280 = 562.
        if (sourceWidth > 0 && sourceHeight > 0 && sourceWidth > sourceHeight) {
            int calculatedHeight = (maxWidth * sourceHeight) / sourceWidth;
            layoutParams.width = maxWidth;
            layoutParams.height = calculatedHeight;
        } else {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = (maxWidth * 600) / 1024;
        }
    }
}
