/*
 * Supplies ViewPager pages that each show one event banner image. instantiateItem inflates a page,
 * loads the banner for that position and adds the page to the container. It returns the page view
 * itself as the key, which isViewFromObject matches by identity and destroyItem removes from the
 * container.
 */
package com.torritra.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.EventBanner;

import java.util.List;

/**
 * Used in Your Event Info image pager
 *
 */

public class EventInfoImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<EventBanner> listItems;
    private GeneralHelper generalHelper;
    private boolean mIsDefaultItemSelected = false;
    private int adapterType;

    public EventInfoImagePagerAdapter(Context context, List<EventBanner> listItems) {
        this.context = context;
        generalHelper = new GeneralHelper(context);
        this.listItems = listItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_layout_event_info_image, null);
        try {
            ImageView imageCover = view.findViewById(R.id.ivEventInfo);

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.placeholder_event_info_banner)
                    .error(R.drawable.placeholder_event_info_banner);

            String image_url = "";
            // The banner address joins a fixed image host, the stored organizer id, an 800 size
            // segment and the file name; with no file name the image is hidden and image_url stays
            // empty.
            if (listItems.get(position).getImgFileName() != null && !listItems.get(position).getImgFileName().equals("")) {
                imageCover.setVisibility(View.VISIBLE);
                image_url = "https://cdn.eventplatform.example/app_banner/" +
                        generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/800/"
                        + listItems.get(position).getImgFileName();
            } else {
                imageCover.setVisibility(View.GONE);
            }
            generalHelper.printLog("banner_url", image_url + " ");

            if (!image_url.isEmpty()) {
                // Glide shows the banner placeholder while loading and on error.
                Glide.with(context).load(image_url).apply(requestOptions).into(imageCover);
            } else {
                imageCover.setImageResource(R.drawable.placeholder_event_info_banner);
            }

            // The page appears only once it is added to the container; this runs only if nothing
            // above threw.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list size when the pager asks, so after the list changes
        // notifyDataSetChanged must be called for the pager to see it.
        return listItems.size();
    }
}
