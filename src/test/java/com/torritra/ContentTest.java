/*
 * Runs the app under Robolectric against a local server that is started before each test, logs in
 * as one attendee, opens the first event from the event list and reaches each content section
 * through the main screen's side panel. The @Before method leaves main on the main screen, and
 * every test goes through pick, which finds a panel row or nested entry by its title, taps it and
 * reads back the texts of the fragment in the body container. row lays a RecyclerView out on a
 * tall fixed canvas so a far position still has a bound view holder, and section reads the current
 * fragment again on each call rather than keeping one. Assertions check both what is on screen and
 * what the server's backend recorded, such as bookmarks and reminders.
 */
package com.torritra;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.torritra.activity.GalleryGridActivity;
import com.torritra.activity.LiveStreamYoutubeVideoActiviy;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event's content sections, opened from the main screen's side panel against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContentTest {

    /**
     * Set before each test and stopped after it; tests also query its backend to confirm what the
     * app sent.
     */
    private StandInServer server;
    /**
     * The main screen reached in startServers; pick and section read from it, and tests pass it as
     * the origin when waiting for the next started activity.
     */
    private Activity main;

    @Before
    public void startServers() throws Exception {
        // Started before the log-in so every request that follows has a server to reach.
        server = AppRun.startServers();
        // Logs in, taps the event on the event list and opens the main screen it hands on to.
        Activity list = AppRun.open(AppRun.logIn("asha@example.com", "asha1234"));
        // Taps the card inside the first row; row() first waits for the list's adapter to reach
        // that position.
        row(list.findViewById(R.id.rvEventList), 0).findViewById(R.id.cardEventData).performClick();
        // Waits up to 20000 ms for the event list to start its next activity, then opens that
        // intent as the main screen.
        main = AppRun.open(AppRun.nextStarted(list, 20000));
        // Gives the main screen time to fill its side panel before pick reads it.
        AppRun.idle(1500);
    }

    @After
    public void stopServers() {
        server.stop();
    }

    /** The view of a list's row, once loaded, after laying the list out tall enough to hold every row. */
    private static View row(View list, int position) throws Exception {
        // The caller must pass a RecyclerView, or this cast throws.
        RecyclerView rv = (RecyclerView) list;
        // Polls at most 100 times at 100 ms, about 10 s, until an adapter exists with more than
        // position items; for position 0 that means at least one item.
        for (int i = 0; i < 100 && (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= position); i++) {
            AppRun.idle(100);
        }
        // Exact 320 by 40000 px lets the layout manager bind far more rows than a phone screen
        // holds; findViewHolderForAdapterPosition only finds rows that have been laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 40000);
        // Each call lays the list out again, so calling row after a data change reads freshly
        // bound rows.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the side panel's row with that title (or the entry of that title under a group's row),
     * as a user does, and returns the texts of the section it opens.
     */
    private List<String> pick(String title) throws Exception {
        RecyclerView rv = main.findViewById(R.id.rvSideMenu);
        // No upper bound on i: row() waits for each next position, so the title has to be on the
        // panel.
        for (int i = 0; ; i++) {
            View row = row(rv, i);
            // A top-level match taps the row's rowNav view, not the row itself.
            View tap = title.equals(((TextView) row.findViewById(R.id.tvMenuName)).getText().toString()) ? row.findViewById(R.id.rowNav) : null;
            ViewGroup entries = row.findViewById(R.id.linearHeaderInner);
            // A nested entry with the title replaces the top-level match, and a later match
            // replaces an earlier one; every child is cast to TextView, so the group must hold
            // only text views.
            for (int j = 0; j < entries.getChildCount(); j++) {
                tap = title.equals(((TextView) entries.getChildAt(j)).getText().toString()) ? entries.getChildAt(j) : tap;
            }
            if (tap != null) {
                tap.performClick();
                // 2500 ms lets the new section load its data before its texts are read.
                AppRun.idle(2500);
                // section() is read after the click, so the texts come from whatever the tap put
                // in container_body.
                return AppRun.visibleTexts(section().getView());
            }
        }
    }

    private Fragment section() {
        // Looked up on every call rather than kept, so it always reflects the latest pick.
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @Test
    public void infoHighlightsAudienceLeaderboardAndSocialWallOpen() throws Exception {
        List<String> info = pick("Event Info");
        assertTrue(info.toString(), info.contains("Demo Summit 2030") && info.contains("Messedamm 22"));
        List<String> highlights = pick("Highlights");
        // The count is the text right after its label in visibleTexts' order, so this depends on
        // label and value being adjacent.
        assertEquals("45", highlights.get(highlights.indexOf("Sessions") + 1));
        assertTrue(pick("Who Should Attend").contains("Developers"));
        assertTrue(pick("Testimonials").contains("The meeting planner saved us days."));
        assertTrue(pick("Live Stream").contains("Workshops live"));
        // Two stream rows; only the one already on air shows the live badge, and only the
        // workshops row is tapped.
        for (int i = 0; i < 2; i++) {
            View stream = row(section().getView().findViewById(R.id.recycleSponsor), i);
            // The main stage has been on air since 2024; the workshops start in 2030.
            assertEquals(AppRun.visibleTexts(stream).contains("Main Stage live") ? View.VISIBLE : View.GONE, stream.findViewById(R.id.txtSessionLive).getVisibility());
            if (AppRun.visibleTexts(stream).contains("Workshops live")) {
                stream.findViewById(R.id.relSession).performClick();
            }
        }
        // The tap on the workshops row has to start the video activity within 3000 ms.
        assertEquals(LiveStreamYoutubeVideoActiviy.class.getName(), AppRun.nextStarted(main, 3000).getComponent().getClassName());
        List<String> board = pick("Leaderboard");
        assertTrue(board.toString(), board.contains("Asha Rao") && board.contains("Ben Okafor"));
        // One's own row opens one's own profile, whose posts are one's own activity.
        server.backend().addAttendee("Eli", "Park", "eli@example.com", "AI");
        server.backend().addAttendee("Fay", "Lund", "fay@example.com", "Product");
        // The current user's own row sits outside the list, under relCurrentProfile.
        section().getView().findViewById(R.id.relCurrentProfile).performClick();
        Activity own = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(2000);
        // The profile's heading confirms it opened as the viewer's own profile rather than another
        // attendee's.
        assertEquals("My Activity", ((TextView) own.findViewById(R.id.tvMyActivities)).getText().toString());
        // An event with no Twitter address has it saved empty; the wall's Twitter page still opens.
        new GeneralHelper(main).savePreferences(Utility.TWITTER_URL, "");
        // The returned texts are not needed; the checks below look at the fragment itself.
        pick("Social Wall");
        assertEquals("SocialWallFragment", section().getClass().getSimpleName());
        // One child fragment shows the wall's page was added despite the empty saved address.
        assertEquals(1, section().getChildFragmentManager().getFragments().size());
    }

    @Test
    public void speakerProfileShowsTheSessionsAndKeepsTheBookmark() throws Exception {
        assertTrue(pick("Speakers").contains("Maria Lopez"));
        // Opens the first speaker through the row's frmSpeaker view.
        row(section().getView().findViewById(R.id.recycleSpeakers), 0).findViewById(R.id.frmSpeaker).performClick();
        Activity profile = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(2000);
        assertTrue(profile instanceof SpeakerProfileActivity);
        List<String> texts = AppRun.visibleTexts(profile.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Maria Lopez") && texts.contains("Opening keynote"));
        profile.findViewById(R.id.tvBookmark).performClick();
        AppRun.idle(1500);
        // The tap is only counted once the server's backend holds the bookmark under that event,
        // kind and id.
        assertTrue(server.backend().bookmarked("1001", "SPEAKER", "201"));
        // In the favourites' full list of speakers, removing it and then cancelling keeps it saved.
        pick("Favourites");
        RecyclerView kinds = section().getView().findViewById(R.id.recycleSpeakers);
        int kind = 0;
        while (!AppRun.visibleTexts(row(kinds, kind)).contains("Maria Lopez")) kind++;
        // View all opens the full saved list of that kind as a new activity.
        row(kinds, kind).findViewById(R.id.linViewAll).performClick();
        Activity speakers = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(1500);
        RecyclerView saved = speakers.findViewById(R.id.recycleSpeakers);
        // Tapping a saved item's bookmark asks for confirmation instead of removing it at once.
        row(saved, 0).findViewById(R.id.ivBookmark).performClick();
        // The negative button is the cancel choice; the bookmark must survive it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Rebinds the rows so the check reads the adapter's current state, not the icon drawn
        // before the dialog.
        saved.getAdapter().notifyDataSetChanged();
        // A selected icon marks a speaker that is still bookmarked.
        assertTrue(row(saved, 0).findViewById(R.id.ivBookmark).isSelected());
    }

    @Test
    public void sponsorsExhibitorsAndCustomSectionsListTheirEntries() throws Exception {
        assertTrue(pick("Sponsors").contains("Tailspin Toys"));
        assertTrue(pick("Exhibitors").contains("Proseware Kiosks"));
        // An exhibitor's screen opens with its name, phone, website and bookmark; the bookmark is kept.
        row(section().getView().findViewById(R.id.recycleSpeakers), 1).findViewById(R.id.frmExhibitors).performClick();
        Activity exhibitor = AppRun.open(AppRun.nextStarted(main, 5000));
        List<String> texts = AppRun.visibleTexts(exhibitor.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Proseware Kiosks", "+49 30 555002", "Website", "Bookmark")));
        // The description shows once, rendered from its HTML.
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.contains("Self check-in kiosks.")).count());
        // No raw paragraph tag may survive the rendering.
        assertFalse(texts.toString(), texts.toString().contains("<p>"));
        exhibitor.findViewById(R.id.tvBookmark).performClick();
        AppRun.idle(1500);
        // The exhibitor's bookmark is stored under its own kind, separate from speakers and
        // sessions.
        assertTrue(server.backend().bookmarked("1001", "EXHIBITOR", "502"));
        // Custom sections are side-panel entries too; pick also finds entries nested under a group
        // row.
        assertTrue(pick("Keynote Panel").contains("Lena Fischer"));
        assertTrue(pick("Partners").contains("Woodgrove Bank"));
        assertTrue(pick("Venue Guide").contains("Entrances"));
        assertTrue(pick("Travel Tips").contains("Airport"));
        assertTrue(pick("Awards").contains("Best event app"));
        assertTrue(pick("Floor Plan").contains("Hall 4"));
        assertTrue(pick("FAQ").contains("Where do I collect my badge?"));
        assertTrue(pick("Contact Us").contains("Registration desk"));
    }

    @Test
    public void scheduleKeepsBookmarkAndReminderAndShowsQuestionsLive() throws Exception {
        List<String> days = pick("Schedule");
        assertTrue(days.contains("Opening keynote"));
        // Each date cell shows its weekday letter just before the day number, so the letter is
        // read one position before the number.
        assertEquals("T", days.get(days.indexOf("14") - 1));
        assertEquals("W", days.get(days.indexOf("15") - 1));
        // The date cell's id is its position (ScheduleDateAdapter sets it), so it is tapped as the row's child.
        ((ViewGroup) row(section().getView().findViewById(R.id.rvScheduleDate), 2)).getChildAt(0).performClick();
        AppRun.idle(2000);
        assertTrue(AppRun.visibleTexts(section().getView()).contains("Closing keynote"));
        ((ViewGroup) row(section().getView().findViewById(R.id.rvScheduleDate), 0)).getChildAt(0).performClick();
        AppRun.idle(2000);
        View session = row(section().getView().findViewById(R.id.rvScheduleData), 0);
        session.findViewById(R.id.ivScheduleLike).performClick();
        session.findViewById(R.id.ivScheduleBell).performClick();
        // The bell opens a reminder chooser; the latest dialog is that chooser.
        Dialog reminder = ShadowDialog.getLatestDialog();
        ((RadioButton) reminder.findViewById(R.id.radio10Min)).setChecked(true);
        reminder.findViewById(R.id.btnOkay).performClick();
        AppRun.idle(1500);
        assertTrue(server.backend().bookmarked("1001", "AGENDA", "301"));
        // The reminder is kept as the chosen minute count in string form.
        assertEquals("10", server.backend().reminder("1001", "301"));

        // Opens the session's own screen from the same row.
        session.findViewById(R.id.linearSchedule).performClick();
        Activity info = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(2000);
        assertTrue(info instanceof ScheduleInfoActivity);
        assertTrue(AppRun.visibleTexts(info.findViewById(R.id.rvAgendaSpeaker)).contains("Maria Lopez"));
        // A blank question is not sent; a real one comes back over the socket to everyone watching.
        ((EditText) info.findViewById(R.id.etAskQue)).setText("   ");
        info.findViewById(R.id.btnPost).performClick();
        AppRun.idle(1000);
        // The question list stays hidden while nothing has been accepted.
        assertEquals(View.GONE, info.findViewById(R.id.rvAgendaQuestion).getVisibility());
        ((EditText) info.findViewById(R.id.etAskQue)).setText("Will the slides be shared?");
        info.findViewById(R.id.btnPost).performClick();
        // 2500 ms lets the posted question come back through the socket.
        AppRun.idle(2500);
        assertTrue(AppRun.visibleTexts(info.findViewById(R.id.rvAgendaQuestion)).contains("Will the slides be shared?"));
        // Only an admin's rows carry the admin's Delete.
        assertFalse(AppRun.visibleTexts(info.findViewById(R.id.rvAgendaQuestion)).toString().contains("Delete"));
        // A question on another session stays on that session.
        AppRun.post(server, "create_commnent", "access_token=" + AppRun.token(server, "ben@example.com", "ben12345") + "&feedId=302&comment=Other+room");
        // Gives the other session's question time to arrive before checking it is absent.
        AppRun.idle(2500);
        assertFalse(AppRun.visibleTexts(info.findViewById(R.id.rvAgendaQuestion)).contains("Other room"));
    }

    @Test
    public void galleryAlbumOpensItsPictures() throws Exception {
        assertTrue(pick("Gallery").contains("Day one"));
        // The empty-result view stays hidden while the gallery has albums.
        assertEquals(View.GONE, section().getView().findViewById(R.id.lin_no_search_result_found).getVisibility());
        row(section().getView().findViewById(R.id.recycleSpeakers), 0).findViewById(R.id.linearShadow).performClick();
        Activity grid = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(2000);
        assertTrue(grid instanceof GalleryGridActivity);
        // Taps the second picture, position 1, so the viewer's starting page can be checked.
        row(grid.findViewById(R.id.rvGallery), 1).findViewById(R.id.ivImage).performClick();
        AppRun.idle(1500);
        RecyclerView pictures = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewImages);
        // The album holds two pictures, and the dialog's thumbnail list shows both.
        assertEquals(2, pictures.getAdapter().getItemCount());
        // The tapped picture is the one shown large; tapping a thumbnail shows that one instead.
        ViewPager large = ShadowDialog.getLatestDialog().findViewById(R.id.viewPager);
        // The pager starts on the tapped picture's position.
        assertEquals(1, large.getCurrentItem());
        row(pictures, 0).findViewById(R.id.ivSquare).performClick();
        // A thumbnail tap moves the pager to that thumbnail's position at once, with no idle
        // needed.
        assertEquals(0, large.getCurrentItem());
    }

    @Test
    public void sessionScreenKeepsItsOwnStarAndBell() throws Exception {
        pick("Schedule");
        row(section().getView().findViewById(R.id.rvScheduleData), 0).findViewById(R.id.linearSchedule).performClick();
        Activity info = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(2000);
        // Trimmed because the expandable view may add whitespace around the description.
        assertEquals("Where event technology goes next.", ((TextView) info.findViewById(R.id.expandable_text)).getText().toString().trim());
        AppRun.tap(info.findViewById(R.id.ivToolbarStar));
        AppRun.idle(1500);
        // The toolbar star bookmarks the same session as the list's like icon.
        assertTrue(server.backend().bookmarked("1001", "AGENDA", "301"));
        AppRun.tap(info.findViewById(R.id.ivToolbarBell));
        Dialog reminder = ShadowDialog.getLatestDialog();
        ((RadioButton) reminder.findViewById(R.id.radio15Min)).setChecked(true);
        reminder.findViewById(R.id.btnOkay).performClick();
        AppRun.idle(1500);
        // Same key as the list's bell: the server keeps one reminder per event and session.
        assertEquals("15", server.backend().reminder("1001", "301"));
        // A second tap on the star takes the session off the favourites again.
        AppRun.tap(info.findViewById(R.id.ivToolbarStar));
        AppRun.idle(1500);
        assertFalse(server.backend().bookmarked("1001", "AGENDA", "301"));
    }

    @Test
    public void blogsListTheEntriesAndOpenTheirLink() throws Exception {
        List<String> blogs = pick("Blogs");
        assertTrue(blogs.toString(), blogs.contains("What we learned in 2029") && blogs.contains("By Priya Nair"));
        // Tapping the first blog row starts an external view of its link rather than opening a
        // screen in the app.
        row(section().getView().findViewById(R.id.recycleSpeakers), 0).findViewById(R.id.linBlogMain).performClick();
        // The started intent carries the blog's address as its data.
        assertEquals("https://summit.example/blog/2029", AppRun.nextStarted(main, 3000).getDataString());
    }

    /** A section's picture opens full screen; a video Ben posts plays full screen from the feed. */
    @Test
    public void pictureAndFeedVideoOpenFullScreen() throws Exception {
        pick("Travel Tips");
        // The picture of the first custom-section row.
        row(section().getView().findViewById(R.id.recycleCustomSection), 0).findViewById(R.id.ivImage).performClick();
        Activity picture = AppRun.open(AppRun.nextStarted(main, 3000));
        // The full-screen screen gets the picture's address through its image_url extra.
        assertEquals("https://cdn.eventapp.example/custom_icontextimage/1/300/airport.jpg", picture.getIntent().getStringExtra("image_url"));
        AppRun.idle(1500);
        // A plain picture has no text, so Read more stays hidden.
        assertEquals(View.GONE, picture.findViewById(R.id.linReadMore).getVisibility());
        picture.findViewById(R.id.imgClose).performClick();
        // Close finishes the screen.
        assertTrue(picture.isFinishing());

        // A second attendee posts a native video straight to the server before the feed is opened.
        AppRun.post(server, "create_feed", "access_token=" + AppRun.token(server, "ben@example.com", "ben12345") + "&feedType=VIDEO&video_sub_type=NATIVE&video=clip.mp4&imageUrl=clip.jpg&info=Hall+tour");
        pick("Event Feed");
        // Row 1 is the first post under the Create post row, which is the video just posted.
        row(section().getView().findViewById(R.id.recycleFeeds), 1).findViewById(R.id.ivPlay).performClick();
        Activity player = AppRun.open(AppRun.nextStarted(main, 3000));
        // A real codec is not here: the player is set up on the clip's address, and playback stops at that boundary.
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        // A native clip plays in the VideoView; the web view stays hidden.
        assertEquals(View.GONE, player.findViewById(R.id.feedVideoWebView).getVisibility());
        // The player is given the clip's full address built from the posted file name.
        assertEquals("https://cdn.eventfeed.example/feed/1/videos/clip.mp4", shadowOf(video).getVideoURIString());
        player.findViewById(R.id.imgClose).performClick();
        assertTrue(player.isFinishing());
    }
}
