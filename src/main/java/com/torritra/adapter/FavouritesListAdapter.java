/*
 * Builds the outer list of a favourites screen, where each row holds its own nested RecyclerView
 * filled with one category of saved items. getItemCount takes the row count from a shared map,
 * getItemViewType turns positions 0 to 4 into the attendee, speaker, exhibitor, sponsor and agenda
 * types, and onBindViewHolder reads the matching map key and wraps that list in a new
 * FavouritesAdapter for the inner list. Binding the agenda row tells the callback from the map
 * constructor to stop its loader. The typed list fields are reassigned from the map on every bind,
 * so they always reflect the last list handed to a nested adapter.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FavouritesListFilledCallBack;
import com.torritra.reponsemodels.Agenda;
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.Exhibitor;
import com.torritra.reponsemodels.Speaker;
import com.torritra.reponsemodels.Sponsor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouritesListAdapter extends RecyclerView.Adapter<FavouritesListAdapter.MyViewHolder> {

    /**
     * ITEM is the fallback type for any position above 4, while the other five constants match
     * positions 0 to 4 one to one in getItemViewType.
     */
    private static final int ITEM = 0;
    private static final int ATTENDEE = 1;
    private static final int SPEAKER = 2;
    private static final int EXHIBITOR = 3;
    private static final int SPONSOR = 4;
    private static final int AGENDA = 5;
    public boolean isLoadingAdded = false;
    private GeneralHelper generalHelper;
    private Context context;
    private Activity activity;
    private Typeface typefaceRegular, typefaceMedium;
    private int checkBoxSelectedCount = 0;
    private ColorStateList colorStateList;
    /**
     * These lists start empty, are replaced by the first constructor's arguments, and are
     * overwritten from the map whenever a row of their category is bound.
     */
    private List<Attendee> attendeeList = new ArrayList<>();
    private List<Speaker> speakerList = new ArrayList<>();
    private List<Exhibitor> exhibitorList = new ArrayList<>();
    private List<Sponsor> sponsorList = new ArrayList<>();
    private List<Agenda> agendaList = new ArrayList<>();
    /**
     * Keys used are "attendee", "speaker", "exhibitor", "sponsor" and "agenda"; each value must be
     * a List of the matching model because onBindViewHolder casts it unchecked. Its size is the
     * row count.
     */
    Map<String, Object> map = new HashMap<>();

    /**
     * Called only from onBindViewHolder; the list constructor never assigns it, so it stays null
     * there.
     */
    private FavouritesListFilledCallBack favouritesListFilledCallBack;
    /**
     * Receives the five lists directly and loads the regular and medium typefaces. The map keeps
     * its empty initial value here, and since getItemCount reads only the map, the row count
     * starts at 0.
     */
    public FavouritesListAdapter(Activity activity, Context context, List<Attendee> attendeeList,
                                 List<Speaker> speakerList,
                                 List<Exhibitor> exhibitorList, List<Sponsor> sponsorList, List<Agenda> agendaList) {
        this.context = context;
        this.activity = activity;
        generalHelper = new GeneralHelper(context);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        this.attendeeList = attendeeList;
        this.speakerList = speakerList;
        this.exhibitorList = exhibitorList;
        this.sponsorList = sponsorList;
        this.agendaList = agendaList;
        // Unchecked state maps to a fixed grey and checked state to the event colour stored in
        // preferences; Color.parseColor throws IllegalArgumentException if the stored string is
        // not a parsable colour, so construction fails with it.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))

                }
        );
    }

    /**
     * Map-driven constructor that also takes the loader callback; unlike the list constructor it
     * loads no typefaces.
     */
    public FavouritesListAdapter(Activity activity, Context context, Map<String, Object> map,
                                 FavouritesListFilledCallBack favouritesListFilledCallBack) {
        this.context = context;
        this.activity = activity;
        generalHelper = new GeneralHelper(context);
        this.map = map;
        this.favouritesListFilledCallBack = favouritesListFilledCallBack;
        // Same two-state colour list as the other constructor, using the stored event colour for
        // the checked state.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))

                }
        );
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the six constants, so one case always matches and this null
        // is replaced before returning.
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ATTENDEE:
                // Every type inflates the same row layout; the types differ only in how
                // onBindViewHolder fills the nested list.
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_favourites_list, null);
                viewHolder = new MyViewHolder(view1, ATTENDEE);
                break;
            case SPEAKER:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_favourites_list, null);
                viewHolder = new MyViewHolder(view2, SPEAKER);
                break;
            case EXHIBITOR:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_favourites_list, null);
                viewHolder = new MyViewHolder(view3, EXHIBITOR);
                break;
            case SPONSOR:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_favourites_list, null);
                viewHolder = new MyViewHolder(view4, SPONSOR);
                break;
            case AGENDA:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_favourites_list, null);
                viewHolder = new MyViewHolder(view5, AGENDA);
                break;
            case ITEM:
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_favourites_list, null);
                viewHolder = new MyViewHolder(view6, ITEM);
                break;

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                // Each bind sets a fresh layout manager on the inner list before any adapter is
                // attached.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                holder.recyclerFavorite.setLayoutManager(linearLayoutManager);
                // Each branch pairs a map key with a fixed position, the same pairing
                // getItemViewType uses, and only sets an adapter when that key holds a value.
                if (map.get("attendee") != null && position == 0) {
                    attendeeList = (List<Attendee>) map.get("attendee");
                    generalHelper.printLog("attendee", attendeeList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "attendee"
                            , attendeeList, null, null, null, null);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setVisibility(View.VISIBLE);
                }
                if (map.get("speaker") != null && position == 1) {
                    speakerList = (List<Speaker>) map.get("speaker");
                    generalHelper.printLog("speaker", speakerList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "speaker"
                            , null, speakerList, null, null, null);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setVisibility(View.VISIBLE);
                }
                if (map.get("exhibitor") != null && position == 2) {
                    exhibitorList = (List<Exhibitor>) map.get("exhibitor");
                    generalHelper.printLog("exhibitor", exhibitorList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "exhibitor"
                            , null, null, exhibitorList, null, null);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setVisibility(View.VISIBLE);
                }
                if (map.get("sponsor") != null && position == 3) {
                    sponsorList = (List<Sponsor>) map.get("sponsor");
                    generalHelper.printLog("sponsor", sponsorList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "sponsor"
                            , null, null, null, sponsorList, null);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setVisibility(View.VISIBLE);
                }
                if (map.get("agenda") != null && position == 4) {
                    agendaList = (List<Agenda>) map.get("agenda");
                    generalHelper.printLog("agenda", agendaList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "agenda"
                            , null, null, null, null, agendaList);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setVisibility(View.VISIBLE);
                }
                // Position 4 is the agenda row, so reaching it is taken as the end of loading.
                if (position == 4) {
                    favouritesListFilledCallBack.stopLoaderCallBack();
                }
                break;
            case ATTENDEE:
                // The typed cases repeat one pattern: new layout manager, cast the map value, log
                // its size, then build a FavouritesAdapter with the category string and the list
                // in its own argument slot, the other four slots null.
                holder.recyclerFavorite.setLayoutManager(new LinearLayoutManager(context));
                // When the key is absent no adapter is set, so the inner list of this row stays
                // without items.
                if (map.get("attendee") != null) {
                    attendeeList = (List<Attendee>) map.get("attendee");
                    generalHelper.printLog("attendee", attendeeList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "attendee"
                            , attendeeList, null, null, null, null);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    // Disabling nested scrolling lets the outer scrolling parent handle gestures,
                    // so the inner list does not scroll on its own inside the row.
                    holder.recyclerFavorite.setNestedScrollingEnabled(false);
                }
                break;
            case SPEAKER:
                holder.recyclerFavorite.setLayoutManager(new LinearLayoutManager(context));
                if (map.get("speaker") != null) {
                    speakerList = (List<Speaker>) map.get("speaker");
                    generalHelper.printLog("speaker", speakerList.size() + "");
                    // The speaker list goes in the second list slot; the slot order is attendee,
                    // speaker, exhibitor, sponsor, agenda.
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "speaker"
                            , null, speakerList, null, null, null);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setNestedScrollingEnabled(false);
                }
                break;
            case EXHIBITOR:
                holder.recyclerFavorite.setLayoutManager(new LinearLayoutManager(context));
                if (map.get("exhibitor") != null) {
                    exhibitorList = (List<Exhibitor>) map.get("exhibitor");
                    generalHelper.printLog("exhibitor", exhibitorList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "exhibitor"
                            , null, null, exhibitorList, null, null);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setNestedScrollingEnabled(false);
                }
                break;

            case SPONSOR:
                holder.recyclerFavorite.setLayoutManager(new LinearLayoutManager(context));
                if (map.get("sponsor") != null) {
                    sponsorList = (List<Sponsor>) map.get("sponsor");
                    generalHelper.printLog("sponsor", sponsorList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "sponsor"
                            , null, null, null, sponsorList, null);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setNestedScrollingEnabled(false);
                }
                break;
            // Unlike the other typed cases, this one calls stopLoaderCallBack even when the agenda
            // key is absent, and again every time position 4 is rebound, for example after
            // scrolling away and back.
            case AGENDA:
                holder.recyclerFavorite.setLayoutManager(new LinearLayoutManager(context));
                if (map.get("agenda") != null) {
                    agendaList = (List<Agenda>) map.get("agenda");
                    generalHelper.printLog("agenda", agendaList.size() + "");
                    FavouritesAdapter favouritesAdapter = new FavouritesAdapter(activity, context, "agenda"
                            , null, null, null, null, agendaList);
                    holder.recyclerFavorite.setAdapter(favouritesAdapter);
                    holder.recyclerFavorite.setNestedScrollingEnabled(false);
                }
                // the agenda section is the last one, so loading is finished here
                favouritesListFilledCallBack.stopLoaderCallBack();
                break;
        }


    }

    /**
     * Maps position straight to category, independent of which keys the map actually holds.
     */
    @Override
    public int getItemViewType(int position) {
        int view_type = ITEM;
        // Example: position 2 gives EXHIBITOR and position 7 gives ITEM. With a map of three keys
        // the count is 3, so positions 0, 1 and 2 become attendee, speaker and exhibitor rows even
        // if the map's keys are, say, sponsor and agenda plus one other.
        if (position == 0)
            view_type = ATTENDEE;
        else if (position == 1)
            view_type = SPEAKER;
        else if (position == 2)
            view_type = EXHIBITOR;
        else if (position == 3)
            view_type = SPONSOR;
        else if (position == 4)
            view_type = AGENDA;
        return view_type;
    }

    @Override
    public int getItemCount() {
        // Logs the map size on each call, and RecyclerView queries the count often during layout.
        generalHelper.printLog("print", map.size() + "  ");
        // One row per map entry; with all five categories present this yields 5 rows, positions 0
        // to 4.
        return map.size();
    }

    /**
     * Inner class so it can be built from the adapter; its one field is the nested list that
     * onBindViewHolder configures.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerFavorite;

        /**
         * viewType is accepted but not stored; the holder only looks up its nested RecyclerView.
         */
        public MyViewHolder(View view, int viewType) {
            super(view);
            // Must exist in single_layout_favourites_list, since every bind calls methods on it
            // directly.
            recyclerFavorite = view.findViewById(R.id.recyclerFavorite);
        }
    }
}
