package cn.thinkingdata.analytics.autotrack;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ThinkingData SDK's obfuscated autotrack b_2, here the result callback of one
 * purchase: b() gets a result that failed or stays open, c() one that finished. Results are kept
 * and logged; nothing is sent.
 */
public class b_2 {
    public final String productId;
    public final boolean flag;
    public final List<Object> results = new ArrayList<>();

    public b_2(String productId, boolean flag) {
        this.productId = productId;
        this.flag = flag;
    }

    public synchronized void b(Object result) {
        results.add(result);
        Log.d("PayCallback", productId + " result: " + result);
    }

    public synchronized void c(Object result) {
        results.add(result);
        Log.d("PayCallback", productId + " finished: " + result);
    }
}
