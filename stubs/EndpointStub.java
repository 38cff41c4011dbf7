// Stand-in for the launch endpoint that PageLauncherTask asks (its setting game.endpoint), which
// can't be had here: a local HTTP server that answers each request with the link it was started
// with, as {"url": "LINK"}: the 9 characters before the link and the 2 after it that the task
// cuts off. Run alone: java stubs/EndpointStub.java LINK [PORT]
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class EndpointStub {
    /** Starts the stub on this machine (port 0 takes a free one); its URL is url(server). */
    public static HttpServer start(String link, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"url\": \"" + link + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("game.endpoint=" + url(server));
    }
}
