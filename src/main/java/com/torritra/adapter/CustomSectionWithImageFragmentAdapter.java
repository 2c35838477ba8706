/*
 * Backs a RecyclerView with rows inflated from an image-and-title layout, plus a bottom-loader
 * footer row used while paging, over a list shared with the caller. The footer is a blank element
 * that addLoadingFooter appends and removeLoadingFooter drops, and isLoadingAdded tells
 * getItemViewType whether the last position is that footer. onBindViewHolder looks up the element
 * for ITEM rows inside a catch-all try.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;

import java.util.List;

public class CustomSectionWithImageFragmentAdapter extends RecyclerView.Adapter<CustomSectionWithImageFragmentAdapter.MyViewHolder> {
    private Context context;
    private List<com.torritra.reponsemodels.List> lists;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    public boolean isLoadingAdded = false;
    public GeneralHelper generalHelper;
    private Activity activity;
    private AllApiCalls allApiCalls;
    private BodyParameterClass bodyParameterClass;
    public View relSpeakerFragment;

    /**
     * The list is stored by reference, so footer changes made here are visible to whoever passed
     * it in.
     */
    public CustomSectionWithImageFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.lists = lists;
        this.relSpeakerFragment = relSpeakerFragment;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                // With a null parent, the row root's XML layout params are not applied, and
                // RecyclerView supplies default params.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_image_title, null);
                viewHolder = new MyViewHolder(itemView);
                break;
            case LOADING:
                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Exceptions while binding are printed and swallowed, so one bad row does not stop the
        // list from rendering.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    if (lists.get(position) != null) {
                    }
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, and the count includes the footer element while it is
        // present.
        return lists == null ? 0 : lists.size();
    }

    /* The last position shows the loading footer while isLoadingAdded is set. */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM. For example, size 5 with the flag set gives LOADING only at
        // position 4, but a list holding just the footer (size 1) renders it as ITEM.
        return (position == 0) ? ITEM : (position == lists.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The flag is set before the insert notification so that the new last position is already
     * reported as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * Clears the flag, then removes the last element if it is non-null, which the footer always is
     * after addLoadingFooter. On a null or empty list, only the flag changes.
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
     * One holder class serves both layouts, and fields whose ids are missing from the inflated
     * layout stay null after findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frmExhibitors;
        LinearLayout linTitle;
        TextView tvTitle, tvExhibitorName;
        ImageView ivExhibitorImage, ivExhibitorBookmark;
        View viewDividerBottom, viewDivider, viewLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            frmExhibitors = itemView.findViewById(R.id.frmExhibitors);
            linTitle = itemView.findViewById(R.id.linTitle);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvExhibitorName = itemView.findViewById(R.id.tvExhibitorName);
            ivExhibitorImage = itemView.findViewById(R.id.ivExhibitorImage);
            ivExhibitorBookmark = itemView.findViewById(R.id.ivExhibitorBookmark);
            viewDividerBottom = itemView.findViewById(R.id.viewDividerBottom);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
