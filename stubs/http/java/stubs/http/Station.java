package stubs.http;

import static stubs.http.StandIns.obj;
import static stubs.http.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.http.StandIns.Call;
import stubs.http.Store.User;

/**
 * Stand-in for the station API at https://api.m.streaming.example/ (the app's StationVideoApi):
 * favourite BJs, watch-later, VOD positions, UP, and the signature star-balloon images of a BJ.
 * Each change lands in the signed-in user's state, which the list endpoints of {@link Api} read.
 */
final class Station implements StandIns.Host {
    private final Store store;

    Station(Store store) {
        this.store = store;
    }

    @Override
    public boolean answer(Call call) throws IOException {
        User user = store.userOf(call.cookie());
        String path = call.path;
        if (path.equals("/item/starballoon/images/a/list")) return call.json(signatureBalloons(call.param("bj_id")));
        boolean known = path.startsWith("/station/favorite/a/") || path.startsWith("/station/video/later/a/")
                || path.startsWith("/station/video/recommend/a/") || path.startsWith("/vod/position/a/");
        if (!known) return false;
        if (user == null) {
            return call.json(path.endsWith("/check") || path.endsWith("/position/a/get")
                    ? obj("result", -1, "data", "Please log in.")
                    : obj("result", -1, "message", "Please log in.", "data", obj("message", "Please log in.")));
        }
        switch (path) {
            case "/station/favorite/a/add": return call.json(addFavorite(user, call.param("id")));
            case "/station/favorite/a/check": return call.json(obj("result", 1, "data", String.valueOf(user.favorites.containsKey(call.param("id")))));
            case "/station/favorite/a/delete":
                return call.json(user.favorites.remove(call.param("id")) != null
                        ? obj("result", 1, "message", "Removed from favourites.", "data", obj("id", call.param("id")))
                        : obj("result", -1, "message", "Not a favourite.", "data", obj("message", "Not a favourite.")));
            case "/station/video/later/a/add": return call.json(addLater(user, call));
            case "/station/video/later/a/delete": return call.json(deleteLater(user, call));
            case "/station/video/later/a/update": {
                String key = "VOD:" + call.param("title_no");
                if (!user.watchLater.containsKey(key)) return call.json(obj("result", -1, "remsg", "Not in watch later."));
                user.laterWatched.add(key);
                return call.json(obj("result", 1, "remsg", ""));
            }
            case "/vod/position/a/get": {
                Long seconds = user.positions.get(call.param("title_no"));
                return call.json(obj("result", 1, "data", String.valueOf(seconds == null ? 0 : seconds)));
            }
            case "/vod/position/a/set": {
                if (!store.vods.containsKey(call.param("title_no"))) return call.json(obj("result", -1, "data", obj("code", -1, "message", "No such VOD.")));
                user.positions.put(call.param("title_no"), Long.parseLong(call.param("time").trim()));
                return call.json(obj("result", 1, "data", obj("code", 1, "message", "")));
            }
            case "/station/video/recommend/a/recommend": {
                String no = call.param("nTitleNo");
                if (!store.vods.containsKey(no)) return call.json(obj("result", -1, "message", "No such VOD."));
                if (user.ups.containsKey(no)) return call.json(obj("result", -1, "message", "You already gave it UP."));
                user.ups.put(no, System.currentTimeMillis());
                return call.json(obj("result", 1, "message", "UP!"));
            }
            case "/station/video/recommend/a/recommendcancel":
                return call.json(user.ups.remove(call.param("nTitleNo")) != null
                        ? obj("result", 1, "message", "UP cancelled.")
                        : obj("result", -1, "message", "You gave it no UP."));
            default: return false;
        }
    }

    private JsonObject addFavorite(User user, String bjId) {
        if (!store.bjs.containsKey(bjId)) return obj("result", -1, "message", "No such BJ.", "data", obj("message", "No such BJ."));
        if (user.favorites.containsKey(bjId)) return obj("result", -1, "message", "Already a favourite.", "data", obj("message", "Already a favourite."));
        user.favorites.put(bjId, System.currentTimeMillis());
        return obj("result", 1, "message", "Added to favourites.", "data", obj("id", bjId, "count", store.fanCount(bjId)));
    }

    /** type LIVE takes broad_no, any other type title_no. */
    private JsonObject addLater(User user, Call call) {
        boolean live = call.param("type").equalsIgnoreCase("live");
        String no = live ? call.param("broad_no") : call.param("title_no");
        if (!(live ? store.lives : store.vods).containsKey(no)) return obj("result", -1, "message", "Not found.", "data", obj("message", "Not found."));
        String key = (live ? "LIVE:" : "VOD:") + no;
        if (user.watchLater.containsKey(key)) return obj("result", -1, "message", "Already in watch later.", "data", obj("message", "Already in watch later."));
        user.watchLater.put(key, System.currentTimeMillis());
        return obj("result", 1, "message", "Added to watch later.", "data", obj("count", user.watchLater.size()));
    }

    /** action one (with broad_no or title_no), all (every VOD), or view (the VODs marked watched). */
    private JsonObject deleteLater(User user, Call call) {
        List<String> gone = new ArrayList<>();
        switch (call.param("action")) {
            case "one":
                gone.add(call.params.containsKey("broad_no") ? "LIVE:" + call.param("broad_no") : "VOD:" + call.param("title_no"));
                break;
            case "all":
                for (String key : user.watchLater.keySet()) if (key.startsWith("VOD:")) gone.add(key);
                break;
            case "view":
                gone.addAll(user.laterWatched);
                break;
            default:
                return obj("result", -1, "message", "Unknown action.", "data", obj("message", "Unknown action."));
        }
        int removed = 0;
        for (String key : gone) {
            if (user.watchLater.remove(key) != null) removed++;
            user.laterWatched.remove(key);
        }
        if (removed == 0 && call.param("action").equals("one")) {
            return obj("result", -1, "message", "Not in watch later.", "data", obj("message", "Not in watch later."));
        }
        return obj("result", 1, "message", "Removed from watch later.", "data", obj("count", removed));
    }

    private JsonObject signatureBalloons(String bjId) {
        List<JsonObject> signatures = new ArrayList<>();
        JsonElement list = store.seed.getAsJsonObject("gifts").getAsJsonObject("signature_balloons").get(bjId);
        if (list != null) {
            for (JsonElement s : list.getAsJsonArray()) {
                String number = str(s, "number");
                signatures.add(obj("number", number, "date", s.getAsJsonObject().get("version").getAsInt(),
                        "signature_url", "http://cache.items.example/signature/" + bjId + "/" + number + ".png"));
            }
        }
        return obj("result", 1, "is_event_starballoon", false, "is_signature", !signatures.isEmpty(),
                "event_data", obj("name", "", "list", List.of()), "signature_data", signatures);
    }
}
