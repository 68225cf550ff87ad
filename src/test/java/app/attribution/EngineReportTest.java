package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.network.DualHttpStack;
import app.network.RequestSpec;
import app.tracking3.PreferenceManager;

import com.facebook.appevents.m_2;
import com.reyun.solar.engine.network.NoConnectionError;
import com.reyun.solar.engine.network.VolleyError;
import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import settings.SettingRequest;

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
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // the settings the engine cached from its server: where to send rules and events, over http
        PreferenceManager.getInstance().putString("setting_data", new JSONObject()
                .put("ruleDomain", url).put("receiverDomain", url).put("enableTcp", 0).toString());

        NativeApi.setCommonDataMap("{\"\":\"app-key\"}");
        NativeApi.initAdjustSdk("{}");

        // the install event is stored, held back until the user agent that the main thread looks up is there
        for (int i = 0; i < 200 && installEvent()[0] == null; i++) {
            Thread.sleep(50);
        }
        String eventId = installEvent()[0];
        assertEquals("0", installEvent()[2]);
        Thread.sleep(500);
        assertTrue(reports.isEmpty());

        // the receiver fails: the install event, with the user agent, stays stored, marked to be sent again
        waitFor(() -> "4".equals(installEvent()[1]));
        int failed = reports.size();
        assertTrue(reports.stream().anyMatch(body -> body.contains(eventId) && body.contains("\"_ua\"")));

        receiverUp = true;
        waitFor(() -> "3".equals(installEvent()[1]));
        assertTrue(reports.subList(failed, reports.size()).stream().anyMatch(body -> body.contains(eventId)));
        server.shutdown();
    }

    @Test
    public void queueHandsTheErrorToTheRequest() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        VolleyError[] error = new VolleyError[1];
        JSONObject[] answer = new JSONObject[1];
        SettingRequest request = new SettingRequest(new JSONObject(), (e, r) -> error[0] = e, (json, r) -> answer[0] = json, 1);
        request.headers = new HashMap();
        request.client = new TaggedHolder(null, null);
        request.client.current = new RequestSpec(new DualHttpStack(0), 2, "http://127.0.0.1:" + closedPort + "/", "api", 1, -1);
        request.client.current.timeoutMs = 5000;

        m_2.t().a(request);

        waitFor(() -> error[0] != null);
        assertTrue(error[0] instanceof NoConnectionError);
        assertNull(answer[0]);
        assertTrue(request.finished);
    }

    /** The install event's id, status and ready flag in the engine's database. */
    private static String[] installEvent() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("se_event.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT event_id, status, is_ready FROM event_table WHERE name=?", new String[]{"_appInstall"})) {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)} : new String[3];
        } catch (android.database.sqlite.SQLiteException e) {
            return new String[3];
        }
    }

    /** Lets the looper clock run (the engine reports on a 5 s timer) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
