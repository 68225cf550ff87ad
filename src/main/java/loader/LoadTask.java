package loader;

import java.util.concurrent.atomic.AtomicBoolean;

/** A running file load; setting cancelled stops it. */
public final class LoadTask {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
}
