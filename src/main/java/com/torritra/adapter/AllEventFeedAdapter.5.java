package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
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
import com.torritra.activity.FeedLikeListActivity;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.ProgressBarAnimation;
import com.torritra.helper.Utility;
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

public class AllEventFeedAdapter extends RecyclerView.Adapter<AllEventFeedAdapter.MyViewHolder> {
   
    private Context                               context;
    private int                                   uploadingItemsCount = 0;
    public  List<Feed>                             feedList;
    private Activity                              activity;
    private OkHttpClient                                      okHttpClient;
    public GeneralHelper generalHelper;
    /**
     * Builds a multi-choice poll into linearCheckBox: one checkbox per option, each with a
     * progress bar and a percentage label, filled from the feed's selected options and poll
     * results. Voting is off when pollClosed is true.
     */
    private void addCheckBoxOptionsPoll(Feed feed, LinearLayout linearCheckBox, boolean pollClosed, int position) {

        ArrayList<LinearLayout>                       linearLayouts = new ArrayList<>();
        LinearLayout.LayoutParams                     layoutParamsFirstRow;
        LinearLayout.LayoutParams                     layoutParamsSecondRow;
        RadioGroup.LayoutParams                       radioParams;
        CheckBox[]                                    checkBoxes;
        LinearLayout.LayoutParams                     progressParams;
        TextView[]                                    textViews;
        ProgressBar[]                                 progressBars;
        LinearLayout                                  linearLayoutSecondRow;
        ProgressBarAnimation                          anim;
        LinearLayout                                  linearLayoutFirstRow;
        boolean                                       isPollVoted;
        JSONObject                                    jsonObjectSelectedOption;
        JSONObject jsonObjectResult;
        int                                          i, j;
        
        layoutParamsFirstRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsSecondRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioParams.setMargins(0, convertDipToPixels(context, 3f), 0, convertDipToPixels(context, 3f));
        progressParams = new LinearLayout.LayoutParams(0, convertDipToPixels(context, 5f), 1.0f);
        progressParams.setMargins(0, 0, convertDipToPixels(context, 8f), 0);
        checkBoxes = new CheckBox[feed.getOption().size()];
        textViews = new TextView[feed.getOption().size()];
        progressBars = new ProgressBar[feed.getOption().size()];
        
        jsonObjectSelectedOption = new JSONObject();
        
        // Builds an option id to "YES"/"NO" lookup so each row can find its checked state without
        // scanning the list again; a duplicate id keeps the last value.
        for (j = 0; j< feed.getSelectedOptions().size(); j++) {
            try {
                jsonObjectSelectedOption.put(feed.getSelectedOptions().get(j).getId(), feed.getSelectedOptions().get(j).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        // Builds an option id to percentage-string lookup from the poll results, used for each
        // row's label and bar.
        jsonObjectResult = new JSONObject();
        for (j = 0; j < feed.getPollResult().size(); j++) {
            try {
                jsonObjectResult.put(feed.getPollResult().get(j).getId(), feed.getPollResult().get(j).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Rows are rebuilt from scratch on every bind, so a recycled holder does not keep options
        // from an earlier feed.
        linearCheckBox.removeAllViews();
        for (i = 0; i < feed.getOption().size(); i++) {
            linearLayoutFirstRow = new LinearLayout(context);
            linearLayoutFirstRow.setOrientation(LinearLayout.VERTICAL);
            linearLayoutFirstRow.setPadding(convertDipToPixels(context,11), 0, 0, 0);
            linearLayoutFirstRow.setLayoutParams(layoutParamsFirstRow);
            linearLayoutSecondRow = new LinearLayout(context);
            linearLayoutSecondRow.setGravity(Gravity.CENTER);
            // One params object is shared by every second row, so setting its margins again each
            // pass has the same effect on all of them.
            layoutParamsSecondRow.setMargins(convertDipToPixels(context,5), 0, convertDipToPixels(context,16), convertDipToPixels(context,8));
            linearLayoutSecondRow.setLayoutParams(layoutParamsSecondRow);
            linearLayoutSecondRow.setOrientation(LinearLayout.HORIZONTAL);
            textViews[i] = new TextView(context);
            textViews[i].setTextSize(12f);
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setTextColor(context.getResources().getColor(R.color.colorPrimary));
            textViews[i].setSingleLine();
            textViews[i].setWidth(convertDipToPixels(context,35));
            textViews[i].setText("0.00%");
            progressBars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBars[i].setLayoutParams(progressParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                progressBars[i].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Color.parseColor throws IllegalArgumentException if the stored event colour is
                // not a valid colour string.
                progressBars[i].setProgressTintList(ColorStateList.valueOf(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))));
            }
            textViews[i].setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
            linearLayoutSecondRow.addView(progressBars[i]);
            linearLayoutSecondRow.addView(textViews[i]);
            checkBoxes[i] = new CheckBox(context);
            if (feed.getOption().get(i).getTitle() != null && !feed.getOption().get(i).getTitle().isEmpty()) {
                checkBoxes[i].setText(feed.getOption().get(i).getTitle());
            } else {
                checkBoxes[i].setText("Others");
            }
            checkBoxes[i].setTextSize(16f);
            checkBoxes[i].setLayoutParams(radioParams);
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}},
                    new int[]{Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))});
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkBoxes[i].setButtonTintList(colorStateList);
            }
            checkBoxes[i].setTextColor(activity.getResources().getColor(R.color.textPrimary1));
            // The view id is the option index; the listener and the result-binding code below use
            // it to look up the matching row in linearLayouts.
            checkBoxes[i].setId(i);
            // The tag carries the server option id, which is sent as optionId when the vote is
            // posted.
            checkBoxes[i].setTag(feed.getOption().get(i).getId());
            final Feed finalFeed2 = feed;
            final int finalI = i;
            checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only react to user taps, not to programmatic setChecked calls
                    if (buttonView.isPressed()) {
                        boolean checked = isChecked;
                        ArrayList<SelectedOption> selectedOptionList = new ArrayList<SelectedOption>();
                        int x;
                        for (x = 0; x < feed.getSelectedOptions().size(); x++) {
                            if (feed.getSelectedOptions().get(x).getValue().equalsIgnoreCase("YES")) {
                                break;
                            }
                        }
                        if (feed.getOption() != null && feed.getOption().size() > 0) {
                            for (int v = 0; v < feed.getOption().size(); v++) {
                                if (feed.getOption().get(v) != null) {
                                    if (feed.getOption().get(v).getId().equalsIgnoreCase(feed.getOption().get(finalI).getId())) {
                                        if (checked) {
                                            // Hits are kept as strings, so each change parses and
                                            // re-serialises; a non-numeric hits value throws
                                            // NumberFormatException on the UI thread.
                                            feed.getOption().get(v).setHits("" + (Integer.valueOf(feed.getOption().get(v).getHits()) + 1));
                                        } else {
                                            // An uncheck never takes the stored count below zero;
                                            // a count of "0" stays "0".
                                            if (Integer.valueOf(feed.getOption().get(v).getHits()) != 0) {
                                                feed.getOption().get(v).setHits("" + (Integer.valueOf(feed.getOption().get(v).getHits()) - 1));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        for (x = 0; x < finalFeed2.getOption().size(); x++) {
                            SelectedOption selectedOption = new SelectedOption();
                            if (finalFeed2.getOption().get(x).getId().equalsIgnoreCase(buttonView.getTag().toString())) {
                                if (checked) {
                                    selectedOption.setId(finalFeed2.getOption().get(x).getId());
                                    selectedOption.setValue("YES");
                                } else {
                                    selectedOption.setId(finalFeed2.getOption().get(x).getId());
                                    selectedOption.setValue("NO");
                                }
                            } else {
                                selectedOption.setId(finalFeed2.getOption().get(x).getId());
                                // Options other than the tapped one copy their state from
                                // getSelectedOptions() by the same index x, so this assumes the
                                // selected-options list is index-aligned with getOption() and at
                                // least as long.
                                selectedOption.setValue(finalFeed2.getSelectedOptions().get(x).getValue());
                            }
                            selectedOptionList.add(selectedOption);
                        }
                        feed.setSelectedOptions(selectedOptionList);
                        if (checked) {
                                // buttonView.getId() is the option index set by setId(i) when the
                                // view was built, so it indexes checkBoxes, progressBars and
                                // linearLayouts directly.
                                checkBoxes[buttonView.getId()].setChecked(true);
                                linearLayouts.get(buttonView.getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                                progressBars[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_selected));
                            } else {
                                checkBoxes[buttonView.getId()].setChecked(false);
                                progressBars[buttonView.getId()].setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_deselected));
                                linearLayouts.get(buttonView.getId()).setBackgroundColor(Color.WHITE);
                            }
                            String option_id = checkBoxes[buttonView.getId()].getTag().toString();
                            // The vote request goes out on the thread pool, so several taps can
                            // send requests concurrently and their responses may arrive in any
                            // order.
                            GetPollVoteResponseAsync getPollVoteResponseAsync = new GetPollVoteResponseAsync("CHECKBOX", feed.getId(), option_id, feed, position);
                                getPollVoteResponseAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });
            linearLayoutFirstRow.addView(checkBoxes[i]);
            linearLayoutFirstRow.addView(linearLayoutSecondRow);
            linearCheckBox.addView(linearLayoutFirstRow);
            linearLayouts.add(linearLayoutFirstRow);
            // Reset for every option row, because whether the poll was voted on is worked out
            // again inside the open-poll branch.
            isPollVoted = false;
            if (!pollClosed) {
                checkBoxes[i].setEnabled(true);
                checkBoxes[i].setClickable(true);
                checkBoxes[i].setPadding(convertDipToPixels(context,10), convertDipToPixels(context,10), convertDipToPixels(context,16), convertDipToPixels(context,9));
                // If any option is already "YES", the result row with bar and percentage is shown;
                // otherwise only the feed's author sees the results.
                for (j = 0; j < feed.getSelectedOptions().size(); j++) {
                    if (feed.getSelectedOptions().get(j).getValue().equalsIgnoreCase("YES")) {
                        isPollVoted = true;
                        break;
                    }
                }
                if (isPollVoted) {
                    linearLayoutSecondRow.setVisibility(View.VISIBLE);
                }
                else {
                    String user_id = "";
                    if (feed != null && feed.getUserId() != null && feed.getUserId().getId() != null && !feed.getUserId().getId().equals("")) {
                        user_id = feed.getUserId().getId();
                    }
                    // user_id stays "" when the feed has no author id, and then matches only when
                    // the stored logged-in id is also "".
                    if (user_id.equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                        linearLayoutSecondRow.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutSecondRow.setVisibility(View.GONE);
                    }
                }
            } else {
                // A closed poll always shows results and hides the checkbox button, so it reads as
                // a static list.
                linearLayoutSecondRow.setVisibility(View.VISIBLE);
                checkBoxes[i].setPadding(convertDipToPixels(context, 8), convertDipToPixels(context, 0), convertDipToPixels(context, 0), convertDipToPixels(context,0));
                checkBoxes[i].setButtonDrawable(android.R.color.transparent);
                checkBoxes[i].setEnabled(false);
                checkBoxes[i].setClickable(false);
            }
            try {
                if (jsonObjectSelectedOption.length() != 0) {
                    if (jsonObjectSelectedOption.has(feed.getOption().get(i).getId())) {
                        if (jsonObjectSelectedOption.getString(feed.getOption().get(i).getId()).equalsIgnoreCase("YES")) {
                            checkBoxes[i].setChecked(true);
                            linearLayouts.get(checkBoxes[i].getId()).setBackgroundColor(Color.parseColor(generalHelper.getEventColorOpacity("27")));
                        } else {
                            linearLayouts.get(checkBoxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                            checkBoxes[i].setChecked(false);
                        }
                    } else {
                        linearLayouts.get(checkBoxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                        checkBoxes[i].setChecked(false);
                    }
                } else {
                    linearLayouts.get(checkBoxes[i].getId()).setBackgroundColor(context.getResources().getColor(R.color.white));
                    checkBoxes[i].setChecked(false);
                }
                if (jsonObjectResult.length() != 0) {
                    if (jsonObjectResult.has(feed.getOption().get(i).getId())) {
                        // Long result strings are cut to four characters before the percent sign,
                        // for example "33.3333" becomes "33.3%" and "100.00" becomes "100.%".
                        if (jsonObjectResult.getString(feed.getOption().get(i).getId()).length() > 4) {
                            textViews[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()).substring(0, 4) + "%");
                            // The bar animates to the rounded percentage, so "0.4" shows as an
                            // empty bar while its label still reads "0.4%".
                            if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                            anim = new ProgressBarAnimation(progressBars[i], 0f, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                        } else {
                            anim = new ProgressBarAnimation(progressBars[i], 0f, 0f);
                                progressBars[i].startAnimation(anim);
                            }
                        } else {
                            textViews[i].setText(jsonObjectResult.getString(feed.getOption().get(i).getId()) + "%");
                            if (Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))) != 0) {
                            anim = new ProgressBarAnimation(progressBars[i], 0f, Math.round(Float.parseFloat(jsonObjectResult.getString(feed.getOption().get(i).getId()))));
                        } else {
                            anim = new ProgressBarAnimation(progressBars[i], 0f, 0f);
                        }
                    }
                } else {
                        anim = new ProgressBarAnimation(progressBars[i], 0f, 0f);
                    textViews[i].setText("0.00%");
                }
                } else {
                    anim = new ProgressBarAnimation(progressBars[i], 0f, 0f);
                    textViews[i].setText("0.00%");
                }
                // Every branch above assigns anim before this point, so the bar always animates
                // for one second from zero.
                anim.setDuration(1000l);
                progressBars[i].startAnimation(anim);
            }catch(JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Posts a vote synchronously and returns the raw response body; it must not run on the main
     * thread. Returns "" on any failure.
     */
    private String getPollVoteResponse(String pollType, String feedId, String optionId){
        String                                    json;
        BodyParameterClass bodyParameterClass;
        RequestBody requestBody;
        Request request;
        Response response;

        json                = "";
        bodyParameterClass    = new BodyParameterClass(generalHelper);

        try{
            requestBody = new FormBody.Builder()
                    .add("pollType", pollType)
                    .add("feedId", feedId)
                    .add("optionId", optionId)
                    .build();
            request     = new Request.Builder()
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
            response    = null;

            try {
                response = okHttpClient.newCall(request).execute();
                // A failed call leaves json as "", so callers cannot tell a network error from an
                // empty reply.
                json = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    /**
     * Moves a finished image upload from its placeholder slot to index uploadingItemsCount, which
     * is the end of the in-progress block at the top of the list, then shrinks that block by one.
     * Nothing happens when no uploads are counted.
     */
    public void addUploadedItemLogic(boolean isImageUploaded, int positionOfUploadedItem, Feed feed, String status, String message) {
        generalHelper.printLog("total_item_in_upload", "upload count" + uploadingItemsCount);
        generalHelper.statusCodeResponse(activity, status, message);
        if (isImageUploaded) {
            if (uploadingItemsCount >= 1) {
                // Removing first shifts later items up by one, so the insert index is measured on
                // the shortened list.
                feedList.remove(positionOfUploadedItem);
                notifyItemRemoved(positionOfUploadedItem);
                feedList.add(uploadingItemsCount, feed);
                notifyItemInserted(uploadingItemsCount);
                generalHelper.printLog("positions_of_item", "Old position" + positionOfUploadedItem + " new position = " + uploadingItemsCount);
                uploadingItemsCount--;
                // A full refresh once the last pending upload is done rebinds rows whose positions
                // moved.
                if (uploadingItemsCount == 0) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same reordering as for images, but with no full refresh when the counter reaches zero.
     */
    public void addUploadedItemLogicForVideo(boolean isVideoUploaded, int positionOfUploadedItem, Feed feed, String status, String message) {
        generalHelper.printLog("total_item_in_upload", "upload count" + uploadingItemsCount);
        generalHelper.statusCodeResponse(activity, status, message);
        if (isVideoUploaded) {
            if (uploadingItemsCount >= 1) {
                feedList.remove(positionOfUploadedItem);
                notifyItemRemoved(positionOfUploadedItem);
                feedList.add(uploadingItemsCount, feed);
                notifyItemInserted(uploadingItemsCount);
                generalHelper.printLog("positions_of_item", "Old position" + positionOfUploadedItem + " new position = " + uploadingItemsCount);
                uploadingItemsCount--;
            }
        }
    }


    /**
     * Only the counter changes here; the list entry itself is left where it is.
     */
    public void removeUploadingItem(int position, String status, String message) {
          generalHelper.statusCodeResponse(activity, status, message);
        if (uploadingItemsCount >= 1) {
            uploadingItemsCount--;
            // The changed range starts at 1, so index 0 is kept outside the uploading block.
            notifyItemRangeChanged(1, uploadingItemsCount);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Pending uploads sit at indices 1 through uploadingItemsCount, below whatever is at index 0.
     * On a freshly created empty list, adding at index 1 throws IndexOutOfBoundsException.
     */
    public void addUploadingView(Feed feed) {
        uploadingItemsCount++;
        if (feedList == null) {
            feedList = new ArrayList<>();
        }
        feedList.add(uploadingItemsCount, feed);
        notifyItemInserted(uploadingItemsCount);
    }
    /**
     * Same insertion as addUploadingView, but with a full refresh instead of an insert animation.
     */
    public void addUploadingView1(Feed feed) {
        uploadingItemsCount++;
        if (feedList == null) {
            feedList = new ArrayList<>();
        }

        feedList.add(uploadingItemsCount, feed);
        notifyDataSetChanged();
    }

    /**
     * The range is refreshed before the counter is decremented, so it still covers the item that
     * just finished.
     */
    public void itemUploadedOrCancelled()
    {
        if(uploadingItemsCount >=1)
        {
                notifyItemRangeChanged(1, uploadingItemsCount);
                uploadingItemsCount--;
        }
    }

    /**
     * Inserts at index 1 without touching uploadingItemsCount or notifying the adapter, so the
     * caller has to refresh and keep the count in step.
     */
    public void addUploadingViewWithoutNotify(Feed feed) {
        if (feedList == null) {
            feedList = new ArrayList<>();
        }
        feedList.add(1, feed);
    }

    public void openLikeList(Feed feed){
            if (feed != null) {
                if (feed.getId() != null) {
                    Intent attendeeIntent = new Intent(activity, FeedLikeListActivity.class);
                    attendeeIntent.putExtra("cameFrom", "feedLikeList");
                    attendeeIntent.putExtra("feedId", feed.getId());
                    attendeeIntent.putExtra("title", "Interests");
                    // NEW_TASK is set even though an Activity starts the intent, so the like list
                    // opens outside the current task's normal stacking.
                    attendeeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(attendeeIntent);
                }
            }
    }

    /**
     * A pinned feed moves to just after the uploading block, at index uploadingItemsCount + 1.
     * With two uploads pending, for example, it lands at index 3.
     */
    public void updateFeedPositionWhenPin(int oldposition)
    {
        Feed feed = feedList.get(oldposition);
        feed.setIsPinned("1");
        feedList.remove(oldposition);
        feedList.add(uploadingItemsCount+1, feed);
        notifyDataSetChanged();
    }
}
