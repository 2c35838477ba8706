/*
 * Shows gallery entries in a RecyclerView in one of three modes chosen by the type string. "image"
 * and "video" use an album cell, "image_list" uses a strip of square thumbnails with one
 * highlighted, and a loading row appears while an empty placeholder element sits last in the list.
 * Data arrives through addList and the footer methods, and getItemViewType decides each row's
 * layout from type, position and isLoadingAdded. Taps either move the highlight and report the new
 * position to the detail activity's static listener, report it to the grid activity's static
 * listener, or open a video link in another app.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.GalleryGridActivity;
import com.torritra.activity.GalleryImageDetailActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.SquareImageView;
import com.torritra.helper.Utility;

import java.util.ArrayList;
import java.util.List;

public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.MyViewHolder> {

    public static GalleryGridAdapter galleryGridAdapter;
    /**
     * View type codes returned by getItemViewType; they are also passed to MyViewHolder to choose
     * which child views it looks up.
     */
    private static final int LOADING = 2;
    private static final int ITEM = 0;
    private static final int ITEM_LIST = 1;
    /**
     * True while the last element of lists is the placeholder added by addLoadingFooter;
     * getItemViewType reads it to turn that last position into a loading row.
     */
    public boolean isLoadingAdded = false;
    private String type = "";
    /**
     * Adapter position drawn with padding in image_list mode; -1 until the first selection.
     */
    private int mExpandedPosition = -1;
    private int pageNumber = 0;
    private int previousExpandedPosition = -1;
    private Activity activity;
    private Context context;
    private String gallery_group_id = "";
    /**
     * Starts as an empty list so the three-argument constructor works. The four-argument
     * constructor replaces it with the caller's list object, which the methods below then change
     * in place.
     */
    private List<com.torritra.reponsemodels.List> lists = new ArrayList<>();
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceMedium;
    private int selectedPosition = 0;

    /**
     * Keeps the caller's list reference rather than a copy, so later additions and removals happen
     * on that same list object.
     */
    public GalleryGridAdapter(Activity activity, Context context, String type, List<com.torritra.reponsemodels.List> lists) {

        this.activity = activity;
        this.context = context;
        this.type = type;
        this.lists = lists;
        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
    }

    /**
     * Leaves lists as the empty list from the field initializer; rows come later through addList.
     */
    public GalleryGridAdapter(Activity activity, Context context, String type) {

        this.activity = activity;
        this.context = context;
        this.type = type;
        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
    }

    public void setGalleryGroupId(String gallery_group_id) {

        this.gallery_group_id = gallery_group_id;
    }

    public void setPageNumber(int pageNumber) {

        this.pageNumber = pageNumber;
    }

    /**
     * Builds a new adapter for the given activity, context and type on each call.
     */
    public static GalleryGridAdapter newInstance(Activity activity, Context context, String type) {

        return new GalleryGridAdapter(activity, context, type);
    }

    public void setType(String type) {

        this.type = type;
    }

    /**
     * Empties the list without notifying the RecyclerView, so the view needs a separate refresh
     * after this.
     */
    public void clearList() {

        if (lists != null) lists.clear();
    }

    /**
     * Appends data_list and notifies an insert starting at the old size; for example, 10 rows plus
     * 5 new ones gives getItemCount 15 and an insert of 5 at position 10. Remove the loading
     * footer first, because getItemViewType treats only the last position as the loader.
     */
    public void addList(List<com.torritra.reponsemodels.List> data_list) {

        if (data_list != null) {

            lists.addAll(data_list);
            if (data_list.size() > 0) {

                notifyItemRangeInserted(getItemCount() - data_list.size(), data_list.size());
            }
        }
    }

    /**
     * Moves the highlight to position and rebinds both the old and the new row, so the old row
     * loses its padding and the new one gains it.
     */
    public void itemSelectedListener(int position) {

        this.selectedPosition = position;
        previousExpandedPosition = mExpandedPosition;
        mExpandedPosition = selectedPosition;
        notifyItemChanged(previousExpandedPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder viewHolder = null;
        View itemView;
        // ITEM and ITEM_LIST inflate with a null parent, so the layout root's own layout params
        // are not applied. LOADING inflates against the parent without attaching.
        switch (viewType) {

            case ITEM:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_layout_album, null);
                viewHolder = new MyViewHolder(itemView, ITEM);
                break;
            case ITEM_LIST:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_layout_square_gallery_image, null);
                viewHolder = new MyViewHolder(itemView, ITEM_LIST);
                break;
            case LOADING:

                // Any type other than image_list gets the bottom loader; image_list gets the
                // horizontal loader that fits the thumbnail strip.
                if (!type.equalsIgnoreCase("image_list")) {

                    itemView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                } else {

                    itemView = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_item_loader, parent, false);
                }
                viewHolder = new MyViewHolder(itemView, LOADING);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        switch (getItemViewType(position)) {

            case ITEM:

                if (lists.get(position) != null) {

                    // The URL is built from the stored organizer id and the file name. Images use
                    // the 300-size gallery folder and hide the play icon; videos use the thumbnail
                    // folder and show it. Any other type leaves the image view as it was.
                    if (type.equalsIgnoreCase("image")) {

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.section_image_placeholde_square);
                        requestOptions.error(R.drawable.section_image_placeholde_square);
                        String imageurl = "https://cdn.eventapp.example/gallery/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getImgFileName();
                        Glide.with(context).load(imageurl).apply(requestOptions).apply(new RequestOptions().override(300, 300)).into(holder.ivImage);
                        holder.ivPlay.setVisibility(View.GONE);
                    } else if (type.equalsIgnoreCase("video")) {

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.video_thumb_placeholder);
                        requestOptions.error(R.drawable.video_thumb_placeholder);
                        String video_img_url = "https://cdn.eventapp.example/thumbForVideos/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position).getImgFileName();
                        Glide.with(context).load(video_img_url).apply(requestOptions).apply(new RequestOptions().override(300, 300)).into(holder.ivImage);
                        holder.ivPlay.setVisibility(View.VISIBLE);
                    }

                    // The listener reads getAdapterPosition when the click happens, not the bound
                    // position, so rows inserted or removed after binding still map to the right
                    // element.
                    holder.ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ArrayList<com.torritra.reponsemodels.List> al_data = new ArrayList<>();
                            al_data.addAll(lists);

                            if (type.equalsIgnoreCase("image")) {

                                // Hands the current adapter position to the grid activity's static
                                // selection callback.
                                GalleryGridActivity.selectImageItemInGrid.selectedItemPosition(holder.getAdapterPosition());
                            } else if (type.equalsIgnoreCase("video")) {

                                try {

                                    String url = lists.get(holder.getAdapterPosition()).getLink();

                                    Uri webpage = Uri.parse(url.trim());

                                    if (!url.trim().startsWith("http://") && !url.trim().startsWith("https://")) {

                                        webpage = Uri.parse("http://" + url.trim());
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                    intent.setData(webpage);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context
                                    // is not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Nothing starts when no installed app handles the URI, which
                                    // avoids ActivityNotFoundException.
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {

                                        context.startActivity(intent);
                                    }
                                } catch (Exception ex) {

                                    ex.printStackTrace();
                                    generalHelper.printLog("Error_loading_url", ex.getMessage() + " ");
                                }
                            }
                        }
                    });
                }
                break;

            case ITEM_LIST:

                if (lists.get(position) != null) {

                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.section_image_placeholde_square);
                    requestOptions.error(R.drawable.section_image_placeholde_square);

                    String imageurl = "https://cdn.eventapp.example/gallery/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + lists.get(position).getImgFileName();

                    // Unlike the ITEM branch, no 300x300 override is applied, so Glide sizes the
                    // image to the square view.
                    Glide.with(context).load(imageurl).apply(requestOptions).into(holder.ivSquare);

                    // getDimension already returns pixels, and the value is multiplied by density
                    // again; for example, a 1dp dimension at density 2.0 gives 2.0, times 2.0
                    // gives 4px of padding.
                    int baseLineMargin = (int) context.getResources().getDimension(R.dimen._1dp);
                    float density = context.getResources().getDisplayMetrics().density;
                    int pixelMargin = (int) (baseLineMargin * density);

                    boolean isExpanded = position == mExpandedPosition;
                    holder.itemView.setActivated(isExpanded);

                    // The padding insets the highlighted thumbnail by pixelMargin on every side;
                    // other rows are reset to zero because recycled holders may still carry
                    // padding from an earlier bind.
                    if (isExpanded) {

                        holder.ivSquare.setPadding(pixelMargin, pixelMargin, pixelMargin, pixelMargin);
                    } else {

                        holder.ivSquare.setPadding(0, 0, 0, 0);
                    }

                    holder.ivSquare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Records the tapped position as selected and expanded, then rebinds
                            // the previous and the new row so only one stays padded.
                            selectedPosition = holder.getAdapterPosition();
                            holder.ivSquare.setSelected(true);

                            previousExpandedPosition = mExpandedPosition;
                            mExpandedPosition = holder.getAdapterPosition();
                            notifyItemChanged(previousExpandedPosition);
                            notifyItemChanged(holder.getAdapterPosition());

                            // The detail activity's listener is null-checked, so the strip still
                            // works when that activity has none.
                            if (GalleryImageDetailActivity.selectImageItem != null) {

                                GalleryImageDetailActivity.selectImageItem.selectedItemPosition(selectedPosition);
                            }
                        }
                    });
                }
                break;

            case LOADING:

                holder.progressBar.setVisibility(View.VISIBLE);
                // Tints the spinner with the event color from preferences; Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                break;
        }
    }

    /**
     * Logs on every call; the count includes the placeholder element while the loading footer is
     * present.
     */
    @Override
    public int getItemCount() {

        if (generalHelper != null) {

            generalHelper.printLog("item_count", lists.size() + " ");
        }
        return lists.size();
    }

    /**
     * Appends an empty model so the footer takes up a real position, then notifies the insert at
     * the new last index. Calling this twice adds two placeholders, but only the last one becomes
     * a loading row.
     */
    public void addLoadingFooter() {

        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * Removes the last element whenever it is non-null, whether or not it is the placeholder, so
     * call this only after addLoadingFooter.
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
     * Position 0 is always a content row, even with the footer flag set. Every other position is
     * LOADING only when it is the last index and isLoadingAdded is true. For example, type "video"
     * with 5 elements and the footer gives ITEM for 0–3 and LOADING for 4. The comparison here is
     * case-sensitive, unlike the equalsIgnoreCase checks elsewhere.
     */
    @Override
    public int getItemViewType(int position) {

        int item = LOADING;
        if (position == 0) {

            if (!type.equals("image_list")) {

                item = ITEM;
            } else {

                item = ITEM_LIST;
            }
        } else {

            if (!type.equals("image_list")) {

                if (position == lists.size() - 1 && isLoadingAdded)
                    item = LOADING;
                else
                    item = ITEM;
            } else {

                if (position == lists.size() - 1 && isLoadingAdded)
                    item = LOADING;
                else
                    item = ITEM_LIST;
            }
        }

        return item;
    }

    /**
     * Callback that receives an adapter position; GalleryGridActivity and
     * GalleryImageDetailActivity expose static instances of it.
     */
    public interface SelectImageItem {
        void selectedItemPosition(int position);
    }

    /**
     * Looks up only the child views that its view type has and leaves the others null, so
     * onBindViewHolder must touch only the fields that match the row's type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relSquareImage;
        SquareImageView ivSquare;
        ProgressBar progressBar;
        ImageView ivImage, ivPlay;

        public MyViewHolder(View itemView, int viewType) {

            super(itemView);

            if (viewType == ITEM) {

                ivImage = itemView.findViewById(R.id.ivImage);
                ivPlay = itemView.findViewById(R.id.ivPlay);
            } else if (ITEM_LIST == viewType) {

                relSquareImage = (RelativeLayout) itemView.findViewById(R.id.relSquareImage);
                ivSquare = itemView.findViewById(R.id.ivSquare);
            } else if (LOADING == viewType) {

                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }
    }
}
