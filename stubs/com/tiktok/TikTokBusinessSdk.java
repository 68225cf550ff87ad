/** Stand-in for the TikTok Business SDK's TikTokBusinessSdk: log levels. */
package com.tiktok;

public class TikTokBusinessSdk {
    public enum LogLevel {
        NONE,
        INFO,
        WARN,
        DEBUG
    }
}
