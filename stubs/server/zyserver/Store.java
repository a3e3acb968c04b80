// Replacement server for the app's backend (which can't be had here): all state, in memory,
// seeded from the one data file stubs/server/seed.json.
package zyserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The seed (property zybox.seed, default stubs/server/seed.json) plus users, sessions and codes. */
public final class Store {
    /** http://127.0.0.1:<port>/ ; "{base}" in the seed is replaced by it. */
    public final String base;
    public final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> cloudTokens = new HashMap<>();
    private final Map<String, String> bbsTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 20001;

    /** One account. {@link #data} is its seed object (balances, bbs profile, played games ...), mutable. */
    public static final class User {
        public final JsonObject data;
        public final Set<Integer> readMessages = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** Days signed in (daily sign-in); seeded from signin.history as "days ago". */
        public final java.util.NavigableSet<java.time.LocalDate> signDates = new java.util.concurrent.ConcurrentSkipListSet<>();
        /** Set by the login that created this account (mobile login of an unknown number). */
        public boolean justRegistered;
        public String lastToken;

        User(JsonObject data) {
            this.data = data;
        }

        public String username() {
            return J.s(data, "username", "");
        }

        public String uid() {
            return J.s(data, "uid", "");
        }

        public String ucid() {
            return J.s(data, "ucid", "");
        }

        public String mobile() {
            return J.s(data, "mobile", "");
        }

        public String nickname() {
            return J.s(data, "nickname", "");
        }

        public JsonObject bbs() {
            if (!data.has("bbs")) {
                data.add("bbs", new JsonObject());
            }
            return data.getAsJsonObject("bbs");
        }

        public List<Integer> ints(String key) {
            List<Integer> out = new ArrayList<>();
            for (JsonElement e : J.arr(data, key)) {
                out.add(e.getAsInt());
            }
            return out;
        }
    }

    /** The day the daily sign-in counts as today; a test may pin it (null: this machine's date). */
    public volatile java.time.LocalDate signToday;

    public java.time.LocalDate today() {
        java.time.LocalDate pinned = signToday;
        return pinned != null ? pinned : java.time.LocalDate.now();
    }

    /** Pins the sign-in day (null: this machine's date); signed days move with it, as the seed counts them back from today. */
    public void pinToday(java.time.LocalDate day) {
        long shift = java.time.temporal.ChronoUnit.DAYS.between(today(), day != null ? day : java.time.LocalDate.now());
        for (User u : users.values()) {
            java.util.List<java.time.LocalDate> moved = new java.util.ArrayList<>();
            for (java.time.LocalDate d : u.signDates) moved.add(d.plusDays(shift));
            u.signDates.clear();
            u.signDates.addAll(moved);
        }
        signToday = day;
    }

    private Store(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
        for (JsonElement e : J.arr(seed, "users")) {
            User u = new User(e.getAsJsonObject());
            users.put(u.username(), u);
            for (JsonElement ago : J.arr(J.obj(J.obj(seed, "signin"), "history"), u.username())) {
                u.signDates.add(java.time.LocalDate.now().minusDays(ago.getAsInt()));
            }
            nextUid = Math.max(nextUid, Integer.parseInt(u.uid()) + 1);
        }
    }

    static Store load(int port) {
        File file = new File(System.getProperty("zybox.seed", "stubs/server/seed.json"));
        String text;
        try {
            text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + file.getAbsolutePath()
                    + " (set -Dzybox.seed=<path to seed.json>): " + e, e);
        }
        String base = "http://127.0.0.1:" + port + "/";
        return new Store(base, JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject());
    }

    // ---- seed access ---------------------------------------------------------------------------

    public JsonObject seedObj(String key) {
        return J.obj(seed, key);
    }

    public JsonArray seedArr(String key) {
        return J.arr(seed, key);
    }

    /** The seed game (raw) with this package_id, or null. */
    public synchronized JsonObject game(int packageId) {
        for (JsonElement e : seedArr("games")) {
            if (J.i(e.getAsJsonObject(), "package_id", -1) == packageId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Seed games for these package ids, in order, skipping unknown ids. */
    public List<JsonObject> games(List<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject g = game(id);
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    public static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsInt());
        }
        return out;
    }

    /** Seed cloud-phone machines (cloud.machines) owned by this user. */
    public List<JsonObject> cloudMachines(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(seedObj("cloud"), "machines")) {
            if (J.s(e.getAsJsonObject(), "owner", "").equals(u.username())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- users and sessions --------------------------------------------------------------------

    public synchronized User user(String username) {
        return users.get(username);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        String name = tokens.get(token);
        return name == null ? null : users.get(name);
    }

    public synchronized User userByCloudToken(String token) {
        String name = cloudTokens.get(token);
        return name == null ? null : users.get(name);
    }

    public synchronized User userByBbsToken(String token) {
        String name = bbsTokens.get(token);
        return name == null ? null : users.get(name);
    }

    public synchronized User userByBbsId(String bbsUserId) {
        for (User u : users.values()) {
            if (J.s(u.bbs(), "userId", "").equals(bbsUserId)) {
                return u;
            }
        }
        return null;
    }

    /** A new session token for this user (older tokens stay valid, like other devices). */
    public synchronized String issueToken(User u) {
        String t = randomHex(16);
        tokens.put(t, u.username());
        u.lastToken = t;
        return t;
    }

    public synchronized String tokenOf(String username) {
        User u = users.get(username);
        return u == null ? null : u.lastToken;
    }

    public synchronized void expireToken(String token) {
        tokens.remove(token);
    }

    /** Ends every session (box, BBS, cloud) of this user and forgets the account (account deletion). */
    public synchronized void removeUser(User u) {
        tokens.values().removeIf(u.username()::equals);
        bbsTokens.values().removeIf(u.username()::equals);
        cloudTokens.values().removeIf(u.username()::equals);
        users.remove(u.username());
    }

    public synchronized String issueBbsToken(User u) {
        String t = randomHex(20);
        bbsTokens.put(t, u.username());
        return t;
    }

    public synchronized String issueCloudToken(User u) {
        String t = "yp" + randomHex(14);
        cloudTokens.put(t, u.username());
        return t;
    }

    /** Registers a new account for a mobile number (SMS login of an unknown number). */
    public synchronized User register(String mobile) {
        int uid = nextUid++;
        JsonObject d = J.o("uid", String.valueOf(uid), "ucid", String.valueOf(uid + 190000),
                "username", "zy" + mobile, "password", "", "mobile", mobile,
                "nickname", "玩家" + mobile.substring(mobile.length() - 4),
                "avatar", base + "box/static/img/avatar_" + uid + ".png",
                "is_real", false, "is_adult", false, "real_name", "", "reg_type", 2,
                "played", J.a(), "subscribed", J.a(), "cloud_machines", 0,
                "bbs", J.o("userId", String.valueOf(uid - 10000 + 500), "signature", "", "gender", 0,
                        "groupName", "新手上路", "province", "", "city", ""));
        User u = new User(d);
        u.justRegistered = true;
        users.put(u.username(), u);
        seed.getAsJsonArray("users").add(d);
        return u;
    }

    // ---- SMS codes -----------------------------------------------------------------------------

    public synchronized String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True and the code is used up when it matches the last code sent to this mobile. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        String expected = smsCodes.get(mobile);
        if (expected != null && expected.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public String img(String name) {
        return base + "box/static/img/" + name + ".png";
    }
}
