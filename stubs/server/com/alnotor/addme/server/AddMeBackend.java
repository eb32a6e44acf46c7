/*
 * Stands in for the app's server (the AddMe API that AddMeService calls at api_url, and
 * android_version_apps.php at info_url), which is replaced on this machine. Written from the app's
 * own calls. It keeps accounts, tokens, likes, visits, unlocks, coins, featured time and premium in
 * memory, starting from seed.json beside this file. It answers over HTTP on 127.0.0.1 at the port
 * it is given, which its starters read from the app's setting (api_url in res/values/config.xml).
 * Store purchases (addCoins, buyPremium) are always refused: no store here can vouch for a receipt.
 */
package com.alnotor.addme.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddMeBackend {
    static final int START_COINS = 20;
    static final int DAILY_BONUS = 20;
    static final int UNLOCK_PRICE = 10;
    static final int FEATURE_PRICE = 125;
    static final int PAGE = 36;

    /** One account; its JSON names are UserProfile's. Transient fields are kept here only. */
    static class Member {
        int id;
        String email, password, name, sex, country, caption, photo, thumbnail, kik, snapchat, instagram, tags;
        int age;
        double lat, lng;
        String sexPref = "guy_n_girl";
        int minAgePref = 18, maxAgePref = 99, distancePref = 100000, onlineTimePref;
        boolean hasKikPref = true, hasSnapchatPref = true, hasInstagramPref = true, hasAvatarPref = true;
        String countryPref = "Global";
        boolean acceptPushnotification = true, isActived = true, inReview;
        int coins = START_COINS;
        Date purchasedAt, premiumExpDate;
        boolean isPremiumExpired = true;
        transient List<Integer> meLike = new ArrayList<>(), likeMe = new ArrayList<>(), viewMe = new ArrayList<>();
        transient List<Integer> unlockedBy = new ArrayList<>(), hidden = new ArrayList<>();
        transient String deviceToken, bonusDay;
    }

    /** A request turned down with an HTTP status (401 not logged in, 404 no such profile). */
    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .disableHtmlEscaping()
            .create();
    private final int port;
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonObject appInfo;
    private int nextId;
    private HttpServer server;

    public AddMeBackend(int port) {
        this.port = port;
        JsonObject seed = gson.fromJson(new InputStreamReader(
                AddMeBackend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        appInfo = seed.getAsJsonObject("app_info");
        for (Member m : gson.fromJson(seed.get("members"), Member[].class)) {
            if (m.photo != null) {
                m.photo = m.thumbnail = photoUrl(m.photo);
            }
            members.put(m.id, m);
            nextId = Math.max(nextId, m.id + 1);
        }
        for (int[] like : gson.fromJson(seed.get("likes"), int[][].class)) {
            members.get(like[0]).meLike.add(like[1]);
            members.get(like[1]).likeMe.add(like[0]);
        }
        for (int[] view : gson.fromJson(seed.get("views"), int[][].class)) {
            members.get(view[1]).viewMe.add(view[0]);
        }
    }

    /** Starts the backend at the port of the app's api_url, read from the app's config.xml. */
    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "src/main/res/values/config.xml";
        String config = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        Matcher url = Pattern.compile("name=\"api_url\"[^>]*>([^<]+)<").matcher(config);
        if (!url.find()) {
            throw new IllegalStateException("No api_url in " + file);
        }
        new AddMeBackend(portOf(url.group(1))).start();
        System.out.println("AddMe backend replacement serving " + url.group(1));
    }

    /** The port of a URL such as the app's api_url, "http://127.0.0.1:8089/api/" giving 8089. */
    public static int portOf(String url) {
        return URI.create(url).getPort();
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests: the account of that e-mail as the server holds it (UserProfile's JSON), or null. */
    public synchronized JsonObject account(String email) {
        Member m = byEmail(email);
        return m == null ? null : gson.toJsonTree(m).getAsJsonObject();
    }

    /** For tests: sets the coins of the account of that e-mail. */
    public synchronized void setCoins(String email, int coins) {
        Member m = byEmail(email);
        if (m != null) {
            m.coins = coins;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/photos/")) {
                byte[] photo = photo(path.substring("/photos/".length()));
                if (photo != null) {
                    send(ex, 200, photo[0] == (byte) 0x89 ? "image/png" : "image/jpeg", photo);
                    return;
                }
            } else if (path.equals("/android_version_apps.php")) {
                send(ex, 200, appInfo);
                return;
            } else if (path.startsWith("/api/")) {
                Map<String, String> params = new HashMap<>();
                readForm(ex.getRequestURI().getRawQuery(), params);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] upload = null;
                if (type != null && type.startsWith("multipart/form-data")) {
                    upload = readMultipart(type, body, params);
                } else {
                    readForm(new String(body, StandardCharsets.ISO_8859_1), params);
                }
                send(ex, 200, answer(path.substring("/api/".length()), params, token(ex, params), upload));
                return;
            }
            throw new Refused(404, "Nothing is served at " + path);
        } catch (Refused e) {
            send(ex, e.status, result(false, e.getMessage()));
        } catch (NumberFormatException e) {
            send(ex, 400, result(false, "Not a number: " + e.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 500, result(false, "Server error: " + e));
        }
    }

    /** The caller's token: the bearer header, else the "token" param (which the app sends as "Bearer ..."). */
    private static String token(HttpExchange ex, Map<String, String> params) {
        String value = ex.getRequestHeaders().getFirst("Authorization");
        if (value == null || value.trim().equals("Bearer") || value.trim().isEmpty()) {
            value = params.get("token");
        }
        return value == null ? null : value.replaceFirst("^Bearer ", "").trim();
    }

    private JsonObject answer(String call, Map<String, String> p, String token, byte[] upload) {
        Integer callerId = token == null ? null : tokens.get(token);
        Member caller = callerId == null ? null : members.get(callerId);
        switch (call) {
            case "checkEmail":
                return byEmail(p.get("email")) == null
                        ? result(true, "This e-mail is free") : result(false, "This e-mail is already taken");
            case "register":
                return register(p, upload);
            case "login":
                return login(p);
            case "resetPassword":
                return resetPassword(p);
            case "users/recent":
                return list(p, caller, Comparator.comparingInt((Member m) -> -m.id));
            case "users/popular":
                return list(p, caller, Comparator.comparingInt((Member m) -> -m.likeMe.size())
                        .thenComparingInt(m -> -m.id));
            case "users/userById":
                Member shown = other(p);
                return profile(shown == caller, shown, token, true, "Profile");
            case "users/addCoins":
            case "users/buyPremium":
                // No store here can vouch for a receipt, so no purchase is ever taken as paid.
                return profile(true, caller, token, false,
                        "This purchase can't be checked with the store, so nothing was added");
        }
        if (caller == null) {
            throw new Refused(401, "Please log in first");
        }
        Member me = caller;
        switch (call) {
            case "users/me":
                String today = LocalDate.now().toString();
                if (!today.equals(me.bonusDay)) {
                    me.bonusDay = today;
                    me.coins += DAILY_BONUS;
                }
                return mine(me, token, true, "Your profile");
            case "users/updateProfile":
                Member owner = byEmail(p.get("email"));
                if (owner != null && owner != me) {
                    return mine(me, token, false, "This e-mail is already taken");
                }
                apply(me, p);
                savePhoto(me, upload);
                return mine(me, token, true, "Your profile is saved");
            case "users/updateToken":
                me.deviceToken = p.get("device_token");
                return mine(me, token, true, "Device token saved");
            case "users/removeMe":
                remove(me);
                return result(true, "Your account is deleted");
            case "users/usersLikedMe":
                return listOf(me.likeMe, me, p);
            case "users/usersMeLiked":
                return listOf(me.meLike, me, p);
            case "users/usersViewedMe":
                return listOf(me.viewMe, me, p);
            case "users/like":
                Member liked = other(p);
                if (liked == me) {
                    return mine(me, token, false, "You can't like your own profile");
                }
                boolean likes = !me.meLike.contains(liked.id);
                toggle(me.meLike, liked.id, likes);
                toggle(liked.likeMe, me.id, likes);
                return mine(me, token, true, likes ? "Liked" : "Like taken back");
            case "users/isLiked":
                JsonObject isLiked = result(true, "");
                isLiked.addProperty("data", me.meLike.contains(other(p).id) ? 1 : 0);
                return isLiked;
            case "users/view":
                Member viewed = other(p);
                if (viewed != me) {
                    toggle(viewed.viewMe, me.id, true);
                }
                return result(true, "Visit recorded");
            case "users/report":
            case "users/fake":
            case "users/block":
                toggle(me.hidden, other(p).id, true);
                return result(true, "Thanks, you won't see this profile again");
            case "users/unlockUser":
                Member locked = other(p);
                if (locked.unlockedBy.contains(me.id)) {
                    return mine(me, token, true, "Already unlocked");
                } else if (me.coins < UNLOCK_PRICE) {
                    return mine(me, token, false, "Unlocking takes " + UNLOCK_PRICE + " coins; you have " + me.coins);
                }
                me.coins -= UNLOCK_PRICE;
                locked.unlockedBy.add(me.id);
                return mine(me, token, true, "Unlocked");
            case "users/buyGlobal":
                if (me.coins < FEATURE_PRICE) {
                    return mine(me, token, false, "Featuring takes " + FEATURE_PRICE + " coins; you have " + me.coins);
                }
                me.coins -= FEATURE_PRICE;
                me.purchasedAt = new Date();
                return mine(me, token, true, "You are featured");
            case "users/addFreeCoins":
                int coins = Integer.parseInt(p.get("coins"));
                if (coins <= 0) {
                    return mine(me, token, false, "Nothing to add");
                }
                me.coins += coins;
                return mine(me, token, true, coins + " coins added");
            case "users/cancelPremium":
                me.isPremiumExpired = true;
                return mine(me, token, true, "Premium ended");
        }
        throw new Refused(404, "No call " + call);
    }

    private JsonObject register(Map<String, String> p, byte[] upload) {
        String email = p.get("email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return result(false, "Please enter a valid e-mail");
        } else if (byEmail(email) != null) {
            return result(false, "This e-mail is already taken");
        } else if (weak(p.get("password"))) {
            return result(false, "The password needs at least 6 characters");
        }
        Member m = new Member();
        m.id = nextId++;
        m.bonusDay = LocalDate.now().toString();
        apply(m, p);
        savePhoto(m, upload);
        members.put(m.id, m);
        return auth(m, "Welcome");
    }

    private JsonObject login(Map<String, String> p) {
        Member m = byEmail(p.get("email"));
        if (m == null || m.password == null || !m.password.equals(p.get("password"))) {
            return result(false, "Wrong e-mail or password");
        }
        if (p.containsKey("device_token")) {
            m.deviceToken = p.get("device_token");
        }
        return auth(m, "Welcome back");
    }

    private JsonObject resetPassword(Map<String, String> p) {
        Member m = byEmail(p.get("email"));
        if (m == null) {
            return result(false, "No account uses this e-mail");
        } else if (weak(p.get("password"))) {
            return result(false, "The password needs at least 6 characters");
        }
        m.password = p.get("password");
        m.deviceToken = p.get("device_token");
        return auth(m, "Your password is changed");
    }

    /** Sets the fields the app sends (register, updateProfile, a guest's filter), by UserProfile's JSON names. */
    private static void apply(Member m, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue().trim();
            switch (e.getKey()) {
                case "email": m.email = v; break;
                case "password": m.password = v; break;
                case "name": m.name = v; break;
                case "sex": m.sex = v; break;
                case "age": m.age = Integer.parseInt(v); break;
                case "country": m.country = v; break;
                case "caption": m.caption = v; break;
                case "tags": m.tags = v; break;
                case "kik": m.kik = v; break;
                case "snapchat": m.snapchat = v; break;
                case "instagram": m.instagram = v; break;
                case "lat": m.lat = Double.parseDouble(v); break;
                case "lng": m.lng = Double.parseDouble(v); break;
                case "sex_pref": m.sexPref = v; break;
                case "min_age_pref": m.minAgePref = Integer.parseInt(v); break;
                case "max_age_pref": m.maxAgePref = Integer.parseInt(v); break;
                case "distance_pref": m.distancePref = Integer.parseInt(v); break;
                case "online_time_pref": m.onlineTimePref = Integer.parseInt(v); break;
                case "has_kik_pref": m.hasKikPref = flag(v); break;
                case "has_snapchat_pref": m.hasSnapchatPref = flag(v); break;
                case "has_instagram_pref": m.hasInstagramPref = flag(v); break;
                case "has_avatar_pref": m.hasAvatarPref = flag(v); break;
                case "country_pref": m.countryPref = v; break;
                case "accept_pushnotification": m.acceptPushnotification = flag(v); break;
                case "device_token": m.deviceToken = v; break;
                default: break;
            }
        }
    }

    /**
     * Recent or popular profiles that fit the filter: a member's stored prefs, or for a guest the
     * prefs the app sends. Networks: a profile shows when it has any of the ones asked for.
     * in_review=1 lists only profiles with a photo. The caller and whom the caller hid never show.
     */
    private JsonObject list(Map<String, String> p, Member me, Comparator<Member> order) {
        Member filter = me;
        if (me == null) {
            filter = new Member();
            apply(filter, p);
        }
        String tag = p.get("tags");
        boolean inReview = "1".equals(p.get("in_review"));
        List<Member> found = new ArrayList<>();
        for (Member m : members.values()) {
            if (m != me && (me == null || !me.hidden.contains(m.id)) && fits(m, filter, tag, inReview)) {
                found.add(m);
            }
        }
        found.sort(order);
        return page(found, p);
    }

    private static boolean fits(Member m, Member f, String tag, boolean inReview) {
        if (!"guy_n_girl".equals(f.sexPref) && !f.sexPref.equals(m.sex)) {
            return false;
        } else if (f.minAgePref > 0 && m.age < f.minAgePref || f.maxAgePref > 0 && m.age > f.maxAgePref) {
            return false;
        } else if ((f.hasKikPref || f.hasSnapchatPref || f.hasInstagramPref) && !(f.hasKikPref && has(m.kik)
                || f.hasSnapchatPref && has(m.snapchat) || f.hasInstagramPref && has(m.instagram))) {
            return false;
        } else if ((f.hasAvatarPref || inReview) && !has(m.photo)) {
            return false;
        } else if (has(f.countryPref) && !Arrays.asList("All", "Global").contains(f.countryPref)
                && !f.countryPref.equalsIgnoreCase(m.country)) {
            return false;
        }
        // A tag matches with or without the '#' that the app's tag editor and suggestions put before it.
        return !has(tag) || has(m.tags) && Arrays.asList(m.tags.toLowerCase().replace("#", "").split("\\s*,\\s*"))
                .contains(tag.trim().toLowerCase().replace("#", ""));
    }

    /** The profiles whose ids are in one of my lists, latest first. */
    private JsonObject listOf(List<Integer> ids, Member me, Map<String, String> p) {
        List<Member> found = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            Member m = members.get(ids.get(i));
            if (m != null && !me.hidden.contains(m.id)) {
                found.add(m);
            }
        }
        return page(found, p);
    }

    private JsonObject page(List<Member> found, Map<String, String> p) {
        int skip = p.containsKey("skip") ? Integer.parseInt(p.get("skip")) : 0;
        int take = p.containsKey("take") ? Integer.parseInt(p.get("take")) : PAGE;
        JsonArray data = new JsonArray();
        for (int i = Math.max(skip, 0); i < found.size() && i < skip + take; i++) {
            data.add(toJson(found.get(i), false));
        }
        JsonObject answer = result(true, "");
        answer.add("data", data);
        return answer;
    }

    private void remove(Member me) {
        members.remove(me.id);
        tokens.values().removeIf(id -> id == me.id);
        for (Member m : members.values()) {
            for (List<Integer> ids : Arrays.asList(m.meLike, m.likeMe, m.viewMe, m.unlockedBy, m.hidden)) {
                ids.remove(Integer.valueOf(me.id));
            }
        }
    }

    private Member other(Map<String, String> p) {
        Member m = members.get(Integer.parseInt(p.getOrDefault("id", "0")));
        if (m == null) {
            throw new Refused(404, "No such profile");
        }
        return m;
    }

    private Member byEmail(String email) {
        for (Member m : members.values()) {
            if (email != null && email.trim().equalsIgnoreCase(m.email)) {
                return m;
            }
        }
        return null;
    }

    private void savePhoto(Member m, byte[] upload) {
        if (upload != null && upload.length > 0) {
            String name = "member" + m.id + "_" + (uploads.size() + 1);
            uploads.put(name, upload);
            m.photo = m.thumbnail = photoUrl(name);
        }
    }

    private String photoUrl(String name) {
        return "http://127.0.0.1:" + port + "/photos/" + name;
    }

    private byte[] photo(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        InputStream seeded = name.contains("/") ? null : AddMeBackend.class.getResourceAsStream("photos/" + name);
        return seeded == null ? null : seeded.readAllBytes();
    }

    /** A profile as UserProfile reads it: no password ever, e-mail only to its owner, id lists as "_3_7". */
    private JsonObject toJson(Member m, boolean mine) {
        JsonObject o = gson.toJsonTree(m).getAsJsonObject();
        o.remove("password");
        if (!mine) {
            o.remove("email");
        }
        o.addProperty("amount_like", m.likeMe.size());
        o.addProperty("me_like_ids", ids(m.meLike));
        o.addProperty("like_me_ids", ids(m.likeMe));
        o.addProperty("view_me_ids", ids(m.viewMe));
        o.addProperty("unlock_ids", ids(m.unlockedBy));
        return o;
    }

    private static String ids(List<Integer> ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append('_').append(id);
        }
        return text.toString();
    }

    private static void toggle(List<Integer> ids, int id, boolean in) {
        ids.remove(Integer.valueOf(id));
        if (in) {
            ids.add(id);
        }
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject auth(Member m, String message) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, m.id);
        JsonObject o = result(true, message);
        o.addProperty("token", token);
        return o;
    }

    private JsonObject mine(Member me, String token, boolean success, String message) {
        return profile(true, me, token, success, message);
    }

    /** An ApiResponse: the profile as data and the caller's own token back as access_token. */
    private JsonObject profile(boolean mine, Member shown, String token, boolean success, String message) {
        JsonObject o = result(success, message);
        if (shown != null) {
            o.add("data", toJson(shown, mine));
        }
        if (token != null && tokens.containsKey(token)) {
            o.addProperty("access_token", token);
        }
        return o;
    }

    private static boolean weak(String password) {
        return password == null || password.trim().length() < 6;
    }

    private static boolean has(String text) {
        return text != null && !text.trim().isEmpty();
    }

    private static boolean flag(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    /** Reads "a=1&b=2" into params; a later value of the same name wins. */
    private static void readForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
    }

    /** Reads the text parts into params and returns the bytes of the file part, if any. */
    private static byte[] readMultipart(String type, byte[] body, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            // The part's content ends with the line break before the next boundary.
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                file = value;
            } else {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
