package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.ProgressBarAnimation;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.SelectedOption;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recycler adapter for the event feed; the method below builds one row per poll option: a radio
 * button with a percentage bar and label under it.
 */
public class AllEventFeedAdapter extends RecyclerView.Adapter<AllEventFeedAdapter.MyViewHolder>{

    private Activity activity;
    private Context context;
    public GeneralHelper generalHelper;

    // This function is called to create radio button poll
    private void addRadioButtonOptionsPoll(final Feed feed, final RadioGroup radioGroupPoll, boolean pollClosed, final int position, final TextView txtVoteCount) {
        ArrayList<LinearLayout> ll_poll_option = new ArrayList<>();
        LinearLayout.LayoutParams lp_ll_poll_option = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp_ll_percentage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, convertDipToPixels(context, 3), 0, convertDipToPixels(context, 3));

        LinearLayout.LayoutParams lp_progress = new LinearLayout.LayoutParams(0, convertDipToPixels(context, 5), 1.0f);
        lp_progress.setMargins(0, 0, convertDipToPixels(context, 8), 0);

        // The three arrays and ll_poll_option share one index, the option's position in
        // feed.getOption(). The listener relies on this through the button id.
        RadioButton[] rb_poll_option = new RadioButton[feed.getOption().size()];
        TextView[] tv_percent = new TextView[feed.getOption().size()];
        ProgressBar[] progressBar_percentage = new ProgressBar[feed.getOption().size()];

        // Maps option id to "YES"/"NO". Later it is used to restore which option is checked. An
        // empty map leaves every option unchecked with a white background.
        JSONObject selected = new JSONObject();
        for (int i = 0; i < feed.getSelectedOptions().size(); i++)
            try {
                selected.put(feed.getSelectedOptions().get(i).getId(), feed.getSelectedOptions().get(i).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // Maps option id to its percentage string, for example "33.333333". Options with no entry
        // show "0.00%" and an empty bar.
        JSONObject result = new JSONObject();
        for (int i = 0; i < feed.getPollResult().size(); i++)
            try {
                result.put(feed.getPollResult().get(i).getId(), feed.getPollResult().get(i).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // Clearing first keeps rebinding a recycled row from stacking a second set of options onto
        // the old ones.
        radioGroupPoll.removeAllViews();

        for (int i = 0; i < feed.getOption().size(); i++) {

            LinearLayout ll_option = new LinearLayout(context);
            ll_option.setOrientation(LinearLayout.VERTICAL);
            ll_option.setPadding(convertDipToPixels(context, 11), 0, 0, 0);
            ll_option.setLayoutParams(lp_ll_poll_option);

            LinearLayout ll_percentage = new LinearLayout(context);
            ll_percentage.setGravity(Gravity.CENTER);
            // The same params object is shared by every percentage row, so setting these margins
            // again on each pass changes nothing.
            lp_ll_percentage.setMargins(convertDipToPixels(context, 5), 0, convertDipToPixels(context, 16), convertDipToPixels(context, 8));
            ll_percentage.setLayoutParams(lp_ll_percentage);
            ll_percentage.setOrientation(LinearLayout.HORIZONTAL);

            tv_percent[i] = new TextView(context);
            tv_percent[i].setTextSize(12);
            tv_percent[i].setGravity(Gravity.CENTER);
            tv_percent[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tv_percent[i].setSingleLine();
            tv_percent[i].setWidth(convertDipToPixels(context, 35));
            tv_percent[i].setText("0.00%");

            progressBar_percentage[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar_percentage[i].setLayoutParams(lp_progress);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                progressBar_percentage[i].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                progressBar_percentage[i].setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            tv_percent[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

            ll_percentage.addView(progressBar_percentage[i]);
            ll_percentage.addView(tv_percent[i]);

            rb_poll_option[i] = new RadioButton(context);
            if (feed.getOption().get(i).getTitle() != null && !feed.getOption().get(i).getTitle().isEmpty())
                rb_poll_option[i].setText(feed.getOption().get(i).getTitle());
            else
                rb_poll_option[i].setText("Others");

            rb_poll_option[i].setTextSize(16);
            rb_poll_option[i].setLayoutParams(lp);

            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled}
                    },
                    new int[]{
                            Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                    });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                rb_poll_option[i].setButtonTintList(colorStateList);
            rb_poll_option[i].setTextColor(activity.getResources().getColor(R.color.textPrimary1));

            // The button id is the option's index. The listener uses getId() to index
            // rb_poll_option, ll_poll_option and progressBar_percentage, so the id must stay in
            // range of those arrays.
            rb_poll_option[i].setId(i);
            // The tag holds the option's server id. It is how the listener finds the chosen option
            // and what is sent with the vote.
            rb_poll_option[i].setTag(feed.getOption().get(i).getId());

            final Feed feed1 = feed;
            final int finalI = i;
            rb_poll_option[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only reacts to a real user press. The setChecked calls made while binding
                    // and inside this listener also fire this callback, and without the check they
                    // would loop and send extra votes.
                    if (buttonView.isPressed())
                    {
                        List<SelectedOption> listSelected = new ArrayList<>();
                        boolean isPollVoted = false;

                        // The local hit count is only raised on the user's first vote. Changing an
                        // existing vote leaves the counts alone. getHits() must parse as an
                        // integer, or Integer.valueOf throws.
                        for (int j = 0; j < feed.getSelectedOptions().size(); j++)
                            if (feed.getSelectedOptions().get(j).getValue().equalsIgnoreCase("YES")) {
                                isPollVoted = true;
                                break;
                            }

                        if (!isPollVoted) {
                            if (feed.getOption() != null && feed.getOption().size() > 0) {
                                for (int j = 0; j < feed.getOption().size(); j++) {
                                    if (feed.getOption().get(j) != null) {
                                        if (feed.getOption().get(j).getId().equalsIgnoreCase(feed.getOption().get(finalI).getId())) {
                                            feed.getOption().get(j).setHits("" + (Integer.valueOf(feed.getOption().get(j).getHits()) + 1));
                                        }
                                    }
                                }
                            }
                        }

                        // Radio buttons sit inside nested LinearLayouts, not directly in the
                        // RadioGroup, so the group cannot keep them exclusive. Each one is
                        // unchecked here by hand. The loop also rebuilds the selection list with
                        // exactly one "YES".
                        for (int i = 0; i < feed1.getOption().size(); i++) {
                            if (rb_poll_option[i] != null) {
                                rb_poll_option[i].setChecked(false);
                                // Child 1 of each option layout is ll_percentage, added second
                                // below. Once a vote is cast, every option's results become
                                // visible.
                                ll_poll_option.get(i).getChildAt(1).setVisibility(View.VISIBLE);//Percentage ll
                                ll_poll_option.get(i).setBackgroundColor(Color.WHITE);
                            }
                            SelectedOption option = new SelectedOption();

                            if (feed1.getOption().get(i).getId().equalsIgnoreCase(buttonView.getTag().toString())) {
                                option.setId(feed1.getOption().get(i).getId());
                                option.setValue("YES");
                            } else {
                                option.setId(feed1.getOption().get(i).getId());
                                option.setValue("NO");
                            }
                            listSelected.add(option);
                        }
                        // Replacing the feed's selected options means a later rebind restores this
                        // choice and treats the poll as voted.
                        feed.setSelectedOptions(listSelected);

                        if (isChecked) {
                            // All buttons were just unchecked above, so the pressed one has to be
                            // checked again along with its highlight.
                            rb_poll_option[buttonView.getId()].setChecked(true);
                            ll_poll_option.get(buttonView.getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                            progressBar_percentage[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_selected));

                        } else {
                            rb_poll_option[buttonView.getId()].setChecked(false);
                            progressBar_percentage[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                        }
                        String option_id = rb_poll_option[buttonView.getId()].getTag().toString();
                        // The vote goes out on the thread pool executor, so it can run in parallel
                        // with other AsyncTasks and is not held behind the default serial queue.
                        new GetPollVoteResponseAsync("RADIO", feed.getId(), option_id, feed, position).
                                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }
            });

            ll_option.addView(rb_poll_option[i]);
            ll_option.addView(ll_percentage);

            radioGroupPoll.addView(ll_option);
            ll_poll_option.add(ll_option);

            // On an open poll, results are shown only after the user has voted or when the user
            // created the poll. A closed poll always shows results and hides the radio circle.
            if (!pollClosed) {
                rb_poll_option[i].setPadding(convertDipToPixels(context, 10), convertDipToPixels(context, 10), convertDipToPixels(context, 16), convertDipToPixels(context, 9));
                rb_poll_option[i].setEnabled(true);
                rb_poll_option[i].setClickable(true);

                boolean isPollVoted = false;
                for (int j = 0; j < feed.getSelectedOptions().size(); j++)
                    if (feed.getSelectedOptions().get(j).getValue().equalsIgnoreCase("YES")) {
                        isPollVoted = true;
                        break;
                    }

                if (isPollVoted) {
                    ll_percentage.setVisibility(View.VISIBLE);
                } else {
                    String user_id = "";
                    if (feed != null && feed.getUserId() != null && feed.getUserId().getId() != null && !feed.getUserId().getId().equals(""))
                        user_id = feed.getUserId().getId();
                    // the poll's creator always sees the percentages
                    if (user_id.equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                        ll_percentage.setVisibility(View.VISIBLE);
                    } else {
                        ll_percentage.setVisibility(View.GONE);
                    }
                }
            } else {
                ll_percentage.setVisibility(View.VISIBLE);
                rb_poll_option[i].setPadding(convertDipToPixels(context, 8), convertDipToPixels(context, 0),
                        convertDipToPixels(context, 0), convertDipToPixels(context, 0));
                // A transparent button drawable hides the radio circle, so closed polls read as a
                // results list.
                rb_poll_option[i].setButtonDrawable(android.R.color.transparent);
                rb_poll_option[i].setEnabled(false);
                rb_poll_option[i].setClickable(false);
            }

            // Runs after the row has been added to ll_poll_option, so looking up by
            // rb_poll_option[i].getId(), which equals i, finds this row.
            try {
                if (selected.length() != 0) {
                    if (selected.has(feed.getOption().get(i).getId())) {
                        if (selected.getString(feed.getOption().get(i).getId()).equalsIgnoreCase("YES")) {
                            rb_poll_option[i].setChecked(true);
                            ll_poll_option.get(rb_poll_option[i].getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                        } else {
                            ll_poll_option.get(rb_poll_option[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                            rb_poll_option[i].setChecked(false);
                        }
                    } else {
                        ll_poll_option.get(rb_poll_option[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                        rb_poll_option[i].setChecked(false);
                    }
                } else {
                    ll_poll_option.get(rb_poll_option[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                    rb_poll_option[i].setChecked(false);
                }

                ProgressBarAnimation anim;
                if (result.length() != 0) {
                    if (result.has(feed.getOption().get(i).getId())) {
                        // Longer values are cut to four characters for the label. For example,
                        // "33.333333" becomes "33.3%". The bar uses the rounded float, here 33.
                        if (result.getString(feed.getOption().get(i).getId()).length() > 4) {
                            tv_percent[i].setText(result.getString(feed.getOption().get(i).getId()).substring(0, 4) + "%");
                            // A value that does not parse as a float throws NumberFormatException
                            // here. This catch block only handles JSONException.
                            if (Math.round(Float.parseFloat(result.getString(feed.getOption().get(i).getId()))) != 0) {
                                anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, Math.round(Float.parseFloat(result.getString(feed.getOption().get(i).getId()))));
                            } else {
                                anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, 0f);
                                // Only this branch starts the animation early. Line 280 starts it
                                // again with its duration set.
                                progressBar_percentage[i].startAnimation(anim);
                            }
                        } else {
                            tv_percent[i].setText(result.getString(feed.getOption().get(i).getId()) + "%");
                            if (Math.round(Float.parseFloat(result.getString(feed.getOption().get(i).getId()))) != 0) {
                                anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, Math.round(Float.parseFloat(result.getString(feed.getOption().get(i).getId()))));

                            } else {
                                anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, 0f);

                            }
                        }
                    } else {
                        anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, 0f);
                        tv_percent[i].setText("0.00%");
                    }

                } else {
                    anim = new ProgressBarAnimation(progressBar_percentage[i], 0f, 0f);
                    tv_percent[i].setText("0.00%");
                }
                // Every bar animates from 0 over one second, including the ones that end at 0.
                anim.setDuration(1000);
                progressBar_percentage[i].startAnimation(anim);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
