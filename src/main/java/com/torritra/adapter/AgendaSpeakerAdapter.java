/*
 * Binds a list of Agenda entries into RecyclerView rows that show a name, a location, a time range
 * and a horizontal strip of circular speaker avatars, and it can show a bottom loader in place of
 * the last row. getItemViewType picks, for each position, either the agenda layout or the loader
 * layout, based on the isLoadingAdded flag that addLoadingFooter and removeLoadingFooter toggle.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in only agenda rows.
 * The event colour, the organizer id and the time formatting come from stored preferences through
 * a GeneralHelper built in the constructor. Tapping an avatar opens SpeakerProfileActivity for
 * that speaker, and tapping the row opens ScheduleInfoActivity with the agenda, the whole list and
 * its position.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Agenda;

import java.io.Serializable;
import java.util.List;

public class AgendaSpeakerAdapter extends RecyclerView.Adapter<AgendaSpeakerAdapter.MyViewHolder> {

    /**
     * The caller's list is held by reference, not copied, and is read again both at bind time and
     * when a row or avatar is clicked.
     */
    private List<Agenda> agendaList;
    private Context context;
    private Activity activity;
    private String cameFromScreen = "";
    public GeneralHelper generalHelper;
    /**
     * View-type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * This flag belongs to each adapter instance, so setting the footer on one list does not
     * affect any other list.
     */
    public boolean isLoadingAdded = false;
    public View relSpeaker;
    private AllApiCalls allApiCalls;
    private BodyParameterClass bodyParameterClass;

    /**
     * The GeneralHelper built here is shared by every bind, for preference lookups, time
     * formatting and logging, and BodyParameterClass is constructed from it.
     */
    public AgendaSpeakerAdapter(Activity activity, View relSpeaker, Context context, List<Agenda> agendaList) {
        this.activity = activity;
        this.context = context;
        this.agendaList = agendaList;
        this.relSpeaker = relSpeaker;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Stays null, and null is returned, for any view type other than ITEM or LOADING;
        // getItemViewType only ever yields those two.
        RecyclerView.ViewHolder viewHolder = null;

        switch (i) {
            case ITEM:
                // Inflated against the parent so the root layout's layout_* attributes apply, as
                // with the loader layout below.
                View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_layout_profile_agenda, viewGroup, false);
                viewHolder = new MyViewHolder(rootView);
                break;

            case LOADING:
                // Both row kinds are wrapped in MyViewHolder, so its constructor runs its
                // agenda-view lookups on the loader layout as well.
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, viewGroup, false);
                viewHolder = new MyViewHolder(v2);
                break;
        }
        return (MyViewHolder) viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        try {

            switch (getItemViewType(position)) {
                case ITEM:
                    String startTime = "", endTime = "";
                    // A null entry is skipped entirely, so a recycled holder keeps whatever the
                    // previous item bound into it.
                    if (agendaList.get(position) != null) {
                        final Agenda agenda = agendaList.get(position);
                        //title of agenda
                        if (agendaList.get(position).getName() != null && !agendaList.get(position).getName().isEmpty()) {
                            myViewHolder.tvAgendaName.setVisibility(View.VISIBLE);
                            myViewHolder.tvAgendaName.setText(agendaList.get(position).getName());
                        } else {
                            myViewHolder.tvAgendaName.setVisibility(View.GONE);
                        }

                        // Index 0 of getCompoundDrawables is the left drawable; SRC_IN replaces
                        // its colour with the stored event colour while keeping the icon's shape.
                        Drawable[] drawables = myViewHolder.tvAgendaLocation.getCompoundDrawables();
                        if (drawables[0] != null) {
                            drawables[0].setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                        }
                        if (agendaList.get(position).getLocation() != null && !agendaList.get(position).getLocation().isEmpty()) {
                            myViewHolder.tvAgendaLocation.setVisibility(View.VISIBLE);
                            myViewHolder.tvAgendaLocation.setText(agendaList.get(position).getLocation());
                        } else {
                            myViewHolder.tvAgendaLocation.setVisibility(View.GONE);
                        }


                        // Each bound is formatted only when its millisecond string is present and
                        // non-empty; otherwise it stays "", which drives the display choice below.
                        if (agendaList.get(position).getStartTimeMilli() != null && !agendaList.get(position).getStartTimeMilli().isEmpty())
                            startTime = generalHelper.getTimeFromMillis(agendaList.get(position).getStartTimeMilli());

                        if (agendaList.get(position).getEndTimeMilli() != null && !agendaList.get(position).getEndTimeMilli().isEmpty())
                            endTime = generalHelper.getTimeFromMillis(agendaList.get(position).getEndTimeMilli());

                        myViewHolder.tvAgendaTime.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        generalHelper.printLog("Time", startTime + " - " + endTime);
                        // Both times present gives "start - end"; for example, a start with no end
                        // shows only the start, and when both are empty the time view is hidden.
                        if (!startTime.isEmpty() && !endTime.isEmpty()) {
                            myViewHolder.tvAgendaTime.setVisibility(View.VISIBLE);
                            myViewHolder.tvAgendaTime.setText(startTime + " - " + endTime);
                        } else if (!startTime.isEmpty()) {
                            myViewHolder.tvAgendaTime.setVisibility(View.VISIBLE);
                            myViewHolder.tvAgendaTime.setText(startTime);
                        } else if (!endTime.isEmpty()) {
                            myViewHolder.tvAgendaTime.setVisibility(View.VISIBLE);
                            myViewHolder.tvAgendaTime.setText(endTime);
                        } else
                            myViewHolder.tvAgendaTime.setVisibility(View.GONE);

                        //area to show agenda speaker dynamically
                        generalHelper.printLog("speakers_length", (agendaList.get(position).getSpeakers() != null ? agendaList.get(position).getSpeakers().size() : 0) + "    ==");

                        // a recycled holder still carries the previous item's speaker views
                        myViewHolder.linearAgendaSpeaker.removeAllViews();

                        // The strip is hidden when the speaker list is null or empty, and
                        // otherwise rebuilt from scratch into the cleared container.
                        if (agendaList.get(position).getSpeakers() != null && agendaList.get(position).getSpeakers().size() > 0) {

                            myViewHolder.horizontalScroll.setVisibility(View.VISIBLE);
                            for (int i = 0; i < agendaList.get(position).getSpeakers().size(); i++) {

                                String profileImage = "", profileName = "";

                                generalHelper.printLog("speakers_length_position", i + "    ==");

                                // Null speakers are skipped, so the number of avatars can be
                                // smaller than the number of speakers.
                                if (agendaList.get(position).getSpeakers().get(i) != null) {

                                    generalHelper.printLog("speakers_length_addView", i + "    ==");


                                    // Each avatar is a fixed square of _40dp on both sides, with
                                    // _4dp margins left and right only, sized from dimension
                                    // resources at runtime.
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._40dp), (int) context.getResources().getDimension(R.dimen._40dp));
                                    lp.setMargins((int) context.getResources().getDimension(R.dimen._4dp), 0, (int) context.getResources().getDimension(R.dimen._4dp), 0);
                                    final CircularImageView childView = new CircularImageView(context);
                                    childView.setLayoutParams(lp);
                                    childView.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                                    childView.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                                    // The remote image path is built from the stored organizer id,
                                    // a fixed size segment of 150 and the speaker's image file
                                    // name, but only when that file name is non-empty.
                                    if (agendaList.get(position).getSpeakers().get(i).getProfileImg() != null && !agendaList.get(position).getSpeakers().get(i).getProfileImg().equals("")) {
                                        profileImage = "https://cdn.eventapp.example/speaker/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) +
                                                "/150/" + agendaList.get(position).getSpeakers().get(i).getProfileImg();
                                    }
                                    if (agendaList.get(position).getSpeakers().get(i).getName() != null && !agendaList.get(position).getSpeakers().get(i).getName().equals("")) {
                                        profileName = agendaList.get(position).getSpeakers().get(i).getName();
                                    }

                                    // The fallback letter image uses the upper-cased first
                                    // character when GeneralHelper.checkForFirstLetter accepts it;
                                    // an empty name or a rejected character asks for the generic
                                    // image with an empty letter and false.
                                    String shortName = "";
                                    if (!profileName.equals("")) {
                                        if (GeneralHelper.checkForFirstLetter(profileName.charAt(0) + "")) {
                                            shortName = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", (profileName.charAt(0) + "").toUpperCase(), true);
                                        } else {
                                            shortName = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                        }
                                    } else {
                                        shortName = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                    }

                                    // When a letter image exists, it serves as the Glide thumbnail
                                    // shown until the real photo loads. With no photo, that same
                                    // image is loaded as both the target and its thumbnail.
                                    if (!shortName.isEmpty()) {
                                        childView.setVisibility(View.VISIBLE);
                                        if (!profileImage.isEmpty()) {
                                            Glide.with(context).load(profileImage).thumbnail(Glide.with(context).load(shortName)).into(childView);
                                        } else {
                                            Glide.with(context).load(shortName).thumbnail(Glide.with(context).load(shortName)).into(childView);
                                        }
                                    } else if (!profileImage.isEmpty()) {
                                        childView.setVisibility(View.VISIBLE);
                                        Glide.with(context).load(profileImage).into(childView);
                                    } else if (shortName.isEmpty() && profileImage.isEmpty()) {
                                        childView.setVisibility(View.INVISIBLE);
                                    }

                                    generalHelper.printLog("profileImage111", profileImage + " ===");

                                    // The index into the speaker list is captured, not the child
                                    // index, so a click still finds the right speaker after null
                                    // entries have been skipped.
                                    final int finalI = i;
                                    childView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even
                                            // when context is not an Activity.
                                            Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                            speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            speakerProfileIntent.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                                            // The speaker is looked up in agendaList when the
                                            // avatar is clicked, using the position and index
                                            // captured at bind time, and is passed as a
                                            // Serializable extra.
                                            speakerProfileIntent.putExtra("speaker", (Serializable) agendaList.get(position).getSpeakers().get(finalI));
                                            speakerProfileIntent.putExtra("position", position);
                                            context.startActivity(speakerProfileIntent);

                                        }
                                    });
                                    myViewHolder.linearAgendaSpeaker.addView(childView);
                                }
                            }
                        } else {
                            myViewHolder.horizontalScroll.setVisibility(View.GONE);
                        }

                        //send to agenda activity
                        myViewHolder.linAgenda.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The whole list and the position are sent along with the chosen
                                // agenda, so the schedule screen gets both the entry and its place
                                // in the list.
                                Intent intent = new Intent(context, ScheduleInfoActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("agendaData", agenda);
                                intent.putExtra("agendaListData", (Serializable) agendaList);
                                intent.putExtra("position", position);
                                intent.putExtra("cameFrom", "scheduleList");
                                intent.putExtra("show_toolbar_icon", false);
                                context.startActivity(intent);
                            }
                        });

                    }
                    break;
                case LOADING:
                    // Do nothing
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown while binding, for instance Color.parseColor rejecting the
            // stored event colour, is printed rather than rethrown, which leaves the row bound
            // only up to the failing step.
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // No extra slot is counted for the loader; the footer takes over the last real position
        // instead.
        return agendaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 agendas and the flag set, positions 0–3 are ITEM and position 4 is
        // LOADING; with the flag cleared, all five are ITEM.
        return (position == agendaList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvAgendaName, tvAgendaLocation, tvAgendaTime;
        HorizontalScrollView horizontalScroll;
        LinearLayout linAgenda, linearAgendaSpeaker;
        ImageView ivAgendaBookmark, ivAgendaBell;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAgendaTime = itemView.findViewById(R.id.tvAgendaTime);
            tvAgendaName = itemView.findViewById(R.id.tvAgendaName);
            tvAgendaLocation = itemView.findViewById(R.id.tvAgendaLocation);
            horizontalScroll = itemView.findViewById(R.id.horizontalScroll);
            linAgenda = itemView.findViewById(R.id.linAgenda);
            linearAgendaSpeaker = itemView.findViewById(R.id.linearAgendaSpeaker);
            ivAgendaBell = itemView.findViewById(R.id.ivAgendaBell);
            ivAgendaBookmark = itemView.findViewById(R.id.ivAgendaBookmark);
            // The bell and bookmark icons are hidden once, when the holder is created, and nothing
            // in binding shows them again.
            ivAgendaBell.setVisibility(View.GONE);
            ivAgendaBookmark.setVisibility(View.GONE);
        }
    }


    /**
     * This only flips the flag; it adds no row. The caller still needs to notify the
     * adapter for the last row to rebind as a loader.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Like addLoadingFooter, this only clears the flag; the last row turns back into an agenda row
     * only after the adapter is notified.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
    }


    /**
     * Stores the caller-supplied screen label in cameFromScreen, which is "" until this is called.
     */
    public void cameFrom(String camefromscreen) {
        this.cameFromScreen = camefromscreen;

    }
}
