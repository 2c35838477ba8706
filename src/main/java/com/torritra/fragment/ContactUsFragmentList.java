/*
 * Shows a paginated list of contacts fetched from the get_contact_us API and lets the user call a
 * listed number. onCreateView reads the title and section ids from the arguments and styles the
 * toolbar and status bar with the saved event colour; initializeView binds the views and requests
 * page 0. makeContactUsApiCall serves the first load, the scroll listener and pull-to-refresh
 * alike, and its callbacks append results to contactList while moving pagenumber, last_page and
 * loading forward. makePhoneCall confirms with a dialog and either dials at once or asks for the
 * call permission, and onRequestPermissionsResult then finishes the call or offers the app
 * settings.
 */
package com.torritra.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.ContactUsListFragmentAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Contact;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Meant to be hosted by MainActivityWithSidePanel: onCreateView casts the activity to it and uses
 * its static drawer, so any other host throws ClassCastException.
 */
public class ContactUsFragmentList extends Fragment {

    private Toolbar toolbar;
    private TextView toolbar_title;
    private Context context;
    private Activity activity;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private AllApiCalls allApiCalls;
    private RecyclerView recycleSpeakers;

    /**
     * Passed to the adapter when the adapter is built; later pages are appended to this same list
     * and followed by notifyItemRangeInserted rather than a new adapter.
     */
    private List<Contact> contactList = new ArrayList<>();
    private ContactUsListFragmentAdapter contactUsListFragmentAdapter;

    private RelativeLayout relSpeakerFragment;
    private ImageView imgEmpty;
    private LinearLayout lin_no_search_result_found;
    private ProgressBar progressBar;


    //-----------swipe to refresh---------
    private SwipeRefreshLayout mSwipeRefreshLayout;

    // pagination
    private int totalItemCount;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request, zero-based; onSuccess increments it only while more pages remain, and
     * pull-to-refresh resets it to 0.
     */
    private int pagenumber = 0;
    /**
     * Number of rows from the end at which the next page is fetched: with 10 items and row 7 the
     * last one visible, 10 <= 7 + 3, so a request fires.
     */
    private int visibleThreshold = 3;
    /**
     * Blocks a second page request while one is in flight. The scroll listener sets it,
     * pull-to-refresh sets it, and it is cleared once the request ends or cannot be sent.
     */
    private boolean loading = false;
    /**
     * Set once the server's page count shows there is no further page; the scroll listener then
     * stops requesting until a refresh clears it.
     */
    private boolean last_page = false;
    // title
    private String title = "";
    /**
     * Read from the arguments in onCreateView, with -1 when the key is absent; the same holds for
     * section_id.
     */
    private int section_type_id = -1;
    private int section_id = -1;
    /**
     * Page count from the latest response; 0 marks the list as finished, and -1 keeps it
     * open-ended (see onSuccess).
     */
    private int totalPages = 0;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int REQUEST_PHONE_CALL = 556;
    /**
     * Built once in initializeView. makePhoneCall sets its tel: data, and
     * onRequestPermissionsResult starts this same intent after a grant, so the number chosen
     * before the prompt is the one dialled.
     */
    private Intent phoneCall;

    /**
     * Stores the title and ids in the argument bundle that onCreateView reads back; arguments
     * survive the fragment being recreated.
     */
    public static ContactUsFragmentList newInstance(String title, int section_type_id, int section_id) {
        ContactUsFragmentList contactUsFragment = new ContactUsFragmentList();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        contactUsFragment.setArguments(args);
        return contactUsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speakers, container, false);
        context = getContext();
        activity = getActivity();
        generalHelper = new GeneralHelper(context);

        // Assumes the fragment was built by newInstance; without arguments getArguments() returns
        // null and the next line throws.
        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        section_type_id = bundle.getInt("section_type_id", -1);
        section_id = bundle.getInt("section_id", -1);

        // Must run before the toolbar code below, because it assigns toolbar and toolbar_title; it
        // also sends the first page request.
        initializeView(view);

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // Initializing toolbar
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);

        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        // set color and image to Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the side drawer held in MainActivityWithSidePanel's static field: an
                // open drawer is closed and a closed one is opened.
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);

                }
            }
        });

        /**
         * set status bar color
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The saved event colour must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException here and in the toolbar and loader setup.
            Window window = activity.getWindow();
            // below line is important only draw the color not draw the statusBar over our window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Clearing translucent status lets setStatusBarColor take effect; the layout flags
            // then let content be laid out under the status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor((generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Pagination and OnScroll
        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs when the scroll state changes, such as when a fling settles, rather than on
                // every scrolled pixel.
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and row 17 the last visible, 20 <= 17 + 3 fires. Because
                // loading is set before the call, the next state change cannot send the same page
                // twice.
                if (!last_page && !loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    // End of list reached
                    loading = true;
                    if (contactUsListFragmentAdapter != null && !contactUsListFragmentAdapter.isLoadingAdded) {
                        // The footer row shows progress at the end of the list, and isLoadingAdded
                        // prevents adding it twice; both API callbacks remove it.
                        contactUsListFragmentAdapter.addLoadingFooter();
                    }
                    // pagenumber already points at the next page, because onSuccess incremented it
                    // after the previous one.
                    makeContactUsApiCall(pagenumber, "load more");
                }
            }
        });

        // Swipe to refresh listener
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets pagination to the start. Dropping the adapter makes onSuccess build a
                // fresh one once page 0 has cleared contactList.
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                allApiCalls.cancelMainResponseCall();
                contactUsListFragmentAdapter = null;
                // The first child of the activity's content view serves as the parent for the
                // syncing message.
                ViewGroup ll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(ll, "" + context.getResources().getString(R.string.syncing));
                // call api
                makeContactUsApiCall(pagenumber, "swipeRefresh");
            }
        });
        return view;
    }

    public void initializeView(View v) {

        // The shared AllApiCalls instance from singleInstance is kept here for both the page
        // requests and the cancel on refresh.
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar_title = (TextView) v.findViewById(R.id.toolbar_title);
        relSpeakerFragment = (RelativeLayout) v.findViewById(R.id.relSpeakerFragment);
        relSpeakerFragment.setBackgroundColor(context.getResources().getColor(R.color.notes_bg));

        lin_no_search_result_found = (LinearLayout) v.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = (ImageView) v.findViewById(R.id.imgEmpty);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeToRefresh);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
        recycleSpeakers = (RecyclerView) v.findViewById(R.id.recycleSpeakers);

        linearLayoutManager = new LinearLayoutManager(context);
        recycleSpeakers.setLayoutManager(linearLayoutManager);

        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        //giving color for refresh arrow
        mSwipeRefreshLayout.setColorSchemeColors(event_color);

        phoneCall = new Intent(Intent.ACTION_CALL);
        // call api
        makeContactUsApiCall(pagenumber, "onCreate");

    }

    /**
     * Requests one zero-based page; from is only logged. Without a connection nothing is sent: the
     * refresh spinner and loading flag are cleared, and for page 0 the empty view shows the
     * no-internet image. For a later page the list stays visible, so scrolling again retries.
     */
    public void makeContactUsApiCall(int page, String from) {
        generalHelper.printLog("call_from", from + " Page = " + page);

        // Hidden up front so an earlier empty state does not linger during the request; the
        // callbacks decide whether to show it again.
        lin_no_search_result_found.setVisibility(View.GONE);
        //step 1: check for internet connection
        if (InternetReachability.hasConnection(context)) {
            //step 2:  show loader
            if (page == 0 && !mSwipeRefreshLayout.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            //step 3: prepare the body object
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // Page and paginate flag are sent as strings: page 2 becomes "2", and "1" turns
            // pagination on.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";

            //step 4: call the api
            allApiCalls.MainResonseApiCall(activity, "get_contact_us", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);
                    // Clearing only when the page-0 result arrives keeps the old rows on screen
                    // during a refresh until the new data replaces them.
                    if (page == 0 && contactList != null) {
                        contactList.clear();
                    }
                    // Removes the load-more footer added by the scroll listener, whether or not
                    // the response carries data.
                    if (contactUsListFragmentAdapter != null && contactUsListFragmentAdapter.isLoadingAdded) {
                        contactUsListFragmentAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Cleared before the status is checked, so an error status or an empty page
                    // still lets a later scroll retry.
                    loading = false;

                    //step 5: handle the response
                    if (null != speakerListResponse) {
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());
                                Data data = speakerListResponse.getData();
                                if (data != null) {
                                    // setting data to views
                                    if (data.getContacts() != null && data.getContacts().size() > 0) {
                                        contactList.addAll(data.getContacts());
                                        // The first page after start or refresh builds the adapter
                                        // on contactList, and later pages reuse it. Example: with
                                        // 20 contacts held and 5 arriving, the list grows to 25
                                        // and rows 20 to 24 are reported as inserted.
                                        if (contactUsListFragmentAdapter == null) {
                                            contactUsListFragmentAdapter = new ContactUsListFragmentAdapter(activity, ContactUsFragmentList.this, relSpeakerFragment, context, contactList);
                                            recycleSpeakers.setAdapter(contactUsListFragmentAdapter);
                                            loading = false;
                                        } else {
                                            // adapter is notified here to add new contacts
                                            contactUsListFragmentAdapter.notifyItemRangeInserted(contactList.size() - data.getContacts().size(), data.getContacts().size());
                                            loading = false;
                                        }
                                    }

                                    // Page 0 resets totalPages, so a count left from before a
                                    // refresh is not reused when the response omits it.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Example with totalPages 3: responses at pagenumber 0 and 1
                                    // advance it to 1 and 2, and at pagenumber 2 the check 3 - 1
                                    // == 2 sets last_page. A value of -1 always takes the last
                                    // branch, so last_page stays false.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages != -1 && (totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        ++pagenumber;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status goes to GeneralHelper.statusCodeResponse with the
                            // server message; apart from the page-0 clear above, the list stays as
                            // it was.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }
                        // set Empty view , if then show
                        if (contactList == null || contactList.size() == 0) {
                            recycleSpeakers.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            recycleSpeakers.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onError(String err) {
                    // An error resets the same flags as a success but leaves pagenumber unchanged,
                    // so the next scroll asks for the same page again.
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (contactUsListFragmentAdapter != null && contactUsListFragmentAdapter.isLoadingAdded) {
                        contactUsListFragmentAdapter.removeLoadingFooter();
                    }
                    // set Empty view , if then show
                    if (contactList == null || contactList.size() == 0) {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            imgEmpty.setImageResource(R.drawable.internet);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param number Accept the contact_us number from user and make phone call
     */
    public void makePhoneCall(final String number) {
        // Shows the number in a confirmation dialog; only the positive button dials, and cancel
        // does nothing.
        generalHelper.openAlertDialog(activity, context, "",
                number, context.getResources().getString(R.string.call),
                context.getResources().getString(R.string.cancel),
                new DailogCallBack() {
                    @Override
                    public void onPositiveClick() {

                        phoneCall.setData(Uri.parse("tel:" + number));
                        // ACTION_CALL needs CALL_PHONE at runtime. When it is missing, the
                        // fragment's requestPermissions sends the answer to
                        // onRequestPermissionsResult with REQUEST_PHONE_CALL.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                        } else {
                            context.startActivity(phoneCall);
                        }

                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PHONE_CALL:

                // An empty grantResults, as when the prompt is interrupted, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (phoneCall != null) {
                        startActivity(phoneCall);
                    }
                } else {
                    // On denial, offers to open this app's details page in system settings, where
                    // the user can grant the permission by hand.
                    generalHelper.openAlertDialog(activity, context,
                            getResources().getString(R.string.permission), getResources().getString(R.string.call_permission_msg),
                            getResources().getString(R.string.settings), getResources().getString(R.string.cancel),
                            new DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            }
                    );
                }
                break;
            default:
                break;
        }
    }
}
