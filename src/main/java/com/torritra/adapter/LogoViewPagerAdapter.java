/*
 * Feeds a ViewPager with one page per logo file name, loading each logo image with Glide and
 * hiding the page title. instantiateItem inflates the page, adds it to the container and returns
 * the page view itself as the key. isViewFromObject and destroyItem rely on that key, and both
 * cast it to LinearLayout, so the page layout's root must be a LinearLayout.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.ArrayList;

public class LogoViewPagerAdapter extends PagerAdapter implements View.OnClickListener {

    //--> Variables
    private Activity activity;
    private ArrayList<String> logoArray;
    private LayoutInflater mLayoutInflater;
    private Typeface typeface;

    private GeneralHelper generalHelper;

    public LogoViewPagerAdapter(Activity activity, ArrayList<String> logoArray) {
        this.activity = activity;
        this.logoArray = logoArray;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        generalHelper = new GeneralHelper(activity);
        typeface = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
    }

    @Override
    public int getCount() {
        //--> Return number of logos
        return logoArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so an identity comparison is enough.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.single_layout_logo_viewpager, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.ivIntro);

        //Build the logo image URL for the organizer
        String logoPath = Utility.IMAGE_PATH_LOGO + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/" + 300 + "/" + logoArray.get(position);

        // The URL is IMAGE_PATH_LOGO, then the organizer id from preferences, the fixed segment
        // 300 and the logo name; for example, organizer 12 and a.png give IMAGE_PATH_LOGO followed
        // by 12/300/a.png.
        Glide.with(activity)
                .load(logoPath)
                .into(imageView);

        //--> Title text is hidden
        TextView tvSlideTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSlideTitle.setTypeface(typeface);
        tvSlideTitle.setVisibility(View.GONE);

        // The adapter must add the page to the container itself before returning it.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((LinearLayout) object);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
