package dispatch;

import com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable;
import com.facebook.p_2;

/** Runs the job of its kind for one key; kind 2 subscribes to the push topic named by the key. */
public final class KeyedTask implements Runnable {
    public final String key;
    public final int kind;

    public KeyedTask(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        p_2 listener = new p_2();
        listener.name = key;
        new TaskRunnable(14, key, listener).run();
    }
}
