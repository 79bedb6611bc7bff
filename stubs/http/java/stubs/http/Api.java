package stubs.http;

import static stubs.http.StandIns.obj;
import static stubs.http.Store.num;
import static stubs.http.Store.str;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import stubs.http.StandIns.Call;
import stubs.http.Store.User;

/**
 * Stand-in for the service's main API at https://api.example/api/ (the app's MainApi: sign-in by
 * OTP, maintenance check, live and VOD lists, categories, e-sports, search, My lists, VOD info,
 * star-balloon billing, usage logs), for https://board.example/api/set_vod_list.php,
 * https://search.example/api.php (stop words, popular words) and
 * http://resourcemanager.example:9090/broad_stream_assign.html.
 * Star-balloon billing answers unpaid: every user has no balance, so gifts are refused.
 */
final class Api implements StandIns.Host {
    /** Length of each media file of a VOD (stubs/http/media), in seconds. */
    static final int FILE_SECONDS = 4;

    private final Store store;
    private final String address;

    Api(Store store, String address) {
        this.store = store;
        this.address = address;
    }

    @Override
    public boolean answer(Call call) throws IOException {
        User user = store.userOf(call.cookie());
        switch (call.host + call.path) {
            case "api.example/api/login/otp_login.php": return call.json(otpLogin(call));
            case "api.example/api/login/check_pm.php": return call.json(checkPm(call.param("szType")));
            case "api.example/api/item/check_pm.php": return call.json(obj("result", store.activeMaintenance(call.param("szFunction")) == null ? 1 : -1, "remsg", ""));
            case "api.example/api/item/check_balance.php": return call.json(balance(user));
            case "api.example/api/item/gift_starballoon.php": return call.json(giftStarBalloon(call, user));
            case "api.example/api/item/gift_vod_starballoon.php": return call.json(user == null
                    ? obj("result", -1, "msg", "Please log in.")
                    : obj("result", -1, "msg", "Not enough star balloons: you have 0."));
            case "api.example/api/log/set_log_api.php":
                store.logs.add(new LinkedHashMap<>(call.params));
                return call.json(obj("result", 1));
            case "api.example/api/broad/get_broad_category_list.php": return call.json(obj("RESULT", 1, "data", store.seed.get("live_categories")));
            case "api.example/api/broad/get_broad_list.php": return call.json(broadList(call));
            case "api.example/api/broad/get_broad_info.php": return call.json(broadInfo(call, user));
            case "api.example/api/broad/get_relationlist.php": return call.json(relatedLives(call));
            case "api.example/api/broad/like_api.php": return call.json(like(call, user));
            case "api.example/api/vod/get_vod_list.php": return call.json(vodList(call, user));
            case "api.example/api/vod/get_vod_category_list.php": return call.json(obj("result", 1, "data", store.seed.get("vod_categories")));
            case "api.example/api/vod/category_vod_list.php": return call.json(categoryVods(call, user));
            case "api.example/api/vod/get_esports_category_list.php": return call.json(obj("result", 1, "data", obj("categories", store.seed.get("esports"))));
            case "api.example/api/vod/category_esports_vod_list.php": return call.json(esportsVods(call, user));
            case "api.example/api/vod/get_hotissue_vod.php": return call.json(hotIssue());
            case "api.example/api/vod/search_vod_list.php": return call.json(search(call, user, false));
            case "api.example/api/vod/search_live_list.php": return call.json(search(call, user, true));
            case "api.example/api/vod/get_vod_detail.php": return call.json(vodDetail(call.param("nTitleNo")));
            case "api.example/api/vod/get_video_info.php": return call.json(videoInfo(call.param("nTitleNo"), call.param("partialView"), user));
            case "api.example/api/vod/get_other_ucc.php": return call.json(otherUcc(call.param("szBjId")));
            case "api.example/api/my/get_favorite_broad_list.php":
                return call.json(myLives(call, user, u -> l -> u.favorites.containsKey(str(l, "bj"))));
            case "api.example/api/my/get_subscribe_broad_list.php":
                return call.json(myLives(call, user, u -> l -> u.subscriptions.contains(str(l, "bj"))));
            case "api.example/api/my/get_fanclub_live_list.php":
                return call.json(myLives(call, user, u -> l -> u.fanclubs.contains(str(l, "bj"))));
            case "api.example/api/my/get_recent_list.php":
                return call.json(myLives(call, user, u -> l -> u.recentLives.containsKey(str(l, "broad_no"))));
            case "api.example/api/my/get_fanclub_vod_list.php": return call.json(fanclubVods(call, user));
            case "api.example/api/my/get_recommend_list.php": return call.json(recommendLives(call, user));
            case "api.example/api/my/get_favorite_bj_list.php": return call.json(favoriteBjs(call, user));
            case "board.example/api/set_vod_list.php": return call.json(setVodList(call, user));
            case "search.example/api.php": return call.json(searchApi(call));
            case "resourcemanager.example/broad_stream_assign.html": return call.json(streamAssign(call.param("broad_key")));
            // for the tests, which reach the stand-ins from any class loader: set a maintenance
            // window (name, start_time, end_time), read the usage logs that arrived
            case "api.example/stand-in/maintenance":
                store.maintenance.add(call.param("name"), obj("start_time", call.param("start_time"), "end_time", call.param("end_time"), "msg", ""));
                return call.json(obj("result", 1));
            case "api.example/stand-in/logs": return call.json(new Gson().toJsonTree(store.logs));
            // and copies of a broadcast (broad_no, copies; 0 takes them away), for the paging of the live lists
            case "api.example/stand-in/lives": return call.json(copyLive(call.param("broad_no"), call.intParam("copies", 0)));
            default: return false;
        }
    }

    // ---- sign-in ----

    private JsonObject otpLogin(Call call) {
        switch (call.param("type")) {
            case "auth": {
                String code = store.authenticate(call.param("otpCode"));
                return code == null ? obj("code", "", "msg", "The code is not valid.") : obj("code", code, "msg", "");
            }
            case "token": return login(store.authCodes.remove(call.param("authCode")), "The sign-in code has expired.");
            case "retoken": return login(store.refreshTokens.remove(call.param("token")), "The sign-in has expired.");
            case "logout":
                if (store.userOf(call.cookie()) == null) return obj("result", -1);
                store.logout(call.cookie());
                return obj("result", 1);
            default: return obj("result", -1, "remsg", "Unknown type.");
        }
    }

    private JsonObject login(User user, String failure) {
        if (user == null) return obj("result", -1, "remsg", failure);
        String[] ticket = store.issueTicket(user);
        return obj("result", 1, "remsg", "", "info", obj("uid", user.id, "unick", user.nick, "join_cc", user.joinCc,
                "szTicket", ticket[0], "refresh_token", ticket[1], "useSecondPwd", 0));
    }

    private JsonObject checkPm(String type) {
        JsonObject window = store.activeMaintenance(type);
        return window == null ? obj("CHECK_PM_RESULT", -1) : obj("CHECK_PM_RESULT", 1, "CHECK_PM_DATA", window);
    }

    // ---- star balloons: no balance, so every gift is refused ----

    private JsonObject balance(User user) {
        JsonObject data = obj("bj_level", 0, "starballoon", 0, "gold", 0, "chocolate", 0);
        return obj("result", user == null ? -1 : 1, "data", data);
    }

    private JsonObject giftStarBalloon(Call call, User user) {
        if (user == null) return obj("RESULT", -1, "MSG", "Please log in.");
        if (call.param("szWork").equals("createCode")) return obj("RESULT", 1, "MSG", Integer.toHexString(call.params.hashCode()));
        int count = call.intParam("count", 0);
        return obj("RESULT", -1, "MSG", "Not enough star balloons: " + count + " asked, 0 held.");
    }

    // ---- items ----

    private String profileImage(String bjId) {
        return "http://profile.img.example/LOGO/" + bjId.substring(0, 2) + "/" + bjId + "/" + bjId + ".jpg";
    }

    static String duration(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    JsonObject vodItem(JsonObject vod, User user) {
        String no = str(vod, "title_no");
        JsonObject bj = store.bjs.get(str(vod, "bj"));
        int seconds = num(vod, "files") * FILE_SECONDS;
        long reg = store.regMillis(vod);
        Long position = user == null ? null : user.positions.get(no);
        String thumb = "http://images.example/thumb/vod/" + no + ".png";
        int likes = store.likeCount(vod);
        return obj("title", str(vod, "title"), "title_name", str(vod, "title"), "title_no", no, "vod_no", no,
                "board_title_no", Integer.parseInt(no), "station_no", str(bj, "station_no"), "bbs_no", "1",
                "user_id", str(bj, "id"), "user_nick", str(bj, "nick"), "bj_id", str(bj, "id"), "bj_nick", str(bj, "nick"),
                "user_img", profileImage(str(bj, "id")), "thumbnail", thumb, "thumb", thumb, "thumbnail_large", thumb,
                "img_url", thumb, "thumb_move", thumb, "file_type", str(vod, "file_type"), "ucc_type", "vod", "type", "VOD",
                "category", str(vod, "cate_no"), "cate_no", str(vod, "cate_no"), "reg_date", Store.date(reg),
                "reg_timestamp", reg / 1000, "view_cnt", num(vod, "views"), "read_cnt", String.valueOf(num(vod, "views")),
                "total_view_cnt", num(vod, "views"), "like_cnt", String.valueOf(likes), "recommend_cnt", likes,
                "comment_cnt", String.valueOf(num(vod, "comments")), "memo_cnt", num(vod, "comments"),
                "duration", duration(seconds), "total_duration", seconds, "last_view_duration", position == null ? 0 : position.intValue(),
                "grade", 0, "scheme", "", "is_subscribe", user != null && user.subscriptions.contains(str(bj, "id")),
                "is_fanclub", user != null && user.fanclubs.contains(str(bj, "id")));
    }

    JsonObject liveItem(JsonObject live) {
        String no = str(live, "broad_no");
        JsonObject bj = store.bjs.get(str(live, "bj"));
        String thumb = "http://liveimg.streaming.example/" + no + ".png";
        int viewers = num(live, "viewers");
        boolean adult = live.has("adult") && live.get("adult").getAsBoolean();
        return obj("broad_no", no, "broad_title", str(live, "title"), "title", str(live, "title"), "broad_type", "1",
                "user_id", str(bj, "id"), "user_nick", str(bj, "nick"), "bj_id", str(bj, "id"), "bj_nick", str(bj, "nick"),
                "user_img", profileImage(str(bj, "id")), "station_no", str(bj, "station_no"), "station_name", str(bj, "station_name"),
                "broad_cate_no", str(live, "cate_no"), "cate_no", str(live, "cate_no"), "category", str(live, "cate_no"),
                "broad_start", Store.date(store.broadStartMillis(live)), "thumbnail", thumb, "thumbnail_large", thumb, "thumb", thumb, "img_url", thumb,
                "broad_img", thumb, "broad_low_img", thumb, "broad_img_large", thumb, "file_type", "LIVE", "type", "LIVE",
                "total_view_cnt", viewers, "view_cnt", viewers, "viewer", viewers, "is_password", str(live, "password").isEmpty() ? 0 : 1,
                "broad_grade", adult ? "19" : "0", "grade", adult ? 19 : 0);
    }

    // ---- lives ----

    private JsonObject broadList(Call call) {
        List<JsonObject> all = store.livesWhere(l -> store.inLiveCategory(l, call.param("szCategory")));
        store.sortLives(all, call.param("order_by_column"));
        int page = call.intParam("current_page", 1), limit = call.intParam("rows_per_page", 10);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : Store.page(all, page, limit)) items.add(liveItem(l));
        return obj("result", 1, "data", obj("has_more_list", Store.hasMore(all.size(), page, limit),
                "groups", List.of(obj("title", "", "is_show_title", false, "content_type", "live", "align_type", "grid", "contents", items))));
    }

    /** Copies of a broadcast, numbered after it (500301, ...), each a viewer fewer and a minute older than the one before. */
    private JsonObject copyLive(String broadNo, int copies) {
        JsonObject live = store.lives.get(broadNo);
        store.lives.keySet().removeIf(no -> no.length() > broadNo.length() && no.startsWith(broadNo));
        for (int i = 1; i <= copies; i++) {
            JsonObject copy = live.deepCopy();
            copy.addProperty("broad_no", broadNo + String.format("%02d", i));
            copy.addProperty("title", str(live, "title") + " " + i);
            copy.addProperty("viewers", num(live, "viewers") - i);
            copy.addProperty("minutes_ago", num(live, "minutes_ago") + i);
            store.lives.put(str(copy, "broad_no"), copy);
        }
        return obj("result", 1);
    }

    private JsonObject broadInfo(Call call, User user) {
        JsonObject live = store.lives.get(call.param("broad_no"));
        if (live == null) return obj("result", -1, "data", obj("code", -1, "message", "The broadcast has ended."));
        if (user != null) user.recentLives.put(str(live, "broad_no"), System.currentTimeMillis());
        JsonObject item = liveItem(live);
        String bjId = str(live, "bj");
        JsonObject info = obj("broad_no", Integer.parseInt(str(live, "broad_no")), "bj_id", bjId, "user_nick", str(item, "user_nick"),
                "station_no", Integer.parseInt(str(item, "station_no")), "broad_type", "1", "broad_cate_no", str(live, "cate_no"),
                "broad_cate_name", store.categoryName(str(live, "cate_no")), "broad_title", str(live, "title"),
                "broad_start", str(item, "broad_start"), "thumbnail", str(item, "thumbnail"), "profile_thumbnail", str(item, "user_img"),
                "view_cnt", num(live, "viewers"), "total_view_cnt", num(live, "viewers"), "fan_cnt", store.fanCount(bjId),
                "relay_ip", address, "relay_port", num(store.seed.getAsJsonObject("chat"), "relay_port"),
                "chat_no", Integer.parseInt(str(live, "broad_no")), "is_adult", str(item, "grade").equals("19"), "cdn", "stand-in",
                "is_password_check", !str(live, "password").isEmpty() && !str(live, "password").equals(call.param("password")),
                "is_starballoon", true, "is_recommend", user != null && user.likedLives.contains(str(live, "broad_no")),
                "is_later_view", user != null && user.watchLater.containsKey("LIVE:" + str(live, "broad_no")),
                "resource_manager_url", "http://resourcemanager.example:9090/", "lang", "ko", "country_code", "KR", "region_code", "",
                "acpt_lang", "ko_KR", "subscription_personalcon", List.of());
        String message = info.get("is_adult").getAsBoolean() ? "Adults only: confirm that you are 19 or over to watch." : "";
        return obj("result", 1, "data", obj("code", 1, "message", message, "bridge_host", address, "url", "", "info", info));
    }

    private JsonObject streamAssign(String broadKey) {
        String no = broadKey.split("-")[0];
        if (!store.lives.containsKey(no)) return obj("result", -1, "view_url", "", "stream_status", "off");
        return obj("result", 1, "view_url", "https://live.streaming.example/hls/" + no + "/playlist.m3u8", "stream_status", "on");
    }

    private JsonObject relatedLives(Call call) {
        JsonObject current = store.lives.get(call.param("bno"));
        String category = current == null ? call.param("categoryno") : str(current, "cate_no");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : store.livesWhere(l -> !str(l, "broad_no").equals(call.param("bno")))) {
            if (!category.isEmpty() && !str(l, "cate_no").equals(category) && list.size() > 0) continue;
            JsonObject bj = store.bjs.get(str(l, "bj"));
            list.add(obj("bj", str(bj, "id"), "usernick", str(bj, "nick"), "broadno", str(l, "broad_no"), "broadtitle", str(l, "title"),
                    "currentviewcnt", String.valueOf(num(l, "viewers")), "allowed_view_cnt", "0", "broad_type", "1"));
        }
        return obj("result", 1, "description", "", "logic", "category", "list", list);
    }

    private JsonObject like(Call call, User user) {
        if (user == null) return obj("RESULT", -1, "MSG", "Please log in.");
        String broadNo = call.param("nBroadNo");
        if (!store.lives.containsKey(broadNo)) return obj("RESULT", -1, "MSG", "The broadcast has ended.");
        return user.likedLives.add(broadNo) ? obj("RESULT", 1, "MSG", "Liked.") : obj("RESULT", -1, "MSG", "Already liked.");
    }

    // ---- VOD lists ----

    private JsonObject vodList(Call call, User user) {
        String type = call.param("szDataType");
        String detail = call.param("szDataDetailType");
        int page = call.intParam("nPage", 1), limit = call.intParam("nLimit", 10);
        if (type.equals("PLAYLIST")) return playlist(call.param("szBjId"), call.param("nTitleNo"), user);
        if (type.equals("POPULAR") || type.equals("MOBILE_MAIN")) {
            long since = store.rangeStart(call.param("szRange"));
            List<String> tab = tabFileTypes(call.param("szTabType"));
            List<JsonObject> all = store.vodsWhere(v -> store.regMillis(v) >= since && (tab.isEmpty() || tab.contains(str(v, "file_type"))));
            store.sortVods(all, type.equals("POPULAR") ? "view_cnt" : "reg_date");
            return vodPage(all, page, limit, user, 1);
        }
        if (user == null) return vodPage(new ArrayList<>(), page, limit, null, -1);
        List<JsonObject> all;
        switch (type) {
            case "FAVORITE":
                all = store.vodsWhere(v -> user.favorites.containsKey(str(v, "bj"))
                        && (detail.equals("fav_clip") ? str(v, "file_type").equals("CLIP") : !detail.equals("fav_vod") || !str(v, "file_type").equals("CLIP")));
                break;
            case "SUBSCRIBE_USER": all = store.vodsWhere(v -> user.subscriptions.contains(str(v, "bj"))); break;
            case "UPVOD": all = store.vodsWhere(v -> user.ups.containsKey(str(v, "title_no"))); break;
            case "RECENTVIEW": all = byTime(user.recentVods); break;
            case "LATERVIEW": return laterView(call, user, page, limit);
            default: return vodPage(new ArrayList<>(), page, limit, user, -1);
        }
        String order = call.param("szOrder");
        if (type.equals("RECENTVIEW") && !order.equals("view_cnt")) order = "";
        if (!order.isEmpty()) store.sortVods(all, order);
        return vodPage(all, page, limit, user, 1);
    }

    /** Tabs of the popular lists: 2 replays, 3 uploaded VODs and highlights, 4 clips, else all. */
    private static List<String> tabFileTypes(String tab) {
        switch (tab) {
            case "2": return List.of("REVIEW");
            case "3": return List.of("NORMAL", "HIGHLIGHT");
            case "4": return List.of("CLIP");
            default: return List.of();
        }
    }

    /** The VODs of a map of title numbers to times, the latest first. */
    private List<JsonObject> byTime(Map<String, Long> times) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(times.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : entries) if (store.vods.containsKey(e.getKey())) out.add(store.vods.get(e.getKey()));
        return out;
    }

    private JsonObject vodPage(List<JsonObject> all, int page, int limit, User user, int result) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : Store.page(all, page, limit)) items.add(vodItem(v, user));
        return obj("result", result, "message", result == 1 ? "" : "Please log in.", "data", obj("list_cnt", items.size(),
                "more_yn", Store.hasMore(all.size(), page, limit) ? "Y" : "N", "total_cnt", all.size(), "list_type", "", "list", items));
    }

    private JsonObject laterView(Call call, User user, int page, int limit) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(user.watchLater.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        if (call.param("szOrder").equals("view_cnt")) {
            entries.sort((a, b) -> Integer.compare(views(b.getKey()), views(a.getKey())));
        }
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, Long> e : Store.page(entries, page, limit)) {
            String[] key = e.getKey().split(":");
            items.add(key[0].equals("LIVE") ? liveItem(store.lives.get(key[1])) : vodItem(store.vods.get(key[1]), user));
        }
        return obj("result", 1, "message", "", "data", obj("list_cnt", items.size(), "more_yn", Store.hasMore(entries.size(), page, limit) ? "Y" : "N",
                "total_cnt", entries.size(), "list_type", "", "list", items));
    }

    private int views(String laterKey) {
        String[] key = laterKey.split(":");
        return key[0].equals("LIVE") ? num(store.lives.get(key[1]), "viewers") : num(store.vods.get(key[1]), "views");
    }

    private JsonObject playlist(String bjId, String titleNo, User user) {
        JsonObject bj = store.bjs.get(bjId);
        JsonObject current = store.vods.get(titleNo);
        if (bj == null || current == null) return obj("result", -1, "message", "No such VOD.");
        List<JsonObject> own = new ArrayList<>(), related = new ArrayList<>();
        for (JsonObject v : store.vodsWhere(v -> !str(v, "title_no").equals(titleNo))) {
            if (str(v, "bj").equals(bjId)) own.add(vodItem(v, user));
            else if (str(v, "cate_no").equals(str(current, "cate_no"))) related.add(vodItem(v, user));
        }
        boolean onAir = !store.livesWhere(l -> str(l, "bj").equals(bjId)).isEmpty();
        return obj("result", 1, "message", "", "data", obj(
                "bj", obj("user_id", bjId, "user_nick", str(bj, "nick"), "bj_id", bjId, "bj_nickname", str(bj, "nick"), "is_broad", onAir,
                        "more_yn", "N", "list_cnt", own.size(), "total_cnt", String.valueOf(own.size()), "list", own),
                "title_recommend", obj("more_yn", "N", "total_cnt", related.size(), "list_cnt", related.size(), "list", related)));
    }

    private JsonObject categoryVods(Call call, User user) {
        long since = store.rangeStart(call.param("szTerm"));
        String cate = call.param("szCateNo");
        List<JsonObject> all = store.vodsWhere(v -> store.regMillis(v) >= since && (cate.isEmpty() || str(v, "cate_no").startsWith(cate.substring(0, Math.min(4, cate.length())))));
        store.sortVods(all, call.param("szOrder"));
        return groups(all, call.intParam("nPageNo", 1), call.intParam("nListCnt", 10), user, false);
    }

    private JsonObject groups(List<JsonObject> all, int page, int limit, User user, boolean lives) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : Store.page(all, page, limit)) items.add(lives ? liveItem(o) : vodItem(o, user));
        return obj("result", 1, "data", obj("TOTAL_CNT", all.size(), "has_more_list", Store.hasMore(all.size(), page, limit),
                "groups", List.of(obj("title", "", "content_type", lives ? "live" : "vod", "align_type", "grid", "is_show_title", false, "contents", items))));
    }

    private JsonObject esportsVods(Call call, User user) {
        String season = call.param("season_code");
        // only a season of the category whose code the request gives
        boolean ofCategory = false;
        for (JsonElement c : store.seed.getAsJsonArray("esports")) {
            if (!str(c, "code").equals(call.param("code"))) continue;
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("season")) ofCategory |= str(s, "season_code").equals(season);
        }
        boolean known = ofCategory;
        List<JsonObject> all = store.vodsWhere(v -> known && str(v, "season").equals(season));
        store.sortVods(all, "reg_date");
        int limit = call.intParam("row_per_page", 10);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : Store.page(all, 1, limit)) items.add(vodItem(v, user));
        return obj("result", 1, "data", obj("has_more_list", all.size() > limit, "list", items));
    }

    private JsonObject hotIssue() {
        List<JsonObject> all = store.vodsWhere(v -> true);
        store.sortVods(all, "view_cnt");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : Store.page(all, 1, 10)) {
            JsonObject item = vodItem(v, null);
            items.add(obj("user_id", str(item, "user_id"), "user_nick", str(item, "user_nick"), "broad_title", str(item, "title"),
                    "view_cnt", str(item, "read_cnt"), "thumb", str(item, "thumb"), "pc_url", "", "vod_duration", str(item, "duration"),
                    "category", str(item, "category"), "vod_type", "vod", "title_no", str(item, "title_no"), "reg_date", str(item, "reg_date"),
                    "station_no", str(item, "station_no"), "file_type", str(item, "file_type")));
        }
        return obj("HOTISSUE_VOD_RESULT", 1, "HOTISSUE_VOD_DATA", items);
    }

    private JsonObject search(Call call, User user, boolean lives) {
        String keyword = call.param("szKeyword");
        store.countKeyword(keyword);
        int page = call.intParam("nPageNo", 1), limit = call.intParam("nListCnt", 10);
        if (lives) {
            List<JsonObject> all = store.livesWhere(l -> store.matches(l, keyword));
            store.sortLives(all, call.param("szOrder"));
            return groups(all, page, limit, user, true);
        }
        long since = store.rangeStart(call.param("szTerm"));
        List<JsonObject> all = store.vodsWhere(v -> store.regMillis(v) >= since && store.matches(v, keyword));
        store.sortVods(all, call.param("szOrder"));
        JsonObject found = groups(all, page, limit, user, false);
        // the search lists give a VOD's length in milliseconds
        for (JsonElement e : found.getAsJsonObject("data").getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("contents")) {
            e.getAsJsonObject().addProperty("duration", String.valueOf(num(e, "total_duration") * 1000L));
        }
        return found;
    }

    private JsonObject searchApi(Call call) {
        if (call.param("m").equals("stopWord")) {
            String word = call.param("d").toLowerCase(Locale.ROOT);
            for (String stop : store.stopWords) {
                if (word.contains(stop)) return obj("ret", "1", "isstop", "1", "stopword", stop, "origin", call.param("d"));
            }
            return obj("ret", "1", "isstop", "0", "stopword", "", "origin", call.param("d"));
        }
        List<Map.Entry<String, Integer>> words = new ArrayList<>(store.keywordCounts.entrySet());
        words.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> hot = new ArrayList<>();
        for (Map.Entry<String, Integer> e : Store.page(words, 1, 10)) hot.add(obj("keyword", e.getKey(), "updown", "0", "show_text", e.getKey()));
        return obj("HOT", hot);
    }

    // ---- one VOD ----

    private JsonObject vodDetail(String titleNo) {
        JsonObject vod = store.vods.get(titleNo);
        if (vod == null) return obj("result", -1);
        JsonObject item = vodItem(vod, null);
        String bjId = str(vod, "bj");
        return obj("result", 1, "data", obj("station_no", Integer.parseInt(str(item, "station_no")), "writer_id", bjId,
                "writer_nick", str(item, "user_nick"), "write_tm", str(item, "reg_date"), "grade", 0,
                "total_file_duration", (long) num(item, "total_duration") * 1000, "file_resolution", "160x90",
                "file_type", str(vod, "file_type"), "view_cnt", num(vod, "views"), "recommend_cnt", store.likeCount(vod),
                "category", str(vod, "cate_no"), "category_name", store.categoryName(str(vod, "cate_no")),
                "broad_start", str(item, "reg_date"), "live_view_cnt", 0, "fan_cnt", store.fanCount(bjId), "today_fav_cnt", 0,
                "total_view_cnt", num(vod, "views"), "origin_bj_id", bjId, "origin_bj_nick", str(item, "user_nick")));
    }

    /**
     * The player's VOD: its files (media and chat replay); it counts a view and a recent view. An
     * adult VOD asks for login first (code -24), then for the viewer's word (-26), which the app
     * gives back as partialView ALL_ADULT.
     */
    private JsonObject videoInfo(String titleNo, String partialView, User user) {
        JsonObject vod = store.vods.get(titleNo);
        if (vod == null) return obj("result", -1, "data", obj("code", -1, "message", "This VOD does not exist."));
        if (user != null && user.suspended) return obj("result", -1, "data", obj("code", -5, "message", "This account is suspended."));
        if (vod.has("adult") && !partialView.equals("ALL_ADULT")) {
            return obj("result", -1, "data", user == null
                    ? obj("code", -24, "message", "This VOD is for viewers aged 19 or over.\\nLog in to watch it.")
                    : obj("code", -26, "message", "This VOD is for viewers aged 19 or over.\\nWatch it?"));
        }
        vod.addProperty("views", num(vod, "views") + 1);
        if (user != null) user.recentVods.put(titleNo, System.currentTimeMillis());
        JsonObject item = vodItem(vod, user);
        List<JsonObject> files = new ArrayList<>();
        String base = "https://static.file.streaming.example/vod/" + titleNo + "/";
        for (int i = 1; i <= num(vod, "files"); i++) {
            String media = str(vod, "media").equals("hls") ? base + i + "/index.m3u8" : base + i + "/clip.mp4";
            String chat = vod.getAsJsonArray("chat").size() == 0 ? "" : "https://static.file.streaming.example/vod/chat.xml?nTitleNo=" + titleNo + "&nFileOrder=" + i;
            files.add(obj("idx", i, "grade", 0, "hide", "N", "duration", FILE_SECONDS * 1000, "file_order", i, "file", media,
                    "file_type", str(vod, "media"), "file_info_key", titleNo + "_" + i, "chat", chat));
        }
        String bjId = str(vod, "bj");
        return obj("result", 1, "data", obj("code", 1, "message", "", "is_public", 1, "is_ppv", false, "is_paid", false,
                "station_no", Integer.parseInt(str(item, "station_no")), "bbs_no", 1, "writer_id", bjId, "writer_nick", str(item, "user_nick"),
                "bj_id", bjId, "title", str(vod, "title"), "title_no", Integer.parseInt(titleNo), "content", "", "thumb", str(item, "thumb"),
                "write_tm", str(item, "reg_date"), "view_cnt", num(vod, "views"), "recommend_cnt", store.likeCount(vod),
                "memo_cnt", num(vod, "comments"), "grade", 0, "ucc_type", "vod", "total_file_duration", num(item, "total_duration") * 1000,
                "category", str(vod, "cate_no"), "category_name", store.categoryName(str(vod, "cate_no")), "file_type", str(vod, "file_type"),
                "files", files, "copyright", obj("user_id", bjId, "user_nick", str(item, "user_nick")),
                "show_chat", files.isEmpty() || str(files.get(0), "chat").isEmpty() ? "N" : "Y", "gift_starballoon", true,
                "subscribed", user != null && user.subscriptions.contains(bjId), "write_timestamp", num(item, "reg_timestamp"),
                "is_later_view", user != null && user.watchLater.containsKey("VOD:" + titleNo),
                "is_recommend", user != null && user.ups.containsKey(titleNo), "lang", "ko"));
    }

    private JsonObject otherUcc(String bjId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : store.vodsWhere(v -> str(v, "bj").equals(bjId))) {
            JsonObject item = vodItem(v, null);
            list.add(obj("station_no", str(item, "station_no"), "bbs_no", "1", "title_no", str(item, "title_no"), "thumb", str(item, "thumb"),
                    "title", str(item, "title"), "bj_id", bjId, "bj_nick", str(item, "user_nick"), "view_cnt", str(item, "read_cnt"),
                    "recommend_cnt", str(item, "like_cnt"), "memo_cnt", str(item, "comment_cnt"), "category", str(item, "category"),
                    "vod_duration", str(item, "duration"), "file_type", str(item, "file_type"), "ucc_type", "vod"));
        }
        return obj("CHANNEL", obj("RESULT", 1, "TOTAL_CNT", list.size(), "GET_VIEW_TYPE", "LIVELIST", "DATA_LIST_CNT", 1,
                "DATA_LIST", List.of(obj("LIST", list))));
    }

    // ---- My ----

    private JsonObject myLives(Call call, User user, java.util.function.Function<User, Predicate<JsonObject>> which) {
        if (user == null) return obj("result", -1, "data", obj("has_more_list", false, "list", List.of()));
        List<JsonObject> all = store.livesWhere(which.apply(user));
        store.sortLives(all, call.param("szOrder"));
        int page = call.intParam("nPage", 1), limit = call.intParam("nLimit", 10);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : Store.page(all, page, limit)) {
            JsonObject item = liveItem(l);
            item.addProperty("broad_no", num(l, "broad_no"));
            item.addProperty("total_view_cnt", String.valueOf(num(l, "viewers")));
            item.addProperty("parent_broad_no", 0);
            item.addProperty("last_broad_start", str(item, "broad_start"));
            item.addProperty("is_visit_broad", user.recentLives.containsKey(str(l, "broad_no")));
            items.add(item);
        }
        return obj("result", 1, "data", obj("has_more_list", Store.hasMore(all.size(), page, limit), "list", items));
    }

    private JsonObject fanclubVods(Call call, User user) {
        int page = call.intParam("nPage", 1), limit = call.intParam("nLimit", 10);
        if (user == null) return vodPage(new ArrayList<>(), page, limit, null, -1);
        List<JsonObject> all = store.vodsWhere(v -> user.fanclubs.contains(str(v, "bj")));
        store.sortVods(all, "reg_date");
        return vodPage(all, page, limit, user, 1);
    }

    /** Lives the user may like: those of BJs not among the favourites, most viewers first. */
    private JsonObject recommendLives(Call call, User user) {
        if (user == null) return obj("result", -1, "data", List.of());
        List<JsonObject> all = store.livesWhere(l -> !user.favorites.containsKey(str(l, "bj")));
        store.sortLives(all, "view");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : Store.page(all, 1, call.intParam("nLimit", 10))) {
            JsonObject item = liveItem(l);
            item.addProperty("total_view_cnt", String.valueOf(num(l, "viewers")));
            item.addProperty("logic", "popular");
            items.add(item);
        }
        return obj("result", 1, "data", items);
    }

    private JsonObject favoriteBjs(Call call, User user) {
        if (user == null) return obj("result", -1, "data", obj("has_more_list", false, "bj_count", 0, "bj_list", List.of()));
        List<Map.Entry<String, Long>> entries = new ArrayList<>(user.favorites.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        int page = call.intParam("nPage", 1), limit = call.intParam("nLimit", 20);
        List<JsonObject> items = new ArrayList<>();
        int n = 0;
        for (Map.Entry<String, Long> e : Store.page(entries, page, limit)) {
            JsonObject bj = store.bjs.get(e.getKey());
            List<JsonObject> onAir = store.livesWhere(l -> str(l, "bj").equals(e.getKey()));
            items.add(obj("favorite_no", ++n + (page - 1) * limit, "user_id", e.getKey(), "user_nick", str(bj, "nick"),
                    "station_name", str(bj, "station_name"), "is_alimi", "N", "is_mobile_push", "N", "is_pin", "N",
                    "last_broad_start", onAir.isEmpty() ? "" : Store.date(store.broadStartMillis(onAir.get(0))),
                    "broad_no", onAir.isEmpty() ? 0 : num(onAir.get(0), "broad_no"), "profile_img", profileImage(e.getKey())));
        }
        return obj("result", 1, "data", obj("has_more_list", Store.hasMore(entries.size(), page, limit), "bj_count", entries.size(), "bj_list", items));
    }

    private JsonObject setVodList(Call call, User user) {
        if (user == null) return obj("result", -1, "message", "Please log in.");
        if (call.param("szDataType").equals("REMOVERECENT") && call.param("szWork").equals("all")) {
            user.recentVods.clear();
            return obj("result", 1, "message", "The recent views are deleted.");
        }
        return obj("result", -1, "message", "Unknown work.");
    }
}
