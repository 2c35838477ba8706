/*
 * Shows a paginated set of testimonials as swipeable cards in a ViewPager with a dot indicator,
 * and hands the same rows to a RecyclerView adapter, all styled with the event color kept in
 * preferences. newInstance packs the title and section ids into arguments, and onCreateView reads
 * them and wires the toolbar into the host side-panel activity. initialization then fetches page 0
 * from the "static_section" call. Swiping onto the last card appends a loader row and, after a
 * delay, requests pagenumber; each success appends rows, rebuilds or refreshes the pager and
 * advances pagenumber until totalPages is reached. The loading and last_page flags, pagenumber and
 * testimonialLists are the shared state that keeps requests from overlapping or running past the
 * last page.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.adapter.TestimonialsFragmentAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.helper.indicator_instagram.ScrollingPagerIndicator;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

public class TestimonialFragment extends Fragment {

    private String title = "";
    private int totalItemCount = 0;
    /**
     * Set once pagenumber reaches totalPages - 1 or the server reports zero pages; while true,
     * reaching the last card no longer starts a fetch.
     */
    private boolean last_page = false;
    /**
     * True from the start of a load-more until its request ends (success, error or no connection),
     * so repeated page selections don't queue duplicate requests.
     */
    private boolean loading = false;
    private int section_type_id = -1;
    private int section_id = -1;
    private int visibleThreshold = 1;
    /**
     * Page count from the latest response; reset to 0 on a first-page load so a value from an
     * earlier load isn't kept when the new response carries none.
     */
    private int totalPages = 0;
    /**
     * Zero-based index of the next page to request; only onSuccess advances it, so after a failed
     * request the same number is requested again.
     */
    private int pagenumber = 0;
    private Activity activity;
    private Context context;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private RecyclerView recycleSpeakers;
    private ProgressBar progressBar;
    private AllApiCalls allApiCalls;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    /**
     * Parsed event color, used for the selected indicator dot, the name and about text on each
     * card, and the loader spinner tint.
     */
    private int eventcolor;
    private LinearLayout linIndicator;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout relSpeakerFragment;
    private LinearLayout lin_no_search_result_found;
    private ImageView imgEmpty;
    private TestimonialsFragmentAdapter testimonialsFragmentAdapter;
    private CustomPagerAdapter customPagerAdapter;
    private ViewPager viewpager;
    private ScrollingPagerIndicator pagerIndicator;
    /**
     * Backing rows for the pager and the list adapter; the pager reads this list directly in
     * getCount and instantiateItem. While a load-more is pending, its last element is a LOAD_MORE
     * placeholder row rather than a testimonial.
     */
    private List<com.torritra.reponsemodels.List> testimonialLists = new ArrayList<com.torritra.reponsemodels.List>();

    /**
     * Stores the title and both section ids in the arguments bundle so they survive fragment
     * re-creation; onCreateView reads them back and falls back to "" and -1.
     */
    public static TestimonialFragment newInstance(String title, int section_type_id, int section_id) {
        TestimonialFragment fragment = new TestimonialFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_testimonials, container, false);

        context = getContext();
        activity = getActivity();

        // Each key is copied only when present, so missing arguments leave the field defaults (""
        // and -1) in place.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.get("title") != null) {
                title = bundle.getString("title", "");
            }
            if (bundle.get("section_type_id") != null) {
                section_type_id = bundle.getInt("section_type_id", -1);
            }
            if (bundle.get("section_id") != null) {
                section_id = bundle.getInt("section_id", -1);
            }
        }

        // Must run before the toolbar styling below, because it assigns generalHelper and the
        // toolbar views; it also starts the first request.
        initialization(view);

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        // The stored event color is a string handed to Color.parseColor, which throws
        // IllegalArgumentException for a string it can't parse.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));


        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        // The host is cast to MainActivityWithSidePanel just above, so only that activity can host
        // this fragment. The title is set both as the action bar title and in the toolbar's own
        // TextView.
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hamburger toggles the host's left drawer: it closes the drawer when open and
                // opens it otherwise.
                if (((MainActivityWithSidePanel) activity).drawer.isDrawerOpen(Gravity.LEFT)) {
                    ((MainActivityWithSidePanel) activity).drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ((MainActivityWithSidePanel) activity).drawer.openDrawer(Gravity.LEFT);
                }
            }
        });


        // Status bar coloring needs API 21 or later. Drawing system bar backgrounds and clearing
        // translucent status let setStatusBarColor take effect, and the layout flags let content
        // extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        return view;
    }

    /**
     * Looks up the views, builds the helpers, installs the pager listener and then starts the load
     * of page 0 (pagenumber is 0 on a fresh fragment).
     */
    public void initialization(View v) {

        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(activity);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar_title = (TextView) v.findViewById(R.id.toolbar_title);
        recycleSpeakers = (RecyclerView) v.findViewById(R.id.recycleSpeakers);
        lin_no_search_result_found = (LinearLayout) v.findViewById(R.id.lin_no_search_result_found);
        linIndicator = (LinearLayout) v.findViewById(R.id.linIndicator);
        imgEmpty = (ImageView) v.findViewById(R.id.imgEmpty);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        viewpager = (ViewPager) v.findViewById(R.id.viewpager);
        pagerIndicator = (ScrollingPagerIndicator) v.findViewById(R.id.indicator);

        // Parsed once here, after generalHelper exists; the pager adapter reads it each time it
        // inflates a page.
        eventcolor = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        // Drives load-more: selecting the final card is the only trigger for fetching further
        // pages.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int index = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;

                // On the last page, append a loader page and fetch the next page
                if (position == customPagerAdapter.getCount() - 1 && !last_page && !loading) {
                    // loading is set before the loader row is appended. Once the row is added, the
                    // loader becomes the new last position, and selecting it finds loading true,
                    // so no second request starts.
                    loading = true;
                    if (customPagerAdapter != null) {
                        customPagerAdapter.addLoadMoreLoader();
                        // The request runs 3000 ms later on a Handler tied to the calling thread's
                        // looper, using pagenumber as it stands when the delay ends; the loader
                        // card stays visible meanwhile.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                makeTestimonialApiCall(pagenumber);
                            }
                        }, 3000);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        makeTestimonialApiCall(pagenumber);
    }

    /**
     * Requests one page. Page 0 is a fresh load that clears existing rows and rebuilds the pager,
     * and any other page appends. The success, error and offline paths all clear loading, drop any
     * loader row or footer, and then recompute the indicator and empty-state visibility.
     */
    public void makeTestimonialApiCall(final int page) {

        // The empty view is hidden first; it reappears below only if the list is still empty, or
        // if page 0 fails for lack of connection.
        lin_no_search_result_found.setVisibility(View.GONE);

        if (InternetReachability.hasConnection(context)) {

            // Only the first page uses the full-screen progress bar; later pages show the loader
            // card instead.
            if (page == 0) {
                progressBar.setVisibility(View.VISIBLE);
            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = "" + page;
            bodyParameterClass.isPaginate = "1";
            // The server section is chosen by section_type_id, and paging is enabled with the
            // zero-based page as a string.
            bodyParameterClass.default_section_id = "" + section_type_id;

            allApiCalls.MainResonseApiCall(activity, "static_section", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    recycleSpeakers.setVisibility(View.VISIBLE);

                    // A first-page response replaces everything, so old rows are dropped before
                    // the new ones are added.
                    if (page == 0) {
                        if (testimonialLists != null) {
                            testimonialLists.clear();
                        }
                    }

                    // Loader removal has to come before the addAll below. removeLoadMoreLoader
                    // drops whatever row is last; at this point that is the LOAD_MORE row, but
                    // after appending it would be a real testimonial.
                    if (customPagerAdapter != null) {
                        if (customPagerAdapter.isLoadingAdded) {
                            customPagerAdapter.removeLoadMoreLoader();
                        }
                    }

                    if (testimonialsFragmentAdapter != null) {
                        if (testimonialsFragmentAdapter.isLoadingAdded) {
                            testimonialsFragmentAdapter.removeLoadingFooter();
                        }
                    }

                    if (speakerListResponse != null) {

                        if (speakerListResponse.getStatus() == 200) {
                            if (speakerListResponse.getData() != null) {

                                System.out.println("Something with forgot pwd response - " + speakerListResponse.getStatus());
                                Data data = speakerListResponse.getData();

                                if (data != null) {

                                    if (data.getList() != null && data.getList().size() > 0) {

                                        testimonialLists.addAll(data.getList());
                                        // Called after addAll so the pager's count already
                                        // includes the new rows when it is rebuilt or refreshed.
                                        setUpViewPager(page);

                                        // The first non-empty response creates the list adapter on
                                        // testimonialLists, and later ones only notify. Example:
                                        // the list held 10 rows and the response brings 5, so the
                                        // size becomes 15 and the inserted range starts at 15 - 5
                                        // = 10 with a count of 5.
                                        if (testimonialsFragmentAdapter == null) {
                                            testimonialsFragmentAdapter = new TestimonialsFragmentAdapter(activity, relSpeakerFragment, context, section_type_id, testimonialLists);
                                            recycleSpeakers.setAdapter(testimonialsFragmentAdapter);
                                            loading = false;
                                        } else {
                                            // testimonialLists already holds the new rows, so the
                                            // start index is the first inserted row and the count
                                            // is the number of rows added.
                                            testimonialsFragmentAdapter.notifyItemRangeInserted(testimonialLists.size() - data.getList().size(), data.getList().size());
                                            loading = false;
                                        }
                                    }

                                    // On a fresh load, the count is cleared so a response without
                                    // totalPages is treated as having none.
                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // Example: with totalPages 3, page 0 moves pagenumber to 1,
                                    // and page 1 moves it to 2. Page 2 then matches totalPages -
                                    // 1, so last_page becomes true and pagenumber stays at 2.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else {
                                        if ((totalPages - 1) == pagenumber) {
                                            last_page = true;
                                        } else {
                                            pagenumber++;
                                            last_page = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            // For a non-200 status, the status and message go to the helper; rows
                            // and pagination state are left unchanged.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                        }


                        // The dot indicator only shows with two or more cards. This check runs
                        // after loader removal, so the placeholder row is never counted.
                        if (testimonialLists == null || testimonialLists.size() <= 1) {
                            linIndicator.setVisibility(View.GONE);
                        } else {
                            linIndicator.setVisibility(View.VISIBLE);
                        }

                        // The empty state replaces the list only when no testimonial rows are held
                        // at all.
                        if (testimonialLists == null || testimonialLists.size() == 0) {
                            recycleSpeakers.setVisibility(View.GONE);
                            lin_no_search_result_found.setVisibility(View.VISIBLE);
                        } else {
                            recycleSpeakers.setVisibility(View.VISIBLE);
                            lin_no_search_result_found.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    if (testimonialsFragmentAdapter != null) {
                        if (testimonialsFragmentAdapter.isLoadingAdded) {
                            testimonialsFragmentAdapter.removeLoadingFooter();
                        }
                    }

                    if (customPagerAdapter != null) {
                        if (customPagerAdapter.isLoadingAdded) {
                            customPagerAdapter.removeLoadMoreLoader();
                        }
                    }

                    if (testimonialLists == null || testimonialLists.size() <= 1) {
                        linIndicator.setVisibility(View.GONE);
                    } else {
                        linIndicator.setVisibility(View.VISIBLE);
                    }

                    if (testimonialLists == null || testimonialLists.size() == 0) {
                        recycleSpeakers.setVisibility(View.GONE);
                        lin_no_search_result_found.setVisibility(View.VISIBLE);
                    } else {
                        recycleSpeakers.setVisibility(View.VISIBLE);
                        lin_no_search_result_found.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            // Offline: the in-flight flags and loaders are cleared exactly as on error, so a later
            // swipe to the last card can try again.
            loading = false;
            progressBar.setVisibility(View.GONE);

            if (testimonialsFragmentAdapter != null) {
                if (testimonialsFragmentAdapter.isLoadingAdded) {
                    testimonialsFragmentAdapter.removeLoadingFooter();
                }
            }

            if (customPagerAdapter != null) {
                if (customPagerAdapter.isLoadingAdded) {
                    customPagerAdapter.removeLoadMoreLoader();
                }
            }

            // Offline on a later page keeps the existing cards; only a first-page failure switches
            // to the no-internet image.
            if (page == 0) {
                recycleSpeakers.setVisibility(View.GONE);
                imgEmpty.setImageResource(R.drawable.internet);
                lin_no_search_result_found.setVisibility(View.VISIBLE);
                if (testimonialLists == null || testimonialLists.size() <= 1) {
                    linIndicator.setVisibility(View.GONE);
                } else {
                    linIndicator.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * On page 0, a new adapter is created and attached, which also returns the pager to its first
     * card. Later pages refresh the adapter and raise the offscreen limit to the row count, so
     * every card stays instantiated.
     */
    public void setUpViewPager(int page) {

        if (page == 0) {

            customPagerAdapter = new CustomPagerAdapter(context);

            viewpager.setAdapter(customPagerAdapter);

            pagerIndicator.attachToPager(viewpager);

            pagerIndicator.setDotColor(context.getResources().getColor(R.color.black_opactiy_12));

            pagerIndicator.setSelectedDotColor(eventcolor);

        } else {
            if (customPagerAdapter != null) {
                customPagerAdapter.notifyDataSetChanged();
            }
            if (viewpager != null) {
                viewpager.setOffscreenPageLimit(testimonialLists.size());
            }
        }


    }

    /**
     * Non-static inner adapter that reads the fragment's testimonialLists, eventcolor,
     * generalHelper and context rather than holding its own data.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;
        /**
         * Read by the fragment to decide whether a loader row must be removed before new rows are
         * appended.
         */
        private boolean isLoadingAdded;

        public CustomPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout;

            if (testimonialLists.get(position).getViewType() != null && testimonialLists.get(position).getViewType().equals("LOAD_MORE")) {

                layout = (ViewGroup) inflater.inflate(R.layout.layout_side_loader, collection, false);
                LinearLayout linBottomLoader = (LinearLayout) layout.findViewById(R.id.linBottomLoader);
                ProgressBar progressBarSpearkerList = (ProgressBar) layout.findViewById(R.id.progressBar);
                linBottomLoader.setBackgroundColor(mContext.getResources().getColor(R.color.sidebar_collapse_bkg));
                progressBarSpearkerList.setVisibility(View.VISIBLE);
                // The spinner is tinted with the event color so it matches the selected indicator
                // dot.
                progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(eventcolor, PorterDuff.Mode.SRC_IN);
            } else {

                layout = (ViewGroup) inflater.inflate(R.layout.single_item_testimonial, collection, false);

                CircularImageView imgProfile = (CircularImageView) layout.findViewById(R.id.imgProfile);
                TextView txtName = (TextView) layout.findViewById(R.id.txtName);
                TextView txtAbout = (TextView) layout.findViewById(R.id.txtAbout);
                TextView txtTestimonial = (TextView) layout.findViewById(R.id.txtTestimonial);

                String profileImg = "";
                String placeholder;
                String name = "";

                txtName.setTextColor(eventcolor);
                txtAbout.setTextColor(eventcolor);

                if (testimonialLists.get(position).getImgFileName() != null && !testimonialLists.get(position).getImgFileName().equals("")) {
                    // The image address is built from the organizer id preference, a fixed 350
                    // size segment and the row's file name; profileImg stays "" when the row has
                    // no file name.
                    profileImg = "https://cdn.eventapp.example/testimonials/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/350/" + testimonialLists.get(position).getImgFileName();
                }

                if (testimonialLists.get(position).getName() != null && !testimonialLists.get(position).getName().equals("")) {
                    name = testimonialLists.get(position).getName();
                }

                // A first-letter placeholder is requested only when the name is non-empty and the
                // helper accepts its first character, upper-cased; otherwise the helper is asked
                // for a generic placeholder.
                if (!name.equals("")) {
                    if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                        placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                    } else {
                        placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }
                } else {
                    placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }

                imgProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                imgProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                // With a placeholder, Glide shows it as a thumbnail while the profile image loads,
                // or loads the placeholder itself when there's no profile image.
                if (!placeholder.isEmpty()) {
                    imgProfile.setVisibility(View.VISIBLE);
                    if (!profileImg.isEmpty()) {
                        Glide.with(context).load(profileImg)
                                .thumbnail(Glide.with(context).load(placeholder))
                                .into(imgProfile);
                    } else {
                        Glide.with(context).load(placeholder)
                                .thumbnail(Glide.with(context).load(placeholder))
                                .into(imgProfile);
                    }
                } else {
                    // Without a placeholder, only a profile image is loaded. With neither, the
                    // image view is made INVISIBLE, so it keeps its space in the card.
                    if (!profileImg.isEmpty()) {
                        imgProfile.setVisibility(View.VISIBLE);
                        Glide.with(context).load(profileImg).into(imgProfile);
                    } else {
                        if (placeholder.isEmpty() && profileImg.isEmpty()) {
                            imgProfile.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                if (name != null && !name.equals("")) {

                    txtName.setVisibility(View.VISIBLE);
                    // Text is trimmed and its newlines become br tags, because Html.fromHtml
                    // collapses raw line breaks; trimming keeps edge newlines from turning into
                    // blank lines.
                    txtName.setText(Html.fromHtml(testimonialLists.get(position).getName().trim().replace("\n", "<br>")));
                } else {
                    // Empty fields are hidden with GONE and cleared, so they take no space in the
                    // card.
                    txtName.setVisibility(View.GONE);
                    txtName.setText("");
                }

                if (testimonialLists.get(position).getAbout() != null && !testimonialLists.get(position).getAbout().equals("")) {

                    txtAbout.setVisibility(View.VISIBLE);
                    txtAbout.setText(Html.fromHtml(testimonialLists.get(position).getAbout().trim().replace("\n", "<br>")));
                } else {
                    txtAbout.setVisibility(View.GONE);
                    txtAbout.setText("");
                }

                if (testimonialLists.get(position).getTestimonial() != null && !testimonialLists.get(position).getTestimonial().equals("")) {

                    txtTestimonial.setVisibility(View.VISIBLE);
                    txtTestimonial.setText(Html.fromHtml(testimonialLists.get(position).getTestimonial().trim().replace("\n", "<br>")));
                } else {
                    txtTestimonial.setVisibility(View.GONE);
                    txtTestimonial.setText("");
                }

            }

            // The inflated page itself is added and returned as the page key, which
            // isViewFromObject relies on when comparing by identity.
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return testimonialLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager destroy and recreate every page on
            // notifyDataSetChanged. This is needed because the loader row is appended and removed
            // at the end of the shared list.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * Appends a row with only its view type set to LOAD_MORE, so instantiateItem shows a
         * spinner for it; the refresh makes it the new last page.
         */
        public void addLoadMoreLoader() {
            isLoadingAdded = true;
            com.torritra.reponsemodels.List singlerow_item_testimonial = new com.torritra.reponsemodels.List();
            singlerow_item_testimonial.setViewType("LOAD_MORE");
            testimonialLists.add(testimonialLists.size(), singlerow_item_testimonial);
            notifyDataSetChanged();
        }

        /**
         * Removes the last row after only a null check, so callers must call it while the loader
         * is still last. The flag is reset even when the list is empty.
         */
        public void removeLoadMoreLoader() {
            isLoadingAdded = false;

            if (testimonialLists != null && testimonialLists.size() > 0) {
                int position = testimonialLists.size() - 1;
                com.torritra.reponsemodels.List result = testimonialLists.get(position);

                if (result != null) {
                    testimonialLists.remove(position);
                    notifyDataSetChanged();
                }
            }
        }

    }
}
