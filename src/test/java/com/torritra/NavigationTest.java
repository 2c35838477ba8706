/*
 * Robolectric tests that drive the app's screens the way a user would, against a server that
 * startServers starts before each test and stopServers stops after it. Each test logs in or
 * launches through AppRun. It then follows the chain of started Intents: AppRun.nextStarted waits
 * for the next Intent a screen starts, and AppRun.open turns that Intent into a live activity. The
 * private helpers lay out RecyclerViews on a fixed 320-pixel-wide surface so that rows get bound,
 * find rows by their exact text, and click the nearest ancestor that has a click listener. The
 * assertions check the class of the started activity, the event id and API key saved in
 * preferences, and which fragment fills container_body.
 */
package com.torritra;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torritra.activity.ActivityForDialog;
import com.torritra.activity.EventListActivity;
import com.torritra.activity.FeedPostInfoActivity;
import com.torritra.activity.IntroductionActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.TermsAndConditionsActivity;
import com.torritra.activity.MainActivityWithSidePanel;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event list (switching events, log-out) and the main screen's side panel, tabs and bottom bar. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NavigationTest {

    /**
     * Reassigned before each test by startServers and stopped by stopServers, so a server is
     * running for the whole of every test method.
     */
    private StandInServer server;

    @Before
    public void startServers() {
        server = AppRun.startServers();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    /**
     * Forces a measure and layout of the list at 320 by 40000 pixels, so RecyclerView binds rows
     * far below the visible screen, then returns the bound row's view. A position that was not
     * laid out has no view holder, so the final call fails with a NullPointerException. This
     * covers a position past the adapter's count or one below 40000 pixels.
     */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Both specs are EXACTLY so the list takes that size regardless of its layout params;
        // layout must follow measure, or the list binds no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eventListSwitchesToTheChosenEventAndOpensItsMainScreen() throws Exception {
        // Logging in starts the event list, which is opened here; idling lets its rows load before
        // they are read.
        Activity events = AppRun.open(AppRun.logIn("asha@example.com", "asha1234"));
        AppRun.idle(1500);
        View first = row(events, R.id.rvEventList, 0);
        assertTrue(AppRun.visibleTexts(first).contains("Demo Summit 2030"));

        // The click goes to the card inside the row, since that view holds the listener that picks
        // the event.
        first.findViewById(R.id.cardEventData).performClick();
        Intent next = AppRun.nextStarted(events, 20000);
        assertEquals(MainActivityWithSidePanel.class.getName(), next.getComponent().getClassName());
        // The choice is kept in preferences, so these reads show which event the main screen now
        // belongs to: id "1" with its own key.
        GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        assertEquals("1", prefs.loadPreferences(Utility.EVENT_ID));
        assertEquals("demo-event-api-key", prefs.loadPreferences(Utility.API_KEY));

        // Back switches events: the second keeps its id and key and has its own side panel and content.
        Activity harbour = mainScreen(switchEvent(AppRun.open(next)), 1);
        assertEquals("2", prefs.loadPreferences(Utility.EVENT_ID));
        assertEquals("harbour-event-api-key", prefs.loadPreferences(Utility.API_KEY));
        // Called only for its layout side effect, so that visibleTexts sees bound side panel rows;
        // the assertion then requires exactly these two titles, in this order.
        row(harbour, R.id.rvSideMenu, 0);
        assertEquals(Arrays.asList("About Harbour", "Harbour FAQ"), AppRun.visibleTexts(harbour.findViewById(R.id.rvSideMenu)));
        tap(harbour, R.id.rvSideMenu, "Harbour FAQ");
        assertTrue(AppRun.visibleTexts(harbour.findViewById(R.id.container_body)).contains("Where is the boat to the venue?"));

        // Switching back opens the first event with its own side panel again.
        Activity main = mainScreen(switchEvent(harbour), 0);
        assertEquals("1", prefs.loadPreferences(Utility.EVENT_ID));
        assertEquals("demo-event-api-key", prefs.loadPreferences(Utility.API_KEY));
        row(main, R.id.rvSideMenu, 0);
        assertTrue(AppRun.visibleTexts(main.findViewById(R.id.rvSideMenu)).contains("Speakers"));
    }

    /** Back on a main screen, confirmed in its dialog: opens the event list it hands on to. */
    private static Activity switchEvent(Activity main) throws Exception {
        // Back shows a confirm dialog. getLatestAlertDialog returns the most recent one, so the
        // positive button must be clicked before anything else opens a dialog.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return AppRun.open(AppRun.nextStarted(main, 5000));
    }

    @Test
    public void logOutFromTheEventListReturnsToLogIn() throws Exception {
        Activity events = AppRun.open(AppRun.logIn("asha@example.com", "asha1234"));
        AppRun.idle(1000);
        // The menu item is handed straight to onOptionsItemSelected with only its id, so no menu
        // needs inflating; log-out must start LoginActivity and clear the logged-in flag.
        events.onOptionsItemSelected(new RoboMenuItem(R.id.Logout));
        Intent next = AppRun.nextStarted(events, 20000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(new GeneralHelper(RuntimeEnvironment.getApplication()).loadBoolPreferences(Utility.IS_USER_LOGGED_IN));
    }

    /** Taps the event at that position on the event list and opens the main screen it hands on to. */
    private static Activity mainScreen(Activity events, int position) throws Exception {
        // The first idle gives the list time to fill before the row is read, and the second gives
        // the opened main screen time to load its side panel and first section.
        AppRun.idle(1500);
        row(events, R.id.rvEventList, position).findViewById(R.id.cardEventData).performClick();
        Activity main = AppRun.open(AppRun.nextStarted(events, 20000));
        AppRun.idle(1500);
        return main;
    }

    /** Taps the row with that title in a list (side panel rows, their sub menus, header tabs), as a user does. */
    private static void tap(Activity activity, int listId, String title) throws Exception {
        // Walks every adapter position, laying each row out, and searches it depth-first for a
        // TextView whose text equals the title exactly. Tapping "FAQ" therefore skips a row
        // reading "Harbour FAQ". If no row matches, it throws an AssertionError naming the title.
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(activity, listId, i);
            View found = find(row, title);
            if (found != null) {
                while (!found.hasOnClickListeners() && found != row) found = (View) found.getParent();
                found.performClick();
                AppRun.idle(1500);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Pre-order depth-first search: the view itself is checked before its children, and children
     * in index order, so the first match in that order wins.
     */
    private static View find(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String section(Activity main) {
        // Reads which fragment class now sits in container_body; this throws a
        // NullPointerException if no fragment has been added there.
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.container_body).getClass().getSimpleName();
    }

    @Test
    public void sidePanelAndBottomBarOpenTheSectionOfEachTypeId() throws Exception {
        Activity main = mainScreen(AppRun.open(AppRun.logIn("asha@example.com", "asha1234")), 0);
        assertEquals("NewEventInfoFragment", section(main));
        // As laid out on the phone's screen, the side panel's list shows its first rows.
        RecyclerView menu = main.findViewById(R.id.rvSideMenu);
        // This uses the layout the activity gave the side panel, not row(), so it checks that at
        // least three rows are bound and that the bottom of the third row lies within the root
        // view's height.
        assertTrue(menu.getChildCount() + " rows laid out", menu.getChildCount() >= 3);
        int[] at = new int[2];
        menu.getChildAt(2).getLocationInWindow(at);
        assertTrue("third row ends at y " + (at[1] + menu.getChildAt(2).getHeight()), at[1] + menu.getChildAt(2).getHeight() <= menu.getRootView().getHeight());
        // Each pair is a side panel title and the simple class name of the fragment it must show;
        // the title is the assertion message, so a failure names the row.
        String[][] picks = {{"Speakers", "SpeakerFragment"}, {"Venue Guide", "CustomSectionFragment"},
                {"Leaderboard", "LeaderBoardFragment"}, {"Live Updates", "CustomWebLinkFragment"}, {"FAQ", "FAQFragment"}};
        for (String[] pick : picks) {
            tap(main, R.id.rvSideMenu, pick[0]);
            assertEquals(pick[0], pick[1], section(main));
        }
        // A group's entries, bound again as when its row scrolls back into view, show once each.
        int entries = 0;
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            int shown = ((ViewGroup) row(main, R.id.rvSideMenu, i).findViewById(R.id.linearHeaderInner)).getChildCount();
            menu.getAdapter().notifyItemChanged(i, "rebind");
            assertEquals(shown, ((ViewGroup) row(main, R.id.rvSideMenu, i).findViewById(R.id.linearHeaderInner)).getChildCount());
            entries += shown;
        }
        // At least one row has group entries, so the rebind check above tested something.
        assertTrue(entries > 0);
        // This row starts an outside Intent; its data string must be the event's site link.
        tap(main, R.id.rvSideMenu, "Event Website");
        assertEquals("https://summit.example/", AppRun.nextStarted(main, 5000).getDataString());

        // The tab's text sits inside the bottom bar; the loop climbs to the ancestor that carries
        // the click listener before clicking it.
        View tab = find(main.findViewById(R.id.linearBottomBar), "Schedule");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        AppRun.idle(1500);
        assertEquals("ScheduleFragment", section(main));
    }

    @Test
    public void headerTabsOpenTheirWebLinks() throws Exception {
        Activity main = mainScreen(AppRun.open(AppRun.logIn("asha@example.com", "asha1234")), 0);
        // "Help" opens a section of header tabs; tapping a tab there starts a web screen that
        // shows the tab's title and loads its link, read back through the WebView shadow.
        tap(main, R.id.rvSideMenu, "Help");
        assertEquals("HeaderTabFragment", section(main));
        tap(main, R.id.rvHeaderTab, "Venue Map");
        Activity web = AppRun.open(AppRun.nextStarted(main, 5000));
        assertTrue(AppRun.visibleTexts(web.getWindow().getDecorView()).contains("Venue Map"));
        assertEquals("https://summit.example/venue", shadowOf(((WebView) web.findViewById(R.id.webView))).getLastLoadedUrl());
    }

    @Test
    public void sectionsForLoggedInUsersSendAGuestToLogIn() throws Exception {
        // The first launch's started Intent is only waited on and dropped. The screen started by
        // the second launch is opened and used as the event list, so the main screen is reached
        // with no one logged in.
        AppRun.nextStarted(AppRun.launch(), 20000);
        Activity main = mainScreen(AppRun.open(AppRun.nextStarted(AppRun.launch(), 20000)), 0);
        tap(main, R.id.rvSideMenu, "Attendees");
        // An Attendees tap by a guest must start LoginActivity instead, with "camefrom" set to
        // "SimpleFinishLogin"; a header tab under Help must do the same.
        Intent next = AppRun.nextStarted(main, 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SimpleFinishLogin", next.getStringExtra("camefrom"));

        tap(main, R.id.rvSideMenu, "Help");
        tap(main, R.id.rvHeaderTab, "Press Kit");
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(main, 5000).getComponent().getClassName());
    }

    @Test
    public void introductionAndTermsHandOnToTheEventList() throws Exception {
        Intent intro = AppRun.nextStarted(AppRun.launch(), 20000);
        IntroductionActivity first = (IntroductionActivity) AppRun.open(intro);
        ((ViewPager) first.findViewById(R.id.viewPager)).setCurrentItem(3);
        AppRun.idle(300);
        first.findViewById(R.id.btnGetStarted).performClick();
        // Get Started must lead to the event list and also store that the terms were accepted.
        assertEquals(EventListActivity.class.getName(), AppRun.nextStarted(first, 5000).getComponent().getClassName());
        assertTrue(new GeneralHelper(RuntimeEnvironment.getApplication()).loadBoolPreferences(Utility.TERMS_AND_CONDITION_ACCEPTED));

        // Opens the same introduction Intent again as a new activity, for the Skip path.
        Activity again = AppRun.open(intro);
        // An event colour that could not be kept leaves the button plain, and Agree still hands on.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences(Utility.EVENT_COLOR, "");
        // getChildAt(0) is the pager's first child view; its Skip text leads to the terms screen,
        // whose Agree button must also lead to the event list.
        TextView skip = ((ViewPager) again.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.tvSkip);
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        Activity terms = AppRun.open(AppRun.nextStarted(again, 5000));
        assertEquals(TermsAndConditionsActivity.class, terms.getClass());
        terms.findViewById(R.id.btnAgree).performClick();
        assertEquals(EventListActivity.class.getName(), AppRun.nextStarted(terms, 5000).getComponent().getClassName());
    }

    @Test
    public void switchDialogForAPostOfAnEventLeadsThroughTheEventListToThePost() throws Exception {
        // Only the logged-in session matters here, so the Intent the login starts is ignored.
        AppRun.logIn("asha@example.com", "asha1234");
        // The extras give a notification for feed post 901 in event 1 with that event's key.
        // Confirming the dialog opens the event list, which then starts the post screen without
        // any tap, carrying feedId and posttype through.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), ActivityForDialog.class);
        ask.putExtra("screen_from", "notification_list");
        ask.putExtra("type", "1");
        ask.putExtra("feedId", "901");
        ask.putExtra("posttype", "DISCUSSION");
        ask.putExtra("event_id", "1");
        ask.putExtra("event_key", "demo-event-api-key");
        Activity dialogHost = AppRun.open(ask);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity events = AppRun.open(AppRun.nextStarted(dialogHost, 5000));
        Intent post = AppRun.nextStarted(events, 20000);
        assertEquals(FeedPostInfoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("901", post.getStringExtra("feedId"));
        assertEquals("DISCUSSION", post.getStringExtra("posttype"));
    }

    @Test
    public void searchingTheEventListForNoEventShowsNoResults() throws Exception {
        Activity events = AppRun.open(AppRun.logIn("asha@example.com", "asha1234"));
        AppRun.idle(1000);
        ((SearchView.OnQueryTextListener) events).onQueryTextChange("Nowhere Expo");
        AppRun.idle(1500);
        assertEquals(View.VISIBLE, events.findViewById(R.id.lin_no_search_result_found).getVisibility());
        assertEquals(View.GONE, events.findViewById(R.id.rvEventList).getVisibility());
    }
}
