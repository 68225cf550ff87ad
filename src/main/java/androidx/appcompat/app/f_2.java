package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler: runs on the given looper and hands each message to its owner when the owner is a
 * Handler.Callback.
 */
public final class f_2 extends Handler {
    public final Object a;

    public f_2(Looper looper, Object owner) {
        super(looper);
        this.a = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (a instanceof Handler.Callback) {
            ((Handler.Callback) a).handleMessage(msg);
        }
    }
}
