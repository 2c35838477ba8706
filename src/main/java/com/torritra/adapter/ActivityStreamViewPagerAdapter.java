package com.torritra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Tab pager over a list of fragments and their titles, both kept index-aligned by the caller. It
 * keeps the caller's lists rather than copies. Pages are rebuilt on notifyDataSetChanged, and a new
 * adapter set on the same pager shows its own fragments, not the ones of the adapter before it.
 */
public class ActivityStreamViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ActivityStreamViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment.getFragmentManager() == null) {
            return fragment;
        }
        // The listed instance is still attached from the previous pass, so the pager gets a
        // fresh instance of the same page with the same arguments.
        try {
            Fragment copy = fragment.getClass().newInstance();
            copy.setArguments(fragment.getArguments());
            return copy;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager re-create its pages on notifyDataSetChanged, so they show
        // changed data.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
