/*
 * Shows a list of events in a RecyclerView, with an optional loading-footer row at the end, and
 * lets the user switch the app to a tapped event. A tap on an event's button or card does several
 * steps in order. It sends "disconnect_user" if the socket is connected, then disconnects. It
 * saves the event's ids to preferences and registers onConnect once before reconnecting. It shows
 * a non-cancelable loader and creates a StateCallAPI with stateCallInterface. The socket payloads
 * read the saved ids back from preferences, so the save must come before connect(). The socket,
 * preferences and the dialog field are the state shared between the click handlers and the
 * callbacks.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.api.AllApiCalls;
import com.torritra.api.StateCallAPI;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoaderStateCallDialog;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.UserEvent;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.MyViewHolder> {
    // View Types
    private static final int ITEM = 0;
    /**
     * ITEM and LOADING are the only values getItemViewType returns; LOADING marks the placeholder
     * row appended by addLoadingFooter.
     */
    private static final int LOADING = 1;
    private Context context;
    private Activity activity;
    public View relSpeakerFragment;
    public GeneralHelper generalHelper;
    private List<UserEvent> userEventList;
    private AllApiCalls allApiCalls;
    private BodyParameterClass bodyParameterClass;
    private Typeface typefaceRegular;
    /**
     * Replaced on every tap, and dismissed inside stateCallInterface whatever response code
     * arrives.
     */
    private LoaderStateCallDialog dialog;
    /**
     * Taken from the ChatApplication in the constructor, so the disconnect and reconnect done here
     * act on the socket that application object returns.
     */
    private Socket socket;
    /**
     * True while a placeholder entry sits at the end of the list; getItemViewType gives that last
     * position the LOADING type only while this is set.
     */
    public boolean isLoadingAdded = false;
    /**
     * Registered with once("connect") by the click handlers, so it runs after the reconnect, when
     * preferences already hold the newly chosen event, organiser and API key. The location, device
     * values and a millisecond timestamp are added to the same payload.
     */
    public Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObject.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                jsonObject.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                jsonObject.put("lat", generalHelper.loadPreferences(Utility.LAT));
                jsonObject.put("lng", generalHelper.loadPreferences(Utility.LONG));
                jsonObject.put("current_time_stamp ", String.valueOf(System.currentTimeMillis()));
            } catch (JSONException e) {
                // On a JSONException the remaining keys are skipped, but the partly filled object
                // is still used below.
                e.printStackTrace();
            }
            // The emit only runs when connected() reports true inside the connect callback.
            // Changing this condition changes whether "community" is sent at all.
            if (socket.connected()) {
                System.out.println("Something with socket emit event connect");
                socket.emit("community", jsonObject);
            }
        }
    };
    /**
     * Sends "disconnect_user" with the same payload as onConnect. The click handlers call it
     * before disconnecting, so switching events announces leaving the old event.
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObject.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                jsonObject.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                jsonObject.put("lat", generalHelper.loadPreferences(Utility.LAT));
                jsonObject.put("lng", generalHelper.loadPreferences(Utility.LONG));
                jsonObject.put("current_time_stamp ", String.valueOf(System.currentTimeMillis()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Something with socket emit event disconnect");
            // No connected() check is made here; both click handlers call this only inside their
            // own connected() check.
            socket.emit("disconnect_user", jsonObject);
            System.out.println("Something with socket disconnected " + "Chat Application");
        }
    };
    /**
     * Both branches dismiss the loader if one exists. Only response code "200", compared ignoring
     * case, opens MainActivityWithSidePanel and finishes the current activity, so on any other
     * code the user stays on the event list.
     */
    private StateCallAPI.StateCallInterface stateCallInterface = new StateCallAPI.StateCallInterface() {
        @Override
        public void stateCallData(String responseCode, String message, StateCallResponse stateCallResponse) {
            if (responseCode.equalsIgnoreCase("200")) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(activity, MainActivityWithSidePanel.class);
                activity.startActivity(intent);
                activity.finish();
                // Enter animation 0 means no animation for the new screen; the slide resource is
                // used as the exit animation of the finishing activity.
                activity.overridePendingTransition(0, R.anim.fab_slide_in_from_left);
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    };

    /**
     * Keeps a reference to the caller's list, so addLoadingFooter and removeLoadingFooter change
     * that same list. The activity's application must be a ChatApplication, or the cast throws
     * ClassCastException. The regular typeface is loaded once here and applied by every holder.
     */
    public EventListAdapter(Activity activity, View relSpeakerFragment, Context context, List<UserEvent> userEventList) {
        this.activity = activity;
        this.context = context;
        this.userEventList = userEventList;
        this.relSpeakerFragment = relSpeakerFragment;
        generalHelper = new GeneralHelper(context);
        allApiCalls = AllApiCalls.singleInstance(context);
        bodyParameterClass = new BodyParameterClass(generalHelper);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        ChatApplication app = ((ChatApplication) activity.getApplication());
        socket = app.getSocket();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than ITEM or LOADING, which getItemViewType never
        // returns.
        MyViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_eventlist_row, null);
                viewHolder = new MyViewHolder(view);
                break;
            case LOADING:
                // Inflated against the parent without attaching it, so the footer's root layout
                // parameters are resolved for the RecyclerView.
                view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Any exception while binding is printed, and the row keeps whatever was set before it.
        // One example is Color.parseColor throwing IllegalArgumentException on a malformed colour.
        try {
            switch (getItemViewType(position)) {
                case ITEM:

                    // A null entry skips all binding, including the click listeners, so a recycled
                    // holder keeps the listeners of the row it showed before.
                    if (userEventList.get(position) != null) {

                        if (userEventList.get(position).getName() != null) {
                            holder.tvEventTitle.setText(userEventList.get(position).getName().trim());
                        } else {
                            holder.tvEventTitle.setText("");
                        }
                        // A missing or blank colour falls back to the fixed hex value. Any other
                        // string must be a form Color.parseColor accepts, for example "#1d4956" or
                        // "#ff1d4956"; otherwise the catch below stops the bind.
                        if (userEventList.get(position).getAppColor() != null && !userEventList.get(position).getAppColor().trim().equalsIgnoreCase("")) {
                            holder.linearDateBkg.setBackgroundColor(Color.parseColor(userEventList.get(position).getAppColor().trim()));
                        } else {
                            holder.linearDateBkg.setBackgroundColor(Color.parseColor("#1d4956"));
                        }
                        // With no start time, the three date views are cleared, so a recycled
                        // holder does not keep the previous event's dates.
                        if (userEventList.get(position).getStartTimeMilli() != null) {
                            // All three texts are derived from the same trimmed start time,
                            // formatted in the timezone name stored in preferences; the date
                            // formats themselves live in GeneralHelper.
                            holder.tvDate.setText(generalHelper.getDateFormatForEventList(userEventList.get(position).getStartTimeMilli().trim(),generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));
                            holder.tvDateDetail.setText(generalHelper.getMonthYearFormatForEventList(userEventList.get(position).getStartTimeMilli().trim(),generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));
                            holder.tvDay.setText(generalHelper.getDayFormatForEventList(userEventList.get(position).getStartTimeMilli().trim(),generalHelper.loadPreferences(Utility.TIMEZONE_NAME)));

                        } else {
                            holder.tvDate.setText("");
                            holder.tvDateDetail.setText("");
                            holder.tvDay.setText("");
                        }
                        if (userEventList.get(position).getAddress() != null) {
                            holder.tvEventLocation.setText(userEventList.get(position).getAddress().trim());
                        } else {
                            holder.tvEventLocation.setText("");
                        }

                        // The listener captures this bind's position, but the list lookups run at
                        // click time, so they read whatever entry is at that index when tapped.
                        holder.btnViewDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String event_id = userEventList.get(position).getId().toString().toString();
                                String organizer_id = userEventList.get(position).getOrganiserId().toString();
                                String apiKey = userEventList.get(position).getEventKey();
                                String event_name=userEventList.get(position).getName();
                                String appColor=userEventList.get(position).getAppColor();
                                // The logo becomes an empty string when the event has none; the
                                // name and colour are passed to the dialog as they are, possibly
                                // null.
                                String logo="";
                                if(userEventList.get(position).getLogoImage()!=null){
                                    logo=userEventList.get(position).getLogoImage();
                                }
                                if (socket.connected()) {
                                    // "disconnect_user" is sent before disconnect(), while the old
                                    // event's ids are still stored.
                                    onDisconnect.call();
                                    socket.disconnect();
                                }
                                // The new ids are stored before connect(), so when onConnect fires
                                // it reads them and sends the new event rather than the old one.
                                generalHelper.savePreferences(Utility.EVENT_ID, event_id);
                                generalHelper.savePreferences(Utility.ORGANIZER_ID, organizer_id);
                                generalHelper.savePreferences(Utility.API_KEY, apiKey);
                                // Removes any earlier onConnect before registering it again, so
                                // repeated selections leave only one copy attached.
                                socket.off("connect", onConnect);
                                // once detaches the listener after its first call, so a later
                                // automatic reconnect does not send "community" again unless
                                // another tap registers it.
                                socket.once("connect", onConnect);
                                socket.connect();

                                // The loader is non-cancelable and is dismissed by
                                // stateCallInterface on every response.
                                dialog = new LoaderStateCallDialog(context, false, true, organizer_id,event_name,logo,appColor);
                                // Only this handler sets the loader window to full screen; the
                                // card handler shows the loader with its default window flags.
                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                dialog.setCancelable(false);
                                dialog.show();
                                // The instance is not kept; results come back to this adapter only
                                // through stateCallInterface, which dismisses the loader and may
                                // navigate.
                                StateCallAPI stateCallAPI = new StateCallAPI(activity, "MainActivityWithSidePanel", false, stateCallInterface);

                            }
                        });
                        // Runs the same sequence as the button for a tap anywhere on the card,
                        // apart from the full-screen window flag.
                        holder.cardEventData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String event_id = userEventList.get(position).getId().toString().toString();
                                String organizer_id = userEventList.get(position).getOrganiserId().toString();
                                String apiKey = userEventList.get(position).getEventKey();
                                String event_name=userEventList.get(position).getName();
                                String appColor=userEventList.get(position).getAppColor();
                                String logo="";
                                if(userEventList.get(position).getLogoImage()!=null){
                                    logo=userEventList.get(position).getLogoImage();
                                }
                                if (socket.connected()) {
                                    // Sends "disconnect_user" first, as the other click handler does.
                                    onDisconnect.call();
                                    socket.disconnect();
                                }

                                generalHelper.savePreferences(Utility.EVENT_ID, event_id);
                                generalHelper.savePreferences(Utility.ORGANIZER_ID, organizer_id);
                                generalHelper.savePreferences(Utility.API_KEY, apiKey);

                                socket.off("connect", onConnect);
                                socket.once("connect", onConnect);
                                socket.connect();
                                dialog = new LoaderStateCallDialog(context, false, true, organizer_id,event_name,logo,appColor);
                                dialog.setCancelable(false);
                                dialog.show();
                                StateCallAPI stateCallAPI = new StateCallAPI(activity, "MainActivityWithSidePanel", false, stateCallInterface);
                            }
                        });
                    }

                    break;
                case LOADING:
                    holder.progressBarSpearkerList.setVisibility(View.VISIBLE);
                    // Tints the spinner with the stored event colour. SRC_IN replaces the
                    // drawable's colour while keeping its alpha. An unparsable stored colour
                    // throws, and the catch below prints it.
                    holder.progressBarSpearkerList.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);

                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return userEventList == null ? 0 : userEventList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM. Otherwise the last position is LOADING only while
        // isLoadingAdded is true. For example, with 5 entries after addLoadingFooter, positions 0
        // to 3 are ITEM and position 4 is LOADING.
        return (position == 0 ? ITEM : (position == userEventList.size() - 1 && isLoadingAdded) ? LOADING : ITEM);
    }

    /**
     * One holder class serves both view types. A view id missing from the inflated layout comes
     * back null from findViewById, which is why the typefaces are applied only to non-null views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearDateBkg;
        TextView tvDate,tvDateDetail,tvDay, tvEventTitle, tvEventLocation;
        Button btnViewDetails;
        CardView cardEventData;
        ProgressBar progressBarSpearkerList;
        public MyViewHolder(View view) {
            super(view);

            linearDateBkg = view.findViewById(R.id.linearDateBkg);
            tvDate = view.findViewById(R.id.tvDate);
            tvDateDetail=view.findViewById(R.id.tvDateDetail);
            tvDay = view.findViewById(R.id.tvDay);
            tvEventTitle = view.findViewById(R.id.tvEventTitle);
            tvEventLocation = view.findViewById(R.id.tvEventLocation);
            btnViewDetails = view.findViewById(R.id.btnViewDetails);
            cardEventData = view.findViewById(R.id.cardEventData);
            if (tvDate != null) {
                tvDate.setTypeface(typefaceRegular);
            }
            if (tvDateDetail != null) {
                tvDateDetail.setTypeface(typefaceRegular);
            }
            if (tvDay != null) {
                tvDay.setTypeface(typefaceRegular);
            }
            if (tvEventTitle != null) {
                tvEventTitle.setTypeface(typefaceRegular);
            }
            if (tvEventLocation != null) {
                tvEventLocation.setTypeface(typefaceRegular);
            }
            // Looked up in every holder, but only the LOADING branch of onBindViewHolder uses it.
            progressBarSpearkerList = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Sets the flag before notifying, so the inserted last position is already reported as LOADING
     * when it binds. Calling it twice appends two placeholders, and only the last one gets the
     * footer type.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        userEventList.add(new UserEvent());
        notifyItemInserted(userEventList.size() - 1);
    }


    /**
     * Clears the flag and removes whatever non-null entry is last, so it relies on the placeholder
     * still being the last entry. On a null or empty list only the flag changes.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        if (userEventList != null && userEventList.size() > 0) {
            int position = userEventList.size() - 1;
            UserEvent result = userEventList.get(position);

            if (result != null) {
                userEventList.remove(position);
                notifyItemRemoved(position);
            }
        }

    }


}
