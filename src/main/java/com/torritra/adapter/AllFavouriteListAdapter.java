/*
 * Shows one favourites list as the rows of a RecyclerView, drawing every entry as an attendee,
 * speaker, agenda session, exhibitor or sponsor according to the `from` string given at
 * construction. All entries share one response model. onBindViewHolder fills each row's texts and
 * images for that kind, then attaches two listeners: the bookmark listener sends an add or remove
 * request through makeBookMarkApiCall, and the row listener copies the entry into a model of its
 * kind and opens a detail screen. The list is held by reference and changed in place: paging adds
 * and removes a blank footer entry, and bookmark replies rewrite an entry's isFav. The bookmark
 * icon's selected flag decides whether the next tap adds or removes, so the bind code and the
 * reply callbacks keep it in step with the entry's isFav.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.FavouriteListingActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.FavouriteListFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.ApiCallBack;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Agenda;
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.Exhibitor;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Speaker;
import com.torritra.reponsemodels.Sponsor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One view holder type serves both the item layout and the loading footer layout, and `from` fixes
 * the kind of row for the adapter's whole life. A `from` value other than the five handled kinds
 * binds only the shared parts of each row (divider, single-line texts, circular image), and taps
 * on such a row find no matching branch for a request or a screen.
 */
public class AllFavouriteListAdapter
        extends RecyclerView.Adapter<AllFavouriteListAdapter.MyViewHolder> {

    // View Types
    private static final int ITEM = 0;
    /**
     * View type for the bottom spinner row; getItemViewType returns it only for the last position
     * and only while isLoadingAdded is true.
     */
    private static final int LOADING = 1;

    /**
     * True while the blank footer entry added by addLoadingFooter sits at the end of lists;
     * getItemViewType reads it and removeLoadingFooter clears it. It is public, so a caller that
     * sets it to true without adding an entry makes the last real entry (if not at position 0)
     * render as the spinner row.
     */
    public boolean isLoadingAdded = false;
    private Context context;
    /**
     * Used wherever a window is needed: the confirmation dialog, the view group passed to
     * showToastMessage (found under android.R.id.content), hiding the keyboard, the login screen
     * and the API calls; context serves resources, image loading and starting the detail screens.
     */
    private Activity activity;
    /**
     * Rows are read by adapter position, so position n is lists.get(n). The list object passed in
     * is kept rather than copied, so the footer entry and the isFav updates made here are visible
     * to the caller, and the caller's own changes need a notify call before they show.
     */
    private List<com.torritra.reponsemodels.List> lists;
    /**
     * Selects the row kind; bind and click code compare it case-insensitively against Attendee,
     * Speaker, Agenda, Exhibitor and Sponsor, so "SPEAKER" and "speaker" behave the same. It must
     * not be null, because every comparison calls a method on it.
     */
    private String from;
    /**
     * Public helper built from the context; every preference read (login flag, event colour,
     * organizer id), log line, message, dialog and placeholder image in this class goes through
     * it.
     */
    public GeneralHelper generalHelper;
    /**
     * Loaded once and set on the name, designation and company texts of every bound item row, so
     * binding reuses one Typeface object.
     */
    private Typeface typefaceRegular;
    /**
     * Sends the bookmark requests; makeBookMarkApiCall calls its initializeBookmarkHashMap before
     * every request it sends.
     */
    private AllApiCalls allApiCalls;
    private BodyParameterClass bodyParameterClass;

    /**
     * Nothing is bound here. The helper has to exist before the first getItemCount call, because
     * getItemCount logs through it.
     */
    public AllFavouriteListAdapter(Activity activity, String from, Context context, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.from = from;
        this.lists = lists;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Item rows use single_layout_favourite_item and the footer uses layout_bottom_loader;
        // both go into MyViewHolder, which looks up every id and keeps null for the ids a layout
        // lacks.
        View v = null;
        MyViewHolder myViewHolder = null;
        switch (viewType) {
            // The item layout is inflated with a null root, so LayoutInflater does not apply the
            // root element's layout_ attributes against the parent; the footer below passes parent
            // with attachToRoot false, which does apply them.
            case ITEM:
                // inflate item layout here
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_layout_favourite_item, null);
                myViewHolder = new MyViewHolder(v);
                break;
            case LOADING:
                // inflate loading_view layout here
                v = LayoutInflater.from(context).
                        inflate(R.layout.layout_bottom_loader, parent, false);
                myViewHolder = new MyViewHolder(v);
                break;
            // getItemViewType yields only ITEM or LOADING, so this branch is reached only for a
            // view type that comes from outside this class, and it returns null.
            default:
                break;
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any exception thrown while binding is printed and swallowed, for example from
        // Color.parseColor on an unreadable event colour or from a null `from`. The row then keeps
        // whatever it held before the throw, and an item row may be left without its click
        // listeners.
        try {
            // Asks getItemViewType again rather than reading the holder's type; both give LOADING
            // only for the last position while the footer is on.
            switch (getItemViewType(position)) {
                case ITEM:
                    // Per-row values. name feeds the name text and the letter placeholder,
                    // firstNameFirstLetter holds the placeholder load source and imgUrl the photo
                    // address. The shared picture block after the kind branches reads the last
                    // two, so a branch that leaves both empty makes ivImage invisible.
                    String name = "";
                    String firstNameFirstLetter = "";

                    String imgUrl = "";
                    String startTime="";
                    String endTime="";

                    // Holders are recycled between positions, so the company line is hidden and
                    // the circle border reset before any binding; only the Attendee branch turns
                    // the company line back on.
                    holder.tvCompany.setVisibility(View.GONE);
                    holder.ivImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                    holder.ivImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                    // A null entry skips everything below, including both listeners, so the row
                    // keeps the texts, images and listeners from the position it last showed; only
                    // the company line and the border are reset.
                    if (lists.get(position) != null) {
                        holder.tvCompany.setTypeface(typefaceRegular);
                        holder.tvName.setTypeface(typefaceRegular);
                        holder.tvDesignation.setTypeface(typefaceRegular);

                        // The last position gets no divider. While the footer is added, the last
                        // position is the blank footer entry, which is bound as LOADING, so the
                        // last real entry still shows its divider.
                        if(position==lists.size()-1){
                            holder.dividerLine.setVisibility(View.GONE);
                        }else {
                            holder.dividerLine.setVisibility(View.VISIBLE);
                            // The divider is 1dp high and full width minus a left inset: 99dp in
                            // exhibitor and sponsor lists, which use cardExhibitorImage, and 64dp
                            // for the other kinds.
                            LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen._1dp));
                            if(from.equalsIgnoreCase("exhibitor") || from.equalsIgnoreCase("sponsor")){
                                lp_divider.setMargins((int) context.getResources().getDimension(R.dimen._99dp), 0, 0, 0);
                                holder.dividerLine.setLayoutParams(lp_divider);
                            }else {
                                lp_divider.setMargins((int) context.getResources().getDimension(R.dimen._64dp), 0, 0, 0);
                                holder.dividerLine.setLayoutParams(lp_divider);
                            }
                         }

                        // name is pre-filled from getName for every kind. The Attendee branch then
                        // overwrites it from the first and last names, and the other branches read
                        // getName again.
                        if (lists.get(position).getName() != null && !lists.get(position).getName().equals("")) {
                            name = lists.get(position).getName().trim();
                        }
                        // An attendee's name is built from the parts present: first "Ann " and
                        // last " Lee" give "Ann Lee", only the first gives "Ann", and neither
                        // hides tvName and empties name. An empty but non-null part still counts,
                        // so first "" and last "Lee" give " Lee" with a leading space.
                        if (from.equalsIgnoreCase("Attendee")) {
                            holder.cardExhibitorImage.setVisibility(View.GONE);
                            holder.linAgendaImage.setVisibility(View.GONE);
                            holder.linSpeakerImage.setVisibility(View.VISIBLE);
                            if (lists.get(position).getFirstName() != null && lists.get(position).getLastName() != null) {
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(lists.get(position).getFirstName().trim() + " " + lists.get(position).getLastName().trim());
                                name = lists.get(position).getFirstName().trim() + " " + lists.get(position).getLastName().trim();
                            } else if (lists.get(position).getFirstName() != null) {
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(lists.get(position).getFirstName().trim());
                                name = lists.get(position).getFirstName().trim();
                            } else if (lists.get(position).getLastName() != null) {
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(lists.get(position).getLastName().trim());
                                name = lists.get(position).getLastName().trim();
                            } else {
                                holder.tvName.setVisibility(View.GONE);
                                holder.tvName.setText("");
                                name ="";
                            }
                            // Designation and organisation each show only for non-empty text, so
                            // an attendee row has one, two or three text lines.
                            if (lists.get(position).getDesignation() != null && !lists.get(position).getDesignation().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(lists.get(position).getDesignation().trim());
                                lists.get(position).getDesignation().trim();
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            if (lists.get(position).getOrganisationName() != null && !lists.get(position).getOrganisationName().equalsIgnoreCase("")) {
                                holder.tvCompany.setText(lists.get(position).getOrganisationName().trim());
                                holder.tvCompany.setVisibility(View.VISIBLE);
                                lists.get(position).getOrganisationName().trim();
                            } else {
                                holder.tvCompany.setVisibility(View.GONE);
                            }
                            // The placeholder comes from name's first character, upper-cased, when
                            // checkForFirstLetter accepts it, so "ann lee" asks for "A".
                            // Otherwise, or for an empty name, getFirstLetterImage is asked for
                            // its generic image with an empty letter and false.
                            if (!name.equals("")) {
                                if (generalHelper.checkForFirstLetter(name.charAt(0) + "")) {
                                    firstNameFirstLetter = generalHelper.getFirstLetterImage("https://cdn.events.example/",
                                            (name.charAt(0) + "").toUpperCase(), true);
                                } else {
                                    firstNameFirstLetter = generalHelper.getFirstLetterImage("https://cdn.events.example/", "", false);
                                }
                            } else {
                                firstNameFirstLetter = generalHelper.getFirstLetterImage("https://cdn.events.example/", "", false);
                            }

                            // Only the thumbnail file name feeds the row picture: the address is
                            // the profile thumb path plus that name. imgUrl stays empty when there
                            // are no pictures or the thumb name is null or empty.
                            if (lists.get(position).getProfilePictures() != null &&
                                    lists.get(position).getProfilePictures().getThumb() != null
                                    && !lists.get(position).getProfilePictures().getThumb().equals("")) {
                                imgUrl = "https://cdn.events.example/profile/thumb/" + lists.get(position).getProfilePictures().getThumb();
                            }
                            if (lists.get(position).getProfilePictures() != null &&
                                    lists.get(position).getProfilePictures().getOrignal() != null
                                    && !lists.get(position).getProfilePictures().getOrignal().equals("")) {
                                String largeImgUrl = "https://cdn.events.example/profile/" + lists.get(position).getProfilePictures().getOrignal();
                            }
                            // Picture choice, first match wins. With a placeholder, the photo is
                            // loaded with the placeholder as Glide's thumbnail request, shown
                            // while the photo loads, or the placeholder is loaded alone. Without a
                            // placeholder, the photo is loaded alone. With neither, ivImage
                            // becomes INVISIBLE, so the row keeps its image space.
                            if (!firstNameFirstLetter.isEmpty()) {
                                holder.ivImage.setVisibility(View.VISIBLE);
                                if (!imgUrl.isEmpty()) {
                                    Glide.with(context)
                                            .load(imgUrl)
                                            .thumbnail(
                                                    Glide.with(context).load(firstNameFirstLetter))
                                            .into(holder.ivImage);
                                } else {
                                    Glide.with(context)
                                            .load(firstNameFirstLetter)
                                            .thumbnail(
                                                    Glide.with(context).load(firstNameFirstLetter))
                                            .into(holder.ivImage);
                                }
                            } else if (!imgUrl.isEmpty()) {
                                holder.ivImage.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(imgUrl)
                                        .into(holder.ivImage);
                            } else {
                                if (firstNameFirstLetter.isEmpty()) {
                                    holder.ivImage.setVisibility(View.INVISIBLE);
                                }
                            }

                            // isFav "YES", in any letter case, marks the icon selected and shows
                            // the remove image; anything else, including null, shows the empty
                            // bookmark. makeBookMarkApiCall reads the selected flag, not the
                            // image, to choose between removing and adding.
                            if (lists.get(position).getIsFav() != null && lists.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                holder.ivBookmark.setSelected(true);
                                holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                            } else {
                                holder.ivBookmark.setSelected(false);
                                holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                            }
                        } else if (from.equalsIgnoreCase("Speaker")) {
                            // Speaker rows use the circular picture like attendees. The short
                            // description takes the designation line, and no company line is
                            // shown.
                            holder.cardExhibitorImage.setVisibility(View.GONE);
                            holder.linSpeakerImage.setVisibility(View.VISIBLE);
                            holder.linAgendaImage.setVisibility(View.GONE);
                            if (lists.get(position).getName() != null && !lists.get(position).getName().equals("")) {
                                name = lists.get(position).getName().trim();
                            }

                            if (lists.get(position).getShortDescription() != null && !lists.get(position).getShortDescription().equals("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(lists.get(position).getShortDescription().trim());
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                            if (!name.equals("")) {
                                if (generalHelper.checkForFirstLetter(name.charAt(0) + "")) {
                                    generalHelper.getFirstLetterImage("https://cdn.events.example/",
                                            (name.charAt(0) + "").toUpperCase(), true);
                                } else {
                                    generalHelper.getFirstLetterImage("https://cdn.events.example/", "", false);
                                }
                            } else {
                                generalHelper.getFirstLetterImage("https://cdn.events.example/", "", false);
                            }
                            // Same letter rule as in the attendee branch. imgUrl is not assigned
                            // anywhere in this branch, so a speaker's picture is always the
                            // placeholder from getFirstLetterImage.
                            if (!name.equals("")) {
                                if (generalHelper.checkForFirstLetter(name.charAt(0) + "")) {
                                    firstNameFirstLetter = generalHelper.getFirstLetterImage("https://cdn.events.example/",
                                            (name.charAt(0) + "").toUpperCase(), true);
                                } else {
                                    firstNameFirstLetter = generalHelper.getFirstLetterImage("https://cdn.events.example/",
                                            "", false);
                                }
                            }
                            else{
                                firstNameFirstLetter = generalHelper.getFirstLetterImage("https://cdn.events.example/",
                                        "", false);
                            }

                            if (!firstNameFirstLetter.isEmpty()) {
                                holder.ivImage.setVisibility(View.VISIBLE);
                                if (!imgUrl.isEmpty()) {
                                    Glide.with(context)
                                            .load(imgUrl)
                                            .thumbnail(
                                                    Glide.with(context).load(firstNameFirstLetter))
                                            .into(holder.ivImage);
                                } else {
                                    Glide.with(context)
                                            .load(firstNameFirstLetter)
                                            .thumbnail(
                                                    Glide.with(context).load(firstNameFirstLetter))
                                            .into(holder.ivImage);
                                }
                            } else if (!imgUrl.isEmpty()) {
                                holder.ivImage.setVisibility(View.VISIBLE);
                                Glide.with(context).load(imgUrl).into(holder.ivImage);
                            } else {
                                if (firstNameFirstLetter.isEmpty() && imgUrl.isEmpty()) {
                                    holder.ivImage.setVisibility(View.INVISIBLE);
                                }
                            }

                            // INVISIBLE rather than GONE keeps the space the name line takes in
                            // the layout when the name is empty.
                            if (!name.equals("")) {
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(name);
                            } else {
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }

                            if (lists.get(position).getIsFav() != null && lists.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                holder.ivBookmark.setSelected(true);
                                holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                            } else {
                                holder.ivBookmark.setSelected(false);
                                holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                            }
                        } else if (from.equalsIgnoreCase("Agenda")) {
                            // Agenda rows show linAgendaImage, with the day of month in
                            // tvAgendaChar and the session time in tvTime, instead of a picture.
                            holder.cardExhibitorImage.setVisibility(View.GONE);
                            holder.linSpeakerImage.setVisibility(View.GONE);
                            holder.linAgendaImage.setVisibility(View.VISIBLE);
                            if (lists.get(position).getName() != null && !lists.get(position).getName().equals("")) {
                                name = lists.get(position).getName().trim();
                            }
                            if (lists.get(position).getIsFav() != null && lists.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                holder.ivBookmark.setSelected(true);
                                holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                            } else {
                                holder.ivBookmark.setSelected(false);
                                holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                            }
                            if (!name.equals("")) {
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(name);
                            } else {
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }

                            // The pattern quotes the Z, so SimpleDateFormat matches it as a
                            // literal letter and reads the fields in the device's default time
                            // zone. DateFormat.format with "dd" then writes the day of month as
                            // two digits, so day 7 shows as 07.
                            if(lists.get(position).getAgendaDate()!=null && !lists.get(position).getAgendaDate().equalsIgnoreCase("")){
                                String sDate1=lists.get(position).getAgendaDate();
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                try {

                                    Date date1 = inputFormat.parse(sDate1);
                                    String day  = (String) DateFormat.format("dd", date1);
                                    holder.tvAgendaChar.setText(day);
                                    holder.tvAgendaChar.setVisibility(View.VISIBLE);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    holder.tvAgendaChar.setText("");
                                }
                            }else {
                                holder.tvAgendaChar.setVisibility(View.GONE);
                            }

                            // Start and end arrive as millisecond strings, which getTimeFromMillis
                            // turns into display times; a null or empty value leaves that side
                            // empty.
                            if(lists.get(position).getStartTimeMilli()!=null && !lists.get(position).getStartTimeMilli().isEmpty()) {
                                startTime = generalHelper.getTimeFromMillis(
                                        lists.get(position).getStartTimeMilli());
                            }
                            if(lists.get(position).getEndTimeMilli()!=null && !lists.get(position).getEndTimeMilli().isEmpty()){
                                endTime = generalHelper.getTimeFromMillis(
                                        lists.get(position).getEndTimeMilli());
                            }
                            generalHelper.printLog("Time", startTime + " - " + endTime);
                            // Joins what exists: both times give "start - end", one gives that one
                            // alone, and none hides tvTime.
                            if (!startTime.isEmpty() && !endTime.isEmpty()) {
                                holder.tvTime.setVisibility(View.VISIBLE);
                                holder.tvTime.setText(startTime + " - " + endTime);
                            } else if (!startTime.isEmpty()) {
                                holder.tvTime.setVisibility(View.VISIBLE);
                                holder.tvTime.setText(startTime);
                            } else if (!endTime.isEmpty()) {
                                holder.tvTime.setVisibility(View.VISIBLE);
                                holder.tvTime.setText(endTime);
                            } else {
                                holder.tvTime.setVisibility(View.GONE);
                            }

                            // The day badge background takes the event colour from preferences.
                            // Color.parseColor throws IllegalArgumentException for text it cannot
                            // read, and the outer catch then ends this row's binding before its
                            // listeners are attached.
                            changeViewBGColor(context, holder.tvAgendaChar,
                                    Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                            if (lists.get(position).getIsFav() != null && lists.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                holder.ivBookmark.setSelected(true);
                            } else {
                                holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                holder.ivBookmark.setSelected(false);
                            }
                        } else if (from.equalsIgnoreCase("Exhibitor")) {
                            // Exhibitor and sponsor rows show cardExhibitorImage with a logo
                            // instead of the circular picture, and tvName as their only text set
                            // in the branch.
                            holder.cardExhibitorImage.setVisibility(View.VISIBLE);
                            holder.linSpeakerImage.setVisibility(View.GONE);
                            holder.linAgendaImage.setVisibility(View.GONE);

                            // The logo address joins the exhibitor path, the organizer id from
                            // preferences, the "150" segment and the file name.
                            // exhibitor_placeholder shows while the logo loads, after a failed
                            // load, and when there is no file name.
                            if (lists.get(position).getProfileImg() != null &&
                                    !lists.get(position).getProfileImg().equals("")) {
                                imgUrl = "https://cdn.events.example/exhibitor/"
                                        + generalHelper.loadPreferences(Utility.ORGANIZER_ID)
                                        + "/150/"
                                        + lists.get(position).getProfileImg();
                            }
                            if (!imgUrl.isEmpty()) {
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                                requestOptions.error(R.drawable.exhibitor_placeholder);
                                Glide.with(context).load(imgUrl).apply(requestOptions).into(holder.ivExhibitorImage);
                            } else {
                                holder.ivExhibitorImage.setImageResource(R.drawable.exhibitor_placeholder);
                            }
                            if (lists.get(position).getName() != null && !lists.get(position).getName().equals("")) {
                                name = lists.get(position).getName().trim();
                            } else {
                                name = "";
                            }
                            if (lists.get(position).getIsFav() != null && lists.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                holder.ivBookmark.setSelected(true);
                                holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                            } else {
                                holder.ivBookmark.setSelected(false);
                                holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                            }

                            // An empty name leaves tvName INVISIBLE. tvDesignation is not touched
                            // in this branch, so it keeps whatever visibility and text the
                            // recycled view last had.
                            if(!name.equals("")){
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(name);
                            }else {
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }

                        } else if (from.equalsIgnoreCase("Sponsor")) {
                            holder.cardExhibitorImage.setVisibility(View.VISIBLE);
                            holder.linSpeakerImage.setVisibility(View.GONE);
                            holder.linAgendaImage.setVisibility(View.GONE);

                            // The sponsor name is checked after trimming, so a name of only spaces
                            // counts as empty here, unlike in the other kinds.
                            if (lists.get(position).getName() != null && !lists.get(position).getName().trim().equals("")) {
                                name = lists.get(position).getName().trim();
                                generalHelper.printLog("Name", "Name = " + name);
                            } else {
                                name = "";
                            }
                            // The sponsor logo address uses the sponsor path and the "300" segment
                            // and goes straight to Glide, so imgUrl stays empty and the shared
                            // block below makes ivImage INVISIBLE.
                            if (lists.get(position).getImgFileName() != null &&
                                    !lists.get(position).getImgFileName().equals("")) {
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                                requestOptions.error(R.drawable.exhibitor_placeholder);
                                Glide.with(context)
                                        .load("https://cdn.events.example/sponsor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID)
                                                + "/300/" + lists.get(position).getImgFileName())
                                        .apply(requestOptions)
                                        .into(holder.ivExhibitorImage);
                            } else {
                                holder.ivExhibitorImage.setImageResource(R.drawable.exhibitor_placeholder);
                            }

                            if (lists.get(position).getIsFav() != null && lists.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                holder.ivBookmark.setSelected(true);
                                holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                            } else {
                                holder.ivBookmark.setSelected(false);
                                holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                            }
                            // As with exhibitors, only tvName is set, and tvDesignation keeps the
                            // recycled view's last state.
                            if(!name.equals("")){
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(name);
                            }else {
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }
                        }

                        // Holds the name and designation to one line for every kind.
                        holder.tvDesignation.setSingleLine();
                        holder.tvName.setSingleLine();

                        holder.ivImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.ivImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                        // Runs after every kind's branch with that branch's two strings. Attendee
                        // and Speaker load the same picture again, Exhibitor loads its logo
                        // address into ivImage as well, and Agenda and Sponsor leave both strings
                        // empty, so ivImage becomes INVISIBLE.
                        if (!firstNameFirstLetter.isEmpty()) {
                            holder.ivImage.setVisibility(View.VISIBLE);
                            if (!imgUrl.isEmpty()) {
                                Glide.with(context)
                                        .load(imgUrl)
                                        .thumbnail(
                                                Glide.with(context).load(firstNameFirstLetter))
                                        .into(holder.ivImage);
                            } else {
                                Glide.with(context)
                                        .load(firstNameFirstLetter)
                                        .thumbnail(
                                                Glide.with(context).load(firstNameFirstLetter))
                                        .into(holder.ivImage);
                            }
                        } else if (!imgUrl.isEmpty()) {
                            holder.ivImage.setVisibility(View.VISIBLE);
                            Glide.with(context).load(imgUrl).into(holder.ivImage);
                        } else {
                            if (firstNameFirstLetter.isEmpty() && imgUrl.isEmpty()) {
                                holder.ivImage.setVisibility(View.INVISIBLE);
                            }
                        }

                        generalHelper.printLog("ProfileImage", "Profile image = " + imgUrl +
                                " Place holder = " + firstNameFirstLetter);

                        // Bookmark tap. With a logged-in user and a connection, the entry's key
                        // and type go into a body, and makeBookMarkApiCall decides add or remove
                        // from the icon's selected flag. position and holder are the ones captured
                        // at this bind, so the callback writes isFav into whatever entry is at
                        // that index when the reply arrives.
                        holder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new body for each tap, so the bookmark value and ids from an
                                // earlier tap never carry over.
                                final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                                // Without a login, the tap opens LoginActivity only when the
                                // IS_LOGIN_COMPULSORY preference is "YES"; otherwise it does
                                // nothing.
                                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                    if (InternetReachability.hasConnection(context)) {

                                        if (from.equalsIgnoreCase("attendee")) {

                                            // Attendees are keyed by get_id and every other kind
                                            // by getId; an entry whose key is null or empty
                                            // ignores the tap.
                                            if (lists.get(position).get_id() != null && !lists.get(position).get_id().equals("")) {
                                                bodyParameterClass.user_type = "ATTENDEE";
                                                bodyParameterClass.user_id = "" + lists.get(position).get_id();
                                                makeBookMarkApiCall(holder.ivBookmark, position, "" + lists.get(position).get_id(),
                                                        bodyParameterClass, new ApiCallBack() {
                                                            @Override
                                                            public void successOrFailureOnBookMark(boolean isSuccess, String isFav) {
                                                                if (isSuccess) {
                                                                    // Only a reply with isSuccess true changes anything.
                                                                    // The server's isFav is stored in the entry, so a
                                                                    // later rebind draws the same state, and the icon's
                                                                    // selected flag and image are set from it, which is
                                                                    // what the next tap reads.
                                                                    lists.get(position).setIsFav(isFav);
                                                                    if (isFav.equalsIgnoreCase("YES")) {
                                                                        holder.ivBookmark.setSelected(true);
                                                                        holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                                    } else {
                                                                        holder.ivBookmark.setSelected(false);
                                                                        holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                                    }
                                                                    lists.get(position).setIsFav(isFav);
                                                                }
                                                            }
                                                        });
                                            }
                                        } else if (from.equalsIgnoreCase("speaker")) {
                                            // Speaker, exhibitor and sponsor taps differ only in
                                            // the user_type text sent; each puts getId into
                                            // user_id and passes the same id to
                                            // makeBookMarkApiCall for the listener notices.
                                            if (lists.get(position).getId() != null && !lists.get(position).getId().equals("")) {
                                                bodyParameterClass.user_type = "SPEAKER";
                                                bodyParameterClass.user_id = "" + lists.get(position).getId();
                                                makeBookMarkApiCall(holder.ivBookmark, position, "" + lists.get(position).getId(),
                                                        bodyParameterClass, new ApiCallBack() {
                                                            @Override
                                                            public void successOrFailureOnBookMark(boolean isSuccess, String isFav) {
                                                                if (isSuccess) {
                                                                    lists.get(position).setIsFav(isFav);
                                                                    if (isFav.equalsIgnoreCase("YES")) {
                                                                        holder.ivBookmark.setSelected(true);
                                                                        holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                                    } else {
                                                                        holder.ivBookmark.setSelected(false);
                                                                        holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                                    }
                                                                    lists.get(position).setIsFav(isFav);
                                                                }
                                                            }
                                                        });
                                            }
                                        } else if (from.equalsIgnoreCase("exhibitor")) {
                                            if (lists.get(position).getId() != null && !lists.get(position).getId().equals("")) {
                                                bodyParameterClass.user_type = "EXHIBITOR";
                                                bodyParameterClass.user_id = "" + lists.get(position).getId();
                                                makeBookMarkApiCall(holder.ivBookmark, position, "" + lists.get(position).getId(),
                                                        bodyParameterClass, new ApiCallBack() {
                                                            @Override
                                                            public void successOrFailureOnBookMark(boolean isSuccess, String isFav) {
                                                                if (isSuccess) {
                                                                    lists.get(position).setIsFav(isFav);
                                                                    if (isFav.equalsIgnoreCase("YES")) {
                                                                        holder.ivBookmark.setSelected(true);
                                                                        holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                                    } else {
                                                                        holder.ivBookmark.setSelected(false);
                                                                        holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                                    }
                                                                    lists.get(position).setIsFav(isFav);
                                                                }
                                                            }
                                                        });
                                            }
                                        } else if (from.equalsIgnoreCase("sponsor")) {
                                            if (lists.get(position).getId() != null && !lists.get(position).getId().equals("")) {
                                                bodyParameterClass.user_type = "SPONSER";
                                                bodyParameterClass.user_id = "" + lists.get(position).getId();
                                                makeBookMarkApiCall(holder.ivBookmark, position, "" + lists.get(position).getId(),
                                                        bodyParameterClass,
                                                        new ApiCallBack() {
                                                            @Override
                                                            public void successOrFailureOnBookMark(boolean isSuccess, String isFav) {
                                                                if (isSuccess) {
                                                                    lists.get(position).setIsFav(isFav);
                                                                    if (isFav.equalsIgnoreCase("YES")) {
                                                                        holder.ivBookmark.setSelected(true);
                                                                        holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                                    } else {
                                                                        holder.ivBookmark.setSelected(false);
                                                                        holder.ivBookmark.setSelected(false);
                                                                        holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                                    }
                                                                    lists.get(position).setIsFav(isFav);
                                                                }
                                                            }
                                                        });
                                            }
                                        } else if (from.equalsIgnoreCase("agenda")) {
                                            if (lists.get(position).getId() != null && !lists.get(position).getId().equals("")) {
                                                // Agenda puts its id into agenda_id instead of
                                                // user_id, and its user_type "AGENDA" is what makes
                                                // makeBookMarkApiCall use
                                                // addOrCancelBookMarkCallAgenda.
                                                bodyParameterClass.user_type = "AGENDA";
                                                bodyParameterClass.agenda_id = "" + lists.get(position).getId();
                                                makeBookMarkApiCall(holder.ivBookmark, position, "" + lists.get(position).getId(),
                                                        bodyParameterClass,
                                                        new ApiCallBack() {
                                                            @Override
                                                            public void successOrFailureOnBookMark(boolean isSuccess, String isFav) {
                                                                if (isSuccess) {
                                                                    lists.get(position).setIsFav(isFav);
                                                                    if (isFav.equalsIgnoreCase("YES")) {
                                                                        holder.ivBookmark.setSelected(true);
                                                                        holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                                    } else {
                                                                        holder.ivBookmark.setSelected(false);
                                                                        holder.ivBookmark.setSelected(false);
                                                                        holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                                    }
                                                                    lists.get(position).setIsFav(isFav);
                                                                }
                                                            }
                                                        });
                                            }
                                        }

                                    } else {
                                        // With no connection, the message is shown on the first
                                        // child of the activity's content view, the root of its
                                        // own layout.
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, "No internet connection");
                                    }
                                } else {
                                    if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
                                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                                        // FLAG_ACTIVITY_NEW_TASK is set because the login screen
                                        // is started through context, which Android requires when
                                        // that context is not an Activity.
                                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        loginIntent.putExtra("camefrom", "SpeakersListFragmentAdapter");
                                        context.startActivity(loginIntent);
                                    }
                                }

                            }
                        });


                        // Row tap: hides the soft keyboard, copies the entry's fields into the
                        // model class of its kind, and opens the detail screen with that model and
                        // the adapter position.
                        holder.relFavourite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                generalHelper.hideSoftKeyboard(activity);
                                if (from.equalsIgnoreCase("Attendee")) {

                                    Attendee attendee = new Attendee();
                                    // Concatenating with "" turns a null get_id into the text
                                    // "null" in the model's id.
                                    attendee.setId("" + lists.get(position).get_id());
                                    attendee.setDesignation(lists.get(position).getDesignation());
                                    attendee.setFirstName(lists.get(position).getFirstName());
                                    attendee.setLastName(lists.get(position).getLastName());
                                    attendee.setIsFav(lists.get(position).getIsFav());
                                    attendee.setOrganisationName(lists.get(position).getOrganisationName());
                                    attendee.setProfilePictures(lists.get(position).getProfilePictures());
                                    attendee.setUserName(lists.get(position).getUserName());

                                    Intent testCall = new Intent(context, AttendeeProfileActivity.class);
                                    testCall.putExtra("cameFrom", "FavouritesAdapter");
                                    // Missing parts become the text null: first "Ann" with no last
                                    // name gives "Ann null". The designation and organisation
                                    // extras append "" the same way.
                                    testCall.putExtra("name", lists.get(position).getFirstName() + " " + lists.get(position).getLastName());
                                    testCall.putExtra("designation", lists.get(position).getDesignation() + "");
                                    testCall.putExtra("organisation", lists.get(position).getOrganisationName() + "");
                                    // An attendee without pictures is passed an empty address.
                                    testCall.putExtra("profileImg", lists.get(position).getProfilePictures() == null ? "" : "https://cdn.events.example/profile/" +
                                            lists.get(position).getProfilePictures().getOrignal());
                                    // targetId carries the raw get_id value, not the string form
                                    // put into the model above.
                                    testCall.putExtra("targetId", lists.get(position).get_id());
                                    testCall.putExtra("attendee", attendee);
                                    testCall.putExtra("position", position);
                                    testCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(testCall);

                                } else if (from.equalsIgnoreCase("Speaker")) {
                                    // A speaker's id and speakerId both come from getId.
                                    Speaker speaker = new Speaker();
                                    speaker.setId(lists.get(position).getId());
                                    speaker.setSpeakerId(lists.get(position).getId());
                                    speaker.setIsFav(lists.get(position).getIsFav());
                                    speaker.setName(lists.get(position).getName());
                                    speaker.setEmail(lists.get(position).getEmail());
                                    speaker.setFbUrl(lists.get(position).getFbUrl());
                                    speaker.setTwitterUrl(lists.get(position).getTwitterUrl());
                                    speaker.setLinkedinUrl(lists.get(position).getLinkedinUrl());
                                    speaker.setCreatedAt(lists.get(position).getCreatedAt());
                                    speaker.setCreateTimeMilli(lists.get(position).getCreateTimeMilli());
                                    speaker.setEventCount(lists.get(position).getEventCount());
                                    speaker.setLongDescription(lists.get(position).getLongDescription());
                                    speaker.setShortDescription(lists.get(position).getShortDescription());
                                    speaker.setNumBookmark(lists.get(position).getNumBookmark());

                                    Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                    speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    speakerProfileIntent.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                                    speakerProfileIntent.putExtra("speaker", speaker);
                                    speakerProfileIntent.putExtra("position", position);
                                    speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(speakerProfileIntent);

                                } else if (from.equalsIgnoreCase("Exhibitor")) {

                                    // Exhibitors and sponsors open SpeakerProfileActivity as well;
                                    // they differ in the extra key ("exhibitor" or "sponsor") and
                                    // the "cameFrom" label.
                                    Exhibitor exhibitor = new Exhibitor();
                                    exhibitor.setBrochure(lists.get(position).getBrochure());
                                    exhibitor.setBrochureFileName(lists.get(position).getBrochureFileName());
                                    exhibitor.setCreatedAt(lists.get(position).getCreatedAt());
                                    exhibitor.setId(lists.get(position).getId());
                                    exhibitor.setCreateTimeMilli(lists.get(position).getCreateTimeMilli());
                                    exhibitor.setDescription(lists.get(position).getDescription());
                                    exhibitor.setEventCount(lists.get(position).getEventCount());
                                    exhibitor.setEmail(lists.get(position).getEmail());
                                    exhibitor.setIsFav(lists.get(position).getIsFav());
                                    exhibitor.setFbUrl(lists.get(position).getFbUrl());
                                    exhibitor.setTwitterUrl(lists.get(position).getTwitterUrl());
                                    exhibitor.setLinkedUrl(lists.get(position).getLinkedUrl());
                                    exhibitor.setLocation(lists.get(position).getLocation());
                                    exhibitor.setPhone(lists.get(position).getPhone());
                                    exhibitor.setName(lists.get(position).getName());
                                    exhibitor.setProfileImg(lists.get(position).getProfileImg());
                                    exhibitor.setStallNo(lists.get(position).getStallNo());
                                    exhibitor.setUpdatedAt(lists.get(position).getUpdatedAt());
                                    exhibitor.setUpdateTimeMilli(lists.get(position).getUpdateTimeMilli());
                                    exhibitor.setWebsiteUrl(lists.get(position).getWebsiteUrl());

                                    Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                    speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    speakerProfileIntent.putExtra("cameFrom", "ExhibitorsListFragmentAdapter");
                                    speakerProfileIntent.putExtra("exhibitor", exhibitor);
                                    speakerProfileIntent.putExtra("position", position);
                                    context.startActivity(speakerProfileIntent);

                                } else if (from.equalsIgnoreCase("Sponsor")) {

                                    Sponsor sponsor = new Sponsor();
                                    sponsor.setBrochure(lists.get(position).getBrochure());
                                    sponsor.setName(lists.get(position).getName());
                                    sponsor.setIsFav(lists.get(position).getIsFav());
                                    sponsor.setId(lists.get(position).getId());
                                    sponsor.setLinkedinUrl(lists.get(position).getLinkedinUrl());
                                    sponsor.setFbUrl(lists.get(position).getFbUrl());
                                    sponsor.setTwitterUrl(lists.get(position).getTwitterUrl());
                                    sponsor.setBrochureFileName(lists.get(position).getBrochureFileName());
                                    sponsor.setCreatedAt(lists.get(position).getCreatedAt());
                                    sponsor.setDescription(lists.get(position).getDescription());
                                    sponsor.setEmail(lists.get(position).getEmail());
                                    sponsor.setImgFileName(lists.get(position).getImgFileName());
                                    sponsor.setSponsorTitle(lists.get(position).getSponsorTitle());
                                    sponsor.setWebsiteUrl(lists.get(position).getWebsiteUrl());
                                    sponsor.setUpdatedAt(lists.get(position).getUpdatedAt());
                                    sponsor.setOrganiserId(lists.get(position).getOrganiserId());
                                    sponsor.setUpdateTimeMilli(lists.get(position).getUpdateTimeMilli());

                                    Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                    speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    speakerProfileIntent.putExtra("cameFrom", "SponsorListFragmentAdapter");
                                    speakerProfileIntent.putExtra("sponsor", sponsor);
                                    speakerProfileIntent.putExtra("position", position);
                                    context.startActivity(speakerProfileIntent);
                                } else if (from.equalsIgnoreCase("Agenda")) {

                                    // Several agenda fields pass through + "", so a null event id,
                                    // organiser id, id, _id or deactivation value arrives as the
                                    // text "null".
                                    Agenda agenda = new Agenda();

                                    agenda.setAgendaDate(lists.get(position).getAgendaDate());
                                    agenda.setAgendaTrackDate(lists.get(position).getAgendaTrackDate());
                                    agenda.setAgendaTrackId(lists.get(position).getAgendaTrackId());
                                    agenda.setCreatedAt(lists.get(position).getCreatedAt());
                                    agenda.setCreateTimeMilli(lists.get(position).getCreateTimeMilli());
                                    agenda.setDriveLink(lists.get(position).getDriveLink());
                                    agenda.setDuration(lists.get(position).getDuration());
                                    agenda.setDescription(lists.get(position).getDescription());
                                    agenda.setEndTime(lists.get(position).getEndTime());
                                    agenda.setEndTimeMilli(lists.get(position).getEndTimeMilli());
                                    agenda.setEventId("" + lists.get(position).getEventId());
                                    agenda.setFileName(lists.get(position).getFileName());
                                    agenda.setIconId(lists.get(position).getIconId());
                                    agenda.set_id(lists.get(position).get_id() + "");
                                    agenda.setId(lists.get(position).getId() + "");
                                    agenda.setIsDeactive(lists.get(position).getIsDeactive() + "");
                                    agenda.setIsFav(lists.get(position).getIsFav());
                                    agenda.setIsFeatured(lists.get(position).getIsFeatured());
                                    agenda.setIsOnward(lists.get(position).getIsOnward());
                                    agenda.setIsShowQuestion(lists.get(position).getIsShowQuestion());
                                    agenda.setLikeCount(lists.get(position).getLikeCount());
                                    agenda.setLocation(lists.get(position).getLocation());
                                    agenda.setName(lists.get(position).getName());
                                    agenda.setOrganiserId(lists.get(position).getOrganiserId() + "");
                                    agenda.setRealFileName(lists.get(position).getRealFileName());
                                    agenda.setReminder(lists.get(position).getReminder());
                                    agenda.setReplicatedFrom(lists.get(position).getReplicatedFrom());
                                    agenda.setSpeakers(lists.get(position).getSpeakers());
                                    agenda.setStartTime(lists.get(position).getStartTime());
                                    agenda.setStartTimeMilli(lists.get(position).getStartTimeMilli());
                                    agenda.setTrackName(lists.get(position).getTrackName());
                                    agenda.setUpdatedAt(lists.get(position).getUpdatedAt());
                                    agenda.setUpdateTimeMilli(lists.get(position).getUpdateTimeMilli());

                                    // ScheduleInfoActivity gets the model under "agendaData", with
                                    // the position and the "cameFrom" label.
                                    Intent speakerProfileIntent = new Intent(context, ScheduleInfoActivity.class);
                                    speakerProfileIntent.putExtra("agendaData", agenda);
                                    speakerProfileIntent.putExtra("position", position);
                                    speakerProfileIntent.putExtra("cameFrom", "FavouritesAdapter");
                                    speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(speakerProfileIntent);

                                }

                            }
                        });
                    }
                    break;
                // Footer row: the spinner is shown and its indeterminate drawable tinted with the
                // event colour; SRC_IN keeps the drawable's shape and replaces its colour. An
                // unreadable colour throws here too, and the outer catch swallows it.
                case LOADING:
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(
                            Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),
                            PorterDuff.Mode.SRC_IN
                    );
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    /**
     * Counts every entry, including the blank footer while it is added; the log line reads
     * lists.size() before the return does.
     */
    @Override
    public int getItemCount() {
        generalHelper.printLog("Liast", lists.size() + " ");
        return lists == null ? 0 : lists.size();
    }


    /**
     * Position 0 is always ITEM, so a list whose only entry is the footer binds that blank entry
     * as an item row. With four real entries plus the footer (size 5), positions 0 to 3 are ITEM
     * and position 4 is LOADING.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? ITEM : (position == lists.size() - 1 &&
                isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Appends a blank entry and announces it at the new last index. removeLoadingFooter must run
     * before the next page is appended, because it removes whatever entry is last.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * Clears the flag first, so the last index stops being LOADING, then removes the last entry if
     * it is non-null; for a null or empty list it only clears the flag. Called when no footer is
     * present, it removes the last real entry.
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
     * Holder for both layouts. Each view is looked up once at creation and stays null where the
     * inflated layout has no such id, so the bind code for one view type may touch only that
     * layout's views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDesignation, tvCompany, tvName, tvHeading, tvTime,tvAgendaChar;
        private LinearLayout linSpeakerImage, linAgendaImage, linViewAll;
        private RelativeLayout relFavourite;
        private CircularImageView ivImage;
        private ProgressBar progressBarSpearkerList;
        private CardView cardExhibitorImage;
        private ImageView ivExhibitorImage, ivBookmark;
        private View dividerLine;

        public MyViewHolder(View view) {
            super(view);
            linSpeakerImage = (LinearLayout) view.findViewById(R.id.linSpeakerImage);
            linAgendaImage = (LinearLayout) view.findViewById(R.id.linAgendaImage);
            linViewAll = (LinearLayout) view.findViewById(R.id.linViewAll);
            cardExhibitorImage = (CardView) view.findViewById(R.id.cardExhibitorImage);
            tvHeading = (TextView) view.findViewById(R.id.tvHeading);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvCompany = (TextView) view.findViewById(R.id.tvCompany);
            tvName = (TextView) view.findViewById(R.id.tvName);
            relFavourite = (RelativeLayout) view.findViewById(R.id.relFavourite);
            ivImage = (CircularImageView) view.findViewById(R.id.ivImage);
            ivBookmark = (ImageView) view.findViewById(R.id.ivBookmark);
            ivExhibitorImage = (ImageView) view.findViewById(R.id.ivExhibitorImage);
            tvAgendaChar = (TextView) view.findViewById(R.id.tvAgendaChar);
            // The footer's spinner is read from R.id.progressBar; in an item row it is whatever
            // that layout holds under that id, or null.
            progressBarSpearkerList = (ProgressBar) view.findViewById(R.id.progressBar);
            dividerLine = view.findViewById(R.id.dividerLine);
        }
    }

    //Function to change view background programmatically
    public void changeViewBGColor(Context mContext, View view, int color) {
        // Recolours the existing background drawable in place for the three drawable classes
        // handled; any other background, or none, is left as it is.
        Drawable background = view.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(color);
        }
    }

    //#################################     Add or Cancel Bookmark  #######################################################
    public void makeBookMarkApiCall(final ImageView bookmark, final int position, final String id,
                                    final BodyParameterClass bodyParameterClass,
                                    final ApiCallBack apiCallBack) {
        // Runs only with a connection; without one it returns without calling apiCallBack, so the
        // row stays as it was. A selected icon means the entry is bookmarked, so it sends "NO"
        // after a confirmation dialog; an unselected icon sends "YES" at once.
        if (InternetReachability.hasConnection(context)) {

            if (bookmark.isSelected()) {
                bodyParameterClass.bookmark = "NO";
            } else {
                bodyParameterClass.bookmark = "YES";
            }

            // Removal waits for the user's choice in the dialog; nothing is sent until a button is
            // pressed.
            if (bodyParameterClass.bookmark.equalsIgnoreCase("NO")) {
                generalHelper.openAlertDialog(activity, context,
                        context.getResources().getString(R.string.remove_bookmark_title),
                        context.getResources().getString(R.string.remove_bookmark_msg),
                        context.getResources().getString(R.string.remove),
                        context.getResources().getString(R.string.cancel),
                        new DailogCallBack() {
                            @Override
                            public void onPositiveClick() {

                                // isSelected is read again when the button is pressed. With the
                                // flag as it was when the dialog opened, this sets "NO" again and
                                // shows the empty bookmark image before the request goes out; the
                                // selected flag itself changes only when apiCallBack reports
                                // success.
                                if (bookmark.isSelected()) {
                                    bodyParameterClass.bookmark = "NO";
                                    bookmark.setImageResource(R.drawable.bookmark_empty);
                                } else {
                                    bodyParameterClass.bookmark = "YES";
                                    bookmark.setImageResource(R.drawable.close_grey_circle);
                                }

                                // user_type "AGENDA" goes to the agenda endpoint and every other
                                // type to the shared one, with initializeBookmarkHashMap called
                                // before each request.
                                if (!bodyParameterClass.user_type.equalsIgnoreCase("AGENDA")) {
                                    allApiCalls.initializeBookmarkHashMap();
                                    allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                                        @Override
                                        public void onSuccess(MainResponse speakerListResponse) {

                                            // A null reply is ignored: no message, no callback,
                                            // and the image swapped above stays.
                                            if (speakerListResponse != null) {
                                                // Only status 200 counts as success; the server's
                                                // message, when non-empty, is shown first.
                                                if ((speakerListResponse.getStatus()) == 200) {

                                                    if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                        generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                                    }

                                                    // The item and icon are updated only when the server
                                                    // returns an isFav value. A 200 response without
                                                    // data leaves the image set above in
                                                    // place while the selected flag stays unchanged.
                                                    if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                                        apiCallBack.successOrFailureOnBookMark(true, speakerListResponse.getData().getIsFav());
                                                    }

                                                    // Both listeners are static fields, checked for null
                                                    // before use. Each gets the user_type, the constant
                                                    // Utility.BOOKMARK_SPEAKER for every kind, the
                                                    // adapter position, the id and the requested
                                                    // bookmark value rather than the server's isFav.
                                                    if (FavouriteListFragment.updateBookmarkMessage != null) {
                                                        FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type,
                                                                Utility.BOOKMARK_SPEAKER, position, "" + id, bodyParameterClass.bookmark);
                                                    }

                                                    if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                                        FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type,
                                                                Utility.BOOKMARK_SPEAKER, position, "" + id, bodyParameterClass.bookmark);
                                                    }

                                                    generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());

                                                } else {
                                                    // Any other status goes to statusCodeResponse with
                                                    // status and message as text. apiCallBack is not
                                                    // called, so the entry and the selected flag keep
                                                    // their old values while the image stays swapped.
                                                    generalHelper.statusCodeResponse(activity, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(String err) {
                                            generalHelper.printLog("Bookmark_response_err", err + "");
                                            if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                                apiCallBack.successOrFailureOnBookMark(false, "NO");
                                            } else {
                                                apiCallBack.successOrFailureOnBookMark(false, "YES");
                                            }
                                        }
                                    });
                                } else {
                                    allApiCalls.initializeBookmarkHashMap();
                                    // Agenda endpoint with the same reply handling as the shared
                                    // endpoint. This handler exists four times (confirmed path and
                                    // direct path, each with both endpoints), so a change to one
                                    // needs the same change in the others.
                                    allApiCalls.addOrCancelBookMarkCallAgenda(activity, bodyParameterClass, new ApiCallResponse() {
                                        @Override
                                        public void onSuccess(MainResponse speakerListResponse) {

                                            if (speakerListResponse != null) {
                                                // As for the other endpoint, only status 200 leads
                                                // to the message, the callback and the listener
                                                // notices.
                                                if ((speakerListResponse.getStatus()) == 200) {

                                                    if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                        generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                                    }

                                                    // Only the isFav inside the reply's data reaches
                                                    // apiCallBack; a 200 reply without it updates
                                                    // neither the entry nor the selected flag.
                                                    if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                                        apiCallBack.successOrFailureOnBookMark(true, speakerListResponse.getData().getIsFav());
                                                    }

                                                    // The listener notices match the non-agenda ones;
                                                    // only the user_type "AGENDA" they carry differs.
                                                    if (FavouriteListFragment.updateBookmarkMessage != null) {
                                                        FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type,
                                                                Utility.BOOKMARK_SPEAKER, position, "" + id, bodyParameterClass.bookmark);
                                                    }

                                                    if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                                        FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type,
                                                                Utility.BOOKMARK_SPEAKER, position, "" + id, bodyParameterClass.bookmark);
                                                    }

                                                    generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());

                                                } else {
                                                    // Non-200 replies from the agenda endpoint are
                                                    // passed to statusCodeResponse the same way, with no
                                                    // callback.
                                                    generalHelper.statusCodeResponse(activity, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(String err) {
                                            generalHelper.printLog("Bookmark_response_err", err + "");
                                            // Agenda errors report false with the opposite of the
                                            // requested value, which the bind callbacks ignore.
                                            if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                                apiCallBack.successOrFailureOnBookMark(false, "NO");
                                            } else {
                                                apiCallBack.successOrFailureOnBookMark(false, "YES");
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                // Cancel is reached only on the removal path, where bookmark is
                                // "NO", so the callback gets false and "YES", which the bind
                                // callbacks ignore. The icon was not changed before the dialog, so
                                // it still shows the bookmarked state.
                                if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                    apiCallBack.successOrFailureOnBookMark(false, "NO");
                                } else {
                                    apiCallBack.successOrFailureOnBookMark(false, "YES");
                                }
                            }
                        });
            } else {
                // Reached only when the icon is not selected, so this sets "YES" and shows the
                // remove image before the request goes out; the selected flag follows only on a
                // successful reply.
                if (bookmark.isSelected()) {
                    bodyParameterClass.bookmark = "NO";
                    bookmark.setImageResource(R.drawable.bookmark_empty);
                } else {
                    bodyParameterClass.bookmark = "YES";
                    bookmark.setImageResource(R.drawable.close_grey_circle);
                }

                // Same endpoint split as the confirmed path, but no confirmation is asked before
                // adding.
                if (!bodyParameterClass.user_type.equalsIgnoreCase("AGENDA")) {
                    allApiCalls.initializeBookmarkHashMap();
                    allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                        @Override
                        public void onSuccess(MainResponse speakerListResponse) {

                            if (speakerListResponse != null) {
                                // A 200 reply to an add shows the server's message and, when data
                                // carries isFav, passes it to apiCallBack, which sets the selected
                                // flag to match.
                                if ((speakerListResponse.getStatus()) == 200) {

                                    if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                    }

                                    if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                        apiCallBack.successOrFailureOnBookMark(true, speakerListResponse.getData().getIsFav());
                                    }

                                    // Listeners learn of the add with bookmark "YES", the
                                    // requested value.
                                    if (FavouriteListFragment.updateBookmarkMessage != null) {
                                        FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type,
                                                Utility.BOOKMARK_SPEAKER, position, "" + id, bodyParameterClass.bookmark);
                                    }

                                    if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                        FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type,
                                                Utility.BOOKMARK_SPEAKER, position, "" + id, bodyParameterClass.bookmark);
                                    }

                                    generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());

                                } else {
                                    // A non-200 reply to an add leaves the remove image showing on
                                    // an unselected icon, because no callback runs.
                                    generalHelper.statusCodeResponse(activity, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            generalHelper.printLog("Bookmark_response_err", err + "");
                            // A failed add reports false with "NO", which changes nothing in the
                            // row.
                            if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                apiCallBack.successOrFailureOnBookMark(false, "NO");
                            } else {
                                apiCallBack.successOrFailureOnBookMark(false, "YES");
                            }
                        }
                    });
                } else {
                    allApiCalls.initializeBookmarkHashMap();
                    // Agenda add: same flow as the shared endpoint, with the id sent in agenda_id.
                    allApiCalls.addOrCancelBookMarkCallAgenda(activity, bodyParameterClass, new ApiCallResponse() {
                        @Override
                        public void onSuccess(MainResponse speakerListResponse) {

                            if (speakerListResponse != null) {
                                // Only status 200 from the agenda endpoint counts as success; a
                                // null reply is ignored.
                                if ((speakerListResponse.getStatus()) == 200) {

                                    if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                    }

                                    if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                        // The agenda reply's isFav becomes the entry's value and
                                        // sets the icon when present.
                                        apiCallBack.successOrFailureOnBookMark(true, speakerListResponse.getData().getIsFav());
                                    }

                                    // Agenda adds reach both static listeners with user_type
                                    // "AGENDA" and bookmark "YES".
                                    if (FavouriteListFragment.updateBookmarkMessage != null) {
                                        FavouriteListFragment.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type,
                                                Utility.BOOKMARK_SPEAKER, position, "" + id, bodyParameterClass.bookmark);
                                    }

                                    if (FavouriteListingActivity.updateBookmarkMessage != null) {
                                        FavouriteListingActivity.updateBookmarkMessage.onUpdateMessageReceived(bodyParameterClass.user_type,
                                                Utility.BOOKMARK_SPEAKER, position, "" + id, bodyParameterClass.bookmark);
                                    }

                                    generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());

                                } else {
                                    // Non-200 agenda replies go to statusCodeResponse without
                                    // touching the entry.
                                    generalHelper.statusCodeResponse(activity, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            generalHelper.printLog("Bookmark_response_err", err + "");
                            // A failed agenda add reports false with "NO"; the bind callback
                            // ignores it and the swapped image stays.
                            if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                apiCallBack.successOrFailureOnBookMark(false, "NO");
                            } else {
                                apiCallBack.successOrFailureOnBookMark(false, "YES");
                            }
                        }
                    });
                }
            }
        }
    }

}
