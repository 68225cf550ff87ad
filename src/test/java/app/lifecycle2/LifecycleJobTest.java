package app.lifecycle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.tracking3.PreferenceManager;

/** The start registers the lifecycle trackers: the engine sees the app go to the background and come back. */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the engine and the trackers start once per loader.
@Config(instrumentedPackages = "app.lifecycle2.lifecycletest")
public class LifecycleJobTest {
    @Test
    public void aReturnAfterThirtySecondsStartsANewSession() throws Exception {
        ActivityController<UnityPlayerActivity> launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // the engine's server is a closed port on this machine: its events stay stored
        PreferenceManager.getInstance().putString("setting_data", new JSONObject()
                .put("ruleDomain", "http://127.0.0.1:9/").put("receiverDomain", "http://127.0.0.1:9/").put("enableTcp", 0).toString());
        NativeApi.setCommonDataMap("{\"\":\"app-key\"}");
        NativeApi.initAdjustSdk("{}");
        waitFor(() -> appStarts() == 1);

        launcher.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long exitTime = PreferenceManager.getInstance().getLong2("app_exit_time", 0L);
        assertTrue(exitTime > 0L);
        // the wall clock doesn't run under the test: the exit is moved 31 s back instead
        PreferenceManager.getInstance().putLong("app_exit_time", exitTime - 31_000L);

        launcher.restart().resume();
        waitFor(() -> appStarts() == 2);
        assertEquals(0L, PreferenceManager.getInstance().getLong2("app_exit_time", 0L));
    }

    /** The app start events stored in the engine's table. */
    private static int appStarts() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("se_event.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM event_table WHERE name=?", new String[]{"_appStart"})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (android.database.sqlite.SQLiteException e) {
            return 0;
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
