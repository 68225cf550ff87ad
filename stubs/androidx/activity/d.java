package androidx.activity;

/**
 * Stand-in for an AndroidX merged runnable: kind 18 runs the wrapped command on the executor's
 * thread; other kinds (14, the lifecycle timeout) run their target when it is a Runnable.
 */
public final class d implements Runnable {
    public final Object a;
    public final int b;

    public d(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public void run() {
        if (b == 18 || a instanceof Runnable) {
            ((Runnable) a).run();
        }
    }
}
