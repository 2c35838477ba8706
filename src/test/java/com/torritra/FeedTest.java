/*
 * Drives the event feed under Robolectric against a server started before each test: openFeed logs
 * in, opens the side-panel home screen, taps the bottom bar's Feed item, waits for the All tab's
 * list and keeps that screen in openFeedHome. The helpers re-measure the whole window at 320 by
 * 1920 before reading texts or rows, so row indices are laid-out child positions rather than
 * adapter positions. Tests act through the UI (the create screen, the post screen's menu and
 * dialogs) or post straight to the server as a second attendee, then check both the list's texts
 * and the posts and reports the server's backend kept. Adding a request name to server.failOnce
 * sets up the failure paths that the retry and paging tests recover from.
 */
package com.torritra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.MyFeedActivity;
import com.torritra.fragment.feed.AllEventFeedFragment;
import com.torritra.fragment.feed.PhotosEventFeedFragment;
import com.torritra.fragment.feed.PollsEventFeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event feed: lists, posting, likes, comments, reports, pins and polls. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedTest {

    /**
     * Set before each test and stopped after it; tests read its backend for posts, reports and
     * uploaded objects.
     */
    private StandInServer server;

    @Before
    public void startServers() throws Exception {
        server = AppRun.startServers();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    /** The home screen the last openFeed opened. */
    private Activity openFeedHome;

    /**
     * The default viewer, used by most tests.
     */
    private Activity openFeed() throws Exception {
        return openFeed("asha@example.com", "asha1234");
    }

    /** Logs in, opens the event's home and taps the Feed tab of the bottom bar. */
    private Activity openFeed(String email, String password) throws Exception {
        // The result is not opened: only the logged-in state is needed before the home screen
        // starts.
        AppRun.logIn(email, password);
        // Opens the home screen directly, skipping the event list.
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivityWithSidePanel.class));
        LinearLayout bar = home.findViewById(R.id.linearBottomBar);
        // Clicks each bottom-bar item whose texts include Feed.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppRun.visibleTexts(bar.getChildAt(i)).contains("Feed")) bar.getChildAt(i).performClick();
        }
        // Up to 50 polls of 200 ms, about 10 s, until the All tab's fragment has a view and its
        // list an adapter; list(home) is looked up each round because the tab may not exist yet.
        for (int i = 0; i < 50 && (list(home) == null || list(home).getAdapter() == null); i++) {
            AppRun.idle(200);
        }
        AppRun.idle(500);
        // Drops the screens the start and the log-in asked for; the tests follow the feed's own.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Kept so a test that calls openFeed() inline can still pass the same home screen to
        // row().
        openFeedHome = home;
        return home;
    }

    /** The list of the feed's first tab (All). */
    private static RecyclerView list(Activity home) {
        return list(home, AllEventFeedFragment.class);
    }

    /** The list of the feed tab of the given kind. */
    private static RecyclerView list(Activity home, Class<?> kind) {
        // Tab fragments are children of the activity's top-level fragments, so both levels are
        // searched and the first tab of the class that has a view supplies its list.
        for (Fragment tabs : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment tab : tabs.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(tab) && tab.getView() != null) {
                    return tab.getView().findViewById(R.id.recycleFeeds);
                }
            }
        }
        // Null until such a tab has a view; openFeed's wait relies on that.
        return null;
    }

    /** The texts of the feed list's rows, laid out on a phone-sized screen. */
    private static List<String> rows(Activity home) {
        // texts() lays the whole window out first so the list's children match the current data.
        texts(home);
        return AppRun.visibleTexts(list(home));
    }

    /** The feed row at a layout index: 0 is "Create post", 1 Asha's poll, 2 Ben's discussion. */
    private static View row(Activity home, int i) {
        // getChildAt counts laid-out children in the 320 by 1920 window, not adapter positions.
        rows(home);
        return list(home).getChildAt(i);
    }

    /** Opens the screen a tap on the view starts. */
    private static Activity tap(Activity from, View view) throws Exception {
        // Taps, waits up to 5000 ms for a started activity, opens it and gives it 1500 ms to load.
        AppRun.tap(view);
        Activity next = AppRun.open(AppRun.nextStarted(from, 5000));
        AppRun.idle(1500);
        return next;
    }

    private static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 320 by 1920 px, a phone-sized window, so the list lays out rows as a device would.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 1920);
        return AppRun.visibleTexts(root);
    }

    private static String toast() {
        // The toast uses a custom view, so its message is read from that view's tv_title.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the list's "Create post" row and opens the screen it starts. */
    private static Activity createPost(Activity home) throws Exception {
        rows(home);
        // The first laid-out child is the Create post row; its linearCreatePost view starts the
        // create screen.
        list(home).getChildAt(0).findViewById(R.id.linearCreatePost).performClick();
        return AppRun.open(AppRun.nextStarted(home, 5000));
    }

    @Test
    public void feedListsThePostsAndATextPostIsPosted() throws Exception {
        Activity home = openFeed();
        assertTrue(rows(home).contains("Who is going to the streaming workshop on day two?"));

        Activity create = createPost(home);
        create.findViewById(R.id.btnPost).performClick();
        // An empty post is refused with this message and the create screen stays open.
        assertEquals("Please write something to post", toast());
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.etPostInfo)).setText("Coffee at the lobby at ten");
        create.findViewById(R.id.btnPost).performClick();
        // The screen closes as soon as the post is sent; the upload finishes afterwards.
        assertTrue(create.isFinishing());
        AppRun.idle(3000);

        // Index 2 follows the server's two starting posts, so it is the one this test added.
        JsonObject kept = server.backend().posts().get(2);
        assertEquals("DISCUSSION", kept.get("feedType").getAsString());
        assertEquals("Coffee at the lobby at ten", kept.get("info").getAsString());
        List<String> texts = rows(home);
        assertTrue(texts.toString(), texts.contains("Coffee at the lobby at ten"));
    }

    @Test
    public void aLinkPostShowsThePagePreviewAndKeepsIt() throws Exception {
        String page = server.root() + "pages/keynote.html";
        // Stores a page on the server with PUT so the link preview has a title and description to
        // fetch; 200 confirms it was stored.
        HttpURLConnection put = (HttpURLConnection) new URL(page).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("<html><head><title>Keynote</title><meta property=\"og:description\" content=\"Day one opening\"></head></html>".getBytes("UTF-8"));
        assertEquals(200, put.getResponseCode());

        Activity create = createPost(openFeed());
        ((EditText) create.findViewById(R.id.etPostInfo)).setText("Slides: " + page);
        // 2000 ms lets the preview load after the text with the address is set.
        AppRun.idle(2000);
        List<String> preview = AppRun.visibleTexts(create.findViewById(R.id.linearLinkPreview));
        assertTrue(preview.toString(), preview.contains("Keynote") && preview.contains("Day one opening"));
        create.findViewById(R.id.btnPost).performClick();
        AppRun.idle(3000);

        JsonObject kept = server.backend().posts().get(2);
        assertEquals("LINKS", kept.get("feedType").getAsString());
        // A post containing an address is kept as a link post with the page's address and title.
        assertEquals(page, kept.get("url").getAsString());
        assertEquals("Keynote", kept.get("title").getAsString());
    }

    @Test
    public void aLikeShowsInTheLikedByList() throws Exception {
        Activity home = openFeed();
        // Row 2 is the second attendee's discussion post.
        AppRun.tap(row(home, 2).findViewById(R.id.ivLike));
        AppRun.idle(1500);
        // The like count is zero-padded, so one like reads 01.
        assertTrue(rows(home).contains("01"));
        // Tapping the count opens the liked-by screen.
        Activity likes = tap(home, row(home, 2).findViewById(R.id.txtLikeCounts));
        assertTrue(texts(likes).contains("Likes"));
        // The liked-by list holds the like the server kept; the viewer's own row is hidden.
        RecyclerView likedBy = likes.findViewById(R.id.recycleSpeakers);
        assertEquals(1, likedBy.getAdapter().getItemCount());
        assertEquals(View.GONE, likedBy.getChildAt(0).findViewById(R.id.relativeLayoutContainer).getVisibility());
    }

    @Test
    public void aCommentShowsAndAReportReachesTheServer() throws Exception {
        // openFeed() runs first as the argument, so openFeedHome already holds its home screen
        // when row() is called.
        Activity post = tap(openFeed(), row(openFeedHome, 2).findViewById(R.id.linComment));
        ((EditText) post.findViewById(R.id.etComment)).setText("Count me in");
        post.findViewById(R.id.btnPost).performClick();
        AppRun.idle(1500);
        assertTrue(texts(post).toString(), texts(post).contains("Count me in"));

        // Report comes from the post screen's menu, not from the list.
        shadowOf(post).clickMenuItem(R.id.action_report);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio15Min)).setChecked(true);
        dialog.findViewById(R.id.btnOkay).performClick();
        AppRun.idle(1000);
        JsonObject report = server.backend().reports().get(0);
        assertEquals("901", report.get("feedId").getAsString());
        assertEquals("SPAM", report.get("reportType").getAsString());
    }

    @Test
    public void aVoteShowsTheResultAndDeletingThePollRemovesIt() throws Exception {
        Activity home = openFeed();
        ViewGroup poll = (ViewGroup) row(home, 1);
        // Marked pressed before the click, as it would be during a real touch.
        firstChoice(poll).setPressed(true);
        firstChoice(poll).performClick();
        AppRun.idle(2000);
        // One vote out of one makes that choice 100%.
        assertTrue(rows(home).toString(), rows(home).contains("100%"));

        Activity post = tap(home, row(home, 1).findViewById(R.id.linComment));
        // Delete from the menu needs a second confirmation in the dialog.
        shadowOf(post).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePost).performClick();
        AppRun.idle(2000);
        assertTrue(post.isFinishing());
        // Only the discussion post is left on the server after the poll is removed.
        assertEquals(1, server.backend().posts().size());
        assertFalse(rows(home).contains("Which day are you most looking forward to?"));
    }

    /**
     * Depth-first search returning the first CompoundButton below the group, or null if none; a
     * nested group that holds one is searched twice, once to test and once to return.
     */
    private static CompoundButton firstChoice(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) return (CompoundButton) child;
            if (child instanceof ViewGroup && firstChoice((ViewGroup) child) != null) return firstChoice((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void anOrganiserPinsAPost() throws Exception {
        // Pinning is offered to an organiser account, so this test logs in as one.
        Activity post = tap(openFeed("dana@example.com", "dana1234"), row(openFeedHome, 2).findViewById(R.id.linComment));
        shadowOf(post).clickMenuItem(R.id.action_pin_post);
        AppRun.idle(1000);
        // The server's first post is expected to be the one behind row 2.
        assertEquals("YES", server.backend().posts().get(0).get("isPinned").getAsString());
    }

    @Test
    public void aPhotoPostUploadsThePicture() throws Exception {
        postPhoto(createPost(openFeed()));
        JsonObject kept = server.backend().posts().get(2);
        assertEquals("PHOTO", kept.get("feedType").getAsString());
        // The key is read exactly as the server's JSON spells it.
        assertTrue(kept.getAsJsonObject("image").get("orignal").getAsString().endsWith(".jpg"));
    }

    /** Picks a picture from the gallery on the create screen and posts it. */
    private static void postPhoto(Activity create) throws Exception {
        // A few bytes in a cache file; it only needs to exist for the picker's result.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stage.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        create.findViewById(R.id.ivGallery).performClick();
        // The gallery intent is taken from the started-for-result queue and answered with the
        // file's URI, as a picker would.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        create.findViewById(R.id.btnPost).performClick();
        // 3000 ms lets the upload and the post request finish.
        AppRun.idle(3000);
    }

    @Test
    public void aFailedUploadShowsRetryAndRetrySendsItAgain() throws Exception {
        // The first create_feed request fails, so the photo post needs a retry.
        server.failOnce.add("create_feed");
        Activity home = openFeed();
        postPhoto(createPost(home));
        retryPostsTheFailedUpload(home, "PHOTO", "Asha Rao");
    }

    /** The upload row shows Failed and the server kept no post; Retry posts it, and the post takes the row. */
    private void retryPostsTheFailedUpload(Activity home, String feedType, String shown) throws Exception {
        // Still the two starting posts: the failed request kept nothing.
        assertEquals(2, server.backend().posts().size());
        // Row 1, right under Create post, is the upload placeholder.
        View uploading = row(home, 1);
        assertTrue(AppRun.visibleTexts(uploading).toString(), AppRun.visibleTexts(uploading).contains("Failed"));
        uploading.findViewById(R.id.txtRetry).performClick();
        // Polls up to 40 times at 500 ms, about 20 s, until a third post exists on the server.
        for (int i = 0; i < 40 && server.backend().posts().size() < 3; i++) AppRun.idle(500);
        AppRun.idle(2000);
        assertEquals(feedType, server.backend().posts().get(2).get("feedType").getAsString());
        // The finished post takes the placeholder's row, as after a first-time upload.
        List<String> posted = AppRun.visibleTexts(row(home, 1));
        // The row now shows the post's own content, not the upload's success text.
        assertTrue(rows(home).toString(), posted.contains(shown) && !posted.contains("Posted Successfully"));
    }

    @Test
    public void aPollAnotherAttendeeCreatesAppearsInTheOpenFeed() throws Exception {
        Activity home = openFeed();
        String ben = benToken();
        // Posted straight to the server while the feed is open; the list must show it without a
        // reload.
        AppRun.post(server, "create_poll_new", "access_token=" + ben + "&feedType=POLLS&pollQuestion=Lunch+or+dinner%3F&options=Lunch,Dinner");
        AppRun.idle(2000);
        assertTrue(rows(home).toString(), rows(home).contains("Lunch or dinner?"));
    }

    @Test
    public void myActivityListsOwnPostsAndACommentNotificationOpensThePost() throws Exception {
        String ben = benToken();
        // The second attendee comments on a post before the first user logs in.
        AppRun.post(server, "create_commnent", "access_token=" + ben + "&feedId=902&comment=Day+two");
        AppRun.logIn("asha@example.com", "asha1234");
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyFeedActivity.class).putExtra("camefrom", "EditProfileFragment")
                .putExtra("target", new GeneralHelper(RuntimeEnvironment.getApplication()).loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
        Activity feed = AppRun.open(mine);
        AppRun.idle(2000);
        List<String> own = texts(feed);
        assertTrue(own.toString(), own.contains("Which day are you most looking forward to?"));
        assertFalse(own.contains("Who is going to the streaming workshop on day two?"));

        // Opened with a type extra; the screen it shows offers relFeedMain, which leads to the
        // post.
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivityWithSidePanel.class).putExtra("type", "6"));
        AppRun.idle(2000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Lays the window out so relFeedMain can be tapped.
        texts(home);
        Activity post = tap(home, home.findViewById(R.id.relFeedMain));
        assertTrue(texts(post).toString(), texts(post).contains("Which day are you most looking forward to?"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        String ben = benToken();
        // Eleven more posts on top of the two starting ones make 13, more than the first page
        // holds.
        for (int i = 1; i <= 11; i++) AppRun.post(server, "create_feed", "access_token=" + ben + "&feedType=DISCUSSION&info=Note+" + i);
        Activity home = openFeed();
        RecyclerView list = list(home);
        // The first page fills 11 rows, the Create post row included.
        assertEquals(11, list.getAdapter().getItemCount());
        // The first request for the next page fails; scrolling to the end again asks for it again.
        server.failOnce.add("paginate_feed");
        // Two rounds: the first next-page request fails, the second succeeds.
        for (int attempt = 0; attempt < 2; attempt++) {
            // Position 10 is the last loaded row.
            list.scrollToPosition(10);
            rows(home);
            // setScrollState is private on RecyclerView, so it is called by reflection to deliver
            // the scroll-state change that triggers the next-page check.
            ReflectionHelpers.callInstanceMethod(list, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
            AppRun.idle(2000);
        }
        // 14 = 13 posts plus the Create post row, so the whole second page arrived.
        assertEquals(14, list.getAdapter().getItemCount());
        list.scrollToPosition(13);
        // The oldest starting post ends the list once the second page is in.
        assertTrue(rows(home).toString(), rows(home).contains("Who is going to the streaming workshop on day two?"));
    }

    @Test
    public void anotherAttendeesCommentIsReported() throws Exception {
        String comment = new JsonParser().parse(AppRun.post(server, "create_commnent", "access_token=" + benToken() + "&feedId=901&comment=Sold+out"))
                .getAsJsonObject().getAsJsonObject("data").get("slotid").getAsString();
        Activity post = tap(openFeed(), row(openFeedHome, 2).findViewById(R.id.linComment));
        texts(post);
        TextView action = post.findViewById(R.id.tvDeleteComment);
        // Another attendee's comment offers Report where one's own would offer Delete.
        assertEquals("Report", action.getText().toString());
        action.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio10Min)).setChecked(true);
        dialog.findViewById(R.id.btnOkay).performClick();
        AppRun.idle(1000);
        JsonObject report = server.backend().reports().get(0);
        assertEquals("COMMENT", report.get("type").getAsString());
        assertEquals(comment, report.get("commentId").getAsString());
        assertEquals("IR", report.get("reportType").getAsString());
    }

    @Test
    public void thePhotosAndPollsTabsShowOnlyTheirKind() throws Exception {
        // A photo post from the second attendee, so the Photos tab has something beyond the
        // starting posts.
        AppRun.post(server, "create_feed", "access_token=" + benToken() + "&feedType=PHOTO&info=Stage+from+row+one");
        Activity home = openFeed();
        List<String> photos = tab(home, "Photos", PhotosEventFeedFragment.class);
        assertTrue(photos.toString(), photos.contains("Stage from row one"));
        assertFalse(photos.contains("Who is going to the streaming workshop on day two?"));
        List<String> polls = tab(home, "Polls", PollsEventFeedFragment.class);
        assertTrue(polls.toString(), polls.contains("Which day are you most looking forward to?"));
        assertFalse(polls.contains("Stage from row one"));
    }

    /** Selects the feed tab with the title and returns the texts of its list. */
    private static List<String> tab(Activity home, String title, Class<?> kind) throws Exception {
        TabLayout tabs = home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selects every tab whose title matches.
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        // Laid out, given time to load, then laid out again so the newly selected tab's list has
        // children to read.
        texts(home);
        AppRun.idle(2000);
        texts(home);
        return AppRun.visibleTexts(list(home, kind));
    }

    @Test
    public void aTrimmedVideoIsUploadedToS3ThenPostedAndShown() throws Exception {
        Activity home = openFeed();
        postVideo(createPost(home));

        JsonObject kept = server.backend().posts().get(2);
        assertEquals("VIDEO", kept.get("feedType").getAsString());
        assertEquals("NATIVE", kept.get("videoSubType").getAsString());
        // 4096 is the size postVideo wrote, so the whole clip reached the storage bucket under the
        // posted file name.
        assertEquals(4096, server.s3Object("demo-summit-media", "feed/1/videos/" + kept.get("video").getAsString()).length);
        // The caption shows in the list once the video post is kept.
        assertTrue(rows(home).toString(), rows(home).contains("Soundcheck"));
    }

    @Test
    public void aVideoWhoseFeedPostFailedIsPostedOnRetry() throws Exception {
        server.failOnce.add("create_feed");
        Activity home = openFeed();
        postVideo(createPost(home));
        retryPostsTheFailedUpload(home, "VIDEO", "Soundcheck");
    }

    /** Picks a clip on the create screen, saves it on the trimmer and posts it. */
    private static void postVideo(Activity create) throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // 4096 zero bytes; the clip only needs to exist and have a known size.
        Files.write(clip.toPath(), new byte[4096]);
        create.findViewById(R.id.ivVideo).performClick();
        // The for-result intent is kept to answer it below.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).getNextStartedActivity(); // the picker; the trimmer comes next
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The trimmer is started after the picked clip's result comes back.
        Intent trim = AppRun.nextStarted(create, 5000);
        // What the platform's reader would find in a real clip.
        ShadowMediaMetadataRetriever.addMetadata(trim.getStringExtra("videopath"), MediaMetadataRetriever.METADATA_KEY_DURATION, "9000");
        Activity trimmer = AppRun.open(trim);
        // Saving on the trimmer finishes it and hands the clip back to the create screen.
        trimmer.findViewById(R.id.btSave).performClick();
        AppRun.idle(1000);
        assertTrue(trimmer.isFinishing());
        ((EditText) create.findViewById(R.id.etPostInfo)).setText("Soundcheck");
        create.findViewById(R.id.btnPost).performClick();
        // 6000 ms covers the upload to storage and then the post request.
        AppRun.idle(6000);
    }

    /**
     * A log-in token for the second attendee, for posting straight to the server.
     */
    private String benToken() throws Exception {
        return AppRun.token(server, "ben@example.com", "ben12345");
    }
}
