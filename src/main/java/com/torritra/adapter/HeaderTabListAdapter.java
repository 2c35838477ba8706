/*
 * Shows a list of NavDrawerItem rows and turns a tap on a row into an activity launch. Each row
 * gets a trimmed title and an icon loaded with Glide, tinted with the event colour read from
 * preferences. On a tap, the row's flags choose the target. For a logged-in user, an in-app
 * browser flag of "1" opens WebActivity and any other value opens an ACTION_VIEW intent for the
 * row's URL. A logged-out user is sent to LoginActivity instead when the row's login flag is "1".
 * The constructor's list is held by reference, so delete and the click handler both work on the
 * caller's list.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.WebActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.info.NavDrawerItem;

import java.util.Collections;
import java.util.List;

public class HeaderTabListAdapter extends RecyclerView.Adapter<HeaderTabListAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * The constructor always replaces this default with the caller's list, which delete changes in
     * place and the click handler reads at tap time.
     */
    List<NavDrawerItem> navDrawerItems = Collections.emptyList();
    private Activity activity;
    private Typeface typefaceRegular;
    private GeneralHelper generalHelper;
    /**
     * Read once in the constructor and passed to Color.parseColor on every bind, so it must be a
     * colour string that parses, such as "#RRGGBB".
     */
    String EVENT_COLOR;
    public static int selectedPosition = 0;
    boolean isActive;

    /**
     * Builds a GeneralHelper for the activity and uses it once to load the regular typeface and
     * the event colour, which every view holder and bind then reuse.
     */
    public HeaderTabListAdapter(Activity activity, List<NavDrawerItem> navDrawerItems) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.navDrawerItems = navDrawerItems;
        generalHelper = new GeneralHelper(activity);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
    }

    /**
     * Notifies only this one removal, so later rows shift up without being rebound; a position
     * outside the list throws from List.remove.
     */
    public void delete(int position) {  //removes the row
        navDrawerItems.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * The regular typeface is set here once per inflated layout rather than on each bind, because
     * recycled holders keep it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, tvNotification;
        ImageView imgViewIcon, ivArrowCollapse;
        LinearLayout linMainHeaderTab, linearHeader, linearHeaderInner;
        View viewDivider;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvMenuName);
            imgViewIcon = (ImageView) itemView.findViewById(R.id.ivMenuIcon);
            linMainHeaderTab = (LinearLayout) itemView.findViewById(R.id.linMainHeaderTab);
            tvNotification = (TextView) itemView.findViewById(R.id.tvNotification);
            linearHeader = (LinearLayout) itemView.findViewById(R.id.linearHeader);
            linearHeaderInner = (LinearLayout) itemView.findViewById(R.id.linearHeaderInner);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            ivArrowCollapse = (ImageView) itemView.findViewById(R.id.ivArrowCollapse);
            title.setTypeface(typefaceRegular);
            tvNotification.setTypeface(typefaceRegular);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, so the root takes the parent's layout
        // parameters and RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.single_layout_headertab_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        NavDrawerItem current = navDrawerItems.get(position);
        holder.title.setText(current.getTitle().trim());
        System.out.println("Image:" + current.getIcons());
        // The icon URL is the sidebar icon path constant followed directly by the item's icon
        // value, with no separator added.
        Glide.with(activity).load(Utility.IMAGE_PATH_SIDEBAR_ICON + current.getIcons()).into(holder.imgViewIcon);
        holder.title.setTextColor(activity.getResources().getColor(R.color.event_feed_textPrimaryDark));
        holder.imgViewIcon.setColorFilter(Color.parseColor(EVENT_COLOR));


        holder.linMainHeaderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read from the holder at tap time, so it follows rows deleted since
                // the last bind.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Branches first on the stored logged-in flag, because only logged-out users can
                // be redirected to login.
                if (navDrawerItems.get(position) != null) {
                    if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                        String urlType = navDrawerItems.get(position).getCustom_weblink_type_id();
                        String nameSection = navDrawerItems.get(position).getTitle();
                        String urlLink = navDrawerItems.get(position).getUrl();

                        // The flag is compared case-insensitively with "1"; any other value,
                        // including "0", takes the external browser branch.
                        if (navDrawerItems.get(position).getIs_in_app_browser().equalsIgnoreCase("1")) {
                            // WebActivity opens only when both the link type and the URL are
                            // non-blank after trimming, and the type must parse as an integer for
                            // the typeOfWebLink extra.
                            if (urlType != null && !urlType.trim().equalsIgnoreCase("") && urlLink != null && !urlLink.trim().equalsIgnoreCase("")) {
                                Intent intent = new Intent(activity, WebActivity.class);
                                // NO_HISTORY keeps WebActivity off the back stack once the user
                                // leaves it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.putExtra("title", nameSection.trim());
                                intent.putExtra("typeOfWebLink", Integer.parseInt(urlType.trim()));
                                intent.putExtra("link", urlLink.trim());
                                activity.startActivity(intent);
                            }
                        } else {
                            Intent intent;
                            if (urlLink != null && !urlLink.equalsIgnoreCase("")) {
                                if (!urlLink.contains("http:") && !urlLink.contains("https:")) {
                                    urlLink = "http://" + urlLink;
                                }
                                intent = new Intent(Intent.ACTION_VIEW);
                                // NEW_TASK lets the viewing app start in its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse(urlLink.trim()));
                                activity.startActivity(intent);
                            }
                        }
                    } else {
                        // A row that requires login opens LoginActivity, with a camefrom extra
                        // naming the screen the user came from.
                        if (navDrawerItems.get(position).getIs_login().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("camefrom", "HeaderTabSingleFragment");
                            activity.startActivity(intent);
                        } else {
                            // Rows that do not require login get the same link handling as
                            // logged-in users.
                            String urlType = navDrawerItems.get(position).getCustom_weblink_type_id();
                            String nameSection = navDrawerItems.get(position).getTitle();
                            String urlLink = navDrawerItems.get(position).getUrl();
                            if (navDrawerItems.get(position).getIs_in_app_browser().equalsIgnoreCase("1")) {
                                if (urlType != null && !urlType.trim().equalsIgnoreCase("") && urlLink != null && !urlLink.trim().equalsIgnoreCase("")) {
                                    Intent intent = new Intent(activity, WebActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    intent.putExtra("title", nameSection.trim());
                                    intent.putExtra("typeOfWebLink", Integer.parseInt(urlType.trim()));
                                    intent.putExtra("link", urlLink.trim());
                                    activity.startActivity(intent);
                                }
                            } else {
                                // Unlike the logged-in path, this path checks the URL for
                                // blankness after trimming, and the intent carries no NEW_TASK
                                // flag.
                                if (urlLink != null && !urlLink.trim().equalsIgnoreCase("")) {
                                    if (!urlLink.contains("http:") && !urlLink.contains("https:")) {
                                        urlLink = "http://" + urlLink;
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(urlLink.trim()));
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }
}
