/*
 * Gives the activity window's decor root view, or null for a null activity or window.
 */
package ui;

import android.app.Activity;
import android.view.View;

public abstract class ActivityViews {
    public static View getRootView(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().getRootView();
    }
}
