/*
 * Shows a paged list of testimonials, each row with a round profile picture, a name, an about line
 * and the testimonial text, and can show a spinner row at the end. The adapter draws from the
 * caller's list and changes it in place: addLoadingFooter appends an empty model and sets
 * isLoadingAdded, and getItemViewType then makes the last position a LOADING row.
 * removeLoadingFooter clears the flag and drops the last element, so the two calls are meant to
 * come in that order around each page load. Colours and fonts are read through GeneralHelper when
 * the adapter is built.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.List;

public class TestimonialsFragmentAdapter extends RecyclerView.Adapter<TestimonialsFragmentAdapter.MyViewHolder> {
    public View relSpeakerFragment;
    public boolean isLoadingAdded = false;
    public int section_type_id = -1;
    private Typeface typefaceRegular;
    private Typeface typefaceMedium;
    public GeneralHelper generalHelper;
    /**
     * Parsed once in the constructor from the stored event colour, so a colour changed later does
     * not reach item text until a new adapter is made.
     */
    private int eventcolor;
    private Activity activity;
    private Context context;
    private RequestOptions requestOptions;
    private List<com.torritra.reponsemodels.List> lists;
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public TestimonialsFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, int section_type_id, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.section_type_id = section_type_id;
        this.lists = lists;
        this.relSpeakerFragment = relSpeakerFragment;
        this.generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        // Color.parseColor throws IllegalArgumentException for a missing or badly formed colour
        // string, which would fail construction.
        eventcolor = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        this.requestOptions = new RequestOptions();
        // The same wide placeholder serves as loading and error image for the Glide calls below.
        requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
        requestOptions.error(R.drawable.section_image_placeholde_wide);
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING.
        MyViewHolder holder = null;
        switch (viewType) {
            case ITEM:
                // Both rows pass parent with attachToRoot false so root layout params are kept.
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_testimonial, parent, false);
                holder = new MyViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_side_loader, parent, false);
                holder = new MyViewHolder(viewLoading);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is only printed, so a failing row stays as far as it got and
        // may still show content from an earlier recycled item.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    // The footer placeholder binds as LOADING while isLoadingAdded is true.
                    if (lists.get(position) != null) {
                        String imageUrl = "";
                        String firstImageUrl = "";
                        holder.txtName.setTextColor(eventcolor);
                        holder.txtAbout.setTextColor(eventcolor);
                        if (lists.get(position).getImgFileName() != null && !lists.get(position).getImgFileName().equals("")) {
                            // The picture URL is only built when a file name exists; it joins the
                            // organizer id from preferences, a fixed size segment and the file
                            // name.
                            imageUrl = "https://cdn.eventapp.example/testimonials/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/350/" + lists.get(position).getImgFileName();
                        }

                        String speakerName = "";
                        if (lists.get(position).getName() != null && !lists.get(position).getName().equals("")) {
                            speakerName = lists.get(position).getName();
                        }

                        //Set first letter if image is not available
                        if (!speakerName.equals("")) {
                            // A usable first character gives a lettered image, so a name of "anna"
                            // checks "a" and then asks for the letter image of "A"; any other case
                            // asks for the generic image.
                            if (generalHelper.checkForFirstLetter("" + speakerName.charAt(0))) {
                                firstImageUrl = generalHelper.getFirstLetterImage("https://cdn.example/", ("" + speakerName.charAt(0)).toUpperCase(), true);
                            } else {
                                firstImageUrl = generalHelper.getFirstLetterImage("https://cdn.example/", "", false);
                            }
                        } else {
                            firstImageUrl = generalHelper.getFirstLetterImage("https://cdn.example/", "", false);
                        }

                        holder.imgProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.imgProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                        // When a letter image is available it is the fallback: a real picture
                        // loads with the letter image as its thumbnail, and with no picture the
                        // letter image itself is loaded.
                        if (!firstImageUrl.isEmpty()) {
                            holder.imgProfile.setVisibility(View.VISIBLE);
                            if (!imageUrl.isEmpty()) {
                                Glide.with(context)
                                        .load(imageUrl)
                                        .apply(requestOptions)
                                        .thumbnail(Glide.with(context).load(firstImageUrl))
                                        .into(holder.imgProfile);
                            } else {
                                Glide.with(context)
                                        .load(firstImageUrl)
                                        .apply(requestOptions)
                                        .thumbnail(Glide.with(context).load(firstImageUrl))
                                        .into(holder.imgProfile);
                            }
                        } else if (!imageUrl.isEmpty()) {
                            holder.imgProfile.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(imageUrl)
                                    .apply(requestOptions)
                                    .into(holder.imgProfile);
                        } else if (firstImageUrl.isEmpty() && imageUrl.isEmpty()) {
                            holder.imgProfile.setVisibility(View.INVISIBLE);
                        }

                        if (speakerName != null && !speakerName.equals("")) {
                            holder.txtName.setVisibility(View.VISIBLE);
                            // Newlines become <br> before Html.fromHtml, so "Line1\nLine2" shows
                            // on two lines and any HTML in the text is rendered rather than shown
                            // as tags.
                            holder.txtName.setText(Html.fromHtml(lists.get(position).getName().trim().replace("\n", "<br>")));
                        } else {
                            // Empty fields are hidden and cleared so a recycled holder does not
                            // keep text from its previous row.
                            holder.txtName.setVisibility(View.GONE);
                            holder.txtName.setText("");
                        }

                        if (lists.get(position).getAbout() != null && !lists.get(position).getAbout().equals("")) {
                            holder.txtAbout.setVisibility(View.VISIBLE);
                            holder.txtAbout.setText(Html.fromHtml(lists.get(position).getAbout().trim().replace("\n", "<br>")));
                        } else {
                            holder.txtAbout.setVisibility(View.GONE);
                            holder.txtAbout.setText("");
                        }

                        if (lists.get(position).getTestimonial() != null && !lists.get(position).getTestimonial().equals("")) {
                            holder.txtTestimonial.setVisibility(View.VISIBLE);
                            holder.txtTestimonial.setText(Html.fromHtml(lists.get(position).getTestimonial().trim().replace("\n", "<br>")));
                        } else {
                            holder.txtTestimonial.setVisibility(View.GONE);
                            holder.txtTestimonial.setText("");
                        }
                    }
                    break;
                case LOADING:
                    holder.linBottomLoader.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    // The colour preference is parsed again on each bind of the spinner row rather
                    // than taken from eventcolor.
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType, which calls lists.size(), is not
        // reached.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the loader only while isLoadingAdded is true.
        return (position == lists.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * One holder type serves both layouts; findViewById returns null for ids a layout lacks, so an
     * item row has no loader views and the spinner row has no text views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircularImageView imgProfile;
        TextView txtName, txtAbout,txtTestimonial;
        LinearLayout linBottomLoader;
        ProgressBar progressBarSpearkerList;

        public MyViewHolder(View view) {
            super(view);
            imgProfile = (CircularImageView) view.findViewById(R.id.imgProfile);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtAbout = (TextView) view.findViewById(R.id.txtAbout);
            txtTestimonial =  (TextView) view.findViewById(R.id.txtTestimonial);

            linBottomLoader = (LinearLayout) view.findViewById(R.id.linBottomLoader);
            progressBarSpearkerList = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The empty model fills the spinner slot; it is not null, so the ITEM branch would bind it
        // if isLoadingAdded were false.
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (lists != null && lists.size() > 0) {
            int position = lists.size() - 1;
            // Removes whatever element is last, as long as it is not null, so calling this without
            // a footer in place drops a real item.
            com.torritra.reponsemodels.List result = lists.get(position);
            if (result != null) {
                lists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
}
