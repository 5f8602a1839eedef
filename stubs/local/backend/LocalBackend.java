/*
 * Stands in for the app's backend, which is not to be had: the PriraTo user, coin and mission
 * service (device login, coin and diamond balances, missions, clock-in, asset info, withdrawals,
 * wallet binding, per-user event values, events), the video API (v/more, v/recommend) with the
 * media it points at, and the ad exchange that bids on the exchange banner's requests. One small
 * HTTP server on the loopback interface, on a port chosen at start; the state lives in memory for
 * the life of the process. Sign-in is a plain stand-in: a device id gives a user id. The video
 * entries come from videos.json beside this file.
 */
package local.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start()} (videos.json read from stubs/local/backend under the working
 * directory, or from the path in the system property {@code local.backend.videos}); the base URL
 * it answers on is {@link #getBaseUrl()}. Replies of the API are {code, msg, data}; code 0 is
 * success.
 */
public class LocalBackend {
    /**
     * Each request enters handle, which serves media, exchange calls and HTML pages directly and
     * sends every other path through route while holding this object's lock, so user state in
     * deviceUsers, users and each User is changed only under that lock (bid takes it too, for
     * exchangeTurns). route answers login, the video lists, config and event without a user; every
     * other route needs the X-ROX header to hold a user id that login handed out, else the reply
     * carries NOT_LOGGED_IN. Replies are built with ok or fail, and submitMission is the one place
     * balances change, so claims, clock-ins and withdrawals all share its no-negative-balance
     * check. These constants are the codes of fail replies.
     */
    public static final int OK = 0;
    public static final int BALANCE_NOT_ENOUGH = 1001;
    public static final int ALREADY_DONE = 1002;
    public static final int UNKNOWN_TASK = 1003;
    public static final int NOT_LOGGED_IN = 1004;
    public static final int BAD_REQUEST = 1005;
    public static final int NOT_AVAILABLE = 1006;

    /**
     * Videos per page of /v/more; with 10 matching videos the pages hold 4, 4 and 2.
     */
    static final int PAGE_SIZE = 4;
    /** The kinds of creative the exchange serves, in turn for each tag. */
    static final String[] CREATIVES = {"html", "native", "vast"};
    /**
     * These two strings are the only keys of each User's balances, so submitMission refuses any
     * other asset name as a bad mission.
     */
    static final String COINS = "coins";
    static final String DIAMOND = "diamond";

    /** Tasks whose reward the backend sets: asset, amount, and whether once a day or once ever. */
    static final Object[][] FIXED_TASKS = {
            {"openbox", COINS, 500, true},
            {"newtask", DIAMOND, 100, false},
    };

    /** Withdraw tiers: task id, asset taken, cost, cash amount, currency, withdrawals per user. */
    static final Object[][] WITHDRAW_TIERS = {
            {"pagbank001", COINS, 100, 0.01, "BRL", 1},
            {"Amazongiftcard001", COINS, 600, 1.0, "USD", 1},
            {"diamond_cash_1", DIAMOND, 100, 1.0, "USD", 1},
            {"diamond_cash_5", DIAMOND, 500, 5.0, "USD", 3},
            {"diamond_cash_10", DIAMOND, 1000, 10.0, "USD", 5},
    };

    /** Units of each asset per unit of currency. */
    static final Map<String, Integer> RATES = new LinkedHashMap<>();

    static {
        // Sent to the client in the login reply; 10000 coins make one unit of currency, so the 500
        // coins of openbox are worth 0.05.
        RATES.put(COINS, 10000);
        RATES.put(DIAMOND, 100);
    }

    /**
     * Per-user state in memory: claims holds keys of claimed fixed tasks, punches maps day#slot to
     * the clock-in task ids done there, values holds event values by key, and withdrawals holds
     * the records that withdrawTasks and withdraw count per tier.
     */
    static class User {
        final String id;
        final String country;
        final Map<String, Integer> balances = new HashMap<>();
        final List<String> wallets = new ArrayList<>();
        final Map<String, String> values = new HashMap<>();
        final Set<String> claims = new HashSet<>();
        final Map<String, Set<String>> punches = new HashMap<>();
        final List<JsonObject> withdrawals = new ArrayList<>();

        User(String id, String country) {
            this.id = id;
            this.country = country;
            // Both assets start at zero, and balances(user) reads both keys, so each must stay
            // present.
            balances.put(COINS, 0);
            balances.put(DIAMOND, 0);
        }
    }

    /**
     * The one server per process that start hands out; stop clears it so the next start builds a
     * fresh one with empty state.
     */
    private static LocalBackend running;

    private final HttpServer server;
    private final List<JsonObject> videos;
    /**
     * Maps device id to user id; entries are never removed, so size plus one in login gives each
     * new device a new id (first u1, then u2).
     */
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    /** Bids made per exchange tag, which pick the tag's next creative. */
    private final Map<String, Integer> exchangeTurns = new HashMap<>();

    private LocalBackend(List<JsonObject> videos) throws IOException {
        this.videos = videos;
        // Port 0 lets the system pick a free port on the loopback address; getBaseUrl reads the
        // one chosen.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        // Each exchange runs on a pooled daemon thread, so requests can run at once (hence the
        // locks in handle and exchange) and the server does not keep the JVM alive.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-backend");
            thread.setDaemon(true);
            return thread;
        }));
        // Started inside the constructor, before start stores the instance, so the server already
        // answers when the caller gets it.
        server.start();
    }

    /**
     * Starts the server once per process and returns it; later calls return the same one.
     */
    public static synchronized LocalBackend start() throws IOException {
        if (running == null) {
            // A relative path is tried as given first and only if it does not exist is it resolved
            // against user.dir; an absolute path is used as it is.
            String file = System.getProperty("local.backend.videos", "stubs/local/backend/videos.json");
            Path path = Paths.get(file);
            if (!path.isAbsolute() && !Files.exists(path)) {
                path = Paths.get(System.getProperty("user.dir"), file);
            }
            List<JsonObject> videos = new ArrayList<>();
            // The file must hold a JSON array of objects; anything else throws here, running stays
            // null and the next start tries again. Each entry needs a string id, which moreVideos,
            // relatedVideos and withUrls read.
            for (JsonElement element : JsonParser.parseString(Files.readString(path)).getAsJsonArray()) {
                videos.add(element.getAsJsonObject());
            }
            running = new LocalBackend(videos);
        }
        return running;
    }

    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        // Takes the same class lock as start; running is cleared only if it still is this
        // instance, so stopping an older server leaves a newer one in place.
        synchronized (LocalBackend.class) {
            // A delay of 0 closes at once without waiting for exchanges in progress.
            server.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            // The body is read for every path, GETs included; an empty, malformed or non-object
            // body becomes an empty JsonObject, so handlers never see null.
            JsonObject body = readBody(exchange);
            // Any id after /media/ gets the same silent WAV; the id is not checked against
            // videos.json.
            if (path.startsWith("/media/")) {
                send(exchange, 200, "audio/wav", silentWav(path.substring("/media/".length())));
                return;
            }
            if (path.startsWith("/exchange/")) {
                exchange(exchange, path.substring("/exchange/".length()), query, body);
                return;
            }
            if (path.startsWith("/h5/") || path.equals("/privacy") || path.startsWith("/giftcard/") || path.equals("/game")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path, query).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            // One lock over all API routes serializes changes to users and balances; media,
            // exchange and page requests above run without it.
            synchronized (this) {
                // The X-ROX header carries the user id that login returned and serves as the
                // session.
                reply = route(path, query, body, exchange.getRequestHeaders().getFirst("X-ROX"));
            }
            // null from route means no case matched, answered 404; business errors instead come
            // back as status 200 with a non-zero code.
            if (reply == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Public paths are matched before the user lookup, so an unknown path sent without a session
     * gets NOT_LOGGED_IN rather than 404.
     */
    private JsonObject route(String path, Map<String, String> query, JsonObject body, String userId) {
        switch (path) {
            case "/user/login":
                return login(body);
            case "/v/more":
                // A missing tag or last falls back to empty, which gives the first page of all
                // videos.
                return ok(moreVideos(query.getOrDefault("tag", ""), query.getOrDefault("last", "")));
            case "/v/recommend":
                return ok(relatedVideos(query.getOrDefault("vid", "")));
            case "/config":
            case "/":
            case "/event":
                return ok(new JsonObject());
            default:
                break;
        }
        // A missing header and an id that no login made are treated alike.
        User user = userId == null ? null : users.get(userId);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        switch (path) {
            case "/user/assets":
                return ok(assets(user));
            case "/mission/submit":
                // Missing fields become empty strings or 0 via str and num; submitMission then
                // refuses an empty task id, and an amount of 0 changes nothing.
                return submitMission(user, str(body, "task_id"), str(body, "asset"), num(body, "amount"));
            case "/task/claim":
                return claimTask(user, str(body, "task_id"));
            case "/punch/submit":
                return punch(user, str(body, "task_id"), num(body, "amount"), num(body, "punch_type"), str(body, "day"));
            case "/withdraw/tasks":
                JsonObject tasks = new JsonObject();
                tasks.add("tasks", withdrawTasks(user));
                return ok(tasks);
            case "/withdraw":
                return withdraw(user, body);
            case "/wallet/bind":
                if (str(body, "uuid").isEmpty()) {
                    return fail(BAD_REQUEST, "no wallet");
                }
                // The uuid is appended even if already bound, so the same wallet can appear twice
                // in walletList.
                user.wallets.add(str(body, "uuid"));
                return ok(balances(user));
            case "/event/value":
                // A body with key stores a value (a missing value is stored as an empty string);
                // otherwise the key comes from the query and an unset value reads as "0".
                if (body.has("key")) {
                    user.values.put(str(body, "key"), str(body, "value"));
                    return ok(new JsonObject());
                }
                JsonObject value = new JsonObject();
                value.addProperty("value", user.values.getOrDefault(query.getOrDefault("key", ""), "0"));
                return ok(value);
            default:
                // Returning null makes handle answer 404.
                return null;
        }
    }

    /**
     * The ad exchange: "banner" answers a bid request with a bid (204 without one), "image/TAG.png"
     * is the image creative at the asked size, "landing/TAG" the advertiser's page, "track" takes a
     * tracker call.
     */
    private void exchange(HttpExchange exchange, String path, Map<String, String> query, JsonObject body) throws IOException {
        if (path.equals("banner")) {
            JsonObject bid;
            synchronized (this) {
                // bid updates exchangeTurns, so it runs under the same lock as the API routes.
                bid = bid(body);
            }
            if (bid == null) {
                // A 204 with no body is the exchange's answer when there is no bid.
                noContent(exchange);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", bid.toString().getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.startsWith("image/")) {
            // The tag's hash is the colour, so each tag keeps one fixed colour across requests;
            // only its low 24 bits show, since the image is TYPE_INT_RGB.
            String tag = path.substring("image/".length()).replace(".png", "");
            send(exchange, 200, "image/png", png(intOf(query, "w"), intOf(query, "h"), tag.hashCode()));
        } else if (path.startsWith("landing/")) {
            String text = "Advertiser page of " + path.substring("landing/".length());
            send(exchange, 200, "text/html; charset=utf-8", ("<html><body><p>" + text.replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("track")) {
            // Tracker calls are accepted and dropped; their id and ev values are not stored.
            noContent(exchange);
        } else {
            send(exchange, 404, "text/plain", ("no route /exchange/" + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Bids on the first impression of the request: the creatives of a tag come in turn (HTML,
     * native image, VAST video), sized as the impression's banner and priced by its area (1.0 for
     * 320x50). The markup and the impression trackers go under the empty key that the SDK's Bid
     * parser reads. No bid for a request without a tag id or banner size.
     */
    private JsonObject bid(JsonObject request) {
        // Missing imp, banner or app objects are replaced by empty ones so str and num return
        // empty and 0 instead of throwing.
        JsonArray imps = request.has("imp") ? request.getAsJsonArray("imp") : new JsonArray();
        JsonObject imp = imps.size() > 0 ? imps.get(0).getAsJsonObject() : new JsonObject();
        JsonObject size = imp.has("banner") ? imp.getAsJsonObject("banner") : new JsonObject();
        String tag = str(imp, "tagid");
        int w = num(size, "w");
        int h = num(size, "h");
        // A missing tag or a banner of zero width or height means no bid, sent as 204.
        if (tag.isEmpty() || w <= 0 || h <= 0) {
            return null;
        }
        // merge returns the new count, so a tag's first bid is turn 1, index 0 (html), then
        // native, then vast, and the fourth is html again.
        String kind = CREATIVES[(exchangeTurns.merge(tag, 1, Integer::sum) - 1) % CREATIVES.length];
        String landing = getBaseUrl() + "exchange/landing/" + tag;
        String image = getBaseUrl() + "exchange/image/" + tag + ".png?w=" + w + "&h=" + h;
        JsonObject adm = new JsonObject();
        adm.addProperty("type", kind);
        if (kind.equals("html")) {
            adm.addProperty("html", "<html><body style=\"margin:0\"><a href=\"" + landing + "\"><div style=\"width:" + w
                    + "px;height:" + h + "px;background:#FFB300;color:#212121\">" + tag + " " + w + "x" + h + "</div></a></body></html>");
        } else if (kind.equals("native")) {
            JsonObject assets = new JsonObject();
            assets.addProperty("image", image);
            assets.addProperty("icon", image);
            assets.addProperty("link", landing);
            assets.addProperty("", "Open");
            adm.add("native", assets);
        } else {
            // A one-second linear creative whose media file is the silent WAV that /media/ serves
            // for any id, here ad-TAG.
            adm.addProperty("vast", "<VAST version=\"3.0\"><Ad id=\"" + tag + "\"><InLine><Creatives><Creative><Linear>"
                    + "<Duration>00:00:01</Duration><MediaFiles><MediaFile type=\"audio/wav\" width=\"" + w + "\" height=\"" + h + "\">"
                    + getBaseUrl() + "media/ad-" + tag + "</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>");
            adm.addProperty("skip_time_ms", 0);
        }
        adm.addProperty("fallback", landing);
        // Each tracker URL ends in ev= plus an event name; the request's id goes into the URL as
        // given.
        String track = getBaseUrl() + "exchange/track?id=" + str(request, "id") + "&ev=";
        JsonObject trackers = new JsonObject();
        // Impression trackers go under the empty key and billing and click under BILL and CLICK,
        // each an array of one URL.
        for (String[] event : new String[][]{{"", "imp"}, {"BILL", "bill"}, {"CLICK", "click"}}) {
            JsonArray urls = new JsonArray();
            urls.add(track + event[1]);
            trackers.add(event[0], urls);
        }
        JsonObject bid = new JsonObject();
        bid.add("", adm);
        // Price scales with area: 320x50 is 16000 pixels, so 1.0; 300x250 is 75000 pixels, so
        // 4.6875.
        bid.addProperty("price", w * h / 16000.0);
        bid.add("trackers", trackers);
        // The win notice is the same tracker URL with ev=win.
        bid.addProperty("track_url", track + "win");
        JsonObject app = request.has("app") ? request.getAsJsonObject("app") : new JsonObject();
        // Echoes the request's app bundle, empty when absent.
        bid.addProperty("bundle", str(app, "bundle"));
        return bid;
    }

    /**
     * A PNG of one colour at the given size (at least 1x1).
     */
    static byte[] png(int w, int h, int rgb) throws IOException {
        // A missing or non-numeric w or h reaches here as 0 from intOf and is raised to 1.
        BufferedImage image = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PNG writer is part of the JDK's ImageIO, so no other library is needed.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Missing or non-numeric values give 0 rather than an error.
     */
    private static int intOf(Map<String, String> query, String key) {
        try {
            return Integer.parseInt(query.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject login(JsonObject body) {
        String device = str(body, "device_id");
        if (device.isEmpty()) {
            return fail(BAD_REQUEST, "no device id");
        }
        // The same device always gets the same user id; a new device gets u plus one more than the
        // count so far, as size() is read before the insert, so the third device gets u3.
        String id = deviceUsers.computeIfAbsent(device, d -> "u" + (deviceUsers.size() + 1));
        String country = str(body, "country");
        // The country counts only at first login; later logins keep the stored one, and an empty
        // country becomes US.
        User user = users.computeIfAbsent(id, i -> new User(i, country.isEmpty() ? "US" : country));
        JsonObject data = balances(user);
        data.addProperty("id", user.id);
        data.addProperty("name", "User " + user.id);
        data.addProperty("avatar", "");
        data.addProperty("countryCode", user.country);
        data.add("walletList", new Gson().toJsonTree(user.wallets));
        // The rates come out in the order coins, diamond, since RATES is a LinkedHashMap.
        data.add("rates", new Gson().toJsonTree(RATES));
        return ok(data);
    }

    /**
     * Adds the amount to the asset; a negative amount is taken off, refused when it exceeds the
     * balance.
     */
    private JsonObject submitMission(User user, String taskId, String asset, int amount) {
        // Empty task ids and assets other than coins and diamond are refused; the task id is only
        // checked, never recorded.
        if (taskId.isEmpty() || !user.balances.containsKey(asset)) {
            return fail(BAD_REQUEST, "bad mission");
        }
        int balance = user.balances.get(asset);
        // Example: balance 50 with amount -100 gives 50 - 100 < 0, so the reply is "balance 50 <
        // 100" with code BALANCE_NOT_ENOUGH and the balance is unchanged.
        if (balance + amount < 0) {
            return fail(BALANCE_NOT_ENOUGH, "balance " + balance + " < " + (-amount));
        }
        user.balances.put(asset, balance + amount);
        return ok(balances(user));
    }

    private JsonObject claimTask(User user, String taskId) {
        for (Object[] task : FIXED_TASKS) {
            if (task[0].equals(taskId)) {
                // Daily tasks are keyed by task id plus today's local date, so openbox can be
                // claimed again the next day; once-only tasks use the bare id.
                String key = (Boolean) task[3] ? taskId + "@" + today() : taskId;
                // The key is recorded before the reward is granted, and a second claim gets
                // ALREADY_DONE with no reward.
                if (!user.claims.add(key)) {
                    return fail(ALREADY_DONE, taskId + " already claimed");
                }
                return submitMission(user, taskId, (String) task[1], (Integer) task[2]);
            }
        }
        return fail(UNKNOWN_TASK, "unknown task " + taskId);
    }

    /**
     * Records the clock-in task of the slot on the day and grants its coins; each task counts
     * once per slot and day.
     */
    private JsonObject punch(User user, String taskId, int amount, int type, String day) {
        // Negative amounts are refused, so a clock-in can only add coins.
        if (taskId.isEmpty() || day.isEmpty() || amount < 0) {
            return fail(BAD_REQUEST, "bad clock-in");
        }
        // The client's day string joined with the slot number keys the set of tasks done, so day D
        // in slot 2 uses key D#2; the server does not compare day with today.
        Set<String> done = user.punches.computeIfAbsent(day + "#" + type, k -> new HashSet<>());
        // A task repeated in the same slot and day gets ALREADY_DONE and no coins.
        if (!done.add(taskId)) {
            return fail(ALREADY_DONE, taskId + " already done for slot " + type + " on " + day);
        }
        // The checks above leave a known asset, a non-empty id and a non-negative amount, so this
        // reply normally carries the data read below.
        JsonObject reply = submitMission(user, taskId, COINS, amount);
        // punched_slots counts that day's slots with at least one clock-in: tasks in slots 1 and 3
        // give 2, however many tasks each holds.
        int count = 0;
        for (String key : user.punches.keySet()) {
            if (key.startsWith(day + "#")) {
                count++;
            }
        }
        reply.getAsJsonObject("data").addProperty("punched_slots", count);
        return reply;
    }

    /**
     * The diamond tiers with the withdrawals left to the user; the coin tiers have screens of their
     * own.
     */
    private JsonArray withdrawTasks(User user) {
        JsonArray tasks = new JsonArray();
        for (Object[] tier : WITHDRAW_TIERS) {
            // Coin tiers are skipped; remaining is the tier's limit less the user's withdrawals of
            // it, so diamond_cash_5 after one withdrawal shows 2.
            if (!DIAMOND.equals(tier[1])) {
                continue;
            }
            JsonObject task = new JsonObject();
            task.addProperty("taskId", (String) tier[0]);
            task.addProperty("asset", (String) tier[1]);
            task.addProperty("cost", (Integer) tier[2]);
            task.addProperty("amount", (Double) tier[3]);
            task.addProperty("currency", (String) tier[4]);
            task.addProperty("remaining", (Integer) tier[5] - withdrawCount(user, (String) tier[0]));
            tasks.add(task);
        }
        return tasks;
    }

    /**
     * Takes the tier's cost from its asset and records the withdrawal; a gift card is paid at once
     * with the address of its code, a cash payout stays in progress.
     */
    private JsonObject withdraw(User user, JsonObject body) {
        String taskId = str(body, "task_id");
        Object[] tier = null;
        // Tier ids are distinct, so at most one tier matches.
        for (Object[] t : WITHDRAW_TIERS) {
            if (t[0].equals(taskId)) {
                tier = t;
            }
        }
        if (tier == null) {
            return fail(UNKNOWN_TASK, "unknown withdraw task " + taskId);
        }
        // The per-user limit is checked before the balance, so a user at the limit gets
        // NOT_AVAILABLE even with enough of the asset.
        if (withdrawCount(user, taskId) >= (Integer) tier[5]) {
            return fail(NOT_AVAILABLE, "no withdrawals left for " + taskId);
        }
        String asset = (String) tier[1];
        // The cost goes through submitMission, so a short balance fails with BALANCE_NOT_ENOUGH
        // and nothing is recorded; diamond_cash_5 with 600 diamonds leaves 100.
        JsonObject reply = submitMission(user, taskId, asset, -(Integer) tier[2]);
        if (reply.get("code").getAsInt() != OK) {
            return reply;
        }
        JsonObject data = reply.getAsJsonObject("data");
        JsonObject record = new JsonObject();
        record.addProperty("withdraw_task_id", taskId);
        record.addProperty("cash_amount", String.valueOf(tier[3]));
        // Any coupon field, whatever its value, makes this a gift card: status 100 and a type-3
        // comment carrying the code URL; otherwise a cash payout with status 1 whose comment holds
        // account and name.
        if (body.has("coupon")) {
            // The number is the user's withdrawal count plus one, so u1's third withdrawal gives
            // giftcard/u1-3, which page shows as the code U1-3.
            String url = getBaseUrl() + "giftcard/" + user.id + "-" + (user.withdrawals.size() + 1);
            JsonObject comment = new JsonObject();
            comment.addProperty("type", 3);
            comment.addProperty("code", url);
            record.addProperty("status", 100);
            // The comment is stored as a JSON string inside the record, not as a nested object.
            record.addProperty("comment", comment.toString());
            data.addProperty("code_url", url);
        } else {
            JsonObject comment = new JsonObject();
            comment.addProperty("account", str(body, "account"));
            comment.addProperty("name", str(body, "name"));
            record.addProperty("status", 1);
            record.addProperty("comment", comment.toString());
        }
        user.withdrawals.add(record);
        // stock reports the spent asset's new balance beside the balances that submitMission
        // already put in data.
        JsonObject stock = new JsonObject();
        stock.addProperty("asset_name", asset);
        stock.addProperty("asset_amount", user.balances.get(asset));
        data.add("stock", stock);
        return reply;
    }

    /**
     * Counts records of any status, so a cash payout still in progress uses up one of the tier's
     * withdrawals.
     */
    private int withdrawCount(User user, String taskId) {
        int count = 0;
        for (JsonObject record : user.withdrawals) {
            if (record.get("withdraw_task_id").getAsString().equals(taskId)) {
                count++;
            }
        }
        return count;
    }

    private JsonObject assets(User user) {
        JsonObject data = balances(user);
        JsonArray records = new JsonArray();
        // withdraw_records lists all of the user's withdrawals, oldest first.
        user.withdrawals.forEach(records::add);
        data.add("withdraw_records", records);
        return data;
    }

    /**
     * The shape every balance reply shares: coin as a plain number and diamond as the only entry
     * of assets.
     */
    private JsonObject balances(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("coin", user.balances.get(COINS));
        JsonArray assets = new JsonArray();
        JsonObject diamond = new JsonObject();
        diamond.addProperty("asset_name", DIAMOND);
        diamond.addProperty("asset_amount", user.balances.get(DIAMOND));
        assets.add(diamond);
        data.add("assets", assets);
        return data;
    }

    /**
     * The page of the tag's videos (all videos for an empty tag) that follows the one with id
     * last; the first page for an empty or unknown last.
     */
    private JsonArray moreVideos(String tag, String last) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : videos) {
            if (tag.isEmpty() || tags(video).contains(tag)) {
                list.add(video);
            }
        }
        int from = 0;
        // If last appears twice the later match wins; an unknown last leaves from at 0, so the
        // client gets the first page again rather than an empty one.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("id").getAsString().equals(last)) {
                from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        // With 6 matches and last at index 3, from is 4 and items 4 and 5 are sent; last at index
        // 5 gives an empty array.
        for (int i = from; i < Math.min(from + PAGE_SIZE, list.size()); i++) {
            page.add(withUrls(list.get(i)));
        }
        return page;
    }

    /**
     * The other videos sharing a tag with vid, most shared tags first.
     */
    private JsonArray relatedVideos(String vid) {
        Set<String> wanted = new HashSet<>();
        for (JsonObject video : videos) {
            // Tags are gathered from every entry with that id; an unknown vid leaves wanted empty
            // and so the result too.
            if (video.get("id").getAsString().equals(vid)) {
                wanted.addAll(tags(video));
            }
        }
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject video : videos) {
            if (!video.get("id").getAsString().equals(vid) && shared(video, wanted) > 0) {
                related.add(video);
            }
        }
        // Descending by shared-tag count; List.sort is stable, so ties keep the order of
        // videos.json.
        related.sort((a, b) -> shared(b, wanted) - shared(a, wanted));
        JsonArray array = new JsonArray();
        related.forEach(v -> array.add(withUrls(v)));
        return array;
    }

    private static int shared(JsonObject video, Set<String> wanted) {
        int count = 0;
        for (String tag : tags(video)) {
            if (wanted.contains(tag)) {
                count++;
            }
        }
        return count;
    }

    private static List<String> tags(JsonObject video) {
        List<String> tags = new ArrayList<>();
        // A video without a tag array has no tags, so it appears in moreVideos only for the empty
        // tag and is never related to another.
        if (video.has("tag")) {
            video.getAsJsonArray("tag").forEach(t -> tags.add(t.getAsString()));
        }
        return tags;
    }

    private JsonObject withUrls(JsonObject video) {
        // The copy keeps the loaded list free of url fields; url and media_url both point at the
        // same /media/ address.
        JsonObject copy = video.deepCopy();
        String media = getBaseUrl() + "media/" + video.get("id").getAsString();
        copy.addProperty("url", media);
        copy.addProperty("media_url", media);
        return copy;
    }

    private String page(String path, Map<String, String> query) {
        String text;
        if (path.equals("/privacy")) {
            text = "Privacy policy: this app stores your device id, coin balance and withdraw records to pay rewards.";
        } else if (path.equals("/game")) {
            text = "Games: lucky wheel, scratch card, slot machine. Play them from the Earn tab.";
        } else if (path.startsWith("/giftcard/")) {
            text = "Gift card code: " + path.substring("/giftcard/".length()).toUpperCase();
        } else {
            // h5 pages take the user from the uid query parameter, not the X-ROX header, and show
            // that user's balances.
            User user = users.get(query.getOrDefault("uid", ""));
            text = path.substring("/h5/".length()) + ": "
                    + (user == null ? "not logged in" : user.balances.get(COINS) + " coins, " + user.balances.get(DIAMOND) + " diamonds");
        }
        return "<html><body><p>" + text.replace("<", "&lt;") + "</p></body></html>";
    }

    /**
     * One second of 8 kHz mono silence as a WAV file, the media of every video.
     */
    static byte[] silentWav(String id) {
        // 8000 one-byte samples at 8000 Hz make one second; the id is ignored, so every video gets
        // the same bytes.
        int samples = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        // The RIFF size is the file length less 8: the 36 header bytes after it plus the 8000 data
        // bytes.
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        // A 16-byte fmt chunk: format 1 (PCM), 1 channel, sample rate 8000, byte rate 8000 (8000
        // samples of 1 byte), block align 1 and 8 bits per sample, each two-byte field written low
        // byte first.
        writeInt(out, 16);
        out.write(1);
        out.write(0);
        out.write(1);
        out.write(0);
        writeInt(out, 8000);
        writeInt(out, 8000);
        out.write(1);
        out.write(0);
        out.write(8);
        out.write(0);
        writeAscii(out, "data");
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            // 8-bit PCM samples are unsigned, so 128 is the zero level, that is silence.
            out.write(128);
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Little-endian as WAV needs: 8000 (0x1F40) is written as 0x40, 0x1F, 0, 0.
     */
    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    /**
     * The server's local date in ISO form, so daily claims reset at local midnight in its time
     * zone.
     */
    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply;
    }

    /**
     * Failure replies carry no data field, so callers check code before reading data.
     */
    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String str(JsonObject body, String key) {
        // Missing keys and JSON null give an empty string; numbers come back as their text.
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static int num(JsonObject body, String key) {
        try {
            // A string such as "5" still parses to 5, while null, text that is not a number and
            // nested objects give 0 instead of failing the request.
            return body.has(key) ? body.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        // A pair without = maps to an empty value, a repeated key keeps its last value, and +
        // decodes to a space.
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (text.isBlank()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void noContent(HttpExchange exchange) throws IOException {
        // Length -1 tells the server there is no body; close then ends the exchange, as no body
        // stream is written.
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The exact length is announced before the body, which must then be written in full;
        // closing the stream ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
