package com.torritra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.SingleUserChatActivity;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.Participant;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {

    public boolean isLoadingAdded = false;
    private GeneralHelper generalHelper;
    private List<com.torritra.reponsemodels.List> listsChat;
    private Context context;
    private Typeface typefaceRegular, typefaceMedium;
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public ChatListAdapter(Context context, List<com.torritra.reponsemodels.List> listsChat) {
        this.context = context;
        this.listsChat = listsChat;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_single_row, null);
                viewHolder = new MyViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try {
            switch (getItemViewType(position)) {
                case ITEM:

                    com.torritra.reponsemodels.List chatData = listsChat.get(position);
                    String name = "", profileImg = "", designation = "", organisation = "", targetId = "", firstname = "", lastname = "",
                            profileImageIntent = "", profileImageIntentOrignal = "";

                    if (chatData.getChat() != null) {

                        if (chatData.getChat().getParticipants() != null) {

                            Participant participant = chatData.getChat().getParticipants().get(0);

                            if (participant.getId() != null) {
                                targetId = participant.getId();
                            }

                            if (participant.getFirstName() != null && participant.getLastName() != null) {
                                holder.tvChatName.setText(participant.getFirstName() + " " + participant.getLastName());
                                firstname = participant.getFirstName();
                                lastname = participant.getLastName();
                            } else if (participant.getFirstName() != null) {
                                holder.tvChatName.setText(participant.getFirstName());
                                firstname = participant.getFirstName();
                            } else {
                                holder.tvChatName.setText("");
                            }

                            name = holder.tvChatName.getText().toString();
                            holder.ivGroupImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                            holder.ivGroupImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                            // First letter image used as placeholder
                            String profileFirstLetterPlaceHolderImgUrl;

                            if (!name.equals("")) {
                                if (generalHelper.checkForFirstLetter(name.charAt(0) + ""))
                                    profileFirstLetterPlaceHolderImgUrl = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", (name.charAt(0) + "").toUpperCase(), true);
                                else
                                    profileFirstLetterPlaceHolderImgUrl = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                            } else {
                                profileFirstLetterPlaceHolderImgUrl = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                            }

                            if (participant.getProfilePictures() != null && participant.getProfilePictures().getThumb() != null && !participant.getProfilePictures().getThumb().equals("")) {
                                profileImg = "https://cdn.eventapp.example/profile/thumb/" + participant.getProfilePictures().getThumb();
                                profileImageIntent = participant.getProfilePictures().getThumb();

                            }

                            if (participant.getProfilePictures() != null && participant.getProfilePictures().getOrignal() != null && !participant.getProfilePictures().getOrignal().equals("")) {
                                profileImageIntentOrignal = "https://cdn.eventapp.example/profile/" + participant.getProfilePictures().getOrignal();
                                profileImageIntentOrignal = participant.getProfilePictures().getOrignal();
                            }

                            if (!profileFirstLetterPlaceHolderImgUrl.isEmpty()) {
                                holder.ivGroupImage.setVisibility(View.VISIBLE);
                                if (!profileImg.isEmpty()) {
                                    Glide.with(context).load(profileImg)
                                            .thumbnail(Glide.with(context).load(profileFirstLetterPlaceHolderImgUrl)).into(holder.ivGroupImage);

                                } else {
                                    Glide.with(context).load(profileFirstLetterPlaceHolderImgUrl).thumbnail(Glide.with(context).load(profileFirstLetterPlaceHolderImgUrl)).into(holder.ivGroupImage);
                                }
                            } else {
                                if (!profileImg.isEmpty()) {
                                    holder.ivGroupImage.setVisibility(View.VISIBLE);
                                    Glide.with(context).load(profileImg).into(holder.ivGroupImage);

                                } else {
                                    if (profileFirstLetterPlaceHolderImgUrl.isEmpty()) {
                                        holder.ivGroupImage.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }

                        }

                        if (chatData.getChat().getMessage() != null) {
                            holder.tvChatMessage.setText(chatData.getChat().getMessage());
                        } else {
                            holder.tvChatMessage.setText("");
                        }

                        if (chatData.getLastMessageAt() != null) {
                            holder.tvChatTime.setText(generalHelper.getTimeAgo(Long.parseLong(chatData.getLastMessageAt())).replace("am", "AM").replace("pm", "PM"));
                        } else {
                            holder.tvChatTime.setText("");
                        }

                        if (chatData.getUnRead() != null && !chatData.getUnRead().equalsIgnoreCase("") && !chatData.getUnRead().equalsIgnoreCase("0")) {
                            holder.tvGroupNotification.setText(chatData.getUnRead());
                            holder.tvGroupNotification.setVisibility(View.VISIBLE);
                            holder.linearUnreadCount.setVisibility(View.VISIBLE);
                        } else {
                            holder.linearUnreadCount.setVisibility(View.GONE);
                            holder.tvGroupNotification.setVisibility(View.GONE);
                        }

                        GradientDrawable gradientDrawableMeet = (GradientDrawable) holder.tvGroupNotification.getBackground();
                        gradientDrawableMeet.setColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

                        if (position == listsChat.size() - 1)
                            holder.viewBottom.setVisibility(View.GONE);
                        else
                            holder.viewBottom.setVisibility(View.VISIBLE);

                        final String finalName = name;
                        final String finalDesignation = designation;
                        final String finalOrganisation = organisation;
                        final String finalTargetId = targetId;
                        final String finalLastname = lastname;
                        final String finalFirstname = firstname;
                        final String finalProfileImageIntent = profileImageIntent;
                        final String finalProfileImageIntentOrignal = profileImageIntentOrignal;
                        holder.frameContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Mark unread chat to 0
                                if (listsChat.get(position).getUnRead() != null && !listsChat.get(position).getUnRead().equalsIgnoreCase("")) {
                                    listsChat.get(position).setUnRead("0");
                                    notifyItemChanged(position);
                                }

                                Intent intent = new Intent(context, SingleUserChatActivity.class);
                                intent.putExtra("cameFrom", "chatList");
                                intent.putExtra("name", finalName);
                                intent.putExtra("firstname", finalFirstname);
                                intent.putExtra("lastname", finalLastname);
                                intent.putExtra("designation", finalDesignation);
                                intent.putExtra("organisation", finalOrganisation);
                                intent.putExtra("profileImg", finalProfileImageIntent);
                                intent.putExtra("profileImgOriginal", finalProfileImageIntentOrignal);
                                intent.putExtra("position", position);
                                intent.putExtra("targetId", finalTargetId);
                                intent.putExtra("is_blocked", listsChat.get(position).getIs_blocked());
                                intent.putExtra("chat_id", listsChat.get(position).getChat().getId());

                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
                case LOADING:
                    holder.progressBarAttendee.setVisibility(View.VISIBLE);
                    holder.progressBarAttendee.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with chat adapter exception -- " + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return listsChat.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == listsChat.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        listsChat.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(listsChat.size() - 1);
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = listsChat.size() - 1;
        if (position != -1) {
            com.torritra.reponsemodels.List result = listsChat.get(position);
            if (result != null) {
                listsChat.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChatName, tvChatMessage, tvGroupNotification, tvChatTime;
        private LinearLayout linearUnreadCount;
        private View viewBottom;
        private CircularImageView ivGroupImage;
        private FrameLayout frameContainer;
        private ProgressBar progressBarAttendee;

        public MyViewHolder(View view) {
            super(view);

            generalHelper = new GeneralHelper(view.getContext());
            typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
            typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);

            tvChatName = (TextView) view.findViewById(R.id.tvChatName);
            tvChatMessage = (TextView) view.findViewById(R.id.tvChatMessage);
            tvGroupNotification = (TextView) view.findViewById(R.id.tvGroupNotification);
            tvChatTime = (TextView) view.findViewById(R.id.tvChatTime);

            linearUnreadCount = (LinearLayout) view.findViewById(R.id.linearUnreadCount);
            viewBottom = view.findViewById(R.id.viewBottom);

            ivGroupImage = (CircularImageView) view.findViewById(R.id.ivGroupImage);
            frameContainer = (FrameLayout) view.findViewById(R.id.frameContainer);
            progressBarAttendee = (ProgressBar) view.findViewById(R.id.progressBar);

            if (tvChatName != null) {
                tvChatName.setTypeface(typefaceRegular);
            }
            if (tvChatMessage != null) {
                tvChatMessage.setTypeface(typefaceRegular);
            }
            if (tvGroupNotification != null) {
                tvGroupNotification.setTypeface(typefaceRegular);
            }
            if (tvChatTime != null) {
                tvChatTime.setTypeface(typefaceRegular);
            }
        }
    }
}
