package app.keys;

import com.facebook.appevents.m_2;

/**
 * The network side of one tracker: the queue its report requests go to.
 */
public final class KeyManager {
    public volatile m_2 requestQueue;
}
