/*
 * Shows one paged list of business cards for the logged-in user, fetched from the
 * "business_card_list_android" endpoint, and asks for the contacts write permission on behalf of
 * the list adapter. onCreateView sets up a scroll listener and a pull-to-refresh listener that
 * both call businessCardListApiCall, then loads page 0. The success callback appends each page to
 * the shared businessCardList, advances pagenumber and sets last_page from the reported total page
 * count. The loading flag keeps the scroll listener from starting a second request while one is
 * running. checkPermission stores a callback that onRequestPermissionsResult answers later.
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
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.adapter.BusinessCardListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.EqualSpacingItemDecoration;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardFragment extends Fragment {
    private RecyclerView recycleSpeakers;
    private LinearLayoutManager linearLayoutManager;
    private BusinessCardListAdapter businessCardListAdapter;
    private Context context;
    private Typeface typefaceRegular;
    /**
     * Zero-based index of the next page to request. The success callback increments it only while
     * more pages remain, and pull-to-refresh resets it to 0.
     */
    private int pagenumber = 0;
    private GeneralHelper generalHelper;
    private Activity activity;
    private ImageView imgEmpty;
    private TextView toolbar_title;
    private RelativeLayout relSpeakerFragment;
    private android.support.design.widget.AppBarLayout appBar;
    /**
     * Backing list handed to the adapter, so new pages are appended here and the adapter is only
     * notified. It is cleared when page 0 arrives.
     */
    private List<com.torritra.reponsemodels.List> businessCardList = new ArrayList<>();
    private int totalItemCount;
    /**
     * Number of rows from the end at which the next page is fetched. With 1, the fetch starts once
     * the last row comes into view.
     */
    private int visibleThreshold = 1;
    /**
     * True while a page request is outstanding. The scroll listener starts no new request while it
     * is set.
     */
    private boolean loading;
    private boolean last_page = false;
    private int total_pages = 0;
    private SwipeRefreshLayout swipeToRefresh;
    private AllApiCalls allApiCalls;
    /**
     * Value read from the arguments and sent to the server as request_type; "-1" when the argument
     * is missing.
     */
    private String request_type = "-1";
    /**
     * Label passed to the adapter: "request" for type "1", "received" for type "2", and otherwise
     * left empty.
     */
    private String request_for = "";
    private LinearLayout lin_no_search_result_found;
    private ProgressBar progressBar;
    private final int REQUEST_WRITE_CONTACT = 134;
    /**
     * Adapter callback waiting for the contacts permission outcome, kept because the system
     * delivers the result later.
     */
    private BusinessCardListAdapter.OnPermissionAccpted onPermissionAccpted;
    /**
     * Total page count from the last response. A value of 0 ends paging.
     */
    private int totalPages = 0;

    /**
     * Puts the request type into the arguments, where onCreateView reads it. The fragment needs to
     * be created through this method so that getArguments is not null.
     */
    public static BusinessCardFragment newInstance(String request_type) {
        BusinessCardFragment businessCardFragment = new BusinessCardFragment();
        Bundle args = new Bundle();
        args.putString("request_type", request_type);
        businessCardFragment.setArguments(args);
        return businessCardFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_speakers, container, false);
        context = getContext();
        activity = getActivity();
        request_type = getArguments().getString("request_type", "-1");
        initialization(v);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT); //font regular
        recycleSpeakers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Trace: with 10 items and last visible position 9, the check 10 <= 1 + 9 holds
                // and the next page loads. At position 7 the check fails.
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!last_page && !loading
                        && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                    // Set before the call so that scroll events during the request are ignored
                    // until a callback clears the flag.
                    loading = true;
                    // The isLoadingAdded check stops a second loading row from being added while
                    // one is already shown.
                    if (businessCardListAdapter != null && !businessCardListAdapter.isLoadingAdded)
                        businessCardListAdapter.addLoadingFooter();
                    businessCardListApiCall(pagenumber);
                }
            }
        });

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 0. It resets the paging state and drops the adapter
                // reference, so the first response builds and sets a fresh adapter. It also
                // cancels any in-flight request, so a stale page cannot be appended after the
                // reset.
                pagenumber = 0;
                totalPages = 0;
                loading = true;
                last_page = false;
                businessCardListAdapter = null;
                allApiCalls.cancelMainResponseCall();
                // The toast is anchored on the first child of the activity's content view.
                final ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                businessCardListApiCall(pagenumber);
            }
        });

        if (request_type.equalsIgnoreCase("1")) {
            request_for = "request";
        } else if (request_type.equalsIgnoreCase("2")) {
            request_for = "received";
        }


        // Every new view starts by loading page 0.
        businessCardListApiCall(pagenumber);

        return v;
    }

    /**
     * Binds views and styles, and creates generalHelper and allApiCalls, which later steps need.
     * That is why onCreateView calls it before loading the typeface. The event color preference
     * must hold a string that Color.parseColor accepts, such as "#RRGGBB"; otherwise parseColor
     * throws IllegalArgumentException.
     */
    public void initialization(View view) {
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity); //helper class initialization
        appBar = (AppBarLayout) view.findViewById(R.id.appBar); //appbar
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title); //actionbar title
        appBar.setVisibility(View.GONE);
        lin_no_search_result_found = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);//on no data found layout
        swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh); //for swipe refresh layout
        relSpeakerFragment = (RelativeLayout) view.findViewById(R.id.relSpeakerFragment);
        relSpeakerFragment.setBackgroundColor(context.getResources().getColor(R.color.toastNotificationBkg));
        final int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeToRefresh.setColorSchemeColors(event_color);//swipe refresh color
        imgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);//on no data found image
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

        recycleSpeakers = (RecyclerView) view.findViewById(R.id.recycleSpeakers);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleSpeakers.setLayoutManager(linearLayoutManager);
        recycleSpeakers.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.VERTICAL));
    }

    /**
     * Get Business card list API
     *
     * @param page
     */
    public void businessCardListApiCall(final int page) {
        // Requests one page, then updates the list, footer, refresh spinner and empty view from
        // the result. When offline it only swaps the empty image for the no-connection drawable.
        // For page 0 it also stops refreshing and shows the empty layout if nothing is loaded.
        lin_no_search_result_found.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {
            imgEmpty.setImageResource(R.drawable.no_business_cards);
            // The centered progress bar appears only for a first-page load that pull-to-refresh
            // did not start, because the refresh spinner already shows progress.
            if (page == 0 && !swipeToRefresh.isRefreshing())
                progressBar.setVisibility(View.VISIBLE);

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // Body values are sent as strings. isPaginate "1" asks for paged results, and target
            // is the stored id of the logged-in user.
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.request_type = request_type;
            bodyParameterClass.target = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID);

            allApiCalls.MainResonseApiCall(activity, "business_card_list_android", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse noteListResponse) {
                    progressBar.setVisibility(View.GONE);
                    swipeToRefresh.setVisibility(View.VISIBLE);
                    // Page 0 replaces the list, so a refresh does not duplicate cards.
                    if (page == 0 && businessCardList != null)
                        businessCardList.clear();
                    // The footer added by the scroll listener is removed before new rows arrive,
                    // so it does not stay in the middle of the list.
                    if (businessCardListAdapter != null && businessCardListAdapter.isLoadingAdded)
                        businessCardListAdapter.removeLoadingFooter();

                    swipeToRefresh.setRefreshing(false);
                    if (noteListResponse != null) {
                        if (noteListResponse.getStatus() == 200) {
                            if (noteListResponse.getData() != null) {
                                Data data = noteListResponse.getData();
                                if (data != null) {
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        businessCardList.addAll(data.getList());
                                        // A null adapter means a first load or a load after a
                                        // refresh, so a new adapter is created and set. Otherwise
                                        // the shared list has grown in place and
                                        // notifyDataSetChanged redraws it.
                                        if (businessCardListAdapter == null) {
                                            businessCardListAdapter = new BusinessCardListAdapter(BusinessCardFragment.this, activity, businessCardList, request_for);
                                            recycleSpeakers.setAdapter(businessCardListAdapter);
                                            loading = false;
                                        } else {
                                            businessCardListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }
                                    // If page 0 carries no total, totalPages stays 0 and paging
                                    // stops. Later pages without a total keep the earlier count.
                                    if (page == 0)
                                        totalPages = 0;

                                    if (data.getTotalPages() != null)
                                        totalPages = data.getTotalPages();

                                    // Trace with totalPages 3: page 0 makes pagenumber 1 and page
                                    // 1 makes it 2. On page 2 the check 3 - 1 == 2 sets last_page,
                                    // so the scroll listener stops requesting.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages - 1 == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, "" + noteListResponse.getStatus(), "" + noteListResponse.getMessage());
                        }
                    }
                    // The empty state is decided from the list, not from the response, so cards
                    // already loaded stay visible when a later page brings nothing.
                    if (businessCardList == null || businessCardList.size() == 0) {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String err) {
                    // The loading flag is cleared, so a later scroll can try the same page again.
                    // Cards already loaded stay.
                    generalHelper.printLog("Error_note_list", "" + err);
                    progressBar.setVisibility(View.GONE);
                    swipeToRefresh.setRefreshing(false);
                    loading = false;
                    if (businessCardListAdapter != null && businessCardListAdapter.isLoadingAdded)
                        businessCardListAdapter.removeLoadingFooter();
                    if (businessCardList == null || businessCardList.size() == 0) {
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
            if (page == 0) {
                swipeToRefresh.setRefreshing(false);
                loading = false;
                if (businessCardList == null || businessCardList.size() == 0) {
                    recycleSpeakers.setVisibility(View.GONE);
                    lin_no_search_result_found.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void checkPermission(BusinessCardListAdapter.OnPermissionAccpted onPermissionAccptedhere) {
        // When WRITE_CONTACTS is already granted, the callback gets true at once. Otherwise the
        // system is asked, and its answer arrives in onRequestPermissionsResult under
        // REQUEST_WRITE_CONTACT. Because the request goes through the fragment's
        // requestPermissions, the result comes back to this fragment.
        this.onPermissionAccpted = onPermissionAccptedhere;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_WRITE_CONTACT);

        } else {
            onPermissionAccpted.permissonGranted(true);
            // Permission has already been granted
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_CONTACT: {
                // An empty grantResults array counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (onPermissionAccpted != null) {
                        onPermissionAccpted.permissonGranted(true);
                    }
                } else {
                    if (onPermissionAccpted != null)
                        onPermissionAccpted.permissonGranted(false);

                    // After a denial, the dialog offers to open the app's system details settings,
                    // where the permission can be granted by hand. Cancel does nothing.
                    generalHelper.openAlertDialog(activity, context, getResources().getString(R.string.permission), getResources().getString(R.string.contact_permission_for_businesscard), getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new DailogCallBack() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
                return;
            }
        }

    }
}
