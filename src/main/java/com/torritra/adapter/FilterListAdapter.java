/*
 * Shows a list of filter option strings in a RecyclerView, as checkbox rows for multi-choice
 * filter types or radio rows for single-choice types, with an optional spinner row at the end
 * while more data loads. Checkbox taps are reported per option through the
 * SendSelectedAdvanceFilter callback taken from AttendeeFilterDetail. Radio choices are written
 * straight into static fields of AttendeeFilterDetail, and then every row is rebound.
 * getItemViewType picks the row kind from the filter type string and the isLoadingAdded flag,
 * onCreateViewHolder builds a MyViewHolder for that kind, and onBindViewHolder fills it.
 * addLoadingFooter and removeLoadingFooter add and drop the blank last entry that becomes the
 * spinner row.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.AttendeeFilterDetail;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.MyViewHolder> {
    private Context context;
    private Activity activity;
    /**
     * Public so callers can read it. While it is true, the last entry of filterList is the blank
     * footer placeholder and is drawn as the loader row.
     */
    public boolean isLoadingAdded = false;
    /**
     * Replaced by the caller's list in the constructor, so the footer methods add to and remove
     * from that same list object.
     */
    private List<String> filterList = new ArrayList<>();
    private String selectedFilterType;
    /**
     * Running count of checked options. Each checkbox bind sets it to the selected list's size
     * when that list is non-empty, and each reported tap moves it by one.
     */
    private int checkBoxSelectedCount = 0;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceMedium;
    private SendSelectedAdvanceFilter sendSelectedAdvanceFilter;
    /**
     * Only read here, for the interest cap and to decide which checkboxes show checked; this
     * adapter never adds to or removes from it.
     */
    private List<String> selectedFilterLisAll;
    /**
     * Grey when unchecked and the event colour when checked; applied to both checkbox and radio
     * rows.
     */
    private ColorStateList colorStateList;

    /**
     * View type codes returned by getItemViewType and passed to MyViewHolder to decide which child
     * views to look up.
     */
    private static final int ITEM = 0;
    private static final int ITEM_RADIO = 1;
    private static final int LOADING = 2;

    /**
     * Called on a user tap on a checkbox, with the filter type, the option text stored as the
     * checkbox tag, and the new checked state.
     */
    public interface SendSelectedAdvanceFilter {
        void sendSelectedAdvanceFilterData(String filterType, String subFiletrId, boolean isChecked);
    }

    public FilterListAdapter(Activity activity, Context context, String filterType, List<String> filterList, List<String> selectedLookingForListAll) {
        this.selectedFilterType = filterType;
        this.context = context;
        this.activity = activity;
        this.filterList = filterList;
        generalHelper = new GeneralHelper(context);
        // The listener is read from the static field once, here, so it must be set before this
        // adapter is built. If it is null, checkbox taps are not reported and the count does not
        // change.
        sendSelectedAdvanceFilter = AttendeeFilterDetail.sendSelectedAdvanceFilter;
        selectedFilterLisAll = selectedLookingForListAll;
        // The two state sets are matched in order, so an unchecked button takes the first colour
        // and a checked one the second. Color.parseColor needs a string such as #RRGGBB from the
        // EVENT_COLOR preference.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                }
        );

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;

        switch (viewType) {
            case ITEM:
                // Inflated with the parent but not attached, so layout params from the row root are applied.
                // The loader row below passes the parent as well.
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_filter_list, parent, false);
                viewHolder = new MyViewHolder(viewItem, ITEM);
                break;
            case ITEM_RADIO:
                View viewRadio = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_radio_btn, parent, false);
                viewHolder = new MyViewHolder(viewRadio, ITEM_RADIO);
                break;
            case LOADING:
                // Inflated from the adapter's context rather than from the parent's.
                View viewLoader = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoader, LOADING);
                break;

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            // Any exception while binding is logged, and the row is left as far as binding got.
            switch (getItemViewType(position)) {
                case ITEM:
                    // Entries that are null or the text "null" hide the row container instead of
                    // showing that text.
                    if(filterList.get(position)!=null && !filterList.get(position).equalsIgnoreCase("null")) {
                        holder.linearContainer.setVisibility(View.VISIBLE);
                    }else {
                        holder.linearContainer.setVisibility(View.GONE);
                    }
                    holder.tvFilterName.setText(filterList.get(position).trim());
                    // The trimmed option text is kept as the tag so the tap listener can send it
                    // without looking up the position again.
                    holder.cbFilterName.setTag(filterList.get(position).trim());
                    CompoundButtonCompat.setButtonTintList(holder.cbFilterName, colorStateList);

                    // A new listener replaces the one from the holder's earlier binding, so a
                    // recycled row reports against its current option.
                    holder.cbFilterName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Only presses count. The setChecked calls below, and rebinding after
                            // notifyDataSetChanged, change the state without a press and so report
                            // nothing.
                            if (buttonView.isPressed()) {
                                // Interests are capped. With 8 or more already selected, checking
                                // a ninth shows a message, and the rebind puts the box back to
                                // unchecked because its text is not in the selected list.
                                if (selectedFilterType.equalsIgnoreCase("interests_edit_profile") && selectedFilterLisAll.size() >= 8 && isChecked) {
                                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                    generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.max_interest_selection_msg));
                                    notifyDataSetChanged();
                                } else if (isChecked) {
                                    if (sendSelectedAdvanceFilter != null) {
                                        sendSelectedAdvanceFilter.sendSelectedAdvanceFilterData(selectedFilterType, buttonView.getTag().toString(), isChecked);
                                        checkBoxSelectedCount = checkBoxSelectedCount + 1;
                                    }
                                    // For interests, every row is rebound so the cap check and the
                                    // checked states match the selected list after the change.
                                    if (selectedFilterType.equalsIgnoreCase("interests_edit_profile")) {
                                        notifyDataSetChanged();
                                    }
                                } else if (!isChecked) {
                                    if (sendSelectedAdvanceFilter != null) {
                                        sendSelectedAdvanceFilter.sendSelectedAdvanceFilterData(selectedFilterType, buttonView.getTag().toString(), isChecked);
                                        checkBoxSelectedCount = checkBoxSelectedCount - 1;
                                    }
                                    if (selectedFilterType.equalsIgnoreCase("interests_edit_profile")) {
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    });

                    // An empty list leaves the count as it was.
                    if (selectedFilterLisAll.size() > 0) {
                        checkBoxSelectedCount = selectedFilterLisAll.size();
                    }

                    // This stops at the first case-insensitive match. The checkbox is cleared
                    // first, so with an empty selected list a recycled checkbox shows unchecked.
                    holder.cbFilterName.setChecked(false);
                    for (int i = 0; i < selectedFilterLisAll.size(); i++) {
                        if (selectedFilterLisAll.get(i).equalsIgnoreCase(filterList.get(position).trim())) {
                            holder.cbFilterName.setChecked(true);
                            break;
                        } else {
                            holder.cbFilterName.setChecked(false);
                        }
                    }
                    break;
                case ITEM_RADIO:
                    if(filterList.get(position)!=null && !filterList.get(position).equalsIgnoreCase("null")) {
                        holder.linearContainer.setVisibility(View.VISIBLE);
                    }else {
                        holder.linearContainer.setVisibility(View.GONE);
                    }
                    holder.tvFilterName.setText(filterList.get(position).trim());
                    CompoundButtonCompat.setButtonTintList(holder.rbFilterName, colorStateList);
                    // An empty option gets the tag "none" so it can still be chosen and compared.
                    // The footer's blank entry does not reach this path, because its position is
                    // bound as a loader row.
                    if (filterList.get(position).trim().equalsIgnoreCase("")) {
                        holder.rbFilterName.setTag("none");
                    } else {
                        holder.rbFilterName.setTag(filterList.get(position).trim());
                    }

                    // The stored choice for the current filter type is read from
                    // AttendeeFilterDetail. For any other type, or when nothing is stored, it
                    // stays empty.
                    String selectedId = "";
                    if (selectedFilterType.equalsIgnoreCase("looking_for") && !AttendeeFilterDetail.selectedLookingFor.equals("")) {
                        selectedId = AttendeeFilterDetail.selectedLookingFor;
                    } else if (selectedFilterType.equalsIgnoreCase("offering") && !AttendeeFilterDetail.selectedOffering.equals("")) {
                        selectedId = AttendeeFilterDetail.selectedOffering;
                    } else if (selectedFilterType.equalsIgnoreCase("industry_edit_profile") && !AttendeeFilterDetail.selectedIndustryEditProfile.equals("")) {
                        selectedId = AttendeeFilterDetail.selectedIndustryEditProfile;
                    }

                    // Compared without case. With an empty selectedId no row is checked, since
                    // every tag is either "none" or non-empty trimmed text; with "none" stored,
                    // the empty option's row is checked.
                    if (holder.rbFilterName.getTag().toString().equalsIgnoreCase(selectedId)) {
                        holder.rbFilterName.setChecked(true);
                    } else {
                        holder.rbFilterName.setChecked(false);
                    }

                    // Recolours the radio when it becomes checked; unchecking leaves the tint list
                    // as it was set.
                    holder.rbFilterName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // CompoundButton.setButtonTintList only exists from Lollipop (API
                                // 21), so older versions go through the compat helper.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    CompoundButtonCompat.setButtonTintList(buttonView, ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                                } else {
                                    buttonView.setButtonTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                                }
                            }
                        }
                    });

                    // Taps on the whole row, not on the radio itself, make the choice.
                    holder.linearContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            generalHelper.printLog("clicking" , "click works");
                            // Tapping an already checked row does nothing. Otherwise the row's tag
                            // is stored for the filter type and all rows are rebound, so the
                            // compare above checks the new row and unchecks the previous one.
                            if (!holder.rbFilterName.isChecked()) {

                                if (selectedFilterType.equalsIgnoreCase("looking_for")) {
                                    AttendeeFilterDetail.selectedLookingFor = holder.rbFilterName.getTag().toString();
                                } else if (selectedFilterType.equalsIgnoreCase("offering")) {
                                    AttendeeFilterDetail.selectedOffering = holder.rbFilterName.getTag().toString();
                                } else if (selectedFilterType.equalsIgnoreCase("industry_edit_profile")) {
                                    AttendeeFilterDetail.selectedIndustryEditProfile = holder.rbFilterName.getTag().toString();
                                }
                                notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case LOADING:
                    holder.progressBarFilter.setVisibility(View.VISIBLE);
                    // SRC_IN keeps the spinner's shape and fills it with the event colour.
                    holder.progressBarFilter.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                            generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            generalHelper.printLog("Error_", "" + e.getMessage());
        }
    }


    /**
     * Example: for "offering" with four options plus the footer, the size is 5 and isLoadingAdded
     * is true, so positions 0 to 3 are radio rows and position 4 is the loader. Once the flag is
     * false, position 4 is a radio row too.
     */
    @Override
    public int getItemViewType(int position) {
        // Single-choice filter types use radio rows, the rest use checkbox rows; the last row is the loader while loading
        return (selectedFilterType.equalsIgnoreCase("looking_for") || selectedFilterType.equalsIgnoreCase("offering") || selectedFilterType.equalsIgnoreCase("industry_edit_profile")) ?
                (position == filterList.size() - 1 && isLoadingAdded ? LOADING : ITEM_RADIO) :
                (position == filterList.size() - 1 && isLoadingAdded ? LOADING : ITEM);
    }

    @Override
    public int getItemCount() {
        generalHelper.printLog("filter_size", filterList.size() + "  ");
        // Includes the footer entry while it is present.
        return filterList.size();
    }


    /**
     * Call at most once before removeLoadingFooter. Each call appends another blank entry, but
     * only the last one is shown as the loader.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        filterList.add("");
        //For Updating Recycle view
        notifyItemInserted(filterList.size() - 1);
    }


    public void removeLoadingFooter() {
        // The flag is cleared even when the list is empty and nothing is removed.
        isLoadingAdded = false;
        if (filterList != null && filterList.size() > 0) {
            int position = filterList.size() - 1;
            String item = filterList.get(position);
            // The last entry is removed whatever its text, as long as it is not null, so call this
            // only while the footer is present.
            if (item != null) {
                filterList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


    /**
     * Holds the views for one row kind; the fields for other kinds stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbFilterName;
        private RadioButton rbFilterName;
        private ProgressBar progressBarFilter;
        private TextView tvFilterName;
        private LinearLayout linearContainer;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            // Each holder replaces the adapter's shared helper and typeface fields, so later
            // adapter calls use the helper built from the most recent row's context.
            generalHelper = new GeneralHelper(itemView.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
            if (viewType == ITEM) {
                cbFilterName = (CheckBox) itemView.findViewById(R.id.cbFilterName);
                tvFilterName = (TextView) itemView.findViewById(R.id.tvFilterName);
                linearContainer = (LinearLayout) itemView.findViewById(R.id.linearContainer);
                if (cbFilterName != null) {
                    cbFilterName.setTypeface(typefaceRegular);
                }
                if (tvFilterName != null) {
                    tvFilterName.setTypeface(typefaceRegular);
                }
            } else if (viewType == ITEM_RADIO) {
                rbFilterName = (RadioButton) itemView.findViewById(R.id.rbFilterName);
                tvFilterName = (TextView) itemView.findViewById(R.id.tvFilterName);
                linearContainer = (LinearLayout) itemView.findViewById(R.id.linearContainer);
                if (cbFilterName != null) {
                    cbFilterName.setTypeface(typefaceRegular);
                }
                if (tvFilterName != null) {
                    tvFilterName.setTypeface(typefaceRegular);
                }
            } else if (viewType == LOADING) {
                // The loader layout's bar has the id progressBar.
                progressBarFilter = (ProgressBar) itemView.findViewById(R.id.progressBar);
            }
        }
    }
}
