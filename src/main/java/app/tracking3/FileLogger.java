/*
 * Writes log lines to a timestamped file under logDir, and a single shared instance is obtained
 * through getInstance. createLogFile picks the file name from the current second and checks that
 * the file can be written. rotateLogFile renames the current file with a _history suffix, opens a
 * fresh one and then prunes the directory through deleteOldLogs. writeLog hands each message to a
 * single-thread executor, so entries are processed off the caller's thread in submission order,
 * and appendToFile reopens the file in append mode for each entry. Nothing is queued until enabled
 * is true and logFile is set.
 */
package app.tracking3;

import android.util.Log;

import com.facebook.internal.f0_2;

import app.comparator.SortComparator;
import app.dispatch2.DispatchRunnable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileLogger {
    public static FileLogger instance;
    /**
     * Starts false, so writeLog drops every message until a caller sets it.
     */
    public boolean enabled = false;
    /**
     * Must be set before deleteOldLogs, createLogFile or rotateLogFile run, because each of them
     * builds paths from it.
     */
    public File logDir;
    public File logFile;
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat timestampFormat;
    /**
     * There is one worker thread, so queued writes run one at a time in the order writeLog
     * submitted them.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Lazy singleton: the unlocked fast path returns an existing instance, and the second check
     * under the class lock keeps two racing first callers from building two loggers.
     */
    public static FileLogger getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized(FileLogger.class) {
                if (instance == null) {
                    instance = new FileLogger();
                }
                return instance;
            }
        }
    }

    public void deleteOldLogs() {
        File[] logFiles = this.logDir.listFiles(new f0_2(3));
        if (logFiles != null) {
            // After sorting with SortComparator(8), index 0 is kept and every later file in the
            // filtered list is deleted. A delete that fails is skipped silently; only successes
            // are logged. If listFiles returns null, nothing is deleted.
            Arrays.sort(logFiles, new SortComparator(8));
            for(int i = 1; i < logFiles.length; i++) {
                if (logFiles[i].delete()) {
                    Log.i("SESDK.FLogger", "Deleted old log file: " + logFiles[i].getName());
                }
            }

        }
    }

    public boolean createLogFile() {
        try {
            // Names follow solar_engine_<yyyy-MM-dd_HH-mm-ss>.log. Two calls within the same
            // second resolve to the same file, which is then reused rather than recreated.
            String timestamp = dateFormat.format(new Date());
            String fileName = "solar_engine_" + timestamp + ".log";
            this.logFile = new File(this.logDir, fileName);
            if (!this.logFile.exists()) {
                boolean created = this.logFile.createNewFile();
                if (!created) {
                    Log.e("SESDK.FLogger", "Failed to create log file: " + this.logFile.getAbsolutePath());
                    return false;
                }
            }
            // This is checked for an existing file too, so a reused file that cannot be written
            // still makes the call return false.
            if (!this.logFile.canWrite()) {
                Log.e("SESDK.FLogger", "Log file is not writable: " + this.logFile.getAbsolutePath());
                return false;
            }
            return true;
        } catch (IOException exception) {
            Log.e("SESDK.FLogger", "Failed to create log file", exception);
            return false;
        }
    }

    public boolean rotateLogFile() {
        if (this.logFile != null && this.logFile.exists()) {
            try {
                // String.replace changes every ".log" in the name, so solar_engine_<stamp>.log
                // becomes solar_engine_<stamp>_history.log.
                String rotatedFileName = this.logFile.getName().replace(".log", "_history.log");
                File rotatedFile = new File(this.logDir, rotatedFileName);
                if (this.logFile.renameTo(rotatedFile)) {
                    Log.i("SESDK.FLogger", "Log file rotated: " + rotatedFile.getName());
                } else {
                    Log.w("SESDK.FLogger", "Failed to rename log file for rotation");
                }
                // This runs even when the rename failed. In that case, if the call falls within
                // the same second, the old file keeps its name and is reused as the new log.
                if (!this.createLogFile()) {
                    Log.e("SESDK.FLogger", "Failed to create new log file after rotation");
                    return false;
                } else {
                    // Pruning only follows a successful new file, so a failed create leaves older
                    // logs in place.
                    this.deleteOldLogs();
                    return true;
                }
            } catch (Exception exception) {
                Log.e("SESDK.FLogger", "Failed to rotate log file", exception);
                return false;
            }
        } else {
            return false;
        }
    }

    public void writeLog(String level, String tag, String message) {
        if (this.enabled && this.logFile != null) {
            // A null message is reported to logcat and dropped rather than queued. A null level or
            // tag is passed on unchanged.
            if (message == null) {
                Log.w("SESDK.FLogger", "Invalid log parameters: level=" + level + ", tag=" + tag + ", message=" + message);
            } else {
                DispatchRunnable task = new DispatchRunnable(24, this, level, tag, message);
                this.executor.execute(task);
            }
        }
    }
    /**
     * The writer is opened with append set to true and closed by try-with-resources after each
     * entry, so nothing stays open between calls. An IOException goes to the caller.
     */
    public void appendToFile(String logEntry) throws IOException {
        try (FileWriter writer = new FileWriter(this.logFile, true);
             PrintWriter out = new PrintWriter(writer)) {
            out.print(logEntry);
            out.flush();
        }
    }

    static {
        // Locale.US keeps the formatted digits the same under any device locale. The file-name
        // pattern uses no spaces or colons.
        Locale locale = Locale.US;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", locale);
        timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale);
    }
}
