/*
 * Builds and runs the app's side navigation panel. onCreateView inflates the panel layout, colours
 * it with the event colour stored in preferences, and shows either the signed-in user's avatar and
 * name or a login prompt. It also wires the click handlers for the profile, settings, QR scanning,
 * logo paging and event switching. sendStateCallResponse later fills the menu list and the logo
 * pager from a server state response, so it relies on the views found in onCreateView. The host
 * must call setUp and setDrawerListener before onItemClicked is used, because onItemClicked closes
 * the drawer and hands the tapped item to that listener after a short delay. The static
 * profileImageUpdate field lets other screens refresh the avatar and name after the profile
 * changes.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.torritra.R;
import com.torritra.activity.CaptureActivity;
import com.torritra.activity.EditProfileActivityWithFragment;
import com.torritra.activity.EventListActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.SettingsActivity;
import com.torritra.adapter.LogoViewPagerAdapter;
import com.torritra.adapter.NavigationDrawerAdapter;
import com.torritra.application.ChatApplication;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.info.NavDrawerItem;
import com.torritra.interfaces.ProfileImageUpdate;
import com.torritra.models.statecall.StateCallResponse;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ProfileImageUpdate so that the instance itself can be published through the static
 * field and called back when the stored profile picture or name changes.
 */
public class FragmentDrawer extends Fragment implements ProfileImageUpdate {

    /**
     * Assigned to the current instance in onCreateView, so it stays null until the first view has
     * been created, and each new view creation replaces it.
     */
    public static ProfileImageUpdate profileImageUpdate;

    private static String TAG = FragmentDrawer.class.getSimpleName();
    private static int MY_REQUEST_CODE = 1;
    private static ArrayList<String> titles = new ArrayList<>();
    private static ArrayList<String> icons = new ArrayList<>();
    private RecyclerView recyclerView;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private NavigationDrawerAdapter adapter;
    private View containerView, layout, viewImgBkg, viewSwitchBottom;
    private FragmentDrawerListener drawerListener;
    private TextView tvEventName, tvEventDate, tvLocation, toolbar_title, tvEventNameSwitch, tvSwitch, tvPoweredByTorritra;
    private ViewPager viewPagerLogo;
    /**
     * Image file names of the event logos, rebuilt by sendStateCallResponse and shared with the
     * page-change listener, which uses its size to detect the last logo page.
     */
    private ArrayList<String> logoArray = new ArrayList<>();
    private RelativeLayout relBottomLogo, relativeLogo;
    private ImageView ivNext, ivPrevious, ivPoweredBy, ivSettings, ivSwitch, ivSwitchEvents;
    private CircularImageView toolbar_image;
    private Typeface typefaceRegular, typefaceMedium;
    private LinearLayout linearImageView, linearSidePanel2, linearSwitchEvent, linProfile;
    private GeneralHelper generalHelper;
    private IntentIntegrator qrScan;
    private TableRow rowScanQR;
    /**
     * The most recent response passed to sendStateCallResponse; the menu and logos are built from
     * the argument directly, not from this field.
     */
    private StateCallResponse stateCallResponse;
    /**
     * Captured in onCreateView and used later by setUp, the dialogs and the adapters, so none of
     * those may run before the view has been created.
     */
    private Activity activity;
    /**
     * profileImage is the thumbnail URL loaded into the avatar, and orignalProfile is sent as the
     * "profileImg" extra to the profile editor. Both colour strings come from preferences and must
     * be in a form Color.parseColor accepts, for example "#1A73E8"; a null or malformed value
     * makes parseColor throw.
     */
    private String profileImage = "", orignalProfile = "", EVENT_COLOR, STATUS_BAR_COLOR;
    /**
     * The application-wide socket taken from ChatApplication; the event-switch dialog disconnects
     * and reconnects this shared instance.
     */
    private Socket socket;
    private MenuItem searchItem;
    public Context context;
    /**
     * The panel's own toolbar, found in the inflated layout. It is a different object from the
     * toolbar passed to setUp, whose parameter hides this field inside that method.
     */
    private Toolbar toolbar;

    /**
     * Must be called before any menu item is tapped, because the delayed runnable in onItemClicked
     * calls drawerListener without a null check.
     */
    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    /**
     * Rebuilds the menu list and the logo strip from a state response. It expects onCreateView to
     * have run already, because recyclerView, viewPagerLogo, relativeLogo, tvEventNameSwitch and
     * the arrow views are used without null checks. Calling it again replaces the adapters, so the
     * latest response always wins.
     */
    public void sendStateCallResponse(StateCallResponse stateCallResponse) {
        this.stateCallResponse = stateCallResponse;
        // generalHelper is created in onCreateView, so before that the colours are not reloaded;
        // afterwards a colour changed since the view was built, for example by switching events,
        // is picked up here.
        if (generalHelper != null) {
            EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
            STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);
        }
        // The toolbar, the switch label, its icon and the underline are recoloured only when they
        // exist, so an early call skips them instead of failing.
        if (toolbar != null)
            toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        if (tvSwitch != null)
            tvSwitch.setTextColor(Color.parseColor(EVENT_COLOR));
        if (ivSwitch != null)
            ivSwitch.setColorFilter(Color.parseColor(EVENT_COLOR));
        if (viewSwitchBottom != null) {
            // The underline's background must be a GradientDrawable (a shape drawable) or this
            // cast throws ClassCastException; only its fill colour is changed.
            GradientDrawable gradientDrawableMeet = (GradientDrawable) viewSwitchBottom.getBackground();
            gradientDrawableMeet.setColor(Color.parseColor(EVENT_COLOR));
        }
        // Dereferences the argument, so a null response fails here with NullPointerException
        // before the null check further down is reached.
        System.out.println("Something with  fragment drawer data - " + stateCallResponse.getStatus());
        // Collects one top-level entry per side-menu element, in the order the server sent them,
        // and becomes the adapter's data at the end of the method.
        List<NavDrawerItem> navDrawerItems = new ArrayList<>();
        if (generalHelper != null) {
            EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
            STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);
        }
        if (toolbar != null)
            toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));


        // Logos and the event name are updated only when the response carries data; otherwise the
        // previous values stay on screen.
        if (stateCallResponse != null && stateCallResponse.getData() != null) {
            if (stateCallResponse.getData().getEventLogo() != null) {
                // The list is cleared only when a new logo list is present, so a response without
                // eventLogo keeps the logos from the previous call.
                logoArray.clear();
                for (int i = 0; i < stateCallResponse.getData().getEventLogo().size(); i++) {
                    // Null entries and entries without a file name are skipped, so indexes can
                    // shift: a server list [a, null, c] becomes logoArray [a, c], and the pager
                    // shows two pages.
                    if (stateCallResponse.getData().getEventLogo().get(i) != null && stateCallResponse.getData().getEventLogo().get(i).getImgFileName() != null) {
                        logoArray.add(stateCallResponse.getData().getEventLogo().get(i).getImgFileName());
                    }
                }
            }

            if (stateCallResponse.getData().getEventSetting() != null && stateCallResponse.getData().getEventSetting().getName() != null) {
                tvEventNameSwitch.setText(stateCallResponse.getData().getEventSetting().getName());
            }
        }

        // Each side-menu entry is copied field by field into a NavDrawerItem. Optional string
        // fields fall back to an empty string instead of null, while position falls back to "0"
        // and is_show to "1".
        if (stateCallResponse.getData() != null && stateCallResponse.getData().getSideMenu() != null) {
            for (int i = 0; i < stateCallResponse.getData().getSideMenu().size(); i++) {
                NavDrawerItem navDrawerItem = new NavDrawerItem();
                // Title, in-app-browser flag, icon name, id and main type id are copied unchanged,
                // so any of them may still be null.
                navDrawerItem.setTitle(stateCallResponse.getData().getSideMenu().get(i).getName());
                navDrawerItem.setIs_in_app_browser(stateCallResponse.getData().getSideMenu().get(i).getIsInAppBrowser());
                navDrawerItem.setIcons(stateCallResponse.getData().getSideMenu().get(i).getIconName());
                navDrawerItem.setId(stateCallResponse.getData().getSideMenu().get(i).getId());
                navDrawerItem.setData_main_type_id(stateCallResponse.getData().getSideMenu().get(i).getAppMainTypeId());

                // An entry without a position is stored as the string "0", not as an empty string
                // like the other optional fields.
                if (stateCallResponse.getData().getSideMenu().get(i).getPosition() != null) {
                    navDrawerItem.setPosition(stateCallResponse.getData().getSideMenu().get(i).getPosition());
                } else {
                    navDrawerItem.setPosition("0");
                }
                // Default section, custom section type and custom section ids, and settings below,
                // all become "" when missing, so readers of NavDrawerItem see an empty string
                // instead of null.
                if (stateCallResponse.getData().getSideMenu().get(i).getAppDefaultSectionId() != null) {
                    navDrawerItem.setApp_default_section_id(stateCallResponse.getData().getSideMenu().get(i).getAppDefaultSectionId());
                } else {
                    navDrawerItem.setApp_default_section_id("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getCustomSectionTypeId() != null) {
                    navDrawerItem.setCustom_section_type_id(stateCallResponse.getData().getSideMenu().get(i).getCustomSectionTypeId());
                } else {
                    navDrawerItem.setCustom_section_type_id("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getCustomSectionId() != null) {
                    navDrawerItem.setCustom_section_id(stateCallResponse.getData().getSideMenu().get(i).getCustomSectionId());
                } else {
                    navDrawerItem.setCustom_section_id("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getSettings() != null) {
                    navDrawerItem.setSettings(stateCallResponse.getData().getSideMenu().get(i).getSettings());
                } else {
                    navDrawerItem.setSettings("");
                }

                if (stateCallResponse.getData().getSideMenu().get(i).getAppWidgetId() != null) {
                    navDrawerItem.setApp_widget_id(stateCallResponse.getData().getSideMenu().get(i).getAppWidgetId());
                } else {
                    navDrawerItem.setApp_widget_id("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getAppWidgetId() != null) {
                    navDrawerItem.setApp_widget_id(stateCallResponse.getData().getSideMenu().get(i).getAppWidgetId());
                } else {
                    navDrawerItem.setApp_widget_id("");
                }

                if (stateCallResponse.getData().getSideMenu().get(i).getCustomWeblinkTypeId() != null) {
                    navDrawerItem.setCustom_weblink_type_id(stateCallResponse.getData().getSideMenu().get(i).getCustomWeblinkTypeId());
                } else {
                    navDrawerItem.setCustom_weblink_type_id(stateCallResponse.getData().getSideMenu().get(i).getCustomWeblinkTypeId());
                }
                // A missing show flag becomes the string "1" rather than empty, unlike the other
                // defaults in this loop.
                if (stateCallResponse.getData().getSideMenu().get(i).getIsShow() != null) {
                    navDrawerItem.setIs_show(stateCallResponse.getData().getSideMenu().get(i).getIsShow());
                } else {
                    navDrawerItem.setIs_show("1");
                }
                // URL, login flag and the widget type, name, description, icon id and icon name
                // all default to "" when absent.
                if (stateCallResponse.getData().getSideMenu().get(i).getUrl() != null) {
                    navDrawerItem.setUrl(stateCallResponse.getData().getSideMenu().get(i).getUrl());
                } else {
                    navDrawerItem.setUrl("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getIsLogin() != null) {
                    navDrawerItem.setIs_login(stateCallResponse.getData().getSideMenu().get(i).getIsLogin());
                } else {
                    navDrawerItem.setIs_login("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getWidgetType() != null) {
                    navDrawerItem.setWidget_type(stateCallResponse.getData().getSideMenu().get(i).getWidgetType());
                } else {
                    navDrawerItem.setWidget_type("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getWidgetName() != null) {
                    navDrawerItem.setWidget_name(stateCallResponse.getData().getSideMenu().get(i).getWidgetName());
                } else {
                    navDrawerItem.setWidget_name("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getWidgetDesc() != null) {
                    navDrawerItem.setWidget_desc(stateCallResponse.getData().getSideMenu().get(i).getWidgetDesc());
                } else {
                    navDrawerItem.setWidget_desc("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getWidgetIconId() != null) {
                    navDrawerItem.setWidget_icon_id(stateCallResponse.getData().getSideMenu().get(i).getWidgetIconId());
                } else {
                    navDrawerItem.setWidget_icon_id("");
                }
                if (stateCallResponse.getData().getSideMenu().get(i).getWidgetIconName() != null) {
                    navDrawerItem.setWidget_icon_name(stateCallResponse.getData().getSideMenu().get(i).getWidgetIconName());
                } else {
                    navDrawerItem.setWidget_icon_name("");
                }


                // Header entries become nested NavDrawerItems attached to their parent. When the
                // server sends no headers list, setNavDrawerItems is never called, so the parent's
                // nested list stays unset rather than empty.
                if (stateCallResponse.getData().getSideMenu().get(i).getHeaders() != null) {
                    ArrayList<NavDrawerItem> navDrawerItemsHeader = new ArrayList<>();
                    for (int j = 0; j < stateCallResponse.getData().getSideMenu().get(i).getHeaders().size(); j++) {
                        NavDrawerItem navDrawerItem1 = new NavDrawerItem();
                        // Nested items copy the same core fields as their parent, each from its
                        // own header entry.
                        navDrawerItem1.setTitle(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getName());
                        navDrawerItem1.setIs_in_app_browser(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getIsInAppBrowser());
                        navDrawerItem1.setIcons(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getIconName());
                        navDrawerItem1.setId(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getId());
                        navDrawerItem1.setData_main_type_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getAppMainTypeId());

                        // The position is read from the parent side-menu entry, not from the
                        // header, so every nested item under one parent shares that parent's
                        // position ("0" when absent).
                        if (stateCallResponse.getData().getSideMenu().get(i).getPosition() != null) {
                            navDrawerItem1.setPosition(stateCallResponse.getData().getSideMenu().get(i).getPosition());
                        } else {
                            navDrawerItem1.setPosition("0");
                        }
                        // The nested item's own ids fall back to "" exactly as the top-level
                        // fields do.
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getAppDefaultSectionId() != null) {
                            navDrawerItem1.setApp_default_section_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getAppDefaultSectionId());
                        } else {
                            navDrawerItem1.setApp_default_section_id("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getCustomSectionTypeId() != null) {
                            navDrawerItem1.setCustom_section_type_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getCustomSectionTypeId());
                        } else {
                            navDrawerItem1.setCustom_section_type_id("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getSettings() != null) {
                            navDrawerItem1.setSettings(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getSettings());
                        } else {
                            navDrawerItem1.setSettings("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getCustomSectionId() != null) {
                            navDrawerItem1.setCustom_section_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getCustomSectionId());
                        } else {
                            navDrawerItem1.setCustom_section_id("");
                        }

                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getAppWidgetId() != null) {
                            navDrawerItem1.setApp_widget_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getAppWidgetId());
                        } else {
                            navDrawerItem1.setApp_widget_id("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getAppWidgetId() != null) {
                            navDrawerItem1.setApp_widget_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getAppWidgetId());
                        } else {
                            navDrawerItem1.setApp_widget_id("");
                        }

                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getCustomWeblinkTypeId() != null) {
                            navDrawerItem1.setCustom_weblink_type_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getCustomWeblinkTypeId());
                        } else {
                            navDrawerItem1.setCustom_weblink_type_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getCustomWeblinkTypeId());
                        }
                        // As at the top level, a missing show flag becomes "1" and the URL, login
                        // flag and widget fields become "".
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getIsShow() != null) {
                            navDrawerItem1.setIs_show(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getIsShow());
                        } else {
                            navDrawerItem1.setIs_show("1");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getUrl() != null) {
                            navDrawerItem1.setUrl(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getUrl());
                        } else {
                            navDrawerItem1.setUrl("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getIsLogin() != null) {
                            navDrawerItem1.setIs_login(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getIsLogin());
                        } else {
                            navDrawerItem1.setIs_login("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetType() != null) {
                            navDrawerItem1.setWidget_type(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetType());
                        } else {
                            navDrawerItem1.setWidget_type("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetName() != null) {
                            navDrawerItem1.setWidget_name(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetName());
                        } else {
                            navDrawerItem1.setWidget_name("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetDesc() != null) {
                            navDrawerItem1.setWidget_desc(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetDesc());
                        } else {
                            navDrawerItem1.setWidget_desc("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetIconId() != null) {
                            navDrawerItem1.setWidget_icon_id(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetIconId());
                        } else {
                            navDrawerItem1.setWidget_icon_id("");
                        }
                        if (stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetIconName() != null) {
                            navDrawerItem1.setWidget_icon_name(stateCallResponse.getData().getSideMenu().get(i).getHeaders().get(j).getWidgetIconName());
                        } else {
                            navDrawerItem1.setWidget_icon_name("");
                        }
                        navDrawerItemsHeader.add(navDrawerItem1);
                    }
                    // The nested list is attached only after all headers have been converted, so
                    // the parent never exposes a half-built list.
                    navDrawerItem.setNavDrawerItems(navDrawerItemsHeader);
                }
                // The parent is added after its nested items are built, which keeps the top-level
                // order equal to the server's side-menu order.
                navDrawerItems.add(navDrawerItem);
            }
        }

        // A new adapter replaces the old one on every call. It receives this fragment along with
        // the items, and a fresh vertical LinearLayoutManager is installed each time as well.
        adapter = new NavigationDrawerAdapter(FragmentDrawer.this, navDrawerItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));


        // The pager adapter is built over the shared logoArray, so it shows whatever that list
        // holds after the update above, including logos kept from an earlier response.
        LogoViewPagerAdapter logoViewPagerAdapter = new LogoViewPagerAdapter(activity, logoArray);
        viewPagerLogo.setAdapter(logoViewPagerAdapter);
        // The logo strip is shown only when at least one logo exists. With one logo both arrows
        // are hidden; with more, the pager starts on page 0, so only the next arrow shows, and
        // onPageSelected updates the arrows from then on. For example, three logos start with
        // previous hidden and next visible.
        if (!logoArray.isEmpty() && logoArray != null) {
            relativeLogo.setVisibility(View.VISIBLE);
            linearSidePanel2.setBackground(getResources().getDrawable(R.drawable.side_panel_shadow2));
            if (logoArray.size() == 1) {
                ivPrevious.setVisibility(View.GONE);
                ivNext.setVisibility(View.GONE);
            } else {
                ivPrevious.setVisibility(View.GONE);
                ivNext.setVisibility(View.VISIBLE);
            }
        } else {
            // With no logos the whole logo strip is hidden, while the panel keeps the same shadow
            // background as in the other branch.
            relativeLogo.setVisibility(View.GONE);
            linearSidePanel2.setBackground(getResources().getDrawable(R.drawable.side_panel_shadow2));
        }
    }

    /**
     * Registers for option-menu callbacks so that onCreateOptionsMenu below runs and clears the
     * menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    /**
     * Inflates the panel and sets up every view and listener. It also stores context, activity,
     * socket and generalHelper in fields, which sendStateCallResponse, setUp and the click
     * handlers later depend on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both references are captured once here; the listeners created below read these fields
        // rather than calling getActivity at tap time.
        context = getContext();
        activity = getActivity();
        setHasOptionsMenu(true);

        // The cast requires the application class to be ChatApplication; with any other
        // Application subclass it throws ClassCastException.
        ChatApplication chatApplication = (ChatApplication) activity.getApplication();
        socket = chatApplication.getSocket();

        // Publishes this instance through the static field so other screens can call
        // profileImageUpdate after the user edits the profile.
        profileImageUpdate = this;

        // Until this line runs, sendStateCallResponse cannot reload colours, because it checks
        // generalHelper for null.
        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // layout.
        layout = inflater.inflate(R.layout.side_panel, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.rvSideMenu);
        viewPagerLogo = (ViewPager) layout.findViewById(R.id.viewPagerLogo);
        tvEventName = (TextView) layout.findViewById(R.id.tvEventName);
        tvEventDate = (TextView) layout.findViewById(R.id.tvEventDate);
        relBottomLogo = (RelativeLayout) layout.findViewById(R.id.relBottomLogo);
        tvPoweredByTorritra = (TextView) layout.findViewById(R.id.tvPoweredByTorritra);
        ivPoweredBy = (ImageView) layout.findViewById(R.id.ivPoweredBy);
        tvLocation = (TextView) layout.findViewById(R.id.tvLocation);
        ivNext = (ImageView) layout.findViewById(R.id.ivNext);
        linearImageView = (LinearLayout) layout.findViewById(R.id.linearImageView);
        linearSidePanel2 = (LinearLayout) layout.findViewById(R.id.linearSidePanel2);
        relativeLogo = (RelativeLayout) layout.findViewById(R.id.relativeLogo);
        ivSettings = (ImageView) layout.findViewById(R.id.ivSettings);
        ivSwitchEvents = (ImageView) layout.findViewById(R.id.ivSwitchEvents);
        ivSwitch = (ImageView) layout.findViewById(R.id.ivSwitch);
        linProfile = (LinearLayout) layout.findViewById(R.id.linProfile);
        ivPrevious = (ImageView) layout.findViewById(R.id.ivPrevious);
        tvEventNameSwitch = (TextView) layout.findViewById(R.id.tvEventNameSwitch);
        tvSwitch = (TextView) layout.findViewById(R.id.tvSwitch);
        viewSwitchBottom = layout.findViewById(R.id.viewSwitchBottom);
        linearSwitchEvent = (LinearLayout) layout.findViewById(R.id.linearSwitchEvent);
        rowScanQR = (TableRow) layout.findViewById(R.id.rowScanQR);

        // The scanner launches CaptureActivity; onActivityResult below parses its results. A tap
        // does nothing when InternetReachability reports no connection, and the beep is switched
        // off before each scan.
        qrScan = new IntentIntegrator(activity);
        qrScan.setCaptureActivity(CaptureActivity.class);
        rowScanQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetReachability.hasConnection(context)) {
                    qrScan.setBeepEnabled(false);
                    qrScan.initiateScan();
                }
            }
        });

        // The footer logo is shown only when the flag equals "1" (case-insensitive) and an image
        // URL is stored; otherwise the container, label and image are all hidden.
        if (generalHelper.loadPreferences(Utility.IS_POWERED_BY_TORRITRA).equalsIgnoreCase("1")) {
            String imageUrl = generalHelper.loadPreferences(Utility.POWERED_BY_IMG);
            if (imageUrl != null && !imageUrl.isEmpty()) {
                relBottomLogo.setVisibility(View.VISIBLE);
                tvPoweredByTorritra.setVisibility(View.VISIBLE);
                ivPoweredBy.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(imageUrl)
                        .into(ivPoweredBy);
            } else {
                relBottomLogo.setVisibility(View.GONE);
                tvPoweredByTorritra.setVisibility(View.GONE);
                ivPoweredBy.setVisibility(View.GONE);
            }
        } else {
            tvPoweredByTorritra.setVisibility(View.GONE);
            relBottomLogo.setVisibility(View.GONE);
            ivPoweredBy.setVisibility(View.GONE);
        }

        // getCompoundDrawables returns four slots (left, top, right, bottom), with null for empty
        // ones, so only the drawables actually present are tinted white.
        for (final Drawable drawable : tvLocation.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }
        }
        toolbar = (Toolbar) layout.findViewById(R.id.toolbar);
        // The toolbar is coloured from EVENT_COLOR read above, which must already be a valid
        // colour string at view creation time.
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        toolbar_image = (CircularImageView) layout.findViewById(R.id.toolbar_image);
        toolbar_title = (TextView) layout.findViewById(R.id.toolbar_title);
        viewImgBkg = layout.findViewById(R.id.viewImgBkg);

        tvSwitch.setTextColor(Color.parseColor(EVENT_COLOR));
        ivSwitch.setColorFilter(Color.parseColor(EVENT_COLOR));

        // The underline's background must be a GradientDrawable, the same requirement as in
        // sendStateCallResponse.
        GradientDrawable gradientDrawableMeet = (GradientDrawable) viewSwitchBottom.getBackground();
        gradientDrawableMeet.setColor(Color.parseColor(EVENT_COLOR));

        // Signed-in users see their avatar and full name, while signed-out users see the login
        // icon and a login prompt. The choice is made once here and is not re-evaluated when the
        // login state changes later.
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            if (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB) != null) {
                String placeHolder;
                // The placeholder is a letter image for the uppercase first character of the first
                // name, for example "anna" gives "A". When the name is empty, or
                // checkForFirstLetter rejects the character, a generic placeholder is requested
                // instead.
                if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).equals("")) {
                    if (generalHelper.checkForFirstLetter("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0))) {
                        placeHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0)).toUpperCase(), true);
                    } else {
                        placeHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }
                } else {
                    placeHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }

                // Both URLs are the stored file names appended to fixed path prefixes; the
                // thumbnail is displayed here, and the original is passed on to the profile
                // editor.
                profileImage = "https://cdn.eventapp.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
                orignalProfile = "https://cdn.eventapp.example/profile/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL);
                generalHelper.printLog("profile_image__path", "orignal_path = https://cdn.eventapp.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB) + "  " + "\n Place holder = " + placeHolder);
                // The placeholder request is given as the thumbnail, so the letter image shows
                // until the real thumbnail loads. Glide can throw IllegalArgumentException, for
                // example when the context's activity is already destroyed; the error is only
                // logged, and the views below are still made visible.
                try {
                    Glide.with(context)
                            .load(profileImage)
                            .thumbnail(Glide.with(context).load(placeHolder))
                            .into(toolbar_image);
                } catch (IllegalArgumentException e) {
                    System.out.println("Something with glide exception -- " + e.toString());
                }
                toolbar_image.setVisibility(View.VISIBLE);
                viewImgBkg.setVisibility(View.VISIBLE);
                linearImageView.setVisibility(View.VISIBLE);
            }

            generalHelper.printLog("profile_image__path111", "orignal_path = https://cdn.eventapp.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
            // The title becomes "First Last". If either stored name is null, the title is left
            // blank rather than showing "null".
            if (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME) != null && generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME) != null) {
                toolbar_title.setText(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME) + " " + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
            } else {
                toolbar_title.setText("");
            }
        } else {
            // Signed-out state: the avatar slot shows the login icon, the image backdrop is hidden
            // and the title asks the user to tap to log in.
            linearImageView.setVisibility(View.VISIBLE);
            toolbar_image.setVisibility(View.VISIBLE);
            viewImgBkg.setVisibility(View.GONE);
            toolbar_image.setBackgroundResource(R.drawable.login_icon);
            toolbar_title.setText("Tap here to login");
        }

        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

        // Fonts are applied once here; views styled in sendStateCallResponse keep these typefaces.
        toolbar_title.setTypeface(typefaceRegular);
        tvEventName.setTypeface(typefaceRegular);
        tvLocation.setTypeface(typefaceRegular);
        tvEventDate.setTypeface(typefaceRegular);
        tvEventNameSwitch.setTypeface(typefaceRegular);
        tvSwitch.setTypeface(typefaceRegular);

        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.toolbar_image:
                        break;
                }
            }
        });

        // The arrows move the logo pager one page at a time with smooth scrolling. ViewPager
        // clamps the index, so pressing past either end stays on the first or last page.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerLogo.setCurrentItem(viewPagerLogo.getCurrentItem() + 1, true);
            }
        });
        ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerLogo.setCurrentItem(viewPagerLogo.getCurrentItem() - 1, true);
            }
        });

        viewPagerLogo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrevious.setVisibility(View.GONE);
                } else if (position == logoArray.size() - 1) {
                    ivNext.setVisibility(View.GONE);
                    ivPrevious.setVisibility(View.VISIBLE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A signed-in tap opens the profile editor with the designation, displayed name, original
        // image URL and user id as extras. A signed-out tap opens LoginActivity only when
        // IS_LOGIN_COMPULSORY is not "YES" (case-insensitive); otherwise it does nothing.
        toolbar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    Intent intent = new Intent(context, EditProfileActivityWithFragment.class);
                    intent.putExtra("cameFrom", "FragmentDrawer");
                    intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                    // The name is taken from the title text as displayed, so it is an empty string
                    // when no name was stored.
                    intent.putExtra("name", "" + toolbar_title.getText().toString());
                    intent.putExtra("profileImg", orignalProfile);
                    intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                    startActivity(intent);
                } else {
                    if (!generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // Same behaviour as the title tap, so the whole avatar area and the name both lead to the
        // profile editor or to login.
        linearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    Intent intent = new Intent(context, EditProfileActivityWithFragment.class);
                    intent.putExtra("cameFrom", "FragmentDrawer");
                    intent.putExtra("designation", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
                    intent.putExtra("name", "" + toolbar_title.getText().toString());
                    intent.putExtra("profileImg", orignalProfile);
                    intent.putExtra("targetId", generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                    startActivity(intent);
                } else {
                    if (!generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // The settings icon is shown only to signed-in users, and like the rest of the header it
        // is decided once at view creation.
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            ivSettings.setVisibility(View.VISIBLE);
        } else {
            ivSettings.setVisibility(View.GONE);
        }

        ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SettingsActivity.class));
            }
        });

        // Asks for confirmation, then switches the app back to the main event: it disconnects the
        // socket if it is connected, stores the main event's credentials, reconnects, and restarts
        // at the event list. The dialog cannot be dismissed by tapping outside it or pressing
        // back, because it is not cancelable.
        linearSwitchEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                alertDialogBuilder.setTitle("Confirmation");
                alertDialogBuilder
                        .setMessage("You are about to switch the event. Do you wish to proceed?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The disconnect is attempted only when the socket is currently
                                // connected; an offline socket skips straight to saving the
                                // credentials.
                                if (socket.connected()) {
                                    onDisconnect.call();
                                    socket.disconnect();
                                }

                                // Restore the main event's credentials before returning to the event list
                                generalHelper.savePreferences(Utility.EVENT_ID, Utility.EVENT_ID_MAIN);
                                generalHelper.savePreferences(Utility.ORGANIZER_ID, Utility.ORGANIZER_ID_MAIN);
                                generalHelper.savePreferences(Utility.API_KEY, Utility.API_KEY_MAIN);

                                // onConnect is registered before connect() so the handshake it
                                // emits reads the credentials just saved above.
                                socket.once(Socket.EVENT_CONNECT, onConnect);
                                socket.connect();

                                // The event list is started first, and then finishAffinity closes
                                // this activity and every activity below it in the task, so back
                                // navigation cannot return to the old event.
                                startActivity(new Intent(activity, EventListActivity.class));
                                activity.finishAffinity();
                                dialog.cancel();

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                // The buttons are looked up only after show(), when the dialog has been fully
                // created; before that getButton can return null. Both buttons take the current
                // event colour.
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                Button buttonbackground = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                buttonbackground.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                Button buttonbackground1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonbackground1.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));


            }
        });

        return layout;
    }

    /**
     * Runs whenever the socket connects. It builds an identification payload from the stored
     * event, user, device and location preferences and emits it as "community". Socket.IO
     * listeners run on the client's event thread, not the UI thread, and this one touches only
     * preferences and the socket.
     */
    public Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            System.out.println("Something with socket connected Chat Application");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObject.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                jsonObject.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                jsonObject.put("lat", generalHelper.loadPreferences(Utility.LAT));
                jsonObject.put("lng", generalHelper.loadPreferences(Utility.LONG));
                // The current time in milliseconds is sent as a decimal string, not as a number.
                jsonObject.put("current_time_stamp ", String.valueOf(System.currentTimeMillis()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Something with socket emit fragment drawer connect");

            // The payload is emitted even if building it threw JSONException, in which case it
            // carries only the keys added before the failure.
            socket.emit("community", jsonObject);
        }
    };

    /**
     * Builds the same payload as onConnect and emits it as "disconnect_user", so the receiving
     * side can tell which event and device went offline.
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObject.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                jsonObject.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                jsonObject.put("lat", generalHelper.loadPreferences(Utility.LAT));
                jsonObject.put("lng", generalHelper.loadPreferences(Utility.LONG));
                jsonObject.put("current_time_stamp ", String.valueOf(System.currentTimeMillis()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Something with socket emit fragment drawer disconnect");

            socket.emit("disconnect_user", jsonObject);

            System.out.println("Something with socket disconnected Chat Application");
        }
    };


    /**
     * Fragment menus are built after the activity's, so clearing here also removes any items the
     * activity added, which leaves the toolbar menu empty while this fragment is attached.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Opens settings for the side-panel settings item but still returns the superclass result, so
     * the selection is not reported as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings_side_panel:
                startActivity(new Intent(context, SettingsActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (profileImageUpdate == this) {
            profileImageUpdate = null;
        }
    }

    /**
     * parseActivityResult returns null for request codes that do not belong to the scanner, and
     * those results go to the superclass. A cancelled scan has null contents and does nothing. Any
     * scanned text is opened with ACTION_VIEW in an activity that accepts BROWSABLE; when no app
     * handles its scheme, the scanned text is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String url = result.getContents();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setComponent(null);
                i.setSelector(null);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    System.out.println("Something with scan result -- " + e.toString());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Connects the drawer to the given toolbar. It uses the activity field, so it must be called
     * after onCreateView. The toolbar parameter hides the field of the same name, so the listeners
     * below fade the caller's toolbar, not the panel's own toolbar.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // fragmentId is looked up in the activity's layout; onItemClicked later closes the drawer
        // by passing this view.
        containerView = activity.findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening or closing the drawer invalidates the options menu, so
                // onCreateOptionsMenu runs again and clears it.
                activity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                activity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar to half opacity as the drawer opens: slideOffset 0 gives alpha
                // 1, 0.4 gives 0.8, and a fully open drawer (1) gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        // The toggle becomes the drawer's only listener, replacing any listener set earlier.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the current layout pass, when the drawer's open or
        // closed state is settled, and the toggle icon then matches that state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {

                mDrawerToggle.syncState();
            }
        });

    }

    /**
     * Closes the activity's drawer at once, then after 300 ms resets
     * MainActivityWithSidePanel.flag, stores the tapped position as the adapter's selected row,
     * hands the item to the listener, and refreshes the list so the highlight moves. For example,
     * tapping the third row stores 2. It needs setUp and setDrawerListener to have run, and it
     * must be called on a thread with a Looper, because new Handler() binds to the calling thread.
     */
    public void onItemClicked(final NavDrawerItem navDrawerItem, final int position) {
        MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivityWithSidePanel.flag = 0;
                NavigationDrawerAdapter.selectedPosition = position;

                drawerListener.onDrawerItemSelected(navDrawerItem);
                // Closes the drawer found through setUp as well; this has no effect if the first
                // close has already finished.
                mDrawerLayout.closeDrawer(containerView);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }, 300);
    }

    /**
     * The profilePic argument is not read: the avatar and name are rebuilt from preferences, so
     * the caller must save the new thumbnail and names before calling. The login state is not
     * checked here, and onCreateView must have run because context, toolbar_image and the other
     * views are used directly.
     */
    @Override
    public void profileImageUpdate(String profilePic) {
        if (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB) != null) {
            String placeHolder;
            // Chooses the same letter or generic placeholder as onCreateView, for example "anna"
            // gives "A".
            if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).equals("")) {
                if (generalHelper.checkForFirstLetter("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0))) {
                    placeHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0)).toUpperCase(), true);
                } else {
                    placeHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }
            } else {
                placeHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }

            profileImage = "https://cdn.eventapp.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB);
            orignalProfile = "https://cdn.eventapp.example/profile/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL);
            generalHelper.printLog("profile_image__path", "orignal_path = https://cdn.eventapp.example/profile/thumb/" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB) + "  " + "\n Place holder = " + placeHolder);
            // As in onCreateView, a Glide IllegalArgumentException is only logged, and the avatar
            // views are still made visible.
            try {
                Glide.with(context)
                        .load(profileImage)
                        .thumbnail(Glide.with(context).load(placeHolder))
                        .into(toolbar_image);
            } catch (IllegalArgumentException e) {
                System.out.println("Something with glide exception -- " + e.toString());
            }
            toolbar_image.setVisibility(View.VISIBLE);
            viewImgBkg.setVisibility(View.VISIBLE);
            linearImageView.setVisibility(View.VISIBLE);
        }


        // The title is refreshed as "First Last", or left blank when either stored name is null.
        if (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME) != null && generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME) != null) {
            toolbar_title.setText(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME) + " " + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
        } else {
            toolbar_title.setText("");
        }
    }

    /**
     * Implemented by the host, which receives the tapped NavDrawerItem after the drawer has
     * started closing and decides what content to show.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(NavDrawerItem navDrawerItem);
    }

}
