/*
 * Binds a list of ScheduleDate entries to date cells, each showing the day of month and short
 * weekday, and lets the user pick one. Only the first stringList.size() positions are enabled;
 * later ones are drawn greyed out and disabled. A cell is highlighted when its ScheduleDate is
 * flagged "YES", or, before any tap, when its position matches fromDateSelected or toDateSelected
 * depending on cameFrom. A tap moves the "YES" flag to that date, reports it through the static
 * UpdateSelectedDate listener of SetMeetingActivity or SlotSettingsActivity, and redraws every
 * cell. The MyViewHolder constructor loads the fonts and helper that binding uses, so binding
 * relies on holders having been created first.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.SetMeetingActivity;
import com.torritra.activity.SlotSettingsActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.ScheduleDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeetingSelectDateAdapter extends RecyclerView.Adapter<MeetingSelectDateAdapter.MyViewHolder> {

    /**
     * Backs every cell: getItemCount is its size, and its dateSelected flags, "YES" or "NO", carry
     * the current choice across rebinds.
     */
    private ArrayList<ScheduleDate> dateList;
    /**
     * Preselected positions, used only while no date is flagged "YES"; the click handler sets both
     * to -1 so no position matches them afterwards.
     */
    private int fromDateSelected, toDateSelected;
    /**
     * Chooses the preselected index ("FROM" uses fromDateSelected, anything else toDateSelected)
     * and, on click, the activity to notify ("setMeeting" goes to SetMeetingActivity, anything
     * else to SlotSettingsActivity); both comparisons ignore case.
     */
    private String cameFrom;
    /**
     * Only its size is read, and it sets how many leading dates are selectable. Example: 7 dates
     * and a 3-element list enable positions 0 to 2 and grey out 3 to 6.
     */
    private List<Date> stringList;
    /**
     * Assigned, along with both typefaces, in the MyViewHolder constructor rather than in the
     * adapter constructor.
     */
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceBold;
    private int flag = 0;
    private String EVENT_COLOR;
    private Context context;

    public MeetingSelectDateAdapter(Context context, ArrayList<ScheduleDate> dateList, int fromDateSelected,  int toDateSelected, String cameFrom, List<Date> stringList) {
        this.context = context;
        this.dateList = dateList;
        this.fromDateSelected = fromDateSelected;
        this.toDateSelected = toDateSelected;
        this.cameFrom = cameFrom;
        this.stringList = stringList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied against the RecyclerView.
        itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_layout_date_meeting_list, null);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if(position < stringList.size()) {

            // Both strings come from the same dateList entry: "dd" gives the two-digit day of
            // month, "E" the abbreviated weekday name.
            String dateToShow = (String) DateFormat.format("dd", dateList.get(position).getDateMeeting());
            String dayToShow = (String) DateFormat.format("E", dateList.get(position).getDateMeeting());

            holder.tvSelectDateDay.setText(dayToShow);
            holder.tvSelectDate.setText(dateToShow);

            holder.linearSelectDate.setId(position);

            // All styling sits behind this check because View.setBackground needs API 16; on older
            // devices only the texts and enabled state are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                // An explicit "YES" takes precedence over the preselected index; getDateSelected
                // must not return null here.
                if (dateList.get(position).getDateSelected().equalsIgnoreCase("YES")) {

                    holder.tvSelectDate.setTypeface(typefaceBold, Typeface.BOLD);
                    holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvSelectDate.setBackground(context.getResources().getDrawable(R.drawable.circle));

                    // The cast requires R.drawable.circle to inflate as a GradientDrawable; its
                    // fill colour is loaded through generalHelper on each bind.
                    GradientDrawable gradientDrawableMeet = (GradientDrawable) holder.tvSelectDate.getBackground();
                    gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                } else  {

                    if(cameFrom.equalsIgnoreCase("FROM")) {

                        if(position == fromDateSelected) {

                            holder.tvSelectDate.setTypeface(typefaceBold, Typeface.BOLD);
                            holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvSelectDate.setBackground(context.getResources().getDrawable(R.drawable.circle));

                            GradientDrawable gradientDrawableMeet = (GradientDrawable) holder.tvSelectDate.getBackground();
                            gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                        } else  {

                            // Unselected cells are reset fully (font, colour, no background)
                            // because a recycled holder may still carry the highlighted style.
                            holder.tvSelectDate.setTypeface(typefaceRegular);
                            holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.textPrimaryDark));
                            holder.tvSelectDate.setBackground(null);

                        }

                    } else {

                        if(position == toDateSelected) {

                            holder.tvSelectDate.setTypeface(typefaceBold, Typeface.BOLD);
                            holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvSelectDate.setBackground(context.getResources().getDrawable(R.drawable.circle));

                            GradientDrawable gradientDrawableMeet = (GradientDrawable) holder.tvSelectDate.getBackground();
                            gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                        } else  {

                            holder.tvSelectDate.setTypeface(typefaceRegular);
                            holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.textPrimaryDark));
                            holder.tvSelectDate.setBackground(null);

                        }
                    }
                }
            }

            holder.linearSelectDate.setEnabled(true);
            holder.linearSelectDate.setClickable(true);

        } else {

            // Positions at or beyond stringList.size() still show their date, but in the lighter
            // colour with no highlight, and the container is disabled.
            String dateToShow = (String) DateFormat.format("dd", dateList.get(position).getDateMeeting());
            String dayToShow = (String) DateFormat.format("E", dateList.get(position).getDateMeeting());

            holder.tvSelectDateDay.setText(dayToShow);
            holder.tvSelectDate.setText(dateToShow);

            holder.linearSelectDate.setId(position);

            holder.tvSelectDate.setTypeface(typefaceRegular);
            holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.textLight1));
            holder.tvSelectDate.setBackground(null);

            holder.linearSelectDate.setEnabled(false);
            holder.linearSelectDate.setClickable(false);

        }

        holder.linearSelectDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing every flag before setting one leaves at most one date marked "YES".
                    for(int i = 0; i < dateList.size(); i++) {
                        dateList.get(i).setDateSelected("NO");
                    }

                    dateList.get(position).setDateSelected("YES");

                    // Each activity exposes its listener in a static field; when it is null the
                    // selection is still stored and redrawn but not reported.
                    if(cameFrom.equalsIgnoreCase("setMeeting")) {
                        if (SetMeetingActivity.updateSelectedDateInterface != null)
                            SetMeetingActivity.updateSelectedDateInterface.updateDateInfo(true,
                                    dateList.get(position).getDateMeeting(), position, cameFrom);
                    } else {
                        if (SlotSettingsActivity.updateSelectedDateInterface != null)
                            SlotSettingsActivity.updateSelectedDateInterface.updateDateInfo(true,
                                    dateList.get(position).getDateMeeting(), position, cameFrom);
                    }

                    // Dropping the preselected indexes makes the "YES" flag the only source of
                    // highlight from this point on.
                    fromDateSelected = -1;
                    toDateSelected = -1;

                    // A full refresh is needed because the previously highlighted cell, wherever
                    // it sits, must be restyled as well.
                    notifyDataSetChanged();
                }
        });
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    /**
     * Besides finding the views, the constructor fills the adapter's generalHelper, typefaces and
     * EVENT_COLOR, so each new holder reloads them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectDateDay, tvSelectDate;
        LinearLayout linearSelectDateMeeting, linearSelectDate;

        public MyViewHolder(View view) {
            super(view);
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceBold = generalHelper.fontTypeFace(Utility.BOLD_FONT);
            EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
            linearSelectDate = (LinearLayout) view.findViewById(R.id.linearSelectDateMeeting);
            tvSelectDateDay = (TextView) view.findViewById(R.id.tvSelectDateDay);
            tvSelectDate = (TextView) view.findViewById(R.id.tvSelectDate);
            tvSelectDateDay.setTypeface(typefaceRegular);
            tvSelectDate.setTypeface(typefaceRegular);
        }
    }

    /**
     * Callback through which the chosen date, its position and the cameFrom value reach the
     * activity; both calls in this adapter pass true for isSelected.
     */
    public interface UpdateSelectedDate {
        void updateDateInfo(boolean isSelected, Date dateSelected, int position, String cameFrom);
    }

}
