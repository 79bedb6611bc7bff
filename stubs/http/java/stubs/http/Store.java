package stubs.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the state behind the service's servers: the seed (stubs/http/seed.json) read once,
 * and what the users change through the endpoints (sign-in tickets, favourites, subscriptions,
 * watch-later, recent views, UP, VOD positions, likes, search words), kept in memory.
 */
final class Store {
    final JsonObject seed;
    final long startMillis = System.currentTimeMillis();
    final Map<String, JsonObject> bjs = new LinkedHashMap<>();
    final Map<String, JsonObject> lives = new LinkedHashMap<>();
    final Map<String, JsonObject> vods = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> otpCodes = new HashMap<>();
    final Map<String, User> authCodes = new HashMap<>();
    final Map<String, User> tickets = new HashMap<>();
    final Map<String, User> refreshTokens = new HashMap<>();
    final Map<String, Integer> keywordCounts = new LinkedHashMap<>();
    final Set<String> stopWords = new LinkedHashSet<>();
    final JsonObject maintenance;
    /** The usage logs that reached log/set_log_api.php, each as the form it sent. */
    final List<Map<String, String>> logs = new ArrayList<>();

    static final class User {
        final String id, nick, joinCc;
        /** A permanently suspended account: the VOD info tells the app so (code -5). */
        boolean suspended;
        final Map<String, Long> favorites = new LinkedHashMap<>();
        final Set<String> subscriptions = new LinkedHashSet<>();
        final Set<String> fanclubs = new LinkedHashSet<>();
        /** "VOD:7001" or "LIVE:5001" to the time it was added; watched ones are also in laterWatched. */
        final Map<String, Long> watchLater = new LinkedHashMap<>();
        final Set<String> laterWatched = new LinkedHashSet<>();
        final Map<String, Long> recentVods = new LinkedHashMap<>();
        final Map<String, Long> recentLives = new LinkedHashMap<>();
        final Map<String, Long> ups = new LinkedHashMap<>();
        final Map<String, Long> positions = new HashMap<>();
        final Set<String> likedLives = new LinkedHashSet<>();

        User(String id, String nick, String joinCc) {
            this.id = id;
            this.nick = nick;
            this.joinCc = joinCc;
        }
    }

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        maintenance = seed.getAsJsonObject("maintenance");
        for (JsonElement e : seed.getAsJsonArray("bjs")) bjs.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("lives")) lives.put(str(e, "broad_no"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("vods")) vods.put(str(e, "title_no"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User(str(u, "id"), str(u, "nick"), str(u, "join_cc"));
            user.suspended = u.has("suspended");
            long at = startMillis;
            for (JsonElement bj : u.getAsJsonArray("favorites")) user.favorites.put(bj.getAsString(), at--);
            for (JsonElement bj : u.getAsJsonArray("subscriptions")) user.subscriptions.add(bj.getAsString());
            for (JsonElement bj : u.getAsJsonArray("fanclubs")) user.fanclubs.add(bj.getAsString());
            users.put(user.id, user);
            otpCodes.put(str(u, "otp"), user);
        }
        JsonObject search = seed.getAsJsonObject("search");
        for (Map.Entry<String, JsonElement> e : search.getAsJsonObject("hot_keywords").entrySet()) {
            keywordCounts.put(e.getKey(), e.getValue().getAsInt());
        }
        for (JsonElement e : search.getAsJsonArray("stop_words")) stopWords.add(e.getAsString());
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int num(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null ? 0 : v.getAsInt();
    }

    // ---- sign-in ----

    /** The OTP shown on the TV logs its user in: hands out a one-time auth code, or null. */
    String authenticate(String otpCode) {
        User user = otpCodes.get(otpCode);
        if (user == null) return null;
        String code = UUID.randomUUID().toString();
        authCodes.put(code, user);
        return code;
    }

    /** Exchanges an auth code (type=token) or a refresh token (type=retoken) for a new ticket. */
    String[] issueTicket(User user) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, user);
        refreshTokens.put(refresh, user);
        return new String[] {ticket, refresh};
    }

    /** The signed-in user of a request, from the PdboxTicket cookie the app sends; null if none. */
    User userOf(String cookieHeader) {
        if (cookieHeader == null) return null;
        for (String part : cookieHeader.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("PdboxTicket")) return tickets.get(kv[1]);
        }
        return null;
    }

    void logout(String cookieHeader) {
        User user = userOf(cookieHeader);
        tickets.values().removeIf(u -> u == user);
        refreshTokens.values().removeIf(u -> u == user);
    }

    // ---- maintenance ----

    /** The window named so (PM_FULL_MAIN, gift) when the current time lies inside it, else null. */
    JsonObject activeMaintenance(String name) {
        JsonObject window = maintenance.getAsJsonObject(name);
        if (window == null) return null;
        String now = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
        boolean inside = now.compareTo(str(window, "start_time")) >= 0 && now.compareTo(str(window, "end_time")) < 0;
        return inside ? window : null;
    }

    // ---- times ----

    long regMillis(JsonObject vod) {
        return startMillis - num(vod, "days_ago") * 86_400_000L;
    }

    long broadStartMillis(JsonObject live) {
        return startMillis - num(live, "minutes_ago") * 60_000L;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** 1day, 1week, 1month, 1year: how far back a list reaches; anything else reaches all. */
    long rangeStart(String range) {
        long day = 86_400_000L;
        switch (range == null ? "" : range) {
            case "1day": return System.currentTimeMillis() - day;
            case "1week": return System.currentTimeMillis() - 7 * day;
            case "1month": return System.currentTimeMillis() - 30 * day;
            case "1year": return System.currentTimeMillis() - 365 * day;
            default: return Long.MIN_VALUE;
        }
    }

    // ---- lists ----

    List<JsonObject> vodsWhere(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vods.values()) if (filter.test(v)) out.add(v);
        return out;
    }

    List<JsonObject> livesWhere(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lives.values()) if (filter.test(l)) out.add(l);
        return out;
    }

    /** Sorts VODs by reg_date (newest first), view_cnt, or recomm_cnt / recommend_cnt (most first). */
    void sortVods(List<JsonObject> list, String order) {
        Comparator<JsonObject> c;
        if ("view_cnt".equals(order)) c = Comparator.comparingInt(v -> -num(v, "views"));
        else if (order != null && order.startsWith("recomm")) c = Comparator.comparingInt(v -> -num(v, "likes"));
        else c = Comparator.comparingLong(v -> -regMillis(v));
        list.sort(c);
    }

    /** Sorts lives by viewers ("view", "view_cnt") or by start, newest first (anything else). */
    void sortLives(List<JsonObject> list, String order) {
        if ("view".equals(order) || "view_cnt".equals(order)) list.sort(Comparator.comparingInt(l -> -num(l, "viewers")));
        else list.sort(Comparator.comparingLong(l -> -broadStartMillis(l)));
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static boolean hasMore(int total, int page, int limit) {
        return Math.max(page, 1) * limit < total;
    }

    boolean matches(JsonObject item, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        JsonObject bj = bjs.get(str(item, "bj"));
        return str(item, "title").toLowerCase(Locale.ROOT).contains(k)
                || str(bj, "nick").toLowerCase(Locale.ROOT).contains(k)
                || str(bj, "id").toLowerCase(Locale.ROOT).contains(k);
    }

    void countKeyword(String keyword) {
        if (keyword == null || keyword.isBlank()) return;
        keywordCounts.merge(keyword.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
    }

    /** The category and its sub-categories: live "all" (or none) takes every category. */
    boolean inLiveCategory(JsonObject live, String category) {
        if (category == null || category.isEmpty() || category.equals("all")) return true;
        String cate = str(live, "cate_no");
        if (cate.equals(category)) return true;
        for (JsonElement c : seed.getAsJsonArray("live_categories")) {
            if (!str(c, "cate_no").equals(category)) continue;
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("group")) if (str(g, "cate_no").equals(cate)) return true;
        }
        return false;
    }

    String categoryName(String cateNo) {
        for (String list : new String[] {"live_categories", "vod_categories"}) {
            for (JsonElement c : seed.getAsJsonArray(list)) {
                if (str(c, "cate_no").equals(cateNo) || str(c, "category_no").equals(cateNo)) {
                    return c.getAsJsonObject().has("cate_name") ? str(c, "cate_name") : str(c, "category_name");
                }
                JsonArray group = c.getAsJsonObject().getAsJsonArray("group");
                if (group != null) for (JsonElement g : group) if (str(g, "cate_no").equals(cateNo)) return str(g, "cate_name");
            }
        }
        return "";
    }

    /** Seed fans plus the users who hold the BJ among their favourites. */
    int fanCount(String bjId) {
        int n = num(bjs.get(bjId), "fans");
        for (User u : users.values()) if (u.favorites.containsKey(bjId)) n++;
        return n;
    }

    int likeCount(JsonObject vod) {
        int n = num(vod, "likes");
        for (User u : users.values()) if (u.ups.containsKey(str(vod, "title_no"))) n++;
        return n;
    }
}
