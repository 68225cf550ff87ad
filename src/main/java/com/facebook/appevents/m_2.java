package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.l_2;

import app.keys.KeyManager;
import app.network.DualHttpStack;
import app.network.threads.NamedThreadFactory;
import app.request.Request;
import app.response.ParsedResponse;

import com.reyun.solar.engine.network.VolleyError;

import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mainthread.MainThread;

/**
 * One obfuscated class of static helpers: the key holders of the event and log trackers
 * (eventTrackerKeys, logTrackerKeys, newKeyManager()), the shared request queue (requestQueue():
 * four threads send each request over its stack and hand the answer or the error to the request's
 * listeners on the main thread), the slow-request note (logSlowRequest), share parameters
 * (shareParameters), cache keys (cacheKey) and index ranges (range).
 */
public final class m_2 {
    public static KeyManager eventTrackerKeys;
    public static KeyManager logTrackerKeys;
    private static m_2 queue;

    /** Sends a request over the stack of its current spec, retrying as its policies allow. */
    private final l_2 network = new l_2(new DualHttpStack(0));
    /** Runs a request's listeners on the main thread. */
    private final l_2 delivery = new l_2((Executor) MainThread.handler::post, 17);
    private final ExecutorService dispatchers = Executors.newFixedThreadPool(4, new NamedThreadFactory(1, "Volley", true));

    public static KeyManager newKeyManager() {
        return new KeyManager();
    }

    public static synchronized m_2 requestQueue() {
        if (queue == null) {
            queue = new m_2();
        }
        return queue;
    }

    /** Adds a request to the queue; a dispatcher thread sends it. */
    public void add(Object request) {
        dispatchers.execute(() -> dispatch((Request) request));
    }

    private void dispatch(Request request) {
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        ParsedResponse response;
        try {
            response = request.parseNetworkResponse(network.performRequest(request));
        } catch (VolleyError e) {
            response = new ParsedResponse(e);
        } catch (Exception e) {
            Log.e("Volley", "Unhandled exception " + e);
            response = new ParsedResponse(new VolleyError(e));
        }
        delivery.deliverResponse(request, response);
    }

    /** Notes a slow request: request, latency ms, body size, status code, retry count. */
    public static void logSlowRequest(Object[] details) {
        Log.d("Volley", "slow request " + Arrays.toString(details));
    }

    /** The parameters of a share dialog call; none are built here. */
    public static Bundle shareParameters(UUID callId, ShareContent content, boolean shouldFailOnDataError) {
        return new Bundle();
    }

    /** The cache key of a class reference. */
    public static Object cacheKey(Object classRef) {
        return classRef;
    }

    /** The integers from start up to, not including, end. */
    public static List<Integer> range(int start, int end) {
        List<Integer> range = new ArrayList<>();
        for (int i = start; i < end; i++) {
            range.add(i);
        }
        return range;
    }
}
