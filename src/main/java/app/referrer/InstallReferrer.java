/*
 * Keeps install referrer data in one shared instance. init loads a stored Meta referrer JSON and,
 * only when no Play referrer is known yet, opens an InstallReferrerClient connection whose setup
 * result goes to an InstallReferrerTask on a new single-thread executor. The getters prefer a
 * value set in this run and fall back to preferences, so results saved by an earlier run are still
 * returned. addFlag appends status marks under the instance lock.
 */
package app.referrer;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.widget.l_2;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.dispatch2.InstallReferrerTask;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;

/**
 * The app's install referrers: the Play one, read once through the referrer client and kept in
 * preferences, and the Meta one. referrerState records how each lookup went ("g:1", "t", "f", ...).
 */
public final class InstallReferrer {
    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile InstallReferrer instance;
    public String installReferrer;
    public long referrerClickTimestampSeconds;
    public long installBeginTimestampSeconds;
    public long referrerClickTimestampServerSeconds;
    public long installBeginTimestampServerSeconds;
    public String installVersion;
    public JSONObject metaInstallReferrer;
    public String referrerState = "";

    public static InstallReferrer getInstance() {
        if (instance == null) {
            synchronized (InstallReferrer.class) {
                if (instance == null) {
                    instance = new InstallReferrer();
                }
            }
        }
        return instance;
    }

    /** Loads the stored Meta referrer and, if the Play referrer is not stored yet, asks for it. */
    public void init(Context context) {
        String meta = PreferenceManager.getInstance().getString("meta_install_referrer", "");
        // A malformed stored string is logged and leaves metaInstallReferrer unchanged.
        if (!TextUtils.isEmpty(meta)) {
            try {
                metaInstallReferrer = new JSONObject(meta);
            } catch (Exception e) {
                Logger.errorWithThrowable("InstallReferrer", "meta install referrer error", e);
            }
        }
        // Nothing to ask when no context is given or a referrer is already known, whether from
        // this run or from preferences.
        if (context == null || !TextUtils.isEmpty(getReferrer())) {
            return;
        }
        final long start = SystemClock.elapsedRealtime();
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        final l_2 manager = new l_2(this, 0);
        try {
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Every setup result, whatever its code, is handed off the callback thread
                    // together with the start time, the client and the manager.
                    Executors.newSingleThreadExecutor().execute(new InstallReferrerTask(start, responseCode, client, manager));
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
            // If the connection cannot even start, the failure goes to the same manager the task
            // would have used.
            manager.onInstallReferrerFailed("startConnection error: " + e.getMessage());
        }
    }

    /** Adds a status mark, "_"-separated. */
    public synchronized void addFlag(String flag) {
        // Example: starting from "", addFlag("t") gives "t", then addFlag("f") gives "t_f".
        referrerState = TextUtils.isEmpty(referrerState) ? flag : referrerState + "_" + flag;
    }

    public String getReferrer() {
        return orStored(installReferrer, "install_referrer");
    }

    public long getClickTimestampSeconds() {
        return orStored(referrerClickTimestampSeconds, "referrer_click_timestamp_seconds");
    }

    public long getClickTimestampServerSeconds() {
        return orStored(referrerClickTimestampServerSeconds, "referrer_click_timestamp_server_seconds");
    }

    public long getInstallBeginTimestampSeconds() {
        return orStored(installBeginTimestampSeconds, "install_begin_timestamp_seconds");
    }

    public long getInstallBeginTimestampServerSeconds() {
        return orStored(installBeginTimestampServerSeconds, "install_begin_timestamp_server_seconds");
    }

    public String getInstallVersion() {
        return orStored(installVersion, "install_version");
    }

    /** The value read this run, else the one stored by an earlier run. */
    private static String orStored(String value, String key) {
        // A null or empty value counts as not read, so the stored one is returned, or "" when
        // nothing is stored.
        return TextUtils.isEmpty(value) ? PreferenceManager.getInstance().getString(key, "") : value;
    }

    private static long orStored(long value, String key) {
        // Only a positive value counts as read; 0 or below falls back to the stored value, which
        // defaults to 0.
        return value > 0 ? value : PreferenceManager.getInstance().getLong(key, 0L);
    }
}
