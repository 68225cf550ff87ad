package cn.thinkingdata.analytics.utils;

import java.util.List;

/** Stand-in for the ThinkingData SDK's obfuscated utils g_2 (DNS service): servers are kept; nothing is resolved. */
public class g_2 {
    public List b;
    public long d;

    public void a(int index) {
    }
}
