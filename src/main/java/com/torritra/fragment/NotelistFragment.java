/*
 * Shows the notes for the user id stored under LOGGED_IN_USER_MONGO_ID in a paged RecyclerView,
 * loaded from the "note_list" API, with swipe-to-refresh. onCreateView reads the arguments packed
 * by newInstance and builds the views through initialization, which also sends the first request
 * for page 0. It then sets up the toolbar for one of two host activities. The scroll listener and
 * the refresh listener both go through noteListAPICall, and share pagenumber, totalPages,
 * last_page and loading with it to decide whether another page may be requested. Replies fill
 * noteListMain, the list handed to the adapter, and editedNoteList updates or removes rows in that
 * same list when reached through the static callback.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.NoteListActivity;
import com.torritra.adapter.NoteListFragmentAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.NoteListEditCallback;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NoteListEditCallback so that code holding the static callback can push note edits
 * into the rows this fragment shows.
 */
public class NotelistFragment extends Fragment implements NoteListEditCallback {
    public static NoteListEditCallback noteListEditCallback;
    private Activity activity;
    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;
    private LinearLayoutManager linearLayoutManager;
    private ImageView imgEmpty;
    private NoteListFragmentAdapter noteListFragmentAdapter;
    private RecyclerView rvNotes;
    private ProgressBar progressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private TextView txtEmpty;
    private LinearLayout lin_no_search_result_found;
    private Context context;
    /**
     * Set while a page request is outstanding; the scroll listener sends nothing while it is true,
     * so repeated scroll events cannot queue the same page twice.
     */
    private boolean loading;
    /**
     * Number of rows past the last visible one that still counts as the end; with 1, a list of 10
     * rows loads more once index 9 is visible, since 10 <= 1 + 9.
     */
    private int visibleThreshold = 1;
    private int totalItemCount;
    /**
     * Set once a reply shows there are no further pages; it blocks scroll loading until a swipe
     * refresh clears it.
     */
    private boolean last_page = false;
    /**
     * Index of the page to ask for next, starting at 0; it advances only on a successful reply
     * that is not the last page, so an error or offline attempt retries the same page.
     */
    private int pagenumber = 0;
    /**
     * Rows from all pages loaded so far, in arrival order; this list object is handed to the
     * adapter and is changed in place by replies and by editedNoteList.
     */
    private List<com.torritra.reponsemodels.List> noteListMain = new ArrayList<>();
    private String title = "";
    private String cameFrom = "";
    /**
     * Page count from the last reply; 0 marks the end, and -1 skips the end check so paging keeps
     * going.
     */
    private int totalPages = 0;
    /**
     * Read from the arguments; only the value 19 turns on the loading footer while the next page
     * loads.
     */
    private int section_type_id = -1;
    private int section_id = -1;

    /**
     * Empty public constructor, needed so the framework can recreate the fragment; all state comes
     * from the arguments bundle set by newInstance.
     */
    public NotelistFragment() {

    }

    /**
     * Packs the four values into the arguments bundle under the keys that onCreateView reads back,
     * so they survive recreation.
     */
    public static NotelistFragment newInstance(String cameFrom, String title, int section_type_id, int section_id) {
        NotelistFragment fragment = new NotelistFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("cameFrom", cameFrom);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_notes, container, false);
        context = getContext();
        activity = getActivity();
        // getArguments() must be non-null here, so the fragment is expected to be built through
        // newInstance; missing keys fall back to an empty string or -1.
        cameFrom = getArguments().getString("cameFrom", "");
        title = getArguments().getString("title", "");
        section_type_id = getArguments().getInt("section_type_id", -1);
        section_id = getArguments().getInt("section_id", -1);
        // The static field exposes the latest created instance so edits made elsewhere can reach
        // this list. It is replaced each time a view is created and cleared when it is destroyed.
        noteListEditCallback = this;
        // generalHelper has to exist before initialization runs, because initialization reads the
        // event color through it and starts the first request.
        generalHelper = new GeneralHelper(context);
        initialization(view);
        // Color.parseColor throws IllegalArgumentException if the stored EVENT_COLOR preference is
        // not a valid color string, so that preference must be set before this screen opens.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        toolbar_title.setText(title);
        // The case-insensitive match selects the side-panel host; every other value is treated as
        // NoteListActivity, and the casts below throw ClassCastException if the host is something
        // else.
        if (cameFrom.equalsIgnoreCase("MainActivityWithSlidePanel")) {
            generalHelper.printLog("came_from_screen", cameFrom);
            // The host's current action bar is hidden and replaced by this fragment's toolbar,
            // which then takes the event color, the up icon and the given title.
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
            ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
            ((MainActivityWithSidePanel) activity).getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
            // The hamburger icon toggles the drawer held in the static field of
            // MainActivityWithSidePanel: it closes the drawer when the left one is open and opens
            // it otherwise.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                        MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                    } else {
                        MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                    }
                }
            });
        } else {
            generalHelper.printLog("came_from_screen", cameFrom);
            // In this branch the title passed in is overwritten with the fixed text "Notes" on
            // both the action bar and the toolbar title view.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            ((NoteListActivity) activity).getSupportActionBar().hide();
            ((NoteListActivity) activity).setSupportActionBar(toolbar);
            ((NoteListActivity) activity).getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            ((NoteListActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((NoteListActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((NoteListActivity) activity).getSupportActionBar().setTitle("Notes");
            toolbar_title.setText("Notes");
            // The back arrow closes the screen by finishing the host activity.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }
        // This runs on scroll state changes rather than on every scrolled pixel, so more rows are
        // requested when a drag or fling starts or settles near the bottom.
        rvNotes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows and last visible index 19, 20 <= 1 + 19 holds, so the page
                // at pagenumber is requested; with last visible index 10 nothing happens. loading
                // is set first so later state changes are skipped until the reply arrives.
                if (!last_page && !loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                    loading = true;
                    // Only section type 19 shows a footer spinner, and only when the adapter
                    // already has rows; the reply handlers remove it when isLoadingAdded is set.
                    if (section_type_id == 19) {
                        if (noteListFragmentAdapter != null && noteListFragmentAdapter.getItemCount() > 0) {
                            noteListFragmentAdapter.addLoadingFooter();
                        }
                    }
                    noteListAPICall(pagenumber, "load more");
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging from scratch: page 0 and cleared end flags, with loading
                // set so the scroll listener stays quiet during the request.
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                // Dropping the adapter makes the next reply with rows build a new adapter and
                // attach it to the RecyclerView, instead of notifying the old one.
                noteListFragmentAdapter = null;
                // The toast is anchored to the first child of the activity's content view.
                ViewGroup vg = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(vg, "" + context.getResources().getString(R.string.syncing));
                allApiCalls.cancelMainResponseCall();
                noteListAPICall(pagenumber, "swipe_refresh");
            }
        });

        return view;
    }

    /**
     * Initialize all views here
     *
     * @param view This view is used to find all the views by Id.
     */
    public void initialization(View view) {
        allApiCalls = AllApiCalls.singleInstance(context);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        rvNotes = view.findViewById(R.id.rvNotes);
        progressBar = view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        lin_no_search_result_found = view.findViewById(R.id.lin_no_search_result_found);
        // The layout manager is kept in a field because the scroll listener reads the item count
        // and the last visible position from it.
        linearLayoutManager = new LinearLayoutManager(context);
        rvNotes.setLayoutManager(linearLayoutManager);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
        imgEmpty.setImageResource(R.drawable.no_notes_found);
        txtEmpty.setText("");
        // The first request for page 0 is sent here, before onCreateView sets up the toolbar and
        // the listeners; its reply is handled in the callback inside noteListAPICall.
        noteListAPICall(pagenumber, "onCreate");
    }

    /**
     * This api call is use to note list from the server.
     * This api is called from the both Mainactivity and, NotelistActivity.
     * pageNumber is also pass to it.
     */
    private void noteListAPICall(final int page, String from) {
        generalHelper.printLog("call_from", from + " Page = " + page);
        // The empty panel is hidden at the start of every call and shown again by the reply
        // handling if the list ends up empty.
        lin_no_search_result_found.setVisibility(View.GONE);
        if (InternetReachability.hasConnection(context)) {
            // Only page 0 shows the full-screen progress bar, and not during a swipe refresh,
            // which has its own indicator; the empty image is reset in case an earlier offline
            // attempt swapped in the no-internet image.
            if (page == 0) {
                imgEmpty.setImageResource(R.drawable.no_notes_found);
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            // The page number is sent as a string with isPaginate "1", and target is the user id
            // stored under LOGGED_IN_USER_MONGO_ID.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.target = generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID);
            allApiCalls.MainResonseApiCall(activity, "note_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse noteListResponse) {
                    progressBar.setVisibility(View.GONE);
                    rvNotes.setVisibility(View.VISIBLE);

                    // The footer added by the scroll listener is removed before any rows are
                    // added, whatever the reply holds.
                    if (noteListFragmentAdapter != null && noteListFragmentAdapter.isLoadingAdded) {
                        noteListFragmentAdapter.removeLoadingFooter();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (noteListResponse != null) {
                        if (noteListResponse.getStatus() == 200) {
                            if (noteListResponse.getData() != null) {
                                Data data = noteListResponse.getData();
                                if (data != null) {
                                    if (data.getList() != null && data.getList().size() > 0) {
                                        // Page 0 replaces the list instead of adding to it. This
                                        // covers both the first load and a swipe refresh. The clear
                                        // happens only when a page with rows arrives, so the old
                                        // rows stay on screen while the request is in flight.
                                        if (page == 0) noteListMain.clear();
                                        noteListMain.addAll(data.getList());
                                        if (noteListFragmentAdapter == null) {
                                            noteListFragmentAdapter = new NoteListFragmentAdapter(activity, context, noteListEditCallback, noteListMain);
                                            rvNotes.setAdapter(noteListFragmentAdapter);
                                            // On success, loading is set back to false only when the
                                            // response carried rows (an error or offline clears it
                                            // too). After an empty page, loading stays
                                            // true and no further scroll requests are sent until a
                                            // refresh sets it up again.
                                            loading = false;
                                        } else {
                                            noteListFragmentAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }
                                    // A page 0 reply resets the count, so a value from an earlier
                                    // paging run is not reused when the reply carries no total.
                                    if (page == 0) totalPages = 0;

                                    if (data.getTotalPages() != null)
                                        totalPages = data.getTotalPages();

                                    // Example with totalPages 3: the replies for pages 0 and 1
                                    // advance pagenumber to 1 and then 2, and the next reply, with
                                    // pagenumber 2, matches 3 - 1 and sets last_page. The check
                                    // uses the field pagenumber, not the page argument of this
                                    // call.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if (totalPages != -1 && totalPages - 1 == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status is passed to statusCodeResponse along with the
                            // message, and pagenumber and last_page stay as they were.
                            generalHelper.statusCodeResponse(activity, "" + noteListResponse.getStatus(), "" + noteListResponse.getMessage());
                        }
                        // Whatever the status, the empty panel follows the row count: shown when
                        // there are no rows, hidden otherwise.
                        if (noteListMain == null || noteListMain.size() == 0) {
                            rvNotes.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            rvNotes.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onError(String err) {
                    generalHelper.printLog("Error_note_list", "" + err);
                    // Clearing loading without changing pagenumber lets the next scroll retry the
                    // same page.
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (noteListFragmentAdapter != null && noteListFragmentAdapter.isLoadingAdded) {
                        noteListFragmentAdapter.removeLoadingFooter();
                    }
                    if (noteListMain == null || noteListMain.size() == 0) {
                        rvNotes.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        rvNotes.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            // Offline, the request state is reset without sending anything; the no-internet image
            // replaces the list only for page 0, while a failed later page leaves the loaded rows
            // visible.
            progressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (noteListFragmentAdapter != null && noteListFragmentAdapter.isLoadingAdded) {
                noteListFragmentAdapter.removeLoadingFooter();
            }
            if (page == 0) {
                rvNotes.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared only if it still points to this instance, so a newer fragment that
        // already registered itself keeps its callback.
        if (noteListEditCallback == this) noteListEditCallback = null;
    }

    @Override
    public void editedNoteList(int position, String target_id, String note) {
        // With a position, only that row is checked, and only if its target id equals target_id
        // ignoring case; position must be below the list size or get throws
        // IndexOutOfBoundsException. A non-empty note replaces the row's notes and an empty one
        // removes the row. note must not be null, and nothing changes while the adapter is null.
        if (position != -1) {
            if (noteListMain != null && noteListMain.size() > 0) {
                com.torritra.reponsemodels.List list = noteListMain.get(position);
                if (list != null && list.getTarget() != null && list.getTarget().getId().equalsIgnoreCase(target_id)) {
                    if (noteListFragmentAdapter != null) {
                        if (!note.isEmpty()) {
                            noteListMain.get(position).setNotes(note);
                            noteListFragmentAdapter.notifyItemChanged(position);
                        } else if (note.isEmpty()) {
                            noteListMain.remove(position);
                            noteListFragmentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            if (noteListMain != null && noteListMain.size() > 0) {
                // Rows are searched by index while rows may be removed. After a removal the index
                // is stepped back so the row that moves into index i is still checked. The scan
                // does not stop at the first match.
                for (int i = 0; i < noteListMain.size(); i++) {
                    com.torritra.reponsemodels.List list = noteListMain.get(i);
                    if (list != null && list.getTarget() != null && list.getTarget().getId().equalsIgnoreCase(target_id)) {
                        if (noteListFragmentAdapter != null) {
                            if (!note.isEmpty()) {
                                noteListMain.get(i).setNotes(note);
                                noteListFragmentAdapter.notifyItemChanged(i);
                            } else if (note.isEmpty()) {
                                // Example: with rows A, B, A and an empty note for A, the A at 0
                                // is removed, i steps back to -1 and then 0 to check B, and then
                                // the A now at 1 is removed, leaving only B.
                                noteListMain.remove(i);
                                i--;
                                noteListFragmentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
        // After any edit the empty panel is shown when no rows remain, for example after the last
        // note was cleared.
        if (noteListMain == null || noteListMain.size() == 0) {
            rvNotes.setVisibility(View.GONE);
            lin_no_search_result_found.setVisibility(View.VISIBLE);
        } else {
            rvNotes.setVisibility(View.VISIBLE);
            lin_no_search_result_found.setVisibility(View.GONE);
        }
    }
}
