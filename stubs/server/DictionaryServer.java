// Stand-in for the three dictionary sites that can't be reached here: the translation
// (android.php?l1=&l2=&w=), the English definition (android-english.php?w=) and the Wiktionary
// mobile page (index.php?useformat=mobile&title=). One small HTTP server answers all three from
// the word list given to it. The app reaches it as its HTTP proxy (http.proxyHost=127.0.0.1,
// http.proxyPort), so each request arrives with the whole URL.
// Run: java stubs/server/DictionaryServer.java stubs/server/words.tsv 8080
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictionaryServer {
    private final List<Map<String, String>> words = new ArrayList<>();
    private final List<String> languages = new ArrayList<>();
    private final HttpServer server;

    /** Reads the word list and listens on 127.0.0.1 at the port (0: a free one). */
    public DictionaryServer(Path wordList, int port) throws IOException {
        for (String line : Files.readAllLines(wordList, StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.isBlank()) {
                continue;
            }
            String[] cells = line.split("\t");
            if (languages.isEmpty()) {
                languages.addAll(List.of(cells));
                continue;
            }
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < cells.length && i < languages.size(); i++) {
                row.put(languages.get(i), cells[i]);
            }
            words.add(row);
        }
        languages.remove("definition");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        String page = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
        String body;
        if (page.equals("android.php")) {
            body = translate(query.getOrDefault("l1", ""), query.getOrDefault("l2", ""), query.getOrDefault("w", ""));
        } else if (page.equals("android-english.php")) {
            body = define(query.getOrDefault("w", ""));
        } else if (page.equals("index.php")) {
            body = wiktionaryPage(query.getOrDefault("title", "").replace('_', ' '));
        } else {
            body = null;
        }
        byte[] bytes = (body != null ? body : "Not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every row whose from-language word is the term, as "<b>word</b> translation<br>". */
    String translate(String from, String to, String term) {
        StringBuilder answer = new StringBuilder();
        for (Map<String, String> row : words) {
            if (row.containsKey(to) && term.trim().equalsIgnoreCase(row.get(from))) {
                answer.append("<b>").append(row.get(from)).append("</b> ").append(row.get(to)).append("<br>\n");
            }
        }
        return answer.length() > 0 ? answer.toString() : "Translation of " + term + " not in the word list.";
    }

    String define(String term) {
        for (Map<String, String> row : words) {
            if (term.trim().equalsIgnoreCase(row.get("english")) && row.containsKey("definition")) {
                return row.get("definition");
            }
        }
        return "No entry found for " + term;
    }

    /** The mobile page of the entry whose word in any language is the title; null when none is. */
    String wiktionaryPage(String title) {
        for (Map<String, String> row : words) {
            for (String language : languages) {
                if (!title.equals(row.get(language))) {
                    continue;
                }
                StringBuilder page = new StringBuilder("<html><head><title>" + title + " - Wiktionary</title></head><body>\n"
                        + "<form action='/w/index.php'><input name='search' value='" + title + "'></form>\n"
                        + "<div id='searchbox'><input id='searchInput'></div>\n"
                        + "<h1>" + title + "</h1>\n<h2>" + language + "</h2>\n<ol><li>" + row.get("definition") + "</li></ol>\n"
                        + "<h3>Translations</h3>\n<ul>\n");
                for (String other : languages) {
                    if (!other.equals(language) && row.containsKey(other)) {
                        page.append("<li>").append(other).append(": ").append(row.get(other)).append("</li>\n");
                    }
                }
                return page.append("</ul>\n</body></html>\n").toString();
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        DictionaryServer server = new DictionaryServer(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Dictionary stand-in on 127.0.0.1:" + server.getPort());
    }
}
