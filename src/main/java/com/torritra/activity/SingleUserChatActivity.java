/*
 * Runs a one-to-one chat screen. It reads the other person's details and the chat id from intent
 * extras, loads message history page by page through AllApiCalls, and shows it in a RecyclerView
 * built over chatListMain. Outgoing messages are added to the list at once and then posted with
 * send_message. Incoming messages, online status and typing status arrive through the three socket
 * callback interfaces, which onCreate points at this instance through static fields. The fields
 * is_blocked and chat_id_intent are shared state: server replies and socket events overwrite them,
 * and the composer, the menu and every API body read them back.
 */
package com.torritra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.adapter.SingleChatListAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.application.ChatApplication;
import com.torritra.fragment.ChatFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.interfaces.ChatListUpdateInterface;
import com.torritra.interfaces.SendChatDataOverSocketInterface;
import com.torritra.interfaces.SendOnlineStatusOverSocket;
import com.torritra.interfaces.SendTypingDataOverSocketInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Chat;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.LastSender;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Participant;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.Sender;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the toolbar, template, send and load-more views, and as the receiver
 * for the chat, online and typing socket interfaces, so one instance handles all input for the
 * screen.
 */
public class SingleUserChatActivity extends AppCompatActivity implements View.OnClickListener, SendChatDataOverSocketInterface, SendOnlineStatusOverSocket, SendTypingDataOverSocketInterface {
    private AllApiCalls allApiCalls;
    /**
     * Copied from ChatFragment's static field once in onCreate and may be null, so every call site
     * checks it before asking the chat list to refresh a row.
     */
    private ChatListUpdateInterface chatListUpdateInterface;
    private Activity activity;
    private Context context;
    private GeneralHelper generalHelper;
    /**
     * Event colour string loaded from preferences and passed to Color.parseColor for the status
     * bar and toolbar, so it must hold a colour string that parseColor accepts.
     */
    private String EventColor;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private CircularImageView toolbar_image;
    private LinearLayout linearOnline, linearTemplate1, linearTemplate2, linearTemplate3, linearChatTemplate, linearTyping, linearTyping1, linearTyping2, linearTyping3;
    private TextView tvTemplate1, tvTemplate2, tvTemplate3;
    private RecyclerView recycleChat;
    private ProgressBar progressBarChar;
    private NestedScrollView nestedScrollChat;
    private RelativeLayout rootLayoutChat;
    private EditText etSendMessage;
    private ImageView ivSendMessage;
    private TextView tvLoadMore;
    /**
     * Full thumbnail address built from profileImg in initView. It stays empty when no thumbnail
     * name was supplied, and it is the value handed to the profile screen.
     */
    String profileImg2 ="";
    /**
     * Details of the other participant. All start as empty strings, and an intent extra overwrites
     * one only when its key is present.
     */
    private String cameFrom = "", targetId = "", attendeName = "", placeholder = "", profileImg = "", profileImgOriginal = "", designation = "", organisation = "";
    /**
     * chat_id_intent is the current chat id. It starts empty for a chat that does not exist yet
     * and is replaced by ids from the message list, send and socket replies.
     */
    private String chat_id_intent = "", firstname = "", lastname = "";
    private Socket socket;
    /**
     * Holds YES or NO, is always compared ignoring case, and decides whether the composer is
     * locked and how the block menu item is labelled.
     */
    private String is_blocked = "NO";
    private SingleChatListAdapter singleChatListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Row index of this chat in the caller's list, passed back on every chatListUpdate call; it
     * stays -1 when no position extra was given.
     */
    private int position = -1;
    /**
     * Messages in display order. History pages are inserted at the front and new messages appended
     * at the end, and the adapter is built over this same list object, so changes here only need a
     * notify call.
     */
    private List<com.torritra.reponsemodels.List> chatListMain = new ArrayList<>();

    /**
     * Static hooks set to this instance in onCreate, so any code reading them reaches the most
     * recently created chat screen; onDestroy clears each one that still points at this instance.
     */
    public static SendChatDataOverSocketInterface sendChatDataOverSocketInterface;
    public static SendOnlineStatusOverSocket sendOnlineStatusOverSocket;
    public static SendTypingDataOverSocketInterface sendTypingDataOverSocketInterface;
    private boolean loading;
    /**
     * pagenumber is the next page to request, starting at 0, and totalPages is copied from the
     * latest message_list reply that carries it.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount, pagenumber = 0, totalPages = 0, visibleThreshold = 5;
    /**
     * Becomes true once pagenumber has caught up with totalPages, after which the scroll listener
     * keeps the load-more link hidden.
     */
    private boolean last_page = false;
    /**
     * Grows by 100 for every history page merged after an adapter exists. chatListMain.size()
     * minus this value is the row scrolled to after such a page.
     */
    private int scrollPos = 0;
    /**
     * Guards attachKeyboardListeners so the global layout listener is registered at most once.
     */
    private boolean keyboardListenersAttached = false;
    private ViewGroup rootLayout;
    /**
     * True while the incoming typing indicator is hidden. The typing handler, onBackPressed and
     * the empty-text branch of the text watcher set it.
     */
    private boolean isTypingVisible = true;
    /**
     * When this is YES or 5, leaving the screen calls finishAffinity instead of finish. It is
     * filled from an extra or, failing that, from the intent action.
     */
    private String notificationCallForFinishCall = "";
    private Thread splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        this.activity = SingleUserChatActivity.this;
        // The application context is used for the helper and the layout manager; the activity
        // itself is kept separately in activity for dialogs and view lookups.
        this.context = getApplicationContext();
        ChatApplication chatApplication = (ChatApplication) getApplication();
        // The socket belongs to ChatApplication and is shared with the rest of the app; this
        // screen only emits is_typing on it.
        socket = chatApplication.getSocket();
        allApiCalls = AllApiCalls.singleInstance(SingleUserChatActivity.this);
        // Read once here, so the screen keeps whatever listener ChatFragment had published at
        // creation time.
        chatListUpdateInterface = ChatFragment.chatListUpdateInterface;
        sendChatDataOverSocketInterface = this;
        sendOnlineStatusOverSocket = this;
        sendTypingDataOverSocketInterface = this;
        generalHelper = new GeneralHelper(getApplicationContext());
        // Each extra overwrites its field only when its key exists, so missing keys keep the empty
        // or default values declared above.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("cameFrom")) {
                cameFrom = getIntent().getExtras().getString("cameFrom");
            }
            if (getIntent().getExtras().containsKey("event_key")) {
                // event_key and app_color go into preferences rather than fields, so every later
                // loadPreferences call, here and elsewhere, sees the values from this intent.
                generalHelper.savePreferences(Utility.API_KEY, getIntent().getExtras().getString("event_key"));
            }
            if (getIntent().getExtras().containsKey("app_color")) {
                String appColor = getIntent().getExtras().getString("app_color");
                try {
                    Color.parseColor(appColor);
                    generalHelper.savePreferences(Utility.EVENT_COLOR, appColor);
                } catch (IllegalArgumentException | NullPointerException e) {
                }
            }
            if (getIntent().getExtras().containsKey("targetId")) {
                targetId = getIntent().getExtras().getString("targetId");
            }
            if (getIntent().getExtras().containsKey("name")) {
                attendeName = getIntent().getExtras().getString("name");
            }
            if (getIntent().getExtras().containsKey("firstname")) {
                firstname = getIntent().getExtras().getString("firstname");
            }
            if (getIntent().getExtras().containsKey("lastname")) {
                lastname = getIntent().getExtras().getString("lastname");
            }
            if (getIntent().getExtras().containsKey("designation")) {
                designation = getIntent().getExtras().getString("designation");
            }
            if (getIntent().getExtras().containsKey("organisation")) {
                organisation = getIntent().getExtras().getString("organisation");
            }
            if (getIntent().getExtras().containsKey("profileImg")) {
                profileImg = getIntent().getExtras().getString("profileImg");
            }
            if (getIntent().getExtras().containsKey("profileImgOriginal")) {
                profileImgOriginal = getIntent().getExtras().getString("profileImgOriginal");
            }
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
            }
            if (getIntent().getExtras().containsKey("chat_id")) {
                chat_id_intent = getIntent().getExtras().getString("chat_id");
            }
            if (getIntent().getExtras().containsKey("is_blocked")) {
                is_blocked = getIntent().getExtras().getString("is_blocked");
            }

            // These alternate keys are read after the first set, so when both spellings are
            // present the later ones win. The get check also skips keys whose value is null.
            if (getIntent().getExtras() != null && getIntent().getExtras().get("id") != null) {
                if (getIntent().getExtras().containsKey("id")) {
                    chat_id_intent = getIntent().getExtras().getString("id");

                }
            }
            // firstName and lastName also rebuild attendeName. For example, firstName X and
            // lastName Y give the display name X Y, replacing any earlier name extra.
            if (getIntent().getExtras() != null && getIntent().getExtras().get("firstName") != null) {
                if (getIntent().getExtras().containsKey("firstName")) {
                    firstname = getIntent().getExtras().getString("firstName");
                    attendeName = firstname;
                }
            }
            if (getIntent().getExtras() != null && getIntent().getExtras().get("lastName") != null) {
                if (getIntent().getExtras().containsKey("lastName")) {
                    lastname = getIntent().getExtras().getString("lastName");
                    attendeName = attendeName + " " + lastname;
                }
            }
            if (getIntent().getExtras() != null && getIntent().getExtras().get("thumb") != null) {
                if (getIntent().getExtras().containsKey("thumb")) {
                    profileImg = getIntent().getExtras().getString("thumb");
                }
            }
            if (getIntent().getExtras().containsKey("notificationCallForFinishCall")) {
                notificationCallForFinishCall = getIntent().getExtras().getString("notificationCallForFinishCall");
            }
            // An event_id extra switches the stored event to this one and also writes
            // ORGANIZER_ID_MAIN as the organiser id.
            if (getIntent().getExtras().containsKey("event_id")) {
                generalHelper.savePreferences(Utility.ORGANIZER_ID, Utility.ORGANIZER_ID_MAIN);
                generalHelper.savePreferences(Utility.EVENT_ID, getIntent().getExtras().getString("event_id"));
            }

        }
        // The intent action fills in the finish mode only when no extra supplied one.
        if (notificationCallForFinishCall.equalsIgnoreCase("")) {
            if (getIntent().getAction() != null) {
                notificationCallForFinishCall = getIntent().getAction();
            }
        }
        EventColor = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        // From API 16 the content is laid out behind the system bars. From API 21 the status bar
        // is also tinted with the event colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The translucent status flag is cleared because setStatusBarColor has an effect
                // only with that flag off and system bar backgrounds drawn.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(EventColor));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }


        }
        // Records on the shared AllApiCalls instance that a single chat is open and which one.
        // Back and up navigation reset these to false and an empty id.
        allApiCalls.setIsSingleChatOpen(true);
        allApiCalls.setChat_id(chat_id_intent);

        // initView finds the views and starts the first history request, so it must run after the
        // extras and preferences above are in place.
        initView();
        attachKeyboardListeners();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_chat);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_image = (CircularImageView) toolbar.findViewById(R.id.toolbar_image);
        // The toolbar's image is shown, while the online marker stays hidden until
        // sendChatOnlineData reports status YES.
        toolbar_image.setVisibility(View.VISIBLE);
        linearOnline = (LinearLayout) toolbar.findViewById(R.id.linearOnline);
        linearOnline.setVisibility(View.GONE);
        toolbar_image.setBorderColor(getResources().getColor(R.color.speaker_agenda_border_color));
        toolbar_image.setBorderWidth((int) getResources().getDimension(R.dimen._1dp));

        toolbar_title.setText(attendeName);
        String placeHolder;
        // Picks the placeholder avatar. A first character that passes checkForFirstLetter gives a
        // letter image in upper case, anything else gives the generic one, and an empty name goes
        // straight to the generic one, which also avoids charAt(0) on an empty string.
        if (!attendeName.equals("")) {
            if (GeneralHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                placeHolder = GeneralHelper.getFirstLetterImage("https://cdn.eventmedia.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
            } else {
                placeHolder = GeneralHelper.getFirstLetterImage("https://cdn.eventmedia.example/", "", false);
            }
        } else {
            placeHolder = GeneralHelper.getFirstLetterImage("https://cdn.eventmedia.example/", "", false);
        }
        // profileImg holds only a file name, so the full thumbnail address is built only when that
        // name is non-empty.
        if (!profileImg.isEmpty()) {
           profileImg2 = "https://cdn.eventmedia.example/profile/thumb/" + profileImg;
        }
        // The placeholder is loaded as a Glide thumbnail request, so it is shown while the main
        // image loads.
        Glide.with(SingleUserChatActivity.this).load(profileImg2).thumbnail(Glide.with(SingleUserChatActivity.this).load(placeHolder)).into(toolbar_image);
        toolbar.setBackgroundColor(Color.parseColor(EventColor));
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden because toolbar_title already shows the other
        // person's name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Up navigation repeats the onBackPressed steps, except that isTypingVisible is left
        // unchanged.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // finishAffinity also closes the activities below this one in the same task, so a
                // chat opened in that mode does not return to an earlier screen.
                if (notificationCallForFinishCall.equalsIgnoreCase("YES") || notificationCallForFinishCall.equalsIgnoreCase("5")) {
                    finishAffinity();
                } else {
                    finish();
                }
                // Tells the other side that typing stopped, then asks the chat list to refresh
                // this row's unread count.
                isTypingEmitter("NO");
                if (chatListUpdateInterface != null) {
                    chatListUpdateInterface.chatListUpdate("unread_count", position, chat_id_intent, null, is_blocked, "NO");
                }
                allApiCalls.setIsSingleChatOpen(false);
                allApiCalls.setChat_id("");
                // No enter animation is used, and slide_close plays as this screen leaves.
                overridePendingTransition(0, R.anim.slide_close);
            }
        });
        recycleChat = (RecyclerView) findViewById(R.id.recycleChat);
        ivSendMessage = (ImageView) findViewById(R.id.ivSendMessage);
        etSendMessage = (EditText) findViewById(R.id.etSendMessage);
        // The composer cursor uses the event colour.
        generalHelper.setCursorDrawableColor(etSendMessage, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        etSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field scrolls the list toward its end; before an adapter exists
                // nothing happens.
                if (recycleChat.getAdapter() != null) {
                    recycleChat.smoothScrollToPosition(recycleChat.getAdapter().getItemCount());
                }
            }
        });
        etSendMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon follows the trimmed text. Blank or whitespace-only text, such as
                // three spaces, greys it out and disables it, while anything else tints it with
                // the event colour and enables it. Clearing the field after a send takes the first
                // branch.
                String value = s.toString().trim();
                if (value.isEmpty()) {
                    ivSendMessage.setColorFilter(getResources().getColor(R.color.textLight1));
                    SingleUserChatActivity.this.isTypingVisible = true;
                    ivSendMessage.setClickable(false);
                    ivSendMessage.setEnabled(false);
                } else {
                    ivSendMessage.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    ivSendMessage.setClickable(true);
                    ivSendMessage.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A GridLayoutManager with one span lays rows out like a vertical list. It extends
        // LinearLayoutManager, so findFirstVisibleItemPosition is available in the scroll listener
        // below.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recycleChat.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        progressBarChar = (ProgressBar) findViewById(R.id.progressBarChar);
        rootLayoutChat = (RelativeLayout) findViewById(R.id.rootLayoutChat);
        // The loading spinner is tinted with the event colour through SRC_IN.
        progressBarChar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                android.graphics.PorterDuff.Mode.SRC_IN);
        linearTemplate1 = (LinearLayout) findViewById(R.id.linearTemplate1);
        linearTemplate2 = (LinearLayout) findViewById(R.id.linearTemplate2);
        linearTemplate3 = (LinearLayout) findViewById(R.id.linearTemplate3);
        linearChatTemplate = (LinearLayout) findViewById(R.id.linearChatTemplate);
        tvTemplate1 = (TextView) findViewById(R.id.tvTemplate1);
        tvTemplate2 = (TextView) findViewById(R.id.tvTemplate2);
        tvTemplate3 = (TextView) findViewById(R.id.tvTemplate3);
        // Quick-reply templates. Tapping one copies its text into the composer.
        tvTemplate1.setText("Hey, " + attendeName);
        tvTemplate2.setText("Hey, Can we connect?");
        tvTemplate3.setText("What's Up?");
        linearTyping = (LinearLayout) findViewById(R.id.linearTyping);
        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        // Cycles the three typing-indicator dots for as long as the thread runs
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loop runs on a plain thread and changes views only through runOnUiThread.
                // Because initView runs on the main thread, the outer Runnable runs at once, and
                // the first posted step runs only after initView returns. By then linearTyping1 to
                // 3, assigned below, are set.
                splashTimer = new Thread() {
                    public void run() {
                        try {
                            // A one-element array lets the anonymous Runnables read and reset the
                            // counter, since captured locals must be effectively final.
                            int[] splashTime = {0};
                            while (true) {
                                // Each pass sleeps 50 ms but adds 100, so the counter gains about
                                // 2000 per second. Dot one leads for roughly the first second, dot
                                // two for the next, and dot three from about 4000 on.
                                sleep(50);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (splashTime[0] < 2000) {
                                            linearTyping1.setAlpha((float) .24);
                                            linearTyping2.setAlpha((float) .05);
                                            linearTyping3.setAlpha((float) .05);
                                            linearTyping1.setAnimation(animation);
                                        } else if (splashTime[0] >= 2000 && splashTime[0] < 4000) {
                                            linearTyping2.setAlpha((float) .24);
                                            linearTyping1.setAlpha((float) .05);
                                            linearTyping3.setAlpha((float) .05);
                                            linearTyping2.setAnimation(animation);
                                        } else if (splashTime[0] >= 4000) {
                                            linearTyping3.setAlpha((float) .25);
                                            linearTyping2.setAlpha((float) .05);
                                            linearTyping1.setAlpha((float) .05);
                                            linearTyping3.setAnimation(animation);
                                            // Once dot three leads, a reset to 0 is scheduled one
                                            // second later. Until it fires, the counter keeps
                                            // rising and stays in this branch.
                                            Handler mHandler = new Handler();
                                            mHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    splashTime[0] = 0;
                                                }
                                            }, 1000);
                                        }
                                    }
                                });
                                // The increment runs on the timer thread, while the reads and the
                                // reset run on the main thread.
                                splashTime[0] = splashTime[0] + 100;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                splashTimer.start();
            }
        });
        linearTyping1 = (LinearLayout) findViewById(R.id.linearTyping1);
        linearTyping2 = (LinearLayout) findViewById(R.id.linearTyping2);
        linearTyping3 = (LinearLayout) findViewById(R.id.linearTyping3);
        nestedScrollChat = (NestedScrollView) findViewById(R.id.nestedScrollChat);
        // All of these views route to onClick below, which switches on the view id.
        linearTemplate1.setOnClickListener(this);
        linearTemplate2.setOnClickListener(this);
        linearTemplate3.setOnClickListener(this);
        ivSendMessage.setOnClickListener(this);
        tvLoadMore.setOnClickListener(this);
        toolbar_image.setOnClickListener(this);
        toolbar_title.setOnClickListener(this);
        // The link and spinner start hidden. The scroll listener and the load-more tap switch them
        // later.
        tvLoadMore.setVisibility(View.GONE);
        progressBarChar.setVisibility(View.GONE);
        recycleChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load more is offered only when more than one page exists, last_page is false and
                // the first row is in view. For example, with totalPages 3, last_page false and
                // first visible item 0 the link shows, while any other first row hides it.
                int item = layoutManager.findFirstVisibleItemPosition();
                progressBarChar.setVisibility(View.GONE);
                if (totalPages == 1) {
                    tvLoadMore.setVisibility(View.GONE);
                } else if (!last_page) {
                    if (item == 0) {
                        tvLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        tvLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    tvLoadMore.setVisibility(View.GONE);
                }

            }
        });
        // A blocked chat starts with the composer and send icon disabled and a hint to unblock.
        // The same switch is repeated after the history reply and after a block toggle.
        if (is_blocked.equalsIgnoreCase("YES")) {
            etSendMessage.setHint("Unblock to send a message");
            ivSendMessage.setClickable(false);
            ivSendMessage.setColorFilter(getResources().getColor(R.color.grey_disabled_chat), PorterDuff.Mode.SRC_IN);
            ivSendMessage.setEnabled(false);
            etSendMessage.setEnabled(false);
            etSendMessage.setClickable(false);
        } else {
            etSendMessage.setHint("Send a message...");
            ivSendMessage.setClickable(true);
            ivSendMessage.setEnabled(true);
            etSendMessage.setEnabled(true);
            etSendMessage.setClickable(true);
            ivSendMessage.setColorFilter(getResources().getColor(R.color.textLight1));
        }
        tvLoadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        // Rebuilds the menu so the block item reads Unblock.
        if (is_blocked.equalsIgnoreCase("YES")) {
            invalidateOptionsMenu();
        }
        // First history request, with pagenumber 0, which also shows the loader dialog.
        getChatListApi(pagenumber, targetId, chat_id_intent);
    }

    /**
     * Emits an is_typing event carrying YES or NO, the current chat id, the stored event id and
     * the other user's id. It is called on leaving, after every send reply, and from the keyboard
     * listener.
     */
    private void isTypingEmitter(String status) {
        System.out.println("Something with socket connected -- " + socket.connected());
        JSONObject getWriting = new JSONObject();
        try {
            getWriting.put("status", status);
            getWriting.put("chat_id", chat_id_intent);
            getWriting.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
            getWriting.put("target", targetId);
        } catch (JSONException e) {
            System.out.println("Exception - " + e.toString());
            e.printStackTrace();
        }

        System.out.println("Something with is_typing socket emit -- " + getWriting);

        socket.emit("is_typing", getWriting);
    }

    /**
     * Closes the screen and still runs the clean-up, because finish only schedules destruction.
     * The clean-up sends typing NO, refreshes this row's unread count, and clears the open-chat
     * state on AllApiCalls.
     */
    @Override
    public void onBackPressed() {
        if (notificationCallForFinishCall.equalsIgnoreCase("YES") || notificationCallForFinishCall.equalsIgnoreCase("5")) {
            finishAffinity();
        } else {
            finish();
        }
        SingleUserChatActivity.this.isTypingVisible = true;
        isTypingEmitter("NO");
        if (chatListUpdateInterface != null) {
            chatListUpdateInterface.chatListUpdate("unread_count", position, chat_id_intent, null, is_blocked, "NO");
        }
        allApiCalls.setIsSingleChatOpen(false);
        allApiCalls.setChat_id("");
        overridePendingTransition(0, R.anim.slide_close);
    }

    @Override
    protected void onDestroy() {
        if (splashTimer != null) {
            splashTimer.interrupt();
        }
        if (sendChatDataOverSocketInterface == this) {
            sendChatDataOverSocketInterface = null;
        }
        if (sendOnlineStatusOverSocket == this) {
            sendOnlineStatusOverSocket = null;
        }
        if (sendTypingDataOverSocketInterface == this) {
            sendTypingDataOverSocketInterface = null;
        }
        super.onDestroy();
    }

    /**
     * Runs again after each invalidateOptionsMenu call in this class, so the block title and
     * clear-chat visibility follow is_blocked and chatListMain.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        MenuItem item = menu.findItem(R.id.block_user);
        // For a chat with no id yet, Clear is offered only once some message exists. With an id,
        // the visibility from the menu resource is kept.
        if (chat_id_intent.equalsIgnoreCase("")) {
            if (chatListMain.size() == 0) {
                menu.findItem(R.id.clear_chat).setVisible(false);
            } else {
                menu.findItem(R.id.clear_chat).setVisible(true);
            }
            if (is_blocked.equalsIgnoreCase("YES")) {
                item.setTitle("Unblock");
            } else {
                item.setTitle("Block");
            }
        } else {
            if (is_blocked.equalsIgnoreCase("YES")) {
                item.setTitle("Unblock");
            } else {
                item.setTitle("Block");
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear_chat:
                // The confirmation dialog reuses the delete-post layout. setLayout is
                // MATCH_PARENT in both directions, and the window background is transparent.
                final Dialog dialogClearChat = new Dialog(SingleUserChatActivity.this);
                dialogClearChat.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogClearChat.setContentView(R.layout.alert_delete_post);
                dialogClearChat.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogClearChat.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogClearChat.show();
                TextView tvAlertTitle = (TextView) dialogClearChat.findViewById(R.id.tvAlertTitle);
                TextView tvAlertInfo = (TextView) dialogClearChat.findViewById(R.id.tvAlertInfo);
                Button btnCancel = (Button) dialogClearChat.findViewById(R.id.btnCancelDelete);
                Button btnOkay = (Button) dialogClearChat.findViewById(R.id.btnDeletePost);
                btnOkay.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                tvAlertTitle.setText("Clear chat with " + firstname + " ?");
                tvAlertInfo.setText("Chats will be cleared and this cannot be undone.");
                btnOkay.setText("CLEAR");
                btnOkay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first, then the chat is cleared using
                        // chat_id_intent as it stands at tap time.
                        dialogClearChat.dismiss();
                        clearChatAPI(chat_id_intent);
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClearChat.dismiss();
                    }
                });
                break;
            case R.id.block_user:
                final Dialog dialogBlock = new Dialog(SingleUserChatActivity.this);
                dialogBlock.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogBlock.setContentView(R.layout.alert_delete_post);
                dialogBlock.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogBlock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogBlock.show();
                TextView tvAlertTitle1 = (TextView) dialogBlock.findViewById(R.id.tvAlertTitle);
                TextView tvAlertInfo1 = (TextView) dialogBlock.findViewById(R.id.tvAlertInfo);
                Button btnCancel1 = (Button) dialogBlock.findViewById(R.id.btnCancelDelete);
                Button btnOkay1 = (Button) dialogBlock.findViewById(R.id.btnDeletePost);

                // The dialog texts follow the current state: Unblock wording when is_blocked is
                // YES, Block wording otherwise.
                if (is_blocked.equalsIgnoreCase("YES")) {
                    tvAlertTitle1.setText("Unblock " + firstname + " ?");
                    tvAlertInfo1.setText(firstname + " will now be able to send you messages.");
                    btnOkay1.setText("UNBLOCK");
                } else {
                    tvAlertTitle1.setText("Block " + firstname + " ?");
                    tvAlertInfo1.setText(firstname + " will no longer be able to send you messages.");
                    btnOkay1.setText("BLOCK");
                }

                btnOkay1.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnCancel1.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                btnOkay1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBlock.dismiss();
                        // The menu item is passed on so its title can be flipped once the server
                        // confirms.
                        blockUserAPI(targetId, is_blocked, item);
                    }
                });
                btnCancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogBlock.dismiss();
                    }
                });
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the title and the avatar open the profile, passing the full thumbnail address
            // rather than the bare file name.
            case R.id.toolbar_title:
            case R.id.toolbar_image:
                Intent intent = new Intent(SingleUserChatActivity.this, AttendeeProfileActivity.class);
                intent.putExtra("cameFrom", "chatScreen");
                intent.putExtra("name", attendeName);
                intent.putExtra("designation", designation);
                intent.putExtra("organisation", organisation);
                intent.putExtra("profileImg", profileImg2);
                intent.putExtra("targetId", targetId);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            // Requests the page at pagenumber. The spinner replaces the link until the reply
            // arrives, and pages after the first do not show the loader dialog.
            case R.id.tvLoadMore:
                progressBarChar.setVisibility(View.VISIBLE);
                tvLoadMore.setVisibility(View.GONE);
                getChatListApi(pagenumber, targetId, chat_id_intent);
                break;
            case R.id.linearTemplate1:
                // Templates work only when is_blocked equals NO, ignoring case. The chosen
                // template gets chat_template2 and the others chat_template1, and its text fills
                // the composer, which enables the send icon through the text watcher.
                if (is_blocked.equalsIgnoreCase("NO")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearTemplate1.setBackground(getResources().getDrawable(R.drawable.chat_template2));
                        linearTemplate2.setBackground(getResources().getDrawable(R.drawable.chat_template1));
                        linearTemplate3.setBackground(getResources().getDrawable(R.drawable.chat_template1));
                    }

                    etSendMessage.setText(tvTemplate1.getText().toString());
                } else {
                    generalHelper.showToastMessage(null, "You have blocked this user");
                }
                break;
            case R.id.linearTemplate2:
                if (is_blocked.equalsIgnoreCase("NO")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearTemplate2.setBackground(getResources().getDrawable(R.drawable.chat_template2));
                        linearTemplate1.setBackground(getResources().getDrawable(R.drawable.chat_template1));
                        linearTemplate3.setBackground(getResources().getDrawable(R.drawable.chat_template1));
                    }

                    etSendMessage.setText(tvTemplate2.getText().toString());
                } else {
                    generalHelper.showToastMessage(null, "You have blocked this user");
                }

                break;
            case R.id.linearTemplate3:
                if (is_blocked.equalsIgnoreCase("NO")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        linearTemplate3.setBackground(getResources().getDrawable(R.drawable.chat_template2));
                        linearTemplate2.setBackground(getResources().getDrawable(R.drawable.chat_template1));
                        linearTemplate1.setBackground(getResources().getDrawable(R.drawable.chat_template1));
                    }

                    etSendMessage.setText(tvTemplate3.getText().toString());
                } else {
                    generalHelper.showToastMessage(null, "You have blocked this user");
                }
                break;
            // Sending is optimistic. A local message using the current time as its stamp is
            // appended and shown at once, the chat list is told, and only then is send_message
            // called.
            case R.id.ivSendMessage:
                if (!etSendMessage.getText().toString().trim().equalsIgnoreCase("")) {
                    // The icon is disabled right away so a second tap cannot send the same text
                    // again. The later clearing of the text keeps it disabled through the watcher.
                    ivSendMessage.setClickable(false);
                    ivSendMessage.setColorFilter(getResources().getColor(R.color.grey_disabled_chat), PorterDuff.Mode.SRC_IN);
                    ivSendMessage.setEnabled(false);
                    ivSendMessage.setColorFilter(getResources().getColor(R.color.textLight1));
                    // uniqueTime serves as the message's local creation time, its last-message
                    // time and its message_unique_id, so all three match for this message.
                    String uniqueTime = String.valueOf(generalHelper.getCurrentTimeInTimeZone());
                    com.torritra.reponsemodels.List listChat = new com.torritra.reponsemodels.List();
                    Chat chat = new Chat();
                    chat.setId(chat_id_intent);
                    chat.setEventId(generalHelper.loadPreferences(Utility.EVENT_ID));
                    chat.setMessage(etSendMessage.getText().toString().trim());
                    chat.setLastMessageAt(uniqueTime);
                    chat.setIsGroup("NO");
                    chat.setGroupAvatar("");
                    Sender sender = new Sender();
                    LastSender lastSender = new LastSender();
                    // One ProfilePictures object is shared by sender and lastSender, and both are
                    // filled from the logged-in user's stored profile.
                    ProfilePictures profilePicturesSender = new ProfilePictures();
                    sender.setId(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                    sender.setFirstName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
                    sender.setLastName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
                    profilePicturesSender.setThumb(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
                    profilePicturesSender.setOrignal(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                    sender.setProfilePictures(profilePicturesSender);
                    lastSender.setId(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                    lastSender.setFirstName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
                    lastSender.setLastName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
                    profilePicturesSender.setThumb(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
                    profilePicturesSender.setOrignal(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                    lastSender.setProfilePictures(profilePicturesSender);
                    // The other user is the only participant, built from the details taken from
                    // the intent.
                    Participant participant = new Participant();
                    ProfilePictures profilePicturesParticipant = new ProfilePictures();
                    participant.setId(targetId);
                    participant.setFirstName(firstname);
                    participant.setLastName(lastname);
                    profilePicturesParticipant.setThumb(profileImg);
                    profilePicturesParticipant.setOrignal(profileImgOriginal);
                    participant.setProfilePictures(profilePicturesParticipant);
                    List<Participant> participantList = new ArrayList<>();
                    participantList.add(participant);
                    chat.setLastSender(lastSender);
                    chat.setParticipants(participantList);
                    listChat.setChat(chat);
                    // Own messages are stored as read, not blocked and with zero unread.
                    listChat.setIsRead("YES");
                    listChat.setIs_blocked("NO");
                    listChat.setUnRead("0");
                    listChat.setSender(sender);
                    listChat.setInfo(etSendMessage.getText().toString().trim());
                    listChat.setLocalCreatedAt(uniqueTime);
                    listChat.setMessageType("text");
                    listChat.setLastMessageAt(uniqueTime);
                    // chatListMain is the adapter's own list, so adding here and notifying is
                    // enough. The first message on an empty screen creates the adapter instead.
                    chatListMain.add(listChat);
                    if (singleChatListAdapter == null) {
                        singleChatListAdapter = new SingleChatListAdapter(SingleUserChatActivity.this, chatListMain);
                        recycleChat.setAdapter(singleChatListAdapter);
                        // Scrolls to the last index, which is getItemCount minus one, so the new
                        // message is in view.
                        recycleChat.scrollToPosition(recycleChat.getAdapter().getItemCount() - 1);
                        loading = false;
                        linearTyping.setVisibility(View.GONE);
                    } else {
                        singleChatListAdapter.notifyDataSetChanged();
                        recycleChat.scrollToPosition(recycleChat.getAdapter().getItemCount() - 1);
                        loading = false;
                        linearTyping.setVisibility(View.GONE);
                    }

                    // Leaves the empty-chat view: templates and the nested scroll view hide, and
                    // the list shows.
                    tvLoadMore.setVisibility(View.GONE);
                    progressBarChar.setVisibility(View.GONE);
                    linearChatTemplate.setVisibility(View.GONE);
                    recycleChat.setVisibility(View.VISIBLE);
                    nestedScrollChat.setVisibility(View.GONE);
                    if (chatListUpdateInterface != null) {
                        // The chat list row at position is updated with this message before the
                        // server replies.
                        chatListUpdateInterface.chatListUpdate("singleChat", position, chat_id_intent, listChat, "NO", "NO");
                    }
                    // The text is read here, before the next line clears the field, so this order
                    // must hold.
                    sendMessageAPI(targetId, chat_id_intent, etSendMessage.getText().toString().trim(), uniqueTime, chat);
                    etSendMessage.setText("");
                }
                break;
        }
    }

    /**
     * Fetches one page of message_list and merges it into chatListMain, and does nothing when
     * offline. Only page 0 shows a blocking loader and clears the list first, so later pages add
     * to what is shown.
     */
    private void getChatListApi(final int page, String targetId, String chatId) {
        if (InternetReachability.hasConnection(SingleUserChatActivity.this)) {
            final LoaderDialog loaderDialog = new LoaderDialog(SingleUserChatActivity.this, false);
            loaderDialog.setCancelable(false);
            if (page == 0) {
                loaderDialog.show();
            }
            // current_page is sent as text, and paging is switched on with isPaginate 1.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = String.valueOf(page);
            bodyParameterClass.isPaginate = "1";
            // Chats opened from the start-chat list, or with no chat id yet, are looked up by
            // target user; all others are looked up by chat id.
            if (cameFrom.equalsIgnoreCase("startChatList")) {
                bodyParameterClass.target = targetId;
            } else {
                if (chatId.equalsIgnoreCase("")) {
                    bodyParameterClass.target = targetId;
                } else {
                    bodyParameterClass.chat_id = chatId;
                }
            }
            allApiCalls.MainResonseApiCall(SingleUserChatActivity.this, "message_list", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    // Every reply switches from the nested scroll view to the list before deciding
                    // what to show.
                    SingleUserChatActivity.this.recycleChat.setVisibility(View.VISIBLE);
                    SingleUserChatActivity.this.nestedScrollChat.setVisibility(View.GONE);
                    // A fresh first page replaces everything held so far.
                    if (page == 0) {
                        if (chatListMain != null) {
                            chatListMain.clear();
                        }
                    }
                    // Removes the adapter's loading footer, if one was added, before merging.
                    if (singleChatListAdapter != null) {
                        if (singleChatListAdapter.isLoadingAdded) {
                            singleChatListAdapter.removeLoadingFooter();
                        }
                    }
                    if (chatResponse != null) {
                        if (chatResponse.getStatus() == 200) {
                            if (chatResponse.getData() != null) {
                                Data data = chatResponse.getData();
                                if (data != null) {
                                    // The server's block flag overrides the one from the intent,
                                    // and the composer is locked or unlocked to match.
                                    if (data.getIs_blocked() != null) {
                                        is_blocked = data.getIs_blocked();
                                    }
                                    if (is_blocked.equalsIgnoreCase("YES")) {
                                        etSendMessage.setHint("Unblock to send a message");
                                        ivSendMessage.setClickable(false);
                                        ivSendMessage.setColorFilter(getResources().getColor(R.color.grey_disabled_chat), PorterDuff.Mode.SRC_IN);
                                        ivSendMessage.setEnabled(false);
                                        etSendMessage.setEnabled(false);
                                        etSendMessage.setClickable(false);
                                    } else {
                                        etSendMessage.setHint("Send a message...");
                                        ivSendMessage.setClickable(true);
                                        ivSendMessage.setEnabled(true);
                                        etSendMessage.setEnabled(true);
                                        etSendMessage.setClickable(true);
                                        ivSendMessage.setColorFilter(getResources().getColor(R.color.textLight1));
                                    }
                                    // The chat id from the reply, then the chat id of the first
                                    // listed message, replace chat_id_intent. A chat opened by
                                    // target user learns its id here.
                                    if (data.getChat_id() != null) {
                                        chat_id_intent = data.getChat_id();
                                    }
                                    if (data.getList() != null) {
                                        if (data.getList().size() > 0) {
                                            if (data.getList().get(0).getChat() != null) {
                                                if (data.getList().get(0).getChat().getId() != null) {
                                                    chat_id_intent = data.getList().get(0).getChat().getId();
                                                }
                                            }
                                            // The page is reversed and inserted at index 0, ahead
                                            // of the messages already held. For example, held [c,
                                            // d] with page [b, a] becomes [a, b, c, d].
                                            Collections.reverse(data.getList());
                                            chatListMain.addAll(0, data.getList());
                                            invalidateOptionsMenu();
                                            // On the first merge an adapter is created and the
                                            // list scrolls to its last row.
                                            if (singleChatListAdapter == null) {
                                                singleChatListAdapter = new SingleChatListAdapter(SingleUserChatActivity.this, chatListMain);
                                                recycleChat.setAdapter(singleChatListAdapter);
                                                recycleChat.scrollToPosition(recycleChat.getAdapter().getItemCount() - 1);
                                                loading = false;
                                                linearTyping.setVisibility(View.GONE);
                                            } else {
                                                singleChatListAdapter.notifyDataSetChanged();
                                                // When an adapter already exists, scrollPos grows by
                                                // 100 for each page. With 150 rows and scrollPos now
                                                // 100, the list jumps to row 50.
                                                int diff = scrollPos + 100;
                                                scrollPos = diff;
                                                recycleChat.scrollToPosition(chatListMain.size() - scrollPos);

                                                linearTyping.setVisibility(View.GONE);
                                                loading = false;
                                            }
                                        }
                                    }
                                    // pagenumber advances after each reply until it equals
                                    // totalPages. With totalPages 2, the replies to pages 0 and 1
                                    // move it to 1 and then 2, and the reply to the request for
                                    // page 2 sets last_page.
                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }
                                    if (totalPages == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber++;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            // A non-200 status shows the server's message and merges nothing.
                            generalHelper.showToastMessage(null, chatResponse.getMessage());
                        }
                        tvLoadMore.setVisibility(View.GONE);
                        progressBarChar.setVisibility(View.GONE);
                        // An empty list after merging shows the template chooser instead of the
                        // list. Either way the menu is rebuilt, so Clear can appear or hide.
                        if (chatListMain != null) {
                            if (chatListMain.size() == 0) {
                                linearChatTemplate.setVisibility(View.VISIBLE);
                                recycleChat.setVisibility(View.GONE);
                                nestedScrollChat.setVisibility(View.GONE);
                                invalidateOptionsMenu();
                            } else {
                                nestedScrollChat.setVisibility(View.GONE);
                                recycleChat.setVisibility(View.VISIBLE);
                                linearChatTemplate.setVisibility(View.GONE);
                                invalidateOptionsMenu();
                            }
                        }
                    }
                    // The loader is dismissed on every reply, including when chatResponse is null.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    // Errors only dismiss the loader. The list and the page counters stay as they
                    // were.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

            });
        }
    }

    /**
     * Posts send_message for a message that is already on screen, stamping it with uniqueTime.
     * Start-chat-list entries are addressed by target user and all others by chat id, and nothing
     * is sent when offline.
     */
    private void sendMessageAPI(String targetId, String chat_id, String info, final String uniqueTime, final Chat chat) {
        if (InternetReachability.hasConnection(SingleUserChatActivity.this)) {


            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.info = info;
            bodyParameterClass.message_unique_id = uniqueTime;
            if (chatListMain.size() == 1) {
                bodyParameterClass.chat_unique_id = uniqueTime;
            }
            if (cameFrom.equalsIgnoreCase("startChatList")) {
                bodyParameterClass.target = targetId;
            } else {
                bodyParameterClass.chat_id = chat_id;
            }
            allApiCalls.MainResonseApiCall(SingleUserChatActivity.this, "send_message", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    if (chatResponse != null) {
                        if (chatResponse.getStatus() != null) {
                            if (chatResponse.getStatus() == 200) {
                                // A chat created by this message gets its id here. Writing the id
                                // into chat also updates the message already in chatListMain,
                                // which holds the same Chat object.
                                if (chatResponse.getData() != null && chatResponse.getData().getChat_id() != null) {
                                    chat_id_intent = chatResponse.getData().getChat_id();
                                }
                                chat.setId(chat_id_intent);

                                // Rebuilds the menu so it reflects the now known chat id.
                                invalidateOptionsMenu();
                            } else {
                                generalHelper.showToastMessage(null, chatResponse.getMessage());
                            }
                        }
                    }
                    // Typing NO is emitted after every reply, successful or not.
                    isTypingEmitter("NO");
                }

                @Override
                public void onError(String err) {
                    isTypingEmitter("NO");
                }

            });
        }
    }

    /**
     * Posts block_user with the opposite of the current is_blocked: YES sends NO and anything else
     * sends YES. The local flag flips only after a 200 reply.
     */
    private void blockUserAPI(String targetId, String is_block, final MenuItem item) {
        if (InternetReachability.hasConnection(SingleUserChatActivity.this)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.target = targetId;
            if (is_blocked.equalsIgnoreCase("YES")) {
                bodyParameterClass.is_block = "NO";
            } else {
                bodyParameterClass.is_block = "YES";
            }
            allApiCalls.MainResonseApiCall(SingleUserChatActivity.this, "block_user", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    if (chatResponse != null) {
                        if (chatResponse.getStatus() != null) {
                            if (chatResponse.getStatus() == 200) {
                                ViewGroup vg = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(null, chatResponse.getMessage());
                                // Flips the local flag to match the request that was sent, then
                                // updates the title and the composer from the new value.
                                if (is_blocked.equalsIgnoreCase("YES")) {
                                    is_blocked = "NO";
                                } else {
                                    is_blocked = "YES";
                                }
                                if (is_blocked.equalsIgnoreCase("YES")) {
                                    item.setTitle("Unblock");
                                } else {
                                    item.setTitle("Block");
                                }
                                if (is_blocked.equalsIgnoreCase("YES")) {
                                    etSendMessage.setHint("Unblock to send a message");
                                    ivSendMessage.setClickable(false);
                                    ivSendMessage.setColorFilter(getResources().getColor(R.color.grey_disabled_chat), PorterDuff.Mode.SRC_IN);
                                    ivSendMessage.setEnabled(false);
                                    etSendMessage.setEnabled(false);
                                    etSendMessage.setClickable(false);
                                } else {
                                    etSendMessage.setHint("Send a message...");
                                    ivSendMessage.setClickable(true);
                                    ivSendMessage.setEnabled(true);
                                    etSendMessage.setEnabled(true);
                                    etSendMessage.setClickable(true);
                                    ivSendMessage.setColorFilter(getResources().getColor(R.color.textLight1));
                                }
                                // Passes the new block state to this chat's row in the chat list.
                                if (chatListUpdateInterface != null) {
                                    chatListUpdateInterface.chatListUpdate("block", position, chat_id_intent, null, is_blocked, "NO");
                                }
                            } else {
                                generalHelper.showToastMessage(null, chatResponse.getMessage());
                            }
                        }
                    }
                }

                // Errors leave the state, the composer and the menu untouched.
                @Override
                public void onError(String err) {

                }

            });
        }
    }



    /**
     * Posts clear_chat for the given chat id. On success it returns the screen to the template
     * chooser and hands the chat list an empty placeholder message for this chat.
     */
    private void clearChatAPI(String chat_id) {
        if (InternetReachability.hasConnection(SingleUserChatActivity.this)) {


            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.chat_id = chat_id;
            // The time is taken when the request starts and is used for the placeholder's
            // timestamps.
            final String uniqueTime = String.valueOf(generalHelper.getCurrentTimeInTimeZone());

            // The template highlights are reset before the request, so none stays selected.
            linearTemplate1.setBackground(getResources().getDrawable(R.drawable.chat_template1));
            linearTemplate2.setBackground(getResources().getDrawable(R.drawable.chat_template1));
            linearTemplate3.setBackground(getResources().getDrawable(R.drawable.chat_template1));
            allApiCalls.MainResonseApiCall(SingleUserChatActivity.this, "clear_chat", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    if (chatResponse != null) {
                        if (chatResponse.getStatus() != null) {
                            if (chatResponse.getStatus() == 200) {
                                com.torritra.reponsemodels.List listChat = new com.torritra.reponsemodels.List();
                                Chat chat = new Chat();
                                // The chat id comes from the reply when it is non-empty, otherwise
                                // from the argument.
                                if (chatResponse.getData() != null) {
                                    if (chatResponse.getData().getChat_id() != null && !chatResponse.getData().getChat_id().isEmpty()) {
                                        chat.setId(chatResponse.getData().getChat_id());
                                    } else {
                                        chat.setId(chat_id);
                                    }
                                } else {
                                    chat.setId(chat_id);
                                }
                                chat.setEventId(generalHelper.loadPreferences(Utility.EVENT_ID));
                                // An empty message and an empty info mark the cleared state in the
                                // placeholder.
                                chat.setMessage("");
                                chat.setLastMessageAt(uniqueTime);
                                chat.setIsGroup("NO");
                                chat.setGroupAvatar("");
                                Sender sender = new Sender();
                                LastSender lastSender = new LastSender();
                                ProfilePictures profilePicturesSender = new ProfilePictures();
                                sender.setId(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                sender.setFirstName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
                                sender.setLastName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
                                profilePicturesSender.setThumb(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
                                profilePicturesSender.setOrignal(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                sender.setProfilePictures(profilePicturesSender);
                                lastSender.setId(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
                                lastSender.setFirstName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
                                lastSender.setLastName(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));
                                profilePicturesSender.setThumb(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB));
                                profilePicturesSender.setOrignal(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL));
                                lastSender.setProfilePictures(profilePicturesSender);
                                Participant participant = new Participant();
                                ProfilePictures profilePicturesParticipant = new ProfilePictures();
                                participant.setId(targetId);
                                participant.setFirstName(firstname);
                                participant.setLastName(lastname);
                                profilePicturesParticipant.setThumb(profileImg);
                                profilePicturesParticipant.setOrignal(profileImgOriginal);
                                participant.setProfilePictures(profilePicturesParticipant);
                                List<Participant> participantList = new ArrayList<>();
                                participantList.add(participant);
                                chat.setLastSender(lastSender);
                                chat.setParticipants(participantList);
                                listChat.setChat(chat);
                                listChat.setIsRead("YES");
                                listChat.setIs_blocked("NO");
                                listChat.setUnRead("0");
                                listChat.setSender(sender);
                                listChat.setInfo("");
                                listChat.setLocalCreatedAt(uniqueTime);
                                listChat.setMessageType("text");
                                listChat.setLastMessageAt(uniqueTime);
                                // Local history is dropped and the templates are shown instead of
                                // the list, the spinner, the link and the typing dots.
                                chatListMain.clear();
                                tvLoadMore.setVisibility(View.GONE);
                                progressBarChar.setVisibility(View.GONE);
                                linearChatTemplate.setVisibility(View.VISIBLE);
                                recycleChat.setVisibility(View.GONE);
                                nestedScrollChat.setVisibility(View.GONE);
                                linearTyping.setVisibility(View.GONE);
                                invalidateOptionsMenu();
                                if (chatListUpdateInterface != null) {
                                    // Passes the placeholder with clearChat and a final argument
                                    // of YES, where the other chatListUpdate calls here pass NO.
                                    chatListUpdateInterface.chatListUpdate("clearChat", position, chat_id, listChat, "NO", "YES");
                                }
                            } else {
                                generalHelper.showToastMessage(null, chatResponse.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onError(String err) {

                }

            });
        }
    }

    /**
     * Handles an incoming message delivered with cameFrom applicationClass. It extracts the chat
     * id, event id, sender id, text and creation time, builds a message in the same shape as a
     * sent one, and appends it when it belongs to the stored event and to this conversation.
     */
    @Override
    public void sendChatData(String cameFrom, JSONObject jsonObject) {
        if (cameFrom.equalsIgnoreCase("applicationClass")) {
            String chat_id = "";
            String sender_id = "";
            String info = "";
            String localCreatedAt = "";
            String event_id = "";
            if (jsonObject != null) {
                try {

                    // Two payload shapes are read: response.chat._id, or a plain chat string at
                    // the top level.
                    if (jsonObject.has("response")) {
                        JSONObject jsonResponse = jsonObject.getJSONObject("response");
                        if (jsonResponse.has("chat")) {
                            JSONObject jsonObjectChat = jsonResponse.getJSONObject("chat");
                            if (jsonObjectChat.has("_id")) {
                                chat_id = jsonObjectChat.getString("_id");
                            }
                        }

                    } else {
                        if (jsonObject.has("chat")) {
                            chat_id = jsonObject.getString("chat");
                        }
                    }


                    // A missing key leaves its local as an empty string. A JSONException stops
                    // parsing and keeps what was read so far.
                    if (jsonObject.has("event_id")) {
                        event_id = jsonObject.getString("event_id");
                    }
                    if (jsonObject.has("sender")) {
                        JSONObject jsonObjectSender = jsonObject.getJSONObject("sender");
                        if (jsonObjectSender.has("_id")) {
                            sender_id = jsonObjectSender.getString("_id");
                        }
                    }
                    if (jsonObject.has("info")) {
                        info = jsonObject.getString("info");
                    }
                    if (jsonObject.has("localCreatedAt")) {
                        localCreatedAt = jsonObject.getString("localCreatedAt");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            // Messages for other events are ignored.
            if (event_id.equalsIgnoreCase(generalHelper.loadPreferences(Utility.EVENT_ID))) {
                com.torritra.reponsemodels.List listChat = new com.torritra.reponsemodels.List();
                Chat chat = new Chat();
                chat.setId(chat_id);
                chat.setEventId(generalHelper.loadPreferences(Utility.EVENT_ID));
                chat.setMessage(info);
                chat.setLastMessageAt(localCreatedAt);
                chat.setIsGroup("NO");
                chat.setGroupAvatar("");
                Sender sender = new Sender();
                LastSender lastSender = new LastSender();
                ProfilePictures profilePicturesSender = new ProfilePictures();
                if (sender.getId() != null) {
                    sender.setId(sender.getId());
                } else {
                    sender.setId(sender_id);
                }
                if (sender.getFirstName() != null) {
                    sender.setFirstName(sender.getFirstName());
                } else {
                    sender.setFirstName("");
                }
                if (sender.getLastName() != null) {
                    sender.setLastName(sender.getLastName());
                } else {
                    sender.setLastName("");
                }
                if (sender.getProfilePictures() != null) {
                    if (sender.getProfilePictures().getThumb() != null) {
                        profilePicturesSender.setThumb(sender.getProfilePictures().getThumb());
                    } else {
                        profilePicturesSender.setThumb("");
                    }
                    if (sender.getProfilePictures().getOrignal() != null) {
                        profilePicturesSender.setOrignal(sender.getProfilePictures().getOrignal());
                    } else {
                        profilePicturesSender.setOrignal("");
                    }
                }
                sender.setProfilePictures(profilePicturesSender);
                if (lastSender.getId() != null) {
                    lastSender.setId(lastSender.getId());
                } else {
                    lastSender.setId("");
                }
                if (lastSender.getFirstName() != null) {
                    lastSender.setFirstName(lastSender.getFirstName());
                } else {
                    lastSender.setFirstName("");
                }
                if (lastSender.getLastName() != null) {
                    lastSender.setLastName(lastSender.getLastName());
                } else {
                    lastSender.setLastName("");
                }
                if (lastSender.getProfilePictures() != null) {
                    if (lastSender.getProfilePictures().getThumb() != null) {
                        profilePicturesSender.setThumb(lastSender.getProfilePictures().getThumb());
                    } else {
                        profilePicturesSender.setThumb("");
                    }
                    if (lastSender.getProfilePictures().getOrignal() != null) {
                        profilePicturesSender.setOrignal(lastSender.getProfilePictures().getOrignal());
                    } else {
                        profilePicturesSender.setOrignal("");
                    }
                }
                lastSender.setProfilePictures(profilePicturesSender);
                // The other user is set as the only participant, from the intent details.
                Participant participant = new Participant();
                ProfilePictures profilePicturesParticipant = new ProfilePictures();
                participant.setId(targetId);
                participant.setFirstName(firstname);
                participant.setLastName(lastname);
                profilePicturesParticipant.setThumb(profileImg);
                profilePicturesParticipant.setOrignal(profileImgOriginal);
                participant.setProfilePictures(profilePicturesParticipant);
                List<Participant> participantList = new ArrayList<>();
                participantList.add(participant);
                chat.setLastSender(lastSender);
                chat.setParticipants(participantList);
                listChat.setChat(chat);
                listChat.setIsRead("YES");
                listChat.setIs_blocked("NO");
                listChat.setUnRead("0");
                listChat.setSender(sender);
                listChat.setInfo(info);
                // The creation and last-message times of the list entry use the device clock at
                // receipt. localCreatedAt from the payload goes only into the chat's
                // lastMessageAt.
                listChat.setLocalCreatedAt(String.valueOf(System.currentTimeMillis()));
                listChat.setMessageType("text");
                listChat.setLastMessageAt(String.valueOf(System.currentTimeMillis()));
                // The message is appended when the sender is the other user or the chat ids match;
                // only then does its chat id become this conversation's.
                if (sender_id.equalsIgnoreCase(targetId) || chat_id.equalsIgnoreCase(chat_id_intent)) {
                    chat_id_intent = chat_id;
                    allApiCalls.setChat_id(chat_id_intent);

                    // The list, menu, adapter and scroll updates are posted with runOnUiThread, so
                    // they run on the main thread whatever thread delivered the event.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatListMain.add(listChat);
                            invalidateOptionsMenu();
                            if (singleChatListAdapter == null) {
                                singleChatListAdapter = new SingleChatListAdapter(SingleUserChatActivity.this, chatListMain);
                                recycleChat.setAdapter(singleChatListAdapter);
                                recycleChat.scrollToPosition(recycleChat.getAdapter().getItemCount() - 1);
                                loading = false;
                                linearTyping.setVisibility(View.GONE);
                            } else {
                                singleChatListAdapter.notifyDataSetChanged();
                                recycleChat.scrollToPosition(recycleChat.getAdapter().getItemCount() - 1);
                                loading = false;
                                linearTyping.setVisibility(View.GONE);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Shows the toolbar's online marker when an applicationClassOnline event carries status YES,
     * and hides it for any other status. Events without a status change nothing.
     */
    @Override
    public void sendChatOnlineData(String cameFrom, final JSONObject jsonObject) {
        if (cameFrom.equalsIgnoreCase("applicationClassOnline")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsonObject.has("status")) {
                        try {
                            if (jsonObject.getString("status").equalsIgnoreCase("YES")) {
                                linearOnline.setVisibility(View.VISIBLE);
                            } else {
                                linearOnline.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

        }

    }

    /**
     * Shows the typing dots only for an applicationClassTyping event with status YES whose chat_id
     * matches chat_id_intent or whose target matches targetId; any other status or a mismatch
     * hides them. Each branch sets isTypingVisible to mirror the dots' visibility.
     */
    @Override
    public void sendTypingData(final String cameFrom, final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cameFrom.equalsIgnoreCase("applicationClassTyping")) {
                    try {
                        if (jsonObject != null) {
                            if (jsonObject.has("status")) {
                                if (jsonObject.getString("status").equalsIgnoreCase("YES")) {
                                    // The has check passes when either key exists, but both values
                                    // are then read with getString, which throws JSONException
                                    // when a key is missing. The catch below then leaves the dots
                                    // as they are.
                                    if (jsonObject.has("chat_id") || jsonObject.has("target")) {
                                        if (chat_id_intent.equalsIgnoreCase(jsonObject.getString("chat_id")) || targetId.equalsIgnoreCase(jsonObject.getString("target"))) {
                                            linearTyping.setVisibility(View.VISIBLE);
                                            isTypingVisible = false;
                                            // On a match the list also scrolls to its last row.
                                            if (recycleChat.getAdapter() != null) {
                                                recycleChat.scrollToPosition(recycleChat.getAdapter().getItemCount() - 1);
                                            }
                                        } else {
                                            linearTyping.setVisibility(View.GONE);
                                            isTypingVisible = true;
                                        }
                                    } else {
                                        linearTyping.setVisibility(View.GONE);
                                        isTypingVisible = true;
                                    }
                                } else {
                                    if (jsonObject.has("chat_id") || jsonObject.has("target")) {
                                        if (chat_id_intent.equalsIgnoreCase(jsonObject.getString("chat_id")) || targetId.equalsIgnoreCase(jsonObject.getString("target"))) {
                                            linearTyping.setVisibility(View.GONE);
                                            isTypingVisible = true;
                                            if (recycleChat.getAdapter() != null) {
                                                recycleChat.scrollToPosition(recycleChat.getAdapter().getItemCount() - 1);
                                            }
                                        } else {
                                            linearTyping.setVisibility(View.GONE);
                                            isTypingVisible = true;
                                        }
                                    } else {
                                        linearTyping.setVisibility(View.GONE);
                                        isTypingVisible = true;
                                    }
                                }
                            } else {
                                if (jsonObject.has("chat_id") || jsonObject.has("target")) {
                                    if (chat_id_intent.equalsIgnoreCase(jsonObject.getString("chat_id")) || targetId.equalsIgnoreCase(jsonObject.getString("target"))) {
                                        linearTyping.setVisibility(View.GONE);
                                        isTypingVisible = true;
                                        if (recycleChat.getAdapter() != null) {
                                            recycleChat.scrollToPosition(recycleChat.getAdapter().getItemCount() - 1);
                                        }
                                    } else {
                                        linearTyping.setVisibility(View.GONE);
                                        isTypingVisible = true;
                                    }
                                } else {
                                    linearTyping.setVisibility(View.GONE);
                                    isTypingVisible = true;
                                }
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        });
    }

    /**
     * Treats the soft keyboard as open when the root view is more than 100 px taller than the
     * visible window frame, and emits typing YES; otherwise it emits NO. It runs on every global
     * layout pass, so one keyboard change can emit more than once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override

        public void onGlobalLayout() {

            Rect r = new Rect();

            // r receives the part of the window that is still visible
            rootLayoutChat.getWindowVisibleDisplayFrame(r);

            // For example, a root height of 1920 with a visible frame from 0 to 1100 gives 820,
            // read as open, while 1920 against a frame from 0 to 1880 gives 40, read as closed.
            int heightDiff = rootLayoutChat.getRootView().getHeight() - (r.bottom - r.top);

            if (heightDiff > 100) {

                System.out.println("keyboard open ");
                isTypingEmitter("YES");
                if (isTypingVisible) {
                }

            } else {
                System.out.println("keyboard close ");
                isTypingEmitter("NO");

            }

        }

    };

    /**
     * Registers keyboardLayoutListener on the view tree of rootLayoutChat. The flag makes repeat
     * calls return early, so the listener is added at most once.
     */
    protected void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }
        rootLayout = (ViewGroup) findViewById(R.id.rootLayoutChat);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }
}
