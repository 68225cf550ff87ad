/*
 * Runs one of two unrelated jobs, chosen by the taskType that each constructor sets. Type 0 writes
 * a server status and id onto the crash_timestamps row keyed by a timestamp. Type 1 finishes an
 * install-referrer connection from its setup response code. On success it copies the details into
 * the InstallReferrer held in the manager's Y field and into preferences, then notifies the timer
 * and dependency tables. On failure it calls the manager's failure callback with a message. Both
 * referrer outcomes end by building an n_2 with code 20015 or 20016 and the measured duration,
 * then calling k on it.
 */
package app.dispatch2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.widget.l_2;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.appevents.n_2;

import app.attribution.SolarEngineCore;
import app.referrer.InstallReferrer;
import app.referrer.ReferrerClientHelper;
import app.referrer.ReferrerPayload;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;

public final class InstallReferrerTask implements Runnable {
  /**
   * 0 selects the crash-row update and 1 the referrer result; the other four fields change meaning
   * with this value.
   */
  public final int taskType;
  /**
   * For type 0, the crash row's timestamp; for type 1, an elapsedRealtime reading that run
   * subtracts from the current time.
   */
  public final long time;
  /**
   * For type 0, the server status to store; for type 1, the InstallReferrerClient response code
   * that the switch in run matches.
   */
  public final int code;
  public final Object target;
  public final Object argument;

  public InstallReferrerTask(long startTime, int responseCode, InstallReferrerClient client,
                             l_2 referrerManager) {
    this.taskType = 1;
    this.time = startTime;
    this.code = responseCode;
    this.target = client;
    this.argument = referrerManager;
  }

  public InstallReferrerTask(CrashDbHelper crashDbHelper, int serverStatus, String serverId, long timestamp) {
    this.taskType = 0;
    this.target = crashDbHelper;
    this.code = serverStatus;
    this.argument = serverId;
    this.time = timestamp;
  }

  @Override
  public void run() {
    // Every value other than 0 takes the referrer path and casts target and argument to the type-1
    // classes.
    if (this.taskType == 0) {
      // Store the server status and id of a crash record
      SQLiteOpenHelper helper = (CrashDbHelper) this.target;
      String serverId = (String) this.argument;
      SQLiteDatabase writableDatabase = helper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("server_status", Integer.valueOf(this.code));
      values.put("server_id", serverId);
      // The timestamp is matched as a string; when no row matches, the update changes nothing.
      writableDatabase.update("crash_timestamps", values, "timestamp=?",
          new String[] { String.valueOf(this.time) });
      return;
    }
    InstallReferrerClient client = (InstallReferrerClient) this.target;
    l_2 referrerManager = (l_2) this.argument;
    // The caller must pass a start time from the same elapsedRealtime clock; for example, a start
    // of 10000 with a current reading of 10350 records "duration:350".
    long dur = SystemClock.elapsedRealtime() - this.time;
    // Stays empty for any response code that no case handles, so such codes reach the failure
    // branch with an empty message.
    String failMsg = "";
    ReferrerPayload referrerPayload = null;
    // Arrow cases do not fall through, so exactly one block runs, or none for an unmatched code.
    switch (this.code) {
      case InstallReferrerClient.InstallReferrerResponse.OK -> {
        try {
          Logger.debug("InstallReferrer", "onInstallReferrerSetupFinished InstallReferrerResponse.OK!");
          ReferrerDetails referrerDetails = client.getInstallReferrer();
          if (referrerDetails != null) {
            Logger.debug("InstallReferrer", "onInstallReferrerSetupFinished get referrerDetails success！");
            referrerPayload = new ReferrerPayload();
            referrerPayload.installReferrer = referrerDetails.getInstallReferrer();
            referrerPayload.referrerClickTimestampSeconds = referrerDetails.getReferrerClickTimestampSeconds();
            referrerPayload.installBeginTimestampSeconds = referrerDetails.getInstallBeginTimestampSeconds();
            referrerPayload.referrerClickTimestampServerSeconds = referrerDetails.getReferrerClickTimestampServerSeconds();
            referrerPayload.installBeginTimestampServerSeconds = referrerDetails.getInstallBeginTimestampServerSeconds();
            referrerPayload.installVersion = referrerDetails.getInstallVersion();
            referrerPayload.googlePlayInstantParam = referrerDetails.getGooglePlayInstantParam();
          } else {
            failMsg = "referrerDetails is empty！";
            Logger.debug("InstallReferrer", "onInstallReferrerSetupFinished get referrerDetails failed，referrerDetails is empty！");
          }
        } catch (RemoteException e) {
          failMsg = e.getMessage();
          Logger.debug("InstallReferrer", "onInstallReferrerSetupFinished get referrerDetails failed，err:" + e.getMessage());
        } finally {
          // Closes the client whether the details were read, came back null, or the read threw
          // RemoteException.
          ReferrerClientHelper.close(client);
        }
      }
      case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
        Logger.debug("InstallReferrer", "InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED!");
        failMsg = "FEATURE_NOT_SUPPORTED!";
      }
      case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
        Logger.debug("InstallReferrer", "InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE!");
        failMsg = "SERVICE_UNAVAILABLE";
        ReferrerClientHelper.close(client);
      }
    }
    n_2 fe;
    // Non-null only when the OK branch got non-null details; every other outcome takes the failure
    // branch.
    if (referrerPayload != null) {
      Logger.debug("InstallReferrerManager", "getGpInstallReferrer onGetSuccess");
      // Locking on the shared InstallReferrer keeps the field copies and the preference writes
      // together for other code that synchronizes on the same object.
      synchronized ((InstallReferrer) referrerManager.Y) {
        ((InstallReferrer) referrerManager.Y).installReferrer = referrerPayload.installReferrer;
        ((InstallReferrer) referrerManager.Y).referrerClickTimestampSeconds = referrerPayload.referrerClickTimestampSeconds;
        ((InstallReferrer) referrerManager.Y).installBeginTimestampSeconds = referrerPayload.installBeginTimestampSeconds;
        ((InstallReferrer) referrerManager.Y).referrerClickTimestampServerSeconds = referrerPayload.referrerClickTimestampServerSeconds;
        ((InstallReferrer) referrerManager.Y).installBeginTimestampServerSeconds = referrerPayload.installBeginTimestampServerSeconds;
        ((InstallReferrer) referrerManager.Y).installVersion = referrerPayload.installVersion;
        PreferenceManager.getInstance().putString("install_referrer", referrerPayload.installReferrer);
        PreferenceManager.getInstance().putLong("referrer_click_timestamp_seconds", referrerPayload.referrerClickTimestampSeconds);
        PreferenceManager.getInstance().putLong("install_begin_timestamp_seconds", referrerPayload.installBeginTimestampSeconds);
        PreferenceManager.getInstance().putLong("referrer_click_timestamp_server_seconds", referrerPayload.referrerClickTimestampServerSeconds);
        PreferenceManager.getInstance().putLong("install_begin_timestamp_server_seconds", referrerPayload.installBeginTimestampServerSeconds);
        PreferenceManager.getInstance().putString("install_version", referrerPayload.installVersion);
        PreferenceManager.getInstance().putBoolean("google_play_instant", referrerPayload.googlePlayInstantParam);
      }
      InstallReferrer installReferrer = (InstallReferrer) referrerManager.Y;
      // The flag is "g:1" when a referrer string was stored and "g:0" when it is empty: isEmpty
      // gives 1 or 0, and XOR with 1 flips it.
      installReferrer.addFlag("g:" + ((TextUtils.isEmpty(installReferrer.installReferrer) ? 1 : 0) ^ 0x1));
      SolarEngineCore.getInstance().getTimerTable().updateReferrer(((InstallReferrer) referrerManager.Y).referrerState);
      // Marks the google_install_referrer dependency ready only on success; the failure path
      // leaves it to the manager's callback.
      SolarEngineCore.getInstance().getDependencyTable().notifyReady("google_install_referrer");
      fe = new n_2(20015);
      fe.n("class_name", "GetInstallReferrerClient");
      fe.n("function_name", "connectGoogleInstallReferrerClient.onInstallReferrerSetupFinished()");
      fe.n("record_msg", "duration:" + dur);
    } else {
      // Receives the message set in the switch, such as "SERVICE_UNAVAILABLE" or a RemoteException
      // message.
      referrerManager.onInstallReferrerFailed(failMsg);
      fe = new n_2(20016);
      fe.n("class_name", "GetInstallReferrerClient");
      fe.n("function_name", "connectGoogleInstallReferrerClient.onInstallReferrerSetupFinished()");
      fe.n("record_msg", "duration:" + dur);
    }
    // Both outcomes finish the same way, so the event is built on every run of the referrer path.
    fe.l(0, "retry");
    fe.k();
  }
}
