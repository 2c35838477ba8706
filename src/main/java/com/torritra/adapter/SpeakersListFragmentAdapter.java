/*
 * Shows a list of speakers in a RecyclerView, each row a card with name, short description, avatar
 * and bookmark icon, plus an optional trailing progress row for paging. The caller owns the list;
 * addLoadingFooter and removeLoadingFooter append or drop an empty Speaker at its end, and
 * isLoadingAdded tells getItemViewType to treat that last slot as the loader. Tapping the bookmark
 * flips the icon and the model's isFav at once, then sends the change through the shared
 * AllApiCalls instance, and a failed call flips both back. Users who are not logged in are sent to
 * the login screen instead. Tapping the card opens the speaker profile.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Speaker;

import java.io.Serializable;
import java.util.List;

public class SpeakersListFragmentAdapter extends RecyclerView.Adapter<SpeakersListFragmentAdapter.MyViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the three must agree.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True from addLoadingFooter until removeLoadingFooter; while set, the last list element is
     * the empty placeholder Speaker rather than real data.
     */
    public boolean isLoadingAdded = false;
    public GeneralHelper generalHelper;
    public View relSpeakerFragment;
    private Activity activity;
    private Context context;
    /**
     * The caller's list is not copied: the footer methods add and remove entries and bookmark taps
     * call setIsFav on it, so the owner sees every change.
     */
    private List<Speaker> speakerList;
    private AllApiCalls allApiCalls;
    private BodyParameterClass bodyParameterClass;
    private Typeface typefaceRegular;

    public SpeakersListFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, List<Speaker> speakerList) {
        this.activity = activity;
        this.context = context;
        this.speakerList = speakerList;
        this.relSpeakerFragment = relSpeakerFragment;
        this.generalHelper = new GeneralHelper(context);
        // One request body object is built here and reused for every bookmark tap, with user_id,
        // user_type and bookmark overwritten before each call.
        this.allApiCalls = AllApiCalls.singleInstance(context);
        this.bodyParameterClass = new BodyParameterClass(generalHelper);
        // The regular typeface is loaded once here so each bind only applies it.
        this.typefaceRegular = this.generalHelper.fontTypeFace(Utility.REGULAR_FONT);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a viewType other than ITEM or LOADING, which getItemViewType never
        // returns.
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_layout_speaker_list, null);
                viewHolder = new MyViewHolder(itemView);
                break;
            case LOADING:
                // Inflated against the parent without attaching, since RecyclerView attaches
                // holder views itself.
                View loader = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, viewGroup, false);
                viewHolder = new MyViewHolder(loader);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, leaving the row only partly bound
        // instead of crashing the list.
        try {
            // Both start empty, and the image branches below choose visibility and loading purely
            // by which of them stayed empty.
            String profileImg = "", placeholder = "";
            switch (getItemViewType(position)) {
                case ITEM:
                    // Reset on every bind because recycled holders keep whatever state a previous
                    // row left.
                    holder.tvSpeakerCompany.setVisibility(View.GONE);
                    if (speakerList.get(position) != null) {
                        String name = "";
                        holder.tvSpeakerCompany.setTypeface(typefaceRegular);
                        holder.tvSpeakerName.setTypeface(typefaceRegular);
                        holder.tvSpeakerDesignation.setTypeface(typefaceRegular);
                        // The avatar URL is built only for a non-empty file name, from the
                        // organizer id stored in preferences, a fixed 150 size segment and the
                        // file name.
                        if (speakerList.get(position).getProfileImg() != null && !speakerList.get(position).getProfileImg().equals(""))
                            profileImg = "https://cdn.eventapp.example/speaker/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + speakerList.get(position).getProfileImg();

                        if (speakerList.get(position).getName() != null && !speakerList.get(position).getName().equals("")) {
                            name = speakerList.get(position).getName().trim();
                        }

                        if (speakerList.get(position).getShortDescription() != null && !speakerList.get(position).getShortDescription().equals("")) {
                            holder.tvSpeakerDesignation.setVisibility(View.VISIBLE);
                            holder.tvSpeakerDesignation.setText(speakerList.get(position).getShortDescription().trim());
                        } else
                            holder.tvSpeakerDesignation.setVisibility(View.GONE);

                        // The placeholder is a letter image when checkForFirstLetter accepts the
                        // first character, e.g. name " anna " trims to "anna" and requests "A".
                        // Otherwise, and for an empty name, a generic image is requested.
                        if (!name.equals("")) {
                            if (generalHelper.checkForFirstLetter("" + name.charAt(0))) {
                                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + name.charAt(0)).toUpperCase(), true);
                            } else {
                                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                            }
                        } else {
                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        }

                        // isFav matches "YES" in any case; the icon's selected flag set here is
                        // what the click handler later reads to decide which way to toggle.
                        if (speakerList.get(position).getIsFav() != null && speakerList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                            holder.ivExhibitorBookmark.setSelected(true);
                            holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        } else {
                            holder.ivExhibitorBookmark.setSelected(false);
                            holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                        }

                        holder.tvSpeakerDesignation.setSingleLine();
                        holder.tvSpeakerName.setSingleLine();


                        // INVISIBLE rather than GONE keeps the name's space so the card layout
                        // does not shift.
                        if (!name.equals("")) {
                            holder.tvSpeakerName.setVisibility(View.VISIBLE);
                            holder.tvSpeakerName.setText(name);
                        } else
                            holder.tvSpeakerName.setVisibility(View.INVISIBLE);

                        holder.ivExhibitorImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        holder.ivExhibitorImage.setBorderWidth((int) (context.getResources().getDimension(R.dimen._1dp)));

                        // With a placeholder, the profile image loads with the placeholder as its
                        // thumbnail, or the placeholder alone if there is no profile image.
                        // Without one, the profile image loads bare, and the view is hidden only
                        // when both are empty.
                        if (!placeholder.isEmpty()) {
                            holder.ivExhibitorImage.setVisibility(View.VISIBLE);
                            if (!profileImg.isEmpty()) {
                                Glide.with(context).load(profileImg).thumbnail(Glide.with(context).load(placeholder)).into(holder.ivExhibitorImage);
                            } else {
                                Glide.with(context).load(placeholder).thumbnail(Glide.with(context).load(placeholder)).into(holder.ivExhibitorImage);
                            }
                        } else {
                            if (!profileImg.isEmpty()) {
                                holder.ivExhibitorImage.setVisibility(View.VISIBLE);
                                Glide.with(context).load(profileImg).into(holder.ivExhibitorImage);
                            } else {
                                if (placeholder.isEmpty() && profileImg.isEmpty())
                                    holder.ivExhibitorImage.setVisibility(View.INVISIBLE);
                            }
                        }
                        generalHelper.printLog("ProfileImage", "Profile image = " + profileImg + " Place holder = " + placeholder);
                        // A new listener replaces the old one on each bind and captures this
                        // bind's position and holder.
                        holder.ivExhibitorBookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in order: login, then connectivity, then a non-empty
                                // speaker id; an empty id makes the tap do nothing.
                                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                    if (InternetReachability.hasConnection(context)) {
                                        if (speakerList.get(position).getId() != null && !speakerList.get(position).getId().equals("")) {
                                            bodyParameterClass.user_id = "" + speakerList.get(position).getId();
                                            bodyParameterClass.user_type = "SPEAKER";
                                            // The current selected state picks the direction:
                                            // selected sends "No" and unselects; otherwise "YES"
                                            // is sent and the event color applied. The icon
                                            // changes before the request, not after.
                                            if (holder.ivExhibitorBookmark.isSelected()) {
                                                bodyParameterClass.bookmark = "No";
                                                holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                                holder.ivExhibitorBookmark.setSelected(false);
                                            } else {
                                                bodyParameterClass.bookmark = "YES";
                                                holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                holder.ivExhibitorBookmark.setSelected(true);
                                            }
                                            // The model is updated together with the icon so a
                                            // rebind after scrolling shows the new state even
                                            // before the server answers.
                                            speakerList.get(position).setIsFav(bodyParameterClass.bookmark);
                                            allApiCalls.initializeBookmarkHashMap();
                                            allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                                                @Override
                                                public void onSuccess(MainResponse data) {
                                                    if (data != null) {
                                                        // Only status 200 counts as success: its message, if
                                                        // any, is shown in the content view's first child,
                                                        // and a server-sent isFav overrides the local value.
                                                        if (data.getStatus() == 200) {
                                                            if (data.getMessage() != null && !data.getMessage().equals("")) {
                                                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                                generalHelper.showToastMessage(viewGroup, data.getMessage());
                                                            }
                                                            if (data.getData() != null && data.getData().getIsFav() != null) {
                                                                speakerList.get(position).setIsFav(data.getData().getIsFav());
                                                            }
                                                            generalHelper.printLog("Bookmark_response", data.getMessage());
                                                        } else {
                                                            // Any other status is passed to statusCodeResponse
                                                            // and then routed into onError directly, so the
                                                            // optimistic toggle is undone.
                                                            generalHelper.statusCodeResponse(activity, "" + data.getStatus(), "" + data.getMessage());
                                                            onError("" + data.getStatus());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(String error) {
                                                    generalHelper.printLog("Bookmark_response_err", "" + error);
                                                    // The model already holds the value just requested,
                                                    // so inverting it restores the previous state. E.g.
                                                    // unbookmarked, tap sets "YES"; a failure turns it
                                                    // back to "No" with the unbookmark color.
                                                    if (speakerList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                                        holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                                        holder.ivExhibitorBookmark.setSelected(false);
                                                        speakerList.get(position).setIsFav("No");
                                                    } else {
                                                        holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                        holder.ivExhibitorBookmark.setSelected(true);
                                                        speakerList.get(position).setIsFav("YES");
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    else {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, "No internet connection");

                                    }
                                } else {
                                    // Not logged in: LoginActivity is started through the context
                                    // with FLAG_ACTIVITY_NEW_TASK and a "camefrom" extra, and no
                                    // bookmark request is sent.
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                                    context.startActivity(intent);
                                }
                            }
                        });

                        holder.frmSpeaker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The keyboard is hidden before leaving for the profile screen.
                                generalHelper.hideSoftKeyboard(activity);
                                Intent i = new Intent(context, SpeakerProfileActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("cameFrom", "SpeakerListFragmentAdapter");
                                // The speaker is passed as a Serializable extra together with its
                                // list position.
                                i.putExtra("speaker", (Serializable) speakerList.get(position));
                                i.putExtra("position", position);

                                context.startActivity(i);

                            }
                        });
                    }

                    break;
                case LOADING:
                    // The loader row's spinner is tinted with the event color from preferences; a
                    // color string parseColor rejects throws and ends up in the catch below.
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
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
        // A null list yields zero rows instead of failing.
        return (speakerList == null ? 0 : speakerList.size());
    }

    /**
     * E.g. five entries with the footer added: position 4 is LOADING and 0 to 3 are ITEM; a single
     * entry stays ITEM even with the flag set.
     */
    @Override
    public int getItemViewType(int position) {
        // The last row is the loading footer while one is added, except when it is the only row
        return (position != 0 && (position == speakerList.size() - 1 && isLoadingAdded)) ? LOADING : ITEM;
    }

    public void addLoadingFooter() {
        this.isLoadingAdded = true;
        // An empty Speaker fills the footer slot so the list size covers the loader row, and the
        // insert is reported at its index.
        speakerList.add(new Speaker());
        notifyItemInserted(speakerList.size() - 1);
    }

    /**
     * Clears the flag and removes the last entry whenever it is non-null, without checking that it
     * is the placeholder, so it must be called only while the footer is the last element or a real
     * speaker is dropped.
     */
    public void removeLoadingFooter() {
        this.isLoadingAdded = false;
        if (speakerList != null && speakerList.size() > 0) {
            int position = speakerList.size() - 1;
            Speaker result = speakerList.get(position);
            if (result != null) {
                speakerList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * A single holder type serves both rows: each lookup finds only the views present in the
     * inflated layout, so item rows use the card fields and the loader uses the progress bar.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frmSpeaker;
        CircularImageView ivExhibitorImage;
        TextView tvSpeakerName, tvSpeakerDesignation, tvSpeakerCompany;
        ImageView ivExhibitorBookmark;
        ProgressBar progressBarSpearkerList;

        public MyViewHolder(View view) {
            super(view);
            frmSpeaker = view.findViewById(R.id.frmSpeaker);
            ivExhibitorImage = view.findViewById(R.id.ivExhibitorImage);
            tvSpeakerName = view.findViewById(R.id.tvSpeakerName);
            tvSpeakerDesignation = view.findViewById(R.id.tvSpeakerDesignation);
            tvSpeakerCompany = view.findViewById(R.id.tvSpeakerCompany);
            ivExhibitorBookmark = view.findViewById(R.id.ivExhibitorBookmark);
            // The progress bar is looked up under the id progressBar, which the LOADING case in
            // onBindViewHolder relies on.
            progressBarSpearkerList = view.findViewById(R.id.progressBar);
        }
    }
}
