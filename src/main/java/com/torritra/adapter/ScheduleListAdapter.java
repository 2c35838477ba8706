/*
 * Renders a list of Agenda items as schedule cards in a RecyclerView, showing the time range,
 * name, location, a row of speaker avatars, and bell (reminder) and star (favourite) icons tinted
 * with the event colour stored in preferences. onBindViewHolder fills each card and wires its
 * clicks: the card opens the schedule details screen, each avatar opens a speaker profile, the
 * star sends a bookmark request, and the bell opens the dialog built by setReminder. Both the star
 * and the bell change the icon and the Agenda in agendaList before the network call, then keep
 * that change, overwrite it from the response, or roll it back in onError. One BodyParameterClass
 * instance carries every request body, and its fields are rewritten just before each call.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.FavouriteListingActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.FavouriteListFragment;
import com.torritra.fragment.ScheduleDataFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Agenda;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Speaker;

import java.io.Serializable;
import java.util.List;

/**
 * The adapter keeps a reference to the caller's agendaList and mutates its Agenda objects through
 * setters when the star or bell is used, so those changes are visible to whoever holds the same
 * list.
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.MyViewHolder> {
    private int flag = 0;
    private Context context;
    private GeneralHelper generalHelper;
    private List<Agenda> agendaList;
    /**
     * These fields are assigned in every MyViewHolder constructor, not in the adapter constructor,
     * so they stay null until the first holder has been created; setReminder reads both for the
     * dialog's texts.
     */
    private Typeface typefaceRegular, typefaceMedium;
    private Activity activity;
    private AllApiCalls allApiCalls;
    /**
     * A single request body shared by every star and bell call; each handler writes agenda_id and
     * user_type plus either bookmark or duration just before sending, and any field written by one
     * kind of call keeps its value for the next.
     */
    private BodyParameterClass bodyParameterClass;
    /**
     * Used only after a successful bookmark response, to pass the agenda and the requested
     * bookmark value to addAgendaToCalender.
     */
    private ScheduleDataFragment scheduleDataFragment;
    /**
     * Two-state tint for the four radio buttons in the reminder dialog, built once in the
     * constructor.
     */
    private ColorStateList colorStateList;

    /**
     * The event colour is read from preferences here and again at many bind and click points;
     * Color.parseColor throws IllegalArgumentException if that stored value is not a colour string
     * it can parse.
     */
    public ScheduleListAdapter(Context context, Activity activity, List<Agenda> agendaList, ScheduleDataFragment
            scheduleDataFragment) {
        this.context = context;
        this.activity = activity;
        this.agendaList = agendaList;
        this.scheduleDataFragment = scheduleDataFragment;
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        // ColorStateList uses the first state spec that matches, so an unchecked button matches
        // the negated state_checked entry and gets grey, while a checked button skips it and gets
        // the event colour.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked} // checked
                },
                new int[]{
                        Color.parseColor("#BDBDBD"), //unchecked
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))//checked
                }
        );
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the item layout's root element are not
        // applied at inflation; RecyclerView supplies layout params from its LayoutManager when
        // the view is added.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_schedule_list_data, null);
        return new MyViewHolder(itemView);
    }

    /**
     * Holders are recycled, so each visual property is set in both branches of every check;
     * leaving one branch out would let a card keep the previous item's time, visibility, avatars
     * or icon state.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Agenda agenda;
        agenda = agendaList.get(position);

        // Both times present gives "START - END" in upper case, for example helper results "9:00
        // am" and "10:30 am" become "9:00 AM - 10:30 AM"; only a start time gives the start alone;
        // an end time without a start, or neither, gives empty text. Only the first branch trims
        // the millisecond strings.
        if (agenda.getStartTimeMilli() != null && agenda.getEndTimeMilli() != null) {
            String startTime = generalHelper.getTimeFromMillis(agenda.getStartTimeMilli().trim());
            String endTime = generalHelper.getTimeFromMillis(agenda.getEndTimeMilli().trim());
            holder.tvScheduleTime.setText(startTime.toUpperCase() + " - " + endTime.toUpperCase());
        } else if (agenda.getStartTimeMilli() != null && agenda.getEndTimeMilli() == null) {
            String startTime = generalHelper.getTimeFromMillis(agenda.getStartTimeMilli());
            holder.tvScheduleTime.setText(startTime.toUpperCase());
        } else {
            holder.tvScheduleTime.setText("");
        }

        // The emptiness check runs on the untrimmed name, so a name of spaces only still shows the
        // row, with blank text after trim.
        if (agenda.getName() != null && !agenda.getName().isEmpty()) {
            holder.tvScheduleName.setText(agenda.getName().trim());
            holder.tvScheduleName.setVisibility(View.VISIBLE);
        } else {
            holder.tvScheduleName.setVisibility(View.GONE);
        }

        // Reset on every bind so a recycled card starts from white.
        holder.cardSchedule.setCardBackgroundColor(Color.WHITE);

        if (agenda.getLocation() != null && !agenda.getLocation().isEmpty()) {
            holder.tvScheduleLocation.setVisibility(View.VISIBLE);
            holder.tvScheduleLocation.setText(agenda.getLocation().trim());
        } else {
            holder.tvScheduleLocation.setVisibility(View.GONE);
        }

        // Only the final item shows the closing circle of the timeline; all other positions hide
        // it.
        if (position == agendaList.size() - 1) {
            holder.tableScheduleLastCircle.setVisibility(View.VISIBLE);
        } else {
            holder.tableScheduleLastCircle.setVisibility(View.GONE);
        }

        // Only the first card gets a 16dp top gap; the dip value is converted to pixels by the
        // helper, and all other cards reset their padding to zero.
        if (position == 0) {
            holder.linearMainSchedule.setPadding(0, generalHelper.convertDipToPixels(context, 16), 0, 0);
        } else {
            holder.linearMainSchedule.setPadding(0, 0, 0, 0);
        }

        // Speaker avatars are created in code on each bind; removeAllViews clears the avatars left
        // by the item this holder showed before, otherwise they would pile up after recycling.
        if (agenda.getSpeakers() != null && agenda.getSpeakers().size() > 0) {
            System.out.println("Something with agenda speaker size - " + agenda.getSpeakers().size());
            holder.linearSpeaker.setVisibility(View.VISIBLE);
            holder.horizontalScrollSpeaker.setVisibility(View.VISIBLE);
            holder.linearSpeaker.removeAllViews();

            List<Speaker> arryListSpeakerInfo;
            String placeholder = "";

            arryListSpeakerInfo = agenda.getSpeakers();
            for (int i = 0; i < arryListSpeakerInfo.size(); i++) {
                String name = "";
                String profileImg = "";
                // Every avatar is a square of the _40dp dimension with an _16dp right margin, so
                // avatars sit in a horizontal row spaced apart; getDimension returns pixels,
                // truncated by the int cast.
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._40dp), (int) context.getResources().getDimension(R.dimen._40dp));
                lp.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._16dp), 0);

                CircularImageView circularImageView = new CircularImageView(context);
                circularImageView.setLayoutParams(lp);
                circularImageView.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                circularImageView.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                // The profile URL is built by joining a fixed media base, the organizer id from
                // preferences, a "150" path segment and the speaker's image file name; with no
                // image name, profileImg stays empty.
                if (agendaList.get(position).getSpeakers().get(i).getProfileImg() != null && !agendaList.get(position).getSpeakers().get(i).getProfileImg().equals("")) {
                    profileImg = "https://media.example/speaker/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + agendaList.get(position).getSpeakers().get(i).getProfileImg();
                }
                if (agendaList.get(position).getSpeakers().get(i).getName() != null && !agendaList.get(position).getSpeakers().get(i).getName().equals(""))
                    name = agendaList.get(position).getSpeakers().get(i).getName();
                // The placeholder uses the uppercase first letter only when the name is non-empty
                // and checkForFirstLetter accepts its first character; otherwise the call with an
                // empty letter and false is used.
                if (!name.equals("")) {
                    if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                        placeholder = GeneralHelper.getFirstLetterImage("https://media.example/", ("" + name.charAt(0)).toUpperCase(), true);
                    } else
                        placeholder = GeneralHelper.getFirstLetterImage("https://media.example/", "", false);
                } else {
                    placeholder = GeneralHelper.getFirstLetterImage("https://media.example/", "", false);
                }
                // Branch order: with a placeholder, the profile image loads with the placeholder
                // as its Glide thumbnail, shown until the main request finishes, or the
                // placeholder loads alone; with no placeholder, the profile image loads by itself;
                // with neither, the avatar is INVISIBLE and still takes its 40dp space.
                if (!placeholder.isEmpty()) {
                    circularImageView.setVisibility(View.VISIBLE);
                    if (!profileImg.isEmpty()) {
                        Glide.with(context).load(profileImg).thumbnail(
                                Glide.with(context).load(placeholder))
                                .into(circularImageView);
                    } else {
                        Glide.with(context).load(placeholder).thumbnail(
                                Glide.with(context).load(placeholder))
                                .into(circularImageView);
                    }
                } else if (!profileImg.isEmpty()) {
                    circularImageView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(profileImg).into(circularImageView);
                } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                    circularImageView.setVisibility(View.INVISIBLE);
                }
                generalHelper.printLog("profileImage111", profileImg + " === ");

                // Each avatar goes inside its own wrap_content LinearLayout before being added to
                // the speaker row.
                LinearLayout linearLayout = new LinearLayout(context);
                LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                circularImageView.setBackground(context.getResources().getDrawable(R.drawable.round_ripple_effect));
                linearLayout.addView(circularImageView);
                holder.linearSpeaker.addView(linearLayout, paramsForLinearLayouts);
                // The loop index is copied to a final local because the anonymous listener can
                // only capture effectively final variables; each avatar therefore opens the
                // speaker at its own index in this agenda.
                final int finalI = i;
                circularImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                        speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        speakerProfileIntent.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                        // The cast means the Speaker object must implement Serializable, or the
                        // click throws ClassCastException when building the intent.
                        speakerProfileIntent.putExtra("speaker", (Serializable) agenda.getSpeakers().get(finalI));
                        speakerProfileIntent.putExtra("position", position);
                        context.startActivity(speakerProfileIntent);
                    }
                });
            }
        } else {
            holder.linearSpeaker.setVisibility(View.GONE);
            holder.horizontalScrollSpeaker.setVisibility(View.GONE);
        }

        // The match is case-insensitive, so "yes" also counts; null or any other value draws the
        // plain bell with no tint.
        if (agenda.getReminder() != null && agenda.getReminder().equalsIgnoreCase("YES")) {
            holder.ivScheduleBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_active));
            holder.ivScheduleBell.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            holder.ivScheduleBell.setSelected(true);
        } else {
            holder.ivScheduleBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_icon));
            holder.ivScheduleBell.setColorFilter(null);
            holder.ivScheduleBell.setSelected(false);
        }

        // The selected flag must match the drawn star, because the star's click handler reads
        // isSelected to decide whether the tap adds or removes the bookmark.
        if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {
            holder.ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.star_icon_grey));
            holder.ivScheduleLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            holder.ivScheduleLike.setSelected(true);
        } else {
            holder.ivScheduleLike.setSelected(false);
            holder.ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.star_grey));
            holder.ivScheduleLike.setColorFilter(null);
        }

        // The details screen receives this agenda, the whole list cast to Serializable, and the
        // bound position.
        holder.linearSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScheduleInfoActivity.class);
                intent.putExtra("agendaData", agenda);
                intent.putExtra("agendaListData", (Serializable) agendaList);
                intent.putExtra("position", position);
                intent.putExtra("cameFrom", "scheduleList");
                context.startActivity(intent);
            }
        });

        // The star runs only for a logged-in user with a connection and an agenda with a non-empty
        // id; an empty id ends the tap with no request and no message.
        holder.ivScheduleLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    if (InternetReachability.hasConnection(context)) {
                        if (agendaList.get(position).getId() != null && !agendaList.get(position).getId().equals("")) {
                            bodyParameterClass.agenda_id = "" + agendaList.get(position).getId();
                            bodyParameterClass.user_type = "AGENDA";
                            // A selected star means the item is currently a favourite, so this tap
                            // sends "NO" and clears the star; otherwise it sends "YES" and tints
                            // it.
                            if (holder.ivScheduleLike.isSelected()) {
                                bodyParameterClass.bookmark = "NO";
                                holder.ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.star_grey));
                                holder.ivScheduleLike.setColorFilter(null);
                                holder.ivScheduleLike.setSelected(false);
                            } else {
                                bodyParameterClass.bookmark = "YES";
                                holder.ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.star_icon_grey));
                                holder.ivScheduleLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                holder.ivScheduleLike.setSelected(true);
                            }
                            // Both values are captured before the call because the shared
                            // bodyParameterClass can be rewritten by another tap before this
                            // response arrives, and previousFav is what onError restores.
                            final String requestedBookmark = bodyParameterClass.bookmark;
                            final String previousFav = agendaList.get(position).getIsFav();
                            // Optimistic update: the list entry takes the requested value now, so
                            // a rebind during the request already shows the new state.
                            agendaList.get(position).setIsFav(bodyParameterClass.bookmark);

                            allApiCalls.initializeBookmarkHashMap();
                            allApiCalls.addOrCancelBookMarkCallAgenda(activity, bodyParameterClass, new ApiCallResponse() {
                                @Override
                                public void onSuccess(MainResponse speakerListResponse) {
                                    if (speakerListResponse != null) {
                                        if (speakerListResponse.getStatus() == 200) {
                                            if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                                // The message is shown inside the first child of the
                                                // activity's content view.
                                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                            }
                                            // When the response carries isFav, the server's value
                                            // replaces the optimistic one; otherwise the requested
                                            // value set before the call remains.
                                            if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null)
                                                agendaList.get(position).setIsFav(speakerListResponse.getData().getIsFav());

                                            // Each static listener is called only when it is
                                            // registered, and it receives the requested bookmark
                                            // value, not the value returned by the server.
                                            if (FavouriteListFragment.updateBookmarkMessage != null) {
                                                FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, "" + agendaList.get(position).getId(), requestedBookmark);
                                            }

                                            if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                                FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, "" + agendaList.get(position).getId(), requestedBookmark);
                                            }
                                            scheduleDataFragment.addAgendaToCalender(agendaList.get(position), requestedBookmark);
                                            generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                                        } else {
                                            // A non-200 status is handed to statusCodeResponse
                                            // with status and message as strings; neither this
                                            // branch nor a null response resets the optimistic
                                            // icon or flag.
                                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String err) {
                                    generalHelper.printLog("Bookmark_response_err", "" + err);
                                    // Rollback restores the favourite flag held before the tap
                                    // and redraws the star from it.
                                    agendaList.get(position).setIsFav(previousFav);
                                    if (previousFav != null && previousFav.equalsIgnoreCase("YES")) {
                                        holder.ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.star_icon_grey));
                                        holder.ivScheduleLike.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                        holder.ivScheduleLike.setSelected(true);
                                    } else {
                                        holder.ivScheduleLike.setSelected(false);
                                        holder.ivScheduleLike.setImageDrawable(context.getResources().getDrawable(R.drawable.star_grey));
                                        holder.ivScheduleLike.setColorFilter(null);
                                    }
                                }
                            });
                        }

                    } else {
                        // Offline taps show a message and change neither the icon nor the list
                        // entry.
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, "No internet connection");
                    }
                } else {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    context.startActivity(intent);
                }
            }
        });


        holder.ivScheduleBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null duration becomes "" so that setReminder's equalsIgnoreCase calls receive
                // a non-null string; "" matches no option, so no radio button starts checked.
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    String duration = "";
                    if (agenda.getDuration() != null)
                        duration = agenda.getDuration();
                    setReminder(context, duration, position, agenda.getId(), holder.ivScheduleBell);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count always comes from the live list, so the caller must call a notify method after
        // adding or removing entries.
        return agendaList.size();
    }

    /**
     * Views are looked up once per holder, and styling that does not depend on the item, such as
     * fonts and event-colour tints, is applied here rather than on every bind. Each view is
     * null-checked, so a layout without one of them skips its styling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvScheduleTime, tvScheduleName, tvScheduleLocation;
        private ImageView ivScheduleBell, ivScheduleLike, ivCircleDot, ivCircleDotLast;
        private HorizontalScrollView horizontalScrollSpeaker;
        private LinearLayout linearSpeaker, linearSchedule, linearMainSchedule;
        private TableRow tableScheduleLastCircle, tableDateRow;
        private CardView cardSchedule;

        public MyViewHolder(View view) {
            super(view);
            // Writes the adapter's typeface fields every time a holder is created, which is how
            // setReminder gets its fonts.
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
            linearMainSchedule = (LinearLayout) view.findViewById(R.id.linearMainSchedule);
            linearSchedule = (LinearLayout) view.findViewById(R.id.linearSchedule);
            tableDateRow = (TableRow) view.findViewById(R.id.tableDateRow);
            tvScheduleTime = (TextView) view.findViewById(R.id.tvScheduleTime);
            cardSchedule = (CardView) view.findViewById(R.id.cardSchedule);
            tableScheduleLastCircle = (TableRow) view.findViewById(R.id.tableScheduleLastCircle);
            ivCircleDot = (ImageView) view.findViewById(R.id.ivCircleDot);
            ivCircleDotLast = (ImageView) view.findViewById(R.id.ivCircleDotLast);
            tvScheduleName = (TextView) view.findViewById(R.id.tvScheduleName);
            tvScheduleLocation = (TextView) view.findViewById(R.id.tvScheduleLocation);
            ivScheduleBell = (ImageView) view.findViewById(R.id.ivScheduleBell);
            ivScheduleLike = (ImageView) view.findViewById(R.id.ivScheduleLike);
            horizontalScrollSpeaker = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollSpeaker);
            linearSpeaker = (LinearLayout) view.findViewById(R.id.linearSpeaker);

            if (tvScheduleName != null) {
                tvScheduleName.setTypeface(typefaceRegular);
            }
            if (tvScheduleTime != null) {
                tvScheduleTime.setTypeface(typefaceRegular);
                tvScheduleTime.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            }
            if (tvScheduleLocation != null) {
                tvScheduleLocation.setTypeface(typefaceRegular);
                // getCompoundDrawables returns the left, top, right and bottom slots, with null
                // for unset ones; SRC_IN keeps each drawable's shape and replaces its colour with
                // the event colour.
                for (Drawable drawable : tvScheduleLocation.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    }
                }
            }

            if (ivCircleDot != null) {
                // The cast requires the view's background to be a GradientDrawable; the dot is
                // filled with the event colour and ringed with a 5dp stroke of the "33" opacity
                // variant. At a density of 2.0, applyDimension turns 5dp into 10px.
                GradientDrawable gradientDrawableMeet = (GradientDrawable) ivCircleDot.getBackground();
                gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                gradientDrawableMeet.setStroke(px, Color.parseColor(generalHelper.getEventColorOpacity("33")));
            }

            if (ivCircleDotLast != null) {
                GradientDrawable gradientDrawableMeet = (GradientDrawable) ivCircleDotLast.getBackground();
                gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                gradientDrawableMeet.setStroke(px, Color.parseColor(generalHelper.getEventColorOpacity("33")));
            }
        }
    }




    /**
     * Shows the reminder choice dialog for one agenda and, on OK, sends the chosen duration,
     * updating the bell and the list entry before the call and restoring them in onError. The
     * context parameter shadows the field of the same name within this method.
     */
    public void setReminder(Context context, String duration, final int position, final String agendaId, final ImageView ivScheduleBell) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because window features
        // cannot be changed once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_set_reminder);
        // These calls resize the dialog's window and clear its background.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView tvAlertTitle = (TextView) dialog.findViewById(R.id.tvAlertTitle);
        Button btnOkay = (Button) dialog.findViewById(R.id.btnOkay);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        final RadioButton radio5Min = (RadioButton) dialog.findViewById(R.id.radio5Min);
        final RadioButton radio10Min = (RadioButton) dialog.findViewById(R.id.radio10Min);
        final RadioButton radio15Min = (RadioButton) dialog.findViewById(R.id.radio15Min);
        final RadioButton radioNone = (RadioButton) dialog.findViewById(R.id.radioNone);
        radio5Min.setTypeface(typefaceRegular);
        radio10Min.setTypeface(typefaceRegular);
        radio15Min.setTypeface(typefaceRegular);
        radioNone.setTypeface(typefaceRegular);

        CompoundButtonCompat.setButtonTintList(radio5Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radio10Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radio15Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioNone, colorStateList);

        // Only "5", "10" and "15" preselect an option; any other value, including "" or "NO",
        // leaves all four unchecked, and pressing OK without a choice then sends "NO".
        if (duration.equalsIgnoreCase("5")) {
            radio5Min.setChecked(true);
            radio10Min.setChecked(false);
            radio15Min.setChecked(false);
            radioNone.setChecked(false);
        } else if (duration.equalsIgnoreCase("10")) {
            radio5Min.setChecked(false);
            radio10Min.setChecked(true);
            radio15Min.setChecked(false);
            radioNone.setChecked(false);
        } else if (duration.equalsIgnoreCase("15")) {
            radio5Min.setChecked(false);
            radio10Min.setChecked(false);
            radio15Min.setChecked(true);
            radioNone.setChecked(false);
        } else {
            radio5Min.setChecked(false);
            radio10Min.setChecked(false);
            radio15Min.setChecked(false);
            radioNone.setChecked(false);
        }

        tvAlertTitle.setTypeface(typefaceMedium);
        btnOkay.setTypeface(typefaceMedium);
        btnCancel.setTypeface(typefaceMedium);
        btnOkay.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        // Click listeners are attached after show, which still works because taps are delivered on
        // the main thread only after this method has returned.
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the parameter; the checked button gives "5", "10" or "15",
                // and anything else, including radioNone, gives "NO", which turns the reminder
                // off.
                String duration = "";

                if (radio5Min.isChecked()) {
                    duration = "5";
                } else if (radio10Min.isChecked()) {
                    duration = "10";
                } else if (radio15Min.isChecked()) {
                    duration = "15";
                } else {
                    duration = "NO";
                }

                // Logged-out, offline or empty-id cases skip the request without a message; the
                // dialog still closes below.
                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                    if (InternetReachability.hasConnection(context)) {
                        if (agendaId != null && !agendaId.equals("")) {
                            bodyParameterClass.agenda_id = "" + agendaId;
                            bodyParameterClass.duration = "" + duration;
                            bodyParameterClass.user_type = "AGENDA";
                            // The bell is redrawn from the chosen duration before the request is
                            // sent, so the user sees the new state at once.
                            if (duration.equalsIgnoreCase("NO")) {
                                ivScheduleBell.setColorFilter(null);
                                ivScheduleBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_icon));
                                ivScheduleBell.setSelected(false);
                            } else {
                                ivScheduleBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_active));
                                ivScheduleBell.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                ivScheduleBell.setSelected(true);
                            }

                            // The old reminder and duration are kept so onError can put the list
                            // entry and the bell back as they were.
                            final String previousReminder = agendaList.get(position).getReminder();
                            final String previousDuration = agendaList.get(position).getDuration();
                            agendaList.get(position).setDuration(duration);
                            // Any duration other than "NO" marks the reminder as "YES" in the list
                            // entry.
                            if (duration.equalsIgnoreCase("NO"))
                                agendaList.get(position).setReminder("NO");
                            else
                                agendaList.get(position).setReminder("YES");

                            // Copied to a final local because the anonymous callback can only
                            // capture effectively final variables, and the outer duration is
                            // reassigned above.
                            final String finalDuration = duration;
                            allApiCalls.setReminderSchedule(activity, bodyParameterClass, new ApiCallResponse() {
                                @Override
                                public void onSuccess(MainResponse speakerListResponse) {
                                    if (speakerListResponse != null) {
                                        if (speakerListResponse.getStatus() == 200) {
                                            if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                            }
                                            // On success the reminder flag is taken from the
                                            // response's isFav field, and the duration is restored
                                            // from finalDuration. This happens only when the
                                            // response carries that field; otherwise the
                                            // optimistic values set before the call stay.
                                            if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                                agendaList.get(position).setReminder(speakerListResponse.getData().getIsFav());
                                                agendaList.get(position).setDuration(finalDuration);
                                            }

                                            // bodyParameterClass is one shared instance for the
                                            // whole adapter, so the listeners receive this
                                            // agenda's own favourite flag.
                                            if (FavouriteListFragment.updateBookmarkMessage != null) {
                                                FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, "" + agendaId, agendaList.get(position).getIsFav());
                                            }

                                            if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                                FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type, Utility.BOOKMARK_SPEAKER, position, "" + agendaId, agendaList.get(position).getIsFav());
                                            }

                                            generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                                        } else {
                                            // A non-200 status goes to statusCodeResponse; the
                                            // optimistic bell and list values set before the call
                                            // are kept here and when the response is null.
                                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String err) {
                                    generalHelper.printLog("Bookmark_response_err", "" + err);
                                    // This rollback restores the reminder and duration held
                                    // before the request and redraws the bell from them.
                                    agendaList.get(position).setReminder(previousReminder);
                                    agendaList.get(position).setDuration(previousDuration);
                                    // The match is case-insensitive; a null or other previous
                                    // value draws the plain bell without tint.
                                    if (previousReminder != null && previousReminder.equalsIgnoreCase("YES")) {
                                        ivScheduleBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_active));
                                        ivScheduleBell.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                        ivScheduleBell.setSelected(true);
                                    } else {
                                        ivScheduleBell.setImageDrawable(context.getResources().getDrawable(R.drawable.bell_icon));
                                        ivScheduleBell.setColorFilter(null);
                                        ivScheduleBell.setSelected(false);
                                    }
                                }
                            });
                        }
                    }
                }
                // Reached after OK on every path, whether or not a request was sent, so the dialog
                // always closes after OK is pressed.
                dialog.dismiss();
            }
        });
    }
}
