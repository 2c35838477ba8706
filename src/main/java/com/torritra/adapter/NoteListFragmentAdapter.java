/*
 * Binds a list of notes the user has taken about other attendees into a RecyclerView and adds an
 * optional loading row at the end for paging. The caller's list is shared and mutated in place:
 * addLoadingFooter appends a blank model and sets isLoadingAdded, and getItemViewType uses both to
 * choose the loader layout for the last row. Each note row shows the attendee's picture, name,
 * company, designation and note text. Tapping the row opens the attendee's profile, and the menu
 * icon opens a popup to edit the note or, after confirmation and an API call, clear it and report
 * back through NoteListEditCallback.
 */
package com.torritra.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.NoScrollTextView;
import com.torritra.helper.Utility;
import com.torritra.helper.expandableText.ExpandableTextView;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.interfaces.NoteListEditCallback;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import java.util.List;

public class NoteListFragmentAdapter extends RecyclerView.Adapter<NoteListFragmentAdapter.MyViewHolder> {

    /**
     * Used to start dialogs and the delete request and to find the content root for toasts;
     * context is used for resources, intents and Glide.
     */
    private Activity activity;
    private Context context;
    /**
     * The same list object the caller passed in, not a copy, so adding or removing the loading
     * footer here also changes the caller's list.
     */
    private List<com.torritra.reponsemodels.List> lists;
    private AllApiCalls allApiCalls;
    /**
     * True while the blank footer model is the last element; getItemViewType reads it, so it must
     * change together with the list.
     */
    public boolean isLoadingAdded = false;
    public GeneralHelper generalHelper;
    private BodyParameterClass bodyParameterClass;
    private NoteListEditCallback noteListEditCallback;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Builds the helpers once per adapter; allApiCalls comes from AllApiCalls.singleInstance
     * rather than a new object.
     */
    public NoteListFragmentAdapter(Activity activity, Context context, NoteListEditCallback noteListEditCallback, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.lists = lists;
        this.noteListEditCallback = noteListEditCallback;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
    }

    /**
     * Both view types share MyViewHolder, so any id missing from the inflated layout leaves that
     * holder field null. The loader row is inflated with the parent and attachToRoot false, so its
     * layout params come from the RecyclerView.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_notes, null);
                viewHolder = new MyViewHolder(viewItem);
                break;

            case LOADING:

                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        try {
            // Anything thrown while binding is caught and printed, and the row's content and click
            // handlers are cleared so a recycled holder neither shows nor acts on a previous note.
            switch (getItemViewType(position)) {
                case ITEM:
                    String name = "", designation = "", organisation = "", profileImg = "", orignalProfileImg = "";
                    String targetId = "";
                    String placeholder, firstname = "";
                    holder.expandableText.setClickable(false);
                    holder.expandableText.setLinksClickable(true);
                    // Color.parseColor throws IllegalArgumentException when the saved event color
                    // cannot be parsed, which lands in the catch block below.
                    holder.expandableText.setLinkTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    // setOnClickListener makes the view clickable again after setClickable(false),
                    // so taps on this text are taken by an empty handler while links inside it
                    // stay active.
                    holder.expandableText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    if (lists.get(position) != null) {
                        if (lists.get(position).getTarget() != null) {
                            // The thumbnail name becomes profileImg for the row's picture; the
                            // full-size name on the next check is only passed on to the profile
                            // screen.
                            if (lists.get(position).getTarget().getProfilePictures() != null && lists.get(position).getTarget().getProfilePictures().getThumb() != null && !lists.get(position).getTarget().getProfilePictures().getThumb().equals("")) {
                                profileImg = "https://cdn.eventapp.example/profile/thumb/" + lists.get(position).getTarget().getProfilePictures().getThumb();
                                generalHelper.printLog("profile_pic", profileImg + "");
                            }
                            if (lists.get(position).getTarget().getProfilePictures() != null && lists.get(position).getTarget().getProfilePictures().getOrignal() != null && !lists.get(position).getTarget().getProfilePictures().getOrignal().equals("")) {
                                orignalProfileImg = "https://cdn.eventapp.example/profile/" + lists.get(position).getTarget().getProfilePictures().getOrignal();
                                generalHelper.printLog("profile_pic", profileImg + "");

                            }
                            // Name is first name plus a space plus last name, each trimmed. For
                            // first " Ann " and last "Lee" it becomes "Ann Lee"; with no first
                            // name it starts with a space, e.g. " Lee".
                            if (lists.get(position).getTarget().getFirstName() != null && !lists.get(position).getTarget().getFirstName().equals("")) {
                                name = lists.get(position).getTarget().getFirstName().trim();
                                firstname = lists.get(position).getTarget().getFirstName().trim();
                            }
                            if (lists.get(position).getTarget().getLastName() != null && !lists.get(position).getTarget().getLastName().equals("")) {
                                name = name + " " + lists.get(position).getTarget().getLastName().trim();
                            }
                            if (lists.get(position).getTarget().getOrganisationName() != null && !lists.get(position).getTarget().getOrganisationName().equals("")) {
                                holder.tvCompany.setVisibility(View.VISIBLE);
                                organisation = lists.get(position).getTarget().getOrganisationName().trim();
                                holder.tvCompany.setText(lists.get(position).getTarget().getOrganisationName().trim());
                            } else {
                                organisation = "";
                                holder.tvCompany.setVisibility(View.GONE);
                            }
                            if (lists.get(position).getTarget().getDesignation() != null && !lists.get(position).getTarget().getDesignation().equals("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                designation = lists.get(position).getTarget().getDesignation().trim();
                                holder.tvDesignation.setText(lists.get(position).getTarget().getDesignation().trim());
                            } else {
                                designation = "";
                                holder.tvDesignation.setVisibility(View.GONE);
                            }
                            // An empty targetId later stops the menu popup from opening and is
                            // sent as is to the profile screen.
                            if (lists.get(position).getTarget().getId() != null && !lists.get(position).getTarget().getId().isEmpty()) {
                                targetId = lists.get(position).getTarget().getId();
                            } else {
                                targetId = "";
                            }
                        }
                        // The placeholder uses the upper-cased first character only when
                        // checkForFirstLetter accepts it; otherwise, and for an empty name, the
                        // generic variant is requested. For "ann lee" the letter passed is "A".
                        if (!name.equals("")) {
                            if (GeneralHelper.checkForFirstLetter("" + name.charAt(0))) {
                                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                            } else {
                                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                            }
                        } else
                            placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        holder.tvDesignation.setSingleLine();
                        holder.tvName.setSingleLine();

                        // INVISIBLE rather than GONE keeps the name's space in the layout so the
                        // other fields do not shift.
                        if (!name.equals("")) {
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.tvName.setText(name);
                        } else {
                            holder.tvName.setVisibility(View.INVISIBLE);
                        }

                        holder.imgProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.imgProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                        // With a placeholder and a photo, the placeholder request is the Glide
                        // thumbnail, so it shows until the 150x150 photo loads. Without a photo,
                        // the placeholder itself is loaded as the main image.
                        if (!placeholder.isEmpty()) {
                            holder.imgProfile.setVisibility(View.VISIBLE);
                            if (!profileImg.isEmpty()) {

                                Glide.with(context).load(profileImg).apply(new RequestOptions().override(150, 150)).thumbnail(Glide.with(context).load(placeholder)).into(holder.imgProfile);

                            } else {

                                Glide.with(context).load(placeholder).apply(new RequestOptions().override(150, 150)).thumbnail(Glide.with(context).load(placeholder)).into(holder.imgProfile);

                            }
                        } else if (!profileImg.isEmpty()) {
                            holder.imgProfile.setVisibility(View.VISIBLE);
                            Glide.with(context).load(profileImg).apply(new RequestOptions().override(150, 150)).into(holder.imgProfile);
                        } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                            holder.imgProfile.setVisibility(View.INVISIBLE);
                        }

                        if (lists.get(position).getNotes() != null && !lists.get(position).getNotes().isEmpty()) {
                            holder.expand_text_view.setVisibility(View.VISIBLE);
                            holder.expand_text_view.setText(lists.get(position).getNotes());
                        } else {
                            holder.expand_text_view.setVisibility(View.GONE);
                        }
                        // Anonymous listeners can only read effectively final locals, so the
                        // values built above are copied here before the click handlers capture
                        // them.
                        final String finalName = name;
                        final String finalDesignation = designation;
                        final String finalOrganisation = organisation;
                        final String finalProfileImg = orignalProfileImg;
                        final String finalTargetId = targetId;
                        holder.relMain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                intent.putExtra("cameFrom", "noteList");
                                intent.putExtra("name", finalName);
                                intent.putExtra("designation", finalDesignation);
                                intent.putExtra("organisation", finalOrganisation);
                                intent.putExtra("profileImg", finalProfileImg);
                                intent.putExtra("targetId", finalTargetId);
                                // position is the adapter position at the time of binding, not
                                // looked up again when the row is tapped.
                                intent.putExtra("position", position);
                                context.startActivity(intent);
                            }
                        });
                        final String target_id = targetId;
                        final String finalFirstname = firstname;
                        // The menu opens only for a note whose target id is non-empty; otherwise
                        // the tap is ignored.
                        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (target_id != null && !target_id.isEmpty()) {
                                    openPopUp(v, holder, position, target_id, finalFirstname);
                                }
                            }
                        });
                        generalHelper.printLog("ProfileImage", "Profile image = " + profileImg + " Place holder = " + placeholder);
                    }
                    break;


                // The loader is tinted with the same saved event color as the note links.
                case LOADING:
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    //Change loader color here
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
            if (holder.relMain != null) {
                holder.relMain.setOnClickListener(null);
                holder.ivMenu.setOnClickListener(null);
                holder.tvName.setVisibility(View.INVISIBLE);
                holder.tvDesignation.setVisibility(View.GONE);
                holder.tvCompany.setVisibility(View.GONE);
                holder.expand_text_view.setVisibility(View.GONE);
                holder.imgProfile.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM; otherwise the last position is LOADING only while the footer
        // flag is set. With 5 elements and the flag set, position 4 is LOADING and 0 to 3 are
        // ITEM. A list holding only the footer has size 1, so its one row is bound as ITEM.
        return (position == 0) ? ITEM : ((position == lists.size() - 1 && isLoadingAdded) ? LOADING : ITEM);
    }


    /*
        Helpers
        _________________________________________________________________________________________________
     */
    public void addLoadingFooter() {
        // The flag is set before notifyItemInserted so that, when the RecyclerView asks for the
        // new last row's type, it already gets LOADING.
        isLoadingAdded = true;
        // An empty model stands in for the loader row so the list size and row count stay equal.
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    /**
     * Removes the last element whenever it is non-null, whatever it holds, so it must be called
     * only while the footer is still last, after addLoadingFooter and before new notes are
     * appended.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (lists != null && lists.size() > 0) {
            int position = lists.size() - 1;
            com.torritra.reponsemodels.List result = lists.get(position);
            if (result != null) {
                lists.remove(position);
                notifyItemRemoved(position);
            }
        }

    }


    /**
     * Holds every view of both layouts; fields whose id is absent from the inflated layout stay
     * null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frmSpeaker;
        CircularImageView imgProfile;
        ImageView ivMenu;
        TextView tvName, tvDesignation, tvCompany;
        ExpandableTextView expand_text_view;
        ProgressBar progressBarSpearkerList;
        RelativeLayout relMain;
        NoScrollTextView expandableText;

        public MyViewHolder(View view) {
            super(view);

            frmSpeaker = view.findViewById(R.id.frmSpeaker);
            imgProfile = view.findViewById(R.id.imgProfile);
            ivMenu = view.findViewById(R.id.ivMenu);
            tvName = view.findViewById(R.id.tvName);
            tvDesignation = view.findViewById(R.id.tvDesignation);
            tvCompany = view.findViewById(R.id.tvCompany);
            expand_text_view = view.findViewById(R.id.expand_text_view);
            progressBarSpearkerList = view.findViewById(R.id.progressBar);
            relMain = view.findViewById(R.id.relMain);
            expandableText = view.findViewById(R.id.expandable_text);

        }
    }

    /**
     * Shows the edit and delete menu next to the row's menu icon, dims the screen behind it, and
     * wires both actions to the note identified by targetId.
     */
    public void openPopUp(View v, MyViewHolder holder, int position, String targetId, String firstname) {
        final PopupWindow popupWindow = new PopupWindow(v.getContext());
        LayoutInflater layoutInflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.layout_popup_menu_notelist, null);
        // Focusable, outside touchable and a non-null transparent background together let a tap
        // outside the popup dismiss it.
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        int[] location = new int[2];
        // Y of the icon's top edge in window coordinates, compared below with a threshold to
        // choose whether the menu drops down or opens upward.
        holder.ivMenu.getLocationInWindow(location);
        int positionOfIcon = location[1];
        System.out.println("Position Y:" + positionOfIcon);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Threshold is 2.5/3 of the screen height on tablets and 2.2/3 on phones. On a phone 1920
        // px tall it is (int)(1920 * 2.2 / 3) = 1408.
        int height;
        boolean tablet = context.getResources().getBoolean(R.bool.isTablet);
        if (tablet) {
            height = (int) ((displayMetrics.heightPixels * 2.5) / 3);
        } else {
            height = (int) ((displayMetrics.heightPixels * 2.2) / 3);
        }
        System.out.println("Height:" + height);
        // Negative y offset for the downward case, so the popup starts 20 px below the icon's top.
        // A 60 px icon gives -40.
        int ivHeight = holder.ivMenu.getHeight() - 20;

        // Read before the popup is shown and only printed; the placement does not use it.
        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + menuHeight);
        // If the icon's top plus its height passes the threshold, e.g. 1380 + 60 = 1440 > 1408,
        // the popup is moved up by a fixed 175 px on tablets or 300 px on phones so it opens above
        // the icon.
        if ((holder.ivMenu.getHeight() + positionOfIcon) > height) {
            //  Open popup on top of imageView
            if (tablet) {
                popupWindow.showAsDropDown(holder.ivMenu, 0, -175);
            } else {
                popupWindow.showAsDropDown(holder.ivMenu, 0, -300);
            }
            System.out.println("Open Top");
        } else {
            // Open popup on Bottom of imageView
            popupWindow.showAsDropDown(holder.ivMenu, 0, -ivHeight);
            System.out.println("Open Bottom");
        }
        // The window root that carries the WindowManager layout params is two parents above the
        // content view on API levels above 22 and one parent above otherwise. It can only be
        // reached after showAsDropDown has attached the popup.
        View container;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            container = (View) popupWindow.getContentView().getParent().getParent();
        } else {
            container = (View) popupWindow.getContentView().getParent();
        }
        WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        // Adds the dim flag to the popup window's existing flags and applies a 0.3 dim amount
        // through updateViewLayout, darkening the screen behind the menu.
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);

        LinearLayout menuEdit = popupWindow.getContentView().findViewById(R.id.menuEdit);
        LinearLayout menuDelete = popupWindow.getContentView().findViewById(R.id.menuDelete);

        // Edit closes the popup and opens the note dialog with only the target set, plus the row
        // position and first name used by takeANoteDialog.
        menuEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                bodyParameterClass.target = targetId;
                generalHelper.takeANoteDialog(activity, context.getApplicationContext(), bodyParameterClass, position, firstname);
            }
        });

        // Delete closes the popup first; without a connection nothing else happens and no dialog
        // appears.
        menuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                bodyParameterClass.target = targetId;
                if (InternetReachability.hasConnection(context)) {
                    generalHelper.openAlertDialog(activity, context, context.getResources().getString(R.string.delete_note_title), context.getResources().getString(R.string.delete_note_msg), context.getResources().getString(R.string.delete), context.getResources().getString(R.string.cancel), new DailogCallBack() {
                        @Override
                        public void onPositiveClick() {
                            // Posts to the "add_note" action with only the target set and no note
                            // text.
                            allApiCalls.MainResonseApiCall(activity, "add_note", bodyParameterClass, new ApiCallResponse() {
                                @Override
                                public void onSuccess(MainResponse noteResponse) {
                                    if (noteResponse != null) {
                                        // Only a 200 status with a non-empty message shows a toast
                                        // and tells the callback the note at this position is now
                                        // "". Other statuses go to statusCodeResponse, and a null
                                        // response is ignored.
                                        if (noteResponse.getStatus() == 200) {
                                            if (noteResponse.getMessage() != null && !noteResponse.getMessage().isEmpty()) {
                                                // The first child of the activity's content frame is
                                                // the root of its layout, used as the parent for the
                                                // toast.
                                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) (activity).findViewById(android.R.id.content)).getChildAt(0);
                                                generalHelper.showToastMessage(viewGroup, noteResponse.getMessage());
                                                noteListEditCallback.editedNoteList(position, targetId, "");
                                            }
                                        } else {
                                            generalHelper.statusCodeResponse(activity, "" + noteResponse.getStatus(), "" + noteResponse.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String err) {

                                }
                            });
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });

                }

            }
        });
    }

}
