package androidx.appcompat.widget;

/** Stand-in for ActionMenuView's menu-item click listener type. */
public interface r_2 {
}
