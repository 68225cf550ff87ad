package app.text;

import android.text.Editable;

/**
 * The editable factory shared by all edit texts that take part; made once, under lock.
 */
public final class EditableFactoryHolder extends Editable.Factory {

    public static final Object lock = new Object();

    public static volatile EditableFactoryHolder instance;

    /** The layout's change-watcher class, or null when the platform has none. */
    public static Class<?> watcherClass;
}
