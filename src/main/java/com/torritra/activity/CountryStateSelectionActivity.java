/*
 * Picker for the profile's country or state. The "selectedFilter" extra is "country" or "state";
 * "selectedCountry" and "selectedState" carry the current choice (for states, the country whose
 * regions are listed). Countries and their regions are read from assets/countries.json. The
 * CountryStateListAdapter writes the ticked name into selectedCountry or selectedState, and Done
 * hands it to the profile screens through their static SelectedPlace fields.
 */
package com.torritra.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritra.R;
import com.torritra.adapter.CountryStateListAdapter;
import com.torritra.fragment.EditProfilPersonalInfoFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.interfaces.SelectedPlace;
import com.torritra.reponsemodels.Country;
import com.torritra.reponsemodels.Region;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks, which only the Done button uses, and for search text, which it hands to the
 * adapter's filter.
 */
public class CountryStateSelectionActivity extends AppCompatActivity implements View.OnClickListener, SearchView.OnQueryTextListener {

    /**
     * The current choice, read and written by CountryStateListAdapter; "" means nothing is ticked.
     */
    public String selectedCountry = "", selectedState = "";
    /**
     * Any value other than "country", compared ignoring case, is treated as the state picker
     * throughout the class.
     */
    private String selectedFilter = "country";
    private GeneralHelper generalHelper;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private RecyclerView rvFilterList;
    private Button btnDoneAdvanceFilter;
    private LinearLayout linearNoSearchResult;
    private CountryStateListAdapter countryStateListAdapter;
    /**
     * ArrayLists, because the adapter's filter casts its results to ArrayList.
     */
    private ArrayList<Country> countryList = new ArrayList<>();
    private ArrayList<Region> regionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_detail);
        generalHelper = new GeneralHelper(getApplicationContext());
        // Read once and reused for the status bar, toolbar and Done button; Color.parseColor needs
        // it to be a colour string.
        String EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(EVENT_COLOR));
            // LAYOUT_FULLSCREEN lets the content extend under the status bar, while LAYOUT_STABLE
            // keeps insets from changing as bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra is read only when present, so a missing one keeps the field's default.
            if (bundle.get("selectedFilter") != null) {
                selectedFilter = bundle.getString("selectedFilter", "country");
            }
            if (bundle.get("selectedCountry") != null) {
                selectedCountry = bundle.getString("selectedCountry", "");
            }
            if (bundle.get("selectedState") != null) {
                selectedState = bundle.getString("selectedState", "");
            }
        }

        toolbar = findViewById(R.id.toolbar_filter);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(selectedFilter.equalsIgnoreCase("country") ? "Select Country" : "Select State");
        toolbar_title.setTypeface(generalHelper.fontTypeFace(Utility.REGULAR_FONT));
        setSupportActionBar(toolbar);
        // The system title is blanked because the custom toolbar_title TextView shows the heading.
        getSupportActionBar().setTitle("");
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
        // SRC_IN paints the arrow's shape white so it reads on the coloured toolbar.
        backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Back leaves without a choice; only Done reports one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.still, R.anim.slide_close);
            }
        });

        // The list is local, so there is nothing to refresh or wait for.
        SwipeRefreshLayout swipeFilter = findViewById(R.id.swipeFilter);
        swipeFilter.setEnabled(false);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        linearNoSearchResult = findViewById(R.id.lin_no_search_result_found);
        btnDoneAdvanceFilter = findViewById(R.id.btnDoneAdvanceFilter);
        btnDoneAdvanceFilter.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        btnDoneAdvanceFilter.setOnClickListener(this);
        rvFilterList = findViewById(R.id.rvFilterList);
        rvFilterList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Must run before the state lookup below, which searches countryList.
        loadCountries();
        // For states, the regions of the country passed in, matched by name ignoring case.
        if (!selectedFilter.equalsIgnoreCase("country")) {
            for (Country country : countryList) {
                // Names are compared trimmed and ignoring case, so "  france" matches "France".
                // Only the first match is used. If no country matches or it has no regions,
                // regionList stays empty and the no-result view is shown below.
                if (country.getCountryName() != null && country.getCountryName().trim().equalsIgnoreCase(selectedCountry.trim())) {
                    if (country.getRegions() != null) {
                        regionList.addAll(country.getRegions());
                    }
                    break;
                }
            }
        }

        // The activity itself is passed so the adapter can write selectedCountry or selectedState
        // as rows are ticked.
        countryStateListAdapter = new CountryStateListAdapter(this, getApplicationContext(), linearNoSearchResult, selectedFilter, countryList, regionList, "");
        rvFilterList.setAdapter(countryStateListAdapter);
        // With nothing to pick, Done is hidden, so an empty list can never be confirmed.
        if (countryStateListAdapter.getItemCount() == 0) {
            linearNoSearchResult.setVisibility(View.VISIBLE);
            btnDoneAdvanceFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the asset list of countries with their regions: [{"countryName": ..., "regions":
     * [{"name": ...}, ...]}, ...].
     */
    private void loadCountries() {
        try {
            // The asset is decoded as UTF-8. The finally block closes the reader even if parsing
            // throws. A missing asset is only logged and leaves countryList empty.
            Reader reader = new InputStreamReader(getAssets().open("countries.json"), "UTF-8");
            try {
                List<Country> countries = new Gson().fromJson(reader, new TypeToken<List<Country>>() {
                }.getType());
                // Gson returns null for an empty document, which would otherwise fail addAll.
                if (countries != null) {
                    countryList.addAll(countries);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            generalHelper.printLog("country_list", "" + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDoneAdvanceFilter) {
            // Picks the field that matches the picker's mode, e.g. selectedState when the filter
            // is "state".
            String selectedValue = selectedFilter.equalsIgnoreCase("country") ? selectedCountry : selectedState;
            // With nothing ticked, a toast is shown and the screen stays open.
            if (selectedValue.equals("")) {
                // The toast helper is given the first child of the content frame, the root of this
                // activity's layout.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, selectedFilter.equalsIgnoreCase("country") ? "Please select a country" : "Please select a state");
                return;
            }
            // The picker is started with startActivity, so it cannot tell which profile screen
            // opened it: each screen that has registered itself gets the choice.
            sendSelectedPlace(EditProfilePersonalInfo.selectedPlace, selectedValue);
            sendSelectedPlace(OnBoardingActivity.selectedPlace, selectedValue);
            sendSelectedPlace(EditProfilPersonalInfoFragment.selectedPlace, selectedValue);
            finish();
            overridePendingTransition(R.anim.still, R.anim.slide_close);
        }
    }

    /**
     * Screens whose static field is null are skipped; each non-null one gets the filter and the
     * value.
     */
    private void sendSelectedPlace(SelectedPlace selectedPlace, String selectedValue) {
        if (selectedPlace != null) {
            selectedPlace.selectedCountryOrState(selectedFilter, selectedValue);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_detail, menu);
        MenuItem searchItem = menu.findItem(R.id.filter_attendee_search);
        // Tints the search icon white to match the back arrow.
        searchItem.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(selectedFilter.equalsIgnoreCase("country") ? "Search Country..." : "Search State...");
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already follows every keystroke, so submit does nothing extra; false leaves
        // SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter filters its own list and shows the no-result view when nothing matches.
        countryStateListAdapter.getFilter().filter(newText.trim());
        // The query is trimmed before filtering, so " fr " filters the same as "fr".
        return false;
    }
}
