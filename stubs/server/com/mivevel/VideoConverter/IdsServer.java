// Stand-in for the ad-ids server: it serves stubs/server/ad_ids.json, or a given body, on loopback
// at the port of R.string.ids_url, and counts the requests. Compiled for the tests only.
package com.mivevel.VideoConverter;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers every path on loopback with 200 and one fixed body, counting requests; idsUrl gives the
 * port, and stop ends it.
 */
public class IdsServer {

    private final HttpServer server;
    public final AtomicInteger requests = new AtomicInteger();

    public IdsServer(String idsUrl) throws IOException {
        this(idsUrl, new String(Files.readAllBytes(Paths.get("stubs/server/ad_ids.json")),
                StandardCharsets.UTF_8));
    }

    public IdsServer(String idsUrl, String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(idsUrl).getPort()), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
