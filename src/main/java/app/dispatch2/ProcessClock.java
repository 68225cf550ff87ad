/*
 * Holds process-wide static clock state: a File built from two decoded segments around this
 * process's id, and uptime readings taken when the class loads.
 */
package app.dispatch2;

import android.os.SystemClock;

import java.io.File;

public abstract class ProcessClock {

  public static final File procStatFile =
      new File(ReportOptions.decode("L3Byb2Mv")
          + android.os.Process.myPid() + ReportOptions.decode("L3N0YXQ="));
  public static long lastUptimeMillis;
  public static long startUptimeMillis = SystemClock.uptimeMillis();

}
