/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server for the one endpoint
 * that the app's screens call, POST <base>/addFamily, keeping the added members in memory.
 * Run: java stubs/backend/Backend.java PORT   (then the base URL is http://localhost:PORT/app/Api)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    private static final Map<String, List<Map<String, String>>> families = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/app/Api/addFamily", Backend::addFamily);
        server.start();
        System.out.println("backend stand-in on http://localhost:" + args[0] + "/app/Api");
    }

    private static synchronized void addFamily(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form);
        String customer = form.getOrDefault("customer_id", "");
        String answer;
        if (customer.isEmpty()) {
            answer = "{\"status\":\"0\",\"message\":\"Customer id is required\"}";
        } else {
            List<Map<String, String>> members = families.computeIfAbsent(customer, k -> new ArrayList<>());
            int added = 0;
            for (int i = 1; i <= 5; i++) {
                String name = form.getOrDefault("member_name_" + i, "");
                if (!name.isEmpty()) {
                    Map<String, String> member = new HashMap<>();
                    for (String field : new String[]{"name", "mobile", "age", "relation"}) {
                        member.put(field, form.getOrDefault("member_" + field + "_" + i, ""));
                    }
                    members.add(member);
                    added++;
                }
            }
            answer = "{\"status\":\"1\",\"message\":\"Added " + added + " member(s) for customer "
                    + customer.replace("\\", "\\\\").replace("\"", "\\\"") + "; " + members.size() + " in all\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
