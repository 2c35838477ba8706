/*
 * Shows live-stream sessions in a RecyclerView, grouping neighbouring rows that share a name under
 * one heading and giving each row a background that marks its place in the group (start, middle,
 * end or alone). onBindViewHolder reads the neighbouring items of the shared list to pick the
 * heading and background, formats the session times, and shows a Live label when the current time
 * falls inside the session. A tap opens either the in-app YouTube player or an external browser.
 * addLoadingFooter and removeLoadingFooter append and drop a placeholder at the end of that same
 * list, and while the flag is set getItemViewType turns the last slot into a progress-bar row.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.LiveStreamYoutubeVideoActiviy;
import com.torritra.api.AllApiCalls;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveStreamingFragmentAdapter extends RecyclerView.Adapter<LiveStreamingFragmentAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied: the footer methods add and remove items in the caller's list,
     * and getItemCount reports its current size.
     */
    private List<com.torritra.reponsemodels.List> lists;
    private Activity activity;
    private Context context;
    public GeneralHelper generalHelper;
    private BodyParameterClass bodyParameterClass;

    private AllApiCalls allApiCalls;
    public Typeface typefaceRegular;

    /**
     * Set only by addLoadingFooter and cleared by removeLoadingFooter; while true, getItemViewType
     * treats the last position as the loader row.
     */
    public boolean isLoadingAdded = false;

    //Constants
    private static final int ITEM = 0;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; any other value leaves the holder null in onCreateViewHolder.
     */
    private static final int LOADING = 1;

    public View relSpeakerFragment;

    /**
     * Builds the helpers once per adapter; typefaceRegular is resolved here so every bind reuses
     * the same Typeface.
     */
    public LiveStreamingFragmentAdapter(Activity activity, View relSpeakerFragment,Context context, List<com.torritra.reponsemodels.List> lists) {
        this.activity = activity;
        this.context = context;
        this.lists = lists;
        this.relSpeakerFragment=relSpeakerFragment;

        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);

    }

    /**
     * ITEM rows use the session layout and LOADING rows the bottom loader layout; both share
     * MyViewHolder, whose fields stay null for views a layout does not contain.
     */
    @NonNull
    @Override
    public LiveStreamingFragmentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_live_streaming, null);
                viewHolder = new LiveStreamingFragmentAdapter.MyViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {
            // Any exception here, such as a NumberFormatException from a non-numeric time or an
            // IllegalArgumentException from an unparsable color, is caught below so one bad item
            // does not stop the whole bind.
            switch (getItemViewType(position)) {
                case ITEM:

                    // A null entry hides the whole row in the else branch instead of leaving data
                    // from a recycled holder visible.
                    if (lists.get(position) != null) {
                        holder.relSession.setVisibility(View.VISIBLE);

                        //Session heading typeface
                        holder.txtSessionHeading.setTypeface(typefaceRegular);

                        //Set Heading
                        if (position != 0) {
                            // Heading rule: the heading shows only when the name is non-empty and
                            // differs, ignoring case, from the previous item's name. Null names
                            // count as empty, so two nameless neighbours are treated as one group.
                            String current_title = "";
                            if (lists.get(position).getName() != null) {
                                current_title = lists.get(position).getName();
                            }

                            String previous_title = "";
                            if (lists.get(position - 1) != null && lists.get(position - 1).getName() != null) {
                                previous_title = lists.get(position - 1).getName();
                            }

                            /*Check if previous heading is duplicate to the current heading. If yes then remove heading text and visibility for lists from second position
                            And make headlist background white rectangle*/
                            if (current_title.equalsIgnoreCase(previous_title)) {
                                holder.txtSessionHeading.setVisibility(View.GONE);
                                holder.txtSessionHeading.setText("");
                                //Set Session
                                holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.rectangle_shape_white_bg));
                            } else if (!current_title.isEmpty()) {
                                holder.txtSessionHeading.setVisibility(View.VISIBLE);
                                holder.txtSessionHeading.setText(current_title);
                                //Set Session
                                holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.rounded_top_corner_shape_white_bg));
                            } else {
                                holder.txtSessionHeading.setVisibility(View.GONE);
                                holder.txtSessionHeading.setText("");
                                //Set Session
                                holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.rectangle_shape_white_bg));
                            }
                        } else {
                            // The first row has no previous item, so its heading shows whenever
                            // its own name is non-empty.
                            if (lists.get(position).getName() != null && !lists.get(position).getName().isEmpty()) {
                                holder.txtSessionHeading.setVisibility(View.VISIBLE);
                                holder.txtSessionHeading.setText(lists.get(position).getName());
                            } else {
                                holder.txtSessionHeading.setVisibility(View.GONE);
                                holder.txtSessionHeading.setText("");
                            }

                            //Set Session
                            holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.rounded_top_corner_shape_white_bg));
                        }

                        //Pick session background depending on whether the previous and next items share the heading
                        if (position != lists.size() - 1) {
                            // Background for rows that have a next item, chosen by comparing the
                            // name with both neighbours, ignoring case. Example with names A, A,
                            // B: row 0 matches next but not previous and gets the rounded-top
                            // shape; row 1 matches previous but not next and gets the
                            // bottom-shadow shape; row 2 goes to the last-row branch below.
                            String current_title = "";
                            if (lists.get(position).getName() != null) {
                                current_title = lists.get(position).getName();
                            }

                            String previous_title = "";
                            // The position > 0 guard is needed because this branch also runs for
                            // row 0, which has no previous item.
                            if (position > 0 && lists.get(position - 1) != null && lists.get(position - 1).getName() != null) {
                                previous_title = lists.get(position - 1).getName();
                            }

                            String next_title = "";
                            if (lists.get(position + 1) != null && lists.get(position + 1).getName() != null) {
                                next_title = lists.get(position + 1).getName();
                            }
                            if (current_title.equalsIgnoreCase(next_title) && !current_title.equalsIgnoreCase(previous_title)) {
                                generalHelper.printLog("Not last position", "Show divider Current title = " + current_title + " Next title = " + next_title);
                                //Set Session
                                holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.rounded_top_corner_shape_white_bg));

                            } else {
                                generalHelper.printLog("Not last position", "Hide divider Current title = " + current_title + " Next title = " + next_title);
                                // Matching both neighbours marks a middle row (plain rectangle);
                                // matching only the previous marks the group's last row; matching
                                // neither marks a one-row group with all corners rounded.
                                if (current_title.equalsIgnoreCase(next_title)) {
                                    //Set Session
                                    holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.rectangle_shape_white_bg));
                                } else if (!current_title.equalsIgnoreCase(next_title) && current_title.equalsIgnoreCase(previous_title)) {
                                    holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.bottom_shadow_with_white_bg));
                                } else {
                                    holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.livestream_rounded_corners_bg));
                                }
                            }
                        } else {
                            // The last row can only end a group or stand alone, so it gets the
                            // bottom-shadow shape when it matches the previous name and the fully
                            // rounded shape otherwise, and it sets the heading by the same rule as
                            // above.
                            String current_title = "";
                            if (lists.get(position).getName() != null) {
                                current_title = lists.get(position).getName();
                            }

                            String previous_title = "";
                            if (position > 0 && lists.get(position - 1) != null && lists.get(position - 1).getName() != null) {
                                previous_title = lists.get(position - 1).getName();
                            }

                            if (current_title.equalsIgnoreCase(previous_title)) {
                                holder.txtSessionHeading.setVisibility(View.GONE);
                                holder.txtSessionHeading.setText("");

                                //Set Session
                                holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.bottom_shadow_with_white_bg));

                            } else if (!current_title.isEmpty()) {
                                holder.txtSessionHeading.setVisibility(View.VISIBLE);
                                holder.txtSessionHeading.setText(current_title);

                                //Set Session
                                holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.livestream_rounded_corners_bg));

                            } else {
                                holder.txtSessionHeading.setVisibility(View.GONE);
                                holder.txtSessionHeading.setText("");

                                //Set Session
                                holder.relSession.setBackground(context.getResources().getDrawable(R.drawable.livestream_rounded_corners_bg));

                            }

                        }

                        //If both start and end time are null, clear the session texts
                        if (lists.get(position).getStartTimeMilli() == null && lists.get(position).getEndTimeMilli() == null) {
                            // Reached only when both times are null; empty strings take the else
                            // branch, which shows the Session label with an empty time text.
                            holder.txtSessionTime.setText("");
                            holder.txtSession.setText("");
                            holder.txtSessionLive.setVisibility(View.GONE);
                        } else {
                            holder.txtSession.setText("Session: ");
                            holder.linSessionTime.setVisibility(View.VISIBLE);
                            // -1 marks a missing time; it stays -1 when the string is null or
                            // empty, and the Live check below depends on that.
                            long startTimeMilli = -1;
                            long endTimeMilli = -1;
                            String startTime = "", endTime = "";
                            if (lists.get(position).getStartTimeMilli() != null && !lists.get(position).getStartTimeMilli().isEmpty()) {
                                startTime = generalHelper.getTimeFromMillisSession(lists.get(position).getStartTimeMilli());
                                // trim() lets padded digits parse; any other non-numeric text
                                // throws here and ends in the catch block.
                                startTimeMilli = Long.parseLong(lists.get(position).getStartTimeMilli().trim());
                            }
                            if (lists.get(position).getEndTimeMilli() != null && !lists.get(position).getEndTimeMilli().isEmpty()) {
                                endTime = generalHelper.getTimeFromMillisSession(lists.get(position).getEndTimeMilli());
                                endTimeMilli = Long.parseLong(lists.get(position).getEndTimeMilli().trim());
                            }
                            //Allow to show Dash is endTime is valid.
                            if (!endTime.isEmpty())
                                holder.txtSessionTime.setText(startTime + " - " + endTime);
                            else
                                holder.txtSessionTime.setText(startTime);

                            //Show or hide the "Live" label by comparing with the current time
                            long currentMillis = generalHelper.getCurrentTimeInTimeZone(); // time zone based
                            // Live means start <= now < end. Example: start 1000, end 2000, now
                            // 1500 shows the label, now 2000 hides it. A missing end (-1) always
                            // hides it; a missing start (-1) with an end later than now shows it.
                            if (startTimeMilli <= currentMillis && endTimeMilli > currentMillis)
                                holder.txtSessionLive.setVisibility(View.VISIBLE);
                            else
                                holder.txtSessionLive.setVisibility(View.GONE);
                        }

                        holder.relSession.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (lists.get(position).getSessionUrl() != null && !lists.get(position).getSessionUrl().isEmpty()) {
                                    // A URL containing youtube or youtu.be opens the in-app player
                                    // only if an id can also be extracted; otherwise it falls
                                    // through to the generic web-URL check. The title extra reuses
                                    // the time text already shown in the row.
                                    if (checkForValidYoutubeUrl(lists.get(position).getSessionUrl()) && extractYTId(lists.get(position).getSessionUrl()) != null && !extractYTId(lists.get(position).getSessionUrl()).isEmpty()) {
                                        String videoUrl = lists.get(position).getSessionUrl();
                                        Intent intent = new Intent(context, LiveStreamYoutubeVideoActiviy.class);
                                        intent.putExtra("videoUrl", videoUrl);
                                        intent.putExtra("title", "Session: " + holder.txtSessionTime.getText().toString());
                                        intent.putExtra("camefrom", "LiveStreamingFragmentAdapter");

                                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the
                                        // context is not an Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else if (android.util.Patterns.WEB_URL.matcher(lists.get(position).getSessionUrl()).matches()) {
                                        Uri webpage = Uri.parse(lists.get(position).getSessionUrl().trim());
                                        if (!lists.get(position).getSessionUrl().trim().startsWith("http://") && !lists.get(position).getSessionUrl().trim().startsWith("https://")) {
                                            webpage = Uri.parse("http://" + lists.get(position).getSessionUrl().trim());
                                        }
                                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                        intent.setData(webpage);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // resolveActivity avoids an ActivityNotFoundException when
                                        // no installed app can open the link; the tap then does
                                        // nothing.
                                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // Every text is cleared as well, because the holder may be recycled from a
                        // row that was bound with data.
                        holder.relSession.setVisibility(View.GONE);
                        holder.txtSessionHeading.setVisibility(View.GONE);
                        holder.txtSessionHeading.setText("");
                        holder.txtSessionTime.setText("");
                        holder.txtSession.setText("");
                        holder.txtSessionLive.setVisibility(View.GONE);
                        holder.txtSessionLive.setVisibility(View.GONE);
                    }
                    break;
                case LOADING:
                    // Tints the spinner with the event color string stored in preferences;
                    // Color.parseColor throws if that string is not a valid color, and the catch
                    // block absorbs it.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }

        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
            // relSession is null for holders built from a layout without that id, so this check
            // keeps the cleanup itself from throwing. Removing the listener stops a half-bound row
            // from reacting to taps.
            if (holder.relSession != null) {
                holder.txtSessionTime.setText("");
                holder.txtSession.setText("");
                holder.txtSessionLive.setVisibility(View.GONE);
                holder.relSession.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows; the loader placeholder counts as a row.
        return (lists == null) ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 sessions plus the footer give size 11, and position 10 is LOADING. Position
        // 0 never is, so a footer added to an empty list is bound as an ordinary ITEM row.
        return (position != 0 && position == lists.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Holds the views of both layouts; any view missing from the inflated layout stays null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSessionHeading, txtSessionTime, txtSession, txtSessionLive;
        ImageView imgPlaySession;
        View divider;
        RelativeLayout relSession;
        ProgressBar progressBar;
        LinearLayout linSessionTime;

        public MyViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);

            imgPlaySession = view.findViewById(R.id.imgPlaySession);
            divider = view.findViewById(R.id.divider);
            relSession = view.findViewById(R.id.relSession);
            txtSession = view.findViewById(R.id.txtSession);
            txtSessionLive = view.findViewById(R.id.txtSessionLive);
            txtSessionTime = view.findViewById(R.id.txtSessionTime);
            txtSessionHeading = view.findViewById(R.id.txtSessionHeading);
            linSessionTime = view.findViewById(R.id.linSessionTime);
        }
    }

    /**
     * Appends an empty model as a placeholder and sets the flag so getItemViewType renders it as
     * the loader. removeLoadingFooter drops whatever item is last, so it must run before the next
     * page of items is appended.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        lists.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(lists.size() - 1);
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // The last item is removed only if it is non-null; the flag is cleared in either case.
        if (lists != null && lists.size() > 0) {
            int position = lists.size() - 1;
            com.torritra.reponsemodels.List result = lists.get(position);
            if (result != null) {
                lists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    //Find youtube video id
    public String extractYTId(String ytUrl) {
        String vId = null;
        Pattern pattern = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.find()) {
            vId = matcher.group();
        }
        return vId;
    }

    public boolean checkForValidYoutubeUrl(String ytUrl) {
        boolean vId = false;
        // matches() must cover the whole string, hence the .* on both sides; this only checks that
        // the text contains youtube or youtu and does not check the rest of the URL.
        if (ytUrl.matches(".*(youtube|youtu.be).*")) {
            vId = true;
        }
        return vId;
    }


}
