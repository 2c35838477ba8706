// Part of the stand-in event backend (see Backend): what it keeps in memory (accounts, sessions,
// posts, votes, chats, meetings, cards, notes, notifications...), the events' data file
// (event.json beside this class: the main event and a small second one), and the helpers that
// shape people and replies into the JSON the app's models read.
package com.torritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

abstract class Store {

    /** One request: its body fields (JSON, multipart or form), its files, and the signed-in user. */
    public static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonObject user;

        String s(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return fields.containsKey(key);
        }

        String uid() {
            return user == null ? "" : str(user, "_id");
        }
    }

    public static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final StandInServer server;
    /** The events' documents, the main one first; doc and event are those of the request being answered. */
    final JsonObject[] events;
    JsonObject doc;
    JsonObject event;
    final Random random = new Random();
    long nextId = 5001;

    /* accounts */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> outbox = new LinkedHashMap<>();

    /* things attendees make */
    final Map<String, JsonObject> feeds = new LinkedHashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, Map<String, Set<String>>> votes = new HashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Set<String> bookmarks = new LinkedHashSet<>();
    final Map<String, String> reminders = new HashMap<>();
    final Map<String, String> notes = new LinkedHashMap<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final Set<String> blocks = new HashSet<>();
    final Map<String, JsonObject> meetings = new LinkedHashMap<>();
    final Map<String, JsonObject> closedSlots = new LinkedHashMap<>();
    final Map<String, JsonObject> cards = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> notifications = new HashMap<>();
    final Map<String, JsonObject> settings = new HashMap<>();
    final Set<String> profileViews = new LinkedHashSet<>();

    static class Chat {
        final String id;
        final String a;
        final String b;
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, Long> clearedAt = new HashMap<>();
        final Map<String, Long> readAt = new HashMap<>();

        Chat(String id, String a, String b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }

        String other(String uid) {
            return uid.equals(a) ? b : a;
        }

        List<JsonObject> visible(String uid) {
            long from = clearedAt.containsKey(uid) ? clearedAt.get(uid) : 0;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages) {
                if (Long.parseLong(str(m, "localCreatedAt")) > from) {
                    out.add(m);
                }
            }
            return out;
        }
    }

    Store(StandInServer server) {
        this.server = server;
        this.doc = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("event.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        this.event = doc.getAsJsonObject("event");
        // The second event has its own event, configuration and the content it names (none of the
        // main event's); the organiser's filter lists are shared.
        JsonObject second = doc.deepCopy();
        for (String key : new String[]{"speakers", "agenda", "sponsors", "exhibitors", "faqs", "contacts", "gallery_groups", "gallery"}) {
            second.add(key, new JsonArray());
        }
        second.add("static_sections", new JsonObject());
        second.add("custom_sections", new JsonObject());
        for (Map.Entry<String, JsonElement> e : doc.getAsJsonObject("second_event").entrySet()) {
            second.add(e.getKey(), e.getValue());
        }
        this.events = new JsonObject[]{doc, second};
        for (JsonElement e : doc.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            passwords.put(str(u, "_id"), str(u, "password"));
            u.remove("password");
            u.addProperty("joinedAt", "" + (System.currentTimeMillis() - 86400000L));
            users.put(str(u, "_id"), u);
        }
        for (JsonElement e : doc.getAsJsonArray("feeds")) {
            // Seed posts are dated relative to the start ("minutesAgo"); a seed poll opens then.
            JsonObject f = e.getAsJsonObject().deepCopy();
            long created = System.currentTimeMillis() - 60000L * f.remove("minutesAgo").getAsLong();
            f.addProperty("localCreatedAt", "" + created);
            if (f.has("options")) {
                f.addProperty("pollStartMilli", "" + created);
                f.add("options", pollOptions(str(f, "_id"), f.remove("options").getAsJsonArray()));
            }
            feeds.put(str(f, "_id"), f);
        }
    }

    /* ---------------- people ---------------- */

    /** Other attendees ranked by interests, industry and organisation shared with whom. */
    List<JsonObject> recommended(JsonObject viewer, JsonObject whom, String input) {
        if (whom == null) {
            whom = viewer;
        }
        final JsonObject base = whom;
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject u : usersAsList()) {
            if (u != base && u != viewer && score(base, u) > 0) {
                others.add(u);
            }
        }
        others.sort(Comparator.comparing((JsonObject u) -> score(base, u)).reversed());
        return people(viewer, others, input);
    }

    static int score(JsonObject a, JsonObject b) {
        int s = 0;
        for (JsonElement i : a.getAsJsonArray("intrests")) {
            s += b.getAsJsonArray("intrests").contains(i) ? 2 : 0;
        }
        s += !str(a, "industry").isEmpty() && str(a, "industry").equals(str(b, "industry")) ? 1 : 0;
        s += !str(a, "organisationName").isEmpty() && str(a, "organisationName").equals(str(b, "organisationName")) ? 1 : 0;
        return s;
    }

    /** Everyone uid has chatted, met (approved) or exchanged business cards with. */
    Set<String> contacts(String uid) {
        Set<String> out = new HashSet<>();
        for (Chat c : chats.values()) {
            if (c.a.equals(uid) || c.b.equals(uid)) {
                out.add(c.other(uid));
            }
        }
        for (JsonObject m : meetings.values()) {
            if ("APPROVED".equals(str(m, "meetingStatus")) && (str(m, "from").equals(uid) || str(m, "to").equals(uid))) {
                out.add(str(m, "from").equals(uid) ? str(m, "to") : str(m, "from"));
            }
        }
        for (JsonObject c : cards.values()) {
            if ("ACCEPTED".equals(str(c, "status")) && (str(c, "from").equals(uid) || str(c, "to").equals(uid))) {
                out.add(str(c, "from").equals(uid) ? str(c, "to") : str(c, "from"));
            }
        }
        return out;
    }

    int activity(String uid) {
        int points = 10 * feedsBy(uid).size();
        for (JsonObject c : comments.values()) {
            points += str(c, "userId").equals(uid) ? 5 : 0;
        }
        for (Set<String> l : likes.values()) {
            points += l.contains(uid) ? 2 : 0;
        }
        for (Map<String, Set<String>> v : votes.values()) {
            points += v.containsKey(uid) ? 1 : 0;
        }
        return points;
    }

    /** A user as the people lists show one, under every key the models read a person by. */
    JsonObject person(JsonObject u, JsonObject viewer) {
        String id = str(u, "_id");
        JsonObject p = o("_id", id, "id", id, "userId", id, "firstName", str(u, "firstName"), "lastName", str(u, "lastName"),
                "userName", name(u), "designation", str(u, "designation"), "organisationName", str(u, "organisationName"),
                "organisation_name", str(u, "organisationName"),
                "isFav", viewer != null && bookmarks.contains(str(viewer, "_id") + "|ATTENDEE|" + id) ? "YES" : "NO",
                "activity_level", "" + activity(id));
        p.add("profilePictures", u.get("profilePictures").deepCopy());
        String vid = viewer == null ? "" : str(viewer, "_id");
        if (vid.equals(id) || cardAccepted(vid, id)) {
            p.addProperty("email", str(u, "email"));
            p.addProperty("phone", str(u, "phone"));
            p.addProperty("phoneCode", str(u, "phoneCode"));
        }
        return p;
    }

    List<JsonObject> people(JsonObject viewer, List<JsonObject> list, String input) {
        List<JsonObject> out = new ArrayList<>();
        String q = input.toLowerCase(Locale.US);
        for (JsonObject u : list) {
            if ((name(u) + " " + str(u, "designation") + " " + str(u, "organisationName")).toLowerCase(Locale.US).contains(q)) {
                out.add(person(u, viewer));
            }
        }
        return out;
    }

    List<JsonObject> usersAsList() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (!u.has("deactivated")) {
                out.add(u);
            }
        }
        return out;
    }

    List<JsonObject> otherUsers(String uid) {
        List<JsonObject> out = usersAsList();
        out.removeIf(u -> str(u, "_id").equals(uid));
        return out;
    }

    List<JsonObject> usersById(Iterable<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            if (user(id) != null) {
                out.add(user(id));
            }
        }
        return out;
    }

    JsonObject user(String id) {
        JsonObject u = users.get(id);
        return u == null || u.has("deactivated") ? null : u;
    }

    static String name(JsonObject u) {
        return (str(u, "firstName") + " " + str(u, "lastName")).trim();
    }

    static JsonArray pollOptions(String feedId, JsonArray titles) {
        JsonArray out = new JsonArray();
        int n = 1;
        for (JsonElement t : titles) {
            out.add(o("_id", feedId + "-" + n++, "title", t.getAsString(), "category", "", "feedId", feedId));
        }
        return out;
    }

    List<JsonObject> comments(String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (str(c, "feedId").equals(target)) {
                out.add(c);
            }
        }
        return out;
    }

    Set<String> likes(String feedId) {
        return likes.computeIfAbsent(feedId, k -> new LinkedHashSet<>());
    }

    List<JsonObject> feedsBy(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feeds.values()) {
            if (str(f, "userId").equals(uid)) {
                out.add(f);
            }
        }
        return out;
    }

    boolean cardAccepted(String a, String b) {
        for (JsonObject c : cards.values()) {
            if ("ACCEPTED".equals(str(c, "status"))
                    && (str(c, "from").equals(a) && str(c, "to").equals(b) || str(c, "from").equals(b) && str(c, "to").equals(a))) {
                return true;
            }
        }
        return false;
    }

    /* ---------------- notifications ---------------- */

    void notify(String to, JsonObject from, String type, String text, JsonObject feed) {
        notify(to, from, type, text, feed, null);
    }

    void notify(String to, JsonObject from, String type, String text, JsonObject feed, JsonObject meeting) {
        // A post's notification carries the post's id, which the app opens it by; one the app opens
        // as a profile (PROFILE_VIEW, MUTUAL) carries that person's user id.
        String id = feed != null ? str(feed, "_id") : "PROFILE_VIEW".equals(type) || "MUTUAL".equals(type) ? str(from, "_id") : id();
        JsonObject n = o("id", id, "type", type, "mobileText", text, "localCreatedAt", now(),
                "displayPic", str(from.getAsJsonObject("profilePictures"), "thumb"), "business", "");
        if (feed != null) {
            n.add("feed", feed);
        }
        if (meeting != null) {
            n.add("meeting", o("meetingStartTimeMilli", str(meeting, "meetingStartTimeMilli"),
                    "meetingEndTimeMilli", str(meeting, "meetingEndTimeMilli"), "meetingStatus", str(meeting, "meetingStatus"),
                    "message", str(meeting, "message")));
        }
        notificationsOf(to).add(n);
    }

    List<JsonObject> notificationsOf(String uid) {
        return notifications.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /* ---------------- JSON helpers ---------------- */

    static JsonObject ok(String message, JsonObject data) {
        JsonObject out = fail(200, message);
        out.add("data", data == null ? new JsonObject() : data);
        return out;
    }

    static JsonObject fail(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        return out;
    }

    /** One page (current_page from 0, limit or 10 a page) of items under key, with totalPages. */
    static JsonObject paged(Req r, String key, List<JsonObject> items) {
        int size = 10;
        int page = 0;
        try {
            size = r.s("limit").isEmpty() ? 10 : Math.max(1, Integer.parseInt(r.s("limit")));
            page = r.s("current_page").isEmpty() ? 0 : Math.max(0, Integer.parseInt(r.s("current_page")));
        } catch (NumberFormatException e) {
            // keep the defaults
        }
        int from = Math.min(items.size(), page * size);
        JsonObject data = new JsonObject();
        data.add(key, arr(items.subList(from, Math.min(items.size(), from + size))));
        data.addProperty("totalPages", (items.size() + size - 1) / size);
        return ok("", data);
    }

    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                out.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Boolean) {
                out.addProperty((String) kv[i], (Boolean) v);
            } else if (v instanceof Number) {
                out.addProperty((String) kv[i], (Number) v);
            } else if (v != null) {
                out.addProperty((String) kv[i], v.toString());
            }
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject x : items) {
            out.add(x);
        }
        return out;
    }

    static JsonArray arrOf(JsonElement e) {
        JsonArray out = new JsonArray();
        if (e != null && !e.isJsonNull()) {
            out.add(e);
        }
        return out;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    List<JsonObject> all(String key) {
        return list(doc.getAsJsonArray(key));
    }

    static <T> List<T> reversed(List<T> in) {
        List<T> out = new ArrayList<>(in);
        Collections.reverse(out);
        return out;
    }

    static List<JsonObject> where(List<JsonObject> in, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : in) {
            if (str(x, key).equals(value)) {
                out.add(x);
            }
        }
        return out;
    }

    static JsonObject byId(List<JsonObject> in, String key, String id) {
        List<JsonObject> hits = where(in, key, id);
        return hits.isEmpty() ? null : hits.get(0);
    }

    static List<JsonObject> search(List<JsonObject> in, String input, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : in) {
            if (str(x, key).toLowerCase(Locale.US).contains(input.toLowerCase(Locale.US))) {
                out.add(x);
            }
        }
        return out;
    }

    /** A list sent as a JSON array ("[\"a\",\"b\"]") or comma-separated, lower-cased. */
    static Set<String> setOf(String value) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : stringArray(value)) {
            out.add(e.getAsString().trim().toLowerCase(Locale.US));
        }
        return out;
    }

    static JsonArray stringArray(String value) {
        JsonArray out = new JsonArray();
        if (value.startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(value).getAsJsonArray()) {
                if (!(e instanceof JsonNull)) {
                    out.add(e.getAsString());
                }
            }
        } else {
            for (String v : value.split(",")) {
                if (!v.trim().isEmpty()) {
                    out.add(v.trim());
                }
            }
        }
        return out;
    }

    SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone(str(doc.getAsJsonObject("statecall").getAsJsonObject("event_setting"), "timezone_name")));
        return f;
    }

    /** yyyy-MM-dd of a time in millis, in the event's time zone. */
    String date(String millis) {
        return format("yyyy-MM-dd").format(Long.parseLong(millis));
    }

    String id() {
        return "" + nextId++;
    }

    static String now() {
        return "" + System.currentTimeMillis();
    }
}
