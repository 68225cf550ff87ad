package app.lifecycle2;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.attribution.EngineTable;
import app.tracking3.PreferenceManager;

/** The start registers the lifecycle trackers: the engine sees the app go to the background and come back. */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the engine and the trackers start once per loader.
@Config(instrumentedPackages = "app.lifecycle2.lifecycletest")
public class LifecycleTest {
    @Test
    public void aReturnAfterThirtySecondsStartsANewSession() throws Exception {
        // the engine's server is a closed port on this machine: its events stay stored
        ActivityController<UnityPlayerActivity> launcher = EngineTable.start("http://127.0.0.1:9/");
        // the engine registers its lifecycle manager with the tracker on its own thread
        EngineTable.waitFor(() -> EngineTable.events("_appStart").size() == 1
                && ActivityTracker.getInstance().listener instanceof ApplicationLifecycleManager);

        launcher.pause().stop();
        EngineTable.waitFor(() -> PreferenceManager.getInstance().getLong("app_exit_time", 0L) > 0L);
        long exitTime = PreferenceManager.getInstance().getLong("app_exit_time", 0L);
        // the wall clock doesn't run under the test: the exit is moved 31 s back instead
        PreferenceManager.getInstance().putLong("app_exit_time", exitTime - 31_000L);

        launcher.restart().resume();
        EngineTable.waitFor(() -> EngineTable.events("_appStart").size() == 2);
        assertEquals(0L, PreferenceManager.getInstance().getLong("app_exit_time", 0L));
    }
}
