// Part of the stand-in event backend (see Backend): the routes for what attendees make and share:
// the feed (posts, photos, polls and votes, likes, comments), one-to-one chat, notes, business
// cards and meetings. It raises the Socket.IO events these changes call for.
package com.torritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

abstract class Community extends Store {

    Community(StandInServer server) {
        super(server);
    }

    /* ---------------- feed ---------------- */

    JsonObject feedPage(Req r, String author) {
        Set<String> types = new HashSet<>();
        for (String t : r.s("selected_feed").split(",")) {
            if (!t.trim().isEmpty() && !t.trim().equalsIgnoreCase("ALL")) {
                types.add(t.trim().toUpperCase(Locale.US));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : feeds.values()) {
            if ((types.isEmpty() || types.contains(str(f, "feedType"))) && (author == null || author.equals(str(f, "userId")))) {
                found.add(f);
            }
        }
        found.sort(Comparator.comparing((JsonObject f) -> "YES".equals(str(f, "isPinned")) ? 0 : 1)
                .thenComparing(Comparator.comparing((JsonObject f) -> Long.parseLong(str(f, "localCreatedAt"))).reversed()));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject f : found) {
            views.add(feedView(f, r.uid()));
        }
        return paged(r, "feeds", views);
    }

    JsonObject getFeed(Req r) {
        JsonObject f = feeds.get(r.s("feedId"));
        return f == null ? fail(400, "This post is no longer available") : ok("", o("feed", feedView(f, r.uid())));
    }

    /**
     * create_feed and feed_create (posts, with an "image" file part for photos and selfies) and
     * create_poll_new (pollQuestion, options comma-separated, pollType RADIO or CHECKBOX, dates).
     */
    JsonObject createFeed(Req r) {
        String type = r.s("feedType").toUpperCase(Locale.US);
        if (type.isEmpty()) {
            return fail(400, "feedType is required");
        }
        String id = id();
        JsonObject f = o("_id", id, "userId", r.uid(), "feedType", type, "info", r.s("info"), "localCreatedAt", now());
        for (String k : new String[]{"imageUrl", "video", "title", "description", "url"}) {
            if (!r.s(k).isEmpty()) {
                f.addProperty(k, r.s(k));
            }
        }
        if (!r.s("video_sub_type").isEmpty()) {
            f.addProperty("videoSubType", r.s("video_sub_type").toUpperCase(Locale.US));
        }
        if (!r.s("intro_type").isEmpty()) {
            f.addProperty("introType", r.s("intro_type"));
        }
        Upload image = r.files.containsKey("image") ? r.files.get("image") : r.files.get("profile_pic");
        if (image != null) {
            f.add("image", o("orignal", id + "_" + image.filename, "width", "" + 1080, "height", "" + 1080));
        }
        if (type.equals("POLLS")) {
            if (r.s("pollQuestion").isEmpty() || r.s("options").isEmpty()) {
                return fail(400, "A poll needs a question and options");
            }
            JsonArray titles = new JsonArray();
            for (String t : r.s("options").split(",")) {
                if (!t.trim().isEmpty()) {
                    titles.add(t.trim());
                }
            }
            f.addProperty("pollQuestion", r.s("pollQuestion"));
            f.addProperty("pollType", r.s("pollType").isEmpty() ? "RADIO" : r.s("pollType").toUpperCase(Locale.US));
            f.addProperty("pollStartMilli", r.s("pollStartMilli").isEmpty() ? now() : r.s("pollStartMilli"));
            f.addProperty("pollEndMilli", r.s("pollEndMilli").isEmpty() ? str(event, "start_time_milli") : r.s("pollEndMilli"));
            f.addProperty("pollIsOther", r.s("isOther"));
            f.add("options", pollOptions(id, titles));
        }
        feeds.put(id, f);
        JsonObject view = feedView(f, r.uid());
        JsonObject data = view.deepCopy();
        data.addProperty("slotid", id);
        data.addProperty("userId", r.uid());
        data.addProperty("end_time_milli", str(f, "pollEndMilli"));
        JsonObject out = ok(type.equals("POLLS") ? "Poll created" : "Posted successfully", data);
        out.addProperty("is_moderated", "NO");
        if (type.equals("POLLS")) {
            server.emitAll("get_new_poll", o("response", socketPoll(f)));
        }
        return out;
    }

    JsonObject likeFeed(Req r) {
        JsonObject f = feeds.get(r.s("feedId"));
        if (f == null) {
            return fail(400, "This post is no longer available");
        }
        boolean on = "YES".equalsIgnoreCase(r.s("isLike"));
        boolean changed = on ? likes(str(f, "_id")).add(r.uid()) : likes(str(f, "_id")).remove(r.uid());
        if (on && changed && !str(f, "userId").equals(r.uid())) {
            notify(str(f, "userId"), r.user, "LIKES", name(r.user) + " liked your post", feedView(f, str(f, "userId")));
        }
        return ok("", o("likes", "" + likes(str(f, "_id")).size(), "isLiked", on ? "YES" : "NO"));
    }

    JsonObject feedLikeList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : usersById(likes(r.s("feedId")))) {
            JsonObject item = o("_id", str(u, "_id"));
            item.add("userList", person(u, r.user));
            out.add(item);
        }
        return paged(r, "list", out);
    }

    JsonObject deleteFeed(Req r) {
        JsonObject f = feeds.get(r.s("feedId"));
        if (f == null || !str(f, "userId").equals(r.uid())) {
            return fail(400, "You can only delete your own posts");
        }
        feeds.remove(str(f, "_id"));
        if ("POLLS".equals(str(f, "feedType"))) {
            server.emitAll("remove_poll", o("response", o("poll_id", str(f, "_id"))));
        }
        return ok("Post deleted", o("slotid", str(f, "_id")));
    }

    JsonObject pinPost(Req r) {
        JsonObject f = feeds.get(r.s("feedId"));
        if (f == null || !"ADMIN".equals(str(r.user, "role"))) {
            return fail(400, "Only the organisers can pin posts");
        }
        boolean on = "YES".equalsIgnoreCase(r.s("isPinned"));
        f.addProperty("isPinned", on ? "YES" : "NO");
        return ok(on ? "Post pinned" : "Post unpinned", null);
    }

    JsonObject report(Req r, String what) {
        reports.add(o("type", what, "by", r.uid(), "feedId", r.s("feedId"), "commentId", r.s("commentId"), "reportType", r.s("reportType")));
        return ok("Thanks for reporting. We will review it.", null);
    }

    /** A comment on a post, or a question on a session (feedId is then the session's id). */
    JsonObject createComment(Req r) {
        String target = r.s("feedId");
        JsonObject f = feeds.get(target);
        JsonObject session = byId(all("agenda"), "id", target);
        if (f == null && session == null) {
            return fail(400, "This post is no longer available");
        }
        if (r.s("comment").isEmpty()) {
            return fail(400, "Write a comment first");
        }
        String id = id();
        JsonObject c = o("_id", id, "feedId", target, "userId", r.uid(), "comment", r.s("comment"), "localCreatedAt", now());
        comments.put(id, c);
        if (f != null && !str(f, "userId").equals(r.uid())) {
            notify(str(f, "userId"), r.user, "COMMENTS", name(r.user) + " commented on your post", feedView(f, str(f, "userId")));
        }
        if (session != null) {
            JsonObject live = commentView(c);
            live.addProperty("event_name", "new_question");
            live.addProperty("commentId", id);
            server.emitAll("get_agenda_changes", o("response", live));
        }
        JsonObject data = commentView(c);
        data.remove("user"); // the reply's data.user is a string in the app's MainResponse
        data.addProperty("slotid", id);
        data.addProperty("commentCount", "" + comments(target).size());
        return ok("Comment posted", data);
    }

    JsonObject commentPage(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : reversed(comments(r.s("feedId")))) {
            out.add(commentView(c));
        }
        return paged(r, "comments", out);
    }

    /** delete_comment for one's own comment; admin_comment_delete for any comment on one's own post. */
    JsonObject deleteComment(Req r) {
        JsonObject c = comments.get(r.s("commentId"));
        if (c == null) {
            return fail(400, "This comment is no longer available");
        }
        JsonObject f = feeds.get(str(c, "feedId"));
        boolean mine = str(c, "userId").equals(r.uid());
        boolean myPost = f != null && str(f, "userId").equals(r.uid());
        if (!mine && !myPost) {
            return fail(400, "You can't delete this comment");
        }
        comments.remove(str(c, "_id"));
        if (f == null) {
            server.emitAll("get_agenda_changes", o("response", o("event_name", "delete_agenda_comment",
                    "commentId", str(c, "_id"), "feedId", str(c, "feedId"))));
        }
        return ok("Comment deleted", null);
    }

    /** Form fields pollType, feedId, optionId: RADIO sets the one answer, CHECKBOX toggles one. */
    JsonObject votePoll(Req r) {
        JsonObject f = feeds.get(r.s("feedId"));
        if (f == null || !"POLLS".equals(str(f, "feedType"))) {
            return fail(400, "This poll is no longer available");
        }
        if (Long.parseLong(str(f, "pollEndMilli")) < System.currentTimeMillis()) {
            return fail(400, "This poll is closed");
        }
        if (byId(list(f.getAsJsonArray("options")), "_id", r.s("optionId")) == null) {
            return fail(400, "Unknown option");
        }
        Map<String, Set<String>> pollVotes = votes.computeIfAbsent(str(f, "_id"), k -> new HashMap<>());
        Set<String> mine = pollVotes.computeIfAbsent(r.uid(), k -> new HashSet<>());
        if ("CHECKBOX".equalsIgnoreCase(str(f, "pollType")) && !mine.remove(r.s("optionId"))) {
            mine.add(r.s("optionId"));
        } else if (!"CHECKBOX".equalsIgnoreCase(str(f, "pollType"))) {
            mine.clear();
            mine.add(r.s("optionId"));
        }
        if (mine.isEmpty()) {
            pollVotes.remove(r.uid());
        }
        JsonObject result = pollResult(f);
        JsonArray ids = new JsonArray();
        ids.add(r.uid());
        server.emitAll("pollresponse", o("_id", str(f, "_id"), "ids", ids, "result", result));
        return ok("Vote recorded", result);
    }

    /** A post as the feed lists show it to the viewer. */
    JsonObject feedView(JsonObject f, String viewer) {
        JsonObject v = f.deepCopy();
        String id = str(f, "_id");
        v.remove("options");
        v.add("userId", person(users.get(str(f, "userId")), user(viewer)));
        v.addProperty("user_id", str(f, "userId"));
        v.addProperty("likes", "" + likes(id).size());
        v.addProperty("isLiked", likes(id).contains(viewer) ? "YES" : "NO");
        v.addProperty("isPinned", "YES".equals(str(f, "isPinned")) ? "YES" : "NO");
        v.addProperty("commentCount", "" + comments(id).size());
        JsonArray likedBy = new JsonArray();
        for (JsonObject u : usersById(likes(id))) {
            likedBy.add(o("firstName", str(u, "firstName"), "lastName", str(u, "lastName")));
        }
        v.add("likedBy", likedBy);
        if ("POLLS".equals(str(f, "feedType"))) {
            JsonArray options = new JsonArray();
            JsonArray selected = new JsonArray();
            JsonArray results = new JsonArray();
            JsonObject percent = pollResult(f);
            Set<String> mine = votes.containsKey(id) && votes.get(id).containsKey(viewer) ? votes.get(id).get(viewer) : new HashSet<String>();
            StringBuilder titles = new StringBuilder();
            for (JsonObject opt : list(f.getAsJsonArray("options"))) {
                String oid = str(opt, "_id");
                JsonObject withHits = opt.deepCopy();
                withHits.addProperty("hits", "" + hits(f, oid));
                options.add(withHits);
                selected.add(o("id", oid, "value", mine.contains(oid) ? "YES" : "NO"));
                results.add(o("id", oid, "value", str(percent, oid)));
                titles.append(titles.length() == 0 ? "" : ",").append(str(opt, "title"));
            }
            v.add("option", options);
            v.add("selectedOptions", selected);
            v.add("pollResult", results);
            v.addProperty("pollCommaSperatedOption", titles.toString());
        }
        return v;
    }

    /** A new poll as the get_new_poll listeners read it (selectedOptions keyed by option id). */
    JsonObject socketPoll(JsonObject f) {
        JsonObject v = feedView(f, "");
        JsonObject none = new JsonObject();
        for (JsonObject opt : list(f.getAsJsonArray("options"))) {
            none.addProperty(str(opt, "_id"), "NO");
        }
        v.add("selectedOptions", none);
        v.addProperty("poll_id", str(f, "_id"));
        return v;
    }

    int hits(JsonObject f, String optionId) {
        int n = 0;
        for (Set<String> chosen : votes.getOrDefault(str(f, "_id"), Collections.<String, Set<String>>emptyMap()).values()) {
            n += chosen.contains(optionId) ? 1 : 0;
        }
        return n;
    }

    /** Per option, the share of voters who chose it, in percent as a plain number ("100", "33.333333333333336"). */
    JsonObject pollResult(JsonObject f) {
        int voters = votes.getOrDefault(str(f, "_id"), Collections.<String, Set<String>>emptyMap()).size();
        JsonObject out = new JsonObject();
        for (JsonObject opt : list(f.getAsJsonArray("options"))) {
            double share = voters == 0 ? 0 : 100.0 * hits(f, str(opt, "_id")) / voters;
            out.addProperty(str(opt, "_id"), share == Math.rint(share) ? "" + (long) share : "" + share);
        }
        return out;
    }

    JsonObject commentView(JsonObject c) {
        JsonObject v = o("_id", str(c, "_id"), "feedId", str(c, "feedId"), "comment", str(c, "comment"),
                "localCreatedAt", str(c, "localCreatedAt"));
        v.add("user", person(users.get(str(c, "userId")), null));
        return v;
    }

    /* ---------------- chat ---------------- */

    JsonObject chatList(Req r) {
        String uid = r.uid();
        List<Chat> mine = new ArrayList<>();
        for (Chat c : chats.values()) {
            if ((c.a.equals(uid) || c.b.equals(uid)) && !c.visible(uid).isEmpty() && user(c.other(uid)) != null) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparing((Chat c) -> last(c.visible(uid))).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Chat c : mine) {
            List<JsonObject> visible = c.visible(uid);
            JsonObject lastMessage = visible.get(visible.size() - 1);
            long readAt = c.readAt.containsKey(uid) ? c.readAt.get(uid) : 0;
            int unread = 0;
            for (JsonObject m : visible) {
                unread += !str(m, "sender").equals(uid) && Long.parseLong(str(m, "localCreatedAt")) > readAt ? 1 : 0;
            }
            JsonObject other = person(users.get(c.other(uid)), r.user);
            JsonObject chat = o("_id", c.id, "eventId", str(event, "event_id"), "isGroup", "NO", "groupAvatar", "",
                    "message", str(lastMessage, "info"), "lastMessageAt", str(lastMessage, "localCreatedAt"),
                    "localCreatedAt", str(visible.get(0), "localCreatedAt"));
            chat.add("lastSender", person(users.get(str(lastMessage, "sender")), r.user));
            chat.add("participants", arr(Collections.singletonList(other)));
            JsonObject item = other.deepCopy();
            item.add("chat", chat);
            item.addProperty("isRead", unread == 0 ? "YES" : "NO");
            item.addProperty("unRead", "" + unread);
            item.addProperty("is_blocked", blocks.contains(uid + "|" + c.other(uid)) ? "YES" : "NO");
            item.addProperty("lastMessageAt", str(lastMessage, "localCreatedAt"));
            item.addProperty("localCreatedAt", str(lastMessage, "localCreatedAt"));
            item.addProperty("message", str(lastMessage, "info"));
            item.addProperty("eventId", str(event, "event_id"));
            items.add(item);
        }
        return paged(r, "list", items);
    }

    /** Newest first: page 0 holds the latest messages. Reading them marks the chat read. */
    JsonObject messageList(Req r) {
        Chat c = chats.containsKey(r.s("chat_id")) ? chats.get(r.s("chat_id")) : chatWith(r.uid(), r.s("target"), false);
        List<JsonObject> items = new ArrayList<>();
        if (c != null) {
            c.readAt.put(r.uid(), System.currentTimeMillis());
            for (JsonObject m : reversed(c.visible(r.uid()))) {
                JsonObject v = o("_id", str(m, "_id"), "info", str(m, "info"), "message", str(m, "info"),
                        "localCreatedAt", str(m, "localCreatedAt"), "messageType", "text");
                v.add("sender", person(users.get(str(m, "sender")), r.user));
                v.add("chat", o("_id", c.id));
                items.add(v);
            }
        }
        JsonObject out = paged(r, "list", items);
        out.getAsJsonObject("data").addProperty("chat_id", c == null ? "" : c.id);
        out.getAsJsonObject("data").addProperty("is_blocked", blocks.contains(r.uid() + "|" + r.s("target")) ? "YES" : "NO");
        return out;
    }

    /** To "target", or within the chat "chat_id" names (the app sends one or the other). */
    JsonObject sendMessage(Req r) {
        Chat known = chats.get(r.s("chat_id"));
        if (r.s("target").isEmpty() && known != null && (known.a.equals(r.uid()) || known.b.equals(r.uid()))) {
            r.fields.put("target", known.other(r.uid()));
        }
        JsonObject target = user(r.s("target"));
        if (target == null || r.s("target").equals(r.uid())) {
            return fail(400, "This attendee is not available");
        }
        if (blocks.contains(r.uid() + "|" + r.s("target"))) {
            return fail(400, "Unblock this attendee to send a message");
        }
        if (blocks.contains(r.s("target") + "|" + r.uid())) {
            return fail(400, "You can't message this attendee");
        }
        if (r.s("info").isEmpty()) {
            return fail(400, "Write a message first");
        }
        Chat c = chatWith(r.uid(), r.s("target"), true);
        JsonObject m = o("_id", id(), "sender", r.uid(), "info", r.s("info"), "localCreatedAt", now(),
                "unique_id", r.s("message_unique_id"));
        c.messages.add(m);
        c.readAt.put(r.uid(), Long.parseLong(str(m, "localCreatedAt")));
        JsonObject push = o("chat", c.id, "event_id", str(event, "event_id"), "info", str(m, "info"),
                "localCreatedAt", str(m, "localCreatedAt"), "target", r.s("target"), "_id", str(m, "_id"));
        push.add("response", o("chat", o("_id", c.id)));
        push.add("sender", person(r.user, target));
        server.emitTo(r.s("target"), "sendNewMessageSocketResponse", push);
        return ok("", o("chat_id", c.id));
    }

    JsonObject blockUser(Req r) {
        if (user(r.s("target")) == null) {
            return fail(400, "This attendee is not available");
        }
        boolean on = "YES".equalsIgnoreCase(r.s("is_block"));
        if (on) {
            blocks.add(r.uid() + "|" + r.s("target"));
        } else {
            blocks.remove(r.uid() + "|" + r.s("target"));
        }
        Chat c = chatWith(r.uid(), r.s("target"), false);
        return ok(on ? "Attendee blocked" : "Attendee unblocked", o("chat_id", c == null ? "" : c.id));
    }

    JsonObject clearChat(Req r) {
        Chat c = chats.get(r.s("chat_id"));
        if (c == null || !c.a.equals(r.uid()) && !c.b.equals(r.uid())) {
            return fail(400, "Chat not found");
        }
        c.clearedAt.put(r.uid(), System.currentTimeMillis());
        return ok("Chat cleared", o("chat_id", c.id));
    }

    Chat chatWith(String a, String b, boolean create) {
        for (Chat c : chats.values()) {
            if (c.a.equals(a) && c.b.equals(b) || c.a.equals(b) && c.b.equals(a)) {
                return c;
            }
        }
        if (!create) {
            return null;
        }
        Chat c = new Chat(id(), a, b);
        chats.put(c.id, c);
        return c;
    }

    static long last(List<JsonObject> messages) {
        return Long.parseLong(str(messages.get(messages.size() - 1), "localCreatedAt"));
    }

    /* ---------------- notes and business cards ---------------- */

    /** Sets the note on target; without a note (or an empty one) removes it. */
    JsonObject addNote(Req r) {
        if (user(r.s("target")) == null) {
            return fail(400, "This attendee is not available");
        }
        String key = r.uid() + "|" + r.s("target");
        if (r.s("note").isEmpty()) {
            notes.remove(key);
            return ok("Note deleted", null);
        }
        notes.put(key, r.s("note"));
        return ok("Note saved", null);
    }

    JsonObject noteList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, String> n : notes.entrySet()) {
            String[] k = n.getKey().split("\\|");
            if (k[0].equals(r.uid()) && user(k[1]) != null) {
                JsonObject item = o("_id", k[1], "notes", n.getValue());
                item.add("target", person(users.get(k[1]), r.user));
                out.add(item);
            }
        }
        return paged(r, "list", reversed(out));
    }

    JsonObject requestCard(Req r) {
        JsonObject t = user(r.s("target"));
        if (t == null || r.s("target").equals(r.uid())) {
            return fail(400, "This attendee is not available");
        }
        for (JsonObject c : cards.values()) {
            if (str(c, "from").equals(r.uid()) && str(c, "to").equals(r.s("target")) && !"REJECTED".equals(str(c, "status"))) {
                return fail(400, "You have already requested this business card");
            }
        }
        String id = id();
        cards.put(id, o("_id", id, "from", r.uid(), "to", r.s("target"), "status", "PENDING", "createdAt", now()));
        notify(r.s("target"), r.user, "BUISNESS_CARD", name(r.user) + " requested your business card", null);
        return ok("Business card requested", null);
    }

    /** request_type 1: cards I asked for (target); 2: cards asked of me (userList). */
    JsonObject cardList(Req r) {
        boolean sent = "1".equals(r.s("request_type"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cards.values()) {
            String me = str(c, sent ? "from" : "to");
            JsonObject other = user(str(c, sent ? "to" : "from"));
            if (me.equals(r.uid()) && other != null) {
                JsonObject item = o("_id", str(c, "_id"), "status", str(c, "status"), "createdAt", str(c, "createdAt"));
                item.add(sent ? "target" : "userList", person(other, r.user));
                out.add(item);
            }
        }
        return paged(r, "list", reversed(out));
    }

    JsonObject acceptCard(Req r) {
        JsonObject c = cards.get(r.s("request_id"));
        if (c == null || !str(c, "to").equals(r.uid())) {
            return fail(400, "This request is no longer available");
        }
        String status = r.s("status").toUpperCase(Locale.US);
        if (!status.equals("ACCEPTED") && !status.equals("REJECTED")) {
            return fail(400, "Status must be ACCEPTED or REJECTED");
        }
        c.addProperty("status", status);
        if (status.equals("ACCEPTED")) {
            notify(str(c, "from"), r.user, "BUISNESS_CARD", name(r.user) + " shared a business card with you", null);
        }
        return ok(status.equals("ACCEPTED") ? "Business card shared" : "Request declined",
                o("userList", person(users.get(str(c, "from")), r.user)));
    }

    /* ---------------- meetings ---------------- */

    /** The target's availability: busy flag, the event's hours, slot length and taken slots. */
    JsonObject userMeeting(Req r) {
        JsonObject t = user(r.s("target"));
        if (t == null) {
            return fail(400, "This attendee is not available");
        }
        String tid = str(t, "_id");
        JsonObject data = o("busy", t.has("busy") ? str(t, "busy") : "NO",
                "slotDuration", t.has("slotDuration") ? str(t, "slotDuration") : "30",
                "start_time_milli", str(event, "start_time_milli"),
                "end_time_milli", str(doc.getAsJsonObject("statecall").getAsJsonObject("event_setting"), "end_time_milli"));
        JsonArray busy = new JsonArray();
        for (JsonObject m : meetings.values()) {
            if (!"DECLINED".equals(str(m, "meetingStatus")) && (str(m, "from").equals(tid) || str(m, "to").equals(tid))) {
                busy.add(o("meetingStartTimeMilli", str(m, "meetingStartTimeMilli"), "meetingEndTimeMilli", str(m, "meetingEndTimeMilli")));
            }
        }
        for (JsonObject s : closedSlots.values()) {
            if (str(s, "user").equals(tid)) {
                busy.add(o("meetingStartTimeMilli", str(s, "meetingStartTimeMilli"), "meetingEndTimeMilli", str(s, "meetingEndTimeMilli")));
            }
        }
        data.add("busySlots", busy);
        data.add("list", arr(slotViews(tid)));
        data.addProperty("totalPages", 1);
        return ok("", data);
    }

    JsonObject sendMeeting(Req r) {
        JsonObject t = user(r.s("target"));
        if (t == null || r.s("target").equals(r.uid())) {
            return fail(400, "This attendee is not available");
        }
        if ("YES".equals(str(t, "busy"))) {
            return fail(400, name(t) + " is not taking meetings");
        }
        long start;
        long end;
        try {
            start = Long.parseLong(r.s("meetingStartTime"));
            end = Long.parseLong(r.s("meetingEndTime"));
        } catch (NumberFormatException e) {
            return fail(400, "Pick a time for the meeting");
        }
        if (end <= start) {
            return fail(400, "The meeting must end after it starts");
        }
        JsonArray taken = userMeeting(r).getAsJsonObject("data").getAsJsonArray("busySlots");
        for (JsonElement e : taken) {
            JsonObject s = e.getAsJsonObject();
            if (start < Long.parseLong(str(s, "meetingEndTimeMilli")) && Long.parseLong(str(s, "meetingStartTimeMilli")) < end) {
                return fail(400, "This slot is no longer available");
            }
        }
        String id = id();
        JsonObject m = o("_id", id, "from", r.uid(), "to", r.s("target"), "meetingStartTimeMilli", "" + start,
                "meetingEndTimeMilli", "" + end, "message", r.s("message"), "meetingStatus", "PENDING",
                "slotDuration", r.s("slotDuration"), "numberOfSlots", r.s("numberOfSlots"), "createdAt", now());
        meetings.put(id, m);
        notify(r.s("target"), r.user, "MEETING", name(r.user) + " sent you a meeting request", null, meetingView(m, t));
        return ok("Meeting request sent", meetingView(m, r.user));
    }

    /** meeting_type 1: my pending requests; 2: pending requests to me; 3: approved meetings. */
    JsonObject myMeetings(Req r) {
        String type = r.s("meeting_type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : meetings.values()) {
            boolean mineSent = str(m, "from").equals(r.uid());
            boolean mineGot = str(m, "to").equals(r.uid());
            String status = str(m, "meetingStatus");
            if ("1".equals(type) && mineSent && !"APPROVED".equals(status)
                    || "2".equals(type) && mineGot && "PENDING".equals(status)
                    || "3".equals(type) && (mineSent || mineGot) && "APPROVED".equals(status)) {
                out.add(meetingView(m, r.user));
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(str(m, "meetingStartTimeMilli"))));
        return paged(r, "list", out);
    }

    JsonObject acceptMeeting(Req r) {
        JsonObject m = meetings.get(r.s("meetingId"));
        if (m == null || !str(m, "to").equals(r.uid())) {
            return fail(400, "This meeting request is no longer available");
        }
        boolean yes = "YES".equalsIgnoreCase(r.s("status"));
        m.addProperty("meetingStatus", yes ? "APPROVED" : "DECLINED");
        m.addProperty("reasonForCancelation", yes ? "" : r.s("reason"));
        JsonObject from = users.get(str(m, "from"));
        notify(str(m, "from"), r.user, "MEETING", name(r.user) + (yes ? " accepted" : " declined") + " your meeting request",
                null, meetingView(m, from));
        return ok(yes ? "Meeting accepted" : "Meeting declined", meetingView(m, r.user));
    }

    JsonObject meetingSettings(Req r) {
        if (r.has("busy")) {
            r.user.addProperty("busy", "YES".equalsIgnoreCase(r.s("busy")) ? "YES" : "NO");
        }
        if (!r.s("slotDuration").isEmpty()) {
            r.user.addProperty("slotDuration", r.s("slotDuration"));
        }
        return ok("Meeting settings saved", o("busy", str(r.user, "busy"), "slotDuration", str(r.user, "slotDuration")));
    }

    /** Blocks a stretch of the user's own time (millis from meetingStartTime to meetingEndTime). */
    JsonObject closeSlot(Req r) {
        long start;
        long end;
        try {
            start = Long.parseLong(r.s("meetingStartTime"));
            end = Long.parseLong(r.s("meetingEndTime"));
        } catch (NumberFormatException e) {
            return fail(400, "Pick the time to close");
        }
        if (end <= start) {
            return fail(400, "The closed time must end after it starts");
        }
        String id = id();
        JsonObject s = o("_id", id, "user", r.uid(), "meetingStartTimeMilli", "" + start, "meetingEndTimeMilli", "" + end,
                "numberOfSlots", r.s("numberOfSlots"), "slotDuration", r.s("slotDuration"), "createdAt", now());
        closedSlots.put(id, s);
        return ok("Slot closed", slotView(s));
    }

    JsonObject deleteSlot(Req r) {
        JsonObject s = closedSlots.get(r.s("slot_id"));
        if (s == null || !str(s, "user").equals(r.uid())) {
            return fail(400, "This slot is no longer closed");
        }
        closedSlots.remove(r.s("slot_id"));
        return ok("Slot opened again", null);
    }

    JsonObject meetingView(JsonObject m, JsonObject viewer) {
        JsonObject v = o("_id", str(m, "_id"), "id", str(m, "_id"), "meetingStartTimeMilli", str(m, "meetingStartTimeMilli"),
                "meetingEndTimeMilli", str(m, "meetingEndTimeMilli"), "meetingStatus", str(m, "meetingStatus"),
                "message", str(m, "message"), "reasonForCancelation", str(m, "reasonForCancelation"),
                "createdAt", str(m, "createdAt"), "slotid", str(m, "_id"));
        v.add("requestedBy", person(users.get(str(m, "from")), viewer));
        v.add("target", person(users.get(str(m, "to")), viewer));
        return v;
    }

    List<JsonObject> slotViews(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : closedSlots.values()) {
            if (str(s, "user").equals(uid)) {
                out.add(slotView(s));
            }
        }
        return out;
    }

    JsonObject slotView(JsonObject s) {
        SimpleDateFormat time = format("HH:mm");
        long start = Long.parseLong(str(s, "meetingStartTimeMilli"));
        long end = Long.parseLong(str(s, "meetingEndTimeMilli"));
        return o("_id", str(s, "_id"), "id", str(s, "_id"), "slotid", str(s, "_id"), "user", str(s, "user"),
                "eventId", str(event, "event_id"), "meetingStartTimeMilli", "" + start, "meetingEndTimeMilli", "" + end,
                "meetingStartTime", time.format(start), "meetingEndTime", time.format(end),
                "meetingDate", date("" + start), "meetingDay", format("EEEE").format(start),
                "numberOfSlots", str(s, "numberOfSlots"), "slotDuration", str(s, "slotDuration"),
                "createdAt", str(s, "createdAt"), "message", "Closed");
    }
}
