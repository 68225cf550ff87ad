package cn.thinkingdata.analytics.utils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ThinkingData SDK's obfuscated utils m_2: NTP hosts (c) and the calibrated time (a) at elapsed time b. */
public class m_2 {
    public final List<String> c = new ArrayList<>();
    public long a;
    public long b;
}
