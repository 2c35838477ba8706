/*
 * Binds a list of Attendee models to RecyclerView rows and wires each row's actions: a row tap
 * opens the profile screen, the bookmark icon toggles a favourite through AllApiCalls, and the
 * menu icon opens a popup with meeting, chat, note and business-card entries. A paging footer is a
 * blank Attendee appended to the same list while isLoadingAdded is true, and getItemViewType
 * reports the last position as LOADING only in that state. onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder fills it from attendeeList.get(position). The list, the
 * shared bookmark request body and the helper are all adapter-wide state that the click listeners
 * read at tap time, not at bind time.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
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
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.MainResponse;

import java.io.Serializable;
import java.util.List;

public class AttendeeListAdapter extends RecyclerView.Adapter<AttendeeListAdapter.MyViewHolder> {
    /**
     * This is the caller's list object itself, not a copy, so footer insertion and removal and the
     * isFav updates made on bookmark taps are visible to the caller as well.
     */
    private List<Attendee> attendeeList;
    private Activity context;
    /**
     * Replaced by every MyViewHolder constructor with a helper built from that holder's view
     * context, so after inflation the adapter works with the helper from the most recently created
     * holder.
     */
    private GeneralHelper generalHelper;
    /**
     * One request body shared by every bookmark tap; each tap overwrites user_id, user_type and
     * bookmark before it sends the call.
     */
    private BodyParameterClass bodyParameterClass;
    private AllApiCalls allApiCalls;
    /**
     * Filled in by the holder constructor, not by the adapter constructor, so they stay null until
     * the first holder is created.
     */
    private Typeface typefaceRegular, typefaceMedium;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Public so the caller can read it; getItemViewType turns the last position into the loader
     * row only while this is true.
     */
    public boolean isLoadingAdded = false;
    private int flag = 0;

    /**
     * Builds a helper and a request body from the activity context, and gets the API client
     * through AllApiCalls.singleInstance.
     */
    public AttendeeListAdapter(Activity context, List<Attendee> attendeeList) {
        this.context = context;
        this.attendeeList = attendeeList;
        generalHelper = new GeneralHelper(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        allApiCalls = AllApiCalls.singleInstance(context);
    }

    /**
     * One holder class serves both view types. findViewById returns null for ids absent from the
     * inflated layout, so in a footer holder the text, image and layout fields are null and only
     * progressBarAttendee is usable.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAttendeeName, tvAttendeeDesignation, tvAttendeeCompany;
        private CircularImageView ivAttendeeProfile;
        private ImageView ivAttendeeMenu, ivAttendeeBookmark;
        private ProgressBar progressBarAttendee;
        private LinearLayout linearAttendeeInfo;
        private FrameLayout rvAttendeeeBlock;

        public MyViewHolder(View view) {
            super(view);
            // Assigns the outer adapter field, not a local, which is why the typefaces below also
            // land on adapter fields.
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

            tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
            tvAttendeeDesignation = (TextView) view.findViewById(R.id.tvAttendeeDesignation);
            tvAttendeeCompany = (TextView) view.findViewById(R.id.tvAttendeeCompany);
            ivAttendeeProfile = (CircularImageView) view.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeMenu = (ImageView) view.findViewById(R.id.ivAttendeeMenu);
            ivAttendeeBookmark = (ImageView) view.findViewById(R.id.ivAttendeeBookmark);
            progressBarAttendee = (ProgressBar) view.findViewById(R.id.progressBar);
            linearAttendeeInfo = (LinearLayout) view.findViewById(R.id.linearAttendeeInfo);
            rvAttendeeeBlock = (FrameLayout) view.findViewById(R.id.rvAttendeeeBlock);
            // These null checks let the same constructor run for the loader layout, which has none
            // of these text views.
            if (tvAttendeeName != null)
                tvAttendeeName.setTypeface(typefaceRegular);
            if (tvAttendeeDesignation != null)
                tvAttendeeDesignation.setTypeface(typefaceRegular);
            if (tvAttendeeCompany != null)
                tvAttendeeCompany.setTypeface(typefaceRegular);
        }
    }

    @Override
    public AttendeeListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AttendeeListAdapter.MyViewHolder viewHolder = null;
        // getItemViewType only ever yields ITEM or LOADING, so the null initial value is returned
        // only for some other type code.
        switch (viewType) {
            case ITEM:
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_attendee_list, null);
                viewHolder = new AttendeeListAdapter.MyViewHolder(viewItem);
                break;
            case LOADING:
                // Inflated with the parent and attachToRoot false, so the footer's root layout
                // parameters are resolved against the RecyclerView without attaching the view to
                // it yet.
                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new AttendeeListAdapter.MyViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AttendeeListAdapter.MyViewHolder holder, final int position) {
        // Any exception while binding, such as a null event colour preference, is swallowed
        // here. The row then keeps whatever state the recycled holder
        // last showed.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    String name = "";
                    final String designation;
                    final String organisation;
                    final String imageProfile;
                    String imageProfileWithEdit = "";
                    String firstName = "";
                    String lastName = "";
                    String profileImageIntent = "";
                    String profileImageIntentOrignal = "";

                    // Builds the display name from whichever parts are non-null, trimming each.
                    // For example, first " Ana " and last "Ray" give "Ana Ray", and first null
                    // with last "Ray" gives "Ray". When both are null, name stays empty and the
                    // text view is hidden and cleared so a recycled row does not show the previous
                    // name.
                    if (attendeeList.get(position).getFirstName() != null
                            && attendeeList.get(position).getLastName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getFirstName().trim() + " " + attendeeList.get(position).getLastName().trim());
                        name = attendeeList.get(position).getFirstName().trim() + " " + attendeeList.get(position).getLastName().trim();
                        firstName = attendeeList.get(position).getFirstName().trim();
                        lastName = attendeeList.get(position).getLastName().trim();
                    } else if (attendeeList.get(position).getFirstName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getFirstName().trim());
                        name = attendeeList.get(position).getFirstName().trim();
                        firstName = attendeeList.get(position).getFirstName().trim();
                    } else if (attendeeList.get(position).getLastName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getLastName().trim());
                        name = attendeeList.get(position).getLastName().trim();
                        lastName = attendeeList.get(position).getLastName().trim();
                    } else {
                        holder.tvAttendeeName.setVisibility(View.GONE);
                        holder.tvAttendeeName.setText("");
                    }

                    // The emptiness test runs on the untrimmed value, so a designation of only
                    // spaces passes it and is shown as an empty visible line.
                    if (attendeeList.get(position).getDesignation() != null
                            && !attendeeList.get(position).getDesignation().equalsIgnoreCase("")) {
                        holder.tvAttendeeDesignation.setVisibility(View.VISIBLE);
                        holder.tvAttendeeDesignation.setText(attendeeList.get(position).getDesignation().trim());
                        designation = attendeeList.get(position).getDesignation().trim();
                    } else {
                        designation = "";
                        holder.tvAttendeeDesignation.setVisibility(View.GONE);
                    }

                    if (attendeeList.get(position).getOrganisationName() != null
                            && !attendeeList.get(position).getOrganisationName().equalsIgnoreCase("")) {
                        holder.tvAttendeeCompany.setText(attendeeList.get(position).getOrganisationName().trim());
                        holder.tvAttendeeCompany.setVisibility(View.VISIBLE);
                        organisation = attendeeList.get(position).getOrganisationName().trim();
                    } else {
                        holder.tvAttendeeCompany.setVisibility(View.GONE);
                        organisation = "";
                    }
                    // Border colour and width are reset on every bind because recycled holders
                    // share the same image view.
                    holder.ivAttendeeProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                    holder.ivAttendeeProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                    // Builds a letter-avatar URL from the first character of the name. If
                    // generalHelper.checkForFirstLetter accepts it, the upper-cased letter is
                    // passed with true; for example, "ana ray" passes "A". An empty name, or a
                    // first character the check rejects, passes an empty letter with false.
                    String placeholder = "";
                    if (!name.equals("")) {
                        if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                        } else {
                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        }
                    } else {
                        placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }
                    // profileImageIntent keeps the bare thumbnail file name for the chat screen,
                    // while imageProfileWithEdit is the full thumbnail URL that the list row
                    // displays.
                    if (attendeeList.get(position).getProfilePictures() != null
                            && attendeeList.get(position).getProfilePictures().getThumb() != null
                            && !attendeeList.get(position).getProfilePictures().getThumb().equals("")) {
                        profileImageIntent = attendeeList.get(position).getProfilePictures().getThumb();
                        imageProfileWithEdit = "https://cdn.eventapp.example/profile/thumb/" + attendeeList.get(position).getProfilePictures().getThumb();
                    }

                    // imageProfile is the full URL of the original picture and goes to the profile
                    // and meeting screens; profileImageIntentOrignal keeps the bare file name for
                    // chat.
                    if (attendeeList.get(position).getProfilePictures() != null
                            && attendeeList.get(position).getProfilePictures().getOrignal() != null
                            && !attendeeList.get(position).getProfilePictures().getOrignal().equals("")) {
                        profileImageIntentOrignal = attendeeList.get(position).getProfilePictures().getOrignal();
                        imageProfile = "https://cdn.eventapp.example/profile/" + attendeeList.get(position).getProfilePictures().getOrignal();
                    } else {
                        imageProfile = "";
                    }

                    // When a letter placeholder exists, Glide loads the thumbnail URL with the
                    // placeholder as a lower-quality thumbnail request, or loads the placeholder
                    // alone when there is no thumbnail. With neither, the avatar is made
                    // INVISIBLE, so it keeps its space in the row.
                    if (!placeholder.isEmpty()) {
                        holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                        if (!imageProfileWithEdit.isEmpty()) {
                            Glide.with(context)
                                    .load(imageProfileWithEdit)
                                    .thumbnail(Glide.with(context)
                                            .load(placeholder)
                                    ).into(holder.ivAttendeeProfile);
                        } else {
                            Glide.with(context)
                                    .load(placeholder)
                                    .thumbnail(Glide.with(context)
                                            .load(placeholder)
                                    ).into(holder.ivAttendeeProfile);
                        }
                    } else {
                        if (!imageProfileWithEdit.isEmpty()) {
                            holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(imageProfileWithEdit)
                                    .into(holder.ivAttendeeProfile);
                        } else {
                            if (placeholder.isEmpty()) {
                                holder.ivAttendeeProfile.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    System.out.println("ProfileImage Attendee -- name  = " + name + " Place holder = " + placeholder);

                    // The bookmark icon's selected state is what the bookmark click reads to
                    // decide the toggle direction, so it has to be set on every bind. The string
                    // "YES" is matched case-insensitively.
                    if (attendeeList.get(position).getIsFav() != null
                            && attendeeList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                        holder.ivAttendeeBookmark.setSelected(true);
                        holder.ivAttendeeBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    } else {
                        holder.ivAttendeeBookmark.setSelected(false);
                        holder.ivAttendeeBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                    }

                    // No menu or bookmark is shown on the logged-in user's own row; a row with a
                    // null id is someone else's.
                    if (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID).equalsIgnoreCase(attendeeList.get(position).getId())) {
                        holder.ivAttendeeBookmark.setVisibility(View.GONE);
                        holder.ivAttendeeMenu.setVisibility(View.GONE);
                    } else {
                        holder.ivAttendeeMenu.setVisibility(View.VISIBLE);
                        // The string preference must equal "1" for bookmarks to show; any other
                        // value, including empty, hides the icon.
                        if (generalHelper.loadPreferences("attendee_is_bookmark_show").equalsIgnoreCase("1")) {//1 means YES ,means bookmark is visible
                            holder.ivAttendeeBookmark.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivAttendeeBookmark.setVisibility(View.GONE);
                        }
                    }
                    // Final copies of the values computed above, captured by the anonymous click
                    // listeners created below.
                    final String finalName = name;
                    final String finalDesignation = designation;
                    final String finalOrganisation = organisation;
                    final String finalProfileImg = imageProfile;
                    final String finalLastName2 = lastName;
                    final String finalFirstName2 = firstName;
                    final String finalProfileImageIntent = profileImageIntent;
                    final String finalProfileImageIntentOrignal = profileImageIntentOrignal;
                    // The listeners use the position captured at bind time and call
                    // attendeeList.get(position) only when tapped. If the list changes after
                    // binding, that index reads whatever item now sits there.
                    holder.rvAttendeeeBlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.putExtra("cameFrom", "attendeeList");
                            intent.putExtra("name", finalName);
                            intent.putExtra("designation", finalDesignation);
                            intent.putExtra("organisation", finalOrganisation);
                            intent.putExtra("profileImg", finalProfileImg);
                            intent.putExtra("targetId", attendeeList.get(position).getId());
                            // The cast relies on Attendee being Serializable; the whole model
                            // travels in the intent, together with the original-picture URL and
                            // the list position.
                            intent.putExtra("attendee", (Serializable) attendeeList.get(position));
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    });

                    // A tap goes through only for a logged-in user with a connection and a
                    // non-empty attendee id; otherwise no request is sent.
                    holder.ivAttendeeBookmark.setOnClickListener(new View.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onClick(View v) {
                            if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                if (InternetReachability.hasConnection(context)) {
                                    if (attendeeList.get(position).getId() != null
                                            && !attendeeList.get(position).getId().equals("")) {

                                        // Overwrites the shared request body, so each tap's values
                                        // replace those of the previous tap.
                                        bodyParameterClass.user_id = "" + attendeeList.get(position).getId();
                                        bodyParameterClass.user_type = "ATTENDEE";
                                        // The icon is updated before the request is sent. For
                                        // example, a selected (bookmarked) icon sends "No", turns
                                        // grey and is deselected, while an unselected one sends
                                        // "YES", takes the event colour and is selected.
                                        if (holder.ivAttendeeBookmark.isSelected()) {
                                            bodyParameterClass.bookmark = "No";
                                            holder.ivAttendeeBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                            holder.ivAttendeeBookmark.setSelected(false);
                                        } else {
                                            bodyParameterClass.bookmark = "YES";
                                            holder.ivAttendeeBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                            holder.ivAttendeeBookmark.setSelected(true);
                                        }
                                        // The model is updated to the requested value at once, so
                                        // a rebind before the response shows the new state and
                                        // onError can tell which direction to roll back.
                                        attendeeList.get(position).setIsFav(bodyParameterClass.bookmark);
                                        allApiCalls.initializeBookmarkHashMap();
                                        allApiCalls.addOrCancelBookMarkCall(context, bodyParameterClass, new ApiCallResponse() {
                                            @Override
                                            public void onSuccess(MainResponse speakerListResponse) {
                                                // A null response leaves the icon and model in their
                                                // already-changed state.
                                                if (speakerListResponse != null) {
                                                    // On status 200, any non-empty message is shown as a
                                                    // toast on the activity's first content child, and a
                                                    // non-null isFav from the server replaces the
                                                    // model's value.
                                                    if (speakerListResponse.getStatus() == 200) {
                                                        if (speakerListResponse.getMessage() != null
                                                                && !speakerListResponse.getMessage().equals("")) {
                                                            View mainView = ((ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0));
                                                            generalHelper.showToastMessage(mainView, speakerListResponse.getMessage());
                                                        }
                                                        if (speakerListResponse.getData() != null
                                                                && speakerListResponse.getData().getIsFav() != null
                                                                ) {
                                                            attendeeList.get(position).setIsFav(speakerListResponse.getData().getIsFav());
                                                        }
                                                        generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                                                    } else {
                                                        // Any status other than 200 is reported through
                                                        // statusCodeResponse and then goes through onError,
                                                        // which reverts the icon and the model.
                                                        generalHelper.statusCodeResponse(context, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                                                        onError("" + speakerListResponse.getStatus());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(String err) {
                                                generalHelper.printLog("Bookmark_response_err", "" + err);
                                                // Because the model was already set to the requested
                                                // value, "YES" here means a bookmark attempt failed,
                                                // so the icon and the model's isFav revert to
                                                // unbookmarked, and the reverse.
                                                if (attendeeList.get(position).getIsFav().equalsIgnoreCase("YES")) {

                                                    holder.ivAttendeeBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                                    holder.ivAttendeeBookmark.setSelected(false);
                                                    attendeeList.get(position).setIsFav("No");
                                                } else {

                                                    holder.ivAttendeeBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                    holder.ivAttendeeBookmark.setSelected(true);
                                                    attendeeList.get(position).setIsFav("YES");
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Reached when the user is not logged in; the toast is attached to
                                // the first child of the activity's content view.
                                View mainView = ((ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0));
                                generalHelper.showToastMessage(mainView, "No internet connection");
                            }
                        }
                    });
                    final String finalFirstName = firstName;
                    holder.ivAttendeeMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {

                            // Focusable and outside-touchable with a transparent background
                            // drawable, so the popup takes focus and is dismissed by a tap outside
                            // it.
                            final PopupWindow popupWindow = new PopupWindow(v.getContext());
                            LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View view = inflater.inflate(R.layout.layout_pop_up_menu_attendee, null);

                            popupWindow.setFocusable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                            popupWindow.setContentView(view);


                            int location[] = new int[2];
                            // getLocationInWindow fills the icon's x and y relative to the window,
                            // and only y decides the direction the menu opens.
                            holder.ivAttendeeMenu.getLocationInWindow(location);
                            // Get the x, y location and store it in the location[] array
                            // location[0] = x, location[1] = y.

                            int positionOfIcon = location[1];
                            System.out.println("Position Y:" + positionOfIcon);
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            boolean tabletSize = context.getResources().getBoolean(R.bool.isTablet);
                            // The threshold is a fraction of the screen height: 2.4/3 (80%) on
                            // tablets and 2.2/3 (about 73%) on phones. For example, heightPixels
                            // 1920 gives 1536 on a tablet and 1408 on a phone.
                            int height = 0;
                            if (tabletSize) {
                                height = (int) (displayMetrics.heightPixels * 2.4 / 3);
                            } else {
                                height = (int) (displayMetrics.heightPixels * 2.2 / 3);
                            }
                            System.out.println("Height:" + height);

                            // The y offset used when the menu opens downward: the icon's height
                            // minus 20 px. For example, a 60 px icon gives -40, so the popup
                            // overlaps the icon by 40 px instead of starting below it.
                            int menuHeight = holder.ivAttendeeMenu.getHeight() - 20;
                            // Read before the popup is shown or measured, and used only for the
                            // log line below.
                            int menu = popupWindow.getContentView().getMeasuredHeight();
                            System.out.println("Menu:" + menu);
                            // Open the menu above the icon when it sits in the lower part of the screen
                            if (holder.ivAttendeeMenu.getHeight() + positionOfIcon > height) {
                                if (tabletSize) {
                                    popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -300);
                                } else {
                                    popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -400);
                                }
                                System.out.println("Open Top");
                            } else {
                                popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -menuHeight);
                                System.out.println("Open Bottom");
                            }

                            View container;
                            // Finds the view whose layout parameters are the popup's
                            // WindowManager.LayoutParams: the content's grandparent on API levels
                            // above 22 and its parent below that. This only works after
                            // showAsDropDown, because before that the content view has no parent.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                container = (View) popupWindow.getContentView().getParent().getParent();
                            } else {
                                container = (View) popupWindow.getContentView().getParent();
                            }
                            WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                            // Adds the dim-behind flag with a 0.3 dim amount, and updateViewLayout
                            // pushes the change to the already-shown popup window.
                            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            p.dimAmount = 0.3f;
                            wm.updateViewLayout(container, p);

                            LinearLayout menuMeet = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeMeet);
                            LinearLayout menuChat = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeChat);
                            LinearLayout menuNote = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeTakeANote);
                            LinearLayout menuCard = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeBusinessCard);

                            // Each menu entry is shown only when its preference string equals "1";
                            // the four checks are independent, so the popup can open with no
                            // visible entries.
                            if (generalHelper.loadPreferences("attendee_is_meeting_show").equalsIgnoreCase("1")) {//1 means YES ,means meeting is visible
                                menuMeet.setVisibility(View.VISIBLE);
                            } else {
                                menuMeet.setVisibility(View.GONE);
                            }

                            if (generalHelper.loadPreferences("attendee_is_chat_show").equalsIgnoreCase("1")) {//1 means YES ,means chat is visible
                                menuChat.setVisibility(View.VISIBLE);
                            } else {
                                menuChat.setVisibility(View.GONE);
                            }

                            if (generalHelper.loadPreferences("attendee_is_business_card_show").equalsIgnoreCase("1")) {//1 means YES ,means businesscard is visible
                                menuCard.setVisibility(View.VISIBLE);
                            } else {
                                menuCard.setVisibility(View.GONE);
                            }

                            if (generalHelper.loadPreferences("attendee_is_note_list_show").equalsIgnoreCase("1")) {//1 means YES ,means noteList is visible
                                menuNote.setVisibility(View.VISIBLE);
                            } else {
                                menuNote.setVisibility(View.GONE);
                            }
                            // Dismisses the popup first, then asks the helper to request the
                            // attendee's business card by id, with no login check at this point.
                            menuCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    generalHelper.requestForBusinessCard(context, context.getApplicationContext(), attendeeList.get(position).getId());
                                }
                            });

                            menuNote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    // A logged-in user with a non-empty attendee id gets the note
                                    // dialog, built with a fresh request body whose target is the
                                    // attendee id, so the shared bookmark body is left untouched.
                                    // A user who is not logged in is sent to the login screen in a
                                    // new task.
                                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                        if (attendeeList.get(position).getId() != null
                                                && !attendeeList.get(position).getId().isEmpty()) {
                                            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                                            bodyParameterClass.target = attendeeList.get(position).getId();
                                            generalHelper.takeANoteDialog(context, context.getApplicationContext(), bodyParameterClass, -1, finalFirstName);
                                        }
                                    } else {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("camefrom", "AttendeeListAdapter");
                                        context.startActivity(intent);
                                    }
                                }
                            });

                            menuChat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();

                                    // Unlike the profile intent, chat receives the bare picture
                                    // file names rather than full URLs, along with the trimmed
                                    // first and last names.
                                    Intent intent = new Intent(context, SingleUserChatActivity.class);
                                    intent.putExtra("cameFrom", "startChatList");
                                    intent.putExtra("name", finalName);
                                    intent.putExtra("designation", finalDesignation);
                                    intent.putExtra("organisation", finalOrganisation);
                                    intent.putExtra("targetId", attendeeList.get(position).getId());
                                    intent.putExtra("attendee", (Serializable) attendeeList.get(position));
                                    intent.putExtra("position", position);
                                    intent.putExtra("firstname", finalFirstName2);
                                    intent.putExtra("profileImg", finalProfileImageIntent);
                                    intent.putExtra("profileImgOriginal", finalProfileImageIntentOrignal);
                                    intent.putExtra("lastname", finalLastName2);
                                    context.startActivity(intent);
                                }
                            });

                            menuMeet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The first and last names here are the untrimmed model
                                    // values, and each is added only when non-null. The full
                                    // original-picture URL is sent as both profileImg and
                                    // profileImgOriginal.
                                    Intent intent = new Intent(context, SetMeetingActivity.class);
                                    intent.putExtra("cameFrom", "setMeeting");
                                    intent.putExtra("name", finalName);
                                    if (attendeeList.get(position).getFirstName() != null) {
                                        intent.putExtra("firstname", attendeeList.get(position).getFirstName());
                                    }
                                    if (attendeeList.get(position).getLastName() != null) {
                                        intent.putExtra("lastname", attendeeList.get(position).getLastName());
                                    }
                                    intent.putExtra("designation", finalDesignation);
                                    intent.putExtra("organisation", finalOrganisation);
                                    intent.putExtra("profileImg", finalProfileImg);
                                    intent.putExtra("profileImgOriginal", finalProfileImg);
                                    intent.putExtra("targetId", attendeeList.get(position).getId());
                                    intent.putExtra("attendee", (Serializable) attendeeList.get(position));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    });
                    break;
                case LOADING:
                    // The footer's spinner is tinted with the event colour preference using
                    // SRC_IN, so only the spinner's own pixels take the colour.
                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    holder.progressBarAttendee.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, and only while isLoadingAdded is true. For
        // example, ten attendees plus the footer give a size of 11, so position 10 is LOADING and
        // positions 0 to 9 are ITEM.
        return (position == attendeeList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        // The count includes the blank footer Attendee while it is present.
        return attendeeList.size();
    }

    /**
     * Appends a blank Attendee as the footer and notifies its insertion. Calling this twice leaves
     * two blank items; only the last renders as a loader, and the other binds as an ITEM row with
     * empty fields.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        attendeeList.add(new Attendee());
        notifyItemInserted(attendeeList.size() - 1);
    }

    /**
     * Clears the flag and then removes the last item whenever it is non-null, without checking
     * that it is the footer, so it must be called only while the footer is last. On an empty list,
     * get(-1) throws and the catch swallows it, with the flag already cleared.
     */
    public void removeLoadingFooter() {
        try {
            isLoadingAdded = false;
            int position = attendeeList.size() - 1;
            Attendee result = attendeeList.get(position);
            if (result != null) {
                attendeeList.remove(position);
                notifyItemRemoved(position);
            }
        } catch (Exception e) {
        }
    }
}
