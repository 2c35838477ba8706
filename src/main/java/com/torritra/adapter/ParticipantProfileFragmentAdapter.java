/*
 * Binds participant profile entries to RecyclerView rows, each showing a name and an icon loaded
 * with Glide, with an optional progress row at the end for paging. addLoadingFooter appends an
 * empty placeholder element to the backing list and sets isLoadingAdded. getItemViewType reads
 * that flag to render the last position with the bottom-loader layout. removeLoadingFooter clears
 * the flag and drops the last element. Both footer methods change the caller's list in place,
 * because the constructor keeps it by reference.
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

public class ParticipantProfileFragmentAdapter extends RecyclerView.Adapter<ParticipantProfileFragmentAdapter.MyViewHolder>
{

    /**
     * Set and cleared only by the footer methods; while true, the last element is rendered as the
     * loader row unless it sits at position 0.
     */
    public boolean isLoadingAdded = false;
    public int section_type_id=-1;
    public GeneralHelper generalHelper;
    public View relSpeakerFragment;
    private Context context;
    private Activity activity;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Typeface typefaceRegular, typefaceMedium;
    private int eventcolor;
    private RequestOptions requestOptions;
    private List<com.torritra.reponsemodels.List> lists;

    public ParticipantProfileFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, int section_type_id, List<com.torritra.reponsemodels.List> lists)
    {
        this.activity=activity;
        this.context = context;
        this.section_type_id=section_type_id;
        this.lists = lists;
        this.relSpeakerFragment=relSpeakerFragment;
        generalHelper=new GeneralHelper(context);
        typefaceRegular=generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium=generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        // Color.parseColor throws IllegalArgumentException when the stored event colour is not a
        // parseable colour string, so construction fails in that case.
        eventcolor = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.section_image_placeholde_wide);
        requestOptions.error(R.drawable.section_image_placeholde_wide);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view;
        MyViewHolder viewHolder = null;
        switch (viewType)
        {
            case ITEM:
                // Like the loader row, the parent is used without attaching so the layout's root
                // layout params apply.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_event_participant_profile, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            case LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(view);
                break;

        }
        // Any other view type leaves viewHolder null, but getItemViewType only ever returns ITEM
        // or LOADING.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position)
    {
        // Exceptions from binding are printed and swallowed, so a failing row keeps whatever the
        // recycled holder last showed.
        try {

            switch (getItemViewType(position)) {

                case ITEM:
                    // A null element skips binding entirely, leaving the recycled row's previous
                    // name and icon on screen.
                    if (lists.get(position)!=null)
                    {
                        if (lists.get(position).getName()!=null && !lists.get(position).getName().isEmpty())
                        {
                            holder.txtParticipantProfileName.setText(lists.get(position).getName());
                        }
                        else
                        {
                            // The text is cleared explicitly because holders are recycled; without
                            // this, a row with a blank name would show an earlier participant's
                            // name.
                            holder.txtParticipantProfileName.setText("");

                        }

                        if (lists.get(position).getIconId()!=null && !lists.get(position).getIconId().equals("")){
                            // The icon id becomes the file name of a PNG on the image host. A new
                            // Glide load into this ImageView replaces any earlier request for it.
                            Glide.with(context).load("https://cdn.eventapp.example/icon_png/"+lists.get(position).getIconId()+".png").into(holder.imgParticipantProfile);
                        }else{
                            // Resource id 0 clears the drawable, so a recycled row without an icon
                            // id shows no stale image.
                            holder.imgParticipantProfile.setImageResource(0);
                        }

                    }
                    break;
                case LOADING:
                    holder.linBottomLoader.setBackgroundColor(context.getResources().getColor(R.color.sidebar_collapse_bkg));
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    // The event colour is re-read from preferences on every loader bind. SRC_IN
                    // keeps the spinner's shape but replaces its colour.
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }

        }catch (Exception e)
        {
            System.out.println("Something with exception:"+e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks for a view type or a bind on
        // it.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the last position can be LOADING, and never position 0. With 5 elements and the
        // footer added, position 4 is LOADING and 0–3 are ITEM; with a single element, position 0
        // stays ITEM even while isLoadingAdded is true.
        return (position == 0 || position != lists.size() - 1) ? ITEM : (isLoadingAdded ? LOADING : ITEM);
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    public void removeLoadingFooter()
    {
        isLoadingAdded = false;
        if (lists!=null && lists.size()>0)
        {
            // The last element is removed whenever it is non-null, without comparing it to the
            // placeholder, so calls are expected to pair with addLoadingFooter.
            int position = lists.size() - 1;
            com.torritra.reponsemodels.List result = lists.get(position);
            if (result != null)
            {
                lists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


    /**
     * One holder type serves both layouts, and findViewById returns null for ids a layout lacks;
     * each bind branch touches only the fields of its own layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imgParticipantProfile;

        RelativeLayout relMainParticipantProfile;
        TextView txtParticipantProfileName;
        LinearLayout linBottomLoader;
        ProgressBar progressBarSpearkerList;
        public MyViewHolder(View view)
        {
            super(view);
            imgParticipantProfile = (ImageView) view.findViewById(R.id.imgParticipantProfile);
            relMainParticipantProfile = (RelativeLayout)view.findViewById(R.id.relMainParticipantProfile);
            txtParticipantProfileName = (TextView) view.findViewById(R.id.txtParticipantProfileName);
            linBottomLoader=(LinearLayout)view.findViewById(R.id.linBottomLoader);
            progressBarSpearkerList=(ProgressBar)view.findViewById(R.id.progressBar);
        }
    }



}
