package stubs.http;

import static stubs.http.StandIns.obj;
import static stubs.http.Store.num;
import static stubs.http.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import stubs.http.StandIns.Call;

/**
 * Stand-in for the service's file, image and media hosts: the gift catalogue and the default
 * emoticon pack (https://www.streaming.example/), subscription ceremony info, signature emoticon
 * packs, VOD media and chat replays (https://static.file.streaming.example/), the signature
 * emoticon API and live HLS streams (https://live.streaming.example/), gift-effect files and
 * signature balloons (http://cache.items.example/), the chat badge sprite and thumbnails
 * (http://images.example/, http://liveimg.streaming.example/), profile pictures
 * (http://profile.img.example/) and sticker images (http://assets.example/).
 * Every image is a plain placeholder in the colour the seed gives; zips and catalogues are made
 * from the seed; the media are the short plain-frame files of stubs/http/media.
 */
final class FileHosts implements StandIns.Host {
    static final int SEGMENT_SECONDS = 2;
    private static final Pattern VOD_MEDIA = Pattern.compile("/vod/(\\d+)/(\\d+)/(index\\.m3u8|seg\\d+\\.ts|clip\\.mp4)");
    private static final Pattern LIVE_MEDIA = Pattern.compile("/hls/(\\d+)/(playlist\\.m3u8|s(\\d+)\\.ts)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final Store store;
    private final Path media;
    private final JsonObject gifts;

    FileHosts(Store store, Path media) {
        this.store = store;
        this.media = media;
        this.gifts = store.seed.getAsJsonObject("gifts");
    }

    @Override
    public boolean answer(Call call) throws IOException {
        String path = call.path;
        switch (call.host) {
            case "www.streaming.example":
                if (path.equals("/new_player/items/downloadinfo.json")) return call.json(giftCatalogue());
                // the app's update check asks here with its API headers for the pack's version (a JSON
                // string), and its download thread fetches the pack itself without them
                if (path.equals("/mobile/emoticon.zip")) return call.exchange.getRequestHeaders().containsKey("ott-type")
                        ? call.json(new JsonPrimitive(Integer.toHexString(store.seed.get("emoticons").toString().hashCode())))
                        : call.bytes("application/zip", emoticonZip());
                return false;
            case "static.file.streaming.example": {
                if (path.equals("/subscription_ceremony/m/download_info.json")) return call.json(giftKind("subscription", false));
                if (path.equals("/vod/chat.xml")) return chatXml(call);
                Matcher m = Pattern.compile("/signature_emoticon/zip/(.+)_mob\\.zip").matcher(path);
                if (m.matches()) {
                    byte[] zip = signatureZip(m.group(1));
                    return zip != null && call.bytes("application/zip", zip);
                }
                m = VOD_MEDIA.matcher(path);
                return m.matches() && vodMedia(call, m.group(1), Integer.parseInt(m.group(2)), m.group(3));
            }
            case "live.streaming.example": {
                if (path.equals("/api/signature_emoticon_api.php")) return call.json(signatureEmoticons(call.param("szBjId")));
                Matcher m = LIVE_MEDIA.matcher(path);
                return m.matches() && liveMedia(call, m.group(1), m.group(3));
            }
            case "cache.items.example": {
                Matcher m = Pattern.compile("/signature/([^/]+)/(\\d+)\\.png").matcher(path);
                if (m.matches()) return signatureBalloon(call, m.group(1), m.group(2));
                byte[] file = path.startsWith("/items/") ? itemFiles().get(path.substring("/items/".length())) : null;
                return file != null && call.bytes(path.endsWith(".zip") ? "application/zip" : "image/png", file);
            }
            case "images.example":
                if (path.equals("/images/new_app/chat/ic_chat_v2_b.png")) return call.bytes("image/png", badgeSprite());
                return thumbnail(call, Pattern.compile("/thumb/vod/(\\d+)\\.png").matcher(path), store.vods);
            case "liveimg.streaming.example":
                return thumbnail(call, Pattern.compile("/(\\d+)\\.(png|gif)").matcher(path), store.lives);
            case "profile.img.example": {
                Matcher m = Pattern.compile("/LOGO/[^/]+/([^/]+)/[^/]+").matcher(path);
                if (!m.matches()) return false;
                JsonObject bj = store.bjs.get(m.group(1));
                return call.bytes("image/png", png(bj == null ? "#9e9e9e" : str(bj, "color"), 100, 100));
            }
            case "assets.example":
                return path.startsWith("/packs/") && call.bytes("image/png", png("#26a69a", 80, 80));
            default:
                return false;
        }
    }

    // ---- images ----

    static byte[] png(String color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private boolean thumbnail(Call call, Matcher m, Map<String, JsonObject> items) throws IOException {
        JsonObject item = m.matches() ? items.get(m.group(1)) : null;
        return item != null && call.bytes("image/png", png(str(item, "color"), 320, 180));
    }

    /** Role badges (BJ, manager, subscriber, top fan, fan, normal): 22x22 cells at y = 42 i, male x = 0, female x = 53. */
    private byte[] badgeSprite() throws IOException {
        JsonArray colors = store.seed.getAsJsonArray("badge_colors");
        BufferedImage image = new BufferedImage(75, 42 * (colors.size() - 1) + 22, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        for (int i = 0; i < colors.size(); i++) {
            Color c = Color.decode(colors.get(i).getAsString());
            g.setColor(c);
            g.fillRect(0, 42 * i, 22, 22);
            g.setColor(c.brighter());
            g.fillOval(53, 42 * i, 22, 22);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private boolean signatureBalloon(Call call, String bjId, String number) throws IOException {
        JsonElement list = gifts.getAsJsonObject("signature_balloons").get(bjId);
        if (list == null) return false;
        for (JsonElement s : list.getAsJsonArray()) {
            if (str(s, "number").equals(number)) return call.bytes("image/png", png(str(s, "color"), 120, 120));
        }
        return false;
    }

    // ---- gift effects ----

    /** The catalogue of one gift kind: its list without the colours, and where its files lie. */
    private JsonObject giftKind(String kind, boolean webp) {
        JsonObject seedKind = gifts.getAsJsonObject(kind);
        JsonObject out = seedKind.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement item : seedKind.getAsJsonArray("list")) {
            list.add(obj("code", str(item, "code"), "version", num(item, "version"), "title", str(item, "code"), "color", str(item, "color")));
        }
        out.add("list", list);
        out.addProperty("url", str(gifts, "url"));
        if (!webp) out.remove("archive_webp");
        return out;
    }

    private JsonObject giftCatalogue() {
        return obj("result", 1, "data", obj("balloon", giftKind("balloon", true), "sticker", giftKind("sticker", true),
                "choco", giftKind("choco", false)));
    }

    /** Every file under cache.items.example/items/: the kinds' archives and their single images. */
    private Map<String, byte[]> itemFiles() throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String kind : new String[] {"balloon", "sticker", "choco", "subscription"}) {
            JsonObject k = gifts.getAsJsonObject(kind);
            Map<String, byte[]> images = new LinkedHashMap<>();
            Map<String, byte[]> webps = new LinkedHashMap<>();
            for (JsonElement item : k.getAsJsonArray("list")) {
                byte[] image = png(str(item, "color"), 80, 80);
                String name = str(k, "image_prefix") + str(item, "code");
                images.put(name + ".png", image);
                webps.put(name + ".webp", image);
            }
            files.putAll(images);
            files.putAll(webps);
            files.put(str(k, "archive"), zip(images));
            if (k.has("archive_webp")) files.put(str(k, "archive_webp"), zip(webps));
        }
        return files;
    }

    // ---- emoticons ----

    private static JsonObject emoticonGroup(String name, JsonArray seedList, String filePrefix, Map<String, byte[]> files) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seedList) {
            String file = filePrefix + str(e, "display") + ".png";
            files.put(file, png(str(e, "color"), 40, 40));
            list.add(obj("file", file, "word", str(e, "word"), "display", str(e, "display")));
        }
        return obj("name", name, "list", list);
    }

    private byte[] emoticonZip() throws IOException {
        JsonObject seed = store.seed.getAsJsonObject("emoticons");
        Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject data = obj("emoticons", List.of(emoticonGroup("default", seed.getAsJsonArray("emoticons"), "emo_", files)),
                "subscription", List.of(emoticonGroup("subscription", seed.getAsJsonArray("subscription"), "sub_", files)));
        files.put("api.json", obj("result", 1, "data", data).toString().getBytes(StandardCharsets.UTF_8));
        return zip(files);
    }

    private JsonArray signatureSeed(String bjId) {
        JsonElement list = store.seed.getAsJsonObject("emoticons").getAsJsonObject("signature").get(bjId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private byte[] signatureZip(String bjId) throws IOException {
        JsonArray seed = signatureSeed(bjId);
        if (seed.size() == 0) return null;
        Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject data = obj("signature_emoticon", List.of(emoticonGroup(bjId, seed, bjId + "_", files)));
        files.put(bjId + "_mob_info.json", obj("result", 1, "data", data).toString().getBytes(StandardCharsets.UTF_8));
        return zip(files);
    }

    private JsonObject signatureEmoticons(String bjId) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement e : signatureSeed(bjId)) data.add(obj("title", str(e, "word"), "black_keyword", ""));
        return obj("result", 1, "version", 1, "data", data);
    }

    private static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    // ---- media ----

    private boolean vodMedia(Call call, String titleNo, int file, String name) throws IOException {
        JsonObject vod = store.vods.get(titleNo);
        if (vod == null || file < 1 || file > num(vod, "files")) return false;
        boolean hls = str(vod, "media").equals("hls");
        if (name.equals("index.m3u8") && hls) {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int i = 0; i < Api.FILE_SECONDS / SEGMENT_SECONDS; i++) {
                m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(i).append(".ts\n");
            }
            return call.bytes("application/vnd.apple.mpegurl", m3u8.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        if (name.endsWith(".ts") && hls || name.equals("clip.mp4") && !hls) return mediaFile(call, name);
        return false;
    }

    /**
     * A live stream as a sliding window of three segments, computed from the time since the
     * broadcast began; the two media segments take turns, with a discontinuity at each turn.
     */
    private boolean liveMedia(Call call, String broadNo, String segment) throws IOException {
        JsonObject live = store.lives.get(broadNo);
        if (live == null) return false;
        if (segment != null) return mediaFile(call, "seg" + Long.parseLong(segment) % 2 + ".ts");
        long newest = (System.currentTimeMillis() - store.broadStartMillis(live)) / (SEGMENT_SECONDS * 1000L);
        long first = Math.max(0, newest - 2);
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n#EXT-X-DISCONTINUITY-SEQUENCE:" + first / 2 + "\n");
        for (long i = first; i <= newest; i++) {
            if (i > first && i % 2 == 0) m3u8.append("#EXT-X-DISCONTINUITY\n");
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\ns").append(i).append(".ts\n");
        }
        return call.bytes("application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A media file, whole or the byte range the player asks for. */
    private boolean mediaFile(Call call, String name) throws IOException {
        Path file = media.resolve(name);
        if (!Files.isRegularFile(file)) return false;
        byte[] data = Files.readAllBytes(file);
        String type = name.endsWith(".mp4") ? "video/mp4" : "video/mp2t";
        call.exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = call.exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m == null || !m.matches()) return call.bytes(type, data);
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(m.group(2)));
        if (from > to) {
            call.exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            call.send(416, type, new byte[0]);
            return true;
        }
        call.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        call.send(206, type, java.util.Arrays.copyOfRange(data, from, to + 1));
        return true;
    }

    /**
     * The chat replay of one file of a VOD, for the hour of the file that startTime (seconds) falls
     * in: &lt;root&gt; with one &lt;chat&gt; per line (flags, colour, nick, id, message, 0, time).
     */
    private boolean chatXml(Call call) throws IOException {
        JsonObject vod = store.vods.get(call.param("nTitleNo"));
        int file = call.intParam("nFileOrder", 1);
        if (vod == null || file < 1 || file > num(vod, "files")) return false;
        int hour = call.intParam("startTime", 0) / 3600 * 3600;
        double fileStart = (file - 1) * Api.FILE_SECONDS;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n");
        for (JsonElement line : vod.getAsJsonArray("chat")) {
            JsonArray l = line.getAsJsonArray();
            double t = l.get(0).getAsDouble() - fileStart;
            if (t < hour || t >= hour + 3600 || t >= Api.FILE_SECONDS) continue;
            xml.append("<chat><u>").append(l.get(3).getAsInt()).append("</u><c>0</c><n>").append(escape(l.get(1).getAsString()))
                    .append("</n><i>").append(escape(l.get(1).getAsString())).append("</i><m>").append(escape(l.get(2).getAsString()))
                    .append("</m><f>0</f><t>").append(t).append("</t></chat>\n");
        }
        return call.bytes("text/xml; charset=utf-8", xml.append("</root>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
