package app.network;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tracking2.EventReportRequest;

@RunWith(RobolectricTestRunner.class)
public class DualHttpStackTest {
    @Test
    public void sendsGetRequests() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        EventReportRequest request = new EventReportRequest(null, null, null);
        request.headers = new HashMap();
        request.spec = new RequestSpec(new DualHttpStack(0), 2, server.url("/").toString(), "config", 0, -1);
        assertEquals(200, request.spec.stack.performRequest(request).a);
        assertEquals("GET /config", server.takeRequest().getRequestLine().substring(0, 11));
        server.shutdown();
    }
}
