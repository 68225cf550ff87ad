package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler: runs on the given looper and hands each message to its owner when the owner is a
 * Handler.Callback.
 */
public final class f_2 extends Handler {
    public final Object owner;

    public f_2(Looper looper, Object owner) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner instanceof Handler.Callback) {
            ((Handler.Callback) owner).handleMessage(msg);
        }
    }
}
