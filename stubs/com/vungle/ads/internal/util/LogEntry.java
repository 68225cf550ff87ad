/** Stand-in for the Vungle ads SDK's LogEntry: one log entry. */
package com.vungle.ads.internal.util;

public class LogEntry {
}
