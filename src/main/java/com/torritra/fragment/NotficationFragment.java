/*
 * Shows the signed-in user's notifications as a paged list inside the side-panel activity. Each
 * page comes from the "notification_list" call and is appended to one shared list that the adapter
 * displays. Scrolling near the end, pull-to-refresh and a successful clear all request pages
 * through notificationListAPICall, coordinated by the pagenumber, totalPages, last_page and
 * loading fields. Both refresh and clear reset those fields and drop the adapter so that page 0
 * rebuilds the list. Adapter callbacks swap the list for a meetings or business-card child
 * fragment.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.SettingsActivity;
import com.torritra.adapter.NotificationListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the handler for both adapter callback interfaces; each callback replaces the list area
 * with a child fragment.
 */
public class NotficationFragment extends Fragment implements NotificationListAdapter.OpenMetting, NotificationListAdapter.OpenBusinessCard {

    private Context context;
    private Activity activity;
    private LinearLayout lin_no_search_result_found;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private Typeface typefaceRegular;
    private RelativeLayout relSpeakerFragment, relNotificationList, relNotificationFragment;
    private AllApiCalls allApiCalls;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView imgEmpty;
    /**
     * Read from the arguments with a default of -1 when the key is absent.
     */
    private int section_type_id = -1, section_id = -1;
    private String title = "";
    private AppBarLayout appBar;
    private GeneralHelper generalHelper;
    private View rootView;
    private RecyclerView recycleSpeakers;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Blocks overlapping page requests: set true before a request is sent, and set false again in
     * every success, error and offline branch.
     */
    private boolean loading = false;
    /**
     * The same list instance is handed to the adapter, so clear/addAll followed by
     * notifyDataSetChanged is enough to update what is shown.
     */
    private List<Notification> notificationList = new ArrayList<>();
    /**
     * Once true, the scroll listener stops asking for more pages until a refresh or clear resets
     * it.
     */
    private boolean last_page = false;
    private ProgressBar progressBar;
    /**
     * Zero-based page to request next; advanced only after a successful response for a page that
     * is not the last.
     */
    private int pagenumber = 0;
    private NotificationListAdapter notificationListAdapter;
    private int event_color = 0, totalItemCount;
    private Fragment fragment = null;
    /**
     * Set to this fragment in onCreateView, so they point at the most recently created view's
     * fragment.
     */
    public static NotificationListAdapter.OpenMetting openMetting;
    public static NotificationListAdapter.OpenBusinessCard openBusinessCard;

    /**
     * A next page is requested when the last visible row is within this many rows of the end.
     */
    private int visibleThreshold = 2;
    /**
     * Page count reported by the server; 0 means unknown or empty and is treated as the last page.
     */
    private int totalPages = 0;

    /**
     * Packs the arguments into a Bundle so they survive fragment recreation; onCreateView reads
     * them back under the same keys.
     */
    public static NotficationFragment newInstance(String title, int section_type_id, int section_id) {
        NotficationFragment notficationFragment = new NotficationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("section_type_id", section_type_id);
        bundle.putInt("section_id", section_id);
        notficationFragment.setArguments(bundle);
        return notficationFragment;
    }

    /**
     * Builds the view, themes the toolbar and status bar with the stored event colour, and through
     * initializeView starts loading page 0.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification1, container, false);
        activity = getActivity();
        context = getContext();
        openMetting = this;
        openBusinessCard = this;
        // Must come before initializeView, which reads the event colour through generalHelper.
        generalHelper = new GeneralHelper(activity);
        // The arguments are dereferenced without a null check, so the fragment must be created
        // through newInstance.
        Bundle bundle = this.getArguments();
        title = bundle.getString("title", "");
        section_type_id = bundle.getInt("section_type_id", -1);
        section_id = bundle.getInt("section_id", -1);
        // Assigns toolbar and the other views used below, so it has to run before any toolbar
        // call.
        initializeView(rootView);
        setHasOptionsMenu(true);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // Color.parseColor throws IllegalArgumentException if the stored EVENT_COLOR string is not
        // a valid colour; the same value is parsed in several places.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // The hamburger toggles the activity's static drawer: it closes the drawer when open and
        // opens it otherwise.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // Window.setStatusBarColor exists only from API 21, so the status-bar tint is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            // Lets the layout extend behind the status bar while keeping stable insets.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return rootView;
    }

    /**
     * Runs again each time invalidateOptionsMenu is called after a load, so the clear item is
     * shown only while the list has entries.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items contributed by the activity or other fragments before this fragment's own
        // menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_notification, menu);
        menu.findItem(R.id.notification_settings);
        MenuItem clearNotification = menu.findItem(R.id.notification_clear);
        if (notificationList != null && notificationList.size() != 0) {
            clearNotification.setVisible(true);
        } else {
            clearNotification.setVisible(false);
        }
    }

    /**
     * Returns true for every item, so the selection is never passed on to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.notification_settings) {

            Intent notificationSetting = new Intent(context, SettingsActivity.class);
            // Opens settings with a "camefrom" extra set to NotificationSettings.
            notificationSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationSetting.putExtra("camefrom", "NotificationSettings");
            startActivity(notificationSetting);

        } else if (item.getItemId() == R.id.notification_clear) {


            // Asks for confirmation first; only the positive button starts the clear request, and
            // the negative button does nothing.
            generalHelper.openAlertDialog(activity, context, context.getResources().getString(R.string.clear_all_notification), context.getResources().getString(R.string.clear_all_notification_msg), context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no), new DailogCallBack() {
                @Override
                public void onPositiveClick() {
                    clearNotificationApiCall();
                }

                @Override
                public void onNegativeClick() {

                }
            });
        }


        return true;
    }

    /**
     * Looks up views, sets up scroll paging and pull-to-refresh, then requests page 0; it needs
     * context and generalHelper to be set first.
     */
    public void initializeView(View v) {
        allApiCalls = AllApiCalls.singleInstance(context);
        appBar = v.findViewById(R.id.appBar);
        toolbar = v.findViewById(R.id.toolbar);
        toolbar_title = v.findViewById(R.id.toolbar_title);
        relNotificationFragment = v.findViewById(R.id.relNotificationFragment);
        relNotificationList = v.findViewById(R.id.relNotificationList);
        lin_no_search_result_found = v.findViewById(R.id.lin_no_search_result_found);
        mSwipeRefreshLayout = v.findViewById(R.id.swipeToRefresh);
        relSpeakerFragment = v.findViewById(R.id.relSpeakerFragment);
        progressBar = v.findViewById(R.id.progressBar);
        // Tints the spinner with the event colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
        imgEmpty = v.findViewById(R.id.imgEmpty);
        recycleSpeakers = v.findViewById(R.id.recycleSpeakers);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleSpeakers.setLayoutManager(linearLayoutManager);

        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        mSwipeRefreshLayout.setColorSchemeColors(event_color);

        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Checks only when the scroll state changes. Example: 20 items with the last visible
            // index 18 gives 20 <= 18 + 2, which triggers a load; the item count includes the
            // footer row if present.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!last_page && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    loading = true;
                    generalHelper.printLog("loadmore_cat", pagenumber + "");

                    // isLoadingAdded keeps the loading footer from being added twice.
                    if (notificationListAdapter != null && !notificationListAdapter.isLoadingAdded) {
                        notificationListAdapter.addLoadingFooter();

                    }
                    // Requests pagenumber, which the previous successful response has already
                    // advanced.
                    notificationListAPICall(pagenumber);
                }


            }

        });

        // Resets all paging state, then reloads from page 0.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                // Cancels the current main-response call through allApiCalls before page 0 is
                // requested, so an older page reply does not land on the reset state.
                allApiCalls.cancelMainResponseCall();

                // Dropping the adapter makes page 0's success create a new adapter and attach it;
                // the old items stay on screen until that response clears the list.
                notificationListAdapter = null;
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                        .findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.syncing) + "");

                notificationListAPICall(pagenumber);

            }
        });

        imgEmpty.setImageResource(R.drawable.notification);
        notificationListAPICall(pagenumber);
    }

    /**
     * Requests one page and merges it into notificationList, then updates the paging fields, the
     * empty state and the menu. The success, error and offline paths all clear the refresh and
     * footer indicators and reset loading.
     */
    private void notificationListAPICall(final int page) {
        lin_no_search_result_found.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {
            // The full-screen spinner appears only for page 0, and not when the swipe indicator is
            // already showing.
            if (page == 0) {

                imgEmpty.setImageResource(R.drawable.notification);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = page + "";
            bodyParameterClass.isPaginate = "1";
            // Every later step of a request runs in these callbacks, so the paging fields change
            // only once the reply arrives.
            allApiCalls.MainResonseApiCall(activity, "notification_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse notificationListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);
                    // Page 0 replaces the list instead of appending, so a refresh does not
                    // duplicate entries.
                    if (page == 0) {
                        if (notificationList != null)
                            notificationList.clear();
                    }
                    if (notificationListAdapter != null && notificationListAdapter.isLoadingAdded) {
                        notificationListAdapter.removeLoadingFooter();
                    }

                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (notificationListResponse != null) {
                        if (notificationListResponse.getStatus() == 200) {
                            if (notificationListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + notificationListResponse.getStatus());

                                Data data = notificationListResponse.getData();
                                if (data != null) {

                                    // An empty or missing notifications array leaves the list and
                                    // adapter unchanged.
                                    if (data.getNotifications() != null && data.getNotifications().size() > 0) {
                                        notificationList.addAll(data.getNotifications());
                                        if (notificationListAdapter == null) {
                                            notificationListAdapter = new NotificationListAdapter(activity, "", context, notificationList);
                                            recycleSpeakers.setAdapter(notificationListAdapter);
                                            loading = false;
                                        } else {
                                            notificationListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }

                                    // Example: totalPages 3 advances pagenumber 0 → 1 → 2; at 2, 3
                                    // - 1 == 2 sets last_page. The comparison uses the pagenumber
                                    // field rather than the page argument, and a missing count
                                    // left at 0 ends paging.
                                    if (page == 0) totalPages = 0;
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        if (totalPages - 1 == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any status other than 200 is handed to statusCodeResponse with the
                            // status and message as strings.
                            generalHelper.statusCodeResponse(activity, notificationListResponse.getStatus() + "", notificationListResponse.getMessage() + "");

                        }
                    }

                    // The empty-state view is recomputed after every reply, including non-200
                    // replies.
                    if (notificationList != null && notificationList.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                    // Rebuilds the options menu so the clear item matches whether the list is
                    // empty.
                    activity.invalidateOptionsMenu();
                }

                // On error pagenumber is not advanced, so the next scroll near the end retries the
                // same page.
                @Override
                public void onError(String err) {
                    generalHelper.printLog("Err_notification", err + " ");
                    progressBar.setVisibility(View.GONE);

                    mSwipeRefreshLayout.setRefreshing(false);
                    if (notificationListAdapter != null && notificationListAdapter.isLoadingAdded) {
                        notificationListAdapter.removeLoadingFooter();
                    }

                    if (notificationList != null && notificationList.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }
                    loading = false;
                    activity.invalidateOptionsMenu();

                }
            });

        } else {

            // When offline no request is made; the same indicators are reset, and only page 0
            // swaps in the no-internet image.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            if (notificationListAdapter != null && notificationListAdapter.isLoadingAdded) {
                notificationListAdapter.removeLoadingFooter();
            }
            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.drawable.internet);
            }
            loading = false;
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * If logged in, hides the list and app bar and shows the child container with a meetings
     * fragment; otherwise it opens LoginActivity.
     */
    public void changeFragmentToMeeting() {
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            relNotificationList.setVisibility(View.GONE);
            relNotificationFragment.setVisibility(View.VISIBLE);
            appBar.setVisibility(View.GONE);
            fragment = MyMeetingsFragment.newInstance("Meetings", "NotificationListAdapter", "");
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }
        if (fragment != null) {
            try {
                final Fragment finalFragment = fragment;
                // The child fragment manager keeps the replacement inside this fragment's
                // container_body, not in the activity's own back stack.
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                fragmentTransaction.commit();

                ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
                ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle("Meetings");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same flow as changeFragmentToMeeting, except that the list and app bar are hidden before the
     * login check, so they are hidden even when LoginActivity is opened.
     */
    public void changeFragmentToBusinessCard() {
        relNotificationList.setVisibility(View.GONE);
        relNotificationFragment.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.GONE);
        if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
            fragment = BusinessCardTabFragment.newInstance("MainActivityWithSlidePanel", "Business Cards", "", 23, -1);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }
        if (fragment != null) {
            try {
                final Fragment finalFragment = fragment;
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, finalFragment, "Fragment Opened");
                fragmentTransaction.commit();

                ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
                ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle("Business Cards");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called from the adapter through the OpenMetting interface.
     */
    @Override
    public void openMettingScreen() {
        changeFragmentToMeeting();
    }

    /**
     * Called from the adapter through the OpenBusinessCard interface.
     */
    @Override
    public void openBusinesCardScreen() {
        changeFragmentToBusinessCard();
    }

    /**
     * Sends "clear_notification". On status 200 it resets paging exactly as pull-to-refresh does
     * and reloads page 0, which clears the list and hides the clear menu item if the server now
     * returns nothing.
     */
    public void clearNotificationApiCall() {
        if (InternetReachability.hasConnection(context)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The spinner is hidden rather than shown while the clear request runs.
            progressBar.setVisibility(View.GONE);
            allApiCalls.MainResonseApiCall(activity, "clear_notification", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse notificationListResponse) {
                    progressBar.setVisibility(View.GONE);


                    mSwipeRefreshLayout.setRefreshing(false);
                    if (notificationListAdapter != null && notificationListAdapter.isLoadingAdded) {
                        notificationListAdapter.removeLoadingFooter();
                    }
                    if (notificationListResponse != null) {
                        if (notificationListResponse.getStatus() == 200) {
                            // The list itself is only emptied when the page 0 reply arrives.
                            pagenumber = 0;
                            totalPages = 0;
                            last_page = false;
                            loading = true;
                            allApiCalls.cancelMainResponseCall();

                            notificationListAdapter = null;
                            notificationListAPICall(pagenumber);
                            // A toast shows the server's message only when that message is
                            // non-empty; any other status than 200 gets no feedback.
                            if (notificationListResponse.getMessage() != null && !notificationListResponse.getMessage().isEmpty()) {
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                                        .findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, notificationListResponse.getMessage());
                            }
                        }
                    }
                }

                // On error the list is not reloaded; only the indicators and the empty-state view
                // are updated.
                @Override
                public void onError(String err) {
                    generalHelper.printLog("Err_notification", err + " ");
                    progressBar.setVisibility(View.GONE);

                    mSwipeRefreshLayout.setRefreshing(false);
                    if (notificationListAdapter != null && notificationListAdapter.isLoadingAdded) {
                        notificationListAdapter.removeLoadingFooter();
                    }

                    if (notificationList != null && notificationList.size() != 0) {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    }

                }
            });

        } else {
            // When offline the clear is not attempted and a fixed toast is shown.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection.");
        }

    }

}
