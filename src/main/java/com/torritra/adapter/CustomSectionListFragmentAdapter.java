/*
 * Binds a RecyclerView list of custom-section people entries, each showing a circular image, a
 * single-line name and an HTML short description, plus an optional trailing progress row while
 * more data loads. getItemViewType picks the entry row or the loading row per position,
 * onCreateViewHolder inflates the matching layout into one shared holder class, and
 * onBindViewHolder fills it. The image comes from the entry's file name when present, with a
 * first-letter placeholder from GeneralHelper loaded as its thumbnail. Tapping a row opens
 * SpeakerProfileActivity with the entry and its position. addLoadingFooter and removeLoadingFooter
 * change the shared list and post item-level notifications.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.io.Serializable;
import java.util.List;

public class CustomSectionListFragmentAdapter extends RecyclerView.Adapter<CustomSectionListFragmentAdapter.MyViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Context context;
    private Activity activity;

    public View relSpeakerFragment;
    public GeneralHelper generalHelper;

    private Typeface typefaceRegular;

    private List<com.torritra.reponsemodels.List> lists;
    /**
     * While true, the last list element is a blank footer entry and is rendered as the loading
     * row.
     */
    public boolean isLoadingAdded = false;

    public CustomSectionListFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.lists = lists;
        this.relSpeakerFragment = relSpeakerFragment;
        generalHelper = new GeneralHelper(context);

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Would stay null only for a view type other than ITEM or LOADING, and getItemViewType
        // returns only those two.
        MyViewHolder myViewHolder = null;
        switch (viewType) {
            case ITEM:
                // Inflated against the RecyclerView without attaching, so layout params from the
                // item root are applied.
                View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_layout_speaker_list, viewGroup, false);
                myViewHolder = new MyViewHolder(viewItem);
                break;

            case LOADING:
                // The loader row reuses the same holder class; the LOADING bind branch touches
                // only its progress bar.
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, viewGroup, false);
                myViewHolder = new MyViewHolder(v2);

                break;
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int position) {
        // Any exception during binding is printed and swallowed, so a row can end up partly bound
        // instead of stopping the list.
        try {
            switch (getItemViewType(position)) {

                case ITEM:
                    final String placeholder;
                    String name = "";
                    String profileImg = "";

                    // Holders are recycled, so visibility and typeface are set again on every
                    // bind; the company line is always hidden.
                    viewHolder.tvSpeakerCompany.setVisibility(View.GONE);
                    viewHolder.tvSpeakerCompany.setTypeface(typefaceRegular);
                    viewHolder.tvSpeakerName.setTypeface(typefaceRegular);
                    viewHolder.tvSpeakerDesignation.setTypeface(typefaceRegular);



                    if (lists.get(position) != null) {

                        // The profile URL is built only from a non-empty file name and the stored
                        // organizer id; otherwise profileImg stays empty.
                        if (lists.get(position).getImgFileName() != null && !lists.get(position).getImgFileName().equals("")) {
                            profileImg = "https://cdn.events.example/custom_people/" + this.generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + lists.get(position).getImgFileName();
                        }
                        // Emptiness is checked before trimming, so a name of "   " trims to "" and
                        // is then handled as no name by the checks below.
                        if (lists.get(position).getName() != null && !lists.get(position).getName().equals("")) {
                            name = lists.get(position).getName().trim();
                        }

                        if (lists.get(position).getShortDescription() != null && !lists.get(position).getShortDescription().equals("")) {
                            viewHolder.tvSpeakerDesignation.setVisibility(View.VISIBLE);
                            // The description is parsed as HTML, so tags in it render as styling
                            // rather than as text.
                            viewHolder.tvSpeakerDesignation.setText(Html.fromHtml(lists.get(position).getShortDescription().trim()));
                        } else {
                            viewHolder.tvSpeakerDesignation.setVisibility(View.GONE);
                        }

                        // When checkForFirstLetter accepts the first character, its upper-cased
                        // form is passed with true; otherwise, or when there is no name, an empty
                        // letter and false are passed. A name of "echo" passes "E".
                        if (!name.equals("")) {
                            if (GeneralHelper.checkForFirstLetter("" + name.charAt(0))) {
                                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.events.example/", (("" + name.charAt(0)).toUpperCase()), true);
                            } else {
                                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.events.example/", "", false);
                            }
                        } else {
                            placeholder = GeneralHelper.getFirstLetterImage("https://cdn.events.example/", "", false);
                        }

                        viewHolder.ivExhibitorBookmark.setVisibility(View.GONE);
                        viewHolder.tvSpeakerDesignation.setSingleLine();
                        viewHolder.tvSpeakerName.setSingleLine();


                        if (!name.equals("")) {
                            viewHolder.tvSpeakerName.setVisibility(View.VISIBLE);
                            viewHolder.tvSpeakerName.setText(name);
                        } else {
                            // INVISIBLE rather than GONE keeps the name's space in the row layout.
                            viewHolder.tvSpeakerName.setVisibility(View.INVISIBLE);
                        }

                        viewHolder.ivExhibitorImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        viewHolder.ivExhibitorImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));


                        // With a placeholder, the real image loads with the placeholder as its
                        // thumbnail, or the placeholder alone when there is no file. Without a
                        // placeholder, the real image loads alone. With neither, the image view is
                        // hidden but keeps its space.
                        if (!placeholder.isEmpty()) {
                            viewHolder.ivExhibitorImage.setVisibility(View.VISIBLE);
                            if (!profileImg.isEmpty()) {

                                Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(placeholder)).into(viewHolder.ivExhibitorImage);

                            } else {
                                Glide.with(context).load(placeholder).thumbnail(Glide.with(context).load(placeholder)).into(viewHolder.ivExhibitorImage);
                            }
                        } else if (!profileImg.isEmpty()) {
                            viewHolder.ivExhibitorImage.setVisibility(View.VISIBLE);
                            Glide.with(context).load(profileImg).into(viewHolder.ivExhibitorImage);
                        } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                            viewHolder.ivExhibitorImage.setVisibility(View.INVISIBLE);
                        }

                        this.generalHelper.printLog("ProfileImage", profileImg + " ");
                        // The handler captures the bound position and item. NEW_TASK is set
                        // because the launch goes through a Context, and the item is cast to
                        // Serializable for the extra named list, so the entry model must implement
                        // Serializable.
                        viewHolder.frmSpeaker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                generalHelper.hideSoftKeyboard(activity);
                                Intent customSectionProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                customSectionProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customSectionProfileIntent.putExtra("cameFrom", "CutomSectionListFragmentAdapter");
                                customSectionProfileIntent.putExtra("position", position);
                                customSectionProfileIntent.putExtra("list", (Serializable) lists.get(position));
                                context.startActivity(customSectionProfileIntent);
                            }
                        });

                    }
                    break;

                case LOADING:

                    // The spinner is tinted with the event color from preferences.
                    // Color.parseColor throws on a missing or malformed value, and the surrounding
                    // catch absorbs that.
                    viewHolder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    viewHolder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(this.generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;

            }

        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always an entry row; any other position is the loading row only if it is
        // the last one and the footer flag is set. With 6 elements and isLoadingAdded true,
        // positions 0 to 4 are entries and position 5 is the loader.
        return (position == 0) ? ITEM : (position == lists.size() - 1) && isLoadingAdded ? LOADING : ITEM;

    }

    /**
     * Appends a blank entry as the footer and announces only that insertion, so existing rows are
     * not rebound.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * Removes the last element, whatever it is, as long as it is non-null, so it should follow
     * addLoadingFooter. The flag is cleared first, even for a null or empty list.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (lists != null && lists.size() > 0) {
            int position = lists.size() - 1;
            com.torritra.reponsemodels.List result = lists.get(position);
            if (result != null) {

                lists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * One holder type serves both row kinds; its views are looked up once here and reused on every
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frmSpeaker;
        CircularImageView ivExhibitorImage;
        TextView tvSpeakerName;
        TextView tvSpeakerDesignation;
        TextView tvSpeakerCompany;
        ImageView ivExhibitorBookmark;
        ProgressBar progressBarSpearkerList;

        public MyViewHolder(View view) {
            super(view);

            frmSpeaker = view.findViewById(R.id.frmSpeaker);
            ivExhibitorImage = view.findViewById(R.id.ivExhibitorImage);
            tvSpeakerName = view.findViewById(R.id.tvSpeakerName);
            tvSpeakerDesignation = view.findViewById(R.id.tvSpeakerDesignation);
            tvSpeakerCompany = view.findViewById(R.id.tvSpeakerCompany);
            ivExhibitorBookmark = view.findViewById(R.id.ivExhibitorBookmark);
            progressBarSpearkerList = view.findViewById(R.id.progressBar);
        }
    }

}
