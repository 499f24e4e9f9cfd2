/*
 * Stand-in for the platform's audit API (another service of the platform), for trying the example
 * service by hand. JDK only; run as: java stubs/AuditApiStub.java PORT
 * It listens on 127.0.0.1:PORT, accepts POSTs of audit records on any path, keeps each one in
 * memory, prints it, and answers 200 with JSON that gives the record's number.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AuditApiStub {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<String> records = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 405;
            String reply = "{\"error\":\"only POST is accepted\"}";
            if ("POST".equals(exchange.getRequestMethod())) {
                String record = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (records) {
                    records.add(record);
                    System.out.println("audit record " + records.size() + " on " + exchange.getRequestURI() + ": " + record);
                    reply = "{\"saved\":true,\"record\":" + records.size() + "}";
                }
                status = 200;
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("audit API stand-in listening on 127.0.0.1:" + port);
    }
}
