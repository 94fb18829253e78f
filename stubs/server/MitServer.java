// Stand-in for the app's server (the PHP services under enhanced_services/ and the search
// service), which cannot be had here. It serves what an editor publishes from seed.json beside
// this file, keeps what users write (accounts, codes, read-later and interest lists, newsletter
// subscriptions, messages, purchases) in memory while it runs, and draws the images and magazine
// PDFs it links to. It listens on 127.0.0.1 only.
//
// Start: java -cp <classpath> server.MitServer [port] [seed.json]; the app finds it through the
// system property mit.server (see ApiService).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class MitServer {
    static final String SERVICES = "/enhanced_services/";
    static final int PAGE = 10;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, String> parents = new HashMap<>();

    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Long>> readLater = new HashMap<>();
    private final Map<String, Set<String>> interests = new HashMap<>();
    private final Map<String, JsonObject> newsletters = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, Set<String>> purchases = new HashMap<>();
    private final Random random = new Random();

    private MitServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(str(c, "id"), c);
            for (JsonElement s : c.getAsJsonArray("sub")) {
                categories.put(str(s.getAsJsonObject(), "id"), s.getAsJsonObject());
                parents.put(str(s.getAsJsonObject(), "id"), str(c, "id"));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0: a free one) with the seed file's data. */
    public static MitServer start(int port, String seedPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        return new MitServer(port, JsonParser.parseString(text).getAsJsonObject());
    }

    public static MitServer start() throws IOException {
        return start(0, "stubs/server/seed.json");
    }

    /** The address the app is pointed at, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The confirm code last sent to this e-mail, as the user would read it in the mail. */
    public synchronized String confirmCode(String email) {
        return codes.get(email);
    }

    /** The messages sent through the contact form. */
    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    /** The newsletter subscription of this e-mail, or null. */
    public synchronized JsonObject newsletter(String email) {
        return newsletters.get(email);
    }

    public static void main(String[] args) throws IOException {
        MitServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("MIT stand-in server at " + server.url());
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                if (name.endsWith(".pdf")) {
                    type = "application/pdf";
                    body = magazinePdf(name.substring(0, name.length() - 4));
                } else {
                    type = "image/png";
                    body = png(name);
                }
            } else {
                Object answer;
                synchronized (this) {
                    answer = route(path, params);
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            body = gson.toJson(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = gson.toJson(String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    private Object route(String path, Map<String, String> p) {
        if (path.endsWith("/search/default")) return search(p);
        if (path.endsWith("/autocomplete/suggest")) return suggest(p);
        if (!path.startsWith(SERVICES)) throw new HttpError(404, "no such service");
        String user = p.getOrDefault("user_id", "");
        switch (path.substring(SERVICES.length())) {
            case "main_articles.php":
                return articles(a -> bool(a, "main"), user);
            case "latest_articles.php":
                return page(articles(a -> !bool(a, "main") && !bool(a, "notOnHome"), user), p, "limit");
            case "most_read_articles.php": {
                List<JsonObject> all = articles(a -> true, user);
                all.sort(Comparator.comparingInt((JsonObject a) -> seedArticle(str(a, "Article_id")).get("reads").getAsInt()).reversed());
                return page(all, p, "limit");
            }
            case "categories.php":
                return categoryList(user);
            case "sub_category.php":
                return categoryRows(category(p.get("cat_id")).getAsJsonArray("sub"), user);
            case "category_articles.php": {
                String id = category(p.get("cat_id")).get("id").getAsString();
                return page(articles(a -> id.equals(str(a, "category")) || id.equals(parents.get(str(a, "category"))), user), p, null);
            }
            case "tags_articles.php":
                return page(articles(a -> hasTag(a, p.get("tag_id")), user), p, null);
            case "article.php":
                return article(seedArticle(p.get("post_id")), user);
            case "article_meta.php":
                return post(seedArticle(p.get("post_id")));
            case "latest_videos.php":
                return page(videosFrom(p.get("latest_video_id")), p, null);
            case "video.php":
                return video(seedVideo(p.get("video_id")));
            case "get_article_idORname.php":
                return articleOrVideo(p.getOrDefault("post", ""), user);
            case "read_later_list.php":
                return page(savedArticles(user), p, null);
            case "add_read_later.php":
                account(user);
                seedArticle(p.get("post_id"));
                readLater.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(p.get("post_id"), System.currentTimeMillis());
                return 1;
            case "delete_read_later.php":
                account(user);
                readLater.computeIfAbsent(user, k -> new LinkedHashMap<>()).remove(p.get("post_id"));
                return 1;
            case "empty_read_later_list.php":
                account(user);
                readLater.remove(user);
                return 1;
            case "add_to_list.php":
                account(user);
                interests.put(user, ids(p.get("terms_id")));
                return 1;
            case "my_list.php": {
                Set<String> chosen = interests.getOrDefault(user, new LinkedHashSet<>());
                return page(articles(a -> chosen.contains(str(a, "category")) || chosen.contains(parents.get(str(a, "category"))), user), p, null);
            }
            case "get_all_notifications.php":
                return page(notifications(), p, null);
            case "latest_products.php":
                return magazines(user);
            case "user_store_pay.php":
                account(user);
                purchases.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(p.get("store_id"));
                return 1;
            case "signup.php":
                return signUp(p);
            case "login.php":
                return login(p.get("username"), p.get("password"));
            case "update_account_info.php":
                return updateAccount(p);
            case "sendconfirmcode.php":
                return sendConfirmCode(p.getOrDefault("email", ""));
            case "changepassword.php":
                return changePassword(p.getOrDefault("email", ""), p.getOrDefault("password", ""), p.getOrDefault("confirmCode", ""));
            case "contact_us.php":
                return contact(p);
            case "newsletter_subscription.php":
                return newsletter(p);
            default:
                throw new HttpError(404, "no such service");
        }
    }

    // ---- published content ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.getAsBoolean();
    }

    private String file(String name) {
        return url() + "files/" + name;
    }

    private JsonObject category(String id) {
        JsonObject c = categories.get(id);
        if (c == null) throw new HttpError(404, "no such category");
        return c;
    }

    private JsonObject seedArticle(String id) {
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new HttpError(404, "no such article");
    }

    private JsonObject seedVideo(String id) {
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new HttpError(404, "no such video");
    }

    private static boolean hasTag(JsonObject article, String tagId) {
        for (JsonElement t : article.getAsJsonArray("tags")) {
            if (str(t.getAsJsonObject(), "id").equals(tagId)) return true;
        }
        return false;
    }

    /** Published articles that pass the filter, newest first, as the app reads them. */
    private List<JsonObject> articles(Predicate<JsonObject> filter, String user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            if (filter.test(e.getAsJsonObject())) found.add(article(e.getAsJsonObject(), user));
        }
        found.sort(Comparator.comparing((JsonObject a) -> str(a, "Article_date")).reversed());
        return found;
    }

    private JsonObject article(JsonObject a, String user) {
        String id = str(a, "id");
        Long saved = readLater.getOrDefault(user, new LinkedHashMap<>()).get(id);
        JsonObject o = new JsonObject();
        o.addProperty("Article_id", id);
        o.addProperty("Article_title", str(a, "title"));
        o.addProperty("Category_id", str(a, "category"));
        o.addProperty("Category_name", str(category(str(a, "category")), "name"));
        o.addProperty("Image", file("article-" + id + ".png"));
        o.addProperty("Author", str(a, "author"));
        o.addProperty("Content", str(a, "content"));
        o.addProperty("Is_read_later", saved != null);
        o.addProperty("Article_date", str(a, "date"));
        o.addProperty("notOnHomePage", bool(a, "notOnHome"));
        o.addProperty("Saved_Date", saved == null ? 0 : saved);
        o.add("post", post(a));
        return o;
    }

    private JsonObject post(JsonObject a) {
        JsonObject post = new JsonObject();
        post.addProperty("image_excerpt", file("article-" + str(a, "id") + ".png"));
        post.addProperty("image_content", file("article-" + str(a, "id") + ".png"));
        post.addProperty("description", str(a, "description"));
        post.addProperty("Content", str(a, "content"));
        JsonArray tags = new JsonArray();
        for (JsonElement t : a.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag_id", t.getAsJsonObject().get("id").getAsInt());
            tag.addProperty("tag_name", str(t.getAsJsonObject(), "name"));
            tags.add(tag);
        }
        post.add("post_tags", tags);
        return post;
    }

    private JsonArray categoryList(String user) {
        JsonArray top = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) top.add(e);
        return categoryRows(top, user);
    }

    private JsonArray categoryRows(JsonArray list, String user) {
        Set<String> chosen = interests.getOrDefault(user, Set.of());
        JsonArray rows = new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Category_id", str(c, "id"));
            o.addProperty("Category_name", str(c, "name"));
            o.addProperty("Category_icon", file("category-" + str(c, "id") + ".png"));
            o.addProperty("Category_color", str(c, "color"));
            o.addProperty("favorite", chosen.contains(str(c, "id")));
            o.addProperty("type", c.has("type") ? c.get("type").getAsInt() : 2);
            o.add("sub_cats", c.has("sub") ? categoryRows(c.getAsJsonArray("sub"), user) : new JsonArray());
            rows.add(o);
        }
        return rows;
    }

    private JsonObject video(JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("Video_id", str(v, "id"));
        o.addProperty("Video_title", str(v, "title"));
        o.addProperty("Video_content", "https://www.youtube.com/watch?v=" + str(v, "youtube"));
        o.addProperty("Image", file("video-" + str(v, "id") + ".png"));
        o.addProperty("Video_name", str(v, "name"));
        o.addProperty("Video_name_ar", str(v, "name_ar"));
        o.addProperty("rank", v.get("rank").getAsInt());
        o.addProperty("duration", v.get("duration").getAsInt());
        return o;
    }

    /** Videos newest first; from the given one on when the id names a video. */
    private List<JsonObject> videosFrom(String latestId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("videos")) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparing((JsonObject v) -> Integer.parseInt(str(v, "id"))).reversed());
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i), "id").equals(latestId)) from = i;
        }
        return all.subList(from, all.size()).stream().map(this::video).collect(Collectors.toList());
    }

    /** An id, a title or name, or a shared link: "...?p=<id>" for articles, ".../<name>" for videos. */
    private Object articleOrVideo(String post, String user) {
        String key = post.trim().replaceAll("/+$", "");
        if (key.contains("?p=")) key = key.substring(key.lastIndexOf("?p=") + 3);
        else key = key.substring(key.lastIndexOf('/') + 1);
        key = URLDecoder.decode(key, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "id").equals(key) || str(a, "title").toLowerCase(Locale.ROOT).equals(key)) return article(a, user);
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "id").equals(key) || str(v, "name").equalsIgnoreCase(key) || str(v, "name_ar").equalsIgnoreCase(key)) return video(v);
        }
        throw new HttpError(404, "no such article or video");
    }

    private List<JsonObject> notifications() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("article_id", str(n, "article_id"));
            o.addProperty("article_title", str(n, "title"));
            o.addProperty("clickAction", "");
            o.addProperty("post_type", str(n, "post_type"));
            list.add(o);
        }
        return list;
    }

    private JsonArray magazines(String user) {
        Set<String> bought = purchases.getOrDefault(user, Set.of());
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("magazines")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Magazine_id", str(m, "id"));
            o.addProperty("Name", str(m, "name"));
            o.addProperty("Image_url", file("magazine-" + str(m, "id") + ".png"));
            o.addProperty("Pdf_url", file(str(m, "id") + ".pdf"));
            o.addProperty("store_id", str(m, "store_id"));
            o.addProperty("is_purchased", bought.contains(str(m, "store_id")));
            o.addProperty("price", str(m, "price"));
            list.add(o);
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p, String limitKey) {
        int offset = number(p.get("offset"), 0);
        int limit = limitKey == null ? PAGE : number(p.get(limitKey), PAGE);
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : (list == null ? "" : list).split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    // ---- search service ----

    private List<JsonObject> matches(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (q.isEmpty()) return found;
        for (JsonObject a : articles(x -> true, "")) {
            if (str(a, "Article_title").toLowerCase(Locale.ROOT).contains(q) || str(a, "Content").toLowerCase(Locale.ROOT).contains(q)) found.add(a);
        }
        return found;
    }

    private static JsonObject results(JsonArray results) {
        JsonObject response = new JsonObject();
        response.add("results", results);
        JsonObject body = new JsonObject();
        body.add("response", response);
        return body;
    }

    private JsonObject search(Map<String, String> p) {
        Map<String, String> paging = new HashMap<>();
        paging.put("offset", p.getOrDefault("skip", "0"));
        paging.put("limit", p.getOrDefault("limit", String.valueOf(PAGE)));
        JsonArray list = new JsonArray();
        for (JsonObject a : page(matches(p.getOrDefault("q", "")), paging, "limit")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(a, "Article_id"));
            o.addProperty("title", str(a, "Article_title"));
            o.addProperty("content", str(a, "Content"));
            o.addProperty("image", str(a, "Image"));
            o.addProperty("date", str(a, "Article_date"));
            JsonArray cats = new JsonArray();
            cats.add(str(a, "Category_name"));
            o.add("categories", cats);
            list.add(o);
        }
        return results(list);
    }

    /** Phrases from the matching titles ("filter") and the matching articles themselves ("navigational"). */
    private JsonObject suggest(Map<String, String> p) {
        List<JsonObject> found = matches(p.getOrDefault("q", ""));
        JsonArray list = new JsonArray();
        Set<String> phrases = new LinkedHashSet<>();
        for (JsonObject a : found) {
            for (String word : str(a, "Article_title").split("\\s+")) {
                if (word.toLowerCase(Locale.ROOT).startsWith(p.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT))) phrases.add(word.toLowerCase(Locale.ROOT));
            }
        }
        for (String phrase : phrases) {
            JsonObject o = new JsonObject();
            o.addProperty("phrase", phrase);
            o.addProperty("suggestion_type", "filter");
            o.add("id", JsonNull.INSTANCE);
            o.add("url", JsonNull.INSTANCE);
            list.add(o);
        }
        for (JsonObject a : found.subList(0, Math.min(3, found.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("phrase", str(a, "Article_title"));
            o.addProperty("suggestion_type", "navigational");
            o.addProperty("id", str(a, "Article_id"));
            o.addProperty("url", url() + "?p=" + str(a, "Article_id"));
            list.add(o);
        }
        return results(list);
    }

    // ---- accounts ----

    private JsonObject account(String userId) {
        for (JsonObject u : users) {
            if (str(u, "Id").equals(userId)) return u;
        }
        throw new HttpError(403, "unknown user");
    }

    private JsonObject byEmail(String email) {
        for (JsonObject u : users) {
            if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    private JsonObject signUp(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        if (email.isEmpty() || p.getOrDefault("password", "").isEmpty()) throw new HttpError(400, "email and password are required");
        if (byEmail(email) != null) throw new HttpError(409, "email already exists");
        JsonObject u = new JsonObject();
        u.addProperty("Id", String.valueOf(users.size() + 1));
        u.addProperty("fname", p.getOrDefault("fname", ""));
        u.addProperty("lname", p.getOrDefault("lname", ""));
        u.addProperty("email", email);
        u.addProperty("password", p.get("password"));
        u.addProperty("birthDate", p.getOrDefault("birthdate", ""));
        u.addProperty("work", p.getOrDefault("work", ""));
        u.addProperty("study", p.getOrDefault("study", ""));
        u.addProperty("specialization", p.getOrDefault("specialization", ""));
        u.addProperty("isVerified", true);
        u.addProperty("LoginState", 2);
        users.add(u);
        return publicAccount(u);
    }

    private static JsonObject publicAccount(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    /** LoginState 2: signed in; 1: wrong password; 0 with no id: no such user. */
    private JsonObject login(String username, String password) {
        JsonObject u = byEmail(username == null ? "" : username);
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("Id", "");
            o.addProperty("LoginState", 0);
        } else if (!str(u, "password").equals(password)) {
            o.addProperty("Id", str(u, "Id"));
            o.addProperty("LoginState", 1);
        } else {
            o = publicAccount(u);
        }
        return o;
    }

    /** 1: changed; 2: wrong old password; 3: e-mail taken by another account. */
    private int updateAccount(Map<String, String> p) {
        JsonObject u = account(p.getOrDefault("user_id", ""));
        String newPassword = p.getOrDefault("newPassword", "");
        if (!newPassword.isEmpty() && !str(u, "password").equals(p.getOrDefault("oldPassword", ""))) return 2;
        String email = p.getOrDefault("email", "").trim();
        JsonObject other = email.isEmpty() ? null : byEmail(email);
        if (other != null && other != u) return 3;
        if (!p.getOrDefault("fname", "").isEmpty()) u.addProperty("fname", p.get("fname"));
        if (!p.getOrDefault("lname", "").isEmpty()) u.addProperty("lname", p.get("lname"));
        if (!email.isEmpty()) u.addProperty("email", email);
        if (!newPassword.isEmpty()) u.addProperty("password", newPassword);
        return 1;
    }

    /** 0: no account has this e-mail; 1: the mail could not be sent; 2: sent. */
    private int sendConfirmCode(String email) {
        if (byEmail(email) == null) return 0;
        if (!email.contains("@")) return 1;
        codes.put(str(byEmail(email), "email"), String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
        return 2;
    }

    /** 1: no account or no code sent; 2: wrong code; 3: changed. */
    private int changePassword(String email, String password, String code) {
        JsonObject u = byEmail(email);
        if (u == null || !codes.containsKey(str(u, "email"))) return 1;
        if (!codes.get(str(u, "email")).equals(code.trim()) || password.isEmpty()) return 2;
        codes.remove(str(u, "email"));
        u.addProperty("password", password);
        return 3;
    }

    private List<JsonObject> savedArticles(String user) {
        account(user);
        List<JsonObject> list = new ArrayList<>();
        readLater.getOrDefault(user, new LinkedHashMap<>()).keySet().forEach(id -> list.add(article(seedArticle(id), user)));
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("Saved_Date").getAsLong()).reversed());
        return list;
    }

    /** 1: sent; 0: a field is empty. */
    private int contact(Map<String, String> p) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"email", "subject", "content"}) {
            if (p.getOrDefault(key, "").trim().isEmpty()) return 0;
            m.addProperty(key, p.get(key));
        }
        messages.add(m);
        return 1;
    }

    /** 4: subscribed; 0: not an e-mail; 1: no newsletter chosen; 2: already subscribed so. */
    private int newsletter(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        if (!email.contains("@")) return 0;
        JsonObject s = new JsonObject();
        boolean any = false;
        for (String key : new String[]{"weekly", "ai", "covid19", "digital"}) {
            boolean on = Boolean.parseBoolean(p.getOrDefault("subscribtion_with_" + key + "_feed", "false"));
            s.addProperty(key, on);
            any |= on;
        }
        if (!any) return 1;
        if (s.equals(newsletters.get(email))) return 2;
        newsletters.put(email, s);
        return 4;
    }

    // ---- files ----

    private byte[] magazinePdf(String id) {
        for (JsonElement e : seed.getAsJsonArray("magazines")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "id").equals(id)) continue;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Document document = new Document();
                PdfWriter.getInstance(document, out);
                document.open();
                boolean first = true;
                for (JsonElement page : m.getAsJsonArray("pages")) {
                    if (!first) document.newPage();
                    document.add(new Paragraph(page.getAsString()));
                    first = false;
                }
                document.close();
                return out.toByteArray();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }
        throw new HttpError(404, "no such magazine");
    }

    /** A plain placeholder: a 64x64 PNG of one colour, taken from the file name. */
    private static byte[] png(String name) {
        int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
