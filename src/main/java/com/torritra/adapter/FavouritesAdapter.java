/*
 * Shows one favourites section of a list screen. The key string given at construction picks which
 * of five lists (attendee, speaker, exhibitor, sponsor or agenda) supplies the rows, so every row
 * of one adapter shows the same entity type through one shared layout whose parts are shown or
 * hidden per type. onBindViewHolder fills each row, marks the first row with a section heading
 * and, once the list has more than three entries, turns the last row into a View All link. Each
 * bound row gets three click handlers: View All opens the full listing, the row body opens the
 * entity's detail screen, and the bookmark icon flips the favourite state at once. The bookmark
 * change is then sent through makeBookMarkApiCall, whose ApiCallBack writes the resulting isFav
 * value back into the list item and the icon. The lists are stored by reference from the
 * constructor, so the click handlers read the same objects the caller passed in.
 */
package com.torritra.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.ApiCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Agenda;
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.Exhibitor;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Speaker;
import com.torritra.reponsemodels.Sponsor;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.MyViewHolder> {
    public boolean isLoadingAdded = false;
    private Context context;
    /**
     * The activity is used for API calls, the login intent and finding the content view for
     * toasts. The context is used for resources, Glide, connectivity checks and starting the
     * detail and listing screens.
     */
    private Activity activity;
    private GeneralHelper generalHelper;
    /**
     * Resolved once in the constructor and applied only in the attendee branch of
     * onBindViewHolder.
     */
    private Typeface typefaceRegular, typefaceMedium;
    private ColorStateList colorStateList;
    /**
     * The only view type. getItemViewType returns it for every position, so onCreateViewHolder
     * always inflates the favourite item layout.
     */
    private static final int ITEM = 1;
    /**
     * Assigned only in the constructor, so one adapter takes the same branch for every row. It is
     * matched case-insensitively against "attendee", "speaker", "exhibitor", "sponsor" and
     * "agenda". Any other value, or null, makes getItemCount return 0.
     */
    private String key = "";
    private int checkBoxSelectedCount = 0;
    /**
     * These start as empty lists, but the constructor replaces them with its arguments, which may
     * be null. That is why binding and counting check each list for null before use.
     */
    private List<Attendee> attendeeList = new ArrayList<>();
    private List<Speaker> speakerList = new ArrayList<>();
    private List<Exhibitor> exhibitorList = new ArrayList<>();
    private List<Sponsor> sponsorList = new ArrayList<>();
    private List<Agenda> agendaList = new ArrayList<>();
    /**
     * Shared instance from AllApiCalls.singleInstance. Both bookmark endpoints in
     * makeBookMarkApiCall go through it.
     */
    private AllApiCalls allApiCalls;

    /**
     * All five lists are accepted, but only the one named by key is read. The others may be null
     * or empty without effect.
     */
    public FavouritesAdapter(Activity activity, Context context, String key, List<Attendee> attendeeList, List<Speaker> speakerList, List<Exhibitor> exhibitorList, List<Sponsor> sponsorList, List<Agenda> agendaList) {
        this.activity = activity;
        this.context = context;
        // The GeneralHelper built here is used for fonts, preferences, logging, toasts,
        // initial-letter image URLs and status-code handling throughout the adapter.
        this.generalHelper = new GeneralHelper(context);
        this.typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        this.typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        allApiCalls = AllApiCalls.singleInstance(context);
        this.attendeeList = attendeeList;
        this.speakerList = speakerList;
        this.exhibitorList = exhibitorList;
        this.sponsorList = sponsorList;
        this.agendaList = agendaList;
        this.key = key;
        generalHelper.printLog("Key", key + " ");
    }

    @Override
    public FavouritesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than ITEM. Because getItemViewType always returns
        // ITEM, a holder is always created.
        FavouritesAdapter.MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                // The layout is inflated with a null root, so layout params declared on its root
                // element are dropped and the RecyclerView's LayoutManager supplies defaults.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_favourite_item, null);
                viewHolder = new FavouritesAdapter.MyViewHolder(v, ITEM);
                break;
        }
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(FavouritesAdapter.MyViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                // A null key binds nothing and attaches no listeners. getItemCount also reports 0
                // in that case.
                if (key != null) {
                    if (key.equalsIgnoreCase("attendee")) {
                        // The circular border is applied only for attendee and speaker rows, whose
                        // pictures use ivImage.
                        holder.ivImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.ivImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                        // These are hidden up front so that a null attendee entry leaves no text
                        // from the view's previous binding visible. A non-null entry sets each
                        // field's visibility again below.
                        holder.tvName.setVisibility(View.GONE);
                        holder.tvDesignation.setVisibility(View.GONE);
                        holder.tvCompany.setVisibility(View.GONE);

                        holder.tvName.setTypeface(typefaceRegular);
                        holder.tvDesignation.setTypeface(typefaceRegular);
                        holder.tvCompany.setTypeface(typefaceRegular);

                        // With a null attendee list the else branch hides heading, View All and
                        // row. getItemCount also returns 0 then, so this is only a guard.
                        if (attendeeList != null) {
                            holder.tvTime.setVisibility(View.GONE);
                            holder.linAgendaImage.setVisibility(View.GONE);
                            holder.cardExhibitorImage.setVisibility(View.GONE);
                            holder.linSpeakerImage.setVisibility(View.VISIBLE);

                            holder.tvHeading.setText("ATTENDEE");
                            // Worked example with five attendees. Position 0 shows the ATTENDEE
                            // heading and its row. Positions 1 to 3 show only their rows. Position
                            // 4, the last, shows only View All. With three attendees every
                            // position shows its row and there is no View All. The position 0 test
                            // comes first, so a one-entry list still shows its item.
                            if (position == 0) {
                                holder.tvHeading.setVisibility(View.VISIBLE);
                                holder.linViewAll.setVisibility(View.GONE);
                                holder.relFavourite.setVisibility(View.VISIBLE);
                            } else {
                                // The View All row keeps its data bound below into the hidden
                                // relFavourite. Only its visibility differs, so the last entry is
                                // not shown on this screen when the list has more than three.
                                if (attendeeList.size() > 3) {
                                    if ((attendeeList.size() - 1) == position) {
                                        holder.linViewAll.setVisibility(View.VISIBLE);
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.GONE);
                                    } else {
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.linViewAll.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.tvHeading.setVisibility(View.GONE);
                                    holder.linViewAll.setVisibility(View.GONE);
                                    holder.relFavourite.setVisibility(View.VISIBLE);
                                }
                            }

                            // getItemCount returns this list's size, so position is always a valid
                            // index here.
                            Attendee attendee = attendeeList.get(position);
                            String strImageUrl, strImgText;
                            String strNameInitial, strOrigImgName;

                            strNameInitial = "";
                            strOrigImgName = "";

                            if (attendee != null) {
                                strImageUrl = "";
                                strImgText = "";
                                // The display name joins first and last name with a space. With a
                                // first name X and no last name it is "X". With no first name and
                                // a last name Y it is " Y", with a leading space. In that case
                                // charAt(0) below is a space character.
                                if (attendee.getFirstName() != null) {
                                    strImgText = "" + attendee.getFirstName();
                                }
                                if (attendee.getLastName() != null) {
                                    strImgText += " " + attendee.getLastName();
                                }
                                if (!strImgText.equalsIgnoreCase("")) {
                                    holder.tvName.setVisibility(View.VISIBLE);
                                    holder.tvName.setText(strImgText);
                                } else {
                                    holder.tvName.setVisibility(View.GONE);
                                }

                                if (!strImgText.equals("")) {
                                    // When the helper accepts the first character, it is
                                    // upper-cased and passed with true to build the initial-letter
                                    // image URL. Otherwise an empty letter with false is passed.
                                    // Both calls give the fallback image URL used below.
                                    if (generalHelper.checkForFirstLetter("" + strImgText.charAt(0))) {
                                        strNameInitial = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", ("" + strImgText.charAt(0)).toUpperCase(), true);
                                    } else {
                                        strNameInitial = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", "", false);
                                    }
                                } else {
                                    strNameInitial = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", "", false);
                                }

                                // Only the thumb file name feeds the image shown in the list. The
                                // original file name is used for the URL built next.
                                if (attendee.getProfilePictures() != null && attendee.getProfilePictures().getThumb() != null && !attendee.getProfilePictures().getThumb().equals("")) {
                                    strOrigImgName = "https://cdn.eventplatform.example/profile/thumb/" + attendee.getProfilePictures().getThumb();
                                }
                                if (attendee.getProfilePictures() != null && attendee.getProfilePictures().getOrignal() != null && !attendee.getProfilePictures().getOrignal().equals("")) {
                                    strImageUrl = "https://cdn.eventplatform.example/profile/" + attendee.getProfilePictures().getOrignal();
                                }

                                // When a thumb exists, Glide loads it with the initial-letter
                                // image as a thumbnail request that shows until the thumb arrives.
                                // Without a thumb, the initial-letter URL serves as both the main
                                // and the thumbnail request.
                                if (!strNameInitial.isEmpty()) {
                                    holder.ivImage.setVisibility(View.VISIBLE);
                                    if (!strOrigImgName.isEmpty()) {
                                        Glide.with(context)
                                                .load(strOrigImgName)
                                                .thumbnail(Glide.with(context).load(strNameInitial))
                                                .into(holder.ivImage);
                                    } else {
                                        Glide.with(context)
                                                .load(strNameInitial)
                                                .thumbnail(Glide.with(context).load(strNameInitial))
                                                .into(holder.ivImage);
                                    }
                                } else {
                                    // This else branch runs only when getFirstLetterImage returned
                                    // an empty string. The image is then shown only if a thumb URL
                                    // exists.
                                    if (!strOrigImgName.isEmpty()) {
                                        holder.ivImage.setVisibility(View.VISIBLE);
                                        Glide.with(context)
                                                .load(strOrigImgName)
                                                .into(holder.ivImage);
                                    } else {
                                        if (strNameInitial.isEmpty()) {
                                            // INVISIBLE keeps the image's space in the row, so
                                            // text alignment stays the same as in rows that have a
                                            // picture.
                                            holder.ivImage.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                String speakerDesignation = "";
                                // Designation and organisation are trimmed before display. A null
                                // or empty value hides the line.
                                if (attendee.getDesignation() != null && !attendee.getDesignation().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(attendee.getDesignation().trim());
                                    speakerDesignation = attendee.getDesignation().trim();
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                }

                                String exhibitorOrganizationName = "";
                                if (attendee.getOrganisationName() != null && !attendee.getOrganisationName().equalsIgnoreCase("")) {
                                    holder.tvCompany.setText(attendee.getOrganisationName().trim());
                                    holder.tvCompany.setVisibility(View.VISIBLE);
                                    exhibitorOrganizationName = attendee.getOrganisationName().trim();
                                } else {
                                    holder.tvCompany.setVisibility(View.GONE);
                                }

                                // A value of "YES" (any case) shows the close icon and marks the
                                // icon selected. The bookmark click handler reads that selected
                                // flag to decide which way to toggle, so icon and flag must be set
                                // together.
                                if (attendee.getIsFav() != null && attendee.getIsFav().equalsIgnoreCase("YES")) {
                                    holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                    holder.ivBookmark.setSelected(true);
                                } else {
                                    holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                    holder.ivBookmark.setSelected(false);
                                }
                            } else {
                                // A null entry hides only the row body. The heading or View All
                                // visibility chosen above for this position still applies.
                                holder.relFavourite.setVisibility(View.GONE);
                            }
                        } else {
                            // Reached only when the list is null, where getItemCount is also 0.
                            holder.tvHeading.setVisibility(View.GONE);
                            holder.linViewAll.setVisibility(View.GONE);
                            holder.relFavourite.setVisibility(View.GONE);
                        }
                    } else if (key.equalsIgnoreCase("speaker")) {

                        // The speaker branch sets no typefaces and never touches tvCompany, so
                        // tvCompany keeps the visibility given by the layout.
                        holder.ivImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.ivImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                        holder.tvTime.setVisibility(View.GONE);
                        holder.linAgendaImage.setVisibility(View.GONE);
                        holder.cardExhibitorImage.setVisibility(View.GONE);
                        holder.linSpeakerImage.setVisibility(View.VISIBLE);

                        holder.tvHeading.setText("SPEAKER");
                        if (speakerList != null) {
                            // Same heading, row and View All rule as for attendees, but applied to
                            // speakerList's size.
                            if (position == 0) {
                                holder.tvHeading.setVisibility(View.VISIBLE);
                                holder.relFavourite.setVisibility(View.VISIBLE);
                                holder.linViewAll.setVisibility(View.GONE);
                            } else {
                                if (speakerList.size() > 3) {
                                    if ((speakerList.size() - 1) == position) {
                                        holder.linViewAll.setVisibility(View.VISIBLE);
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.GONE);
                                    } else {
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.linViewAll.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.tvHeading.setVisibility(View.GONE);
                                    holder.linViewAll.setVisibility(View.GONE);
                                    holder.relFavourite.setVisibility(View.VISIBLE);
                                }
                            }

                            Speaker speaker = speakerList.get(position);
                            String strImgText;
                            String strNameInitial;

                            strNameInitial = "";

                            if (speaker != null) {
                                strImgText = "";
                                String strOrignialImage = "";

                                if (speaker.getProfileImg() != null && !speaker.getProfileImg().equals("")) {
                                    // Speaker photos come from a path that includes the
                                    // ORGANIZER_ID preference and the file name. No URL is built
                                    // when the file name is null or empty.
                                    strOrignialImage = "https://cdn.eventplatform.example/speaker/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + speaker.getProfileImg();
                                }

                                if (speaker.getName() != null) {
                                    // The speaker name is trimmed before the initial is taken, so
                                    // leading spaces do not reach the first-letter check.
                                    strImgText = "" + speaker.getName().trim();
                                }

                                if (!strImgText.equals("")) {
                                    if (generalHelper.checkForFirstLetter("" + strImgText.charAt(0))) {
                                        strNameInitial = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", ("" + strImgText.charAt(0)).toUpperCase(), true);
                                    } else {
                                        strNameInitial = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", "", false);
                                    }
                                } else {
                                    strNameInitial = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", "", false);
                                }
                                // The image loading follows the attendee rules: the photo loads
                                // with the initial-letter image as thumbnail, the initial image
                                // stands alone when there is no photo, and the view becomes
                                // invisible only when both are empty.
                                if (!strNameInitial.isEmpty()) {
                                    holder.ivImage.setVisibility(View.VISIBLE);
                                    if (!strOrignialImage.isEmpty()) {
                                        Glide.with(context).load(strOrignialImage).thumbnail(Glide.with(context).load(strNameInitial)).into(holder.ivImage);
                                    } else {
                                        Glide.with(context).load(strNameInitial).thumbnail(Glide.with(context).load(strNameInitial)).into(holder.ivImage);
                                    }
                                } else {
                                    if (!strOrignialImage.isEmpty()) {
                                        holder.ivImage.setVisibility(View.VISIBLE);
                                        Glide.with(context).load(strOrignialImage).into(holder.ivImage);
                                    } else {
                                        if (strNameInitial.isEmpty() && strOrignialImage.isEmpty()) {
                                            holder.ivImage.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                if (!strImgText.equalsIgnoreCase("")) {
                                    holder.tvName.setVisibility(View.VISIBLE);
                                    holder.tvName.setText(strImgText);
                                } else {
                                    holder.tvName.setVisibility(View.GONE);
                                }

                                // The speaker's short description fills the designation line and
                                // is hidden when null or empty.
                                if (speaker.getShortDescription() != null && !speaker.getShortDescription().equals("")) {
                                    holder.tvDesignation.setVisibility(View.VISIBLE);
                                    holder.tvDesignation.setText(speaker.getShortDescription().trim());
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                }

                                if (speaker.getIsFav() != null && speaker.getIsFav().equalsIgnoreCase("YES")) {
                                    holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                    holder.ivBookmark.setSelected(true);
                                } else {
                                    holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                    holder.ivBookmark.setSelected(false);
                                }
                            } else {
                                holder.relFavourite.setVisibility(View.GONE);
                            }
                        } else {
                            holder.tvHeading.setVisibility(View.GONE);
                            holder.linViewAll.setVisibility(View.GONE);
                            holder.relFavourite.setVisibility(View.GONE);
                        }
                    } else if (key.equalsIgnoreCase("exhibitor")) {

                        // Exhibitor rows show the card image for the logo, and linSpeakerImage
                        // also stays visible.
                        holder.tvTime.setVisibility(View.GONE);
                        holder.linAgendaImage.setVisibility(View.GONE);
                        holder.cardExhibitorImage.setVisibility(View.VISIBLE);
                        holder.linSpeakerImage.setVisibility(View.VISIBLE);

                        holder.tvHeading.setText("EXHIBITOR");
                        if (exhibitorList != null) {

                            // Same heading, row and View All rule as for attendees, but applied to
                            // exhibitorList's size.
                            if (position == 0) {
                                holder.tvHeading.setVisibility(View.VISIBLE);
                                holder.relFavourite.setVisibility(View.VISIBLE);
                                holder.linViewAll.setVisibility(View.GONE);
                            } else {
                                if (exhibitorList.size() > 3) {
                                    if ((exhibitorList.size() - 1) == position) {
                                        holder.linViewAll.setVisibility(View.VISIBLE);
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.GONE);
                                    } else {
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.linViewAll.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.tvHeading.setVisibility(View.GONE);
                                    holder.linViewAll.setVisibility(View.GONE);
                                    holder.relFavourite.setVisibility(View.VISIBLE);
                                }
                            }

                            Exhibitor exhibitor = exhibitorList.get(position);
                            String strImgText;
                            if (exhibitor != null) {

                                strImgText = "";
                                String strOrignialImage = "";

                                if (exhibitor.getName() != null) {
                                    strImgText = "" + exhibitor.getName();
                                }
                                if (!strImgText.equalsIgnoreCase("")) {
                                    holder.tvName.setVisibility(View.VISIBLE);
                                    holder.tvName.setText(strImgText);
                                } else {
                                    holder.tvName.setVisibility(View.GONE);
                                }
                                // The logo URL includes the ORGANIZER_ID preference. It stays
                                // empty when the exhibitor has no image file name.
                                if (exhibitor.getProfileImg() != null && !exhibitor.getProfileImg().equals("")) {
                                    strOrignialImage = "https://cdn.eventplatform.example/exhibitor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + exhibitor.getProfileImg();
                                }
                                // The placeholder shows while the logo loads and again if loading
                                // fails.
                                if (!strOrignialImage.isEmpty()) {
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.drawable.exhibitor_placeholder);
                                    options.error(R.drawable.exhibitor_placeholder);
                                    Glide.with(context).load(strOrignialImage).apply(options).into(holder.ivExhibitorImage);
                                } else {
                                    // With no file name the placeholder is set directly. This also
                                    // replaces any logo left from a recycled view.
                                    holder.ivExhibitorImage.setImageResource(R.drawable.exhibitor_placeholder);
                                }

                                if (exhibitor.getIsFav() != null && exhibitor.getIsFav().equalsIgnoreCase("YES")) {
                                    holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                    holder.ivBookmark.setSelected(true);
                                } else {
                                    holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                    holder.ivBookmark.setSelected(false);
                                }
                            } else {
                                holder.relFavourite.setVisibility(View.GONE);
                            }
                        } else {
                            holder.tvHeading.setVisibility(View.GONE);
                            holder.linViewAll.setVisibility(View.GONE);
                            holder.relFavourite.setVisibility(View.GONE);
                        }
                    } else if (key.equalsIgnoreCase("sponsor")) {
                        // Sponsor rows show only the card image. The circular-image container is
                        // hidden.
                        holder.tvTime.setVisibility(View.GONE);
                        holder.linAgendaImage.setVisibility(View.GONE);
                        holder.cardExhibitorImage.setVisibility(View.VISIBLE);
                        holder.linSpeakerImage.setVisibility(View.GONE);

                        holder.tvHeading.setText("SPONSOR");
                        if (sponsorList != null) {
                            // Same heading, row and View All rule as for attendees, but applied to
                            // sponsorList's size.
                            if (position == 0) {
                                holder.tvHeading.setVisibility(View.VISIBLE);
                                holder.linViewAll.setVisibility(View.GONE);
                                holder.relFavourite.setVisibility(View.VISIBLE);
                            } else {
                                if (sponsorList.size() > 3) {
                                    if ((sponsorList.size() - 1) == position) {
                                        holder.linViewAll.setVisibility(View.VISIBLE);
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.GONE);
                                    } else {
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.linViewAll.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.tvHeading.setVisibility(View.GONE);
                                    holder.linViewAll.setVisibility(View.GONE);
                                    holder.relFavourite.setVisibility(View.VISIBLE);
                                }
                            }

                            Sponsor sponsor = sponsorList.get(position);
                            String strImgText;

                            if (sponsor != null) {

                                strImgText = "";
                                String strOrignialImage = "";

                                if (sponsor.getName() != null) {
                                    strImgText = "" + sponsor.getName();
                                }
                                if (!strImgText.equalsIgnoreCase("")) {
                                    holder.tvName.setVisibility(View.VISIBLE);
                                    holder.tvName.setText(strImgText);
                                } else {
                                    holder.tvName.setVisibility(View.GONE);
                                }

                                // Sponsor images use their own path segment and the image file
                                // name field, not a profile image field.
                                if (sponsor.getImgFileName() != null && !sponsor.getImgFileName().equals("")) {
                                    strOrignialImage = "https://cdn.eventplatform.example/sponsor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + sponsor.getImgFileName();
                                }

                                if (!strOrignialImage.isEmpty()) {
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.drawable.exhibitor_placeholder);
                                    options.error(R.drawable.exhibitor_placeholder);
                                    Glide.with(context).load(strOrignialImage).apply(options).into(holder.ivExhibitorImage);
                                } else {
                                    holder.ivExhibitorImage.setImageResource(R.drawable.exhibitor_placeholder);
                                }

                                if (sponsor.getIsFav() != null && sponsor.getIsFav().equalsIgnoreCase("YES")) {
                                    holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                    holder.ivBookmark.setSelected(true);
                                } else {
                                    holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                    holder.ivBookmark.setSelected(false);
                                }
                            } else {
                                holder.relFavourite.setVisibility(View.GONE);
                            }
                        } else {
                            holder.tvHeading.setVisibility(View.GONE);
                            holder.linViewAll.setVisibility(View.GONE);
                            holder.relFavourite.setVisibility(View.GONE);
                        }
                    } else if (key.equalsIgnoreCase("agenda")) {


                        // Agenda rows show the time line, the day badge and linSpeakerImage, and
                        // hide the logo card.
                        holder.tvTime.setVisibility(View.VISIBLE);
                        holder.linAgendaImage.setVisibility(View.VISIBLE);
                        holder.cardExhibitorImage.setVisibility(View.GONE);
                        holder.linSpeakerImage.setVisibility(View.VISIBLE);

                        holder.tvHeading.setText("AGENDA");
                        if (agendaList != null) {
                            // Same heading, row and View All rule as for attendees, but applied to
                            // agendaList's size.
                            if (position == 0) {
                                holder.tvHeading.setVisibility(View.VISIBLE);
                                holder.relFavourite.setVisibility(View.VISIBLE);
                                holder.linViewAll.setVisibility(View.GONE);
                            } else {
                                if (agendaList.size() > 3) {
                                    if ((agendaList.size() - 1) == position) {
                                        holder.linViewAll.setVisibility(View.VISIBLE);
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.GONE);
                                    } else {
                                        holder.tvHeading.setVisibility(View.GONE);
                                        holder.linViewAll.setVisibility(View.GONE);
                                        holder.relFavourite.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.tvHeading.setVisibility(View.GONE);
                                    holder.linViewAll.setVisibility(View.GONE);
                                    holder.relFavourite.setVisibility(View.VISIBLE);
                                }
                            }

                            Agenda agenda = agendaList.get(position);
                            String strImgText;
                            String timeString = "";
                            String timeStringEnd = "";

                            if (agenda != null) {

                                strImgText = "";
                                if (agenda.getName() != null) {
                                    strImgText = "" + agenda.getName();
                                }
                                if (!strImgText.equalsIgnoreCase("")) {
                                    holder.tvName.setVisibility(View.VISIBLE);
                                    holder.tvName.setText(strImgText);
                                } else {
                                    holder.tvName.setVisibility(View.GONE);
                                }

                                // The date must match the pattern exactly, including milliseconds.
                                // The trailing Z is a quoted literal, so the text is parsed in the
                                // device's default time zone. Only the two-digit day of month is
                                // shown in the badge. A string that does not match throws
                                // ParseException, which clears the badge text but leaves its
                                // visibility unchanged.
                                if (agenda.getAgendaDate() != null && !agenda.getAgendaDate().equalsIgnoreCase("")) {
                                    try {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                        Date date = format.parse(agenda.getAgendaDate());
                                        String day = (String) DateFormat.format("dd", date);
                                        holder.tvAgendaChar.setText(day);
                                        holder.tvAgendaChar.setVisibility(View.VISIBLE);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        holder.tvAgendaChar.setText("");
                                    }
                                } else {
                                    holder.tvAgendaChar.setVisibility(View.GONE);
                                }

                                // This reads the same object as agenda. getTimeFromMillis is
                                // called only for non-empty millisecond strings.
                                if (agendaList.get(position).getStartTimeMilli() != null && !agendaList.get(position).getStartTimeMilli().isEmpty()) {
                                    timeString = generalHelper.getTimeFromMillis(agendaList.get(position).getStartTimeMilli());
                                }
                                if (agendaList.get(position).getEndTimeMilli() != null && !agendaList.get(position).getEndTimeMilli().isEmpty()) {
                                    timeStringEnd = generalHelper.getTimeFromMillis(agendaList.get(position).getEndTimeMilli());
                                }

                                generalHelper.printLog("Time", timeString + " - " + timeStringEnd);

                                // Both times give "start - end". Only one gives that one alone.
                                // Neither hides the time line.
                                if (!timeString.isEmpty() && !timeStringEnd.isEmpty()) {
                                    holder.tvTime.setVisibility(View.VISIBLE);
                                    holder.tvTime.setText(timeString + " - " + timeStringEnd);
                                } else if (!timeString.isEmpty()) {
                                    holder.tvTime.setVisibility(View.VISIBLE);
                                    holder.tvTime.setText(timeString);
                                } else if (!timeStringEnd.isEmpty()) {
                                    holder.tvTime.setVisibility(View.VISIBLE);
                                    holder.tvTime.setText(timeStringEnd);
                                } else {
                                    holder.tvTime.setVisibility(View.GONE);
                                }

                                // Color.parseColor throws IllegalArgumentException if the
                                // EVENT_COLOR preference is not a colour string it accepts, such
                                // as "#RRGGBB" or "#AARRGGBB". Every agenda row's day badge is
                                // tinted with that colour.
                                changeViewBGColor(context, holder.tvAgendaChar, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                                if (agenda.getIsFav() != null && agenda.getIsFav().equalsIgnoreCase("YES")) {
                                    holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                    holder.ivBookmark.setSelected(true);
                                } else {
                                    holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                    holder.ivBookmark.setSelected(false);
                                }
                            } else {
                                holder.relFavourite.setVisibility(View.GONE);
                            }
                        } else {
                            holder.tvHeading.setVisibility(View.GONE);
                            holder.linViewAll.setVisibility(View.GONE);
                            holder.relFavourite.setVisibility(View.GONE);
                        }
                    }
                    // This listener is attached to every row, but linViewAll is visible only on
                    // the last row of a list longer than three. FLAG_ACTIVITY_NEW_TASK lets the
                    // screen start from the context even when it is not an activity.
                    holder.linViewAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent viewAllIntent = new Intent(context, FavouriteListingActivity.class);
                            viewAllIntent.putExtra("cameFrom", "FavouritesAdapter");
                            viewAllIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The title extra names the section for FavouriteListingActivity. A
                            // key matching none of the five starts nothing.
                            if (key.equalsIgnoreCase("attendee")) {
                                viewAllIntent.putExtra("title", "Attendee");
                                context.startActivity(viewAllIntent);
                            } else if (key.equalsIgnoreCase("speaker")) {
                                viewAllIntent.putExtra("title", "Speaker");
                                context.startActivity(viewAllIntent);
                            } else if (key.equalsIgnoreCase("exhibitor")) {
                                viewAllIntent.putExtra("title", "Exhibitor");
                                context.startActivity(viewAllIntent);
                            } else if (key.equalsIgnoreCase("sponsor")) {
                                viewAllIntent.putExtra("title", "Sponsor");
                                context.startActivity(viewAllIntent);
                            } else if (key.equalsIgnoreCase("agenda")) {
                                viewAllIntent.putExtra("title", "Agenda");
                                context.startActivity(viewAllIntent);
                            }
                        }
                    });

                    // Opens the detail screen for the entry at the bind-time position. Each type
                    // passes its entity as a Serializable extra together with the position.
                    holder.relFavourite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (key.equalsIgnoreCase("attendee")) {
                                // Unlike the other branches, this intent is started without
                                // FLAG_ACTIVITY_NEW_TASK.
                                Intent favIntent = new Intent(context, AttendeeProfileActivity.class);
                                favIntent.putExtra("cameFrom", "FavouritesAdapter");
                                // String concatenation turns a null first or last name into the
                                // text "null". The same applies to designation and organisation
                                // below.
                                favIntent.putExtra("name", attendeeList.get(position).getFirstName() + " " + attendeeList.get(position).getLastName());
                                favIntent.putExtra("designation", "" + attendeeList.get(position).getDesignation());
                                favIntent.putExtra("organisation", "" + attendeeList.get(position).getOrganisationName());
                                // When ProfilePictures exists but its original file name is null,
                                // the concatenation yields a path ending in "null".
                                if (attendeeList.get(position).getProfilePictures() != null) {
                                    favIntent.putExtra("profileImg", "https://cdn.eventplatform.example/profile/" + attendeeList.get(position).getProfilePictures().getOrignal());
                                } else {
                                    favIntent.putExtra("profileImg", "");
                                }
                                favIntent.putExtra("targetId", attendeeList.get(position).getId());
                                favIntent.putExtra("attendee", (Serializable) attendeeList.get(position));
                                favIntent.putExtra("position", position);
                                context.startActivity(favIntent);
                            } else if (key.equalsIgnoreCase("speaker")) {
                                Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                speakerProfileIntent.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                                speakerProfileIntent.putExtra("speaker", (Serializable) speakerList.get(position));
                                speakerProfileIntent.putExtra("position", position);
                                context.startActivity(speakerProfileIntent);
                            } else if (key.equalsIgnoreCase("exhibitor")) {
                                // Exhibitors and sponsors also open SpeakerProfileActivity. They
                                // differ only in the cameFrom value and the extra key that carries
                                // the entity.
                                Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                speakerProfileIntent.putExtra("cameFrom", "ExhibitorsListFragmentAdapter");
                                speakerProfileIntent.putExtra("exhibitor", (Serializable) exhibitorList.get(position));
                                speakerProfileIntent.putExtra("position", position);
                                context.startActivity(speakerProfileIntent);
                            } else if (key.equalsIgnoreCase("sponsor")) {
                                Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                speakerProfileIntent.putExtra("cameFrom", "SponsorListFragmentAdapter");
                                speakerProfileIntent.putExtra("sponsor", (Serializable) sponsorList.get(position));
                                speakerProfileIntent.putExtra("position", position);
                                context.startActivity(speakerProfileIntent);
                            } else if (key.equalsIgnoreCase("agenda")) {
                                Intent intent = new Intent(context, ScheduleInfoActivity.class);
                                intent.putExtra("agendaData", (Serializable) agendaList.get(position));
                                // The whole agenda list is passed along with the chosen entry. The
                                // cast requires the list given to the constructor to implement
                                // Serializable, as ArrayList does, or it throws
                                // ClassCastException.
                                intent.putExtra("agendaListData", (Serializable) agendaList);
                                intent.putExtra("position", position);
                                intent.putExtra("cameFrom", "FavouritesAdapter");
                                context.startActivity(intent);
                            }
                        }
                    });

                    // Toggles the favourite at once in the UI, then confirms it with the server.
                    // Nothing happens while offline. A logged-out user is sent to login only when
                    // login is compulsory.
                    holder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A fresh request body is built on each click. Its bookmark field also
                            // records the requested state that the callbacks fall back to.
                            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                            if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                if (InternetReachability.hasConnection(context)) {
                                    // The icon's selected flag decides the direction. A selected
                                    // (favourite) icon sends "NO" and shows the empty bookmark,
                                    // while an unselected icon sends "YES" and shows the close
                                    // icon. The flip happens before the request so the tap shows
                                    // feedback straight away.
                                    if (holder.ivBookmark.isSelected()) {
                                        bodyParameterClass.bookmark = "NO";
                                        holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                        holder.ivBookmark.setSelected(false);
                                    } else {
                                        bodyParameterClass.bookmark = "YES";
                                        holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                        holder.ivBookmark.setSelected(true);
                                    }
                                    // An entry with a null or empty id gets the icon flip but no
                                    // request. Unlike the other types, the attendee model is not
                                    // updated before the call; only the callback writes isFav.
                                    if (key.equalsIgnoreCase("attendee")) {
                                        if (attendeeList.get(position).getId() != null && !attendeeList.get(position).getId().equals("")) {
                                            bodyParameterClass.user_type = "ATTENDEE";
                                            bodyParameterClass.user_id = "" + attendeeList.get(position).getId();
                                            makeBookMarkApiCall(position, attendeeList.get(position).getId(), bodyParameterClass, new ApiCallBack() {
                                                @Override
                                                public void successOrFailureOnBookMark(boolean result, String isFav) {
                                                    // On success the server's isFav is written to the
                                                    // model and the icon. On failure the callback
                                                    // receives the requested value, so model and icon
                                                    // keep the state chosen at the tap.
                                                    if (result) {
                                                        attendeeList.get(position).setIsFav(isFav);
                                                        if (isFav.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setSelected(true);
                                                            holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                    } else {
                                                        attendeeList.get(position).setIsFav(bodyParameterClass.bookmark);
                                                        if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    } else if (key.equalsIgnoreCase("speaker")) {
                                        if (speakerList.get(position).getId() != null && !speakerList.get(position).getId().equals("")) {
                                            bodyParameterClass.user_type = "SPEAKER";
                                            bodyParameterClass.user_id = "" + speakerList.get(position).getId();
                                            // Speaker, exhibitor, sponsor and agenda entries store
                                            // the requested state in the model before the call. A
                                            // rebind during the request therefore already shows
                                            // it.
                                            speakerList.get(position).setIsFav(bodyParameterClass.bookmark);
                                            makeBookMarkApiCall(position, "" + speakerList.get(position).getId(), bodyParameterClass, new ApiCallBack() {
                                                @Override
                                                public void successOrFailureOnBookMark(boolean result, String isFav) {
                                                    if (result) {
                                                        speakerList.get(position).setIsFav(isFav);
                                                        if (isFav.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                    } else {
                                                        // On failure with "YES" only the selected flag is
                                                        // set here. The close icon was already set by the
                                                        // toggle before the request.
                                                        speakerList.get(position).setIsFav(bodyParameterClass.bookmark);
                                                        if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    } else if (key.equalsIgnoreCase("exhibitor")) {
                                        if (exhibitorList.get(position).getId() != null && !exhibitorList.get(position).getId().equals("")) {
                                            bodyParameterClass.user_type = "EXHIBITOR";
                                            bodyParameterClass.user_id = "" + exhibitorList.get(position).getId();
                                            exhibitorList.get(position).setIsFav(bodyParameterClass.bookmark);
                                            makeBookMarkApiCall(position, "" + exhibitorList.get(position).getId(), bodyParameterClass, new ApiCallBack() {
                                                @Override
                                                public void successOrFailureOnBookMark(boolean result, String isFav) {
                                                    if (result) {
                                                        exhibitorList.get(position).setIsFav(isFav);
                                                        if (isFav.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                    } else {
                                                        exhibitorList.get(position).setIsFav(bodyParameterClass.bookmark);
                                                        if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    } else if (key.equalsIgnoreCase("sponsor")) {
                                        // user_type tells the bookmark endpoint which kind of
                                        // entity user_id refers to, and is sent exactly as
                                        // written.
                                        if (sponsorList.get(position).getId() != null && !sponsorList.get(position).getId().equals("")) {
                                            bodyParameterClass.user_type = "SPONSER";
                                            bodyParameterClass.user_id = "" + sponsorList.get(position).getId();
                                            sponsorList.get(position).setIsFav(bodyParameterClass.bookmark);
                                            makeBookMarkApiCall(position, "" + sponsorList.get(position).getId(), bodyParameterClass, new ApiCallBack() {
                                                @Override
                                                public void successOrFailureOnBookMark(boolean result, String isFav) {
                                                    if (result) {
                                                        if (isFav.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                        // The sponsor branch updates the icon first and the
                                                        // model second, the reverse of the other branches.
                                                        // The end state is the same.
                                                        sponsorList.get(position).setIsFav(isFav);
                                                    } else {
                                                        if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                        sponsorList.get(position).setIsFav(bodyParameterClass.bookmark);
                                                    }
                                                }
                                            });
                                        }
                                    } else if (key.equalsIgnoreCase("agenda")) {
                                        // Agenda bookmarks carry agenda_id instead of user_id. The
                                        // AGENDA user_type also makes makeBookMarkApiCall use the
                                        // separate agenda endpoint.
                                        if (agendaList.get(position).getId() != null && !agendaList.get(position).getId().equals("")) {
                                            bodyParameterClass.user_type = "AGENDA";
                                            bodyParameterClass.agenda_id = "" + agendaList.get(position).getId();
                                            agendaList.get(position).setIsFav(bodyParameterClass.bookmark);
                                            makeBookMarkApiCall(position, agendaList.get(position).getId(), bodyParameterClass, new ApiCallBack() {
                                                @Override
                                                public void successOrFailureOnBookMark(boolean result, String isFav) {
                                                    if (result) {
                                                        agendaList.get(position).setIsFav(isFav);
                                                        if (isFav.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                    } else {
                                                        agendaList.get(position).setIsFav(bodyParameterClass.bookmark);
                                                        if (bodyParameterClass.bookmark.equalsIgnoreCase("YES")) {
                                                            holder.ivBookmark.setImageResource(R.drawable.close_grey_circle);
                                                            holder.ivBookmark.setSelected(true);
                                                        } else {
                                                            holder.ivBookmark.setSelected(false);
                                                            holder.ivBookmark.setImageResource(R.drawable.bookmark_empty);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                // When the IS_LOGIN_COMPULSORY preference is not "YES", a tap
                                // while logged out does nothing and the icon stays unchanged.
                                if (generalHelper.loadPreferences(Utility.IS_LOGIN_COMPULSORY).equalsIgnoreCase("YES")) {
                                    Intent intentLogin = new Intent(activity, LoginActivity.class);
                                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // This intent uses the extra key "camefrom" with a lower-case
                                    // f, unlike the "cameFrom" key in the other intents here.
                                    intentLogin.putExtra("camefrom", "SpeakersListFragmentAdapter");
                                    context.startActivity(intentLogin);
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout. The type differences are handled by visibility changes in
        // onBindViewHolder.
        return ITEM;
    }

    @Override
    public int getItemCount() {
        // The count is the size of the list that key names. A null key, an unknown key or a null
        // list gives 0, so binding never reads an index outside the list it uses.
        int count = 0;
        if (key != null) {
            if (key.equalsIgnoreCase("attendee")) {
                if (attendeeList != null) {
                    count = attendeeList.size();
                }

            } else if (key.equalsIgnoreCase("speaker")) {
                if (speakerList != null) {
                    count = speakerList.size();
                }
            } else if (key.equalsIgnoreCase("exhibitor")) {
                if (exhibitorList != null) {
                    count = exhibitorList.size();
                }
            } else if (key.equalsIgnoreCase("sponsor")) {
                if (sponsorList != null) {
                    count = sponsorList.size();
                }
            } else if (key.equalsIgnoreCase("agenda")) {
                if (agendaList != null) {
                    count = agendaList.size();
                }
            }
        }
        return count;
    }

    /**
     * view holder class
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every child view is looked up once per inflated view and reused on each rebind.
         */
        private LinearLayout linSpeakerImage, linAgendaImage, linViewAll;
        private CardView cardExhibitorImage;
        private TextView tvHeading, tvTime, tvDesignation, tvCompany, tvName, tvAgendaChar;
        private RelativeLayout relFavourite;
        private CircularImageView ivImage;
        private ImageView ivBookmark, ivExhibitorImage;

        public MyViewHolder(View view, int viewType) {
            super(view);

            // These ids must exist in single_layout_favourite_item. findViewById returns null for
            // a missing id, and the first use during binding would then throw
            // NullPointerException.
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
        }
    }

    /**
     * Tints the view's existing background drawable in place rather than replacing it. This keeps
     * the shape, such as a rounded badge, and changes only the fill colour. Backgrounds of any
     * other drawable type, or a null background, are left unchanged.
     */
    public void changeViewBGColor(Context context, View view, int color) {
        Drawable background = view.getBackground();
        // Each drawable class sets its fill colour differently. ShapeDrawable paints through its
        // Paint, while GradientDrawable and ColorDrawable expose setColor directly.
        if (background instanceof ShapeDrawable) {
            ShapeDrawable shapeDrawable = (ShapeDrawable) background;
            shapeDrawable.getPaint().setColor(color);
        } else if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(color);
        } else if (background instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) background;
            colorDrawable.setColor(color);
        }
    }

    /**
     * Sends one add-or-remove bookmark request and reports back through apiCallBack. The callback
     * runs with true and the server's isFav on a 200 response that carries isFav, and with false
     * and the requested bookmark value on a transport error. It is not called when offline, for a
     * null response, for a non-200 status, or for a 200 without isFav. In those cases the toggle
     * made before the call stays in place.
     */
    public void makeBookMarkApiCall(final int position, String targetId, final BodyParameterClass bodyParameterClass, final ApiCallBack apiCallBack) {
        // The click handler checked connectivity already. Checking again here means a connection
        // lost in between sends nothing and gives no callback.
        if (InternetReachability.hasConnection(context)) {
            // Agenda bookmarks go to a separate endpoint. Every other user_type uses
            // addOrCancelBookMarkCall with the same request body.
            if (!bodyParameterClass.user_type.equalsIgnoreCase("AGENDA")) {
                // initializeBookmarkHashMap is called before each request.
                allApiCalls.initializeBookmarkHashMap();
                allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse speakerListResponse) {
                        if (speakerListResponse != null) {
                            if (speakerListResponse.getStatus() == 200) {
                                // A non-empty server message is shown as a toast anchored on the
                                // first child of the activity's content view.
                                if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                    ViewGroup view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
                                    generalHelper.showToastMessage(view, speakerListResponse.getMessage());
                                }
                                // Only a response that includes the resulting isFav value triggers
                                // the callback. Without it, the model and icon keep the state set
                                // when the icon was tapped.
                                if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                    apiCallBack.successOrFailureOnBookMark(true, speakerListResponse.getData().getIsFav());
                                }
                                generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                            } else {
                                // A non-200 status is handed to the shared status handler with
                                // status and message turned into strings, so a null message
                                // arrives as "null". The row's callback is not called.
                                generalHelper.statusCodeResponse(activity, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        generalHelper.printLog("Bookmark_response_err", err + "");
                        // On a transport error the callback gets false plus the requested value,
                        // and each caller keeps that value in its model and icon.
                        apiCallBack.successOrFailureOnBookMark(false, bodyParameterClass.bookmark);
                    }
                });
            } else {
                allApiCalls.initializeBookmarkHashMap();
                // The agenda request is handled the same way as the request above, including
                // toast, callback and status rules. Only the endpoint differs.
                allApiCalls.addOrCancelBookMarkCallAgenda(activity, bodyParameterClass, new ApiCallResponse() {
                    @Override
                    public void onSuccess(MainResponse speakerListResponse) {
                        if (speakerListResponse != null) {
                            if (speakerListResponse.getStatus() == 200) {
                                if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                    ViewGroup view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
                                    generalHelper.showToastMessage(view, speakerListResponse.getMessage());
                                }
                                if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                    apiCallBack.successOrFailureOnBookMark(true, speakerListResponse.getData().getIsFav());
                                }
                                generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                            } else {
                                // As for other types, a non-200 agenda response goes to
                                // statusCodeResponse without notifying the row.
                                generalHelper.statusCodeResponse(activity, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        generalHelper.printLog("Bookmark_response_err", err + "");
                        // An agenda transport error reports false with the requested bookmark
                        // value, the same as above.
                        apiCallBack.successOrFailureOnBookMark(false, bodyParameterClass.bookmark);
                    }
                });
            }
        }
    }
}
