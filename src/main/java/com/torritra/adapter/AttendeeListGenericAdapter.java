/*
 * Feeds a RecyclerView with attendee rows showing name, company, avatar and bookmark state, plus
 * an optional progress row at the end for paging. The caller's list is held by reference and
 * changed in place: addLoadingFooter appends a blank entry and sets isLoadingAdded,
 * getItemViewType reads that flag to draw the last position as a loader, and removeLoadingFooter
 * undoes both. Tapping a row opens a chat screen or a meeting screen, chosen by the cameFrom
 * string given at construction. The bookmark icon flips the favourite state locally, calls the
 * shared API client, and flips it back on error. The overflow icon opens a dimmed popup whose
 * entries are shown according to stored preference flags.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.SetMeetingActivity;
import com.torritra.activity.SingleUserChatActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import java.io.Serializable;
import java.util.List;

public class AttendeeListGenericAdapter extends RecyclerView.Adapter<AttendeeListGenericAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied, so the footer methods add and remove entries in the owner's
     * own list and the owner sees those changes.
     */
    private List<com.torritra.reponsemodels.List> attendeeList;
    /**
     * An Activity rather than a plain Context because the chat path calls finish() and the
     * bookmark response looks up the activity's content view.
     */
    private Activity context;
    private Typeface typefaceRegular, typefaceMedium;
    /**
     * Compared case-insensitively with "chat" when a row is tapped; any other value sends the tap
     * to the meeting screen.
     */
    private String cameFrom;
    /**
     * Replaced by each MyViewHolder constructor with a helper built from the item view's context,
     * so the latest holder's helper is the one in use.
     */
    private GeneralHelper generalHelper;
    /**
     * One instance serves every bookmark tap. Each tap overwrites user_id, user_type and bookmark
     * before sending, so values from an earlier tap are replaced.
     */
    private BodyParameterClass bodyParameterClass;
    private AllApiCalls allApiCalls;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Public so the paging caller can check for a footer row. Only addLoadingFooter and
     * removeLoadingFooter in this class change it.
     */
    public boolean isLoadingAdded = false;
    private int flag = 0;

    /**
     * Builds the helper, the request body and the shared API client once; all rows and their click
     * handlers reuse them.
     */
    public AttendeeListGenericAdapter(Activity context, List<com.torritra.reponsemodels.List> attendeeList, String cameFrom) {
        this.context = context;
        this.attendeeList = attendeeList;
        this.cameFrom = cameFrom;
        generalHelper = new GeneralHelper(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        allApiCalls = AllApiCalls.singleInstance(context);
    }


    /**
     * Both view types use MyViewHolder. The loader layout has none of the row widgets, so those
     * holder fields stay null. The row layout is inflated with a null parent, so the root's
     * layout_ attributes from XML are not applied. An unknown viewType would return null, but
     * getItemViewType produces only ITEM and LOADING.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_attendee_list, null);
                viewHolder = new MyViewHolder(view);
                break;
            case LOADING:
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    /**
     * Works out the display values for the row at position, sets the views, and attaches click
     * handlers that capture those values. Any exception thrown while binding is caught and
     * ignored, so the row keeps whatever was set before the throw.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            switch (getItemViewType(position)) {

                case ITEM:

                    // One-element arrays act as mutable holders that the anonymous listeners below
                    // can capture. Each bind creates fresh arrays, so a recycled holder's new
                    // listeners see only the current row's values.
                    final String[] name = {""};
                    final String[] designation = {""};
                    final String[] organisation = {""};
                    // Starts as null rather than an empty string, but each branch of the name
                    // check below assigns it.
                    final String[] placeHolder = new String[1];
                    final String[] profileImg = {""};
                    final String[] profileImageIntent = {""};
                    final String[] profileImageIntentOri = {""};
                    final String[] firstname = {""};
                    // Builds the display name from the trimmed parts. For example, first " Ann "
                    // and last "Lee" give "Ann Lee". firstname is filled only when a first name
                    // exists; a row with only a last name leaves it as "", and that is what the
                    // note dialog receives.
                    if (attendeeList.get(position).getFirstName() != null && attendeeList.get(position).getLastName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(
                                ""
                                        + attendeeList.get(position).getFirstName().trim() + " " + attendeeList.get(position).getLastName().trim()

                        );

                        name[0] = attendeeList.get(position).getFirstName().trim() + " " + attendeeList.get(position).getLastName().trim();
                        firstname[0] = attendeeList.get(position).getFirstName().trim();
                    } else if (attendeeList.get(position).getFirstName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(
                                ""
                                        + attendeeList.get(position).getFirstName().trim()

                        );
                        name[0] = attendeeList.get(position).getFirstName().trim();
                        firstname[0] = attendeeList.get(position).getFirstName().trim();
                    } else if (attendeeList.get(position).getLastName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(
                                ""
                                        + attendeeList.get(position).getLastName().trim()

                        );
                        name[0] = attendeeList.get(position).getLastName().trim();
                    } else {
                        // With no name parts the title is hidden and name stays "", which leads to
                        // the generic placeholder below.
                        holder.tvAttendeeName.setVisibility(View.GONE);
                        holder.tvAttendeeName.setText("");

                    }

                    // The designation view ends up hidden in both branches; the trimmed value is
                    // still kept for the intent extras.
                    if (attendeeList.get(position).getDesignation() != null&&!attendeeList.get(position).getDesignation().equalsIgnoreCase("")) {
                        holder.tvAttendeeDesignation.setVisibility(View.GONE);
                        holder.tvAttendeeDesignation.setText(attendeeList.get(position).getDesignation().trim());
                        designation[0] = (attendeeList.get(position).getDesignation()).trim();
                    } else {
                        holder.tvAttendeeDesignation.setVisibility(View.GONE);
                    }

                    // An empty or missing organisation hides the company line and leaves
                    // organisation as "" for the extras.
                    if (attendeeList.get(position).getOrganisationName() != null&&!attendeeList.get(position).getOrganisationName().equalsIgnoreCase("")) {
                        holder.tvAttendeeCompany.setText(attendeeList.get(position).getOrganisationName().trim());
                        holder.tvAttendeeCompany.setVisibility(View.VISIBLE);
                        organisation[0] = (attendeeList.get(position).getOrganisationName()).trim();
                    } else
                        holder.tvAttendeeCompany.setVisibility(View.GONE);

                    // The border colour and width are reapplied on every bind, so recycled rows
                    // all look the same.
                    holder.ivAttendeeProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                    holder.ivAttendeeProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                    // The letter avatar is built from the name's first character, uppercased when
                    // the helper accepts it. For example, "ann lee" gives "A". An empty name, or a
                    // first character the helper rejects, gives the generic placeholder.
                    if (!name[0].equals(""))
                        if (generalHelper.checkForFirstLetter(name[0].charAt(0) + ""))
                            placeHolder[0] = generalHelper.getFirstLetterImage("https://cdn.attendeeapp.example/", (name[0].charAt(0) + "").toUpperCase(), true);
                        else
                            placeHolder[0] = generalHelper.getFirstLetterImage("https://cdn.attendeeapp.example/", "", false);
                    else
                        placeHolder[0] = generalHelper.getFirstLetterImage("https://cdn.attendeeapp.example/", "", false);

                    // The displayed image uses the prefixed thumbnail path, while the intent extra
                    // gets only the bare thumbnail value from the model.
                    if (attendeeList.get(position).getProfilePictures() != null && attendeeList.get(position).getProfilePictures().getThumb() != null && !attendeeList.get(position).getProfilePictures().getThumb().equals("")) {
                        profileImg[0] = "https://cdn.attendeeapp.example/profile/thumb/" + attendeeList.get(position).getProfilePictures().getThumb();
                        profileImageIntent[0] = attendeeList.get(position).getProfilePictures().getThumb();
                    }
                    // The original-size picture is never displayed here; it is only passed on as
                    // the profileImgOriginal extra.
                    if (attendeeList.get(position).getProfilePictures() != null && attendeeList.get(position).getProfilePictures().getOrignal() != null && !attendeeList.get(position).getProfilePictures().getOrignal().equals("")) {
                        profileImageIntentOri[0] = attendeeList.get(position).getProfilePictures().getOrignal();
                    }


                    // With a placeholder available, the real thumbnail loads with the letter image
                    // as a Glide thumbnail request, which shows until the full image arrives. With
                    // no thumbnail, only the placeholder loads. The later branches run only if the
                    // helper returned an empty placeholder.
                    if (!placeHolder[0].isEmpty()) {
                        holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                        if (!profileImg[0].isEmpty()) {
                            Glide.with(context).load(profileImg[0]).thumbnail(Glide.with(context).load(placeHolder[0])).into(holder.ivAttendeeProfile);
                        } else
                            Glide.with(context).load(placeHolder[0]).thumbnail(Glide.with(context).load(placeHolder[0])).into(holder.ivAttendeeProfile);
                    } else if (!profileImg[0].isEmpty()) {

                        holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                        Glide.with(context).load(profileImg[0]).into(holder.ivAttendeeProfile);
                    } else if (placeHolder[0].isEmpty())
                        holder.ivAttendeeProfile.setVisibility(View.INVISIBLE);

                    System.out.println("ProfileImage Attendee -- name  = " + name[0] + " Place holder = " + placeHolder[0]);

                    // isFav is matched case-insensitively against "YES". The selected state set
                    // here is what the bookmark click handler later reads as the current state.
                    // The tint comes from a colour string stored in preferences; Color.parseColor
                    // throws on a malformed string, and the surrounding catch swallows that.
                    if (attendeeList.get(position).getIsFav() != null && attendeeList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                        holder.ivAttendeeBookmark.setSelected(true);
                        holder.ivAttendeeBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    } else {
                        holder.ivAttendeeBookmark.setSelected(false);
                        holder.ivAttendeeBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                    }

                    // A row without an id is someone else's.
                    if (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID).equalsIgnoreCase(attendeeList.get(position).get_id())) {
                        // The signed-in user's own row gets no bookmark or menu icon.
                        holder.ivAttendeeBookmark.setVisibility(View.GONE);
                        holder.ivAttendeeMenu.setVisibility(View.GONE);
                    } else {
                        // The bookmark icon appears only when the stored flag is exactly "1",
                        // compared case-insensitively.
                        if (generalHelper.loadPreferences("attendee_is_bookmark_show").equalsIgnoreCase("1"))
                            holder.ivAttendeeBookmark.setVisibility(View.VISIBLE);
                        else
                            holder.ivAttendeeBookmark.setVisibility(View.GONE);
                    }

                    // These two lines run for every row after the checks above, so both icons end
                    // up hidden whatever those checks decided; their click handlers are still
                    // attached below.
                    holder.ivAttendeeMenu.setVisibility(View.GONE);
                    holder.ivAttendeeBookmark.setVisibility(View.GONE);

                    // Tapping the row hands the attendee's details to the next screen. Both paths
                    // send the same extras and differ only in the target activity, the cameFrom
                    // value and whether this screen closes.
                    holder.rvAttendeeeBlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cameFrom.equalsIgnoreCase("chat")) {


                                // This path passes "startChatList" as cameFrom to the chat screen.
                                Intent intent = new Intent(context, SingleUserChatActivity.class);
                                intent.putExtra("cameFrom", "startChatList");
                                intent.putExtra("name", name[0]);

                                // The raw, untrimmed name parts go in only when present, while
                                // name, designation and organisation are always sent, even if
                                // empty.
                                if (attendeeList.get(position).getFirstName() != null)
                                    intent.putExtra("firstname", attendeeList.get(position).getFirstName());
                                if (attendeeList.get(position).getLastName() != null)
                                    intent.putExtra("lastname", attendeeList.get(position).getLastName());

                                intent.putExtra("designation", designation[0]);
                                intent.putExtra("organisation", organisation[0]);
                                intent.putExtra("profileImg", profileImageIntent[0]);
                                intent.putExtra("profileImgOriginal", profileImageIntentOri[0]);
                                // targetId can be null when the model has no id.
                                intent.putExtra("targetId", attendeeList.get(position).get_id());
                                // The cast requires the model class to implement Serializable;
                                // otherwise the tap throws ClassCastException here.
                                intent.putExtra("attendee", (Serializable) attendeeList.get(position));
                                if (intent != null) {
                                    context.startActivity(intent);
                                    // Finishing the current activity removes this list from the
                                    // back stack, so Back from the chat does not return to it.
                                    context.finish();
                                }
                            } else {
                                // The meeting path leaves this list open underneath the new
                                // screen.
                                Intent intent = new Intent(context, SetMeetingActivity.class);
                                intent.putExtra("cameFrom", "setMeeting");
                                intent.putExtra("name", name[0]);

                                if (attendeeList.get(position).getFirstName() != null)
                                    intent.putExtra("firstname", attendeeList.get(position).getFirstName());
                                if (attendeeList.get(position).getLastName() != null)
                                    intent.putExtra("lastname", attendeeList.get(position).getLastName());

                                intent.putExtra("designation", designation[0]);
                                intent.putExtra("organisation", organisation[0]);
                                intent.putExtra("profileImg", profileImageIntent[0]);
                                intent.putExtra("profileImgOriginal", profileImageIntentOri[0]);
                                intent.putExtra("targetId", attendeeList.get(position).get_id());
                                intent.putExtra("attendee", (Serializable) attendeeList.get(position));
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                    // The bookmark toggle updates the icon and model at once and then sends the
                    // request. On a non-200 status or an error, the state is flipped back.
                    holder.ivAttendeeBookmark.setOnClickListener(new View.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onClick(View v) {
                            // If the user is not logged in, or there is no connection, the tap
                            // does nothing.
                            if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN))
                                if (InternetReachability.hasConnection(context)) {
                                    // A row without an id cannot be bookmarked, so the tap is
                                    // ignored.
                                    if (attendeeList.get(position).get_id() != null && !attendeeList.get(position).get_id().equals("")) {
                                        bodyParameterClass.user_id = "" + attendeeList.get(position).get_id();
                                        bodyParameterClass.user_type = "ATTENDEE";
                                        // Toggle the bookmark state optimistically before the request
                                        if (holder.ivAttendeeBookmark.isSelected()) {
                                            // The values sent are "No" and "YES" in mixed case;
                                            // every isFav check in this class uses
                                            // equalsIgnoreCase, so both are read correctly.
                                            bodyParameterClass.bookmark = "No";
                                            holder.ivAttendeeBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                            holder.ivAttendeeBookmark.setSelected(false);
                                        } else {
                                            bodyParameterClass.bookmark = "YES";
                                            holder.ivAttendeeBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                            holder.ivAttendeeBookmark.setSelected(true);
                                        }
                                        // The model is updated before the request, so a rebind
                                        // while the request is in flight shows the new state.
                                        attendeeList.get(position).setIsFav(bodyParameterClass.bookmark);
                                        allApiCalls.initializeBookmarkHashMap();
                                        allApiCalls.addOrCancelBookMarkCall(context, bodyParameterClass, new ApiCallResponse() {
                                            @Override
                                            public void onSuccess(MainResponse mainResponse) {
                                                // A null response changes nothing. On status 200,
                                                // the server's message is shown as a toast on the
                                                // first child of the activity's content view, and
                                                // the server's isFav, if present, replaces the local
                                                // value.
                                                if (mainResponse != null) {
                                                    if (mainResponse.getStatus() == 200) {
                                                        if (mainResponse.getMessage() != null && !mainResponse.getMessage().equals("")) {
                                                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
                                                            generalHelper.showToastMessage(viewGroup, mainResponse.getMessage());
                                                        }
                                                        if (mainResponse.getData() != null && mainResponse.getData().getIsFav() != null)
                                                            attendeeList.get(position).setIsFav(mainResponse.getData().getIsFav());

                                                        generalHelper.printLog("Bookmark_response", mainResponse.getMessage());
                                                    } else {
                                                        // A non-200 status is passed to the shared status
                                                        // handler, then routed through onError so the local
                                                        // toggle is undone.
                                                        generalHelper.statusCodeResponse(context, mainResponse.getStatus() + "", mainResponse.getMessage() + "");
                                                        onError(mainResponse.getMessage() + "");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(String error) {
                                                // The revert reads the model value set before the
                                                // request and flips it. For example, a failed
                                                // un-bookmark ("No") sets the value back to "YES"
                                                // with the event colour.
                                                generalHelper.printLog("Bookmark_response_err", error + "");
                                                // Revert the optimistic toggle
                                                if (attendeeList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                                    attendeeList.get(position).setIsFav("No");
                                                    holder.ivAttendeeBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                                    holder.ivAttendeeBookmark.setSelected(false);
                                                } else {
                                                    attendeeList.get(position).setIsFav("YES");
                                                    holder.ivAttendeeBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                    holder.ivAttendeeBookmark.setSelected(true);
                                                }
                                            }
                                        });
                                    }
                                }
                        }
                    });


                    // Builds a new popup on each tap, places it relative to the menu icon, dims
                    // the screen behind it, and shows only the entries that preferences enable.
                    holder.ivAttendeeMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final PopupWindow popupWindow = new PopupWindow(v.getContext());

                            final LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.layout_pop_up_menu_attendee, null);
                            popupWindow.setFocusable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setContentView(view);
                            // The icon's position within its window decides whether the popup
                            // opens below or above it.
                            final int[] location = new int[2];
                            holder.ivAttendeeMenu.getLocationInWindow(location);
                            int y = location[1];
                            System.out.println("Position Y:" + y);

                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
                            int height;
                            // Rows whose icon bottom passes a fraction of the screen height open
                            // the popup upward. For example, a 1920 px tall phone gives 1920 × 2.2
                            // / 3 = 1408 px, and a tablet of the same height gives 1536 px.
                            if (isTablet)
                                height = (int) (displayMetrics.heightPixels * 2.4 / 3);
                            else
                                height = (int) (displayMetrics.heightPixels * 2.2 / 3);

                            System.out.println("Height:" + height);

                            // The downward offset is the icon height minus 20. For example, a 60
                            // px icon gives showAsDropDown a y offset of -40, so the popup's top
                            // sits 20 px below the icon's top.
                            int mHeight = holder.ivAttendeeMenu.getHeight() - 20;
                            // This value is only logged; it is not used for positioning.
                            int mMenuHeight = popupWindow.getContentView().getMeasuredHeight();
                            System.out.println("Menu:" + mMenuHeight);
                            // Near the bottom of the screen the menu opens above the icon
                            if ((holder.ivAttendeeMenu.getHeight() + y) > height) {
                                // Fixed negative offsets of 300 px on tablets and 400 px on phones
                                // lift the popup above the icon.
                                if (isTablet)
                                    popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -300);
                                else
                                    popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -400);

                                System.out.println("Open Top");
                            } else {
                                popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -mHeight);
                                System.out.println("Open Bottom");
                            }
                            View container;
                            // The popup window's root view is two levels up from the content view
                            // on API 23 and later, and one level up below that. This must run
                            // after showAsDropDown, because the content view has a window parent
                            // only once it is shown.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                container = (View) popupWindow.getContentView().getParent().getParent();
                            } else {
                                container = (View) popupWindow.getContentView().getParent();
                            }
                            // Dim the content behind the popup
                            WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                            // Setting FLAG_DIM_BEHIND with a 0.3 dim amount has an effect only
                            // after updateViewLayout pushes the changed params to the window.
                            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            p.dimAmount = 0.3f;
                            wm.updateViewLayout(container, p);
                            // Each of the four entries is shown only when its preference flag is
                            // "1". Click handlers are attached to the business-card and note
                            // entries.
                            LinearLayout menuMeet = popupWindow.getContentView().findViewById(R.id.menuAttendeeMeet);
                            LinearLayout menuChat = popupWindow.getContentView().findViewById(R.id.menuAttendeeChat);
                            LinearLayout menuNote = popupWindow.getContentView().findViewById(R.id.menuAttendeeTakeANote);
                            LinearLayout menuCard = popupWindow.getContentView().findViewById(R.id.menuAttendeeBusinessCard);

                            if (generalHelper.loadPreferences("attendee_is_meeting_show").equalsIgnoreCase("1"))
                                menuMeet.setVisibility(View.VISIBLE);
                            else
                                menuMeet.setVisibility(View.GONE);

                            if (generalHelper.loadPreferences("attendee_is_chat_show").equalsIgnoreCase("1"))
                                menuChat.setVisibility(View.VISIBLE);
                            else
                                menuChat.setVisibility(View.GONE);

                            if (generalHelper.loadPreferences("attendee_is_business_card_show").equalsIgnoreCase("1"))
                                menuCard.setVisibility(View.VISIBLE);
                            else
                                menuCard.setVisibility(View.GONE);

                            if (generalHelper.loadPreferences("attendee_is_note_list_show").equalsIgnoreCase("1"))
                                menuNote.setVisibility(View.VISIBLE);
                            else
                                menuNote.setVisibility(View.GONE);

                            // Closes the popup first, then shows a long custom toast pinned to the
                            // top of the screen.
                            menuCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    View toastView;
                                    TextView tv;
                                    toastView = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_toast_feed, null);
                                    tv = toastView.findViewById(R.id.tv_title);
                                    tv.setText("Your request for the business card has been sent to " + attendeeList.get(position));
                                    Toast toast = new Toast(v.getContext());
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.TOP, 0, 0);
                                    toast.setView(toastView);
                                    toast.show();
                                }
                            });

                            // Uses a fresh BodyParameterClass, so the note request does not
                            // overwrite the shared body used for bookmarks. The -1 argument is
                            // passed through to the helper unchanged.
                            menuNote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                        if (attendeeList.get(position).get_id() != null && !attendeeList.get(position).get_id().isEmpty()) {
                                            BodyParameterClass body = new BodyParameterClass(generalHelper);
                                            body.target = attendeeList.get(position).get_id();
                                            generalHelper.takeANoteDialog(context, context.getApplicationContext(), body, -1, firstname[0]);
                                        }
                                    } else {
                                        // A logged-out user is sent to login instead. Note that
                                        // the extra key here is lowercase "camefrom", unlike the
                                        // row-tap extras.
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("camefrom", "AttendeeListAdapter");
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });


                    // The same id comparison as above hides the whole row container for the
                    // signed-in user.
                    if (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID).equalsIgnoreCase(attendeeList.get(position).get_id())) {
                        holder.relativeLayoutContainer.setVisibility(View.GONE);

                    } else {
                        holder.relativeLayoutContainer.setVisibility(View.VISIBLE);

                    }

                    break;

                case LOADING:

                    // The loader spinner takes the event colour from preferences, using the same
                    // parse as the bookmark tint.
                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    holder.progressBarAttendee.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Only the last position can be a loader, and only while the flag is set. For example, with 11
     * entries including the footer, position 10 is LOADING and 0 to 9 are ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        // The last row is the loading footer while one is added
        return (position == attendeeList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The count includes the blank footer entry while it is present.
     */
    @Override
    public int getItemCount() {
        return attendeeList.size();
    }

    /**
     * One holder type serves both layouts. Lookups that find nothing in the inflated layout stay
     * null, which is why the setup below checks for null before each use.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAttendeeName, tvAttendeeDesignation, tvAttendeeCompany;
        private CircularImageView ivAttendeeProfile;
        private View viewBottom;
        private ProgressBar progressBarAttendee;
        private ImageView ivAttendeeMenu, ivAttendeeBookmark;
        private LinearLayout linearAttendeeInfo;
        private FrameLayout rvAttendeeeBlock;
        private RelativeLayout relativeLayoutContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each holder creation reassigns the adapter's generalHelper and typeface fields,
            // which are outer-class fields, not holder fields.
            generalHelper = new GeneralHelper(itemView.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

            tvAttendeeName = itemView.findViewById(R.id.tvAttendeeName);
            tvAttendeeDesignation = itemView.findViewById(R.id.tvAttendeeDesignation);
            tvAttendeeCompany = itemView.findViewById(R.id.tvAttendeeCompany);
            ivAttendeeProfile = itemView.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeMenu = itemView.findViewById(R.id.ivAttendeeMenu);
            ivAttendeeBookmark = itemView.findViewById(R.id.ivAttendeeBookmark);
            progressBarAttendee = itemView.findViewById(R.id.progressBar);
            linearAttendeeInfo = itemView.findViewById(R.id.linearAttendeeInfo);
            rvAttendeeeBlock = itemView.findViewById(R.id.rvAttendeeeBlock);
            relativeLayoutContainer = itemView.findViewById(R.id.relativeLayoutContainer);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            // The bottom divider, when the layout has one, is hidden for every row.
            if (viewBottom != null)
                viewBottom.setVisibility(View.GONE);

            if (tvAttendeeName != null)
                tvAttendeeName.setTypeface(typefaceRegular);
            if (tvAttendeeDesignation != null)
                tvAttendeeDesignation.setTypeface(typefaceRegular);
            if (tvAttendeeCompany != null)
                tvAttendeeCompany.setTypeface(typefaceRegular);

        }


    }

    /**
     * Appends a blank model as the loader row and notifies only that insertion. Callers should
     * call removeLoadingFooter before appending the next page; otherwise the blank entry is left
     * among real rows and the last real entry is drawn as the loader.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        attendeeList.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(attendeeList.size() - 1);
    }

    /**
     * Clears the flag and removes the last entry without checking that it is the blank footer. On
     * an empty list, get(-1) throws IndexOutOfBoundsException. A null last entry clears the flag
     * but is left in place.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = attendeeList.size() - 1;
        com.torritra.reponsemodels.List result = attendeeList.get(position);
        if (result != null) {
            attendeeList.remove(position);
            notifyItemRemoved(position);
        }
    }
}
