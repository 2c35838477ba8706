/*
 * Shows a paged list of exhibitors in a RecyclerView, each row with a name, an image and a
 * bookmark toggle, plus a spinner row at the end while another page loads. The hosting screen
 * calls addLoadingFooter before fetching a page and removeLoadingFooter afterwards. Between those
 * calls an empty Exhibitor sits at the end of the list and isLoadingAdded is set, which
 * getItemViewType uses to draw that last row as the spinner. A bookmark tap updates the icon and
 * the list model at once, sends the change through the shared AllApiCalls instance, and undoes it
 * if the call reports an error. Tapping a row opens SpeakerProfileActivity with that exhibitor and
 * its index.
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torritra.R;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.SpeakerProfileActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Exhibitor;
import com.torritra.reponsemodels.MainResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Adapter that keeps the caller's list reference and adds and removes the footer placeholder on
 * that same list object, so the caller sees those changes too.
 */
public class ExhibitorsListFragmentAdapter extends RecyclerView.Adapter<ExhibitorsListFragmentAdapter.MyViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Activity activity;
    private Context context;
    private List<Exhibitor> exhibitorsList;
    private AllApiCalls allApiCalls;

    public GeneralHelper generalHelper;
    private Typeface typefaceRegular;

    public View relSpeakerFragment;
    /**
     * One request body serves every bookmark tap from any row; each tap overwrites user_id,
     * user_type and bookmark before sending.
     */
    private BodyParameterClass bodyParameterClass;
    /**
     * True from addLoadingFooter until removeLoadingFooter; while it is set, the last list entry
     * is a placeholder drawn as the spinner.
     */
    public boolean isLoadingAdded = false;

    public ExhibitorsListFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, List<Exhibitor> exhibitorsList) {
        this.activity = activity;
        this.context = context;
        this.exhibitorsList = exhibitorsList;
        this.relSpeakerFragment = relSpeakerFragment;

        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);

        // The typeface is loaded once here and reused on every bind instead of being looked up per
        // row.
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type other than ITEM or LOADING, and getItemViewType returns
        // only those two.
        MyViewHolder myViewHolder = null;
        View v;
        switch (viewType) {
            case ITEM:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_layout_exhibitor_list, null);
                myViewHolder = new MyViewHolder(v);
                break;
            case LOADING:
                // The footer is inflated against the parent without being attached, because the
                // RecyclerView adds the view itself.
                v = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, viewGroup, false);
                myViewHolder = new MyViewHolder(v);
                break;
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any exception during binding is caught below and printed, which leaves the row showing
        // whatever the recycled holder showed before.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    // profileImg stays empty unless the model has a non-empty image name, and that
                    // empty value selects the placeholder branch further down.
                    String profileImg = "";
                    String name;

                    if (exhibitorsList.get(position) != null) {
                        holder.tvExhibitorName.setTypeface(typefaceRegular);

                        // The URL joins a fixed base, the organizer id stored in preferences, a
                        // fixed path segment and the image file name.
                        if (exhibitorsList.get(position).getProfileImg() != null && !exhibitorsList.get(position).getProfileImg().equals(""))
                            profileImg = "https://cdn.events.example/exhibitor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + exhibitorsList.get(position).getProfileImg();

                        if (exhibitorsList.get(position).getName() != null && !exhibitorsList.get(position).getName().equals(""))
                            name = exhibitorsList.get(position).getName().trim();
                        else name = "";

                        // isFav is compared case-insensitively, and a null value counts as not
                        // bookmarked; the selected state set here is what the click handler later
                        // reads to pick the direction of the toggle.
                        if (exhibitorsList.get(position).getIsFav() != null && exhibitorsList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                            holder.ivExhibitorBookmark.setSelected(true);
                            holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        } else {
                            holder.ivExhibitorBookmark.setSelected(false);
                            holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                        }

                        // Long names are kept to a single line so every row keeps the same height.
                        holder.tvExhibitorName.setSingleLine();
                        // An empty name hides the text with INVISIBLE rather than GONE, so the row
                        // keeps its layout space.
                        if (!name.equals("")) {
                            holder.tvExhibitorName.setVisibility(View.VISIBLE);
                            holder.tvExhibitorName.setText(name);
                        } else
                            holder.tvExhibitorName.setVisibility(View.INVISIBLE);

                        if (!profileImg.isEmpty()) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                            requestOptions.error(R.drawable.exhibitor_placeholder);
                            // Glide is told to load the image at its original dimensions, with the
                            // placeholder drawable shown while loading and on failure.
                            requestOptions.override(Target.SIZE_ORIGINAL);
                            Glide.with(context).load(profileImg).apply(requestOptions).into(holder.ivExhibitorImage);
                        } else
                            Glide.with(context).load(R.drawable.exhibitor_placeholder).into(holder.ivExhibitorImage);

                        generalHelper.printLog("ProfileImage", "Profile image = " + profileImg);

                        // The listener captures position and holder from this bind, so a tap acts
                        // on the list entry at that bind-time index.
                        holder.ivExhibitorBookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Logged-out users are sent to LoginActivity instead; in that case
                                // no request is made and the icon is left unchanged.
                                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                    if (InternetReachability.hasConnection(context)) {
                                        // A tap on an entry with a null or empty id does nothing.
                                        if (exhibitorsList.get(position).getId() != null && !exhibitorsList.get(position).getId().equals("")) {
                                            bodyParameterClass.user_id = exhibitorsList.get(position).getId() + "";
                                            bodyParameterClass.user_type = "EXHIBITOR";

                                            // A selected icon sends "No" and turns the icon off;
                                            // an unselected one sends "YES" and turns it on with
                                            // the event colour.
                                            if (holder.ivExhibitorBookmark.isSelected()) {
                                                bodyParameterClass.bookmark = "No";
                                                holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                                holder.ivExhibitorBookmark.setSelected(false);
                                            } else {
                                                bodyParameterClass.bookmark = "YES";
                                                holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                holder.ivExhibitorBookmark.setSelected(true);
                                            }

                                            // The model is updated before the request is sent, so
                                            // a rebind during the call already shows the new
                                            // state.
                                            exhibitorsList.get(position).setIsFav(bodyParameterClass.bookmark);
                                            allApiCalls.initializeBookmarkHashMap();

                                            allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                                                @Override
                                                public void onSuccess(MainResponse speakerListResponse) {

                                                    // A null response changes nothing, so the toggled
                                                    // state stays in place.
                                                    if (speakerListResponse != null) {

                                                        if (speakerListResponse.getStatus() == 200) {

                                                            if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                                generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                                            }

                                                            // The server's isFav replaces the locally set value,
                                                            // but the icon is not redrawn here, so a differing
                                                            // value shows only on the next bind.
                                                            if (speakerListResponse.getData() != null && speakerListResponse.getData().getIsFav() != null) {
                                                                exhibitorsList.get(position).setIsFav(speakerListResponse.getData().getIsFav());
                                                            }

                                                            generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());

                                                        } else {
                                                            // Any status other than 200 goes to the helper as
                                                            // strings and is then routed through onError so the
                                                            // toggle is undone; a null message becomes the text
                                                            // "null" through the concatenation.
                                                            generalHelper.statusCodeResponse(activity, speakerListResponse.getStatus() + "", speakerListResponse.getMessage() + "");
                                                            onError(speakerListResponse.getMessage() + "");
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(String err) {
                                                    generalHelper.printLog("Bookmark_response_err", "" + err);

                                                    // This reverts both the icon and the model's isFav,
                                                    // so the next bind shows the previous state.
                                                    // getIsFav cannot be null here because it was set
                                                    // before the call.
                                                    if (exhibitorsList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                                        exhibitorsList.get(position).setIsFav("No");
                                                        holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                                        holder.ivExhibitorBookmark.setSelected(false);
                                                    } else {
                                                        exhibitorsList.get(position).setIsFav("YES");
                                                        holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                        holder.ivExhibitorBookmark.setSelected(true);
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // Without a connection, a message is shown in the first
                                        // child of the activity's content view and neither the
                                        // icon nor the model changes.
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, "No internet connection");
                                    }
                                } else {
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is required because the launch goes
                                    // through context, which Android only allows from a
                                    // non-Activity context with that flag.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                                    context.startActivity(intent);
                                }
                            }
                        });

                        // Tapping anywhere on the row opens the profile screen for the entry at
                        // the bind-time index.
                        holder.frmExhibitors.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The soft keyboard is closed before the profile screen opens.
                                generalHelper.hideSoftKeyboard(activity);
                                Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                speakerProfileIntent.putExtra("cameFrom", "ExhibitorsListFragmentAdapter");
                                // The exhibitor is passed as a Serializable extra together with
                                // its list index and a source tag.
                                speakerProfileIntent.putExtra("exhibitor", (Serializable) exhibitorsList.get(position));
                                speakerProfileIntent.putExtra("position", position);
                                context.startActivity(speakerProfileIntent);
                            }
                        });
                    }
                    break;

                case LOADING:
                    generalHelper.printLog("loader", "load more");
                    // SRC_IN replaces the spinner drawable's colour with the event colour while
                    // keeping its shape and alpha.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }

        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return exhibitorsList == null ? 0 : exhibitorsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is always an item; otherwise only the last row is LOADING, and only while
        // isLoadingAdded is set. For example, with 5 entries and the footer added, position 4 is
        // LOADING and position 3 is ITEM.
        return (position == 0) ? ITEM : ((position == exhibitorsList.size() - 1 && isLoadingAdded) ? LOADING : ITEM);
    }

    /*Pagination helpers --------------------------------------------------------------------------------------------*/

    public void addLoadingFooter() {
        // The flag is set before the insert so that the new last row already reports LOADING when
        // the RecyclerView binds it.
        isLoadingAdded = true;
        // An empty Exhibitor acts as the placeholder that occupies the spinner row.
        exhibitorsList.add(new Exhibitor());
        notifyItemInserted(exhibitorsList.size() - 1);
    }

    public void removeLoadingFooter() {
        // The flag is cleared first, so on a null or empty list only the flag changes.
        isLoadingAdded = false;

        if (exhibitorsList != null && exhibitorsList.size() > 0) {
            int position = exhibitorsList.size() - 1;
            Exhibitor result = exhibitorsList.get(position);

            // The last entry is removed whenever it is non-null, and the placeholder added by
            // addLoadingFooter always is.
            if (result != null) {
                exhibitorsList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /*View Holder Class ---------------------------------------------------------------------------------------------*/

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        FrameLayout frmExhibitors;
        TextView tvExhibitorName;
        ImageView ivExhibitorImage, ivExhibitorBookmark;

        /**
         * One holder class serves both layouts; findViewById returns null for views missing from
         * the inflated layout, so item holders have no progressBar and footer holders have none of
         * the item views.
         */
        public MyViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            frmExhibitors = (FrameLayout) v.findViewById(R.id.frmExhibitors);
            tvExhibitorName = (TextView) v.findViewById(R.id.tvExhibitorName);
            ivExhibitorImage = (ImageView) v.findViewById(R.id.ivExhibitorImage);
            ivExhibitorBookmark = (ImageView) v.findViewById(R.id.ivExhibitorBookmark);
        }
    }
}
