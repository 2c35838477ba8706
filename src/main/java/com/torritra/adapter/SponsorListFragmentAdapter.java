/*
 * Shows a list of sponsors in a RecyclerView, grouped under title headers, with a bookmark toggle
 * on each row and a loading row at the end while more data is fetched. onBindViewHolder compares
 * each sponsor's title with the rows before and after it to decide whether to show a header and
 * which bottom separator to draw. Bookmark clicks update the icon and the model at once, then call
 * the bookmark API and roll back if it fails. The caller's list is held by reference and changed
 * in place: addLoadingFooter appends a placeholder Sponsor, and isLoadingAdded makes
 * getItemViewType render that last entry as a spinner.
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
import android.widget.LinearLayout;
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
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.Sponsor;

import java.io.Serializable;
import java.util.List;

public class SponsorListFragmentAdapter extends RecyclerView.Adapter<SponsorListFragmentAdapter.MyViewHolder> {

    /**
     * Shared with the caller and changed in place by the footer methods and by bookmark updates,
     * so the caller sees those changes.
     */
    private List<Sponsor> sponsorList;
    /**
     * The activity is used for API calls, for finding the toast root view and for hiding the
     * keyboard; context is used for inflating, Glide and starting activities.
     */
    private Activity activity;
    private Context context;
    public GeneralHelper generalHelper;
    public Typeface typefaceRegular;
    public View relSpeakerFragment;
    private AllApiCalls allApiCalls;
    /**
     * One request object is reused for every bookmark click; each click overwrites user_id,
     * user_type and bookmark before sending.
     */
    private BodyParameterClass bodyParameterClass;
    // View Types
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter; getItemViewType reads it to
     * treat the last entry as the spinner row.
     */
    public boolean isLoadingAdded = false;

    public SponsorListFragmentAdapter(Activity activity, View relSpeakerFragment, Context context, List<Sponsor> sponsorList) {
        this.activity = activity;
        this.context = context;
        this.sponsorList = sponsorList;
        this.relSpeakerFragment = relSpeakerFragment;
        this.generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        this.typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns ITEM or LOADING, so vh is always assigned; any other type
        // would return null.
        MyViewHolder vh = null;
        View view = null;
        switch (viewType) {
            case ITEM:
                // The item layout is inflated without a parent, so the root's own layout params
                // are not applied from the RecyclerView; the loader layout is inflated against the
                // parent with attachToRoot false.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_layout_sponsor_list, null);
                vh = new MyViewHolder(view);
                break;
            case LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                vh = new MyViewHolder(view);
                break;
        }
        return vh;
    }

    /**
     * Looks up every view id on both layouts; findViewById returns null for ids a layout lacks,
     * and loader rows only touch progressBar.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frmExhibitors;
        LinearLayout linTitle;
        TextView tvTitle;
        TextView tvExhibitorName;
        ImageView ivExhibitorImage;
        ImageView ivExhibitorBookmark;
        ProgressBar progressBar;
        View viewDividerBottom;
        View viewDivider;
        View viewLine;

        public MyViewHolder(View view) {
            super(view);

            frmExhibitors = view.findViewById(R.id.frmExhibitors);
            linTitle = view.findViewById(R.id.linTitle);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvExhibitorName = view.findViewById(R.id.tvExhibitorName);
            ivExhibitorImage = view.findViewById(R.id.ivExhibitorImage);
            ivExhibitorBookmark = view.findViewById(R.id.ivExhibitorBookmark);
            progressBar = view.findViewById(R.id.progressBar);
            viewDividerBottom = view.findViewById(R.id.viewDividerBottom);
            viewDivider = view.findViewById(R.id.viewDivider);
            viewLine = view.findViewById(R.id.viewLine);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so a failure leaves the row partly
        // bound instead of crashing the list.
        try {

            switch (getItemViewType(position)) {
                case ITEM:
                    // Null entries are left unbound; the loading placeholder is a non-null empty
                    // Sponsor but is routed to LOADING.
                    if (sponsorList.get(position) != null) {

                        holder.tvExhibitorName.setTypeface(typefaceRegular);
                        holder.tvTitle.setTypeface(typefaceRegular);

                        String profileImg = "";
                        String name = "";

                        // A header shows only when this row's title differs, ignoring case, from
                        // the previous row's and is not empty; null titles count as "". For titles
                        // "Gold", "gold", "Silver", rows 0 and 2 show headers and row 1 does not.
                        if (position != 0) {
                            String current_title = "";
                            if (sponsorList.get(position).getSponsorTitle() != null) {
                                current_title = sponsorList.get(position).getSponsorTitle();
                            }
                            String previous_title = "";
                            if (sponsorList.get(position - 1) != null && sponsorList.get(position - 1).getSponsorTitle() != null) {
                                previous_title = sponsorList.get(position - 1).getSponsorTitle();
                            }
                            if (current_title.equalsIgnoreCase(previous_title)) {
                                holder.linTitle.setVisibility(View.GONE);
                                holder.tvTitle.setText("");
                            } else {
                                if (!current_title.isEmpty()) {
                                    holder.linTitle.setVisibility(View.VISIBLE);
                                    holder.tvTitle.setText(current_title);
                                } else {
                                    holder.linTitle.setVisibility(View.GONE);
                                    holder.tvTitle.setText("");
                                }
                            }
                        } else {
                            // The first row has no predecessor, so it shows its header whenever
                            // the title is non-empty.
                            if (sponsorList.get(position).getSponsorTitle() != null && !sponsorList.get(position).getSponsorTitle().isEmpty()) {
                                holder.linTitle.setVisibility(View.VISIBLE);
                                holder.tvTitle.setText(sponsorList.get(position).getSponsorTitle());
                            } else {
                                holder.linTitle.setVisibility(View.GONE);
                                holder.tvTitle.setText("");
                            }
                        }

                        // The thin viewLine joins rows within a group; viewDividerBottom marks the
                        // end of a group. For "Gold", "Gold", "Silver", row 0 gets viewLine and
                        // rows 1 and 2 get the divider.
                        if (position != sponsorList.size() - 1) {
                            String current_title = "";
                            if (sponsorList.get(position).getSponsorTitle() != null) {
                                current_title = sponsorList.get(position).getSponsorTitle();
                            }

                            String next_title = "";
                            // When the next entry is the loading placeholder, its title is null
                            // and counts as "", so the row before it ends its group unless its own
                            // title is also empty.
                            if (sponsorList.get(position + 1) != null && sponsorList.get(position + 1).getSponsorTitle() != null) {
                                next_title = sponsorList.get(position + 1).getSponsorTitle();
                            }
                            if (current_title.equalsIgnoreCase(next_title)) {
                                holder.viewLine.setVisibility(View.VISIBLE);
                                holder.viewDividerBottom.setVisibility(View.GONE);
                            } else {
                                holder.viewLine.setVisibility(View.GONE);
                                holder.viewDividerBottom.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The last row always closes its group. The header is worked out again
                            // with the same rule, and the position > 0 guard covers a list with a
                            // single row.
                            holder.viewLine.setVisibility(View.GONE);
                            holder.viewDividerBottom.setVisibility(View.VISIBLE);
                            String current_title = "";
                            if (sponsorList.get(position).getSponsorTitle() != null) {
                                current_title = sponsorList.get(position).getSponsorTitle();
                            }

                            String previous_title = "";
                            if (position > 0 && sponsorList.get(position - 1) != null && sponsorList.get(position - 1).getSponsorTitle() != null) {
                                previous_title = sponsorList.get(position - 1).getSponsorTitle();
                            }

                            if (current_title.equalsIgnoreCase(previous_title)) {
                                holder.linTitle.setVisibility(View.GONE);
                                holder.tvTitle.setText("");
                            } else {
                                if (!current_title.isEmpty()) {
                                    holder.linTitle.setVisibility(View.VISIBLE);
                                    holder.tvTitle.setText(current_title);
                                } else {
                                    holder.linTitle.setVisibility(View.GONE);
                                    holder.tvTitle.setText("");
                                }
                            }
                        }

                        if (sponsorList.get(position).getImgFileName() != null && !sponsorList.get(position).getImgFileName().equals("")) {
                            // The image URL is built from the organizer id stored in preferences
                            // plus the sponsor's file name; it stays empty when there is no file
                            // name, and then the placeholder is shown.
                            profileImg = "https://cdn.eventapp.example/sponsor/" + generalHelper.loadPreferences(Utility.ORGANIZER_ID) + "/150/" + sponsorList.get(position).getImgFileName();
                        }

                        // Names are trimmed, and a blank name hides the text view with INVISIBLE,
                        // so the row keeps its layout space.
                        if (sponsorList.get(position).getName() != null && !sponsorList.get(position).getName().trim().equals("")) {
                            name = sponsorList.get(position).getName().trim();
                            generalHelper.printLog("Name", "Name = " + name);
                        }

                        // "YES" in any case means bookmarked: the icon is selected and tinted with
                        // the event colour stored in preferences; anything else, including null,
                        // shows the unbookmarked tint.
                        if (sponsorList.get(position).getIsFav() != null && sponsorList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                            holder.ivExhibitorBookmark.setSelected(true);
                            holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        } else {
                            holder.ivExhibitorBookmark.setSelected(false);
                            holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                        }

                        if (!name.equals("")) {
                            holder.tvExhibitorName.setVisibility(View.VISIBLE);
                            holder.tvExhibitorName.setText(name);
                        } else {
                            holder.tvExhibitorName.setVisibility(View.INVISIBLE);
                            holder.tvExhibitorName.setText("");
                        }

                        if (!profileImg.isEmpty()) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.exhibitor_placeholder);
                            requestOptions.error(R.drawable.exhibitor_placeholder);
                            // SIZE_ORIGINAL loads the bitmap at its full size instead of scaling
                            // it down to the view's bounds.
                            requestOptions.override(Target.SIZE_ORIGINAL);
                            Glide.with(context).asBitmap().load(profileImg).apply(requestOptions).into(holder.ivExhibitorImage);
                        } else {
                            Glide.with(context).load(R.drawable.exhibitor_placeholder).into(holder.ivExhibitorImage);
                        }

                        generalHelper.printLog("ProfileImage", "Profile image = " + profileImg);

                        // The listener captures the bind-time position and holder, and reads
                        // sponsorList at that position when clicked.
                        holder.ivExhibitorBookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Logged-out users are sent to login, and offline users get a
                                // toast; a sponsor with no id does nothing.
                                if (generalHelper.loadBoolPreferences(Utility.IS_USER_LOGGED_IN)) {
                                    if (InternetReachability.hasConnection(context)) {
                                        if (sponsorList.get(position).getId() != null && !sponsorList.get(position).getId().equals("")) {
                                            bodyParameterClass.user_id = "" + sponsorList.get(position).getId();
                                            bodyParameterClass.user_type = "SPONSER";
                                            // The value from before the click is kept so that
                                            // onError can restore the model.
                                            final String previousFav = sponsorList.get(position).getIsFav();

                                            // The icon's selected state, not the model, decides
                                            // which way to toggle; the UI flips at once, before
                                            // the server replies.
                                            if (holder.ivExhibitorBookmark.isSelected()) {
                                                bodyParameterClass.bookmark = "No";
                                                holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                                holder.ivExhibitorBookmark.setSelected(false);
                                            } else {
                                                bodyParameterClass.bookmark = "YES";
                                                holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                holder.ivExhibitorBookmark.setSelected(true);
                                            }

                                            // The model is updated right away, so a rebind during
                                            // the request shows the new state; the value is "No"
                                            // or "YES".
                                            sponsorList.get(position).setIsFav(bodyParameterClass.bookmark);

                                            // initializeBookmarkHashMap is called before every
                                            // bookmark request, ahead of addOrCancelBookMarkCall.
                                            allApiCalls.initializeBookmarkHashMap();
                                            allApiCalls.addOrCancelBookMarkCall(activity, bodyParameterClass, new ApiCallResponse() {
                                                @Override
                                                public void onSuccess(MainResponse speakerListResponse) {
                                                    if (speakerListResponse != null) {
                                                        if (speakerListResponse.getStatus() == 200) {
                                                            if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().equals("")) {
                                                                // The toast is anchored to the first child of the
                                                                // activity's content view.
                                                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                                                generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                                            }
                                                            if (speakerListResponse.getData() != null) {
                                                                if (speakerListResponse.getData().getIsFav() != null) {
                                                                    sponsorList.get(position).setIsFav(speakerListResponse.getData().getIsFav());
                                                                }
                                                            }
                                                            generalHelper.printLog("Bookmark_response", speakerListResponse.getMessage());
                                                        } else {
                                                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                                                            onError("" + speakerListResponse.getStatus());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(String err) {
                                                    generalHelper.printLog("Bookmark_response_err", "" + err);
                                                    if (sponsorList.get(position).getIsFav().equalsIgnoreCase("YES")) {
                                                        holder.ivExhibitorBookmark.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                                                        holder.ivExhibitorBookmark.setSelected(false);
                                                    } else {
                                                        holder.ivExhibitorBookmark.setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                                                        holder.ivExhibitorBookmark.setSelected(true);
                                                    }
                                                    sponsorList.get(position).setIsFav(previousFav);
                                                }
                                            });
                                        }

                                    } else {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, "No internet connection");
                                    }
                                } else {
                                    // Login is started with NEW_TASK and a camefrom extra so that
                                    // LoginActivity can tell where the request came from.
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("camefrom", "HeaderTabSingleFragment");
                                    context.startActivity(intent);
                                }
                            }
                        });

                        // Tapping a row hides the keyboard and opens the profile screen with this
                        // sponsor, cast to Serializable, and its position as extras.
                        holder.frmExhibitors.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                generalHelper.hideSoftKeyboard(activity);
                                Intent speakerProfileIntent = new Intent(context, SpeakerProfileActivity.class);
                                speakerProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                speakerProfileIntent.putExtra("cameFrom", "SponsorListFragmentAdapter");
                                speakerProfileIntent.putExtra("sponsor", (Serializable) sponsorList.get(position));
                                speakerProfileIntent.putExtra("position", position);
                                context.startActivity(speakerProfileIntent);
                            }
                        });
                    }
                    break;
                case LOADING:
                    // The spinner is tinted with the event colour from preferences.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return sponsorList == null ? 0 : sponsorList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last entry is a spinner only while isLoadingAdded is true and it is not at position
        // 0; a placeholder that is the only entry binds as an empty ITEM row.
        return (position != 0 && position == sponsorList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Each call appends another empty Sponsor, so it should be called once per page load and
     * paired with removeLoadingFooter.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        sponsorList.add(new Sponsor());
        notifyItemInserted(sponsorList.size() - 1);
    }

    /**
     * Removes the last entry whenever it is non-null, without checking that it is the placeholder,
     * so this should only follow addLoadingFooter; the flag is cleared first either way.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (sponsorList != null && sponsorList.size() > 0) {
            int position = sponsorList.size() - 1;
            Sponsor result = sponsorList.get(position);
            if (result != null) {
                sponsorList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
}
