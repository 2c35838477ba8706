/*
 * Builds the checkbox form of a feed poll inside a supplied layout and sends a vote when the user
 * toggles an option. addCheckBoxOptionsPoll turns the feed's selected options and poll results
 * into lookups keyed by option id. It then creates one row per option, made of a checkbox, a
 * progress bar and a percentage label, restores each row's checked state and animates its bar to
 * that option's result. A user toggle updates the option's hits, the vote-count text and the
 * feed's selected-option list in place, then starts a GetPollVoteResponseAsync task.
 * getPollVoteResponse posts the poll type, feed id and option id with session headers through the
 * shared OkHttpClient and returns the response body, or an empty string when the call fails.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.ProgressBarAnimation;
import com.torritra.helper.Utility;
import com.torritra.interfaces.FeedPostDataUpdateInterface;
import com.torritra.interfaces.SendPollDataOverSocketInterface;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.SelectedOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the poll-socket and feed-update callback interfaces; the poll helpers below depend on
 * the generalHelper, context, activity, okHttpClient and txtVoteCountWithTime fields being set
 * first.
 */
public class FeedPostInfoActivity extends AppCompatActivity implements SendPollDataOverSocketInterface, FeedPostDataUpdateInterface {
    /**
     * Appended after the vote count each time the toggle handler rebuilds the count text.
     */
    private String pollTimeLeft = "closed";
    /**
     * Its text must start with an integer followed by a space, such as "4 Votes . closed", because
     * the toggle handler parses the first space-separated token as the running total.
     */
    private TextView txtVoteCountWithTime;
    /**
     * Supplies dip-to-pixel conversion, stored preferences such as the event color and the
     * logged-in user id, and the translucent event color.
     */
    private GeneralHelper generalHelper;
    private int EVENT_COLOR;
    private ColorStateList colorStateList;
    private Activity activity;
    private Context context;
    /**
     * Shared client used by getPollVoteResponse for its blocking vote request.
     */
    private OkHttpClient okHttpClient;

    /**
     * position is not used for layout; it is only passed on to the vote task. isPollClosed decides
     * whether the checkboxes accept input.
     */
    private void addCheckBoxOptionsPoll(final Feed feed, final LinearLayout linearCheckBox, boolean isPollClosed, final int position) {
        // When the feed or its options are null, nothing is drawn and the views already in
        // linearCheckBox are left as they are, because removeAllViews runs later.
        if (feed != null && feed.getOption() != null) {

            // Holds one outer row per option in option order, so a checkbox's id, which is its
            // index, also finds its row.
            final ArrayList<LinearLayout> linearLayouts = new ArrayList<>();

            LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // A single params object is shared by every bar-and-label row; its margins are reset
            // on each pass of the loop below.
            LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Shared by all checkboxes and gives each a 3dp margin above and below.
            rprms.setMargins(0, generalHelper.convertDipToPixels(context, 3), 0, generalHelper.convertDipToPixels(context, 3));

            // A width of 0 with weight 1 lets the 5dp-high bar fill the width left beside the
            // fixed 35dp label, with an 8dp gap before the label.
            LinearLayout.LayoutParams rprms1 = new LinearLayout.LayoutParams(0, generalHelper.convertDipToPixels(context, 5), 1);
            rprms1.setMargins(0, 0, generalHelper.convertDipToPixels(context, 8), 0);

            // These arrays are sized to the option count and captured by every listener, so a
            // handler can reach any row's views by index.
            final CheckBox[] checkboxes = new CheckBox[feed.getOption().size()];
            final TextView[] txtPollTitles = new TextView[feed.getOption().size()];
            final ProgressBar[] progressBars = new ProgressBar[checkboxes.length];

            JSONObject jsonObjectSelectedOption = new JSONObject();

            int i, j;

            // Maps option id to its stored "YES"/"NO" value. getSelectedOptions must not be null
            // here, and a repeated id keeps its last value because JSONObject.put replaces it.
            for (i = 0; i < feed.getSelectedOptions().size(); i++) {
                try {
                    jsonObjectSelectedOption.put(feed.getSelectedOptions().get(i).getId(), feed.getSelectedOptions().get(i).getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject jsonObjectResult = new JSONObject();

            // Maps option id to its result percentage, which is later read back with getString.
            for (j = 0; j < feed.getPollResult().size(); j++) {
                try {
                    jsonObjectResult.put(feed.getPollResult().get(j).getId(), feed.getPollResult().get(j).getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Clears earlier rows so that binding the same layout again does not stack a second
            // set of options.
            linearCheckBox.removeAllViews();

            // Loop to generate checkboxes dynamically
            for (i = 0; i < feed.getOption().size(); i++) {

                LinearLayout linearLayout1 = new LinearLayout(context);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setPadding(generalHelper.convertDipToPixels(context, 11), 0, 0, 0);
                linearLayout1.setLayoutParams(ll1);

                final LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setGravity(Gravity.CENTER);
                ll2.setMargins(generalHelper.convertDipToPixels(context, 5), 0, generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 8));
                linearLayout2.setLayoutParams(ll2);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

                txtPollTitles[i] = new TextView(context);
                txtPollTitles[i].setTextSize(12);
                txtPollTitles[i].setGravity(Gravity.CENTER);
                txtPollTitles[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                txtPollTitles[i].setSingleLine();
                txtPollTitles[i].setWidth(generalHelper.convertDipToPixels(context, 35));

                // Placeholder shown until the result lookup below supplies a value.
                txtPollTitles[i].setText("0.00%");

                progressBars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBars[i].setLayoutParams(rprms1);

                if (Build.VERSION.SDK_INT >= 16) {
                    // Every bar starts with the deselected drawable. The selected drawable is only
                    // applied by the toggle handler.
                    progressBars[i].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Color.parseColor throws IllegalArgumentException if the stored event color
                    // is not a parseable color string.
                    progressBars[i].setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
                }
                txtPollTitles[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                linearLayout2.addView(progressBars[i]);
                linearLayout2.addView(txtPollTitles[i]);


                checkboxes[i] = new CheckBox(context);
                // A null or empty title is shown as "Others".
                if (feed.getOption().get(i).getTitle() != null && !feed.getOption().get(i).getTitle().isEmpty()) {
                    checkboxes[i].setText(feed.getOption().get(i).getTitle());
                }
                else {
                    checkboxes[i].setText("Others");
                }
                checkboxes[i].setTextSize(16);
                checkboxes[i].setLayoutParams(rprms);
                // This local list shadows the colorStateList field and gives the checkbox button
                // the event color.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_enabled} //enabled
                        },
                        new int[]{

                                Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)) //enabled
                        }
                );
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    checkboxes[i].setButtonTintList(colorStateList);
                }
                checkboxes[i].setTextColor(activity.getResources().getColor(R.color.textPrimary1));

                // The index becomes the view id so the listener can map a toggled button back to
                // the arrays and rows. The tag holds the option id that is sent with the vote.
                checkboxes[i].setId(i);
                checkboxes[i].setTag(feed.getOption().get(i).getId());
                final Feed finalFeed2 = feed;
                final int finalI = i;
                checkboxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkedButton, boolean checked) {
                        // setChecked, whether called below when the saved state is restored or
                        // inside this handler, also fires this listener. Only a real touch leaves
                        // the button pressed, so only user toggles update counts or send a vote.
                        if (checkedButton.isPressed()) {

                            List<SelectedOption> selectedOptionList;
                            int p, q, r;

                            selectedOptionList = new ArrayList<>();

                            // Scans up to the first option already voted "YES"; the index is not used afterwards
                            for (p = 0; p < feed.getSelectedOptions().size()
                                    && !feed.getSelectedOptions().get(p).getValue().equalsIgnoreCase("YES"); p++) {
                            }

                            if (feed.getOption() != null && feed.getOption().size() > 0) {
                                // Options are matched by id rather than by index, so every option
                                // carrying the toggled id has its hits adjusted.
                                for (q = 0; q < feed.getOption().size(); q++) {
                                    if (feed.getOption().get(q) != null) {
                                        if (feed.getOption().get(q).getId().equalsIgnoreCase(feed.getOption().get(finalI).getId())) {
                                            // Hits are stored as a string and reparsed with
                                            // Integer.valueOf, so a non-numeric value throws
                                            // NumberFormatException.
                                            if (checked) {
                                                /*increase hits count*/
                                                feed.getOption().get(q).setHits("" +
                                                        (Integer.valueOf(feed.getOption().get(q).getHits()) + 1));
                                                /*increase votes x overall count*/
                                                String txtOldCount = txtVoteCountWithTime.getText().toString();
                                                // Example: "4 Votes . x" gives firstPart "4" and
                                                // updatedCount "5", so the text becomes "5 Votes . "
                                                // plus pollTimeLeft. Each checked box adds one, so
                                                // ticking two options adds two.
                                                String[] parts = txtOldCount.split(" ");
                                                String firstPart = parts[0];
                                                String updatedCount = "" + (Integer.valueOf(firstPart) + 1);
                                                // The singular label is used only when the new total
                                                // is exactly 1.
                                                if ((Integer.valueOf(firstPart) + 1) == 1) {
                                                    txtVoteCountWithTime.setText(updatedCount + " Vote . " + pollTimeLeft);
                                                } else {
                                                    txtVoteCountWithTime.setText(updatedCount + " Votes . " + pollTimeLeft);
                                                }
                                            } else {
                                                /*decrease hits count*/
                                                feed.getOption().get(q).setHits("" +
                                                        (Integer.valueOf(feed.getOption().get(q).getHits()) - 1));
                                                /*decrease votes x overall count*/
                                                String txtOldCount = txtVoteCountWithTime.getText().toString();
                                                String[] parts = txtOldCount.split(" ");
                                                String firstPart = parts[0];
                                                // Unchecking lowers the total by one. From "1 Vote"
                                                // the text becomes "0 Votes", and the code applies
                                                // no lower bound.
                                                String updatedCount = "" + (Integer.valueOf(firstPart) - 1);
                                                if ((Integer.valueOf(firstPart) - 1) == 1) {
                                                    txtVoteCountWithTime.setText(updatedCount + " Vote . " + pollTimeLeft);
                                                } else {
                                                    txtVoteCountWithTime.setText(updatedCount + " Votes . " + pollTimeLeft);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Rebuilds the selected list by index. The toggled option gets YES or
                            // NO, and every other option copies the value at the same index of the
                            // previous list. The two lists must therefore be the same length and
                            // in the same order.
                            for (r = 0; r < finalFeed2.getOption().size(); r++) {
                                SelectedOption selectedOption = new SelectedOption();

                                if (finalFeed2.getOption().get(r).getId().equalsIgnoreCase(checkedButton.getTag().toString())) {
                                    if (checked) {
                                        selectedOption.setId(finalFeed2.getOption().get(r).getId());
                                        selectedOption.setValue("YES");
                                    } else {
                                        selectedOption.setId(finalFeed2.getOption().get(r).getId());
                                        selectedOption.setValue("NO");
                                    }
                                } else {
                                    selectedOption.setId(finalFeed2.getOption().get(r).getId());
                                    selectedOption.setValue(finalFeed2.getSelectedOptions().get(r).getValue());
                                }
                                selectedOptionList.add(selectedOption);
                            }


                            // Replaces the list on the shared Feed object, so later binds of this
                            // feed see the new choice.
                            feed.setSelectedOptions(selectedOptionList);

                            if (checked) {
                                // The button already has this state from the touch, so
                                // CompoundButton does not fire the listener again. The row
                                // background and bar drawable are switched to match the new state.
                                checkboxes[checkedButton.getId()].setChecked(true);
                                // Tints the row with the event color returned for the "27"
                                // argument. Unchecking resets the row to white.
                                linearLayouts.get(checkedButton.getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                                progressBars[checkedButton.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_selected));
                            } else {
                                checkboxes[checkedButton.getId()].setChecked(false);
                                progressBars[checkedButton.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                                linearLayouts.get(checkedButton.getId()).setBackgroundColor(Color.WHITE);
                            }

                            // The vote carries the option id stored in the tag, not the view
                            // index.
                            String optionID = checkboxes[checkedButton.getId()].getTag().toString();

                            if (feed != null && feed.getId() != null) {
                                // Runs on the thread pool executor, so quick successive toggles
                                // start concurrent tasks instead of waiting in the default serial
                                // queue. The updated feed and position are passed along.
                                new GetPollVoteResponseAsync("CHECKBOX", feed.getId(), optionID, feed, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }
                });

                linearLayout1.addView(checkboxes[i]);
                linearLayout1.addView(linearLayout2);
                linearCheckBox.addView(linearLayout1);

                linearLayouts.add(linearLayout1);

                // On an open poll, the result bars are shown only when some option is already
                // voted "YES" or when the logged-in user posted the feed.
                if (!isPollClosed) {
                    checkboxes[i].setEnabled(true);
                    checkboxes[i].setClickable(true);
                    checkboxes[i].setPadding(generalHelper.convertDipToPixels(context, 10), generalHelper.convertDipToPixels(context, 10), generalHelper.convertDipToPixels(context, 16), generalHelper.convertDipToPixels(context, 9));

                    boolean isPollVoted = false;
                    for (j = 0; j < feed.getSelectedOptions().size(); j++) {
                        if (feed.getSelectedOptions().get(j).getValue().equalsIgnoreCase("YES")) {
                            isPollVoted = true;
                            break;
                        }
                    }
                    if (isPollVoted) {
                        linearLayout2.setVisibility(View.VISIBLE);
                    } else {
                        String uploaderId = "";
                        // uploaderId stays empty when the feed has no user or user id, so the
                        // comparison below then only matches an empty stored id.
                        if (feed != null && feed.getUserId() != null && feed.getUserId().getId() != null && !feed.getUserId().getId().equals("")) {
                            uploaderId = feed.getUserId().getId();
                        }
                        if (uploaderId.equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On a closed poll, the results are always visible. The transparent button
                    // drawable and disabled state make each option read as a plain label.
                    linearLayout2.setVisibility(View.VISIBLE);
                    checkboxes[i].setPadding(generalHelper.convertDipToPixels(context, 8), generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0), generalHelper.convertDipToPixels(context, 0));
                    checkboxes[i].setButtonDrawable(android.R.color.transparent);
                    checkboxes[i].setEnabled(false);
                    checkboxes[i].setClickable(false);
                }

                try {
                    // Restores the checked state and row tint from the saved selections. The
                    // listener fires here, but the button is not pressed, so no vote is sent.
                    if (jsonObjectSelectedOption.length() != 0) {
                        if (jsonObjectSelectedOption.has(feed.getOption().get(i).getId())) {
                            if (jsonObjectSelectedOption.getString(feed.getOption().get(i).getId()).equalsIgnoreCase("YES")) {

                                checkboxes[i].setChecked(true);
                                linearLayouts.get(checkboxes[i].getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                            } else {
                                linearLayouts.get(checkboxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                                checkboxes[i].setChecked(false);
                            }
                        } else {
                            linearLayouts.get(checkboxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                            checkboxes[i].setChecked(false);
                        }
                    } else {
                        linearLayouts.get(checkboxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                        checkboxes[i].setChecked(false);
                    }

                    ProgressBarAnimation anim;
                    if (jsonObjectResult.length() != 0) {
                        if (jsonObjectResult.has(feed.getOption().get(i).getId())) {
                            // Long values are cut to their first four characters, for example
                            // "66.6667" gives "66.6%". A value such as "5.5" is shown unchanged.
                            if (jsonObjectResult.getString(feed.getOption().get(i).getId()).length() > 4) {
                                txtPollTitles[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()).substring(0, 4) + "%");
                                // The bar target is the rounded percentage, so 66.6667 becomes 67.
                                // Float.parseFloat throws NumberFormatException for non-numeric
                                // text, and the JSONException catch below does not cover that.
                                if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                                } else {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                                    progressBars[i].startAnimation(anim);
                                }
                            } else {
                                txtPollTitles[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()) + "%");
                                if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                                } else {
                                    anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                                }
                            }
                        } else {
                            // An option missing from the results shows 0.00% and an empty bar.
                            anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                            txtPollTitles[i].setText("0.00%");
                        }
                    } else {
                        anim = new ProgressBarAnimation(progressBars[i], 0, 0);
                        txtPollTitles[i].setText("0.00%");
                    }
                    // Every bar animates from 0 to its target over one second. With the
                    // ProgressBar default maximum of 100, the target reads directly as a
                    // percentage.
                    anim.setDuration(1000);
                    progressBars[i].startAnimation(anim);
                } catch (JSONException e) {
                    // A JSON read failure only logs the error, so the row keeps the placeholder
                    // text and whatever state was set before the failure.
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Makes a synchronous OkHttp call, so it must run off the main thread; Android rejects network
     * calls on the main thread.
     */
    private String getPollVoteResponse(String pollType, String feedId, String optionId) {
        String serverResponse;
        serverResponse = "";
        // All header values are read from this object, which is built from generalHelper.
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        try {
            // The form body carries exactly the three values passed in, such as pollType
            // "CHECKBOX" from the checkbox handler.
            RequestBody requestBody = new FormBody.Builder()
                    .add("pollType", pollType)
                    .add("feedId", feedId)
                    .add("optionId", optionId)
                    .build();
            // OkHttp's addHeader rejects a null value. That exception is caught by the outer
            // handler, which returns an empty string.
            Request request = new Request.Builder()
                    .addHeader("event_id", bodyParameterClass.event_id)
                    .addHeader("organiser_id", bodyParameterClass.organiser_id)
                    .addHeader("api_key", bodyParameterClass.api_key)
                    .addHeader("access_token", bodyParameterClass.access_token)
                    .addHeader("device_token", bodyParameterClass.device_token)
                    .addHeader("device_type", bodyParameterClass.device_type)
                    .addHeader("device_name", bodyParameterClass.device_name)
                    .addHeader("app_version", bodyParameterClass.app_version)
                    .addHeader("ip", bodyParameterClass.ip)
                    .addHeader("lat", bodyParameterClass.lat)
                    .addHeader("lng", bodyParameterClass.lng)
                    .addHeader("current_time_stamp", bodyParameterClass.current_time_stamp)
                    .url("https://api.eventapp.example/api/v1/app/vote_poll")
                    .post(requestBody)
                    .build();
            try {
                // The response status code is not checked, so an error response still returns its
                // body text to the caller.
                Response responses = okHttpClient.newCall(request).execute();
                serverResponse = responses.body().string();
            } catch (IOException e) {
                // A network failure leaves serverResponse empty.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            serverResponse = "";
        }
        // An empty string signals failure, and the caller cannot tell it apart from a successful
        // call with an empty body.
        return serverResponse;
    }
}
