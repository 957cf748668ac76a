// Stand-in for the news backend (mainstation, otherstation, thirdsite), which can't be reached from
// here. It serves the paths that ApiEndpoints calls as JSON, from a data file (news.json beside
// this file): the items of each category, the items whose heading or detail holds a keyword, the
// program list and one program's videos; anything else is 404.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;

public class NewsBackend {

    /**
     * Serves the data file on this machine's loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            JsonElement answer = answer(data, exchange.getRequestURI().getPath());
            byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static JsonElement answer(JsonObject data, String path) {
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[1].equals("data")) {
            return data.getAsJsonObject("news").get(parts[2]);
        }
        if (parts.length == 3 && parts[1].equals("search")) {
            String keyword = parts[2].toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("news").entrySet()) {
                for (JsonElement item : category.getValue().getAsJsonArray()) {
                    String text = field(item, "heading") + "\n" + field(item, "detail");
                    if (text.toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(item);
                    }
                }
            }
            return found;
        }
        if (path.equals("/getdata/programs")) {
            return data.get("programs");
        }
        if (parts.length == 4 && path.startsWith("/getdata/programs/")) {
            JsonArray videos = new JsonArray();
            for (JsonElement video : data.getAsJsonArray("videos")) {
                if (field(video, "programId").equals(parts[3])) {
                    videos.add(video);
                }
            }
            return videos;
        }
        return null;
    }

    private static String field(JsonElement item, String name) {
        JsonElement value = item.getAsJsonObject().get(name);
        return value == null ? "" : value.getAsString();
    }

    /**
     * java backend.NewsBackend PORT DATA_FILE
     */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }
}
