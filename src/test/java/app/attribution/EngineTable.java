package app.attribution;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.tracking3.PreferenceManager;

import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The engine tests' start of the app and the engine, and their view of its event table. */
public final class EngineTable {
    /** Starts the app, its launcher activity and the attribution engine, whose server is at server. */
    public static ActivityController<UnityPlayerActivity> start(String server) throws Exception {
        ActivityController<UnityPlayerActivity> launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // the settings the engine cached from its server: where to send rules and events, over http
        PreferenceManager.getInstance().putString("setting_data", new JSONObject()
                .put("ruleDomain", server).put("receiverDomain", server).put("enableTcp", 0).toString());
        NativeApi.setCommonDataMap("{\"\":\"app-key\"}");
        NativeApi.initAdjustSdk("{}");
        return launcher;
    }

    /** The id, status and ready flag of each stored event named name. */
    public static List<String[]> events(String name) {
        List<String[]> events = new ArrayList<>();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("se_event.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT event_id, status, is_ready FROM event_table WHERE name=?", new String[]{name})) {
            while (cursor.moveToNext()) {
                events.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        } catch (android.database.sqlite.SQLiteException e) {
            // no table yet
        }
        return events;
    }

    /** The first stored event named name, or three nulls. */
    public static String[] event(String name) {
        List<String[]> events = events(name);
        return events.isEmpty() ? new String[3] : events.get(0);
    }

    /** Lets the looper clock run (the engine reports on a 5 s timer) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
