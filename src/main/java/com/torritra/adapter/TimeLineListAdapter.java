/*
 * Binds meeting requests to a RecyclerView, showing for each one the other party's name, role,
 * photo, message, status and start time, and shaping each row for one of three screens chosen by
 * cameFrom: "timeline", "requests" or any other value. While isLoadingAdded is true, the last list
 * entry is a blank model drawn as a progress footer; addLoadingFooter adds it and
 * removeLoadingFooter removes it. The accept button sends status "YES" through approveMeetingAPI.
 * The reject button opens rejectionDialog, which sends "NO" with a typed reason, and a 200 reply
 * rewrites that list entry's status and rebinds the row. The shared generalHelper is assigned only
 * when a view holder is built, so binding and both API paths rely on onCreateViewHolder having run
 * first.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.SelectAttendeeGenericActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.TimelineFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import java.util.List;

public class TimeLineListAdapter extends RecyclerView.Adapter<TimeLineListAdapter.MyViewHolder> {

    /**
     * The list reference passed in is kept, not copied. The footer entries added and removed here,
     * and the statuses written after an API reply, therefore change the caller's list as well.
     */
    private List<com.torritra.reponsemodels.List> meetingList;
    private Context context;
    /**
     * Both typefaces are reloaded through generalHelper.fontTypeFace in every MyViewHolder
     * constructor.
     */
    private Typeface typefaceRegular;
    private Typeface typefaceMedium;
    /**
     * Null until the first MyViewHolder is constructed; every holder constructor replaces it with
     * a new instance built from that holder's view context.
     */
    private GeneralHelper generalHelper;
    private Activity activity;
    /**
     * Compared ignoring case in onBindViewHolder. "timeline" gives the dotted timeline row,
     * "requests" gives the row with accept and reject buttons for pending items, and anything else
     * gives a plain status row.
     */
    private String cameFrom;
    /**
     * Receives each meeting approved through approveMeetingAPI, via addMeetingToCalender.
     */
    private TimelineFragment timelineFragment;
    /**
     * True while the last entry of meetingList is the blank footer model; getItemViewType reads it
     * to return LOADING for that index.
     */
    public boolean isLoadingAdded = false;
    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private AllApiCalls allApiCalls;

    /**
     * Stores references only. generalHelper is not set here, so the adapter can bind only after
     * RecyclerView creates its first holder.
     */
    public TimeLineListAdapter(Activity activity, Context context, List<com.torritra.reponsemodels.List> meetingList, String cameFrom, TimelineFragment timelineFragment) {
        this.context = context;
        this.activity = activity;
        this.meetingList = meetingList;
        this.cameFrom = cameFrom;
        this.timelineFragment = timelineFragment;
        this.allApiCalls = AllApiCalls.singleInstance(context);
    }

    /**
     * Inflates the meeting row or the footer loader layout, and wraps both in MyViewHolder, whose
     * constructor tolerates views missing from the footer layout. The meeting row is inflated with
     * a null parent, so its root's layout_ attributes are not resolved against the RecyclerView.
     * The footer passes the parent with attachToRoot false, so its XML layout params apply.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        MyViewHolder viewHolder = null;

        switch (viewType) {
            case ITEM:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_meeting_timeline_single_row, null);
                viewHolder = new MyViewHolder(itemView);
                break;

            case LOADING:
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, viewGroup, false);
                viewHolder = new MyViewHolder(itemView);
                break;
        }


        return viewHolder;
    }

    /**
     * Everything runs inside a try whose catch is empty. An exception anywhere, for example an
     * unparsable EVENT_COLOR passed to Color.parseColor, stops binding silently and leaves the
     * recycled row with the values set before the throw. Each branch resets text, color and
     * visibility because holders are reused across positions.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    com.torritra.reponsemodels.List meetingData = meetingList.get(position);

                    // Every field starts as "" so that a missing counterpart or missing attributes
                    // produce empty text rather than "null".
                    String name = "", designation = "", organisation = "", targetId = "", firstname = "", lastname = "", placeholder = "",
                            profileImg = "", profileImageIntent = "";

                    // Picks whose details the row shows: the target when the logged-in user made
                    // the request, the requester when someone else did, and the target when there
                    // is no requester. In the first and last cases nothing is filled if the
                    // target's id equals the logged-in user's id, compared ignoring case.
                    if (meetingData.getRequestedBy() != null) {

                        if (meetingData.getRequestedBy().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {

                            if (meetingData.getTarget() != null && !meetingData.getTarget().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {

                                if (meetingData.getTarget().getId() != null) {
                                    targetId = meetingData.getTarget().getId();
                                }
                                // A name is taken only when the first name is present. With both
                                // parts, both are used; with only a first name, lastname stays "";
                                // with only a last name, neither part is shown.
                                if (meetingData.getTarget().getFirstName() != null && meetingData.getTarget().getLastName() != null) {
                                    firstname = meetingData.getTarget().getFirstName();
                                    lastname = meetingData.getTarget().getLastName();
                                } else if (meetingData.getTarget().getFirstName() != null) {
                                    firstname = meetingData.getTarget().getFirstName();
                                }
                                if (meetingData.getTarget().getDesignation() != null) {
                                    designation = meetingData.getTarget().getDesignation();
                                }
                                if (meetingData.getTarget().getOrganisationName() != null) {
                                    organisation = meetingData.getTarget().getOrganisationName();
                                }
                                // Only the thumb file name is kept in profileImageIntent; it is
                                // turned into a full address once, further below.
                                if (meetingData.getTarget().getProfilePictures() != null) {
                                    if (meetingData.getTarget().getProfilePictures().getThumb() != null) {
                                        profileImageIntent = meetingData.getTarget().getProfilePictures().getThumb();
                                    }
                                    if (meetingData.getTarget().getProfilePictures().getOrignal() != null) {
                                        meetingData.getTarget().getProfilePictures().getOrignal();
                                    }
                                }
                            }
                        } else {

                            // The requester is someone else, so the same extraction as the target
                            // branch is applied to the requester, whose id becomes the profile
                            // target.
                            if (meetingData.getRequestedBy().getId() != null) {
                                targetId = meetingData.getRequestedBy().getId();
                            }
                            if (meetingData.getRequestedBy().getFirstName() != null && meetingData.getRequestedBy().getLastName() != null) {
                                firstname = meetingData.getRequestedBy().getFirstName();
                                lastname = meetingData.getRequestedBy().getLastName();
                            } else if (meetingData.getRequestedBy().getFirstName() != null) {
                                firstname = meetingData.getRequestedBy().getFirstName();
                            }
                            if (meetingData.getRequestedBy().getDesignation() != null) {
                                designation = meetingData.getRequestedBy().getDesignation();
                            }
                            if (meetingData.getRequestedBy().getOrganisationName() != null) {
                                organisation = meetingData.getRequestedBy().getOrganisationName();
                            }
                            if (meetingData.getRequestedBy().getProfilePictures() != null) {
                                if (meetingData.getRequestedBy().getProfilePictures().getThumb() != null) {
                                    profileImageIntent = meetingData.getRequestedBy().getProfilePictures().getThumb();
                                }
                                if (meetingData.getRequestedBy().getProfilePictures().getOrignal() != null) {
                                    meetingData.getRequestedBy().getProfilePictures().getOrignal();
                                }
                            }
                        }
                    } else {
                        if (meetingData.getTarget() != null && !meetingData.getTarget().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {

                            if (meetingData.getTarget().getId() != null) {
                                targetId = meetingData.getTarget().getId();
                            }
                            if (meetingData.getTarget().getFirstName() != null && meetingData.getTarget().getLastName() != null) {
                                firstname = meetingData.getTarget().getFirstName();
                                lastname = meetingData.getTarget().getLastName();
                            } else if (meetingData.getTarget().getFirstName() != null) {
                                firstname = meetingData.getTarget().getFirstName();
                            }
                            if (meetingData.getTarget().getDesignation() != null) {
                                designation = meetingData.getTarget().getDesignation();
                            }
                            if (meetingData.getTarget().getOrganisationName() != null) {
                                organisation = meetingData.getTarget().getOrganisationName();
                            }
                            if (meetingData.getTarget().getProfilePictures() != null) {
                                if (meetingData.getTarget().getProfilePictures().getThumb() != null) {
                                    profileImageIntent = meetingData.getTarget().getProfilePictures().getThumb();
                                }
                                if (meetingData.getTarget().getProfilePictures().getOrignal() != null) {
                                    meetingData.getTarget().getProfilePictures().getOrignal();
                                }
                            }
                        }
                    }

                    // The name text is the first and last name joined by a space, so a first name
                    // "X" alone gives "X " and a row with no name gives " ". Because name is read
                    // back from this text, an empty row reaches the letter check with a space
                    // character.
                    holder.tvName.setText(firstname + " " + lastname);
                    name = holder.tvName.getText().toString();
                    // With both values present this gives, for example, "Lead at Org". With one
                    // missing, the other is shown alone; with both missing, the line is empty.
                    if (!designation.equalsIgnoreCase("") && !organisation.equalsIgnoreCase("")) {
                        holder.tvDesignation.setText(designation + " at " + organisation);
                    } else
                        holder.tvDesignation.setText(designation + organisation);

                    // The placeholder address comes from getFirstLetterImage. It gets the first
                    // character of name, upper-cased, when checkForFirstLetter accepts it, and
                    // otherwise the variant with an empty letter and false.
                    if (!name.equals("")) {
                        if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {

                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", ("" + name.charAt(0)).toUpperCase(), true);
                        } else {
                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", "", false);
                        }
                    } else {
                        placeholder = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", "", false);
                    }

                    // The thumbnail file name is added to a fixed path. When no thumb was found,
                    // profileImg stays "", so only the placeholder is loaded.
                    profileImg = profileImageIntent.isEmpty() ? "" : "https://cdn.eventhost.example/profile/thumb/" + profileImageIntent;

                    // Four cases. With a placeholder and a thumb, the thumb loads with the
                    // placeholder as a Glide thumbnail request shown until the thumb arrives. A
                    // placeholder alone loads the placeholder, and a thumb alone loads the thumb.
                    // With neither, the image is hidden with INVISIBLE, which keeps its space.
                    // Visibility is set back to VISIBLE on each load because a recycled holder may
                    // have been hidden.
                    if (!placeholder.isEmpty()) {
                        holder.ivProfilePhoto.setVisibility(View.VISIBLE);
                        if (!profileImg.isEmpty()) {
                            Glide.with(context).load(profileImg)
                                    .thumbnail(Glide.with(context).load(placeholder))
                                    .into(holder.ivProfilePhoto);
                        } else {
                            Glide.with(context)
                                    .load(placeholder)
                                    .thumbnail(Glide.with(context).load(placeholder))
                                    .into(holder.ivProfilePhoto);
                        }
                    } else if (!profileImg.isEmpty()) {
                        holder.ivProfilePhoto.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(profileImg)
                                .into(holder.ivProfilePhoto);
                    } else if (placeholder.isEmpty()) {
                        holder.ivProfilePhoto.setVisibility(View.INVISIBLE);
                    }

                    // Lets links inside the message text respond to taps.
                    holder.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
                    // The message is trimmed. A null message hides the view with GONE and clears
                    // it, so a recycled row does not keep the previous text.
                    if (meetingData.getMessage() != null) {
                        holder.tvDescription.setVisibility(View.VISIBLE);
                        holder.tvDescription.setText(meetingData.getMessage().trim());
                    } else {
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.tvDescription.setText("");
                    }

                    // The status text goes to both status views; only one of them is shown per
                    // layout below. APPROVED uses dark text, event-colored dates and the confirmed
                    // status color. DECLINED greys everything out and uses the rejected color. Any
                    // other status, or none, uses the approved colors except for a dark status.
                    // The match ignores case, so "approved" also counts.
                    if (meetingData.getMeetingStatus() != null) {
                        holder.tvStatus.setText(meetingData.getMeetingStatus());
                        holder.tvStatusSent.setText(meetingData.getMeetingStatus());
                        if (meetingData.getMeetingStatus().equalsIgnoreCase("APPROVED")) {
                            holder.tvName.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                            holder.tvDescription.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                            holder.tvDate.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            holder.tvDateRequest.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.confirmed));
                            holder.tvStatusSent.setTextColor(activity.getResources().getColor(R.color.confirmed));
                        } else if (meetingData.getMeetingStatus().equalsIgnoreCase("DECLINED")) {
                            holder.tvName.setTextColor(activity.getResources().getColor(R.color.textLight));
                            holder.tvDescription.setTextColor(activity.getResources().getColor(R.color.textLight));
                            holder.tvDate.setTextColor(activity.getResources().getColor(R.color.textLight));
                            holder.tvDateRequest.setTextColor(activity.getResources().getColor(R.color.textLight));
                            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.rejected));
                            holder.tvStatusSent.setTextColor(activity.getResources().getColor(R.color.rejected));
                        } else {
                            holder.tvName.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                            holder.tvDescription.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                            holder.tvDate.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            holder.tvDateRequest.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                            holder.tvStatusSent.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                        }
                    } else {
                        holder.tvStatus.setText("");
                        holder.tvStatusSent.setText("");
                        holder.tvName.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                        holder.tvDescription.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                        holder.tvDate.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        holder.tvDateRequest.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                        holder.tvStatusSent.setTextColor(activity.getResources().getColor(R.color.textPrimaryDark1));
                    }

                    // Date and time are formatted separately: the date in the saved time zone
                    // name, the time by getTimeFromMillis without one. Both are then trimmed,
                    // upper-cased and joined, so helper output "Mon 12 Mar" and "10:30 am " gives
                    // "MON 12 MAR, 10:30 AM". A null or empty value clears both date views.
                    if (meetingData.getMeetingStartTimeMilli() != null && !meetingData.getMeetingStartTimeMilli().isEmpty()) {
                        String date = "", time = "";
                        date = generalHelper.getDateFormatFromMillisMeeting(meetingData.getMeetingStartTimeMilli(), generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
                        time = generalHelper.getTimeFromMillis(meetingData.getMeetingStartTimeMilli());
                        holder.tvDate.setText(date.trim().toUpperCase() + ", " + time.trim().toUpperCase());
                        holder.tvDateRequest.setText(date.trim().toUpperCase() + ", " + time.trim().toUpperCase());
                    } else {
                        holder.tvDate.setText("");
                        holder.tvDateRequest.setText("");
                    }

                    // The reason text is set before the layout branches because they decide the
                    // decline block's visibility from this text.
                    holder.tvDeclineReason.setMovementMethod(LinkMovementMethod.getInstance());
                    if (meetingData.getReasonForCancelation() != null) {
                        holder.tvDeclineReason.setText(meetingData.getReasonForCancelation());
                    } else {
                        holder.tvDeclineReason.setText("");
                    }

                    // Fresh params are built on each bind; the branch below sets their dp margins,
                    // and they then replace linearContainer's params.
                    TableRow.LayoutParams lp = new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT);

                    // Timeline rows show the dot header, the single status view and the divider,
                    // and hide the request buttons and the decline block. Only position 0 gets 16
                    // dp of top padding, and only index meetingList.size() - 1 shows the bottom
                    // dot. While a footer is present that index belongs to the footer, so no
                    // meeting row shows the dot.
                    if (cameFrom.equalsIgnoreCase("timeline")) {
                        holder.tableDotFirst.setVisibility(View.VISIBLE);
                        holder.tableDateStatus.setVisibility(View.GONE);
                        holder.tvStatusSent.setVisibility(View.GONE);
                        holder.tvStatus.setVisibility(View.VISIBLE);
                        holder.tablerowRequests.setVisibility(View.GONE);
                        holder.viewDivider.setVisibility(View.VISIBLE);
                        if (position == 0) {
                            holder.linearMeetingHead.setPadding(0, generalHelper.convertDipToPixels(context, 16), 0, 0);
                        } else {
                            holder.linearMeetingHead.setPadding(0, 0, 0, 0);
                        }
                        holder.tableBottomDot.setVisibility(View.VISIBLE);
                        if (position == meetingList.size() - 1) {
                            holder.tableBottomDot.setVisibility(View.VISIBLE);
                        } else {
                            holder.tableBottomDot.setVisibility(View.GONE);
                        }
                        holder.viewDecline.setVisibility(View.GONE);
                        holder.tvDeclineReason.setVisibility(View.GONE);
                        holder.tvDeclineReasonHead.setVisibility(View.GONE);
                        // The margins are left 16, top 16, right 4 and bottom 19 dp, converted to
                        // pixels for this screen.
                        lp.setMargins(generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 4), generalHelper.convertDipToPixels(context, 19));
                    } else if (cameFrom.equalsIgnoreCase("requests")) {
                        holder.tableDotFirst.setVisibility(View.GONE);
                        holder.tableDateStatus.setVisibility(View.VISIBLE);
                        holder.tvStatus.setVisibility(View.GONE);
                        if (holder.tvStatusSent.getText().toString().equalsIgnoreCase("PENDING")) {
                            holder.tablerowRequests.setVisibility(View.VISIBLE);
                            holder.tvStatusSent.setVisibility(View.GONE);
                            holder.viewDecline.setVisibility(View.GONE);
                            holder.tvDeclineReason.setVisibility(View.GONE);
                            holder.tvDeclineReasonHead.setVisibility(View.GONE);
                        } else if (holder.tvStatusSent.getText().toString().equalsIgnoreCase("DECLINED")) {
                            holder.tablerowRequests.setVisibility(View.GONE);
                            holder.tvStatusSent.setVisibility(View.VISIBLE);
                            if (!holder.tvDeclineReason.getText().toString().equalsIgnoreCase("")) {
                                holder.viewDecline.setVisibility(View.VISIBLE);
                                holder.tvDeclineReason.setVisibility(View.VISIBLE);
                                holder.tvDeclineReasonHead.setVisibility(View.VISIBLE);
                            } else {
                                holder.viewDecline.setVisibility(View.GONE);
                                holder.tvDeclineReason.setVisibility(View.GONE);
                                holder.tvDeclineReasonHead.setVisibility(View.GONE);
                            }
                        } else {
                            holder.tablerowRequests.setVisibility(View.GONE);
                            holder.tvStatusSent.setVisibility(View.VISIBLE);
                            holder.viewDecline.setVisibility(View.GONE);
                            holder.tvDeclineReason.setVisibility(View.GONE);
                            holder.tvDeclineReasonHead.setVisibility(View.GONE);
                        }
                        holder.viewDivider.setVisibility(View.GONE);
                        holder.tableBottomDot.setVisibility(View.GONE);
                        holder.linearMeetingHead.setPadding(0, 0, 0, 0);
                        // The margins are left 4, top 16, right 4 and bottom 0 dp; the last branch
                        // uses the same margins.
                        lp.setMargins(generalHelper.convertDipToPixels(context, 4), generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 4), generalHelper.convertDipToPixels(context, 0));
                    } else {
                        holder.tableDotFirst.setVisibility(View.GONE);
                        holder.tableDateStatus.setVisibility(View.VISIBLE);
                        holder.tvStatusSent.setVisibility(View.VISIBLE);
                        holder.tvStatus.setVisibility(View.GONE);
                        holder.tablerowRequests.setVisibility(View.GONE);
                        holder.viewDivider.setVisibility(View.GONE);
                        if (!holder.tvDeclineReason.getText().toString().equalsIgnoreCase("")) {
                            holder.viewDecline.setVisibility(View.VISIBLE);
                            holder.tvDeclineReason.setVisibility(View.VISIBLE);
                            holder.tvDeclineReasonHead.setVisibility(View.VISIBLE);
                        } else {
                            holder.viewDecline.setVisibility(View.GONE);
                            holder.tvDeclineReason.setVisibility(View.GONE);
                            holder.tvDeclineReasonHead.setVisibility(View.GONE);
                        }
                        holder.tableBottomDot.setVisibility(View.GONE);
                        holder.linearMeetingHead.setPadding(0, 0, 0, 0);
                        lp.setMargins(generalHelper.convertDipToPixels(context, 4), generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 4), generalHelper.convertDipToPixels(context, 0));
                    }
                    holder.linearContainer.setLayoutParams(lp);

                    // The listeners capture position as it was at bind time, so they assume the
                    // row was rebound after any insert or removal above it. The meeting id itself
                    // is read from meetingList at click time.
                    holder.btnAccept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Accepting sends "YES" with an empty reason and shows no dialog.
                            approveMeetingAPI(meetingList.get(position).get_id(), "YES", "", position);
                        }
                    });
                    holder.btnReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rejecting first asks for a reason in a dialog; the request is sent
                            // only from that dialog's save button.
                            rejectionDialog(meetingList.get(position).get_id(), position);
                        }
                    });

                    // Effectively final copies, so the anonymous listener can capture this row's
                    // values.
                    String finalDesignation = designation, finalorganisation = organisation, finalName = name, finalTargetId = targetId, finalProfileImg = profileImg;
                    // Opens the profile screen for the other party with the values shown in this
                    // row; profileImg is the full thumb address, or "" when the row had no thumb.
                    holder.ivProfilePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, AttendeeProfileActivity.class);
                            intent.putExtra("cameFrom", "chatScreen");
                            intent.putExtra("name", finalName);
                            intent.putExtra("designation", finalDesignation);
                            intent.putExtra("organisation", finalorganisation);
                            intent.putExtra("profileImg", finalProfileImg);
                            intent.putExtra("targetId", finalTargetId);
                            intent.putExtra("position", position);
                            activity.startActivity(intent);
                        }
                    });

                    // Tapping the bottom dot, which only the last timeline row shows, opens the
                    // attendee picker with cameFrom "meeting".
                    holder.tableBottomDot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent attendeeIntent = new Intent(activity, SelectAttendeeGenericActivity.class);
                            attendeeIntent.putExtra("cameFrom", "meeting");
                            activity.startActivity(attendeeIntent);
                        }
                    });
                    break;
                case LOADING:
                    // The footer spinner's indeterminate drawable is tinted with the event color
                    // using SRC_IN, which keeps its shape and replaces its color.
                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    holder.progressBarAttendee.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The count includes the footer entry while one is added.
     */
    @Override
    public int getItemCount() {
        return meetingList.size();
    }

    /**
     * Used for both view types. Views that a layout lacks come back null from findViewById, so
     * each styling step checks for null. Because this is an inner class, the constructor also
     * writes the adapter's generalHelper and typefaces.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate, tvStatus, tvStatusSent, tvName, tvDesignation, tvDescription, tvNewMeeting, tvDateRequest, tvDeclineReason, tvDeclineReasonHead;
        private CircularImageView ivProfilePhoto;
        private ImageView ivCircleDot, ivCircleDotLast;
        private TableRow tableDotFirst, tableBottomDot, tablerowRequests, tableDateStatus;
        private LinearLayout linearMeetingHead, linearContainer;
        private View viewDivider, viewDecline;
        private Button btnReject, btnAccept;
        private ProgressBar progressBarAttendee;

        public MyViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvStatusSent = (TextView) view.findViewById(R.id.tvStatusSent);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvNewMeeting = (TextView) view.findViewById(R.id.tvNewMeeting);
            ivCircleDot = (ImageView) view.findViewById(R.id.ivCircleDot);
            ivCircleDotLast = (ImageView) view.findViewById(R.id.ivCircleDotLast);
            ivProfilePhoto = (CircularImageView) view.findViewById(R.id.ivProfilePhoto);
            tableDotFirst = (TableRow) view.findViewById(R.id.tableDotFirst);
            tableBottomDot = (TableRow) view.findViewById(R.id.tableBottomDot);
            linearMeetingHead = (LinearLayout) view.findViewById(R.id.linearMeetingHead);
            linearContainer = (LinearLayout) view.findViewById(R.id.linearContainer);
            tablerowRequests = (TableRow) view.findViewById(R.id.tablerowRequests);
            tvDateRequest = (TextView) view.findViewById(R.id.tvDateRequest);
            tableDateStatus = (TableRow) view.findViewById(R.id.tableDateStatus);
            tvDeclineReason = (TextView) view.findViewById(R.id.tvDeclineReason);
            tvDeclineReasonHead = (TextView) view.findViewById(R.id.tvDeclineReasonHead);
            viewDivider = view.findViewById(R.id.viewDivider);
            viewDecline = view.findViewById(R.id.viewDecline);
            btnReject = (Button) view.findViewById(R.id.btnReject);
            btnAccept = (Button) view.findViewById(R.id.btnAccept);

            // The rest of the adapter reads this assignment, so the most recently built holder
            // decides which instance is in use.
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
            progressBarAttendee = (ProgressBar) view.findViewById(R.id.progressBar);

            if (tvName != null) {
                tvName.setTypeface(typefaceRegular);
            }

            if (tvDesignation != null) {
                tvDesignation.setTypeface(typefaceRegular);
            }

            if (tvStatus != null) {
                tvStatus.setTypeface(typefaceRegular);
            }

            if (tvDescription != null) {
                tvDescription.setTypeface(typefaceRegular);
            }

            if (btnAccept != null) {
                // Accept is filled with the event color and reject uses it for its text; both stay
                // fixed for the life of the holder.
                btnAccept.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            }

            if (btnReject != null) {
                btnReject.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            }

            if (ivCircleDot != null) {
                // The dot's background must be a GradientDrawable, or the cast throws. Its fill
                // becomes the event color, and its border becomes a 5 dp stroke in the color
                // getEventColorOpacity returns for "33".
                GradientDrawable gradientDrawableMeet = (GradientDrawable) ivCircleDot.getBackground();
                gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                // 5 dp is converted to pixels and truncated: at density 2.625 this is 13.125,
                // which gives 13.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                gradientDrawableMeet.setStroke(px, Color.parseColor(generalHelper.getEventColorOpacity("33")));
            }

            if (ivCircleDotLast != null) {
                GradientDrawable gradientDrawableMeet = (GradientDrawable) ivCircleDotLast.getBackground();
                gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                gradientDrawableMeet.setStroke(px, Color.parseColor(generalHelper.getEventColorOpacity("33")));
            }

            if (tvNewMeeting != null) {
                tvNewMeeting.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                // getCompoundDrawables returns the left, top, right and bottom drawables, with
                // null for each side that is unset, hence the null check before tinting.
                for (Drawable drawable : tvNewMeeting.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    /**
     * With five entries and a footer added, positions 0 to 3 are ITEM and position 4 is LOADING;
     * with the flag false, all positions are ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        // The last row is the loading footer while one is added
        return (position == meetingList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The flag is set before the blank entry is inserted and notified, so getItemViewType already
     * reports LOADING for the new last position when RecyclerView asks.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        meetingList.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(meetingList.size() - 1);
    }

    /**
     * Clears the flag, then drops the last entry. Call it only while a footer is present:
     * otherwise a real last meeting is removed instead, and on an empty list get throws
     * IndexOutOfBoundsException. The null check always passes for the footer, which is created
     * with new.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = meetingList.size() - 1;
        com.torritra.reponsemodels.List result = meetingList.get(position);

        if (result != null) {
            meetingList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Without a connection nothing happens and no message appears. Otherwise a non-cancellable
     * loader is shown while the "accept_meeting" call runs, for accepting and rejecting alike.
     * Status "YES" or "NO" and the reason travel in the request body.
     */
    private void approveMeetingAPI(String meetingId, String status, String reason, int position) {
        if (InternetReachability.hasConnection(context)) {
            final LoaderDialog loaderDialog = new LoaderDialog(context, false);
            loaderDialog.setCancelable(false);
            loaderDialog.show();
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.meetingId = meetingId;
            bodyParameterClass.status = status;
            bodyParameterClass.reason = reason;
            allApiCalls.MainResonseApiCall(activity, "accept_meeting", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {
                    System.out.println("Something with meeting accept response - " + chatResponse);
                    // A null reply only dismisses the loader. Status 200 shows the server message,
                    // writes APPROVED (or DECLINED with the reason) into the list entry at
                    // position, and rebinds that row with notifyItemChanged. Any other status only
                    // shows the message.
                    if (chatResponse != null) {
                        if (chatResponse.getStatus() == 200) {
                            generalHelper.statusCodeResponse(activity, chatResponse.getStatus() + "", chatResponse.getMessage() + "");

                            // Any status other than "YES", ignoring case, is treated as a
                            // rejection.
                            if (status.equalsIgnoreCase("YES")) {
                                meetingList.get(position).setMeetingStatus("APPROVED");
                            } else {
                                meetingList.get(position).setMeetingStatus("DECLINED");
                                meetingList.get(position).setReasonForCancelation(reason);
                            }
                            if (status.equalsIgnoreCase("YES")) {
                                // Only approvals are handed to the fragment for its calendar,
                                // after the entry already holds APPROVED.
                                timelineFragment.addMeetingToCalender(meetingList.get(position));
                            }
                            notifyItemChanged(position);
                        } else {
                            generalHelper.statusCodeResponse(activity, chatResponse.getStatus() + "", chatResponse.getMessage() + "");
                        }
                    }

                    // The loader is dismissed on every success path, including a null reply.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    // Errors only dismiss the loader: the row keeps its old status and no message
                    // is shown here.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Builds a full-screen dialog from the take-a-note layout, retitled and relabeled for a
     * rejection reason. Saving hands the id, "NO", the trimmed reason and position to
     * approveMeetingAPI.
     */
    private void rejectionDialog(String meetingId, int position) {

        // This local typeface shadows the field of the same name.
        final Typeface typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        final Dialog dialog = new Dialog(activity, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_take_a_note);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag so the content behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // The dialog fills the screen in both directions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The keyboard stays hidden on open, and the window resizes when it does appear. The
        // second setSoftInputMode call replaces the first mode value, so it sets both flags.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        generalHelper.setUpDecorView(context, dialog.getWindow(), true, R.color.transparent);

        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
        // The toolbar, active underline, save button, hint, input layout and cursor all take the
        // event color saved in preferences.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        final ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        final TextView tvClear = (TextView) dialog.findViewById(R.id.tvClear);
        // The clear action and the progress area are hidden for this use of the layout.
        tvClear.setVisibility(View.GONE);

        RelativeLayout relProgress = (RelativeLayout) dialog.findViewById(R.id.relProgress);
        relProgress.setVisibility(View.GONE);

        final RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.relnoteMain);
        final TextInputLayout input_take_a_note = (TextInputLayout) dialog.findViewById(R.id.input_take_a_note);
        final EditText edtTakeANote = (EditText) dialog.findViewById(R.id.edtTakeANote);
        final Button btnSave = (Button) dialog.findViewById(R.id.btnSave);
        final View takeNoteInactive = dialog.findViewById(R.id.takeNoteInactive);
        final View takeNoteActive = dialog.findViewById(R.id.takeNoteActive);

        // The title view is looked up inside the toolbar.
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);

        toolbar_title.setText(context.getResources().getString(R.string.meeting_confirm_rejection));

        takeNoteActive.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnSave.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        edtTakeANote.setHintTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        edtTakeANote.setTypeface(typefaceRegular);
        // The focus listener is attached later, so clearing focus here runs no underline
        // animation.
        edtTakeANote.clearFocus();
        generalHelper.setInputTextLayoutColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), input_take_a_note);
        input_take_a_note.setHint(context.getResources().getString(R.string.meeting_rejection_placeholder));
        generalHelper.setCursorDrawableColor(edtTakeANote, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        input_take_a_note.setVisibility(View.VISIBLE);
        btnSave.setText(context.getResources().getString(R.string.meeting_reject));

        edtTakeANote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text enables tvClear in white, and empty text disables it in a light
                // grey. tvClear stays GONE, so these changes do not show it.
                if (s.toString().length() > 0) {
                    tvClear.setEnabled(true);
                    tvClear.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvClear.setEnabled(false);
                    tvClear.setTextColor(Color.parseColor("#e3e3e3"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The request goes out before the dialog closes, and the dialog closes without waiting for
        // the reply. The reason is trimmed, so "  busy " is sent as "busy". An empty reason is
        // sent as "", which later keeps the decline block hidden.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveMeetingAPI(meetingId, "NO", edtTakeANote.getText().toString().trim(), position);
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });

        // Closing sends nothing, so the list entry keeps its current status.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // One animation instance is started on whichever underline view becomes visible.
        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_text);

        // Focus swaps the inactive and active underline views and animates the one being shown.
        edtTakeANote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    takeNoteInactive.setVisibility(View.GONE);
                    takeNoteActive.setVisibility(View.VISIBLE);
                    takeNoteActive.startAnimation(anim);

                } else {
                    takeNoteInactive.setVisibility(View.VISIBLE);
                    takeNoteActive.setVisibility(View.GONE);
                    takeNoteInactive.startAnimation(anim);
                }
            }
        });


        // The dialog is shown last, after every view and listener has been set up.
        dialog.show();
    }
}
