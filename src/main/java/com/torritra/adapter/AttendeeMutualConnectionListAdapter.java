/*
 * Shows a scrollable list of mutual connections, one row per Mutual entry, with an optional
 * loading footer for paging. Binding fills the name, company and avatar and picks a Glide image
 * source from either a first-letter placeholder or a profile thumbnail. Tapping a row opens
 * AttendeeProfileActivity with the row's values and the Mutual itself as extras. A public
 * isLoadingAdded flag, set from outside, makes the last list position render as the loader instead
 * of a person. Every holder's constructor refreshes the shared helper and typeface fields used for
 * styling.
 */
package com.torritra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Mutual;

import java.io.Serializable;
import java.util.List;

/**
 * Adapter over a caller-supplied list, which it keeps by reference, so changes to that list show
 * after the adapter is notified.
 */
public class AttendeeMutualConnectionListAdapter extends RecyclerView.Adapter<AttendeeMutualConnectionListAdapter.MyViewHolder> {
    /**
     * Used for resources, Glide requests, inflating the loader row and starting the profile screen
     * from a row tap.
     */
    private Context context;
    private List<Mutual> attendeeList;

    /**
     * Written by every MyViewHolder constructor rather than here, so these values come from
     * whichever holder was created most recently.
     */
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular;
    private Typeface typefaceMedium;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * While true, the last position is drawn as the loader footer instead of a Mutual row.
     */
    public boolean isLoadingAdded = false;
    private int flag = 0;

    public AttendeeMutualConnectionListAdapter(Context context, List<Mutual> attendeeLis) {
        this.context = context;
        this.attendeeList = attendeeLis;
    }

    @Override
    public AttendeeMutualConnectionListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING.
        AttendeeMutualConnectionListAdapter.MyViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case ITEM:
                // Inflated with a null parent, so layout params declared on the row's root are not
                // applied, unlike the loader row below.
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_layout_mutual_connection_list, null);
                viewHolder = new AttendeeMutualConnectionListAdapter.MyViewHolder(itemView);
                break;
            case LOADING:
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new AttendeeMutualConnectionListAdapter.MyViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AttendeeMutualConnectionListAdapter.MyViewHolder holder, final int position) {

        // Any exception thrown while binding is caught and discarded, leaving the row with
        // whatever was set before the throw.
        try {
            switch (getItemViewType(position)) {
                case ITEM:

                    String name = "";
                    String designation = "";
                    String organisation = "";
                    String profileImg="";
                    String orignalProfileImg="";
                    String placeHolder = "";

                    holder.rvAttendeeeBlock.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background));

                    // Gives the divider zero width and height on every bind; its visibility is set
                    // again at the end of binding.
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(0,  0);
                    holder.viewBottom.setLayoutParams(params1);

                    // Joins the trimmed first and last names with one space, e.g. " Jo " and "Lee
                    // " give "Jo Lee"; if only one is present it is used alone, and with neither
                    // the name view is hidden and name stays empty.
                    if (attendeeList.get(position).getFirstName() != null && attendeeList.get(position).getLastName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getFirstName().trim() + " " + attendeeList.get(position).getLastName().trim());
                        name = attendeeList.get(position).getFirstName().trim() + " " + attendeeList.get(position).getLastName().trim();
                    } else if (attendeeList.get(position).getFirstName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getFirstName().trim());
                        name = attendeeList.get(position).getFirstName().trim();
                    } else if (attendeeList.get(position).getLastName() != null) {
                        holder.tvAttendeeName.setVisibility(View.VISIBLE);
                        holder.tvAttendeeName.setText(attendeeList.get(position).getLastName().trim());
                        name = attendeeList.get(position).getLastName().trim();
                    } else {
                        holder.tvAttendeeName.setVisibility(View.GONE);
                        holder.tvAttendeeName.setText("");
                        name = "";
                    }
                    // The circular avatar border is reapplied on each bind because holders are
                    // recycled between rows.
                    holder.ivAttendeeProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                    holder.ivAttendeeProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                    // The designation is written to its view and kept for the profile extras, but
                    // the view stays hidden in both branches.
                    if (attendeeList.get(position).getDesignation() != null && !attendeeList.get(position).getDesignation().equalsIgnoreCase("")) {
                        holder.tvAttendeeDesignation.setVisibility(View.GONE);
                        holder.tvAttendeeDesignation.setText(attendeeList.get(position).getDesignation().trim());
                        designation = attendeeList.get(position).getDesignation().trim();
                    } else {
                        designation = "";
                        holder.tvAttendeeDesignation.setVisibility(View.GONE);
                    }

                    // Blank or null organisation names hide the company line and pass an empty
                    // string to the profile screen.
                    if (attendeeList.get(position).getOrganisationName() != null && !attendeeList.get(position).getOrganisationName().equalsIgnoreCase("")) {
                        holder.tvAttendeeCompany.setText( attendeeList.get(position).getOrganisationName().trim());
                        holder.tvAttendeeCompany.setVisibility(View.VISIBLE);
                        organisation = attendeeList.get(position).getOrganisationName().trim();
                    } else {
                        holder.tvAttendeeCompany.setVisibility(View.GONE);
                        organisation = "";
                    }

                    // The placeholder image is keyed on the name's first character: when
                    // checkForFirstLetter accepts it, the uppercased letter is used, e.g. "anna"
                    // gives "A"; otherwise, or for an empty name, the generic form is requested
                    // with false.
                    if (!name.equals("")) {
                        if (GeneralHelper.checkForFirstLetter("" + name.charAt(0))) {
                            placeHolder = GeneralHelper.getFirstLetterImage("https://cdn.attendeeapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                        } else {
                            placeHolder = GeneralHelper.getFirstLetterImage("https://cdn.attendeeapp.example/", "", false);
                        }
                    } else {
                        placeHolder = GeneralHelper.getFirstLetterImage("https://cdn.attendeeapp.example/", "", false);
                    }

                    // The thumbnail URL is built only when the Mutual has a non-empty thumb name,
                    // appended to the thumb path; otherwise profileImg stays empty.
                    if ((attendeeList.get(position).getProfilePictures()!=null&&(attendeeList.get(position).getProfilePictures().getThumb()!=null))&& !attendeeList.get(position).getProfilePictures().getThumb().equals("")) {
                        profileImg = "https://cdn.attendeeapp.example/profile/thumb/" + attendeeList.get(position).getProfilePictures().getThumb();
                    }
                    // The full-size picture URL is passed to the profile screen, while the list
                    // itself only loads the thumbnail.
                    if ( (attendeeList.get(position).getProfilePictures()!=null&&(attendeeList.get(position).getProfilePictures().getOrignal()!=null))&& !attendeeList.get(position).getProfilePictures().getOrignal().equals("")) {
                        orignalProfileImg = "https://cdn.attendeeapp.example/profile/" + attendeeList.get(position).getProfilePictures().getOrignal();
                    }

                    // With a placeholder, the photo loads with the placeholder as its thumbnail,
                    // or the placeholder alone when there is no photo; the later branches apply
                    // only when getFirstLetterImage returns an empty string.
                    if (!placeHolder.isEmpty()) {
                        holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                        if (!profileImg.isEmpty())
                            Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(placeHolder)).into(holder.ivAttendeeProfile);
                        else Glide.with(context).load(placeHolder).thumbnail(Glide.with(context).load(placeHolder)).into(holder.ivAttendeeProfile);
                    } else if (!profileImg.isEmpty()) {
                        holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                        Glide.with(context).load(profileImg).into(holder.ivAttendeeProfile);
                    } else if (placeHolder.isEmpty()) {
                        holder.ivAttendeeProfile.setVisibility(View.INVISIBLE);
                    }
                    // Debug output to standard out on every bind.
                    System.out.println("ProfileImage Attendee -- name  = " + name + " Place holder = " + placeHolder);
                    // Final copies let the click listener capture the values computed for this
                    // bind.
                    final String finalName = name;
                    final String finalDesignation = designation;
                    final String finalOrganisation = organisation;
                    final String finalProfileImg = orignalProfileImg;
                    holder.rvAttendeeeBlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.putExtra("cameFrom", "mutualList");
                            intent.putExtra("name", finalName);
                            intent.putExtra("designation", finalDesignation);
                            intent.putExtra("organisation", finalOrganisation);
                            intent.putExtra("profileImg", finalProfileImg);
                            // The row's Mutual is looked up again at tap time using the position
                            // captured at bind time.
                            intent.putExtra("targetId", attendeeList.get(position).getId());
                            // The cast needs the Mutual object to be Serializable at runtime, or
                            // it throws ClassCastException.
                            intent.putExtra("attendee",(Serializable) attendeeList.get(position));
                            intent.putExtra("position",position);
                            context.startActivity(intent);
                        }
                    });

                    // Both icons are hidden on mutual-connection rows, though their listeners are
                    // still attached below on each bind.
                    holder.ivAttendeeBookmark.setVisibility(View.GONE);
                    holder.ivAttendeeMenu.setVisibility(View.GONE);
                    holder.ivAttendeeBookmark.setOnClickListener(new View.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onClick(View v) {

                            // The image's color filter doubles as the bookmark state: none means
                            // not bookmarked, so the first tap shows the toast and tints it
                            // primary; once a filter is set, later taps only switch the tint to
                            // textPrimary.
                            if (holder.ivAttendeeBookmark.getColorFilter() == null) {

                                final View toastLayout = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_toast_feed, null);
                                TextView textView = (TextView) toastLayout.findViewById(R.id.tv_title);
                                textView.setText("Attendee Bookmarked Successfully");
                                Toast toast = new Toast(v.getContext());
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 0, 0);
                                toast.setView(toastLayout);
                                toast.show();

                                holder.ivAttendeeBookmark.setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                            } else {
                                holder.ivAttendeeBookmark.setColorFilter(context.getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                            }

                        }
                    });

                    // Builds a fresh focusable popup menu on each tap; setting a transparent
                    // background together with outside-touchable lets a tap outside dismiss it.
                    holder.ivAttendeeMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final PopupWindow popupWindow;
                            popupWindow = new PopupWindow(v.getContext());
                            LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View view = inflater.inflate(R.layout.layout_pop_up_menu_attendee, null);
                            popupWindow.setFocusable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                            popupWindow.setContentView(view);

                            // The icon's y coordinate in the window decides whether the menu opens
                            // above or below it.
                            int[] location = new int[2];
                            holder.ivAttendeeMenu.getLocationInWindow(location);
                            int final_y = location[1];
                            System.out.println("Position Y:" + final_y);

                            // The threshold is two thirds of the screen height, e.g. 1920 px gives
                            // 1280.
                            DisplayMetrics m = context.getResources().getDisplayMetrics();
                            int Height = (m.heightPixels * 2) / 3;
                            System.out.println("Height:" + Height);

                            // Upward offset for the downward case, e.g. a 60 px icon gives 40, so
                            // the menu overlaps the lower 40 px of the icon.
                            int p = holder.ivAttendeeMenu.getHeight() - 20;
                            // This measured height is only logged and plays no part in placement.
                            int height = popupWindow.getContentView().getMeasuredHeight();
                            System.out.println("Menu:" + height);

                            // Icons in the lower third open the menu above them
                            if (final_y >Height) {
                                // A fixed 620 px upward shift places the menu above an icon whose
                                // y exceeds the threshold, e.g. y 1400 against 1280.
                                popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -620);
                                System.out.println("Open Top");
                            } else {
                                popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, - p);
                                System.out.println("Open Bottom");
                            }

                            // Dim the window behind the popup
                            View container;
                            // The window root is taken as the content view's grandparent above API
                            // 22 and its direct parent otherwise; its layout params must be
                            // WindowManager.LayoutParams for the cast below to succeed.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                container = (View) popupWindow.getContentView().getParent().getParent();
                            } else {
                                container = (View) popupWindow.getContentView().getParent();
                            }
                            WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                            WindowManager.LayoutParams p1 = (WindowManager.LayoutParams) container.getLayoutParams();
                            // Adds behind-dimming at 30 percent, and updateViewLayout applies it
                            // to the popup window that is already showing.
                            p1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            p1.dimAmount = 0.3f;
                            wm.updateViewLayout(container, p1);

                            LinearLayout menuMeet, menuChat, menuTakeNote, menuCard;

                            // The meet, chat and note entries are looked up but get no listeners
                            // here; only the business-card entry reacts.
                            menuMeet = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeMeet);
                            menuChat = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeChat);
                            menuTakeNote = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeTakeANote);
                            menuCard = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeBusinessCard);

                            // The card entry closes the menu, then shows a custom toast at the top
                            // of the screen.
                            menuCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    final View toastLayout = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_toast_feed, null);
                                    TextView textView = (TextView) toastLayout.findViewById(R.id.tv_title);
                                    // The message ends with the string form of this row's Mutual
                                    // object.
                                    textView.setText("Your request for the business card has been sent to " + attendeeList.get(position));
                                    Toast toast = new Toast(v.getContext());
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.TOP, 0, 0);
                                    toast.setView(toastLayout);
                                    toast.show();
                                }
                            });


                        }
                    });

                    // The divider is hidden on the first row and shown on all others.
                    if (position == 0) {
                        holder.viewBottom.setVisibility(View.GONE);
                    } else {
                        holder.viewBottom.setVisibility(View.VISIBLE);
                    }
                    break;

                // Loader rows only make the progress bar visible; no Mutual data is read for them.
                case LOADING:

                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * For example, with 5 entries and the flag set, position 4 is LOADING and 0 to 3 are ITEM;
     * with the flag cleared, all five are ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == attendeeList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The loader is counted inside the list size, not added to it, so it takes the place of the
     * last entry.
     */
    @Override
    public int getItemCount() {
        return attendeeList.size();
    }

    /**
     * Serves both the person row and the loader row, so lookups for views that the inflated layout
     * lacks return null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAttendeeName, tvAttendeeDesignation, tvAttendeeCompany;
        private CircularImageView ivAttendeeProfile;
        private ImageView ivAttendeeMenu, ivAttendeeBookmark;
        private ProgressBar progressBarAttendee;
        private LinearLayout linearAttendeeInfo;
        private View viewBottom;
        private FrameLayout rvAttendeeeBlock;

        public MyViewHolder(View view) {
            super(view);
            // Stores the helper and typefaces in the enclosing adapter's fields, replacing the
            // values set by earlier holders.
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
            tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
            tvAttendeeDesignation = (TextView) view.findViewById(R.id.tvAttendeeDesignation);
            tvAttendeeCompany = (TextView) view.findViewById(R.id.tvAttendeeCompany);
            ivAttendeeProfile = (CircularImageView) view.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeMenu = (ImageView) view.findViewById(R.id.ivAttendeeMenu);
            ivAttendeeBookmark = (ImageView) view.findViewById(R.id.ivAttendeeBookmark);
            progressBarAttendee = (ProgressBar) view.findViewById(R.id.progressBar);
            linearAttendeeInfo = (LinearLayout) view.findViewById(R.id.linearAttendeeInfo);
            viewBottom = view.findViewById(R.id.viewBottom);
            rvAttendeeeBlock = (FrameLayout) view.findViewById(R.id.rvAttendeeeBlock);

            // The typeface calls are skipped when a text view is absent, as in a layout without
            // these ids.
            if (tvAttendeeName != null) {
                tvAttendeeName.setTypeface(typefaceRegular);
            }
            if (tvAttendeeDesignation != null) {
                tvAttendeeDesignation.setTypeface(typefaceRegular);
            }
            if (tvAttendeeCompany != null) {
                tvAttendeeCompany.setTypeface(typefaceRegular);
            }
        }
    }
}
