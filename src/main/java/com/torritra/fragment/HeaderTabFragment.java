/*
 * Shows a fixed list of navigation items under a toolbar tinted with the event colour, with a
 * hamburger control that toggles the host activity's side drawer. newInstance packs a title and
 * the item list into the arguments Bundle. onCreateView reads them back and loads the stored event
 * colour and font; initView then binds the views, installs the toolbar as the activity's action
 * bar, and chooses between the list and an empty-state panel. The host must be
 * MainActivityWithSidePanel, since every drawer and action-bar call casts the activity to it.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.HeaderTabListAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.info.NavDrawerItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HeaderTabFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Context context;
    private Activity activity;
    private Toolbar toolbar;
    private LinearLayout linearNoHeader;
    private RecyclerView rvHeaderTab;
    private TextView toolbar_title;
    private Typeface typefaceRegular;
    private String EVENT_COLOR;
    private GeneralHelper generalHelper;
    private ImageView ivSideBar,imgEmpty;

    private String title;

    /**
     * Starts as an empty list but is replaced in onCreateView by the list from the arguments,
     * which can be null if the key is missing.
     */
    private List<NavDrawerItem> navDrawerItems = new ArrayList<>();
    private HeaderTabListAdapter adapter;

    /**
     * Use this instead of the constructor so that title and items are in the arguments Bundle,
     * which onCreateView requires.
     */
    public static HeaderTabFragment newInstance(String title, List<NavDrawerItem> navDrawerItems) {
        HeaderTabFragment headerTabFragment = new HeaderTabFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // The cast requires the caller's list to implement Serializable (an ArrayList does); any
        // other List type throws ClassCastException here.
        args.putSerializable("headerList", (Serializable) navDrawerItems);
        headerTabFragment.setArguments(args);
        return headerTabFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getContext();
        activity = getActivity();
        generalHelper = new GeneralHelper(activity);

        // The stored value is later passed to Color.parseColor, so it must be a colour string such
        // as "#RRGGBB"; otherwise initView throws IllegalArgumentException.
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);


        // Registers for onCreateOptionsMenu, which clears the menu so the toolbar shows no
        // inherited items.
        setHasOptionsMenu(true);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();

        // Expects arguments set by newInstance; title falls back to "" when absent.
        Bundle args = getArguments();
        title = args.getString("title", "");
        navDrawerItems = (List<NavDrawerItem>) args.getSerializable("headerList");

        view = inflater.inflate(R.layout.fragment_header_tab, container, false);

        // Must run after title, colour and typeface are loaded, because initView applies all three
        // to the toolbar.
        initView(view);

        if (navDrawerItems != null)
            System.out.println("Something with nav drawer list size -- " + navDrawerItems.size());

        if (InternetReachability.hasConnection(context)) {
            imgEmpty.setImageResource(R.drawable.no_search_result);
            boolean hasItems = navDrawerItems != null && !navDrawerItems.isEmpty();
            linearNoHeader.setVisibility(hasItems ? View.GONE : View.VISIBLE);
            rvHeaderTab.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        } else {
            imgEmpty.setImageResource(R.drawable.internet);
            linearNoHeader.setVisibility(View.VISIBLE);
            rvHeaderTab.setVisibility(View.GONE);
        }

        return view;
    }

    private void initView(View rootView) {
        toolbar =  rootView.findViewById(R.id.toolbar);
        toolbar_title =  rootView.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);

        ivSideBar =  rootView.findViewById(R.id.ivSideBar);
        linearNoHeader =  rootView.findViewById(R.id.linearNoHeader);
        imgEmpty =  rootView.findViewById(R.id.imgEmpty);

        // Installing the toolbar as the support action bar lets it replace the activity's action
        // bar, which was hidden above.
        toolbar.setBackgroundColor(Color.parseColor(EVENT_COLOR));
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbar.setNavigationIcon(R.drawable.ic_hamburger);

        // Toggles the drawer: a tap while it is open closes it, otherwise it opens from the left
        // edge.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }

            }
        });


        rvHeaderTab =  rootView.findViewById(R.id.rvHeaderTab);
        // The connection is checked first, so offline always shows the internet image even when
        // items exist. Online, a null or empty list shows the no-result image instead. For
        // example, connected with 0 items gives imgEmpty = no_search_result and a hidden list.
        rvHeaderTab.setLayoutManager(new LinearLayoutManager(activity));

        if (InternetReachability.hasConnection(context)) {

            if (navDrawerItems != null && !navDrawerItems.isEmpty()) {
                linearNoHeader.setVisibility(View.GONE);
                rvHeaderTab.setVisibility(View.VISIBLE);
                adapter = new HeaderTabListAdapter(activity, navDrawerItems);
                rvHeaderTab.setAdapter(adapter);
            } else {
                imgEmpty.setImageResource(R.drawable.no_search_result);
                linearNoHeader.setVisibility(View.VISIBLE);
                rvHeaderTab.setVisibility(View.GONE);
            }

        } else {
            imgEmpty.setImageResource(R.drawable.internet);
            linearNoHeader.setVisibility(View.VISIBLE);
            rvHeaderTab.setVisibility(View.GONE);
        }


        ivSideBar.setOnClickListener(this);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items added by the activity or other fragments, leaving the toolbar without
        // a menu.
        menu.clear();
    }


    @Override
    public void onClick(View v) {

        // Unlike the navigation icon, the side-bar icon only opens the drawer and never closes it.
        switch (v.getId()) {
            case R.id.ivSideBar:
                ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                break;
            default:
                break;
        }

    }
}
