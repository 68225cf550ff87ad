package cn.thinkingdata.analytics;

/**
 * An options flag that also stands for a request-body decorator; decorating leaves the event as
 * it is.
 */
public class e0_2 {
    public boolean a;

    public e0_2() {
    }

    public e0_2(boolean a) {
        this.a = a;
    }

    public void a(Object event) {
    }
}
