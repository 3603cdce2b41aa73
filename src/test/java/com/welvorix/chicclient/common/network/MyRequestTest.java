/*
 * Checks how MyRequest passes server answers to an OkHttpRequestListener. A loopback HttpServer
 * answers from a fixed map of path to body, and an unknown path gets status 500 with no body.
 * askAt clears the shared list, makes one request, waits for the first callback and returns what
 * arrived: a BaseRespBean on onResponse or an Exception on onFail. The tests check which callback
 * is used, that it fires only once, and how errno and errmsg show on the bean.
 */
package com.welvorix.chicclient.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.sun.net.httpserver.HttpServer;
import com.welvorix.chicclient.AppHost;
import com.welvorix.chicclient.host.HostRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/** How MyRequest hands on what a server answers: a local server gives the answers the show's API can give. */
@RunWith(HostRunner.class)
public class MyRequestTest {
    /**
     * "/500" is deliberately absent, so the handler answers it with status 500.
     */
    private static final Map<String, String> BODIES = Map.of(
            "/ok", "{\"errno\":0,\"errmsg\":\"\",\"rst\":{\"id\":\"1\"}}",
            "/ended", "{\"errno\":3,\"errmsg\":\"活动已结束\",\"rst\":null}",
            "/bare", "{\"errno\":3}",
            "/broken", "<html><body>502 Bad Gateway</body></html>");
    private HttpServer server;
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String body = BODIES.get(ex.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which is used for the empty
            // 500 answer.
            ex.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Asks path with GET as the app's requests do; what the listener got first (an answer or an exception). */
    private Object ask(String path) throws InterruptedException {
        return askAt("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    private Object askAt(String url) throws InterruptedException {
        // Each request clears the shared list, so the size checks afterwards count only that
        // request's callbacks.
        got.clear();
        MyRequest.getInstance().request(0, url, BaseRespBean.class, new OkHttpRequestListener<BaseRespBean>() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String result) {
                got.add(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                got.add(e);
            }
        });
        assertTrue(AppHost.idleUntil(() -> !got.isEmpty(), 10000));
        // Returns the first callback's value even if more arrive later; the size checks in the
        // tests catch a second one.
        return got.get(0);
    }

    @Test
    public void serverErrorBrokenBodyAndRefusedConnectionReachOnlyOnFailOnce() throws Exception {
        assertEquals("500", ((Exception) ask("/500")).getMessage());
        assertEquals("Json Format Error", ((Exception) ask("/broken")).getMessage());
        // A condition that is never true simply waits 300 ms, giving any late second callback time
        // to arrive before the count is checked.
        AppHost.idleUntil(() -> false, 300);
        assertEquals(1, got.size());
        int closedPort = server.getAddress().getPort();
        server.stop(0);
        assertTrue(askAt("http://127.0.0.1:" + closedPort + "/ok") instanceof java.net.ConnectException);
        AppHost.idleUntil(() -> false, 300);
        assertEquals(1, got.size());
    }

    /** An answer is handed on whatever its errno; only errno 0 is a success, shown by its errmsg or else its errno. */
    @Test
    public void answersCarryTheirSuccessAndTheirToastText() throws Exception {
        assertTrue(((BaseRespBean<?>) ask("/ok")).isRequestSuccess());
        BaseRespBean<?> ended = (BaseRespBean<?>) ask("/ended");
        assertFalse(ended.isRequestSuccess());
        assertEquals("活动已结束", ended.getToastErrmsg());
        // With no errmsg in the body, the toast text falls back to the errno, here "3".
        assertEquals("3", ((BaseRespBean<?>) ask("/bare")).getToastErrmsg());
    }
}
