/*
 * Robolectric tests of attendee profiles, bookmarks, notes, business cards, meetings, slot
 * settings, filters and QR codes, run against a server started before each test. Some tests seed
 * extra attendees or chats through server.backend() before logging in, and they read closed slot
 * counts back from it. main() goes from login through the event list to the main screen, section()
 * taps a side panel row, and profile() opens an attendee's profile from the Attendees section.
 * Most helpers poll: they call AppRun.idle(100) up to 100 times until a row, text or toast
 * appears, and only then assert. Tests that log in as a second account see on the server what the
 * first account sent.
 */
package com.torritra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v7.widget.Toolbar;
import android.app.Dialog;

import java.util.Arrays;
import java.util.List;

import com.torritra.activity.CaptureActivity;
import com.torritra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendees, notes, business cards, QR codes and meetings between two users, asha and ben. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PeopleTest {

    /**
     * Besides being started and stopped around each test, tests use its backend to add attendees
     * and chats and to count closed slots.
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

    /** Logs in and goes on from the event list to the main screen. */
    private static Activity main(String email, String password) throws Exception {
        // Taps the card in the first event row, then opens the main screen that choice starts.
        Activity events = AppRun.open(AppRun.logIn(email, password));
        tapRow((RecyclerView) events.findViewById(R.id.rvEventList), 0, R.id.cardEventData);
        return AppRun.open(AppRun.nextStarted(events, 20000));
    }

    /** Taps the side-panel row named name. */
    private static void section(Activity main, String name) throws Exception {
        // Lays the side panel out 320 by 30000 so every row is bound before the search. The found
        // text is then climbed to the ancestor with id rowNav, which is the row that takes the
        // click. If the name is not found, row is null and getId throws.
        View menu = main.findViewById(R.id.rvSideMenu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 320, 30000);
        View row = find(menu, name);
        while (row.getId() != R.id.rowNav) row = (View) row.getParent();
        row.performClick();
        AppRun.idle(1500);
    }

    /** Taps view viewId in row position of list, once the row is there. */
    private static void tapRow(RecyclerView list, int position, int viewId) throws Exception {
        // Laid out 320 by 1920, then laid out again after each idle for up to 100 rounds until the
        // row at that position is bound, since the list's data arrives later. If it never binds,
        // the tap fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1920);
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            AppRun.idle(100);
            list.layout(0, 0, 320, 1920);
        }
        AppRun.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
        AppRun.idle(500);
    }

    private static View find(View v, String text) {
        // contentEquals compares the CharSequence by its characters, so styled text matches
        // without converting it to a String first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the view showing text (or its clickable parent). */
    private static void tap(View root, String text) throws Exception {
        // Polls for up to 100 rounds of 100 ms until the text appears. Unlike NavigationTest, it
        // climbs to the first ancestor that is clickable rather than one with a listener, and it
        // throws if the text never shows.
        View v = find(root, text);
        for (int i = 0; i < 100 && v == null; i++) {
            AppRun.idle(100);
            v = find(root, text);
        }
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppRun.idle(1500);
    }

    /** Waits (up to 10 s) for the app's toast to show message. */
    private static void toast(String message) throws Exception {
        String shown = null;
        for (int i = 0; i < 100 && !message.equals(shown); i++) {
            // Only the latest toast is read each round, and its text comes from the tv_title view
            // in the toast's own layout. The loop keeps going until the expected message is the
            // latest one, so an older toast does not end the wait.
            Toast t = ShadowToast.getLatestToast();
            shown = t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_title)).getText().toString();
            AppRun.idle(100);
        }
        assertEquals(message, shown);
    }

    /** Waits (up to 10 s) until root shows all the texts. */
    private static void shows(View root, String... texts) throws Exception {
        // containsAll ignores order and extra texts; on failure the message lists every text that
        // was seen.
        List<String> seen = AppRun.visibleTexts(root);
        for (int i = 0; i < 100 && !seen.containsAll(Arrays.asList(texts)); i++) {
            AppRun.idle(100);
            seen = AppRun.visibleTexts(root);
        }
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList(texts)));
    }

    /** From the attendee list of the main screen to the profile of name. */
    private static Activity profile(Activity main, String name) throws Exception {
        section(main, "Attendees");
        // The attendee name is tapped inside the section's content, and the profile screen that
        // starts is opened.
        tap(main.findViewById(R.id.container_body), name);
        return AppRun.open(AppRun.nextStarted(main, 5000));
    }

    @Test
    public void attendeeBookmarkAndNoteShowInFavouritesAndMyNotes() throws Exception {
        Activity main = main("asha@example.com", "asha1234");
        Activity ben = profile(main, "Ben Okafor");
        shows(ben.getWindow().getDecorView(), "Ben Okafor", "Contoso Media", "Bookmark");
        // Each action must confirm itself with its own toast. The note dialog is the latest one
        // shown after the tap; the Favourites and My Notes sections then list the bookmarked
        // attendee and the saved note.
        ben.findViewById(R.id.linearAttendeeBookmark).performClick();
        AppRun.idle(1500);
        toast("Added to favourites");
        AppRun.tap(ben.findViewById(R.id.linearAttendeeTakeNote));
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edtTakeANote)).setText("Ask about the media panel");
        note.findViewById(R.id.btnSave).performClick();
        AppRun.idle(1500);
        toast("Note saved");
        section(main, "Favourites");
        shows(main.findViewById(R.id.container_body), "Ben Okafor");
        section(main, "My Notes");
        shows(main.findViewById(R.id.container_body), "Ask about the media panel", "Ben Okafor");
    }

    /** Asha asks Ben for his card (asking twice is refused); Ben sees the request and shares it. */
    @Test
    public void businessCardAskedByAshaIsSharedByBen() throws Exception {
        Activity ben = profile(main("asha@example.com", "asha1234"), "Ben Okafor");
        AppRun.tap(ben.findViewById(R.id.linearAttendeeBusinessCard));
        AppRun.idle(1500);
        toast("Business card requested");
        // A second request for the same card must give the already-requested toast. Logging in as
        // the other account then shows the request under Business Cards, and Accept shares the
        // card and removes its Accept button.
        AppRun.tap(ben.findViewById(R.id.linearAttendeeBusinessCard));
        AppRun.idle(1500);
        toast("You have already requested this business card");

        Activity main = main("ben@example.com", "ben12345");
        section(main, "Business Cards");
        View cards = main.findViewById(R.id.container_body);
        shows(cards, "Asha Rao");
        tap(cards, "Accept");
        toast("Business card shared");
        assertFalse(AppRun.visibleTexts(cards).contains("Accept"));
    }

    @Test
    public void meetingSentByAshaIsAcceptedByBen() throws Exception {
        Activity ben = profile(main("asha@example.com", "asha1234"), "Ben Okafor");
        ben.findViewById(R.id.btnMeet).performClick();
        Activity set = AppRun.open(AppRun.nextStarted(ben, 5000));
        View root = set.getWindow().getDecorView();
        // The wait ends once both the weekday and the day number are shown. tap picks the first
        // view in depth-first order whose text is exactly "15" or "10", so the day list and hour
        // list must hold those before any other view with the same text.
        shows(root, "Wed", "15");
        tap(root, "15");
        tap(root, "10");
        set.findViewById(R.id.tvMinute30).performClick();
        ((EditText) set.findViewById(R.id.etMeetingTitle)).setText("Streaming pilot");
        tap(root, "Apply");
        toast("Meeting request sent");

        Activity main = main("ben@example.com", "ben12345");
        section(main, "My Meetings");
        View meetings = main.findViewById(R.id.container_body);
        tap(meetings, "REQUESTS");
        // On the receiver's side the request appears under REQUESTS with the chosen day, 10:30 AM
        // and the title; after Accept, TIMELINE lists it as APPROVED.
        shows(meetings, "15 MAY 2030, 10:30 AM", "Streaming pilot", "Asha Rao");
        tap(meetings, "Accept");
        toast("Meeting accepted");
        tap(meetings, "TIMELINE");
        shows(meetings, "APPROVED", "Streaming pilot");
    }

    /** Ben marks himself busy in the slot settings; the settings read back from the server keep it. */
    @Test
    public void busySwitchInSlotSettingsIsKept() throws Exception {
        Activity main = main("ben@example.com", "ben12345");
        section(main, "My Meetings");
        main.findViewById(R.id.floatSlotSettings).performClick();
        Intent settings = AppRun.nextStarted(main, 5000);
        Switch busy = (Switch) AppRun.open(settings).findViewById(R.id.switchSlot);
        AppRun.idle(1000);
        // The switch starts unchecked. It is pressed before the click, as a finger would be, and
        // the same settings Intent is then opened again as a new screen, where the switch must
        // read back as checked.
        assertFalse(busy.isChecked());
        busy.setPressed(true);
        busy.performClick();
        AppRun.idle(1500);
        toast("Meeting settings saved");
        Activity again = AppRun.open(settings);
        AppRun.idle(1500);
        assertTrue(((Switch) again.findViewById(R.id.switchSlot)).isChecked());
    }

    @Test
    public void ownQrCodeShowsAndAScanOpensItsLink() throws Exception {
        Activity main = main("asha@example.com", "asha1234");
        section(main, "My QR Code");
        // The own QR code section must have an image set in its ImageView.
        assertNotNull(((ImageView) main.findViewById(R.id.ivQRCode)).getDrawable());
        // No camera here: the scanner's screen is started, and its result comes back as it returns it.
        main.findViewById(R.id.rowScanQR).performClick();
        // The scanner is started for a result; receiveResult hands back RESULT_OK with a
        // SCAN_RESULT link, and the app must then start an ACTION_VIEW Intent with that link as
        // its data.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.com/booth/12"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/booth/12", opened.getDataString());
    }

    /** Asha ticks the Media industry in the attendee filters; the list narrows to Ben. */
    @Test
    public void industryFilterNarrowsTheAttendeeList() throws Exception {
        Activity main = main("asha@example.com", "asha1234");
        section(main, "Attendees");
        View list = main.findViewById(R.id.container_body);
        shows(list, "Ben Okafor", "Chen Li");
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.filter_attendee, 0);
        Activity filters = AppRun.open(AppRun.nextStarted(main, 5000));
        filters.findViewById(R.id.linearIndustries).performClick();
        Activity industries = AppRun.open(AppRun.nextStarted(filters, 5000));
        shows(industries.getWindow().getDecorView(), "Media");
        View media = find(industries.findViewById(R.id.rvFilterList), "Media");
        while (media.findViewById(R.id.cbFilterName) == null) media = (View) media.getParent();
        media = media.findViewById(R.id.cbFilterName);
        media.setPressed(true);
        media.performClick();
        industries.findViewById(R.id.btnDoneAdvanceFilter).performClick();
        // Done closes the industry list, and Apply on the still-open filters screen narrows the
        // list, so only the matching attendee is shown.
        filters.findViewById(R.id.btnApply).performClick();
        AppRun.idle(2000);
        shows(list, "Ben Okafor");
        assertFalse(AppRun.visibleTexts(list).contains("Chen Li"));
    }

    /** Ben's profile shows Chen as a connection he and Asha share, and five people to know, all listed under View all. */
    @Test
    public void profileShowsMutualConnectionAndPeopleYouShouldKnow() throws Exception {
        // Five attendees that share the surname "Stream" are added, and chats are recorded between
        // user ids 1001 and 1003 and between 1002 and 1003. The profile then shows a mutual
        // connection and a recommendation block, and View all lists the added attendees.
        for (String n : new String[]{"Eli", "Fay", "Gus", "Hal", "Ivy"}) {
            server.backend().addAttendee(n, "Stream", n.toLowerCase() + "@example.com", "Streaming");
        }
        server.backend().chatted("1001", "1003");
        server.backend().chatted("1002", "1003");
        Activity ben = profile(main("asha@example.com", "asha1234"), "Ben Okafor");
        AppRun.idle(1500);
        assertEquals(View.VISIBLE, ben.findViewById(R.id.tvMutualConnection).getVisibility());
        shows(ben.findViewById(R.id.rvMutualConnection), "Chen Li");
        assertEquals(View.VISIBLE, ben.findViewById(R.id.linearRecommendationMain).getVisibility());
        ben.findViewById(R.id.btnViewAll).performClick();
        Activity people = AppRun.open(AppRun.nextStarted(ben, 5000));
        shows(people.getWindow().getDecorView(), "Eli Stream", "Ivy Stream");
    }

    /** A new meeting from My Meetings picks the attendee first, then sets up the meeting with them. */
    @Test
    public void newMeetingPicksTheAttendeeThenOpensTheMeetingSetUp() throws Exception {
        Activity main = main("asha@example.com", "asha1234");
        section(main, "My Meetings");
        // A new meeting first opens an attendee picker; picking one opens the set-up screen titled
        // with that attendee's first name.
        main.findViewById(R.id.floatNewMeeting).performClick();
        Activity pick = AppRun.open(AppRun.nextStarted(main, 5000));
        tap(pick.getWindow().getDecorView(), "Ben Okafor");
        Activity set = AppRun.open(AppRun.nextStarted(pick, 5000));
        shows(set.getWindow().getDecorView(), "Set up meeting with Ben");
    }

    /** Own profile: My Favourites lists the bookmarked attendees, and View all lists every one of them. */
    @Test
    public void ownFavouritesAndTheirViewAllListEveryBookmarkedAttendee() throws Exception {
        // One more attendee is added so that the first four rows of the list can be bookmarked.
        // The own profile's favourites screen shows the first of them with View all, and View all
        // must list all four.
        server.backend().addAttendee("Eli", "Park", "eli@example.com", "AI");
        Activity main = main("asha@example.com", "asha1234");
        section(main, "Attendees");
        RecyclerView list = main.findViewById(R.id.rvAttendeeList);
        for (int i = 0; i < 4; i++) tapRow(list, i, R.id.ivAttendeeBookmark);
        AppRun.idle(1000);
        main.findViewById(R.id.linearImageView).performClick();
        Activity own = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.tap(own.findViewById(R.id.linearMyFavourites));
        Activity favourites = AppRun.open(AppRun.nextStarted(own, 5000));
        View favs = laidOut(favourites.getWindow().getDecorView());
        shows(favs, "Ben Okafor", "View all");
        tap(favs, "View all");
        View all = laidOut(AppRun.open(AppRun.nextStarted(favourites, 5000)).getWindow().getDecorView());
        shows(all, "Ben Okafor", "Chen Li", "Dana Weiss", "Eli Park");
    }

    /** Own profile: My Meetings, My Business Cards and My Notes open their lists. */
    @Test
    public void ownProfileOpensMeetingsCardsAndNotes() throws Exception {
        Activity main = main("asha@example.com", "asha1234");
        main.findViewById(R.id.linearImageView).performClick();
        Activity own = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.tap(own.findViewById(R.id.linearMyMeetings));
        // Each of the three own-profile rows opens its own list screen, identified by its title
        // and tab labels. The notes screen shows its no-result view because no note is saved in
        // this test.
        shows(AppRun.open(AppRun.nextStarted(own, 5000)).getWindow().getDecorView(), "Meetings", "TIMELINE", "REQUESTS");
        own.findViewById(R.id.linearMyBusinessCard).performClick();
        shows(AppRun.open(AppRun.nextStarted(own, 5000)).getWindow().getDecorView(), "Business Cards", "RECEIVED", "REQUESTED");
        AppRun.tap(own.findViewById(R.id.linearMyNotes));
        Activity notes = AppRun.open(AppRun.nextStarted(own, 5000));
        AppRun.idle(1500);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.lin_no_search_result_found).getVisibility());
    }

    /** Ben closes 10:00 to 11:00 on the 15th in the slot settings, sees it listed, and opens it again. */
    @Test
    public void closedSlotIsListedAndOpenedAgain() throws Exception {
        Activity main = main("ben@example.com", "ben12345");
        section(main, "My Meetings");
        main.findViewById(R.id.floatSlotSettings).performClick();
        Activity settings = AppRun.open(AppRun.nextStarted(main, 5000));
        AppRun.idle(1000);
        // Closing a slot happens in a dialog. Each loop pass picks day 15, an hour and minute 0:
        // the first pass sets 10:00 and the second 11:00, and the toolbar subtitle tap saves them.
        settings.findViewById(R.id.rowClosedSlot).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        View root = close.getWindow().getDecorView();
        close.findViewById(R.id.rowSelectSlot).performClick();
        for (String hour : new String[]{"10", "11"}) {
            tap(laidOut(root).findViewById(R.id.recycleSelectDate), "15");
            tap(close.findViewById(R.id.rowHour), hour);
            close.findViewById(R.id.tvMinutes0).performClick();
        }
        AppRun.tap(close.findViewById(R.id.toolbar_sub_title));
        AppRun.idle(1500);
        shows(laidOut(root).findViewById(R.id.rvClosedSlotList), "10:00 AM", "11:00 AM");
        assertEquals(View.VISIBLE, close.findViewById(R.id.tvClosedSlots).getVisibility());
        // The server must hold one closed slot for user id 1002 after saving, and none after the
        // delete icon on the first listed slot is tapped.
        assertEquals(1, server.backend().closedSlots("1002"));
        tapRow((RecyclerView) close.findViewById(R.id.rvClosedSlotList), 0, R.id.ivDeleteSlot);
        AppRun.idle(1500);
        assertEquals(0, server.backend().closedSlots("1002"));
    }

    /** The window root, laid out on a tall screen so that every row of its lists is there. */
    private static View laidOut(View root) throws Exception {
        // Idles first so that data has arrived, then lays the root out 320 by 5000 so list rows
        // below a phone-sized screen get bound.
        AppRun.idle(1500);
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 5000);
        return root;
    }
}
