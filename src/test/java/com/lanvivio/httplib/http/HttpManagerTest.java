/*
 * Tests HttpManager.execute against a local HttpServer. The callbacks must come in the order
 * start, then failure (or success), then finish, and each must run on the main looper. onStart
 * runs before execute returns; the rest are posted to the main looper, which run keeps idling. An
 * HTTP 500 reply gives errorCode 500. A refused connection, once the server has stopped, gives -1.
 */
package com.lanvivio.httplib.http;

import android.os.Looper;

import com.lanvivio.education.engine.service.EduService;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.VersionBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpManagerTest {

    /** Records the callbacks in order, and whether each ran on the main thread. */
    static class Recorder extends BaseResultCallBack<ResultBean<VersionBean>> {
        /**
         * Each callback in arrival order, with its code and message for failures.
         */
        final List<String> events = new ArrayList<>();
        boolean onMain = true;

        private void log(String event) {
            // &= keeps onMain false from the first callback that ran off the main thread onward.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void onStart() {
            log("start");
        }

        @Override
        public void onSuccess(ResultBean<VersionBean> bean) {
            log("success");
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            log("failure " + errorCode + " " + errorMsg);
        }

        @Override
        public void onFinish() {
            log("finish");
        }
    }

    private Recorder run(int port) throws Exception {
        // Builds EduService against the local port, so getVersion goes to this test's server.
        EduService service = HttpManager.getInstance().getRetrofit("http://127.0.0.1:" + port + "/").create(EduService.class);
        Recorder recorder = new Recorder();
        HttpManager.getInstance().execute(service.getVersion("1.0"), recorder);
        // Only onStart has run when execute returns; the other callbacks come later.
        assertEquals(Arrays.asList("start"), recorder.events);
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so the callbacks
        // posted there run.
        for (int i = 0; i < 500 && !recorder.events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(recorder.onMain);
        return recorder;
    }

    @Test
    public void httpErrorAndTransportFailureReachOnFailureOnMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A body length of -1 sends status 500 with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        try {
            assertEquals(Arrays.asList("start", "failure 500 HTTP 500 Internal Server Error", "finish"), run(port).events);
        } finally {
            server.stop(0);
        }

        // The server has stopped, so connecting to the same port fails. The message varies, so
        // only the code part of it is checked.
        Recorder refused = run(port);
        assertEquals(3, refused.events.size());
        assertTrue(refused.events.get(1), refused.events.get(1).startsWith("failure -1 "));
        assertEquals("finish", refused.events.get(2));
    }
}
