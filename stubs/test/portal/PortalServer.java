// Stand-in for the business-travel portal's web server, which can't be reached from here: a small
// HTTP server on 127.0.0.1 (a free port) whose home page "/" answers 200 with a short HTML page;
// any other path answers 404. Runs and tests point the "server" setting at url().
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class PortalServer implements AutoCloseable {
    private static final byte[] HOME = "<html><body><h1>Business travel</h1></body></html>"
            .getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;

    public PortalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        boolean home = "/".equals(exchange.getRequestURI().getPath());
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(home ? 200 : 404, home ? HOME.length : -1);
        try (OutputStream body = exchange.getResponseBody()) {
            if (home) {
                body.write(HOME);
            }
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
