package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

import app.keys.KeyManager;

import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * One obfuscated class of static helpers: the key holders of the event and log trackers (a_5, b,
 * e()), the shared request queue (t(), which keeps the requests it is given and sends nothing),
 * the slow-request note (f), share parameters (c), cache keys (o) and index ranges (A).
 */
public final class m_2 {
    public static KeyManager a_5;
    public static KeyManager b;
    private static m_2 queue;

    public final List<Object> requests = new ArrayList<>();

    public static KeyManager e() {
        return new KeyManager();
    }

    public static synchronized m_2 t() {
        if (queue == null) {
            queue = new m_2();
        }
        return queue;
    }

    /** Adds a request to the queue. */
    public synchronized void a(Object request) {
        requests.add(request);
        Log.d("Volley", "request queued, not sent: " + request);
    }

    public void add(Object request) {
        a(request);
    }

    /** Notes a slow request: request, latency ms, body size, status code, retry count. */
    public static void f(Object[] details) {
        Log.d("Volley", "slow request " + Arrays.toString(details));
    }

    /** The parameters of a share dialog call; none are built here. */
    public static Bundle c(UUID callId, ShareContent content, boolean shouldFailOnDataError) {
        return new Bundle();
    }

    /** The cache key of a class reference. */
    public static Object o(Object classRef) {
        return classRef;
    }

    /** The integers from start up to, not including, end. */
    public static List<Integer> A(int start, int end) {
        List<Integer> range = new ArrayList<>();
        for (int i = start; i < end; i++) {
            range.add(i);
        }
        return range;
    }
}
