/*
 * Sends every log call to logcat with an "SE." tag prefix and then to write. write either keeps
 * the entry in a bounded in-memory list or forwards it to FileLogger, depending on bufferLogs and
 * fileLogging. Debug output to logcat can be switched at runtime through debugSupplier.
 */
package app.tracking3;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Logger {
    public static final ArrayList pendingLogs = new ArrayList();
    /**
     * When this is set, its value is copied into debugEnabled on every debug call, overriding any
     * direct assignment to debugEnabled.
     */
    public static AtomicBoolean debugSupplier;
    public static boolean debugEnabled = false;
    public static boolean fileLogging;
    public static boolean bufferLogs = false;

    public static void debug(String log_tag, String message) {
        if (debugSupplier != null) {
            debugEnabled = debugSupplier.get();
        }
        // Only the logcat output depends on this flag; write still receives every debug entry.
        if(debugEnabled){
            Log.d("SE.".concat(log_tag), message);
        }
        write("DEBUG", log_tag, message);
    }

    public static void debugWithException(String log_tag, String message, Exception exception) {
        if (debugSupplier != null) {
            debugEnabled = debugSupplier.get();
        }
        if(debugEnabled){
            Log.d("SE.".concat(log_tag), message, exception);
        }
        // The stack trace is appended after a newline, so the stored or file entry keeps it even
        // though write takes only a message string.
        write("DEBUG", log_tag, message + "\n" + Log.getStackTraceString(exception));
    }

    public static void info(String log_tag, String message) {
        Log.i("SE.".concat(log_tag), message);
        write("INFO", log_tag, message);
    }

    public static void error(String log_tag, String message) {
        Log.e("SE.".concat(log_tag), message);
        write("ERROR", log_tag, message);
    }

    public static void errorWithThrowable(String log_tag, String message, Throwable throwable) {
        Log.e("SE.".concat(log_tag), message, throwable);
        write("ERROR", log_tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void error(String log_tag, String message, Throwable throwable) {
        errorWithThrowable(log_tag, message, throwable);
    }

    public static void warn(String log_tag, String message) {
        Log.w("SE.".concat(log_tag), message);
        write("WARN", log_tag, message);
    }

    public static void warn(String log_tag, String message, Throwable throwable) {
        Log.w("SE.".concat(log_tag), message, throwable);
        write("WARN", log_tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void write(String level, String tag, String message) {
        if (!bufferLogs) {
            // Keep the latest 1000 entries in memory while bufferLogs is off.
            String fullTag = "SE.".concat(tag);
            synchronized(pendingLogs) {
                // Removing index 0 drops the oldest entry. With 1000 stored, the 1001st call
                // evicts the first, and the size stays at 1000.
                if (pendingLogs.size() >= 1000) {
                    pendingLogs.remove(0);
                }
                pendingLogs.add(new LogEntry(level, fullTag, message));
            }
        } else if (fileLogging) {
            try {
                FileLogger.getInstance().writeLog(level, "SE.".concat(tag), message);
            } catch (Exception exception) {
                // This uses Log.e directly rather than error(), which would call write again.
                Log.e("SE.Logger", "Failed to write log to file", exception);
            }
        }
    }
}
