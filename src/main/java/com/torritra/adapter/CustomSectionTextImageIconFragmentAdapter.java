/*
 * Feeds a RecyclerView with cards built from a list of response items, plus a progress-bar footer
 * row used while paging. Each card can have a wide image, a tinted round icon, a title and an
 * expandable description. onCreateViewHolder picks the layout from getItemViewType, and
 * onBindViewHolder sets the layout parameters of the icon, text container, card and title on every
 * bind, because recycled holders keep the margins the previous row gave them. The two visual
 * decisions feed each other: whether an image URL exists sets the icon and container offsets, and
 * whether an icon exists sets the card and title margins. The host calls addLoadingFooter before
 * loading a page and removeLoadingFooter afterwards; both edit the shared list in place, so its
 * last element is the footer only while isLoadingAdded is true.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.FullScreenImageActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.expandableText.ExpandableTextView;

import java.util.List;

/**
 * The list passed to the constructor is stored by reference, so adding and removing the footer
 * also changes the caller's list, and item count, view type and binding all read that same list.
 */
public class CustomSectionTextImageIconFragmentAdapter extends RecyclerView.Adapter<CustomSectionTextImageIconFragmentAdapter.MyViewHolder> {
    private Context context;
    private List<com.torritra.reponsemodels.List> lists;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Typeface typefaceRegular = null;
    public boolean isLoadingAdded = false;
    private RequestOptions requestOptions;
    public GeneralHelper generalHelper;
    private Activity activity;
    public View relSpeakerFragment;
    /**
     * Only the values 4 and 5 produce an image URL in onBindViewHolder; with -1 or any other value
     * an item's image file name is ignored and its image view is hidden.
     */
    public int section_type_id = -1;

    /**
     * Resolves the regular typeface once here so that each bind reuses it instead of loading it
     * again.
     */
    public CustomSectionTextImageIconFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, int section_type_id, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.section_type_id = section_type_id;
        this.lists = lists;
        this.relSpeakerFragment = relSpeakerFragment;
        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
        requestOptions.error(R.drawable.section_image_placeholde_wide);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only ITEM or LOADING, so this null start value is always
        // replaced before it is returned.
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                // Inflating with a null parent means the layout root's XML width and height are
                // not applied, and RecyclerView gives the row its own default layout params.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_section_icon_image_text, null);
                viewHolder = new MyViewHolder(itemView);
                break;
            case LOADING:
                // The loader row is inflated against the parent without being attached, so its XML
                // layout params are kept.
                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, leaving the row partly bound. This
        // includes an unparsable event colour in the LOADING branch.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    // A null element binds nothing, so the recycled views keep whatever the
                    // previous row set on them.
                    if (lists.get(position) != null) {
                        holder.tvTitle.setTypeface(typefaceRegular);
                        holder.expandableText.setTypeface(typefaceRegular);
                        String image_url = "", icon_url = "";
                        //placeholder for the section image
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
                        requestOptions.error(R.drawable.section_image_placeholde_wide);

                        // The URL is the section folder, the stored organizer id, a fixed 300 path
                        // segment and the file name. For example, type 5, organizer 12 and file
                        // a.jpg give .../custom_textimage/12/300/a.jpg.
                        if (lists.get(position).getImgFileName() != null && !lists.get(position).getImgFileName().equals("")) {
                            if (section_type_id == 4) {
                                image_url = "https://cdn.eventapp.example/custom_icontextimage/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getImgFileName();
                            } else if (section_type_id == 5) {
                                image_url = "https://cdn.eventapp.example/custom_textimage/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getImgFileName();
                            }
                        } else {
                            // The placeholder set here is not shown, because an empty image_url
                            // always leads to the branch below that hides the image view.
                            holder.ivImage.setImageResource(R.drawable.section_image_placeholde_wide);
                        }
                        // icon_url is worked out before the layout branch because the no-image
                        // case needs it to choose the card's top margin.
                        if (lists.get(position).getIconId() != null && !lists.get(position).getIconId().equals("")) {
                            icon_url = "https://cdn.eventapp.example/icon_png/" + lists.get(position).getIconId() + ".png";
                        }

                        // With an image, the icon sits 20dp from the left and 150dp from the top,
                        // the text container starts 180dp down, and the card has no margin. All
                        // three params are replaced on every bind so that offsets from a previous
                        // row do not carry over.
                        if (!image_url.isEmpty()) {
                            RelativeLayout.LayoutParams params_circle_all_icon = new RelativeLayout.LayoutParams(generalHelper.convertDipToPixels(context, 60), generalHelper.convertDipToPixels(context, 60));
                            params_circle_all_icon.setMargins(generalHelper.convertDipToPixels(context, 20), generalHelper.convertDipToPixels(context, 150), 0, 0);

                            FrameLayout.LayoutParams params_second_container_all = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params_second_container_all.setMargins(generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 180), 0, 0);

                            RelativeLayout.LayoutParams params_card_bg_all = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params_card_bg_all.setMargins(generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0), 0, 0);

                            holder.linearAllRoundIcon.setLayoutParams(params_circle_all_icon);
                            holder.linearSecondContainer.setLayoutParams(params_second_container_all);
                            holder.cardAll.setLayoutParams(params_card_bg_all);

                            holder.ivImage.setVisibility(View.VISIBLE);
                            Glide.with(context).load(image_url).apply(requestOptions).into(holder.ivImage);
                            generalHelper.printLog("image_url", "" + image_url);
                        } else {
                            // Without an image, the icon and text container move up to a zero top
                            // offset. The card gets a 30dp top margin only when an icon will be
                            // shown, and 0dp otherwise.
                            holder.ivImage.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params_circle_all_icon = new RelativeLayout.LayoutParams(generalHelper.convertDipToPixels(context, 60), generalHelper.convertDipToPixels(context, 60));
                            params_circle_all_icon.setMargins(generalHelper.convertDipToPixels(context, 20), generalHelper.convertDipToPixels(context, 0), 0, 0);

                            FrameLayout.LayoutParams params_second_container_all = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params_second_container_all.setMargins(generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0), 0, 0);

                            RelativeLayout.LayoutParams params_card_bg_all = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (!icon_url.isEmpty()) {
                                params_card_bg_all.setMargins(generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 30), 0, 0);
                            } else {
                                params_card_bg_all.setMargins(generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0), 0, 0);
                            }
                            holder.linearAllRoundIcon.setLayoutParams(params_circle_all_icon);
                            holder.linearSecondContainer.setLayoutParams(params_second_container_all);
                            holder.cardAll.setLayoutParams(params_card_bg_all);
                        }

                        if (lists.get(position).getName() != null && !lists.get(position).getName().equals("")) {
                            holder.tvTitle.setVisibility(View.VISIBLE);
                            // Html.fromHtml decodes markup and entities, toString drops any
                            // styling, and trim removes surrounding whitespace such as the
                            // newlines that block tags leave behind.
                            holder.tvTitle.setText(Html.fromHtml(lists.get(position).getName()).toString().trim());
                        } else {
                            holder.tvTitle.setVisibility(View.GONE);
                        }

                        // The description goes into the expandable view, while the plain
                        // expandableText field above only receives the typeface.
                        if (lists.get(position).getDescription() != null && !lists.get(position).getDescription().isEmpty()) {
                            holder.expandableTextView.setVisibility(View.VISIBLE);
                            holder.expandableTextView.setText(Html.fromHtml(lists.get(position).getDescription()).toString().trim());
                        } else {
                            holder.expandableTextView.setVisibility(View.GONE);
                        }

                        if (!icon_url.isEmpty()) {
                            holder.linearAllRoundIcon.setVisibility(View.VISIBLE);

                            icon_url = "https://cdn.eventapp.example/icon_png/" + lists.get(position).getIconId() + ".png";

                            Glide.with(context).load(icon_url).into(holder.ivAllIcon);
                            // Color.parseColor throws on a null or malformed stored event colour;
                            // that is caught here so the rest of the row is still bound.
                            try {
                                // The icon is tinted with the stored event colour.
                                holder.ivAllIcon.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // When an icon is shown, the title's top margin is the _40dp dimension
                            // instead of _8dp. The margins are read through getDimension, so they
                            // are already in pixels, and the cast truncates any fraction.
                            LinearLayout.LayoutParams params_circle_all_icon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params_circle_all_icon.setMargins((int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._40dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp));
                            holder.tvTitle.setLayoutParams(params_circle_all_icon);
                        } else {
                            icon_url = "";
                            generalHelper.printLog("icon_url_hide", "" + icon_url);
                            holder.linearAllRoundIcon.setVisibility(View.GONE);

                            LinearLayout.LayoutParams params_circle_all_icon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params_circle_all_icon.setMargins((int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp));
                            holder.tvTitle.setLayoutParams(params_circle_all_icon);
                        }
                        generalHelper.printLog("icon_url", "" + icon_url);
                        // The URL is copied to an effectively final local so the anonymous
                        // listener can capture it. With no image, the view is GONE and the empty
                        // URL is never opened.
                        String finalImage_url = image_url;
                        holder.ivImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, FullScreenImageActivity.class);
                                intent.putExtra("image_url", finalImage_url);
                                // NEW_TASK is needed because the viewer is started through context
                                // rather than an Activity. CLEAR_TOP removes any activities above
                                // an existing viewer in the task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
                case LOADING:
                    // The background colour and the visible spinner are set before the tint. If
                    // the stored colour fails to parse, only the tint is lost, and the outer catch
                    // handles the error.
                    holder.linBottomLoader.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background1));
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and while the footer is present it is included in the
        // count.
        return lists == null ? 0 : lists.size();
    }

    /* The last position shows the loading footer while isLoadingAdded is set. */
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer while isLoadingAdded is set, including position 0.
        return (position == lists.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The flag is set before the blank element is appended so that, when RecyclerView binds the
     * inserted last position, getItemViewType already reports LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * The flag is cleared first, and then the last element is dropped if it is non-null. After
     * addLoadingFooter that element is the footer, a newly created object. On a null or empty
     * list, only the flag changes.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        if (lists != null && lists.size() > 0) {
            int position = lists.size() - 1;
            com.torritra.reponsemodels.List item = lists.get(position);
            if (item != null) {
                lists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * One holder class serves both layouts. findViewById returns null for ids that are missing
     * from the inflated layout, so item rows have null loader fields and loader rows have null
     * item fields, and each bind branch touches only its own set.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linBottomLoader;
        ProgressBar progressBarSpearkerList;
        LinearLayout linearAllRoundIcon, linearSecondContainer;
        ImageView ivImage, ivAllIcon;
        CardView cardAll;
        TextView expandableText, tvTitle;
        ExpandableTextView expandableTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            linBottomLoader = itemView.findViewById(R.id.linBottomLoader);
            progressBarSpearkerList = itemView.findViewById(R.id.progressBar);
            linearAllRoundIcon = itemView.findViewById(R.id.linearAllRoundIcon);
            linearSecondContainer = itemView.findViewById(R.id.linearSecondContainer);
            ivImage = itemView.findViewById(R.id.ivImage);
            cardAll = itemView.findViewById(R.id.cardAll);
            expandableText = itemView.findViewById(R.id.expandable_text);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivAllIcon = itemView.findViewById(R.id.ivAllIcon);
            expandableTextView = itemView.findViewById(R.id.expand_text_view);
        }
    }
}
