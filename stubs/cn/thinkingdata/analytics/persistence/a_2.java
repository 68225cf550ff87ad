package cn.thinkingdata.analytics.persistence;

/** Stand-in for the ThinkingData SDK's obfuscated persistence a_2: one instance's store, kept in memory; d_3 is its lock. */
public class a_2 {
    public final d.Store a = new d.Store();
    public final Object d_3 = new Object();
}
