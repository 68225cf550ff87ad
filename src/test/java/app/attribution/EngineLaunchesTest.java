/*
 * Simulates two app launches in separate Robolectric sandboxes by running two nested test classes
 * through JUnitCore in order. A temporary directory, passed through the launches.dir system
 * property, serves as their shared disk. The first launch starts the engine against a server it
 * cannot reach, waits for the install and end events to be stored, writes their ids plus the
 * distinct id and advertising id to first.properties, and copies the app's data directory out. The
 * second launch copies that directory back in before starting the engine against a MockWebServer,
 * then checks that the ids carried over and that both stored events reach the server.
 */
package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.NativeApi;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.io.FileWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.AnalyticsEventAdapter;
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
        // Each launch runs in its own class loader, so static fields are not shared between them,
        // but JVM system properties are.
        System.setProperty("launches.dir", files.toString());
        // The order matters, because the second launch reads what the first one wrote.
        for (Class<?> launch : new Class<?>[]{FirstLaunch.class, SecondLaunch.class}) {
            Result result = JUnitCore.runClasses(launch);
            // Each nested class must pass with exactly one test run, and any failures are put into
            // the message.
            assertTrue(launch.getSimpleName() + ": " + result.getFailures(), result.wasSuccessful() && result.getRunCount() == 1);
        }
    }

    /** The first launch: its server is a closed port, so its events stay stored. */
    @RunWith(RobolectricTestRunner.class)
    @Config(instrumentedPackages = "app.attribution.firstlaunch")
    public static class FirstLaunch {
        @Test
        public void launch() throws Exception {
            // Nothing can be delivered, so the events remain in the event table for the next
            // launch.
            EngineTable.start("http://127.0.0.1:9/");
            // Polls until both the install event and the end event have an id in the table.
            EngineTable.waitFor(() -> EngineTable.event("_appInstall")[0] != null && EngineTable.event("_appEnd")[0] != null);
            Properties first = new Properties();
            first.setProperty("install", EngineTable.event("_appInstall")[0]);
            first.setProperty("end", EngineTable.event("_appEnd")[0]);
            first.setProperty("distinctId", AnalyticsEventAdapter.getDistinctId());
            first.setProperty("gaid", NativeApi.getGaid());
            // The whole data directory, with its databases and shared preferences, is copied out
            // so the second sandbox can start from the same files.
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
            // Copied before the engine starts, so the engine opens the first launch's files
            // instead of creating new ones.
            copy(dir().resolve("data"), RuntimeEnvironment.getApplication().getDataDir().toPath());
            // A copy-on-write list is used because the dispatcher thread adds bodies while the
            // test thread reads them.
            List<String> reports = new CopyOnWriteArrayList<>();
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    reports.add(request.getBody().readUtf8());
                    // Every request gets the same status-0 answer, whatever its path.
                    return new MockResponse().setBody("{\"status\":0}");
                }
            });
            // Port 0 lets the system pick a free port, which getPort then reads back.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            EngineTable.start("http://127.0.0.1:" + server.getPort() + "/");

            // These ids can only match if they were read from the copied files.
            assertEquals(first.getProperty("gaid"), NativeApi.getGaid());
            assertEquals(first.getProperty("distinctId"), AnalyticsEventAdapter.getDistinctId());
            // the first's install event is sent; its end event is closed and sent
            EngineTable.waitFor(() -> reports.stream().anyMatch(body -> body.contains(first.getProperty("install")))
                    && reports.stream().anyMatch(body -> body.contains(first.getProperty("end"))));
            // The end event stored by the first launch must now have a status other than "0".
            assertTrue(EngineTable.events("_appEnd").stream()
                    .anyMatch(end -> end[0].equals(first.getProperty("end")) && !"0".equals(end[1])));
            server.shutdown();
        }
    }

    private static Path dir() {
        return Path.of(System.getProperty("launches.dir"));
    }

    private static void copy(Path from, Path to) throws Exception {
        // The walk stream is closed by try-with-resources. Files.walk lists a directory before its
        // contents, so each target directory exists before files are copied into it.
        try (var paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // Rebuilds the path relative to from underneath to.
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    // Replacing lets the copy overwrite files that the new sandbox has already
                    // created.
                    Files.copy(path, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
