/*
 * Tests chat and notifications from end to end. Each test starts the servers through AppRun and
 * logs the app in as one user. It plays the other users through REST calls built by post and, in
 * two tests, through a separate socket.io client set up by benOnline, whose received events are
 * kept in benGot. Screens are built with AppRun.open from the intents that activities hand on. The
 * main looper is idled between steps so that replies and socket events reach the views before
 * anything is asserted. row lays a list out so that a given adapter position has a view to read or
 * tap.
 */
package com.torritra;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.PushNotificationsActivity;
import com.torritra.activity.SettingsActivity;
import com.torritra.activity.SingleUserChatActivity;
import com.torritra.fcmservice.MyFirebaseInstanceIDService;
import com.torritra.fragment.NotficationFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.UploadPrefrence;
import com.torritra.helper.Utility;
import com.torritra.receivers.NotificationActions;
import com.torritra.standin.StandInServer;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat between two users of the stand-in (the app as Asha, a plain client as Ben) and notifications. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatTest {

    /**
     * Started anew before each test and stopped after it, so no chats, tokens or notifications
     * carry over between tests.
     */
    private StandInServer server;
    /**
     * Stays null in tests that never call benOnline, which is why stopServers checks it before
     * disconnecting.
     */
    private Socket ben;
    /** Last payload per event name that Ben's socket got. */
    private final Map<String, JSONObject> benGot = new ConcurrentHashMap<>();

    @Before
    public void startServers() throws Exception {
        // Runs before the app is built, so the app's API client already points at this server's
        // base URL.
        server = AppRun.startServers();
    }

    @After
    public void stopServers() {
        // Disconnects first so the socket doesn't try to reconnect to a server that is already
        // stopped.
        if (ben != null) ben.disconnect();
        server.stop();
    }

    /** A REST call as the app would make it, with the stored event's keys. */
    private JsonObject post(String path, String... kv) throws Exception {
        // Reads the same stored event id and API key the app sends, so these calls belong to the
        // app's event.
        GeneralHelper h = new GeneralHelper(RuntimeEnvironment.getApplication());
        JsonObject body = new JsonObject();
        body.addProperty("event_id", h.loadPreferences(Utility.EVENT_ID));
        body.addProperty("api_key", h.loadPreferences(Utility.API_KEY));
        // Takes the arguments as key/value pairs: an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value, and a repeated key keeps its last
        // value, because addProperty replaces it.
        for (int i = 0; i < kv.length; i += 2) body.addProperty(kv[i], kv[i + 1]);
        // No request method is set; setDoOutput(true) makes HttpURLConnection send a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "app/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for HTTP error codes, so an error that a test checks, such as the
        // 401 after log-out, has to come as the status field of a reply that succeeded.
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Ben logs in over REST and joins the community on his own socket; returns his access token. */
    private String benOnline() throws Exception {
        // Ben's token comes from the reply's data.accessToken; the chat calls below act as him by
        // passing it.
        String token = post("login_user", "email", "ben@example.com", "password", "ben12345")
                .getAsJsonObject("data").get("accessToken").getAsString();
        IO.Options own = new IO.Options();
        // Without forceNew, IO.socket could reuse a manager already open for the same URL, so Ben
        // would share the app's connection rather than be a second client.
        own.forceNew = true;
        ben = IO.socket(server.root(), own);
        for (String e : new String[]{"sendNewMessageSocketResponse", "is_typing", "isOnline"}) {
            // Each handler captures its own event name, and the map keeps only the latest payload
            // per name, so later asserts always see the newest event.
            ben.on(e, args -> benGot.put(e, (JSONObject) args[0]));
        }
        // Joins on every connect, reconnects included; the test that disconnects and reconnects
        // relies on this to have Ben announced online again.
        ben.on(Socket.EVENT_CONNECT, args -> ben.emit("community", new JSONObject(Map.of("access_token", token))));
        ben.connect();
        // Gives the socket time to connect and send its join before Ben's events are expected.
        AppRun.idle(1500);
        return token;
    }

    /** Asha's own access token, as the app stored it at log-in. */
    private static String ashaToken() {
        // Read after log-in, so it returns whatever token the app saved for Asha at that point.
        return new GeneralHelper(RuntimeEnvironment.getApplication()).loadPreferences(Utility.ACCESS_TOKEN);
    }

    /**
     * Returns the root view of the row at a position, scrolled into place first.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The list isn't attached to a visible window, so it is measured and laid out by hand at
        // 320 by 1920; without this findViewHolderForAdapterPosition returns null and the next
        // line throws.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chatListOpensConversationWhereBothUsersTalkAndType() throws Exception {
        // logIn also launches the app and waits for it to hand on, so the event keys post reads
        // are already stored.
        AppRun.logIn("asha@example.com", "asha1234");
        String benToken = benOnline();
        // Target 1001 is the user id that Ben's socket later gets for Asha in isOnline.
        post("send_message", "access_token", benToken, "target", "1001", "info", "Hi Asha");

        MainActivityWithSidePanel main = (MainActivityWithSidePanel) AppRun.open(
                new Intent(RuntimeEnvironment.getApplication(), MainActivityWithSidePanel.class));
        AppRun.idle(1500);
        // Puts the fragment named "Chat" in the main screen's container, which holds rvChatList;
        // the chat that changed last is then at position 0.
        main.displayViewSideBarMainTypeID(2, 27, -1, "Chat", null, "", "", "", "", "1", null, "", "", "");
        AppRun.idle(1500);
        View first = row((RecyclerView) main.findViewById(R.id.rvChatList), 0);
        List<String> texts = AppRun.visibleTexts(first);
        assertTrue(texts.toString(), texts.contains("Hi Asha"));
        // The empty-result view must stay hidden once the list has a chat.
        assertEquals(View.GONE, main.getSupportFragmentManager().findFragmentById(R.id.container_body).getView().findViewById(R.id.lin_no_search_result_found).getVisibility());

        first.findViewById(R.id.frameContainer).performClick();
        // Robolectric only records the intent that the row tap starts; nextStarted picks it up and
        // open builds the conversation from it.
        Activity chat = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(1500);
        RecyclerView messages = chat.findViewById(R.id.recycleChat);
        assertTrue(AppRun.visibleTexts(row(messages, 0)).contains("Hi Asha"));

        // Ben comes back online: the open conversation shows it.
        ben.disconnect();
        // Reconnecting sends "community" again through the connect handler, which the open
        // conversation shows as Ben being online.
        ben.connect();
        AppRun.idle(1500);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.linearOnline).getVisibility());

        // Ben types: Asha sees it; Asha types and sends: Ben's socket gets both.
        ben.emit("is_typing", new JSONObject(Map.of("status", "YES", "target", "1001")));
        AppRun.idle(1500);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.linearTyping).getVisibility());
        ((EditText) chat.findViewById(R.id.etSendMessage)).setText("Hello Ben");
        chat.findViewById(R.id.ivSendMessage).performClick();
        AppRun.idle(1500);
        // After the send, Ben's last is_typing has status "NO", so sending also ends Asha's typing
        // state.
        assertEquals("Hello Ben", benGot.get("sendNewMessageSocketResponse").getString("info"));
        assertEquals("1001", benGot.get("is_typing").getString("target"));
        assertEquals("NO", benGot.get("is_typing").getString("status"));

        // Ben answers over REST: the message arrives in the open conversation through the socket.
        post("send_message", "access_token", benToken, "target", "1001", "info", "How are you?");
        AppRun.idle(2000);
        // Three messages: "Hi Asha", "Hello Ben" and "How are you?", so the socket reply was added
        // at position 2.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertTrue(AppRun.visibleTexts(row(messages, 2)).contains("How are you?"));

        // A message from Chen stays out of Ben's conversation, and the next reply still goes to Ben.
        // The chat list behind it follows: Ben's row shows his last message, then Chen's new chat comes first.
        RecyclerView chats = main.findViewById(R.id.rvChatList);
        assertTrue(AppRun.visibleTexts(row(chats, 0)).contains("How are you?"));
        // Chen's token comes from a form post through AppRun.token rather than through the JSON
        // post above.
        post("send_message", "access_token", AppRun.token(server, "chen@example.com", "chen1234"), "target", "1001", "info", "Hi from Chen");
        AppRun.idle(2000);
        // Still three, so a message from another sender is not added to the open conversation.
        assertEquals(3, messages.getAdapter().getItemCount());
        // Chen's new chat is now first and Ben's moves to position 1 with his last message.
        assertTrue(AppRun.visibleTexts(row(chats, 0)).contains("Hi from Chen"));
        assertTrue(AppRun.visibleTexts(row(chats, 1)).contains("How are you?"));
        ((EditText) chat.findViewById(R.id.etSendMessage)).setText("Fine, thanks");
        chat.findViewById(R.id.ivSendMessage).performClick();
        AppRun.idle(1500);
        // The reply still reaches Ben, so the conversation kept its target after Chen's message
        // came in.
        assertEquals("Fine, thanks", benGot.get("sendNewMessageSocketResponse").getString("info"));
    }

    @Test
    public void logInJoinsAndLogOutLeavesTheChatServer() throws Exception {
        // The app is launched before Ben comes online, so his socket is already joined and gets
        // Asha's isOnline event when she logs in.
        AppRun.nextStarted(AppRun.launch(), 20000);
        String benToken = benOnline();
        post("send_message", "access_token", benToken, "target", "1001", "info", "Hi Asha");

        AppRun.logIn("asha@example.com", "asha1234");
        AppRun.idle(1500);
        // Ben's socket gets Asha's user id with status "YES" once she logs in.
        assertEquals("1001", benGot.get("isOnline").getString("user_id"));
        assertEquals("YES", benGot.get("isOnline").getString("status"));

        // The token is read before log-out so the next check can show the server no longer accepts
        // it.
        String token = ashaToken();
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        AppRun.open(settings).findViewById(R.id.linLogout).performClick();
        AppRun.idle(2000);
        assertEquals("NO", benGot.get("isOnline").getString("status"));
        // The reply's status field is 401 for a token used after log-out.
        assertEquals(401, post("chat_list", "access_token", token).get("status").getAsInt());
        // Logging in again joins again, and stays joined.
        AppRun.logIn("asha@example.com", "asha1234");
        AppRun.idle(1500);
        assertEquals("YES", benGot.get("isOnline").getString("status"));
    }

    @Test
    public void conversationMenuBlocksAndClearsButIgnoresABlankMessage() throws Exception {
        AppRun.logIn("asha@example.com", "asha1234");
        // Ben sends over REST only; no socket is needed because this test reads the server and the
        // views.
        String benToken = post("login_user", "email", "ben@example.com", "password", "ben12345")
                .getAsJsonObject("data").get("accessToken").getAsString();
        // The chat_id from the reply is passed to the conversation screen in its extras.
        String chatId = post("send_message", "access_token", benToken, "target", "1001", "info", "Hi Asha")
                .getAsJsonObject("data").get("chat_id").getAsString();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SingleUserChatActivity.class);
        open.putExtra("cameFrom", "chatList");
        open.putExtra("firstname", "Ben");
        open.putExtra("targetId", "1002");
        open.putExtra("is_blocked", "NO");
        open.putExtra("chat_id", chatId);
        SingleUserChatActivity chat = (SingleUserChatActivity) AppRun.open(open);
        AppRun.idle(1500);
        RecyclerView messages = chat.findViewById(R.id.recycleChat);

        // The harmless mistake: a message of blanks is not sent.
        ((EditText) chat.findViewById(R.id.etSendMessage)).setText("   ");
        chat.findViewById(R.id.ivSendMessage).performClick();
        AppRun.idle(1000);
        // Only "Hi Asha" is listed; the message of spaces neither reached the server nor the list.
        assertEquals(1, messages.getAdapter().getItemCount());

        // The menu item is handed straight to onOptionsItemSelected, and the confirm button of the
        // dialog it shows is then clicked.
        chat.onOptionsItemSelected(shadowOf(chat).getOptionsMenu().findItem(R.id.block_user));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePost).performClick();
        AppRun.idle(1500);
        // Once blocked, the input is disabled and the server turns Ben's next message away with
        // the message checked below.
        assertFalse(chat.findViewById(R.id.etSendMessage).isEnabled());
        assertEquals("You can't message this attendee",
                post("send_message", "access_token", benToken, "target", "1001", "info", "Hello?").get("message").getAsString());

        chat.onOptionsItemSelected(shadowOf(chat).getOptionsMenu().findItem(R.id.clear_chat));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePost).performClick();
        AppRun.idle(1500);
        // After clearing, Asha's chat list on the server has no chats.
        assertEquals(0, post("chat_list", "access_token", ashaToken()).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void notificationsListClearAndInAppToast() throws Exception {
        AppRun.logIn("asha@example.com", "asha1234");
        String benToken = post("login_user", "email", "ben@example.com", "password", "ben12345")
                .getAsJsonObject("data").get("accessToken").getAsString();
        post("request_business_card", "access_token", benToken, "target", "1001");
        // Posted after the business-card request, so it is listed first.
        post("view_profile", "access_token", benToken, "target", "1001");

        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), MainActivityWithSidePanel.class);
        // The "type" extra is set as a push notification would set it; with it the main screen
        // opens on the notifications list.
        fromPush.putExtra("type", "6");
        MainActivityWithSidePanel main = (MainActivityWithSidePanel) AppRun.open(fromPush);
        AppRun.idle(2500);
        RecyclerView list = main.findViewById(R.id.recycleSpeakers);
        assertTrue(AppRun.visibleTexts(row(list, 0)).toString().contains("viewed your profile"));
        assertTrue(AppRun.visibleTexts(row(list, 1)).toString().contains("requested your business card"));
        // Tapping the profile-view notification opens the profile of the viewer, whose name is
        // then checked.
        row(list, 0).findViewById(R.id.relViewMain).performClick();
        Activity viewer = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(2000);
        assertTrue(AppRun.visibleTexts(viewer.getWindow().getDecorView()).contains("Ben Okafor"));

        // Calls the main screen's static interface directly; the text must appear among the
        // window's visible views.
        MainActivityWithSidePanel.sendToastInformationInMainActivityInterface.sendToastData("generalHelper", "Post reported");
        assertTrue(AppRun.visibleTexts(main.getWindow().getDecorView()).contains("Post reported"));

        NotficationFragment shown = (NotficationFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.notification_clear));
        // Clearing asks first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(2000);
        assertEquals(0, post("notification_list", "access_token", ashaToken())
                .getAsJsonObject("data").getAsJsonArray("notifications").size());
        // With the list empty, the empty-result view is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_no_search_result_found).getVisibility());
    }

    @Test
    public void pushSettingsSaveAndTokenRefreshIsKept() throws Exception {
        AppRun.logIn("asha@example.com", "asha1234");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PushNotificationsActivity.class);
        open.putExtra("cameFrom", "pushnotification");
        PushNotificationsActivity settings = (PushNotificationsActivity) AppRun.open(open);
        AppRun.idle(1500);
        // The check box is marked pressed, as a finger would leave it, before it is clicked.
        settings.checkChatNotification.setPressed(true);
        settings.checkChatNotification.performClick();
        settings.findViewById(R.id.btnSave).performClick();
        AppRun.idle(1500);
        JsonObject kept = post("get_settings", "access_token", ashaToken(), "notificationType", "DESKTOP")
                .getAsJsonObject("data").getAsJsonArray("settings").get(0).getAsJsonObject();
        // Only the chat setting was turned off; the poll setting keeps its default.
        assertFalse(kept.get("newChat").getAsBoolean());
        assertTrue(kept.get("newPoll").getAsBoolean());

        GeneralHelper h = new GeneralHelper(RuntimeEnvironment.getApplication());
        // Clearing the stored token first shows that the service writes the refreshed one.
        h.savePreferences(Utility.DEVICE_TOKEN, "");
        // create and startCommand run the service as the system would, so it stores the current
        // Firebase token.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), h.loadPreferences(Utility.DEVICE_TOKEN));
    }

    @Test
    public void cancelOnTheUploadNotificationStopsAPhotoPost() throws Exception {
        AppRun.logIn("asha@example.com", "asha1234");
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivityWithSidePanel.class));
        LinearLayout bar = home.findViewById(R.id.linearBottomBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppRun.visibleTexts(bar.getChildAt(i)).contains("Feed")) bar.getChildAt(i).performClick();
        }
        AppRun.idle(3000);
        // Empties the queue of started activities, so the nextStarted call below returns the
        // create-post screen and not something the bottom-bar tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        RecyclerView feed = home.findViewById(R.id.recycleFeeds);
        int before = feed.getAdapter().getItemCount();
        row(feed, 0).findViewById(R.id.linearCreatePost).performClick();
        Activity create = AppRun.open(AppRun.nextStarted(home, 5000));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stage.jpg");
        // A few bytes in a .jpg file are enough for the app to take it as the picked photo.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        create.findViewById(R.id.ivGallery).performClick();
        // The gallery tap starts an activity for a result; receiveResult hands the file back as if
        // it had been picked.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stand-in answers the post late, so the upload is still running when it is cancelled.
        server.slowReplies.put("create_feed", 20000L);
        create.findViewById(R.id.btnPost).performClick();
        AppRun.idle(1500);
        // While the upload runs, the row at position 1 shows "Posting" below the create-post row.
        assertTrue(AppRun.visibleTexts(row(feed, 1)).contains("Posting"));

        UploadPrefrence uploads = new UploadPrefrence(RuntimeEnvironment.getApplication());
        String event = new GeneralHelper(RuntimeEnvironment.getApplication()).loadPreferences(Utility.EVENT_ID);
        // The running upload is the first pending upload stored for the event.
        String uploadId = uploads.getMediaUploadPreference(event).get(0).getUploadId();
        // Sends the cancel action the upload notification carries, here with notification id 1.
        NotificationActions.getCancelUploadAction(RuntimeEnvironment.getApplication(), 1, uploadId).send();
        AppRun.idle(1500);
        // Cancelling removes the stored upload, and the feed goes back to its earlier count with
        // no "Posting" row.
        assertTrue(uploads.getMediaUploadPreference(event).isEmpty());
        assertEquals(before, feed.getAdapter().getItemCount());
        assertFalse(AppRun.visibleTexts(feed).contains("Posting"));
    }
}
