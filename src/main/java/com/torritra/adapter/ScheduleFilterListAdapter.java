/*
 * Lists filter names, each beside a small card whose background colour comes from a fixed set of
 * eight, chosen by the row's position.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

public class ScheduleFilterListAdapter extends RecyclerView.Adapter<ScheduleFilterListAdapter.MyViewHolder> {
    int flag = 0;
    Context context;
    String filterList[];
    GeneralHelper generalHelper;
    Typeface typefaceRegular, typefaceMedium;

    /**
     * The array reference is kept as given, so later changes to its elements show on the next
     * bind; it must not be null, because getItemCount reads its length.
     */
    public ScheduleFilterListAdapter(Context context, String filterList[]) {
        this.context = context;
        this.filterList = filterList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cbFilterName;
        private TextView tvFilterName;
        private CardView cardFilterColor;

        /**
         * Each new holder reassigns the adapter-wide helper and typefaces before styling its own
         * label and check box.
         */
        public MyViewHolder(View view) {
            super(view);
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
            cbFilterName = (CheckBox) view.findViewById(R.id.cbFilterName);
            tvFilterName = (TextView) view.findViewById(R.id.tvFilterName);
            cardFilterColor = (CardView) view.findViewById(R.id.cardFilterColor);

            cbFilterName.setTypeface(typefaceRegular);
            tvFilterName.setTypeface(typefaceRegular);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_schedule_filter_list, null);
        return new MyViewHolder(itemView);
    }

    /**
     * Only the name text and card colour are bound here; the check box's checked state is neither
     * set nor read, so a recycled row keeps whatever state it last had.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvFilterName.setText(filterList[position]);

        // Colours are tied to positions 0 to 7 and repeat for every following group of eight.
        int colorSlot = position % 8;
        // For example, position 10 gives 10 % 8 = 2 and so takes the same colour as position 2.
        if (colorSlot == 0) {
            holder.cardFilterColor.setCardBackgroundColor(Color.parseColor("#FF934B"));
        } else if (colorSlot == 1) {
            holder.cardFilterColor.setCardBackgroundColor(Color.parseColor("#D0FF4B"));
        } else if (colorSlot == 2) {
            holder.cardFilterColor.setCardBackgroundColor(Color.parseColor("#4BFF69"));
        } else if (colorSlot == 3) {
            holder.cardFilterColor.setCardBackgroundColor(Color.parseColor("#4BBDFF"));
        } else if (colorSlot == 4) {
            holder.cardFilterColor.setCardBackgroundColor(Color.parseColor("#574BFF"));
        } else if (colorSlot == 5) {
            holder.cardFilterColor.setCardBackgroundColor(Color.parseColor("#D04BFF"));
        } else if (colorSlot == 6) {
            holder.cardFilterColor.setCardBackgroundColor(Color.parseColor("#FF4BB1"));
        } else if (colorSlot == 7) {
            holder.cardFilterColor.setCardBackgroundColor(Color.parseColor("#FF4B4B"));
        }
    }

    @Override
    public int getItemCount() {
        // One row for each array element; an empty array gives an empty list.
        return filterList.length;
    }
}
