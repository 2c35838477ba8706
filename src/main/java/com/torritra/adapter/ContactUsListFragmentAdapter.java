/*
 * Shows a paged list of contacts in a RecyclerView, with one row type for contacts and one for a
 * bottom loading spinner. Each contact row hides any field that is null or empty and tints its
 * icons with the event colour saved in preferences. Tapping a phone number passes it to the owning
 * fragment's makePhoneCall, and tapping an email opens mail through GeneralHelper.sendMail.
 * Callers page data by calling addLoadingFooter before a fetch and removeLoadingFooter after it.
 * The isLoadingAdded flag and the placeholder item at the end of the shared list must change
 * together so that getItemViewType can tell the spinner row apart.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.api.AllApiCalls;
import com.torritra.fragment.ContactUsFragmentList;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Contact;

import java.util.List;

public class ContactUsListFragmentAdapter extends RecyclerView.Adapter<ContactUsListFragmentAdapter.MyViewHolder> {

    public GeneralHelper generalHelper;
    private Context context;
    private Typeface typefaceRegular;
    public View relSpeakerFragment;
    private List<Contact> contactList;
    private ContactUsFragmentList contactUsFragmentList;
    private Activity activity;

    // Paggination...
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter. getItemViewType reads it, so
     * while it is false every position, including the last, binds as a contact.
     */
    public boolean isLoadingAdded = false;
    private BodyParameterClass bodyParameterClass;
    /**
     * Read once in the constructor, so contact rows keep the colour from creation time. The loader
     * row reads the preference again on every bind.
     */
    private String Event_Color = "";
    private AllApiCalls allApiCalls;


    public ContactUsListFragmentAdapter(final Activity activity, final ContactUsFragmentList contactUsFragmentList, View relSpeakerFragment, Context context, List<Contact> contactList) {
        this.activity = activity;
        this.context = context;
        this.contactList = contactList;
        this.relSpeakerFragment = relSpeakerFragment;
        this.contactUsFragmentList = contactUsFragmentList;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

        Event_Color = generalHelper.loadPreferences(Utility.EVENT_COLOR);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        MyViewHolder viewHolder = null;
        switch (viewType) {

            case ITEM:
                // The row is inflated with a null root, so the layout_* attributes on the row's
                // root are not resolved against the RecyclerView. The loader layout below does
                // pass the parent.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_contact_item, null);
                viewHolder = new MyViewHolder(view);
                break;

            case LOADING:

                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Any exception thrown while binding is caught and printed, and the row keeps whatever the
        // recycled holder showed before. For example, Color.parseColor throws
        // IllegalArgumentException for a malformed colour string.
        try {
            switch (getItemViewType(position)) {


                case ITEM:

                    // This also skips null entries in the list. The empty Contact used as a loader
                    // placeholder is non-null, but it only reaches here when isLoadingAdded is
                    // false.
                    if (contactList.get(position) != null) {

                        Drawable[] tvDrawable = null;
                        tvDrawable = holder.tvEmailID.getCompoundDrawables();
                        Drawable[] tvDrawable1 = null;
                        tvDrawable1 = holder.tvPhone.getCompoundDrawables();
                        holder.imgInfoAddress.setColorFilter(Color.parseColor(Event_Color));
                        // getCompoundDrawables always returns a four-slot array (left, top, right,
                        // bottom), so one index walks both the email and phone arrays. Empty slots
                        // are null and are skipped.
                        for (int i = 0; i < tvDrawable.length; i++) {
                            if (tvDrawable[i] != null) {
                                tvDrawable[i].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                            }
                            if (tvDrawable1[i] != null) {
                                tvDrawable1[i].setColorFilter(Color.parseColor(Event_Color), PorterDuff.Mode.SRC_IN);
                            }
                        }

                        holder.tvName.setTypeface(typefaceRegular);
                        holder.tvInfoAddress.setTypeface(typefaceRegular);
                        holder.tvOrganisation.setTypeface(typefaceRegular);
                        holder.tvEmailID.setTypeface(typefaceRegular);
                        holder.tvPhone.setTypeface(typefaceRegular);
                        // Every text field follows the same rule: show and fill it when it is
                        // non-null and non-empty, otherwise clear or hide it. This stops a
                        // recycled holder from showing the previous contact's values.
                        if (contactList.get(position).getContactName() != null && !contactList.get(position).getContactName().isEmpty()) {
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.tvName.setText(contactList.get(position).getContactName());
                        } else {
                            holder.tvName.setVisibility(View.GONE);
                        }

                        if (contactList.get(position).getAddress() != null && !contactList.get(position).getAddress().isEmpty()) {
                            holder.linInfoAddress.setVisibility(View.VISIBLE);
                            holder.tvInfoAddress.setText(contactList.get(position).getAddress());
                            // The viewPhone view follows whether an address is present, not
                            // whether a phone number is present.
                            holder.viewPhone.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvInfoAddress.setText("");
                            holder.linInfoAddress.setVisibility(View.GONE);
                            holder.viewPhone.setVisibility(View.GONE);
                        }
                        if (contactList.get(position).getPurposeName() != null && !contactList.get(position).getPurposeName().isEmpty()) {
                            holder.tvOrganisation.setVisibility(View.VISIBLE);
                            holder.tvOrganisation.setText(contactList.get(position).getPurposeName());
                        } else {
                            holder.tvOrganisation.setText("");
                            holder.tvOrganisation.setVisibility(View.GONE);
                        }

                        if (contactList.get(position).getEmail() != null && !contactList.get(position).getEmail().isEmpty()) {
                            holder.linEmail.setVisibility(View.VISIBLE);
                            holder.tvEmailID.setText(contactList.get(position).getEmail());
                        } else {
                            holder.tvEmailID.setText("");
                            holder.linEmail.setVisibility(View.GONE);
                        }

                        if (contactList.get(position).getPhone() != null && !contactList.get(position).getPhone().isEmpty()) {
                            holder.linPhone.setVisibility(View.VISIBLE);
                            holder.tvPhone.setText(contactList.get(position).getPhone());
                        } else {
                            holder.tvPhone.setText("");
                            holder.linPhone.setVisibility(View.GONE);
                        }
                        // The listener reads the TextView text at click time, so it always acts on
                        // the contact currently bound. A missing phone was set to "" above, and
                        // that case is ignored here after trimming.
                        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (holder.tvPhone != null && !holder.tvPhone.getText().toString().trim().equalsIgnoreCase("")) {
                                    contactUsFragmentList.makePhoneCall((holder.tvPhone.getText().toString().trim()));
                                }
                            }
                        });

                        /**
                         * on mail click
                         */
                        holder.tvEmailID.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A blank address is ignored, and the trimmed text is what gets
                                // passed to sendMail.
                                if (holder.tvEmailID != null && !holder.tvEmailID.getText().toString().trim().isEmpty()) {
                                    GeneralHelper.sendMail(context, holder.tvEmailID.getText().toString().trim());
                                }
                            }
                        });

                    }

                    break;

                case LOADING:

                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    // Unlike contact rows, the spinner colour is read from preferences on every
                    // bind.
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);

                    break;


            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();

        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return contactList == null ? 0 : contactList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // LOADING is returned only for the last position, and only when isLoadingAdded is true and
        // that position is not 0. For example, with 5 items and the flag set, position 4 is
        // LOADING and positions 0 to 3 are ITEM. With 1 item and the flag set, position 0 is still
        // ITEM.
        return (position == 0 || position != contactList.size() - 1 || !isLoadingAdded) ? ITEM : LOADING;
    }

    /**
     * An empty Contact is appended as the spinner's row. The flag is set before the insert
     * notification so that the new last position is classed as LOADING when it is bound.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        contactList.add(new Contact());
        notifyItemInserted(contactList.size() - 1);
    }

    /**
     * The flag is cleared first. Then the last element is removed whenever it is non-null, so this
     * should only run while the placeholder is still last. Otherwise it would drop a real contact.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        if (contactList != null && contactList.size() > 0) {
            int position = contactList.size() - 1;
            Contact result = contactList.get(position);

            if (result != null) {
                contactList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * One holder class serves both layouts, and findViewById leaves fields null when a view is
     * absent. For example, a loader holder has no tvName, and a contact holder may have no
     * progressBar.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvOrganisation, tvEmailID, tvPhone, tvInfoAddress;
        CircularImageView ivProfile;
        LinearLayout linProfileImage, linContent, linEmail, linPhone, linInfoAddress;
        ProgressBar progressBarSpearkerList;
        ImageView imgInfoAddress;
        View viewPhone;
        LinearLayout linMain;


        public MyViewHolder(View view) {
            super(view);
            linInfoAddress = view.findViewById(R.id.linInfoAddress);
            linProfileImage = view.findViewById(R.id.linProfileImage);
            linMain = view.findViewById(R.id.linMain);
            linContent = view.findViewById(R.id.linContent);
            linEmail = view.findViewById(R.id.linEmail);
            linPhone = view.findViewById(R.id.linPhone);
            progressBarSpearkerList = view.findViewById(R.id.progressBar);
            ivProfile = view.findViewById(R.id.ivProfile);
            tvInfoAddress = view.findViewById(R.id.tvInfoAddress);
            tvEmailID = view.findViewById(R.id.tvEmailID);
            tvPhone = view.findViewById(R.id.tvPhone);
            tvName = view.findViewById(R.id.tvName);
            tvOrganisation = view.findViewById(R.id.tvOrganisation);
            imgInfoAddress = view.findViewById(R.id.imgInfoAddress);
            viewPhone = view.findViewById(R.id.viewPhone);

        }
    }
}
