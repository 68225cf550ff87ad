package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.tracking3.PreferenceManager;

import com.reyun.solar.engine.tracker.EventType;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The attribution engine stores its events in SQLite and reports them to the server its settings name. */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the engine starts once per loader, and other tests start it too.
@Config(instrumentedPackages = "app.attribution.enginetest")
public class EngineReportTest {
    private volatile boolean receiverUp;
    private final List<String> reports = new CopyOnWriteArrayList<>();

    @Test
    public void initAdjustSdkStoresEventsAndReportsThem() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!"/datareceiver/receive/v1/api".equals(request.getPath())) {
                    return new MockResponse().setBody("{}");
                }
                reports.add(request.getBody().readUtf8());
                return new MockResponse().setResponseCode(receiverUp ? 200 : 500).setBody("{\"status\":0}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        EngineTable.start("http://127.0.0.1:" + server.getPort() + "/");
        // the visitor id the engine starts with is stored for later launches
        String visitorId = SolarEngineCore.getInstance().getVisitorId();
        assertFalse(visitorId.isEmpty());
        assertEquals(visitorId, PreferenceManager.getInstance().getString("visitor_id", ""));

        // the install event is stored, held back until the user agent that the main thread looks up is there
        for (int i = 0; i < 200 && EngineTable.event("_appInstall")[0] == null; i++) {
            Thread.sleep(50);
        }
        String eventId = EngineTable.event("_appInstall")[0];
        assertEquals("0", EngineTable.event("_appInstall")[2]);
        Thread.sleep(500);
        assertTrue(reports.isEmpty());

        // the receiver fails: the install event, with the user agent, stays stored, marked to be sent again
        EngineTable.waitFor(() -> "4".equals(EngineTable.event("_appInstall")[1]));
        int failed = reports.size();
        assertTrue(reports.stream().anyMatch(body -> body.contains(eventId) && body.contains("\"_ua\"")));

        receiverUp = true;
        EngineTable.waitFor(() -> "3".equals(EngineTable.event("_appInstall")[1]));
        assertTrue(reports.subList(failed, reports.size()).stream().anyMatch(body -> body.contains(eventId)));
        // with no disableRecordLog setting the engine records its own log
        assertNotNull(SolarEngineCore.getInstance().seLogLogger);
        server.shutdown();
    }

    @Test
    public void anEventWithNoDependenciesIsReady() {
        SolarEvent event = new SolarEvent(EventType.TRACK_EVENT_TYPE_CUSTOM, new TypedTracker(0));
        assertTrue(new DependencyTracker(null).trackEvent(event).isReady);
    }
}
