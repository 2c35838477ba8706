/*
 * Binds a ranked list of Attendee entries into leaderboard rows, each showing rank, name,
 * designation, score and picture, with a spinner footer used for paging. When isHeaderSeen is
 * true, the first three entries are shown elsewhere. Adapter position p then reads list index p +
 * 3 and shows rank p + 4; without the header, index is p and rank is p + 1. addLoadingFooter
 * appends a blank Attendee to the list and sets isLoadingAdded, which makes getItemViewType treat
 * the last position as the spinner. removeLoadingFooter clears the flag and takes the tail entry
 * back off. Tapping a row opens AttendeeProfileActivity with that row's details as extras.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Attendee;

import java.util.List;

public class LeaderBoardListFragmentAdapter extends RecyclerView.Adapter<LeaderBoardListFragmentAdapter.MyViewHolder> {
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter; while it is true, the last
     * adapter position is bound as LOADING.
     */
    public boolean isLoadingAdded = false;
    public View relSpeakerFragment;
    public GeneralHelper generalHelper;
    private Context context;

    private Activity activity;
    private List<Attendee> attendeeList;
    private AllApiCalls allApiCalls;
    private BodyParameterClass bodyParameterClass;
    private Typeface typefaceRegular;
    /**
     * When true, the first three attendees live in a separate header, which shifts list indices,
     * displayed ranks and the item count by three.
     */
    private boolean isHeaderSeen;

    /**
     * These are the only two view types getItemViewType returns.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;


    /**
     * The list is kept by reference, so the footer methods add to and remove from the caller's own
     * list.
     */
    public LeaderBoardListFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, List<Attendee> speakerList, boolean isHeaderSeen) {
        this.activity = activity;
        this.context = context;
        this.attendeeList = speakerList;
        this.relSpeakerFragment = relSpeakerFragment;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        this.isHeaderSeen = isHeaderSeen;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING, but getItemViewType produces
        // only these two.
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                // Inflating against the parent applies the item layout's root layout parameters.
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_leaderboard, parent, false);
                viewHolder = new MyViewHolder(viewItem);
                break;
            case LOADING:
                // The loader layout is inflated with the constructor's context rather than the
                // parent's.
                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Any exception while binding, such as an index past the list end, is printed and leaves
        // the row partly bound instead of propagating.
        try {
            switch (getItemViewType(position)) {

                case ITEM:

                    String rank_profileImage = "";
                    String rank_orignal_profileImage = "";

                    Attendee user;

                    // With the header, position 0 reads list index 3, the first entry after the
                    // header's three.
                    if(isHeaderSeen){
                         user = attendeeList.get(position + 3);
                    }else{
                         user = attendeeList.get(position);
                    }


                    // A null entry leaves the recycled views showing whatever was last bound to
                    // them.
                    if (user != null) {


                        holder.tvName.setTypeface(typefaceRegular);
                        holder.tvDesignation.setTypeface(typefaceRegular);
                        holder.txtRank.setTypeface(typefaceRegular);
                        holder.txtActivityScore.setTypeface(typefaceRegular);

                        // The colour string is read from preferences and parsed again on every
                        // bind.
                        holder.txtActivityScore.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                        String rank_name = "";
                        String rank_designation = "";
                        String rank_organisation_name = "";

                        // The name prefers "first last", then whichever part is non-null.
                        // rank_name keeps the same text for the placeholder choice and the profile
                        // extras.
                        if (user.getFirstName() != null && user.getLastName() != null) {
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.tvName.setText(user.getFirstName().trim() + " " + user.getLastName().trim());
                            rank_name = user.getFirstName().trim() + " " + user.getLastName().trim();

                        } else if (user.getFirstName() != null) {
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.tvName.setText(user.getFirstName().trim());
                            rank_name = user.getFirstName().trim();

                        } else if (user.getLastName() != null) {
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.tvName.setText(user.getLastName().trim());
                            rank_name = user.getLastName().trim();

                        } else {
                            holder.tvName.setVisibility(View.GONE);
                            holder.tvName.setText("");
                        }

                        if (isHeaderSeen) {
                            // Position 0 shows rank 4 under the header, or rank 1 without it.
                            holder.txtRank.setText("" + (position + 4));/*3 rank that are in header*/
                        } else {
                            holder.txtRank.setText("" + (position + 1));
                        }

                        // A missing or empty activity level shows "0".
                        if (user.getActivity_level() != null && !user.getActivity_level().equalsIgnoreCase("")) {
                            holder.txtActivityScore.setText("" + user.getActivity_level());
                        } else {
                            holder.txtActivityScore.setText("0");
                        }


                        if (user.getDesignation() != null && !user.getDesignation().equalsIgnoreCase("")) {
                            holder.tvDesignation.setVisibility(View.VISIBLE);
                            holder.tvDesignation.setText(user.getDesignation().trim());
                            rank_designation = user.getDesignation().trim();
                        } else {
                            holder.tvDesignation.setVisibility(View.GONE);
                        }

                        // The organisation is not displayed; it is only passed on to the profile
                        // screen when the row is tapped.
                        if (user.getOrganisationName() != null && !user.getOrganisationName().equalsIgnoreCase("")) {
                            rank_organisation_name = user.getOrganisationName().trim();
                        }

                        String placeHolderImage = "";
                        // The placeholder depends on the name's first character. If
                        // checkForFirstLetter accepts it, it is upper-cased and passed with true,
                        // so a name starting with "m" passes "M". Otherwise, or with no name, the
                        // helper gets an empty letter and false.
                        if (!rank_name.equals("")) {
                            boolean isLetter = generalHelper.checkForFirstLetter("" + rank_name.charAt(0));
                            if (isLetter) {
                                String firstLetter = ("" + rank_name.charAt(0)).toUpperCase();
                                placeHolderImage = generalHelper.getFirstLetterImage("https://cdn.example/", firstLetter, true);
                            } else {
                                placeHolderImage = generalHelper.getFirstLetterImage("https://cdn.example/", "", false);
                            }
                        } else {
                            placeHolderImage = generalHelper.getFirstLetterImage("https://cdn.example/", "", false);
                        }


                        holder.tvDesignation.setSingleLine();
                        holder.tvName.setSingleLine();

                        // The name is set again through Html.fromHtml, so markup in it is
                        // rendered. This later visibility wins: an empty name ends up INVISIBLE,
                        // keeping its space, even though the earlier branch set GONE.
                        if (!rank_name.equals("")) {
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.tvName.setText(Html.fromHtml(rank_name));
                        } else {
                            holder.tvName.setVisibility(View.INVISIBLE);
                        }


                        holder.ivProfileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.ivProfileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                        // A thumb URL is built only when the thumb name is present and non-empty;
                        // otherwise rank_profileImage stays empty.
                        if ((user.getProfilePictures() != null && user.getProfilePictures().getThumb() != null
                                && !user.getProfilePictures().getThumb().equals(""))) {
                            rank_profileImage = "https://cdn.example/profile/thumb/" + user.getProfilePictures().getThumb();
                        }


                        // The original picture is used only when it is present and non-empty.
                        if ((user.getProfilePictures() != null && user.getProfilePictures().getOrignal() != null
                                && !user.getProfilePictures().getOrignal().equals(""))) {
                            rank_orignal_profileImage = "https://cdn.example/profile/" + user.getProfilePictures().getOrignal();
                        }


                        // With a placeholder, Glide loads the thumb (or the placeholder itself if
                        // there is no thumb), using the placeholder request as the thumbnail shown
                        // until the main load finishes. A thumb with no placeholder loads
                        // directly. With neither, the image is hidden but keeps its space.
                        if (!placeHolderImage.isEmpty()) {
                            holder.ivProfileImage.setVisibility(View.VISIBLE);

                            if (!rank_profileImage.isEmpty()) {
                                Glide.with(context)
                                        .load(rank_profileImage).thumbnail(Glide.with(context).load(placeHolderImage))
                                        .into(holder.ivProfileImage);
                            } else {
                                Glide.with(context)
                                        .load(placeHolderImage).thumbnail(Glide.with(context).load(placeHolderImage))
                                        .into(holder.ivProfileImage);
                            }

                        } else if (!rank_profileImage.isEmpty()) {
                            holder.ivProfileImage.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(rank_profileImage)
                                    .into(holder.ivProfileImage);
                        } else {
                            if (placeHolderImage.isEmpty()) {
                                holder.ivProfileImage.setVisibility(View.INVISIBLE);
                            }
                        }


                        generalHelper.printLog("ProfileImage", "Profile image = " + rank_profileImage + " Place holder = " + placeHolderImage);


                        // Copied into effectively final locals so the anonymous click listener can
                        // capture them.
                        String finalRank_name = rank_name;
                        String finalRank_designation = rank_designation;
                        String finalRank_organisation_name = rank_organisation_name;
                        String finalRank_orignal_profileImage = rank_orignal_profileImage;
                        Attendee finalUser = user;

                        // The extras carry the bound adapter position, not the list index, and the
                        // score text as displayed. The whole Attendee also goes in, which putExtra
                        // accepts only because Attendee is Serializable or Parcelable.
                        holder.frmLeaderBoard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                generalHelper.hideSoftKeyboard(activity);
                                Intent i = new Intent(context, AttendeeProfileActivity.class);

                                i.putExtra("cameFrom", "attendeeList");
                                i.putExtra("name", finalRank_name);
                                i.putExtra("designation", finalRank_designation);
                                i.putExtra("organisation", finalRank_organisation_name);
                                i.putExtra("profileImg", finalRank_orignal_profileImage);
                                i.putExtra("targetId", finalUser.getId());
                                i.putExtra("attendee", finalUser);
                                i.putExtra("position", position);
                                i.putExtra("activity_score", "" + holder.txtActivityScore.getText());

                                context.startActivity(i);

                            }


                        });


                    }
                    break;
                case LOADING:

                    // The spinner's indeterminate drawable is tinted with the event colour on each
                    // bind, using SRC_IN so only its shape takes the colour.
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list gives 0 rows. With the header, the count is the size minus three, so 10
        // attendees give 7 rows.
        int counts = 0;
        if (isHeaderSeen) {
            if (attendeeList != null) {
                counts = attendeeList.size() - 3; /*because first 3 handled in header*/
            }

        } else {
            if (attendeeList != null) {
                counts = attendeeList.size();
            }
        }
        return counts;

    }

    @Override
    public int getItemViewType(int position) {

        // This default is always overwritten. Position 0 is always ITEM, so it is never treated as
        // the spinner. Otherwise the last position (size − 3 − 1 with the header, size − 1
        // without) is LOADING only while isLoadingAdded is set. For example, with the header and
        // 11 entries including the footer, position 7 is the spinner.
        int viewtype = LOADING;

        if (position == 0) {
            viewtype = ITEM;

        } else if (isHeaderSeen) {

            if (position == (attendeeList.size() - 3 - 1) && isLoadingAdded) { // attendeeList.size() - 3 because first 3 handled in header
                viewtype = LOADING;
            } else {
                viewtype = ITEM;
            }

        } else {

            if (position == (attendeeList.size() - 1) && isLoadingAdded) {
                viewtype = LOADING;
            } else {
                viewtype = ITEM;
            }
        }
        return viewtype;
    }

    /**
     * The flag is set before the insertion is notified so getItemViewType already reports LOADING
     * when the new row binds. For example, with the header, a list growing from 10 to 11 inserts
     * at adapter position 7.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        attendeeList.add(new Attendee());


        if (isHeaderSeen) {
            notifyItemInserted(attendeeList.size() - 3 - 1);
        } else {
            notifyItemInserted(attendeeList.size() - 1);
        }


    }

    /**
     * Removes whatever entry is last, so it must follow addLoadingFooter with nothing appended
     * since. A null tail entry is left in place and no removal is notified.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        if (attendeeList != null && attendeeList.size() > 0) {
            int position = 0;
            if (isHeaderSeen) {
                // With the header shown, this adapter position is three less than the list index
                // of the tail, which get and remove use instead.
                position = (attendeeList.size() - 3 - 1);
            } else {
                position = (attendeeList.size() - 1);
            }

            Attendee result = attendeeList.get(attendeeList.size() - 1);

            if (result != null) {
                attendeeList.remove(attendeeList.size() - 1);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Serves both item and loader layouts, so fields for views a layout lacks stay null. The item
     * fields are used only for ITEM rows and the progress bar only for LOADING rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, txtRank, tvDesignation, txtActivityScore;
        ProgressBar progressBarSpearkerList;
        CircularImageView ivProfileImage;
        View divider;
        LinearLayout linAttendeeDetails, linBottomLoader;
        FrameLayout frmLeaderBoard;

        public MyViewHolder(View view) {
            super(view);

            linBottomLoader = view.findViewById(R.id.linBottomLoader);
            frmLeaderBoard = view.findViewById(R.id.frmLeaderBoard);
            ivProfileImage = view.findViewById(R.id.ivProfileImage);
            tvName = view.findViewById(R.id.tvName);
            txtRank = view.findViewById(R.id.txtRank);
            tvDesignation = view.findViewById(R.id.tvDesignation);
            txtActivityScore = view.findViewById(R.id.txtActivityScore);
            progressBarSpearkerList = view.findViewById(R.id.progressBar);

        }
    }
}
