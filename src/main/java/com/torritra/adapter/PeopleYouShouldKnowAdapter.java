/*
 * Shows attendees as RecyclerView rows with name, designation, organisation and a circular avatar,
 * and opens the attendee profile screen when a row is tapped. Each bind derives the display
 * strings from the model, builds a letter placeholder image through GeneralHelper, and loads the
 * profile thumbnail over it with Glide. A loading footer supports paging: addLoadingFooter appends
 * an empty element and sets isLoadingAdded, getItemViewType turns the last position into a
 * progress row, and removeLoadingFooter drops it again. The shared GeneralHelper and fonts are
 * created in each view holder's constructor, which RecyclerView always runs before a bind for that
 * holder.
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
import android.util.Log;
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

import java.io.Serializable;
import java.util.List;

public class PeopleYouShouldKnowAdapter extends RecyclerView.Adapter<PeopleYouShouldKnowAdapter.MyViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * While true, the last element of attendeeList is rendered as the progress row; only the
     * footer methods set or clear it.
     */
    public boolean isLoadingAdded = false;
    private int flag=0;
    private Context context;
    /**
     * Held by reference, so the footer methods change the caller's list. getItemCount dereferences
     * it directly, so it must not be null.
     */
    private List<com.torritra.reponsemodels.List> attendeeList;
    private Typeface typefaceRegular,typefaceMedium;
    /**
     * Assigned in the MyViewHolder constructor, not in the adapter's. onBindViewHolder relies on
     * it, which works because every bind receives an already constructed holder.
     */
    private GeneralHelper generalHelper;

    public PeopleYouShouldKnowAdapter(Context context, List<com.torritra.reponsemodels.List> attendeeList) {
        this.context = context;
        this.attendeeList = attendeeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                // Inflating against the parent keeps the root layout params from the row XML.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_attendee_list, parent, false);
                viewHolder = new PeopleYouShouldKnowAdapter.MyViewHolder(view);
                break;
            case LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(view);
                break;

        }

        // Unknown view types yield null, but getItemViewType only returns ITEM or LOADING.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // All binding exceptions are caught and logged, so a failed bind may leave a recycled row
        // with stale data.
        try {
            switch (getItemViewType(position)) {

                case ITEM:

                    //Code to provide / Handle name, Designation , Company and profile Picture

                    String designation="",name = "",organisation="",profileImg="",orignalProfileImg="";
                    String placeholder="";
                    // The name is the trimmed first and last names joined by one space, or
                    // whichever of the two is present. With neither, the view is hidden and name
                    // stays empty, which later selects the generic placeholder.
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
                    }

                    // Designation and organisation are hidden when null or empty. Their trimmed
                    // values are also kept for the profile screen extras.
                    if (attendeeList.get(position).getDesignation() != null && !attendeeList.get(position).getDesignation().equalsIgnoreCase("")) {
                        holder.tvAttendeeDesignation.setVisibility(View.VISIBLE);
                        holder.tvAttendeeDesignation.setText(attendeeList.get(position).getDesignation().trim());
                        designation = attendeeList.get(position).getDesignation().trim();
                    } else {
                        designation="";
                        holder.tvAttendeeDesignation.setVisibility(View.GONE);
                    }

                    if (attendeeList.get(position).getOrganisationName() != null && !attendeeList.get(position).getOrganisationName().equalsIgnoreCase("")) {
                        holder.tvAttendeeCompany.setText(attendeeList.get(position).getOrganisationName().trim());
                        holder.tvAttendeeCompany.setVisibility(View.VISIBLE);
                        organisation = attendeeList.get(position).getOrganisationName().trim();

                    } else {
                        organisation="";
                        holder.tvAttendeeCompany.setVisibility(View.GONE);

                    }

                    // If checkForFirstLetter accepts the first character, it is upper-cased and
                    // passed with true; a name starting with 'm' passes "M". Otherwise, and for an
                    // empty name, an empty letter with false is passed.
                    if(!name.equals("")){
                        if (generalHelper.checkForFirstLetter(""+name.charAt(0))){
                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/",(""+name.charAt(0)).toUpperCase(),true);
                        }else {
                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/","",false);
                        }
                    }else {
                        placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/","",false);
                    }

                    // The thumbnail path feeds the row avatar, while the original-size path below
                    // is what the profile screen receives. Each stays empty when the model lacks
                    // that picture.
                    if ((attendeeList.get(position).getProfilePictures()!=null) && (attendeeList.get(position).getProfilePictures().getThumb()!=null) && !attendeeList.get(position).getProfilePictures().getThumb().equals("")){
                        profileImg = "https://cdn.eventapp.example/profile/thumb/"+attendeeList.get(position).getProfilePictures().getThumb();
                    }
                    if ((attendeeList.get(position).getProfilePictures()!=null) && (attendeeList.get(position).getProfilePictures().getOrignal()!=null) && !attendeeList.get(position).getProfilePictures().getOrignal().equals("")){
                        orignalProfileImg = "https://cdn.eventapp.example/profile/"+attendeeList.get(position).getProfilePictures().getOrignal();
                    }
                    holder.ivAttendeeProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                    holder.ivAttendeeProfile.setBorderWidth((int)context.getResources().getDimension(R.dimen._1dp));

                    // With a placeholder, the thumbnail loads with the placeholder as its
                    // thumbnail request, so the letter image shows until the photo arrives;
                    // without a thumbnail the placeholder fills both roles. Only when both are
                    // empty does the avatar turn INVISIBLE, which keeps its space in the layout.
                    if(!placeholder.isEmpty()){
                        holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                        if (!profileImg.isEmpty()){
                            Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(placeholder)).into(holder.ivAttendeeProfile);
                        }else {
                            Glide.with(context).load(placeholder).thumbnail(Glide.with(context).load(placeholder)).into(holder.ivAttendeeProfile);
                        }
                    }else{
                        if (!profileImg.isEmpty()){
                            holder.ivAttendeeProfile.setVisibility(View.VISIBLE);
                            Glide.with(context).load(profileImg).into(holder.ivAttendeeProfile);
                        }else if(placeholder.isEmpty()){
                            holder.ivAttendeeProfile.setVisibility(View.INVISIBLE);
                        }
                    }
                    System.out.println("ProfileImage Attendee -- name  = "+name +" Place holder = "+placeholder);


                    // Bookmark state lives only in the icon's colour filter, where null means not
                    // bookmarked. Only the first tap shows the toast and the primary tint; later
                    // taps set the other tint, and after that the filter never becomes null again.
                    holder.ivAttendeeBookmark.setOnClickListener(new View.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onClick(View v) {

                            if (holder.ivAttendeeBookmark.getColorFilter() == null) {
                                View view = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_toast_feed,null);
                                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                                textView.setText("Attendee Bookmarked Successfully");
                                Toast toast = new Toast (v.getContext());
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 0,0);
                                toast.setView(view);
                                toast.show();
                                holder.ivAttendeeBookmark.setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                            } else {
                                holder.ivAttendeeBookmark.setColorFilter(context.getResources().getColor(R.color.textPrimary), PorterDuff.Mode.SRC_IN);
                            }
                        }
                    });

                    holder.ivAttendeeMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Focusable and outside-touchable with a transparent background, so a
                            // tap outside the menu dismisses it.
                            final PopupWindow popupWindow = new PopupWindow(v.getContext());
                            LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.layout_pop_up_menu_attendee, null);
                            popupWindow.setFocusable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

                            popupWindow.setContentView(view);

                            // getLocationInWindow fills the icon's top-left corner in window
                            // pixels; only the y value decides placement.
                            final int[] values = new int[2];
                            holder.ivAttendeeMenu.getLocationInWindow(values);
                            int positionOfIcon = (values[1]);

                            System.out.println("Position Y:" + positionOfIcon);

                            //height of device
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            // The threshold is two thirds of the screen height. On a 1920 px
                            // screen it is 1280, so an icon at y 1400 opens the menu upward by a
                            // fixed 620 px. An icon at y 600 opens just below its top, shifted up
                            // by its height minus 20, so a 96 px icon gives -76.
                            int height = (displayMetrics.heightPixels) * 2 / 3;
                            System.out.println("Height:" + height);

                            int ivHeight = holder.ivAttendeeMenu.getHeight() - 20;
                            int menuHeight = popupWindow.getContentView().getMeasuredHeight();

                            System.out.println("Menu:" + menuHeight);
                            if (positionOfIcon > height) {
                                popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -620);
                                System.out.println("Open Top");

                            } else {
                                popupWindow.showAsDropDown(holder.ivAttendeeMenu, 0, -ivHeight);

                                System.out.println("Open Bottom");

                            }

                            // dim the background behind the popup
                            View container;
                            // On API levels above 22 the content sits one wrapper deeper, so the
                            // window root whose params carry the dim flags is the grandparent
                            // there and the parent on older levels. This runs after showAsDropDown
                            // because those wrappers exist only once the popup is shown.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                container = (View) popupWindow.getContentView().getParent().getParent();
                            } else {
                                container = (View) popupWindow.getContentView().getParent();
                            }
                            WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            // On the 0 (no dim) to 1 (black) scale, 0.3 lightly darkens the screen
                            // behind the popup.
                            p.dimAmount = 0.3f;
                            wm.updateViewLayout(container, p);

                            LinearLayout layout = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeMeet);
                            LinearLayout layout1 = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeChat);
                            LinearLayout layout2 = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeTakeANote);
                            LinearLayout menuCard = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuAttendeeBusinessCard);
                            // Tapping the business-card entry closes the popup before the toast.
                            // The message appends the attendee model through its toString().
                            menuCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    View view = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_toast_feed,null);
                                    TextView text =(TextView)view.findViewById(R.id.tv_title);
                                    text.setText("Your request for the business card has been sent to "+attendeeList.get(position));
                                    Toast toast = new Toast(v.getContext());
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.TOP, 0,0);
                                    toast.setView(view);
                                    toast.show();
                                }
                            });

                        }
                    });

                    // Anonymous listeners can capture only effectively final locals, so the
                    // reassigned strings are copied into new finals. finalProfileImg carries the
                    // original-size picture path, not the thumbnail.
                    String finalName = name;
                    String finalDesignation = designation;
                    String finalOrganisation = organisation;
                    String finalProfileImg = orignalProfileImg;
                    holder.rvAttendeeeBlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured at bind time, so the row data and index sent to
                            // the profile screen come from that bind. The Serializable cast
                            // requires the model to implement that interface.
                            Intent i = new Intent(context, AttendeeProfileActivity.class);
                            i.putExtra("cameFrom","attendeeList");
                            i.putExtra("name", finalName);
                            i.putExtra("designation", finalDesignation);
                            i.putExtra("organisation", finalOrganisation);
                            i.putExtra("profileImg", finalProfileImg);
                            i.putExtra("targetId",attendeeList.get(position).get_id());
                            i.putExtra("attendee",(Serializable) attendeeList.get(position));
                            i.putExtra("position",position);
                            context.startActivity(i);
                        }
                    });

                    // Both action icons end every bind hidden; their listeners stay attached for
                    // whenever the icons are visible.
                    holder.ivAttendeeBookmark.setVisibility(View.GONE);
                    holder.ivAttendeeMenu.setVisibility(View.GONE);

                    break;

                case LOADING:

                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    // The loader tint takes the event colour from preferences with SRC_IN.
                    // parseColor throws on an unparseable value, which the catch below logs.
                    holder.progressBarAttendee.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)),PorterDuff.Mode.SRC_IN);
                    break;

            }
        }catch (Exception e){
            Log.e("PeopleYouShouldKnow", "Failed to bind row at position " + position, e);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the loader, and only while isLoadingAdded is set. With 10
        // elements including the footer, position 9 is LOADING and 0–8 are ITEM.
        return (position == attendeeList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {

        return attendeeList.size();
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The empty model gives the loader row its slot at the end. To keep the loader last,
        // removeLoadingFooter has to run before the next page is appended.
        attendeeList.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(attendeeList.size() - 1);
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // The last element is removed whenever it is non-null, without checking that it is the
        // footer. On an empty list, get(-1) throws IndexOutOfBoundsException.
        int position = attendeeList.size() - 1;
        com.torritra.reponsemodels.List result = attendeeList.get(position);

        if (result != null) {
            attendeeList.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Views missing from the inflated layout come back null, which is why the typefaces below are
     * applied behind null checks.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAttendeeName,tvAttendeeDesignation,tvAttendeeCompany;
        private CircularImageView ivAttendeeProfile;
        private ImageView ivAttendeeMenu,ivAttendeeBookmark;
        private ProgressBar progressBarAttendee;
        private LinearLayout linearAttendeeInfo;
        private FrameLayout rvAttendeeeBlock;

        public MyViewHolder(View view) {
            super(view);

            // Every holder created replaces the adapter's shared helper and fonts, built from the
            // holder view's context.
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);


            tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
            tvAttendeeDesignation = (TextView) view.findViewById(R.id.tvAttendeeDesignation);
            tvAttendeeCompany = (TextView) view.findViewById(R.id.tvAttendeeCompany);
            ivAttendeeProfile = (CircularImageView) view.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeMenu = (ImageView) view.findViewById(R.id.ivAttendeeMenu);
            ivAttendeeBookmark = (ImageView) view.findViewById(R.id.ivAttendeeBookmark);
            progressBarAttendee = (ProgressBar)view.findViewById(R.id.progressBar);
            linearAttendeeInfo = (LinearLayout) view.findViewById(R.id.linearAttendeeInfo);
            rvAttendeeeBlock = (FrameLayout)view.findViewById(R.id.rvAttendeeeBlock);

            if (tvAttendeeName != null)
                tvAttendeeName.setTypeface(typefaceRegular);

            if (tvAttendeeDesignation != null)
                tvAttendeeDesignation.setTypeface(typefaceRegular);

            if (tvAttendeeCompany != null)
                tvAttendeeCompany.setTypeface(typefaceRegular);

        }
    }
}
