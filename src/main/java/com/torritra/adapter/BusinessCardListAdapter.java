/*
 * Feeds a RecyclerView with business-card entries from a list that the adapter shares with its
 * caller, and binds each entry either as a card row or as a trailing loader row. When camefrom
 * equals "request" (case ignored), a row reads the entry's Target; for any other value it reads
 * the entry's User and also wires Accept and Reject buttons. The entry's status string decides
 * which of the status text, the save row and the accept/reject row are visible, and
 * acceptBusinessCardRequestApiCall rewrites both the entry and the bound holder once the server
 * answers. Saving a card checks the contacts permission through the hosting fragment, then writes
 * one batch of ContentProviderOperations to the device contacts provider. Pagination works by
 * appending an empty placeholder entry while isLoadingAdded is true, so the last position binds
 * with the loader layout.
 */
package com.torritra.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.BusinessCardFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Target;
import com.torritra.reponsemodels.User;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardListAdapter extends RecyclerView.Adapter<BusinessCardListAdapter.MyViewHolder> {

    /**
     * The hosting Activity is used to inflate rows, start the profile screen, reach the
     * ContentResolver and find the root content view that every toast message is attached to.
     */
    private Activity context;
    /**
     * This is the same list object the constructor received, not a copy, so addLoadingFooter,
     * removeLoadingFooter and the status updates after an API reply all change the caller's list
     * too.
     */
    private List<com.torritra.reponsemodels.List> attendeeList;
    private GeneralHelper generalHelper;
    /**
     * The only value this adapter tests for is "request", compared with case ignored; null or any
     * other string picks the User-based branch with accept and reject actions.
     */
    private String camefrom;
    /**
     * Both fonts are loaded once in the constructor so that each bind does not load them again;
     * the view holder applies the regular face.
     */
    private Typeface typefaceRegular, typefaceMedium;
    private BodyParameterClass bodyParameterClass;
    /**
     * The constructor gets this from AllApiCalls.singleInstance; acceptBusinessCardRequestApiCall
     * builds a fresh instance if the field is null by then.
     */
    private AllApiCalls allApiCalls;
    /**
     * The save-to-contacts handlers ask this fragment for the WRITE_CONTACTS permission and get
     * the answer back through OnPermissionAccpted.
     */
    private BusinessCardFragment businessCardFragment;
    /*--- view type ---*/
    private static final int ITEM = 0;
    /**
     * getItemViewType returns this for the last position only while a loading footer has been
     * added; any other position returns ITEM.
     */
    private static final int LOADING = 1;

    /*--- pagination status ---*/
    public boolean isLoadingAdded = false;
    private int flag = 0;

    /**
     * The constructor must run before any binding, because the helper it creates here supplies the
     * fonts, the stored event colour, the letter-placeholder URLs and every toast used later.
     */
    public BusinessCardListAdapter(BusinessCardFragment businessCardFragment, Activity context, List<com.torritra.reponsemodels.List> attendeeList, String camefrom) {
        this.context = context;
        this.attendeeList = attendeeList;
        this.camefrom = camefrom;
        this.businessCardFragment = businessCardFragment;
        generalHelper = new GeneralHelper(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        allApiCalls = AllApiCalls.singleInstance(context);
        /*---- regular font face ----*/
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        /*---- medium font face ----*/
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
    }

    /**
     * A single holder class serves both row layouts. Views whose id is missing from the inflated
     * layout stay null, so a loader-row holder should only have its progress bar touched and an
     * item-row holder only its card views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linMain;
        private Button btnReject;
        private Button btnAccept;
        private TextView tvName;
        private TextView tvDesignation;
        private TextView tvCompany;
        private CircularImageView imgProfile;
        private ImageView ivSave;
        private TextView txtSave, txtStatus;
        private View dividerAcceptReject;
        private RelativeLayout relAcceptReject;
        private LinearLayout linSaveBusinessCard, linBusinessCard;
        private ProgressBar progressBarAttendee;

        /*---- view holder init ----*/
        public MyViewHolder(View view, int viewType) {
            // The viewType argument does not change which lookups run; every id is looked up in
            // either layout.
            super(view);
            linMain = view.findViewById(R.id.linMain);
            btnReject = view.findViewById(R.id.btnReject);
            btnAccept = view.findViewById(R.id.btnAccept);
            tvName = view.findViewById(R.id.tvName);
            tvDesignation = view.findViewById(R.id.tvDesignation);
            tvCompany = view.findViewById(R.id.tvCompany);
            imgProfile = view.findViewById(R.id.imgProfile);
            ivSave = view.findViewById(R.id.ivSave);
            txtSave = view.findViewById(R.id.txtSave);
            txtStatus = view.findViewById(R.id.txtStatus);
            dividerAcceptReject = view.findViewById(R.id.dividerAcceptReject);
            relAcceptReject = view.findViewById(R.id.relAcceptReject);
            linSaveBusinessCard = view.findViewById(R.id.linSaveBusinessCard);
            linBusinessCard = view.findViewById(R.id.linBusinessCard);

            /*--- checking the textview is null or not ---*/
            if (tvName != null) {
                // findViewById returns null when the inflated layout has no view with that id,
                // which is why each typeface is applied only to a view that was actually found.
                tvName.setTypeface(typefaceRegular);
            }
            if (tvDesignation != null) {
                tvDesignation.setTypeface(typefaceRegular);
            }
            if (tvCompany != null) {
                tvCompany.setTypeface(typefaceRegular);
            }
            /*---- load progress ----*/
            progressBarAttendee = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * The layout follows the view type from getItemViewType; since that method returns only ITEM
     * or LOADING, the switch always fills viewHolder before it is returned.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /*---- RecyclerView view holder ----*/
        MyViewHolder viewHolder = null;
        /*---- list apply type filter ----*/
        switch (viewType) {
            case ITEM:
                /*---- attendee layout ----*/
                View v0 = LayoutInflater.from(context).inflate(R.layout.single_layout_busniess_card_list, null);
                // The card layout is inflated with a null parent, while the loader layout below is
                // inflated against parent without attaching it, as RecyclerView requires.
                viewHolder = new MyViewHolder(v0, ITEM);
                break;
            case LOADING:
                /*---- Loader layout ----*/
                View v1 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                // The loader holder still goes through the same constructor; text views absent
                // from this layout are skipped by its null checks.
                viewHolder = new MyViewHolder(v1, LOADING);
                break;
        }
        return viewHolder;
    }

    /**
     * Binding a card row runs in a fixed order: colours first, then the mode-specific fields and
     * listeners, then the status-driven visibility. Because holders are reused, every branch sets
     * visibility and text explicitly, so nothing from an earlier row leaks into this one.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Any exception thrown while binding, for example from Color.parseColor on a stored colour
        // it cannot parse, is caught at the end of this method, and the row stays as far as it
        // got.
        try {
            /*---- Bind data in recycler view by position ----*/
            switch (getItemViewType(position)) {
                // Card row: the locals declared next collect the text that the profile-screen
                // click listeners will later send as extras.
                case ITEM:
                    /*---- binding the data in ITEM layout ----*/

                    String firstName = "";
                    // Each of these locals starts empty and is filled only by the branch that
                    // finds the matching field; firstName stays empty when just a last name
                    // exists, and that is what picks the placeholder without a letter.
                    String profileImg = "";
                    String orignalProfileImg = "";
                    String name = "";
                    String designation = "";
                    String organisation = "";
                    // The event colour is read from preferences on every bind and parsed with
                    // Color.parseColor, which throws for a string it cannot parse and sends
                    // control to the catch block below.
                    holder.txtSave.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    // changeViewBGColor recolours the Accept button background in place; it only
                    // works when that background is a ShapeDrawable, GradientDrawable or
                    // ColorDrawable.
                    changeViewBGColor(context, holder.btnAccept, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    holder.btnReject.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                    // A colour filter tints the save icon image itself rather than its background.
                    holder.ivSave.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                    LinearLayout.LayoutParams btnParamsAcceptOrReject = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Request mode reads the entry's Target and wires only the save row; the else
                    // branch reads the entry's User and also wires Accept and Reject.
                    if (camefrom != null && camefrom.equalsIgnoreCase("request")) {

                        /*---- check if list is availabel or not ----*/
                        if (attendeeList.get(position) != null && attendeeList.get(position).getTarget() != null) {

                            // The condition above guarantees target is non-null here, and the
                            // listeners created below reuse it through id and the final strings.
                            Target target = attendeeList.get(position).getTarget();

                            /*---- setting the name ----*/
                            if (target.getFirstName() != null && target.getLastName() != null) {
                                // With both names present, each one is trimmed and joined by one
                                // space; a first name of " a " and a last name of "b " give "a b",
                                // and firstName becomes "a".
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(target.getFirstName().trim() + " " + target.getLastName().trim());
                                name = target.getFirstName().trim() + " " + target.getLastName().trim();
                                firstName = target.getFirstName().trim();
                            } else if (target.getFirstName() != null) {
                                // First name only: both the shown name and firstName are the
                                // trimmed first name.
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(target.getFirstName().trim());
                                name = target.getFirstName().trim();
                                firstName = target.getFirstName().trim();
                            } else if (target.getLastName() != null) {
                                // Last name only: the name is shown, but firstName stays empty, so
                                // the placeholder image is built without a letter.
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(target.getLastName().trim());
                                name = target.getLastName().trim();
                            } else {
                                // Neither name exists, so the view is hidden and its text cleared,
                                // so a reused holder does not show the previous row's name.
                                holder.tvName.setVisibility(View.GONE);
                                holder.tvName.setText("");
                            }

                            /*---- setting the designation ----*/
                            if (target.getDesignation() != null && !target.getDesignation().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(target.getDesignation().trim());
                                designation = target.getDesignation().trim();
                            } else {
                                // The view is hidden but its old text is left in place; the view
                                // stays hidden until a later bind makes it visible again.
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            /*---- setting the organisation ----*/
                            if (target != null && target.getOrganisationName() != null && !target.getOrganisationName().equalsIgnoreCase("")) {
                                // Same rule as the designation: the company is shown when non-null
                                // and non-empty, and the trimmed value is kept for the profile
                                // extras.
                                holder.tvCompany.setText(target.getOrganisationName().trim());
                                holder.tvCompany.setVisibility(View.VISIBLE);
                                organisation = target.getOrganisationName().trim();
                            } else {
                                holder.tvCompany.setVisibility(View.GONE);
                            }

                            /*
                             * Showing default profile image if first name & last name of attendee is not found
                             * */
                            String imgProfileUrl;
                            // The border colour and width are reapplied on every bind, so reused
                            // holders all look the same.
                            holder.imgProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                            holder.imgProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                            // Placeholder choice: for firstName "maria" the first character "m"
                            // goes to checkForFirstLetter; if it passes, getFirstLetterImage gets
                            // "M" with true, otherwise it gets an empty letter with false.
                            if (!firstName.equals("")) {
                                if (generalHelper.checkForFirstLetter("" + firstName.charAt(0))) {
                                    imgProfileUrl = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", ("" + firstName.charAt(0)).toUpperCase(), true);
                                } else {
                                    // The first character failed checkForFirstLetter, so the
                                    // letter-free placeholder is requested.
                                    imgProfileUrl = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", "", false);
                                }
                            } else {
                                // firstName is empty (no first name, or a last name only), so the
                                // letter-free placeholder is requested.
                                imgProfileUrl = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", "", false);
                            }

                            // The thumbnail URL is the fixed thumb path plus the file name from
                            // getThumb; it stays empty when the picture object or its thumb is
                            // missing or empty.
                            if (target.getProfilePictures() != null && target.getProfilePictures().getThumb() != null && !target.getProfilePictures().getThumb().equals("")) {
                                String thumbImg = target.getProfilePictures().getThumb();
                                profileImg = "https://cdn.eventhost.example/profile/thumb/" + target.getProfilePictures().getThumb();
                            }

                            // The original-image URL is what the profile screen receives as
                            // "profileImg". It is set only when the original is present and
                            // non-empty.
                            if (target.getProfilePictures() != null && target.getProfilePictures().getOrignal() != null && !target.getProfilePictures().getOrignal().equals("")) {
                                String orignalImg = target.getProfilePictures().getOrignal();
                                // The path used for this URL has no thumb segment, unlike the
                                // thumbnail URL above.
                                orignalProfileImg = "https://cdn.eventhost.example/profile/" + target.getProfilePictures().getOrignal();
                            }

                            // Image loading order: with a placeholder URL present, the real
                            // thumbnail is loaded if it exists and the placeholder is shown until
                            // it arrives; with no placeholder, only the thumbnail is loaded; with
                            // neither, the image view is hidden.
                            if (!imgProfileUrl.isEmpty()) {
                                holder.imgProfile.setVisibility(View.VISIBLE);
                                if (!profileImg.isEmpty()) {
                                    // Glide runs the thumbnail request alongside the main one and
                                    // shows its result until the main image finishes, so the
                                    // letter placeholder fills the gap while the photo downloads.
                                    Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(imgProfileUrl)).into(holder.imgProfile);
                                } else {
                                    // No photo exists, so the placeholder URL serves as both the
                                    // main request and its own thumbnail.
                                    Glide.with(context).load(imgProfileUrl).thumbnail(Glide.with(context).load(imgProfileUrl)).into(holder.imgProfile);
                                }
                            } else if (!profileImg.isEmpty()) {
                                holder.imgProfile.setVisibility(View.VISIBLE);
                                // This branch is reached only when the placeholder URL came back
                                // empty, so the photo loads with no thumbnail.
                                Glide.with(context).load(profileImg).into(holder.imgProfile);
                            } else if (imgProfileUrl.isEmpty()) {
                                // Reached only when both URLs are empty; INVISIBLE keeps the
                                // image's space in the layout, so the row's text does not shift.
                                holder.imgProfile.setVisibility(View.INVISIBLE);
                            }

                            // Java allows anonymous classes to capture only final or effectively
                            // final locals, so the mutable name, designation, organisation and
                            // image strings are copied here.
                            String finalName = name;
                            String finalDesignation = designation;
                            String finalOrganisation = organisation;
                            String finalProfileImg = orignalProfileImg;
                            // The entry's Target id is sent to the profile screen as "targetId";
                            // both click listeners do nothing when it is null or empty.
                            final String id = target.getId();
                            // Tapping the card opens AttendeeProfileActivity, passing along the
                            // text and image already worked out in this bind.
                            holder.linBusinessCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (id != null && !id.equalsIgnoreCase("")) {
                                        Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                        // The receiving screen gets this exact tag, spelling
                                        // included, so it must test for the same literal.
                                        intent.putExtra("cameFrom", "businesCardListAdapter");
                                        intent.putExtra("name", finalName);
                                        intent.putExtra("designation", finalDesignation);
                                        intent.putExtra("organisation", finalOrganisation);
                                        intent.putExtra("profileImg", finalProfileImg);
                                        intent.putExtra("targetId", id);
                                        // This is the position given to this bind, held by the
                                        // listener, not a value looked up when the tap happens.
                                        intent.putExtra("position", position);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            // Tapping the avatar does exactly what tapping the card does.
                            holder.imgProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (id != null && !id.equalsIgnoreCase("")) {
                                        Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                        intent.putExtra("cameFrom", "businesCardListAdapter");
                                        intent.putExtra("name", finalName);
                                        intent.putExtra("designation", finalDesignation);
                                        intent.putExtra("organisation", finalOrganisation);
                                        intent.putExtra("profileImg", finalProfileImg);
                                        intent.putExtra("targetId", id);
                                        intent.putExtra("position", position);
                                        context.startActivity(intent);
                                    }
                                }
                            });

                            // Saving either asks for WRITE_CONTACTS through the fragment and
                            // continues only if the callback reports it granted, or, when already
                            // granted, reads the entry and saves straight away.
                            holder.linSaveBusinessCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    /*---- ask for the contacts permission first if it is not granted ----*/
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                        // The permission request result comes back asynchronously
                                        // through permissonGranted; a false result ends the action
                                        // with nothing saved.
                                        businessCardFragment.checkPermission(new OnPermissionAccpted() {
                                            @Override
                                            public void permissonGranted(boolean isGranted) {
                                                if (isGranted) {
                                                    // The entry is read again from the list at the bound
                                                    // position when the callback fires, so whatever sits
                                                    // at that index then is what gets saved.
                                                    Target target = null;
                                                    if (attendeeList.get(position).getTarget() != null) {
                                                        target = attendeeList.get(position).getTarget();
                                                    }

                                                    if (target != null) {

                                                        String name = "";
                                                        String email = "";
                                                        String phone_code = "";
                                                        String mobileNum = "";
                                                        String company = "";
                                                        String jobTitle = "";

                                                        // The names are joined untrimmed here, then trimmed
                                                        // only as a whole when passed on; a first name " a "
                                                        // and last name "b" give " a  b", which becomes "a
                                                        // b".
                                                        if (target.getFirstName() != null && target.getLastName() != null) {
                                                            name = target.getFirstName() + " " + target.getLastName();
                                                        } else if (target.getFirstName() != null) {
                                                            name = target.getFirstName();
                                                        } else if (target.getLastName() != null) {
                                                            name = target.getLastName();
                                                        }

                                                        // Each missing field defaults to "", which
                                                        // saveContact treats as absent for the name, number,
                                                        // company and title checks.
                                                        if (target.getEmail() != null) {
                                                            email = target.getEmail();
                                                        }
                                                        if (target.getPhone() != null) {
                                                            mobileNum = target.getPhone();
                                                        }
                                                        if (target.getPhoneCode() != null) {
                                                            phone_code = target.getPhoneCode();
                                                        }
                                                        if (target.getOrganisationName() != null) {
                                                            company = target.getOrganisationName();
                                                        }
                                                        if (target.getDesignation() != null) {
                                                            jobTitle = target.getDesignation();
                                                        }
                                                        // The name, phone code and number are trimmed before
                                                        // saving; email, company and job title are passed
                                                        // exactly as received.
                                                        saveContact(position, name.trim(), phone_code.trim(), mobileNum.trim(), email, company, jobTitle);

                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // The permission is already granted, so this repeats the
                                        // granted-callback path right away, with no request first.
                                        Target target = null;
                                        if (attendeeList.get(position).getTarget() != null) {
                                            target = attendeeList.get(position).getTarget();
                                        }

                                        if (target != null) {

                                            String name = "";
                                            String email = "";
                                            String phone_code = "";
                                            String mobileNum = "";
                                            String company = "";
                                            String jobTitle = "";

                                            if (target.getFirstName() != null && target.getLastName() != null) {
                                                name = target.getFirstName() + " " + target.getLastName();
                                            } else if (target.getFirstName() != null) {
                                                name = target.getFirstName();
                                            } else if (target.getLastName() != null) {
                                                name = target.getLastName();
                                            }

                                            if (target.getEmail() != null) {
                                                email = target.getEmail();
                                            }
                                            if (target.getPhone() != null) {
                                                mobileNum = target.getPhone();
                                            }
                                            if (target.getPhoneCode() != null) {
                                                phone_code = target.getPhoneCode();
                                            }
                                            if (target.getOrganisationName() != null) {
                                                company = target.getOrganisationName();
                                            }
                                            if (target.getDesignation() != null) {
                                                jobTitle = target.getDesignation();
                                            }
                                            // Same call and argument order as in the permission
                                            // callback above.
                                            saveContact(position, name.trim(), phone_code.trim(), mobileNum.trim(), email, company, jobTitle);

                                        }
                                    }
                                }
                            });

                        } else {
                            // No entry or no target at this position: the three text views are
                            // cleared so a reused holder does not show another card's text.
                            holder.tvName.setText("");
                            holder.tvDesignation.setText("");
                            holder.tvCompany.setText("");
                        }
                    } else {
                        /*---- check if list is availabel or not ----*/
                        if (attendeeList.get(position) != null && attendeeList.get(position).getUserList() != null) {

                            // User mode mirrors the Target branch field by field, then adds the
                            // accept and reject handlers further down.
                            com.torritra.reponsemodels.User user = attendeeList.get(position).getUserList();

                            /*---- setting the name ----*/
                            if (user.getFirstName() != null && user.getLastName() != null) {
                                // Same name rule as in request mode: trimmed names joined by one
                                // space, and firstName is set only when a first name exists.
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(user.getFirstName().trim() + " " + user.getLastName().trim());
                                name = user.getFirstName().trim() + " " + user.getLastName().trim();
                                firstName = user.getFirstName().trim();
                            } else if (user.getFirstName() != null) {
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(user.getFirstName().trim());
                                name = user.getFirstName().trim();
                                firstName = user.getFirstName().trim();
                            } else if (user.getLastName() != null) {
                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(user.getLastName().trim());
                                name = user.getLastName().trim();
                            } else {
                                holder.tvName.setVisibility(View.GONE);
                                holder.tvName.setText("");
                            }

                            /*---- setting the designation ----*/
                            if (user != null && user.getDesignation() != null && !user.getDesignation().equalsIgnoreCase("")) {
                                // The user null check always passes at this point, since the
                                // enclosing condition already required getUserList to be non-null.
                                holder.tvDesignation.setVisibility(View.VISIBLE);
                                holder.tvDesignation.setText(user.getDesignation().trim());
                                designation = user.getDesignation().trim();
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                            }

                            /*---- setting the organisation ----*/
                            if (user != null && user.getOrganisationName() != null && !user.getOrganisationName().equalsIgnoreCase("")) {
                                // The company is shown and stored trimmed when non-empty, and
                                // otherwise hidden.
                                holder.tvCompany.setText(user.getOrganisationName().trim());
                                holder.tvCompany.setVisibility(View.VISIBLE);
                                organisation = user.getOrganisationName().trim();
                            } else {
                                holder.tvCompany.setVisibility(View.GONE);
                            }

                            /*
                             * Showing default profile image if first name & last name of attendee is not found
                             * */
                            String imgProfileUrl;
                            // The border is restyled on each bind, exactly as in request mode.
                            holder.imgProfile.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                            holder.imgProfile.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                            // The placeholder letter comes from the first character of the trimmed
                            // first name, upper-cased, and only if checkForFirstLetter accepts it.
                            if (!firstName.equals("")) {
                                if (generalHelper.checkForFirstLetter("" + firstName.charAt(0))) {
                                    imgProfileUrl = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", ("" + firstName.charAt(0)).toUpperCase(), true);
                                } else {
                                    imgProfileUrl = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", "", false);
                                }
                            } else {
                                imgProfileUrl = generalHelper.getFirstLetterImage("https://cdn.eventhost.example/", "", false);
                            }

                            // The thumbnail URL is built only from a non-null, non-empty thumb
                            // name.
                            if (user.getProfilePictures() != null && user.getProfilePictures().getThumb() != null && !user.getProfilePictures().getThumb().equals("")) {
                                String thumbImg = user.getProfilePictures().getThumb();
                                profileImg = "https://cdn.eventhost.example/profile/thumb/" + user.getProfilePictures().getThumb();
                            }

                            // This URL becomes the "profileImg" extra; it stays empty unless
                            // getOrignal returns a non-empty name.
                            if (user.getProfilePictures() != null && user.getProfilePictures().getOrignal() != null && !user.getProfilePictures().getOrignal().equals("")) {
                                String orignalImg = user.getProfilePictures().getOrignal();
                                orignalProfileImg = "https://cdn.eventhost.example/profile/" + user.getProfilePictures().getOrignal();
                            }

                            // Same three-way image choice as in request mode: photo with a
                            // placeholder thumbnail, photo alone, or a hidden view.
                            if (!imgProfileUrl.isEmpty()) {
                                holder.imgProfile.setVisibility(View.VISIBLE);
                                if (!profileImg.isEmpty()) {
                                    Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(imgProfileUrl)).into(holder.imgProfile);
                                } else {
                                    Glide.with(context).load(imgProfileUrl).thumbnail(Glide.with(context).load(imgProfileUrl)).into(holder.imgProfile);
                                }
                            } else if (!profileImg.isEmpty()) {
                                holder.imgProfile.setVisibility(View.VISIBLE);
                                Glide.with(context).load(profileImg).into(holder.imgProfile);
                            } else if (imgProfileUrl.isEmpty()) {
                                holder.imgProfile.setVisibility(View.INVISIBLE);
                            }

                            // These copies are captured by the click listeners below, which Java
                            // allows only for effectively final locals.
                            String finalName = name;
                            String finalDesignation = designation;
                            String finalOrganisation = organisation;
                            String finalProfileImg = orignalProfileImg;
                            // The user's id is used both as the profile "targetId" extra and as
                            // the target of the accept and reject request.
                            final String id = user.getId();
                            // Tapping the card opens the profile screen with the same extras as in
                            // request mode.
                            holder.linBusinessCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (id != null && !id.equalsIgnoreCase("")) {
                                        Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                        intent.putExtra("cameFrom", "businesCardListAdapter");
                                        intent.putExtra("name", finalName);
                                        intent.putExtra("designation", finalDesignation);
                                        intent.putExtra("organisation", finalOrganisation);
                                        intent.putExtra("profileImg", finalProfileImg);
                                        intent.putExtra("targetId", id);
                                        intent.putExtra("position", position);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            // Tapping the avatar opens the same profile screen with the same
                            // extras.
                            holder.imgProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (id != null && !id.equalsIgnoreCase("")) {
                                        Intent intent = new Intent(context, AttendeeProfileActivity.class);
                                        intent.putExtra("cameFrom", "businesCardListAdapter");
                                        intent.putExtra("name", finalName);
                                        intent.putExtra("designation", finalDesignation);
                                        intent.putExtra("organisation", finalOrganisation);
                                        intent.putExtra("profileImg", finalProfileImg);
                                        intent.putExtra("targetId", id);
                                        intent.putExtra("position", position);
                                        context.startActivity(intent);
                                    }
                                }
                            });

                            // Reject first shows a confirmation dialog; only its positive button
                            // sends the request, and its negative button does nothing.
                            holder.btnReject.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    generalHelper.openAlertDialog(context, context.getApplicationContext(), context.getResources().getString(R.string.title_for_reject_business_card), context.getResources().getString(R.string.msg_for_reject_business_card), context.getResources().getString(R.string.reject), context.getResources().getString(R.string.cancel), new DailogCallBack() {
                                        @Override
                                        public void onPositiveClick() {
                                            // The request id is the list entry's own get_id, and
                                            // the target is the user id, so the server can match
                                            // both the request and the other party.
                                            acceptBusinessCardRequestApiCall(context, attendeeList.get(position).get_id(), id, "REJECTED", holder, position);
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    });
                                }
                            });
                            // Accept sends the request straight away, with no confirmation step.
                            holder.btnAccept.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    acceptBusinessCardRequestApiCall(context, attendeeList.get(position).get_id(), id, "ACCEPTED", holder, position);
                                }
                            });

                            // Same save flow as in request mode, reading the entry's User instead
                            // of its Target; ContextCompat.checkSelfPermission gives the same
                            // result here as the ActivityCompat call used above.
                            holder.linSaveBusinessCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    /*---- ask for the contacts permission first if it is not granted ----*/
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                        // Nothing is saved unless the fragment's callback reports
                                        // the permission as granted.
                                        businessCardFragment.checkPermission(new OnPermissionAccpted() {
                                            @Override
                                            public void permissonGranted(boolean isGranted) {
                                                if (isGranted) {

                                                    // Despite its name, this local holds the entry's
                                                    // User.
                                                    User target = null;
                                                    if (attendeeList.get(position).getUserList() != null) {
                                                        target = attendeeList.get(position).getUserList();
                                                    }

                                                    if (target != null) {

                                                        String name = "";
                                                        String email = "";
                                                        String phone_code = "";
                                                        String mobileNum = "";
                                                        String company = "";
                                                        String jobTitle = "";

                                                        if (target.getFirstName() != null && target.getLastName() != null) {
                                                            name = target.getFirstName() + " " + target.getLastName();
                                                        } else if (target.getFirstName() != null) {
                                                            name = target.getFirstName();
                                                        } else if (target.getLastName() != null) {
                                                            name = target.getLastName();
                                                        }

                                                        if (target.getEmail() != null) {
                                                            email = target.getEmail();
                                                        }
                                                        if (target.getPhone() != null) {
                                                            mobileNum = target.getPhone();
                                                        }
                                                        if (target.getPhoneCode() != null) {
                                                            phone_code = target.getPhoneCode();
                                                        }
                                                        if (target.getOrganisationName() != null) {
                                                            company = target.getOrganisationName();
                                                        }
                                                        if (target.getDesignation() != null) {
                                                            jobTitle = target.getDesignation();
                                                        }
                                                        // Name, phone code and number are trimmed; the rest
                                                        // goes through unchanged.
                                                        saveContact(position, name.trim(), phone_code.trim(), mobileNum.trim(), email, company, jobTitle);

                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // The permission is already granted: the entry is read and
                                        // saved directly.
                                        User target = null;
                                        if (attendeeList.get(position).getUserList() != null) {
                                            target = attendeeList.get(position).getUserList();
                                        }

                                        if (target != null) {

                                            String name = "";
                                            String email = "";
                                            String phone_code = "";
                                            String mobileNum = "";
                                            String company = "";
                                            String jobTitle = "";

                                            if (target.getFirstName() != null && target.getLastName() != null) {
                                                name = target.getFirstName() + " " + target.getLastName();
                                            } else if (target.getFirstName() != null) {
                                                name = target.getFirstName();
                                            } else if (target.getLastName() != null) {
                                                name = target.getLastName();
                                            }

                                            if (target.getEmail() != null) {
                                                email = target.getEmail();
                                            }
                                            if (target.getPhone() != null) {
                                                mobileNum = target.getPhone();
                                            }
                                            if (target.getPhoneCode() != null) {
                                                phone_code = target.getPhoneCode();
                                            }
                                            if (target.getOrganisationName() != null) {
                                                company = target.getOrganisationName();
                                            }
                                            if (target.getDesignation() != null) {
                                                jobTitle = target.getDesignation();
                                            }
                                            // Same argument order as the other three saveContact
                                            // calls.
                                            saveContact(position, name.trim(), phone_code.trim(), mobileNum.trim(), email, company, jobTitle);

                                        }
                                    }
                                }
                            });

                        } else {
                            // Missing entry or user: the text fields are cleared so the reused row
                            // shows no stale text.
                            holder.tvName.setText("");
                            holder.tvDesignation.setText("");
                            holder.tvCompany.setText("");
                        }
                    }

                    // Status rules: PENDING in request mode shows the status text; PENDING
                    // otherwise shows Accept and Reject; ACCEPTED shows the save row; REJECTED
                    // shows the status text in the rejected colour; any other value shows the save
                    // row; no status hides all three.
                    if (attendeeList.get(position) != null && attendeeList.get(position).getStatus() != null) {
                        if (attendeeList.get(position).getStatus().equalsIgnoreCase("PENDING")) {

                            if (camefrom != null && camefrom.equalsIgnoreCase("request")) {
                                // The requester's own pending card shows only its status word and
                                // offers no actions.
                                holder.txtStatus.setVisibility(View.VISIBLE);
                                holder.linSaveBusinessCard.setVisibility(View.GONE);
                                holder.relAcceptReject.setVisibility(View.GONE);
                                holder.dividerAcceptReject.setVisibility(View.GONE);
                                // Concatenating with "" shows the stored status string exactly as
                                // the server sent it.
                                holder.txtStatus.setText("" + attendeeList.get(position).getStatus());
                                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.event_feed_textPrimaryDark));
                            } else {
                                // A pending card in user mode gets the accept/reject row and
                                // divider instead of a status label.
                                holder.txtStatus.setVisibility(View.GONE);
                                holder.linSaveBusinessCard.setVisibility(View.GONE);
                                holder.txtStatus.setText("");
                                holder.relAcceptReject.setVisibility(View.VISIBLE);
                                holder.dividerAcceptReject.setVisibility(View.VISIBLE);
                                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.event_feed_textPrimaryDark));
                            }
                        } else if (attendeeList.get(position).getStatus().equalsIgnoreCase("ACCEPTED")) {
                            // An accepted card shows only the save-to-contacts row, with no status
                            // label and no actions.
                            holder.txtStatus.setVisibility(View.GONE);
                            holder.relAcceptReject.setVisibility(View.GONE);
                            holder.dividerAcceptReject.setVisibility(View.GONE);
                            holder.linSaveBusinessCard.setVisibility(View.VISIBLE);
                            holder.txtStatus.setText("");
                            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.event_feed_textPrimaryDark));
                        } else if (attendeeList.get(position).getStatus().equalsIgnoreCase("REJECTED")) {
                            // A rejected card shows its status in the rejected colour and hides
                            // every action.
                            holder.txtStatus.setVisibility(View.VISIBLE);
                            holder.linSaveBusinessCard.setVisibility(View.GONE);
                            holder.relAcceptReject.setVisibility(View.GONE);
                            holder.dividerAcceptReject.setVisibility(View.GONE);
                            holder.txtStatus.setText("" + attendeeList.get(position).getStatus());
                            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.rejected));
                        } else {
                            // An unknown status shows the save row; the accept/reject row and
                            // divider keep whatever visibility the holder already had.
                            holder.txtStatus.setVisibility(View.GONE);
                            holder.linSaveBusinessCard.setVisibility(View.VISIBLE);
                            holder.txtStatus.setText("");
                        }
                    } else {
                        // With no status, every action and the status label are hidden.
                        holder.txtStatus.setVisibility(View.GONE);
                        holder.linSaveBusinessCard.setVisibility(View.GONE);
                        holder.relAcceptReject.setVisibility(View.GONE);
                        holder.dividerAcceptReject.setVisibility(View.GONE);
                        holder.txtStatus.setText("" + attendeeList.get(position).getStatus());
                        holder.txtStatus.setTextColor(context.getResources().getColor(R.color.rejected));
                    }

                    break;
                // Loader row: the progress bar shows and is tinted with the event colour.
                case LOADING:

                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    // SRC_IN keeps the spinner's shape and swaps its colour for the event colour.
                    holder.progressBarAttendee.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }

        } catch (Exception ex) {
            // Binding errors go only to standard output; the row shows whatever was set before the
            // exception.
            System.out.println("Error exception = " + ex.getMessage());
        }
    }


    /**
     * A footer shows only at the last index, only while isLoadingAdded is true, and never at index
     * 0. With 11 entries and the flag set, index 10 is LOADING; with a single entry it stays ITEM,
     * and the empty placeholder is bound as a card.
     */
    @Override
    public int getItemViewType(int position) {
        return (position != 0 && position == attendeeList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The count includes the placeholder entry while a loading footer is present.
     */
    @Override
    public int getItemCount() {
        return attendeeList.size();
    }

    /**
     * The flag is set before the insert is announced, so when the new last row binds,
     * getItemViewType already reports LOADING for it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder is an empty model entry; it only works as a loader because of its
        // position and the flag.
        attendeeList.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(attendeeList.size() - 1);
    }

    /**
     * Whatever entry is last gets removed, so this must be called after addLoadingFooter and
     * before new page items are appended; otherwise a real card would be removed.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = attendeeList.size() - 1;
        // An empty list gives position -1, and the method then only clears the flag.
        if (position >= 0) {
            com.torritra.reponsemodels.List result = attendeeList.get(position);
            if (result != null) {
                attendeeList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * The contact is built as one batch: a raw contact is inserted first, then each data row
     * points back to it. Empty or null values leave their row out, and one toast reports success
     * or failure.
     */
    private void saveContact(int position, String displayName, String phoneCode, String number, String email, String company, String jobTitle) {

        //A "raw contact" represents a single set of data for a contact, as it would come from one account on the user's device.
        final ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // A raw contact with null account type and name is stored only on the device, not tied to
        // any sync account. It must stay at index 0, because every data row's back-reference
        // points to that index.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        //check provided name is available or not
        if (displayName != null && !displayName.equalsIgnoreCase("") && displayName != null) {

            // withValueBackReference fills RAW_CONTACT_ID with the id that the index-0 insert
            // returns when the batch is applied.
            ops.add(ContentProviderOperation
                    //A "data" row holds all of the data kinds associated with a contact.
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    //Mimetype, which identifies the type of data and its designation within the table.
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    //Column for the display name
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)

                    .build());
        }

        // The stored number is phoneCode, a dash, then number; code "44" with number "7000"
        // becomes "44-7000", and an empty code gives "-7000". No row is written when number is
        // empty.
        if (number != null && !number.equalsIgnoreCase("")) {
            ops.add(ContentProviderOperation
                    //A "data" row holds all of the data kinds associated with a contact.
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    //Mimetype, which identifies the type of data and its designation within the table.
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    //Column for the phone number
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneCode + "-" + number)
                    //Type of data, for example Home or Work, or a user-defined type.
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }
        //check provided email is available or not
        if (email != null) {
            // A row is added for any non-null email, including an empty string, and is tagged as a
            // work address.
            ops.add(ContentProviderOperation
                    //A "data" row holds all of the data kinds associated with a contact.
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    //Mimetype, which identifies the type of data and its designation within the table.
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    //Column for the email address
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                    //Type of data, for example Home or Work, or a user-defined type.
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build());
        }

        // The organisation row is written only when the company and the job title are both
        // non-empty; either one alone is not saved.
        if (!company.equals("") && !jobTitle.equals("")) {
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, company)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, jobTitle)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .build());
        }

        // applyBatch runs the operations in list order. Any exception, including a missing
        // permission, falls to the catch block and shows the failure toast.
        try {
            //Apply a list of ContentProviderOperation to the ContentResolver.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            // The toast is attached to the first child of the activity's content view, which must
            // be a ViewGroup for this cast to succeed.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "This contact has been successfully imported to your device");
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed to the stack trace, and the user gets a generic retry message.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "Contact could not be imported to your device. Please try again");
        }

    }

    /*---- Adding the contact to user's contact directory ----*/
    public void addToContact(Context ctx, String name, String email, String number, String phoneCode) {
        // A standalone contact writer: it always adds a phone row and a name row, adds an email
        // row only when the email is non-empty, and reports errors only by printing them.
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // The list is empty at this point, so the index is 0, which is where the raw-contact
        // insert below lands for the back-references.
        int rawContactInsertIndex = ops.size();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // DATA1 is the same column as Phone.NUMBER; no phone type is set on this row, unlike in
        // saveContact.
        ops.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                        rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.Data.DATA1, phoneCode + "-" + number)
                .build());
        // The name row refers back to the same raw contact; Phone.RAW_CONTACT_ID and
        // Data.RAW_CONTACT_ID name the same column.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        // Here an empty email is skipped, while saveContact writes a row for an empty email.
        if (email != null && !email.equalsIgnoreCase("")) {
            ops.add(ContentProviderOperation.
                    newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                            rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email)
                    .build());
        }

        // Only RemoteException and OperationApplicationException are caught, and neither one shows
        // anything to the user.
        try {
            ctx.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * The view's current background drawable is recoloured in place; a background of any other
     * drawable type, or none at all, is left unchanged.
     */
    public void changeViewBGColor(Context mContext, View v, int colorCode) {
        Drawable bg = v.getBackground();
        if (bg instanceof ShapeDrawable) {
            ((ShapeDrawable) bg).getPaint().setColor(colorCode);
        } else if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(colorCode);
        } else if (bg instanceof ColorDrawable) {
            ((ColorDrawable) bg).setColor(colorCode);
        }
    }

    /*---- callback for the contacts permission result ----*/
    public interface OnPermissionAccpted {
        /**
         * The fragment calls this once with the permission result; the save handlers act only on
         * true.
         */
        void permissonGranted(boolean isGranted);
    }

    /*---- Accepting or rejecting a business card request ----*/
    public void acceptBusinessCardRequestApiCall(Activity activity, String request_id, String target, String status, MyViewHolder holder, int position) {
        // These fields are rebuilt only when null, so the request still has a client and a helper
        // if either field has been cleared.
        if (allApiCalls == null) {
            allApiCalls = new AllApiCalls(context);
        }
        if (generalHelper == null) {
            generalHelper = new GeneralHelper(context);
        }
        // Offline, no request is sent and only a toast explains why; the row stays unchanged.
        if (InternetReachability.hasConnection(context)) {
            // A fresh body object per call keeps earlier values out of this request; target,
            // status and request_id are its three fields.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.target = target;
            bodyParameterClass.status = status;
            bodyParameterClass.request_id = request_id;
            // The status string sent here is the same one later used to update the row, so the UI
            // shows what was requested, not a value read from the response.
            allApiCalls.MainResonseApiCall(activity, "accept_business_card", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse noteListResponse) {
                    // The row changes only for a non-null response with status 200 and a non-null
                    // message; a 200 with no message does nothing.
                    if (noteListResponse != null) {
                        if (noteListResponse.getStatus() == 200) {
                            if (noteListResponse.getMessage() != null) {

                                // Updating the model first means a later rebind of this position
                                // gives the same visibility as the direct holder update below.
                                attendeeList.get(position).setStatus(status);
                                // When the server sends back a user, it replaces the entry's user,
                                // so the next bind shows the server's copy.
                                if (noteListResponse.getData() != null && noteListResponse.getData().getUserList() != null) {
                                    attendeeList.get(position).setUserList(noteListResponse.getData().getUserList());
                                }

                                // The holder captured at click time is changed directly, without
                                // notifying the adapter; an accepted card hides its actions and
                                // shows the save row.
                                if (status.equalsIgnoreCase("ACCEPTED")) {
                                    holder.txtStatus.setVisibility(View.GONE);
                                    holder.linSaveBusinessCard.setVisibility(View.VISIBLE);
                                    holder.txtStatus.setTextColor(context.getResources().getColor(R.color.event_feed_textPrimaryDark));
                                    holder.txtStatus.setText(status);
                                    holder.relAcceptReject.setVisibility(View.GONE);
                                    holder.dividerAcceptReject.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("PENDING")) {
                                    // These two PENDING branches repeat the visibility rules in
                                    // onBindViewHolder for request and user mode.
                                    if (camefrom != null && camefrom.equalsIgnoreCase("request")) {
                                        holder.txtStatus.setVisibility(View.VISIBLE);
                                        holder.linSaveBusinessCard.setVisibility(View.GONE);
                                        holder.txtStatus.setTextColor(context.getResources().getColor(R.color.event_feed_textPrimaryDark));
                                        holder.txtStatus.setText(status);
                                        holder.relAcceptReject.setVisibility(View.GONE);
                                        holder.dividerAcceptReject.setVisibility(View.GONE);
                                    } else {
                                        holder.txtStatus.setVisibility(View.GONE);
                                        holder.linSaveBusinessCard.setVisibility(View.GONE);
                                        holder.txtStatus.setTextColor(context.getResources().getColor(R.color.event_feed_textPrimaryDark));
                                        holder.txtStatus.setText(status);
                                        holder.relAcceptReject.setVisibility(View.VISIBLE);
                                        holder.dividerAcceptReject.setVisibility(View.VISIBLE);
                                    }
                                } else if (status.equalsIgnoreCase("REJECTED")) {
                                    // A rejected card ends with its status in the rejected colour
                                    // and no actions.
                                    holder.txtStatus.setVisibility(View.VISIBLE);
                                    holder.linSaveBusinessCard.setVisibility(View.GONE);
                                    holder.txtStatus.setTextColor(context.getResources().getColor(R.color.rejected));
                                    holder.txtStatus.setText(status);
                                    holder.relAcceptReject.setVisibility(View.GONE);
                                    holder.dividerAcceptReject.setVisibility(View.GONE);
                                }

                                // The server's message is shown to the user as a toast on the
                                // activity's root view.
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, noteListResponse.getMessage());
                            }
                        } else {
                            // Any status other than 200 is passed, with its message, to the
                            // helper's shared status handling.
                            generalHelper.statusCodeResponse(activity, "" + noteListResponse.getStatus(), "" + noteListResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // Transport errors are only logged, so the row and the list entry keep their
                    // previous state.
                    generalHelper.printLog("Error_note_list", "" + err);
                }
            });
        } else {
            // The toast is attached to the same root child view used for success messages.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }
}
