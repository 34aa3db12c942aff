/*
 * Stand-in for the weather service that the launcher's weather screen reads, which can't be had
 * here. A small HTTP server on this machine: GET /weather?city=NAME answers that city's weather
 * as JSON, built from the data file given at start, and 404 with {"error":"city not found"} for a
 * city the file lacks.
 *
 * Start: java stubs/weather/WeatherServer.java stubs/weather/cities.txt [port, default 8765]
 *
 * Data file, one city a line ('#' starts a comment), temperatures in Celsius:
 *   city;condition;current;lowest;highest;day:condition:lowest:highest,day:condition:lowest:highest,...
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {

    /** City name in lower case to its JSON answer. */
    static final Map<String, String> answers = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(";", -1);
            StringBuilder forecast = new StringBuilder();
            if (f.length > 5 && !f[5].isBlank()) {
                for (String day : f[5].split(",")) {
                    String[] d = day.split(":");
                    if (forecast.length() > 0) forecast.append(',');
                    forecast.append(String.format("{\"day\":\"%s\",\"condition\":\"%s\",\"min\":%d,\"max\":%d}",
                            d[0].trim(), d[1].trim(), Integer.parseInt(d[2].trim()), Integer.parseInt(d[3].trim())));
                }
            }
            answers.put(f[0].trim().toLowerCase(Locale.ROOT), String.format(
                    "{\"city\":\"%s\",\"weather\":{\"condition\":\"%s\",\"current\":%d,\"min\":%d,\"max\":%d},\"forecast\":[%s]}",
                    f[0].trim(), f[1].trim(), Integer.parseInt(f[2].trim()), Integer.parseInt(f[3].trim()),
                    Integer.parseInt(f[4].trim()), forecast));
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", WeatherServer::answer);
        server.start();
        System.out.println("weather stand-in on http://127.0.0.1:" + port + "/weather?city= with " + answers.size() + " cities");
    }

    static void answer(HttpExchange exchange) throws IOException {
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("city=")) city = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        String body = answers.get(city.trim().toLowerCase(Locale.ROOT));
        int status = 200;
        if (body == null) {
            status = 404;
            body = "{\"error\":\"city not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
