/*
 * Drives SendLog against a local HTTP server by pointing the static SendLog.JAVA_ERROR_URL at it
 * before each test and restoring it afterwards. The checks cover the posted JSON, the returned
 * body, and null results for a non-200 answer and for a stopped server.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import errorreport.ErrorReportServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendLogTest {
    /**
     * Read when the test instance is built, before startServer changes the static, so stopServer
     * can restore the address for later tests.
     */
    private final String codeUrl = SendLog.JAVA_ERROR_URL;
    private ErrorReportServer server;

    @Before
    public void startServer() throws Exception {
        server = new ErrorReportServer(codeUrl);
        SendLog.JAVA_ERROR_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
        SendLog.JAVA_ERROR_URL = codeUrl;
    }

    @Test
    public void reportArrivesAsJsonAndTheBodyComesBack() throws Exception {
        SendLog sendLog = new SendLog();
        sendLog.SendLog(42L, "gold_pack", "T-1", "purchase failed");
        // The returned body is the server's echo of the stored report followed by one newline.
        String body = sendLog.get(10, TimeUnit.SECONDS);

        JSONObject report = server.reports.get(0);
        assertEquals(42L, report.getLong("sl64PlayerUniqueNumber"));
        assertEquals("gold_pack", report.getString("strProductID"));
        assertEquals("T-1", report.getString("strTransactionID"));
        assertEquals("purchase failed", report.getString("strMsg"));
        assertEquals(report.toString() + "\n", body);
    }

    @Test
    public void connectionIsClosedWhenTheAnswerIsNotOk() throws Exception {
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SendLog.JAVA_ERROR_URL = "http://127.0.0.1:" + listener.getLocalPort() + "/";
            // sendPost runs on its own thread because accept below blocks until the client
            // connects.
            FutureTask<String> post = new FutureTask<>(() -> new SendLog().sendPost(1L, "p", "t", "m"));
            new Thread(post).start();
            try (Socket socket = listener.accept()) {
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 3\r\n\r\nno\n".getBytes(StandardCharsets.UTF_8));
                assertNull(post.get(10, TimeUnit.SECONDS));
                // Reading to end of stream finishes only if the client closes its side; the
                // two-second timeout turns a connection left open into a failing exception instead
                // of a hang.
                socket.setSoTimeout(2000);
                InputStream request = socket.getInputStream();
                while (request.read() != -1) {
                    // The request is skipped; the end of the stream shows the client let go.
                }
            }
        }
    }

    @Test
    public void nonOkAnswerOrUnreachableServerGivesNull() {
        // The server answers 404 for any other path; afterwards a stopped server refuses the
        // connection, and both cases give null.
        SendLog.JAVA_ERROR_URL = server.url() + "/missing";
        assertNull(new SendLog().sendPost(1L, "p", "t", "m"));

        SendLog.JAVA_ERROR_URL = server.url();
        server.stop();
        assertNull(new SendLog().sendPost(1L, "p", "t", "m"));
    }
}
