/*
 * Shows a fixed number of chat rows, all inflated from the same bubble layout, without any message
 * data. onBindViewHolder does nothing, so each row keeps what the layout and its holder set up.
 * Each holder, when built, makes a GeneralHelper and loads fonts into fields of the adapter, then
 * applies the regular font to the time and message views.
 */
package com.torritra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

public class UserChatListAdapter extends RecyclerView.Adapter<UserChatListAdapter.MyViewHolder> {
    Typeface typefaceRegular, typefaceMedium;
    GeneralHelper generalHelper;
    Context context;

    public UserChatListAdapter(Context context){
        this.context = context;
    }


    @Override
    public UserChatListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        // With a null root the inflater does not apply the layout's root layout params, so the
        // RecyclerView gives the row its default ones.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_bubble_layout, null);
        return new UserChatListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserChatListAdapter.MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 10 and does not depend on any data.
        return 10;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearSentMessageLayout, linearMessageSent, linearRecievedMessageLayout, linearMessageRecieved,tableChatRow;
        private TextView tvSentTime,tvRecievedTime,tvTextMessageSent,tvTextMessageRecieved;
        public MyViewHolder(View view){
            super(view);

            // Each new holder replaces the adapter's shared helper and font fields, so they hold
            // whatever the most recently built holder loaded.
            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

            linearSentMessageLayout = (LinearLayout)view.findViewById(R.id.linearSentMessageLayout);
            linearMessageSent = (LinearLayout)view.findViewById(R.id.linearMessageSent);
            linearRecievedMessageLayout = (LinearLayout)view.findViewById(R.id.linearRecievedMessageLayout);
            linearMessageRecieved = (LinearLayout)view.findViewById(R.id.linearMessageRecieved);
            tableChatRow = (LinearLayout)view.findViewById(R.id.tableChatRow);

            tvSentTime = (TextView)view.findViewById(R.id.tvSentTime);
            tvRecievedTime = (TextView)view.findViewById(R.id.tvRecievedTime);

            tvTextMessageSent = (TextView)view.findViewById(R.id.tvTextMessageSent);
            tvTextMessageRecieved = (TextView)view.findViewById(R.id.tvTextMessageRecieved);

            // Fonts are applied once here, so recycled rows keep them without any work in
            // onBindViewHolder.
            tvSentTime.setTypeface(typefaceRegular);
            tvRecievedTime.setTypeface(typefaceRegular);

            tvTextMessageSent.setTypeface(typefaceRegular);
            tvTextMessageRecieved.setTypeface(typefaceRegular);
        }


    }
}
