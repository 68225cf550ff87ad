package cn.thinkingdata.analytics.utils;

import android.view.Choreographer;

/** Stand-in for the ThinkingData SDK's obfuscated utils c_2: a frame callback that counts frames. */
public class c_2 implements Choreographer.FrameCallback {
    public int frames;

    @Override
    public void doFrame(long frameTimeNanos) {
        frames++;
    }
}
