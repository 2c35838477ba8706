/*
 * Shows the chats that are not groups as a paged list with pull-to-refresh, and keeps that list
 * current as changes arrive from elsewhere. getChatListApi loads one page through the "chat_list"
 * call into chatListMain, which the adapter displays, and the scroll listener asks for the next
 * page when the user nears the end. The fields pagenumber, totalPages, last_page and loading carry
 * the paging state between requests. Other screens change rows through chatListUpdate, and socket
 * messages arrive through sendChatData; both are reached through the static interface fields while
 * this view is live. After every change the code decides again whether to show the list, the
 * start-chat panel or the empty panel.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.SelectAttendeeGenericActivity;
import com.torritra.adapter.ChatListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.interfaces.ChatListUpdateInterface;
import com.torritra.interfaces.SendChatDataOverSocketInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Chat;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.LastSender;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Participant;
import com.torritra.reponsemodels.ProfilePictures;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends Fragment implements View.OnClickListener, ChatListUpdateInterface, SendChatDataOverSocketInterface {
    /**
     * Static handles to the most recently created view of this fragment. onCreateView reassigns
     * both and onDestroyView clears them, so outside callers reach only the live instance rather
     * than one they hold themselves.
     */
    public static ChatListUpdateInterface chatListUpdateInterface;
    public static SendChatDataOverSocketInterface sendChatDataOverSocketInterface;

    private FrameLayout linearGroupChat;
    private ImageView ivSideBar;
    private Toolbar toolbar;
    private View rootView;
    private Typeface typefaceRegular;
    private GeneralHelper generalHelper;
    /**
     * Event theme color read from preferences and passed to Color.parseColor, so it must be a
     * color string that method accepts, such as #RRGGBB.
     */
    private String EVENT_COLOR;
    private Activity activity;
    private Context context;
    private ScrollView scrollStartChat;
    private Button btnStartChat;
    private RecyclerView rvChatList;
    private AllApiCalls allApiCalls;
    private SwipeRefreshLayout swipeChatList;
    /**
     * Rows handed to ChatListAdapter. Every edit here is followed by notifyDataSetChanged or by a
     * new adapter so that the screen updates. A page 0 result clears the list first; later pages
     * append to it.
     */
    private List<com.torritra.reponsemodels.List> chatListMain = new ArrayList<>();
    private FrameLayout frameNewGroup, frameOpenChat;
    private String title = "";
    private LinearLayoutManager linearLayoutManager;
    /**
     * pagenumber is the next page to request. It starts at 0 and only a successful response
     * advances it. visibleThreshold is how close to the last row a scroll stop may be before the
     * next page is fetched.
     */
    private int pagenumber = 0, totalItemCount, visibleThreshold = 5;
    /**
     * loading blocks overlapping page requests while one is in flight. last_page stops further
     * requests once the final page has arrived.
     */
    private boolean loading, last_page = false;
    /**
     * Page count from the latest response. 0 means no count was reported, and that is treated as
     * having no further pages.
     */
    private int totalPages = 0;
    private ChatListAdapter chatListAdapter;
    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;

    private TextView toolbar_title;


    /**
     * Puts the toolbar title into the arguments bundle. onCreateView reads it back through
     * getArguments(), which is null for an instance built with the bare constructor, so the
     * fragment must be created through this method.
     */
    public static ChatFragment newInstance(String someText) {
        ChatFragment fragment = new ChatFragment();
        final Bundle args = new Bundle();
        args.putString("title", someText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context and activity are cached first, because initView and the API callbacks read them.
        context = getContext();
        activity = getActivity();

        // Registers this view as the target of the static hooks. A newer instance's onCreateView
        // replaces this registration.
        chatListUpdateInterface = this;
        sendChatDataOverSocketInterface = this;

        generalHelper = new GeneralHelper(context);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();

        // Without this call the fragment's onCreateOptionsMenu is never invoked, and the new-chat
        // item would not appear on the toolbar that initView installs.
        setHasOptionsMenu(true);

        // Falls back to an empty title if the key is missing from the arguments.
        title = getArguments().getString("title", "");
        rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Binds the views, themes the toolbar and start button with the event color, wires clicks,
     * pull-to-refresh and scroll paging, then starts the first page load. It must run after
     * context, activity, generalHelper, EVENT_COLOR and title are set, which onCreateView does
     * before calling it.
     */
    private void initView(View rootView) {
        allApiCalls = AllApiCalls.singleInstance(context);

        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar_title = rootView.findViewById(R.id.toolbar_title);

        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);

        ivSideBar = rootView.findViewById(R.id.ivSideBar);
        lin_no_search_result_found = rootView.findViewById(R.id.lin_no_search_result_found);
        imgEmpty = rootView.findViewById(R.id.imgEmpty);

        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // missing or malformed stored event color stops view creation here.
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon toggles the host's static drawer: it closes the left drawer
                // if open, otherwise opens it.
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                }

            }
        });

        linearGroupChat = rootView.findViewById(R.id.linearGroupChat);
        scrollStartChat = rootView.findViewById(R.id.scrollStartChat);

        linearLayoutManager = new LinearLayoutManager(activity);
        scrollStartChat = rootView.findViewById(R.id.scrollStartChat);
        rvChatList = rootView.findViewById(R.id.rvChatList);
        swipeChatList = rootView.findViewById(R.id.swipeChatList);
        rvChatList.setLayoutManager(linearLayoutManager);
        btnStartChat = rootView.findViewById(R.id.btnStartChat);

        // The button's background in the layout must be a GradientDrawable, or this cast throws
        // ClassCastException. setColor then tints that drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) btnStartChat.getBackground();
        gradientDrawable.setColor(Color.parseColor(EVENT_COLOR));

        // The refresh spinner uses the same event color, parsed again from preferences.
        int event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        swipeChatList.setColorSchemeColors(event_color);

        linearGroupChat.setOnClickListener(this);
        ivSideBar.setOnClickListener(this);
        btnStartChat.setOnClickListener(this);

        // The first load asks for page 0, so the full-screen loader shows and chatListMain is
        // cleared before rows are added.
        getChatListApi(pagenumber);

        swipeChatList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging. Any footer is removed, the counters are reset, and the
                // in-flight request is cancelled through cancelMainResponseCall. Setting the
                // adapter to null makes the next page 0 success build a new adapter over the
                // cleared list. loading stays true until that response or its error clears it,
                // which stops the scroll listener from requesting pages meanwhile.
                if (chatListAdapter != null && chatListAdapter.isLoadingAdded) {
                    chatListAdapter.removeLoadingFooter();
                }
                pagenumber = 0;
                totalPages = 0;
                last_page = false;
                loading = true;
                allApiCalls.cancelMainResponseCall();
                chatListAdapter = null;

                // The toast is anchored to the first child of the activity's content view.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, "" + context.getResources().getString(R.string.syncing));

                getChatListApi(pagenumber);
            }
        });

        rvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This check runs only when the scroll state changes, not on each scroll step.
                // Example: with 20 rows and row 15 the last visible, 20 <= 15 + 5 holds, so the
                // next page is requested. With row 14 the last visible, 20 <= 19 fails and nothing
                // happens.
                totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!last_page && !loading && (totalItemCount <= ((lastVisibleItem) + visibleThreshold))) {
                    // Set before the request goes out, so further scroll events do nothing until the
                    // request finishes and clears the flag.
                    loading = true;
                    generalHelper.printLog("loadmore_cat", "" + (pagenumber));

                    // The isLoadingAdded check keeps a second footer row from being added.
                    if (chatListAdapter != null && !chatListAdapter.isLoadingAdded) {
                        chatListAdapter.addLoadingFooter();
                    }

                    // Requests pagenumber, which the previous success already advanced, so this is
                    // the page after the last one received.
                    getChatListApi(pagenumber);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each static hook is cleared only if it still points at this instance. If a newer view
        // has registered since, its registration is kept.
        if (chatListUpdateInterface == this) {
            chatListUpdateInterface = null;
        }
        if (sendChatDataOverSocketInterface == this) {
            sendChatDataOverSocketInterface = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items the host activity added, so only the chat menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_main_chat, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // new_chat opens the attendee picker tagged cameFrom "chat". The method returns whatever
        // super returns, for this item as well.
        if (id == R.id.new_chat) {

            Intent attendeeIntent = new Intent(activity, SelectAttendeeGenericActivity.class);
            attendeeIntent.putExtra("cameFrom", "chat");
            startActivity(attendeeIntent);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // ivSideBar only opens the drawer, unlike the toolbar icon, which toggles it. btnStartChat
        // opens the same attendee picker as the menu item.
        switch (v.getId()) {
            case R.id.ivSideBar:
                MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);
                break;

            case R.id.btnStartChat:
                Intent attendeeIntent = new Intent(activity, SelectAttendeeGenericActivity.class);
                attendeeIntent.putExtra("cameFrom", "chat");
                startActivity(attendeeIntent);
                break;
        }
    }

    /**
     * Fetches one page of chats and merges it into chatListMain. When offline it sends nothing: it
     * only clears the loading state and, for page 0, shows the no-connection panel. When online,
     * both the success and the error callback clear loading, the refresh spinner and any footer,
     * so the scroll listener can request again.
     */
    private void getChatListApi(final int page) {
        if (InternetReachability.hasConnection(context)) {

            // A new dialog is made for each call. It is shown only for page 0 and not during
            // pull-to-refresh, since the swipe spinner already shows progress then. Either
            // callback dismisses it if it is showing.
            final LoaderDialog loaderDialog = new LoaderDialog(context, false);
            loaderDialog.setCancelable(false);

            if (page == 0 && !swipeChatList.isRefreshing()) {
                loaderDialog.show();
            }

            // current_page carries the requested page as a string; for example, page 2 is sent as
            // "2".
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.is_group = "NO";
            bodyParameterClass.current_page = String.valueOf(page);
            bodyParameterClass.isPaginate = "1";

            allApiCalls.MainResonseApiCall(activity, "chat_list", bodyParameterClass, new ApiCallResponse() {

                @Override
                public void onSuccess(MainResponse chatResponse) {
                    // These visibilities are provisional. When a response arrives, the block after
                    // the status check sets them again from chatListMain.
                    rvChatList.setVisibility(View.VISIBLE);
                    swipeChatList.setVisibility(View.GONE);
                    lin_no_search_result_found.setVisibility(View.GONE);

                    // Page 0 replaces the list, so rows from before a refresh are dropped before
                    // the new rows are appended.
                    if (page == 0) {
                        if (chatListMain != null) {
                            chatListMain.clear();
                        }
                    }
                    if (chatListAdapter != null && chatListAdapter.isLoadingAdded) {
                        chatListAdapter.removeLoadingFooter();
                    }
                    // Cleared before the status is checked, so an error status or a null response
                    // still ends the spinner and lets paging resume.
                    swipeChatList.setRefreshing(false);
                    loading = false;

                    if (chatResponse != null) {

                        int status = chatResponse.getStatus();

                        if (status == 200) {

                            if (chatResponse.getData() != null) {
                                Data data = chatResponse.getData();

                                if (data != null) {

                                    if (data.getList() != null && data.getList().size() > 0) {

                                        // Rows are appended in server order. An empty or missing
                                        // list leaves chatListMain and the adapter untouched.
                                        chatListMain.addAll(data.getList());
                                        // A null adapter means this is the first load or a refresh
                                        // dropped it, so a new adapter is built over chatListMain.
                                        // Otherwise notifyDataSetChanged redraws the grown list.
                                        if (chatListAdapter == null) {
                                            chatListAdapter = new ChatListAdapter(context, chatListMain);
                                            rvChatList.setAdapter(chatListAdapter);
                                            // loading is cleared for every finished request, with
                                            // or without rows.
                                            loading = false;
                                        } else {
                                            chatListAdapter.notifyDataSetChanged();
                                            loading = false;
                                        }
                                    }


                                    // Reset so that a page 0 response without totalPages counts as
                                    // having no further pages, rather than reusing an older count.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    // A later page without totalPages keeps the previous count.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Decides whether more pages remain, using the pagenumber
                                    // field rather than the page argument. Example with totalPages
                                    // 3: page 0 succeeds and pagenumber becomes 1, then page 1
                                    // makes it 2. Page 2 then matches totalPages - 1, so last_page
                                    // becomes true and scrolling stops requesting.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        if ((totalPages - 1) == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A non-200 status goes to the shared status handler with the server's
                            // code and message. chatListMain keeps whatever it held.
                            generalHelper.statusCodeResponse(activity, "" + chatResponse.getStatus(), "" + chatResponse.getMessage());
                        }

                        // Shows the list when any row exists, otherwise the start-chat panel. This
                        // runs only when chatResponse is non-null.
                        if (chatListMain != null && chatListMain.size() != 0) {
                            rvChatList.setVisibility(View.VISIBLE);
                            swipeChatList.setVisibility(View.VISIBLE);
                            scrollStartChat.setVisibility(View.GONE);
                        } else {
                            rvChatList.setVisibility(View.GONE);
                            swipeChatList.setVisibility(View.GONE);
                            scrollStartChat.setVisibility(View.VISIBLE);
                        }
                    }

                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                    swipeChatList.setRefreshing(false);
                    loading = false;
                    if (chatListAdapter != null && chatListAdapter.isLoadingAdded) {
                        chatListAdapter.removeLoadingFooter();
                    }


                    if (chatListMain != null && chatListMain.size() != 0) {
                        rvChatList.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                        swipeChatList.setVisibility(View.VISIBLE);
                        scrollStartChat.setVisibility(View.GONE);
                    } else {
                        rvChatList.setVisibility(View.GONE);
                        swipeChatList.setVisibility(View.GONE);
                        scrollStartChat.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // loading is cleared so that a later scroll can try again once connected.
            swipeChatList.setRefreshing(false);
            loading = false;

            if (chatListAdapter != null && chatListAdapter.isLoadingAdded) {
                chatListAdapter.removeLoadingFooter();
            }

            // Offline on a later page keeps the current list. Only a first-page attempt swaps to
            // the empty panel with the connection image.
            if (page == 0) {
                rvChatList.setVisibility(View.GONE);
                swipeChatList.setVisibility(View.GONE);
                scrollStartChat.setVisibility(View.GONE);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.drawable.internet);
            }
        }
    }

    /**
     * Applies a change reported by another screen to one row, chosen by screen. singleChat moves
     * the given row to the top, or inserts it when chatId is empty. block sets is_blocked,
     * clearChat empties the last message, and unread_count sets the unread count to "0". Apart
     * from the position -1 search, a row changes only if position is in range and that row's chat
     * id matches chatId, ignoring case, so a stale position does nothing. Any other screen value
     * changes no row but still updates visibility.
     */
    @Override
    public void chatListUpdate(String screen, int position, String chatId, com.torritra.reponsemodels.List list, String is_block, String is_chat_clear) {
        if (screen.equalsIgnoreCase("singleChat")) {
            if (!chatId.isEmpty()) {
                if (position == -1) {
                    // Linear search by id. The first match is replaced by list and moved to index
                    // 0, and the loop stops there because the indices have shifted. With no match
                    // the list is unchanged.
                    for (int i = 0; i < chatListMain.size(); i++) {
                        if (chatListMain.get(i).getChat().getId().equalsIgnoreCase(chatId)) {
                            chatListMain.remove(i);
                            chatListMain.add(0, list);
                            if (chatListAdapter != null) {
                                chatListAdapter.notifyDataSetChanged();
                                break;
                            } else {
                                chatListAdapter = new ChatListAdapter(context, chatListMain);
                                rvChatList.setAdapter(chatListAdapter);
                                break;
                            }
                        }
                    }
                } else {
                    // Example: position 3, size 5, and row 3 holding chatId. Row 3 is removed and
                    // list becomes row 0, so old rows 0 to 2 move to 1 to 3.
                    if (chatListMain != null && !chatListMain.isEmpty() && chatListMain.size() > position && chatListMain.get(position) != null && chatListMain.get(position).getChat().getId().equalsIgnoreCase(chatId)) {
                        chatListMain.remove(position);
                        chatListMain.add(0, list);
                        if (chatListAdapter != null) {
                            chatListAdapter.notifyDataSetChanged();
                        } else {
                            chatListAdapter = new ChatListAdapter(context, chatListMain);
                            rvChatList.setAdapter(chatListAdapter);
                        }
                    }
                }
            } else {
                // An empty chatId stands for a chat not yet in the list. It goes on top without
                // any duplicate check.
                chatListMain.add(0, list);
                if (chatListAdapter != null) {
                    chatListAdapter.notifyDataSetChanged();
                } else {
                    chatListAdapter = new ChatListAdapter(context, chatListMain);
                    rvChatList.setAdapter(chatListAdapter);
                }
            }
        } else if (screen.equalsIgnoreCase("block")) {
            if (!chatId.isEmpty()) {
                if (position != -1 && chatListMain != null && !chatListMain.isEmpty() && chatListMain.size() > position && chatListMain.get(position) != null && chatListMain.get(position).getChat().getId().equalsIgnoreCase(chatId)) {
                    // is_block is stored as given; other rows keep their values.
                    chatListMain.get(position).setIs_blocked(is_block);
                    if (chatListAdapter != null) {
                        chatListAdapter.notifyDataSetChanged();
                    } else {
                        chatListAdapter = new ChatListAdapter(context, chatListMain);
                        rvChatList.setAdapter(chatListAdapter);
                    }
                }
            }
        } else if (screen.equalsIgnoreCase("clearChat")) {
            if (!chatId.isEmpty()) {
                if (position != -1 && chatListMain != null && !chatListMain.isEmpty() && chatListMain.size() > position && chatListMain.get(position) != null && chatListMain.get(position).getChat().getId().equalsIgnoreCase(chatId)) {
                    // Only the message text is cleared. The row keeps its place and its
                    // timestamps.
                    chatListMain.get(position).getChat().setMessage("");
                    if (chatListAdapter != null) {
                        chatListAdapter.notifyDataSetChanged();
                    } else {
                        chatListAdapter = new ChatListAdapter(context, chatListMain);
                        rvChatList.setAdapter(chatListAdapter);
                    }
                }
            }
        } else if (screen.equalsIgnoreCase("unread_count")) {
            if (!chatId.isEmpty()) {
                if (position != -1 && chatListMain != null && !chatListMain.isEmpty() && chatListMain.size() > position && chatListMain.get(position) != null && chatListMain.get(position).getChat().getId().equalsIgnoreCase(chatId)) {
                    chatListMain.get(position).setUnRead("0");
                    if (chatListAdapter != null) {
                        chatListAdapter.notifyDataSetChanged();
                    } else {
                        chatListAdapter = new ChatListAdapter(context, chatListMain);
                        rvChatList.setAdapter(chatListAdapter);
                    }
                }
            }
        }

        // Runs after every update, so the first row added from another screen swaps the start-chat
        // panel for the list.
        if (chatListMain != null && chatListMain.size() != 0) {
            rvChatList.setVisibility(View.VISIBLE);
            lin_no_search_result_found.setVisibility(View.GONE);
            swipeChatList.setVisibility(View.VISIBLE);
            scrollStartChat.setVisibility(View.GONE);
        } else {
            rvChatList.setVisibility(View.GONE);
            swipeChatList.setVisibility(View.GONE);
            scrollStartChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendChatData(String cameFrom, JSONObject jsonObject) {
        // Called off the main thread, it reposts itself to the main looper with the same arguments
        // and returns. Everything below, including the edits to chatListMain, therefore runs on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final String cameFromOnMain = cameFrom;
            final JSONObject jsonObjectOnMain = jsonObject;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendChatData(cameFromOnMain, jsonObjectOnMain);
                }
            });
            return;
        }
        if (cameFrom.equalsIgnoreCase("applicationClass")) {

            String event_id = "";
            String chatId = "";
            String senderId = "";
            String senderFirstname = "";
            String senderLastname = "";
            String senderThumb = "";
            String senderOrignal = "";
            String info = "";

            // One timestamp per event, used for every time field of the new or rebuilt row.
            String localCreatedAt = String.valueOf(generalHelper.getCurrentTimeInTimeZone());

            if (jsonObject != null) {
                try {
                    // The chat id comes from response.chat._id when a response object is present,
                    // otherwise from a top-level "chat" string.
                    if (jsonObject.has("response")) {

                        JSONObject jsonResponse = jsonObject.getJSONObject("response");
                        if (jsonResponse.has("chat")) {
                            JSONObject jsonObjectChat = jsonResponse.getJSONObject("chat");
                            if (jsonObjectChat.has("_id")) {
                                chatId = jsonObjectChat.getString("_id");
                            }

                        }

                    } else if (jsonObject.has("chat")) {
                        chatId = jsonObject.getString("chat");
                    }
                    if (jsonObject.has("event_id")) {
                        event_id = jsonObject.getString("event_id");
                    }

                    // Sender fields are used only when no existing row matches, to build the new
                    // row's participant.
                    if (jsonObject.has("sender")) {
                        JSONObject jsonObjectSender = jsonObject.getJSONObject("sender");
                        if (jsonObjectSender.has("_id")) {
                            senderId = jsonObjectSender.getString("_id");
                        }
                        if (jsonObjectSender.has("firstName")) {
                            senderFirstname = jsonObjectSender.getString("firstName");
                        }
                        if (jsonObjectSender.has("lastName")) {
                            senderLastname = jsonObjectSender.getString("lastName");
                        }
                        if (jsonObjectSender.has("profilePictures")) {
                            JSONObject jsonProfile = jsonObjectSender.getJSONObject("profilePictures");
                            if (jsonProfile.has("thumb")) {
                                senderThumb = jsonProfile.getString("thumb");
                            }
                            if (jsonProfile.has("orignal")) {
                                senderOrignal = jsonProfile.getString("orignal");
                            }
                        }

                    }

                    if (jsonObject.has("info")) {
                        info = jsonObject.getString("info");
                    }

                } catch (JSONException e) {
                    // A malformed field stops parsing at that point. Values read before it are
                    // kept, and the rest keep their initial values.
                    e.printStackTrace();
                }
            }


            // Messages for any other event are ignored. The comparison ignores case.
            if (generalHelper.loadPreferences(Utility.EVENT_ID).equalsIgnoreCase(event_id)) {
                // These flags decide whether a new row is added after the search. A non-matching
                // row sets addNewEntryChat and a match sets both to false, so a row is inserted
                // only when no existing chat has this id. An empty list sets addNewEntryChatEmpty
                // directly.
                boolean addNewEntryChatEmpty = false;
                boolean addNewEntryChat = false;
                if (!chatListMain.isEmpty()) {
                    addNewEntryChatEmpty = true;
                    for (int i = 0; i < chatListMain.size(); i++) {
                        // Rows match by chat id, ignoring case. A match builds a fresh row object
                        // rather than editing the old one.
                        if (chatListMain.get(i).getChat().getId().equalsIgnoreCase(chatId)) {
                            addNewEntryChatEmpty = false;
                            addNewEntryChat = false;
                            com.torritra.reponsemodels.List list = new com.torritra.reponsemodels.List();
                            Chat chat = new Chat();
                            LastSender lastSender = new LastSender();
                            Participant participant = new Participant();

                            if (chatListMain.get(i).getChat().getId() != null) {
                                chat.setId(chatListMain.get(i).getChat().getId());
                            } else {
                                chat.setId("");
                            }
                            if (chatListMain.get(i).getChat().getEventId() != null) {
                                chat.setEventId(chatListMain.get(i).getChat().getEventId());
                            } else {
                                chat.setEventId("");
                            }
                            // The message becomes the incoming text only if the old row had one. A
                            // null old message gives an empty message.
                            if (chatListMain.get(i).getChat().getMessage() != null) {
                                chat.setMessage(info);
                            } else {
                                chat.setMessage("");
                            }
                            // Each time field takes the event timestamp where the old row had a
                            // value.
                            if (chatListMain.get(i).getChat().getLastMessageAt() != null) {
                                chat.setLastMessageAt(localCreatedAt);
                            } else {
                                chat.setLastMessageAt("");
                            }

                            if (chatListMain.get(i).getChat().getLocalCreatedAt() != null) {
                                chat.setLocalCreatedAt(localCreatedAt);
                            } else {
                                chat.setLocalCreatedAt("");
                            }

                            // Reads the old row's first participant, so that row must have at
                            // least one participant, with profile pictures, for these calls to
                            // succeed.
                            if (chatListMain.get(i).getChat().getParticipants().get(0) != null) {
                                if (chatListMain.get(i).getChat().getParticipants().get(0).getId() != null) {
                                    participant.setId(chatListMain.get(i).getChat().getParticipants().get(0).getId());
                                } else {
                                    participant.setId("");
                                }
                                if (chatListMain.get(i).getChat().getEventId() != null) {
                                    chat.setEventId(chatListMain.get(i).getChat().getEventId());
                                } else {
                                    chat.setEventId("");
                                }
                                if (chatListMain.get(i).getChat().getMessage() != null) {
                                    chat.setMessage(info);
                                } else {
                                    chat.setMessage("");
                                }
                                if (chatListMain.get(i).getChat().getLastMessageAt() != null) {
                                    chat.setLastMessageAt(localCreatedAt);
                                } else {
                                    chat.setLastMessageAt("");
                                }

                                if (chatListMain.get(i).getChat().getLocalCreatedAt() != null) {
                                    chat.setLocalCreatedAt(localCreatedAt);
                                } else {
                                    chat.setLocalCreatedAt("");
                                }

                                if (chatListMain.get(i).getChat().getParticipants().get(0) != null) {
                                    if (chatListMain.get(i).getChat().getParticipants().get(0).getId() != null) {
                                        participant.setId(chatListMain.get(i).getChat().getParticipants().get(0).getId());
                                    } else {
                                        participant.setId("");
                                    }

                                    if (chatListMain.get(i).getChat().getParticipants().get(0).getFirstName() != null) {
                                        participant.setFirstName(chatListMain.get(i).getChat().getParticipants().get(0).getFirstName());
                                    } else {
                                        participant.setFirstName("");
                                    }
                                    if (chatListMain.get(i).getChat().getParticipants().get(0).getLastName() != null) {
                                        participant.setLastName(chatListMain.get(i).getChat().getParticipants().get(0).getLastName());
                                    } else {
                                        participant.setLastName("");
                                    }


                                    // Picture links are copied into a new ProfilePictures, so the
                                    // rebuilt row does not share this object with the old row.
                                    ProfilePictures profilePictures = new ProfilePictures();
                                    if (chatListMain.get(i).getChat().getParticipants().get(0).getProfilePictures().getThumb() != null) {
                                        profilePictures.setThumb(chatListMain.get(i).getChat().getParticipants().get(0).getProfilePictures().getThumb());
                                    } else {
                                        profilePictures.setThumb("");
                                    }

                                    if (chatListMain.get(i).getChat().getParticipants().get(0).getProfilePictures().getOrignal() != null) {
                                        profilePictures.setOrignal(chatListMain.get(i).getChat().getParticipants().get(0).getProfilePictures().getOrignal());
                                    } else {
                                        profilePictures.setOrignal("");
                                    }
                                    participant.setProfilePictures(profilePictures);

                                }
                                if (chatListMain.get(i).getUser() != null) {
                                    list.setUser(chatListMain.get(i).getUser());
                                } else {
                                    list.setUser("");
                                }
                                // The unread count is incremented as a decimal string; for
                                // example, "2" becomes "3". A null count starts at "1". The stored
                                // value must be a string that Integer.parseInt accepts.
                                if (chatListMain.get(i).getUnRead() != null) {
                                    int unread = Integer.parseInt(chatListMain.get(i).getUnRead());
                                    list.setUnRead(String.valueOf(unread + 1));
                                } else {
                                    list.setUnRead("1");
                                }
                                // The rebuilt row gets isRead "NO" in both branches.
                                if (chatListMain.get(i).getIsRead() != null) {
                                    list.setIsRead("NO");
                                } else {
                                    list.setIsRead("NO");
                                }

                                // Block state carries over, defaulting to "NO".
                                if (chatListMain.get(i).getIs_blocked() != null) {
                                    list.setIs_blocked(chatListMain.get(i).getIs_blocked());
                                } else {
                                    list.setIs_blocked("NO");
                                }


                                // The rebuilt row keeps only the first participant.
                                ArrayList<Participant> participants = new ArrayList<>();
                                participants.add(participant);

                                chat.setParticipants(participants);
                                list.setChat(chat);
                                list.setLastMessageAt(localCreatedAt);
                                // The old row is removed and the rebuilt one placed at index 0.
                                // The break ends the search because the indices have shifted.
                                chatListMain.remove(i);
                                chatListMain.add(0, list);
                                break;
                            }

                            // Reached only for a row whose id did not match.
                            addNewEntryChat = true;

                        }
                    }
                } else {
                    addNewEntryChatEmpty = true;
                }


                // The new row is built from the sender's data, with the user set to the stored
                // logged-in user id. It goes to the top with unread "0" and isRead "NO".
                if (addNewEntryChatEmpty || addNewEntryChat) {
                    com.torritra.reponsemodels.List list = new com.torritra.reponsemodels.List();
                    Chat chat = new Chat();
                    LastSender lastSender = new LastSender();
                    Participant participant = new Participant();

                    chat.setId(chatId);
                    chat.setEventId(generalHelper.loadPreferences(Utility.EVENT_ID));
                    chat.setMessage(info);
                    chat.setLastMessageAt(localCreatedAt);
                    chat.setLocalCreatedAt(localCreatedAt);

                    participant.setId(senderId);
                    participant.setFirstName(senderFirstname);
                    participant.setLastName(senderLastname);

                    ProfilePictures profilePictures = new ProfilePictures();
                    profilePictures.setOrignal(senderOrignal);
                    profilePictures.setThumb(senderThumb);
                    participant.setProfilePictures(profilePictures);

                    participant.setId(senderId);

                    list.setUser(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                    list.setIsRead("NO");
                    list.setIs_blocked("NO");
                    list.setUnRead("0");

                    ArrayList<Participant> participants = new ArrayList<>();
                    participants.add(participant);

                    chat.setParticipants(participants);
                    list.setChat(chat);
                    list.setLastMessageAt(localCreatedAt);
                    chatListMain.add(0, list);
                }
                // The list's adapter is told on the main thread, whatever thread delivered the event.
                if (getActivity() != null) {
                    // If the fragment is detached, getActivity() returns null and the adapter is
                    // not notified, even though chatListMain has already changed.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (chatListAdapter != null) {
                                chatListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }
    }
}
