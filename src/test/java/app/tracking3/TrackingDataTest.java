package app.tracking3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The attribution engine keeps its settings and ids in this store, written before and after its init. */
@RunWith(RobolectricTestRunner.class)
public class TrackingDataTest {
    @Test
    public void aPutRightAfterInitOutlivesTheOneQueuedBefore() throws Exception {
        PreferenceManager prefs = new PreferenceManager();
        prefs.putString("level", "1");
        // the stores' lock keeps any write from another thread back until the new put is done
        synchronized (StringUtils.class) {
            prefs.init(RuntimeEnvironment.getApplication(), "");
            prefs.putString("level", "2");
        }
        Thread.sleep(300);
        assertEquals("2", StringUtils.getUserKv(prefs.context, false).getString("level", null));
    }
}
