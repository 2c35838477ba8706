/*
 * Lists countries or regions as single-choice radio rows, with a text filter and an optional
 * bottom loading spinner. selectedFilterType decides which pair of lists (full and filtered)
 * drives the row count, the binding and the filtering. The chosen value is not kept in the
 * adapter: it is written to selectedCountry or selectedState on CountryStateSelectionActivity and
 * compared again on every bind. Filtering builds a new list off the UI thread, swaps the filtered
 * list in publishResults, and toggles the no-results view.
 */
package com.torritra.adapter;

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
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.CountryStateSelectionActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Country;
import com.torritra.reponsemodels.Region;

import java.util.ArrayList;
import java.util.List;

public class CountryStateListAdapter extends RecyclerView.Adapter<CountryStateListAdapter.MyViewHolder> implements Filterable {

    private Typeface typefaceRegular;
    private Typeface typefaceMedium;
    private Context context;
    private GeneralHelper generalHelper;
    private LinearLayout noSearchFound;
    private CountryStateSelectionActivity contrCountryStateSelectionActivity;
    /**
     * The exact value "country" selects the country lists, and any other value selects the region
     * lists. Selection is only read and written for "country" or "state".
     */
    private String selectedFilterType;


    // Paggination...
    private static final int ITEM_RADIO = 1;
    private static final int LOADING = 2;
    public boolean isLoadingAdded = false;
    /**
     * The constructor points the filtered lists at the same list objects as the full lists, so all
     * rows show until a filter runs.
     */
    private List<Country> countryList = new ArrayList<>(), countryListFiltered = new ArrayList<>();
    private List<Region> regionList = new ArrayList<>(), regionListFiltered = new ArrayList<>();
    private String selectedFilterLisAll;
    private int checkBoxSelectedCount = 0;
    private ColorStateList colorStateList;

    public CountryStateListAdapter(CountryStateSelectionActivity contrCountryStateSelectionActivity, Context context, LinearLayout noSearchFound, String selectedFilterType, List<Country> countryList, List<Region> regionList, String selectedFilterLisAll) {
        this.selectedFilterType = selectedFilterType;
        this.context = context;
        this.noSearchFound = noSearchFound;
        this.countryList = countryList;
        this.regionList = regionList;
        this.countryListFiltered = countryList;
        this.regionListFiltered = regionList;
        this.generalHelper = new GeneralHelper(context);
        this.selectedFilterLisAll = selectedFilterLisAll;
        this.contrCountryStateSelectionActivity = contrCountryStateSelectionActivity;


        // color state list
        this.colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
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
        View view;
        switch (viewType) {
            case ITEM_RADIO:
                // The row is inflated with a null root, so the root's layout_* attributes are not
                // resolved against the parent.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_radio_btn, null);
                viewHolder = new MyViewHolder(view, viewType);
                break;

            case LOADING:

                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading, viewType);
                break;
        }


        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            switch (getItemViewType(position)) {
                case ITEM_RADIO:
                    Country country;
                    Region region;
                    // The tag holds the trimmed name and acts as the selection key. A blank name
                    // gets "none" instead, so a blank row can still be selected and matched.
                    if (selectedFilterType.equalsIgnoreCase("country")) {
                        country = countryListFiltered.get(position);
                        holder.tvFilterName.setText(countryListFiltered.get(position).getCountryName().trim());
                        CompoundButtonCompat.setButtonTintList(holder.rbFilterName, colorStateList);
                        if (country.getCountryName().trim().equalsIgnoreCase("")) {
                            holder.rbFilterName.setTag("none");
                        } else {
                            holder.rbFilterName.setTag(country.getCountryName().trim());
                        }
                    } else {
                        region = regionListFiltered.get(position);
                        holder.tvFilterName.setText(region.getName().trim());
                        CompoundButtonCompat.setButtonTintList(holder.rbFilterName, colorStateList);
                        if (region.getName().trim().equalsIgnoreCase("")) {
                            holder.rbFilterName.setTag("none");
                        } else {
                            holder.rbFilterName.setTag(region.getName().trim());
                        }
                    }

                    // When nothing is chosen, selectedItem stays "". No tag is ever "", so no row
                    // is checked in that case.
                    String selectedItem = "";
                    if (selectedFilterType.equalsIgnoreCase("country") && !contrCountryStateSelectionActivity.selectedCountry.equals("")) {
                        selectedItem = contrCountryStateSelectionActivity.selectedCountry;
                    } else if (selectedFilterType.equalsIgnoreCase("state") && !contrCountryStateSelectionActivity.selectedState.equals("")) {
                        selectedItem = contrCountryStateSelectionActivity.selectedState;
                    }

                    // The comparison ignores case. For example, a stored "india" checks the row
                    // tagged "India".
                    if (holder.rbFilterName.getTag().toString().equalsIgnoreCase(selectedItem)) {
                        holder.rbFilterName.setChecked(true);
                    } else {
                        holder.rbFilterName.setChecked(false);
                    }

                    // When a button is checked, it is tinted with the plain event colour. Below
                    // API 21 the compat helper is used, because setButtonTintList needs API 21.
                    holder.rbFilterName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    CompoundButtonCompat.setButtonTintList(buttonView, ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                                } else {
                                    buttonView.setButtonTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                                }
                            }
                        }
                    });

                    // Clicks are handled on the row container. If the row is already checked,
                    // nothing happens. Otherwise the tag is stored on the activity, and a full
                    // rebind re-runs the tag comparison so the old row unchecks and only the new
                    // one is checked.
                    holder.linRadio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            generalHelper.printLog("clicking", "click works");
                            if (!holder.rbFilterName.isChecked()) {
                                if (selectedFilterType.equalsIgnoreCase("country")) {
                                    contrCountryStateSelectionActivity.selectedCountry = holder.rbFilterName.getTag().toString();
                                } else if (selectedFilterType.equalsIgnoreCase("state")) {
                                    contrCountryStateSelectionActivity.selectedState = holder.rbFilterName.getTag().toString();
                                }
                                notifyDataSetChanged();
                            }
                        }
                    });
                    break;

                case LOADING:

                    holder.progressBarFilter.setVisibility(View.VISIBLE);
                    holder.progressBarFilter.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            // Exceptions thrown while binding are logged by message only, and the holder keeps its
            // earlier state.
            generalHelper.printLog("Error_", "" + e.getMessage());
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (selectedFilterType.equalsIgnoreCase("country")) {
            // The spinner row is the last filtered position, and only while isLoadingAdded is
            // true. For example, with 10 filtered countries and the flag set, position 9 is
            // LOADING.
            return ((position == countryListFiltered.size() - 1) && isLoadingAdded) ? LOADING : ITEM_RADIO;
        } else {
            return ((position == regionListFiltered.size() - 1) && isLoadingAdded) ? LOADING : ITEM_RADIO;
        }
    }

    @Override
    public int getItemCount() {

        // The count comes from the filtered list, so it shrinks when a query narrows the rows.
        if (selectedFilterType.equalsIgnoreCase("country")) {
            return countryListFiltered.size();
        } else {
            return regionListFiltered.size();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query returns the full list object itself, so the filtered list again
                // points to the same list as the full one.
                if (charString.isEmpty()) {
                    if (selectedFilterType.equalsIgnoreCase("country")) {
                        // performFiltering runs on a worker thread, so only publishResults
                        // assigns the adapter fields, on the UI thread.
                        filterResults.values = countryList;
                    } else {
                        filterResults.values = regionList;
                    }
                } else {
                    if (selectedFilterType.equalsIgnoreCase("country")) {
                        List<Country> filteredList = new ArrayList<>();
                        for (Country row : countryList) {

                            // name match condition
                            if (row.getCountryName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        filterResults.values = filteredList;
                    } else {
                        List<Region> filteredList = new ArrayList<>();
                        for (Region row : regionList) {

                            // name match condition
                            if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        filterResults.values = filteredList;
                    }

                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (selectedFilterType.equalsIgnoreCase("country")) {
                    // The filtered list is replaced, not mutated. An empty result shows the
                    // noSearchFound view, and any other result hides it.
                    countryListFiltered = (ArrayList<Country>) filterResults.values;
                    if (countryListFiltered.size() > 0)
                        noSearchFound.setVisibility(View.GONE);
                    else
                        noSearchFound.setVisibility(View.VISIBLE);
                } else {
                    regionListFiltered = (ArrayList<Region>) filterResults.values;
                    if (regionListFiltered.size() > 0)
                        noSearchFound.setVisibility(View.GONE);
                    else
                        noSearchFound.setVisibility(View.VISIBLE);
                }

                // A full refresh is needed because the row count and the content at every position
                // may both have changed.
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RadioButton rbFilterName;
        private TextView tvFilterName;
        private ProgressBar progressBarFilter;
        private LinearLayout linRadio;

        public MyViewHolder(View view, int viewType) {
            super(view);

            // Creating each holder also replaces the adapter's generalHelper and typefaces,
            // because the holder is an inner class writing the outer fields.
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

            // Only the views for the holder's own type are looked up. A LOADING holder has null
            // radio fields, and an ITEM_RADIO holder has a null progressBarFilter.
            switch (viewType) {
                case ITEM_RADIO:
                    linRadio = view.findViewById(R.id.linearContainer);
                    rbFilterName = view.findViewById(R.id.rbFilterName);
                    tvFilterName = view.findViewById(R.id.tvFilterName);
                    if (rbFilterName != null)
                        rbFilterName.setTypeface(typefaceRegular);
                    if (tvFilterName != null)
                        tvFilterName.setTypeface(typefaceRegular);
                    break;

                case LOADING:

                    progressBarFilter = view.findViewById(R.id.progressBar);
                    break;
            }

        }
    }
}
