/*
 * Hosts the main event screen: a navigation drawer and a bottom tab bar, both built from a
 * StateCallResponse. That response is read from the Realm cache for the stored event id, or
 * fetched through StateCallAPI when the cache has none. Every tab tap, drawer selection, first-tab
 * fallback and notification route is reduced to a main type id plus section ids and passed to
 * displayViewSideBarMainTypeID, which picks a per-category method that mostly builds a fragment,
 * gates it on the item's login flag and commits it into container_body. The fields
 * stateCallResponse, selectedBottom, sidePanelTabSelected and isInitialLoad carry state between
 * these paths, and onCreate must prepare the helper, toolbar and drawer toggle before any response
 * is applied. A back press either closes the drawer or, after confirmation, resets the stored
 * event to the main one, reconnects the shared socket and opens the event list.
 */
package com.torritra.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.torritra.R;
import com.torritra.api.StateCallAPI;
import com.torritra.application.ChatApplication;
import com.torritra.fragment.AttendeeFragment;
import com.torritra.fragment.BlogsFragment;
import com.torritra.fragment.BusinessCardTabFragment;
import com.torritra.fragment.ChatFragment;
import com.torritra.fragment.ContactUsFragmentList;
import com.torritra.fragment.CustomSectionFragment;
import com.torritra.fragment.CustomWebLinkFragment;
import com.torritra.fragment.EditProfilPersonalInfoFragment;
import com.torritra.fragment.EditProfileFragment;
import com.torritra.fragment.EventFeedFragment;
import com.torritra.fragment.EventHighLightFragment;
import com.torritra.fragment.FAQFragment;
import com.torritra.fragment.FavouriteListFragment;
import com.torritra.fragment.FragmentDrawer;
import com.torritra.fragment.GalleryFragment;
import com.torritra.fragment.HeaderTabFragment;
import com.torritra.fragment.LeaderBoardFragment;
import com.torritra.fragment.LiveStreamFragment;
import com.torritra.fragment.MyMeetingsFragment;
import com.torritra.fragment.NewEventInfoFragment;
import com.torritra.fragment.NotelistFragment;
import com.torritra.fragment.NotficationFragment;
import com.torritra.fragment.ParticipantProfileFragment;
import com.torritra.fragment.QRCodeFragment;
import com.torritra.fragment.ScheduleFragment;
import com.torritra.fragment.SectionWithGroupListFragment;
import com.torritra.fragment.SettingsFragment;
import com.torritra.fragment.SocialWallFragment;
import com.torritra.fragment.SpeakerFragment;
import com.torritra.fragment.TestimonialFragment;
import com.torritra.fragment.feed.PollsEventFeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.info.NavDrawerItem;
import com.torritra.interfaces.MakeStateCallAPIInterface;
import com.torritra.interfaces.SendToastInformationInMainActivityInterface;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.notificationToast.GFMinimalNotification;
import com.torritra.realm.StaticRealmEventRelatedData;

import io.realm.Realm;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three interfaces: the drawer's selection listener, the refresh hook other classes
 * reach through makeStateCallAPIInterface, and the toast hook reached through
 * sendToastInformationInMainActivityInterface. After onCreate, all three point at this instance.
 * The event id, keys and colour live in preferences rather than fields, so values saved there by
 * other code change what each rebuild and socket payload uses.
 */
public class MainActivityWithSidePanel extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener, MakeStateCallAPIInterface,SendToastInformationInMainActivityInterface {
    private static final int EVENT_FEED = 449;
    private static final int SCHEDULE_FEED = 544;
    private static final int MY_MEETINGS_FEED = 462;
    private static final int ATTENDEE_FEED = 693;
    private static final int CHAT_FEED = 882;
    /**
     * Static so that other screens can reach the drawer. It holds the DrawerLayout of the most
     * recently created instance until that instance is destroyed.
     */
    public static DrawerLayout drawer;
    public static int flag = 0;
    public static boolean callStateCall = false;
    /**
     * Set to this activity in onCreate so that other classes can ask it to re-run the state call.
     * The static reference points at the last created instance until that instance is destroyed.
     */
    public static MakeStateCallAPIInterface makeStateCallAPIInterface;
    /**
     * Static hook set to this activity in onCreate and cleared in onDestroy only if it still
     * points here, so another class can push a message into sendToastData without holding the
     * activity. It is null before the first onCreate and after the last instance is destroyed.
     */
    public static SendToastInformationInMainActivityInterface sendToastInformationInMainActivityInterface;
    /**
     * Chooses how the display methods commit a fragment. While true, the first fragment is
     * committed at once and the flag is cleared; after that every commit is posted 300 ms later.
     * It turns false on the first call to any display method other than displayCustomWebLink, even
     * when that call built no fragment, for example because it sent the user to the login screen.
     */
    public boolean isInitialLoad = true;
    /**
     * Becomes the support action bar in onCreate and is handed to each drawer set-up; the display
     * methods set its title through getSupportActionBar.
     */
    public Toolbar toolbar;
    /**
     * Created and shown, not cancelable, only when no cached response exists at start.
     * stateCallInterface2 dismisses it before checking the result code, so a failed call does not
     * leave it on screen. It stays null when onCreate found a cached response.
     */
    private LoaderDialog loaderDialog;
    /**
     * Anchor view that sendToastData passes to GFMinimalNotification; while it is null no toast is
     * shown.
     */
    private RelativeLayout relMainActivityContainer;
    private LinearLayout linearToast;
    /**
     * Parent of the generated tab views. createDynamicBottombar removes all its children first, so
     * each rebuild starts from an empty bar, and the click listeners of the old build go away with
     * their views.
     */
    private LinearLayout linearBottomBar;
    /**
     * Read once in onCreate, after intent extras may have replaced it. It is then used for the
     * status bar in onCreate and in both drawer callbacks, and for the toolbar. Color.parseColor
     * is not wrapped at these uses, so the stored value must be a parseable colour string when the
     * activity starts.
     */
    private String EVENT_COLOR;
    private String STATUS_BAR_COLOR;
    /**
     * Built in onCreate before any response is applied. Every path that sets up the drawer passes
     * it to drawer.setDrawerListener and calls its syncState, so the toolbar's drawer indicator
     * follows the drawer's open or closed state.
     */
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Looked up again from the layout each time a response is applied. It is then handed the
     * response, set up against the drawer and toolbar, and given listener so that its selections
     * reach onDrawerItemSelected.
     */
    private FragmentDrawer fragmentDrawer;
    private Fragment fragment = null;
    /**
     * ivBottomPanelIcon, linearLayouts and tvBottomPanelTitle are parallel arrays indexed like the
     * bottom list, recreated in each createDynamicBottombar run with that list's size. Click
     * handlers and onDrawerItemSelected recolour tabs through them by index, so the bar's children
     * and these arrays must stay in the same order.
     */
    private ImageView[] ivBottomPanelIcon;
    private LinearLayout[] linearLayouts;
    private TextView[] tvBottomPanelTitle;
    /**
     * Current menu configuration for the drawer and the bottom bar. onCreate, both state-call
     * callbacks and every bottom-tab tap reload it from Realm for the stored EVENT_ID, so it
     * reflects whatever was last cached rather than one fixed snapshot.
     */
    private StateCallResponse stateCallResponse;
    /**
     * Holds this activity as the FragmentDrawerListener. It is given to
     * fragmentDrawer.setDrawerListener on each set-up so that drawer selections call
     * onDrawerItemSelected.
     */
    private FragmentDrawer.FragmentDrawerListener listener;
    /**
     * Reads and writes the app's preferences. It is created early in onCreate because the intent
     * handling, colours, socket payloads and login checks all go through it.
     */
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private Typeface typefaceMedium;
    /**
     * Holds the id of the selected bottom tab, which is its parsed "position" value, or -1 when no
     * bottom tab is selected. A fresh build with selection=true sets it to the id of the first
     * tab.
     */
    private int selectedBottom = -1;
    /**
     * Reassigned from Realm.getDefaultInstance() before each cache read: in onCreate, in both
     * state-call callbacks and on every bottom-tab tap.
     */
    private Realm realm;
    /**
     * The frame every display method replaces its fragment into. The drawer callbacks make it
     * non-clickable while the drawer is open and clickable again when it closes.
     */
    private FrameLayout container_body;
    /**
     * Set in onCreate only on API 16 and above. The drawer callbacks use it only on API 21 and
     * above, which lies inside that range, so it has been assigned wherever it is read.
     */
    private Window window;


    private ChatApplication chatApplication;
    /**
     * Socket owned by ChatApplication and shared with other screens. This activity sends on it
     * from onConnect and onDisconnect, and disconnects and reconnects it in onBackPressed.
     */
    private Socket socket;

    /**
     * Registered with socket.once in onBackPressed, so it runs on the next connect. It reads the
     * event, organiser, key, token and device values from preferences when it runs, not when it is
     * registered, so it sends whatever was saved just before the connect.
     */
    public Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            System.out.println("Something with socket connected Chat Application");
            JSONObject jsonObjectEmit = new JSONObject();
            try {
                jsonObjectEmit.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObjectEmit.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObjectEmit.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObjectEmit.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObjectEmit.put( "device_token",  generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                jsonObjectEmit.put( "device_type", Utility.DEVICE_TYPE );
                jsonObjectEmit.put( "device_name ",  generalHelper.loadPreferences(Utility.DEVICE_NAME) );
                jsonObjectEmit.put( "app_version ", generalHelper.loadPreferences(Utility.APP_VERSION) );
                jsonObjectEmit.put( "ip",  generalHelper.loadPreferences(Utility.DEVICE_IP ));
                jsonObjectEmit.put("lat" ,  generalHelper.loadPreferences(Utility.LAT));
                jsonObjectEmit.put("lng" ,  generalHelper.loadPreferences(Utility.LONG));
                // The timestamp is the device clock in epoch milliseconds, sent as a string.
                // onDisconnect sends generalHelper.getCurrentTimeInTimeZone instead.
                jsonObjectEmit.put( "current_time_stamp ", String.valueOf(System.currentTimeMillis()) );
            } catch (JSONException e) {
                // A JSONException only skips the remaining puts; the keys added so far stay in the
                // object.
                e.printStackTrace();
            }
            System.out.println("Something with socket emit main activity connect");

            // The emit sits outside the try, so the "community" event is sent even when the
            // payload is only partly filled.
            socket.emit("community", jsonObjectEmit);

        }
    };

    /**
     * Called in onBackPressed while the socket is still connected, just before
     * socket.disconnect().
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

                // Builds the same keys as onConnect, so both events carry matching identification
                // fields; only the source of the timestamp differs.
                JSONObject jsonObjectEmit = new JSONObject();
                try {
                    jsonObjectEmit.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                    jsonObjectEmit.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                    jsonObjectEmit.put("api_key",  generalHelper.loadPreferences(Utility.API_KEY));
                    jsonObjectEmit.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                    jsonObjectEmit.put( "device_token",  generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                    jsonObjectEmit.put( "device_type", Utility.DEVICE_TYPE );
                    jsonObjectEmit.put( "device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME) );
                    jsonObjectEmit.put( "app_version ", generalHelper.loadPreferences(Utility.APP_VERSION) );
                    jsonObjectEmit.put( "ip",  generalHelper.loadPreferences(Utility.DEVICE_IP ));
                    jsonObjectEmit.put("lat" ,  generalHelper.loadPreferences(Utility.LAT));
                    jsonObjectEmit.put("lng" ,  generalHelper.loadPreferences(Utility.LONG));
                    jsonObjectEmit.put( "current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()) );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("Something with socket main activity disconnect");

                // Sent on the shared socket. onBackPressed calls this only while
                // socket.connected() is true, and calls socket.disconnect right after this
                // returns.
                socket.emit("disconnect_user", jsonObjectEmit);

            System.out.println("Something with socket disconnected Chat Application");
        }
    };
    /**
     * True while the shown content came from the drawer, the first side-menu item or a
     * notification route rather than from a bottom tab. When it is true, a rebuild with selection
     * false keeps the current content instead of checking whether selectedBottom still exists.
     * openFirstBottomTab clears it.
     */
    private boolean sidePanelTabSelected = false;
    /**
     * Both come from the launching intent. In the non-empty bottom-bar path, type "3" opens
     * meetings with tab passed on as the meeting sub tab, and type "6" opens notifications. Type
     * is then cleared so that a later rebuild does not open that screen again.
     */
    private String type = "", tab = "";

    /**
     * Used by makeStateCallData for a refresh while the screen is showing. On code "200" it
     * reloads the cached response and falls back to an empty StateCallResponse. It sets the drawer
     * up with that response and then rebuilds the bar with selection false, so the highlighted tab
     * survives. Any other code leaves the drawer and the bar as they were.
     */
    private StateCallAPI.StateCallInterface stateCallInterface = new StateCallAPI.StateCallInterface() {
        @Override
        public void stateCallData(String errorCode, String message, StateCallResponse callResponse) {
            if (errorCode.equalsIgnoreCase("200")) {
                realm = Realm.getDefaultInstance();
                StaticRealmEventRelatedData staticRealmEventRelatedData = realm.where(StaticRealmEventRelatedData.class).findFirst();
                StateCallResponse stateCallResponseUpdated = null;
                if (staticRealmEventRelatedData != null) {
                    stateCallResponseUpdated = staticRealmEventRelatedData.getStateCallResponseFromrealm(generalHelper.loadPreferences(Utility.EVENT_ID));
                }
                // The empty object keeps the drawer and createDynamicBottombar from receiving null
                // when the cache has no entry for the event.
                if (stateCallResponseUpdated == null) {
                    stateCallResponseUpdated = new StateCallResponse();
                }

                drawer.setDrawerListener(actionBarDrawerToggle);
                fragmentDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
                fragmentDrawer.sendStateCallResponse(stateCallResponseUpdated);
                fragmentDrawer.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
                fragmentDrawer.setDrawerListener(listener);
                actionBarDrawerToggle.syncState();


                stateCallResponse = stateCallResponseUpdated;
                // Worked case: with selectedBottom 3 and new positions "1" and "3", the tab with
                // id 3 stays highlighted, the match check finds it, and no fragment is reopened.
                createDynamicBottombar(false);
            }

        }
    };
    /**
     * Receives the first fetch, which onCreate starts when no cache existed. Unlike
     * stateCallInterface, it keeps a null cache result as null, and createDynamicBottombar then
     * only clears the bar. On this first load selectedBottom is still -1, so the rebuild finds no
     * tab with that id and opens the first tab, unless some position parses to -1.
     */
    private StateCallAPI.StateCallInterface stateCallInterface2 = new StateCallAPI.StateCallInterface() {
        @Override
        public void stateCallData(String errorCode, String message, StateCallResponse callResponse) {
            // Dismissed before the code check so that the loader also closes on failure. After a
            // failure the screen keeps the empty placeholder from onCreate, and no drawer set-up
            // happens here.
            if (loaderDialog != null && loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
            if (errorCode.equalsIgnoreCase("200")) {

                realm = Realm.getDefaultInstance();
                StaticRealmEventRelatedData staticRealmEventRelatedData = realm.where(StaticRealmEventRelatedData.class).findFirst();
                StateCallResponse stateCallResponseUpdated = null;
                if (staticRealmEventRelatedData != null) {
                    stateCallResponseUpdated = staticRealmEventRelatedData.getStateCallResponseFromrealm(generalHelper.loadPreferences(Utility.EVENT_ID));
                }

                // May assign null when Realm has no matching entry; the drawer set-up below then
                // receives that null.
                stateCallResponse = stateCallResponseUpdated;
                createDynamicBottombar(false);
                drawer.setDrawerListener(actionBarDrawerToggle);
                fragmentDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
                fragmentDrawer.sendStateCallResponse(stateCallResponse);
                fragmentDrawer.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
                fragmentDrawer.setDrawerListener(listener);
                actionBarDrawerToggle.syncState();
            }
        }
    };

    /**
     * Order matters here: the window feature before the content view, the toolbar before the
     * drawer toggle, and the static hooks and helper before the intent is read. Intent extras come
     * before the colours and the Realm lookup, and the toggle before any response is applied. The
     * last step either applies a cached response at once or shows the loader and waits for
     * stateCallInterface2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Let the action bar overlay the content
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // The requestWindowFeature call above must run before setContentView, because window
        // features cannot be requested once content has been set.
        setContentView(R.layout.activity_main);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        container_body = (FrameLayout) findViewById(R.id.container_body);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar the support action bar, which is what getSupportActionBar returns when
        // the display methods set titles.
        setSupportActionBar(toolbar);

        // Registered before any network call, so a refresh request or a toast from another class
        // reaches this instance. listener is used later by the drawer set-up.
        sendToastInformationInMainActivityInterface = this;
        listener = this;
        makeStateCallAPIInterface = this;


        chatApplication = (ChatApplication) getApplication();
        // The socket comes from the application object rather than being created here, so its
        // connection outlives this activity and is shared with other screens.
        socket = chatApplication.getSocket();

        /**
         *
         * Create instance of GeneralHelper class
         *
         **/
        generalHelper = new GeneralHelper(getApplicationContext());


        /**
         *
         *
         * Getting the notification data from the intent bundle
         *
         **/
        Bundle bundle = getIntent().getExtras();
        // Extras can carry a notification type, event id, key, colour and tab. Each key is read
        // only when present, so missing keys keep the stored preference or the field default.
        if (bundle != null) {
            if (bundle.get("type") != null) {
                type = bundle.getString("type");
            }
            if (bundle.get("event_id") != null) {
                // An extra naming an event switches the stored event id and resets the organiser
                // to the main one. This happens before the Realm lookup below, which reads
                // EVENT_ID, so the screen opens for that event.
                generalHelper.savePreferences(Utility.EVENT_ID,bundle.getString("event_id",""));
                generalHelper.savePreferences(Utility.ORGANIZER_ID,Utility.ORGANIZER_ID_MAIN);
            }
            if (bundle.get("event_key") != null) {
                // The event key is saved as the API key that later calls and socket payloads read.
                generalHelper.savePreferences(Utility.API_KEY,bundle.getString("event_key",""));
            }
            if (bundle.get("app_color") != null) {
                String appColor = bundle.getString("app_color","");
                // Color.parseColor serves only as a check: a value it rejects is dropped and the
                // previously stored colour stays. This keeps the unguarded parseColor calls
                // further down from failing on this value.
                try {
                    Color.parseColor(appColor);
                    generalHelper.savePreferences(Utility.EVENT_COLOR, appColor);
                } catch (IllegalArgumentException | NullPointerException e) {
                }
            }
            if (bundle.get("tab") != null) {
                // Kept for the meetings route, where it is passed on as the sub tab of
                // MyMeetingsFragment.
                tab = bundle.getString("tab");
            }
        }

        /**
         *
         *
         * Load the fonts and the event color
         *
         **/
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        // Read after the intent handling, so a colour delivered with the intent applies to this
        // screen.
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        /**
         *
         *
         * Status bar color setting
         *
         **/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window = getWindow();
            // Lets the window draw the system bar backgrounds. Together with the layout-stable and
            // fullscreen flags, the content is laid out under the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor exists from API 21. It only takes effect with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared, which the
            // two lines before it ensure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        // Runs on every API level, so the toolbar gets the event colour even where the status bar
        // cannot be tinted.
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        /**
         *
         *
         * Bottom bar and toast containers
         *
         **/
        linearBottomBar = (LinearLayout) findViewById(R.id.linearBottomBar);
        relMainActivityContainer = (RelativeLayout) findViewById(R.id.relMainActivityContainer);
        linearToast = (LinearLayout) findViewById(R.id.linearToast);


        /**
         *
         * Implement ActionBarDrawerToggle method
         *
         **/
        actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivityWithSidePanel.this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            // Undoes what onDrawerOpened did: the content body takes focus back when it is visible
            // and becomes clickable again. The status bar gets the event colour and the options
            // menu is rebuilt.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Focus is only requested on a visible body, because a hidden view cannot take
                // focus.
                if (container_body.getVisibility() == View.VISIBLE) {
                    container_body.requestFocus();
                }
                // onDrawerOpened made the body non-clickable; this restores taps on the content.
                container_body.setClickable(true);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
                    }

                }

                invalidateOptionsMenu();
                // Closes any open keyboard after the drawer closes. getCurrentFocus returns null
                // when no view has focus; the resulting exception is swallowed by the empty catch,
                // so the step is simply skipped.
                try {
                    InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    input.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }

            }

            // Focus moves to the drawer so that it starts inside the panel, and the body stops
            // taking taps until the drawer closes.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawerView.setFocusable(true);
                drawerView.requestFocus();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
                    }

                }

                container_body.setClickable(false);
                container_body.setClickable(false);
                invalidateOptionsMenu();

            }
        };

        /**
         *
         * Use the cached state call response, or fetch it from the api
         *
         **/
        realm = Realm.getDefaultInstance();
        // findFirst takes the first StaticRealmEventRelatedData row; the response for the current
        // event is pulled out of it by the stored EVENT_ID.
        StaticRealmEventRelatedData staticRealmEventRelatedData = realm.where(StaticRealmEventRelatedData.class).findFirst();
        if (staticRealmEventRelatedData != null) {
            stateCallResponse = staticRealmEventRelatedData.getStateCallResponseFromrealm(generalHelper.loadPreferences(Utility.EVENT_ID));
        }
        // Fresh-install example: no Realm row exists, so stateCallResponse stays null and gets an
        // empty placeholder. The loader shows and StateCallAPI is started with
        // stateCallInterface2; the bar and the drawer are set up only when that call answers.
        if (stateCallResponse == null) {
            stateCallResponse = new StateCallResponse();
            loaderDialog = new LoaderDialog(MainActivityWithSidePanel.this, false);
            loaderDialog.setCancelable(false);
            loaderDialog.show();
            // The result arrives through stateCallInterface2, which dismisses the loader and
            // applies the cached response on code "200".
            new StateCallAPI(MainActivityWithSidePanel.this, "MainActivityWithSidePanel", false, stateCallInterface2);

        } else {

            // With a cached response, the bar is built with selection true. That highlights index
            // 0 and opens the first tab, unless the intent asked for meetings or notifications or
            // the bottom list is empty. The drawer is set up right after.
            createDynamicBottombar(true);
            drawer.setDrawerListener(actionBarDrawerToggle);
            // The drawer fragment comes from the layout by id. It is given the response before
            // setUp and the listener after, and syncState runs last so that the toggle icon
            // matches the drawer's state.
            fragmentDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            fragmentDrawer.sendStateCallResponse(stateCallResponse);
            fragmentDrawer.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
            fragmentDrawer.setDrawerListener(listener);
            actionBarDrawerToggle.syncState();

        }
    }


    /**
     * Returns true without adding items, so the toolbar shows no menu entries; the
     * invalidateOptionsMenu calls in the drawer callbacks just re-run this.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Rebuilds the bottom bar from stateCallResponse and decides what content to show. With
     * selection true the first tab is highlighted and opened. With false, the tab whose id equals
     * selectedBottom stays highlighted, and the content changes only if that tab vanished. An
     * empty or missing bottom list falls back to the notification routes or the first side-menu
     * item. Any exception, such as a non-numeric position, ends the build silently and leaves the
     * tabs added so far.
     */
    private void createDynamicBottombar(boolean selection) {
        try {

            // Clearing first keeps a rebuild from appending a second set of tabs after the first.
            linearBottomBar.removeAllViews();
            if (stateCallResponse != null) {
                if (stateCallResponse.getData() != null) {
                    if (stateCallResponse.getData().getBottom() != null) {
                        if (!stateCallResponse.getData().getBottom().isEmpty()) {

                            // All three arrays are sized to the list, so index i in each refers to
                            // the same tab.
                            linearLayouts = new LinearLayout[stateCallResponse.getData().getBottom().size()];
                            ivBottomPanelIcon = new ImageView[stateCallResponse.getData().getBottom().size()];
                            tvBottomPanelTitle = new TextView[stateCallResponse.getData().getBottom().size()];

                            for (int i = 0; i < stateCallResponse.getData().getBottom().size(); i++) {


                                /**
                                 *
                                 *
                                 * LinearLayout coming for the each bottom
                                 */
                                linearLayouts[i] = new LinearLayout(this);
                                // Wrap-content with weight 1 lets the bar share its spare space
                                // equally among the tabs.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.weight = 1.0f;
                                linearLayouts[i].setGravity(Gravity.CENTER);
                                linearLayouts[i].setOrientation(LinearLayout.VERTICAL);
                                linearLayouts[i].setLayoutParams(layoutParams);
                                /**
                                 *
                                 *
                                 * Define icon
                                 */
                                ivBottomPanelIcon[i] = new ImageView(this);
                                // The icon is 24 dp square. Example: at density 2.0,
                                // convertDipToPixels gives (int)(24 × 2.0 + 0.5) = 48 px.
                                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(convertDipToPixels(getApplicationContext(), 24), convertDipToPixels(getApplicationContext(), 24));
                                // The top margin of 15 is given in raw pixels, not dp, so it looks
                                // smaller on denser screens.
                                imageParams.setMargins(0, 15, 0, 0);
                                ivBottomPanelIcon[i].setLayoutParams(imageParams);
                                try {
                                    // The icon address is the sidebar icon prefix plus the item's
                                    // icon name. An IllegalArgumentException from Glide is
                                    // printed, and the tab is kept without an icon.
                                    Glide.with(this).load(Utility.IMAGE_PATH_SIDEBAR_ICON + stateCallResponse.getData().getBottom().get(i).getIconName()).into(ivBottomPanelIcon[i]);
                                } catch (IllegalArgumentException illegalArgumentException) {

                                    System.out.println("Something with glide exception -- " + illegalArgumentException.toString());
                                }
                                linearLayouts[i].addView(ivBottomPanelIcon[i]);

                                /**
                                 *
                                 *
                                 * Define title
                                 */
                                tvBottomPanelTitle[i] = new TextView(this);
                                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                textParams.setMargins(0, 0, 0, 6);
                                textParams.weight = 1.0f;
                                tvBottomPanelTitle[i].setLayoutParams(textParams);
                                tvBottomPanelTitle[i].setText(stateCallResponse.getData().getBottom().get(i).getName());
                                // setTextSize with a single float uses sp, so titles are 8 sp.
                                // They are kept to one line, cut with an ellipsis at the end, and
                                // sized to 10 ems.
                                tvBottomPanelTitle[i].setTextSize(8);
                                tvBottomPanelTitle[i].setSingleLine(true);
                                tvBottomPanelTitle[i].setEllipsize(TextUtils.TruncateAt.END);
                                tvBottomPanelTitle[i].setEms(10);
                                // The position string becomes the view id. A value that is not an
                                // integer throws NumberFormatException, which the outer catch
                                // swallows, ending the build at this tab.
                                tvBottomPanelTitle[i].setId(Integer.parseInt(stateCallResponse.getData().getBottom().get(i).getPosition()));
                                tvBottomPanelTitle[i].setGravity(Gravity.CENTER);

                                // The container gets the same id. selectedBottom is compared with
                                // it here, in the click handler and in the fallback check below.
                                // Example: positions "3", "1", "2" give ids 3, 1 and 2.
                                linearLayouts[i].setId(Integer.parseInt(stateCallResponse.getData().getBottom().get(i).getPosition()));
                                // With selection true, index 0 is highlighted and its id stored,
                                // and all other tabs get unselect_tab. Example: for positions "3",
                                // "1", "2", selectedBottom becomes 3.
                                if (selection) {
                                    if (i == 0) {
                                        selectedBottom = linearLayouts[i].getId();
                                        ivBottomPanelIcon[i].setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                        tvBottomPanelTitle[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                    } else {
                                        ivBottomPanelIcon[i].setColorFilter(getResources().getColor(R.color.unselect_tab));
                                        tvBottomPanelTitle[i].setTextColor(getResources().getColor(R.color.unselect_tab));
                                    }
                                } else {
                                    // With selection false, the tab whose id equals the remembered
                                    // selectedBottom is highlighted. If none matches, every tab is
                                    // grey until the fallback after the loop colours index 0.
                                    if (selectedBottom == linearLayouts[i].getId()) {
                                        ivBottomPanelIcon[i].setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                        tvBottomPanelTitle[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                    } else {
                                        ivBottomPanelIcon[i].setColorFilter(getResources().getColor(R.color.unselect_tab));
                                        tvBottomPanelTitle[i].setTextColor(getResources().getColor(R.color.unselect_tab));
                                    }
                                }
                                linearLayouts[i].addView(tvBottomPanelTitle[i]);

                                /**
                                 *
                                 *
                                 * Underline view
                                 */
                                View view = new View(this);
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 5);
                                view.setLayoutParams(params);
                                view.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                if (i != 0) {
                                    view.setVisibility(View.INVISIBLE);
                                }

                                /**
                                 *
                                 *
                                 * Add all view to the parent linear layout
                                 */
                                linearBottomBar.addView(linearLayouts[i]);

                                // Copy of i captured by the click handler, which needs the index
                                // into both the list and the parallel view arrays.
                                final int finalI = i;
                                linearLayouts[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Each tap re-reads the response from Realm for the stored
                                        // EVENT_ID, so the tab data used is the latest cached.
                                        // When Realm yields a null response, an empty object
                                        // replaces it.
                                        realm = Realm.getDefaultInstance();
                                        StaticRealmEventRelatedData staticRealmEventRelatedData = realm.where(StaticRealmEventRelatedData.class).findFirst();
                                        if (staticRealmEventRelatedData != null) {
                                            stateCallResponse = staticRealmEventRelatedData.getStateCallResponseFromrealm(generalHelper.loadPreferences(Utility.EVENT_ID));
                                        }
                                        if (stateCallResponse == null) {
                                            stateCallResponse = new StateCallResponse();
                                        }
                                        // Recorded before the login check, so a tab that sends the
                                        // user to the login screen is still remembered as selected
                                        // for later rebuilds.
                                        selectedBottom = linearLayouts[finalI].getId();

                                        int dataMainTypeID = -1;
                                        int dataTypeId = -1;
                                        int customSectionId = -1;
                                        String title = stateCallResponse.getData().getBottom().get(finalI).getName();

                                        String position = "";
                                        if (stateCallResponse.getData().getBottom().get(finalI).getAppMainTypeId() != null) {
                                            dataMainTypeID = Integer.parseInt(stateCallResponse.getData().getBottom().get(finalI).getAppMainTypeId());
                                        }
                                        if (stateCallResponse.getData().getBottom().get(finalI).getBottomPosition() != null) {
                                            position = stateCallResponse.getData().getBottom().get(finalI).getBottomPosition();
                                        }

                                        // Picks the second id by main type. Example: main type 1
                                        // reads the custom section type and id, so values "1",
                                        // "3", "42" give dataTypeId 3 and customSectionId 42.
                                        // Types 2 and 7 read the default section id, and 6 reads
                                        // the widget id. Type 5 keeps both at -1 and is routed by
                                        // url instead.
                                        if (dataMainTypeID == 1) {
                                            dataTypeId = Integer.parseInt(stateCallResponse.getData().getBottom().get(finalI).getCustomSectionTypeId());
                                            customSectionId = Integer.parseInt(stateCallResponse.getData().getBottom().get(finalI).getCustomSectionId());
                                        } else if (dataMainTypeID == 2 || dataMainTypeID == 7) {
                                            dataTypeId = Integer.parseInt(stateCallResponse.getData().getBottom().get(finalI).getAppDefaultSectionId());
                                        } else if (dataMainTypeID == 6) {
                                            dataTypeId = Integer.parseInt(stateCallResponse.getData().getBottom().get(finalI).getAppWidgetId());
                                        }

                                        String url = "";
                                        String urlType = "";
                                        String app_widget_id="";
                                        if (stateCallResponse.getData().getBottom().get(finalI).getUrl() != null) {
                                            url = stateCallResponse.getData().getBottom().get(finalI).getUrl();
                                        }
                                        if (stateCallResponse.getData().getBottom().get(finalI).getCustomWeblinkTypeId() != null) {
                                            urlType = stateCallResponse.getData().getBottom().get(finalI).getCustomWeblinkTypeId();
                                        }

                                        if (stateCallResponse.getData().getBottom().get(finalI).getAppWidgetId() != null) {
                                            app_widget_id = stateCallResponse.getData().getBottom().get(finalI).getAppWidgetId();
                                        }

                                        // Defaults: is_login "0" opens the item without a login
                                        // check, in_app_browser "0" sends a web link outside the
                                        // app, and settings falls back to an empty string.
                                        String is_login = "0";
                                        if (stateCallResponse.getData().getBottom().get(finalI).getIsLogin() != null) {
                                            is_login = stateCallResponse.getData().getBottom().get(finalI).getIsLogin();
                                        }
                                       String settings = "";
                                        if (stateCallResponse.getData().getBottom().get(finalI).getSettings() != null) {
                                            settings = stateCallResponse.getData().getBottom().get(finalI).getSettings();
                                        }
                                        String in_app_browser = "0";
                                        if (stateCallResponse.getData().getBottom().get(finalI).getIsInAppBrowser() != null) {
                                            in_app_browser = stateCallResponse.getData().getBottom().get(finalI).getIsInAppBrowser();
                                        }


                                        // Header items are copied into NavDrawerItem objects for
                                        // HeaderTabFragment; the list matters only when the tab is
                                        // a header widget.
                                        java.util.List<NavDrawerItem> navDrawerItemsHeader = new ArrayList<>();

                                        if (stateCallResponse.getData().getBottom().get(finalI).getHeaders() != null) {
                                            if (stateCallResponse.getData().getBottom().get(finalI).getHeaders() != null) {
                                                for (int j = 0; j < stateCallResponse.getData().getBottom().get(finalI).getHeaders().size(); j++) {
                                                    // Each header takes its own ids, name and icon, but
                                                    // its position and settings come from the parent
                                                    // tab, so every header in the list carries the tab's
                                                    // position. A missing position becomes "0".
                                                    NavDrawerItem navDrawerItem1 = new NavDrawerItem();
                                                    navDrawerItem1.setIs_in_app_browser(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getIsInAppBrowser());
                                                    navDrawerItem1.setTitle(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getName());
                                                    navDrawerItem1.setIcons(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getIconName());
                                                    navDrawerItem1.setId(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getId());
                                                    navDrawerItem1.setData_main_type_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getAppMainTypeId());
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getBottomPosition() != null) {
                                                        navDrawerItem1.setPosition(stateCallResponse.getData().getBottom().get(finalI).getBottomPosition());
                                                    }else {
                                                        navDrawerItem1.setPosition("0");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getAppDefaultSectionId() != null) {
                                                        navDrawerItem1.setApp_default_section_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getAppDefaultSectionId());
                                                    } else {
                                                        navDrawerItem1.setApp_default_section_id("");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getCustomSectionTypeId() != null) {
                                                        navDrawerItem1.setCustom_section_type_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getCustomSectionTypeId());
                                                    } else {
                                                        navDrawerItem1.setCustom_section_type_id("");
                                                    }

                                                    if (stateCallResponse.getData().getBottom().get(finalI).getSettings() != null) {
                                                        navDrawerItem1.setSettings(stateCallResponse.getData().getBottom().get(finalI).getSettings());
                                                    } else {
                                                        navDrawerItem1.setSettings("");
                                                    }

                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getCustomSectionId() != null) {
                                                        navDrawerItem1.setCustom_section_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getCustomSectionId());
                                                    } else {
                                                        navDrawerItem1.setCustom_section_id("");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getAppWidgetId() != null) {
                                                        navDrawerItem1.setApp_widget_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getAppWidgetId());
                                                    } else {
                                                        navDrawerItem1.setApp_widget_id("");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getAppWidgetId() != null) {
                                                        navDrawerItem1.setApp_widget_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getAppWidgetId());
                                                    } else {
                                                        navDrawerItem1.setApp_widget_id("");
                                                    }

                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getCustomWeblinkTypeId() != null) {
                                                        navDrawerItem1.setCustom_weblink_type_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getCustomWeblinkTypeId());
                                                    } else {
                                                        navDrawerItem1.setCustom_weblink_type_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getCustomWeblinkTypeId());
                                                    }
                                                    // A missing is_show defaults to "1", while a missing
                                                    // is_login on a header becomes an empty string
                                                    // rather than "0".
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getIsShow() != null) {
                                                        navDrawerItem1.setIs_show(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getIsShow());
                                                    } else {
                                                        navDrawerItem1.setIs_show("1");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getUrl() != null) {
                                                        navDrawerItem1.setUrl(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getUrl());
                                                    } else {
                                                        navDrawerItem1.setUrl("");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getIsLogin() != null) {
                                                        navDrawerItem1.setIs_login(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getIsLogin());
                                                    } else {
                                                        navDrawerItem1.setIs_login("");
                                                    }

                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetType() != null) {
                                                        navDrawerItem1.setWidget_type(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetType());
                                                    } else {
                                                        navDrawerItem1.setWidget_type("");
                                                    }

                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetName() != null) {
                                                        navDrawerItem1.setWidget_name(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetName());
                                                    } else {
                                                        navDrawerItem1.setWidget_name("");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetDesc() != null) {
                                                        navDrawerItem1.setWidget_desc(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetDesc());
                                                    } else {
                                                        navDrawerItem1.setWidget_desc("");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetIconId() != null) {
                                                        navDrawerItem1.setWidget_icon_id(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetIconId());
                                                    } else {
                                                        navDrawerItem1.setWidget_icon_id("");
                                                    }
                                                    if (stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetIconName() != null) {
                                                        navDrawerItem1.setWidget_icon_name(stateCallResponse.getData().getBottom().get(finalI).getHeaders().get(j).getWidgetIconName());
                                                    } else {
                                                        navDrawerItem1.setWidget_icon_name("");
                                                    }


                                                    navDrawerItemsHeader.add(navDrawerItem1);

                                                }
                                            }
                                        }


                                        // The highlight moves only when the tab needs no login or
                                        // the user is logged in; otherwise the colours stay while
                                        // the display path opens the login screen. Example: a tab
                                        // with is_login "1" tapped while logged out leaves the old
                                        // tab coloured.
                                        if (is_login.equalsIgnoreCase("0")) {
                                            for (int a = 0; a < stateCallResponse.getData().getBottom().size(); a++) {
                                                if (a == finalI) {
                                                    ivBottomPanelIcon[a].setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                    tvBottomPanelTitle[a].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                } else {
                                                    ivBottomPanelIcon[a].setColorFilter(getResources().getColor(R.color.unselect_tab));
                                                    tvBottomPanelTitle[a].setTextColor(getResources().getColor(R.color.unselect_tab));
                                                }
                                            }
                                        } else {
                                            if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                                for (int a = 0; a < stateCallResponse.getData().getBottom().size(); a++) {
                                                    if (a == finalI) {
                                                        ivBottomPanelIcon[a].setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                        tvBottomPanelTitle[a].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                    } else {
                                                        ivBottomPanelIcon[a].setColorFilter(getResources().getColor(R.color.unselect_tab));
                                                        tvBottomPanelTitle[a].setTextColor(getResources().getColor(R.color.unselect_tab));
                                                    }
                                                }
                                            }
                                        }

                                        // Bottom-tab taps pass null for requestFromFragment and an
                                        // empty sub menu, so meetings opened here get no preset
                                        // sub tab.
                                        displayViewSideBarMainTypeID(dataMainTypeID, dataTypeId, customSectionId, title, null, "", url, urlType,app_widget_id, is_login, navDrawerItemsHeader,position,settings,in_app_browser);


                                    }
                                });

                            }
                            // Notification routes run after the bar is built, so the tabs exist
                            // even while a side screen is shown. Type "3" opens main type 2,
                            // section 17, with tab as the sub menu. Clearing type and setting
                            // sidePanelTabSelected stop later rebuilds from reopening it or
                            // switching to the first tab.
                            if (type.equalsIgnoreCase("3")) {
                                type = "";
                                sidePanelTabSelected = true;
                                displayViewSideBarMainTypeID(2, 17, -1, "Meetings", null, tab, "", "", "","1", null,"","","");
                            } else if (type.equalsIgnoreCase("6")) {
                                type = "";
                                sidePanelTabSelected = true;
                                displayViewSideBarMainTypeID(2, 26, -1, "Notification", null, "", "", "", "","1", null,"","","");
                            } else if (selection) {
                                openFirstBottomTab(stateCallResponse);
                            } else {
                                // The content came from the drawer or a notification, so the
                                // rebuild keeps it and only recolours tabs.
                                if (sidePanelTabSelected) {

                                } else {
                                    // Checks whether the remembered tab still exists. Example:
                                    // positions 1, 2, 4 with selectedBottom 2: the first check
                                    // sets the flag, the second matches, clears it and breaks, so
                                    // nothing reopens. With selectedBottom 3, no position matches,
                                    // the flag stays true and the first tab opens.
                                    boolean selectFirstTabOrNot = false;
                                    for (int i = 0; i < stateCallResponse.getData().getBottom().size(); i++) {
                                        if (selectedBottom == Integer.parseInt(stateCallResponse.getData().getBottom().get(i).getPosition())) {
                                            selectFirstTabOrNot = false;
                                            break;
                                        } else {
                                            selectFirstTabOrNot = true;
                                        }
                                    }
                                    if (selectFirstTabOrNot) {
                                        selectedBottom = -1;
                                        openFirstBottomTab(stateCallResponse);
                                        // Needed because the colouring loop left every tab grey
                                        // when no id matched. openFirstBottomTab changes no
                                        // colours and leaves selectedBottom at -1 rather than at
                                        // index 0's id.
                                        ivBottomPanelIcon[0].setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                        tvBottomPanelTitle[0].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                    }
                                }

                            }


                        } else {
                            // Empty bottom list: the notification routes still apply, but type is
                            // not cleared and the meetings route gets no sub tab. Otherwise the
                            // first side-menu item opens.
                            if (type.equalsIgnoreCase("3")) {
                                sidePanelTabSelected = true;
                                displayViewSideBarMainTypeID(2, 17, -1, "Meetings", null, "", "", "", "","1", null,"","","");
                            } else if (type.equalsIgnoreCase("6")) {
                                sidePanelTabSelected = true;
                                displayViewSideBarMainTypeID(2, 26, -1, "Notification", null, "", "", "", "","1", null,"","","");
                            } else {
                                openFirstSideBarTab(stateCallResponse);
                            }
                        }
                    }else {
                        // No bottom list at all: routing is the same as for an empty list, except
                        // that the notification routes do not set sidePanelTabSelected.
                        if (type.equalsIgnoreCase("3")) {
                            displayViewSideBarMainTypeID(2, 17, -1, "Meetings", null, "", "", "", "","1", null,"","","");
                        } else if (type.equalsIgnoreCase("6")) {
                            displayViewSideBarMainTypeID(2, 26, -1, "Notification", null, "", "", "", "","1", null,"","","");
                        } else {
                            openFirstSideBarTab(stateCallResponse);
                        }
                    }

                }

            }
        } catch (
                Exception e)

        {

        }

    }

    /**
     * Opens bottom item 0 the way a tap does, but it uses the given response without reloading
     * Realm and changes no colours. It clears sidePanelTabSelected because a bottom tab now owns
     * the content. The main type is parsed without a null check, so a missing value throws
     * NumberFormatException; when called from createDynamicBottombar, that catch swallows it.
     */
    private void openFirstBottomTab(StateCallResponse stateCallResponse) {
        sidePanelTabSelected = false;

        int dataMainTypeID = Integer.parseInt(stateCallResponse.getData().getBottom().get(0).getAppMainTypeId());
        int dataTypeId = -1;
        int customSectionId = -1;
        String title = stateCallResponse.getData().getBottom().get(0).getName();

        String position = "";
        // The position passed on is the bottom position, the same value the tap handler uses as
        // the tab position.
        if (stateCallResponse.getData().getBottom().get(0).getBottomPosition() != null) {
            position = stateCallResponse.getData().getBottom().get(0).getBottomPosition();
        }
        if (dataMainTypeID == 1) {
            dataTypeId = Integer.parseInt(stateCallResponse.getData().getBottom().get(0).getCustomSectionTypeId());
            customSectionId = Integer.parseInt(stateCallResponse.getData().getBottom().get(0).getCustomSectionId());
        } else if (dataMainTypeID == 2 || dataMainTypeID == 7) {
            dataTypeId = Integer.parseInt(stateCallResponse.getData().getBottom().get(0).getAppDefaultSectionId());
        } else if (dataMainTypeID == 6) {
            dataTypeId = Integer.parseInt(stateCallResponse.getData().getBottom().get(0).getAppWidgetId());
        }

        String url = "";
        String urlType = "";
        String app_widget_id = "";
        if (stateCallResponse.getData().getBottom().get(0).getUrl() != null) {
            url = stateCallResponse.getData().getBottom().get(0).getUrl();
        }
        if (stateCallResponse.getData().getBottom().get(0).getCustomWeblinkTypeId() != null) {
            urlType = stateCallResponse.getData().getBottom().get(0).getCustomWeblinkTypeId();
        }
        if (stateCallResponse.getData().getBottom().get(0).getAppWidgetId() != null) {
            app_widget_id = stateCallResponse.getData().getBottom().get(0).getAppWidgetId();
        }

        String is_login = "0";
        if (stateCallResponse.getData().getBottom().get(0).getIsLogin() != null) {
            is_login = stateCallResponse.getData().getBottom().get(0).getIsLogin();
        }
        String settings = "";
        if (stateCallResponse.getData().getBottom().get(0).getSettings() != null) {
            settings = stateCallResponse.getData().getBottom().get(0).getSettings();
        }

        String in_app_browser = "0";
        if (stateCallResponse.getData().getBottom().get(0).getIsInAppBrowser() != null) {
            in_app_browser = stateCallResponse.getData().getBottom().get(0).getIsInAppBrowser();
        }


        java.util.List<NavDrawerItem> navDrawerItemsHeader = new ArrayList<>();

        // Headers are built as in the tap handler, each taking the tab's bottom position and
        // settings.
        if (stateCallResponse.getData().getBottom().get(0).getHeaders() != null) {
            if (stateCallResponse.getData().getBottom().get(0).getHeaders() != null) {
                for (int j = 0; j < stateCallResponse.getData().getBottom().get(0).getHeaders().size(); j++) {
                    NavDrawerItem navDrawerItem1 = new NavDrawerItem();
                    navDrawerItem1.setIs_in_app_browser(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getIsInAppBrowser());
                    navDrawerItem1.setTitle(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getName());
                    navDrawerItem1.setIcons(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getIconName());
                    navDrawerItem1.setId(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getId());
                    navDrawerItem1.setData_main_type_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getAppMainTypeId());
                    if (stateCallResponse.getData().getBottom().get(0).getBottomPosition() != null) {
                        navDrawerItem1.setPosition(stateCallResponse.getData().getBottom().get(0).getBottomPosition());
                    } else {
                        navDrawerItem1.setPosition("0");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getAppDefaultSectionId() != null) {
                        navDrawerItem1.setApp_default_section_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getAppDefaultSectionId());
                    } else {
                        navDrawerItem1.setApp_default_section_id("");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getCustomSectionTypeId() != null) {
                        navDrawerItem1.setCustom_section_type_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getCustomSectionTypeId());
                    } else {
                        navDrawerItem1.setCustom_section_type_id("");
                    }

                    if (stateCallResponse.getData().getBottom().get(0).getSettings() != null) {
                        navDrawerItem1.setSettings(stateCallResponse.getData().getBottom().get(0).getSettings());
                    } else {
                        navDrawerItem1.setSettings("");
                    }

                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getCustomSectionId() != null) {
                        navDrawerItem1.setCustom_section_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getCustomSectionId());
                    } else {
                        navDrawerItem1.setCustom_section_id("");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getAppWidgetId() != null) {
                        navDrawerItem1.setApp_widget_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getAppWidgetId());
                    } else {
                        navDrawerItem1.setApp_widget_id("");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getAppWidgetId() != null) {
                        navDrawerItem1.setApp_widget_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getAppWidgetId());
                    } else {
                        navDrawerItem1.setApp_widget_id("");
                    }

                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getCustomWeblinkTypeId() != null) {
                        navDrawerItem1.setCustom_weblink_type_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getCustomWeblinkTypeId());
                    } else {
                        navDrawerItem1.setCustom_weblink_type_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getCustomWeblinkTypeId());
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getIsShow() != null) {
                        navDrawerItem1.setIs_show(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getIsShow());
                    } else {
                        navDrawerItem1.setIs_show("1");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getUrl() != null) {
                        navDrawerItem1.setUrl(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getUrl());
                    } else {
                        navDrawerItem1.setUrl("");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getIsLogin() != null) {
                        navDrawerItem1.setIs_login(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getIsLogin());
                    } else {
                        navDrawerItem1.setIs_login("");
                    }

                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetType() != null) {
                        navDrawerItem1.setWidget_type(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetType());
                    } else {
                        navDrawerItem1.setWidget_type("");
                    }

                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetName() != null) {
                        navDrawerItem1.setWidget_name(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetName());
                    } else {
                        navDrawerItem1.setWidget_name("");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetDesc() != null) {
                        navDrawerItem1.setWidget_desc(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetDesc());
                    } else {
                        navDrawerItem1.setWidget_desc("");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetIconId() != null) {
                        navDrawerItem1.setWidget_icon_id(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetIconId());
                    } else {
                        navDrawerItem1.setWidget_icon_id("");
                    }
                    if (stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetIconName() != null) {
                        navDrawerItem1.setWidget_icon_name(stateCallResponse.getData().getBottom().get(0).getHeaders().get(j).getWidgetIconName());
                    } else {
                        navDrawerItem1.setWidget_icon_name("");
                    }


                    navDrawerItemsHeader.add(navDrawerItem1);

                }
            }
        }

        displayViewSideBarMainTypeID(dataMainTypeID, dataTypeId, customSectionId, title, null, "", url, urlType,app_widget_id, is_login, navDrawerItemsHeader,position,settings,in_app_browser);
    }

    /**
     * Opens the first side-menu item when the bottom bar has no tabs. sidePanelTabSelected is set
     * before the null and empty checks, so it is true even when nothing opens.
     */
    private void openFirstSideBarTab(StateCallResponse stateCallResponse) {
        sidePanelTabSelected = true;
        if (stateCallResponse.getData().getSideMenu() != null) {
            if (!stateCallResponse.getData().getSideMenu().isEmpty()){
                int dataMainTypeID = -1;
                int dataTypeId = -1;
                int customSectionId = -1;
                String title = stateCallResponse.getData().getSideMenu().get(0).getName();
                String position = "";


                // A missing main type keeps -1, and displayViewSideBarMainTypeID has no case for
                // it, so nothing is shown.
                if (stateCallResponse.getData().getSideMenu().get(0).getAppMainTypeId() != null) {
                    dataMainTypeID = Integer.parseInt(stateCallResponse.getData().getSideMenu().get(0).getAppMainTypeId());
                }

                if (dataMainTypeID == 1) {
                    dataTypeId = Integer.parseInt(stateCallResponse.getData().getSideMenu().get(0).getCustomSectionTypeId());
                    customSectionId = Integer.parseInt(stateCallResponse.getData().getSideMenu().get(0).getCustomSectionId());
                } else if (dataMainTypeID == 2 || dataMainTypeID == 7) {
                    dataTypeId = Integer.parseInt(stateCallResponse.getData().getSideMenu().get(0).getAppDefaultSectionId());
                } else if (dataMainTypeID == 6) {
                    dataTypeId = Integer.parseInt(stateCallResponse.getData().getSideMenu().get(0).getAppWidgetId());
                }

                String url = "";
                String urlType = "";
                String app_widget_id = "";
                if (stateCallResponse.getData().getSideMenu().get(0).getUrl() != null) {
                    url = stateCallResponse.getData().getSideMenu().get(0).getUrl();
                }
                if (stateCallResponse.getData().getSideMenu().get(0).getCustomWeblinkTypeId() != null) {
                    urlType = stateCallResponse.getData().getSideMenu().get(0).getCustomWeblinkTypeId();
                }
                if (stateCallResponse.getData().getSideMenu().get(0).getAppWidgetId() != null) {
                    app_widget_id = stateCallResponse.getData().getSideMenu().get(0).getAppWidgetId();
                }

                String is_login = "0";
                if (stateCallResponse.getData().getSideMenu().get(0).getIsLogin() != null) {
                    is_login = stateCallResponse.getData().getSideMenu().get(0).getIsLogin();
                }
                 // Side-menu items supply getPosition rather than a bottom position, both for the
                 // tab position passed to the router and for each header.
                 if (stateCallResponse.getData().getSideMenu().get(0).getPosition() != null) {
                    position = stateCallResponse.getData().getSideMenu().get(0).getPosition();
                }

                String settings = "";
                if (stateCallResponse.getData().getSideMenu().get(0).getSettings() != null) {
                    settings = stateCallResponse.getData().getSideMenu().get(0).getSettings();
                }
                String in_app_browser = "0";
                if (stateCallResponse.getData().getSideMenu().get(0).getIsInAppBrowser() != null) {
                    in_app_browser = stateCallResponse.getData().getSideMenu().get(0).getIsInAppBrowser();
                }


                java.util.List<NavDrawerItem> navDrawerItemsHeader = new ArrayList<>();

                if (stateCallResponse.getData().getSideMenu().get(0).getHeaders() != null) {
                    if (stateCallResponse.getData().getSideMenu().get(0).getHeaders() != null) {
                        for (int j = 0; j < stateCallResponse.getData().getSideMenu().get(0).getHeaders().size(); j++) {
                            NavDrawerItem navDrawerItem1 = new NavDrawerItem();
                            navDrawerItem1.setIs_in_app_browser(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getIsInAppBrowser());
                            navDrawerItem1.setTitle(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getName());
                            navDrawerItem1.setIcons(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getIconName());
                            navDrawerItem1.setId(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getId());
                            navDrawerItem1.setData_main_type_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getAppMainTypeId());
                            if (stateCallResponse.getData().getSideMenu().get(0).getPosition() != null) {
                                navDrawerItem1.setPosition(stateCallResponse.getData().getSideMenu().get(0).getPosition());
                            } else {
                                navDrawerItem1.setPosition("0");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getAppDefaultSectionId() != null) {
                                navDrawerItem1.setApp_default_section_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getAppDefaultSectionId());
                            } else {
                                navDrawerItem1.setApp_default_section_id("");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getCustomSectionTypeId() != null) {
                                navDrawerItem1.setCustom_section_type_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getCustomSectionTypeId());
                            } else {
                                navDrawerItem1.setCustom_section_type_id("");
                            }

                            if (stateCallResponse.getData().getSideMenu().get(0).getSettings() != null) {
                                navDrawerItem1.setSettings(stateCallResponse.getData().getSideMenu().get(0).getSettings());
                            } else {
                                navDrawerItem1.setSettings("");
                            }

                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getCustomSectionId() != null) {
                                navDrawerItem1.setCustom_section_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getCustomSectionId());
                            } else {
                                navDrawerItem1.setCustom_section_id("");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getAppWidgetId() != null) {
                                navDrawerItem1.setApp_widget_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getAppWidgetId());
                            } else {
                                navDrawerItem1.setApp_widget_id("");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getAppWidgetId() != null) {
                                navDrawerItem1.setApp_widget_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getAppWidgetId());
                            } else {
                                navDrawerItem1.setApp_widget_id("");
                            }

                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getCustomWeblinkTypeId() != null) {
                                navDrawerItem1.setCustom_weblink_type_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getCustomWeblinkTypeId());
                            } else {
                                navDrawerItem1.setCustom_weblink_type_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getCustomWeblinkTypeId());
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getIsShow() != null) {
                                navDrawerItem1.setIs_show(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getIsShow());
                            } else {
                                navDrawerItem1.setIs_show("1");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getUrl() != null) {
                                navDrawerItem1.setUrl(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getUrl());
                            } else {
                                navDrawerItem1.setUrl("");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getIsLogin() != null) {
                                navDrawerItem1.setIs_login(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getIsLogin());
                            } else {
                                navDrawerItem1.setIs_login("");
                            }

                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetType() != null) {
                                navDrawerItem1.setWidget_type(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetType());
                            } else {
                                navDrawerItem1.setWidget_type("");
                            }

                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetName() != null) {
                                navDrawerItem1.setWidget_name(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetName());
                            } else {
                                navDrawerItem1.setWidget_name("");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetDesc() != null) {
                                navDrawerItem1.setWidget_desc(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetDesc());
                            } else {
                                navDrawerItem1.setWidget_desc("");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetIconId() != null) {
                                navDrawerItem1.setWidget_icon_id(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetIconId());
                            } else {
                                navDrawerItem1.setWidget_icon_id("");
                            }
                            if (stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetIconName() != null) {
                                navDrawerItem1.setWidget_icon_name(stateCallResponse.getData().getSideMenu().get(0).getHeaders().get(j).getWidgetIconName());
                            } else {
                                navDrawerItem1.setWidget_icon_name("");
                            }


                            navDrawerItemsHeader.add(navDrawerItem1);

                        }
                    }
                }
                displayViewSideBarMainTypeID(dataMainTypeID, dataTypeId, customSectionId, title, null, "", url, urlType,app_widget_id, is_login, navDrawerItemsHeader,position,settings,in_app_browser);
            }
        }

    }

    /**
     * A drawer pick greys every bottom tab, forgets selectedBottom and marks the content as side
     * content. It then turns the item's string ids into the router's integers the same way the tab
     * handler does, and forwards the item's child items as headers. The resets happen inside the
     * tab loop, so with no bottom bar built the two flags keep their values.
     */
    @Override
    public void onDrawerItemSelected(NavDrawerItem navDrawerItem) {
        if (linearLayouts != null) {
            for (int i = 0; i < linearLayouts.length; i++) {


                if (ivBottomPanelIcon != null) {
                    if (ivBottomPanelIcon[i] != null) {
                        ivBottomPanelIcon[i].setColorFilter(getResources().getColor(R.color.unselect_tab));
                    }
                }
                if (tvBottomPanelTitle != null) {
                    if (tvBottomPanelTitle[i] != null) {
                        tvBottomPanelTitle[i].setTextColor(getResources().getColor(R.color.unselect_tab));
                    }
                }
                selectedBottom = -1;
                sidePanelTabSelected = true;

            }
        }


        // The main type and the chosen section id must be numeric strings here, since
        // Integer.parseInt is not guarded in this method.
        int dataMainTypeID = Integer.parseInt(navDrawerItem.getData_main_type_id());
        int dataTypeId = -1;
        int customSectionId = -1;
        if (dataMainTypeID == 1) {
            dataTypeId = Integer.parseInt(navDrawerItem.getCustom_section_type_id());
            customSectionId = Integer.parseInt(navDrawerItem.getCustom_section_id());
        } else if (dataMainTypeID == 2 || dataMainTypeID == 7) {
            dataTypeId = Integer.parseInt(navDrawerItem.getApp_default_section_id());
        } else if (dataMainTypeID == 6) {
            dataTypeId = Integer.parseInt(navDrawerItem.getApp_widget_id());
        }
        String title = navDrawerItem.getTitle();
        String settings = "";

        String url = "";
        String urlType = "";
        String app_widget_id = "";
        if (navDrawerItem.getUrl() != null) {
            url = navDrawerItem.getUrl();
        }
        if (navDrawerItem.getCustom_weblink_type_id() != null) {
            urlType = navDrawerItem.getCustom_weblink_type_id();
        }
        if (navDrawerItem.getApp_widget_id() != null) {
            app_widget_id = navDrawerItem.getApp_widget_id();
        }

        // is_login defaults to "0", so a drawer item without the flag opens without a login check.
        String is_login = "0";
        String position = "";
        if (navDrawerItem.getIs_login() != null) {
            is_login = navDrawerItem.getIs_login();
        }


        if (navDrawerItem.getPosition() != null) {
            position = navDrawerItem.getPosition();
        }
        if (navDrawerItem.getSettings() != null) {
            settings = navDrawerItem.getSettings();
        }
        String in_app_browser = "0";
        if (navDrawerItem.getIs_in_app_browser() != null) {
            in_app_browser = navDrawerItem.getIs_in_app_browser();
        }
        generalHelper.savePreferences(Utility.TAB_POSITION,"");
        generalHelper.savePreferences(Utility.TAB_POSITION,String.valueOf(position));
        // The item's own child items become the header list, used only if the item routes to a
        // header widget.
        displayViewSideBarMainTypeID(dataMainTypeID, dataTypeId, customSectionId, title, null, "", url, urlType,app_widget_id, is_login, navDrawerItem.getNavDrawerItems(),position,settings,in_app_browser);


    }

    /**
     * Central router. It first stores is_login under TAB_POSITION_CLOSE_APP and the tab position
     * under TAB_POSITION. It then dispatches on the main type: 2 and 7 to default sections, 1 to
     * custom sections, 5 to a web link, and 6 to a widget chosen by app_widget_id. Example: main
     * type 6 with app_widget_id "13" opens the live poll screen. Other main types show nothing and
     * leave isInitialLoad unchanged.
     */
    public void displayViewSideBarMainTypeID(int dataMainTypeID, int dataTypeID, int customSectionId, String name, String requestFromFragment,String subMenu, String url, String urlType,String app_widget_id, String is_login, java.util.List<NavDrawerItem> navDrawerItemsHeader,String tabPosition,String settings,String in_app_browser) {
        // Both keys are written before routing, so they hold the requested item's values even when
        // the route ends at the login screen.
        generalHelper.savePreferences(Utility.TAB_POSITION_CLOSE_APP,"");
        generalHelper.savePreferences(Utility.TAB_POSITION_CLOSE_APP,is_login);
        generalHelper.savePreferences(Utility.TAB_POSITION,"");
        generalHelper.savePreferences(Utility.TAB_POSITION,tabPosition);
        switch (dataMainTypeID) {


            case 2:
            case 7:
                // Default sections receive subMenu as the meetings sub tab; requestFromFragment is
                // not forwarded, and null is passed instead.
                displayViewSideBarDefaultTypeID(dataTypeID, name, null, is_login, navDrawerItemsHeader,tabPosition,settings,subMenu);
                break;
            case 1:
                // Custom sections do get requestFromFragment. Every call in this file passes null,
                // so their arguments-bundle branch runs only for callers elsewhere.
                displayViewSideBarCustomTypeID(dataTypeID, customSectionId, name, requestFromFragment, is_login,tabPosition);
                break;
            case 5:
                displayCustomWebLink(url, urlType, name, is_login,tabPosition,in_app_browser);
                break;
            case 6:
                // Widgets route on app_widget_id, which must parse as an integer. Widget 2 is a
                // web link. Widget 11 passes dataTypeID on, so that value must also be 11 for
                // HeaderTabFragment to open. Widgets 13, 14 and 15 pass their own fixed id, and
                // other widget ids show nothing.
                if (Integer.parseInt(app_widget_id)==2){
                    displayCustomWebLink(url, urlType, name, is_login,tabPosition,in_app_browser);
                }else if (Integer.parseInt(app_widget_id)==11){
                    displayViewSideBarWidgetHeaderTypeID(dataTypeID, name, null, is_login, navDrawerItemsHeader,tabPosition);
                }else if (Integer.parseInt(app_widget_id)==13){
                    displayViewSideBarWidgetLivePoll(13, name, null, is_login, navDrawerItemsHeader,tabPosition);
                }else if (Integer.parseInt(app_widget_id)==14){
                    displayViewSideBarWidgetQRcode(14, name, null, is_login, navDrawerItemsHeader,tabPosition);
                }else if (Integer.parseInt(app_widget_id)==15){
                    displayViewSideBarWidgetLeaderBoard(15, name, null, is_login, navDrawerItemsHeader,tabPosition);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds the fragment for a default section id. Every case follows one gate: is_login "0"
     * opens directly, a logged-in user gets the fragment, and anyone else is sent to LoginActivity
     * with the tab position while fragment stays null. Ids without a case, such as 8, 22 and 25,
     * build nothing. The commit step below matches the other display methods.
     */
    public void displayViewSideBarDefaultTypeID(int dataTypeID, String name, String requestFromFragment, String is_login, java.util.List<NavDrawerItem> navDrawerItemsHeader,String tabPosition,String settings,String meetingTab) {
        Fragment fragment = null;
        switch (dataTypeID) {
            case 1:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = NewEventInfoFragment.newInstance(name, 1,-1);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = NewEventInfoFragment.newInstance(name, 1,-1);
                    } else {
                        // Login opens as a new screen carrying the tab position and the camefrom
                        // marker; the current content stays as it was.
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 2:
                if (is_login.equalsIgnoreCase("0")){
                    ParticipantProfileFragment profileFragment = new ParticipantProfileFragment();
                    fragment = ParticipantProfileFragment.newInstance(name, 2,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        ParticipantProfileFragment profileFragment = new ParticipantProfileFragment();
                        fragment = ParticipantProfileFragment.newInstance(name, 2,-1);
                    } else {
                        // This case and case 3 send the tab position without the camefrom extra.
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }


                break;


            case 3:
                if (is_login.equalsIgnoreCase("0")){
                    EventHighLightFragment eventHighLightFragment = new EventHighLightFragment();
                    fragment = EventHighLightFragment.newInstance(name, 3,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        EventHighLightFragment eventHighLightFragment = new EventHighLightFragment();
                        fragment = EventHighLightFragment.newInstance(name, 3,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;


            case 4:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = new ScheduleFragment().newInstance(name);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = new ScheduleFragment().newInstance(name);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 5:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = SpeakerFragment.newInstance(name, 5,-1);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = SpeakerFragment.newInstance(name, 5,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 6:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = AttendeeFragment.newInstance(name);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = AttendeeFragment.newInstance(name);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;

            case 7:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = SpeakerFragment.newInstance(name, 7,-1);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = SpeakerFragment.newInstance(name, 7,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 9:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = SectionWithGroupListFragment.newInstance(name, 9,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = SectionWithGroupListFragment.newInstance(name, 9,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;
            case 10:
                if (is_login.equalsIgnoreCase("0")){
                    // The gallery receives the item's settings string in place of the section
                    // name.
                    fragment = GalleryFragment.newInstance(settings, 12,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = GalleryFragment.newInstance(settings, 12,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 11:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = TestimonialFragment.newInstance(name, 11,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = TestimonialFragment.newInstance(name, 11,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;
            case 12:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = FAQFragment.newInstance(name, 12,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = FAQFragment.newInstance(name, 12,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;
            case 13:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = ContactUsFragmentList.newInstance(name, 13,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = ContactUsFragmentList.newInstance(name, 13,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;


            case 14:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = BlogsFragment.newInstance(name, 14,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = BlogsFragment.newInstance(name, 14,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;


            case 15:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = LiveStreamFragment.newInstance(name, 15,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = LiveStreamFragment.newInstance(name, 15,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;
            case 16:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = SocialWallFragment.newInstance(name, 16,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = SocialWallFragment.newInstance(name, 16,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;
            case 17:
                if (is_login.equalsIgnoreCase("0")){
                    // meetingTab carries the intent's tab value on the notification route and is
                    // empty when opened from tabs or the drawer.
                    fragment = MyMeetingsFragment.newInstance(name,"MainActivityWithSlidePanel",meetingTab);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = MyMeetingsFragment.newInstance(name,"MainActivityWithSlidePanel",meetingTab);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;
            case 18:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = EventFeedFragment.newInstance(name,18,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = EventFeedFragment.newInstance(name,18,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;

            case 19:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = NotelistFragment.newInstance("MainActivityWithSlidePanel",name,19,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = NotelistFragment.newInstance("MainActivityWithSlidePanel",name,19,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;

            case 20:
                if (is_login.equalsIgnoreCase("0")){
                    // The profile editor is filled from the stored user fields; the display name
                    // is the first and last name joined by one space.
                    fragment = EditProfileFragment.newInstance("MainActivityWithSlidePanel",name,21,-1,
                            generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID),
                            generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME)+" "+ generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME),
                            generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION),
                            generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME),
                            "https://cdn.events.example/profile/"+ generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = EditProfileFragment.newInstance("MainActivityWithSlidePanel",name,21,-1,
                                generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID),
                                generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME)+" "+ generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME),
                                generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION),
                                generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME),
                                "https://cdn.events.example/profile/"+ generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;
            case 21:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = FavouriteListFragment.newInstance(name, 21,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = FavouriteListFragment.newInstance(name, 21,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;




            case 23:

                if (is_login.equalsIgnoreCase("0")){
                    fragment = BusinessCardTabFragment.newInstance("MainActivityWithSlidePanel", name,"" ,23,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = BusinessCardTabFragment.newInstance("MainActivityWithSlidePanel", name,"" ,23,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;


            case 24:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = SettingsFragment.newInstance(name, 24,-1);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = SettingsFragment.newInstance(name, 24,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;

            case 26:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = NotficationFragment.newInstance(name, 26,-1);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = NotficationFragment.newInstance(name, 26,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 27:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = ChatFragment.newInstance(name);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = ChatFragment.newInstance(name);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }

                break;


            default:


                break;

        }
        // First display: the commit happens at once, so the opening screen shows without delay.
        if (isInitialLoad) {

            if (fragment != null) {
                Fragment finalFragment = fragment;
                try {
                    container_body.setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // replace removes whatever fragment is in container_body and tags the new one
                    // "Fragment Opened".
                    fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                    fragmentTransaction.commit();
                    getSupportActionBar().setTitle(name);
                }catch (Exception e){

                }

            }

            // Cleared even when fragment is null, so only the first call takes the immediate path.
            isInitialLoad = false;
        } else {
            Fragment finalFragment = fragment;
            String finalTitle = name;
            // setArguments replaces the bundle that newInstance set, so such a fragment keeps only
            // previousFragment.
            if (requestFromFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("previousFragment", requestFromFragment);
                finalFragment.setArguments(bundle);
            }
            Handler handler2 = new Handler();
            // Later displays are posted 300 ms ahead on this thread's looper. Two picks within
            // that window post two runnables that run in order, so the later pick's fragment ends
            // up shown.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalFragment != null) {
                        // Exceptions from the commit are swallowed and leave the previous content;
                        // this includes the IllegalStateException thrown when committing after the
                        // state was saved.
                        try {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }catch (Exception e){

                        }
                    }

                    try {

                        if (finalFragment != null) {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 300);

        }
    }

    /**
     * Maps a custom section type to a fragment and passes the section's id so that the fragment
     * loads that section. Type 1 opens a speaker list, type 2 a grouped list, and types 3 to 6 and
     * 8 the generic custom section with the type id passed through. Type 7 and others build
     * nothing. The login gate and the commit work as in the default-section method.
     */
    public void displayViewSideBarCustomTypeID(int dataTypeID, int customSectionId, String name, String requestFromFragment, String is_login,String tabPosition) {
        Fragment fragment = null;
        switch (dataTypeID) {


            case 1:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = SpeakerFragment.newInstance(name, 1,customSectionId);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = SpeakerFragment.newInstance(name, 1,customSectionId);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;


            case 2:
                if (is_login.equalsIgnoreCase("0")){
                    fragment = SectionWithGroupListFragment.newInstance(name, 2,customSectionId);
                }else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = SectionWithGroupListFragment.newInstance(name, 2,customSectionId);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 3:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = CustomSectionFragment.newInstance(name, 3,customSectionId);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = CustomSectionFragment.newInstance(name, 3,customSectionId);
                    } else {
                        // The same login intent as the other cases, with its extras put in the
                        // other order.
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("tabPosition",tabPosition);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        startActivity(intent);
                    }
                }
                break;
            case 4:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = CustomSectionFragment.newInstance(name, 4,customSectionId);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = CustomSectionFragment.newInstance(name, 4,customSectionId);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 5:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = CustomSectionFragment.newInstance(name, 5,customSectionId);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = CustomSectionFragment.newInstance(name, 5,customSectionId);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 6:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = CustomSectionFragment.newInstance(name, 6,customSectionId);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = CustomSectionFragment.newInstance(name, 6,customSectionId);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            case 8:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = CustomSectionFragment.newInstance(name, 8,customSectionId);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = CustomSectionFragment.newInstance(name, 8,customSectionId);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;
            default:

                break;

        }
        // The same commit rule as for default sections: immediate on the first display, otherwise
        // posted after 300 ms.
        if (isInitialLoad) {

            if (fragment != null) {
                Fragment finalFragment = fragment;
                try {
                    container_body.setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                    fragmentTransaction.commit();
                    getSupportActionBar().setTitle(name);
                }catch (Exception e){

                }

            }

            isInitialLoad = false;
        } else {
            Fragment finalFragment = fragment;
            String finalTitle = name;
            if (requestFromFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("previousFragment", requestFromFragment);
                finalFragment.setArguments(bundle);
            }
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalFragment != null) {
                        try {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }catch (Exception e){

                        }
                    }
                    try {
                        if (finalFragment != null) {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 300);

        }
    }

    /**
     * Opens HeaderTabFragment with the header items collected by the caller. Only id 11 has a
     * case, so any other id builds nothing but still clears isInitialLoad when it is the first
     * call.
     */
    public void displayViewSideBarWidgetHeaderTypeID(int dataTypeID, String name, String requestFromFragment, String is_login, java.util.List<NavDrawerItem> navDrawerItemsHeader,String tabPosition) {
        Fragment fragment = null;
        switch (dataTypeID) {
            case 11:
                if (is_login.equalsIgnoreCase("0")) {
                    // Example: a tab with two headers passes a list of two NavDrawerItem objects,
                    // each carrying the tab's position.
                    fragment = HeaderTabFragment.newInstance(name, navDrawerItemsHeader);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = HeaderTabFragment.newInstance(name, navDrawerItemsHeader);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;


            default:


                break;

        }
        if (isInitialLoad) {

            if (fragment != null) {
                Fragment finalFragment = fragment;
                try {
                    container_body.setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                    fragmentTransaction.commit();
                    getSupportActionBar().setTitle(name);
                }catch (Exception e){

                }

            }

            isInitialLoad = false;
        } else {
            Fragment finalFragment = fragment;
            String finalTitle = name;
            if (requestFromFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("previousFragment", requestFromFragment);
                finalFragment.setArguments(bundle);
            }
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalFragment != null) {
                        try {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }catch (Exception e){

                        }
                    }
                    try {
                        if (finalFragment != null) {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 300);

        }
    }

    /**
     * Live poll widget: the router passes 13, the only case handled. navDrawerItemsHeader is
     * accepted but not read.
     */
    public void displayViewSideBarWidgetLivePoll(int dataTypeID, String name, String requestFromFragment, String is_login, java.util.List<NavDrawerItem> navDrawerItemsHeader,String tabPosition) {
        Fragment fragment = null;
        switch (dataTypeID) {
            case 13:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = PollsEventFeedFragment.newInstance(name,"MainActivityWithSidePanel", 13,-1);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = PollsEventFeedFragment.newInstance(name,"MainActivityWithSidePanel", 13,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;


            default:


                break;

        }
        if (isInitialLoad) {

            if (fragment != null) {
                Fragment finalFragment = fragment;
                try {
                    container_body.setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                    fragmentTransaction.commit();
                    getSupportActionBar().setTitle(name);
                }catch (Exception e){

                }

            }

            isInitialLoad = false;
        } else {
            Fragment finalFragment = fragment;
            String finalTitle = name;
            if (requestFromFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("previousFragment", requestFromFragment);
                finalFragment.setArguments(bundle);
            }
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalFragment != null) {
                        try {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }catch (Exception e){

                        }
                    }
                    try {
                        if (finalFragment != null) {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 300);

        }
    }

    /**
     * QR-code widget: the router passes 14, the only case, and the activity's name goes to the
     * fragment as its source.
     */
    public void displayViewSideBarWidgetQRcode(int dataTypeID, String name, String requestFromFragment, String is_login, java.util.List<NavDrawerItem> navDrawerItemsHeader,String tabPosition) {
        Fragment fragment = null;
        switch (dataTypeID) {
            case 14:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = QRCodeFragment.newInstance(name, "MainActivityWithSidePanel", 14,-1);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = QRCodeFragment.newInstance(name, "MainActivityWithSidePanel", 14,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;


            default:


                break;

        }
        if (isInitialLoad) {

            if (fragment != null) {
                Fragment finalFragment = fragment;
                try {
                    container_body.setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                    fragmentTransaction.commit();
                    getSupportActionBar().setTitle(name);
                }catch (Exception e){

                }

            }

            isInitialLoad = false;
        } else {
            Fragment finalFragment = fragment;
            String finalTitle = name;
            if (requestFromFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("previousFragment", requestFromFragment);
                finalFragment.setArguments(bundle);
            }
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalFragment != null) {
                        try {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }catch (Exception e){

                        }
                    }
                    try {
                        if (finalFragment != null) {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 300);

        }
    }

    /**
     * Leaderboard widget: handled the same way, with the fixed id 15 and the activity's name as
     * the source.
     */
    public void displayViewSideBarWidgetLeaderBoard(int dataTypeID, String name, String requestFromFragment, String is_login, java.util.List<NavDrawerItem> navDrawerItemsHeader,String tabPosition) {
        Fragment fragment = null;
        switch (dataTypeID) {
            case 15:
                if (is_login.equalsIgnoreCase("0")) {
                    fragment = LeaderBoardFragment.newInstance(name, "MainActivityWithSidePanel", 15,-1);
                } else {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        fragment = LeaderBoardFragment.newInstance(name, "MainActivityWithSidePanel", 15,-1);
                    } else {
                        Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                        intent.putExtra("camefrom","SimpleFinishLogin");
                        intent.putExtra("tabPosition",tabPosition);
                        startActivity(intent);
                    }
                }
                break;


            default:


                break;

        }
        if (isInitialLoad) {

            if (fragment != null) {
                Fragment finalFragment = fragment;
                try {
                    container_body.setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                    fragmentTransaction.commit();
                    getSupportActionBar().setTitle(name);
                }catch (Exception e){

                }

            }

            isInitialLoad = false;
        } else {
            Fragment finalFragment = fragment;
            String finalTitle = name;
            if (requestFromFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("previousFragment", requestFromFragment);
                finalFragment.setArguments(bundle);
            }
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalFragment != null) {
                        try {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }catch (Exception e){

                        }
                    }
                    try {
                        if (finalFragment != null) {
                            container_body.setVisibility(View.VISIBLE);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                            fragmentTransaction.commit();
                            getSupportActionBar().setTitle(finalTitle);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 300);

        }
    }

    /**
     * Opens a web link either outside the app or in CustomWebLinkFragment. urlType maps only the
     * strings "1" to "7"; anything else, including empty or null, gives -1. Unlike the other
     * display methods, it neither checks nor clears isInitialLoad, so its fragment is committed
     * only after the 300 ms delay.
     */
    public void displayCustomWebLink(String url, String urlType, String name, String is_login, String tabPosition,String in_app_browser) {
        int urlTypeInt = -1;
        if (urlType != null) {
            if (!urlType.isEmpty()) {
                // Example: "4" gives 4, but "04" gives -1, because the match is on the exact text
                // rather than on a parsed number.
                if (urlType.equalsIgnoreCase(String.valueOf(1))) {
                    urlTypeInt = 1;
                } else if (urlType.equalsIgnoreCase(String.valueOf(7))) {
                    urlTypeInt = 7;
                } else if (urlType.equalsIgnoreCase(String.valueOf(3))) {
                    urlTypeInt = 3;
                } else if (urlType.equalsIgnoreCase(String.valueOf(6))) {
                    urlTypeInt = 6;
                } else if (urlType.equalsIgnoreCase(String.valueOf(5))) {
                    urlTypeInt = 5;
                } else if (urlType.equalsIgnoreCase(String.valueOf(4))) {
                    urlTypeInt = 4;
                } else if (urlType.equalsIgnoreCase(String.valueOf(2))) {
                    urlTypeInt = 2;
                }
            }
        }
        Fragment finalFragment = null;
        String finalTitle = "";
        if (is_login.equalsIgnoreCase("0")) {
            // With in_app_browser "0", the link goes to whatever app handles ACTION_VIEW. No
            // fragment is built, so the delayed step below does nothing.
            if (in_app_browser.equalsIgnoreCase("0")){
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Add a scheme only when the link has none
                if (!url.contains("http:") && !url.contains("https:")) {
                    // A scheme is added only when neither "http:" nor "https:" appears in the
                    // string; contains is used, so a scheme anywhere in the text counts.
                    url = "http://" + url;
                }
                i.setData(Uri.parse(url));
                startActivity(i);
            }else {
                finalTitle = name;
                CustomWebLinkFragment fragment = new CustomWebLinkFragment();
                finalFragment = CustomWebLinkFragment.newInstance(name, urlTypeInt, url);
            }

        } else {
            if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                if (in_app_browser.equalsIgnoreCase("0")){
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Add a scheme only when the link has none
                    if (!url.contains("http:") && !url.contains("https:")) {
                        url = "http://" + url;
                    }
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }else {
                    finalTitle = name;
                    CustomWebLinkFragment fragment = new CustomWebLinkFragment();
                    finalFragment = CustomWebLinkFragment.newInstance(name, urlTypeInt, url);
                }

            } else {
                // A login-required link while logged out opens the login screen, and finalFragment
                // stays null.
                Intent intent = new Intent(MainActivityWithSidePanel.this, LoginActivity.class);
                intent.putExtra("camefrom","SimpleFinishLogin");
                intent.putExtra("tabPosition",tabPosition);
                startActivity(intent);
            }
        }
        Handler handler2 = new Handler();
        // Effectively final copies for the runnable, since finalFragment and finalTitle are
        // reassigned above.
        Fragment finalFragment1 = finalFragment;
        String finalTitle1 = finalTitle;
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment is null for external links and login redirects, so only the in-app
                // case replaces the content.
                if (finalFragment1 != null) {
                    try {
                        container_body.setVisibility(View.VISIBLE);
                        FragmentManager fragmentManager1 = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                        fragmentTransaction1.replace(R.id.container_body, finalFragment1, "Fragment Opened");
                        fragmentTransaction1.commit();
                        getSupportActionBar().setTitle(finalTitle1);
                    }catch (Exception e){

                    }
                }
            }
        }, 300);
    }

    /**
     * Back either closes an open drawer or asks before leaving the event. Confirming resets to the
     * main event and opens the event list; declining only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {


            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivityWithSidePanel.this);
            alertDialogBuilder.setTitle("Confirmation");
            // The dialog is not cancelable, so the user must pick Yes or No.
            alertDialogBuilder
                    .setMessage("You are about to switch the event. Do you wish to proceed?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {


                            // The socket is torn down only for logged-in users. disconnect_user is
                            // sent only while the socket is connected, and the socket is
                            // disconnected after that.
                            if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                if (socket.connected()) {
                                    onDisconnect.call();
                                }
                                socket.disconnect();
                            }

                            // The main event, organiser and key are saved before connecting,
                            // because onConnect reads preferences when it fires and so announces
                            // the main event.
                            generalHelper.savePreferences(Utility.EVENT_ID,Utility.EVENT_ID_MAIN);
                            generalHelper.savePreferences(Utility.ORGANIZER_ID,Utility.ORGANIZER_ID_MAIN);
                            generalHelper.savePreferences(Utility.API_KEY,Utility.API_KEY_MAIN);
                            // once removes the listener after the first connect event, so repeated
                            // switches do not stack copies of onConnect.
                            socket.once(Socket.EVENT_CONNECT, onConnect);
                            socket.connect();
                            Intent intent = new Intent(MainActivityWithSidePanel.this, EventListActivity.class);
                            startActivity(intent);
                            // finishAffinity closes this activity and the ones below it in the
                            // task with the same affinity, so going back from the event list does
                            // not return here.
                            finishAffinity();
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();

            // getButton returns null until the dialog is shown, so the button colours are set
            // after show; both buttons get the event colour.
            alertDialog.show();
            Button buttonbackground1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            buttonbackground1.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            Button buttonbackground2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            buttonbackground2.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        }


    }

    /**
     * Converting dp to pixel
     */
    private int convertDipToPixels(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. Example: 24 dp at density 1.33
        // is 31.92, plus 0.5 is 32.42, cast to 32.
        Resources r = context.getResources();
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces into android.R.id.content, the window's content root, rather than into
     * container_body, so the fragment is placed beside the inflated layout instead of inside its
     * body frame.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(android.R.id.content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each static is cleared only if it still refers to this instance, so when a newer instance
     * has already registered, its hooks and drawer stay in place. Ownership of drawer is checked
     * against this activity's own drawer layout, found again by id.
     */
    @Override
    protected void onDestroy() {
        if (sendToastInformationInMainActivityInterface == this) {
            sendToastInformationInMainActivityInterface = null;
        }
        if (makeStateCallAPIInterface == this) {
            makeStateCallAPIInterface = null;
        }
        if (drawer != null && drawer == findViewById(R.id.drawer_layout)) {
            drawer = null;
        }
        super.onDestroy();
    }

    /**
     * Reached through makeStateCallAPIInterface. With true and a network connection, it starts a
     * refresh that stateCallInterface answers. Without a connection nothing is retried, and false
     * only logs.
     */
    @Override
    public void makeStateCallData(boolean callStateCallYesNo) {

        if (callStateCallYesNo) {
            System.out.println("Call the state here in main activity");
            if (InternetReachability.hasConnection(MainActivityWithSidePanel.this)) {
                new StateCallAPI(MainActivityWithSidePanel.this, "MainActivityWithSidePanel", false, stateCallInterface);
            }
        } else {
            System.out.println("Don't Call the state here in main activity");
        }


    }

    @Override
    public void sendToastData(String cameFrom,String message) {

        // Only messages tagged "generalHelper", compared ignoring case, are shown; other sources
        // are ignored.
        if (cameFrom.equalsIgnoreCase("generalHelper")) {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (!message.isEmpty()) {
                if (relMainActivityContainer != null) {
                    // Shown inside relMainActivityContainer with direction 1 and type 1; empty
                    // messages and a missing container show nothing.
                    GFMinimalNotification mCurrentNotification = GFMinimalNotification.make(relMainActivityContainer, message, 0, 1,"200");
                    mCurrentNotification.setDirection(1);
                    if (mCurrentNotification != null) {
                        mCurrentNotification.setType(1);
                        mCurrentNotification.show();
                    }
                }
            }
        }
    }

    // QR code scanner result: open the scanned link
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The profile editor gets the raw result when it is the current content; other fragments
        // in the container are not forwarded the result from here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_body);
        if (fragment != null && fragment instanceof EditProfilPersonalInfoFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        // parseActivityResult returns null for request codes other than the scanner integration's,
        // so other results stop here. A cancelled scan gives null contents and opens nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Any scanned text, not only a URL, is opened with ACTION_VIEW. Text that no app can
            // handle is ignored.
            if (result.getContents() != null) {
                String url = result.getContents();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
