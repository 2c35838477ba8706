/*
 * Builds the option rows of a feed poll inside a RadioGroup: each row holds a radio button with
 * the option title and, under it, a horizontal progress bar with a percentage label. The feed's
 * selected options and poll results are first flattened into JSON objects keyed by option id.
 * Those objects decide which button starts checked and how far each bar animates. A tap on an
 * option bumps that option's hit count and the vote-count text only when no vote existed yet,
 * rewrites the feed's selected options so just the tapped one is "YES", and starts a
 * GetPollVoteResponseAsync task. The deadline flag, the user's own vote and poll authorship decide
 * whether the results row is visible.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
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
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.SelectedOption;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that implements the socket poll-data and feed-update callbacks; the shown part renders
 * and handles a radio-style poll for one Feed.
 */
public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {

    private int EVENT_COLOR;

    private GeneralHelper generalHelper;
    private Context context;
    private Activity activity;
    /**
     * The tap handler parses the first space-separated token of this text as an integer, so its
     * text must start with the current vote count followed by a space.
     */
    private TextView txtVoteCountWithTime;
    /**
     * Appended after the vote count whenever a tap rewrites the count text; it stays "closed"
     * unless another member changes it.
     */
    private String pollTimeLeft = "closed";


    private ColorStateList colorStateList;


    /**
     * Rebuilds the poll from scratch in radioGroup and does nothing when feed or its option list
     * is null. feed.getSelectedOptions() and feed.getPollResult() must also be non-null, because
     * they are iterated without checks. isPollDeadLine true renders a closed poll, and pos is only
     * passed on to the vote task.
     */
    private void addRadioButtonOptionsPoll(final Feed feed, RadioGroup radioGroup, boolean isPollDeadLine, int pos) {

        if (feed != null && feed.getOption() != null) {

            final List<LinearLayout> linearLayoutList = new ArrayList<>();

            final LinearLayout.LayoutParams linearParamButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            final LinearLayout.LayoutParams linearParamRadioButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RadioGroup.LayoutParams radioButtonParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // One params object is shared by every radio button, giving each 3dp above and below.
            radioButtonParam.setMargins(0, generalHelper.convertDipToPixels(context, 3), 0, generalHelper.convertDipToPixels(context, 3));

            // Zero width with weight 1 makes the bar take whatever row width the fixed 35dp
            // percentage label leaves.
            LinearLayout.LayoutParams progressBarParam = new LinearLayout.LayoutParams(0, generalHelper.convertDipToPixels(context, 5), 1f);
            progressBarParam.setMargins(0, 0, generalHelper.convertDipToPixels(context, 8), 0);

            // The arrays are indexed by option position and captured by every row's listener, so a
            // tap on one row can reset and restyle all rows.
            final RadioButton[] rb = new RadioButton[feed.getOption().size()];
            final TextView[] textViews = new TextView[feed.getOption().size()];
            final ProgressBar[] progressBars = new ProgressBar[feed.getOption().size()];


            // Maps option id to its "YES"/"NO" value; a repeated id keeps the later value.
            final JSONObject jsonObjectSelectedOption = new JSONObject();

            for (int j = 0; j < feed.getSelectedOptions().size(); j++) {
                try {
                    jsonObjectSelectedOption.put(feed.getSelectedOptions().get(j).getId(), feed.getSelectedOptions().get(j).getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Maps option id to its result percentage string, which is later shown as text and
            // parsed as a float for the bar.
            JSONObject jsonObjectResult = new JSONObject();
            for (int j = 0; j < feed.getPollResult().size(); j++) {
                try {
                    jsonObjectResult.put(feed.getPollResult().get(j).getId(), feed.getPollResult().get(j).getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Clearing first keeps a second call from appending duplicate rows.
            radioGroup.removeAllViews();

            for (int i = 0; i < feed.getOption().size(); i++) {

                // Each row is a vertical layout whose child 0 is the radio button and child 1 the
                // results row; the tap handler relies on that order through getChildAt(1).
                final LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(generalHelper.convertDipToPixels(context, 11), 0, 0, 0);
                linearLayout.setLayoutParams(linearParamButton);

                LinearLayout linearNormalLayout = new LinearLayout(context);
                linearNormalLayout.setGravity(Gravity.CENTER);
                // The shared params object gets the same margins on every pass, so all results
                // rows end up with identical spacing.
                linearParamRadioButton.setMargins(generalHelper.convertDipToPixels(context, 5), 0, generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 8));
                linearNormalLayout.setLayoutParams(linearParamRadioButton);
                linearNormalLayout.setOrientation(LinearLayout.HORIZONTAL);

                textViews[i] = new TextView(context);
                textViews[i].setTextSize(12);
                textViews[i].setGravity(Gravity.CENTER);
                textViews[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                textViews[i].setSingleLine();
                textViews[i].setWidth(generalHelper.convertDipToPixels(context, 35));
                // Placeholder shown until the results lookup below replaces it.
                textViews[i].setText("0.00%");

                progressBars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBars[i].setLayoutParams(progressBarParam);

                // The progress drawable is only swapped on Jelly Bean and later, and the tint is
                // only applied on Lollipop and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    progressBars[i].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    progressBars[i].setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                }

                // Overrides the colorPrimary set above; Color.parseColor throws
                // IllegalArgumentException if the stored event color is not a parseable color
                // string.
                textViews[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                linearNormalLayout.addView(progressBars[i]);
                linearNormalLayout.addView(textViews[i]);

                rb[i] = new RadioButton(context);
                if (feed.getOption().get(i).getTitle() != null && !feed.getOption().get(i).getTitle().isEmpty()) {
                    rb[i].setText(feed.getOption().get(i).getTitle());
                } else {
                    // A null or empty option title is shown as "Others".
                    rb[i].setText("Others");
                }
                rb[i].setTextSize(16);
                rb[i].setLayoutParams(radioButtonParam);
                // A single-state list that tints the enabled button in the event color.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{android.R.attr.state_enabled} //enabled
                        },
                        new int[]{

                                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))

                        }
                );

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rb[i].setButtonTintList(colorStateList);//set the color tint list
                }
                rb[i].setTextColor(activity.getResources().getColor(R.color.textPrimary1));

                // The view id is the option's position, so the listener can use buttonView.getId()
                // to index rb, progressBars and linearLayoutList. The tag carries the server
                // option id.
                rb[i].setId(i);
                rb[i].setTag(feed.getOption().get(i).getId());

                final int index = i;

                rb[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // only react to user taps, not to programmatic setChecked calls
                        if (buttonView.isPressed()) {
                            List<SelectedOption> selectedOptionList = new ArrayList<>();

                            // Checks the vote state from before this tap, so switching an existing
                            // vote to another option does not raise any count again.
                            boolean isCheckPollVoted = false;
                            for (int k = 0; k < feed.getSelectedOptions().size(); k++) {
                                if (feed.getSelectedOptions().get(k).getValue().equalsIgnoreCase("YES")) {
                                    isCheckPollVoted = true;
                                    break;
                                }
                            }


                            if (!isCheckPollVoted) {
                                if (feed.getOption() != null) {
                                    if (feed.getOption().size() > 0) {
                                        for (int h = 0; h < feed.getOption().size(); h++) {
                                            if (feed.getOption().get(h) != null) {


                                                // Options are matched by id ignoring case. For
                                                // example, hits "4" on the tapped option become "5".
                                                if (feed.getOption().get(h).getId().equalsIgnoreCase(feed.getOption().get(index).getId())) {

                                                    feed.getOption().get(h).setHits("" + (Integer.valueOf(feed.getOption().get(h).getHits()) + 1));

                                                    // For example, "0 Votes . closed" parses to 0 and
                                                    // becomes "1 Vote . closed", while "1 Vote . closed"
                                                    // becomes "2 Votes . closed".
                                                    String voteCount = "" + (Integer.valueOf(txtVoteCountWithTime.getText().toString().split(" ")[0]) + 1);

                                                    if (Integer.valueOf(voteCount) == 1) {
                                                        txtVoteCountWithTime.setText(voteCount + " Vote . " + pollTimeLeft);
                                                    } else {
                                                        txtVoteCountWithTime.setText(voteCount + " Votes . " + pollTimeLeft);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The buttons sit inside nested layouts rather than directly in the
                            // RadioGroup, so the group's own exclusivity does not apply. This loop
                            // unchecks every button, reveals every results row and whitens every
                            // background by hand.
                            for (int i = 0; i < feed.getOption().size(); i++) {

                                if (rb[i] != null) {
                                    rb[i].setChecked(false);
                                    linearLayoutList.get(i).getChildAt(1).setVisibility(View.VISIBLE);
                                    linearLayoutList.get(i).setBackgroundColor(Color.WHITE);
                                }

                                // Builds a fresh selection list with one entry per option, where
                                // only the tapped option's id is "YES".
                                SelectedOption selectedOption = new SelectedOption();

                                if (feed.getOption().get(i).getId().equalsIgnoreCase(buttonView.getTag().toString())) {
                                    selectedOption.setId(feed.getOption().get(i).getId());
                                    selectedOption.setValue("YES");
                                } else {
                                    selectedOption.setId(feed.getOption().get(i).getId());
                                    selectedOption.setValue("NO");
                                }

                                selectedOptionList.add(selectedOption);
                            }

                            // Replacing the list means a later tap finds a "YES" entry and skips
                            // the count increment.
                            feed.setSelectedOptions(selectedOptionList);

                            // The loop above unchecked the tapped button too, so it is re-checked
                            // here. Its row gets the event color at opacity "27" and its bar the
                            // selected drawable.
                            if (isChecked) {
                                rb[buttonView.getId()].setChecked(true);
                                linearLayoutList.get(buttonView.getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                                progressBars[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_selected));
                            } else {
                                rb[buttonView.getId()].setChecked(false);
                                progressBars[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                            }


                            // The tag holds the option id sent with the vote.
                            String Id = rb[buttonView.getId()].getTag().toString();

                            if (feed != null && feed.getId() != null) {
                                // Runs on the shared thread pool, so tasks from quick successive
                                // taps can run at the same time.
                                new GetPollVoteResponseAsync("RADIO", feed.getId(), Id, feed, pos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }
                });


                linearLayout.addView(rb[i]);
                linearLayout.addView(linearNormalLayout);

                radioGroup.addView(linearLayout);
                linearLayoutList.add(linearLayout);

                // In an open poll the buttons stay tappable. The results row shows only once the
                // user has voted, or when the logged-in user wrote the poll.
                if (!isPollDeadLine) {
                    rb[i].setPadding(generalHelper.convertDipToPixels(context, 10), generalHelper.convertDipToPixels(context, 10), generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 9));

                    rb[i].setEnabled(true);
                    rb[i].setClickable(true);
                    boolean isPollVoted = false;
                    for (int k = 0; k < feed.getSelectedOptions().size(); k++) {
                        if (feed.getSelectedOptions().get(k).getValue().equalsIgnoreCase("YES")) {
                            isPollVoted = true;
                            break;
                        }
                    }

                    if (isPollVoted) {
                        linearNormalLayout.setVisibility(View.VISIBLE);
                    } else {
                        String feedUserId = "";
                        // Stays empty when the feed has no author id, which makes the author
                        // comparison below depend only on the stored logged-in id.
                        if (feed != null && feed.getUserId() != null && feed.getUserId().getId() != null && !feed.getUserId().getId().equals("")) {
                            feedUserId = feed.getUserId().getId();
                        }

                        // the poll's own author sees the results before voting
                        if (feedUserId.equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                            linearNormalLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearNormalLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // In a closed poll results are always visible, and the radio circle is hidden
                    // with a transparent drawable while the button is disabled.
                    linearNormalLayout.setVisibility(View.VISIBLE);
                    rb[i].setPadding(generalHelper.convertDipToPixels(context, 8), generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0));

                    rb[i].setButtonDrawable(android.R.color.transparent);
                    rb[i].setEnabled(false);
                    rb[i].setClickable(false);
                }

                try {
                    // Restores the saved selection. Setting checked here fires the listener, but
                    // it ignores the change because the button is not pressed. rb[i].getId()
                    // equals i, so it indexes the current row.
                    if (jsonObjectSelectedOption.length() != 0) {
                        if (jsonObjectSelectedOption.has(feed.getOption().get(i).getId())) {
                            if (jsonObjectSelectedOption.getString(feed.getOption().get(i).getId()).equalsIgnoreCase("YES")) {
                                rb[i].setChecked(true);
                                linearLayoutList.get(rb[i].getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                            } else {
                                linearLayoutList.get(rb[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                                rb[i].setChecked(false);
                            }
                        } else {
                            linearLayoutList.get(rb[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                            rb[i].setChecked(false);
                        }
                    } else {
                        linearLayoutList.get(rb[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                        rb[i].setChecked(false);
                    }


                    ProgressBarAnimation anim;
                    if (jsonObjectResult.length() != 0) {
                        if (jsonObjectResult.has(feed.getOption().get(i).getId())) {
                            // Longer values are cut to four characters. For example, "33.333"
                            // shows "33.3%" and its bar animates from 0 to Math.round(33.333) =
                            // 33.
                            if (jsonObjectResult.getString(feed.getOption().get(i).getId()).length() > 4) {
                                textViews[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()).substring(0, 4) + "%");

                                if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                                } else {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                                    progressBars[i].startAnimation(anim);
                                }
                            } else {
                                // Short values show as-is; for example, "25" shows "25%" and the
                                // bar animates to 25.
                                textViews[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()) + "%");
                                if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                                } else {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                                }
                            }
                        } else {
                            // An option with no result entry shows "0.00%" and an empty bar.
                            anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                            textViews[i].setText("0.00%");
                        }
                    } else {
                        anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                        textViews[i].setText("0.00%");
                    }

                    // Every bar fills over one second.
                    anim.setDuration(1000);
                    progressBars[i].startAnimation(anim);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
