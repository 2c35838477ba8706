/*
 * Binds a list of interest strings to checkbox rows and lets the user tick at most eight of them,
 * reporting each real tick or untick through the SelectedInterests callback. The selectedInterest
 * list passed in decides which rows appear checked and seeds the running count, and this adapter
 * only reads it, never adding to or removing from it. A paging loader row is an empty string
 * appended to the interests list, and getItemViewType treats the last position as the loader while
 * isLoadingAdded is true. removeLoadingFooter drops the last entry whatever it is, so it should
 * follow a matching addLoadingFooter.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.interfaces.SelectedInterests;

import java.util.ArrayList;
import java.util.List;

public class ChooseInterestsAdapter extends RecyclerView.Adapter<ChooseInterestsAdapter.MyViewHolder> {

    Activity activity;
    GeneralHelper generalHelper;
    Context context;
    Typeface typefaceRegular, typefaceMedium;
    int event_color;

    public boolean isLoadingAdded = false;

    /**
     * Held by reference from the caller, not copied; entries are compared case-insensitively
     * against trimmed interest names to decide checked state, and its size resets the selection
     * count.
     */
    List<String> selectedInterest = new ArrayList<>();

    /**
     * Held by reference from the caller, so the footer methods add and remove the empty loader
     * entry in the caller's list too.
     */
    List<String> interests = new ArrayList<>();

    private SelectedInterests selectedInterestsInterface;

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Number of ticked interests, used to enforce the limit of eight; user taps move it up or
     * down, and any item bind resets it to selectedInterest.size() when that list has entries.
     */
    private int checkBoxSelectedCount = 0;

    /**
     * Grey when unchecked and the stored event colour when checked; Color.parseColor throws
     * IllegalArgumentException if the stored preference is not a valid colour string, which would
     * fail construction.
     */
    private ColorStateList colorStateList;


    public ChooseInterestsAdapter(Activity activity, Context context, SelectedInterests selectedInterestsInterface,
                                  List<String> selectedInterest, List<String> interests) {
        this.activity = activity;
        this.context = context;
        this.interests = interests;
        this.selectedInterest = selectedInterest;
        this.selectedInterestsInterface = selectedInterestsInterface;

        generalHelper = new GeneralHelper(context);
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));

        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                }
        );

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbFilterName;
        TextView tvFilterName;
        private ProgressBar progressBarFilter;

        public MyViewHolder(View view, int viewType) {
            super(view);
            // Only item rows look up the checkbox and label and load the fonts into the adapter's
            // fields; loader rows look up only the progress bar, so the other holder fields stay
            // null for that type.
            if (viewType == ITEM) {
                typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
                typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
                cbFilterName = (CheckBox) view.findViewById(R.id.cbFilterName);
                tvFilterName = (TextView) view.findViewById(R.id.tvFilterName);
                tvFilterName.setTypeface(typefaceRegular);
            } else if (viewType == LOADING) {
                progressBarFilter = (ProgressBar) view.findViewById(R.id.progressBar);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View listLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_filter_list, parent, false);
                viewHolder = new MyViewHolder(listLayout, ITEM);
                break;

            case LOADING:
                View listLoadingLayout = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(listLoadingLayout, LOADING);
                break;
        }
        return (MyViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        switch (getItemViewType(position)) {

            case ITEM:
                // The trimmed name is shown and used as the tag, while the callback below receives
                // the untrimmed entry.
                holder.tvFilterName.setText(interests.get(position).trim());
                holder.cbFilterName.setTag(interests.get(position).trim());
                CompoundButtonCompat.setButtonTintList(holder.cbFilterName, colorStateList);
                // A new listener is attached on every bind, replacing the one from the holder's
                // earlier row, and it captures this bind's position.
                holder.cbFilterName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // isPressed filters out programmatic changes such as the setChecked calls
                        // further down, so only real taps change the count or reach the callback.
                        if (buttonView.isPressed()) {
                            // With eight already ticked, a ninth tap is refused: a toast is shown
                            // and a full rebind sets the boxes back from selectedInterest.
                            // Example: count 8, the user checks another row, the count stays 8 and
                            // the callback is not called.
                            if (checkBoxSelectedCount >= 8 && isChecked) {
                                // The toast is anchored to the first child of the activity's
                                // content view.
                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity
                                        .findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.max_interest_selection_msg));
                                notifyDataSetChanged();
                            } else if (isChecked) {
                                checkBoxSelectedCount = checkBoxSelectedCount + 1;
                                selectedInterestsInterface.removeOrAddInterests(interests.get(position), isChecked);
                            } else if (!isChecked) {
                                checkBoxSelectedCount = checkBoxSelectedCount - 1;
                                selectedInterestsInterface.removeOrAddInterests(interests.get(position), isChecked);
                            }
                        }
                    }
                });
                // Resyncing here means the count follows selectedInterest rather than the tap
                // increments whenever that list has entries.
                if (selectedInterest.size() > 0) {
                    checkBoxSelectedCount = selectedInterest.size();
                }
                // The box is checked when any selected entry equals the trimmed name ignoring
                // case; the loop stops at the first match, and each non-matching entry before it
                // sets the box to false. When selectedInterest is empty the loop does nothing and
                // the box keeps its current state.
                for (int i = 0; i < selectedInterest.size(); i++) {
                    if (selectedInterest.get(i).equalsIgnoreCase(interests.get(position).trim())) {
                        holder.cbFilterName.setChecked(true);
                        break;
                    } else {
                        holder.cbFilterName.setChecked(false);
                    }
                }
                break;

            case LOADING:
                // The loader spinner is tinted with the stored event colour.
                holder.progressBarFilter.setVisibility(View.VISIBLE);
                holder.progressBarFilter.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                break;
        }
    }

    /**
     * Appends an empty string as the loader entry and sets the flag so getItemViewType reports the
     * last position as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        interests.add("");
        notifyItemInserted(interests.size() - 1);
    }

    /**
     * The null check passes for the empty loader string; on an empty list get(-1) throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = interests.size() - 1;
        String result = interests.get(position);

        if (result != null) {
            interests.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 entries and isLoadingAdded true, position 9 is LOADING and positions 0
        // to 8 are ITEM.
        return (position == interests.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }
}
