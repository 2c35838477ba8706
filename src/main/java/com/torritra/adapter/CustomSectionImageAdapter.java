/*
 * Backs a ViewPager of custom-section image cards built from a shared list of response items,
 * where an item whose view type is LOAD_MORE stands for a loading page. instantiateItem builds a
 * fresh page per position: a loading page gets a progress bar on the feed background color, and a
 * normal page gets a shadowed card, an image or placeholder loaded through Glide, and a trimmed
 * title. Tapping an image reports its position through the static selectImageItemInViewPager
 * listener on CustomSectionFragment. addLoadingFooter and removeLoadingFooter edit the list in
 * place, and POSITION_NONE from getItemPosition makes the pager rebuild every page after each
 * change.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.fragment.CustomSectionFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.List;

public class CustomSectionImageAdapter extends PagerAdapter {

    private Context context;
    private Activity activity;

    private CustomSectionFragment customSectionFragment;
    /**
     * Stored by reference, so the footer methods change the caller's list, and getCount always
     * reads its current size.
     */
    private List<com.torritra.reponsemodels.List> listItems;
    private boolean mIsDefaultItemSelected = false;
    /**
     * True when addLoadingFooter has run more recently than removeLoadingFooter.
     */
    public boolean isLoadingAdded = false;

    private boolean itemClicked = false;

    private GeneralHelper generalHelper;

    public CustomSectionImageAdapter(CustomSectionFragment customSectionFragment, Activity activity, Context context, List<com.torritra.reponsemodels.List> listItems) {
        this.activity = activity;
        this.context = context;
        this.customSectionFragment = customSectionFragment;
        this.listItems = listItems;
        generalHelper = new GeneralHelper(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // view is added to the container at the end of the method.
        View view = LayoutInflater.from(context).inflate(R.layout.single_layout_image_title, null);

        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        final ImageView imageCover = view.findViewById(R.id.ivImage);
        final LinearLayout linMain = view.findViewById(R.id.linMain);
        final ProgressBar loadMoreProgress = view.findViewById(R.id.loadMoreProgress);
        RelativeLayout relMain2 = view.findViewById(R.id.relMain2);
        RelativeLayout relMain = view.findViewById(R.id.relMain);


        // A null entry still gets the bare inflated layout added to the container, with nothing
        // bound to it.
        if (listItems.get(position) != null) {

            // Footer items are recognized by view type, compared case-insensitively; a null view
            // type counts as a normal item.
            if (listItems.get(position).getViewType() != null && listItems.get(position).getViewType().equalsIgnoreCase("LOAD_MORE")) {

                tvTitle.setText("");
                relMain2.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background1));
                relMain.setBackground(null);


                imageCover.setVisibility(View.VISIBLE);
                // Resource id 0 clears any previous image, leaving the view visible but blank
                // behind the progress bar.
                imageCover.setImageResource(0);

                loadMoreProgress.setVisibility(View.VISIBLE);


            } else {

                relMain2.setBackgroundColor(context.getResources().getColor(R.color.white));
                relMain.setBackground(context.getResources().getDrawable(R.drawable.shadow_profile_card));
                loadMoreProgress.setVisibility(View.GONE);
                imageCover.setVisibility(View.VISIBLE);

                // The same square placeholder shows while the image loads and when the request
                // fails.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.section_image_placeholde_square).error(R.drawable.section_image_placeholde_square);


                String image_url = "";

                // The URL is built only for a non-empty file name, from the stored organizer id
                // and that file name; otherwise image_url stays empty and the placeholder is set
                // directly without any Glide request.
                if (listItems.get(position).getImgFileName() != null && !listItems.get(position).getImgFileName().equals("")) {
                    image_url = "https://cdn.events.example/custom_image/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/300/" + listItems.get(position).getImgFileName();
                }


                // Whitespace-only names count as empty and clear the title.
                if (listItems.get(position).getName() != null && !listItems.get(position).getName().trim().equals("")) {
                    tvTitle.setText(listItems.get(position).getName().trim());
                } else {

                    tvTitle.setText("");
                }

                if (!image_url.isEmpty()) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(image_url).into(imageCover);
                } else {
                    imageCover.setImageResource(R.drawable.section_image_placeholde_square);
                }

                linMain.setTag(position);

                // The captured position is correct for this page because every page is rebuilt
                // whenever the data changes.
                imageCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        imageCover.setEnabled(false);
                        // The listener is a static field on the fragment, so the call is skipped
                        // while none is registered; the image is disabled only for the span of
                        // this synchronous call.
                        if (CustomSectionFragment.selectImageItemInViewPager != null) {
                            CustomSectionFragment.selectImageItemInViewPager.selectedItemPosition(position);
                        }
                        imageCover.setEnabled(true);
                    }
                });
            }
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }


    /**
     * Appends a LOAD_MORE marker to the shared list and notifies the pager. For example, with 5
     * items getCount becomes 6, and page 5 is the loading page.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        com.torritra.reponsemodels.List list = new com.torritra.reponsemodels.List();
        list.setViewType("LOAD_MORE");
        listItems.add(listItems.size(), list);
        notifyDataSetChanged();

    }

    /**
     * Removes whatever item is last without checking its view type, so it belongs after a prior
     * addLoadingFooter; on a null or empty list it only clears the flag.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (listItems != null && listItems.size() > 0) {
            int position = listItems.size() - 1;
            com.torritra.reponsemodels.List result = listItems.get(position);
            if (result != null) {

                listItems.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // re-instantiates all pages instead of keeping any.
        return POSITION_NONE;
    }



    /**
     * Callback for image taps; the implementation is registered in
     * CustomSectionFragment.selectImageItemInViewPager and receives the tapped page index.
     */
    public interface SelectImageItem {
        void selectedItemPosition(int position);
    }

}
