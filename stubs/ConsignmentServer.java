// A stand-in for the consignment server that RetrofitUtil talks to, which can't be had here. It
// serves ApiService's three routes on localhost, prints each request that it takes and answers 200
// with the body it received. Start it with: java stubs/ConsignmentServer.java [port] (default 8089)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ConsignmentServer {
    private static final Map<String, String> ROUTES = Map.of(
            "/api/services/Bill/Consignment/SaveGaoDePara", "PUT",
            "/api/services/Bill/Consignment/ConsignmentDestinationUpload", "POST",
            "/api/services/Bill/Trajectory/ReportTrajectoryStatus", "POST");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", ConsignmentServer::handle);
        server.start();
        System.out.println("Consignment server stand-in on http://localhost:" + port + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] body = exchange.getRequestBody().readAllBytes();

        if (!method.equals(ROUTES.get(path))) {
            exchange.sendResponseHeaders(404, -1);
        } else if (authorization == null || !authorization.matches("Bearer \\S+")) {
            exchange.sendResponseHeaders(401, -1);
        } else {
            System.out.println(method + " " + path + " " + new String(body, StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
