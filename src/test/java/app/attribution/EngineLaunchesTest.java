package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.analytics.AnalyticsEventAdapter;
import app.tracking3.PreferenceManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Two launches of the app over the same files: each runs in a Robolectric sandbox of its own (a fresh
 * engine and App), the second starting from the data directory the first left.
 */
public class EngineLaunchesTest {
    @Test
    public void theSecondLaunchPicksUpWhatTheFirstStored() throws Exception {
        Path files = Files.createTempDirectory("launches");
        System.setProperty("launches.dir", files.toString());
        for (Class<?> launch : new Class<?>[]{FirstLaunch.class, SecondLaunch.class}) {
            Result result = JUnitCore.runClasses(launch);
            assertTrue(launch.getSimpleName() + ": " + result.getFailures(), result.wasSuccessful() && result.getRunCount() == 1);
        }
    }

    /** The first launch: its server is a closed port, so its events stay stored. */
    @RunWith(RobolectricTestRunner.class)
    @Config(instrumentedPackages = "app.attribution.firstlaunch")
    public static class FirstLaunch {
        @Test
        public void launch() throws Exception {
            start("http://127.0.0.1:9/");
            waitFor(() -> event("_appInstall", null)[0] != null && event("_appEnd", null)[0] != null);
            Properties first = new Properties();
            first.setProperty("install", event("_appInstall", null)[0]);
            first.setProperty("end", event("_appEnd", null)[0]);
            first.setProperty("distinctId", AnalyticsEventAdapter.getDistinctId());
            first.setProperty("gaid", NativeApi.getGaid());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            copy(RuntimeEnvironment.getApplication().getDataDir().toPath(), dir().resolve("data"));
            try (FileWriter out = new FileWriter(dir().resolve("first.properties").toFile())) {
                first.store(out, null);
            }
        }
    }

    /** The second launch: its server answers, and what the first stored is sent. */
    @RunWith(RobolectricTestRunner.class)
    @Config(instrumentedPackages = "app.attribution.secondlaunch")
    public static class SecondLaunch {
        @Test
        public void launch() throws Exception {
            Properties first = new Properties();
            try (FileReader in = new FileReader(dir().resolve("first.properties").toFile())) {
                first.load(in);
            }
            copy(dir().resolve("data"), RuntimeEnvironment.getApplication().getDataDir().toPath());
            List<String> reports = new CopyOnWriteArrayList<>();
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    reports.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":0}");
                }
            });
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            start("http://127.0.0.1:" + server.getPort() + "/");

            assertEquals(first.getProperty("gaid"), NativeApi.getGaid());
            assertEquals(first.getProperty("distinctId"), AnalyticsEventAdapter.getDistinctId());
            // the first's install event is sent; its end event is closed and sent
            waitFor(() -> reports.stream().anyMatch(body -> body.contains(first.getProperty("install")))
                    && reports.stream().anyMatch(body -> body.contains(first.getProperty("end"))));
            assertNotEquals("0", event("_appEnd", first.getProperty("end"))[1]);
            server.shutdown();
        }
    }

    private static Path dir() {
        return Path.of(System.getProperty("launches.dir"));
    }

    /** The start of a launch: the app, its launcher activity and the attribution engine on server. */
    private static void start(String server) throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        PreferenceManager.getInstance().putString("setting_data", new JSONObject()
                .put("ruleDomain", server).put("receiverDomain", server).put("enableTcp", 0).toString());
        NativeApi.setCommonDataMap("{\"\":\"app-key\"}");
        NativeApi.initAdjustSdk("{}");
    }

    private static void copy(Path from, Path to) throws Exception {
        try (var paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** The id and status of the event named name (of the given id, when there is one) in the engine's table. */
    private static String[] event(String name, String id) {
        File path = RuntimeEnvironment.getApplication().getDatabasePath("se_event.db");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT event_id, status FROM event_table WHERE name=? AND event_id LIKE ?",
                     new String[]{name, id == null ? "%" : id})) {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1)} : new String[2];
        } catch (android.database.sqlite.SQLiteException e) {
            return new String[2];
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
