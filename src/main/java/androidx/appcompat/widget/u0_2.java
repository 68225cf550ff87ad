package androidx.appcompat.widget;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A merged class: a pool of byte buffers (getBuf takes, returnBuf gives back, at most 4096 bytes
 * kept) and a text helper that sets a typeface on its view (setTypeface).
 */
public class u0_2 {
    public TextView a;
    private final ArrayList<byte[]> buffers = new ArrayList<>();
    private int size;

    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            if (buf.length >= len) {
                size -= buf.length;
                buffers.remove(i);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > 4096) {
            return;
        }
        int i = 0;
        while (i < buffers.size() && buffers.get(i).length < buf.length) {
            i++;
        }
        buffers.add(i, buf);
        size += buf.length;
        while (size > 4096) {
            size -= buffers.remove(0).length;
        }
    }

    public void setTypeface(Typeface typeface) {
        if (a != null) {
            a.setTypeface(typeface);
        }
    }
}
