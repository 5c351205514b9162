// Stand-in for the company's tour-desk API (http://www.tourdesk.example/api.aspx), which can't be had here.
// Tests start it on 127.0.0.1:80; stubs/hosts points the host name at it. Answers come from the lists beside it.
package tourdesk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TourDeskServer {
    public final List<Map<String, String>> messages = new ArrayList<>();
    private final HttpServer server;

    public TourDeskServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/api.aspx", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Name to HTML, in the order of the list's file. */
    static Map<String, String> list(String type) throws IOException {
        Map<String, String> entries = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/api/tourdesk", type + ".txt"))) {
            String[] entry = line.split("\\|", 2);
            entries.put(entry[0], entry[1]);
        }
        return entries;
    }

    static String detail(String name, String... types) throws IOException {
        for (String type : types)
            for (Map.Entry<String, String> entry : list(type).entrySet())
                if (entry.getKey().equalsIgnoreCase(name))
                    return entry.getValue();
        return "";
    }

    private String answer(Map<String, String> query) throws IOException {
        String q = query.getOrDefault("q", "");
        String p = query.getOrDefault("p", "");
        switch (q) {
            case "international": case "domestic": case "visacountry":
                return String.join("||", list(q).keySet());
            case "tourpackage":
                return detail(p, "international", "domestic");
            case "visadetail":
                return detail(p, "visacountry");
            case "feedback":
                if (query.getOrDefault("n", "").isEmpty() || query.getOrDefault("msg", "").isEmpty())
                    return "Error: name and message are required";
                synchronized (messages) {
                    messages.add(query);
                }
                return "Ok";
            default:
                return "";
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        byte[] body = answer(query).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
