package errorreport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the error-report server that SendLog posts to: an HTTP server on 127.0.0.1 that
 * takes POST on the path of the given address, keeps and prints each JSON report and answers 200
 * with the report it stored. Other paths get 404.
 */
public class ErrorReportServer {
    private final HttpServer server;
    private final String path;
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    public ErrorReportServer(String address) throws IOException {
        path = new URL(address).getPath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address of this server for the path it serves. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        String answer = "";
        if (exchange.getRequestURI().getPath().equals(path)) {
            status = 405;
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                try {
                    JSONObject report = new JSONObject(body);
                    reports.add(report);
                    System.out.println("error report: " + report);
                    status = 200;
                    answer = report.toString();
                } catch (JSONException e) {
                    status = 400;
                }
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
