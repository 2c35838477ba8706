/*
 * Binds a list of sponsor-style entries into a RecyclerView, grouping consecutive rows under a
 * section header taken from each entry's sponsor title and closing each group with a bottom
 * divider. onBindViewHolder reads the entry at a position along with its neighbours to decide
 * header and separator visibility, then fills the name and logo and sets a tap that opens
 * SpeakerProfileActivity with that entry. Paging uses addLoadingFooter and removeLoadingFooter,
 * which append or drop a placeholder entry in the shared lists and toggle isLoadingAdded;
 * getItemViewType reads that flag to render the last row as a progress loader. The list passed in
 * is kept by reference, so these calls change the caller's list too.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;

import java.io.Serializable;
import java.util.List;

public class CustomSectionWithLogoListFragmentAdapter extends RecyclerView.Adapter<CustomSectionWithLogoListFragmentAdapter.MyViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private AllApiCalls allApiCalls;
    private Context context;
    private Activity activity;
    public GeneralHelper generalHelper;
    /**
     * The rows to show: the same list object the caller passed in, which also holds the loader
     * placeholder while isLoadingAdded is true.
     */
    private List<com.torritra.reponsemodels.List> lists;
    private BodyParameterClass bodyParameterClass;
    private Typeface typefaceRegular;
    public View relSpeakerFragment;
    /**
     * True between addLoadingFooter and removeLoadingFooter; while set, getItemViewType treats the
     * last row as the loader.
     */
    public boolean isLoadingAdded = false;

    public CustomSectionWithLogoListFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.lists = lists;
        this.relSpeakerFragment = relSpeakerFragment;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        // The regular typeface is resolved once here and reused for every bound name view.
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;

        // Item rows use the sponsor row layout and the loader uses the shared bottom loader
        // layout, which is inflated against parent with attachToRoot false so its layout params
        // resolve while RecyclerView does the attaching.
        switch (viewType) {
            case ITEM:
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                View convertView = layoutInflater.inflate(R.layout.single_layout_sponsor_list, null);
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
            // The type is worked out again from the position rather than read from the holder, so
            // it follows the current isLoadingAdded flag and list size.
            switch (getItemViewType(position)) {
                case ITEM:
                    // Null entries bind nothing.
                    if (lists.get(position) != null) {
                        holder.tvExhibitorName.setTypeface(typefaceRegular);
                        // Bookmarks are always hidden in this list.
                        holder.ivExhibitorBookmark.setVisibility(View.GONE);
                        // The section title is shown only where the sponsor title changes from the previous item
                        String current_title = "", previous_title = "", next_title = "";
                        // The first row has no row before it, so any non-empty title gets a header
                        // there.
                        if (position == 0) {
                            if (lists.get(position).getSponsorTitle() != null && !lists.get(position).getSponsorTitle().isEmpty()) {
                                holder.linTitle.setVisibility(View.VISIBLE);
                                holder.tvTitle.setText(lists.get(position).getSponsorTitle());
                            } else {
                                holder.linTitle.setVisibility(View.GONE);
                                holder.tvTitle.setText("");
                            }
                        } else {
                            // Null titles become empty strings so equalsIgnoreCase can compare
                            // them, and a null previous entry counts as an empty title. Example:
                            // titles Gold, gold, Silver give headers on rows 0 and 2 only, because
                            // the match ignores case.
                            current_title = lists.get(position).getSponsorTitle() != null ? lists.get(position).getSponsorTitle() : "";
                            previous_title = lists.get(position - 1) != null ? lists.get(position - 1).getSponsorTitle() != null ? lists.get(position - 1).getSponsorTitle() : "" : "";
                            if (current_title.equalsIgnoreCase(previous_title)) {
                                holder.linTitle.setVisibility(View.GONE);
                                holder.tvTitle.setText("");
                            } else {
                                // A change to an empty title shows no header, so untitled rows
                                // after a titled group run on without one.
                                if (!current_title.isEmpty()) {
                                    holder.linTitle.setVisibility(View.VISIBLE);
                                    holder.tvTitle.setText(current_title);
                                } else {
                                    holder.linTitle.setVisibility(View.GONE);
                                    holder.tvTitle.setText("");
                                }
                            }
                        }
                        // The last row has no next item, so its header is worked out again and it
                        // always closes its group with the bottom divider. Every
                        // other row picks line or divider by comparing its title with the next
                        // one.
                        if (position == lists.size() - 1) {
                            // Repeats the header rule above; position > 0 guards a single-row
                            // list, where the previous title is taken as empty, so a non-empty
                            // title still gets its header.
                            current_title = lists.get(position).getSponsorTitle() != null ? lists.get(position).getSponsorTitle() : "";
                            previous_title = position > 0 ? lists.get(position - 1) != null ? lists.get(position - 1).getSponsorTitle() != null ? lists.get(position - 1).getSponsorTitle() : "" : "" : "";
                            holder.viewLine.setVisibility(View.GONE);
                            holder.viewDividerBottom.setVisibility(View.VISIBLE);
                            if (current_title.equalsIgnoreCase(previous_title)) {
                                holder.linTitle.setVisibility(View.GONE);
                                holder.tvTitle.setText("");
                            } else {
                                if (!current_title.isEmpty()) {
                                    holder.linTitle.setVisibility(View.VISIBLE);
                                    holder.tvTitle.setText(current_title);
                                } else {
                                    holder.linTitle.setVisibility(View.GONE);
                                    holder.tvTitle.setText("");
                                }
                            }
                        } else {
                            current_title = lists.get(position).getSponsorTitle() != null ? lists.get(position).getSponsorTitle() : "";
                            next_title = lists.get(position + 1) != null ? lists.get(position + 1).getSponsorTitle() != null ? lists.get(position + 1).getSponsorTitle() : "" : "";
                            // A matching next title means the group continues, so the thin line is
                            // drawn; otherwise the bottom divider ends the group. With Gold, gold,
                            // Silver, row 0 gets the line and row 1 the divider.
                            if (current_title.equalsIgnoreCase(next_title)) {
                                holder.viewLine.setVisibility(View.VISIBLE);
                                holder.viewDividerBottom.setVisibility(View.GONE);
                            } else {
                                holder.viewLine.setVisibility(View.GONE);
                                holder.viewDividerBottom.setVisibility(View.VISIBLE);
                            }
                        }

                        String profileImg = "", name = "";

                        // The logo address joins a fixed image host, the stored organizer id, a
                        // 150 size segment and the file name; with no file name profileImg stays
                        // empty and the placeholder is used.
                        if (lists.get(position).getImgFileName() != null && !lists.get(position).getImgFileName().equals("")) {
                            profileImg = "https://cdn.eventplatform.example/custom_organisation/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + lists.get(position).getImgFileName();
                        }
                        // Names are trimmed, so a name made only of spaces counts as missing.
                        if (lists.get(position).getName() != null && !lists.get(position).getName().trim().equals("")) {
                            name = lists.get(position).getName().trim();
                            generalHelper.printLog("Name", "Name = " + name);
                        }
                        if (!name.equals("")) {
                            holder.tvExhibitorName.setVisibility(View.VISIBLE);
                            holder.tvExhibitorName.setText(name);
                        } else {
                            // INVISIBLE rather than GONE keeps the name's space in the row, so
                            // rows without names keep the same layout.
                            holder.tvExhibitorName.setVisibility(View.INVISIBLE);
                            holder.tvExhibitorName.setText("");
                        }
                        if (!profileImg.isEmpty()) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                            requestOptions.error(R.drawable.exhibitor_placeholder);
                            // Glide shows the placeholder while loading and if the load fails, so
                            // a bad address still leaves the logo slot filled.
                            Glide.with(context).load(profileImg).apply(requestOptions).into(holder.ivExhibitorImage);
                        } else {
                            holder.ivExhibitorImage.setImageResource(R.drawable.exhibitor_placeholder);
                        }

                        generalHelper.printLog("ProfileImage", "Profile image = " + profileImg);

                        // A new listener is set on every bind and replaces the one left from the
                        // holder's previous position.
                        holder.frmExhibitors.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                generalHelper.hideSoftKeyboard(activity);
                                Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                // NEW_TASK lets startActivity run from a context that is not an
                                // Activity.
                                speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                speakerProfileIntent.putExtra("cameFrom", "CustomSectionWithLogoListFragmentAdapter");
                                // The entry is passed as Serializable, together with its position
                                // and a cameFrom value naming this adapter.
                                speakerProfileIntent.putExtra("list", (Serializable) lists.get(position));
                                speakerProfileIntent.putExtra("position", position);
                                context.startActivity(speakerProfileIntent);
                            }
                        });
                    }
                    break;
                case LOADING:
                    // The loader's spinner is tinted with the event colour saved in preferences;
                    // Color.parseColor throws on an unparsable value, and the catch below takes
                    // that exception, leaving the default tint.
                    holder.progressBarSpearkerList
                            .getIndeterminateDrawable()
                            .setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row, past index 0 and while isLoadingAdded is set, is the loader; every
        // other row, including a lone row at 0, is an ITEM. Example: 10 entries with the flag set
        // make row 9 the loader.
        return (position != 0 && position == lists.size()-1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * One holder class serves both layouts; views absent from the inflated layout come back null
     * from findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivExhibitorImage, ivExhibitorBookmark;
        TextView tvExhibitorName, tvTitle;
        FrameLayout frmExhibitors;
        ProgressBar progressBarSpearkerList;
        View viewDividerBottom, viewDivider, viewLine;
        LinearLayout linTitle;

        public MyViewHolder(View view) {
            super(view);
            frmExhibitors = view.findViewById(R.id.frmExhibitors);
            progressBarSpearkerList = view.findViewById(R.id.progressBar);
            linTitle = view.findViewById(R.id.linTitle);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivExhibitorImage = view.findViewById(R.id.ivExhibitorImage);
            ivExhibitorBookmark = view.findViewById(R.id.ivExhibitorBookmark);
            tvExhibitorName = view.findViewById(R.id.tvExhibitorName);
            viewDividerBottom = view.findViewById(R.id.viewDividerBottom);
            viewDivider = view.findViewById(R.id.viewDivider);
            viewLine = view.findViewById(R.id.viewLine);
        }
    }

    /**
     * Appends an empty entry as the loader placeholder and announces it, so it must run on the
     * main thread; call removeLoadingFooter before appending the next page, because
     * getItemViewType expects the placeholder to be last.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * Clears the flag first, then drops whatever entry is last if it is non-null, which should be
     * the placeholder from addLoadingFooter; an empty or null list only clears the flag.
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
