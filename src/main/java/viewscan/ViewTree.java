package viewscan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Walks a view tree: its clickable views, and the text a view shows. */
public final class ViewTree {
    private ViewTree() {
    }

    /** Every clickable view under root, root included, parents before children. */
    public static List<View> collectViews(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (view.isClickable()) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /** The text of a text view, or the texts of a group's children joined by spaces. */
    public static String textOf(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString();
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String childText = textOf(group.getChildAt(i));
                if (childText.length() > 0) {
                    if (builder.length() > 0) {
                        builder.append(' ');
                    }
                    builder.append(childText);
                }
            }
        }
        return builder.toString();
    }
}
