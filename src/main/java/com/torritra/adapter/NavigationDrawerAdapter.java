/*
 * Renders side-menu rows from NavDrawerItem objects, each with a title and an icon fetched by
 * Glide, and forwards taps to the owning FragmentDrawer through onItemClicked. A row whose
 * data_main_type_id is 6 and app_widget_id is 12, and which has child items, becomes a collapsible
 * section. Its children are added as TextViews into linearHeaderInner, and both the row and each
 * child toggle the section open or closed. The open or closed state lives in hashMaps, keyed by
 * adapter position: binding appends a collapsed entry and the click handlers flip it. The last row
 * never shows a divider.
 */
package com.torritra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.fragment.FragmentDrawer;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.info.NavDrawerItem;
import com.torritra.models.statecall.StateCallResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    public static int selectedPosition = 0;
    List<NavDrawerItem> navDrawerItems = Collections.emptyList();
    boolean isActive;
    private int dataMainTypeId = -1, dataTypeId = -1, dataId = -1;
    private String title = "", subMenu = "", url = "", urlType = "";
    private LayoutInflater inflater;
    private FragmentDrawer fragment;
    private Context context;
    private Typeface typefaceRegular;
    private GeneralHelper generalHelper;
    // Per nested menu position: 1 = sub menu collapsed, 0 = expanded
    private List<HashMap<Integer, Integer>> hashMaps;
    private StateCallResponse stateCallResponse;
    String EVENT_COLOR;

    /**
     * Needs an attached fragment, since the context, inflater and helper all come from it; the
     * font and event colour are loaded here, before any holder is built, so MyViewHolder can apply
     * typefaceRegular.
     */
    public NavigationDrawerAdapter(FragmentDrawer fragment, List<NavDrawerItem> navDrawerItems) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.navDrawerItems = navDrawerItems;
        generalHelper = new GeneralHelper(fragment.getActivity());
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        hashMaps = new ArrayList<>();
    }

    /**
     * Removes from the backing list itself, so the list passed to the constructor must support
     * removal.
     */
    public void delete(int position) {
        navDrawerItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row's layout params are resolved for
        // the RecyclerView.
        View view = inflater.inflate(R.layout.single_layout_side_panel, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final NavDrawerItem current = navDrawerItems.get(position);
        holder.title.setText(current.getTitle());

        System.out.println("Image:"+current.getIcons());
        // The icon URL is IMAGE_PATH_SIDEBAR_ICON followed by the item's icon name; an
        // IllegalArgumentException thrown by Glide is only printed, and the row keeps its text
        // without a new icon.
        try {
            Glide.with(context).load(Utility.IMAGE_PATH_SIDEBAR_ICON + current.getIcons()).into(holder.imgViewIcon);
        } catch (IllegalArgumentException e) {
            System.out.println("Something with glide exception -- "+e.toString());
        }

        // Title and icon tint are reset to the unselected colour on every bind, so no row is drawn
        // as selected by this adapter.
        holder.title.setTextColor(context.getResources().getColor(R.color.unselect_tab));
        holder.imgViewIcon.setColorFilter(context.getResources().getColor(R.color.unselect_tab));

        // Both ids are stored as strings and parsed on each bind and tap; a non-numeric value
        // makes parseInt throw NumberFormatException.
        if(Integer.parseInt(current.getData_main_type_id()) == 6) {

            if(Integer.parseInt(current.getApp_widget_id()) == 12) {

                if(!current.getNavDrawerItems().isEmpty()) {
                    final TextView[] title = new TextView[current.getNavDrawerItems().size()];
                    holder.ivArrowCollapse.setVisibility(View.VISIBLE);

                    // A new single-entry map starting collapsed (1) is appended at every bind of
                    // this row; the toggle code uses the first map holding this position.
                    HashMap<Integer, Integer> integerIntegerHashMap = new HashMap<Integer, Integer>();
                    integerIntegerHashMap.put(position, 1);
                    hashMaps.add(integerIntegerHashMap);

                    // linearHeaderInner is cleared first, so a rebound or recycled holder shows
                    // only this row's children.
                    holder.linearHeaderInner.removeAllViews();
                    // Children are built in code: 14sp text, a single line, and 20dp top and
                    // bottom padding converted to pixels through generalHelper.
                    for (int i = 0; i < current.getNavDrawerItems().size(); i++) {
                        title[i] = new TextView(context);
                        final NavDrawerItem navDrawerItem = current.getNavDrawerItems().get(i);

                        title[i].setText(navDrawerItem.getTitle());
                        title[i].setTextSize(14);
                        title[i].setSingleLine(true);

                        title[i].setPadding(0, generalHelper.convertDipToPixels(context, 20), 0 , generalHelper.convertDipToPixels(context, 20));

                        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        holder.linearHeaderInner.addView(title[i]);

                        // A child tap forwards the child item with the parent's position, then
                        // flips the same section state as a tap on the parent row.
                        title[i].setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(View v) {

                                fragment.onItemClicked(navDrawerItem, position);
                                for(int i = 0; i < hashMaps.size(); i++) {
                                    if(hashMaps.get(i).containsKey(position)) {

                                        // State 1 means collapsed: the children become visible,
                                        // the divider hides, the arrow turns 180 degrees and the
                                        // state becomes 0; state 0 reverses each of these steps.
                                        if(hashMaps.get(i).get(position) == 1) {
                                            holder.linearHeader.setVisibility(View.VISIBLE);
                                            holder.viewDivider.setVisibility(View.GONE);

                                            HashMap<Integer, Integer> tmpHash = hashMaps.get(i);
                                            tmpHash.put(position, 0);
                                            hashMaps.set(i, tmpHash);
                                            holder.ivArrowCollapse.setRotation(180);
                                        } else {
                                            holder.linearHeader.setVisibility(View.GONE);
                                            holder.viewDivider.setVisibility(View.VISIBLE);

                                            HashMap<Integer, Integer> tmpHash = hashMaps.get(i);
                                            tmpHash.put(position, 1);
                                            hashMaps.set(i, tmpHash);
                                            holder.ivArrowCollapse.setRotation(0);
                                        }

                                        // Stops at the first matching map, so later entries for
                                        // the same position are never consulted.
                                        break;

                                    }
                                }

                            }
                        });
                    }


                } else {
                    // Sections without children show no arrow and no header, and no state entry is
                    // added for them at this bind.
                    holder.ivArrowCollapse.setVisibility(View.GONE);
                    holder.linearHeader.setVisibility(View.GONE);
                    holder.viewDivider.setVisibility(View.GONE);
                }

            } else {
                holder.ivArrowCollapse.setVisibility(View.GONE);
                holder.linearHeader.setVisibility(View.GONE);
                holder.viewDivider.setVisibility(View.GONE);
            }

        } else {

            holder.ivArrowCollapse.setVisibility(View.GONE);
            holder.linearHeader.setVisibility(View.GONE);
            holder.viewDivider.setVisibility(View.GONE);
        }

        holder.rowNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on the row itself: a section toggles without calling onItemClicked, other
                // type-6 rows hide the header and forward the tap, and all remaining rows forward
                // first and then hide it.
                if(Integer.parseInt(current.getData_main_type_id()) == 6) {

                    if(Integer.parseInt(current.getApp_widget_id()) == 12) {

                        // Same toggle as the child handler, operating on this holder's views and
                        // the state entry for the bind-time position.
                        for(int i = 0; i < hashMaps.size(); i++) {
                            if(hashMaps.get(i).containsKey(position)) {

                                if(hashMaps.get(i).get(position) == 1) {
                                    holder.linearHeader.setVisibility(View.VISIBLE);
                                    holder.viewDivider.setVisibility(View.GONE);

                                    HashMap<Integer, Integer> tmpHash = hashMaps.get(i);
                                    tmpHash.put(position, 0);
                                    hashMaps.set(i, tmpHash);
                                    holder.ivArrowCollapse.setRotation(180);
                                } else {
                                    holder.linearHeader.setVisibility(View.GONE);
                                    holder.viewDivider.setVisibility(View.VISIBLE);

                                    HashMap<Integer, Integer> tmpHash = hashMaps.get(i);
                                    tmpHash.put(position, 1);
                                    hashMaps.set(i, tmpHash);
                                    holder.ivArrowCollapse.setRotation(0);
                                }

                                break;

                            }
                        }

                    } else {
                        holder.linearHeader.setVisibility(View.GONE);
                        fragment.onItemClicked(current, position);
                    }

                } else {
                    fragment.onItemClicked(current, position);
                    holder.linearHeader.setVisibility(View.GONE);
                }
            }
        });

        // Runs last, so it overrides any divider visibility set above: hidden on the final row and
        // shown on every other row, whatever the section state.
        if(position == navDrawerItems.size() - 1)
            holder.viewDivider.setVisibility(View.GONE);
        else
            holder.viewDivider.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }

    /**
     * Applies the adapter's typefaceRegular, which the adapter constructor sets before any holder
     * exists.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, tvNotification;
        ImageView imgViewIcon, ivArrowCollapse;
        TableRow rowNav;
        LinearLayout linearHeader, linearHeaderInner;
        View viewDivider;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvMenuName);
            imgViewIcon = (ImageView) itemView.findViewById(R.id.ivMenuIcon);
            rowNav = (TableRow) itemView.findViewById(R.id.rowNav);
            tvNotification = (TextView) itemView.findViewById(R.id.tvNotification);
            linearHeader = (LinearLayout) itemView.findViewById(R.id.linearHeader);
            linearHeaderInner = (LinearLayout) itemView.findViewById(R.id.linearHeaderInner);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            ivArrowCollapse = (ImageView) itemView.findViewById(R.id.ivArrowCollapse);


            title.setTypeface(typefaceRegular);
            tvNotification.setTypeface(typefaceRegular);
        }
    }

}
