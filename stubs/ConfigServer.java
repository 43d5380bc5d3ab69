/*
 * Stand-in for the app's config server, which can't be had here. Plain JDK, run as
 *   java stubs/ConfigServer.java PORT BUNDLE=ANSWER...
 * It answers GET /BUNDLE with the ANSWER given for that bundle on its command line (200, text/plain),
 * and any other path with 404.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    public static void main(String[] args) throws Exception {
        Map<String, String> answers = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            answers.put("/" + args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String answer = "GET".equals(exchange.getRequestMethod())
                    ? answers.get(exchange.getRequestURI().getPath()) : null;
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " User-Agent: "
                    + exchange.getRequestHeaders().getFirst("User-Agent") + " -> " + (answer == null ? 404 : answer));
            byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("config server on http://127.0.0.1:" + args[0] + "/ for " + answers.keySet());
    }
}
