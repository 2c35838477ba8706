/*
 * Shows event highlight tiles, each with a name, a count and an optional icon, in a RecyclerView
 * that can end in a paging loader row. onBindViewHolder fills a tile from the entry at its
 * position. addLoadingFooter and removeLoadingFooter append or drop a placeholder entry in the
 * caller's list and flip isLoadingAdded, which getItemViewType reads to render the last row as a
 * tinted progress loader.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.List;

/**
 * Used in Event Highlights list
 */

public class EventHighLightsFragmentAdapter extends RecyclerView.Adapter<EventHighLightsFragmentAdapter.MyViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Context context;
    private Activity activity;
    public GeneralHelper generalHelper;
    /**
     * The caller's list itself; loader placeholders are added to it and removed from it.
     */
    private List<com.torritra.reponsemodels.List> lists;
    private Typeface typefaceRegular, typefaceMedium;
    private int eventcolor;
    public View relSpeakerFragment;
    public boolean isLoadingAdded = false;
    public int section_type_id = -1;
    private RequestOptions requestOptions;

    public EventHighLightsFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, int section_type_id, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.section_type_id = section_type_id;
        this.lists = lists;
        this.relSpeakerFragment = relSpeakerFragment;
        generalHelper = new GeneralHelper(context);
        // Fonts and the event colour are read through GeneralHelper once per adapter;
        // Color.parseColor throws here, outside any catch, if the stored colour string is not a
        // valid colour.
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        eventcolor = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
        requestOptions.error(R.drawable.section_image_placeholde_wide);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;

        // Tiles use the highlight layout and the loader uses the shared bottom loader layout,
        // which is inflated against parent without attaching so its layout params resolve.
        switch (viewType) {
            case ITEM:
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                View convertView = layoutInflater.inflate(R.layout.single_layout_event_highlights, null);
                viewHolder = new MyViewHolder(convertView);
                break;
            case LOADING:
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(v2);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    // Null entries are skipped.
                    if (lists.get(position) != null) {

                        //set text to event highlight title textview
                        if (lists.get(position).getName() != null && !lists.get(position).getName().isEmpty()) {
                            holder.txtEventHightLightName.setText(lists.get(position).getName());
                        } else {
                            holder.txtEventHightLightName.setText("");
                        }
                        //set counting number to event highlight
                        if (lists.get(position).getCount() != null && !lists.get(position).getCount().isEmpty()) {
                            holder.txtEventHightLightNumber.setText(lists.get(position).getCount());
                        } else {
                            holder.txtEventHightLightNumber.setText("");
                        }
                        //set image to the eventHighlight image view
                        if (lists.get(position).getIconId() != null && !lists.get(position).getIconId().equals("")) {
                            holder.imgEventHighLight.setVisibility(View.VISIBLE);
                            // Loading into this view through Glide replaces any earlier load into
                            // the same view, which matters when the holder is recycled.
                            Glide.with(context).load("https://cdn.eventplatform.example/icon_png/" + lists.get(position).getIconId() + ".png").into(holder.imgEventHighLight);
                        } else {
                            holder.imgEventHighLight.setVisibility(View.GONE);
                        }
                    }
                    break;
                case LOADING:
                    // The loader row gets the sidebar background colour and a spinner tinted with
                    // the event colour from preferences; a parse failure ends up in the catch
                    // below.
                    holder.linBottomLoader.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    holder.progressBarSpearkerList
                            .getIndeterminateDrawable()
                            .setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row past index 0, with isLoadingAdded set, is a loader. Example: 6 entries
        // plus a footer make row 6 the loader.
        return (position != 0 && position == lists.size()-1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Shared by both layouts; views missing from the inflated layout are null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtEventHightLightNumber, txtEventHightLightName;
        RelativeLayout relMainEventHighLight;
        ImageView imgEventHighLight;
        LinearLayout linBottomLoader;
        ProgressBar progressBarSpearkerList;

        public MyViewHolder(View view) {
            super(view);
            imgEventHighLight = view.findViewById(R.id.imgEventHighLight);
            relMainEventHighLight = view.findViewById(R.id.relMainEventHighLight);
            txtEventHightLightName = view.findViewById(R.id.txtEventHightLightName);
            txtEventHightLightNumber = view.findViewById(R.id.txtEventHightLightNumber);
            linBottomLoader = view.findViewById(R.id.linBottomLoader);
            progressBarSpearkerList = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Must run on the main thread because it notifies the RecyclerView; the placeholder has to
     * stay last until removeLoadingFooter runs.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * Drops the last entry if it is non-null, taking it to be the placeholder, and clears the flag
     * even when the list is empty or null.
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
}
