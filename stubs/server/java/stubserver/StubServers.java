// Stand-in for the app's back ends (REST service, centres, ER waiting times, YouTube Data API, tips feed): see the class comment.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the back ends that the app calls: the REST service (rest-api.example/service/api/...),
 * the centres service (portal.example/ccs/...), ER waiting times (urgencies-info.example/urgencies/...),
 * the YouTube Data API (www.googleapis.com, thumbnails on i.ytimg.com) and the tips feed with its
 * images (sem.gencat.cat). Answers are computed from the request and from the files under stubdata/.
 * HTTPS listens on 127.0.0.1:443 with stubdata/server.p12, HTTP on 127.0.0.1:80; the hosts file
 * given with -Djdk.net.hosts.file sends the host names there.
 * received/clear/setDown talk to the running server over http://127.0.0.1/__stub/..., so they work
 * from any class loader (each Robolectric sandbox loads its own copy of this class).
 */
public final class StubServers {

    private static final Gson GSON = new Gson();
    private static final String PASS = "stubpass";
    private static final Set<String> POSTS = new HashSet<>(Arrays.asList(
            "api/intercanviInfo", "api/checkVideoCallNotification", "api/enviarDadesDispositiu"));

    private static HttpServer http;
    private static HttpServer https;

    // State of the running server (held by the copy of this class that started it).
    private static final Map<String, List<String>> RECEIVED = new ConcurrentHashMap<>();
    /** videoCallId -> obtenirsala polls answered so far; -1 once abandoned. */
    private static final Map<Integer, Integer> CALLS = new HashMap<>();
    private static int nextCallId = 1001;
    private static volatile boolean down;
    private static JsonObject rest;
    private static JsonObject centres;
    private static JsonObject youtube;
    private static byte[] png;

    private StubServers() {
    }

    /** Starts both listeners on daemon threads; does nothing when they already run. */
    public static synchronized void start() {
        if (http != null) return;
        HttpServer h = null;
        try {
            rest = json("rest.json");
            centres = json("centres.json");
            youtube = json("youtube.json");
            png = read("image.png");
            InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            HttpsServer s;
            try {
                h = HttpServer.create(new InetSocketAddress(lo, 80), 0);
                s = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
            } catch (BindException e) {
                if (h != null) h.stop(0);
                if (running()) return; // started by another class loader
                throw e;
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = resource("server.p12")) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Robolectric puts Conscrypt first, which can't build the JDK's TLS tables (EC groups):
            // build them once without it.
            Provider conscrypt = Security.getProvider("Conscrypt");
            Security.removeProvider("Conscrypt");
            ssl.createSSLEngine();
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer server : new HttpServer[]{h, s}) {
                server.createContext("/", StubServers::handle);
                server.setExecutor(pool);
            }
            // The dispatcher threads inherit the daemon flag of the thread that starts them.
            HttpServer plain = h;
            Thread starter = new Thread(() -> {
                plain.start();
                s.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            http = h;
            https = s;
        } catch (Exception e) {
            throw new IllegalStateException("stub servers did not start", e);
        }
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        https.stop(0);
        http = null;
        https = null;
    }

    /**
     * Bodies (POST) or raw query strings (GET) received on a path, in order. The path is the one
     * after the REST base (e.g. "api/intercanviInfo"), else the URL path without its leading slash
     * (e.g. "ccs/ws/public/centresCoordenades_v01_00/", "youtube/v3/playlistItems").
     */
    public static List<String> received(String path) {
        return Arrays.asList(GSON.fromJson(control("received?path=" + URLEncoder.encode(path, UTF_8)), String[].class));
    }

    /** Forgets the recorded requests and the video calls, and brings the servers back up. */
    public static void clear() {
        control("clear");
    }

    /** While down, every endpoint answers 503 with an empty body. */
    public static void setDown(boolean isDown) {
        control("down?on=" + isDown);
    }

    private static boolean running() {
        try {
            control("ping");
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static String control(String command) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/__stub/" + command)
                    .openConnection(Proxy.NO_PROXY);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub servers are not running", e);
        }
    }

    // ---- server side ----

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply status(int code) {
        return new Reply(code, null, new byte[0]);
    }

    private static Reply ok(JsonElement json) {
        return new Reply(200, "application/json; charset=UTF-8", json.toString().getBytes(UTF_8));
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath().substring(1);
            String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            Map<String, String> q = new HashMap<>();
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            boolean post = "POST".equals(ex.getRequestMethod());
            if (path.startsWith("__stub/")) {
                reply = control(path.substring(7), q);
            } else {
                if (host.equals("rest-api.example") && path.startsWith("service/")) path = path.substring(8);
                RECEIVED.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(post ? body : query);
                reply = down ? status(503) : route(host, path, post, q, body);
            }
        } catch (RuntimeException e) {
            System.err.println("stub server: " + e);
            reply = status(400);
        }
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private static Reply control(String command, Map<String, String> q) {
        switch (command) {
            case "ping":
                return ok(new JsonObject());
            case "received":
                return ok(GSON.toJsonTree(RECEIVED.getOrDefault(q.get("path"), new ArrayList<>())));
            case "clear":
                RECEIVED.clear();
                synchronized (CALLS) {
                    CALLS.clear();
                    nextCallId = 1001;
                }
                down = false;
                return ok(new JsonObject());
            case "down":
                down = Boolean.parseBoolean(q.get("on"));
                return ok(new JsonObject());
            default:
                return status(404);
        }
    }

    private static Reply route(String host, String path, boolean post, Map<String, String> q, String body) throws IOException {
        switch (host) {
            case "rest-api.example":
                if (!path.startsWith("api/")) return status(404);
                if (POSTS.contains(path) != post) return status(405);
                return restApi(path, q, body);
            case "portal.example":
                return path.equals("ccs/ws/public/centresCoordenades_v01_00/") ? centres(q) : status(404);
            case "urgencies-info.example":
                return waitingTimes(path);
            case "www.googleapis.com":
                return path.equals("youtube/v3/playlistItems") ? playlistItems(q) : status(404);
            case "i.ytimg.com":
                // Every thumbnail path gets the same PNG as image/png, though the URLs built in
                // playlistItems end in .jpg and YouTube serves JPEG images there.
                return new Reply(200, "image/png", png);
            case "sem.gencat.cat":
                if (!path.endsWith("/canalsocults/appmobil/index.html")) return new Reply(200, "image/png", png);
                InputStream in = StubServers.class.getResourceAsStream("/stubdata/tips_" + path.substring(0, path.indexOf('/')) + ".xml");
                if (in == null) return status(404);
                try (InputStream xml = in) {
                    return new Reply(200, "text/xml; charset=UTF-8", xml.readAllBytes());
                }
            default:
                return status(404);
        }
    }

    private static Reply restApi(String path, Map<String, String> q, String body) {
        switch (path) {
            case "api/intercanviInfo": {
                JsonArray results = new JsonArray();
                for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("registre")) {
                    JsonElement videocall = e.getAsJsonObject().get("videocall");
                    int id = -1;
                    if (videocall != null && "Y".equals(videocall.getAsString())) {
                        synchronized (CALLS) {
                            id = nextCallId++;
                            CALLS.put(id, 0);
                        }
                    }
                    JsonObject r = result("OK", "Registre desat");
                    r.addProperty("codi", "0");
                    r.addProperty("videoCallId", id);
                    results.add(r);
                }
                if (results.size() == 0) return status(400);
                JsonObject response = new JsonObject();
                response.add("resRegistre", results);
                JsonObject update = new JsonObject();
                update.add("updateResponse", response);
                return ok(update);
            }
            case "api/obtenirsala": {
                int id = Integer.parseInt(q.get("idVideoCall"));
                JsonObject o = new JsonObject();
                o.addProperty("idVideoCall", id);
                Integer polls;
                synchronized (CALLS) {
                    polls = CALLS.get(id);
                    if (polls != null && polls >= 0) CALLS.put(id, polls + 1);
                }
                if (polls == null || polls < 0) {
                    // Unknown or abandoned call: the waiting room has expired.
                    o.add("idSala", JsonNull.INSTANCE);
                    o.addProperty("tempsEspera", 0);
                    o.addProperty("tempsRefresc", 30);
                    o.addProperty("extOperador", 0);
                    o.addProperty("abandona", "Y");
                } else {
                    // The first poll gets a waiting time, the later ones the room.
                    boolean ready = polls > 0;
                    o.addProperty("idSala", ready ? "sala" + id : "0");
                    o.addProperty("tempsEspera", ready ? 0 : 60);
                    o.addProperty("tempsRefresc", 5);
                    o.addProperty("extOperador", ready ? 2001 : 0);
                    o.addProperty("abandona", "N");
                }
                return ok(o);
            }
            case "api/abandona": {
                int id = Integer.parseInt(q.get("idVideoCall"));
                boolean known;
                synchronized (CALLS) {
                    Integer polls = CALLS.get(id);
                    known = polls != null && polls >= 0;
                    if (known) CALLS.put(id, -1);
                }
                return ok(known ? result("OK", "Videotrucada abandonada") : result("KO", "Videotrucada desconeguda"));
            }
            case "api/checkVideoCallNotification":
                JsonParser.parseString(body).getAsJsonObject();
                return ok(result("OK", "Notificació registrada"));
            case "api/enviarDadesDispositiu":
                JsonParser.parseString(body).getAsJsonObject();
                return ok(result("OK", "Dades del dispositiu desades"));
            case "api/faqs": {
                JsonObject all = rest.getAsJsonObject("faqs");
                String lang = q.get("idioma");
                JsonObject faqs = all.getAsJsonObject(all.has(lang) ? lang : "ca").deepCopy();
                for (JsonElement s : faqs.getAsJsonArray("seccions")) {
                    s.getAsJsonObject().addProperty("icona", Base64.getEncoder().encodeToString(png));
                }
                return ok(faqs);
            }
            case "api/obtenirVersio":
            case "api/obtenirUrls":
            case "api/infoDea":
            case "api/xatKeys":
                return ok(rest.get(path.substring(4)));
            default:
                return status(404);
        }
    }

    private static JsonObject result(String resultat, String descripcio) {
        JsonObject o = new JsonObject();
        o.addProperty("resultat", resultat);
        o.addProperty("descripcio", descripcio);
        return o;
    }

    /** Centres of the asked types ("TOT" for all, else codes joined with "-") within radi km. */
    private static Reply centres(Map<String, String> q) {
        String types = "-" + q.get("tipusCentre") + "-";
        double lat = Double.parseDouble(q.get("latitud"));
        double lon = Double.parseDouble(q.get("longitud"));
        double radius = Double.parseDouble(q.get("radi"));
        JsonArray found = new JsonArray();
        for (JsonElement e : centres.getAsJsonArray("centres")) {
            JsonObject c = e.getAsJsonObject();
            boolean typeAsked = types.equals("-TOT-") || types.contains("-" + c.get("tipusCentre").getAsString() + "-");
            if (typeAsked && km(lat, lon, c.get("latitud").getAsDouble(), c.get("longitud").getAsDouble()) <= radius) {
                found.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", "");
        o.add("resultats", found);
        return ok(o);
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** bycodeup/hosp/{code}: the centre's queues; bycodeup/primary/{code}: one object. Data taken 10 minutes ago. */
    private static Reply waitingTimes(String path) {
        String prefix = "urgencies/api/v1.0/center/bycodeup/";
        if (!path.startsWith(prefix) || path.indexOf('/', prefix.length()) < 0) return status(404);
        String kind = path.substring(prefix.length(), path.indexOf('/', prefix.length()));
        String code = path.substring(prefix.length() + kind.length() + 1);
        JsonObject byCode = kind.equals("hosp") || kind.equals("primary") ? centres.getAsJsonObject(kind) : null;
        if (byCode == null || !byCode.has(code)) return status(404);
        JsonElement data = byCode.get(code).deepCopy();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() - 600_000));
        if (data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) e.getAsJsonObject().addProperty("dataDades", time);
        } else {
            data.getAsJsonObject().addProperty("dataProces", time);
        }
        return ok(data);
    }

    /** playlistItems: pages of maxResults (default 5, at most 50) with tokens "PAGE<offset>". */
    private static Reply playlistItems(Map<String, String> q) {
        String key = q.get("key");
        // A missing key gets 403 with an empty body, while Google's APIs send a JSON error object
        // with their error statuses.
        if (key == null || key.isEmpty()) return status(403);
        String playlistId = q.get("playlistId");
        JsonObject list = playlistId == null ? null : youtube.getAsJsonObject(playlistId);
        if (list == null) return status(404);
        List<JsonObject> videos = new ArrayList<>();
        if (list.has("items")) {
            for (JsonElement e : list.getAsJsonArray("items")) videos.add(e.getAsJsonObject());
        }
        if (list.has("generate")) {
            JsonObject g = list.getAsJsonObject("generate");
            LocalDate from = LocalDate.parse(g.get("from").getAsString());
            for (int n = 1; n <= g.get("count").getAsInt(); n++) {
                JsonObject v = new JsonObject();
                v.addProperty("videoId", String.format(g.get("videoId").getAsString(), n));
                v.addProperty("title", String.format(g.get("title").getAsString(), n));
                v.addProperty("description", String.format(g.get("description").getAsString(), n));
                v.addProperty("publishedAt", from.minusDays(n - 1) + "T10:00:00Z");
                videos.add(v);
            }
        }
        int max = Math.max(0, Math.min(50, Integer.parseInt(q.getOrDefault("maxResults", "5"))));
        String token = q.get("pageToken");
        // Page tokens here are PAGE followed by an item offset, e.g. PAGE5 after a first page of
        // 5, where YouTube's tokens are opaque. A token that does not start with PAGE gets 400
        // with an empty body, and so does one with a non-numeric offset, through the
        // RuntimeException catch in handle.
        if (token != null && !token.startsWith("PAGE")) return status(400);
        int start = token == null ? 0 : Integer.parseInt(token.substring(4));
        int end = Math.min(videos.size(), start + max);
        JsonArray items = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject v = videos.get(i);
            String videoId = v.get("videoId").getAsString();
            JsonObject thumbnails = new JsonObject();
            String[][] sizes = {{"default", "default", "120", "90"}, {"medium", "mqdefault", "320", "180"},
                    {"high", "hqdefault", "480", "360"}, {"standard", "sddefault", "640", "480"}};
            for (String[] size : sizes) {
                JsonObject t = new JsonObject();
                t.addProperty("url", "https://i.ytimg.com/vi/" + videoId + "/" + size[1] + ".jpg");
                t.addProperty("width", Integer.parseInt(size[2]));
                t.addProperty("height", Integer.parseInt(size[3]));
                thumbnails.add(size[0], t);
            }
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.addProperty("videoId", videoId);
            JsonObject snippet = new JsonObject();
            snippet.add("publishedAt", v.get("publishedAt"));
            snippet.add("channelId", list.get("channelId"));
            snippet.add("title", v.get("title"));
            snippet.add("description", v.get("description"));
            snippet.add("thumbnails", thumbnails);
            snippet.add("channelTitle", list.get("channelTitle"));
            snippet.addProperty("playlistId", playlistId);
            snippet.addProperty("position", i);
            snippet.add("resourceId", resourceId);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#playlistItem");
            // The etag and id are built from the playlist id, the position and the video id, where
            // YouTube returns opaque strings for both.
            item.addProperty("etag", "etag-" + playlistId + "-" + i);
            item.addProperty("id", playlistId + "." + videoId);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("kind", "youtube#playlistItemListResponse");
        page.addProperty("etag", "etag-" + playlistId + "-page-" + start);
        if (max > 0 && end < videos.size()) page.addProperty("nextPageToken", "PAGE" + end);
        if (start > 0) page.addProperty("prevPageToken", "PAGE" + Math.max(0, start - max));
        page.add("items", items);
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", videos.size());
        pageInfo.addProperty("resultsPerPage", max);
        page.add("pageInfo", pageInfo);
        return ok(page);
    }

    private static InputStream resource(String name) {
        InputStream in = StubServers.class.getResourceAsStream("/stubdata/" + name);
        if (in == null) throw new IllegalStateException("stubdata/" + name + " is not on the class path");
        return in;
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = resource(name)) {
            return in.readAllBytes();
        }
    }

    private static JsonObject json(String name) throws IOException {
        try (InputStreamReader in = new InputStreamReader(resource(name), UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
