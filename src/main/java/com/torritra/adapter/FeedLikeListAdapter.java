/*
 * Shows a paged list of people who liked a feed item, with a spinner row while the next page
 * loads. onCreateViewHolder and onBindViewHolder pick a layout and binding path by view type, and
 * getItemViewType treats the last row as a loader only while isLoadingAdded is true.
 * addLoadingFooter and removeLoadingFooter keep that flag and the list in step by adding or
 * removing a placeholder model at the end. Binding an item row fills in the name, organisation and
 * avatar, and its click listener opens AttendeeProfileActivity with that person's details as
 * extras.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;

import java.util.List;

public class FeedLikeListAdapter extends RecyclerView.Adapter<FeedLikeListAdapter.MyViewHolder> {
    /**
     * Rows are bound by index into this list. While the footer is shown, its last element is an
     * empty placeholder model rather than a real person.
     */
    private List<com.torritra.reponsemodels.List> attendeeList;
    private Activity context;
    private BodyParameterClass bodyParameterClass;
    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;
    /**
     * The holder constructor assigns these each time a holder is created, not the adapter
     * constructor.
     */
    private Typeface typefaceRegular, typefaceMedium;
    private String cameFrom;

    /**
     * The two view types that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True from addLoadingFooter until removeLoadingFooter, and it decides whether the last
     * position is the loader row.
     */
    public boolean isLoadingAdded = false;
    private int flag = 0;


    /**
     * One holder class serves both layouts, so views missing from the inflated layout stay null;
     * the constructor checks them for null before use.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAttendeeName, tvAttendeeDesignation, tvAttendeeCompany;
        private CircularImageView ivAttendeeProfile;
        private ImageView ivAttendeeMenu, ivAttendeeBookmark;
        private ProgressBar progressBarAttendee;
        private LinearLayout linearAttendeeInfo;
        private FrameLayout rvAttendeeeBlock;
        private RelativeLayout relativeLayoutContainer;
        private View viewBottom;

        public MyViewHolder(View view) {
            super(view);

            // Builds a GeneralHelper from the view's context and replaces the adapter-level
            // generalHelper and typefaces with it on every holder creation.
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
            relativeLayoutContainer = (RelativeLayout) view.findViewById(R.id.relativeLayoutContainer);
            viewBottom = view.findViewById(R.id.viewBottom);
            if (viewBottom != null) {
                viewBottom.setVisibility(View.GONE);
            }

            if (tvAttendeeName != null) {
                tvAttendeeName.setTypeface(typefaceRegular);
            }
            if (tvAttendeeDesignation != null) {
                tvAttendeeDesignation.setTypeface(typefaceRegular);
            }
            if (tvAttendeeCompany != null) {
                tvAttendeeCompany.setTypeface(typefaceRegular);
            }
        }
    }

    public FeedLikeListAdapter(Activity context, List<com.torritra.reponsemodels.List> attendeeList, String cameFrom) {
        this.context = context;
        this.attendeeList = attendeeList;
        this.cameFrom = cameFrom;

        generalHelper = new GeneralHelper(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        allApiCalls = AllApiCalls.singleInstance(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches neither constant.
        MyViewHolder vh = null;
        View v;
        switch (viewType) {
            case ITEM:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_layout_attendee_list, null);
                vh = new MyViewHolder(v);
                break;
            case LOADING:
                v = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                vh = new MyViewHolder(v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The whole bind runs inside this try, so any exception is printed and the row stays half
        // bound instead of crashing the list.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    // Holders are recycled, so visibility, text and the click listener from an
                    // earlier row are reset before new data is bound.
                    holder.tvAttendeeName.setText("");
                    holder.tvAttendeeName.setVisibility(View.GONE);
                    holder.tvAttendeeCompany.setVisibility(View.GONE);
                    holder.ivAttendeeProfile.setVisibility(View.INVISIBLE);
                    holder.rvAttendeeeBlock.setOnClickListener(null);
                    String name = "";
                    String designation = "";
                    String organisation = "";
                    String placeholder = "";
                    String profileImg = "";
                    String profileImageIntent = "";
                    String profileImageIntentOri = "";

                    boolean isFirstDrawbaleAvailable = false;

                    // The name is built from whichever parts are non-null, trimmed and joined by
                    // one space. For example, " Ana" and "Lee " give "Ana Lee", and a null last
                    // name gives just "Ana".
                    if (attendeeList.get(position).getUserList().getFirstName() != null &&
                            attendeeList.get(position).getUserList().getLastName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getUserList().getFirstName().trim() + " " + attendeeList.get(position).getUserList().getLastName().trim());
                        name = attendeeList.get(position).getUserList().getFirstName().trim() + " " + attendeeList.get(position).getUserList().getLastName().trim();
                    } else if (attendeeList.get(position).getUserList().getFirstName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getUserList().getFirstName().trim());
                        name = attendeeList.get(position).getUserList().getFirstName().trim();
                    } else if (attendeeList.get(position).getUserList().getLastName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getUserList().getLastName().trim());
                        name = attendeeList.get(position).getUserList().getLastName().trim();
                    } else {
                        name = "";
                        holder.tvAttendeeName.setVisibility(View.GONE);
                        holder.tvAttendeeName.setText("");
                    }

                    // The designation text is set, but the view is hidden in both branches; the
                    // trimmed value is still passed to the profile screen.
                    if (attendeeList.get(position).getUserList().getDesignation() != null && !attendeeList.get(position).getUserList().getDesignation().equalsIgnoreCase("")) {
                        holder.tvAttendeeDesignation.setVisibility(View.GONE);
                        holder.tvAttendeeDesignation.setText(attendeeList.get(position).getUserList().getDesignation().trim());
                        designation = attendeeList.get(position).getUserList().getDesignation().trim();
                    } else {
                        designation = "";
                        holder.tvAttendeeDesignation.setVisibility(View.GONE);
                    }

                    // An empty or null organisation hides the company line and sends "" in the
                    // intent.
                    if (attendeeList.get(position).getUserList().getOrganisationName() != null && !attendeeList.get(position).getUserList().getOrganisationName().equalsIgnoreCase("")) {
                        holder.tvAttendeeCompany.setText(attendeeList.get(position).getUserList().getOrganisationName().trim());
                        holder.tvAttendeeCompany.setVisibility(View.VISIBLE);
                        organisation = attendeeList.get(position).getUserList().getOrganisationName().trim();
                    } else {
                        holder.tvAttendeeCompany.setVisibility(View.GONE);
                        organisation = "";
                    }

                    holder.ivAttendeeProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                    holder.ivAttendeeProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                    // The placeholder comes from the name's first character, upper-cased when
                    // checkForFirstLetter accepts it. For example, "ana lee" asks for the "A"
                    // image, while an empty name or a rejected first character asks with an empty
                    // letter.
                    if (!name.equals("")) {
                        if (generalHelper.checkForFirstLetter(""+name.charAt(0))) {
                            isFirstDrawbaleAvailable = true;
                            placeholder = generalHelper.getFirstLetterImage("https://cdn.events.example/", (""+name.charAt(0)).toUpperCase(), isFirstDrawbaleAvailable);
                        } else {
                            isFirstDrawbaleAvailable = false;
                            placeholder = generalHelper.getFirstLetterImage("https://cdn.events.example/", "", isFirstDrawbaleAvailable);
                        }
                    } else {
                        isFirstDrawbaleAvailable = false;
                        placeholder = generalHelper.getFirstLetterImage("https://cdn.events.example/", "", isFirstDrawbaleAvailable);
                    }

                    // The displayed URL adds the thumbnail path to the file name, while the bare
                    // file name is kept for the intent.
                    if (attendeeList.get(position).getUserList().getProfilePictures() != null && attendeeList.get(position).getUserList().getProfilePictures().getThumb() != null
                            && !attendeeList.get(position).getUserList().getProfilePictures().getThumb().equals("")) {
                        profileImg = "https://cdn.events.example/profile/thumb/" + attendeeList.get(position).getUserList().getProfilePictures().getThumb();
                        profileImageIntent = attendeeList.get(position).getUserList().getProfilePictures().getThumb();
                    }

                    // The original-size picture name is only forwarded to the profile screen, not
                    // loaded here.
                    if (attendeeList.get(position).getUserList().getProfilePictures() != null && attendeeList.get(position).getUserList().getProfilePictures().getOrignal() != null
                            && !attendeeList.get(position).getUserList().getProfilePictures().getOrignal().equals("")) {
                        profileImageIntentOri = attendeeList.get(position).getUserList().getProfilePictures().getOrignal();
                    }

                    // With a placeholder, Glide shows it as a thumbnail while the real picture
                    // loads; without a picture it loads the placeholder itself. The avatar stays
                    // invisible only when both strings are empty.
                    if (!placeholder.isEmpty()) {
                        holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                        if (!profileImg.isEmpty()) {
                            Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(placeholder)).into(holder.ivAttendeeProfile);
                        } else {
                            Glide.with(context).load(placeholder).thumbnail(Glide.with(context).load(placeholder)).into(holder.ivAttendeeProfile);
                        }
                    } else if (!profileImg.isEmpty()) {
                        holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                        Glide.with(context).load(profileImg).into(holder.ivAttendeeProfile);
                    } else {
                        if (placeholder.isEmpty()) {
                            holder.ivAttendeeProfile.setVisibility(View.INVISIBLE);
                        }
                    }

                    System.out.println("ProfileImage Attendee -- name  = " + name + " Place holder = " + placeholder);
                    // The logged-in user's own row hides both icons; for others, the bookmark
                    // shows only when the preference equals "1".
                    if (attendeeList.get(position).getUserList().getId().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                        holder.ivAttendeeBookmark.setVisibility(View.GONE);
                        holder.ivAttendeeMenu.setVisibility(View.GONE);
                    } else {
                        if (generalHelper.loadPreferences("attendee_is_bookmark_show").equalsIgnoreCase("1")) {
                            holder.ivAttendeeBookmark.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivAttendeeBookmark.setVisibility(View.GONE);
                        }
                    }

                    // Both icons end up hidden on every item row, whatever the branch above set.
                    holder.ivAttendeeMenu.setVisibility(View.GONE);
                    holder.ivAttendeeBookmark.setVisibility(View.GONE);

                    // Copies into finals so the anonymous click listener can capture the values
                    // computed for this bind.
                    final String finalName = name;
                    final String finalDesignation = designation;
                    final String finalOrganisation = organisation;
                    final String finalProfileImg = profileImageIntent;
                    final String finalOrignalProfileImg = profileImageIntentOri;
                    holder.rvAttendeeeBlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only non-null name parts are sent as extras; the other fields are
                            // always sent, possibly as "".
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.putExtra("cameFrom", "attendeeList");
                            intent.putExtra("name", finalName);
                            if (attendeeList.get(position).getUserList().getFirstName() != null)
                                intent.putExtra("firstname", attendeeList.get(position).getUserList().getFirstName());
                            if (attendeeList.get(position).getUserList().getLastName() != null)
                                intent.putExtra("lastname", attendeeList.get(position).getUserList().getLastName());
                            intent.putExtra("designation", finalDesignation);
                            intent.putExtra("organisation", finalOrganisation);
                            intent.putExtra("profileImg", finalProfileImg);
                            intent.putExtra("profileImgOriginal", finalOrignalProfileImg);
                            intent.putExtra("targetId", attendeeList.get(position).getUserList().getId());
                            // Position is captured when the row is bound, and the listener reads
                            // attendeeList with it when clicked.
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    });

                    // This compares the outer model's _id, not the user's id checked above, with
                    // the logged-in id, and hides the whole row container on a match.
                    if (attendeeList.get(position).get_id().equalsIgnoreCase(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                        holder.relativeLayoutContainer.setVisibility(View.GONE);
                    } else {
                        holder.relativeLayoutContainer.setVisibility(View.VISIBLE);
                    }
                    break;

                // The spinner is tinted with the stored event colour. If that string does not
                // parse, Color.parseColor throws, and the catch above handles it.
                case LOADING:
                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    holder.progressBarAttendee.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the final index can be the loader. For example, with 11 elements and the footer added,
     * position 10 is LOADING and 0 to 9 are ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        // The last row is the loading footer while more items are being fetched
        return (position == attendeeList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        // The count includes the footer placeholder while it is present.
        return attendeeList.size();
    }

    /**
     * The flag is set before notifyItemInserted so the new last position already reports LOADING
     * when the RecyclerView asks for its type. Each call appends one placeholder.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        attendeeList.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(attendeeList.size() - 1);
    }

    /**
     * Removes whatever element is last, so it must run after addLoadingFooter and before the next
     * page's items are appended.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = attendeeList.size() - 1;
        com.torritra.reponsemodels.List result = attendeeList.get(position);
        // A null last element is left in place, but the flag has already been cleared.
        if (result != null) {
            attendeeList.remove(position);
            notifyItemRemoved(position);
        }
    }
}
