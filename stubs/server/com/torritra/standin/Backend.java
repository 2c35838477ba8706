// Stand-in for the event backend's REST API (POST .../api/v1/app/<route>): accounts and sessions,
// two events' configuration and content (read from event.json beside this class), and everything
// attendees create (posts, comments, likes, poll votes, bookmarks, reminders, notes, chats,
// meetings, closed slots, business cards, notifications, settings), kept in memory. Replies use
// the JSON keys of the app's models (StateCallResponse, MainResponse, LoginAndSignupResponse,
// SocialLoginResponse, ForgotPwdResponse). This class holds the route table, sessions, accounts,
// profiles, the event's content and bookmarks; Community the feed, chat, cards and meetings;
// Store the state and the JSON helpers.
package com.torritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every request goes through handle. It looks up the route by path, switches the shared doc and
 * event fields to the event named by event_id, and checks the api key. For routes outside ACCOUNT
 * it also turns access_token into r.user before the handler runs. Handlers read event content from
 * doc, keep attendee data in the maps and sets inherited through Community, and build replies with
 * ok, fail and paged. handle, online and every public helper are synchronized on this object, so
 * requests and test calls never overlap on that state.
 */
public class Backend extends Community {

    /**
     * A handler gets the parsed request, with r.user already resolved on session routes, and
     * returns the whole JSON reply.
     */
    private interface Route {
        JsonObject handle(Req r);
    }

    /** Answer whatever session the request carries. */
    private static final Set<String> ACCOUNT = new HashSet<>(Arrays.asList("statecall", "login_user", "register_user",
            "social_login", "check_otp_id", "otp_login", "forgot_password", "set_password", "logout_user"));

    /** Open to guests; a stale token still gets the logged-out answer. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("event_info", "multi_events", "speaker_list",
            "speaker", "exhibitor_list", "sponser_list", "agenda_list", "faq_list", "get_contact_us", "gallery_group_list",
            "gallery_list", "static_section", "custom_section", "intrest_list", "industry_list", "event_industry",
            "designation_list", "organisation_list", "lookingfor"));

    /**
     * The 401 text is used both for a token no longer held in tokens and for a guest calling a
     * route that needs a session.
     */
    private static final String LOGGED_OUT = "Your session has expired. Please log in again.";
    /**
     * Maps the last part of the request path to its handler; several names point at the same
     * handler as aliases.
     */
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Uploaded picture bytes by user id; a removed picture maps to null.
     */
    private final Map<String, byte[]> pictures = new HashMap<>();

    /**
     * Only this constructor puts routes into the table; the state the handlers work on lives in
     * the superclasses.
     */
    Backend(StandInServer server) {
        super(server);
        // accounts
        routes.put("statecall", r -> stateResponse());
        // event_info answers exactly as statecall, but it is not in ACCOUNT, so it passes through
        // the session check and a stale token is refused.
        routes.put("event_info", r -> stateResponse());
        routes.put("login_user", this::login);
        routes.put("register_user", this::register);
        routes.put("social_login", this::socialLogin);
        routes.put("check_otp_id", this::checkOtpId);
        routes.put("otp_login", this::otpLogin);
        routes.put("forgot_password", this::forgotPassword);
        routes.put("set_password", this::setPassword);
        routes.put("logout_user", this::logout);
        routes.put("change_password", this::changePassword);
        routes.put("deactivate_profile", this::deactivate);
        routes.put("multi_events", this::multiEvents);
        // profiles and people
        routes.put("view_profile", this::viewProfile);
        routes.put("user_interaction", this::userInteraction);
        routes.put("user_recomendation", r -> paged(r, "list", recommended(r.user, user(r.s("target")), r.s("input"))));
        routes.put("edit_profile_new", this::editProfile);
        // Onboarding posts to the same handler as profile edits; the presence of step_number is
        // what marks onboarding done.
        routes.put("on_board_new", this::editProfile);
        routes.put("profile_pic", this::profilePic);
        routes.put("intrest_list", r -> filterList(r, "intrest_list", "intrests"));
        routes.put("industry_list", r -> filterList(r, "industry_list", "industry"));
        routes.put("event_industry", r -> filterList(r, "industry_list", "industry"));
        routes.put("designation_list", r -> filterList(r, "designation_list", "designation"));
        routes.put("organisation_list", r -> filterList(r, "organisation_list", "organisationName"));
        // A null userField means only the event's own looking-for values are offered, none taken
        // from attendees.
        routes.put("lookingfor", r -> filterList(r, "lookingfor_list", null));
        routes.put("paginate_attendee_new", this::attendees);
        routes.put("paginate_attendee_generic", r -> paged(r, "list", people(r.user, otherUsers(r.uid()), r.s("input"))));
        routes.put("leader_board", this::leaderBoard);
        routes.put("get_settings", this::getSettings);
        routes.put("update_settings", this::updateSettings);
        // the event's content
        routes.put("speaker_list", r -> paged(r, "speakers", search(speakerViews(r.user, all("speakers")), r.s("input"), "name")));
        routes.put("speaker", this::speaker);
        routes.put("exhibitor_list", r -> paged(r, "exhibitors", search(favs(r.user, "EXHIBITOR", all("exhibitors")), r.s("input"), "name")));
        routes.put("sponser_list", r -> paged(r, "sponsors", search(favs(r.user, "SPONSER", all("sponsors")), r.s("input"), "name")));
        routes.put("agenda_list", this::agendaList);
        routes.put("faq_list", r -> paged(r, "faqs", all("faqs")));
        routes.put("get_contact_us", r -> paged(r, "contacts", all("contacts")));
        routes.put("gallery_group_list", this::galleryGroups);
        routes.put("gallery_list", r -> paged(r, "list", where(all("gallery"), "gallery_group_id", r.s("gallery_group_id"))));
        // The section's content is the array stored under static_sections with the
        // default_section_id as key.
        routes.put("static_section", r -> paged(r, "list", list(doc.getAsJsonObject("static_sections").getAsJsonArray(r.s("default_section_id")))));
        routes.put("custom_section", this::customSection);
        // bookmarks and reminders
        routes.put("user_bookmark", this::userBookmark);
        routes.put("agenda_bookmark", this::agendaBookmark);
        routes.put("agenda_reminder", this::agendaReminder);
        routes.put("bookmark_list", this::bookmarkList);
        routes.put("fav_attendees", r -> paged(r, "list", people(r.user, bookmarked(r.uid(), "ATTENDEE", usersAsList()), "")));
        routes.put("fav_speakers", r -> paged(r, "list", speakerViews(r.user, bookmarked(r.uid(), "SPEAKER", all("speakers")))));
        routes.put("fav_exhibitors", r -> paged(r, "list", favs(r.user, "EXHIBITOR", bookmarked(r.uid(), "EXHIBITOR", all("exhibitors")))));
        routes.put("fav_sponsers", r -> paged(r, "list", favs(r.user, "SPONSER", bookmarked(r.uid(), "SPONSER", all("sponsors")))));
        routes.put("fav_agendas", r -> paged(r, "list", sessionViews(r.user, bookmarked(r.uid(), "AGENDA", all("agenda")))));
        // feed, comments, likes and polls
        routes.put("paginate_feed", r -> feedPage(r, null));
        // An empty target means the caller's own posts.
        routes.put("my_feeds", r -> feedPage(r, r.s("target").isEmpty() ? r.uid() : r.s("target")));
        routes.put("get_feed", this::getFeed);
        routes.put("create_feed", this::createFeed);
        // Three route names create posts through one handler.
        routes.put("feed_create", this::createFeed);
        routes.put("create_poll_new", this::createFeed);
        routes.put("like_feed", this::likeFeed);
        routes.put("feed_like_list", this::feedLikeList);
        routes.put("paginate_like", r -> paged(r, "list", people(r.user, usersById(likes(r.s("feedId"))), r.s("input"))));
        routes.put("delete_feed", this::deleteFeed);
        routes.put("pin_post", this::pinPost);
        routes.put("report_feed", r -> report(r, "FEED"));
        routes.put("report_comment", r -> report(r, "COMMENT"));
        routes.put("create_commnent", this::createComment);
        routes.put("paginate_comment", this::commentPage);
        routes.put("delete_comment", this::deleteComment);
        // An admin delete runs the same handler as a user deleting their own comment.
        routes.put("admin_comment_delete", this::deleteComment);
        routes.put("vote_poll", this::votePoll);
        // chat
        routes.put("chat_list", this::chatList);
        routes.put("message_list", this::messageList);
        routes.put("send_message", this::sendMessage);
        routes.put("block_user", this::blockUser);
        routes.put("clear_chat", this::clearChat);
        // notes, business cards, meetings, notifications
        routes.put("add_note", this::addNote);
        routes.put("note_list", this::noteList);
        routes.put("request_business_card", this::requestCard);
        routes.put("business_card_list_android", this::cardList);
        routes.put("accept_business_card", this::acceptCard);
        routes.put("user_meeting", this::userMeeting);
        routes.put("send_meeting", this::sendMeeting);
        routes.put("my_meetings", this::myMeetings);
        routes.put("accept_meeting", this::acceptMeeting);
        routes.put("meeting_settings", this::meetingSettings);
        routes.put("close_slot", this::closeSlot);
        routes.put("close_slot_list", r -> paged(r, "list", slotViews(r.uid())));
        routes.put("delete_closed_slot", this::deleteSlot);
        // Reversed so the notification added last comes first.
        routes.put("notification_list", r -> paged(r, "notifications", reversed(notificationsOf(r.uid()))));
        routes.put("clear_notification", r -> {
            notificationsOf(r.uid()).clear();
            return ok("Notifications cleared", null);
        });
    }

    /** Runs one route: unknown routes, a wrong event or key, and missing or stale sessions are refused. */
    synchronized JsonObject handle(String path, Req r) {
        // An unknown path fails before any event or session is looked at, so it never switches the
        // current event.
        Route route = routes.get(path);
        if (route == null) {
            return fail(404, "Unknown endpoint app/" + path);
        }
        // The event id chooses the event whose configuration and content answer.
        for (JsonObject d : events) {
            if (r.s("event_id").equals(str(d.getAsJsonObject("event"), "event_id"))) {
                doc = d;
                event = d.getAsJsonObject("event");
            }
        }
        // The api key must belong to the selected event, so one event's key cannot reach the other
        // event's content.
        if (!r.s("event_id").equals(str(event, "event_id")) || !r.s("api_key").equals(str(event, "api_key"))) {
            return fail(400, "Invalid event or api key");
        }
        // ACCOUNT routes skip this block and leave r.user unset; their handlers find accounts by
        // email, otp id or token themselves.
        if (!ACCOUNT.contains(path)) {
            String token = r.s("access_token");
            String uid = tokens.get(token);
            // && binds tighter than ||. A non-empty token with no session fails on every route. An
            // empty token passes only on PUBLIC routes, where r.user stays null.
            if (!token.isEmpty() && uid == null || uid == null && !PUBLIC.contains(path)) {
                return fail(401, LOGGED_OUT);
            }
            // r.user is the stored account object itself, so any handler that changes it changes
            // the kept account.
            r.user = uid == null ? null : users.get(uid);
        }
        return route.handle(r);
    }

    /* ---------------- for tests and the socket side ---------------- */

    /** The last one-time password "sent" to an email address or phone number, or null. */
    public synchronized String sentOtp(String to) {
        // The key is lowercased, as sendOtp stores it, so the address may be given in any case.
        return outbox.get(to.toLowerCase(Locale.US));
    }

    /** A copy of the account kept for an email address (deactivated ones too), or null. */
    public synchronized JsonObject account(String email) {
        for (JsonObject u : users.values()) {
            if (email.equalsIgnoreCase(str(u, "email"))) {
                // A deep copy, so changes by the caller never reach the stored account.
                return u.deepCopy();
            }
        }
        return null;
    }

    /** The bytes of the user's current profile picture as uploaded, or null. */
    public synchronized byte[] profilePicture(String userId) {
        return pictures.get(userId);
    }

    /** Adds an onboarded attendee with the given interests, as if they had signed up. */
    public synchronized void addAttendee(String first, String last, String email, String... interests) {
        // newUser stores the account; the interests then go into its intrests array and onboarding
        // is marked done.
        JsonObject u = newUser(first, last, email);
        for (String i : interests) {
            u.getAsJsonArray("intrests").add(i);
        }
        u.addProperty("onBoardingDone", "YES");
    }

    /** Opens a chat between two users, so each is the other's connection. */
    public synchronized void chatted(String a, String b) {
        chatWith(a, b, true);
    }

    /** How many stretches of time the user has closed. */
    public synchronized int closedSlots(String uid) {
        return slotViews(uid).size();
    }

    /** Sets one of the main event's settings the state call sends (e.g. is_otp_login), as the organiser would. */
    public synchronized void eventSetting(String key, String value) {
        // Only the first entry of events changes; clients see the value in the statecall object
        // that stateResponse returns.
        events[0].getAsJsonObject("statecall").addProperty(key, value);
    }

    /** The posts as kept, newest last (a copy), and the reports received, for tests. */
    public synchronized List<JsonObject> posts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feeds.values()) {
            out.add(f.deepCopy());
        }
        return out;
    }

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Whether the user keeps that bookmark (type SPEAKER, AGENDA, ...), and the user's reminder for a session. */
    public synchronized boolean bookmarked(String uid, String type, String id) {
        // Keys have the form uid|TYPE|id, as userBookmark and agendaBookmark write them, e.g.
        // u1|SPEAKER|s7.
        return bookmarks.contains(uid + "|" + type + "|" + id);
    }

    public synchronized String reminder(String uid, String agendaId) {
        // Keys are uid|agendaId, and the value is the minutes string from agenda_reminder.
        return reminders.get(uid + "|" + agendaId);
    }

    public synchronized String userIdForToken(String token) {
        // A token removed by logout or deactivation gives null.
        return token == null ? null : tokens.get(token);
    }

    /** Tells the user's chat partners that the user came online or went away. */
    synchronized void online(String uid, boolean yes) {
        // One message per chat: a user in three chats sends three isOnline events, each carrying
        // that chat's id.
        for (Chat c : chats.values()) {
            if (c.a.equals(uid) || c.b.equals(uid)) {
                server.emitTo(c.other(uid), "isOnline", o("status", yes ? "YES" : "NO", "user_id", uid, "chat_id", c.id));
            }
        }
    }

    /* ---------------- accounts ---------------- */

    private JsonObject stateResponse() {
        // The selected event's statecall object becomes the data, and status is set as the string
        // "200".
        JsonObject out = ok("", doc.getAsJsonObject("statecall"));
        out.addProperty("status", "200");
        return out;
    }

    private JsonObject login(Req r) {
        // userByEmail skips deactivated accounts, so they can no longer log in.
        JsonObject u = userByEmail(r.s("email"));
        if (u == null) {
            return fail(400, "No account found with this email");
        }
        if (!passwords.get(str(u, "_id")).equals(r.s("password"))) {
            return fail(400, "Incorrect password");
        }
        return signedIn(u, "Logged in successfully");
    }

    private JsonObject register(Req r) {
        // Only these three are required; last name and phone may be empty.
        if (r.s("email").isEmpty() || r.s("password").isEmpty() || r.s("firstName").isEmpty()) {
            return fail(400, "First name, email and password are required");
        }
        // An email held only by a deactivated account counts as free, because userByEmail skips
        // deactivated ones.
        if (userByEmail(r.s("email")) != null) {
            return fail(400, "An account with this email already exists");
        }
        JsonObject u = newUser(r.s("firstName"), r.s("lastName"), r.s("email"));
        u.addProperty("phone", r.s("phone"));
        u.addProperty("phoneCode", r.s("phone_code"));
        passwords.put(str(u, "_id"), r.s("password"));
        return signedIn(u, "Registered successfully");
    }

    private JsonObject socialLogin(Req r) {
        // The mode is part of the key: mode M with id 42 gives "M:42", so the same id coming from
        // two modes gives two different keys.
        String socialId = r.s("socialMode") + ":" + r.s("id");
        JsonObject u = null;
        // The key is searched among all accounts, deactivated ones included, unlike the email
        // fallback below.
        for (JsonObject x : users.values()) {
            if (socialId.equals(str(x, "socialId"))) {
                u = x;
            }
        }
        if (u == null && !r.s("email").isEmpty()) {
            u = userByEmail(r.s("email"));
        }
        if (u == null) {
            // A new account needs the provider's id and token; an account found by key or email is
            // signed in without checking them.
            if (r.s("id").isEmpty() || r.s("token").isEmpty()) {
                return fail(400, "Sign-in was not completed");
            }
            u = newUser(r.s("firstName"), r.s("lastName"), r.s("email"));
            u.addProperty("designation", r.s("designation"));
            u.addProperty("organisationName", r.s("organisation_name"));
            u.addProperty("about", r.s("about"));
            u.add("profilePictures", o("thumb", r.s("imageUrl"), "orignal", r.s("imageUrl")));
        }
        // The key is also written onto an account found by email, so later sign-ins with it match
        // directly.
        u.addProperty("socialId", socialId);
        return signedIn(u, "Logged in successfully");
    }

    /** Sends a one-time password to the email or phone the event's OTP login uses. */
    private JsonObject checkOtpId(Req r) {
        JsonObject u = userByOtpId(r.s("otp_id"));
        if (u == null) {
            return fail(400, "No account found for " + r.s("otp_id"));
        }
        // The code is stored under otp_id as sent, lowercased, so otp_login must send the same
        // email or phone text.
        sendOtp(r.s("otp_id"));
        return fail(200, "OTP sent to " + r.s("otp_id"));
    }

    private JsonObject otpLogin(Req r) {
        JsonObject u = userByOtpId(r.s("otp_id"));
        if (u == null) {
            return fail(400, "No account found for " + r.s("otp_id"));
        }
        // For the predefined type the code is compared with the account password. Otherwise the
        // sent code is checked and consumed, so each code signs in once.
        boolean good = "predefined".equalsIgnoreCase(r.s("otp_type"))
                ? passwords.get(str(u, "_id")).equals(r.s("otp_password"))
                : useOtp(r.s("otp_id"), r.s("otp_password"), true);
        return good ? signedIn(u, "Logged in successfully") : fail(400, "Incorrect OTP");
    }

    private JsonObject forgotPassword(Req r) {
        if (userByEmail(r.s("email")) == null) {
            return fail(400, "No account found with this email");
        }
        sendOtp(r.s("email"));
        return fail(200, "An OTP has been sent to " + r.s("email"));
    }

    /** With is_confirm YES only checks the OTP; with a password, checks it and sets the password. */
    private JsonObject setPassword(Req r) {
        JsonObject u = userByEmail(r.s("email"));
        if (u == null) {
            return fail(400, "No account found with this email");
        }
        // Confirming checks the code without consuming it. Example: after 0421 is sent, is_confirm
        // YES with 0421 verifies, a call with a password and 0421 sets it and consumes the code,
        // and a third call with 0421 fails.
        boolean confirmOnly = "YES".equalsIgnoreCase(r.s("is_confirm"));
        if (!useOtp(r.s("email"), r.s("otp"), !confirmOnly)) {
            return fail(400, "Incorrect OTP");
        }
        if (confirmOnly) {
            return fail(200, "OTP verified");
        }
        if (r.s("password").isEmpty()) {
            return fail(400, "Enter a new password");
        }
        passwords.put(str(u, "_id"), r.s("password"));
        return fail(200, "Your password has been reset");
    }

    private JsonObject logout(Req r) {
        // Only this token ends; other sessions of the same user stay valid.
        tokens.remove(r.s("access_token"));
        return ok("Logged out successfully", null);
    }

    private JsonObject changePassword(Req r) {
        // r.uid() is the signed-in user, since this route is not public and handle has already
        // required a session.
        if (!passwords.get(r.uid()).equals(r.s("current"))) {
            return fail(400, "Current password is incorrect");
        }
        if (r.s("newPassword").isEmpty() || !r.s("newPassword").equals(r.s("confirmPassword"))) {
            return fail(400, "New password and confirmation do not match");
        }
        passwords.put(r.uid(), r.s("newPassword"));
        return ok("Password changed successfully", null);
    }

    private JsonObject deactivate(Req r) {
        if (!passwords.get(r.uid()).equals(r.s("password"))) {
            return fail(400, "Incorrect password");
        }
        // The flag makes userByEmail and userByOtpId skip the account. Removing every token mapped
        // to the user ends all of its sessions at once.
        r.user.addProperty("deactivated", "YES");
        tokens.values().removeIf(r.uid()::equals);
        return ok("Your profile has been deactivated", null);
    }

    private JsonObject multiEvents(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : events) {
            JsonObject ev = d.getAsJsonObject("event");
            // Each event is summarised with the keys of the app's event list, the api key going
            // out as eventKey.
            list.add(o("id", str(ev, "event_id"), "organiserId", str(ev, "organiser_id"), "eventKey", str(ev, "api_key"),
                    "name", str(ev, "name"), "address", str(ev, "address"), "appColor", str(ev, "app_color"),
                    "logoImage", str(ev, "logo_image"), "startTimeMilli", str(ev, "start_time_milli")));
        }
        return paged(r, "userEvents", search(list, r.s("input"), "name"));
    }

    private JsonObject signedIn(JsonObject u, String message) {
        // Each sign-in makes a new random token, so several sessions of one user can be live
        // together.
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(u, "_id"));
        // The reply works on a copy, with socialId and the interest list removed, so changing it
        // never touches the account.
        JsonObject data = u.deepCopy();
        data.remove("socialId");
        data.remove("intrests");
        data.addProperty("userId", str(u, "_id"));
        data.addProperty("accessToken", token);
        data.addProperty("isBlocked", false);
        data.addProperty("isEmailVerified", true);
        data.addProperty("isPhoneVerified", !str(u, "phone").isEmpty());
        // Both fields carry the same activity score as a string.
        data.addProperty("activityLevel", "" + activity(str(u, "_id")));
        data.addProperty("profileScore", "" + activity(str(u, "_id")));
        data.addProperty("userRole", str(u, "role").isEmpty() ? "ATTENDEE" : str(u, "role"));
        data.addProperty("next", "");
        JsonObject out = ok(message, data);
        out.addProperty("status", "200");
        return out;
    }

    private JsonObject newUser(String first, String last, String email) {
        String id = id();
        // Every profile field starts as an empty string and onboarding as NO. joinedAt is parsed
        // as a long when attendees sorts by join time.
        JsonObject u = o("_id", id, "firstName", first, "lastName", last, "email", email, "phone", "", "phoneCode", "",
                "designation", "", "organisationName", "", "industry", "", "country", "", "state", "", "city", "",
                "gender", "", "about", "", "lookingfor", "", "offering", "", "facebookUrl", "", "twitterUrl", "",
                "linkdinUrl", "", "onBoardingDone", "NO", "joinedAt", now());
        u.add("intrests", new JsonArray());
        u.add("profilePictures", o("thumb", "", "orignal", ""));
        users.put(id, u);
        return u;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            // An empty email never matches, not even an account stored with an empty email.
            if (!email.isEmpty() && email.equalsIgnoreCase(str(u, "email")) && !u.has("deactivated")) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByOtpId(String otpId) {
        for (JsonObject u : users.values()) {
            // An email matches in any case, a phone number only exactly.
            if (!otpId.isEmpty() && !u.has("deactivated")
                    && (otpId.equalsIgnoreCase(str(u, "email")) || otpId.equals(str(u, "phone")))) {
                return u;
            }
        }
        return null;
    }

    private void sendOtp(String to) {
        // A random number from 0 to 9999, padded to four digits: 42 becomes 0042.
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        otps.put(to.toLowerCase(Locale.US), code);
        // otps holds codes still usable. outbox keeps the last code sent to each address for
        // sentOtp, even after the code is used.
        outbox.put(to.toLowerCase(Locale.US), code);
    }

    private boolean useOtp(String to, String code, boolean consume) {
        String key = to.toLowerCase(Locale.US);
        // An empty code never passes, even when nothing was sent to that address.
        boolean good = !code.isEmpty() && code.equals(otps.get(key));
        if (good && consume) {
            otps.remove(key);
        }
        return good;
    }

    /* ---------------- profiles and people ---------------- */

    private JsonObject viewProfile(Req r) {
        JsonObject t = user(r.s("target"));
        if (t == null) {
            return fail(400, "This profile is not available");
        }
        String tid = str(t, "_id");
        // person gives the common card fields; the extra profile fields below are added only for
        // the full profile.
        JsonObject data = person(t, r.user);
        for (String k : new String[]{"about", "lookingfor", "offering", "industry", "gender", "country", "state", "city",
                "facebookUrl", "twitterUrl", "linkdinUrl"}) {
            data.addProperty(k, str(t, k));
        }
        data.add("intrests", t.get("intrests"));
        data.addProperty("feedCount", "" + feedsBy(tid).size());
        data.addProperty("activityLevel", "" + activity(tid));
        // Both flags are from the viewer's side: a note the viewer wrote, a block the viewer set.
        data.addProperty("note", notes.containsKey(r.uid() + "|" + tid) ? "YES" : "NO");
        data.addProperty("is_blocked", blocks.contains(r.uid() + "|" + tid) ? "YES" : "NO");
        // Set.add is false for a repeat, so the target is notified only on each viewer's first
        // view and never for their own profile. The viewer|target key is also what the attendees
        // filter reads.
        if (!tid.equals(r.uid()) && profileViews.add(r.uid() + "|" + tid)) {
            notify(tid, r.user, "PROFILE_VIEW", name(r.user) + " viewed your profile", null);
        }
        return ok("", data);
    }

    private JsonObject userInteraction(Req r) {
        JsonObject t = user(r.s("target"));
        if (t == null) {
            return fail(400, "This profile is not available");
        }
        JsonObject data = o("feedCount", "" + feedsBy(str(t, "_id")).size());
        data.add("recomendedList", arr(recommended(r.user, t, "")));
        List<JsonObject> mutual = new ArrayList<>();
        // Mutual connections are the ids found in both contact sets whose accounts still exist.
        Set<String> mine = contacts(r.uid());
        for (String id : contacts(str(t, "_id"))) {
            if (mine.contains(id) && users.containsKey(id)) {
                mutual.add(person(users.get(id), r.user));
            }
        }
        data.add("mutual", arr(mutual));
        return ok("", data);
    }

    private JsonObject editProfile(Req r) {
        // Request names are on the left, stored names on the right. Only fields present in the
        // request change, so a partial edit keeps the rest.
        String[][] map = {{"firstName", "firstName"}, {"lastName", "lastName"}, {"about", "about"},
                {"organisation_name", "organisationName"}, {"designation", "designation"}, {"country", "country"},
                {"state", "state"}, {"city", "city"}, {"gender", "gender"}, {"facebook_url", "facebookUrl"},
                {"twitter_url", "twitterUrl"}, {"linkdin_url", "linkdinUrl"}, {"lookingfor", "lookingfor"},
                {"offering", "offering"}, {"industry", "industry"}};
        for (String[] m : map) {
            if (r.has(m[0])) {
                r.user.addProperty(m[1], r.s(m[0]));
            }
        }
        if (r.has("intrests")) {
            // The interest list is replaced as a whole, not merged.
            r.user.add("intrests", stringArray(r.s("intrests")));
        }
        // Any step_number, whatever its value, marks onboarding done.
        if (r.has("step_number")) {
            r.user.addProperty("onBoardingDone", "YES");
        }
        return ok("Profile updated successfully", person(r.user, r.user));
    }

    private JsonObject profilePic(Req r) {
        Upload file = r.files.get("profile_pic");
        String name = "";
        // A file without is_delete is stored under user id, time and file name. is_delete YES
        // clears the picture even when a file is sent. Neither case is refused.
        if (!"YES".equalsIgnoreCase(r.s("is_delete")) && file != null) {
            name = r.uid() + "_" + now() + "_" + file.filename;
        } else if (!"YES".equalsIgnoreCase(r.s("is_delete"))) {
            return fail(400, "No picture was sent");
        }
        JsonObject pics = o("thumb", name, "orignal", name);
        r.user.add("profilePictures", pics);
        // A removal stores null bytes, so profilePicture then gives null.
        pictures.put(r.uid(), file == null || name.isEmpty() ? null : file.bytes);
        return ok(name.isEmpty() ? "Profile picture removed" : "Profile picture updated", pics.deepCopy());
    }

    /** A filter's values: those the event lists plus those attendees have entered in userField. */
    private JsonObject filterList(Req r, String list, String userField) {
        // A case-insensitive set: values that differ only in case collapse to the first added, and
        // the event's own values go in first.
        Set<String> values = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonElement e : doc.getAsJsonObject("filters").getAsJsonArray(list)) {
            values.add(e.getAsString());
        }
        for (JsonObject u : userField == null ? Collections.<JsonObject>emptyList() : users.values()) {
            JsonElement v = u.get(userField);
            // arrOf wraps a single value, so fields holding one string and fields holding an array
            // read the same way.
            for (JsonElement e : v != null && v.isJsonArray() ? v.getAsJsonArray() : arrOf(v)) {
                if (!e.getAsString().isEmpty()) {
                    values.add(e.getAsString());
                }
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (String v : values) {
            // An empty input matches every value.
            if (v.toLowerCase(Locale.US).contains(r.s("input").toLowerCase(Locale.US))) {
                hits.add(o("v", v));
            }
        }
        // Values are wrapped as {v: value} for paging and unwrapped afterwards, so filterList goes
        // out as plain strings.
        JsonObject out = paged(r, "filterList", hits);
        JsonArray names = new JsonArray();
        for (JsonElement e : out.getAsJsonObject("data").getAsJsonArray("filterList")) {
            names.add(e.getAsJsonObject().get("v"));
        }
        out.getAsJsonObject("data").add("filterList", names);
        return out;
    }

    /**
     * Attendees other than the viewer: search text, the three flags of filter ("viewed me, my
     * connections, my favourites", e.g. "0,1,0"), industry/designation/organisation lists, and sort
     * 1 (recently joined), 2 (A-Z) or 3 (Z-A).
     */
    private JsonObject attendees(Req r) {
        String uid = r.uid();
        // Padding with ",0,0,0" gives at least four parts, so a missing flag reads as 0: "" splits
        // to "", 0, 0, 0 and "1" to 1, 0, 0, 0.
        String[] flags = (r.s("filter") + ",0,0,0").split(",");
        Set<String> inds = setOf(r.s("industryIds"));
        Set<String> des = setOf(r.s("designations"));
        Set<String> orgs = setOf(r.s("organisationIds"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : otherUsers(uid)) {
            String id = str(u, "_id");
            // A flag of 1 keeps only those who viewed the caller, the caller's connections, or
            // attendees the caller bookmarked. Each list filter applies only when non-empty and
            // compares the lowercased user value, so only lowercase entries can match.
            if ("1".equals(flags[0]) && !profileViews.contains(id + "|" + uid)
                    || "1".equals(flags[1]) && !contacts(uid).contains(id)
                    || "1".equals(flags[2]) && !bookmarks.contains(uid + "|ATTENDEE|" + id)
                    || !inds.isEmpty() && !inds.contains(str(u, "industry").toLowerCase(Locale.US))
                    || !des.isEmpty() && !des.contains(str(u, "designation").toLowerCase(Locale.US))
                    || !orgs.isEmpty() && !orgs.contains(str(u, "organisationName").toLowerCase(Locale.US))) {
                continue;
            }
            found.add(u);
        }
        // Any other sort keeps the order otherUsers gives.
        if ("1".equals(r.s("sort"))) {
            found.sort(Comparator.comparing((JsonObject u) -> Long.parseLong(str(u, "joinedAt"))).reversed());
        } else if ("2".equals(r.s("sort")) || "3".equals(r.s("sort"))) {
            found.sort(Comparator.comparing(Backend::name, String.CASE_INSENSITIVE_ORDER));
            if ("3".equals(r.s("sort"))) {
                Collections.reverse(found);
            }
        }
        // The search text is applied by people after filtering and sorting.
        return paged(r, "attendees", people(r.user, found, r.s("input")));
    }

    /** Attendees by activity: 10 a post, 5 a comment, 2 a like given, 1 a poll vote. */
    private JsonObject leaderBoard(Req r) {
        List<JsonObject> ranked = new ArrayList<>(usersAsList());
        // Highest activity first; the viewer is ranked among everyone.
        ranked.sort(Comparator.comparing((JsonObject u) -> activity(str(u, "_id"))).reversed());
        JsonObject out = paged(r, "attendees", people(r.user, ranked, ""));
        JsonObject data = out.getAsJsonObject("data");
        data.add("currentUser", person(r.user, r.user));
        data.addProperty("currentUserActivity", "" + activity(r.uid()));
        // indexOf is zero-based, hence the +1, so the top attendee gets position 1.
        data.addProperty("currentUserPosition", "" + (ranked.indexOf(r.user) + 1));
        return out;
    }

    /**
     * The nine switches that every settings object carries.
     */
    private static final String[] SETTINGS = {"newPoll", "newPostActivity", "pushFromOrganiser", "newMeeting", "newChat",
            "meetingReminder", "scheduleReminder", "eventReminder", "newProfileView"};

    private JsonObject settingsOf(String uid, String type) {
        // Created on first use for each user and notification type, with every switch on.
        return settings.computeIfAbsent(uid + "|" + type, k -> {
            JsonObject s = new JsonObject();
            for (String name : SETTINGS) {
                s.addProperty(name, true);
            }
            return s;
        });
    }

    private JsonObject getSettings(Req r) {
        JsonArray list = new JsonArray();
        // A copy in a one-element array, so the reply cannot change the stored switches.
        list.add(settingsOf(r.uid(), r.s("notificationType")).deepCopy());
        return ok("", o("settings", list));
    }

    private JsonObject updateSettings(Req r) {
        JsonObject s = settingsOf(r.uid(), r.s("notificationType"));
        for (String name : SETTINGS) {
            if (r.has(name)) {
                // Only switches that are sent change; any value but YES, in any case, turns a
                // switch off.
                s.addProperty(name, "YES".equalsIgnoreCase(r.s(name)));
            }
        }
        return ok("Settings updated", null);
    }

    /* ---------------- the event's content ---------------- */

    /** A speaker of the event, or one listed in a speaker-type (1) custom section. */
    private JsonObject speaker(Req r) {
        List<JsonObject> known = all("speakers");
        for (Map.Entry<String, JsonElement> section : doc.getAsJsonObject("custom_sections").entrySet()) {
            // Custom sections of type 1 list speakers, so their people can be opened here as well.
            if ("1".equals(str(section.getValue().getAsJsonObject(), "type"))) {
                known.addAll(list(section.getValue().getAsJsonObject().getAsJsonArray("list")));
            }
        }
        JsonObject s = byId(known, "id", r.s("speaker_id"));
        if (s == null) {
            return fail(400, "Speaker not found");
        }
        JsonObject data = speakerViews(r.user, Collections.singletonList(s)).get(0);
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonObject a : all("agenda")) {
            // A session counts when its speakers array holds a JSON string equal to this speaker's
            // id.
            if (a.getAsJsonArray("speakers").contains(new JsonPrimitive(str(s, "id")))) {
                sessions.add(a);
            }
        }
        data.add("agenda", arr(sessionViews(r.user, sessions)));
        return ok("", data);
    }

    private List<JsonObject> speakerViews(JsonObject viewer, List<JsonObject> list) {
        List<JsonObject> out = favs(viewer, "SPEAKER", list);
        for (JsonObject s : out) {
            int n = 0;
            // Counts every user's bookmarks of this speaker, not only the viewer's.
            for (String b : bookmarks) {
                n += b.endsWith("|SPEAKER|" + str(s, "id")) ? 1 : 0;
            }
            s.addProperty("numBookmark", "" + n);
            s.addProperty("speakerId", str(s, "id"));
        }
        return out;
    }

    /** Copies with isFav set for the viewer's bookmarks of that type. */
    private List<JsonObject> favs(JsonObject viewer, String type, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) {
            JsonObject c = x.deepCopy();
            // A guest (viewer null) always sees NO. Working on copies keeps the added fields out
            // of the event's content.
            c.addProperty("isFav", viewer != null && bookmarks.contains(str(viewer, "_id") + "|" + type + "|" + str(x, "id")) ? "YES" : "NO");
            out.add(c);
        }
        return out;
    }

    private JsonObject agendaList(Req r) {
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject a : all("agenda")) {
            // An empty track_date lists every day; otherwise it must equal the date string made
            // from the session's start time.
            if (r.s("track_date").isEmpty() || r.s("track_date").equals(date(str(a, "startTimeMilli")))) {
                day.add(a);
            }
        }
        // Earliest first; startTimeMilli must parse as a long.
        day.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(str(a, "startTimeMilli"))));
        return ok("", o("agenda", arr(sessionViews(r.user, day))));
    }

    /** Sessions with their speakers, the viewer's bookmark and reminder, and their date and length. */
    private List<JsonObject> sessionViews(JsonObject viewer, List<JsonObject> list) {
        // A guest gets an empty id, so no reminder key matches.
        String vid = viewer == null ? "" : str(viewer, "_id");
        List<JsonObject> out = favs(viewer, "AGENDA", list);
        for (JsonObject a : out) {
            List<JsonObject> speakers = new ArrayList<>();
            // Speaker ids that name no known speaker are dropped from the session.
            for (JsonElement id : a.getAsJsonArray("speakers")) {
                JsonObject s = byId(all("speakers"), "id", id.getAsString());
                if (s != null) {
                    speakers.add(s);
                }
            }
            a.add("speakers", arr(speakerViews(viewer, speakers)));
            String reminder = reminders.get(vid + "|" + str(a, "id"));
            a.addProperty("reminder", reminder == null ? "NO" : "YES");
            a.addProperty("duration", reminder == null ? "NO" : reminder);
            a.addProperty("agendaDate", date(str(a, "startTimeMilli")));
            a.addProperty("agendaTrackDate", date(str(a, "startTimeMilli")));
            // likeCount is the number of comments stored under the session's id.
            a.addProperty("likeCount", "" + comments(str(a, "id")).size());
        }
        return out;
    }

    private JsonObject galleryGroups(Req r) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : where(all("gallery_groups"), "gallery_type", r.s("gallery_type"))) {
            JsonObject c = g.deepCopy();
            List<JsonObject> items = where(all("gallery"), "gallery_group_id", str(g, "id"));
            JsonArray previews = new JsonArray();
            // At most the first three items become previews, while count holds them all: five
            // items give count 5 and three previews.
            for (JsonObject i : items.subList(0, Math.min(3, items.size()))) {
                previews.add(o("imgFileName", str(i, "imgFileName")));
            }
            c.addProperty("count", "" + items.size());
            c.add("previewImages", previews);
            groups.add(c);
        }
        return paged(r, "list", groups);
    }

    private JsonObject customSection(Req r) {
        JsonObject section = doc.getAsJsonObject("custom_sections").getAsJsonObject(r.s("custom_section_id"));
        if (section == null) {
            return fail(400, "Section not found");
        }
        return paged(r, "list", search(list(section.getAsJsonArray("list")), r.s("input"), "name"));
    }

    /* ---------------- bookmarks and reminders ---------------- */

    private JsonObject userBookmark(Req r) {
        // The type is uppercased, so "speaker" and "SPEAKER" write the same key that favs and
        // bookmarked read.
        String key = r.uid() + "|" + r.s("user_type").toUpperCase(Locale.US) + "|" + r.s("user_id");
        // Any value but YES removes the bookmark; adding twice, or removing a key that is absent,
        // changes nothing.
        boolean on = "YES".equalsIgnoreCase(r.s("bookmark"));
        if (on) {
            bookmarks.add(key);
        } else {
            bookmarks.remove(key);
        }
        return ok(on ? "Added to favourites" : "Removed from favourites", o("isFav", on ? "YES" : "NO"));
    }

    private JsonObject agendaBookmark(Req r) {
        String key = r.uid() + "|AGENDA|" + r.s("agenda_id");
        boolean on = "YES".equalsIgnoreCase(r.s("bookmark"));
        if (on) {
            bookmarks.add(key);
        } else {
            bookmarks.remove(key);
        }
        return ok(on ? "Session added to favourites" : "Session removed from favourites",
                o("isFav", on ? "YES" : "NO", "reminder", reminders.containsKey(r.uid() + "|" + r.s("agenda_id")) ? "YES" : "NO"));
    }

    /**
     * duration is minutes before the session, or "NO" to remove the reminder. The schedule list
     * reads the new reminder state from isFav, the session screen from reminder: both carry it.
     */
    private JsonObject agendaReminder(Req r) {
        String key = r.uid() + "|" + r.s("agenda_id");
        // Example: a duration of 15 stores a reminder for that session, while an empty duration or
        // "no" removes it.
        boolean on = !r.s("duration").isEmpty() && !"NO".equalsIgnoreCase(r.s("duration"));
        if (on) {
            reminders.put(key, r.s("duration"));
        } else {
            reminders.remove(key);
        }
        return ok(on ? "You will be reminded " + r.s("duration") + " minutes before the session" : "Reminder removed",
                o("reminder", on ? "YES" : "NO", "duration", on ? r.s("duration") : "NO", "isFav", on ? "YES" : "NO"));
    }

    private JsonObject bookmarkList(Req r) {
        String uid = r.uid();
        JsonObject data = new JsonObject();
        // All five kinds are sent in one reply, without paging.
        data.add("attendees", arr(people(r.user, bookmarked(uid, "ATTENDEE", usersAsList()), "")));
        data.add("speakers", arr(speakerViews(r.user, bookmarked(uid, "SPEAKER", all("speakers")))));
        data.add("exhibitors", arr(favs(r.user, "EXHIBITOR", bookmarked(uid, "EXHIBITOR", all("exhibitors")))));
        data.add("sponsors", arr(favs(r.user, "SPONSER", bookmarked(uid, "SPONSER", all("sponsors")))));
        data.add("agendas", arr(sessionViews(r.user, bookmarked(uid, "AGENDA", all("agenda")))));
        return ok("", data);
    }

    private List<JsonObject> bookmarked(String uid, String type, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) {
            // Accounts are keyed by _id and the event's content by id, so one helper serves both.
            String id = x.has("_id") ? str(x, "_id") : str(x, "id");
            if (bookmarks.contains(uid + "|" + type + "|" + id)) {
                out.add(x);
            }
        }
        return out;
    }
}
