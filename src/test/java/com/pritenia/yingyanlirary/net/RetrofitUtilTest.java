/*
 * Runs RetrofitUtil's three calls against a local MockWebServer under Robolectric. Each test
 * checks the request line, headers and JSON body a call sends, and which listener method fires on
 * success, on an error status and on a dropped connection. A test queues its responses, makes the
 * call, waits on an Outcome and then takes its recorded requests. Every request a test causes must
 * be taken, or a later test's takeRequest would receive it. saveGaoDePara and
 * consignmentDestinationUpload answer through success or fail, while reportingException answers
 * through reporting or onError.
 */
package com.pritenia.yingyanlirary.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import com.pritenia.yingyanlirary.model.ConsignmentDestinationUploadInputModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {
    // getApiService keeps the service of the first initRetrofit, so every test talks to this server.
    // With no response queued it drops each connection unanswered, retries included.
    private static final MockWebServer server = new MockWebServer();
    private final RetrofitUtil util = RetrofitUtil.getInstance();

    static {
        // While the queue is empty the dispatcher serves the fail-fast response at once instead of
        // blocking, so a test that enqueues nothing fails quickly rather than waiting out await's
        // ten seconds.
        QueueDispatcher dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        server.setDispatcher(dispatcher);
    }

    @Before
    public void pointAtServer() {
        util.initRetrofit(server.url("/").toString());
    }

    private RecordedRequest taken(String method, String path) throws InterruptedException {
        // takeRequest blocks with no time limit, so taken must only be called for a request the
        // test knows was sent.
        RecordedRequest request = server.takeRequest();
        assertEquals(method + " " + path + " HTTP/1.1", request.getRequestLine());
        assertEquals("true", request.getHeader("isapp"));
        assertEquals("Bearer token", request.getHeader("Authorization"));
        // Checked by prefix, since a charset parameter may follow the media type.
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        return request;
    }

    @Test
    public void saveGaoDeParaSendsItsParameters() throws Exception {
        server.enqueue(new MockResponse());
        Outcome outcome = new Outcome();
        util.saveGaoDePara("token", "C1", "T1", "D1", outcome);

        // Checking the callback first means a failed call shows up as a clear assertion rather
        // than as a takeRequest that never returns.
        assertEquals("success", outcome.await());
        RecordedRequest request = taken("PUT", "/api/services/Bill/Consignment/SaveGaoDePara");
        // The keys consignmentId, trackID and tid carry the arguments C1, T1 and D1, in that
        // order.
        assertEquals("{\"consignmentId\":\"C1\",\"trackID\":\"T1\",\"tid\":\"D1\"}", request.getBody().readUtf8());
    }

    @Test
    public void reportingExceptionSendsNaNCoordinateAsMinusOne() throws Exception {
        server.enqueue(new MockResponse());
        Outcome outcome = new Outcome();
        // Latitude is NaN here; the expected body below has latitude -1.0, while 12.5 and 116.4
        // pass through unchanged.
        util.reportingException("token", "B1", "138", true, 12.5, Double.NaN, 116.4, "A123", outcome);

        assertEquals("reporting", outcome.await());
        RecordedRequest request = taken("POST", "/api/services/Bill/Trajectory/ReportTrajectoryStatus");
        assertEquals("{\"billCode\":\"B1\",\"carrierTel\":\"138\",\"ok\":true,\"speed\":12.5,"
                + "\"latitude\":-1.0,\"longitude\":116.4,\"plateNumber\":\"A123\"}", request.getBody().readUtf8());
    }

    @Test
    public void consignmentDestinationUploadSendsTheModel() throws Exception {
        server.enqueue(new MockResponse());
        ConsignmentDestinationUploadInputModel model = new ConsignmentDestinationUploadInputModel();
        model.consignmentId = "C2";
        model.latitude = 39.9;
        model.longitude = 116.4;
        Outcome outcome = new Outcome();
        util.consignmentDestinationUpload("token", model, outcome);

        assertEquals("success", outcome.await());
        RecordedRequest request = taken("POST", "/api/services/Bill/Consignment/ConsignmentDestinationUpload");
        assertEquals("{\"consignmentId\":\"C2\",\"latitude\":39.9,\"longitude\":116.4}", request.getBody().readUtf8());
    }

    @Test
    public void eachCallFailsOnAnErrorStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Outcome saved = new Outcome();
        util.saveGaoDePara("token", "C1", "T1", "D1", saved);
        // MockResponse gives status 500 the reason phrase "Server Error" and 4xx codes "Client
        // Error", and the listener's message is the code followed by that phrase.
        assertEquals("fail 500 Server Error", saved.await());

        server.enqueue(new MockResponse().setResponseCode(401));
        Outcome reported = new Outcome();
        util.reportingException("token", "B1", "138", false, 0, 1, 2, "A123", reported);
        assertEquals("onError 401 Client Error", reported.await());

        server.enqueue(new MockResponse().setResponseCode(404));
        Outcome uploaded = new Outcome();
        util.consignmentDestinationUpload("token", new ConsignmentDestinationUploadInputModel(), uploaded);
        assertEquals("fail 404 Client Error", uploaded.await());
        // Each call recorded one request, and taking all three keeps them out of later tests.
        for (int i = 0; i < 3; i++) {
            server.takeRequest();
        }
    }

    @Test
    public void eachCallFailsWhenNoResponseArrives() throws Exception {
        Outcome saved = new Outcome();
        util.saveGaoDePara("token", "C1", "T1", "D1", saved);
        // No status line arrives, so only the prefix is fixed and the rest of the message is not
        // asserted.
        assertTrue(saved.await().startsWith("fail "));

        Outcome reported = new Outcome();
        util.reportingException("token", "B1", "138", false, 0, 1, 2, "A123", reported);
        assertTrue(reported.await().startsWith("onError "));

        Outcome uploaded = new Outcome();
        util.consignmentDestinationUpload("token", new ConsignmentDestinationUploadInputModel(), uploaded);
        assertTrue(uploaded.await().startsWith("fail "));

        // Dropped connections are recorded too; the other tests take only their own requests.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
    }
}
