/*
 * Fills a grid with one styled text chip per interest string from the caller's list. Each getView
 * call builds a fresh TextView with the regular font, a card background, the primary feed text
 * colour and padding, and sets the string for that position.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.List;

public class UserInterestGridBaseAdatper extends BaseAdapter {

    private Activity activity;
    private List<String> interestList;
    private Typeface typefaceRegular;

    public UserInterestGridBaseAdatper(Activity activity, List<String> interestList) {
        this.activity = activity;
        this.interestList = interestList;

        GeneralHelper generalHelper = new GeneralHelper(activity);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
    }

    @Override
    public int getCount() {
        // A null list throws a NullPointerException here.
        return interestList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is provided; callers get null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new view is built on every call.
        TextView textView = new TextView(activity);
        textView.setTypeface(typefaceRegular);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        textView.setBackground(activity.getResources().getDrawable(R.drawable.attendee_profile_card));
        textView.setTextColor(activity.getResources().getColor(R.color.event_feed_textPrimary));
        // setTextSize with one argument takes scaled pixels, while setPadding below takes raw
        // pixels.
        textView.setTextSize(12);
        textView.setPadding(18, 16, 18, 16);
        textView.setText(interestList.get(position));
        return textView;
    }
}
