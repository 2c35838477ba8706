/*
 * Shows a list of gallery entries in a RecyclerView in one of two modes, chosen by the type
 * string. "image_list" shows square thumbnails with a selection marker; "image" and "video" show
 * album tiles with an image or a video thumbnail. Tapping an album tile either opens
 * GalleryImageDetailActivity with the whole list, or opens the entry's link in an app that can
 * view it. Tapping a square moves the marker and reports the new index to each non-null static
 * SelectImageItem listener. The loading flag turns the last list entry into a progress bar; no
 * extra row is added.
 */
package com.torritra.adapter;

import android.annotation.SuppressLint;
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
import com.torritra.fragment.CustomSectionFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.SquareImageView;
import com.torritra.helper.Utility;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageDetailLinearAdapter extends RecyclerView.Adapter<GalleryImageDetailLinearAdapter.MyViewHolder> {

    /**
     * View type codes. getItemViewType returns them, and onCreateViewHolder and the MyViewHolder
     * constructor switch on them to pick a layout and the views to look up.
     */
    private static final int ITEM = 0;
    private static final int ITEM_LIST = 1;
    private static final int LOADING = 2;

    public static GalleryImageDetailLinearAdapter galleryGridAdapter;
    private GeneralHelper generalHelper;
    /**
     * Index last reported by a square tap or by itemSelectedListener. Both skip their work when
     * the new index equals it, so repeated taps on the same square do nothing.
     */
    private int selectedPosition = 0;
    public boolean isLoadingAdded = false;
    private String type = "", from = "";
    /**
     * Index whose square shows the selection marker during binding. It starts at 0, so the first
     * square is marked until something else is chosen.
     */
    private int mExpandedPosition = 0;
    private int pageNumber = 0;
    /**
     * Set while binding the marked square, so that a later tap can refresh that row and clear its
     * marker.
     */
    private int previousExpandedPosition = 0;
    private String gallery_group_id = "";
    private Context context;
    private Activity activity;
    private List<com.torritra.reponsemodels.List> lists = new ArrayList<>();
    private Typeface typefaceRegular;
    private Typeface typefaceMedium;

    /**
     * Looks up only the views used by its view type and leaves the others null, so
     * onBindViewHolder must reach it through the same type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivPlay;
        ProgressBar progressBar, progressBarHorizontal;
        SquareImageView ivSquare;
        RelativeLayout relSquareImage;
        View viewSelected;

        public MyViewHolder(View view, int viewType) {
            super(view);
            if (viewType == ITEM) {
                ivImage = view.findViewById(R.id.ivImage);
                ivPlay = view.findViewById(R.id.ivPlay);
            } else if (ITEM_LIST == viewType) {
                relSquareImage = view.findViewById(R.id.relSquareImage);
                ivSquare = view.findViewById(R.id.ivSquare);
                viewSelected = view.findViewById(R.id.viewSelected);
            } else if (LOADING == viewType) {
                // Reads the adapter's current type when the holder is built. It must match the
                // loader layout that onCreateViewHolder inflated under the same condition, or the
                // looked-up bar is null.
                if (!type.equalsIgnoreCase("image_list")) {
                    progressBar = view.findViewById(R.id.progressBar);
                } else {
                    progressBarHorizontal = view.findViewById(R.id.progressBarHorizontal);
                }
            }
        }
    }

    public GalleryImageDetailLinearAdapter(Activity activity, Context context, String type) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
    }

    /**
     * The given list is kept as is, not copied, so clearList and addList later change the caller's
     * own list object.
     */
    public GalleryImageDetailLinearAdapter(Activity activity, Context context, String from, String type, List<com.torritra.reponsemodels.List> list) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        this.lists = list;
        this.from = from;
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

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sends no change notification, so the caller must refresh the view after clearing.
     */
    public void clearList() {
        if (lists != null) {
            lists.clear();
        }
    }

    /**
     * Appends, then announces just the new range. For example, 10 existing entries plus 5 new ones
     * give a count of 15, and the range inserted is start 10, count 5. An empty batch sends no
     * notification.
     */
    public void addList(List<com.torritra.reponsemodels.List> list) {
        if (list != null) {
            this.lists.addAll(list);
            if (list.size() > 0) {
                notifyItemRangeInserted(getItemCount() - list.size(), list.size());
            }
        }
    }

    public interface SelectImageItem {
        void selectedItemPosition(int selectedPosition);
    }

    /**
     * Syncs the marker from outside, for example when another screen changes the current image. A
     * changed index moves both selectedPosition and the marker, then rebinds every row.
     */
    public void itemSelectedListener(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            mExpandedPosition = this.selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_album, null);
                viewHolder = new MyViewHolder(viewItem, ITEM);
                break;
            case ITEM_LIST:
                View viewItemList = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_square_gallery_image, null);
                viewHolder = new MyViewHolder(viewItemList, ITEM_LIST);
                break;
            case LOADING:
                View v2;
                if (!type.equalsIgnoreCase("image_list")) {
                    v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                    viewHolder = new MyViewHolder(v2, LOADING);
                } else {
                    v2 = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_item_loader, parent, false);
                    viewHolder = new MyViewHolder(v2, LOADING);
                }
                break;
        }
        return viewHolder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final GalleryImageDetailLinearAdapter.MyViewHolder holder, final int position1) {
        // The view type is recomputed from the position, so the LOADING case applies to the last
        // entry while the loading flag is set.
        switch (getItemViewType(position1)) {
            case ITEM:
                if (lists.get(position1) != null) {
                    if (type.equalsIgnoreCase("image")) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.section_image_placeholde_square);
                        requestOptions.error(R.drawable.section_image_placeholde_square);
                        // The full image URL is built from the stored organizer id preference and
                        // the entry's file name, under the gallery path with the /300/ segment.
                        String imageurl = "https://cdn.example/gallery/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" +
                                this.lists.get(position1).getImgFileName();
                        Glide.with(context).load(imageurl).apply(requestOptions).into(holder.ivImage);
                        holder.ivPlay.setVisibility(View.GONE);
                    } else if (type.equalsIgnoreCase("video")) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.video_thumb_placeholder);
                        requestOptions.error(R.drawable.video_thumb_placeholder);
                        String video_img_url = "https://cdn.example/thumbForVideos/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + lists.get(position1).getImgFileName();
                        Glide.with(context).load(video_img_url).apply(requestOptions).into(holder.ivImage);
                        holder.ivPlay.setVisibility(View.VISIBLE);
                    }
                    // The handler reads getAdapterPosition at click time, not the bound position,
                    // so it uses the row's current place even if rows moved after binding.
                    holder.ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The entries are copied into an ArrayList so the whole set can travel
                            // as a single intent extra, along with the tapped index, group id and
                            // page number.
                            ArrayList<com.torritra.reponsemodels.List> items = new ArrayList<>();
                            items.addAll(lists);
                            if (type.equalsIgnoreCase("image")) {
                                Intent i = new Intent(context, GalleryImageDetailActivity.class);
                                i.putExtra("position", holder.getAdapterPosition());
                                i.putExtra("gallery_group_id", gallery_group_id);
                                i.putExtra("pageNumber", pageNumber);
                                i.putExtra("image_list", items);
                                // FLAG_ACTIVITY_NEW_TASK lets the stored context start the screen
                                // even when that context is not an Activity.
                                context.startActivity(i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else if (type.equalsIgnoreCase("video")) {
                                try {
                                    String url = lists.get(holder.getAdapterPosition()).getLink();
                                    Uri webpage = Uri.parse(url.trim());

                                    if (!url.trim().startsWith("http://") && !url.trim().startsWith("https://")) {
                                        webpage = Uri.parse("http://" + url.trim());
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                    intent.setData(webpage);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The link is only opened when some installed app can handle
                                    // it, which avoids an ActivityNotFoundException. Otherwise the
                                    // tap does nothing.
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
                if (lists.get(position1) != null) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.section_image_placeholde_square);
                    requestOptions.error(R.drawable.section_image_placeholde_square);
                    String imageurl = "";
                    // The from value picks the image folder: "gallery" uses the gallery path, and
                    // any other value uses the custom_image path.
                    if (from.equalsIgnoreCase("gallery")) {
                        imageurl = "https://cdn.example/gallery/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" +
                                this.lists.get(position1).getImgFileName();
                    } else {
                        imageurl = "https://cdn.example/custom_image/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" +
                                this.lists.get(position1).getImgFileName();
                    }
                    // The override makes Glide decode the thumbnail at 150 by 150 pixels instead
                    // of at full size.
                    Glide.with(context).load(imageurl).apply(requestOptions).apply(new RequestOptions().override(150, 150)).into(holder.ivSquare);

                    // isSelectedItem is captured when the row is bound, and the click handler
                    // below reuses this captured value.
                    final boolean isSelectedItem = position1 == mExpandedPosition;

                    holder.itemView.setActivated(isSelectedItem);
                    if (isSelectedItem) {
                        holder.viewSelected.setVisibility(View.VISIBLE);
                    } else {
                        holder.viewSelected.setVisibility(View.GONE);
                    }
                    if (isSelectedItem) {
                        previousExpandedPosition = position1;
                    }
                    holder.ivSquare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (selectedPosition != holder.getAdapterPosition()) {
                                selectedPosition = holder.getAdapterPosition();
                                holder.ivSquare.setSelected(true);
                                // If the tapped row was marked when it was bound, the marker goes
                                // back to row 0; otherwise it moves to the tapped row. For
                                // example, with row 3 marked, tapping row 5 sets the marker to 5
                                // and refreshes rows 3 and 5.
                                mExpandedPosition = isSelectedItem ? 0 : position1;

                                notifyItemChanged(previousExpandedPosition);
                                notifyItemChanged(position1);

                                // The three listeners are static fields, and each non-null one
                                // receives the new index, so every screen that has one set hears
                                // about the tap.
                                if (GalleryImageDetailActivity.selectImageItem != null) {
                                    GalleryImageDetailActivity.selectImageItem.selectedItemPosition(selectedPosition);
                                }

                                if (GalleryGridActivity.selectImageItem != null) {
                                    GalleryGridActivity.selectImageItem.selectedItemPosition(selectedPosition);
                                }

                                if (CustomSectionFragment.selectImageItem != null) {
                                    CustomSectionFragment.selectImageItem.selectedItemPosition(selectedPosition);
                                }
                            }
                        }
                    });
                }
                break;
            case LOADING:
                // The bar is tinted with the EVENT_COLOR preference. Color.parseColor throws
                // IllegalArgumentException if that stored text is not a color it can read.
                if (!type.equalsIgnoreCase("image_list")) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                            generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    holder.progressBarHorizontal.setVisibility(View.VISIBLE);
                    holder.progressBarHorizontal.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                            generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size alone, because the loading view replaces the last entry
        // instead of adding a row.
        if (generalHelper != null) {
            generalHelper.printLog("item_count", lists.size() + " ");
        }
        return lists.size();
    }

    /**
     * Sets the flag and refreshes the last index, which getItemViewType then reports as LOADING.
     * The list size does not change, and removeLoadingFooter reverses both steps.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        notifyItemChanged(lists.size() - 1);
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        notifyItemChanged(lists.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always shows an item view, never the loader. For example, with type
        // "image_list", 4 entries and the loading flag set: position 0 gives ITEM_LIST, position 3
        // gives LOADING, and the others give ITEM_LIST. Unlike the other type checks, this one
        // compares case-sensitively.
        return position == 0 ? (type.equals("image_list") ? ITEM_LIST : ITEM) : (type.equals("image_list") ? ((position == lists.size() - 1 && isLoadingAdded) ? LOADING : ITEM_LIST) : ((position == lists.size() - 1 && isLoadingAdded) ? LOADING : ITEM));
    }

}
