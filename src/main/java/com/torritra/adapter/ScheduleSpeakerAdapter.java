/*
 * Shows speakers as cards with a photo, name and short description, and can append a spinner row
 * while more entries load. The footer is a blank Speaker added to the same list by
 * addLoadingFooter and taken off by removeLoadingFooter; while isLoadingAdded is set,
 * getItemViewType gives the last position the LOADING type, which onCreateViewHolder inflates from
 * a separate layout. Both row types share MyViewHolder. Tapping a card opens
 * SpeakerProfileActivity with that speaker and its position.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Speaker;

import java.io.Serializable;
import java.util.List;

public class ScheduleSpeakerAdapter extends RecyclerView.Adapter<ScheduleSpeakerAdapter.MyViewHolder> {

    public GeneralHelper generalHelper;
    private Activity activity;
    private BodyParameterClass bodyParameterClass;
    private AllApiCalls allApiCalls;
    private List<Speaker> speakerList;

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    public boolean isLoadingAdded = false;

    /**
     * The helper, API client and body parameters are built once per adapter; the list is kept as
     * given and is changed in place by the footer methods.
     */
    public ScheduleSpeakerAdapter(Activity activity, List<Speaker> speakerList) {
        this.activity = activity;
        this.speakerList = speakerList;
        generalHelper = new GeneralHelper(activity);
        allApiCalls = AllApiCalls.singleInstance(activity);
        bodyParameterClass = new BodyParameterClass(generalHelper);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_feed_recently_joined_card, null);
                viewHolder = new MyViewHolder(itemView);
                break;

            case LOADING:
                View viewLoading = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading);
                break;
        }

        return (MyViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a failing row shows whatever
        // its recycled holder last displayed instead of crashing the list.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    String speakerImage = "";
                    String name = "";
                    String speakerPlaceHolder;

                    // A null entry skips all text, image and click setup but still gets the
                    // padding below.
                    if (speakerList.get(position) != null) {
                        if (speakerList.get(position).getProfileImg() != null && !speakerList.get(position).getProfileImg().equals("")) {
                            // The photo URL is the fixed speaker path, then the ORGANIZER_ID
                            // preference, then "/150/", then the image name; with no image name it
                            // stays empty and only the placeholder is used.
                            speakerImage = "https://cdn.eventapp.example/speaker/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + speakerList.get(position).getProfileImg();
                        }

                        if (speakerList.get(position).getName() != null && !speakerList.get(position).getName().equals("")) {
                            name = speakerList.get(position).getName().trim();
                        }

                        if (speakerList.get(position).getShortDescription() != null && !speakerList.get(position).getShortDescription().equals("")) {
                            holder.tvSpeakerDesignation.setVisibility(View.VISIBLE);
                            holder.tvSpeakerDesignation.setText(speakerList.get(position).getShortDescription().trim());
                        } else {
                            // INVISIBLE rather than GONE keeps the line's space, so cards without
                            // a description keep the same height as the others.
                            holder.tvSpeakerDesignation.setVisibility(View.INVISIBLE);
                        }

                        // The placeholder is a first-letter image: the upper-cased first character
                        // of the name when checkForFirstLetter accepts it, otherwise the generic
                        // variant requested with an empty letter and false.
                        if (!name.equals("")) {
                            if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                                speakerPlaceHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                            } else {
                                speakerPlaceHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                            }
                        } else {
                            speakerPlaceHolder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        }

                        holder.tvSpeakerDesignation.setSingleLine();
                        holder.tvSpeakerName.setSingleLine();

                        if (!name.equals("")) {
                            holder.tvSpeakerName.setVisibility(View.VISIBLE);
                            holder.tvSpeakerName.setText(name);
                        } else {
                            holder.tvSpeakerName.setVisibility(View.INVISIBLE);
                        }

                        holder.ivExhibitorImage.setBorderColor(activity.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.ivExhibitorImage.setBorderWidth((int)activity.getResources().getDimension(R.dimen._1dp));

                        // Four cases: placeholder and photo both set loads the photo with the
                        // placeholder as a Glide thumbnail request that can show while the photo
                        // loads; placeholder only loads the placeholder; photo only loads the
                        // photo; neither hides the image but keeps its space.
                        if (!speakerPlaceHolder.isEmpty()) {
                            holder.ivExhibitorImage.setVisibility(View.VISIBLE);
                            if (!speakerImage.isEmpty()) {
                                Glide.with(activity)
                                        .load(speakerImage)
                                        .thumbnail(Glide.with(activity)
                                                .load(speakerPlaceHolder))
                                        .into(holder.ivExhibitorImage);
                            } else {
                                Glide.with(activity)
                                        .load(speakerPlaceHolder)
                                        .thumbnail(Glide.with(activity)
                                                .load(speakerPlaceHolder))
                                        .into(holder.ivExhibitorImage);
                            }
                        } else if (!speakerImage.isEmpty()) {
                            holder.ivExhibitorImage.setVisibility(View.VISIBLE);
                            Glide.with(activity)
                                    .load(speakerImage)
                                    .into(holder.ivExhibitorImage);
                        } else if (speakerPlaceHolder.isEmpty() && speakerImage.isEmpty()) {
                            holder.ivExhibitorImage.setVisibility(View.INVISIBLE);
                        }

                        generalHelper.printLog("ProfileImage", "Profile image = " + speakerImage + " Place holder = " + speakerPlaceHolder);

                        // The listener captures position from this bind. The cast requires Speaker
                        // to implement Serializable, and the profile screen receives the speaker,
                        // the position and the cameFrom tag.
                        holder.linearSpeaaker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                generalHelper.hideSoftKeyboard(activity);
                                Intent speakerProfileIntent = new Intent(activity, SpeakerProfileActivity.class);
                                speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                speakerProfileIntent.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                                speakerProfileIntent.putExtra("speaker", (Serializable) speakerList.get(position));
                                speakerProfileIntent.putExtra("position", position);
                                activity.startActivity(speakerProfileIntent);
                            }
                        });
                    }

                    // Only the first card gets 16dp of left padding, so it alone is inset from the
                    // start edge; every card gets 10dp right and 20dp bottom, converted to pixels
                    // for the screen density.
                    if (position == 0) {
                        holder.frmSpeaker.setPadding(generalHelper.convertDipToPixels(activity, 16), 0, generalHelper.convertDipToPixels(activity, 10), generalHelper.convertDipToPixels(activity, 20));
                    } else {
                        holder.frmSpeaker.setPadding(0, 0, generalHelper.convertDipToPixels(activity, 10), generalHelper.convertDipToPixels(activity, 20));
                    }
                    break;

                case LOADING:
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but getItemViewType and addLoadingFooter still need a
        // non-null list.
        return speakerList == null ? 0 : speakerList.size();
    }

    /**
     * Position 0 is always ITEM, so a list holding only the footer shows its blank Speaker as a
     * card. Otherwise only the last position becomes LOADING while isLoadingAdded is true: with
     * five entries including the footer, positions 0 to 3 are ITEM and 4 is LOADING.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? ITEM : (position == (speakerList.size() - 1) ? (isLoadingAdded ? LOADING : ITEM) : ITEM);
    }

    /**
     * The flag is set before notifying, so getItemViewType already reports LOADING when the new
     * row is bound. Calling it twice adds two blank entries, and only the last is drawn as the
     * spinner.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        speakerList.add(new Speaker());
        notifyItemInserted(speakerList.size() - 1);
    }

    /**
     * Removes whatever entry is last without checking that it is the footer, so call it after
     * addLoadingFooter and before new speakers are appended. A null last entry is left in place
     * and nothing is notified; the flag is cleared in every case.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (speakerList != null && speakerList.size() > 0) {
            int position = speakerList.size() - 1;
            Speaker result = speakerList.get(position);
            if (result != null) {
                speakerList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frmSpeaker;
        TextView tvSpeakerName, tvSpeakerDesignation;
        ProgressBar progressBarSpearkerList;
        LinearLayout linearSpeaaker;
        CircularImageView ivExhibitorImage;

        /**
         * A view missing from the inflated layout leaves its field null, and the bind code touches
         * only the fields its row type needs.
         */
        public MyViewHolder(View view) {
            super(view);
            frmSpeaker = (FrameLayout) view.findViewById(R.id.frmSpeaker);
            ivExhibitorImage = (CircularImageView) view.findViewById(R.id.ivExhibitorImage);
            tvSpeakerName = (TextView) view.findViewById(R.id.tvSpeakerName);
            tvSpeakerDesignation = (TextView) view.findViewById(R.id.tvSpeakerDesignation);
            progressBarSpearkerList = (ProgressBar) view.findViewById(R.id.progressBar);
            linearSpeaaker = (LinearLayout) view.findViewById(R.id.linearSpeaaker);
        }
    }
}
