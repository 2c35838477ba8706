/*
 * Feeds a ViewPager with four fixed intro slides. Each slide pairs a drawable from mResources with
 * a title string resource and a hard-coded description at the same index. The constructor builds
 * these parallel arrays and the inflater once. instantiateItem then inflates a slide, fills it by
 * position, and wires its skip label to open TermsAndConditionsActivity with the StateCallResponse
 * before closing the hosting activity. getCount follows mResources, so all three arrays must stay
 * the same length.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.TermsAndConditionsActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.StateCallResponse;

public class CustomPageAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Slide drawables. The length of this array sets the page count, and mTitle and mDescription
     * are read at the same position.
     */
    private int[] mResources;
    private LayoutInflater mLayoutInflater;
    private String[] mTitle;
    private String[] mDescription;

    private Activity activity;
    private StateCallResponse stateCallResponse;
    private Typeface typeface;

    private GeneralHelper generalHelper;



    public CustomPageAdapter(Activity activity, StateCallResponse stateCallResponse) {
        mResources = new int[]{R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3, R.drawable.intro_4};
        this.activity = activity;
        this.stateCallResponse = stateCallResponse;
        // Index i of each array belongs to slide i. Adding a slide means extending all three
        // arrays, or instantiateItem throws ArrayIndexOutOfBoundsException on the shorter one.
        mTitle = new String[]{activity.getString(R.string.intro_title_1), activity.getString(R.string.intro_title_2), activity.getString(R.string.intro_title_3), activity.getString(R.string.intro_title_4)};
        mDescription = new String[]{"Stay updated with the event buzz with live updates in the form of polls, discussions, pictures and videos shared on the event feed."
                , "Connect with relevant attendees, view individual attendee profiles, chat or schedule meetings with fellow community members. Use filters to find selective attendee profiles."
                , "Access event schedule through the app, bookmark sessions of interest, set session reminders and create your individual event agenda on the go."
                , "Receive important updates on the event, community activities and interactions in the form of push notifications on the app itself."};
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity against the object returned from instantiateItem, which is
        // the inflated root itself; the cast assumes that root is a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // Inflated without attaching and then added by hand, because a PagerAdapter must put the
        // page into the container itself before returning it.
        View itemView = mLayoutInflater.inflate(R.layout.single_layout_intro, container, false);

        ImageView imageView = itemView.findViewById(R.id.ivIntro);
        imageView.setImageResource(mResources[position]);
        container.addView(itemView);
        TextView tvSlideTitle = itemView.findViewById(R.id.tvTitle);
        TextView tvDescription = itemView.findViewById(R.id.tvDescription);
        TextView tvSkip = itemView.findViewById(R.id.tvSkip);
        // The regular typeface goes to the title and the skip label; the description keeps the
        // font from its layout.
        generalHelper = new GeneralHelper(activity);
        typeface = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        tvSlideTitle.setTypeface(typeface);
        tvSkip.setTypeface(typeface);


        tvSlideTitle.setText(mTitle[position]);
        tvDescription.setText(mDescription[position]);



        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state response travels under the key stateCallModel. finish() takes the
                // intro off the back stack, so Back from the terms screen does not return to it.
                Intent intent = new Intent(activity, TermsAndConditionsActivity.class);
                intent.putExtra("stateCallModel", stateCallResponse);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root that instantiateItem added; the cast again assumes a LinearLayout
        // root.
        container.removeView((LinearLayout) object);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }
}
