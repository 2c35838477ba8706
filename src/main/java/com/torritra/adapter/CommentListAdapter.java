/*
 * Feeds a RecyclerView with comments and keeps an optional loading row at the end for pagination.
 * Each comment row shows the author's name, avatar, relative time and body text, and the body
 * collapses to five lines behind a "...more" toggle. Which delete, report and admin-delete
 * controls appear depends on cameFrom, on whether the author is the logged-in user, and on the
 * stored role. Confirmed deletes and reports go through AllApiCalls. After a delete, the
 * FeedPostInfoActivity listener is notified, or the row is removed locally and the
 * ScheduleInfoActivity listener is notified. The loading row is a placeholder Comment appended to
 * the shared list and marked by isLoadingAdded, so addLoadingFooter and removeLoadingFooter must
 * be called as a pair.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.FeedPostInfoActivity;
import com.torritra.activity.ScheduleInfoActivity;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.MainResponse;

import java.util.List;

/**
 * Both view types share MyViewHolder; the view type only decides which layout is inflated and
 * which bind branch runs.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {


    /**
     * Held by reference from the constructor. The adapter adds the footer placeholder to this list
     * and removes deleted rows from it, so the caller's list changes too.
     */
    private List<Comment> commentList;
    /**
     * Used as the owner of every Dialog and as the Activity passed to API calls and connectivity
     * checks.
     */
    private Activity activity;
    /**
     * Used for inflating the loader, Glide loads, resources and starting the profile screen.
     */
    private Context context;
    private GeneralHelper generalHelper;
    private BodyParameterClass bodyParameterClass;
    private AllApiCalls allApiCalls;
    /**
     * Compared case-insensitively with "FEED_COMMENT"; any other value takes the non-feed path for
     * control visibility and for post-delete handling. It must be non-null, because
     * equalsIgnoreCase is called on it.
     */
    private String cameFrom;

    /**
     * Loaded once here and applied to the report dialog's radios, title and buttons.
     */
    private Typeface typefaceRegular, typefaceMedium;


    // Used for pagination
    private static final int ITEM = 0;
    /**
     * Returned by getItemViewType only for the last position, and only while isLoadingAdded is
     * true.
     */
    private static final int LOADING = 1;
    /**
     * True between addLoadingFooter and removeLoadingFooter; while set, the last list entry is the
     * placeholder, not a real comment.
     */
    public boolean isLoadingAdded = false;
    private int flag = 0;

    /**
     * Reads font typefaces and the API singleton once, so binding and dialogs reuse them.
     */
    public CommentListAdapter(Activity activity, Context context, List<Comment> posList, String cameFrom) {
        this.activity = activity;
        this.context = context;
        this.commentList = posList;
        this.cameFrom = cameFrom;
        generalHelper = new GeneralHelper(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        allApiCalls = AllApiCalls.singleInstance(context);

        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);


    }

    /**
     * Trims a TextView to maxLine lines after its next layout and appends expandText, which
     * becomes clickable. The original full text is kept in the view's tag the first time, so later
     * calls always trim from the full text rather than an already trimmed one. With maxLine 0 it
     * cuts after the first line. With a positive maxLine and at least that many lines it cuts at
     * the end of line maxLine. Otherwise, including negative maxLine, it appends expandText after
     * the whole text.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // Only set when empty, so toggling back and forth never overwrites the stored original
        // with trimmed text.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line positions are only known after layout, so the trimming waits for the next global
        // layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removed on the first callback so the trimming runs once per call; otherwise each
                // setText below would trigger another layout and another trim.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    // Keeps just enough characters that the label fits on the last kept line.
                    // Example: the first line ends at index 40 and expandText has 12 characters,
                    // so characters 0 to 28 are kept (29 in all), then a space and the label are
                    // added.
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    // LinkMovementMethod is what makes the ClickableSpan set below respond to
                    // taps.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(tv.getText().toString(), tv, maxLine,
                                    expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(tv.getText().toString(), tv, maxLine,
                                    expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    // Reached when the text has fewer lines than maxLine or maxLine is negative;
                    // nothing is cut, and the label is appended after the last character.
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(tv.getText().toString(), tv,
                                    lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Wraps strSpanned in a builder and, if the label occurs in it, makes the label's first
     * occurrence clickable. The click restores the full text from the tag and calls
     * makeTextViewResizable again with the opposite mode. viewMore true expands with maxLine -5
     * and "...Read Less", which is the append-only branch. viewMore false collapses back to 5
     * lines with "...Read More". If the label is absent, the builder is returned without a span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final String strSpanned, final TextView tv,
                                                                            final int maxLine, String spanableText, final boolean viewMore) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (strSpanned.contains(spanableText)) {


            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    if (viewMore) {
                        // Setting the view's own params requests a new layout, so the global
                        // layout listener just registered gets its callback.
                        tv.setLayoutParams(tv.getLayoutParams());
                        // Relies on the tag set by makeTextViewResizable; the restored text is
                        // re-trimmed by the call that follows.
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -5, "...Read Less", false);
                        tv.setTextColor(Color.BLACK);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 5, "...Read More", true);
                        tv.setTextColor(Color.BLACK);
                    }

                }
            }, strSpanned.indexOf(spanableText), strSpanned.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }

    /**
     * ITEM rows are inflated without a parent, so layout attributes on the row's root are not
     * resolved against the RecyclerView. The loader is inflated against the parent without
     * attaching, as RecyclerView requires. An unknown viewType falls through and returns null.
     */
    @Override
    public CommentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_comment, null);
                viewHolder = new MyViewHolder(v);
                break;
            case LOADING:
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(v2);
                break;
        }
        return (MyViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(final CommentListAdapter.MyViewHolder holder, final int position) {
        // Everything bound below, including setUserData, runs inside this try, and anything thrown
        // is caught and not rethrown. A bad timestamp or colour therefore leaves the row partly
        // bound instead of crashing the list.
        try {
            switch (getItemViewType(position)) {
                case ITEM:

                    // Only real comments reach this branch, because the placeholder at the end is
                    // routed to LOADING while isLoadingAdded is set.
                    final Comment comment = commentList.get(position);
                    setUserData(comment, holder, position);
                    if (comment.getComment() != null && !comment.getComment().isEmpty()) {
                        // Html.fromHtml treats raw newlines as whitespace, so they become <br> to
                        // keep line breaks. Example: "Hi\nthere" renders on two lines.
                        holder.tvCommentDescription.setText(Html.fromHtml(comment.getComment().trim().replace("\n", "<br>")));
                    } else {
                        holder.tvCommentDescription.setText("");
                    }

                    // Posted so it runs after the TextView has laid out its new text; before
                    // layout getLineCount does not reflect this comment.
                    holder.tvCommentDescription.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a 7-line comment is capped at 5 lines and shows the toggle;
                            // a 5-line comment hides it.
                            if (holder.tvCommentDescription.getLineCount() > 5) {
                                holder.tvCommentDescription.setMaxLines(5);
                                holder.txtExpandText.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtExpandText.setVisibility(View.GONE);
                            }
                        }
                    });

                    int maxLines;
                    // Selection state on the TextView records expanded or collapsed; holders are
                    // recycled, so it is reset here and each bound row starts collapsed.
                    holder.tvCommentDescription.setSelected(false);
                    if (holder.tvCommentDescription.isSelected()) {
                        maxLines = Integer.MAX_VALUE;
                    } else {
                        maxLines = 5;
                    }

                    // Applied directly rather than waiting for the posted check, so a recycled
                    // holder that was left expanded does not show a long comment at full height
                    // first.
                    holder.tvCommentDescription.setMaxLines(maxLines);


                    if (holder.tvCommentDescription.isSelected()) {
                        holder.txtExpandText.setText("less");
                    } else {
                        holder.txtExpandText.setText("...more");
                    }


                    // Toggles between five lines and unlimited, keeping the label in step with the
                    // selected flag; a new bind starts collapsed.
                    holder.txtExpandText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (holder.tvCommentDescription.isSelected()) {
                                holder.tvCommentDescription.setMaxLines(5);
                                holder.tvCommentDescription.setSelected(false);
                                holder.txtExpandText.setText("...more");
                            } else {
                                holder.tvCommentDescription.setSelected(true);
                                holder.tvCommentDescription.setMaxLines(Integer.MAX_VALUE);
                                holder.txtExpandText.setText("less");
                            }
                        }
                    });


                    break;
                case LOADING:
                    // Both types use MyViewHolder, but only the loader layout supplies
                    // progressBar.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // Tints the spinner with the stored event colour; a value Color.parseColor
                    // cannot read throws, and the catch below absorbs it.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Includes the placeholder row while the loading footer is present.
        return commentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 comments plus the footer, size is 11, so position 10 is LOADING and
        // positions 0 to 9 are ITEM.
        return (position == commentList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Call once per page load, and call removeLoadingFooter before adding real items. Only the
     * last entry is drawn as the loader, and an earlier placeholder would be bound as an ordinary
     * row with no user.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        commentList.add(new Comment());
        // Notified after the add so RecyclerView animates the new last position.
        notifyItemInserted(commentList.size() - 1);
    }

    /**
     * Must only be called while the placeholder is still the last entry, since it removes whatever
     * is last. On an empty list, get(size - 1) throws.
     */
    public void removeLoadingFooter() {
        // Cleared first, so getItemViewType stops treating the last position as the loader before
        // the removal is announced.
        isLoadingAdded = false;
        int position = commentList.size() - 1;
        Comment result = commentList.get(position);
        if (result != null) {
            commentList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Every lookup runs for both layouts; views absent from the inflated layout come back null.
     * Loader rows only touch progressBar, and comment rows touch the rest.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircularImageView ivProfileImage;
        ProgressBar progressBar;
        TextView tvCommentTime, tvCommentDescription,
                txtExpandText;
        TextView tvDeleteComment;
        TextView tvName;
        LinearLayout linearDeleteCommentAdmin;
        TextView tvDeleteCommentAdmin;
        View dividerDeleteAdmin;


        public MyViewHolder(View view) {
            super(view);
            ivProfileImage = (CircularImageView) view.findViewById(R.id.ivProfileImage);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            tvCommentTime = (TextView) view.findViewById(R.id.tvCommentTime);
            tvCommentDescription = (TextView) view.findViewById(R.id.tvCommentDescription);
            txtExpandText = (TextView) view.findViewById(R.id.txtExpandText);
            tvDeleteComment = (TextView) view.findViewById(R.id.tvDeleteComment);
            tvName = (TextView) view.findViewById(R.id.tvName);

            linearDeleteCommentAdmin = (LinearLayout) view.findViewById(R.id.linearDeleteCommentAdmin);
            tvDeleteCommentAdmin = (TextView) view.findViewById(R.id.tvDeleteCommentAdmin);
            dividerDeleteAdmin = view.findViewById(R.id.dividerDeleteAdmin);
        }
    }


    /**
     * Binds name, avatar, time and the delete or report controls; when the comment has no user,
     * the name, time and controls are hidden and a default avatar is shown.
     */
    public void setUserData(final Comment comment, final CommentListAdapter.MyViewHolder holder, final int position) {


        // Assigned exactly once on every branch below; it is the URL of the letter or default
        // avatar handed to Glide.
        final String profileImg;
        if (comment.getUser() != null) {
            // Built from the non-empty parts. Example: "Ana" and "Lee" give "Ana Lee". With only a
            // last name it starts with a space, and with neither it stays empty and the name view
            // is hidden.
            String name = "";
            if (comment.getUser().getFirstName() != null && !comment.getUser().getFirstName().isEmpty()) {
                name = comment.getUser().getFirstName();
            }
            if (comment.getUser().getLastName() != null && !comment.getUser().getLastName().isEmpty()) {
                name = name + " " + comment.getUser().getLastName();
            }
            if (!name.isEmpty()) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(Html.fromHtml(name));
            } else {
                holder.tvName.setVisibility(View.INVISIBLE);
            }

            // In the feed the control is always shown, labelled "Delete" for the user's own
            // comment and "Report" for others. Elsewhere only the user's own comment shows
            // "Delete". The label text later decides what a tap does.
            if (cameFrom.equalsIgnoreCase("FEED_COMMENT")) {
                holder.tvDeleteComment.setVisibility(View.VISIBLE);
                if (comment.getUser().getId().equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                    holder.tvDeleteComment.setText("Delete");
                } else {
                    holder.tvDeleteComment.setText("Report");
                }
            } else {
                if (comment.getUser().getId().equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                    holder.tvDeleteComment.setText("Delete");
                    holder.tvDeleteComment.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDeleteComment.setVisibility(View.GONE);
                    holder.tvDeleteComment.setText("Report");
                }
            }
            // This block runs after the one above, so its visibility choices for tvDeleteComment
            // override the earlier ones. Admins always get the admin delete row. On their own
            // comment the ordinary control and divider are hidden. On others' comments, the feed
            // shows Report beside admin delete with a divider, and other screens show admin delete
            // alone. Non-admins never see the admin row, and the ordinary control shows only in
            // the feed.
            if (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ROLE).equalsIgnoreCase("ADMIN")) {
                if (comment.getUser().getId().equals(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID))) {
                    holder.linearDeleteCommentAdmin.setVisibility(View.VISIBLE);
                    holder.tvDeleteComment.setVisibility(View.GONE);
                    holder.dividerDeleteAdmin.setVisibility(View.GONE);
                } else {
                    if (cameFrom.equalsIgnoreCase("FEED_COMMENT")) {
                        holder.linearDeleteCommentAdmin.setVisibility(View.VISIBLE);
                        holder.tvDeleteComment.setVisibility(View.VISIBLE);
                        holder.dividerDeleteAdmin.setVisibility(View.VISIBLE);
                    } else {
                        holder.linearDeleteCommentAdmin.setVisibility(View.VISIBLE);
                        holder.tvDeleteComment.setVisibility(View.GONE);
                        holder.dividerDeleteAdmin.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (cameFrom.equalsIgnoreCase("FEED_COMMENT")) {
                    holder.linearDeleteCommentAdmin.setVisibility(View.GONE);
                    holder.tvDeleteComment.setVisibility(View.VISIBLE);
                    holder.dividerDeleteAdmin.setVisibility(View.GONE);
                } else {
                    holder.linearDeleteCommentAdmin.setVisibility(View.GONE);
                    holder.tvDeleteComment.setVisibility(View.GONE);
                    holder.dividerDeleteAdmin.setVisibility(View.GONE);
                }
            }

            holder.ivProfileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
            holder.ivProfileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

            // With a thumbnail, Glide loads the remote thumb and shows the letter or default
            // avatar as its thumbnail request until the real picture arrives. Without one, only
            // the letter or default avatar is loaded.
            if(comment.getUser().getProfilePictures() != null &&
                    comment.getUser().getProfilePictures().getThumb() != null
                    && !comment.getUser().getProfilePictures().getThumb().isEmpty()){
                // A letter avatar is used only when the name is non-empty and
                // GeneralHelper.checkForFirstLetter accepts its first character, which is
                // uppercased. Otherwise the generic avatar is requested.
                if (!name.equals("")) {
                    if (GeneralHelper.checkForFirstLetter("" + name.charAt(0))) {
                        profileImg = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/",
                                ("" + name.charAt(0)).toUpperCase(), true);
                    } else {
                        profileImg = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    }
                }else {
                    profileImg = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }
                Glide.with(context)
                        .load("https://cdn.eventapp.example/profile/thumb/" + comment.getUser().getProfilePictures().getThumb())
                        .thumbnail(Glide.with(context)
                                .load(profileImg)).into( holder.ivProfileImage);

            }else{
                if (!name.equals("")) {
                    if (GeneralHelper.checkForFirstLetter("" + name.charAt(0))) {
                        profileImg = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/",
                                ("" + name.charAt(0)).toUpperCase(), true);
                        Glide.with(context).load(profileImg).into(holder.ivProfileImage);
                    } else {
                        profileImg = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                        Glide.with(context).load(profileImg).into(holder.ivProfileImage);
                    }
                }else {
                    profileImg = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                    Glide.with(context).load(profileImg).into(holder.ivProfileImage);
                }
            }

            // The stored time is parsed as a long. A non-numeric value throws
            // NumberFormatException, which stops the rest of this method and is caught in
            // onBindViewHolder.
            if (comment.getLocalCreatedAt() != null && !comment.getLocalCreatedAt().isEmpty()) {
                holder.tvCommentTime.setVisibility(View.VISIBLE);
                holder.tvCommentTime.setText(generalHelper.getTimeAgoForFeed(Long.valueOf(comment.getLocalCreatedAt())));
            } else {
                holder.tvCommentTime.setVisibility(View.GONE);
            }

            // name is reassigned above, so it is not effectively final; the listener needs this
            // final copy.
            final String finalName = name;
            holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AttendeeProfileActivity.class);
                    // Allows startActivity to work when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("cameFrom", "FavouritesAdapter");
                    intent.putExtra("name", finalName);
                    intent.putExtra("organisation", "" + comment.getUser().getOrganisationName());
                    // Sends the original-size picture URL, or an empty string when the user has no
                    // pictures.
                    intent.putExtra("profileImg", comment.getUser().getProfilePictures() != null
                            ? "https://cdn.eventapp.example/profile/orignal/" + comment.getUser().getProfilePictures().getOrignal()
                            : "");
                    intent.putExtra("targetId", comment.getUser().getId());
                    context.startActivity(intent);

                }
            });

            // The branch follows the label set earlier in this method, so visibility and label
            // rules above decide whether a tap deletes or reports.
            holder.tvDeleteComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.tvDeleteComment.getText().toString().equalsIgnoreCase("Delete")) {
                        final Dialog dialogBlock = new Dialog(activity);
                        dialogBlock.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogBlock.setContentView(R.layout.alert_delete_post);
                        dialogBlock.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialogBlock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogBlock.show();

                        TextView view = (TextView) dialogBlock.findViewById(R.id.tvAlertTitle);
                        TextView tvAlertInfo = (TextView) dialogBlock.findViewById(R.id.tvAlertInfo);
                        tvAlertInfo.setText("Are you sure, you want to delete this comment?");

                        Button btnCancel = (Button) dialogBlock.findViewById(R.id.btnCancelDelete);
                        Button btnOkay = (Button) dialogBlock.findViewById(R.id.btnDeletePost);
                        btnOkay.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                        btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                        btnOkay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Position is read when the delete is confirmed, so rows that
                                // shifted since binding are accounted for.
                                deleteCommentAPI(comment.getFeedId(), comment.getId(), holder.getAdapterPosition(), "delete_comment");
                                dialogBlock.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBlock.dismiss();
                            }
                        });
                    } else {
                        reportPopupDialog(comment.getId(), comment.getFeedId());
                    }

                }
            });

            // Same confirmation flow as the owner delete, but it calls the admin endpoint path.
            holder.tvDeleteCommentAdmin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialogBlock = new Dialog(activity);
                    dialogBlock.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogBlock.setContentView(R.layout.alert_delete_post);
                    dialogBlock.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialogBlock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogBlock.show();

                    TextView view = (TextView) dialogBlock.findViewById(R.id.tvAlertTitle);
                    TextView tvAlertInfo = (TextView) dialogBlock.findViewById(R.id.tvAlertInfo);
                    tvAlertInfo.setText("Are you sure, you want to delete this comment?");

                    Button btnCancel = (Button) dialogBlock.findViewById(R.id.btnCancelDelete);
                    Button btnOkay = (Button) dialogBlock.findViewById(R.id.btnDeletePost);
                    btnOkay.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
                    btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                    btnOkay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position at confirmation time, for the same reason as the
                            // owner delete above.
                            deleteCommentAPI(comment.getFeedId(), comment.getId(), holder.getAdapterPosition(), "admin_comment_delete");
                            dialogBlock.dismiss();
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBlock.dismiss();
                        }
                    });

                }
            });
        } else {
            // No author: the name, time and controls are hidden, and the avatar's click listener
            // is cleared so a recycled holder cannot open a previous author's profile.
            holder.tvName.setVisibility(View.INVISIBLE);
            holder.tvCommentTime.setVisibility(View.GONE);
            holder.tvDeleteComment.setVisibility(View.GONE);
            holder.linearDeleteCommentAdmin.setVisibility(View.GONE);
            holder.dividerDeleteAdmin.setVisibility(View.GONE);
            holder.ivProfileImage.setOnClickListener(null);
            profileImg = GeneralHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            Glide.with(context).load(profileImg).into(holder.ivProfileImage);
        }
    }

    /**
     * Does nothing without a connection. On status 200 it shows the server message. For the feed
     * it only notifies FeedPostInfoActivity's listener and leaves this list unchanged. For other
     * sources it removes the row here and then notifies ScheduleInfoActivity's listener. Any other
     * status shows the message only. A null response or an error leaves the list as it was.
     */
    private void deleteCommentAPI(String feedId, final String comment_id, final int position, String path) {
        if (InternetReachability.hasConnection(activity)) {
            // A fresh body per request, so fields set for one call do not carry over to another.
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.commentId = comment_id;
            allApiCalls.MainResonseApiCall(activity, path, bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {
                    if (response != null) {
                        if (response.getStatus().intValue() == 200) {
                            generalHelper.statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());

                            if (cameFrom.equalsIgnoreCase("FEED_COMMENT")) {

                                if(FeedPostInfoActivity.feedPostDataUpdateInterfaceFeedInfo != null){
                                    FeedPostInfoActivity.feedPostDataUpdateInterfaceFeedInfo.feedDataUpdate(position,comment_id,"comment_delete", null);
                                }

                            } else{
                                // Removed from the list before notifyItemRemoved, so the adapter's
                                // count already matches when RecyclerView reacts.
                                commentList.remove(position);
                                notifyItemRemoved(position);

                                if(ScheduleInfoActivity.feedPostDataUpdateInterfaceFeedInfo != null){
                                    ScheduleInfoActivity.feedPostDataUpdateInterfaceFeedInfo.feedDataUpdate(position,comment_id,"comment_delete", null);
                                }

                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {

                }
            });
        }

    }

    /**
     * Reuses a reminder layout as a report picker. Three radios are relabelled as reasons and the
     * fourth is hidden, and each radio, the title and both buttons take the event colour and
     * regular font. OK sends the checked reason. If none is checked, the dialog simply closes.
     */
    private void reportPopupDialog(final String commentId, final String feedId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_set_reminder);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvAlertTitle = (TextView) dialog.findViewById(R.id.tvAlertTitle);
        Button btnOkay = (Button) dialog.findViewById(R.id.btnOkay);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        tvAlertTitle.setText(activity.getString(R.string.report_title_comment));

        final RadioButton radio5Min = (RadioButton) dialog.findViewById(R.id.radio5Min);
        final RadioButton radio10Min = (RadioButton) dialog.findViewById(R.id.radio10Min);
        final RadioButton radio15Min = (RadioButton) dialog.findViewById(R.id.radio15Min);
        RadioButton radioNone = (RadioButton) dialog.findViewById(R.id.radioNone);

        radio5Min.setTypeface(typefaceRegular);
        radio10Min.setTypeface(typefaceRegular);
        radio15Min.setTypeface(typefaceRegular);
        radioNone.setTypeface(typefaceRegular);
        radioNone.setVisibility(View.GONE);

        radio5Min.setText("Inappropriate Comment");
        radio10Min.setText("Irrelevant Comment");

        radio15Min.setText("It's a Spam");

        // A single enabled-state entry, so the event colour tints every radio in normal use.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}},
                new int[]{Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))}
        );
        CompoundButtonCompat.setButtonTintList(radio5Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radio10Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radio15Min, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioNone, colorStateList);
        tvAlertTitle.setTypeface(typefaceRegular);
        btnOkay.setTypeface(typefaceRegular);
        btnCancel.setTypeface(typefaceRegular);

        btnOkay.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        btnCancel.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Reason codes sent: first radio "INA", second "IR", third "SPAM".
                if (radio5Min.isChecked()) {
                    reportPostAPI(commentId, feedId, "INA");
                } else if (radio10Min.isChecked()) {
                    reportPostAPI(commentId, feedId, "IR");
                } else if (radio15Min.isChecked()) {
                    reportPostAPI(commentId, feedId, "SPAM");

                }

                // Dismissed whether or not a report was sent.
                dialog.dismiss();

            }
        });
    }


    /**
     * Posts the comment id, feed id and reason code to "report_comment". Any non-null response,
     * success or failure, shows the server's status and message. Nothing happens without a
     * connection or on error.
     */
    private void reportPostAPI(String commentId, String feedId, String reportType) {
        if (InternetReachability.hasConnection(activity)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.commentId = commentId;
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.reportType = reportType;

            allApiCalls.MainResonseApiCall(activity, "report_comment", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {
                    if (response != null) {
                        generalHelper.statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage());
                    }
                }

                @Override
                public void onError(String err) {

                }
            });
        }
    }

}
