/*
 * Loads the user's bookmarked attendees, speakers, exhibitors, sponsors and agenda items from the
 * "bookmark_list" call and shows them in one RecyclerView, inside either MainActivityWithSidePanel
 * or FavouriteActivity. onCreateView reads the arguments, binds views in intialization, styles the
 * toolbar for the host, then calls favouriteListApicall, which also runs on every swipe refresh.
 * Each successful load refills five field lists in place and puts them into one shared map that a
 * single adapter reads, so later loads only need a notify. Bookmark changes made elsewhere arrive
 * through the static updateBookmarkMessage into onUpdateMessageReceived, which flips the isFav
 * value in the matching list and refreshes one adapter position.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.torritra.activity.FavouriteActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.FavouritesListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FavouritesListFilledCallBack;
import com.torritra.interfaces.UpdateBookmarkMessage;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Agenda;
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Exhibitor;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Speaker;
import com.torritra.reponsemodels.Sponsor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouriteListFragment extends Fragment implements FavouritesListFilledCallBack,UpdateBookmarkMessage{

    /**
     * Cached in onCreateView and used later by the API callbacks, the refresh listener and the
     * toolbar click handlers.
     */
    private Context context;
    private Activity activity;

    private RecyclerView recycleSpeakers;
    private RelativeLayout relSpeakerFragment;
    private Toolbar toolbar;
    private TextView toolbar_title;

    private int event_color;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    private ProgressBar progressBar;
    private FavouritesListAdapter favouritesListAdapter;
    private LinearLayoutManager linearLayoutManager;

    private boolean loading;

    /**
     * These five lists are never replaced, only cleared and refilled, so the adapter that got them
     * through map sees new contents after notifyDataSetChanged.
     */
    private List<Attendee> attendeeList = new ArrayList<>();
    private List<Speaker> speakerList = new ArrayList<>();
    private List<Exhibitor> exhibitorList = new ArrayList<>();
    private List<Sponsor> sponsorList = new ArrayList<>();
    private List<Agenda> agendaList = new ArrayList<>();

    private ImageView imgEmpty;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView txtEmpty;
    private LinearLayout lin_no_search_result_found;

    private Typeface typefaceRegular;
    private String title = "";
    private int section_type_id = -1;
    private int section_id = -1;

    /**
     * Reset to true at the start of each successful response and set false as soon as any category
     * has entries; it decides between the list and the empty view.
     */
    private boolean isBlank = true;

    /**
     * Keyed "attendee", "speaker", "exhibitor", "sponsor" and "agenda"; after a successful load
     * with data all five keys are present, each holding the matching field list.
     */
    Map<String, Object> map = new HashMap<>();

    /**
     * Static, so other screens can push bookmark changes here. It is set to this instance on every
     * onCreateView and cleared in onDestroyView if it still points at this instance.
     */
    public static UpdateBookmarkMessage updateBookmarkMessage;
    /**
     * Points at this fragment and is handed to the adapter, which can then call
     * stopLoaderCallBack.
     */
    private FavouritesListFilledCallBack favouritesListFilledCallBack;

    /**
     * The arguments stored here are required: onCreateView reads them from getArguments() without
     * a null check, so a fragment created without this method fails there.
     */
    public static FavouriteListFragment newInstance(String title, int section_type_id, int section_id){
        FavouriteListFragment pageFragment = new FavouriteListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putInt("section_type_id", section_type_id);
        arguments.putInt("section_id", section_id);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        context = getContext();
        activity = getActivity();
        favouritesListFilledCallBack = this;
        // Registers this instance as the static receiver; a later instance's onCreateView
        // overwrites it.
        updateBookmarkMessage = this;

        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        section_type_id = bundle.getInt("section_type_id", -1);
        section_id = bundle.getInt("section_id", -1);
        // Must run before the colour line below, because generalHelper is created inside
        // intialization.
        intialization(view);

        // Color.parseColor throws IllegalArgumentException if the stored EVENT_COLOR preference is
        // not a colour string such as "#RRGGBB".
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        toolbar.setBackgroundColor(event_color);
        // Any host that is not MainActivityWithSidePanel is cast to FavouriteActivity in the else
        // branch, so a third kind of host would throw ClassCastException.
        if (activity instanceof MainActivityWithSidePanel) {
            ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
            ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(event_color));
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
            toolbar_title.setText(title);
            toolbar_title.setTypeface(typefaceRegular);
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawer is a static field of MainActivityWithSidePanel, so the hamburger
                    // toggles the drawer of the side-panel activity rather than anything owned by
                    // this fragment.
                    if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                        MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                    } else {
                        MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                    }
                }
            });
        } else {
            ((FavouriteActivity) activity).getSupportActionBar().hide();
            ((FavouriteActivity) activity).setSupportActionBar(toolbar);
            ((FavouriteActivity) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(event_color));
            ((FavouriteActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((FavouriteActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((FavouriteActivity) activity).getSupportActionBar().setTitle(title);
            toolbar_title.setText(title);
            toolbar_title.setTypeface(typefaceRegular);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In FavouriteActivity the navigation icon is a back arrow, and pressing it
                    // closes the whole host activity.
                    activity.finish();
                }
            });
        }

        //colour the status bar on API 21 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting a status bar colour needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on and
            // FLAG_TRANSLUCENT_STATUS off, which is why both flags are changed before
            // setStatusBarColor.
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(event_color);
            // These flags let the content be laid out behind the status bar while keeping insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Runs the load on every view creation, so returning to this fragment always fetches fresh
        // bookmarks.
        favouriteListApicall();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The toast needs a parent view, so it takes the first child of the activity's
                // content frame.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));
                favouriteListApicall();
            }
        });

        return view;
    }

    //initialization
    public void intialization(View view) {
        // AllApiCalls is shared through singleInstance, while GeneralHelper is created fresh for
        // this view.
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);

        lin_no_search_result_found = (LinearLayout) view.findViewById(R.id.lin_no_search_result_found);
        txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);
        imgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        // Starts with the no-favourites image and blank text; favouriteListApicall swaps the image
        // to the internet one when offline.
        imgEmpty.setImageResource(R.drawable.no_favorites);
        txtEmpty.setText("");
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);

        relSpeakerFragment = (RelativeLayout) view.findViewById(R.id.relSpeakerFragment);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Tints the spinner with the same event colour used for the toolbar and the swipe
        // indicator.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                        PorterDuff.Mode.SRC_IN);
        recycleSpeakers = (RecyclerView) view.findViewById(R.id.recycleSpeakers);
        linearLayoutManager = new LinearLayoutManager(context);
        recycleSpeakers.setLayoutManager(linearLayoutManager);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
    }


    /*
    Call the favourites list api
     */
    public void favouriteListApicall() {
        // Without a connection no request is made and the else branch shows the empty layout with
        // the internet image.
        if (InternetReachability.hasConnection(context)) {
            imgEmpty.setImageResource(R.drawable.no_favorites);
            // During a swipe refresh the SwipeRefreshLayout already shows its own spinner, so the
            // centre progress bar is shown only for the first load.
            if (!mSwipeRefreshLayout.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // The callbacks below write to the fragment's views, so they assume the view still
            // exists when the response arrives.
            allApiCalls.MainResonseApiCall(activity, "bookmark_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    // Hides the empty view and stops the swipe spinner up front; the branches
                    // below then decide the final visibility.
                    isBlank = true;
                    lin_no_search_result_found.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A null response, a status other than 200, or missing data all end in the
                    // empty layout; only the non-200 case also passes the status and message to
                    // statusCodeResponse.
                    if (speakerListResponse != null) {
                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {
                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());
                                Data data = speakerListResponse.getData();
                                // The map is emptied and then every key is put again below, so it
                                // never keeps an entry from an earlier response.
                                map.clear();
                                // Each of the five blocks follows the same rule: a non-empty
                                // category replaces the list's contents and clears isBlank, while
                                // a null or empty one clears the list so removed bookmarks
                                // disappear. Example: attendees [A, B] with all other categories
                                // empty gives attendeeList size 2, four empty lists, isBlank
                                // false, and the RecyclerView is shown.
                                if (data.getAttendees() != null && data.getAttendees().size() > 0) {
                                    attendeeList.clear();
                                    isBlank = false;
                                    attendeeList.addAll(data.getAttendees());
                                    map.put("attendee", attendeeList);
                                } else if (data.getAttendees() != null && data.getAttendees().size() != 0) {
                                    map.put("attendee", attendeeList);
                                } else {
                                    attendeeList.clear();
                                    map.put("attendee", attendeeList);
                                }

                                if (data.getSpeakers() != null && data.getSpeakers().size() > 0) {
                                    speakerList.clear();
                                    isBlank = false;
                                    speakerList.addAll(data.getSpeakers());
                                    map.put("speaker", speakerList);
                                } else if (data.getSpeakers() != null && data.getSpeakers().size() != 0) {
                                    map.put("speaker", speakerList);
                                } else {
                                    speakerList.clear();
                                    map.put("speaker", speakerList);
                                }

                                if (data.getExhibitors() != null && data.getExhibitors().size() > 0) {
                                    exhibitorList.clear();
                                    isBlank = false;
                                    exhibitorList.addAll(data.getExhibitors());
                                    map.put("exhibitor", exhibitorList);
                                } else if (data.getExhibitors() != null && data.getExhibitors().size() != 0) {
                                    map.put("exhibitor", exhibitorList);
                                } else {
                                    exhibitorList.clear();
                                    map.put("exhibitor", exhibitorList);
                                }

                                if (data.getSponsors() != null && data.getSponsors().size() > 0) {
                                    sponsorList.clear();
                                    isBlank = false;
                                    sponsorList.addAll(data.getSponsors());
                                    map.put("sponsor", sponsorList);
                                } else if (data.getSponsors() != null && data.getSponsors().size() != 0) {
                                    map.put("sponsor", sponsorList);
                                } else {
                                    sponsorList.clear();
                                    map.put("sponsor", sponsorList);
                                }

                                if (data.getAgendas() != null && data.getAgendas().size() > 0) {
                                    agendaList.clear();
                                    isBlank = false;
                                    agendaList.addAll(data.getAgendas());
                                    map.put("agenda", agendaList);
                                } else if (data.getAgendas() != null && data.getAgendas().size() != 0) {
                                    map.put("agenda", agendaList);
                                } else {
                                    agendaList.clear();
                                    map.put("agenda", agendaList);
                                }

                                // The adapter is built once with the shared map; later loads only
                                // call notifyDataSetChanged because the map and the lists are the
                                // same objects.
                                if (favouritesListAdapter == null) {
                                    favouritesListAdapter = new FavouritesListAdapter(activity,context, map, favouritesListFilledCallBack);
                                    recycleSpeakers.setAdapter(favouritesListAdapter);
                                    loading = false;
                                } else {
                                    favouritesListAdapter.notifyDataSetChanged();
                                    loading = false;
                                }
                                // The progress bar is hidden on every finished load, whether or
                                // not any category had entries.
                                progressBar.setVisibility(View.GONE);
                                // If all five categories came back null or empty, the empty layout
                                // with the no-favourites image replaces the list.
                                if (isBlank) {
                                    lin_no_search_result_found.setVisibility(View.VISIBLE);
                                    recycleSpeakers.setVisibility(View.GONE);
                                } else {
                                    lin_no_search_result_found.setVisibility(View.GONE);
                                    recycleSpeakers.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recycleSpeakers.setVisibility(View.GONE);
                                lin_no_search_result_found.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        } else {
                            // The status and message are turned into strings before being passed
                            // to the helper, which handles non-200 responses.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(),
                                    "" + speakerListResponse.getMessage());
                            recycleSpeakers.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(String err) {
                    // A failed request shows the empty layout with whichever image is already set,
                    // which is the no-favourites image set before the call.
                    recycleSpeakers.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    lin_no_search_result_found.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // The internet image stays in place until the next connected call sets the
            // no-favourites image back.
            imgEmpty.setImageResource(R.drawable.internet);
            recycleSpeakers.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoaderCallBack() {
        // Called by the adapter through the callback given to it, so the centre spinner is hidden
        // once the adapter has its content.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the static receiver only if it still points at this instance, so a newer
        // fragment's registration is not removed.
        if (updateBookmarkMessage == this) {
            updateBookmarkMessage = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onUpdateMessageReceived(String user_type, String screenToUpdate, int position, String id, String status) {
        generalHelper.printLog("bookmark_update", "User type = "  + user_type + " screen to update = " + screenToUpdate
                + " Position = " + position + " id = " + id + " sta = " + status);
        if (user_type.equalsIgnoreCase("SPEAKER" )) {
            if (speakerList != null && speakerList.size() > 0) {
                for (int i = 0; i < speakerList.size(); i++) {
                    if(speakerList.get(i).getId() != null) {
                        // Speakers are matched numerically, so id must parse as an int after
                        // trimming or parseInt throws NumberFormatException; for example " 42 "
                        // matches the speaker whose id is 42.
                        if (speakerList.get(i).getId() == Integer.parseInt(id.trim())) {
                            speakerList.get(i).setIsFav(status);
                            // Only the first item with a matching id is updated.
                            break;
                        }
                    }
                }
                if(favouritesListAdapter != null) {
                    // Refreshes adapter position 1, not row i; the five branches notify positions
                    // 0 to 4 for attendee, speaker, exhibitor, sponsor and agenda.
                    favouritesListAdapter.notifyItemChanged(1);
                }
            }
        } else if (user_type.equalsIgnoreCase("ATTENDEE" )) {
            if(attendeeList != null && attendeeList.size() > 0){
                for(int i=0; i<attendeeList.size();i++){
                    // Unlike the speaker branch, ids here are compared as trimmed strings, and
                    // getId() is called without a null check.
                    if(attendeeList.get(i).getId().toString().trim().equals(id.trim())){
                        attendeeList.get(i).setIsFav(status);
                        break;
                    }
                }
                if(favouritesListAdapter != null) {
                    favouritesListAdapter.notifyItemChanged(0);
                }
            }
        }else if (user_type.equalsIgnoreCase("EXHIBITOR" )) {
            if(exhibitorList != null && exhibitorList.size() > 0){
                for(int i=0; i<exhibitorList.size();i++){
                    // Same string match as for attendees; only the exhibitor list changes, and
                    // adapter position 2 is refreshed.
                    if(exhibitorList.get(i).getId().toString().trim().equals(id.trim())){
                        exhibitorList.get(i).setIsFav(status);
                        break;
                    }
                }
                if(favouritesListAdapter != null) {
                    favouritesListAdapter.notifyItemChanged(2);
                }
            }
        } else if (user_type.equalsIgnoreCase("SPONSER" )) {
            if(sponsorList != null && sponsorList.size() > 0){
                for(int i=0; i<sponsorList.size();i++){
                    // Sponsors are found with the same trimmed string match, and adapter position
                    // 3 is refreshed.
                    if(sponsorList.get(i).getId().toString().trim().equals(id.trim())){
                        sponsorList.get(i).setIsFav(status);
                        break;
                    }
                }
                if(favouritesListAdapter != null) {
                    favouritesListAdapter.notifyItemChanged(3);
                }
            }
        }else if (user_type.equalsIgnoreCase("AGENDA_FAV" )) {
            if(agendaList != null && agendaList.size() > 0){
                for(int i=0; i<agendaList.size();i++){
                    // Agenda items are found with the same trimmed string match, and adapter
                    // position 4 is refreshed.
                    if(agendaList.get(i).getId().toString().trim().equals(id.trim())){
                        agendaList.get(i).setIsFav(status);
                        break;
                    }
                }
                if(favouritesListAdapter != null) {
                    favouritesListAdapter.notifyItemChanged(4);
                }
            }
        }
    }
}
