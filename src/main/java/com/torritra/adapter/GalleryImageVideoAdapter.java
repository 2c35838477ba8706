/*
 * Shows a paged RecyclerView of gallery albums, drawing each row either as an image album or as a
 * video album, depending on the type string given at construction. The caller's list backs the
 * adapter directly. addLoadingFooter and removeLoadingFooter append and drop a placeholder entry
 * at its end, and isLoadingAdded tells getItemViewType to render that last entry as a progress
 * spinner. onBindViewHolder builds preview URLs from the stored organizer id and each preview's
 * file name, and loads them with Glide. Tapping a row opens GalleryGridActivity for that album's
 * id.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.GalleryGridActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageVideoAdapter extends RecyclerView.Adapter<GalleryImageVideoAdapter.MyViewHolder> {

    /**
     * View-type codes returned by getItemViewType. The same codes are passed into MyViewHolder so
     * it binds only the child views that its layout has.
     */
    private static final int IMAGE_ITEM = 0;
    private static final int VIDEO_ITEM = 1;
    private static final int LOADING = 2;
    public Activity activity;
    public Context context;
    public String type;
    public GeneralHelper generalHelper;
    /**
     * True only between addLoadingFooter and removeLoadingFooter. While set, getItemViewType
     * treats the last entry, at any position past 0, as the spinner row.
     */
    public boolean isLoadingAdded = false;
    private Typeface typefaceRegular;
    /**
     * The constructor assigns the caller's list reference here, so items the caller adds and the
     * footer entries added here all land in one shared list, and the caller must notify the
     * adapter of its own changes.
     */
    public List<com.torritra.reponsemodels.List> lists = new ArrayList<>();

    /**
     * The regular typeface is resolved once here and reused on every bind, not looked up per row.
     */
    public GalleryImageVideoAdapter(Activity activity, Context context,String type,List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        this.lists = lists;
        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the three codes, which getItemViewType never
        // returns.
        MyViewHolder viewHolder = null;
        switch (viewType){
            case IMAGE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_gallery, null);
                viewHolder = new MyViewHolder(itemView,IMAGE_ITEM);
                break;
            case VIDEO_ITEM:
                View videoItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_video_gallery, null);
                viewHolder = new MyViewHolder(videoItemView,VIDEO_ITEM);
                break;
            case LOADING:
                // The loader is inflated against the parent with attachToRoot false, so its layout
                // params come from the RecyclerView, unlike the two album layouts above, which are
                // inflated with no parent.
                View loaderItemView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(loaderItemView,LOADING);
                break;
        }
        return viewHolder;
    }

    /**
     * Each branch uses only the holder fields its view type bound in MyViewHolder, so the type
     * from getItemViewType must match the one used to create this holder, which RecyclerView
     * ensures.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case IMAGE_ITEM:
                // A null entry hides the whole card. The click listener below is still attached,
                // but the card is not visible.
                if (lists.get(position) != null) {
                    holder.linearShadow.setVisibility(View.VISIBLE);
                    holder.tvAlbumName.setTypeface(typefaceRegular);
                    holder.tvAlbumNumber.setTypeface(typefaceRegular);
                    // An empty or null name hides the title row. The text is cleared first so a
                    // recycled holder does not show the previous album's name.
                    if (lists.get(position).getName() != null && !lists.get(position).getName().equalsIgnoreCase("")) {
                        holder.tvAlbumName.setVisibility(View.VISIBLE);
                        holder.tvAlbumName.setText(Html.fromHtml(lists.get(position).getName().trim()));
                    } else {
                        holder.tvAlbumName.setText("");
                        holder.tvAlbumName.setVisibility(View.GONE);
                    }

                    // Built fresh on each bind. The same wide placeholder is used while loading
                    // and on failure.
                    final RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
                    requestOptions.error(R.drawable.section_image_placeholde_wide);
                    // Up to three previews are shown, and extra ones are ignored. For example, 5
                    // previews fill slots 1 to 3, 2 previews show slots 1 and 2 and hide slot 3,
                    // and 1 preview hides slots 2 and 3. Slot 1 is never hidden.
                    if (lists.get(position).getPreviewImages() != null && lists.get(position).getPreviewImages().size() > 0) {
                        if (lists.get(position).getPreviewImages().size() > 2) {
                            holder.relImage2.setVisibility(View.VISIBLE);
                            holder.relImage3.setVisibility(View.VISIBLE);
                            // Each URL is the gallery base path, then the organizer id read from
                            // preferences, then the 300 size folder, then the preview file name.
                            // The preference is read again for each slot.
                            String image1 = "https://cdn.eventapp.example/gallery/" + generalHelper.loadPreferences
                                    (Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getPreviewImages()
                                    .get(0).getImgFileName();
                            String image2 = "https://cdn.eventapp.example/gallery/" + generalHelper.loadPreferences
                                    (Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getPreviewImages()
                                    .get(1).getImgFileName();
                            String image3 = "https://cdn.eventapp.example/gallery/" + generalHelper.loadPreferences
                                    (Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getPreviewImages()
                                    .get(2).getImgFileName();
                            Glide.with(context).load(image1).apply(requestOptions).into(holder.ivImage1);
                            Glide.with(context).load(image2).apply(requestOptions).into(holder.ivImage2);
                            Glide.with(context).load(image3).apply(requestOptions).into(holder.ivImage3);
                        } else if (lists.get(position).getPreviewImages().size() > 1) {
                            holder.relImage2.setVisibility(View.VISIBLE);
                            holder.relImage3.setVisibility(View.GONE);
                            String image1 = "https://cdn.eventapp.example/gallery/" + generalHelper.loadPreferences
                                    (Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getPreviewImages()
                                    .get(0).getImgFileName();
                            String image2 = "https://cdn.eventapp.example/gallery/" + generalHelper.loadPreferences
                                    (Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getPreviewImages()
                                    .get(1).getImgFileName();
                            Glide.with(context).load(image1).apply(requestOptions).into(holder.ivImage1);
                            Glide.with(context).load(image2).apply(requestOptions).into(holder.ivImage2);
                        } else {
                            holder.relImage2.setVisibility(View.GONE);
                            holder.relImage3.setVisibility(View.GONE);
                            String image1 = "https://cdn.eventapp.example/gallery/" + generalHelper.loadPreferences
                                    (Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getPreviewImages().get
                                    (0).getImgFileName();
                            Glide.with(context).load(image1).apply(requestOptions).into(holder.ivImage1);
                        }
                    } else {
                        // With no previews, slot 1 is loaded with the placeholder itself, which
                        // also replaces any image a recycled holder still shows.
                        Glide.with(context).load(R.drawable.section_image_placeholde_wide).apply(requestOptions).into(holder.ivImage1);
                        holder.relImage2.setVisibility(View.GONE);
                        holder.relImage3.setVisibility(View.GONE);
                    }
                    // The count is shown as given, with no unit added, unlike the video branch.
                    if (lists.get(position).getCount() != null) {
                        holder.rowNumber.setVisibility(View.VISIBLE);
                        holder.tvAlbumNumber.setText(lists.get(position).getCount());
                    } else {
                        holder.rowNumber.setVisibility(View.GONE);
                        holder.tvAlbumNumber.setText("");
                    }
                } else {
                    holder.linearShadow.setVisibility(View.GONE);
                }
                // The anonymous listener captures the bind-time position and reads
                // lists.get(position) again when tapped, so it depends on the list not shifting
                // under a bound row.
                holder.linearShadow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows without an id do nothing on tap.
                        if (lists.get(position).getId() != null) {
                            Intent galleryGridIntent = new Intent(context, GalleryGridActivity.class);
                            // NEW_TASK lets startActivity run from the stored context even when
                            // that context is not an Activity.
                            galleryGridIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The title is read back from the TextView, so an album with no name
                            // sends a single space, and a named album carries a trailing space.
                            galleryGridIntent.putExtra("title", holder.tvAlbumName.getText().toString() + " ");
                            galleryGridIntent.putExtra("gallery_group_id", lists.get(position).getId());
                            galleryGridIntent.putExtra("type", type);
                            context.startActivity(galleryGridIntent);
                        }
                    }
                });
                break;
            case VIDEO_ITEM:
                // Unlike the image branch, a null entry here leaves the holder as it was, with no
                // views hidden and no listener set.
                if (lists.get(position) != null) {
                    holder.tvAlbumName.setTypeface(typefaceRegular);
                    holder.tvAlbumNumber.setTypeface(typefaceRegular);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.video_thumb_placeholder);
                    requestOptions.error(R.drawable.video_thumb_placeholder);
                    if (lists.get(position).getName() != null && !lists.get(position).getName().equalsIgnoreCase("")) {
                        holder.tvAlbumName.setVisibility(View.VISIBLE);
                        holder.tvAlbumName.setText(Html.fromHtml(lists.get(position).getName().trim()));
                    } else {
                        holder.tvAlbumName.setText("");
                        holder.tvAlbumName.setVisibility(View.GONE);
                    }
                    // Unlike the image case, no slots are hidden here. Every slot is first reset
                    // to the placeholder, so a recycled holder with fewer previews, or none, does
                    // not keep thumbnails from its earlier binding in the unfilled slots.
                    Glide.with(context).load(R.drawable.video_thumb_placeholder).apply(requestOptions).into(holder.ivImage1);
                    Glide.with(context).load(R.drawable.video_thumb_placeholder).apply(requestOptions).into(holder.ivImage2);
                    Glide.with(context).load(R.drawable.video_thumb_placeholder).apply(requestOptions).into(holder.ivImage3);
                    Glide.with(context).load(R.drawable.video_thumb_placeholder).apply(requestOptions).into(holder.ivImage4);
                    // Up to four thumbnails are loaded, in order, into slots 1 to 4. For example,
                    // 3 previews fill slots 1 to 3 and leave slot 4 on the placeholder set just
                    // above. Thumbnail URLs have no size folder: base path, organizer id, then
                    // file name.
                    if (lists.get(position).getPreviewImages() != null && lists.get(position).getPreviewImages().size() > 0) {
                        if (lists.get(position).getPreviewImages().size() > 3) {
                            String image1 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(0).getImgFileName();
                            String image2 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(1).getImgFileName();
                            String image3 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(2).getImgFileName();
                            String image4 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(3).getImgFileName();
                            Glide.with(context).load(image1).apply(requestOptions).into(holder.ivImage1);
                            Glide.with(context).load(image2).apply(requestOptions).into(holder.ivImage2);
                            Glide.with(context).load(image3).apply(requestOptions).into(holder.ivImage3);
                            Glide.with(context).load(image4).apply(requestOptions).into(holder.ivImage4);
                        } else if (lists.get(position).getPreviewImages().size() > 2) {
                            String image1 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(0).getImgFileName();
                            String image2 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(1).getImgFileName();
                            String image3 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(2).getImgFileName();
                            Glide.with(context).load(image1).apply(requestOptions).into(holder.ivImage1);
                            Glide.with(context).load(image2).apply(requestOptions).into(holder.ivImage2);
                            Glide.with(context).load(image3).apply(requestOptions).into(holder.ivImage3);
                        } else if (lists.get(position).getPreviewImages().size() > 1) {
                            String image1 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(0).getImgFileName();
                            String image2 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(1).getImgFileName();
                            Glide.with(context).load(image1).apply(requestOptions).into(holder.ivImage1);
                            Glide.with(context).load(image2).apply(requestOptions).into(holder.ivImage2);
                        } else {
                            String image1 = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper
                                    .loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position)
                                    .getPreviewImages().get(0).getImgFileName();
                            Glide.with(context).load(image1).apply(requestOptions).into(holder.ivImage1);
                        }
                    }

                    // Only the exact string "1", compared ignoring case, gets the singular word.
                    // So a count of "1" shows "1 Video", "12" shows "12 Videos", and "0" shows "0
                    // Videos".
                    if (lists.get(position).getCount() != null) {
                        holder.rowNumber.setVisibility(View.VISIBLE);
                        if (!lists.get(position).getCount().equalsIgnoreCase("1")) {
                            holder.tvAlbumNumber.setText(lists.get(position).getCount() + " Videos");
                        } else {
                            holder.tvAlbumNumber.setText(lists.get(position).getCount() + " Video");
                        }
                    } else {
                        holder.rowNumber.setVisibility(View.GONE);
                        holder.tvAlbumNumber.setText("");
                    }

                    // The listener goes on the whole video row, not on a shadow layout, and sends
                    // the same extras as the image branch.
                    holder.videoRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lists.get(position).getId() != null) {
                                Intent galleryGridIntent = new Intent(context, GalleryGridActivity.class);
                                galleryGridIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                galleryGridIntent.putExtra("title", holder.tvAlbumName.getText().toString() + " ");
                                galleryGridIntent.putExtra("gallery_group_id", lists.get(position).getId());
                                galleryGridIntent.putExtra("type", type);
                                context.startActivity(galleryGridIntent);
                            }
                        }
                    });
                }
                break;
            case LOADING:
                        // The footer entry is an empty model, so nothing is read from the list.
                        // The bar is tinted with the event colour saved in preferences.
                        holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                        // Color.parseColor throws IllegalArgumentException if the stored value is
                        // not a valid colour string, so this bind depends on that preference being
                        // set.
                        holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                        break;
                }
            }

    /**
     * Includes the footer entry while one is added, so the count is the number of real albums plus
     * one during a load.
     */
    @Override
    public int getItemCount() {
        return lists.size();
    }

    // The last item is the loading footer while one has been added; the first item never is
    @Override
    public int getItemViewType(int position) {
        // Position 0 is never the spinner. If the list holds only the footer, that empty model is
        // bound as an album row. Any type other than "image", ignoring case, gives video rows.
        if (position==0)
            return type.equalsIgnoreCase("image")?IMAGE_ITEM:VIDEO_ITEM;
        else {
            // Example with type "image", five entries and isLoadingAdded true: positions 0 to 3
            // give IMAGE_ITEM and position 4 gives LOADING. With the flag false, position 4 gives
            // IMAGE_ITEM.
            return (type.equalsIgnoreCase("image"))? ((position==(lists.size()-1) && isLoadingAdded)?LOADING:IMAGE_ITEM):((position==(lists.size()-1) && isLoadingAdded)?LOADING:VIDEO_ITEM);
        }
    }

    /**
     * The flag must be set before the insert notification, since RecyclerView asks getItemViewType
     * for the new last position and needs LOADING back.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        // An empty model, not null, is appended, so it shows up in getItemCount and in the
        // caller's list.
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * Expects the footer to be the last entry: it removes whatever non-null item sits at the end,
     * so it should be paired with an earlier addLoadingFooter.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // An empty or null list leaves only the flag cleared. No notification is sent.
        if (lists != null && lists.size() > 0) {
            int position = lists.size() - 1;
            com.torritra.reponsemodels.List result = lists.get(position);
            // A null last entry is kept, and no removal is notified.
            if (result != null) {
                lists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * One holder class serves all three layouts. Only the fields for its view type are looked up,
     * and the rest stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TableRow rowNumber;
        ImageView ivImage1, ivImage2, ivImage3, ivImage4;
        TextView tvAlbumName, tvAlbumNumber;
        RelativeLayout relImage2, relImage3, videoRow;
        LinearLayout linearShadow;
        ProgressBar progressBarSpearkerList;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            // Image cards bind linearShadow and relImage2 and relImage3, but not ivImage4 or
            // videoRow. Video cards bind ivImage4 and videoRow instead. The loader binds only the
            // progress bar.
            if (viewType==IMAGE_ITEM) {
                ivImage1 = itemView.findViewById(R.id.ivImage1);
                ivImage2 = itemView.findViewById(R.id.ivImage2);
                ivImage3 = itemView.findViewById(R.id.ivImage3);
                relImage2 = itemView.findViewById(R.id.relImage2);
                linearShadow = itemView.findViewById(R.id.linearShadow);
                relImage3 = itemView.findViewById(R.id.relImage3);
                tvAlbumNumber = itemView.findViewById(R.id.tvAlbumNumber);
                tvAlbumName = itemView.findViewById(R.id.tvAlbumName);
                rowNumber = itemView.findViewById(R.id.rowNumber);
            } else if (viewType==VIDEO_ITEM){
                videoRow = itemView.findViewById(R.id.videoRow);
                tvAlbumName = itemView.findViewById(R.id.tvAlbumName);
                tvAlbumNumber = itemView.findViewById(R.id.tvAlbumNumber);
                ivImage1 = itemView.findViewById(R.id.ivImage1);
                ivImage2 = itemView.findViewById(R.id.ivImage2);
                ivImage3 = itemView.findViewById(R.id.ivImage3);
                ivImage4 = itemView.findViewById(R.id.ivImage4);
                rowNumber = itemView.findViewById(R.id.rowNumber);
            } else if (viewType==LOADING) {
                progressBarSpearkerList = itemView.findViewById(R.id.progressBar);
            }
        }
    }
}
