/*
 * Stand-in for the app's backend, which can't be had here: the hosts api.reader-app.example,
 * backend.example, api.reader.example and api.novelreader.example (JSON APIs) and
 * image.reader-app.example (chapter texts, fonts, the update package). A small HTTP server on this
 * machine's loopback, written from the app's callers. Every answer is computed from the data set in
 * stubs/server/data/library.json and from the request; users and their state live in memory.
 *
 * The app reaches it through one setting, the system property jly.backend (read in
 * com.renrazo.jly.base.HttpClientBase), which maps every host the code names to this server.
 * Start: BackendServer.start(0) in tests (a free port), or main() from the README.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Serves the app's backend over HTTP on the loopback interface: a GET returns a file (a chapter
 * text, the font list or a font, an uploaded picture, the update package), and any other method is
 * read as a JSON body and dispatched by path to a function in the routes map. The constructor
 * loads library.json once, indexes its books by id, registers the book routes here and the account
 * routes through Accounts, and only then starts the server, so no request can arrive before the
 * routes exist. Each route gets a Call holding the body, the user found from the X-Access-Token
 * header and the server's own URL. It either returns a result, which is wrapped with code 200, or
 * throws Fail, whose code, message and result are sent instead.
 */
public final class BackendServer {

    /** Codes the app tests for. */
    static final int OK = 200, FAIL = 500, GUEST = 666, BOUND_ELSEWHERE = 1000, TOO_LITTLE_GOLD = 1059;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared by token() and digits() across the four handler threads; SecureRandom may be used
     * from several threads at once.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final JSONObject library;
    /**
     * A LinkedHashMap keeps the books in library.json order, and the stable sorts below fall back
     * on that order, so books with equal scores or clicks keep their file order.
     */
    private final Map<String, JSONObject> books = new LinkedHashMap<>();
    /**
     * Keyed by the path with one leading slash. It is filled in the constructor before
     * http.start() and only read by handle afterwards.
     */
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    final Accounts accounts = new Accounts();

    /** A request: its JSON body, the user its token names (null for a guest), the server's own URL. */
    static final class Call {
        final JSONObject body;
        final Accounts.User user;
        final String self;

        Call(JSONObject body, Accounts.User user, String self) {
            this.body = body;
            this.user = user;
            this.self = self;
        }

        /**
         * A missing or null key gives "" rather than null, so routes test isEmpty(). A number is
         * given as its text, so {"channelId": 2} reads as "2" and " 2 " is trimmed to "2".
         */
        String str(String key) {
            String v = body.getString(key);
            return v == null ? "" : v.trim();
        }

        /**
         * A missing or null key gives defaultValue. Zero or negative values come back as they are;
         * page() clamps them itself.
         */
        int num(String key, int defaultValue) {
            Integer v = body.getInteger(key);
            return v == null ? defaultValue : v;
        }

        /**
         * Routes that need a signed-in user call this. A guest gets code 666 in a normal HTTP 200
         * JSON answer, not an HTTP error.
         */
        Accounts.User login() {
            if (user == null) {
                throw new Fail(GUEST, "请先登录");
            }
            return user;
        }
    }

    /** An answer other than 200: its code and message reach the app in HttpResultBean. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object result;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, Object result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    private BackendServer(int port) throws IOException {
        // Read from the classpath root. If it is absent, getResourceAsStream gives null and the
        // constructor throws before any port is bound.
        try (InputStream in = BackendServer.class.getResourceAsStream("/library.json")) {
            library = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object o : library.getJSONArray("books")) {
            JSONObject b = (JSONObject) o;
            // A repeated id replaces the earlier book but keeps the earlier position in the map.
            books.put(b.getString("id"), b);
        }
        bookRoutes();
        accounts.routes(routes, this);
        // Port 0 lets the system pick a free port, which url() reads back. Binding to loopback
        // keeps the server off other machines.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Up to four requests run at once, so routes and Accounts can be entered concurrently.
        http.setExecutor(Executors.newFixedThreadPool(4));
        // One context for "/" catches every path; handle does the dispatching.
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        // Stops at once without waiting for open exchanges, then interrupts the worker threads.
        // The instance cannot be started again.
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private static BackendServer shared;

    /**
     * The one stand-in of this JVM (tests and the start command): started on a free port, with the
     * app's setting jly.backend pointed at it.
     */
    public static synchronized BackendServer shared() throws IOException {
        // Because the method is synchronized, concurrent first callers all get one server. The
        // property is set only once, right after that server starts.
        if (shared == null) {
            shared = start(0);
            System.setProperty("jly.backend", shared.url());
        }
        return shared;
    }

    /**
     * Holds paths without a leading slash, as handle compares them. It is a set, so adding a path
     * twice still fails only one GET.
     */
    private final java.util.Set<String> failOnce = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The next GET of this file (e.g. book/10002/1.txt) fails once with a server error, as a dropped request would. */
    public void failOnce(String file) {
        failOnce.add(file);
    }

    /** The last SMS code sent to a mobile, as the SMS gateway would have delivered it (it is in the log too). */
    public String sentSmsCode(String mobile) {
        return accounts.sentSmsCode(mobile);
    }

    /** Gold granted by the operator to the user of a mobile (tests use it for balances the day's tasks don't reach). */
    public void grantGold(String mobile, int golds, String remark) {
        accounts.grantGold(mobile, golds, remark);
    }

    /** The operator's answer to feedback id of user uid (run on its own: POST /operator/help/answer {uid, id, replyContent}). */
    public void answerHelp(String uid, String id, String reply) {
        accounts.answerHelp(uid, id, reply);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + server.url() + " (run the app with -Djly.backend=" + server.url() + ")");
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // Built from the client's Host header, so URLs handed back in answers (such as
        // downloadUrl) use the host and port the client used.
        String self = "http://" + ex.getRequestHeaders().getFirst("Host");
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                // Leading slashes are stripped so the key matches entries given as
                // "book/10002/1.txt". remove() succeeds once, so the next GET of that file is
                // served normally.
                if (failOnce.remove(path.replaceFirst("^/+", ""))) {
                    send(ex, 500, new byte[0], "text/plain");
                    return;
                }
                byte[] file = file(path.replaceFirst("^/+", ""));
                // A missing file gives 404 with no body. Only .txt paths get a UTF-8 text type;
                // fontConfig.json, fonts, pictures and the package all go out as octet-stream.
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file,
                        path.endsWith(".txt") ? "text/plain;charset=UTF-8" : "application/octet-stream");
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A blank body becomes an empty object, so str() and num() fall back to their
            // defaults. Text that is not valid JSON makes parseObject throw, and the outer catch
            // sends 500.
            JSONObject body = text.isBlank() ? new JSONObject() : JSON.parseObject(text);
            Function<Call, Object> route = routes.get("/" + path.replaceFirst("^/+", ""));
            JSONObject answer = new JSONObject(true);
            // The body is parsed before this check, so malformed JSON sent to an unknown path
            // gives 500, not 404.
            if (route == null) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            try {
                // byToken is asked on every request, with the header value or null. A
                // RuntimeException other than Fail skips the JSON answer and ends as a bare 500 at
                // the outer catch.
                Object result = route.apply(new Call(body, accounts.byToken(ex.getRequestHeaders().getFirst("X-Access-Token")), self));
                answer.put("code", OK);
                answer.put("message", "操作成功");
                answer.put("result", result);
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("message", f.getMessage());
                answer.put("result", f.result);
            }
            log(path + " " + text + " -> " + answer.getInteger("code"));
            // Fail answers also go out as HTTP 200; the app reads the outcome from the JSON code.
            send(ex, 200, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (RuntimeException e) {
            log(path + " failed: " + e);
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body. Writing the empty array afterwards and
        // closing the stream then just ends the exchange.
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** GET: a chapter's text (book/ID/INDEX.txt), the font list and a font, an uploaded picture, the update package. */
    private byte[] file(String path) throws IOException {
        String[] p = path.split("/");
        if (p.length == 3 && p[0].equals("book") && books.containsKey(p[1])) {
            JSONArray chapters = books.get(p[1]).getJSONArray("chapters");
            // Chapter files are numbered from 1: book/10002/1.txt is the first entry of chapters
            // and 0.txt gives 404. A part that is not a number throws, and handle turns that into
            // 500.
            int index = Integer.parseInt(p[2].replace(".txt", ""));
            return index >= 1 && index <= chapters.size()
                    ? chapters.getJSONObject(index - 1).getString("text").getBytes(StandardCharsets.UTF_8) : null;
        }
        if (path.equals("font/fontConfig.json")) {
            return library.getJSONArray("fonts").toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        if (path.startsWith("font/") && path.endsWith(".ttf")) {
            // For font/NAME.ttf, p[1] without ".ttf" is the name looked up among this machine's
            // fonts.
            return systemFont(p[1].replace(".ttf", ""));
        }
        if (accounts.picture(path) != null) {
            return accounts.picture(path);
        }
        if (path.startsWith("app/") && path.endsWith(".apk")) {
            return ("update package " + library.getJSONObject("app").getString("appVersion")).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /** The fonts the stand-in hands out are copies of ones this machine has: the first whose name holds the asked one. */
    private static byte[] systemFont(String name) throws IOException {
        // Fonts are looked up only in this directory; on a machine without it every font request
        // gives 404.
        Path root = Paths.get("/usr/share/fonts");
        if (!Files.isDirectory(root)) {
            return null;
        }
        try (Stream<Path> all = Files.walk(root)) {
            // File names are lower-cased before matching, and the asked name goes into the pattern
            // as it is. For example "sans" matches dejavusans.ttf. Sorting the paths makes the
            // same file win on every run.
            Path font = all.filter(f -> f.getFileName().toString().toLowerCase().matches(".*" + name + "\\.ttf")).sorted().findFirst().orElse(null);
            return font == null ? null : Files.readAllBytes(font);
        }
    }

    // ---- books ----

    /** A book as the app's BookBean reads it: the stored fields without the chapter texts. */
    JSONObject bean(JSONObject b) {
        // The copy is shallow: only the top-level map is new. The children flag is dropped and the
        // chapters array becomes its count. A book with no chapters would make getJSONObject(-1)
        // throw, so every book needs at least one chapter.
        JSONObject out = new JSONObject(true);
        out.putAll(b);
        out.remove("children");
        JSONArray chapters = b.getJSONArray("chapters");
        out.put("chapters", chapters.size());
        out.put("lastChapterName", chapters.getJSONObject(chapters.size() - 1).getString("name"));
        return out;
    }

    /** The book the task center offers for sharing: the best scored. */
    JSONObject shareBook() {
        // by() sorts in descending order, so the first book has the highest score, with ties going
        // to file order. With no books, orElseThrow throws NoSuchElementException.
        return books.values().stream().sorted(by("score")).findFirst().orElseThrow();
    }

    JSONObject book(String id) {
        JSONObject b = books.get(id);
        if (b == null) {
            // An unknown id, and an empty bookId, both give code 500 in the JSON answer.
            throw new Fail(FAIL, "书籍不存在");
        }
        return b;
    }

    /** The books of the body's channel (channelId) and tag (tagName: a category or a tag). */
    private Stream<JSONObject> select(Call c) {
        String channel = c.str("channelId");
        String tag = c.str("tagName");
        // An empty channel or tag means no filter. A tag must equal the category name or one whole
        // entry of the comma-separated tags: tags "a,b" match "b" but not "a,b".
        return books.values().stream()
                .filter(b -> channel.isEmpty() || channel.equals(b.getString("channelId")))
                .filter(b -> tag.isEmpty() || tag.equals(b.getString("categoryName"))
                        || List.of(b.getString("tags").split(",")).contains(tag));
    }

    private static Comparator<JSONObject> by(String field) {
        // Descending order; getDoubleValue counts a missing field as 0.
        return Comparator.comparingDouble((JSONObject b) -> b.getDoubleValue(field)).reversed();
    }

    /**
     * Compares createTime as text, which is in time order only for fixed-width formats such as the
     * yyyy-MM-dd HH:mm:ss that TIME writes.
     */
    private static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject b) -> b.getString("createTime")).reversed();

    private List<JSONObject> list(Stream<JSONObject> books, Comparator<JSONObject> order, int limit) {
        // Sorting and limiting use the raw records; only the kept ones are turned into beans.
        return books.sorted(order).limit(limit).map(this::bean).collect(Collectors.toList());
    }

    /** PageBean: records of page current (from 1) of the given size, with total and pages. */
    static JSONObject page(List<?> all, Call c) {
        // Example with 23 books and size 10: current 3 gives from 20 and records 20 to 22, total
        // 23 and pages 3. current 5 gives from min(23, 40) = 23 and an empty records list. The
        // subList is copied, so the page does not stay a view of all.
        int size = Math.max(1, c.num("size", 10));
        int current = Math.max(1, c.num("current", 1));
        JSONObject page = new JSONObject(true);
        int from = Math.min(all.size(), (current - 1) * size);
        page.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        page.put("current", current);
        page.put("size", size);
        page.put("total", all.size());
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    private JSONObject paged(Stream<JSONObject> books, Comparator<JSONObject> order, Call c) {
        return page(list(books, order, Integer.MAX_VALUE), c);
    }

    /** The children's books, whatever the reader's channel. */
    private Stream<JSONObject> children(Call c) {
        // Removes channelId from this request's body, so select() ignores the channel; anything
        // that reads the body later in the call sees it gone.
        c.body.remove("channelId");
        return select(c).filter(b -> b.getBooleanValue("children"));
    }

    private Stream<JSONObject> channel(Call c, String channel) {
        // Only fills in a default: a channelId sent in the body still wins over "4".
        c.body.putIfAbsent("channelId", channel);
        return select(c);
    }

    private void bookRoutes() {
        // The banner ignores the body: the 3 best-scored books of every channel.
        routes.put("/api/book/getHomeBanner", c -> list(books.values().stream(), by("score"), 3));
        // No channelId means channel "1", and "100" lists the categories of every channel.
        routes.put("/api/book/getUserChannelCategoryCommand", c -> categories(c.str("channelId").isEmpty() ? "1" : c.str("channelId")));
        routes.put("/api/book/getUserChannelTagCommand", c -> {
            // the channel's groups (type 1 categories, type 2 tags) keyed by their row in the
            // app's two panes, 0 up; keys as JSON strings ("0"), fastjson would write ints unquoted
            Map<Integer, List<Object>> byType = new java.util.TreeMap<>();
            for (Object o : library.getJSONArray("categories")) {
                JSONObject cat = (JSONObject) o;
                // An empty channelId matches no category, so the answer is an empty object. A
                // channel that has only tags gets them at key "0", because the TreeMap numbers the
                // types in ascending order.
                if (cat.getString("channelId").equals(c.str("channelId"))) {
                    byType.computeIfAbsent(cat.getInteger("type"), k -> new ArrayList<>()).add(cat);
                }
            }
            Map<String, List<Object>> rows = new LinkedHashMap<>();
            byType.values().forEach(group -> rows.put(String.valueOf(rows.size()), group));
            return rows;
        });
        routes.put("/api/book/getRecommend16Book", c -> list(select(c), by("score"), 16));
        routes.put("/api/book/getTop16Book", c -> list(select(c), by("clicks"), 16));
        routes.put("/api/book/getTop4Book", c -> list(select(c), by("clicks"), 4));
        routes.put("/api/book/getNew16Book", c -> list(select(c), NEWEST, 16));
        routes.put("/api/book/getNewBook16Top", c -> list(select(c).filter(b -> b.getIntValue("isNewBook") == 1), by("clicks"), 16));
        routes.put("/api/book/getUserLoveRecommend6Book", c -> list(select(c), by("collects"), 6));
        routes.put("/api/book/getListenerBook8Hot", c -> list(select(c), by("readers"), 8));
        routes.put("/api/book/getGuessUserLoveBook", c -> paged(select(c), by("collects"), c));
        routes.put("/api/book/getGuessUserLoveListenerBook", c -> paged(select(c), by("readers"), c));
        routes.put("/api/book/getTopBookMore", c -> paged(select(c), by("clicks"), c));
        routes.put("/api/book/getNewBookMorePage", c -> paged(select(c), NEWEST, c));
        routes.put("/api/book/getNewBookTopMorePage", c -> paged(select(c).filter(b -> b.getIntValue("isNewBook") == 1), by("clicks"), c));
        routes.put("/api/book/getCompleteBookMorePage", c -> paged(select(c).filter(b -> "完结".equals(b.getString("updateState"))), by("clicks"), c));
        routes.put("/api/book/getliteratureBook3Recommend", c -> list(channel(c, "4"), by("score"), 3));
        routes.put("/api/book/getLiteratureRealisticBook5Recommend", c -> list(channel(c, "4"), by("score"), 5));
        routes.put("/api/book/getLiteratureHistoryBook8Recommend", c -> list(channel(c, "4"), by("score"), 8));
        routes.put("/api/book/getLiteratureClassicBook16Recommend", c -> list(channel(c, "4"), by("score"), 16));
        routes.put("/api/book/getLiteratureProseBook16Recommend", c -> list(channel(c, "4"), by("score"), 16));
        routes.put("/api/book/getLiteratureGuessUserLoveBook", c -> paged(channel(c, "4"), by("collects"), c));
        routes.put("/api/book/getChildrenBook16Recommend", c -> list(children(c), by("score"), 16));
        routes.put("/api/book/getChildrenBook16Classic", c -> list(children(c), by("collects"), 16));
        routes.put("/api/book/getChildrenBook16Hot", c -> list(children(c), by("clicks"), 16));
        routes.put("/api/book/getChildrenGuessUserLoveBook", c -> paged(children(c), by("readers"), c));
        // the six boards: 推荐 完结 高分 热搜 收藏 阅读
        routes.put("/api/book/getBook50Ranking", c -> {
            Stream<JSONObject> all = select(c);
            // A missing or unknown type, including "1", falls to the clicks board.
            switch (c.str("type")) {
                case "2": return list(all.filter(b -> "完结".equals(b.getString("updateState"))), by("clicks"), 50);
                case "3": return list(all, by("score"), 50);
                case "4": return list(all, by("comments"), 50);
                case "5": return list(all, by("collects"), 50);
                case "6": return list(all, by("readers"), 50);
                default: return list(all, by("clicks"), 50);
            }
        });
        routes.put("/api/book/getCategoryBookPage", c -> {
            String state = c.str("updateState"), words = c.str("words"), order = c.str("order");
            Stream<JSONObject> all = select(c)
                    .filter(b -> state.isEmpty() || ("2".equals(state) ? "完结" : "在更").equals(b.getString("updateState")))
                    .filter(b -> {
                        long w = b.getLongValue("words");
                        // words "1" means under 200000, "2" means 200000 to 400000 inclusive, and
                        // any other non-empty value means over 400000. A book of 300000 words
                        // passes only "2".
                        return words.isEmpty() || ("1".equals(words) ? w < 200000 : "2".equals(words) ? w >= 200000 && w <= 400000 : w > 400000);
                    });
            // order "1" sorts by clicks, "2" by score, "3" by updateTime as text, newest first,
            // and anything else by readers.
            Comparator<JSONObject> sort = "1".equals(order) ? by("clicks") : "2".equals(order) ? by("score")
                    : "3".equals(order) ? Comparator.comparing((JSONObject b) -> b.getString("updateTime")).reversed() : by("readers");
            return paged(all, sort, c);
        });
        routes.put("/api/book/getBookSearch", c -> {
            String key = c.str("keyWord");
            // Case-sensitive substring search of four fields. An empty keyWord matches every book,
            // because contains("") is true.
            return paged(books.values().stream().filter(b -> Stream.of("title", "author", "tags", "summary")
                    .anyMatch(f -> b.getString(f).contains(key))), by("clicks"), c);
        });
        routes.put("/api/book/getBookHot10Search", c -> list(books.values().stream(), by("comments"), 10));
        routes.put("/api/book/getHotTagSearch", c -> library.getJSONArray("hotTags"));
        routes.put("/api/book/getBookDesc", c -> bean(book(c.str("bookId"))));
        routes.put("/api/book/getBookChapters", c -> {
            JSONObject b = book(c.str("bookId"));
            List<JSONObject> out = new ArrayList<>();
            JSONArray chapters = b.getJSONArray("chapters");
            for (int i = 0; i < chapters.size(); i++) {
                JSONObject ch = new JSONObject(true);
                // Chapter ids are bookId_index, with the index from 1, and txtUrl is the relative
                // path that file() serves. For example, chapter 1 of book 10002 is
                // book/10002/1.txt.
                ch.put("id", b.getString("id") + "_" + (i + 1));
                ch.put("bookId", b.getString("id"));
                ch.put("name", chapters.getJSONObject(i).getString("name"));
                ch.put("index", i + 1);
                ch.put("txtUrl", "book/" + b.getString("id") + "/" + (i + 1) + ".txt");
                ch.put("createTime", b.getString("createTime"));
                ch.put("updateTime", b.getString("updateTime"));
                out.add(ch);
            }
            return out;
        });
        routes.put("/api/data/app/config", c -> {
            JSONObject app = new JSONObject(true);
            app.putAll(library.getJSONObject("app"));
            app.put("downloadUrl", c.self + "/app/jly-" + app.getString("appVersion") + ".apk");
            app.put("downloadBakUrl", app.getString("downloadUrl"));
            return app;
        });
    }

    /** A part of the data set as it is (cash-out options, VIP products). */
    Object config(String key) {
        // Returns the stored object itself, so changes the caller makes to it change the data set
        // for every later request.
        return library.get(key);
    }

    /** One option, by id, of a list in the data set. */
    JSONObject option(String list, String id) {
        JSONArray all = library.getJSONArray(list);
        if (all == null) {
            // Lists not at the top level are looked for under cashOut. An unknown id gives code
            // 500 with a message.
            all = library.getJSONObject("cashOut").getJSONArray(list);
        }
        return all.stream().map(o -> (JSONObject) o).filter(o -> id.equals(o.getString("id"))).findFirst()
                .orElseThrow(() -> new Fail(FAIL, "选项不存在"));
    }

    /** A channel's categories (type 1); "100" stands for every channel's, most books first. */
    private List<Object> categories(String channel) {
        // Only type 1 entries are kept. They are ordered by how many books carry the category's
        // id, most first, and ties keep file order.
        return library.getJSONArray("categories").stream()
                .map(o -> (JSONObject) o)
                .filter(cat -> cat.getIntValue("type") == 1 && ("100".equals(channel) || cat.getString("channelId").equals(channel)))
                .sorted(Comparator.comparingLong((JSONObject cat) -> books.values().stream()
                        .filter(b -> b.getString("categoryId").equals(cat.getString("id"))).count()).reversed())
                .collect(Collectors.toList());
    }

    static String now() {
        // Local time in the server's time zone, formatted by TIME; today() gives the ISO date
        // yyyy-MM-dd.
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String token() {
        // 16 random bytes become 32 lower-case hex characters. A negative byte is formatted as its
        // unsigned value, so -1 gives "ff".
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Leading zeros can occur, so the code stays a string.
            s.append(RANDOM.nextInt(10));
        }
        return s.toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Alternating key and value arguments, kept in order; keys must be Strings and the count
        // must be even.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
