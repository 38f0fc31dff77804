// Stand-in for the app's back end and for the music sites that its data documents name, which
// can't be had here: a small HTTP server on 127.0.0.1 (plain JDK) that serves the init check, the
// data documents in stubs/site (their {base} made this server's address), for each site type a
// search page listing the catalogue's songs whose names hold the query, type 1's song pages, and
// the song files in stubs/site/files.
package musicserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MusicServer {

    private static final Path SITE = Paths.get("stubs/site");

    /** The catalogue: each song's name and its file in stubs/site/files. */
    private static final String[][] SONGS = {
            {"Morning Rain", "morning-rain.mp3"},
            {"Evening Rain", "evening-rain.mp3"},
            {"City Lights", "city-lights.mp3"},
            {"Night / Day", "night-day.mp3"}};

    /** The init check's switch: it answers "true" while on, "false" when off. */
    public volatile boolean serviceOn = true;

    /** This server's address, such as http://127.0.0.1:40123. */
    public final String base;

    private final HttpServer http;
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    public MusicServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    /** The data document stubs/site/NAME.json with its {base} made this server's address. */
    public String document(String name) throws IOException {
        return new String(Files.readAllBytes(SITE.resolve(name + ".json")), StandardCharsets.UTF_8).replace("{base}", base);
    }

    /** Serves body at path from now on, before any page of its own. */
    public void serve(String path, String body) {
        pages.put(path, body);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        String query = raw != null && raw.startsWith("q=") ? URLDecoder.decode(raw.substring(2), "UTF-8").toLowerCase() : "";
        StringBuilder page = new StringBuilder();
        byte[] body = null;
        if (pages.containsKey(path)) {
            page.append(pages.get(path));
        } else if (path.equals("/init.do")) {
            page.append(serviceOn);
        } else if (path.startsWith("/data/") && Files.isRegularFile(SITE.resolve(path.substring(6) + ".json"))) {
            page.append(document(path.substring(6)));
        } else if (path.equals("/site1/search") || path.equals("/site2/search")) {
            page.append("<html><body><ul>\n");
            for (int i = 0; i < SONGS.length; i++) {
                if (!SONGS[i][0].toLowerCase().contains(query))
                    continue;
                if (path.startsWith("/site1"))
                    page.append("<li class=\"song\"><span class=\"title\">").append(SONGS[i][0])
                            .append("</span> <a class=\"page\" href=\"/site1/song/").append(i).append("\">Listen</a></li>\n");
                else // names as the site writes them, padded with white space
                    page.append("<div class=\"track\" data-name=\" ").append(SONGS[i][0].replace(" ", "  "))
                            .append(" \" data-file=\"/files/").append(SONGS[i][1]).append("\"></div>\n");
            }
            page.append("</ul></body></html>");
        } else if (path.matches("/site1/song/\\d+") && Integer.parseInt(path.substring(12)) < SONGS.length) {
            String file = SONGS[Integer.parseInt(path.substring(12))][1];
            page.append("<html><body><a id=\"file\" href=\"/files/").append(file).append("\">Download</a></body></html>");
        } else if (path.startsWith("/files/") && Files.isRegularFile(SITE.resolve(path.substring(1)))) {
            body = Files.readAllBytes(SITE.resolve(path.substring(1)));
            exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        }
        if (body == null && page.length() > 0) {
            body = page.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", page.charAt(0) == '<' ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null)
                out.write(body);
        }
    }
}
