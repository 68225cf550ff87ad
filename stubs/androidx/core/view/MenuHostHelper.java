package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for AndroidX core's MenuHostHelper: b holds the menu providers. */
public class MenuHostHelper {
    public final CopyOnWriteArrayList<Object> b = new CopyOnWriteArrayList<>();
}
