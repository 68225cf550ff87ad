package androidx.appcompat.widget;

/** Stand-in for AppCompat's MenuItemHoverListener (its menu-typed members live with the menu code). */
public interface h2 {
}
