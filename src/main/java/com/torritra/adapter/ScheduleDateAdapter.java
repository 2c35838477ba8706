/*
 * Binds a row of date cells for a schedule, each showing a weekday initial and a two-digit day of
 * the month, with the chosen day drawn inside a filled circle. Only the first dateList.size()
 * positions are live dates; later positions, up to scheduleDates.size(), are greyed and disabled.
 * Tapping a live cell makes it the single selected entry in scheduleDates, reports its date string
 * to the listener taken from ScheduleFragment, and redraws every row. The view holder constructor
 * loads the helper and fonts that onBindViewHolder then reads.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.fragment.ScheduleFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.ScheduleDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ScheduleDateAdapter extends RecyclerView.Adapter<ScheduleDateAdapter.MyViewHolder> {
    private int flag = 0;
    private boolean clickPerformed = false;
    private List<String> dateList;
    private List<ScheduleDate> scheduleDates;
    private Context context;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceBold;
    private String EVENT_COLOR;
    private UpdateSelectedDateInterface updateSelectedDateInterface;

    /**
     * The listener is read from ScheduleFragment's static field once, here; if it is null at that
     * moment, taps still change the selection but nothing is reported, even if the field is set
     * later.
     */
    public ScheduleDateAdapter(Context context, List<String> dateList, List<ScheduleDate> scheduleDates) {
        this.context = context;
        this.dateList = dateList;
        this.scheduleDates = scheduleDates;
        updateSelectedDateInterface = ScheduleFragment.updateSelectedDateInterface;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectDateDay, tvSelectDate;
        LinearLayout linearSelectDate;

        public MyViewHolder(View view) {
            super(view);
            // Each new holder reassigns these adapter-wide fields, and onBindViewHolder reads
            // generalHelper and the typefaces from them.
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceBold = generalHelper.fontTypeFace(Utility.BOLD_FONT);
            EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
            linearSelectDate = (LinearLayout) view.findViewById(R.id.linearSelectDateMeeting);
            tvSelectDateDay = (TextView) view.findViewById(R.id.tvSelectDateDay);
            tvSelectDate = (TextView) view.findViewById(R.id.tvSelectDate);

            tvSelectDateDay.setTypeface(typefaceRegular);
            tvSelectDate.setTypeface(typefaceRegular);
            linearSelectDate.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_date_meeting_list, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise. The same zone is
        // set on the parser and on both formatters, so a yyyy-MM-dd value parsed as midnight in
        // that zone formats back to the same calendar day, whatever the device zone.
        TimeZone timeZone = TimeZone.getTimeZone(generalHelper.loadPreferences(Utility.TIMEZONE_NAME));
        // Positions below dateList.size() hold yyyy-MM-dd strings in scheduleDates; later
        // positions hold epoch milliseconds as text. With three entries in dateList and seven in
        // scheduleDates, positions 0 to 2 are selectable and 3 to 6 are greyed.
        if (position < dateList.size()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(timeZone);

            try {
                // A ParseException skips the rest of this block, so the cell keeps the texts and
                // colours its recycled holder last showed, yet it is still made clickable below.
                Date date = simpleDateFormat.parse(scheduleDates.get(position).getDate());
                long time = date.getTime();
                System.out.println("Something with time long -- " + time);

                SimpleDateFormat formatterDay = new SimpleDateFormat("E");
                formatterDay.setTimeZone(timeZone);
                Calendar gregorianCalendarDay = Calendar.getInstance();
                gregorianCalendarDay.setTimeInMillis(time);
                String strDay = formatterDay.format(gregorianCalendarDay.getTime());
                System.out.println("Something with day -- " + strDay.trim());

                // The cell shows the day's first letter: "M" for "Mon".
                if (strDay.split("")[0] != null) {
                    holder.tvSelectDateDay.setText(strDay.split("")[0]);
                } else {
                    holder.tvSelectDateDay.setText(strDay);
                }

                SimpleDateFormat formatterDate = new SimpleDateFormat("dd");
                formatterDate.setTimeZone(timeZone);
                Calendar gregorianCalendarDate = Calendar.getInstance();
                gregorianCalendarDate.setTimeInMillis(time);
                String strDate = formatterDate.format(gregorianCalendarDate.getTime());
                holder.tvSelectDate.setText(strDate);
                System.out.println("Something with date -- " + strDate);

                // Colours and typeface are reset on every bind because holders are reused; without
                // the else branch a recycled cell would keep the circle of an earlier selected
                // day.
                holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.textPrimaryDark));
                holder.tvSelectDateDay.setTextColor(context.getResources().getColor(R.color.textLight));
                if (scheduleDates.get(position).getDateSelected().equalsIgnoreCase("YES")) {
                    holder.tvSelectDate.setTypeface(typefaceBold, Typeface.BOLD);
                    holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.white));
                    // The cast below requires R.drawable.circle to inflate to a GradientDrawable.
                    // Its fill comes from the EVENT_COLOR preference, which must be a string
                    // Color.parseColor accepts; otherwise it throws IllegalArgumentException,
                    // which the catch below does not handle.
                    holder.tvSelectDate.setBackground(context.getResources().getDrawable(R.drawable.circle));
                    GradientDrawable gradientDrawableMeet = (GradientDrawable) holder.tvSelectDate.getBackground();
                    gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                } else {
                    holder.tvSelectDate.setTypeface(typefaceRegular);
                    holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.textPrimaryDark));
                    holder.tvSelectDate.setBackground(null);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.linearSelectDate.setClickable(true);
            holder.linearSelectDate.setEnabled(true);
            holder.linearSelectDate.setFocusable(true);
        } else {
            // Greyed cells read the stored text with Long.parseLong; text that is not a plain
            // number throws NumberFormatException, which nothing here catches.
            SimpleDateFormat formatterDay = new SimpleDateFormat("E");
            formatterDay.setTimeZone(timeZone);
            Calendar gregorianCalendarDay = Calendar.getInstance();
            gregorianCalendarDay.setTimeInMillis(Long.parseLong(scheduleDates.get(position).getDate()));
            String strDay = formatterDay.format(gregorianCalendarDay.getTime());
            System.out.println("Something with day -- " + strDay.trim());

            if (strDay.split("")[0] != null) {
                holder.tvSelectDateDay.setText(strDay.split("")[0]);
            } else {
                holder.tvSelectDateDay.setText(strDay);
            }

            holder.tvSelectDate.setTextColor(context.getResources().getColor(R.color.textLight1));
            holder.tvSelectDateDay.setTextColor(context.getResources().getColor(R.color.textLight1));

            SimpleDateFormat formatterDate = new SimpleDateFormat("dd");
            formatterDate.setTimeZone(timeZone);
            Calendar gregorianCalendarDate = Calendar.getInstance();
            gregorianCalendarDate.setTimeInMillis(Long.parseLong(scheduleDates.get(position).getDate()));
            String strDate = formatterDate.format(gregorianCalendarDate.getTime());
            holder.tvSelectDate.setText(strDate);
            System.out.println("Something with date -- " + strDate);

            // setEnabled(false) keeps taps on greyed cells from reaching the click listener set
            // below, even though setOnClickListener makes the view clickable again.
            holder.linearSelectDate.setClickable(false);
            holder.linearSelectDate.setEnabled(false);
            holder.linearSelectDate.setFocusable(false);
        }

        holder.linearSelectDate.setId(position);
        // The listener captures position from this bind. It marks every entry NO and then this one
        // YES, so exactly one entry is selected afterwards. It then passes the date string on
        // unchanged and calls notifyDataSetChanged so every visible cell redraws its circle state.
        holder.linearSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < scheduleDates.size(); i++) {
                    scheduleDates.get(i).setDateSelected("NO");
                }

                scheduleDates.get(position).setDateSelected("YES");

                if (updateSelectedDateInterface != null) {
                    updateSelectedDateInterface.updateDateInfo(true, scheduleDates.get(position).getDate());
                }

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Counts scheduleDates, not dateList, so the greyed tail beyond dateList is included.
     */
    @Override
    public int getItemCount() {
        return scheduleDates.size();
    }

    /**
     * Implemented by whatever receives date taps; this adapter always passes true for selected,
     * and date is the entry's raw date string.
     */
    public interface UpdateSelectedDateInterface {
        void updateDateInfo(boolean selected, String date);
    }
}
