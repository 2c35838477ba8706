/*
 * Binds a list of chat messages to RecyclerView rows, showing each message either as a sent bubble
 * (the sender id matches the stored logged-in user id) or as a received bubble. The bind step
 * looks at neighbouring rows: the next row decides whether a bubble gets the "last" tail drawable,
 * and the previous row decides whether a date header is shown. A loading footer is a blank
 * placeholder item appended to the same list, and it is reported as the LOADING view type while
 * isLoadingAdded is set. The view holder constructor fills the adapter's shared helper and
 * typeface fields, so binding relies on at least one holder having been created first.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.List;

import static com.torritra.helper.Utility.EVENT_COLOR;
import static com.torritra.helper.Utility.LOGGED_IN_USER_MONGO_ID;
import static com.torritra.helper.Utility.MEDIUM_FONT;
import static com.torritra.helper.Utility.REGULAR_FONT;
import static com.torritra.helper.Utility.TIMEZONE_NAME;

public class SingleChatListAdapter extends RecyclerView.Adapter<SingleChatListAdapter.MyViewHolder> {
    /**
     * Read by getItemViewType, so the last row only counts as the footer while this is true; the
     * footer methods set and clear it.
     */
    public boolean isLoadingAdded = false;
    private Context context;
    /**
     * The constructor stores the list reference it is given, and the footer methods add to and
     * remove from that same list, so the caller's list changes as well.
     */
    private List<com.torritra.reponsemodels.List> chatList;
    private Typeface typefaceRegular,typefaceMedium;
    /**
     * Assigned in each MyViewHolder constructor, not here, so it stays null until RecyclerView
     * creates the first holder.
     */
    private GeneralHelper generalHelper;

    /**
     * View type codes; getItemViewType returns only these two, so one switch case in
     * onCreateViewHolder always matches.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public SingleChatListAdapter(Context context, List<com.torritra.reponsemodels.List> chatList) {
        this.context = context;
        this.chatList = chatList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use MyViewHolder; for the loader layout, the view lookups that find
        // nothing leave those fields null.
        MyViewHolder viewHolder = null;

        switch (viewType) {
            case ITEM:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_bubble_layout, null);
                viewHolder = new MyViewHolder(itemView);
                break;
            case LOADING:
                View v2 = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(v2);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The whole bind runs inside a try whose catch does nothing, so an exception (a parse,
        // cast or index error) ends binding at that step and the rest of the recycled row keeps
        // its earlier state.
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    // The total row count, including a footer placeholder if one is present; used
                    // to spot the final row.
                    int size = chatList.size();
                    com.torritra.reponsemodels.List chatListItem = chatList.get(position);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // Rows with no sender, such as the loading placeholder, skip both bubbles and
                    // only reach the date-header logic below.
                    if (chatListItem.getSender() != null) {

                        //logged in user sent his/her message
                        if (chatListItem.getSender().getId().equalsIgnoreCase(generalHelper.loadPreferences(LOGGED_IN_USER_MONGO_ID))) {

                            // Both layouts are set each time because holders are recycled; a row
                            // that last showed a received message must hide that layout.
                            holder.linearSentMessageLayout.setVisibility(View.VISIBLE);
                            holder.linearRecievedMessageLayout.setVisibility(View.GONE);

                            //message info in chat list
                            if (chatListItem.getInfo() != null && chatListItem.getInfo().isEmpty() == false) {
                                holder.tvTextMessageSent.setVisibility(View.VISIBLE);
                                // Newlines become <br> because Html.fromHtml treats a raw newline
                                // as plain whitespace; for example "hi\nthere" becomes
                                // "hi<br>there" and shows on two lines.
                                holder.tvTextMessageSent.setText(Html.fromHtml(chatListItem.getInfo().replace("\n","<br>").trim()));

                            } else {
                                holder.tvTextMessageSent.setVisibility(View.GONE);
                                // Text is cleared as well as hidden so a recycled holder does not
                                // keep a previous message's text.
                                holder.tvTextMessageSent.setText("");
                            }

                            if (chatListItem.getLocalCreatedAt() != null) {
                                String dateTime = generalHelper.getTimeFromMillis(chatListItem.getLocalCreatedAt());
                                holder.tvSentTime.setText(dateTime.toUpperCase());
                            } else {
                                holder.tvSentTime.setText("");
                            }
                            // Filled only in the date-comparison branch below, where only the part
                            // before the first hyphen of each formatted value is compared.
                            String dateTime = "", dateTimeNext = "";
                            // View.setBackground needs API 16 (JELLY_BEAN); on older devices the
                            // bubble keeps whatever background and layout params it already had.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                // The final row always gets the tail bubble; the sender test here
                                // repeats the check made to enter this branch.
                                if ((position == size - 1) && (chatListItem.getSender().getId().equalsIgnoreCase(generalHelper.loadPreferences(LOGGED_IN_USER_MONGO_ID)))) {
                                    holder.linearMessageSent.setBackground(context.getResources().getDrawable(R.drawable.chat_sent_bubble_last));
                                    params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                    params.weight = 1.0f;
                                    holder.linearMessageSent.setLayoutParams(params);
                                    params.setMargins(generalHelper.convertDipToPixels(context, 12), generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 13));

                                } else if (chatList.get(position + 1).getSender() == null || !chatList.get(position+1).getSender().getId().equalsIgnoreCase(generalHelper.loadPreferences(LOGGED_IN_USER_MONGO_ID))) {

                                    // Reached when the next row has no sender or comes from
                                    // someone else, so this message closes a run of the user's
                                    // messages; with rows me, me, other, the second "me" gets the
                                    // tail and the first does not.
                                    holder.linearMessageSent.setBackground(context.getResources().getDrawable(R.drawable.chat_sent_bubble_last));
                                    params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                    params.weight = 1.0f;
                                    holder.linearMessageSent.setLayoutParams(params);
                                    params.setMargins(generalHelper.convertDipToPixels(context, 12), generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 13));
                                } else {
                                    //Check date and time
                                    if (chatListItem.getLocalCreatedAt() != null) {
                                         // The next row is read at position + 1, which the two
                                         // earlier branches leave in range because the final row
                                         // is handled first.
                                         dateTime = generalHelper.getDateFormatFromMillisChat(chatListItem.getLocalCreatedAt(), generalHelper.loadPreferences(TIMEZONE_NAME));
                                         dateTimeNext = generalHelper.getDateFormatFromMillisChat(chatList.get(position + 1).getLocalCreatedAt(), generalHelper.loadPreferences(TIMEZONE_NAME));

                                        if (dateTime.split("-")[0] != null && dateTimeNext.split("-")[0] != null) {
                                            String currentDate = dateTime.split("-")[0];
                                            String nextMessageDate = dateTimeNext.split("-")[0];
                                            // Consecutive messages from the user on different days
                                            // each close their own bubble, so the tail shows at
                                            // the end of each day's run.
                                            if (!currentDate.equalsIgnoreCase(nextMessageDate)) {

                                                holder.linearMessageSent.setBackground(context.getResources().getDrawable(R.drawable.chat_sent_bubble_last));
                                                params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                                params.weight = 1.0f;
                                                holder.linearMessageSent.setLayoutParams(params);
                                                params.setMargins(generalHelper.convertDipToPixels(context, 12), generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 13));
                                            }else{
                                                // Same sender and same day as the next row, so a
                                                // plain bubble without the tail is used to keep the
                                                // run visually joined.
                                                holder.linearMessageSent.setBackground(context.getResources().getDrawable(R.drawable.chat_sent_bubble));
                                                params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                                params.weight = 1.0f;
                                                holder.linearMessageSent.setLayoutParams(params);
                                            }
                                        } else {

                                            holder.linearMessageSent.setBackground(context.getResources().getDrawable(R.drawable.chat_sent_bubble));
                                            params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                            params.weight = 1.0f;
                                            holder.linearMessageSent.setLayoutParams(params);
                                        }
                                    } else {
                                        // Without a timestamp the day cannot be compared, so the
                                        // plain bubble is used.
                                        holder.linearMessageSent.setBackground(context.getResources().getDrawable(R.drawable.chat_sent_bubble));
                                        params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                        params.weight = 1.0f;
                                        holder.linearMessageSent.setLayoutParams(params);
                                    }
                                }
                            }

                        } else {//logged in user received others message


                            //message info in chat list
                            if (chatListItem.getInfo() != null && chatListItem.getInfo().isEmpty() == false) {
                                holder.tvTextMessageRecieved.setVisibility(View.VISIBLE);
                                // The same newline-to-<br> conversion as for sent text, but
                                // without trim, so leading and trailing whitespace is kept.
                                holder.tvTextMessageRecieved.setText(Html.fromHtml(chatListItem.getInfo().replace("\n","<br>")));

                            } else {
                                holder.tvTextMessageRecieved.setVisibility(View.GONE);
                                holder.tvTextMessageRecieved.setText("");
                            }


                            if (chatListItem.getLocalCreatedAt() != null) {

                                String dateTime = generalHelper.getTimeFromMillis(chatListItem.getLocalCreatedAt());
                                holder.tvRecievedTime.setText(dateTime.toUpperCase());
                            } else {
                                holder.tvRecievedTime.setText("");
                            }
                            // Mirrors the sent branch; here the tail marks the end of a run of
                            // another person's messages.
                            String dateTime, dateTimeNext;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                //Check if its last message in the message list and if last message is not of the logged in user
                                if ((position == size - 1) && !(chatListItem.getSender().getId().equalsIgnoreCase(generalHelper.loadPreferences(LOGGED_IN_USER_MONGO_ID)))) {
                                    holder.linearMessageRecieved.setBackground(context.getResources().getDrawable(R.drawable.chat_recieved_bubble_last));
                                    params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                    params.weight = 1.0f;
                                    holder.linearMessageRecieved.setLayoutParams(params);
                                    params.setMargins(0, generalHelper.convertDipToPixels(context, 6), generalHelper.convertDipToPixels(context, 12), generalHelper.convertDipToPixels(context, 13));

                                } else if (chatList.get(position + 1).getSender() == null || chatList.get(position + 1).getSender().getId().equalsIgnoreCase(generalHelper.loadPreferences(LOGGED_IN_USER_MONGO_ID))) {
                                    // Reached when the next row has no sender or is the logged-in
                                    // user's message, so this received message ends the other
                                    // person's run.
                                    holder.linearMessageRecieved.setBackground(context.getResources().getDrawable(R.drawable.chat_recieved_bubble_last));
                                    params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                    params.weight = 1.0f;
                                    holder.linearMessageRecieved.setLayoutParams(params);
                                    params.setMargins(0, generalHelper.convertDipToPixels(context, 6), generalHelper.convertDipToPixels(context, 12), generalHelper.convertDipToPixels(context, 13));
                                } else {
                                    //Check date and time
                                    if (chatListItem.getLocalCreatedAt() != null) {
                                        dateTime = generalHelper.getDateFormatFromMillisChat(chatListItem.getLocalCreatedAt(), generalHelper.loadPreferences(TIMEZONE_NAME));
                                        dateTimeNext = generalHelper.getDateFormatFromMillisChat(chatList.get(position + 1).getLocalCreatedAt(), generalHelper.loadPreferences(TIMEZONE_NAME));

                                        if (dateTime.split("-")[0] != null && dateTimeNext.split("-")[0] != null) {
                                            String currentDate = dateTime.split("-")[0];
                                            String nextMessageDate = dateTimeNext.split("-")[0];
                                            // A day change between this and the next received
                                            // message also closes the bubble with the tail
                                            // drawable.
                                            if (!currentDate.equalsIgnoreCase(nextMessageDate)) {

                                                holder.linearMessageRecieved.setBackground(context.getResources().getDrawable(R.drawable.chat_recieved_bubble_last));
                                                params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                                params.weight = 1.0f;
                                                holder.linearMessageRecieved.setLayoutParams(params);
                                                params.setMargins(0, generalHelper.convertDipToPixels(context, 6), generalHelper.convertDipToPixels(context, 12), generalHelper.convertDipToPixels(context, 13));
                                            }else{
                                                // Same sender and same day as the next row, so a
                                                // plain bubble without the tail is used.
                                                holder.linearMessageRecieved.setBackground(context.getResources().getDrawable(R.drawable.chat_recieved_bubble));
                                                params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                                params.weight = 1.0f;
                                                holder.linearMessageRecieved.setLayoutParams(params);
                                            }
                                        } else {

                                            holder.linearMessageRecieved.setBackground(context.getResources().getDrawable(R.drawable.chat_recieved_bubble));
                                            params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                            params.weight = 1.0f;
                                            holder.linearMessageRecieved.setLayoutParams(params);
                                        }
                                    } else {
                                        // With no timestamp, the plain received bubble is used.
                                        holder.linearMessageRecieved.setBackground(context.getResources().getDrawable(R.drawable.chat_recieved_bubble));
                                        params.setMargins(0, generalHelper.convertDipToPixels(context, 6), 0, generalHelper.convertDipToPixels(context, 6));
                                        params.weight = 1.0f;
                                        holder.linearMessageRecieved.setLayoutParams(params);
                                    }
                                }
                            }

                            //Received
                            holder.linearSentMessageLayout.setVisibility(View.GONE);
                            // Visibility is set after styling; the sent layout is hidden here, so
                            // a recycled sent row does not show through.
                            holder.linearMessageRecieved.setVisibility(View.VISIBLE);
                            holder.linearRecievedMessageLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Both layouts are hidden for sender-less rows, so a placeholder row shows
                        // at most the date header.
                        holder.linearSentMessageLayout.setVisibility(View.GONE);
                        holder.linearRecievedMessageLayout.setVisibility(View.GONE);
                    }

                    // The sender name is hidden on every item row, both sent and received.
                    holder.tvTextMessageSenderName.setVisibility(View.GONE);

                    // Chat bubble color change dynamically
                    if (holder.linearMessageSent != null) {
                        // Runs for every item row, received ones included, since the sent bubble
                        // view exists in both. The cast expects the background to be a
                        // GradientDrawable, and a colour string that Color.parseColor cannot read
                        // throws, which the surrounding catch swallows.
                        GradientDrawable gradientDrawable = (GradientDrawable) holder.linearMessageSent.getBackground();
                        gradientDrawable.setColor(Color.parseColor(generalHelper.loadPreferences(EVENT_COLOR)));
                    }

                    if (chatListItem.getLocalCreatedAt() != null) {
                        // The formatted date of this row; its text before the first hyphen is
                        // compared with the previous row's.
                        String dateTime = generalHelper.getDateFormatFromMillisChat(chatListItem.getLocalCreatedAt(), generalHelper.loadPreferences(TIMEZONE_NAME));
                        // A default label, which the branches below overwrite or clear.
                        holder.tvMessageDate.setText(generalHelper.getTimeAgoSingleChat3(Long.parseLong(chatListItem.getLocalCreatedAt())).toUpperCase());
                        // The first row has no earlier message, so its date header is always
                        // shown.
                        if (position == 0) {//check for first date for all type sent and received
                            holder.tvMessageDate.setText(generalHelper.getTimeAgoSingleChat3(Long.parseLong(chatListItem.getLocalCreatedAt())).toUpperCase());

                            holder.tvMessageDate.setVisibility(View.VISIBLE);
                        } else {
                            // Despite its name, this holds the previous row's date (position - 1),
                            // because a header belongs above the first message of each day.
                            String dateTimeNext = generalHelper.getDateFormatFromMillisChat(chatList.get(position - 1).getLocalCreatedAt(), generalHelper.loadPreferences(TIMEZONE_NAME));

                            if (dateTime.split("-")[0] != null && dateTimeNext.split("-")[0] != null) {
                                String currentdate = dateTime.split("-")[0];
                                String nextdate = dateTimeNext.split("-")[0];
                                // The same day prefix as the previous message hides the header;
                                // for example, two messages on one day show one header above the
                                // first of them.
                                if (dateTime.split("-")[0].equalsIgnoreCase(dateTimeNext.split("-")[0])) {
                                    holder.tvMessageDate.setText("");
                                    holder.tvMessageDate.setVisibility(View.GONE);
                                } else {
                                    // The day changed since the previous row, so the relative date
                                    // label from getTimeAgoSingleChat3 is shown in upper case.
                                    holder.tvMessageDate.setText(generalHelper.getTimeAgoSingleChat3(Long.parseLong(chatListItem.getLocalCreatedAt())).toUpperCase());
                                    holder.tvMessageDate.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.tvMessageDate.setText("");
                                holder.tvMessageDate.setVisibility(View.GONE);

                            }

                        }

                    } else {
                        // With no timestamp the header is left visible but empty.
                        holder.tvMessageDate.setText("");
                        holder.tvMessageDate.setVisibility(View.VISIBLE);
                    }

                    break;
                case LOADING:
                    break;

            }

        }catch(Exception e){}
    }

    @Override
    public int getItemCount() {
        // The count includes the footer placeholder while it is in the list.
        return chatList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the footer; with 21 entries and the flag set, position 20
        // is LOADING and positions 0 to 19 are ITEM.
        return (position == chatList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
        Helpers -
        addLoadingFooter
        removeLoadingFooter
     */

    public void addLoadingFooter() {
        // The flag is set before the insert so that the bind triggered by notifyItemInserted
        // already sees the new last row as LOADING.
        isLoadingAdded = true;
        // A blank model object fills the footer row, so getItemCount and positions include it.
        chatList.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(chatList.size() - 1);
    }

    public void removeLoadingFooter() {
        // The flag is cleared first so that the row no longer counts as LOADING once it is
        // removed.
        isLoadingAdded = false;

        // This assumes the last entry is the placeholder from addLoadingFooter. The list must not
        // be empty, since get(-1) throws, and calling this without a footer removes the real last
        // message.
        int position = chatList.size() - 1;
        com.torritra.reponsemodels.List result = chatList.get(position);

        // The placeholder is a non-null object, so it passes this check and is removed.
        if (result != null) {
            chatList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * An inner class, so its constructor can assign the enclosing adapter's generalHelper and
     * typeface fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearSentMessageLayout, linearMessageSent, linearRecievedMessageLayout, linearMessageRecieved;
        private TextView tvTextMessageSenderName, tvMessageDate;
        private LinearLayout tableChatRow;
        private TextView tvSentTime, tvRecievedTime,tvTextMessageSent,tvTextMessageRecieved;


        public MyViewHolder(View view) {
            super(view);

            // Each new holder replaces the adapter's shared helper and typefaces, all built from
            // this view's context.
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(MEDIUM_FONT);

            // Lookups that find nothing in the inflated layout return null, as they do for the
            // loader layout, so the code below null-checks each text view before use.
            linearSentMessageLayout = (LinearLayout) view.findViewById(R.id.linearSentMessageLayout);
            linearMessageSent = (LinearLayout) view.findViewById(R.id.linearMessageSent);
            linearRecievedMessageLayout = (LinearLayout) view.findViewById(R.id.linearRecievedMessageLayout);
            linearMessageRecieved = (LinearLayout) view.findViewById(R.id.linearMessageRecieved);
            tvTextMessageSenderName = (TextView) view.findViewById(R.id.tvTextMessageSenderName);
            tvMessageDate = (TextView) view.findViewById(R.id.tvMessageDate);
            tableChatRow = (LinearLayout) view.findViewById(R.id.tableChatRow);
            tvSentTime = (TextView) view.findViewById(R.id.tvSentTime);
            tvRecievedTime = (TextView) view.findViewById(R.id.tvRecievedTime);
            tvTextMessageSent = (TextView) view.findViewById(R.id.tvTextMessageSent);
            tvTextMessageRecieved = (TextView) view.findViewById(R.id.tvTextMessageRecieved);


            //Apply typeface
            if (tvSentTime != null)
                tvSentTime.setTypeface(typefaceRegular);
            if (tvRecievedTime != null)
                tvRecievedTime.setTypeface(typefaceRegular);
            if (tvTextMessageSent != null)
                tvTextMessageSent.setTypeface(typefaceRegular);
            if (tvTextMessageRecieved != null)
                tvTextMessageRecieved.setTypeface(typefaceRegular);
            // The date header background must be a GradientDrawable for the cast; it is tinted
            // with the colour that getEventColorOpacity returns for the string "26".
            if (tvMessageDate != null){
                tvMessageDate.setTypeface(typefaceRegular);
                GradientDrawable gradientDrawable = (GradientDrawable) tvMessageDate.getBackground();
                gradientDrawable.setColor(Color.parseColor(generalHelper.getEventColorOpacity("26")));
            }
        }
    }
}
