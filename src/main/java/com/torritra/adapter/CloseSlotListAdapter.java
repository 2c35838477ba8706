/*
 * Shows closed meeting slots as rows with start and end date and time, each with a delete icon
 * that calls the delete_closed_slot API and removes the row once the server answers 200. Dates and
 * times are built by GeneralHelper from millisecond strings in each List entry, with the date
 * formatted in the stored time zone. The GeneralHelper and fonts are created in each view holder's
 * constructor and stored in adapter fields, so binding and deletion rely on at least one holder
 * having been built. After a successful delete the static SlotSettingsActivity.emptySlot callback
 * is told whether the list is now empty. Paging adds a blank List entry that getItemViewType
 * reports as the loader row.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.SlotSettingsActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import java.util.List;

public class CloseSlotListAdapter extends RecyclerView.Adapter<CloseSlotListAdapter.MyViewHolder> {

    /**
     * When true, the last position in closeSlotList is the loader row.
     */
    public boolean isLoadingAdded = false;
    private Activity activity;
    /**
     * Held by reference from the caller; the footer methods and successful deletions change it in
     * place.
     */
    private List<com.torritra.reponsemodels.List> closeSlotList;
    private String cameFrom;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceMedium;
    private AllApiCalls allApiCalls;

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public CloseSlotListAdapter(Activity activity,
                                List<com.torritra.reponsemodels.List> closeSlotList, String cameFrom) {
        this.activity = activity;
        this.closeSlotList = closeSlotList;
        this.cameFrom = cameFrom;
        allApiCalls = AllApiCalls.singleInstance(activity);
    }

    @Override
    public CloseSlotListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View listLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_close_slot_list_single_row, null);
                viewHolder = new CloseSlotListAdapter.MyViewHolder(listLayout);
                break;

            case LOADING:
                View listLoadingLayout = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new CloseSlotListAdapter.MyViewHolder(listLoadingLayout);
                break;

        }
        return (CloseSlotListAdapter.MyViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(final CloseSlotListAdapter.MyViewHolder holder, final int position) {
        try {
            // Any exception during binding is caught here, so it does not propagate out of
            // onBindViewHolder.
            switch (getItemViewType(position)) {
                case ITEM:
                    final com.torritra.reponsemodels.List meetingData = closeSlotList.get(position);
                    // Each of the four labels is hidden when its millisecond string is null or
                    // empty, so a slot without an end time shows only its start date and time.
                    if (meetingData.getMeetingStartTimeMilli() != null && !meetingData.getMeetingStartTimeMilli().isEmpty()) {
                        holder.tvFromDate.setVisibility(View.VISIBLE);
                        // The date uses the stored TIMEZONE_NAME preference, while the time call
                        // gets no zone argument.
                        holder.tvFromDate.setText(generalHelper.getDateFormatFromMillisMeeting(meetingData.getMeetingStartTimeMilli(), generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));
                    } else {
                        holder.tvFromDate.setVisibility(View.GONE);
                    }
                    if (meetingData.getMeetingStartTimeMilli() != null && !meetingData.getMeetingStartTimeMilli().isEmpty()) {
                        holder.tvFromTime.setVisibility(View.VISIBLE);
                        holder.tvFromTime.setText(generalHelper.getTimeFromMillisMeeting(meetingData.getMeetingStartTimeMilli()));
                    } else {
                        holder.tvFromTime.setVisibility(View.GONE);
                    }
                    if (meetingData.getMeetingEndTimeMilli() != null && !meetingData.getMeetingEndTimeMilli().isEmpty()) {
                        holder.tvToDate.setVisibility(View.VISIBLE);
                        holder.tvToDate.setText(generalHelper.getDateFormatFromMillisMeeting(meetingData.getMeetingEndTimeMilli(), generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));
                    } else {
                        holder.tvToDate.setVisibility(View.GONE);
                    }
                    if (meetingData.getMeetingEndTimeMilli() != null && !meetingData.getMeetingEndTimeMilli().isEmpty()) {
                        holder.tvToTime.setVisibility(View.VISIBLE);
                        holder.tvToTime.setText(generalHelper.getTimeFromMillisMeeting(meetingData.getMeetingEndTimeMilli()));
                    } else {
                        holder.tvToTime.setVisibility(View.GONE);
                    }

                    // The holder's current position is read at click time, so rows removed
                    // earlier do not shift the entry that is deleted.
                    holder.ivDeleteSlot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int currentPosition = holder.getAdapterPosition();
                            // NO_POSITION means the holder no longer maps to a row when the click
                            // runs, so the tap is ignored.
                            if (currentPosition != RecyclerView.NO_POSITION) {
                                deleteCloseSlotAPI(currentPosition, meetingData.get_id());
                            }
                        }
                    });

                    break;

                case LOADING:
                    // The loader spinner is tinted with the stored event colour.
                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    holder.progressBarAttendee.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the blank loader entry while it is present.
        return closeSlotList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 entries and isLoadingAdded true, position 4 is LOADING and positions 0
        // to 3 are ITEM.
        return (position == closeSlotList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Appends a blank entry and sets the flag so the last position binds as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        closeSlotList.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(closeSlotList.size() - 1);
    }

    /**
     * Removes the last entry whatever its type; an empty list makes get(-1) throw
     * IndexOutOfBoundsException, which is not caught here.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = closeSlotList.size() - 1;
        com.torritra.reponsemodels.List result = closeSlotList.get(position);

        if (result != null) {
            closeSlotList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * One holder class serves both row types; views a layout lacks come back null from
     * findViewById, which the typeface checks allow for.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFromDate, tvFromTime, tvToDate, tvToTime;
        private ImageView ivDeleteSlot;
        private ProgressBar progressBarAttendee;

        public MyViewHolder(View view) {
            super(view);

            tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
            tvFromTime = (TextView) view.findViewById(R.id.tvFromTime);
            tvToDate = (TextView) view.findViewById(R.id.tvToDate);
            tvToTime = (TextView) view.findViewById(R.id.tvToTime);

            ivDeleteSlot = (ImageView) view.findViewById(R.id.ivDeleteSlot);
            // Assigns the adapter-wide generalHelper and fonts, replacing them each time a holder
            // is built.
            generalHelper = new GeneralHelper(view.getContext());

            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

            if (tvFromDate != null) {
                tvFromDate.setTypeface(typefaceRegular);
            }
            if (tvFromTime != null) {
                tvFromTime.setTypeface(typefaceRegular);
            }
            if (tvToDate != null) {
                tvToDate.setTypeface(typefaceRegular);
            }
            if (tvToTime != null) {
                tvToTime.setTypeface(typefaceRegular);
            }

            progressBarAttendee = (ProgressBar) view.findViewById(R.id.progressBar);

        }
    }

    /**
     * Sends the slot id to delete_closed_slot only when a connection is available; otherwise a
     * toast is shown and the list is unchanged.
     */
    private void deleteCloseSlotAPI(final int position, String _id) {
        if (InternetReachability.hasConnection(activity)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.slot_id = _id;
            // The entry is captured before the request so the reply can remove it even if
            // positions shift while it is pending.
            final com.torritra.reponsemodels.List slot = closeSlotList.get(position);

            allApiCalls.MainResonseApiCall(activity, "delete_closed_slot".trim(), bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse chatResponse) {

                    System.out.println("Something with meeting accept response - " + chatResponse);

                    if (chatResponse != null) {
                        // Both status branches pass the status and message to statusCodeResponse;
                        // only status 200 changes the list.
                        if (chatResponse.getStatus() == 200) {
                            generalHelper.statusCodeResponse(activity, "" + chatResponse.getStatus(), "" + chatResponse.getMessage());
                            // The slot is removed by identity; if it is already gone, nothing is
                            // removed.
                            closeSlotList.remove(slot);
                            // The size checked here includes a loader entry if one is present.
                            if (closeSlotList.size() == 0) {
                                SlotSettingsActivity.emptySlot.isSlotEmpty(true);
                            } else {
                                SlotSettingsActivity.emptySlot.isSlotEmpty(false);
                            }
                            // A full rebind is used because every later row has shifted.
                            notifyDataSetChanged();
                        } else {
                            generalHelper.statusCodeResponse(activity, "" + chatResponse.getStatus(), "" + chatResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {

                }
            });
        } else {
            generalHelper.showToastMessage(null, "No internet connection.");
        }
    }

    /**
     * Callback through which the adapter reports, after each successful deletion, whether the slot
     * list has become empty; it is reached via SlotSettingsActivity.emptySlot.
     */
    public interface EmptySlot {
        public void isSlotEmpty(boolean isEmpty);
    }

}
