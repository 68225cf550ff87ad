package cn.thinkingdata.analytics.utils;

/** Stand-in for the ThinkingData SDK's obfuscated utils j_2: the time of an event. */
public class j_2 {
}
